/*
 * Turns a typed style prefix into a STYLES_ID by querying styles whose code starts with it, joined
 * with vendor name, brand, department and size matrix. A single match is returned directly.
 * Several matches are shown in a Swing pick list as built descriptions, and the chosen row's id is
 * returned. The result is 0 for no match, a query error, a refused dialog or a choice not found in
 * the list.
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

public class StyleLookup 
{
	DatabaseConnection connection = null;

	
	public StyleLookup(DatabaseConnection conn, int userID, HelpBroker hb,
			LicensedAction licensedAction, int permission)
	{
		connection = conn;
	}	

	public int findStyleId(String style)
	{
		String statement = null;
		
		// A leading asterisk is dropped, so *AB searches like AB. An empty style throws at
		// substring(0, 1).
		if(style.substring(0, 1).equals("*"))
			style = style.substring(1);
		// The trailing % makes this a prefix match, and doubled single quotes keep the typed text
		// inside the literal.
		statement = "SELECT STYLES.STYLE, STYLES.VENDNAME, BRANDS.BRAND, " +
		"DEPARTMENTS.DEPARTMENT, SIZEMATRIX, STYLES.STYLES_ID FROM STYLES STYLES LEFT JOIN " +
		"BRANDS BRANDS ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID) LEFT JOIN DEPARTMENTS DEPARTMENTS ON " +
		"(STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID) LEFT JOIN SIZESMATRIX SIZESMATRIX " +
		"ON (STYLES.SIZESMATRIX_ID = SIZESMATRIX.SIZESMATRIX_ID) WHERE " +
		"(STYLES.STYLE LIKE '" + style.replace("'", "''") + "%') ORDER BY STYLES.STYLE ASC, STYLES.VENDNAME ASC, BRANDS.BRAND " +
		"ASC, DEPARTMENTS.DEPARTMENT ASC, SIZESMATRIX.SIZEMATRIX";
		Statement statement1 = null;
		ResultSet rs = null;
		Vector descriptions = null;
		Vector styleIds = null;
		String description = null;

		try
		{
			String vendor = null;
			String brand = null;
			String dept = null;
			String size = null;
			String id = null;
			
			statement1 = connection.createStatement();
			rs = statement1.executeQuery(statement);
			descriptions = new Vector();
			styleIds = new Vector();			
			while(rs.next())
			{
				style = rs.getString(1);
				vendor = rs.getString(2);
				brand = rs.getString(3);
				dept = rs.getString(4);
				size = rs.getString(5);
				// Non-null parts are trimmed and joined with single spaces, e.g. style AB12,
				// vendor V1 and brand X give AB12 V1 X. A null style keeps the previous row's
				// description as the start.
				if(style != null)
					description = style.trim();
				if(vendor != null)
					description = description + " " + vendor.trim();
				if(brand != null)
					description = description + " " + brand.trim();
				if(dept != null)
					description = description + " " + dept.trim();
				if(size != null)
					description = description + " " + size.trim();				
				id = rs.getString(6);
				descriptions.add(description);
				styleIds.add(id);
			}
			statement1.close();
		}
		catch (SQLException sqlexception)
		{
			sqlexception.printStackTrace();
			return 0;
		}
		finally
		{
			DatabaseConnection.closeStatement(statement1);
		}
		
		if(descriptions.size() == 0)
			return 0;
		else if(descriptions.size() == 1)
			return new Integer(styleIds.elementAt(0).toString()).intValue();
		else if(descriptions.size() > 1)
		{
			//let the user pick one of the matching styles
			Vector parameters = new Vector();
			
			parameters.addElement(new Parameter("Style", LABundle.getLAString(6),
				13, descriptions));
			ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
			int answer = JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(7),
				JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
			// Any answer but yes, including closing the dialog, returns 0.
			if(answer != JOptionPane.YES_OPTION)
				return 0;
			parameterPanel.commitValues();
			String value = ((Parameter)parameters.elementAt(0)).getString();
			// indexOf returns the first equal description, so identical descriptions resolve to
			// the first row's id.
			int index = descriptions.indexOf(value);
			if(index < 0)
				return 0;
			return new Integer(styleIds.elementAt(index).toString()).intValue();
		}
		else
			return 0;
	}
}
