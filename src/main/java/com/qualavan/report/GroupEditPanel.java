/*
 * Edits a report Group: the grouping column picked in a column tree, the order mode, an optional
 * sort by formula with an optional top/bottom count, and the new-page and repeat-header flags.
 * setGroup fills the controls from a group, or resets them to defaults for null. getGroup writes
 * the controls back into that same group, and creates a group if none was given. actionPerformed
 * keeps the enabled states in step: the formula field, its button and the limit check follow the
 * sort check, and the limit field needs both checks selected. The formula is picked through the
 * designer's layout helper.
 */
package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.query.QueryTreeModel;
import com.qualavan.report.model.Formula;
import com.qualavan.report.model.Group;
import com.qualavan.report.model.Order;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/***********************************************************
* Panel for the group editor
************************************************************/

public class GroupEditPanel extends JPanel
							implements ActionListener{

    /**
     * The index of the chosen entry is given to Order's constructor and read back through
     * getOrder, so these three labels must stay in this order.
     */
    private String[] orderOptions =
        {LABundle.getLAString(78),LABundle.getLAString(79),LABundle.getLAString(80)};

    protected ReportDesigner editor;

    /**
     * Its columns come from setFields or setQuery.
     */
    protected ColumnTreePanel fieldSelector = new ColumnTreePanel();
    protected JComboBox  orderCombo = new JComboBox(orderOptions);
    protected JCheckBox  sortCheck = new JCheckBox(LABundle.getLAString(81));
    protected JTextField formulaField = new JTextField();
    protected JButton formulaButton = new JButton("...");
    protected JCheckBox  limitCheck = new JCheckBox(LABundle.getLAString(82));
    protected JTextField limitField = new JTextField();
    protected JCheckBox newPageCheck = new JCheckBox(LABundle.getLAString(83));
    protected JCheckBox repeatHeaderCheck = new JCheckBox(LABundle.getLAString(85));

    /**
     * Null until setGroup or getGroup assigns it.
     */
    protected Group group;

    public GroupEditPanel(ReportDesigner editor) {

        this.editor = editor;
        sortCheck.addActionListener(this);
        formulaButton.addActionListener(this);
        limitCheck.addActionListener(this);

        // Clear controls and set default values:
        fieldSelector.clearSelection();
        // Index 1 is the second entry of orderOptions.
        orderCombo.setSelectedIndex(1);  // Ascending default
        newPageCheck.setSelected(false);
        repeatHeaderCheck.setSelected(false);
        sortCheck.setSelected(false);
        formulaField.setText("");
        formulaField.setEnabled(false);
        formulaButton.setEnabled(false);
        // The limit check can only be used once sorting by formula is checked.
        limitCheck.setEnabled(false);
        limitField.setText("");

        // Install layout
        Dimension op1 = formulaField.getPreferredSize();
        // The text field's preferred height serves as the unit for every size below, and op1 is
        // reused for each one.
        int iHeight = (int)op1.getHeight();
        op1.setSize(iHeight, iHeight);

        // Components keep the Dimension they are given, so each gets its own copy; without the
        // copy, the later setSize calls on op1 would also resize the button.
        formulaButton.setPreferredSize(new Dimension(op1));
        formulaButton.setMaximumSize(new Dimension(op1));

        // With a height of 20 the button is 20 by 20, the formula field 100 by 20 and the limit
        // field 40 by 20.
        op1.setSize(iHeight*5, iHeight);
        formulaField.setPreferredSize(new Dimension(op1));
        formulaField.setMaximumSize(new Dimension(op1));

        op1.setSize(iHeight*2, iHeight);
        limitField.setPreferredSize(new Dimension(op1));
        limitField.setMaximumSize(new Dimension(op1));

        Box op2 = new Box(BoxLayout.X_AXIS);
        op2.add(sortCheck);
        op2.add(formulaField);
        op2.add(formulaButton);
        // The glue pushes the check, field and button to the left at their own sizes.
        op2.add(Box.createHorizontalGlue());

        Box op2b = new Box(BoxLayout.X_AXIS);
        op2b.add(limitCheck);
        op2b.add(limitField);
        op2b.add(Box.createHorizontalGlue());

        Box pan = new Box(BoxLayout.Y_AXIS);

        pan.add(fieldSelector);
        pan.add(Box.createVerticalStrut(5));
        pan.add(createRow(orderCombo));
        pan.add(op2);
        pan.add(op2b);
        pan.add(createRow(newPageCheck));
        pan.add(createRow(repeatHeaderCheck));
        pan.add(Box.createGlue());

        JPanel q = new JPanel(new BorderLayout());

        q.add("Center",pan);

        setLayout(new BorderLayout());
        add("Center",pan);

    }// constructor

//---------------------------------------------------------- createRow
    private Box createRow(Component comp) {

        // Puts one component in a horizontal row, with glue to its right so that it stays at the
        // left edge.
        Box pan = new Box(BoxLayout.X_AXIS);
        pan.add(comp);
        pan.add(Box.createHorizontalGlue());
        return pan;
    }// End createRow

//-------------------------------------------------------- actionPerformed
    public void actionPerformed(ActionEvent e){

        Object source = e.getSource();

        if (source == sortCheck) {
            boolean sel = sortCheck.isSelected();
            formulaButton.setEnabled(sel);
            formulaField.setEnabled(sel);
            limitCheck.setEnabled(sel);
            // Unchecking sort disables the limit field but leaves the limit check's selection as
            // it is, so checking sort again brings that choice back.
            limitField.setEnabled(sel & limitCheck.isSelected());

        } else if (source == limitCheck) {
            limitField.setEnabled(limitCheck.isSelected());

        } else if (source == formulaButton) {
            // The chooser opens on the current text; a null result or a formula with an empty name
            // clears the field.
            Formula formula = editor.getLayoutHelper().selectFormula(
                formulaField.getText(),
                this);

            if (formula == null || "".equals(formula.getName())) {
                formulaField.setText("");
            } else {
                formulaField.setText(formula.getName());
            }
        }
    }// End actionPerformed

//------------------------------------------------------ setFields
    public void setFields(Vector fields) {
        fieldSelector.setColumns(fields);
    }// End setFields

    public void setQuery(QueryTreeModel value) {
        fieldSelector.setTreeModel(value);
    }

    //------------------------------------------------------ getGroup
    /** Updates the editor field and returns the edited object
    */
    public Group getGroup() {        

        if (group==null) group = new Group();

        Object obj = fieldSelector.getSelectedObject();
        // Only a Column selection changes the table and column names; otherwise the group keeps
        // its earlier names.
        if (obj!=null && obj instanceof Column) {
            Column cc = (Column)obj;
            group.setTableName(cc.getTableName());
            group.setColumnName(cc.getName());
        }

        group.setStartInNewPage(newPageCheck.isSelected());
        group.setRepeatHeader(repeatHeaderCheck.isSelected());

        // A new Order is built on every call from the combo index and replaces the group's
        // previous order.
        Order order = new Order(orderCombo.getSelectedIndex());
        if (sortCheck.isSelected()) {
            order.setOrderType(Order.FORMULA_ORDER);
            order.setOrderand(formulaField.getText());
            if (limitCheck.isSelected()) {
                String str = limitField.getText();
                int num = -1;
                try {
                    // For example, "10" gives a limit of 10, while "ten" or an empty field gives
                    // -1.
                    num = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    // Ignore; set as -1 (no limit).
                }
                order.setN(num);
            }
        }

        group.setOrder(order);

        return group;

    }// End getGroup

    //------------------------------------------------------ setGroup
    public void setGroup(Group gr) {

        // Kept so that getGroup writes its changes into this same object.
        this.group = gr;

        if (gr != null) {
            // Proceed as though gr is what we want to edit
            // and do all setting accordingly:
            fieldSelector.selectColumn(
                        gr.getTableName(),
                        gr.getColumnName());
            newPageCheck.setSelected(gr.getStartInNewPage());
            repeatHeaderCheck.setSelected(gr.getRepeatHeader());

            Order order = gr.getOrder();
            // The order's mode index selects the matching combo entry, the reverse of getGroup.
            orderCombo.setSelectedIndex(order.getOrder());

            if (order.getOrderType()==Order.FORMULA_ORDER) { // with expression
                sortCheck.setSelected(true);
                formulaField.setText(order.getOrderand().toString());
                formulaField.setEnabled(true);
                formulaButton.setEnabled(true);
                limitCheck.setEnabled(true);
                // An N of -1 means no limit, matching what getGroup stores when the text can't be
                // parsed.
                if (order.getN() != -1) {
                    limitCheck.setSelected(true);
                    limitField.setEnabled(true);
                    limitField.setText(Integer.toString(order.getN()));
                } else {
                    limitCheck.setSelected(false);
                    limitField.setEnabled(false);
                    limitField.setText("");
                }
            } else {
                sortCheck.setSelected(false);
                formulaField.setText("");
                formulaField.setEnabled(false);
                formulaButton.setEnabled(false);
                limitCheck.setEnabled(false);
                limitCheck.setSelected(false);
                limitField.setEnabled(false);
                limitField.setText("");
            }
        } else {      // group is null
            // Resets the controls to the same defaults the constructor uses, and also unchecks the
            // limit check.
            fieldSelector.clearSelection();
            orderCombo.setSelectedIndex(1);  // Ascending default
            newPageCheck.setSelected(false);
            repeatHeaderCheck.setSelected(false);
            sortCheck.setSelected(false);
            formulaField.setText("");
            formulaField.setEnabled(false);
            formulaButton.setEnabled(false);
            limitCheck.setEnabled(false);
            limitCheck.setSelected(false);
            limitField.setEnabled(false);
            limitField.setText("");
        }
    }// End setGroup


}// End GroupEditPanel
