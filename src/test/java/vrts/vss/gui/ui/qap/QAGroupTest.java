/*
 * Builds quick access models in memory and checks them through QuickAccessPanel without a frame. A
 * group rejects a second item with the same name and keeps only one, and an item added after the
 * panel exists still gets a button. An unknown group name at construction falls back to the first
 * group, and changing the active group fires an event with the old and new names and shows the new
 * group's buttons. Focus on an item button reaches the item selection listeners, and a drag on a
 * button reaches the panel's motion listeners as a QAMouseEvent that holds the item.
 */
package vrts.vss.gui.ui.qap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A group refuses a repeated item name, and an item added to a group after the panel was built
 * shows as a button in that panel. The panel reports group changes, item focus and drags on item
 * buttons to its listeners.
 */
public class QAGroupTest {

    @Test
    public void refusesRepeatedItemName() throws Throwable {
        QAGroup group = new QAGroup("Group");
        group.addItem(new QAItem("Users"));

        assertThrows(QANameAlreadyExistsException.class, () -> group.addItem(new QAItem("Users")));
        // The refused item is not kept, so the list still holds one.
        assertEquals(1, group.getItemList().size());
    }

    @Test
    public void itemAddedLaterShowsInPanel() throws Throwable {
        QAGroup group = new QAGroup("Default Group");
        group.addItem(new QAItem("Credentials"));
        QuickAccessPanel panel = panelOf(group);
        assertEquals(List.of("Credentials"), buttonTexts(panel));

        // Added after panelOf built the panel, so the button appears only if the panel follows
        // changes to the group.
        group.addItem(new QAItem("Resources"));

        assertTrue(buttonTexts(panel).contains("Resources"));
    }

    @Test
    public void reportsPreviousGroupAndFallsBackFromUnknownOne() throws Throwable {
        QAModel model = new QAModel();
        QAGroup first = new QAGroup("First");
        first.addItem(new QAItem("Credentials"));
        model.addGroup(first);
        QAGroup second = new QAGroup("Second");
        second.addItem(new QAItem("Resources"));
        model.addGroup(second);

        // No group is named Missing, so the first group added, First, becomes active instead.
        QuickAccessPanel unknown = new QuickAccessPanel(model, "Missing");
        assertEquals("First", unknown.getActiveGroupName());
        assertEquals(List.of("Credentials"), buttonTexts(unknown));

        QuickAccessPanel panel = new QuickAccessPanel(model);
        List<QAGroupSelectionEvent> events = new ArrayList<>();
        panel.addQAGroupSelectionListener(events::add);
        panel.setActiveGroupName("Second");

        // The last event is read, which allows for others fired before it.
        assertEquals("First", events.get(events.size() - 1).getOldValue());
        assertEquals("Second", events.get(events.size() - 1).getNewValue());
        assertEquals(List.of("Resources"), buttonTexts(panel));
    }

    @Test
    public void tellsFocusGainedFromLost() throws Throwable {
        QAGroup group = new QAGroup("Default Group");
        group.addItem(new QAItem("Credentials"));
        QuickAccessPanel panel = panelOf(group);
        List<Integer> states = new ArrayList<>();
        panel.addItemSelectionListener(e -> states.add(e.getState()));

        QAButton button = buttons(panel).get(0);
        // The expected list holds exactly two states, gained then lost, so only one of the
        // button's focus listeners may report to the panel, or the list grows.
        for (FocusListener l : button.getFocusListeners()) {
            l.focusGained(new FocusEvent(button, FocusEvent.FOCUS_GAINED));
            l.focusLost(new FocusEvent(button, FocusEvent.FOCUS_LOST));
        }

        assertEquals(List.of(ItemSelectionEvent.FOCUS_GAINED, ItemSelectionEvent.FOCUS_LOST), states);
        // The two constants must differ, or a gain could not be told from a loss.
        assertNotEquals(states.get(0), states.get(1));
    }

    @Test
    public void dragOnItemButtonReachesPanel() throws Throwable {
        QAGroup group = new QAGroup("Default Group");
        QAItem item = new QAItem("Credentials");
        group.addItem(item);
        QuickAccessPanel panel = panelOf(group);
        List<MouseEvent> drags = new ArrayList<>();
        panel.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                drags.add(e);
            }
        });

        drag(buttons(panel).get(0));
        assertEquals(1, drags.size());
        // The same instance as the item added to the group, so the event carries the group's own
        // item.
        assertSame(item, ((QAMouseEvent) drags.get(0)).getItem());
    }

    /** A quick access panel over a model that holds the one group. */
    private static QuickAccessPanel panelOf(QAGroup group) throws Throwable {
        QAModel model = new QAModel();
        model.addGroup(group);
        return new QuickAccessPanel(model);
    }

    private static void drag(QAButton button) {
        // A left-button drag at (5, 5) inside the button with its button modifier set, dispatched
        // straight to the button rather than through the event queue.
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(),
                MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 0, false, MouseEvent.BUTTON1));
    }

    /**
     * Depth first over nested containers, so buttons inside any sub-panel are found in component
     * order.
     */
    private static List<QAButton> buttons(Container container) {
        List<QAButton> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (child instanceof QAButton) {
                found.add((QAButton) child);
            } else if (child instanceof Container) {
                found.addAll(buttons((Container) child));
            }
        }
        return found;
    }

    /**
     * The texts come in the order buttons returns them, which the List.of comparisons rely on.
     */
    private static List<String> buttonTexts(Container container) {
        List<String> texts = new ArrayList<>();
        for (QAButton button : buttons(container)) {
            texts.add(button.getText());
        }
        return texts;
    }
}
