/*
 * Maintains per-store stock rows for items, holding quantity, planned quantity, minimum and
 * maximum. It serves both as a catalog panel whose records can't be opened or committed
 * interactively and as a service other code calls to move stock. The constructor builds the STOCK
 * form block, optionally joined with item style, color and size lookups, reads the current store
 * from the store configuration and caches the key and quantity fields. Most service methods share
 * one prepared STOCK query whose conditions are bound to the ITEMS_ID and STORES_ID fields, so
 * each sets those fields, rebuilds the query when conditionsReady is false, selects, then reads or
 * writes through the same fields. changeStockFull serializes movements with the busy flag, updates
 * QTY and optionally PPQTY, and records an audit entry; matchRecord inserts or updates rows by
 * key, while the master and extra conditions restrict rows by store region and sync settings.
 */
package com.teldelix.cats.Stock.m;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Link;
import com.qualavan.db.Table;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.Audit.m.AuditForm;
import com.teldelix.cats.Audit.m.AuditHistory;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.matrixCatalogs.GridUtil;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class StockItemForm extends CatalogPanel{

	/**
	 * Shared by every instance as the value written into QTY and PPQTY when a stock row is created
	 * or cleared.
	 */
	static Value zeroValue=new Value(new Integer(0));
	/**
	 * Parsed from the "stores.store" configuration entry in the constructor; currentStoreId holds
	 * the same number as a primitive and is the store that checkStockCore and saveRecordChecked
	 * treat as local.
	 */
	protected Integer storeId=null;
	protected int currentStoreId=0;
	/**
	 * Read only by saveRecordChecked: in view type 9, true lets QTY and PPQTY of the local store
	 * be overwritten as well.
	 */
	protected boolean refreshAll=false;

	FormBlock stockForm,itemsForm;
	AuditForm auditForm=null;

	UpdatableQuery stockTable;

	FormColumn itemsIdField,qtyField,ppQtyField,minimumField,maximumField,storesIdField;
	Condition storesCondition,itemsCondition;

	AbstractAction matrixAction,kardexAction;
	/**
	 * False means the shared stockTable conditions must be rebuilt by runStockQuery before the
	 * next select; it is cleared after each insert through save2 so the next call prepares a fresh
	 * select.
	 */
	boolean conditionsReady=false;
	Timestamp lastChange=null;
	boolean dirty=false;
	/**
	 * Set for the whole body of changeStockFull so a second caller waits until the first one's
	 * finally block clears it.
	 */
	boolean busy=false;

	/**
	 * Passes false for vs and xs.
	 */
	public StockItemForm (DatabaseConnection db,int vt,HelpBroker hb,LicensedAction la,int i,Color fillColor,boolean showStyles) throws Exception{
		this(db,vt,hb,la,i,fillColor,showStyles,false,false);
	} 

	/**
	 * vs and xs reach only the MINIMUM and MAXIMUM columns, in the flag position that the key and
	 * quantity columns fix to true; showStyles decides whether the items block with its lookups is
	 * attached.
	 */
	public StockItemForm (DatabaseConnection db,int vt,HelpBroker hb,LicensedAction la,int i,Color fillColor,boolean showStyles,boolean vs, boolean xs) throws Exception{
		super(db,LABundle.getLAString(20),vt,hb,la,i,fillColor);
		setEditable(false);

		FormColumn[] stokResults=new FormColumn[]{
			new FormColumn("STOCK","ITEMS_ID",true,0,0,true,null,null,
				null,false,false,true,false,FieldType.INTEGER_RANGE,
				LABundle.getLAString(41),LABundle.getLAString(42),"helpID",0,4,2,
				1,0.5,0.0,10,2,margins,true,false,0,null),
			new FormColumn("STOCK","STORES_ID",true,0,0,true,new Integer(1),null,
				null,false,false,true,false,FieldType.INTEGER_RANGE,
				LABundle.getLAString(2),LABundle.getLAString(3),"helpID",2,4,2,
				1,0.5,0.0,10,2,margins,true,false,0,null),
			new FormColumn("STOCK","DLM",false,0,0,true,null,null,
					null,false,false,false,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
			new FormColumn("STOCK","QTY",false,0,0,false,new Integer(0),null,
				null,false,false,true,false,FieldType.INTEGER_RANGE,
				LABundle.getLAString(6),LABundle.getLAString(7),"helpID",2,5,2,
				1,0.5,0.0,10,2,margins,true,false,0,null),
			new FormColumn("STOCK","PPQTY",false,0,0,false,new Integer(0),null,
				null,false,false,true,false,FieldType.INTEGER_RANGE,
				"","","helpID",2,5,2,
				1,0.5,0.0,10,2,margins,false,false,0,null),
			new FormColumn("STOCK","MINIMUM",false,0,0,false,new Integer(0),null,
				null,false,false,vs,false,FieldType.INTEGER_RANGE,
				LABundle.getLAString(8),LABundle.getLAString(9),"helpID",0,5,2,
				1,0.5,0.0,10,2,margins,false,false,0,null),
			new FormColumn("STOCK","MAXIMUM",false,0,0,false,new Integer(0),null,
				null,false,false,xs,false,FieldType.INTEGER_RANGE,
				LABundle.getLAString(10),LABundle.getLAString(11),"helpID",2,5,2,
				1,0.5,0.0,10,2,margins,false,false,0,null)
		};

		// The item columns come from ITEMS and the STYLES, COLORS, SIZES and SECSIZES tables,
		// whose joins are created only when showStyles is true.
		FormColumn[] itemResults=new FormColumn[]{
			new FormColumn("ITEMS","ITEMS_ID",true,0,0,true,null,null,
					null,false,true,false,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null),
			new FormColumn("STYLES","STYLE",false,0,0,true,null,null,
					null,false,true,false,false,FieldType.SHORT_TEXT,
					LABundle.getLAString(12),LABundle.getLAString(13),"helpID",0,0,4,
					1,0.5,0.0,10,2,margins,true,false,0,null),
			new FormColumn("STYLES","STYLES_ID",true,0,0,true,null,null,
					null,false,true,false,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,4,1,0.5,0.0,10,2,margins,false,false,0,null),
			new FormColumn("COLORS","COLOR",false,0,0,true,null,null,
					null,false,true,false,false,FieldType.SHORT_TEXT,
					LABundle.getLAString(14),LABundle.getLAString(15),"helpID",0,1,4,
					1,0.5,0.0,10,2,margins,true,false,0,null),
			new FormColumn("SIZES","SSIZE",false,0,0,true,null,null,
					null,false,true,false,false,FieldType.SHORT_TEXT,
					LABundle.getLAString(16),LABundle.getLAString(17),"helpID",0,2,4,
					1,0.5,0.0,10,2,margins,true,false,0,null),
			new FormColumn("SECSIZES","SECSIZE",false,0,0,true,null,null,
					null,false,true,false,false,FieldType.SHORT_TEXT,
					LABundle.getLAString(18),LABundle.getLAString(19),"helpID",0,3,4,
					1,0.5,0.0,10,2,margins,true,false,0,null)							
		};

		FormBlock[] childrenArray=new FormBlock[]{
			stockForm=new FormBlock(db,"STOCK",false,null,null,null,
				null,null,0,0,4,5,0.0,0.0,10,2,margins,stokResults,null),
			itemsForm=new FormBlock(db,"ITEMS",true,LABundle.getLAString(21),null,null,
				"ITEMS_ID","ITEMS_ID",0,0,4,4,0.0,0.0,10,2,margins,itemResults,null)
		};

		// Building this array assigns a new block to stockForm again, so after construction
		// stockForm refers to this single-block instance whichever branch is taken.
		FormBlock[] childrenArray2=new FormBlock[]{
			stockForm=new FormBlock(db,"STOCK",false,null,null,null,
				null,null,0,0,4,5,0.0,0.0,10,2,margins,stokResults,null)
		};

		// The four lookups are linked to ITEMS by their _ID keys before setNodes; pharmacy and
		// generic setups then relabel the lookup columns, and the generic branch leaves the SSIZE
		// labels as they are.
		if(showStyles){
			itemsForm.createLink("ITEMS","STYLES_ID","STYLES","STYLES_ID");
			itemsForm.createLink("ITEMS","COLORS_ID","COLORS","COLORS_ID");
			itemsForm.createLink("ITEMS","SIZES_ID","SIZES","SIZES_ID");
			itemsForm.createLink("ITEMS","SECSIZES_ID","SECSIZES","SECSIZES_ID");
			setNodes(childrenArray);
			if(isPharmacy){
				itemsForm.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(22));
				itemsForm.findColumnInTable("STYLES","STYLE").setDescription(LABundle.getLAString(23));
				itemsForm.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(24));
				itemsForm.findColumnInTable("COLORS","COLOR").setDescription(LABundle.getLAString(25));
				itemsForm.findColumnInTable("SIZES","SSIZE").setLabel(LABundle.getLAString(26));
				itemsForm.findColumnInTable("SIZES","SSIZE").setDescription(LABundle.getLAString(27));
				itemsForm.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(28));
				itemsForm.findColumnInTable("SECSIZES","SECSIZE").setDescription(LABundle.getLAString(29));
			}else if(isGeneric){
				itemsForm.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(22));
				itemsForm.findColumnInTable("STYLES","STYLE").setDescription(LABundle.getLAString(23));
				itemsForm.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(44));
				itemsForm.findColumnInTable("COLORS","COLOR").setDescription(LABundle.getLAString(45));
				itemsForm.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(46));
				itemsForm.findColumnInTable("SECSIZES","SECSIZE").setDescription(LABundle.getLAString(47));
			}
		}
		if(!showStyles)
			setNodes(childrenArray2);
		// stockTable is the dataset built from the chosen nodes and is reused by every stock
		// service method below.
		stockTable=getDataSet();

		Configuration conf=new StoreConfig();
		conf.load();
		// A missing entry makes toString throw and a non-numeric one makes the Integer parse
		// throw, so construction fails in either case.
		Object wtid=conf.getEntry("stores.store");
		storeId=new Integer(wtid.toString());
		currentStoreId=storeId.intValue();

		// These fields are both the form's data holders and the operands of the stockTable
		// conditions, so setting them selects which row the next query reads.
		itemsIdField=getField("ITEMS_ID");
		qtyField=getField("QTY");
		ppQtyField=getField("PPQTY");
		minimumField=getField("MINIMUM");
		maximumField=getField("MAXIMUM");
		storesIdField=getField("STORES_ID");
	}

	@Override
	public void onSetup(RecordForm recordForm){
		this.panel=recordForm;
		matrixAction=new MatrixAction();
		recordForm.addToolBarButton(
			new MetaButton(null,Color.white,"images/matrix.gif",matrixAction,null,LABundle.getLAString(30),null,true),
			recordForm.findResourceClass("images/matrix.gif"));
		kardexAction=new KardexAction();
		recordForm.addToolBarButton(
			new MetaButton(null,Color.white,"images/kardex.gif",kardexAction,null,LABundle.getLAString(43),null,true),
			recordForm.findResourceClass("images/kardex.gif"));
		// Key fields stay read-only in the form; beforePermissions and onRefresh toggle only their
		// visibility.
		itemsIdField.setReadOnly(true);
		storesIdField.setReadOnly(true);
	}

	@Override
	public void beforePermissions(){
		itemsIdField.setVisible(true);
		storesIdField.setVisible(true);
	}

	@Override
	protected void onRefresh(){
		itemsIdField.setVisible(false);
		storesIdField.setVisible(false);
	}
	/**
	 * Passes the style ID and name of the current item row to the stock grid; toString is called
	 * on both values, so they must be set.
	 */
	void openMatrixCatalog(){
		GridUtil.showStockGrid(
			readOnlyFlag,
			matrixType,
			database,
			itemsForm.findColumnInTable("STYLES","STYLES_ID").getValue().toString(),
			itemsForm.findColumnInTable("STYLES","STYLE").getValue().toString(),
			null,
			null,
			null,
			null,
			gridTitleWidth,
			gridWidth,
			gridTotalsWidth);
	}

	void openAuditLog(){
		AuditHistory auditHistory=new AuditHistory(database,readOnlyFlag);
		auditHistory.showHistory(getField("ITEMS_ID").getValue());
	}

	/**
	 * Interactive opening and committing are refused here and in canCommit: each call shows its
	 * message and returns false.
	 */
	@Override
	public boolean canOpen(){
		new MessageDialog(LABundle.getLAString(36)).show();
		return false;
	}
	@Override
	public boolean canCommit(){
		new MessageDialog(LABundle.getLAString(37)).show();
		return false;
	}

	/**
	 * Each condition takes its field as the expression, so later selects use whatever values the
	 * fields hold at that moment. conditionsReady becomes true even when prepareSelect throws,
	 * since the exception is only logged.
	 */
	private void runStockQuery(){
		conditionsReady=false;

		storesCondition=new Condition(storesIdField);
		storesCondition.setExpression(storesIdField);
		itemsCondition=new Condition(itemsIdField);
		itemsCondition.setExpression(itemsIdField);
		stockTable.clearConditions();
		stockTable.addCondition(storesCondition);
		stockTable.addCondition(itemsCondition);
		try{
			stockTable.prepareSelect();
		}
		catch(Exception x){
			LatteOut.println("Exception x = "+x);
		}
		conditionsReady=true;
	}

	/**
	 * If the AuditForm constructor throws, auditForm stays null, and the later saveAudit call in
	 * changeStockFull throws into its outer catch, which returns 0.
	 */
	void openAuditForm(){
		try{
			auditForm=new AuditForm(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
			auditForm.setAttached(false);
			auditForm.refreshRoot();
		}
		catch(Exception expAud){LatteOut.println("Exception opening audit..");}
	}

	/**
	 * The changeStock overloads fill defaults in turn: mode 0, then modifyPlanned false, then
	 * skipAudit false.
	 */
	public int changeStock(int storeId,int itid,int qty,int purchType,long refId,int stockNote){
		return changeStockWithMode(storeId, itid, qty, purchType, refId, stockNote, 0);
	}

	public int changeStockWithMode(int storeId,int itid,int qty,int purchType,
			long refId,int stockNote,int mode){
		return changeStockChecked(storeId, itid, qty, purchType, refId, stockNote, mode,false);
	}

	public int changeStockChecked(int storeId,int itid,int qty,int purchType,
			long refId,int stockNote,int mode,boolean modifyPlanned){
		return changeStockFull(storeId, itid, qty, purchType, refId, stockNote, mode, modifyPlanned,false);
	}

	/**
	 * Returns qty on success and 0 on any failure, so a zero movement cannot be told apart from an
	 * error.
	 */
	public int changeStockFull(int storeId,int itid,int qty,int purchType,
			long refId,int stockNote,int mode,boolean modifyPlanned,
			boolean skipAudit){
		// Polls every 250 ms until busy is false.
		while(busy)										// Check for other stock in progress
			try{
				Thread.currentThread().sleep(250);
			}
			catch(Exception x){
				LatteOut.println("Sleep exception.");
			}
		busy=true;										// Stock busy
		int oldQty,newQty,oldPpQty,result=0;
		boolean auditError=true;

		storesIdField.setInt2(storeId);
		itemsIdField.setInt2(itid);
		if(!conditionsReady)runStockQuery();
		try{
			stockTable.selectWithRetryNoRefresh();
			try{
				// With no row for this item and store, a zero row is inserted first so the
				// movement applies to it; conditionsReady is reset so the next call rebuilds the
				// select.
				if(!stockTable.next()){
					itemsIdField.setInt2(itid);
					qtyField.setInt2(0);
					ppQtyField.setInt2(0);
					storesIdField.setInt2(storeId);
					conditionsReady=false;
					stockTable.save2(false,false,true);
				}
			}
			catch(Exception e){
					LatteOut.println("Exception in changeStock = "+e);
					e.printStackTrace();
					// This return passes through the outer finally, so busy is cleared on this
					// path too.
					return 0;
			}
			oldQty=qtyField.getInt();
			// Example: oldQty 10 and qty -3 give newQty 7, which is written to QTY and passed to
			// the audit as old 10 and new 7.
			newQty=oldQty+qty;

			// With skipAudit the QTY field keeps oldQty, so only PPQTY can change, and that only
			// when modifyPlanned is true.
			if(!skipAudit)
				qtyField.setValue(new Integer(newQty));
			if(modifyPlanned){
				oldPpQty=ppQtyField.getInt();
				ppQtyField.setValue(new Integer(oldPpQty+qty));
			}
			try{
				// The write counts as successful only when exactly one row is updated.
				if(tryUpdate()!=1)
					return 0;
			}
			catch(Exception x){
				LatteOut.println("Exception writing stock in changeStock = "+x);
				return 0;
			}

			if(auditForm==null)
				openAuditForm();

			// With skipAudit no audit is written; otherwise a false return from saveAudit makes
			// the call return 0 after the stock row has already been written.
			if(skipAudit)
				auditError=false;
			else
				auditError=!auditForm.saveAudit(storeId,itid,qty,purchType,refId,oldQty,newQty,stockNote,mode);
			if(auditError)
				return 0;
		}
		catch(Exception e){
			LatteOut.println("changeStock Exception!!! = "+e);
			return 0;
		}
		finally{
			// Runs on every exit from the outer try, including the early returns, so busy never
			// stays set after this method returns.
			busy=false;
		}
		return qty;
	}

// STATS
	UpdatableQuery stockQuery=null;
	Column qtyColumn=null;
	Value itemsIdValue=new Value();
	boolean queryReady=false;
	/**
	 * Builds a separate STOCK query filtered only by ITEMS_ID, with QTY marked for totals;
	 * itemsIdValue is bound into the condition, so later changes to it take effect without
	 * rebuilding. queryReady is set even when prepareSelect fails.
	 */
	private void initStockQuery(){
		queryBuilt=false;
		stockQuery=new UpdatableQuery(database,"STOCK",true);
		stockQuery.setDistinct(false);
		qtyColumn=stockQuery.getColumnByName("QTY");
		qtyColumn.setTotal(1);
		stockQuery.addEqualityCondition("STOCK","ITEMS_ID","=",itemsIdValue);
		try{
			stockQuery.prepareSelect();
		}
		catch(Exception x){
			LatteOut.println("Exception x = "+x);
		}
		queryReady=true;
	}

	public int getTotalQty(int itemsId)throws Exception{
		itemsIdValue.setInt(itemsId);					// set value before query
		if(!queryReady)									// initialize query
			initStockQuery();
		stockQuery.selectWithRetryNoRefresh();			// get results
		// No store condition is added, so the aggregate of QTY covers every STOCK row of the item;
		// a null aggregate would make toString throw out of this method.
		Object qtyObject= stockQuery.getAggregateWithParams(3,qtyColumn,true);
		return new Integer(qtyObject.toString()).intValue();// return totals
	}

	/**
	 * Returns the QTY of the item in the given store, or 0 when the row is missing or the select
	 * fails.
	 */
	public int getOnHandStore(int itid,int storesId){
		int storeQty=0;
		itemsIdField.setInt2(itid);
		storesIdField.setInt2(storesId);
		if(!conditionsReady)runStockQuery();
		try{
			stockTable.selectWithRetryNoRefresh();
			if(stockTable.next())
				storeQty=qtyField.getInt();
			else
				return 0;
		}
		catch(Exception s){
			LatteOut.println("Exception in getOnHandStore = "+s);
			s.printStackTrace();
			return 0;
		}
		return storeQty;
	}

	/**
	 * Edits the vector in place and returns it. Example with autoRed: a line asking 5 with 3 on
	 * hand becomes 3, and one with -2 on hand becomes 0; lines with enough stock are untouched.
	 * The message is shown at most once per call.
	 */
	public ItemsVector checkStockLevels(ItemsVector iv,boolean autoRed,boolean shMSg){
		boolean alreadyMessage=false;
		int onHand=0;
		for(int i=0;i<iv.size();i++){
			onHand=getOnHandStore( (    (ItemLine)iv.elementAt(i)).getItemsId(),
								((ItemLine)iv.elementAt(i)).getStoreNum());
			if(onHand<( ((ItemLine)iv.elementAt(i)).getQty()) ){
				if(shMSg&&!alreadyMessage){
					new MessageDialog(LABundle.getLAString(48)).show();
					alreadyMessage=true;
				}
				if(autoRed){
					if(onHand<0)
						onHand=0;
					((ItemLine)iv.elementAt(i)).setQty(onHand);
				}
			}
		}
		return iv;
	}

	/**
	 * Store IDs are taken as 1 through loadStoreCount, and each gets a zero row for the item
	 * through save2; a failure on one store shows a message and the loop goes on.
	 */
	public void zeroStockForAllStores(int itid){
		int ns=loadStoreCount(database);
		for(int i=1;i<=ns;i++)
			try{
			 	itemsIdField.setInt2(itid);
			 	qtyField.setValue(zeroValue);
	  			ppQtyField.setValue(zeroValue);
	  			storesIdField.setInt2(i);
	  			conditionsReady=false;
	  			stockTable.save2(false,false,true);
			}
			catch(Exception se){
				new MessageDialog(LABundle.getLAString(38)+se.toString()).show();
			}
	}

	public void addStock(int itid,int storeId,int qty){
		addStockReg(itid,storeId,qty,0,0);
	}

	/**
	 * Inserts a row with the given quantity and limits only when none exists for the item and
	 * store; an existing row is left unchanged and only logged.
	 */
	public void addStockReg(int itid,int storeId,int qty,int minimum,int maximum){
		storesIdField.setValue(new Integer(storeId));
		itemsIdField.setValue(new Integer(itid));
		if(!conditionsReady)runStockQuery();
		try{
			stockTable.selectWithRetryNoRefresh();
			try{
				if(!stockTable.next()){
					itemsIdField.setInt2(itid);
					storesIdField.setInt2(storeId);
					qtyField.setInt2(qty);
					ppQtyField.setInt2(0);
					minimumField.setInt2(minimum);
					maximumField.setInt2(maximum);
					stockTable.save2(false,false,true);
				}
				else{
					LatteOut.println("Tried to add duplicate stock register!");
				}
			}
			catch(Exception e){
					LatteOut.println("Exception in addStockReg = "+e);
					e.printStackTrace();
			}
		}
		catch(Exception s){
			new MessageDialog(LABundle.getLAString(38)+s.toString()).show();
		}
	}

	public void checkStock(int itemId){
		checkStockCore(itemId,false);
	}

	/**
	 * Walks stores 1 through loadStoreCount, or only currentStoreId, inserting a zero row where
	 * the item has none; item 0 and, for the local-only case, store 0 return early.
	 */
	public void checkStockCore(int itemId,boolean currentStoreOnly){
		if(itemId==0)
			return;
		itemsIdField.setInt2(itemId);
		storesIdField.setInt2(currentStoreId);
		if(!conditionsReady)runStockQuery();
		if(currentStoreOnly){
			if(currentStoreId==0)
				return;
			storeFrom=currentStoreId;
			storeTo=currentStoreId;}
		else{
			storeFrom=1;
			storeTo=loadStoreCount(database);
		}
		for(int i=storeFrom;i<=storeTo;i++){
			itemsIdField.setInt2(itemId);
			storesIdField.setInt2(i);
			try{
				stockTable.selectWithRetryNoRefresh();
				if(!stockTable.next()){
				   	try{

				   		// The keys were set just above for this store, so the inserted row gets
				   		// this item and store with zeroed quantities.
				   		qtyField.setValue(zeroValue);
				   		ppQtyField.setValue(zeroValue);
				   		stockTable.save2(false,false,true);
				   	}
				  	catch(Exception se){
					  new MessageDialog(LABundle.getLAString(39)+itemId).show();
					  new MessageDialog(LABundle.getLAString(40)+se.toString()).show();
				   	}
				}
				else
					if(stockTable.next()){
						stockTable.deleteRow();
					}
			}
			catch(Exception e){
				LatteOut.println("checkStock Exception!!!");
			}
		}
	}

	@Override
	protected void finalize()throws Throwable{
		// Calls reloadAll on the audit form before releasing the reference.
		auditForm.reloadAll();
		auditForm=null;
		super.finalize();
	}

	@Override
	protected void matchRecord(){
		// backupFlag defers to the base class, xmlFlag inserts without a lookup, and otherwise
		// saveRecordChecked matches by key first.
		if(backupFlag)
			super.matchRecord();
		else
			if(xmlFlag)
				saveRecordSimple();
			else
				saveRecordChecked();
	}

	/**
	 * Copies every value into its field and inserts; exceptions are swallowed, so insertCount
	 * counts only successful saves.
	 */
	protected void saveRecordSimple(){
		try{
			for(int i=0;i<nColumns;i++)
				if(searchFields[i]!=null)
					searchFields[i].setValue(values[i]);
			query.save2(false,false,true);
			insertCount++;
		}
		catch(Exception xx){
		}
	}
	/**
	 * Key columns, marked by conditionFlags, are set as search values so the select finds the
	 * existing row by key.
	 */
	protected void saveRecordChecked(){
		for(int i=0;i<nColumns;i++){
			if(conditionFlags[i]&&searchFields[i]!=null){
				searchFields[i].setSearch(true);
				searchFields[i].setValue(values[i]);
			}
		}
		try{
			query.selectWithRetryNoRefresh();
			if(query.next()){
				try{
					// After a match, STORES_ID holds the matched row's store, which decides
					// whether QTY and PPQTY are copied. Example: in view type 9 without
					// refreshAll, a row for the local store keeps its QTY and PPQTY, while a row
					// for another store takes the incoming ones.
					int currChgStoreId=storesIdField.getInt();
					// QTY and PPQTY are only copied for other stores or on a full refresh, never in view type 6
					for(int i=0;i<nColumns;i++)
						if(!conditionFlags[i]&&(
							!searchFields[i].getName().equals("QTY")&&
							!searchFields[i].getName().equals("PPQTY")||
							(currChgStoreId!=currentStoreId||
							viewType==9&&refreshAll)&&viewType!=6))
								if(searchFields[i]!=null)
									searchFields[i].setValue(values[i]);
					// Called with readOnly and counted as a match; any exception or error here is
					// only logged.
					query.deleteCurrent(readOnly);
					matchCount++;
				}
				catch(Exception x){
					LatteOut.println("Exception updating Row = "+x);
				}
				catch(Throwable x){
					LatteOut.println("Exception updating Row = "+x);
				}
			}
			else{
				// No row matches the keys, so all values are inserted as a new row; a failed save
				// leaves insertCount unchanged.
				try{
					for(int i=0;i<nColumns;i++)
						if(searchFields[i]!=null)
							searchFields[i].setValue(values[i]);
					query.save2(false,false,true);
					insertCount++;
				}
				catch(Exception xx){
				}
			}
		}
		catch(Exception x){
			x.printStackTrace();
		}
	}

	@Override
	protected void prepareWrite(){
	}

	@Override
	protected void addMasterCondition(){
		// Joins STOCK to STORES on STORES_ID and keeps only stores whose STOREREGIONS_ID equals
		// groupId, passed as its decimal string.
		Table stockTable=new Table("STOCK");
		Column stockStores=new Column("STORES_ID");
		stockStores.setTable(stockTable);
		Table storesTable=new Table("STORES");
		query.addTable(storesTable);
		Column storesField=new Column("STORES_ID");
		storesField.setTable(storesTable);
		Link stockStoreLink=new Link(stockStores,storesField);
		stockStoreLink.setOperator("=");
		query.addLink(stockStoreLink);
// Split by group region
		Column storeregionsField=new Column("STOREREGIONS_ID");
		storeregionsField.setTable(storesTable);
		Condition storeRegionCond=new Condition(storeregionsField);
		storeRegionCond.setOperator("=");
		storeRegionCond.setExpression(new Integer(groupId).toString());
		query.addCondition(storeRegionCond);
// end split
	}

	@Override
	protected void addExtraConditions(){
		// Only view types 1 and 10 add this join of STOCK.STORES_ID to SYNCSTORES.SYNCSTORES_ID.
		if(viewType==1||viewType==10){
			Table stockTable=new Table("STOCK");
			Column stockStores=new Column("STORES_ID");
			stockStores.setTable(stockTable);
			Table syncStoresTable=new Table("SYNCSTORES");
			query.addTable(syncStoresTable);
			Column syncStoresField=new Column("SYNCSTORES_ID");
			syncStoresField.setTable(syncStoresTable);
			Link stockSyncStoreLink=new Link(stockStores,syncStoresField);
			stockSyncStoreLink.setOperator("=");
			query.addLink(stockSyncStoreLink);
// Only stores with stock synchronization enabled
			Column syncstockField=new Column("SYNCHSTOCK");
			syncstockField.setTable(syncStoresTable);
			Condition syncStockCond=new Condition(syncstockField);
			syncStockCond.setOperator("=");
			syncStockCond.setExpression("1");
			query.addCondition(syncStockCond);
		}
	}

	boolean queryBuilt=false;
	/**
	 * Bounds of the store loop in checkStockCore, kept as fields between calls.
	 */
	int storeFrom=0,storeTo=0;
	/**
	 * Read by saveRecordChecked when deciding whether local QTY and PPQTY may be overwritten.
	 */
	public void setRefreshAll(boolean ra){refreshAll=ra;}
	/**
	 * Toolbar actions registered in onSetup; each forwards to its open method.
	 */
	class MatrixAction extends AbstractAction{public void actionPerformed(ActionEvent ae){openMatrixCatalog();}}
	class KardexAction extends AbstractAction{public void actionPerformed(ActionEvent ae){openAuditLog();}}
}
