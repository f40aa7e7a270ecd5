package com.qualavan.design.property;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Adds the item that newItem builds. The default newItem returns null, so subclasses must override
 * it for the action to add anything.
 */
public class AddAction extends PropertyAction {
	public AddAction(PropertySheet owner) {
		super(owner);
		putValue(Action.NAME, LABundle.getLAString(4));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(4));
		putValue(Action.SMALL_ICON, loadIcon("images/propertyadd.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
	}

	@Override
	public void performAction() {
		// Create a default item
		Object object = newItem(owner);
		// Null from newItem means there is nothing to add.
		if (object != null)
			applyValue(object);
	}

	/** Adds the object to the owner, ignoring null. */
	@Override
	public void applyValue(Object object) {
		if (object != null)
			owner.appendObject(object);
	}

	/** May return null, used by objects that need to throw up special dialogs. */
	public Object newItem(PropertySheet owner) {
		return null;
	}
}
