/*
 * Prints a goods-entry slip on an Epson-style printer opened through EpsonLpt, by way of three
 * calls made in order. printHeader stores the header values, opens a fresh printer connection in
 * slip mode and prints the title, store and date lines and the column headings. printDetail then
 * prints one item row per call and counts the rows. printFooter prints the totals and memos,
 * returns the printer to receipt mode and releases it. When a page is full, printDetail ends the
 * page and calls printHeader again with the stored fields, so each page gets its own heading.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CariciaInSlip extends AbstractPrintSlip {


    /**
     * Header values copied in by printHeader, kept so that printDetail can print the same heading
     * again on a continuation page.
     */
    String slipsID;
    String slipNum;
    String storeID;
    String station;
    Date invDate;
    String fromStoreID;
    String fromStoreName;
    String fromStoreCode;
    String fromStoreAddress1;
    String fromStoreAddress2;
    String fromStoreCity;
    String fromStoreState;
    String fromStoreTaxnumber;
    String fromStoreOther;
    String toStoreID;
    String toStoreName;
    String toStoreCode;
    String toStoreAddress1;
    String toStoreAddress2;
    String toStoreCity;
    String toStoreState;
    String toStoreTaxnumber;
    String toStoreOther;
    String employee;
    String docOfReference;
    boolean specialType;
    String outSlipNum;
    String transport;
    String fromStoreLegalName;
    String fromStorePostCode;
    String fromStoreFax;
    String fromStorePhone1;
    String fromStorePhone2;
    String fromStoreEMail;
    String toStoreLegalName;
    String toStorePostCode;
    String toStoreFax;
    String toStorePhone1;
    String toStorePhone2;
    String toStoreEMail;

    /**
     * Printer connection settings and page layout state; setPort changes the connection values,
     * which are used when printHeader opens the printer.
     */
    double ColonRate = 8.75;
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Printer handle; it is null until printHeader runs and again after printFooter, so
     * printDetail and printFooter throw NullPointerException unless printHeader has been called
     * first.
     */
    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;
    /**
     * Rows allowed per page; printHeader resets this to 27, so the initial 50 is never used for
     * paging.
     */
    int detailLines = 50;
    int detailCount = 0;
    int toJump = 0;
    
    
    public CariciaInSlip() {
        super();
        CommFlag=false;
        portNum = 1;
        speed=9600;
    }
    
    /**
     * Only stores the connection choice; it takes effect at the next printHeader, which builds a
     * new EpsonLpt from these values, and comDriver is not stored.
     */
    public void setPort(boolean useCom, int portNum, int speed, String comDriver) {
        CommFlag=useCom;
        this.portNum=portNum;
        this.speed=speed;
    }

    public boolean printHeader(String slipsID,
        String slipNum,
        String storeID,
        String station,
        java.sql.Date invDate,
        String fromStoreID,
        String fromStoreName,
        String fromStoreCode,
        String fromStoreAddress1,
        String fromStoreAddress2,
        String fromStoreCity,
        String fromStoreState,
        String fromStoreTaxnumber,
        String fromStoreOther,
        String toStoreID,
        String toStoreName,
        String toStoreCode,
        String toStoreAddress1,
        String toStoreAddress2,
        String toStoreCity,
        String toStoreState,
        String toStoreTaxnumber,
        String toStoreOther,
        String employee,
        String docOfReference,
        boolean specialType,
        String outSlipNum,
        String transport,
        String fromStoreLegalName,
                String fromStorePostCode,
                String fromStoreFax,
                String fromStorePhone1,
                String fromStorePhone2,
                String fromStoreEMail,
                String toStoreLegalName,
                String toStorePostCode,
                String toStoreFax,
                String toStorePhone1,
                String toStorePhone2,
                String toStoreEMail
        ) {

        this.slipsID = slipsID;
        this.slipNum = slipNum;
        this.storeID = storeID;
        this.station = station;
        this.invDate = invDate;
        this.fromStoreID = fromStoreID;
        this.fromStoreName = fromStoreName;
        this.fromStoreCode = fromStoreCode;
        this.fromStoreAddress1 = fromStoreAddress1;
        this.fromStoreAddress2 = fromStoreAddress2;
        this.fromStoreCity = fromStoreCity;
        this.fromStoreState = fromStoreState;
        this.fromStoreTaxnumber = fromStoreTaxnumber;
        this.fromStoreOther = fromStoreOther;
        this.toStoreID = toStoreID;
        this.toStoreName = toStoreName;
        this.toStoreCode = toStoreCode;
        this.toStoreAddress1 = toStoreAddress1;
        this.toStoreAddress2 = toStoreAddress2;
        this.toStoreCity = toStoreCity;
        this.toStoreState = toStoreState;
        this.toStoreTaxnumber = toStoreTaxnumber;
        this.toStoreOther = toStoreOther;
        this.employee = employee;
        this.docOfReference = docOfReference;
        this.outSlipNum = outSlipNum;
        this.specialType = specialType;
        this.transport = transport;
        // Closes any connection left open from an earlier slip or page before opening a new one,
        // so only one EpsonLpt is held at a time.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag,portNum,speed);
        
        leftMargin = 0;
        // Two line feeds before switching to 79-column mode, followed by six more, position the
        // first printed line on the slip.
        toJump = 2;
        Lpt.useSlip();
        for (int p1=0; p1<toJump; p1++) Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        // With leftMargin 0 this prints 48 spaces (0 + 56 - 8) before the slip number.
        Lpt.pSpace(leftMargin + 56 - 8);
        Lpt.pString("Hoja de Entrada No.: "+slipNum,32);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString("ORIGEN DEL PRODUCTO ", 52);
        Lpt.pCrLf();
        Lpt.pSpace(2);
        Lpt.pString("A la Tienda: ",14);
        // A missing store code is replaced by six spaces, the four-column code plus its two-space
        // gap, so the store name starts in the same column either way.
        if (toStoreCode != null) {
            Lpt.pString(toStoreCode,4);
            Lpt.pSpace(2);
        } else {
            Lpt.pSpace(6);
        }
        if (toStoreName != null) Lpt.pString(toStoreName,30);
        Lpt.pSpace(3);
        Lpt.pString(station,5);
        Lpt.pCrLf();
        
        Lpt.pSpace(2);
        Lpt.pString("De la Tienda: ",14);
        if (fromStoreCode != null) {
            Lpt.pString(fromStoreCode,4);
            Lpt.pSpace(2);
        } else {
            Lpt.pSpace(6);
        }
        if (fromStoreName != null) Lpt.pString(fromStoreName,30);
        Lpt.pCrLf();

        Lpt.pString("Hoja Salida: ",14);
        Lpt.pString(outSlipNum,20);
        Lpt.pString(" ",23);
        Lpt.pString("FECHA: ",7);
        Lpt.pDDmmYY(invDate,12);
        Lpt.pCrLf();
        Lpt.pCrLf();


        // The heading widths are 9, 21, 7, 7, 6, 11 and 11, which add up to 72 columns.
        Lpt.pString("ARTICULO",9);
        Lpt.pString("ESTILO",21);
        Lpt.pString("COLOR",7);
        Lpt.pString("TALLA",7);
        Lpt.pString("CANT.",6);
        Lpt.pString("PRECIO",11);
        Lpt.pString("PREC. EXT:",11);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // These resets begin a new page: 27 rows are allowed and the count starts again at zero,
        // including when printDetail calls this method for a continuation page.
        detailLines=27;
        detailCount=0;
        leftMargin=0;
        return true;
    }

    public boolean printDetail(String quantityText,
        String article,
        String department,
        String style,
        String playerCode,
        String color,
        String size,
        String sewingPlant,
        double quantity,
        double price,
        double taxPct,
        double extendedPrice,
        double unitCost,
        String dutyEntry,
        String notes
        ) {

        // On the 28th row of a page (detailCount 27 against detailLines 27), the continuation
        // notice and 45 line feeds are printed, the connection is closed, and printHeader reopens
        // it and prints a new heading before this row is printed.
        if (detailCount >= detailLines ) {
            toJump = 45;
            Lpt.pCrLf();
            Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
            for (int p1=0; p1<toJump; p1++) Lpt.pCrLf();
            Lpt.closeIt();
            // The legal name, post code, fax, phone and e-mail fields passed here are never
            // assigned by printHeader, so they keep their default values.
            printHeader(slipsID,
                slipNum,
                storeID,
                station,
                invDate,
                fromStoreID,
                fromStoreName,
                fromStoreCode,
                fromStoreAddress1,
                fromStoreAddress2,
                fromStoreCity,
                fromStoreState,
                fromStoreTaxnumber,
                fromStoreOther,
                toStoreID,
                toStoreName,
                toStoreCode,
                toStoreAddress1,
                toStoreAddress2,
                toStoreCity,
                toStoreState,
                toStoreTaxnumber,
                toStoreOther,
                employee,
                docOfReference,
                specialType,
                outSlipNum,
                transport,
                fromStoreLegalName,
                fromStorePostCode,
                fromStoreFax,
                fromStorePhone1,
                fromStorePhone2,
                fromStoreEMail,
                toStoreLegalName,
                toStorePostCode,
                toStoreFax,
                toStorePhone1,
                toStorePhone2,
                toStoreEMail
                );
        }

        // pSpace(leftMargin) is called twice, so each row starts with six spaces.
        leftMargin=3;
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(leftMargin);
        Lpt.pString(article,8);
        Lpt.pSpace(1);
        Lpt.pString(style,20);
        Lpt.pSpace(1);
        Lpt.pString(color,6);
        Lpt.pSpace(1);
        Lpt.pString(size,6);
        Lpt.pSpace(1);
        Lpt.pString(quantityText,5);
        Lpt.pSpace(1);
        // Prices are printed with tax added: a price of 10.00 with taxPct 0.12 prints as 11.20,
        // and extendedPrice is scaled the same way.
        Lpt.pCurrency((price*(1+taxPct)),10);
        Lpt.pString(" ",1);
        Lpt.pCurrency((extendedPrice*(1+taxPct)),11);
        // Any taxPct below 0.001, including zero or a negative value, marks the row E; all other
        // rows are marked G.
        if (taxPct <0.001) {
            // Tax Exempt
            Lpt.pString(" E",2);
        } else {
            Lpt.pString(" G",2);
        }
        Lpt.pCrLf();

        // The count goes up only after the row is printed, so the page-full check is made against
        // the rows already on the page.
        detailCount++;
        return true;
    }

    public boolean printFooter(String numItems,
        double totalCost,
        double cashToChange,
        double total,
        String memo1,
        String memo2,
                String memo3
        ) {
        Lpt.pCrLf();
        leftMargin=3;
        Lpt.pSpace(leftMargin);
        Lpt.pString(numItems,4);
        Lpt.pString(" :Cantidad Articulos",21);
        // Prints 15 trailing spaces (40 - 25) on the item-count line.
        Lpt.pSpace(40 - 25);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString("Son:",40);
        Lpt.pSpace(11);
        Lpt.pString("Total    :",11);
        Lpt.pCurrency(total,14);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // The amount passed for the written-out total is raised by 0.0051; for example, 12.345 is
        // passed as 12.3501.
        Lpt.pMoneyString((total+0.0051)," DOLARES", 80);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // A null memo prints nothing, but its line feed is still sent, so the footer always has
        // the same number of lines.
        if (memo1 != null) Lpt.pString(memo1,50);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        if (memo2 != null) Lpt.pString(memo2,50);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        if (memo3 != null) Lpt.pString(memo3,85);
        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();

        // The ten line feeds in this loop, plus the four around it, advance the paper past the end
        // of the slip before receipt mode is restored.
        toJump = 10;
        for (int p1=0; p1<toJump; p1++) Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.useReceipt();
        Lpt.closeIt();
        // Clearing the handle after closing it means the next slip has to start with printHeader.
        Lpt = null;
        // copyFlag is set only by setCopy and is cleared here at the end of each slip.
        copyFlag=false;
        return true;
    }
    
    /**
     * Returns a fixed 20, whatever the value of detailLines.
     */
    public int getNumberOfLines() {
        return 20;
    }
    
    boolean copyFlag = false;
    
    public void setCopy() {
        copyFlag = true;
    }

}
