/*
 * Action, bound to Ctrl+F6, that shows the property model's customizer component in a modal
 * dialog. It starts disabled; refreshState enables it only while getModel2 returns a non-null
 * customizer, and performAction ends any cell edit before opening the dialog.
 */
package com.qualavan.design.property;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class CustomizerAction extends PropertyAction {
	
	public CustomizerAction(PropertySheet propertySheet) {
		super(propertySheet);
		putValue(Action.NAME, LABundle.getLAString(5));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(6));
		putValue(Action.SMALL_ICON, loadIcon("images/customizer.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_MASK));
		setEnabled(false);
	}
	
	@Override
	public void refreshState() {
		if (getModel2().getCustomizer() != null) 
	  		setEnabled(true);
		else
			setEnabled(false);
	}
	
	@Override
	public void performAction() {
		// stop any cell editing in progress before showing the customizer
		if (getModel2().getCustomizer() != null) {
			stopEditing();
			// The customizer is cast to Component, so it must be one; the dialog is owned by
			// owner.
			JOptionPane.showMessageDialog(owner, (Component)getModel2().getCustomizer(), LABundle.getLAString(7), JOptionPane.PLAIN_MESSAGE, null);
		}
	}
	
}
