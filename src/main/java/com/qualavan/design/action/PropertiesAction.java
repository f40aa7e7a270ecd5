/*
 * Opens the properties dialog held by the canvas. Its constructor registers custom editors with
 * the JavaBeans PropertyEditorManager for rectangles, dimensions, points, insets, fonts, colors,
 * text formats and two border types. Those editors are then available to any code that looks
 * editors up through that manager.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.border.BoxBorder;
import com.qualavan.design.border.ShadowBorder;
import com.qualavan.design.editors.BoxBorderEditor;
import com.qualavan.design.editors.ColorEditor;
import com.qualavan.design.editors.DimensionEditor;
import com.qualavan.design.editors.FontEditor;
import com.qualavan.design.editors.InsetsEditor;
import com.qualavan.design.editors.PointEditor;
import com.qualavan.design.editors.RectangleEditor;
import com.qualavan.design.editors.ShadowBorderEditor;
import com.qualavan.report.editors.FormatEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyEditorManager;
import java.text.Format;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * An action to show and modify model properties
 * 
 *
 */
public
class PropertiesAction extends DesignerActionBase {
  
  /**
   * Create the action
   * @param designer the active design canvas
   */
  public PropertiesAction(DesignCanvas designer) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(52));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(52) );
    putValue( Action.SMALL_ICON, loadIcon("images/properties.gif"));
    // This is the same alt ENTER keystroke that the design properties action uses.
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "alt ENTER" ) );
    
    // register property editors
    PropertyEditorManager.registerEditor( Rectangle.class, RectangleEditor.class);
    // PropertyEditorManager keeps one registry for the whole JVM, so these pairs apply outside
    // this action as well. Creating another instance registers the same pairs again, each one
    // replacing the earlier entry for its type.
    PropertyEditorManager.registerEditor( Dimension.class, DimensionEditor.class);
    PropertyEditorManager.registerEditor( Point.class, PointEditor.class);
    PropertyEditorManager.registerEditor( Insets.class, InsetsEditor.class);
    PropertyEditorManager.registerEditor( Font.class, FontEditor.class);
    PropertyEditorManager.registerEditor( Color.class, ColorEditor.class);
    PropertyEditorManager.registerEditor( Format.class, FormatEditor.class);
    PropertyEditorManager.registerEditor( BoxBorder.class, BoxBorderEditor.class);
    PropertyEditorManager.registerEditor( ShadowBorder.class, ShadowBorderEditor.class);
  }

  @Override
  public void performAction() {
    // The dialog comes from the canvas on every call rather than being built or held by this
    // action.
    designer.getPropertiesDialog().setVisible( true );
  }
  
}
