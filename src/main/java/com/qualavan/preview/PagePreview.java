package com.qualavan.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

/**
 * Print preview panel showing one page with a border and shadow.
 *
 */
final class PagePreview extends JPanel
{
  public static final int    SHADOW_SIZE   = 6;                               //  Width of the drop shadow
  public static final double MIN_ZOOM      = 0.1;                             //  zoom max is 5.0, zoom min is 0.10, zoom step is 0.25
  public static final double MAX_ZOOM      = 5.0;
  public static final double ZOOM_STEP     = 0.25;


  private double     zoom            = 1.0;
  private Pageable   pageable        =   null;
  private Printable  printable       =   null;
  private PageFormat pageFormat;
  private int        pageIndex;

  /**
   * Blue at alpha 96 of 255, so the page shows through the highlight.
   */
  private static Color selectionColor= new Color( Color.blue.getRed()
                                                 ,Color.blue.getGreen()
                                                 ,Color.blue.getBlue()
                                                 ,96);

  private Rectangle  selection       = null;

  //  Left, top, right, bottom widths for panel size and border plus shadow
  private Insets insets = new Insets(1, 1, SHADOW_SIZE + 1, SHADOW_SIZE + 1);



  /**
   * Creates a <code>PagePreview</code>.
   */
  public PagePreview()
  {
    // Two nulls resolve to the Printable constructor, since an int cannot be null, so the preview
    // starts hidden with a default PageFormat.
    this(null, null);
  }


  /**
   * Creates a <code>PagePreview</code> for a page of a <code>Pageable</code>.
   */
  public PagePreview(Pageable target, int pageIndex)
  {
    // target must not be null; setPageable asks it for the page format.
    setPageable(target, pageIndex);
  }


  /**
   * Constructs a hidden <code>PagePreview</code> for a <code>Printable</code>.
   */
  public PagePreview(Printable printable, PageFormat pageFormat)
  {
    this.pageIndex = 0;
    setPrintable(printable, pageFormat);
    // Calls super so the Printable set above is kept; this class's setVisible(false) would clear
    // it.
    super.setVisible(false);
  }


  public void setSelection(Rectangle sel)
  {
    final Rectangle oldSel = selection;

    selection = sel;
    //  Repaint only the minimum area necessary
    if ((null == oldSel) && (selection != null)) repaint( (int) (selection.x * zoom)
                                                         ,(int) (selection.y * zoom)
                                                         ,(int) Math.ceil(selection.width  * zoom) + 2
                                                         ,(int) Math.ceil(selection.height * zoom) + 2);
    else repaint();
  }


  /**
   * Paints the page with its border, shadow and selection highlight.
   */
  @Override
  public void paintComponent (Graphics graphics)
  {
    //  Compute component bounding rectangle with allowance for shadow and border
      int W       = getWidth() ;                   // get container width
      int H       = getHeight();                   // get container height

      int offset  = SHADOW_SIZE;
      // The shadow plus a 1 px outline.
      int border  = SHADOW_SIZE + 1;



    //  Draw page and shadow
      graphics.setColor (Color.white);                             // Background, draw white page
      // Example: W 620 and H 800 give a page from 0,0 to 613,793, with 6 px shadow strips along
      // the bottom and right.
      graphics.fillRect (0, 0,          W - border, H - border);   // paint rest of page white

      graphics.setColor (Color.black);                             // Fill in border and shadow
      graphics.drawRect ( 0, 0,          W - border, H - border);

      graphics.fillRect (offset, H - offset, W        , offset);   // draw bottom shadow
      graphics.fillRect (W      - offset, offset, offset        , H); // draw right shadow


    //  Draw the page
      graphics.clipRect (1, 1, W - border - 1, H - border - 1);

      // The Printable is fetched from the Pageable on the next paint after setPageable or
      // setVisible(false) has cleared it.
      if ((printable == null) && (pageable != null))  setPrintable(pageable.getPrintable(pageIndex), pageable.getPageFormat(pageIndex));

      if (printable != null)
        {
          try
           {
                 Graphics2D g2 = (Graphics2D) graphics;

                 // Scaling first makes both the page and the selection draw in page coordinates at
                 // the current zoom.
                 g2.scale(zoom, zoom);
                 printable.print(g2, pageFormat, pageIndex);

                 if (selection != null )
                   {
                     g2.setColor(selectionColor);
                     g2.fillRect(selection.x, selection.y, selection.width, selection.height);
                   }
           }
         catch (PrinterException e)
           {
// A failed print leaves the page white.
;
           }
        }
  }




  /**
   * Updates the size of the page preview for the current zoom.
   */
  private void updateSize()
  {
    // Adds 8 px, matching the horizontal insets of 1 + 7. Example: a 612x792 point page at zoom
    // 1.0 gives 620x800.
    final Dimension size = new Dimension( (int) (pageFormat.getWidth()  * zoom) +  8
                            ,   (int) (pageFormat.getHeight() * zoom) +  8
                            );
    // All four sizes are equal, so a layout cannot stretch or shrink the preview.
    setSize         (size);
    setMinimumSize  (size);
    setMaximumSize  (size);
    setPreferredSize(size);
  }



  /**
   * Set the <code>Printable</code> and page format for the preview.
   */
  public void setPrintable(Printable printable, PageFormat pageFormat)
  {
    this.printable = printable;
    setPageFormat(pageFormat);
  }

  /**
   * Set the visibility of this preview component; hiding it drops the <code>Printable</code>.
   */
  @Override
  public void setVisible (boolean state)
  {
    if ((state == false) && (pageable != null))
      {
        // Hiding drops the Printable; paintComponent fetches it again from the Pageable.
        printable = null;
      }
    super.setVisible(state);
  }


  /**
   * Set the <code>Pageable</code> and page index for the preview component.
   */
  public void setPageable(Pageable pageable, int pageIndex)
  {
    this.pageIndex = pageIndex;

    this.pageable  = pageable;
    this.printable = null;
    // pageable must not be null here.
    setPageFormat(pageable.getPageFormat(pageIndex));
  }


  /**
   * Set the <code>PageFormat</code> for the preview component.
   */
  public void setPageFormat(PageFormat pageFormat)
  {
    // A null format is replaced by a default PageFormat so updateSize always has a size.
    if (pageFormat == null) pageFormat = new PageFormat();
      this.pageFormat = pageFormat;
    updateSize();
  }



  /**
   * Set the zoom factor for this preview.
   */
  public void setZoom(double zoom)
  {
    // Example: 7.0 becomes 5.0 and 0.05 becomes 0.1.
    this.zoom = (zoom < MIN_ZOOM ? MIN_ZOOM : (zoom > MAX_ZOOM ? MAX_ZOOM : zoom )); //  Restrict/clip, max/min zoom allowed
    updateSize();
  }


  /**
   * Set the page index and repaint.
   */
  public void setPageIndex(int pageIndex)
  {
    // With a Pageable, the page's Printable and format are fetched again and the size is recomputed.
    if (pageable != null) setPageable(pageable, pageIndex);
    else this.pageIndex = pageIndex;
    repaint();
  }


  /**
   * This component is not opaque.
   */
  @Override
  public boolean isOpaque()
  {
    // Not opaque, so the panel behind shows around the shadow.
    return false;
  }


  /**
   * Returns the insets for this preview component.
   */
  @Override
  public Insets getInsets()
  {
    // Returns the same Insets object on every call.
    return insets;
  }


  /**
   * Returns the displayed <code>Pageable</code> object for this preview component.
   */
  public Pageable getPageable()
  {
    return pageable;
  }


  /**
   * Returns the displayed <code>Printable</code> object.
   */
  public Printable getPrintable()
  {
    return printable;
  }


  /**
   * Returns the displayed <code>PageFormat</code> object.
   */
  public PageFormat getPageFormat()
  {
    return pageFormat;
  }


  /**
   * Returns the page index for this page preview.
   */
  public int getPageIndex()
  {
    return pageIndex;
  }


  /**
   * Returns the zoom factor for this page preview.
   */
  public double getZoom()
  {
    return zoom;
  }
}
