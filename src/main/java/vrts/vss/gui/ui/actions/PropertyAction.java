/*
 * Holds one shared Swing action labelled from the localized resources with the properties icon.
 * Unlike the other actions, its accessor is getPropertyAction. Its actionPerformed body is empty,
 * so triggering it does nothing.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class PropertyAction extends AbstractAction{
    
    private static PropertyAction m_propertyAction = null; 
    
    private PropertyAction(){
        super(ResourceUtility.getLocalizedString("ACTION.PROPERTY"));
        putValue(Action.SMALL_ICON,ImageFetcher.getImageIcon(getClass(),"VSS_properties_16.gif"));
    }
    
    public static PropertyAction getPropertyAction(){
        if(m_propertyAction == null)
            m_propertyAction = new PropertyAction();
        
        return m_propertyAction;
    }

    public void actionPerformed(ActionEvent ae){
        
    }
}
