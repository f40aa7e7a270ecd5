/*
 * Catalog panel over the COUNTIES table with a linked STATES block, plus a find-or-insert API by
 * county name and state id. The COUNTY, STATES_ID and COUNTIES_ID form fields are both query input
 * and result. lookupCountyId writes the name and state into the fields, the conditions that
 * buildConditions builds once read them, and the id comes back through COUNTIES_ID.
 * findOrAddCounty inserts through the same query when the lookup returns 0.
 */
package com.teldelix.cats.Counties.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class CountiesForm extends CatalogPanel  {

   /**
    * Root block columns: COUNTIES_ID key, DLM date, STATES_ID and COUNTY. The last two take their
    * two text arguments from bundle indexes 1–2 and 3–4.
    */
   FormColumn countiesFields[] = {
      new FormColumn("COUNTIES", "COUNTIES_ID", true,
                  0, 0, true, new Integer(0), null, null, false,
                  false, true, false,
                  FieldType.INTEGER_RANGE,
                  "", "",
                  "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2,
                  margins, false, false, 0, null),
      new FormColumn("COUNTIES", "DLM", false,
                  0, 0, true, null, null, null, false, false, true, false,
                  FieldType.DATE_FIELD,
                  "", "",
                  "helpID", 0, 0, 0, 0, 0.0, 0.0,  10, 1,
                  margins, false, false, 0, null),
      new FormColumn("COUNTIES", "STATES_ID", false,
                  0, 0, true, new Integer(0), null, null, false,
                  false, true, false,
                  FieldType.INTEGER_RANGE,
                  LABundle.getLAString(1),
                  LABundle.getLAString(2),
                  "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2,
                  margins, false, false, 0, null),
      new FormColumn("COUNTIES", "COUNTY", false,
                  0, 0, true, blankName, null, null, false,
                  false, true, false,
                  FieldType.SHORT_TEXT,
                  LABundle.getLAString(3),
                  LABundle.getLAString(4), "helpID",
                  0, 1, 2, 1, 0.5, 0.0, 10, 2,
                  margins, true,	true, 0, null),

      };
   /**
    * STATES block column; its ColumnRelation names the STATES table's SSTATE and STATES_ID
    * columns.
    */
   FormColumn statesFields[] = {
      new FormColumn("STATES", "STATES_ID", true,
                  0, 0, true, new Integer(0), null, null, false,
                  true, false, false,
                  FieldType.INTEGER_FIELD,
                  LABundle.getLAString(1),
                  LABundle.getLAString(5),
                  "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2,
                  margins, true, true, 0,
      new ColumnRelation(
			"STATES",
			"SSTATE",
			"STATES_ID"
                        ))

      };
      
   UpdatableQuery countiesQuery = null; 
   FormColumn statesIdField;
   FormColumn countyField;
   FormColumn countiesIdField;
   Condition countyCondition =null;
   Condition statesCondition =null;
   /**
    * Set only after prepareSelect succeeds, so a failed preparation is built again on the next
    * lookup.
    */
   boolean conditionsApplied = false;

   public CountiesForm(DatabaseConnection database,
                               int stationNumber,
                               HelpBroker helpBroker, LicensedAction licensedActionIn, int windowModeIn, Color color) throws Exception {
         super(database, LABundle.getLAString(6), stationNumber, helpBroker, licensedActionIn, windowModeIn, color);
         // Root COUNTIES block keyed by COUNTIES_ID, then the STATES block joined on STATES_ID,
         // with a StatesCatalogCreator built from the same connection and station settings.
         setNodes(new FormBlock[] {
            new FormBlock(
                 database,
                 "COUNTIES",
                 false,
                 null,
                 null,
                 "COUNTIES_ID",
                 null, null, 0,0,0,0, 0.0, 0.0,
                 	10, 2,		      margins,
                 countiesFields,
                 null
                 ),
            new FormBlock(
                  database,
                  "STATES", true, LABundle.getLAString(7),
                  new com.teldelix.cats.States.factory.StatesCatalogCreator(database,
                                 stationNumber, helpBroker, licensedActionIn, windowModeIn),
                  "STATES_ID", "STATES_ID", "STATES_ID",
                  0, 0, 4, 1, 0, 0.0,  10, 2,		 margins,
                  statesFields,
                  null
                  ),
      });
      countiesIdField = getField("COUNTIES_ID");
      countyField = getField("COUNTY");
      statesIdField = getField("STATES_ID");
      countiesQuery = getDataSet();
   }

   /**
    * Each Condition takes its expression from a field, so every select filters on the county name
    * and state id the fields hold when it runs. Earlier conditions are cleared first, leaving
    * exactly these two.
    */
   private void buildConditions() {
		countyCondition = new Condition(countyField);
     countyCondition.setExpression(countyField);
		statesCondition = new Condition(statesIdField);
     statesCondition.setExpression(statesIdField);
     countiesQuery.clearConditions();
     countiesQuery.addCondition(countyCondition);
     countiesQuery.addCondition(statesCondition);
     countiesQuery.setRefreshOnFilter(false);
     try {
     	countiesQuery.prepareSelect();
     	conditionsApplied = true;
	    } catch (Exception e2) {
     LatteOut.println("Exception x = " + e2);
      }
   }

   /**
    * Returns the COUNTIES_ID for the name within the state, or 0 on a miss or a failed read. If
    * the fields already hold the same name and state, the current COUNTIES_ID is returned without
    * a query. After a miss that value is 0, so repeating lookupCountyId("Kent", 5) returns 0 with
    * no query, while ("Kent", 6) runs a new select.
    */
   public int lookupCountyId(String countyString, int stateId) {
   	if(countyField.getString()!=null && statesIdField.getInt()==stateId) {
       if(countyField.getString().equals(countyString)) {
         	return countiesIdField.getInt();
         }
     }
     // The name and state go into the fields before selecting because the conditions read their
     // values from there.
     countyField.setValue(countyString);
    statesIdField.setInt2(stateId);
    if(!conditionsApplied) {
   		buildConditions();
    }
   	countiesQuery.selectWithRetryNoRefresh();
    try {
   	 if(countiesQuery.next()) {
         return countiesIdField.getInt();
        } else {
 	   		// Clearing COUNTIES_ID on a miss stops the shortcut above from returning an id left
 	   		// over from an earlier match.
 	   		countiesIdField.setInt2(0);
 	   		return 0;
       }
    } catch (Exception e2) {
 	   countiesIdField.setInt2(0);
 	   return 0;
    }
   }

   /**
    * On a 0 lookup, writes the name and state back into the fields, inserts through save2 and
    * returns the id then in COUNTIES_ID; a throwing insert is logged and gives 0.
    */
   public int findOrAddCounty(String countyString, int stateId) {
    	int id = lookupCountyId(countyString, stateId);
      if(id == 0) {
          try {
 						countyField.setValue(countyString);
      			statesIdField.setInt2(stateId);
             countiesQuery.save2(false, true, true);
             id = countiesIdField.getInt();
          } catch(Exception e) {
          LatteOut.println("Exception add payment");
          return 0;
         }
     }
     return id;
   }
   /**
    * Allows committing whatever the field contents.
    */
   @Override
   public boolean canCommit() {
 		return true;
   }
 }
