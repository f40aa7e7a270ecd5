/*
 * A label draws a ruler by showing a ready-made image picked by orientation and unit. It also
 * tracks the height and visibility of a component it listens to. updateIcon rebuilds the image
 * path whenever the orientation or unit changes. Every ComponentListener callback resizes the
 * label to the target's height and copies the target's visibility.
 */
package com.qualavan.design;

import com.qualavan.util.SwingUtil;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * This class is used to render the design rulers.
 */
public class RulerLabel extends JLabel implements ComponentListener,SwingConstants {

	/**
	 * Unit codes, also used by GridSettingsPanel to store its unit choice.
	 */
	public static final int UNIT_INCH       = 0;
	public static final int UNIT_CM         = 1;
	public static final int UNIT_PX         = 2;

	/**
	 * Takes SwingConstants values, which are available here without a prefix because the class
	 * implements that interface.
	 */
	protected int orientation               = HORIZONTAL;
	protected int unit                      = UNIT_INCH;

	public RulerLabel() {
		this(HORIZONTAL,UNIT_INCH);
	}

	public RulerLabel(int iOrientation) {
		this(iOrientation,UNIT_INCH);
	}

	public RulerLabel(int iOrientation,int iUnit) {

		setHorizontalAlignment(LEFT);
		setVerticalAlignment(TOP);
		setOpaque(true);
		setBackground(Color.white);
		this.orientation = iOrientation;
		this.unit        = iUnit;

		updateIcon();
		
	}

	/**
	 * Builds the path as images/, then h or v, then ruler, then the unit suffix, then .gif. A
	 * vertical centimetre ruler gives images/vrulercm.gif. Any orientation other than HORIZONTAL
	 * counts as vertical, and an unknown unit adds no suffix (images/hruler.gif).
	 */
	private void updateIcon() {

		StringBuffer iconName=new StringBuffer();
		
		iconName.append( "images/" );

		if (orientation==HORIZONTAL)
			iconName.append( "h" );
		else
			iconName.append( "v" );

		iconName.append( "ruler" );

		switch (unit) {
			case UNIT_CM:
				iconName.append( "cm" );
				break;
			case UNIT_INCH:
				iconName.append( "in" );
				break;
			case UNIT_PX:
				iconName.append( "px" );
		}

		iconName.append( ".gif" );

		setIcon( SwingUtil.loadIconFrom( iconName.toString(), getClass() ) );
	}

	public void setOrientation(int iOrientation) {
		this.orientation = iOrientation;
		updateIcon();
	}

	public int getOrientation() {
		return orientation;
	}

	public void setUnit(int iUnit) {
		this.unit = iUnit;
		updateIcon();
	}
	
	public int getUnit() {
		return unit;
	}

	/**
	 * Returns "??" for any code other than the three units.
	 */
	public String getUnitName() {

		switch (unit) {
			case UNIT_CM:
				return "cm";
			case UNIT_INCH:
				return "in";
			case UNIT_PX:
				return "px";
			default:
				return "??";
		}
	}

		// ---- COMPONENT LISTENER ---
	private void syncWithComponent(ComponentEvent e) {

		// The event source must be an AttachedPanel, or the cast throws. The label keeps its own
		// width, takes the height of that panel's target, and mirrors the target's visibility.
		JComponent comp=((AttachedPanel)e.getSource()).getTarget();
		int size=comp.getHeight();

		setSize( getWidth(),size);
		setVisible( comp.isVisible() );
		invalidate();
	}

	/**
	 * All four callbacks run the same sync, so any move, resize, show or hide re-applies the
	 * target's size and visibility.
	 */
	public void componentMoved(ComponentEvent e) {
		syncWithComponent(e);
	}

	public void componentResized(ComponentEvent e) {
		syncWithComponent(e);
	}

	public void componentShown(ComponentEvent e) {
		syncWithComponent(e);
	}

	public void componentHidden(ComponentEvent e) {
		syncWithComponent(e);
	}
}
