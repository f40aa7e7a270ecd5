package com.qualavan.preview;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Cursor set for the print preview.<p>
 *
 */
final class CursorSet
{
  protected Cursor zoomCursor;
  protected Cursor handCursor;
  protected Cursor moveCursor;



  /**
   * Creates the zoom, hand and move cursors.
   */
  public CursorSet()
  {
    // Only IndexOutOfBoundsException is caught; createCustomCursor throws it for a hotspot outside
    // the image. All three fields then stay null.
    try
      {
        Toolkit toolkit = Toolkit.getDefaultToolkit();

        // The hotspot (7, 7) is the image pixel that marks the pointer position.
        zoomCursor      = toolkit.createCustomCursor(
                                                      toolkit.getImage(this.getClass().getResource("images/zoomcursor.gif")) // image path relative to this class
                                                    , new Point(7, 7)                                                        // hotspot
                                                    , "ZOOM_CURSOR"
                                                    );
        handCursor      = new Cursor(Cursor.HAND_CURSOR);
        moveCursor      = new Cursor(Cursor.MOVE_CURSOR);
      }
     catch (IndexOutOfBoundsException ioo)
      {
        ;
      }
  }
}
