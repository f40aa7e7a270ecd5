/*
 * Holds the fixed description of one toolbar button for ButtonToolBar: label, background,
 * classpath icon path, action, help ID, tooltip, description and whether a wider gap follows it.
 */
package com.qualavan.view;

import java.awt.Color;

import javax.swing.AbstractAction;

public class MetaButton {

	private boolean separatorAfter;
	private String name;
	private Color background;
	private String iconPath;
	private AbstractAction action;
	private String helpId;
	private String toolTip;
	private String description;

    /**
     * The argument order is help ID, tool tip, description, which differs from MenuItem2. A null
     * name or icon path gives a button without that part.
     */
    public MetaButton(String name, Color background, String iconPath, AbstractAction action, String helpId, String toolTip, String description, boolean separatorAfter) {
    
    	this.name = name;
    	this.background = background;
    	this.iconPath = iconPath;
    	this.action = action;
    	this.helpId = helpId;
    	this.toolTip = toolTip;
    	this.description = description;
    	this.separatorAfter = separatorAfter;
    
    }
    
    public boolean isSeparatorAfter() { return separatorAfter; }
    public String getName() { return name; }
    public Color getBackground() { return background; }
    public String getIconPath() { return iconPath; }
    public AbstractAction getAction() { return action; }
    public String getHelpId() { return helpId; }
    public String getToolTip() { return toolTip; }
    public String getDescription() { return description; }
    
    public String toString() { return new String("METABUTTON: "+name+" "+toolTip); }
	
}
