/*
 * Edits date-bounded prices for each item and price list: a DATEPRICES block is the main node, and
 * a read-side ITEMS block is joined to its style, color, size and secondary-size tables. The
 * constructor builds both blocks, caches the field handles, and reads the tax zone and the
 * price-with-VAT setting from configuration. onSetup wires three change listeners that keep the
 * discount and margin fields in step with the date price, item price and order cost. Each listener
 * has its own busy flag and does nothing while `started` is set. getLowestPrice reuses the form's
 * own query, filtered by item and price list, to find the cheapest price whose date window covers
 * today.
 */
package com.teldelix.cats.DatePrices.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.cats.Items.factory.ItemsCatalogFactory;
import com.teldelix.cats.Taxes.m.TaxesCatalog;

import java.awt.Color;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;

public class DatePricesForm extends CatalogPanel {

  	/**
  	 * The form's own data set, taken at the end of the constructor; loadConditions and
  	 * getLowestPrice replace its conditions, so a lookup also changes what the form's query
  	 * selects.
  	 */
  	UpdatableQuery	        priceQuery       = null;
  	FormColumn	        itemsIdField;
  	FormColumn	        priceListIdField;
  	FormColumn	        priceField2;
  	FormColumn	        timedField;
  	FormColumn	        startDateField;
  	FormColumn	        endDateField;
  	FormColumn	        prcmDiscField;
  	FormColumn	        prcpDiscField;
  	FormColumn	        prcmMargField;
  	FormColumn	        prcpMargField;
  	FormColumn	        taxAmountField;
  	FormColumn	        vatField;
  	FormColumn	        itemPriceField;
  	FormColumn	        itemOrdCostField;
  	FormColumn	        taxTypeIdField;
  	FormColumn	        taxRateField;

  	boolean			loaded		 = false;

  	boolean			ignoreEvents	 = false;
  	/**
  	 * Re-entry guard for updateVat, so a nested call made while it writes fields returns at once.
  	 */
  	boolean			updatingVat	 = false;
  	/**
  	 * Per-listener busy flags: a change event raised while the same listener is still running, for
  	 * example by its own setFieldValue calls, is ignored instead of recursing.
  	 */
  	boolean			marginBusy	 = false;
  	boolean			discountBusy	 = false;
  	boolean			priceListLoaded	 = false;
  	boolean			editing		 = false;
  	boolean			priceWithVat	 = false;
  	Boolean			priceWVatFlag	 = null;
  	/**
  	 * Tax percent cached for lastTaxType; it is looked up again only when the style's tax type
  	 * differs from the last one seen.
  	 */
  	double			vatAmount	 = 0.0;
  	/**
  	 * Parsed from the "listprice.TaxZone" configuration string; a non-numeric entry makes the
  	 * constructor throw.
  	 */
  	Integer			taxZoneId	 = null;
  	TaxesCatalog		taxZones	 = null;
  	/**
  	 * True when the configured zone's VATZONE value is 1 or missing; it decides whether updateVat
  	 * looks up a percent or writes zeros.
  	 */
  	boolean			vatZoneEnabled	 = false;


  	ColumnChangeListener	marginListener;
  	ColumnChangeListener	discountListener;
  	ColumnChangeListener	itemMarginListener;
  	/**
  	 * Midnight of the day the form was built; used as the default for both STARTDATE and ENDDATE,
  	 * so a new row starts as a one-day window.
  	 */
  	Date			todayDate	 = null;
  	/**
  	 * Lazy-open flag, so the tax zones catalog is created at most once by openTaxZones.
  	 */
  	boolean			taxZonesOpened	 = false;
  	/**
  	 * Starts at 0, so while the tax type reads 0 no lookup is made and vatAmount keeps its initial
  	 * 0.0.
  	 */
  	int			lastTaxType	 = 0;
  	int			currentTaxType	 = 0;
  	boolean			itemMarginBusy	 = false;

  	/**
  	 * Whether priceQuery currently holds the item and price-list conditions; filterByDlm clears it
  	 * so the next getLowestPrice rebuilds them.
  	 */
  	boolean			conditionsSet	 = false;
  	Condition		itemsCondition   = null;
  	Condition		priceListCondition = null;
  	
	/**
	 * Scratch values reused across getLowestPrice calls and recomputed at the start of each call.
	 */
	java.util.GregorianCalendar nowCalendar = null;

  	java.sql.Date todayMidnight = null;
  	java.sql.Date now = null;
  	java.sql.Date comparisonDate = null;


  	/**
  	 * Exceptions from block creation, configuration parsing or the VATZONE lookup propagate to the
  	 * caller.
  	 */
  	public DatePricesForm(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction action, int type, Color color) throws Exception {
    		super(database, LABundle.getLAString(73), viewType, helpBroker, action, type, color);

    		FormBlock itemsBlock, dateBlock;
    		ItemsCatalogFactory itemsFactory = null;
    		// The items catalog factory is created only when the user may use the Items catalog;
    		// otherwise the items block gets null.
    		if ((action.checkAccessNotify(type, "Items", false).getCanUse() == true)) {
			itemsFactory = new ItemsCatalogFactory(database, viewType, helpBroker, action, type);
    		}

    		// Clearing every time-of-day field truncates the current moment to local midnight.
    		java.util.GregorianCalendar calendar = new java.util.GregorianCalendar();

    		calendar.setTime(new java.sql.Date(System.currentTimeMillis()));
    		calendar.clear(Calendar.HOUR_OF_DAY);
    		calendar.clear(Calendar.HOUR);
    		calendar.clear(Calendar.AM_PM);
    		calendar.clear(Calendar.MINUTE);
    		calendar.clear(Calendar.SECOND);
    		calendar.clear(Calendar.MILLISECOND);
    		todayDate = new java.sql.Date(calendar.getTime().getTime());

    		// DATEPRICES columns; PRICELISTS_ID is related to the PRICELISTS table through
    		// PRICELISTS_ID with PLISTNAME, and both date columns default to todayDate.
    		FormColumn dateNodeColumns[] = {
      				// DatePrices Node Columns
      				new FormColumn("DATEPRICES", "DATEPRICES_ID", true, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 2, 5, 2, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
      				new FormColumn("DATEPRICES", "ITEMS_ID", false, 1, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(63), LABundle.getLAString(64), "helpID", 0, 4, 2, 1, 0.50, 0.0, 10, 2, margins, true, true, 1, null),
      				new FormColumn("DATEPRICES", "DLM", false, 0, 0, false, null, null, null, false, false, false, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0, 0, 10, 1, margins, false, false, 0, null),
      				new FormColumn("DATEPRICES", "PRICELISTS_ID", false, 2, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(65), LABundle.getLAString(66), "helpID", 2, 4, 2, 1, 0.50, 0.0, 10, 2, margins, true, true, 2, new ColumnRelation("PRICELISTS", "PLISTNAME", "PRICELISTS_ID")),
      				new FormColumn("DATEPRICES", "PRICE", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 4, 4, 2, 1, 0.50, 0.0, 10, 2, margins, true, true, 5, null),
      				new FormColumn("DATEPRICES", "TIMED", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(74), LABundle.getLAString(75), "helpID", 6, 4, 2, 1, 0.50, 0.0, 10, 2, margins, true, true, 5, null),
      				new FormColumn("DATEPRICES", "STARTDATE", false, 0, 0, true, todayDate, null, null, false, false, true, false, FieldType.DATE_TIME_COMBO, LABundle.getLAString(76), LABundle.getLAString(77), "helpID", 0, 5, 4, 1, 0.50, 0.0, 10, 2, margins, true, true, 3, null),
      				new FormColumn("DATEPRICES", "ENDDATE", false, 0, 0, true, todayDate, null, null, false, false, true, false, FieldType.DATE_TIME_COMBO, LABundle.getLAString(78), LABundle.getLAString(79), "helpID", 4, 5, 4, 1, 0.50, 0.0, 10, 2, margins, true, true, 4, null),
      				new FormColumn("DATEPRICES", "PRCMDISC", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 0, 7, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
      				new FormColumn("DATEPRICES", "PRCPDISC", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 2, 7, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
      				new FormColumn("DATEPRICES", "PRCMMARG", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 4, 7, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null),
      				new FormColumn("DATEPRICES", "PRCPMARG", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 6, 7, 2, 1, 0.50, 0.0, 10, 2, margins, true, false, 0, null)
    		};

		// ITEMS columns plus columns from the joined lookup tables; STYLES.TAXTYPES_ID is loaded
		// so the style's tax type is available through taxTypeIdField.
		FormColumn itemsNodeColumns[] = {
			// Items Node Columns
			new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0, 0.0, 10, 2, margins, false, false, 0, null),
			new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 4, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID", 6, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("ITEMS", "ITEMPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(47), LABundle.getLAString(48), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("ITEMS", "ITEMORDCOST", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("ITEMS", "ITEMMMARG", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(49), "helpID", 4, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("ITEMS", "ITEMPMARG", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(25), LABundle.getLAString(50), "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("ITEMS", "ITEMS_ID", true, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(51), LABundle.getLAString(51), "helpID", 0, 0, 0, 0, 0.50, 0.0, 10, 2, margins, false, false, 0, null)
		};


		FormBlock formStruct[] = {
			// Main Node
      			dateBlock = new FormBlock(database, "DATEPRICES", false, null, null, "ITEMS_ID", null, null, 0, 0, 9, 8, 0.0, 0.0, 10, 2, margins, dateNodeColumns, null),
			itemsBlock = new FormBlock(database, "ITEMS", true, LABundle.getLAString(53), itemsFactory, "ITEMS_ID", "ITEMS_ID","ITEMS_ID", 0, 0, 8, 4, 0.0, 0.0, 10, 2, margins, itemsNodeColumns, null)
		};

		// Joins ITEMS to each lookup table by its id, so the items block can show STYLE, VENDNAME,
		// COLOR, SSIZE and SECSIZE.
		itemsBlock.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
		itemsBlock.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
		itemsBlock.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
		itemsBlock.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");

		setNodes(formStruct);
		
		// Relabels the item columns by product mode; the generic branch leaves the SIZES labels
		// unchanged.
		if (isPharmacy == true) {
			itemsBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(54));
			itemsBlock.findColumnInTable("STYLES", "STYLE").setDescription(LABundle.getLAString(55));
			itemsBlock.findColumnInTable("STYLES", "VENDNAME").setDescription(LABundle.getLAString(56));
			itemsBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(57));
			itemsBlock.findColumnInTable("COLORS", "COLOR").setDescription(LABundle.getLAString(58));
			itemsBlock.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(59));
			itemsBlock.findColumnInTable("SIZES", "SSIZE").setDescription(LABundle.getLAString(60));
			itemsBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(69));
			itemsBlock.findColumnInTable("SECSIZES", "SECSIZE").setDescription(LABundle.getLAString(70));
		}
		else if (isGeneric == true) {
			itemsBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(54));
			itemsBlock.findColumnInTable("STYLES", "STYLE").setDescription(LABundle.getLAString(55));
			itemsBlock.findColumnInTable("STYLES", "VENDNAME").setDescription(LABundle.getLAString(56));
			itemsBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(80));
			itemsBlock.findColumnInTable("COLORS", "COLOR").setDescription(LABundle.getLAString(81));
			itemsBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(82));
			itemsBlock.findColumnInTable("SECSIZES", "SECSIZE").setDescription(LABundle.getLAString(83));
		}

		// Field handles are looked up after setNodes; getField searches by column name, findField
		// by table and column.
		itemsIdField = getField("ITEMS_ID");
		priceListIdField = getField("PRICELISTS_ID");
		priceField2 = getField("PRICE");
		timedField = getField("TIMED");
		startDateField = getField("STARTDATE");
		endDateField = getField("ENDDATE");
		prcmDiscField = getField("PRCMDISC");
		prcpDiscField = getField("PRCPDISC");
		prcmMargField = getField("PRCMMARG");
		prcpMargField = getField("PRCPMARG");
		itemPriceField = findField("ITEMS", "ITEMPRICE");
		itemOrdCostField = findField("ITEMS", "ITEMORDCOST");

		taxTypeIdField = findField("STYLES", "TAXTYPES_ID");

		Configuration configuration = new InvenConfig();
		configuration.load();
		taxZoneId = new Integer((String) configuration.getEntry("listprice.TaxZone"));
		// A missing "listprice.priceWVat" entry makes booleanValue throw here.
		priceWVatFlag = (Boolean) configuration.getEntry("listprice.priceWVat");
		priceWithVat = priceWVatFlag.booleanValue();


		// A missing VATZONE value is treated as "1", so an unknown zone counts as a VAT zone; for
		// example, a stored 0 sets vatZoneEnabled to false.
		Object vatObject = database.lookupValue("TAXZONES", "TAXZONES_ID", "VATZONE", taxZoneId);

		if (vatObject == null) {
			vatObject = new String("1");
		}
		Integer vatInt = new Integer(vatObject.toString());
		if (vatInt.intValue() == 1) {
			vatZoneEnabled = true;
		}
		else {
			vatZoneEnabled = false;
		}
		priceQuery = getDataSet();
			
	}

	/**
	 * Creates the tax zones catalog detached, loads its root, and marks it opened so later callers
	 * reuse the same instance.
	 */
	void openTaxZones() {
		try {
			taxZones = new TaxesCatalog(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
		}
		catch (Exception x) {
			LatteOut.println("Exception opening taxzones..");
		}
		taxZones.setAttached(false);
		taxZones.refreshRoot();
		taxZonesOpened = true;
	}

	/**
	 * Makes sure tax zones are loaded before the price field is shown.
	 */
	public void refreshPrice() {
		if (taxZonesOpened == false) openTaxZones();
			priceField2.setVisible(true);
	}

	@Override
	public void onSetup(RecordForm recordForm) {
		refreshPrice();
		marginListener = new DatePriceMarginListener();
		addFieldListener("DATEPRICES", "PRICE", marginListener);
		addFieldListener("ITEMS", "ITEMORDCOST", marginListener);
		discountListener = new DiscountListener();
		addFieldListener("DATEPRICES", "PRICE", discountListener);
		addFieldListener("ITEMS", "ITEMPRICE", discountListener);
		marginListener.changed(new ColumnChangeEvent(priceField2, 0));

		itemMarginListener = new ItemMarginListener();
		addFieldListener("ITEMS", "ITEMORDCOST", itemMarginListener);
		addFieldListener("ITEMS", "ITEMPRICE", itemMarginListener);
		itemMarginListener.changed(new ColumnChangeEvent(itemOrdCostField, 0));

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
	 * In a VAT zone, reads the style's tax type, looks up its percent for the configured zone only
	 * when the type changed, and writes the cached percent. Outside a VAT zone, it writes zero to
	 * both the VAT and tax amount fields.
	 */
	void updateVat() {
		if (updatingVat == false) {
			updatingVat = true;
			if (vatZoneEnabled == true) {
				try {
					currentTaxType = taxTypeIdField.getInt();
					if (currentTaxType != lastTaxType) {
						vatAmount = taxZones.getTaxPerc(currentTaxType, taxZoneId.intValue());
						lastTaxType = currentTaxType;
					}
					vatField.setValue(new Double(vatAmount));
				}
				catch (Exception ex) {
					LatteOut.println("set vat exception ex = " + ex);
					updatingVat = false;
				}
			}
			else {
				vatField.setValue(new Double(0.0));
				taxAmountField.setValue(new Double(0.00));
			}
			updatingVat = false;
		}
	}

    	@Override
    	protected void finalize() throws Throwable {
        	taxZones.close();
        	taxZones = null;
        	super.finalize();
	}

      	@Override
      	protected void matchRecord() {
	  	// Setting started first makes every listener skip its recalculation while the matched or
	  	// inserted row's fields are written.
	  	started = true;

    		for (int i = 0; i < nColumns; i++) {
        		// Only the condition columns are marked as search fields and given values, so the
        		// select finds rows that agree on those columns.
        		if (conditionFlags[i] && searchFields[i] != null) {
            			searchFields[i].setSearch(true);
            			searchFields[i].setValue(values[i]);
        		}
    		}

    		try {
	  		query.selectWithRetryNoRefresh();

        		// If a row matches, the remaining columns are written, deleteCurrent is called
        		// with readOnly, and the match is counted. Otherwise every column is written and
        		// the row is saved as new and counted as an insert.
        		if (query.next()) {
				try {
		    			for (int i = 0; i < nColumns; i++) {
						if (!conditionFlags[i] && searchFields[i] != null) {
							searchFields[i].setValue(values[i]);
		    				}
		    			}
		    			query.deleteCurrent(readOnly);
		    			matchCount++;
				}
				catch (Exception ex) {
		    			LatteOut.println("Exception updating Row = " + ex);
		    		}
				catch (Throwable x) {
		    			LatteOut.println("Exception updating Row = " + x);
		    		}
        		}
			else {
				try {
					for (int i = 0; i < nColumns; i++) {
						if (searchFields[i] != null) {
							searchFields[i].setValue(values[i]);
		    				}
		    			}
		    			query.save2(false, false, true);
					insertCount++;
		    		}
				catch (Exception x) {
		    			LatteOut.println("Exception inserting Row = " + x);
		    		}
			}
		}
		catch (Exception e) {
	  		e.printStackTrace();
		}
    	}

	/**
	 * Opens the tax zones catalog on demand, then returns its percent for the given pair.
	 */
	public double getTaxRate(int zoneId, int taxTypeId) {
		if (taxZonesOpened == false) openTaxZones();
		return taxZones.getTaxPerc(zoneId, taxTypeId);		
	}

  	/**
  	 * Replaces all conditions with DLM >= filterValue; because loadConditions clears conditions,
  	 * the next getLowestPrice drops this filter.
  	 */
  	public void filterByDlm(Value filterValue) {
    		UpdatableQuery temp = getDataSet();
    		temp.clearConditions();
    		temp.addEqualityCondition("DATEPRICES", "DLM", ">=", filterValue);
    		conditionsSet = false;
  	}
	
	/**
	 * The conditions are built from the two field handles; getLowestPrice builds them only once
	 * and afterwards just sets the two fields before each select.
	 */
	private void loadConditions() {
		itemsCondition = new Condition(itemsIdField);
		itemsCondition.setExpression(itemsIdField);
		priceListCondition = new Condition(priceListIdField);
		priceListCondition.setExpression(priceListIdField);
					
    		priceQuery.clearConditions();
	   	priceQuery.addCondition(itemsCondition);
	   	priceQuery.addCondition(priceListCondition); 
		priceQuery.setRefreshOnFilter(false);
		try {
			priceQuery.selectWithRetryNoRefresh();
		}
		catch(Exception x) {
			LatteOut.println("Exception x = " + x);
		}
		conditionsSet = true;
    }

	/**
	 * Scans the rows for the given item and price list and keeps the smallest price whose window
	 * contains the comparison date; taxTypeId is not used. A result of 0 counts as "no price yet",
	 * so a stored 0 is replaced by the next matching price. For example, in-window prices 5, 3, 4
	 * give 3, and 0 then 4 gives 4. It returns 0.0 when no row matches or iteration throws.
	 */
	public double getLowestPrice(int itemsId, int priceListsId, int taxTypeId) {
		double currentMinimum = 0;
		double price = 0.0;
		now = new java.sql.Date(System.currentTimeMillis());
		nowCalendar = new java.util.GregorianCalendar();
		nowCalendar.setTime(now);
		nowCalendar.clear(Calendar.HOUR_OF_DAY);
		nowCalendar.clear(Calendar.HOUR);
		nowCalendar.clear(Calendar.AM_PM);
		nowCalendar.clear(Calendar.MINUTE);
		nowCalendar.clear(Calendar.SECOND);
		nowCalendar.clear(Calendar.MILLISECOND);
		// Midnight of the current day, used for untimed rows so that a row whose window is today
		// to today still matches after midnight.
		todayMidnight = new java.sql.Date(nowCalendar.getTime().getTime());

		itemsIdField.setInt2(itemsId);
		priceListIdField.setInt2(priceListsId);
		if (conditionsSet == false) loadConditions();
		priceQuery.selectWithRetryNoRefresh();
		try {
			while (priceQuery.next()) {
				// Timed prices are checked against the current time, others against today's date
				if (timedField.getBoolean() == true) comparisonDate = now; 
				else comparisonDate = todayMidnight;
				// Both bounds are inclusive; for example, a timed row from 09:00 to 17:00 matches
				// at 12:00, while an untimed row is compared at midnight.
				if (comparisonDate.compareTo(startDateField.getDate()) >= 0 && comparisonDate.compareTo(endDateField.getDate()) <= 0) {
					price = priceField2.getDouble();
					if (currentMinimum == 0) {
						currentMinimum = price;
						continue;
					}
					if (price < currentMinimum) {
						currentMinimum = price;
					}
				}
			}
			return currentMinimum;
		}
		catch (Exception x) {
			return 0.0;
		}
	}

  	/**
  	 * Item margin is item price minus order cost, and the percent margin is that margin over the
  	 * item price as a fraction. For example, price 20 and cost 15 give 5 and 0.25.
  	 */
  	public class ItemMarginListener implements ColumnChangeListener {

   		public synchronized void changed(ColumnChangeEvent e) {
			if (started == false && itemMarginBusy == false) {
				itemMarginBusy = true;
		  		double d = 0.0;
		  		double e1 = 0.0;
		  		double f = 0.0;
		  		double f1 = 0.0;
		  		try {
					d = itemPriceField.getDouble();
		  			f = itemOrdCostField.getDouble();

					// Prices under 0.01 give zero margins, which avoids dividing by zero.
					if (d >= 0.01) {
			  			e1 = d - f;
			  			f1 = e1 / d;
					} 
					else {
			  			e1 = 0.0;
			  			f1 = 0.0;
					}
					setFieldValue("ITEMS", "ITEMMMARG", new Value(new Double(e1)));
					setFieldValue("ITEMS", "ITEMPMARG", new Value(new Float(f1)));
		  		} 
				catch (Exception ex) {
						LatteOut.println("Margin listener ex = " + ex);
		  		}
		  		itemMarginBusy = false;
			}
   		}
  	}


  	/**
  	 * Discount is the item's list price minus the date price, as an amount and as a fraction of
  	 * the list price. For example, 20 and 16 give 4 and 0.2. If either price is under 0.01, both
  	 * results are zero.
  	 */
  	public class DiscountListener implements ColumnChangeListener {

    		public synchronized void changed(ColumnChangeEvent columnchangeevent) {
			if (started == false && discountBusy == false) {
        			discountBusy = true;
				double d = 0.0;
				double e = 0.0;
				double f = 0.0;
				double f1 = 0.0;

				try {
					d = priceField2.getDouble();
					e = itemPriceField.getDouble();
					if (d >= 0.01 && e >= 0.01) {
						f = e - d;
						f1 = f / e;
					} 
					else {
						f = 0.0;
						f1 = 0.0;
					}
					setFieldValue("DATEPRICES", "PRCMDISC", new Value(new Double(f)));
					setFieldValue("DATEPRICES", "PRCPDISC", new Value(new Float(f1)));
				} 
				catch(Exception exception) {
					LatteOut.println("Margin listener ex = " + exception);
				}
				discountBusy = false;
			}
    		}
  	}


  	/**
  	 * Margin of the date price over the item's order cost, as an amount and as a fraction of the
  	 * date price. For example, price 16 and cost 12 give 4 and 0.25. A price under 0.01 gives
  	 * zeros.
  	 */
  	public class DatePriceMarginListener implements ColumnChangeListener {

    		public synchronized void changed(ColumnChangeEvent columnchangeevent) {
			if (started == false && marginBusy == false) {
        			marginBusy = true;
				double d = 0.0;
				double e = 0.0;
				double f = 0.0;
				double f1 = 0.0;

				try {
					d = priceField2.getDouble();
          				e = itemOrdCostField.getDouble();
          				if (d >= 0.01) {
            					f = d - e;
            					f1 = f / d;
          				} 
					else {
            					f = 0.0;
            					f1 = 0.0;
          				}
          				setFieldValue("DATEPRICES", "PRCMMARG", new Value(new Double(f)));
          				setFieldValue("DATEPRICES", "PRCPMARG", new Value(new Float(f1)));
				} 
				catch(Exception exception) {
					LatteOut.println("Margin listener ex = " + exception);
				}
				marginBusy = false;
			}
    		}

  	}

  	/**
  	 * Recomputes VAT through updateVat when notified of a change, except while started is set;
  	 * exceptions are logged.
  	 */
  	class TaxTypeListener implements ColumnChangeListener {

    		public synchronized void changed(ColumnChangeEvent e) {
			if (started == false) {
	  			try {
					updateVat();
	  			} catch (Exception x) {
					LatteOut.println("Tax Type Listener ex = " + x);
	  			}
			}
    		}
  	}

}
