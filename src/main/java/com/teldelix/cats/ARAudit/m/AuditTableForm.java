/*
 * Single-block data-entry form over the ARAUDIT table that also writes new audit rows. The
 * constructor wraps the column array in one FormBlock and installs it. It then caches field
 * handles by column name, along with the form's updatable data set, and both saveAudit overloads
 * rely on those cached references. Each save fills the client, document, type and three balance
 * fields, plus the audit date, between two save2 calls and reports failure as false rather than by
 * throwing. matchRecord copies stored values into the search fields and inserts a row into the
 * query.
 */
package com.teldelix.cats.ARAudit.m;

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

public class AuditTableForm extends ExportForm
{
	/**
	 * Table name given to the FormBlock; it matches the table named in every FormColumn below.
	 */
	String arAuditTable="ARAUDIT";
	String arAuditTitle = LABundle.getLAString(1);
	UpdatableQuery dataSource=null;

	/**
	 * Column names here are the keys the constructor passes to getField, so renaming one means
	 * changing its lookup too. ARTRANSTYPES_ID carries a ColumnRelation that ties it to the
	 * ARTRANSTYPES table through ARTRANSTYPES_ID and its ARTRANSTYPE column.
	 */
	FormColumn columns[] = {
		new FormColumn("ARAUDIT", "ARAUDIT_ID", true, 0, 0, true, null, null, null, false, false, true, false,
			FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
		new FormColumn("ARAUDIT", "CLIENTS_ID", false, 2, 0, true, null, null, null, false, false, true,
			false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2,
			margins, true, false, 0, null),
		new FormColumn("ARAUDIT", "AUDITDATE", false, 0, 0, true, null, null, null, false, false, true,
			false, FieldType.DATE_TIME_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 1, margins,
			true, false, 0, null),
		new FormColumn("ARAUDIT", "INITBAL", false, 0, 0, true, null, null, null, false, false, true, false,
			FieldType.DOUBLE_FORMAT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false,
			0, null),
		new FormColumn("ARAUDIT", "CHANGEAMOUNT", false, 0, 0, true, null, null, null, false, false, true, false,
			FieldType.DOUBLE_FORMAT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true,
			false, 0, null),
		new FormColumn("ARAUDIT", "ARTRANSTYPES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
			false, FieldType.INTEGER_FIELD, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, margins,
			true, false, 0, new ColumnRelation("ARTRANSTYPES", "ARTRANSTYPE", "ARTRANSTYPES_ID")),
		new FormColumn("ARAUDIT", "ENDBAL", false, 0, 0, true, null, null, null, false, false, true, false,
			FieldType.DOUBLE_FORMAT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 2, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, false,
			0, null),
		new FormColumn("ARAUDIT", "DOCUMENTNUM", false, 0, 0, true, null, null, null, false, false, true,
			false, FieldType.INTEGER_COMBO, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0, 3, 2, 1, 0.5, 0.0, 10, 2, margins,
			true, false, 0, null),
		new FormColumn("ARAUDIT", "AUDITMARK", false, 0, 0, true, new Boolean(false), null, null, false, false, false, false, 
			FieldType.INTEGER_BOX,
			"", "", "helpID", 2, 4, 2, 1, 0.5, 0.0, 10, 2, margins
			, false, false, 0, null
			),
		};


	FormColumn clientIdField;
	FormColumn auditDateField;
	FormColumn transTypeField;
	FormColumn unusedField;
	FormColumn documentNumField;
	FormColumn initialBalField;
	FormColumn changeAmountField;
	FormColumn endBalField;
	FormColumn auditMarkField;
	
	/**
	 * Throws whatever the FormBlock constructor, setNodes or the lookups throw; AuditCatalog
	 * catches this and returns no form.
	 */
	public AuditTableForm(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int 
		windowMode, Color barColor) throws Exception
	{
		super(LABundle.getLAString(1),barColor);
		FormBlock[] children =new FormBlock[1];
		children[0]= 
		new FormBlock(database, arAuditTable, false, null, null, null, null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null); 
		// The field lookups run after setNodes, so they resolve against the block just installed.
		setNodes(children);
		clientIdField = getField("CLIENTS_ID");
		auditDateField = getField("AUDITDATE");
		transTypeField = getField("ARTRANSTYPES_ID");		
		documentNumField = getField("DOCUMENTNUM");
		initialBalField = getField("INITBAL");
		changeAmountField = getField("CHANGEAMOUNT");
		endBalField = getField("ENDBAL");
		auditMarkField = getField("AUDITMARK");
		// Captured once; both saveAudit overloads use this data set, so it must be set before
		// either is called.
		dataSource=getDataSet();
	}
	
	/**
	 * Stamps the audit date with the current system time and returns true only if neither save2
	 * call nor any setter throws.
	 */
	public boolean saveAudit( int clientID, double changeAm, int transTypeInt, long documentNumInt, double initBal, double endBal )
	{
		boolean success = true;
		try
		{
			// Field assignments sit between two save2 calls with different flags. An exception
			// from either call or any setter is caught below, and the result becomes false.
			dataSource.save2(true, true, false);
			// The client ID is boxed as Integer and the document number as Long; the type is set
			// through setInt2 and the balances through setDouble2.
			clientIdField.setValue(new Integer(clientID));
			auditDateField.setTimestamp2(new Timestamp(System.currentTimeMillis()));
			documentNumField.setValue(new Long(documentNumInt));
			transTypeField.setInt2(transTypeInt);
			initialBalField.setDouble2(initBal);
			changeAmountField.setDouble2(changeAm);
			endBalField.setDouble2(endBal);
			dataSource.save2(false, false, true);
		}
		catch( Exception e )
		{
			LatteOut.println("AR audit Exception!!! " + e);
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Same sequence as the six-argument overload, except the audit date comes from the caller
	 * instead of the clock. A null auditTimestamp is passed straight to setTimestamp2.
	 */
	public boolean saveAudit( int clientID, double changeAm, int transTypeInt, long documentNumInt, double initBal, double endBal, Timestamp auditTimestamp )
	{
		boolean success = true;
		try
		{
			dataSource.save2(true, true, false);
			clientIdField.setValue(new Integer(clientID));
			auditDateField.setTimestamp2(auditTimestamp);
			documentNumField.setValue(new Long(documentNumInt));
			transTypeField.setInt2(transTypeInt);
			initialBalField.setDouble2(initBal);
			changeAmountField.setDouble2(changeAm);
			endBalField.setDouble2(endBal);
			dataSource.save2(false, false, true);
		}
		catch( Exception e )
		{
			LatteOut.println("AR audit Exception!!! " + e);
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * For each of the nColumns columns, copies values[i] into searchFields[i] and then inserts a
	 * row into the query with the readOnly flag. insertCount goes up only when insertRow returns
	 * normally, because an exception skips the increment and is just printed.
	 */
	@Override
	protected void matchRecord()
	{
		try
		{
			for( int i = 0 ; i < nColumns; i++ )
			{
				// Null slots mark columns with no search field; they are skipped.
				if ( searchFields[i] != null )
				{
					searchFields[i].setValue(values[i]);
				}
			}
			query.insertRow( readOnly );
			insertCount++;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
