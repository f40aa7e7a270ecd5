/*
 * Reads and writes key/value strings in the XMREGISTRY table through one form block; the
 * constructor looks up its XMKEY and XMVALUE fields once. Each lookup loads the key into
 * keyColumn, builds a single condition from that column and selects, so the key field serves both
 * as query parameter and as row data. getIntValue and setIntValue convert through Integer on top
 * of the string methods. setStringValue saves a missing key before writing its value.
 */
package com.teldelix.cats.registry;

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
 * Convenience Form for retrieving values stored in an
 * application registry.
 **/
public class RegistryForm extends CatalogPanel 
{
  public static String versionKey = "version";
  FormColumn columns [] = 
    { new FormColumn("XMREGISTRY","XMKEY",true,0,0,true,new Integer(0),null,null,false,
      false,true,false,FieldType.SHORT_TEXT,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null),
      new FormColumn("XMREGISTRY","XMVALUE",false,0,0,false,new Integer(0),null,null,false,
      false,true,false,FieldType.SHORT_TEXT,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null)
    };

  UpdatableQuery registryQuery = null;
  boolean registryLoaded = false;
  FormColumn keyColumn;
  FormColumn valueColumn;
  Condition keyCondition = null;
  boolean valid = false;

/**
 * Create Form with a single XMREGISTRY block.
 **/
  public RegistryForm(DatabaseConnection database,
             int station, HelpBroker helpBroker, LicensedAction settings,
             int mode, Color aColor)
    throws Exception 
  {
    super(database, " ",station,helpBroker,settings,mode,aColor);
    FormBlock aForm = new FormBlock(database,"XMREGISTRY",false,null,null,null,
      null,null,0,0,0,0,0.0,0.0,10,2,margins,columns, null);
    this.setNodes(new FormBlock[]{aForm});
    registryQuery = getDataSet();
    keyColumn = this.getField("XMKEY");
    valueColumn = this.getField("XMVALUE");
  }

  private void executeQuery() {
    // The condition takes its value from keyColumn, so setString2 must load the key before this
    // runs; earlier conditions are cleared first so only this key filters the select.
    keyCondition = new Condition(keyColumn);
    keyCondition.setExpression(keyColumn);
    registryQuery.clearConditions();
    registryQuery.addCondition(keyCondition);
    registryQuery.setRefreshOnFilter(false);
    try {
      registryQuery.prepareSelect();
    } catch (Exception x) {
       // A failed prepare is only logged; registryLoaded is still set and the select in getValue
       // still runs.
       LatteOut.println("Exception x = " + x);
    }
    registryLoaded = true;
  }
/**
 * Return the value of a given keyword as an int, or 0 when it is missing.
 **/
  public int getIntValue(String key) {
    Object oKey = null;
    String keyString;
    if ((keyString = getValue(key)) != null) {
      // A value that is not a whole number makes the Integer constructor throw
      // NumberFormatException out of this method. A missing key returns 0, so a stored "0" and an
      // absent key give the same result; a stored "42" gives 42.
      oKey = new Integer(keyString);
    }
    if (oKey != null) {
      return ((Integer)oKey).intValue();
    } else return 0;
  }

/*
 Get the value of a given keyword.
*/
  public String getValue(String key) {
    String value = null;
    keyColumn.setString2(key);
    this.executeQuery();
    registryQuery.selectWithRetryNoRefresh();
    try {
      if(registryQuery.next())
      {
        // Only the first matching row is read; with no match the method returns null.
        value = valueColumn.getString();
      }
    } catch (Exception e) {
      e.printStackTrace();
      valid = false;
    }
    return value;
  }

  public void setIntValue(String key, int value) {
    Object oKey = new Integer(value);
    this.setStringValue(key, oKey.toString());
  }

/*
 Set the value of a given keyword, creating the key when it is missing.
*/
  public void setStringValue(String key, String value) {
    keyColumn.setString2(key);
    try {
      Condition condition = new Condition(keyColumn);
      condition.setExpression(keyColumn);

      registryQuery.clearConditions();
      registryQuery.addCondition(condition);
      registryQuery.selectWithRetry();
      try {
        if (registryQuery.next()) {
        } else {
            keyColumn.setString2(key);
            // No row exists for the key, so save2 is called with only the key field set; the
            // update below then writes the value.
            registryQuery.save2(false,false,true);
        }
      } catch (Exception e) {
         LatteOut.println("Exception in setXMRegistry = " + e);
      }

      valueColumn.setString2(value);
      int count = 0;
      int retries = 3;
      try {
        // tryUpdate is called until it returns 1 or three calls have been made, whichever comes
        // first. For example, results of 0, 0, 1 stop after the third call. An exception ends the
        // loop at once and is logged.
        while (count < retries && tryUpdate() != 1)
          count++;
      } catch (Exception e) {
        LatteOut.println("Exception writing in setXMRegistry = " + e);
      }
    } catch (Exception e) {
      LatteOut.println("setXMRegistry Exception!!! = " + e);
    }
  }

  public void addValue(String xmKey, String value){
    try {
      // The first save2 call, with (true,false,false), comes before the key and value fields are
      // filled; the second, with (false,false,true), comes after.
      registryQuery.save2(true,false,false);
      keyColumn.setString2(xmKey);          // Key field in registry table
      valueColumn.setString2(value);   // Value field in registry table 
      registryQuery.save2(false,false,true);
    } catch (Exception e1) {
         LatteOut.println("Exception add XMRegistry = " + e1);
         e1.printStackTrace();
    }
  }

  public void onValueChanged(String fieldName, String value)
  {
  }
}
