/*
 * A Swing panel holding one boolean active flag, false until setActive changes it.
 */
package com.qualavan.util.chooser;

import javax.swing.JPanel;

/**
 * JPanel carrying an active flag.
 */
public class ActivePanel extends JPanel {
	protected boolean active = false;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean flag) {
		active = flag;
	}
}
