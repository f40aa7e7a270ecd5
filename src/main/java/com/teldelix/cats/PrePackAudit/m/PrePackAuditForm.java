package com.teldelix.cats.PrePackAudit.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Timestamp;

import javax.help.HelpBroker;

/**
 * This Form is used to search though the audit tables.
 */
public class PrePackAuditForm
    extends ExportForm
{
  /**
   * Label 17, looked up when the instance is created, in the locale the bundle was loaded for.
   */
  String ppAuditTitle =     // Prepack Audit
       LABundle.getLAString(17);

  /**
   * Assigned from getDataSet() at the end of the constructor; recordAuditLine fails with a caught
   * exception if it is still null.
   */
  UpdatableQuery auditTransaction = null;

  //PrePackAudit Table fields.
  FormColumn storeIdField;
  /**
   * Cached by column name after setNodes, so recordAuditLine writes values without looking fields
   * up again.
   */
  FormColumn prepackIdField;
  FormColumn auditDateField;
  FormColumn documentTypeField;
  FormColumn docSubtypeField;
  FormColumn documentNumField;
  FormColumn lineNoField;
  FormColumn initQtyField;
  FormColumn changeQtyField;
  FormColumn endQtyField;
  FormColumn auditMarkField;

  /**
   * Creates and configures a new PrePackAuditForm.
   *
   * @param database The DatabaseConnection used to read and update data.
   * @param helpBroker A HelpBroker used to access online help.
   * @param windowMode Main, Child or Pop up window?
   * @param highlight The Color used to highlight fields.
   * @throws Exception
   */
  public PrePackAuditForm(DatabaseConnection database, int stationNumber,
                          HelpBroker helpBroker, LicensedAction widgetCount,
                          int windowMode, Color highlight)
      throws Exception
  {
    // The title is label 17, resolved in the bundle's locale.
    super(LABundle.getLAString(17), highlight);

    // Each entry binds one PPAUDIT column. The names given here are the ones the getField calls
    // below look up, so renaming one means renaming both. DOCUMENTTYPES_ID carries a relation to
    // DOCUMENTTYPES.DOCUMENTTYPE. LINE_NO defaults to 0, and AUDITMARK defaults to false and has
    // empty labels.
    FormColumn[] columnList =
    {
        /*[0]*/
        new FormColumn("PPAUDIT", "STORES_ID", false,
                       2, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(1), // Store
                       LABundle.getLAString(18), // Store Number
                       "helpID",
                       0, 0, 2, 1, .5, 0, 10, 2,
                       margins, true, false, 0, null),
        /*[1]*/
        new FormColumn("PPAUDIT", "PREPACKS_ID", false,
                       1, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(19), // Prepack
                       LABundle.getLAString(20), // Prepack Number
                       "helpID",
                       2, 0, 2, 1, .5, 0, 10, 2,
                       margins, true, false, 0, null),
        /*[2]*/
        new FormColumn("PPAUDIT", "AUDITDATE", false,
                       0, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.DATE_TIME_FIELD,
                       LABundle.getLAString(3), // Audit Date
                       LABundle.getLAString(4), // Date inventory was affected
                       "helpID",
                       0, 1, 2, 1, .5, 0, 10, 1,
                       margins, true, false, 0, null),
        /*[3]*/
        new FormColumn("PPAUDIT", "INITQTY", false,
                       0, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(21), // Initial Quantity
                       LABundle.getLAString(10), // Quantity on hand before applying change
                       "helpID",
                       2, 1, 2, 1, .5, 0, 10, 2,
                       margins, true, false, 0, null),
        /*[4]*/
        new FormColumn("PPAUDIT", "DOCUMENTTYPES_ID", false,
                       0, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_FIELD,
                       LABundle.getLAString(22), // Document Type
                       LABundle.getLAString(23), // Type of document that changed inventory
                       "helpID",
                       0, 2, 2, 1, .5, 0, 10, 2,
                       margins, true, false, 0,
                       new ColumnRelation("DOCUMENTTYPES", "DOCUMENTTYPE",
                                          "DOCUMENTTYPES_ID")),
        /*[5]*/
        new FormColumn("PPAUDIT", "DOCSUBTYPES_ID", false,
                       0, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_FIELD,
                       LABundle.getLAString(24), // Document Subtype
                       LABundle.getLAString(25), // Subtype of document that changed inventory
                       "helpID",
                       0, 2, 2, 1, .5, 0, 10, 2,
                       margins, false, false, 0, null),
        /*[6]*/
        new FormColumn("PPAUDIT", "CHANGEQTY", false,
                       0, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(26), // Quantity Changed
                       LABundle.getLAString(12), // Quantity changed in stock
                       "helpID",
                       2, 2, 2, 1, .5, 0, 10, 2,
                       margins, true, false, 0, null),
        /*[7]*/
        new FormColumn("PPAUDIT", "DOCUMENTNUM", false,
                       0, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_COMBO,
                       LABundle.getLAString(27), // Document Num
                       LABundle.getLAString(8), // The number of the document that changed inventory
                       "helpID",
                       0, 3, 2, 1, .5, 0, 10, 2,
                       margins, true, false, 0, null),
        /*[8]*/
        new FormColumn("PPAUDIT", "ENDQTY", false,
                       0, 0,
                       true,
                       null, null, null, false, false,
                       true, false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(28), // End Quantity
                       LABundle.getLAString(14), // Quantity in stock after change
                       "helpID",
                       2, 3, 2, 1, .5, 0, 10, 2,
                       margins, true, false, 0, null),
        /*[9]*/
        new FormColumn("PPAUDIT", "LINE_NO", false, 0,
                       0, true,
                       new Integer(0), null,
                       null, false, false, true,
                       false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(29), // Line Number
                       LABundle.getLAString(30), // Line number on the document
                       "helpID",
                       0,
                       4, 2, 1, .50, 0, 10, 2,
                       margins, true, false, 0, null),
        /*[10]*/
        new FormColumn("PPAUDIT", "AUDITMARK", false,
                       0, 0,
                       true,
                       new Boolean(false), null,
                       null, false, false, false,
                       false, FieldType.INTEGER_BOX,
                       "",
                       "",
                       "helpID",
                       2, 4, 2, 1, .50, 0, 10, 2,
                       margins, false, false, 0, null)
    };

    // A single block over PPAUDIT holds all eleven columns.
    FormBlock[] blockList =
    {
    new FormBlock(database, "PPAUDIT", false,
                  null, null, null,
                  null, null,
                  0, 0,
                  0,
                  0,
                  0, 0, 10, 2, margins, columnList, null)
    };

    // getField below resolves names against these blocks, so it runs after setNodes.
    this.setNodes(blockList);

    //
    // Form columns that need to be quickly accessed:
    //
    storeIdField = getField("STORES_ID");
    prepackIdField = getField("PREPACKS_ID");
    auditDateField = getField("AUDITDATE");
    documentTypeField = getField("DOCUMENTTYPES_ID");
    docSubtypeField = getField("DOCSUBTYPES_ID");
    documentNumField = getField("DOCUMENTNUM");
    lineNoField = getField("LINE_NO");
    initQtyField = getField("INITQTY");
    changeQtyField = getField("CHANGEQTY");
    endQtyField = getField("ENDQTY");
    auditMarkField = getField("AUDITMARK");

    // Taken only after the block is set, so the data set belongs to the PPAUDIT block.
    auditTransaction = getDataSet();
  }

  /**
   * Overloaded method (without line number)
   * Tries to record an audit to the audit table.
   *
   * @param storeId The Stores_id integer
   * @param prepackId The Prepacks_id integer
   * @param changeQty The change in qty
   * @param documentType The type of Document
   * @param documentNum The number of Document
   * @param initQty The original quantity
   * @param endQty The end product quantity
   * @param docSubtype The subtype of Document
   *
   * @return Whether the transaction was successfull.
   */
  public boolean recordAudit(int storeId, int prepackId, int changeQty,
                             int documentType, long documentNum,
                             int initQty, int endQty, int docSubtype)
  {
    // Delegates with line number 0, the same value LINE_NO takes by default.
    boolean result = recordAuditLine(storeId, prepackId, changeQty, documentType,
                                     documentNum, initQty, endQty, docSubtype, 0);
    return result;
  }

  /**
   * Tries to record an audit to the audit table.
   *
   * @param storeId The Stores_id integer
   * @param prepackId The Prepacks_id integer
   * @param changeQty The change in qty
   * @param documentType The type of Document
   * @param documentNum The number of Document
   * @param initQty The original quantity
   * @param endQty The end product quantity
   * @param docSubtype The document subtype
   * @param lineNo The line number
   *
   * @return Whether the transaction was successfull.
   */
  public boolean recordAuditLine(int storeId, int prepackId, int changeQty,
                                 int documentType, long documentNum,
                                 int initQty, int endQty, int docSubtype,
                                 int lineNo)
  {
    // Any exception is caught, printed and turned into false; callers never see it thrown.
    try
    {
      // This call comes before any field is set, and the final save2 comes after all of them. Keep
      // the setters between the two calls.
      auditTransaction.save2(true, false, false);
      // "collect" the data to be sent into audit table.
      storeIdField.setValue(new Integer(storeId));
      prepackIdField.setValue(new Integer(prepackId));
      // The audit date is the local clock at the moment of the call, not a caller value.
      auditDateField.setTimestamp2( new Timestamp(System.currentTimeMillis()) );
      documentTypeField.setInt2(documentType);
      docSubtypeField.setInt2(docSubtype);
      // documentNum is a long, so it is set as a Long rather than through setInt2, and values
      // above Integer.MAX_VALUE are kept.
      documentNumField.setValue(new Long(documentNum));
      initQtyField.setInt2(initQty);
      changeQtyField.setInt2(changeQty);
      endQtyField.setInt2(endQty);
      // AUDITMARK is not written here, so it keeps whatever value its field holds.
      lineNoField.setInt2(lineNo);

      // True is returned only when this save returns normally.
      auditTransaction.save2(false, false, true);
      return true;
    }
    catch (Exception e)
    {
      LatteOut.println("audit Exception!!! " + e);
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Copies the stored values into their fields and inserts them as a new row.
   */
  @Override
  protected void matchRecord()
  {
    // Exceptions from any field or from the insert are printed and swallowed; insertCount grows
    // only after insertRow returns normally.
    try
    {
      for (int i = 0; i < this.nColumns; i++)
      {
        // Null slots are skipped. values is read with the same index, so it needs at least
        // columnCount entries.
        if (searchFields[i] != null)
        {
          searchFields[i].setValue(values[i]);
        }
      }
      query.insertRow(readOnly);
      insertCount++;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
