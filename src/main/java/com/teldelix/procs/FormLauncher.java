/*
 * Opens a fixed series of catalog and document forms on the inherited connection, in order: audit,
 * clients, purchase orders, counts, adjustments, invoices, lost sales, slips, receipts, items,
 * styles, departments, credit card transactions and sale orders. Each form is constructed, then
 * refreshRoot and reloadAll are called, and the variable is dropped before the next form. A
 * localized progress message is shown before most steps. After the forms, three CREATE INDEX
 * statements add DESTSTORES_ID indexes to PROPSLIPS, PROPSLIPDET and PROPSLIPPPDET through
 * runStatement.
 */
package com.teldelix.procs;

import com.qualavan.util.LatteOut;

import java.awt.Color;

import javax.help.HelpBroker;

public class FormLauncher extends SqlThread
{
  /**
   * Static, so it is shared by every FormLauncher instance; each execute replaces it with a new
   * fully granted object.
   */
  protected static com.qualavan.security.Permissions security = null;

  public FormLauncher(com.qualavan.db.DatabaseConnection db, int stn, HelpBroker hlp,
                      com.teldelix.config.LicensedAction cfg,
                      int rm)
  {
    // Passes 0 and a localized title to SqlThread and keeps no state of its own.
    super(db, 0, stn, hlp, cfg, rm,LABundle.getLAString(211));
  }
  @Override
  void execute()
  {
    Object reportBuilder = null;
    Object charBox = null;
    Object innerDriver = null;
    // Only the forms whose constructors take a Permissions argument receive this object; audit,
    // clients, departments and credit card transactions are built without it.
    security = new com.qualavan.security.Permissions();
    security.grantAll();

    // Declared as ExportForm, so every form class assigned below must be an ExportForm; the
    // variable is reused and set to null before each new form.
    com.qualavan.forms.ExportForm openForm = null;
    showMessage(LABundle.getLAString(242));
        // Every step follows the same pattern: construct the form inside try, print any
        // construction exception through LatteOut, then call refreshRoot and reloadAll.
        try
        {
          openForm = new com.teldelix.cats.Audit.m.AuditForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

      //Catalogs
      //Clients

    openForm = null;
    showMessage(LABundle.getLAString(131));
        try
        {
          openForm = new com.teldelix.cats.Clients.m.ClientsCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();


    //Documents
    //Purchase Orders
      openForm = null;
    showMessage(LABundle.getLAString(132));
        try
        {
          openForm = new com.teldelix.docs.POrders.m.PurchaseOrderDoc(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, security);

        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //Counts
        openForm = null;
        // No showMessage call precedes the counts form, unlike most other steps.
        try
        {
          openForm = new com.teldelix.docs.Counts.m.CountReport(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, security);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //Adjustments
    openForm = null;
    showMessage(LABundle.getLAString(133));
        try
        {
          openForm = new com.teldelix.docs.Adjusts.m.AdjustDocument(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, security);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //Invoices
    openForm = null;
    showMessage(LABundle.getLAString(134));
        try
        {
          openForm =
              new com.teldelix.docs.Invoices.m.InvoiceForm(connection, retryCount,
              helpBroker, config,
              stationNumber, Color.yellow, security);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //LostSales
    openForm = null;
    showMessage(LABundle.getLAString(135));
        try
        {
          openForm = new com.teldelix.docs.LostSales.m.LostSalesDoc(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, security);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //Slips
      openForm = null;
    showMessage(LABundle.getLAString(136));
        try
        {
          // SlipForm takes an empty string and 1 before the permissions, the same extra arguments
          // SaleOrderForm2 receives below.
          openForm = new com.teldelix.docs.Slips.m.SlipForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, "", 1, security);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();


    //Receipts Form
      openForm = null;
    showMessage(LABundle.getLAString(137));
        try
        {
          openForm =
              new com.teldelix.docs.Receipts.m.ReceiptDoc(connection, retryCount,
              helpBroker, config,
              stationNumber, Color.yellow, security);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //Items
      openForm = null;
    showMessage(LABundle.getLAString(150));
        try
        {
          openForm = new com.teldelix.cats.Items.m.ItemForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, security, false);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //Styles
      openForm = null;
    showMessage(LABundle.getLAString(297));
        try
        {
          openForm = new com.teldelix.cats.Styles.m.StyleEditor(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, security, false);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();


    //Departments Form
      openForm = null;
    showMessage(LABundle.getLAString(298));
        try
        {
          openForm =
              new com.teldelix.cats.Departments.m.DepartmentsForm(connection,
              retryCount, helpBroker,
              config, stationNumber, Color.yellow);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //CCTrans Form
      openForm = null;
        // The credit card transaction form is also opened without a progress message.
        try
        {
          openForm =
              new com.teldelix.cats.CCTrans.m.CreditCardTransactionForm(connection,
              retryCount, helpBroker,
              config, stationNumber, Color.yellow);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    //Sale Orders
      openForm = null;
    showMessage(LABundle.getLAString(450));
        try
        {
          openForm =
              new com.teldelix.docs.SaleOrder.m.SaleOrderForm2(connection,
              retryCount, helpBroker,
              config, stationNumber,
              Color.yellow, "", 1, security);
        }
        catch (Exception eh)
        {
          LatteOut.println("Exception = " + eh);
        }
        openForm.refreshRoot();
        openForm.reloadAll();

    Object s = null;

    //Add Indexes into DB
    runStatement("CREATE INDEX PRO_DES ON PROPSLIPS (DESTSTORES_ID)", LABundle.getLAString(481));
    runStatement("CREATE INDEX PRODET_DES ON PROPSLIPDET (DESTSTORES_ID)", LABundle.getLAString(481));
    runStatement("CREATE INDEX PROPPDET_DES ON PROPSLIPPPDET (DESTSTORES_ID)", LABundle.getLAString(481));
  }


}
