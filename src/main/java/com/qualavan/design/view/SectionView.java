package com.qualavan.design.view;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;

/**
 * view to display section
 */
public class SectionView extends ModelView {
  private LayoutListener listener;
  private DesignCanvas design = null;

  /**
   * constructs default view
   */
  public SectionView(PSection model) {
    super(model);

    listener = new LayoutListener();
    addContainerListener(listener);
  }

  /**
   * handle model changes
   */
  protected void onModelChange(PropertyChangeEvent event) {
    super.onModelChange(event);

    // The super call has already applied the bounds; a section without a parent has nothing to
    // revalidate.
    if (getParent() != null && event.getPropertyName().equals("bounds")) {
      // revalidate the parent so the new section bounds take effect
      getParent().invalidate();
      getParent().validate();
      repaint();
    }
  }

  /**
   * add frame to this section
   * @param view, frame to add
   */
  public void addFrame(FrameView view) {
    // The model is updated first. The component listener makes moves and resizes of the frame
    // re-run relayout, and moveToFront keeps the dropped frame on top of its layer.
    getModel().add(view.getModel(), false);
    view.addComponentListener(listener);
    super.add(view, ModelView.DEFAULT_LAYER);
    super.moveToFront(view);
    relayout();
  }

  /**
   * add new frame as model to this section
   * @param model, model of frame to add
   */
  public void addChild(PModel model) {
    // The section grows to fit a child reaching below its bottom. setModel sets the bounds before
    // adding children, so getHeight is valid here.
    Rectangle bounds = model.getBounds();
    int bottom = bounds.y + bounds.height;
    if (bottom > getHeight()) {
      this.model.setSize(getWidth(), bottom);
      setMinimumSize(new Dimension(getWidth(), bottom));
    }

    // Position 0 is the top of the layer. Since setModel adds children last to first, component
    // index i ends up holding model child i.
    FrameView view = new FrameView(model);
    view.addComponentListener(listener);
    super.add(view, ModelView.DEFAULT_LAYER, 0);
    relayout();
  }

  /**
   * paint section
   * @param g, graphics to paint
   */
  public void paintComponent(Graphics g) {
    // Later steps paint over earlier ones, so page guides and grid dots lie on top of the content.
    paintBackground(g);
    model.printBackground(g);
    model.printComponent(g);
    model.printBorder(g);
    paintPages(g);
    paintGrid(g);
  }

  /**
   * paint background
   * @param g, graphics to paint
   */
  public void paintBackground(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, getWidth(), getHeight());
  }

  /**
   * paint grid
   * @param g, graphics to paint
   */
  public void paintGrid(Graphics g) {
    if (DesignCanvas.getGridSettings().isShown()){
      g.setColor(Color.gray);

      for (int x=0; x<getX()+getWidth(); x+=DesignCanvas.getGridSettings().getGridWidth()) {
        for (int y=0; y<getY()+getHeight(); y+=DesignCanvas.getGridSettings().getGridHeight()) {
          g.drawLine(x, y, x, y);
        }
      }
    }
  }

  /**
   * paint pages interface
   * @param g, graphics to paint
   */
  public void paintPages(Graphics g) {
    Design design = getDesign().getDesign();
    PageFormat pFormat = design.getPageFormat();

    if (pFormat != null) {
      g.setColor(Color.gray);
      int w = (int) pFormat.getImageableWidth();
      int h = getHeight();

      int colCount = design.getColumnCount();
      if (colCount > 1) {
        int colSpace = design.getColumnSpacing();
        // Example: width 500, 3 columns and spacing 10 give columns 160 wide, with gutter lines at
        // 160 and 170, then 330 and 340.
        int colWidth = (w - colSpace * (colCount - 1)) / colCount;
        int n = colWidth;

        for (int i=1; i<colCount; i++, n += colSpace + colWidth) {
          g.drawLine(n, 0, n, h);
          g.drawLine(n + colSpace, 0, n + colSpace, h);
        }
      }

      int x = (int) (pFormat.getWidth() - pFormat.getImageableX());
      g.setColor(Color.lightGray);
      g.fillRect(x, 0, x + 1000, h);

      g.setColor(Color.gray);
      g.drawLine(w, 0, w, h);

      g.setColor(Color.black);
      g.fillRect(x, 0, 5, h);
    }
  }

  /**
   * set section size
   * @param w, width
   * @param h, height
   */
  public void setSize(int w, int h) {
    // The width argument is ignored; the section keeps the model width.
    model.setSize(model.getWidth(), h);
  }

  /**
   * perform the layout
   */
  public void relayout() {
     // Every child must be a FrameView. The height only grows here, to the lowest frame bottom;
     // the minimum size follows it either way.
     Component components[] = getComponents();
     int h = 0;

     for (int i=0; i<components.length; i++) {
      Rectangle bounds = ((FrameView) components[i]).getInnerBounds();
      int bottom = bounds.y + bounds.height;
      if (bottom > h) h = bottom;
     }

     setMinimumSize(new Dimension(model.getWidth(), h));
     if (h > getHeight()) {
       model.setSize(model.getWidth(), h);
       invalidate();
     }
  }

  /**
   * refresh view from model
   */
  public void refresh() {
    relayout();
  }

  /**
   * returns the DesignCanvas this section is located in
   * @return DesignCanvas this section belongs to
   */
  public DesignCanvas getDesign() {
    // The lookup repeats until an ancestor DesignCanvas is found; after that the result is kept.
    if (design == null) {
      Container parent = getParent();
      while (parent != null && !(parent instanceof DesignCanvas))
        parent = parent.getParent();

      design = (DesignCanvas) parent;
    }

    return design;
  }

  /**
   * Any change in the set of frames, or in their geometry or visibility, re-runs relayout.
   */
  private class LayoutListener implements ContainerListener, ComponentListener {

    public void componentAdded(ContainerEvent event) {
      relayout();
    }

    public void componentRemoved(ContainerEvent event) {
      relayout();
    }

    public void componentHidden(ComponentEvent event) {
      relayout();
    }

    public void componentMoved(ComponentEvent event) {
      relayout();
    }

    public void componentResized(ComponentEvent event) {
      relayout();
    }

    public void componentShown(ComponentEvent event) {
      relayout();
    }

  }

}
