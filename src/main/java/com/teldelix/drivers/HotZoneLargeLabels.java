/*
 * Prints product labels through a label-printer object held in Lpt. setPort stores the connection
 * settings, open builds the printer object from them, printLabel draws and prints iLabelNum copies
 * of one label, and close prints one more label if labelCount is nonzero before closing and
 * dropping the object. The calls must run in the order setPort, open, printLabel, close, because
 * printLabel and close dereference Lpt, which is null before open and after close.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

public class HotZoneLargeLabels extends AbstractPrintLabels {
    EltronLpt Lpt = null;
    int labelCount = 0;
    boolean CommFlag = false;
    
    int 	portNum = 1;
    int 	speed = 9600;
    
	public void setPort(boolean commFlag, int port, int portSpeed, String commStr)
	{
		CommFlag = commFlag;
		portNum = port;
		speed = portSpeed;
	}
	
	public void open() {
        Lpt = new EltronLpt(CommFlag, portNum, speed);
    }
    
    public void close() {
        // labelCount is zeroed after the check, so a second close would find it zero.
        if(this.labelCount != 0)
        {
        	Lpt.printLabels(1);
        }
        this.labelCount = 0;

    	Lpt.closeIt();
    	Lpt = null;
    }
    
    public boolean printLabel(
    							int iLabelNum, 
    							String iNumLabel, 
    							String SFillerText1, 
    							String SFillerText2, 
    							String sManuName, 
    							String sFillerText4, 
    							String sCodeModel2, 
    							String sModel, 
    							String sBrand, 
        						String sDescription, 
        						String sRef, 
        						double dUnitPrice, 
    							String sBarLots, 
    							String sCatCode, 
    							String sLineCode,
    							String sCodeUpc,
    							String sCZone, 
    							String sDistCode,
        						String sCodeModel1,
        						String sUpc, 
        						String sBarCode, 
        						String sCat,
        						String sLine, 
        						String sFillerText5, 
								double dSellQunatity, 
								Date dPayDate,
								double dPayAmount,
								String sPayCode,
								String sBinName,
								String sInvDoc,
								String sInvInv,
								String sItemLots)
    {
        // A zero or negative iLabelNum prints no labels.
        for(int x = 0; x < iLabelNum; x++)
        {
            int iLabelHeight = 120;
            Lpt.startLabel();
            // iNumLabel must parse as an int, or a NumberFormatException is thrown; it is parsed
            // again on each copy.
            int prodRefNum = new Integer(iNumLabel).intValue();
            // myNum is 0, so most fields start at the first coordinate 120, while the second model
            // code and the barcode start at 430 (120 + 310).
            int myNum = 90 - 90;
            int myNum3 = 10;
            int myNum2 = iLabelHeight + 0;
            int myNum1 = 120 + 30;
            int myNum1B = 120 + 270;
            int myNum3B = 310;
            int myNum4B = 390;
            int myNum4 = 75;
            int myNum5 = 135;
            int myNum6 = 180;
            int myNum7 = 285;
            int myNum8 = 225;
            int myNum9 = 335;
            int myNum10 = 130;
            int myNum11 = 355;

            Lpt.printText(myNum2 + myNum, myNum3, 4, 1, 2, sManuName);
            Lpt.printText(myNum2 + myNum, 75, 4, 1, 3, sBrand);
            Lpt.printText(myNum2 + myNum, myNum5, 4, 1, 2, sModel);
            Lpt.printText(myNum2 + myNum, myNum6, 5, 1, 2, sDescription);
            Lpt.printText(myNum2 + myNum, myNum9, 2, Lpt.getShortDate(dPayDate, 11));
            Lpt.printText(myNum2 + myNum, myNum7, 4, 1, 2, sRef);
            Lpt.printText(myNum2 + myNum3B, myNum3, 4, 1, 3, sCodeModel2);
            Lpt.pBarCode(prodRefNum, myNum2 + myNum3B, myNum10, 5, 160);
            Lpt.printText(myNum2 + myNum, myNum11, 4, sBarLots);

            // Each copy is printed as soon as it is drawn.
            Lpt.printLabels(1);
        }

        return true;
    }

    String filler = "91735";
    
    /**
     * A null input becomes "0". The value is trimmed and prefixed with filler, so " 42 " becomes
     * "9173542" and null becomes "917350".
     */
    String hideString(String s)
    {
        if(s == null)
            s = "0";

        s = s.trim();

        return filler + s;
    }
}
