/*
 * Prints a supplier-return slip headed "DEVOLUCION DE MERCANCIA AL PROVEEDOR" through EpsonLpt in
 * three stages that share the Lpt field and running totals. printHeader opens a new connection
 * with the setPort settings, zeroes the totals and prints the store block, date, ticket data and a
 * 39-column header row. printDetail prints two lines per item and adds its cost and tax to the
 * totals. printFooter prints the article count and the subtotal, IVA and total taken from those
 * totals, then the messages, feeds the paper out and closes the connection. Calls must therefore
 * run header, details, footer for each slip.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCReturnReceipt extends AbstractPrintReceipt {
	


    public EstandarUPCReturnReceipt(){
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }
    boolean CommFlag = false;
    int portNum= 1;
    int speed = 9600;

    /**
     * Stored only; the next printHeader uses these values to open its EpsonLpt.
     */
    public void setPort(boolean Comm,int Port, int Speed, String Handshaking){
        CommFlag = Comm;
        portNum= Port;
        speed = Speed;
    }

	EpsonLpt Lpt;

	int leftMargin =0;	
	int NumMargin = 15;
	String invoicesID;
	int invoiceType =0;
	int detailLines = 24;
        int detailCount = 0;
	
	int subsMargin = 15;
        
        /**
         * Running totals for one slip: printHeader zeroes them, printDetail adds to the cost and
         * VAT totals, printFooter prints them.
         */
        double receiptExtPriceTotal = 0;
        double receiptExtCostTotal = 0;
        double receiptExtVatTotal = 0;
        double extPriceNum;



	public boolean printHeader(
            String receiptID,String myReceipt,
            String receiptNumber,Date dateTime,		                     int receiptType,String id1,
            String id2,     String storeID,              String employeeName ,String EmployeeMsg,
            String name,    String branchAdd,            String storeName,   String street,         String town,   String Zip,         String branch, String id3,
            String Phone, String id4, String id5, String invoiceNumber, Date invoiceDate,String myStoreName,
            String myBranchAdd,String myAdd3,String myBranch,String myZip,String myTown,String myId, String mySupplierName) {


        // A connection left open by a slip that never reached printFooter is closed before the new
        // one opens.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
        receiptExtPriceTotal = 0;
        receiptExtCostTotal = 0;
        receiptExtVatTotal = 0;

        leftMargin = 0;

        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin = 15;
        // EmployeeMsg, id2, branchAdd and storeName must be non-null. Over 39 characters, the
        // first 39 fill one line and the rest goes whole onto a second; e.g. 45 characters print
        // 0–38, then 39–44.
        if (EmployeeMsg.length() >0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (EmployeeMsg.length() >39){
                Lpt.pCenterString(EmployeeMsg.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(EmployeeMsg.substring(39),39);
            } else {
                Lpt.pCenterString(EmployeeMsg,39);
            }
        }

        if (id2.length() >0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (id2.length() >39){
                Lpt.pCenterString(id2.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(id2.substring(39),39);
            } else
            {
                Lpt.pCenterString(id2,39);
            }
        }//id2

        if (branchAdd.length() >0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (branchAdd.length() >39){

                Lpt.pCenterString(branchAdd.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(branchAdd.substring(39),39);
            }
            else
            {
                Lpt.pCenterString(branchAdd,39);
            }
        }//branchAdd

        // A one-character store name is skipped, since the test is >1.
        if (storeName.length() >1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (storeName.length() >39){

                Lpt.pCenterString(storeName.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeName.substring(39),39);
            } else {
                Lpt.pCenterString(storeName,39);

            }//storeName

        }

        String cityStr = new String(street+" "+town+" C.P. "+Zip);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(cityStr,39);


        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pCenterString(name,39);
        Lpt.pCrLf();
        Lpt.pCenterString("Tel. "+Phone,39);
        Lpt.pCrLf();


        Lpt.pCrLf();


        // The date sits 15 columns in (leftMargin 0 plus NumMargin 15) in a 24-wide field.
        Lpt.pSpace(this.leftMargin+this.NumMargin);
        Lpt.pDate(dateTime,24);
        
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        Lpt.pCenterString("DEVOLUCION DE MERCANCIA",39);
        Lpt.pCrLf();
        Lpt.pCenterString("AL PROVEEDOR",39);
        Lpt.pCrLf();

        Lpt.pString("Tienda: " +storeID,19);
        Lpt.pString("Ticket: " +receiptNumber,20);
        Lpt.pCrLf();
        Lpt.pString("Prove.: " +mySupplierName,29);
        Lpt.pCrLf();
        Lpt.pString("Factu.: " +invoiceNumber,29);
        Lpt.pCrLf();
        Lpt.pString("Emp.: "   +employeeName,32);

        // setCopy sets this before the header; printFooter clears it so only one slip carries the
        // banner.
        if (this.copyFlag){
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****",39);
        }

        Lpt.pCrLf();
        Lpt.pCrLf();

        // Widths 13+1+6+2+6+5+6 make a 39-column row, the same width as a detail row of
        // 13+1+3+1+10+1+10.
        Lpt.pSpace(this.leftMargin);
        Lpt.pString("ARTICULO",13);
        Lpt.pSpace(1);
        Lpt.pString("CANT.",6);
        Lpt.pSpace(2);
        Lpt.pString("PRECIO",6);
        Lpt.pSpace(5);
        Lpt.pString("TOTAL",6);
        Lpt.pCrLf();

        return true;

    }

    public boolean printDetail(		String itemNumber,
    String category,
    String ticketDate, 
    		String description,
    		String quantity,
    		String code,
    		String itemCode,
    		String team,
                double unitPrice,
                double taxRate,
                double discount,
                double localTaxRate,
                double unitCost,
                String upc,
                 String colorID
                

    ){

        double custPrice;
        custPrice = unitPrice;

        int myQuant;
        // Parsing happens before any output for the item, so a non-numeric item number leaves
        // nothing printed for it.
        myQuant = new Integer(itemNumber).intValue(); // throws if the item number is not numeric

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(upc,13);
        Lpt.pSpace(1);
        Lpt.pString(itemNumber,3);
        Lpt.pSpace(1);
        // Both amounts are raised by localTaxRate; e.g. unitCost 50 at 0.16 prints 58.
        Lpt.pCurrency(custPrice * (1+ localTaxRate),10);
        Lpt.pSpace(1);
        Lpt.pCurrency(unitCost * (1+ localTaxRate),10);

        // Each call adds unitCost once and its tax unitCost*localTaxRate; e.g. costs 50 and 30 at
        // 0.16 leave 80 and 12.8, so the footer shows Subtotal 80, IVA 12.8, Total 92.8.
        receiptExtCostTotal += unitCost;
        receiptExtVatTotal += unitCost * localTaxRate;

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(description,39);

		return true;

    }

    public boolean printFooter(

        double Subtotal,

        double Taxes,
        double Freight,
        double Total,
        double EmployeePrice,
        String ArticleCount,
        String footerLine1,
        String footerLine2,
        String footerMessage
    ){
        subsMargin = 15;
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // These amounts come from the fields totalled by printDetail, not from the Subtotal, Taxes
        // or Total parameters.
        Lpt.pString(ArticleCount,4);
        Lpt.pString("Articulos",9);
        Lpt.pSpace(3);
        Lpt.pString("Subtotal :",9);
        Lpt.pCurrency(this.receiptExtCostTotal,14);
        Lpt.pCrLf();
        Lpt.pSpace(17);
        Lpt.pString("IVA      :",9);
        Lpt.pCurrency(this.receiptExtVatTotal,14);
        Lpt.pCrLf();
        Lpt.pSpace(17);
        Lpt.pString("Total    :",9);
        Lpt.pCurrency(this.receiptExtCostTotal+this.receiptExtVatTotal,14);
        Lpt.pCrLf();

        // Null or 0–1 character messages are skipped; longer ones are cut into 39-character
        // chunks, e.g. 85 characters print as 0–38, 39–77 and 78–84 on three centered lines.
        if (
                (footerMessage != null)
                && (footerMessage.length() > 1) 
                ){
            // print the message centered, in lines of up to 39 characters
            int localLen = footerMessage.length();
                int subStringSize = 39;
                int localIndex = 0;
            while (localIndex  < localLen){
                Lpt.pCrLf();

                    if ((localIndex + subStringSize) < localLen){
                        Lpt.pCenterString(footerMessage.substring(localIndex,localIndex +subStringSize),subStringSize);
                        localIndex = localIndex + subStringSize;
                    }
                    else
                    {
                        Lpt.pCenterString(footerMessage.substring(localIndex,localLen),subStringSize);
                        localIndex = localLen;                        
                    }
                }
        
        }

        // footerLine1 and footerLine2 print on their own lines even when empty.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(footerLine1,40);
        Lpt.pCrLf();
        Lpt.pCenterString(footerLine2,40);
        Lpt.pCrLf();

        // Eight feeds in all (seven here, one after) move the printed slip out before closing.
        int  eject = 7;
        int ce;
        for (ce = 0; ce < eject; ce++){
            Lpt.pCrLf();

        }
        Lpt.pCrLf();
        // Lpt is nulled and copyFlag cleared, so the next slip needs a new printHeader and another
        // setCopy for a copy.
        Lpt.closeIt();
        Lpt = null;
        copyFlag = false;
        return true;
    }

    public int getNumberOfLines(){return 20;}

    boolean copyFlag = false;
    public void setCopy(){ copyFlag = true;};
}
