/*
 * Base for actions that change the stacking order of one selected frame inside its section. The
 * action is enabled only while exactly one model is selected. Each reordering method reads the
 * designer's selection overlays, takes the single overlay's target frame and its parent section,
 * and asks the section to reorder it. It then relayouts the section and marks the design as
 * modified. Subclasses supply the label and icon and choose which reordering their performAction
 * runs.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;
import com.qualavan.design.view.SectionView;

import java.util.Vector;

public abstract class ArrangeAction extends DesignerActionBase {

  public ArrangeAction(DesignCanvas designer) {
    super(designer);
  }

  /**
   * Null, empty and multi-model selections all disable the action, so it is never enabled for zero
   * or several models.
   */
  public void selectionChanged(PModel[] selection) {
    if(selection != null && selection.length == 1) {
      setEnabled(true);
    } else {
      setEnabled(false);
    }
  }

  public void bringToFront() {
    Vector selection = designer.getSelectedItems();
    SelectionOverlay item;
    FrameView part;
    SectionView parent;
    // The size is checked again here, apart from the enabled state: any selection size other than
    // one leaves the layout and the modified flag untouched.
    if(selection.size() == 1) {
      item = (SelectionOverlay)selection.get(0);
      part = item.getTarget();
      // Throws ClassCastException if the frame's parent is not a SectionView.
      parent = (SectionView)part.getParent();
      parent.moveToFront(part);
      parent.relayout();
      designer.setModified(true);
    }
  }

  public void sendToBack() {
    Vector selection = designer.getSelectedItems();
    SelectionOverlay item;
    FrameView part;
    SectionView parent;
    if(selection.size() == 1) {
      item = (SelectionOverlay)selection.get(0);
      part = item.getTarget();
      parent = (SectionView)part.getParent();
      parent.moveToBack(part);
      parent.relayout();
      designer.setModified(true);
    }
  }

  public void moveBackward() {
    Vector selection = designer.getSelectedItems();
    SelectionOverlay item;
    FrameView part;
    SectionView parent;
    if(selection.size() == 1) {
      item = (SelectionOverlay)selection.get(0);
      part = item.getTarget();
      parent = (SectionView)part.getParent();
      // Clamps at zero: a frame at position 3 moves to 2, while one already at 0 stays at 0, since
      // max(-1, 0) is 0.
      parent.setPosition(part, Math.max(parent.getPosition(part)-1,0));
      parent.relayout();
      designer.setModified(true);
    }
  }

  public void moveForward() {
    Vector selection = designer.getSelectedItems();
    SelectionOverlay item;
    FrameView part;
    SectionView parent;
    if(selection.size() == 1) {
      item = (SelectionOverlay)selection.get(0);
      part = item.getTarget();
      parent = (SectionView)part.getParent();
      parent.setPosition(part, parent.getPosition(part)+1);
      parent.relayout();
      designer.setModified(true);
    }
  }
}
