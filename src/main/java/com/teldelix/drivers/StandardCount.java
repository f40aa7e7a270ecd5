/*
 * Prints a dated count sheet through an EpsonLpt session in three ordered phases. printHeader
 * stores the header data, closes any open session, opens a new one and writes the title, page
 * number, date and column headings. printDetail writes two-line item entries and, when the page is
 * full, replays the stored header with pageNum raised. printFooter writes the item count, total
 * and notes, resets paging and closes the session. Lpt is null before the first printHeader and
 * after printFooter, so each document must start with printHeader.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class StandardCount extends AbstractPrintCount{

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	int subsMargin = 15;
	int toJump = 0;
	/**
	 * This is the limit on printed lines per page; each entry uses two, so 25 entries fit and the
	 * 26th starts page 2.
	 */
	int detailLines = 50;
	int detailCount = 0;
	int pageNum = 1;
	boolean copyFlag = false;

    /**
     * These values are kept from the last printHeader call so printDetail can replay the same
     * header, date included, on every new page.
     */
    Date theDate = null;
    String pcountsID = null;
    String pcountNum = null;
    String pstation = null;
    String pemployee = null;
    String pstoreID = null;
    String pStoreLegalName = null;
    String pStoreName = null;
    String pStoreCode = null;
    String pStoreAddress1 = null;
    String pStoreAddress2 = null;
    String pStoreCity = null;
    String pStoreState = null;
    String pStorePostCode = null;
    String pStoreTaxnumber = null;
    String pStoreOther = null;
    String pStoreFax = null;
    String pStorePhone1 = null;
    String pStorePhone2 = null;
    String pStoreEMail = null;

    public void setPort(boolean commtype, int portnum, int speed,
            String cfgfile) {

    }

    public boolean printHeader(
            Date theDate, String pcountsID, String pcountNum, String pstation, String pemployee,
            String pstoreID, String pStoreLegalName, String pStoreName,
            String pStoreCode, String pStoreAddress1, String pStoreAddress2,
            String pStoreCity, String pStoreState,
            String pStorePostCode, String pStoreTaxnumber, String pStoreOther,
            String pStoreFax, String pStorePhone1, String pStorePhone2,
            String pStoreEMail) {
        this.theDate = theDate;
        this.pcountsID = pcountsID;
        this.pcountNum = pcountNum;
        this.pstation = pstation;
        this.pemployee = pemployee;
        this.pstoreID = pstoreID;
        this.pStoreLegalName = pStoreLegalName;
        this.pStoreName = pStoreName;
        this.pStoreCode = pStoreCode;
        this.pStoreAddress1 = pStoreAddress1;
        this.pStoreAddress2 = pStoreAddress2;
        this.pStoreCity = pStoreCity;
        this.pStoreState = pStoreState;
        this.pStorePostCode = pStorePostCode;
        this.pStoreTaxnumber = pStoreTaxnumber;
        this.pStoreOther = pStoreOther;
        this.pStoreFax = pStoreFax;
        this.pStorePhone1 = pStorePhone1;
        this.pStorePhone2 = pStorePhone2;
        this.pStoreEMail = pStoreEMail;
        // Each page gets its own printer session, and the old one is closed first.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt (CommFlag, portNum, speed);
        // With leftMargin 0, the number label starts after 0+56-8 = 48 spaces, and the page label
        // after 0+56-22 = 34 spaces following the station field.
        leftMargin = 0;
        toJump = 1;
        NumMargin = 56;
        for (int i = 0; i < toJump; i++) {
            Lpt.pCrLf();
        }

        Lpt.pCrLf();
        Lpt.pCenterString("COUNT SHEET ", 80);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin -8);
        Lpt.pString("Count Sheet Num.: " + pcountNum, 30);
        Lpt.pCrLf();
        Lpt.pSpace(7);
        Lpt.pString(pStoreCode, 4);
        Lpt.pSpace(15);
        Lpt.pString(pstation, 5);
        Lpt.pSpace(leftMargin + NumMargin - 22);
        Lpt.pString("Page : ", 7);
        Lpt.pString("" + pageNum, 5);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Store Code:", 13);
        if (pStoreName!= null)
            Lpt.pString(pStoreName, 30);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Name: ", 8);
        Lpt.pString(" ", 7);
        // The date goes on the Name line in a 12-wide field, formatted by pDDmmYY.
        Lpt.pDDmmYY(theDate, 12);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Quantity", 11);
        Lpt.pString("Style", 29);
        Lpt.pString("Color", 24);
        Lpt.pString("Price", 11);
        Lpt.pString("Ext. Price", 11);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(" Item #", 11);
        Lpt.pString("Size", 29);
        Lpt.pString("Sec. Size", 24);

        Lpt.pCrLf();

        // Resetting the line count here lets a new page take another 50 lines before the next
        // break.
        detailCount = 0;
        leftMargin = 0;
        return true;
    }

    public int getNumberOfLines(){
        return 20;
    }

    /**
     * Prints one detail entry on two lines; starts a new page with its
     * header when the page is full.
     */

    public boolean printDetail(String itemID, String quantity,
            String bo, String style, String itemDescription, String color,
            String size, String secondSize, double listPrice,
            double price, double taxPct, double extPrice,
            double qtyOrdered, String itemupc, String discount3is0) {
        double wExtPrice = 0d;
        double wPrice = price;
        double wTaxPct = taxPct;
        double wExtListPrice = extPrice;
        leftMargin = 0;
        // The check runs before printing, so the entry that finds the page full is printed on the
        // new page; the 20 line feeds after the continuation note feed out the rest of the old
        // page.
        if (detailCount >= detailLines) {
            toJump = 20;

            Lpt.pCrLf();
            Lpt.pString("   Continues on next page ...");

            for (int i = 0; i < toJump; i++)
                Lpt.pCrLf();
            pageNum = pageNum + 1;
            printHeader(theDate, pcountsID, pcountNum, pstation, pemployee,
                    pstoreID, pStoreLegalName, pStoreName, pStoreCode,
                    pStoreAddress1, pStoreAddress2, pStoreCity, pStoreState,
                    pStorePostCode, pStoreTaxnumber, pStoreOther,
                    pStoreFax, pStorePhone1, pStorePhone2, pStoreEMail);

        }

        Lpt.pSpace(leftMargin);
        // line item
        Lpt.pString(itemID, 4);
        Lpt.pString(quantity, 7);
        Lpt.pString(style, 29);
        Lpt.pString(color, 24);
        // taxPct is applied as a fraction: price 25.00 with taxPct 0.10 prints 27.50, and extPrice
        // 50.00 prints 55.00.
        Lpt.pCurrency(wPrice*(1+wTaxPct), 10);
        Lpt.pString(" ", 1);
        Lpt.pCurrency(wExtListPrice*(1+wTaxPct), 11);

        Lpt.pCrLf();

        detailCount++;

        // The second line starts at column 11, under the Style heading, because the item and
        // quantity fields take 4+7 = 11 columns.
        Lpt.pSpace(leftMargin + 11);
        Lpt.pString(size, 35);
        Lpt.pString(secondSize, 35);

        Lpt.pCrLf();

        detailCount++;

        return true;
    }

    public boolean printFooter(String pqty, double pmaxDiscount,
            double pwidth, double ptotal, String pnote1, String pnote2,
            String pnote3) {
        subsMargin = 15;
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(pqty, 4);
        Lpt.pString("Articulos", 9);
        Lpt.pSpace(44);
        Lpt.pString("Total    :", 9);
        Lpt.pCurrency(ptotal, 14);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pnote1, 40);
        Lpt.pCrLf();
        Lpt.pCenterString(pnote2, 40);
        Lpt.pCrLf();

        int count = 12;
        for (int i = 0; i < count; i++)
            Lpt.pCrLf();
        // Paging returns to page 1 with an empty line count so the next document starts fresh;
        // copyFlag is cleared as well.
        copyFlag = false;
        pageNum = 1;
        detailCount = 0;
        Lpt.pCrLf();
        // Closing and nulling Lpt ends the document; another printDetail or printFooter before the
        // next printHeader fails with a NullPointerException.
        Lpt.closeIt();
        Lpt = null;

        return true;
    }

    public void setCopy() {
    }
}
