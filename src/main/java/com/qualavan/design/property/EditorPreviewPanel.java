/*
 * Shows a PropertyEditor's current value in a small panel: it clears itself to its background
 * color, then lets the editor paint into its full bounds.
 */
package com.qualavan.design.property;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * EditorPreviewPanel
 */
public class EditorPreviewPanel extends JPanel {
  PropertyEditor editor;
  
  public EditorPreviewPanel(PropertyEditor editor) {
    super();
    this.editor = editor;
    setDoubleBuffered(false);
    setOpaque(true);
    setPreferredSize(new Dimension(100, 17));
  }

  public void paintComponent(Graphics gr) {
    Dimension d = getSize();
    Color color = gr.getColor();
    gr.setColor(getBackground());
    gr.fillRect(0, 0, d.width, d.height);
    // Restores the incoming color so the editor draws with the graphics' original color rather
    // than the background.
    gr.setColor(color);
    Rectangle rectangle = new Rectangle();
    rectangle.setBounds(0, 0, d.width, d.height);
    if (editor != null) {
      editor.paintValue(gr, rectangle);
    }
  }
}
