package com.qualavan.forms;

import java.awt.Color;

public class ColoredCommand extends ExportForm {
	
	/**
	 * Create new ColoredCommand
	 * @param shortHelp String label for Command
	 * @param starterColor Color background color for the label
	 */
	public ColoredCommand(String shortHelp, Color starterColor) {
		// Passes width 0 and true for both flags, in the order ReportForm's constructor names
		// them.
		super(shortHelp, starterColor, 0, true, true);
	}

	/**
	 * When set, opening the form first shows the query screen of its panel, so the user can give
	 * the conditions of the records to load. Cancelling it loads them unfiltered.
	 */
	protected boolean queryScreen = false;

	public void setQueryScreen(boolean queryScreen) {
		this.queryScreen = queryScreen;
	}

	public boolean isQueryScreen() {
		return queryScreen;
	}

	@Override
	public boolean canOpen() {
		if (queryScreen && panel != null)
			panel.queryRecords();
		return super.canOpen();
	}
}
