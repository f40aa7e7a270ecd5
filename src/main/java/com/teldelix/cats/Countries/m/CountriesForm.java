/*
 * Catalog panel over a single COUNTRIES block, plus find-or-insert by country name. The COUNTRY
 * and COUNTRIES_ID fields are both query input and result. lookupCountryId writes the name into
 * COUNTRY, the condition built once by buildConditions reads it, and the id comes back through
 * COUNTRIES_ID. idMatchesField records whether those fields currently describe a found or inserted
 * row, which allows the no-query shortcut.
 */
package com.teldelix.cats.Countries.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class CountriesForm extends CatalogPanel  {

   String countriesTable = "COUNTRIES";
   String countriesLabel = LABundle.getLAString(1);
   FormColumn countriesFields[] = {
      new FormColumn("COUNTRIES", "COUNTRIES_ID", true,
                  0, 0, true, new Integer(0), null, null, false,
                  false, true, false,
                  FieldType.INTEGER_RANGE,
                  "", "",
                  "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2,
                  margins, false,
                  false, 0, null),
      new FormColumn("COUNTRIES", "DLM", false,
                  0, 0, true, null, null, null, false, false, true, false,
                  FieldType.DATE_FIELD, "", "",
                  "helpID", 0, 0, 0, 0, 0.0, 0.0,  10, 1,
                  margins, false, false, 0, null),
      new FormColumn("COUNTRIES", "COUNTRY", false,
                  0, 0, true, blankName, null, null, true,
                  false, true, false,
                  FieldType.SHORT_TEXT,
                  LABundle.getLAString(2),
                  LABundle.getLAString(3), "helpID",
                  0, 1, 2, 1, 0.5, 0.0, 10, 2,
                  margins, true,	true, 0, null),
      };

   UpdatableQuery countriesQuery;
   FormColumn countryField;
   FormColumn countriesIdField;
   Condition countryCondition =null;
   boolean conditionsApplied = false;
   /**
    * True only while COUNTRY and COUNTRIES_ID hold a row that was found or inserted; cleared at
    * the start of every lookup that queries.
    */
   boolean idMatchesField = false;

   public CountriesForm(DatabaseConnection database,
                               int stationNumber,
                               HelpBroker helpBroker, LicensedAction licensedActionIn, int windowModeIn, Color color) throws Exception {
         super(database, LABundle.getLAString(4), stationNumber, helpBroker, licensedActionIn, windowModeIn, color);
         setNodes(new FormBlock[] {
            new FormBlock(
                 database,
                 "COUNTRIES", false, null, null, "COUNTRIES_ID",	null, null, 0,0,0,0, 0.0, 0.0,
                 	10, 2,		      margins,
                 countriesFields,
                 null
                 ),
      });
      countryField = getField("COUNTRY");
      countriesIdField = getField("COUNTRIES_ID");
      countriesQuery = getDataSet();
   }

   /**
    * The condition's expression is the COUNTRY field, so each select filters on the name the field
    * holds when it runs.
    */
   private void buildConditions() {
		countryCondition = new Condition(countryField);
     countryCondition.setExpression(countryField);
     countriesQuery.clearConditions();
     countriesQuery.addCondition(countryCondition);
     countriesQuery.setRefreshOnFilter(false);
     try {
     	countriesQuery.prepareSelect();
	    } catch (Exception e2) {
     LatteOut.println("Exception x = " + e2);
      }
     // Set even when prepareSelect throws, so conditions are built at most once per form.
     conditionsApplied = true;
   }

   /**
    * Returns COUNTRIES_ID for the name, or 0 when no row matches or reading fails. A name equal to
    * the one already in the field, when that name was found or added, returns the current id
    * without a query.
    */
   public int lookupCountryId(String countryString) {
   	if(idMatchesField && countryField.getString()!=null) {
       if(countryField.getString().equals(countryString)) {
         	return countriesIdField.getInt();
         }
     }
     // Cleared before the name is overwritten, so a miss or failed read leaves no stale match and
     // a later call with the same name queries again.
     idMatchesField = false;
     countryField.setValue(countryString);
     if(!conditionsApplied) {
   		buildConditions();
    }
   	countriesQuery.selectWithRetryNoRefresh();
    try {
   	 if(countriesQuery.next()) {
         idMatchesField = true;
         return countriesIdField.getInt();
        } else {
 	   		return 0;
       }
    } catch (Exception e2) {
 	   return 0;
    }
   }

   /**
    * Inserts the country only when the lookup returns 0 and the name is not row 0's '-' (id 0,
    * found as such): adding '-' again would delete row 0 and insert it under a new id. Returns 0
    * when the insert throws.
    */
   public int findOrAddCountry(String countryString) {
    	int id = lookupCountryId(countryString);
      if(id == 0 && !"-".equals(countryString)) {
          try {
 						countryField.setValue(countryString);
             countriesQuery.save2(false, true, true);
             // Marks the fields as matching after the insert, so calling findOrAddCountry("Peru")
             // twice inserts once and the second call returns the id from the fields without a
             // query.
             id = countriesIdField.getInt();
             idMatchesField = true;
          } catch(Exception e) {
          LatteOut.println("Exception add country");
          return 0;
         }
     }
     return id;
   }

 }
