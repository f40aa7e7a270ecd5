/*
 * Action labelled and described by bundle entry 60, with the theme icon. Both actionPerformed and
 * performAction have empty bodies, so triggering it runs nothing in this class.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class LookAndFeelThemeAction extends BaseSelectionAction {

  public LookAndFeelThemeAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(60));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(60));
    putValue(Action.SMALL_ICON, loadIcon("images/theme.gif"));
  }

  public void actionPerformed(ActionEvent evt) {
  }

  public void performAction() {
  }
}
