/*
 * Shows a non-modal model properties dialog, titled from string 45, that only hides when closed,
 * so one instance can be reopened and refilled through setModels.
 */
package com.qualavan.design;

import com.qualavan.design.model.PModel;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

public class ModelDialog extends JDialog {
  protected ModelPropertiesPanel panel;

  public ModelDialog(Frame owner) {
    super(owner, LABundle.getLAString(45), false);
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    panel = new ModelPropertiesPanel();
    panel.setCustomizer(owner);
    getContentPane().add(panel, BorderLayout.CENTER);
    this.pack();
  }

  public void setModels(PModel[] models) {
    panel.setModels(models);
  }
}
