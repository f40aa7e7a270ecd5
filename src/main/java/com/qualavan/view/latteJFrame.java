package com.qualavan.view;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * The application's plain top-level window: a JFrame that carries the program icon
 * (images/latte.gif beside this class, the same picture MenuPanel puts on the main frame).
 */
public class latteJFrame extends JFrame {

	public latteJFrame() {
		this("");
	}

	public latteJFrame(String title) {
		super(title);
		URL icon = latteJFrame.class.getResource("images/latte.gif");
		if(icon != null)
			setIconImage(new ImageIcon(icon).getImage());
	}
}
