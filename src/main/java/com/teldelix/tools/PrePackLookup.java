/*
 * Resolves typed pre-pack text to a PREPACKS id. lookupPrePackId drops a leading asterisk and runs
 * one prefix search joined to style, brand and department, collecting labels and ids in parallel
 * vectors. No row or a query failure gives 0, and one row gives its id. Several rows open a choice
 * dialog whose picked label is mapped back to its id.
 */
package com.teldelix.tools;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class PrePackLookup
{

	DatabaseConnection connection = null;

	public	  PrePackLookup(DatabaseConnection inDatabaseConnection, int inLocale, HelpBroker inHelpBroker, LicensedAction inAction, int inBundle)
	{
		connection = inDatabaseConnection;
	}
	
	public int lookupPrePackId(String inPrePackCode)
	{
		Statement theStatement = null;
		ResultSet theResultSet = null;
		String theSQL = null;
		String menuPrePackDesc = null;
		String clean2 = null;
		String clean3 = null;
		String cleanedUpStr = null;
		String menuPrePackID = null;
		Vector menuVector = null;
		Vector idVector = null;

		/**
		 * grab past '*' character
		 */
		if (inPrePackCode.substring(0,1).equals("*")) {
			inPrePackCode = inPrePackCode.substring(1);
		}

		/**
		 * double single quotes so the code cannot break out of the SQL literal
		 */
		inPrePackCode = inPrePackCode.replace("'", "''");

		// Column 1 is PREPACK, 2 BRAND, 3 DEPARTMENT and 4 the id.
		theSQL = "SELECT "
				+ "PREPACKS.PREPACK, "
				+ "BRANDS.BRAND, "
				+ "DEPARTMENTS.DEPARTMENT, "
				+ "PREPACKS.PREPACKS_ID "
				+ "FROM "
				+ "PREPACKS PREPACKS "
				+ "LEFT JOIN STYLES STYLES ON "
				+ "(PREPACKS.STYLES_ID = STYLES.STYLES_ID) "
				+ "LEFT JOIN BRANDS BRANDS ON "
				+ "(STYLES.BRANDS_ID = BRANDS.BRANDS_ID) "
				+ "LEFT JOIN DEPARTMENTS DEPARTMENTS ON "
				+ "(STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID) "
				+ "WHERE "
				+ "(PREPACKS.PREPACK LIKE '" + inPrePackCode + "%') "
				+ "ORDER BY "
				+ "PREPACKS.PREPACK ASC, "
				+ "BRANDS.BRAND ASC, "
				+ "DEPARTMENTS.DEPARTMENT ASC";

		try {
			theStatement = null;
			theResultSet = null;
			menuPrePackDesc = null;
			clean2 = null;
			clean3 = null;
			cleanedUpStr = null;
	        theStatement = connection.createStatement();
	        theResultSet = theStatement.executeQuery(theSQL);

        	// These are created only after the query succeeds. The catch block returns 0 first, so
        	// the size checks below are reached only with both vectors set.
        	menuVector = new Vector();
	        idVector = new Vector();

	        while (theResultSet.next()) {

	        	menuPrePackDesc = theResultSet.getString(1);
				clean2 = theResultSet.getString(2);
				clean3 = theResultSet.getString(3);

				// Unlike ItemLookup, the label has no leading space and no length cap. For
				// example, "P12" with brand "Blue" and no department gives "P12 Blue".
				if (menuPrePackDesc != null) {
					cleanedUpStr = menuPrePackDesc;
				}
				if (clean2 != null) {
					cleanedUpStr += (" " + clean2);
				}
				if (clean3 != null) {
					cleanedUpStr += (" " + clean3);
				}

				menuPrePackID = theResultSet.getString(4);

				menuVector.add(cleanedUpStr);
				idVector.add(menuPrePackID);
	        }
	        theStatement.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
			return 0;
		} finally {
			// Runs on success and on failure, after the close in the try block.
			DatabaseConnection.closeStatement(theStatement);
		}

		if (menuVector.size() == 0) {
			return 0;
		} else if (menuVector.size() == 1) {
			return (new Integer(idVector.elementAt(0).toString()).intValue());
		} else if (menuVector.size() > 1) {
			Vector theMenu = new Vector();
			
			theMenu.addElement(new Parameter("PrePack", LABundle.getLAString(51), 13, menuVector));
			ParameterPanel2 dialogPanel = new ParameterPanel2(theMenu);
	        int theAnswer = JOptionPane.showConfirmDialog(null, dialogPanel, LABundle.getLAString(52), JOptionPane.YES_NO_OPTION, -1);
	        if (theAnswer != JOptionPane.YES_OPTION) {
	        	return 0;
	        }

	        dialogPanel.commitValues();

	        String theItem = ((Parameter)theMenu.elementAt(0)).getString();

	        // indexOf finds the first equal label, so duplicate labels resolve to the earliest
	        // row's id, which is parsed from text to int.
	        return (new Integer(idVector.elementAt(menuVector.indexOf(theItem)).toString()).intValue());
		}

		return 0;
	}
}
