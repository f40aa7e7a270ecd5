/*
 * Builds the price list catalog form: a PRICELISTS block and, unless read-only, a TAXZONES block
 * linked by TAXZONES_ID, with labels taken by row number from LABundle. The constructor wires the
 * columns and blocks through setNodes, then keeps the form's query and two fields for later use.
 * findRowId loads a price list by id through a filter built once on the id field. onOpened passes
 * the open list's id to a shared PriceEditor created on first use, and canCommit refuses every
 * save after showing a message.
 */
package com.teldelix.cats.PriceLists.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.cats.TaxZones.catalog.TaxZoneCatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog form for price lists and the tax zone each one belongs to.
 */
public class PriceListCatalog extends CatalogPanel {

    /**
     * Created by openPricesCatalog on the first onOpened and reused afterwards. It stays null if
     * that construction throws.
     */
    PriceEditor pricesCatalog = null;
    /**
     * The form's data set, taken from getDataSet once the blocks are set. findRowId filters and
     * reads it.
     */
    UpdatableQuery priceListsQuery = null;
    /**
     * The PRICELISTS_ID column, used both as the filter value in findRowId and as the id handed to
     * the price editor.
     */
    FormColumn listIdField;
    FormColumn useVatField;

    /**
     * Set by applyFilter only after prepareSelect succeeds, so a failed preparation is tried again
     * on the next findRowId call.
     */
    boolean conditionApplied = false;
    Condition condition = null;
    /**
     * Set only after the price editor was built and refreshed, so a failed attempt is retried on
     * the next onOpened.
     */
    boolean pricesOpened = false;

    /**
     * The readOnly flag decides whether the tax zone block exists. It also decides the value
     * passed for USEWVAT, NOTES and the tax zone column in one of their constructor arguments.
     */
    public PriceListCatalog(
                            DatabaseConnection db, 
                            int stationNum, 
                            HelpBroker hb,
                            LicensedAction config,
                            int viewType,
                            Color bgColor,
                            boolean readOnly) 
        throws Exception

    {

        // The form title is text 9 of the loaded locale table. getLAString(int) returns an error
        // marker instead of a title if that row is empty.
        super(db, 
              LABundle.getLAString(9), //"Price Lists",
              stationNum,
              hb,
              config,
              viewType,
              bgColor );

        // Six columns of the PRICELISTS table. DLM and TAXZONES_ID pass empty strings as label and
        // tip, while the others take their texts from LABundle by row number. USEWVAT and NOTES
        // pass !readOnly where PRICELISTS_ID and PLISTNAME pass true, so that argument becomes
        // false for them in a read-only catalog.
        FormColumn[] PriceListsColumns = {
            new FormColumn("PRICELISTS",
                            "PRICELISTS_ID",
                            true,
                            0,
                            0,
                            true,
                            new Integer(0),
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.INTEGER_RANGE,
                            LABundle.getLAString(11),//"ID:",
                            LABundle.getLAString(12),//"Price List ID number",
                            "helpID",
                            2,
                            1,
                            2,
                            1,
                            0.5,
                            0.0,
                            10,
                            2,
                            margins,
                            true,false,0,null),
            new FormColumn("PRICELISTS",
                            "DLM",
                            false,
                            0,
                            0,
                            true,
                            null,
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.DATE_FIELD,
                            "",
                            "",
                            "helpID",
                            0,
                            0,
                            0,
                            0,
                            0.0,
                            0.0,
                            10,
                            1,
                            margins,
                            false,
                            false,0,null),
            new FormColumn("PRICELISTS",
                            "TAXZONES_ID",
                            false,
                            0,
                            0,
                            true,
                            new Integer(1),
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.INTEGER_RANGE,
                            "",
                            "",
                            "helpID",
                            0,
                            0,
                            0,
                            0,
                            0.5,
                            0.0,
                            10,
                            2,
                            margins,
                            false,false,0,null),
            new FormColumn("PRICELISTS",
                            "PLISTNAME",
                            false,
                            0,
                            0,
                            true,
                            defaultText,
                            null,
                            null,
                            true,
                            false,
                            true,
                            false,
                            FieldType.SHORT_TEXT,
                            LABundle.getLAString(1),//"Price List:",
                            LABundle.getLAString(2),//"Name of the Price List",
                            "helpID",
                            0,
                            1,
                            2,
                            1,
                            0.5,
                            0.0,
                            10,
                            2,
                            margins,
                            true,true,0,null),
            new FormColumn("PRICELISTS",
                            "USEWVAT",
                            false,
                            0,
                            0,
                            true,
                            null,
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.INTEGER_BOX,
                            LABundle.getLAString(3),//"Use Price with Vat:",
                            LABundle.getLAString(4),//"Check if want to enter prices with VAT",
                            "helpID",
                            0,
                            2, 
                            2,
                            1,
                            0.5,
                            0.0,
                            10,
                            2,
                            margins,
                            !readOnly,true,0,null),
            new FormColumn("PRICELISTS",
                            "NOTES",
                            false,
                            0,
                            0,
                            true,
                            null,
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.MEMO_TEXT,
                            LABundle.getLAString(5),//"Notes:",
                            LABundle.getLAString(6),//"Notes about the Line",
                            "helpID",
                            0,
                            3, 
                            4,
                            3,
                            0.5,
                            1.0,
                            10,
                            1,
                            margins,
                            !readOnly,true,0,null),
        };

        // One TAXZONES column related to the TAXZONES table through a ColumnRelation on TAXZONE
        // and TAXZONES_ID. It is built in both modes but only reaches setNodes when readOnly is
        // false.
        FormColumn[] TaxZonesColumns = {
             new FormColumn( "TAXZONES",
                            "TAXZONES_ID",
                            true,
                            0,
                            0,
                            true,
                            new Integer(1),
                            null,
                            null,
                            false,
                            true,
                            false,
                            false,
                            FieldType.INTEGER_FIELD, 
                            LABundle.getLAString(7),//"Tax Zone:", 
                            LABundle.getLAString(8),//"Tax Zone this Price list belongs to", 
                            "helpID",
                            0,
                            0,
                            4,
                            1,
                            0.5,
                            0.0,
                            10,
                            2,
                            margins,
                            !readOnly,true,0,
                            (new ColumnRelation("TAXZONES", 
                                                "TAXZONE",
                                                "TAXZONES_ID")))
        };

        FormBlock[] nodes = null;

        // The editable form gets a second block that links to the tax zone catalog through
        // TaxZoneCatalogFactory, joined to the price list on TAXZONES_ID.
        if (!readOnly) {
            nodes = new FormBlock[]{
                 new FormBlock(db, 
                                "PRICELISTS", 
                                false, 
                                null, 
                                null, 
                                "PRICELISTS_ID", 
                                null, 
                                null, 
                                0, 
                                0, 
                                0, 
                                0, 
                                0.0, 
                                0.0, 
                                10, 
                                2, 
                                margins, 
                                PriceListsColumns,
                                null),
                // Tax Zone
                new FormBlock(db, 
                                "TAXZONES", 
                                true, 
                                LABundle.getLAString(10),//"Tax Zone", 
                                new TaxZoneCatalogFactory(db,
                                                          stationNum,
                                                          hb,
                                                          config, 
                                                          viewType),
                                "TAXZONES_ID", 
                                "TAXZONES_ID",
                                "TAXZONES_ID",
                                0, 
                                0, 
                                4, 
                                1, 
                                0.0, 
                                0.0, 
                                10, 
                                2, 
                                margins, 
                                TaxZonesColumns,
                                null)
            };
        } else // readonly
        {

            // Read-only mode shows the price list columns alone, with no tax zone block.
            nodes = new FormBlock[]{
                 new FormBlock(db, 
                                "PRICELISTS", 
                                false, 
                                null, 
                                null, 
                                "PRICELISTS_ID", 
                                null, 
                                null, 
                                0, 
                                0, 
                                0, 
                                0, 
                                0.0, 
                                0.0, 
                                10, 
                                2, 
                                margins, 
                                PriceListsColumns,
                                null),
            };

        }

        // The query and fields below are read after setNodes has received the columns they come
        // from.
        setNodes(nodes);

        //catalog table linked to the main form
        priceListsQuery = getDataSet();

        //store fields for future use
        listIdField = getField("PRICELISTS_ID");
        useVatField = getField("USEWVAT");

    } //contructor

    @Override
    public boolean canOpen(){
        return true;
    }

    /**
     * Always shows text 20 and returns false, so no change on this form is ever committed.
     */
    @Override
    public boolean canCommit()
    {
        MessageDialog dlg = new MessageDialog(LABundle.getLAString(20));
        dlg.show();
        return false;
    }

    /**
     * Reads the USEWVAT column of the current record as a boolean.
     */
    public boolean usesVat(){
        return useVatField.getBoolean();
    }

    /**
     * Builds a single condition on the id column, replacing any conditions the query had, and
     * prepares the select once. Later lookups only change the id field's value and reuse the
     * prepared condition.
     */
    private void applyFilter (){
        condition = new Condition(listIdField);
        condition.setExpression(listIdField);
            
        priceListsQuery.clearConditions();
        priceListsQuery.addCondition(condition);
        priceListsQuery.setRefreshOnFilter(false);

        try {
            priceListsQuery.prepareSelect();
            conditionApplied = true;
        } catch (Exception xselect){
            // On failure the exception is only logged and conditionApplied stays false.
            LatteOut.println("Exception x = "+xselect);
        }
    }

    /**
     * Sets the requested id into the id field, makes sure the filter exists, and runs the select.
     * It returns the id field's value after moving to the first result, or 0 when no row comes
     * back or reading throws. For example, findRowId(7) with no matching price list returns 0, so
     * callers cannot tell a missing list from a failed read.
     */
    public int findRowId(int id) {

        listIdField.setValue(new Integer(id));

        if (!conditionApplied)
            applyFilter();

       priceListsQuery.selectWithRetryNoRefresh();
       try {

            if (priceListsQuery.next()) {
                return listIdField.getInt();
            } else {
                return 0;
            }
        }

        catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds the price editor on the first call only. It then passes the currently loaded price
     * list id to addPriceList on every call, so one editor receives every list opened from this
     * form.
     */
    @Override
    public void onOpened(){
        if (!pricesOpened) 
            openPricesCatalog();

        // The null check covers a failed first build, when pricesOpened is still false and
        // pricesCatalog never got a value.
        if (pricesCatalog != null)
            pricesCatalog.addPriceList(listIdField.getInt());
    }

    /**
     * Creates the PriceEditor with this form's database, view type, help broker, configuration and
     * instance id, drawn in yellow. It then detaches and refreshes the editor before marking it
     * open.
     */
    void openPricesCatalog (){

        
        try {
            pricesCatalog = new PriceEditor (database,
                                                    viewType,
                                                    helpBroker,
                                                    appConfig,
                                                    instanceId, 
                                                    Color.yellow);
        } catch (Exception e) {
            // Returning here leaves pricesOpened false, so the next onOpened tries to build the
            // editor again.
            LatteOut.println("Exception opening prices..");
            return;
        }

        pricesCatalog.setAttached(false);
        pricesCatalog.refreshRoot();

        // Only reached after construction and refresh went through without an exception.
        pricesOpened = true;
    }

}
