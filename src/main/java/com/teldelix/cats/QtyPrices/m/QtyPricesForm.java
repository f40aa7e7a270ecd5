/*
 * Maintains quantity-break prices. Each QTYPRICES row ties an item and a price list to a
 * LOWEND..HIGHEND quantity range and a PRICE, shown beside the item's style, colour, size and
 * secondary-size details and its ITEMPRICE and ITEMORDCOST. The constructor builds both blocks,
 * caches the fields and reads the tax-zone settings. onSetup then opens the taxes catalog and
 * wires listeners that recompute the discount and margin columns whenever a price or cost changes.
 * The shared started flag silences those listeners while matchRecord stamps values into the
 * fields, and lookupPrice reuses the item and price-list fields as query parameters.
 */
package com.teldelix.cats.QtyPrices.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Items.factory.ItemsCatalogFactory;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class QtyPricesForm extends CatalogPanel {

    /**
     * Taken from getDataSet() at the end of the constructor; prepareQuery and lookupPrice add
     * their conditions to it and read their rows from it.
     */
    UpdatableQuery dataQuery = null;
    FormColumn itemsIdField;
    FormColumn pricelistIdField;
    FormColumn priceField;
    FormColumn lowEndField;
    FormColumn highEndField;
    FormColumn discountMarginField;
    FormColumn discountPctField;
    FormColumn marginField;
    FormColumn marginPctField;
    FormColumn vatPctField;
    FormColumn vatAmountField;
    FormColumn itemPriceField;
    FormColumn itemCostField;
    FormColumn taxTypeField;
    FormColumn taxZoneField;
    boolean loaded = false;
    boolean saving = false;
    /**
     * Re-entry guard for updateVat, so a value it sets cannot start a second pass while the first
     * is still running.
     */
    boolean updatingVat = false;
    /**
     * Each busy flag guards one listener, so a field that listener writes cannot call the same
     * listener again before it has finished.
     */
    boolean qtyMarginBusy = false;
    boolean discountBusy = false;
    boolean refreshing = false;
    boolean ready = false;
    boolean priceWithVat = false;
    /**
     * Raw listprice.priceWVat entry from InvenConfig; priceWithVat holds its unboxed value.
     */
    Boolean priceWithVatSetting = null;
    /**
     * Cached tax percentage for lastTaxType, so updateVat only asks the taxes catalog again when
     * the tax type changes.
     */
    double vatRate = 0;
    /**
     * Tax zone from the listprice.TaxZone setting; it is used for the VATZONE lookup and for every
     * tax-rate query.
     */
    Integer taxZoneId = null;
    TaxesCatalog taxZoneForm = null;
    /**
     * True only when the configured zone's VATZONE value parses to 1, or when the zone has no
     * VATZONE value at all.
     */
    boolean vatEnabled = false;
    ColumnChangeListener priceListener;
    ColumnChangeListener discountListener;
    ColumnChangeListener marginListener;
    boolean taxZoneOpened = false;
    /**
     * Starts at 0, so a first tax type of 0 counts as unchanged and leaves vatRate at its initial
     * 0 without a lookup.
     */
    int lastTaxType = 0;
    int taxType = 0;
    boolean itemMarginBusy = false;
    /**
     * Set by prepareQuery so the two conditions are built and the select is prepared only once per
     * form.
     */
    boolean queryReady = false;
    /**
     * Both conditions are bound to form fields, so each select filters on whatever those fields
     * hold at that moment.
     */
    Condition itemsIdCondition = null;
    Condition pricelistCondition = null;

    public QtyPricesForm(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color panelColor) throws Exception {
        super(database,LABundle.getLAString(73), viewType, helpBroker, appConfig, instanceId, panelColor);
        // Passed to the ITEMS block as its factory; it stays null when appConfig is null or the
        // "Items" access check refuses use.
        ItemsCatalogFactory myurl = null;
        if (appConfig != null && appConfig.checkAccessNotify(instanceId, "Items", false).getCanUse()) {
            myurl = new ItemsCatalogFactory(database, viewType, helpBroker, appConfig, instanceId);
        }

        // QTYPRICES columns: item, price list, quantity range and price, plus the four discount
        // and margin columns that the listeners fill in.
        FormColumn[] qtPCols = {
            new FormColumn("QTYPRICES", "ITEMS_ID", false, 1, 0, true, new Integer(0),
            null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(63), LABundle.getLAString(64),
            "helpID", 0, 4, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),
            new FormColumn("QTYPRICES", "DLM", false, 0, 0, false, null,
            null, null, false, false, false, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
            new FormColumn("QTYPRICES", "PRICELISTS_ID", false, 2, 0, true, new Integer(1),
            null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(65), LABundle.getLAString(66), "helpID", 4, 4, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 2,
            new ColumnRelation("PRICELISTS", "PLISTNAME", "PRICELISTS_ID")),
            new FormColumn("QTYPRICES", "LOWEND", false, 0, 0, true, new Integer(0),
            null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(74), LABundle.getLAString(75), "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 3, null),
            new FormColumn("QTYPRICES", "QTYPRICES_ID", true, 0, 0, false, new Integer(0),
            null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 2, 5, 2, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn("QTYPRICES", "HIGHEND", false, 0, 0, true, new Integer(0),
            null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(76), LABundle.getLAString(77), "helpID", 2, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 4, null),
            new FormColumn("QTYPRICES", "PRICE", false, 0, 0, true, new Double(0.00),
            null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 4, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 5, null),
            new FormColumn("QTYPRICES", "PRCMDISC", false, 0, 0, false, null,
            null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 0, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("QTYPRICES", "PRCPDISC", false, 0, 0, false, null,
            null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 2, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("QTYPRICES", "PRCMMARG", false, 0, 0, false, null,
            null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 4, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("QTYPRICES", "PRCPMARG", false, 0, 0, false, null,
            null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 6, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
        };

        // Columns read from ITEMS and the STYLES, COLORS, SIZES and SECSIZES tables joined to it.
        // STYLES.TAXTYPES_ID supplies the tax type that updateVat reads.
        FormColumn[] itemsCols = {
            new FormColumn("ITEMS", "ITEMORDCOST", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, margins,true, false, 0, null),
            new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, new Integer(0),
            null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 4, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID", 6, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("ITEMS", "ITEMPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(47), LABundle.getLAString(48), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("ITEMS", "ITEMORDCOST", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("ITEMS", "ITEMMMARG", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(49), "helpID", 4, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("ITEMS", "ITEMPMARG", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(25), LABundle.getLAString(50), "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("ITEMS", "ITEMS_ID", true, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(51), LABundle.getLAString(51), "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
        };

        FormBlock qpBlock;
        FormBlock ivBlock;
        // The QTYPRICES block and the ITEMS block are joined on ITEMS_ID, so the item details
        // follow the item named on the quantity-price row.
        FormBlock[] blocks = {
            qpBlock = new FormBlock(database, "QTYPRICES", false,
            null, null, "ITEMS_ID", null, null, 0, 0, 9, 8, 0.0f, 0.0f, 10, 2, margins, qtPCols, null),
            ivBlock = new FormBlock(database, "ITEMS", true, LABundle.getLAString(53),
            myurl, "ITEMS_ID", "ITEMS_ID", "ITEMS_ID", 0, 0, 8, 4, 0.0f, 0.0f, 10, 2, margins, itemsCols, null)
        };

        // These links join each lookup table to ITEMS through its id column; they must exist
        // before setNodes so that the block's columns from those tables resolve.
        ivBlock.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
        ivBlock.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
        ivBlock.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
        ivBlock.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
        this.setNodes(blocks);
        // Pharmacy and generic setups relabel the same item-detail columns. Any other setup keeps
        // the labels given in itemsCols.
        if (isPharmacy) {
            ivBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(54));
            ivBlock.findColumnInTable("STYLES", "STYLE").setDescription(LABundle.getLAString(55));
            ivBlock.findColumnInTable("STYLES", "VENDNAME").setDescription(LABundle.getLAString(56));
            ivBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(57));
            ivBlock.findColumnInTable("COLORS", "COLOR").setDescription(LABundle.getLAString(58));
            ivBlock.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(59));
            ivBlock.findColumnInTable("SIZES", "SSIZE").setDescription(LABundle.getLAString(60));
            ivBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(69));
            ivBlock.findColumnInTable("SECSIZES", "SECSIZE").setDescription(LABundle.getLAString(70));
        } else if (isGeneric) {
            ivBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(54));
            ivBlock.findColumnInTable("STYLES", "STYLE").setDescription(LABundle.getLAString(55));
            ivBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(78));
            ivBlock.findColumnInTable("COLORS", "COLOR").setDescription(LABundle.getLAString(79));
            ivBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(80));
            ivBlock.findColumnInTable("SECSIZES", "SECSIZE").setDescription(LABundle.getLAString(81));
        }

        // Cached after setNodes, because the fields are only known once the blocks are installed.
        // The listeners and lookupPrice use these references directly.
        itemsIdField = this.getField("ITEMS_ID");
        pricelistIdField = this.getField("PRICELISTS_ID");
        priceField = this.getField("PRICE");
        lowEndField = this.getField("LOWEND");
        highEndField = this.getField("HIGHEND");
        discountMarginField = this.getField("PRCMDISC");
        discountPctField = this.getField("PRCPDISC");
        marginField = this.getField("PRCMMARG");
        marginPctField = this.getField("PRCPMARG");
        // findField is used with a table name because these columns belong to the ITEMS block
        // rather than to QTYPRICES.
        itemPriceField = this.findField("ITEMS", "ITEMPRICE");
        itemCostField = this.findField("ITEMS", "ITEMORDCOST");
        taxTypeField = this.findField("STYLES", "TAXTYPES_ID");

        Configuration vars = new InvenConfig();
        vars.load();
        // The tax-zone entry must be a numeric string; a missing or non-numeric entry makes the
        // Integer constructor throw, and the constructor fails with it.
        taxZoneId = new Integer((String) vars.getEntry("listprice.TaxZone"));
        priceWithVatSetting = (Boolean) vars.getEntry("listprice.priceWVat");
        // Unboxing needs the priceWVat entry to be present; a null Boolean here throws
        // NullPointerException.
        priceWithVat = priceWithVatSetting.booleanValue();
        Object vatZone = database.lookupValue("TAXZONES", "TAXZONES_ID", "VATZONE", taxZoneId);
        // A zone with no VATZONE value falls back to "1" and is treated as a VAT zone.
        if (vatZone == null) {
            vatZone = new String("1");
        }
        if (new Integer(vatZone.toString()).intValue() == 1) {
            vatEnabled = true;
        } else {
            vatEnabled = false;
        }
        dataQuery = this.getDataSet();
    }

    /**
     * Creates the taxes catalog detached and opens it. If construction throws, taxZoneOpened stays
     * false, so the next showGrid or priceAt call tries again.
     */
    void openTaxZones() {
        try {
            taxZoneForm = new TaxesCatalog(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
        } catch (Exception x) {
            LatteOut.println("Exception opening taxzones..");
            return;
        }
        taxZoneForm.setAttached(false);
        taxZoneForm.open();
        taxZoneOpened = true;
    }

    /**
     * Makes sure the taxes catalog is loaded before the grid is used, because updateVat and
     * priceAt read rates from it.
     */
    public void showGrid() {
        if (!taxZoneOpened) {
            openTaxZones();
        }
        priceField.setVisible(true);
    }

    @Override
    public void onSetup(RecordForm b) {
        // showGrid runs first so the taxes catalog exists before any listener might need it.
        showGrid();

        // PRICE feeds two listeners: this one for margin against cost, and the discount listener
        // for discount against list price. The same listener instance is also attached to the cost
        // column.
        priceListener = new QtyMarginListener();
        this.addFieldListener("QTYPRICES", "PRICE", priceListener);
        this.addFieldListener("ITEMS", "ITEMORDCOST", priceListener);
        discountListener = new DiscountListener();
        this.addFieldListener("QTYPRICES", "PRICE", discountListener);
        this.addFieldListener("ITEMS", "ITEMPRICE", discountListener);
        // Each listener is fired once by hand so the derived columns are filled for the record
        // already shown, without waiting for an edit.
        priceListener.changed(new ColumnChangeEvent(priceField, 0));
        marginListener = new ItemMarginListener();
        this.addFieldListener("ITEMS", "ITEMORDCOST", marginListener);
        this.addFieldListener("ITEMS", "ITEMPRICE", marginListener);
        marginListener.changed(new ColumnChangeEvent(itemCostField, 0));
    }

    @Override
    public boolean canOpen() {
        return true;
    }

    @Override
    public boolean canCommit() {
        return true;
    }

    /**
     * Fills the VAT amount from the tax type's rate when VAT applies, and zeroes both VAT fields
     * when it does not. The rate is fetched from taxZoneForm only on a tax-type change; otherwise
     * the cached vatRate is reused.
     */
    void updateVat() {
        if (!updatingVat) {
            updatingVat = true;
            if (vatEnabled) {
                try {
                    taxType = taxTypeField.getInt();
                    if (taxType != lastTaxType) {
                        vatRate = taxZoneForm.getTaxPerc(taxType, taxZoneId.intValue());
                        lastTaxType = taxType;
                    }
                    vatAmountField.setValue(new Double(vatRate));
                } catch (Exception e) {
                    LatteOut.println("set vat exception ex = " + e);
                    // The flag is cleared here and again below, so updatingVat is released on both
                    // the normal path and the failure path.
                    updatingVat = false;
                }
            } else {
                vatAmountField.setValue(new Double(0.0));
                vatPctField.setValue(new Double(0.0));
            }
            updatingVat = false;
        }
    }

    /**
     * Closes the taxes catalog this form opened when the form is garbage-collected.
     */
    @Override
    protected void finalize() throws Throwable {
        if (taxZoneForm != null) {
            taxZoneForm.close();
        }
        taxZoneForm = null;
        super.finalize();
    }

    @Override
    protected void matchRecord() {
        // Setting started makes every listener in this form skip its work, so the values stamped
        // in below do not trigger margin or discount recalculation.
        started = true;

        // First pass sets only the condition columns, in search mode, so the select looks for a
        // row that matches those values.
        for (int i = 0; i < nColumns; i++) {
            if (conditionFlags[i] && searchFields[i] != null) {
                searchFields[i].setSearch(true);
                searchFields[i].setValue(values[i]);
            }
        }

        try {

            // A matching row takes the branch that fills the remaining columns and calls
            // deleteCurrent; with no match, every column is filled and the row is saved as a new
            // record.
            query.selectWithRetryNoRefresh();
            if (query.next()) {

                try {

                    // Only the non-condition columns are written here, because the condition
                    // columns already hold the values that found this row.
                    for (int i = 0; i < nColumns; i++) {
                        if ((!conditionFlags[i]) && searchFields[i] != null) {
                            searchFields[i].setValue(values[i]);
                        }
                    }

                    query.deleteCurrent(readOnly);
                    matchCount++;
                } catch (Exception x2) {
                    LatteOut.println("Exception updating Row = " + x2);
                } catch (Throwable X) {
                    LatteOut.println("Exception updating Row = " + X);
                }
            } else {
                try {
                    for (int i = 0; i < nColumns; i++) {
                        if (searchFields[i] != null) {
                            searchFields[i].setValue(values[i]);
                        }
                    }
                    // On a failed insert insertCount is not raised; the exception is only printed.
                    query.save2(false, false, true);
                    insertCount++;
                } catch (Exception xx) {
                    LatteOut.println("Exception inserting Row = " + xx);
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Returns the tax percentage for a tax type in a zone, loading the taxes catalog on first use.
     */
    public double priceAt(int taxType, int zone) {
        if (!taxZoneOpened) //Demand load the taxes form
        {
            openTaxZones();
        }
        return taxZoneForm.getTaxPerc(taxType, zone);

    }

    /**
     * Replaces every condition on the data set with one filter: DLM on or after lastUpdate.
     * Conditions added earlier, such as those from prepareQuery, are dropped.
     */
    public void filterDlm(Value lastUpdate) {
        UpdatableQuery myQuery = getDataSet();
        myQuery.clearConditions();
        myQuery.addEqualityCondition("QTYPRICES", "DLM", ">=", lastUpdate);
    }

    /**
     * Item-level margin: ITEMMMARG = ITEMPRICE - ITEMORDCOST, and ITEMPMARG = that amount divided
     * by ITEMPRICE. For example, price 20 and cost 15 give 5 and 0.25.
     */
    public class ItemMarginListener implements ColumnChangeListener {

        public synchronized void changed(ColumnChangeEvent e) {
            if ((!started) && (!itemMarginBusy)) {
                itemMarginBusy = true;
                double price = 0;
                double vat = 0;
                double lPrice = 0;
                double cost = 0;
                double priceExclVat = 0;
                try {
                    price = itemPriceField.getDouble();
                    cost = itemCostField.getDouble();
                    lPrice = price;
                    double marginAmount = 0;
                    double marginPct = 0;
                    // A price below 0.01 leaves both results at 0, so a zero or negative price
                    // never becomes a divisor.
                    if (lPrice >= 0.01) {//Avoid divide by zero
                        marginAmount = lPrice - cost;
                        marginPct = marginAmount / lPrice;
                    }
                    setFieldValue("ITEMS", "ITEMMMARG", new Value(new Double(marginAmount)));
                    // The percentage is stored as a Float fraction, not multiplied by 100.
                    setFieldValue("ITEMS", "ITEMPMARG", new Value(new Float(marginPct)));
                } catch (Exception x) {
                    LatteOut.println("Margin listener ex = " + x);
                }
                itemMarginBusy = false;
            }
        }
    }

    /**
     * Discount of the quantity price from the item's list price: PRCMDISC = ITEMPRICE - PRICE, and
     * PRCPDISC = that amount divided by ITEMPRICE. For example, list price 20 and quantity price
     * 18 give 2 and 0.1.
     */
    public class DiscountListener implements ColumnChangeListener {

        public synchronized void changed(ColumnChangeEvent e) {
            if ((!started) && (!discountBusy)) {
                discountBusy = true;
                double price = 0;
                double vat = 0;
                double lPrice = 0;
                double cost = 0;
                double priceExclVat = 0;
                try {
                    price = priceField.getDouble();//Entered price
                    cost = itemPriceField.getDouble();//List price
                    lPrice = price;
                    double marginAmount = 0;
                    double marginPct = 0;
                    // Both prices must be at least 0.01, otherwise both results stay 0. A quantity
                    // price above the list price gives a negative discount.
                    if (lPrice >= 0.01 && cost >= 0.01) {
                        marginAmount = cost - lPrice;
                        marginPct = marginAmount / cost;
                    }
                    setFieldValue("QTYPRICES", "PRCMDISC", new Value(new Double(marginAmount)));
                    setFieldValue("QTYPRICES", "PRCPDISC", new Value(new Float(marginPct)));
                } catch (Exception x) {
                    LatteOut.println("Margin listener ex = " + x);
                }
                discountBusy = false;
            }
        }
    }

    /**
     * Margin of the quantity price over item cost: PRCMMARG = PRICE - ITEMORDCOST, and PRCPMARG =
     * that amount divided by PRICE. For example, price 18 and cost 15 give 3 and about 0.1667.
     */
    public class QtyMarginListener implements ColumnChangeListener {

        public synchronized void changed(ColumnChangeEvent e) {
            if ((!started) && (!qtyMarginBusy)) {
                qtyMarginBusy = true;
                double price = 0;
                double vat = 0;
                double lPrice = 0;
                double cost = 0;
                double priceExclVat = 0;
                try {
                    price = priceField.getDouble();
                    cost = itemCostField.getDouble();
                    lPrice = price;
                    double marginAmount = 0;
                    double marginPct = 0;
                    if (lPrice >= 0.01) {//Avoid divide by zero
                        marginAmount = lPrice - cost;
                        marginPct = marginAmount / (lPrice);
                    }
                    setFieldValue("QTYPRICES", "PRCMMARG", new Value(new Double(marginAmount)));
                    setFieldValue("QTYPRICES", "PRCPMARG", new Value(new Float(marginPct)));
                } catch (Exception x) {
                    LatteOut.println("Margin listener ex = " + x);
                }
                qtyMarginBusy = false;
            }
        }
    }

    /**
     * Recomputes VAT through updateVat when the tax type changes, unless matchRecord has set
     * started.
     */
    class TaxTypeListener implements ColumnChangeListener {

        public synchronized void changed(ColumnChangeEvent e) {
            if (!started) {
                try {
                    updateVat();
                } catch (Exception x) {
                    LatteOut.println("Tax Type Listener ex = " + x);
                }
            }
        }
    }

    /**
     * Builds conditions tied to the item and price-list fields, so lookupPrice only needs to set
     * those fields before each select. Refresh-on-filter is turned off and the select is prepared
     * once. queryReady becomes true even if preparation throws.
     */
    private void prepareQuery() {
        itemsIdCondition = new Condition(itemsIdField);
        itemsIdCondition.setExpression(itemsIdField);
        pricelistCondition = new Condition(pricelistIdField);
        pricelistCondition.setExpression(pricelistIdField);
        // Clearing first removes any condition left on the data set, including a DLM filter from
        // filterDlm.
        dataQuery.clearConditions();
        dataQuery.addCondition(itemsIdCondition);
        dataQuery.addCondition(pricelistCondition);
        dataQuery.setRefreshOnFilter(false);
        try {
            dataQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
        queryReady = true;
    }

    /**
     * Returns the price of the first row for the item and price list whose inclusive
     * LOWEND..HIGHEND range contains qty, in the order the query returns the rows. For example,
     * with rows 1-9 at 10.0 and 10-49 at 9.0, a qty of 10 returns 9.0. It returns 0 when no range
     * matches or reading fails.
     */
    public double lookupPrice(int itemsId, int pricelistId, int qty) {
        double rval = 0;
        // The fields must be set before the select, because the prepared conditions take their
        // values from these fields.
        itemsIdField.setInt2(itemsId);
        pricelistIdField.setInt2(pricelistId);
        if (!queryReady) {
            prepareQuery();
        }
        dataQuery.selectWithRetryNoRefresh();
        try {
            // Price of the first row whose quantity range contains qty
            while (dataQuery.next()) {
                // Both ends of the range are inclusive, so ranges that share an end point resolve
                // to whichever of those rows comes first.
                if ((qty >= lowEndField.getInt()) && (qty <= highEndField.getInt())) {
                    rval = priceField.getDouble();
                    break;
                }
            }
        } catch (Exception x) {
            // A read failure part-way through discards any price found so far and returns 0.
            rval = 0;
        }
        return rval;
    }
}
