/*
 * Shows a popup with a large color grid, a one-row strip of recent picks, and buttons above and
 * below them. Pressing a large-grid cell puts that color at the front of the strip, hides the
 * window and logs the choice; pressing a strip cell only hides and logs. Both grids extend
 * ColorGridPanel, whose constructor calls the initSizes and initColors hooks so each subclass sets
 * sizes and colors before any paint or hit test. Focus changes on the window are logged.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.LatteOut;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Simple popup which displays a grid of colors that the user can select from.
 */
public class ColorChooserWindow extends PopupWindow {
	JPanel mainPanel, swatchPanel, buttonPanel;
	JButton titleButton = new JButton(LABundle.getLAString(1));
	JButton topButton, bottomButton;

	ColorGridPanel webPalette = new WebColorPalette();
	RecentColorPalette recentPalette = new RecentColorPalette();

	MouseListener webClickListener = new PaletteClickListener();
	MouseListener recentClickListener;

	public ColorChooserWindow(Frame parent) {
		super(parent);

		// set up the big palette
		webPalette.addMouseListener(webClickListener);
		webPalette.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// set up the recent selections palette
		recentClickListener = new RecentClickListener();
		recentPalette.addMouseListener(recentClickListener);
		recentPalette.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// buttons
		topButton = new JButton( LABundle.getLAString(2) );
		bottomButton = new JButton( LABundle.getLAString(3) );

		// layout
		mainPanel = new JPanel(new BorderLayout());
		swatchPanel = new JPanel(new BorderLayout());
		buttonPanel = new JPanel(new BorderLayout());
		// NORTH and SOUTH keep each grid at its preferred height, with the 6-pixel strut in CENTER
		// as the only space between them.
		swatchPanel.add(webPalette, BorderLayout.NORTH);
		swatchPanel.add(Box.createVerticalStrut(6), 
			BorderLayout.CENTER);
		swatchPanel.add(recentPalette, BorderLayout.SOUTH);
		buttonPanel.add(topButton, BorderLayout.NORTH);
		buttonPanel.add(bottomButton, BorderLayout.SOUTH);
		mainPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
		mainPanel.add(titleButton, BorderLayout.NORTH);
		mainPanel.add(swatchPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add(mainPanel, BorderLayout.CENTER);

		// debug the focus
		addFocusListener( new FocusLogger() );

		// pack sizes the window from the grids' preferred sizes, which ColorGridPanel derives from
		// cell, gap and grid dimensions.
		pack();
	}

	class PaletteClickListener extends MouseAdapter {
		public void mousePressed(MouseEvent event) {
			Color c = webPalette.colorAt(event.getX(), event.getY());
			// The strip is updated before hiding, so the pick is already its first cell when the
			// window is shown again.
			recentPalette.addColor(c);
			setVisible(false);
			LatteOut.println("Selected color: " + c);
		}
	}

	class RecentClickListener extends MouseAdapter {
		public void mousePressed(MouseEvent event) {
			Color c = recentPalette.colorAt(event.getX(), event.getY());
			setVisible(false);
			LatteOut.println("Selected color: " + c);
		}
	}

	/**
	 * Simple color palette based on a grid of colors.
	 */
	class ColorGridPanel extends JPanel {
		/**
		 * colors is row-major: cell (x, y) is at index y * gridSize.width + x, so it needs
		 * gridSize.width * gridSize.height entries.
		 */
		protected Color[] colors;
		protected Dimension cellSize;
		protected Dimension gridSize;
		protected Dimension gap;

		public ColorGridPanel() {
			super();
			// init subclass values!
			initSizes();
			// Must follow initSizes, because RecentColorPalette sizes its array from gridSize.
			initColors();
			// An empty tip text registers the panel with the tooltip manager, so Swing asks
			// getToolTipText(MouseEvent) for each hover position.
			setToolTipText("");
			setOpaque(true);
			setRequestFocusEnabled(false);
		}

		public boolean isFocusTraversable() {
			return false;
		}

		protected void initSizes() {
		}

		public void paintComponent(Graphics g) {
			Insets ins = getInsets();
			// Shifting by the insets plus half a gap places the first cell 3 pixels inside the
			// border for a 6-pixel gap; the shift is undone after the loop.
			int dx = ins.left + gap.width / 2;
			int dy = ins.top + gap.height / 2;
			g.translate(dx, dy);
			g.setColor( getBackground() );
			g.fillRect( 0, 0, getWidth(), getHeight() );
			
			for(int y = 0; y < gridSize.height; y++ ) {
				for(int x = 0; x < gridSize.width; x++ ) {
					g.setColor( cellColor(x,y) );
					// Cells step by cell plus gap: with 12-pixel cells and 6-pixel gaps, column 3
					// starts at 3 * 18 = 54.
					int ul_x = x * (cellSize.width + gap.width);
					int ul_y = y * (cellSize.height + gap.height);
					g.fillRect( ul_x, ul_y, cellSize.width, cellSize.height );
					g.setColor( Color.black );
					g.drawLine( 
						ul_x + cellSize.width - 1,
						ul_y,
						ul_x + cellSize.width - 1,
						ul_y + cellSize.height - 1
					);
					g.drawLine(
						ul_x,
						ul_y + cellSize.height - 1,
						ul_x + cellSize.width - 1,
						ul_y + cellSize.width - 1
					);
				}
			}
			g.translate(-dx, -dy);
		}

		public Dimension getPreferredSize() {
			Insets ins = getInsets();
			int w, h;
			// For the 8-column grids this gives 8 * 18 - 1 = 143 pixels wide before insets;
			// heights are 89 for 5 rows and 17 for 1 row.
			w = gridSize.width * (cellSize.width + gap.width) - 1 + ins.left + ins.right;
			h = gridSize.height * (cellSize.height + gap.height) - 1 + ins.top + ins.bottom;
			return new Dimension(w, h);
		}

		protected void initColors() {
		}

		public String getToolTipText(MouseEvent event) {
			Color c = colorAt(event.getX(), event.getY());
			return c.getRed() + ", " + c.getGreen() + ", " + c.getBlue();
		}

		/** 
		 * Translate screen coordinates to a palette color.
		 */
		public Color colorAt(int x, int y) {
			// Divides by the 18-pixel step and clamps to the last column and row: x = 40 gives
			// column 2, while x = 200 gives 11, clamped to 7.
			return cellColor(
				Math.min(x / (cellSize.width + gap.width), gridSize.width - 1), 
				Math.min(y / (cellSize.height + gap.height), gridSize.height - 1)
			);
		}

		private Color cellColor(int x, int y) {
			return colors[y * gridSize.width + x];
		}
	}

	class WebColorPalette extends ColorGridPanel {
		protected void initSizes() {
			cellSize = new Dimension(12, 12);
			gridSize = new Dimension(8, 5);
			gap = new Dimension(6, 6);
		}

		protected void initColors() {
			int[] colorTable = colorTable();
			// Each color takes three consecutive ints as red, green and blue; integer division
			// drops any leftover one or two ints.
			colors = new Color[ colorTable.length / 3 ];
			for(int i=0; i < colors.length; i++) {
				colors[i] = new Color(
					colorTable[3*i], colorTable[3*i + 1], colorTable[3*i + 2]
					);
			}
		}

		private int[] colorTable() {
			// a table of RGB triples, one per grid cell
			return new int[] {	
			0, 0, 0, 153, 51, 0, 51, 51, 0, 0, 51, 0, 0, 51, 102, 0, 0, 128, 51, 51, 153, 51, 51, 51,
			128, 0, 0, 255, 102, 0, 128, 128, 0, 0, 128, 0, 0, 128, 128, 0, 0, 255, 102, 102,
			153, 128, 128, 128, 255, 0, 0, 255, 153, 0, 153, 204, 0, 51, 153, 102, 51, 204, 204, 51,
			102, 255, 128, 0, 128, 150, 150, 150, 255, 0, 255, 255, 204, 0, 255, 255, 0, 0, 255, 0,
			0, 255, 255, 0, 204, 255, 153, 51, 102, 192, 192, 192, 255, 153, 204, 255, 204, 153, 255, 255,
			153, 204, 255, 204, 204, 255, 255, 153, 204, 255, 204, 153, 255, 255, 255, 255 };
		}
	}

	class RecentColorPalette extends ColorGridPanel {
		RecentColorPalette() {
			super();
		}

		protected void initSizes() {
			cellSize = new Dimension(12, 12);
			gridSize = new Dimension(8, 1);
			gap = new Dimension(6, 6);
		}

		protected void initColors() {
			Color startColor = Color.white;
			int count = gridSize.width * gridSize.height;
			colors = new Color[count];
			for(int i=0; i<count; i++) colors[i] = startColor;
		}

		/**
		 * System.arraycopy copies overlapping ranges as if through a temporary array, so each
		 * color moves one cell right and the last is lost: adding red to [a, b, ..., h] gives
		 * [red, a, ..., g].
		 */
		public void addColor( Color c ) {
			// shift down, drop oldest
			System.arraycopy(colors, 0, colors, 1, colors.length - 1);
			// add new color at head of list
			colors[0] = c;
			// update
			repaint();
		}
	}

	/**
	 * Debugging code
	 */
	public class FocusLogger implements FocusListener {
		/**
		 * The source is the popup window, since this listener is added to the window rather than
		 * the grids.
		 */
		public void focusGained(FocusEvent event) {
			LatteOut.println("focusGained: " + event.getSource());
		}

		public void focusLost(FocusEvent event) {
			LatteOut.println("focusLost: " + event.getSource());
		}
	}
}
