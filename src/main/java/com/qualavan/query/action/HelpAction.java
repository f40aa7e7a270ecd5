/*
 * Shows a modal about box with a localized message, a localized title and an image icon, from an
 * action whose label and icon are set at construction.
 */
package com.qualavan.query.action;

import com.qualavan.query.QueryPanel2;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

public class HelpAction extends QueryAction {

	public HelpAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(1));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(2));
		Icon icon = loadIcon("images/help.gif");
		putValue(Action.SMALL_ICON, icon);
	}

	@Override
	public void performAction() {
		// The title reuses string 2, the same text set as the tooltip.
		JOptionPane.showMessageDialog(frame,
			LABundle.getLAString(3),
			LABundle.getLAString(2),
			JOptionPane.DEFAULT_OPTION,
			loadIcon("images/about.jpg"));
	}
}
