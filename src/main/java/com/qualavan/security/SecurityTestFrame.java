/*
 * Test frame with an amount field and an audit-note field; its action handler parses the amount as
 * an access level and prints catalog.checkAccess for that level and note.
 */
package com.qualavan.security;

import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

public class SecurityTestFrame extends latteJFrame implements ActionListener {
	//GUI components
	JButton openButton;
	JButton closeButton;
	JTextField amountField = new JTextField("0",15);
	JTextField auditField = new JTextField("Audit",15);
	
	LicensedAction catalog;
	
	public SecurityTestFrame() {
	    super("Test S.M.");
	}

	public void actionPerformed(ActionEvent e) {
	    // Non-numeric text in the amount field makes parseInt throw NumberFormatException before
	    // the check is made.
	    int level = Integer.parseInt(amountField.getText());
	    String notes = auditField.getText();
	    LatteOut.println(catalog.checkAccess(level, notes));
	}
}
