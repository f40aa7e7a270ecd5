/*
 * Defines the vendor-types catalog panel as one form block over VENDTYPES with five columns.
 * Before a commit it asks a vendor form whether any vendor still uses the current type. Labels
 * come from LABundle rows by index, and the panel title comes from row 12. canCommit builds a
 * throwaway VendorForm, queries it, and closes it on each path after it exists.
 */
package com.teldelix.cats.VendTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * The catalog.
 * Form that displays and provides editing for the data.
 *
 */
public class VendTypesForm extends CatalogPanel {

  // --------------------------------------------------------------------------------
  //
  // DEFINITION RECORDS
  //
  // --------------------------------------------------------------------------------
  //
  //   The following are definitions for the items to be used
  //   on the page for this object.
  //
  // --------------------------------------------------------------------------------


  String vendTypesTable = "VENDTYPES";

  String vendTypesTitle = LABundle.getLAString(1);

  /**
   * Built after the CatalogPanel constructor returns, because Java runs field initializers at that
   * point, so the inherited margins and blankName hold what that constructor set. The DLM column
   * passes empty strings rather than rows 4 and 5, so those rows go unused here.
   */
  FormColumn[] columns = {
        new FormColumn("VENDTYPES", "VENDTYPES_ID", true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(2),
          LABundle.getLAString(3), "helpID", 0, 0, 0, 0, 0.0, 0.0,
          10, 2, margins, false, false, 0, null),
        new FormColumn("VENDTYPES", "DLM", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DATE_FIELD, "",
          "", "helpID", 0, 0, 0, 0, 0.0, 0.0,
          10, 1, margins, false, false, 0, null),
        new FormColumn("VENDTYPES", "CODE", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(6),
          LABundle.getLAString(7),
          "helpID", 0, 0, 4, 1, 0.5, 0.0,
          10, 2, margins, true, true, 0, null),
        new FormColumn("VENDTYPES", "VENDTYPE", false, 0, 0, true, blankName,
          null, null, true, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(8),
          LABundle.getLAString(9), "helpID",
          0, 1, 4, 1, 0.5, 0.0,
          10, 2, margins, true, true, 0, null),
        new FormColumn("VENDTYPES", "NOTES", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.MEMO_TEXT, LABundle.getLAString(10),
          LABundle.getLAString(11),
          "helpID", 0, 2, 4, 3, 0.5,
          1.0, 10, 1, margins, true, true, 0, null)
  };

  public VendTypesForm(DatabaseConnection hcms, int flag,
                       HelpBroker helpbroker, LicensedAction appconfig,
                       int instanceId, Color col)
      throws Exception {
    super(hcms, LABundle.getLAString(12), flag,
          helpbroker, appconfig, instanceId, col);

    // The block is handed the columns array, which is already filled in by the time this body
    // runs; VENDTYPES_ID here is the same column canCommit reads.
    FormBlock head_block = new FormBlock(hcms, vendTypesTable, false, null,
        null, "VENDTYPES_ID",
        null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null);

    setNodes(new FormBlock[] {
        head_block
    });

  }

  /**
   * Refuses the commit and shows a message when a vendor still refers
   * to this vendor type.
   **/
  @Override
  public boolean canCommit()
  {
    boolean flag = true;
    com.teldelix.cats.Vendors.m.VendorForm vendorForm = null;
    try
    {
      // If building the vendor form throws, the commit is refused rather than allowed without the
      // reference check.
      vendorForm = new com.teldelix.cats.Vendors.m.VendorForm (database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
    }
    catch (Exception exception)
    {
      if (vendorForm != null)
        vendorForm.closeForm();
      return false;
    }
    // When existsVendType reports the current VENDTYPES_ID, row 13 of LABundle is shown and false
    // is returned; the vendor form is closed before either return.
    if (vendorForm.existsVendType( getField("VENDTYPES_ID").getInt() )) {
     MessageDialog oMessageBox = new MessageDialog( LABundle.getLAString( 13 ) );
     oMessageBox.show();
     vendorForm.closeForm();
     return false;
    }
    vendorForm.closeForm();
    return flag;
    }

}
