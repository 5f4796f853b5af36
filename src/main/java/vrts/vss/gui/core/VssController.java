/*
 * Hands out one shared controller, created on the first getController call, whose private
 * constructor runs the event setup once.
 */
package vrts.vss.gui.core;

public class VssController {

    private static VssController m_vssController = null;

    private VssController() {
        initializeEventMechanism();
    }

    public static VssController getController() {
        if (m_vssController == null) {
            m_vssController = new VssController();
        }
        return m_vssController;
    }

    private void initializeEventMechanism() {
    }
}
