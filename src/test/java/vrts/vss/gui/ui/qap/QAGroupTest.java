package vrts.vss.gui.ui.qap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A group refuses a repeated item name, and an item added to a group after the panel was built
 * shows as a button in that panel.
 */
public class QAGroupTest {

    @Test
    public void refusesRepeatedItemName() throws Throwable {
        QAGroup group = new QAGroup("Group");
        group.addItem(new QAItem("Users"));

        assertThrows(QANameAlreadyExistsException.class, () -> group.addItem(new QAItem("Users")));
        assertEquals(1, group.getItemList().size());
    }

    @Test
    public void itemAddedLaterShowsInPanel() throws Throwable {
        QAModel model = new QAModel();
        QAGroup group = new QAGroup("Default Group");
        group.addItem(new QAItem("Credentials"));
        model.addGroup(group);
        QuickAccessPanel panel = new QuickAccessPanel(model);
        assertEquals(List.of("Credentials"), buttonTexts(panel));

        group.addItem(new QAItem("Resources"));

        assertTrue(buttonTexts(panel).contains("Resources"));
    }

    private static List<String> buttonTexts(Container container) {
        List<String> texts = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (child instanceof QAButton) {
                texts.add(((QAButton) child).getText());
            } else if (child instanceof Container) {
                texts.addAll(buttonTexts((Container) child));
            }
        }
        return texts;
    }
}
