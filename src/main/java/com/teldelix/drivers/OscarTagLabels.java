package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**********************************************/
/**                 Oscar Tag Labels          */
/**     Tag label driver for an Eltron        */
/**     label printer.                        */
/**********************************************/

public class OscarTagLabels extends AbstractPrintLabels {
	EltronLpt Lpt = null;

	int labelCount = 0;

	boolean CommFlag = false;

	int portNum = 1;

	int speed = 9600;

	public void setPort(boolean afCommFlag, int afportnum, int afspeed,
			String afdummy)
	// Need to know port & speed because of epson drivers
	{
		CommFlag = afCommFlag;
		portNum = afportnum;
		speed = afspeed;
	}

	public void open()
	//This method is called once before and labels are printed.
	{
		// open must run before printLabel, because Lpt is null until this line and again after
		// close.
		Lpt = new EltronLpt(CommFlag, portNum, speed);

		return;
	}

	public void close()
	//This method is called once after labels are printed to end the print job.
	{
		// A final print is sent only when some label is still pending.
		if (labelCount != 0) {
			Lpt.printLabels(1); // We send the number of labels we want
		}
		labelCount = 0;

		Lpt.closeIt();
		Lpt = null;
		return;
	}

	public boolean printLabel(int afnumberOfLabels, String afitemCode,
			String afdimensions, String afnumLocation, String afcategory,
			String afdepartmentID, String afbrand, String afblocation,
			String afstyle, String afsize, String afvekID, double afsalePrice,
			String afemployeeID1, String afemployeeID2, String afemployeeID3,
			String afemployeeID4, String afemployeeID5, String afshipuserID,
			String afshipname, String afshipCID, String afshipAddress,
			String afArea, String afcountry, String afshipPostCode,
			double afshiptaxTotal, Date afshipDate, double afdiscountPercent,
			String afdescription, String afcustomerID, String afshipContact,
			String afshipTelephone, String afbarcode) {
		int i;
		// Each label is started, drawn and printed on its own, so a count of zero or less prints
		// nothing.
		for (i = 0; i < afnumberOfLabels; i++) {
			labelCount++;

			int startX = 0;

			// Every x position below is offset from this starting column.
			startX = 310;
			// Start
			Lpt.startLabel();

			// The item code must parse as an integer for the barcode. Otherwise
			// NumberFormatException is thrown after startLabel has already been sent.
			int x = new Integer(afitemCode).intValue();
			int labelXOffset = 0;
			int designLine = 33;
			int numberLine = 85;
			int priceLine = 105;
			int headerXOffset = 40;
			int bcodeXOffset = 15;
			int headerYOffset = 45;
			int numLocYOffset = 80;
			int bcodeYOffset = 110;
			int descriptionY = 220;
			int brandYOffset = 245;
			int styleYOffset = 280;
			int sizeYOffset = 310;
			int priceYOffset = 340;

			Lpt.printText(startX + headerXOffset, headerYOffset, 3, "Oscar");
			Lpt.printText(startX + labelXOffset, numLocYOffset, 2, afcategory);
			Lpt.pBarCode(x, startX + bcodeXOffset, bcodeYOffset, 3, 80);
			Lpt.printText(startX + designLine, descriptionY, 2, afdescription);
			Lpt.printText(startX + labelXOffset, brandYOffset, 2, afbrand);
			Lpt.printText(startX + labelXOffset, styleYOffset, 2, afstyle);
			Lpt.printText(startX + labelXOffset, sizeYOffset, 2, "Size");
			Lpt.printText(startX + priceLine, sizeYOffset, 3, afsize);
			String price = NumberFormat.getCurrencyInstance().format(
					afsalePrice);
			Lpt.printText(startX + designLine, priceYOffset, 3, price);

			//End
			Lpt.printLabels(1); // We send the number of labels we want

			// The count is reset after every printed label, so close finds a pending label only
			// when a label was left unprinted.
			labelCount = 0;
		}
		return true; //return true to keep driver open
	}
}
