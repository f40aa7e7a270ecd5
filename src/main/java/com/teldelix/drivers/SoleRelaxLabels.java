package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

/**
 * Label driver for an Eltron printer through EltronLpt, one small address label with a barcode per
 * copy.
 */
public class SoleRelaxLabels extends AbstractPrintLabels {

    EltronLpt Lpt = null;
    int labelCount = 0;

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    /**
     * Port settings are only stored; open() passes them to EltronLpt.
     */
    public void setPort(boolean isCommPort, int pPortNum, int pSpeed, String pOptions)
    {
        CommFlag = isCommPort;
        portNum = pPortNum;
        speed = pSpeed;
    }

    /**
     * Must run before printLabel or close, which both call Lpt directly.
     */
    public void open()
    {
        Lpt = new EltronLpt(CommFlag, portNum, speed);
    }

    /**
     * printLabel prints each label as it goes and never changes labelCount, so the extra flush
     * runs only when labelCount is set from outside. Lpt is dropped afterwards, so another open()
     * is needed before printing again.
     */
    public void close()
    {
            if (labelCount != 0)
                Lpt.printLabels(1);
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }


    // Print the label

    public boolean printLabel(
                      final int           nocopies,        // number of copies to print
                      final String         barcode,        // Item barcode
                      final String         pcltNum,            // Client Number
                      final String         pcltCompany,        // Client Comapny
                      final String         pcltLastName,        // Client last name, company, or full name
                      final String         pcltFirstName,        // Client first name or blank for company
                      final String         pcltBillAdd1,        // Client Billing Address 1
                      final String         pcltBillAdd2,        // Client Billing Address 2
                      final String         pcltBillCity,        // Client Billing City
                      final String         pcltBillState,        // Client Billing State
                      final String        pcltBillPost,        // Client Billing Post Code
                      final double        pcltBalDue,        // Amount Client Owes
                      final String         pstoreLegalName,    // Store Legal Name
                      final String         pstoreName,        // Store Public Name
                      final String         pstoreAdd1,        // Store Address 1
                      final String         pstoreAdd2,        // Store Address 2
                      final String         pstoreCity,        // Store City
                      final String         pstoreState,        // Store State
                      final String         pstorePost,        // Store Post Code
                      final String         pstoreTelephone,    // Store Telephone
                      final String         pstoreFax,        // Store Fax
                      final String         pstoreWWW,        // Store web address


                      final String            pinsNum,        // Installment Number
                      final String            pnumInsRem,    // Installments Remaining
                      final double        pinsRemBal,    // Installment Remaining Balance

                      final Date pinsSaleDate,    // Installments Sale Date
                      final double        pinsPayment,        // Installment Payment Amount
                      final String         pinsPayType,    // Installment Payment Type
                      final String         pinsStore,        // Installment Store
                      final String         pinsStation,    // Installment Station
                      final String         pinsRefNum,    // Installment Reference Number
                      final String         pinsEmployee    // Installment Employee/Cashier
    )

    {

 // A nocopies value of zero or less prints nothing, still returns true and never parses the
 // barcode.
 for (int i = 0; i < nocopies; i++)
    {

        // Every x position below is shifted by this base value, so moving it shifts the whole
        // label.
        int xoffset    =    210;
//Start label
        Lpt.startLabel();

        // The barcode must parse as an int. Null, non-digits or values above 2147483647 throw
        // NumberFormatException after startLabel has run. Leading zeros are lost, so "00123"
        // prints as 123.
        int newBarCode = new Integer(barcode).intValue();

        int xoffsetA    =    0;
        int xoffsetB    =   33;
        int xoffsetC    =   85;
        int xoffsetD    =  105;
        int xoffsetBar  =  200;
        int yoffsetA    =   10;
        int yoffsetB    =   25;
        int yoffsetC    =   55;
        int yoffsetD    =   75;
        int yoffsetE    =  100;
        int yoffsetF    =  125;
        int yoffsetG    =  145;
        int yoffsetP    =  175;

        // Text starts at x = 210. Name, city, state and post code sit at y = 10, 55, 75 and 175.
        Lpt.printText   (xoffset + xoffsetA, yoffsetA ,4 ,1 ,2,pcltLastName);
        Lpt.printText   (xoffset + xoffsetA, yoffsetC ,2 ,pcltBillCity);
        Lpt.printText   (xoffset + xoffsetA, yoffsetD ,5 ,1 ,2,pcltBillState);
        Lpt.printText   (xoffset + xoffsetA, yoffsetP ,2 ,pcltBillPost);
        // The barcode sits at x = 410 (210 + 200), on the same row as the city line.
        Lpt.pBarCode(newBarCode,xoffset + xoffsetBar,yoffsetC ,3,80);
        Lpt.printText    (xoffset + xoffsetBar, yoffsetP ,3 ," Acme Shoes ");

//print label
    Lpt.printLabels(1);

} // end for nocopies


        return true;
    }

    // Prefixes the filler to the trimmed string

    String filler = "91735";
    /**
     * A null input becomes "0", so null yields "917350". Whitespace is trimmed before prefixing,
     * so " 42 " yields "9173542".
     */
    String hideString ( String pString )
    {
        if ( pString == null) pString = "0";
        pString = pString.trim();
        return filler + pString;
    }

}
