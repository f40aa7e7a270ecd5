package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Base class of the file actions of the designer: it holds the file chooser and the save logic
 * shared by save, save as, open, close and exit.
 */
public
abstract class FileSaveAction extends DesignerActionBase {

  /**
   * Created by getFileChooser on first use; shared by all file actions.
   */
  protected static JFileChooser fileChooser = null;

  public FileSaveAction( DesignCanvas designer ) {
    super( designer );
  }

  /**
   * Get the file chooser, creating it in the canvas's startup folder on first use.
   */
  public JFileChooser getFileChooser() {
    if( fileChooser == null ) {
      fileChooser = new JFileChooser( designer.getStartupFolder() );
    }
    return fileChooser;
  }

  /**
   * Save the design to the given file and make it the current file.
   * @return true if the design was saved
   */
  protected boolean saveTo( File file ) {
    try {
      String path = designer.saveFile( file.getAbsolutePath() );
      File saved = new File( path );
      designer.setCurrentFile( saved );
      designer.getMenuBuilder().addRecent( saved.getAbsolutePath() );
      designer.setModified( false );
      return true;
    }
    catch( Exception e ) {
      JOptionPane.showMessageDialog( designer, String.valueOf( e.getMessage() ),
          LABundle.getLAString( 31 ), JOptionPane.ERROR_MESSAGE );
      return false;
    }
  }

  /**
   * Ask for a file name and save the design to it; an existing file is replaced only after
   * the user agrees.
   * @return true if the design was saved
   */
  protected boolean saveAs() {
    JFileChooser chooser = getFileChooser();
    chooser.setFileFilter( designer.getSettings() );
    chooser.setSelectedFile( designer.getCurrentFile() );
    if( chooser.showSaveDialog( designer ) != JFileChooser.APPROVE_OPTION ) {
      return false;
    }
    File file = chooser.getSelectedFile();
    if( file == null ) {
      return false;
    }
    if( file.exists() ) {
      int answer = JOptionPane.showConfirmDialog( designer,
          LABundle.getLAString( 28 ) + file.getAbsolutePath() + LABundle.getLAString( 29 ),
          LABundle.getLAString( 30 ), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );
      if( answer != JOptionPane.YES_OPTION ) {
        return false;
      }
    }
    return saveTo( file );
  }

  /**
   * Save the design to its current file, or ask for one when it has none.
   * @return true if the design was saved
   */
  protected boolean save() {
    File file = designer.getCurrentFile();
    if( file == null ) {
      return saveAs();
    }
    return saveTo( file );
  }
}
