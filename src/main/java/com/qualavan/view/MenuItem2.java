/*
 * Holds the description of one menu header or menu entry for MenuPanel: name, background, icon
 * file path, action, description, tooltip, help ID and whether a separator follows.
 */
package com.qualavan.view;

import java.awt.Color;

import javax.swing.AbstractAction;

public class MenuItem2 {

	private boolean separatorAfter;
	private String name;
	private Color background;
	private String iconPath;
	private AbstractAction action;
	private String description;
	private String toolTip;
	private String helpId;

    /**
     * The arguments run description, tool tip, help ID, which differs from MetaButton's order. Any
     * of them may be null, and MenuPanel skips null values.
     */
    public MenuItem2(String name, Color background, String iconPath, AbstractAction action, String description, String toolTip, String helpId, boolean separatorAfter) {
    
    	this.name = name;
    	this.background = background;
    	this.iconPath = iconPath;
    	this.action = action;
    	this.description = description;
    	this.toolTip = toolTip;
    	this.helpId = helpId;
    	this.separatorAfter = separatorAfter;
    
    }
    
    public boolean isSeparatorAfter() { return separatorAfter; }
    public String getName() { return name; }
    /**
     * The name and the tool tip are the only fields that can change after construction.
     */
    public void setName(String name) { this.name=name; } 
    public Color getBackground() { return background; }
    public String getIconPath() { return iconPath; }
    public AbstractAction getAction() { return action; }
    public String getDescription() { return description; }
    public String getToolTip() { return toolTip; }
    public void setToolTip(String toolTip) { this.toolTip=toolTip; }
    public String getHelpId() { return helpId; }
    
    public String toString() { return new String("METABUTTON: "+name+" "+toolTip); }
	
}
