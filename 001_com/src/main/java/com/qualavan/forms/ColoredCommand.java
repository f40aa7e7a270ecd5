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
}
