/*
 * Single-selection list that stores a customizer component and exposes its model as a
 * PropertyTableModel; getPropertyModel's cast throws if another model type is set.
 */
package com.qualavan.design.property;

import java.awt.Component;

import javax.swing.JList;

/**
 * property list
 */
public class PropertyList extends JList {
  protected Component customizer = null;

  public PropertyList() {
    super();
    setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
  }

  public void setCustomizer(Component customizer) {
    this.customizer = customizer;
  }

  public void reset() {
  }

  protected PropertyTableModel getPropertyModel() {
    return (PropertyTableModel)getModel();
  }
}
