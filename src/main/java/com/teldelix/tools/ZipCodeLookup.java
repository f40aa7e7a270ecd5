/*
 * Looks up the address parts for a postal code in the database and returns one Address, asking the
 * user to pick when several rows match. findByZipCode runs a single query joining city sections to
 * their zip code, city, area code, county, state and country, and for each row builds an Address
 * plus a display line joined with " - ". It then returns null for no rows, the row itself for one,
 * or the row chosen in an OK/Cancel dialog. Only the connection passed to the constructor is kept;
 * the other constructor arguments are not stored.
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

public class ZipCodeLookup
{
	/**
	 * findByZipCode calls createStatement on this without a null check.
	 */
	DatabaseConnection connection = null;

	
	public ZipCodeLookup(DatabaseConnection conn, int size, HelpBroker helpBroker, LicensedAction action, int i)
	{
		connection = conn;
	}

	
	/**
	 * Returns null on an SQLException, when no row matches, or when the user cancels the choice
	 * dialog.
	 */
	public Address findByZipCode( String zipcode)
	{
		String cityID = null;
		String county = null;
		String city = null;
		String state = null;
		String stateID = null;
		String country = null;
		String areaCode = null;
		String convenianceString = null;
		
		Statement sqlZipCode = null;
		ResultSet results = null;
		Vector addresses = null;
		Vector displayStrings = null;
		
		// Single quotes are doubled so the zip code stays inside the SQL literal.
		String query = "SELECT CITYSECTIONS.CITYSECTION, CITIES.CITY, COUNTIES.COUNTY, " + 
		    "STATES.SSTATE, STATES.STATES_ID, COUNTRIES.COUNTRY, AREACODES.AREACODE FROM CITYSECTIONS " + 
				"LEFT JOIN ZIPCODES ON (CITYSECTIONS.ZIPCODES_ID = ZIPCODES.ZIPCODES_ID) " + 
				"LEFT JOIN CITIES ON (CITYSECTIONS.CITIES_ID = CITIES.CITIES_ID) " + 
				"LEFT JOIN AREACODES ON (ZIPCODES.AREACODES_ID = AREACODES.AREACODES_ID) " + 
				"LEFT JOIN COUNTIES ON (CITIES.COUNTIES_ID = COUNTIES.COUNTIES_ID) " +
				"LEFT JOIN STATES ON (COUNTIES.STATES_ID = STATES.STATES_ID) " +
				"LEFT JOIN COUNTRIES ON (STATES.COUNTRIES_ID = COUNTRIES.COUNTRIES_ID) " +
		    "WHERE (ZIPCODES.ZIPCODE = '" + String.valueOf( zipcode ).replace( "'", "''" ) + "') " +
		    "ORDER BY CITYSECTIONS.CITYSECTION ASC, COUNTIES.COUNTY ASC, CITIES.CITY ASC, " + 
		    "STATES.SSTATE ASC, COUNTRIES.COUNTRY ASC";
		
		try
		{
			cityID = null;
			city = null;
			county = null;
			state = null;
			country = null;
			areaCode = null;
			convenianceString = null;
			sqlZipCode = connection.createStatement();
			results = sqlZipCode.executeQuery( query );
			displayStrings = new Vector();
			addresses = new Vector();
			
			while ( results.next() )
			{
				// cityID holds the city section text from column 1, not a city key, and becomes
				// the Address's first argument.
				cityID = results.getString(1);
				city = results.getString(2);
				county = results.getString(3);
				state = results.getString(4);
				stateID = results.getString(5);
				country = results.getString(6);
				areaCode = results.getString(7);
				
				// The display line starts with the city section and appends " - " plus each
				// non-null part, for example "North - Springfield - Greene - OH - US"; a row with
				// no city section starts with " - ".
				convenianceString = "";
				if ( cityID != null )
		    {
		    	convenianceString = cityID;
		    }
				
				if ( city != null )
		    {
		    	convenianceString += " - " + city;
		    }
				
				if ( county != null )
		    {
		    	convenianceString += " - " + county;
		    }
				
				if ( state != null )
		    {
		    	convenianceString += " - " + state;
		    }
				
				if ( country != null )
		    {
		    	convenianceString += " - " + country;
		    }
				
				displayStrings.add( convenianceString );
				// stateID is parsed as an int; a row the LEFT JOINs leave without a state gives
				// null here, which the Integer constructor rejects with NumberFormatException, an
				// exception the SQLException handler does not catch.
				addresses.add( new Address( cityID, county, city, state, zipcode, country, areaCode, (new Integer( stateID )).intValue() ) );
			}
			
			sqlZipCode.close();
		}
		
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			return null;
		}
		
		finally
		{
			// Runs on success and on failure alike, so the statement is released even when the
			// query throws.
			DatabaseConnection.closeStatement( sqlZipCode );
		}
		
		// displayStrings and addresses grow in step, so an index into one finds the matching
		// Address in the other.
		if ( displayStrings.size() == 0 )
		{
			return null;
		}
		
		else if ( displayStrings.size() == 1 )
		{
			// With one row the loop variables still hold that row's values, so a fresh Address is
			// built from them rather than taken from the list.
			return new Address(cityID, county, city, state, zipcode, country, areaCode, (new Integer( stateID )).intValue());
		}
		
		else if ( displayStrings.size() > 1 )
		{
			Vector paramVector = new Vector();
			paramVector.addElement( new Parameter( "Address", LABundle.getLAString(32), 13, displayStrings) );
			ParameterPanel2 panel = new ParameterPanel2( paramVector );
			
			if ( JOptionPane.showConfirmDialog(null, panel, LABundle.getLAString(33), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE ) != JOptionPane.OK_OPTION )
    	{
				return null;
    	}
			
			// Called before the chosen line is read back from the parameter below.
			panel.commitValues();
			
			// The chosen line is mapped back with indexOf, which finds the first equal string, so
			// rows with identical display lines always yield the first such row's Address.
			return (Address)addresses.elementAt( displayStrings.indexOf( ((Parameter)paramVector.elementAt(0)).getString() ) );
		}
		
		else
		{
			return null;
		}
	}
}
