/*
 * Defines the small square handles drawn around a selection. Each handle records a type that picks
 * its resize or move cursor, and forwards its mouse and motion events to the handler passed in.
 * That handler reads the type back with getHandleType when a drag starts.
 */
package com.qualavan.design;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Small square handle for moving or resizing a selected component; the
 * handle type selects the mouse cursor.
 */

public class ResizeHandle extends JComponent {
  public static final int HANDLE_NONE  = 0;
  public static final int HANDLE_MOVE  = 1;
  public static final int HANDLE_NW    = 2;
  /**
   * HANDLE_NE_ALIAS and HANDLE_N_ALIAS equal HANDLE_NE and HANDLE_N, so code testing a type treats
   * each pair as one. For the same reason, an alias cannot appear as a separate case label beside
   * its twin.
   */
  public static final int HANDLE_NE_ALIAS = 3;
  public static final int HANDLE_NE    = 3;
  public static final int HANDLE_SW    = 4;
  public static final int HANDLE_SE    = 5;
  public static final int HANDLE_N     = 6;
  public static final int HANDLE_N_ALIAS = 6;
  public static final int HANDLE_S     = 7;
  public static final int HANDLE_E     = 8;
  public static final int HANDLE_W     = 9;
  public static final int HANDLE_HAND  = 12;  
  
  
  private static Color     foregroundColor = Color.gray;
  private static Color     backgroundColor = Color.white;
  private static Dimension handleSize      = new Dimension(6, 6);
  private int              handleType;
  private ResizeMouseHandler  mouseHandler;
  /**
   * The handler is kept so that detachListeners can remove the very instance that was added.
   */
  public ResizeHandle(int which, ResizeMouseHandler handler) {
    super();
    setHandleType(which);
    setMinimumSize(handleSize);
    setMaximumSize(handleSize);
    setPreferredSize(handleSize);
    setSize(handleSize);
    setForeground(foregroundColor);
    setBackground(backgroundColor);
    this.mouseHandler = handler;
    addMouseListener(handler);
    addMouseMotionListener(handler);
    
  }
  
  public void detachListeners() {
    removeMouseListener(mouseHandler);
    removeMouseMotionListener(mouseHandler);
  }

  /**
   * The background is drawn first and the border second, so the one-pixel outline from 0 to 5 lies
   * over the fill.
   */
  public void paint(Graphics g) {
    g.setColor(getBackground());
    g.fillRect(1, 1, (int) handleSize.getWidth(), (int) handleSize.getHeight());
    g.setColor(getForeground());
    g.drawRect(0, 0, (int) handleSize.getWidth() - 1, (int) handleSize.getHeight() - 1);
  }

  public int getHandleType() {
    return handleType;
  }

  public void setHandleType(int which) {
    this.handleType = which;
    switch (which) {
    case (HANDLE_NW):
      setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
      break;
    case (HANDLE_SE):
      setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
      break;
    case (HANDLE_NE):
      setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
      break;
    case (HANDLE_SW):
      setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
      break;
    case (HANDLE_MOVE):
      setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
      break;
    case (HANDLE_N):
      setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
      break;
    case (HANDLE_S):
      setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
      break;
    case (HANDLE_E):
      setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
      break;
    case (HANDLE_W):
      setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
      break;
    // HANDLE_NONE, HANDLE_HAND and any other unlisted value keep the component's current cursor.
    default:
      break;
    }
  }
}
