/*
 * Record form toolbar that starts with nine actions disabled. updateButtons later turns on only
 * the four navigation actions, depending on where the data set's cursor is.
 */
package com.qualavan.forms;

import javax.swing.JFrame;

/**
 * RecordForm that starts with navigation and editing actions disabled
 * and enables navigation from the data set cursor
 */
public class NavigationToolbar extends RecordForm {
	public NavigationToolbar(ColoredCommand formNode, JFrame f) {
		super(formNode, f);
		this.firstAction.setEnabled(false);
		this.nextAction.setEnabled(false);
		this.previousAction.setEnabled(false);
		this.lastAction.setEnabled(false);
		this.enterQueryAction.setEnabled(false);
		this.commitAction.setEnabled(false);
		this.copyAction.setEnabled(false);
		this.deleteAction.setEnabled(false);
		this.deleteByQueryAction.setEnabled(false);

		updateButtons();
	}

	@Override
	public void updateButtons() {
		controller.getPermissions();
		if ((controller.dataSet == null) || !controller.dataSet.canAccessDatabase()) {
			firstAction.setEnabled(false);
			nextAction.setEnabled(false);
			previousAction.setEnabled(false);
			lastAction.setEnabled(false);
		} else if (controller.dataSet.getCursorPos() <= 0) {
			firstAction.setEnabled(true);
			previousAction.setEnabled(false);
			nextAction.setEnabled(false);
			lastAction.setEnabled(false);
		} else {
			firstAction.setEnabled(!controller.dataSet.isEmpty());
			previousAction.setEnabled(!controller.dataSet.isFirstRow() && !controller.dataSet.isEmpty());
			nextAction.setEnabled(!controller.dataSet.isLastRow() && !controller.dataSet.isEmpty());
			lastAction.setEnabled(!controller.dataSet.isLastRow() && !controller.dataSet.isEmpty());
		}
	}
}
