/*
 * Turns a panel into an action source: subclasses fire ActionEvents to listeners kept in the
 * panel's listener list, and enabling or disabling the panel is applied to each direct child.
 */
package com.qualavan.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class ActionPanel extends JPanel {
	static final long SERIAL_VERSION = 1L;



  public void setEnabled (boolean flag) {
    int size = this.getComponentCount ();

    for (int i = 0; i < size; i++) {
      this.getComponent (i).setEnabled (flag);
    }
  }

	protected void fireDefaultAction () {
		this.fireActionPerformed ("command");
	}
	
	protected void fireActionPerformed (String command) {
		Object[] listeners = this.listenerList.getListenerList ();
		ActionEvent e = null;
		// The list stores class/listener pairs, so it steps back by two from the end. The most
		// recently added listener is called first, and all listeners share one lazily built event.
		for (int i = listeners.length - 2; i >= 0; i-=2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent (this, ActionEvent.ACTION_PERFORMED, command);
				}
				((ActionListener)listeners[i + 1]).actionPerformed (e);
			}
		}
	}
	
	public void addActionListener (ActionListener listener) {
		this.listenerList.add (ActionListener.class, listener);
	}
	
	public void removeActionListener (ActionListener listener) {
		this.listenerList.remove (ActionListener.class, listener);
	}
}
