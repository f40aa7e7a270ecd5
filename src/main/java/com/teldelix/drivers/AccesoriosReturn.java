/*
 * Prints a return or "cargo y abono" ticket on a 40-column printer through EpsonLpt. setPort
 * stores the port settings. printHeader then opens a new EpsonLpt with those settings and writes
 * the header and the column titles. printDetail writes each item and printFooter writes the totals
 * and closes the printer. printDetail and printFooter dereference Lpt without a check, so
 * printHeader must come first. setCopy marks only the next ticket as a copy, because printFooter
 * clears the flag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * This class prints return tickets on a 40 character printer.
 */
public class AccesoriosReturn extends AbstractPrintInvoice {

    // Port settings passed to EpsonLpt when a ticket is started.
    boolean CommFlag=false; 
    /**
     * Port number and speed are only used when printHeader builds a new EpsonLpt, so changing them
     * mid-ticket has no effect until the next header.
     */
    int portNum=1;
    int speed = 9600;
    
    /**
     * Stores the port settings used to open the printer.
     * @param commFlag
     * @param portNum
     * @param speed
     * @param s        ignored
     */
    public void setPort(boolean commFlag, int portNum, int speed, String s) {
        // The fourth argument is not stored.
        this.CommFlag = commFlag;
        this.portNum = portNum;
        this.speed = speed;
    }
    
    /**
     * Null until printHeader opens the printer, and set back to null by printFooter after closing
     * it.
     */
    EpsonLpt Lpt;
    /**
     * Stays 0 in this class, so every pSpace(leftMargin) writes no spaces.
     */
    int leftMargin = 0;
    /**
     * Indents the date to column 15, and with its 24-column field that ends at column 39.
     */
    int NumMargin = 15;
    String invoicesID;

    /**
     * Opens the printer and prints the ticket header: company data, store
     * lines, date, ticket type, store, ticket number, employee, the optional
     * note lines and the column titles of the detail.
     * @return always true
     */
    public boolean printHeader(
                            String notes1,
                            String customerName,
                            String customerBillingName,
                            String notes2,
                            String notes3,
                            String notes4,
                            String notes5,
                            String creditCardAuthorizationCode,
                            String commentAuthorization,
                            int invoiceType,
                            Date invoiceDate,
                            String invoiceNumber,
                            String invoicesID,
                            String customerAddress1A,
                            String customerAddress1B,
                            String storeAddress1B,
                            String storeName,
                            String customerAddress2A,
                            String customerAddress2B,
                            Time invoiceTime,
                            String storeAddress1A,
                            String driverStoreState,
                            String storeAddress2A,
                            String storeAddress2B,
                            String driverStreets,
                            String driverStoreLocation,
                            String storeZipCode,
                            String fax1,
                            String email,
                            String phone1,
                            String customerRFC,
                            String customerID,
                            String employeeName,
                            String employeeID,
                            String employeeKeyID,
                            String poNumber,
                            String shipAddress1A,
                            String isPickAndPack,
                            String driverName,
                            String driverOriginAddress,
                            String driverOriginPhone,
                            String driverZones,
                            String driverLastName,
                            double amountSale,
                            double amountReturn,
                            double amountDriver,
                            double deliverNumber,
                            Date shipDate,
                            String driverAddressA,
                            String driverAddressB,
                            String driverTel1,
                            String driverTel2,
                            String driverOriginalZip
                            ) {

       this.invoicesID = invoicesID;
       this.invoiceType = invoiceType;

       // Closes a printer left open by a ticket that never reached printFooter before opening a
       // new one.
       if (Lpt != null) {
           Lpt.closeIt();
       }
       Lpt = new EpsonLpt(CommFlag, portNum, speed);

       leftMargin = 0;
       Lpt.pCrLf();
       Lpt.pCrLf();
       NumMargin = 15;

       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       // All header lines are centered in 39 columns, one less than the paper width.
       Lpt.pCenterString("Comercial Ejemplo", 39);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pCenterString("Comercial Ejemplo, S.A. de C.V.", 39);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pCenterString("Calle Ejemplo 100", 39);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pCenterString("Col. Centro 00000 Ciudad Ejemplo ", 39);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pCenterString("XAX-010101-000", 39);

       // Lines longer than 39 characters are split over two lines
       if (storeAddress1A.length() > 0) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           // A 50-character address prints its first 39 characters on one line and the remaining
           // 11 centered on the next.
           if (storeAddress1A.length() > 39) {
               Lpt.pCenterString(storeAddress1A.substring(0, 39), 39);
               Lpt.pCrLf();
               Lpt.pSpace(leftMargin);
               Lpt.pCenterString(storeAddress1A.substring(39), 39);
           } else {
               Lpt.pCenterString(storeAddress1A, 39);
           }
       }

       if (storeAddress1B.length() > 0) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           if (storeAddress1B.length() > 39) {
               Lpt.pCenterString(storeAddress1B.substring(0, 39), 39);
               Lpt.pCrLf();
               Lpt.pSpace(leftMargin);
               Lpt.pCenterString(storeAddress1B.substring(39), 39);
           } else {
               Lpt.pCenterString(storeAddress1B, 39);
           }
       }

       if (storeAddress2A.length() > 0) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           if (storeAddress2A.length() > 39) {
               Lpt.pCenterString(storeAddress2A.substring(0, 39), 39);
               Lpt.pCrLf();
               Lpt.pSpace(leftMargin);
               Lpt.pCenterString(storeAddress2A.substring(39), 39);
           } else {
               Lpt.pCenterString(storeAddress2A, 39);
           }
       }

       // This threshold is greater than 1, unlike the three addresses above, so a one-character
       // second address line is skipped.
       if (storeAddress2B.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           if (storeAddress2B.length() > 39) {
               Lpt.pCenterString(storeAddress2B.substring(0, 39), 39);
               Lpt.pCrLf();
               Lpt.pSpace(leftMargin);
               Lpt.pCenterString(storeAddress2B.substring(39), 39);
           } else {
               Lpt.pCenterString(storeAddress2B, 39);
           }
       }

       // Street, location and zip code are joined on one line without the 39-column split used for
       // the addresses.
       String line1 = new String(driverStreets + " " +  driverStoreLocation +" C.P. "+storeZipCode);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pCenterString(line1, 39);

       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       
       Lpt.pCenterString(driverStoreState, 39);
       Lpt.pCrLf();
       Lpt.pCenterString("Tel. "+phone1, 39);
       Lpt.pCrLf();

       Lpt.pCrLf();
       Lpt.pSpace(leftMargin + NumMargin);
       // The date is printed here and again after the employee line at 212.
       Lpt.pDate(invoiceDate, 24);
       Lpt.pCrLf();
       Lpt.pCrLf();

       // Only type 10 gets the "CARGO Y ABONO" title; every other value prints "TICKET
       // DEVOLUCION".
       if (invoiceType != 10) {
           Lpt.pCenterString("TICKET DEVOLUCION", 39);
       } else {
           Lpt.pCenterString("CARGO Y ABONO", 39);
       }
       Lpt.pCrLf();
       // Store and ticket share one line as 19 + 20 = 39 columns.
       Lpt.pString("Tienda: " + storeName, 19);
       Lpt.pString("Ticket: " + invoiceNumber, 20);
       Lpt.pCrLf();
       Lpt.pString("Emp.: " + employeeName, 32);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin + NumMargin);
       Lpt.pDate(invoiceDate, 24);
       Lpt.pCrLf();



       // Each optional note line is printed only when it has more than one character.
       if (notes1.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(notes1, 40);
       }
       // The test is on customerName, but customerBillingName is printed first in 15 columns, then
       // customerName in 25, filling 40 columns.
       if (customerName.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(customerBillingName, 15);
           Lpt.pString(customerName, 25);

       }
       if (notes2.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(notes2, 40);
       }

       if (notes3.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(notes3, 40);
       }

       // notes5 shares notes4's line and is printed only when notes4 qualifies.
       if (notes4.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(notes4, 15);
           Lpt.pString(notes5, 25);
       }

       // The banner appears only after setCopy and before the printFooter that clears the flag.
       if (copyFlag) {
           Lpt.pCrLf();
           Lpt.pCenterString("**** -> C O P I A <- ****",39);
       }

       // Titles use 4+1+12+1+10+1+10 = 39 columns, the same layout as the first line of each
       // detail.
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pString("CANT", 4);
       Lpt.pSpace(1);
       Lpt.pString("ARTICULO", 12);
       Lpt.pSpace(1);
       Lpt.pString("PRECIO", 10);
       Lpt.pSpace(1);
       Lpt.pString("IMPORTE", 10);

       // Counter reset at the start of each ticket.
       detailCount = 0;
       return true;

    }

    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;

    /**
     * Keeps the extended price of the most recent detail line.
     */
    double extPriceNum;

    /**
     * Prints one item line: quantity, description, unit price and extended
     * price with tax, a second line with part, serial and graduation, and a
     * discount line when the unit price differs from the net unit price.
     * @return always true
     */
    public boolean printDetail(
                            String codeQuantity,
                            String manufacturerPart,
                            String invoiceQuantity,
                            String itemDescription,
                            String pickUpCode,
                            String serialNumber,
                            String graduations,
                            String supplier,
                            double deliveryLeadTime,
                            double netUnitPrice,
                            double taxPercent,
                            double extPriceNum,
                            String edadItem,
                            String styleItem,
                            String colorItem,
                            String lensItem,
                            String colorWhiteItem,
                            String buyingGroup,
                            double unitPrice,
                            String inventoryStatus,
                            String buyQuantity,
                            String imageCode
                            ) {
        double xTax = 0;
        double basePrice = netUnitPrice;
        double valueExtension = unitPrice;
        double xTaxPer = taxPercent;
        this.extPriceNum = extPriceNum;

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(codeQuantity, 4);
        Lpt.pSpace(1);
        Lpt.pString(itemDescription, 12);
        Lpt.pSpace(1);
        // taxPercent is a fraction added to 1, so unitPrice 100 with taxPercent 0.16 prints
        // 116.00.
        Lpt.pCurrency(valueExtension * (1 + (xTaxPer)), 10);

        // Difference between the unit price and the net unit price, before tax. The later test
        // treats it as a discount.
        double discount = valueExtension - basePrice;
        Lpt.pSpace(1);
        // The extended price is shown with the same tax factor, e.g. 200 with 0.16 prints 232.00.
        Lpt.pCurrency(this.extPriceNum * (1 + xTaxPer), 10);

        Lpt.pCrLf();
        // The second line is indented 5 so the part number starts under the description column.
        Lpt.pSpace(5);
        Lpt.pString(manufacturerPart, 7);

        Lpt.pSpace(1);
        Lpt.pString(serialNumber, 14);

        Lpt.pSpace(1);
        Lpt.pString(graduations, 10);

        // Print the discount line only when the discount is not zero
        if (!((discount < 0.01) && (discount > -0.01))) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + 2);
            Lpt.pString("Descuento (", 11);
            // With unitPrice 100 and netUnitPrice 80 this gives -(20 / 100.001), about -0.2,
            // printed as a negative percent. The 0.001 keeps the division defined when unitPrice
            // is 0.
            Lpt.pPercent((((valueExtension - basePrice) / (valueExtension + 0.001))*-1), 4);
            Lpt.pString(") ", 2);
            Lpt.pSpace(10);
            // The same example prints -(20 × 1.16) = -23.20, so the discount shows as a negative
            // amount with tax.
            Lpt.pCurrency(((valueExtension - basePrice) * (1 + xTaxPer))*-1, 10);

        }

        return true;
    }

    /**
     * Not used by this driver.
     * @return always true
     */
    public boolean printPayDetail(
                            double creditCardNumber,
                            double creditCardAmount,
                            int maskedCreditCardNumber,
                            String approval,
                            int callType,
                            int expMonth,
                            String expYear,
                            String cardHolderName,
                            String cardHolderRFC
                            ) {
        // Payment details are not printed on this ticket, and all arguments are ignored.
        return true;
    }

    int subsMargin = 15;

    /**
     * Prints the totals, the included taxes, the amount in words, the payment
     * type and two closing message lines, then closes the printer.
     * @return always true
     */
    public boolean printFooter(
                            double quantity,
                            double resto,
                            String cash,
                            double subtotal,
                            double total,
                            double taxTotal,
                            double discountTotal,
                            int paymentType,
                            double cardANumber,
                            double creditCardAmount,
                            String message1,
                            String message2,
                            String opAutorization,
                            double opDate,
                            String opBank,
                            double cambio
                             ) {
        subsMargin = 15;
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // The cash argument is printed as the article count, in 4 columns, before the word
        // "Articulos".
        Lpt.pString(cash, 4);
        Lpt.pString("Articulos", 9);
        double amountTotal = resto;
        double taxAmount = taxTotal;
        double quantityTotal = quantity;

        Lpt.pSpace(2);
        Lpt.pString("Subtotal:", 9);
        Lpt.pCurrency(subtotal, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(15);
        Lpt.pString("Descuento:", 9);
        Lpt.pCurrency(discountTotal, 14);

        // ISU is the part of the taxes above 15% of the subtotal
        double isu = 0.0;
        // With subtotal 1000 and taxTotal 180, 180 exceeds 150.1, so ISU is 30. With taxTotal
        // 150.05 the 0.1 margin keeps ISU at 0.
        if (taxTotal > subtotal * 0.15 + 0.1) {
            isu = taxTotal - subtotal * 0.15;
        }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(15);
        Lpt.pString("Total   :", 9);
        Lpt.pCurrency(total, 14);

        Lpt.pCrLf();
        Lpt.pString("EL PRECIO INCLUYE:", 20);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(15);
        Lpt.pString("IVA     :", 9);
        // IVA is always printed as 15% of the subtotal rather than taken from taxTotal, so IVA
        // plus ISU equals taxTotal only when ISU is nonzero.
        Lpt.pCurrency(subtotal * 0.15, 14); // IVA no suma ni resta, se incluye en precio
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(15);
        Lpt.pString("ISU     :", 9);
        Lpt.pCurrency(isu, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(cash, 4);
        Lpt.pString("Articulos", 9);
        Lpt.pCrLf();
        Lpt.pCrLf();

        // The total plus 0.0051 is written out in words followed by " PESOS".
        Lpt.pMoneyString(((total)+0.0051), " PESOS", 80, true);
        Lpt.pCrLf();
        Lpt.pString("FORMA DE PAGO: ", 17);
        
        // Codes 0 to 5 map to payment names; any other value leaves the label after "FORMA DE
        // PAGO:" empty.
        if (paymentType == 0) {
            Lpt.pString("MIXTO", 18);
        }
        if (paymentType == 1) {
            Lpt.pString("EFECTIVO", 18);
        }
        if (paymentType == 2) {
            Lpt.pString("TARJETA CREDITO", 18);
        }
        if (paymentType == 3) {
            Lpt.pString("CHEQUE", 15);
        }
        if (paymentType == 4) {
            Lpt.pString("CUPONES", 15);
        }
        if (paymentType == 5) {
            Lpt.pString("MONEDA EXTRANJERA", 18);
        }
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);

        // The closing messages are centered in 40 columns, one more than the header lines.
        Lpt.pCenterString(message1, 40);
        Lpt.pCrLf();
        Lpt.pCenterString(message2, 40);
        Lpt.pCrLf();

        // Empty lines at the end of the ticket
        int emptyLines = 7;
        for (int i = 0; i < emptyLines; i++) {
            Lpt.pCrLf();
        }

        // Together with the loop, this makes eight line feeds after the closing messages.
        Lpt.pCrLf();
        
        // Closing and clearing Lpt here, and clearing copyFlag, means the next ticket starts with
        // a new printer and no copy banner.
        Lpt.closeIt();
        Lpt = null;
        copyFlag = false;
        return true;
    }

    public void endPrint() {
        // Does nothing; the printer is closed by printFooter instead.
        return;
    }

    public int getNumberOfLines() {
        // Always returns 20, independent of the detailLines field.
        return 20;
    }

    /**
     * Set only by setCopy, read by printHeader, cleared by printFooter.
     */
    boolean copyFlag = false;

    public void setCopy() {
        copyFlag = true;
    }
}
