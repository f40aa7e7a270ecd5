package com.teldelix.config;

import com.qualavan.util.SystemInfoFrame;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

/**
* LaunchUtilityAction.java
*	The Action launch utility.
*/
public class LaunchUtilityAction extends BaseConfigAction {

/**
* LaunchUtilityAction constructor
*/
public LaunchUtilityAction(JComponent parentComponent, int stationId, HelpBroker helpBroker, LicensedAction context, int userId) {
	super(parentComponent, stationId, helpBroker, context, userId);
}

/**
* Override the AbstractAction's actionPerformed method to open the utility
*/
@Override
public void actionPerformed(ActionEvent evt) {
	// There is no access check. A new frame is created on every call and no reference is kept, so
	// repeated calls make separate instances.
	new SystemInfoFrame();
}

} // end LaunchUtilityAction
