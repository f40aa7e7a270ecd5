/*
 * Implements a swatch popup that picks a Paint from a fixed 40-color grid, an 8-slot recent row or
 * a shared JColorChooser dialog, or selects no paint. setPaint is the hub: every user action goes
 * through it, and it syncs the no-paint check box and which grid cell is highlighted, then
 * firePaintChanged notifies the single ActionListener. The recent row and its separator are
 * spliced into the menu only when a color outside the fixed palette first appears. One static
 * chooser is reused by every instance, so its last color carries over between menus.
 */
package com.qualavan.util.chooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class PaintSwatchMenu extends JPopupMenu {
	
   static final long serialVersionUID = 1L;
   
	/** To have a single JColorChooser shared amongst all instances. */
   public static JColorChooser sharedChooser = null;
	/**
	 * Current selection; null means no paint and checks noPaintItem.
	 */
	protected Paint paint = null;
	protected JCheckBoxMenuItem noPaintItem = new JCheckBoxMenuItem(LABundle.getLAString(1));
   protected JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
	protected  JMenuItem moreColorsItem = new JMenuItem(LABundle.getLAString(2));
	/**
	 * Field initializers run in declaration order, so both grids and the listeners exist before
	 * the constructor wires them.
	 */
	protected PaintSwatchGrid defaultSwatches = new DefaultPaintGrid();
	protected RecentPaintGrid recentSwatches = new RecentPaintGrid();
	protected MouseListener defaultClickListener = new DefaultSwatchListener();
	protected MouseListener recentClickListener = new RecentSwatchListener();
	protected MenuActionHandler actionHandler = new MenuActionHandler();
	protected ActionListener paintListener = null;
	/**
	 * Ensures the recent row and its separator are inserted into the menu at most once.
	 */
	private boolean recentInserted = false;
	
	public PaintSwatchMenu() {
		noPaintItem.addActionListener(actionHandler);
		moreColorsItem.addActionListener(actionHandler);
		
		defaultSwatches.addMouseListener(defaultClickListener);
		recentSwatches.addMouseListener(recentClickListener);
		// Stays hidden until the first color outside the fixed palette is added.
		recentSwatches.setVisible(false);
		
		// Initial children are: 0 no-paint, 1 separator, 2 fixed grid, 3 separator, 4 More Colors.
		// Later inserts at 3 and 4 put a new separator and the recent row between the grid and the
		// old separator.
		add(noPaintItem);
      add(separator);
		add(defaultSwatches);
		addSeparator();
		add(moreColorsItem);
	}
	
	/** Changes menu-level visibility of options such as <code>noPaintItem</code>.
	 */
	public void setOptionsVisible(boolean option) {
		// Hidden items remain children, so the child indexes setPaint inserts at do not shift.
		noPaintItem.setVisible(option);
      separator.setVisible(option);
	}
	
	/** Set current selection.
	 */
	public void setPaint(Paint p) {
		// Does not notify the listener; callers that act for the user call firePaintChanged
		// afterwards.
		paint = p;
		noPaintItem.setSelected(p == null);
		if (paint == null) {
			defaultSwatches.clearSelection();
			recentSwatches.clearSelection();
		}
		// The fixed palette takes precedence. Otherwise an existing recent entry is highlighted,
		// or the color is pushed to slot 0 and selected. For example, the first setPaint(new
		// Color(10,20,30)) inserts and shows the row, adds the color and selects index 0. A
		// non-Color Paint only updates the check box and the field.
		if (p instanceof Color) {
			Color color = (Color)p;
			int index = defaultSwatches.indexOf(color);
			
			if (index != -1) {
				defaultSwatches.setSelectedIndex(index);
				recentSwatches.clearSelection();
			}
			else {
				if (!recentInserted) {
					insert(new JSeparator(SwingConstants.HORIZONTAL), 3);
					insert(recentSwatches, 4);
					recentInserted = true;
					
				}
				index = recentSwatches.indexOf(color);
				if (index != -1) {
					recentSwatches.setSelectedIndex(index);
					defaultSwatches.clearSelection();
				}
				else {
					recentSwatches.setVisible(true);
					recentSwatches.addPaint(color);
					// addPaint moved earlier entries right, so slot 0 is the new color.
					recentSwatches.setSelectedIndex(0);
					defaultSwatches.clearSelection();
				}
			}
		}
	}
	
	/**
	 * Returns the current selection.  
	 * @return The current selection, or null if no paint is selected
	 */
	public Paint getPaint() {
		return paint;
	}

	/**
	 * Only one listener is supported. The event carries the command "paint".
	 */
	protected void firePaintChanged() {
		if (paintListener != null) {
			ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "paint");
			paintListener.actionPerformed(evt);
		}
	}

	/**
	 * Replaces any previously set listener.
	 */
	public void setActionListener(ActionListener listener) {
		paintListener = listener;
	}

	/**
	 * Clears the listener regardless of the argument.
	 */
	public void removeActionListener(ActionListener listener) {
		paintListener = null;
	}
	
	// ================= inner classes ==================

	class MenuActionHandler implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			Color chosenColor = null;
			if (source == noPaintItem) {
				// Clicking toggles the check box itself, but setPaint(null) forces it back to
				// checked and clears both grid highlights.
				setPaint((Paint)null);
				firePaintChanged();
			}
			else if (source == moreColorsItem) {
				Color origColor = null;
				if (paint instanceof Color) {
					origColor = (Color)paint;
				}
				
				// display a (shared) JColorChooser
				if (sharedChooser == null) {
					sharedChooser = new JColorChooser();
				}
				if (origColor != null) {
					sharedChooser.setColor(origColor);
				}
				
				// A modal OK/Cancel dialog parented on the component that invoked the popup.
				int option = JOptionPane.showConfirmDialog(getInvoker(),
																	sharedChooser,
																	LABundle.getLAString(2),
																	JOptionPane.OK_CANCEL_OPTION,
																	JOptionPane.PLAIN_MESSAGE);

				if (option == JOptionPane.OK_OPTION) {
					chosenColor = sharedChooser.getColor();
					
					// An unchanged color is ignored, so no recent entry is added and no event
					// fires.
					if (chosenColor != null && !chosenColor.equals(origColor)) {
						setPaint(chosenColor);
						firePaintChanged();
					}
				}
			}
		}
	}
   
	class DefaultPaintGrid extends PaintSwatchGrid {
      
      static final long serialVersionUID3 = 1L;
      
		DefaultPaintGrid() {
			super();
		}
		
		protected void initSizes() {
			cellSize = new Dimension(12, 12);
			// 8×5 cells of 12 px with 6 px gaps, the same geometry as the recent row's columns.
			gridSize = new Dimension(8, 5);
			gap = new Dimension(6, 6);
		}
		
		protected void initPaints() {
			int[] pal = defaultPalette();
			int len = pal.length/3;
			paints = new Color[len];
			for (int ii=0; ii<len; ii++) {
				paints[ii] = new Color(pal[ii*3], pal[ii*3+1], pal[ii*3+2]);
			}
		}
		
		private int[] defaultPalette() {
			
			return new int[] {
				0, 0, 0,  153, 51, 0,  51, 51, 0,  0, 51, 0,
				0, 51, 102,  0, 0, 128,  51, 51, 153,  51, 51, 51,
				128, 0, 0,  255, 102, 0,  128, 128, 0,  0, 128, 0,
				0, 128, 128,  0, 0, 255,  102, 102, 153,  128, 128, 128,
				255, 0, 0,  255, 153, 0,  153, 204, 0,  51, 153, 102,
				51, 204, 204,  51, 102, 255,  128, 0, 128,  150, 150, 150,
				255, 0, 255,  255, 204, 0,  255, 255, 0,  0, 255, 0,
				0, 255, 255,  0, 204, 255,  153, 51, 102,  192, 192, 192,

				255, 153, 204,  255, 204, 153,  255, 255, 153,  204, 255, 204,
				204, 255, 255,  153, 204, 255,  204, 153, 255,  255, 255, 255
			};
		}
	}

	class RecentPaintGrid extends PaintSwatchGrid {
		
      static final long serialVersionUID2 = 1L;
      
		RecentPaintGrid() {
			super();
		}
		
		protected void initSizes() {
			cellSize = new Dimension(12, 12);
			gridSize = new Dimension(8, 1);
			gap = new Dimension(6, 6);
		}
		
		/**
		 * Slots start null. Null cells are skipped when painting, never matched by indexOf and
		 * give an empty tool tip.
		 */
		protected void initPaints() {
			int total = gridSize.width*gridSize.height;
			paints = new Paint[total];
			for (int ii=0; ii<total; ii++) {
				paints[ii] = null;
			}
		}
		
		public void addPaint(Paint p) {
			// Shifts entries right and drops the oldest. Since setPaint only adds colors that are
			// absent from both grids, the row holds no duplicates.
			System.arraycopy(paints, 0, paints, 1, paints.length-1);
			paints[0] = p;
			repaint();
		}
	}
	
	class PaintSwatchGrid extends JPanel {
		
      static final long serialVersionUID = 1L;
      
      /**
       * Drawn around the selected cell in place of the black edge.
       */
      protected Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
      /**
       * A row-major index into paints; -1 means no highlight.
       */
      protected int selectedIndex = -1;
		protected Paint[] paints;
		protected Dimension cellSize;
		protected Dimension gridSize;
		protected Dimension gap;
		
		public PaintSwatchGrid()
		{
			initSizes();
			initPaints();
			
			setToolTipText("");
			setOpaque(true);
			setRequestFocusEnabled(false);
		}
		
		public boolean isFocusTraversable() {
			return false;
		}
		
		protected void initSizes() {
			// nop. Must be implemented by subclasses.
		}
		
		protected void initPaints() {
			// nop. Must be implemented by subclasses.
		}
		
		public int indexOf(Paint p) {
			for (int i = 0; i < paints.length; i++) {
				// Returns the first match by equals, so a Color matches any entry with equal RGB
				// and alpha.
				if (paints[i] != null && paints[i].equals(p)) {
					return i;
				}
			}
			return -1;
		}

		public void setSelectedIndex(int index) {
			selectedIndex = index;
			repaint();
		}

		public void clearSelection() {
			selectedIndex = -1;
			repaint();
		}
		
		public void paintComponent(Graphics g) {
			
			Insets insets = getInsets();
			int x0 = insets.left+gap.width/2;
			int y0 = insets.top+gap.height/2;
			Graphics2D g2d = (Graphics2D)g;
			g2d.translate(x0, y0);
	
			// paint background
			g2d.setColor(getBackground());
			g2d.fillRect(0, 0, getWidth(), getHeight());
			
			// paint each cell
			int index = 0;
			for (int y=0; y<gridSize.height; ++y) {
				for (int x=0; x<gridSize.width; ++x) {
					if (getCell(x, y) == null) {
						continue;
					}
					g2d.setPaint(getCell(x, y));
					
					int xp = x*(cellSize.width+gap.width);
					int yp = y*(cellSize.height+gap.height);
					g2d.fillRect(xp, yp, cellSize.width, cellSize.height);
					if (index == selectedIndex) {
						// Drawn one pixel outside the cell, 15×15, so it frames the swatch.
						bevelBorder.paintBorder(this, g2d, xp-1, yp-1, cellSize.width+3, cellSize.height+3);
					}
					else {
						g2d.setPaint(Color.black);
						g2d.drawLine(xp+cellSize.width-1, yp, xp+cellSize.width-1, yp+cellSize.height-1);
						g2d.drawLine(xp, yp+cellSize.height-1, xp+cellSize.width-1, yp+cellSize.width-1);
					}
					++index;
				}
			}
			g2d.translate(-x0, -y0);
		}
		
		public Dimension getPreferredSize() {
			Insets insets = getInsets();
			int w = gridSize.width*(cellSize.width+gap.width)-1 + insets.left + insets.right;
			int h = gridSize.height*(cellSize.height+gap.height)-1 + insets.top + insets.bottom;
			return new Dimension(w, h);
		}
		
		public String getToolTipText(MouseEvent me) {
			// Empty for null slots and for Paints that are not Colors.
			String rc = "";
			Paint p = paintAt(me.getX(), me.getY());
			if (p instanceof Color) {
				Color color = (Color)p;
				rc = color.getRed()+", "+color.getGreen()+", "+color.getBlue();
			}
			return rc;
		}
		
		/**
		 * Uses the same 18 px pitch and clamping as painting. It may return null for an empty
		 * recent slot.
		 */
		public Paint paintAt(int ex, int ey) {
			return getCell(
				Math.min(ex/(cellSize.width+gap.width), gridSize.width-1),
				Math.min(ey/(cellSize.height+gap.height), gridSize.height-1));
		}
		
		private Paint getCell(int x, int y) {
			return paints[y*gridSize.width+x];
		}
	}
	
	class DefaultSwatchListener extends MouseAdapter {
		
      static final long serialVersionUID = 1L;

      /**
       * Reacts on press rather than click. Pressing an empty recent slot passes null, which
       * selects no paint.
       */
      public void mousePressed(MouseEvent e) {
			Paint paint = defaultSwatches.paintAt(e.getX(), e.getY());
			setVisible(false);
			setPaint(paint);
			firePaintChanged();
		}
	}
	
	class RecentSwatchListener extends MouseAdapter {
		
      static final long serialVersionUID = 1L;

      public void mousePressed(MouseEvent e) {
			// Recent colors are never in the fixed palette, so setPaint just highlights this slot
			// without reordering the row.
			Paint paint = recentSwatches.paintAt(e.getX(), e.getY());
			setVisible(false);
			setPaint(paint);
			firePaintChanged();
		}
	}
}
