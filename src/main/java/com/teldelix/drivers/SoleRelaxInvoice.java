/*
 * Prints a sales invoice through an EpsonLpt printer handle in one of several layouts picked by
 * invoiceType: a ticket for type 1, fixed-position slip forms for types 2 and 3, and a detail and
 * footer layout for type 4 that has no header branch of its own. The calls run in order: setPort
 * and setCopy (both optional), then printHeader, which opens a fresh printer and stores the
 * invoice fields. Then printDetail runs once per item on that printer, counting printed rows in
 * detailCount. Last, printFooter pads the detail area, prints totals, closes the printer and
 * clears copyFlag. openDrawer either reuses an open printer or opens one briefly.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class SoleRelaxInvoice extends AbstractPrintInvoice {
	
	/**
	 * Client fields copied by printHeader. The type 2 and type 3 headers read them back.
	 */
	String Company, CltLstNam, CltNam, Address1, Address2, CltCity,
	CltState, Taxnumber, CltOther;
	/**
	 * Selects the layout in all three print methods. Types 1 to 4 are handled, and any other value
	 * prints nothing.
	 */
	int invoiceType = 0;
	Date invDate;
	String invoiceNum, invoicesID, station, storeID, storeName, storeCode, employee, docOfReference;
	Time invTime;
	String pstoreLegalName = null, pstoreTaxNum = null, pstoreAdd1 = null, pstoreAdd2 = null, pstoreCity = null, pstoreState = null, pstorePostCode = null, pstoreOther = null, pstoreFax = null, pstorePhone1 = null, pstorePhone2 = null, pstoreEMail = null;
	String saleEmployee, saleEmployeeNum;
	String employeeNum;
    double ColonRate = 8.75;
    /**
     * Port settings handed to each new EpsonLpt in printHeader and openDrawer. The defaults are
     * port 1 at 9600.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
	
	/**
	 * Shared printer handle. It is non-null from printHeader until printFooter or endPrint closes
	 * it and sets it back to null, and openDrawer relies on that null to know whether it must open
	 * its own.
	 */
	EpsonLpt Lpt;
	
	/**
	 * Repeats the field defaults for the port settings.
	 */
	public SoleRelaxInvoice() {
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}
	
	
    /**
     * The new values take effect only when the next EpsonLpt is built, so a printer that is
     * already open keeps its old settings.
     */
    public void setPort (boolean ComFl, int prtnum, int pspeed, String spec) {
    	CommFlag = ComFl;
    	portNum = prtnum;
    	speed = pspeed;
    }
	
		int leftMargin = 0;
		int addressMargin = 0;
		int NumMargin = 15;
		/**
		 * detailLines is the number of rows in the form's detail area: 13 by default, 17 for type
		 * 2 and 7 for type 3. Types 2 to 4 add one to detailCount per printed row, and the footer
		 * then feeds blank lines up to detailLines. For example, three single-row type 3 items
		 * leave a count of 3, so four blank lines are added. A count already at or past
		 * detailLines adds none.
		 */
		int detailLines = 0;
		int detailCount = 0;
		int subsMargin = 15;
		int toJump = 0;
		
		String nameStr = "";
	
	/**
	 * Copies the client, invoice and employee values that the later detail and footer calls need
	 * into fields. It then prints the header for the chosen layout, mostly from its own
	 * parameters, and returns true in every case.
	 */
	public boolean printHeader(String Company, String CltLstNam, String CltNam,
		String Address1, String Address2, String CltCity,
		String CltState, String Taxnumber, String CltOther,
		int invoiceType, Date invDate, String invoiceNum, String invoicesID, String station, String storeID, String storeName, String storeCode, String employee, String docOfRef, Time invTime, String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode,  String pstoreFax,  String pstoreEMail, String pstorePhone1,  String pstorePhone2, String pstoreOther, String saleEmployee, String saleEmployeeNum, String employeeNum, String CltCountry, String CltEMail, String CltFax, String CltPostCode, String CltZone, String CltFlex, String CltPhone, String CltFlexDate, double rate, double theGross, double theTax, double theTotal, Date theDate, String fx1, String fx2, String fx3, String fx4, String fx5)
	{
		this.Company = Company;
		this.CltLstNam = CltLstNam;
		this.CltNam = CltNam;
		this.Address1 = Address1;
		this.Address2 = Address2;
		this.CltCity = CltCity;
		this.CltState = CltState;
		this.Taxnumber = Taxnumber;
		this.CltOther = CltOther;
		this.invoiceType = invoiceType;
		this.invDate = invDate;
		this.invoiceNum = invoiceNum;
		this.invoicesID = invoicesID;
		this.station = station;
		this.storeID = storeID;
		this.storeName = storeName;
		this.storeCode = storeCode;
		this.employee = employee;
		this.docOfReference = docOfRef;
		this.invTime = invTime;
		this.saleEmployee = saleEmployee;
		this.saleEmployeeNum = saleEmployeeNum;
		this.employeeNum = employeeNum;
		
		// Closes any printer left open by an earlier header that never got a footer, so only one
		// EpsonLpt is held at a time.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		
		// Type 1 and type 4 keep these values; types 2 and 3 override them at the end of their
		// branches.
		detailLines = 13;
		detailCount = 0;
		
		Lpt.use79Char();
		Lpt.useReceipt();
		if (invoiceType == 1) {
			
				leftMargin = 0;
				NumMargin = 15;
				// The original selects useJournalReceipt and a copy selects useReceipt. The same
				// choice recurs all through the type 1 paths.
				if (!copyFlag)
					Lpt.useJournalReceipt();
				else
					Lpt.useReceipt();
				Lpt.pCrLf();
				// The title is printed in 99-char mode centered in 30 columns, and the code then
				// returns to 79-char mode for the body.
				Lpt.use99Char();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString("Sole Relax", 30);
				Lpt.pCrLf();
				Lpt.use79Char();
// Legal Name
				
				if (pstoreLegalName.length() > 0) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					if (pstoreLegalName.length() > 39) {
						Lpt.pCenterString(pstoreLegalName.substring(0, 39), 39);
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						Lpt.pCenterString((pstoreLegalName.substring(39)), 39);
						
					} else {
						Lpt.pCenterString(pstoreLegalName, 39);
					}
				}
				if (storeName.length() > 0) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					if (storeName.length() > 39) {
						Lpt.pCenterString(storeName.substring(0, 39), 39);
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						Lpt.pCenterString((storeName.substring(39)), 39);
						
					} else {
						Lpt.pCenterString(storeName, 39);
					}
				}
				
				if (pstoreAdd1.length() > 0) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					if (pstoreAdd1.length() > 39) {
						Lpt.pCenterString(pstoreAdd1.substring(0, 39), 39);
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						Lpt.pCenterString((pstoreAdd1.substring(39)), 39);
						
					} else {
						Lpt.pCenterString(pstoreAdd1, 39);
					}
				}
				// Needs more than one character, so a one-character second address line is
				// skipped, unlike the lines above.
				if (pstoreAdd2.length() > 1) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					if (pstoreAdd2.length() > 39) {
						Lpt.pCenterString(pstoreAdd2.substring(0, 39), 39);
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						Lpt.pCenterString((pstoreAdd2.substring(39)), 39);
						
					} else {
						Lpt.pCenterString(pstoreAdd2, 39);
					}
				}
				// Printed even when city, state and postal code are empty, so this line always
				// appears.
				String fullLname = new String (pstoreCity + " " + pstoreState + " C.P. " + pstorePostCode);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(fullLname, 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(pstoreTaxNum, 39);
				Lpt.pCrLf();
				Lpt.pCenterString("Tel. " + pstorePhone1, 39);
				if (!copyFlag)
					Lpt.useJournalReceipt();
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				// The copy marker appears only after setCopy, and it goes only to the receipt.
				if (copyFlag) {
					Lpt.pCrLf();
					Lpt.use99Char();
					Lpt.pCenterString("* * C O P I A * *", 30);
					Lpt.pCrLf();
					Lpt.use79Char();
				}
				// Station and ticket number share one line of 19 plus 20 columns.
				Lpt.pString("Caja: " + station, 19);
				Lpt.pString("Ticket No.: " + invoiceNum, 20);
				Lpt.pCrLf();
				if (!copyFlag)
					Lpt.useJournalReceipt();
				else
					Lpt.useReceipt();
				Lpt.use79Char();
				Lpt.pSpace(leftMargin);
				Lpt.pString("Fecha: ",8);
				Lpt.pDate(invDate, 24);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString("Hora: ");
				Lpt.pTime(invTime, 8);

				Lpt.pCrLf();
				// Each client line prints only when its key field is longer than one character.
				// CltLstNam gates the name line and CltCity gates the city and state line.
				if (Company.length() > 1) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(Company, 40);
	           	}
				if (CltLstNam.length() > 1) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(CltNam, 15);
					Lpt.pString(CltLstNam, 25);
				}
				if (Address1.length() > 1) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(Address1, 40);
				}
				if (Address2.length() > 1) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(Address2, 40);
				}
				if (CltCity.length() > 1) {
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(CltCity, 15);
					Lpt.pString(CltState, 25);
				}
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				// Column heading and rule; the item rows follow from printDetail.
				Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);
				Lpt.pCrLf();
				Lpt.pString("========================================", 40);
			
		} else if (this.invoiceType == 2) {
			leftMargin = 3;
			addressMargin = 14;
			NumMargin = 56;
			
			Lpt.useSlip();
			Lpt.use79Char();
			
			// Two fed lines plus two more put the date four lines down, at column 68.
			toJump=2;
			for (int ix = 0; ix < toJump; ix++)
				Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(68);
			Lpt.pDDmmYY(invDate, 12);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(addressMargin);
			// Uses the company when it has more than one character; otherwise it prints the
			// trimmed first and last names joined by a space.
			if (Company.length() > 1) {
				Lpt.pString(Company, 66);
            } else {
            	nameStr = new String (CltNam.trim() + " " + CltLstNam.trim());
            	Lpt.pString(nameStr, 66);
            }
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(addressMargin);
			Lpt.pString(Address1, 66);
			Lpt.pCrLf();
			Lpt.pSpace(addressMargin);
			Lpt.pString(Address2, 66);
			Lpt.pCrLf();
			Lpt.pSpace(addressMargin);
			Lpt.pString(CltPostCode + " " + CltCity + ", " + CltState, 66);
			Lpt.pCrLf();
			Lpt.pSpace(addressMargin);
			Lpt.pString(Taxnumber, 15);
			Lpt.pSpace(30);
			Lpt.pString(CltPhone, 15);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			
			// After the header the margin goes back to 0 because the type 2 detail rows are
			// positioned with explicit spaces.
			detailLines = 17;
			detailCount = 0;
			leftMargin = 0;
			
		} else if (this.invoiceType == 3) {
			
			// Eight line feeds reach the form's top area; the date then lands at column 59, the
			// margin of 24 plus 35.
			leftMargin = 24;
			toJump = 8;
			NumMargin = 35;
			Lpt.useSlip();
			for (int ix = 0; ix < toJump; ix++)
				Lpt.pCrLf();
			Lpt.use79Char();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+35);
			Lpt.pDDmmYY(invDate, 12);
			if (Company.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(Company, 38);
				Lpt.pSpace(1);
				Lpt.pString("Ref.#"+invoiceNum, 16);
			} else {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(CltNam, 18);
				Lpt.pString(CltLstNam, 24);
				Lpt.pSpace(1);
				Lpt.pString("Ref.#"+invoiceNum, 16);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(Address1 + " " + Address2, 59);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 8);	
			// Six blanks stand in for a null store code so the station and employee number keep
			// their columns.
			if (storeCode != null) {
				Lpt.pString(storeCode, 6);
			} else {
				Lpt.pSpace(6);
			}
			Lpt.pSpace(1);	
			Lpt.pString(station, 3);
			
			Lpt.pSpace(5);	
			Lpt.pString(saleEmployeeNum, 10);
			Lpt.pSpace(8);	
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			
			// The type 3 form has room for only seven detail rows before its footer.
			detailLines = 7;
			detailCount = 0;
			leftMargin = 0;
		}
		
		return true;
	}
		
	/**
	 * Prints one item row on the printer opened by printHeader. Types 1 and 3 show tax-included
	 * amounts by multiplying by (1 + lineTax), so lineTax is a fraction: a NetPrice of 10 with
	 * lineTax 0.16 prints 11.60. Types 2 and 4 print NetPrice and lineTotal unchanged.
	 */
	public boolean printDetail(String TheQty, String uCode, String itemCode, String itemName, String itemRef, String size, String color, String itemGroup, double itemPrice, double netPrice, double ItemTax, double totLine, String lineCategory, String Line2, String Line3, String Line4, String Line5, String Line6, double itemDiscount, String taxGroup, String linePriceGroup, String barCode) {
		double ItemPrice = itemPrice;
		double NetPrice = netPrice;
		double lineTotal = totLine;
		double lineTax = ItemTax;
		Lpt.use79Char();
		// The type 1 ticket has no fixed detail area, so detailCount is left alone here.
		if (invoiceType == 1) {
			leftMargin = 0;
			Lpt.pCrLf();
			if (!copyFlag)
				Lpt.useJournalReceipt();
			else
				Lpt.useReceipt();
			Lpt.pSpace(leftMargin);
			Lpt.pString(TheQty, 5);
			Lpt.pString( itemName + " " + size + " " + color, 35);
			Lpt.pCrLf();
			// Only a discount of more than a cent gets the discount row. Example: ItemPrice 10,
			// NetPrice 8, lineTax 0.16 prints 11.60, a percent of -(2/10.001), a discount of
			// -2.32, then "@ 9.28".
			if ( (NetPrice) < (ItemPrice - 0.01) ) {
				Lpt.pSpace(leftMargin + 1);
				Lpt.pCurrency( ((ItemPrice) * (1 + lineTax)), 11);
				Lpt.pString(" ", 2);
				// The 0.001 added to the divisor avoids division by zero for a zero price. A
				// NetPrice of a cent or less prints -1.0 instead of a ratio.
				if (NetPrice > 0.01) {
					Lpt.pPercent( (ItemPrice - NetPrice)/(ItemPrice + 0.001) * -1.0, 6 ); 
				} else {
					Lpt.pPercent(-1.0, 6 ); 
				}
				Lpt.pString("  ", 2);
				Lpt.pCurrency( ((ItemPrice - NetPrice) * (1 + lineTax)) * -1.0, 9);
				Lpt.pCrLf();
			}
			Lpt.pSpace(leftMargin + 14);
			Lpt.pString("@ ", 2);
			Lpt.pCurrency( NetPrice * (1 + lineTax), 11);
			Lpt.pString("  ", 2);
			Lpt.pCurrency( lineTotal * (1 + lineTax), 11);
			
		} else if (this.invoiceType == 2) {
			// NetPrice more than a cent above ItemPrice takes the plain one-row form. Within a
			// cent it prints one row plus a blank row and counts two. More than a cent below, it
			// prints the list price, then a discount row counting one each. For example, ItemPrice
			// 100 and NetPrice 80 print 100.00, then a percent of -(20/100.001), then 80.00 and
			// lineTotal.
			leftMargin = 0;
			Lpt.pSpace(0);
			Lpt.pString(TheQty, 5);
			Lpt.pSpace(1);
			Lpt.pString(uCode, 9);
			Lpt.pSpace(1);
			Lpt.pString(itemName + " " + size + " " + color, 45);
			if ( (NetPrice) < (ItemPrice + 0.01) ) {
				// A NetPrice within a cent of ItemPrice takes the one-line form.
				if (NetPrice > (ItemPrice - 0.01)) {
					Lpt.pCurrency(NetPrice, 7);
                    Lpt.pString(" ", 1); 
                    Lpt.pCurrency( lineTotal, 13);
                    Lpt.pCrLf();
                    detailCount = detailCount + 1;
                    Lpt.pCrLf();
                    detailCount = detailCount + 1;
				} else {
					Lpt.pCurrency(ItemPrice, 7);
					Lpt.pCrLf();
					detailCount = detailCount + 1;
					Lpt.pSpace(36);
					Lpt.pString("- Descuento ", 12);
					if (NetPrice > 0.01) {		
						Lpt.pPercent( (ItemPrice - NetPrice)/(ItemPrice + 0.001) * -1.0, 4 ); 		
					} else {	
						Lpt.pPercent(-1.0, 4 ); 
					}
					Lpt.pSpace(8);
					Lpt.pCurrency( NetPrice, 8);
					Lpt.pString(" ", 6); 
					Lpt.pCurrency( lineTotal, 8);
					Lpt.pCrLf();
					detailCount = detailCount + 1;
				}
				
			} else {
				Lpt.pCurrency(NetPrice, 7);
				Lpt.pString(" ", 1); 
				Lpt.pCurrency( lineTotal, 13);
				Lpt.pCrLf();
				detailCount = detailCount + 1;
			}

		} else if (this.invoiceType == 3) {
			// The E or G suffix marks a lineTax under 0.001 against any other rate. In the
			// no-discount branch, exempt totals take a 7-wide column and taxed totals go after 7
			// blanks, so the two kinds fall in separate columns.
			leftMargin = 24;
			Lpt.pSpace(leftMargin);
			Lpt.pString(TheQty, 4);
			Lpt.pSpace(2);
			Lpt.pString(uCode, 6);
			Lpt.pSpace(1);
			Lpt.pString(itemName, 10);
			Lpt.pSpace(1);
			Lpt.pString(size, 5);
			Lpt.pSpace(1);
			Lpt.pString(color, 4);
			Lpt.pSpace(1);
			if ( (NetPrice) < (ItemPrice - 0.01) ) {
				Lpt.pCurrency( (ItemPrice) * (1 + lineTax), 8);
				Lpt.pCrLf();
				detailCount = detailCount + 1;
				Lpt.pSpace(leftMargin+23);
				Lpt.pString("- Descuento ", 12);
				Lpt.pSpace(1);
				if (NetPrice > 0.01) {		
					Lpt.pPercent( (ItemPrice - NetPrice)/(ItemPrice + 0.001) * -1.0, 4 ); 		
				} else {	
					Lpt.pPercent(-1.0, 4 ); 
				}
				Lpt.pSpace(2);
				Lpt.pCurrency( NetPrice * (1 + lineTax), 8);
				Lpt.pString(" ", 1); 
				Lpt.pCurrency( lineTotal * (1 + lineTax), 8);
				if (lineTax < 0.001)
					Lpt.pString(" E", 2);
				else
					Lpt.pString(" G", 2);
			} else {
				Lpt.pCurrency(NetPrice * (1 + lineTax), 8);
				Lpt.pString(" ", 1); 
				if (lineTax < 0.001) {
					Lpt.pCurrency( lineTotal * (1 + lineTax), 7);
					Lpt.pSpace(8);
					Lpt.pString(" E", 2);
				} else {
					Lpt.pSpace(7);
					Lpt.pCurrency( lineTotal * (1 + lineTax), 8);
					Lpt.pString(" G", 2);
				}
			}
			Lpt.pCrLf();
			detailCount = detailCount + 1;
		}
		else if (this.invoiceType == 4)  {
			// Always a single row counted once, with untaxed NetPrice and lineTotal plus the E or
			// G mark.
			leftMargin = 24;
			Lpt.pSpace(leftMargin);
			Lpt.pString(TheQty, 4);
			Lpt.pSpace(2);
			Lpt.pString(uCode, 7);
			Lpt.pSpace(2);
			Lpt.pString(itemName, 12);
			Lpt.pSpace(1);
			Lpt.pString(size, 6);
			Lpt.pSpace(1);
			Lpt.pString(color, 5);
			Lpt.pSpace(1);
			Lpt.pCurrency(NetPrice, 8);
			Lpt.pString(" ", 1); 
			Lpt.pCurrency(lineTotal, 8);
			if (lineTax < 0.001)
				Lpt.pString(" E", 2);
			else
				Lpt.pString(" G", 2);
			
			Lpt.pCrLf();
			detailCount = detailCount + 1;
		}
		
		
		
		return true;
	}

	/**
	 * Prints the totals for the current layout, then closes the printer and sets Lpt to null in
	 * each of types 1 to 4. copyFlag is cleared at the end whatever the type, so a copy request
	 * covers only one invoice.
	 */
	public boolean printFooter(double totExem, double totTax, String lineCategory, double totGross, double totAmt,
			double totalTax, double lineDiscount, int retailType, double payAmount, double changeAmount,
			String fl01, String fl02, String fl03, double fl08, String fl04, double fx5) {
		double baseTaxable = totTax;
		double taxAmount = totalTax;
		double exemptAmount = totExem;
		double allTax = 0;
		String amountWords = "", wordsOverflow = "";
	
        Lpt.use79Char();
		if (invoiceType == 1) {
			subsMargin = 14;
			Lpt.pCrLf();
			if (!copyFlag)
				Lpt.useJournalReceipt();
			else
				Lpt.useReceipt();
			Lpt.pString("=======================================", 40);
			// taxProp is the discount's share of the pre-tax base, and allTax is the tax on that
			// share. For example, base 100, exempt 0, tax 16 and discount 10 give taxProp 0.1 and
			// allTax 1.6, so the Sub-Total prints 127.60 and the Descuento row prints -11.60. With
			// a zero tax, allTax stays 0 whatever taxProp is.
			double taxProp = lineDiscount/(baseTaxable + exemptAmount);
			if (taxAmount != 0) {
				allTax = taxAmount * taxProp;
			} else {
				allTax = 0;
			}
			// Sub-Total appears only when a discount or a charge or credit (fx5) changes the
			// total.
			if ((lineDiscount != 0) || (fx5 != 0)) {
				Lpt.pCrLf();
				Lpt.pString(lineCategory, 14);
				Lpt.pString(" Sub-Total:",12);
				Lpt.pCurrency(taxAmount + baseTaxable + exemptAmount + lineDiscount + allTax, 14);
			}
			if (lineDiscount != 0) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString(" Descuento:",12);
				Lpt.pCurrency( (lineDiscount + allTax) * -1, 14);
			}
			if (fx5 != 0) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString(" Carg/Abon:",12);
				Lpt.pCurrency(fx5, 14);
			}
			Lpt.pCrLf();
			if (!copyFlag)
				Lpt.useJournalReceipt();
			else
				Lpt.useReceipt();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("     TOTAL:",12);
			Lpt.pCurrency(totAmt, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Total Pago:",12);
			// The amount paid is shown as the total plus the change returned.
			Lpt.pCurrency(totAmt + changeAmount, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("    Cambio:",12);
			Lpt.pCurrency(changeAmount, 14);
			Lpt.pCrLf();
			Lpt.pCrLf();
			String payType = new String("");
			// A retailType outside 0 to 5 leaves payType empty, so the line prints just "F. Pago:
			// ".
			switch (retailType) {
			case 0:
				payType = "Pago Mixto";
				break;
			case 1:
				payType = "Efectivo";
				break;
			case 2:
				payType = "Tarjeta de Credito";
				break;
			case 3:
				payType = "Cheque";
				break;
			case 4:
				payType = "Cupones";
				break;
			case 5:
				payType = "Moneda Extranjera";
				break;
		}
			Lpt.pCenterString("F. Pago: " + payType, 40);
			Lpt.pCrLf();
			Lpt.pCenterString("Atendio: " + saleEmployee, 40);
			Lpt.pCrLf();
			// The two trailer lines fl01 and fl02 go to the receipt only, then three line feeds
			// come before the cut.
			Lpt.useReceipt();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(fl01, 40);
			Lpt.pCrLf();
			Lpt.pCenterString(fl02, 40);
			toJump = 3;
			for (int ix = 0; ix < toJump; ix++)
				Lpt.pCrLf();
			
			Lpt.cutPaper();
			
			Lpt.closeIt();
			Lpt = null;
			
		}  else if (this.invoiceType == 2) {
			leftMargin = 24;
			subsMargin = 33;
			// Feeds blank lines until the footer reaches the form's fixed totals position.
			while (detailCount < detailLines) {
				Lpt.pCrLf();
				detailCount = detailCount + 1;
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Subtotal : ",11);
			// Two amounts share this row: totGross adjusted by fx5 and the discount, then totGross
			// itself.
			Lpt.pCurrency(totGross + fx5 - lineDiscount, 15);
			Lpt.pCurrency(totGross, 15);
			Lpt.pCrLf();
			Lpt.pSpace(0);
			// The amount in words fills 57 columns beside the IVA row, and any remainder moves to
			// the next row beside Total. A 70-character text prints 57 characters and then 13.
			amountWords = Lpt.monstr(totAmt + 0.0051, " PESOS");
			if (amountWords.length() > 57) {
				wordsOverflow = amountWords.substring(57, amountWords.length());
				amountWords = amountWords.substring(0, 57);
			}
			Lpt.pString(amountWords, 57);
			Lpt.pString("IVA      : ",11);
			Lpt.pCurrency(totalTax, 15);
			Lpt.pCrLf();
			Lpt.pString(wordsOverflow, 57);
			Lpt.pString("Total    : ",11);
			Lpt.pCurrency(totAmt, 15);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+5);
			Lpt.pString(saleEmployeeNum, 8);
			Lpt.pString(" Ref: " + invoiceNum, 24);
			toJump = 15;
			for (int ix = 0; ix < toJump; ix++)
				Lpt.pCrLf();
			Lpt.useReceipt();
			
			Lpt.closeIt();
			Lpt = null;
			
		} else if (this.invoiceType == 3) {
			
			while (detailCount < detailLines) {
				Lpt.pCrLf();
				detailCount = detailCount + 1;
			}
			Lpt.pCrLf();
			Lpt.pCrLf();
			leftMargin = 24;
			subsMargin = 35;
			
// Balancing line
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("-------------",15);
			Lpt.pSpace(subsMargin-15);
			if (fx5 != 0) {
				Lpt.pString("Carg/Abon: ",11);
				Lpt.pCurrency(fx5, 12);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(lineCategory, 4);
			Lpt.pString("Pares: ",7);
			Lpt.pSpace(subsMargin-11);
			// Same discount share as type 1, but without the zero-tax guard, and the Descuento
			// here prints as a positive amount.
			double taxProp = (lineDiscount/(baseTaxable + exemptAmount));
			allTax = taxAmount * taxProp;
			Lpt.pCrLf();
			if (lineDiscount != 0) {
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString("Descuento: ",11);
				Lpt.pCurrency(lineDiscount + allTax, 12);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin + 11);
			// Taxed base plus tax in the amount column. The exempt total follows beside fl01, and
			// the grand total beside fl02.
			Lpt.pCurrency(taxAmount + baseTaxable, 12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (fl01 != null) {
				Lpt.pString(fl01, 34);
			} else {
				Lpt.pSpace(34);
			}
			
			Lpt.pSpace(3);
			Lpt.pCurrency(totExem, 12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (fl02 != null) {
				Lpt.pString(fl02,34);
			} else {
				Lpt.pSpace(34);
			}
			Lpt.pSpace(12);
			Lpt.pCurrency(totAmt, 12);
			Lpt.pCrLf();
			
			toJump = 15;
			for (int ix = 0; ix < toJump; ix++)
				Lpt.pCrLf();
			Lpt.useReceipt();	
			
			Lpt.closeIt();
			Lpt = null;
			
		} else if (invoiceType == 4) {
			// Pads to the detailLines value the header left in place, which is 13 for type 4.
			while (detailCount < detailLines) {
				Lpt.pCrLf();
				detailCount = detailCount + 1;
			}
			
			subsMargin = 40;
			leftMargin = 24;
			
			Lpt.pSpace(leftMargin);
			Lpt.pString(lineCategory, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
			Lpt.pSpace(subsMargin - 25);
			Lpt.pString("G=Gravado:",11);
			Lpt.pCurrency(baseTaxable, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("IVA      :",11);
			Lpt.pCurrency(taxAmount, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("SubTotal :",11);
			Lpt.pCurrency(taxAmount + baseTaxable, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son: ", subsMargin);
			Lpt.pString("Total    :",11);
			Lpt.pCurrency(totAmt, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// The amount in words is printed up to 80 columns, followed by ten blank lines before
			// the payment line.
			Lpt.pMoneyString(totAmt + 0.0051, " DOLARES", 80);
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
			
			String payType = new String("");
			// Same payment mapping as type 1; here the seller's name shares the line.
			switch (retailType) {
			case 0:
				payType = "Pago Mixto";
				break;
			case 1:
				payType = "Efectivo";
				break;
			case 2:
				payType = "Tarjeta de Credito";
				break;
			case 3:
				payType = "Cheque";
				break;
			case 4:
				payType = "Cupones";
				break;
			case 5:
				payType = "Moneda Extranjera";
				break;
			}
			Lpt.pString("F. Pago: " + payType, 55);
			Lpt.pString(saleEmployee, 25);
			
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (fl01 != null) {
				Lpt.pString(fl01, 85);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (fl02 != null) {
				Lpt.pString(fl02,85);
			}
			
			toJump = 15;
			for (int ix = 0; ix < toJump; ix++)
				Lpt.pCrLf();
			Lpt.useReceipt();
			
			Lpt.closeIt();
			Lpt = null;
			
			
			
		}
		// Cleared even for layouts that ignore it.
		copyFlag = false;
		return true;
		
	}

	/**
	 * Payments produce no output; the method only reports success.
	 */
	public boolean printPayDetail(double payAmount, double tendered, int retailType, String ref8, int ref9, int bankRef, String ref11, String ref12, String ref13) {
		return true;
	}
	
	/**
	 * Reports 20 lines whatever the layout's detailLines is.
	 */
	public int getNumberOfLines() {
		return 20;
	}

/**
 * Set by setCopy and read only by the type 1 paths. printFooter clears it, but endPrint does not.
 */
boolean copyFlag = false;
public void setCopy() {
	copyFlag = true;
}

/**
 * Closes and drops any open printer, for example to abandon an invoice between calls. With no
 * printer open it only leaves Lpt null.
 */
public void endPrint() {
	if (Lpt != null)  {
		Lpt.closeIt();
	}
	Lpt = null;
}

/**
 * During an invoice this reuses the open printer and leaves it open. Otherwise it opens one with
 * the port settings and closes it again after the drawer command. If that open throws, the method
 * returns without opening the drawer.
 */
public void openDrawer() {
	boolean created = false;
	if (Lpt == null) {
		try {
			Lpt = new EpsonLpt(CommFlag, portNum, speed);
		} catch (Exception e) {
			return;
		}
		created = true;
	}
	Lpt.openDrawer();
	if (created == true) {
		Lpt.closeIt();
		Lpt = null;
	}
}
}
