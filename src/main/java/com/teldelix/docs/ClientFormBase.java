package com.teldelix.docs;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 *
 *     Base form block holding the client columns of a document and the
 *     invoice flags catalog.<br>
 *
 **/
public abstract class ClientFormBase extends DocumentForm
{
  protected com.qualavan.db.Table colorsTable;
  protected java.awt.Insets fieldStyle = new java.awt.Insets(2, 2, 2, 2);
  protected boolean showPhone;

  /**
   * Assigned outside this class. suspendFlags and restoreFlags call setPrintEnabled on it, so it
   * must be set before either runs.
   */
  protected com.qualavan.forms.TransactionForm detailForm;                                // client detail display
  protected FormColumn[] clientFields;                           // client field list
  protected FormColumn[] accountFields;                          // account field list
  protected FormColumn lineCountField;                           // line count field
  protected FormColumn otherCountField;                          // other line count field
  protected FormColumn pendingField;                             // pending field
  /**
   * autoPrintField, autoLabelField and autoReportField are read and written by suspendFlags and
   * restoreFlags, so they must be assigned before either is called.
   */
  protected FormColumn autoPrintField;                           // auto print
  protected FormColumn autoLabelField;                           // auto print labels
  protected FormColumn taxField;                                 // taxable
  protected FormColumn addressLineField;                         // address line 1
  protected FormColumn cityField;                                // city
  protected FormColumn stateField;                               // state
  protected FormColumn postcodeField;                             // postcode
  protected FormColumn phoneField;                               // first phone number
  protected FormColumn clientNumField;                           // client code
  protected FormColumn accountField;                             // first account number
  protected FormColumn discountField;                            // discount field
  protected FormColumn nameField;                                // name field
  protected FormColumn barcodeField;                             // scanned barcode
  protected FormColumn costField;                                // cost
  protected FormColumn netCostField;                             // net cost
  protected FormColumn percentField;                             // discount percent
  protected FormColumn autoReportField;                          // auto print overstock report
  protected FormColumn extendedCostField;                        // extended cost
  protected FormColumn priceField;                               // price
  protected FormColumn extendedNetField;                         // extended net price
  protected FormColumn exemptField;                              // tax exempt

  /**
   * The three saved states mean something only while flagsSuspended is true. restoreFlags ignores
   * them otherwise.
   */
  protected boolean savedPrintState = false;                     // saved  print state
  protected boolean savedLabelState = false;                     // saved label state
  protected boolean savedReportState = false;                    // saved report state
  protected boolean flagsSuspended = false;                      // flags are suspended?

  /**
   * Null until openInvoiceFlags builds a catalog, and set back to null by beforeReload.
   */
  protected com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog invoiceFlagsCat = null;


  //
  //  Constructor of the form block
  //

  public ClientFormBase(DatabaseConnection db, String title, Color color, int helpID, HelpBroker helpBroker,
                        LicensedAction appConfig, int docsMode)
  {
    // Must stay first. The arrays below read fieldStyle and showPhone, so whatever values they
    // hold once super returns are the ones used.
    super(db, title, color, helpID, helpBroker, appConfig, docsMode);

    // CLTADDRESS2 gets !showPhone and the first PHONE1 gets showPhone, so exactly one of the two
    // is flagged on. Both share the numbers 4, 2, 4, 1 with CLTADDRESS3. The flag values are
    // copied when the array is built, so changing showPhone later does not switch them. PHONE1
    // appears a second time with both flags false. CLIENTS_ID reuses label 12 with help text 34.
    clientFields = new FormColumn[]
    {
      //
      //  client detail
      //

      new FormColumn("CLIENTS", "COMPANY", false, 0, 0, true,               // company
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "TAXNUM", false, 0, 0, true,                // tax number
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "CLTNAME", false, 0, 0, true,               // client first name
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "CLTLASTNAME", false, 0, 0, true,           // client last name
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "CLTADDRESS1", false, 0, 0, true,           // address 1
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 0, 2, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "CLTADDRESS2", false, 0, 0, true,           // address 2 (when phone is not shown)
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, !showPhone, false, 0, null),

       new FormColumn("CLIENTS", "CLTADDRESS3", false, 0, 0, true,           // address 3
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        "", "", "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "PHONE1", false, 0, 0, true,                // phone1 (in place of address 2)
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, showPhone, showPhone, 0, null),

      new FormColumn("CLIENTS", "CITY", false, 0, 0, true,                  // city
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(22),
        LABundle.getLAString(23), "helpID", 0, 3, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "SSTATE", false, 0, 0, true,               // state
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(24), LABundle.getLAString(25), "helpID", 4, 3, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "POSTCODE", false, 0, 0, true,             // postcode
        null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(26), LABundle.getLAString(27), "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "CLTNUM", false, 0, 0, true,                // ID number
        null, null, null, false, false, true, false, FieldType.INTEGER_COMBO,
        LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 4, 4, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "ACCOUNT", false, 0, 0, true,               // account
        null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
        "", "", "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 2, null),

      new FormColumn("CLIENTS", "CLTOTHER", false, 0, 0, true,              // other
        null, null, null, false, true, false, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(30), LABundle.getLAString(31), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "TAXEXEMPT", false, 0, 0, false,            // tax-exempt
        null, null, null, false, false, true, false, FieldType.INTEGER_BOX,
        LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 0, 11, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "PHONE1", false, 0, 0, true,                // phone
        null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(77), LABundle.getLAString(78), "helpID", 0, 10, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "AREACODE1", false, 0, 0, true,             // area code
        null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
        "", "", "helpID", 0, 10, 2, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "AREACODE2", false, 0, 0, true,             // area code
        null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
        "", "", "helpID", 0, 10, 2, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "PHONE2", false, 0, 0, true,                // phone2
        null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
        "", "", "helpID", 0, 10, 2, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "CLIENTDISCGROUPS_ID", false, 0, 0, false,   // discount class
        new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,
        "", "", "helpID", 8, 12, 4, 1, 0.3, 0.0, 10, 2,
        fieldStyle, false, false, 0, null),

      new FormColumn("CLIENTS", "CLIENTS_ID", true, 0, 0, true,             // client ID
        new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP,
        LABundle.getLAString(12), LABundle.getLAString(34), "helpID", 0, 4, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, true, 0, new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID"))
    };

    // A shorter set with the client lookup, client number and tax-exempt. The lookup uses the
    // ship-to labels 79 and 80. These are separate FormColumn objects from those in clientFields,
    // even where table and column match.
    accountFields = new FormColumn[]
    {
      new FormColumn("CLIENTS", "CLIENTS_ID", true, 0, 0, true,             // client ID
        new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP,
        LABundle.getLAString(79), LABundle.getLAString(80), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, true, 2, new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID")),

      new FormColumn("CLIENTS", "CLTNUM", false, 0, 0, true,                // ID number
        null, null, null, false, false, true, false, FieldType.INTEGER_COMBO,
        LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, true, false, 0, null),

      new FormColumn("CLIENTS", "TAXEXEMPT", false, 0, 0, false,            // tax-exempt
        null, null, null, false, false, true, false, FieldType.INTEGER_BOX,
        "", "", "helpID", 0, 11, 4, 1, 0.5, 0.0, 10, 2,
        fieldStyle, false, false, 0, null)
    };
  }


  //
  //  Open the flags catalogs
  //

  protected void openInvoiceFlags()
  {
    // Each call stores a new catalog in invoiceFlagsCat. beforeReload closes it and resets the
    // field to null.
    try
    {
      invoiceFlagsCat = new com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog(database, docType,
        helpBroker, license, stationNo, Color.yellow);
    }
    catch(Exception e) { LatteOut.println("Exception opening invoiceFlagsCat.."); return; }

    invoiceFlagsCat.setEditingState(false);                                   // hide invoice flags for now
    invoiceFlagsCat.refreshRoot();                                         // and refresh them
  }


  //
  //  Suspend print/label printing
  //
  //  The current states are saved so that restoreFlags() can bring them back.
  //

  protected void suspendFlags()
  {
    // The guard keeps a second call from saving the already switched-off values. Without it,
    // restoreFlags would bring back false instead of the user's settings. Calls do not nest: one
    // restoreFlags undoes any number of suspendFlags.
    if(!flagsSuspended)
    {
      // All three are saved before any is switched off. Reversing the order would save false.
      savedPrintState = autoPrintField.getBoolean();                       // save print state
      savedLabelState = autoLabelField.getBoolean();                       // save label state
      savedReportState = autoReportField.getBoolean();                     // save report state
      autoPrintField.setBoolean2(false);                                   // switch off state temporarily
      autoLabelField.setBoolean2(false);                                   // switch off state temporarily
      autoReportField.setBoolean2(false);                                  // switch off state temporarily
      detailForm.setSaveAndPrintEnabled(false);                                   // suspend this feature

      flagsSuspended = true;                                               // show as done
    }
  }


  //
  //  Restore print/label printing
  //
  //  Brings back the states saved by suspendFlags().
  //

  protected void restoreFlags()
  {
    // Without a prior suspendFlags, nothing changes. This keeps the default false saved values
    // from overwriting current selections.
    if(flagsSuspended)
    {
      // Any selection changed while suspended is replaced by the saved one.
      autoPrintField.setBoolean2(savedPrintState);                         // restore print state
      autoLabelField.setBoolean2(savedLabelState);                         // restore label state
      autoReportField.setBoolean2(savedReportState);                       // restore report state
      detailForm.setSaveAndPrintEnabled(true);                                   // and re-enable the feature
      flagsSuspended = false;                                              // show as done
    }
  }


  //
  //  Get line count
  //

  public int getLineCount() { return lineCountField.getInt(); }
  public int getOtherCount() { return otherCountField.getInt(); }


  //
  //  A value discount event
  //
  //  Recomputes the discount of the changed row from its list price and
  //  net price (left at zero when the list price is zero)
  //

  public class DiscountListener implements ColumnChangeListener
  {
    /**
     * synchronized locks only this listener object, so concurrent calls to this listener run one
     * at a time. It does not lock detailGrid.
     */
    public synchronized void changed(ColumnChangeEvent e)
    {
      // With no cached row index, nothing is written.
      Integer index = ((FormColumn)e.getSource()).getCachedRowIndex();   // get cached index
      if(index != null)
      {
        double hiddenDiscount = 0;                                       // computed discount value

        // The discount is a fraction of list price, not a percent. List 20.00 and net 15.00 give
        // (20 - 15) / 20 = 0.25. A net above list gives a negative value.
        if(detailGrid.getDatum(index, listPriceColumn).getDouble() != 0)
          hiddenDiscount = (detailGrid.getDatum(index, listPriceColumn).getDouble() -
          detailGrid.getDatum(index, netPriceColumn).getDouble()) /
          detailGrid.getDatum(index, listPriceColumn).getDouble();      // calculate hidden discount based on list price and net price
          // This line is outside the if and runs for every non-null index, so a zero list price
          // overwrites the row's previous discount with 0.
          detailGrid.setValue(index, discountColumn, hiddenDiscount, false, false);     // discount field
      }
    }
  }

  //
  //  A margin change listener
  //
  //  Recomputes the discount of the changed row from its price and cost
  //

  public class MarginListener implements ColumnChangeListener
  {
    /**
     * Margin as a fraction of price, stored in the discount column. Price 10.00 and cost 6.00 give
     * (10 - 6) / 10 = 0.4. Cost above price gives a negative value.
     */
    public synchronized void changed(ColumnChangeEvent e)
    {
      double hiddenDiscount = 0;                                         // computed discount value
      Integer index = ((FormColumn)e.getSource()).getCachedRowIndex();   // get cached index
      if(index == null) return;
      if(detailGrid.getDatum(index, priceColumn).getDouble() != 0)
        hiddenDiscount = (detailGrid.getDatum(index, priceColumn).getDouble() -
          detailGrid.getDatum(index, costColumn).getDouble()) /
          detailGrid.getDatum(index, priceColumn).getDouble();    // calculate hidden discount
      detailGrid.setValue(index, discountColumn, hiddenDiscount, false, false);       // discount field
    }
  }


  //
  //  Close the invoice flags catalog, then let the base class finish
  //

  @Override
  public void beforeReload()
  {
    // The null check covers the case where openInvoiceFlags never ran or an earlier reload already
    // closed the catalog.
    if(invoiceFlagsCat != null)
    {
      invoiceFlagsCat.closeForm();
      // Cleared so a repeated beforeReload does not close the same catalog twice.
      invoiceFlagsCat = null;
    }

    // Exceptions from the base reload step are discarded, so that step never propagates to the
    // caller. The catalog is closed before it runs.
    try { super.beforeReload(); } catch(Exception e) { }
  }
}
