/*
 * Implements a color popup with five entries: a no-paint item, a grid of 40 fixed colors, a row of
 * 8 recent colors, a More Colors item that opens a JColorChooser, and a Cancel item. The menu item
 * handler and the two inner swatch click handlers all write the shared paint field, hide the popup
 * and then call fireStateChanged. Only picks from the fixed grid or the chooser dialog feed the
 * recent row. Each grid lays out its cells and maps mouse positions back to cells with the same
 * cell-plus-gap pitch.
 */
package com.qualavan.util.chooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A popup menu for choosing color Paint. Colors may be selected one of 3
 * ways:<ul> <li>Clicking a color in the default color grid</li>
 * <li>Clicking a color in the recent color grid</li>
 * <li>Selecting the More Colors menu item to open a JColorChooser.</li></ul>
 */

public class PaintPopupMenu extends JPopupMenu implements ActionListener {

   /**
    * Current selection; null means no paint. Handlers write it directly before notifying
    * listeners.
    */
   protected Paint paint;
   protected JPanel headerPanel;
   protected JPanel footerPanel;
   protected JPanel gapPanel;
   protected  JMenuItem noPaintItem;
   protected  JMenuItem moreColorsItem;
   protected JMenuItem cancelItem;
   protected ColorSwatchGrid defaultSwatches;
   protected RecentColorGrid recentSwatches;
   protected MouseListener defaultClickListener;
   protected MouseListener recentClickListener;
   /**
    * Stores alternating (listener class, listener) entries; fireStateChanged depends on that
    * pairing.
    */
   protected EventListenerList listenerList = new EventListenerList();
   
   public PaintPopupMenu() {
      
      noPaintItem = new JMenuItem(LABundle.getLAString(1));
      noPaintItem.addActionListener(this);
      
      // Both grids call their initSizes and initColors overrides inside the base constructor, so
      // they are ready to size and paint once built.
      defaultSwatches = new DefaultColorGrid();
      recentSwatches = new RecentColorGrid();
      
      defaultClickListener = new DefaultSwatchClickHandler(); 
      defaultSwatches.addMouseListener(defaultClickListener);
      
      recentClickListener = new RecentSwatchClickHandler();
      recentSwatches.addMouseListener(recentClickListener);
      
      moreColorsItem = new JMenuItem(LABundle.getLAString(2));
      moreColorsItem.addActionListener(this);
      
      cancelItem = new JMenuItem(LABundle.getLAString(3));
      cancelItem.addActionListener(this);
      
      // Menu order, top to bottom: no-paint, fixed grid, recent row, More Colors, Cancel.
      add(noPaintItem);
      addSeparator();
      add(defaultSwatches);
      addSeparator();
      add(recentSwatches);
      addSeparator();
      add(moreColorsItem);
      add(cancelItem);
   }
   
   /**
    * Only stores the value: it neither hides the popup nor notifies listeners.
    */
   public void setPaint(Paint paint) {
      this.paint = paint;
   }

   public Paint getPaint() {
      return paint;
   }

   // for ActionListener
   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      if (source == noPaintItem) {
         setVisible(false);
         paint = null;
         fireStateChanged();
      }
      else if (source == moreColorsItem) {
         setVisible(false);
         Color initialColor = null;
         // Only a Color can preselect the dialog; any other Paint opens it with a null initial
         // color.
         if (paint instanceof Color) {
            initialColor = (Color)paint;
         }
         Color selectedColor = JColorChooser.showDialog(null, LABundle.getLAString(4), initialColor);
         // A cancelled dialog returns null, and re-choosing the current color is ignored. For
         // example, if paint is red and red is confirmed, nothing is recorded and no event fires.
         if (selectedColor != null && !selectedColor.equals(initialColor)) {
            paint = selectedColor;
            recentSwatches.addColor(selectedColor);
            fireStateChanged();
         }
      }
      else if (source == cancelItem) {
         // Cancel only hides the popup and keeps the current paint.
         setVisible(false);
      }
   }
      
   /**
    * Notify interested listeners that the color selected in this
    * PaintPopupMenu has changed.
    */
   protected void fireStateChanged() {
      // Even indexes hold ChangeListener.class and odd indexes the listener. With two listeners
      // the array length is 4, so ii visits 2 and then 0, calling the newest listener first.
      Object[] listeners = listenerList.getListenerList();
      ChangeEvent e = null;

      // Process the listeners last to first, notifying
      // those that are interested in this event.
      for (int ii = listeners.length-2; ii >= 0; ii -= 2) {
         if (listeners[ii] == ChangeListener.class) {
            // One event is created lazily, only when a matching listener exists, and is shared by
            // all of them.
            if (e == null) {
               e = new ChangeEvent(this);
            }
            ((ChangeListener)listeners[ii+1]).stateChanged(e);
         }
      }
   }

   /**
    * Add a listener to get notified when the color is changed.
    *
    * @param l  The ChangeListener to add.
    */
   public void addChangeListener(ChangeListener l) {
      listenerList.add(ChangeListener.class, l);
   }

   /**
    * Remove a listener from the notification list.
    *
    * @param l  The ChangeListener to remove.
    */
   public void removeChangeListener(ChangeListener l) {
      listenerList.remove(ChangeListener.class, l);
   }

   //========= inner classes ==============
   
   class DefaultColorGrid extends ColorSwatchGrid {
      
      DefaultColorGrid() {
         super();
      }
      
      protected void initSizes() {
         // 8 columns by 5 rows of 12-pixel cells, placed 18 pixels apart.
         cellSize = new Dimension(12, 12);
         gridSize = new Dimension(8, 5);
         gap = new Dimension(6, 6);
      }
      
      protected void initColors() {
         int[] pal = defaultPalette();
         // 120 ints hold 40 RGB triples, exactly filling the 8×5 grid in row-major order.
         int len = pal.length/3;
         colors = new Color[len];
         for (int ii=0; ii<len; ii++) {
            colors[ii] = new Color(pal[ii*3], pal[ii*3+1], pal[ii*3+2]);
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
   
   class RecentColorGrid extends ColorSwatchGrid {
      
      RecentColorGrid() {
         super();
      }
      
      protected void initSizes() {
         cellSize = new Dimension(12, 12);
         // A single row of 8 slots that all start white. The newest color sits at index 0.
         gridSize = new Dimension(8, 1);
         gap = new Dimension(6, 6);
      }
      
      protected void initColors() {
         Color fill = Color.white;
         int len = gridSize.width*gridSize.height;
         colors = new Color[len];
         for (int ii=0; ii<len; ii++) {
            colors[ii] = fill;
         }
      }
      
      public void addColor(Color c) {
         // Shifts every entry one slot right and drops the last. For example, [a,b,…,h] plus c
         // becomes [c,a,b,…,g]. Duplicates are not removed.
         System.arraycopy(colors, 0, colors, 1, colors.length-1);
         colors[0] = c;
         repaint();
      }
   }
   
   /**
    * Subclasses must set cellSize, gridSize, gap and colors in the initSizes and initColors hooks,
    * because the constructor runs them before any subclass field initializer.
    */
   class ColorSwatchGrid extends JPanel {
      
      protected Color[] colors;
      protected Dimension cellSize;
      protected Dimension gridSize;
      protected Dimension gap;
      
      public ColorSwatchGrid()
      {
         initSizes();
         initColors();
         
         // A non-null tool tip registers the panel with the tool tip manager, so
         // getToolTipText(MouseEvent) is asked per mouse position.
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
      
      public void paintComponent(Graphics g) {
         
         Insets insets = getInsets();
         // Shifts the origin by half a gap (3 px) so the spacing is split around the grid's edges.
         int x0 = insets.left+gap.width/2;
         int y0 = insets.top+gap.height/2;
         g.translate(x0, y0);

         // paint background
         g.setColor(getBackground());
         g.fillRect(0, 0, getWidth(), getHeight());
         
         // paint each cell
         for (int y=0; y<gridSize.height; ++y) {
            for (int x=0; x<gridSize.width; ++x) {
               g.setColor(getCell(x, y));
               // Cell pitch is size plus gap, 18 px. For example, column 3 starts at 54 and row 2
               // at 36, relative to the translated origin.
               int xp = x*(cellSize.width+gap.width);
               int yp = y*(cellSize.height+gap.height);
               g.fillRect(xp, yp, cellSize.width, cellSize.height);
               // A black edge on the right and bottom of every cell.
               g.setColor(Color.black);
               g.drawLine(xp+cellSize.width-1, yp, xp+cellSize.width-1, yp+cellSize.height-1);
               g.drawLine(xp, yp+cellSize.height-1, xp+cellSize.width-1, yp+cellSize.width-1);
            }
         }
         // Undoes the translation so later painting on this Graphics is not offset.
         g.translate(-x0, -y0);
      }
      
      public Dimension getPreferredSize() {
         Insets insets = getInsets();
         // Width is 8×18−1 = 143 plus insets. Height is 5×18−1 = 89 for the fixed grid and 17 for
         // the single recent row.
         int w = gridSize.width*(cellSize.width+gap.width)-1 + insets.left + insets.right;
         int h = gridSize.height*(cellSize.height+gap.height)-1 + insets.top + insets.bottom;
         return new Dimension(w, h);
      }
      
      protected void initColors() {
         // nop. Must be implemented by subclasses.
      }
      
      public String getToolTipText(MouseEvent me) {
         Color color = colorAt(me.getX(), me.getY());
         return color.getRed()+", "+color.getGreen()+", "+color.getBlue();
      }
      
      /**
       * Divides by the 18 px pitch and clamps to the last column or row. For example, x=150 gives
       * 8, clamped to 7, and x=15, inside the gap, still maps to column 0.
       */
      public Color colorAt(int ex, int ey) {
         return getCell(
            Math.min(ex/(cellSize.width+gap.width), gridSize.width-1),
            Math.min(ey/(cellSize.height+gap.height), gridSize.height-1));
      }
      
      private Color getCell(int x, int y) {
         return colors[y*gridSize.width+x];
      }
   }
   
   class DefaultSwatchClickHandler extends MouseAdapter {
      
      public void mouseClicked(MouseEvent e) {
         selectDefaultColor(e);
      }
      
      public void selectDefaultColor(MouseEvent e) {
         Color color = defaultSwatches.colorAt(e.getX(), e.getY());
         // Fires even when the clicked color equals the current paint, and adds it to the recent
         // row each time.
         paint = color;
         recentSwatches.addColor(color);
         setVisible(false);
         fireStateChanged();
      }
   }
   
   class RecentSwatchClickHandler extends MouseAdapter {
      
      public void mouseClicked(MouseEvent e) {
         selectRecentColor(e);
      }
      
      public void selectRecentColor(MouseEvent e) {
         // Does not reorder the recent row. Clicking a still-white initial slot selects white.
         Color color = recentSwatches.colorAt(e.getX(), e.getY());
         paint = color;
         setVisible(false);
         fireStateChanged();
      }
   }
}
