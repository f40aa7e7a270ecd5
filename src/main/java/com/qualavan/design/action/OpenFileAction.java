/*
 * Opens a design file picked in a file chooser, after first asking the canvas to confirm saving
 * the current design. On success, the loaded design becomes the canvas's design, the file becomes
 * its current file and the path is added to the recent list. Any exception on the way is shown
 * through showError.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;

import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

/**
 * The action to open a design file from disk
 * 
 */
public
class OpenFileAction extends FileSaveAction {

  /**
   * Creates a new instance of OpenFileAction
   * @param designer the design canvas
   */
  public OpenFileAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(34));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(34));
    putValue( Action.SMALL_ICON, loadIcon("images/open.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl O" ) );
  }

  @Override
  public void performAction() {
    
    // If confirmSave returns false, the open is abandoned before any dialog shows.
    if( designer.confirmSave() ) {
      // getFileChooser is called before the direct uses of fileChooser below. Clearing the
      // selected file stops the chooser from preselecting an earlier choice.
      getFileChooser().setSelectedFile( null );
      fileChooser.setFileFilter( designer.getSettings() );
      if( fileChooser.showOpenDialog( designer ) == JFileChooser.APPROVE_OPTION ) {
        File selectedFile = fileChooser.getSelectedFile();
        if( selectedFile != null ) {
          
          try {
            // The design is loaded before setDesign, so a load failure leaves the current design
            // and file as they were.
            Design design = designer.loadDesign( selectedFile.getAbsolutePath() );
            designer.setDesign( design );
            designer.setCurrentFile( selectedFile );
            designer.getMenuBuilder().addRecent( selectedFile.getAbsolutePath() );
          }
          catch( Exception e ) {
            showError( e );
          }
          
        }
      }
    }
    
  }
  
}
