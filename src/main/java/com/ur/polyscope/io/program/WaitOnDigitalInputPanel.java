/*
 * Shows one option of a wait node editor: a radio button, a combo box of inputs and a low/high
 * value combo box, and copies the user's choices into the current WaitNode. The constructor builds
 * the widgets and their listeners. setWaitButtonGroup registers the radio button in the shared
 * group. Each enter call binds a node, rebuilds the input list and restores the selections from
 * that node. The listeners use waitNode, and the input listener also uses waitButtonGroup, so both
 * must be set before the user can change anything.
 */
package com.ur.polyscope.io.program;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.io.Register;

import gui.installation.RobotInstallationLookupService;
import gui.program.WaitNode;
import gui.program.euromap67.Euromap67;
import gui.program.services.PinReference;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.SteppedComboBox;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class WaitOnDigitalInputPanel extends JPanel implements WaitNodeViewPart {

  private final IOService ioService;
  private final ViewContext viewContext;

  private JRadioButton selection;
  private JComboBox digitalSensors;
  private JComboBox valueOfSensor;
  /**
   * Null until the first enter call; every listener dereferences it.
   */
  private WaitNode waitNode;
  private EnumButtonGroup<WaitNode.Type> waitButtonGroup;
  private PinComboBoxModel digitalInputModel;

  @Inject
  public WaitOnDigitalInputPanel(IOService ioService, ViewContext viewContext,
       RobotInstallationLookupService robotInstallationLookupService) {
    this.ioService = ioService;
    this.viewContext = viewContext;
    setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    selection = new JRadioButton();
    selection.setName("waitOnDigitalInput.waitCard");
    selection.setText(viewContext.getTextResource().waitForDigitalInput());
    // On selection the node becomes a digital-input wait; on deselection the value combo box is
    // reloaded from the node and is enabled only while the node still has a pin reference.
    selection.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
          waitNode.setTypeAndResetOthers(WaitNode.Type.DIGITAL_SENSOR_WAIT);
        } else {
          valueOfSensor.setSelectedIndex(waitNode.getDigitalValue());
          valueOfSensor.setEnabled(waitNode.getDigitalPinReference() != null);
        }
      }
    });

    digitalSensors = new JComboBox();
    // The plain combo box is replaced before its name, size, listener and renderer are set, so
    // these apply to whichever box is kept.
    if (robotInstallationLookupService.getComponent(Euromap67.class).isEnabled()) {
      digitalSensors = new SteppedComboBox(395);
    }
    digitalSensors.setName("selectDigitalInput.waitCard");
    digitalSensors.setPreferredSize(new Dimension(200, 28));
    digitalSensors.setPrototypeDisplayValue("XXXXXXXXX");
    digitalSensors.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        digitalSensorSelectionActionPerformed();
      }
    });
    PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();
    ComboBoxRenderer.bindRenderer(digitalSensors, pinRenderingStrategy);

    valueOfSensor = new JComboBox();
    // The selected index of this model is stored directly as the node's digital value, in both
    // directions.
    valueOfSensor.setModel(robotInstallationLookupService.getInstallation().getDigitalLoHiModel());
    valueOfSensor.setPreferredSize(new Dimension(100, 28));
    valueOfSensor.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        digitalValueComboBoxActionPerformed();
      }
    });

    add(selection);
    add(digitalSensors);
    add(valueOfSensor);
  }

  @Override
  public void enter(WaitNode waitNode) {
    this.waitNode = waitNode;

    digitalInputModel = new PinComboBoxModel();
    // Element 0 is a text token rather than a Pin; selecting it sends the node back to NO_WAIT.
    digitalInputModel.addElement(viewContext.getTextResource().tokenDigitalInputAbbrev());
    // Keeps inputs that pass the DIGITAL unassigned filter, or that pass the BOOLEAN unassigned
    // filter, are Register instances and pass the user-defined-name filter.
    Disjunction<Pin<?>> disjunction = new Disjunction<>();
    disjunction.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
    disjunction.addFilter(new Conjunction<>(
        new IOService.UnassignedOfType(IOServiceType.BOOLEAN),
        new Predicate.ByType(Register.class),
        new IOService.WithUserDefinedName()

    ));
    digitalInputModel.addAllElements(CollectionUtils.filter(ioService.getAllInputs(), disjunction));
    digitalSensors.setModel(digitalInputModel);
    initPinReferenceSelection(waitNode.getDigitalPinReference(), digitalInputModel);

    // Setting the index fires the value combo box's action listener; the equality check there
    // stops this from writing the same value back.
    valueOfSensor.setSelectedIndex(waitNode.getDigitalValue());
    valueOfSensor.setEnabled(waitNode.getDigitalPinReference() != null);
  }

  @Override
  public void exit() {
  }

  @Override
  public void setWaitButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup) {
    this.waitButtonGroup = waitButtonGroup;
    waitButtonGroup.add(WaitNode.Type.DIGITAL_SENSOR_WAIT, selection);
  }

  @Override
  public JComponent getPanel() {
    return this;
  }

  /**
   * A node with no pin reference shows the placeholder at index 0; otherwise the model selects the
   * matching pin.
   */
  private static void initPinReferenceSelection(PinReference pinReference, PinComboBoxModel comboBoxModel) {
    if (pinReference == null) {
      comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
    } else {
      comboBoxModel.selectPinReference(pinReference);

    }
  }

  private void digitalValueComboBoxActionPerformed() {
    int digitalValue = valueOfSensor.getSelectedIndex();
    // The write is skipped when the combo box already matches the node, which happens whenever
    // enter or the radio listener sets the index from the node itself.
    if (digitalValue != waitNode.getDigitalValue()) {
      waitNode.setDigitalValueAndType(digitalValue);
    }
  }

  private void digitalSensorSelectionActionPerformed() {
    Object selectedDigitalSensor = digitalSensors.getSelectedItem();
    Log.debug("Selection changed");
    // Choosing a Pin makes this the active wait type and keeps the radio group in step. Choosing
    // the placeholder selects NO_WAIT in the group instead.
    if (selectedDigitalSensor instanceof Pin) {
      waitNode.setTypeAndResetOthers(WaitNode.Type.DIGITAL_SENSOR_WAIT);
      waitNode.setDigitalInputAndType((Pin) selectedDigitalSensor);
      waitButtonGroup.select(WaitNode.Type.DIGITAL_SENSOR_WAIT);
      Log.debug("Selecting digital input");
    } else {
      waitButtonGroup.select(WaitNode.Type.NO_WAIT);
      Log.debug("Unselecting digital input");
    }
  }

}
