package com.qualavan.preview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Layout manager for PagesPanel.<p>
 * Lays out the pages in rows, starting at the start index, and hides
 * the pages that fall outside the scroll pane's view.
 *
 * @see PagesPanel
 */
class PagesLayout implements LayoutManager, Serializable
{
  static final long serialVersionUID = 1L;

  /**
   * This value indicates that each row of components should be left-justified.
   */
  public static final int LEFT   = 0;

  /**
   * This value indicates that each row of components should be centered.
   */
  public static final int CENTER = 1;

  /**
   * This value indicates that each row of components should be right-justified.
   */
  public static final int RIGHT  = 2;


  /**
   * Only LEFT, CENTER and RIGHT move rows; any other alignment leaves rows at the left margin.
   */
  int                     alignment,      // This value indicates how each row of components should be justified. Legal values are: LEFT, RIGHT, and CENTER.
                          hgap,           // This field specifies the horizontal gap between components (in pixels).
                          vgap;           // This field specifies the vertical gap between components (in pixels).

  boolean                 oneOnly;        // Only the start page is shown
  int                     startIndex;     // Index of the first shown page
  /**
   * Recomputed at the end of every layoutContainer; preferredLayoutSize reads the count from the
   * previous pass.
   */
  int                     displayed;      // # of pages currently being viewed



  /**
   * Creates a new layout with the specified 'alignment', 'hgap' and 'vgap'
   * @param alignment Alignment type
   * @param hgap      Horizontal gap
   * @param vgap      Vertical gap
   */
  public PagesLayout(int alignment, int hgap, int vgap)
  {
    this.hgap  = hgap;
    this.vgap  = vgap;

    setAlignment(alignment);
    // Starts in single-page mode at the first page.
    setOneOnly(true);
    setStartIndex(0);
  }


  public int getAlignment()   { return alignment;  }   //        Return alignment value
  public int getHgap()        { return hgap;       }   //        Return Horizontal gap value
  public int getVgap()        { return vgap;       }   //        Return Vertical gap value
  public int getDisplayed()   { return displayed;  }   //        Return currently displayed pages #
  public int getStartIndex()  { return startIndex; }   //        Which 'page' to start from?

  public void setAlignment(int alignment) { this.alignment = alignment; }   //    Set alignment value
  public void setHgap(int hgap) { this.hgap = hgap; }                       //    Set Horizontal gap value
  public void setVgap(int vgap) { this.vgap = vgap; }                       //    Set Vertical gap value
  public void setOneOnly(boolean oneOnly)    { this.oneOnly    = oneOnly;    } //  Show only one page at a time?
  public void setStartIndex(int startIndex)  { this.startIndex = startIndex; } //  Set new start page



  /**
   * Not used.
   */
  public void addLayoutComponent(String name, Component component)
  {
    ;
  }


  /**
   * Not used.
   */
  public void removeLayoutComponent(Component component)
  {
    ;
  }


  /**
   * Determine specified container's preferred size.
   * @param target Source (view) panel
   *
   * @return       Preferred size of the panel
   */
  public Dimension preferredLayoutSize(Container target)
  {
     // Holds the AWT tree lock so the component list cannot change while sizes are read.
     synchronized (target.getTreeLock())
      {
         Dimension dim = new Dimension(0, 0);

         int nmembers = target.getComponentCount();

         // One page shown: its size plus the gaps
         if ((1 == displayed) && (startIndex >= 0) && (startIndex < nmembers))
           {
             // startIndex is only clamped in layoutContainer, so it is checked against the page count here.
             Component m = target.getComponent(startIndex);
             dim = new Dimension(m.getPreferredSize());
             // Two gaps on each side. Example: a 612x792 page with gaps of 5 gives 632x812.
             dim.width  += (hgap * 4);
             dim.height += (vgap * 4);
           }
         else
           {
             // Several pages shown: fill the enclosing scroll pane
             JScrollPane SP = findScrollPane(target);
             // Without an enclosing scroll pane the preferred size stays 0x0.
             if (SP != null)
               {
                 // Example: a scroll pane of 800x600 with gaps of 5 gives 795x595.
                 dim         = SP.getSize();
                 dim.width  -= getHgap();
                 dim.height -= getVgap();
               }
           }
        return dim;
     }
  }


  /**
   * Determine specified container's minimum size.
   * @param target Source (view) panel
   *
   * @return       Same as the preferred size
   */
  public Dimension minimumLayoutSize(Container target) { return (preferredLayoutSize(target)); }


  /**
   *  A new row has been completed. Use the 'width' and 'alignment' to position the components horizontally.
   *  Components outside the scroll pane's view, except the start page, are hidden.
   *
   *  @param target      Source (view) panel
   *  @param x           Coordinate
   *  @param y           Coordinate
   *  @param width       Remaining width
   *  @param height      Row height
   *  @param start       First component index of the row
   *  @param end         Index after the last component of the row
   *
   *  @return            always true
   */
  private boolean layoutRow(Container target, int x, int y, int width, int height, int start, int end)
  {
     Component m;

     synchronized (target.getTreeLock())
      {
         // width is the space left over in the row: CENTER shifts by half of it, RIGHT by all of
         // it. Example: 120 px left over moves a centered row 60 px.
         switch (alignment)
           {
              case LEFT:
                  // nothing to do, x already correct
                  x += 0;
                  break;
              case CENTER:
                  x += (width / 2);
                  break;
              case RIGHT:
                  x += (width);
                  break;
           }

         //  Get JScrollPane view...
         JScrollPane SP      = findScrollPane(target);

         // Requires an enclosing JScrollPane; with none, SP is null and this throws.
         JViewport   VP      = SP.getViewport();
         Rectangle   viewRect= VP.getViewRect();


         //  Place the visible components left to right, centered vertically in the row
         for (int i = start; i < end; i++)
           {
              m  = target.getComponent(i);

              if (m.isVisible())
                {
                   int nuY = y + ((height - m.getHeight()) / 2);

                   // The start page is always placed, even when only partly in view. Any other
                   // page must lie wholly inside the view rectangle or it is hidden.
                   if ( (i == startIndex) || viewRect.contains(x, nuY, m.getWidth(), m.getHeight() ))
                     {
                       m.setLocation(x, nuY);     // center components
                       // x advances only for placed pages, so hidden pages leave no gap.
                       x += m.getWidth() + hgap; // adjust x position
                     }
                   else m.setVisible(false);   // hide pages outside the view
                }
           }
         return true;
      }
  }


  /**
   *  Lays out the container in the specified panel.
   *  @param target   Source (view) panel
   */
  public void layoutContainer(Container target)
  {
     synchronized (target.getTreeLock())
     {
        Dimension   dim      = null;

        Component   m;
        int         nmembers = target.getComponentCount();

        // Nothing to lay out; displayed keeps its previous value.
        if (nmembers == 0)
          {
            return;
          }

        // Clamps startIndex into 0..nmembers-1 and stores it. The -1 set by PagesPanel becomes 0
        // here once pages exist.
        if (startIndex < 0)
          {
            startIndex = 0;
          }
        else if (startIndex > nmembers - 1)
          {
            startIndex = nmembers - 1;
          }

        // Visibility is settled first because the row loop below only sizes visible components.
        if (oneOnly)
          {
             showOnly(target, startIndex);    // only one page visible
          }
        else
          {
             // Pages before startIndex stay hidden. layoutRow later hides shown pages that fall
             // outside the view.
             setVisibleFrom(target, 0, false);                      // Hide all
             setVisibleFrom(target, startIndex,   true);            // Show pages from startIndex on
          }

        Insets      insets   = target.getInsets();
        // Example: width 800, insets of 10 on each side and hgap 5 give a maxwidth of 770.
        int         maxwidth = target.getWidth() - (insets.left + insets.right + hgap * 2);

        // x is the width used so far in the current row; 0 means the row is empty.
        int         x        = 0;
        int         y        = insets.top  +  vgap;
        int         rowHeight= 0;

        int row_start = startIndex;


        for (int i = startIndex; i < nmembers; i++)
          {
             m    = target.getComponent(i);

             if (m.isVisible())
               {
                 dim     = m.getPreferredSize();
                 m.setSize(dim.width, dim.height);

                 //  Row is full: lay it out and start a new one
                 if ( ( 0 != x ) && ((x + hgap + dim.width) > maxwidth) )
                   {
                     // Reached only when the row already holds a page, so a page wider than
                     // maxwidth still gets a row of its own instead of an empty row.
                     boolean fit = layoutRow(target, insets.left + hgap, y, maxwidth - x, rowHeight, row_start, i);

                     // Step by vgap and rowHeight
                     x = dim.width;
                     y += (vgap + rowHeight);
                     rowHeight = dim.height;
                     // The page that overflowed opens the next row, so its width and height seed
                     // that row.
                     row_start = i;

                     if ((fit == false) && (i > startIndex) && (oneOnly == false))
                       {
                         displayed = i - startIndex;
                         setVisibleFrom(target, i, false);     // Hide the rest
                       }
                   }
                 else
                   {
                     // A gap goes between pages, never before the first page of a row.
                     if (x > 0)
                       {
                         x += hgap;
                       }

                     x += dim.width;
                     rowHeight = Math.max(rowHeight, dim.height);
                   }
               }
          }


        //  Handle remaining components in last row
        layoutRow(target, insets.left + hgap, y, maxwidth - x, rowHeight, row_start, nmembers);


        //  Update count of displayed pages
        displayed = 0;

        // Counted after layoutRow has hidden out-of-view pages, so only pages actually shown are
        // included.
        for (int i = startIndex; i < nmembers; i++)
          {
             m = target.getComponent(i);
             if (m.isVisible())
               {
                  displayed++;
               }
          }
     }
  }


  /**
   * Computes the insets for the container from hgap and vgap.
   * When only one page is shown, it is centered in the scroll pane's view.
   *
   * @param cnt A container for which insets should be computed
   * @return The Insets object containing the needed insets
   */
  protected Insets computeInsets(Container cnt)
  {
    int hGap   = getHgap();
    int vGap   = getVgap();
    Insets ins;
    JScrollPane SP;
    Rectangle viewRect;
    Dimension dim;

    // startIndex stays -1 until a layout pass with pages clamps it; until then the plain gaps are
    // used.
    if ((oneOnly) && (startIndex != -1))
      {
        Component comp = cnt.getComponent(startIndex);

        if ((SP = findScrollPane(cnt)) != null)
          {
            viewRect = SP.getViewport().getViewRect();

            dim      = comp.getPreferredSize();

            // Centres the single page in the view. Example: view 800 wide, page 632 wide gives
            // hGap 84. A page larger than the view keeps the normal gap.
            if (viewRect.width  > dim.width )  hGap = (viewRect.width  - dim.width  ) / 2;
            if (viewRect.height > dim.height)  vGap = (viewRect.height - dim.height ) / 2;
          }
      }

    ins = new Insets(vGap, hGap, vGap, hGap);
    return ins;
  }


  /**
   *  Hide all but the 'showNumber' component.
   *
   *  @param source      Source (view) panel
   *  @param  showNumber Page to show
   */
  private void showOnly(Container source, int showNumber)
  {
    // A showNumber outside 0..count-1 hides every component.
    int count = source.getComponentCount();

    for (int i = 0; i < count; i++)
      {
        if (i == showNumber)
          {
            source.getComponent(i).setVisible(true);
          }
        else
          {
            source.getComponent(i).setVisible(false);
          }
      }
  }


  /**
   *  Change visibility to 'show' for components starting from the given index
   *
   *  @param  source     Source (view) panel to process
   *  @param  from       First component index
   *  @param  show       true to show, false to hide
   */
  private void setVisibleFrom(Container source, int from, boolean show)
  {
    int count = source.getComponentCount();

    // A from at or past count changes nothing.
    for (int i = from; i < count; i++)
      {
        source.getComponent(i).setVisible(show);
      }
  }


  /**
   * Find the enclosing scroll pane of a component.
   *
   * @param  start_here  Component whose parents are searched
   *
   * @return             Located JScrollPane, or null
   */
  private JScrollPane findScrollPane(Component start_here)
  {
    Container pane;

    // The body is empty on purpose: the loop walks up the parents and stops at the first
    // JScrollPane, or at null if there is none.
    for (pane = start_here.getParent(); (pane != null) && ! (pane instanceof JScrollPane); pane = pane.getParent());

    return (JScrollPane) pane;
  }



  /**
   * Returns the parameter String representation of this Layout object.
   *
   *  @return String Parameter String
   */
  @Override
  public String toString()
  {
     String str = "";

     // An alignment outside the three constants leaves the align part out of the string.
     switch (alignment)
      {
         case LEFT:
             str = ",align=left";
             break;
         case CENTER:
             str = ",align=center";
             break;
         case RIGHT:
             str = ",align=right";
             break;
      }

     return (getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + str + "]");
  }
}
