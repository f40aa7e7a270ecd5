/*
 * Keeps a form over the COSTAUDIT table, where each row records one change in an item's cost, and
 * lets other code add rows through saveAudit. The constructor installs a single block built from
 * the columns array. It then keeps a handle to each field and to the block's data set, and
 * saveAudit writes through those handles. onSetup adds a toolbar button that opens a history
 * dialog for the item now shown in ITEMS_ID.
 */
package com.teldelix.cats.CostAudit.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class CostAuditCatalog extends CatalogPanel {

    String title = LABundle.getLAString(1); //Cost Audit"

    // BLOCK CONTROL COSTAUDIT
    FormColumn columns[] = {
          new FormColumn("COSTAUDIT",         "ITEMS_ID",          false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.INTEGER_RANGE,LABundle.getLAString(2) /*"Stock Code"*/, LABundle.getLAString(3) /*"\"The Stock Code of the item in question."*/, "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
        , new FormColumn("COSTAUDIT",         "COSTAUDITDATE",     false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.DATE_FIELD,LABundle.getLAString(4) /*"Audit Date"*/, LABundle.getLAString(5) /*"The date of the cost audit"*/, "helpID", 2, 0, 2, 1, 0.5, 0.0, 10, 1, margins, true, false, 0, null)
        , new FormColumn("COSTAUDIT",         "INITQTY",           false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.INTEGER_RANGE,LABundle.getLAString(6) /*"Initial Qty"*/, LABundle.getLAString(7) /*"The initial quantity of the item in question."*/, "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
        , new FormColumn("COSTAUDIT",         "ORGCOST",           false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT,LABundle.getLAString(8) /*"Cost"*/, LABundle.getLAString(9) /*"The cost before the received quantity"*/, "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
        , new FormColumn("COSTAUDIT",         "RECQTY",            false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.INTEGER_RANGE,LABundle.getLAString(10) /*"Received Qty"*/, LABundle.getLAString(11) /*"The quantity received/returned."*/, "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
        , new FormColumn("COSTAUDIT",         "RECCOST",           false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT,LABundle.getLAString(12) /*"Cost"*/, LABundle.getLAString(13) /*"The cost of the received quantity"*/, "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
        , new FormColumn("COSTAUDIT",         "NEWCOST",           false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT,LABundle.getLAString(14) /*"New Cost"*/, LABundle.getLAString(15) /*"The cost of the item after receiving the quantities."*/, "helpID", 2, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
        , new FormColumn("COSTAUDIT",         "DOCUMENTTYPES_ID",  false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.INTEGER_FIELD,LABundle.getLAString(16) /*"Document Type"*/, LABundle.getLAString(17) /*"The type of document that involved the cost audit."*/, "helpID", 0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, new ColumnRelation("DOCUMENTTYPES", "DOCUMENTTYPE", "DOCUMENTTYPES_ID"))
        , new FormColumn("COSTAUDIT",         "DOCSUBTYPES_ID",    false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.INTEGER_FIELD,LABundle.getLAString(18) /*"Document Sub Type"*/, LABundle.getLAString(19) /*"The sub-type of document that involved the cost audit.*/, "helpID", 0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)
        , new FormColumn("COSTAUDIT",         "DOCUMENTNUM",       false, 0, 0,    true,    null, null, null, false, false, true, false, FieldType.INTEGER_COMBO,LABundle.getLAString(20) /*"Document Num"*/, LABundle.getLAString(21) /*"The number of document that involved the cost audit.*/, "helpID", 2, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
    };

    /**
     * These field handles are filled in by the constructor through lookups by column name.
     * saveAudit's parameters have the same names, so it reaches these fields through "this.".
     */
    FormColumn itemsId;
    FormColumn costAuditDate;
    FormColumn docTypesId;
    FormColumn docSubTypesId;
    FormColumn documentNum;
    FormColumn initQty;
    FormColumn recQty;
    FormColumn orgCost;
    FormColumn recCost;
    FormColumn newCost;

    /**
     * This is the data set of the COSTAUDIT block, which saveAudit uses to open a record and then
     * store it.
     */
    UpdatableQuery dataSet = null;

    /**
     * This is created in onSetup, not in the constructor, so it stays null until the form has been
     * set up.
     */
    AbstractAction kardexAction;

    public CostAuditCatalog(DatabaseConnection database, int windowMode, HelpBroker hb, LicensedAction licensedAction, int stationNumber, Color callerColor) throws Exception  {
        super(database,LABundle.getLAString(22) /*"Cost Audit"*/, windowMode, hb, licensedAction, stationNumber, callerColor);

        // This is the one block of the catalog: the COSTAUDIT table keyed by COSTAUDIT_ID, with
        // the columns defined above.
        FormBlock blockCostAudit = new FormBlock(database, "COSTAUDIT",       false,    null, null, "COSTAUDIT_ID",           null, null,    0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null);
        FormBlock[] nodes = {blockCostAudit};
        setNodes(nodes);

        // These lookups run after setNodes, once the block holding these columns is in place.
        itemsId       = getField("ITEMS_ID");
        costAuditDate = getField("COSTAUDITDATE");
        docTypesId    = getField("DOCUMENTTYPES_ID");
        docSubTypesId = getField("DOCSUBTYPES_ID");
        documentNum   = getField("DOCUMENTNUM");
        initQty       = getField("INITQTY");
        recQty        = getField("RECQTY");
        orgCost       = getField("ORGCOST");
        recCost       = getField("RECCOST");
        newCost       = getField("NEWCOST");

        dataSet = getDataSet();
    }

    @Override
    public void onSetup(RecordForm panel) {
        // The form passed in is kept, and then the Kardex button is attached. The same image path
        // serves as the icon and is resolved through findResourceClass.
        this.panel = panel;
        kardexAction = new KardexAction();
        panel.addToolBarButton(new MetaButton(null, Color.white, "images/dollarkardex.gif", kardexAction, null, LABundle.getLAString(23) /*"Kardex + Cost Audit"*/, null, true), panel.findResourceClass("images/dollarkardex.gif"));
    }

    void openKardex() {
        // Each click builds a new dialog, which gets the catalog's read-only flag. The history
        // shown is for the value now in ITEMS_ID, read by name rather than through the itemsId
        // handle.
        CostAuditTableDialog costKardex = new CostAuditTableDialog(database, readOnlyFlag);
        costKardex.displayHistory(getField("ITEMS_ID").getValue());
    }

    /**
     * The caller supplies every value, and nothing is computed here, newCost included.
     * docSubTypesId is the last parameter but is set fourth. Example: saveAudit(12, 3, 1001L, 5,
     * 10, 2.0, 2.5, 2.33, 1) stores item 12, document type 3, subtype 1, number 1001, quantities 5
     * and 10, and costs 2.0, 2.5 and 2.33 unchanged.
     */
    public void saveAudit(int itemsId, int docTypesId,long documentNum, int initQty, int recQty, double orgCost,
            double recCost, double newCost, int docSubTypesId ) {

        try {
            // open a new record, fill in the audit values, then store it
            dataSet.save2(true, false, false);

            this.itemsId.setValue(new Integer(itemsId));
            // The audit date is not a parameter. It is stamped with the clock time at the moment
            // of saving.
            costAuditDate.setValue(new Timestamp(System.currentTimeMillis()));
            this.docTypesId.setValue(new Integer(docTypesId));
            this.docSubTypesId.setValue(new Integer(docSubTypesId));
            this.documentNum.setValue(new Long(documentNum));
            this.initQty.setValue(new Integer(initQty));
            this.recQty.setValue(new Integer(recQty));
            this.orgCost.setValue(new Double(orgCost));
            this.recCost.setValue(new Double(recCost));
            this.newCost.setValue(new Double(newCost));

            dataSet.save2(false, false, true);
        } catch (Exception e) {
            LatteOut.println("Cost Audit Exception! = " + e);
            e.printStackTrace();
        }
    }

    /**
     * This is the toolbar action behind the Kardex button. As an inner class it sends every click
     * to its own catalog's openKardex without holding a separate reference.
     */
    class KardexAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            openKardex();
        }
    }

}
