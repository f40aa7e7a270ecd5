/*
 * Prints an incoming transfer slip, with Spanish labels, on an EpsonLpt built from the port
 * settings. Calls must go printHeader, then printDetail once per item, then printFooter.
 * printHeader opens the printer and prints the slip header and column titles. Each printDetail
 * call adds two lines, and printFooter prints the count and total and a signature line. All three
 * write through the shared Lpt field, so the order matters.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Prints a transfer-in slip with Spanish labels. printFooter closes the port itself, so this class
 * has no endPrint.
 */
public class EnglishInSlip extends AbstractPrintSlip {
	/**
	 * Defaults of port 1 and 9600 baud hold until setPort changes them.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	/**
	 * The port argument is ignored. The settings apply at the next printHeader, which creates the
	 * printer.
	 */
	public void setPort(boolean commflag, int portnum, int speed, String port) {
		CommFlag = commflag;
		this.portNum = portnum;
		this.speed = speed;		
	}
		
	int speed = 9600;
	
	
	
	/**
	 * This class never changes leftMargin, so the pSpace(leftMargin) calls add no indent while it
	 * stays 0.
	 */
	int leftMargin=0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines=24;
	int detailCount=0;
	int subsMargin = 15;
	EpsonLpt Lpt;

	
	public boolean printHeader(
									String companyName,
									String invoicesID,
									String openStoreName,
									String stationID, 
									Date dateOfSale,
									String headLine3,
									String headLine4,
									String companyAddress,
									String companyPhone,
									String propSteet,
									String propcity,
									String propstate,
									String storePrefix,
									String storePhone,
									String addrFooterLine1,
									String addrFooterLine2, 
									String storeBannerName, 
									String printerSlip, 
									String styleTypeCode,
									String styleNumber, 
									String saleStoreName, 
									String customerFirst,
									String customerLast, 
									String customerHouseNumber,
									String saleStreetName, 
									boolean commission, 
									String storeAddress,
									String cashier, 
									String saleCity, 
									String saleState,
									String hoursOpen,
									String dowFrom, 
									String dowTo, 
									String advertiseMessage,
									String corpHeader,
									String storeHeader, 
									String techCode, 
									String salesID,
									String cashierID,
									String saleFlags) {

		// Must run before printDetail or printFooter, which use Lpt.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// skip two lines
		int i = 2;
		for(int z=0; z< i; z++)
			Lpt.pCrLf();
		int  k=59;
		
		Lpt.pCenterString("HOJA DE ENTRADA",39);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Entrada Num.:",13);
		// The invoicesID argument fills the 22-column value after the 13-column label; the
		// invoicesID field is not set here.
		Lpt.pString(invoicesID,22);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Salida Num. :",13);
		// The outgoing-slip number printed here comes from the storeAddress argument.
		Lpt.pString(storeAddress,22);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Tienda      :",13);
		// The store name and station ID share one 24-column field after the 13-column label.
		String name=new String(openStoreName+"    Caja: "+stationID);
		Lpt.pString(name,24);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Fecha       :",13);
		Lpt.pDate(dateOfSale,40);
 		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("De la Tienda:",13);
		// A 4-column code and a space-prefixed 19-column name follow the label, 13 + 4 + 19 = 36
		// columns.
		Lpt.pString(headLine3,4);
		Lpt.pString(" "+headLine4,19);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("A la Tienda:",13);
		Lpt.pString(addrFooterLine1,4);
		Lpt.pString(" "+addrFooterLine2,19);

		Lpt.pCrLf();
		// The employee line is 32 columns wide and has no left margin.
		Lpt.pString("Emp.: "+cashier,32);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// These column widths (4, 1, 12, 1, 10, 1) match the detail lines below.
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);
		Lpt.pCrLf();
		
		detailCount=0;
		return true;
	}


	double extPriceNum;
	public boolean printDetail(
				String quant,  					// 4
				String itemNumber,		// 7
				String wholePrice,
				String theStyleID,		// 12
				String remarks,
				String sizeCode, 				// 14
				String colorCode,				// 10
				String styleFlags,
				double netPrice,
				double unitNetPrice,
				double percents,
				double extPrice,
				double localPrice,
				String description,
				String saleFlags) {
			
		// Starts at 0.0 but is overwritten at once by percents.
		double	percent=0.0;

        // percents is taken as a fraction. Prices are printed grossed up: unit 10.00 with 0.16
        // prints 11.60, while 16 would print 170.00.
        percent=percents;
        extPriceNum=extPrice;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(quant,4);
		Lpt.pSpace(1);
		Lpt.pString(theStyleID,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(unitNetPrice*(1+percent),10);
		Lpt.pSpace(1);
		// The extended price is grossed up by the same factor. For example, 20.00 with 0.16 prints
		// 23.20.
		Lpt.pCurrency(extPriceNum*(1+percent),10);
		Lpt.pCrLf();
		// Five spaces (4 quantity + 1) put the item number under the ARTICULO column.
		Lpt.pSpace(5);
		// The second line is 5 + 7 + 1 + 14 + 1 + 10 = 38 columns: item number, size code, then
		// color code.
		Lpt.pString(itemNumber,7);
		Lpt.pSpace(1);
		Lpt.pString(sizeCode,14);
		Lpt.pSpace(1);
		Lpt.pString(colorCode,10);

		return true;
	}

public boolean printFooter(
							String itemsNumbers,
							double subTotal,
							double vat,
							double total,
							String message1,
							String message2,
							String notes
							) {
						
		int k=61;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Item count (4 columns), label (15), "Total:" (7) and amount (12) make a 38-column line.
		Lpt.pString(itemsNumbers,4);
		Lpt.pString(":Articulos ",15);
		Lpt.pString("Total:",7);
		Lpt.pCurrency(total,12);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		// Four line feeds above leave space for a signature over this rule.
		Lpt.pCenterString("_______________________",39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A",39);
		Lpt.pCrLf();
		// Eight blank lines follow the signature label before the port is closed.
		k=8;
		for(int i=0; i< k; i++)
			Lpt.pCrLf();

		// Closing here ends the slip. Lpt is null until the next printHeader.
		Lpt.closeIt();
		Lpt=null;
		copyFlag=false;

		return true;	
	}
  /**
   * A fixed 20 is returned whatever the number of detail lines printed.
   */
  public  int getNumberOfLines() {
  	return 20;
  }
  	boolean copyFlag=false;
	public void setCopy() {
		copyFlag=true;
	}
}
