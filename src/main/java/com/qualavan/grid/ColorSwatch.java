/*
 * Fills its whole bounds with one fixed color, so it shows as a solid swatch of whatever size the
 * layout gives it.
 */
package com.qualavan.grid;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class ColorSwatch extends JComponent {
	
	public void paintComponent(Graphics g) {
		g.setColor( new Color( 230, 163, 4 ) );
		g.fillRect( 0, 0, this.getWidth(), this.getHeight() );
	}
}
