package com.ur.polyscope.io;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputActionPin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.URFontFactory;
import com.ur.util.swing.HTML;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Swing panel showing one digital pin as a clickable label whose icon reflects the selected state
 * and whose text is the pin's function or user name.
 */
public class G5DigitalNamedIO extends JPanel {

private static final Icon LOCKED_OUTPUT_ON = ButtonImageResource.selectedGreyIO();
private static final Icon LOCKED_OUTPUT_OFF = ButtonImageResource.unselectedGreyIO();
private static final Icon OUTPUT_ON = ButtonImageResource.selectedIO();
private static final Icon OUTPUT_OFF = ButtonImageResource.unselectedIO();

private final URFontFactory fontFactory;

/**
 * Null until initialize is called; updateView does nothing while it is null.
 */
private Pin<?> pin;
private boolean enabled = true;
private boolean selected = false;
private final List<ActionListener> actionListeners = new ArrayList<>();

private JLabel label;

public G5DigitalNamedIO(URFontFactory fontFactory)
{
    this.fontFactory = fontFactory;
    initComponents();
}

/**
 * Resets the selection to off, so a panel reused for another pin never shows the previous pin's
 * state.
 */
public void initialize(Pin<?> pin)
{
    this.pin = pin;
    setSelected(false);
}

public Pin<?> getPin()
{
    return pin;
}

public boolean isSelected()
{
    return selected;
}

public void setSelected(boolean selected)
{
    this.selected = selected;
    updateView();
}

public void setNameForLabel(String name){

    label.setName(name);
}


public void setBulletAtTheEnd(boolean doOrDoNot){
    //Set an indication at the right
    label.setHorizontalAlignment(doOrDoNot ? SwingConstants.RIGHT : SwingConstants.LEFT);
    label.setHorizontalTextPosition(doOrDoNot ? SwingConstants.LEFT : SwingConstants.RIGHT);

}

/**
 * Icon follows selected and enabled: green when enabled, grey when disabled, each in an on and off
 * variant.
 */
public void updateView()
{
    if (pin == null)
    {
        return; //Not yet initialized!
    }
    
    //Set Icon first as this is needed for adjusting the font size
    if (selected)
    {
        label.setIcon(enabled ? OUTPUT_ON : LOCKED_OUTPUT_ON);
    }
    else
    {
        label.setIcon(enabled ? OUTPUT_OFF : LOCKED_OUTPUT_OFF);
    }
  
    
    String newLabel = createRenderedLabelText();
    
    //Set the label text
    label.setText("<html>" + newLabel + "</html>");
            
    // Texts of one or two characters, such as a bare pin number, keep the current font; longer
    // names are shrunk to fit.
    if(createLabelText().length() > 2)
    {
        adjustLabelFontSize();
    }    
}

private void adjustLabelFontSize() {
    // For example, a 100 pixel label with a 24 pixel icon leaves 100 - 24 - 10 = 66 pixels for the
    // text.
    int maxTextWidth = label.getWidth() - label.getIcon().getIconWidth() - 10; //add some space around the text
    
    String userDefinedName = createLabelText();

    // The sizes are passed from largest to smallest, in the order they are tried.
    Font font = fontFactory.getBestFitFont(label, maxTextWidth, userDefinedName, URFontFactory.Size.DEFAULT,
                                                                                 URFontFactory.Size.SMALL,
                                                                                 URFontFactory.Size.VERY_SMALL,
                                                                                 URFontFactory.Size.TINY);
    label.setFont(font);
}

public void toggle()
{
    setSelected(!isSelected());
}

/**
 * Disabled outputs are rendered in grey italics; inputs stay black whatever the enabled flag is.
 */
private String createRenderedLabelText()
{
    if (pin == null)
    {
        return "";
    }

    if (pin.isInput())
    {
        return HTML.fontColor("black", createLabelText());

    }
    else
    {
        //TODO Work out which colour and how to handle italic: should we do it or not if we have an action
        if (enabled)
        {
            return HTML.fontColor("black", createLabelText());
        }
        else
        {
            return HTML.italic(HTML.fontColor("gray", createLabelText()));
        }
    }
}

/**
 * Priority: assigned configurable function, then input action, then output action, then user name,
 * then the bare pin number.
 */
private String createLabelText() {
    String userDefinedName = pin.getDefinedName();
    
    if ((pin instanceof ConfigurableIOPin) && ((ConfigurableIOPin) pin).isUnassigned() == false) {
        //is a controlled Euromap Pin
        //figure out the short name for that pin ID and show it in the list

        return((ConfigurableIOPin) pin).getShortFunctionName();
                                       
           
    } else if ((pin instanceof InputActionPin) && ((InputActionPin) pin).getIOPinAction() != InputPinAction.NONE) {
        //is a controlled input Action Pin
        //figure out the short name for that pin ID and show it in the list
       return ((InputActionPin) pin).getIOPinAction().getShortFunctionName();

    } else if ((pin instanceof ModifiablePin) && ((OutputActionPin) pin).getOutputAction() != OutputPinAction.NONE) {
        //is a controlled output Action Pin
        //figure out the short name for that pin ID and show it in the list
        return ((OutputActionPin) pin).getOutputAction().getShortFunctionName();

    }//not a controlled pin but a user defined one 
    else  if(!StringUtils.isNullOrOnlyWhitespace(userDefinedName))
    {
        return userDefinedName;
    } 
    else 
    {  //pin custom name not set
       // Used when the user name is null or only whitespace.
       return pin.getPin() + "";
    }
}

/**
 * Keeps its own flag instead of relying on the JPanel state, and redraws so the icon and text
 * colour follow it.
 */
@Override
public void setEnabled(boolean enabled)
{
    this.enabled = enabled;
    updateView();
}

/**
 * Adding the same listener twice has no effect, so it is notified only once per click.
 */
public void addActionListener(ActionListener actionListener)
{
    if(! actionListeners.contains(actionListener))
    {
        actionListeners.add(actionListener);
    }
}

private void initComponents()
{
    setBorder(BorderFactory.createEmptyBorder());

    label = new JLabel();

    setOpaque(false);
    label.setFont(fontFactory.getRelativeFont(URFontFactory.Style.DEFAULT, URFontFactory.Size.DEFAULT));
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setText("IO Name");
    label.setPreferredSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.setMinimumSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.setMaximumSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent evt)
        {
            labelMousePressed(evt);
        }
    });
    
   
    add(label);
}

/**
 * Disabled panels ignore clicks entirely: no toggle and no notification.
 */
private void labelMousePressed(MouseEvent evt)
{
    if(enabled)
    {
        toggle();
        for(ActionListener each : actionListeners)
        {
            // Listeners receive null rather than an event, so they must read the new state from
            // isSelected or getPin.
            each.actionPerformed(null);
        }
    }
}

    String getLabelText() {
        return label.getText();
    }
             
}
