/*
 * Shows the robot's I/O pins and registers in an input list and an output list, and lets the user
 * rename the selected one and set its input action or its output options. IOService supplies the
 * pins; the ioFilter combo and the tool-communication state pushed through the injected recipe
 * decide which appear. addGroups splits them into runs, sorts each run by pin number and puts
 * separator panels between runs. Selecting in either list clears the other and calls updateScreen,
 * which fills the rename field and action combos and flips the cards. Combo handlers write the
 * choice back to the pin and send generated script to the controller; initializingPin mutes them
 * during programmatic refreshes.
 */
package com.ur.polyscope.io;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.lang.ClassUtils;
import com.ur.lang.StringUtils;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputActionPin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.TextProvider;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Predicate;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.help.HelpLoader;
import com.ur.view.io.IOService;
import com.ur.view.io.Register;
import com.ur.view.io.pin.AbstractRegister;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.GeneralPurposeBooleanRegister;
import com.ur.view.io.pin.GeneralPurposeFloatRegister;
import com.ur.view.io.pin.GeneralPurposeIntRegister;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.PinAction;
import com.ur.view.io.pin.StandardIOPin;
import com.ur.view.io.pin.ToolIOPin;

import gui.installation.EuromapSignal;
import gui.tools.LanguagePack;
import gui.tools.dialogs.CardLayoutUtil;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** User interface for io renaming and I/O actions definitions. */
public abstract class IONamesTab extends CardPanel {

    /**
     * Component names given out in setComponentNames so the widgets can be found by name.
     */
    public static final String IO_FILTER = "ioFilter.IONamesTab";
    public static final String RENAME_IO = "renameIo.IONamesTab";
    public static final String INPUT_IOS = "inputIos.IONamesTab";
    public static final String OUTPUT_IOS = "outputIos.IONamesTab";
    public static final String RESET_NAME = "resetIoName.IONamesTab";
    public static final String SHOW_IO_NAMES_ACTION = "showIONamesAction." + IONamesTab.class.getSimpleName();
    public static final String INPUT_ACTION_LIST = "inputActionList.IONamesTab";
    public static final String CHOICE_AT_PROGRAM_STOP = "choiceAtProgramStop.IONamesTab";

    protected JComboBox ioFilter;
    protected JPanel renamePanel;

    // Flag to know which list we are selecting from
    private enum Selection {
        None, Input, Output
    }

    /**
     * Re-entry guard for the two list listeners. Clearing the other list's selection fires that
     * list's listener. That listener sees this flag set to the opposite side and returns. So one
     * user click runs updateScreen exactly once.
     */
    private Selection selectingPinsFrom = Selection.None;

    private final IOService ioService;
    private final NamingService nameServer;

    /**
     * True while the screen is filled from the selected pin. The combo listeners return early
     * during that time, so setting the combos from code never writes back to the pin or sends
     * script.
     */
    private boolean initializingPin;

    /**
     * Last tool-communication state seen. It is passed to the predicate that filters analog
     * inputs, and the lists are rebuilt only when it flips.
     */
    private boolean toolCommEnabled = false;

    protected final TextResource textResource;
    protected JPanel bottomPanel;

    /**
     * Order matters: the subclass layout must exist before listeners are attached, names set and
     * help ids assigned. The recipe subscription comes last, so a state change only rebuilds lists
     * that are already wired.
     */
    @Inject
    IONamesTab(final IOService ioNameService,
               final NamingService nameServer,
               @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
               TextResource textResource) {
        this.ioService = ioNameService;
        this.nameServer = nameServer;
        this.textResource = textResource;
        addAndLayoutComponents();
        configureComponents();
        setComponentNames();
        assignHelpIds();
        // Callbacks run on the UI thread. Comparing with the cached flag skips rebuilding when the
        // same state arrives again. The first value false is ignored because the field already
        // starts false.
        toolCommInfoRecipe.executeOnUIThread().forEach(new Consumer<ToolCommInfo>() {
            public void accept(ToolCommInfo toolCommInfo) {
                if (toolCommInfo.isEnabled() != toolCommEnabled) {
                    toolCommEnabled = toolCommInfo.isEnabled();
                    populateIOLists();
                }
            }
        });
    }

    /**
     * Must create and place the components, including ioFilter, renamePanel, bottomPanel and both
     * card panels, which configureComponents and assignHelpIds use right after. It is called from
     * this class's constructor, so a subclass's own field initializers have not run yet.
     */
    protected abstract void addAndLayoutComponents();

    @Override
    public void enter(final Object hint) {
        updateCard();
    }

    /**
     * Both lists are rebuilt with the same current filter. Setting a new model on a JList clears
     * its selection, so the screen falls back to the select-an-IO card.
     */
    private void populateIOLists() {
        inputNamesList.setModel(generateInputNamesModel((IOService.IOFilter) ioFilter.getSelectedItem()));
        outputNamesList.setModel(generateOutputNamesModel((IOService.IOFilter) ioFilter.getSelectedItem()));
    }

    protected void updateCard() {
        populateIOLists();
    }

    @Override
    public Object exit() {
        // Nothing is handed back when leaving the card.
        return null;
    }

    private void configureComponents() {

        // Pressing Enter in the field applies the rename the same way the text picker does.
        ioCustomNameTextField.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateRename();
            }
        });

        // Adapter letting the text picker read and write the rename field directly.
        TextHolder textHolder = new TextHolder() {
            @Override
            public String getText() {
                return ioCustomNameTextField.getText();
            }

            @Override
            public void setText(String text) {
                ioCustomNameTextField.setText(text);
            }

        };

        // The validator receives the selected element's current user-defined name as reference
        // text and the naming service to check against names of Pin type. An empty entry is
        // accepted, because it means resetting the name.
        ValidationStrategy validationStrategy = NameValidationFactory
                .getVariableNameAllowingEmptyValidator(new TextProvider() {

                    @Override
                    public String getText() {
                        return getUserDefinedName(getSelectedElement());
                    }
                }, nameServer, Pin.class);

        TextFieldUtils.bindTextPicker(ioCustomNameTextField, textHolder, new CompletedListener.Template() {
            @Override
            public void requestApply() {
                updateRename();
            }
        }, validationStrategy);

        new URFingerDragScrollMouseListener(inputNamesList);
        new URFingerDragScrollMouseListener(outputNamesList);

        // Selecting an input clears any output selection, so getSelectedElement sees only one list
        // with a selection.
        inputNamesList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (selectingPinsFrom != Selection.Output) {
                    selectingPinsFrom = Selection.Input;
                    outputNamesList.clearSelection();
                    initializingPin = true;
                    updateScreen();
                    initializingPin = false;
                    selectingPinsFrom = Selection.None;
                }
            }
        });

        // Mirror of the input listener for the output list.
        outputNamesList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (selectingPinsFrom != Selection.Input) {
                    selectingPinsFrom = Selection.Output;
                    inputNamesList.clearSelection();
                    initializingPin = true;
                    updateScreen();
                    initializingPin = false;
                    selectingPinsFrom = Selection.None;
                }
            }
        });

        ioFilter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                populateIOLists();
            }
        });
        // The input action combo reacts to action events, while the two output combos react to
        // item state changes.
        digitalInActionComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                digitalInActionComboBoxActionPerformed(evt);
            }
        });

        choiceAtProgramStopComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                choiceAtProgramStopComboBoxItemStateChanged(evt);
            }
        });

        signalOptionsComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                signalOptionsComboBoxItemStateChanged(evt);
            }
        });

        resetName.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetNameToDefault(evt);
            }
        });

        // Nothing is selected yet, so this shows the select-IO card and empties the rename field.
        updateScreen();
    }

    /**
     * An empty field clears the pin's name. If the validator flagged an error, the field goes back
     * to the stored defined name, with null shown as an empty string. Otherwise the name is set
     * and read back through getName, so the field shows what the pin actually holds. The lists are
     * repainted to show the new name.
     */
    private void updateRename() {
        Object selectedElement = getSelectedElement();
        String newName = ioCustomNameTextField.getText();
        if (selectedElement instanceof Pin) {
            if (ioCustomNameTextField.getText().isEmpty()) {
                // Just clear name since user clears name field
                ((Pin<?>) selectedElement).setName("");
            } else if (DisplayMessageFactory.hasError(ioCustomNameTextField)) {
                String oldName = StringUtils.ensureEmptyString(((Pin<?>) selectedElement).getDefinedName());
                ioCustomNameTextField.setText(oldName);
            } else {
                ((Pin<?>) selectedElement).setName(newName);
                ioCustomNameTextField.setText(((Pin<?>) selectedElement).getName());
            }
            inputNamesList.repaint();
            outputNamesList.repaint();
        }
    }

    private void setComponentNames() {
        ioFilter.setName(IO_FILTER);
        ioCustomNameTextField.setName(RENAME_IO);
        inputNamesList.setName(INPUT_IOS);
        outputNamesList.setName(OUTPUT_IOS);
        resetName.setName(RESET_NAME);
        digitalInActionComboBox.setName(INPUT_ACTION_LIST);
        choiceAtProgramStopComboBox.setName(CHOICE_AT_PROGRAM_STOP);
    }

    /**
     * Both card panels hold cards with the same names, so they always switch together.
     */
    private void flipToCard(String name) {
        CardLayoutUtil.flipToCard(ioActionCardPanel, name);
        CardLayoutUtil.flipToCard(ioTabControlCardPanel, name);
    }

    /**
     * Non-editable elements get a disabled field and reset button and an empty text. Registers get
     * a label suffix saying the name is used in programs.
     */
    private void updateRenameField(Object selectedElement) {
        ioCustomNameTextField.setEnabled(isNameEditable(selectedElement));
        resetName.setEnabled(isNameEditable(selectedElement));
        ioCustomNameTextField.setText(getUserDefinedName(selectedElement));
        String renameText = textResource.Rename();
        if (selectedElement instanceof AbstractRegister) {
            renameText = renameText + " (" + textResource.toUseInPrograms() + ")"; //$NON-NLS-1$
        }
        renameLabel.setText(renameText);
    }

    /**
     * The widgets are enabled only for an input action pin that is not an assigned configurable
     * pin and whose current action is an InputPinAction. Short-circuiting guarantees the cast
     * below only runs on an InputActionPin. In every other case the combo shows NONE and is
     * disabled.
     */
    private void inputActionSetup(Object selectedElement) {

        boolean enabled = isInputActionPin(selectedElement) && !isAssignedConfigurableIOPin(selectedElement)
            && (((InputActionPin)selectedElement).getIOPinAction() instanceof InputPinAction);

        PinAction inputPinAction = InputPinAction.NONE;

        if (enabled) {
            InputActionPin pin = (InputActionPin) selectedElement;
            inputPinAction = pin.getIOPinAction();
        }

        digitalInActionComboBox.setSelectedItem(inputPinAction);

        digitalInActionComboBox.setEnabled(enabled);
        digitalInActionLabel.setEnabled(enabled);
        updateWidthOfActionComboBox(digitalInActionComboBox);
    }

    /**
     * The choice list is rebuilt for every selection. Position 0 is none, 1 is low or min, 2 is
     * high or max, and 3 is program running, which is present only when the pin supports program
     * state mode. Positions must match OutputPinAction ids, because the selected index is taken
     * from getId and written back through byId.
     */
    private void outputActionSetup(Object selectedElement) {

        choiceAtProgramStopComboBox.removeAllItems();
        choiceAtProgramStopComboBox.addItem(textResource.IONone());

        boolean enabled = hasExtendedOptions(selectedElement);

        OutputPinAction outputPinAction = OutputPinAction.NONE;
        int modificationChoice = 0;

        if (enabled) {
            ModifiablePin pin = (ModifiablePin) selectedElement;
            if (isShowLowHigh(selectedElement)) {
                choiceAtProgramStopComboBox.addItem(textResource.IOLowWhenProgramNotRunning());
                choiceAtProgramStopComboBox.addItem(textResource.IOHighWhenProgramNotRunning());
            } else {
                choiceAtProgramStopComboBox.addItem(textResource.IOMinWhenProgramNotRunning());
                choiceAtProgramStopComboBox.addItem(textResource.IOMaxWhenProgramNotRunning());
            }
            if (pin.isProgramStateModeSupported()) {
                choiceAtProgramStopComboBox.addItem(textResource.IOProgramRunning());
            }

            signalOptionsComboBox.setSelectedIndex(pin.getModificationChoice());
            outputPinAction = pin.getOutputAction();
            modificationChoice = pin.getModificationChoice();
        }

        // Elements without extended options reset the signal option to index 0.
        signalOptionsComboBox.setSelectedIndex(modificationChoice);
        // The signal options stay disabled for general-purpose registers, even when those have
        // extended options.
        signalOptionsComboBox.setEnabled(isAvailableOnIoTab(selectedElement));
        signalOptionsLabel.setEnabled(isAvailableOnIoTab(selectedElement));

        // Precondition: the pin's action id must be a position present in the list just built; for
        // example, id 3 needs program state mode support.
        choiceAtProgramStopComboBox.setSelectedIndex(outputPinAction.getId());
        choiceAtProgramStopComboBox.setEnabled(enabled);
        choiceAtProgramStopLabel.setEnabled(enabled);

        updateWidthOfActionComboBox(choiceAtProgramStopComboBox);
    }

    /**
     * False for the three general-purpose register types, and otherwise the same as
     * hasExtendedOptions.
     */
    private static boolean isAvailableOnIoTab(Object element) {
        boolean isIncluded = true;
        if (element instanceof GeneralPurposeBooleanRegister) {
            isIncluded = false;
        }
        if (element instanceof GeneralPurposeFloatRegister) {
            isIncluded = false;
        }
        if (element instanceof GeneralPurposeIntRegister) {
            isIncluded = false;
        }

        return isIncluded && IONamesTab.hasExtendedOptions(element);
    }


    protected abstract void updateWidthOfActionComboBox(JComboBox comboBox);

    /**
     * With no selection, the bottom panel shows the select-IO card. Otherwise the selected element
     * is treated as a Pin, and its direction picks the input-action card or the output-level card,
     * each filled first by its setup method.
     */
    private void updateScreen() {
        Object selectedElement = getSelectedElement();
        updateRenameField(selectedElement);
        String bottomCardType = "selectIOCard";
        if (selectedElement != null) {
            bottomCardType = "actionsCard";
            String actionCardType = "emptyCard";
            Pin<?> ioPin = (Pin<?>)selectedElement;
            if (ioPin.isInput()) {
                actionCardType = "digitalInCard";
                inputActionSetup(selectedElement);
            } else {
                actionCardType = "outputLevelCard";
                outputActionSetup(selectedElement);
            }
            flipToCard(actionCardType);
        }
        CardLayoutUtil.flipToCard(bottomPanel, bottomCardType);
        repaint();
    }

    /**
     * Empty for elements whose name cannot be edited; otherwise the defined name, with null turned
     * into an empty string.
     */
    private String getUserDefinedName(Object selectedElement) {
        String name = "";
        if (isNameEditable(selectedElement)) {

            name = StringUtils.ensureEmptyString(((Pin<?>) selectedElement).getDefinedName());
        }
        return name;
    }

    /**
     * Decides between low/high and min/max wording. A Modbus signal counts as boolean only when it
     * is a digital output. Euromap, standard, configurable and tool pins, and registers whose
     * value type is BOOLEAN, also get low/high.
     */
    private boolean isShowLowHigh(Object selectedElement) {
        if (selectedElement instanceof ModbusSignal) {
            return ((ModbusSignal) selectedElement).getModbusType() == ModbusType.DIGITAL_OUTPUT;
        }
        return ClassUtils.isInstanceOfAny(selectedElement, EuromapSignal.class, StandardIOPin.class,
            ConfigurableIOPin.class, ToolIOPin.class)
            || (selectedElement instanceof Register && ((Register)selectedElement).getValueType()
                .equals(IOServiceType.BOOLEAN));
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:installation_iosetup");
        HelpLoader.assignHelpId(ioFilter, "gui:installation_io_signal_type_filtering");
        HelpLoader.assignHelpId(renamePanel, "gui:installation_assign_user_defined_names");
        HelpLoader.assignHelpId(ioTabControlCardPanel, "gui:installation_io_actions_and_io_tab_control");
        HelpLoader.assignHelpId(ioActionCardPanel, "gui:installation_io_actions_and_io_tab_control");
    }

    private IOService getIONameService() {
        return ioService;
    }

    /**
     * Positions form the modification choice stored on a pin: 0 enabled, 1 manual mode only, 2
     * disabled.
     */
    public DefaultComboBoxModel generateSignalOptionsComboBoxModel() {
        DefaultComboBoxModel cbModel = new DefaultComboBoxModel();
        cbModel.addElement(textResource.Enabled());
        cbModel.addElement(textResource.operationalModeManualOnly());
        cbModel.addElement(textResource.Disabled());
        return cbModel;
    }

    /**
     * The categories are added in a fixed order, because addGroups only splits between neighbours.
     * Analog inputs are first narrowed by the tool-communication predicate, and then the whole
     * list goes through the selected filter.
     */
    public ListModel generateInputNamesModel(final IOService.IOFilter ioFilter) {
        IOService service = getIONameService();
        List inputs = new ArrayList();
        Collections.addAll(inputs, service.getStandardDigitalInputPins());
        Collections.addAll(inputs, service.getToolDigitalInputPins());
        Collections.addAll(inputs, service.getConfigurableDigitalInputPins());
        Collections.addAll(inputs, CollectionUtils.filter(service.getAllAnalogInputPins(),
            ioService.getToolCommEnabledPredicate(toolCommEnabled)).toArray(new Pin<?>[0]));
        Collections.addAll(inputs, service.getCustomDigitalInputPins().toArray());
        Collections.addAll(inputs, service.getCustomAnalogInputPins().toArray());
        Collections.addAll(inputs, service.getCustomIntegerInputPins().toArray());
        Collections.addAll(inputs, service.getGeneralPurposeBooleanInputRegisters());
        Collections.addAll(inputs, service.getGeneralPurposeIntInputRegisters());
        Collections.addAll(inputs, service.getGeneralPurposeFloatInputRegisters());
        DefaultListModel listModel = new DefaultListModel();
        addGroups(listModel, CollectionUtils.filter(inputs, ioService.getIOFilterPredicate(ioFilter)));
        return listModel;
    }

    /**
     * Outputs of UNKNOWN type are always left out, whatever filter is chosen.
     */
    public ListModel generateOutputNamesModel(final IOService.IOFilter ioFilter) {
        DefaultListModel listModel = new DefaultListModel();
        IOService service = getIONameService();
        addGroups(listModel, CollectionUtils.filter(service.getAllOutputs(),
            new Conjunction(new Predicate.Not(new IOService.OfType(IOServiceType.UNKNOWN)),
                ioService.getIOFilterPredicate(ioFilter))));
        return listModel;
    }

    /**
     * A new group starts when the class differs from the previous pin's class, or, for Modbus
     * signals of the same class, when the Modbus type changes. Only neighbours are compared. For
     * example, standard, standard, tool, standard gives three groups. The group list is reused, so
     * it is cleared only after addGroup has copied its pins into the model.
     */
    private void addGroups(DefaultListModel listModel, List<Pin<?>> pins) {
        List<Pin<?>> group = new ArrayList<Pin<?>>();
        ModbusType latestModbusType = ModbusType.UNDEFINED;
        for (Pin<?> pin : pins) {
            if (!group.isEmpty()) {
                Class<?> latestPinClass = group.get(group.size() - 1).getClass();
                if (!pin.getClass().equals(latestPinClass)) {
                    addGroup(listModel, group);
                    group.clear();
                } else if (pin instanceof ModbusSignal) {
                    ModbusSignal modbusSignal = (ModbusSignal) pin;
                    if (modbusSignal.getModbusType() != latestModbusType) {
                        addGroup(listModel, group);
                        group.clear();
                    }
                }
            }
            group.add(pin);
            if (pin instanceof ModbusSignal) {
                latestModbusType = ((ModbusSignal) pin).getModbusType();
            }
        }
        // Flushes the last run; an empty input reaches addGroup with no pins and adds nothing.
        addGroup(listModel, group);
    }

    /**
     * Sorts the group in place by pin number, ascending. Empty groups are skipped. A separator is
     * added only when the model already has entries, so groups [a,b] and [c] become a, b,
     * separator, c with no leading separator.
     */
    private void addGroup(DefaultListModel listModel, List<Pin<?>> pins) {
        Collections.sort(pins, new Comparator<Pin<?>>() {
            public int compare(Pin<?> o1, Pin<?> o2) {
                return Integer.valueOf(o1.getPin()).compareTo(Integer.valueOf(o2.getPin()));
            }
        });

        if (pins.isEmpty()) {
            return;
        }

        if (listModel.getSize() > 0) {
            listModel.addElement(createSeparator());
        }

        for (Pin<?> pin : pins) {
            listModel.addElement(pin);
        }
    }

    /**
     * The separator is wrapped in a transparent panel with an empty border of 5 pixels above and
     * below and 2 at the sides, giving it spacing in the list.
     */
    private JPanel createSeparator() {
        final JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setLayout(new BorderLayout());

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 2, 5, 2));
        panel.setOpaque(false);
        panel.add(separator);
        return panel;
    }

    /**
     * Separators are the only JPanel entries the list models receive, so any JPanel marks one.
     */
    public static boolean isSeparatorSelection(Object o) {
        return o instanceof JPanel;
    }

    /**
     * Selection model that ignores clicks on separator rows. It reduces any range to the single
     * index index0, so at most one row is selected.
     */
    protected class SeparatorSelectionModel extends DefaultListSelectionModel {
        private JList items;

        public SeparatorSelectionModel(JList items) {
            this.items = items;
        }

        @Override
        public void setSelectionInterval(int index0, int index1) {
            if (isSeparatorSelection(items.getModel().getElementAt(index0))) {
                return;
            }
            super.setSelectionInterval(index0, index0);
        }
    }

    /**
     * The input list takes priority; the result is null when neither list has a selection.
     */
    private Object getSelectedElement() {
        return inputNamesList.getSelectedIndex() > -1 ? inputNamesList.getSelectedValue() : outputNamesList
        .getSelectedValue();
    }

    /**
     * An empty name puts the pin back on its default. The refresh runs with initializingPin set,
     * so filling the combos does not trigger their handlers.
     */
    private void resetNameToDefault(final ActionEvent evt) {
        Object selectedElement = getSelectedElement();
        if (selectedElement instanceof Pin) {
            ((Pin<?>) selectedElement).setName(""); //$NON-NLS-1$

            initializingPin = true;
            updateScreen();
            initializingPin = false;
        }
    }

    /**
     * Stores the chosen action on the pin and sends that pin's generated action script to the
     * controller as a secondary program. The refresh afterwards updates the name field, since a
     * pin with an action other than NONE is no longer renamable.
     */
    private void digitalInActionComboBoxActionPerformed(ActionEvent evt) {
        if (initializingPin) {
            return;
        }
        Object element = getSelectedElement();

        if (isInputActionPin(element)) {
            InputPinAction choice = (InputPinAction) digitalInActionComboBox.getSelectedItem();

            ((InputActionPin) element).setIOPinAction(choice);
            String script = ((InputActionPin) element).generateInputActionScriptCode();
            ControllerSocketSender.sendAsSecondaryProgram(script);
        }
        updateScreen();
    }

    /**
     * Stores the selected position (see generateSignalOptionsComboBoxModel) as the pin's
     * modification choice.
     */
    private void signalOptionsComboBoxItemStateChanged(ItemEvent evt) {
        if (initializingPin) {
            return;
        }
        Object selected = getSelectedElement();
        if (selected instanceof ModifiablePin) {
            ModifiablePin selectedIO = (ModifiablePin) selected;
            selectedIO.setModificationChoice(signalOptionsComboBox.getSelectedIndex());
        }
        inputNamesList.repaint();
        outputNamesList.repaint();
    }

    /**
     * Maps the selected position to an OutputPinAction by id and sends the run-state script. The
     * rename controls are then refreshed, because an output with an action other than NONE becomes
     * non-editable.
     */
    private void choiceAtProgramStopComboBoxItemStateChanged(ItemEvent evt) {
        if (initializingPin) {
            return;
        }
        Object selected = getSelectedElement();
        if (selected instanceof ModifiablePin) {
            ModifiablePin modifiablePin = (ModifiablePin) selected;
            modifiablePin.setOutputAction(OutputPinAction.byId(choiceAtProgramStopComboBox.getSelectedIndex()));
            ControllerSocketSender.sendAsSecondaryProgram(modifiablePin.generateRunstateDependentChoice());
        }

        ioCustomNameTextField.setEnabled(isNameEditable(getSelectedElement()));
        resetName.setEnabled(isNameEditable(getSelectedElement()));
        ioCustomNameTextField.setText(getUserDefinedName(getSelectedElement()));
        inputNamesList.repaint();
        outputNamesList.repaint();
    }

    /**
     * Final components are created by field initializers, which run before the constructor body,
     * so they already exist when addAndLayoutComponents runs.
     */
    protected final JComboBox choiceAtProgramStopComboBox = new JComboBox<>();
    protected final JLabel choiceAtProgramStopLabel = new JLabel("<PinAction>");
    protected final JComboBox digitalInActionComboBox = new JComboBox<>();
    protected final JLabel digitalInActionLabel = new JLabel("<PinAction>");
    protected final JList inputNamesList = new JList<>();
    protected JPanel ioActionCardPanel;
    protected final JTextField ioCustomNameTextField = new JTextField();
    protected JPanel ioTabControlCardPanel;
    protected final JList outputNamesList = new JList<>();
    protected final JLabel renameLabel = new JLabel();
    protected final JButton resetName = new JButton();
    protected final JComboBox signalOptionsComboBox = new JComboBox<>();
    protected final JLabel signalOptionsLabel = new JLabel(LanguagePack.getTextResource().signalOptions());

    /**
     * Assigned configurable pins never get extended options; otherwise only output ModifiablePins
     * get them.
     */
    private static boolean hasExtendedOptions(Object element) {
        if (element instanceof ConfigurableIOPin && !((ConfigurableIOPin) element).isUnassigned()) {
            return false;
        }

        return isOutputPin(element);
    }

    /**
     * The checks run in order. Modbus and Euromap signals are never editable, and neither are
     * inputs with an action other than NONE or outputs with an action other than NONE. A
     * configurable pin is editable only while unassigned, any other non-null element is editable,
     * and null is not.
     */
    private boolean isNameEditable(Object selectedElement) {
        if (selectedElement instanceof ModbusSignal || selectedElement instanceof EuromapSignal) {
            return false;
        }

        if (isInputActionPin(selectedElement, true)) {
            return false;
        }

        if (isOutputActionPin(selectedElement)) {
            return false;
        }

        if (selectedElement instanceof ConfigurableIOPin) {
            return ((ConfigurableIOPin) selectedElement).isUnassigned();
        }

        return selectedElement != null;
    }

    private static boolean isInputActionPin(Object value) {
        return isInputActionPin(value, false);
    }

    public static boolean isAssignedConfigurableIOPin(Object value) {
        return value instanceof ConfigurableIOPin && !((ConfigurableIOPin) value).isUnassigned();
    }

    /**
     * With mustHaveValue, a null or NONE action makes the result false. Without it, any input that
     * is an InputActionPin qualifies.
     */
    public static boolean isInputActionPin(Object value, boolean mustHaveValue) {
        boolean result = isInputPinWithAction(value);
        if (result && mustHaveValue) {
            PinAction action = ((InputActionPin) value).getIOPinAction();
            result &= (action != null && action != InputPinAction.NONE);
        }
        return result;
    }

    /**
     * True only for an output ModifiablePin whose output action is neither null nor NONE; the cast
     * relies on a ModifiablePin being an OutputActionPin.
     */
    public static boolean isOutputActionPin(Object element) {
        boolean result = isOutputPin(element);
        if (result) {
            OutputActionPin actionPin = (OutputActionPin) element;
            OutputPinAction action = actionPin.getOutputAction();
            result &= (action != null && action != OutputPinAction.NONE);
        }
        return result;
    }

    private static boolean isOutputPin(Object element) {
        return element instanceof ModifiablePin && !((Pin<?>) element).isInput();
    }

    private static boolean isInputPinWithAction(Object value) {
        return (value instanceof Pin && ((Pin<?>) value).isInput() && value instanceof InputActionPin);
    }

    /**
     * Shows each IOService.IOFilter value as localized text; values not listed fall back to the
     * enum constant's name.
     */
    protected static class IOFilterCellRenderer extends DefaultComboBoxRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setText(getText((IOService.IOFilter) value));
            return this;
        }

        private String getText(IOService.IOFilter value) {
            switch (value) {
                case All:
                    return LanguagePack.getTextResource().iofilterAll();
                case Analog:
                    return LanguagePack.getTextResource().iofilterAnalog();
                case Boolean:
                    return LanguagePack.getTextResource().iofilterBoolean();
                case Configurable:
                    return LanguagePack.getTextResource().iofilterConfigurable();
                case Digital:
                    return LanguagePack.getTextResource().iofilterDigital();
                case Float:
                    return LanguagePack.getTextResource().iofilterFloat();
                case Integer:
                    return LanguagePack.getTextResource().iofilterInteger();
                case Tool:
                    return LanguagePack.getTextResource().iofilterTool();
                default:
                    return value.name();
            }
        }

    }

}
