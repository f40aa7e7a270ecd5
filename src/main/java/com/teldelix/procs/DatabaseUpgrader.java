/*
 * Upgrades a database's tables and sync settings by running catalog forms, raw SQL and
 * configuration writes in a fixed order, as an SqlThread. execute takes one of two paths: a
 * version of 0 constructs and reloads every catalog form and then the package table, while any
 * other version runs a chain of guarded numbered steps, each ending with applyVersionStep so the
 * registry records progress. Probe queries for old columns run on a separate autocommit connection
 * opened at the start and freed by releaseCheckConnection before every return. Fields such as
 * sqlText, statusMessage, currentForm and storeIndex are scratch state reused from step to step.
 */
package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.GeneratorManager;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ARAudit.m.AuditTableForm;
import com.teldelix.cats.ARPeriods.m.ARPeriodsCatalog;
import com.teldelix.cats.ARTransTypes.m.ARTransTypesCatalog;
import com.teldelix.cats.AdjustTypes.m.AdjustTypesForm;
import com.teldelix.cats.AreaCodes.m.AreaCodesCatalog;
import com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog;
import com.teldelix.cats.Audit.m.AuditForm;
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
import com.teldelix.cats.GLAccounts.m.GLAccountsForm;
import com.teldelix.cats.GLAcctBalances.m.AcctBalance;
import com.teldelix.cats.GLAcctTypes.m.GLAcctTypesForm;
import com.teldelix.cats.GLCompanies.m.GLCompaniesForm;
import com.teldelix.cats.GLDepartments.m.DepartmentMaintenanceForm;
import com.teldelix.cats.GLJournalTypes.m.JournalTypeTable;
import com.teldelix.cats.GLTopAccounts.m.GLTopAccountsForm;
import com.teldelix.cats.Groups.m.GroupsCatalog;
import com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog;
import com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog;
import com.teldelix.cats.Lines.m.LineEditor;
import com.teldelix.cats.Materials.m.MaterialsCatalog;
import com.teldelix.cats.PayCategs.m.PayCategsCatalog;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditForm;
import com.teldelix.cats.PrePackStock.m.PrePackStockForm;
import com.teldelix.cats.PrePacks.m.PrePackCatalog;
import com.teldelix.cats.PriceLists.m.PriceListCatalog;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.cats.PromotionDistribution.m.PromotionDistributionForm;
import com.teldelix.cats.PromotionManager.m.PromotionManagerForm;
import com.teldelix.cats.PromotionMarket.m.PromotionMarketForm;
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
import com.teldelix.cats.SyncStores.m.SyncStoresPanel;
import com.teldelix.cats.TaxTypes.m.TaxTypesForm;
import com.teldelix.cats.TaxZones.m.TaxZoneForm;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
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
import com.teldelix.cats.registry.RegistryForm;
import com.teldelix.config.GLConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.docs.Invoices.m.InvoiceForm;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.trans.Adjusts.m.PrepackBreakTransaction;
import com.teldelix.trans.OutSlips.m.OutSlipForm2;
import com.teldelix.trans.OutSlips.m.ProposedSlips;
import com.teldelix.trans.Packages.m.PackageTransaction;
import com.teldelix.trans.SaleOrder.m.SaleOrderForm;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import javax.help.HelpBroker;

/**
 * Brings the database from currentVersion up to targetVersion. A version of 0 builds every catalog
 * table from scratch. Any other version runs each numbered step above it, in ascending order, and
 * records each step number as it completes.
 */
public class DatabaseUpgrader extends SqlThread {

    // the database version before the upgrade has been performed
    int currentVersion = 0;

    // the database version after the upgrade has been performed
    int targetVersion = 0;

    // the store being marked in the per store sync date loops
    int storeIndex = 0;

    // For building up raw SQL statements
    String sqlText = null;

    // status message passed along with each update
    String statusMessage = null;

    // a separate connection for performing checks
    DatabaseConnection dbConnection = null;

    // a Form from one of the lookups
    ExportForm currentForm = null;

    // the Package transaction form
    ReportForm packagesForm = null;

    // boolean for determining if the upgrade succeeded or failed
    boolean upgradeSucceeded = true;

    boolean useRunningForm = false;

    // when set, the user is told of the upgrade before it starts
    boolean promptUser = false;

    /**
     * Has effect only if called before execute runs, because execute reads promptUser once, at its
     * very start, and shows the message dialog only when the flag is true.
     */
    public void setPromptUser(boolean prompt) {
        promptUser = prompt;
    }

    /**
     * version is the value currently stored and target is the value recorded at the end. Neither
     * is checked against the other.
     */
    public DatabaseUpgrader(DatabaseConnection connection,
            int stationnum,
            HelpBroker help,
            LicensedAction viewer,
            int retries,
            int version,
            int target) {
        // Passes the connection, station number, help broker, licensed viewer and retry count up
        // to SqlThread, with a fixed 0 in the second position and a localized title taken from
        // LABundle.
        super(connection, 0, stationnum, help, viewer, retries,
                LABundle.getLAString(109));
        // A value of 0 selects the fresh build in execute.
        currentVersion = version;
        // Only the starting version is logged, which is enough to tell which branch of execute a
        // run will take. The target is not logged.
        LatteOut.println("versionNum = " + currentVersion);
        // targetVersion is read only at the end of each branch of execute, where it is passed to
        // applyVersionStep as the final stored version.
        targetVersion = target;

    }

    /**
     * Runs the whole upgrade. It opens the check connection, runs either the fresh build or the
     * chain of numbered steps, and then releases the check connection. Most failures are caught
     * for each catalog and logged through LatteOut. upgradeSucceeded is cleared only in some of
     * those catches, so a run can still record its target after parts of it failed.
     */
    @Override
    void execute() {

        // The dialog shows the same bundle string that showMessage displays a few lines below,
        // once the check connection is open.
        if (promptUser) {
            new com.qualavan.util.MessageDialog(LABundle.getLAString(432)).show();
        }

        // some full permissions to use in the catalogs 
        Permissions perms = new Permissions();
        // Catalogs that take a Permissions argument get this full grant, so those forms are built
        // with every permission granted.
        perms.grantAll();

        // One timestamp serves the whole run, so every sync, ftpd and in date written by any step
        // carries the same value.
        Date now = todayUtilDate();

        // The check connection is opened before either branch so that the probes in the numbered
        // steps can run on it. If opening it throws, the exception is dropped and dbConnection
        // keeps its initial null. releaseCheckConnection tests for null, so the cleanup at the end
        // stays harmless in that case.
        try {
            dbConnection = connection.openSeparateConnection("CheckDB");
            // Autocommit on this separate connection makes each check query commit on its own,
            // apart from the work done through connection. An exception while opening it is
            // ignored.
            dbConnection.setAutoCommit(true);
        } catch (Exception x) {
        }
        // This message is shown on both paths, before the version is tested.
        showMessage(LABundle.getLAString(432));

        // no version recorded yet: build every catalog table
        if (currentVersion == 0) {

            //EMPLOYEES
            showMessage(LABundle.getLAString(407));
            // Each catalog in the fresh build is constructed, taken out of editing with
            // setEditingState(false), then given refreshRoot and reloadAll. The order of the
            // blocks is the order in which their tables are built. currentForm is cleared between
            // catalogs so the previous form is no longer referenced.
            currentForm = null;
            //Employees
            try {
                // Every catalog class in this branch is assigned to currentForm, which is declared
                // as an ExportForm. The three follow-up calls therefore go through that type
                // whatever the concrete catalog is.
                currentForm = new EmployeeCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                // Only the exception text goes to LatteOut here. The stack trace is not printed.
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Groups
            try {
                // Groups is built directly after the employees table and before the security
                // manager, in the same build order as every other block.
                currentForm = new GroupsCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //XSecurity Manager
            try {
                // XSecurityManager is one of the catalogs built early. Step 494 later drops ten
                // columns from XSECURITY on databases that still carry them.
                currentForm = new XSecurityManager(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Config Table
            try {
                // The config table form is built fourth. Step 797 later adds sync entries for
                // CONFIG_TABLE on the upgrade path.
                currentForm = new ConfigTableForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Lines
            try {
                // Lines, classes, subclasses and types are built next, one after another, in that
                // order.
                currentForm = new LineEditor(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Classes
            try {
                // ClassCatalog follows LineEditor in the build order.
                currentForm = new ClassCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Subclasses
            try {
                // SubclassEditor follows ClassCatalog in the build order.
                currentForm = new SubclassEditor(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Types
            try {
                // TypesCatalog ends the group that starts with lines, before departments.
                currentForm = new TypesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Departments
            try {
                // Here the refresh calls sit inside the try, so any failure in building
                // Departments is logged and the run moves on to Brands.
                currentForm = new DepartmentsForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
                currentForm.setEditingState(false);
                currentForm.refreshRoot();
                currentForm.reloadAll();
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm = null;

            //Brands
            try {
                // Brands follows the same pattern as Departments: a failure anywhere in this
                // catalog is logged and the run continues.
                currentForm = new BrandForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
                currentForm.setEditingState(false);
                currentForm.refreshRoot();
                currentForm.reloadAll();
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm = null;

            //Regions
            try {
                // The regions form here is imported from the VendRegions package. It is built
                // ahead of the vendor terms, vendor types, allowance and vendor forms.
                currentForm = new RegionsCatalogForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //VendTerms
            try {
                // VendTermsPanel is built here with the six argument constructor. Step 1077 builds
                // it again through its fully qualified name.
                currentForm = new VendTermsPanel(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //VendTypes
            try {
                currentForm = new VendTypesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //VendAllowance
            try {
                // VendAllowanceForm gets its full build here. Step 500 on the upgrade path only
                // constructs it.
                currentForm = new VendAllowanceForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Vendors
            try {
                // VendorForm comes after every vendor lookup above it. Step 700 may later rebuild
                // the VENDORS table through a temporary copy.
                currentForm = new VendorForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Materials
            try {
                // Materials are built before the tax group and before styles.
                currentForm = new MaterialsCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // TAX TYPES - do the Tax Types Catalog
            try {
                // Tax types, tax zones and taxes are built in that order, between materials and
                // seasons.
                currentForm = new TaxTypesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //TaxZones
            try {
                // TaxZoneForm sits between the tax types and taxes catalogs.
                currentForm = new TaxZoneForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //TAXES - do the Taxes Catalog
            try {
                // TaxesCatalog ends the tax group.
                currentForm = new TaxesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Seasons
            try {
                // Seasons and collections are built just before the colour and size catalogs.
                currentForm = new SeasonsCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Collections
            try {
                currentForm = new CollectionsForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Colors
            try {
                // ColorCatalog is built here. Step 700 may later rebuild COLORS through
                // TEMPCOLORS.
                currentForm = new ColorCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Sizes
            try {
                // Sizes, the size matrix and sizes-to-matrix come first, then the same three for
                // secondary sizes. All six are built before styles and items.
                currentForm = new SizesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SizesMatrix
            try {
                // This is the matrix catalog for primary sizes. Step 494 renames its SSIZE column
                // on older databases.
                currentForm = new SizesMatrixCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SizesToMatrix
            try {
                currentForm = new SizesToMatrixForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SecSizes
            try {
                // SecSizesCatalog starts the secondary size group. Step 700 may later rebuild
                // SECSIZES.
                currentForm = new SecSizesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SecSizesMatrix
            try {
                // This is the secondary size matrix. Step 494 renames its SECSIZE column on older
                // databases.
                currentForm = new SecSizesMatrixForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SecSizesToMatrix
            try {
                currentForm = new SecSizesToMatrixForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Styles
            try {
                // From here on, the constructors for styles, items, size runs and prepacks, and
                // later purchase orders, slips and the package transaction, receive perms as an
                // argument. The other constructors in this branch take no permissions.
                currentForm = new StyleEditor(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, perms);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Items
            try {
                // In this branch ItemForm is built with perms as its last argument. Step 700 uses
                // an eight argument form that adds a trailing false.
                currentForm = new ItemForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, perms);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SizeRuns
            try {
                // SizeRunEditor takes perms, and step 876 builds it the same way.
                currentForm = new SizeRunEditor(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, perms);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SizesToSizeRun
            try {
                // SizesToSizeRunForm follows the size run editor and takes no permissions.
                currentForm = new SizesToSizeRunForm(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //PrePacks
            try {
                // PrePackCatalog is built with perms. Steps 600, 794 and 876 build it again on the
                // upgrade path.
                currentForm = new PrePackCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, perms);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //ItemsToPrePack
            try {
                // ItemsToPrePackCatalog comes after the prepack catalog it follows in this
                // sequence.
                currentForm = new ItemsToPrePackCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //PriceLists
            try {
                // PriceListCatalog takes an extra boolean, passed as false. StorePermitForm below
                // gets true in the same position, and StockItemForm gets false.
                currentForm = new PriceListCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, false);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Chains
            try {
                // Chains, store categories, store permits, store regions and stores are built in
                // that order.
                currentForm = new ChainCatalogForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //StoreCategs
            try {
                currentForm = new StoreCategsForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //StorePermits
            try {
                // In this branch StorePermitForm gets a trailing true. Step 793 builds it with the
                // six argument constructor and no boolean.
                currentForm = new StorePermitForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, true);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //StoreRegions
            try {
                // StoreRegionsCatalog is built just before the stores form. Step 1077 builds it
                // again.
                currentForm = new StoreRegionsCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Stores
            try {
                // StoreForm ends the store group, ahead of the client lookups.
                currentForm = new StoreForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // ClientActions
            try {
                // The client lookups follow in this order: actions, categories, discounts,
                // discount groups, origins, regions, status and types. The clients catalog itself
                // comes much later, after the geography catalogs.
                currentForm = new ClientActionsForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // ClientCategs
            try {
                currentForm = new ClientCategsCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // ClientDiscounts
            try {
                currentForm = new ClientDiscountsCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // ClientGroups
            try {
                // The block marked ClientGroups is filled by ClientDiscountGroupsModel.
                currentForm = new ClientDiscountGroupsModel(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //ClientOrigins
            try {
                currentForm = new ClientOriginsCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //ClientRegions
            try {
                currentForm = new ClientRegionsCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //ClientStatus
            try {
                currentForm = new ClientStatusCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // ClientTypes
            try {
                // ClientTypesEditor ends the client lookup group.
                currentForm = new ClientTypesEditor(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //AdjustTypes
            try {
                // Adjust types, count types, document types, invoice flags, invoice types, slip
                // types and sale order types are built next, in that order.
                currentForm = new AdjustTypesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //CountTypes
            try {
                currentForm = new CountTypesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // DocumentTypes
            try {
                currentForm = new DocumentTypesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //InvoiceFlags
            try {
                // InvoiceFlagsCatalog is built here. Step 722 builds it again and adds its sync
                // entries.
                currentForm = new InvoiceFlagsCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //InvoiceTypes
            try {
                // InvoiceTypesCatalog is built here. Steps 825, 900 and 918 later change flags on
                // its rows.
                currentForm = new InvoiceTypesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SlipTypes
            try {
                currentForm = new SlipTypesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //SaleOrderTypes
            try {
                currentForm = new SaleOrderTypesCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //CreditCharge
            try {
                // Credit charges, discount reasons, pay categories, payments, banks, credit cards,
                // card processors and currency follow, in that order.
                currentForm = new CreditChargeCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //DiscReasons
            try {
                currentForm = new DiscReasonsForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //PayCategs
            try {
                currentForm = new PayCategsCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Payments
            try {
                // PaymentCatalog is built here. Step 918 later sets manualuse to 1 on every
                // payment row.
                currentForm = new PaymentCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Banks
            try {
                currentForm = new BanksForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //CreditCards
            try {
                currentForm = new CreditCardCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //CCProcessors
            try {
                // CCProcessorCatalog is built here. Step 897 adds its sync entries on the upgrade
                // path.
                currentForm = new CCProcessorCatalog(connection, retryCount, helpBroker,
                        config, stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Currency
            try {
                currentForm = new CurrencyCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // Transport
            try {
                // Transport and shipping are built before the price catalogs.
                currentForm = new TransportCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Shipping
            try {
                currentForm = new ShippingCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Prices
            try {
                // PriceEditor is built here. Step 494 builds it again partway through the price
                // table rebuild.
                currentForm = new PriceEditor(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Promotions
            try {
                // Promotions are built with the six argument constructor. Step 823 builds the
                // distribution, manager and market forms before this same class.
                currentForm = new PromotionForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //QtyPrices
            try {
                // Quantity prices and date prices follow the promotions form.
                currentForm = new QtyPricesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //DatePrices
            try {
                currentForm = new DatePricesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //AreaCodes
            try {
                // Area codes, cities, city sections, counties, countries, states and zip codes are
                // built here in that order. Step 677 builds the same seven but starts with
                // countries.
                currentForm = new AreaCodesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Cities
            try {
                currentForm = new CityLookup(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //CitySections
            try {
                currentForm = new CitySectionLookup(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Counties
            try {
                currentForm = new CountiesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Countries
            try {
                currentForm = new CountriesForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //States
            try {
                currentForm = new StatesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //ZipCodes
            try {
                currentForm = new ZipCodesCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Clients
            try {
                // Clients is built after every client lookup and after the geography catalogs.
                currentForm = new ClientsCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //StockItemForm
            try {
                // The trailing false matches the StockItemForm construction in step 876.
                currentForm = new StockItemForm(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, false);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //POrders
            try {
                // PurchaseOrderDoc takes perms. Step 1077 builds it again through its fully
                // qualified name.
                currentForm = new PurchaseOrderDoc(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, perms);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //Slips
            try {
                // The proposed slip editor takes an empty string and the number 1 before perms.
                // Step 1077 passes the same values.
                currentForm = new ProposedSlipEditor(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow, "", 1, perms);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            //ArtUrls
            try {
                // ArtUrls is the last catalog before the package table. Step 797 builds the same
                // catalog on the upgrade path.
                currentForm = new ArtUrlsCatalog(connection, retryCount, helpBroker, config,
                        stationNumber, Color.yellow);
            } catch (Exception x) {
                LatteOut.println("Exception = " + x);
            }
            currentForm.setEditingState(false);
            currentForm.refreshRoot();
            currentForm.reloadAll();
            currentForm = null;

            // All Self contained lookups have been refreshed so we can create the package table 
            // and its generator.
            int pkgNextX = 122000000;

            // The package table is built through a PackageTransaction held in packagesForm, a
            // ReportForm, not in currentForm. Unlike the catalogs, it gets no setEditingState
            // call: only refreshRoot and reloadAll run.
            showMessage(LABundle.getLAString(448));
            packagesForm = null;
            try {
                packagesForm = new PackageTransaction(
                        connection,
                        retryCount, helpBroker, config,
                        stationNumber, Color.yellow, perms);
                packagesForm.refreshRoot();
                packagesForm.reloadAll();
            } catch (Exception x) {
                // A failed package table clears upgradeSucceeded. Most catalog failures in the
                // fresh build are only logged.
                upgradeSucceeded = false;
                // The log line is tagged with 1 so it can be told apart from the later package
                // rebuild messages tagged 2, 4 and 5.
                LatteOut.println("1 DoPackages Exception = " + x);
                // The stack trace is printed as well as the message, unlike most catalog failures
                // above.
                x.printStackTrace();
            }
            try {
                // The PACKAGES generator starts at 122000000. The same start value is used at each
                // place this generator is created in this file, so keep them equal. Creation sits
                // in its own try, so it is attempted even when the package form above failed. A
                // failure here is only logged and does not clear upgradeSucceeded.
                GeneratorManager.getInstance().createGeneratorAt(connection, "PACKAGES", pkgNextX);
            } catch (Exception ex) {
                LatteOut.println("1 Exception creating Packages generator x = " + ex);
                ex.printStackTrace();
            }

            // A fresh build records the target directly, so none of the numbered steps in the
            // other branch ever run on a database built here.
            applyVersionStep(targetVersion);

        } else { // version already recorded: apply every later step

            // The steps below are independent ifs in ascending order, so a database at version N
            // runs every step numbered above N. Example: currentVersion 690 runs 691, 693, 694,
            // 700 and each later step up to 1077, then records the target. Each step ends with its
            // own applyVersionStep, so the stored version advances as each step finishes. Keep new
            // steps ascending so the stored version never moves backwards during a run.
            if (currentVersion < 494) {

                // Step 494 covers seven changes: filling in invoice client numbers, the price
                // table rebuild with its package work, the audit move, and column changes on
                // GROUPS, XSECURITY, SIZESMATRIX and SECSIZESMATRIX.
                showMessage(LABundle.getLAString(208));
                // Selecting invoices whose CLTNUM is null tells the step whether any invoice still
                // lacks a client number. The selected values themselves are never read.
                sqlText = "SELECT CLTNUM FROM INVOICES WHERE CLTNUM IS NULL";

                // invoicesProbe holds the same statement as stmt, so the catch can close it even
                // though stmt is declared inside the try.
                Statement invoicesProbe = null;
                try {
                    // The probe runs on the separate check connection, while the updates go
                    // through runUpdate.
                    Statement stmt = dbConnection.createStatement();
                    invoicesProbe = stmt;

                    // The null tests on stmt and rs guard the probe. If either is null, both
                    // updates are skipped.
                    if (stmt != null) {
                        ResultSet rs = null;

                        rs = stmt.executeQuery(sqlText);
                        if (rs != null) {
                            // This loop is an existence test. The break means the two updates run
                            // at most once, however many invoices lack CLTNUM. Example: 500
                            // invoices with a null CLTNUM still cause one pass of two updates.
                            while (rs.next()) {
                                // This reads the CLTNUM of the client whose CLIENTS_ID is 0. That
                                // value is concatenated into the update text for invoices with
                                // clients_id 0.
                                Object clientNum = connection.lookupValue("CLIENTS", "CLIENTS_ID", "CLTNUM", "0");
                                // statusMessage is set before each runUpdate so that call reports
                                // its own bundle text.
                                statusMessage = LABundle.getLAString(209);
                                // The update text is built by concatenation, so clientNum goes in
                                // as its string form. A null lookup result makes the text read
                                // cltnum = null, which sets the column to null for invoices with
                                // clients_id 0.
                                runUpdate(
                                        new String("update invoices set cltnum = " + clientNum + " where clients_id = 0"),
                                        statusMessage);
                                statusMessage = LABundle.getLAString(210);
                                // The correlated subquery rewrites CLTNUM on every invoice with a
                                // nonzero CLIENTS_ID, not only those that were null. An invoice
                                // whose CLIENTS_ID matches no client ends with a null CLTNUM.
                                runUpdate(
                                        new String("UPDATE INVOICES SET CLTNUM = (SELECT CLTNUM FROM CLIENTS WHERE CLIENTS.CLIENTS_ID = INVOICES.CLIENTS_ID) where clients_id != 0"),
                                        statusMessage);
                                break;
                            }
                            // The probe statement is closed inside the result set check, right
                            // after the loop.
                            stmt.close();
                            stmt = null;
                        }
                        rs = null;
                    }
                } catch (SQLException e) {
                    // On an SQLException the statement is closed through the static helper, and
                    // the step carries on to the price rebuild. A missing INVOICES.CLTNUM column
                    // therefore skips only this fill.
                    DatabaseConnection.closeStatement(invoicesProbe);
                }

                // rebuild the PRICES table through TEMPPRICES
                showMessage(LABundle.getLAString(185));
                // recCount acts as a flag, 0 or 1. It is reset to 0 before each probe in this
                // step.
                int recCount = 0;
                sqlText = "SELECT count(PRICES_ID) FROM PRICES";
                Statement pricesProbe = null;
                try {
                    Statement stmt = dbConnection.createStatement();
                    pricesProbe = stmt;
                    if (stmt != null) {
                        ResultSet rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(pricesProbe);
                }
                // The count query above is a probe, not a tally. A count query that runs always
                // returns exactly one row, so recCount becomes 1 whenever PRICES and its PRICES_ID
                // column exist, even when the table is empty. If the query fails, the SQLException
                // is swallowed, recCount stays 0 and the whole price rebuild below is skipped.
                // Example: a PRICES table with zero rows is still rebuilt.
                if (recCount == 1) {
                    // One status text covers the create of the temporary table, whichever dialect
                    // is chosen.
                    statusMessage = LABundle.getLAString(186);
                    // Types 0 and 3 share one column dialect, with TIMESTAMP and DOUBLE PRECISION.
                    // Type 1 uses DATE and NUMBER. Keep the column lists of both branches in step
                    // with each other and with the insert statements.
                    if (connection.getDatabaseType() == 0
                            || connection.getDatabaseType() == 3) {
                        // TEMPPRICES carries the old price columns with PRICES_ID as its primary
                        // key. Duplicate PRICES_ID values in the old table make the copy below
                        // fail, so PRICES is never dropped in that case.
                        sqlText = "CREATE TABLE TEMPPRICES (DLM TIMESTAMP, PUSELIST  INTEGER, PRICE  DOUBLE PRECISION, PRCWVAT   DOUBLE PRECISION, PRCASIGN  INTEGER, DISCPRICE INTEGER, PERCDISC  DOUBLE PRECISION, MULTICOST INTEGER, COSTFACT  DOUBLE PRECISION, PRCVAT DOUBLE PRECISION, PRCVATP   DOUBLE PRECISION, PRCROUND  DOUBLE PRECISION, PRCRNDOFF DOUBLE PRECISION, PRICES_ID INTEGER NOT NULL, PRICELISTS_ID   INTEGER, PRIMARY KEY (PRICES_ID))";
                    } else if (connection.getDatabaseType() == 1) {
                        // Type 1 uses NUMBER for every money and rate column and DATE for DLM.
                        // Column names and order match the other dialect.
                        sqlText = "CREATE TABLE TEMPPRICES (DLM DATE, PUSELIST  INTEGER, PRICE  NUMBER, PRCWVAT   NUMBER, PRCASIGN  INTEGER, DISCPRICE INTEGER, PERCDISC  NUMBER, MULTICOST INTEGER, COSTFACT  NUMBER, PRCVAT NUMBER, PRCVATP   NUMBER, PRCROUND  NUMBER, PRCRNDOFF NUMBER, PRICES_ID INTEGER NOT NULL, PRICELISTS_ID   INTEGER, PRIMARY KEY (PRICES_ID))";
                    } else {
                        LatteOut.println("Non compatible Database type");
                        // Any other database type returns from execute right here. No later step
                        // runs, and nothing further is recorded, including the final target
                        // version.
                        releaseCheckConnection();
                        return;
                    }
                    // Each statement of the rebuild runs only when the previous runUpdate returned
                    // true. PRICES is dropped only after its rows reached TEMPPRICES, and
                    // TEMPPRICES is dropped only after the rows went back. If any step fails, the
                    // data stays in whichever table last held it. If TEMPPRICES already exists
                    // from an earlier run, this create fails and nothing else in the chain runs.
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(187);
                        // PRCWVAT, PRCVAT and PRICELISTS_ID are left out of both column lists, so
                        // those columns arrive in TEMPPRICES as null.
                        sqlText = "insert into tempprices(DLM, PUSELIST, PRICE, PRCASIGN, DISCPRICE, PERCDISC, MULTICOST, COSTFACT, PRCVATP, PRCROUND, PRCRNDOFF, PRICES_ID) select DLM, PUSELIST, PRICE, PRCASIGN, DISCPRICE, PERCDISC, MULTICOST, COSTFACT, PRCVATP, PRCROUND, PRCRNDOFF, PRICES_ID from PRICES";
                        if (runUpdate(sqlText, statusMessage)) {
                            statusMessage = LABundle.getLAString(188);
                            sqlText = "drop table prices";
                            if (runUpdate(sqlText, statusMessage)) {
                                // From here the new price table is created through the catalog, so
                                // the rows can come back from TEMPPRICES.
                                showMessage(LABundle.getLAString(189));
                                PriceEditor priceCat = null;
                                // The insert into prices below needs the PRICES table to exist
                                // again. Building the price editor is the only work between the
                                // drop and that insert, so keep it here.
                                try {
                                    // If PriceEditor cannot be constructed, upgradeSucceeded is
                                    // cleared and priceCat stays null. The refresh calls are then
                                    // skipped, but the insert below is still attempted.
                                    priceCat = new PriceEditor(connection, retryCount, helpBroker, config,
                                            stationNumber, Color.yellow);
                                } catch (Exception x) {
                                    upgradeSucceeded = false;
                                    LatteOut.println("Exception = " + x);
                                }
                                if (priceCat != null) {
                                    priceCat.refreshRoot();
                                    priceCat.reloadAll();
                                }
                                statusMessage = LABundle.getLAString(190);
                                // Each old PRICES_ID value is written into ITEMS_ID of the new
                                // row, and every row gets PRICELISTS_ID 1. PRICES_ID itself is not
                                // in the column list.
                                sqlText = "insert into prices(DLM, PUSELIST, PRICE, PRCASIGN, DISCPRICE, PERCDISC, MULTICOST, COSTFACT, PRCVATP, PRCROUND, PRCRNDOFF, ITEMS_ID, PRICELISTS_ID) select DLM, PUSELIST, PRICE, PRCASIGN, DISCPRICE, PERCDISC, MULTICOST, COSTFACT, PRCVATP, PRCROUND, PRCRNDOFF, PRICES_ID, 1from TEMPPRICES";
                                if (runUpdate(sqlText, statusMessage)) {
                                    statusMessage = LABundle.getLAString(191);
                                    // Dropping TEMPPRICES ends the chain, and its result is not
                                    // checked.
                                    sqlText = "drop table tempprices";
                                    runUpdate(sqlText, statusMessage);
                                }
                            }
                        }
                    }
                    // This rebuild also recreates the package table, the PACKAGES generator and
                    // the PACKAGES sync dates.
                    statusMessage = LABundle.getLAString(207);
                    // The package block repeats the fresh build's, with the start value written as
                    // a literal in place of pkgNextX.
                    showMessage(LABundle.getLAString(448));
                    packagesForm = null;
                    try {
                        packagesForm = new PackageTransaction(
                                connection,
                                retryCount, helpBroker, config,
                                stationNumber, Color.yellow, perms);
                        packagesForm.refreshRoot();
                        packagesForm.reloadAll();
                    } catch (Exception x) {
                        upgradeSucceeded = false;
                        // This failure is logged with the same tag 1 used in the fresh build.
                        LatteOut.println("1 DoPackages Exception = " + x);
                        x.printStackTrace();
                    }
                    try {
                        GeneratorManager.getInstance().createGeneratorAt(connection, "PACKAGES", 122000000);
                    } catch (Exception ex) {
                        LatteOut.println("1 Exception creating Packages generator x = " + ex);
                        ex.printStackTrace();
                    }

                    showMessage(LABundle.getLAString(449));
                    Configuration cfg = null;
                    // retryCount 1 selects MainSyncConfig and 0 selects RemoteSyncConfig. Any
                    // other value leaves cfg null, and the guard below skips the sync entries
                    // altogether. The same pattern repeats in the later steps.
                    if (retryCount == 1) {
                        cfg = new MainSyncConfig();
                    } else if (retryCount == 0) {
                        cfg = new RemoteSyncConfig();
                    }

                    if (retryCount == 1 || retryCount == 0) {
                        // Here load, the setEntry calls and save run in that order. Every config
                        // write in this file uses that order except the RemoteSyncConfig branches
                        // of steps 514 and 691, which set entries without a load.
                        cfg.load();
                        // Both PACKAGES entries receive the single run timestamp now.
                        cfg.setEntry("PACKAGES.sync", now);
                        cfg.setEntry("PACKAGES.ftpd", now);
                        cfg.save();
                    }

                    InvoiceForm invCat = null;
                    try {
                        // InvoiceForm takes perms and is built after the package table in this
                        // step. Step 1077 builds it again.
                        invCat = new InvoiceForm(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow, perms);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    // The log prints either the form or null, which shows whether construction
                    // succeeded before the calls below.
                    LatteOut.println("Cat = " + invCat);
                    invCat.setEditingState(false);
                    invCat.refreshRoot();
                    invCat.reloadAll();
                    invCat = null;
                    // Every invoice detail row gets price list 1. This update runs only under the
                    // same PRICES probe as the rebuild above.
                    sqlText = "update invdet set pricelists_id = 1";
                    // This update reports with the status text set before the package work.
                    runUpdate(sqlText, statusMessage);
                }

                // move the audit rows into AAUDIT
                showMessage(LABundle.getLAString(110));
                recCount = 0;
                // This probe runs on connection, not on the separate check connection used for the
                // earlier probes.
                sqlText = "SELECT count(ITEMS_ID) FROM AUDIT";
                Statement auditStmt = null;
                try {
                    Statement stmt = connection.createStatement();
                    auditStmt = stmt;
                    if (stmt != null) {
                        // As in the price probe, a single returned row is enough to set recCount
                        // to 1, whatever the number of audit rows.
                        ResultSet rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(auditStmt);
                }
                // The same one-row probe: the audit move runs only while AUDIT still has an
                // ITEMS_ID column.
                if (recCount == 1) {
                    // The audit form is built before the insert, because the insert targets
                    // AAUDIT.
                    showMessage(LABundle.getLAString(111));
                    AuditForm auditCat = null;
                    try {
                        auditCat = new AuditForm(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    auditCat.setEditingState(false);
                    auditCat.refreshRoot();
                    auditCat.reloadAll();
                    statusMessage = LABundle.getLAString(112);
                    // Nine columns are copied by name from AUDIT into AAUDIT. Columns of AUDIT
                    // outside this list are not carried over.
                    sqlText = "insert into aaudit(STORES_ID, ITEMS_ID, AUDITDATE, INITQTY, DOCUMENTTYPES_ID, DOCSUBTYPES_ID, CHANGEQTY, DOCUMENTNUM, ENDQTY) select STORES_ID, ITEMS_ID, AUDITDATE, INITQTY, DOCUMENTTYPES_ID, DOCSUBTYPES_ID, CHANGEQTY, DOCUMENTNUM, ENDQTY from AUDIT";
                    // AUDIT is dropped only when its rows reached AAUDIT. The insert needs AAUDIT,
                    // and the audit form built above is the only work before it.
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(113);
                        sqlText = "drop table audit";
                        // Once AUDIT is dropped, the ITEMS_ID probe fails on any later run, so the
                        // move happens once.
                        runUpdate(sqlText, statusMessage);
                    }
                }

                showMessage(LABundle.getLAString(120));
                recCount = 0;
                // Once CODE is gone, this count query fails, recCount stays 0, and a rerun of this
                // step leaves GROUPS alone.
                sqlText = "SELECT count(CODE) FROM GROUPS";
                Statement groupsProbe = null;
                try {
                    Statement stmt = connection.createStatement();
                    groupsProbe = stmt;
                    if (stmt != null) {
                        ResultSet rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(groupsProbe);
                }
                // The same one-row probe: CODE is dropped only while GROUPS still has it.
                if (recCount == 1) {
                    statusMessage = LABundle.getLAString(121);
                    sqlText = "alter table groups drop code";
                    runUpdate(sqlText, statusMessage);
                }

                showMessage(LABundle.getLAString(122));
                recCount = 0;
                // The probe names only COLUMN_A of XSECURITY.
                sqlText = "SELECT count(COLUMN_A) FROM XSECURITY";
                Statement xsecurityProbe = null;
                try {
                    Statement stmt = connection.createStatement();
                    xsecurityProbe = stmt;
                    if (stmt != null) {
                        ResultSet rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(xsecurityProbe);
                }
                // The same one-row probe, on COLUMN_A of XSECURITY.
                if (recCount == 1) {
                    statusMessage = LABundle.getLAString(123);
                    // Only COLUMN_A is probed. The ten drops are independent, and a failed drop
                    // does not stop the ones after it.
                    sqlText = "alter table XSECURITY drop COLUMN_A";
                    // After COLUMN_A is dropped, the probe fails on any rerun, so none of the ten
                    // drops is attempted again.
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_B";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_C";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_D";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_E";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_F";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_G";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_H";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_I";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table XSECURITY drop COLUMN_J";
                    runUpdate(sqlText, statusMessage);
                }

                showMessage(LABundle.getLAString(124));
                recCount = 0;
                // SSIZE is probed. After the rename below it no longer exists, so a rerun of the
                // step changes nothing in SIZESMATRIX.
                sqlText = "SELECT count(SSIZE) FROM SIZESMATRIX";
                Statement sizesProbe = null;
                try {
                    Statement stmt = connection.createStatement();
                    sizesProbe = stmt;
                    if (stmt != null) {
                        ResultSet rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(sizesProbe);
                }
                if (recCount == 1) {
                    statusMessage = LABundle.getLAString(125);
                    // The existing SIZEMATRIX column is dropped first to free its name for the
                    // rename of SSIZE that follows. The same status text is set for both
                    // statements.
                    sqlText = "alter table sizesmatrix drop sizematrix";
                    runUpdate(sqlText, statusMessage);
                    statusMessage = LABundle.getLAString(125);
                    sqlText = "alter table sizesmatrix alter ssize to sizematrix";
                    runUpdate(sqlText, statusMessage);
                }

                showMessage(LABundle.getLAString(126));
                recCount = 0;
                sqlText = "SELECT count(SECSIZE) FROM SECSIZESMATRIX";
                Statement secSizesProbe = null;
                try {
                    Statement stmt = connection.createStatement();
                    secSizesProbe = stmt;
                    if (stmt != null) {
                        ResultSet rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(secSizesProbe);
                }
                // The same one-row probe, on SECSIZE of SECSIZESMATRIX.
                if (recCount == 1) {
                    statusMessage = LABundle.getLAString(127);
                    // The target name is freed first, then secsize is renamed into it. The order
                    // matters, because the rename fails while a secsizematrix column still exists.
                    sqlText = "alter table SECSIZESMATRIX drop secsizematrix";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table SECSIZESMATRIX alter secsize to secsizematrix";
                    runUpdate(sqlText, statusMessage);
                }
                // 494 is recorded even when single changes in this step were skipped or failed,
                // because none of their results gate this call.
                applyVersionStep(494);
            }

            if (currentVersion < 500) {

                showMessage(LABundle.getLAString(216));
                // Only the constructor runs for this catalog; no refresh or reload follows.
                VendAllowanceForm vaCat = null;
                try {
                    vaCat = new VendAllowanceForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                vaCat = null;

                // 500 is recorded whether or not the constructor above threw.
                applyVersionStep(500);
            }

            // Like the other sync steps, this one writes a .ftpd and a .sync entry for the
            // catalog, dated now.
            if (currentVersion < 511) {

                showMessage(LABundle.getLAString(221));

                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing VENDALLOWANCE
                    cfg.setEntry("VENDALLOWANCE.ftpd", now);
                    cfg.setEntry("VENDALLOWANCE.sync", now);

                    // save the config file
                    cfg.save();

                }
                // 511 is recorded even when retryCount matched neither config and no entries were
                // written.
                applyVersionStep(511);
            }

            if (currentVersion < 514) {

                showMessage(LABundle.getLAString(224));
                SyncStoresPanel ssCat = null;

                // With retryCount 1 the dates are set per store in the sync stores panel. With
                // retryCount 0 they go into the RemoteSyncConfig entries instead. Other values set
                // nothing, and step 514 is still recorded.
                if (retryCount == 1) {
                    // GeneralConfig is loaded only to read the store count.
                    GeneralConfig c = new GeneralConfig();
                    c.load();
                    // The entry's text must be a whole number for the parse below. For example, a
                    // stored value of 3 marks stores 1, 2 and 3.
                    Object numStoresObj
                            = c.getEntry("stores.numberOfStores");
                    // The store count comes from stores.numberOfStores in GeneralConfig and is
                    // parsed as an integer.
                    int numStores = new Integer(numStoresObj.toString()).intValue();

                    try {
                        // SyncStoresPanel is built with white as its colour argument, while the
                        // catalogs use yellow.
                        ssCat = new SyncStoresPanel(
                                connection,
                                retryCount,
                                helpBroker,
                                config,
                                stationNumber,
                                Color.white);
                    } catch (Exception ex) {
                        LatteOut.println("Exception opening SyncStores = " + ex);
                    }
                    ssCat.refreshRoot();
                    // storeIndex is a field, so it is reset to 1 before each per store loop and
                    // the value left by an earlier loop is not carried over.
                    storeIndex = 1;
                    // Stores are numbered 1 through numStores inclusive. Example: numStores 3
                    // marks stores 1, 2 and 3. An exception for one store is swallowed so the
                    // remaining stores are still marked, and reloadAll runs once after the loop.
                    while (storeIndex <= numStores) {
                        try {
                            // For store storeIndex, PORDERSUP and PORDDETUP get ftpd dates and
                            // PORDERSOUT gets an in date, all set to the run timestamp.
                            ssCat.setTableFtpdDate(storeIndex, "PORDERSUP", now);
                            ssCat.setTableFtpdDate(storeIndex, "PORDDETUP", now);
                            ssCat.setTableInDate(storeIndex, "PORDERSOUT", now);
                        } catch (Exception ex) {
                        }
                        storeIndex++;
                    }
                    ssCat.reloadAll();

                    ssCat = null;

                } else if (retryCount == 0) {

                    // This RemoteSyncConfig is saved without a load beforehand.
                    Configuration ccc = new RemoteSyncConfig();
                    // On this path the keys are PORDERSIN and PORDDETIN, and PORDDETIN gets only
                    // an ftpd entry.
                    ccc.setEntry("PORDERSIN.sync", now);
                    ccc.setEntry("PORDERSIN.ftpd", now);
                    ccc.setEntry("PORDDETIN.ftpd", now);
                    ccc.save();

                    ccc = null;
                }

                showMessage(LABundle.getLAString(216));
                // VendorForm is only constructed here. No refresh or reload follows before the
                // update below.
                VendorForm vCat = null;
                try {
                    vCat = new VendorForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                vCat = null;

                // This copies contact into name for every vendor row.
                sqlText = "update vendors set name = contact";
                runUpdate(sqlText, statusMessage);

                statusMessage = LABundle.getLAString(225);
                applyVersionStep(514);

            }

            if (currentVersion < 515) {
                // Only retryCount 1 or 4 touch the clients here. Every other value records 515
                // without doing any work.
                if (retryCount == 1
                        || retryCount == 4) {
                    // The clients catalog is built and given refreshRoot and refreshNames in one
                    // try, so a failure in any of them skips the rest and is only logged.
                    showMessage(LABundle.getLAString(226));
                    ClientsCatalog cCat = null;
                    try {
                        cCat = new ClientsCatalog(connection, retryCount, helpBroker,
                                config, stationNumber, Color.yellow);
                        cCat.setEditingState(false);
                        cCat.refreshRoot();
                        // refreshNames is used here in place of reloadAll.
                        cCat.refreshNames();
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    cCat = null;
                }
                // 515 is recorded for every retryCount value, including those that skipped the
                // clients work.
                applyVersionStep(515);

            }

            // Only the constructor runs here, as with VendAllowanceForm in step 500.
            if (currentVersion < 521) {
                showMessage(LABundle.getLAString(233));
                SlipTypesCatalog stCat = null;
                try {
                    stCat = new SlipTypesCatalog(
                            connection,
                            retryCount, helpBroker, config, stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                stCat = null;

                // 521 is recorded whether or not the constructor succeeded.
                applyVersionStep(521);

            }

            if (currentVersion < 525) {
                showMessage(LABundle.getLAString(118));
                // recCount starts at -1 here. The probe replaces it with 0 or 1 only when the
                // query returns, so after a failed query it stays -1 and the rename is skipped.
                int recCount = -1;

                sqlText = "SELECT COUNT(STATE) FROM STORES";
                Statement storesProbe = null;
                try {
                    Statement stmt = connection.createStatement();
                    storesProbe = stmt;

                    if (stmt != null) {
                        ResultSet rs = null;

                        rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(storesProbe);
                }
                // The same one-row probe: the rename runs only while STORES still has STATE.
                if (recCount == 1) {
                    statusMessage = LABundle.getLAString(119);
                    // After this rename the STATE probe fails on later runs, so the rename is
                    // attempted at most once.
                    sqlText = "alter table stores alter state to sstate";

                    runUpdate(sqlText, statusMessage);
                }
                applyVersionStep(525);
            }

            if (currentVersion < 529) {
                AuditForm auditCat = null;

                // No setEditingState or refreshRoot runs for this form. It goes straight from
                // construction to disposeNodes and reloadAll.
                showMessage(LABundle.getLAString(242));
                try {
                    auditCat = new AuditForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                // The audit form's nodes are disposed before reloadAll.
                auditCat.disposeNodes();
                auditCat.reloadAll();

                auditCat = null;

                // 529 is recorded after the audit form's reload.
                applyVersionStep(529);
            }

            if (currentVersion < 563) {
                showMessage(LABundle.getLAString(260));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing COUNTTYPES
                    cfg.setEntry("COUNTTYPES.ftpd", now);
                    cfg.setEntry("COUNTTYPES.sync", now);

                    // save the config file
                    cfg.save();

                }

                // 563 is recorded whether or not the COUNTTYPES entries were written.
                applyVersionStep(563);
            }

            if (currentVersion < 597) {
                // fill in missing client numbers on sale orders
                String selSql =
                        "SELECT CLTNUM FROM SALEORDER WHERE CLTNUM IS NULL";
                // saleOrderProbe keeps the statement so the catch can close it when the query
                // throws.
                Statement saleOrderProbe = null;
                try {
                    Statement stmt = dbConnection.createStatement();
                    saleOrderProbe = stmt;
                    // This probe runs on the separate check connection, like the invoice probe in
                    // step 494.
                    ResultSet rs = stmt.executeQuery(selSql);

                    if (rs == null) {
                        // A null result set is only logged.
                        LatteOut.println("Customer Number resultSet is null");
                    }

                    // The break limits this to one update. That update covers every sale order,
                    // and a sale order whose CLIENTS_ID matches no client gets a null CLTNUM.
                    while (rs.next()) {
                        String updateSql = new String(
                                "UPDATE SALEORDER SET CLTNUM = (SELECT CLTNUM FROM CLIENTS WHERE CLIENTS.CLIENTS_ID = SALEORDER.CLIENTS_ID)");
                        // This update goes straight through connection rather than runUpdate, so
                        // no status message accompanies it.
                        PreparedStatement ps = connection.prepareStatement(updateSql);
                        try {
                            ps.executeUpdate();
                        } finally {
                            ps.close();
                        }
                        break;
                    }

                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    // Besides closing the statement, the catch prints the stack trace, and 597 is
                    // still recorded below.
                    DatabaseConnection.closeStatement(saleOrderProbe);
                    e.printStackTrace();
                }

                applyVersionStep(597);
            }

            // A failure building the prepack catalog clears upgradeSucceeded, and the rest of the
            // step still runs.
            if (currentVersion < 600) {

                // One status text is set here and serves all three drops below.
                statusMessage = LABundle.getLAString(369);

                currentForm = null;
                try {
                    currentForm = new PrePackCatalog(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow, perms);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                    currentForm = null;
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }

                // drop the old count tables
                try {
                    // Each drop sits in its own try and runs whatever happened to the one before,
                    // so a table that is already gone does not stop the other two.
                    sqlText = "drop table counts";
                    // runUpdate returns a result that is not checked for these drops. The
                    // surrounding try only catches exceptions thrown out of the call.
                    runUpdate(sqlText, statusMessage);
                } catch (Exception e) {
                }
                try {
                    sqlText = "drop table cntdet";
                    runUpdate(sqlText, statusMessage);
                } catch (Exception e) {
                }
                try {
                    sqlText = "drop table cntppdet";
                    runUpdate(sqlText, statusMessage);
                } catch (Exception e) {
                }

                // re-DB the secsizes details
                SecSizesCatalog secCat = null;
                try {
                    // These four re-DB blocks run refreshRoot and reloadAll without
                    // setEditingState, unlike the prepack catalog above.
                    secCat = new SecSizesCatalog(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                secCat.refreshRoot();
                secCat.reloadAll();
                secCat = null;

                // re-DB the sizes details
                SizesCatalog sizCat = null;
                try {
                    sizCat = new SizesCatalog(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                sizCat.refreshRoot();
                sizCat.reloadAll();
                sizCat = null;

                // re-DB the brands details
                BrandForm bCat = null;
                try {
                    // BrandForm is built here with the six argument constructor, as in the fresh
                    // build.
                    bCat = new BrandForm(connection, retryCount,
                            helpBroker, config, stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                bCat.refreshRoot();
                bCat.reloadAll();
                bCat = null;

                // re-DB the styles details
                StyleEditor stylesCat = null;
                try {
                    // StyleEditor is given perms here, as in the fresh build.
                    stylesCat = new StyleEditor(connection, retryCount,
                            helpBroker, config, stationNumber, Color.yellow, perms);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                stylesCat.refreshRoot();
                stylesCat.reloadAll();
                stylesCat = null;

                // The count report is built last in step 600, after the drops and the four re-DB'd
                // catalogs.
                com.teldelix.docs.Counts.m.CountReport crcR = null;
                try {
                    // CountReport is referenced by its full package name and built with perms and
                    // a trailing false. A construction failure is printed with its stack trace.
                    crcR = new com.teldelix.docs.Counts.m.CountReport(connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms,
                            false);
                } catch (Exception x) {
                    LatteOut.println("** Exception = " + x);
                    x.printStackTrace();
                }

                crcR.refreshRoot();
                crcR.reloadAll();
                crcR = null;

                // 600 is recorded after the count report reload.
                applyVersionStep(600);

            }

            if (currentVersion < 618) {

                try {
                    statusMessage = LABundle.getLAString(295);
                    // Dropping cctrans sits in a try that ignores any exception, and 618 is
                    // recorded either way.
                    sqlText = "drop table cctrans";
                    runUpdate(sqlText, statusMessage);
                } catch (Exception e) {
                }

                applyVersionStep(618);
            }

            if (currentVersion < 649) {
                showMessage(LABundle.getLAString(299));

                // do the clients Catalog
                ClientsCatalog clientsCat = null;
                try {
                    // The clients catalog runs its full trio inside one try here, whereas step 515
                    // uses refreshNames in place of reloadAll.
                    clientsCat = new ClientsCatalog(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow);
                    clientsCat.setEditingState(false);
                    clientsCat.refreshRoot();
                    clientsCat.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                clientsCat = null;

                applyVersionStep(649);
            }

            if (currentVersion < 677) {

                showMessage(LABundle.getLAString(307));
                currentForm = null;
                // Each geography catalog has its own try, so a failure skips only that catalog.
                // The order is countries, states, counties, cities, city sections, area codes,
                // then zip codes.
                try {
                    // currentForm is reassigned by each block without being cleared in between. A
                    // block whose constructor throws leaves the earlier form in the field, but
                    // that block's calls are skipped because they sit in the same try.
                    currentForm = new CountriesForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                try {
                    currentForm = new StatesCatalog(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                try {
                    currentForm = new CountiesForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                try {
                    currentForm = new CityLookup(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                try {
                    currentForm = new CitySectionLookup(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                try {
                    currentForm = new AreaCodesCatalog(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                try {
                    currentForm = new ZipCodesCatalog(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                // currentForm is cleared once, after all seven geography catalogs.
                currentForm = null;

                applyVersionStep(677);
            }

            // Each of the seven geography catalogs built in step 677 gets a .sync and a .ftpd
            // entry.
            if (currentVersion < 682) {
                showMessage(LABundle.getLAString(308));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    // Fourteen entries, an ftpd and a sync for each of the seven catalogs, are set
                    // between load and save.
                    cfg.load();

                    // add entries representing the catalogs
                    cfg.setEntry("AREACODES.ftpd", now);
                    cfg.setEntry("AREACODES.sync", now);
                    cfg.setEntry("CITIES.ftpd", now);
                    cfg.setEntry("CITIES.sync", now);
                    cfg.setEntry("CITYSECTIONS.ftpd", now);
                    cfg.setEntry("CITYSECTIONS.sync", now);
                    cfg.setEntry("COUNTIES.ftpd", now);
                    cfg.setEntry("COUNTIES.sync", now);
                    cfg.setEntry("COUNTRIES.ftpd", now);
                    cfg.setEntry("COUNTRIES.sync", now);
                    cfg.setEntry("STATES.ftpd", now);
                    cfg.setEntry("STATES.sync", now);
                    cfg.setEntry("ZIPCODES.ftpd", now);
                    cfg.setEntry("ZIPCODES.sync", now);

                    // save the config file
                    cfg.save();

                }
                applyVersionStep(682);
            }

            // Departments, payments, the package table and the sale order transaction are
            // refreshed in this order.
            if (currentVersion < 687) {

                DepartmentsForm dCat = null;
                try {
                    // Departments comes first here, and a failure is only logged. Failures for
                    // payments and the package table below clear upgradeSucceeded, while a sale
                    // order form failure is only logged.
                    dCat = new DepartmentsForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                dCat.refreshRoot();
                dCat.reloadAll();
                dCat = null;

                showMessage(LABundle.getLAString(309));

                currentForm = null;
                try {
                    currentForm = new PaymentCatalog(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                    upgradeSucceeded = false;
                }
                currentForm = null;

                showMessage(LABundle.getLAString(448));
                packagesForm = null;
                try {
                    packagesForm = new PackageTransaction(
                            connection,
                            retryCount, helpBroker, config,
                            stationNumber, Color.yellow, perms);
                    packagesForm.refreshRoot();
                    packagesForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    // The tag 2 marks this package rebuild in the log.
                    LatteOut.println("2 DoPackages Exception = " + x);
                    x.printStackTrace();
                }

                SaleOrderForm soForm = null;
                try {
                    // SaleOrderForm takes perms, an empty string and 1 as its trailing arguments.
                    soForm = new SaleOrderForm(
                            connection,
                            retryCount, helpBroker, config, stationNumber, Color.yellow,
                            perms, "", 1);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                soForm.refreshRoot();
                soForm.reloadAll();
                soForm = null;
                applyVersionStep(687);
            }

            // TIMECLOCK follows the same split as step 514: per store ftpd and in dates when
            // retryCount is 1, and RemoteSyncConfig entries when it is 0.
            if (currentVersion < 691) {

                showMessage(LABundle.getLAString(314));
                SyncStoresPanel ssCat = null;

                if (retryCount == 1) {
                    GeneralConfig c = new GeneralConfig();
                    c.load();
                    Object numStoresObj
                            = c.getEntry("stores.numberOfStores");
                    int numStores = new Integer(numStoresObj.toString()).intValue();
                    try {
                        ssCat = new SyncStoresPanel(
                                connection,
                                retryCount,
                                helpBroker,
                                config,
                                stationNumber,
                                Color.white);
                    } catch (Exception ex) {
                        LatteOut.println("Exception opening SyncStores = " + ex);
                    }
                    ssCat.refreshRoot();
                    storeIndex = 1;
                    while (storeIndex <= numStores) {
                        try {
                            // Only the TIMECLOCK table is marked for each store, with both an ftpd
                            // and an in date.
                            ssCat.setTableFtpdDate(storeIndex,
                                    "TIMECLOCK", now);
                            ssCat.setTableInDate(storeIndex,
                                    "TIMECLOCK", now);
                        } catch (Exception ex) {
                        }
                        storeIndex++;
                    }
                    ssCat.reloadAll();
                    ssCat = null;
                } // the store gets the entry into its Config file 
                else if (retryCount == 0) {
                    // As in step 514, the remote branch writes its entries without loading the
                    // file first.
                    Configuration ccc = new RemoteSyncConfig();
                    ccc.setEntry("TIMECLOCK.sync", now);
                    ccc.setEntry("TIMECLOCK.ftpd", now);
                    ccc.save();
                    ccc = null;
                }

                applyVersionStep(691);
            }

            if (currentVersion < 693) {
                // This entry is written whatever the retryCount value.
                Configuration cfg = new InvenConfig();
                cfg.load();
                // prices.updated in InvenConfig receives the run timestamp.
                cfg.setEntry("prices.updated", now);
                cfg.save();
                cfg = null;

                applyVersionStep(693);
            }

            if (currentVersion < 694) {
                showMessage(LABundle.getLAString(316));
                // do the TimeClock lookup
                currentForm = null;
                try {
                    // The time clock catalog builds with its trio inside one try, so a failure
                    // skips all three calls. 694 is still recorded.
                    currentForm = new TimeClockForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                applyVersionStep(694);
            }

            // Items, colors, clients, secsizes, styles and vendors are each rebuilt only while
            // their id column is not yet a primary key. If this step is run again after a partial
            // success, only the tables still lacking the key are redone.
            if (currentVersion < 700) {
                // rebuild each table whose id column is not yet a primary key
                //  Items
                if (connection.isPrimaryKey(new Column("ITEMS", "ITEMS_ID", 0)) == false) {

                    // The old table is loaded through its catalog before the copy. The SELECT
                    // below reads every listed column from that table.
                    ItemForm itemCatx = null;
                    try {
                        // This ItemForm takes perms and a trailing false, an eight argument form
                        // that differs from the fresh build's.
                        itemCatx = new ItemForm(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow, perms, false);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    itemCatx.refreshRoot();
                    itemCatx.reloadAll();

                    statusMessage = LABundle.getLAString(227);
                    if (connection.getDatabaseType() == 0 ||
                            connection.getDatabaseType() == 3) {
                        // TEMPITEMS declares twenty columns with ITEMS_ID first. Both inserts name
                        // the same twenty in the same order, so a column change must be made in
                        // this create, the other dialect and both inserts.
                        sqlText = "CREATE TABLE TEMPITEMS (ITEMS_ID  INTEGER NOT NULL, "
                                + "DLM TIMESTAMP, PRICEFRMSTYL INTEGER, ITMNONINVENT INTEGER, "
                                + "ITEMCODE  VARCHAR(80), EANUPC VARCHAR(80), ITEMPRICE DOUBLE PRECISION, "
                                + "ITEMORDCOST  DOUBLE PRECISION, ITEMWVAT  DOUBLE PRECISION, ITEMVAT   DOUBLE PRECISION, "
                                + "ITEMVATP  DOUBLE PRECISION, ITEMCOST  DOUBLE PRECISION, STYLES_ID INTEGER, "
                                + "COLORS_ID INTEGER, SIZES_ID  INTEGER, SECSIZES_ID  INTEGER, "
                                + "LASTRECDATE  TIMESTAMP, LASTSALEDATE TIMESTAMP, INBOX  INTEGER, "
                                + "FIRSTRECDATE TIMESTAMP, "
                                + "PRIMARY KEY (ITEMS_ID))";

                    } else if (connection.getDatabaseType() == 1) {
                        // Type 1 uses DATE in place of TIMESTAMP and NUMBER in place of DOUBLE
                        // PRECISION. The VARCHAR and INTEGER columns are unchanged.
                        sqlText = "CREATE TABLE TEMPITEMS (ITEMS_ID  INTEGER NOT NULL, "
                                + "DLM DATE, PRICEFRMSTYL INTEGER, ITMNONINVENT INTEGER, "
                                + "ITEMCODE  VARCHAR(80), EANUPC VARCHAR(80), ITEMPRICE NUMBER, "
                                + "ITEMORDCOST  NUMBER, ITEMWVAT  NUMBER, ITEMVAT   NUMBER, "
                                + "ITEMVATP  NUMBER, ITEMCOST  NUMBER, STYLES_ID INTEGER, "
                                + "COLORS_ID INTEGER, SIZES_ID  INTEGER, SECSIZES_ID  INTEGER, "
                                + "LASTRECDATE  DATE, LASTSALEDATE DATE, INBOX  INTEGER, "
                                + "FIRSTRECDATE  DATE, "
                                + "PRIMARY KEY (ITEMS_ID))";

                    } else {
                        LatteOut.println("Non compatible Database type");
                        releaseCheckConnection();
                        return;
                    }
                    // The temp table declares ITEMS_ID as its primary key. If the old ITEMS holds
                    // the same id twice, the copy fails, ITEMS is not dropped and TEMPITEMS is
                    // left behind empty. The same holds for the other tables rebuilt in this step.
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(228);
                        // This copy takes every row, including ITEMS_ID 0. The copy back filters
                        // out id 0, so a row 0 in the old ITEMS is not carried into the new table
                        // and is lost when TEMPITEMS is dropped.
                        sqlText = "insert into TEMPITEMS( ITEMS_ID, DLM, PRICEFRMSTYL, "
                                + "ITMNONINVENT, ITEMCODE , EANUPC, ITEMPRICE, "
                                + "ITEMORDCOST , ITEMWVAT , ITEMVAT  , ITEMVATP , ITEMCOST , "
                                + "STYLES_ID, "
                                + "COLORS_ID, SIZES_ID , SECSIZES_ID , LASTRECDATE, LASTSALEDATE, "
                                + "INBOX, FIRSTRECDATE) select ITEMS_ID, DLM, PRICEFRMSTYL, "
                                + "ITMNONINVENT, ITEMCODE , EANUPC, ITEMPRICE, "
                                + "ITEMORDCOST , ITEMWVAT , ITEMVAT  , ITEMVATP , ITEMCOST , "
                                + "STYLES_ID, "
                                + "COLORS_ID, SIZES_ID , SECSIZES_ID , LASTRECDATE, LASTSALEDATE, "
                                + "INBOX, FIRSTRECDATE from ITEMS";
                        if (runUpdate(sqlText, statusMessage)) {
                            statusMessage = LABundle.getLAString(229);
                            sqlText = "drop table items";
                            if (runUpdate(sqlText, statusMessage)) {
                                showMessage(LABundle.getLAString(230));
                                // As with prices, the new ItemForm is the only work between
                                // dropping ITEMS and the insert into it. The insert depends on
                                // ITEMS existing again by then.
                                ItemForm itemCat = null;
                                try {
                                    itemCat = new ItemForm(connection, retryCount, helpBroker, config,
                                            stationNumber, Color.yellow, perms, false);
                                } catch (Exception x) {
                                    LatteOut.println("Exception = " + x);
                                }
                                // The new ItemForm's refresh runs before the copy back, so ITEMS
                                // exists again when the insert runs.
                                itemCat.refreshRoot();
                                itemCat.reloadAll();
                                statusMessage = LABundle.getLAString(231);
                                sqlText = "insert into ITEMS( ITEMS_ID, DLM, PRICEFRMSTYL, "
                                        + "ITMNONINVENT, ITEMCODE , EANUPC, ITEMPRICE, "
                                        + "ITEMORDCOST , ITEMWVAT , ITEMVAT  , ITEMVATP , ITEMCOST , "
                                        + "STYLES_ID, "
                                        + "COLORS_ID, SIZES_ID , SECSIZES_ID , LASTRECDATE, LASTSALEDATE, "
                                        + "INBOX, FIRSTRECDATE) select ITEMS_ID, DLM, PRICEFRMSTYL, "
                                        + "ITMNONINVENT, ITEMCODE , EANUPC, ITEMPRICE, "
                                        + "ITEMORDCOST , ITEMWVAT , ITEMVAT  , ITEMVATP , ITEMCOST , "
                                        + "STYLES_ID, "
                                        + "COLORS_ID, SIZES_ID , SECSIZES_ID , LASTRECDATE, LASTSALEDATE, "
                                        + "INBOX, FIRSTRECDATE from TEMPITEMS where ITEMS_ID != 0";
                                if (runUpdate(sqlText, statusMessage)) {
                                    statusMessage = LABundle.getLAString(232);
                                    sqlText = "drop table tempitems";
                                    // Dropping TEMPITEMS ends the items chain, and its result is
                                    // not checked.
                                    runUpdate(sqlText, statusMessage);
                                }
                            }
                        }
                    }
                }

                //  Colors
                if (connection.isPrimaryKey(new Column("COLORS", "COLORS_ID", 0)) == false) {
                    // Colors follows the same chain as items, but the copy into TEMPCOLORS already
                    // filters out COLORS_ID 0. A row with id 0 therefore stays only in the old
                    // table and is gone once COLORS is dropped.
                    ColorCatalog colCat = null;
                    try {
                        colCat = new ColorCatalog(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    colCat.refreshRoot();
                    colCat.reloadAll();

                    statusMessage = LABundle.getLAString(263);
                    if (connection.getDatabaseType() == 0 ||
                            connection.getDatabaseType() == 3) {
                        // SAMPLE is kept as a binary column: a BLOB for types 0 and 3 and LONG RAW
                        // for type 1.
                        sqlText = "CREATE TABLE TEMPCOLORS (COLORS_ID  INTEGER NOT NULL, "
                                + "DLM TIMESTAMP, CODE   VARCHAR(80), COLOR  VARCHAR(80), "
                                + "NOTES  VARCHAR(512), "
                                + "SAMPLE BLOB SUB_TYPE 0 SEGMENT SIZE 80, "
                                + "PRIMARY KEY (COLORS_ID))";

                    } else if (connection.getDatabaseType() == 1) {
                        sqlText = "CREATE TABLE TEMPCOLORS (COLORS_ID  INTEGER NOT NULL, "
                                + "DLM DATE, CODE   VARCHAR(80), COLOR  VARCHAR(80), "
                                + "NOTES  VARCHAR(512), "
                                + "SAMPLE LONG RAW, "
                                + "PRIMARY KEY (COLORS_ID))";

                    } else {
                        LatteOut.println("Non compatible Database type");
                        releaseCheckConnection();
                        return;
                    }
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(264);
                        sqlText = "insert into TEMPCOLORS( COLORS_ID, DLM, CODE, COLOR, "
                                + "NOTES, SAMPLE) select COLORS_ID, DLM, CODE, COLOR, NOTES, "
                                + "SAMPLE from COLORS where COLORS_ID != 0";
                        if (runUpdate(sqlText, statusMessage)) {
                            statusMessage = LABundle.getLAString(265);
                            sqlText = "drop table colors";
                            if (runUpdate(sqlText, statusMessage)) {
                                showMessage(LABundle.getLAString(266));
                                ColorCatalog colCat2 = null;
                                try {
                                    colCat2 = new ColorCatalog(connection, retryCount, helpBroker, config,
                                            stationNumber, Color.yellow);
                                } catch (Exception x) {
                                    LatteOut.println("Exception = " + x);
                                }
                                // The second ColorCatalog refresh comes before the copy back into
                                // COLORS, like the second ItemForm above.
                                colCat2.refreshRoot();
                                colCat2.reloadAll();

                                statusMessage = LABundle.getLAString(267);
                                sqlText = "insert into COLORS( COLORS_ID, DLM, CODE, COLOR, "
                                        + "NOTES, SAMPLE) select COLORS_ID, DLM, CODE, COLOR, "
                                        + "NOTES, SAMPLE from TEMPCOLORS where COLORS_ID != 0";
                                if (runUpdate(sqlText, statusMessage)) {
                                    statusMessage = LABundle.getLAString(268);
                                    sqlText = "drop table tempcolors";
                                    runUpdate(sqlText, statusMessage);
                                }
                            }
                        }
                    }
                }

                showMessage(LABundle.getLAString(114));
                int recCount = -1;

                // recCount starts at -1, as in step 525, so a failed probe leaves the clients
                // rename out.
                sqlText = "SELECT count(STATE) FROM CLIENTS";

                Statement clientsProbe = null;
                try {
                    Statement stmt = connection.createStatement();
                    clientsProbe = stmt;
                    if (stmt != null) {
                        ResultSet rs = null;

                        rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(clientsProbe);
                }
                // This rename must come before the clients rebuild further down, because that
                // rebuild's SELECT lists SSTATE and not STATE.
                if (recCount == 1) {
                    statusMessage = LABundle.getLAString(115);
                    // "alter table ... alter X to Y" renames column X to Y.
                    sqlText = "alter table clients alter state to sstate";
                    runUpdate(sqlText, statusMessage);
                }

                showMessage(LABundle.getLAString(116));
                recCount = -1;

                // The employees probe uses the same STATE name as the clients probe, but on
                // EMPLOYEES and as a separate test.
                sqlText = "SELECT count(STATE) FROM EMPLOYEES";

                Statement employeesProbe = null;
                try {
                    Statement stmt = connection.createStatement();
                    employeesProbe = stmt;
                    if (stmt != null) {
                        ResultSet rs = null;

                        rs = stmt.executeQuery(sqlText);
                        if (rs == null) {
                            recCount = 0;
                        } else {
                            while (rs.next()) {
                                recCount = 1;
                                break;
                            }
                        }
                        rs = null;
                    }
                    stmt.close();
                    stmt = null;
                } catch (SQLException e) {
                    DatabaseConnection.closeStatement(employeesProbe);
                }
                // The same one-row probe: the employee columns change only while EMPLOYEES still
                // has STATE.
                if (recCount == 1) {
                    statusMessage = LABundle.getLAString(117);
                    // SSTATE is dropped before STATE is renamed into that name, so the rename does
                    // not collide with an existing column. runUpdate results are not checked here,
                    // so a failed drop, for example when there is no SSTATE column, does not stop
                    // the rename or the password column drops after it.
                    sqlText = "alter table employees drop sstate";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table employees alter state to sstate";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table employees drop password";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table employees drop emppassw";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table employees drop password1";
                    runUpdate(sqlText, statusMessage);
                    sqlText = "alter table employees drop password2";
                    runUpdate(sqlText, statusMessage);
                }

                //  Clients
                if (connection.isPrimaryKey(new Column("CLIENTS", "CLIENTS_ID", 0)) == false) {
                    // The clients rebuild runs only if CLIENTS_ID is not yet a primary key. The
                    // old table is loaded through its catalog first.
                    ClientsCatalog cltCat = null;
                    try {
                        cltCat = new ClientsCatalog(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    cltCat.refreshRoot();
                    cltCat.reloadAll();

                    statusMessage = LABundle.getLAString(269);
                    if (connection.getDatabaseType() == 0
                            || connection.getDatabaseType() == 3) {
                        // Every TEMPCLIENTS column in this create must also appear in both
                        // inserts. A column added to one list but not the others makes that
                        // statement fail and stops the chain there.
                        sqlText = "CREATE TABLE TEMPCLIENTS (CLIENTS_ID  INTEGER NOT NULL, "
                                + "DLM TIMESTAMP, "
                                + "ACCOUNT   VARCHAR(80), TAXNUM VARCHAR(80), COMPANY   VARCHAR(80), "
                                + "CLTNAME   VARCHAR(80), CLTLASTNAME  VARCHAR(80), CLT_INDEX "
                                + "VARCHAR(80), "
                                + "CLTADDRESS1  VARCHAR(80), CLTADDRESS2  VARCHAR(80), CITY   "
                                + "VARCHAR(80), "
                                + "CLTCOUNTRY   VARCHAR(80), CLTOTHER  VARCHAR(80), POSTCODE  "
                                + "VARCHAR(80), "
                                + "FAX VARCHAR(80), PHONE1 VARCHAR(80), PHONE2 VARCHAR(80), EMAIL  "
                                + "VARCHAR(80), "
                                + "TAXEXEMPT INTEGER, NOTES  VARCHAR(512), CLIENTREGIONS_ID   "
                                + "INTEGER, "
                                + "CLIENTTYPES_ID  INTEGER, CLIENTCATEGS_ID INTEGER, CLTNUM INTEGER, "
                                + "LOGIN  VARCHAR(80), TAKECHECKS   INTEGER, FREQUENT  INTEGER, "
                                + "CREDITLIM DOUBLE PRECISION, BALANCE   DOUBLE PRECISION, "
                                + "LAYAWAY   DOUBLE PRECISION, RETNCREDIT   DOUBLE PRECISION, LASTACTIONDATE  TIMESTAMP, "
                                + "LASTACTIONS_ID  INTEGER, NEXTACTIONDATE  TIMESTAMP, ACTIONNOTES  "
                                + "VARCHAR(512), CLIENTORIGINS_ID   INTEGER, CLIENTSTATUS_ID "
                                + "INTEGER, "
                                + "CLIENTACTIONS_ID   INTEGER, SSTATE VARCHAR(80), CLTPASSWORD  "
                                + "CHAR(40), CLTADDRESS3  VARCHAR(80), BIRTHDATE TIMESTAMP, "
                                + "PRICELISTS_ID   INTEGER, SALEDATE  TIMESTAMP, "
                                + "PRIMARY KEY (CLIENTS_ID))";

                    } else if (connection.getDatabaseType() == 1) {
                        sqlText = "CREATE TABLE TEMPCLIENTS (CLIENTS_ID  INTEGER NOT NULL, DLM "
                                + "DATE, "
                                + "ACCOUNT   VARCHAR(80), TAXNUM VARCHAR(80), COMPANY   VARCHAR(80), "
                                + "CLTNAME   VARCHAR(80), CLTLASTNAME  VARCHAR(80), CLT_INDEX "
                                + "VARCHAR(80), "
                                + "CLTADDRESS1  VARCHAR(80), CLTADDRESS2  VARCHAR(80), CITY   "
                                + "VARCHAR(80), "
                                + "CLTCOUNTRY   VARCHAR(80), CLTOTHER  VARCHAR(80), POSTCODE  "
                                + "VARCHAR(80), "
                                + "FAX VARCHAR(80), PHONE1 VARCHAR(80), PHONE2 VARCHAR(80), EMAIL  "
                                + "VARCHAR(80), "
                                + "TAXEXEMPT INTEGER, NOTES  VARCHAR(512), CLIENTREGIONS_ID   "
                                + "INTEGER, "
                                + "CLIENTTYPES_ID  INTEGER, CLIENTCATEGS_ID INTEGER, CLTNUM INTEGER, "
                                + "LOGIN  VARCHAR(80), TAKECHECKS   INTEGER, FREQUENT  INTEGER, "
                                + "CREDITLIM NUMBER, BALANCE   NUMBER, "
                                + "LAYAWAY   NUMBER, RETNCREDIT   NUMBER, LASTACTIONDATE  DATE, "
                                + "LASTACTIONS_ID  INTEGER, NEXTACTIONDATE  DATE, ACTIONNOTES  "
                                + "VARCHAR(512), CLIENTORIGINS_ID   INTEGER, CLIENTSTATUS_ID "
                                + "INTEGER, "
                                + "CLIENTACTIONS_ID   INTEGER, SSTATE VARCHAR(80), CLTPASSWORD  "
                                + "CHAR(40), CLTADDRESS3  VARCHAR(80), BIRTHDATE DATE, "
                                + "PRICELISTS_ID   INTEGER, SALEDATE  DATE, "
                                + "PRIMARY KEY (CLIENTS_ID))";

                    } else {
                        LatteOut.println("Non compatible Database type");
                        releaseCheckConnection();
                        return;
                    }
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(270);
                        // Rows with CLIENTS_ID 0 are left out of the copy, and the copy back uses
                        // the same filter.
                        sqlText = "insert into TEMPCLIENTS( CLIENTS_ID, DLM, ACCOUNT, "
                                + "TAXNUM, COMPANY, CLTNAME, CLTLASTNAME, CLT_INDEX, "
                                + "CLTADDRESS1, CLTADDRESS2, CITY, CLTCOUNTRY, CLTOTHER, "
                                + "POSTCODE, FAX, PHONE1, PHONE2, EMAIL, TAXEXEMPT, NOTES, "
                                + "CLIENTREGIONS_ID, CLIENTTYPES_ID, CLIENTCATEGS_ID, CLTNUM, "
                                + "LOGIN, TAKECHECKS, FREQUENT, CREDITLIM, BALANCE, LAYAWAY, "
                                + "RETNCREDIT, LASTACTIONDATE, LASTACTIONS_ID, NEXTACTIONDATE, "
                                + "ACTIONNOTES, CLIENTORIGINS_ID, CLIENTSTATUS_ID, "
                                + "CLIENTACTIONS_ID, SSTATE, CLTPASSWORD, CLTADDRESS3, BIRTHDATE, "
                                + "PRICELISTS_ID, SALEDATE) select CLIENTS_ID, "
                                + "DLM, ACCOUNT, TAXNUM, COMPANY, CLTNAME, CLTLASTNAME, "
                                + "CLT_INDEX, CLTADDRESS1, CLTADDRESS2, CITY, CLTCOUNTRY, "
                                + "CLTOTHER, POSTCODE, FAX, PHONE1, PHONE2, EMAIL, TAXEXEMPT, "
                                + "NOTES, CLIENTREGIONS_ID, CLIENTTYPES_ID, CLIENTCATEGS_ID, "
                                + "CLTNUM, LOGIN, TAKECHECKS, FREQUENT, CREDITLIM, BALANCE, "
                                + "LAYAWAY, RETNCREDIT, LASTACTIONDATE, LASTACTIONS_ID, "
                                + "NEXTACTIONDATE, ACTIONNOTES, CLIENTORIGINS_ID, "
                                + "CLIENTSTATUS_ID, CLIENTACTIONS_ID, SSTATE, CLTPASSWORD, "
                                + "CLTADDRESS3, BIRTHDATE, PRICELISTS_ID, SALEDATE from CLIENTS where CLIENTS_ID != 0";
                        if (runUpdate(sqlText, statusMessage)) {
                            statusMessage = LABundle.getLAString(271);
                            sqlText = "drop table clients";
                            if (runUpdate(sqlText, statusMessage)) {
                                showMessage(LABundle.getLAString(272));
                                ClientsCatalog clientsCat = null;
                                try {
                                    clientsCat = new ClientsCatalog(connection, retryCount, helpBroker, config,
                                            stationNumber, Color.yellow);
                                } catch (Exception x) {
                                    LatteOut.println("Exception = " + x);
                                }
                                // The fresh ClientsCatalog refresh comes between the drop of
                                // CLIENTS and the insert back into it.
                                clientsCat.refreshRoot();
                                clientsCat.reloadAll();

                                statusMessage = LABundle.getLAString(273);
                                sqlText = "insert into CLIENTS( CLIENTS_ID, DLM, ACCOUNT, "
                                        + "TAXNUM, COMPANY, CLTNAME, CLTLASTNAME, CLT_INDEX, "
                                        + "CLTADDRESS1, CLTADDRESS2, CITY, CLTCOUNTRY, CLTOTHER, "
                                        + "POSTCODE, FAX, PHONE1, PHONE2, EMAIL, TAXEXEMPT, NOTES, "
                                        + "CLIENTREGIONS_ID, CLIENTTYPES_ID, CLIENTCATEGS_ID, CLTNUM, "
                                        + "LOGIN, TAKECHECKS, FREQUENT, CREDITLIM, BALANCE, LAYAWAY, "
                                        + "RETNCREDIT, LASTACTIONDATE, LASTACTIONS_ID, NEXTACTIONDATE, "
                                        + "ACTIONNOTES, CLIENTORIGINS_ID, CLIENTSTATUS_ID, "
                                        + "CLIENTACTIONS_ID, SSTATE, CLTPASSWORD, CLTADDRESS3, BIRTHDATE, "
                                        + "PRICELISTS_ID, SALEDATE) select CLIENTS_ID, "
                                        + "DLM, ACCOUNT, TAXNUM, COMPANY, CLTNAME, CLTLASTNAME, "
                                        + "CLT_INDEX, CLTADDRESS1, CLTADDRESS2, CITY, CLTCOUNTRY, "
                                        + "CLTOTHER, POSTCODE, FAX, PHONE1, PHONE2, EMAIL, TAXEXEMPT, "
                                        + "NOTES, CLIENTREGIONS_ID, CLIENTTYPES_ID, CLIENTCATEGS_ID, "
                                        + "CLTNUM, LOGIN, TAKECHECKS, FREQUENT, CREDITLIM, BALANCE, "
                                        + "LAYAWAY, RETNCREDIT, LASTACTIONDATE, LASTACTIONS_ID, "
                                        + "NEXTACTIONDATE, ACTIONNOTES, CLIENTORIGINS_ID, "
                                        + "CLIENTSTATUS_ID, CLIENTACTIONS_ID, SSTATE, CLTPASSWORD, "
                                        + "CLTADDRESS3, BIRTHDATE, PRICELISTS_ID, SALEDATE from TEMPCLIENTS where CLIENTS_ID != 0";
                                if (runUpdate(sqlText, statusMessage)) {
                                    statusMessage = LABundle.getLAString(274);
                                    sqlText = "drop table tempclients";
                                    // Dropping TEMPCLIENTS ends the clients chain, and its result
                                    // is not checked.
                                    runUpdate(sqlText, statusMessage);
                                }
                            }
                        }
                    }
                }

                //  SecSizes
                if (connection.isPrimaryKey(new Column("SECSIZES", "SECSIZES_ID", 0)) == false) {
                    // SECSIZES is rebuilt only while SECSIZES_ID is not a primary key. The chain
                    // is the same as for colors, with five columns.
                    SecSizesCatalog secSizesCat = null;
                    try {
                        secSizesCat = new SecSizesCatalog(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    secSizesCat.refreshRoot();
                    secSizesCat.reloadAll();

                    statusMessage = LABundle.getLAString(275);
                    if (connection.getDatabaseType() == 0
                            || connection.getDatabaseType() == 3) {
                        // The two dialects differ only in the DLM type, since every other column
                        // here is VARCHAR.
                        sqlText = "CREATE TABLE TEMPSECSIZES (SECSIZES_ID  INTEGER NOT NULL, "
                                + "DLM TIMESTAMP, CODE   VARCHAR(80), SECSIZE   VARCHAR(80), "
                                + "NOTES  VARCHAR(512), PRIMARY KEY (SECSIZES_ID))";

                    } else if (connection.getDatabaseType() == 1) {
                        sqlText = "CREATE TABLE TEMPSECSIZES (SECSIZES_ID  INTEGER NOT NULL, "
                                + "DLM DATE, CODE   VARCHAR(80), SECSIZE   VARCHAR(80), "
                                + "NOTES  VARCHAR(512), "
                                + "PRIMARY KEY (SECSIZES_ID))";

                    } else {
                        LatteOut.println("Non compatible Database type");
                        releaseCheckConnection();
                        return;
                    }
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(276);
                        // SECSIZES_ID 0 is filtered out on both the copy into the temporary table
                        // and the copy back.
                        sqlText = "insert into TEMPSECSIZES( SECSIZES_ID, DLM, CODE, "
                                + "SECSIZE, NOTES) select SECSIZES_ID, DLM, CODE, SECSIZE, "
                                + "NOTES from SECSIZES where SECSIZES_ID != 0";
                        if (runUpdate(sqlText, statusMessage)) {
                            statusMessage = LABundle.getLAString(277);
                            sqlText = "drop table secsizes";
                            if (runUpdate(sqlText, statusMessage)) {
                                showMessage(LABundle.getLAString(278));
                                SecSizesCatalog secSizes2Cat = null;
                                try {
                                    secSizes2Cat = new SecSizesCatalog(connection, retryCount, helpBroker, config,
                                            stationNumber, Color.yellow);
                                } catch (Exception x) {
                                    LatteOut.println("Exception = " + x);
                                }
                                secSizes2Cat.refreshRoot();
                                secSizes2Cat.reloadAll();

                                statusMessage = LABundle.getLAString(279);
                                sqlText = "insert into SECSIZES( SECSIZES_ID, DLM, CODE, "
                                        + "SECSIZE, NOTES) select SECSIZES_ID, DLM, CODE, SECSIZE, "
                                        + "NOTES from TEMPSECSIZES where SECSIZES_ID != 0";
                                if (runUpdate(sqlText, statusMessage)) {
                                    statusMessage = LABundle.getLAString(280);
                                    sqlText = "drop table tempsecsizes";
                                    runUpdate(sqlText, statusMessage);
                                }
                            }
                        }
                    }
                }

                //  Styles
                if (connection.isPrimaryKey(new Column("STYLES", "STYLES_ID", 0)) == false) {
                    // StyleEditor takes perms for both the loading build and the rebuild after the
                    // drop.
                    StyleEditor stylesCat = null;
                    try {
                        stylesCat = new StyleEditor(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow, perms);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    stylesCat.refreshRoot();
                    stylesCat.reloadAll();

                    statusMessage = LABundle.getLAString(281);
                    if (connection.getDatabaseType() == 0
                            || connection.getDatabaseType() == 3) {
                        // STYLES_ID sits partway through the column list, and the PRIMARY KEY
                        // clause still names it. Both inserts keep the same column order as this
                        // create.
                        sqlText = "CREATE TABLE TEMPSTYLES ( STYPHOTO  BLOB SUB_TYPE 0 "
                                + "SEGMENT SIZE 80,   STYLE  VARCHAR(80),   VENDNAME  VARCHAR(80), "
                                + "STYLVATP  DOUBLE PRECISION,   STYLVAT   DOUBLE PRECISION,   STYLPRICE DOUBLE PRECISION, "
                                + "STYLORDCOST  DOUBLE PRECISION,   STYLWVAT  DOUBLE PRECISION,   NONINVENT INTEGER, "
                                + "PRICETOITM   INTEGER,   MATERIALS_ID INTEGER,   STYLES_ID "
                                + "INTEGER NOT NULL, "
                                + "DLM TIMESTAMP,   TAXTYPES_ID  INTEGER,   DISCONTINUED INTEGER, "
                                + "NOTES  VARCHAR(512), DEPARTMENTS_ID  INTEGER,   VENDORS_ID   "
                                + "INTEGER,   SEASONS_ID   INTEGER, COLLECTIONS_ID  INTEGER,   "
                                + "BRANDS_ID INTEGER,   SIZESMATRIX_ID  INTEGER, "
                                + "SECSIZESMATRIX_ID  INTEGER,   STYLES2_ID   INTEGER,   "
                                + "LIQUIDATION  INTEGER, USALESLW  INTEGER,   MSALESLW  DOUBLE PRECISION,   "
                                + "USALESFW  INTEGER, MSALESFW  DOUBLE PRECISION,   FWSALEST  DOUBLE PRECISION,   "
                                + "EWSALEST  DOUBLE PRECISION, WEBSTORE  INTEGER,   DESCRIP   BLOB SUB_TYPE "
                                + "TEXT SEGMENT SIZE 80, "
                                + "PRIMARY KEY (STYLES_ID))";

                    } else if (connection.getDatabaseType() == 1) {
                        sqlText = "CREATE TABLE TEMPSTYLES ( STYPHOTO  LONG RAW,   STYLE  VARCHAR(80),   VENDNAME  VARCHAR(80), "
                                + "STYLVATP  NUMBER,   STYLVAT   NUMBER,   STYLPRICE NUMBER, "
                                + "STYLORDCOST  NUMBER,   STYLWVAT  NUMBER,   NONINVENT INTEGER, "
                                + "PRICETOITM   INTEGER,   MATERIALS_ID INTEGER,   STYLES_ID "
                                + "INTEGER NOT NULL, "
                                + "DLM DATE,   TAXTYPES_ID  INTEGER,   DISCONTINUED INTEGER, "
                                + "NOTES  VARCHAR(512), DEPARTMENTS_ID  INTEGER,   VENDORS_ID   "
                                + "INTEGER,   SEASONS_ID   INTEGER, COLLECTIONS_ID  INTEGER,   "
                                + "BRANDS_ID INTEGER,   SIZESMATRIX_ID  INTEGER, "
                                + "SECSIZESMATRIX_ID  INTEGER,   STYLES2_ID   INTEGER,   "
                                + "LIQUIDATION  INTEGER, USALESLW  INTEGER,   MSALESLW  NUMBER,   "
                                + "USALESFW  INTEGER, MSALESFW  NUMBER,   FWSALEST  NUMBER,   "
                                + "EWSALEST  NUMBER, WEBSTORE  INTEGER,   DESCRIP   BLOB SUB_TYPE "
                                + "TEXT SEGMENT SIZE 80, "
                                + "PRIMARY KEY (STYLES_ID))";

                    } else {
                        LatteOut.println("Non compatible Database type");
                        releaseCheckConnection();
                        return;
                    }
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(282);
                        // STYLES_ID 0 is filtered on both copies, as for colors and secondary
                        // sizes.
                        sqlText = "insert into TEMPSTYLES( STYPHOTO,   STYLE,   VENDNAME, "
                                + "STYLVATP,   STYLVAT,   STYLPRICE, STYLORDCOST,   STYLWVAT,   "
                                + "NONINVENT, PRICETOITM,   MATERIALS_ID,   STYLES_ID, "
                                + "DLM,   "
                                + "TAXTYPES_ID,   DISCONTINUED, NOTES, DEPARTMENTS_ID,   "
                                + "VENDORS_ID,   SEASONS_ID, COLLECTIONS_ID,   BRANDS_ID,   "
                                + "SIZESMATRIX_ID, SECSIZESMATRIX_ID,   STYLES2_ID,   LIQUIDATION, USALESLW,   "
                                + "MSALESLW,   USALESFW, MSALESFW,   FWSALEST,   EWSALEST, "
                                + "WEBSTORE,   DESCRIP) select STYPHOTO,   STYLE,   VENDNAME, "
                                + "STYLVATP,   STYLVAT,   STYLPRICE, STYLORDCOST,   STYLWVAT,   "
                                + "NONINVENT, PRICETOITM,   MATERIALS_ID,   STYLES_ID, DLM,   "
                                + "TAXTYPES_ID,   DISCONTINUED, NOTES, DEPARTMENTS_ID,   "
                                + "VENDORS_ID,   SEASONS_ID, COLLECTIONS_ID,   BRANDS_ID,   "
                                + "SIZESMATRIX_ID, SECSIZESMATRIX_ID,   STYLES2_ID,   LIQUIDATION, USALESLW,   "
                                + "MSALESLW,   USALESFW, MSALESFW,   FWSALEST,   EWSALEST, "
                                + "WEBSTORE,   DESCRIP from STYLES where STYLES_ID != 0";
                        if (runUpdate(sqlText, statusMessage)) {
                            statusMessage = LABundle.getLAString(283);
                            sqlText = "drop table styles";
                            if (runUpdate(sqlText, statusMessage)) {
                                showMessage(LABundle.getLAString(284));
                                StyleEditor stylesCat2 = null;
                                try {
                                    stylesCat2 = new StyleEditor(connection, retryCount, helpBroker, config,
                                            stationNumber, Color.yellow, perms);
                                } catch (Exception x) {
                                    LatteOut.println("Exception = " + x);
                                }
                                stylesCat2.refreshRoot();
                                stylesCat2.reloadAll();

                                statusMessage = LABundle.getLAString(285);
                                sqlText = "insert into STYLES( STYPHOTO,   STYLE,   VENDNAME, "
                                        + "STYLVATP,   STYLVAT,   STYLPRICE, STYLORDCOST,   STYLWVAT,   "
                                        + "NONINVENT, PRICETOITM,   MATERIALS_ID,   STYLES_ID, "
                                        + "DLM,   "
                                        + "TAXTYPES_ID,   DISCONTINUED, NOTES, DEPARTMENTS_ID,   "
                                        + "VENDORS_ID,   SEASONS_ID, COLLECTIONS_ID,   BRANDS_ID,   "
                                        + "SIZESMATRIX_ID, SECSIZESMATRIX_ID,   STYLES2_ID,   LIQUIDATION, USALESLW,   "
                                        + "MSALESLW,   USALESFW, MSALESFW,   FWSALEST,   EWSALEST, "
                                        + "WEBSTORE,   DESCRIP) select STYPHOTO,   STYLE,   VENDNAME, "
                                        + "STYLVATP,   STYLVAT,   STYLPRICE, STYLORDCOST,   STYLWVAT,   "
                                        + "NONINVENT, PRICETOITM,   MATERIALS_ID,   STYLES_ID, "
                                        + "DLM,   "
                                        + "TAXTYPES_ID,   DISCONTINUED, NOTES, DEPARTMENTS_ID,   "
                                        + "VENDORS_ID,   SEASONS_ID, COLLECTIONS_ID,   BRANDS_ID,   "
                                        + "SIZESMATRIX_ID, SECSIZESMATRIX_ID,   STYLES2_ID,   LIQUIDATION, USALESLW,   "
                                        + "MSALESLW,   USALESFW, MSALESFW,   FWSALEST,   EWSALEST, "
                                        + "WEBSTORE,   DESCRIP from TEMPSTYLES where STYLES_ID != 0";
                                if (runUpdate(sqlText, statusMessage)) {
                                    statusMessage = LABundle.getLAString(286);
                                    sqlText = "drop table tempstyles";
                                    runUpdate(sqlText, statusMessage);
                                }
                            }
                        }
                    }
                }

                //  Vendors
                if (connection.isPrimaryKey(new Column("VENDORS", "VENDORS_ID", 0)) == false) {
                    // The vendors chain is the last rebuild in step 700. The SSTATE column in its
                    // create matches the state column name used elsewhere in this step.
                    VendorForm vendorsCat = null;
                    try {
                        vendorsCat = new VendorForm(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow);
                    } catch (Exception x) {
                        LatteOut.println("Exception = " + x);
                    }
                    vendorsCat.refreshRoot();
                    vendorsCat.reloadAll();

                    statusMessage = LABundle.getLAString(287);
                    if (connection.getDatabaseType() == 0
                            || connection.getDatabaseType() == 3) {
                        // The two dialects differ only in the DLM type and in DOUBLE PRECISION
                        // versus NUMBER for the sales money columns.
                        sqlText = "CREATE TABLE TEMPVENDORS (VENDORS_ID  INTEGER NOT NULL, DLM TIMESTAMP, "
                                + "COMPANY   VARCHAR(80), CODE   VARCHAR(80), TAXID  VARCHAR(80), ACCOUNT   VARCHAR(80), "
                                + "ADDRESS1  VARCHAR(80), ADDRESS2  VARCHAR(80), ADDRESS3  VARCHAR(80), PHONE1 VARCHAR(80), "
                                + "PHONE2 VARCHAR(80), FAX VARCHAR(80), EMAIL  VARCHAR(80), NOTES  VARCHAR(512), "
                                + "VENDREGIONS_ID  INTEGER, VENDTYPES_ID INTEGER, LINES_ID  INTEGER, CLASSES_ID   INTEGER, "
                                + "OTHER  VARCHAR(80), NAME   VARCHAR(80), LASTNAME  VARCHAR(80), CITY   VARCHAR(80), "
                                + "SSTATE VARCHAR(80), COUNTRY   VARCHAR(80), POSTCODE  VARCHAR(80), USALESLW  "
                                + "INTEGER, MSALESLW  DOUBLE PRECISION, USALESFW  INTEGER, MSALESFW  DOUBLE PRECISION, VENDTERMS_ID INTEGER, "
                                + "VENDAYS   INTEGER, "
                                + "PRIMARY KEY (VENDORS_ID))";

                    } else if (connection.getDatabaseType() == 1) {
                        sqlText = "CREATE TABLE TEMPVENDORS (VENDORS_ID  INTEGER NOT NULL, DLM DATE, "
                                + "COMPANY   VARCHAR(80), CODE   VARCHAR(80), TAXID  VARCHAR(80), ACCOUNT   VARCHAR(80), "
                                + "ADDRESS1  VARCHAR(80), ADDRESS2  VARCHAR(80), ADDRESS3  VARCHAR(80), PHONE1 VARCHAR(80), "
                                + "PHONE2 VARCHAR(80), FAX VARCHAR(80), EMAIL  VARCHAR(80), NOTES  VARCHAR(512), "
                                + "VENDREGIONS_ID  INTEGER, VENDTYPES_ID INTEGER, LINES_ID  INTEGER, CLASSES_ID   INTEGER, "
                                + "OTHER  VARCHAR(80), NAME   VARCHAR(80), LASTNAME  VARCHAR(80), CITY   VARCHAR(80), "
                                + "SSTATE VARCHAR(80), COUNTRY   VARCHAR(80), POSTCODE  VARCHAR(80), USALESLW  "
                                + "INTEGER, MSALESLW  NUMBER, USALESFW  INTEGER, MSALESFW  NUMBER, VENDTERMS_ID INTEGER, "
                                + "VENDAYS   INTEGER, "
                                + "PRIMARY KEY (VENDORS_ID))";

                    } else {
                        LatteOut.println("Non compatible Database type");
                        releaseCheckConnection();
                        return;
                    }
                    if (runUpdate(sqlText, statusMessage)) {
                        statusMessage = LABundle.getLAString(288);
                        // VENDORS_ID 0 is filtered on both copies.
                        sqlText = "insert into TEMPVENDORS( VENDORS_ID, DLM, COMPANY, CODE, "
                                + "TAXID, ACCOUNT, ADDRESS1, ADDRESS2, ADDRESS3, PHONE1, PHONE2, "
                                + "FAX, EMAIL, NOTES, VENDREGIONS_ID, VENDTYPES_ID, LINES_ID, "
                                + "CLASSES_ID, OTHER, NAME, LASTNAME, CITY, SSTATE, COUNTRY, "
                                + "POSTCODE, USALESLW, MSALESLW, USALESFW, MSALESFW, "
                                + "VENDTERMS_ID, VENDAYS) select VENDORS_ID, DLM, COMPANY, CODE, "
                                + "TAXID, ACCOUNT, ADDRESS1, ADDRESS2, ADDRESS3, PHONE1, PHONE2, "
                                + "FAX, EMAIL, NOTES, VENDREGIONS_ID, VENDTYPES_ID, LINES_ID, "
                                + "CLASSES_ID, OTHER, NAME, LASTNAME, CITY, SSTATE, COUNTRY, "
                                + "POSTCODE, USALESLW, MSALESLW, USALESFW, MSALESFW, "
                                + "VENDTERMS_ID, VENDAYS from "
                                + "VENDORS where VENDORS_ID != 0";
                        if (runUpdate(sqlText, statusMessage)) {
                            statusMessage = LABundle.getLAString(289);
                            sqlText = "drop table vendors";
                            if (runUpdate(sqlText, statusMessage)) {
                                showMessage(LABundle.getLAString(290));
                                VendorForm vendorsCat2 = null;
                                try {
                                    vendorsCat2 = new VendorForm(connection, retryCount, helpBroker, config,
                                            stationNumber, Color.yellow);
                                } catch (Exception x) {
                                    LatteOut.println("Exception = " + x);
                                }
                                vendorsCat2.refreshRoot();
                                vendorsCat2.reloadAll();

                                statusMessage = LABundle.getLAString(291);
                                sqlText = "insert into VENDORS( VENDORS_ID, DLM, COMPANY, CODE, "
                                        + "TAXID, ACCOUNT, ADDRESS1, ADDRESS2, ADDRESS3, PHONE1, PHONE2, "
                                        + "FAX, EMAIL, NOTES, VENDREGIONS_ID, VENDTYPES_ID, LINES_ID, "
                                        + "CLASSES_ID, OTHER, NAME, LASTNAME, CITY, SSTATE, COUNTRY, "
                                        + "POSTCODE, USALESLW, MSALESLW, USALESFW, MSALESFW, VENDTERMS_ID, "
                                        + "VENDAYS) select VENDORS_ID, DLM, COMPANY, CODE, TAXID, "
                                        + "ACCOUNT, ADDRESS1, ADDRESS2, ADDRESS3, PHONE1, PHONE2, FAX, "
                                        + "EMAIL, NOTES, VENDREGIONS_ID, VENDTYPES_ID, LINES_ID, CLASSES_ID, "
                                        + "OTHER, NAME, LASTNAME, CITY, SSTATE, COUNTRY, POSTCODE, USALESLW, "
                                        + "MSALESLW, USALESFW, MSALESFW, VENDTERMS_ID, VENDAYS from TEMPVENDORS "
                                        + "where VENDORS_ID != 0";
                                if (runUpdate(sqlText, statusMessage)) {
                                    statusMessage = LABundle.getLAString(292);
                                    sqlText = "drop table tempvendors";
                                    runUpdate(sqlText, statusMessage);
                                }
                            }
                        }
                    }
                }

                // 700 is recorded after every rebuild, whether each table was rebuilt, skipped
                // because it already had its key, or stopped partway.
                applyVersionStep(700);
            }

            if (currentVersion < 722) {
                showMessage(LABundle.getLAString(329));
                // do the InvoiceFlags lookup
                currentForm = null;
                try {
                    // The invoice flags catalog is built with its trio inside one try, before its
                    // sync entries are written.
                    currentForm = new InvoiceFlagsCatalog(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(330));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing INVOICEFLAGS
                    cfg.setEntry("INVOICEFLAGS.sync", now);
                    cfg.setEntry("INVOICEFLAGS.ftpd", now);
                    // save the config file
                    cfg.save();
                }
                // 722 is recorded after the optional sync entries.
                applyVersionStep(722);
            }

            if (currentVersion < 732) {
                showMessage(LABundle.getLAString(331));
                // do the ARTransTypes lookup
                ARTransTypesCatalog aRTransTypesCat = null;
                try {
                    // ARTransTypesCatalog's trio runs outside its try, while the audit table and
                    // AR periods forms below keep theirs inside.
                    aRTransTypesCat = new ARTransTypesCatalog(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                aRTransTypesCat.setEditingState(false);
                aRTransTypesCat.refreshRoot();
                aRTransTypesCat.reloadAll();
                aRTransTypesCat = null;

                showMessage(LABundle.getLAString(332));
                AuditTableForm aATCat = null;
                try {
                    aATCat = new AuditTableForm(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow);
                    aATCat.setEditingState(false);
                    aATCat.refreshRoot();
                    aATCat.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                aATCat = null;

                showMessage(LABundle.getLAString(333));
                ARPeriodsCatalog aRPCat = null;
                try {
                    aRPCat = new ARPeriodsCatalog(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow);
                    aRPCat.setEditingState(false);
                    aRPCat.refreshRoot();
                    aRPCat.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                aRPCat = null;

                applyVersionStep(732);
            }

            // The GL catalogs are built in this order: account types, departments, top accounts,
            // accounts, balances, then journal types.
            if (currentVersion < 761) {
                showMessage(LABundle.getLAString(346));
                GLAcctTypesForm acType = null;
                Permissions perm = new Permissions();
                perm.grantAll();
                try {
                    // Only GLAcctTypesForm gets setEditingState(false). The other five GL forms go
                    // straight to refreshRoot and reloadAll.
                    acType = new GLAcctTypesForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                acType.setEditingState(false);
                acType.refreshRoot();
                acType.reloadAll();
                acType = null;

                DepartmentMaintenanceForm dept = null;
                try {
                    dept = new DepartmentMaintenanceForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                dept.refreshRoot();
                dept.reloadAll();
                dept = null;

                GLTopAccountsForm top = null;
                try {
                    top = new GLTopAccountsForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                top.refreshRoot();
                top.reloadAll();
                top = null;

                GLAccountsForm account = null;
                try {
                    account = new GLAccountsForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                account.refreshRoot();
                account.reloadAll();
                account = null;

                AcctBalance aBalances = null;
                try {
                    // AcctBalance takes a trailing false.
                    aBalances = new AcctBalance(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow, false);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                aBalances.refreshRoot();
                aBalances.reloadAll();
                aBalances = null;

                JournalTypeTable journal = null;
                try {
                    journal = new JournalTypeTable(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                journal.refreshRoot();
                journal.reloadAll();
                journal = null;

                // 761 is recorded after the journal types reload.
                applyVersionStep(761);
            }

            if (currentVersion < 786) {
                // drop the labellist table

                try {
                    statusMessage = LABundle.getLAString(347);
                    // The labellist drop is wrapped in a try that ignores exceptions, and 786 is
                    // recorded either way.
                    sqlText = "drop table labellist";
                    runUpdate(sqlText, statusMessage);
                } catch (Exception e) {
                }

                applyVersionStep(786);
            }

            if (currentVersion < 793) {

                showMessage(LABundle.getLAString(352));
                currentForm = null;
                try {
                    // Here StorePermitForm is built without the trailing true that the fresh build
                    // passes.
                    currentForm = new StorePermitForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(353));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing STOREPERMITS
                    cfg.setEntry("STOREPERMITS.sync", now);
                    cfg.setEntry("STOREPERMITS.ftpd", now);

                    // save the config file
                    cfg.save();
                }

                // 793 is recorded after the optional STOREPERMITS entries.
                applyVersionStep(793);

            }

            // The prepack catalog, then its generator, then its sync entries.
            if (currentVersion < 794) {

                showMessage(LABundle.getLAString(354));
                currentForm = null;
                try {
                    // A prepack catalog failure clears upgradeSucceeded, but the generator and
                    // sync entries below are still attempted.
                    currentForm = new PrePackCatalog(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow, perms);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }

                try {
                    // The PREPACKS generator starts at 111000000, a different start from the
                    // PACKAGES generator.
                    int x = 111000000;
                    GeneratorManager.getInstance().createGeneratorAt(
                            connection,
                            "PREPACKS",
                            x);
                } catch (Exception ex) {
                    // A generator failure is only logged, with no stack trace.
                    LatteOut.println("Exception creating Prepacks generator x = " + ex);
                }

                showMessage(LABundle.getLAString(355));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing PREPACKS
                    cfg.setEntry("PREPACKS.sync", now);
                    cfg.setEntry("PREPACKS.ftpd", now);

                    // save the config file
                    cfg.save();
                }
                applyVersionStep(794);
            }

            if (currentVersion < 796) {
                showMessage(LABundle.getLAString(356));
                currentForm = null;
                try {
                    // A GL companies failure clears upgradeSucceeded, and 796 is still recorded.
                    currentForm = new GLCompaniesForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }
                applyVersionStep(796);
            }
            if (currentVersion < 797) {

                showMessage(LABundle.getLAString(357));
                // Constructing GLConfig with the connection is the whole action of this message.
                new GLConfig(connection);

                showMessage(LABundle.getLAString(358));
                currentForm = null;
                try {
                    // ArtUrlsCatalog is built with its trio inside one try. A failure clears
                    // upgradeSucceeded and the sync entries are still written.
                    currentForm = new ArtUrlsCatalog(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                    upgradeSucceeded = false;
                }

                showMessage(LABundle.getLAString(359));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing CONFIG_TABLE and ARTURLS
                    cfg.setEntry("CONFIG_TABLE.sync", now);
                    cfg.setEntry("CONFIG_TABLE.ftpd", now);
                    cfg.setEntry("ARTURLS.sync", now);
                    cfg.setEntry("ARTURLS.ftpd", now);

                    // save the config file
                    cfg.save();
                }

                applyVersionStep(797);
            }

            if (currentVersion < 809) {
                showMessage(LABundle.getLAString(346));
                GLAccountsForm account = null;
                try {
                    // GLAccountsForm is rebuilt on its own here. A constructor failure clears
                    // upgradeSucceeded, where step 761 only logged it.
                    account = new GLAccountsForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }
                account.refreshRoot();
                account.reloadAll();
                account = null;
                applyVersionStep(809);
            }
            // The promotion distribution, manager and market forms are built before the promotions
            // form. Each failure clears upgradeSucceeded.
            if (currentVersion < 823) {

                showMessage(LABundle.getLAString(363));
                currentForm = null;
                try {
                    // Each promotion form's trio runs outside its try, after the failure has
                    // cleared upgradeSucceeded.
                    currentForm = new PromotionDistributionForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }
                currentForm.setEditingState(false);
                currentForm.refreshRoot();
                currentForm.reloadAll();
                currentForm = null;

                try {
                    currentForm = new PromotionManagerForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }
                currentForm.setEditingState(false);
                currentForm.refreshRoot();
                currentForm.reloadAll();
                currentForm = null;

                try {
                    currentForm = new PromotionMarketForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }
                currentForm.setEditingState(false);
                currentForm.refreshRoot();
                currentForm.reloadAll();
                currentForm = null;

                try {
                    currentForm = new PromotionForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }
                currentForm.setEditingState(false);
                currentForm.refreshRoot();
                currentForm.reloadAll();
                currentForm = null;

                // 823 is recorded after the promotions form reload.
                applyVersionStep(823);
            }

            if (currentVersion < 825) {
                showMessage(LABundle.getLAString(364));
                InvoiceTypesCatalog ivtCat = null;

                int z1 = 0,
                 z2 = 0,
                 z3 = 0,
                 z4 = 0,
                 z5 = 0,
                 z6 = 0,
                 z7 = 0;

                // read the zOut settings from the station config
                StationConfig station = new StationConfig(connection);
                station.load();

                station.getInt("requireZOut.invType1");
                station.getInt("requireZOut.invType2");
                station.getInt("requireZOut.invType3");
                station.getInt("requireZOut.invType4");
                station.getInt("requireZOut.invType5");
                station.getInt("requireZOut.invType6");
                station.getInt("requireZOut.invType7");

                station = null;

                //Invoice types
                try {
                    // A failure to build the invoice types catalog clears upgradeSucceeded and
                    // logs a fixed message without the exception text.
                    ivtCat = new InvoiceTypesCatalog(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow);
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception opening invoiceTypesCat..");
                }
                // The catalog is detached before refreshRoot. Invoice types 1 through 7 each get
                // setRequireZOut(n, true) before the single reloadAll.
                ivtCat.setAttached(false);
                ivtCat.refreshRoot();
                z1 = 1;
                if (z1 != 0) {
                    ivtCat.setRequireZOut(1, true);
                }
                z2 = 1;
                if (z2 != 0) {
                    ivtCat.setRequireZOut(2, true);
                }
                z3 = 1;
                if (z3 != 0) {
                    ivtCat.setRequireZOut(3, true);
                }
                z4 = 1;
                if (z4 != 0) {
                    ivtCat.setRequireZOut(4, true);
                }
                z5 = 1;
                if (z5 != 0) {
                    ivtCat.setRequireZOut(5, true);
                }
                z6 = 1;
                if (z6 != 0) {
                    ivtCat.setRequireZOut(6, true);
                }
                z7 = 1;
                if (z7 != 0) {
                    ivtCat.setRequireZOut(7, true);
                }
                // The single reloadAll comes after all seven setRequireZOut calls.
                ivtCat.reloadAll();
                ivtCat = null;
                // 825 is recorded after the invoice types reload.
                applyVersionStep(825);
            }//end 825 upgrade

            if (currentVersion < 833) {

                showMessage(LABundle.getLAString(368));
                SyncStoresPanel syCat = null;

                // Only retryCount values 1, 6, 10 and 12 turn on stock sync per store. All other
                // values record 833 without changes.
                if (retryCount == 1
                        || retryCount == 10
                        || retryCount == 6
                        || retryCount == 12) {
                    GeneralConfig c = new GeneralConfig();
                    c.load();
                    Object numStoresObj
                            = c.getEntry("stores.numberOfStores");
                    // The store count is parsed the same way as in steps 514 and 691.
                    int numStores = new Integer(numStoresObj.toString()).intValue();

                    try {
                        syCat = new SyncStoresPanel(
                                connection,
                                retryCount,
                                helpBroker,
                                config,
                                stationNumber,
                                Color.white);
                    } catch (Exception ex) {
                        LatteOut.println("Exception opening SyncStores = " + ex);
                        // Only here does a SyncStoresPanel failure clear upgradeSucceeded. Steps
                        // 514 and 691 only log it.
                        upgradeSucceeded = false;
                    }
                    syCat.refreshRoot();

                    storeIndex = 1;
                    while (storeIndex <= numStores) {
                        try {
                            // For store storeIndex the stock sync flag is set to true. A failure
                            // for one store is dropped and the loop moves on.
                            syCat.setSynchStock(storeIndex, true);
                        } catch (Exception ex) {
                        }
                        storeIndex++;
                    }
                    syCat.reloadAll();
                    syCat = null;

                }
                // 833 is recorded for every retryCount value.
                applyVersionStep(833);

            }

            if (currentVersion < 847) {

                showMessage(LABundle.getLAString(370));

                ProposedSlips sli = null;
                try {
                    // The proposed slips transaction takes perms and runs its trio inside one try.
                    sli = new ProposedSlips(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms);
                    sli.setEditingState(false);
                    sli.refreshRoot();
                    sli.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }
                sli = null;
                applyVersionStep(847);
            }

            // The prepack catalogs are refreshed in this order: prepacks, size runs, sizes to size
            // run, stock items, prepack stock, then prepack audit.
            if (currentVersion < 876) {

                showMessage(LABundle.getLAString(377));

                currentForm = null;
                try {
                    currentForm = new PrePackCatalog(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception creating PrePacks catalog = " + x);
                }
                currentForm = null;

                try {
                    currentForm = new SizeRunEditor(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception creating SizeRun catalog = " + x);
                }
                currentForm = null;

                try {
                    currentForm = new SizesToSizeRunForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception creating SizesToSizeRun catalog = " + x);
                }
                currentForm = null;

                try {
                    // StockItemForm's trio sits outside its try, and a constructor failure does
                    // not clear upgradeSucceeded, unlike the other five forms in this step.
                    currentForm = new StockItemForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow, false);
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }
                currentForm.setEditingState(false);
                currentForm.refreshRoot();
                currentForm.reloadAll();
                currentForm = null;

                try {
                    // PrePackStockForm takes a trailing false.
                    currentForm = new PrePackStockForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            false);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception creating PrePackStock catalog = " + x);
                }
                currentForm = null;

                try {
                    currentForm = new PrePackAuditForm(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception creating PrePackAudit catalog = " + x);
                }

                // 876 is recorded after the prepack audit reload, with currentForm still holding
                // that form.
                applyVersionStep(876);
            }

            if (currentVersion < 893) {
                showMessage(LABundle.getLAString(385));
                currentForm = null;
                try {
                    // A shipping catalog failure clears upgradeSucceeded, and the sync entries are
                    // still attempted.
                    currentForm = new ShippingCatalog(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(386));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing SHIPPING
                    cfg.setEntry("SHIPPING.sync", now);
                    cfg.setEntry("SHIPPING.ftpd", now);

                    // save the config file
                    cfg.save();
                }

                // 893 is recorded after the optional SHIPPING entries.
                applyVersionStep(893);
            }

            if (currentVersion < 897) {

                showMessage(LABundle.getLAString(387));

                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing CCPROCESSORS
                    cfg.setEntry("CCPROCESSORS.sync", now);
                    cfg.setEntry("CCPROCESSORS.ftpd", now);

                    // save the config file
                    cfg.save();
                }

                // 897 is recorded whether or not the CCPROCESSORS entries were written.
                applyVersionStep(897);
            }

            if (currentVersion < 900) {

                showMessage(LABundle.getLAString(388));
                InvoiceTypesCatalog ivtCat = null;

                int z1 = 0,
                 z2 = 0,
                 z3 = 0,
                 z4 = 0,
                 z5 = 0,
                 z6 = 0,
                 z7 = 0;

                // read the taxnum settings from the station config
                StationConfig station = new StationConfig(connection);
                station.load();

                station.getInt("requireTaxNum.invType1");
                station.getInt("requireTaxNum.invType2");
                station.getInt("requireTaxNum.invType3");
                station.getInt("requireTaxNum.invType4");
                station.getInt("requireTaxNum.invType5");
                station.getInt("requireTaxNum.invType6");
                station.getInt("requireTaxNum.invType7");

                station = null;

                //Invoice types
                try {
                    ivtCat = new InvoiceTypesCatalog(connection, retryCount, helpBroker,
                            config, stationNumber, Color.yellow);
                } catch (Exception x) {
                    // As in step 825, the failure message is fixed and the exception text is not
                    // logged.
                    upgradeSucceeded = false;
                    LatteOut.println("Exception opening invoiceTypesCat..");
                }
                // As in step 825, invoice types 1 through 7 each get setRequireTaxNumber(n, true)
                // before one reloadAll.
                ivtCat.setAttached(false);
                ivtCat.refreshRoot();
                z1 = 1;
                if (z1 != 0) {
                    ivtCat.setRequireTaxNumber(1, true);
                }
                z2 = 1;
                if (z2 != 0) {
                    ivtCat.setRequireTaxNumber(2, true);
                }
                z3 = 1;
                if (z3 != 0) {
                    ivtCat.setRequireTaxNumber(3, true);
                }
                z4 = 1;
                if (z4 != 0) {
                    ivtCat.setRequireTaxNumber(4, true);
                }
                z5 = 1;
                if (z5 != 0) {
                    ivtCat.setRequireTaxNumber(5, true);
                }
                z6 = 1;
                if (z6 != 0) {
                    ivtCat.setRequireTaxNumber(6, true);
                }
                z7 = 1;
                if (z7 != 0) {
                    ivtCat.setRequireTaxNumber(7, true);
                }
                // One reloadAll follows all seven tax number flags.
                ivtCat.reloadAll();
                ivtCat = null;
                // 900 is recorded after the invoice types reload.
                applyVersionStep(900);

            }//end 900 upgrade

            if (currentVersion < 918) {

                showMessage(LABundle.getLAString(408));

                currentForm = null;
                try {
                    // The payment catalog's reload comes before the manualuse update that follows
                    // it.
                    currentForm = new PaymentCatalog(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                    upgradeSucceeded = false;
                }


                statusMessage = LABundle.getLAString(408);
                // Every existing payment gets manualuse 1. This update runs after the payment
                // catalog's reload.
                sqlText = "update payments set manualuse = 1";
                runUpdate(sqlText, statusMessage);

                showMessage(LABundle.getLAString(409));
                currentForm = null;
                try {
                    // The invoice types catalog is rebuilt here before every row's manualuse is
                    // set.
                    currentForm = new InvoiceTypesCatalog(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow);
                    currentForm.setEditingState(false);
                    currentForm.refreshRoot();
                    currentForm.reloadAll();
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                    upgradeSucceeded = false;
                }
                statusMessage = LABundle.getLAString(409);
                // Every existing invoice type gets manualuse 1, after the invoice types reload.
                sqlText = "update invoicetypes set manualuse = 1";
                runUpdate(sqlText, statusMessage);

                // 918 is recorded after both manualuse updates.
                applyVersionStep(918);

            }

            if (currentVersion < 958) {

                showMessage(LABundle.getLAString(448));

                SaleOrderForm2 soi = null;

                // retryCount values 1, 3, 6, 7, 10 and 11 skip the package and sale order work
                // here, but step 958 is still recorded for them.
                if (retryCount != 1
                        && retryCount != 3
                        && retryCount != 6
                        && retryCount != 7
                        && retryCount != 10
                        && retryCount != 11) {

                    showMessage(LABundle.getLAString(448));

                    packagesForm = null;
                    try {
                        packagesForm = new PackageTransaction(
                                connection,
                                retryCount, helpBroker, config,
                                stationNumber, Color.yellow, perms);
                        packagesForm.refreshRoot();
                        packagesForm.reloadAll();
                    } catch (Exception x) {
                        upgradeSucceeded = false;
                        // The tag 4 marks this package rebuild in the log.
                        LatteOut.println("4 DoPackages Exception = " + x);
                        x.printStackTrace();
                    }

                    try {
                        int x = 122000000;
                        GeneratorManager.getInstance().createGeneratorAt(
                                connection,
                                "PACKAGES",
                                x);
                    } catch (Exception ex) {
                        LatteOut.println("3 Exception creating Packages generator x = " + ex);
                        ex.printStackTrace();
                    }

                    showMessage(LABundle.getLAString(449));
                    // get the proper Config file for configuring the catalog
                    Configuration cfg = null;
                    // Inside this branch retryCount can never be 1, so only a value of 0 writes
                    // the PACKAGES entries here.
                    if (retryCount == 1) {
                        cfg = new MainSyncConfig();
                    } else if (retryCount == 0) {
                        cfg = new RemoteSyncConfig();
                    }

                    // open and configure the config file
                    if (retryCount == 1 || retryCount == 0) {
                        cfg.load();

                        // add entries representing PACKAGES
                        cfg.setEntry("PACKAGES.sync", now);
                        cfg.setEntry("PACKAGES.ftpd", now);

                        // save the config file
                        cfg.save();
                    }

                    try {
                        // SaleOrderForm2 takes an empty string and 1 before perms. Step 1077
                        // passes 2 in that position.
                        soi = new SaleOrderForm2(connection, retryCount, helpBroker, config,
                                stationNumber, Color.yellow, "", 1, perms);
                    } catch (Exception x) {
                        LatteOut.println("Exception opening Sale Order Docs..");
                        x.printStackTrace();
                    }
                    soi.refreshRoot();
                    soi.reloadAll();
                    soi = null;

                    statusMessage = LABundle.getLAString(433);
                    // Only sale orders with a null canceled become 0; existing values are kept.
                    sqlText = "update saleorder set canceled = 0 where canceled is null";
                    runUpdate(sqlText, statusMessage);
                }
                // 958 is recorded for every retryCount value, including the six that skipped the
                // work.
                applyVersionStep(958);

            }

            // Step 985 recreates the package table, the generator and the sync dates for every
            // retryCount value, including those skipped at 958.
            if (currentVersion < 985) {
                showMessage(LABundle.getLAString(448));
                packagesForm = null;
                try {
                    packagesForm = new PackageTransaction(
                            connection,
                            retryCount, helpBroker, config,
                            stationNumber, Color.yellow, perms);
                    packagesForm.refreshRoot();
                    packagesForm.reloadAll();
                } catch (Exception x) {
                    upgradeSucceeded = false;
                    // The tag 5 marks this package rebuild in the log. No stack trace is printed
                    // here.
                    LatteOut.println("5 DoPackages Exception = " + x);
                }

                try {
                    int x = 122000000;
                    GeneratorManager.getInstance().createGeneratorAt(
                            connection,
                            "PACKAGES",
                            x);
                } catch (Exception ex) {
                    // A generator failure is logged with tag 6.
                    LatteOut.println("6 Exception creating Packages generator x = " + ex);
                }

                showMessage(LABundle.getLAString(449));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // add entries representing PACKAGES
                    cfg.setEntry("PACKAGES.sync", now);
                    cfg.setEntry("PACKAGES.ftpd", now);

                    // save the config file
                    cfg.save();
                }

                // 985 is recorded after the optional PACKAGES entries.
                applyVersionStep(985);
            }

            if (currentVersion < 992) {
                showMessage(LABundle.getLAString(465));
                // get the proper Config file for configuring the catalog
                Configuration cfg = null;
                if (retryCount == 1) {
                    cfg = new MainSyncConfig();
                } else if (retryCount == 0) {
                    cfg = new RemoteSyncConfig();
                }

                // open and configure the config file
                if (retryCount == 1 || retryCount == 0) {
                    cfg.load();

                    // PREPACKSTOCK gets a sync and an ftpd entry for the run timestamp.
                    cfg.setEntry("PREPACKSTOCK.sync", now);
                    cfg.setEntry("PREPACKSTOCK.ftpd", now);

                    // save the config file
                    cfg.save();
                }
                // 992 is recorded whether or not the entries were written.
                applyVersionStep(992);
            }

            // The out slip form is built twice, with different labels and a false or true last
            // argument. Each one is followed by its own proposed slips refresh, and a prepack
            // break transaction comes last.
            if (currentVersion < 1000) {
                showMessage(LABundle.getLAString(370));
                OutSlipForm2 outCat = null;
                OutSlipForm2 outCat2 = null;
                PrepackBreakTransaction brCat = null;

                try {
                    // The first OutSlipForm2 takes perms, a label from the bundle and a trailing
                    // false.
                    outCat = new OutSlipForm2(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms,
                            LABundle.getLAString(463),
                            false);
                } catch (Exception x) {
                    LatteOut.println("Exception opening DoCount..");
                }
                // setAttached(false) comes before refreshRoot for every form in this step, in
                // place of setEditingState.
                outCat.setAttached(false);
                outCat.refreshRoot();
                outCat.reloadAll();

                ProposedSlips slCat = null;
                try {
                    slCat = new ProposedSlips(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms);
                } catch (Exception x) {
                    LatteOut.println("Exception opening DoCount..");
                }
                slCat.setAttached(false);
                slCat.refreshRoot();
                slCat.reloadAll();

                try {
                    // The second OutSlipForm2 gets a different bundle label and a trailing true.
                    outCat2 = new OutSlipForm2(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms,
                            LABundle.getLAString(464),
                            true);
                } catch (Exception x) {
                    LatteOut.println("Exception opening DoCount..");
                }
                outCat2.setAttached(false);
                outCat2.refreshRoot();
                outCat2.reloadAll();

                // slCat is cleared and built again, so the second ProposedSlips refresh runs after
                // outCat2.
                slCat = null;
                try {
                    slCat = new ProposedSlips(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms);
                } catch (Exception x) {
                    LatteOut.println("Exception opening DoCount..");
                }
                slCat.setAttached(false);
                slCat.refreshRoot();
                slCat.reloadAll();

                try {
                    brCat = new PrepackBreakTransaction(
                            connection,
                            retryCount,
                            helpBroker,
                            config,
                            stationNumber,
                            Color.yellow,
                            perms);
                } catch (Exception x) {
                    LatteOut.println("Exception opening DoCount..");
                }
                // The prepack break transaction is the last form refreshed in step 1000.
                brCat.setAttached(false);
                brCat.refreshRoot();
                brCat.reloadAll();
                brCat = null;
                // 1000 is recorded after the break transaction reload.
                applyVersionStep(1000);


            }

            // Each catalog in this step has its own try. A failure is logged and the next catalog
            // still runs, and 1077 is recorded regardless.
            if (currentVersion < 1077) {

                showMessage(LABundle.getLAString(521));
                AdjustTypesForm aTCat = null;
                try {
                    // The adjust types catalog is the first of sixteen forms in this step, each
                    // built inside its own try.
                    aTCat = new AdjustTypesForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    aTCat.setEditingState(false);
                    aTCat.refreshRoot();
                    aTCat.reloadAll();
                    aTCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(522));
                CreditChargeCatalog ccCat = null;
                try {
                    ccCat = new CreditChargeCatalog(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    ccCat.setEditingState(false);
                    ccCat.refreshRoot();
                    ccCat.reloadAll();
                    ccCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(523));
                BanksForm bCat = null;
                try {
                    bCat = new BanksForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow);
                    bCat.setEditingState(false);
                    bCat.refreshRoot();
                    bCat.reloadAll();
                    bCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(524));
                com.teldelix.cats.CCProcessors.m.CCProcessorCatalog ccpCat = null;
                try {
                    // Several forms in this step are named by their full package path, although
                    // the same classes are also imported at the top of the file.
                    ccpCat = new com.teldelix.cats.CCProcessors.m.CCProcessorCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    ccpCat.setEditingState(false);
                    ccpCat.refreshRoot();
                    ccpCat.reloadAll();
                    ccpCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(525));
                com.teldelix.cats.CreditCards.m.CreditCardCatalog cCat = null;
                try {
                    cCat = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    cCat.setEditingState(false);
                    cCat.refreshRoot();
                    cCat.reloadAll();
                    cCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(526));
                com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm ssmCat = null;
                try {
                    ssmCat = new com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    ssmCat.setEditingState(false);
                    ssmCat.refreshRoot();
                    ssmCat.reloadAll();
                    ssmCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(527));
                com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog smCat = null;
                try {
                    smCat = new com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    smCat.setEditingState(false);
                    smCat.refreshRoot();
                    smCat.reloadAll();
                    smCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(528));
                com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm stmCat = null;
                try {
                    stmCat = new com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    stmCat.setEditingState(false);
                    stmCat.refreshRoot();
                    stmCat.reloadAll();
                    stmCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(529));
                com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog itppCat = null;
                try {
                    itppCat = new com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    itppCat.setEditingState(false);
                    itppCat.refreshRoot();
                    itppCat.reloadAll();
                    itppCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(530));
                com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog storeReg = null;
                try {
                    storeReg = new com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    storeReg.setEditingState(false);
                    storeReg.refreshRoot();
                    storeReg.reloadAll();
                    storeReg = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(531));
                com.teldelix.cats.VendTerms.m.VendTermsPanel vtCat = null;
                try {
                    vtCat = new com.teldelix.cats.VendTerms.m.VendTermsPanel(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    vtCat.setEditingState(false);
                    vtCat.refreshRoot();
                    vtCat.reloadAll();
                    vtCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(532));
                com.teldelix.cats.Clients.m.ClientsCatalog cliCat = null;
                try {
                    // The clients catalog is rebuilt here with its full trio, as in step 649.
                    cliCat = new com.teldelix.cats.Clients.m.ClientsCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
                    cliCat.setEditingState(false);
                    cliCat.refreshRoot();
                    cliCat.reloadAll();
                    cliCat = null;
                } catch (Exception e) {
                    LatteOut.println("Exception = " + e);
                }

                showMessage(LABundle.getLAString(533));
                com.teldelix.docs.Invoices.m.InvoiceForm inv = null;
                try {
                    // InvoiceForm takes perms, as in step 494.
                    inv = new com.teldelix.docs.Invoices.m.InvoiceForm(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow, perms);
                    inv.setEditingState(false);
                    inv.refreshRoot();
                    inv.reloadAll();
                    inv = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(534));
                com.teldelix.docs.POrders.m.PurchaseOrderDoc poiCat = null;
                try {
                    poiCat = new com.teldelix.docs.POrders.m.PurchaseOrderDoc(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow, perms);
                    poiCat.setEditingState(false);
                    poiCat.refreshRoot();
                    poiCat.reloadAll();
                    poiCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(535));
                com.teldelix.docs.Slips.m.ProposedSlipEditor proSli = null;
                try {
                    // The proposed slip editor passes an empty string and 1, matching the fresh
                    // build.
                    proSli = new com.teldelix.docs.Slips.m.ProposedSlipEditor(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, "", 1, perms);
                    proSli.setEditingState(false);
                    proSli.refreshRoot();
                    proSli.reloadAll();
                    proSli = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                showMessage(LABundle.getLAString(536));
                com.teldelix.docs.SaleOrder.m.SaleOrderForm2 slrCat = null;
                try {
                    // The number before perms is 2 here, not the 1 used in step 958.
                    slrCat = new com.teldelix.docs.SaleOrder.m.SaleOrderForm2(connection, retryCount, helpBroker, config,
                            stationNumber, Color.yellow, "", 2, perms);
                    slrCat.setEditingState(false);
                    slrCat.refreshRoot();
                    slrCat.reloadAll();
                    slrCat = null;
                } catch (Exception x) {
                    LatteOut.println("Exception = " + x);
                }

                // 1077 is recorded after the sale order form, the last of the sixteen forms.
                applyVersionStep(1077);
            }


            // The target is written whatever steps ran. Example: currentVersion 990 and target
            // 1077 run 992, 1000 and 1077, then store 1077 again. With a target below 1077, the
            // stored version ends at that lower number even though the later steps ran.
            applyVersionStep(targetVersion);


        }
        // The separate check connection is released once either branch has finished.
        releaseCheckConnection();
    }

    /**
     * Frees the check connection and clears the field, so a second call does nothing. Every return
     * in execute passes through here.
     */
    private void releaseCheckConnection() {
        if (dbConnection != null) {
            dbConnection.freeConnection2();
            dbConnection = null;
        }
    }

    /**
     * Stores the passed in value as the database version in the registry.
     *
     */
    void applyVersionStep(int nextStep) {
        // Stores nextStep as the database version. A fresh registry form with every permission
        // granted is built on each call, the value is written under RegistryForm.versionKey, and
        // reloadAll follows.
        Permissions perms = new Permissions();
        perms.grantAll();
        try {
            // A failure anywhere in building or writing the registry is logged and swallowed, so
            // execute carries on. The stored version then stays at its older value, and the next
            // run repeats that step.
            RegistryForm registry = new RegistryForm(connection, retryCount, helpBroker,
                    config, stationNumber, Color.yellow);
            registry.refreshRoot();
            // Permissions are applied after refreshRoot and before the version write.
            registry.setPermissions(perms);
            // The version is written under the static key RegistryForm.versionKey as an int.
            registry.setIntValue(RegistryForm.versionKey, nextStep);
            registry.reloadAll();
        } catch (Exception x) {
            LatteOut.println("**Exception x = " + x);
        }
    }
}
