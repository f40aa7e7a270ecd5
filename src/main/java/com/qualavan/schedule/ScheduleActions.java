/*
 * Keeps menu items in a static array set by the constructor, lists their names and fires an item's
 * action by index. The labels are read from LABundle once, when the class is initialized.
 */
package com.qualavan.schedule;

import com.qualavan.view.MenuItem2;

import java.awt.event.ActionEvent;

public class ScheduleActions {

	private static MenuItem2[] actions;
	private static String[] labels = {LABundle.getLAString(6), 
									  LABundle.getLAString(7), 
									  LABundle.getLAString(8), 
									  LABundle.getLAString(9), 
									  LABundle.getLAString(10) };

	public ScheduleActions(MenuItem2[] actions) {
		
		// Every new instance replaces the array shared by all static callers.
		ScheduleActions.actions = actions;
	}
	
	public static String[] getActionNames() {
		
		// Calling this before any instance exists throws a NullPointerException.
		int c = actions.length;

		String[] result = new String[c];

		for (int i = 0; i<c; i++) {
			
			result[i] = actions[i].getName();
		}

		return result;
	}

	public static String[] getLabels() {
		
		return labels;
	}
	
	public void performAction(int i) {
		
		actions[i].getAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, ""));
	}
}
