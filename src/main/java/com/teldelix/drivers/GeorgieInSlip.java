/*
 * Prints an incoming stock slip between two stores on an Epson printer with Spanish headings. The
 * slip has a header with the slip number, destination and origin stores, out slip number and date,
 * then one line per item with quantity, cost and extended cost, then totals and comments. Callers
 * run setPort, then printHeader, then printDetail for each item, then printFooter. printHeader
 * opens the printer connection that printDetail and printFooter write to, and printFooter closes
 * it. When a page is full, printDetail starts a new page through printHeader and carries the
 * running cost total across.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Title:        POS package
 * Description:  Packages to Control POS Devices in a Retail Store
 *
 * Description:  In Slip
 */

public class GeorgieInSlip extends AbstractPrintSlip {

        /**
         * These header values are kept so that printDetail can pass them back to printHeader when
         * it starts a continuation page.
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
         * Holds the sum of quantity times cost over the detail lines; printHeader resets it and
         * printFooter prints it as the total.
         */
        double receiptExtCostTotal = 0.0;

        boolean CommFlag = false;
        int portNum = 1;
        int speed = 9600;

        EpsonLpt Lpt;
        int leftMargin = 0;
		int NumMargin = 15;
        /**
         * Sets the number of detail lines allowed per page; printHeader replaces this 50 with 27
         * before any detail line is printed.
         */
        int detailLines = 50;
        int detailCount = 0;
        /**
         * Holds the count of line feeds for the current skip loop; the header, the page break and
         * the footer each reuse it.
         */
        int toJump = 0;

         public GeorgieInSlip(){
           CommFlag = false;
           portNum = 1;
           speed = 9600;
         }

   public void   setPort(boolean CommPort, int PortNum, int BaudRate, String devName) {
     CommFlag = CommPort;
     portNum = PortNum;
     speed = BaudRate;
   }

   /**
    * Stores the header arguments in their fields and resets the running cost total. It then opens
    * a new printer connection, prints the header block and restarts the page's detail count.
    */
   public boolean printHeader(String _slipsID,
                           String _slipNum,
                           String _storeID,
                           String _station,
                           Date _invDate,
                           String _fromStoreID,
                           String _fromStoreName,
                           String _fromStoreCode,
                           String _fromStoreAddress1,
                           String _fromStoreAddress2,
                           String _fromStoreCity,
                           String _fromStoreState,
                           String _fromStoreTaxnumber,
                           String _fromStoreOther,
                           String _toStoreID,
                           String _toStoreName,
                           String _toStoreCode,
                           String _toStoreAddress1,
                           String _toStoreAddress2,
                           String _toStoreCity,
                           String _toStoreState,
                           String _toStoreTaxnumber,
                           String _toStoreOther,
                           String _employee,
                           String _docOfReference,
						   boolean _specialType,
						   String _outSlipNum,
						   String _transport,
 					       String _fromStoreLegalName,
						   String _fromStorePostCode,
						   String _fromStoreFax,
						   String _fromStorePhone1,
						   String _fromStorePhone2,
						   String _fromStoreEMail,
 					       String _toStoreLegalName,
						   String _toStorePostCode,
						   String _toStoreFax,
						   String _toStorePhone1,
						   String _toStorePhone2,
						   String _toStoreEMail) {

	 slipsID = _slipsID;
	 slipNum = _slipNum;
	 storeID = _storeID;
	 station = _station;
	 invDate = _invDate;
	 fromStoreID = _fromStoreID;
	 fromStoreName = _fromStoreName;
	 fromStoreCode = _fromStoreCode;
	 fromStoreAddress1 = _fromStoreAddress1;
	 fromStoreAddress2 = _fromStoreAddress2;
	 fromStoreCity = _fromStoreCity;
	 fromStoreState = _fromStoreState;
	 fromStoreTaxnumber = _fromStoreTaxnumber;
	 fromStoreOther = _fromStoreOther;
	 toStoreID = _toStoreID;
	 toStoreName = _toStoreName;
	 toStoreCode = _toStoreCode;
	 toStoreAddress1 = _toStoreAddress1;
	 toStoreAddress2 = _toStoreAddress2;
	 toStoreCity = _toStoreCity;
	 toStoreState = _toStoreState;
	 toStoreTaxnumber = _toStoreTaxnumber;
	 toStoreOther = _toStoreOther;
	 employee = _employee;
	 docOfReference = _docOfReference;

	 outSlipNum = _outSlipNum;
	 specialType = _specialType;
	 transport = _transport;

	 receiptExtCostTotal = 0.0;
	 // A new printer connection is opened for every page, after the previous page's one is
	 // closed.
	 if (Lpt != null) Lpt.closeIt();
	 Lpt = new EpsonLpt(CommFlag, portNum, speed);
	 leftMargin = 0;

	 // skip lines to get to the header line

	 toJump = 2;
	 for (int l = 0; l < toJump; l++) {
	   Lpt.pCrLf();
	 }
	 // hdrx - 8 puts the slip number title at column 48; the two earlier feeds and the six below
	 // make eight line feeds before it.
	 int hdrx = 56;
	 Lpt.pCrLf();
	 Lpt.pCrLf();
	 Lpt.pCrLf();
	 Lpt.pCrLf();
	 Lpt.pCrLf();
	 Lpt.pCrLf();
         Lpt.pSpace(leftMargin + hdrx - 8);
	 Lpt.pString("Hoja de Entrada No.: " + slipNum, 32);

	 Lpt.pCrLf();

  	 Lpt.pSpace(leftMargin);
	 Lpt.pString("ORIGEN DEL PRODUCTO ", 52);

	 Lpt.pCrLf();

	 Lpt.pSpace(2);
	 Lpt.pString("A la Tienda: ", 14);
	 // When the store code is missing, six spaces take its place (the 4-wide code plus its 2
	 // trailing spaces), so the store name lines up either way. The literal 04 is an octal int
	 // literal equal to 4.
	 if (toStoreCode != null) {
	   Lpt.pString(toStoreCode, 04);
           Lpt.pSpace(2);
         } else {
           Lpt.pSpace(6);
         }
         if (toStoreName != null) {
	   Lpt.pString(toStoreName, 30);
         }
	 Lpt.pSpace(3);
	 Lpt.pString(station, 5);
	 Lpt.pCrLf();
	 Lpt.pSpace(2);
	 Lpt.pString("De la Tienda: ", 14);
	 if (fromStoreCode != null) {
	   Lpt.pString(fromStoreCode, 04);
           Lpt.pSpace(2);
         }else {
           Lpt.pSpace(6);
         }
         if (fromStoreName != null) {
	   Lpt.pString(fromStoreName, 30);
         }
	 Lpt.pCrLf();

	 // The out slip number is printed 20 wide, followed by a 23-wide blank, and then the date
	 // through pDDmmYY in a 12-wide field; 07 is octal for 7.
	 Lpt.pString("Hoja Salida: ", 14);
	 Lpt.pString(outSlipNum, 20);
         Lpt.pString(" ", 23);
	 Lpt.pString("FECHA: ", 07);
	 Lpt.pDDmmYY(invDate, 12);

	 Lpt.pCrLf();

	 Lpt.pCrLf();

	 Lpt.pString("ARTICULO", 9);
	 Lpt.pString("ESTILO", 21);
	 Lpt.pString("COLOR", 07);
	 Lpt.pString("TALLA", 7);
	 Lpt.pString("CANT.", 6);
	 Lpt.pString("COSTO", 11);
	 Lpt.pString("COSTO EXT:", 11);
	 Lpt.pCrLf();
	 Lpt.pCrLf();
         // Both values are reset on every page, including the continuation pages that printDetail
         // starts through this method.
         detailLines = 27;
         detailCount = 0;
	 leftMargin = 0;
         return true;
  }

  /**
   * Prints one item line and adds its extended cost to the running total. printHeader must have
   * run first, since it creates Lpt and sets the page limit.
   */
  public boolean printDetail(String _QtyOrdr,
                           String _article,
                           String _articleName,
                           String _style,
                           String _styleName,
                           String _color,
                           String _size,
                           String _altCode,
                           double _baseCost,
                           double _advCost,
						   double _retail,			//  item retail
						   double _UltimoCosto,		//  item last cost
                           double _cost,
                           String _costUom,
                           String _itemRemark) {

        int shipQty;
        double extCost;

	// A quantity that is not a decimal int throws NumberFormatException before the total changes;
	// e.g. "3" at a cost of 12.50 gives extCost 37.50.
	shipQty = new Integer(_QtyOrdr).intValue();
        extCost = shipQty * _cost;
        // The line's cost is added before any page break, and the running total is kept across
        // the break's header call.
        receiptExtCostTotal += extCost;

        // The 28th line starts a new page: a continuation note, 45 feeds, a fresh header, which
        // closes the full page's connection, and then this line.
        if (detailCount >= detailLines) {

              toJump = 45;
         	     Lpt.pCrLf();
         	     Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
        	for (int l = 0; l < toJump; l++) {
                	Lpt.pCrLf();
        	}

        	double savedTotal = receiptExtCostTotal;
        	printHeader(slipsID, slipNum, storeID, station,
		 		 invDate, fromStoreID, fromStoreName,
                         fromStoreCode, fromStoreAddress1, fromStoreAddress2,
                         fromStoreCity, fromStoreState, fromStoreTaxnumber,
                         fromStoreOther, toStoreID, toStoreName,
                         toStoreCode, toStoreAddress1, toStoreAddress2,
                         toStoreCity, toStoreState, toStoreTaxnumber,
                         toStoreOther, employee, docOfReference, specialType,
			 outSlipNum, transport, fromStoreLegalName, fromStorePostCode,
                         fromStoreFax, fromStorePhone1, fromStorePhone2, fromStoreEMail,
			 toStoreLegalName, toStorePostCode,
                         toStoreFax, toStorePhone1, toStorePhone2, toStoreEMail);
        	receiptExtCostTotal = savedTotal;
        }

        // The margin is 3, but pSpace is called with it twice, so each item line starts with 6
        // spaces. The fields that follow are article 8, style 20, color 6, size 6, quantity 5,
        // cost 10 and extended cost 11, with one space between each.
        leftMargin = 3;
        Lpt.pSpace(leftMargin);
                Lpt.pSpace(leftMargin);
        	Lpt.pString(_article, 8);
        Lpt.pSpace(1);
        Lpt.pString(_style, 20);
        Lpt.pSpace(1);
        Lpt.pString(_color, 6);
        Lpt.pSpace(1);
        Lpt.pString(_size, 6);
        Lpt.pSpace(1);
        Lpt.pString(_QtyOrdr, 5);
        Lpt.pSpace(1);
        Lpt.pCurrency(_cost, 10);

        Lpt.pString  (" ", 1);
        Lpt.pCurrency(extCost, 11);

        Lpt.pCrLf();

	// The line is counted only after it prints, so the check above sees only the lines already on
	// this page.
	detailCount += 1;

        return true;
  }

  /**
   * Prints the totals and up to three comment lines, feeds the paper, closes the printer
   * connection and sets Lpt to null, so a new printHeader is needed before the next slip. The
   * Total line shows the running receiptExtCostTotal built in printDetail, and the Total Precio
   * line shows _totalMarkup.
   */
  public boolean printFooter(String _totalItems,
			     double _totalCost,
                             double _totalRetails,
                             double _totalMarkup,
                             String _comments,
			     String _comments2,
		             String _comments3) {

        Lpt.pCrLf();
	int cmtx = 40;
        leftMargin = 3;
	Lpt.pSpace(leftMargin);
	Lpt.pString(_totalItems, 4);
	Lpt.pString(" :Cantidad Articulos", 21);
	// cmtx - 25 leaves 15 trailing spaces on the item count line.
	Lpt.pSpace(cmtx - 25);



	Lpt.pCrLf();
	Lpt.pSpace(leftMargin + cmtx);
    Lpt.pSpace(4);
	Lpt.pString("Total    :", 11);
	Lpt.pCurrency(receiptExtCostTotal, 14);
	Lpt.pCrLf();
        Lpt.pSpace(leftMargin + cmtx);
        Lpt.pSpace(2);
        Lpt.pString("Total Precio:", 13);
	Lpt.pCurrency(_totalMarkup, 14);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	// Each comment is printed only when it is non-null, but a null one still gets its line feed,
	// so the footer keeps the same height.
	if (_comments != null)
	   Lpt.pString(_comments, 50);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	if (_comments2 != null)
	   Lpt.pString(_comments2, 50);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	if (_comments3 != null)
	   Lpt.pString(_comments3, 85);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCrLf();

        // skip 11 lines

        toJump = 10;
        for (int l = 0; l < toJump; l++) {
                Lpt.pCrLf();
        }

	Lpt.pCrLf();
	Lpt.closeIt();
        Lpt = null;

	// copyFlag is cleared once the slip is finished; setCopy sets it again.
	copyFlag = false;

    return true;
   }

 /**
  * Returns the constant 20, which does not depend on the 27-line page limit set in printHeader.
  */
 public int getNumberOfLines() {

   return 20;

 }


   boolean copyFlag = false;
   public void setCopy() {

	   copyFlag = true;

   }

  }
