package com.qualavan.security;

import com.qualavan.view.latteJFrame;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

// ===========================================================================
// ===========================================================================
/** A simple progress frame to display progress. */
public class ProgressFrame extends latteJFrame
{
	JLabel statusLabel = new JLabel(LABundle.getLAString(29));
	JProgressBar progressBar = new JProgressBar();
	
// ===========================================================================

	public ProgressFrame() 
	{
		super(LABundle.getLAString(28));

		// Shows the share done as a percentage on the bar.
		progressBar.setStringPainted(true);

		getContentPane().add("North", statusLabel);
		getContentPane().add("Center", progressBar);
		setSize(new Dimension(250,70));
		// The frame appears as soon as it is built, before any maximum is set.
		setVisible(true);
	}

// ===========================================================================

	/** Set the progress bar's maximum value to the indicated number.*/
	public void startProgress(int maxVal)
	{
		statusLabel.setText(LABundle.getLAString(29));
		// The minimum stays at the JProgressBar default of 0.
		progressBar.setMaximum(maxVal);
	}

// ===========================================================================

	/** Update the progress bar with the indicated value. */
	public void setProgress(int currentVal)
	{
		// Values outside 0 to the maximum are clamped by the bar's model.
		progressBar.setValue(currentVal);
	}

// ===========================================================================
} // end of class ProgressFrame
