/*
 * Prints address labels to standard output instead of a printer. Port, open and close calls do
 * nothing. printLabel echoes each argument, then assembles the label lines and prints them. Lines
 * are built from non-empty fields in a fixed order: company, full name, three address lines, city
 * line and country, with the name and city parts joined by single spaces.
 */
package com.teldelix.drivers;

import java.sql.Date;
import java.util.Vector;

public class ScreenAddressLabels extends AbstractPrintAddressLabels {

	boolean CommFlag = false;
	int portNum  = 1;
	int speed = 9600;

	/**
	 * Port settings are ignored and open and close do nothing, since output goes only to the
	 * console.
	 */
	public void setPort(boolean pCommFlag, int pportNum, int pspeed, String sType) {}
	public void open() {}
	public void close() {}
  	/**
  	 * Rebuilt on every printLabel call, so these three fields hold only the most recent label's
  	 * data.
  	 */
  	Vector linesVector = null;
  	String nameString = null;
  	String cityString = null;


	public boolean printLabel(String pcompanyName, String pfirstName
	, String plastName, String pmiddleName, String paddressRoot, String paddressLevel
	, String paddressTower, String pcity, String pstate, String ppostalCode
	, String pcountry, String peMail, String pphone1, String pphone2
	, String pfax, String pnumber, String paddClerk, String paddTicket1
	, String paddOther, Date paddDate)
	{
      	// Echoes every argument to the console before the label is built.
      	System.out.println("companyName = " + pcompanyName);
      	System.out.println("firstName = " + pfirstName);
      	System.out.println("lastName = " + plastName);
      	System.out.println("thirdName = " + pmiddleName);

      	System.out.println("address1 = " + paddressRoot);
      	System.out.println("address2 = " + paddressLevel);
      	System.out.println("address3 = " + paddressTower);
      	System.out.println("city = " + pcity);
      	System.out.println("state = " + pstate);
      	System.out.println("postalCode = " + ppostalCode);
      	System.out.println("country = " + pcountry);

      	System.out.println("eMail = " + peMail);
      	System.out.println("phone1 = " + pphone1);
      	System.out.println("phone2 = " + pphone2);
      	System.out.println("fax = " + pfax);

      	System.out.println("number = " + pnumber);
      	System.out.println("accountNum = " + paddClerk);
      	System.out.println("taxNumber = " + paddTicket1);
      	System.out.println("other = " + paddOther);

      	System.out.println("someDate = " + paddDate);

	    // Build label lines in memory
    	linesVector = new Vector();
    	// Each String argument tested here must be non-null, since length() is called on it
    	// directly; emptiness is judged on the untrimmed value.
    	if (pcompanyName.length() > 0)
    		linesVector.add(pcompanyName.trim());
    	// The name is joined in first, last, middle order: Ana, Ruiz and an empty middle name give
    	// Ana Ruiz.
    	nameString = "";
    	if (pfirstName.length() > 0)
    		nameString = pfirstName.trim();

    	if (plastName.length() > 0)
    	{
    		if (nameString.length() > 0)
    			nameString += " ";
    		nameString += plastName.trim();
    	}

    	if (pmiddleName.length() > 0)
    	{
    		if (nameString.length() > 0)
    			nameString += " ";
    		nameString += pmiddleName.trim();
    	}
    	if (nameString.length() > 0)
    		linesVector.add(nameString.trim());

    	if (paddressRoot.length() > 0)
    		linesVector.add(paddressRoot.trim());
    	if (paddressLevel.length() > 0)
    		linesVector.add(paddressLevel.trim());
    	if (paddressTower.length() > 0)
    		linesVector.add(paddressTower.trim());
    	// The city line joins city, state and postal code: Lima, an empty state and 15001 give
    	// Lima 15001.
    	cityString = "";
    	if (pcity.length() > 0)
    		cityString = pcity.trim();
    	if (pstate.length() > 0)
    	{
    		if (cityString.length() > 0)
    			cityString += " ";
    		cityString += pstate.trim();
    	}

    	if (ppostalCode.length() > 0)
    	{
    		if (cityString.length() > 0)
    			cityString += " ";
    		cityString += ppostalCode.trim();
    	}
    	if (cityString.length() > 0)
    		linesVector.add(cityString.trim());
    	if (pcountry.length() > 0)
    		linesVector.add(pcountry.trim());

    	// Print up to the first six lines
    	if (linesVector.size() > 0)
    		System.out.println(linesVector.elementAt(0).toString());
    	if (linesVector.size() > 1)
    		System.out.println(linesVector.elementAt(1).toString());
    	if (linesVector.size() > 2)
    		System.out.println(linesVector.elementAt(2).toString());
    	if (linesVector.size() > 3)
    		System.out.println(linesVector.elementAt(3).toString());
    	if (linesVector.size() > 4)
    		System.out.println(linesVector.elementAt(4).toString());
    	// With every part present the vector holds seven lines, so the seventh, the country, is
    	// not printed.
    	if (linesVector.size() > 5)
    		System.out.println(linesVector.elementAt(5).toString());
		return true;
	}
}
