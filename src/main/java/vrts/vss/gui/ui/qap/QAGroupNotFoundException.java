package vrts.vss.gui.ui.qap;

/**
 * Thrown when a group name is not among the groups known, e.g. as the active group of a
 * QAGroupPanel.
 */
public class QAGroupNotFoundException extends QAModelException {

    /**
     * s becomes the exception message.
     */
    public QAGroupNotFoundException(String s) {
        super(s);
    }
}
