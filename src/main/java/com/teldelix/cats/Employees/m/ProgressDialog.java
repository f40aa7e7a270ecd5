/*
 * Shows a small window with a label and a progress bar. setTotal sets the bar's maximum and
 * switches the label to the loading text, and setProgress moves the bar against that maximum.
 */
package com.teldelix.cats.Employees.m;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressDialog extends JFrame {
    JLabel label = new JLabel(LABundle.getLAString(36));//calculating ....
    JProgressBar progressBar = new JProgressBar();
    
    public ProgressDialog() {
	super(LABundle.getLAString(35));// Security Manager
	progressBar.setStringPainted(true);
	getContentPane().add("North", label);
	getContentPane().add( "Center", progressBar);
	setSize(new Dimension(250, 90));
	
	// The window is shown at once, before any total is set.
	setVisible(true);
    }
    
    public void setTotal(int total) {
	label.setText(LABundle.getLAString(37));//Loading ...
	progressBar.setMaximum(total);
    }
    
    public void setProgress(int value) {
	progressBar.setValue(value);
    }
}
