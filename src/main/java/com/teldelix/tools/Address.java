package com.teldelix.tools;

/**
 * One result of a zip code or state lookup (ZipCodeLookup, AddressLookup): city section, county,
 * city, state, zip code, country and area code, plus the STATES_ID of the state.
 * <p>
 * The getters are named after the address form fields that receive the parts (see
 * AddressLabelForm.applyResult): the city section fills the second address line, the county the
 * third, and the area code the area code fields.
 */
public class Address
{
	protected String citySection;
	protected String county;
	protected String city;
	protected String state;
	protected String zipCode;
	protected String country;
	protected String areaCode;
	protected int stateId;

	public Address(String citySection, String county, String city, String state, String zipCode,
			String country, String areaCode, int stateId)
	{
		this.citySection = citySection;
		this.county = county;
		this.city = city;
		this.state = state;
		this.zipCode = zipCode;
		this.country = country;
		this.areaCode = areaCode;
		this.stateId = stateId;
	}

	/** The city section, for the second address line. */
	public String getAddress2()
	{
		return citySection;
	}

	/** The county, for the third address line. */
	public String getAddress3()
	{
		return county;
	}

	public String getCity()
	{
		return city;
	}

	public String getState()
	{
		return state;
	}

	public String getPostcode()
	{
		return zipCode;
	}

	public String getCountry()
	{
		return country;
	}

	/** The area code of the zip code's region, for the area code fields. */
	public String getCounty()
	{
		return areaCode;
	}

	/** The STATES_ID of the state. */
	public int getAddressType()
	{
		return stateId;
	}
}
