/*
 * Turns each row of the CSV file named by the files.customers setting into one or two ClientRecord
 * objects. open creates the reader, and a caller then alternates getNextRecord and getClient until
 * getNextRecord returns false. hasShipTo links the two methods: getClient sets it when the row
 * holds ship-to data, getNextRecord then returns true without reading, and the next getClient
 * builds a ship-to record from the kept field values and clears the flag.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.ClientRecord;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class CustomerAltImport extends AbstractClientImport {
    /**
     * The qualifier is not used; this overload opens the same configured file as open().
     */
    @Override
    public void open(String sourceQualifier) {
        open();
    }
    
    /**
     * Null until open has run, and getNextRecord returns false while it is null.
     */
    CsvFile customerReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    Vector currentRow = null;
    
    /**
     * Set by getClient when the row carries ship-to data, and cleared by the getClient call that
     * returns the ship-to record.
     */
    boolean hasShipTo = false;
    /**
     * Values of the current row are kept across calls so that the ship-to record can reuse them.
     * company, city, country, terms, taxCode and creditLimit are never assigned in this class, so
     * every record gets null or 0 for them.
     */
    String accountNumber = null;
    String name = null;
    String company = null;
    String address1 = null;
    String address2 = null;
    String city = null;
    String state = null;
    String zip = null;
    String phone = null;
    String fax = null;
    String contact = null;
    String email = null;
    String country = null;
    String salesRep = null;
    String terms = null;
    String customerName = null;
    String taxCode = null;
    String customerType = null;
    java.sql.Date createdDate = null;
    java.sql.Date lastDate = null;
    int creditLimit = 0;
    /**
     * shipAddress1, shipAddress2 and shipContact change only on a non-empty cell, so an empty cell
     * leaves the value read from an earlier row.
     */
    String shipAddress1 = null;
    String shipAddress2 = null;
    String shipCity = null;
    String shipState = null;
    String shipZip = null;
    String shipPhone = null;
    String shipContact = null;
    
    ClientRecord client = null;
    
    @Override
    public void open() {
        Configuration settings = new AppSettings();
        settings.load();
        
        String customerFile = (String)settings.getEntry("files.customers");
        System.out.println("customerFile = " + customerFile);
        customerReader = new CsvFile(customerFile, false);
    }
    
    @Override
    public void close() {
    }
    
    /**
     * With a ship-to record pending it returns true without reading, so the same row yields a
     * second record. Otherwise it reads the next row and returns false at the end of the file.
     */
    @Override
    public boolean getNextRecord() {
        if (customerReader == null) {
            return false;
        }
        
        if (hasShipTo == false) {
            if ((currentRow = customerReader.readRecord()) != null) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
    
    /**
     * A fresh ParsePosition is made before every parse, because parse moves the index of the one
     * it is given, and a used one would start in the middle of the text.
     */
    ParsePosition parsePosition = new ParsePosition(0);
    java.util.Date parsedDate = null;
    
    /**
     * Expects a preceding getNextRecord that returned true, since it reads currentRow without a
     * null check.
     */
    @Override
    public ClientRecord getClient() {
        client = null;
        
        if (hasShipTo == false) {
            String tempoStr = null;
            
            // Reads indexes 0 to 14 at least, plus every index of a longer row; indexes past 26
            // fall through the switch.
            for (int i=0; i<Math.max(15, currentRow.size()); i++){
                tempoStr = (String)currentRow.elementAt(i);
                switch (i) {
                    case 0: name = tempoStr; break;
                    case 1: accountNumber = tempoStr; break;
                    case 2: customerType = tempoStr; break;
                    case 3: customerName = tempoStr; break;
                    case 4: address1 = tempoStr; break;
                    case 5: address2 = tempoStr; break;
                    case 6: state = tempoStr; break;
                    case 7: zip = tempoStr; break;
                    case 8: phone = tempoStr; break;
                    case 9: fax = tempoStr; break;
                    case 10: email = tempoStr; break;
                    case 11: salesRep = tempoStr; break;
                    case 12: contact = tempoStr; break;
                        
                    case 13:
                        // Starts at the epoch (0 ms), which stays when the cell is null, is five
                        // characters or shorter, or fails to parse.
                        createdDate = new java.sql.Date(0L);
                        if (tempoStr != null && tempoStr.length() > 5) {
                            try {
                                parsePosition = new ParsePosition(0);
                                // Uses the M/d/yyyy pattern. On text that doesn't match, parse
                                // returns null, getTime throws a NullPointerException, and the
                                // catch prints it.
                                parsedDate = dateFormat.parse(tempoStr, parsePosition);
                                createdDate = new java.sql.Date(parsedDate.getTime());
                            } catch (Exception e) {
                                System.out.println("ERROR: Parsing String -> Date.");
                                System.out.println("e = " + e);
                            }
                        }
                        break;
                        
                    case 14:
                        // Same handling as column 13: the epoch, unless the text is longer than
                        // five characters and matches M/d/yyyy.
                        lastDate = new java.sql.Date(0L);
                        if (tempoStr != null && tempoStr.length() > 5) {
                            try {
                                parsePosition = new ParsePosition(0);
                                parsedDate = dateFormat.parse(tempoStr, parsePosition);
                                lastDate = new java.sql.Date(parsedDate.getTime());
                            } catch (Exception e) {
                                System.out.println("ERROR: Parsing String -> Date.");
                                System.out.println("e = " + e);
                            }
                        }
                        break;
                        
                    // A non-empty value in column 15, 16 or 21 sets hasShipTo. Columns 17 to 20
                    // are copied as they are, empty or not.
                    case 15:
                        if (tempoStr.length() > 0) {
                            hasShipTo = true;                            
                            shipAddress1 = tempoStr;
                        }
                        break;
                    case 16:
                        if (tempoStr.length() > 0) {
                            hasShipTo = true;
                            shipAddress2 = tempoStr;
                        }
                        break;
                    case 17: shipCity = tempoStr; break;
                    case 18: shipState = tempoStr; break;
                    case 19: shipZip = tempoStr; break;
                    case 20: shipPhone = tempoStr; break;
                    case 21:
                        if (tempoStr.length() > 0) {
                            hasShipTo = true;                            
                            shipContact = tempoStr;
                        }
                        break;
                    // Columns 22 to 26 fill no field; a non-empty value is only printed.
                    case 22:
                        if (tempoStr.length() > 0) {
                            System.out.println("tempoStr = " + tempoStr);
                        }
                        break;
                    case 23:
                        if (tempoStr.length() > 0) {
                            System.out.println("tempoStr = " + tempoStr);
                        }
                        break;
                    case 24:
                        if (tempoStr.length() > 0) {
                            System.out.println("tempoStr = " + tempoStr);
                        }
                        break;
                    case 25:
                        if (tempoStr.length() > 0) {
                            System.out.println("tempoStr = " + tempoStr);
                        }
                        break;
                    case 26:
                        if (tempoStr.length() > 0) {
                            System.out.println("tempoStr = " + tempoStr);
                        }
                        break;
                }
            }
            
            // The first record for the row, built from the customer columns; it is returned even
            // when a ship-to record will follow.
            client = new ClientRecord(
                    accountNumber, name, company,
                    address1, address2, city, state, zip,
                    phone, fax,
                    contact, email,
                    country, salesRep, terms, customerName,
                    taxCode, customerType, 
                    createdDate, creditLimit, lastDate
                    );
        } else {
            // Second record for the same row, built from the ship-to columns. Each ship-to value
            // takes the constructor slot that the matching customer column takes above.
            client = new ClientRecord(
                    accountNumber, name, company,
                    shipAddress1, shipAddress2, city, shipCity, shipState, shipZip,
                    fax,
                    contact, shipPhone,
                    country, salesRep, terms, (customerName + "-ship"),
                    taxCode, customerType, 
                    createdDate, creditLimit, lastDate
                    );
            // Clearing the flag lets the next getNextRecord read a new row. The name slot gets
            // customerName plus -ship, so Main becomes Main-ship.
            hasShipTo = false;
        }
        
        return client;
    }
}
