/*
 * Callbacks for mouse enter, exit, click, press and release, each receiving a QAMouseEvent rather
 * than a plain MouseEvent.
 */
package vrts.vss.gui.ui.qap;

import java.util.EventListener;

public interface QAMouseListener extends EventListener {
    public abstract void qaMouseEntered(QAMouseEvent qaMouseEvent);

    public abstract void qaMouseExited(QAMouseEvent qaMouseEvent);

    public abstract void qaMouseClicked(QAMouseEvent qaMouseEvent);

    public abstract void qaMousePressed(QAMouseEvent qaMouseEvent);

    public abstract void qaMouseReleased(QAMouseEvent qaMouseEvent);
}
