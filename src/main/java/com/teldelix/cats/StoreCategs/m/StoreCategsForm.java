/*
 * Builds the store categories catalog panel over table STORECATEGS, keyed by STORECATEGS_ID, with
 * columns labelled from LABundle rows by index. The constructor hands the title to CatalogPanel,
 * then registers one FormBlock over those columns. Before a commit, canCommit opens the store
 * catalog if needed and refuses the commit while that catalog reports the current category id as
 * in use.
 */
package com.teldelix.cats.StoreCategs.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * <p>Title: StoreCategsForm</p>
 *
 * <p>Description: Catalog of store categories</p>
 */
public class StoreCategsForm
    extends CatalogPanel {

  /**
   * Table name shared by every column and by the FormBlock built in the constructor.
   */
  String storeCategsTable = "STORECATEGS";
  String storeCategsTitle = LABundle.getLAString(1);
  /**
   * Instance initializers run after the super call returns, so this array is ready when the
   * constructor passes it to setNodes. Label and help pairs use LABundle rows 2/3, 6/7, 8/9 and
   * 10/11; the DLM column passes empty strings.
   */
  FormColumn[] fieldDefs = {
      new FormColumn(storeCategsTable, "STORECATEGS_ID",
                     true, 0, 0, true, new Integer(0),
                     null, null, false, false,
                     true, false,
                 FieldType.INTEGER_RANGE,
                 LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
                 0, 0, 0, 0, 0.0, 0.0,
                 10, 2, margins, false, false, 0, null),
      new FormColumn(storeCategsTable, "DLM",
                     false, 0, 0, true, null,
                     null, null, false, false,
                     true, false,
                 FieldType.DATE_FIELD, "", "", "helpID", 0,
                 0, 0, 0, 0.0, 0.0,
                 10, 1, margins, false, false, 0, null),
      new FormColumn(storeCategsTable, "CODE",
                     false, 0, 0, true, null,
                     null, null, false, false,
                     true, false,
                 FieldType.SHORT_TEXT,
                 LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0,
                 0, 4, 1, .5, 0.0,
                 10, 2, margins, true, true, 0, null),
      new FormColumn(storeCategsTable, "STORECAT",
                                 false, 0, 0, true, blankName,
                                 null, null, true, false,
                                 true, false,
                                        FieldType.SHORT_TEXT,
                                        LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0,
                                        1, 4, 1, .5, 0.0,
                                        10, 2, margins, true, true, 0, null),
      new FormColumn(storeCategsTable, "NOTES",
                     false, 0, 0, true, null,
                     null, null, false, false,
                     true, false,
                 FieldType.MEMO_TEXT,
                 LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0, 2,
        4, 3, .5, 1.0,
                 10, 1, margins, true, true, 0, null)

  };

  /**
   * Creates a StoreCategsForm
   *
   * @param database DatabaseConnection
   * @param stationNumber int
   * @param helpBroker HelpBroker
   * @param settings class action that holds the permissions
   * @param windowMode int
   * @param colorsConfig Color
   */
  public StoreCategsForm(DatabaseConnection database, int stationNumber,
                HelpBroker helpBroker,
                LicensedAction settings, int windowMode, Color colorsConfig) throws Exception {
    // Row 12, the catalog heading text, is passed to CatalogPanel along with the caller's settings
    // and color.
    super(database, LABundle.getLAString(12), stationNumber, helpBroker, settings, windowMode, colorsConfig);

    setNodes(new FormBlock[] {
            new FormBlock(database, storeCategsTable, false, null, null, "STORECATEGS_ID", null, null,
                          0, 0, 0, 0, .0, .0,
                          10, 2, margins, fieldDefs, null)
    });
  }

  /**
   * Refuses the commit when any store refers to this store category.
   *
   * @return boolean
   */
  @Override
  public boolean canCommit() {
      // loadingStores stays true during the check and is set back to false before each of the
      // three returns.
      this.loadingStores = true;

      // The store catalog is opened lazily, only on a commit check that finds it absent.
      if (this.storeCatalog == null) {
        this.openStores();
      }
      // If storeCatalog is still null after openStores, the commit is refused because references
      // cannot be checked.
      if (this.storeCatalog == null) {
        this.loadingStores = false;
        return false;
      }

      boolean itemFound;
      FormColumn col =  this.getField("STORECATEGS_ID");

      // Reads the current STORECATEGS_ID value as an int and asks the store catalog whether it is
      // in use.
      itemFound  = storeCatalog.existsStoreCategs(col.getInt());

      // In use: row 13's message is shown and false blocks the commit; otherwise the commit may go
      // ahead.
      if (itemFound) {
        MessageDialog md = new MessageDialog(LABundle.getLAString(13));
        md.show();
        this.loadingStores = false;
        return false;
      } else {
        this.loadingStores = false;
        return true;
      }


  }


}
