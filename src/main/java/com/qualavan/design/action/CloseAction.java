/*
 * Closes the open design: the label and tooltip both use bundle entry 35, and performing it clears
 * the canvas's design and current file only when confirmSave returns true.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;

import java.io.File;

import javax.swing.Action;

public class CloseAction extends FileSaveAction {

  public CloseAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(35));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(35));
    putValue(Action.SMALL_ICON, loadIcon("images/close.gif"));
  }

  public void performAction() {
    if(designer.confirmSave()) {
      designer.setDesign((Design)null);
      designer.setCurrentFile((File)null);
    }
  }
}
