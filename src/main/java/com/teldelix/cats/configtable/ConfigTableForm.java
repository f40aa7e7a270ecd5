/*
 * Stores named configuration entries in CONFIG_TABLE through one form block of three columns: a
 * DLM date, a CONFIG_VALUES blob and a CONFIG_NAME text. matchRecord routes each incoming record
 * by the inherited flags. Backup mode defers to the parent, and XML mode always inserts. Otherwise
 * saveRecord looks the record up by its condition columns and either passes the match to
 * deleteCurrent or inserts a new row. Both paths copy the parallel values array into searchFields
 * by index and add to matchCount or insertCount.
 */
package com.teldelix.cats.configtable;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Convenience Form for retrieving a configuration table by name.
 **/
public class ConfigTableForm extends CatalogPanel 
{
  FormColumn columns [] = 
    { new FormColumn("CONFIG_TABLE","DLM",false,0,0,false,null,null,null,false,
      false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
      new FormColumn("CONFIG_TABLE","CONFIG_VALUES",false,0,0,false,null,null,null,false,
      false,true,false,FieldType.BLOB_FIELD,"","","helpID",0,0,4,6,0.5,1.0,10,1,margins,true,true,0,null),
      new FormColumn("CONFIG_TABLE","CONFIG_NAME",true,0,0,true,blankName,null,null,true,
      false,true,false,FieldType.SHORT_TEXT,"","","helpID",4,2,4,1,0.5,0.0,10,2,margins,true,true,2,null)
    };

/**
 * Create Form with a single CONFIG_TABLE block.
 **/
  public ConfigTableForm(DatabaseConnection database,
             int station, HelpBroker helpBroker, LicensedAction settings,
             int mode, Color aColor)
    throws Exception 
  {
    super(database, "",station,helpBroker,settings,mode,aColor);
    this.setNodes(new FormBlock[]{new FormBlock(database,"CONFIG_TABLE",false,null,null,"CONFIG_TABLE_ID",null,null,0,0,0,0,0.0,0.0,10,2,margins,columns, null)});
  }

  /* Do the right thing depending on what function we have to perform.
  */
  @Override
  protected void matchRecord() {
    // Backup takes precedence over XML; when neither flag is set, the record goes through the
    // lookup in saveRecord.
    if (backupFlag)
        super.matchRecord();
    else if (xmlFlag)
        insertRecord();
    else
        saveRecord();
  }

  /* Store the current values as a new row.
  */
  protected void insertRecord() {
     try {
        // Null entries in searchFields are skipped, so a column without a field gets no value.
        for (int fieldIndex = 0; fieldIndex < nColumns; fieldIndex++) {
          if (searchFields[fieldIndex] != null) {
            searchFields[fieldIndex].setValue(values[fieldIndex]);
          }
        }
        // A failed insert is swallowed here and leaves insertCount unchanged, so the counter
        // covers only saves that returned normally.
        query.save2(false,false,true);
        insertCount++;
     } catch (Exception y) {
     }
  }

  protected void saveRecord()
  {
    for (int i = 0; i < nColumns; i++) {
      // Only columns flagged in conditionFlags become search criteria, and their values are set as
      // search values before the select.
      if (conditionFlags[i]) {
        if (searchFields[i] != null) {
            searchFields[i].setSearch(true);
            searchFields[i].setValue(values[i]);
        }
      }
    }
    try {
      query.selectWithRetryNoRefresh();
      if (query.next()) {
          try {
            for (int fieldIndex = 0; fieldIndex < nColumns; fieldIndex++) {
              if (searchFields[fieldIndex] != null) {
                searchFields[fieldIndex].setValue(values[fieldIndex]);
              }
            }
            // The match goes to deleteCurrent with readOnly only after every value has been copied
            // in, and matchCount then grows by one.
            query.deleteCurrent(readOnly);
            matchCount++;
          } catch (Exception failed) {
              LatteOut.println("Exception updating Row = " + failed);
          } catch (Throwable e) {
              LatteOut.println("Exception updating Row = " + e);
          }
      }
      else
      {
        try
          {
          for (int fieldIndex = 0; fieldIndex < nColumns; fieldIndex++) {
            if (searchFields[fieldIndex] != null) {
              searchFields[fieldIndex].setValue(values[fieldIndex]);
            }
          }
          // No row matched, so the values are saved as a new row; as in insertRecord, a failure is
          // swallowed and insertCount stays unchanged.
          query.save2(false,false,true);
          insertCount++;
          }
        catch (Exception y)
          {
          }
      }
    }
    catch (Exception e)
      {
      e.printStackTrace();
      }
  }
}
