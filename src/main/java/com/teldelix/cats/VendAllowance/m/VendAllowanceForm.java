/*
 * Builds a record form for vendor allowances from three blocks: the main VENDALLOWANCE block, plus
 * ITEMS and VENDORS blocks whose lookup factories exist only when the user may use those catalogs.
 * The constructor runs in a fixed sequence. It lays out the columns, joins the item lookup tables,
 * relabels them for pharmacy or generic modes, picks up field references and reads tax settings
 * from the inventory configuration. matchRecord takes one incoming record and searches on its
 * flagged condition columns. On a hit it calls deleteCurrent, and otherwise it saves a new row.
 * filterByDlm and prepareItemPriceLookup each clear the data set's conditions and then add their
 * own, so whichever runs last decides the active filter.
 */
package com.teldelix.cats.VendAllowance.m;

import com.qualavan.dialog.Configuration;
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
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Items.factory.ItemsCatalogFactory;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;

public class VendAllowanceForm extends CatalogPanel
{
	/**
	 * Holds the data set returned by getDataSet() as the constructor's last step;
	 * prepareItemPriceLookup replaces its conditions and selects through it.
	 */
	UpdatableQuery vendAllowanceQuery = null;
    /**
     * Midnight of the current day in the default time zone; the same Date object is the default
     * value for both STARTDATE and ENDDATE.
     */
    Date today = null;
	FormColumn itemIdField;
	FormColumn priceListField;
	FormColumn priceField5;
	FormColumn lowEndField;
	FormColumn highEndField;
	FormColumn markdownDiscField;
	FormColumn percentDiscField;
	FormColumn markupMarginField;
	FormColumn percentMarginField;
	FormColumn markupField;
	FormColumn discountField;
	FormColumn itemPriceField;
	FormColumn itemOrderCostField;
	FormColumn taxTypesField;
	FormColumn spareField;
	boolean loaded = false;
	boolean editing = false;
	boolean dirty = false;
	boolean searchMode = false;
	boolean allowEdit2 = false;
	boolean hasVat = false;
	boolean hasTaxZone = false;
	boolean priceWithVat = false;
	/**
	 * Boxed listprice.priceWVat configuration entry; priceWithVat holds its unboxed value.
	 */
	Boolean priceWithVatSetting = null;
	double amount = 0.0;
	/**
	 * Parsed from the listprice.TaxZone entry and used as the key into TAXZONES.
	 */
	Integer taxZoneId =  null;
	TaxesCatalog taxZoneSettings = null;
	/**
	 * True when the TAXZONES row's VATZONE value reads as 1, and also when no row is found.
	 */
	boolean vatZone = false;
	/**
	 * Set by prepareItemPriceLookup once both of its conditions are on the query and the select
	 * has run.
	 */
	boolean priceLookupReady = false;
	Condition priceItemCondition = null;
	Condition priceListCondition = null;

	/**
	 * Order matters: super must run first, setNodes receives the blocks before any field is looked
	 * up by name, and getDataSet is read last; exceptions from the factories, configuration
	 * parsing or the TAXZONES lookup leave the constructor.
	 */
	public VendAllowanceForm(
		DatabaseConnection connection,
		int runMode,
		HelpBroker broker,
		LicensedAction securityManager,
		int accessLevel,
		Color color)
		throws Exception {
		// calls parent
		super(connection,
			LABundle.getLAString(78),
			runMode,
			broker,
			securityManager,
			accessLevel,
			color);

		// Stays null when the user lacks access to Items, so the ITEMS block is built with a null
		// factory; vendorsFactory below follows the same rule for Vendors.
		ItemsCatalogFactory itemsFactory = null;

		if (securityManager.checkAccessNotify(accessLevel, "Items",false).getCanUse())
		{
			itemsFactory =
				new ItemsCatalogFactory(
					connection,
					runMode,
					broker,
					securityManager,
					accessLevel);
		}

		VendorsCatalogFactory vendorsFactory = null;


		if (securityManager.checkAccessNotify(accessLevel, "Vendors",false).getCanUse())
		{
			vendorsFactory =
				new VendorsCatalogFactory(
					connection,
					runMode,
					broker,
					securityManager,
					accessLevel);
		}

		// setup main block

        // set date to today
        GregorianCalendar gc = new GregorianCalendar();
        // Every time-of-day field is cleared, including HOUR_OF_DAY as well as HOUR and AM_PM, so
        // the calendar resolves to 00:00:00.000; for example 14:35:12.250 becomes 00:00:00.000 on
        // the same date.
        gc.setTime(new Date(System.currentTimeMillis()));
        gc.clear(Calendar.HOUR_OF_DAY);
        gc.clear(Calendar.HOUR);
        gc.clear(Calendar.AM_PM);
        gc.clear(Calendar.MINUTE);
        gc.clear(Calendar.SECOND);
        gc.clear(Calendar.MILLISECOND);

        // Converted to java.sql.Date here and shared as the default by the STARTDATE and ENDDATE
        // columns.
        today = new java.sql.Date(gc.getTime().getTime());

		// Main block columns. The ITEMS_ID and VENDORS_ID columns here are the names the ITEMS and
		// VENDORS blocks below use, and DLM is the unlabeled column that filterByDlm filters on.
		FormColumn[] formColumns =
			{
				new FormColumn(
					"VENDALLOWANCE",
					"VENDALLOWANCE_ID",
					true,
					0,
					0,
					false,
					new Integer(0),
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
					2,
					8,
					2,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					false,
					false,
					0,
					null),

				new FormColumn(
					"VENDALLOWANCE",
					"ITEMS_ID",
					false,
					1,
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
					LABundle.getLAString(63),
					LABundle.getLAString(64),
					"helpID",
					0,
					8,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					2,
					null),
				new FormColumn(
					"VENDALLOWANCE",
					"ALLOWANCE",
					false,
					0,
					0,
					true,
					new Double(0.00),
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(92),
					LABundle.getLAString(93),
					"helpID",
					4,
					8,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					3,
					null),
				new FormColumn(
					"VENDALLOWANCE",
					"DLM",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					false,
					false,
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
					false,
					0,
					null),
				new FormColumn(
					"VENDALLOWANCE",
					"STARTDATE",
					false,
					0,
					0,
					true,
					today,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.DATE_COMBO,
					LABundle.getLAString(79),
					LABundle.getLAString(80),
					"helpID",
					0,
					9,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					4,
					null),
				new FormColumn(
					"VENDALLOWANCE",
					"ENDDATE",
					false,
					0,
					0,
					true,
					today,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.DATE_COMBO,
					LABundle.getLAString(81),
					LABundle.getLAString(82),
					"helpID",
					4,
					9,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					5,
					null),
				new FormColumn(
					"VENDALLOWANCE",
					"VENDORS_ID",
					false,
					2,
					0,
					true,
					new Integer(1),
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_FIELD,
					"",
					"",
					"helpID",
					4,
					9,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					false,
					true,
					0,
					null),
				new FormColumn(
					"VENDALLOWANCE",
					"PROMOCODE",
					false,
					0,
					0,
					true,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(86),
					LABundle.getLAString(87),
					"helpID",
					0,
					10,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					6,
					null),
				new FormColumn(
					"VENDALLOWANCE",
					"REFERENCE",
					false,
					0,
					0,
					true,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(88),
					LABundle.getLAString(89),
					"helpID",
					4,
					10,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					7,
					null),					
				new FormColumn(
					"VENDALLOWANCE",
					"NOTES",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.MEMO_TEXT,
					LABundle.getLAString(90),
					LABundle.getLAString(91),
					"helpID",
					0,
					11,
					8,
					3,
					0.5,
					1.0,
					10,
					1,
					margins,
					true,
					true,
					0,
					null)};

		 

		//setup Items block
		FormColumn[] itemsFormColumns =
			{
				new FormColumn(
					"STYLES",
					"STYLE",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(39),
					LABundle.getLAString(40),
					"helpID",
					0,
					0,
					8,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					false,
					0,
					null),
					
				new FormColumn(
					"STYLES",
					"VENDNAME",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(41),
					LABundle.getLAString(42),
					"helpID",
					0,
					1,
					8,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					false,
					0,
					null),
					
					
				
				new FormColumn(
					"STYLES",
					"TAXTYPES_ID",
					false,
					0,
					0,
					false,
					new Integer(0),
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_RANGE,
					null,
					null,
					"helpID",
					0,
					0,
					0,
					0,
					0.0,
					0.0,
					10,
					2,
					margins,
					false,
					false,
					0,
					null),
				new FormColumn(
					"COLORS",
					"COLOR",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(43),
					LABundle.getLAString(44),
					"helpID",
					0,
					2,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					false,
					0,
					null),
				new FormColumn(
					"SIZES",
					"SSIZE",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(45),
					LABundle.getLAString(46),
					"helpID",
					4,
					2,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					false,
					0,
					null),
				new FormColumn(
					"SECSIZES",
					"SECSIZE",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(67),
					LABundle.getLAString(68),
					"helpID",
					0,
					3,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					false,
					0,
					null),	
				new FormColumn(
					"ITEMS",
					"ITEMPRICE",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(47),
					LABundle.getLAString(48),
					"helpID",
					4,
					3,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					false,
					0,
					null),
				new FormColumn(
					"ITEMS",
					"EANUPC",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.SHORT_TEXT, 
					LABundle.getLAString(94),
					LABundle.getLAString(95),
					"helpID",
					0,
					4,
					8,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					false,
					0,
					null),
				new FormColumn(
					"ITEMS",
					"ITEMS_ID",
					true,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					true,
					false,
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
					false,
					false,
					0,
					null)};

		//setup Vendors main block
		FormColumn[] vendorsFormColumns =
			{
				new FormColumn(
					"VENDORS",
					"VENDORS_ID",
					true,
					0,
					0,
					true,
					new Integer(0),
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.INTEGER_LOOKUP,
					LABundle.getLAString(83),
					LABundle.getLAString(84),
					"helpID",
					0,
					0,
					4,
					1,
					0.5,
					0.0,
					13,
					2,
					margins,
					true,
					true,
					1,
					new ColumnRelation(
						"VENDORS",
						"COMPANY",
						"VENDORS_ID")),
				new FormColumn(
					"VENDORS",
					"COMPANY",
					false,
					0,
					0,
					false,
					null,
					null,
					null,
					false,
					true,
					false,
					false,
					FieldType.SHORT_TEXT,
					"",
					"",
					"helpID",
					4,
					0,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					false,
					false,
					0,
					null)};

		//setup block
		FormBlock[] blocks = {
			new FormBlock(
				connection,
				"VENDALLOWANCE",
				false,
				null,				
				null,
				"ITEMS_ID",				
				null,
				null,
				0,
				0,
				8,
				15,
				0.0,
				0.0,
				10,
				2,
				margins,
				formColumns,
				null),				
			new FormBlock(
				connection,
				"ITEMS",
				true,
				LABundle.getLAString(53),
				itemsFactory,
				"ITEMS_ID",
				"ITEMS_ID",
				"ITEMS_ID",
				0,
				4,
				8,
				4,
				0.0,
				0.0,
				10,
				2,
				margins,
				itemsFormColumns,
				null),
			new FormBlock(
				connection,
				"VENDORS",
				true,
				LABundle.getLAString(85),
				vendorsFactory,
				"VENDORS_ID",
				"VENDORS_ID",
				"VENDORS_ID",
				0,
				0,
				8,
				3,
				0.5,
				0.0,
				10,
				2,
				margins,
				vendorsFormColumns,
				null)};

		// join the item lookup tables
		blocks[1].createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
		// Each item lookup table is joined to ITEMS on its own id, so the STYLE, COLOR, SSIZE and
		// SECSIZE columns of the items block come from those tables; the STYLES link is the line
		// above.
		blocks[1].createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
		blocks[1].createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
		blocks[1].createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");

		// assing blocks
		setNodes(blocks);

		// rename text fields
		if (isPharmacy)
		{
			// Pharmacy mode relabels all four lookup columns and the VENDNAME description. Generic
			// mode below relabels only style, color and secondary size, and leaves SSIZE and
			// VENDNAME as they are.
			blocks[1].findColumnInTable("STYLES", "STYLE").setLabel(
				LABundle.getLAString(54));
				blocks[1].findColumnInTable("STYLES", "STYLE").setDescription(
				LABundle.getLAString(55));
			blocks[1].findColumnInTable("STYLES", "VENDNAME").setDescription(
				LABundle.getLAString(56));
			blocks[1].findColumnInTable("COLORS", "COLOR").setLabel(
				LABundle.getLAString(57));
			blocks[1].findColumnInTable("COLORS", "COLOR").setDescription(
				LABundle.getLAString(58));
			blocks[1].findColumnInTable("SIZES", "SSIZE").setLabel(
				LABundle.getLAString(59));
			blocks[1].findColumnInTable("SIZES", "SSIZE").setDescription(
				LABundle.getLAString(60));
			blocks[1].findColumnInTable("SECSIZES", "SECSIZE").setLabel(
				LABundle.getLAString(69));
			blocks[1].findColumnInTable("SECSIZES", "SECSIZE").setDescription(
				LABundle.getLAString(70));
		}
		else
			if (isGeneric)
			{
				blocks[1].findColumnInTable("STYLES", "STYLE").setLabel(
					LABundle.getLAString(54));
				blocks[1].findColumnInTable("STYLES", "STYLE").setDescription(
					LABundle.getLAString(55));
				blocks[1].findColumnInTable("COLORS", "COLOR").setLabel(
					LABundle.getLAString(96));
				blocks[1].findColumnInTable("COLORS", "COLOR").setDescription(
					LABundle.getLAString(97));
				blocks[1].findColumnInTable("SECSIZES", "SECSIZE").setLabel(
					LABundle.getLAString(98));
				blocks[1].findColumnInTable("SECSIZES", "SECSIZE").setDescription(
					LABundle.getLAString(99));
			}		

		// get refence to fields
		itemIdField = getField("ITEMS_ID");
		// priceListField, together with itemIdField above, becomes the expression of a condition
		// in prepareItemPriceLookup.
		priceListField = getField("PRICELISTS_ID");
		priceField5 = getField("PRICE");
		lowEndField = getField("LOWEND");
		highEndField = getField("HIGHEND");
		markdownDiscField = getField("PRCMDISC");
		percentDiscField = getField("PRCPDISC");
		markupMarginField = getField("PRCMMARG");
		percentMarginField = getField("PRCPMARG");
		// findField is also given the table name; taxTypesField resolves to the unlabeled
		// TAXTYPES_ID column of the items block.
		itemPriceField = findField("ITEMS", "ITEMPRICE");
		itemOrderCostField = findField("ITEMS", "ITEMORDCOST");
		taxTypesField = findField("STYLES", "TAXTYPES_ID");

		//find out if it has vat
		Configuration configuration = new InvenConfig();
		// Entries are read only after load() has run.
		configuration.load();

		// The tax zone entry is cast to String and parsed, so a non-numeric value throws
		// NumberFormatException out of the constructor.
		taxZoneId =
			new Integer(
				(String)configuration.getEntry("listprice.TaxZone"));
		priceWithVatSetting =
			(Boolean)configuration.getEntry("listprice.priceWVat");
		// A null priceWVat entry makes booleanValue throw, which also aborts construction.
		priceWithVat = priceWithVatSetting.booleanValue();

		// Reads TAXZONES.VATZONE for the row whose TAXZONES_ID equals taxZoneId.
		Object vatZoneFlag =
			connection.lookupValue(
				"TAXZONES",
				"TAXZONES_ID",
				"VATZONE",
				taxZoneId);

		// A missing row is treated like a stored 1, so the zone counts as a VAT zone.
		if (vatZoneFlag == null)
		{
			vatZoneFlag = new String("1");
		}
		// The value's text decides the flag: Integer 1 or "1" sets vatZone, "0" clears it, and
		// text that is not an integer throws NumberFormatException.
		if ((new Integer(vatZoneFlag.toString())).intValue() == 1)
		{
			vatZone = true;
		}
		else {
			vatZone = false;
		}
		vendAllowanceQuery = getDataSet();
	}

	@Override
	public void onSetup(RecordForm recordForm)
	{
				
	}

	@Override
	public boolean canOpen()
	{
		// Opening is never refused by this form; canCommit below likewise always allows commits.
		return true;
	}

	@Override
	public boolean canCommit()
	{
		return true;
	}

	/**
	 * Set true at the start of matchRecord; nothing in this class sets it back.
	 */
	boolean matching = false;

	/**
	 * Works on the inherited values, conditionFlags and searchFields arrays, one entry per column
	 * up to nColumns, and on the inherited query; matchCount or insertCount is increased by one
	 * only when the deleteCurrent or save2 call returns normally.
	 */
	@Override
	protected void matchRecord()
	{
		matching = true;

		int i;
		// Only the condition columns are written, and in search mode, so the select matches rows
		// on exactly those values; for example, if only the ID column is flagged, the lookup is by
		// ID alone.
		for (i = 0; i < nColumns; i++)
		{
			if (conditionFlags[i] && (searchFields[i] != null))
			{
				searchFields[i].setSearch(true);
				searchFields[i].setValue(values[i]);
			}
		}

		try
		{
			// Runs the search; only the first returned row is examined.
			query.selectWithRetryNoRefresh();
			if (query.next())
			{
				try
				{
					for (i = 0; i < nColumns; i++)
					{
						// On a hit, the non-condition columns get their incoming values, and then
						// deleteCurrent(readOnly) is called on that row.
						if (!conditionFlags[i] && (searchFields[i] != null))
						{
							searchFields[i].setValue(values[i]);
						}
					}

					query.deleteCurrent(readOnly);

					matchCount++;
				}
				catch (Exception exception)
				{
					// A failure here is logged and matchCount is left unchanged; the following
					// catch also takes Errors, so nothing escapes this branch.
					LatteOut.println("Exception updating Row = " + exception);
				}
				catch (Throwable throwable)
				{
					LatteOut.println("Exception updating Row = " + throwable);
				}
			}
			else
			{
				// No matching row: every column that has a field, condition columns included, gets
				// its value, and save2 stores it as a new record. This branch catches only
				// Exception, so an Error passes the outer catch as well.
				try
				{
					for (i = 0; i < nColumns; i++)
					{
						if (searchFields[i] != null)
						{
							searchFields[i].setValue(values[i]);
						}
					}

					query.save2(false, false, true);
					insertCount++;
				}
				catch (Exception exception)
				{
					LatteOut.println("Exception inserting Row = " + exception);
				}
			}
		}
		catch (Exception exception1)
		{
			// A failing select is printed; the record then counts as neither a match nor an
			// insert.
			exception1.printStackTrace();
		}
	}
		
	/**
	 * Replaces every condition on the data set with DLM >= value; for example, a date value keeps
	 * rows last modified on or after that day. The query is not run here, and any conditions set
	 * by prepareItemPriceLookup are dropped.
	 */
	public void filterByDlm(Value value)
	{
		UpdatableQuery updatablequery = getDataSet();
		updatablequery.clearConditions();
		updatablequery.addEqualityCondition(
			"VENDALLOWANCE",
			"DLM",
			">=",
			value);
	}
	 	
	/**
	 * Builds one condition from the item id field and one from the price list field, each using
	 * its own field as expression. It then puts only these two on vendAllowanceQuery, turns
	 * refresh on filter off, runs the select, and marks the lookup as ready.
	 */
	private void prepareItemPriceLookup()
	{
		LatteOut.println("readyForPriceItemIDLookup()");
		priceItemCondition = new Condition(itemIdField);
		priceItemCondition.setExpression(itemIdField);

		priceListCondition = new Condition(priceListField);
		priceListCondition.setExpression(priceListField);

		vendAllowanceQuery.clearConditions();
		vendAllowanceQuery.addCondition(priceItemCondition);
		vendAllowanceQuery.addCondition(priceListCondition);
		vendAllowanceQuery.setRefreshOnFilter(false);
		vendAllowanceQuery.selectWithRetry();

		priceLookupReady = true;		

	}
}
