/*
 * Builds the analog-output row of a set node's editor: a radio button, a combo of analog outputs
 * and a numeric value field. The constructor creates the widgets with placeholder contents. enter
 * binds a node, fills the combo and picks the validation, mode and unit for the current selection.
 * Listeners then write edits back into that node. The combo listener switches the action type
 * through the group from setButtonGroup, so both enter and setButtonGroup have to run before the
 * widgets fire events.
 */
package com.ur.polyscope.io.program;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.io.Register;
import com.ur.view.io.pin.AnalogIOPin;

import gui.program.SetNode;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class SetAnalogOutputViewPart extends JPanel implements SetNodeViewPart{
   
   private final ViewContext viewContext;
   private final IOService ioLookupService;
   private final SetNodeValidationStrategyProvider setNodeValidationStrategyProvider;

   private JRadioButton setAnalogOutputRadioButton;
   private JComboBox analogOutputSelection;
   private NumberField analogValue;
   
   /**
    * Node being edited, set by enter; every listener reads or writes it, so it is null until the
    * first enter.
    */
   private SetNode node;
   
   /**
    * Group shared with the other set-node rows; the combo listener uses it to switch between
    * analog-output and no action.
    */
   private EnumButtonGroup<SetNode.Type> buttonGroup;

   @Inject
   public SetAnalogOutputViewPart(ViewContext viewContext,
                           IOService ioLookupService,
                           SetNodeValidationStrategyProvider setNodeValidationStrategyProvider) {
       this.viewContext = viewContext;
       this.ioLookupService = ioLookupService;
       this.setNodeValidationStrategyProvider = setNodeValidationStrategyProvider;
       Font valueFont =  viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD);
       
       setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

       setAnalogOutputRadioButton = new JRadioButton();
       setAnalogOutputRadioButton.setName("ActionCard.analogOutput"); // NOI18N
       setAnalogOutputRadioButton.setText(viewContext.getTextResource().setAnalogOutput());
       // Only a selection sets the node type; deselection, caused by another row's button in the
       // group, is ignored.
       setAnalogOutputRadioButton.addItemListener(new java.awt.event.ItemListener() {
           public void itemStateChanged(java.awt.event.ItemEvent evt) {
               if (evt.getStateChange() == ItemEvent.SELECTED) {
                   node.setType(SetNode.Type.ANALOG_OUTPUT_ACTION);
               }
           }});
       
       analogOutputSelection = new javax.swing.JComboBox();
       analogOutputSelection.setName("ActionCard.analogOutputSelection"); // NOI18N
       // Placeholder contents, replaced by the pin model built in enter.
       analogOutputSelection.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"initialization...", " "})); 
       analogOutputSelection.setPreferredSize(new Dimension(200, 28));
       analogOutputSelection.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               analogOutputSelectionActionPerformed();
           } });
       PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();
       ComboBoxRenderer.bindRenderer(analogOutputSelection, pinRenderingStrategy);

       analogValue = viewContext.createWidgetFactory().createNumberField(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
               // Stores the field's value straight into the node; the second listener added below
               // parses the text and range-checks it.
               node.setAnalogValue((Double)analogValue.getValue());
           }
       });
       analogValue.setHorizontalAlignment(SwingConstants.TRAILING);
       analogValue.setText("0.0");
       analogValue.setFont(valueFont);
       analogValue.setPreferredSize(new Dimension(120, 28));
       // Shows one decimal digit, e.g. 12 displays as "12.0" and 0.5 as ".5".
       analogValue.setFormat(new DecimalFormat("#.0"));
       analogValue.setUnit(Units.getText().unitMa());

        // Range-checks the typed text and restores the node's stored value when the text is
        // rejected.
        analogValue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                parseAnalogValue();
            }
        });
        add(setAnalogOutputRadioButton);
        add(analogOutputSelection);
        add(analogValue);
   }
   
   public void enter(SetNode node) {
       this.node = node;
       // The value field is only editable once the node has an analog output.
       analogValue.setEnabled(node.getAnalogOutput() != null);
       analogValue.setValue(node.getAnalogValue());
       
       // Entries in order: a leading abbreviation token, standard analog output pins, custom
       // analog output pins, then general-purpose float output registers, keeping only those with
       // a user-defined name.
       final PinComboBoxModel model = new PinComboBoxModel();
       model.addElement(viewContext.getTextResource().tokenAnalogOutputAbbrev());
       model.addAllElements(ioLookupService.getStandardAnalogOutputPins());
       model.addAllElements(ioLookupService.getCustomAnalogOutputPins());
       model.addAllElements(CollectionUtils.filter(Arrays.asList(ioLookupService.getGeneralPurposeFloatOutputRegisters()), new IOService.WithUserDefinedName()));
       analogOutputSelection.setModel(model);

       // Set the correct selection
       if (node.getAnalogPinReference() == null) {
           // No output
           analogOutputSelection.setSelectedIndex(0);
       } else if (node.getType() == SetNode.Type.ANALOG_OUTPUT_ACTION) {
           // Only restored when analog output is the active action; otherwise a stored reference
           // is not selected here.
           model.selectPinReference(node.getAnalogPinReference());
       }

       // Registers only need a parsable number and keep standard mode. Analog pins get the current
       // validator when the node's domain is 0, the voltage validator otherwise, and accept
       // positive numbers only. Any other item, such as the leading token, leaves validation and
       // mode unchanged.
       if (analogOutputSelection.getSelectedItem() instanceof Register) {
           analogValue.setErrorValidationStrategy(
                   new ValidationStrategy[]{ValidationFactory.getNumberValidator()});
           analogValue.setMode(Mode.Standard);
       } else if (analogOutputSelection.getSelectedItem() instanceof AnalogIOPin) {
           if (node.getAnalogOutputDomain() == 0) {
               analogValue.setErrorValidationStrategy(
                       new ValidationStrategy[]{setNodeValidationStrategyProvider.getElectricalCurrentValidator()});
           } else {
               analogValue.setErrorValidationStrategy(
                       new ValidationStrategy[]{setNodeValidationStrategyProvider.getElectricalPotentialValidator()});
           }
           analogValue.setMode(Mode.PositiveNumbers);
       }
       // The unit follows the node's stored output, not the combo selection.
       updateAnalogUnitLabel();
   }
   
   public void exit() {
       
   }

   public JComponent getPanel() {
       return this;
   }

   public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
       this.buttonGroup = buttonGroup;
       buttonGroup.add(SetNode.Type.ANALOG_OUTPUT_ACTION, setAnalogOutputRadioButton);
   }


   /**
    * Domain 0 shows milliamps and any other domain shows volts. With no output it falls back to
    * milliamps, as the constructor does. A non-pin output such as a register shows no unit.
    */
   private void updateAnalogUnitLabel() {
       if (node.getAnalogOutput() == null) {
           analogValue.setUnit(Units.getText().unitMa());
       } else if (node.getAnalogOutput() instanceof AnalogIOPin) {
           if (((AnalogIOPin) node.getAnalogOutput()).getAnalogOutputDomain() == 0) {
               analogValue.setUnit(Units.getText().unitMa());
           } else {
               analogValue.setUnit(Units.getText().unitVolts());
           }
       } else {
           // Output is not an analog pin, no unit
           analogValue.setUnit("");
       }
   }


   /**
    * Registers accept any parsable number. Otherwise domain 0 accepts 4 to 20 and other domains 0
    * to 10, bounds included. E.g. 3.5 in domain 0 fails the lower bound, so the text reverts to
    * the node's value and an error dialog shows; 12 is stored through setAnalogValueAndType. A
    * parse failure is caught, reverted and reported as an illegal value.
    */
   private void parseAnalogValue() {
       try {
           double analogVal = PrimitiveUtils.parseDouble(analogValue.getText());
           if (analogOutputSelection.getSelectedItem() instanceof Register) {
               // Only validation is parsable as number
               node.setAnalogValueAndType(analogVal);
           } else {
               if (node.getAnalogOutputDomain() == 0) {
                   if (analogVal < 4 || analogVal > 20) {
                       analogValue.setText("" + node.getAnalogValue());
                       URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages()
                               .validationError(viewContext.getTextResource().errorAnalogOutputRangeAmps()));
                   } else {
                       node.setAnalogValueAndType(analogVal);
                   }
               } else {
                   if (analogVal < 0 || analogVal > 10) {
                       analogValue.setText("" + node.getAnalogValue());
                       URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages()
                               .validationError(viewContext.getTextResource().errorAnalogOutputRangeVolts()));
                   } else {
                       node.setAnalogValueAndType(analogVal);
                   }
               }
           }
       } catch (Exception e) {
           analogValue.setText("" + node.getAnalogValue());
           URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages()
                   .validationError(viewContext.getTextResource().illegalValue()));

       }
   }

   /**
    * Picking a pin stores it on the node and selects the analog-output action. Any non-Pin item,
    * such as the leading token, switches the group to no action.
    */
   private void analogOutputSelectionActionPerformed() {
       if (analogOutputSelection.getSelectedItem() instanceof Pin) {
           final Pin<?> selectedAnalogOutput = (Pin<?>) analogOutputSelection.getSelectedItem();
           node.setAnalogOutputAndType(selectedAnalogOutput);
           buttonGroup.select(SetNode.Type.ANALOG_OUTPUT_ACTION);
       } else {
           buttonGroup.select(SetNode.Type.NO_ACTION);
       }
   }

}
