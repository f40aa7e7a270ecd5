package com.qualavan.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Page components are contained inside this panel.<p>
 * JPanel to display the discrete pages inside.
 *
 */
final class PagesPanel extends JPanel
{

  public static final String DISPLAY_CHANGED_PROPERTY = "displayChanged";    // Client property set after each layout

  /**
   * Left-aligned rows with 5 px gaps.
   */
  private PagesLayout        layout = new PagesLayout(PagesLayout.LEFT, 5, 5); // Specialized Layout handler

  private PagePreview        highlighted = null;                             // Current highlighted page search preview





  public PagesPanel()
  {
    super();
    setLayout(layout);

    setBackground(Color.gray);                          // gray background
    setCursor( new Cursor(Cursor.MOVE_CURSOR) );
    setOneOnly(true);                                   //  Single page view, initially
    // -1 means no page yet; the layout clamps it to 0 once pages are added.
    setStartIndex(-1);
  }


  /**
   * Set whether one or more pages are shown.
   *
   * @param oneOnly Set if one page only, false to show more pages
   */
  public void setOneOnly(boolean oneOnly)
  {
    layout.setOneOnly(oneOnly);             // delegate
    doLayout();
  }


  /**
   * Change the value of startIndex, the index of the first visible page.
   * Redraw the pages to reflect the new page
   *
   * @param startIndex beginning page preview index.
   */
  public void setStartIndex(int startIndex)
  {
    layout.setStartIndex(startIndex);
    doLayout();
  }


  /**
   * Set the highlighted search text for the specified page preview.
   */
  public void setHighlight(int pageNo, Rectangle area)
  {
    // Only one page is highlighted at a time, so the previous highlight is cleared first.
    if (highlighted != null)
      {
        highlighted.setSelection(null); // highlighting removal
        highlighted = null;             // clear it
      }

    PagePreview c = getPageView(pageNo);    // get needed page view

    if (c != null)
      {
        c.setSelection(area);               // set highlighted area

        // A null area clears the page's highlight without recording it.
        if (area != null)                    // set highlighted page
          {
            highlighted = c;
          }
      }
  }


  /**
   * Lays out the pages and signals the change through a client property.
   */
  @Override
  public void doLayout()
  {
    super.doLayout();
    // A new Object never equals the old value, so every layout fires a property change for
    // listeners.
    putClientProperty(DISPLAY_CHANGED_PROPERTY, new Object());
  }


  /**
   * Set the zoom factor for page previews in this panel.
   */
  public void setZoom(double zoom)
  {
    int nmembers = getComponentCount();

    for (int i = 0; i < nmembers; i++)
      {
        Component c = getComponent(i);

        if (c instanceof PagePreview)
          {
            ((PagePreview)c).setZoom(zoom);     // passes amount thru
          }
      }
    doLayout();
  }


  /**
   * Return the page preview with the specified page index.
   */
  public PagePreview getPageView(int pageNo)
  {
    // Assumes every child is a PagePreview; a negative pageNo throws from getComponent.
    if (pageNo < getComponentCount() )
      {
        return (PagePreview) getComponent(pageNo);
      }
      else return null;
  }


  /**
   * Get the panel border size.
   */
  @Override
  public Insets getInsets()
  {
    revalidate();

    // The layout centres a single page inside the scroll pane view.
    return (layout.computeInsets(this));
  }


  /**
   * Return the index of the first visible page
   */
  public int getStartIndex()
  {
    return layout.getStartIndex();
  }

  /**
   * Return the number of currently visible pages.
   */
  public int getDisplayed()
  {
    return layout.getDisplayed();
  }
}
