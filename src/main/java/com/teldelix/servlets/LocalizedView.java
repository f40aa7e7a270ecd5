package com.teldelix.servlets;

import com.qualavan.view.MenuPanel;
import com.qualavan.view.MetaButton;

import java.awt.Color;

import javax.swing.JFrame;

public class LocalizedView extends MenuPanel {
public LocalizedView(JFrame myFrame) {
	super(myFrame);
} //LocalizedView
public void addItems(MetaButton elements [], String resourcePath, String moduleName, Color panelColor) {
	super.addToolBar(elements, findResourceOwner(resourcePath), moduleName, panelColor);
} //addItems
// walks up the class hierarchy to the first class that can load the resource, or null
public Class findResourceOwner(String resource) {
	Class owner = getClass();
	while (owner.getResource(resource) == null) {
		owner = owner.getSuperclass();
		if (owner == null)
			break;
	}
	return owner;
} //findResourceOwner
}
