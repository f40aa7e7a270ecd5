/*
 * Resolves an address by walking states, counties, cities and city sections in the database, one
 * level at a time. Each level runs a query built from the choice made at the level above and
 * collects names and ids into parallel vectors. A single match is taken directly, and several
 * matches are offered to the user in a Swing pick list. Only the DatabaseConnection set in the
 * constructor is kept between calls. All other state lives in locals of findAddressDetail, which
 * the two shorter find methods call.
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

public class AddressLookup 
{
	/**
	 * Every query calls createStatement on this, so it must be non-null before any find method
	 * runs.
	 */
	DatabaseConnection connection = null;

	
	/**
	 * Only conn is kept; the other arguments are accepted and not stored.
	 */
	public AddressLookup(DatabaseConnection conn, int userID, HelpBroker hb,
			LicensedAction licensedAction, int permission)
	{
		connection = conn;
	}
	
	/**
	 * When country is true the text is taken as a country name; otherwise it is taken as a state
	 * name and searched under country id 1.
	 */
	public Address findAddress(String address, boolean country)
	{
		return findAddressDetail(address, 0, country, false);
	}
	
	/**
	 * addressId is used as a STATES_ID. The country flag is passed on, but the id branch never
	 * reads it.
	 */
	public Address findAddressById(int addressId, boolean country)
	{
		return findAddressDetail("", addressId, country, true);
	}
	
	/**
	 * Returns null when no state or county matches, or when Cancel is pressed on any pick list.
	 * Closing a pick list ends the lookup the same way.
	 */
	public Address findAddressDetail(String address, int addressId, boolean country, 
		boolean stateIsId)
	{
		ResultSet resultSet = null;
		Statement statement = null;
		String statement3 = null;
		String statement4 = null;
		String statement5 = null;
		String statement7 = null;
		Vector countyList = null;
		Vector addresses = null;
		String county = null;
		String city = null;
		String state = null;
		String zip = null;
		String countryStr = null;
		String areaCode = null;
		String countyId = null;
		String cityId = null;
		String stateId = null;
		String countryId = null;
		
		// In id mode the state name and country id come from the row with this STATES_ID, and only
		// the first row is read.
		if(stateIsId)
		{
			stateId = new Integer(addressId).toString();
			statement7 = "SELECT STATES.SSTATE, COUNTRIES.COUNTRIES_ID FROM STATES LEFT JOIN COUNTRIES " +
				"ON (STATES.COUNTRIES_ID = COUNTRIES.COUNTRIES_ID) " +
			"WHERE (STATES.STATES_ID = '" + stateId + "') ORDER BY STATES.SSTATE ASC"; 
			
			try
			{
				countryStr = null;
				statement = connection.createStatement();
				resultSet = statement.executeQuery(statement7);
				// The result of next() is not checked. With no row, getString throws, the
				// exception is only printed, and the lookup continues with state and countryId
				// still null.
				resultSet.next();
				state = resultSet.getString(1);
				countryId = resultSet.getString(2);
				statement.close();
			}
			catch (SQLException sqlexception)
			{
				sqlexception.printStackTrace();
			}
		}
		else
		{
			if(country)
			{
				// Doubling single quotes keeps a name inside the SQL literal, e.g. St. John's
				// becomes 'St. John''s'. String.valueOf turns a null address into the text null.
				statement7 = "SELECT STATES.SSTATE, STATES.STATES_ID, COUNTRIES.COUNTRIES_ID " + 
					"FROM STATES LEFT JOIN COUNTRIES ON (STATES.COUNTRIES_ID = COUNTRIES.COUNTRIES_ID) " +
				"WHERE (COUNTRIES.COUNTRY = '" + String.valueOf(address).replace("'", "''") + "') ORDER BY STATES.SSTATE ASC";
	//this statement returns all the states in one country
				Vector addressList = null;
				Vector stateIds = null;
				Vector countryIds = null;
	
				try
				{
					countryStr = null;
					String label = null;
					
					statement = connection.createStatement();
					resultSet = statement.executeQuery(statement7);
					addressList = new Vector();
					stateIds = new Vector();
					countryIds = new Vector();
					
					while(resultSet.next())
					{
						state = resultSet.getString(1);
						stateId = resultSet.getString(2);
						countryId = resultSet.getString(3);
						
						// A null name reuses the previous row's label, so labels stay
						// index-aligned with stateIds and countryIds. A null in the first row adds
						// null.
						if(state != null)
							label = state;
						addressList.add(label);
						stateIds.add(stateId);
						countryIds.add(countryId);
					}
					statement.close();
				}
				catch (SQLException sqlexception2)
				{
					sqlexception2.printStackTrace();
					return null;
				}
	
				// With exactly one row no dialog is shown, because state, stateId and countryId
				// still hold that row's values from the loop.
				if(addressList.size() == 0)
					return null;
				else if(addressList.size() > 1)
				{
					//get the state from the user
					Vector parameters = new Vector();
		
					parameters.addElement(new Parameter("Address", LABundle.getLAString(40),
						13, addressList));
					ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
					int optionChosen = JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(41),
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
					if (optionChosen != JOptionPane.OK_OPTION)
						return null;
		
					parameterPanel.commitValues();
					state = ((Parameter)parameters.elementAt(0)).getString();
					// indexOf finds the first equal label, so when two states share a name, the
					// ids of the first one are used.
					stateId = (String)stateIds.elementAt(addressList.indexOf(state));
					countryId = (String)countryIds.elementAt(addressList.indexOf(state));
				}
			}
			else
			{
				state = address;
				// The given text becomes the state name, and the country id is fixed at 1.
				countryId = "1";
			}
		}
	
		// Filtering on both state name and country id means a state name found in several
		// countries yields only the counties under the chosen country.
		statement3 = "SELECT COUNTIES.COUNTY, COUNTIES.COUNTIES_ID, STATES.STATES_ID " + 
			"FROM COUNTIES LEFT JOIN STATES ON (COUNTIES.STATES_ID = STATES.STATES_ID) " + 
			"LEFT JOIN COUNTRIES ON (STATES.COUNTRIES_ID = COUNTRIES.COUNTRIES_ID) " +
			"WHERE (STATES.SSTATE = '" + String.valueOf(state).replace("'", "''") + "') AND " + 
			"(COUNTRIES.COUNTRIES_ID = '" + countryId + "') ORDER BY COUNTIES.COUNTY ASC";
	//this statement returns all the counties in one state
		Vector countyIds = null;
		Vector stateIds = null;
		county = null;
	
		try
		{
			String label = null;
			
			statement = connection.createStatement();
			resultSet = statement.executeQuery(statement3);
			countyList = new Vector();
			countyIds = new Vector();
			stateIds = new Vector();
			
			while(resultSet.next())
			{
				county = resultSet.getString(1);
				countyId = resultSet.getString(2);
				stateId = resultSet.getString(3);
				
				if(county != null)
					label = county;
				countyList.add(label);
				countyIds.add(countyId);
				stateIds.add(stateId);
			}
			statement.close();
		}
		catch (SQLException sqlexception2)
		{
			sqlexception2.printStackTrace();
			return null;
		}
	
		// A single county is taken without asking. Its row also replaces any stateId found
		// earlier, since stateId was reassigned in the loop.
		if(countyList.size() == 0)
			return null;
		else if(countyList.size() > 1)
		{
			//get the county from the user
			Vector parameters = new Vector();
	
			parameters.addElement(new Parameter("Address", LABundle.getLAString(34),
				13, countyList));
			ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
			int optionChosen = JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(35),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			if (optionChosen != JOptionPane.OK_OPTION)
			return null;
			
			parameterPanel.commitValues();
			county = ((Parameter)parameters.elementAt(0)).getString();
			countyId = (String)countyIds.elementAt(countyList.indexOf(county));
			// stateId is replaced from the chosen county's row, so the Address later built carries
			// the county's state id.
			stateId = (String)stateIds.elementAt(countyList.indexOf(county));
		}
	
		// Cities are filtered by countyId alone; state and country no longer appear in the filter.
		statement4 = "SELECT CITIES.CITY, CITIES.CITIES_ID FROM CITIES LEFT JOIN COUNTIES " + 
			"ON (CITIES.COUNTIES_ID = COUNTIES.COUNTIES_ID) LEFT JOIN STATES ON (COUNTIES.STATES_ID = STATES.STATES_ID) " + 
			"WHERE (COUNTIES.COUNTIES_ID = '" + countyId + "') " + 
			"ORDER BY CITIES.CITY ASC";
	//this statement returns all the cities in one county
		Vector cityList = null;
		Vector cityIds = null;
		city = null;
	
		try
		{
			String label = null;
			
			statement = connection.createStatement();
			resultSet = statement.executeQuery(statement4);
			cityList = new Vector();
			cityIds = new Vector();
			
			while(resultSet.next())
			{
				city = resultSet.getString(1);
				cityId = resultSet.getString(2);
				
				if(city != null)
					label = city;
				cityList.add(label);
				cityIds.add(cityId);
			}
			statement.close();
		}
		catch (SQLException sqlexception2)
		{
			sqlexception2.printStackTrace();
			return null;
		}
	
		// Unlike states and counties, an empty city list does not return null. The section query
		// then runs with cityId still null. With one city, that row's city and cityId are kept
		// without a dialog.
		if(cityList.size() > 1)
			if(cityList.size() > 1)
			{
				//get the city from the user
				Vector parameters = new Vector();
	
				parameters.addElement(new Parameter("Address", LABundle.getLAString(36),
					13, cityList));
				ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
				int optionChosen = JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(37),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				if (optionChosen != JOptionPane.OK_OPTION)
				return null;
				
				parameterPanel.commitValues();
				city = ((Parameter)parameters.elementAt(0)).getString();
				cityId = (String)cityIds.elementAt(cityList.indexOf(city));
			}
	
		// Each section row brings its own zip and area code through the left joins, so two
		// sections of one city can carry different codes.
		statement5 = "SELECT CITYSECTIONS.CITYSECTION, CITYSECTIONS.CITYSECTIONS_ID, " + 
			"ZIPCODES.ZIPCODE, AREACODES.AREACODE FROM CITYSECTIONS LEFT JOIN CITIES ON " + 
			"(CITYSECTIONS.CITIES_ID = CITIES.CITIES_ID) LEFT JOIN ZIPCODES ON " + 
			"(CITYSECTIONS.ZIPCODES_ID = ZIPCODES.ZIPCODES_ID) LEFT JOIN AREACODES ON " + 
			"(ZIPCODES.AREACODES_ID = AREACODES.AREACODES_ID) " + 
			"WHERE (CITIES.CITIES_ID = '" + cityId + "') " + 
			"ORDER BY CITYSECTIONS.CITYSECTION ASC";
	//this statement returns all the city sections in one city
		Vector citySectionList = null;
		String citySectionId = null;
		String citySection = null;
		Address selectedAddress = null;
		addresses = new Vector();
		
		try
		{
			String label = null;
			
			statement = connection.createStatement();
			resultSet = statement.executeQuery(statement5);
			citySectionList = new Vector();
			while(resultSet.next())
			{
				citySection = resultSet.getString(1);
				citySectionId = resultSet.getString(2);
				zip = resultSet.getString(3);
				areaCode = resultSet.getString(4);
				
				if(citySection != null)
					label = citySection;
				citySectionList.add(label);
				// One Address is built per row, so addresses stays index-aligned with
				// citySectionList. countryStr is null on every path here. A null or non-numeric
				// stateId makes new Integer throw NumberFormatException, which the SQLException
				// handler does not catch.
				selectedAddress = new Address(citySection, county, city, state,
					zip, countryStr, areaCode, new Integer(stateId).intValue());
				addresses.add(selectedAddress);
			}
			statement.close();
		}
		catch (SQLException sqlexception3)
		{
			sqlexception3.printStackTrace();
			return null;
		}
	
		// With one section, selectedAddress already holds that row's Address. With none it stays
		// null, and null is returned.
		if(citySectionList.size() > 1)
			if(citySectionList.size() > 1)
			{
				//get the city section from the user
				Vector parameters = new Vector();
	
				parameters.addElement(new Parameter("Address", LABundle.getLAString(38),
					13, citySectionList));
				ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
				int optionChosen = JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(39),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				if (optionChosen != JOptionPane.OK_OPTION)
				return null;
				
				parameterPanel.commitValues();
				citySectionId = ((Parameter)parameters.elementAt(0)).getString();
				// The chosen label is looked up among the labels, so a duplicate section name
				// resolves to the first matching Address.
				selectedAddress = (Address)addresses.elementAt(citySectionList.indexOf(citySectionId));
			}
	
		return selectedAddress;
	}
}
