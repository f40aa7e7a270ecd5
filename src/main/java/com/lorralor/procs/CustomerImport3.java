/*
 * Reads a customer CSV file row by row and turns each row into a ClientRecord. The caller opens
 * the file with open(path) or with open(), which takes the path from the "files.customers"
 * setting. It then calls getNextRecord and, while that returns true, getClient for the same row.
 * The fields read are held in currentFields between those two calls. Per-row values are staged in
 * instance fields before the record is built, and only a handful of columns are mapped.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.ClientRecord;

import java.sql.Date;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 Clase que implementa el reconocimiento y la importacion de archivos .CSv
 para tablas de Clientes.
 */
public class CustomerImport3
        extends AbstractClientImport
{
    CsvFile customerReader = null;
    /**
     * This pattern is used for date text that is not exactly eight characters long. With it, month
     * and day may each have one or two digits.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMd");
    Vector currentFields = null;

    /**
     * This class never assigns the fields that start as null, empty or 0 and are not reset in
     * getClient, such as lastName, country, creditLimit or dateOfBirth. They reach every
     * ClientRecord with those initial values.
     */
    String name = null;
    String lastName = null;
    String middleName = null;
    String address1 = null;
    String address2 = null;
    String city = null;
    String country = null;
    String fax = null;
    String state = null;
    String cellPhone = null;
    protected String status = "";
    protected String salesRep = "";
    protected String phone = "";
    protected String priceLevel = "";
    protected String terms = "";
    protected String homePhone = "";
    protected String memo = "";
    protected String discountCode = "";
    protected String notes = "";
    protected String priceGroup = "";
    String company = null;
    String taxId = null;
    String customerCode = null;
    protected String email = "";
    protected String customerType = "";
    protected String referralCode = "";
    protected String shipVia = "";
    protected String contact = "";
    protected String website = "";
    protected String mobile = "";
    protected String emailAlt = "";
    String title = null;
    Date dateOfBirth = null;
    Date dateCreated = null;
    int creditLimit = 0;
    int zipCode = 0;

    ClientRecord client = null;
    ParsePosition parsePos = new ParsePosition(0);
    java.util.Date parsedDate = null;

    @Override
    public void open(String pathAndFilename)
    {
        customerReader = new CsvFile(pathAndFilename, false);
    }

    @Override
    public void open()
    {
        Configuration config = new AppSettings();
        config.load();
        String fileName = (String) config.getEntry("files.customers");
        customerReader = new CsvFile(fileName, false);
    }

    @Override
    public void close()
    {
    }

    @Override
    public boolean getNextRecord()
    {
        // Returns false if neither open method has run. Otherwise a null from readRecord marks the
        // end of the file, and the fields of a successful read are kept for getClient.
        if (customerReader == null) return false;
        if ((this.currentFields = this.customerReader.readRecord()) != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * The fields read from columns are cleared before each row, so a column missing from a short row
     * is left empty. Only columns 2 to 9, 17 and 26 are used.
     */
    @Override
    public ClientRecord getClient()
    {
        // Must follow a getNextRecord call that returned true, because currentFields is null until
        // the first successful read.
        this.client = null;
        this.customerCode = null;
        this.name = null;
        this.address1 = null;
        this.address2 = null;
        this.city = null;
        this.state = null;
        this.zipCode = 0;
        this.emailAlt = "";
        this.phone = "";
        this.dateCreated = null;
        this.email = "";

        String value = null;

        //Leer registro
        for (int i = 0; i < currentFields.size(); i++)
        {
            // Each value is cast to String, and only the column index picks its target field.
            // Columns 0, 1, 10 to 16, 18 to 25 and anything past 26 are read but dropped.
            value = (String) currentFields.elementAt(i);
            switch (i)
            {
                case 2:
                    this.customerCode = value;
                    break;
                case 3:
                    this.name = value;
                    break;
                case 4:
                    this.address1 = value;
                    break;
                case 5:
                    this.address2 = value;
                    break;
                case 6:
                    this.city = value;
                    break;
                case 7:
                    this.state = value;
                    break;

                case 8:
                    try
                    {
                        // A non-numeric zip leaves the zip code at 0. The raw text is still
                        // copied to emailAlt.
                        zipCode = new Integer(value);
                    }
                    catch (Exception x)
                    {
                    }
                    emailAlt = value;
                    break;

                case 9:
                    this.phone = value;
                    break;

                case 17:
                    // Date(0) is the fallback for null text, text of five characters or fewer, and
                    // unparsable text. A row too short to reach column 17 keeps dateCreated null
                    // from the reset above.
                    dateCreated = new Date(0);
                    //Convertir la fecha a java.sql.Date si la cadena tiene mas de 5 caracteres.
                    if (value != null && value.length() > 5)
                    {
                        try
                        {
                            // A fresh ParsePosition is needed for each parse, because a successful
                            // parse moves its index past the text. Reusing it would start the next
                            // parse at the end of the string.
                            parsePos = new ParsePosition(0);
                            // Exactly eight characters are read with a two-digit month and day,
                            // while other lengths use the one-letter pattern. On failure, parse
                            // returns null, so getTime throws and the catch keeps the Date(0)
                            // fallback.
                            parsedDate = (value.length() == 8 ? new SimpleDateFormat("yyyyMMdd") : dateFormat).parse(value, parsePos);
                            dateCreated = new Date(parsedDate.getTime());
                        }
                        catch (Exception x)
                        {
                            //Fallo el parser...
                            System.out.println("ERROR: Parsing String -> Date.");
                            System.out.println("e = " + x);
                        }
                    }
                    break;
                case 26:
                    this.email = value;
                    break;
            }

        }

        //Crea el cliente con los campos leidos.
        client = new ClientRecord(this.name, this.lastName, this.middleName, this.address1, this.address2, this.city, this.country, this.fax, this.state, this.cellPhone, this.title, this.phone, this.homePhone, this.company, this.taxId, this.customerCode, this.email, this.customerType, this.dateOfBirth, this.creditLimit, this.dateCreated, this.referralCode, this.salesRep, this.priceLevel, this.terms, this.memo, this.discountCode, this.notes, this.priceGroup, this.status, this.shipVia, this.contact, this.website, this.mobile, zipCode);
        // The record is also kept in the client field, replacing the one built for the previous
        // row.
        return client;
    }
}
