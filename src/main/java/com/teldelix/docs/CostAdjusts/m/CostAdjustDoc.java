/*
 * Builds a cost-adjustment entry form from three blocks: a header over COSTADJUSTS, an employee
 * block joined by EMPLOYEES_ID, and a detail grid of CSTADET rows that belong to the header
 * through COSTADJUSTS_ID. The constructor does all the work in a fixed order. It records the edit
 * and delete permissions, declares the three column sets, builds the blocks and hands them to
 * setNodes, and relabels some grid columns when isPharmacy or isGeneric is set. It then reads the
 * report and print-driver settings and may load a driver class by name. Last, it caches the
 * FormColumn handles that the other fields hold.
 */
package com.teldelix.docs.CostAdjusts.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintAdjust;

import java.awt.Color;
import java.sql.Date;

import javax.help.HelpBroker;

/**
 * A DocumentForm for one cost adjustment. Its fields hold column handles, the header and detail
 * data sets, configuration values and print-driver state, and the constructor fills all of them.
 */
public class CostAdjustDoc extends DocumentForm {
  /**
   * Two-pixel padding on every side, shared by each column and block below whose constructor takes
   * an insets argument.
   */
  protected java.awt.Insets fieldInsets = new java.awt.Insets(2, 2, 2, 2);

   /**
    * Taken once, when the form is built, and used as the default value of the CSTADATE header
    * column. A new adjustment therefore starts dated to the moment the form was opened.
    */
   Date adjustDate = new Date(System.currentTimeMillis());
   /**
    * Stays null until the constructor assigns it from getDataSet(), after setNodes has installed
    * the blocks.
    */
   UpdatableQuery costAdjustsQuery = null;
   /**
    * Stays null until the constructor assigns it from the detail grid's query.
    */
   UpdatableQuery costDataSet = null;
   private FormBlock employeesForm;
   /**
    * Holds permissions.getCanEdit(), read once in the constructor.
    */
   boolean flagOne = false;
   /**
    * Holds permissions.getCanDelete(), read once in the constructor.
    */
   boolean flagTwo = false;
   /**
    * Text of the costAdjust.report configuration entry.
    */
   String reportName = null;
   /**
    * Fully qualified class name from costAdjust.driver; it is used only when driverEnabled is
    * true.
    */
   String driverName = null;
   /**
    * Unboxed directly in an if test, so the costAdjust.useDriver entry must hold a non-null
    * Boolean.
    */
   Boolean driverEnabled = null;
   /**
    * Instance of the class named by driverName. It stays null unless that class was found and
    * instantiated.
    */
   AbstractPrintAdjust driver = null;
   String unusedText = null;
   FormColumn changeTotal;
   FormColumn costAdjustNumScreen;
   FormColumn costAdjustsId;
   FormColumn costChange;
   FormColumn newCost;
   FormColumn newExtCost;
   FormColumn oldCost;
   FormColumn oldExtCost;
   FormColumn empNum;
   FormColumn newTotal;
   FormColumn oldTotal;
   FormColumn station;
   boolean enabled2 = true;
   /**
    * True when no driver is configured, or when the named class was found and newInstance
    * returned. False when lookup returned null or either step threw. Because it is also true when
    * no driver is used, it does not by itself mean driver is non-null.
    */
   boolean driverLoaded = false;
   FormColumn costAdjustNum;
   FormColumn numBarts;
   FormColumn lineNo;
   FormColumn quantity;
   FormColumn scan;
   FormColumn eanUpc;
   FormColumn stopRequested;

   /**
    * The permissions object is dereferenced at once, so it must not be null. The form title passed
    * to the superclass is LABundle string 54.
    */
   public CostAdjustDoc(DatabaseConnection connection, int mode, HelpBroker helpBroker, LicensedAction licensedAction, int level, Color color, Permissions permissions) throws Exception {
      super(connection, LABundle.getLAString(54), color, mode, helpBroker, licensedAction, level);
      this.flagOne = permissions.getCanEdit();
      this.flagTwo = permissions.getCanDelete();
      permissions.getCanUse();
      this.setPermissions(permissions);
      // Header columns for COSTADJUSTS. The defaults give a new record zeros for its ids and
      // counts, 1 for COSTADJUSTTYPES_ID, adjustDate for CSTADATE, and 0.0 for the three totals.
      // For example, a fresh header shows OLDTOTAL 0.0, NEWTOTAL 0.0 and CHANGETOTAL 0.0 until
      // detail rows change them.
      FormColumn[] headerColumns = new FormColumn[]{new FormColumn("COSTADJUSTS", "COSTADJUSTS_ID", true, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("COSTADJUSTS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0D, 0.0D, 10, 1, this.fieldInsets, false, false, 0, null), new FormColumn("COSTADJUSTS", "COSTADJUSTNUM", false, 0, 0, true, new Long(0L), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, true, false, 0, null), new FormColumn("COSTADJUSTS", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 0, 1, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("COSTADJUSTS", "STATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 0, 2, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("COSTADJUSTS", "CSTADATE", false, 0, 0, true, this.adjustDate, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 2, 0, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, true, false, 0, null), new FormColumn("COSTADJUSTS", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0, 0, 0, 0, 0.0D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("COSTADJUSTS", "COSTADJUSTTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("COSTADJUSTS", "COSTADJNOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 0, 20, 6, 3, 0.5D, 0.0D, 10, 1, this.fieldInsets, true, true, 0, null), new FormColumn("COSTADJUSTS", "NUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 0, 18, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, true, false, 0, null), new FormColumn("COSTADJUSTS", "OLDTOTAL", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 2, 18, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, true, false, 0, null), new FormColumn("COSTADJUSTS", "NEWTOTAL", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 4, 18, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, true, false, 0, null), new FormColumn("COSTADJUSTS", "CHANGETOTAL", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 6, 18, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, true, false, 0, null)};
      // The employee block shows EMPNUM for the EMPLOYEES_ID stored in the header. The constructor
      // later caches EMPNUM in empNum from this block, not from the header.
      FormColumn[] employeeColumns = new FormColumn[]{new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0, 0, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 0, 0, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, true, false, 0, null)};
      // Grid columns come from CSTADET and from the joined tables ITEMS, STYLES, BRANDS, COLORS,
      // SIZES and SECSIZES. The joined tables are reached through the createLink calls that
      // follow. Several columns use the shorter constructor form, with an Integer and three flags
      // in place of grid placement and insets.
      FormColumn[] detailColumns = new FormColumn[]{new FormColumn("ITEMS", "PRICEFRMSTYL", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, "", "", "helpID", 0, 5, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null), new FormColumn("CSTADET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", new Integer(2), false, false, 0, null), new FormColumn("CSTADET", "COSTADJUSTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", null, false, false, 0, null), new FormColumn("CSTADET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null), new FormColumn("CSTADET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", null, false, false, 0, null), new FormColumn("CSTADET", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 0, 1, 2, 1, 0.5D, 0.0D, 10, 2, this.fieldInsets, false, false, 0, null), new FormColumn("CSTADET", "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(31), LABundle.getLAString(32), "helpID", new Integer(3), true, true, 0, null), new FormColumn("STYLES", "STYLE", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", new Integer(4), true, false, 0, null), new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(35), LABundle.getLAString(34), "helpID", new Integer(2), purchaseDesc, false, 0, null), new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(63), LABundle.getLAString(34), "helpID", new Integer(3), brandScreen, false, 0, null), new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(64), LABundle.getLAString(65), "helpID", new Integer(2), itemCodeScreen, false, 0, null), new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(66), LABundle.getLAString(67), "helpID", new Integer(2), itemDescScreen, false, 0, null), new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(68), LABundle.getLAString(69), "helpID", new Integer(2), manufNumScreen, false, 0, null), new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", new Integer(2), colorScreen, false, 0, null), new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", new Integer(2), sizeScreen, false, 0, null), new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", new Integer(2), secSizeScreen, false, 0, null), new FormColumn("CSTADET", "QUANTITY", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", new Integer(2), true, false, 0, null), new FormColumn("CSTADET", "OLDCOST", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", new Integer(2), true, false, 0, null), new FormColumn("CSTADET", "OLDEXTCOST", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(46), LABundle.getLAString(47), "helpID", new Integer(2), true, false, 0, null), new FormColumn("CSTADET", "NEWCOST", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", new Integer(2), true, true, 1, null), new FormColumn("CSTADET", "NEWEXTCOST", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(50), LABundle.getLAString(51), "helpID", new Integer(2), true, false, 0, null), new FormColumn("CSTADET", "COSTCNG", false, 0, 0, true, new Double(0.0D), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(52), LABundle.getLAString(53), "helpID", new Integer(2), true, false, 0, null)};
      // The array order is the order setNodes receives: header, employees, then grid.
      // employeesForm and detailGrid are assigned inside the initializer, so the relabelling and
      // findColumn calls below can reach those blocks. The grid is tied to the header by
      // COSTADJUSTS_ID and names LINE_NO as its first key argument.
      FormBlock[] blocks = new FormBlock[]{new FormBlock(connection, "COSTADJUSTS", false, null, null, "COSTADJUSTS_ID", null, null, 0, 0, 8, 18, 0.0D, 0.0D, 10, 2, this.fieldInsets, headerColumns, null), this.employeesForm = new FormBlock(connection, "EMPLOYEES", true, LABundle.getLAString(55), null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 4, 2, 0.5D, 0.0D, 10, 2, this.fieldInsets, employeeColumns, null), this.detailGrid = new MultiTableForm(connection, "CSTADET", false, null, "LINE_NO", "COSTADJUSTS_ID", "COSTADJUSTS_ID", 0, 6, 10, 10, 1.0D, 1.0D, 10, 1, this.fieldInsets, detailColumns, null)};
      // These links form a chain. Each detail row reaches ITEMS by ITEMS_ID, and ITEMS reaches
      // COLORS, SIZES, SECSIZES and STYLES by their ids. BRANDS is reached only through
      // STYLES.BRANDS_ID. The grid's columns from those tables depend on this chain.
      this.detailGrid.createLink("CSTADET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
      this.detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
      this.detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
      this.detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
      this.detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
      this.detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
      // Installs the three blocks. Every getField and findColumn lookup below runs after this
      // call.
      this.setNodes(blocks);
      // isPharmacy is tested first, so if both flags are set the pharmacy labels are used. Both
      // branches give STYLE the same string 56. The generic branch leaves the SSIZE label as
      // declared.
      if (isPharmacy) {
         this.detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(56));
         this.detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(57));
         this.detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(58));
         this.detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(59));
      } else if (isGeneric) {
         this.detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(56));
         this.detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(70));
         this.detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(71));
      }

      // Both handles are taken after setNodes, from the header form and the detail grid
      // respectively.
      this.costAdjustsQuery = this.getDataSet();
      this.costDataSet = this.detailGrid.getQuery();
      // A fresh DocsConfig is loaded for each form. getEntry results are used directly, so the
      // report and driver entries must be present for toString to succeed.
      Configuration config = new DocsConfig();
      config.load();
      this.reportName = config.getEntry("costAdjust.report").toString();
      this.driverName = config.getEntry("costAdjust.driver").toString();
      this.driverEnabled = (Boolean)config.getEntry("costAdjust.useDriver");
      // Load the print driver class named in the configuration, when one is in use
      if (this.driverEnabled) {
         // Two nested try blocks separate a failed lookup from a failed instantiation; each logs
         // through LatteOut and sets driverLoaded false. Neither failure stops the constructor, so
         // the form still opens without a driver.
         ClassFinder classFinder = new ClassFinder();

         try {
            Class driverClass = classFinder.findClass(this.driverName);
            // findClass returning null is treated as not found, and nothing is logged in that
            // case.
            if (driverClass == null) {
               this.driverLoaded = false;
            } else {
               this.driverLoaded = true;

               try {
                  // newInstance needs an accessible no-argument constructor, and the cast requires
                  // an AbstractPrintAdjust subclass. Failing either throws into the inner handler,
                  // which leaves driver null.
                  this.driver = (AbstractPrintAdjust)driverClass.newInstance();
               } catch (Exception ex) {
                  LatteOut.println("Exception opening driver = " + ex);
                  this.driverLoaded = false;
               }
            }
         } catch (Exception ex) {
            LatteOut.println("Exception 2 opening driver = " + ex);
            this.driverLoaded = false;
         }
      } else {
         // No driver is wanted, so loading counts as satisfied.
         this.driverLoaded = true;
      }

      // Header handles are looked up by column name through getField once the nodes exist. A name
      // lookup that finds nothing leaves its field holding whatever getField returns.
      this.changeTotal = this.getField("CHANGETOTAL");
      this.costAdjustNum = this.getField("COSTADJUSTNUM");
      this.costAdjustNumScreen = this.getField("COSTADJUSTNUMSCRN");
      // The inherited dateColumn and currentDateColumn both point to the same CSTADATE column.
      this.dateColumn = this.getField("CSTADATE");
      currentDateColumn = this.dateColumn;
      this.costAdjustsId = this.getField("COSTADJUSTS_ID");
      // The inherited priceList field is set to the COSTADJUSTTYPES_ID column, whose default is 1.
      this.priceList = this.getField("COSTADJUSTTYPES_ID");
      // EMPNUM lives in the employee block, so it is looked up there rather than through getField.
      this.empNum = this.employeesForm.findColumn("EMPNUM");
      this.newTotal = this.getField("NEWTOTAL");
      this.numBarts = this.getField("NUMBARTS");
      this.oldTotal = this.getField("OLDTOTAL");
      this.station = this.getField("STATION");
      // Per-line cost columns of CSTADET come from the grid with findColumn. These are COSTCNG,
      // LINE_NO, the old and new unit and extended costs, QUANTITY and SCAN.
      this.costChange = this.detailGrid.findColumn("COSTCNG");
      this.lineNo = this.detailGrid.findColumn("LINE_NO");
      this.newCost = this.detailGrid.findColumn("NEWCOST");
      this.newExtCost = this.detailGrid.findColumn("NEWEXTCOST");
      this.oldCost = this.detailGrid.findColumn("OLDCOST");
      this.oldExtCost = this.detailGrid.findColumn("OLDEXTCOST");
      this.quantity = this.detailGrid.findColumn("QUANTITY");
      this.scan = this.detailGrid.findColumn("SCAN");
      // EANUPC is looked up by table as well as name through findColumnInTable, so the lookup is
      // pinned to ITEMS.
      this.eanUpc = this.detailGrid.findColumnInTable("ITEMS", "EANUPC");
      // stopRequested holds the ITEMS.ITEMCODE grid column, looked up by table and name like
      // eanUpc.
      this.stopRequested = this.detailGrid.findColumnInTable("ITEMS", "ITEMCODE");
   }

   /**
    * Empty body; calling it changes no field or data set.
    */
   private void clearState() {
   }

   /**
    * Empty body; calling refresh on this form leaves its data sets and cached columns as they are.
    */
   public void refresh() {
   }

   /**
    * Returns the constant 8 whatever mode value was passed to the constructor.
    */
   @Override
   protected int getDefaultMode() {
      return 8;
   }
}
