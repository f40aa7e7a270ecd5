/*
 * Shows the sizes linked to one matrix through the ModemControls method set, backed by a sizes
 * catalog and a sizes-to-matrix form. setStatus stores the matrix key in sizeKey. isConnected
 * refreshes both and fills sizeModel with every size name and colorModel with the names linked to
 * sizeKey. isValidNumber and isValidName add or remove one link by name. getContentPanel turns
 * colorModel into a read-only grid and keeps its GridModel for getTabs, which needs it first.
 */
package com.teldelix.matrixCatalogs;

import com.qualavan.component.SortableListModel;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ModemControls;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JPanel;

public class SizesMatrixCatalog implements ModemControls {

  private SizesCatalog sizesCatalog = null;
  private SizesToMatrixForm matrixCatalog = null;
  private SortableListModel sizeModel =  null;
  /**
   * Holds the names of sizes linked to sizeKey and feeds getContentPanel's grid.
   */
  private SortableListModel colorModel = null;
  private String catalogName = null;
  private String sizeKey = null;
  private String description = null;
  private GridModel gridModel = null;

  /**
   * Both list models are made before the try, so the two model getters return them even if catalog
   * setup throws.
   */
  public SizesMatrixCatalog(DatabaseConnection dc, int iUserId, HelpBroker hb, LicensedAction la, int iSecRights) {
      sizeModel = new SortableListModel();
      colorModel = new SortableListModel();
      try {
	  sizesCatalog = new SizesCatalog(dc,iUserId,hb, la, iSecRights, Color.white);
          sizesCatalog.setEditingState(false);
	  matrixCatalog = new SizesToMatrixForm(dc,iUserId,hb,la, iSecRights, Color.white);
          matrixCatalog.setEditingState(false);
      } catch (Exception ex)  {
          // Only logged; a catalog that was not built stays null.
          LatteOut.println("Exception creating catalogs on SizesMatrixCatalos!!!");
      }
  }

  public void setPhoneNumber(String s) {
      catalogName = s;
  }

  public String getPhoneNumber() {
      return catalogName;
  }

  public void setStatus(String s) {
      sizeKey = s;
  }

  public void setDisplayName(String displayName) {
    this.description = displayName;
  }

  public String getDisplayName() {
     return description;
  }

  public SortableListModel getSettingsPanel() {
      return sizeModel;
  }

  public SortableListModel getStatusPanel() {
      return colorModel;
  }

  // Links the named size to the current matrix.
  public boolean isValidNumber(String s) {
    // Looks up the size's row id by name and links it to sizeKey, returning the form's result.
    int rowId = sizesCatalog.findSizeId(s);
    return ( matrixCatalog.addSizesToMatrix(rowId,sizeKey) );
  }

  // Unlinks the named size from the current matrix.
  public boolean isValidName(String s) {
     int rowId = sizesCatalog.findSizeId(s);
     return ( matrixCatalog.removeSizesToMatrix(rowId,sizeKey) );
  }

  public boolean isConnected() {
      try {
          if(sizesCatalog!=null)
                sizesCatalog.refreshRoot();
          if(matrixCatalog!=null)
                matrixCatalog.refreshRoot();

          //LISTS HAVE BEEN PREVIOUSLY CREATED !!!!
          sizeModel.setItems(sizesCatalog.getSizeNames());
          // Ids come back as strings and are replaced in place by names, so colorModel gets names,
          // not ids.
          Vector v = matrixCatalog.getSizesForMatrix(sizeKey);
          for (int i=0; i< v.size(); i++) {
              String str = (String)v.get(i);
              v.set(i,sizesCatalog.getSizeNameById(str));
          }
          colorModel.setItems(v);
          return true;
      }
      catch (Exception ex) {
          LatteOut.println("Exception opening catalogs on SizesMatrixCatalos!!!");
          // After any failure both catalogs are reloaded and false is returned.
          reconnect();
          return false;
      }
  }

  // Closes both catalogs.
  public void reconnect() {
      if(sizesCatalog!=null)
            sizesCatalog.reloadAll();
      if(matrixCatalog!=null)
            matrixCatalog.reloadAll();
  }

  public LatteMatrix getTabs() {
        // Depends on gridModel, which only getContentPanel sets.
        return gridModel.buildTable();
  }

  public JPanel getContentPanel() {
        //Note that we pick the colorModel as dummy stuff to fill matrix..
        Vector v = new Vector();
        Vector q = new Vector();
        Vector y = colorModel.getItems();

        //1st Column has 0 on each entry
        //2nd Column has a blank on each entry
        for (int i=0; i< y.size(); i++){
            v.addElement(new Integer(0));
            q.addElement(" ");
        }
        LatteMatrix degenerateMatrix = new LatteMatrix();
        degenerateMatrix.addColumn(v);
        degenerateMatrix.addColumn(q);
        degenerateMatrix.addColumn(y);

        GridResultSet grs = new GridResultSet();
        grs.setEditable(false);
        grs.setSourceVector(degenerateMatrix);
        // Index 0 marks the zero column as values; columns 1 and 2 become the row and column
        // headers, the latter titled with the display name.
        grs.setValuesIndex(0);
        grs.registerRowHeader(1, "");
        grs.registerColumnHeader(2, description);

        grs.build();

        gridModel = new GridModel(grs);

        TitledLabelPanel titledLabels = new TitledLabelPanel();
        // Border text comes from LABundle index 1.
        titledLabels.setTitleBorderText(LABundle.getLAString(1));
        titledLabels.setTitle(description);
        titledLabels.buildLabels();

        GridPanel ghp = new GridPanel(gridModel, false);
        ghp.setTitlePanel(titledLabels);

        return ghp;
  }
}
