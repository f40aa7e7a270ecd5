/*
 * Runs a one-way export of catalog tables, stock and per-store documents from onStop, building one
 * form at a time into the inherited exportForm field and releasing it before the next one. Most
 * catalog steps hand their key to syncByDate, which walks a date kept in syncConfig up to
 * startTime, while a few export once through exportStoreFlag and keep no date. Stock by region and
 * the document steps call syncPerItem, whose dates live per store in storesSync through
 * getDocumentDate and setDocumentDate. onStop must set startTime before either walk runs, and
 * storesSync must be open before any per-store date is read.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateUtils;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.AdjustTypes.m.AdjustTypesForm;
import com.teldelix.cats.AreaCodes.m.AreaCodesCatalog;
import com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog;
import com.teldelix.cats.Brands.m.BrandForm;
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
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.Collections.m.CollectionsForm;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.configtable.ConfigTableForm;
import com.teldelix.cats.CountTypes.m.CountTypesCatalog;
import com.teldelix.cats.Counties.m.CountiesForm;
import com.teldelix.cats.Countries.m.CountriesForm;
import com.teldelix.cats.DatePrices.m.DatePricesForm;
import com.teldelix.cats.Departments.m.DepartmentsForm;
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
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.cats.SlipTypes.m.SlipTypesCatalog;
import com.teldelix.cats.States.m.StatesCatalog;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.cats.StoreCategs.m.StoreCategsForm;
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
import com.teldelix.cats.ZipCodes.m.ZipCodesCatalog;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;

import java.awt.Color;
import java.util.Date;

import javax.help.HelpBroker;

/**
 * Exports catalog tables and store documents by date. Progress is kept per key as the last day
 * exported, so a later run continues from where the previous one stopped.
 */
public class CatsSync extends SyncThread   
{
   /**
    * Replaced with a freshly loaded GeneralConfig near the top of each onStop run, so it stays
    * null from construction until the first run starts.
    */
   GeneralConfig      generalConfig = null;
   /**
    * The initial values here, true and false, are replaced by the constructor arguments before
    * onStop can read either field, so a caller controls both stock flags only through the
    * constructor.
    */
   boolean          stockFlag1 = true;
   boolean          stockFlag2 = false;

   /**
    * maxThreads is also the highest store number visited by the per-store loops in onStop.
    * stockFlag1 and stockFlag2 are kept for the stock forms.
    */
   public CatsSync(DatabaseConnection database, Object dad, int maxThreads, int folder, HelpBroker helpBroker, LicensedAction config,
                      int sessionId, boolean queue, boolean stockFlag1, boolean stockFlag2)
   {
     // super has to run first in Java. It receives the connection, the store-number limit, folder,
     // help broker, license config, session and queue settings, plus text read from LABundle,
     // before any field of this class is assigned.
     super(database, dad, maxThreads, folder, helpBroker, config, sessionId, queue, LABundle.getLAString(351));

     // While the super call runs, both stock fields still hold false, because Java applies field
     // initializers only after super returns. Only from this line on do they carry the caller's
     // values.
     this.stockFlag1 = stockFlag1;
     this.stockFlag2 = stockFlag2;
     // The sync dates read by getSyncDate come from this config, so it is loaded before any step
     // runs.
     syncConfig = new MainSyncConfig();
     syncConfig.load();

     // Construction only prepares state. No form is built and no sync date is walked until onStop
     // runs, so the dates loaded above are the starting point for the first run.
     logPrefix = "CatsSyncOutThread";
   }

   /**
    * Runs the full catalog export in a fixed order. Each step builds a form with editing off,
    * refreshes it, exports its key, reports the step and then drops the form before the next one
    * is built. A cancel is checked between steps, and the run returns at the first check that
    * finds it set.
    */
   @Override
   protected void onStop()
   {
     // startTime is today with the time cleared. Every stored sync date is also saved with its
     // time cleared, so a fully caught-up key compares equal to startTime.
     startTime = new Date(System.currentTimeMillis());
     // Without this clear, startTime would carry the clock time. Example: a run at 14:30 with a
     // key stored as today at 00:00 would find that date before startTime, export today as a past
     // day with the first flag true, and move the stored date to tomorrow, so the final today
     // export would never happen.
     startTime = GregorianDateMethods.clearTime(startTime);
     int  i    = 0;
     // All rights are granted so that the forms built with permissions below can be created and
     // exported without a signed-in user.
     permissions = new Permissions();
     permissions.grantAll(); 
     new latteJFrame();
     generalConfig = new GeneralConfig();
     generalConfig.load();

     try
     {
      // Every catalog step below has this shape: a form built with database, syncMode, helpBroker,
      // config, sessionId and yellow, then setEditingState, refreshRoot, export, report, release
      // and a cancel check. A constructor that throws logs the exception and returns from onStop,
      // which skips every later step and the storesSync clearing at the very end.
      exportForm = new AdjustTypesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     // Editing is switched off before the export, and the form is refreshed so it reads current
     // data.
     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(37));
     // The key names both the entry read from syncConfig, ADJUSTTYPES.sync here, and the label
     // appended to the report when the date is too old. A renamed key reads a different entry than
     // the one holding earlier progress, so the stored day for the old name is no longer used.
     syncByDate("ADJUSTTYPES");
     // Every step in onStop passes LABundle entries 1 and 2 as the first two arguments to
     // reportAndPause, and only the third argument changes per step. The too-old report inside
     // syncByDate and syncPerItem uses different entries.
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(38));   

     // After the export the form is reloaded and then released. Only one catalog form is held at a
     // time.
     exportForm.reloadAll();          
     exportForm = null;
     // System.gc only requests a collection. Setting exportForm to null first is what lets the
     // previous form become unreachable before the next, possibly large, form is built.
     System.gc();             
     // cancelled is read only between steps. A cancel raised during a step lets that step's whole
     // catch-up, report and release finish first, because the day loops in syncByDate and
     // syncPerItem never check it.
     if (cancelled)
      return;        
     try
     {
      exportForm = new BrandForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(41));
     syncByDate("BRANDS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(42));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new ChainCatalogForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(43));
     syncByDate("CHAINS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(44));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new ClassCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(45));
     syncByDate("CLASSES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(46));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new ClientActionsForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(47));
     syncByDate("CLIENTACTIONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(48));   

     exportForm.reloadAll();          
     exportForm = null;
     // This step, ClientOrigins and ClientStatus drop the form without the System.gc request that
     // follows the other steps. Otherwise they run like the rest of the steps.
     if (cancelled)
      return;
     try
     {
      exportForm = new ClientCategsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(49));
     syncByDate("CLIENTCATEGS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(50));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new ClientDiscountsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(51));
     // This catalog has no sync-date key. It is exported through setStoreContext for the current
     // folder and storeId, so no date is tracked or caught up for it.
     exportForm.exportStoreFlag(folder, storeId, true);
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(52));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new ClientDiscountGroupsModel(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(53));
     // Like the discounts catalog just above, this step calls exportStoreFlag once and saves no
     // date. A run after several missed days therefore still makes exactly one export call here
     // instead of one per day.
     exportForm.exportStoreFlag(folder, storeId, true);
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(54));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      exportForm = new ClientOriginsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(55));
     syncByDate("CLIENTORIGINS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(56));   

     exportForm.reloadAll();          
     exportForm = null;
     if (cancelled)
      return;
     try
     {
      exportForm = new ClientRegionsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(57));
     syncByDate("CLIENTREGIONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(58));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return; 
     // The clients catalog is exported only when quiet is set. Every other catalog step runs on
     // each pass.
     if (quiet)
     { 
       // Unlike every other catalog step, a failure to build ClientsCatalog does not end the run.
       // The catch sets exportForm to null, the null check below skips the export, and the run
       // goes on to the cancel check and then to ClientStatus.
       try
       {
        exportForm = new ClientsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); exportForm = null; }

       if (exportForm != null)
       {
        exportForm.setEditingState(false);
        exportForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(11));
        syncByDate("CLIENTS");
        reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(12));   

        exportForm.reloadAll();          
        exportForm = null;
        System.gc();             
       }
       // This cancel check sits inside the quiet block. When quiet is false the run reaches
       // ClientStatus straight after the check that followed ClientRegions.
       if (cancelled)
        return;        
     }
     try
     {
      exportForm = new ClientStatusCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(59));
     syncByDate("CLIENTSTATUS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(60));   

     exportForm.reloadAll();          
     exportForm = null;
     if (cancelled)
      return;
     try
     {
       exportForm = new com.teldelix.cats.ClientTypes.m.ClientTypesEditor(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(61));
     syncByDate("CLIENTTYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(62));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new ColorCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(63));
     syncByDate("COLORS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(64));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new DepartmentsForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(65));
     syncByDate("DEPARTMENTS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(66));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new DocumentTypesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(67));
     syncByDate("DOCUMENTTYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(68));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new EmployeeCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(33));
     syncByDate("EMPLOYEES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(34));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new GroupsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(35));
     syncByDate("GROUPS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(36));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new InvoiceFlagsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(69));
     syncByDate("INVOICEFLAGS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(70));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new InvoiceTypesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(71));
     syncByDate("INVOICETYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(72));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new SlipTypesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(73));
     syncByDate("SLIPTYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(74));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      exportForm = new SaleOrderTypesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(75));
     syncByDate("SALEORDERTYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(76));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;
     try
     {
      exportForm = new com.teldelix.cats.DiscReasons.m.DiscReasonsForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(79));
     syncByDate("DISCREASONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(80));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;      
     try
     {
       // This is the first step to pass permissions, the object built with grantAll at the top of
       // onStop. PrePackCatalog, SizeRunEditor, StyleEditor, the package transaction and the
       // document forms later receive the same object.
       exportForm = new ItemForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, permissions);
     }      
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(145));
     syncByDate("ITEMS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(146));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;     
     try
     {
      exportForm = new LineEditor(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(81));
     syncByDate("LINES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(82));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;
     try
     {
      exportForm = new MaterialsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(83));
     syncByDate("MATERIALS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(84));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return; 
     try
     {
       exportForm = new PayCategsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(85));
     syncByDate("PAYCATEGS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(86));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      exportForm = new PaymentCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(87));
     syncByDate("PAYMENTS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;  
     try
     {
      exportForm = new com.teldelix.cats.Banks.m.BanksForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     // Banks reuses bundle entries 87 and 88, the same pair as the payments step, and credit cards
     // below does too. On screen the status text therefore does not change across these three
     // steps, although each one keeps its own sync key.
     statusLabel.setText("   " + LABundle.getLAString(87));
     syncByDate("BANKS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;  
      try
      {
      exportForm = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }

      exportForm.setEditingState(false);
      exportForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(87));
      syncByDate("CREDITCARDS");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

      exportForm.reloadAll();          
      exportForm = null;
      System.gc();
      if (cancelled)
        return;
       try
      {
      exportForm = new com.teldelix.cats.CCProcessors.m.CCProcessorCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }

      exportForm.setEditingState(false);
      exportForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(644));
      syncByDate("CCPROCESSORS");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(645));

      exportForm.reloadAll();          
      exportForm = null;
      System.gc();
      if (cancelled)
        return;   
       try
      {
      exportForm = new com.teldelix.cats.CreditCharge.m.CreditChargeCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }

      exportForm.setEditingState(false);
      exportForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(352));
      // The key is CREDCHAR, not the form's name, so its progress is stored as CREDCHAR.sync. Any
      // code that reads or resets this date has to use the same short key.
      syncByDate("CREDCHAR");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(353));   

      exportForm.reloadAll();          
      exportForm = null;
      System.gc(); 
      if (cancelled)
        return;   
                
    try
    {
      exportForm = new com.teldelix.cats.Currency.m.CurrencyCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); return; }

    exportForm.setEditingState(false);
    exportForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(354));
    syncByDate("CURRENCY");
    // Currency shows its own status entry, 354, but ends with report entry 88, the one used after
    // payments, banks and credit cards.
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

    exportForm.reloadAll();          
    exportForm = null;
    System.gc(); 
    if (cancelled)
      return;    

     try
     {
      exportForm = new PriceListCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, false);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(89));
     // PRICELISTS and PRICES below keep separate dates. A cancel between these two steps leaves
     // PRICES at its old day while PRICELISTS has already reached today, and the next run catches
     // up PRICES from where it stopped.
     syncByDate("PRICELISTS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(90));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;         
     try
     {
      exportForm = new PriceEditor(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(147));
     syncByDate("PRICES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(148));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      exportForm = new PromotionForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(590));
     syncByDate("PROMOTIONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(591));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      exportForm = new QtyPricesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(149));
     // Exported through setStoreContext with no date key, in the same way as the client discount
     // steps.
     exportForm.exportStoreFlag(folder, storeId, true);
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(150));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;  
     try
     {
      exportForm = new DatePricesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(151));
     // DatePrices, like QtyPrices above, is exported once per run through exportStoreFlag with no
     // date key. Missed days are not replayed one by one here.
     exportForm.exportStoreFlag(folder, storeId, true);
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(152));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      exportForm = new AreaCodesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(153));
     syncByDate("AREACODES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(154));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();             
     if (cancelled)
      return;   
         
     try
     {
      exportForm = new CityLookup(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(155));
     syncByDate("CITIES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(156));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
    
     if (cancelled)
      return;   
     try
     {
      exportForm = new CitySectionLookup(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(157));
     syncByDate("CITYSECTIONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(158));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();                                   
     if (cancelled)
      return;   
     try
     {
      exportForm = new CountiesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(159));
     syncByDate("COUNTIES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(160));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
      try
      {
       exportForm = new CountriesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }

      exportForm.setEditingState(false);
      exportForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(161));
      syncByDate("COUNTRIES");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(162));   

      exportForm.reloadAll();          
      exportForm = null;
      System.gc();                                  
      if (cancelled)
       return;   
      try
      {
       exportForm = new StatesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }

      exportForm.setEditingState(false);
      exportForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(163));
      syncByDate("STATES");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(164));   

      exportForm.reloadAll();          
      exportForm = null;
      System.gc();                                        
      if (cancelled)
       return;   
       try
       {
        exportForm = new ZipCodesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); return; }

       exportForm.setEditingState(false);
       exportForm.refreshRoot();

       statusLabel.setText("   " + LABundle.getLAString(165));
       syncByDate("ZIPCODES");
       reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(166));   

       exportForm.reloadAll();          
       exportForm = null;
       System.gc();      
      if (cancelled)
        return;   
     try
     {
      exportForm = new SeasonsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(91));
     syncByDate("SEASONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(92));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      exportForm = new ItemsToPrePackCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(595));
     syncByDate("ITEMSTOPREPACK");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(596));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     if (cancelled)
      return;
         
     try
     {
       exportForm = new PrePackCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(597));
     // PREPACKS is the prepack catalog, tracked by date in syncConfig. Prepack stock is the
     // separate key PREPACKSTOCK, handled in the stock blocks further down, so the two keys
     // advance independently.
     syncByDate("PREPACKS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(598));   

    exportForm.reloadAll();          
    exportForm = null;
    System.gc();             
    if (cancelled)
      return;         
    try
    {
      exportForm = new com.teldelix.cats.SizeRun.m.SizeRunEditor(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, permissions);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); return; }

    exportForm.setEditingState(false);
    exportForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(611));
    syncByDate("SIZERUN");
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(612));   

    exportForm.reloadAll();          
    exportForm = null;
    System.gc();             
    if (cancelled)
      return;      
    try
    {
      exportForm = new com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); return; }

    exportForm.setEditingState(false);
    exportForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(613));
    syncByDate("SIZESTOSIZERUN");
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(614));  
      

    exportForm.reloadAll();          
    exportForm = null;
    System.gc();                                 
    if (cancelled)
      return; 
     try
     {
      exportForm = new CollectionsForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(93));
     syncByDate("COLLECTIONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(94));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      exportForm = new CountTypesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(39));
     syncByDate("COUNTTYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(40));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();                                         
     if (cancelled)
      return;  
     try
     {
      exportForm = new SecSizesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(325));
     syncByDate("SECSIZES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(326));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
 
     try
     {
      exportForm = new SecSizesMatrixForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(103));
     syncByDate("SECSIZESMATRIX");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(104));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;   

     try
     {
      exportForm = new SecSizesToMatrixForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(105));
     syncByDate("SECSIZESTOMATRIX");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(106));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
     try
     {
      exportForm = new SizesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(97));
     syncByDate("SIZES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(98));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;  

     try
     {
      exportForm = new SizesMatrixCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(99));
     syncByDate("SIZESMATRIX");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(100));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();                                        
     if (cancelled)
      return;  
     try
     {
       exportForm = new SizesToMatrixForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(101));
     syncByDate("SIZESTOMATRIX");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(102));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();                                        
     if (cancelled)
      return; 
     // stockStores and stockRegions are checked separately. When both are set, stock and prepack
     // stock are exported twice, first by date and then by region.
     if (stockStores)
     {
      // stockForm keeps the concrete StockItemForm type so it can be built with the extra stock
      // arguments. It is then also stored in exportForm, because syncByDate exports only through
      // exportForm or reportForm.
      StockItemForm stockForm = null;
      try
      {
        // stockFlag1 and stockFlag2 come from the constructor and are passed through unchanged to
        // both stock forms.
        stockForm = new StockItemForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, false,
                                        stockFlag1, stockFlag2);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }         
      
      // The stock forms get refreshRoot but not setEditingState(false). This is the only
      // difference from the catalog steps before the export starts.
      stockForm.refreshRoot();
      exportForm = stockForm;
      statusLabel.setText("   " + LABundle.getLAString(9));
      // In this block STOCK is walked by syncByDate, so its date lives in syncConfig as
      // STOCK.sync. The region block below tracks STOCK through syncPerItem, which reads
      // storesSync per region instead, so the two modes never share progress.
      syncByDate("STOCK");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(10));   

      stockForm.reloadAll();          
      stockForm = null;
      // Both references are cleared. If only stockForm were set to null, exportForm would keep the
      // stock form reachable while the prepack stock form is being built.
      exportForm = null;
      System.gc();          
      
      if (cancelled)
       return; 
       PrePackStockForm prePackStockForm = null;
       try
       {
         prePackStockForm = new PrePackStockForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, false,
                                         stockFlag1, stockFlag2);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); return; }         
       
       prePackStockForm.refreshRoot();
       exportForm = prePackStockForm;
       statusLabel.setText("   " + LABundle.getLAString(658));
       // Prepack stock in store mode follows the item stock steps exactly, with its date kept as
       // PREPACKSTOCK.sync in syncConfig.
       syncByDate("PREPACKSTOCK");
       reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(659));   
 
       prePackStockForm.reloadAll();          
       prePackStockForm = null;
       exportForm = null;
       System.gc();          
       
       if (cancelled)
        return;
     }
     if (stockRegions)
     {
      // A new StockItemForm is built here even when the store-mode block above already exported
      // stock in this run. Nothing from that block is reused.
      StockItemForm stockForm = null;
      try
      {
        stockForm = new StockItemForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, false,
                                        stockFlag1, stockFlag2);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }         
        
      // As in store mode, only refreshRoot runs before the region exports. exportForm is pointed
      // at this form so that syncPerItem, which exports through exportForm, reaches it.
      stockForm.refreshRoot();
      exportForm = stockForm;
      statusLabel.setText("   " + LABundle.getLAString(9));
      // Zone mode exports stock once for each region from 1 to lastRegionId, passing the region
      // both as the store and as the zone. A failure in one region is dropped and the loop
      // continues with the next.
      for (int k=1; k<=lastRegionId; k++)
       try
       { syncPerItem("STOCK", k,true, k); }
       catch (Exception e) { }

      // The report runs once after every region has been tried, not once per region, and it runs
      // whether or not any region threw.
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(10));
      // Only stockForm is set to null here. exportForm still refers to the stock form until the
      // prepack stock step assigns a new form to it.
      stockForm.reloadAll();          
      stockForm = null;
      System.gc();          
      
      if (cancelled)
       return; 

      // Prepack stock in zone mode follows the same per-region loop as item stock, with failures
      // dropped for each region.
      PrePackStockForm prePackStockForm = null;
      try
      {
         prePackStockForm = new PrePackStockForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, false,
                                         stockFlag1, stockFlag2);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }         
         
      prePackStockForm.refreshRoot();
      exportForm = prePackStockForm;
      statusLabel.setText("   " + LABundle.getLAString(658));
      // Each region k reads and writes its PREPACKSTOCK date under number k in storesSync, so each
      // region keeps its own progress. If lastRegionId is below 1, the loop body never runs and no
      // prepack stock is exported by region.
      for (int k=1; k<=lastRegionId; k++)
       try
        { syncPerItem("PREPACKSTOCK", k, true, k); }
       catch (Exception e) { }

      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(659));   

      prePackStockForm.reloadAll();          
      prePackStockForm = null;
      System.gc();          
      
      if (cancelled)
        return;
     }                  
     try
     {
       exportForm = new StoreCategsForm(database, syncMode, helpBroker, config,sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(107));
     syncByDate("STORECATEGS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(108));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      exportForm = new com.teldelix.cats.StorePermits.m.StorePermitForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }
    // Logs the store permits form right after it is built, before editing is switched off and the
    // export starts.
    LatteOut.println("10 Cat = " + exportForm);
     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(109));
     syncByDate("STOREPERMITS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(110));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
       exportForm = new StoreRegionsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(111));
     syncByDate("STOREREGIONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(112));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      exportForm = new StoreForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(113));
     syncByDate("STORES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(114));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
       exportForm = new StyleEditor(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(143));
     syncByDate("STYLES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(144));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      exportForm = new SubclassEditor(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(115));
     syncByDate("SUBCLASSES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(116));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      exportForm = new TaxesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(117));
     syncByDate("TAXES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(118));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      exportForm = new TaxTypesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(119));
     syncByDate("TAXTYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(120));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      exportForm = new TaxZoneForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(121));
     syncByDate("TAXZONES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(122));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
     try
     {
      exportForm = new TransportCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(123));
     syncByDate("TRANSPORT");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(124));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
      try
      {
       exportForm = new ShippingCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }

      exportForm.setEditingState(false);
      exportForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(639));
      syncByDate("SHIPPING");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(640));   

      exportForm.reloadAll();          
      exportForm = null;
      System.gc();          
     
      if (cancelled)
       return; 
     try
     {
      exportForm = new TypesCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(125));
     syncByDate("TYPES");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(126));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      exportForm = new VendAllowanceForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(127));
     syncByDate("VENDALLOWANCE");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(128));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      exportForm = new VendorForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(129));
     syncByDate("VENDORS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(130));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
       exportForm = new RegionsCatalogForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(131));
     syncByDate("VENDREGIONS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(132));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
       exportForm = new VendTermsPanel(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(133));
     syncByDate("VENDTERMS");
     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(134));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return;
      try
      {
       exportForm = new VendTypesForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); return; }

      exportForm.setEditingState(false);
      exportForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(135));
      syncByDate("VENDTYPES");
      reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(136));   

      exportForm.reloadAll();          
      exportForm = null;
      System.gc();          
     
     if (cancelled)
      return;
     
     try
     {
       // Held in reportForm rather than exportForm, because syncByDate and syncPerItem route
       // their exports to reportForm when dirty is set.
       reportForm = new com.teldelix.trans.Packages.m.PackageTransaction(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, permissions);
       // Building the package form, its export, the date update and its release share one try. An
       // exception anywhere inside it is logged with a stack trace, and the run goes on to the
       // XSecurity step instead of returning.
       reportForm.setEditingState(false);
       reportForm.refreshRoot();

       statusLabel.setText("   " + LABundle.getLAString(653));
       // exportStoreFlag runs with the storeId field as it stands here. The per-store loops that
       // overwrite storeId come later in onStop, so this call uses the value held before them.
       reportForm.exportStoreFlag(folder, storeId, true);
       // Packages are not walked day by day. Their sync date is set straight to startTime, which
       // marks them as current.
       setSyncDate("PACKAGES", startTime);
       reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(654));   

       reportForm.reloadAll();          
       // reportForm is cleared only when every earlier line of this block succeeds. If one throws,
       // the field keeps the package form, and any later export made while dirty is set goes
       // through it.
       reportForm = null;
     }
     catch (Exception e) { LatteOut.println("12 DoPackages Exception = " + e); e.printStackTrace(); }

     System.gc();          
     
     if (cancelled)
      return;
       try
       {
        exportForm = new com.teldelix.cats.XSecurity.m.XSecurityManager(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); return; }
      
       exportForm.setEditingState(false);
       exportForm.refreshRoot();
      
       statusLabel.setText("   " + LABundle.getLAString(137));
       syncByDate("XSECURITY");
       reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(138));            
      
       exportForm.reloadAll();             
       exportForm = null;
       System.gc();          
     
       if (cancelled)
        return;      
  try  
  {       
    exportForm = new ConfigTableForm(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
  }
  catch (Exception e) { LatteOut.println("Exception = " + e); return; }   
  
  exportForm.setEditingState(false);
  exportForm.refreshRoot();
  
  statusLabel.setText("   " + LABundle.getLAString(139));
  // The key keeps its underscore, so its progress is stored as CONFIG_TABLE.sync in syncConfig.
  syncByDate("CONFIG_TABLE");
  reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(140));   
     
  exportForm.reloadAll();  
  exportForm = null;
  System.gc();          
     
  if (cancelled)
   return; 
    
  try  
  {       
   exportForm = new ArtUrlsCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
  }
  catch (Exception e) { LatteOut.println("Exception = " + e); return; }    
  
  exportForm.setEditingState(false);
  exportForm.refreshRoot();
  
  statusLabel.setText("   " + LABundle.getLAString(141));
  syncByDate("ARTURLS");
  reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(142));
    
  exportForm.reloadAll(); 
  exportForm = null;
  System.gc();          
     
  if (cancelled)
   return; 
     
  try
  {
   // The purchase order step is the first one in onStop to call openSyncStores. Everything from
   // here to the end reads per-store state from storesSync.
   exportForm = new PurchaseOrderDoc(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, permissions);
  }
  catch (Exception e) { LatteOut.println("Exception = " + e); return; }

  exportForm.setEditingState(false);
  exportForm.refreshRoot();

  // The status text set here is replaced inside the loop by the same entry followed by a space and
  // the store number. Store 4, for example, shows entry 330's text and then 4.
  statusLabel.setText("   " + LABundle.getLAString(330));
  
  // storesSync is opened only once it is needed. The per-store loops and syncPerItem for document
  // keys rely on it being non-null from here on.
  if (storesSync == null)    
   openSyncStores();      
            
  // storeId is the field that syncByDate and setStoreContext read. These loops reuse it as their
  // counter and leave it at maxThreads + 1. A dated or store-context step moved below them would
  // export for that store number.
  for (storeId=1; storeId<=maxThreads; storeId++)
   try
   {           
    // Stores already marked done in storesSync are skipped. A failure for one store is dropped so
    // the loop goes on to the next store.
    if (!storesSync.getNoSyncFlag(storeId))
     {         
      statusLabel.setText("   " + LABundle.getLAString(330) + " " + storeId);
      // Purchase orders use store mode with no zone. Their date is kept under "PORDERSOUT" for
      // each store.
      syncPerItem("PORDERS", storeId, false, 0);         
     }
   }     
   catch (Exception e) { }
    
  // reportAndPause runs once after every store has been visited, whether or not exceptions were
  // swallowed for some of them.
  reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(331));

  exportForm.reloadAll();
  exportForm = null;
  System.gc();          
     
  if (cancelled)
    return; 
    
  try
   {      
   exportForm  = new SaleOrderForm2(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, "", 2, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }
   
    exportForm.setEditingState(false);
    exportForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(674));
    // Sale orders are exported for each store not yet done, with the date kept under
    // "SALEORDEROUT".
    for (storeId=1; storeId<=maxThreads; storeId++)
     {
      try
      {
       // The skip flag is read again in each document loop. A store is judged separately for
       // purchase orders, sale orders, proposed slips and audit, and any exception from the check
       // itself is swallowed along with the export.
       if (!storesSync.getNoSyncFlag(storeId))
        {
         statusLabel.setText("   " + LABundle.getLAString(674) + " " + storeId);
         // Example: for store 2 this reads SALEORDEROUT for store 2 from storesSync, exports each
         // earlier day with store mode on and zone 0, moves the date on after each one, then
         // exports today without moving it.
         syncPerItem("SALEORDER", storeId, false, 0);
        }
      }
      catch (Exception e) { }
    } 

     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(675));
     exportForm.reloadAll();
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
        
     try
     {
      exportForm  = new ProposedSlipEditor(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow, 
                                        "", 1, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); return; }

     exportForm.setEditingState(false);
     exportForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(627));
     // Proposed slips are exported for each store not yet done, with the date kept under
     // "PROPSLIPSOUT".
     for (storeId=1; storeId<=maxThreads; storeId++)     
     { 
      try
      {
       if (!storesSync.getNoSyncFlag(storeId))
        {
         statusLabel.setText("   " + LABundle.getLAString(627) + " " + storeId);
         // This loop repeats the sale order loop for key PROPSLIPS. Store 3, for example, reads
         // and writes PROPSLIPSOUT for store 3, independently of its PORDERSOUT and SALEORDEROUT
         // dates.
         syncPerItem("PROPSLIPS", storeId, false, 0);
        }
      }
      catch (Exception e) { }        
     }

     reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(628));   

     exportForm.reloadAll();          
     exportForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
   
    try
    {
        exportForm  = new com.teldelix.cats.SyncAudit.m.SyncAuditCatalog(database, syncMode, helpBroker, config, sessionId, java.awt.Color.yellow);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); return; }

    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(357));
    for (storeId=1; storeId<=maxThreads; storeId++)     
    {
     try
     {
      if (!storesSync.getNoSyncFlag(storeId))
       {
        statusLabel.setText("   " + LABundle.getLAString(357) + " " + storeId);
        // The audit step calls syncAudit directly for each store that is not done. No document
        // date is read or stored for it.
        exportForm.exportStoreAll(folder, storeId, false, true, false, 0);
       }
     }
     catch (Exception e) { }
   } 
        
   // This report fires once after the audit loop has visited every store up to maxThreads.
   reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(358));   

   exportForm.reloadAll();          
   exportForm = null;   
   System.gc();          
     
  // storesSync is closed and cleared here so a later run opens it again through openSyncStores.
  if (storesSync != null)
  {
    // storesSync gets the same reloadAll release call as each form before its reference is
    // dropped. An early return anywhere above skips this block and leaves storesSync set.
    storesSync.reloadAll();
    storesSync = null;
  }  
}
   /**
    * Walks the stored sync date for this key forward to startTime, exporting one day per pass.
    * Days before today are exported with the first flag true and the date is moved on after each
    * one. Today is exported with the flag false and the date is not moved, so today is exported
    * again on the next run. Example: a stored date three days before startTime gives three exports
    * with true, then one for today with false. A stored date after startTime exports nothing.
    */
   void syncByDate(String key)
   {
     // startTime has to be set already, by onStop, before this comparison. The constructor does
     // not set it.
     Date storeDate = getSyncDate(key);

     // a last sync older than 45 days is reported instead of being caught up
     if (DateUtils.daysBetween(storeDate, startTime) > 45)
     {
       // Nothing is exported and the stored date stays where it was, so each later run reports the
       // same key again. With the check written as > 45, a daysBetween result of 46 is reported,
       // while 45 is caught up day by day.
       reportAndPause(LABundle.getLAString(4), LABundle.getLAString(359),
          LABundle.getLAString(360) + key);
       return;
     }

     // The loop re-reads the date from syncConfig after each save instead of adding a day locally.
     // The persisted value therefore always matches the last day exported, and a cancelled or
     // failed run resumes from the first day not yet done.
     while (storeDate.before(startTime))
     {
       // When dirty is set, every export goes through reportForm instead of exportForm.
       if (!dirty)
        exportForm.exportStoreDatedFlags(folder, storeId, storeDate, true, true);
       else
        reportForm.exportStoreDatedFlags(folder, storeId, storeDate, true, true);
       // Each past day costs one syncConfig save and reload through setSyncDate. A 30-day gap
       // therefore writes the config 30 times before today is exported.
       setSyncDate(key, GregorianDateMethods.addOneDay(storeDate));
       storeDate = getSyncDate(key);
     }
     // Reached both when the loop has just caught up and when the stored date was already today. A
     // date after startTime skips this, so nothing is exported.
     if (storeDate.equals(startTime))
     {
       if (!dirty)
        exportForm.exportStoreDatedFlags(folder, storeId, storeDate, false, true);
       else
        reportForm.exportStoreDatedFlags(folder, storeId, storeDate, false, true);
     }
   }

   /**
    * Reads the "<key>.sync" entry from the config loaded in the constructor, for example
    * "BRANDS.sync". The cast assumes the entry holds a Date.
    */
   Date getSyncDate(String key)
   {
     // The .sync suffix is added here and in setSyncDate. Both must build the same name, or
     // progress is saved under one entry and read from another.
     return (Date)syncConfig.getEntry(key + ".sync");
   }

   /**
    * Saves the sync date for a key with its time cleared, so the before and equals comparisons in
    * syncByDate line up with startTime, which is also cleared. A null date leaves the stored value
    * unchanged.
    */
   void setSyncDate(String key, Date date)
   {
     String    s = null;
     Date      d = null;

     if (date != null)
     {
       Date temp = date;

       temp = GregorianDateMethods.clearTime(date);
       // The cleared date is stored, so a date at 17:00 is saved as 00:00 of the same day. That
       // keeps the before and equals checks against the cleared startTime exact.
       syncConfig.setEntry(key + ".sync", temp);
       // The save is followed by a reload so that the next getSyncDate reads back the persisted
       // entry.
       syncConfig.save();
       syncConfig.load();
     }
   }
   
   /**
    * Per-store variant of syncByDate for document keys whose dates are kept in storesSync per
    * store rather than in syncConfig. It follows the same rules: the 45-day cutoff, one pass per
    * past day with the date moved on after each, and today exported without moving the date.
    */
   void syncPerItem(String key, int store, boolean useZone, int zone)
   {
     // The date is read under the store number passed in. Once useZone replaces store with zone,
     // it is written under the zone. The shown callers pass the same value for both, so reads and
     // writes hit the same entry.
     Date storeDate = getDocumentDate(key, store);
     int regionTmp = 1;

     // The same 45-day cutoff as in syncByDate applies. Here it is checked against the date stored
     // for this store and key.
     if (DateUtils.daysBetween(storeDate, startTime) > 45)
     {
       reportAndPause(LABundle.getLAString(4), LABundle.getLAString(359),
          LABundle.getLAString(360) + key);
       return;
     }

     // In zone mode the zone number takes the place of the store number for the export and for the
     // saved date. The two flags passed to the export are always opposite to each other.
     if (useZone)
      store = zone;

     // Example for syncPerItem("STOCK", 3, true, 3): each past day goes out as
     // exportStoreDatedAll(folder, 3, day, true, true, false, true, 3). For PORDERS at store 5 the
     // call ends with true, false, 0 instead.
     while (storeDate.before(startTime))
     {
      
       // The last three arguments carry store mode, zone mode and the zone number to the export.
       if (!dirty)
        exportForm.exportStoreDatedAll(folder, store, storeDate, true, true, !useZone, useZone, zone);
        
       else
        reportForm.exportStoreDatedAll(folder, store, storeDate, true, true, !useZone, useZone, zone);
        // Each past day is persisted before the next one is read, so a stop partway through
        // resumes at the first day not yet exported for this store.
        setDocumentDate(key, GregorianDateMethods.addOneDay(storeDate), store);
        
       // Like syncByDate, this loop never checks cancelled. One store's whole catch-up finishes
       // before the calling loop can move to the next store.
       storeDate = getDocumentDate(key, store);
     }
     // A stored date after startTime skips both the loop and this branch, so nothing is exported
     // for this store and key on this run.
     if (storeDate.equals(startTime))
     {
       if (!dirty)
        exportForm.exportStoreDatedAll(folder, store, storeDate, false, true, !useZone, useZone, zone);
       else
        reportForm.exportStoreDatedAll(folder, store, storeDate, false, true, !useZone, useZone, zone);
     }
   }

   /**
    * Maps a document key to the name it is stored under in storesSync. PORDERS, SALEORDER and
    * PROPSLIPS get the suffix OUT, so "PORDERS" becomes "PORDERSOUT". Every other key, such as
    * "STOCK", is used as is. This mapping has to stay identical to the one in setDocumentDate, or
    * reads and writes go to different entries.
    */
   Date getDocumentDate(String key, int store)
   {
     // Example: getDocumentDate("SALEORDER", 4) asks storesSync for SALEORDEROUT at store 4, while
     // getDocumentDate("PREPACKSTOCK", 4) asks for PREPACKSTOCK at store 4 unchanged.
     String      s = key;

     if (key.equals("PORDERS"))     
      s += "OUT";
     else if (key.equals("SALEORDER"))
      s += "OUT";
      else if (key.equals("PROPSLIPS"))
       s += "OUT";

     // storesSync is dereferenced here without a check. onStop calls openSyncStores at the
     // purchase order step and sets the field to null again at the end.
     return storesSync.getTableInDate(store, s);
   }

   /**
    * Stores the date with its time cleared so that the equals check against startTime in
    * syncPerItem can match. A null date is ignored. The key suffixing must match getDocumentDate.
    */
   void setDocumentDate(String key, Date date, int store)
   {
     String    s = null;
     Date      d = null;

     if (date != null)
     {
       Date temp = date;
       // The time is cleared so that the saved date matches the cleared startTime. In zone mode
       // the caller has already replaced the store with the zone, so region dates are saved under
       // the region number.
       temp  = GregorianDateMethods.clearTime(date);
       String s1 = key;
      
       if (key.equals("PORDERS"))     
         s1 += "OUT";
       else if (key.equals("SALEORDER"))
         s1 += "OUT";
       else if (key.equals("PROPSLIPS"))
        s1 += "OUT";

       // setTableInDate takes the store number, then the suffixed table name, then the cleared
       // date, the same store and name that getDocumentDate passes to getTableInDate.
       storesSync.setTableInDate(store, s1, temp);
       
     }
   }

} /* CatsSync*/
