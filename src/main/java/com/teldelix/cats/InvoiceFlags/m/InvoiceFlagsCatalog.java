package com.teldelix.cats.InvoiceFlags.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog panel over the INVOICEFLAGS table: one block keyed by INVOICEFLAGS_ID with the flag
 * text. The sync threads export and rebuild the table through it.
 */
public class InvoiceFlagsCatalog extends CatalogPanel {

  FormColumn[] columns = new FormColumn[] {
    new FormColumn("INVOICEFLAGS", "INVOICEFLAGS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.50, 0.00, 10, 2, margins, false, false, 0, null)
   ,new FormColumn("INVOICEFLAGS", "INVOICEFLAG", false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 4, 1, 0.50, 0.00, 10, 2, margins, true, true, 1, null)
  };

  public InvoiceFlagsCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction licensedAction, int windowMode, Color color) throws Exception {
    super(database, LABundle.getLAString(1), stationNumber, helpBroker, licensedAction, windowMode, color);
    setNodes(new FormBlock[] {
      new FormBlock(database, "INVOICEFLAGS", false, null, null, "INVOICEFLAGS_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null)
    });
  }

  /**
   * The flag text of the given INVOICEFLAGS_ID, or an empty string when there is none.
   */
  public String getFlagName(int id) {
    Object name = database.lookupValue("INVOICEFLAGS", "INVOICEFLAGS_ID", "INVOICEFLAG", new Integer(id));
    return name != null ? name.toString() : "";
  }
}
