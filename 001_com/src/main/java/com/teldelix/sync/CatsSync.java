package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateDiff;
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
import com.teldelix.cats.ConfigTable.view.ConfigTableForm;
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
   GeneralConfig      config8 = null;
   boolean          stockFlag1 = true;
   boolean          stockFlag2 = false;

   /**
    * maxThreads is also the highest store number visited by the per-store loops in onStop.
    * stockFlag1 and stockFlag2 are kept for the stock forms.
    */
   public CatsSync(DatabaseConnection connection, Object dad, int maxThreads, int folder, HelpBroker help, LicensedAction config,
                      int sessionId, boolean queue, boolean stockFlag1, boolean stockFlag2)
   {
     super(connection, dad, maxThreads, folder, help, config, sessionId, queue, LABundle.getLAString(351));

     this.stockFlag1 = stockFlag1;
     this.stockFlag2 = stockFlag2;
     // The sync dates read by getSyncDate come from this config, so it is loaded before any step
     // runs.
     syncConfig = new MainSyncConfig();
     syncConfig.load();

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
     startTime = GregorianDateMethods.clearTime(startTime);
     int  i    = 0;
     // All rights are granted so that the forms built with permissions below can be created and
     // exported without a signed-in user.
     permissions = new Permissions();
     permissions.grantAll(); 
     new latteJFrame();
     config8 = new GeneralConfig();
     config8.load();

     try
     {
      currentForm = new AdjustTypesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     // Editing is switched off before the export, and the form is refreshed so it reads current
     // data.
     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(37));
     syncByDate("ADJUSTTYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(38));   

     // After the export the form is reloaded and then released. Only one catalog form is held at a
     // time.
     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new BrandForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(41));
     syncByDate("BRANDS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(42));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new ChainCatalogForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(43));
     syncByDate("CHAINS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(44));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new ClassCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(45));
     syncByDate("CLASSES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(46));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new ClientActionsForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(47));
     syncByDate("CLIENTACTIONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(48));   

     currentForm.reloadAll();          
     currentForm = null;
     try
     {
      currentForm = new ClientCategsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(49));
     syncByDate("CLIENTCATEGS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(50));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new ClientDiscountsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(51));
     // This catalog has no sync-date key. It is exported through setStoreContext for the current
     // folder and storeId, so no date is tracked or caught up for it.
     currentForm.setStoreContext(folder, storeId, true);
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(52));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new ClientDiscountGroupsModel(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(53));
     currentForm.setStoreContext(folder, storeId, true);
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(54));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      currentForm = new ClientOriginsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(55));
     syncByDate("CLIENTORIGINS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(56));   

     currentForm.reloadAll();          
     currentForm = null;
     try
     {
      currentForm = new ClientRegionsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(57));
     syncByDate("CLIENTREGIONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(58));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return; 
     // The clients catalog is exported only when quiet is set. Every other catalog step runs on
     // each pass.
     if (quiet)
     { 
       try
       {
        currentForm = new ClientsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); }

       currentForm.setEditingState(false);
       currentForm.refreshRoot();

       statusLabel.setText("   " + LABundle.getLAString(11));
       syncByDate("CLIENTS");
       reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(12));   

       currentForm.reloadAll();          
       currentForm = null;
       System.gc();             
       if (cancelled)
        return;        
     }
     try
     {
      currentForm = new ClientStatusCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(59));
     syncByDate("CLIENTSTATUS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(60));   

     currentForm.reloadAll();          
     currentForm = null;
     try
     {
       currentForm = new com.teldelix.cats.ClientTypes.m.ClientTypesEditor(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(61));
     syncByDate("CLIENTTYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(62));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new ColorCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(63));
     syncByDate("COLORS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(64));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new DepartmentsForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(65));
     syncByDate("DEPARTMENTS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(66));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new DocumentTypesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(67));
     syncByDate("DOCUMENTTYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(68));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new EmployeeCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(33));
     syncByDate("EMPLOYEES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(34));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new GroupsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(35));
     syncByDate("GROUPS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(36));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new InvoiceFlagsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(69));
     syncByDate("INVOICEFLAGS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(70));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new InvoiceTypesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(71));
     syncByDate("INVOICETYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(72));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new SlipTypesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(73));
     syncByDate("SLIPTYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(74));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;        
     try
     {
      currentForm = new SaleOrderTypesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(75));
     syncByDate("SALEORDERTYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(76));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;
     try
     {
      currentForm = new com.teldelix.cats.DiscReasons.m.DiscReasonsForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(79));
     syncByDate("DISCREASONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(80));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;      
     try
     {
       currentForm = new ItemForm(connection, owner, help, config, sessionId, java.awt.Color.yellow, permissions);
     }      
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(145));
     syncByDate("ITEMS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(146));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;     
     try
     {
      currentForm = new LineEditor(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(81));
     syncByDate("LINES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(82));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;
     try
     {
      currentForm = new MaterialsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(83));
     syncByDate("MATERIALS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(84));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return; 
     try
     {
       currentForm = new PayCategsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(85));
     syncByDate("PAYCATEGS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(86));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      currentForm = new PaymentCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(87));
     syncByDate("PAYMENTS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;  
     try
     {
      currentForm = new com.teldelix.cats.Banks.m.BanksForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(87));
     syncByDate("BANKS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;  
      try
      {
      currentForm = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }

      currentForm.setEditingState(false);
      currentForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(87));
      syncByDate("CREDITCARDS");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

      currentForm.reloadAll();          
      currentForm = null;
      System.gc();
       try
      {
      currentForm = new com.teldelix.cats.CCProcessors.m.CCProcessorCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }

      currentForm.setEditingState(false);
      currentForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(644));
      syncByDate("CCPROCESSORS");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(645));

      currentForm.reloadAll();          
      currentForm = null;
      System.gc();
      if (cancelled)
        return;   
       try
      {
      currentForm = new com.teldelix.cats.CreditCharge.m.CreditChargeCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }

      currentForm.setEditingState(false);
      currentForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(352));
      syncByDate("CREDCHAR");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(353));   

      currentForm.reloadAll();          
      currentForm = null;
      System.gc(); 
      if (cancelled)
        return;   
                
    try
    {
      currentForm = new com.teldelix.cats.Currency.m.CurrencyCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); }

    currentForm.setEditingState(false);
    currentForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(354));
    syncByDate("CURRENCY");
    reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));   

    currentForm.reloadAll();          
    currentForm = null;
    System.gc(); 
    if (cancelled)
      return;    

     try
     {
      currentForm = new PriceListCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow, false);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(89));
     syncByDate("PRICELISTS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(90));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;         
     try
     {
      currentForm = new PriceEditor(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(147));
     syncByDate("PRICES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(148));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      currentForm = new PromotionForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(590));
     syncByDate("PROMOTIONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(591));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      currentForm = new QtyPricesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(149));
     // Exported through setStoreContext with no date key, in the same way as the client discount
     // steps.
     currentForm.setStoreContext(folder, storeId, true);
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(150));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;  
     try
     {
      currentForm = new DatePricesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(151));
     currentForm.setStoreContext(folder, storeId, true);
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(152));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;   
     try
     {
      currentForm = new AreaCodesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(153));
     syncByDate("AREACODES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(154));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();             
     if (cancelled)
      return;   
         
     try
     {
      currentForm = new CityLookup(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(155));
     syncByDate("CITIES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(156));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
    
     if (cancelled)
      return;   
     try
     {
      currentForm = new CitySectionLookup(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(157));
     syncByDate("CITYSECTIONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(158));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();                                   
     if (cancelled)
      return;   
     try
     {
      currentForm = new CountiesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(159));
     syncByDate("COUNTIES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(160));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
      try
      {
       currentForm = new CountriesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }

      currentForm.setEditingState(false);
      currentForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(161));
      syncByDate("COUNTRIES");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(162));   

      currentForm.reloadAll();          
      currentForm = null;
      System.gc();                                  
      if (cancelled)
       return;   
      try
      {
       currentForm = new StatesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }

      currentForm.setEditingState(false);
      currentForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(163));
      syncByDate("STATES");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(164));   

      currentForm.reloadAll();          
      currentForm = null;
      System.gc();                                        
      if (cancelled)
       return;   
       try
       {
        currentForm = new ZipCodesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); }

       currentForm.setEditingState(false);
       currentForm.refreshRoot();

       statusLabel.setText("   " + LABundle.getLAString(165));
       syncByDate("ZIPCODES");
       reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(166));   

       currentForm.reloadAll();          
       currentForm = null;
       System.gc();      
      if (cancelled)
        return;   
     try
     {
      currentForm = new SeasonsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(91));
     syncByDate("SEASONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(92));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      currentForm = new ItemsToPrePackCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(595));
     syncByDate("ITEMSTOPREPACK");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(596));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     if (cancelled)
      return;
         
     try
     {
       currentForm = new PrePackCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(597));
     syncByDate("PREPACKS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(598));   

    currentForm.reloadAll();          
    currentForm = null;
    System.gc();             
    if (cancelled)
      return;         
    try
    {
      currentForm = new com.teldelix.cats.SizeRun.m.SizeRunEditor(connection, owner, help, config, sessionId, java.awt.Color.yellow, permissions);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); }

    currentForm.setEditingState(false);
    currentForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(611));
    syncByDate("SIZERUN");
    reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(612));   

    currentForm.reloadAll();          
    currentForm = null;
    System.gc();             
    if (cancelled)
      return;      
    try
    {
      currentForm = new com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); }

    currentForm.setEditingState(false);
    currentForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(613));
    syncByDate("SIZESTOSIZERUN");
    reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(614));  
      

    currentForm.reloadAll();          
    currentForm = null;
    System.gc();                                 
    if (cancelled)
      return; 
     try
     {
      currentForm = new CollectionsForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(93));
     syncByDate("COLLECTIONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(94));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      currentForm = new CountTypesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(39));
     syncByDate("COUNTTYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(40));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();                                         
     if (cancelled)
      return;  
     try
     {
      currentForm = new SecSizesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(325));
     syncByDate("SECSIZES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(326));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
 
     try
     {
      currentForm = new SecSizesMatrixForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(103));
     syncByDate("SECSIZESMATRIX");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(104));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;   

     try
     {
      currentForm = new SecSizesToMatrixForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(105));
     syncByDate("SECSIZESTOMATRIX");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(106));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
     try
     {
      currentForm = new SizesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(97));
     syncByDate("SIZES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(98));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;  

     try
     {
      currentForm = new SizesMatrixCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(99));
     syncByDate("SIZESMATRIX");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(100));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();                                        
     if (cancelled)
      return;  
     try
     {
       currentForm = new SizesToMatrixForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(101));
     syncByDate("SIZESTOMATRIX");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(102));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();                                        
     if (cancelled)
      return; 
     // stockByDate and stockByZone are checked separately. When both are set, stock and prepack
     // stock are exported twice, first by date and then by region.
     if (stockByDate)
     {
      StockItemForm stockForm = null;
      try
      {
        // stockFlag1 and stockFlag2 come from the constructor and are passed through unchanged to
        // both stock forms.
        stockForm = new StockItemForm(connection, owner, help, config, sessionId, java.awt.Color.yellow, false,
                                        stockFlag1, stockFlag2);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }         
      
      stockForm.refreshRoot();
      currentForm = stockForm;
      statusLabel.setText("   " + LABundle.getLAString(9));
      syncByDate("STOCK");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(10));   

      stockForm.reloadAll();          
      stockForm = null;
      currentForm = null;
      System.gc();          
      
      if (cancelled)
       return; 
       PrePackStockForm prePackStockForm = null;
       try
       {
         prePackStockForm = new PrePackStockForm(connection, owner, help, config, sessionId, java.awt.Color.yellow, false,
                                         stockFlag1, stockFlag2);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); }         
       
       prePackStockForm.refreshRoot();
       currentForm = prePackStockForm;
       statusLabel.setText("   " + LABundle.getLAString(658));
       syncByDate("PREPACKSTOCK");
       reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(659));   
 
       prePackStockForm.reloadAll();          
       prePackStockForm = null;
       currentForm = null;
       System.gc();          
       
       if (cancelled)
        return;
     }
     if (stockByZone)
     {
      StockItemForm stockForm = null;
      try
      {
        stockForm = new StockItemForm(connection, owner, help, config, sessionId, java.awt.Color.yellow, false,
                                        stockFlag1, stockFlag2);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }         
        
      stockForm.refreshRoot();
      currentForm = stockForm;
      statusLabel.setText("   " + LABundle.getLAString(9));
      // Zone mode exports stock once for each region from 1 to lastRegionId, passing the region
      // both as the store and as the zone. A failure in one region is dropped and the loop
      // continues with the next.
      for (int k=1; k<=lastRegionId; k++)
       try
       { syncPerItem("STOCK", k,true, k); }
       catch (Exception e) { }

      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(10));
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
         prePackStockForm = new PrePackStockForm(connection, owner, help, config, sessionId, java.awt.Color.yellow, false,
                                         stockFlag1, stockFlag2);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }         
         
      prePackStockForm.refreshRoot();
      currentForm = prePackStockForm;
      statusLabel.setText("   " + LABundle.getLAString(658));
      for (int k=1; k<=lastRegionId; k++)
       try
        { syncPerItem("PREPACKSTOCK", k, true, k); }
       catch (Exception e) { }

      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(659));   

      prePackStockForm.reloadAll();          
      prePackStockForm = null;
      System.gc();          
      
      if (cancelled)
        return;
     }                  
     try
     {
       currentForm = new StoreCategsForm(connection, owner, help, config,sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(107));
     syncByDate("STORECATEGS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(108));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      currentForm = new com.teldelix.cats.StorePermits.m.StorePermitForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }
    LatteOut.println("10 Cat = " + currentForm);
     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(109));
     syncByDate("STOREPERMITS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(110));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
       currentForm = new StoreRegionsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(111));
     syncByDate("STOREREGIONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(112));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      currentForm = new StoreForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(113));
     syncByDate("STORES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(114));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
       currentForm = new StyleEditor(connection, owner, help, config, sessionId, java.awt.Color.yellow, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(143));
     syncByDate("STYLES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(144));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      currentForm = new SubclassEditor(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(115));
     syncByDate("SUBCLASSES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(116));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      currentForm = new TaxesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(117));
     syncByDate("TAXES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(118));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      currentForm = new TaxTypesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(119));
     syncByDate("TAXTYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(120));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      currentForm = new TaxZoneForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(121));
     syncByDate("TAXZONES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(122));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;   
     try
     {
      currentForm = new TransportCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(123));
     syncByDate("TRANSPORT");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(124));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
      try
      {
       currentForm = new ShippingCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }

      currentForm.setEditingState(false);
      currentForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(639));
      syncByDate("SHIPPING");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(640));   

      currentForm.reloadAll();          
      currentForm = null;
      System.gc();          
     
      if (cancelled)
       return; 
     try
     {
      currentForm = new TypesCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(125));
     syncByDate("TYPES");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(126));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;  
     try
     {
      currentForm = new VendAllowanceForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(127));
     syncByDate("VENDALLOWANCE");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(128));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
      currentForm = new VendorForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(129));
     syncByDate("VENDORS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(130));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
       currentForm = new RegionsCatalogForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(131));
     syncByDate("VENDREGIONS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(132));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
     try
     {
       currentForm = new VendTermsPanel(connection, owner, help, config, sessionId, java.awt.Color.yellow);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(133));
     syncByDate("VENDTERMS");
     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(134));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return;
      try
      {
       currentForm = new VendTypesForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
      }
      catch (Exception e) { LatteOut.println("Exception = " + e); }

      currentForm.setEditingState(false);
      currentForm.refreshRoot();

      statusLabel.setText("   " + LABundle.getLAString(135));
      syncByDate("VENDTYPES");
      reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(136));   

      currentForm.reloadAll();          
      currentForm = null;
      System.gc();          
     
     if (cancelled)
      return;
     
     try
     {
       // Held in packageForm rather than currentForm, because syncByDate and syncPerItem route
       // their exports to packageForm when usePackages is set.
       packageForm = new com.teldelix.trans.Packages.m.PackageTransaction(connection, owner, help, config, sessionId, java.awt.Color.yellow, permissions);
       packageForm.setEditingState(false);
       packageForm.refreshRoot();

       statusLabel.setText("   " + LABundle.getLAString(653));
       packageForm.setStoreContext(folder, storeId, true);
       // Packages are not walked day by day. Their sync date is set straight to startTime, which
       // marks them as current.
       setSyncDate("PACKAGES", startTime);
       reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(654));   

       packageForm.reloadAll();          
       packageForm = null;
     }
     catch (Exception e) { LatteOut.println("12 DoPackages Exception = " + e); e.printStackTrace(); }

     System.gc();          
     
     if (cancelled)
      return;
       try
       {
        currentForm = new com.teldelix.cats.XSecurity.m.XSecurityManager(connection, owner, help, config, sessionId, java.awt.Color.yellow);
       }
       catch (Exception e) { LatteOut.println("Exception = " + e); }
      
       currentForm.setEditingState(false);
       currentForm.refreshRoot();
      
       statusLabel.setText("   " + LABundle.getLAString(137));
       syncByDate("XSECURITY");
       reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(138));            
      
       currentForm.reloadAll();             
       currentForm = null;
       System.gc();          
     
       if (cancelled)
        return;      
  try  
  {       
    currentForm = new ConfigTableForm(connection, owner, help, config, sessionId, java.awt.Color.yellow);
  }
  catch (Exception e) { LatteOut.println("Exception = " + e); }   
  
  currentForm.setEditingState(false);
  currentForm.refreshRoot();
  
  statusLabel.setText("   " + LABundle.getLAString(139));
  syncByDate("CONFIG_TABLE");
  reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(140));   
     
  currentForm.reloadAll();  
  currentForm = null;
  System.gc();          
     
  if (cancelled)
   return; 
    
  try  
  {       
   currentForm = new ArtUrlsCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
  }
  catch (Exception e) { LatteOut.println("Exception = " + e); }    
  
  currentForm.setEditingState(false);
  currentForm.refreshRoot();
  
  statusLabel.setText("   " + LABundle.getLAString(141));
  syncByDate("ARTURLS");
  reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(142));
    
  currentForm.reloadAll(); 
  currentForm = null;
  System.gc();          
     
  if (cancelled)
   return; 
     
  try
  {
   currentForm = new PurchaseOrderDoc(connection, owner, help, config, sessionId, java.awt.Color.yellow, permissions);
  }
  catch (Exception e) { LatteOut.println("Exception = " + e); }

  currentForm.setEditingState(false);
  currentForm.refreshRoot();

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
    if (!storesSync.isStoreDone(storeId))
     {         
      statusLabel.setText("   " + LABundle.getLAString(330) + " " + storeId);
      // Purchase orders use store mode with no zone. Their date is kept under "PORDERSOUT" for
      // each store.
      syncPerItem("PORDERS", storeId, false, 0);         
     }
   }     
   catch (Exception e) { }
    
  reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(331));

  currentForm.reloadAll();
  currentForm = null;
  System.gc();          
     
  if (cancelled)
    return; 
    
  try
   {      
   currentForm  = new SaleOrderForm2(connection, owner, help, config, sessionId, java.awt.Color.yellow, "", 2, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }
   
    currentForm.setEditingState(false);
    currentForm.refreshRoot();

    statusLabel.setText("   " + LABundle.getLAString(674));
    // Sale orders are exported for each store not yet done, with the date kept under
    // "SALEORDEROUT".
    for (storeId=1; storeId<=maxThreads; storeId++)
     {
      try
      {
       if (!storesSync.isStoreDone(storeId))
        {
         statusLabel.setText("   " + LABundle.getLAString(674) + " " + storeId);
         syncPerItem("SALEORDER", storeId, false, 0);
        }
      }
      catch (Exception e) { }
    } 

     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(675));
     currentForm.reloadAll();
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
        
     try
     {
      currentForm  = new ProposedSlipEditor(connection, owner, help, config, sessionId, java.awt.Color.yellow, 
                                        "", 1, permissions);
     }
     catch (Exception e) { LatteOut.println("Exception = " + e); }

     currentForm.setEditingState(false);
     currentForm.refreshRoot();

     statusLabel.setText("   " + LABundle.getLAString(627));
     // Proposed slips are exported for each store not yet done, with the date kept under
     // "PROPSLIPSOUT".
     for (storeId=1; storeId<=maxThreads; storeId++)     
     { 
      try
      {
       if (!storesSync.isStoreDone(storeId))
        {
         statusLabel.setText("   " + LABundle.getLAString(627) + " " + storeId);
         syncPerItem("PROPSLIPS", storeId, false, 0);
        }
      }
      catch (Exception e) { }        
     }

     reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(628));   

     currentForm.reloadAll();          
     currentForm = null;
     System.gc();          
     
     if (cancelled)
      return; 
   
    try
    {
        currentForm  = new com.teldelix.cats.SyncAudit.m.SyncAuditCatalog(connection, owner, help, config, sessionId, java.awt.Color.yellow);
    }
    catch (Exception e) { LatteOut.println("Exception = " + e); }

    currentForm.setEditingState(false);
    currentForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(357));
    for (storeId=1; storeId<=maxThreads; storeId++)     
    {
     try
     {
      if (!storesSync.isStoreDone(storeId))
       {
        statusLabel.setText("   " + LABundle.getLAString(357) + " " + storeId);
        // The audit step calls syncAudit directly for each store that is not done. No document
        // date is read or stored for it.
        currentForm.syncAudit(folder, storeId, false, true, false, 0);
       }
     }
     catch (Exception e) { }
   } 
        
   reportStep(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(358));   

   currentForm.reloadAll();          
   currentForm = null;   
   System.gc();          
     
  // storesSync is closed and cleared here so a later run opens it again through openSyncStores.
  if (storesSync != null)
  {
    storesSync.close();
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
     Date storeDate = getSyncDate(key);

     // a last sync older than 45 days is reported instead of being caught up
     if (DateDiff.daysBetween(storeDate, startTime) > 45)
     {
       reportAndPause(LABundle.getLAString(4), LABundle.getLAString(359),
          LABundle.getLAString(360) + key);
       return;
     }

     // The loop re-reads the date from syncConfig after each save instead of adding a day locally.
     // The persisted value therefore always matches the last day exported, and a cancelled or
     // failed run resumes from the first day not yet done.
     while (storeDate.before(startTime))
     {
       // When usePackages is set, every export goes through packageForm instead of currentForm.
       if (!usePackages)
        currentForm.exportStoreDatedFlags(folder, storeId, storeDate, true, true);
       else
        packageForm.exportStoreDatedFlags(folder, storeId, storeDate, true, true);
       setSyncDate(key, GregorianDateMethods.addOneDay(storeDate));
       storeDate = getSyncDate(key);
     }
     // Reached both when the loop has just caught up and when the stored date was already today. A
     // date after startTime skips this, so nothing is exported.
     if (storeDate.equals(startTime))
     {
       if (!usePackages)
        currentForm.exportStoreDatedFlags(folder, storeId, storeDate, false, true);
       else
        packageForm.exportStoreDatedFlags(folder, storeId, storeDate, false, true);
     }
   }

   /**
    * Reads the "<key>.sync" entry from the config loaded in the constructor, for example
    * "BRANDS.sync". The cast assumes the entry holds a Date.
    */
   Date getSyncDate(String key)
   {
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
     if (DateDiff.daysBetween(storeDate, startTime) > 45)
     {
       reportAndPause(LABundle.getLAString(4), LABundle.getLAString(359),
          LABundle.getLAString(360) + key);
       return;
     }

     // In zone mode the zone number takes the place of the store number for the export and for the
     // saved date. The two flags passed to the export are always opposite to each other.
     if (useZone)
      store = zone;

     while (storeDate.before(startTime))
     {
      
       // The last three arguments carry store mode, zone mode and the zone number to the export.
       if (!usePackages)
        currentForm.exportStoreDatedAll(folder, store, storeDate, true, true, !useZone, useZone, zone);
        
       else
        packageForm.exportStoreDatedAll(folder, store, storeDate, true, true, !useZone, useZone, zone);
        // Each past day is persisted before the next one is read, so a stop partway through
        // resumes at the first day not yet exported for this store.
        setDocumentDate(key, GregorianDateMethods.addOneDay(storeDate), store);
        
       storeDate = getDocumentDate(key, store);
     }
     if (storeDate.equals(startTime))
     {
       if (!usePackages)
        currentForm.exportStoreDatedAll(folder, store, storeDate, false, true, !useZone, useZone, zone);
       else
        packageForm.exportStoreDatedAll(folder, store, storeDate, false, true, !useZone, useZone, zone);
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
     String      s = key;

     if (key.equals("PORDERS"))     
      s += "OUT";
     else if (key.equals("SALEORDER"))
      s += "OUT";
      else if (key.equals("PROPSLIPS"))
       s += "OUT";

     return storesSync.fetchDocumentDate(store, s);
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
       temp  = GregorianDateMethods.clearTime(date);
       String s1 = key;
      
       if (key.equals("PORDERS"))     
         s1 += "OUT";
       else if (key.equals("SALEORDER"))
         s1 += "OUT";
       else if (key.equals("PROPSLIPS"))
        s1 += "OUT";

       storesSync.storeDocumentDate(store, s1, temp);
       
     }
   }

} /* CatsSync*/
