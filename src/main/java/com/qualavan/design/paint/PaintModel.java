/*
 * Serializable base for models that rebuild an AWT Paint when asked.
 */
package com.qualavan.design.paint;

import java.awt.Paint;
import java.io.Serializable;

/**
 * PaintModel
 */
public abstract class PaintModel implements Serializable {
  public abstract Paint getPaint();
}
