package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PImage;

import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * An action to insert a picture chosen from disk
 */
public
class InsertPictureAction extends SingleSelectionAction {

  private JFileChooser chooser = null;

  public InsertPictureAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString( 24 ));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString( 24 ));
    putValue( Action.SMALL_ICON, loadIcon("images/insertpicture.gif"));
  }

  @Override
  public void performAction() {
    if( chooser == null ) {
      // Starts in the canvas's images folder.
      chooser = new JFileChooser( designer.getImagesFolder() );
      chooser.setFileFilter( new FileNameExtensionFilter( LABundle.getLAString( 8 ),
          new String[] { "gif", "jpg", "jpeg", "png" } ));
    }
    if( chooser.showOpenDialog( designer ) == JFileChooser.APPROVE_OPTION ) {
      File file = chooser.getSelectedFile();
      if( file != null ) {
        PImage picture = new PImage();
        picture.setImage( file.getAbsolutePath() );
        picture.setBounds( 0, 0, 100, 100 );
        applyToModel( picture );
      }
    }
  }
}
