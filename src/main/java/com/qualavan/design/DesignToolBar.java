/*
 * Builds a fixed, non-floatable toolbar whose buttons come from actions the canvas looks up by
 * string key. Separators group the buttons into text, color, stacking, grouping, alignment and
 * spacing sets.
 */
package com.qualavan.design;

import com.qualavan.design.action.ToolbarAction;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JToolBar;

public class DesignToolBar extends JToolBar {
  public DesignToolBar(DesignCanvas canvas) {
    super();
    super.setFloatable(false);
    // Assigned before any createButton call, since createButton reads it.
    designer = canvas;
    // text properties
    add(createButton("fontName"));
    add(createButton("fontSize"));
    add(createButton("fontBold"));
    add(createButton("fontItalic"));
    addSeparator();
    // color properties
    add(createButton("paintBG"));
    add(createButton("paintFG"));
    addSeparator();
    // stackability properties
    add(createButton("moveToFront"));
    add(createButton("moveToBack"));
    addSeparator();
    // group/ungroup
    add(createButton("group"));
    add(createButton("ungroup"));
    addSeparator();
    // left/center/right alignment
    add(createButton("alignLeft"));
    add(createButton("alignVertical"));
    add(createButton("alignRight"));
    addSeparator();
    // top/center/bottom alignment
    add(createButton("alignTop"));
    add(createButton("alignHorizontal"));
    add(createButton("alignBottom"));
    addSeparator();
    // horizontal/vertical space
    add(createButton("spaceHorizontal"));
    add(createButton("spaceVertical"));
    // The glue takes up the spare width after the last button.
    add(Box.createHorizontalGlue());
  }

  /**
   * The key must be one the canvas maps to an action; the control is whatever ToolbarAction builds
   * for it.
   */
  private JComponent createButton(Object key) {
    Action action = designer.getAction(key);
    return ToolbarAction.createToolbarComponent(action);
  }
  
  private DesignCanvas designer;
}
