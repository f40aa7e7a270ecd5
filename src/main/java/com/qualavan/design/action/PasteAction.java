package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * An action to paste elements from the system clipboard; the pasted elements follow the
 * mouse until they are dropped into a section.
 */
public
class PasteAction extends DesignerActionBase {

  public PasteAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(27));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(27));
    putValue( Action.SMALL_ICON, loadIcon("images/paste.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl V" ) );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getDesign() != null );
  }

  @Override
  public void performAction() {
    Vector models = CopyAction.getContents();
    if( models != null && models.size() > 0 && designer.getDesign() != null ) {
      // The mover clones what it is given, so the clipboard can be pasted again.
      designer.getRulerMouseListener().startGroupMove( models );
    }
  }
}
