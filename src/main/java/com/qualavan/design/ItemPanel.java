package com.qualavan.design;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Vertical container of caption panels.
 */
public class ItemPanel extends JPanel {
  /**
   * Captions in layout order. This may differ from the container's child order; doLayout and
   * itemAt follow this list.
   */
  private Vector items = new Vector();

  /**
   * constructs default item panel
   */
  public ItemPanel() {
    // No layout manager; doLayout places every caption itself.
    setLayout(null);
    setPreferredSize(new Dimension(100, 50));
    setBackground(SystemColor.activeCaptionBorder);
  }

  /**
   * add new caption to the panel
   * @param item, caption to add
   */
  public void addItem(CaptionPanel item) {
    items.addElement(item);

    add(item);
    doLayout();
  }

  /**
   * insert new caption at specified position
   * @param item, caption to insert
   * @param idx, index to insert
   */
  public void insertItem(CaptionPanel item, int idx) {
    // idx must be between 0 and the item count, otherwise Vector throws.
    items.insertElementAt(item, idx);

    add(item);
    doLayout();
  }

  /**
   * remove specified caption from the panel
   * @param item, caption to remove
   */
  public void removeItem(CaptionPanel item) {
    items.removeElement(item);

    remove(item);
    doLayout();
  }

  /**
   * remove caption at specified index from the panel
   * @param idx, index of caption to remove
   */
  public void removeItemAt(int idx) {
    // An index outside the list throws from Vector; the null check only skips a null entry.
    CaptionPanel item = (CaptionPanel) items.get(idx);
    if (item != null) removeItem(item);
  }

  /**
   * remove all captions from the panel
   */
  public void clearItems() {
    // Removes only the tracked captions; other children stay in the panel.
    for (int i=0, size=items.size(); i<size; i++)
      this.remove((Component) items.get(i));

    items.clear();
    doLayout();
  }

  /**
   * return caption at the location
   * @param x, horizontal coordinate of location
   * @param y, vertical coordinate of location
   * @return caption, null if no caption at the location
   */
  public CaptionPanel itemAt(int x, int y) {
    // The first caption in list order whose bounds contain the point wins; x and y are in this
    // panel's coordinates.
    for (int i=0, size=items.size(); i<size; i++) {
      CaptionPanel item = (CaptionPanel) items.elementAt(i);
      if (item.getBounds().contains(x, y)) {
        return item;
      }
    }
    return null;
  }

  /**
   * apply the layout
   */
  public void doLayout() {
    Insets insets = getInsets();
    int x = insets.left;
    int y = insets.top;
    int w = 100;

    // Visible captions are stacked at width 100 with a rowHeight gap after each. Hidden ones are
    // skipped and keep their old place. Example: zero insets, heights 20 and 30 and a gap of 4
    // give y 0 and 24 and a panel 100 by 58.
    for (int i=0, size=items.size(); i<size; i++) {
      CaptionPanel item = (CaptionPanel) items.elementAt(i);
      if (item.isVisible()) {
        item.setLocation(x, y);
        item.setSize(w, item.getHeight());
        y += item.getHeight() + AttachedPanel.rowHeight;
      }
    }

    // The height includes the gap after the last caption.
    Dimension size = new Dimension(w, y);
    setSize(size);
    setPreferredSize(size);
  }

}
