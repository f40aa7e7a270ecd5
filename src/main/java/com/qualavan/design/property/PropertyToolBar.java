/*
 * Non-floating rollover toolbar laid out as separator, title, separator and glue, followed by the
 * move-up, move-down and remove buttons taken from the sheet's actions unless the sheet is
 * compact. The glue pushes everything after it to the right edge.
 */
package com.qualavan.design.property;

import com.qualavan.design.action.ToolbarAction;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolBar;

public class PropertyToolBar extends JToolBar {

    protected PropertySheet propertyTable = null;
    
    private boolean showActions = false;
    
    private JLabel titleLabel = null;
    
    public PropertyToolBar(PropertySheet table) {
        propertyTable = table;
        setFloatable(false);
		putClientProperty("JToolBar.isRollover", Boolean.TRUE);
        
        titleLabel = new JLabel();
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.PLAIN));
        
        addSeparator();
        add(titleLabel);
        addSeparator();
        add(Box.createHorizontalGlue());
        // A compact sheet keeps only the title.
        if(!table.compact) {
            add(createButton(PropertyActionMap.MOVE_UP));
            add(createButton(PropertyActionMap.MOVE_DOWN));
            add(createButton(PropertyActionMap.REMOVE));
        }
    }
    
    public void addAction(AddAction action) {
    	// Index 4 is just after the glue, so each added action lands right after it, to the left
    	// of those added before: adding A then B shows B, A.
    	add(ToolbarAction.createToolbarComponent(action), 4);
    }
    
    public void addAction(Action action) {
    	add(ToolbarAction.createToolbarComponent(action), 4);
    }
    
    public void addAction(Action action, int index) {
    	add(ToolbarAction.createToolbarComponent(action), index);
    }
    
    public void addSeparatorAt(int index) {
    	add(new JToolBar.Separator(), index);
    }
    
    /**
     * Appended at the end, after any other buttons, with a trailing separator.
     */
    public void addCustomizerButton() {
        add(createButton(PropertyActionMap.CUSTOMIZER));
        addSeparator();
    }
    
    public void setTitle(String title) {
        titleLabel.setText(title);
    }
    
    private JComponent createButton(Object actionKey) {
        return ToolbarAction.createToolbarComponent(propertyTable.getActionFor(actionKey));
    }
    
}
