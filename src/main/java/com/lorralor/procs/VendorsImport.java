/*
 * Reads vendor records from the DBF named by the "files.vendors" setting and builds one Inventory
 * per record. open opens the file and prints its counts and field names. load fetches the next
 * record into the shared record field, buildRecord maps that record by column position, and close
 * closes the stream. Each buildRecord call needs a preceding load that returned true.
 */
package com.lorralor.procs;

import com.linuxense.javadbf.DBFReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;

import java.io.FileInputStream;
import java.sql.Date;
import java.util.Vector;

public class VendorsImport extends RecordImporter
{
    // ------------------------------------------------------------------------
    FileInputStream inputStream = null;
    /**
     * Stays null when open fails, and load then returns false.
     */
    DBFReader dbfReader = null;

    // --------------------------------------------------------------------
    int recordCount = 0;
    int recordIndex = 0;
    int fieldCount = 0;
    Object[] record = null;

    Vector rows = null;

    String terms = "";
    String city = "";
    String address = "";
    String state = "";
    String zip = "";
    String phone = "";
    String taxId = "";
    String currency = "";
    String notes = "";
    String website = "";
    String bank = "";
    String fax = "";
    String accountNumber = "";
    String category = "";
    String region = "";
    String vendorType = "";
    String email = "";
    String vendorName = "";
    String vendorCode = "";
    String contact = "";

    Date lastOrderDate = null;

    int paymentDays = 0;
    int discountDays = 0;
    double discountRate = 0.0;

    // ------------------------------------------------------------------------
    @Override
    public void open()
    {
        com.qualavan.dialog.Configuration prop = new AppSettings();
        prop.load();

        String fileName = (String)prop.getEntry("files.vendors");

        try
        {
          inputStream = new FileInputStream(fileName);
          dbfReader = new DBFReader(inputStream);
          recordCount = dbfReader.getRecordCount();
          fieldCount = dbfReader.getFieldCount();

          System.out.println("\tRecord count="+dbfReader.getRecordCount());
          System.out.println("\tField count="+dbfReader.getFieldCount());

          for (int i = 0; i < fieldCount; i++)
              System.out.println(i + " Name = " + dbfReader.getField(i).getName());

          System.out.println(" OK.");
        }
        catch (Exception x)
        {
          System.out.println("x = "+x);
          x.printStackTrace();
        }
    }

    // ------------------------------------------------------------------------
    @Override
    public void close()
    {
        try
        {
          inputStream.close();
        }
        catch (Exception x)
        {
          System.out.println("x = "+x);
          x.printStackTrace();
        }
    }

    // ------------------------------------------------------------------------
    @Override
    public boolean load()
    {
        if (dbfReader == null) return false;
        // The check allows recordIndex to reach recordCount; the end of the data is detected below
        // when nextRecord returns null.
        if (recordIndex > recordCount) return false;

        try
        {
          record = dbfReader.nextRecord();
          // A null record means no rows remain, so recordIndex is not advanced.
          if (record == null) return false;
          recordIndex++;
          return true;
        }
        catch (Exception x)
        {
          System.out.println("x = "+x);
          x.printStackTrace();
          return false;
        }
    }

    // ------------------------------------------------------------------------
    @Override
    public Inventory buildRecord()
    {
       Object cell = null;

       // Columns 0 to 11 are read by position, and a null cell makes toString throw.
       vendorCode= record[0].toString().trim();
       vendorName= record[1].toString().trim();
       address=    record[2].toString().trim();
       city=       record[3].toString().trim();
       state=      record[4].toString().trim();
       zip=        record[5].toString().trim();
       phone=      record[6].toString().trim();
       fax=        record[7].toString().trim();
       email=      record[8].toString().trim();

       contact     = record[9].toString().trim();
       // Column 10 is parsed as a double and truncated toward zero, so 15.9 gives 15 days.
       discountDays= (int)new Double(record[10].toString()).doubleValue();
       // Column 11 holds a percentage and is stored as a fraction, so 5 becomes 0.05.
       discountRate= (new Double(record[11].toString())).doubleValue()/100;

       // Fields not read from the record keep their initial values: empty strings, a null date and
       // zero payment days. Two further amounts are passed as literal 0.0.
       return new Inventory(terms, city, address, state, zip, phone, taxId, currency, notes, website, bank, fax, accountNumber, category, region, vendorType, email, vendorName, lastOrderDate, paymentDays, vendorCode, contact, discountRate, 0.0, 0.0, discountDays);
     }
}
