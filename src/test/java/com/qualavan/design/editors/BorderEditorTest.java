package com.qualavan.design.editors;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Insets;

import org.junit.Test;

import com.qualavan.design.border.BoxBorder;
import com.qualavan.design.border.ShadowBorder;

/**
 * The initialization string of an edited border keeps the colours and insets set in the editor.
 */
public class BorderEditorTest {

  @Test
  public void shadowBorderStringKeepsColourAndInsets() {
    ShadowBorderEditor editor = new ShadowBorderEditor();
    editor.setValue(new ShadowBorder(Color.red, new Insets(0, 0, 3, 3)));
    assertEquals("new com.qualavan.design.border.ShadowBorder(new java.awt.Color (255, 0, 0), "
        + "new java.awt.Insets(0, 0, 3, 3))", editor.getJavaInitializationString());
  }

  @Test
  public void boxBorderStringKeepsColoursAndInsets() {
    BoxBorderEditor editor = new BoxBorderEditor();
    editor.setValue(new BoxBorder(Color.blue, 2));
    assertEquals("new com.qualavan.design.border.BoxBorder(new java.awt.Color (0, 0, 255), "
        + "new java.awt.Color (0, 0, 255), new java.awt.Color (0, 0, 255), new java.awt.Color (0, 0, 255), "
        + "new java.awt.Insets(2, 2, 2, 2))", editor.getJavaInitializationString());
  }
}
