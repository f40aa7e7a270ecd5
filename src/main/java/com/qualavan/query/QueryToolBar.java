/*
 * Builds a fixed, non-floatable query toolbar. It holds file and execute buttons whose actions
 * come from the QueryPanel2, a label, a right-aligned row limit field starting at 300, another
 * label, and a free-text SQL field with an executeSQL button after it, then maximize and about.
 * The getters give callers both fields.
 */
package com.qualavan.query;

import com.qualavan.design.action.ToolbarAction;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class QueryToolBar extends JToolBar {

    private QueryPanel2 actions;
    private JLabel queryLabel = new JLabel(LABundle.getLAString(1));
    private JTextField rowLimitField = new JTextField("300", 5);
    private JLabel rowLimitLabel = new JLabel(LABundle.getLAString(2));
    private JTextField sqlField = new JTextField();

    public QueryToolBar(QueryPanel2 actions) {
        super.setFloatable(false);

        this.actions = actions;
        rowLimitField.setHorizontalAlignment(SwingConstants.RIGHT);
        // JToolBar's box layout stretches items toward their maximum size, so these caps keep both
        // fields one line high.
        rowLimitField.setMaximumSize(new Dimension(100, 20));
        sqlField.setMaximumSize(new Dimension(1000, 20));

        add(createToolBarItem("fileNew"));
        add(createToolBarItem("fileOpen"));
        add(createToolBarItem("fileSave"));
        add(createToolBarItem("fileSaveAs"));

        addSeparator();
        add(createToolBarItem("executeQuery"));
        addSeparator();

        add(queryLabel);
        addSeparator();
        add(rowLimitField);
        addSeparator();
        add(rowLimitLabel);
        addSeparator();
        add(sqlField);
        addSeparator();
        add(createToolBarItem("executeSQL"));

        addSeparator();
        add(createToolBarItem("maximize"));
        add(createToolBarItem("about"));
    }

    /**
     * Each id must name an action the panel can find.
     */
    private JComponent createToolBarItem(Object id) {
        return ToolbarAction.createToolbarComponent(actions.findAction(id));
    }

    public JTextField getSqlField() {
        return sqlField;
    }

    public JTextField getRowLimitField() {
        return rowLimitField;
    }
}
