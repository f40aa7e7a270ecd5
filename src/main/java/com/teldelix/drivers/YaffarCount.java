/*
 * Prints an inventory count sheet through EpsonLpt after the user confirms it in a Swing dialog.
 * printHeader keeps its arguments in fields and asks whether to print. If the user cancels,
 * printFlag turns false and printDetail and printFooter return true without printing. Otherwise it
 * opens a connection and writes the title, sheet number, store, date and column titles.
 * printDetail writes two lines per item, and printFooter writes the totals and references, then
 * closes the connection and resets the page, counter and copy flag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import javax.swing.JOptionPane;

public class YaffarCount extends AbstractPrintCount {

	/**
	 * The body is empty, so the connection always uses the field values below: CommFlag false,
	 * port 1, speed 9600.
	 */
	public void setPort( boolean CommFlag,  int portNum , int speed , String filename ) {
	}

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    com.qualavan.util.EpsonLpt Lpt;

    int leftMargin = 0;
    int NumMargin = 15;
    int subsMargin = 15;
    int toJump = 0;
    int detailLines = 50;
    int detailCount = 0;
    int pageNum = 1;
    boolean printFlag = true;

    /**
     * These fields hold copies of the last printHeader arguments; printHeader itself prints from
     * its parameters.
     */
    java.sql.Date theDate = null;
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





    public YaffarCount() {
    }
    @Override
 public boolean printHeader(
java.sql.Date theDate,
String pcountsID,
String pcountNum,
String pstation,
String pemployee,
String pstoreID,
String pStoreLegalName,
String pStoreName,
String pStoreCode,
String pStoreAddress1,
String pStoreAddress2,
String pStoreCity,
String pStoreState,
String pStorePostCode,
String pStoreTaxnumber,
String pStoreOther,
String pStoreFax,
String pStorePhone1,
String pStorePhone2,
String pStoreEMail ) {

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


// cancelling the dialog skips printing of the whole sheet
int l = JOptionPane.showConfirmDialog( null,"Quieres imprimir la hoja?","Imprimir Hoja Conteo", JOptionPane.OK_CANCEL_OPTION ,JOptionPane.PLAIN_MESSAGE );
    // Only CANCEL_OPTION skips printing. Closing the dialog window returns CLOSED_OPTION and
    // therefore counts as printing. The skip still returns true to the caller.
    if ( l == JOptionPane.CANCEL_OPTION ) { printFlag = false; return true; } else printFlag = true;

	// Closes a connection left from a sheet whose footer never ran.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt( CommFlag , portNum , speed );


	    leftMargin = 0;
	   toJump = 1;

        // With 56, the sheet-number line is padded by 48 spaces, and the page label follows
        // 7+4+15+5+34 = 65 columns of fields and padding.
        NumMargin = 56;

	for ( int k=0; k < toJump; k++)
        Lpt.pCrLf();

       Lpt.pCrLf();
        Lpt.pCenterString(  "Hoja Conteo " , 39);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin + NumMargin - 8);
        Lpt.pString( "Hoja Conteo: " + pcountNum  , 30);
        Lpt.pCrLf();
        Lpt.pSpace( 7);
        Lpt.pString( pStoreCode , 4);
        Lpt.pSpace( 15);
        Lpt.pString( pstation , 5);
        Lpt.pSpace( leftMargin + NumMargin - 22);
        Lpt.pString( "Pagina : " + pageNum);


        Lpt.pCrLf();
        Lpt.pSpace( leftMargin);

        Lpt.pString( "Clave Tienda:" , 13);
        // Only the store name is null-checked; pcountNum, pStoreCode and pstation print without a
        // check.
        if ( pStoreName != null ) Lpt.pString( pStoreName , 30);
        Lpt.pCrLf();
            Lpt.pSpace( leftMargin);
        Lpt.pString ( "Nombre: " , 8);
        Lpt.pString ( " " , 7);
	Lpt.pDDmmYY( theDate , 12);
	if ( copyFlag ) {

        Lpt.pCrLf();

        Lpt.pCenterString( "**** -> C O P I A <- ****" , 39 );

	}
	Lpt.pCrLf();

        Lpt.pSpace(  leftMargin );
        // Titles use columns 0-3, 5-16, 18-27 and 29-40.
        Lpt.pString("CANT"  , 4 );

        Lpt.pSpace(1);
        Lpt.pString("ARTICULO" , 12 );
        Lpt.pSpace( 1 );

        Lpt.pString("TALL"  , 10 );

        Lpt.pSpace( 1);
        Lpt.pString("COLOR"  , 12 );


	Lpt.pCrLf();

	detailCount = 0;
        leftMargin = 0;


        return true;
    }

    /**
     * Ignores all prices and writes two lines per item: quantity, style and name (3+1+6+1+29 = 40
     * columns), then colour and size number (15+1+23 = 39).
     */
    @Override
    public boolean printDetail( String quantityNumber,
    String style,
    String labelAndName,
    String name,
    String size,
    String sizeNumber,
    String color,
    String colorNumber,
    double number,
    double unitPrice,
    double extendedPrice,
    double total,
    double countSheetDetailsID,
    String cost,
    String upc ) {


     double priceAdjust = 0.0;
     double extPrice = extendedPrice;
     double extPriceNum = total;
     double regularPrice = unitPrice;

	// This check must come before any Lpt use, because no connection was opened when the user
	// cancelled.
	if ( !printFlag ) return true;

	leftMargin = 0;
    Lpt.pCrLf();
    Lpt.pSpace( leftMargin);
     Lpt.pString( quantityNumber , 3);
     Lpt.pSpace(1);
     Lpt.pString( style , 6);
     Lpt.pSpace(1);
     Lpt.pString( name  , 29);

     Lpt.pCrLf();
     Lpt.pString( color , 15);
     Lpt.pSpace(1);
     Lpt.pString( sizeNumber  , 23);








detailCount++;


        return true;
    }

    @Override
    public boolean printFooter(
    String totalNumberLabel,
    double countSheetBase,
    double countSheetDetailSubTotal,
    double grandTotal,
    String reference1,
    String reference2,
    String grandTotalAsText
    ) {
        subsMargin = 15;
        	// Same guard as in printDetail; Lpt is null after a cancelled header.
        	if ( !printFlag ) return true;

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString( totalNumberLabel , 4);
        Lpt.pString( "Articulos" , 9);
        // 4 + 9 + 44 puts the Total label at column 57.
        Lpt.pSpace(44);



        Lpt.pString( "Total    :" , 9);
        Lpt.pCurrency( grandTotal  , 14);
	Lpt.pCrLf();


         if ( grandTotalAsText != null  && grandTotalAsText.length() > 1) {

              // print the text centered in chunks of cLimit characters
              int commentSize = grandTotalAsText.length();
        int cLimit = 39;
        int counti = 0;
           while( counti < commentSize ) {



                Lpt.pCrLf();


                // A 50-character text prints characters 0-38 centred, then 39-49 centred on the
                // next line.
                if (counti+cLimit > commentSize ) {
                Lpt.pCenterString(grandTotalAsText.substring(counti,commentSize), cLimit);
                           counti = commentSize;
                           continue;
                        }
                else {
                Lpt.pCenterString(grandTotalAsText.substring(counti,counti+cLimit), cLimit);
                counti = counti+cLimit;
                }
         }
        }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // Both references must be non-null; they are not checked.
        Lpt.pCenterString( reference1, 40);
        Lpt.pCrLf();
        Lpt.pCenterString( reference2, 40);
        Lpt.pCrLf();


// Twelve blank lines plus one more feed the sheet out before closing.
int blankl = 12;
    	for ( int k=0; k < blankl; k++)
        Lpt.pCrLf();

// Resets the per-sheet state so the next printHeader starts at page 1.
copyFlag = false;
pageNum = 1;
detailCount = 0;

      Lpt.pCrLf();
     Lpt.closeIt();
     Lpt = null;

return true;


    }
    @Override
    public int getNumberOfLines() {
        return 20;
    }
boolean copyFlag = false;
    /**
     * The body is empty, so copyFlag keeps its initial false and the copy banner in printHeader
     * does not print.
     */
    public void setCopy() {
    }
}
