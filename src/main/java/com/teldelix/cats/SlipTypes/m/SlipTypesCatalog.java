package com.teldelix.cats.SlipTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Slip types catalog
 *
 */

public class SlipTypesCatalog extends CatalogPanel {

	public static final int TYPE_NEW = 1;
	public static final int TYPE_PRIMARY = 2;
	public static final int TYPE_REFERENCE = 3;
	public static final int TYPE_SECONDARY = 4;

	String slipTypesTable = "SLIPTYPES";

	/**
	 * Resolved per instance, when the catalog is built, from bundle row 1.
	 */
	String slipTypesTitle = LABundle.getLAString(1);

	/**
	 * Instance field initializers run after the CatalogPanel constructor returns, so formatter and
	 * blankName are already set here, and the constructor body then reads this array. Only
	 * SLIPTYPES_ID has isKey true, and it matches the key column given to the block.
	 */
	FormColumn[] fields = { new FormColumn(
					"SLIPTYPES", // String tableName,
					"SLIPTYPES_ID", // String columnName,
					true, // boolean isKey,
					0, // int columnIndex,
					0, // int relationColumnsIndex,
					true, // boolean includedInQueries,
					new Integer(0),
    				null,												// String valueMask,
					null,                                 // String functionName,
					false,											// boolean shared,
					false,                                // boolean autoIncrement,
					true,                                 // boolean primaryKey,
					false,                                // boolean indexed,
					FieldType.INTEGER_RANGE, 				// int fieldType,
					LABundle.getLAString(2), //"ID", 	// String label,
					LABundle.getLAString(3), //"The slip ID number", // String description,
					"helpID", // String helpID,
					2, 1, 2, 1,							// form layout
					0.5,									// double columnWeightFactor,
                                              0.0,									// double rowWeightFactor,
                                              10,									// int initialColumns,
					2,									// int initialRows,
					margins,                            // DBFormat format,
					true,									// boolean editable,
					false,                                // boolean shortCut,
					0, 		// int fieldID,
					null ),								// ColumnRelation
	new FormColumn( 
			"SLIPTYPES", // String tableName,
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
						"SLIPTYPES", // String tableName,
						"SLIPTYPE", // String columnName,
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
						FieldType.SHORT_TEXT, 					// int fieldType,
						LABundle.getLAString(4), //"Slip Type:", 	// String label,
						LABundle.getLAString(5), //"The type of slip", // String description,
						"helpID", // String helpID,
						0, 1, 2, 1,							// form layout
						0.5,                                  // double columnWeightFactor,
						0.0,                                  // double rowWeightFactor,
						10,                                   // int initialColumns,
						2,                                    // int initialRows,
						margins,                            // DBFormat format,
						true,									// boolean editable,
						true,                                 // boolean shortCut,
						0, 		// int fieldID,
						null ) };								// ColumnRelation

	/**
	 * Builds one non-lookup block on SLIPTYPES keyed by SLIPTYPES_ID, titled from bundle row 6.
	 * Any exception from the superclass or the block reaches the caller; the creator logs it and
	 * returns null.
	 */
	public SlipTypesCatalog(DatabaseConnection connection, int stationNumber,
			HelpBroker helpBroker, LicensedAction s, int windowMode, Color panelColor) throws Exception {
		super(connection, LABundle.getLAString(6), stationNumber, helpBroker, s, windowMode, panelColor);
		FormBlock nodes[] = { new FormBlock(connection, "SLIPTYPES", false, null, null,       // database, tableName, isLookup, title, recordForm, lookupRelationColumns
			"SLIPTYPES_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, fields, null)
		};
		// Installed last, once the block holds the fields array.
		this.setNodes(nodes);
	}
}
