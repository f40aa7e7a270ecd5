/*
 * Writes one vendor balance change per call into the APAUDIT table through a form with a single
 * block. The column array lays out eight APAUDIT columns. The constructor wraps them in one
 * FormBlock, resolves the field handles by column name and keeps the block's data set as
 * transaction. recordAudit fills those handles between two save2 calls on that data set.
 * matchRecord copies held values into search fields before inserting a row.
 */
package com.teldelix.cats.APAudit.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.ColumnRelation;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Timestamp;

import javax.help.HelpBroker;

public class APAuditForm extends ExportForm{



  /**
   * This name is given to the single FormBlock, while each FormColumn below names its table as a
   * literal.
   */
  String apAuditTable = "APAUDIT";
  String apAuditTitle = LABundle.getLAString(1);
  UpdatableQuery transaction = null;
  /**
   * getField in the constructor finds these columns by their name strings, so renaming a column
   * here needs the same change there. APTRANSTYPES_ID carries a relation to
   * APTRANSTYPES.APTRANSTYPE. AUDITMAPK has empty labels and differs from the other columns in two
   * of its boolean flags.
   */
  FormColumn[] columns = {
    new FormColumn("APAUDIT",  "VENDORS_ID", false, 2, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("APAUDIT",  "AUDITDATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_TIME_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 1, 2, 1, 0.50, 0.0, 10, 1, margins, true, false, 0, null),
    new FormColumn("APAUDIT",  "INITBAL", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 2, 1, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("APAUDIT",  "CHANGEAMOUNT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 2, 2, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("APAUDIT",  "APTRANSTYPES_ID", false, 0, 0, true, new Integer( 0 ), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0, 2, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, new ColumnRelation( "APTRANSTYPES", "APTRANSTYPE", "APTRANSTYPES_ID")),
    new FormColumn("APAUDIT",  "ENDBAL", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 2, 3, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("APAUDIT",  "DOCUMENTNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0, 3, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("APAUDIT",  "AUDITMAPK", false, 0, 0, true, new Boolean( false ), null, null, false, false, false, false, FieldType.INTEGER_BOX, "", "", "helpID", 2, 4, 2, 1, 0.50, 0.0, 10, 2, margins, false, false, 0, null),
  };
  /**
   * These handles are resolved once in the constructor and written by recordAudit.
   */
  FormColumn vendorIdField;
  FormColumn auditDateField, transTypeField, changeTypeField, documentNumField, initialBalField;
  FormColumn changeAmountField, endBalField, auditKeyField;


  /**
   * getField runs only after setNodes has installed the block that holds these columns.
   */
  public APAuditForm(DatabaseConnection _database, int _stationNumber, HelpBroker _helpBroker, LicensedAction _settings, int _windowMode, Color pageColor) throws Exception {
    super(LABundle.getLAString(1), pageColor);
    FormBlock[] formNodes;
    formNodes =
        new FormBlock[] {
        new FormBlock(_database, apAuditTable, false, null, null, null, null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null)};
    setNodes(formNodes);
    vendorIdField = getField("VENDORS_ID");
    auditDateField = getField("AUDITDATE");
    transTypeField = getField("APTRANSTYPES_ID");
    documentNumField = getField("DOCUMENTNUM");
    initialBalField = getField("INITBAL");
    changeAmountField = getField("CHANGEAMOUNT");
    endBalField = getField("ENDBAL");
    auditKeyField = getField("AUDITMAPK");
    // The block's data set is held here so that recordAudit can use it for both of its save2
    // calls.
    transaction = getDataSet();
  }

     /**
      * AUDITDATE is stamped with the clock time of the call, not with a date passed in. The result
      * is true only if both saves and all seven setters finish without an exception; on failure
      * the exception is logged and printed, and the result is false.
      */
     public boolean recordAudit(int vendorID, double transAmt,
      int transType, long docNum, double initialBalance, double endingBalance)
  {
    try {
      // The flag sets differ: (true, false, false) runs before any field is set, and (false,
      // false, true) runs after all seven values are set. The values must therefore be written
      // between the two calls.
      transaction.save2(true, false, false);
      vendorIdField.setValue( new Integer(vendorID) );
      auditDateField.setTimestamp2( new Timestamp(System.currentTimeMillis()) );
      // The document number is stored as a Long and the vendor id as an Integer, matching the long
      // and int parameters.
      documentNumField.setValue(new Long(docNum));
      // transType is the APTRANSTYPES_ID key that the column's relation ties to a row of
      // APTRANSTYPES.
      transTypeField.setInt2(transType);
      initialBalField.setDouble2(initialBalance);
      changeAmountField.setDouble2(transAmt);
      endBalField.setDouble2(endingBalance);
      transaction.save2(false, false, true);
    }
    catch (Exception e) {
      LatteOut.println("AP audit Exception!!! "+e);
      e.printStackTrace();
      return false;
    }
    return true;
  }

    /**
     * The loop runs i from 0 to nColumns - 1 and skips any null searchFields entry. insertRow is
     * then called with readOnly. Because insertCount is raised only after insertRow returns, a
     * thrown exception is printed and leaves the count unchanged.
     */
    @Override
    protected void matchRecord() {
        try {
            for (int i = 0; i < nColumns; i++) {
                if (searchFields[i] != null) {
                    searchFields[i].setValue(values[i]);
                }
            }
            query.insertRow(readOnly);
           insertCount++;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
