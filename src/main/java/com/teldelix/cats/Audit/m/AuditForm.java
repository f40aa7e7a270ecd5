/*
 * Writes stock-movement audit rows to the AAUDIT table through the form framework. The constructor
 * builds one FormBlock over the AAUDIT columns and registers it as the form's only node. It then
 * resolves a FormColumn handle for each column by name and takes the form's data set as the
 * transaction. Each saveAudit call fills those handles with the caller's store, item, document and
 * quantity values plus the current time, between two save2 calls on that transaction. The
 * constructor must finish before saveAudit is used, because the handles and the transaction are
 * only set there. matchRecord overrides the inherited hook so that each matched record is inserted
 * as a new row.
 */
package com.teldelix.cats.Audit.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;

public class AuditForm extends ExportForm {

	String tableName = "AAUDIT";
	String title = LABundle.getLAString(1);

	/**
	 * Data set that saveAudit writes through; it stays null until the constructor's last step
	 * assigns it.
	 */
	UpdatableQuery transaction=null;

	/**
	 * Eleven AAUDIT columns. Only DOCUMENTTYPES_ID carries a ColumnRelation, to DOCUMENTTYPE in
	 * DOCUMENTTYPES. LINE_NO defaults to 0 and AUDITMARK to false, and saveAudit never sets
	 * AUDITMARK, so new rows keep that default.
	 */
	FormColumn[] columns = {
	new FormColumn("AAUDIT", "STORES_ID",  false,  2, 0, true, null, null, null,    false, false, true, false, FieldType.INTEGER_RANGE,    LABundle.getLAString(2), LABundle.getLAString(3), "helpID",  0, 0, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "ITEMS_ID",  false,  1, 0, true, null, null, null,    false, false, true, false, FieldType.INTEGER_RANGE,       LABundle.getLAString(4), LABundle.getLAString(5), "helpID",  2, 0, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "AUDITDATE",  false,  0, 0, true, null, null, null,    false, false, true, false, FieldType.DATE_TIME_FIELD,  LABundle.getLAString(6), LABundle.getLAString(7), "helpID",  0, 1, 2,1, 0.5, 0.0,  10, 1, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "INITQTY",  false,  0, 0, true,	null, null, null,    false, false, true, false, FieldType.INTEGER_RANGE,     LABundle.getLAString(8), LABundle.getLAString(9), "helpID",  2, 1, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "DOCUMENTTYPES_ID",  false,  0, 0, true, null, null, null,    false, false, true, false, FieldType.INTEGER_FIELD,  LABundle.getLAString(10), LABundle.getLAString(11), "helpID",  0, 2, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, new ColumnRelation("DOCUMENTTYPES", "DOCUMENTTYPE", "DOCUMENTTYPES_ID")),
	new FormColumn("AAUDIT", "DOCSUBTYPES_ID",  false,  0, 0, true, null, null, null,    false, false, true, false, FieldType.INTEGER_FIELD,  LABundle.getLAString(12), LABundle.getLAString(13), "helpID",  0, 2, 2,1, 0.5, 0.0,  10, 2, margins, false, false, 0, null),
	new FormColumn("AAUDIT", "CHANGEQTY",  false,  0, 0, true,	null, null, null,    false, false, true, false, FieldType.INTEGER_RANGE,     LABundle.getLAString(14), LABundle.getLAString(15), "helpID",  2, 2, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "DOCUMENTNUM",  false,  0, 0, true,	null, null, null,    false, false, true, false, FieldType.INTEGER_COMBO,     LABundle.getLAString(16), LABundle.getLAString(17), "helpID",  0, 3, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "ENDQTY",  false,  0, 0, true,	null, null, null,    false, false, true, false, FieldType.INTEGER_RANGE,     LABundle.getLAString(18), LABundle.getLAString(19), "helpID",  2, 3, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "LINE_NO",  false,  0, 0, true, new Integer(0), null, null,    false, false, true, false, FieldType.INTEGER_RANGE,     LABundle.getLAString(28), LABundle.getLAString(29), "helpID",  0, 4, 2,1, 0.5, 0.0,  10, 2, margins, true, false, 0, null),
	new FormColumn("AAUDIT", "AUDITMARK",  false,  0, 0, true, new Boolean(false), null, null,    false, false, false, false,  FieldType.INTEGER_BOX,  "", "", "helpID",  2, 4, 2,1, 0.5, 0.0,  10, 2, margins, false, false, 0, null),
	};

	/**
	 * Handles looked up by column name in the constructor; saveAudit writes each audit value
	 * through one of them.
	 */
	FormColumn storesIdField;
	FormColumn itemsIdField;
	FormColumn auditDateField;
	FormColumn documentTypesIdField;
	FormColumn docSubtypesIdField;
	FormColumn documentNumField;
	FormColumn lineNoField;
	FormColumn initQtyField;
	FormColumn changeQtyField;
	FormColumn endQtyField;
	FormColumn auditMarkField;

	public AuditForm(DatabaseConnection con, int mode, javax.help.HelpBroker helpBroker, com.teldelix.config.LicensedAction defSet, int stn, java.awt.Color titleColor) throws Exception {
		super(LABundle.getLAString(1), titleColor);

		// A single block over every column in columns, with no key column or list settings.
		FormBlock block = new FormBlock(con, tableName, false, null, null, null, null, null, 0,0, 0,0, 0.0,0.0, 10, 2, margins, columns, null);

		// nodes must be set before getDataSet is called
		setNodes(new FormBlock[] {block});

		// Each name must match a column name in columns exactly, and the lookups only work after
		// setNodes has registered the block that owns these fields.
		storesIdField = getField("STORES_ID");
		itemsIdField = getField("ITEMS_ID");
		auditDateField = getField("AUDITDATE");
		documentTypesIdField = getField("DOCUMENTTYPES_ID");
		docSubtypesIdField   = getField("DOCSUBTYPES_ID");
		documentNumField = getField("DOCUMENTNUM");
		lineNoField = getField("LINE_NO");
		initQtyField = getField("INITQTY");
		changeQtyField = getField("CHANGEQTY");
		endQtyField = getField("ENDQTY");
		auditMarkField = getField("AUDITMARK");

		this.transaction=this.getDataSet();
	}

	/**
	 * Convenience overload that saves with line number 0.
	 */
	public boolean saveAudit(int stores_id, int items_id, int changeQty,
				 int documentTypes_id, long docNum,
				 int initQty, int endQty,int docSubtypes_id) {
		return saveAudit(stores_id, items_id, changeQty,
				 documentTypes_id, docNum,
				 initQty, endQty,docSubtypes_id,0);
	}

	/**
	 * Returns true once the row is written, or false if any step throws. The caller only gets that
	 * boolean, because the exception is printed and not rethrown.
	 */
	public boolean saveAudit(int stores_id, int items_id, int changeQty,
				 int documentTypes_id, long docNum,
				 int initQty, int endQty, int docSubtypes_id, int line_no) {
		try {
			// The first save2 call comes before the field writes, and the second, with different
			// flags, comes after them. The values set in between become the new row.
			transaction.save2(true, false, false);
			storesIdField.setInt2(stores_id);
			itemsIdField.setInt2(items_id);
			// The audit date is always taken from the local clock at the moment of saving, not
			// from the caller.
			java.sql.Timestamp dateStamp=new java.sql.Timestamp(System.currentTimeMillis());
			auditDateField.setTimestamp2(dateStamp);
			documentTypesIdField.setInt2(documentTypes_id);
			docSubtypesIdField.setInt2(docSubtypes_id);
			// The document number is a long, so it is passed as a Long through setValue rather
			// than through setInt2 like the other fields.
			documentNumField.setValue(new Long(docNum));
			initQtyField.setInt2(initQty);
			changeQtyField.setInt2(changeQty);
			endQtyField.setInt2(endQty);
			lineNoField.setInt2(line_no);
			transaction.save2(false, false, true);
			return true;
		}
		catch (Exception e) {
			LatteOut.println("audit Exception!!! "+e);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * For every column with a non-null entry in the inherited searchFields, that field gets the
	 * value at the same index in values. Then the inherited query inserts a row.
	 */
	@Override
	protected void matchRecord()  {
		try {
			for (int theColumn=0; theColumn<nColumns; theColumn++) {
				if (searchFields[theColumn] != null) {

					searchFields[theColumn].setValue(values[theColumn]);
				}
			}
			// insertCount is only incremented when insertRow returns normally. On an exception the
			// catch skips it, so the count matches the rows actually inserted.
			query.insertRow(readOnly);
			++insertCount;

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
