/*
 * Exports catalog tables, stock and open documents to the sync folder as one long run, one step
 * after another, and records per-table sync dates in a MainSyncConfig. The constructor hands the
 * connection and run settings to SyncThread, keeps the zero and negative quantity flags, and loads
 * the config. onStop builds one form at a time. Each form has editing turned off, is refreshed,
 * exported, reported, reloaded and dropped, and the cancelled flag is checked between forms. Stock
 * exports depend on the stockStores and stockRegions flags, and the document exports loop over
 * store ids while consulting storesSync. writeSyncFile turns a refresh date into the previous
 * midnight and saves it under the table's key.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.AdjustTypes.m.AdjustTypesForm;
import com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog;
import com.teldelix.cats.AreaCodes.m.AreaCodesCatalog;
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
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.cats.TaxTypes.m.TaxTypesForm;
import com.teldelix.cats.TaxZones.m.TaxZoneForm;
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
import com.teldelix.config.MainSyncConfig;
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
 * Almost everything onStop works with is inherited from SyncThread: the connection, folder,
 * storeId, maxThreads, lastRegionId, the quiet and stock flags, cancelled, statusLabel, storesSync
 * and the status reporting method. The two quantity flags are the only state this class declares
 * itself.
 */
public class CatsSyncThread extends SyncThread {

    /**
     * Both default to false and are replaced by the constructor arguments. Only the stock and
     * pre-pack stock forms read them.
     */
    boolean includeZeroQty = false;
    boolean includeNegativeQty = false;

    /**
     * Passes all but the two quantity flags to SyncThread, then loads the sync config that
     * writeSyncFile updates and saves.
     */
    public CatsSyncThread(DatabaseConnection conn, Object parent, int maxThreads, int storeId, HelpBroker hb,
            LicensedAction sync_action, int sessionId, boolean quiet, boolean includeZeroQty, boolean includeNegativeQty) {
        // The localized string fetched by index 323 goes to SyncThread as its last argument.
        // onStop later tests an inherited quiet field to decide whether the clients catalog is
        // exported.
        super(conn, parent, maxThreads, storeId, hb, sync_action, sessionId, quiet, LABundle.getLAString(323));

        // Both flags must be set before onStop runs, because both stock blocks pass them straight
        // into the StockItemForm and PrePackStockForm constructors. Nothing in this class changes
        // them afterwards.
        this.includeZeroQty = includeZeroQty;
        this.includeNegativeQty = includeNegativeQty;
        // The config is loaded here, so writeSyncFile changes and saves entries on an already
        // loaded config.
        syncConfig = new MainSyncConfig();
        // Loading happens once per instance, so every writeSyncFile call during this object's life
        // adds entries to the same loaded config before saving it.
        syncConfig.load();

        // Set after super, so it replaces any value the superclass constructor assigned. Log lines
        // carry this prefix rather than the class name.
        logPrefix = "CatsOutThread";
    }

    /**
     * Runs the whole export in a fixed order. The catalog forms go first. Clients follow only when
     * quiet is set, then stock, then purchase orders, sale orders and proposed slips for every
     * store. The cancelled flag is checked only between steps, so a running step always finishes.
     * A cancel, or a form that cannot be built, returns before storesSync is closed at the end.
     */
    @Override
    protected void onStop() {
        Date startDate = new Date(System.currentTimeMillis());
        // Every form built with permissions receives this same all-granted instance.
        permissions = new Permissions();
        // A new all-granted object is built at the start of each run and replaces whatever the
        // inherited field held before.
        permissions.grantAll();

        // An already open storesSync is reused. The document loops below call getNoSyncFlag on
        // it, and the close at the end of the method clears it so a later run opens it again.
        if (storesSync == null) {
            // Opening storesSync before the first catalog step means the three document loops near
            // the end find it set when they call getNoSyncFlag, which they do without a null
            // check.
            openSyncStores();
        }

        // The catalog forms and the purchase order, sale order and slip forms all pass through
        // this one ExportForm variable, so each of those constructors must yield an ExportForm.
        // The package form and the stock forms use their own typed locals instead.
        ExportForm curForm = null;
        // The instance is not stored; only its construction runs here.
        new latteJFrame();

        // Each catalog step follows the same order: build the form, turn editing off, refresh it,
        // show the status text, export with exportStoreFlag for the current storeId, report,
        // reload, then drop the form. A constructor exception is logged and ends the run there.
        try {
            // database, syncMode, helpBroker, config and sessionId are inherited values passed
            // unchanged to every form in the run, and every form receives Color.yellow as its
            // colour argument.
            curForm = new EmployeeCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            // Only the exception's text is logged, with no stack trace. After this return no later
            // catalog, stock or document step runs.
            return;
        }
        // setEditingState(false) comes before refreshRoot in every catalog step, so each form is
        // already out of editing when it refreshes and exports.
        curForm.setEditingState(false);
        curForm.refreshRoot();

        // Both names are read once and reused for every reportStatus call in this method.
        String moduleName = LABundle.getLAString(1);
        String functionName = LABundle.getLAString(2);
        // The status text is set before the export starts, so the label names the catalog while it
        // is being written. Every status text is prefixed with three spaces.
        statusLabel.setText("   " + LABundle.getLAString(33));
        // storeId still holds the constructor's value here, because only the document loops near
        // the end reassign it. exportStoreFlag sits outside any try block, so an exception from it
        // or from reloadAll is not caught here and leaves onStop.
        curForm.exportStoreFlag(folder, storeId, true);
        // A report is made only after exportStoreFlag returns. Status and report indices usually
        // come in consecutive pairs: 33 and 34 here, and 35 and 36 for the groups step that
        // follows.
        reportStatus(moduleName, functionName, LABundle.getLAString(34));
        // reloadAll runs on the finished form before its reference is dropped. The package, stock
        // and document forms end with the same call.
        curForm.reloadAll();

        // The reference is cleared before System.gc so the finished form is already unreachable
        // when collection is requested. Each step ends this way, so at most one catalog form is
        // referenced at a time.
        curForm = null;

        System.gc();
        // Returning here stops the sequence before the next form is built. Every later step
        // repeats this check.
        if (cancelled) {
            return;
        }

        try {
            // GroupsCatalog is built only if the employee step's constructor succeeded and no
            // cancel was seen. Every later catalog is reached the same way, so one failed
            // constructor stops all the steps after it.
            curForm = new GroupsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(35));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(36));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new AdjustTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(37));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(38));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CountTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(39));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(40));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new BrandForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(41));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(42));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ChainCatalogForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(43));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(44));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClassCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(45));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(46));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientActionsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(47));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(48));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientCategsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(49));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(50));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientDiscountsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(51));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(52));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientDiscountGroupsModel(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(53));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(54));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientOriginsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(55));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(56));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientRegionsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(57));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(58));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientStatusCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(59));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(60));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ClientTypesEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(61));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(62));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ColorCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(63));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(64));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new DepartmentsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(65));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(66));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new DocumentTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(67));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(68));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new InvoiceFlagsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(69));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(70));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new InvoiceTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(71));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(72));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SlipTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(73));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(74));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SaleOrderTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(75));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(76));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CreditChargeCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(77));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(78));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new DiscReasonsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(79));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(80));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new LineEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(81));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(82));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new MaterialsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(83));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(84));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new PayCategsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(85));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(86));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new PaymentCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(87));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(88));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new BanksForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        // BanksForm shows and reports the same strings, 87 and 88, as PaymentCatalog.
        // CreditCardCatalog and CurrencyCatalog use them as well.
        statusLabel.setText("   " + LABundle.getLAString(87));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(88));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // CCProcessorCatalog uses 644 and 645, outside the consecutive numbering, and runs
            // between BanksForm and CreditCardCatalog, which both reuse 87 and 88.
            curForm = new CCProcessorCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(644));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(645));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CreditCardCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(87));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(88));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CurrencyCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(87));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(88));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // PriceListCatalog takes one more boolean than the other catalogs, passed as false
            // here.
            curForm = new PriceListCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow, false);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(89));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(90));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SeasonsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(91));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(92));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CollectionsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(93));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(94));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // SecSizesCatalog uses 325 and 326. The next two steps use 103 to 106, and
            // SizesCatalog then goes back to 97 and 98, so the index order does not follow the
            // order of the run.
            curForm = new SecSizesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(325));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(326));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SecSizesMatrixForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(103));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(104));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SecSizesToMatrixForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(105));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(106));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SizesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(97));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(98));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SizesMatrixCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(99));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(100));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SizesToMatrixForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(101));
        curForm.exportStoreFlag(folder, storeId, true);
        // The report index here is 634, which does not follow the status index 101 as most pairs
        // do.
        reportStatus(moduleName, functionName, LABundle.getLAString(634));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // This step and the three after it use indices from 595 to 602, not the low
            // consecutive numbers of the earlier catalogs.
            curForm = new ItemsToPrePackCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(595));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(596));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // PrePackCatalog, SizeRunEditor, StyleEditor, ItemForm, PackageTransaction and the
            // three document forms are the only ones given the all-granted permissions.
            curForm = new PrePackCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow,
                    permissions);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(597));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(598));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SizesToSizeRunForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(601));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(602));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // SizeRunEditor runs after SizesToSizeRunForm but takes 599 and 600, while the earlier
            // step took 601 and 602. It receives the shared permissions object as its last
            // argument.
            curForm = new SizeRunEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow,
                    permissions);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(599));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(600));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new StoreCategsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(107));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(108));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new StorePermitForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(109));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(110));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new StoreRegionsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(111));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(112));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new StoreForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(113));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(114));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new SubclassEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(115));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(116));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new TaxesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(117));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(118));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new TaxTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(119));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(120));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new TaxZoneForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(121));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(122));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new TransportCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(123));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(124));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // ShippingCatalog uses 639 and 640 and sits between TransportCatalog (123, 124) and
            // TypesCatalog (125, 126), whose pairs stay consecutive across it.
            curForm = new ShippingCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(639));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(640));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new TypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(125));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(126));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new VendAllowanceForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(127));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(128));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new VendorForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(129));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(130));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new RegionsCatalogForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(131));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(132));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new VendTermsPanel(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(133));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(134));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new VendTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(135));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(136));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new XSecurityManager(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(137));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(138));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ConfigTableForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(139));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(140));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ArtUrlsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(141));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(142));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new StyleEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(143));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(144));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ItemForm(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(145));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(146));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new PriceEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(147));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(148));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // PromotionForm uses 590 and 591, between PriceEditor's 147 and 148 and
            // QtyPricesForm's 149 and 150.
            curForm = new PromotionForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(590));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(591));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new QtyPricesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            // Only this step also prints the constructor's stack trace.
            ex.printStackTrace();
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(149));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(150));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new DatePricesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(151));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(152));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // From area codes through zip codes, the last catalog steps use consecutive pairs from
            // 153 to 166.
            curForm = new AreaCodesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(153));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(154));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CityLookup(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(155));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(156));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CitySectionLookup(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(157));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(158));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CountiesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(159));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(160));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new CountriesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(161));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(162));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new StatesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(163));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(164));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            curForm = new ZipCodesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }
        curForm.setEditingState(false);
        curForm.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(165));
        curForm.exportStoreFlag(folder, storeId, true);
        reportStatus(moduleName, functionName, LABundle.getLAString(166));
        curForm.reloadAll();

        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Unlike the catalog steps, this whole step sits in one try block. A failure at any
            // point is logged with its stack trace and the sequence moves on. The form is held as
            // a ReportForm and never assigned to curForm.
            ReportForm packageForm = new PackageTransaction(database, syncMode, helpBroker, config, sessionId,
                    Color.yellow, permissions);
            // The package form follows the same order as the catalog steps: editing off, refresh,
            // status text, exportStoreFlag for the current storeId, report, reload.
            packageForm.setEditingState(false);
            packageForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(653));
            packageForm.exportStoreFlag(folder, storeId, true);
            reportStatus(moduleName, functionName, LABundle.getLAString(654));
            packageForm.reloadAll();
            // Clearing the local takes effect only when every call above succeeds. On an exception
            // the reference is simply left behind when the try block ends.
            packageForm = null;
        } catch (Exception ex) {
            // The handler prints a distinct prefix and the stack trace and then falls through. A
            // broken package export therefore never keeps the clients, stock or document steps
            // from running.
            LatteOut.println("10 DoPackages Exception = " + ex);
            ex.printStackTrace();
        }
        // gc and the cancel check run whether the package step succeeded or failed.
        System.gc();
        if (cancelled) {
            return;
        }

        // The clients catalog is exported only when quiet is true.
        if (quiet) {

            try {
                // The clients step follows the catalog pattern exactly, but only inside this
                // branch. With quiet false the run goes straight from packages to the stock
                // checks.
                curForm = new ClientsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception ex) {
                LatteOut.println("Exception = " + ex);
                // This return is inside the branch, so a failed clients constructor also skips
                // stock, documents and the final storesSync handling.
                return;
            }
            curForm.setEditingState(false);
            curForm.refreshRoot();

            statusLabel.setText("   " + LABundle.getLAString(11));
            curForm.exportStoreFlag(folder, storeId, true);
            reportStatus(moduleName, functionName, LABundle.getLAString(12));
            curForm.reloadAll();

            curForm = null;

            System.gc();
            if (cancelled) {
                return;
            }
        }

        // stock of the current store only
        if (stockStores) {
            // Both stock locals are scoped to this block. The region block below declares its own
            // locals with the same names.
            StockItemForm curStockForm = null;
            try {
                // Construction, export and reload share one try block. This export calls
                // exportStore for the single current storeId instead of exportStoreFlag. The zero
                // and negative quantity flags come from the constructor.
                curStockForm = new StockItemForm(database, syncMode, helpBroker, config, sessionId, Color.yellow,
                        false, includeZeroQty, includeNegativeQty);
                // Unlike the catalog forms, the stock form gets no setEditingState call, so
                // refreshRoot is the first method called on it.
                curStockForm.refreshRoot();

                statusLabel.setText("   " + LABundle.getLAString(9));
                // exportStore receives only the folder and the constructor's storeId, with no flag
                // argument.
                curStockForm.exportStore(folder, storeId);
                reportStatus(moduleName, functionName, LABundle.getLAString(10));
                // reloadAll is in the same try as the export, so it is skipped whenever the export
                // throws.
                curStockForm.reloadAll();
                curStockForm = null;
            } catch (Exception ex) {
                // This handler logs and carries on instead of returning, so a stock failure still
                // lets the pre-pack stock, region and document steps run.
                LatteOut.println("Stock Exception = " + ex);
            }

            System.gc();
            if (cancelled) {
                return;
            }

            PrePackStockForm curPrePackStockForm = null;
            try {
                // Construction and export are in separate try blocks. If the constructor fails,
                // the form stays null, and the second block's first call throws and is logged to
                // standard output.
                curPrePackStockForm = new PrePackStockForm(database, syncMode, helpBroker, config, sessionId,
                        Color.yellow, false, includeZeroQty, includeNegativeQty);
            } catch (Exception ex) {
                // The failure is logged but the method does not return, so control always reaches
                // the second try block.
                LatteOut.println("Exception = " + ex);
            }
            try {
                curPrePackStockForm.refreshRoot();
                statusLabel.setText("   " + LABundle.getLAString(658));
                curPrePackStockForm.exportStore(folder, storeId);
                reportStatus(moduleName, functionName, LABundle.getLAString(662));
                // As in the single-store stock step, reloadAll follows the export in the same try
                // block and is skipped when the export throws.
                curPrePackStockForm.reloadAll();
                curPrePackStockForm = null;
            } catch (Exception ex) {
                // Unlike the other handlers, this one writes to System.out rather than LatteOut.
                System.out.println("Exception x = " + ex);
            }
            // With stockRegions false, the next cancel check after this one comes only after the
            // purchase order loop.
            System.gc();
            if (cancelled) {
                return;
            }

        }

        // stock of every store
        if (stockRegions) {
            // stockRegions is tested separately from stockStores. With both true, stock and
            // pre-pack stock are exported twice in one run, first for the current store and then
            // once per region value.
            StockItemForm curStockForm = null;
            try {
                curStockForm = new StockItemForm(database, syncMode, helpBroker, config, sessionId, Color.yellow,
                        false, includeZeroQty, includeNegativeQty);
            } catch (Exception ex) {
                LatteOut.println("Exception = " + ex);
                // Unlike the single-store block, a failed StockItemForm constructor here returns,
                // which ends the whole run before any documents are exported.
                return;
            }
            // refreshRoot runs once before all the exports, and reloadAll runs once after them.
            curStockForm.refreshRoot();

            // A single status text covers every pass of the loop below.
            statusLabel.setText("   " + LABundle.getLAString(9));

            // m runs from 1 to lastRegionId inclusive and is passed as both the second and the
            // last argument. With lastRegionId 3 this exports three times, and with 0 or less the
            // body never runs. Each failure is swallowed so the remaining values are still
            // exported.
            for (int m = 1; m <= lastRegionId; m++) {
                try {
                    curStockForm.exportStoreAll(folder, m, false, false, true, m);
                } catch (Exception ex) {
                }
            }

            // Progress is reported once for the whole loop, not once per export.
            reportStatus(moduleName, functionName, LABundle.getLAString(10));
            // reloadAll runs even if every pass of the loop threw, because the loop swallows each
            // failure.
            curStockForm.reloadAll();
            curStockForm = null;

            System.gc();
            if (cancelled) {
                return;
            }

            PrePackStockForm curPrePackStockForm = null;
            try {
                curPrePackStockForm = new PrePackStockForm(database, syncMode, helpBroker, config, sessionId,
                        Color.yellow, false, includeZeroQty, includeNegativeQty);
                // refreshRoot shares the constructor's try block. If construction succeeds and
                // only the refresh throws, the failure is logged the same way, and the form
                // reference stays set for the loop below.
                curPrePackStockForm.refreshRoot();
            } catch (Exception ex) {
                LatteOut.println("Exception = " + ex);
            }

            // The status text is set even when the form could not be built.
            statusLabel.setText("   " + LABundle.getLAString(658));

            // If the constructor above threw, curPrePackStockForm is null, and every call here
            // throws and is swallowed. The reloadAll call below checks for null before running.
            for (int m = 1; m <= lastRegionId; m++) {
                try {
                    curPrePackStockForm.exportStoreAll(folder, m, false, false, true, m);
                } catch (Exception ex) {
                }
            }

            // The report is made whether or not any region export succeeded.
            reportStatus(moduleName, functionName, LABundle.getLAString(662));
            if (curPrePackStockForm != null) {
                curPrePackStockForm.reloadAll();
                curPrePackStockForm = null;
            }
            System.gc();
            if (cancelled) {
                return;
            }
        }

        try {
            // Construction and refresh share one try block, while the export runs per store in the
            // loop below.
            curForm = new PurchaseOrderDoc(database, syncMode, helpBroker, config, sessionId, Color.yellow,
                    permissions);
            // setEditingState and refreshRoot share the constructor's try block, so a failure in
            // either one is handled by the same return.
            curForm.setEditingState(false);
            curForm.refreshRoot();
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            // Returning here means neither sale orders nor slips are exported, and storesSync is
            // left open.
            return;
        }

        // The status text is set once before the store loop and stays the same for every store.
        statusLabel.setText("   " + LABundle.getLAString(330));

        // This loop assigns to the storeId field itself. With maxThreads 4 it visits stores 1 to 4
        // and leaves storeId at 5, and each later document loop restarts it at 1. Nothing after
        // these loops reads the original store id.
        for (storeId = 1; storeId <= maxThreads; storeId++) {
            try {
                // A store that storesSync reports as skipped gets no purchase order export. An
                // exception from the check or from the export is dropped, so one store cannot stop
                // the rest. The check relies on storesSync having been opened at the top of the
                // method.
                if (storesSync.getNoSyncFlag(storeId)) {
                    // continue skips only this store's export. The loop header still increments
                    // storeId, and the next store is checked.
                    continue;
                }
                // The document loops pass false, true, false and 0 to exportStoreAll, a different
                // combination from the false, false, true and m used by the region stock loops.
                curForm.exportStoreAll(folder, storeId, false, true, false, 0);
            } catch (Exception e) {
            }
        }

        // The report comes once, after every store has been tried, whether or not any export
        // succeeded.
        reportStatus(moduleName, functionName, LABundle.getLAString(331));
        // reloadAll and the clearing of curForm happen after the loop, so the same form instance
        // serves every store.
        curForm.reloadAll();
        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // The empty string and 2 are passed to this form as given.
            curForm = new SaleOrderForm2(database, syncMode, helpBroker, config, sessionId, Color.yellow, "", 2,
                    permissions);
            // As with purchase orders, a failure in setEditingState or refreshRoot also leads to
            // the return below.
            curForm.setEditingState(false);
            curForm.refreshRoot();
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }

        // Set once before the loop, this status text covers the sale order export for every store.
        statusLabel.setText("   " + LABundle.getLAString(674));

        for (storeId = 1; storeId <= maxThreads; storeId++) {
            try {
                // The loop again skips the stores storesSync marks, and drops per-store exceptions
                // so the remaining stores are still exported.
                if (storesSync.getNoSyncFlag(storeId)) {
                    continue;
                }
                // The exportStoreAll arguments are the same as in the purchase order loop, so only
                // the form differs between the two loops.
                curForm.exportStoreAll(folder, storeId, false, true, false, 0);
            } catch (Exception e) {
            }
        }

        // The sale order report follows the whole store loop, as in the other document steps.
        reportStatus(moduleName, functionName, LABundle.getLAString(675));
        curForm.reloadAll();
        curForm = null;

        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // The empty string and 1 are passed to this form as given.
            curForm = new ProposedSlipEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow, "",
                    1, permissions);
            curForm.setEditingState(false);
            // A failure in construction, editing or refresh returns before the slip loop, so
            // storesSync stays open.
            curForm.refreshRoot();
        } catch (Exception ex) {
            LatteOut.println("Exception = " + ex);
            return;
        }

        // The slip status text stays in the label for every store the loop visits.
        statusLabel.setText("   " + LABundle.getLAString(627));

        for (storeId = 1; storeId <= maxThreads; storeId++) {
            try {
                // This loop also overwrites storeId, skips the stores marked in storesSync, and
                // drops per-store exceptions.
                if (storesSync.getNoSyncFlag(storeId)) {
                    continue;
                }
                // Stores reaching this call get the same exportStoreAll arguments as in the two
                // earlier document loops.
                curForm.exportStoreAll(folder, storeId, false, true, false, 0);
            } catch (Exception e) {

            }
        }

        // The report is made once after the last store, even if every slip export failed.
        reportStatus(moduleName, functionName, LABundle.getLAString(628));
        curForm.reloadAll();
        curForm = null;

        // No cancel check follows this gc, because closing storesSync is the only work left.
        System.gc();

        // Closing and clearing happen only when the sequence runs to the end. An early return on
        // cancel, or on a form that cannot be built, leaves storesSync as it was.
        if (storesSync != null) {
            // storesSync ends with the same reloadAll call that closes each form step.
            storesSync.reloadAll();
            storesSync = null;
        }
    }

    // records the day before refreshDate, at midnight, as the table's sync date
    void writeSyncFile(String tableName, Date refreshDate) {
        // A null refreshDate writes no entry and does not save the config.
        if (refreshDate != null) {
            // The calendar uses the default time zone, so the cleared fields give midnight in
            // local time.
            GregorianCalendar newDate = new GregorianCalendar();
            // setTime fills every calendar field from refreshDate, and the date fields are kept
            // while the time fields are cleared below.
            newDate.setTime(refreshDate);
            // HOUR_OF_DAY, HOUR and AM_PM are all cleared because Calendar can rebuild the hour
            // either from HOUR_OF_DAY or from the HOUR and AM_PM pair. Leaving either source set
            // could bring back the original hour.
            newDate.clear(Calendar.HOUR_OF_DAY);
            newDate.clear(Calendar.HOUR);
            newDate.clear(Calendar.AM_PM);
            // Minutes, seconds and milliseconds are cleared as well, so no part of the time of day
            // is left when a day is subtracted.
            newDate.clear(Calendar.MINUTE);
            newDate.clear(Calendar.SECOND);
            newDate.clear(Calendar.MILLISECOND);
            // The time of day is cleared first and then one day is subtracted. A refreshDate at
            // 14:30 on the 10th is stored as 00:00 on the 9th. A refreshDate on the 1st rolls back
            // to the last day of the previous month, because add carries into the month field.
            newDate.add(Calendar.DAY_OF_MONTH, -1);
            // Only the millisecond value of the adjusted calendar is carried into the
            // java.sql.Date.
            java.sql.Date newSqlDate = new java.sql.Date(newDate.getTime().getTime());
            // The key is the table name with ".sync" appended, so "Items" is stored under
            // "Items.sync". The config is saved on every call, so each table's date is persisted
            // on its own.
            syncConfig.setEntry(tableName + ".sync", newSqlDate);
            syncConfig.save();

        }

    }

}
