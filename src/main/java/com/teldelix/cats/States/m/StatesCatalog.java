package com.teldelix.cats.States.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Countries.catalog.CountriesCatalogFactory;
import com.teldelix.cats.TaxZones.catalog.TaxZoneCatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * States catalog with Country and Tax Zone lookup tabs. Its public lookups reuse statesQuery and the
 * form's own fields, so each call replaces the values those fields hold and leaves the matched row
 * in them.
 */
public class StatesCatalog extends CatalogPanel {

	/**
	 * Columns of the STATES block. fieldID 1 and 2 mark the state name and abbreviation, 3 and 4
	 * belong to the lookup blocks below, and 0 means none. TAXZONES_ID here has a null label and
	 * description and an all-zero layout; the TAXZONES block is joined on the same column name.
	 */
	FormColumn[] stateFields = { 
			new FormColumn( 
					"STATES", // String tableName,
					"STATES_ID", // String columnName,
					true, // boolean isKey,
					0, // int columnIndex,
					0, // int relationColumnsIndex,
					true, // boolean includedInQueries,
					new Integer(0), 					// Object defaultValue,
                    null,                                 // String valueMask,
					null,                                 // String functionName,
					false,                                // boolean shared,
					false,                                // boolean autoIncrement,
					true,                                 // boolean primaryKey,
					false,                                // boolean indexed,
					FieldType.INTEGER_RANGE, 				// int fieldType,
					"", 	// String label,
					"", // String description,
					"helpID", // String helpID,
					2, 1, 2, 1,							// form layout
					0.5,                                  // double columnWeightFactor,
					0.0,                                  // double rowWeightFactor,
					10,                                   // int initialColumns,
					2,                                    // int initialRows,
					margins,                            // DBFormat format,
					false,                                // boolean editable,
					false,                                // boolean shortCut,
					0, 		// int fieldID,
					null ),								// ColumnRelation
			new FormColumn( 
					"STATES", // String tableName,
					"DLM", // String columnName,
					false, // boolean isKey,
					0, // int columnIndex,
					0, // int relationColumnsIndex,
					true, // boolean includedInQueries,
					null, 								// Object defaultValue,
                                                null,												// String valueMask,
					null,                                 // String functionName,
					false,											// boolean shared,
					false,                                // boolean autoIncrement,
					true,                                 // boolean primaryKey,
					false,                                // boolean indexed,
					FieldType.DATE_FIELD, 					// int fieldType,
					"", 	// String label,
					"", // String description,
					"helpID", // String helpID,
					0, 0, 0, 0,							// form layout
					0.0,									// double columnWeightFactor,
					0.0,									// double rowWeightFactor,
					10,									// int initialColumns,
					1,									// int initialRows,
					margins,                            // DBFormat format,
					false,									// boolean editable,
					false,                                // boolean shortCut,
					0, 		// int fieldID,
					null ),								// ColumnRelation
			new FormColumn( 
					"STATES", // String tableName,
					"COUNTRIES_ID", // String columnName,
					false, // boolean isKey,
					0, // int columnIndex,
					0, // int relationColumnsIndex,
					true, // boolean includedInQueries,
					new Integer(0),                     // Object defaultValue,
                    null,                                 // String valueMask,
					null,                                 // String functionName,
					false,                                // boolean shared,
					false,                                // boolean autoIncrement,
					true,                                 // boolean primaryKey,
					false,                                // boolean indexed,
					FieldType.INTEGER_RANGE, 			// int fieldType,
					LABundle.getLAString(1), //"Country:", 	// String label,
	                LABundle.getLAString(2), //"Country the State is in", // String description,
					"helpID", // String helpID,
					0, 0, 4, 1,							// form layout
					0.5,                                  // double columnWeightFactor,
					0.0,                                  // double rowWeightFactor,
					10,                                   // int initialColumns,
					2,                                    // int initialRows,
					margins,                            // DBFormat format,
					false,                                // boolean editable,
					false,                                // boolean shortCut,
					0, 		// int fieldID,
					null ),                               // ColumnRelation 
			new FormColumn( 
					"STATES", // String tableName,
					"SSTATE", // String columnName,
					false, // boolean isKey,
					0, // int columnIndex,
					0, // int relationColumnsIndex,
					true, // boolean includedInQueries,
					blankName, 								// Object defaultValue,
                    null,												// String valueMask,
					null,                                 // String functionName,
					true,											// boolean shared,
					false,                                // boolean autoIncrement,
					true,                                 // boolean primaryKey,
					false,                                // boolean indexed,
					FieldType.SHORT_TEXT, 				// int fieldType,
					LABundle.getLAString(3), //"State:", 	// String label,
					LABundle.getLAString(4), //"State", // String description,
					"helpID", // String helpID,
					0, 0, 2, 1,							// form layout
					0.5,                                  // double columnWeightFactor,
					0.0,                                  // double rowWeightFactor,
					10,                                   // int initialColumns,
					2,                                    // int initialRows,
					margins,                            // DBFormat format,
					true,									// boolean editable,
					true,                                 // boolean shortCut,
					1, 		// int fieldID,
					null ),								// ColumnRelation
			new FormColumn( 
							"STATES", // String tableName,
							"STATEABREV", // String columnName,
							false, // boolean isKey,
							0, // int columnIndex,
							0, // int relationColumnsIndex,
							true, // boolean includedInQueries,
							blankName, 								// Object defaultValue,
                                                        null,												// String valueMask,
							null,                                 // String functionName,
							false,											// boolean shared,
							false,                                // boolean autoIncrement,
							true,                                 // boolean primaryKey,
							false,                                // boolean indexed,
							FieldType.SHORT_TEXT, 				// int fieldType,
							LABundle.getLAString(8), //"Abbreviation:", 	// String label,
							LABundle.getLAString(9), //"State Abbreviation", // String description,
							"helpID", // String helpID,
							2, 0, 2, 1,							// form layout
							0.5,                                  // double columnWeightFactor,
							0.0,                                  // double rowWeightFactor,
							10,                                   // int initialColumns,
							2,                                    // int initialRows,
							margins,                            // DBFormat format,
							true,									// boolean editable,
							true,                                 // boolean shortCut,
							2, 		// int fieldID,
							null ),								// ColumnRelation
			new FormColumn( 
							"STATES", // String tableName,
							"TAXZONES_ID", // String columnName,
							false, // boolean isKey,
							0, // int columnIndex,
							0, // int relationColumnsIndex,
							true, // boolean includedInQueries,
							new Integer(0), 					// Object defaultValue,
	        				            null,												// String valueMask,
							null,                                 // String functionName,
							false,											// boolean shared,
							false,                                // boolean autoIncrement,
							true,                                 // boolean primaryKey,
							false,                                // boolean indexed,
							FieldType.INTEGER_RANGE, 				// int fieldType,
							null, 	// String label,
							null, // String description,
							"helpID", // String helpID,
							0, 0, 0, 0,							// form layout
							0.0,                                  // double columnWeightFactor,
							0.0,                                  // double rowWeightFactor,
							10,                                   // int initialColumns,
							2,                                    // int initialRows,
							margins,                            // DBFormat format,
							false,                                // boolean editable,
							false,                                // boolean shortCut,
							0, 		// int fieldID,
							null ) };								// ColumnRelation
	
	/**
	 * Country lookup column. It shares the name COUNTRIES_ID with the STATES column and uses label
	 * row 1 but description row 5. ColumnRelation ties COUNTRIES_ID to the COUNTRY column of
	 * COUNTRIES.
	 */
	FormColumn[] countryFields = { new FormColumn( 
					"COUNTRIES", // String tableName,
					"COUNTRIES_ID", // String columnName,
					false, // boolean isKey,
					0, // int columnIndex,
					0, // int relationColumnsIndex,
					true, // boolean includedInQueries,
					new Integer(0), 					// Object defaultValue,
                    null,                                 // String valueMask,
					null,                                 // String functionName,
					false,                                // boolean shared,
					true,                                 // boolean autoIncrement,
					false,                                 // boolean primaryKey,
					false,                                // boolean indexed,
					FieldType.INTEGER_FIELD, 				// int fieldType,
					LABundle.getLAString(1), //"Country:", 	// String label,
                    LABundle.getLAString(5), //"Country State is in", // String description,
					"helpID", // String helpID,
					0, 0, 4, 1,							// form layout
					0.5,                                  // double columnWeightFactor,
					0.0,                                  // double rowWeightFactor,
					10,                                   // int initialColumns,
					2,                                    // int initialRows,
					margins,                            // DBFormat format,
					true,									// boolean editable,
					true,                                 // boolean shortCut,
					3, 		// int fieldID,
					new ColumnRelation(
							"COUNTRIES", 
							"COUNTRY", 
							"COUNTRIES_ID" ) ) };								// ColumnRelation
	
	/**
	 * Tax zone lookup column, laid out wider than the others: weight 0.75 and 13 initial columns,
	 * against 0.5 and 10.
	 */
	FormColumn[] taxZoneFields = { new FormColumn( 
            "TAXZONES", // String tableName,
            "TAXZONES_ID", // String columnName,
            false, // boolean isKey,
            0, // int columnIndex,
            0, // int relationColumnsIndex,
            true, // boolean includedInQueries,
            new Integer(0),                     // Object defaultValue,
            null,                                 // String valueMask,
            null,                                 // String functionName,
            false,                                // boolean shared,
            false,                                // boolean autoIncrement,
            true,                                 // boolean primaryKey,
            false,                                // boolean indexed,
            FieldType.INTEGER_FIELD,             // int fieldType,
            LABundle.getLAString(10), //"Tax Zone:",   // String label,
            LABundle.getLAString(11), //"Tax Zone this tax will apply to",    // String description,
            "helpID", // String helpID,
            0, 0, 4, 1,                           // form layout
            0.75,                                  // double columnWeightFactor,
            0.0,                                  // double rowWeightFactor,
            13,                                   // int initialColumns,
            2,                                    // int initialRows,
            margins,                            // DBFormat format,
            true,                                    // boolean editable,
            true,                                 // boolean shortCut,
            4,       // int fieldID,
            new ColumnRelation(
                    "TAXZONES", 
                    "TAXZONE", 
                    "TAXZONES_ID" ) ) };                               // ColumnRelation
	/**
	 * Filled in by the constructor after setNodes. The lookups read and write the form's values
	 * through these references.
	 */
	FormColumn idField;
	FormColumn stateField;
	FormColumn abbrevField;
	FormColumn countryIdField;
	FormColumn taxZoneIdField;
	
	/**
	 * The STATES dataset from getDataSet. All lookups and getStateNames share it, so each one
	 * replaces the conditions another left behind.
	 */
	UpdatableQuery statesQuery = null;
		
    /**
     * Conditions are rebuilt on every prepare. countryCondition is recreated by both the name and
     * the abbreviation queries.
     */
    Condition stateCondition = null;
    Condition countryCondition = null;
    /**
     * Each ready flag means statesQuery currently holds that lookup's conditions and has been
     * prepared. resetQueryFlags clears all four before any prepare, so at most one is true.
     */
    boolean stateQueryReady = false;

    Condition abbrevCondition = null;
    boolean abbrevQueryReady = false;

    boolean stateOnlyQueryReady = false;
    
    Condition idCondition = null;
    boolean idQueryReady = false;

    /**
	 * Constructs a StatesCatalog with its country and tax zone lookups.
	 */
	public StatesCatalog(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker,
			LicensedAction s, int windowMode, Color panelColor) throws Exception {
		super(
		    connection, 
		    LABundle.getLAString(6), //"States", 
		    stationNumber, 
		    helpBroker, 
		    s, 
		    windowMode, 
		    panelColor);
		// STATES comes first, then the COUNTRIES and TAXZONES lookups. Each lookup is joined on a
		// column with the same name in both tables, titled from rows 7 and 12.
		FormBlock[] nodes = { new FormBlock(connection, "STATES", false, null, null,       // database, tableName, isLookup, title, recordForm, lookupRelationColumns
			"STATES_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, stateFields, null),
			new FormBlock(connection, "COUNTRIES", true, LABundle.getLAString(7) , //"Country",     // tableName, isLookUp, tabTitle, catalog
				new CountriesCatalogFactory(connection, stationNumber, helpBroker, s, windowMode), "COUNTRIES_ID", "COUNTRIES_ID", 		
					"COUNTRIES_ID",         												// tableName, isLookUp, catalog, parentRelationColumns, childRelationColumns
				0, 1, 2, 1, 0.0, 0.0, 10, 2, margins, countryFields, null), 
			new FormBlock(connection, "TAXZONES", true, LABundle.getLAString(12) , //"Tax Zone",     // tableName, isLookUp, tabTitle, catalog
			        new TaxZoneCatalogFactory(connection, stationNumber, helpBroker, s, windowMode), "TAXZONES_ID", "TAXZONES_ID",      
			            "TAXZONES_ID",                                                              // tableName, isLookUp, catalog, parentRelationColumns, childRelationColumns
			        2, 1, 2, 1, 0.5, 0.5, 10, 2, margins, taxZoneFields, null) }; 
		// Nodes are installed before the getField calls, so the names resolve to these blocks'
		// columns.
		this.setNodes(nodes);

		// keep references to the fields used by the lookups
		idField = this.getField("STATES_ID");
		stateField = this.getField("SSTATE");
		abbrevField = this.getField("STATEABREV");
		// getField takes only a name, and COUNTRIES_ID and TAXZONES_ID also name columns of the
		// lookup blocks.
		countryIdField = this.getField("COUNTRIES_ID");
		taxZoneIdField = this.getField("TAXZONES_ID");

		// Taken after setNodes. Every lookup below runs on this one query.
		statesQuery = getDataSet();		
	}
	
	// lookup by state name and country
	private void prepareStateQuery() {

	    // Clears every ready flag first, so a later call to a different lookup re-prepares statesQuery
	    // with its own conditions.
	    resetQueryFlags();

	    // Each condition's expression is the field it filters on, so the compared value is
	    // whatever the field holds when the select runs.
	    stateCondition = new Condition(stateField);
	    stateCondition.setExpression(stateField);

	    countryCondition = new Condition(countryIdField);
	    countryCondition.setExpression(countryIdField);

	    statesQuery.clearConditions();
	    statesQuery.addCondition(stateCondition);
	    statesQuery.addCondition(countryCondition);
	    statesQuery.setRefreshOnFilter(false);

	    // A prepare failure is only logged. The flag below is still set, so later calls go
	    // straight to the select.
	    try {
	        statesQuery.prepareSelect();
	    } catch (Exception x) {
	        LatteOut.println("Exception x = " + x);
	    }

	    stateQueryReady = true;
	}

	/**
	 * Returns the STATES_ID of the first row matching name and country, or 0 when none matches or
	 * reading fails. Example: once ("Ohio", 1) has found id 7, repeating the call returns 7 from
	 * the fields without a query.
	 */
	public int lookupStateIdByCountry(String state, int countryId) {
	    
	    int stateId = 0;

	    // Shortcut taken when the fields still hold a found state of this name and country. A null
	    // state never takes it, since a non-null string never equals null.
	    if (idField.getInt() != 0 && stateField.getString() != null
          && countryIdField.getInt() == countryId
	        && stateField.getString().equals(state))
	        return idField.getInt();

	    // The values are set before prepare and select, because the conditions read them from
	    // these fields.
	    stateField.setValue(state);
	    countryIdField.setInt2(countryId);
	    idField.setInt2(0);
	    if (!stateQueryReady)
	        prepareStateQuery();

	    // Only the first matching row is used, and next() returning false means no match.
	    statesQuery.selectWithRetryNoRefresh();
	    try {
	        if (!statesQuery.next())
	            stateId = 0;
	        else
	            stateId = idField.getInt();
	    } catch (Exception x) {
	        stateId = 0;
	    }

	    return stateId;
	}

	// lookup by state abbreviation
    private void prepareAbbrevQuery() {

        // Clearing the flags also drops the state-name query, so alternating name and abbreviation
        // lookups re-prepares every time.
        resetQueryFlags();
        
        abbrevCondition = new Condition(abbrevField);
        abbrevCondition.setExpression(abbrevField);

        countryCondition = new Condition(countryIdField);
        countryCondition.setExpression(countryIdField);

        statesQuery.clearConditions();
        statesQuery.addCondition(abbrevCondition);
        statesQuery.addCondition(countryCondition);
        statesQuery.setRefreshOnFilter(false);

        try {
            statesQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }

        abbrevQueryReady = true;
    }

    /**
     * Same contract as lookupStateIdByCountry, but it matches STATEABREV within the country
     * instead of SSTATE.
     */
    public int lookupStateIdByAbbrev(String abbrev, int countryId) {
        
        int stateId = 0;

        if (idField.getInt() != 0 && abbrevField.getString() != null
            && countryIdField.getInt() == countryId
            && abbrevField.getString().equals(abbrev))
            return idField.getInt();

        abbrevField.setValue(abbrev);
        countryIdField.setInt2(countryId);
        idField.setInt2(0);
        if (!abbrevQueryReady)
            prepareAbbrevQuery();

        statesQuery.selectWithRetryNoRefresh();
        try {
            if (!statesQuery.next())
                stateId = 0;
            else
                stateId = idField.getInt();
        } catch (Exception x) {
            stateId = 0;
        }

        return stateId;
    }

    // Look for a state by name only
    private void prepareStateOnlyQuery() {

        resetQueryFlags();

        stateCondition = new Condition(stateField);
        stateCondition.setExpression(stateField);

        statesQuery.clearConditions();
        statesQuery.addCondition(stateCondition);
        statesQuery.setRefreshOnFilter(false);

        try {
            statesQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }

        stateOnlyQueryReady = true;
    }

    /**
     * Name only, with no country condition. When several countries have a state by this name, the
     * first row returned wins, and the shortcut ignores the country field.
     */
    public int findStateIdByName(String state) {

        int stateId = 0;

        if (idField.getInt() != 0 && stateField.getString() != null
          && stateField.getString().equals(state))
            return idField.getInt();

        stateField.setValue(state);
        idField.setInt2(0);
        if (!stateOnlyQueryReady)
            prepareStateOnlyQuery();

        statesQuery.selectWithRetryNoRefresh();
        try {
            if (!statesQuery.next())
                stateId = 0;
            else
                stateId = idField.getInt();
        } catch (Exception x) {
            stateId = 0;
        }

        return stateId;
    }

    // lookup by state ID
    private void prepareIdQuery() {

        resetQueryFlags();
        
        idCondition = new Condition(idField);
        idCondition.setExpression(idField);

        statesQuery.clearConditions();
        statesQuery.addCondition(idCondition);
        statesQuery.setRefreshOnFilter(false);

        try {
            statesQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }

        idQueryReady = true;
    }

    /**
     * Makes stateId the row held in the fields and returns it, or 0 when no row has it. When
     * idField already equals stateId, no query runs and the other fields keep their current
     * values.
     */
    public int selectStateById(int stateId) {

        if (idField.getInt() == stateId)
            return idField.getInt();

        idField.setInt2(stateId);

        if (!idQueryReady)
            prepareIdQuery();

        statesQuery.selectWithRetryNoRefresh();
        try {
            if (!statesQuery.next()) {
                stateId = 0;
                idField.setInt2(0);
            } else {
                stateId = idField.getInt();
            }
        } catch (Exception x) {
            stateId = 0;
        }

        return stateId;    
    }

    // return the taxZone ID for the state ID

    public int selectTaxZoneForState(int stateId) {
        int taxZoneId = 0;
        
        // Relies on selectStateById leaving the state's row in the fields, so taxZoneIdField is
        // read only afterwards. Example: state 12 in zone 3 gives 3, while an unknown state gives
        // 0, as does a state whose zone is 0.
        taxZoneId = selectStateById(stateId);
        if (taxZoneId != 0)
            taxZoneId = taxZoneIdField.getInt();

        return taxZoneId;
    }
    
    // find the tax zone from a state name or abbreviation

    public int findTaxZoneByState(String state, int countryId) {
        
        int TaxZoneId = 0;
        
        // Tries the text as a state name within the country, then as an abbreviation, and gives 0
        // when neither matches. Each switch between the two re-prepares statesQuery.
        TaxZoneId = lookupStateIdByCountry(state, countryId);
        if (TaxZoneId != 0) {
            TaxZoneId = taxZoneIdField.getInt();
            return TaxZoneId;
        } else {
            TaxZoneId = lookupStateIdByAbbrev(state, countryId);
            if (TaxZoneId != 0) {
                TaxZoneId = taxZoneIdField.getInt();
                return TaxZoneId;
            }
        }

        return TaxZoneId;
    }
    
    public int addState(String state, int countryId) {

	    // An existing id is returned when the name is already present in this country, so repeated
	    // calls add no second row.
	    int stateId = lookupStateIdByCountry(state, countryId);
	
	    // If not found, try to add it. Row 0's '-' (id 0, of no country) is never added: its
	    // insert would delete row 0 and put it back under a new id.
	    if (stateId == 0 && !"-".equals(state)) {
	        try {
	            // Name and country are set again before save2, and the new id is read from idField
	            // after it.
	            stateField.setValue(state);
	            countryIdField.setInt2(countryId);		        
	            idField.setInt2(0);
	            abbrevField.setValue(blankName);
	            taxZoneIdField.setInt2(0);
	            statesQuery.save2(false, true, true);
	            stateId = idField.getInt();
	        } catch (Exception x) {
	            LatteOut.println("Exception add payment");
	            // A failed save gives 0, the same value as not found.
	            stateId = 0;
	        }
	    }

        return stateId;
	}
	
	@Override
	public boolean canCommit() {
		// Commit is allowed unconditionally for this catalog.
		return true;
	}

	public Vector getStateNames() {
	    
        Vector names = new Vector();
        // The list starts with "-", so state names begin at index 1.
        names.addElement("-");
        
        try {
            // Selects every state with no condition. On failure the list keeps what was read so
            // far, at least the "-".
            statesQuery.clearConditions();
            resetQueryFlags();
            statesQuery.selectWithRetry();
            
            while (statesQuery.next())
                names.addElement(stateField.getString());
            
        } catch (Exception x) {
            LatteOut.println("Get States Exception!!!");
        }
        
        return names;
	}
    
	/**
	 * Called at the start of every prepare method, so at most one lookup is marked ready.
	 */
	void resetQueryFlags() {
	    stateQueryReady = false;
	    abbrevQueryReady = false;
	    idQueryReady = false;
	    stateOnlyQueryReady = false;
	}

}
