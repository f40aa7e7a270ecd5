/*
 * Catalog panel over the ZIPCODES table, linked through AREACODES_ID to an area code block backed
 * by the area code catalog factory. Besides the form, it offers a find-or-create lookup.
 * findZipCode filters the panel's updatable query by zip text and area code id. addZipCode calls
 * findZipCode first and saves a new row only when it gets 0. The filter conditions are built on
 * the first lookup and reused, so later lookups only change the field values they are bound to.
 */
package com.teldelix.cats.ZipCodes.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.AreaCodes.factory.AreaCodesCatalogFactory;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class ZipCodesCatalog extends CatalogPanel
{

    String zipCodesTable = "ZIPCODES";


    String zipCodesTitle = LABundle.getLAString( 1 );


    FormColumn[] zipCodeColumns =
    {
        new FormColumn(zipCodesTable, "ZIPCODES_ID", true, 0, 0, true,  new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,"","","helpID",0, 0, 0, 0, 0, 0, 10,  2, margins,false,false,0,null),
        new FormColumn(zipCodesTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD,"","","helpID",0, 0, 0, 0, 0, 0, 10, 1, margins,false,false,0,null),

        new FormColumn(zipCodesTable, "ZIPCODE",      false, 1, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString( 2 ), LABundle.getLAString( 2 ),  "helpID",0, 4, 4, 1, .5, 0, 10,  2, margins,true,true,0,null),

        new FormColumn(zipCodesTable, "AREACODES_ID", false, 0, 0, true,  new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,null,null, "helpID",0, 0, 0, 0, 0, 0, 10,  2, margins,false,false,0,null)


    };

    FormColumn[] areaCodeColumns =
    {
        new FormColumn("AREACODES", "AREACODES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString( 5 ), LABundle.getLAString( 6 ), "helpID",0, 0, 4, 1, .75, 0, 13, 2, margins, true, true,0,new ColumnRelation("AREACODES", "AREACODE", "AREACODES_ID")),
    };

    UpdatableQuery dataQuery = null;
    FormColumn zipCodeIdField, zipCodeField, areaCodeIdField;

    Condition zipCodeCondition = null;
    Condition areaCodeCondition = null;

    /**
     * This flag keeps applyConditions7 to a single run, and no shown code clears it, so the filter
     * stays on the query for the panel's life.
     */
    boolean conditionsApplied = false;




    public ZipCodesCatalog(DatabaseConnection db, int stn, HelpBroker helpbroker, LicensedAction actions, int windowMode, Color bg) throws Exception
    {
      super(db, LABundle.getLAString( 1 ),  stn, helpbroker, actions, windowMode, bg);

      this.setNodes(new FormBlock[] {
          new FormBlock(db,"ZIPCODES",false,null,null,"ZIPCODES_ID",null,null,0,0,4,7,0,0,10,2,margins,this.zipCodeColumns,null),
          new FormBlock(db,"AREACODES",true, LABundle.getLAString( 10 ),new AreaCodesCatalogFactory(db, stn, helpbroker, actions, windowMode),"AREACODES_ID","AREACODES_ID","AREACODES_ID",0,3,4,1,0.5d,0.5d,10,2, margins,this.areaCodeColumns,null)

     });

      // These field handles are what the conditions and lookups read and write, so they are taken
      // after setNodes.
      zipCodeIdField = getField("ZIPCODES_ID");
      zipCodeField = getField("ZIPCODE");

      areaCodeIdField = getField("AREACODES_ID");

      dataQuery = this.getDataSet();

    }

    // Filters the data query by zip code and area code; done once before the first lookup.
    private void applyConditions7()
    {
      zipCodeCondition = new Condition(zipCodeField);
      // Each condition is bound to its field as both column and expression, which is why
      // findZipCode sets the fields before every select.
      zipCodeCondition.setExpression(zipCodeField);

      areaCodeCondition = new Condition(areaCodeIdField);
      areaCodeCondition.setExpression(areaCodeIdField);


      // Clearing first leaves only these two conditions on the query, dropping any added earlier.
      dataQuery.clearConditions();

      dataQuery.addCondition(zipCodeCondition);
      dataQuery.addCondition(areaCodeCondition);

      dataQuery.setRefreshOnFilter(false);


      try
      {
        dataQuery.prepareSelect();
      }
      catch ( Exception x )
      {
        LatteOut.println("Exception x = "+x);
      }


      // The flag is set even when prepareSelect fails, so a failed prepare is not retried on later
      // lookups.
      conditionsApplied = true;

    }

    public int findZipCode( String theValue, int areaCodeId )
    {
      int id = 0;

      // The search values go into the same fields the conditions are bound to.
      zipCodeField.setValue(theValue);

      areaCodeIdField.setInt2(areaCodeId);


      if (!conditionsApplied) applyConditions7();

      dataQuery.selectWithRetryNoRefresh();

      try
      {
        // Only the first matching row is read; for example, findZipCode("12345", 7) with no such
        // pair returns 0.
        if (!dataQuery.next()) return 0;
        else  id = zipCodeIdField.getInt();
      }
      catch ( Exception y )
      {
        return 0;
      }

      return id;
    }

    public int addZipCode( String theValue, int areaCodeId )
    {
      int id = 0;

      id = findZipCode( theValue, areaCodeId);

      // Zero covers both "no match" and a lookup error, so an error also leads to an insert
      // attempt.
      if ( id == 0 )
      {
        try
        {
          zipCodeField.setValue(theValue);
          areaCodeIdField.setInt2(areaCodeId);

          // The id is read from the field after save2, so it is whatever key the save left there.
          dataQuery.save2(false,true,true);

          id = zipCodeIdField.getInt();

        }
        catch ( Exception e )
        {
          LatteOut.println("Exception add zip code");
          LatteOut.println("theValue = "+theValue);
          LatteOut.println("areaCodeid = "+areaCodeId);
          // A failure returns 0, the same value as "not found", so callers cannot tell the two
          // apart.
          return 0;
        }
      }

      return id;
    }


    /**
     * Commit is allowed whatever the form's state.
     */
    @Override
    public boolean canCommit() { return true; }


}
