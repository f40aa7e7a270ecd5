package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

/**
 * Large-label variant of the Eltron driver: bigger text, a taller barcode, the sale date and the
 * store legal name.
 */
public class SoleRelaxLargeLabels extends AbstractPrintLabels {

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
     * labelCount is never changed by printLabel, so the extra flush runs only when it is set from
     * outside. Lpt is dropped afterwards, so open() is needed again.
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
    // A nocopies value of zero or less prints nothing and returns true.
    for (int i = 0; i < nocopies; i++)
    {

		// The base x shift is 170 here; every column below is added to it.
		int xoffset	=	170;
//Start label
		Lpt.startLabel();

		// Auto-unboxes the parsed value. It throws NumberFormatException for null, non-numeric or
		// out-of-range text after startLabel has already run, and leading zeros are dropped.
		int newBarCode = new Integer(barcode);

		int xOffsetA	=	   0;
		int lOffset	=	 10;
        int xOffsetB   =         100;
		int xOffsetC	=	 150;
		// The date column lands at x = 540 (170 + 370), to the right of the barcode at 420.
		int secCol  = 	370; //date column
		int fouCol  =   250;
		int yLine1	=	 10;
		int yLine2	=	 60;
		int yLine3	=	110;
		int yLine4	=	160;
		int yLine5	=	260;
		int yLine6	=	210;
		int yDate	=	 80;
		int yOffsetD      =   315;
		int yOffsetE      =   350;

		// Address rows run 50 apart (10, 60, 110, 160), then jump to 260 for the post code.
		Lpt.printText    (xoffset + xOffsetA, yLine1, 4, 1,2,pcltLastName);		//print text	Ln1
		Lpt.printText    (xoffset + xOffsetA, yLine2, 4, 1,2,pcltBillAdd2);		//print text	Ln2
		Lpt.printText    (xoffset + xOffsetA, yLine3, 4, 1,2,pcltBillCity);		//print text	Ln3
		Lpt.printText    (xoffset + xOffsetA, yLine4, 5, 1,2,pcltBillState);		//print text	Ln4
		Lpt.printText    (xoffset + xOffsetA, yLine5, 4, 1,2,pcltBillPost);		//print text	Ln5
		// The installment sale date is the only installment field printed on the label.
		Lpt.printText    (xoffset + secCol,   yDate, 2, Lpt.getShortDate(pinsSaleDate, 11));

		// The barcode starts at x = 420 on the same row as the city line (y = 110).
		Lpt.pBarCode(newBarCode,xoffset + fouCol,yLine3,5,160);

	    // Store legal name at y = 315, below the post code line.
	    Lpt.printText    (xoffset + xOffsetA,  yOffsetD, 3, pstoreLegalName);

		// Fixed caption at x = 270, y = 350, the lowest line on the label.
		Lpt.printText    (xoffset + xOffsetB,  yOffsetE, 4, 1,2, " A c m e   S h o e s ");

	//print label
		  Lpt.printLabels(1);

    } // end for nocopies


        return true;
    }

    // Prefixes the filler to the trimmed string

    String filler = "91735";
    /**
     * A null input becomes "0" before the filler is prefixed. Input is trimmed first, so " 42 "
     * yields "9173542".
     */
    String hideString ( String pString )
    {
        if ( pString == null) pString = "0";
        pString = pString.trim();
        return filler + pString;
    }




}
