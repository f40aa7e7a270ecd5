package com.qualavan.design.view;

import com.qualavan.design.model.PModel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Applies model property changes to a given view, with the same mapping as
 * ModelView.onModelChange. The constructor does not register it on the model.
 */
public class ModelListener implements PropertyChangeListener {
  protected ModelView view;
  protected PModel model;

  /**
   * constructs new listener
   * @param view, model view
   * @param model, model included in the view
   */
  public ModelListener(ModelView view, PModel model) {
    this.view = view;
    this.model = model;
  }

  /**
   * handle model changes
   * @param event, event to handle
   */
  public void propertyChange(PropertyChangeEvent event) {
    // Events from sources other than a PModel are ignored.
    if (event.getSource() instanceof PModel) handleChange(event);
  }

  /**
   * handle change event
   * @param event, event to handle
   */
  private void handleChange(PropertyChangeEvent event) {
    String name = event.getPropertyName();

    // Only bounds, location, add and remove act; any other name just repaints. A FrameView treats
    // the location point as its inner location and changes it in place.
    if (name.equals("bounds"))
      view.setBounds((Rectangle) event.getNewValue());
    else
    if (name.equals("location"))
      view.setLocation((Point) event.getNewValue());
    else
    if (name.equals("add"))
      view.addChild((PModel) event.getNewValue());
    else
    if (name.equals("remove"))
      view.removeChild((PModel) event.getNewValue());

    view.repaint();
  }

  /**
   * apply model in accordance with event
   * @param event
   */
  private void applyChange(PropertyChangeEvent event) {
    String name = event.getPropertyName();

    if (name.equals("bounds")) {
      model._setBounds((Rectangle) event.getNewValue());
    } else if (name.equals("location")) {
      Point ploc = (Point) event.getNewValue();
      model.setLocation(ploc.x, ploc.y);
    } else if (name.equals("size")) {
      Dimension psiz = (Dimension) event.getNewValue();
      model.setSize(psiz.width, psiz.height);
    }

  }

}
