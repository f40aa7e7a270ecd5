/*
 * A frame that disposes itself when its window is closed and stays hidden, whatever is requested,
 * while the global Mode is off.
 */
package com.qualavan.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MainFrame extends JFrame {

	public MainFrame() {
		super("Test");
		addWindowListener(new CloseListener());
	}
	
	public void setVisible(boolean visible) {
		if(!Mode.isOn()) {
			super.setVisible(false);
		}
		else {
			super.setVisible(visible);
		}
	}

	class CloseListener extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			MainFrame.this.dispose();
		}
	}
    
}
