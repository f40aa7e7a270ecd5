/*
 * Keeps one running counter in SERIALNUMBERS for each combination of store, document type, subtype
 * and station, and hands numbers out from it. The form's block sits on a separate connection
 * opened with auto-commit, while the form itself has auto-commit turned off. Each operation loads
 * the four key fields, calls applyConditions8 to turn their values into select conditions, reads
 * the matching row and writes a changed SERIALNUM back through tryUpdate. A static busy flag,
 * shared by every instance, serialises these operations: each one waits in 500 ms sleeps until the
 * flag is clear, sets it, and clears it on each return path.
 */
package com.teldelix.cats.serialnumbers;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Form that hands out serial numbers per store, document type,
 * subtype and station.
 **/
public class SerialNumberForm extends CatalogPanel 
{
  protected DatabaseConnection serialDb = null;

  UpdatableQuery serialQuery = null;
  boolean queryReady = false;

  FormColumn documentTypeColumn;
  FormColumn storeColumn;
  FormColumn subtypeColumn;
  FormColumn stationColumn;
  FormColumn serialNumColumn;

  Integer defaultValue = new Integer(0);
  Condition documentTypeCondition = null;
  Condition storeCondition = null;
  Condition subtypeCondition = null;
  Condition stationCondition = null;
  /**
   * A caller that finds the flag set sleeps 500 ms and checks again, with no limit on how long it
   * waits.
   */
  static boolean busy = false;

/**
 * Create Form with a single SERIALNUMBERS block on its own connection.
 **/
  public SerialNumberForm(DatabaseConnection database,
             int station, HelpBroker helpBroker, LicensedAction settings,
             int mode, Color aColor)
    throws Exception 
  {
    super(database, " ",station,helpBroker,settings,mode,aColor);
    // The block is built on serialDb rather than database, so the counter queries run on this
    // connection; beforeReload releases it.
    serialDb = database.openSeparateConnection("Serial");
    serialDb.setAutoCommit(true);
    FormColumn columns[] = 
      { new FormColumn("SERIALNUMBERS","STORE",true,0,0,true,new Integer(0),null,null,false,
        false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null),
        new FormColumn("SERIALNUMBERS","DOCUMENTTYPE",true,0,0,true,new Integer(0),null,null,false,
        false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null),
        new FormColumn("SERIALNUMBERS","SUBTYPE",true,0,0,true,new Integer(0),null,null,false,
        false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null),
        new FormColumn("SERIALNUMBERS","STATION",true,0,0,true,new Integer(0),null,null,false,
        false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null),
        new FormColumn("SERIALNUMBERS","SERIALNUM",false,0,0,false,new Long(0),null,null,false,
        false,true,false,FieldType.INTEGER_COMBO,"","","helpID",6,2,2,1,0.5,0.0,10,2,margins,false,false,0,null)
      };

    FormBlock aForm = new FormBlock(serialDb,"SERIALNUMBERS",false,null,null,null,
      null,null,0,0,0,0,0.0,0.0,10,2,margins,columns, null);
    setNodes(new FormBlock[]{aForm});
    serialQuery = getDataSet();
    setAutoCommit(false);                 // Sets the autocommit in this form.

    documentTypeColumn = getField("DOCUMENTTYPE");
    storeColumn = getField("STORE");
    subtypeColumn = getField("SUBTYPE");
    stationColumn = getField("STATION");
    serialNumColumn = getField("SERIALNUM");
  }

  private void applyConditions8() {
    // Each condition takes the value its column holds now, so the key fields must be set before
    // this call; the order of the setInt2 calls does not matter.
    documentTypeCondition = new Condition(documentTypeColumn);
    documentTypeCondition.setExpression(documentTypeColumn);

    storeCondition = new Condition(storeColumn);
    storeCondition.setExpression(storeColumn);

    subtypeCondition = new Condition(subtypeColumn);
    subtypeCondition.setExpression(subtypeColumn);

    stationCondition = new Condition(stationColumn);
    stationCondition.setExpression(stationColumn);

    serialQuery.clearConditions();
    serialQuery.addCondition(documentTypeCondition);
    serialQuery.addCondition(storeCondition);
    serialQuery.addCondition(subtypeCondition);
    serialQuery.addCondition(stationCondition);
    serialQuery.setRefreshOnFilter(false);
    try {
      serialQuery.prepareSelect();
    } catch (Exception x) {
       // A prepare failure is only logged; queryReady is still set and the caller's select still
       // runs.
       LatteOut.println("Exception x = " + x);
    }
    queryReady = true;
  }

/**
 * Return the next number in the series without marking it as used.
 **/
  public long peekNextSerialNumber (int documentType, int subtype, int store, int station) {
    while (busy) {
      try {
        Thread.currentThread().sleep(500);
      } catch (Exception y) {
        LatteOut.println("Sleep exception.");
      }
    }
    busy = true;
    documentTypeColumn.setInt2(documentType);
    subtypeColumn.setInt2(subtype);
    storeColumn.setInt2(store);
    stationColumn.setInt2(station);
    applyConditions8();
    serialQuery.selectWithRetryNoRefresh();
    try {
      if (serialQuery.next()) {
        // The stored value is the last number used, so the next one is the stored value plus one:
        // a stored 41 yields 42. SERIALNUM is not changed before tryUpdate, so the row keeps 41.
        long num = serialNumColumn.getLong() + 1;
       try {
        tryUpdate();
       } catch (Exception e1) {
            LatteOut.println("Exception writing new SerialNumber = " + e1);
            e1.printStackTrace();
       }
        busy = false;
        return num;
      }
    } catch (Exception x) {
      x.printStackTrace();
    }
    busy = false;
    // With no matching series, or if reading fails, 0 is returned and no row is created.
    return 0;
  }

/**
 * Get the next number in the series, and mark it as used.
 **/
  public long nextSerialNumber (int documentType, int subtype, int store, int station) {
    while (busy) {
      try {
        Thread.currentThread().sleep(500);
      } catch (Exception y) {
        LatteOut.println("Sleep exception.");
      }
    }
    busy = true;
    documentTypeColumn.setInt2(documentType);
    storeColumn.setInt2(store);
    subtypeColumn.setInt2(subtype);
    stationColumn.setInt2(station);
    applyConditions8();
    serialQuery.selectWithRetryNoRefresh();
    try {
      if (serialQuery.next()) {
        long num = serialNumColumn.getLong() + 1;
        // With 41 stored, the field becomes 42, tryUpdate writes it and 42 is returned; a failed
        // write is logged and the number is still returned.
        serialNumColumn.setLong2(num);
       try {
        tryUpdate();
       } catch (Exception e1) {
            LatteOut.println("Exception writing new SerialNumber = " + e1);
            e1.printStackTrace();
       }
        busy = false;
        return num;
      }
    } catch (Exception x) {
      x.printStackTrace();
    }
    busy = false;
    // As in the peek, a missing series gives 0, and no series is created here.
    return 0;
  }
/**
 * Set the series to serialNum as its last number used; a missing series is created with it.
 **/
  public void setSerialNumber (int documentType, int subtype, int store, int station, long serialNum) {
    while (busy) {
      try {
        Thread.currentThread().sleep(500);
      } catch (Exception y) {
        LatteOut.println("Sleep exception.");
      }
    }
    busy = true;
    documentTypeColumn.setInt2(documentType);
    storeColumn.setInt2(store);
    subtypeColumn.setInt2(subtype);
    stationColumn.setInt2(station);
    applyConditions8();
    serialQuery.selectWithRetryNoRefresh();
    try {
      if (serialQuery.next()) {
        // The given number replaces the stored one outright, so the series can move backwards as
        // well as forwards.
        serialNumColumn.setLong2(serialNum);
       try {
        tryUpdate();
       } catch (Exception e1) {
            LatteOut.println("Exception writing new SerialNumber = " + e1);
            e1.printStackTrace();
       }
        busy = false;
        return;
      }
    } catch (Exception x) {
      x.printStackTrace();
    }
    // This point is reached when no row matched or the read threw. busy must be cleared before the
    // call, because addSerialNumber waits for the flag itself and would sleep forever if it were
    // still set.
    busy = false;
    addSerialNumber(documentType, subtype, store, station, serialNum);
  }
/**
 * Release an unused serial number.
 **/
  public void releaseSerialNumber (int documentType, int subtype, int store, int station, long serialNumber) {
    while (busy) {
      try {
        Thread.currentThread().sleep(500);
      } catch (Exception y) {
        LatteOut.println("Sleep exception.");
      }
    }
    busy = true;
    documentTypeColumn.setInt2(documentType);
    storeColumn.setInt2(store);
    subtypeColumn.setInt2(subtype);
    stationColumn.setInt2(station);
    applyConditions8();
    serialQuery.selectWithRetryNoRefresh();
    try {
      if (serialQuery.next()) {
        long current = serialNumColumn.getLong();
        // Only the most recently issued number can be given back: with 42 stored, releasing 42
        // sets it to 41, while releasing 40 leaves 42 unchanged.
        if (current != serialNumber) {
          // can't compress series.
        } else {
          --current;
          serialNumColumn.setLong2(current);
          try {
            tryUpdate();
          } catch (Exception e1) {
            LatteOut.println("Exception writing new SerialNumber = " + e1);
            e1.printStackTrace();
          }
        }
        busy = false;
        return;
      }
    } catch (Exception x) {
      x.printStackTrace();
    }
    // A missing series is left alone and nothing is created.
    busy = false;
  }

/**
 * Add a serial number that did not previously exist.
 **/
  public void addSerialNumber(int documentType, int subtype, int store, int station, long serialNum) {
    while (busy) {
      try {
        Thread.currentThread().sleep(500);
      } catch (Exception y) {
        LatteOut.println("Sleep exception.");
      }
    }
    busy = true;
    try {
      // The first save2 call, with (true,false,false), comes before the five fields are filled;
      // the second, with (false,false,true), comes after. A failure is logged, and busy is still
      // cleared.
      serialQuery.save2(true,false,false);
      documentTypeColumn.setInt2(documentType);
      storeColumn.setInt2(store);
      subtypeColumn.setInt2(subtype);
      stationColumn.setInt2(station);
      serialNumColumn.setLong2(serialNum);
      serialQuery.save2(false,false,true);
    } catch (Exception e1) {
         LatteOut.println("Exception add Serial Number = " + e1);
         e1.printStackTrace();
         busy = false;
    }
    busy = false;
  }


 /*
  * Release the separate serial number connection.
 */
  @Override
  public void beforeReload() {
    if (serialDb != null) {
      // The connection is released under the name "SerialNumbers" and the field is set to null, so
      // a second call skips the release; the parent's beforeReload runs in both cases.
      serialDb.releaseConnection("SerialNumbers");
      serialDb = null;
    }
    super.beforeReload();
  }
}
