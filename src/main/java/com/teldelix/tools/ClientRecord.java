/*
 * Holds one client's names, addresses, phones, emails, account and classification data, and
 * decides whether two such records describe the same client. Nearly every String field starts as
 * "" and the constructors copy only non-null arguments, so a freshly built record returns no null
 * Strings except memo. Each shorter constructor fills the arguments it lacks with "", 0 or a Date
 * at millisecond 0 and chains down to the forty-argument constructor, which does all the
 * assignments. A record can also hold a list of ship-to records: addShipClient marks the child as
 * a ship client and the parent as having one. Several int fields are exposed under two or three
 * getter names, for example sort2 through getSort2, getPriorityValue and getPriority.
 */
package com.teldelix.tools;

import java.sql.Date;
import java.util.StringTokenizer;

public class ClientRecord
{
    /**
     * Text fields start as "" rather than null so that length() and equals() in matches and
     * digitsOf work on a record built with the defaults; the setters, unlike the constructors,
     * store whatever they are given, null included.
     */
    protected String		firstName		= "",
                                lastName		= "",
                                company			= "";

    /**
     * address1 is the only address line matches looks at, and it compares only the integer tokens
     * in it.
     */
    protected String		address1		= "",
                                address2		= "",
                                address3		= "";

    protected String		city			= "",
                                state			= "";

    /**
     * Read through getSortOrder and written through setSort; no constructor sets it.
     */
    protected int		sort			= 0;

    protected String		postcode		= "",
                                country			= "";

    /**
     * Only email takes part in matches; email2 is stored and printed but never compared.
     */
    protected String		email			= "",
                                email2			= "";

    /**
     * Each of the three phones has its own area code and extension; matches compares only phone1
     * and phone2, and the area codes, extensions and phone3 take no part.
     */
    protected String		areaCode1		= "",
                                phone1			= "",
                                extension1		= "",
                                areaCode2		= "",
                                phone2			= "",
                                extension2		= "";

    protected String		areaCode3		= "",
                                phone3			= "",
                                extension3		= "";

    protected String		fax			= "";
    protected String		number			= "";
    /**
     * In matches an account longer than one character that equals the other record's account is
     * enough on its own for a match.
     */
    protected String		account			= "";
    /**
     * Unlike the other text fields memo starts as null and no constructor sets it, so getMemo
     * returns null until setMemo is called.
     */
    protected String		memo			= null;
    protected String		remark			= "";
    protected String		comment			= "";
    protected String		taxNumber		= "";
    protected String		other			= "";
    protected String		secondaryId		= "";
    protected String		reference		= "";
    protected  int              quantity                = 0;
    protected String		notes			= "";
    /**
     * Exposed three ways: getSort2, getPriorityValue, and getPriority with setPriority, the last
     * described as holding the client type id.
     */
    protected int		sort2			= 0;
    protected String		website			= "";
    protected String		shipToCode		= "";
    protected String		taxCode			= "";
    protected String		contactType		= "";
    protected String		code			= "";
    protected String		longNote		= "";
    protected String		altNote			= "";

    /**
     * Each record gets its own Date at millisecond 0; the constructors replace it only with a
     * non-null date.
     */
    protected Date		dateAdded		= new Date( 0 );
    protected Date		dateModified		= new Date( 0 );

    /**
     * 0 means no id: matches skips the id comparison whenever this record's id is 0.
     */
    protected int		idNumber		= 0;
    /**
     * Read through both getTypeCodeInt and getTypeCodeValue; the constructors always store it,
     * even when 0.
     */
    protected int		typeCode		= 0;

    /**
     * Created on the first addShipClient, so it is null for a record that never had a ship client
     * added or a list set; getShipClient checks for that.
     */
    protected ItemList3 shipClients	= null;
    /**
     * Set by addShipClient and setHasShipClientFlag and read by hasShipClient and
     * isShipClientAdded; setShipClients leaves it unchanged.
     */
    protected boolean		hasShipClientFlag	= false;
    /**
     * True on a record that was added to another record's ship list or given a non-empty billing
     * client number; it gates getBillingClientNumberIfShip.
     */
    protected boolean		isShipClientFlag	= false;

    /**
     * Stored by setBillingClientNumber; getBillingClientNumberIfShip hands it out only while
     * isShipClientFlag is true, getBillingClientNumber always.
     */
    protected String		billingClientNumber	= "";			
    /**
     * Also read as getLevelValue and getLevel, the latter described as the category id.
     */
    protected int		typeCode2		= 0;		
    /**
     * Also read as getFlagsValue.
     */
    protected int		sort3			= 0;
    protected int		status			= 0;
    protected int		rank			= 0;

    
    /**
     * Builds an empty record: eighteen empty Strings, a zero-time added date and id 0 go to the
     * twenty-argument constructor, and every field without a parameter keeps its initializer.
     */
    public ClientRecord()
    {
        this( new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new Date( 0 ), 0 );
    }


    /**
     * Sets only the two names and the company; the other fifteen text arguments are empty and the
     * id is 0.
     */
    public ClientRecord( String first, String last, String comp )
    {
        this( first, last, comp, new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new String(""), new String(""), new String(""),
                                new Date( 0 ), 0 );

    }


    /**
     * Sets the names, company and postal address; contact, account and tax fields are passed as
     * empty Strings.
     */
    public ClientRecord( String first, String last, String comp,
                         String address, String address2,String address3, String city, 
                         String state, String postcode, String country )
    {
        this( first, last, comp,
                        address, address2, address3,
                        city, state, postcode, country,
                        new String(""), new String(""), new String(""), new String(""),
                        new String(""), new String(""), new String(""), new String(""),
                        new Date( 0 ), 0 );

    }


    /**
     * Adds one email, two phone numbers and a fax to the postal fields; number, account, taxNumber
     * and other are passed empty.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                                String address3, String city, String state, String postcode, String country,
                                String email, String phone1, String phone2, String fax )
    {
        this( first, last, comp, address, address2, address3, city, state, postcode, country,
                                email, phone1, phone2, fax,
                                new String(""), new String(""), new String(""), new String(""),
                                new Date( 0 ), 0 );

    }


    /**
     * Takes every core field plus the date added but no id: it passes id 0, a zero-time modified
     * date and empty or zero values for all extended fields to the thirty-seven-argument
     * constructor.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                         String address3, String city, String state, String postcode, String country,
                         String email, String phone1, String phone2, String fax, String number,
                         String account, String taxNumber, String other, Date dateAdded )
    {
        this( first, last, comp, address, address2, address3, city, state, postcode, country,
                                email, phone1, phone2, fax, number, account, taxNumber, other,
                                dateAdded, 0, new Date( 0 ), "", "", "", "", "", "", "", "", "", "",
                                "", "", "", 0, "", "" );
    }


    /**
     * Like the constructor above, but with a caller-given id and modified date.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                         String address3, String city, String state, String postcode, String country,
                         String email, String phone1, String phone2, String fax, String number,
                         String account, String taxNumber, String other, Date dateAdded, int id,
                         Date dateModified )
    {
        this( first, last, comp, address, address2, address3, city, state, postcode, country, email, phone1,
                                phone2, fax, number, account, taxNumber, other, dateAdded, id, dateModified,
                                "", "", "", "", "", "", "", "", "", "", "", "", "", 0, "", "" );
    }


    /**
     * Core fields with date added and id; the modified date is set to millisecond 0. The four
     * shortest constructors all chain through this one.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                         String address3, String city, String state, String postcode, String country,
                         String email, String phone1, String phone2, String fax, String number,
                         String account, String taxNumber, String other, Date dateAdded, int id )
    {
        this( first, last, comp, address, address2, address3, city, state, postcode, country, email, phone1,
                                phone2, fax, number, account, taxNumber, other, dateAdded, id, new Date( 0 ),
                                "", "", "", "", "", "", "", "", "", "", "", "", "", 0, "", "" );
    }


    /**
     * Adds secondaryId; the twelve text fields after it, typeCode, taxCode and contactType are
     * passed as empty Strings or 0.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                         String address3, String city, String state, String postcode, String country,
                         String email, String phone1, String phone2, String fax, String number,
                         String account, String taxNumber, String other, Date dateAdded, int id,
                         Date dateModified, String secondaryId )
    {
        this( first, last, comp, address, address2, address3, city, state, postcode, country, email, phone1,
                                phone2, fax, number, account, taxNumber, other, dateAdded, id, dateModified,
                                secondaryId, "", "", "", "", "", "", "", "", "", "", "", "", 0, "", "" );
    }


    /**
     * Takes the extended contact fields and typeCode, and passes empty taxCode and contactType on.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                         String address3, String city, String state, String postcode, String country,
                         String email, String phone1, String phone2, String fax, String number,
                         String account, String taxNumber, String other, Date dateAdded, int id,
                         Date dateModified, String secondaryId, String areaCode1, String extension1,
                         String areaCode2, String extension2, String areaCode3, String phone3, String extension3,
                         String email2, String reference, String notes, String website, String shipToCode,
                         int typeCode )
    {
        this( first, last, comp, address, address2, address3, city, state, postcode, country, email, phone1, phone2,
                                fax, number, account, taxNumber, other, dateAdded, id, dateModified, secondaryId, areaCode1,
                                extension1, areaCode2, extension2, areaCode3, phone3, extension3, email2, reference,
                                notes, website, shipToCode, typeCode, "", "" );
    }


    /**
     * Adds taxCode and contactType; code, longNote and altNote reach the full constructor as empty
     * Strings.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                         String address3, String city, String state, String postcode, String country,
                         String email, String phone1, String phone2, String fax, String number,
                         String account, String taxNumber, String other, Date dateAdded, int id,
                         Date dateModified, String secondaryId, String areaCode1, String extension1,
                         String areaCode2, String extension2, String areaCode3, String phone3, String extension3,
                         String email2, String reference, String notes, String website, String shipToCode,
                         int typeCode, String taxCode, String contactType )
    {
        this( first, last, comp, address, address2, address3, city, state, postcode, country, email, phone1,
                                phone2, fax, number, account, taxNumber, other, dateAdded, id, dateModified, secondaryId,
                                areaCode1, extension1, areaCode2, extension2, areaCode3, phone3, extension3, email2,
                                reference, notes, website, shipToCode, typeCode, taxCode, contactType, "", "", "" );
    }


    /**
     * Copies each argument into its field only when it is non-null, so a null argument keeps the
     * field's initial "" or zero-time Date; id and typeCode are ints and are always stored. Fields
     * with no parameter here, such as memo, remark, comment, quantity, the sort, status and rank
     * ints, the billing and ship-client data and the link ids, keep their initializers.
     */
    public ClientRecord( String first, String last, String comp, String address, String address2,
                         String address3, String city, String state, String postcode, String country,
                         String email, String phone1, String phone2, String fax, String number,
                         String account, String taxNumber, String other, Date dateAdded, int id,
                         Date dateModified, String secondaryId, String areaCode1, String extension1,
                         String areaCode2, String extension2, String areaCode3, String phone3, String extension3,
                         String email2, String reference, String notes, String website, String shipToCode,
                         int typeCode, String taxCode, String contactType, String code, String longNote, String altNote )
    {


        if ( first != null )
        {
            firstName = first;
        }

        if ( last != null )
        {
            lastName = last;
        }

        if ( comp != null )
        {
            company = comp;
        }

        if ( address != null )
        {
            address1 = address;
        }

        if ( address2 != null )
        {
            this.address2 = address2;
        }

        if ( address3 != null )
        {
            this.address3 = address3;
        }

        if ( city != null )
        {
            this.city = city;
        }

        if ( state != null )
        {
            this.state = state;
        }

        if ( postcode != null )
        {
            this.postcode = postcode;
        }

        if ( country != null )
        {
            this.country = country;
        }

        if ( email != null )
        {
            this.email = email;
        }

        if ( email2 != null )
        {
            this.email2 = email2;
        }

        if ( areaCode1 != null )
        {
            this.areaCode1 = areaCode1;
        }

        if ( phone1 != null )
        {
            this.phone1 = phone1;
        }

        if ( extension1 != null )
        {
            this.extension1 = extension1;
        }

        if ( areaCode2 != null )
        {
            this.areaCode2 = areaCode2;
        }

        if ( phone2 != null )
        {
            this.phone2 = phone2;
        }

        if ( extension2 != null )
        {
            this.extension2 = extension2;
        }

        if ( areaCode3 != null )
        {
            this.areaCode3 = areaCode3;
        }

        if ( phone3 != null )
        {
            this.phone3 = phone3;
        }

        if ( extension3 != null )
        {
            this.extension3 = extension3;
        }

        if ( fax != null )
        {
            this.fax = fax;
        }

        if ( number != null )
        {
            this.number = number;
        }

        if ( account != null )
        {
            this.account = account;
        }

        if ( taxNumber != null )
        {
            this.taxNumber = taxNumber;
        }

        if ( other != null )
        {
            this.other = other;
        }

        if ( dateAdded != null )
        {
            this.dateAdded = dateAdded;
        }

        this.idNumber = id;

        if ( dateModified != null )
        {
            this.dateModified = dateModified;
        }

        if ( secondaryId != null )
        {
            this.secondaryId = secondaryId;
        }

        if ( reference != null )
        {
            this.reference = reference;
        }

        if ( notes != null )
        {
            this.notes = notes;
        }

        if ( website != null )
        {
            this.website = website;
        }

        if ( shipToCode != null )
        {
            this.shipToCode = shipToCode;
        }

        this.typeCode = typeCode;

        if ( taxCode != null )
        {
            this.taxCode = taxCode;
        }

        if ( contactType != null )
        {
            this.contactType = contactType;
        }

        if ( code != null )
        {
            this.code = code;
        }

        if ( longNote != null )
        {
            this.longNote = longNote;
        }

        if ( altNote != null )
        {
            this.altNote = altNote;
        }
    }


    /**
     * Builds a multi-line debug string of the contact, phone, account and ship-client fields;
     * dateModified, secondaryId, the notes and the classification ints are left out, and
     * shipClients is printed through its own toString, or as null when no list exists.
     */
    @Override
    public String toString()
    {
        return new String(	"\n" +
                                "[" +
                                "firstName = " + firstName +
                                " lastName = " + lastName +
                                " company = " + company +
                                
                                "\n" +
                                " address1 = " + address1 +
                                " address2 = " + address2 +
                                " address3 = " + address3 +
                                
                                "\n" +
                                " city = " + city +
                                " state = " + state +
                                " postcode = " + postcode +
                                " country = " + country +

                                "\n" +
                                " email = " + email +
                                " email2 = " + email2 +
                                " fax = " + fax +

                                "\n" +
                                " areacode1 = " + areaCode1 +
                                " phone1 = " + phone1 +
                                " extension1 = " + extension1 +

                                "\n" +
                                " areacode2 = " + areaCode2 +
                                " phone2 = " + phone2 +
                                " extension2 = " + extension2 +

                                "\n" +
                                " areacode3 = " + areaCode3 +
                                " phone3 = " + phone3 +
                                " extension3 = " + extension3 +

                                "\n" +
                                " number = " + number +
                                " account = " + account +
                                " taxnumber = " + taxNumber +

                                "\n" +
                                " billingClientNumber = " + billingClientNumber +
                                " hasShipClientFlag = " + hasShipClientFlag + 
                                " isShipClientFlag = " + isShipClientFlag + 

                                "\n" +
                                " other = " + other +
                                " adate = " + dateAdded +
                                " idNumber = " + idNumber +

                                "\n" +
                                " shipClientVector = " + shipClients +

                                "]" );
    }


    public int getIdNumber()
    {
        return idNumber;
    }


    public void setIdNumber( int id )
    {
        idNumber = id;
    }


    public String getFirstName()
    {
        return firstName;
    }


    public String getLastName()
    {
        return lastName;
    }


    public String getCompany()
    {
        return company;
    }


    public String getAddress1()
    {
        return address1;
    }


    public String getAddress2()
    {
        return address2;
    }


    public String getAddress3()
    {
        return address3;
    }


    public String getCity()
    {
        return city;
    }


    public String getState()
    {
        return state;
    }


    public String getAltNote()
    {
        return altNote;
    }


    public String getPostcode()
    {
        return postcode;
    }


    public String getCountry()
    {
        return country;
    }


    public String getEmail()
    {
        return email;
    }


    public String getEmail2()
    {
        return email2;
    }


    public String getAreaCode1()
    {
        return areaCode1;
    }


    public String getPhone1()
    {
        return phone1;
    }


    public String getExtension1()
    {
        return extension1;
    }


    public String getAreaCode2()
    {
        return areaCode2;
    }


    public String getPhone2()
    {
        return phone2;
    }


    public String getExtension2()
    {
        return extension2;
    }


    public String getAreaCode3()
    {
        return areaCode3;
    }


    public String getPhone3()
    {
        return phone3;
    }


    public String getExtension3()
    {
        return extension3;
    }


    public String getFax()
    {
        return fax;
    }


    public String getNumber()
    {
        return number;
    }


    public String getAccount()
    {
        return account;
    }
    
    
    /**
     * Unlike the constructors this stores null as given; matches calls account.length(), so it
     * needs a non-null account.
     */
    public void setAccount( String account)
    {
            this.account = account;
    }


    public String getTaxNumber()
    {
        return taxNumber;
    }


    public String getOther()
    {
        return other;
    }


    public String getSecondaryId()
    {
        return secondaryId;
    }


    public String getReference()
    {
        return reference;
    }


    public String getNotes()
    {
        return notes;
    }


    public String getWebsite()
    {
        return website;
    }


    public String getShipToCode()
    {
        return shipToCode;
    }


    public String getTaxCode()
    {
        return taxCode;
    }


    public String getContactType()
    {
        return contactType;
    }


    public Date getDateAdded()
    {
        return dateAdded;
    }


    public Date getDateModified()
    {
        return dateModified;
    }


    /**
     * Same value as getTypeCodeValue.
     */
    public int getTypeCodeInt()
    {
        return typeCode;
    }


    public void setTypeCode( int code )
    {
        typeCode = code;
    }
    
    
    
    // Compare this client with another.
    

    public boolean matches( ClientRecord otherClient, boolean checkPhones, int phoneMinSize,
                            boolean checkEmails, boolean checkAddresses, boolean checkNames, int postcodeMinSize )
    {

        // Compare the client ID
        //==========================

        if ( ( idNumber != 0 ) && ( otherClient.getIdNumber() == idNumber ) )
        {
            // The tests run in the order id, account, phones, email, address, names, and the first
            // that succeeds returns at once. Two records that both have id 0 never match on this
            // test.
            return true;
        }


        // Compare the account number.
        //====================================

        if ( ( account.length() > 1 ) && ( otherClient.getAccount().equals( account ) ) )
        {
            // Accounts of one character or less are ignored; only this record's length is checked
            // and the comparison is exact and case-sensitive.
            return true;
        }


        // Compare phone numbers.
        //===========================
        if ( checkPhones )
        {

            // phoneMinSize is checked against the raw text, spaces and punctuation included, while
            // the comparison uses digitsOf: "555 1234" has length 8 and digits "5551234", whereas
            // "555-1234" gives "" because the dash stops the token from parsing, so it is skipped
            // here.
            if ( ( phone1.length() >= phoneMinSize ) && ( digitsOf( phone1 ).length() > 0 ) )
            {
                // Each of this record's two phones is tried against both of the other's, so a
                // number stored as phone1 here and as phone2 there still matches.
                if ( digitsOf( phone1 ).equals( digitsOf( otherClient.getPhone1() ) ) )
                {
                    return true;
                }

                if ( digitsOf( phone1 ).equals( digitsOf( otherClient.getPhone2() ) ) )
                {
                    return true;
                }
            }

            // Same cross-check for phone2; an other-side phone without integer tokens gives "",
            // which cannot equal the non-empty digits required here.
            if ( ( phone2.length() >= phoneMinSize ) && ( digitsOf( phone2 ).length() > 0 ) )
            {
                if ( digitsOf( phone2 ).equals( digitsOf( otherClient.getPhone1() ) ) )
                {
                    return true;
                }

                if ( digitsOf( phone2 ).equals( digitsOf( otherClient.getPhone2() ) ) )
                {
                    return true;
                }
            }
        }


        // Compare any email addresses.
        //=============================
        if ( checkEmails )
        {
            // Emails of five characters or less are skipped; equality is exact, so a difference in
            // letter case prevents a match.
            if ( email.length() > 5 )
            {
                if ( email.equals( otherClient.getEmail() ) )
                {
                    return true;
                }
            }
        }



        // Compare last name, postcode and the numbers of the first address line.
        //=======================================================================
        if ( checkAddresses )
        {
            // Needs equal non-empty last names, a postcode of at least postcodeMinSize characters
            // equal to the other's, and the same integer tokens in the first address line.
            if ( lastName.length() > 0 )
            {
                if ( lastName.equals( otherClient.getLastName() ) )
                {
                    if ( postcode.length() >= postcodeMinSize )
                    {
                        if ( postcode.equals( otherClient.getPostcode() ) )
                        {
                            // Only integer tokens count: "12 Main St" and "12 Main Street" both
                            // give "12" and match, and two lines without any integer token both
                            // give "" and match as well.
                            if ( digitsOf( address1 ).equals( digitsOf( otherClient.getAddress1() ) ) )
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }



       // Compare names.
       //================
        if ( checkNames )
        {
            // Same last-name and postcode test as above, with the first name in place of the
            // street numbers.
            if ( lastName.length() > 0 )
            {
                if ( lastName.equals( otherClient.getLastName() ) )
                {
                    // This test needs the postcode to be longer than postcodeMinSize, while the
                    // address test accepts a length equal to it; with postcodeMinSize 5, a
                    // five-character postcode passes only the address test.
                    if ( postcode.length() > postcodeMinSize )
                    {
                        if ( postcode.equals( otherClient.getPostcode() ) )
                        {
                            // First names are compared exactly, so an empty first name matches
                            // only another empty one.
                            if ( firstName.equals( otherClient.getFirstName() ) )
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }



        // Reached when no enabled test succeeded. The length thresholds look only at this record's
        // values, so a.matches(b) and b.matches(a) can differ.
        return false;
    }


    // Returns the first whitespace-separated integer token, or an empty string.
    public String firstInteger( String str )
    {
        // StringTokenizer splits only on spaces, tabs, newlines, carriage returns and form feeds,
        // so "12-14" stays one token; a null str throws NullPointerException here.
        StringTokenizer tokens = new StringTokenizer( str );
        String token = null;
        Integer number = null;
        boolean numberFlag = false;

        while ( tokens.hasMoreTokens() )
        {
            numberFlag = false;
            token = tokens.nextToken();

            try
            {
                // The flag is raised before parsing and lowered in the catch, so it stays true
                // only when the token parsed.
                numberFlag = true;
                // Integer parsing accepts a leading minus sign and leading zeros and rejects
                // values beyond the int range, so "007" yields "7" and "99999999999" is skipped.
                number = new Integer( token );
            }

            catch ( Exception e )
            {
                numberFlag = false;
            }

            if ( numberFlag == true )
            {
                // Returns the parsed value, not the token text, so "Unit 042 Block 7" gives "42".
                return number.toString();
            }
        }


        // Reached when no token parsed, including for an empty or all-blank string.
        return "";
    }


    // Concatenates all whitespace-separated integer tokens of the string.
    public String digitsOf( String str )
    {
        // Same tokenizing and parsing as firstInteger, but every parsed token is appended with no
        // separator: "PO Box 12 Suite 3" gives "123", and "(555) 123 4567" gives "1234567" because
        // "(555)" does not parse.
        StringTokenizer tokens = new StringTokenizer( str );
        String token = null;
        String singleDigitsString = new String( "" );
        Integer number = null;
        boolean numberFlag = false;

        while ( tokens.hasMoreTokens() )
        {
            numberFlag = false;
            token = tokens.nextToken();

            try
            {
                numberFlag = true;
                number = new Integer( token );
            }

            catch ( Exception e )
            {
                numberFlag = false;
            }

            if ( numberFlag == true )
            {
                // Values are appended in parsed form, so leading zeros vanish: "0800 123" becomes
                // "800123", and a negative token keeps its minus sign.
                singleDigitsString += number.toString();
            }
        }

        // Empty when no token parses; matches compares these strings directly, so two inputs
        // without integer tokens compare equal.
        return singleDigitsString;
    }


    /**
     * Marks the given record as a ship client before adding it and records on this one that it has
     * at least one; the list is created on first use.
     */
    public void addShipClient( ClientRecord client )
    {
        if ( shipClients == null )
        {
            shipClients = new ItemList3();
        }

        client.setShipClientFlag( true );
        shipClients.add( client );
        hasShipClientFlag = true;
    }


    public boolean hasShipClient()
    {
        return hasShipClientFlag;
    }


    /**
     * Returns null when no list was ever created; otherwise the lookup, an out-of-range index
     * included, is left to ItemList3.getClient.
     */
    public ClientRecord getShipClient( int index )
    {
        if ( shipClients == null )
        {
            return null;
        }

        return shipClients.getClient( index );
    }


    public ItemList3 getShipClients()
    {
        return shipClients;
    }
    
    
    /**
     * Replaces the list without touching hasShipClientFlag, so hasShipClient keeps its old answer
     * until setHasShipClientFlag is called.
     */
    public void setShipClients( ItemList3 shipClients)
    {
        this.shipClients = shipClients;
    }
     


    /**
     * addShipClient and a non-empty setBillingClientNumber also set this flag to true; this method
     * is the only way to clear it.
     */
    public void setShipClientFlag( boolean flag )
    {
        isShipClientFlag = flag;
    }


    public boolean isShipClientFlag()
    {
        return isShipClientFlag;
    }


    /**
     * A non-empty number marks the record as a ship client, but an empty one leaves the flag as it
     * was; the number is stored either way, and a null number throws at length().
     */
    public void setBillingClientNumber( String number )
    {
        if ( number.length() > 0 )
        {
            isShipClientFlag = true;
        }

        billingClientNumber = number;
    }


    /**
     * Hides the billing number unless the record is flagged: after setBillingClientNumber("B7")
     * and then setShipClientFlag(false) this returns "".
     */
    public String getBillingClientNumberIfShip()
    {
        if ( isShipClientFlag )
        {
            return billingClientNumber;
        }
        else
        {
            return "";
        }
    }
    
    public int getQuantity()
    {
        return quantity;
    }
    
    public void setQuantity( int quantity )
    {
        this.quantity = quantity;
    }

    public int getSort2()
    {
        return sort2;
    }
    
    public void setSort2( int sort2 )
    {
        this.sort2 = sort2;
    }
    
    public int getTypeCode2()
    {
        return typeCode2;
    }
    
    public void setTypeCode2( int typeCode2 )
    {
        this.typeCode2 = typeCode2;
    }

    public int getSort3()
    {
        return sort3;
    }
    
    public void setSort3( int sort3 )
    {
        this.sort3 = sort3;
    }

    public int getStatus()
    {
        return status;
    }
    
    public void setStatus( int status )
    {
        this.status = status;
    }

    public int getRank()
    {
        return rank;
    }
    
    public void setRank( int rank )
    {
        this.rank = rank;
    }

    /**
     * Another name for hasShipClient.
     */
    public boolean isShipClientAdded()
    {
        return hasShipClientFlag;
    }


    /**
     * Another name for isShipClientFlag.
     */
    public boolean isShipClientActive()
    {
        return isShipClientFlag;
    }

   
    /**
     * Returns typeCode2, the same value as getTypeCode2 and getLevel.
     */
    public int  getLevelValue()
    {
        return typeCode2;
    }
    
    public int getStatusValue()
    {
        return status;
    }
    
    public int getIdNumberValue()
    {
        return idNumber;
    }
    
    /**
     * Returns sort3, the same value as getSort3.
     */
    public int getFlagsValue()
    {
        return sort3;
    }
    
    public int getTypeCodeValue()
    {
        return typeCode;
    }
    
    public int getQuantityValue()
    {
        return quantity;
    }

    public int getRankValue()
    {
        return rank;
    }

    /**
     * Returns sort2, the same value as getSort2 and getPriority.
     */
    public int getPriorityValue()
    {
        return sort2;
    }
    
    /**
     * Returns the number whether or not the record is flagged as a ship client, unlike
     * getBillingClientNumberIfShip.
     */
    public String getBillingClientNumber()
    {
        return billingClientNumber;
    }
    
    public String getLongNote()
    {
        return longNote;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public  String getComment()
    {
        return comment;
    }
    
    public  String getMemo()
    {
        return memo;
    }
    
    /**
     * Same value as getSecondaryId.
     */
    public  String getSecondaryIdValue()
    {
        return secondaryId;
    }
    
    public  String getRemark()
    {
        return remark;
    }
    
    /**
     * Returns sort, which setSort writes.
     */
    public  int getSortOrder()
    {
        return sort;
    }
    
    /**
     * The only way to clear hasShipClientFlag; addShipClient only ever sets it.
     */
    public void setHasShipClientFlag ( boolean flag )
    {
       this.hasShipClientFlag = flag;
    }

    /**
     * Does the same as setDateAdded; unlike the constructors, neither keeps the old date when
     * given null.
     */
    public void setDateAdded2( Date date )
    {
        this.dateAdded = date;
    }

    public void setDateAdded( Date date )
    {
        this.dateAdded = date;
    }
    
    public void setAddress1( String address1 )
    {
        this.address1 = address1;
    }
    
    public void setAddress2 ( String address2 )
    {
        this.address2 = address2;
    }
    
    public void setAddress3 ( String address3 )
    {
        this.address3 = address3;
    }
    
    public void setAreaCode1( String areaCode1 )
    {
        this.areaCode1 = areaCode1;
    }
    
    public void setAreaCode2( String areaCode2 )
    {
        this.areaCode2 = areaCode2;
    }

    public void setAreaCode3( String areaCode3 )
    {
        this.areaCode3 = areaCode3;
    }

    public void setWebsite( String website )
    {
        this.website = website;
    }

    public void setLongNote( String lnote )
    {
        this.longNote = lnote;
    }

    public void setCity( String city )
    {
        this.city = city;
    }

    public void setCompany( String company )
    {
        this.company = company;
    }

    public void setCountry( String country )
    {
        this.country = country;
    }

    public void setCode( String code )
    {
        this.code = code;
    }

    public void setContactType( String contactType )
    {
        this.contactType = contactType;
    }

    /**
     * Only emails longer than five characters take part in matches.
     */
    public void setEmail( String email )
    {
        this.email = email;
    }

    public void setEmail2( String email2 )
    {
        this.email2 = email2;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }

    public void setExtension1( String extension1 )
    {
        this.extension1 = extension1;
    }

    public void setExtension2( String extension2 )
    {
        this.extension2 = extension2;
    }

    public void setExtension3( String extension3 )
    {
        this.extension3 = extension3;
    }

    public void setFax( String fax )
    {
        this.fax = fax;
    }

    public void setFirstName( String firstName )
    {
        this.firstName = firstName;
    }

    public void setLastName( String lastName )
    {
        // An empty last name turns off both the address and the name tests in matches.
        this.lastName = lastName;
    }
    public void setMemo( String memo )
    {
        this.memo = memo;
    }
    public void setSecondaryId( String secondaryId )
    {
        this.secondaryId = secondaryId;
    }
    public void setNumber( String number )
    {
        this.number = number;
    }
    public void setShipToCode( String shipToCode )
    {
        this.shipToCode = shipToCode;
    }
    public void setOther( String other )
    {
        this.other = other;
    }
    public void setRemark( String remark )
    {
        this.remark = remark;
    }
    public void setPhone1( String phone1 )
    {
        this.phone1 = phone1;
    }
    public void setPhone2( String phone2 )
    {
        this.phone2 = phone2;
    }
    public void setPhone3( String phone3 )
    {
        this.phone3 = phone3;
    }

    /**
     * matches compares postcode lengths against postcodeMinSize, so a short value turns off the
     * address and name tests for this record.
     */
    public void setPostcode( String postcode )
    {
        this.postcode = postcode;
    }

    public void setReference( String reference )
    {
        this.reference = reference;
    }

    public void setState( String state )
    {
        this.state = state;
    }
    public void setTaxCode( String taxCode )
    {
        this.taxCode = taxCode;
    }
    public void setTaxNumber( String taxNumber )
    {
        this.taxNumber = taxNumber;
    }
    public void setNotes( String notes )
    {
        this.notes = notes;
    }
    public void setSort( int sort )
    {
        this.sort = sort;
    }
    public void setAltNote( String altNote )
    {
        this.altNote = altNote;
    }
    // Link ids and names used by the clients catalog. A link id of 0 with a name given makes the
    // catalog look the name up, or add it, in the related catalog.
    protected int		priceListId		= 0;
    protected int		regionId		= 0;
    protected int		originId		= 0;
    /**
     * The name fields have no setters here; being protected they can be written only by subclasses
     * or classes in this package.
     */
    protected String		regionName		= "";
    protected String		clientTypeName		= "";
    protected String		categoryName		= "";
    protected String		originName		= "";
    protected String		discountGroupName	= "";
    protected String		statusName		= "";
    protected String		employee		= "";
    protected double		creditLimit		= 0;

    public int getPriceListId() { return priceListId; }
    public void setPriceListId( int id ) { priceListId = id; }
    public int getRegionId() { return regionId; }
    public void setRegionId( int id ) { regionId = id; }
    public int getOriginId() { return originId; }
    public void setOriginId( int id ) { originId = id; }
    /** The client type id, kept in sort2 (see getPriorityValue). */
    public int getPriority() { return sort2; }
    /**
     * Writes sort2, so getSort2 and getPriorityValue change with it.
     */
    public void setPriority( int priority ) { sort2 = priority; }
    /** The category id, kept in typeCode2 (see getLevelValue). */
    public int getLevel() { return typeCode2; }
    /**
     * Writes typeCode2, so getTypeCode2 and getLevelValue change with it.
     */
    public void setLevel( int level ) { typeCode2 = level; }
    public String getRegionName() { return regionName; }
    public String getClientTypeName() { return clientTypeName; }
    public String getCategoryName() { return categoryName; }
    public String getOriginName() { return originName; }
    public String getDiscountGroupName() { return discountGroupName; }
    public String getStatusName() { return statusName; }
    /** Login name of the client's employee. */
    public String getEmployee() { return employee; }
    public double getCreditLimit() { return creditLimit; }
    public void setCreditLimit( double limit ) { creditLimit = limit; }
}
