package com.teldelix.trans.Invoices.m;

import com.qualavan.change.ChangeCalculatorDialog;
import com.qualavan.change.SplitBillDialog;
import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.forms.FormColumn;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.tools.PayObject;
import com.teldelix.tools.PriceOptions;
import com.teldelix.tools.SerialInfo;
import com.teldelix.trans.SaleTransForm;
import java.awt.Cursor;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.JOptionPane;

/**
 * Invoice form built on SaleTransForm. All saving is driven by doInvoice, and the per-invoice
 * fields below are reset at its end.
 */
public class InvoiceTransaction extends SaleTransForm
{

   protected String ccVoucherLine1="";
   protected String ccVoucherLine2="";
   protected String ccVoucherLine3="";
   protected String bottomCreditCardVoucher1="";
   protected String bottomCreditCardVoucher2="";
   protected String bottomCreditCardVoucher3="";
   protected String exchangeRateText="";

   protected boolean isPrinted=false; 
   protected boolean askPackingSlip=true;
   protected boolean isCancelled = false;
   protected int packingCopies=1;
	protected boolean invoiceEmailEnabled = false;
	protected boolean askSendImages =false;
	protected boolean invoiceEmailQuiet =false;
	protected String imagesDirectory="";
	protected boolean invoiceSendEmail =false;
	protected String carrierName="";
	protected boolean invoiceUseStationEmail =false;

   protected boolean isExported=false;
   protected boolean askSendPackingImages =false;
	protected boolean isRounded =false;
	protected String packingImagesDirectory="";

   protected boolean isSynced=false;
	protected String agentName="";

   protected boolean isSelected=false;

SerialInfo lastPayment;
long lastSavedId = 0L;
Object[] dialogOptions = {LABundle.getLAString(1)};
boolean isDirty = false;
boolean hasCashPayment = false;
int itemsProcessed = 0;
String invoiceReportFile = null;
Boolean useReceiptPrinter = null;
AbstractPrintInvoice printer = null;
AbstractPrintInvoice packingSlipPrinter = null;
ChangeCalculatorDialog cashRegister = null;
SplitBillDialog changeCalculator = null;
SplitBillDialog amountChangeListener = null;
FormColumn clearButton;
FormColumn netTaxedField;
FormColumn orderNumberField;
FormColumn authNumberColumn;
FormColumn requiredCodeField;
FormColumn referenceField;
FormColumn amountField2;
FormColumn secondRequiredTextField;
String bottomPad=" ";
double ccAmount = 0.0;
String ccExpire=" ";
String ccHolder=" ";
boolean ccApproved = false;

int firstItemType = 0;
int invoicesID = 0;
double changeDue = 0.0;
double changeAmount = 0.0;
double cashPortion = 0.0;
double creditPortion = 0.0;
double creditFee = 0.0;
double paidAmount = 0.0;
double changeGiven = 0.0;
boolean ARresult = true;
long creationTime;
long initialProcessingTime;
long updateComplete;
long approvedTime;
long newInvoiceCleanClear;
boolean isMultiPage = false;
boolean registryStatus2Pending = false;
boolean registryStatus3Pending = false;
boolean pinConfirmed = false;
SaleOrderForm2 msc = null;

	/**
	 * Validates, takes payment, saves, posts balances, prints and mails one invoice. With passF12
	 * false, most checks and all dialogs are skipped. openDrw controls only commit or rollback.
	 * Returns true only when the register save, and the commit when openDrw is set, both succeed.
	 */
	public boolean doInvoice(boolean passF12, boolean printInvoice, boolean isDR, boolean checkQty, boolean openDrw, boolean reverse) {
		 
		creationTime = System.currentTimeMillis();

			String dFile;
			Report invReport;
			ReportPageable pageable;
			double FinalSum=0.00;
			double RtnSum=0.00;
			double SOSum=0.00;
			double ARSum=0.00;
			double cashSum=0.00;
			int NumbOfPayments;

			// ccApproved starts from the reverse flag, so the voucher can print even when no card
			// is authorised in this run.
			ccApproved = reverse;
			mayTransact = true;
			ARresult = true;
			if (doingF12) {
				LatteOut.println("DoInvoice: going to wait on doingF12 to clear");
			}
			// Waits, through waitIfPaused, until any other doInvoice run clears doingF12, then
			// takes the flag so two runs never overlap. Every return below resets doingF12 and
			// saveIt. A path that skipped the reset would leave the next call waiting here
			// forever.
			while(doingF12) {
				waitIfPaused();
			}
			System.out.println("<<--1 DoInvoice: doingF12 = true");
				doingF12 = true;
			saveIt = true;

			// For id 8, a PIS value above 310 refuses the save. Every id except 9 must get the
			// station lock; if it can't, the application exits.
			if (id==8) {
				if (PIS.getInt() > 310 ) {
					System.out.println("<<-- DoInvoice 1: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
			else if ((id!=9) && !(stationLock.tryLock())) {
				System.out.println("<<-- DoInvoice 2: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				System.exit(0);
			}

			System.out.println("<<--2 DoInvoice: doingF12 = true");

			if (passF12) printSummary();

			// Totals and payments are recalculated first, so every check below reads current
			// values.
			calculateTotals();
			refreshPayments();
			clientField.setValue(clientSourceField.getValue());
			if (_taxIt) {
				taxField.setValue(taxSourceField.getValue());
			}
			System.out.println("<<--3 DoInvoice: doingF12 = true");
			// Interactive runs stamp the current date and time. The daily Z check compares against
			// this date.
			if (passF12) {
				dateField.setDate(currentDate());
				timeField.setTime2(new Time(System.currentTimeMillis()));
			}
			if (tranTypeField.getInt()<1) {
				if (passF12) JOptionPane.showOptionDialog(null, LABundle.getLAString(123), LABundle.getLAString(124), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- 1 DoInvoice 3: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			if (requiredCodeField.getInt()<1 && codeRequired && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(125), LABundle.getLAString(126), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 4: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			if (accountField!=null && accountAmountField!=null && accountField.getInt()<1 && accountRequired && accountAmountField.getDouble()!=0 && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(202), LABundle.getLAString(203), -1, 0, null, dialogOptions, dialogOptions[0]);
				doingF12 = false;
				saveIt = false;
				return false;
			}
			if (transTypes==null) loadTransTypes();
			PriceOptions po = transTypes.getOptions(tranTypeField.getInt());
			// The stored daily Z date is moved to midnight and one day is added. The invoice date
			// must equal that next day. A Z dated the 3rd, at any time, allows only invoices dated
			// the 4th.
			if (po.requiresDailyZ()) {
				stationSettings.reload();
				Date dtStartedDate = (Date)stationSettings.get("station.dailyZ");
				GregorianCalendar gcsStarted = new GregorianCalendar();
				gcsStarted.setTime(dtStartedDate);
				gcsStarted.clear(Calendar.HOUR_OF_DAY);
				gcsStarted.clear(Calendar.HOUR);
				gcsStarted.clear(Calendar.MINUTE);
				gcsStarted.clear(Calendar.SECOND);
				gcsStarted.clear(Calendar.MILLISECOND);
				gcsStarted.add(Calendar.DATE, 1);
				Date dtStarted = new Date(gcsStarted.getTime().getTime());
				if (!dtStarted.equals(dateField.getDate()) && passF12) {
					JOptionPane.showOptionDialog(null, LABundle.getLAString(127), LABundle.getLAString(128), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 5: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
			// Each required-field check applies only when the total reaches the transaction type's
			// threshold.
			if (po.isMinLengthRequired() && totalField.getDouble()>=po.getMinLengthAmount() && requiredTextField.getString().length()<requiredTextLength && passF12) {
				JOptionPane.showOptionDialog(null, LABundle.getLAString(129), LABundle.getLAString(130), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 6: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			if (po.isSecondMinLengthRequired() && totalField.getDouble()>=po.getSecondMinLengthAmount() && secondRequiredTextField.getString().length()<secondRequiredTextLength && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(168), LABundle.getLAString(169), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 7: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			if (po.isSelectionRequired() && totalField.getDouble()>=po.getSelectionAmount() && requiredChoiceField.getInt()==0 && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(170), LABundle.getLAString(171), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 8: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
		//  this checks wether the final result is not a 0 sum
			FinalSum =totalField.getDouble();
			paidAmount = 0;
			changeGiven = 0;
			// Only a zero total with no item rows and no payment rows is rejected. A zero total
			// that has rows goes on.
			if (FinalSum < 0.01 && itemsTable.getRowCount()==0 && paymentsTable.getRowCount()==0 && passF12) {
				JOptionPane.showOptionDialog(null, LABundle.getLAString(131), LABundle.getLAString(132), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 9: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
	//this goes over the rows and checks the entry for errors
			for (int a=0; a<itemsTable.getRowCount(); a++) {
				Integer aid = itemsTable.getRowId(a);
				if (itemsTable.getCell(aid, quantityColumn).getInt()==0 && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(133), LABundle.getLAString(134), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 10: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
	//the total may be a few thousandths under 0
			if (!allowNegativeTotal && totalField.getDouble() < -0.0050 && passF12) {
				JOptionPane.showOptionDialog(null, LABundle.getLAString(172), LABundle.getLAString(173), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 11: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			
			double amtDue = amountDueField.getDouble();
			hasCashPayment = false;
			cashSum = 0.00;
		// a balance that is still due stops the transaction
			if (passF12 && !(amtDue<0.01 && amtDue>-0.01)) {
				if (amtDue>=0.01 && !autoPayment && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(135), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 13: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				else if (amtDue<=-0.01 && !autoPayment && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(137), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 14: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}

			if (accountPaymentsEnabled && arPaymentField.getDouble()!=0 && paymentAccountTypeField.getInt()==0 && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(176), LABundle.getLAString(177), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 15: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}

			// Transaction type 12 needs a selection, a positive AR payment and payment account
			// type 10.
			if (tranTypeField.getInt()==12) {
			//if it is an AR payment
				if (!requireSelection()) {
					System.out.println("<<-- DoInvoice 16: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				if (arPaymentField.getDouble()<=0) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(138), LABundle.getLAString(139), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 17: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				if (paymentAccountTypeField.getInt()!=10) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(140), LABundle.getLAString(141), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 18: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
			RtnSum=0;
			SOSum = 0;
			ARSum = 0;
			// NumbOfPayments holds each row's payment type, not a count. Type 1 is summed as cash
			// and sets hasCashPayment; types 8, 11 and 7 feed RtnSum, SOSum and ARSum.
			// itemsProcessed is only reset after a balanced run. Starting from zero, firstItemType
			// keeps a type only when there is exactly one payment row; with two or more rows it
			// ends at 0.
			for (int c=0; c<paymentsTable.getRowCount(); c++) {
				Integer cid = paymentsTable.getRowId(c);
				itemsProcessed++;
				NumbOfPayments = paymentsTable.getCell(cid, paymentTypeColumn).getInt();
				if(NumbOfPayments == 1) {
					hasCashPayment = true;
					cashSum +=paymentsTable.getCell(cid, paymentAmountColumn).getDouble();
				}
				else if(NumbOfPayments == 8) {
					RtnSum +=paymentsTable.getCell(cid, paymentAmountColumn).getDouble();
				}
				else if(NumbOfPayments == 11) {
					SOSum+=paymentsTable.getCell(cid, paymentAmountColumn).getDouble();
				}
				else if(NumbOfPayments == 7) {
					ARSum+=paymentsTable.getCell(cid, paymentAmountColumn).getDouble();
				}
				if(itemsProcessed<2) {
					firstItemType = NumbOfPayments;
				} else firstItemType = 0;
			}
			printSummary();
		//check that the sum of payments by store credit is equal to the store credit amount
			if(RtnSum!=0) {
				if(!isReturn){
					if(getCouponValue() + 0.01 < RtnSum){
						if (passF12)  JOptionPane.showOptionDialog(null, LABundle.getLAString(142), LABundle.getLAString(143), -1, 0, null, dialogOptions, dialogOptions[0]);
						System.out.println("<<-- DoInvoice 19: doingF12 = false");
						doingF12 = false;
						saveIt = false;
						return false;    // Return Allocation operation canceled
					}
				}
				else {
					if (!requireSelection()) {
						System.out.println("<<-- DoInvoice 20: doingF12 = false");
						doingF12 = false;
						saveIt = false;
						return false;
					}

				}
			}

			//Check if any special orders are being paid here and no return selected
			if (SOSum>0 && !isReturn){
				if(getCouponValueFor()+0.01<SOSum && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(144), LABundle.getLAString(145), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 21: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;    // Special Order operation canceled
				}
			}
			
			if (ARSum!=0 && !isReturn){
				double MemAmount = getCouponValueByType();
				// A zero value refuses the save without any dialog, even in interactive runs.
				if (MemAmount==0) {
					System.out.println("<<-- DoInvoice 22: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				else if(MemAmount+0.01<ARSum && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(121), LABundle.getLAString(122), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 23: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}

		changeAmount = 0;
		changeDue = 0;
		cashPortion = 0;
		creditPortion = 0;
		creditFee = 0;
		// From here FinalSum holds the rounded cash total, not the invoice total. For returns it
		// is negated while the cash dialogs run.
		FinalSum = roundCashAmount(cashSum);
		// With alwaysOpenDrawer the drawer always opens; otherwise it opens only when there is a
		// cash payment.
		if(drawerEnabled && alwaysOpenDrawer) {
			openDrawer();
		}
		if (hasCashPayment) {
			if (isReturn)FinalSum*=-1;
			if(drawerEnabled && !alwaysOpenDrawer) {
				openDrawer();
			}
			// checkQty only decides whether the pole display and the change dialogs run.
			if (checkQty) {
				if (poleDisplayEnabled) {
					if(poleDisplay==null) openPoleDisplay();
					if(poleDisplay!=null) {
						if (poleDisplayLines>1) {
							poleDisplay.writeLine(1, LABundle.getLAString(146));
							poleDisplay.writeQtyDescrAmount(2, poleDisplayColumns, 0, "", FinalSum);
						}
						else {
							poleDisplay.writeQtyDescrAmount(1, poleDisplayColumns, 0, LABundle.getLAString(146), FinalSum);
						}
					}
				}
				if(!splitTender) {
					changeAmount = cashRegister.showChangeDialog(FinalSum);
					paidAmount = FinalSum;
					changeGiven = changeAmount;
					// Any selected value other than UNINITIALIZED_VALUE counts as a cancel. The
					// sign flip is undone before returning.
					if (cashRegister.getSelectedValue() != JOptionPane.UNINITIALIZED_VALUE) {
						if (isReturn) FinalSum*=-1;
							doingF12 = false;
							saveIt = false;
							return false;    // Canceled by user
						}
				}
				else {
					amountChangeListener = changeCalculator.show(FinalSum);
					// The split dialog yields the cash portion, credit portion, credit fee and
					// change. They stay in fields for the row rewrite below.
					cashPortion = amountChangeListener.getDifference();
					creditPortion = amountChangeListener.getUnitsDifferenceValue();
					creditFee = amountChangeListener.getUnitsBalance();
					changeAmount = amountChangeListener.getAmountSum();

					if (amountChangeListener.getSelectedValue() != JOptionPane.UNINITIALIZED_VALUE) {
						if (isReturn) FinalSum*=-1;
							System.out.println("<<-- DoInvoice 24: doingF12 = false");
							doingF12 = false;
							saveIt = false;
							return false;    // Canceled by user
						}
						// Cash plus fee must equal the rounded cash total within
						// roundingTolerance. For example, 50.00 due with 30.00 cash and 20.00 fee
						// gives 0 and passes.
						double adjustedFinalSum = FinalSum - (cashPortion + creditFee);
						if (!(adjustedFinalSum<=roundingTolerance && adjustedFinalSum>=roundingTolerance*-1)) {
							if (passF12)JOptionPane.showOptionDialog(null, LABundle.getLAString(147), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
							System.out.println("<<-- DoInvoice 25: doingF12 = false");
							doingF12 = false;
							saveIt = false;
							return false;    // Amount paid incorrect
						}
				}
				// show the change on the pole display
				if (passF12 && poleDisplayEnabled) {
					if(poleDisplay==null) openPoleDisplay();
					if(poleDisplay!=null) {
						if (poleDisplayLines>1) {
							poleDisplay.writeLine(1, LABundle.getLAString(148));
							poleDisplay.writeQtyDescrAmount(2, poleDisplayColumns, 0, "", changeAmount);
						}
						else {
							poleDisplay.writeQtyDescrAmount(1, poleDisplayColumns, 0, LABundle.getLAString(165), changeAmount);
						}
					}
				}
			}
			// Adjust change due for negative transaction amount
			if (!isReturn) {
				if (FinalSum > 0) changeDue = changeAmount + FinalSum;
			}
			else if (FinalSum < 0) {
				changeDue = changeAmount + FinalSum;
			}
		}
		// For id 9 the order number is PIS plus 500000000, so 1234 becomes 500001234. invoicesID
		// keeps the plain value.
		if(id != 9 ) {
			orderNumberField.setInt2(PIS.getInt());
		}
		else {
		   orderNumberField.setInt2(PIS.getInt() + 500000000);
		}
		invoicesID = PIS.getInt();

		// authorize the credit card payments
		if ((passF12) || (id==9)) {
			for (int c=0; c<paymentsTable.getRowCount(); c++) {
				Integer cid = paymentsTable.getRowId(c);
				NumbOfPayments = paymentsTable.getCell(cid, paymentTypeColumn).getInt();
	    	if (NumbOfPayments==2 && creditCardProcessing) {
					if(cardProcessor == null){
						openCardProcessor();
					}
					if (passF12) lastListener.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					PayObject pobj = new PayObject(NumbOfPayments, paymentsTable.getCell(cid, paymentMethodColumn).getInt(), invoicesID, c, clientIdField.getInt(), holderNameField.getString(), addressLine1Field.getString()+addressLine2Field.getString(), zipCodeField.getString(), isReturn, paymentsTable.getCell(cid, paymentAmountColumn).getDouble(), paymentsTable.getCell(cid, paymentAmountColumn).getDouble());
					pobj.setPayNumb(paymentsTable.getCell(cid, payNumberColumn).getString());
					pobj.setCCExpire(paymentsTable.getCell(cid, expireMonthColumn).getString() + "/" + paymentsTable.getCell(cid, expireYearColumn).getString());
					pobj.setCCYear(paymentsTable.getCell(cid, expireYearColumn).getString());
					pobj.setCCMonth(paymentsTable.getCell(cid, expireMonthColumn).getString());
					pobj.setCCsecurit(paymentsTable.getCell(cid, securityCodeColumn).getString());
					try {
						cardProcessor.process(pobj, creditCardProcessing, passF12);
					}
					catch (Exception ex) {
						if (passF12)new MessageDialog(LABundle.getLAString(149)).show();
						if (passF12)new MessageDialog(ex.toString()).show();
						cardAuthorized = false;
					}
					if (passF12) lastListener.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					if (!pobj.getAuthorized()) {
						paymentsTable.removeRow(cid);
						System.out.println("<<-- DoInvoice 26: doingF12 = false");
						doingF12 = false;
						saveIt = false;
						cardAuthorized = false;
						return false;
					}
					else {
						paymentsTable.setCell(cid, payNumberColumn, pobj.getPayNumb(),false,false);
						paymentsTable.setCell(cid, authNumberColumn, pobj.getAuthNumb(),false,false);
						ccApproved = true;
						ccAmount = pobj.getAmount();
						// Only the last authorised card's details are kept for the voucher.
						bottomPad = pobj.getPayNumb();
						ccExpire = pobj.getCCExpire();
						ccHolder = pobj.getCCHolderName();
						cardAuthorized = true;
					}
				}
			}
		}
		int tranType = tranTypeField.getInt();
		int oReg = 1;
		// Only transaction type 1 is saved under the station register number. All other types use
		// register 1.
		if (tranType==1) {
			oReg = registerNumber;
		}
		if (useSeries) {
			// check if the settings are set so that we always take it from the database
			if(transTypes == null)loadTransTypes();
			// When series come from the database, a null series aborts the save; otherwise the
			// series and number are cleared. autoSequence below then overwrites the number.
			if (transTypes.isSeriesFromDatabase(tranTypeField.getInt())) {
				lastPayment = getNextSeries(tranType, transDatabase);
				if(lastPayment == null) {
				System.out.println("<<-- DoInvoice 27: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
				}
				referenceField.setString2(lastPayment.getSeries());
				amountField2.setLong2(lastPayment.getSerialNumber());
			}
			else {
				referenceField.setString2("");
				amountField2.setLong2(0L);
			}
		}
		//add automatically the next available sequence number
		if (autoSequence) {
			amountField2.setLong2(nextSequence(tranType));
		}
		double totUnTaxedValue = 0.00;
		double totTaxedValue = 0.00;
		// split tender: rewrite the cash and credit rows
		if(splitTender) {
			int rowA;
			for (rowA = 0; rowA < paymentsTable.getRowCount(); rowA++) {
				Integer rowAid = paymentsTable.getRowId(rowA);
				if (paymentsTable.getCell(rowAid, paymentTypeColumn).getInt()== 1) {
					int rowTranType= paymentsTable.getCell(rowAid, paymentSubtypeColumn).getInt();
					if (rowTranType== 1) {
						if(cashPortion == 0) {
							paymentsTable.removeRow(rowAid);
							rowA--;
						}
						else {
							paymentsTable.setCell(rowAid, paymentAmountColumn, new Double(cashPortion),false,false);
							paymentsTable.setCell(rowAid, paymentValueColumn, new Double(cashPortion),false,true);
							cashPortion = 0;
						}
					}
					if(rowTranType == 2) {
						if (creditPortion == 0) {
							paymentsTable.removeRow(rowAid);
							rowA--;
						}
						else {
							paymentsTable.setCell(rowAid, paymentValueColumn, new Double(creditPortion),false,false);
							paymentsTable.setCell(rowAid, paymentAmountColumn, new Double(creditFee),false,true);
							creditPortion = 0;
							creditFee = 0;
						}
					}
				}
				else {
					if (isReturn) {
						paymentsTable.setCell(rowAid, paymentValueColumn, new Double((paymentsTable.getCell(rowAid, paymentValueColumn).getDouble()) * -1),false,false);
						paymentsTable.setCell(rowAid, paymentAmountColumn, new Double((paymentsTable.getCell(rowAid, paymentAmountColumn).getDouble()) * -1),false,true);
					}
				}
			}
			// A portion not used by an existing row gets a new row. The newPayment fields are set
			// first, and autoPayment is true only around the addRow call.
			if (cashPortion!=0) {
				newPaymentValue = cashPortion;
				newPaymentAmount = newPaymentValue;
				newPaymentSubtype = 1;
				newPaymentNumber = "";
				newPaymentNote = "";
				autoPayment = true;
				paymentsTable.addRow(paymentTypeColumn, new Integer(1));
				autoPayment = false;
				rowA++;
			}
			if (creditPortion!=0) {
				paymentsTable.setCell(paymentsTable.getLastRowId(), paymentSubtypeColumn, new Integer(2),false,true);
				paymentsTable.setCell(paymentsTable.getLastRowId(), paymentValueColumn,new Double(creditPortion),false,false);
				paymentsTable.setCell(paymentsTable.getLastRowId(), paymentAmountColumn,new Double(creditFee),false,true);
				newPaymentValue = creditPortion;
				newPaymentAmount = creditFee;
				newPaymentSubtype = 2;
				newPaymentNumber = "";
				newPaymentNote = "";
				autoPayment = true;
				paymentsTable.addRow(paymentTypeColumn, new Integer(1));
				autoPayment = false;
				rowA++;
			}
		}
		else if (isReturn) {
			for (int rowB = 0; rowB < paymentsTable.getRowCount(); rowB++) {
				Integer rowBid = paymentsTable.getRowId(rowB);
				paymentsTable.setCell(rowBid, paymentValueColumn, new Double((paymentsTable.getCell(rowBid, paymentValueColumn).getDouble()) * -1),false,false);
				paymentsTable.setCell(rowBid, paymentAmountColumn, new Double((paymentsTable.getCell(rowBid, paymentAmountColumn).getDouble()) * -1),false,true);
			}
		}

		// the payments must cover the total
		double totalIly = totalField.getDouble();
		if (isReturn)  totalIly *= -1;
		double total  = totalIly - paidTotalField.getDouble();
		if (total<=roundingTolerance && total>=roundingTolerance*-1) {
			lastSavedId = loadPayments(transDatabase,2,tranType,oReg);
			invoiceIdField.setValue(new Long(lastSavedId));
			headerForm.copyFrom(headerSource);
			// book the credit payments against the client's balances
			if (RtnSum!=0) {
				if (clients==null)bindForm(clientDatabase);
				if(!isReturn) {
					// On a sale, used store credit is subtracted from the client; on a return it
					// is added back. Special order balances follow the same rule.
					ARresult = clients.addReturnCredit(clientIdField.getInt(), (RtnSum * -1));
					if(!ARresult) {
						logError("Error subtracting from Return Credit Balance for Client");
						mayTransact = false;
					}
				}
				else {
					ARresult = clients.addReturnCredit(clientIdField.getInt(), RtnSum);
					if(!ARresult) {
						logError("Error adding to Return Credit Balance for Client");
						mayTransact = false;
					}
				}
			}

			if (SOSum!=0) {
				if (clients==null)bindForm(clientDatabase);
				if(!isReturn) {
					ARresult = clients.addSpecialOrderBalance(clientIdField.getInt(), (SOSum * -1));
					if(!ARresult) {
						logError("Error subtracting from Special Order Balance for Client");
						mayTransact = false;
					}
				}
				else {
					ARresult = clients.addSpecialOrderBalance(clientIdField.getInt(), SOSum);
					if(!ARresult) {
						logError("Error adding to Special Order Balance for Client");
						mayTransact = false;
					}
				}
			}

			if (ARSum!=0) {
				
				if (clients==null)bindForm(clientDatabase);
				// For ids other than 4 and 5, AR sums move the client credit balance, and only
				// when trackCreditBalance is set. For ids 4 and 5 they post an AR entry instead.
				if (id!=4 && id != 5){
					if (trackCreditBalance) {
						if(!isReturn) {
							ARresult = clients.addCreditBalance(clientIdField.getInt(), ARSum);
							if(!ARresult) {
								logError("Error subtracting from Credit Balance for Client");
								mayTransact = false;
							}
						}
						else {
							ARresult = clients.addCreditBalance(clientIdField.getInt(), (ARSum * -1) );
							if(!ARresult) {
								logError("Error adding to Credit Balance for Client");
								mayTransact = false;
							}
						}
					}
				}
				else {
					if (clients==null)bindForm(clientDatabase);
					if (arTrans==null){
						openARTrans(clientDatabase);
						arTrans.setClients(clients);
					}
					if(!isReturn) {
						int dayskr = clients.getPaymentDays(clientIdField.getInt());
						// The due date is the invoice date plus the client's payment days: 30 days
						// after the 1st gives the 31st. Return entries are due on the invoice
						// date.
						java.util.Date dueDate = GregorianDateMethods.addDays(dateField.getDate(), dayskr);
						Date dueDatesql = new Date(dueDate.getTime());
						ARresult = arTrans.addEntry(clientField.getLong(),1,ARSum,invoiceIdField.getString(),cashierField.getInt(),dateField.getDate(),dueDatesql,LABundle.getLAString(150),LABundle.getLAString(151)+referenceNoField.getString(),arAccount);
						if(!ARresult) {
							logError("Error adding to AR Balance for Client");
							mayTransact = false;
						}
					}
					else {
						ARresult = arTrans.addEntry(clientField.getLong(),4,ARSum,invoiceIdField.getString(),cashierField.getInt(),dateField.getDate(),dateField.getDate(),LABundle.getLAString(152),LABundle.getLAString(151)+referenceNoField.getString(),arAccount);
						if(!ARresult) {
							logError("Error subtracting from AR Balance for Client");
							mayTransact = false;
						}
					}
				}
			}

      //if this is an AR transaction
			if (tranTypeField.getInt() == 12 && (id == 4 || id == 5)) {
				if (clients==null)bindForm(clientDatabase);
				if (arTrans==null){
					openARTrans(clientDatabase);
					arTrans.setClients(clients);
				}
				ARresult = arTrans.addEntry(clientField.getLong(),2,arPaymentField.getDouble(),invoiceIdField.getString(),cashierField.getInt(),dateField.getDate(),dateField.getDate(),LABundle.getLAString(153),LABundle.getLAString(151)+referenceNoField.getString(),arAccount);
				if(!ARresult) {
					logError("Error subtracting from Credit Balance for Client for AR Payment");
					mayTransact = false;
				}
			}
			// On returns the AR payment and the deposit are negated, and the totals are
			// recalculated after each.
			if (isReturn){
				arPaymentField.setDouble2(arPaymentField.getDouble()*-1);
				calculateTotals();
			}
			if (isReturn && depositEnabled){
				depositField.setDouble2(depositField.getDouble()*-1);
				calculateTotals();
			}

     	// The stock mode is switched for the item loop and restored after it. A return inside the
     	// loop would leave it switched.
     	savedStockMode = stock.getMode();
     	stock.setMode(saleStockMode);
			initialProcessingTime = System.currentTimeMillis();
			LatteOut.println("* -> Invoice initial processing with change in "+ ((initialProcessingTime-creationTime)/1000L) + " seconds.");
     	double discVal = discountRateField.getDouble();
     	long clientID = invoiceIdField.getLong();
     	int controlTranType = tranTypeField.getInt();
     	double totLine = 0;
     	processingItems = true;

       for (int msg = 0; msg < itemsTable.getRowCount(); msg++) {
				Integer msgid = itemsTable.getRowId(msg);
        int quantity = itemsTable.getCell(msgid, quantityColumn).getInt();
        int itemid = itemsTable.getCell(msgid, itemIdColumn).getInt();
     		// The discount rate is a fraction: a 10.00 unit price at rate 0.15 becomes 8.50.
     		double disc = itemsTable.getCell(msgid, unitPriceColumn).getDouble()*(1-discVal);
     		itemsTable.setCell(msgid, discountedPriceColumn, new Double(disc), false, false);
     		// Sales reach stock as negative quantities and returns as positive ones. With isDR,
     		// stock is adjusted, and a short adjustment is an error unless the row is flagged
     		// noStock. Without isDR only the last sale date changes. Return rows are stored with a
     		// negated quantity, so their line totals come out negative.
     		if (!isReturn) quantity *= -1;
     		if (isDR) {
     			if (stock.adjustStock(transDatabase,itemsTable.getCell(msgid, productIdColumn).getInt(),quantity,2,clientID,controlTranType,itemid) != quantity
     			&&	!itemsTable.getCell(msgid, noStockColumn).getBoolean()) {
     				logError("Error subtracting from stock");
     				mayTransact = false;
     			}
				}
     		else {
     			ARresult = stock.updateLastSaleDate(itemsTable.getCell(msgid, productIdColumn).getInt());
     			if(!ARresult) {
     				logError("Error changing items last sale date");
     				mayTransact = false;
     			}
     		}
     		if (isReturn) {
     			itemsTable.setCell(msgid, quantityColumn, new Integer(quantity *-1), false, true);
     		}
     		double Avgcst = itemsTable.getCell(msgid, avgCostColumn).getDouble() * (1-discVal);
     		itemsTable.setCell(msgid, discountedCostColumn, new Double(Avgcst), false, false);
     		itemsTable.setCell(msgid, lineTotalColumn, new Double(disc*itemsTable.getCell(msgid, quantityColumn).getInt()), false, false);
     		double tLine = itemsTable.getCell(msgid, lineAmountColumn).getDouble();
     		// totLine holds the row's tax rate. A rate below 0.001 counts the row as untaxed.
     		totLine = itemsTable.getCell(msgid, taxRateColumn).getDouble();
     		if (totLine<0.001) {
     			totUnTaxedValue += tLine * (1-discVal);
     		}
     		else {
     			totTaxedValue += tLine * (1-discVal);
    		}
     	}//for msg
      if (isReturn) processingItems = false;
      stock.setMode(savedStockMode);
      clearButton.setValue(new Double(totUnTaxedValue));
      netTaxedField.setValue(new Double(totTaxedValue));
      // special instructions for return
      if (isReturn) {
      		double w = paidTotalField.getDouble();
      		paidTotalField.setValue(new Double(w*-1));
      }
     	//save the last sale date for client
      if (clientField.getString().length()>3) {
				if (clients==null)bindForm(clientDatabase);
        ARresult = clients.updateLastSaleDate(clientIdField.getInt());
        if (!ARresult) {
          logError("Error changing clients last sale date");
          mayTransact = false;
        }
      }
      if (clientIdField.getInt()!=0 && pointsField.getInt()!=0){
       	if (clients==null)bindForm(clientDatabase);
        clients.updateClient(clientField.getString(),pointsField.getInt());
      }
	// gift registry updates
      	if(registryStatus3Pending){
      		if (msc==null)openSaleOrders();
    		msc.applyGiftRegistry(referenceNoField.getString(),3,currentUserName());
    		registryStatus3Pending = false;
    	}
      	if (registryStatus2Pending){
      		if (msc==null)openSaleOrders();
    		msc.applyGiftRegistry(referenceNoField.getString(),2,currentUserName());
    		registryStatus2Pending = false;
    	}
      	boolean ClientPayResult = false;
      if (mayTransact) {
      // saveRegister is tried up to three times. Only a return of 1 counts as success.
      for (int m = 0; m < 3; m++) {
			  if (saveRegister() == 1) { ClientPayResult = true; break;}
			  if (!ClientPayResult) logError("Error updating invoice register after three tries.");
		  }
		}
		//This is saving the current transaction
		if (openDrw) {
				if (ClientPayResult) {
					ClientPayResult = commitTransaction();
				} else {logError("Error updating the whole transaction");rollbackTransaction();ClientPayResult = false;}
		}
		updateComplete = System.currentTimeMillis();
		LatteOut.println("* -> Invoice processed and updated in "+ ((updateComplete-initialProcessingTime)/1000L) +" seconds.");
		if(ClientPayResult) {
				int emRes=0;

    		// Only the first copy prints the card voucher, because ccApproved is cleared after it.
    		// Null voucher texts are replaced by a single space.
    		if (printInvoice && useReceiptPrinter && printer != null) {
    			for (int i = 0; i < invoiceCopies; i++) {
						printDocument(false);
						if (ccApproved) {
							new MessageDialog(LABundle.getLAString(154)).show();
							if (bottomPad==null) bottomPad = " ";
							if (ccExpire==null) ccExpire = " ";
							if (ccHolder==null) ccHolder = " ";
							printer.printCCVoucher(ccAmount,  bottomPad, ccExpire, ccHolder, invoiceIdField.getString(), ccVoucherLine1, ccVoucherLine2, ccVoucherLine3, bottomCreditCardVoucher1, bottomCreditCardVoucher2, bottomCreditCardVoucher3);
							ccApproved = false;
						}
					}
				}
      	try {
    			// A report that fails to load is silently null. Mailing and printing are then
    			// skipped, and no error is shown. The report is filtered on INVOICES_ID.
    			if ((printInvoice && !useReceiptPrinter) || invoiceEmailEnabled || invoiceSendEmail ) {
    				invReport = null;
    				try{
    					invReport = Report.load(invoiceReportFile);
    				} catch(Exception x) {
    				}
    				if(invReport != null) {
    					Query dFQuery = invReport.getQuery();
    					if(reportDatabase == null) openReportDatabase();
    					dFQuery.setDatabase(reportDatabase);
    					Condition c11;
      	    c11 = new Condition(getColumn("INVOICES_ID"));
      	    c11.setExpression(getColumn("INVOICES_ID").getExpression());
      	    invReport.addCondition(c11);
      	    if (invoiceSendEmail){
      	    	dFile = "";
      	    	String Senderemail;
      	    	if (invoiceUseStationEmail){
      	    		Senderemail = getLabelText();
      	    	}
      	    	else {
      	    		Senderemail = getUserEmail();
      	    	}
      	    	try{
      	    		emailReport(invReport,imagesDirectory,LABundle.getLAString(192)+"-"+invoiceIdField.getString(),Senderemail,carrierName,LABundle.getLAString(193),LABundle.getLAString(194),getSmtpServer(),false);
      	    	}catch(Exception x){
      	    		System.out.println("Exception x = "+x);
      	    		System.out.println("invimagesDirectory = "+imagesDirectory);
      	    		System.out.println("fromEmail = "+Senderemail);
      	    		System.out.println("invselfEmail = "+carrierName);
      	    		System.out.println("getSmtpServer() = "+getSmtpServer());
      	    	}
					}
// check it that people want to have attachments and wish to send it via email.
    				if (invoiceEmailEnabled && askSendImages && passF12) emRes = JOptionPane.showConfirmDialog(null, LABundle.getLAString(190), LABundle.getLAString(191), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    				if (invoiceEmailEnabled && emRes==0) {
    					emailReportToClient(invReport,imagesDirectory,LABundle.getLAString(192)+"-"+invoiceIdField.getString(),getLabelText(),LABundle.getLAString(193),LABundle.getLAString(194),getSmtpServer(),invoiceEmailQuiet && passF12);
    				}
    				if (printInvoice && !useReceiptPrinter){
    					pageable = new ReportPageable(invReport);
    					PrinterJob printJob = PrinterJob.getPrinterJob();
    					printJob.setPageable(pageable);
    					try
    					{
    						// A PrinterException stops the remaining copies and is ignored.
    						for (int i = 0; i < invoiceCopies; i++) {
    									printJob.print();			   //throws PrinterException
    						}
    					} catch (PrinterException PrinterEx) {}
    				}
    				// The drawer reopens and the paid amount and change are shown only when the
    				// invoice report loaded.
    				if (showChangeOnDisplay && (alwaysOpenDrawer || paidAmount>0.01)) {
    					openDrawer();
							cashRegister.showPaidAndChange(paidAmount,changeGiven);
						}
    				}
    			}
  			} catch (Exception x) {
  				LatteOut.println("Invoices printing exception = "+x);
  				x.printStackTrace();}

			invReport = null;
    	try {
  			// Packing slip work runs only for non-returns. The second report is loaded from the
  			// path held in exchangeRateText.
  			if ((isPrinted || isExported || isSynced) && !isReturn) {
  				if (printInvoice && askPackingSlip && isPrinted) emRes = JOptionPane.showConfirmDialog(null, LABundle.getLAString(195), LABundle.getLAString(196), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
  				if (printInvoice && emRes==0 && isPrinted && isCancelled && packingSlipPrinter!=null){
							for(int i=0; i<packingCopies; i++) {
								printDocument(true);
							}
				  }
  				if((printInvoice && !isCancelled) || isExported || isSynced ){
  					invReport = null;
  					try{
  						invReport = Report.load(exchangeRateText);
  					} catch(Exception x) {
  					}
  					if(invReport != null) {
  						Query dFQuery = invReport.getQuery();
  						if(reportDatabase == null) openReportDatabase();
  						dFQuery.setDatabase(reportDatabase);
  						Condition c11;
    	    c11 = new Condition(getColumn("INVOICES_ID"));
    	    c11.setExpression(getColumn("INVOICES_ID").getExpression());
    	    invReport.addCondition(c11);
					}
				}
    			if (isSynced){
    				dFile = "";
    				String Senderemail;
    	    	if (isSelected){
    	    		Senderemail = getLabelText();
    	    	}
    	    	else {
    	    		Senderemail = getUserEmail();
    	    	}
    	    	emailReport(invReport,packingImagesDirectory,LABundle.getLAString(199)+"-"+invoiceIdField.getString(),Senderemail,agentName,LABundle.getLAString(200),LABundle.getLAString(201),getSmtpServer(),false);
					}
// check it that people want to have attachments and wish to send it via email.
    			if (isExported && askSendPackingImages && passF12) {
    				emRes = JOptionPane.showConfirmDialog(null, LABundle.getLAString(197), LABundle.getLAString(198), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    			}
    			if (isExported && emRes==0) {
    				emailReportToClient(invReport,packingImagesDirectory,LABundle.getLAString(199)+"-"+invoiceIdField.getString(),getLabelText(),LABundle.getLAString(200),LABundle.getLAString(201),getSmtpServer(),isRounded && passF12);
    			}
    			// The report is printed packingCopies times only when it loaded. A print failure
    			// is logged and stops the remaining copies.
    			if (printInvoice && !isCancelled) {
    				pageable = new ReportPageable(invReport);
    				PrinterJob printJob = PrinterJob.getPrinterJob();
    				printJob.setPageable(pageable);
    				if(invReport != null) {
    					try
    					{
    						for(int i=0; i < packingCopies; i++) {
    							printJob.print();			   //throws PrinterException
    						}
    					} catch (PrinterException PrinterEx) {
    						LatteOut.println(PrinterEx.toString());
    					}
    				}
    			}
  			}
  		} catch (Exception x) {LatteOut.println("Packing Slip printing exception = "+x);
  		x.printStackTrace();}
		}

			// This reset runs after every balanced run, even when the register save or commit
			// failed. Interactive runs also clear the form. The return value is the only sign of
			// failure.
			approvedTime = System.currentTimeMillis();
			LatteOut.println("* -> Invoice printed in "+ ((approvedTime-updateComplete)/1000L) +" seconds.");
			isMultiPage = false;
			isDirty = false;
			hasCashPayment = false;
			itemsProcessed=0;
			editing = false;
			pendingDiscount=0;
			pendingSurcharge=0;
			discountApplied=false;
			if (passF12) {
				clearing = true;
				clearValues();
			}
			if (poleDisplayEnabled && poleDisplayScroll) {
				if(poleDisplay==null) openPoleDisplay();
				if(poleDisplay!=null) {
					if (poleDisplayLines>1) {
						// Writing 48 spaces blanks the second pole display line before the welcome
						// scroll.
						poleDisplay.writeLine(2, "                                                ");
					}
					poleDisplay.scrollLine(1, welcomeMessage);
				}
			}
			itemCursorSet = false;
			tabs.selectTab(paymentTab);
     	referenceNoField.setVisible(true);
     	pinConfirmed = false;
     	selectedRow = 0;
		newInvoiceCleanClear = System.currentTimeMillis();
		LatteOut.println("* -> New invoice prepared in "+ ((newInvoiceCleanClear-approvedTime)/1000L) +" seconds.");
		LatteOut.println("* -> Total invoice save, print and prepare time = "+ ((newInvoiceCleanClear-creationTime)/1000L) +" seconds.");
		System.out.println("<<-**- DoInvoice 28: doingF12 = false");
		doingF12 = false;
		saveIt = false;
		if (passF12)styleFields();
		return ClientPayResult;
	}
	// Reached only when the payments do not match the total within roundingTolerance. The form is
	// left as it is so the cashier can correct the payments.
	if (passF12) JOptionPane.showOptionDialog(null, LABundle.getLAString(147), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
	System.out.println("< < < < -- DoInvoice: 25 doingF12 = false");
	doingF12 = false;
	saveIt = false;
	return false;
}//doInvoice
}
