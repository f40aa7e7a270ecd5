/*
 * Builds and drives a purchase-order screen: a PORDERS header block, employee and vendor lookup
 * blocks, and two line grids sharing one cell, PORDDET for item lines and PORDPPDET for pre-pack
 * lines, of which only one is shown. The constructor defines every column, links the line tables
 * to their item, style, colour and size tables, binds the screen columns to fields and reads the
 * print settings. When rows arrive by transfer or restore, applyConditions sets the lookup
 * conditions, matchRecord and insertTransferred insert the missing headers and lines, and writeRow
 * decides which rows go out by their originating store. Public helpers find an order by number or
 * id, add received quantities and print the order through a driver class or a stored report.
 * pordersQuery and dataSet are shared, and each lookup replaces their conditions, so they must be
 * rebuilt before every select.
 */
package com.teldelix.docs.POrders.m;

import java.util.Vector;
import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.util.ClassFinder;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintPOrder;
import com.teldelix.drivers.AbstractPrintPrePackPOrder;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;

import javax.help.HelpBroker;

/**
 * Purchase-order form on top of DocumentForm. Most of its state is FormColumn handles bound once
 * in the constructor, plus small caches that carry lookups over from one transferred row to the
 * next.
 */
public class PurchaseOrderDoc extends DocumentForm {
  /**
   * Set from the prePack constructor argument. While it is true, addExtraToolbar adds no
   * received-quantity listener.
   */
  protected boolean currentRowExists;
  protected com.qualavan.db.Table departmentsTable;
  /**
   * True when no print driver is configured, or when the configured driver class was found,
   * created and given its port. False when any of those steps fails.
   */
  protected boolean driverReady;
  protected FormColumn eanUpcColumn;
  /**
   * When true, the constructor relabels four detail columns. reducedGrid is consulted only when
   * this is false.
   */
  protected boolean fullGrid;
  /**
   * Two-pixel padding passed to every column and block that takes insets.
   */
  protected java.awt.Insets gridInsets = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn itemCodeColumn;
  protected com.qualavan.db.Table itemsTable;
  protected FormColumn notesColumn;
  protected FormColumn poCostColumn;
  protected FormColumn prePackOrderIdColumn;
  protected boolean reducedGrid;
  protected FormColumn secSizeColumn;
  protected FormColumn stationValue;
  protected FormColumn stylesIdColumn;
  protected boolean useDescription;


	/**
	 * Stays null until the constructor assigns it, so assignStation, updateStation, findPoId and
	 * findById work only on a fully built form.
	 */
	UpdatableQuery pordersQuery = null;
	/**
	 * Default for the order, delivery and cancel dates. It is taken once at construction, so a
	 * form kept open past midnight still offers the earlier day.
	 */
	Date today = new Date(System.currentTimeMillis());

	// Compound grid details for vendors

	private FormBlock vendorsForm;

	private FormBlock employeesForm;

	/**
	 * Copied from permissions.getCanSeeCosts() before the permissions are cleared, and passed to
	 * buildColumns for the pre-pack columns.
	 */
	boolean hasPrePack = false;

	/**
	 * Copied from permissions.getCanEdit() before clear() runs on the same object.
	 */
	boolean readOnly3 = false;
	/**
	 * Report name, driver class name and driver switch come from the porder.* entries, or from the
	 * ppporder.* entries in pre-pack mode.
	 */
	String reportName = null;
	String driverName = null;
	Boolean useDriver = null;
	/**
	 * Set only in normal mode and only when the driver loads. In pre-pack mode it stays null, so
	 * onCustomAction always takes the report path there.
	 */
	AbstractPrintPOrder printDriver = null;
	/**
	 * Pre-pack driver instance. It is set only in pre-pack mode when the driver class loads.
	 */
	AbstractPrintPrePackPOrder prePackPrintDriver = null;
	
	// Screen column addresses

	FormColumn subtotal, globalDiscPercField, globalDiscPerc2Field,
			globalDiscPerc3Field, globalDisc,globalDisc2,globalDisc3,
			poTotal, netTotal, poVat, poId, station, storesId,orgStoresId,orgId,  poNum,
			poNumScreen, poTypeId, numBarts, vendorsId, delivDate,
			cancelDate, vendTermsId, vendDays, poDate, extCost, itemDisc,
			itemVat, pending, lineLinkedId, received, company, address1,
			address2, address3
			, empNum; // This is from employees grid

	/**
	 * The record form handed to addExtraToolbar, kept for later use.
	 */
	RecordForm lastListener = null;
	
	// Control flags

	boolean stationDone = false;

    /**
     * poIdCondition and storesCondition are rebuilt by applyConditions. lineCondition is rebuilt
     * by applyConditions and by writeRow, which both replace the query conditions each time.
     */
    Condition poNumCondition, poIdCondition,
    	storesCondition, storesLineCondition,lineCondition, lineNoCondition;

    /**
     * The value that the PORDDET lineCondition compares PORDERS_ID against. insertTransferred sets
     * it to the local order id before it looks up a line.
     */
    Value lineOrderValue = new Value(new Integer(0));
    /**
     * Cache for the parent-order lookup in insertTransferred: the store and incoming order id of
     * the last successful lookup, and the local PORDERS_ID found. A miss sets only lastPoId to 0
     * and leaves the keys as they were, so the next line with the same keys queries again.
     */
    int lastStoresId = 0;
    int lastVendorsId = 0;
    int lastPoId = 0;
    /**
     * Date of the parent order found by the last successful lookup in insertTransferred.
     */
    Value lastPoDate = new Value();
    
    int unusedCount = 0;
    /**
     * PORDERS_ID of the line that writeRow is checking. It is read from the PORDDET or the
     * PORDPPDET column, depending on the table.
     */
    int currentLineOrderId = 0;
    int unusedCount2 = 0;
    /**
     * Order id of the last parent that writeRow read successfully, starting at 0. A miss leaves it
     * unchanged, so the same id is queried again on the next line.
     */
    int lastCheckedPo = 0;
    
	/**
	 * False while queryByPoNumber runs and true afterwards, even when the select threw.
	 */
	boolean poNumQueried = false;
	Condition poNumFindCondition = null;
	ReceivedListener receivedListener = null;
	
	/**
	 * Received quantity computed by the last updateReceivedItem call that matched an item.
	 */
	int receivedTotal = 0;
	boolean poIdQueried = false;
	
	Condition poIdFindCondition = null;
	/**
	 * ORGSTORES_ID of the parent order that writeRow read last. It is -1 when that lookup found no
	 * order, and it starts at -1 so that no line passes before a parent has been read.
	 */
	int lastPoOrgStores = -1;

	public PurchaseOrderDoc(DatabaseConnection dbConnection, int locationId,
			HelpBroker helpBroker, LicensedAction theProgram, int storesId,
				Color backColor, Permissions permissions) throws Exception {
		// Builds the normal, item-line form. It is the same as calling the full constructor with
		// prePack false.
		this(dbConnection, locationId,helpBroker,theProgram, storesId,
				backColor, permissions, false);
	}

	public PurchaseOrderDoc(DatabaseConnection dbConnection, int locationId,
			HelpBroker helpBroker, LicensedAction theProgram, int storesId,
				Color backColor, Permissions permissions,  boolean prePack) throws Exception {
		
		// The super call receives prePack as well, and the header title comes from string 106.
		super(dbConnection, LABundle.getLAString(106), backColor, locationId,
				helpBroker,
				theProgram, storesId, prePack);
		
		// The flag is kept here because addExtraToolbar later uses it to decide whether to wire
		// the received listener.
		currentRowExists = prePack;
		// Both flags are read before clear() resets the Permissions object. The form is then given
		// the cleared object, and updateReceivedItems turns editing on only around its own save.
		hasPrePack = permissions.getCanSeeCosts();
		readOnly3 = permissions.getCanEdit();
		permissions.clear();
		setPermissions(permissions);
		
		// PORDERS grid column details

		FormColumn[] porderColumns = {
			new FormColumn("PORDERS", "PORDERS_ID", true, 0, 0, true, new Integer(0),
				null,null, false, false, true, false, FieldType.INTEGER_RANGE, 
				"" 	, ""
				,"helpID",0,0,2,1,0.5,0.0,
		    		10,2,gridInsets,false,false,0,null) , 
			
			new FormColumn("PORDERS", "DLM", false,
			    		0,0,true,null,null,null, false, false, true, false, 
			    		FieldType.DATE_FIELD, "", ""
					    ,"helpID",0,0,0,0,0.0,0.0,10,1,gridInsets,false,false,0,null),
			
			new FormColumn("PORDERS", "PORDERNUM", false,
					0, 1, true, new Long(0L), null, null, false, false, true,false,
					FieldType.INTEGER_COMBO, LABundle.getLAString(2), 
					LABundle.getLAString(107)
				,"helpID",0,0,2,1,0.5,0.0,10,2,gridInsets,true,true,0,null),

			new FormColumn("PORDERS","ORG_ID",false,1,0,true,new Integer(0),
				null, null, false, false, true, false, FieldType.INTEGER_RANGE,
				"", ""
				,"helpID",0,0,2,1,0.5,0.0,10,2,gridInsets,false,false,0,null),
				
			new FormColumn("PORDERS", "STORES_ID", false,
					2, 0, true, new Integer(0), null, null, false, false, true,false,
					FieldType.INTEGER_FIELD, LABundle.getLAString(4), 
					LABundle.getLAString(5)
		    ,"helpID",0,1,2,1,0.5,0.0,
						    		10,2,gridInsets,true,true,0,
						    		new ColumnRelation("STORES","STORECODE","STORES_ID")),
			
			new FormColumn("PORDERS", "ORGSTORES_ID", false,
					0, 0, true, new Integer(0), null, null, false, false, true,false,
					FieldType.INTEGER_FIELD, LABundle.getLAString(108),
					LABundle.getLAString(109)
		    ,"helpID",2,1,2,1,0.5,0.0,
						    		10,2,gridInsets,true,true,0,
						    		new ColumnRelation("STORES","STORECODE","STORES_ID")),			
								    														
			new FormColumn("PORDERS", "STATION", false,
				0, 0, true, null, null, null, false, false, true, false,
				FieldType.INTEGER_RANGE, LABundle.getLAString(6),
					LABundle.getLAString(7)
		    ,"helpID",0,2,2,1,0.5,0.0,
		    		10,2,gridInsets,false,false,0,null) ,
		    		
			new FormColumn("PORDERS", "PORDDATE", false,
				0, 0, true, today, null, null, false, false, true, false,
					FieldType.DATE_COMBO ,LABundle.getLAString(8)
					, LABundle.getLAString(9)
		    ,"helpID",2,0,2,1,0.5, 0.0, 10,2,gridInsets,
					true, true,0,null) ,
					
			new FormColumn("PORDERS", "MULPORDERNUM", false,
					0, 1, true, new Long(0L), null, null, false, false, true,false,
					FieldType.INTEGER_COMBO, LABundle.getLAString(110)
					, LABundle.getLAString(3) ,
			    		"helpID",4,0,2,1,0.5,0.0,
			    		10,2,gridInsets,true,true,0,null),
			    		
			new FormColumn("PORDERS", "VENDORS_ID", false,
					0, 0, true, new Integer(0), null, null, false, false, true,false,
					FieldType.INTEGER_RANGE, null, null,
			    		"helpID",0,0,0,0,0.0,0.0,0,0,null,false,false,0,null),
			    		
			new FormColumn("PORDERS", "EMPLOYEES_ID", false,
					0, 0, true, new Integer(0), null, null, false, false, true,false,
					FieldType.INTEGER_RANGE, LABundle.getLAString(10)
							, LABundle.getLAString(11),
			    		"helpID",0,0,0,0,0.0,0.0,10,2,gridInsets,false,false,0,null),
			    		
			new FormColumn("PORDERS", "PORDERTYPES_ID", false,
					0, 0, true, new Integer(1), null, null, false, false, true,false,
					FieldType.INTEGER_RANGE, "", "",
			    		"helpID",0,0,0,0,0.0,0.0,10,2,gridInsets,false,false,0,null),
			    														
			new FormColumn("PORDERS", "DELIVDATE", false,
				0, 0, true, today, null, null, false, false, true, false, 
				FieldType.DATE_COMBO ,LABundle.getLAString(12)
						,LABundle.getLAString(13)
			    		,"helpID",0,12,2,1,0.5,0.0,10,2,gridInsets,true,true,2,null) ,	
			    														
			new FormColumn("PORDERS", "CANCDATE", false,
						0, 0, true, today, null, null, false, false, true, false,
						FieldType.DATE_COMBO ,LABundle.getLAString(14)
								,LABundle.getLAString(15)
			    		,"helpID",2,12,2,1,0.0,0.0,10,1,gridInsets,true,true,3,null),
			    		
			new FormColumn("PORDERS", "VENDTERMS_ID", false,
						0, 0, true, new Integer(0), null, null, false, false, true,
						false,
					FieldType.INTEGER_FIELD, LABundle.getLAString(16)
							, LABundle.getLAString(17),
			    		"helpID",0,13,2,1,0.5, 0.0,10,2,gridInsets,
					true, true,4,
					new ColumnRelation("VENDTERMS","VENDTERM","VENDTERMS_ID")),
					
			new FormColumn("PORDERS", "VENDAYS", false,
						0, 0, true, new Integer(0), null, null, false, false, true,false,
						FieldType.INTEGER_RANGE, LABundle.getLAString(18),
						LABundle.getLAString(19)
			    		,"helpID",2,13,2,1,0.5,0.0,10,2,gridInsets,
			    		true,true,5,null),
			    		
			new FormColumn("PORDERS", "PORDNOTES", false,
				0, 0, true, null, null, null, false, false, true, false,
				FieldType.MEMO_TEXT, LABundle.getLAString(20)
				, LABundle.getLAString(21)
			    		,"helpID",0,14,4,5,0.5,0.0,10,1,gridInsets,true,true,0,null),
			    		
			new FormColumn("PORDERS", "NUMBARTS", false,
				0, 0, true, new Integer(0), null, null, false, false, true,false,
				FieldType.INTEGER_RANGE, LABundle.getLAString(22)
				, LABundle.getLAString(23)
			    		,"helpID",4,12,2,1,0.5,0.0,10,2,gridInsets,!prePack,false,0,null) ,
			    		
			new FormColumn("PORDERS", "PPNUMBARTS", false,
						0, 0, true, new Integer(0), null, null, false, false, true,false,
						FieldType.INTEGER_RANGE, LABundle.getLAString(22)
						, LABundle.getLAString(23)
			    		,"helpID",4,12,2,1,0.5,0.0,10,2,gridInsets,prePack,false,0,null),
			    		
			new FormColumn("PORDERS", "SUBTOT", false,
				0, 0, true, new Double(0.0), null, null, false, false, true, false,
				FieldType.DOUBLE_FORMAT, LABundle.getLAString(24)
				, LABundle.getLAString(25)
			    		,"helpID",6,12,2,1,0.5,0.0,10,2,gridInsets,
			    		!prePack,false,0,null),
			    		
			new FormColumn("PORDERS", "PPSUBTOT", false,
						0, 0, true, new Double(0.0), null, null, false, false, true, false,
						FieldType.DOUBLE_FORMAT, LABundle.getLAString(24)
						, LABundle.getLAString(25)
			    		,"helpID",6,12,2,1,0.5,0.0,10,2,gridInsets,
			    		prePack,false,0,null),
			    		
			new FormColumn("PORDERS", "GLOBDISCPERC", false,
					0, 0, true, new Double(0.0), null, null, false, false, true, false,
					FieldType.DOUBLE_ALT, LABundle.getLAString(26)
					, LABundle.getLAString(27)
			    		,"helpID",4,13,2,1,0.5,0.0,10,2,gridInsets,
			    		true,true,6,null),
			    						    		
			new FormColumn("PORDERS", "GLOBDISC", false,
				0, 0, true, new Double(0.0), null, null, false, false, true, false,
				FieldType.DOUBLE_FORMAT, LABundle.getLAString(28)
				,LABundle.getLAString(29)
					    		,"helpID",6,13,2,1,0.5,0.0,10,2,gridInsets,
					    		!prePack,true,7,null),

			new FormColumn("PORDERS", "PPGLOBDISC", false,
					0, 0, true, new Double(0.0), null, null, false, false, true, false,
					FieldType.DOUBLE_FORMAT, LABundle.getLAString(28)
							,LABundle.getLAString(29)
						    		,"helpID",6,13,2,1,0.5,0.0,10,2,gridInsets,
						    		prePack,true,7,null),
						    		
			new FormColumn("PORDERS", "GLOBDISCPERC2", false,
				0, 0, true, new Double(0.0), null, null, false, false, true, false,
				FieldType.DOUBLE_ALT, LABundle.getLAString(30)
				, LABundle.getLAString(31)
							    		,"helpID",4,14,2,1,0.5,0.0,10,2,gridInsets,
							    		true,true,8,null),
			
	 		new FormColumn("PORDERS", "GLOBDISC2", false,
		 				0, 0, true, new Double(0.0), null, null, false, false, true, false,
		 				FieldType.DOUBLE_FORMAT, LABundle.getLAString(32)
		 				, LABundle.getLAString(33)
	 							    		,"helpID",6,14,2,1,0.5,0.0,10,2,gridInsets,
	 							    		!prePack,true,9,null),

		 		new FormColumn("PORDERS", "PPGLOBDISC2", false,
			 					0, 0, true, new Double(0.0), null, null, false, false, true, false,
			 					FieldType.DOUBLE_FORMAT, LABundle.getLAString(32)
			 					, LABundle.getLAString(33)
								    		,"helpID",6,14,2,1,0.5,0.0,10,2,gridInsets,
								    		prePack,true,9,null),

	    		new FormColumn("PORDERS", "GLOBDISCPERC3", false,
			 					0, 0, true, new Double(0.0), null, null, false, false, true, false,
			 					FieldType.DOUBLE_ALT, LABundle.getLAString(34)
			 					, LABundle.getLAString(35)
									    		,"helpID",4,15,2,1,0.5,0.0,10,2,gridInsets,
									    		true,true,10,null),

	    		new FormColumn("PORDERS", "GLOBDISC3", false,
			 					0, 0, true, new Double(0.0), null, null, false, false, true, false,
			 					FieldType.DOUBLE_FORMAT, LABundle.getLAString(36)
			 					, LABundle.getLAString(37)
										    		,"helpID",6,15,2,1,0.5,0.0,10,2,gridInsets,
										    		!prePack,true,11,null),

	    		new FormColumn("PORDERS", "PPGLOBDISC3", false,
			 						0, 0, true, new Double(0.0), null, null, false, false, true, false,
			 						FieldType.DOUBLE_FORMAT, LABundle.getLAString(36)
			 						, LABundle.getLAString(37)
											    		,"helpID",6,15,2,1,0.5,0.0,10,2,gridInsets,
											    		prePack,true,11,null),

			 				new FormColumn("PORDERS", "NETTOT", false,
			 					0, 0, true, new Double(0.0), null, null, false, false, true,
			 					false,
			 					FieldType.DOUBLE_FORMAT, LABundle.getLAString(38)
			 					, LABundle.getLAString(39)
										    		,"helpID",6,16,2,1,0.5,0.0,10,
										    		2,gridInsets,!prePack,false,0,null),

			new FormColumn("PORDERS", "PPNETTOT", false, 0, 0, true, new Double(
					0.0), null, null, false, false, true, false,FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(38), LABundle.getLAString(39), "helpID", 6, 16,
					2, 1, 0.5, 0.0, 10, 2, gridInsets, prePack, false, 0, null),
								    														    		
			new FormColumn("PORDERS", "PORDVAT", false,
					 					0, 0, true, new Double(0.0), null, null, false, false, true, 
					 					false,
			FieldType.DOUBLE_FORMAT, LABundle.getLAString(40)
			, LABundle.getLAString(41) , "helpID",6,17,2,1,0.5,0.0,10,
			2,gridInsets,!prePack,false,0,null),

			new FormColumn("PORDERS", "PPPORDVAT", false, 0, 0, true, new Double(
					0.0), null, null, false, false, true, false,FieldType.DOUBLE_FORMAT,
				LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 6, 17,
			2, 1, 0.5, 0.0, 10, 2, gridInsets, prePack, false, 0, null),
								    														    		
			new FormColumn("PORDERS", "PORDTOT", false, 0, 0, true, new Double(0.0),
					null, null, false, false, true,false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 6, 18,
					2, 1, 0.5, 0.0, 10, 2, gridInsets, !prePack, false, 0, null),

			new FormColumn("PORDERS", "PPPORDTOT", false, 0, 0, true, new Double(
					0.0), null, null, false, false, true, false,FieldType.DOUBLE_FORMAT,
			LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 
						6, 18,2, 1, 0.5, 0.0, 10, 2, gridInsets, prePack, false, 0, null)
			};

		// Vendor block columns. Only VENDORS_ID is a lookup, and its ColumnRelation shows the
		// vendor's COMPANY in place of the raw id. The address and company columns are later read
		// by printWithDriver.
		FormColumn[] vendorColumns = {
			new FormColumn("VENDORS", "ACCOUNT", false,
				0, 0, true, null, null, null, false, true, false, false,
				FieldType.SHORT_TEXT, LABundle.getLAString(44)
						, LABundle.getLAString(45)
		    		,"helpID",0,1,4,1,0.5,0.0,10,2,gridInsets,true,false,0,null)  ,
			new FormColumn("VENDORS", "COMPANY", false,
				0, 0, true, null, null, null, false, true, false, false,
				FieldType.SHORT_TEXT, LABundle.getLAString(46),
					LABundle.getLAString(46)
		    		,"helpID",0,0,0,0,0.5,0.0,10,2,gridInsets,
		    		false,false,0,null) ,
			new FormColumn("VENDORS", "CONTACT" , false,
				0, 0, true, null, null, null, false, false, true, false,
				FieldType.SHORT_TEXT, LABundle.getLAString(47)
				, LABundle.getLAString(48)
					    		,"helpID",4,1,4,1,0.5,0.0,10,2,gridInsets,true,false,0,null)  ,
			new FormColumn("VENDORS", "ADDRESS1", false,
				0, 0, true, null, null, null, false, false, true, false,
				FieldType.SHORT_TEXT, LABundle.getLAString(49)
				, LABundle.getLAString(50)
		    		,"helpID",0,2,4,1,0.5,0.0,10,
		    		2,gridInsets,true,false,0,null)  , 
			new FormColumn("VENDORS", "ADDRESS2", false,
											0, 0, true, null, null, null, false, false, true, false,
											FieldType.SHORT_TEXT, LABundle.getLAString(51)
											, LABundle.getLAString(52)
					    		,"helpID",4,2,4,1,0.5,0.0,10,2,gridInsets,true,false,0,null)  , 
			new FormColumn("VENDORS", "ADDRESS3", false,
					0, 0, true, null, null, null, false, false, true, false,
					FieldType.SHORT_TEXT, LABundle.getLAString(53)
					, LABundle.getLAString(54)
		    		,"helpID",0,3,4,1,0.5,0.0,10,
		    		2,gridInsets,true,false,0,null)  ,
			new FormColumn("VENDORS", "PHONE1", false,
					0, 0, true, null, null, null, false, false, true, false,
					FieldType.SHORT_TEXT, LABundle.getLAString(55)
					, LABundle.getLAString(56) 
		    		,"helpID",4,3,4,1,0.5,0.0,10,
		    		2,gridInsets,true,false,0,null),
		    		
		    new FormColumn("VENDORS", "VENDORS_ID", true,
					0, 0, true, new Integer(0), null, null, false, true, false,false,
					FieldType.INTEGER_LOOKUP
					, LABundle.getLAString(47), LABundle.getLAString(57)
				    		,"helpID",0,4,8,1,0.5,0.0,10,2,gridInsets,true,true,2,
				    		new ColumnRelation("VENDORS","COMPANY","VENDORS_ID"))
			};

		// Employee block: the EMPLOYEES_ID key, which is hidden, and EMPNUM, which is shown and
		// printed in the driver header.
		FormColumn[] employeeColumns = {
				new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true,
						0, 0, true, new Integer(0), null, null, false, true, false,
						false,
						FieldType.INTEGER_RANGE, LABundle.getLAString(10)
						, LABundle.getLAString(11),
						"helpID",0,0,2,1,0.5,0.0,10,2,gridInsets,
						false,false,0,null) ,
				new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true,new Integer(
						0), null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(58),
						LABundle.getLAString(59), "helpID", 0, 0, 2, 1,
						0.5, 0.0, 10, 2, gridInsets, true, false, 0, null)};

		// Item-line columns. PORDDET holds the stored values, and the ITEMS, STYLES, BRANDS,
		// COLORS, SIZES and SECSIZES columns are display joins that work through the links created
		// below. The visibility of several joined columns comes from inherited screen flags such
		// as itemCodeScreen and sizeScreen.
		FormColumn[] detailColumns = {
			new FormColumn("ITEMS", "STYLES_ID", false,
					0, 0, true, null, null, null, false, true, false,
					false,
					FieldType.INTEGER_RANGE
				    		,"", "",
				    		"helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, gridInsets, false,
				    		false,0,null),
		    		
		    new FormColumn("ITEMS","EANUPC",false,0,0,false,null, null, 
		    				null, false, true, false, false,
		    				FieldType.SHORT_TEXT, "", "",
				    		"helpID",null,false,false,0,null),
	    		
			new FormColumn("PORDDET", "PORDERS_ID", true,
				0, 0, true, new Integer(0), null, null, false, false, true,false,
				FieldType.INTEGER_RANGE, LABundle.getLAString(62)
						, LABundle.getLAString(63)
		    		,"helpID",null,false,false,0,null),	

			new FormColumn("PORDDET", "DLM", false,
							0,0,true,null,null,null, false, false, true, false, 
				    		FieldType.DATE_FIELD, "", ""
								    ,"helpID",null,false,false,0,null),							    		
				    		
			new FormColumn("PORDDET", "LINE_NO", true,
				0, 0, true, new Integer(0), null, null, false, false, true,false,
				FieldType.INTEGER_RANGE, 
					LABundle.getLAString(64), LABundle.getLAString(65)
		    		,"helpID",null,false,false,0,null),

			new FormColumn("PORDDET", "ITEMS_ID", true,
				0, 0, true, new Integer(0), null, null, false, false, true,false,
				FieldType.INTEGER_RANGE, LABundle.getLAString(60)
							, LABundle.getLAString(61),
		    		"helpID",new Integer(2),true,true,1,null),
		    		
				new FormColumn("PORDDET", "STORES_ID", false,
						0, 0, true, new Integer(0), null, null, false, false, true,false,
						FieldType.INTEGER_RANGE, LABundle.getLAString(4)
								, LABundle.getLAString(5),
				    		"helpID",0,1,2,1,0.5,0.0, 10, 2, gridInsets,
				    		false,false,0,null),
		    		
			new FormColumn("PORDDET", "SCAN", true,
								0, 0, true, new Integer(0), null, null, false, false, false,
								true,FieldType.SHORT_TEXT, LABundle.getLAString(66)
										, LABundle.getLAString(61),
								"helpID",new Integer(3),false,false,0,null),
			new FormColumn("STYLES", "STYLE",
							false,
							0, 0, true, new Integer(0), null, null, false, true, false, false,
							FieldType.SHORT_TEXT, LABundle.getLAString(67)
									, LABundle.getLAString(46),
							"helpID",new Integer(3),true,false,0,null), 
									 
			new FormColumn("STYLES", "VENDNAME", false,
					0, 0, true, null, null, null, false, true, false, false, 
					FieldType.SHORT_TEXT, LABundle.getLAString(68)
							, LABundle.getLAString(46) 
				    		,"helpID",new Integer(2),purchaseDesc,false,0,null),
				    		
			new FormColumn("BRANDS", "BRAND", false,
					0, 0, true, null, 
					null,
					null, false, true, false, false, FieldType.SHORT_TEXT, 
					LABundle.getLAString(69) 	,LABundle.getLAString(46),
			    		"helpID",new Integer(3),useDescription,false,0,null),
									    														    		
	   		new FormColumn("ITEMS", "ITEMCODE", false,
					0, 0, true, null, null, 
					null,
					false, true, true, false, FieldType.SHORT_TEXT, 
					LABundle.getLAString(70) ,LABundle.getLAString(71)
			    		,"helpID",new Integer(2),itemCodeScreen,false,0,null),

	   		new FormColumn("ITEMS", "ITEMDESC", false,
					0, 0, true, null, null, 
					null,
					false, true, true, false,  
					FieldType.SHORT_TEXT, LABundle.getLAString(72)
					,LABundle.getLAString(73)
			    		,"helpID",new Integer(2),itemDescScreen,false,0,null),

			new FormColumn("ITEMS", "MANUFNUM", false,
					0, 0, true, null, null, 
					null,
					false, true, true, false,  
					FieldType.SHORT_TEXT, LABundle.getLAString(74)
					,LABundle.getLAString(75)
					,"helpID",new Integer(2),manufNumScreen,false,0,null),

			new FormColumn("COLORS", "COLOR", false,
					0, 0, true, null, 
					null,
					null, false, true, false, false, FieldType.SHORT_TEXT, 
					LABundle.getLAString(76)
					, LABundle.getLAString(77) ,
					"helpID",new Integer(2),colorScreen,false,0,null),		

			new FormColumn("SIZES", "SSIZE", false,
					0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, 
					LABundle.getLAString(78)
					,LABundle.getLAString(79)
			    		,"helpID",new Integer(2),sizeScreen,false,0,null),

			new FormColumn("SECSIZES", "SECSIZE", false,
					0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, 
					LABundle.getLAString(80)
					,LABundle.getLAString(81)
			    		,"helpID",new Integer(2),secSizeScreen,false,0,null),

			new FormColumn("PORDDET", "QUANTITY", false,
					0, 0, true, new Integer(0), null, null, false, false, true,false,
					FieldType.INTEGER_RANGE, LABundle.getLAString(82)
					, LABundle.getLAString(83)
		    		,"helpID",new Integer(2),true,true,2,null),

			new FormColumn("PORDDET", "RECVED", false,
					0, 0, true,
					new Integer(0), null, null, false, false, true,false,
					FieldType.INTEGER_RANGE, LABundle.getLAString(84)
					, LABundle.getLAString(85)
		    		,"helpID",new Integer(2),true,false,0,null),

			new FormColumn("PORDDET", "PEND", false,
					0, 0, true,
					new Integer(0), null, null, false, true, true,true,
					FieldType.INTEGER_RANGE, LABundle.getLAString(86)
							, LABundle.getLAString(87),
		    		"helpID",new Integer(2),true,false,0,null),
		    		
	    	new FormColumn("PORDDET", "PORDCOST", false,
					0, 0, true, new Double(0.0), null, null, false, false, true,
					false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(111)
							, LABundle.getLAString(112) 
			    		,"helpID",new Integer(2),true,true,0, null),
			    														
			new FormColumn("PORDDET", "ITEMDISC", false,
					0, 0, true, new Double(0.0), null, null, false, false, true,
					false, FieldType.DOUBLE_ALT, LABundle.getLAString(90)
					, LABundle.getLAString(91) 
		    		,"helpID",new Integer(2),true,true,0, null),

			new FormColumn("PORDDET", "NETCOST", false,
					0, 0, true, new Double(0.0), null, null, false, false, true,
					false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(92)
					, LABundle.getLAString(93) ,
		    		"helpID",new Integer(2),true,false,0,null),

			new FormColumn("PORDDET", "EXTCOST", false,
					0, 0, true, new Double(0.0), null, null, false, false, true,
					false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(94)
					, LABundle.getLAString(95) 
			    		,"helpID",new Integer(2),true,false,0,null),
			    		
			new FormColumn("PORDDET", "ITEMVATP", false,
						0, 0, true, null, null, null, false, false, true, 
						false, FieldType.DOUBLE_ALT, "", ""   
					    		,"helpID",null,false,false,0,null),

			new FormColumn("PORDDET", "ITMVAT", false,
					0, 0, true, new Double(0.0), null, null, false, false, true,
					false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(96)
					, LABundle.getLAString(97)
		    		,"helpID",new Integer(2),false,false,0,null),
		    																				    		
			new FormColumn("PORDDET", "EXTVAT", false,
						0, 0, true, null, null, null, false, false, true,
						false, FieldType.DOUBLE_FORMAT, ""  , ""
			    		,"helpID",null,false,false,0,null)
		};

		// Runs before the blocks are created. prePackGrid below is given prePackColumns, which no
		// statement in this class assigns.
		buildColumns("PORDPPDET", "PORDERS_ID",
				hasPrePack, true, LABundle.getLAString(84));

		// Header block at the top left, spanning 8 by 19 cells. Employees sit at column 6 and
		// vendors below at row 2. Both line grids share the cell at row 6 and have weight 1.0, so
		// they take the spare space. The assignments inside the initializer set employeesForm,
		// vendorsForm, detailGrid and prePackGrid for the rest of the class.
		FormBlock[] blocks = new FormBlock[] {
				new FormBlock(dbConnection, "PORDERS", false, null, null,
					"PORDERS_ID",null,
					null,0,0,8,19,0.0,0.0,10,2,gridInsets,porderColumns,null),
				
				employeesForm = new FormBlock(dbConnection, "EMPLOYEES", true,
						LABundle.getLAString(98), null, "EMPLOYEES_ID",
						"EMPLOYEES_ID", "EMPLOYEES_ID", 6, 0, 2, 2, 0.5, 0.0,
						10, 2, gridInsets, employeeColumns, null),

				vendorsForm = new FormBlock(dbConnection, "VENDORS", true, LABundle.getLAString(99),
								new VendorsCatalogFactory(dbConnection, locationId, helpBroker,
										theProgram, storesId),
										"VENDORS_ID","VENDORS_ID","VENDORS_ID",
										0, 2, 8, 4, 0.5, 0.0, 10, 2, gridInsets,
										vendorColumns, null),

				detailGrid = new MultiTableForm(dbConnection, "PORDDET", false,
					null,"LINE_NO", "PORDERS_ID",
					 "PORDERS_ID", 0, 6, 10, 5, 1.0, 1.0, 10, 1, gridInsets,
					 detailColumns, null)  , 

				prePackGrid = new MultiTableForm(dbConnection, "PORDPPDET", false,
						 null,"LINE_NO", "PORDERS_ID", "PORDERS_ID", 0, 
						 		6, 10, 5, 1.0, 1.0, 10, 1, gridInsets, 
								prePackColumns, null)    

		};
		
		// Common table specific fields for all relevant grids

		detailGrid.createLink("PORDDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
		// The colour, size and secondary-size joins hang off ITEMS, so the PORDDET-to-ITEMS link
		// created just before them must come first.
		detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
		detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
		detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");	
		detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
		// BRANDS is reached only through STYLES. Without the STYLES link, the BRAND column in the
		// grid has no path to its data.
		detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
			
		// Pre-pack lines reach style, colour and size run through their PREPACKS row, not through
		// ITEMS.
		prePackGrid.createLink("PORDPPDET", "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
		prePackGrid.createLink("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
		prePackGrid.createLink("PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
		prePackGrid.createLink("PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");				
		
		// Both grids lie in the same cell: only PORDPPDET is shown in pre-pack mode, PORDDET otherwise.
		if (!prePack)
			prePackGrid.setVisible(false);
		else detailGrid.setVisible(false);
		
		// All of the grids

		setNodes(blocks);
		
		// Modify titles
		
		if (fullGrid) {
			
			// Four joined columns get their fullGrid labels, strings 100 to 103.
			detailGrid.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(100));
			detailGrid.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(101));
			detailGrid.findColumnInTable("SIZES","SSIZE").setLabel(LABundle.getLAString(102));
			detailGrid.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(103));
		
		} else
			if (reducedGrid) {
				// The reduced layout relabels style, colour and secondary size, and leaves the
				// size label as built.
				detailGrid.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(100));
				detailGrid.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(104));
				detailGrid.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(105));
			}

		// pordersQuery is reused by assignStation, findPoId and findById. The two lookups replace its
		// conditions each time.
		pordersQuery = getDataSet();

		// Print settings are read from DocsConfig each time a form is constructed.
		Configuration config = new DocsConfig();

		config.load();

		if (!prePack) {

			// Each entry is dereferenced directly, so the report, driver and useDriver entries
			// must all be present. useDriver is unboxed by the if that follows.
			reportName = config.getEntry("porder.report").toString();
			driverName = config.getEntry("porder.driver").toString();
			useDriver = (Boolean) config.getEntry("porder.useDriver");
			if (useDriver) {
				// The driver class is found by name and created with its no-argument constructor.
				// The cast requires it to extend AbstractPrintPOrder.
				ClassFinder classFinder = new ClassFinder();
				try {
					Class classy = classFinder.findClass(driverName);
					// findClass returning null means no class by that name, so the form falls back
					// to the report path.
					if (classy==null)
						driverReady = false;
					else {
						driverReady = true;
						try {
							printDriver = (AbstractPrintPOrder) classy.newInstance();
							// The port settings come from the inherited document-port fields.
							printDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
						} catch (Exception e) {
							// A failed instantiation, cast or setPort is logged here. printDriver
							// may still be null, which keeps onCustomAction on the report path.
							LatteOut.println("Exception opening driver = " + e);
							driverReady = false;
						}
					}												
				} catch (Exception e) {
					LatteOut.println("Exception 2 opening driver = " + e);
					driverReady = false;
				}			
			} else
				driverReady = true;
		} else {

			// Pre-pack mode reads the ppporder.* entries and fills prePackPrintDriver, while
			// printDriver stays null.
			reportName = config.getEntry("ppporder.report").toString();
			driverName = config.getEntry("ppporder.driver").toString();
			useDriver = (Boolean) config.getEntry("ppporder.useDriver");
			if (useDriver) {
				ClassFinder classFinder = new ClassFinder();
				try {
					Class classy = classFinder.findClass(driverName);
					if (classy==null)
						driverReady = false;
					else {
						driverReady = true;
						try {
							// The pre-pack driver class must extend AbstractPrintPrePackPOrder, or
							// the cast throws and driverReady is set back to false.
							prePackPrintDriver = (AbstractPrintPrePackPOrder) classy.newInstance();
							prePackPrintDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
						} catch (Exception e) {
							LatteOut.println("Exception opening driver = " + e);
							driverReady = false;
						}
					}												
				} catch (Exception e) {
					LatteOut.println("Exception 2 opening driver = " + e);
					driverReady = false;
				}			
			} else
				driverReady = true;
		}

		// Header fields are bound to the non-PP searchFields even in pre-pack mode. Each PP* column
		// takes the same grid cell as its twin and the opposite prePack flag.
		cancelDate = getField("CANCDATE");
		delivDate = getField("DELIVDATE");
		globalDisc = getField("GLOBDISC");
		globalDiscPercField = getField("GLOBDISCPERC");
		globalDiscPerc2Field = getField("GLOBDISCPERC2");
		globalDiscPerc3Field = getField("GLOBDISCPERC3");
		// globalDisc is bound again to the same GLOBDISC column.
		globalDisc = getField("GLOBDISC");
		globalDisc2 = getField("GLOBDISC2");
		globalDisc3 = getField("GLOBDISC3");
		netTotal = getField("NETTOT");
		notesColumn = getField("PORDNOTES");
		numBarts = getField("NUMBARTS");
		orgId = getField("ORG_ID");
		orgStoresId = getField("ORGSTORES_ID");
		poDate = getField("PORDDATE");
		// Hands the order-date column to DocumentForm as the form's current-date column.
		currentDateColumn = poDate;
		poNum = getField("PORDERNUM");
		poNumScreen = getField("PORDERNUMSCRN");
		poId = getField("PORDERS_ID");
		poTypeId = getField("PORDERTYPES_ID");
		poVat = getField("PORDVAT");
		station = getField("STATION");
		// this. is required because the constructor parameter storesId, an int, hides the
		// FormColumn field of the same name.
		this.storesId = getField("STORES_ID");
		subtotal = getField("SUBTOT");
		poTotal = getField("PORDTOT");
		vendDays = getField("VENDAYS");
		vendorsId = getField("VENDORS_ID");
		vendTermsId = getField("VENDTERMS_ID");
		// The detail handles below come from detailGrid, the PORDDET grid. Columns found by
		// findColumnInTable are the joined display columns.
		extCost = detailGrid.findColumn("EXTCOST");
		colorColumn = detailGrid.findColumnInTable("COLORS","COLOR"); 	
		itemDisc = detailGrid.findColumn("ITEMDISC");
		itemIdColumn = detailGrid.findColumn("ITEMS_ID");
		styleColumn = detailGrid.findColumnInTable("STYLES","STYLE"); 
		brandColumn = detailGrid.findColumnInTable("BRANDS","BRAND");
		itemVat = detailGrid.findColumn("ITMVAT");
		lineNoColumn = detailGrid.findColumn("LINE_NO");
		netCostColumn = detailGrid.findColumn("NETCOST");
		poCostColumn = detailGrid.findColumn("PORDCOST");
		pending = detailGrid.findColumn("PEND");
		lineLinkedId = detailGrid.findColumn("PORDERS_ID");
		// The only handle taken from the pre-pack grid. writeRow reads it to find the parent order
		// of a PORDPPDET line.
		prePackOrderIdColumn = prePackGrid.findColumn("PORDERS_ID");
		received = detailGrid.findColumn("RECVED");
		scanColumn = detailGrid.findColumn("SCAN");
		secSizeColumn = detailGrid.findColumnInTable("SECSIZES","SECSIZE");
   	 	sizeColumn = detailGrid.findColumnInTable("SIZES","SSIZE");
		storesIdColumn = detailGrid.findColumn("STORES_ID");
		stylesIdColumn = detailGrid.findColumnInTable("ITEMS","STYLES_ID"); 
		eanUpcColumn = detailGrid.findColumnInTable("ITEMS", "EANUPC");
		itemCodeColumn =  detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

		// Vendor and employee columns read by printWithDriver for the printed header.
		company = vendorsForm.findColumn("COMPANY");
		address1 = vendorsForm.findColumn("ADDRESS1");
		address2 = vendorsForm.findColumn("ADDRESS2");
		address3 = vendorsForm.findColumn("ADDRESS3");
		empNum = employeesForm.findColumn("EMPNUM");
		
		// Indexes the columns against the PORDERS_ID key. It runs after every handle above is
		// bound.
		initColumnIndexes("PORDERS_ID");
		// In embedded mode quantityColumn is not assigned here, while ReceivedListener and
		// printWithDriver both read it.
		if (!embedded) quantityColumn = detailGrid.findColumn("QUANTITY");
		// Restore finds and orders the item lines by the item grid's LINE_NO.
		lineNoColumn = detailGrid.findColumn("LINE_NO");
		// DocumentForm's buildItems (label printing) reads the lines under these names.
		historyColumn = itemIdColumn;
		// categoryIdColumn reads the line's STORES_ID and sizeIdColumn reads QUANTITY. buildItems
		// therefore receives store and quantity under those two roles.
		categoryIdColumn = detailGrid.findColumn("STORES_ID");
		sizeIdColumn = detailGrid.findColumn("QUANTITY");
		styleCodeColumn = stylesIdColumn;
		// colorCodeColumn points at the joined STYLE column, the same column styleColumn uses, and
		// costColumn is the line's PORDCOST.
		colorCodeColumn = detailGrid.findColumnInTable("STYLES","STYLE");
		costColumn = poCostColumn;
	}

	/**
	 * NETTOT = SUBTOT - GLOBDISC, and only the first global discount is applied. For example,
	 * subtotal 200 and discount 20 give net 180 and ratio 0.1, so a line VAT sum of 36 becomes
	 * 32.4 and PORDTOT is 212.4. A zero subtotal keeps the ratio at 0 and avoids dividing by zero.
	 */
	private void recalculateTotals() {
		double subtotalValue = subtotal.getDouble();
		double discountValue = globalDisc.getDouble();
		netTotal.setValue(new Double(subtotalValue - discountValue));
		double discountRatio = 0.0;
		if (subtotalValue != 0.0 && discountValue != 0.0) {
			discountRatio = discountValue / subtotalValue;
		}
		// Line VAT total reduced by the global discount share
		double vat = detailGrid.getValue(3, itemVat).getDouble() * (1.0 - discountRatio);
		poVat.setValue(new Double(vat));
		poTotal.setValue(new Double(subtotalValue - discountValue + vat));
	}

	@Override
	public void addExtraToolbar(RecordForm lastListener) {
		this.lastListener = lastListener;
		if (!currentRowExists) {
			receivedListener = new ReceivedListener();
			addFieldListener("PORDDET", "RECVED", receivedListener);
		}
	}

	/**
	 * The PORDDET grid's query, holding the lines of the order currently shown.
	 */
	public UpdatableQuery getDetailQuery() {
		return detailGrid.getQuery();
	}

	/**
	 * The getters return values from the header record currently loaded in the form. In pre-pack
	 * mode they still read the non-PP columns.
	 */
	public int getStoresId() {
		return storesId.getInt();
	}

	public String getPoNumber() {
		return poNum.getString();
	}

	public Date getPoDate() {
		return poDate.getDate();
	}

	public double getSubtotal() {
		return subtotal.getDouble();
	}

	public double getGlobalDisc() {
		return globalDisc.getDouble();
	}

	public double getGlobalDisc2() {
		return globalDisc2.getDouble();
	}

	public double getGlobalDisc3() {
		return globalDisc3.getDouble();
	}

	public double getNetTotal() {
		return netTotal.getDouble();
	}

	public double getPoTotal() {
		return poTotal.getDouble();
	}

	public int getVendorsId() {
		return vendorsId.getInt();
	}

	public Date getDelivDate() {
		return delivDate.getDate();
	}

	public Date getCancelDate() {
		return cancelDate.getDate();
	}

	public int getVendTermsId() {
		return vendTermsId.getInt();
	}

	public int getVendDays() {
		return vendDays.getInt();
	}

	// Repeats until the stored row carries this station's number
	protected void assignStation() {
		// Each pass saves the row, stamps STATION with stationNo, saves again and re-reads the
		// row. Exceptions from any step are logged and the next pass starts. The loop ends only
		// when the stored STATION equals this station's number.
		int done = 0;
		while (done == 0) {
			try {
				pordersQuery.save2(true, false, false);
			} catch (Exception e) {
				LatteOut.println("Clear values exception = " + e);
			}
			station.setValue(new Integer(stationNo));
			try {
				pordersQuery.save2(false, true, true);
			} catch (Exception e) {
				LatteOut.println("Add id with station exception = " + e);
			}
			try {
				pordersQuery.selectWithRetryNoRefresh();
			} catch (Exception e) {
				LatteOut.println("update row with station exception = " + e);
			}
			if (stationNo == station.getInt()) {
				done = 1;
			}
		}
	}

	/**
	 * Re-reads the current order. stationDone is set only when the row already carries this
	 * station. Otherwise assignStation takes over, and stationDone is left unchanged.
	 */
	protected void updateStation() {
		try {
			pordersQuery.selectWithRetryNoRefresh();
		} catch (Exception e) {
			LatteOut.println("update row with station exception = " + e);
		}
		if (stationNo == station.getInt()) {
			stationDone = true;
		} else {
			assignStation();
		}
	}

	@Override
	protected void prepareWrite() {
		query.clearOrder();
		if (tableName.equals("PORDERS")) {
			query.addOrder(poId);
		} else if (tableName.equals("PORDDET")) {
			query.addOrder(lineLinkedId);
			query.addOrder(lineNoColumn);
		}
	}

	@Override
	protected void applyConditions() {
		if (tableName.equals("PORDERS")) {
			poIdCondition = new Condition(orgId);
			poIdCondition.setExpression(orgId);
			storesCondition = new Condition(orgStoresId);
			storesCondition.setExpression(orgStoresId);
			query.clearConditions();
			query.addCondition(poIdCondition);
			query.addCondition(storesCondition);
			query.setRefreshOnFilter(false);
			query.selectWithRetryNoRefresh();
		} else if (tableName.equals("PORDDET")) {
			storesLineCondition = new Condition(storesIdColumn);
			storesLineCondition.setExpression(storesIdColumn);
			lineCondition = new Condition(lineLinkedId);
			lineCondition.setExpression(lineOrderValue);
			lineNoCondition = new Condition(lineNoColumn);
			lineNoCondition.setExpression(lineNoColumn);
			query.clearConditions();
			query.addCondition(storesLineCondition);
			query.addCondition(lineCondition);
			query.addCondition(lineNoCondition);
			query.setRefreshOnFilter(false);
			query.selectWithRetryNoRefresh();
			// The parent is found by ORG_ID equal to the line's incoming PORDERS_ID, because that
			// id is the order's number at the store that raised it. The local PORDERS_ID can
			// differ and is what insertTransferred attaches the line to.
			poIdCondition = new Condition(orgId);
			poIdCondition.setExpression(lineLinkedId);
			storesCondition = new Condition(orgStoresId);
			storesCondition.setExpression(orgStoresId);
			dataSet.clearConditions();
			dataSet.addCondition(poIdCondition);
			dataSet.addCondition(storesCondition);
			dataSet.setRefreshOnFilter(false);
			dataSet.selectWithRetryNoRefresh();
		}
	}

	@Override
	protected void matchRecord() {
		if (storeFilter) {
			super.matchRecord();
		} else if (masterFilter) {
			super.matchRecord();
		} else {
			insertTransferred();
		}
	}

	// Copies the incoming values into the searchFields and inserts the row when it is not present yet
	protected void insertTransferred() {
		// For a header, every incoming value is copied first. updateRow then checks for an
		// existing row, and only a missing one is inserted. A failure sets failed, is logged,
		// and does not stop the caller.
		if (tableName.equals("PORDERS")) {
			// nColumns, searchFields and values are the inherited incoming-row state. A null entry
			// in searchFields marks a column this form does not hold.
			for (int i = 0; i < nColumns; i++) {
				if (searchFields[i] != null) {
					searchFields[i].setValue(values[i]);
				}
			}
			try {
				query.selectWithRetryNoRefresh();
				if (!query.next()) {
					try {
						query.insertRow(readOnly);
					} catch (Exception e) {
						failed = true;
						LatteOut.println("Exception 1 Inserting POrder = " + e);
					}
				}
			} catch (Exception e) {
				failed = true;
				LatteOut.println("Exception 2 Inserting POrder = " + e);
			}
		} else if (tableName.equals("PORDDET")) {
			// For example, in mode 1 an incoming line with RECVED 5 keeps the local RECVED, while
			// in mode 3 the 5 is copied over it.
			for (int i = 0; i < nColumns; i++) {
				// RECVED and PEND are taken from the incoming row only when docType is
				// neither 1 nor 10. In those two modes the received and pending quantities already
				// held here stay as they are. The outer parentheses make the null check apply in
				// every mode.
				if (searchFields[i] != null
						&& (!searchFields[i].getName().equals("RECVED") && !searchFields[i].getName().equals("PEND")
								|| docType != 1 && docType != 10)) {
					searchFields[i].setValue(values[i]);
				}
			}
			int i = 0;
			int storeNo;
			// In modes 1 and 10 the parent order is looked up under the incoming line's store. In
			// any other mode the lookup uses store 0. A backup holds only the orders raised by the
			// home store (writeRow), so a restore looks them up under it.
			if (backupFlag) {
				storeNo = storeId;
			} else if (docType != 1 && docType != 10) {
				storeNo = 0;
			} else {
				storeNo = storesIdColumn.getInt();
			}
			// The lookup runs again only when the store or the incoming order id changes. For
			// example, twenty lines of order 57 from store 3 cause one header select, and the rest
			// reuse lastPoId.
			int lineOrderId = lineLinkedId.getInt();
			if (storeNo != lastStoresId || lineOrderId != lastVendorsId) {
				// Loads the keys into the columns that the dataSet conditions from applyConditions
				// read, then selects the parent.
				orgStoresId.setInt2(storeNo);
				orgId.setInt2(lineOrderId);
				dataSet.selectWithRetryNoRefresh();
				try {
					if (dataSet.next()) {
						lastPoId = poId.getInt();
						lastPoDate.setValue(poDate.getValue());
						// The keys are cached only on a hit. After a miss the same keys select
						// again on the next line.
						lastStoresId = storeNo;
						lastVendorsId = lineOrderId;
					} else {
						lastPoId = 0;
					}
				} catch (Exception e) {
					// On a lookup error the order id is reset, so the line is skipped.
					failed = true;
					lastPoId = 0;
					LatteOut.println("Exception trying to see if porder is in file");
				}
			}
			// With lastPoId at 0 the line is neither updated nor inserted, and failed stays as
			// it was.
			if (lastPoId != 0) {
				try {
					// Points the line query at the local order. For example, incoming order 57
					// found as local order 812 makes the query look for lines of 812 with the same
					// store and LINE_NO.
					lineOrderValue.setValue(new Value(new Integer(lastPoId)));
					query.selectWithRetryNoRefresh();
					if (!query.next()) {
						try {
							// The line is re-parented to the local order id before insertion. A
							// line already present is left as it is.
							lineLinkedId.setValue(new Integer(lastPoId));
							query.insertRow(readOnly);
						} catch (Exception e) {
							failed = true;
							LatteOut.println("Exception 1 Inserting POrder Line = " + e);
						}
					}
				} catch (Exception e) {
					failed = true;
					LatteOut.println("Exception 1 Inserting POrder Line = " + e);
				}
			}
		}
	}

	@Override
	protected void addStoreCondition() {
		// Mirrors isEditable: unless masterFilter is set, only orders raised by the home store are
		// listed, and storeFilter narrows them further to the selected store.
		if (!masterFilter) {
			// For example, storeId 4, with storeFilter set and groupId 7, lists only rows with
			// ORGSTORES_ID 4 and STORES_ID 7.
			query.addEqualityCondition(table.getName(), "ORGSTORES_ID", "=", new Integer(storeId).toString());
			if (storeFilter) {
				query.addEqualityCondition(table.getName(), "STORES_ID", "=", new Integer(groupId).toString());
			}
		}
	}

	/**
	 * Replaces every condition on pordersQuery with PORDERNUM equal to poNum's current value. A
	 * select error is only logged.
	 */
	private void queryByPoNumber() {
		poNumQueried = false;
		poNumFindCondition = new Condition(poNum);
		poNumFindCondition.setExpression(poNum);
		pordersQuery.clearConditions();
		pordersQuery.addCondition(poNumFindCondition);
		pordersQuery.setRefreshOnFilter(false);
		try {
			pordersQuery.selectWithRetryNoRefresh();
		} catch (Exception e) {
			LatteOut.println("Exception x = " + e);
		}
		poNumQueried = true;
	}

	/**
	 * Loads poNumber into the header field, filters pordersQuery on it and returns the PORDERS_ID
	 * of the first row the query returns. It returns 0 when no order matches or when moving to the
	 * row throws.
	 */
	public int findPoId(String poNumber) {
		poNum.setString2(poNumber);
		queryByPoNumber();
		try {
			pordersQuery.selectWithRetryNoRefresh();
			if (!pordersQuery.next()) {
				return 0;
			}
			return poId.getInt();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * rowId is a grid row id as returned by detailGrid.getRowId, not a row position.
	 */
	public int getReceived(Integer rowId) {
		return detailGrid.getDatum(rowId, received).getInt();
	}

	public double getGlobalDiscPerc() {
		return globalDiscPercField.getDouble();
	}

	public double getGlobalDiscPerc2() {
		return globalDiscPerc2Field.getDouble();
	}

	public double getGlobalDiscPerc3() {
		return globalDiscPerc3Field.getDouble();
	}

	/**
	 * A null or non-numeric number, such as "A12", makes the method return without changes. The
	 * result of findPoId is not checked.
	 */
	public void updateReceivedItems(String poNumber, ItemsVector items) {
		try {
			new Long(poNumber).longValue();
		} catch (Exception e) {
			return;
		}
		findPoId(poNumber);
		int i = 0;
		int j = 0;
		int k = 0;
		// Each item adds its quantity to the first grid row with the same ITEMS_ID. For example,
		// RECVED 3 plus quantity 2 gives 5. Items with no matching row are skipped, and an error
		// on one item is logged before the loop moves to the next item.
		for (int index = 0; index < items.size(); index++) {
			int itemId = ((ItemLine) items.elementAt(index)).getItemId();
			int quantity = ((ItemLine) items.elementAt(index)).getQuantity();
			try {
				for (int row = 0; row < detailGrid.getRowCount(); row++) {
					Integer rowId = detailGrid.getRowId(row);
					if (detailGrid.getDatum(rowId, itemIdColumn).getInt() == itemId) {
						int newReceived = detailGrid.getDatum(rowId, received).getInt() + quantity;
						detailGrid.setValue(rowId, received, new Integer(newReceived), false, false);
						break;
					}
				}
			} catch (Exception e) {
				LatteOut.println("3 - Exception in UpdateReceived(...): " + e);
				e.printStackTrace();
			}
		}
		// Editing is switched on only around update2, so the save can write RECVED. The
		// permissions are then cleared again.
		Permissions permissions = getPermissions();
		permissions.setCanEdit(true);
		setPermissions(permissions);
		update2(false);
		permissions.clear();
		setPermissions(permissions);
	}

	/**
	 * Single-item form of updateReceivedItems. The new total is also kept in receivedTotal.
	 */
	public void updateReceivedItem(String poNumber, int itemId, int quantity) {
		try {
			new Long(poNumber).longValue();
		} catch (Exception e) {
			return;
		}
		findPoId(poNumber);
		int row = 0;
		try {
			for (; row < detailGrid.getRowCount(); row++) {
				Integer rowId = detailGrid.getRowId(row);
				if (detailGrid.getDatum(rowId, itemIdColumn).getInt() == itemId) {
					// Stays at its previous value when no row holds itemId.
					receivedTotal = detailGrid.getDatum(rowId, received).getInt() + quantity;
					detailGrid.setValue(rowId, received, receivedTotal, false, true);
					break;
				}
			}
		} catch (Exception e) {
			LatteOut.println("3 - Exception in UpdateReceived(...): " + e);
			e.printStackTrace();
		}
		Permissions permissions = getPermissions();
		permissions.setCanEdit(true);
		setPermissions(permissions);
		update2(false);
		permissions.clear();
		setPermissions(permissions);
	}

	/**
	 * Like queryByPoNumber but keyed on PORDERS_ID. Its select is not wrapped, so any exception it
	 * throws reaches the caller.
	 */
	private void queryById() {
		poIdFindCondition = new Condition(poId);
		poIdFindCondition.setExpression(poId);
		pordersQuery.clearConditions();
		pordersQuery.addCondition(poIdFindCondition);
		pordersQuery.setRefreshOnFilter(false);
		pordersQuery.selectWithRetryNoRefresh();
		poIdQueried = true;
	}

	/**
	 * Returns id when an order with that PORDERS_ID exists, and 0 when none matches or moving to
	 * the row throws.
	 */
	public int findById(int id) {
		poId.setInt2(id);
		queryById();
		try {
			if (!pordersQuery.next()) {
				return 0;
			}
			return poId.getInt();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void onCustomAction() {
		// Without a driver the stored report is loaded by name, pointed at this database and
		// filtered to the current PORDERS_ID. A report that fails to load shows its error and
		// prints nothing, and printer errors are dropped.
		if (useDriver && printDriver != null) {
			printWithDriver();
		} else {
			Report report = null;
			try {
				report = Report.load(reportName);
			} catch (Exception e) {
				LatteOut.println("PurchaseOrderDoc report load exception = " + e);
				new MessageDialog(e.toString()).show();
			}
			if (report != null) {
				// The stored report is redirected to the database this form is using.
				report.getQuery().getConnectionData().setDatabase(databaseName);
				Condition condition = new Condition(getField("PORDERS_ID"));
				condition.setExpression(getField("PORDERS_ID").getValue());
				report.addCondition(condition);
				report.setReusePrintData(false);
				// No print dialog is shown, so the job uses the platform's default printer.
				PrinterJob printerJob = PrinterJob.getPrinterJob();
				printerJob.setPageable(new ReportPageable(report));
				try {
					printerJob.print();
				} catch (PrinterException e) {}
			}
		}
	}

	/**
	 * Prints the order through printDriver: the vendor and store header, one detail call per line
	 * (the grid's entry row left out), then the totals.
	 */
	public void printWithDriver() {
		// e fills every argument position the form has no value for.
		String e = "";
		// printDriver must be non-null here. onCustomAction checks it, but a direct caller must
		// check it too.
		printDriver.setCopy();
		printDriver.printHeader(vendorsId.getString(), company.getString(), address1.getString(),
				address2.getString() + " " + address3.getString(), e, e, e, e, storeName, poDate.getDate(),
				poNum.getString(), vendorsId.getString(), empNum.getString(), station.getString(), e,
				storesId.getString(), e, legalName, DocumentForm.address1, DocumentForm.address2, city,
				state, postCode, phone1, phone2, fax, email, delivDate.getString(), e);
		FormColumn style = detailGrid.findColumnInTable("STYLES", "STYLE");
		FormColumn color = detailGrid.findColumnInTable("COLORS", "COLOR");
		for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++) {
			Integer r = detailGrid.getRowId(i);
			// The quantity is passed twice, once as text and once as a number, and the item id
			// goes in the second position.
			printDriver.printDetail(detailGrid.getDatum(r, quantityColumn).getString(),
					detailGrid.getDatum(r, itemIdColumn).getString(), detailGrid.getDatum(r, brandColumn).getString(),
					detailGrid.getDatum(r, style).getString(), e, detailGrid.getDatum(r, color).getString(),
					detailGrid.getDatum(r, sizeColumn).getString(), detailGrid.getDatum(r, secSizeColumn).getString(),
					detailGrid.getDatum(r, quantityColumn).getDouble(), detailGrid.getDatum(r, poCostColumn).getDouble(),
					detailGrid.getDatum(r, netCostColumn).getDouble(), detailGrid.getDatum(r, itemVat).getDouble(),
					detailGrid.getDatum(r, extCost).getDouble(), detailGrid.getDatum(r, eanUpcColumn).getString(),
					detailGrid.getDatum(r, itemCodeColumn).getString());
		}
		// Only the first global discount reaches the footer. GLOBDISC2 and GLOBDISC3 are not
		// printed.
		printDriver.printFooter(numBarts.getString(), subtotal.getDouble(), poTotal.getDouble(),
				globalDisc.getDouble(), poVat.getDouble(), 0, e, e, e);
	}

	// Only orders raised from this store (and, if restricted, for the selected store) may be edited
	@Override
	protected boolean writeRow() {
		// The header is editable only when the order was raised by the home store, and, with
		// storeFilter, only when it is for the selected store. If checkColumns throws, the
		// record is treated as read-only.
		if (masterFilter) {
			// With masterFilter set, every row is written through the inherited writer without the
			// store checks below.
			return super.writeRow();
		}
		if (tableName.equals("PORDERS")) {
			// For example, with storeId 4 and groupId 7, an order with ORGSTORES_ID 4 and
			// STORES_ID 9 is written only while storeFilter is off. An order raised by store 5 is
			// never written.
			if (orgStoresId.getInt() == storeId) {
				if (storeFilter && storesId.getInt() != groupId) {
					return false;
				}
				try {
					writer.writeColumns(searchFields);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
			return false;
		}
		if (tableName.equals("PORDDET")) {
			// A line carries no originating store of its own, so its parent order's ORGSTORES_ID
			// decides whether it is written.
			currentLineOrderId = lineLinkedId.getInt();
			// The parent order is read only when the line belongs to a different order than last
			// time. lastCheckedPo is shared with the pre-pack branch below. This replaces the
			// conditions on dataSet, which insertTransferred also relies on.
			if (currentLineOrderId != lastCheckedPo) {
				poId.setInt2(currentLineOrderId);
				lineCondition = new Condition(poId);
				lineCondition.setExpression(poId);
				dataSet.clearConditions();
				dataSet.addCondition(lineCondition);
				dataSet.setRefreshOnFilter(false);
				dataSet.selectWithRetryNoRefresh();
				try {
					if (dataSet.next()) {
						lastCheckedPo = currentLineOrderId;
						lastPoOrgStores = orgStoresId.getInt();
					} else {
						lastPoOrgStores = -1;
					}
				} catch (Exception e) {
					LatteOut.println("Exception trying to see if porder is in file");
				}
			}
			// The storeFilter test here reads the header STORES_ID field, not the line's STORES_ID
			// column.
			if (lastPoOrgStores == storeId) {
				if (storeFilter && storesId.getInt() != groupId) {
					return false;
				}
				try {
					writer.writeColumns(searchFields);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
			return false;
		}
		if (tableName.equals("PORDPPDET")) {
			// Pre-pack lines take their order id from the PORDPPDET grid, then follow the same
			// parent check as item lines.
			currentLineOrderId = prePackOrderIdColumn.getInt();
			if (currentLineOrderId != lastCheckedPo) {
				poId.setInt2(currentLineOrderId);
				lineCondition = new Condition(poId);
				lineCondition.setExpression(poId);
				dataSet.clearConditions();
				dataSet.addCondition(lineCondition);
				dataSet.setRefreshOnFilter(false);
				dataSet.selectWithRetryNoRefresh();
				try {
					if (dataSet.next()) {
						lastCheckedPo = currentLineOrderId;
						lastPoOrgStores = orgStoresId.getInt();
					} else {
						lastPoOrgStores = -1;
					}
				} catch (Exception e) {
					LatteOut.println("Exception trying to see if porder is in file");
				}
			}
			if (lastPoOrgStores == storeId) {
				if (storeFilter && storesId.getInt() != groupId) {
					return false;
				}
				try {
					writer.writeColumns(searchFields);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
			return false;
		}
		// Rows of any other table are never written.
		return false;
	}

	// Keeps the pending quantity in step with the received quantity
	class ReceivedListener implements ColumnChangeListener {
		/**
		 * Called when a line's RECVED changes, and sets PEND to QUANTITY minus RECVED. For
		 * example, quantity 10 and received 4 give 6, and receiving 12 gives -2.
		 */
		public synchronized void changed(ColumnChangeEvent event) {
			// The row comes from the changed column's cached row index, so the update lands on the
			// row being edited.
			Integer rowId = ((FormColumn) event.getSource()).getCachedRowIndex();
			PurchaseOrderDoc.this.detailGrid.setValue(rowId, PurchaseOrderDoc.this.pending,
					PurchaseOrderDoc.this.detailGrid.getDatum(rowId, PurchaseOrderDoc.this.quantityColumn).getInt()
							- PurchaseOrderDoc.this.detailGrid.getDatum(rowId, PurchaseOrderDoc.this.received).getInt(),
					false, false);
		}
	}
}
