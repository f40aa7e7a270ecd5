package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
* VersionAction.java
*	The Action to display a version window.
*/
public class VersionAction extends BaseConfigAction {

	JComponent parentComponent = null;
	String versionText = null;

/**
* VersionAction constructor
*/
public VersionAction(JComponent parentComponent, int stationId, HelpBroker helpBroker, LicensedAction accessChecker, int userId, int versionNumber, String seriesName) {
	super(parentComponent, stationId, helpBroker, accessChecker, userId);
	this.parentComponent = parentComponent;
	// Divides by 100.0 and drops trailing zeros. For example, 215 with "Pro" gives "Version 2.15
	// Pro", and 210 gives "Version 2.1 Pro". The text is fixed here, once per instance.
	versionText = "Version " + new Double(versionNumber / 100.0).toString() + " " + seriesName;
}

/**
* Override the AbstractAction's actionPerformed method
* to show the version dialog
*/
@Override
public void actionPerformed(ActionEvent evt) {
	// No access check is made, and the same text is shown on every call.
	JOptionPane.showMessageDialog(parentComponent, versionText, "RetailSuite Copyright 2000-2009", JOptionPane.INFORMATION_MESSAGE);
}

} // end VersionAction
