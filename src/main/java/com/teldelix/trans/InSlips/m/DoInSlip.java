/*
 * Runs an entry form for incoming store-to-store slips. The form has a SLIPS header, an EMPLOYEES
 * block and two detail grids: SLIPDET for single items and SLIPPPDET for prepacks. Only the grid
 * for the current mode is shown. Scanning an item prices and numbers a detail row, and the header
 * totals are recomputed from the grid. Typing an out-slip number can pull the lines of a matching
 * proposed slip into the form. Saving validates the header, numbers the slip, posts stock per
 * line, commits or rolls back, prints through a driver class or a report, and opens a fresh slip;
 * the flags f12Running, busy and outSlipHandled stop a save or an out-slip lookup from starting
 * while another is still running.
 */
package com.teldelix.trans.InSlips.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintPrePackSlip;
import com.teldelix.drivers.AbstractPrintSlip;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.docs.Slips.m.SlipForm;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PrePackList;
import com.teldelix.tools.PriceRecord;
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
 * In-slip document built on TransactionDocument. The constructor wires columns, grids, print
 * drivers and listeners, and the framework then calls the overridden hooks such as onSave,
 * onRefresh2, onRowAdded and prepareData.
 */
public class DoInSlip extends TransactionDocument {
  // Header logo/barcode settings handed to the slip driver.
  protected String headerFlag, headerCode, headerFont;

  /**
   * Relabels the style, color and secondary-size grid columns in the constructor, but only when
   * showStyleLabels is false, because showStyleLabels is checked first.
   */
  protected boolean altLabels;
  protected FormColumn brandCol;
  protected FormColumn brandIdCol;
  protected FormColumn colorCol;
  protected String companyAddress;
  protected String companyCity;
  protected String companyEmail;
  protected String companyFax;
  protected String companyName;
  protected String companyPhone;
  protected String companyWeb;
  /**
   * Source of the inslip.* and ppinslip.* print settings read in the constructor. It is taken from
   * the inherited docsConfig when the field is initialized.
   */
  protected com.qualavan.dialog.Configuration config = docsConfig;
  /**
   * Number of printed copies, read from inslip.copies or ppinslip.copies. Both printing paths in
   * onSave loop this many times, so zero prints nothing and a negative count behaves the same.
   */
  protected int copies;
  /**
   * Insets of 2 on every side, handed unchanged to every FormColumn and FormBlock built in the
   * constructor.
   */
  protected java.awt.Insets database = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn defaultStation;
  protected FormColumn deptIdCol;
  protected FormColumn eanUpcCol;
  protected FormColumn employeeIdCol;
  /**
   * Set while onSave runs. A second onSave spins on pause() until it clears, so every exit path of
   * onSave must reset it to false, or later saves wait forever.
   */
  protected boolean f12Running;
  protected String headerHeight;
  protected String headerWidth;
  protected FormColumn inSlipNumCol;
  protected FormColumn itemCodeCol;
  protected FormColumn itemIdCol;
  protected FormColumn notesCol;
  protected FormColumn ppNumBartsCol;
  protected FormColumn ppSlipTotCol;
  protected FormColumn ppSlipTotCostCol;
  protected FormColumn prepackFlagCol;
  /**
   * Mode flag taken from the inherited prepackDocument and read by the methods outside the
   * constructor. Inside the constructor the same name refers to the constructor parameter instead.
   */
  protected boolean prepackMode = prepackDocument;
  protected FormColumn qtyBoxesCol;
  protected boolean saveOnRefresh;
  protected FormColumn scanCol;
  protected FormColumn seasonIdCol;
  protected FormColumn secSizeCol;
  /**
   * True only while OutSlipListener feeds a prepack list into refreshFromList, and false again
   * straight afterwards.
   */
  protected boolean settingFromList;
  /**
   * When true, the constructor gives the style, color, size and secondary-size columns alternative
   * labels, and altLabels is then ignored.
   */
  protected boolean showStyleLabels;
  protected FormColumn singleQtyCol;
  protected FormColumn sizeCol;
  protected FormColumn slipDateCol;
  protected FormColumn slipQtyCol;
  /**
   * Read while the detail columns are built: it feeds flag arguments of QTYBOXES, SINGLEQTY and
   * SLIPQTY as it stands at that moment. It is read again in DetailRowHandler.beforeUpdate to
   * decide whether updateRowQuantity runs.
   */
  protected boolean stockLimited;
  /**
   * Set to true at the start of each save and cleared when any line's stock change applies less
   * than the full quantity. While false, the save makes no update attempts and rolls back.
   */
  protected boolean stockOk;
  protected FormColumn storesIdCol;
  protected FormColumn styleCol;
  /**
   * Enables the proposed-slip lookup in OutSlipListener. When it is false, an entered out-slip
   * number is only checked against existing slips.
   */
  protected boolean usePropSlip;

    /**
     * Captured once, when the form object is built, and used as the SLIPDATE default. New slips
     * and saved slips overwrite the date with the current time.
     */
    Date today = new Date(System.currentTimeMillis());
    /**
     * The header data set, kept after construction for prepareData and updateRowWithStation.
     */
    UpdatableQuery slipQuery = null;
    private FormBlock employeeBlock;
    private FormBlock spareBlockA;
    private FormBlock spareBlockB;
    /**
     * Used for value lookups, the raw SQL in firstSerialNumber and the editor forms opened by
     * OutSlipListener.
     */
    DatabaseConnection connection;
    /**
     * Both rights are read from the permissions in the constructor and passed on to
     * buildPrepackColumns.
     */
    boolean canSeeCosts = false;
    boolean canEdit = false;
    /**
     * Registered on SLIPS.OUTSLIPNUM as the last step of the constructor.
     */
    OutSlipListener outSlipListener = null;
    /**
     * Passed to both print drivers. printInSlip always sets it to false before printing the
     * header.
     */
    boolean reprinting = false;
    /**
     * Footer texts, report name, driver class name and the driver switch, all loaded in the
     * constructor under the inslip or ppinslip prefix that matches the mode.
     */
    String message1 = null;
    String message2 = null;
    String reportName = null;
    String driverName = null;
    Boolean useDriver = null;
    /**
     * Drivers are created by reflection in the constructor. Only the one matching the mode is
     * attempted, and it stays null when the class cannot be found or instantiated.
     */
    AbstractPrintSlip printSlip = null;
    AbstractPrintPrePackSlip prepackPrintSlip = null;

    FormColumn lastNameCol;
    FormColumn nameCol;
    FormColumn fromStoreCol;
    FormColumn numBartsCol;
    FormColumn orgIdCol;
    FormColumn outSlipNumCol;
    FormColumn slipNumScreenCol;
    FormColumn slipRefCol;
    FormColumn slipIdCol;
    FormColumn slipTypeCol;
    FormColumn stationCol;

    FormColumn slipSubTotCol;
    FormColumn toStoreCol;
    FormColumn slipTotCol;
    FormColumn transportCol;
    FormColumn vatCol;

    FormColumn extPriceCol;
    FormColumn extVatCol;
    FormColumn costCol;
    FormColumn vatPctCol;
    FormColumn vendNameCol;
    FormColumn lineNoCol;
    FormColumn lstPriceCol;
    FormColumn netPriceCol;
    FormColumn slipIdDetCol;
    FormColumn storesIdDetCol;

    /**
     * Set by onSetup once the form has been set up.
     */
    boolean setupDone = false;
    boolean pending = false;
    /**
     * Set by updateRowWithStation when the stored slip's station equals this station's number.
     */
    boolean stationChanged = false;
    /**
     * Re-entry guard for OutSlipListener. It is also cleared at the end of onSave.
     */
    boolean busy = false;
    /**
     * True after a proposed slip has been applied. OutSlipListener then ignores further out-slip
     * edits until onSave resets the flag.
     */
    boolean outSlipHandled = false;
    /**
     * Both editors are opened lazily by OutSlipListener on first need and reused for later
     * lookups.
     */
    ProposedSlipEditor proposedSlipEditor = null;
    SlipForm slipForm = null;

    /**
     * Shorthand for the item (non-prepack) form, using LABundle string 1 as the form label.
     */
    public DoInSlip(DatabaseConnection aConnection, int aDatabaseType, 
                    HelpBroker aHelpBroker, LicensedAction parent, 
                    int formSeq, Color color, Permissions p) 
        throws Exception {
        this(aConnection, aDatabaseType, aHelpBroker, parent, formSeq, color, 
             p, LABundle.getLAString(1), false);
    }
    
    /**
     * Builds the slip, employee, detail and prepack column sets and the four blocks, links the
     * grids to their lookup tables, then loads the print settings and registers the listeners. In
     * the slip columns, NUMBARTS and SLIPTOT receive !prepackMode while PPNUMBARTS and PPSLIPTOT
     * receive prepackMode in the same argument position, so each mode uses one column of each
     * pair. The cached column fields stay null until the lookups after getDataSet run.
     */
    public DoInSlip(DatabaseConnection aConnection, int aDatabaseType, 
                    HelpBroker aHelpBroker, LicensedAction parent, 
                    int formSeq, Color color, Permissions p, 
                    String formLabel, boolean prepackMode) 
        throws Exception {                  
        
        super(aConnection, aDatabaseType, aHelpBroker, parent, formSeq, color, 
              formLabel, prepackMode);
        // Kept for lookups, direct SQL and the editor forms opened later.
        connection = aConnection;
        setPermissions(p);
        // Cost and edit rights are read once here; a later change to the permissions object does
        // not update these two fields.
        canSeeCosts = p.getCanSeeCosts();
        canEdit = p.getCanEdit();
        saveOnRefresh = false;

        //create slips table
        FormColumn slipColumns[] = {
            new FormColumn("SLIPS", "SLIPS_ID", true, 0, 
                           0, true, new Integer(0), null, null, 
                           false, false, true, false, 
                           FieldType.INTEGER_RANGE, 
                           LABundle.getLAString(2), 
                           LABundle.getLAString(3), 
                           "helpID", 0, 0, 2, 1, .5, 0.0, 10, 2, 
                           database, false, false, 0, null),
            new FormColumn("SLIPS", "DLM", false, 0, 
                           0, true, null, null, null, false, 
                           false, true, false, FieldType.DATE_FIELD, "", "", 
                           "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, 
                           database, false, false, 0, null),
            //orgIdCol
            new FormColumn("SLIPS", "ORG_ID", false, 0,0, true, new Integer(0), null, null,false, false, true, false, FieldType.INTEGER_RANGE, "", "", 
                           "helpID", 0, 0, 2, 1, .5, 0.0, 10, 2, database, false, false, 0, null),

            new FormColumn("SLIPS", "INSLIPNUM", false, 0, 0, true, new Long(0), null, null, false, 
                           false, true, false, FieldType.INTEGER_COMBO, "", "", "helpID", 
                           0, 0, 2, 1, .5, 0.0, 10, 2, database, false, false, 0, null),
            new FormColumn("SLIPS", "PREPACKFLAG", false, 0,0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_COMBO, 
                           "", "", "helpID", 6, 0, 2, 1, .5, 0.0, 10, 2, database, false, false, 0, null),
            //slipNumScreenCol
            new FormColumn("SLIPS", "SLIPNUMSCRN", false, 0, 0, true, new Long(0), null, null, false, 
                           true, false, true, FieldType.INTEGER_COMBO, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 
                           6, 0, 2, 1, .5, 0.0, 10, 2, database, true, false, 0, null),
            new FormColumn("SLIPS", "SLIPDATE", false, 0, 0, true, today, null, null, false, false, 
                           true, false, FieldType.DATE_FIELD, LABundle.getLAString(4), 
                           LABundle.getLAString(5), "helpID", 6, 1, 2, 1, 
                           .5, 0.0, 10, 2, database, 
                           true, false, 0, null),
            new FormColumn("SLIPS", "EXPORTGL", false, 0, 
                           0, true, new Boolean(false), null, null, 
                           false, false, true, false, 
                           FieldType.INTEGER_BOX, "", 
                           "", "helpID", 6, 0, 2, 
                           1, .5, 0.0, 10, 2, database, 
                           false, false, 0, null),
            new FormColumn("SLIPS", "STORES_ID", false, 0, 0, true, null, null, null, false, false, 
                           true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(6), 
                           LABundle.getLAString(7), "helpID", 2, 0, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           true, false, 0, 
                           new ColumnRelation("STORES", "STORECODE", 
                                              "STORES_ID") ),
            new FormColumn("SLIPS", "STATION", false, 0, 
                           0, true, null, null, null, false, 
                           false, true, false, 
                           FieldType.INTEGER_RANGE, LABundle.getLAString(8), 
                           LABundle.getLAString(9), "helpID", 0, 2, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           false, false, 0, null),
            new FormColumn("SLIPS", "SLIPTYPE", false, 0, 
                           0, true, null, null, null, false, 
                           false, true, false, 
                           FieldType.INTEGER_RANGE, LABundle.getLAString(10), 
                           LABundle.getLAString(11), "helpID", 2, 0, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           false, false, 0, null),
            //fromStoreCol
            new FormColumn("SLIPS", "FROMSTORE", false, 0, 
                           0, true, null, null, null, false, 
                           false, true, false, 
                           FieldType.INTEGER_LOOKUP, LABundle.getLAString(16), 
                           LABundle.getLAString(17), "helpID", 0, 0, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           true, true, 2, 
                           new ColumnRelation("STORES", "STORECODE", 
                                              "STORES_ID") ),
            //outSlipNumCol
            new FormColumn("SLIPS", "OUTSLIPNUM", false, 0, 0, true, new Long(0), null, null, false, 
                           false, true, false, FieldType.INTEGER_COMBO, 
                           LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 0, 1, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           true, true, 1, null),
            new FormColumn("SLIPS", "PROPSLIPNUM", false, 0, 
                           0, true, new Long(0), null, null, 
                           false, false, true, false, 
                           FieldType.INTEGER_COMBO, "", 
                           "", "helpID", 0, 1, 2, 
                           1, .5, 0.0, 10, 2, database, 
                           false, false, 0, null),
            //toStoreCol
            new FormColumn("SLIPS", "TOSTORE", false, 0, 
                           0, true, new Integer(0), null, 
                           null, false, false, true, 
                           false, FieldType.INTEGER_RANGE, 
                           LABundle.getLAString(6), 
                           LABundle.getLAString(18), 
                           "helpID", 0, 2, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           false, false, 0, null),
            
            new FormColumn("SLIPS", "TRANSPORT", false, 0, 
                           0, true, new Integer(0), null, 
                           null, false, false, true, 
                           false, FieldType.INTEGER_FIELD, 
                           LABundle.getLAString(14), 
                           LABundle.getLAString(15), 
                           "helpID", 2, 1, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           true, true, 2, 
                           new ColumnRelation("TRANSPORT", "TRANSPORT", "TRANSPORT_ID")),
            new FormColumn("SLIPS", "SLIPREF", false, 0, 
                           0, true, new Long(0), null, null, 
                           false, false, true, false, 
                           FieldType.INTEGER_COMBO, 
                           LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 
                           2, 2, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           true, true, 4, null),
            new FormColumn("SLIPS", "MATCHED", false, 0, 
                           0, true, new Boolean(false), null, null, 
                           false, false, true, false, 
                           FieldType.INTEGER_BOX, LABundle.getLAString(21), 
                           LABundle.getLAString(22), "helpID", 4, 2, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, false, false, 0, null),
            new FormColumn("SLIPS", "NOERRORS", false, 0, 
                           0, true, new Boolean(false), null, null, 
                           false, false, true, false, 
                           FieldType.INTEGER_BOX, LABundle.getLAString(23), 
                           LABundle.getLAString(24), "helpID", 6, 2, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, false, false, 0, null),
            //employeeIdCol
            new FormColumn("SLIPS", "EMPLOYEES_ID", false, 0, 
                           0, true, new Integer(0), null, null, 
                           false, false, true, false, 
                           FieldType.INTEGER_RANGE, 
                           LABundle.getLAString(25), 
                           LABundle.getLAString(26), "helpID", 0, 0, 0, 
                           0, 0.0, 0.0, 10, 2, 
                           database, false, false, 0, null),
            new FormColumn("SLIPS", "NUMBARTS", false, 0, 
                           0, true, null, null, null, false, 
                           false, true, false, FieldType.INTEGER_RANGE, 
                           LABundle.getLAString(27), LABundle.getLAString(28), 
                           "helpID", 4, 18, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           !prepackMode, false, 0, null),
            new FormColumn("SLIPS", "PPNUMBARTS", false, 0, 
                           0, true, null, null, null, false, 
                           false, true, false, FieldType.INTEGER_RANGE, 
                           LABundle.getLAString(97), 
                           LABundle.getLAString(98), "helpID", 4, 18, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, prepackMode, false, 0, null),
            new FormColumn("SLIPS", "SLIPSUBTOT", false, 0, 
                           0, true, new Double(0.0), null, null, 
                           false, false, true, false, 
                           FieldType.DOUBLE_FORMAT, LABundle.getLAString(29), 
                           LABundle.getLAString(30), "helpID", 6, 18, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, true, false, 0, null),
            new FormColumn("SLIPS", "VAT", false, 0, 
                           0, true, new Double(0.0), null, null, 
                           false, false, true, false, 
                           FieldType.DOUBLE_FORMAT, LABundle.getLAString(31), 
                           LABundle.getLAString(32), "helpID", 6, 19, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, true, false, 0, null),
            new FormColumn("SLIPS", "SLIPTOT", false, 0, 
                           0, true, new Double(0.0), null, null, 
                           false, false, true, false, 
                           FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), 
                           LABundle.getLAString(99), "helpID", 6, 20, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, !prepackMode, false, 0, null),
            new FormColumn("SLIPS", "PPSLIPTOT", false, 0, 
                           0, true, new Double(0.0), null, null, 
                           false, false, true, false, 
                           FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), 
                           LABundle.getLAString(99), "helpID", 6, 20, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, prepackMode, false, 0, null),
            new FormColumn("SLIPS", "PPSLIPTOTCOST", false, 0, 
                           0, true, new Double(0.0), null, null, 
                           false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 
                           6, 20, 2, 1, .5, 
                           0.0, 10, 2, database, 
                           false, false, 0, null),
            new FormColumn("SLIPS", "NOTES", false, 0, 
                           0, true, null, null, null, false, 
                           true, false, false, 
                           FieldType.MEMO_TEXT, LABundle.getLAString(35), 
                           LABundle.getLAString(36), "helpID", 0, 18, 4, 
                           3, 0.0, 0.0, 10, 1, 
                           database, true, true, 0, null )
            };
        // Employee fields shown beside the header. The block is keyed on EMPLOYEES_ID, and the
        // slip's own EMPLOYEES_ID is filled when a slip is created.
        FormColumn employeeColumns[] = {
            new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 
                           0, 0, true, 
                           new Integer(0), null, null, 
                           false, true, false, false, 
                           FieldType.INTEGER_RANGE, 
                           LABundle.getLAString(25), 
                           LABundle.getLAString(26), "helpID", 0, 0, 2, 
                           1, .5, 0.0, 10, 2, 
                           database, false, false, 0, null),
            new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 
                           0, true, null, null, null, false, 
                           true, false, false, 
                           FieldType.SHORT_TEXT, LABundle.getLAString(37), 
                           LABundle.getLAString(38), "helpID", 0, 
                           0, 2, 1, .5, 0.0, 
                           10, 2, database, 
                           true, false, 0, null),
            //nameCol
            new FormColumn("EMPLOYEES", "NAME", false, 0, 
                           0, true, null, null, null, false, 
                           false, true, false, FieldType.SHORT_TEXT, 
                           LABundle.getLAString(39), 
                           LABundle.getLAString(40), "helpID", 4, 1, 
                           4, 1, .5, 0.0, 
                           10, 2, database, false, 
                           false, 0, null), 
            //lastNameCol
            new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 
                           0, true, null, null, null, 
                           false, false, true, false, 
                           FieldType.SHORT_TEXT, 
                           LABundle.getLAString(41), 
                           LABundle.getLAString(42), "helpID", 4, 2, 4, 
                           1, .5, 0.0, 10, 2, 
                           database, false, false, 0, null)
            };

        // Detail columns span SLIPDET and the joined ITEMS, STYLES, BRANDS, SEASONS, COLORS, SIZES
        // and SECSIZES tables; those joins come from the createLink calls below. Several
        // visibility flags come from inherited screen* settings and from stockLimited, taken as
        // they stand at construction.
        FormColumn detailColumns[] = {
             new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, 
                            true, null, null, null, false, 
                           true, false, false, 
                           FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 
                           1, 0.5, 0.0, 10, 2, database, 
                           false, false, 0, null),

                            
             new FormColumn("SLIPDET", "COST", false, 0, 0, 
                            false, null, null, null, false, 
                            false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 
                            2, 11, 2, 1, 0.5, 
                            0.0, 10, 2, database,
                            false, false, 0, null),
                            
             //slipIdDetCol
             new FormColumn("SLIPDET", "SLIPS_ID", true, 0, 0, 
                            true, new Integer(0), null, null, false, 
                            false, true, false, FieldType.INTEGER_RANGE, 
                            LABundle.getLAString(43), LABundle.getLAString(44), "helpID", null, 
                            false, false, 0, null),
             new FormColumn("SLIPDET", "DLM", false, 0, 0, 
                            true, null, null, null, false, 
                            false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, 
                            false, false, 0, null),
             //lineNoCol
             new FormColumn("SLIPDET", "LINE_NO", true, 0, 0, 
                            true, new Integer(0), null, null, false, 
                            false, true, false, FieldType.INTEGER_RANGE, 
                            LABundle.getLAString(45), LABundle.getLAString(46), "helpID", null, 
                            false, false, 0, null),
             //storesIdDetCol
             new FormColumn("SLIPDET", "STORES_ID", false, 0, 0, 
                            true, new Integer(0), null, null, false, 
                            false, true, false, 
                            FieldType.INTEGER_RANGE, "", 
                            "", "helpID", null, false, false, 0, null),
             new FormColumn("SLIPDET", "SCAN", true, 0, 0, 
                            true, new Integer(0), null, null, false, 
                            false, true, false, FieldType.SHORT_TEXT, 
                            LABundle.getLAString(47), LABundle.getLAString(48), "helpID", new Integer(3), 
                            true, true, 0, null),
             //itemIdCol
             new FormColumn("SLIPDET", "ITEMS_ID", true, 0, 0, 
                            true, new Integer(0), null, null, false, 
                            false, true, false, FieldType.INTEGER_RANGE, 
                            LABundle.getLAString(49), LABundle.getLAString(50),
                            "helpID", new Integer(2), false, false, 0, null), 
             new FormColumn("ITEMS", "EANUPC", false, 0, 
                            0, false, null, null, null, 
                            false, true, false, false, 
                            FieldType.SHORT_TEXT, "", "", "helpID", null, false, 
                            false, 0, null),
             //styleCol
             new FormColumn("STYLES", "STYLE", false, 0, 
                            0, true, null, null, null, false, 
                            true, false, false, 
                            FieldType.SHORT_TEXT, LABundle.getLAString(51), 
                            LABundle.getLAString(52), 
                            "helpID", new Integer(4), true, false, 0, null),
             //vendNameCol
             new FormColumn("STYLES", "VENDNAME", false, 0, 
                            0, true, null, null, null, 
                            false, true, false, false, 
                            FieldType.SHORT_TEXT, 
                            LABundle.getLAString(53), LABundle.getLAString(52), 
                            "helpID", new Integer(2), 
                            purchaseDescription, false, 0, null),
             new FormColumn("BRANDS", "BRANDS_ID", false, 
                            0, 0, true, 
                            null, null, null, false, true, 
                            false, false, FieldType.SHORT_TEXT, "", "", 
                            "helpID", new Integer(3), 
                            false, false, 0, null), 
             //brandCol
             new FormColumn("BRANDS", "BRAND", false, 
                            0, 0, true, 
                            null, null, null, false, true, 
                            false, false, FieldType.SHORT_TEXT, 
                            LABundle.getLAString(54), 
                            LABundle.getLAString(52), 
                            "helpID", 
                            new Integer(3), screenBrand, 
                            false, 0, null),
             new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, 
                            true, null, null, null, false, 
                            true, false, false, 
                            FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), 
                            false, false, 0, null),
             new FormColumn("ITEMS", "ITEMCODE", false, 0, 
                            0, true, null, null, null, 
                            false, true, true, false, 
                            FieldType.SHORT_TEXT, 
                            LABundle.getLAString(55), LABundle.getLAString(56), 
                            "helpID", new Integer(2), 
                            screenItemCode, false, 0, null),
             new FormColumn("ITEMS", "ITEMDESC", false, 0, 
                            0, true, null, null, null, 
                            false, true, true, false, 
                            FieldType.SHORT_TEXT, 
                            LABundle.getLAString(57), 
                            LABundle.getLAString(58), 
                            "helpID", new Integer(2), 
                            screenItemDescription, false, 0, null),
             new FormColumn("ITEMS", "MANUFNUM", false, 0, 
                            0, true, null, null, null, 
                            false, true, true, false, 
                            FieldType.SHORT_TEXT, 
                            LABundle.getLAString(59),
                            LABundle.getLAString(60), "helpID", new Integer(2), 
                            screenManufNumber, false, 0, null),
             //colorCol
             new FormColumn("COLORS", "COLOR", false, 0, 
                            0, true, null, null, null, 
                            false, true, false, false, 
                            FieldType.SHORT_TEXT, 
                            LABundle.getLAString(61), 
                            LABundle.getLAString(62), "helpID", 
                            new Integer(2), 
                            screenColor, false, 0, null),
             //sizeCol
             new FormColumn("SIZES", "SSIZE", false, 0, 
                            0, true, null, null, null, 
                            false, true, false, false, 
                            FieldType.SHORT_TEXT, LABundle.getLAString(63), 
                            LABundle.getLAString(64), "helpID", 
                            new Integer(2), 
                            screenSize, false, 0, null),
             //secSizeCol
             new FormColumn("SECSIZES", "SECSIZE", false, 0, 
                            0, true, null, null, null, 
                            false, true, false, false, 
                            FieldType.SHORT_TEXT, 
                            LABundle.getLAString(65), 
                            LABundle.getLAString(66), "helpID", 
                            new Integer(2), 
                            screenSecSize, false, 0, null),
             new FormColumn("SLIPDET", "QTYBOXES", false, 0, 0, 
                            true, new Integer(0), null, null, false, 
                            true, false, true, 
                            FieldType.INTEGER_RANGE, LABundle.getLAString(67), 
                            LABundle.getLAString(68), "helpID", 
                            new Integer(1), 
                            stockLimited,stockLimited,0,null),
             new FormColumn("SLIPDET", "SINGLEQTY", false, 0, 0, 
                            true, new Integer(0), null, null, false, 
                            true, false, true, 
                            FieldType.INTEGER_RANGE, LABundle.getLAString(69), 
                            LABundle.getLAString(70), "helpID", 
                            new Integer(1), 
                            stockLimited, stockLimited, 0, null),
             //slipQtyCol
             new FormColumn("SLIPDET", "SLIPQTY", false, 0, 
                            0, true, null, null, null, 
                            false, false, true, false, FieldType.INTEGER_RANGE, 
                            LABundle.getLAString(71), 
                            LABundle.getLAString(72), 
                            "helpID", new Integer(1), true, !stockLimited, 
                            0, null),
             new FormColumn("SLIPDET", "SLPITEMVATP", false, 0, 0, 
                            true, null, null, null, false, 
                            false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, 
                            false, false, 0, null),
             //lstPriceCol
             new FormColumn("SLIPDET", "SLIPLSTPRICE", false, 0, 0, 
                            true, null, null, null, false, 
                            false, true, false, FieldType.DOUBLE_FORMAT, 
                            LABundle.getLAString(73),
                            LABundle.getLAString(74), "helpID", new Integer(2), 
                            true, false, 0, null),
             //netPriceCol
             new FormColumn("SLIPDET", "NETPRICE", false, 0, 0, 
                            true, null, null, null, false, 
                            false, true, false, FieldType.DOUBLE_FORMAT, 
                            LABundle.getLAString(75), LABundle.getLAString(76), "helpID", 
                            new Integer(2), 
                            true, false, 0, null),
             //extPriceCol
             new FormColumn("SLIPDET", "EXTPRICE", false, 0, 0, 
                            true, null, null, null, false, 
                            false, true, false, FieldType.DOUBLE_FORMAT, 
                            LABundle.getLAString(77), 
                            LABundle.getLAString(78), "helpID", 
                            new Integer(2), true, false, 0, null),
             new FormColumn("SLIPDET", "MATCHED", false, 0, 0, 
                            true, new Boolean(false), null, null, false, 
                            false, true, false, 
                            FieldType.INTEGER_BOX, LABundle.getLAString(21), 
                            LABundle.getLAString(22), "helpID", new Integer(1), 
                            false, false, 0, null),
             new FormColumn("SLIPDET", "EXTVAT", false, 0, 0, 
                            true, null, null, null, false, 
                            false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, 
                            false, false, 0, null)
            };

        // Fills the inherited prepackColumns for SLIPPPDET, keyed on SLIPS_ID. It must run before
        // the blocks array is built, because that array hands prepackColumns to the prepack grid.
        buildPrepackColumns("SLIPPPDET", "SLIPS_ID", canSeeCosts, canEdit, false, false, 0);
        

        // ---------------------------------
        //now we can create the form blocks
        FormBlock blocks[] = {
            new FormBlock(aConnection, "SLIPS", false, null, null, "SLIPS_ID", 
                          null, null, 0, 0, 8, 21, 
                          0.2, 0.2, 10, 2, database, 
                          slipColumns, null), 
            employeeBlock = new FormBlock(aConnection, "EMPLOYEES", true, 
                                          LABundle.getLAString(79), null, "EMPLOYEES_ID", 
                                          "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 2, 2, .5, 
                                          0.0, 10, 2, database, 
                                          employeeColumns, null), 
            detailGrid = new MultiTableForm(aConnection, "SLIPDET", false, null, 
                                            "LINE_NO", "SLIPS_ID", "SLIPS_ID", 0, 4, 8, 14, 
                                            0.8, 0.8, 10, 1, database, 
                                            detailColumns, null),
            prepackGrid = new MultiTableForm(aConnection, "SLIPPPDET", false, null, 
                                            "LINE_NO", "SLIPS_ID", "SLIPS_ID", 0, 4, 8, 14, 
                                            0.8, 0.8, 10, 1, database, 
                                            prepackColumns, null)};

        // ITEMS is linked first because the COLORS, SIZES, SECSIZES and STYLES links start from
        // it. BRANDS and SEASONS are reached through STYLES.
        detailGrid.createLink("SLIPDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
        detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
        detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
        detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
        detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
        detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
        detailGrid.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");
        
        // The prepack grid has its own chain: SLIPPPDET to PREPACKS, then PREPACKS to styles,
        // colors and size runs.
        prepackGrid.createLink("SLIPPPDET", "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
        prepackGrid.createLink("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
        prepackGrid.createLink("PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
        prepackGrid.createLink("PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");
        
        // Only the grid for the current mode is shown; the other stays built but hidden.
        if (!prepackMode) prepackGrid.setVisible(false);
        else detailGrid.setVisible(false);
        
        // Registers all four blocks with the form. The grid and data-set lookups below depend on
        // this step.
        setNodes(blocks);

        // showStyleLabels takes precedence. The altLabels branch leaves the size label unchanged
        // and uses different strings for color and secondary size.
        if (showStyleLabels) {
            detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(80));
            detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(81));
            detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(82));
            detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(83));
        } else if (altLabels) {
            detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(80));
            detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(84));
            detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(85));
        }

        // Cached for prepareData and updateRowWithStation.
        slipQuery = getDataSet();

        // The two modes read separate key sets, so items and prepacks can use different reports,
        // drivers, messages and copy counts. Any failure while loading a driver is only logged.
        if (!prepackMode){
            // messages printed in the slip footer
            message1 = (String) config.getEntry("inslip.message1");
            message2 = (String) config.getEntry("inslip.message2");
            reportName = config.getEntry("inslip.report").toString();
            driverName = config.getEntry("inslip.driver").toString();
            useDriver = (Boolean) config.getEntry("inslip.useDriver");
            copies = config.getInt("inslip.copies");
            // The configured class is loaded by name, created with its no-argument constructor and
            // pointed at the inherited document port settings.
            if (useDriver.booleanValue()) {
                ClassFinder finder = new ClassFinder();
                try {
                    Class myClass = finder.findClass(driverName);
                    if (myClass != null) {
                        printSlip = (AbstractPrintSlip) myClass.newInstance();
                        printSlip.setPort(docPortSerial, docPort, docBaud, docUsbPort);
                    }
                } catch (Exception x) {
                    LatteOut.println("Exception opening driver = "+x);
                    }
            }
        }
        else {
            message1 = (String) config.getEntry("ppinslip.message1");
            message2 = (String) config.getEntry("ppinslip.message2");
            reportName = config.getEntry("ppinslip.report").toString();
            driverName = config.getEntry("ppinslip.driver").toString();
            useDriver = (Boolean) config.getEntry("ppinslip.useDriver");
            copies = config.getInt("ppinslip.copies");
            // A class that cannot be found or cast ends in the catch below, and prepackPrintSlip
            // is left null.
            if (useDriver == true) {
                ClassFinder finder = new ClassFinder();
                try {
                    Class myClass = finder.findClass(driverName);
                    prepackPrintSlip = (AbstractPrintPrePackSlip) myClass.newInstance();
                    prepackPrintSlip.setPort(docPortSerial, docPort, docBaud, docUsbPort);
                } catch (Exception x) { 
                    LatteOut.println("Exception opening driver = "+x);
                    }
            }
        }

        prepackQuery = prepackGrid.getQuery();
        TransactionDocument.DetailRowHandler prepackListener = new TransactionDocument.DetailRowHandler();
        prepackQuery.addQueryChangeListener(prepackListener); 

        // The prepack query above gets the inherited TransactionDocument.DetailRowHandler. The
        // bare name DetailRowHandler here resolves to the private nested class in this file, which
        // shadows the inherited one, so the item grid uses this file's pricing rules.
        detailGrid.getQuery().addQueryChangeListener(new DetailRowHandler());
        // NewSlipHandler fills the defaults on each new header row.
        getDataSet().addQueryChangeListener(new NewSlipHandler());
        // Caches the header and employee columns. The handlers, totals, save and print code all
        // read through these references.
        employeeIdCol = getField("EMPLOYEES_ID");
        lastNameCol = findField("EMPLOYEES", "LASTNAME");
        nameCol = findField("EMPLOYEES", "NAME");
        fromStoreCol = getField("FROMSTORE");
        // notesCol is also stored in the inherited noteField. scanCol and styleColumn below
        // likewise fill inherited fields, so base-class code works on the same columns.
        noteField = notesCol = getField("NOTES");
        numBartsCol = getField("NUMBARTS");
        orgIdCol  = getField("ORG_ID");
        outSlipNumCol = getField("OUTSLIPNUM");
        slipDateCol = getField("SLIPDATE");
        inSlipNumCol = getField("INSLIPNUM");
        prepackFlagCol = getField("PREPACKFLAG");
        slipNumScreenCol = getField("SLIPNUMSCRN");
        slipRefCol = getField("SLIPREF");
        slipIdCol = getField("SLIPS_ID");
        slipTypeCol = getField("SLIPTYPE");
        stationCol = getField("STATION" );
        storesIdCol = getField("STORES_ID");
        slipSubTotCol = getField("SLIPSUBTOT");
        toStoreCol = getField("TOSTORE");
        slipTotCol = getField("SLIPTOT");
        transportCol = getField("TRANSPORT");
        vatCol = getField("VAT");
        ppNumBartsCol = getField("PPNUMBARTS");
        ppSlipTotCol = getField("PPSLIPTOT");
        ppSlipTotCostCol = getField("PPSLIPTOTCOST");

        // Caches the detail grid columns used by pricing, totals, stock posting and printing.
        extPriceCol = detailGrid.findColumn("EXTPRICE");
        extVatCol = detailGrid.findColumn("EXTVAT");
        colorCol = detailGrid.findColumnInTable("COLORS", "COLOR");
        costCol = detailGrid.findColumn("COST" );
        itemIdCol = detailGrid.findColumn("ITEMS_ID");
        secSizeCol = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
        sizeCol = detailGrid.findColumnInTable("SIZES", "SSIZE");
        styleCol = detailGrid.findColumnInTable("STYLES", "STYLE");
        brandCol = detailGrid.findColumnInTable("BRANDS", "BRAND");
        vatPctCol = detailGrid.findColumn("SLPITEMVATP");
        vendNameCol = detailGrid.findColumnInTable("STYLES", "VENDNAME");
        lineNoCol = detailGrid.findColumn("LINE_NO");
        lstPriceCol = detailGrid.findColumn("SLIPLSTPRICE");
        netPriceCol = detailGrid.findColumn("NETPRICE");
        qtyBoxesCol = detailGrid.findColumn("QTYBOXES");
        slipQtyCol = detailGrid.findColumn("SLIPQTY");
        itemScanColumn = scanCol = detailGrid.findColumn("SCAN");
        singleQtyCol = detailGrid.findColumn("SINGLEQTY");
        slipIdDetCol = detailGrid.findColumn("SLIPS_ID");
        storesIdDetCol = detailGrid.findColumn("STORES_ID");
        brandIdCol = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
        seasonIdCol = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
        deptIdCol = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
        styleColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
        eanUpcCol = detailGrid.findColumnInTable("ITEMS", "EANUPC");
        itemCodeCol = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

        //bind the columns
        bindPrepackColumns("SLIPS_ID");

        // Registered last, after outSlipNumCol and the other columns the listener reads have been
        // cached.
        outSlipListener = new OutSlipListener();
        addFieldListener("SLIPS", "OUTSLIPNUM", outSlipListener);
    }
    
    /**
     * Recomputes the header from the grid. The article count comes from SLIPQTY, the subtotal from
     * EXTPRICE and the VAT from EXTVAT, each read with grid selector 3. The total is subtotal plus
     * VAT, for example 100.00 + 22.00 = 122.00. It is called after rows are added, after a reset
     * and after a proposed slip has been applied.
     */
    @Override
    protected void onRefresh2(){
        numBartsCol.setValue(new Integer(detailGrid.getValue(3, slipQtyCol).getInt()));
        Value tmpDouble = detailGrid.getValue(3, extPriceCol);
        slipSubTotCol.setValue(tmpDouble);
        vatCol.setValue(detailGrid.getValue(3, extVatCol));
        double sub = slipSubTotCol.getDouble();
        double vat = vatCol.getDouble();
        slipTotCol.setValue(new Double(sub+vat));
        // Reloads the grid after the header fields have been set.
        detailGrid.onLoad();
    } 
    
    /**
     * Recomputes one row's extended price and VAT, then refreshes the totals. With a net price of
     * 12.50, quantity 4 and factor 0.22, the row gets 50.00 and 11.00. The SLPITEMVATP value is
     * used directly as the multiplier.
     */
    @Override
    protected void onRowAdded(int rowIndex) {
        Integer rowId = detailGrid.getRowId(rowIndex);
        double netPrice = detailGrid.getDatum(rowId, netPriceCol).getDouble() 
            * detailGrid.getDatum(rowId, slipQtyCol).getInt();
        detailGrid.setValue(rowId, extPriceCol, new Double(netPrice), false, 
                            false);
        double vat = netPrice*detailGrid.getDatum(rowId, vatPctCol).getDouble();
        detailGrid.setValue(rowId, extVatCol, new Double(vat), false, false);
        onRefresh2();
    }

    /** Marks the form as set up. */
    @Override
    public void onSetup(RecordForm sender) {
        setupDone = true;
    }
    /**
     * Empty override: nothing extra happens when the form finishes.
     */
    @Override
    public void onFinished(){
    }
    
    /**
     * Moves keyboard focus to the from-store field.
     */
    @Override
    public void onAction3(RecordForm sender){
        fromStoreCol.requestComponentFocus();
    }

    /**
     * Empty: all save work for this form happens in onSave.
     */
    public void onBeforeSave(RecordForm sender){
    }

    /**
     * Empty: printing and reopening after a save are done inside onSave.
     */
    public void onAfterSave(RecordForm sender){
    }

    /**
     * Empty: deletion needs no preparation here.
     */
    public void onBeforeDelete(RecordForm sender){
    }

    /**
     * Sends one copy of the slip to the driver for the current mode: a header built from slip,
     * employee, from-store and company data, one detail call per row of the active grid, then a
     * footer with rounded totals. onSave calls it once per copy, and only when useDriver is true.
     */
    void printInSlip() {
        
        String inSlip                      = inSlipNumCol.getString();
        String outSlip                     = outSlipNumCol.getString();
        String userStore                   = storesIdCol.getString();
        String stationNo                   = stationCol.getString();
        java.sql.Date slipdate             = slipDateCol.getDate();
        String employeeName                = nameCol.getValue().toString() + " " 
            + lastNameCol.getValue().toString();
        String slipsId                     = slipIdCol.getValue().toString();
        // From-store fields default to empty strings, so the header still prints when the store
        // lookup fails.
        String fromStoreName                = "";
        String fromStoreAddr1               = "";
        String fromStoreAddr2               = "";
        String fromStorePhone               = "";
        String fromStoreFax                 = "";
        String fromStoreEmail               = "";
        String fromStoreZip                 = "";
        String fromStoreCity                = "";
        String fromStoreState               = "";
        String fromStoreCountry             = "";
        String fromStoreNote1               = "";
        String fromStoreNote2               = "";
        String fromStoreTaxID               = "";
        String fromStoreNote3               = "";
        String fromStoreNote4               = "";
        String slipref                     = slipRefCol.getString();
        int theFromStore = fromStoreCol.getInt();
        // The store counts as found only when loadStoreById returns the requested id. Otherwise
        // the fields stay empty, and both ids are logged.
        int lookupTheFromStore = storesCatalog.loadStoreById(theFromStore);
        if (theFromStore == lookupTheFromStore){
        	fromStoreName = storesCatalog.getStore().toString();
        	fromStoreAddr1 = storesCatalog.getAddress1();
        	fromStoreAddr2 = storesCatalog.getAddress2();
        	fromStoreCity = storesCatalog.getCity();
        	fromStorePhone = storesCatalog.getPhone1();
        	fromStoreFax = storesCatalog.getFax();
        	fromStoreEmail = storesCatalog.getEmail();
        	fromStoreZip = storesCatalog.getPostCode();
        	fromStoreState = storesCatalog.getState();
        	fromStoreCountry = storesCatalog.getState();
        	fromStoreNote1 = storesCatalog.getLegalName();
        	fromStoreNote2 = storesCatalog.getOtherStore();
        	fromStoreTaxID = storesCatalog.getTaxNum();
        	fromStoreNote3 = storesCatalog.getPhone2();
        	fromStoreNote4 = storesCatalog.getStoreCode();
        }
        else{
        LatteOut.println(" ");
        LatteOut.println("DoInSlip did not find fromStore!");
        LatteOut.println("theFromStore = "+theFromStore);
        LatteOut.println("lookupTheFromStore = "+lookupTheFromStore);
        }
        // Company data comes from inherited settings. taxid and the later storeTaxNumber argument
        // both carry storeTaxNumber.
        String userStoreNumber             = userStore;
        String companyId                   = companyName;
        String companyAddy1                = companyAddress;
        String companyAddy2                = companyCity;
        String companyPhone                = this.companyPhone;
        String companyFax                  = this.companyFax;
        String companyWeb                  = companyEmail;
        String taxid                       = storeTaxNumber;
        String companyUrl                  = this.companyWeb;
        reprinting = false;
        // The transport name is looked up in TRANSPORT by the slip's TRANSPORT_ID. The cast
        // expects a String back.
        String transport = (String) connection.lookupValue("TRANSPORT", "TRANSPORT_ID", "TRANSPORT", transportCol.getValue());
        // Header, details and footer all go to the driver that matches prepackMode.
        if (prepackMode == false){
            printSlip.printHeader(slipsId, inSlip, userStore, stationNo, 
                                  slipdate, fromStoreName, fromStoreAddr1, 
                                  fromStoreAddr2, fromStorePhone, fromStoreFax, 
                                  fromStoreEmail, fromStoreZip, fromStoreCity, 
                                  fromStoreState, userStoreNumber, 
                                  companyId, companyAddy1, companyAddy2, 
                                  companyPhone, companyFax, companyWeb, taxid, 
                                  companyUrl, employeeName, slipref, reprinting, 
                                  outSlip, transport, fromStoreCountry, fromStoreNote1, fromStoreNote2, 
                                  fromStoreTaxID, fromStoreNote3, fromStoreNote4,headerFlag,storeTaxNumber,headerCode,headerWidth,headerHeight,headerFont);
        }
        else{
            prepackPrintSlip.printHeader(slipsId, inSlip, userStore, stationNo, 
                                  slipdate, fromStoreName, fromStoreAddr1, 
                                  fromStoreAddr2, fromStorePhone, fromStoreFax, 
                                  fromStoreEmail, fromStoreZip, fromStoreCity, 
                                  fromStoreState, userStoreNumber, 
                                  companyId, companyAddy1, companyAddy2, 
                                  companyPhone, companyFax, companyWeb, taxid, 
                                  companyUrl, employeeName, slipref, reprinting, 
                                  outSlip, transport, fromStoreCountry, fromStoreNote1, fromStoreNote2, 
                                  fromStoreTaxID, fromStoreNote3, fromStoreNote4, headerFlag, storeTaxNumber, headerCode,headerWidth,headerHeight,headerFont);
        }
        // Per-line values handed to printDetail. ddt stays null and vatAmount stays 0.00 for every
        // line.
        String vendid          = null;
        String ddt             = null;
        String style           = null;
        String vend            = null;
        String color           = null; 
        String itemPrice       = null;
        String size            = null;
        String qty             = null;
        double vatAmount = 0.00;
               
        String upc             = null;
        String itemCode        = null;
        
        if (prepackMode == false){
            // The detail query is selected again, then printDetail is called once per row, using
            // the column values read after each next().
            UpdatableQuery detailQuery = detailGrid.getQuery();
            detailQuery.selectWithRetry();
            try{
                // An exception on any row is logged and stops the remaining detail lines, but the
                // footer below is still printed.
                while (detailQuery.next()){
                    qty                = slipQtyCol.getString();
                    vendid             = itemIdCol.getString();
                    upc                = eanUpcCol.getString();
                    itemCode           = itemCodeCol.getString();
                    style              = styleCol.getString();
                    vend               = vendNameCol.getString();
                    color              = colorCol.getString();
                    double netPrice    = netPriceCol.getDouble();
                    double retail      = vatPctCol.getDouble();
                    double extPrice    = extPriceCol.getDouble();
                    size               = sizeCol.getString();
                    itemPrice          = secSizeCol.getString();
                    double unitCost    = costCol.getDouble();
                    
                    printSlip.printDetail(qty, vendid, ddt, style, vend, color,
                                          size, itemPrice, vatAmount, netPrice, 
                                          retail, extPrice, unitCost, upc, 
                                          itemCode);
                }
            } catch(Exception x) {LatteOut.println("x = "+x);
            }
        }
        else{
            // For prepacks, snapshotPrepackLine copies the current row into the inherited last*
            // fields, which printDetail then reads. lastCost is passed in two argument positions.
            UpdatableQuery prepackQuery = prepackGrid.getQuery();
            prepackQuery.selectWithRetry();
            try{
                while(prepackQuery.next()){
                    snapshotPrepackLine();
                    LatteOut.println("printDetail()");
                    prepackPrintSlip.printDetail(lastReference, lastPrepackId, lastBarcode, lastPrepackName, lastStyle, 
                                              lastColor, lastSizeRun, lastQuantity, lastListPrice, lastNetPrice, lastExtPrice, lastCost, lastCost, 0.0);
                }
            }
            catch(Exception x){
                LatteOut.println("x = "+x);
                x.printStackTrace();
                }
        }

        // Footer totals come from the header fields as set by onRefresh2, rounded with roundHalfUp
        // before printing.
        String numberqty         = numBartsCol.getString();
        double subtot       =  roundHalfUp( slipSubTotCol.getDouble() );
        double vat          =  roundHalfUp( vatCol.getDouble() );
        double amount       =  roundHalfUp( slipTotCol.getDouble() );
        String comments     = notesCol.getString();
      

        if (prepackMode == false){        

            printSlip.printFooter( numberqty, subtot, vat, 
                          amount, message1, message2, comments);
        }
        else{
            // The prepack footer uses lastGrandPrice for both the subtotal and the total, and
            // lastTotalQuantity for the article count.
            prepackPrintSlip.printFooter( lastTotalQuantity, lastGrandPrice, vat, 
                          lastGrandPrice, message1, message2, comments);
        }
    }
    
    /**
     * Performs the full save sequence. Each validation failure shows an error dialog, clears
     * f12Running and returns before any numbering, stock or database write.
     */
    @Override
    public void onSave(RecordForm sender)
    {   
        LatteOut.println("---- DoInSlip: doingF12 > 1 <");
        if ( f12Running == true) {
            LatteOut.println("DoInSlip: going to wait on doingF12 to clear");
        }
        // Busy-waits with pause() while another save is running, relying on that save to clear the
        // flag.
        while ( f12Running == true ) {
            pause();
        }
        f12Running = true;

        // Without an attached key in userContext, the whole application exits.
        if (!userContext.isKeyAttached()) {
            f12Running = false;
            System.exit(0);
        }
        // stockOk starts true for this save and is cleared by the stock loop below.
        stockOk = true;
        trimNote();

        // The slip date is reset to the moment of saving, not the moment the slip was opened.
        slipDateCol.setDate2(new Date(System.currentTimeMillis()));
        // The count checked depends on the mode, NUMBARTS for items and PPNUMBARTS for prepacks; a
        // count of zero rejects the save.
        if ((prepackMode == false && numBartsCol.getInt() == 0) || (prepackMode == true && ppNumBartsCol.getInt() == 0)){
            Object[] options = { LABundle.getLAString(86) };
            JOptionPane.showOptionDialog(null, LABundle.getLAString(87), 
                LABundle.getLAString(88), JOptionPane.DEFAULT_OPTION, 
                JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            f12Running = false;
            return;
        }
        
        LatteOut.println("---- DoInSlip: doingF12 > 3 <");
        // A from-store of zero or less means no store was chosen.
        if (fromStoreCol.getInt() <= 0) {
            Object[] options = { LABundle.getLAString(86) };
            JOptionPane.showOptionDialog(null, LABundle.getLAString(89),    
                LABundle.getLAString(90), JOptionPane.DEFAULT_OPTION, 
                JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            f12Running = false;
            return;
        }
        LatteOut.println("---- DoInSlip: doingF12 > 4 <");
        // A slip must not come from the store it is going to.
        if (fromStoreCol.getInt() == toStoreCol.getInt()) {
            Object[] options = { LABundle.getLAString(86) };
            JOptionPane.showOptionDialog(null, LABundle.getLAString(91), 
                LABundle.getLAString(92), JOptionPane.DEFAULT_OPTION, 
                JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            f12Running = false;
            return;
        }
        
        // the out slip number must lie in the from-store's number range
        LatteOut.println("---- DoInSlip: doingF12 > 5 <");
            	// Example: from-store 12 gives rangeBegin 120,000,000 and rangeEnd 130,000,000.
            	// 125,000,042 passes, while 119,999,999 and 130,000,000 are both rejected. Both
            	// bounds are computed as long values.
            	long rangeBegin = ((long)fromStoreCol.getInt())*10000000L;
            	long rangeEnd = (fromStoreCol.getInt()+1)*10000000L;
            	if (outSlipNumCol.getLong() < rangeBegin) {
            		Object[] options = { LABundle.getLAString(86) };
    			JOptionPane.showOptionDialog(null, 
    			          LABundle.getLAString(93), 
    			    LABundle.getLAString(94),
    			JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE,
    			null,options, options[0]);
    			f12Running = false;
                return;
            	}
                LatteOut.println("---- DoInSlip: doingF12 > 6 <");
            	if (outSlipNumCol.getLong() >= rangeEnd) {
            		Object[] options = { LABundle.getLAString(86) };
    			JOptionPane.showOptionDialog(null, 
    			          LABundle.getLAString(95),
    			    LABundle.getLAString(96),
    			JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE,
    			null,options, options[0]);
    			f12Running = false;
                return;
            	}

          
        LatteOut.println("---- DoInSlip: doingF12 > 7 <");
        // Grid values are refreshed before numbering and stock posting read them.
        refreshGrid();
        // ORG_ID takes the slip's own id.
        orgIdCol.setValue(slipIdCol.getValue());
        slipIdCol.getInt();
        // The stored in-slip number is drawn only now, at save time. The number shown since the
        // slip was created came from previewSerialNumber in NewSlipHandler.
        inSlipNumCol.setValue(new Long(nextSerialNumber(storeId, 
                                                                   6, slipTypeCol.getInt(), 1)));
        // Records on the slip whether it was entered in prepack mode.
        prepackFlagCol.setBoolean2(prepackMode);
        int slipType = slipTypeCol.getInt();
        long inSlipNum = inSlipNumCol.getLong();
        // In prepack mode the prepacks are posted, then exploded, both before the stock loop,
        // which walks only detailGrid rows.
        if (prepackMode) {
            postPrepacks(storeId, 6, inSlipNum, slipType);
            explodePrepacks();
        }
        LatteOut.println("---- DoInSlip: doingF12 > 8 <");
        int lineCount = 0;
        // The stock manager is opened on first use and kept for later saves.
        if (stockManager == null) openStockManager();
        // Runs to one less than the row count. Every row is posted even after one fails; a failure
        // only clears stockOk.
        for (int i = 0; i < (detailGrid.getRowCountMinusOne()); i++) {
            Integer rowId = detailGrid.getRowId(i);
            int quantity = (detailGrid.getDatum(rowId, slipQtyCol)).getInt();
            int lineNum = (detailGrid.getDatum(rowId, lineNoCol)).getInt();
            // For each call, the stock manager's own permissions are replaced by this form's and
            // restored afterwards.
            com.qualavan.security.Permissions savedState = stockManager.getPermissions();
            stockManager.setPermissions(permissions);
            // Any result other than the requested quantity, for example 3 applied out of 5, clears
            // stockOk, so the slip is rolled back.
            if (stockManager.changeStockChecked(storeId, 
                                            (detailGrid.getDatum(rowId, 
                                                itemIdCol)).getInt(),  
                                           quantity,  
                                           6, 
                                           inSlipNum, 
                                           slipType, 
                                           lineNum,
                                           prepackMode) != quantity ) {
                stockOk = false;
            }
            stockManager.setPermissions(savedState);
        }
        LatteOut.println("---- DoInSlip: doingF12 > 9 <");
        
        // Up to three tryUpdate attempts, stopping at the first result of 1. When stockOk is
        // false, no attempt is made and committed stays false.
        boolean committed = false;
        int insertFlag2 = 0;
        int checkCount = 3;
        if (stockOk) {
            for ( int k=0; k < checkCount; k++ ) {
                insertFlag2 = tryUpdate();  
                if (insertFlag2==1) {
                    committed = true;
                    break;
                }
            }
        }
        LatteOut.println("updatedFlag 1 = "+committed);
        LatteOut.println("---- DoInSlip: doingF12 > 10 <");
        // Only a successful update is committed; any other outcome rolls back. The result of
        // commit() decides whether printing happens.
        if ( committed == true ) {
            committed = commit();
        } else {
            committed = false;
            rollback();
        }
        LatteOut.println("---- DoInSlip: doingF12 > 11 <");
        
        LatteOut.println("updatedFlag 2 = "+committed); 
        // Printing runs only after a successful commit. An exception while printing is logged, and
        // the saved slip is kept.
        if ( committed == true ) {
            try {
                LatteOut.println("useDriver.booleanValue() = "+useDriver.booleanValue());
                // Driver path: printInSlip is called once per configured copy.
                if (useDriver.booleanValue()) {
                    LatteOut.println("---- DoInSlip: doingF12 > 12 <");
                    LatteOut.println("numberCopies = "+copies);
                    for (int k=0; k<copies; k++) {
                        LatteOut.println("printInSlip()");
                        printInSlip();
                    }
                } else {
                    // Report path: if the report cannot be loaded, the error is shown in a dialog.
                    // Otherwise its query is pointed at the report database and restricted to this
                    // slip before printing.
                    Report report = null;
                    try {
                        report = Report.load(reportName);					
                    } catch (Exception ex) {
                        LatteOut.println("DoInSlip report load exception = "+ex);
                        new MessageDialog(ex.toString()).show();
                    }
                    // If the report fails to load, the error is shown and nothing is
                    // printed.
                    if (report != null) {
                        Query q = report.getQuery();
                        // The report connection is opened on first use and reused afterwards.
                        if (reportConnection == null)	{
                            openReportDatabase();
                        }
                        q.setDatabase(reportConnection);
                        // The condition filters on SLIPS_ID with the current slip's id, so the
                        // report covers only this slip.
                        Condition c = new Condition(getField("SLIPS_ID"));
                        c.setExpression(getField("SLIPS_ID").getObject2());
                        report.addCondition(c);
                        
                        report.setReusePrintData( false );
                        
                        // One printer job is reused for every copy. A PrinterException stops the
                        // remaining copies and is only logged.
                        PrinterJob printerJob = PrinterJob.getPrinterJob();
                        report.getPageFormat();
                        printerJob.setPageable(new ReportPageable(report));
                        try {
                            for (int k=0; k<copies; k++) {
                                printerJob.print();
                            }
                        } catch (PrinterException pe) {
                            LatteOut.println(pe.toString());
                        }
                    }
                }
            } catch(Exception x) {
                LatteOut.println("DoInSlip Exception x = "+x);
                x.printStackTrace();
                }
            LatteOut.println("---- DoInSlip: doingF12 > 13 <");
        }

        // Whether or not the save succeeded, a new slip is opened and tryUpdate is called on it.
        open();
        insertFlag2 = tryUpdate();
        
        // Resets the shared flags so the next save and the next out-slip entry can run, and shows
        // again the out-slip field that OutSlipListener may have hidden.
        f12Running = false;
        busy = false;
        outSlipNumCol.setVisible( true );
        outSlipHandled = false;
    }

    /**
     * Returns the first free in-slip number in the store's own block of ten million. That is
     * storeNum × 10,000,000 + 1, or one more than the highest INSLIPNUM already stored. For store
     * 3 with a stored maximum of 30,000,457 it returns 30,000,458. With no row, a NULL maximum or
     * a maximum below 30,000,001, it returns 30,000,001.
     */
    @Override
    protected long firstSerialNumber(int storeNum, int slipType, int slipKind) {
        long minInSlipNumber = storeNum*10000000L;
        minInSlipNumber++;
        long maxInSlipNumber;
        // Only storeNum enters the query. The slipType and storeId arguments do not affect the
        // result, and only rows with SLIPTYPE 2 are counted, which is the type NewSlipHandler
        // gives every new slip.
        String sql = "SELECT MAX(INSLIPNUM) FROM SLIPS WHERE STORES_ID = " +                     Integer.toString(storeNum)  + " AND SLIPTYPE = 2";
        ResultSet result = null;
        long inSlipNumber = minInSlipNumber;
        Statement m_statement = null;
        try {
            m_statement = connection.createStatement();
            result = m_statement.executeQuery( sql );
            // No result, no row or a NULL maximum returns the range minimum at once; the finally
            // block still closes the statement.
            if ( result == null ) return inSlipNumber;
            if ( result.next() == false ) return inSlipNumber;
            String numValue = result.getString(1);
            if ( numValue == null ) return inSlipNumber;
            // The maximum is read as text and trimmed before parsing. Text that is not a number
            // throws out of the method, since only SQLException is caught.
            maxInSlipNumber = (new Long( numValue.trim() )).longValue();
            
            if ( maxInSlipNumber >= minInSlipNumber ) {
                inSlipNumber = maxInSlipNumber + 1;
            }
            // An SQLException is printed, and the method returns the current candidate, which is
            // still the range minimum.
            m_statement.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseConnection.closeStatement(m_statement);
        }
        return inSlipNumber;
    }

    /**
     * Saves the header data set through save2 with all three options set. A failure is printed and
     * not rethrown.
     */
    @Override
    protected void prepareData(){
        try{
            slipQuery.save2(true, true, true);
        }
        catch(Exception x){
            LatteOut.println("Clear values exception = "+x);
            x.printStackTrace();}

    }
    /**
     * Re-reads the header without refreshing the form. If the stored station equals this station's
     * number, it only sets stationChanged; otherwise it saves through prepareData. A failed select
     * is logged, and the station check still runs.
     */
    protected void updateRowWithStation(){
        try {
            slipQuery.selectWithRetryNoRefresh();
        }
       catch(Exception x) {LatteOut.println("update row with station exception = "+x);}
       if (stationNumber == stationCol.getInt()){stationChanged = true;}
       else {prepareData();}
   }
   
    /**
     * The document is identified by its SLIPS_ID value.
     */
    @Override
    protected Value getDocumentReference() {
        return slipIdCol.getValue();
    }
    /**
     * The in-slip number serves as the document's secondary text.
     */
    @Override
    protected String getSecondaryText() {
        return inSlipNumCol.getString();
    }

    /**
     * Creates the detached proposed-slip editor used by OutSlipListener, with this form's
     * connection, context and a clone of its permissions, then calls refreshRoot on it.
     */
    void openPropSlipForm(){
    try{proposedSlipEditor = new ProposedSlipEditor(connection, 
                                                    documentType, 
                                                    helpBroker, 
                                                    userContext, 
                                                    currentFormType, 
                                                    Color.yellow, 
                                                    "", 
                                                    1,
                                                    (com.qualavan.security.Permissions) permissions.clone());
    }
    catch(Exception x){LatteOut.println("Exception opening propSlipers..");}
    proposedSlipEditor.setAttached(false);
    proposedSlipEditor.refreshRoot();
}
    /**
     * Creates the detached slip form that OutSlipListener uses to check whether an out-slip number
     * is already on file.
     */
    void openSlipForm(){
        try{slipForm = new SlipForm(
                                    connection, 
                                    documentType, 
                                    helpBroker, 
                                    userContext, 
                                    currentFormType, 
                                    Color.yellow, 
                                    "", 
                                    2,
                                    (com.qualavan.security.Permissions) permissions.clone());
        }
        catch(Exception x){LatteOut.println("Exception opening InSlips..");}
        slipForm.setAttached(false);
        slipForm.refreshRoot();
    }

    /**
     * Reacts to edits of OUTSLIPNUM. The change is ignored while busy, after a proposed slip has
     * already been applied, on read-only forms and for empty text. Otherwise it parses the number,
     * warns if a slip with that out number exists, and, with usePropSlip set, copies the matching
     * proposed slip's lines and from-store into this slip.
     */
    class OutSlipListener implements ColumnChangeListener{
        public OutSlipListener(){}
        public synchronized void changed(ColumnChangeEvent e){
           
            long outSlipNumber = 0;
            
            // busy stops a nested call from repeating the lookup while this one runs. Each early
            // return clears it again.
            if (busy == true) {return;}
            busy = true;
            if (outSlipHandled == true) {busy = false; return;}
            if (readOnly == true){busy = false; return;}
            if (outSlipNumCol.getString() == null){busy = false; return;}
            if (outSlipNumCol.getString().length() < 1){busy = false;return;}
            try{
                // Non-numeric input shows an error dialog and is dropped.
                outSlipNumber = (new Long(outSlipNumCol.getString()).longValue());}
            catch(Exception x){new MessageDialog(LABundle.getLAString(100)).show();
                busy = false; 
                return;}
            if (slipForm == null){openSlipForm(); }
            // A non-zero result means a slip with this out number already exists. The warning is
            // shown, but processing continues.
            if (slipForm.findSlipByOutNum(outSlipNumber) != 0){
                new MessageDialog(LABundle.getLAString(101)).show();
            }
            if (usePropSlip) {
            if (proposedSlipEditor == null){openPropSlipForm(); }
            // Looks the number up with this store's id and 2. A non-zero status means a proposed
            // slip was found and is applied.
            int status = proposedSlipEditor.findSlip(outSlipNumber, storeId,2);
            if (status != 0){
                // Hides the out-slip field and sets outSlipHandled, so later edits are ignored
                // until onSave resets both.
                outSlipNumCol.setVisible(false);
                outSlipHandled = true;
                // Item slips get their lines from buildItems through toDetails and applyDetails.
                // Prepack slips load a PrePackList, with settingFromList raised only while
                // refreshFromList runs.
                if (prepackMode == false){
                    ItemsVector theItems = proposedSlipEditor.buildItems();
                    applyDetails(toDetails(theItems));
                }
                else {
                    PrePackList prepackList = proposedSlipEditor.buildDetailRecords();
                    settingFromList = true;
                    refreshFromList(prepackList);
                    settingFromList = false;
                    }
                // The from-store is copied from the proposed slip, and the totals for the active
                // mode are recomputed.
                fromStoreCol.setInt2(proposedSlipEditor.getFromStoreNum());
                if (prepackMode == false){
                    onRefresh2();
                }
                else{
                    updatePrepackTotals();
                }
            }
            }
            busy = false;
    }
}    
    
    /**
     * Fills the defaults of every new header row before insert and never vetoes an insert or an
     * update.
     */
    private class NewSlipHandler
        extends QueryListenerAdapter{
        
        public NewSlipHandler(){}

        @Override
        protected boolean beforeInsert(Integer rowId){
            // A new slip gets the current time as its date, the default store as both owner and
            // destination, this station and slip type 2. Its displayed number is only a preview of
            // the next in-slip number. EMPLOYEES_ID is filled from userContext.getSecurityLevel().
            slipDateCol.setDate2( new Date( System.currentTimeMillis() ) );
            storesIdCol.setValue(defaultStoreId);
            toStoreCol.setValue(defaultStoreId);
            stationCol.setValue(new Integer(stationNumber));
            slipTypeCol.setValue(new Integer( 2 ));
            slipNumScreenCol.setValue(new Long( previewSerialNumber(storeId, 6, slipTypeCol.getInt() , 1 ) ));
            employeeIdCol.setInt2( userContext.getSecurityLevel() );
            return true;
        }
        @Override
        protected boolean beforeUpdate(Integer rowId){
            return true;
        }
        protected void onUpdate(){

        }
        @Override
        protected void onDelete(){
        }
    }

    /**
     * Prices and numbers detail rows as they are inserted and recomputes them on update. A false
     * return rejects the row.
     */
    private class DetailRowHandler 
        extends QueryListenerAdapter{

        @Override
        protected boolean beforeInsert(Integer rowId){
            // The scanned text is resolved by addItemByKey. A result of 0 means no item, and the
            // row is refused.
            Object objScan = detailGrid.getDatum(rowId, scanCol).getObject2();
            long itemId;
            if ((itemId = addItemByKey(objScan)) == 0) {
                return false;
            }
            // Ties the row to the resolved item, the current slip and the default store.
            detailGrid.setValue(rowId, scanCol, objScan, false, false);
            detailGrid.setValue(rowId, itemIdCol, new Long(itemId), false, false);
            detailGrid.setValue(rowId, slipIdDetCol, slipIdCol.getValue(), false, false);
            detailGrid.setValue(rowId, storesIdDetCol, defaultStoreId, false, false);

            // The new line number is the value read with selector 2 plus one, so 7 becomes 8.
            Value value = detailGrid.getValue(2, lineNoCol);
            value.setInt(value.getInt()+1);
            detailGrid.setValue(rowId, lineNoCol, value, true, false);
            detailGrid.setIntValue(rowId, qtyBoxesCol, 0, false, false);
            // The quantity defaults to 1 unless presetQuantity is set, in which case
            // currentQuantity fills both the single and the total quantity.
            if (presetQuantity == false){
                detailGrid.setIntValue(rowId, slipQtyCol, 1, false, false);
                detailGrid.setIntValue(rowId, singleQtyCol, 1, false, false);
            }
            else {
                detailGrid.setIntValue(rowId, slipQtyCol, currentQuantity, false, false);
                detailGrid.setIntValue(rowId, singleQtyCol, currentQuantity, false, false);
            }
            Object obj = detailGrid.getDatum(rowId, itemIdCol).getObject2();
            // A price record is fetched for every new row. With noPriceList set, the list price
            // comes straight from ITEMS.ITEMPRICE instead, but SLPITEMVATP still receives the
            // record's getCost() value.
            PriceRecord priceRecord = getPriceRecord(detailGrid.getDatum(rowId, itemIdCol).getInt(),0L,1);
            if (noPriceList == true){
                Object tmp = connection.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", obj);
        		detailGrid.setValue(rowId, lstPriceCol, tmp, false, false);
            }
            else{
                detailGrid.setDoubleValue(rowId, lstPriceCol, priceRecord.getPrice(), false, false);
            }
            detailGrid.setDoubleValue(rowId, vatPctCol, priceRecord.getCost(), false, false);
            // The unit cost always comes from ITEMS.ITEMCOST.
            detailGrid.setValue(rowId, costCol, connection.lookupValue("ITEMS", "ITEMS_ID", "ITEMCOST", obj), false, false);

            // The net price starts equal to the list price. For example, list price 19.90 and
            // quantity 3 give an extended price of 59.70, and a factor of 0.10 gives an extended
            // VAT of 5.97.
            double price = detailGrid.getDatum(rowId, lstPriceCol).getDouble();
            detailGrid.setDoubleValue(rowId,netPriceCol, price, false, false);
            
            price *= detailGrid.getDatum(rowId,slipQtyCol).getInt();

            detailGrid.setDoubleValue(rowId,extPriceCol, price, false, false);
            double vat = price*detailGrid.getDatum(rowId, vatPctCol).getDouble();
            detailGrid.setDoubleValue(rowId, extVatCol, vat, false, false);
            return true;
        }

        @Override
        protected boolean beforeUpdate(Integer rowId){
            // With stockLimited set, updateRowQuantity runs first, so the checks below see its
            // result.
            if (stockLimited){
                updateRowQuantity(rowId);
            }
            // A quantity below 1, or one that confirmQuantity does not accept, rejects the update.
            if (detailGrid.getDatum(rowId, slipQtyCol).getInt() <1){
                return false;
            }
            if (confirmQuantity(detailGrid.getDatum(rowId, slipQtyCol).getInt()) == false){
                return false;
            }
            // The net price is reset to the list price on every update, so a different net price
            // does not survive an edit. The extended price and VAT are then recomputed as in
            // beforeInsert.
            double price = detailGrid.getDatum(rowId, lstPriceCol).getDouble();
            detailGrid.setDoubleValue(rowId,netPriceCol, price, false, false);
            price *= detailGrid.getDatum(rowId,slipQtyCol).getInt();
            detailGrid.setDoubleValue(rowId,extPriceCol, price, false, false);
            double vat = price*detailGrid.getDatum(rowId, vatPctCol).getDouble();
            detailGrid.setDoubleValue(rowId, extVatCol, vat, false, false);

            return true;
        }
        /**
         * After a reset, the header totals are recomputed from the grid.
         */
        @Override
        protected void onReset(){
            onRefresh2();
        }
    }

    /**
     * Empty: this action does nothing on this form.
     */
    @Override
    public void onAction9(RecordForm form) {
    }

    /**
     * Empty: this action does nothing on this form.
     */
    @Override
    public void onAction10(RecordForm form) {
    }
}
