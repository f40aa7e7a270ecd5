/*
 * Prints a return-to-supplier receipt on an EpsonLpt printer in three phases. printHeader opens a
 * fresh printer handle, clears the running totals and prints store titles, the date, ticket data
 * and column headings. Each printDetail call prints one item on two lines, adds to the subtotal
 * and VAT fields, and then pauses. printFooter prints the totals from those fields, wraps the
 * note, feeds paper and closes the handle. Calls must therefore run header, details, footer,
 * because printDetail and printFooter dereference Lpt, which exists only between printHeader and
 * the end of printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCReturnReceiptDelay extends AbstractPrintReceipt
{
    public EstandarUPCReturnReceiptDelay()
    {
        // Repeats the field initializer values, so a new instance starts on port 1 at 9600 with
        // CommFlag false.
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    /**
     * Pause in milliseconds after each detail line and between footer total lines.
     */
    int millisecondsDelay = 500;
    boolean	CommFlag = false;
    int		portNum = 1;
    int		speed = 9600;
    EpsonLpt Lpt;

    /**
     * Affects only the printer opened by the next printHeader call, because the EpsonLpt is built
     * from these fields there.
     */
    public	void		setPort(boolean cFlag, int pNum, int sp, String prFile) {
        CommFlag = cFlag;
        portNum = pNum;
        speed	= sp;
    }

    int	leftMargin	= 0;
    int NumMargin	= 15;

    String	invoicesID;
    int invoiceType = 0;
    int		detailLines	= 24;
    int		detailCount	= 0;
    int subsMargin = 15;

    /**
     * Reset by printHeader and summed by printDetail; printFooter prints from these fields.
     */
    double	receiptExtPriceTotal = 0.0;
    double	receiptExtCostTotal = 0.0;
    double	receiptExtVatTotal	= 0.0;
    double	extPriceNum;

    public	boolean printHeader( String StoreLegalName,			String StoreName,			String InvoiceNo,
                                 Date	InvoiceDate,		int InvoiceType,			String InvoiceStore, 		String storeCode,
                                 String StationNo,			String Cashier,				String TerminalTitle1,		String TerminalTitle2,
                                 String TerminalTitle3,		String TerminalTitle4,		String TerminalTitle5,		String TerminalTitle6,
                                 String TerminalTitle7,		String TerminalTitle8,		String TerminalTitle9,		String TerminalTitle10,
                                 String TerminalTitle11,	String TerminalTitle12,		String InvoiceNoRef,		Date InvoiceDateRef,		String ReceiptNoRef,		String StoreLegalNameRef,
                                 String StoreNameRef,		String ReasonCode,			String ReasonName,			String cust_id,				String cust_code,		String cust_name) {
        // A handle is still open here if the previous receipt never reached printFooter, so it is
        // closed before a new one is made.
        if (Lpt != null)
            Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        // Without this reset a new receipt would carry over the totals of the previous one.
        receiptExtPriceTotal = 0.0;
        receiptExtCostTotal = 0.0;
        receiptExtVatTotal = 0.0;

        leftMargin = 0;
        Lpt.pCrLf();		Lpt.pCrLf();

        NumMargin = 15;
        // Titles longer than 39 characters are split over two lines
        if(TerminalTitle1.length() > 0)
        {
            Lpt.pCrLf();		Lpt.pSpace(leftMargin);
            // A 50-character title prints its first 39 characters, then the remaining 11 on a
            // second line, each passed with a width of 39.
            if(TerminalTitle1.length() > 39)
            {
                Lpt.pCenterString(TerminalTitle1.substring(0, 39), 39);
                Lpt.pCrLf();		Lpt.pSpace(leftMargin);
                Lpt.pCenterString(TerminalTitle1.substring(39), 39);
            }
            else
                Lpt.pCenterString(TerminalTitle1, 39);
        }
        if(storeCode.length() > 0)
        {
            Lpt.pCrLf();		Lpt.pSpace(leftMargin);
            if(storeCode.length() > 39)
            {
                Lpt.pCenterString(storeCode.substring(0, 39), 39);
                Lpt.pCrLf();		Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeCode.substring(39), 39);
            }
            else
                Lpt.pCenterString(storeCode, 39);
        }
        if(TerminalTitle3.length() > 0)
        {
            Lpt.pCrLf();		Lpt.pSpace(leftMargin);
            if(TerminalTitle3.length() > 39)
            {
                Lpt.pCenterString(TerminalTitle3.substring(0, 39), 39);
                Lpt.pCrLf();		Lpt.pSpace(leftMargin);
                Lpt.pCenterString(TerminalTitle3.substring(39), 39);
            }
            else
                Lpt.pCenterString(TerminalTitle3, 39);
        }
        // This title needs at least two characters to print, where the other titles need only one.
        if(TerminalTitle4.length() > 1)
        {
            Lpt.pCrLf();		Lpt.pSpace(leftMargin);
            if(TerminalTitle4.length() > 39)
            {
                Lpt.pCenterString(TerminalTitle4.substring(0, 39), 39);
                Lpt.pCrLf();		Lpt.pSpace(leftMargin);
                Lpt.pCenterString(TerminalTitle4.substring(39), 39);
            }
            else
                Lpt.pCenterString(TerminalTitle4, 39);
        }

        // Always printed, even when its parts are empty; for example "Av. 1", "Centro" and "06000"
        // give "Av. 1 Centro C.P. 06000".
        String StoreCode = new String(TerminalTitle5 + " " + TerminalTitle6 + " C.P. " + TerminalTitle7);

        Lpt.pCrLf();		Lpt.pSpace(leftMargin);
        Lpt.pCenterString(StoreCode, 39);

        Lpt.pCrLf();		Lpt.pSpace(leftMargin);
        Lpt.pCenterString(TerminalTitle2, 39);

        Lpt.pCrLf();
        Lpt.pCenterString("Tel. " + TerminalTitle10, 39);
        Lpt.pCrLf();		Lpt.pCrLf();
        // Indents the date by 15 columns after a blank line.
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(InvoiceDate, 24);

        Lpt.pCrLf();		Lpt.pCrLf();
        Lpt.pCenterString("DEVOLUCION DE MERCANCIA", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("AL PROVEEDOR", 39);
        Lpt.pCrLf();

        Lpt.pString("Tienda: " + StationNo, 19);
        Lpt.pString("Ticket: " + InvoiceNo, 20);
        Lpt.pCrLf();		Lpt.pString("Prove.: " + cust_name, 29);
        Lpt.pCrLf();		Lpt.pString("Factu.: " + InvoiceNoRef, 29);
        Lpt.pCrLf();		Lpt.pString("Emp.: " + Cashier, 32);

        // copyFlag is set by setCopy before the header and is cleared by printFooter.
        if(copyFlag)
            {Lpt.pCrLf();	Lpt.pCenterString("**** -> C O P I A <- ****", 39);}

        Lpt.pCrLf();		Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // Heading widths are 13+1+6+2+6+5+6 = 39, the same width used for centered lines.
        Lpt.pString("ARTICULO", 13);
        Lpt.pSpace(1);
        Lpt.pString("CANT.",6);
        Lpt.pSpace(2);
        Lpt.pString("PRECIO" ,6);
        Lpt.pSpace(5);
        Lpt.pString("TOTAL",6);

        Lpt.pCrLf();
        return true;
    }

    public	boolean printDetail(String Quantity, String UnitOfMeasure, String ItemNo, String ItemDesc,String ItemProvNo,
                                String SalesGroup, String BuyGroup, String PriceGroup, double ExtCost,double ExtPrice,double ExtPriceNoTax,
                                double vat, double ExtPriceVat, String itemNumber2,String LotSerial) {
        double unitPrice = 0;
        double unitTax = 0;
        double unitTaxVat = vat;

        // new Integer throws NumberFormatException for a non-integer quantity such as "1.5",
        // before anything for this item is printed.
        int	qtyNum = new Integer(Quantity).intValue();

        unitTax = vat;

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // Item columns use 13+1+3+1+10+1+10 = 39 characters.
        Lpt.pString(itemNumber2, 13);
        Lpt.pSpace(1);
        Lpt.pString(Quantity, 3);
        Lpt.pSpace(1);

        // Both printed amounts are grossed up by vat; with ExtPriceVat 100 and vat 0.16 the total
        // column shows 116.
        Lpt.pCurrency(ExtCost * (1.0 + unitTax),10);
        Lpt.pSpace(1);
        Lpt.pCurrency(ExtPriceVat * (1.0 + unitTax), 10);

        // With the same numbers the subtotal gains 100 and the VAT total gains 16, so the footer
        // Total also rises by 116.
        receiptExtCostTotal += ExtPriceVat;
        receiptExtVatTotal += ExtPriceVat * unitTax;

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(ItemDesc, 39);

        // The pause follows every item, so a 20-item receipt waits about 10 seconds in total.
        try {
            Thread.sleep( millisecondsDelay );
        } catch( Exception x ) {
            System.out.println( "2 Exception x = " + x );
        }

        return true;
    }

    public	boolean printFooter(double ReceiptExtCostTotal,double ReceiptExtVatTotal,
                                double TenderWithoutVAT, double TenderVAT,double TenderTotal,
                                String totalReceiptItems, String line1, String line2, String note) {
        subsMargin = 15;
        Lpt.pCrLf();		Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString( totalReceiptItems, 4);
        Lpt.pString("Articulos", 9);
        Lpt.pSpace(3);
        Lpt.pString("Subtotal :", 9);
        // Subtotal, IVA and Total come from the fields summed by printDetail, not from the amount
        // parameters of this method.
        Lpt.pCurrency(this.receiptExtCostTotal, 14);
        Lpt.pCrLf();

        try {
            Thread.sleep( millisecondsDelay );
        } catch( Exception x ) {
            System.out.println( "2 Exception x = " + x );
        }

        Lpt.pSpace(17);
        Lpt.pString("IVA      :", 9);
        Lpt.pCurrency(this.receiptExtVatTotal, 14);
        Lpt.pCrLf();

        try {
            Thread.sleep( millisecondsDelay );
        } catch( Exception x ) {
            System.out.println( "2 Exception x = " + x );
        }

        Lpt.pSpace(17);
        Lpt.pString("Total    :", 9);
        // Total is the sum of the two printed fields, so it always matches the Subtotal and IVA
        // lines above it.
        Lpt.pCurrency(this.receiptExtCostTotal + this.receiptExtVatTotal, 14);
        Lpt.pCrLf();

        // A note needs at least two characters; a 90-character note prints as lines of 39, 39 and
        // 12 characters.
        if(note != null && note.length() > 1)
        {
            int note_size = note.length();
            int max_note_char = 39;
            int index = 0;

            while(index < note_size)
            {
                Lpt.pCrLf();

                // Strict less-than sends a note of exactly 78 characters to the else branch for
                // its second 39-character chunk, which ends the loop.
                if((index + max_note_char) < note_size)
                {
                    Lpt.pCenterString(note.substring(index, index + max_note_char), max_note_char);
                    index += max_note_char;
                }
                else
                {
                    Lpt.pCenterString(note.substring(index, note_size), max_note_char);
                    index = note_size;
                }
            }
        }
        Lpt.pCrLf();		Lpt.pSpace(leftMargin);
        Lpt.pCenterString(line1, 40);
        Lpt.pCrLf();
        Lpt.pCenterString(line2, 40);
        Lpt.pCrLf();

        int	jump = 7;
        // Seven line feeds here plus one more give eight before the handle is closed.
        for(int i=0; i<jump; i++)		Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.closeIt();
        // From here until the next printHeader, any detail or footer call throws
        // NullPointerException.
        Lpt = null;
        // Clearing the flag means that only the receipt printed right after setCopy is marked as a
        // copy.
        copyFlag = false;
        return true;
    }

    public	int		getNumberOfLines() {return (20);}

    boolean	copyFlag = false;
    public	void	setCopy() {copyFlag = true;}
}
