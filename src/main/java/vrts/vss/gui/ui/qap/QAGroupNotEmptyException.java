package vrts.vss.gui.ui.qap;

/**
 * Thrown when a group that still holds items is to be removed from the model.
 */
public class QAGroupNotEmptyException extends QAModelException {

    /**
     * s becomes the exception message.
     */
    public QAGroupNotEmptyException(String s) {
        super(s);
    }
}
