/*
 * Keeps a store catalog panel over the STORES table, with lookup blocks for chain, store region,
 * store category, tax zone, price list, GL company, four GL accounts and an employee. Each lookup
 * block is joined to the store row through one id column of STORES. The constructor installs the
 * blocks, caches each column's FormColumn by name, and rewrites null tax zone and price list ids
 * in the table to 0. Other code finds a store with loadStoreById or loadStoreByCode. Each of these
 * installs one filter condition on the shared query, prepares it only once, and relies on
 * resetLoadFlags to force a fresh prepare after any other filter replaces it. The load helpers
 * call loadStoreById and then read one cached field, giving 0, false or an empty string when no
 * row matches.
 */
package com.teldelix.cats.Stores.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Chains.catalog.ChainCatalogFactory;
import com.teldelix.cats.Chains.m.ChainCatalogForm;
import com.teldelix.cats.Employees.a.CatalogFactory;
import com.teldelix.cats.GLCompanies.catalog.GLCompaniesCatalog;
import com.teldelix.cats.PriceLists.catalog.PriceListCatalogView;
import com.teldelix.cats.StoreCategs.action.StoreCategsAction;
import com.teldelix.cats.StoreRegions.catalog.StoreRegionsCatalogFactory;
import com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog;
import com.teldelix.cats.TaxZones.catalog.TaxZoneCatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.PreparedStatement;

import javax.help.HelpBroker;

/**
 * getField, getDataSet, setNodes and getTitle2 come from CatalogPanel, as do margins, blankName,
 * zeroValue, panel, database, viewType, helpBroker, appConfig and instanceId, since none of them
 * is declared in this class.
 */
public class StoreForm extends CatalogPanel {

    //	 * column variables
    String tableName = "STORES";
    /**
     * Holds entry 1 of LABundle, the same entry the constructor passes to the superclass as the
     * panel title.
     */
    String title = LABundle.getLAString(1);

    /**
     * Columns of the main STORES block. The constructor fetches entries back by column name
     * through getField, so a renamed column must also be renamed in that lookup. STORES_ID is the
     * only entry here whose third argument is true, and the same name is given as the key column
     * of the STORES FormBlock. Entries 25 to 35 hold the ids the lookup blocks join on, and they
     * pass null or empty labels. USELIST and USEPREPACKS pair a Boolean default with an
     * INTEGER_BOX type.
     */
    FormColumn storesFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("STORES", "STORES_ID", true, 0, 0, true, new Integer(0),
                null, null, false, false, true, false,
                FieldType.INTEGER_RANGE,
                LABundle.getLAString(63),
                LABundle.getLAString(64),
                "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),
            // pos = 1
        new FormColumn("STORES", "DLM", false, 0, 0,
                true, null, null, null, false, false,
                true, false, FieldType.DATE_FIELD,
                "", "", "helpID", 0, 0,
                0, 0, 0.0, 0.0, 10, 1,
                margins, false, false, 0, null),
            // pos = 2
            new FormColumn("STORES", "TAXNUM", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(4),
                LABundle.getLAString(5),
                "helpID", 4, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 1, null),
            // pos = 3
            new FormColumn("STORES", "LEGALNAME", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(6),
                LABundle.getLAString(7),
                "helpID", 0, 1, 8, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 3, null),
            // pos = 4
            new FormColumn("STORES", "STORE", false, 0, 0,
                true, blankName, null, null, true, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(8),
                LABundle.getLAString(9),
                "helpID", 0, 2, 8, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 4, null),
            // pos = 5
            new FormColumn("STORES", "STORECODE", false, 0, 0,
                true, blankName, null, null, true, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(10),
                LABundle.getLAString(11),
                "helpID", 0, 3, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 5, null),
            // pos = 6
            new FormColumn("STORES", "STOREOTHER", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(12),
                LABundle.getLAString(13),
                "helpID", 4, 3, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 6, null),
            // pos = 7
            new FormColumn("STORES", "ADDRESS1", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(14),
                LABundle.getLAString(15),
                "helpID", 0, 4, 8, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 7, null),
            // pos = 8
            new FormColumn("STORES", "ADDRESS2", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(16),
                LABundle.getLAString(17),
                "helpID", 0, 5, 8, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 8, null),
            // pos = 9
            new FormColumn("STORES", "CITY", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(18),
                LABundle.getLAString(65),
                "helpID", 0, 6, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 9, null),
            // pos = 10
            new FormColumn("STORES", "SSTATE", false, 0, 0, true,
                blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(20),
                LABundle.getLAString(66),
                "helpID", 4, 6, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 10, null),
            // pos = 11
            new FormColumn("STORES", "POSTCODE", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(22),
                LABundle.getLAString(67),
                "helpID", 0, 7, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 11, null),
            // pos = 12
            new FormColumn("STORES", "FAX", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(24),
                LABundle.getLAString(25),
                "helpID", 4, 7, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 12, null),
            // pos = 13
            new FormColumn("STORES", "PHONE1", false, 0, 0, true,
                blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(26),
                LABundle.getLAString(27),
                "helpID", 0, 8, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 13, null),
            // pos = 14
            new FormColumn("STORES", "PHONE2", false, 0, 0, true,
                blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(28),
                LABundle.getLAString(29),
                "helpID", 4, 8, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 14, null),
            // pos = 15
            new FormColumn("STORES", "EMAIL", false, 0, 0, true,
                blankName, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(30),
                LABundle.getLAString(31),
                "helpID", 0, 9, 8, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 15, null),
            // pos = 16
            new FormColumn("STORES", "USELIST", false, 0, 0, true,
                new Boolean(false), null, null, false, false,
                true, false, FieldType.INTEGER_BOX,
                LABundle.getLAString(32),
                LABundle.getLAString(33),
                "helpID", 0, 10, 2, 1, 0.50, 0.0, 10, 1,
                margins, true, true, 16, null),
            // pos = 17
            new FormColumn("STORES", "USEPREPACKS", false, 0, 0, true,
                new Boolean(false), null, null, false, false,
                true, false, FieldType.INTEGER_BOX,
                LABundle.getLAString(86),
                LABundle.getLAString(87),
                "helpID", 2, 10, 2, 1, 0.50, 0.0, 10, 1,
                margins, true, true, 16, null),
            // pos = 18
            new FormColumn("STORES", "AREA", false, 0, 0, true,
                new Integer(0), null, null, false, false,
                false, false, FieldType.INTEGER_RANGE,
                LABundle.getLAString(59),
                LABundle.getLAString(60),
                "helpID", 4, 10, 2, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 0, null),
            // pos = 19
            new FormColumn("STORES", "RENT", false, 0, 0,
                true, zeroValue, null, null, false, false,
                false, false, FieldType.DOUBLE_FORMAT,
                LABundle.getLAString(61),
                LABundle.getLAString(62),
                "helpID", 6, 10, 2, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 0, null),
            // pos = 20
            new FormColumn("STORES", "USALESLW", false, 0, 0,
                true, new Integer(0), null, null, false, false,
                false, false, FieldType.INTEGER_RANGE,
                LABundle.getLAString(50),
                LABundle.getLAString(51),
                "helpID", 4, 11, 2, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),
            // pos = 21
            new FormColumn("STORES", "MSALESLW", false, 0, 0,
                true, zeroValue, null, null, false, false,
                false, false, FieldType.DOUBLE_FORMAT,
                LABundle.getLAString(52),
                LABundle.getLAString(53),
                "helpID", 6, 11, 2, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),
            // pos = 22
            new FormColumn("STORES", "USALESFW", false, 0, 0,
                true, new Integer(0), null, null, false, false,
                false, false, FieldType.INTEGER_RANGE,
                LABundle.getLAString(54),
                LABundle.getLAString(55),
                "helpID", 4, 12, 2, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),
            // pos = 23
            new FormColumn("STORES", "MSALESFW", false, 0, 0,
                true, zeroValue, null, null, false, false,
                false, false, FieldType.DOUBLE_FORMAT,
                LABundle.getLAString(56),
                LABundle.getLAString(57),
                "helpID", 6, 12, 2, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),
            // pos = 24
            new FormColumn("STORES", "NOTES", false, 0, 0,
                true, blankName, null, null, false, false,
                true, false, FieldType.MEMO_TEXT,
                LABundle.getLAString(34),
                LABundle.getLAString(68),
                "helpID", 0, 23, 8, 3, 0.50, 1.0, 10, 1,
                margins, true, true, 0, null),
            // pos = 25
            new FormColumn("STORES", "STOREREGIONS_ID", false, 0, 0,
                true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_RANGE, null,
                null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 26
            new FormColumn("STORES", "STORECATEGS_ID", false, 0, 0,
                true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_RANGE, null,
                null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 27
            new FormColumn("STORES", "CHAINS_ID", false, 0, 0,
                true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_RANGE, null,
                null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 28
            new FormColumn("STORES", "TAXZONES_ID", false, 0, 0,
                true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 29
            new FormColumn("STORES", "PRICELISTS_ID", false, 0, 0, true,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 30
            new FormColumn("STORES", "GLCOMPANIES_ID", false, 0, 0, true,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 31
            new FormColumn("STORES", "SALES_GLACCOUNTS_ID", false, 0, 0, false,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 32
            new FormColumn("STORES", "DISC_GLACCOUNTS_ID", false, 0, 0, false,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 33
            new FormColumn("STORES", "COGS_GLACCOUNTS_ID", false, 0, 0, false,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 34
            new FormColumn("STORES", "INVEN_GLACCOUNTS_ID", false, 0, 0, false,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, false, false, 0, null),
            // pos = 35
            new FormColumn("STORES", "EMPLOYEES_ID", false, 0, 0, false,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "",
                "", "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, false, false, 0, null),
    };

    /**
     * Single column of the CHAINS block. Its ColumnRelation pairs CHAINS_ID with the CHAIN column,
     * and the block is joined to the store row through the STORES column of the same name.
     */
    FormColumn chainsFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("CHAINS", "CHAINS_ID", true, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(36),
                LABundle.getLAString(37),
                "helpID", 0, 0, 4, 1, 0.75, 0.0, 13, 2,
                margins, true, true, 2,
                new ColumnRelation("CHAINS", "CHAIN", "CHAINS_ID")),

    };

    /**
     * Same one-column layout as chainsFields, pairing STOREREGIONS_ID with STOREREGION. Its two
     * flags after the nulls read false, true, where the sibling lookup columns read false, false,
     * and its next flag is false where theirs is true.
     */
    FormColumn storeRegionsFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("STOREREGIONS", "STOREREGIONS_ID", true, 0, 0, true,
                new Integer(0), null, null, false, true,
                false, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(8),
                LABundle.getLAString(38),
                "helpID", 0, 0, 4, 1, 0.75, 0.0, 13, 2,
                margins, true, true, 15,
                new ColumnRelation("STOREREGIONS",
                "STOREREGION",
                "STOREREGIONS_ID")),

    };

    /**
     * Single column of the STORECATEGS block, pairing STORECATEGS_ID with STORECAT. This block
     * opens through StoreCategsAction rather than through a catalog factory.
     */
    FormColumn storeCategsFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("STORECATEGS", "STORECATEGS_ID", true, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(39),
                LABundle.getLAString(40),
                "helpID", 0, 0, 4, 1, 0.50, 0.0, 13, 2,
                margins, true, true, 16,
                new ColumnRelation("STORECATEGS", "STORECAT", "STORECATEGS_ID")),

    };

    /**
     * Single column of the TAXZONES block, pairing TAXZONES_ID with TAXZONE. The store column it
     * joins on is the one the constructor rewrites from null to 0.
     */
    FormColumn taxZonesFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("TAXZONES", "TAXZONES_ID", true, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(41),
                LABundle.getLAString(42),
                "helpID", 0, 0, 4, 1, 0.75, 0.0, 13, 2,
                margins, true, true, 0,
                new ColumnRelation("TAXZONES", "TAXZONE", "TAXZONES_ID")),

    };

    /**
     * Single column of the PRICELISTS block, pairing PRICELISTS_ID with PLISTNAME. Its join column
     * in STORES also gets the constructor's null-to-0 rewrite.
     */
    FormColumn priceListsFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("PRICELISTS", "PRICELISTS_ID", true, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(43),
                LABundle.getLAString(44),
                "helpID", 0, 0, 4, 1, 0.75, 0.0, 13, 2,
                margins, true, true, 0,
                new ColumnRelation("PRICELISTS", "PLISTNAME", "PRICELISTS_ID")),

    };

    /**
     * Single column of the GLCOMPANIES block, pairing GLCOMPANIES_ID with GLCOMPANY.
     * STORES.GLCOMPANIES_ID is also the column that setGlCompaniesId filters on.
     */
    FormColumn glCompaniesFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("GLCOMPANIES", "GLCOMPANIES_ID", true, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(88),
                LABundle.getLAString(89),
                "helpID", 0, 0, 4, 1, 0.75, 0.0, 13, 2,
                margins, true, true, 0,
                new ColumnRelation("GLCOMPANIES", "GLCOMPANY", "GLCOMPANIES_ID")),

    };

    /**
     * Columns for the sales GL account block: the account number, linked to GLACCOUNTS_ID through
     * ACCOUNTNUM, and the account name with a one-space default. Unlike the other lookup keys,
     * GLACCOUNTS_ID passes false as its third argument. The block reaches GLACCOUNTS through
     * STORES.SALES_GLACCOUNTS_ID.
     */
    FormColumn salesGlFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", false, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(69),
                LABundle.getLAString(70),
                "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 0,
                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),
            // pos = 1
        new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true,
                new String(" "), null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(71),
                LABundle.getLAString(72),
                "helpID", 4, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),

    };

    /**
     * Same two columns as salesGlFields, with their own labels for the account number. The block
     * using them joins through DISC_GLACCOUNTS_ID.
     */
    FormColumn discGlFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", false, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(80),
                LABundle.getLAString(81),
                "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 0,
                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),
            // pos = 1
        new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true,
                new String(" "), null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(71),
                LABundle.getLAString(72),
                "helpID", 4, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),

    };

    /**
     * Same two columns as salesGlFields, with their own labels for the account number. The block
     * using them joins through COGS_GLACCOUNTS_ID.
     */
    FormColumn cogsGlFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", false, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(73),
                LABundle.getLAString(74),
                "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 0,
                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),
            // pos = 1
        new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true,
                new String(" "), null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(71),
                LABundle.getLAString(72),
                "helpID", 4, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),

    };

    /**
     * Same two columns as salesGlFields, with their own labels for the account number. The block
     * using them joins through INVEN_GLACCOUNTS_ID.
     */
    FormColumn inventoryGlFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", false, 0, 0, true,
                new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_FIELD,
                LABundle.getLAString(75),
                LABundle.getLAString(76),
                "helpID", 0, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, true, 0,
                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),
            // pos = 1
        new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true,
                new String(" "), null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(71),
                LABundle.getLAString(72),
                "helpID", 4, 0, 4, 1, 0.50, 0.0, 10, 2,
                margins, true, false, 0, null),

    };

    /**
     * Employee number as an INTEGER_LOOKUP tied to EMPLOYEES_ID through EMPNUM, followed by NAME
     * and LASTNAME. All three columns have null defaults, and the block opens through the
     * Employees CatalogFactory.
     */
    FormColumn employeesFields[] = new FormColumn[] {
            // pos = 0
        new FormColumn("EMPLOYEES", "EMPLOYEES_ID", false, 0, 0, true,
                null, null, null, false, false,
                true, false, FieldType.INTEGER_LOOKUP,
                LABundle.getLAString(91),
                LABundle.getLAString(92),
                "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2,
                margins, true, true, 1,
                new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
            // pos = 1
        new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true,
                null, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(8),
                LABundle.getLAString(93),
                "helpID", 2, 0, 4, 1, 0.5, 0.0, 10, 2,
                margins, true, false, 0, null),
            // pos = 2
        new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true,
                null, null, null, false, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(94),
                LABundle.getLAString(95),
                "helpID", 6, 0, 4, 1, 0.5, 0.0, 10, 2,
                margins, true, false, 0, null),

    };

    /**
     * Data Set Variables
     */
    UpdatableQuery storesTable = null;

    /**
     * Field Variables
     */
    FormColumn storeIdField;
    /**
     * These references are set once, in the constructor after setNodes, and stay null until then.
     * After a lookup moves storesTable to a row, they hold that row's values, and every getter
     * below reads them without reloading.
     */
    FormColumn legalNameField;
    FormColumn storeField;
    FormColumn storeCodeField;
    FormColumn taxNumField;
    FormColumn address1Field;
    FormColumn address2Field;
    FormColumn cityField;
    FormColumn stateField;
    FormColumn postCodeField;
    FormColumn otherField;
    FormColumn faxField;
    FormColumn phone1Field;
    FormColumn phone2Field;
    FormColumn emailField;
    FormColumn taxZonesIdField;
    FormColumn priceListsIdField;
    FormColumn useListField;
    FormColumn chainsIdField;
    FormColumn storeCategsIdField;
    FormColumn storeRegionsIdField;
    FormColumn usePrepacksField;
    /**
     * The four GL account references point at the STORES id columns, not at the GLACCOUNTS columns
     * of the linked blocks. The load helpers therefore return the ids stored on the store row
     * itself.
     */
    FormColumn salesGlAccountsIdField;
    FormColumn discGlAccountsIdField;
    FormColumn cogsGlAccountsIdField;
    FormColumn inventoryGlAccountsIdField;
    FormColumn glCompaniesIdField;
    FormColumn employeesIdField;
    /**
     * Control Variables
     */
    boolean idLoaded = false;
    /**
     * Filter on STORES_ID built by prepareIdCondition. It takes its value from storeIdField at
     * select time.
     */
    Condition idCondition = null;
    /**
     * True only while the store code filter is the condition prepared on storesTable.
     */
    boolean codeLoaded = false;
    /**
     * Filter on STORECODE built by prepareCodeCondition.
     */
    Condition codeCondition = null;
    /**
     * Each prepare method clears all three flags before setting its own, so at most one of
     * idLoaded, codeLoaded and glIdLoaded is true at a time.
     */
    boolean glIdLoaded = false;
    /**
     * Filter on GLCOMPANIES_ID, rebuilt on every setGlCompaniesId call.
     */
    Condition glIdCondition = null;

    /**
     * Child Forms
     */
    ChainCatalogForm chainsWindow = null;
    /**
     * Both child catalogs are created on first use by getChainName and getStoreRegionName.
     * beforeReload discards them, so later calls build fresh ones.
     */
    StoreRegionsCatalog storeRegionsWindow = null;

    /**
     * Builds the blocks, caches the fields, then runs two UPDATE statements on the given
     * connection. As a result, every construction of this form rewrites null TAXZONES_ID and
     * PRICELISTS_ID values in the database. Failures in block setup or in either statement leave
     * the constructor as an Exception.
     */
    public StoreForm(DatabaseConnection connect,
        int instance,
        HelpBroker hb2,
        LicensedAction appConfig,
        int uiType,
        Color color) throws Exception {

        // The panel title is LABundle entry 1, the same string that the title field holds.
        super(connect, LABundle.getLAString(1), instance, hb2, appConfig, uiType, color);
        // The first block is the STORES table itself, keyed on STORES_ID, and every later block is
        // a linked lookup. In each lookup block, the last of the three id names is the STORES
        // column it joins on; for example, the first GLACCOUNTS block ends with
        // SALES_GLACCOUNTS_ID. The four GLACCOUNTS blocks pass null where the others pass a
        // catalog factory, view or action.
        FormBlock nodes[] = {
                new FormBlock(connect, "STORES", false, null, null , "STORES_ID", null, null,
                0, 0, 12, 22, 0.0, 0.0, 10, 2,
                margins, storesFields, null),

                new FormBlock(connect, "CHAINS", true, LABundle.getLAString(45),
                new ChainCatalogFactory(connect, instance, hb2, appConfig, uiType), "CHAINS_ID",
                "CHAINS_ID", "CHAINS_ID", 8, 0, 4, 2, 0.5, 0.0, 10, 2,
                margins, chainsFields, null),

                new FormBlock(connect, "STOREREGIONS", true, LABundle.getLAString(46),
                new StoreRegionsCatalogFactory(connect, instance, hb2, appConfig, uiType), "STOREREGIONS_ID",
                "STOREREGIONS_ID", "STOREREGIONS_ID", 8, 2, 4, 2, 0.5, 0.0, 10, 2,
                margins, storeRegionsFields, null),

                new FormBlock(connect, "STORECATEGS", true, LABundle.getLAString(47),
                new StoreCategsAction(connect, instance, hb2, appConfig, uiType), "STORECATEGS_ID",
                "STORECATEGS_ID", "STORECATEGS_ID", 8, 4, 4, 2, 0.5, 0.0, 10, 2,
                margins, storeCategsFields, null),

                new FormBlock(connect, "TAXZONES", true, LABundle.getLAString(48),
                new TaxZoneCatalogFactory(connect, instance, hb2, appConfig, uiType), "TAXZONES_ID",
                "TAXZONES_ID", "TAXZONES_ID", 8, 6, 4, 2, 0.5, 0.5, 10, 2,
                margins, taxZonesFields, null),

                new FormBlock(connect, "PRICELISTS", true, LABundle.getLAString(49),
                new PriceListCatalogView(connect, instance, hb2, appConfig, uiType), "PRICELISTS_ID",
                "PRICELISTS_ID", "PRICELISTS_ID", 8, 8, 4, 2, 0.5, 0.5, 10, 2,
                margins, priceListsFields, null),

                new FormBlock(connect, "GLCOMPANIES", true, LABundle.getLAString(90),
                new GLCompaniesCatalog(connect, instance, hb2, appConfig, uiType), "GLCOMPANIES_ID",
                "GLCOMPANIES_ID", "GLCOMPANIES_ID", 8, 16, 4, 2, 0.5, 0.5, 10, 2,
                margins, glCompaniesFields, null),

                new FormBlock(connect, "GLACCOUNTS", true, LABundle.getLAString(77),
                null, "GLACCOUNTS_ID",
                "GLACCOUNTS_ID", "SALES_GLACCOUNTS_ID", 0, 13, 8, 2, 0.00, 0.0, 10, 2,
                margins, salesGlFields, null),

                new FormBlock(connect, "GLACCOUNTS", true, LABundle.getLAString(82),
                null, "GLACCOUNTS_ID",
                "GLACCOUNTS_ID", "DISC_GLACCOUNTS_ID", 0, 15, 8, 2, 0.00, 0.0, 10, 2,
                margins, discGlFields, null),

                new FormBlock(connect, "GLACCOUNTS", true, LABundle.getLAString(78),
                null, "GLACCOUNTS_ID",
                "GLACCOUNTS_ID", "COGS_GLACCOUNTS_ID", 0, 17, 8, 2, 0.00, 0.0, 10, 2,
                margins, cogsGlFields, null),

                new FormBlock(connect, "GLACCOUNTS", true, LABundle.getLAString(79),
                null, "GLACCOUNTS_ID",
                "GLACCOUNTS_ID", "INVEN_GLACCOUNTS_ID", 0, 19, 8, 2, 0.00, 0.0, 10, 2,
                margins, inventoryGlFields, null),

                new FormBlock(connect, "EMPLOYEES", true, LABundle.getLAString(96),
                new CatalogFactory(connect, instance, hb2, appConfig, uiType), "EMPLOYEES_ID",
                "EMPLOYEES_ID", "EMPLOYEES_ID", 0, 21, 8, 2, 0.00, 0.0, 10, 2,
                margins, employeesFields, null),

        };
        // The getField lookups below run after setNodes, so they search the columns of the blocks
        // just installed.
        this.setNodes(nodes);

        // Caches each column by its database name. All later reads and writes go through these
        // references instead of by name.
        storeIdField = getField("STORES_ID");
        legalNameField = getField("LEGALNAME");
        storeField = getField("STORE");
        storeCodeField = getField("STORECODE");
        taxNumField = getField("TAXNUM");
        address1Field = getField("ADDRESS1");
        address2Field = getField("ADDRESS2");
        cityField = getField("CITY");
        stateField = getField("SSTATE");
        postCodeField = getField("POSTCODE");
        otherField = getField("STOREOTHER");
        faxField = getField("FAX");
        phone1Field = getField("PHONE1");
        phone2Field = getField("PHONE2");
        emailField = getField("EMAIL");
        taxZonesIdField = getField("TAXZONES_ID");
        priceListsIdField = getField("PRICELISTS_ID");
        useListField = getField("USELIST");
        chainsIdField = getField("CHAINS_ID");
        storeCategsIdField = getField("STORECATEGS_ID");
        storeRegionsIdField = getField("STOREREGIONS_ID");
        usePrepacksField = getField("USEPREPACKS");
        // These six targets are inherited fields rather than ones declared here. USALESLW,
        // MSALESLW, USALESFW and MSALESFW are positions 20 to 23 of storesFields.
        quantityField = getField("USALESLW");
        priceField = getField("MSALESLW");
        countField = getField("USALESFW");
        discountField = getField("MSALESFW");
        taxField = getField("FWSALEST");
        costField = getField("EWSALEST");
        // Bound to the STORES id columns, which hold the store's own GL account ids.
        salesGlAccountsIdField = getField("SALES_GLACCOUNTS_ID");
        discGlAccountsIdField = getField("DISC_GLACCOUNTS_ID");
        cogsGlAccountsIdField = getField("COGS_GLACCOUNTS_ID");
        inventoryGlAccountsIdField = getField("INVEN_GLACCOUNTS_ID");
        glCompaniesIdField = getField("GLCOMPANIES_ID");
        employeesIdField = getField("EMPLOYEES_ID");

        // All lookups below swap conditions on this one query and move its cursor. A lookup made
        // by another class therefore also changes the current row and the values read through the
        // cached fields.
        storesTable = getDataSet();

        // replace missing tax zone and price list ids with 0
        String fixEmpty = "UPDATE STORES SET TAXZONES_ID = 0 WHERE TAXZONES_ID IS NULL";
        // The statement runs on the same connection the blocks use. The finally block closes it
        // even when executeUpdate throws, and the exception then leaves the constructor.
        PreparedStatement st = connect.prepareStatement(fixEmpty);
        try {
            st.executeUpdate();
        } finally {
            st.close();
        }

        // Same null-to-0 rewrite for PRICELISTS_ID, run after the tax zone update with a new
        // statement.
        fixEmpty = "UPDATE STORES SET PRICELISTS_ID = 0 WHERE PRICELISTS_ID IS NULL";
        st = connect.prepareStatement(fixEmpty);
        try {
            st.executeUpdate();
        } finally {
            st.close();
        }

        st = null;


    }

    /**
     * Convenience methods
     */
    public Value getStoreIdValue() {
        // Returns the id as a Value taken from the current row; nothing is reloaded.
        return storeIdField.getValue();
    }
    /**
     * Like every getter here, this reads whatever row the last lookup left current. Call
     * loadStoreById or loadStoreByCode first to read a given store.
     */
    public String getLegalName() {
        return legalNameField.getString();
    }
    public String getStore() {
        return storeField.getString();
    }
    public String getStoreCode() {
        return storeCodeField.getString();
    }
    public String getTaxNum() {
        return taxNumField.getString();
    }
    public String getAddress1() {
        return address1Field.getString();
    }
    public String getAddress2() {
        return address2Field.getString();
    }
    public String getCity() {
        return cityField.getString();
    }
    public String getState() {
        return stateField.getString();
    }
    public String getPostCode() {
        return postCodeField.getString();
    }
    public String getOtherStore() {
        return otherField.getString();
    }
    public String getFax() {
        return faxField.getString();
    }
    public String getPhone1() {
        return phone1Field.getString();
    }
    public String getPhone2() {
        return phone2Field.getString();
    }
    public String getEmail() {
        return emailField.getString();
    }
    /**
     * Rows that had a null PRICELISTS_ID when the form was built were set to 0 in the table by the
     * constructor.
     */
    public int getPriceListsId() {
        return priceListsIdField.getInt();
    }
    public int getTaxZonesId() {
        return taxZonesIdField.getInt();
    }
    /**
     * USELIST has a Boolean default and an INTEGER_BOX type, and its value is read here with
     * getBoolean.
     */
    public boolean isUseList() {
        return useListField.getBoolean();
    }
    /**
     * prepare the select of the store record based on store id
     */
    private void prepareIdCondition() {
        // Clearing all flags first means that only idLoaded is true afterwards. The next code or
        // GL lookup will then prepare its own filter again.
        resetLoadFlags();
        // The condition's expression is storeIdField itself. Writing a new id into that field
        // before a select changes the store searched for without rebuilding the condition.
        idCondition = new Condition(storeIdField);
        idCondition.setExpression(storeIdField);
        // Drops any earlier filter, such as the chain filter left by existsChain, so only the id
        // condition applies.
        storesTable.clearConditions();
        storesTable.addCondition(idCondition);
        try {
            // A failed prepare is only logged. idLoaded is still set below, so later calls run the
            // select without preparing again.
            storesTable.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Stores Cat readyForId Exception x = " + x);
        }
        idLoaded = true;
    }

    /**
     * Moves storesTable to the store with this id and returns the id, or 0 when no row matches or
     * reading fails; callers then read other fields from that row. Example: loadStoreById(7) with
     * the field at 3 writes 7, prepares the id filter if another filter was active, selects, and
     * returns 7 if next() finds a row, otherwise 0.
     */
    public int loadStoreById(int id) {
        // Short cut: if the field already holds this id, the current row is taken as loaded and no
        // select runs. So a call with 0 while the field is 0 returns 0 without querying.
        if (storeIdField.getInt() == id) {
            return storeIdField.getInt();
        }
        // The id must be written before the select, because the prepared condition reads its value
        // from storeIdField.
        storeIdField.setInt2(id);
        // Prepares only when the id filter is not already the active one.
        if (!idLoaded) {
            prepareIdCondition();
        }
        try {
            // A select failure is only logged, and next() below still decides the result.
            storesTable.selectWithRetryNoRefresh();
        } catch (Exception x) {

            LatteOut.println("Stores Cat update() Exception x = " + x);
        }
        try {
            // next() reports whether a row matching the filter is there.
            boolean new_cond = storesTable.next();
            if (!new_cond) {
                // Resetting the field to 0 makes a repeat call with the same missing id query
                // again. Without it, the short cut above would return that id as if found.
                storeIdField.setInt2(0);
                return 0;
            }
            return storeIdField.getInt();
        } catch (Exception x) {
            LatteOut.println("getStoreByID Exception x = " + x);
            // Same reset on failure, so the failed id is not kept as the loaded store.
            storeIdField.setInt2(0);
            return 0;
        }
    }
    /**
     * prepare the select of the store record based on store code
     */
    private void prepareCodeCondition() {
        // Follows the steps of prepareIdCondition with STORECODE as the filter.
        resetLoadFlags();
        codeCondition = new Condition(storeCodeField);
        codeCondition.setExpression(storeCodeField);
        storesTable.clearConditions();
        storesTable.addCondition(codeCondition);
        // Refresh on filter is turned off only here, and no method in this class turns it back on.
        storesTable.setRefreshOnFilter(false);
        try {
            storesTable.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
        // Set even when prepareSelect failed, as with idLoaded.
        codeLoaded = true;
    }

    /**
     * Finds a store by STORECODE and returns the code read back through getInt, or 0 when no row
     * matches. Unlike loadStoreById, there is no short cut. The select call sits outside the try,
     * so only a failure of next() is turned into 0.
     */
    public int loadStoreByCode(int code) {
        // The code is stored as an Integer value in a SHORT_TEXT field, and the prepared condition
        // matches against that value.
        storeCodeField.setValue(new Integer(code));
        if (!codeLoaded) {
            prepareCodeCondition();
        }
        storesTable.selectWithRetryNoRefresh();
        try {
            boolean new_cond = storesTable.next();
            if (!new_cond) {
                return 0;
            }
            return storeCodeField.getInt();
        } catch (Exception x) {
            // An exception from next() gives the same 0 as no match.
            return 0;
        }
    }

    /**
     * load the store records in the dataset view based on chain id
     * return false if not present
     */
    public boolean existsChain(int id) {
        // The chain filter below replaces whatever id, code or GL condition was prepared. Clearing
        // the flags makes the next loadStoreById or loadStoreByCode prepare its filter again.
        resetLoadFlags();
        Condition tempCondition = null;
        // A temporary condition that is not kept in a field. It runs through selectWithRetry
        // rather than the NoRefresh variant used by the id and code lookups.
        tempCondition = new Condition(chainsIdField);
        tempCondition.setExpression(chainsIdField);
        // The id goes into the field that the condition reads its value from.
        chainsIdField.setValue(new Integer(id));
        storesTable.clearConditions();
        storesTable.addCondition(tempCondition);
        // The select leaves storesTable on the stores of this chain, so the current row moves as a
        // side effect.
        storesTable.selectWithRetry();
        try {
            // True when at least one store carries this chain id. An exception from next() also
            // yields true.
            boolean new_cond = storesTable.next();
            if (!new_cond) {
                return false;
            }
        } catch (Exception x) {
            return true;
        }
        return true;
    }
    /**
     * load the store records in the dataset view based on categs id
     * return false if not present
     */
    public boolean existsStoreCategs(int id) {
        // Same pattern as existsChain, filtering on STORECATEGS_ID. It also clears the load flags
        // and moves the current row.
        resetLoadFlags();
        Condition tempCondition = null;
        tempCondition = new Condition(storeCategsIdField);
        tempCondition.setExpression(storeCategsIdField);
        storeCategsIdField.setValue(new Integer(id));
        storesTable.clearConditions();
        storesTable.addCondition(tempCondition);
        storesTable.selectWithRetry();
        try {
            boolean new_cond = storesTable.next();
            if (!new_cond) {
                return false;
            }
        } catch (Exception x) {
            return true;
        }
        return true;
    }
    /**
     * load the store records in the dataset view based on region id
     * return false if not present
     */
    public boolean existsStoreRegion(int id) {
        // Same pattern as existsChain, filtering on STOREREGIONS_ID. An exception from next()
        // gives true here too.
        resetLoadFlags();
        Condition tempCondition = null;
        tempCondition = new Condition(storeRegionsIdField);
        tempCondition.setExpression(storeRegionsIdField);
        storeRegionsIdField.setValue(new Integer(id));
        storesTable.clearConditions();
        storesTable.addCondition(tempCondition);
        storesTable.selectWithRetry();
        try {
            boolean new_cond = storesTable.next();
            if (!new_cond) {
                return false;
            }
        } catch (Exception x) {
            return true;
        }
        return true;
    }
    public int getStoreId() {
        // Same id as getStoreIdValue but as an int. It is 0 after a failed loadStoreById.
        return storeIdField.getInt();
    }
    /**
     * Always shows the message from LABundle entry 58 and returns false, so any caller that checks
     * canCommit gets false.
     */
    @Override
    public boolean canCommit() {
        MessageDialog md = new MessageDialog(LABundle.getLAString(58));
        md.show();
        return false;
    }
    /**
     * convenience methods for GL accounts
     */
    public int getSalesGlAccountsId() {
        return salesGlAccountsIdField.getInt();
    }
    /**
     * Loads the store by id and returns its SALES_GLACCOUNTS_ID. A missing store also gives 0, so
     * 0 does not separate an unknown store from an account id of 0.
     */
    public int loadSalesGlAccountsId(int id) {
        int value = 0;
        if (loadStoreById(id) != 0) {
            value = salesGlAccountsIdField.getInt();
        }
        return value;
    }
    public int getDiscGlAccountsId() {
        return discGlAccountsIdField.getInt();
    }
    /**
     * Same as loadSalesGlAccountsId, reading DISC_GLACCOUNTS_ID from the loaded row.
     */
    public int loadDiscGlAccountsId(int id) {
        int value = 0;
        if (loadStoreById(id) != 0) {
            value = discGlAccountsIdField.getInt();
        }
        return value;
    }
    public int getCogsGlAccountsId() {
        return cogsGlAccountsIdField.getInt();
    }
    /**
     * Same as loadSalesGlAccountsId, reading COGS_GLACCOUNTS_ID.
     */
    public int loadCogsGlAccountsId(int id) {
        int value = 0;
        if (loadStoreById(id) != 0) {
            value = cogsGlAccountsIdField.getInt();
        }
        return value;
    }
    public int getInventoryGlAccountsId() {
        return inventoryGlAccountsIdField.getInt();
    }
    /**
     * Same as loadSalesGlAccountsId, reading INVEN_GLACCOUNTS_ID.
     */
    public int loadInventoryGlAccountsId(int id) {
        int value = 0;
        if (loadStoreById(id) != 0) {
            value = inventoryGlAccountsIdField.getInt();
        }
        return value;
    }
    public int getGlCompaniesId() {
        return glCompaniesIdField.getInt();
    }
    /**
     * Loads by id and returns GLCOMPANIES_ID from that row, or 0 when the store is missing.
     */
    public int loadGlCompaniesId(int id) {
        int value = 0;
        if (loadStoreById(id) != 0) {
            value = glCompaniesIdField.getInt();
        }
        return value;
    }
    /**
     * Loads by id and returns STOREREGIONS_ID, or 0 when the store is missing.
     */
    public int loadStoreRegionsId(int id) {
        int value = 0;
        if (loadStoreById(id) != 0) {
            value = storeRegionsIdField.getInt();
        }
        return value;
    }
    /**
     * Returns false both when the store is missing and when its USEPREPACKS value is false.
     */
    public boolean hasUsePrepacks(int id) {
        boolean value = false;
        if (loadStoreById(id) != 0) {
            value = usePrepacksField.getBoolean();
        }
        return value;
    }
    /**
     * Reads the current row only, whereas hasUsePrepacks loads by id first.
     */
    public boolean usePrepacks() {
        return usePrepacksField.getBoolean();
    }
    /**
     * Writes the GL company id and prepares the GL company filter, but does not run the select. A
     * following refreshStore executes it and reads the first store of that company, and
     * hasCurrentRecord then steps through the rest.
     */
    public void setGlCompaniesId(int id) {
        glCompaniesIdField.setInt2(id);
        prepareGlIdCondition();
    }
    /**
     * Same steps as prepareIdCondition with GLCOMPANIES_ID as the filter. Because setGlCompaniesId
     * calls it every time, it runs regardless of glIdLoaded.
     */
    private void prepareGlIdCondition() {
        resetLoadFlags();
        glIdCondition = new Condition(glCompaniesIdField);
        glIdCondition.setExpression(glCompaniesIdField);
        storesTable.clearConditions();
        storesTable.addCondition(glIdCondition);
        try {
            storesTable.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Stores Cat readyForGLId Exception x = " + x);
        }
        glIdLoaded = true;
    }

    /**
     * Marks all prepared filters stale. Any method that replaces the conditions on storesTable
     * must call it, or a later id or code lookup would skip its prepare and run under the other
     * filter.
     */
    void resetLoadFlags() {
        idLoaded = false;
        codeLoaded = false;
        glIdLoaded = false;
    }
    /**
     * Runs the select with whatever conditions were last installed and reports whether next()
     * finds a row. Errors are logged with a stack trace and give false.
     */
    public boolean refreshStore() {
        try {
            storesTable.selectWithRetryNoRefresh();
            boolean res = storesTable.next();
            return res;
        } catch (Exception x) {
            LatteOut.println("1 Exception x = " + x);
            x.printStackTrace();
        }
        return false;
    }

    /**
     * Each call runs next() and so moves the cursor one row further. After refreshStore it walks
     * the remaining matches, and it returns false at the end or on an error, which is logged.
     */
    public boolean hasCurrentRecord() {
        boolean hasCurrentRecord = false;
        try {
            hasCurrentRecord = storesTable.next();
        } catch (Exception x) {
            LatteOut.println("2 Exception x = " + x);
            x.printStackTrace();
        }
        return hasCurrentRecord;
    }

    /**
     * Keeps the RecordForm in the inherited panel field. It also adds the form's email button to
     * the toolbar, with the atsign image found through the form's resource lookup.
     */
    @Override
    public void onSetup(RecordForm rf) {

        this.panel = rf;

        rf.addToolBarButton(rf.emailButton, rf.findResourceClass("images/atsign.gif"));

    }

    /**
     * Gives the superclass the LEGALNAME of the current row as the company name.
     */
    @Override
    public String getCompanyName() {
        return legalNameField.getString();
    }

    /**
     * Gives the superclass the STORE column as the person name.
     */
    @Override
    public String getPersonName() {
        return storeField.getString();
    }

    /**
     * Returns EMAIL only when it has at least 3 characters. For example, "ab" gives an empty
     * string, while "a@b" is returned unchanged.
     */
    @Override
    public String getSuffix() {
        String suffix = emailField.getString();
        if (suffix.length() < 3) {
            return "";
        }
        return suffix;
    }

    /**
     * Returns the inherited getTitle2 text once the store is loaded, or an empty string when no
     * store has this id.
     */
    public String loadStoreDescription(int id) {

        if (loadStoreById(id) != 0) {
            return getTitle2();
        }
        return "";
    }

    public int getEmployeesId() {
        return employeesIdField.getInt();
    }
    /**
     * Loads by id and returns EMPLOYEES_ID from that row, or 0 when the store is missing.
     */
    public int loadEmployeesId(int id) {
        if (loadStoreById(id) != 0) {
            return employeesIdField.getInt();
        }
        return 0;
    }

    /**
     * Creates the chain catalog on first use. It then returns the int that the catalog's
     * getEmployeeIdForChain gives for the current row's CHAINS_ID.
     */
    public int getChainName() {
        if (chainsWindow == null) {
            openChainsWindow();
        }
        return chainsWindow.getEmployeeIdForChain(chainsIdField.getInt());
    }

    /**
     * Loads the store first, so getChainName sees that store's CHAINS_ID. It returns 0 when the
     * store is missing.
     */
    public int loadChainName(int id) {
        if (loadStoreById(id) != 0) {
            return getChainName();
        }
        return 0;
    }

    /**
     * Same as getChainName, using the region catalog and the current row's STOREREGIONS_ID.
     */
    public int getStoreRegionName() {
        if (storeRegionsWindow == null) {
            openStoreRegionsWindow();
        }
        return storeRegionsWindow.getEmployeeIdForRegion(storeRegionsIdField.getInt());
    }

    /**
     * Loads the store first and returns 0 when it is missing.
     */
    public int loadStoreRegionName(int id) {
        if (loadStoreById(id) != 0) {
            return getStoreRegionName();
        }
        return 0;
    }

    /**
     * Builds a chain catalog on this panel's database, view type, help broker, config and
     * instance, then turns editing off and loads its root records. A failure is only logged.
     */
    private void openChainsWindow() {
        try {
            chainsWindow = new ChainCatalogForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);

            chainsWindow.setEditingState(false);
            chainsWindow.refreshRoot();
        }
        catch (Exception x2) {
            LatteOut.println("open Chains exception");
            x2.printStackTrace();
        }
    }

    /**
     * Same as openChainsWindow for the store region catalog.
     */
    private void openStoreRegionsWindow() {
        try {
            storeRegionsWindow = new StoreRegionsCatalog(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);

            storeRegionsWindow.setEditingState(false);
            storeRegionsWindow.refreshRoot();
        }
        catch (Exception x2) {
            LatteOut.println("open StoreRegions exception");
            x2.printStackTrace();
        }
    }

    /**
     * Before the panel reloads, each open child catalog reloads its own data and is then dropped.
     * The next getChainName or getStoreRegionName call then builds a new catalog.
     */
    @Override
    public void beforeReload() {
        if (chainsWindow != null) {
            chainsWindow.reloadAll();
            chainsWindow = null;
        }
        if (storeRegionsWindow != null) {
            storeRegionsWindow.reloadAll();
            storeRegionsWindow = null;
        }
    }

    /**
     * Writes the text of a document batch to the program log.
     */
    public void showBatch(String batchText) {
        LatteOut.println(batchText);
    }

}
