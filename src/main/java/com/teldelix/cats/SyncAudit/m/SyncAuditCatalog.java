package com.teldelix.cats.SyncAudit.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Date;
import java.sql.PreparedStatement;

import javax.help.HelpBroker;

/**
 * Catalog panel over the SYNCAUDIT table. Each row summarises the documents of one day, store,
 * station, document type and subtype: their lowest and highest numbers and the units they moved.
 * Rows made here are local (REMOTE 0); rows received from the other site are remote (REMOTE 1).
 * SyncAuditProcess writes the local rows with addEntry and then walks the unmatched local and
 * remote rows side by side, in the default order, marking the pairs that agree as matched.
 */
public class SyncAuditCatalog extends CatalogPanel {

    FormColumn idField;
    FormColumn auditDateField;
    FormColumn storesIdField;
    FormColumn stationField;
    FormColumn docTypeField;
    FormColumn docSubtypeField;
    FormColumn minDocNumField;
    FormColumn maxDocNumField;
    FormColumn changeQtyField;
    FormColumn matchedField;
    FormColumn remoteField;

    UpdatableQuery auditQuery = null;

    /** Filters for executeQuery; -1 leaves the column unfiltered. */
    int matchedFilter = -1;
    int remoteFilter = -1;

    FormColumn auditColumns[] = {
          new FormColumn("SYNCAUDIT", "SYNCAUDIT_ID", true, 0, 0, true, new Integer(0),
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.5, 0.0, 10,
                  2, margins, false, false, 0, null),

          new FormColumn("SYNCAUDIT", "AUDITDATE", false, 0, 0, true, null,
                        null, null, false, false, true, false, FieldType.DATE_FIELD,
                        LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10,
                        1, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "STORES_ID", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "STATION", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "DOCUMENTTYPES_ID", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "DOCSUBTYPES_ID", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "MINDOCNUM", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 0, 3, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "MAXDOCNUM", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 2, 3, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "CHANGEQTY", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                      LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 0, 4, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "MATCHED", false, 0, 0, true, new Integer(0),
                      null, null, false, false, true, false, FieldType.INTEGER_BOX,
                      LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 0, 5, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null),

          new FormColumn("SYNCAUDIT", "REMOTE", false, 0, 0, true, new Integer(0),
                      null, null, false, false, true, false, FieldType.INTEGER_BOX,
                      LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 2, 5, 2, 1, 0.5, 0.0, 10,
                  2, margins, true, false, 0, null)
    };

    public SyncAuditCatalog(DatabaseConnection dc, int sn, HelpBroker hb, LicensedAction l, int wm, Color toolTipColor)
                          throws Exception {

        super(dc, LABundle.getLAString(22), sn, hb, l, wm, toolTipColor);

        setNodes(new FormBlock[] {
            new FormBlock(dc, "SYNCAUDIT", false, null, null, "SYNCAUDIT_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins,
                        auditColumns, null)
        });

        idField = getField("SYNCAUDIT_ID");
        auditDateField = getField("AUDITDATE");
        storesIdField = getField("STORES_ID");
        stationField = getField("STATION");
        docTypeField = getField("DOCUMENTTYPES_ID");
        docSubtypeField = getField("DOCSUBTYPES_ID");
        minDocNumField = getField("MINDOCNUM");
        maxDocNumField = getField("MAXDOCNUM");
        changeQtyField = getField("CHANGEQTY");
        matchedField = getField("MATCHED");
        remoteField = getField("REMOTE");

        auditQuery = getDataSet();
    }

    /** Readies the catalog out of sight for addEntry or a query, writing no row. */
    public void init() {
        setAttached(false);
        refreshRoot();
    }

    /**
     * Closes the catalog; a failure is only logged, so callers can close without a try.
     */
    @Override
    public boolean close() {
        try {
            return super.close();
        }
        catch (Exception e) {
            LatteOut.println("SyncAudit close Exception = " + e);
            return false;
        }
    }

    /**
     * Records one day's summary. A summary with the same day, store, station, type, subtype and
     * side replaces the earlier one, so a day audited again is stored once, unmatched.
     */
    public void addEntry(Date auditDate, boolean remote, int storeId, int station, int docType,
                         int docSubtype, long minDocNum, long maxDocNum, int changeQty) {
        try {
            PreparedStatement delete = database.prepareStatement(
                "delete from SYNCAUDIT where AUDITDATE = ? and STORES_ID = ? and STATION = ? " +
                "and DOCUMENTTYPES_ID = ? and DOCSUBTYPES_ID = ? and REMOTE = ?");
            delete.setDate(1, auditDate);
            delete.setInt(2, storeId);
            delete.setInt(3, station);
            delete.setInt(4, docType);
            delete.setInt(5, docSubtype);
            delete.setInt(6, remote ? 1 : 0);
            delete.executeUpdate();
            delete.close();

            auditQuery.commit();
            auditDateField.setValue(auditDate);
            storesIdField.setValue(new Integer(storeId));
            stationField.setValue(new Integer(station));
            docTypeField.setValue(new Integer(docType));
            docSubtypeField.setValue(new Integer(docSubtype));
            minDocNumField.setValue(new Long(minDocNum));
            maxDocNumField.setValue(new Long(maxDocNum));
            changeQtyField.setValue(new Integer(changeQty));
            matchedField.setValue(new Integer(0));
            remoteField.setValue(new Integer(remote ? 1 : 0));
            tryUpdate();
        }
        catch (Exception e) {
            LatteOut.println("SyncAudit Exception!!!");
            LatteOut.println("e = " + e);
        }
    }

    /** Orders by day, store, station, type and subtype, the keys the match compares. */
    public void setDefaultOrder() {
        auditQuery.clearOrder();
        auditQuery.addOrder(auditDateField);
        auditQuery.addOrder(storesIdField);
        auditQuery.addOrder(stationField);
        auditQuery.addOrder(docTypeField);
        auditQuery.addOrder(docSubtypeField);
    }

    public void filterMatched(boolean matched) {
        matchedFilter = matched ? 1 : 0;
    }

    public void filterRemote(boolean remote) {
        remoteFilter = remote ? 1 : 0;
    }

    /**
     * Selects the rows of the filters set and moves to the first; false when there is none.
     */
    public boolean executeQuery() {
        auditQuery.clearConditions();
        if (matchedFilter != -1) {
            Condition matchedCondition = new Condition(matchedField);
            matchedCondition.setOperator("=");
            matchedCondition.setExpression(new Integer(matchedFilter));
            auditQuery.addCondition(matchedCondition);
        }
        if (remoteFilter != -1) {
            Condition remoteCondition = new Condition(remoteField);
            remoteCondition.setOperator("=");
            remoteCondition.setExpression(new Integer(remoteFilter));
            auditQuery.addCondition(remoteCondition);
        }
        auditQuery.setRefreshOnFilter(false);
        try {
            auditQuery.prepareSelect();
        }
        catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
        auditQuery.selectWithRetryNoRefresh();
        return hasResults();
    }

    /** Moves to the next selected row; false after the last one. */
    public boolean hasResults() {
        try {
            return auditQuery.next();
        }
        catch (Exception x) {
            LatteOut.println("Exception x = " + x);
            return false;
        }
    }

    /** Marks the current row matched or unmatched and saves it. */
    public void setMatched(boolean matched) {
        matchedField.setValue(new Integer(matched ? 1 : 0));
        tryUpdate();
    }

    public Date getAuditDate() {
        return auditDateField.getDate();
    }

    public int getStoreId() {
        return storesIdField.getInt();
    }

    public int getStationId() {
        return stationField.getInt();
    }

    public int getDocumentTypeId() {
        return docTypeField.getInt();
    }

    public int getDocSubtypeId() {
        return docSubtypeField.getInt();
    }

    public long getMinDocNum() {
        return minDocNumField.getLong();
    }

    public long getMaxDocNum() {
        return maxDocNumField.getLong();
    }

    public int getChangeQty() {
        return changeQtyField.getInt();
    }
}
