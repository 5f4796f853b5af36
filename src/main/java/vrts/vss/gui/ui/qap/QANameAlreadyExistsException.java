package vrts.vss.gui.ui.qap;

/**
 * Inherits Throwable status from QAModelException, so it is checked and escapes catch (Exception)
 * blocks.
 */
public class QANameAlreadyExistsException extends QAModelException {
    /** Creates a new instance of QANameAlreadyExistsException */
    public QANameAlreadyExistsException() {
    }
    
    /** Creates a new instance of QANameAlreadyExistsException */
    public QANameAlreadyExistsException(String errorMessage) {
        super(errorMessage);
    }
}
