/*
 * Prints a return receipt on a condensed 39-column printer through EpsonLpt, and the calls must
 * come in order. printHeader closes any leftover connection, opens a new one and writes the store
 * block, date and sale data, the return banner and the column titles. Each printDetail call writes
 * one item line on that same connection. printFooter writes the totals, payment type, comments and
 * closing text, then closes the connection and sets it to null. setPort supplies the connection
 * settings for the next open, setCopy marks one receipt as a copy, and openDrawer opens a
 * short-lived connection only when none is open.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class VickyReturn extends AbstractPrintInvoice {

	boolean CommFlag = false;
	int portNum = 1  ;
	int speed = 9600;
	/**
	 * Stores only the connection settings; filename is not kept. The values take effect the next
	 * time printHeader or openDrawer creates an EpsonLpt.
	 */
	public void setPort( boolean CommFlag,  int portNum , int speed , String filename ) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

    /**
     * Open only between printHeader and printFooter, or briefly inside openDrawer; null otherwise,
     * so printDetail is valid only after printHeader.
     */
    com.qualavan.util.EpsonLpt Lpt;

    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    double extPriceNum;

    public VickyReturn( ) {
    }

    @Override
    public boolean printHeader(String taxNumber,
		String POSText,
		String storeCodeText,
		String storeName,
		String receiptText,
		String paymentTypeText,
		String ticketNumberLabelText,
		String receiptDateLabelText,
		String ticketNumberText,
		int invoiceType,
		java.sql.Date saleDateValue,
		String ticketNumberValue,
		String invoicesID,
		String POSNumber,
		String invoiceStationNumber,
		String invStoreName,
		String invStoreCode,
		String invStoreCity,
		String invStoreState,
		java.sql.Time theTime,
		String storeNameText,
		String City_State,
		String Address1,
		String Address2,
		String street,
		String colony,
		String postCode,
		String City_StateText,
		String PhoneText,
		String Phone,
		String SalesRepText,
		String SalesRep,
		String vendor,
		String Tickets_InvoiceText,
		String Ticket_Invoice,
		String intStorCode,
		String intStorName,
		String intStorAdd1,
		String intStorAdd2,
		String intStorCity_State,
		String intStorPhone,
		String intStorTaxNumber,
		String intStorOther,
		double discount,
		double subtotal,
		double taxes,
		double discountBase,
		java.sql.Date DiscExpDate,
		String DiscountText,
		String PaymentText,
		String SecondCopyText,
		String LineText,
		String TotalText ) {
	this.invoicesID = invoicesID;
	this.invoiceType = invoiceType;
	// Closes a connection left open by a header whose footer never ran, so each receipt starts on
	// a fresh connection.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt( CommFlag,portNum,speed);


	    leftMargin = 0;
	    NumMargin = 15;

        // Condensed mode is what the 39-column widths used throughout this class are sized for.
        Lpt.setCondensed();
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString( "Tienda Modelo" , 39);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString( "RFC: ABC000101XY1" , 39);

        // lines longer than 39 characters are split over two lines
        if ( storeNameText.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
         // For a 50-character name, characters 0 to 38 are centred on one line and the remaining
         // 11 on the next.
         if ( storeNameText.length() > 39 ) {
        Lpt.pCenterString(storeNameText.substring( 0,39), 39);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString(storeNameText.substring( 39), 39);
        }
        else
        Lpt.pCenterString(storeNameText,39);
        }

         if ( invStoreName.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
         if ( invStoreName.length() > 39 ) {
        Lpt.pCenterString(invStoreName.substring( 0,39), 39);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString(invStoreName.substring( 39), 39);
        }
        else
        Lpt.pCenterString(invStoreName,39);
            }
         if ( Address1.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
         if ( Address1.length() > 39 ) {
        Lpt.pCenterString(Address1.substring( 0,39), 39);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString(Address1.substring( 39), 39);
        }
        else
        Lpt.pCenterString(Address1,39);
            }

          // The threshold here is 1, not 0, so a one-character Address2 is skipped, unlike the
          // three blocks above.
          if ( Address2.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
         if ( Address2.length() > 39 ) {
        Lpt.pCenterString(Address2.substring( 0,39), 39);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString(Address2.substring( 39), 39);
        }
        else
        Lpt.pCenterString(Address2,39);
            }

          // Always printed, even when its parts are empty; for example "Av 1", "Centro" and
          // "01000" give "Av 1 Centro C.P. 01000".
          String address3 = new String( street + " " + colony + " C.P. " + postCode );


        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString(address3 , 39);

        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString( City_State , 39);

        Lpt.pCrLf();
        Lpt.pCenterString( "Tel. " + Phone , 39);


        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        // Label 12, date 10, one space and time 8 use 31 of the 39 columns.
        Lpt.pString ( "Expedido el " , 12);

        Lpt.pDDmmYY(  saleDateValue , 10);
	Lpt.pSpace(1);
        Lpt.pTime( theTime , 8);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pString(  "Vendedor: " + vendor , 39 );
        Lpt.pCrLf();

        Lpt.pString ( "Fecha: " , 7);
	Lpt.pDate( saleDateValue , 30);
        Lpt.pCrLf();

        Lpt.pString ( "Caja: " , 6);
        Lpt.pString( POSNumber , 5);
        Lpt.pCrLf();

        // No line feed follows here; the next field or the CrLf below ends this line.
        Lpt.pString(  "Ticket: " + ticketNumberValue  , 20 );

        if ( intStorName.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pString( intStorName  ,  40);
        }

        Lpt.pCrLf();
       if ( taxNumber.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pString( taxNumber  ,  40);
        }


         // POSText alone decides whether storeCodeText prints; the two fields take 15 + 25 = 40
         // columns.
         if ( POSText.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);


        Lpt.pString( storeCodeText  ,  15);
        Lpt.pString( POSText  ,  25);
        }

        if ( storeName.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);

        Lpt.pString( storeName ,  40);
        }
        if ( receiptText.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pString( receiptText   ,  40);
        }
        // paymentTypeText also gates ticketNumberLabelText, which shares its line.
        if ( paymentTypeText.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);
        Lpt.pString( paymentTypeText  ,  15);
        Lpt.pString( ticketNumberLabelText   ,  25);
        }


        Lpt.pCrLf();
        Lpt.pCenterString( "*****************************" , 39 );
        Lpt.pCenterString( "**** D E V O L U C I O N ****" , 39 );
        Lpt.pCenterString( "*****************************" , 39 );
        Lpt.pCrLf();
	// Set by setCopy and cleared at the end of printFooter, so only the next receipt is marked.
	if ( copyFlag ) {
        Lpt.pCrLf();

        Lpt.pCenterString( "**** -> C O P I A <- ****" , 39 );

        Lpt.pCrLf();

	}
        Lpt.pCrLf();
        // Title widths 4+1+7+1+10+1+6+1+8 put COLOR at column 13, TALLA at 24 and IMPORTE at 31,
        // the same offsets printDetail uses, because its shorter quantity and wider style fields
        // add up to the same total.
        Lpt.pString("CANT"  , 4 );
        Lpt.pSpace(1);
        Lpt.pString("ESTILO" , 7 );
        Lpt.pSpace(1);
        Lpt.pString("COLOR"  , 10 );
        Lpt.pSpace(1);
        Lpt.pString("TALLA"  , 6 );
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE"  , 8);

        // Restarts the per-receipt line counter.
        detailCount = 0;

        return true;
    }

    /**
     * Writes one item line on the connection opened by printHeader. Only the quantity, style,
     * colour, size, extPriceNum and taxr reach the printer. The amount printed includes tax: 100.0
     * with taxr 0.16 prints 116.0.
     */
    @Override
 public boolean printDetail( String QuantityNumber,
	String inventoryItemsIDText,
	String inventoryItemName,
	String SKUStyle,
	String labelAndProductName,
	String SKUcolor,
	String SKUSize,
	String UnitPrice,
	double unitPriceNum,
	double netPriceNum,
	double taxr,
	double extPriceNum,
	String unitpriceLabel,
	String extPriceText,
	String quantiityText,
	String TcketInvoiceText,
	String TcketInvoice,
	String SkuText,
	double regularUnitPriceNum,
	String SkuNumber,
	String invoiceDetailsID,
	String invoiceActionCodeText ) {
     double priceAdjust = 0.0;
     double extPrice = netPriceNum;
     // Kept in a field, so after the last call it holds the last item's value.
     this.extPriceNum = extPriceNum;
     double regularPrice = regularUnitPriceNum;

    Lpt.pCrLf();
     Lpt.pString( QuantityNumber , 3);
     Lpt.pSpace(1);
     Lpt.pString( SKUStyle , 8);
     Lpt.pSpace(1);
     Lpt.pString( SKUcolor  , 10);
     Lpt.pSpace(1);
     Lpt.pString( SKUSize , 6);


	priceAdjust = regularPrice - extPrice;

	Lpt.pSpace(1);
     // Nine columns, starting at column 31 under IMPORTE.
     Lpt.pCurrency( this.extPriceNum * ( 1.0 + taxr) , 9);


        return true;
    }

    @Override
    public boolean printFooter(
	    double totalDiscOffer,
	    double totalDiscItem,
	    String quantiityText,
	    double young,
	    double total,
	    double taxes,
	    double discount,
	    int paymentType,
	    double cashReceived,
	    double refundChange,
	    String copyText,
	    String labelTotal,
	    String comments,
	    double discountItemBase,
	    String discountItemLabel,
	    double discountLabelDescount
	    ) {
        subsMargin = 15;
        double discItem = totalDiscItem;
        double taxAmount = taxes;
        double discOffer = totalDiscOffer;



        // Only discounts above one hundredth print, so a zero or rounding residue adds no line.
        if ( discount > .01 ) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(17);
        Lpt.pString( "Descuento:" , 9);
        Lpt.pCurrency( discount  , 14);
         }

	// Unlike the discount above, this one prints for either sign when its size exceeds 0.01.
	if ( discountLabelDescount > .01 || discountLabelDescount < -.01 ) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString( discountItemLabel , 29);
        Lpt.pCurrency( discountLabelDescount  , 10);
         }

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // 4 + 9 + 4 columns equal the 17-space indent of the Descuento and IVA lines, so all three
        // labels line up.
        Lpt.pString( quantiityText , 4);
        Lpt.pString( "Articulos" , 9);
        Lpt.pSpace(4);



        Lpt.pString( "Total   :" , 9);
        Lpt.pCurrency( total  , 14);
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
        Lpt.pSpace( 17 );
        Lpt.pString( "IVA     :" , 9);
        Lpt.pCurrency( taxes  , 14);
        Lpt.pCrLf();

	// Only the amount in words gets the 0.0051 offset; for example 10.0 is passed as 10.0051. The
	// figure printed beside the Total label is unchanged.
	Lpt.pMoneyString( total + .0051 ," PESOS",80, true);
        Lpt.pCrLf();

        Lpt.pString("FORMA DE PAGO: ", 17);
        // Codes 0 to 5 each have a label; any other value leaves only "FORMA DE PAGO: " on the
        // line.
        if ( paymentType == 0) {
        Lpt.pString( "MIXTO" , 18);
        }
        else
        if ( paymentType == 1 ) {
        Lpt.pString( "EFECTIVO" , 18);
        Lpt.pCrLf();
        Lpt.pString("Pago:", 7);
        // The amount paid is rebuilt as total plus change; a total of 80 with change 20 prints
        // Pago 100.
        Lpt.pCurrency( total + refundChange , 10);
        Lpt.pSpace(1);
        Lpt.pString("Cambio:", 12);
        Lpt.pCurrency( refundChange , 10);
        }
        else
        if (  paymentType  == 2 ) {
        Lpt.pString( "TARJETA CREDITO" , 18);
        }
        else
        if (  paymentType  == 3 ) {
        Lpt.pString( "CHEQUE" , 15);
        }
        else
        if (  paymentType  == 4 ) {
        Lpt.pString( "CUPONES" , 15);
        }
        else
        if (  paymentType  == 5 ) {
        Lpt.pString( "MONEDA EXTRANJERA" , 18);
        }
        Lpt.pCrLf();
         // Comments are the only text here checked for null; copyText and labelTotal below must be
         // non-null.
         if ( comments != null  && comments.length() > 1) {

              // print the comments centered in chunks of cLimit characters
              int commentSize = comments.length();
        int cLimit = 39;
        int counti = 0;
           while( counti < commentSize ) {



                Lpt.pCrLf();


                // A 90-character comment prints characters 0-38, 39-77, then 78-89. One of exactly
                // 78 characters prints two full chunks, and the loop ends when counti reaches 78.
                if (counti+cLimit > commentSize ) {
                Lpt.pCenterString(comments.substring(counti,commentSize), cLimit);
                           counti = commentSize;
                           continue;
                        }
                else {
                Lpt.pCenterString(comments.substring(counti,counti+cLimit), cLimit);
                counti = counti+cLimit;
                }
                 }
        }

	if ( copyText.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pCenterString( copyText  , 40);
        }

	if ( labelTotal.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pCenterString( labelTotal  , 40);
        }
	Lpt.pCrLf();
        Lpt.pCenterString("En Ropa Interior No Hay Cambios Ni", 40);

        Lpt.pCrLf();
        Lpt.pCenterString("DEVOLUCIONES", 40);

	// Six blank lines plus the one below feed the paper out before the connection closes.
	int blankl = 6;
    	for ( int k=0; k < blankl; k++)
        Lpt.pCrLf();


     Lpt.pCrLf();
     // Closing and nulling here lets the next printHeader or openDrawer open a fresh connection.
     // Any printDetail after this needs a new header first.
     Lpt.closeIt();
     Lpt = null;

// The copy mark applies to one receipt only.
copyFlag = false;

return true;


    }

    /**
     * Returns true without printing anything, so payment rows never reach the receipt.
     */
    @Override
    public boolean printPayDetail(
	double paidValue,
	double paidBaseValue,
	int payCode,
	String payName,
	int paymentCode,
	int invoicesPayMovesID,
	String ticketFlightSponsorID,
	String invoicePayMovesLabel,
	String invoicesID ) {

return true;

	}


    @Override
    public void endPrint() {
        return;
    }

    @Override
    public int getNumberOfLines() {
        // A fixed 20, whatever detailLines holds.
        return 20;
    }
boolean copyFlag = false;
    /**
     * Affects only the next printHeader, because printFooter clears the flag.
     */
    public void setCopy() {
	copyFlag = true;
    }

    @Override
    public void openDrawer() {
       boolean closing = false;
       if ( Lpt == null ) {
       closing = true;
 		Lpt = new EpsonLpt( CommFlag,portNum,speed);
       		}
	Lpt.openDrawer();
       if ( closing ) {
             		Lpt.closeIt();
             		Lpt = null;
		}
	return;
    }

}
