/*
 * Resizes the window that holds the query panel to the full screen width and most of its height,
 * leaving a strip at the bottom for a taskbar.
 */
package com.qualavan.query.action;

import com.qualavan.query.QueryPanel2;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class MaximizeAction extends QueryAction {

	public MaximizeAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(25));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(25));
		Icon icon = loadIcon("images/maximize.gif");
		putValue(Action.SMALL_ICON, icon);
	}

	@Override
	public void performAction() {
		Window w = SwingUtilities.getWindowAncestor(frame);
		// getWindowAncestor returns null while the panel is not inside a window, and then nothing
		// happens.
		if( w != null ) {
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// The strip is 3.5% of the screen height, truncated: on a 1080-pixel screen 37.8
			// becomes 37, so the window is 1043 pixels tall.
			int taskBarHeight = (int) (d.height * 0.035);

			// maximiza la ventana.
			w.setBounds(0, 0, d.width, d.height - taskBarHeight);
			w.validate();
		}
	}
}
