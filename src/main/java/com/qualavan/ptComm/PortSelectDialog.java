/*
 * Shows a window where the user picks a terminal type (Symbol 360 or 3100) and a serial port (COM1
 * or COM2), with the 3100 and COM2 chosen in advance. The object is also a thread, started at the
 * end of the constructor, that idles in half-second steps until the shared finished flag is set.
 * The cancel button and the window-closing listener set that flag. The two query methods read the
 * radio buttons whenever they are called.
 */
package com.qualavan.ptComm;

import com.qualavan.view.latteJFrame;

import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PortSelectDialog extends Thread {
    JRadioButton com1Button;
    JRadioButton com2Button;
    JRadioButton symbol360Button;
    JRadioButton symbol3100Button;
    latteJFrame frame;
    /**
     * Volatile because the listeners write it on the Swing event thread while run() reads it on
     * this thread; without it the loop might never see the change.
     */
    volatile boolean finished = false;

    public PortSelectDialog() {
	com1Button = new JRadioButton("COM1");
	com2Button = new JRadioButton("COM2");
	com2Button.setSelected(true);
	// The ButtonGroup makes the two port buttons exclusive, so exactly one stays selected and the
	// query methods below can report a choice with one boolean.
	ButtonGroup portGroup = new ButtonGroup();
	portGroup.add(com1Button);
	portGroup.add(com2Button);
	symbol360Button = new JRadioButton("Symbol 360 PDT");
	symbol3100Button = new JRadioButton("Symbol 3100 PDT");
	symbol3100Button.setSelected(true);
	ButtonGroup termGroup = new ButtonGroup();
	termGroup.add(symbol360Button);
	termGroup.add(symbol3100Button);

	JButton cancel = new JButton(LABundle.getLAString(5));
	cancel.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		frame.dispose();
		finished = true;
	    }
	});

	JPanel typePanel = new JPanel();
	typePanel.setLayout(new GridLayout(2, 1));
	typePanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(6)));
	typePanel.add(symbol360Button);
	typePanel.add(symbol3100Button);

	JPanel portPanel = new JPanel();
	portPanel.setLayout(new GridLayout(2, 1));
	portPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(7)));
	portPanel.add(com1Button);
	portPanel.add(com2Button);

	JPanel choicePanel = new JPanel();
	choicePanel.setLayout(new GridLayout(1, 2));
	choicePanel.add(typePanel);
	choicePanel.add(portPanel);

	frame = new latteJFrame(LABundle.getLAString(8));
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		finished = true;
	    }
	});
	frame.getContentPane().add("Center", choicePanel);
	frame.getContentPane().add("South", cancel);
	frame.setLocation(new java.awt.Point(285, 180));
	frame.pack();
	frame.setVisible(true);
	// Started last, once the window is built and visible, so the thread only waits on a dialog
	// that already exists.
	start();
    }

    public void run() {
	while (!finished) {
	    try {
		// Interruption is swallowed, so only the finished flag can end this loop.
		sleep(500);
	    } catch (InterruptedException e) {}
	}
    }

    /**
     * Because the two type buttons share a group, false here means the Symbol 360 is selected.
     */
    public boolean isSymbol3100Selected() {
	return symbol3100Button.isSelected();
    }

    public boolean isCom2Selected() {
	return com2Button.isSelected();
    }

}
