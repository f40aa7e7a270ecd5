/*
 * Shows status in a bottom bar made of a text label and a 0–100 progress bar laid out in one grid
 * row. Messages go to the label, in red when flagged as errors. As a mouse-motion listener, the
 * panel also writes the class name of the model behind a hovered SelectionOverlay into the same
 * label.
 */
package com.qualavan.report;

import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public class StatusPanel extends JPanel implements MouseMotionListener{

	JLabel componentLabel = new JLabel(" ");
	JProgressBar progressBar = new JProgressBar(0,100);

	public StatusPanel(){
		// The one border instance is shared by both components.
		SoftBevelBorder bd = new SoftBevelBorder(BevelBorder.LOWERED);
		componentLabel.setBorder(bd);
		progressBar.setBorder(bd);
		Font f = componentLabel.getFont().deriveFont(Font.PLAIN);
		componentLabel.setFont(f);

		setLayout(new GridBagLayout());

		Insets space = new Insets(1,1,1,1);

		// The label takes the larger horizontal weight and fills its cell, while the progress bar
		// has no fill, so it keeps its preferred width.
		add(componentLabel,new GridBagConstraints(0,1,1,1,0.5,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,space,0,0));
		add(progressBar,new GridBagConstraints(1,1,1,1,0.2,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,space,0,0));
	}

	public void clear(){
	}

	/**
	 * Shows a message in the label.
	 */
	public void setMessage(String message){
		setMessage(message, false);
	}

	/**
	 * Shows a message in the label, in red when it reports an error.
	 */
	public void setMessage(String message, boolean error){
		// Plain messages restore the look-and-feel label colour, so red does not linger after an
		// error.
		componentLabel.setForeground(error ? Color.red : UIManager.getColor("Label.foreground"));
		componentLabel.setText(message);
	}

	protected void setLabelValue(JLabel lab,int val){
		// Negative values show "?": -1 gives "?", 0 gives "0".
		if( val < 0 )
			lab.setText("?");
		else
			lab.setText(Integer.toString(val));
	}

	public void mouseDragged(MouseEvent e){}

	public void mouseMoved(MouseEvent e){
		Object obj = e.getSource();
		if( obj instanceof SelectionOverlay ){
			// Events from any other source leave the label unchanged.
			PModel pm = ((SelectionOverlay )obj).getTarget().getModel();
			componentLabel.setText(pm.getClass().getName());
		}
	}

	private String getComponentName(Point p){
		String name = " ";
		Component c = findComponentAt(p);
		if( c != null)
			name = c.getClass().getName();
		return name;
	}
}
