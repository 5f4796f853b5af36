/*
 * Checked throwable, with an optional message, for QA model failures.
 */
package vrts.vss.gui.ui.qap;

public class QAModelException extends Throwable {
    public QAModelException() {}

    public QAModelException(String errorMessage) {
        super(errorMessage);
    }
}
