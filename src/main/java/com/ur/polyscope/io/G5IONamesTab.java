/*
 * Lays out the IO names tab in three regions: a header with the IO filter combo box, a center row
 * holding the input and output name lists side by side, and a bottom card panel that switches
 * between the rename and action controls and a prompt to select an IO. The lists, combo boxes,
 * labels and card panels it fills in are inherited fields of IONamesTab; this class builds and
 * sizes them. Between enter and exit it listens for installation loads and controller safety
 * updates, and calls updateCard on each.
 */
package com.ur.polyscope.io;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.safety.SafetyChangeListener;
import com.ur.safety.SafetySetup;
import com.ur.util.event.EventNotificationService;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.InputPinAction;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class G5IONamesTab extends IONamesTab {
    private static final int INPUT_BOX_HEIGHT = 27;
    private static final int INPUT_BOX_WIDTH = 327;
    private static final int RIGHT_MARGIN = 5;
    private static final int MARGIN = 7;
    private static final int FRAME_MARGIN = 14;

    @Inject
    public G5IONamesTab(IOService ioNameService,
                        NamingService nameServer,
                        @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
                        TextResource textResource) {

        super(ioNameService, nameServer, toolCommInfoRecipe, textResource);
    }

    /**
     * Registers after super.enter so the base tab is set up before either event can call
     * updateCard; each listener is keyed by this tab and its listener class, which is the pair
     * exit uses to remove it.
     */
    @Override
    public void enter(Object o) {
        super.enter(o);

        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(IRobotInstallation installation) {
                updateCard();
            }
        });

        EventNotificationService.register(this, SafetyChangeListener.class, new SafetyChangeListener.Template() {
            @Override
            public void safetyOnControllerUpdated(SafetySetup safetySetup) {
                updateCard();
            }
        });
    }

    /**
     * Unregisters both listeners before delegating, so updateCard is no longer triggered once the
     * tab has been left; this pairs with the registrations made in enter.
     */
    @Override
    public Object exit() {
        EventNotificationService.unregister(this, InstallationStateListener.class);
        EventNotificationService.unregister(this, SafetyChangeListener.class);

        return super.exit();
    }


    /**
     * The bottom panel is kept in the inherited bottomPanel field so its actionsCard and
     * selectIOCard can be switched; building it also assigns renamePanel, ioTabControlCardPanel
     * and ioActionCardPanel.
     */
    @Override
    protected void addAndLayoutComponents()
    {
        setLayout(new BorderLayout());
        
        add(buildHeaderPanel(), BorderLayout.NORTH);
        add(buildIOListPanel(), BorderLayout.CENTER);
        bottomPanel = buildBottomPanel();
        add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Keeps the box at least INPUT_BOX_WIDTH wide and lets it grow to its preferred width plus
     * MARGIN: a preferred width of 300 gives a maximum of max(327, 307) = 327, while 400 gives
     * 407; the preferred width itself is kept and every height is fixed at 27.
     */
    @Override
    protected void updateWidthOfActionComboBox(JComboBox comboBox)
    {
        int minWidth = INPUT_BOX_WIDTH;
        int maxWidth = Math.max(minWidth, comboBox.getPreferredSize().width + MARGIN);
        comboBox.setPreferredSize(new Dimension(comboBox.getPreferredSize().width, INPUT_BOX_HEIGHT));
        comboBox.setMaximumSize(new Dimension(maxWidth, INPUT_BOX_HEIGHT));
        comboBox.setMinimumSize(new Dimension(minWidth, INPUT_BOX_HEIGHT));
    }
    
    /**
     * A zero vertical gap keeps the label flush with the control stacked beneath it, and left flow
     * alignment lines it up with the left-aligned boxes.
     */
    private JPanel buildLabelContainer(JLabel label) {
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        flowLayout.setVgap(0);
        JPanel labelContainer = new JPanel(flowLayout);
        labelContainer.add(label);
        return labelContainer;
    }

    /**
     * Stacks the label, a MARGIN strut and the combo box; each is left-aligned because a Y-axis
     * BoxLayout places children by their alignmentX.
     */
    private JPanel buildInputIOAction() {
        JPanel inputActionPanel = new JPanel();
        inputActionPanel.setLayout(new BoxLayout(inputActionPanel, BoxLayout.Y_AXIS));
        inputActionPanel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));

        digitalInActionLabel.setText(textResource.Action());
        digitalInActionLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        inputActionPanel.add(digitalInActionLabel);
        inputActionPanel.add(Box.createVerticalStrut(MARGIN));
        
        // Offers every InputPinAction value in declaration order.
        digitalInActionComboBox.setModel(new DefaultComboBoxModel<>(InputPinAction.values()));
        digitalInActionComboBox.setPreferredSize(new Dimension(digitalInActionComboBox.getPreferredSize().width, INPUT_BOX_HEIGHT));
        digitalInActionComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        inputActionPanel.add(digitalInActionComboBox);
        return inputActionPanel;
    }

    private JPanel buildOutputIOAction() {
        JPanel outputActionPanel = new JPanel();
        outputActionPanel.setLayout(new BoxLayout(outputActionPanel, BoxLayout.Y_AXIS));

        outputActionPanel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        choiceAtProgramStopLabel.setText(textResource.ActionInProgram());
        choiceAtProgramStopLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        outputActionPanel.add(choiceAtProgramStopLabel);
        outputActionPanel.add(Box.createVerticalStrut(MARGIN));

        choiceAtProgramStopComboBox.setModel(new DefaultComboBoxModel<>(new String[]{ "Item 1", "Item 2", "Item 3", "Item 4" }));
        choiceAtProgramStopComboBox.setPreferredSize(new Dimension(choiceAtProgramStopComboBox.getPreferredSize().width, INPUT_BOX_HEIGHT));
        choiceAtProgramStopComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        outputActionPanel.add(choiceAtProgramStopComboBox);
        
        return outputActionPanel;
    }

    private JPanel buildIOTabControl() {       
        JPanel tabControl = new JPanel();
        tabControl.setLayout(new BoxLayout(tabControl, BoxLayout.Y_AXIS));
        tabControl.add(buildLabelContainer(signalOptionsLabel));

        signalOptionsComboBox.setModel(generateSignalOptionsComboBoxModel());
        signalOptionsComboBox.setPreferredSize(new Dimension(INPUT_BOX_WIDTH, INPUT_BOX_HEIGHT));
        signalOptionsComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel comboPanel = new JPanel();
        comboPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints  = new GridBagConstraints();

        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(0,6,0,RIGHT_MARGIN);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        comboPanel.add(signalOptionsComboBox, gridBagConstraints);

        // Column 1 holds glue with weight 1 that takes all extra width, so the combo box in column
        // 0 stays at its preferred size, pinned to the left.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        comboPanel.add(Box.createHorizontalGlue(), gridBagConstraints);
        tabControl.add(comboPanel);
        return tabControl;
    }

    private JPanel buildSelectIO() {
        JPanel selectIO = new JPanel( new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel();
        label.setText(textResource.selectIo());
        selectIO.add(label);
        return selectIO;
    }

    /**
     * Uses the same pattern as buildIOTabControl: the text field, a MARGIN strut and the clear
     * button sit in columns 0 to 2, and glue with weight 1 in column 4 takes the leftover width;
     * column 3 is empty and takes no space.
     */
    private JPanel buildRenamePanel() {
        JPanel renamePanel = new JPanel();
        renamePanel.setLayout(new BoxLayout(renamePanel, BoxLayout.Y_AXIS));
        
        renamePanel.add(buildLabelContainer(renameLabel));
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // The field starts out showing the localized new-name text.
        ioCustomNameTextField.setText(textResource.newName());
        ioCustomNameTextField.setPreferredSize(new Dimension(INPUT_BOX_WIDTH, INPUT_BOX_HEIGHT));
        GridBagConstraints gridBagConstraints  = new GridBagConstraints();

        gridBagConstraints.insets = new Insets(0,5,0,3);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        panel.add(ioCustomNameTextField, gridBagConstraints);

        resetName.setText(textResource.clearName());

        gridBagConstraints.insets = new Insets(0, 3, 0, RIGHT_MARGIN);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        panel.add(Box.createHorizontalStrut(MARGIN), gridBagConstraints);

        gridBagConstraints.insets = new Insets(0, 3, 0, RIGHT_MARGIN);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        panel.add(resetName, gridBagConstraints);

        gridBagConstraints.insets = new Insets(0, 3, 0, RIGHT_MARGIN);

        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        panel.add(Box.createHorizontalGlue(), gridBagConstraints);

        renamePanel.add(panel);
        
        return renamePanel;
    }

    /**
     * Both card panels register the same three names, outputLevelCard, emptyCard and
     * digitalInCard, so one name can select matching cards in each; where a mode has no control in
     * an area, its card is a blank panel.
     */
    private JPanel buildIOActionCardPanel() {
        JPanel ioActionCardPanel = new JPanel();
        ioActionCardPanel.setLayout(new CardLayout());
        ioActionCardPanel.setBorder(BorderFactory.createEmptyBorder(MARGIN, 0, 0, 0));
        ioActionCardPanel.add(buildOutputIOAction(), "outputLevelCard");
        ioActionCardPanel.add(new JPanel(), "emptyCard");
        ioActionCardPanel.add(buildInputIOAction(), "digitalInCard");

        return ioActionCardPanel;
    }

    private JPanel buildIOTabControlCardPanel() {
        JPanel ioTabControlCardPanel = new JPanel();
        ioTabControlCardPanel.setLayout(new CardLayout());
        ioTabControlCardPanel.setBorder(BorderFactory.createEmptyBorder(0, MARGIN/2, 0, 0));
        ioTabControlCardPanel.add(buildIOTabControl(), "outputLevelCard");
        ioTabControlCardPanel.add(new JPanel(), "emptyCard");
        ioTabControlCardPanel.add(new JPanel(), "digitalInCard");
        return ioTabControlCardPanel;
    }
    
    /**
     * Two equal rows: the top row splits into two equal columns for renaming and signal options,
     * and the bottom row holds the action cards; GridLayout gives every cell the same size
     * regardless of content.
     */
    private JPanel buildBottomActionsPanel() {
        JPanel bottomActionsPanel = new JPanel();
        bottomActionsPanel.setLayout(new GridLayout(2, 1));
        JPanel namingAndSignalOptions = new JPanel();
        namingAndSignalOptions.setLayout(new GridLayout(1, 2));

        renamePanel = buildRenamePanel();
        namingAndSignalOptions.add(renamePanel);

        ioTabControlCardPanel = buildIOTabControlCardPanel();
        namingAndSignalOptions.add(ioTabControlCardPanel);
        bottomActionsPanel.add(namingAndSignalOptions);

        ioActionCardPanel = buildIOActionCardPanel();
        bottomActionsPanel.add(ioActionCardPanel);
        return bottomActionsPanel;
    }


    /**
     * actionsCard is added first, so CardLayout shows it until another card is selected.
     */
    private JPanel buildBottomPanel() {
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new CardLayout());
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(FRAME_MARGIN, FRAME_MARGIN, 17, FRAME_MARGIN));

        JPanel bottomActionsPanel = buildBottomActionsPanel();
        bottomPanel.add(bottomActionsPanel, "actionsCard");

        JPanel selectIO = buildSelectIO();
        bottomPanel.add(selectIO, "selectIOCard");

        return bottomPanel;
    }

    /**
     * Each list gets its own renderer instance because the renderer is a single JLabel
     * reconfigured per cell, and the SeparatorSelectionModel is bound to the list it serves. The
     * border nests a titled border outside a MARGIN top gap and a black line around the list.
     */
    private JScrollPane buildNameListScrollPane(String title, JList nameList, ListModel listModel) {
        nameList.setModel(listModel);
        nameList.setSelectionModel(new SeparatorSelectionModel(nameList));
        nameList.setCellRenderer(new G5IONameListCellRenderer());
        JScrollPane scrollPane = new JScrollPane(nameList);

        scrollPane.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(title),
            BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(MARGIN, 0, 0, 0),
            BorderFactory.createLineBorder(Color.BLACK))
        ));
        scrollPane.setOpaque(false);
        return scrollPane;
    }

    private JPanel buildIOListPanel()
    {
        JPanel ioListPanel = new JPanel();

        ioListPanel.setLayout(new BoxLayout(ioListPanel, BoxLayout.X_AXIS));
        ioListPanel.setBorder(BorderFactory.createEmptyBorder(0, FRAME_MARGIN, 0, FRAME_MARGIN));
        // Both lists start from models built with IOFilter.All, so every input and output is
        // listed at first.
        ioListPanel.add(buildNameListScrollPane(textResource.inputNames(), inputNamesList, generateInputNamesModel(IOService.IOFilter.All)));
        ioListPanel.add(Box.createHorizontalStrut(MARGIN));
        ioListPanel.add(buildNameListScrollPane(textResource.outputNames(), outputNamesList, generateOutputNamesModel(IOService.IOFilter.All)));

        return ioListPanel;
    }

    private JPanel buildHeaderPanel()
    {
        JPanel headerPanel = new JPanel();

        headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        headerPanel.setBorder(BorderFactory.createEmptyBorder(FRAME_MARGIN, FRAME_MARGIN, 10, FRAME_MARGIN));

        headerPanel.add(new JLabel(textResource.IOFilter()));

        // Stored in the inherited ioFilter field rather than a local, so it is the same combo box
        // the base class sees; it lists every IOFilter value.
        ioFilter = new JComboBox<>(IOService.IOFilter.values());
        ioFilter.setPreferredSize(new Dimension(200, 28));
        ioFilter.setRenderer(new IOFilterCellRenderer());
        headerPanel.add(ioFilter);

        return headerPanel;
    }    
}
