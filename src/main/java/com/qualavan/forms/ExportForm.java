/*
 * Moves a form's table data to and from binary export files, and writes result lines to a CSV
 * file. The writers build a file name from the table name, a sequence number and the mode flags.
 * They filter the rows by date, date range or store, then write a header followed by the rows
 * through ResultSetCache. The readers build the same name, read the header, then match each row
 * against the table by its row-id columns and delete or insert through the query. Each public
 * entry point sets flag fields, processes the root form and then each MultiTableForm child, and
 * resets the flags, so two transfers on one instance would overwrite each other's settings.
 */
package com.qualavan.forms;

import com.qualavan.db.Condition;
import com.qualavan.db.ResultSetCache;
import com.qualavan.db.Table;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.export.XmlExporter2;
import com.qualavan.file.CsvFile;
import com.qualavan.util.ContentsBundle;
import com.qualavan.util.DateRange;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;

import java.awt.Color;
import java.awt.Insets;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Keeps the state of one transfer in fields rather than passing it along: the flags set by the
 * entry point, the query and table of the form block being processed, and the column, value and
 * condition arrays that exist only while one file is read or written.
 */
public class ExportForm extends BaseForm {
    /**
     * These colours are static and not final, so changing one changes it for every form.
     */
    protected static Color     GREEN  = new Color(185, 250, 169);
    protected static Color     CYAN   = new Color(170, 240, 250);
    protected static Color     WHITE  = new Color(255, 255, 255);
    protected static Color     RED    = new Color(240, 90, 115);
    protected static Color     YELLOW = new Color(250, 250, 150);
    protected static Color     ORANGE = new Color(250, 155, 70);
    protected static Color     PINK   = new Color(250, 145, 250);
    protected static Color     GRAY   = new Color(200, 200, 200);
    protected Insets           margins = new Insets(2, 2, 2, 2);
    /**
     * Working arrays for one file, indexed by column position in the file header. readExportFile
     * and writeExportFile fill them and set searchFields and conditions back to null when they
     * finish.
     */
    protected FormColumn[]             searchFields = null;
    protected Value[]               values = null;
    protected Boolean[]        conditionFlags = null;
    protected Condition[]      conditions = null;
    /**
     * Counts read from the file header. They bound the loops in applyConditions, matchRecord and
     * the row loop of readExportFile.
     */
    protected int              nColumns = 0;
    protected int              nRows = 0;

    protected UpdatableQuery       query = null;
    /**
     * Taken from the readOnly argument of readExportFile and passed to deleteCurrent and insertRow
     * for every row of an import.
     */
    protected boolean          readOnly = false;
    /**
     * Static, so isEnabled gives the same answer for every ExportForm.
     */
    protected static boolean   enabled = true;
    protected String           tableName = null;  // Table Title
    protected Table            table = null;
    protected ResultSetCache   writer = null;
    /**
     * Rows inserted and rows matched during the last readExportFile; both are reset to zero when a
     * header is read.
     */
    protected int              insertCount = 0;
    protected int              matchCount = 0;
    /**
     * On a write, storeFilter adds the STORES_ID condition and masterFilter calls
     * addMasterCondition. Either flag also puts _M_ into the file name. Error paths clear both.
     */
    protected boolean          storeFilter = false;
    protected boolean          masterFilter = false;

    /**
     * Passed with width 3 to getZeroFilledNumber to form part of the file name. It is taken from
     * the store number, or from the DUMMY argument of importFor when filterMaster is set.
     */
    int              fileSequence = 0;
    /**
     * These mode flags choose the suffix: dateFlag with fullFlag gives .xfn and dateFlag alone
     * gives .xtm. xmiFlag on writes, or xmlFlag on reads, gives the XM_ prefix and .xmi.
     * binaryFlag on writes, or backupFlag on reads, gives .xbk. Otherwise the suffix is .xin.
     */
    boolean          dateFlag = false;
    boolean          fullFlag = false;
    protected int    storeId = 0;
    protected int    groupId = 0;
    boolean          xmiFlag = false;
    protected boolean binaryFlag = false;
    Date             fileDate = null;
    protected boolean started = false;
    boolean rangeFlag = false;
    /**
     * Used only when rangeFlag is set and dateFlag is not; its start and end dates bound DLM.
     */
    DateRange        dateRange = null;
    /**
     * Set by any failed row, commit or file step during a read. Once it is set, later batches of
     * the same file are rolled back instead of committed, and exportByDate returns its negation.
     */
    protected boolean failed = false;
    protected boolean backupFlag = false;
    protected boolean xmlFlag = false;
    /**
     * Backs setReadOnly and isReadOnly only; imports use the readOnly field instead.
     */
    protected boolean readOnlyFlag = false;

	/**
	 * Static, so the instance setter changes the directory for every ExportForm.
	 */
	protected static String outputDirectory = null;
	
	/**
	 * Created by openResults; addResults, updateResults, getResultCount and finishExport all need
	 * it to be set first.
	 */
	CsvFile csvFile = null;

	/**
	 * Defaults to table column 0, with read/write and read-enabled both true.
	 */
	public ExportForm(String a_name, Color a_color){
		this(a_name, a_color, 0, true, true);
	}

	public ExportForm(String a_name, Color a_color, int a_tableColumn){
		this(a_name, a_color, a_tableColumn, true, true);
	}

	public ExportForm(String a_name, Color a_color, int a_tableColumn, boolean a_readWrite,
			              boolean a_readEnabled){
		super(a_name, a_color, a_tableColumn, a_readWrite, a_readEnabled);
	}

    /**
     * Empty hook that subclasses can override to work with the RecordForm.
     */
    protected void onSetup(RecordForm form) {}

 /**
  * Reads the export file chosen by the current flags and sequence number
  * and applies its rows to the form's query.
  */
 public Date readExportFile(String pathName, boolean readOnly, FormBlock form){
     int sequence = 0;
     int bad = 0;
     // Cleared for each file, so after importFor this flag describes only the last file read.
     failed = false;  // tentative!
     long millis = System.currentTimeMillis();
     int count = 0;
     Date date = null;

     this.readOnly = readOnly;

     // Turns links off, refreshes the metadata and turns off the automatic unique check before the
     // query is driven row by row below.
     form.setLinkActive(false);
     query = form.getQuery();
     query.refreshMetadata();
     query.setAutoCheckUnique(false);
     table = query.getTable2();
     tableName = table.getName();
     // Builds the same name that writeExportFile produces: table name, optional _M_, sequence,
     // optional date string, then the suffix. mode 1 marks the dated partial file (.xtm), whose
     // absence is not reported as an error.
     String prefix = tableName;
     if (storeFilter || xmlFlag || masterFilter) prefix += "_M_";
     prefix += GregorianDateMethods.getZeroFilledNumber(fileSequence, 3);
     int mode = 0;
     String suffix;
     if (dateFlag) {
         prefix += GregorianDateMethods.getDateString(fileDate);
         if (fullFlag) suffix = ".xfn";
         else {
             mode = 1;
             suffix = ".xtm";
         }
     } else {
         if (backupFlag) {
             suffix = ".xbk";
         } else {
             if (xmlFlag) {
                 prefix = "XM_" + prefix;
                 suffix = ".xmi";
             } else {
                 suffix = ".xin";
             }
         }
     }
     // pathName is used as a plain text prefix, so a directory argument needs its trailing
     // separator.
     pathName += prefix + suffix;

     FileInputStream in = null;
     try {
         in = new FileInputStream(pathName);
         DataInputStream din = new DataInputStream(in);

         // Reads the header in the order writeExportFile writes it: path string, timestamp
         // (returned as the date), an int, the column count, then the row count.
         String pathName2 = din.readUTF();
         date = new Date(din.readLong());
         sequence = din.readInt();
         nColumns = din.readInt();
         nRows = din.readInt();
         insertCount = 0;
         matchCount = 0;

         searchFields = new FormColumn[nColumns];
         conditionFlags = new Boolean[nColumns];
         conditions = new Condition[nColumns];
         // For each column the file holds its name and a flag; flagged columns become match keys.
         // findColumn maps each name onto this form's column.
         for (int j = 0; j < nColumns; j++) {
             String name = din.readUTF();
             conditionFlags[j] = new Boolean(din.readBoolean());
             searchFields[j] = form.findColumn(name);
         }
         // One reusable Value per column; readValues overwrites them for each row.
         values = new Value[nColumns];
         for (int j = 0; j < nColumns; j++) values[j] = new Value();
         // Adds one equality condition per key column, once, before the select; matchRecord then
         // only changes their search values.
         applyConditions();  // Apply Condition flags
         query.selectWithRetry();

         int i2 = 0;
         // Commits every 500 rows when the database is not in auto-commit. For example, 1234 rows
         // commit after rows 500 and 1000, and the last 234 rows are handled after the loop.
         int changeCycle = 500;
         ResultSetCache dcReader = new ResultSetCache(searchFields, din);
         for (int i = 0; i < nRows; i++) {
             count++;
             dcReader.readValues(values);
             form.clearTree(false);
             matchRecord();
             i2++;
             if (i2 >= changeCycle) {
                 if (!query.getDatabase().isAutoCommit()) {
                     // Once failed is set, each further batch is rolled back instead of being
                     // committed.
                     if (!failed) {
                         try {
                             query.getDatabase().commit();
                         } catch (Exception xx) {
                             //since rollback could fail, we do it in a nested try
                             failed = true;
                             try {
                                 query.getDatabase().rollback();
                             } catch (Exception rbx) {}
                         }
                     } else {
                         try {
                             query.getDatabase().rollback();
                         } catch (Exception xx) {
                         }
                     }
                 }
                 i2 = 0;
             }
         }
         // Commits the trailing partial batch, or rolls it back if failed is set. With nRows a
         // multiple of 500, i2 is 0 and nothing extra is committed.
         if(i2>0 && !query.getDatabase().isAutoCommit()) {
             try {
                 if (failed) query.getDatabase().rollback();
                 else query.getDatabase().commit();
             } catch (Exception x) {
                 failed = true;
                 LatteOut.println(" Exception 012 x = " + x);
                 x.printStackTrace();
                 try {
                     query.getDatabase().rollback();
                 } catch (Exception xx2) {}
             }

         }

         // The finally block closes in again, which also covers exits through the catch blocks.
         dcReader.closeAll();
         din.close();
         in.close();
     } catch(FileNotFoundException x) {
         // A missing file is printed for every mode except the dated partial one. For .xtm, bad =
         // 1 suppresses the error line below.
         if(mode==0) {
             LatteOut.println("    " + x);
         } else {
             bad = 1;
         }
         failed = true;
         storeFilter = false;
         masterFilter = false;
     } catch(Exception x) {
         LatteOut.println("    " + x);
         failed = true;
         storeFilter = false;
         masterFilter = false;
         try {
             if (!query.getDatabase().isAutoCommit()) query.getDatabase().rollback();
         } catch (Exception xx) {}
     } finally {
         if (in != null) {
             try {
                 in.close();
             } catch (Exception cx) {}
         }
     }

     searchFields = null;
     conditionFlags = null;
     conditions = null;

     // Logs the record count and elapsed seconds on success, an error line on failure, and nothing
     // for a missing .xtm file.
     if(!failed) {
         LatteOut.println(pathName + " with " + count + " records in " + (double)(System.currentTimeMillis()-millis)/1000 + " seconds");
     } else if(bad==0) {
         LatteOut.println(pathName + " ERROR: processing this file");
     } else {
         bad = 0;
     }

     return date;
 }

    protected void applyConditions() {  // Apply Condition flags
        query.clearConditions();
        // n packs the conditions at the front of the array. For example, flags false, true, true
        // fill conditions[0] and conditions[1].
        int n = 0;
        for (int j = 0; j < nColumns; j++) {
            if (conditionFlags[j]) {
                conditions[n] = new Condition(searchFields[j]);
                conditions[n].setExpression(searchFields[j]);
                query.addCondition(conditions[n]);
                ++n;
            }
        }
        query.setRefreshOnFilter(false);
    }

    /**
     * Looks up one file row by its key columns. On a hit, the non-key values are set,
     * deleteCurrent(readOnly) is called and matchCount grows. On a miss, every value is set, the
     * row is inserted and insertCount grows. Errors set failed, and the loop in readExportFile
     * continues with the next row.
     */
    protected void matchRecord() {
        try {
            for (int j = 0; j < nColumns; j++) {
                if (conditionFlags[j]) {  // Check for equality
                    searchFields[j].setSearch(true);
                    searchFields[j].setValue(values[j]);
                }
            }
        } catch (Exception x) {
            failed = true;
            LatteOut.println("Exception 013 x = " + x);
        }

        try {
            query.selectWithRetryNoRefresh();
            if (query.next()) {
                for (int j = 0; j < nColumns; j++) {
                    // Entries whose name findColumn did not resolve are null and are skipped here.
                    if (searchFields[j] != null) {
                        if (!conditionFlags[j]) {
                            searchFields[j].setValue(values[j]);
                        }
                    }
                }
                query.deleteCurrent(readOnly);
                matchCount++;
            } else {  // No matching record found
                for (int j = 0; j < nColumns; j++) {
                    if (searchFields[j] != null) searchFields[j].setValue(values[j]);
                }
                query.insertRow(readOnly);
                insertCount++;
            }
        } catch (Exception e) {
            failed = true;
            e.printStackTrace();
        }
    }

 /**
  * Writes the rows of one form block to a file named as readExportFile expects. Only columns that
  * are not read-only and are synched are written. The file is created only when fullFlag is set or
  * the filtered select returns rows. With distinctFlag, the query is first cut down to its own
  * table.
  */
 public void writeExportFile(String pathName, FormBlock form, boolean distinctFlag) {
     long millis = System.currentTimeMillis();
     int n = 0;
     started = true;
     int version = 1;
     form.setLinkActive(false);
     query = form.getQuery();
     if (distinctFlag) query.removeOtherTables();   // trim composites
     query.refreshMetadata();
     table = query.getTable2();   // refresh with metadata
     tableName = table.getName();
     String prefix = tableName;
     if (storeFilter || masterFilter) prefix += "_M_";
     prefix += GregorianDateMethods.getZeroFilledNumber(fileSequence, 3);
     String suffix;
     if (dateFlag) {
         prefix += GregorianDateMethods.getDateString(fileDate);
         if (fullFlag) suffix = ".xfn";
         else suffix = ".xtm";
     } else {
         if (xmiFlag) {
             prefix = "XM_" + prefix;
             suffix = ".xmi";
         } else {
             if (binaryFlag) suffix = ".xbk";
             else suffix = ".xin";
         }
     }
     pathName += prefix + suffix;
     FileOutputStream out = null;
     try {
         Vector v = form.getColumnList();
         // Counts the columns to be written. The same test picks the header names below, so the
         // count and the list agree.
         int nDateColumns = 0;
         FormColumn dc = null;
         for (int j = 0; j < v.size(); j++) {
             dc = (FormColumn)v.get(j);
             if (!dc.isReadOnly() && dc.isSynched()) nDateColumns++;
         }
         // Subclass hook that runs before the conditions are rebuilt.
         prepareWrite();
         query.clearConditions();
         // dateFlag takes precedence over rangeFlag. Both compare DLM with time-cleared dates; a
         // range keeps DLM between its start and end, inclusive.
         if (dateFlag) {
             Value value = new Value();
             value.setObject(fileDate);
             value.clearTime();
             query.addEqualityCondition(table.getName(), "DLM", "=", value);
         } else if (rangeFlag) {
             Value value, value2;
             value = new Value();
             value2 = new Value();
             value.setObject(dateRange.getStartDate());
             value2.setObject(dateRange.getEndDate());
             value.clearTime();
             value2.clearTime();
             query.addEqualityCondition(table.getName(), "DLM", ">=", value);
             query.addEqualityCondition(table.getName(), "DLM", "<=", value2);
         }
         // Store, master and subclass conditions are added after the date conditions; a first
         // select then gives the row count.
         if (storeFilter) addStoreCondition();
         if (masterFilter) addMasterCondition();
         addExtraConditions();
         query.selectWithRetry();
         int rowCount = query.getRowCount();
         if (fullFlag || (rowCount > 0)) {
             out = new FileOutputStream(pathName);
             DataOutputStream dout = new DataOutputStream(out);

             // Writes the header in the order readExportFile reads it.
             dout.writeUTF(pathName);
             dout.writeLong(System.currentTimeMillis());
             dout.writeInt(version);
             dout.writeInt(nDateColumns);
             // The count taken before writing is replaced below by the rows written (n):
             // writeRow leaves rows out, and the reader reads as many rows as the header says.
             int countAt = dout.size();
             dout.writeInt(rowCount);
             int acc = 0;
             searchFields = new FormColumn[nDateColumns];
             for (int j = 0; j < v.size(); j++) {
                 dc = (FormColumn)v.get(j);
                 if (!dc.isReadOnly() && dc.isSynched()) {
                     dout.writeUTF(dc.toString());
                     // Each column's row-id flag becomes its match-key flag on import.
                     dout.writeBoolean(dc.isRowId());
                     searchFields[acc++] = form.findColumn(dc.toString());
                 }
             }
             query.selectWithRetry();

             writer = new ResultSetCache(searchFields, dout);
             while (query.next()) {
                 if (writeRow()) n++;
             }
             // Overwrites the 4 bytes at the count's offset. putInt(0, n) leaves position 0 and
             // limit 4 and uses big-endian order like writeInt. A positional channel write does
             // not move the channel's own position, so later bytes still append.
             out.getChannel().write(java.nio.ByteBuffer.allocate(4).putInt(0, n), countAt);
             writer.closeAll();
             dout.flush();
             dout.close();
             out.close();
             out = null;
             LatteOut.println("DoOut for " + pathName + " with " + n + " records executed in " +
                                (double)(System.currentTimeMillis() - millis) / 1000 + " seconds");
         }
     } catch (Exception x) {
         storeFilter = false;
         masterFilter = false;
         x.printStackTrace();
         // A partly written file is closed and deleted. Nothing is deleted if the stream was never
         // opened.
         if (out != null) {
             try {
                 out.close();
             } catch (Exception cx) {}
             new File(pathName).delete();
         }
     }
     // query is cleared after each write, unlike in readExportFile.
     searchFields = null;
     query = null;
 }

    protected void prepareWrite() {
    }

    protected void addStoreCondition() {
        // Compares STORES_ID with storeId given as a string.
        query.addEqualityCondition(table.getName(), "STORES_ID", "=", (new Integer(storeId)).toString());
    }
    /**
     * Empty hooks for subclasses to add their own conditions.
     */
    protected void addMasterCondition(){}

    protected void addExtraConditions(){
    }

    /**
     * Returns false on any error. The row is then not counted, and so it is left out of the header
     * count.
     */
    protected boolean writeRow() {
        try{
            writer.writeColumns(searchFields);
            return true;
        }catch(Exception x){
            x.printStackTrace();
            return false;
        }
    }

 /**
  * Reads the .xbk file through importFor with backupFlag set, then clears the flag.
  */
 public void exportBackup(String pathName, boolean readOnly, int sequenceNbr){
     backupFlag = true;
     importFor(pathName, readOnly, sequenceNbr, false, false, 0);
     backupFlag = false;
 }

 /**
  * Reads the XM_ .xmi file through importFor with xmlFlag set. readExportFile also adds _M_ when
  * xmlFlag is set.
  */
 public void exportXmi(String pathName, boolean readOnly, int sequenceNbr){
     xmlFlag = true;
     importFor(pathName, readOnly, sequenceNbr, false, false, 0);
     xmlFlag = false;
 }

    public boolean exportDated(String pathName, int storeId, Date date, boolean fullFlag){
        return exportByDate( pathName, storeId, date, fullFlag, false);
    }

    /**
     * Reads the dated file for storeId (.xfn when fullFlag is set, else .xtm) and returns true
     * when the last file read did not fail. dateFlag and fullFlag are reset afterwards.
     */
    public boolean exportByDate(String pathName, int storeId, Date date, boolean fullFlag, boolean filterStores){
        started = true;
        this.dateFlag = true;
        this.fullFlag = fullFlag;
        fileDate = date;
        importFor(pathName, false, storeId, filterStores, false, 0);
        dateFlag = false;
        this.fullFlag = false;
        return !failed;
    }

    // read from file ?/xin
 public Date importFile(String pathName, boolean readOnly, int sequenceNbr){
     return importFor(pathName, readOnly, sequenceNbr, false, false, 0);
 }

 /**
  * Reads the root form's file, then one file per MultiTableForm child, all with the same directory
  * and sequence. The filters are set again before each read because readExportFile clears them on
  * error. Returns the date of the last file read, which is null when that file could not be read
  * as far as its header.
  */
 public Date importFor(String pathName, boolean readOnly, int storeNbr, boolean filterStores, boolean filterMaster, int DUMMY){
     started = true;
     // With filterMaster set, the DUMMY argument, not storeNbr, becomes the file sequence.
     if(!filterMaster) fileSequence = storeNbr;
     else fileSequence = DUMMY;
     Date date = null;

     FormBlock form = getRootNode();
     storeFilter = filterStores;
     masterFilter = filterMaster;
     date = readExportFile(pathName, readOnly, form);
     storeFilter = false;
     masterFilter = false;
     Vector v = form.getChildren();
     for(int j=0 ; j < v.size() ; j++) {
         if(v.get(j) instanceof MultiTableForm) {
             FormBlock form2 = (FormBlock)v.get(j);
             storeFilter = filterStores;
             masterFilter = filterMaster;
             date = readExportFile(pathName, readOnly, form2);
             storeFilter = false;
             masterFilter = false;
         }
     }
     form = null;
     return date;
 }

 public void exportStoreDated(String pathName, int storeId, Date date, boolean xFlag){
     exportStoreDatedAll(pathName, storeId, date, xFlag, false, false, false, 0);
 }

 public void exportStoreDatedFlags(String pathName, int storeId, Date date, boolean xFlag, boolean storeOrMaster){
     exportStoreDatedAll(pathName, storeId, date, xFlag, storeOrMaster, false, false, 0);
 }

 /**
  * Writes dated files: sets the filters, store, group and date flags, runs exportStoreAll, then
  * resets them all. storeOrMaster reaches writeExportFile as distinctFlag.
  */
 public void exportStoreDatedAll(String pathName, int storeId, Date date, boolean xFlag, boolean storeOrMaster,
                             boolean filterStores, boolean filterMaster, int POId){
     storeFilter = filterStores;
     masterFilter = filterMaster;
     this.storeId = storeId;
     groupId = POId;
     dateFlag = true;
     fullFlag = xFlag;
     fileDate = date;
     exportStoreAll(pathName, storeId, storeOrMaster, storeFilter, masterFilter, groupId);
     dateFlag = false;
     fullFlag = false;
     this.storeId = 0; // reset
     groupId = 0;
     storeFilter = false;
     masterFilter = false;
 }

 public void exportDateRange(String pathName, int storeId, DateRange dateRange){
     exportDateRangeAll(pathName, storeId, dateRange, false, false, false, 0);
 }

 public void exportDateRangeFlag(String pathName, int storeId, DateRange dateRange, boolean xFlag){
     exportDateRangeAll(pathName, storeId, dateRange, xFlag, false, false, 0);
 }

 /**
  * Same as the dated export, but rangeFlag makes writeExportFile bound DLM by the range instead of
  * one date.
  */
 public void exportDateRangeAll(String pathName, int storeId, DateRange dateRange, boolean storeOrMaster,
                             boolean filterStores, boolean filterMaster, int POId){
     storeFilter = filterStores;
     masterFilter = filterMaster;
     this.storeId = storeId;
     groupId = POId;
     rangeFlag = true;
     this.dateRange = dateRange;
     exportStoreAll(pathName, storeId, storeOrMaster, storeFilter, filterMaster, POId);
     rangeFlag = false;
     this.storeId = 0;
     groupId = 0;
     storeFilter = false;
     masterFilter = false;
 }

    public void exportBinary(String pathName, int storeId, boolean storeOrMaster, boolean storeList){
        binaryFlag = true;
        exportStoreAll(pathName, storeId, storeOrMaster, storeList, false, 0);
        binaryFlag = false;
    }

 public void exportXml(String pathName, int storeId, boolean storeOrMaster, boolean storeList){
     xmiFlag = true;
     exportStoreAll(pathName, storeId, storeOrMaster, storeList, false, 0);
     xmiFlag = false;
 }

 public void exportStore(String pathName, int storeId){

     exportStoreAll(pathName, storeId, false, false, false, 0);
 }

 public void exportStoreFlag(String pathName, int storeId, boolean storeOrMaster){

     exportStoreAll(pathName, storeId, storeOrMaster, false, false, 0);
 }

 /**
  * Writes the root form's file, then one file per MultiTableForm child. storeId serves as both the
  * file sequence and the store filter value. The filters are set again before each write because
  * writeExportFile clears them on error.
  */
 public void exportStoreAll(String pathName, int storeId, boolean storeOrMaster, boolean filterStores,
                            boolean filterMaster, int POId){
     this.storeId = storeId;
     groupId = POId;
     fileSequence = storeId;
     setAttached(false);
     FormBlock form = getRootNode();
     storeFilter = filterStores;
     masterFilter = filterMaster;
     writeExportFile(pathName, form, storeOrMaster);
     storeFilter = false;
     masterFilter = false;

     Vector v = form.getChildren();
     for(int j=0 ; j < v.size() ; j++) {
         if(v.get(j) instanceof MultiTableForm) {
             FormBlock form2 = (FormBlock)v.get(j);
             storeFilter = filterStores;
             masterFilter = filterMaster;
             writeExportFile(pathName, form2, storeOrMaster);
             storeFilter = false;
             masterFilter = false;
         }
     }
     form = null;
     this.storeId = 0;
     groupId = 0;
 }

 public void setReadOnly(boolean readFlag){
     readOnlyFlag = readFlag;
 }

 public boolean isReadOnly(){
     return readOnlyFlag;
 }

 public boolean isEnabled(){
     return enabled;
 }

   /**
    * These four text hooks return empty strings here.
    */
   public String getPrefix() {
       return new String("");
   }

   public String getSuffix() {
       return new String("");
   }

   public String getFooter() {
       return new String("");
   }

   public String getTitle2() {
       return new String("");
   }

 /**
  * Assigns the static field, so the directory applies to all instances.
  */
 public void setOutputDirectory(String outputDirectory){
     this.outputDirectory = outputDirectory;
 }

 public String getOutputDirectory(){
     return outputDirectory;
 }

 public void exportTo(ContentsBundle cb, File outFile, int indentLevel, boolean skipEmpty) throws Exception {
     XmlExporter2 exportToXML = new XmlExporter2();
     exportToXML.exportRecordset(cb, dataSet, outFile, indentLevel, skipEmpty);
 }

 // Formats a SQL date as MM/dd/yy
 protected String formatDate(java.sql.Date date){
     return (new SimpleDateFormat("MM/dd/yy")).format(date);
 }

 /**
  * Returns whether the CSV file exists once CsvFile has been created. It must run before the other
  * result methods.
  */
 public boolean openResults(String fileName, boolean purge){
   csvFile = new CsvFile(fileName, true, purge);
   return csvFile.fileExists();
 }
 
 public boolean addResults(Vector record){
   return csvFile.writeRecord(record);
 }

 public boolean updateResults(Vector record, boolean forceQuotes){
   return csvFile.writeLine(record, forceQuotes);
 }

 /**
  * Narrows the long file length to int.
  */
 public int getResultCount(){
   return (int)csvFile.getLength();
 }

 /**
  * Closes the results file that openResults opened.
  */
 public void finishExport(){
   csvFile.close();
 }

 /**
  * Sets the EXPORTGL flag of the current row; writeExportLine saves it.
  */
 public void markExported(boolean exported){
   getField("EXPORTGL").setBoolean2(exported);
 }

 /**
  * Saves the current row, with the flag markExported set.
  */
 public int writeExportLine(){
   return tryUpdate();
 }

   /**
    * format numericValue to value rounded by stepping increment
    */
   protected double roundToStep(
        double fieldValue,
        double increment,
        double divisionHint) {

        // INITIALIZATION
        // if step is too small, the value is returned unchanged
        if(increment < 0.01)
			return fieldValue;
        long baseValue = 0;
        long baseValue2 = 0;
        double result = 0.0;
        // Works in hundredths: the step is rounded to cents, so an increment of 0.25 gives
        // longStep 25.
        long longStep = (long) ((increment + 0.005) * 100);


	    //ADJUST SIGN OF CHANGE VALUE FOR NEW FIELD VALUE SIGN
        if (fieldValue >= 0)
            // adjust by half step to get closest value
            baseValue = (long) ((fieldValue + 0.005) * 100) + longStep / 2;
		else
			// negative amounts need adjustment in other direction
			baseValue = (long) ((fieldValue - 0.005) * 100) - longStep / 2;

        // Adding half a step before truncating rounds to the nearest step. For example, 12.34 with
        // step 0.25 gives 1234 + 12 = 1246, then 1246 / 25 * 25 = 1225, so 12.25. Negative values
        // subtract the half step, and long division truncates toward zero, so -12.34 gives -12.25.
        baseValue2 = (baseValue / longStep) * longStep;
        // divisionHint is subtracted after rounding, not before.
        result = baseValue2 / 100.0 - divisionHint;
        return result;
    }

    /**
      * It is inserted a set of double-quote in the source string.
      * @param sourceString Source string
      * @return String with quote char
      */
     protected String quote(String sourceString){
       // A null argument yields the text null inside the quotes.
       return "\"" + sourceString + "\"";
  }

}
