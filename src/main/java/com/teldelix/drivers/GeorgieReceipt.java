/*
 * Prints a receipt to an EpsonLpt printer in three calls. printHeader opens a fresh printer
 * connection, prints the store and vendor block and the column headings, and stores every header
 * value in fields. Each printDetail call prints one item line and adds to the running cost and
 * price totals. When a page fills, printDetail re-sends the stored header and keeps the totals
 * across it. printFooter prints the totals and closing lines, closes the printer and clears the
 * copy flag. Lpt exists only between printHeader and printFooter, so printDetail and printFooter
 * need printHeader to run first.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class GeorgieReceipt extends AbstractPrintReceipt
{
	
	/**
	 * Connection settings passed to the EpsonLpt constructor in printHeader; changes made through
	 * setPort take effect only at the next printHeader.
	 */
	boolean CommFlag=false;
	int portNum=1;
	int speed=9600;
	
	int toJump=0;
	int pageNum=1;
		
	// construction
	public GeorgieReceipt()
		{
			CommFlag=false;
			portNum=1;
			speed=9600;
		}
		
	/**
	 * Only stores the values; the printer is not reopened here, so the new port is used from the
	 * next printHeader onward.
	 */
	public void setPort(boolean flag, int port, int baud, String macAddr)
	{
		CommFlag=flag;
		portNum=port;
		speed=baud;
	}
	
	/**
	 * Null until printHeader creates it and set back to null by printFooter.
	 */
	EpsonLpt Lpt=null;

	
	int leftMargin=0;
	int NumMargin=15;
	String invoicesID;
	int invoiceType=0;
	/**
	 * Item lines per page: printDetail breaks the page when detailCount equals this, so with 42
	 * the 43rd item starts a new page.
	 */
	int detailLines=42;
	int detailCount=0;
	int subsMargin=15;
	/**
	 * Running sum of quantity times stdCost over every page; its companion receiptExtPriceTotal
	 * sums quantity times stdPrice and is printed by printFooter as Total Precio.
	 */
	double receiptExtCostTotal=0.0;
	double receiptExtPriceTotal=0.0;
	
	// Header
	
	String purOrd=null;
	/**
	 * Header values kept in fields so printDetail can print the same header again after a page
	 * break.
	 */
	String station=null;
	String receiptNum=null;
	Date receiptDate=null;
	int receiptType=0;
	
	String pstoreID=null;
	String pstoreName=null;
	String pstoreCode=null;
	String pemployee=null;
	String pstoreLegalName=null;
	String pstoreTaxNum=null;
	String pstoreAdd1=null;
	String pstoreAdd2=null;
	String pstoreCity=null;
	String pstoreState=null;
	String pstorePostCode=null;
	String pstoreOther=null;
	String pstoreFax=null;
	String pstorePhone1=null;
	String pstorePhone2=null;
	String pstoreEMail=null;
	
	String vendInvNum=null;
	Date vendInvDate=null;
	
	String Company=null;
	String Address1=null;
	String Address2=null;
	String Address3=null;
	String Account=null;
	String Contact=null;
	String Phone1=null;
	
	String vendCode=null;

	/**print the receipt header
	*/
	public boolean printHeader(	String purOrd, 
								String station, 
								String receiptNum,
								Date receiptDate,	
								int receiptType,
								
								String pstoreID,
								String pstoreName,
								String pstoreCode,
								
								String employee,
								String pstoreLegalName,
								String pstoreTaxNum,
								String pstoreAdd1,
								String pstoreAdd2,
								String pstoreCity,
								String pstoreState,
								String pstorePostCode,
								String pstoreOther,
								String pstoreFax,
								String pstorePhone1,
								String pstorePhone2,
								String pstoreEMail,
								
								String vendInvNum,
								Date   vendInvDate,
								String Company,
								String Address1,
								String Address2,
								String Address3,
								String Account,
								String Contact,
								String Phone1,
								String vendCode
								)
		{
		
			// store parameter values
			this.purOrd=purOrd;
			this.station=station;
			this.receiptNum=receiptNum;
			this.receiptDate=receiptDate;
			this.receiptType=receiptType;

			this.pstoreID=pstoreID;
			this.pstoreName=pstoreName;
			this.pstoreCode=pstoreCode;
			this.pemployee=employee;
			this.pstoreLegalName=pstoreLegalName;
			this.pstoreTaxNum=pstoreTaxNum;
			this.pstoreAdd1=pstoreAdd1;
			this.pstoreAdd2=pstoreAdd2;
			this.pstoreCity=pstoreCity;
			this.pstoreState=pstoreState;
			this.pstorePostCode=pstorePostCode;
			this.pstoreOther=pstoreOther;
			this.pstoreFax=pstoreFax;
			this.pstorePhone1=pstorePhone1;
			this.pstorePhone2=pstorePhone2;
			this.pstoreEMail=pstoreEMail;

			this.vendInvNum=vendInvNum;
			this.vendInvDate=vendInvDate;
			
			this.Company=Company;
			this.Address1=Address1;
			this.Address2=Address2;
			this.Address3=Address3;
			this.Account=Account;
			this.Contact=Contact;
			this.Phone1=Phone1;
			this.vendCode=vendCode;

			// clear totals
			receiptExtCostTotal=0.0;
			
			// allocate printer
			if (Lpt != null) Lpt.closeIt();
			// Any printer left open by an earlier header is closed first, and a page break reaches
			// this code too, so each page gets a new EpsonLpt built from the current port
			// settings. Both totals are zeroed around this step, which is why printDetail saves
			// and restores them around its call.
			Lpt = new EpsonLpt(CommFlag,portNum,speed);
			
			// detail totals
			receiptExtPriceTotal=0.0;
			
			leftMargin=0;
			
			// print receipt
			Lpt.pCrLf();
			Lpt.pCrLf();

			NumMargin=15;
			
			// receipt number
			Lpt.pString("Recibo de Ingreso: "+receiptNum,40);
			Lpt.pCrLf();
			
			// add margin
			Lpt.pSpace(leftMargin);
			
			// store code
			Lpt.pString("Tienda : ",10);
			Lpt.pString(pstoreCode,16);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(pstoreName,39);
					
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(pstoreAdd1,39);

			// String concatenation prints a null city, state or postal code as the text "null".
			String tempPrint=
			new String(pstoreCity+" "+pstoreState+" C.P. "+pstorePostCode);			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(tempPrint,39);

			Lpt.pCrLf();
			Lpt.pString(pstoreTaxNum,20);

			Lpt.pCrLf();
			Lpt.pString(pstorePhone1,20);
			Lpt.pString(pstoreFax,19);
			
			//	 	       - 1 2 3 4 5 6 7 8
			//	 	       1234567890123456789012345678901234567	     
			//	 Vend       xxxxxxxxxxxxxxxxxxxxxx
			//	 Inv#xxxxxx Date:99/99/99
			//	
			//	 Num.Art.Estilo   Col. Cant.   Costo    Importe	 	               

			
			// header title lines
			Lpt.pCrLf();
			Lpt.pCrLf();
			
			Lpt.pString("Prove.: "+Company,29);
			Lpt.pCrLf();
			Lpt.pString("Factura: "+vendInvNum,29);
			Lpt.pString(" Fecha: ",8);
			Lpt.pDDmmYY(vendInvDate,12);
			Lpt.pCrLf();
			Lpt.pString("Emp.: "+pemployee,32);
			Lpt.pCrLf();
			
			Lpt.pSpace(leftMargin+NumMargin);
			Lpt.pCrLf();
	
			// copyFlag stays set across page breaks until printFooter clears it, so every page of
			// a copy shows this banner.
			if(copyFlag)
				{
				Lpt.pCrLf();
				Lpt.pCenterString("**** -> C O P I A <- ****",39);
				}
	
			Lpt.pCrLf();
			
			// column headings
			Lpt.pSpace(leftMargin);
			// Column widths 8, 20, 6, 6, 5, 10 and 12 with one-space gaps line up with the fields
			// that printDetail prints per item.
			Lpt.pString("NUM.ART.",8);
			Lpt.pSpace(1);
			Lpt.pString("ESTILO",20);
		  	Lpt.pSpace(1);          
			Lpt.pString("COLOR",6);
		  	Lpt.pSpace(1);          
			Lpt.pString("TALLA",6);
		  	Lpt.pSpace(1);          
			Lpt.pString("CANT.",5);
		  	Lpt.pSpace(1);          
			Lpt.pString("COSTO",10);
		  	Lpt.pSpace(1);          
			Lpt.pString("IMPORTE",12);
		  
			// Restarting the count here also restarts it after each page break, because the page
			// break calls this method.
			detailCount=0;
			
			Lpt.pCrLf();
	
			return(true);
	
		}
		
				
	/**print the receipt detail
	*/
			
	double extPriceNum;
	
	/**
	 * Multiplies the parsed quantity by stdCost and by stdPrice. With "3" and a stdCost of 12.50,
	 * the line shows 12.50 and 37.50, and 37.50 is added to the cost total. The price product goes
	 * to the price total only after the line prints.
	 */
	public boolean printDetail

			(	
			String numRegsStrg,
			String id,
			String managCode,
			String description,
			
			String detail1,
			String detail2,
			String detail3,
			String detail4,
			
			double stdPrice,
			double skuPrice,
			double stdCost,
			double oldTotal,
			double newTotal,
			
			String sign,
			String storeCode
			)
		{
				
			// new Integer(String) throws NumberFormatException for empty, spaced or non-integer
			// text, so the quantity must be plain digits.
			int numRegs=new Integer(numRegsStrg).intValue();
			
			double extCostNum=numRegs*stdCost;
			
			// The cost is added before the page check, so the saved total already includes this
			// item.
			receiptExtCostTotal+=extCostNum;
						
			double priceNum=stdPrice;
			double skuNum=oldTotal;
			
			extPriceNum=numRegs*priceNum;
			  
			// check for new page
			if(detailCount==detailLines) 
			{
					
					// display continue msg
					toJump=45;
					// The continuation notice is followed by 45 line feeds to move past the rest
					// of the sheet before the next header.
					Lpt.pCrLf();
					Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
					// need to jump
					for(int ij=0; ij<toJump; ij++)Lpt.pCrLf();
	
					// keep the running totals across the new header
					double savedCostTotal=receiptExtCostTotal;
					double savedPriceTotal=receiptExtPriceTotal;
	
					// print a new header for this page
					printHeader(	
								purOrd,	
								station,	
								receiptNum,
								receiptDate,
								receiptType,
								
								pstoreID,
								pstoreName,
								pstoreCode,
								
								pemployee,
								pstoreLegalName,
								pstoreTaxNum,
								pstoreAdd1,
								pstoreAdd2,
								pstoreCity,
								pstoreState,
								pstorePostCode,
								pstoreOther,
								pstoreFax,
								pstorePhone1,
								pstorePhone2,
								pstoreEMail,
								
								vendInvNum,
								vendInvDate,
								Company,
								Address1,
								Address2,
								Address3,
								Account,
								Contact,
								Phone1,
								vendCode
								);
					
					// restore partial totals
					receiptExtCostTotal=savedCostTotal;
					receiptExtPriceTotal=savedPriceTotal;
				}

			// The item line uses detail2 and detail3 as the color and size columns and prints the
			// extended cost, not the extended price.
			leftMargin=0;
			Lpt.pSpace(leftMargin);
			Lpt.pString(id,8);
			Lpt.pSpace(1);
			Lpt.pString(description,20);
		  	Lpt.pSpace(1);          
			Lpt.pString(detail2,6);
		  	Lpt.pSpace(1);          
			Lpt.pString(detail3,6);
		  	Lpt.pSpace(1);          
			Lpt.pString(numRegsStrg,5);
		  	Lpt.pSpace(1);          
			Lpt.pCurrency(stdCost,10);
			Lpt.pString(" ",1);
			Lpt.pCurrency(extCostNum,11);
			
			// The extPriceNum field was set above; the page-break header does not change it, so
			// this item's price is added once after the totals are restored.
			receiptExtPriceTotal+=extPriceNum;
			
	    Lpt.pCrLf();
	
			// move the detail count up one
			detailCount++;
		
		return(true);
		}
			
				
	/**print the receipt footer
	*/
	public boolean printFooter(double total,
														 double part1,
														 double part2,
														 double part3,
														 double part4,
														 String clerk,
														 String manager,
														 String shipper,
														 String footer
														 )
		{	

			leftMargin=0;
			subsMargin=15;
			
			Lpt.pCrLf();
			
			// total
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);		
			Lpt.pSpace(20);
		
			// The item count printed is whatever the caller passes as clerk (5 columns), and the
			// Total figure is part2 rather than the accumulated cost total.
			Lpt.pString("Articulos:",10);
			Lpt.pSpace(11);			
			Lpt.pString(clerk,5);			
			Lpt.pSpace(1);			
			Lpt.pString("Total    :",11);
			Lpt.pCurrency(part2,14);

		  Lpt.pCrLf();
			Lpt.pSpace(leftMargin);		
		
			Lpt.pSpace(45);
			Lpt.pString("Total Precio:",13);
			// The sum of quantity times stdPrice built up by printDetail over all pages.
			Lpt.pCurrency(receiptExtPriceTotal,14);
			
			
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);		
					
			Lpt.pCenterString(manager,40);		
		  Lpt.pCrLf();
			Lpt.pCenterString(shipper,40);		
		  Lpt.pCrLf();
			Lpt.pCenterString(footer,80);		
		  Lpt.pCrLf();
	
	    // skip lines for paper
	    int lines=20;
	    // Feeds 21 blank lines in all so the printed area clears the printer before the connection
	    // closes.
	    for(int i=0; i<lines; i++)Lpt.pCrLf();

	    Lpt.pCrLf();

			// After close the next receipt must start with printHeader, and clearing copyFlag
			// keeps the copy banner off it unless setCopy is called again.
			Lpt.closeIt();
			
			Lpt=null;
			
			copyFlag=false;
			
		return(true);
		}
		
		
		/**
		 * A fixed 20; paging in printDetail counts against detailLines instead.
		 */
		public int getNumberOfLines()
			{
					// Number of lines that this printer provides for print area
					
					return(20);
			}	
	
		boolean copyFlag=false;
		/**
		 * Must be called before printHeader for the banner to print; printFooter resets it.
		 */
		public void setCopy()
			{
				copyFlag=true;
			}



}
