package com.qualavan.util.chooser;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JWindow;

/**
 * Cosmetic cover for JWindow.
 */
public class PopupWindow extends JWindow {
	/**
	 * store the origin of this window.
	 */
	int originX, originY;
	boolean firstShow = true;

	public PopupWindow(Frame parent) {
		super(parent);
	}

	public Component asComponent() {
		return this;
	}

	public int getWidth() { return getBounds().width; }

	public int getHeight() { return getBounds().height; }

	/**
	 * Paints without the background clear done by the default update.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Shows the window at its stored origin.
	 */
	public void showPopup(Component anc) {
		// The origin given to setOrigin is applied again on every show, so any move made in
		// between is undone.
		setLocation(originX, originY);
		setVisible( true );

		// on the first show, hide and re-show the window
		if( firstShow ) {
			setVisible(false);
			setVisible(true);
			firstShow = false;
		}
	}

	public void setVisible(boolean flag) {
		super.setVisible(flag);
		// drop the native peer when the window is hidden
		if (!flag)
			removeNotify();
	}

	public Rectangle boundsRect() { return getBounds(); }

	public void setOrigin(int x, int y) {
		setLocation(x, y);
		originX = x;
		originY = y;
	}

	public void addContent(Component p, Object constraints) {
		getContentPane().add(p, constraints);
	}

	public void removeContent(Component p) {
		getContentPane().remove(p);
	}
}
