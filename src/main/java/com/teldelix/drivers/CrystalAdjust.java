/*
 * Prints a multi-form adjustment sheet through an EpsonLpt connection, calling header, details,
 * then footer. printHeader saves its arguments in fields, opens a connection and prints the title,
 * page number and column headings. printDetail prints two lines per item. Once the form holds
 * detailLines lines, it closes the form and reprints the header from the saved fields with the
 * next page number. printFooter prints totals and labels, cuts the paper, resets the page and line
 * counters, and closes the connection. Because setPort ignores its arguments, the connection
 * always opens with the field defaults.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CrystalAdjust extends AbstractPrintAdjust
{



	public void setPort(boolean flag, int p, int s, String c){}


    /**
     * printHeader opens its connection with these values, and setPort leaves them unchanged.
     */
    boolean CommFlag = false;
    int	 portNum = 1;
    int	 speed = 9600;


	EpsonLpt Lpt=null;
	int leftMargin= 0;
	int	NumMargin = 15;
	int	subsMargin = 15;
	int toJump = 0;
	/**
	 * Form capacity in printed lines. Each printDetail call adds two, so 25 items fill one form.
	 */
	int detailLines=50;
	int detailCount = 0;
	/**
	 * Starts at 1, rises once per continuation form and returns to 1 in printFooter.
	 */
	int pageNum = 1;

	/**
	 * Saved by printHeader so printDetail can reprint the same header on a continuation form.
	 */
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

		/**
	 * Saves all arguments into fields and prints the sheet header.
	 */
	 public boolean printHeader(
				  String	countsID,
				  String	countNum,
				  String	station,
				  String	employee,
				  String	storeID,
				  String	storeLegalName,
				  String	storeName,
				  String	storeCode,
				  String	storeAddress1,
				  String	storeAddress2,
				  String	storeCity,
				  String	storeState,
				  String	storePostCode,
				  String	storeTaxnumber,
				  String	storeOther,
				  String	storeFax,
				  String	storePhone1,
				  String	storePhone2,
				  String	storeEMail
		 ) {

					theDate	                  = this.theDate;
					pcountsID				  = countsID;
					pcountNum	 			  = countNum;
					pstation		          = station;
					pemployee			      = employee;

					pstoreID				  = storeID;
					pStoreLegalName			  = storeLegalName;
					pStoreName				  = storeName;
					pStoreCode				  = storeCode;
					pStoreAddress1			  = storeAddress1;
					pStoreAddress2			  = storeAddress2;
					pStoreCity			 	  = storeCity;
					pStoreState				  = storeState;
					pStorePostCode			  = storePostCode;
					pStoreTaxnumber			  = storeTaxnumber;
					pStoreOther				  = storeOther;
					pStoreFax				  = storeFax;
					pStorePhone1			  = storePhone1;
					pStorePhone2			  = storePhone2;
					pStoreEMail			 	  = storeEMail;

                // Any previous connection is closed before a new one is opened.
                if (Lpt != null) Lpt.closeIt();
                Lpt = new EpsonLpt(CommFlag, portNum, speed);
				// leftMargin is 3 only while the header prints and drops back to 0 at the end.
				// With NumMargin 56, the sheet number starts after 51 spaces (3 + 56 - 8).
				leftMargin = 3;
				toJump = 1;
				NumMargin = 56;
				 Lpt.useSlip();
				 	for(int eef=0; eef<toJump; eef++)
					{
						Lpt.pCrLf();
					}

		            Lpt.use79Char();

					Lpt.pCrLf();


					 Lpt.pCenterString("HOJA DE AJUSTE ", 80);
					 Lpt.pCrLf();


					 	Lpt.pSpace(leftMargin+NumMargin-8);

					 	 Lpt.pString("Hoja de Ajuste No.: "+pcountNum,30);
					Lpt.pCrLf();

					 Lpt.pSpace(7);
					 Lpt.pString(pStoreCode, 4);
					 Lpt.pSpace(15);
					 Lpt.pString(pstation, 5);
					 // Pads 37 spaces (3 + 56 - 22) after the code and station before the page
					 // number.
					 Lpt.pSpace(leftMargin+NumMargin-22);
					 Lpt.pString("Pagina : "+pageNum);
					 Lpt.pCrLf();


					Lpt.pSpace(leftMargin);
	     			 Lpt.pString("Cod. Tienda:", 13);
					if (pStoreName != null)
					    Lpt.pString(pStoreName, 30);
					Lpt.pCrLf();

					Lpt.pSpace(leftMargin);
	     			 Lpt.pString("Nombre: ", 8);
	     			 Lpt.pString(" ", 7);
					Lpt.pDDmmYY(theDate, 12);
					Lpt.pCrLf();


// columneas titulo de detalle de hoja de ajuste
					Lpt.pSpace(leftMargin);
					 // The widths 11, 29, 24, 11 and 11 line up with printDetail, which uses 4 +
					 // 7, 29, 24, then 10 plus 1 and 11.
					 Lpt.pString("Cantidad", 11);
					 Lpt.pString("Producto", 29);
					 Lpt.pString("Forma", 24);
					 Lpt.pString("Precio", 11);
					 Lpt.pString("Prec.Ext", 11);
					 Lpt.pCrLf();

					 Lpt.pString("  #Artic.", 11);
 					 Lpt.pString("Concentracion", 29);
					 Lpt.pString("Presentacion", 24);

					 Lpt.pCrLf();

					 // Resets the line count for the new form and returns the margin to 0 for
					 // detail lines.
					 detailCount = 0;
					 leftMargin=0;

			return true;
		}

	// print details of detail line
	public boolean printDetail(
		String quantityLabel,
		String qtyArticulos,
		String articulos,
		String	productName,
		String categoria,
		String presentation,
		String concentracion,
		String concentracion2,
		double quantity,
		double salePrice,
		double taxSalePrice,
		double extTaxPrice,
		double totalAdjust,
		String taxName,
		String detailName
		)
			 {

		double theEXTAND = 0;

		leftMargin = 0; // normal printing

		salePrice = salePrice;
		theEXTAND = extTaxPrice;

		// The check runs before the item prints. Counts rise by 2 up to 50, so an item's two lines
		// never split across forms. A continuation note and 20 feeds end the form, and the header
		// is reprinted on a fresh connection.
		if ( detailCount >= detailLines ) {
// print contiunation of this form thing.
		 toJump = 20;
 			Lpt.pCrLf();
 			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
 			for(int eft=0; eft<toJump; eft++)
 			{
 				Lpt.pCrLf();
 			}

               Lpt.useReceipt();

				Lpt.closeIt();

				pageNum++;

				printHeader(pcountsID,
							pcountNum,
							pstation,
							pemployee,
							pstoreID,
							pStoreLegalName,
							pStoreName,
							pStoreCode,
							pStoreAddress1,
							pStoreAddress2,
							pStoreCity,
							pStoreState,
							pStorePostCode,
							pStoreTaxnumber,
							pStoreOther,
							pStoreFax,
							pStorePhone1,
							pStorePhone2,
							pStoreEMail);
		}


       Lpt.pSpace(leftMargin);


         Lpt.pString(quantityLabel, 4);
	     Lpt.pString(qtyArticulos, 7);
         Lpt.pString(productName, 29);
		 Lpt.pString(presentation, 24);

	     // The price is shown with tax by multiplying by 1 + taxSalePrice, so a 10.00 price at
	     // 0.13 prints as 11.30.
	     Lpt.pCurrency((salePrice * (1+taxSalePrice)),10);
		 Lpt.pString(" ",1);
         // The extended price gets the same tax factor.
         Lpt.pCurrency((theEXTAND * (1+taxSalePrice)),11);
		 Lpt.pCrLf();

		 // Counts printed lines, not items.
		 detailCount++;

		 // The second line is indented 11 so it sits under the product column.
		 Lpt.pSpace(leftMargin+11);
		 Lpt.pString(concentracion, 35);
		 Lpt.pString(concentracion2, 35);
		 Lpt.pCrLf();

		 detailCount++;

		 return true;
		}


	// print footerData
	public boolean printFooter(String	itemCount,
							   double		subTaxExempt,
							   double		subTaxSale,
							   double		totalInvoce,
							   String		label1,
							   String		label2,
							   String	    POnumber
							)
		 {

	    subsMargin = 15;

		 Lpt.pCrLf();
		 Lpt.pCrLf();
		 Lpt.pSpace(leftMargin);
		 Lpt.pString(itemCount, 4);
		 Lpt.pString("Articulos", 9);

		 Lpt.pSpace(44);
		 Lpt.pString("Total    :", 9);
		 Lpt.pCurrency(totalInvoce, 14);
			Lpt.pCrLf();
			Lpt.pCrLf();
		 Lpt.pSpace(leftMargin);
		 Lpt.pCenterString(label1, 40);
		 Lpt.pCrLf();

		 Lpt.pCenterString(label2, 40);
		 Lpt.pCrLf();

		 Lpt.pCenterString(POnumber, 40);
		 Lpt.pCrLf();


		 // Twelve line feeds before the reset and the paper cut.
		 int jumpLines = 12;
			for(int eef=0; eef<jumpLines; eef++)
			{
				Lpt.pCrLf();
			}


		// Resets paging so the next printHeader starts a new sheet at page 1 with an empty line
		// count.
		copyFlag = false;
		pageNum = 1;
		detailCount = 0;

		  Lpt.pCrLf();
		  Lpt.useReceipt();
			Lpt.cutPaper();
			Lpt.pCrLf();

		 Lpt.closeIt();
		 // After this, a printDetail or printFooter call without a new printHeader finds no
		 // connection.
		 Lpt=null;

			return true;
		}

	public int getNumberOfLines(){
		// Returns 24 regardless of detailLines, which is 50.
		return 24;
	}

boolean copyFlag = false;
	/**
	 * Has no effect on any field.
	 */
	public void setCopy(){
	}
}
