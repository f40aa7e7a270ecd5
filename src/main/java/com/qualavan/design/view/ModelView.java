package com.qualavan.design.view;

import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PText;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JLayeredPane;

/**
 * view to display element
 */
public class ModelView extends JLayeredPane implements PropertyChangeListener {
  protected PModel model;

  /**
   * constructs default view
   */
  public ModelView(PModel model) {
    setAlignmentX(Component.LEFT_ALIGNMENT);
    // The view also listens to itself. propertyChange drops events whose source is not a PModel,
    // so the view's own change events are not applied back.
    addPropertyChangeListener(this);

    setModel(model);
  }

  public void setModel(PModel model) {
    // Detaches from the previous model so it no longer drives this view.
    if (this.model != null) this.model.removePropertyChangeListener(this);

    this.model = model;

    if (this.model != null) {
      this.model.addPropertyChangeListener(this);
      // Bounds are set before children are added, so addChild can rely on the view size.
      setBounds(this.model.getBounds());

      Vector childs = this.model.getChilds();
      // Children are added last to first; subclasses that insert at index 0 end up with components
      // in model order.
      for (int i=childs.size() - 1; i>-1; i--)
        addChild((PModel) childs.get(i));
    }
  }

  public PModel getModel() {
    return model;
  }

  /**
   * set the component bounds
   * @param bounds, bounds to set
   */
  public void setBounds(Rectangle bounds) {
    super.setBounds(bounds);
    setPreferredSize(new Dimension(bounds.width, bounds.height));
    firePropertyChange("bounds", null, bounds);
  }

  /**
   * set the component location
   * @param point, location
   */
  public void setLocation(Point location) {
    setLocation(location.x, location.y);
  }

  /**
   * set the component location
   * @param x
   * @param y
   */
  public void setLocation(int x, int y) {
    super.setLocation(x, y);
    firePropertyChange("location", null, new Point(x, y));
  }

  /**
   * set the component size
   * @param size
   */
  public void setSize(Dimension size) {
    setSize(size.width, size.height);
  }

  /**
   * set the component size
   * @param width
   * @param height
   */
  public void setSize(int width, int height) {
    super.setSize(width, height);
    firePropertyChange("size", null, new Dimension(width, height));
  }

  /**
   * add view for child model, does nothing by default
   * @param model, child model
   */
  public void addChild(PModel model) {
  }

  /**
   * remove child model
   * @param model, model to remove
   */
  public void removeChild(PModel model) {
    ModelView view = findChild(model);
    if (view != null) {
      // The view is detached from its model before removal so later model events no longer reach
      // it; the old area is then repainted to clear it.
      view.setModel(null);
      remove(view);
      repaint(view.getBounds());
    }
  }

  public ModelView findChild(PModel model) {
    if (model != null) {
      // Every child component must be a ModelView; the topmost match by equals wins.
      for (int i=getComponentCount()-1; i>=0; i--) {
        ModelView view = (ModelView) getComponent(i);
        if (model.equals(view.getModel()))
          return view;
      }
    }

    return null;
  }

  public void syncChildren() {
    Vector childs = new Vector();
    Component components[] = getComponents();

    for (int i=0; i<components.length; i++)
      childs.add(((ModelView) components[i]).getModel());

    // Writes the component order back as the model's child list.
    model.setChilds(childs);
  }

  /**
   * adjust size to font
   * @param font, font to which adjust the size
   */
  public void adjustSize(Font font) {
    // Applies only to PText models flagged to adjust; nothing happens while getGraphics is null,
    // which is the case when the view is not displayable.
    if (model.isAdjustToFont() && model instanceof PText) {
      String text = ((PText) model).getText();
      Graphics g = getGraphics();

      if (g != null) {
        g.setFont(font);
        FontMetrics metrics = g.getFontMetrics();

        int w = metrics.stringWidth(text) + 6;
        int h = metrics.getHeight() + 6;
        g.dispose();

        int oldW = model.getWidth();
        int oldH = model.getHeight();
        Insets insets = model.getInsets();

        // Grows only, never shrinks. Example: text 40 by 14 gives 46 by 20; with insets of 2 all
        // round and a size of 40 by 30, the width becomes 50 and the height stays 30.
        if (oldW - insets.left - insets.right < w ||
            oldH - insets.top - insets.bottom < h) {
          model.setSize(Math.max(w + insets.left + insets.right, oldW),
              Math.max(h + insets.top + insets.bottom, oldH));
        }
        else repaint();
      }
    }
  }

  /**
   * paint component
   * @param g, graphics to paint
   */
  public void paintComponent (Graphics g) {
    model.paint(g);
  }

  /**
   * receive model change
   * @param event, event to handle
   */
  public void propertyChange(PropertyChangeEvent event) {
    if (event.getSource() instanceof PModel) onModelChange(event);
  }

 /**
   * receive model change
   * @param event, event to handle
   */
  protected void onModelChange(PropertyChangeEvent event) {
    String name = event.getPropertyName();

    // Other property names only repaint.
    if (name.equals("bounds"))
      setBounds((Rectangle) event.getNewValue());
    else
    if (name.equals("location"))
      setLocation((Point) event.getNewValue());
    else
    if (name.equals("add"))
      addChild((PModel) event.getNewValue());
    else
    if (name.equals("remove"))
      removeChild((PModel) event.getNewValue());

    repaint();
  }

  /**
   * apply model in accordance with event
   * @param event
   */
  private void applyModelChange(PropertyChangeEvent event) {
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
