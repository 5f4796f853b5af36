/*
 * Thrown by QAModel.removeGroup when asked to remove the only remaining group.
 */
package vrts.vss.gui.ui.qap;

public class QALastGroupException extends QAModelException {

    public QALastGroupException() {
        super();
    }

    public QALastGroupException(String s) {
        super(s);
    }
}
