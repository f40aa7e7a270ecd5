/*
 * Exposes the INVOICETYPES table both as a one-block catalog form and as a lookup of the rules for
 * each invoice type. The constructor registers a single FormBlock built from the columns array and
 * keeps handles to its fields by column name. The readers and setters share one cursor: idField
 * holds the id of the loaded row, and a call selects a new row only when that id differs from the
 * one asked for. Setters change one field of the loaded row and then call tryUpdate.
 */
package com.teldelix.cats.InvoiceTypes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.PriceOptions;

import java.awt.Color;

import javax.help.HelpBroker;

public class InvoiceTypesCatalog extends CatalogPanel
{

	/**
	 * Each value equals the integer passed second to last to the matching FormColumn, for example
	 * 2 for REQUIREZOUT. It is not the position in the columns array, where INVOICETYPES_ID is at
	 * 0 and DLM at 1.
	 */
	public static final int INVOICE_TYPE_COLUMN = 1;
	public static final int REQUIRE_ZOUT_COLUMN = 2;
	public static final int REQUIRE_FISCAL_COLUMN = 3;
	public static final int REQUIRE_TAX_NUMBER_COLUMN = 4;
	public static final int TAX_NUMBER_AMOUNT_COLUMN = 5;
	public static final int REQUIRE_FLAG_COLUMN = 6;
	public static final int FLAG_AMOUNT_COLUMN = 7;
	public static final int REQUIRE_ID_COLUMN = 8;
	public static final int ID_AMOUNT_COLUMN = 9;
	public static final int COLUMN_INDEX_10 = 10;
	public static final int COLUMN_INDEX_11 = 11;
	public static final int COLUMN_INDEX_12 = 12;
	public static final int COLUMN_INDEX_13 = 13;
	public static final int COLUMN_INDEX_18 = 18;
	public static final int COLUMN_INDEX_19 = 19;
	String tableName = "INVOICETYPES";
	String title;
	/**
	 * Labels and tooltips come from LABundle by index, for example 8 and 9 for REQUIREZOUT. Flag
	 * columns default to false, and MANUALUSE is the only column whose default is true.
	 */
	FormColumn columns[] =
	{
		new FormColumn("INVOICETYPES", "INVOICETYPES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
						FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 2, 1, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, false,
						0, null),
		new FormColumn("INVOICETYPES", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD,
						"", "", "helpID", 0, 0, 0, 0, 0.0D, 0.0D, 10, 1, margins, false, false, 0, null),
		new FormColumn("INVOICETYPES", "INVOICETYPE", false, 0, 0, true, blankName, null, null, true, false, true, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 1, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						1, null),
		new FormColumn("INVOICETYPES", "REQUIREZOUT", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.INTEGER_BOX, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0, 2, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						2, null),
		new FormColumn("INVOICETYPES", "REQUIREFISCAL", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.INTEGER_BOX, LABundle.getLAString(27), LABundle.getLAString(11), "helpID", 2, 2, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						3, null),
		new FormColumn("INVOICETYPES", "REQUIRETAXNUMBER", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.INTEGER_BOX, LABundle.getLAString(28), LABundle.getLAString(24), "helpID", 0, 3, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						4, null),
		new FormColumn("INVOICETYPES", "TAXNUMBERAMOUNT", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.DOUBLE_FORMAT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 2, 3, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						5, null),
		new FormColumn("INVOICETYPES", "REQUIREFLAG", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.INTEGER_BOX, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 0, 4, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						6, null),
		new FormColumn("INVOICETYPES", "FLAGAMOUNT", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.DOUBLE_FORMAT, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 2, 4, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						7, null),
		new FormColumn("INVOICETYPES", "REQUIREID", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.INTEGER_BOX, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 0, 5, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						8, null),
		new FormColumn("INVOICETYPES", "IDAMOUNT", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false,
						FieldType.DOUBLE_FORMAT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 2, 5, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						9, null),
		new FormColumn("INVOICETYPES", "MANUALUSE", false, 0, 0, true, new Boolean(true), null, null, false, false, true, false,
						FieldType.INTEGER_BOX, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 0, 6, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true,
						8, null)
	};
	UpdatableQuery dataSet;
	/**
	 * Serves two purposes: its value is the filter bound into idCondition, and callers compare it
	 * with the requested id to decide whether the loaded row can be reused.
	 */
	FormColumn idField;
	FormColumn requireZOutField;
	FormColumn requireFiscalField;
	FormColumn requireTaxNumberField;
	FormColumn taxNumberAmountField;
	FormColumn requireFlagField;
	FormColumn flagAmountField;
	FormColumn requireIdField;
	FormColumn idAmountField;
	FormColumn manualUseField;
	/**
	 * Stays false until refreshRecords gets a successful prepareSelect, and selectRecord rebuilds
	 * the condition while it is false.
	 */
	boolean conditionsLoaded;
	Condition idCondition;

	public InvoiceTypesCatalog(DatabaseConnection dbConnection, int stationNumber, HelpBroker helpBroker,
					LicensedAction licensedAction, int windowType, Color catalogColor)
		throws Exception
	{
		super(dbConnection, LABundle.getLAString(1), stationNumber, helpBroker, licensedAction, windowType, catalogColor);
		dataSet = null;
		conditionsLoaded = false;
		idCondition = null;
		title = LABundle.getLAString(1);
		LatteOut.println(" ");
		LatteOut.println("InvoiceTypes(database = " + dbConnection);
		// The block names INVOICETYPES_ID as its key column and receives the columns array, and
		// the getField lookups below use the column names given there.
		setNodes(new FormBlock[]
		{
			new FormBlock(dbConnection, "INVOICETYPES", false, null, null, "INVOICETYPES_ID", null, null, 0, 0, 0, 0, 0.0D, 0.0D, 10, 2, margins, columns, null)
		});
		dataSet = getDataSet();
		idField = getField("INVOICETYPES_ID");
		requireZOutField = getField("REQUIREZOUT");
		requireFiscalField = getField("REQUIREFISCAL");
		requireTaxNumberField = getField("REQUIRETAXNUMBER");
		taxNumberAmountField = getField("TAXNUMBERAMOUNT");
		requireFlagField = getField("REQUIREFLAG");
		flagAmountField = getField("FLAGAMOUNT");
		requireIdField = getField("REQUIREID");
		idAmountField = getField("IDAMOUNT");
		manualUseField = getField("MANUALUSE");
	}

	// Filters the data set by the value held in the ID field
	private void refreshRecords()
	{
		// Cleared first so that an exception from prepareSelect leaves the flag false.
		conditionsLoaded = false;
		// selectRecord builds this until a prepare succeeds. After that it changes only idField's
		// value before each select.
		idCondition = new Condition(idField);
		idCondition.setExpression(idField);
		// Drops any earlier conditions so the select filters on the id alone.
		dataSet.clearConditions();
		dataSet.addCondition(idCondition);
		dataSet.setRefreshOnFilter(false);
		try
		{
			dataSet.prepareSelect();
		}
		catch(Exception x)
		{
			// The flag stays false, so the next selectRecord call runs this method again.
			LatteOut.println("Exception x = " + x);
			return;
		}
		// Set only when prepareSelect succeeds, so a failed prepare is tried again on the next
		// lookup.
		conditionsLoaded = true;
	}

	/**
	 * Puts the requested id into idField and prepares the filtered select on first use or after a
	 * failed prepare. It then runs the select and returns the id of the row found, or 0 when no
	 * row matches or reading throws. For example, selectRecord(5) returns 5 if row 5 exists and 0
	 * otherwise.
	 */
	public int selectRecord(int invoiceTypeID)
	{
		// This must come before the select because idCondition takes its value from this field.
		idField.setValue(new Integer(invoiceTypeID));
		if(!conditionsLoaded)
			refreshRecords();
		dataSet.selectWithRetryNoRefresh();
		try
		{
			return dataSet.next() ? idField.getInt() : 0;
		}
		catch(Exception ex)
		{
			return 0;
		}
	}

	/**
	 * A lookup for the id already in idField reuses the loaded row without querying, and any other
	 * id first goes through selectRecord.
	 */
	public boolean isRequireZOut(int invoiceTypeID)
	{
		if(idField.getInt() != invoiceTypeID)
			selectRecord(invoiceTypeID);
		return requireZOutField.getBoolean();
	}

	/**
	 * Packs eight rule values of the row in a fixed order: the Z-Out, fiscal and tax-number flags,
	 * then the tax-number amount, then the flag and amount pairs for the invoice flag and for the
	 * id. MANUALUSE is not included.
	 */
	public PriceOptions getRules(int invoiceTypeID)
	{
		if(idField.getInt() != invoiceTypeID)
			selectRecord(invoiceTypeID);
		return new PriceOptions(requireZOutField.getBoolean(), requireFiscalField.getBoolean(), requireTaxNumberField.getBoolean(), taxNumberAmountField.getDouble(), requireFlagField.getBoolean(), flagAmountField.getDouble(), requireIdField.getBoolean(), idAmountField.getDouble());
	}

	/**
	 * Follows the same cached-row rule as the readers: the row is switched first, then the flag is
	 * written to it and tryUpdate is called.
	 */
	public void setRequireZOut(int invoiceTypeID, boolean requireZOut)
	{
		if(idField.getInt() != invoiceTypeID)
			selectRecord(invoiceTypeID);
		requireZOutField.setBoolean2(requireZOut);
		tryUpdate();
	}

	/**
	 * Works like setRequireZOut but writes the tax-number flag.
	 */
	public void setRequireTaxNumber(int invoiceTypeID, boolean requireTaxNumber)
	{
		if(idField.getInt() != invoiceTypeID)
			selectRecord(invoiceTypeID);
		requireTaxNumberField.setBoolean2(requireTaxNumber);
		tryUpdate();
	}

	public boolean isRequireFiscal(int invoiceTypeID)
	{
		if(idField.getInt() != invoiceTypeID)
			selectRecord(invoiceTypeID);
		return requireFiscalField.getBoolean();
	}

	/**
	 * Returns the MANUALUSE flag of the row for the given id, the one value that getRules leaves
	 * out.
	 */
	public boolean isManualUse(int invoiceTypeID)
	{
		if(idField.getInt() != invoiceTypeID)
			selectRecord(invoiceTypeID);
		return manualUseField.getBoolean();
	}
}
