/*
 * Rebuilds a fixed list of database tables from the import files in folder, one table per step,
 * and records when each import happened. The constructor picks and loads the sync config store
 * according to remote and keeps a copy of the store id. onStop then walks the steps in order. Each
 * step deletes rows or drops the table where it calls for it, builds the matching form, imports
 * through it and passes the returned date to markSyncDate. markSyncDate is the only code here that
 * sets entries on syncConfig, and it saves after every table, so recorded dates survive a run that
 * stops early. The steps share the reused form reference, the zeroed storeId, the storeId8 copy
 * and the cancelled flag.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.AdjustTypes.m.AdjustTypesForm;
import com.teldelix.cats.AreaCodes.m.AreaCodesCatalog;
import com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog;
import com.teldelix.cats.Banks.m.BanksForm;
import com.teldelix.cats.Brands.m.BrandForm;
import com.teldelix.cats.CCProcessors.m.CCProcessorCatalog;
import com.teldelix.cats.Chains.m.ChainCatalogForm;
import com.teldelix.cats.Cities.m.CityLookup;
import com.teldelix.cats.CitySections.m.CitySectionLookup;
import com.teldelix.cats.Classes.m.ClassCatalog;
import com.teldelix.cats.ClientActions.m.ClientActionsForm;
import com.teldelix.cats.ClientCategs.m.ClientCategsCatalog;
import com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel;
import com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog;
import com.teldelix.cats.ClientOrigins.m.ClientOriginsCatalog;
import com.teldelix.cats.ClientRegions.m.ClientRegionsCatalog;
import com.teldelix.cats.ClientStatus.m.ClientStatusCatalog;
import com.teldelix.cats.ClientTypes.m.ClientTypesEditor;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.Collections.m.CollectionsForm;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.CountTypes.m.CountTypesCatalog;
import com.teldelix.cats.Counties.m.CountiesForm;
import com.teldelix.cats.Countries.m.CountriesForm;
import com.teldelix.cats.CreditCards.m.CreditCardCatalog;
import com.teldelix.cats.CreditCharge.m.CreditChargeCatalog;
import com.teldelix.cats.Currency.m.CurrencyCatalog;
import com.teldelix.cats.DatePrices.m.DatePricesForm;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.cats.DiscReasons.m.DiscReasonsForm;
import com.teldelix.cats.DocumentTypes.m.DocumentTypesForm;
import com.teldelix.cats.Employees.m.EmployeeCatalog;
import com.teldelix.cats.Groups.m.GroupsCatalog;
import com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog;
import com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog;
import com.teldelix.cats.Lines.m.LineEditor;
import com.teldelix.cats.Materials.m.MaterialsCatalog;
import com.teldelix.cats.PayCategs.m.PayCategsCatalog;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.PrePackStock.m.PrePackStockForm;
import com.teldelix.cats.PrePacks.m.PrePackCatalog;
import com.teldelix.cats.PriceLists.m.PriceListCatalog;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.cats.Promotions.m.PromotionForm;
import com.teldelix.cats.QtyPrices.m.QtyPricesForm;
import com.teldelix.cats.SaleOrderTypes.m.SaleOrderTypesCatalog;
import com.teldelix.cats.Seasons.m.SeasonsCatalog;
import com.teldelix.cats.SecSizes.m.SecSizesCatalog;
import com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm;
import com.teldelix.cats.SecSizesToMatrix.m.SecSizesToMatrixForm;
import com.teldelix.cats.Shipping.m.ShippingCatalog;
import com.teldelix.cats.SizeRun.m.SizeRunEditor;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm;
import com.teldelix.cats.SlipTypes.m.SlipTypesCatalog;
import com.teldelix.cats.States.m.StatesCatalog;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.cats.StoreCategs.m.StoreCategsForm;
import com.teldelix.cats.StorePermits.m.StorePermitForm;
import com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.cats.Subclasses.m.SubclassEditor;
import com.teldelix.cats.TaxTypes.m.TaxTypesForm;
import com.teldelix.cats.TaxZones.m.TaxZoneForm;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.cats.Transport.m.TransportCatalog;
import com.teldelix.cats.Types.m.TypesCatalog;
import com.teldelix.cats.VendAllowance.m.VendAllowanceForm;
import com.teldelix.cats.VendRegions.m.RegionsCatalogForm;
import com.teldelix.cats.VendTerms.m.VendTermsPanel;
import com.teldelix.cats.VendTypes.m.VendTypesForm;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.cats.XSecurity.m.XSecurityManager;
import com.teldelix.cats.ZipCodes.m.ZipCodesCatalog;
import com.teldelix.cats.configtable.ConfigTableForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.config.TableSyncConfig;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.trans.Packages.m.PackageTransaction;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;

/**
 * Sync thread that rebuilds catalog tables from the files in folder. Most tables are dropped and
 * re-imported through their own forms, and each import's returned date is stored in syncConfig.
 * The remote flag picks both the config store and which tables take part.
 */
public class CatsEraseSync extends SyncThread {


   /**
    * This is a copy of the constructor's storeId, kept apart because onStop sets storeId to 0
    * before any import runs. The stock purge and the purchase-order, sale-order and proposed-slip
    * imports read this field to get the real store id.
    */
   int storeId8 = 0;
   /**
    * Within this class only onStop reads this field, to decide whether the remote-only steps run.
    * The constructor always overwrites the default true. With false, the steps between Lines and
    * Items that sit inside remote checks are skipped as well: VendAllowance, TaxTypes, TaxZones,
    * Taxes, SizesToMatrix, SecSizesToMatrix and everything from PriceLists to Shipping. That
    * leaves 24 tables on a local run.
    */
   boolean remote = true;


   /**
    * Besides passing its arguments to SyncThread, keeps storeId in storeId8 and loads the sync
    * config chosen by remote. The remote flag also gates the remote-only tables in onStop.
    */
   public CatsEraseSync(DatabaseConnection dbConn, Object parent,  
      int storeId, int netToLan, HelpBroker helpBroker, LicensedAction action,
      int syncMode, boolean localVendor, boolean remote) {
      // The first eight arguments go to SyncThread as received; the ninth is the bundle string
      // with id 178, fetched once at construction. syncConfig, logPrefix, storeId and the other
      // fields this class uses without declaring them are inherited from SyncThread.
      super(dbConn, parent, storeId, netToLan, helpBroker, action, syncMode,
         localVendor, LABundle.getLAString(178));
      // The parameter shadows the field inside this constructor, so the if (remote) test below
      // reads the argument directly. onStop reads the field set here.
      this.remote = remote;
      // Only this line in the class sets storeId8. onStop zeroes storeId but never touches
      // storeId8, so a second call of onStop on the same object still finds the constructor's
      // store id here, while storeId stays 0.
      storeId8 = storeId;
      // Remote syncs record their dates in a RemoteSyncConfig, local ones in a TableSyncConfig.
      // Either one is loaded here, so markSyncDate writes onto the loaded entries and saves them
      // back.
      if (remote)
         syncConfig = new RemoteSyncConfig();
      else 
         syncConfig = new TableSyncConfig();
      // load runs once, before onStop can reach markSyncDate, so every setEntry and save in the
      // run acts on the object loaded here. Both config classes are used through the same load,
      // setEntry and save calls, which is why markSyncDate needs no check of remote.
      syncConfig.load();
      logPrefix = "CatsEraseInThread";
   }


   /**
    * Runs the whole erase-and-reimport in a fixed order. Each table goes through the same pattern:
    * drop or purge, build its form, turn editing off, refresh, show a status line, import from
    * folder, record the returned date, report, reload. Between steps the form reference is
    * released and cancel is checked. A cancel therefore stops only at a step boundary and never
    * inside an import. With remote false, only Lines through Items run, and the method ends after
    * Items.
    */
   @Override
   protected void onStop() {
      // Zeroing storeId here means every importFile call in this method receives 0 as its store
      // argument. The value given to the constructor lives on in storeId8, which the stock purge
      // and the order imports use. Switching those calls to storeId would hand them 0 instead of
      // the real store.
      storeId = 0;
      // Full rights for this run. Forms built below with a permissions argument receive this
      // object: packages, pre-packs, size runs, styles, items and the three order documents.
      permissions = new Permissions();
      // grantAll runs before any form is built, so each form that takes permissions is constructed
      // with the full set already in place. Nothing in this method puts back the permissions held
      // before onStop, so the object created here stays assigned after the method returns.
      permissions.grantAll();
      latteJFrame osForm = null;
      // Declared as ExportForm, so every form class assigned to it must be an ExportForm. The
      // setEditingState, refreshRoot, importFile, importFor and reloadAll calls the steps make all
      // go through that type. The package step alone uses its own ReportForm local and leaves this
      // variable null.
      ExportForm form = null;
      new latteJFrame();

      // First remote-only block: Employees, Groups, XSecurity, Config_Table, ArtURLs and Packages.
      // A local run skips all six and starts at the Lines drop with form still null and no cancel
      // check yet made.
      if (remote) {

         // Do employees.
         executeSql("delete from employees where employees_id != 0 and " +
                    "employees_id !=" + sessionId, true);
         // Employees is the one table here cleared by a delete rather than a drop. The delete just
         // above removes every row except employees_id 0 and the row whose employees_id equals
         // sessionId: with sessionId 12, only rows 0 and 12 remain for the import to add to.
         // sessionId is joined into the SQL text as it stands.
         try {
            // Every form constructor in this method gets the same first six arguments: dbConn,
            // syncMode, helpBroker, config, sessionId and Color.yellow. Some add trailing ones:
            // permissions, a boolean, or an empty string and a number before permissions.
            form = new EmployeeCatalog(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow);
         }
         catch (Exception e) {
            // A constructor failure is printed and ends onStop at once. Any delete or drop done
            // for this step has already run, so the table is left without its import and without a
            // new date, and no later step runs. The same holds for every catch of this shape
            // below.
            LatteOut.println("Exception = " + e);
            return;
         }
         // Each step makes the same calls on its fresh form in the same order:
         // setEditingState(false), refreshRoot, the status text, importFile or importFor,
         // reportStatus, then reloadAll. A new step should keep that order, since the import
         // always runs on a form that has already been through the first two calls.
         form.setEditingState(false);
         // Outside the package step nothing catches these calls. onStop declares no checked
         // exceptions, so anything that setEditingState, refreshRoot, importFile, reportStatus or
         // reloadAll throws is unchecked and leaves onStop at once, skipping every later step.
         // Dates saved by earlier steps stay recorded.
         form.refreshRoot();
         // The status id and the report id come in pairs. In every step but SecSizesToMatrix, the
         // report id is the status id plus one: 179 here and 180 in reportStatus below, 181 and
         // 182 for Groups, 319 and 320 for stock.
         statusLabel.setText("   " + LABundle.getLAString(179));
         // The Date from importFile goes straight to markSyncDate; a null result records nothing
         // for EMPLOYEES. The same holds for every later step.
         markSyncDate("EMPLOYEES", form.importFile(folder, false, storeId));
         // Ids 1 and 2 are passed unchanged in every step; only the third id changes from table to
         // table.
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(180));
         // reloadAll runs after the date has been saved. A failure while reloading leaves the
         // EMPLOYEES date already recorded.
         form.reloadAll();
      
         // Do groups.
         form = null;
         // Dropping the reference before building the next form means at most one form is held
         // from here at a time. System.gc only asks the JVM to collect.
         System.gc();
         // Cancel is seen only here, between steps. A step already under way always runs to the
         // end of its reloadAll.
         if (cancelled) return;
         // Groups is not dropped first, so the import runs against the existing table and its
         // current rows.
         try {
            form = new GroupsCatalog(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(181));
         // GROUPS gets a date just like the dropped tables. The recorded entries therefore do not
         // distinguish a table rebuilt from scratch from one imported over its existing rows.
         markSyncDate("GROUPS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(182));
         form.reloadAll();
         
         // Do XSecurity.
         form = null;
         System.gc();
         if (cancelled) return;
         // XSecurity is not dropped either; the import writes into the existing table.
         try {
            form = new XSecurityManager(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(183));
         markSyncDate("XSECURITY", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(184));
         form.reloadAll();
         
         // Do Config Table.
         form = null;
         System.gc();
         if (cancelled) return;
         // Config_Table is dropped before ConfigTableForm is built, the same drop-then-construct
         // order used by every dropping step.
         executeSql("drop table Config_Table", true);
         try {
            form = new ConfigTableForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(185));
         // The key keeps the table's underscore: the entries are CONFIG_TABLE.ftpd and
         // CONFIG_TABLE.sync. Most keys are the table name in capitals; PayCategs, Payments and
         // CLIENTDISCGROUPS are the exceptions noted at their steps.
         markSyncDate("CONFIG_TABLE", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(186));
         form.reloadAll();
         
         // Do ArtURLs.
         form = null;
         System.gc();
         if (cancelled) return;
         // ArtURLs is recorded under ARTURLS, the table name in capitals, so its dates land in
         // ARTURLS.ftpd and ARTURLS.sync.
         executeSql("drop table ArtURLs", true);
         try {
            form = new ArtUrlsCatalog(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(187));
         markSyncDate("ARTURLS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(188));
         form.reloadAll();
         
         
         // Do packages.
         form = null;
         System.gc();
         if (cancelled) return;
         // Two tables are dropped for this single step, since one import covers packages and their
         // detail rows.
         executeSql("drop table Packages", true);
         executeSql("drop table Packdet", true);
         try {
            // The whole package step sits inside one try. An exception from any call in it is
            // logged with the "7 DoPackages" prefix, and the run goes on to the next step; the
            // other steps catch only the form construction. Packages and Packdet are both dropped
            // before this form is built.
            ReportForm packageForm = new PackageTransaction(dbConn, syncMode,
               helpBroker, config, sessionId, Color.yellow, permissions);
            // packageForm exists only inside this try, so nothing refers to it after the catch.
            // form stays null through the whole step, since it was released just before.
            packageForm.setEditingState(false);
            packageForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(655));
            // If importFile throws, the catch below skips markSyncDate, reportStatus and
            // reloadAll. Packages and Packdet are then left without their import and without a
            // PACKAGES date. If only reloadAll throws, the date has already been saved.
            markSyncDate("PACKAGES", packageForm.importFile(folder, false,
               storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
               LABundle.getLAString(656));
            packageForm.reloadAll();
         }
         catch (Exception e) { 
            LatteOut.println("7 DoPackages Exception = " + e); 
         }
         // These three lines run whether or not the package step threw. A cancel set during
         // packages is therefore still seen before the Lines drop.
         form = null;
         System.gc();
         if (cancelled) return;

      }


      // Do lines.
      executeSql("drop table Lines", true);
      // With remote true this step follows the package step. With remote false, the Lines drop
      // just above is the first table change onStop makes, and no cancel check precedes it on that
      // path.
      try {  
         form = new LineEditor(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      // Each step's form is built, used and released within that step; no step in this method
      // reads anything from the previous step's form.
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(189));
      markSyncDate("LINES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(190));
      form.reloadAll();
      
      // Do classes.
      form = null;
      // As in the other steps, this drop comes after the cancel check. A cancel seen here
      // returns with Classes left as it was.
      System.gc();
      if (cancelled) return;
      executeSql("drop table Classes", true);
      try {
         form = new ClassCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(191));
      markSyncDate("CLASSES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(192));
      form.reloadAll();
      
      // Do subclasses.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Subclasses", true);
      try {
         // Lines, Classes and Subclasses are dropped and rebuilt in that order, each only after
         // the previous one's import and reload have finished.
         form = new SubclassEditor(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(193));
      markSyncDate("SUBCLASSES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(194));
      form.reloadAll();
      
      // Do types.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Types", true);
      try {
         form = new TypesCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(195));
      markSyncDate("TYPES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(196));
      form.reloadAll();
      
      // Do departments.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Departments", true);
      try {
         form = new DepartmentsForm(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(197));
      markSyncDate("DEPARTMENTS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(198));
      form.reloadAll();
      
      // Do brands.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Brands", true);
      try {
         form = new BrandForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(199));
      markSyncDate("BRANDS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(200));
      form.reloadAll();

      // Do regions.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table VendRegions", true);
      try {
         form = new RegionsCatalogForm(dbConn, syncMode, helpBroker, config,
            sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(201));
      // The key follows the table VendRegions, not the form class RegionsCatalogForm, giving
      // VENDREGIONS.ftpd and VENDREGIONS.sync.
      markSyncDate("VENDREGIONS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(202));
      form.reloadAll();
      
      // Do terms.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table VendTerms", true);
      try {
         // VendTermsPanel is assigned to form like the catalog classes, so it too is an ExportForm
         // and goes through the same calls.
         form = new VendTermsPanel(dbConn, syncMode, helpBroker, config,
            sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(203));
      markSyncDate("VENDTERMS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(204));
      form.reloadAll();
      
      // Do types.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table VendTypes", true);
      try {
         form = new VendTypesForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(205));
      // This step and the earlier Types step share the heading "Do types" but write different
      // keys, VENDTYPES and TYPES, so neither overwrites the other's dates.
      markSyncDate("VENDTYPES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(206));
      form.reloadAll();
      
      // The release and cancel check sit before the if, so the remote path and the local path both
      // pass through them before Vendors. The remote block then does its own release at its end.
      form = null;
      System.gc();
      if (cancelled) return;
      // VendAllowance takes part only in remote syncs; local syncs go straight from VendTypes to
      // Vendors.
      if (remote) {
         
         // Do allowances.
         executeSql("drop table VendAllowance", true);
         // VendAllowance runs between VendTypes and Vendors on remote runs only. Its drop above
         // comes after the shared cancel check, so a cancel seen there leaves VendAllowance as it
         // was.
         try {
            form = new VendAllowanceForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(207));
         markSyncDate("VENDALLOWANCE", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(208));
         form.reloadAll();

         form = null;
         System.gc();
         if (cancelled) return;
      }
      
      // Do Vendors.
      executeSql("drop table Vendors", true);
      // Vendors is rebuilt after VendRegions, VendTerms and VendTypes on both paths, and after
      // VendAllowance on remote ones.
      try {
         form = new VendorForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(209));
      markSyncDate("VENDORS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(210));
      form.reloadAll();
      
      
      // Do materials.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Materials", true);
      try {
         form = new MaterialsCatalog(dbConn, syncMode, helpBroker, config, 
            sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(211));
      markSyncDate("MATERIALS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(212));
      form.reloadAll();
      
      // TaxTypes, TaxZones and Taxes are rebuilt only in remote syncs.
      if (remote) {
         
         // Do TaxTypes.
         form = null;
         // Here the release sits inside the remote block, unlike the VendAllowance block where it
         // comes before the if. On a local run the Materials form therefore stays referenced until
         // the release before Seasons.
         System.gc();
         if (cancelled) return;
         executeSql("drop table TaxTypes", true);
         try {
            form = new TaxTypesForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(213));
         markSyncDate("TAXTYPES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(214));
         form.reloadAll();
         
         // Do TaxZones.
         form = null;
         System.gc();
         if (cancelled) return;
         // TaxZones is not dropped; its import runs against the existing table.
         try {
            form = new TaxZoneForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(215));
         markSyncDate("TAXZONES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(216));
         form.reloadAll();
         
         // Do Taxes.
         form = null;
         System.gc();
         if (cancelled) return;
         // Taxes is dropped only after TaxTypes and TaxZones have been imported and reloaded. It
         // is the last of the three tax steps.
         executeSql("drop table Taxes", true);
         try {
            form = new TaxesCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(217));
         markSyncDate("TAXES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(218));
         form.reloadAll();
      }
      
      // Do Seasons.
      form = null;
      // A local run reaches this release straight after Materials, since the tax block and its
      // releases were skipped. On a remote run it follows Taxes.
      System.gc();
      if (cancelled) return;
      executeSql("drop table Seasons", true);
      try {
         form = new SeasonsCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(219));
      markSyncDate("SEASONS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(220));
      form.reloadAll();
      
      // Do Collections.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Collections", true);
      try {
         form = new CollectionsForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(221));
      markSyncDate("COLLECTIONS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(222));
      form.reloadAll();
      
      // Do colors.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Colors", true);
      try {
         form = new ColorCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(223));
      markSyncDate("COLORS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(224));
      form.reloadAll();
      
      // Do sizes.
      form = null;
      System.gc();
      if (cancelled) return;
      // Sizes is rebuilt before SizesMatrix, and both come before the remote-only SizesToMatrix
      // step further down.
      executeSql("drop table Sizes", true);
      try {
         form = new SizesCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(225));
      markSyncDate("SIZES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(226));
      form.reloadAll();
      
      // Do sizes matrix.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table SizesMatrix", true);
      try {
         form = new SizesMatrixCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(227));
      markSyncDate("SIZESMATRIX", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(228));
      form.reloadAll();
      
      form = null;
      System.gc();
      if (cancelled) return;
      // SizesToMatrix is rebuilt only in remote syncs. The release before this if covers both
      // paths, as before Vendors.
      if (remote) {
         
         // Do sizes-to-matrix.
         executeSql("drop table SizesToMatrix", true);
         try {
            form = new SizesToMatrixForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(229));
         markSyncDate("SIZESTOMATRIX", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(230));
         form.reloadAll();
         form = null;
         
         System.gc();
         if (cancelled) return;
      }
      
      // Do SecSizes.
      executeSql("drop table SecSizes", true);
      // SecSizes, SecSizesMatrix and SecSizesToMatrix follow the same order as Sizes, SizesMatrix
      // and SizesToMatrix above. On a remote run two releases, each with a cancel check, sit
      // between SizesMatrix and this step.
      try {
         form = new SecSizesCatalog(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(231));
      markSyncDate("SECSIZES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(232));
      form.reloadAll();
      
      // Do sec sizes matrix.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table SecSizesMatrix", true);
      try {
         form = new SecSizesMatrixForm(dbConn, syncMode, helpBroker, config, 
            sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(233));
      markSyncDate("SECSIZESMATRIX", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(234));
      form.reloadAll();
      
      form = null;
      System.gc();
      if (cancelled) return;
      // SecSizesToMatrix is rebuilt only in remote syncs, mirroring SizesToMatrix above.
      if (remote) {
         
         // Do sec sizes-to-matrix.
         executeSql("drop table SecSizesToMatrix", true);
         try {
            form = new SecSizesToMatrixForm(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         // The status text 506 and the report text 633 break the paired numbering of the
         // neighbouring steps. The ids are used as they stand.
         statusLabel.setText("   " + LABundle.getLAString(506));
         markSyncDate("SECSIZESTOMATRIX", form.importFile(folder, false, 
            storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(633));
         form.reloadAll();
         form = null;
         
         System.gc();
         if (cancelled) return;
      }
      
      // Do items-to-pre-pack.
      executeSql("drop table ItemsToPrePack", true);
      // ItemsToPrePack is imported before PrePacks, SizeRun and SizesToSizeRun, and all four run
      // on both paths.
      try {
         form = new ItemsToPrePackCatalog(dbConn, syncMode, helpBroker, 
            config, sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(603));
      markSyncDate("ITEMSTOPREPACK", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(604));
      form.reloadAll();
      
      // Do pre-packs.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table PrePacks", true);
      try {
         // On a local run PrePackCatalog is the first form built with permissions. It receives the
         // object granted all rights at the start of onStop.
         form = new PrePackCatalog(dbConn, syncMode, helpBroker, config, 
            sessionId, Color.yellow, permissions);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(605));
      markSyncDate("PREPACKS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(606));
      form.reloadAll();
      
      // Do size-runs.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table SizeRun", true);
      try {
         form = new SizeRunEditor(dbConn, syncMode, helpBroker, config, 
            sessionId, Color.yellow, permissions);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(607));
      markSyncDate("SIZERUN", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(608));
      form.reloadAll();
      
      // Do sizes-to-size-run.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table SizesToSizeRun", true);
      try {
         form = new SizesToSizeRunForm(dbConn, syncMode, helpBroker, config, 
            sessionId, Color.yellow);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(609));
      markSyncDate("SIZESTOSIZERUN", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(610));
      form.reloadAll();

      // Do price lists.
      form = null;
      System.gc();
      if (cancelled) return;
      // Everything from PriceLists through Shipping runs only in remote syncs.
      if (remote) {
         // PriceLists is imported without a drop, so existing rows stay in the table during the
         // import.
         try {
            // The trailing false here, and the trailing true given to StorePermitForm below, are
            // passed as written; nothing else in this method reads them.
            form = new PriceListCatalog(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow, false);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(235));
         // PriceLists is imported here, well before Prices, which is dropped and rebuilt only
         // after Items near the end of the remote path.
         markSyncDate("PRICELISTS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(236));
         form.reloadAll();
         
         // Do Chains.
         form = null;
         System.gc();
         if (cancelled) return;
         // Chains is imported without a drop.
         try {
            form = new ChainCatalogForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(237));
         markSyncDate("CHAINS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(238));
         form.reloadAll();
         
         // Do StoreCategs.
         form = null;
         System.gc();
         if (cancelled) return;
         // StoreCategs is imported without a drop.
         try {
            form = new StoreCategsForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(239));
         markSyncDate("STORECATEGS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(240));
         form.reloadAll();
         
         // Do store permits.
         form = null;
         System.gc();
         if (cancelled) return;
         // StorePermits is dropped, while the Chains, StoreCategs and StoreRegions steps around it
         // import without dropping.
         executeSql("drop table StorePermits", true);
         try {
            form = new StorePermitForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow, true);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(241));
         markSyncDate("STOREPERMITS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(242));
         form.reloadAll();
         
         // Do store regions.
         form = null;
         System.gc();
         if (cancelled) return;
         // StoreRegions is imported without a drop.
         try {
            form = new StoreRegionsCatalog(dbConn, syncMode, helpBroker,
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(243));
         markSyncDate("STOREREGIONS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(244));
         form.reloadAll();
         
         // Do store data.
         form = null;
         System.gc();
         if (cancelled) return;
         // Stores is imported without a drop. This is the only store table here whose import goes
         // through importFile with the zeroed store argument.
         try {
            form = new StoreForm(dbConn, syncMode, helpBroker, config, 
                  sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(245));
         markSyncDate("STORES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(246));
         form.reloadAll();
         
         // Do ClientActions.
         form = null;
         System.gc();
         if (cancelled) return;
         // From ClientActions through Shipping, every remote step drops its table before building
         // the form. A constructor failure anywhere in that stretch leaves that table dropped and
         // ends onStop.
         executeSql("drop table ClientActions", true);
         try {
            form = new ClientActionsForm(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(247));
         markSyncDate("CLIENTACTIONS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(248));
         form.reloadAll();
         
         // Do ClientCategs.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ClientCategs", true);
         try {
            form = new ClientCategsCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(249));
         markSyncDate("CLIENTCATEGS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(250));
         form.reloadAll();
         
         // Do ClientDiscounts.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ClientDiscounts", true);
         try {
            form = new ClientDiscountsCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(251));
         markSyncDate("CLIENTDISCOUNTS", form.importFile(folder, false,
            storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(252));
         form.reloadAll();
         
         // Do ClientDiscGroups.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ClientDiscountGroups", true);
         try {
            form = new ClientDiscountGroupsModel(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(253));
         // The sync key CLIENTDISCGROUPS is shorter than the dropped table's name,
         // ClientDiscountGroups. Dates for this table are found under the shorter name.
         markSyncDate("CLIENTDISCGROUPS", form.importFile(folder, false,
            storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(254));
         form.reloadAll();
         
         // Do ClientOrigins.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ClientOrigins", true);
         try {
            form = new ClientOriginsCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(255));
         markSyncDate("CLIENTORIGINS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(256));
         form.reloadAll();
         
         // Do ClientRegions.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ClientRegions", true);
         try {
            form = new ClientRegionsCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(257));
         markSyncDate("CLIENTREGIONS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(258));
         form.reloadAll();
         
         // Do ClientStatus.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ClientStatus", true);
         try {
            form = new ClientStatusCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(259));
         markSyncDate("CLIENTSTATUS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(260));
         form.reloadAll();
         
         // Do ClientTypes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ClientTypes", true);
         try {
            form = new ClientTypesEditor(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(261));
         markSyncDate("CLIENTTYPES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(262));
         form.reloadAll();
         
         // Do AdjustTypes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table AdjustTypes", true);
         try {
            form = new AdjustTypesForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(263));
         markSyncDate("ADJUSTTYPES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(264));
         form.reloadAll();
         
         // Do CountTypes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table CountTypes", true);
         try {
            form = new CountTypesCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(265));
         markSyncDate("COUNTTYPES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(266));
         form.reloadAll();
         
         // Do DocumentTypes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table DocumentTypes", true);
         try {
            form = new DocumentTypesForm(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(267));
         markSyncDate("DOCUMENTTYPES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(268));
         form.reloadAll();
         
         // Do InvoiceFlags.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table InvoiceFlags", true);
         try {
            form = new InvoiceFlagsCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(269));
         markSyncDate("INVOICEFLAGS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(270));
         form.reloadAll();
         
         // Do InvoiceTypes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table InvoiceTypes", true);
         try {
            form = new InvoiceTypesCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(271));
         markSyncDate("INVOICETYPES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(272));
         form.reloadAll();
         
         // Do SlipTypes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table SlipTypes", true);
         try {
            form = new SlipTypesCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(273));
         markSyncDate("SLIPTYPES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(274));
         // SALEORDERTYPES is a separate key from SALEORDER, which the sale-order import writes
         // near the end, so the two never share entries.
         form.reloadAll();
         
         // Do SaleOrderTypes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table SaleOrderTypes", true);
         try {
            form = new SaleOrderTypesCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(275));
         markSyncDate("SALEORDERTYPES", form.importFile(folder, false,
            storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(276));
         form.reloadAll();
         
         // Do CreditCharge.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table CREDCHAR", true);
         try {
            form = new CreditChargeCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(277));
         // The table and the sync key both use the name CREDCHAR, not the form's name. The entries
         // are "CREDCHAR.ftpd" and "CREDCHAR.sync".
         markSyncDate("CREDCHAR", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(278));
         form.reloadAll();
         
         // Do DiscReasons.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table DiscReasons", true);
         try {
            form = new DiscReasonsForm(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(279));
         markSyncDate("DISCREASONS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(280));
         form.reloadAll();
         
         // Do PayCategs.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table PayCategs", true);
         try {
            form = new PayCategsCatalog(dbConn, syncMode, helpBroker, 
               config, sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(281));
         // This key is written in mixed case, unlike the upper-case keys of the other tables. The
         // entries land as "PayCategs.ftpd" and "PayCategs.sync", and anything that reads them
         // must use the same spelling.
         markSyncDate("PayCategs", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(282));
         form.reloadAll();
         
         // Do Payments.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Payments", true);
         try {
            form = new PaymentCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(283));
         // Same mixed-case key as PayCategs: the entries are "Payments.ftpd" and "Payments.sync".
         markSyncDate("Payments", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(284));
         form.reloadAll();
         
         // Do Banks.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Banks", true);
         try {
            form = new BanksForm(dbConn, syncMode, helpBroker, config, sessionId,
                Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(285));
         markSyncDate("BANKS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(286));
         form.reloadAll();
         
         // Do CreditCards.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table CreditCards", true);
         try {
            form = new CreditCardCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(287));
         markSyncDate("CREDITCARDS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(288));
         form.reloadAll();
         
         // Do CCProcessors.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table CCProcessors", true);
         try {
            form = new CCProcessorCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(646));
         markSyncDate("CCPROCESSORS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(647));
         form.reloadAll();
         
         // Do Currency.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Currency", true);
         try {
            form = new CurrencyCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(289));
         markSyncDate("CURRENCY", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(290));
         form.reloadAll();
         
         // Do Transport.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Transport", true);
         try {
            form = new TransportCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(291));
         markSyncDate("TRANSPORT", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(292));
         form.reloadAll();
         
         // Do Shipping.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Shipping", true);
         try {
            form = new ShippingCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(641));
         markSyncDate("SHIPPING", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(642));
         form.reloadAll();
         
         // This release closes the remote-only block, so Styles starts with no form held on either
         // path.
         form = null;
         System.gc();
         if (cancelled) return;
      }

      // Do styles.
      executeSql("drop table Styles", true);
      // Styles is reached on both paths: after Shipping's release on remote runs, and after
      // SizesToSizeRun's release on local ones. Its drop above comes after that release's cancel
      // check.
      try {
         form = new StyleEditor(dbConn, syncMode, helpBroker, config,
            sessionId, Color.yellow, permissions);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(293));
      markSyncDate("STYLES", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(294));
      form.reloadAll();
      
      // Do items.
      form = null;
      System.gc();
      if (cancelled) return;
      executeSql("drop table Items", true);
      try {
         // Items is dropped after Styles has been imported. ItemForm receives permissions, as
         // StyleEditor does.
         form = new ItemForm(dbConn, syncMode, helpBroker, config, sessionId, 
               Color.yellow, permissions);
      }
      catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(295));
      // ITEMS is the last date a local run records. After the release below, remote false skips
      // the final block and onStop returns.
      markSyncDate("ITEMS", form.importFile(folder, false, storeId));
      reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
         LABundle.getLAString(296));
      form.reloadAll();
      

      form = null;
      System.gc();
      if (cancelled) return;
      // Everything after Items runs only in remote syncs: prices, promotions, quantity and date
      // prices, the geography tables, clients, the stock purge and import, and the three order
      // documents.
      if (remote) {

         // Do prices.
         executeSql("drop table Prices", true);
         // Prices is dropped only after PriceLists, Styles and Items have been imported on this
         // remote run.
         try {
            form = new PriceEditor(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(297));
         markSyncDate("PRICES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(298));
         form.reloadAll();

         // Do promotions.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Promotions", true);
         try {
            form = new PromotionForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(592));
         markSyncDate("PROMOTIONS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(593));
         form.reloadAll();
         
         // Do QtyPrices
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table QtyPrices", true);
         try {
            form = new QtyPricesForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(299));
         markSyncDate("QTYPRICES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(300));
         form.reloadAll();
         
         // Do Date Prices
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table DatePrices", true);
         try {
            form = new DatePricesForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(301));
         markSyncDate("DATEPRICES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(302));
         form.reloadAll();
         
         // Do area codes.
         form = null;
         System.gc();
         if (cancelled) return;
         // The geography steps run in the order AreaCodes, Cities, CitySections, Counties,
         // Countries, States, ZipCodes, and each drops its table first.
         executeSql("drop table AreaCodes", true);
         try {
            form = new AreaCodesCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(303));
         markSyncDate("AREACODES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(304));
         form.reloadAll();
         
         // Do cities.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Cities", true);
         try {
            form = new CityLookup(dbConn, syncMode, helpBroker, config,
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(305));
         markSyncDate("CITIES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(306));
         form.reloadAll();
         
         // Do city sections.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table CitySections", true);
         try {
            form = new CitySectionLookup(dbConn, syncMode, helpBroker, config,
            sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(307));
         markSyncDate("CITYSECTIONS", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(308));
         form.reloadAll();
         
         // Do counties.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Counties", true);
         try {
            form = new CountiesForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(309));
         markSyncDate("COUNTIES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(310));
         form.reloadAll();
         
         // Do countries.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table Countries", true);
         try {
            form = new CountriesForm(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(311));
         markSyncDate("COUNTRIES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(312));
         form.reloadAll();
         
         // Do states.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table States", true);
         try {
            form = new StatesCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(313));
         markSyncDate("STATES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(314));
         form.reloadAll();
         
         // Do Zip codes.
         form = null;
         System.gc();
         if (cancelled) return;
         executeSql("drop table ZipCodes", true);
         try {
            form = new ZipCodesCatalog(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(315));
         markSyncDate("ZIPCODES", form.importFile(folder, false, storeId));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(316));
         form.reloadAll();


         // Clients DB.
         form = null;
         System.gc();
         if (cancelled) return;
         
         // Clients are dropped and re-imported only when quiet is set. Otherwise the Clients table
         // is left as it is and no CLIENTS date is recorded.
         if (quiet) {
            // This drop sits inside the quiet check, so Clients is never dropped when quiet is
            // clear.
            executeSql("drop table Clients", true);
            // ClientsCatalog is built only inside the quiet branch, after the drop. If its
            // constructor throws, Clients stays dropped, and the stock, order and slip steps are
            // not reached.
            try {
               form = new ClientsCatalog(dbConn, syncMode, helpBroker, config, 
                  sessionId, Color.yellow);
            }
            catch (Exception e) {
               LatteOut.println("Exception = " + e);
               return;
            }
            form.setEditingState(false);
            form.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(317));
            markSyncDate("CLIENTS", form.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
               LABundle.getLAString(318));
            form.reloadAll();
            // With quiet clear, this release and cancel check are skipped too. The stock purge
            // then follows the ZipCodes release directly.
            form = null;
            
            System.gc();
            if (cancelled) return;
         }
         

         // Stock DB.
         executeSql("delete from stock where stores_id != 0 and " +
           "stores_id != " + (new Integer(storeId8)).toString(), false);

         // With stockStores set, stock and pre-pack stock are imported through importFile with the
         // store argument, which is 0 here. With only stockRegions set, they go through importFor
         // with storeCount, and the dates are recorded under separate "_M_" keys. stockStores wins
         // when both flags are set. With neither flag, nothing is imported after the purge.
         if (stockStores) {
            // The stock delete just before this branch runs on every remote run, whatever
            // stockStores and stockRegions hold. It keeps rows whose stores_id is 0 or equals
            // storeId8 and removes all others: with storeId8 = 5, only the stock of stores 0 and 5
            // stays. It passes false as executeSql's second argument, while every drop and the
            // employees delete pass true.
            try {
               form = new StockItemForm(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow, false);
            }
            catch (Exception e) {
               LatteOut.println("Exception = " + e);
               return;
            }
            form.setEditingState(false);
            form.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(319));
            markSyncDate("STOCK", form.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
               LABundle.getLAString(320));
            form.reloadAll();
      
            // Pre-pack stock DB.
            form = null;
            System.gc();
            // The purge above touches only the stock table. No delete or drop precedes the
            // pre-pack stock import in either branch.
            if (cancelled) return;
            try {
               form = new PrePackStockForm(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow, false);
            }
            catch (Exception e) {
               LatteOut.println("Exception = " + e);
               return;
            }
            form.setEditingState(false);
            form.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(660));
            markSyncDate("PREPACKSTOCK", form.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
               LABundle.getLAString(661));
            form.reloadAll();
            form = null;
            
            System.gc();
            if (cancelled) return;
         }
         else if (stockRegions) {
            // This branch builds the same form as the stores branch and shows the same status id
            // 319. Only the import call and the recorded key differ.
            try {
               form = new StockItemForm(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow, false);
            }
            catch (Exception e) {
               LatteOut.println("Exception = " + e);
               return;
            }
            form.setEditingState(false);
            form.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(319));
            // The "_M_" suffix gives the regional stock import its own entries, "STOCK_M_.ftpd"
            // and "STOCK_M_.sync". They stay apart from the plain STOCK entries written by the
            // per-store path.
            markSyncDate("STOCK_M_", form.importFor(folder, false, storeCount, 
               false, true, storeCount));
            // The importFor call above gets storeCount in both its third and sixth places. The
            // order steps below pass storeId8 third and 0 sixth.
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
               LABundle.getLAString(320));
            form.reloadAll();
      
            // Pre-pack stock DB.
            form = null;
            System.gc();
            if (cancelled) return;
            try {
               form = new PrePackStockForm(dbConn, syncMode, helpBroker, config,
                  sessionId, Color.yellow, false);
            }
            catch (Exception e) {
               LatteOut.println("Exception = " + e);
               return;
            }
            form.setEditingState(false);
            form.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(660));
            // Recorded as "PREPACKSTOCK_M_", separate from the PREPACKSTOCK key used when
            // stockStores is set.
            markSyncDate("PREPACKSTOCK_M_", form.importFor(folder, false,
               storeCount, false, true, storeCount));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
               LABundle.getLAString(661));
            form.reloadAll();
            form = null;
            
            System.gc();
            if (cancelled) return;
         }
         
         // Purchase Orders.
         try {
            // Reached whether or not either stock branch ran. With both stock flags clear, the
            // purchase-order step follows the stock purge directly.
            form = new PurchaseOrderDoc(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow, permissions);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(321));
         // Purchase orders, sale orders and proposed slips are not dropped; they are imported into
         // their existing tables. They go through importFor with storeId8, the constructor's store
         // id, not the zeroed storeId. The two order steps below pass the same storeId8, true,
         // false, 0 arguments.
         markSyncDate("PORDERS", form.importFor(folder, false, storeId8, true, 
            false, 0));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(322));
         form.reloadAll();
      
         // Sale Orders.
         form = null;
         System.gc();
         if (cancelled) return;
         try {
            // SaleOrderForm2 takes an empty string and the number 2 before permissions, and
            // ProposedSlipEditor below takes an empty string and 1. Both are passed as written.
            form = new SaleOrderForm2(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow, "", 2, permissions);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(672));
         markSyncDate("SALEORDER", form.importFor(folder, false, storeId8, true, 
            false, 0));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(673));
         form.reloadAll();
      
         // Proposed Slips.
         form = null;
         System.gc();
         if (cancelled) return;
         try {
            form = new ProposedSlipEditor(dbConn, syncMode, helpBroker, config, 
               sessionId, Color.yellow, "", 1, permissions);
         }
         catch (Exception e) {
            LatteOut.println("Exception = " + e);
            return;
         }
         form.setEditingState(false);
         form.refreshRoot();
         statusLabel.setText("   " + LABundle.getLAString(625));
         markSyncDate("PROPSLIPS", form.importFor(folder, false, storeId8, true, 
            false, 0));
         reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), 
            LABundle.getLAString(626));
         form.reloadAll();
         
         osForm = null;
         System.gc();
         if (cancelled) return;
      }
   }


   /**
    * Records the date returned by one table's import as that table's last sync date in syncConfig.
    * A null date changes nothing and saves nothing, so that table keeps its previous entries.
    * Otherwise the date is cut back to the start of its day and moved back one day. It is then
    * written under both "<table>.ftpd" and "<table>.sync" and saved. Example: an import returning
    * 14:32 on day D stores midnight of day D-1 under both keys.
    */
   void markSyncDate(String tableName, Date date) {
      GregorianCalendar gc = null;
   
      // The only path that touches syncConfig; with a null date the method does nothing.
      if (date != null) {
         // new GregorianCalendar() uses the JVM's default time zone and locale, so the start of
         // day computed below is local midnight in that zone, not midnight UTC.
         gc = new GregorianCalendar();
         // setTime copies the instant into the calendar. The clears and the add below change gc
         // only, not the Date passed in.
         gc.setTime(date);
         // Calendar holds the hour in HOUR_OF_DAY and in HOUR with AM_PM, so all three are cleared.
         // Minutes, seconds and milliseconds are cleared too, to reach the start of the day.
         gc.clear(Calendar.HOUR_OF_DAY);
         gc.clear(Calendar.HOUR);
         gc.clear(Calendar.AM_PM);
         gc.clear(Calendar.MINUTE);
         gc.clear(Calendar.SECOND);
         gc.clear(Calendar.MILLISECOND);
         // set to yesterday.
         gc.add(Calendar.DATE, -1);   
         // Built from the epoch milliseconds of the truncated local time, so the stored value is
         // local midnight of the previous day.
         java.sql.Date sqlDate = new java.sql.Date(gc.getTime().getTime());
         // Both entries get the same value, so the ".ftpd" and ".sync" dates of a table always
         // match after a successful import.
         syncConfig.setEntry(tableName + ".ftpd", sqlDate);
         // Worked through: an import returning 00:10 on 1 March is cleared to midnight 1 March,
         // then moved back to midnight 28 February, or 29 in a leap year. That value goes under
         // both keys, such as ITEMS.ftpd and ITEMS.sync. A date on 1 January becomes 31 December
         // of the year before.
         syncConfig.setEntry(tableName + ".sync", sqlDate);
         // Saved after every table rather than once at the end. Dates already recorded for earlier
         // tables therefore stay in the config if a later step is cancelled or throws.
         syncConfig.save();
      }
   }


}
