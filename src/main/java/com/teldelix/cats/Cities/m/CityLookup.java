/*
 * Maps a city name and county id to a CITIES_ID, adding a row when none exists. The constructor
 * builds a CITIES block and a COUNTIES block that carries a StatesCatalogCreator and shows COUNTY
 * for COUNTIES_ID. Lookups write the search values into the shared form fields and then select
 * through the form's data set, whose conditions are bound to those fields. findOrAddCityId saves
 * those same field contents as a new row when nothing matches.
 */
package com.teldelix.cats.Cities.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.States.factory.StatesCatalogCreator;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public  class CityLookup extends CatalogPanel
{
    /**
     * Columns of the CITIES block; CITIES_ID is passed true in the key position, COUNTIES_ID takes
     * its labels from bundle rows 7 and 8, and CITY from rows 3 and 4.
     */
    FormColumn cityFields[] =
	{ new FormColumn("CITIES","CITIES_ID", true, 0, 0,
			 true, new Integer(0), null, null, false, false, true, false,
			 FieldType.INTEGER_RANGE,
			 "", "", "helpID",
			 2, 1, 2, 1, .5, 0, 10, 2, margins, false, false,
			 0, null),

	  new FormColumn("CITIES","DLM", false, 0, 0,
			 true, null, null, null, false, false, true, false,
			 FieldType.DATE_FIELD,
			 "", "", "helpID",
			 0, 0, 0, 0, 0, 0, 10, 1, margins, false, false,
			 0, null),
	  new FormColumn("CITIES","COUNTIES_ID", false, 0, 0,
			 true, new Integer(0), null, null, false, false, true, false,
			 FieldType.INTEGER_RANGE,
			 LABundle.getLAString(7), LABundle.getLAString(8), "helpID",
			 0, 0, 4, 1, .5, 0, 10, 2, margins, false, false,
			 0, null),
	  new FormColumn("CITIES","CITY", false, 0, 0,
			 true, blankName, null, null, false, false, true, false,
			 FieldType.SHORT_TEXT,
			 LABundle.getLAString(3), LABundle.getLAString(4), "helpID",
			 0, 1, 2, 1, .5, 0, 10, 2, margins, true, true,
			 0, null)

	};

   /**
    * Single column of the COUNTIES block, related to the COUNTIES table through COUNTY and
    * COUNTIES_ID and labelled from bundle rows 9 and 10.
    */
   FormColumn countyFields[] =
       { new FormColumn("COUNTIES","COUNTIES_ID", true, 0, 0,
			true, new Integer(0), null, null, false, true, false, false,
			FieldType.INTEGER_FIELD,
			LABundle.getLAString(9), LABundle.getLAString(10), "helpID",
			0, 0, 4, 1, .5, 0, 10, 2, margins, true, true,
			0, new ColumnRelation("COUNTIES","COUNTY","COUNTIES_ID"))
	};



    /**
     * The form's data set, fetched after setNodes; both the lookup and the insert go through it.
     */
    UpdatableQuery  citiesQuery                         = null;
    FormColumn cityIdField;
    FormColumn cityField;
    FormColumn countyIdField;
    Condition  cityCondition                       = null;
    Condition  countyCondition                     = null;
    /**
     * Becomes true after the first initQuery, so conditions are built only once per form instance.
     */
    boolean    conditionsSet                       = false;

    public CityLookup(DatabaseConnection db, int stationNumber,
		      HelpBroker b, LicensedAction p,
		      int mode, Color bgColor) throws Exception
    {
	super(db,LABundle.getLAString(5), stationNumber,
	      b, p, mode, bgColor);
	FormBlock blocks[] = new FormBlock[] {

	    new FormBlock(db,"CITIES",false,null, null,
			  "CITIES_ID",null, null, 0,0,
			  0,0,0,0,10, 2, margins,
			  cityFields, null),

	    new FormBlock(db,"COUNTIES",true,LABundle.getLAString(11),
			  new StatesCatalogCreator(db,     stationNumber,  b,
 						   p,      mode),
			  "COUNTIES_ID", "COUNTIES_ID", "COUNTIES_ID",
			  0,  0,   4, 1, 0, 0, 10, 2, margins,
			  countyFields,  null)


	};
	setNodes(blocks);

	// Caches the three fields that the lookups read and write; they are fetched after setNodes has
	// received the blocks that declare them.
	cityIdField = getField("CITIES_ID");
	cityField = getField("CITY");
	countyIdField = getField("COUNTIES_ID");

	citiesQuery = getDataSet();

    }


    /**
     * Filters citiesQuery on city name and county id. The conditions take their values from the current
     * field contents.
     */
    private void initQuery()
    {
	cityCondition = new Condition(cityField);
	cityCondition.setExpression(cityField);

 	countyCondition = new Condition(countyIdField);
	countyCondition.setExpression(countyIdField);

	// Clearing first leaves exactly these two conditions, so a match needs both the name and the
	// county.
	citiesQuery.clearConditions();
	citiesQuery.addCondition(cityCondition);
	citiesQuery.addCondition(countyCondition);


	citiesQuery.setRefreshOnFilter(false);
	try
	{
	    // A failed prepare is only logged, and conditionsSet still becomes true, so later lookups
	    // do not call initQuery again.
	    citiesQuery.prepareSelect();
	}
	catch ( Exception x )
	{
	    LatteOut.println("Exception x = " + x);

	}

	conditionsSet = true;

    }



    /**
     * Returns the CITIES_ID for this name and county. Returns 0 when no row matches. An error
     * while reading the row is thrown as a RuntimeException.
     */
    public int findCityId(String city, int CountyId)
    {
	// When the fields already hold this name and county, for example after a hit on "Springfield"
	// in county 12, the current CITIES_ID is returned without a query.
	if (cityField.getString() != null &&
	    countyIdField.getInt() == CountyId &&
	    cityField.getString().equals(city))
	    return cityIdField.getInt();

	// The values are written before initQuery and the select, because the conditions read them
	// from these fields.
	cityField.setValue(city);
	countyIdField.setInt2(CountyId);

	if (!conditionsSet)
	    initQuery();

	// Only the first row is read, so duplicate name and county rows give whichever id the select
	// returns first.
	citiesQuery.selectWithRetryNoRefresh();
	try
	{
	    if (citiesQuery.next())
		return cityIdField.getInt();
	}
	catch (Exception x)
	{
	    throw new RuntimeException(x);
	}
	// Clearing the name after a miss keeps the shortcut above from matching this city on the next
	// call.
	cityField.setValue((String) null);
	return 0;
    }


    /**
     * Returns the existing id, or saves a new CITIES row and returns the id the field holds after
     * save2; returns 0 when the save throws.
     */
    public int findOrAddCityId(String city, int CountyId)
    {
	int retval = findCityId(city, CountyId);
	if (retval == 0)
	{
	    try
	    {
		// The name is written again because findCityId clears the city field when nothing matches.
		cityField.setValue(city);
		countyIdField.setInt2(CountyId);
		citiesQuery.save2(false, true, true);
		retval = cityIdField.getInt();
	    }
	    catch (Exception x)
	    {
		LatteOut.println("Exception add payment");
		return 0;
	    }
	}
	return retval;
    }
    @Override
    public boolean canCommit()
    {
	return true;
    }

}
