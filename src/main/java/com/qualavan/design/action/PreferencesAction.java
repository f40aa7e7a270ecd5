/*
 * Shows a preferences wizard dialog over the designer's configuration, built on first use and
 * reused after that. When that dialog fires an action event, the designer is asked to apply the
 * preferences.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * The action to modify form designer preferences 
 * 
 */
public
class PreferencesAction extends BaseSelectionAction {

  private Configuration preferencesModel;
  private WizardDialog preferencesDialog;

  /**
   * Create the action 
   * @param designer the design canvas
   */
  public PreferencesAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(41));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(41));
    putValue( Action.SMALL_ICON, loadIcon("images/preferences.gif"));
    // The configuration is captured once here, so every showing of the dialog edits this same
    // object.
    preferencesModel = designer.getConfig();
  }

  /**
   * Lazy loads the dialog 
   * @return the <code>WizardDialog</code>
   */
  private WizardDialog getPreferencesDialog() {
    if( preferencesDialog == null ) {
      preferencesDialog = new WizardDialog( designer, LABundle.getLAString(41), 
          preferencesModel );
      // The action listens to its own dialog, which is why actionPerformed must tell dialog events
      // apart from menu or toolbar clicks.
      preferencesDialog.addActionListener( this );
    }
    return preferencesDialog;
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    // Calling getPreferencesDialog here creates the dialog if needed; events from any other source
    // open the dialog.
    if( e.getSource() == getPreferencesDialog() ) {
      designer.applyPreferences();
    }
    else {
      performAction();
    }
  }

  @Override
  public void performAction() {
    getPreferencesDialog().showDialog();
  }

}
