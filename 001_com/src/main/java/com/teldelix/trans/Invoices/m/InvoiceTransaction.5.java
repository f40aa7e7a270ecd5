package com.teldelix.trans.Invoices.m;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.Value;
import com.teldelix.tools.PayObject;
import com.teldelix.tools.PromotionLookup;
import com.teldelix.tools.SerialInfo;
import com.teldelix.trans.SaleTransForm;
import java.awt.Cursor;
import java.sql.Time;
import javax.swing.JOptionPane;

/**
 * Invoice form built on SaleTransForm. The nested listeners keep the invoice type, the computed
 * amount, the serial fields and the payment lines consistent with the form's mode flags.
 */
public class InvoiceTransaction extends SaleTransForm {
	
    
    SerialInfo lastPayment;
    Object[] dialogOptions = {LABundle.getLAString(1)};


    FormColumn invoiceNumScrnField;
    FormColumn authField2;
    FormColumn closeButton;
    FormColumn amountField;
	FormColumn invoicesIdField;
	FormColumn firstButton;
	FormColumn counterField;
	FormColumn editButton;
	FormColumn dateField2;
	FormColumn dateField3;
	FormColumn notesField;
	FormColumn referenceField;
	FormColumn amountField2;
    
    String title = LABundle.getLAString(119);

    int columnIndex = 0;
    
    
    PromotionLookup printHelper = null;


	/**
	 * Runs on every column change. It first forces typeColumn into the set allowed for the current
	 * mode, then recomputes everything that depends on the type.
	 */
	class ValueChangeListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e1) {
			
			// The type catalog is opened lazily. A type missing from it falls back to 1.
			if( requireDiscReason ) {
				if( invoiceTypesCat == null ) 
					openInvoiceTypesCat();
				if( !invoiceTypesCat.containsType(typeColumn.getInt() ) )
					typeColumn.setInt2(1);	
			}				
			
			if( !returnMode ) {
				if( typeColumn.getInt() == 5 || typeColumn.getInt() == 6 ) 
					typeColumn.setInt2(1);

			}
			else {
				// In return mode with alternate rules, only 1, 5, 6, 7, 10, 18 and 19 are kept;
				// anything else becomes 1.
				if( useAltRules ) {
					if( typeColumn.getInt() != 5 && 
						typeColumn.getInt() != 1 &&
                        typeColumn.getInt() != 6 &&    
						typeColumn.getInt() != 10 &&
						typeColumn.getInt() != 7 &&
						typeColumn.getInt() != 18 &&
                        typeColumn.getInt() != 19)
						typeColumn.setInt2(1);
				}
				else {
					// Without alternate rules, type 1 is not accepted in return mode, so the
					// fallback is 5.
					if( 
						typeColumn.getInt() != 5 && 
						typeColumn.getInt() != 6 && 
						typeColumn.getInt() != 10 &&
						typeColumn.getInt() != 7 &&
						typeColumn.getInt() != 18 &&
                        typeColumn.getInt() != 19)
						typeColumn.setInt2(5);
				}
			}

			int type = typeColumn.getInt();
			int subType = 1;
			// subType is 1 for every type except 1, which takes defaultSubType.
			if (type == 1) subType = defaultSubType;
			long amount = computeAmount(paymentMode,2,type,subType);
			invoiceNumScrnField.setValue(new Long(amount));
			
			// Search for payments
			
			if( showPayment ) {
				
				if( invoiceTypesCat == null ) 
					openInvoiceTypesCat();
				
				// For payment types the series and serial come from the last matching serial; when
				// none is found the fields keep their previous values. Other types clear them to
				// "" and 0.
				if( invoiceTypesCat.isPaymentType(typeColumn.getInt() ) ) {
				
					lastPayment = findSerial(type, paymentMode);
					
					if (lastPayment != null) {
						referenceField.setString2(lastPayment.getSeries());
						amountField2.setLong2(lastPayment.getSerialNumber());
					}
				}
				else {
					referenceField.setString2("");
					amountField2.setLong2(0L);
				}
				
			}
			// This runs after the payment block, so with both flags set amountField2 ends up
			// holding amountFor(type) rather than the serial number.
			if( showAmount ) {				
				amountField2.setDouble2(amountFor(type));
			}
			
			if( type == 12 )
				priceLevelField.setInt2(10);

			
		}

	}


	// Invoice Query Listener
	
	private class InvoiceQueryListener extends
		QueryListenerAdapter {
		
		public InvoiceQueryListener() {
		}
		
		protected void clearState() {
		}

		/**
		 * Seeds a new invoice row with key, time, post date, notes and sequence, then repeats the
		 * type-dependent amount and serial logic of ValueChangeListener so a fresh row starts
		 * consistent. Always accepts the insert.
		 */
		@Override
		protected boolean beforeInsert(Integer rowno) {
		    keySequence.setKey(nextKey());
			dateSoldField.setTime2(new Time(System.currentTimeMillis()));
			postDate.setValue(today);
			notesField.setValue(defaultNotes);
			sequenceField.setInt2(nextSeqColumn.getLong());
			if( autoNumber ) dateField3.setInt2(nextSeqColumn.getLong());
			
			int type = typeColumn.getInt();
			int subType = 1;
			if (type == 1) subType = defaultSubType;
			long amount = computeAmount(paymentMode,2,type,subType);
			invoiceNumScrnField.setValue(new Long(amount));
			
			
			if( showPayment ) {
				
				if( invoiceTypesCat == null ) 
					openInvoiceTypesCat();
				
				if( invoiceTypesCat.isPaymentType(typeColumn.getInt() ) ) {
				
					lastPayment = findSerial(type, paymentMode);
					
					if (lastPayment != null) {
						referenceField.setString2(lastPayment.getSeries());
						amountField2.setLong2(lastPayment.getSerialNumber());
					}
				}
				else {
					referenceField.setString2("");
					amountField2.setLong2(0L);
				}
				
			}
			if( showAmount ) {				
				amountField2.setDouble2(amountFor(type));
			}
			
			return true;
		}

		@Override
		protected boolean beforeUpdate(Integer rowno) {
			return true;
		}
		
		
		@Override
		protected void onUpdate() {
		}

	}

	/**
	 * Validates and fills each new payment line. Returning false rejects the row.
	 */
	private class InvoicePayQueryListener extends
		QueryListenerAdapter {
	    
	    /**
	     * Set after coupon (7, 8) and promotion (12) lines so the next insert is rejected once.
	     * Cleared whenever it causes a rejection and on delete.
	     */
	    boolean skipNext = false;
		
		@Override
		protected boolean beforeInsert(Integer rowno) {

		    // A line without a payment type is rejected before printSummary or any other work.
		    if( paymentRows.valueAt(rowno,payTypeIdField).getObject2() == null ) return false;		    
		    
		    printSummary();
			
		    // check here if payment is allowed
		    int paymentType = paymentRows.valueAt(rowno,payTypeIdField).getInt();
		    
		    if (paymentType == 0) return false;
		    
		    // While entering payments by hand under requireDiscReason, the type must exist in the
		    // payments catalog.
		    if( requireDiscReason && !applyingPayments ) {
		        if( paymentsCat == null )
		            openPaymentsCat();
		        if( !paymentsCat.containsPaymentType(paymentType) )
		            return false;
		    }
		    	
			double balanceDue =	balanceDueField.getDouble();

		    // A balance within ±0.01 counts as settled. Further lines are then rejected unless
		    // they are type 10 or 12, or payments are being applied.
		    if( balanceDue < 0.01 && balanceDue > -0.01 && !applyingPayments && (paymentType != 12) && (paymentType != 10) ) {
				skipNext = false;
				return false;
			}
		    
		    if( skipNext ) {
		    	skipNext = false;
		    	return false;
		    }
		    
		    paymentRows.setValueAt(rowno,invoicesIdField,receiptNumField.getValue(),false,false);
		    Value code;
		    if(receiptKind != 9){
		    	code = receiptNumField.getValue();
		    }
		    else{
		    	// For receiptKind 9 the code is offset by 500000000, e.g. receipt 1234 gives
		    	// 500001234. The sum fits in an int only for receipt numbers up to 1647483647.
		    	code = new Value( new Integer(receiptNumField.getInt() + 500000000) );
		    }
		    paymentRows.setValueAt(rowno,firstButton,code,false,false);
		    paymentRows.setValueAt(rowno,dateField2,postDate.getValue(),false,false);

		    
			// The counter is read from row 2, incremented by one and stored in the new line.
			Value v = paymentRows.valueAt(2,counterField);
			v.setInt( v.getInt() + 1);
			paymentRows.setValueAt(rowno, counterField, v, false, false);
			
			// When applying stored payments, all pending values are copied as they are and every
			// type-specific branch below is skipped.
			if( applyingPayments ) {
				// copy values here
				paymentRows.setValueAt(rowno,lineAmountField,payAmount,false,false);
				paymentRows.setValueAt(rowno,lineIdField,payOrgAmount,false,false);
				paymentRows.setValueAt(rowno,payDescField,payNumber,false,false);
				paymentRows.setValueAt(rowno,editButton,remarks,false,false);
				paymentRows.setValueAt(rowno,authField2,authNumber,false,false);
				paymentRows.setValueAt(rowno,payTypeAltField,paySubTypeId,false,false);				
				paymentRows.setValueAt(rowno,payAmtField,payCurrencyId,false,false);
				paymentRows.setValueAt(rowno,payNoteField,ccExpYear,false,false);
				paymentRows.setValueAt(rowno,payRefField,ccExpMonth,false,false);
				paymentRows.setValueAt(rowno,payAuthField,ccSecurityCode,false,false);

				return true;
			}			

		    // ask for currency and amount
		    
		    if( paymentType == 5 && requireDiscReason && !applyingPayments ) { 
		        
		        if( !currencyLoaded )
		            openCurrencyCat();
		        
		        if( JOptionPane.showConfirmDialog(null, currencyForm, LABundle.getLAString(120), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION ) {
		            
		            // Get Currency
		            int curId = currencyCat.currencyId();
		            double rate = currencyCat.rate();
		            double totalPayment = currencyCat.amountValue();
		            		    
		            currencyCat.clearSelection();
		            String note = currencyCat.getNote();
		            
		            paymentRows.setValueAt(rowno,lineIdField,totalPayment,false,false);
		            // lineIdField keeps the amount in the chosen currency and lineAmountField the
		            // converted amount, e.g. 100 at rate 20 gives 5.
		            paymentRows.setValueAt(rowno,lineAmountField,totalPayment/rate,false,false);
		            paymentRows.setValueAt(rowno,payDescField,note,false,false);	
		            paymentRows.setValueAt(rowno,payAmtField,curId,false,false);		            

		            return true;
		        }
		        
		        
		    }
		    else
		    
		    // check here for credit card
		    
			if( paymentType == 2 && requireDiscReason && !applyingPayments ) {
				
				// only if credit card payment
				
				if( cardsEnabled && !cardsOnlyMode ) {
					
					if( paymentDialog == null )
						createPaymentDialog();

					// The wait cursor stays on while the card dialog is shown and is restored once
					// the lookup is done.
					lastListener.setCursor(Cursor
							.getPredefinedCursor(Cursor.WAIT_CURSOR));

					PayObject payObject = new PayObject(0, paymentRows
							.valueAt(rowno, payTypeAltField).getInt(),
							columnIndex, 0, 0, "", "", "", returnMode, 0.0, 0.0);


					paymentDialog.showPayment(payObject,false);

					paymentRows.setValueAt(rowno, payDescField, payObject
							.getPayNumb(), false, false);
					
					// keep track here of credit card

					if (useCardLookup) {

						if (!creditCardsLoaded)
							openCreditCards();
						// An index of 0 is treated as no match and leaves the card name, rate and
						// fee untouched.
						int row = creditCardsCat.cardIndexOf(paymentRows.valueAt(
								rowno, payDescField).getString());

						if( row != 0 ) {
							paymentRows.setValueAt(rowno, payTypeAltField, row,
									false, false);

							paymentRows.setValueAt(rowno, editButton,
									creditCardsCat.cardName(row), false, false);
							double rate = creditCardsCat.cardRate(row);

							paymentRows.setValueAt(rowno, closeButton, rate,
									false, false);
							
							double fee;
							
							fee = creditCardsCat.cardFee(row);
						
							
							paymentRows.setValueAt(rowno, amountField,
									fee, false, false);
							
						}
						
						
					}

					lastListener.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));					
					
				}

				// Without card lookup the card must be picked from selectedCardIndex. A selection
				// of 0 rejects the line.
				if( !useCardLookup ) {
				    
					if( !creditCardsLoaded )
						openCreditCards();

					int payId = selectedCardIndex.selectedCard();
					if( payId != 0 ) {
						paymentRows.setValueAt(rowno, payTypeAltField, payId,
								false, false);

						paymentRows.setValueAt(rowno, editButton,
								selectedCardIndex.selectedCardName(), false, false);
						double rate = creditCardsCat.cardRate(payId);

						paymentRows.setValueAt(rowno, closeButton, rate,
								false, true);	

						double fee;
						
						fee = creditCardsCat.cardFee(payId);
							
						paymentRows.setValueAt(rowno, amountField, fee,
								false, false);						
						
						if( !applyingPayments ) {
						    Double total = allocatePayment(rowno);
						    paymentRows.setValueAt(rowno, lineAmountField, total, false, false);
						    paymentRows.setValueAt(rowno, lineIdField, total, false, false);
						}

						return true;

					} else
						return false;
				} else {

					if (!creditCardsLoaded)
						openCreditCards();
					
					if( !applyingPayments ) {
					    Double total = allocatePayment(rowno);
					    paymentRows.setValueAt(rowno, lineAmountField, total, false, false);
					    paymentRows.setValueAt(rowno, lineIdField, total, false, false);
					}
					
					return true;
				}
			}
		else
				
		if( paymentType == 3 && allowBanks && requireDiscReason && !applyingPayments ) {
            if( !banksLoaded )
                loadBanks();
             
            int payId = banksList.selectedId();
            
            if( payId != -1 ) {
                paymentRows.setValueAt(rowno, payTypeAltField, payId,
                        false, false);

                paymentRows.setValueAt(rowno, editButton,
                        banksList.selectedName(), false, false);
                
                if( !applyingPayments ) {
                    paymentRows.setValueAt(rowno, lineAmountField, balanceDueField.getValue(), false, false);
                    paymentRows.setValueAt(rowno, lineIdField, balanceDueField.getValue(), false, false);
                }

                return true;
            }
        }
		else
			
        if( paymentType == 3 && allowBanks && requireDiscReason && !applyingPayments ) {
            if( !banksLoaded )
                loadBanks();
            
            int payId = banksList.selectedId();
            
            if( payId != -1 ) {
                paymentRows.setValueAt(rowno, payTypeAltField, payId,
                        false, false);
                
                paymentRows.setValueAt(rowno, editButton,
                        banksList.selectedName(), false, false);
                
                if( !applyingPayments ) {
                    paymentRows.setValueAt(rowno, lineAmountField, balanceDueField.getValue(), false, false);
                    paymentRows.setValueAt(rowno, lineIdField, balanceDueField.getValue(), false, false);
                }
                
                return true;
            }
        }
        else
        if( paymentType == 7 && !applyingPayments ) {
        	
            double oldAmount = balanceDueField.getDouble();
            
            double payment = 0;
            
            if( oldAmount  > 0 && !returnMode ) {
            	double availableCupons = getCouponValueByType();
	                
            	if(availableCupons == 0 ){
            		return false;
	            }
                 
                payment = 0;
                if( availableCupons + 0.01 >= oldAmount ) 
                    payment = oldAmount;	            
                else	            
                if( availableCupons < oldAmount && requireDiscReason) {
	                JOptionPane.showOptionDialog(null,LABundle.getLAString(121),
	                                           LABundle.getLAString(122),
	                                           JOptionPane.DEFAULT_OPTION,
	                                           JOptionPane.ERROR_MESSAGE,
	                                           null,
	                                           dialogOptions,
	                                           dialogOptions[0]);      
	                payment = availableCupons;
                }
                
	                paymentRows.setValueAt(rowno, lineAmountField, new Double(payment), false, false);
	                paymentRows.setValueAt(rowno, lineIdField, new Double(payment), false, false);
	                
                
                // Rejects the next insert once.
                skipNext = true;
                
                return true;
            }
            else {
                // no amount is changed
                paymentRows.setValueAt(rowno, lineAmountField, balanceDueField.getValue(), false, false);
                paymentRows.setValueAt(rowno, lineIdField, balanceDueField.getValue(), false, false);
                return true;
            }            
        }
        else
		if( paymentType == 9 ) {           			
			paymentRows.setValueAt(rowno,payTypeAltField,0,false,false);
			
			if( !applyingPayments && !applyingPayments ) {
				
				paymentRows.setValueAt(rowno, lineAmountField, balanceDueField.getValue(), false, false);
				paymentRows.setValueAt(rowno, lineIdField, balanceDueField.getValue(), false, false);
				
			}			
			
    		return true;
		}
		else					
		if( paymentType == 11 ) {           			
			paymentRows.setValueAt(rowno,payTypeAltField,0,false,false);
			
			if( !applyingPayments && !applyingPayments ) {
				
				paymentRows.setValueAt(rowno, lineAmountField, balanceDueField.getValue(), false, false);
				paymentRows.setValueAt(rowno, lineIdField, balanceDueField.getValue(), false, false);
				
			}			
			
    		return true;
		}
        else
        if( paymentType == 12 ) {           
            if( !allowPayLines )
                return false;
            
            if( !applyingPayments ) {
                if( printHelper == null )
                    initPrintHelper();
                int promoId = printHelper.selectedId();
                paymentRows.setValueAt(rowno, payTypeAltField, promoId, false, false);
                
                if( promotionsCat == null )
                    openPromotionsCat();
                paymentRows.setValueAt(rowno, editButton, promotionsCat.promotionName(promoId), false, false);
                paymentRows.setValueAt(rowno, payDescField, promotionsCat.promotionCode(promoId), false, false);
                paymentRows.setValueAt(rowno, lineAmountField, new Double(0.0), false, false);
                paymentRows.setValueAt(rowno, lineIdField, new Double(0.0), false, false);
            }
            
            skipNext = true;
            refresh2(true);
            return true;
        }
		else if( paymentType == 8 && !applyingPayments) {
		    double oldAmount = balanceDueField.getDouble();
		    double payment = 0;
		    // A refund larger than the net total is refused, e.g. balance -120 against net total
		    // 100.
		    if(oldAmount * -1 >  netTotalField.getDouble() && returnMode && requireDiscReason){
		    	JOptionPane.showOptionDialog(null,LABundle.getLAString(182),
		                LABundle.getLAString(183),
		                JOptionPane.DEFAULT_OPTION,
		                JOptionPane.ERROR_MESSAGE,
		                null,
		                dialogOptions,
		                dialogOptions[0]);
		    	return false;
		    }
			// Without allowDiscount the line is rejected by the final return false. Unlike type 7,
			// a partial coupon value is always applied.
			if( allowDiscount ){
			    if( oldAmount  > 0 && !returnMode ) {
		            double availableCupons = getCouponValue();
					if( availableCupons == 0 ) 
						return false;
								
					payment = 0;
		            if( availableCupons + 0.01 >= oldAmount ) 
		                payment = oldAmount;	            
		            else	            
		            if( availableCupons < oldAmount )
		                payment = availableCupons;
	
	                paymentRows.setValueAt(rowno, lineAmountField, new Double(payment), false, false);
	                paymentRows.setValueAt(rowno, lineIdField, new Double(payment), false, false);
	                
	                skipNext = true;
	                	                
	                return true;
	            }
	            else {
	                // no amount is changed
	                paymentRows.setValueAt(rowno, lineAmountField, balanceDueField.getValue(), false, false);
	                paymentRows.setValueAt(rowno, lineIdField, balanceDueField.getValue(), false, false);
	                return true;
	            }
			}
		   			   
		}
					
			else {
			paymentRows.setValueAt(rowno,payTypeAltField,0,false,false);

			if( !applyingPayments && !applyingPayments ) {
				
				paymentRows.setValueAt(rowno, lineAmountField, balanceDueField.getValue(), false, false);
				paymentRows.setValueAt(rowno, lineIdField, balanceDueField.getValue(), false, false);
				
			}
			
			return true;
		}

			// Reached when the currency dialog is cancelled, no card or bank is chosen, or a type
			// 8 line is entered without allowDiscount.
			return false;
		}

		/**
		 * On edit, a currency line is reconverted from its original amount at the current rate of
		 * its stored currency.
		 */
		@Override
		protected boolean beforeUpdate(Integer rowno) {
			if( useCurrencyRate && requireDiscReason && !applyingPayments ) {
			    if( !currencyLoaded )
			        openCurrencyCat();
				
				currencyCat.setCurrency(paymentRows.valueAt(rowno,payAmtField).getInt());				

				double rate =  currencyCat.rate();
				double amount = paymentRows.valueAt(rowno, lineIdField).getDouble();				
				paymentRows.setValueAt(rowno, lineAmountField, amount/rate, false, false);	
		    				
			}

            
			int paymentType = paymentRows.valueAt(rowno,payTypeIdField).getInt();
			
			if( paymentType == 2 && useCardLookup) {
	            if( !creditCardsLoaded )
	                openCreditCards();
				
				// The card is looked up again from the edited card number; a result of 0 keeps the
				// previous card data.
				int payId = creditCardsCat.cardIndexOf(paymentRows.valueAt(rowno, payDescField).getString());
				
				if( payId != 0 ) {
					   	paymentRows.setValueAt(rowno, payTypeAltField, payId, false, false);
	                	paymentRows.setValueAt(rowno, editButton, creditCardsCat.cardName(payId), false, false);
						double rate = creditCardsCat.cardRate(payId);						
						paymentRows.setValueAt(rowno, closeButton, rate, false, false);
						
						double fee = creditCardsCat.cardFee(payId);
						
						paymentRows.setValueAt(rowno, amountField, fee, false, false);						
						
				}
			}
		    if( paymentType == 2 )
		    {
		   		allocateAmounts();
		    }
		    else
			if( paymentType == 8 && !applyingPayments ) {							
					// Unlike insert, the coupon check on edit uses the line's own amount, and any
					// coupon value below 0.01 rejects the change.
					double oldAmount = paymentRows.valueAt(rowno, lineAmountField).getDouble();	           
					if(oldAmount * -1 >  netTotalField.getDouble() && returnMode && requireDiscReason){
				    	JOptionPane.showOptionDialog(null,LABundle.getLAString(182),
				                LABundle.getLAString(183),
				                JOptionPane.DEFAULT_OPTION,
				                JOptionPane.ERROR_MESSAGE,
				                null,
				                dialogOptions,
				                dialogOptions[0]);
				    	return false;
				    }
				if( allowDiscount )
				{			
					double payment = 0;
					
					if( oldAmount  > 0 ) {
						
						double availableCupons = getCouponValue();
							
						if( availableCupons < 0.01 ) 
							return false;
									
						payment = 0;		
						if( availableCupons + 0.01 >= oldAmount ) 
							payment = oldAmount;	            
						else	            
						if( availableCupons < oldAmount ) payment = availableCupons;

		                paymentRows.setValueAt(rowno, lineAmountField, new Double(payment), false, false);
		                paymentRows.setValueAt(rowno, lineIdField, new Double(payment), false, false);
		                		                
		                return true;
		            }
		            return true;
				}
			}	         
			else
			if( paymentType == 7 && !applyingPayments ) {			    
	            // On edit, a coupon-by-type line is recomputed from the invoice balance. Outside
	            // the positive, non-return case it is accepted unchanged.
	            double oldAmount = balanceDueField.getDouble(); 

	            double payment = 0;
	            
	            if( oldAmount  > 0 && !returnMode ) {
	            	double availableCupons = getCouponValueByType();
		                
	            	if(availableCupons == 0 ){
	            		return false;
		            }
	                 
	                payment = 0;
	                if( availableCupons + 0.01 >= oldAmount ) 
	                    payment = oldAmount;	            
	                else	            
	                if( availableCupons < oldAmount && requireDiscReason) {
		                JOptionPane.showOptionDialog(null,LABundle.getLAString(121),
		                                           LABundle.getLAString(122),
		                                           JOptionPane.DEFAULT_OPTION,
		                                           JOptionPane.ERROR_MESSAGE,
		                                           null,
		                                           dialogOptions,
		                                           dialogOptions[0]);      
		                payment = availableCupons;
	                }
	                
		                paymentRows.setValueAt(rowno, lineAmountField, new Double(payment), false, false);
		                paymentRows.setValueAt(rowno, lineIdField, new Double(payment), false, false);
		                
	                
	                skipNext = true;
	                
	                return true;
	            }
			}
		    
			return true;
		}

		/**
		 * refresh2 runs first, so promotion lines are reset to zero after any amounts it may have
		 * set.
		 */
		@Override
		protected void afterUpdate(Integer rowno) {
		    
            if ( allowPayLines ) {
                refresh2(true);                  
                if( paymentRows.valueAt(rowno, payTypeIdField).getInt() == 12 ) {
                    paymentRows.setValueAt(rowno, lineAmountField, new Double(0.0), false, false);
                    paymentRows.setValueAt(rowno, lineIdField, new Double(0.0), false, false);
                }
                
            }	
			
			
		}
		
		/**
		 * Clearing skipNext keeps a deleted coupon or promotion line from blocking the next
		 * insert. The remaining amounts are then reallocated.
		 */
		@Override
		protected void afterDelete(Integer rowno) {
			skipNext = false;
			allocateAmounts();
			if ( allowPayLines ) {
	            refresh2(true);                      	    
			}	
		}
		

		@Override
		protected void onReset() {
            // The amount paid is taken from row 3 and set before recalculate, so the recalculated
            // totals use it.
            Value total = paymentRows.valueAt(3,lineAmountField);

			amountPaidField.setValue(total);  
			
			recalculate();
			
			paymentRows.refresh();
		}
		
	}

}
