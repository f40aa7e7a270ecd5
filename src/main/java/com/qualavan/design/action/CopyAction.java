package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * An action to copy the selected elements to the system clipboard
 */
public
class CopyAction extends DesignerActionBase {

  /**
   * The flavor of a vector of design elements; it is only meaningful inside this program.
   */
  public static final DataFlavor MODELS_FLAVOR = createFlavor();

  public CopyAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(25));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(25));
    putValue( Action.SMALL_ICON, loadIcon("images/copy.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl C" ) );
  }

  private static DataFlavor createFlavor() {
    try {
      return new DataFlavor( DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.Vector" );
    }
    catch( ClassNotFoundException e ) {
      throw new IllegalStateException( e.toString() );
    }
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getSelectionCount() > 0 );
  }

  @Override
  public void performAction() {
    copySelection( designer );
  }

  /**
   * Put clones of the selected elements on the system clipboard.
   * @return the number of elements copied
   */
  public static int copySelection( DesignCanvas designer ) {
    Vector selection = designer.getSelectedItems();
    Vector models = new Vector();
    for( int i = 0; i < selection.size(); i++ ) {
      PModel model = ((SelectionOverlay)selection.get( i )).getTarget().getModel();
      models.add( model.clone() );
    }
    if( models.size() > 0 ) {
      getClipboard().setContents( new ModelsTransferable( models ), null );
    }
    return models.size();
  }

  /**
   * Get the copied elements from the system clipboard.
   * @return the elements, or null if the clipboard holds no design elements
   */
  public static Vector getContents() {
    Transferable t = getClipboard().getContents( null );
    if( t != null && t.isDataFlavorSupported( MODELS_FLAVOR )) {
      try {
        return (Vector)t.getTransferData( MODELS_FLAVOR );
      }
      catch( Exception e ) {
        return null;
      }
    }
    return null;
  }

  protected static Clipboard getClipboard() {
    return Toolkit.getDefaultToolkit().getSystemClipboard();
  }

  /**
   * Transfers a vector of design elements.
   */
  static class ModelsTransferable implements Transferable, ClipboardOwner {
    private Vector models;

    ModelsTransferable( Vector models ) {
      this.models = models;
    }

    public DataFlavor[] getTransferDataFlavors() {
      return new DataFlavor[] { MODELS_FLAVOR };
    }

    public boolean isDataFlavorSupported( DataFlavor flavor ) {
      return MODELS_FLAVOR.equals( flavor );
    }

    public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException {
      if( !isDataFlavorSupported( flavor )) {
        throw new UnsupportedFlavorException( flavor );
      }
      return models;
    }

    public void lostOwnership( Clipboard clipboard, Transferable contents ) {
    }
  }
}
