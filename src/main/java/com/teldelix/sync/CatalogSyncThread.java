/*
 * Imports a fixed sequence of catalog and document tables from a folder during one sync pass,
 * building one form per table, running its import and recording the date that import returns. The
 * constructor loads a remote or table-based sync config and keeps the store id in mode. onStop
 * then walks the tables in order, and the checks on remote, quiet, stockStores and stockRegions
 * decide which blocks run. After each import, updateSyncDates turns the returned date into local
 * midnight of the previous day and saves it under the table's ftpd and sync keys. Because of that
 * save, the tables finished before a cancel keep their dates. The run reads and sets fields that
 * this class does not declare, such as storeId, permissions, statusLabel, folder and cancelled.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.TransactionForm;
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
import com.teldelix.cats.ZipCodes.m.ZipCodesCatalog;
import com.teldelix.cats.configtable.ConfigTableForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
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
 * Runs the catalog import for one sync pass on top of SyncThread. The remote flag picks both where
 * sync dates are kept and how many tables onStop imports.
 */
public class CatalogSyncThread extends SyncThread {

    /**
     * Holds the storeId passed to the constructor. onStop clears storeId, so this is the only copy
     * left for the order imports.
     */
    int mode = 0;
    /**
     * When false, onStop imports only the tables outside the remote checks, and dates go to
     * TableSyncConfig instead of RemoteSyncConfig.
     */
    boolean remote = true;

    /**
     * storeId goes to the superclass and is also kept in mode.
     */
    public CatalogSyncThread(DatabaseConnection database, Object owner, int storeId, int syncMode, HelpBroker helpBroker, LicensedAction config, int updates, boolean overwriteWebSite, boolean remote) {
        // As Java requires, the superclass constructor runs first. It receives the store id
        // unchanged, so storeId and mode start out equal, for example both 7 when 7 is passed,
        // until onStop resets storeId.
        super(database, owner, storeId, syncMode, helpBroker, config, updates, overwriteWebSite, LABundle.getLAString(178));
        // remote is read again by every remote check in onStop, so the value given here decides
        // both the config class chosen below and which tables a later run imports.
        this.remote = remote;
        // Nothing else in this class assigns mode. After onStop sets storeId to 0, the order
        // imports still get the original value, 7 in the example above.
        mode = storeId;
        if (remote) {
            // syncConfig is assigned only here and in the else branch. With remote true, every
            // updateSyncDates call of the run writes into this RemoteSyncConfig.
            syncConfig = new RemoteSyncConfig();
        } else {
            // With remote false the dates go to a TableSyncConfig, named with its full package
            // because it is not imported. The keys written are the same strings as in remote mode,
            // so only the backing config differs.
            syncConfig = new com.teldelix.config.TableSyncConfig();
        }
        // Loaded before any entry is written; updateSyncDates calls setEntry and save on this
        // object for every table.
        syncConfig.load();
        // logPrefix is not declared in this class. It receives the same fixed value for every
        // instance, whatever remote is.
        logPrefix = "CatsInThread";
    }

    /**
     * Imports each catalog table from folder in a fixed order, one form at a time. With remote
     * false, only the line, class, vendor, material, season, color, size, prepack, style and item
     * tables run. With remote true, security, tax, package, store, client, payment, geography,
     * price, stock and order tables are added. The cancelled flag is read only between tables, so
     * a cancel never stops a table part way through its import.
     */
    @Override
    protected void onStop() {
        // The store id given to the constructor is dropped here, so every importFile call below
        // passes 0. Only the purchase order, sale order and proposed slip imports still see that
        // id, and they get it through mode. Moving this line below any import would change which
        // store id that import receives.
        storeId = 0;
        // The forms built with permissions below (packages, prepacks, size runs, styles, items and
        // the three order documents) all receive this freshly created, fully granted set.
        permissions = new Permissions();
        // grantAll is called before any form is built. The first form that takes permissions, the
        // package form in remote mode or the prepack form in local mode, therefore already sees
        // the full grant.
        permissions.grantAll();
        // msd holds the key of the table now being imported. Each step overwrites it and passes it
        // to updateSyncDates, which appends .ftpd and .sync to it.
        String msd = null;
        // f is declared as ExportForm, so every step drives its form through the same calls:
        // setEditingState, refreshRoot, importFile or importFor, and reloadAll. Only the stock
        // steps cast it back to its concrete class.
        ExportForm f = null;
        // sql is set only by the four steps that empty a table before importing it: client
        // discounts, client discount groups, quantity prices and date prices.
        String sql = null;
        new latteJFrame();

        // These five tables are imported only in remote mode, and ahead of every other table.
        if (remote) {
            try {
                // Every step follows the same sequence. It builds the form with Color.yellow and
                // turns editing off, then calls refreshRoot and shows the status text. It imports
                // from folder and records the returned date under the step's key. It then reports,
                // calls reloadAll, drops the form and checks for cancel.
                f = new EmployeeCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                // Only the constructor sits inside this try. The calls that follow are outside it,
                // so an exception thrown by refreshRoot, importFile or reloadAll is not caught
                // here and ends onStop with that exception. Every step below has the same shape.
                LatteOut.println("Exception = " + e);
            }
            // setEditingState(false) comes before refreshRoot in every step of this method, and
            // both come before the import.
            f.setEditingState(false);
            f.refreshRoot();
            // The label text is three spaces followed by a bundle string chosen by index. Each
            // table has its own index, 179 here, so the label changes as each table starts.
            statusLabel.setText("   " + LABundle.getLAString(179));
            msd = "EMPLOYEES";
            // importFile receives storeId, which is 0 after the reset at the top of this method.
            // The string in msd is the key updateSyncDates writes under.
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            // The first two bundle strings are the same in every step. Only the third index
            // changes, 180 for this table, so that argument is what ties a report to its table.
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(180));
            // reloadAll runs after updateSyncDates has already saved the dates, so anything that
            // happens while reloading does not undo the EMPLOYEES entries.
            f.reloadAll();

            // Clearing f before System.gc lets the finished form be collected before the next one
            // is built. gc is only a request to the runtime.
            f = null;
            System.gc();
            // A cancel seen here leaves this table's dates saved and every later table untouched.
            if (cancelled) {
                // Returning here also skips the tables that run in both modes. A cancel after the
                // first remote table therefore imports nothing from lines onward.
                return;
            }

            try {
                // Second remote-only table. A cancel seen after it leaves only EMPLOYEES and
                // GROUPS written by this run.
                f = new GroupsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(181));
            msd = "GROUPS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(182));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // XSecurityManager is named with its full package instead of an import. It is
                // built and driven exactly like the catalog forms, under the key XSECURITY.
                f = new com.teldelix.cats.XSecurity.m.XSecurityManager(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(183));
            msd = "XSECURITY";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(184));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Fourth remote-only table. Besides the regional stock keys near the end,
                // CONFIG_TABLE is the only key in this method with an underscore, and
                // updateSyncDates writes it as given.
                f = new ConfigTableForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(185));
            msd = "CONFIG_TABLE";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(186));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Last table of the leading remote block. After its cancel check, control falls
                // through to lines, the point where local runs begin.
                f = new ArtUrlsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(187));
            msd = "ARTURLS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(188));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

        }
        // From here the steps run in both modes. Lines, classes, subclasses, types and departments
        // come first; with remote false, lines is the first table imported.
        try {
            // In local mode this is the first form built. storeId is already 0 here, as in remote
            // mode, so lines imports with store id 0 in both modes.
            f = new LineEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(189));
        msd = "LINES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(190));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Classes follow lines in both modes. A cancel after this step leaves LINES and
            // CLASSES written, plus the five leading remote keys when remote is true.
            f = new ClassCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);

        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(191));
        msd = "CLASSES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(192));

        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Subclasses come right after classes in both modes. The keys written so far in a
            // local run are LINES, CLASSES and now SUBCLASSES.
            f = new SubclassEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(193));
        msd = "SUBCLASSES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(194));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Types are the fourth table of a local run and are written under TYPES.
            f = new TypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(195));
        msd = "TYPES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(196));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Departments close the opening group of tables shared by both modes. Brands come
            // next, and then the vendor lookup tables.
            f = new DepartmentsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(197));
        msd = "DEPARTMENTS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(198));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Brands are outside every remote check, so local runs import them too, under BRANDS.
            // In a local run this is the sixth table.
            f = new BrandForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(199));
        msd = "BRANDS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(200));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // RegionsCatalogForm comes from the VendRegions package, and its key is VENDREGIONS.
            // Store regions and client regions have their own keys later, in remote mode only.
            f = new RegionsCatalogForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(201));
        msd = "VENDREGIONS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(202));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Vendor terms are built through VendTermsPanel but driven through the same ExportForm
            // calls as the catalogs. They are saved under VENDTERMS.
            f = new VendTermsPanel(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(203));
        msd = "VENDTERMS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(204));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Vendor types are the last vendor lookup table before the remote-only allowance step.
            // They are saved under VENDTYPES.
            f = new VendTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(205));
        msd = "VENDTYPES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(206));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        // Vendor allowances are remote-only and are imported after vendor types but before
        // vendors.
        if (remote) {
            try {
                // Sixth remote-only table, after the five leading ones, saved under VENDALLOWANCE.
                // A local config never receives this key from this method.
                f = new VendAllowanceForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(207));
            msd = "VENDALLOWANCE";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(208));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

        }

        try {
            // Vendors import after regions, terms, types and, in remote mode, allowances. In a
            // local run this is the tenth table.
            f = new VendorForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(209));
        msd = "VENDORS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(210));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Materials are the eleventh table of a local run and the last one before the remote
            // tax block.
            f = new MaterialsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(211));
        msd = "MATERIALS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(212));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        // The tax tables and packages are imported only in remote mode, between materials and
        // seasons.
        if (remote) {
            try {
                // Tax types lead the remote tax block. Tax zones and taxes follow in that order,
                // then packages.
                f = new TaxTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(213));
            msd = "TAXTYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(214));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Tax zones import between tax types and taxes and are saved under TAXZONES.
                f = new TaxZoneForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(215));
            msd = "TAXZONES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(216));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Taxes close the three tax tables. f is set to null after this step, and the
                // package step below never assigns it.
                f = new TaxesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(217));
            msd = "TAXES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(218));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            // Unlike the other steps, the whole package step sits in one try. A failure in
            // construction, import or reload is only logged and the run moves on. The PACKAGES
            // dates are not updated when the import throws.
            try {
                // Built with the permissions granted at the top of onStop. If this constructor
                // throws, the whole step is skipped, including the label text, the date update and
                // the report.
                ExportForm packageForm = new PackageTransaction(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
                packageForm.setEditingState(false);
                packageForm.refreshRoot();
                statusLabel.setText("   " + LABundle.getLAString(655));
                msd = "PACKAGES";
                // If importFile returns normally, the PACKAGES dates are written and saved before
                // reloadAll. A failure in reloadAll after that is logged, but the saved dates stay
                // in place.
                updateSyncDates(msd, packageForm.importFile(folder, false, storeId));
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(656));
                packageForm.reloadAll();
            } catch (Exception e) {
                // The prefix tells this log line apart from the generic "Exception = " lines
                // printed by every other step.
                LatteOut.println("8 DoPackages Exception = " + e);
            }

            // packageForm is scoped to the try block, so there is nothing to clear here; f still
            // holds null from the taxes step.
            System.gc();
            // This cancel check runs even after a logged package failure, so a cancel is still
            // honoured at this point.
            if (cancelled) {
                return;
            }

        }
        // Seasons through sizes-to-size-run run in both modes. The exceptions are the two
        // to-matrix steps, which sit inside remote checks.
        try {
            // Seasons are the first table after the tax block in remote mode and the twelfth in a
            // local run. f is assigned again here after the package step left it null.
            f = new SeasonsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(219));
        msd = "SEASONS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(220));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Collections follow seasons in both modes and are saved under COLLECTIONS.
            f = new CollectionsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(221));
        msd = "COLLECTIONS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(222));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Colors are the fourteenth table of a local run and are saved under COLORS.
            f = new ColorCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(223));
        msd = "COLORS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(224));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Sizes import before any of the size matrix tables, so the SIZES dates are saved
            // before the matrix steps that follow begin.
            f = new SizesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(225));
        msd = "SIZES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(226));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // The sizes matrix step runs in both modes. In remote mode it is followed by
            // sizes-to-matrix; in local mode by secondary sizes.
            f = new SizesMatrixCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(227));
        msd = "SIZESMATRIX";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(228));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        // Only in remote mode; in local mode the sizes matrix step is followed directly by
        // secondary sizes.
        if (remote) {
            try {
                // Saved under SIZESTOMATRIX. Because this step is remote-only, a local config
                // never receives that key from this method.
                f = new SizesToMatrixForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(229));
            msd = "SIZESTOMATRIX";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(230));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

        }

        try {
            // Secondary sizes run in both modes and are saved under SECSIZES.
            f = new SecSizesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(231));
        msd = "SECSIZES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(232));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // The secondary sizes matrix mirrors the sizes matrix step, runs in both modes and is
            // saved under SECSIZESMATRIX.
            f = new SecSizesMatrixForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(233));
        msd = "SECSIZESMATRIX";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(234));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        // Only in remote mode; in local mode the secondary sizes matrix step is followed directly
        // by items-to-prepack.
        if (remote) {
            try {
                // Remote-only counterpart of sizes-to-matrix for secondary sizes. It uses label
                // index 506 and report index 633 instead of a consecutive pair like most steps.
                f = new SecSizesToMatrixForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(506));
            msd = "SECSIZESTOMATRIX";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(633));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

        }

        try {
            // Items-to-prepack run in both modes, before the prepack table itself, and are saved
            // under ITEMSTOPREPACK.
            f = new ItemsToPrePackCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(603));
        msd = "ITEMSTOPREPACK";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(604));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Prepacks, size runs, styles and items are built with the granted permissions set;
            // the other catalog forms take none.
            f = new PrePackCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(605));
        msd = "PREPACKS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(606));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Size runs take the same permissions set as prepacks. Their key is SIZERUN, singular,
            // while the following step uses SIZESTOSIZERUN.
            f = new SizeRunEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(607));
        msd = "SIZERUN";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(608));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Sizes-to-size-run is built without permissions and is the last table before the
            // remote price list block. In local mode, styles come next.
            f = new SizesToSizeRunForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(609));
        msd = "SIZESTOSIZERUN";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(610));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        // This remote-only block runs from price lists through shipping. In local mode the step
        // after sizes-to-size-run is styles.
        if (remote) {
            try {
                // PriceListCatalog takes an extra false after the colour. It opens the remote
                // block that runs to shipping, 31 tables in all.
                f = new PriceListCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow, false);

            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(235));
            msd = "PRICELISTS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(236));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Chains are the second table of the block that starts with price lists and are
                // saved under CHAINS.
                f = new ChainCatalogForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(237));
            msd = "CHAINS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(238));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Store categories import before store permits, store regions and stores, and are
                // saved under STORECATEGS.
                f = new StoreCategsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(239));
            msd = "STORECATEGS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(240));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // StorePermitForm takes an extra true as its last argument, unlike the other forms
                // in this block. It is saved under STOREPERMITS.
                f = new StorePermitForm(database, syncMode, helpBroker, config, sessionId, Color.yellow, true);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(241));
            msd = "STOREPERMITS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(242));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Store regions are saved under STOREREGIONS, separate from the VENDREGIONS and
                // CLIENTREGIONS keys.
                f = new StoreRegionsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(243));
            msd = "STOREREGIONS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(244));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Stores import after chains, categories, permits and regions, and are saved under
                // STORES.
                f = new StoreForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(245));
            msd = "STORES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(246));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Client actions start the client lookup tables of this block. The client records
                // themselves come much later, and only when quiet is set.
                f = new ClientActionsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(247));
            msd = "CLIENTACTIONS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(248));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Client categories are saved under CLIENTCATEGS. This is the last step before the
                // first delete-then-import.
                f = new ClientCategsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(249));
            msd = "CLIENTCATEGS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(250));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            // The table is emptied before its import, so rows missing from the incoming file do
            // not survive the sync. No cancel check sits between this delete and the import, so a
            // cancel requested after the delete is not acted on until this table's import has run.
            // A failed delete is only logged, and the import then runs over the existing rows.
            try {
                // The label shows index 649 while the delete runs, then switches to 251 once the
                // form is built, so the status reflects both phases.
                statusLabel.setText("   " + LABundle.getLAString(649));
                sql = "delete from " + "clientdiscounts";
                // The statement has no where clause, so every row of clientdiscounts is removed
                // before the import refills the table.
                executeSql(sql, true);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            // The form is built in its own try, so a failed delete above does not skip the import.
            try {
                f = new ClientDiscountsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(251));
            msd = "CLIENTDISCOUNTS";
            // The CLIENTDISCOUNTS dates are saved after the import whether or not the delete above
            // succeeded.
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(252));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                statusLabel.setText("   " + LABundle.getLAString(650));
                // The same delete-then-import as client discounts, for clientdiscgroups. Label
                // index 650 covers the delete phase.
                sql = "delete from " + "clientdiscgroups";
                executeSql(sql, true);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            try {
                // The discount groups form is a class named ClientDiscountGroupsModel, used as an
                // ExportForm like the others and saved under CLIENTDISCGROUPS.
                f = new ClientDiscountGroupsModel(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(253));
            msd = "CLIENTDISCGROUPS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(254));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Client origins are saved under CLIENTORIGINS. From here to client types, every
                // step is a plain import with no delete.
                f = new ClientOriginsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(255));
            msd = "CLIENTORIGINS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(256));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Client regions are saved under CLIENTREGIONS, after origins and before status.
                f = new ClientRegionsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(257));
            msd = "CLIENTREGIONS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(258));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Client status is saved under CLIENTSTATUS.
                f = new ClientStatusCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(259));
            msd = "CLIENTSTATUS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(260));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Client types close the client lookup tables; adjust types follow.
                f = new ClientTypesEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(261));
            msd = "CLIENTTYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(262));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Adjust types, and the count, document, invoice, slip and sale order type tables
                // after them, are each a single plain import.
                f = new AdjustTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(263));
            msd = "ADJUSTTYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(264));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Count types are saved under COUNTTYPES.
                f = new CountTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(265));
            msd = "COUNTTYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(266));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Document types are saved under DOCUMENTTYPES.
                f = new DocumentTypesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(267));
            msd = "DOCUMENTTYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(268));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Invoice flags import just before invoice types, under INVOICEFLAGS and
                // INVOICETYPES.
                f = new InvoiceFlagsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(269));
            msd = "INVOICEFLAGS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(270));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                f = new InvoiceTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(271));
            msd = "INVOICETYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(272));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Slip types are saved under SLIPTYPES. Proposed slips themselves are imported at
                // the very end of a remote run.
                f = new SlipTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(273));
            msd = "SLIPTYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(274));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Sale order types are saved under SALEORDERTYPES. The sale orders themselves are
                // imported near the end of the method.
                f = new SaleOrderTypesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(275));
            msd = "SALEORDERTYPES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(276));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Credit charges come after the type tables and before discount reasons.
                f = new CreditChargeCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(277));
            // The key "CREDCHAR" does not follow the class name. Changing it moves this table's
            // dates to new entries.
            msd = "CREDCHAR";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(278));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Discount reasons are saved under DISCREASONS.
                f = new DiscReasonsForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(279));
            msd = "DISCREASONS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(280));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Payment categories import before payments, so PayCategs is written before
                // Payments in every remote run that reaches this point.
                f = new PayCategsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(281));
            // These two keys are mixed case, unlike the others, and updateSyncDates writes them
            // exactly as given.
            msd = "PayCategs";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(282));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                f = new PaymentCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(283));
            msd = "Payments";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(284));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Banks are saved under BANKS, after the two mixed-case payment keys.
                f = new BanksForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(285));
            msd = "BANKS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(286));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Credit cards import just before credit card processors and are saved under
                // CREDITCARDS.
                f = new CreditCardCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(287));
            msd = "CREDITCARDS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(288));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // CCProcessorCatalog uses label index 646 and report index 647, outside the
                // sequence most steps use.
                f = new CCProcessorCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(646));
            // The key "CCPROCESSES" is stored as written; changing it moves this table's dates to
            // new entries.
            msd = "CCPROCESSES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(647));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Currency is saved under CURRENCY.
                f = new CurrencyCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(289));
            msd = "CURRENCY";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(290));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Transport is saved under TRANSPORT and imports before shipping.
                f = new TransportCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(291));
            msd = "TRANSPORT";
            updateSyncDates(msd, f.importFile(folder, false, storeId));

            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(292));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Shipping is the last table of the block that began with price lists. After it,
                // both modes meet again at styles.
                f = new ShippingCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(641));
            msd = "SHIPPING";
            updateSyncDates(msd, f.importFile(folder, false, storeId));

            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(642));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }
        }

        // Styles and items run in both modes, and are the last steps imported when remote is
        // false.
        try {
            // Styles take the granted permissions. In a local run this is the twenty-third table,
            // and items are the twenty-fourth and last.
            f = new StyleEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(293));
        msd = "STYLES";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(294));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        try {
            // Items are the final import of a local run, so a local run that is not cancelled ends
            // once the ITEMS dates are saved. In remote mode, the price tables follow.
            f = new ItemForm(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
        } catch (Exception e) {
            LatteOut.println("Exception = " + e);
        }
        f.setEditingState(false);
        f.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(295));
        msd = "ITEMS";
        updateSyncDates(msd, f.importFile(folder, false, storeId));
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(296));
        f.reloadAll();

        f = null;
        System.gc();
        if (cancelled) {
            return;
        }

        // This remote-only block runs to the end of the method. It covers prices, promotions,
        // quantity and date prices, geography, clients, stock and the order documents.
        if (remote) {
            // With remote false this block is skipped and onStop ends after the ITEMS step.
            try {
                // Prices import after styles and items and are the first table of the closing
                // remote block.
                f = new PriceEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(297));
            msd = "PRICES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(298));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Promotions are saved under PROMOTIONS, between prices and the quantity price
                // delete.
                f = new PromotionForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(592));
            msd = "PROMOTIONS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(593));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            // Same delete-then-import as client discounts: rows missing from the incoming file do
            // not survive, and a failed delete is only logged.
            try {
                statusLabel.setText("   " + LABundle.getLAString(651));
                sql = "delete from " + "qtyprices";
                // The statement has no where clause, so the whole qtyprices table is emptied
                // before QtyPricesForm imports. Label index 651 covers this phase.
                executeSql(sql, true);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            try {
                f = new QtyPricesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(299));
            msd = "QTYPRICES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(300));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            // Same delete-then-import as quantity prices, for the date prices table.
            try {
                statusLabel.setText("   " + LABundle.getLAString(652));
                sql = "delete from " + "dateprices";
                // Empties all of dateprices; the label shows index 652 while the delete runs.
                executeSql(sql, true);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            try {
                f = new DatePricesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(301));
            // As with the other delete steps, the DATEPRICES dates are saved after the import,
            // whatever the outcome of the delete.
            msd = "DATEPRICES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(302));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Area codes begin the geography tables, which run in this order: area codes,
                // cities, city sections, counties, countries, states, zip codes.
                f = new AreaCodesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(303));
            msd = "AREACODES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(304));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Cities are built through CityLookup and saved under CITIES.
                f = new CityLookup(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(305));
            msd = "CITIES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));

            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(306));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // City sections follow cities and are saved under CITYSECTIONS.
                f = new CitySectionLookup(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(307));
            msd = "CITYSECTIONS";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(308));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Counties are saved under COUNTIES.
                f = new CountiesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(309));
            msd = "COUNTIES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(310));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Countries import after counties and before states, under COUNTRIES.
                f = new CountriesForm(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(311));
            msd = "COUNTRIES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(312));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // States are saved under STATES.
                f = new StatesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(313));
            msd = "STATES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(314));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Zip codes are the last geography table. After this step, whether clients import
                // depends on quiet.
                f = new ZipCodesCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(315));
            msd = "ZIPCODES";
            updateSyncDates(msd, f.importFile(folder, false, storeId));
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(316));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            // Clients are imported only when quiet is set; otherwise the run goes straight on to
            // stock.
            if (quiet) {
                try {
                    // Clients are saved under CLIENTS. When quiet is false, this run writes no
                    // CLIENTS entry, and any entry from an earlier run stays as it is.
                    f = new ClientsCatalog(database, syncMode, helpBroker, config, sessionId, Color.yellow);
                } catch (Exception e) {
                    LatteOut.println("Exception = " + e);
                }
                f.setEditingState(false);
                f.refreshRoot();
                statusLabel.setText("   " + LABundle.getLAString(317));
                msd = "CLIENTS";
                updateSyncDates(msd, f.importFile(folder, false, storeId));
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318));
                f.reloadAll();

                f = null;
                System.gc();
                if (cancelled) {
                    return;
                }

            }
            // When both stockStores and stockRegions are set, only the per-store branch runs. The
            // regional branch is reached only when stockStores is false.
            if (stockStores) {
                try {
                    // f is declared as ExportForm, so the cast below relies on this constructor
                    // having produced a StockItemForm. setRefreshAll takes overwriteWeb and is
                    // applied after refreshRoot and before the import.
                    f = new StockItemForm(database, syncMode, helpBroker, config, sessionId, Color.yellow, false);
                } catch (Exception e) {
                    LatteOut.println("Exception = " + e);
                }
                f.setEditingState(false);
                f.refreshRoot();
                (((StockItemForm) f)).setRefreshAll(overwriteWeb);
                statusLabel.setText("   " + LABundle.getLAString(319));
                msd = "STOCK";
                // Per-store stock uses importFile with storeId, which is 0 here like every other
                // importFile call in this method.
                updateSyncDates(msd, f.importFile(folder, false, storeId));
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(320));
                f.reloadAll();

                f = null;
                System.gc();
                if (cancelled) {
                    return;
                }

                try {
                    // Prepack stock follows stock in the same branch and is built with the same
                    // extra false as StockItemForm.
                    f = new PrePackStockForm(database, syncMode, helpBroker, config, sessionId, Color.yellow, false);
                } catch (Exception e) {
                    LatteOut.println("Exception = " + e);
                }
                f.setEditingState(false);
                f.refreshRoot();
                statusLabel.setText("   " + LABundle.getLAString(660));
                msd = "PREPACKSTOCK";
                // Written under PREPACKSTOCK, paired with PREPACKSTOCK_M_ in the regional branch.
                updateSyncDates(msd, f.importFile(folder, false, storeId));
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(661));
                f.reloadAll();

                f = null;
                System.gc();
                if (cancelled) {
                    return;
                }

            } else if (stockRegions) {
                try {
                    // Same cast and setRefreshAll order as the per-store branch, but the import
                    // goes through importFor with storeCount.
                    f = new StockItemForm(database, syncMode, helpBroker, config, sessionId, Color.yellow, false);
                } catch (Exception e) {
                    LatteOut.println("Exception = " + e);
                }
                f.setEditingState(false);
                f.refreshRoot();
                (((StockItemForm) f)).setRefreshAll(overwriteWeb);
                statusLabel.setText("   " + LABundle.getLAString(319));
                // The _M_ suffix keeps regional dates apart from per-store ones. updateSyncDates
                // writes "STOCK_M_.ftpd" and "STOCK_M_.sync" here, against "STOCK.ftpd" and
                // "STOCK.sync" in the branch above, so each branch only ever touches its own
                // entries.
                msd = "STOCK_M_";
                // storeCount is passed in both the third and the last position.
                updateSyncDates(msd, f.importFor(folder, false, storeCount, false, true, storeCount));

                // The report reuses index 320 from the per-store branch. The two branches differ
                // in their key and import call, not in their label or report text.
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(320));
                f.reloadAll();

                f = null;
                System.gc();
                if (cancelled) {
                    return;
                }

                try {
                    f = new PrePackStockForm(database, syncMode, helpBroker, config, sessionId, Color.yellow, false);

                } catch (Exception e) {
                    LatteOut.println("Exception = " + e);
                }
                f.setEditingState(false);
                f.refreshRoot();
                statusLabel.setText("   " + LABundle.getLAString(660));
                // Paired with "PREPACKSTOCK" in the per-store branch the same way STOCK_M_ is
                // paired with STOCK.
                msd = "PREPACKSTOCK_M_";
                // Also calls importFor with storeCount in the third and last positions, the same
                // as the regional stock step above it.
                updateSyncDates(msd, f.importFor(folder, false, storeCount, false, true, storeCount));

                // Reuses report index 661 from the per-store prepack stock step.
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(661));
                f.reloadAll();

                f = null;
                System.gc();
                if (cancelled) {
                    return;
                }

            }
            // Purchase orders, sale orders and proposed slips go through importFor with mode
            // rather than storeId. storeId was reset to 0 at the top of this method, while mode
            // still holds the value passed to the constructor.
            try {
                // Purchase orders run whatever the stock flags are. They come after the stock
                // branch, or straight after clients or zip codes when neither flag is set.
                f = new PurchaseOrderDoc(database, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(321));
            msd = "PORDERS";
            // The third argument is the constructor's store id and the last is 0. The regional
            // stock calls above pass storeCount in both of those places instead.
            updateSyncDates(msd, f.importFor(folder, false, mode, true, false, 0));

            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(322));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // The sale order form takes an empty string and 2 after the colour, then
                // permissions. The proposed slip form below takes an empty string and 1 in the
                // same places.
                f = new SaleOrderForm2(database, syncMode, helpBroker, config, sessionId, Color.yellow, "", 2, permissions);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(672));
            msd = "SALEORDER";
            // Same importFor arguments as purchase orders: mode third, true fourth, false fifth
            // and 0 last. With mode 7, the third argument is 7 even though storeId is 0.
            updateSyncDates(msd, f.importFor(folder, false, mode, true, false, 0));

            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(673));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }

            try {
                // Proposed slips are the last table of a remote run and are saved under PROPSLIPS.
                // After their cancel check, onStop ends.
                f = new ProposedSlipEditor(database, syncMode, helpBroker, config, sessionId, Color.yellow, "", 1, permissions);
            } catch (Exception e) {
                LatteOut.println("Exception = " + e);
            }
            f.setEditingState(false);
            f.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(625));
            msd = "PROPSLIPS";
            updateSyncDates(msd, f.importFor(folder, false, mode, true, false, 0));

            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(626));
            f.reloadAll();

            f = null;
            System.gc();
            if (cancelled) {
                return;
            }
        }
    }

    // Stores the day before the imported date, truncated to midnight, as the table's last ftp and sync date.
    void updateSyncDates(String tableName, Date d) {
        // sqlDate stays null unless d is non-null, and it is used only inside that branch.
        java.sql.Date sqlDate = null;
        // A null date writes nothing and skips save. A table whose import returned null keeps
        // whatever ftpd and sync entries it had from an earlier run.
        if (d != null) {
            // A GregorianCalendar made with no arguments uses the default time zone, so the
            // midnight computed below is local midnight. The same instant can give different
            // stored days on machines set to different zones.
            GregorianCalendar calendar = new GregorianCalendar();
            // setTime takes d's instant into the calendar; d itself is not changed.
            calendar.setTime(d);
            // The hour, minute, second and millisecond fields taken from d are cleared before the
            // day is stepped back.
            calendar.clear(Calendar.HOUR_OF_DAY);
            // HOUR and AM_PM are cleared along with HOUR_OF_DAY, so no time-of-day field is left
            // set and the recomputed time is 00:00 whichever hour field Calendar would otherwise
            // use.
            calendar.clear(Calendar.HOUR);
            calendar.clear(Calendar.AM_PM);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MILLISECOND);
            // Stepping back a day stores a date one day earlier than the day the import returned.
            // Anything that starts from these entries therefore begins a day before that import.
            // For an import returning a time on day N, both entries get day N-1.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // getTime recomputes the instant from the cleared fields. For an input at 14:30 on day
            // 10 of a month this gives midnight of day 9. For day 1, add rolls back into the last
            // day of the previous month.
            sqlDate = new java.sql.Date(calendar.getTime().getTime());
            // Both keys get the same value: tableName "ITEMS" writes "ITEMS.ftpd" and
            // "ITEMS.sync". The key is written exactly as passed, so renaming a key in onStop
            // writes to new entries and leaves the old ones as they are.
            syncConfig.setEntry(tableName + ".ftpd", sqlDate);
            syncConfig.setEntry(tableName + ".sync", sqlDate);
            // Saving after every table keeps the dates already written even if a later table fails
            // or the run is cancelled.
            syncConfig.save();
        }
    }

}
