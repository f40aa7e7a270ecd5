/*
 * Runs a cost adjustment document: one COSTADJUSTS header with a grid of CSTADET lines, joined
 * through links to the item, style, brand, season, color and size tables. Scanning a line resolves
 * the item and fills in its on-hand quantity and current item cost. Editing quantity or new cost
 * recomputes the line's extended costs and their difference, and onRefresh2 copies grid values
 * into the header totals. onAction12 runs doCostAdjust, which numbers the adjustment, writes each
 * line's new cost through itemsCatalog, saves and then commits or rolls back, and prints through a
 * configured driver or a report. firstSerialNumber reads the highest stored number for a store and
 * type to seed that numbering.
 */
package com.teldelix.trans.CostAdjusts.m;

import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.util.ClassFinder;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintAdjust;
import com.teldelix.trans.TransactionDocument;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Holds the form's column handles, print settings and the doingF12 run flag as instance state,
 * shared by the constructor, the action handlers and the two inner query listeners.
 */
public class CostAdjustForm extends TransactionDocument {
  protected FormColumn adjustNumber;
  protected int baudRate;
  protected int copies;
  /**
   * Instance initializers run after the superclass constructor returns, so this copies the
   * inherited defaultStoreId as it stands then; new headers and new detail lines both get this
   * store id.
   */
  protected Integer currentStoreId = defaultStoreId;
  protected int dataBits;
  /**
   * Taken from the inherited connection at initialization; firstSerialNumber and the item cost
   * lookup in DetailLineListener both query through it.
   */
  protected DatabaseConnection dbConnection = connection;
  /**
   * Set while doCostAdjust runs; a second call waits in a pause loop until it clears, and both the
   * early return and the normal end reset it.
   */
  protected boolean doingF12;
  protected FormColumn employeeIdColumn;
  /**
   * Chooses the label set the constructor gives the style, color, size and second size columns; if
   * both this and partialLabelMode are true, full mode wins because it is tested first.
   */
  protected boolean fullLabelMode;
  /**
   * Must stay above headerFields and detailFields, because instance initializers run in textual
   * order and those column constructors read it.
   */
  protected java.awt.Insets layoutDefault = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn notesColumn;
  protected int parity;
  protected boolean partialLabelMode;
  protected String portName;
  /**
   * When true, a newly scanned line takes unitCost as its new cost, and its new extended cost and
   * change are filled in at insert time rather than on the first edit.
   */
  protected boolean recalcOnChange;
  protected FormColumn scanColumn;
  protected Integer stationName = stationNumberValue;
  protected double unitCost;

  /**
   * Declared before headerFields for the same ordering reason, since it is the default value of
   * the CSTADATE column.
   */
  Date currentDate = new Date(System.currentTimeMillis());
  UpdatableQuery headerQuery=null;
  UpdatableQuery detailQuery=null;
  /**
   * Header columns of COSTADJUSTS; STORES_ID and EMPLOYEES_ID carry column relations to the STORES
   * and EMPLOYEES tables, and the four total columns are overwritten from the grid by onRefresh2.
   */
  FormColumn[] headerFields={
    new FormColumn("COSTADJUSTS","COSTADJUSTS_ID",true,0,0,false,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(2),"helpID",0,0,2,1,0.5,0.0,10,2,
      layoutDefault,false,false,0,null),
    new FormColumn("COSTADJUSTS","DLM",false,0,0,true,null,null,null,false,false,true,false,
      FieldType.DATE_FIELD,"","",
      "helpID",0,0,0,0,0.0,0.0,10,1,
      layoutDefault,false,false,0,null),
    new FormColumn("COSTADJUSTS","COSTADJUSTNUM",false,0,0,true,new Long(0),null,null,false,false,true,false,
      FieldType.INTEGER_COMBO,"","",
      "helpID",6,2,2,1,0.5,0.0,10,2,
      layoutDefault,false,false,0,null),
    new FormColumn("COSTADJUSTS","COSTADJUSTNUMSCRN",false,0,0,true,new Long(0),null,null,false,true,false,true,
      FieldType.INTEGER_COMBO,LABundle.getLAString(1),LABundle.getLAString(2),
      "helpID",6,0,2,1,0.5,0.0,10,2,
      layoutDefault,true,false,0,null),
    new FormColumn("COSTADJUSTS","STORES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_FIELD,LABundle.getLAString(5),LABundle.getLAString(6),
      "helpID",0,1,2,1,0.5,0.0,10,2,
      layoutDefault,false,false,0,new ColumnRelation("STORES","STORECODE","STORES_ID")),
    new FormColumn("COSTADJUSTS","STATION",false,0,0,true,null,null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(7),LABundle.getLAString(8),
      "helpID",0,2,2,1,0.5,0.0,10,2,
      layoutDefault,false,false,0,null),
    new FormColumn("COSTADJUSTS","CSTADATE",false,0,0,true,currentDate,null,null,false,false,true,false,
      FieldType.DATE_FIELD,LABundle.getLAString(9),LABundle.getLAString(10),
      "helpID",2,0,2,1,0.5,0.0,10,2,
      layoutDefault,true,false,0,null),
    new FormColumn("COSTADJUSTS","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(11),LABundle.getLAString(12),
      "helpID",0,0,2,1,0.0,0.0,10,2,
      layoutDefault,true,false,0,new ColumnRelation("EMPLOYEES","EMPNUM","EMPLOYEES_ID")),
		new FormColumn("COSTADJUSTS","COSTADJUSTTYPES_ID",false,0,0,true,new Integer(1),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,"","",
      "helpID",0,0,0,0,0.0,0.0,10,2,
      layoutDefault,false,false,0,null),
		new FormColumn("COSTADJUSTS","COSTADJNOTES",false,0,0,true,null,null,null,false,false,true,false,
      FieldType.MEMO_TEXT,LABundle.getLAString(13),LABundle.getLAString(14),
      "helpID",0,17,6,3,0.5,0.1,10,1,
      layoutDefault,true,true,0,null),
    new FormColumn("COSTADJUSTS","NUMBARTS",false,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(15),LABundle.getLAString(16),
      "helpID",0,16,2,1,0.5,0.0,10,2,
      layoutDefault,true,false,0,null),
    new FormColumn("COSTADJUSTS","OLDTOTAL",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(17),LABundle.getLAString(18),
      "helpID",2,16,2,1,0.5,0.0,10,2,
      layoutDefault,true,false,0,null),
    new FormColumn("COSTADJUSTS","NEWTOTAL",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(19),LABundle.getLAString(20),
      "helpID",4,16,2,1,0.5,0.0,10,2,
      layoutDefault,true,false,0,null),
    new FormColumn("COSTADJUSTS","CHANGETOTAL",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(21),LABundle.getLAString(22),
      "helpID",6,16,2,1,0.5,0.0,10,2,
      layoutDefault,true,false,0,null)};

  /**
   * Grid columns; the CSTADET ones are stored per line, while the ITEMS, STYLES, BRANDS, SEASONS,
   * COLORS, SIZES and SECSIZES ones reach the grid through the links made in the constructor, and
   * several take inherited screen settings as an argument.
   */
  FormColumn[] detailFields={
    new FormColumn("CSTADET","COSTADJUSTS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(25),LABundle.getLAString(26),
      "helpID",null,false,false,0,null),
    new FormColumn("CSTADET","DLM",false,0,0,true,null,null,null,false,false,true,false,
      FieldType.DATE_FIELD,"","",
      "helpID",null,false,false,0,null),
    new FormColumn("CSTADET","LINE_NO",true,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(27),LABundle.getLAString(28),
      "helpID",null,false,false,0,null),
    new FormColumn("CSTADET","ITEMS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(23),LABundle.getLAString(24),
      "helpID",new Integer(2),false,false,0,null),
    new FormColumn("CSTADET","STORES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(5),LABundle.getLAString(6),
      "helpID",0,1,2,1,0.5,0.0,10,2,
      layoutDefault,false,false,0,null),
    new FormColumn("CSTADET","SCAN",true,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(29),LABundle.getLAString(30),
      "helpID",new Integer(3),true,true,0,null),
    new FormColumn("ITEMS","EANUPC",false,0,0,false,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,"","",
      "helpID",null,false,false,0,null),
    new FormColumn("STYLES","STYLE",false,0,0,true,new Integer(0),null,null,false,true,false,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(31),LABundle.getLAString(32),
      "helpID",new Integer(4),true,false,0,null),
    new FormColumn("STYLES","VENDNAME",false,0,0,true,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(33),LABundle.getLAString(32),
      "helpID",new Integer(2),purchaseDescription,false,0,null),
    new FormColumn("BRANDS","BRANDS_ID",false,0,0,true,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,"","",
      "helpID",new Integer(3),false,false,0,null),
    new FormColumn("BRANDS","BRAND",false,0,0,true,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(60),LABundle.getLAString(32),
      "helpID",new Integer(3),screenBrand,false,0,null),
    new FormColumn("SEASONS","SEASONS_ID",false,0,0,true,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,"","",
      "helpID",new Integer(3),false,false,0,null),
    new FormColumn("ITEMS","ITEMCODE",false,0,0,true,null,null,null,false,true,true,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(61),LABundle.getLAString(62),
      "helpID",new Integer(2),screenItemCode,false,0,null),
    new FormColumn("ITEMS","ITEMDESC",false,0,0,true,null,null,null,false,true,true,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(63),LABundle.getLAString(64),
      "helpID",new Integer(2),screenItemDescription,false,0,null),
    new FormColumn("ITEMS","MANUFNUM",false,0,0,true,null,null,null,false,true,true,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(65),LABundle.getLAString(66),
      "helpID",new Integer(2),screenManufNumber,false,0,null),
    new FormColumn("COLORS","COLOR",false,0,0,true,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(34),LABundle.getLAString(35),
      "helpID",new Integer(2),screenColor,false,0,null),
    new FormColumn("SIZES","SSIZE",false,0,0,true,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(36),LABundle.getLAString(37),
      "helpID",new Integer(2),screenSize,false,0,null),
    new FormColumn("SECSIZES","SECSIZE",false,0,0,true,null,null,null,false,true,false,false,
      FieldType.SHORT_TEXT,LABundle.getLAString(38),LABundle.getLAString(39),
      "helpID",new Integer(2),screenSecSize,false,0,null),
    new FormColumn("CSTADET","QUANTITY",false,0,0,true,new Integer(0),null,null,false,false,true,false,
      FieldType.INTEGER_RANGE,LABundle.getLAString(40),LABundle.getLAString(41),
      "helpID",new Integer(2),true,false,0,null),
    new FormColumn("CSTADET","OLDCOST",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(42),LABundle.getLAString(43),
      "helpID",new Integer(2),true,false,0,null),
    new FormColumn("CSTADET","OLDEXTCOST",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(44),LABundle.getLAString(45),
      "helpID",new Integer(2),true,false,0,null),
    new FormColumn("CSTADET","NEWCOST",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(46),LABundle.getLAString(47),
      "helpID",new Integer(2),true,true,1,null),
    new FormColumn("CSTADET","NEWEXTCOST",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(48),LABundle.getLAString(49),
      "helpID",new Integer(2),true,false,0,null),
    new FormColumn("CSTADET","COSTCNG",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
      FieldType.DOUBLE_FORMAT,LABundle.getLAString(50),LABundle.getLAString(51),
      "helpID",new Integer(2),true,false,0,null)};
  /**
   * Filled from the costAdjust entries of DocsConfig in the constructor; printDriver stays null
   * unless useDriver is true and its class loads and instantiates.
   */
  String reportPath=null;
  String driverClassName=null;
  Boolean useDriver=null;
  AbstractPrintAdjust printDriver = null;
  FormColumn changeTotal;
  FormColumn adjustNumberScreen;
  FormColumn adjustId;
  FormColumn adjustTypeId;
  FormColumn newTotal;
  FormColumn numBarts;
  FormColumn oldTotal;
  FormColumn station;

  FormColumn detailAdjustId;
  FormColumn costChange;
  FormColumn lineNo;
  FormColumn newCost;
  FormColumn newExtCost;
  FormColumn oldCost;
  FormColumn oldExtCost;
  FormColumn quantity;
  FormColumn storesId;
  boolean updatesEnabled=true;
  /**
   * Set by onAction9.
   */
  boolean globalDiscApplied=false;
  public CostAdjustForm(DatabaseConnection c,int s,HelpBroker hb,
    LicensedAction a,int securityLevel, Color color) throws Exception {
    super(c,s,hb,a,securityLevel,color, LABundle.getLAString(52));
    // The header block is keyed by COSTADJUSTS_ID; the detail grid is keyed on LINE_NO and tied to
    // the header through COSTADJUSTS_ID, which beforeInsert copies into each new line.
    FormBlock[] blocks={
      new FormBlock(c,"COSTADJUSTS",false,null,null,"COSTADJUSTS_ID",null,null,0,0,8,18,0.0,0.0,10,2,
        layoutDefault,headerFields,null),
      detailGrid=new MultiTableForm(c,"CSTADET",false,null,"LINE_NO","COSTADJUSTS_ID",
        "COSTADJUSTS_ID",0,2,8,10,1.0,0.9,10,1,layoutDefault,detailFields,null)};

    // Each link joins a column of one table to the key of another, chaining CSTADET to ITEMS and
    // then ITEMS and STYLES to their lookup tables so the grid's joined columns can be filled.
    detailGrid.createLink("CSTADET","ITEMS_ID","ITEMS","ITEMS_ID");
    detailGrid.createLink("ITEMS","COLORS_ID","COLORS","COLORS_ID");
    detailGrid.createLink("ITEMS","SIZES_ID","SIZES","SIZES_ID");
    detailGrid.createLink("ITEMS","SECSIZES_ID","SECSIZES","SECSIZES_ID");
    detailGrid.createLink("ITEMS","STYLES_ID","STYLES","STYLES_ID");
    detailGrid.createLink("STYLES","BRANDS_ID","BRANDS","BRANDS_ID");
    detailGrid.createLink("STYLES","SEASONS_ID","SEASONS","SEASONS_ID");
    // Only after the nodes are set are the column labels changed and the header query and grid
    // query taken from the blocks.
    setNodes(blocks);
    if(fullLabelMode){
      detailGrid.findColumnInTable("STYLES","STYLE").setLabel(
        LABundle.getLAString(53));

      detailGrid.findColumnInTable("COLORS","COLOR").setLabel(
        LABundle.getLAString(54));

      detailGrid.findColumnInTable("SIZES","SSIZE").setLabel(
        LABundle.getLAString(55));

      detailGrid.findColumnInTable("SECSIZES","SECSIZE").setLabel(
        LABundle.getLAString(56));
    } else if (partialLabelMode) {
        detailGrid.findColumnInTable("STYLES","STYLE").setLabel(
          LABundle.getLAString(53));

        detailGrid.findColumnInTable("COLORS","COLOR").setLabel(
          LABundle.getLAString(67));

        detailGrid.findColumnInTable("SECSIZES","SECSIZE").setLabel(
          LABundle.getLAString(68));
    }
    // Kept so prepareData can save the header directly.
    headerQuery=getDataSet();
    detailQuery=detailGrid.getQuery();

    // Now the config settings

    Configuration config = new DocsConfig();
    // The driver and report settings are read once here; changing them takes a new form instance.
    config.load();
    reportPath=config.getEntry("costAdjust.report").toString();
    driverClassName=config.getEntry("costAdjust.driver").toString();
    useDriver=(Boolean)config.getEntry("costAdjust.useDriver");
    copies=config.getInt("costAdjust.copies");
    // A driver class that is not found leaves printDriver null; any exception from loading,
    // instantiating or setting the port is logged and construction goes on.
    if(useDriver==true) {
      ClassFinder finder = new ClassFinder();
      try{
        Class driverClass=finder.findClass(driverClassName);
        if(driverClass!=null) {
          printDriver=(AbstractPrintAdjust)driverClass.newInstance();
          // The port settings come from inherited doc port fields.
          printDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
        }
      }
      catch (Exception ex) {
        LatteOut.println("Exception opening driver = " + ex);
      }
    }
    // Resolves every column handle that the listeners and doCostAdjust read, so those handlers can
    // use them without looking them up by name.
    changeTotal=getField("CHANGETOTAL");
    dateColumn=getField("CSTADATE");
    adjustNumber=getField("COSTADJUSTNUM");
    adjustNumberScreen=getField("COSTADJUSTNUMSCRN");
    adjustId=getField("COSTADJUSTS_ID");
    adjustTypeId=getField("COSTADJUSTTYPES_ID");

    employeeIdColumn=getField("EMPLOYEES_ID");
    newTotal=getField("NEWTOTAL");
    // The notes and scan columns are stored both in the inherited fields and in this class's own.
    noteField=notesColumn=getField("COSTADJNOTES");
    numBarts=getField("NUMBARTS");
    oldTotal=getField("OLDTOTAL");
    station=getField("STATION");

    detailAdjustId=detailGrid.findColumn("COSTADJUSTS_ID");
    costChange=detailGrid.findColumn("COSTCNG");
    itemIdColumn=detailGrid.findColumn("ITEMS_ID");
    lineNo=detailGrid.findColumn("LINE_NO");
    newCost=detailGrid.findColumn("NEWCOST");
    newExtCost=detailGrid.findColumn("NEWEXTCOST");
    oldCost=detailGrid.findColumn("OLDCOST");
    oldExtCost=detailGrid.findColumn("OLDEXTCOST");
    quantity=detailGrid.findColumn("QUANTITY");
    itemScanColumn=scanColumn=detailGrid.findColumn("SCAN");
    storesId=detailGrid.findColumn("STORES_ID");

    // Listeners are registered last, once every column handle they read has been assigned.
    detailGrid.getQuery().addQueryChangeListener(new DetailLineListener());
    getDataSet().addQueryChangeListener(new StoreChangeListener());
  }
  /**
   * Copies the grid's value selected by code 3 for quantity, old and new extended cost and cost
   * change into the four header totals, then redraws the grid.
   */
  @Override
  protected void onRefresh2(){
    numBarts.setValue(detailGrid.getValue(3,quantity));
    oldTotal.setValue(detailGrid.getValue(3,oldExtCost));
    newTotal.setValue(detailGrid.getValue(3,newExtCost));
    changeTotal.setValue(detailGrid.getValue(3,costChange));
    detailGrid.refreshDisplay();
  }
  @Override
  public void onFinished(){}
  @Override
  public void onAction3(RecordForm r) {}
  /**
   * Moves focus to the quantity column of the current line.
   */
  @Override
  public void onAction6(RecordForm r) {
    r.requestFieldFocus(detailGrid.findColumn("QUANTITY"));
  }
  @Override
  public void onAction7(RecordForm r) {
    r.requestFieldFocus(detailGrid.findColumn("ITEMDISC"));
  }
  /**
   * Marks the global discount as applied even if the form has no GLOBDISC field; focus moves only
   * when the field exists.
   */
  @Override
  public void onAction9(RecordForm r) {
    globalDiscApplied=true;
    FormColumn globDisc=getField("GLOBDISC");
    if(globDisc!=null) globDisc.requestComponentFocus();
  }

  @Override
  public void onAction10(RecordForm r){
    FormColumn venInvNum=getField("VENINVNUM");
    if(venInvNum!=null) venInvNum.requestComponentFocus();
  }
  void printWithDriver(){
  }
  /**
   * Finish key: runs the full adjustment with printing and the interactive warning turned on.
   */
  @Override
  public void onAction12(RecordForm r){
    doCostAdjust(true,true);
  }
  /**
   * Order matters here: totals are refreshed before the empty check reads them, the number is
   * assigned before the lines use it, item costs are written before the save, and printing happens
   * only after a successful commit.
   */
  public void doCostAdjust(boolean printEnabled, boolean guiMode){
      if(doingF12) LatteOut.println("DoCostAdjust: going to wait on doingF12 to clear");
      while(doingF12) pause();
      doingF12=true;
      // Ends the whole process when the user context reports no key attached.
      if((userContext.isKeyAttached()==false)) System.exit(0);
      // Recomputes header totals from the grid so the empty check below sees current values.
      onRefresh2();

      trimNote();

      // set the adjustment date to now
      dateColumn.setDate2(new java.sql.Date(System.currentTimeMillis()));
      // Under 0.01 also catches a negative total, so a change total of -5.00 with a count of 0
      // warns and returns, while 0.00 with a count of 5 goes on.
      if(guiMode){
      	// nothing was adjusted: warn and leave without saving
        if((changeTotal.getDouble()<0.01)&&(numBarts.getInt()==0)){
          Object[] options = {LABundle.getLAString(57)}; 
          JOptionPane.showOptionDialog(null,
            LABundle.getLAString(58),
            LABundle.getLAString(59),
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.ERROR_MESSAGE,
              null,
              options,
              options[0]);
          // Clears the run flag before the early return; otherwise later calls would wait forever.
          doingF12=false;
          return;
        }
      }
      long adjustNum=adjustId.getInt();
  	  int store=storeNumber;
        // Takes the next serial number for the inherited storeNumber and the header's adjustment
        // type; the same number is passed to setItemCost for every line.
        adjustNumber.setValue(new Long(nextSerialNumber(store,8,
          adjustTypeId.getInt(),1)));
  	  boolean lineFailed=false;
  	  for(int i=0;i<detailGrid.getRowCountMinusOne();i++) {
        Integer record=detailGrid.getRowId(i);
        adjustNum=adjustNumber.getLong();
        // Each line runs in its own begin/finish pair. A failing line is logged, the loop goes on
        // with the next one, and the adjustment is then rolled back instead of committed.
        try {
          // The catalog's permissions are swapped for this form's only while setItemCost runs; the
          // finally block puts the saved ones back even if the call throws.
          com.qualavan.security.Permissions savedState=itemsCatalog.getPermissions();
          itemsCatalog.setPermissions(permissions);
          try {
		  itemsCatalog.setItemCost(
		    detailGrid.getDatum(record,itemIdColumn).getInt(),
		    detailGrid.getDatum(record,quantity).getInt(),
		    detailGrid.getDatum(record,oldCost).getDouble(),
		    detailGrid.getDatum(record,newCost).getDouble(),adjustNum,8,1);
          } finally {
		  itemsCatalog.setPermissions(savedState);
          }
        } catch (Exception ex) {
          LatteOut.println("F12 Receive Items Exception!!! ex = " + ex);
          ex.printStackTrace();
          lineFailed=true;
        }
  	  }
  	  // polled becomes 1 only when tryUpdate returns 1, and commit's result then decides whether
  	  // printing happens.
  	  boolean commitSuccess=false;
  	  int polled=0;
      int MAX_RETRY=3;
      // tryUpdate() gets up to three tries. Only a result of 1 leads to a commit; anything else rolls
      // back and skips printing.
      for(int i=0;!lineFailed&&i<MAX_RETRY;i++) {
        if(tryUpdate()==1) {
          polled=1;
          break;
        }
      }

  	  // A failed line, or three tries with no result of 1, lands in the rollback branch.
  	  if(polled==1){
  		  commitSuccess=commit();
  	  }
  	  else{
  		  commitSuccess=false;
  		  rollback();
  	  }
  	  try{
  	    // In driver mode printWithDriver is called once per configured copy; otherwise the report
  	    // path is used.
  	    if((commitSuccess)&&(printEnabled)) {
  	  	  if(useDriver)
            for(int i=0;i<copies;i++)
              printWithDriver();
          else {
  	  	    Report report=null;
  	  	    try{
  	  	      // A report that fails to load leaves report null, so its error is shown and nothing
  	  	      // is printed.
  	  	      report=Report.load(reportPath);
  	  	    }catch(Exception ex) {
  	  	      LatteOut.println("CostAdjustForm report load exception = " + ex);
  	  	      new MessageDialog(ex.toString()).show();
  	  	    }
  	  	    if(report!=null) {
              Query query=report.getQuery();
              // The report database connection is opened on first use and then reused.
              if(reportConnection==null) openReportDatabase();
              query.setDatabase(reportConnection);
              // Restricts the report to the current adjustment by matching COSTADJUSTS_ID to the
              // header's value.
              Condition condition=new Condition(getField("COSTADJUSTS_ID"));
              condition.setExpression(getField("COSTADJUSTS_ID").getObject2());
              report.addCondition(condition);
              report.setReusePrintData(false);

              // One printer job is reused, and print is called once for each configured copy.
              PrinterJob printerJob=PrinterJob.getPrinterJob();
              printerJob.setPageable(new ReportPageable(report));
              try{
                for(int i=0;i<copies;i++){
                  printerJob.print();
                }
              }
              catch(PrinterException pe){
                // printing failures are ignored
              }
  	  	    }
          }
  	    }
  	  }
  	  catch(Exception ex){}
    // In GUI mode the form is opened again and tryUpdate is called once after the save; its result
    // is not checked.
    if(guiMode) {
      LatteOut.println("GuiFlag == true");
			open();
			tryUpdate();
    }
    doingF12=false;
  }

  /**
   * Adds an item by its code with updatesEnabled cleared for the duration of the call; the two
   * double arguments are not read.
   */
  public void updateFieldValue(final String field,int i,double d,double d1) {
	  updatesEnabled=false;
      addItemByCode(field,i);
	  updatesEnabled=true;
  }

  // Next adjustment number for the store and type, read from the highest one stored so far
  @Override
  protected long firstSerialNumber(int storeId,int typeId,int option) {
    // Numbering starts from a base that depends on the inherited documentType; for example, with
    // documentType 2 and store 3 the base is 30000001, while with documentType 1 it is 10001.
    long nextNumber;
    if(documentType != 1) {
      nextNumber=storeId*10000000L+1L;
    }
    else {
      nextNumber=10001L;
    }
    // The highest stored number is read per store and adjustment type, so each pair counts on its
    // own.
    String sql="SELECT MAX(COSTADJUSTNUM) FROM COSTADJUSTS WHERE STORES_ID = "+Integer.toString(storeId)
      +" AND COSTADJUSTTYPES_ID = "+Integer.toString(typeId);
    Statement statement=null;
    try {
      statement=dbConnection.createStatement();
      ResultSet set=statement.executeQuery(sql);
      // No result set, no row or a null MAX (no adjustments yet for that store and type) all
      // return the base number unchanged.
      if(set==null) return nextNumber;
      if(!set.next()) return nextNumber;
      String maxNumber=set.getString(1);
      if(maxNumber==null) return nextNumber;
      long longValue=new Long(maxNumber.trim());
      // The stored maximum wins only if it is at least the base: a maximum of 30000045 gives
      // 30000046, while a maximum of 25 against a base of 30000001 gives 30000001.
      if(longValue>=nextNumber) nextNumber=longValue+1L;
      statement.close();
    }
    catch(SQLException ex) {
      ex.printStackTrace();
    }
    finally {
      // The finally block closes the statement on every path, including the early returns above
      // and a SQLException, which is printed and leaves the base number as the result.
      DatabaseConnection.closeStatement(statement);
    }
    return nextNumber;
  }

  @Override
  protected void prepareData() {
    // Saves the header query; any exception is logged and not passed on.
    try {
      headerQuery.save2(true,true,true);
    }
    catch(Exception ex) {
      LatteOut.println("Clear values exception = " + ex);
      ex.printStackTrace();
    }
  }

  /**
   * On any column change, recomputes the on-screen adjustment number preview from the store and
   * adjustment type.
   */
  class AdjustNumberListener implements ColumnChangeListener {
    public synchronized void changed(ColumnChangeEvent event) {
	  adjustNumberScreen.setValue(new Long(previewSerialNumber(
  	    storeNumber,8,adjustTypeId.getInt(),1)));
    }
  }

  /**
   * Prefills each new header record; both before-hooks return true, so neither insert nor update
   * is blocked.
   */
  private class StoreChangeListener extends QueryListenerAdapter{
    public StoreChangeListener(){}
	/**
	 * A new header gets today's date, the store id and station captured at construction, a preview
	 * adjustment number, and an employee id set from the user context's security level.
	 */
	@Override
	protected boolean beforeInsert(Integer record){
      dateColumn.setDate2(new java.sql.Date(System.currentTimeMillis()));
      getField("STORES_ID").setValue(currentStoreId);
      station.setValue(stationName);
      adjustNumberScreen.setValue(new Long(previewSerialNumber(
        storeNumber,8,adjustTypeId.getInt(),1)));
      employeeIdColumn.setInt2(userContext.getSecurityLevel());
      return true;
    }
	@Override
	protected boolean beforeUpdate(Integer record){
      return true;
    }
    protected void onDetach(){}
    @Override
    protected void onUpdate(){}
  }
  /**
   * Fills in and recomputes detail lines; the fields below are scratch values overwritten on each
   * insert or update, not state kept between lines.
   */
  private class DetailLineListener extends QueryListenerAdapter{
    double	newExt=0,oldExt=0,newCostValue=0,oldCostValue=0;
    Double itemCost=null;
    int qty=0;
    long itemId=0;
    Object itemKey=null;
    Value lineNumValue=null;
    public DetailLineListener() {}
    @Override
    protected boolean beforeInsert(Integer row){
      // The scanned value is resolved to an item id; a result of 0 rejects the insert, so the line
      // is not added.
      itemId=addItemByKey(detailGrid.getDatum(row,scanColumn).getObject2());
      
      if(itemId==0) return false;
      detailGrid.setValue(row,itemIdColumn,new Long(itemId),false,false);
      detailGrid.setValue(row,detailAdjustId,adjustId.getValue(),false,false);

      detailGrid.setValue(row,storesId,currentStoreId,false,false);

      // Update the line number
      lineNumValue=detailGrid.getValue(2,lineNo);
      lineNumValue.setInt(lineNumValue.getInt()+1);
      detailGrid.setValue(row,lineNo,lineNumValue,true,false);
      qty=0;
      try {
        qty=itemsCatalog.getOnHand(detailGrid.getDatum(row,
          itemIdColumn).getInt());
        // A negative on-hand count is stored as 0, so a count of -3 gives a quantity of 0 and an
        // old extended cost of 0.00; if getOnHand throws, qty stays 0 and the quantity cell is not
        // set.
        if(qty<0) qty=0;
        detailGrid.setIntValue(row,quantity,qty,false,false);
      } catch (Exception ex) {
        LatteOut.println("get detailsQuantity exception: ex = " + ex);
        ex.printStackTrace();
      }
      // The old cost is the item's current ITEMCOST, read straight from ITEMS through the item id
      // just stored on the line.
      itemKey=detailGrid.getDatum(row,itemIdColumn).getObject2();
      itemCost=new Double(dbConnection.lookupValue("ITEMS","ITEMS_ID",
        "ITEMCOST",itemKey).toString());
      oldCostValue=itemCost.doubleValue();
      // Old extended cost is quantity times old cost, for example 4 times 2.50 = 10.00.
      oldExt=qty*oldCostValue;
      detailGrid.setValue(row,oldCost,itemCost,false,false);
      detailGrid.setDoubleValue(row,oldExtCost,oldExt,false,false);
      // Without recalcOnChange, the new cost, new extended cost and change keep their column
      // defaults until the line is edited and beforeUpdate recomputes them.
      if(recalcOnChange) {
        // take the unit cost as the new cost and recompute the line totals
        newCostValue=unitCost;
        detailGrid.setDoubleValue(row,newCost,unitCost,false,false);
        newExt=newCostValue*detailGrid.getDatum(row,quantity).getInt();
        detailGrid.setDoubleValue(row,newExtCost,newExt,false,false);
        detailGrid.setDoubleValue(row,costChange,(newExt-oldExt),false,false);
      }
    	return true;
    }
    @Override
    protected boolean beforeUpdate(Integer row) {
      // On edit, both extended costs are recomputed from the current quantity, so changing quantity
      // from 5 to 4 at an old cost of 2.50 and a new cost of 3.00 gives 12.00 - 10.00 = 2.00.
      newCostValue=detailGrid.getDatum(row,newCost).getDouble();
      newExt=newCostValue*detailGrid.getDatum(row,quantity).getInt();
      detailGrid.setDoubleValue(row,newExtCost,newExt,false,false);

      // Uses the old cost stored on the line at insert time, not a fresh read of ITEMCOST, so the
      // old side stays as it was when the item was scanned.
      oldExt=detailGrid.getDatum(row,oldCost).getDouble()*detailGrid.getDatum(row,quantity).getInt();
      detailGrid.setDoubleValue(row,oldExtCost,oldExt,false,false);
      detailGrid.setDoubleValue(row,costChange,(newExt-oldExt),false,false);
      return true;
    }
    /**
     * When the grid query is reset, the header totals are recomputed through onRefresh2.
     */
    @Override
    protected void onReset(){
      onRefresh2();
    }
  }
}
