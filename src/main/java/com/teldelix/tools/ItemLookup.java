/*
 * Resolves text typed by the user to an id from the ITEMS table. lookupItemId runs up to two
 * prefix searches, one on item code and one on description, each joining style, brand and
 * department. For every row it builds a display label and an id, kept in two parallel vectors. No
 * match gives 0 and one match gives its id directly. Several matches open a modal choice dialog,
 * and the selected label is mapped back to its id.
 */
package com.teldelix.tools;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class ItemLookup
{

	/**
	 * Supplied by the constructor; lookupItemId creates a new Statement from it for each search.
	 */
	DatabaseConnection connection = null;

	public	  ItemLookup(DatabaseConnection inDatabaseConnection, int inLocale, HelpBroker inHelpBroker, LicensedAction inAction, int inBundle)
	{
		connection = inDatabaseConnection;
	}
	
	/**
	 * When both flags are set, the description results are appended after the code results, so a
	 * row matching both searches appears twice in the list.
	 */
	public int lookupItemId(String inItemCode, boolean searchCode, boolean searchDesc)
	{
		Statement theStatement = null;
		ResultSet theResultSet = null;
		String theSQL = null;
		String menuItemDesc = null;
		String cleanedUpStr = null;
		String clean2 = null;
		String clean3 = null;
		String clean4 = null;
		String clean5 = null;
		String clean6 = null;
		String clean7 = null;
		String menuItemID = null;
		// Parallel lists: position n of menuVector is the label for the id at position n of
		// idVector, so the two must always be added to together.
		Vector menuVector = new Vector();
		Vector idVector = new Vector();

		/*
		 * double single quotes so the code cannot break out of the SQL literal
		 */
		if (inItemCode != null) {
			inItemCode = inItemCode.replace("'", "''");
		}

		/*
		 * ENTER THIS CHUNK ONLY IF ITEM CODE TRUE
		 */
		if (searchCode == true) {
			// Prefix match on ITEMCODE. The LEFT JOINs keep items that lack a style, brand or
			// department, leaving those columns null.
			theSQL = "SELECT "
					+ "ITEMS.ITEMCODE, "
					+ "ITEMS.ITEMDESC, "
					+ "STYLES.STYLE, "
					+ "STYLES.VENDNAME, "
					+ "BRANDS.BRAND, "
					+ "DEPARTMENTS.DEPARTMENT, "
					+ "ITEMS.ITEMS_ID "
					+ "FROM "
					+ "ITEMS ITEMS "
					+ "LEFT JOIN STYLES STYLES ON "
					+ "(ITEMS.STYLES_ID = STYLES.STYLES_ID) "
					+ "LEFT JOIN BRANDS BRANDS ON "
					+ "(STYLES.BRANDS_ID = BRANDS.BRANDS_ID) "
					+ "LEFT JOIN DEPARTMENTS DEPARTMENTS ON "
					+ "(STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID) "
					+ "WHERE "
					+ "(ITEMS.ITEMCODE LIKE '" + inItemCode + "%') "
					+ "ORDER BY "
					+ "ITEMS.ITEMCODE ASC, "
					+ "ITEMS.ITEMDESC ASC, "
					+ "STYLES.STYLE ASC, "
					+ "STYLES.VENDNAME ASC, "
					+ "BRANDS.BRAND ASC, "
					+ "DEPARTMENTS.DEPARTMENT ASC";

			try {
				theStatement = null;
				theResultSet = null;
				menuItemDesc = null;
				clean2 = null;
				clean3 = null;
				clean4 = null;
				clean5 = null;
				clean6 = null;
				clean7 = null;
				cleanedUpStr = null;
		        theStatement = connection.createStatement();
		        theResultSet = theStatement.executeQuery(theSQL);

		        // Column 1 is ITEMCODE and column 2 is ITEMDESC, whatever the variable names
		        // suggest. Columns 1 to 6 build the label and column 7 is the id.
		        while (theResultSet.next()) {

		        	menuItemDesc = theResultSet.getString(1);
					clean2 = theResultSet.getString(2);
					clean3 = theResultSet.getString(3);
					clean4 = theResultSet.getString(4);
					clean5 = theResultSet.getString(5);
					clean6 = theResultSet.getString(6);
					// Each non-null column is added with a leading space and null ones are
					// skipped. For example, code "A1", description "Shirt" and every other column
					// null give " A1 Shirt".
					cleanedUpStr = "";

					if (menuItemDesc != null) {
						cleanedUpStr += (" " + menuItemDesc);
					}
					if (clean2 != null) {
						cleanedUpStr += (" " + clean2);
					}
					if (clean3 != null) {
						cleanedUpStr += (" " + clean3);
					}
					if (clean4 != null) {
						cleanedUpStr += (" " + clean4);
					}
					if (clean5 != null) {
						cleanedUpStr += (" " + clean5);
					}
					if (clean6 != null) {
						cleanedUpStr += (" " + clean6);
					}

					/**
					 * make sure string is no longer than 80 characters
					 */
					if (cleanedUpStr.length() > 80) {
						// Keeps characters 0 to 78, so any label longer than 80 characters ends up
						// 79 long.
						cleanedUpStr = cleanedUpStr.substring(0, 79);
					}

					menuItemID = theResultSet.getString(7);

					menuVector.add(cleanedUpStr);
					idVector.add(menuItemID);
		        }

		        theStatement.close();
			} catch (SQLException e1) {
				// After printing the trace and closing the statement, the method carries on with
				// the rows already gathered, so a failed code search still lets the description
				// search run.
				e1.printStackTrace();
				DatabaseConnection.closeStatement(theStatement);
			}
		}

		/*
		 * ENTER THIS CHUNK ONLY IF ITEM DESCRIPTION TRUE
		 */
		if (searchDesc == true) {
			// Same query and row handling as the code search, except that the prefix is matched
			// against ITEMDESC.
			theSQL = "SELECT "
					+ "ITEMS.ITEMCODE, "
					+ "ITEMS.ITEMDESC, "
					+ "STYLES.STYLE, "
					+ "STYLES.VENDNAME, "
					+ "BRANDS.BRAND, "
					+ "DEPARTMENTS.DEPARTMENT, "
					+ "ITEMS.ITEMS_ID "
					+ "FROM "
					+ "ITEMS ITEMS "
					+ "LEFT JOIN STYLES STYLES ON "
					+ "(ITEMS.STYLES_ID = STYLES.STYLES_ID) "
					+ "LEFT JOIN BRANDS BRANDS ON "
					+ "(STYLES.BRANDS_ID = BRANDS.BRANDS_ID) "
					+ "LEFT JOIN DEPARTMENTS DEPARTMENTS ON "
					+ "(STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID) "
					+ "WHERE "
					+ "(ITEMS.ITEMDESC LIKE '" + inItemCode + "%') "
					+ "ORDER BY "
					+ "ITEMS.ITEMCODE ASC, "
					+ "ITEMS.ITEMDESC ASC, "
					+ "STYLES.STYLE ASC, "
					+ "STYLES.VENDNAME ASC, "
					+ "BRANDS.BRAND ASC, "
					+ "DEPARTMENTS.DEPARTMENT ASC";

			try {
				theStatement = null;
				theResultSet = null;
				menuItemDesc = null;
				clean2 = null;
				clean3 = null;
				clean4 = null;
				clean5 = null;
				clean6 = null;
				clean7 = null;
				cleanedUpStr = null;
		        theStatement = connection.createStatement();
		        theResultSet = theStatement.executeQuery(theSQL);

		        while (theResultSet.next()) {

		        	menuItemDesc = theResultSet.getString(1);
					clean2 = theResultSet.getString(2);
					clean3 = theResultSet.getString(3);
					clean4 = theResultSet.getString(4);
					clean5 = theResultSet.getString(5);
					clean6 = theResultSet.getString(6);
					cleanedUpStr = "";

					if (menuItemDesc != null) {
						cleanedUpStr += (" " + menuItemDesc);
					}
					if (clean2 != null) {
						cleanedUpStr += (" " + clean2);
					}
					if (clean3 != null) {
						cleanedUpStr += (" " + clean3);
					}
					if (clean4 != null) {
						cleanedUpStr += (" " + clean4);
					}
					if (clean5 != null) {
						cleanedUpStr += (" " + clean5);
					}
					if (clean6 != null) {
						cleanedUpStr += (" " + clean6);
					}

					/**
					 * make sure string is no longer than 80 characters
					 */
					if (cleanedUpStr.length() > 80) {
						cleanedUpStr = cleanedUpStr.substring(0, 79);
					}

					menuItemID = theResultSet.getString(7);

					menuVector.add(cleanedUpStr);
					idVector.add(menuItemID);
		        }

		        theStatement.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
				DatabaseConnection.closeStatement(theStatement);
			}
		}



		if (menuVector.size() == 0) {
			return 0;
		} else if (menuVector.size() == 1) {
			// The id column arrives as text and is parsed to int.
			return (new Integer(idVector.elementAt(0).toString()).intValue());
		} else if (menuVector.size() > 1) {

			Vector theMenu = new Vector();

			// Offers every gathered label as one choice; the dialog title comes from LABundle
			// entry 48.
			theMenu.addElement(new Parameter("Item", LABundle.getLAString(47), 13, menuVector));
			ParameterPanel2 dialogPanel = new ParameterPanel2(theMenu);
	        // Only Yes reads the choice from the parameter after commitValues; No or closing the
	        // dialog returns 0.
	        if (JOptionPane.showConfirmDialog(null, dialogPanel, LABundle.getLAString(48), JOptionPane.YES_NO_OPTION, -1) != JOptionPane.YES_OPTION) {
	        	return 0;
	        }

	        dialogPanel.commitValues();

	        String theItem = ((Parameter)theMenu.elementAt(0)).getString();

	        LatteOut.println("** theItem = " + theItem);
	        LatteOut.println("** (new Integer(idVector.elementAt(menuVector.indexOf(theItem)).toString()).intValue()) = " + (new Integer(idVector.elementAt(menuVector.indexOf(theItem)).toString()).intValue()));

	        // indexOf returns the first position of an equal label, so identical labels resolve to
	        // the earliest row's id.
	        return (new Integer(idVector.elementAt(menuVector.indexOf(theItem)).toString()).intValue());
		}

		return 0;
	}
}
