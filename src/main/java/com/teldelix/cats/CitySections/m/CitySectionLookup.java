/*
 * Maps a section name within a city and zip code to a CITYSECTIONS_ID, adding a row when none
 * exists. The constructor builds three blocks: the CITYSECTIONS columns, a ZIPCODES block with a
 * ZipCodesCatalogFactory, and a CITIES block with a CitiesCatalog. Lookups write the name, city id
 * and zip id into the shared form fields, and the query conditions read them from there.
 * findOrAddSectionId saves those field contents as a new row when the select finds nothing.
 */
package com.teldelix.cats.CitySections.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Cities.catalog.CitiesCatalog;
import com.teldelix.cats.ZipCodes.factory.ZipCodesCatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public  class CitySectionLookup extends CatalogPanel
{
    /**
     * Columns of the CITYSECTIONS block; only CITYSECTION has labels, taken from bundle rows 8 and
     * 9.
     */
    FormColumn sectionFields[] =
 	{ new FormColumn("CITYSECTIONS","CITYSECTIONS_ID", true, 0, 0,
 			 true, new Integer(0), null, null, false, false, true, false,
  			 FieldType.INTEGER_RANGE,
 			 "", "", "helpID",
 			 2, 1, 2, 1, .5, 0, 10, 2, margins, false, false,
 			 0, null ),

	  new FormColumn("CITYSECTIONS","DLM", false, 0, 0,
			 true, null, null, null, false, false, true, false,
			 FieldType.DATE_FIELD,
			 "", "", "helpID",
			 0, 0, 0, 0, 0, 0, 10, 1, margins, false, false,
			 0, null),

	  new FormColumn("CITYSECTIONS","ZIPCODES_ID", false, 0, 0,
			  true, new Integer(0), null, null, false, false, true, false,
			  FieldType.INTEGER_RANGE,
			  "", "", "helpID",
			  0, 0, 4, 1, .5, 0, 10, 2, margins, false, false,
			  0, null),

         new FormColumn("CITYSECTIONS","CITIES_ID", false, 0, 0,
			 true, new Integer(0), null, null, false, false, true, false,
 			 FieldType.INTEGER_RANGE,
 			 "", "", "helpID",
			 0, 0, 4, 1, .5, 0, 10, 2, margins, false, false,
			 0, null),

        new FormColumn("CITYSECTIONS","CITYSECTION", false, 0, 0,
			true, blankName, null, null, false, false, true, false,
			FieldType.SHORT_TEXT,
			LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
			0, 4, 2, 1, .5, 0, 10, 2, margins, true, true,
			0, null)

	};
    /**
     * Single column of the ZIPCODES block, shown through the ZIPCODE relation and labelled from
     * bundle rows 1 and 5.
     */
    FormColumn zipCodeFields[] =
	{ new FormColumn("ZIPCODES","ZIPCODES_ID", true, 0, 0,
			 true, new Integer(0), null, null, false, true, false, false,
			 FieldType.INTEGER_FIELD,
			 LABundle.getLAString(1), LABundle.getLAString(5), "helpID",
			 0, 0, 4, 1, .5, 0, 10, 2, margins, true, true,
			 0, new ColumnRelation("ZIPCODES","ZIPCODE","ZIPCODES_ID"))
	};
   /**
    * Single column of the CITIES block, shown through the CITY relation and labelled from bundle
    * rows 10 and 11.
    */
   FormColumn cityFields[] =
       { new FormColumn("CITIES","CITIES_ID", true, 0, 0,
			true, new Integer(0), null, null, false, true, false, false,
			 FieldType.INTEGER_FIELD,
			LABundle.getLAString(10), LABundle.getLAString(11), "helpID",
			0, 0, 4, 1, .5, 0, 10, 2, margins, true, true,
			0, new ColumnRelation("CITIES","CITY","CITIES_ID"))

	};


    /**
     * The form's data set, fetched after setNodes; both finding and adding sections use it.
     */
    UpdatableQuery  citySectionsQuery                         = null;
    FormColumn sectionIdField;
    FormColumn sectionField;
    FormColumn cityIdField;
    FormColumn zipIdField;

    Condition  sectionCondition                       = null;
    Condition  cityCondition                       = null;
    Condition  zipCondition                       = null;

    /**
     * Set after the first initQuery so the three conditions are built once per form instance.
     */
    boolean    conditionsSet                       = false;

    public CitySectionLookup(DatabaseConnection db, int stationNumber, HelpBroker b,
			     LicensedAction p,
			     int mode, Color bgColor) throws Exception
    {
	super(db,LABundle.getLAString(6),stationNumber, b,
	      p, mode, bgColor);
	// Block order is section, zip code, city; each lookup block names the key column it shares
	// with CITYSECTIONS.
	FormBlock blocks[] = new FormBlock[] {

	    new FormBlock(db,"CITYSECTIONS",false,null, null,
			  "CITYSECTIONS_ID",null, null, 0,0,
			  0,0,0,0,10, 2, margins,
			  sectionFields, null),

	    new FormBlock(db,"ZIPCODES",true,LABundle.getLAString(7),
			  new ZipCodesCatalogFactory( db,stationNumber, b,
					       p,mode),
			  "ZIPCODES_ID", "ZIPCODES_ID", "ZIPCODES_ID",
			  0,0,   4, 1, 0, 0, 10, 2, margins,
			  zipCodeFields,null),

	    new FormBlock(db,"CITIES",true,LABundle.getLAString(12),
			  new CitiesCatalog( db,stationNumber, b,
					       p, mode),
			  "CITIES_ID", "CITIES_ID","CITIES_ID",
			  0, 2, 4, 1, 0, 0, 10, 2, margins,
			  cityFields, null)

	};

	setNodes(blocks);

	// Caches the fields that the lookups fill; they are fetched after setNodes has received the
	// blocks that declare them.
	sectionIdField = getField("CITYSECTIONS_ID");
	sectionField = getField("CITYSECTION");
	cityIdField = getField("CITIES_ID");
	zipIdField = getField("ZIPCODES_ID");

	citySectionsQuery = getDataSet();

    }


    /**
     * Filters citySectionsQuery on section name, city id and zip id, all three together. The values come from
     * the current field contents.
     */
    private void initQuery()
    {
 	sectionCondition = new Condition(sectionField);
	sectionCondition.setExpression(sectionField);

	cityCondition = new Condition(cityIdField);
	cityCondition.setExpression(cityIdField);

	zipCondition = new Condition(zipIdField);
	zipCondition.setExpression(zipIdField);


	// Clearing first leaves exactly three conditions, so a row matches only when the name, city
	// and zip all agree.
	citySectionsQuery.clearConditions();
	citySectionsQuery.addCondition(sectionCondition);
	citySectionsQuery.addCondition(cityCondition);
	citySectionsQuery.addCondition(zipCondition);


	citySectionsQuery.setRefreshOnFilter(false); 

	try
	{
	    // A failed prepare is only logged; conditionsSet still becomes true, so it is not
	    // attempted again.
	    citySectionsQuery.prepareSelect();
	}
	catch ( Exception x )
	{
	    LatteOut.println("Exception x = " + x);
	}

	conditionsSet = true;
    }



    /**
     * Unlike findCityId, this has no shortcut for values already in the fields, so every call
     * writes the fields and runs a select. Returns the first matching id, or 0.
     */
    public int findSectionId(String section, int cityId, int zipId)
    {
 	sectionField.setValue(section);

	cityIdField.setInt2(cityId);
	zipIdField.setInt2(zipId);

	// Built after the fields are set, since the conditions read the current field contents.
	if (!conditionsSet)
	    initQuery();

	citySectionsQuery.selectWithRetryNoRefresh();
	try
	{
	    // An exception from next is caught with nothing done, so it gives 0, the same result as no
	    // match.
	    if (citySectionsQuery.next())
 		return sectionIdField.getInt();
	}
	catch (Exception x)
	{
	}
	return 0;
    }

    /**
     * Returns the existing id, or saves a new CITYSECTIONS row and returns the id the field holds
     * after save2; returns 0 when the save throws.
     */
    public int findOrAddSectionId(String section, int cityId, int zipId)
    {
	int retval = findSectionId(section,cityId,zipId);
	if (retval == 0)
	{
	    try
	    {
	         // save2 stores the current field contents, so the three search values are written
	         // again just before it.
	         sectionField.setValue(section);
 
		 cityIdField.setInt2(cityId);
		 zipIdField.setInt2(zipId);
		 
		 citySectionsQuery.save2(false, true, true);
		 retval = sectionIdField.getInt();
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
