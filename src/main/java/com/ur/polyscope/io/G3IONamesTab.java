/*
 * Builds the IO names tab layout for IONamesTab: a header with an IO filter combo box, input and
 * output name lists side by side, and a bottom area built from card layouts. The lists, combo
 * boxes, labels, text field, reset button and panel fields are inherited; this class only
 * configures and places them, so addAndLayoutComponents needs those widgets to exist already. The
 * bottom panel holds an actions card and a select-IO prompt card, and the action and tab-control
 * areas both use the card names outputLevelCard, emptyCard and digitalInCard.
 */
package com.ur.polyscope.io;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.InputPinAction;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class G3IONamesTab extends IONamesTab {

    /**
     * Right padding shared by the rename row, the signal options combo and the action combo width
     * calculation.
     */
    private static final int RIGHT_MARGIN = 5;
    private static final int RENAME_FIELD_SIZE = 150;
    private static final int INPUT_BOX_HEIGHT = 27;

    @Inject
    public G3IONamesTab(IOService ioNameService, NamingService nameServer, @Source(ToolCommInfo.class)
            Recipe<ToolCommInfo> toolCommInfoRecipe, TextResource textResource) {
        super(ioNameService, nameServer, toolCommInfoRecipe, textResource);
    }

    @Override
    protected void addAndLayoutComponents() {
        setLayout(new BorderLayout());
        add(buildHeaderPanel(), BorderLayout.NORTH);
        add(buildIOListPanel(), BorderLayout.CENTER);
        bottomPanel = buildBottomPanel();
        add(bottomPanel, BorderLayout.SOUTH);
    }

    @Override
    protected void updateWidthOfActionComboBox(JComboBox comboBox) {
        // Width follows the rename panel minus margin and 6 pixels, and the maximum never drops
        // below preferred width plus 7. E.g. a 300-pixel panel with preferred 150 gives min 289,
        // max 289; a 100-pixel panel gives min 89, max 157. renamePanel must already be built.
        int width = renamePanel.getWidth() - RIGHT_MARGIN - 6;
        int maxWidth = Math.max(width, comboBox.getPreferredSize().width + 7);
        comboBox.setMaximumSize(new Dimension(maxWidth, comboBox.getPreferredSize().height));
        comboBox.setMinimumSize(new Dimension(width, comboBox.getPreferredSize().height));
    }

    private JPanel buildLabelContainer(JLabel jLabel) {
        // Zero vertical gap keeps a section label tight against the control below it.
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        flowLayout.setVgap(0);
        JPanel container = new JPanel(flowLayout);
        container.add(jLabel);
        return container;
    }

    private JPanel buildInputIOAction() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));

        digitalInActionLabel.setText(textResource.Action());
        digitalInActionLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(digitalInActionLabel);

        // Lists every InputPinAction value in declaration order.
        digitalInActionComboBox.setModel(
                new DefaultComboBoxModel<InputPinAction>(InputPinAction.values()));
        digitalInActionComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(digitalInActionComboBox);
        return panel;
    }

    private JPanel buildOutputIOAction() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));

        choiceAtProgramStopLabel.setText(textResource.ActionInProgram());
        choiceAtProgramStopLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(choiceAtProgramStopLabel);

        choiceAtProgramStopComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        choiceAtProgramStopComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(choiceAtProgramStopComboBox);
        return panel;
    }

    private JPanel buildIOTabControl() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(buildLabelContainer(signalOptionsLabel));

        // The model comes from the inherited generator.
        signalOptionsComboBox.setModel(generateSignalOptionsComboBoxModel());

        JPanel comboPanel = new JPanel();
        comboPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // weightx 1 with horizontal fill stretches the combo across the column; the left inset of
        // 6 matches the action panels' side border.
        gbc.weightx = 1;
        gbc.insets = new Insets(0, 6, 0, RIGHT_MARGIN);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;

        comboPanel.add(signalOptionsComboBox, gbc);

        panel.add(comboPanel);
        return panel;
    }

    private JPanel buildSelectIO() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel label = new JLabel();
        label.setText(textResource.selectIo());

        panel.add(label);
        return panel;
    }

    private JPanel buildRenamePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(buildLabelContainer(renameLabel));

        JPanel inputRow = new JPanel();
        inputRow.setLayout(new GridBagLayout());

        // The field starts with the localized new-name text; 150 by 27 is only a preferred size,
        // since horizontal fill can widen it.
        ioCustomNameTextField.setText(textResource.newName());
        ioCustomNameTextField.setPreferredSize(new Dimension(RENAME_FIELD_SIZE, INPUT_BOX_HEIGHT));

        GridBagConstraints gbc = new GridBagConstraints();
        // The text field takes all extra width while the reset button in column 1 keeps its
        // preferred width; reusing gbc is fine because GridBagLayout copies constraints when a
        // component is added.
        gbc.weightx = 1;
        gbc.insets = new Insets(0, RIGHT_MARGIN, 0, 3);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        inputRow.add(ioCustomNameTextField, gbc);

        resetName.setText(textResource.clearName());

        gbc.insets = new Insets(0, 3, 0, RIGHT_MARGIN);
        gbc.weightx = 0;
        gbc.gridx = 1;
        gbc.gridy = 0;
        inputRow.add(resetName, gbc);

        panel.add(inputRow);
        return panel;
    }

    private JPanel buildIOActionCardPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new CardLayout());
        // Same three card names as buildIOTabControlCardPanel; the program-stop choice sits on
        // outputLevelCard and the input action combo on digitalInCard.
        panel.add(buildOutputIOAction(), "outputLevelCard");
        panel.add(new JPanel(), "emptyCard");
        panel.add(buildInputIOAction(), "digitalInCard");
        return panel;
    }

    private JPanel buildIOTabControlCardPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new CardLayout());
        // Only outputLevelCard shows the signal options; the other two cards are blank panels.
        panel.add(buildIOTabControl(), "outputLevelCard");
        panel.add(new JPanel(), "emptyCard");
        panel.add(new JPanel(), "digitalInCard");
        return panel;
    }

    private JPanel buildBottomActionsPanel() {
        JPanel panel = new JPanel();
        // Two equal rows: rename and tab control side by side on top, the action cards below.
        panel.setLayout(new GridLayout(2, 1));

        JPanel rowTop = new JPanel();
        rowTop.setLayout(new GridLayout(1, 2));

        // Stored in the inherited field because updateWidthOfActionComboBox reads its width.
        renamePanel = buildRenamePanel();
        rowTop.add(renamePanel);

        ioTabControlCardPanel = buildIOTabControlCardPanel();
        rowTop.add(ioTabControlCardPanel);
        panel.add(rowTop);

        ioActionCardPanel = buildIOActionCardPanel();
        panel.add(ioActionCardPanel);
        return panel;
    }

    private JPanel buildBottomPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new CardLayout());
        // CardLayout shows the first card added, so actionsCard is visible until another card is
        // chosen.
        panel.add(buildBottomActionsPanel(), "actionsCard");
        panel.add(buildSelectIO(), "selectIOCard");
        return panel;
    }

    private JScrollPane buildNameListScrollPane(String title, JList nameList, ListModel listModel) {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEmptyBorder(), title));
        nameList.setModel(listModel);
        // Each list gets its own separator selection model and a new renderer instance.
        nameList.setSelectionModel(new IONamesTab.SeparatorSelectionModel(nameList));
        nameList.setCellRenderer(new G3IONameListCellRenderer());
        scrollPane.setViewportView(nameList);

        return scrollPane;
    }

    private JPanel buildIOListPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 2));

        // Both lists are first filled using IOFilter.All.
        panel.add(buildNameListScrollPane(textResource.inputNames(), inputNamesList, generateInputNamesModel(IOService.IOFilter.All)));
        panel.add(buildNameListScrollPane(textResource.outputNames(), outputNamesList, generateOutputNamesModel(IOService.IOFilter.All)));

        return panel;
    }

    private JPanel buildHeaderPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));

        panel.add(new JLabel(textResource.IOFilter()));

        // Offers every IOFilter value and is stored in the inherited ioFilter field; cells are
        // drawn by the inherited filter renderer.
        ioFilter = new JComboBox<>(IOService.IOFilter.values());
        ioFilter.setPreferredSize(new Dimension(200, 28));
        ioFilter.setRenderer(new IONamesTab.IOFilterCellRenderer());

        panel.add(ioFilter);

        return panel;
    }

}
