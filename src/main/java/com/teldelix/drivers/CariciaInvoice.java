/*
 * Prints one invoice through an EpsonLpt printer connection in one of four layouts, chosen by the
 * invoiceType that printHeader receives. The caller sets the port with setPort if needed, then
 * calls printHeader, printDetail once per item, and printFooter, in that order. printHeader opens
 * a new EpsonLpt and stores the header data in fields. printDetail and printFooter use that open
 * connection, and printFooter closes it and sets it to null for types 1 to 4. detailCount and
 * detailLines, both fields, let the footers of types 2 to 4 feed blank lines so their totals start
 * at a fixed line however many items were printed.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class CariciaInvoice extends AbstractPrintInvoice {

    /**
     * Client header values, copied from printHeader's arguments and read only while printHeader
     * draws the layout.
     */
    String Company;
    String CltLstNam;
    String CltNam;
    String Address1;
    String Address2;
    String CltCity;
    String CltState;
    String Taxnumber;
    String CltOther;



    /**
     * Selects the layout in all three print methods. Type 1 prints to the journal/receipt path.
     * Types 2 and 3 switch to the slip. Type 4 has no header branch and stays on the receipt
     * selection. Any other value makes the print methods print no body.
     */
    int  invoiceType=0;
    Date invDate;
    String invoiceNum;
    String invoicesID;
    String station;
    String storeID;
    String storeName;
    String storeCode;
    String employee;
    String docOfReference;
    Time invTime;
    String storeLegalName;


    String storeTaxNum;
    String storeAdd1;
    String storeAdd2;
    String storeCity;
    String storeState;
    String storePostCode;
    String storeOther;
    String storeFax;
    String storePhone1;
    String storePhone2;
    String storeEMail;
    String saleEmployee;
    String saleEmployeeNum;
    String employeeNum;
    String pCltAddress3   = "";
    String pCltNumber = "";
    String pCltAccount = "";
    String pCltPostCode = "";
    String pCltCountry  = "";
    String pCltEMail = "";
    String pCltPhone1 = "";
    String pCltPhone2 = "";
    double pCltLayaway   = 0.00;
    double pCltCreditlim = 0.00;
    double pCltBalance  = 0.00;
    double pCltRetnCredit = 0.00;
    Date ppermitDate = null;
    String ppermit = "";
    String pstartNum ="";
    String pendNum = "";
    String pfiscalSeries = "";
    String pfiscalNum = "";
    double ColonRate = 8.75;
    /**
     * These three values are handed to the EpsonLpt constructor in printHeader, so a change only
     * takes effect at the next header.
     */
    boolean CommFlag = false;
    int    portNum = 1;
    int    speed = 9600;
    /**
     * A new connection is made for each invoice in printHeader. It is closed and set to null by
     * printFooter for types 1 to 4, or by endPrint.
     */
    EpsonLpt Lpt;
    /**
     * Column offsets that every section sets for itself, so a value left over from an earlier
     * section never carries into a later one.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    /**
     * detailLines is the number of lines the footer pads up to. detailCount counts the lines
     * printDetail has fed since the header. Type 1 neither counts nor pads.
     */
    int detailLines = 0;
    int detailCount = 0;
    int subsMargin  = 15;
    int toJump = 0;


    /**
     * Starts on port 1 at 9600 with CommFlag false. setPort replaces these values before
     * printHeader builds the connection.
     */
    public CariciaInvoice() {
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    /**
     * Stores the connection settings. Nothing opens here; printHeader reads the values when it
     * creates the EpsonLpt.
     */
    public void setPort(boolean Flag,int pNum,int spee,String s){
        CommFlag = Flag;
        portNum  = pNum;
        speed  = spee;

    }

    /**
     * Copies the header arguments into fields, opens a fresh printer connection and resets the
     * detail counter. It then prints the header block for the chosen invoiceType and always
     * returns true. The Lpt that printDetail and printFooter use exists only after this call.
     */
    public boolean printHeader(
              String Company, String CltLstNam, String CltNam, String Address1, String Address2,
              String CltCity, String CltState, String Taxnumber, String CltOther,
              int invoiceType,Date invDate, String invoiceNum, String invoicesID, String station,
              String storeID, String storeName, String storeCode,
              String employee, String docOfReference, java.sql.Time dTime,
              String storeLegalName, String storeTaxNum, String storeAdd1, String storeAdd2,
              String storeCity, String storeState, String storePostCode, String storeOther,
              String storeFax, String storePhone1, String storePhone2, String storeEMail,
              String saleEmployee, String saleEmployeeNum, String employeeNum, String spareS9,
              String spareS10, String spareS11, String spareS12, String spareS13, String spareS14,
              String spareS15, String spareS16, double spareD1,
              double spareD2, double spareD3, double spareD4, java.sql.Date pdetailPermit,
              String spareS17, String spareS18, String spareS19, String spareS20, String spareS21) {

        this.Company          = Company;
        this.CltLstNam        = CltLstNam;
        this.CltNam           = CltNam;
        this.Address1         = Address1;
        this.Address2         = Address2;
        this.CltCity          = CltCity;
        this.CltState         = CltState;
        this.Taxnumber        = Taxnumber;
        this.CltOther         = CltOther;
        this.invoiceType      = invoiceType;
        this.invDate          = invDate;
        this.invoiceNum       = invoiceNum;
        this.invoicesID       = invoicesID;
        this.station          = station;
        this.storeID          = storeID;
        this.storeName        = storeName;
        this.storeCode        = storeCode;
        this.employee         = employee;
        this.docOfReference   = docOfReference;
        this.invTime          = dTime;
        this.saleEmployee     = saleEmployee;
        this.saleEmployeeNum  = saleEmployeeNum;
        this.storeLegalName   = storeLegalName;
        this.storeTaxNum      = storeTaxNum;
        this.storeAdd1        = storeAdd1;
        this.storeAdd2        = storeAdd2;
        this.storeCity        = storeCity;
        this.storeState       = storeState;
        this.storePostCode    = storePostCode;
        this.storeOther       = storeOther;
        this.storeFax         = storeFax;
        this.storePhone1      = storePhone1;
        this.storePhone2      = storePhone2;
        this.storeEMail       = storeEMail;
        this.saleEmployee     = saleEmployee;
        this.saleEmployeeNum  = saleEmployeeNum;
        this.employeeNum   = employeeNum;

        // Closes any connection still open from an invoice that never reached its footer, before a
        // new one replaces it.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(this.CommFlag,this.portNum,this.speed);

        // 13 stays in force only for type 4. Types 2 and 3 set 17 and 7 below, and type 1 never
        // pads.
        detailLines = 13;
        detailCount = 0;

        Lpt.use79Char();
        Lpt.useReceipt();
        // Type 1 centres a fixed company block at width 40, then the store lines at width 39.
        if (this.invoiceType == 1) {
            leftMargin = 0;
            NumMargin  = 15;

            Lpt.pCrLf();
            Lpt.useJournalReceipt();
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("EMPRESA DEMO, S.A.", 40);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);

            Lpt.pCenterString("IVA DL 000   Reg. 000-0", 40);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("NIT 0000-000000-000-0", 40);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
            // A store name longer than 39 characters is split after character 39 onto a second
            // line. For example, 50 characters print as 39 and then 11. An empty name prints
            // nothing. storeAdd2 is tested with > 1, so a one-character second address is skipped
            // too.
            if (storeName.length() > 0) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                if (storeName.length() > 39) {
                    Lpt.pCenterString(storeName.substring(0,39), 39);
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCenterString(storeName.substring(39), 39);
                }
                else {
                    Lpt.pCenterString(storeName, 39);
                }
            }
            if (storeAdd1.length() > 0) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                if (storeAdd1.length() > 39) {
                    Lpt.pCenterString(storeAdd1.substring(0,39), 39);
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCenterString(storeAdd1.substring(39), 39);
                }
                else {
                    Lpt.pCenterString(storeAdd1, 39);
                }
            }
            if (storeAdd2.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                if (storeAdd2.length() > 39) {
                    Lpt.pCenterString(storeAdd2.substring(0,39), 39);
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCenterString(storeAdd2.substring(39), 39);
                }
                else {
                    Lpt.pCenterString(storeAdd2, 39);
                }
            }

            // Joins city, state and post code with single spaces and the literal C.P., so empty
            // parts still leave their separators.
            String cityLine = new String(storeCity+" "+storeState+" C.P. "+storePostCode);

            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(cityLine, 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(storeTaxNum, 39);
            Lpt.pCrLf();
            Lpt.pCenterString("Tel. " + storePhone1, 39);

            Lpt.useJournalReceipt();
            Lpt.pCrLf();
            // The 6 and 7 spaces plus the 15 spaces inside the literal push the register label
            // right of the left margin.
            Lpt.pSpace(leftMargin +  6);
            Lpt.pSpace(7);
            Lpt.pString("               Caja: " + station ,24);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + NumMargin);
            Lpt.pString("Ticket No.: " + this.invoiceNum ,24);
            Lpt.pCrLf();
            Lpt.useJournalReceipt();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Fecha: ",40);
            Lpt.pDate(this.invDate,24);
            Lpt.pCrLf();
            Lpt.useJournalReceipt();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Hora: ");
            Lpt.pTime(this.invTime,8);
            Lpt.pCrLf();
            // Client lines print only when the value is longer than one character, so a
            // single-character placeholder counts as blank.
            if (Company.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(Company,40);
            }
            // The gate tests the last name, but the first name prints first in 15 columns and the
            // last name follows in 25, which fills the 40-column line.
            if (CltLstNam.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(CltNam, 15);
                Lpt.pString(CltLstNam, 25);
            }
            if (Address1.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(this.Address1,40);
            }
            if (Address2.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(this.Address2,40);
            }
            if (CltCity.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(this.CltCity, 15);
                Lpt.pString(this.CltState, 25);
            }
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);
            Lpt.pCrLf();
            Lpt.pString("========================================", 40);
        }
 // Slip format ...
        else if (this.invoiceType == 2) {
            // Type 2 places each value at a fixed column after 8 initial line feeds. The invoice
            // number goes at column 25 and the date at column 10, two lines below it.
            leftMargin = 3;
            NumMargin  = 56;
            Lpt.useSlip();
            Lpt.use79Char();
// Jump lines ...
            toJump = 8;
            for (int i=0; i < toJump; i++) Lpt.pCrLf();
            Lpt.pSpace(25);
            Lpt.pString(this.invoiceNum, 11);
            Lpt.pCrLf(); Lpt.pCrLf();
            Lpt.pSpace(10);
            Lpt.pDate(this.invDate, 35);
            Lpt.pCrLf(); Lpt.pCrLf();
            Lpt.pSpace(9);
            // The company name, when present, replaces the client's first and last names. Either
            // way a space and the 11-column tax number follow.
            if (Company.length() > 1) {
                Lpt.pString(Company, 66);
            }
            else {
                Lpt.pString(this.CltNam, 25);
                Lpt.pSpace(1);
                Lpt.pString(this.CltLstNam, 41);
            }
            Lpt.pSpace(1);
            Lpt.pString(this.Taxnumber, 11);
            Lpt.pCrLf();
            Lpt.pSpace(15);
            Lpt.pString(this.Address1+" "+this.Address2, 45);
            Lpt.pSpace(2);
            Lpt.pString(this.CltOther, 24);
            Lpt.pCrLf(); Lpt.pCrLf();
            Lpt.pSpace(8);
            // Ten spaces stand in for a missing store code, so the sales employee number keeps its
            // column.
            if (this.storeCode != null)
                Lpt.pString(this.storeCode, 10);
            else
                Lpt.pSpace(10);

            Lpt.pString(" ", 13);
            Lpt.pString(this.saleEmployeeNum, 8);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            // Allows 17 item lines before the footer. leftMargin goes back to 0, although
            // printDetail sets its own margin anyway.
            detailLines = 17;
            detailCount = 0;

            leftMargin = 0;
        }
        else if (this.invoiceType == 3) {
            // Type 3 offsets everything by 24 columns. The date prints at column 59 (24 + 35) in
            // pDDmmYY form, 12 wide.
            leftMargin  = 24;
            toJump = 8;
            NumMargin = 35;
            Lpt.useSlip();

            for (int i=0; i < toJump; i++) Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + 35);
            Lpt.pDDmmYY(this.invDate, 12);
            // Both branches end with Ref.# and the invoice number in 16 columns after the name and
            // one space.
            if (Company.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(Company, 38);
                Lpt.pSpace(1);
                Lpt.pString("Ref.#"+this.invoiceNum, 16);
            }
            else {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(this.CltNam, 18);
                Lpt.pString(this.CltLstNam, 24);
                Lpt.pSpace(1);
                Lpt.pString("Ref.#"+this.invoiceNum, 16);
            }
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(this.Address1+" "+this.Address2, 59);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + 8);
            if (this.storeCode != null)
                Lpt.pString(this.storeCode, 6);
            else
                Lpt.pSpace(6);
            Lpt.pSpace(1);
            Lpt.pString(this.station, 3);
            Lpt.pSpace(5);
            Lpt.pString(this.saleEmployeeNum, 10);
            Lpt.pSpace(8);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            // Type 3 allows 7 item lines before its footer.
            detailLines = 7;
            detailCount = 0;

            leftMargin = 0;
        }
        return true;
    }

    /**
     * Prints one item in the layout printHeader selected and always returns true. Lpt must be
     * open, so call this only between printHeader and printFooter. For types 2 to 4 each line fed
     * adds one to detailCount, which the footer uses for padding.
     */
    public boolean printDetail(String itemCode, String itemReference, String brand, String desc1,
                               String desc2, String size, String color, String colorDscrip,
                               double qty, double amount, double tax, double total, String spareS1,
                               String spareS2, String spareS3, String spareS4, String spareS5,
                               String spareS6, double spareD1,
                               String spareS8, String spareS9, String spareS10) {
        Lpt.use79Char();
        if (this.invoiceType == 1) {
            leftMargin =  0;

            // Type 1 prints spareS4, spareS1 and desc2 as three 39-column lines before the
            // code-and-description line.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(spareS4,39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(spareS1,39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(desc2,39);
            Lpt.pCrLf();
            Lpt.useJournalReceipt();
            Lpt.pSpace(leftMargin);
            Lpt.pString(itemCode,5);
            Lpt.pString(desc1+" "+size+" "+color,35);
            Lpt.pCrLf();
            // A line counts as discounted only when amount is more than a cent below qty, so an
            // amount equal to qty prints no 0% discount line.
            if (amount < qty-.01) {
                // Here qty acts as the undiscounted price. It prints with tax, then the discount
                // rate and the discount amount. For example, qty 20, amount 15 and tax 0.13 give
                // 22.60, a rate of (15-20)/20.001 negated ≈ 0.25, and (15-20)*1.13 negated = 5.65.
                // The .001 keeps the division away from zero. An amount of a cent or less prints
                // exactly 1 as the rate.
                Lpt.pSpace(leftMargin + 1);
                Lpt.pCurrency(qty*(1+tax),11);
                Lpt.pString(" ",2);
                if (amount > .01) {
                   Lpt.pPercent((((amount-qty)/(qty+.001))*-1),6);
                }
                else {
                   Lpt.pPercent((1),6);
                }
                Lpt.pString("  ",2);
                Lpt.pCurrency(((amount-qty)*(1+tax))*-1,9);
                Lpt.pCrLf();
            }

            // Unit price and line total are both multiplied by (1+tax). The trailing E (tax below
            // .001) or G matches the E=Exento and G=Gravado rows of the type 1 footer.
            Lpt.pSpace(leftMargin + 12);
            Lpt.pString("@ ",2);
            Lpt.pCurrency(amount*(1+tax),11);
            Lpt.pString("  ",2);
            Lpt.pCurrency(total*(1+tax),11);
            if (tax < .001)
                Lpt.pString(" E",2);
            else
                Lpt.pString(" G",2);
        }
 // Standard invoice format...
        else if (this.invoiceType == 2) {
            // Type 2 prints amounts without the (1+tax) factor used by types 1 and 3.
            leftMargin = 0;
            Lpt.pSpace(3);
            Lpt.pString(itemCode,5);
            Lpt.pSpace(3);
            Lpt.pString(desc1,19);
            Lpt.pSpace(4);
            Lpt.pString(itemReference,9);
            Lpt.pSpace(1);
            Lpt.pString(color,8);
            Lpt.pSpace(1);
            Lpt.pString(size,8);
            // There are three cases, each feeding a different number of lines. A discounted line
            // uses 3 (price row, discount row, blank). An amount within a cent of qty uses 4. An
            // amount a cent or more above qty uses 2. Each is added to detailCount.
            if (amount < qty+.01) {
                // An amount within a cent of qty is split off here and prints as an ordinary
                // line with no discount row.
                if (amount <= qty-.01) {
                    // The undiscounted qty prints on the item row, and the discounted amount and
                    // total go on the next row, under the "- Descuento" label.
                    Lpt.pCurrency(qty,7);
                    Lpt.pCrLf();
                    detailCount++;
                    Lpt.pSpace(36);
                    Lpt.pString("- Descuento ",12);
                    if (amount > .01) {
                       Lpt.pPercent((((amount-qty)/(qty+.001))*-1),4);
                    }
                    else {
                       Lpt.pPercent((1),4);
                    }
                    Lpt.pSpace(8);
                    Lpt.pCurrency(amount,8);
                    Lpt.pString(" ",6);
                    Lpt.pCurrency(total,8);
                    Lpt.pCrLf();
                    detailCount++;
                    Lpt.pCrLf();
                    detailCount++;

                }
                else {
                    Lpt.pCurrency(amount,7);
                    Lpt.pString(" ",1);
                    Lpt.pCurrency(total,13);
                    Lpt.pCrLf();
                    detailCount++;
                    Lpt.pCrLf();
                    detailCount++;
                    Lpt.pCrLf();
                    detailCount++;
                    Lpt.pCrLf();
                    detailCount++;

                }
            }
            else {
                Lpt.pCurrency(amount,7);
                Lpt.pString(" ",1);
                Lpt.pCurrency(total,13);
                Lpt.pCrLf();
                detailCount++;
                Lpt.pCrLf();
                detailCount++;
            }
        }
 // Slip format
        else if (this.invoiceType == 3) {
            // Type 3 shifts the row 24 columns and multiplies prices by (1+tax). A discounted item
            // takes two lines and any other item takes one.
            leftMargin = 24;
            Lpt.pSpace(leftMargin);
            Lpt.pString(itemCode, 4);
            Lpt.pSpace(2);
            Lpt.pString(itemReference, 6);
            Lpt.pSpace(1);
            Lpt.pString(desc1, 10);
            Lpt.pSpace(1);
            Lpt.pString(size, 5);
            Lpt.pSpace(1);
            Lpt.pString(color, 4);
            Lpt.pSpace(1);

            if (amount < qty-.01) {
                Lpt.pCurrency(qty*(1+tax),8);
                Lpt.pCrLf();
                detailCount++;
                // The discount row starts at column 47 (24 + 23), under the price printed on the
                // item row.
                Lpt.pSpace(leftMargin + 23);
                Lpt.pString("- Descuento ",12);
                Lpt.pSpace(1);
                if (amount > .01) {
                   Lpt.pPercent((((amount-qty)/(qty+.001))*-1),4);
                }
                else {
                   Lpt.pPercent((1),4);
                }
                Lpt.pSpace(2);
                Lpt.pCurrency(amount*(1+tax),8);
                Lpt.pString(" ",1);
                Lpt.pCurrency(total*(1+tax),8);
                if (tax < .001)
                    Lpt.pString(" E",2);
                else
                    Lpt.pString(" G",2);
            }
            else {
                Lpt.pCurrency(amount*(1+tax),8);
                Lpt.pString(" ",1);
                // Without a discount, the total's column depends on tax. An exempt total prints in
                // 7 columns followed by 8 spaces. A taxed total prints after 7 spaces in 8
                // columns. The two kinds therefore fall in separate columns.
                if (tax < .001) {
                    Lpt.pCurrency(total*(1+tax),7);
                    Lpt.pSpace(8);
                    Lpt.pString(" E",2);
                }
                else {
                    Lpt.pSpace(7);
                    Lpt.pCurrency(total*(1+tax),8);
                    Lpt.pString(" G",2);
                }
            }
            Lpt.pCrLf();
            detailCount++;
        }
 // Outlet invoice format ..
        else if (this.invoiceType == 4) {
            // Type 4 prints one line per item, with no discount row and no tax factor on amounts.
            leftMargin = 24;
            Lpt.pSpace(leftMargin);
            Lpt.pString(itemCode, 4);
            Lpt.pSpace(2);
            Lpt.pString(itemReference, 7);
            Lpt.pSpace(2);
            Lpt.pString(desc1, 12);
            Lpt.pSpace(1);
            Lpt.pString(size, 6);
            Lpt.pSpace(1);
            Lpt.pString(color, 5);
            Lpt.pSpace(1);
            Lpt.pCurrency(amount,8);
            Lpt.pString(" ",1);
            Lpt.pCurrency(total,8);
            if (tax < .001)
                Lpt.pString(" E",2);
            else
                Lpt.pString(" G",2);
            Lpt.pCrLf();
            detailCount++;
        }
        return true;
    }


    /**
     * Prints the totals for the chosen layout, then feeds lines, selects the receipt and closes
     * and releases the connection for types 1 to 4. After this, a new printHeader is needed before
     * anything else prints. Always returns true and clears copyFlag.
     */
    public boolean printFooter(double taxExempt, double taxable, String totalItems,
             double subTotal, double amount, double tax, double discount, int cashType, double spareD6,
             double change, String Footer1, String Footer2, String spareS1, double spareD8, String spareS2, double Colones) {

        Lpt.use79Char();
        if (invoiceType == 1) {
            subsMargin = 14;
            Lpt.pCrLf();
            Lpt.useJournalReceipt();
            Lpt.pString("=======================================",40);

            double disc    = 0;
            double gtotal = 0;
            double iDiscTax = 0;
            // Discount as a share of the pre-tax base. The same share of tax is added back. For
            // example, discount 10, taxable 80, exempt 20 and tax 10.4 give 0.1 and iDiscTax 1.04.
            // If taxable plus exempt is zero, the double division throws nothing but yields an
            // infinite or NaN ratio, which only matters when tax is nonzero.
            disc      = discount / (taxable+taxExempt);
            if (tax != 0) {
// the discount on the tax is prorated, not taken as a total
                iDiscTax = tax * disc;
            }
            // From here disc holds the raw discount, so the test below only asks whether any
            // discount was given.
            disc = discount;
            Lpt.pCrLf();
            Lpt.pString(totalItems,14);
            Lpt.pString(" Sub-Total:",12);
            // Rebuilds the pre-discount sum. With the figures above it prints 10.4 + 80 + 20 + 10
            // + 1.04 = 121.44, and the Descuento row shows -11.04.
            Lpt.pCurrency(tax+taxable+taxExempt+discount+iDiscTax,14);
            if (disc != 0) {
               Lpt.pCrLf();
               Lpt.pSpace(leftMargin + subsMargin);
               Lpt.pString(" Descuento:",12);
               Lpt.pCurrency((discount+iDiscTax)*-1,14);
            }
            Lpt.pCrLf(); Lpt.pSpace(leftMargin + subsMargin); Lpt.pString(" G=Gravado:",12); Lpt.pCurrency(tax+taxable,14);
            Lpt.pCrLf(); Lpt.pSpace(leftMargin + subsMargin); Lpt.pString("  E=Exento:",12); Lpt.pCurrency(taxExempt,14);
            // The charge/credit row appears only when Colones is nonzero. It is not added to the
            // Sub-Total or TOTAL rows, and TOTAL prints amount as passed in.
            if (Colones != 0) {
                Lpt.pCrLf(); Lpt.pSpace(leftMargin + subsMargin); Lpt.pString(" Carg/Abon:",12); Lpt.pCurrency(Colones,14);
            }
            Lpt.pCrLf(); Lpt.useJournalReceipt(); Lpt.pSpace(leftMargin + subsMargin); Lpt.pString("     TOTAL:",12); Lpt.pCurrency(amount,14);
            // Amount tendered is rebuilt as amount plus change. For example, 121.44 + 8.56 =
            // 130.00.
            Lpt.pCrLf(); Lpt.pSpace(leftMargin + subsMargin); Lpt.pString("Total Pago:",12); Lpt.pCurrency(amount+change,14);
            Lpt.pCrLf(); Lpt.pSpace(leftMargin + subsMargin); Lpt.pString("    Cambio:",12); Lpt.pCurrency(change,14);
            Lpt.pCrLf();
            Lpt.pCrLf();
            String pCashType = new String();
            // Codes 0 to 5 each map to a label. Any other value leaves the label empty, so only
            // "F. Pago: " prints.
            switch (cashType) {
                case 0:  pCashType = "Pago Mixto"; break;
                case 1:  pCashType = "Efectivo"; break;
                case 2:  pCashType = "Tarjeta de Credito"; break;
                case 3:  pCashType = "Cheque"; break;
                case 4:  pCashType = "Cupones"; break;
                case 5:  pCashType = "Moneda Extranjera"; break;
            }
            Lpt.pCenterString("F. Pago: " + pCashType,40);
            Lpt.pCrLf();
            Lpt.pCenterString("Atendio: "+this.saleEmployee,40);
            Lpt.pCrLf();
            Lpt.useReceipt();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(Footer1,40);
            Lpt.pCrLf();
            Lpt.pCenterString(Footer2,40);
// Jump lines ...
            toJump = 5;
            for (int i=0; i < toJump; i++) Lpt.pCrLf();
            Lpt.cutPaper();
            Lpt.pCrLf();
            Lpt.closeIt();
            Lpt = null;
        }
// Standard invoice format
        else if (this.invoiceType == 2) {
            // Feeds blank lines until detailCount reaches detailLines. For example, three plain
            // items use 6 lines, so 11 lines are added to reach 17. If the items used more than
            // 17, nothing is added.
            leftMargin = 24;
            subsMargin = 33;
            while (detailCount < detailLines) {
                Lpt.pCrLf();
                detailCount++;
            }
            Lpt.pCrLf();
            // Labels start at column 57 (24 + 33). Being 11 wide, they put the values at column
            // 68, the same column used by the unlabelled tax and amount figures below.
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("Subtotal : ",11);
            Lpt.pCurrency(subTotal,15);
            Lpt.pCrLf();
            if (Colones != 0) {
                Lpt.pSpace(leftMargin + subsMargin);
                Lpt.pString("Carg/Abon: ",11);
                Lpt.pCurrency(Colones,15);
            }
            Lpt.pCrLf();

            if (discount != 0) {
                Lpt.pSpace(leftMargin + subsMargin);
                Lpt.pString("Descuento: ",11);
                Lpt.pCurrency(discount,15);
            }
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pSpace(4);
            // The .0051 is added only to the value given to pMoneyString. The currency figures on
            // this and the following lines use the unadjusted amounts.
            Lpt.pMoneyString(amount + .0051," DOLARES",63);
            Lpt.pSpace(1);
            // Prints the adjusted subtotal. For example, subTotal 100, Colones 5 and discount 10
            // print 95.
            Lpt.pCurrency(subTotal+Colones-discount,15);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin + 11);
            Lpt.pCurrency(tax,15);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin + 11);
            Lpt.pCurrency(amount,15);
// Jump lines ...
            toJump = 15;
            for (int i=0; i < toJump; i++) Lpt.pCrLf();
            Lpt.useReceipt();
            Lpt.closeIt();
            Lpt = null;
        }
        else if (this.invoiceType == 3) {   // footer for Slip format
            // Pads to the 7 lines allowed for type 3, then feeds three more before the totals.
            while (detailCount < detailLines) {
                Lpt.pCrLf();
                detailCount++;
            }
            Lpt.pCrLf(); Lpt.pCrLf();
            leftMargin = 24;
            subsMargin = 35;
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString("-------------",15);
            // The 15-wide dash field plus 20 spaces puts the charge/credit label at column 59 (24
            // + 35), the same column as the discount label below.
            Lpt.pSpace(subsMargin-15);
            if (Colones != 0) {
                Lpt.pString("Carg/Abon: ",11);
                Lpt.pCurrency(Colones,12);
            }
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(totalItems,4);
            Lpt.pString("Pares: ",7);
            Lpt.pSpace(subsMargin-11);
            // Same prorated tax as in type 1, computed even when tax is zero. Here the discount
            // prints as a positive value, while type 1 negates it.
            double iDiscTax = tax * (discount/(taxable+taxExempt));
            Lpt.pCrLf();
            if (discount != 0) {
                Lpt.pSpace(leftMargin + subsMargin);
                Lpt.pString("Descuento: ",11);
                Lpt.pCurrency(discount+iDiscTax,12);
            }
            Lpt.pCrLf();
            // Taxed total at column 70 (24 + 35 + 11). The exempt figure goes at column 61, after
            // the 34-column footer text and 3 spaces. The final amount goes at column 70 again,
            // after 12 spaces.
            Lpt.pSpace(leftMargin + subsMargin + 11);
            Lpt.pCurrency(tax+taxable,12);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // A null footer becomes 34 spaces, so the exempt figure keeps its column.
            if (Footer1 != null)
                Lpt.pString(Footer1, 34);
            else
                Lpt.pSpace(34);
            Lpt.pSpace(3);
            Lpt.pCurrency(taxExempt,12);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (Footer2 != null)
                Lpt.pString(Footer2, 34);
            else
                Lpt.pSpace(34);
            Lpt.pSpace(12);
            Lpt.pCurrency(amount,12);
            Lpt.pCrLf();
// Jump lines ...
            toJump = 15;
            for (int i=0; i < toJump; i++) Lpt.pCrLf();
            Lpt.useReceipt();
            Lpt.closeIt();
            Lpt = null;
        }
        else if (this.invoiceType == 4) {   // footer for outlet  format
            // Pads up to detailLines, which is 13 for type 4 because printHeader never changes it
            // for this type.
            while (detailCount < detailLines) {
                Lpt.pCrLf();
                detailCount++;
            }
            subsMargin = 40;
            leftMargin = 24;
            // The item count (4 columns), its 21-column label and 15 spaces put the G=Gravado
            // label at column 64 (24 + 40), the column used by the IVA, SubTotal and Total labels
            // below.
            Lpt.pSpace(leftMargin);
            Lpt.pString(totalItems,4);
            Lpt.pString(" :Cantidad Articulos",21);
            Lpt.pSpace(subsMargin-25);
            Lpt.pString("G=Gravado:",11);
            Lpt.pCurrency(taxable,14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("IVA      :",11);
            Lpt.pCurrency(tax,14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("SubTotal :",11);
            Lpt.pCurrency(tax+taxable,14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // "Son: " is padded to 40 columns, so "Total" starts at column 64 like the rows above.
            Lpt.pString("Son: ",subsMargin);
            Lpt.pString("Total    :",11);
            Lpt.pCurrency(amount,14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pMoneyString(amount + .0051," DOLARES",80);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCrLf();
            // Same cash-type mapping as type 1. This line starts at column 0 with no left margin,
            // and the sales employee follows in 25 columns.
            String pCashType = new String();
            switch (cashType) {
                case 0:  pCashType = "Pago Mixto"; break;
                case 1:  pCashType = "Efectivo"; break;
                case 2:  pCashType = "Tarjeta de Credito"; break;
                case 3:  pCashType = "Cheque"; break;
                case 4:  pCashType = "Cupones"; break;
                case 5:  pCashType = "Moneda Extranjera"; break;
            }
            Lpt.pString("F. Pago: " + pCashType,55);
            Lpt.pString(this.saleEmployee,25);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Each footer line prints only when it is non-null. Its line feed happens either way,
            // so the spacing stays the same.
            if (Footer1 != null)
                Lpt.pString(""+Footer1,85);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (Footer2!= null)
                Lpt.pString(""+Footer2,85);
// Jump lines ...
            toJump = 15;
            for (int i=0; i < toJump; i++) Lpt.pCrLf();
            Lpt.useReceipt();
            Lpt.closeIt();
            Lpt = null;
        }
        // Clears the flag raised by setCopy once each footer finishes, whatever the invoice type.
        copyFlag = false;
        return true;
    }
    /**
     * Accepts payment details but prints nothing and always returns true.
     */
    public boolean printPayDetail(double cashAmount, double cardAmount, int cardType, String cardNo, int cardNum, int voucherNum, String auth, String spareS3, String spareS4) {
        return true;
    }

    /**
     * Returns a fixed 20, independent of invoiceType and of detailLines.
     */
    public int getNumberOfLines() {
        return 20;
    }
    /**
     * Raised by setCopy and cleared at the end of printFooter.
     */
    boolean copyFlag = false;
    public void setCopy() {
        copyFlag = true;
    }
    /**
     * Closes and drops any open connection. It does nothing when printFooter has already released
     * it, so it can follow a completed invoice.
     */
    public void endPrint() {
        if (Lpt != null) {
            Lpt.closeIt();
            Lpt =null;
        }
    }
}
