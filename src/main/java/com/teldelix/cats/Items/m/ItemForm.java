/*
 * Swing catalog panel that edits one ITEMS row joined to its style, color, size and secondary-size
 * rows, and also serves other modules as an item service: lookups by id, code or style
 * combination, item creation, price and cost changes, stock moves and label printing. The
 * constructor builds the column blocks, reads price and tax settings from InvenConfig and
 * registers column listeners; onSetup runs afterwards to add margin and visibility listeners and
 * the toolbar actions. All lookups share one UpdatableQuery whose conditions are swapped by the
 * query builders and tracked by the queryReady, codeQueryReady and styleQueryReady flags. Stock,
 * price, cost-audit and label-list work is delegated to helper forms created on first use and
 * dropped in beforeReload. Listeners keep net price, VAT, price with VAT and margins consistent,
 * using busy and loading flags to stop them re-triggering one another.
 */
package com.teldelix.cats.Items.m;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.Audit.m.AuditForm;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Colors.catalog.ColorCatalogFactory;
import com.teldelix.cats.CostAudit.m.CostAuditCatalog;
import com.teldelix.cats.DatePrices.m.DatePricesForm;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.cats.QtyPrices.m.QtyPricesForm;
import com.teldelix.cats.SecSizes.factory.SecSizesCatalogFactory;
import com.teldelix.cats.Sizes.catalog.SizesCatalogBuilder;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.cats.Styles.a.StylesCatalogLoader;
import com.teldelix.cats.labellist.LabelListManager;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintLabels;
import com.teldelix.matrixCatalogs.GridUtil;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PriceRecord;
import com.teldelix.tools.TaxEntry;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Relies on fields and methods inherited from CatalogPanel, such as database, viewType, the
 * costAverage, costOverwrite, uniqueItems and labelUseDriver flags, getField, tryUpdate and
 * setNodes.
 */
public class ItemForm extends CatalogPanel {

    /**
     * Shared default for the money columns, and the value onClosed writes back into the cost
     * field.
     */
    Double zeroAmount = new Double(0.0);

// TAX AND PRICE CONFIG...
boolean isVatZone=false;
/**
 * Copied from permissions.getCanSeeCosts() in the constructor and passed to the cost and margin
 * columns in the slot where most other columns receive true or allowEdit.
 */
boolean costEditable=false;
/**
 * True only around dataSet.newRow() in addItem and addOrUpdateItem, so the margin, VAT and price
 * listeners ignore the changes a fresh blank row fires; the setters that follow still trigger
 * them.
 */
boolean addingItem=false;
/**
 * Dirty flag set by the listeners and the change methods whenever they alter a column;
 * saveIfChanged saves the row and clears it.
 */
boolean changed=false;

/**
 * False builds only the item block: no style, color, size or secondary-size blocks, no links and
 * no style listeners.
 */
boolean withStyles=true;
/**
 * Label driver created by class name in the constructor; stays null when no class is found or
 * creation fails, and printLabel then prints nothing in driver mode.
 */
AbstractPrintLabels labelPrinter=null;

/**
 * Listener fields created in the constructor or onSetup and registered on specific columns; the
 * field names do not follow their classes, e.g. styleToItemListener holds a NonInventListener.
 */
ColumnChangeListener styleToItemListener=null;
ColumnChangeListener fromStyleListener=null;
ColumnChangeListener priceListener=null;
ColumnChangeListener vatListener=null;
ColumnChangeListener styleListener=null;
ColumnChangeListener styleToItemListener2=null;
ColumnChangeListener spareListener=null;
ColumnChangeListener marginListener=null;
LabelAction labelAction=null;
AbstractAction matrixAction;
AbstractAction kardexAction;
AbstractAction searchAction;

/**
 * Helper forms created lazily by openPrices, openStock and openCostAudit, and closed and nulled
 * again by beforeReload.
 */
PriceEditor priceCache=null;
DatePricesForm datePriceCache=null;
QtyPricesForm qtyPriceCache=null;
StockItemForm stockCache=null;
CostAuditCatalog costAuditCache=null;
/**
 * The item block's dataset; every lookup, filter and save in this class runs on it, so changing
 * its conditions also changes which row the form shows.
 */
UpdatableQuery itemQuery=null;
/**
 * Joined blocks; they stay null when withStyles is false.
 */
FormBlock styleForm=null;
FormBlock colorForm=null;
FormBlock sizeForm=null;
FormBlock secSizeForm=null;

/**
 * Column handles cached once in the constructor so the methods can read and write the current row
 * without lookups by name.
 */
FormColumn dlmField;
FormColumn itemIdField;
FormColumn itemCodeField;
FormColumn itemDescField;
FormColumn manufNumField;
FormColumn eanUpcField;
FormColumn itemPriceField;
FormColumn orderCostField;
FormColumn costField2;
FormColumn vatField;
FormColumn vatPercentField;
FormColumn priceWithVatField;
FormColumn reserveColumn;
FormColumn priceFromStyleField;
FormColumn styleIdField;
FormColumn colorIdField;
FormColumn sizeIdField;
FormColumn secSizeIdField;
FormColumn nonInventField;
FormColumn lastRecDateField;
FormColumn firstRecDateField;
FormColumn lastSaleDateField;
FormColumn creationDateField;
FormColumn inboxField;
FormColumn invMMarginField;
FormColumn invPMarginField;
FormColumn lastCostField;
FormColumn lastMMarginField;
FormColumn lastPMarginField;
FormColumn refCostField;
FormColumn refMMarginField;
FormColumn refPMarginField;

// Lookup fields...
FormColumn styleIdLookup;
/**
 * Columns of the joined STYLES, COLORS, SIZES and SECSIZES blocks; the listeners read the style's
 * price, costs, VAT and flags through these.
 */
FormColumn stylePriceLookup;
FormColumn styleOrderCostLookup;
FormColumn styleRefCostLookup;
FormColumn styleVatLookup;
FormColumn styleVatPercentLookup;
FormColumn styleWVatLookup;
FormColumn styleNonInventLookup;
FormColumn priceToItemLookup;
FormColumn styleNameLookup;
FormColumn vendNameLookup;
FormColumn colorIdLookup;
FormColumn sizeIdLookup;
FormColumn secSizeIdLookup;

/**
 * Reentrancy guards: each listener sets its own flag while it writes columns, because those writes
 * fire the same or other listeners; the price and VAT listeners also return while the other's flag
 * is set.
 */
boolean priceBusy=false;
boolean vatBusy=false;
boolean listBusy=false;
/**
 * Guards updateVatFromStyle against being entered again from the VAT column change it causes
 * itself.
 */
boolean vatLoading=false;
/**
 * While true every listener returns at once; matchRecord and setReferenceCost set it around bulk
 * writes.
 */
boolean loading=false;
boolean fromStyleBusy=false;
boolean marginBusy=false;

/**
 * VAT as a fraction used by the price and VAT listeners; only updateVatFromStyle sets it, so it
 * keeps 0.0 when withStyles is false.
 */
double vatRate=0.0;
double roundTo;
/**
 * The listprice.priceWVat setting; inside a VAT zone it decides whether the price with VAT or the
 * net price is the visible, edited field.
 */
Boolean priceWithVatDefault;
/**
 * Set by onSetup; ItemQuery shows its refusal dialogs only once this is true.
 */
boolean formReady=false;

/**
 * Record whether openCostAudit and openPrices have run since the last reload; beforeReload clears
 * both.
 */
boolean costAuditOpened=false;
boolean pricesOpened=false;

/**
 * Receives the id of the style whose VAT percent updateVatFromStyle last copied.
 */
Value zeroValue6=new Value(new Integer(0));
Value styleValue=null;

boolean reservedFlag=false;
Value emptyValue=new Value();

/**
 * One flag per way of querying the item dataset; each query builder clears all three and sets only
 * its own, so a find method rebuilds its conditions whenever another kind of query ran last.
 */
boolean queryReady=false;
Condition itemCondition=null;

boolean codeQueryReady=false;
Condition codeCondition=null;

boolean styleQueryReady=false;
/**
 * Scratch results of findItemByStyle and findItemById inside the add methods; addCount counts
 * addItemRecord calls.
 */
int foundId=0;
Integer zeroInteger=new Integer(0);
Condition styleCondition=null;
Condition colorCondition=null;
Condition sizeCondition=null;
Condition secSizeCondition=null;
int duplicateId=0;
int addCount=0;

/**
 * Condition used by existsSecSize alone, separate from secSizeCondition in the style combination
 * query.
 */
Condition secSizeOnlyCondition=null;
/**
 * encodePrice maps the byte at index j of digits to the byte at the same index of digitLabels, so
 * labelCostText needs at least ten bytes.
 */
String digits="0123456789";
byte[] digitBytes=digits.getBytes();
byte[] digitLabels=labelCostText.getBytes();

/**
 * Highest item id, fetched by findItemWithPrice on its first call and reused afterwards.
 */
int maxItemId=0;
/**
 * Ids gathered by loadItemsInPriceRange and the cycling cursor nextItemInRange reads them with.
 */
Vector itemIds=null;
int itemIndex=0;
/**
 * Set only inside buildItemList so queryByStyleColorSize leaves out the secondary-size condition.
 */
boolean skipSecSize=false;
LabelListManager labelListCache=null;

/**
 * The shorter constructors default editableStyle and withStyles to true.
 */
public ItemForm(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color editColor, Permissions permissions) throws Exception {
this(database,viewType,helpBroker,appConfig,instanceId,editColor,permissions,true);
}

public ItemForm(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color editColor, Permissions permissions, boolean editableStyle) throws Exception {
this(database,viewType,helpBroker,appConfig,instanceId,editColor,permissions,editableStyle,true);
}

/**
 * Builds every column and block, installs them with setNodes, caches the field handles, reads
 * price and tax settings, registers the listeners that fit the tax mode and tries to load the
 * label driver. Throws when the configuration lacks a numeric listprice.Round or listprice.TaxZone
 * entry.
 */
public ItemForm(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color editColor, Permissions permissions, boolean editableStyle, boolean withStyles) throws Exception {

super(database,LABundle.getLAString(1),viewType,helpBroker,appConfig,instanceId,editColor);
this.withStyles=withStyles;

setPermissions(permissions);
costEditable=permissions.getCanSeeCosts();
// MAIN RECORD COLUMNS: 

FormColumn dlmColumn=new FormColumn("ITEMS","DLM",false,0,0,false,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null);

// Text columns for codes and description take allowEdit; the date columns are given new Date(0L)
// where money columns get zeroAmount, and adjustStock treats that value like null.
FormColumn aluColumn=new FormColumn("ITEMS","ITEMCODE",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(2),LABundle.getLAString(3),"helpID",4,5,4,1,0.5,0.0,10,2,margins,true,allowEdit,5,null);
FormColumn eanColumn=new FormColumn("ITEMS","EANUPC",false,0,1,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(4),LABundle.getLAString(5),"helpID",4,6,4,1,0.5,0.0,10,2,margins,true,allowEdit,6,null);
FormColumn descColumn=new FormColumn("ITEMS","ITEMDESC",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(106),LABundle.getLAString(107),"helpID",4,7,4,1,0.5,0.0,10,2,margins,true,allowEdit,5,null);
FormColumn manufNumColumn=new FormColumn("ITEMS","MANUFNUM",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(110),LABundle.getLAString(111),"helpID",4,8,4,1,0.5,0.0,10,2,margins,true,allowEdit,2,null);
FormColumn cDateColumn=new FormColumn("ITEMS","CREATIONDATE",false,0,0,true,new Date(0L),null,null,false,false,true,false,FieldType.DATE_FIELD,LABundle.getLAString(126),LABundle.getLAString(127),"helpID",4,9,2,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn lastSaleColumn=new FormColumn("ITEMS","LASTSALEDATE",false,0,0,true,new Date(0L),null,null,false,false,true,false,FieldType.DATE_FIELD,LABundle.getLAString(12),LABundle.getLAString(13),"helpID",6,9,2,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn firstRecColumn=new FormColumn("ITEMS","FIRSTRECDATE",false,0,0,true,new Date(0L),null,null,false,false,true,false,FieldType.DATE_FIELD,LABundle.getLAString(91),LABundle.getLAString(92),"helpID",4,10,2,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn lastRecColumn=new FormColumn("ITEMS","LASTRECDATE",false,0,0,true,new Date(0L),null,null,false,false,true,false,FieldType.DATE_FIELD,LABundle.getLAString(10),LABundle.getLAString(11),"helpID",6,10,2,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn priceFromStyleColumn=new FormColumn("ITEMS","PRICEFRMSTYL",false,0,0,false,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",0,10,2,1,0.5,0.0,10,2,margins,true,allowEdit,7,null);
FormColumn noninventColumn=new FormColumn("ITEMS","ITMNONINVENT",false,0,0,false,new Boolean(false),null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString(8),LABundle.getLAString(9),"helpID",2,10,2,1,0.5,0.0,10,2,margins,true,false,8,null);

// Money columns default to zeroAmount; the margin columns, filled by MarginListener, and the cost
// columns take costEditable.
FormColumn priceColumn=new FormColumn("ITEMS","ITEMPRICE",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(14),LABundle.getLAString(15),"helpID",0,11,2,1,0.5,0.0,10,2,margins,true,true,9,null);
FormColumn orderCostColumn=new FormColumn("ITEMS","ITEMORDCOST",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(16),LABundle.getLAString(17),"helpID",2,11,2,1,0.5,0.0,10,2,margins,costEditable,true,10,null);
FormColumn margColumn=new FormColumn("ITEMS","ITEMMMARG",false,0,0,false,zeroAmount,null,null,false,true,false,true,FieldType.DOUBLE_FORMAT,LABundle.getLAString(18),LABundle.getLAString(19),"helpID",4,11,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn pmargColumn=new FormColumn("ITEMS","ITEMPMARG",false,0,0,false,null,null,null,false,true,false,true,FieldType.DOUBLE_ALT,LABundle.getLAString(20),LABundle.getLAString(21),"helpID",6,11,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn vatPercentColumn=new FormColumn("ITEMS","ITEMVATP",false,0,0,false,null,null,null,false,false,true,false,FieldType.DOUBLE_ALT,LABundle.getLAString(89),LABundle.getLAString(90),"helpID",0,12,2,1,0.5,0.0,10,2,margins,true,false,0,null);

FormColumn costColumn=new FormColumn("ITEMS","ITEMCOST",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(24),LABundle.getLAString(25),"helpID",2,12,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn invMMargColumn=new FormColumn("ITEMS","ITEMINVMMARG",false,0,0,false,zeroAmount,null,null,false,true,false,true,FieldType.DOUBLE_FORMAT,LABundle.getLAString(18),LABundle.getLAString(95),"helpID",4,12,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn invPMargColumn=new FormColumn("ITEMS","ITEMINVPMARG",false,0,0,false,null,null,null,false,true,false,true,FieldType.DOUBLE_ALT,LABundle.getLAString(20),LABundle.getLAString(96),"helpID",6,12,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn vatColumn=new FormColumn("ITEMS","ITEMVAT",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(87),LABundle.getLAString(88),"helpID",0,13,2,1,0.5,0.0,10,2,margins,true,false,0,null);

FormColumn lastCostColumn=new FormColumn("ITEMS","ITEMLASTCOST",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(97),LABundle.getLAString(98),"helpID",2,13,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn lastMMargColumn=new FormColumn("ITEMS","ITEMLASTMMARG",false,0,0,false,zeroAmount,null,null,false,true,false,true,FieldType.DOUBLE_FORMAT,LABundle.getLAString(18),LABundle.getLAString(99),"helpID",4,13,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn lastPMargColumn=new FormColumn("ITEMS","ITEMLASTPMARG",false,0,0,false,null,null,null,false,true,false,true,FieldType.DOUBLE_ALT,LABundle.getLAString(20),LABundle.getLAString(100),"helpID",6,13,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn priceWithVatColumn=new FormColumn("ITEMS","ITEMWVAT",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(22),LABundle.getLAString(23),"helpID",0,14,2,1,0.5,0.0,10,2,margins,true,true,11,null);

FormColumn refCostColumn=new FormColumn("ITEMS","ITEMREFCOST",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(101),LABundle.getLAString(102),"helpID",2,14,2,1,0.5,0.0,10,2,margins,costEditable,true,12,null);
FormColumn refMMargColumn=new FormColumn("ITEMS","ITEMREFMMARG",false,0,0,false,zeroAmount,null,null,false,true,false,true,FieldType.DOUBLE_FORMAT,LABundle.getLAString(18),LABundle.getLAString(103),"helpID",4,14,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);
FormColumn refPMargColumn=new FormColumn("ITEMS","ITEMREFPMARG",false,0,0,false,null,null,null,false,true,false,true,FieldType.DOUBLE_ALT,LABundle.getLAString(20),LABundle.getLAString(104),"helpID",6,14,2,1,0.5,0.0,10,2,margins,costEditable,false,0,null);

// Hidden key columns linking the item to its color, size, secondary size and style, plus the
// item's own id; they default to 0.
FormColumn colorKeyColumn=new FormColumn("ITEMS","COLORS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null);
FormColumn sizeKeyColumn=new FormColumn("ITEMS","SIZES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null);
FormColumn secSizeKeyColumn=new FormColumn("ITEMS","SECSIZES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null);
FormColumn styleKeyColumn=new FormColumn("ITEMS","STYLES_ID",false,1,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null);
FormColumn itemKeyColumn=new FormColumn("ITEMS","ITEMS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(30),LABundle.getLAString(31),"helpID",4,4,2,1,0.5,0.0,10,2,margins,true,false,0,null);
// Units per box, given 1 where the key columns get 0; getInbox also answers 1 for unknown items.
FormColumn inboxColumn=new FormColumn("ITEMS","INBOX",false,0,0,true,new Integer(1),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(85),LABundle.getLAString(86),"helpID",6,4,2,1,0.5,0.0,10,2,margins,useBoxes,useBoxes,0,null);

// STYLE RECORD COLUMNS: 
FormColumn photoColumn=new FormColumn("STYLES","STYPHOTO",false,0,0,false,null,null,null,false,!editableStyle,true,!editableStyle,FieldType.BLOB_FIELD,LABundle.getLAString(38),LABundle.getLAString(39),"helpID",0,0,4,5,0.5,1.0,10,1,margins,true,false,0,null);

// Style columns that the listeners read through the lookup fields; vendor company, department and
// brand come from the links created after the blocks.
FormColumn styleNameColumn=new FormColumn("STYLES","STYLE",false,0,0,false,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,"","","helpID",4,0,4,1,0.5,0.0,10,2,margins,false,false,1,null);
FormColumn vendNameColumn=new FormColumn("STYLES","VENDNAME",false,0,0,false,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(42),LABundle.getLAString(43),"helpID",4,0,4,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn deptColumn=new FormColumn("DEPARTMENTS","DEPARTMENT",false,0,0,false,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(108),LABundle.getLAString(109),"helpID",4,1,4,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn brandColumn=new FormColumn("BRANDS","BRAND",false,0,0,false,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(44),LABundle.getLAString(45),"helpID",4,2,4,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn vendorColumn=new FormColumn("VENDORS","COMPANY",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(93),LABundle.getLAString(94),"helpID",4,3,4,1,0.5,0.0,10,2,margins,true,false,0,null);
FormColumn vatTypeLookup=new FormColumn("STYLES","STYLVATP",false,0,0,false,null,null,null,false,false,true,false,FieldType.DOUBLE_ALT,"","","helpID",4,3,4,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn vatLookup=new FormColumn("STYLES","STYLVAT",false,0,0,false,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,"","","helpID",4,3,4,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn stylePriceColumn=new FormColumn("STYLES","STYLPRICE",false,0,0,false,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(14),LABundle.getLAString(46),"helpID",4,4,2,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn styleOrderCostColumn=new FormColumn("STYLES","STYLORDCOST",false,0,0,false,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(47),LABundle.getLAString(48),"helpID",6,4,2,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn styleRefCostColumn=new FormColumn("STYLES","STYLREFCOST",false,0,0,true,zeroAmount,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(101),LABundle.getLAString(105),"helpID",4,8,2,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn styleWithVatColumn=new FormColumn("STYLES","STYLWVAT",false,0,0,false,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(22),LABundle.getLAString(49),"helpID",4,7,2,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn styleNonInventColumn=new FormColumn("STYLES","NONINVENT",false,0,0,false,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString(8),LABundle.getLAString(50),"helpID",4,3,2,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn priceToItemColumn=new FormColumn("STYLES","PRICETOITM",false,0,0,false,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString(51),LABundle.getLAString(52),"helpID",6,3,2,1,0.5,0.0,10,2,margins,false,false,0,null);
FormColumn fabricColumn=new FormColumn("STYLES","MATERIALS_ID",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null);
// The style key carries a ColumnRelation to the STYLE name; the color, size and secondary-size
// keys follow the same pattern with COLOR, SSIZE and SECSIZE.
FormColumn styleKeyColumn2=new FormColumn("STYLES","STYLES_ID",true,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(40),LABundle.getLAString(54),"helpID",4,4,4,1,0.5,0.0,10,2,margins,true,allowEdit,1,new ColumnRelation("STYLES","STYLE","STYLES_ID"));

// COLOR RECORD COLUMNS: 
FormColumn colorIdColumn=new FormColumn("COLORS","COLORS_ID",true,0,0,false,new Integer(0),null,null,false,true,false,false,FieldType.INTEGER_FIELD,LABundle.getLAString(32),LABundle.getLAString(33),"helpID",0,0,4,1,0.75,0.0,13,2,margins,true,true,2,new ColumnRelation("COLORS","COLOR","COLORS_ID"));

// SIZES RECORD COLUMNS: 
FormColumn sizeIdColumn=new FormColumn("SIZES","SIZES_ID",true,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(34),LABundle.getLAString(35),"helpID",0,0,4,1,0.75,0.0,13,2,margins,true,allowEdit,3,new ColumnRelation("SIZES","SSIZE","SIZES_ID"));

// SECSIZES RECORD COLUMNS: 
FormColumn secSizeIdColumn=new FormColumn("SECSIZES","SECSIZES_ID",true,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(36),LABundle.getLAString(37),"helpID",0,0,4,1,0.75,0.0,13,2,margins,true,allowEdit,4,new ColumnRelation("SECSIZES","SECSIZE","SECSIZES_ID"));

// MASTER RECORD DATASETS
FormBlock itemNode=null;

// Both branches build the same item block; only the styled branch adds the four catalog blocks,
// each keyed and joined on its own id column and given its catalog builder.
if(withStyles) {
itemNode=
new FormBlock(
database,"ITEMS",false,
null,
null,
"ITEMS_ID",
null,null,
0,0,8,12,0.5,0.0,10,1,margins,
new FormColumn[] {
dlmColumn,
aluColumn,
eanColumn,
descColumn,
manufNumColumn,
cDateColumn,
lastSaleColumn,
firstRecColumn,
lastRecColumn,
priceFromStyleColumn,
noninventColumn,
priceColumn,
orderCostColumn,
margColumn,
pmargColumn,
vatPercentColumn,
costColumn,
invMMargColumn,
invPMargColumn,
vatColumn,
lastCostColumn,
lastMMargColumn,
lastPMargColumn,
priceWithVatColumn,
refCostColumn,
refMMargColumn,
refPMargColumn,
colorKeyColumn,
sizeKeyColumn,
secSizeKeyColumn,
styleKeyColumn,
itemKeyColumn,
inboxColumn
},
null
);

styleForm=
new FormBlock(
database,"STYLES",true,   // table name
LABundle.getLAString(55),
new StylesCatalogLoader(database,viewType,helpBroker,appConfig,instanceId),
"STYLES_ID",
"STYLES_ID",  // condition
"STYLES_ID",
0,0,8,4,0.5,0.0,10,1,margins,
new FormColumn[] {
photoColumn,
styleNameColumn,
vendNameColumn,
deptColumn,
brandColumn,
vendorColumn,
vatTypeLookup,
vatLookup,
stylePriceColumn,
styleOrderCostColumn,
styleRefCostColumn,
styleWithVatColumn,
styleNonInventColumn,
priceToItemColumn,
fabricColumn,
styleKeyColumn2
},
null
);

colorForm=
new FormBlock(
database,"COLORS",true,   // table name
LABundle.getLAString(56),
new ColorCatalogFactory(database,viewType,helpBroker,appConfig,instanceId),             // parent builder class
"COLORS_ID",
"COLORS_ID",  // condition
"COLORS_ID",
0,4,4,2,0.5,0.0,10,1,margins,
new FormColumn[] {
colorIdColumn
},
null
);

sizeForm=
new FormBlock(
database,"SIZES",true,   // table name
LABundle.getLAString(57),
new SizesCatalogBuilder(database,viewType,helpBroker,appConfig,instanceId),
"SIZES_ID",
"SIZES_ID",  // condition
"SIZES_ID",
0,6,4,2,0.5,0.0,10,1,margins,
new FormColumn[] {
sizeIdColumn
},
null
);

secSizeForm=
new FormBlock(
database,"SECSIZES",true,   // table name
LABundle.getLAString(58),
new SecSizesCatalogFactory(database,viewType,helpBroker,appConfig,instanceId),
"SECSIZES_ID",
"SECSIZES_ID",  // condition
"SECSIZES_ID",
0,8,4,2,0.5,0.0,10,1,margins,
new FormColumn[] {
secSizeIdColumn
},
null
);
}
else
{
itemNode=
new FormBlock(
database,"ITEMS",false,
null,
null,
"ITEMS_ID",
null,null,
0,0,8,12,0.5,0.0,10,1,margins,
new FormColumn[] {
dlmColumn,
aluColumn,
eanColumn,
descColumn,
manufNumColumn,
cDateColumn,
lastSaleColumn,
firstRecColumn,
lastRecColumn,
priceFromStyleColumn,
noninventColumn,
priceColumn,
orderCostColumn,
margColumn,
pmargColumn,
vatPercentColumn,
costColumn,
invMMargColumn,
invPMargColumn,
vatColumn,
lastCostColumn,
lastMMargColumn,
lastPMargColumn,
priceWithVatColumn,
refCostColumn,
refMMargColumn,
refPMargColumn,
colorKeyColumn,
sizeKeyColumn,
secSizeKeyColumn,
styleKeyColumn,
itemKeyColumn,
inboxColumn
},
null
);
}

// Joins departments, brands and vendors to the style block through their id columns.
if (withStyles) {
styleForm.createLink("STYLES","DEPARTMENTS_ID","DEPARTMENTS","DEPARTMENTS_ID");
styleForm.createLink("STYLES","BRANDS_ID","BRANDS","BRANDS_ID");
styleForm.createLink("STYLES","VENDORS_ID","VENDORS","VENDORS_ID");
}
// The item block is listed first; with styles it is followed by the style and the three catalog
// blocks.
if (withStyles) {
setNodes(
new FormBlock[] {
itemNode,
styleForm,
colorForm,
sizeForm,
secSizeForm
});
}
else {
setNodes(
new FormBlock[] {
itemNode
});
}

// Pharmacy and generic setups relabel the price-from-style field and the style block; the color,
// size and secondary-size blocks get their own labels below.
if(isPharmacy || isGeneric) {
getField("PRICEFRMSTYL").setLabel(LABundle.getLAString(59));
getField("PRICEFRMSTYL").setDescription(LABundle.getLAString(60));
if (withStyles) {
styleForm.setLabel(LABundle.getLAString(61));
styleForm.findColumn("STYPHOTO").setDescription(LABundle.getLAString(62));
styleForm.findColumn("VENDNAME").setDescription(LABundle.getLAString(65));
styleForm.findColumn("STYLPRICE").setDescription(LABundle.getLAString(66));
styleForm.findColumn("STYLORDCOST").setDescription(LABundle.getLAString(67));
styleForm.findColumn("STYLES_ID").setLabel(LABundle.getLAString(63));
styleForm.findColumn("STYLES_ID").setDescription(LABundle.getLAString(68));
}
}
// colors
if (withStyles) {
if(isPharmacy) {
colorForm.setLabel(LABundle.getLAString(69));
colorForm.findColumn("COLORS_ID").setLabel(LABundle.getLAString(70));
colorForm.findColumn("COLORS_ID").setDescription(LABundle.getLAString(71));
// sizes
sizeForm.setLabel(LABundle.getLAString(72));
sizeForm.findColumn("SIZES_ID").setLabel(LABundle.getLAString(73));
sizeForm.findColumn("SIZES_ID").setDescription(LABundle.getLAString(74));
// secsizes
secSizeForm.setLabel(LABundle.getLAString(75));
secSizeForm.findColumn("SECSIZES_ID").setLabel(LABundle.getLAString(76));
secSizeForm.findColumn("SECSIZES_ID").setDescription(LABundle.getLAString(77));
}
else if(isGeneric) {
colorForm.setLabel(LABundle.getLAString(112));
colorForm.findColumn("COLORS_ID").setLabel(LABundle.getLAString(113));
colorForm.findColumn("COLORS_ID").setDescription(LABundle.getLAString(114));
// secsizes
secSizeForm.setLabel(LABundle.getLAString(115));
secSizeForm.findColumn("SECSIZES_ID").setLabel(LABundle.getLAString(116));
secSizeForm.findColumn("SECSIZES_ID").setDescription(LABundle.getLAString(117));
}
}
// assign all the fields...
dlmField=getField("DLM");

// Looked up once after setNodes and used by every method and listener below.
itemIdField=getField("ITEMS_ID");
itemPriceField=getField("ITEMPRICE");
orderCostField=getField("ITEMORDCOST");
costField2=getField("ITEMCOST");
vatField=getField("ITEMVAT");
vatPercentField=getField("ITEMVATP");
priceWithVatField=getField("ITEMWVAT");
priceFromStyleField=getField("PRICEFRMSTYL");
styleIdField=getField("STYLES_ID");
itemCodeField=getField("ITEMCODE");
itemDescField=getField("ITEMDESC");
manufNumField=getField("MANUFNUM");
eanUpcField=getField("EANUPC");
colorIdField=getField("COLORS_ID");
sizeIdField=getField("SIZES_ID");
secSizeIdField=getField("SECSIZES_ID");
nonInventField=getField("ITMNONINVENT");
lastRecDateField=getField("LASTRECDATE");
firstRecDateField=getField("FIRSTRECDATE");
lastSaleDateField=getField("LASTSALEDATE");
creationDateField=getField("CREATIONDATE");
inboxField=getField("INBOX");
invMMarginField=getField("ITEMINVMMARG");
invPMarginField=getField("ITEMINVPMARG");
lastCostField=getField("ITEMLASTCOST");
lastMMarginField=getField("ITEMLASTMMARG");
lastPMarginField=getField("ITEMLASTPMARG");
refCostField=getField("ITEMREFCOST");
refMMarginField=getField("ITEMREFMMARG");
refPMarginField=getField("ITEMREFPMARG");

// lookup fields of the joined tables
styleIdLookup=findField("STYLES","STYLES_ID");
stylePriceLookup=findField("STYLES","STYLPRICE");
styleOrderCostLookup=findField("STYLES","STYLORDCOST");
styleRefCostLookup=findField("STYLES","STYLREFCOST");
styleVatLookup=findField("STYLES","STYLVAT");
styleVatPercentLookup=findField("STYLES","STYLVATP");
styleWVatLookup=findField("STYLES","STYLWVAT");
styleNonInventLookup=findField("STYLES","NONINVENT");
priceToItemLookup=findField("STYLES","PRICETOITM");
styleNameLookup=findField("STYLES","STYLE");
vendNameLookup=findField("STYLES","VENDNAME");
colorIdLookup=findField("COLORS","COLORS_ID");
sizeIdLookup=findField("SIZES","SIZES_ID");
secSizeIdLookup=findField("SECSIZES","SECSIZES_ID");

// ItemQuery vets every update and insert on the item dataset.
itemQuery=getDataSet();
itemQuery.addQueryChangeListener(new ItemQuery());

// get taxZone
Configuration config=new InvenConfig();
config.load();
// Both settings are parsed from strings, so a missing entry throws out of the constructor;
// listprice.priceWVat must be stored as a Boolean.
roundTo=new Double((String)config.getEntry("listprice.Round")).doubleValue();
Integer taxZone=new Integer((String)config.getEntry("listprice.TaxZone"));
priceWithVatDefault=(Boolean)config.getEntry("listprice.priceWVat");

// does this TAXZONES_ID have a tax?
Object taxZoneValue=database.lookupValue("TAXZONES","TAXZONES_ID","VATZONE",taxZone);
// A tax zone with no row counts as a VAT zone: a null lookup is replaced by 1, and only VATZONE 1
// sets isVatZone.
if(taxZoneValue==null) taxZoneValue=new String("1");
if(new Integer(taxZoneValue.toString()).intValue()==1) isVatZone=true;
else isVatZone=false;

// NonInventListener copies the style's non-inventory and price-to-item flags onto the item
// whenever the item id or the style's PRICETOITM changes.
styleToItemListener=new NonInventListener();

if(withStyles) {
addFieldListener("ITEMS","ITEMS_ID",styleToItemListener);
addFieldListener("STYLES","PRICETOITM",styleToItemListener);
}

// FromStyleListener reloads price, costs and VAT from the style while PRICEFRMSTYL is set,
// reacting to the style price, the flag and the item's own price, price with VAT and order cost.
fromStyleListener=new FromStyleListener();
if(withStyles) {
// Handle field changes if from style...
addFieldListener("ITEMS","ITEMS_ID",fromStyleListener);
addFieldListener("STYLES","STYLPRICE",fromStyleListener);
addFieldListener("ITEMS","PRICEFRMSTYL",fromStyleListener);
addFieldListener("ITEMS","ITEMPRICE",fromStyleListener);
addFieldListener("ITEMS","ITEMWVAT",fromStyleListener);
addFieldListener("ITEMS","ITEMORDCOST",fromStyleListener);
}

// Outside a VAT zone the net price is the only editable price, and PriceListener copies it into
// the price with VAT.
if(isVatZone==false)
{
priceListener=new PriceListener();
addFieldListener("ITEMS","ITEMPRICE",priceListener);
vatField.setEditable(false);
vatPercentField.setEditable(false);
priceWithVatField.setEditable(false);
itemPriceField.setVisible(true);
}
else // Vat Zone
{
// In a VAT zone with priceWithVatDefault, users edit the price with VAT and VatListener derives
// net price and VAT; otherwise PriceListener works the other way, from the net price.
if(priceWithVatDefault)
{
priceWithVatField.setVisible(true);
itemPriceField.setVisible(false);
vatListener=new VatListener();
addFieldListener("ITEMS","ITEMWVAT",vatListener);
addFieldListener("ITEMS","ITEMVATP",vatListener);
addFieldListener("ITEMS","ITEMVAT",vatListener);
addFieldListener("ITEMS","ITEMPRICE",vatListener);
}
else {
priceWithVatField.setVisible(false);
itemPriceField.setVisible(true);
priceListener=new PriceListener();
addFieldListener("ITEMS","ITEMPRICE",priceListener);
addFieldListener("ITEMS","ITEMWVAT",priceListener);
}
}

// open the label printer...
try {
// labelDriver is a class name; the driver is built with its no-argument constructor and given the
// port settings, and any failure leaves labelPrinter null.
Class driverClass=new ClassFinder().findClass(labelDriver);
if(driverClass!=null)
{
labelPrinter=(AbstractPrintLabels)driverClass.newInstance();
labelPrinter.setPort(labelPortIsCom,labelPort,labelBaudRate,labelUsbPort);
}
}
catch(Exception ex) { LatteOut.println("Exception opening label driver = "+ex); }
}

// Once assembled is ready for click...
@Override
public void onSetup(RecordForm panel)
{
// formReady lets ItemQuery show its dialogs from here on.
formReady=true;
this.panel=panel;

// Margins are recomputed when the id, price, price with VAT, order cost or reference cost changes;
// the direct call with a synthetic event on the order cost field fills them for the row already
// loaded.
marginListener=new MarginListener();
addFieldListener("ITEMS","ITEMS_ID",marginListener);
addFieldListener("ITEMS","ITEMPRICE",marginListener);
addFieldListener("ITEMS","ITEMWVAT",marginListener);
addFieldListener("ITEMS","ITEMORDCOST",marginListener);
addFieldListener("ITEMS","ITEMREFCOST",marginListener);
marginListener.changed(new ColumnChangeEvent(orderCostField,0));

// StyleListener and StyleToItemListener only toggle which price and cost fields are visible; each
// is fired once so the layout matches the current row.
styleListener=new StyleListener();

if(withStyles)
{
addFieldListener("ITEMS","PRICEFRMSTYL",styleListener);
styleListener.changed(new ColumnChangeEvent(orderCostField,0));
}

styleToItemListener2=new StyleToItemListener();
if(withStyles)
{
addFieldListener("ITEMS","ITEMS_ID",styleToItemListener2);
addFieldListener("STYLES","PRICETOITM",styleToItemListener2);
styleToItemListener2.changed(new ColumnChangeEvent(orderCostField,0));
}

// The toolbar buttons reach searchByStyle, askAndPrintLabels, openMatrix and openAudit through the
// action classes at the end of the file.
searchAction=new SearchAction();
panel.addToolBarButton(
new MetaButton
( null,
new Color(240,90,115),
"images/quickSearch.gif",
searchAction,
null,
LABundle.getLAString(118),
null,true),
panel.findResourceClass("images/quickSearch.gif")
);

labelAction=new LabelAction();
MetaButton labelButton=new MetaButton
( null,
new Color(250,155,70),
"images/label.gif",
labelAction,
null,
LABundle.getLAString(78),
null,true);

// no printer, no fun
if(labelPrinter==null && labelUseDriver) labelAction.setEnabled(false);
panel.addToolBarButton(
labelButton,
panel.findResourceClass("images/label.gif")
);

matrixAction=new MatrixAction();
panel.addToolBarButton(
new MetaButton
( null,
Color.white,
"images/matrix.gif",
matrixAction,
null,
LABundle.getLAString(79),
null,true),
panel.findResourceClass("images/matrix.gif")
);

kardexAction=new KardexAction();
panel.addToolBarButton(
new MetaButton
( null,
Color.white,
"images/kardex.gif",
kardexAction,
null,
LABundle.getLAString(80),
null,true),
panel.findResourceClass("images/kardex.gif")
);

// The id is displayed but not typed into; searchByStyle writes it with setString2.
itemIdField.setReadOnly(true);
}

/**
 * Only viewType 8 is limited: the panel refuses to open once MAX(ITEMS_ID) exceeds 1000, so 1001
 * gives false and 1000 gives true. An empty table, a null result set or an SQL error all allow
 * opening.
 */
@Override
public boolean canOpen()
{
String query="SELECT MAX(ITEMS_ID) FROM ITEMS";
if(viewType==8)
{
Statement statement=null;
try
{
statement=database.createStatement();
ResultSet result=statement.executeQuery(query);

if(result==null) {
statement.close();
statement=null;
return true;
}
String maxId=null;
if(result.next()) {
maxId=result.getString(1);

result.close();
result=null;
statement.close();
statement=null;

if(maxId==null) return true;
if(new Integer(maxId.trim()).intValue()>1000) {
return false;
}
else return true;
}
else {
result.close();
result=null;
statement.close();
statement=null;

return true;
}
}
catch(SQLException ex) {
ex.printStackTrace();
closeStatement(statement);
return true;
}
}
else
return true;
}

/**
 * Empty hooks: nothing extra runs before or after an update.
 */
@Override
public void beforeUpdate()
{}

@Override
public void afterUpdate()
{}

/**
 * Paired with onRefresh: the id and, when allowEdit is false, the code, description, UPC,
 * manufacturer number and catalog key fields are made visible before the permission pass and
 * hidden again after each refresh.
 */
@Override
public void beforePermissions()
{
itemIdField.setVisible(true);
if(!allowEdit) {
manufNumField.setVisible(true);
itemCodeField.setVisible(true);
itemDescField.setVisible(true);
eanUpcField.setVisible(true);
styleIdLookup.setVisible(true);
colorIdLookup.setVisible(true);
sizeIdLookup.setVisible(true);
secSizeIdLookup.setVisible(true);
}
}

// After displaying 
@Override
protected void onRefresh()
{
itemIdField.setVisible(false);
if(!allowEdit) {
manufNumField.setVisible(false);
itemCodeField.setVisible(false);
itemDescField.setVisible(false);
eanUpcField.setVisible(false);
styleIdLookup.setVisible(false);
colorIdLookup.setVisible(false);
sizeIdLookup.setVisible(false);
secSizeIdLookup.setVisible(false);
}
}

/**
 * Creates the detached cost audit form and opens it; costAuditOpened stops adjustStock and
 * setItemCost from creating another until beforeReload clears the flag.
 */
void openCostAudit() {
try {
costAuditCache=new CostAuditCatalog(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
}
catch (Exception ex) {
   LatteOut.println("Exception opening costaudit..");
}
costAuditCache.setAttached(false);
costAuditCache.open();
costAuditOpened=true;
}

/**
 * Creates the detached stock form; callers test stockCache for null rather than a flag.
 */
void openStock() {
try {
stockCache=new StockItemForm(database,viewType,helpBroker,appConfig,instanceId,Color.yellow,false);
}
catch (Exception ex) {
   LatteOut.println("Exception opening stock..");
}
stockCache.setAttached(false);
stockCache.refreshRoot();
}

/**
 * Creates the price editor, the quantity price form and the dated price form in that order;
 * pricesOpened is set only at the end and gates every later call.
 */
void openPrices() {
try {
priceCache=new PriceEditor(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
}
catch (Exception ex) {
   LatteOut.println("Exception opening prices..");
}
priceCache.setAttached(false);
priceCache.refreshRoot();

try {
qtyPriceCache=new QtyPricesForm(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
}
catch (Exception ex) {
   LatteOut.println("Exception opening QtyPrices..");
   LatteOut.println("ex = "+ex);
   ex.printStackTrace();
}
qtyPriceCache.open();

try {
datePriceCache=new DatePricesForm(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
}
catch (Exception ex) {
   LatteOut.println("Exception opening DatePrices..");
   LatteOut.println("ex = "+ex);
   ex.printStackTrace();
}
datePriceCache.open();

pricesOpened=true;
}

@Override
public void onOpened() {
int itemId=itemIdField.getValue().getInt();

// Creates the missing zero stock rows for every store and the missing price rows for the current
// item; the stock and price forms are opened on first use.
if (stockCache==null)
{
openStock();
}
if(pricesOpened==false)
{
openPrices();
}
// Runs for whatever id is current, including 0 when no row is loaded; setItemRecord and
// matchRecord also call this after inserting a row.
stockCache.checkStock(itemId);
priceCache.ensurePricesForItem(itemId);
}

@Override
protected void onClosed()
{
costField2.setValue(zeroAmount);
}

@Override
public boolean canCommit() {
// Shows a message and refuses every time it is asked.
MessageDialog messageBox=new MessageDialog(LABundle.getLAString(81));
messageBox.show();

return false;
}

//
// UTILITIES
//
public double getVatPercent() {
return vatPercentField.getDouble();
}

/**
 * Copies the style's VAT percent into the item and caches it in vatRate; does nothing without
 * styles or while a call is already running.
 */
void updateVatFromStyle() {

if(vatLoading==true) return;
if(withStyles)
{
vatLoading=true;

try {   
styleValue=styleIdField.getValue();  
if(styleValue!=zeroValue6) {
// this loads the vat from the selected style
vatPercentField.setValue(styleVatPercentLookup.getValue());
vatRate=vatPercentField.getDouble();
zeroValue6.setInt(styleValue.getInt());
}
}
catch(Exception ex)
{
LatteOut.println("setVat exception ex = "+ex);
vatLoading=false;
}
vatLoading=false;
}
}

public void openLabelPrinter()
{
if(labelPrinter==null) return;
labelPrinter.open();
}

/**
 * Prints the quantity of each line. With a driver, each line's item is loaded and printed through
 * printLabel, and lines whose id is not found are skipped. Otherwise the label list table is
 * refilled with one row per label and the label report is printed once for the whole batch.
 */
public void printLabels(ItemsVector list) {
if(labelUseDriver==true)
{
ItemLine line=null;
for(int n=0; n<list.size(); n++)
{
line=(ItemLine)list.elementAt(n);
if(findItemById(line.getItemsId())==line.getItemsId())
{
printLabel(line.getQty());
}
}
}
else
{
if (labelListCache==null) openLabelList();

// Clearing first means the report prints only this batch.
labelListCache.deleteAll();
ItemLine line=null;
int id=0;
for(int n=0; n<list.size(); n++)
{
	line=(ItemLine)list.elementAt(n);
	id=line.getItemsId();
	// A line with quantity 3 saves its item id three times, giving three report rows.
	for(int k=0; k<line.getQty(); k++)
	{
		labelListCache.saveItem(id);
	}
}
Report r=null;
// Here a report that fails to load is ignored silently, unlike in printLabel.
try {
r=Report.load(labelReportName);
}
catch(Exception ex) {
}
if(r!=null)
{
	Query query=r.getQuery();
	// The report query runs on the report database connection, opened on first need.
	if(reportDb==null) openReportDb(database);
	query.setDatabase(reportDb);
	PrinterJob pj=PrinterJob.getPrinterJob();
	if(r.getPageFormat()==null)
	{
		pj.defaultPage();
	}
		pj.setPageable(new ReportPageable(r));
		try {
			pj.print();
		}
		catch(PrinterException ex) { }
}
}
}

/**
 * Asks for a quantity, defaulting to 1, and prints that many labels of the current item; any
 * answer but yes prints nothing.
 */
public void askAndPrintLabels() {
Vector v=new Vector();
v.addElement(new Parameter("qty",LABundle.getLAString(82),2,new Integer(1)));

ParameterPanel2 ppanel=new ParameterPanel2(v);

if(JOptionPane.showConfirmDialog(null,ppanel,LABundle.getLAString(83),JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE)!=JOptionPane.YES_OPTION) return;
ppanel.commitValues();
Parameter p1=(Parameter)v.elementAt(0);
// The value is parsed through its string form, so non-numeric input throws NumberFormatException
// out of this method.
printLabel((new Integer(p1.getValue(0).toString())).intValue());
}

/**
 * Prints qty labels for the item on the current row. Driver mode resolves names and codes behind
 * the row's ids and passes them with prices and dates to the driver; report mode fills the label
 * list with the id qty times and prints the label report.
 */
public void printLabel(int qty)
{
if(labelUseDriver==true)
{
if(labelPrinter==null) return;

// Store name and address printed on the label come from loadStoreNames, run while catalogReady is
// false.
if (catalogReady==false) loadStoreNames();

// Strings that must be convert from ids..
Object colorId=colorIdField.getObject2();
// Missing color, size and secondary-size names become a single space and a missing material an
// empty string, so toString below is not called on null for them.
Object col=database.lookupValue("COLORS","COLORS_ID","COLOR",colorId);
if(col==null) col=new String(" ");

Object colc=database.lookupValue("COLORS","COLORS_ID","CODE",colorId);
if(colc==null) colc=new String(" ");

Object sizeId=sizeIdField.getObject2();
Object size=database.lookupValue("SIZES","SIZES_ID","SSIZE",sizeId);
if(size==null) size=new String(" ");
 
Object sizec=database.lookupValue("SIZES","SIZES_ID","CODE",sizeId);
if(sizec==null) sizec=new String(" ");
 
Object secSizeId=secSizeIdField.getObject2();
Object secSize=database.lookupValue("SECSIZES","SECSIZES_ID","SECSIZE",secSizeId);
if(secSize==null) secSize=new String(" ");

Object mat=database.lookupValue("MATERIALS","MATERIALS_ID","MATERIAL",findField("STYLES","MATERIALS_ID").getValue());
if(mat==null) mat=new String("");

// Strings that can be used as is...
String ids=itemIdField.getValue().toString();
// Several driver arguments stay empty strings; only brand, vendor code and name, department and
// class are filled by the lookups below.
String code=itemCodeField.getString();
String upc=eanUpcField.getString();
String sc=new String("");
String brand=new String("");
// The value passed in the driver's cost slot is the price with VAT; the order cost and its encoded
// form are passed separately.
double cost=priceWithVatField.getDouble();
String desc=itemDescField.getString();
String manu=manufNumField.getString();
String department=new String("");
String o1=new String("");
String classBarc=new String("");
String o2=new String("");
String o3=new String("");
String vendorCodeText=new String("");
String vendorName=new String("");
String o6=new String("");
String o7=new String("");
String o8=new String("");

double orderCost=orderCostField.getDouble();
String encodedCost=encodePrice(orderCost);
if(pricesOpened==false)
{
openPrices();
}
// The price with VAT for this store from the price editor, which may differ from the item's own
// column.
double storePrice=priceCache.getPriceWithVat(itemIdField.getInt(),storeId);

Date currentDate=lastRecDateField.getDate();

// Brand, vendor and department are reached through the style: each lookup runs only when the
// previous id was found, and a missing name leaves an empty string.
Object styleId=styleIdField.getObject2();
Object brandId=database.lookupValue("STYLES","STYLES_ID","BRANDS_ID",styleId);
if (brandId!=null) {
Object brandNme=database.lookupValue("BRANDS","BRANDS_ID","BRAND",brandId);
if(brandNme!=null) brand=brandNme.toString();
}

Object vendorid=database.lookupValue("STYLES","STYLES_ID","VENDORS_ID",styleId);
if (vendorid!=null) {
Object vendorNmeC=database.lookupValue("VENDORS","VENDORS_ID","CODE",vendorid);
if(vendorNmeC!=null) vendorCodeText=vendorNmeC.toString();

Object vendorNme=database.lookupValue("VENDORS","VENDORS_ID","COMPANY",vendorid);
if(vendorNme!=null) vendorName=vendorNme.toString();
}

Object deptId=database.lookupValue("STYLES","STYLES_ID","DEPARTMENTS_ID",styleId);
if (deptId!=null) { 
Object deptNme=database.lookupValue("DEPARTMENTS","DEPARTMENTS_ID","DEPARTMENT",deptId);
if(deptNme!=null) department=deptNme.toString();

Object classId=database.lookupValue("DEPARTMENTS","DEPARTMENTS_ID","CLASSES_ID",deptId);
if(classId!=null)
{
	Object classNme=database.lookupValue("CLASSES","CLASSES_ID","CLASS",classId);
	if(classNme!=null)
	classBarc=classNme.toString();
}
}

// The driver is opened and closed around each call, so printLabels opens it once per item.
openLabelPrinter();

labelPrinter.printLabel(qty,
ids,
code,
upc,
styleNameLookup.getString(),
vendNameLookup.getString(),
brand,
mat.toString(),
col.toString(),
size.toString(),
secSize.toString(),
cost,
department,
o1,
classBarc,
o2,
o3,
vendorCodeText,
vendorName,
o6,
o7,
colc.toString(),
sizec.toString(),
o8,
storePrice,
currentDate,
orderCost,
encodedCost,
storeName,
storeAddress,
desc,
manu
);

closeLabelPrinter();
}
else // use reports
{
// Report mode does not use labelPrinter; it needs only labelReportName to load.
if (labelListCache==null) openLabelList();

labelListCache.deleteAll();
int id=itemIdField.getInt();

for(int i=0;i<qty;i++)
{
labelListCache.saveItem(id);
}
Report r=null;
try {
// A load failure is logged and shown; r stays null and nothing prints.
r=Report.load(labelReportName);
}
catch(Exception ex) {
LatteOut.println("Label report load exception = "+ex);
JOptionPane.showMessageDialog(null,ex.toString());
}
if(r!=null)
{
	Query query=r.getQuery();
	if(reportDb==null) openReportDb(database);
	query.setDatabase(reportDb);
	PrinterJob pj=PrinterJob.getPrinterJob();
	if(r.getPageFormat()==null)
	{
		pj.defaultPage();
	}
		pj.setPageable(new ReportPageable(r));
		try {
			pj.print();
		}
		catch(PrinterException ex) {
			LatteOut.println("Label print exception = "+ex);
			JOptionPane.showMessageDialog(null,ex.toString());
		}
}
}
}

public void closeLabelPrinter()
{
if(labelPrinter==null) return;
labelPrinter.close();
}

/**
 * The shorter overloads default adjType to 0 and qtyAudit to false.
 */
public int adjustStock(long docId,int storeId, int itemId, int qtyAdjust, double newCost, int tranType, int colorId, double unitPrice)
{
return adjustStock(docId,storeId,itemId,qtyAdjust,newCost,tranType,colorId,unitPrice,0);
}

public int adjustStock(long docId,int storeId, int itemId, int qtyAdjust,double newCost, int tranType, int colorId, double unitPrice, int adjType)
{
return adjustStock(docId,storeId,itemId,qtyAdjust,newCost,tranType,colorId,unitPrice,adjType,false);
}

/**
 * Applies a stock movement for one store after updating the item's costs. With costAverage the new
 * cost is the weighted average of stock on hand and the incoming quantity; with costOverwrite it
 * is the new cost; either mode saves a cost audit. Returns changeStock's result, or 0 for a zero
 * quantity or a failure.
 */
public int adjustStock(long docId,int storeId, int itemId, int qtyAdjust,double newCost, int tranType, int colorId, double unitPrice, int adjType, boolean qtyAudit)
{
int returnValue=0;

// A zero quantity changes nothing, not even the last cost.
if (qtyAdjust==0) return returnValue;
int currentOnHand=0;
int finalOnHand=0;

double finalCost=0;

if(stockCache==null) {
openStock();
}

// Loads the item into the row so the cost and date fields below belong to itemId.
findItemById(itemId);
double currentCost=costField2.getDouble();

if(costAverage==true)
{
try {
// If the on-hand lookup fails, currentOnHand stays 0 and the average below reduces to the new
// cost.
currentOnHand=getOnHand(itemId);
}
catch (Exception ex) {
LatteOut.println("Item = "+itemId+" Exception getting current on Hand!!! = "+ex);
}

finalOnHand=currentOnHand+qtyAdjust;

// Example: 10 on hand at 5.00 plus 5 received at 8.00 gives (50+40)/15 = 6.00. When the result is
// 0 or less, e.g. 2 on hand minus 3, the new cost is taken and no division happens.
if(finalOnHand<=0) {
finalCost=newCost;
}
else if(finalOnHand>0) {
// weighted average of the stock on hand and the received quantity
finalCost=(currentOnHand*currentCost+qtyAdjust*newCost)/finalOnHand;
}
}
else if(costOverwrite==true) {
// currentOnHand is zeroed so the audit row shows no prior stock.
finalCost=newCost;
currentOnHand=0;
} 

// The last cost is set for every non-zero adjustment, whichever cost mode applies.
lastCostField.setDouble2(newCost); 

// With neither mode set finalCost stays 0 but is not written, and no audit row is saved.
if(costAverage==true||costOverwrite==true)
{
if(costAuditOpened==false)
{
openCostAudit();
}
costAuditCache.saveAudit(itemId,tranType,docId,currentOnHand,qtyAdjust,currentCost,newCost,finalCost,colorId);

costField2.setDouble2(finalCost);
}

if(costOrdCost==true)
{
// the unit price becomes the order cost only when the price does not come from the style
if(priceFromStyleField.getBoolean()==false)
orderCostField.setDouble2(unitPrice);
}

// Only incoming quantities stamp the last received date.
if(qtyAdjust>0) {
lastRecDateField.setDate2(new Date(System.currentTimeMillis()));
}

// The first received date is set once: while it is null or still the Date(0L) column default.
if(firstRecDateField.getDate()==null||firstRecDateField.getDate().equals(new Date(0L)))
{
firstRecDateField.setDate2(new Date(System.currentTimeMillis()));
}

// The item row is saved before the stock change; a failed save is logged and the stock still
// changes.
try {
tryUpdate(); //CHANGE THE COST
}
catch (Exception ex) {
LatteOut.println("**Set New Cost exception!!! = "+ex);
ex.printStackTrace();
}

try {
returnValue=changeStock(storeId,itemId,qtyAdjust,tranType,docId,colorId,adjType,qtyAudit);
}
catch (Exception ex) {
LatteOut.println("changeStock exception!!!");
}
return returnValue;
}

/** Stamps today as the item's last sale date; false when the item is unknown or the save fails. */
public boolean stampSaleDate(int itemId)
{
if(findItemById(itemId)!=itemId) return false;
try {
lastSaleDateField.setDate2(new Date(System.currentTimeMillis()));
tryUpdate();
return true;
}
catch (Exception ex) {
LatteOut.println("**Set New Sale Date exception!!! = "+ex);
return false;
}
}

/**
 * The shorter overloads default auditType to 0, qtyAudit to false and negAudit to false.
 */
public int changeStock(int storeId, int itemId, int qtyChange, int tranType, long docId,int colorId)
{
return changeStock(storeId,itemId,qtyChange,tranType,docId,colorId,0);
}

public int changeStock(int storeId, int itemId, int qtyChange, int tranType, long docId,int colorId, int auditType)
{
return changeStock(storeId,itemId,qtyChange,tranType,docId,colorId,auditType,false);
}

public int changeStock(int storeId, int itemId, int qtyChange, int tranType, long docId,int colorId, int auditType, boolean qtyAudit)
{
return changeStockFull(storeId,itemId,qtyChange,tranType,docId,colorId,auditType,qtyAudit,false);
}

/**
 * Loads the item and hands the change to the stock form unless the item is non-inventory. Returns
 * the stock form's result; 0 for a zero quantity, an unknown item, a failed step or a
 * non-inventory item.
 */
public int changeStockFull(int storeId, int itemId, int qtyChange, int tranType, long docId,int colorId, int auditType, boolean qtyAudit, boolean negAudit)
{
int returnValue=0;

if(qtyChange==0) return returnValue;
if (stockCache==null) openStock(); 
if(findItemById(itemId)!=itemId) return 0;

if(nonInventField.getBoolean()==false) {

try {
returnValue=stockCache.changeStockFull(storeId,itemId,qtyChange,tranType,docId,colorId,auditType,qtyAudit,negAudit);
}
catch (Exception ex) {
LatteOut.println("changeStock exception!!!");
return 0;
}
}

// a sale updates the last sale date
if(tranType==2&&qtyChange>0) {
// Non-inventory items still get this date stamp.
try {
lastSaleDateField.setDate2(new Date(System.currentTimeMillis()));
tryUpdate();
}
catch (Exception ex) {
LatteOut.println("**Set New Sale Date exception!!! = "+ex);
ex.printStackTrace();
return 0;
}
}

return returnValue;
}

/**
 * Drops the references to listeners, helper forms and the dataset; it closes nothing.
 */
@Override
protected void finalize() throws Throwable {
fromStyleListener=null;
styleToItemListener=null;
priceListener=null;
vatListener=null;
styleListener=null;
styleToItemListener2=null;
spareListener=null;
marginListener=null;
labelAction=null;
matrixAction=null;
costAuditCache=null;
priceCache=null;
stockCache=null;
itemQuery=null;
styleForm=null;
super.finalize();
}

/**
 * Shows the stock grid for the current row's style; it reads styleForm, so it needs the styled
 * layout.
 */
void openMatrix() {
GridUtil.showStockGrid(readOnlyFlag,
matrixType,
database,
getField("STYLES_ID").getValue().toString(),
styleForm.findColumn("STYLE").getValue().toString(),
null,
null,
null,
null,
gridTitleWidth,
gridWidth,
gridTotalsWidth);
}

/**
 * Shows the audit history for the current item id.
 */
void openAudit() {
new com.teldelix.cats.Audit.m.AuditHistory(database,readOnlyFlag).showHistory(getField("ITEMS_ID").getValue());
}

/**
 * Makes ITEMS_ID equal to itemIdField the dataset's only condition and prepares the select; the
 * condition reads the field, so later finds just change the field and select again.
 */
private void queryByItemId()
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;
itemCondition=new Condition(itemIdField);
itemCondition.setExpression(itemIdField);

itemQuery.clearConditions();
itemQuery.addCondition(itemCondition);

try {
itemQuery.prepareSelect();
}
catch (Exception ex) {
LatteOut.println("Exception x = "+ex);
}

queryReady=true;
}


/**
 * Returns itemId when found, leaving that row current, else 0. When the current row already has
 * that id no query runs, so the fields keep what is in memory, unsaved edits included; asking for
 * 0 while no item is loaded returns 0 at once.
 */
public int findItemById(int itemId)
{
if(itemIdField.getInt()==itemId)
{
return itemId;
}

itemIdField.setInt2(itemId);
if(queryReady==false)
{
queryByItemId();
}

itemQuery.selectWithRetryNoRefresh();
try {
if(itemQuery.next()) { 
return itemIdField.getInt();
}
else
{
// A miss resets the id field to 0, so the next request for any id runs a query.
itemIdField.setInt2(0);
return 0;
}
}
catch(Exception ex) {
	LatteOut.println("getItemByID Exception x = "+ex);
	ex.printStackTrace();
	itemIdField.setInt2(0);
	return 0;
}
}

/**
 * Same scheme as queryByItemId, with the item code field as the only condition.
 */
private void queryByCode()
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;

codeCondition=new Condition(itemCodeField);
codeCondition.setExpression(itemCodeField);

itemQuery.clearConditions();
itemQuery.addCondition(codeCondition);

try {
itemQuery.prepareSelect();
}
catch (Exception ex) {
LatteOut.println("Exception x = "+ex);
}

codeQueryReady=true;
}

/**
 * Conditions on style, color, size and, unless skipSecSize is set, secondary size, each read from
 * its field at select time.
 */
private void queryByStyleColorSize()
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;

styleCondition=new Condition(styleIdField);
styleCondition.setExpression(styleIdField);

colorCondition=new Condition(colorIdField);
colorCondition.setExpression(colorIdField);

sizeCondition=new Condition(sizeIdField);
sizeCondition.setExpression(sizeIdField);

secSizeCondition=new Condition(secSizeIdField);
secSizeCondition.setExpression(secSizeIdField);

itemQuery.clearConditions();
itemQuery.addCondition(styleCondition);
itemQuery.addCondition(colorCondition);
itemQuery.addCondition(sizeCondition);

if(skipSecSize==false)
itemQuery.addCondition(secSizeCondition);

try {
itemQuery.prepareSelect();
}
catch (Exception ex) {
LatteOut.println("Exception x = "+ex);
}

styleQueryReady=true;
}

public void setEanUpc(String eanUpc) {
eanUpcField.setValue(eanUpc);
}

public String getEanUpc() {
return eanUpcField.getString();
}

public void setPrice2(double price) {
itemPriceField.setValue(new Double(price));
}

public double getPrice() {
return itemPriceField.getDouble();
}

public void setOrderCost(double orderCost)
{
orderCostField.setValue(new Double(orderCost));
}

public double getOrderCost()
{
return orderCostField.getDouble();
}

/**
 * Returns the units per box, or 1 when the item is not found.
 */
public int getInbox(int itemId)
{
if(findItemById(itemId)==itemId) {
return inboxField.getInt();
}
else return 1;
}

// button save
public void saveItem()
{
// Saves the current row; errors are only logged.
try {
tryUpdate();
}
catch (Exception ex) {
LatteOut.println("Exception updateItemRegister");
}
}

// find item by code
// return itemsId
public int findItemByCode(String code)
{
// Returns the id of the first row with that code, 0 when none, -1 when reading the result fails.
itemCodeField.setValue(code);

if(codeQueryReady==false)
{
queryByCode();
}
itemQuery.selectWithRetryNoRefresh();

try {
if(itemQuery.next()) { 
return itemIdField.getInt();
}
else return 0;
}
catch(Exception ex) {
return -1;
}
}

// add item to catalog
public int addItem(String itemCode,String eanUpc,int styleId, int colorId, int sizeId, int secSizeId, double price, double orderCost)
{
// Returns the existing id when the style, color, size and secondary-size combination is already
// used; otherwise adds a row. Codes and UPCs shorter than two characters are stored as null, so
// "7" becomes null while "70" is kept. Returns the new id, or 0 on failure.
foundId=findItemByStyle(styleId,colorId,sizeId,secSizeId);

if(foundId==0)
{
try {
// addingItem silences the listeners only while newRow runs; the setters below still fire them.
addingItem=true;
dataSet.newRow();
addingItem=false;
if(itemCode.length()>1) itemCodeField.setValue(itemCode);
else itemCodeField.setValue(null);

if(eanUpc.length()>1) eanUpcField.setValue(eanUpc);
else eanUpcField.setValue(null);

styleIdField.setValue(new Integer(styleId));
colorIdField.setValue(new Integer(colorId));
sizeIdField.setValue(new Integer(sizeId));
secSizeIdField.setValue(new Integer(secSizeId));
itemPriceField.setValue(new Double(price));
orderCostField.setValue(new Double(orderCost));

tryUpdate();
}
catch (Exception ex) {
addingItem=false;
LatteOut.println("1 Exception add item");
LatteOut.println("x = "+ex);
return 0;
}
return itemIdField.getInt();
}
else return foundId;
}

/**
 * Adds the adjustment through the stock form's addStock, with no cost or date handling here.
 */
public void setStockLevel(int itemId, int storeId, int adjustment)
{
if(stockCache==null) openStock(); 
stockCache.addStock(itemId,storeId,adjustment);
}

/**
 * Writes the four ids into the key fields and selects on them. Returns the first matching id, 0
 * when none, -1 on a read error.
 */
public int findItemByStyle(int styleId, int colorId, int sizeId, int secSizeId)
{
styleIdField.setValue(new Integer(styleId));
colorIdField.setValue(new Integer(colorId));
sizeIdField.setValue(new Integer(sizeId));
secSizeIdField.setValue(new Integer(secSizeId));
 
if(styleQueryReady==false)
{
queryByStyleColorSize();
}
itemQuery.selectWithRetryNoRefresh();

try {
if(itemQuery.next()) { 
return itemIdField.getInt();
}
else return 0;
}
catch(Exception ex) {
return -1;
}
}

public int addOrUpdateItem(int styleId, int colorId, int sizeId, int secSizeId)
{
// Returns the existing id for the combination unchanged; otherwise inserts a row holding only the
// keys and returns its new id, or 0 on failure.
foundId=findItemByStyle(styleId,colorId,sizeId,secSizeId);

if(foundId==0)
{
try {
addingItem=true;
dataSet.newRow();
open();
addingItem=false;
// The style's columns (price to item, price, cost) load through the link only, which the style editor keeps off.
setRootEnabled(true);
styleIdField.setInt2(styleId);
setRootEnabled(false);
colorIdField.setInt2(colorId);
sizeIdField.setInt2(sizeId);
secSizeIdField.setInt2(secSizeId);

tryUpdate();
}
catch (Exception ex) {
addingItem=false;
LatteOut.println("Exception add item x = "+ex);
ex.printStackTrace();
return 0;
}
return itemIdField.getInt();
}
else return foundId;
}

// add item to catalog without user popup...
public int addItemRecord(int itemId,int styleId,int colorId,int sizeId,int secSizeId,String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate, String itemCode)
{
// Defaults forceNew to false.
return addItemRecord(itemId,styleId,colorId,sizeId,secSizeId,eanUpc,price,orderCost,creationDate,lastRecDate,lastSaleDate,itemCode,false);
}

// add item to catalog
public int addItemRecord(int itemId,int styleId,int colorId,int sizeId,int secSizeId, String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate, String itemCode, boolean forceNew)
{
// Defaults refCost to 0.0.
return addItemRecord(itemId,styleId,colorId,sizeId,secSizeId,eanUpc,price,orderCost,creationDate,lastRecDate,lastSaleDate,itemCode,forceNew,0.0);
}
            
public int addItemRecord(int itemId,int styleId,int colorId,int sizeId,int secSizeId, String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate, String itemCode,boolean forceNew, double refCost)
{
// Three checks come before inserting: a non-zero itemId already present returns that id; an
// existing style combination returns its id unless forceNew; with forceNew the secondary size is
// stepped up until the combination is free. Example: secondary sizes 0 and 1 taken for style 5,
// color 2, size 3 gives 2. Whatever the id field holds after setItemRecord is returned, even when
// it fails.
addCount++;
duplicateId=0;

if(itemId!=0)
{
duplicateId=findItemById(itemId);
}

if(duplicateId!=0)
{
LatteOut.println(" ");
LatteOut.println(" 1 Duplicate!");
LatteOut.println("itemID = "+itemId);
LatteOut.println("styleid = "+styleId);
LatteOut.println("colorid = "+colorId);
LatteOut.println("sizeid = "+sizeId);
LatteOut.println("secsizeid = "+secSizeId);
LatteOut.println("alu = "+itemCode);
LatteOut.println("eanUpc = "+eanUpc);

return duplicateId;
}

duplicateId=findItemByStyle(styleId,colorId,sizeId,secSizeId);

// if we're not forcing items then duplicated items are rejected
if(duplicateId!=0&&forceNew==false)
{
LatteOut.println(" ");
LatteOut.println(" 2 Duplicate!");
LatteOut.println("itemID = "+itemId);
LatteOut.println("styleid = "+styleId);
LatteOut.println("colorid = "+colorId);
LatteOut.println("sizeid = "+sizeId);
LatteOut.println("secsizeid = "+secSizeId);
LatteOut.println("alu = "+itemCode);
LatteOut.println("eanUpc = "+eanUpc);

return duplicateId;
}

// this next cycle will go through secsizes to find new...
if(forceNew==true) {
while(duplicateId!=0) {
secSizeId++;
duplicateId=findItemByStyle(styleId,colorId,sizeId,secSizeId);
}
}

setItemRecord(itemId,styleId,colorId,sizeId,secSizeId,eanUpc,price,orderCost,creationDate,lastRecDate,lastSaleDate,itemCode,refCost);
return itemIdField.getInt();
}

/**
 * This boolean overload skips the duplicate checks and goes straight to setItemRecord with an
 * empty item code.
 */
public boolean addItemRecord(int itemId,int styleId,int colorId,int sizeId,int secSizeId,String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate)
{
return setItemRecord(itemId,styleId,colorId,sizeId,secSizeId,eanUpc,price,orderCost,creationDate,lastRecDate,lastSaleDate,"");
}

// add item to catalog
public boolean setItemRecord(int itemId,int styleId,int colorId,int sizeId,int secSizeId,String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate, String itemCode)            
{
// Defaults refCost to 0.0.
return setItemRecord(itemId,styleId,colorId,sizeId,secSizeId,eanUpc,price,orderCost,creationDate,lastRecDate,lastSaleDate,itemCode,0.0);
}

// add item to catalog
public boolean setItemRecord(int itemId,int styleId,int colorId,int sizeId,int secSizeId,String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate, String itemCode, double refCost)
{
// Saves in two passes: the first save2 creates the row, with itemId 0 letting the new id come back
// through itemIdField and a non-zero itemId written into the field afterwards; then the values are
// filled and save2 runs again. If that second save fails, a UPC or code already in ITEMS gets a
// suffix, e.g. UPC 123 for item 45 becomes 123-dup(45), and the save is retried once. False when
// either save fails.
try {   
if(itemId==0) {
itemQuery.save2(true,true,false);
itemId=itemIdField.getInt();
}
else {
itemQuery.save2(true,false,false);
itemIdField.setInt2(itemId);
}
}
catch (Exception ex) {
LatteOut.println(" 6 Exception add item x = "+ex);
ex.printStackTrace();
return false;
}

styleIdField.setInt2(styleId);
colorIdField.setInt2(colorId);
sizeIdField.setInt2(sizeId);
secSizeIdField.setInt2(secSizeId);
itemPriceField.setDouble2(price);

orderCostField.setDouble2(orderCost);
// The running cost starts equal to the order cost.
costField2.setDouble2(orderCost);

lastRecDateField.setDate2(lastRecDate);
lastSaleDateField.setDate2(lastSaleDate);

// Codes and UPCs shorter than two characters, or null, are stored as null.
if(itemCode!=null)
{
if(itemCode.length()>1) itemCodeField.setValue(itemCode);
else itemCodeField.setValue(null);
}
else itemCodeField.setValue(null);

if(eanUpc!=null)
{
if(eanUpc.length()>1) eanUpcField.setValue(eanUpc);
else eanUpcField.setValue(null);
}
else eanUpcField.setValue(null);

refCostField.setDouble2(refCost);

try {
itemQuery.save2(false,false,true);
}
catch (Exception ex) {
// check the eanUpc...
if (eanUpc!=null)
{
if (eanUpc.length()>1)
{
Object test=database.lookupValue("ITEMS","EANUPC","ITEMS_ID",eanUpc);
if (test!=null) {
// just make it unique..
eanUpcField.setString2(eanUpc+"-dup("+itemId+")");
LatteOut.println("itemUPC.getString() = "+eanUpcField.getString());
}
}
}

// check the codes...
if (itemCode!=null)
{
if (itemCode.length()>1)
{
Object test=database.lookupValue("ITEMS","ITEMCODE","ITEMS_ID",itemCode);
if (test!=null) {
// just make it unique..
itemCodeField.setString2(itemCode+"-dup("+itemId+")");
LatteOut.println("itemCode.getString() = "+itemCodeField.getString());
}
}
}

// retry once the duplicates are made unique
try {
itemQuery.save2(false,false,true);
}
catch (Exception ex2) {
LatteOut.println(" 7 Exception add item ex = "+ex2);
LatteOut.println("   ***   itemUPC.getString() = "+eanUpcField.getString());
LatteOut.println("   ***   itemCode.getString() = "+itemCodeField.getString());
return false;
}
}

onOpened(); // create prices and zero stock for the item
return true;
}

public boolean setItemRecord(int itemId,int styleId,int colorId,int sizeId,int secSizeId,String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate)
{
// Routes to upsertItem with an empty item code.
return upsertItem(itemId,styleId,colorId,sizeId,secSizeId,eanUpc,price,orderCost,creationDate,lastRecDate,lastSaleDate,"");
}

// add or update item to catalog
public boolean upsertItem(int itemId,int styleId,int colorId,int sizeId,int secSizeId,String eanUpc,double price,double orderCost,Date creationDate,Date lastRecDate,Date lastSaleDate, String itemCode)
{
// An id not found goes to the boolean addItemRecord and on to setItemRecord; an existing row is
// overwritten with the given keys, UPC, price and dates, with the order cost also copied into the
// running cost, and then saved. False when the save throws.
if(findItemById(itemId)==0)
{
return addItemRecord(itemId,styleId,colorId,sizeId,secSizeId,eanUpc,price,orderCost,creationDate,lastRecDate,lastSaleDate);
}
try {
itemIdField.setInt2(itemId);
styleIdField.setInt2(styleId);
colorIdField.setInt2(colorId);
sizeIdField.setInt2(sizeId);
secSizeIdField.setInt2(secSizeId);
eanUpcField.setValue(eanUpc);
itemPriceField.setDouble2(price);
orderCostField.setDouble2(orderCost);
costField2.setDouble2(orderCost);

lastRecDateField.setDate2(lastRecDate);
lastSaleDateField.setDate2(lastSaleDate);

tryUpdate();
}
catch (Exception ex) {
LatteOut.println(" 17 Exception addUpdate item x = "+ex);
return false;
}
return true;
}

// returns the qty on hand
public int getOnHand(int itemId)  throws Exception
{
// Total quantity from the stock form; errors propagate to the caller.
if(stockCache==null) openStock(); 
return stockCache.getTotalQty(itemId);
}

/**
 * Records a cost audit with zero prior quantity, onHand as the quantity and newCost as both new
 * and final cost, then writes newCost as the running cost and saves.
 */
public void setItemCost(int itemId,int onHand,double lastCost, double newCost, long docId, int tranId, int colorId)
{
findItemById(itemId);

if(costAuditOpened==false)
{
openCostAudit();
}

costAuditCache.saveAudit(itemId,tranId,docId,0,onHand,lastCost,newCost,newCost,colorId);

try {   
costField2.setValue(new Double(newCost));
tryUpdate();
}
catch (Exception ex) {
LatteOut.println("**Set New Cost exception!!! = "+ex);
ex.printStackTrace();
}
}

/**
 * Writes newCost into ITEMORDCOST. loading keeps the listeners from recomputing margins or style
 * values, and is reset on both paths; the field is made visible first.
 */
public void setReferenceCost(int itemId,double newCost)
{
if(findItemById(itemId)!=itemId)
return;

try {   
loading=true;
orderCostField.setVisible(true);
orderCostField.setDouble2(newCost);
tryUpdate();
loading=false;
}
catch (Exception ex) {
loading=false;
LatteOut.println("**Set New Cost exception!!! = "+ex);
ex.printStackTrace();
}
}

/**
 * Returns 0 for an empty table or on an SQL error.
 */
public long getMaxItemId() {
long max=0;
String query="SELECT MAX(ITEMS_ID) FROM ITEMS";
Statement statement=null;
try
{
statement=database.createStatement();

ResultSet result=statement.executeQuery(query);
String maxId=null;
if(result.next()) {
maxId=result.getString(1);
if(maxId!=null)
max=new Long(maxId.trim()).longValue();
}
result.close();
result=null;
statement.close();
statement=null;
}
catch(SQLException ex) {
ex.printStackTrace();
closeStatement(statement);
}
return max;
}

/**
 * Accepts null and ignores errors on close.
 */
private static void closeStatement(Statement statement) {
if(statement==null) return;
try { statement.close(); }
catch(SQLException ex) { }
}

// CATALOG UPDATE SERVANT
@Override
protected void matchRecord()
{
// Merges one imported row: values in the condition columns become search keys; a match gets the
// other columns copied onto it and counts in matchCount, while no match saves a new row with all
// columns and counts in insertCount. loading keeps the listeners quiet throughout.
int n;
loading=true;

// find all columns with condition fields and set the values as condition
for(n=0;n<nColumns;n++)
{
if(conditionFlags[n]==true)
{
searchFields[n].setSearch(true);
if(searchFields[n]!=null) searchFields[n].setValue(values[n]);
}
}
try
{
dataSet.selectWithRetryNoRefresh();

if(dataSet.next())
{
try {

// iterate the columns...
for(n=0;n<nColumns;n++)
{
// if not condition column...
if(conditionFlags[n]==false)
{
// price and cost columns are kept when viewType is 10
if ( !(searchFields[n].getName().equals("ITEMPRICE") || searchFields[n].getName().equals("ITEMVAT") || searchFields[n].getName().equals("ITEMVATP")|| searchFields[n].getName().equals("ITEMWVAT") || searchFields[n].getName().equals("ITEMLASTCOST") || searchFields[n].getName().equals("ITEMCOST") || searchFields[n].getName().equals("ITEMORDCOST")) || viewType!=10)
{
if(searchFields[n]!=null) searchFields[n].setValue(values[n]);
}
}
}

dataSet.deleteCurrent(readOnly);
matchCount++;
} catch (Exception ex)
{
LatteOut.println("updateRegister Exception = "+ex);
}
catch (Throwable ex) {
LatteOut.println("updateRegister Exception");
ex.printStackTrace();
}
}
else
{
try
{
for(n=0;n<nColumns;n++)
{
if ( !(searchFields[n].getName().equals("ITEMPRICE") || searchFields[n].getName().equals("ITEMVAT") || searchFields[n].getName().equals("ITEMVATP")|| searchFields[n].getName().equals("ITEMWVAT") || searchFields[n].getName().equals("ITEMLASTCOST") || searchFields[n].getName().equals("ITEMCOST") || searchFields[n].getName().equals("ITEMORDCOST")) || viewType!=10)
{
if(searchFields[n]!=null) searchFields[n].setValue(values[n]);
}
}

dataSet.save2(false,false,true);
// With viewType 10 new items also get their stock and price rows through onOpened.
if(viewType==10) onOpened();

insertCount++;
} catch (Exception ex)
{
LatteOut.println("insertRegister Exception = "+ex);
} 
}
}
catch (Exception ex)
{
ex.printStackTrace();
}
loading=false;
}

/**
 * These three open the price forms on first use and pass tax questions for one item and store to
 * the price editor.
 */
public double getPriceValue(int itemId, int storeId)
{
if(pricesOpened==false)
{
openPrices();
}
return priceCache.getVatRate(itemId,storeId);
}

public int getPriceType(int itemId, int storeId)
{
if(pricesOpened==false)
{
openPrices();
}
return priceCache.getTaxZoneType(itemId,storeId);
}

public TaxEntry getPriceRecord(int itemId, int storeId)
{
if(pricesOpened==false)
{
openPrices();
}
return priceCache.getTaxDetail(itemId,storeId);
}

/**
 * Reports whether any item uses the style. The dataset conditions are replaced, so the query flags
 * are cleared and the next find rebuilds its own; a read error reports true, so a caller treats
 * the id as in use.
 */
public boolean existsStyle(int style)
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;
styleCondition=new Condition(styleIdField);
styleCondition.setExpression(styleIdField);
styleIdField.setValue(new Integer(style));

itemQuery.clearConditions();
itemQuery.addCondition(styleCondition);
itemQuery.selectWithRetry();

try {
if(itemQuery.next()) return true;
else return false;
}
catch(Exception ex) {
return true;
}
}

/**
 * Same scheme for a color id.
 */
public boolean existsColor(int colorId)
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;
colorCondition=new Condition(colorIdField);
colorCondition.setExpression(colorIdField);
colorIdField.setValue(new Integer(colorId));

itemQuery.clearConditions();
itemQuery.addCondition(colorCondition);
itemQuery.selectWithRetry();

try {
if(itemQuery.next()) return true;
else return false;
}
catch(Exception ex) {
return true;
}
}

/**
 * Same scheme for a size id.
 */
public boolean existsSize(int size)
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;
sizeCondition=new Condition(sizeIdField);
sizeCondition.setExpression(sizeIdField);
sizeIdField.setValue(new Integer(size));

itemQuery.clearConditions();
itemQuery.addCondition(sizeCondition);
itemQuery.selectWithRetry();

try {
if(itemQuery.next()) return true;
else return false;
}
catch(Exception ex) {
return true;
}
}

/**
 * Same scheme for a secondary-size id, with its own condition field.
 */
public boolean existsSecSize(int secSize)
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;
secSizeOnlyCondition=new Condition(secSizeIdField);
secSizeOnlyCondition.setExpression(secSizeIdField);
secSizeIdField.setValue(new Integer(secSize));

itemQuery.clearConditions();
itemQuery.addCondition(secSizeOnlyCondition);
itemQuery.selectWithRetry();

try {
if(itemQuery.next()) return true;
else return false;
}
catch(Exception ex) {
return true;
}
}

/** The price list, client discount group and tax type that the items of a document are priced under. */
public com.teldelix.tools.PriceContext getPriceContext(int priceList, int discountGroup, int taxType)
{
return new com.teldelix.tools.PriceContext(priceList, discountGroup, taxType);
}

/**
 * Starts from the store's price record, or for store 0 the item's own price and VAT percent, then
 * lowers it to a quantity price when greaterThan exceeds 1 and to a dated price; each applies only
 * when above 0.0001 and below the price so far. Example: base 20, quantity price 18, dated price
 * 19 gives 18.
 */
public PriceRecord getPriceInfo(int item,int storeId,int greaterThan)
{
PriceRecord returnValue=null;
Object object=null;

if(pricesOpened==false)
{
openPrices();
}

// store zero uses the item's own price and vat
if(storeId==0)
{
findItemById(item);
returnValue=new PriceRecord(0,itemPriceField.getDouble(),vatPercentField.getDouble());
}
else
{
returnValue=priceCache.getPriceInfo(item,storeId);
}

if(greaterThan>1)
{
double theQPrice=0;

theQPrice=qtyPriceCache.lookupPrice(item,storeId,greaterThan);
if(theQPrice>0.0001&&theQPrice<returnValue.getPrice())
{
returnValue.setPrice(theQPrice);
}
}

// Handle Dated Prices...
double theDPrice=0;

// Dated prices are checked for every quantity, including 1.
theDPrice=datePriceCache.getLowestPrice(item,storeId,greaterThan);

if(theDPrice>0.0001&&theDPrice<returnValue.getPrice())
{
returnValue.setPrice(theDPrice);
}

return returnValue;
}

/**
 * Lets callers mark the id query as prepared, or force queryByItemId to rebuild it on the next
 * find.
 */
public void setQueryReady(boolean ready)
{
queryReady=ready;
}

// maps each digit of the cost in cents to the matching label cost character
private String encodePrice(double orderCost)
{
// Example: 12.34 gives 1234 cents, and each digit 1, 2, 3, 4 is replaced by the byte at that index
// of digitLabels. The cast truncates, so 12.349 also gives 1234.
Integer intObj=new Integer( (int)(orderCost*100.0));
String costS=intObj.toString();
int costSize=costS.length();
byte[] costArray=costS.getBytes();
byte[] encodedCost=new byte[costSize];

for(int i=0;i<costSize;i++)
{
for(int j=0;j<10;j++)
{
if(costArray[i]==digitBytes[j])
{
encodedCost[i]=digitLabels[j];  
break;
}
}
}

String encodedCostS=new String(encodedCost);
return encodedCostS;
}

/**
 * Stamps today as the last sale date and saves; false when the item is not found or the save
 * fails.
 */
public boolean markSold(int itemId)
{
if(findItemById(itemId)!=itemId)
return false;

try {
lastSaleDateField.setDate2(new Date(System.currentTimeMillis()));
tryUpdate();
}
catch (Exception ex) {
LatteOut.println("**Set New Sale Date exception!!! = "+ex);
ex.printStackTrace();
return false;
}
return true;
}

public boolean changePrice(int itemId, double price)
{
return changePrice(itemId,price,false);
}

public boolean changeWVatPrice(int itemId, double price)
{
return changePrice(itemId,price,true);
}

/**
 * Setting a price turns price-from-style off first, so FromStyleListener stops copying the style
 * price back. Values equal to the current ones are not rewritten, and saveIfChanged saves only if
 * something, a listener included, marked the row changed.
 */
public boolean changePrice(int itemId, double price,boolean isWVat)
{
if(findItemById(itemId)!=itemId)
return false;
try {
if(priceFromStyleField.getBoolean()==true){priceFromStyleField.setBoolean2(false);changed=true;}

if(isWVat==true) { if(priceWithVatField.getDouble()!=price) { priceWithVatField.setDouble2(price); changed=true;}}
else { if(itemPriceField.getDouble()!=price) { itemPriceField.setDouble2(price); changed=true;}}
saveIfChanged(true);
return true;
}
catch(Exception ex) {
LatteOut.println("Change item price exception!!! = "+ex);
ex.printStackTrace();
return false;
}
}

public int getItemId() { return itemIdField.getInt(); }

/**
 * Runs the item select again and moves to its first row; false when no item is selected.
 */
public boolean first() {
try { itemQuery.reload(); }
catch (java.sql.SQLException x) { LatteOut.println("Exception x = " + x); return false; }
return !itemQuery.isEmpty();
}

/**
 * Moves to the next item row; false after the last one.
 */
public boolean next() {
try { return itemQuery.next(); }
catch (java.sql.SQLException x) { LatteOut.println("Exception x = " + x); return false; }
}

public Date getDlm() { return dlmField.getDate(); }

/**
 * Ordering and the filters below change the dataset without clearing the query flags; they set up
 * iteration with first and next.
 */
public void orderByItemId()
{
itemQuery.clearOrder();
itemQuery.addOrder(itemIdField);
}

public void setPriceFromStyle(boolean priceFrom)
{ 
if(priceFromStyleField.getBoolean()!=priceFrom)
{
priceFromStyleField.setBoolean2(priceFrom);
changed=true;
}
}

/**
 * Keeps items whose style was modified on or after value, leaving out style id 0 and item id 0.
 */
public void filterStyleDlm(Value value)
{
itemQuery.clearConditions();
itemQuery.addEqualityCondition("STYLES","DLM",">=",value);

itemQuery.addEqualityCondition("STYLES","STYLES_ID","!=","0");
itemQuery.addEqualityCondition("ITEMS","ITEMS_ID","!=","0");
}

/**
 * Keeps items modified on or after value, leaving out item id 0.
 */
public void filterItemDlm(Value value)
{
itemQuery.clearConditions();
itemQuery.addEqualityCondition("ITEMS","DLM",">=",value);
itemQuery.addEqualityCondition("ITEMS","ITEMS_ID","!=","0");
}

public int getStyleId()
{
return styleIdField.getInt();
}

public void setStyleId(int styleId)
{
styleIdField.setInt2(styleId);
}

public void orderByStyleId()
{
itemQuery.clearOrder();
itemQuery.addOrder(styleIdField);
}

/**
 * Adds to the existing conditions instead of replacing them.
 */
public void filterSiVendors()
{
itemQuery.addEqualityCondition("VENDORS","COMPANY","=","SI");
}

/**
 * Saves the current item when its DLM is not before lastStart. When the price comes from the style
 * and newStart is later than the DLM, the DLM is first moved to newStart. Example: DLM day 10,
 * lastStart day 5, newStart day 12 with price from style saves with DLM day 12; without it, saves
 * with DLM day 10.
 */
public void updateIfDatesChanged(Date lastStart, Date newStart)
{
// No row loaded, nothing to save.
if(itemIdField.getInt()==0)return;

if(priceFromStyleField.getBoolean()==true)
{
if(!newStart.before(dlmField.getDate()))
{
if(newStart.after(dlmField.getDate()))
{
dlmField.setDate2(newStart);
updateRow2(false);
}
else
{
if(!dlmField.getDate().before(lastStart))
updateRow2(false);
}
}
else
{
if(!dlmField.getDate().before(lastStart))
updateRow2(false);
}
}
else {
if(!dlmField.getDate().before(lastStart))
updateRow2(false);
}
}

/**
 * update2 returning 0 or throwing counts as failure and is logged with the item's code and UPC;
 * the caller is not told.
 */
public void updateRow2(boolean testMarg)
{
int check=0;
try {
check=update2(testMarg);
}
catch(Exception ex) { }
if(check==0) {
LatteOut.println(" >>>>>>>>>");
LatteOut.println("UNABLE TO updateRow(boolean dlmFlag)");
LatteOut.println("itemCode.getString() = "+itemCodeField.getString());
LatteOut.println("itemUPC.getString() = "+eanUpcField.getString());
}
}

/**
 * Looks for an item priced between half and all of doubleVal*(1-ratio). Example: 37.5 with ratio
 * 0.2 gives 15 to 30; 3750 cents divided by 10 while above 100 gives a step of 37, and a step
 * under 5 gets 5 added, so 0.03 gives 8.
 */
public int findItemWithPrice(double doubleVal, double ratio)
{
double begin=doubleVal*(1.0-ratio)*0.5;
double end=doubleVal*(1.0-ratio)*1.0;

int lessVal=(int)(doubleVal*100.0);
int count=0;

while(lessVal>100)
{
lessVal=lessVal/10;
}
// lessVal is the initial search step...

if(lessVal<5) lessVal=lessVal+5; // atleast 5

if(this.maxItemId==0)
this.maxItemId=(int)getMaxItemId();

// Scans ids downward from the highest, e.g. 1000, 963, 926 with step 37; each try loads that item
// as the current row. Returns the first id priced in range, or 0.
for(int i=this.maxItemId;i>0;i=i-lessVal)
{
if(findItemById(i)==i&&itemPriceField.getDouble()>=begin&&itemPriceField.getDouble()<=end) {  count=i; break; }
}
return count;
}

/**
 * Acts on the current row: a UPC under two characters is cleared, and one that does not parse as a
 * long, such as AB-12 or a number beyond the long range, moves to the item code. Either change
 * saves with update2(true); a valid UPC saves nothing.
 */
public void validateEanUpc() 
{ 
if(eanUpcField.getString()!=null) {
if(eanUpcField.getString().length()<2)
{
eanUpcField.setValue(null);
updateRow2(true);
}
else { 
try {
Long testEanUpc=new Long(eanUpcField.getString());
}
catch(Exception ex) {
// not numeric: move it to the item code
itemCodeField.setString2(eanUpcField.getString());
eanUpcField.setValue(null);
updateRow2(true);
}
}
}
}

/**
 * Collects the ids of items priced from lowPrice to highPrice inclusive; conditions are replaced,
 * so the query flags are cleared. A read error keeps the ids gathered so far.
 */
void loadItemsInPriceRange(double lowPrice, double highPrice) {
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;
itemIds=new Vector();

itemQuery.clearConditions();
itemQuery.addEqualityCondition("ITEMS","ITEMPRICE",">=",new Double(lowPrice).toString());
itemQuery.addEqualityCondition("ITEMS","ITEMPRICE","<=",new Double(highPrice).toString());

itemQuery.selectWithRetry();

try {
while(itemQuery.next()) {
itemIds.addElement(new Integer(itemIdField.getInt()));
}
}
catch(Exception ex) { }
}

/**
 * Hands out ids priced 10 to 25 in turn, loading them on the first call only and wrapping after
 * the last, so ids 4, 9, 15 give 4, 9, 15, 4. Returns 0 when none are in range.
 */
public int nextItemInRange() {
int itemId=0;

if(itemIds==null) {
double costLimit;
double newAmount;

costLimit=10.0;
newAmount=25.0;

loadItemsInPriceRange(costLimit,newAmount);
}

if(itemIds.isEmpty()) return 0;
itemId=((Integer)itemIds.elementAt(itemIndex)).intValue();
itemIndex++;
if(itemIndex==itemIds.size()) itemIndex=0;
return itemId;
}

/**
 * Builds item lines for one style and color from the rows of mouth, each a Vector of two strings:
 * size id and quantity. Rows with quantity 0 are skipped; if any other size has no item, or a read
 * fails, the result is null.
 */
public ItemsVector buildItemList(int styleId, int colorId, Vector mouth) {
ItemsVector list=new ItemsVector();
int size=0;
int qty=0;

styleIdField.setInt2(styleId);
colorIdField.setInt2(colorId);
sizeIdField.setInt2(0);  // all sizes

// flag so we can query without secsize condition
skipSecSize=true;
// Clearing the flag makes the call below build the conditions without the secondary size.
styleQueryReady=false;

if(styleQueryReady==false)
{
queryByStyleColorSize();
}

Vector row;

for(int n=0;n<mouth.size();n++)
{
row=(Vector)mouth.elementAt(n);
size=new Integer( (String)row.elementAt( 0 )).intValue();
qty=new Integer( (String)row.elementAt( 1 )).intValue();
if(qty!=0)
{

sizeIdField.setInt2(size);
itemQuery.selectWithRetryNoRefresh();

try {
if(itemQuery.next()) { 
list.appendItem(new ItemLine(itemIdField.getInt(),qty,0,itemPriceField.getDouble(),itemPriceField.getDouble(),costField2.getDouble(),costField2.getDouble(),vatPercentField.getDouble()));
}
else {
list=null;
break;
}
}
catch(Exception ex) {
list=null;
break;
}
}
}
// Reset on exit so the next style query includes the secondary size again.
skipSecSize=false;
styleQueryReady=false;
return list;
}

/**
 * Creates the detached label list form and opens it; printLabels and printLabel call this on first
 * need.
 */
void openLabelList() {
try {
labelListCache=new LabelListManager(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
}
catch (Exception ex) {
   LatteOut.println("Exception opening labelList..");
}
labelListCache.setAttached(false);
labelListCache.open();
}

/**
 * Forces the next find by id, code or style to rebuild its conditions.
 */
public void resetQueries()
{
queryReady=false;
codeQueryReady=false;
styleQueryReady=false;
}

public String getItemCode() { return itemCodeField.getString(); }

public void setColorId(int colorId)
{
colorIdField.setInt2(colorId);
}

public void filterNoColor()
{
itemQuery.clearConditions();
itemQuery.addEqualityCondition("ITEMS","COLORS_ID","=","0");
}

/**
 * The changed flag is shared with the listeners; dlmFlag is passed to update2.
 */
public void saveIfChanged(boolean dlmFlag)
{
if(changed==true) {
updateRow2(dlmFlag);
changed=false;
}
}

/**
 * Loads the item and saves the new UPC; an unknown id does nothing and errors are logged.
 */
public void changeEanUpc(int itemId, String eanUpc)
{
if(findItemById(itemId)!=itemId)
return;

try {
eanUpcField.setString2(eanUpc);
tryUpdate();
}
catch(Exception ex)
{
LatteOut.println("changeEanUPC x = "+ex);
}   
}

/**
 * Loads the item and saves the new code; an unknown id does nothing and errors are ignored.
 */
public void changeItemCode(int itemId, String itemCode)
{
if(findItemById(itemId)!=itemId)
return;
              
try {
itemCodeField.setString2(itemCode);
tryUpdate();
}
catch(Exception ex) {}
}

/**
 * Dataset hooks: allowUpdate vetoes saves without a style and, when uniqueItems is set, saves that
 * repeat another item's style, color, size and secondary size; allowInsert stamps the creation
 * date.
 */
private class ItemQuery extends QueryListenerAdapter
{
@Override
protected boolean allowUpdate()
{
// Items must belong to a style; the dialog appears only after onSetup, so callers before that get
// a silent refusal.
if(styleIdField.getInt()==0) {
if(formReady==true) { 
MessageDialog messageBox=new MessageDialog(LABundle.getLAString(128));
messageBox.show();
}
return false;
}

// ok looks unique to me now's the real test if unique items applies...
if(uniqueItems==false) {
return true;
}

// we are testing to make sure that the new record 
// will be unique.
String xQuery="SELECT ITEMS_ID FROM ITEMS where STYLES_ID = "+styleIdField.getString()+" and COLORS_ID = "+colorIdField.getString()+" and SIZES_ID = "+sizeIdField.getString()+" and SECSIZES_ID = "+secSizeIdField.getString();

// Built from the four key fields' strings; only the first matching id is examined, and it passes
// when it is the row being saved. Example: saving item 12 whose combination belongs to item 12
// passes; belonging to item 30 refuses. A database error refuses the save.
Statement statement=null;
try
{
statement=database.createStatement();
ResultSet result=statement.executeQuery(xQuery);

if(result==null) {
statement.close();
statement=null;
return true;
}
String maxId=null;
if(result.next()) {
maxId=result.getString(1);

if(maxId==null)
{
result.close();
result=null;
statement.close();
statement=null;
return true;
}

result.close();
result=null;
statement.close();
statement=null;

if(new Integer(maxId).intValue()==itemIdField.getInt()) // the one we're updating
return true;

// some other record has our columns values we must go...

if(formReady==true) {
MessageDialog messageBox=new MessageDialog(LABundle.getLAString(125));
messageBox.show();
}
return false;
}
else {
result.close();
result=null;
statement.close();
statement=null;

return true;
}
}
catch(SQLException ex) {
ex.printStackTrace();
closeStatement(statement);
return false;
}
}

@Override
protected boolean allowInsert()
{
// Every insert gets today as its creation date.
creationDateField.setDate2(new Date(System.currentTimeMillis())); 
return true;
}
}

/**
 * Recomputes the amount and fraction margins of the price against order cost, running cost, last
 * cost and reference cost. Example: price 20 and order cost 12 give 8 and 0.4. A price under 0.01
 * sets all eight to 0, which also avoids dividing by zero; fractions are stored as Float.
 */
class MarginListener implements ColumnChangeListener
{
public synchronized void changed(ColumnChangeEvent event)
{
// Skipped while loading or adding a row, and while its own writes echo back.
if(loading==true||addingItem==true)return;
if(marginBusy) return;
marginBusy=true;

try
{
double infM=0;
double infP=0;

double toZeroMargin=0;
double po=itemPriceField.getDouble();
double oc=orderCostField.getDouble();

if(po>=0.01) {
infM=po-oc;
infP=(po-oc)/po;
}
setFieldValue("ITEMS","ITEMMMARG",new Value(new Double(infM)));
setFieldValue("ITEMS","ITEMPMARG",new Value(new Float(infP)));

double invmMarg=0;
double invpMarg=0;
toZeroMargin=costField2.getDouble();

if(po>=0.01) {
invmMarg=po-toZeroMargin;
invpMarg=(po-toZeroMargin)/po;
}
setFieldValue("ITEMS","ITEMINVMMARG",new Value(new Double(invmMarg)));
setFieldValue("ITEMS","ITEMINVPMARG",new Value(new Float(invpMarg)));

double lastmMarg=0;
double lastpMarg=0;
toZeroMargin=lastCostField.getDouble();

if(po>=0.01) {
lastmMarg=po-toZeroMargin;
lastpMarg=(po-toZeroMargin)/po;
}
setFieldValue("ITEMS","ITEMLASTMMARG",new Value(new Double(lastmMarg)));
setFieldValue("ITEMS","ITEMLASTPMARG",new Value(new Float(lastpMarg)));

double refmMarg=0;
double refpMarg=0;
toZeroMargin=refCostField.getDouble();

if(po>=0.01) {
refmMarg=po-toZeroMargin;
refpMarg=(po-toZeroMargin)/po;
}
setFieldValue("ITEMS","ITEMREFMMARG",new Value(new Double(refmMarg)));
setFieldValue("ITEMS","ITEMREFPMARG",new Value(new Float(refpMarg)));
}
catch(Exception ex)
{
LatteOut.println("Margin listener ex = "+ex);
} 

marginBusy=false;
}
}

/**
 * Treats the price with VAT as the input: with vatRate 0.21, 121 splits into net 100 and VAT 21.
 * When the price comes from the style, it copies the style's price and VAT instead.
 */
class VatListener implements ColumnChangeListener
{
public synchronized void changed(ColumnChangeEvent event)
{
if(loading==true||addingItem==true||priceBusy||listBusy||vatBusy) return;
vatBusy=true;

if(priceFromStyleField.getBoolean()==false) {
try
{
double newVat=priceWithVatField.getDouble();
double newPrice=0;

// Refreshes vatRate from the style before the split.
updateVatFromStyle();

newPrice=newVat/(1+vatRate);
newVat=newVat-newPrice;

// only update if price has changed
if(vatField.getDouble()!=newVat)
{
vatField.setValue(new Double(newVat));
changed=true;
}

if(itemPriceField.getDouble()!=newPrice)
{
itemPriceField.setValue(new Double(newPrice));
changed=true;
}
}
catch(Exception ex)
{
LatteOut.println("PriceListener ex = "+ex);
vatBusy=false;
}
}
else
{
if(withStyles) {
styleIdField.getValue();

if(itemPriceField.getDouble()!=stylePriceLookup.getDouble())
{
itemPriceField.setValue(stylePriceLookup.getValue());
changed=true;
}

if(vatField.getDouble()!=styleVatLookup.getDouble()) {
vatField.setValue(styleVatLookup.getValue());
changed=true;
}
}
}
vatBusy=false;
}
}

/**
 * Treats the net price as the input: in a VAT zone with vatRate 0.21, 100 gives VAT 21 and price
 * with VAT 121; outside one, the price with VAT equals the net price. With price from style it
 * copies the style's VAT and price with VAT.
 */
class PriceListener implements ColumnChangeListener
{
public synchronized void changed(ColumnChangeEvent event)
{
if(loading==true||addingItem==true||vatBusy||listBusy||priceBusy) return;
priceBusy=true;
boolean fromStyle=priceFromStyleField.getBoolean();
updateVatFromStyle();

if(fromStyle==false)
{
try
{
double newPrice=itemPriceField.getDouble();

if(isVatZone==true)
{
double newVat=newPrice*vatRate;

newPrice=newPrice+newVat;
// only update if price has changed
if(vatField.getDouble()!=newVat)
{
vatField.setDouble2(newVat);
changed=true;
}

if(priceWithVatField.getDouble()!=newPrice)
{
priceWithVatField.setDouble2(newPrice);
changed=true;
}
}
else if(priceWithVatField.getDouble()!=newPrice)
{
priceWithVatField.setDouble2(newPrice);
changed=true;
}
}
catch(Exception ex)
{
LatteOut.println("PriceListener ex = "+ex);
priceBusy=false;
}
}
else
{
if(withStyles) {
styleIdField.getValue();

// vat
if(vatField.getDouble()!=styleVatLookup.getDouble())
{
vatField.setValue(styleVatLookup.getValue());
changed=true;
}

// ItemWVat
if(priceWithVatField.getDouble()!=styleWVatLookup.getDouble())
{
priceWithVatField.setDouble2(styleWVatLookup.getDouble());
changed=true;
}
}
}
priceBusy=false;
}
}

/**
 * While PRICEFRMSTYL is on, copies the style's price, order cost, reference cost, VAT, VAT percent
 * and price with VAT, marking the row changed for each that differs. Unlike the price listeners it
 * also runs while addingItem is set.
 */
class FromStyleListener implements ColumnChangeListener
{
public synchronized void changed(ColumnChangeEvent event)
{
if(loading==true||fromStyleBusy) return;
fromStyleBusy=true;

try
{
if(priceFromStyleField.getBoolean()==true)
{
styleIdField.getValue();
if(itemPriceField.getDouble()!=stylePriceLookup.getDouble())
{
itemPriceField.setDouble2(stylePriceLookup.getDouble());
changed=true;
}

if(orderCostField.getDouble()!=styleOrderCostLookup.getDouble())
{
orderCostField.setValue(styleOrderCostLookup.getValue());
changed=true;
}

if(refCostField.getDouble()!=styleRefCostLookup.getDouble())
{
refCostField.setDouble2(styleRefCostLookup.getDouble());
changed=true;
}

// vat
if(vatField.getDouble()!=styleVatLookup.getDouble())
{
vatField.setDouble2(styleVatLookup.getDouble());
changed=true;
}

// vat percent
if(vatPercentField.getDouble()!=styleVatPercentLookup.getDouble())
{
vatPercentField.setDouble2(styleVatPercentLookup.getDouble());
changed=true;
}

// ItemWVat
if(priceWithVatField.getDouble()!=styleWVatLookup.getDouble())
{
priceWithVatField.setDouble2(styleWVatLookup.getDouble());
changed=true;
}
}
}
catch(Exception ex)
{
LatteOut.println("FromStyle listener ex = "+ex);
fromStyleBusy=false;
}
fromStyleBusy=false;
}
}

/**
 * Hides the price and cost inputs while the price comes from the style; otherwise shows the cost
 * fields and one price field, the price with VAT only in a VAT zone whose default edits it.
 */
class StyleListener implements ColumnChangeListener
{
public synchronized void changed(ColumnChangeEvent event)
{
if( loading ) return;

try
{
if(priceFromStyleField.getBoolean()==true)
{
itemPriceField.setVisible(false);
priceWithVatField.setVisible(false);
orderCostField.setVisible(false);
refCostField.setVisible(false);
}
else
{
// enable again...
orderCostField.setVisible(true);
refCostField.setVisible(true);

if(priceWithVatDefault&&isVatZone)
{
priceWithVatField.setVisible(true);
itemPriceField.setVisible(false);
}
else {
priceWithVatField.setVisible(false);
itemPriceField.setVisible(true);
}
}
}
catch(Exception ex)
{
LatteOut.println("Style listener ex = "+ex);
}
}
}

/**
 * Same visibility rules as StyleListener, and also hides the price-from-style checkbox when the
 * style pushes its price to items.
 */
class StyleToItemListener implements ColumnChangeListener
{
public synchronized void changed(ColumnChangeEvent event)
{
if(loading) return;
{
try
{
if(priceToItemLookup.getValue().getBoolean())
priceFromStyleField.setVisible(false);
else
priceFromStyleField.setVisible(true);

if(priceFromStyleField.getBoolean()==true)
{
itemPriceField.setVisible(false);
priceWithVatField.setVisible(false);
orderCostField.setVisible(false);
refCostField.setVisible(false);
}
else
{
// enable again...
orderCostField.setVisible(true);
refCostField.setVisible(true);

if(priceWithVatDefault&&isVatZone)
{
priceWithVatField.setVisible(true);
itemPriceField.setVisible(false);
}
else {
priceWithVatField.setVisible(false);
itemPriceField.setVisible(true);
}
}
}
catch(Exception ex)
{
LatteOut.println("StyleToItemListener ex = "+ex);
}
}
}
}

/**
 * Keeps the item's non-inventory flag equal to the style's, and turns price-from-style on when the
 * style has price-to-item set; it never turns it off.
 */
class NonInventListener implements ColumnChangeListener
{
public synchronized void changed(ColumnChangeEvent event)
{                           
if(loading) 
return;
try
{
if(nonInventField.getBoolean()!=styleNonInventLookup.getBoolean())
{
nonInventField.setValue(styleNonInventLookup.getValue());
changed=true;
}
 
if(priceToItemLookup.getBoolean())
{
if(priceFromStyleField.getBoolean()!=priceToItemLookup.getBoolean())
{
priceFromStyleField.setBoolean2(priceToItemLookup.getBoolean());
changed=true;
}
}
}
catch(Exception ex)
{
LatteOut.println("StyleToItemListener ex = "+ex);
}
}
}

/**
 * Toolbar actions; each forwards to one method of the panel.
 */
class LabelAction extends AbstractAction
{
public void actionPerformed(ActionEvent e)
{
askAndPrintLabels();
}
}

class SearchAction extends AbstractAction
{
public void actionPerformed(ActionEvent e)
{
searchByStyle();
}
}

class KardexAction extends AbstractAction
{
public void actionPerformed(ActionEvent e)
{
openAudit();
}
}

class MatrixAction extends AbstractAction
{
public void actionPerformed(ActionEvent e)
{
openMatrix();
}
}

/**
 * Asks for a value and loads the item whose id equals it: the text goes into the item id field.
 * Button index 1 is the cancel option, and a failed requery shows a not-found message.
 */
public void searchByStyle()
{
Vector v=new Vector();
v.addElement(new Parameter("Style",LABundle.getLAString(119),0,null));
ParameterPanel2 ppanel=new ParameterPanel2(v);

// ok and cancel
Object[] options={LABundle.getLAString(120),LABundle.getLAString(121)};
int selected=JOptionPane.showOptionDialog(null,ppanel,LABundle.getLAString(122),JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
if(selected==1) return;  
ppanel.commitValues();
String p1=((Parameter)v.elementAt(0)).getValue(0).toString();

activate();
itemIdField.setString2(p1);
itemIdField.setClearFlag(false);

if(requery()==false) {
JOptionPane.showMessageDialog(null,LABundle.getLAString(123),LABundle.getLAString(124),JOptionPane.PLAIN_MESSAGE);
}
}

/**
 * Like changePrice, and also sets order cost, running cost and reference cost, each only when
 * different; price-from-style is left as it is. The price goes to the price with VAT when isWVat,
 * else to the net price.
 */
public boolean changeCosts(int itemId, double priceWVat, boolean isWVat, double orderCost, double itemCost, double referenceCost)
{
if(findItemById(itemId)!=itemId)
return false;
try {
if(isWVat==true) { if(priceWithVatField.getDouble()!=priceWVat) { priceWithVatField.setDouble2(priceWVat); changed=true;}}
else { if(itemPriceField.getDouble()!=priceWVat) { itemPriceField.setDouble2(priceWVat); changed=true;}}
if(orderCostField.getDouble()!=orderCost) { orderCostField.setDouble2(orderCost); changed=true;}
if(costField2.getDouble()!=itemCost) { costField2.setDouble2(itemCost); changed=true;}
if(refCostField.getDouble()!=referenceCost) { refCostField.setDouble2(referenceCost); changed=true;}

saveIfChanged(true);
 
return true;
}
catch(Exception ex) {
LatteOut.println("Change item price costs exception!!! = "+ex);
ex.printStackTrace();
return false;
}
}

public ItemsVector adjustStockList(ItemsVector items, boolean registerReceived, boolean negAudit)
{
// Opens the stock form on first use and lets checkStockLevels handle the whole list.
if(stockCache==null) openStock(); 
return stockCache.checkStockLevels(items,registerReceived,negAudit);
}

/**
 * Closes and drops every helper form and clears their flags, so the next price, stock or audit
 * call creates fresh forms after the reload.
 */
@Override
public void beforeReload()
{  
if (costAuditCache!=null) {
costAuditCache.closeForm();
costAuditCache=null;
}
if (stockCache!=null) {
stockCache.closeForm();
stockCache=null;
}
if (priceCache!=null) {
priceCache.closeForm();
priceCache=null;
}
if (qtyPriceCache!=null) {
qtyPriceCache.closeForm();
qtyPriceCache=null;
}
if (datePriceCache!=null) {
datePriceCache.closeForm();
datePriceCache=null;
}
costAuditOpened=false;
pricesOpened=false;
super.beforeReload();
}
}
