/*
 * Shows the second sizes linked to one matrix through the ModemControls method set, backed by a
 * second-size catalog and a catalog of links. setStatus stores the matrix key. isConnected
 * refreshes both catalogs and fills one list model with every second size and one with the names
 * linked to that key. isValidNumber and isValidName add or remove a link by name. getContentPanel
 * builds a read-only grid from the linked names and keeps its GridModel, so it must run before
 * getTabs.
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
import com.teldelix.cats.SecSizes.m.SecSizesCatalog;
import com.teldelix.cats.SecSizesToMatrix.m.SecSizesToMatrixForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JPanel;

public class SecSizesMatrixCatalog implements ModemControls {

  private SecSizesCatalog secSizesCatalog = null;
  private SecSizesToMatrixForm secMatrixCatalog = null;
  private SortableListModel secSizeModel =  null;
  /**
   * Names linked to matrixKey; also the row source for getContentPanel's grid.
   */
  private SortableListModel secSizeColumns = null;
  private String secSizeKey = null;
  /**
   * Matrix key set by setStatus and used by every link query and change.
   */
  private String matrixKey = null;
  private String description = null;
  private GridModel gridModel = null;

  /**
   * The list models are made before the try, so they exist even if a catalog fails; both catalogs
   * open with editing off.
   */
  public SecSizesMatrixCatalog(DatabaseConnection dc, int iUserId, HelpBroker hb, LicensedAction la, int iSecRights) {
      secSizeModel = new SortableListModel();
      secSizeColumns = new SortableListModel();
      try {
     	  secSizesCatalog = new SecSizesCatalog(dc,iUserId,hb,la,iSecRights,Color.white);
          secSizesCatalog.setEditingState(false);
          secMatrixCatalog = new SecSizesToMatrixForm(dc,iUserId,hb,la,iSecRights, Color.white);
          secMatrixCatalog.setEditingState(false);
      } catch (Exception ex)  {
          // The failure is only logged, and any catalog not built stays null.
          LatteOut.println("Exception creating catalogs on SecSizesMatrixCatalos!!!");
      }
  }

  public void setPhoneNumber(String s) {
      secSizeKey = s;
  }

  public String getPhoneNumber() {
      return secSizeKey;
  }

  public void setStatus(String s) {
      matrixKey = s;
  }

  public void setDisplayName(String displayName) {
    this.description = displayName;
  }

  public String getDisplayName() {
     return description;
  }

  public SortableListModel getSettingsPanel() {
      return secSizeModel;
  }

  public SortableListModel getStatusPanel() {
      return secSizeColumns;
  }

  // Links the named second size to the current matrix.
  public boolean isValidNumber(String s) {
      // Resolves the name to its id, then links it to matrixKey and returns the catalog's result.
      int secSizeId = secSizesCatalog.findSizeId(s);
      return ( secMatrixCatalog.addLink(secSizeId,matrixKey) );
  }

  // Unlinks the named second size from the current matrix.
  public boolean isValidName(String s) {
      int secSizeId = secSizesCatalog.findSizeId(s);
      return (secMatrixCatalog.removeLink(secSizeId,matrixKey));
  }

  public boolean isConnected() {
      try {
          if(secSizesCatalog!=null)
                secSizesCatalog.refreshRoot();
          if(secMatrixCatalog!=null)
                secMatrixCatalog.refreshRoot();
          // If either catalog is null, the calls here throw and end in the catch with false.
          secSizeModel.setItems(secSizesCatalog.getSizes());
          // The query yields ids as strings, and the loop swaps each for its name in place, e.g.
          // ids "3" and "7" become the names of those sizes.
          Vector v = secMatrixCatalog.listSecSizesByMatrix(matrixKey);
          for (int i=0; i< v.size(); i++) {
              String str = (String)v.get(i);
              v.set(i,secSizesCatalog.getSizeName(str));
          }
          secSizeColumns.setItems(v);
          return true;
      }
      catch (Exception ex) {
          LatteOut.println("Exception opening catalogs on SecSizesMatrixCatalos!!!");
          // Reloads both catalogs after a failed refresh.
          reconnect();
          return false;
      }
  }

  // Closes both catalogs.
  public void reconnect() {
      if(secSizesCatalog!=null)
            secSizesCatalog.reloadAll();
      if(secMatrixCatalog!=null)
            secMatrixCatalog.reloadAll();
  }

  public LatteMatrix getTabs() {
        // gridModel is null until getContentPanel has run.
        return gridModel.buildTable();
  }

  public JPanel getContentPanel() {
        //Note that we pick the secSizeColumns as dummy stuff to fill matrix..
        Vector v = new Vector();
        Vector q = new Vector();
        Vector y = secSizeColumns.getItems();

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
        // Column 0 gives cell values, column 1 the blank row header and column 2 the column header
        // titled with the display name.
        grs.setValuesIndex(0);
        grs.registerRowHeader(1, "");
        grs.registerColumnHeader(2, description);

        grs.build();

        gridModel = new GridModel(grs);

        TitledLabelPanel titledLabels = new TitledLabelPanel();
        // Border text comes from LABundle index 2.
        titledLabels.setTitleBorderText(LABundle.getLAString(2));
        titledLabels.setTitle(description);
        titledLabels.buildLabels();

        GridPanel ghp = new GridPanel(gridModel, false);
        ghp.setTitlePanel(titledLabels);

        return ghp;
  }
}
