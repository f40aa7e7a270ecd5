package com.teldelix.config;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
* StoreConfigureAction.java
*	The Action to set the Store information.
*/
public class StoreConfigureAction extends BaseConfigAction {

/**
* StoreConfigureAction constructor
*/
public StoreConfigureAction(JComponent parentComponent, int stationId, HelpBroker helpBroker, LicensedAction context, int userId) {
	super(parentComponent, stationId, helpBroker, context, userId);
}

/**
* Override the AbstractAction's actionPerformed method to show the store configuration wizard
*/
@Override
public void actionPerformed(ActionEvent evt) {
	// Access is checked on every invocation, using the inherited appContext and userRole.
	if(appContext.checkAccess(this.userRole, "StoreConfigure").getCanUse()) {
		try {
			Configuration config = new StoreConfig(); 
			// Loaded before the wizard is built, so the wizard gets the loaded values.
			config.load();
			// Any exception from loading or from the wizard is logged and reported to the user.
			WizardDialog wizard = new WizardDialog(null, LABundle.getLAString(1496), config);
			wizard.showDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, ex.toString(), LABundle.getLAString(1496), JOptionPane.ERROR_MESSAGE);
		}
	}
}

} // end StoreConfigureAction
