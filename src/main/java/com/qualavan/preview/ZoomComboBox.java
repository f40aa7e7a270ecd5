package com.qualavan.preview;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * <code>JComboBox</code> for Print Preview zoom control.
 */
final class ZoomComboBox extends JComboBox
{
  /**
   *  Actual (100%) zoom value, returned when nothing is selected.
   */
  public static final double ACTUAL_ZOOM = 100.0;

  /**
   *  Returned when page-width zoom is selected.
   */
  public static final double PAGE_WIDTH_ZOOM = 200.0;

  /**
   *  Returned when fit page zoom is selected.
   */
  public static final double FIT_PAGE_ZOOM = 300.0;




  /**
   * It is reused for any zoom value not in the list, so at most one custom entry ever shows.
   */
  private ZoomItem customItem = new ZoomItem(1.0);    //  Item holding a custom zoom factor




  public ZoomComboBox()
  {
    // ZoomItem values are factors, where 1.0 shows as 100 %. The last two entries are the locale's
    // page width and fit page labels.
    Object[] items = { customItem
                     , new ZoomItem(5.0)                  // scaling factors
                     , new ZoomItem(2.0)
                     , new ZoomItem(1.5)
                     , new ZoomItem(1.0)
                     , new ZoomItem(0.75)
                     , new ZoomItem(0.50)
                     , new ZoomItem(0.25)
                     , LABundle.getLAString(1)         //   Page width
                     , LABundle.getLAString(2)         //   Fit page
                     };

    setModel (new DefaultComboBoxModel<>(items));
    setMaximumRowCount(10);
    setActionCommand("ZOOM");
    setFont(getFont().deriveFont(Font.PLAIN, 12f));

    //  Readjust the combo box dimensions
    Dimension dim = getPreferredSize();
    // Fixed width of 90 px; the height is 2 px less than the preferred height.
    dim.width  = 90;
    dim.height -= 2;
    setPreferredSize(dim);
    setMaximumSize(dim);

    //  Right justify the displayed values
    ((JLabel)getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
  }


  /**
   *  Return the selected zoom factor, or one of the page width / fit page codes.
   *  If nothing is selected, ACTUAL_ZOOM is returned.
   *
   *  @return  double  Factor to use
   */
  protected double getZoom()
  {
    // Two units come back: ZoomItem factors, or the codes 100, 200 and 300, all above 5.0, the
    // largest factor in the list.
    double zoom = ACTUAL_ZOOM;

    // If no selection use actual
    final Object selection = getSelectedItem();

    if (null != selection)
      {
        if (selection instanceof String)
          {
            // Compared with the current locale's id 1 text; any other String is taken as fit page.
            zoom = ((String) selection).equals(LABundle.getLAString(1)) ? PAGE_WIDTH_ZOOM : FIT_PAGE_ZOOM;
          } else zoom = ((ZoomItem) selection).getZoom();
      }
    return zoom;
  }


  /**
   *  Select the given zoom value.
   *
   *  If no item has this value, the custom item is set to it and selected.
   *
   *  @param zoom double Factor to use
   */
  protected void setZoom(double zoom)
  {
    // getIndexOf relies on ZoomItem.equals, an exact double compare. The custom item comes first,
    // so a value it already holds matches index 0 before any fixed entry.
    final int i = ((DefaultComboBoxModel) getModel()).getIndexOf(new ZoomItem(zoom));

    if (i != -1)
      {
        setSelectedIndex(i);
      }
      else
      {
        // The custom item is changed in place, so the previous custom value is lost.
        customItem.setZoom(zoom);                   // Update values within customItem
        this.setSelectedItem(customItem);
       }
  }






  /**
   *   Zoom combo box item.
   */
  private class ZoomItem
  {
    private double zoom;

    public ZoomItem(double zoom)
    {
      setZoom(zoom);
    }

    public void setZoom(double zoom)
    {
      this.zoom = zoom;
    }

    public double getZoom()
    {
      return zoom;
    }


    /**
     * Checks two ZoomItems for equality by checking if the zoom values are the same.
     */
    @Override
    public boolean equals(Object object)
    {
      if (object instanceof ZoomItem && (this.zoom == ((ZoomItem) object).getZoom()))
        {
          return true;
        }
        return false;
    }


    /**
     * Shows the zoom factor as a rounded percentage.
     */
    @Override
    public String toString()
    {
      // Example: 0.75 shows as "75 % ".
      return new String(Integer.toString((int) Math.round(zoom * 100.0)) + " % ");
    }
  }
}
