package com.teldelix.trans.Invoices.m;

import com.qualavan.db.Condition;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.trans.SaleTransForm;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PayObject;
import com.teldelix.tools.PayObjectList;
import com.teldelix.tools.PromotionLookup;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class InvoiceTransaction extends SaleTransForm {

  UpdatableQuery connection = null;
  LineItem itemRow = null;
  AbstractPrintInvoice printer = null;

  FormColumn clearButton;
  FormColumn netTaxedField;
  FormColumn dateField3;
  FormColumn notesField;
  FormColumn amountField2;
  FormColumn saleOrderTypesIdField;

  String title = LABundle.getLAString(119);
  String bottomPad = " ";
  double ccAmount = 0;
  String ccExpire = " ";
  String ccHolder = " ";
  boolean isMultiPage = false;
  boolean isPreview = false;

  boolean cancelled = false;
  boolean isDefault = false;
  boolean isFiltered = false;

  SaleOrderForm2 historyWriter = null;

  Condition dateCondition = null;
  Condition customerCondition = null;
  Condition statusCondition = null;

  PromotionLookup printHelper = null;

    // Next number after the highest one stored for the store and type
    // (and, for type 1, for the station as well)
    @Override
    protected long nextInvoiceNumber(
    int storeId, int type, int receivingOrder)
  {

    Object result = null;

    // Each store gets its own block of ten million numbers; for store 12 the first number is
    // 120000001. The long literal keeps the product from overflowing int, which it would from
    // store 215 upward.
    long iv = (storeId*10000000L) + 1;

    String sql = null;

    // For type 1 the station is also filtered on, so each station counts separately within the
    // store's block.
    if (type==1)
    {
      sql = "SELECT MAX(INVOICENUM) FROM INVOICES"
	     + " WHERE STORES_ID = " + Integer.toString(storeId) + " AND INVOICETYPES_ID = "
	     + Integer.toString(type) + " AND STATION = " +    Integer.toString(receivingOrder);
    } else {
      sql = "SELECT MAX(INVOICENUM) FROM INVOICES"
                + " WHERE STORES_ID = " + Integer.toString(storeId) + " AND INVOICETYPES_ID = " + Integer.toString(type);

    }
    try {
        Statement stmt = dbConnection.createStatement();
        ResultSet rs = stmt.executeQuery(sql);
        if (rs == null) {
            return iv;
        }
        if (!rs.next()) {
            return iv;
        }
        // MAX yields a null value when no invoice matches, and the base number is then returned.
        String ivNum = rs.getString(1);
        if (ivNum == null) {
            return iv;
        }

        long nexv = (new Long(ivNum.trim())).longValue();
        // A stored maximum below the store's base is ignored, so the number always falls inside
        // the store's own block.
        if(nexv >= iv) iv = (nexv + 1);
        stmt.close();

    } catch (SQLException se) {
      se.printStackTrace();
    }
    return iv;

    }

    @Override
    protected void clearValues()
    {

    try {
        connection.save2(true, true, true);

    } catch (Exception x) {
                LatteOut.println("Clear values exception = " + x);
                x.printStackTrace();
    }

  }

  protected void updateStation() {

                try {
                        connection.selectWithRetryNoRefresh();

                } catch (Exception x) {
                		LatteOut.println("update row with station exception = " + x);

                }

                // A matching invoice type turns on multi-page mode; any other type clears and
                // saves the current values.
                if (invoiceType == notesField.getInt()) isMultiPage = true;
                else clearValues();

  }

  
  public void addLine(Integer id, double saleCurrencyAmount, double orgAmount, int creditCardType, int currencyID, String notes, String payNumb, double baseAmount )
  {
      // This passes an empty approval code.
      addLine(id,saleCurrencyAmount, orgAmount, creditCardType,currencyID, notes, payNumb, baseAmount, "" );
  }

  public void addLine(Integer id, double amount, double orgAmount, int cardtype, int currencyID, String remark, String payNumb, double fAmt, String appCDE)
  {

    // applyingPayments stays true while the row is set and the totals are refreshed. The pay
    // fields must be filled before setCurrent runs.
    applyingPayments = true;
    applyingPayments = true;
   
      payAmount = amount;
      payOrgAmount = orgAmount;
      paySubTypeId = cardtype;
      payCurrencyId = currencyID;
      remarks = remark;
      payNumber = payNumb;
      baseAmount = fAmt;
      payNote = appCDE;
    
      paymentRows.setCurrent(payTypeIdField,id.toString());
      refreshTotals();

      applyingPayments = false;

      applyingPayments = false;

  }


  @Override
  public void bindForm(RecordForm form) {

      lastListener = form;

    ignoreChange = true;
    JComponent comp = null;

    if (discountAllowed || allowDiscountEdit)
    {
        if ( altTotalMode )
            comp = form.findFieldComponent(altTotalField);
        else comp = form.findFieldComponent(discountTotalField);
      comp.setInputVerifier(new DiscountPercentVerifier());
      comp = form.findFieldComponent(discountPercentField);
      comp.setInputVerifier(new DiscountAmountVerifier());

      if ( editMode && showMiscFee )
      {
          comp = form.findFieldComponent(miscFeeField);
          comp.addFocusListener(new RecalcFocusListener(comp));

      }


    }


      // Reference based workflow: load the sale order named by the reference
      if ( editMode )
      {
            if( listeningReference )
            {
                // The reference listener is attached only in edit mode while listeningReference is
                // set.
                itemRow = new LineItem();
                addColumnListener("INVOICES", "REFERENCE", itemRow);
            }

      }

    if (editMode) {
      itemTypeField.addColumnChangeListener(new ProductChangeListener());
      productCodeField.addColumnChangeListener(new ItemCodeListener());

      itemIdField.addColumnChangeListener(new PendingFlagListener());
      
      payTypeField.addColumnChangeListener(new PendingRefreshListener());

      itemTypeField.addColumnChangeListener(new TaxZoneListener());
  }


    // The focus listener is only added in edit mode, although the component is looked up in every
    // mode.
    comp = form.findFieldComponent(itemIdField);

    if (editMode)
            comp.addFocusListener(new ItemIdFocusListener(comp));


    if (useDescription && editMode)
      descriptionField.addColumnChangeListener(new DescriptionListener());
    if (useCode )
     codeField.addColumnChangeListener(new ProductCodeListener());

      if (customerEnabled && editMode)
      {
          clientIdField.addColumnChangeListener(new ClientNumListener());
          customerField.addColumnChangeListener(new TaxZoneListener());
      }

  }

  public void setSaleType(int s)
  {
      saleTypeField.setInt2(s);
  }

  public void setSecondaryItemCode(int i)
  {
      secondaryItemField.setInt2(i);

  }

  public void setReference2(String s)
  {
      setReferenceSilently( s, true);
  }


  // Sets the reference with the reference listener switched on or off
  public void setReferenceSilently(String s, boolean e)
  {

      boolean old = listeningReference;

      listeningReference = e;
      noteField.setString2(s);
      // The earlier listening state is restored, so the caller's setting survives. setReference2
      // passes true, so that set triggers the sale order lookup.
      listeningReference = old;

      
  }

  public void markCancelled()
  {
        // Type 3 marks a cancelled order; a reference load sets type 2.
        saleOrderTypesIdField.setInt2(3);
        cancelled = true;
  }

  public void setDiscountType(int r)
  {
      discountTypeField.setInt2(r);
  }

  public void setTendered(double v)
  {
       miscFeeField.setDouble2(v);
  }


  @Override
  public void onAltF2(RecordForm form)
  {
      LatteOut.println("doAltF2");
  }

  void openSaleOrders()
  {
      try{
          historyWriter = new SaleOrderForm2(dbConnection, storeId, helpBroker, ahHolder, terminalNumber, Color.yellow, "", 0,ownerName);
      } catch (Exception x) { LatteOut.println("Exception opening sale orders.."); }    

      historyWriter.setDetailsVisible(false);

      historyWriter.load();
  }

    /**
     * Null is ignored and a failing set is swallowed.
     */
    public void setStartDate(java.sql.Date d)
    {
        if ( d != null )
        {
           try {
                dateField.setDate2(d);
            } catch ( Exception ex ) {}
        }
    }

    public void setStartTime(java.sql.Date t)
    {
        if ( t != null )
        {
            try{
            // Only the time of day is taken from the value. Null is ignored and set errors are
            // swallowed.
            dateSoldField.setTime2(new Time(t.getTime()));
            } catch ( Exception ex ) {}
        }
    }

    public void setDateAndTime( java.sql.Date d, java.sql.Date t)
    {
        if ( d != null )
        {
            try{
            dateField.setDate2(d);
            } catch ( Exception ex ) {}
        }

        if ( t != null )
        {

            try{
            dateSoldField.setTime2(new Time(t.getTime()));
            } catch ( Exception ex ) {}
        }

    }

  public void printSummary()
  {
        if ( printReceipt )
        {
          if( receiptWriter == null )
              initReceipt();

          if( receiptWriter != null )
          {
          	if (receiptLines > 1)
          	{
          		receiptWriter.writeQtyDescrAmount(1, receiptColumn, receiptNumField.getInt(), LABundle.getLAString(159), 0.0);
          		receiptWriter.writeQtyDescrAmount(2, receiptColumn, 0, LABundle.getLAString(160), netTotalField.getDouble());
          	} else
          	{
      		receiptWriter.writeQtyDescrAmount(1, receiptColumn, receiptNumField.getInt(), LABundle.getLAString(159), netTotalField.getDouble() );
           }

          }
        }

  }

  public void applyPayment(PayObject payment)
  {
    ccAmount = payment.getAmount();
    bottomPad = payment.getPayNumb();
    ccExpire = payment.getCCExpire();
    ccHolder = payment.getCCHolderName();
  }

  public void loadByDateRange( int storesID, java.sql.Date start, java.sql.Date end )
  {
      // Earlier conditions and ordering are cleared so that filters from a previous load do not
      // combine with these.
      connection.clearConditions();

      storeField.setInt2(storesID);

      dateCondition = new Condition(storeField);

      dateCondition.setExpression(storeField);

      connection.addCondition(dateCondition);

      customerCondition = new Condition(dateField);
      customerCondition.setExpression( new Value(start) );
      customerCondition.setOperator(">=");

      connection.addCondition(customerCondition);

      statusCondition = new Condition(dateField);
      statusCondition.setExpression( new Value(end) );
      statusCondition.setOperator("<=");

      connection.addCondition(statusCondition);

		 connection.clearOrder();
		 
		 // Rows are ordered by orderColumn after setting its sort order, and the filter does not
		 // trigger a refresh. Call loadNext to run the select.
		 sortOrderField.setOrder(1);
		 connection.addOrder(orderColumn);
	    connection.setRefreshOnFilter(false);	      

	 try {
	       connection.prepareSelect();
       
     } catch (Exception ex) {
           LatteOut.println("1 Exception x = " + ex);
    }


  }


  public void loadByDate( int storesID, java.sql.Date start )
  {
      connection.clearConditions();

      storeField.setInt2(storesID);

      dateCondition = new Condition(storeField);

      dateCondition.setExpression(storeField);

      connection.addCondition(dateCondition);

      customerCondition = new Condition(dateField);
      customerCondition.setExpression( new Value(start) );

      connection.addCondition(customerCondition);

		 connection.clearOrder();
		 
		 sortOrderField.setOrder(1);
		 connection.addOrder(orderColumn);
	    connection.setRefreshOnFilter(false);	      

	 try {
	       connection.prepareSelect();
     } catch (Exception ex) {
           LatteOut.println("1 Exception x = " + ex);
    }


  }


  public boolean loadNext()
  {
      try{
                // This runs the prepared select and moves to the first row; hasMoreRows only
                // advances, so it must follow this call.
                connection.selectWithRetry();
          return connection.next();

      } catch (Exception x) {
            LatteOut.println("2 Exception x = " + x); x.printStackTrace();
          return false;
      }

  }
  
  public boolean hasMoreRows()
  {
      try{
          return connection.next();
      } catch (Exception x) {
            LatteOut.println("3 Exception x = " + x); x.printStackTrace();
          return false;
      }
  }
  
  public String getOrderText() 
  {
      return orderColumn.getString();
  }
  
  public double getAmountDue()
  {
      return netTotalField.getDouble();
  }
  
  public double getDiscountPercent() 
  {
      return discountPercentField.getDouble();
  }
  
  public void setDiscountPercent3(double pct)
  {
      discountPercentField.setDouble2(pct);
      refreshTotals();
  }
  
  public void setTargetAmount(double dval)
  {
      itemDiscountAmt = dval;
  }
  
  // Applies the discount, limited so that it does not exceed dueMax
  public void setAmountWithDiscount(double pct, double dueMax)
  {
      this.discountApplied = false;
      // pct is a fraction. Example: net 200, pct 0.10, dueMax 15 gives 20, which is over the cap,
      // so 15/200 = 0.075 is applied instead. When neither branch matches, the discount is left
      // unchanged.
      if( (netTotalField.getDouble() * pct) <= dueMax ) 
      {
          discountPercentField.setDouble2(pct);
          itemDiscountAmt = pct;
      }	   
      else if ( dueMax < netTotalField.getDouble() )
      {
          discountPercentField.setDouble2(dueMax/netTotalField.getDouble());
          itemDiscountAmt = dueMax/netTotalField.getDouble();
      }
      refreshTotals();

      if (checkState() == 1) {
      }

  }
  
        public boolean allRowsValid()
        {
            for (int index = 0; index < paymentRows.size(); index++) {
                    Integer rowId = paymentRows.getRowId(index);
                    if(paymentRows.getCell(rowId, payTypeIdField).getInt() != 1)return false;
            }
            
            return true;
        }
        
        
        public void reduceLineAmounts(double dueMax)
        {
            if ( dueMax < 0.01 ) return;
            
                for (int index = 0; index < paymentRows.size(); index++) {
                        
                            Integer rowId = paymentRows.getRowId(index);
                            
                            double amount = paymentRows.getCell(rowId, lineAmountField).getDouble();
                            // The first row larger than what is left takes the remainder and the
                            // loop stops. Smaller rows are cut to 5.00 each. Example: rows 20 and
                            // 30 with dueMax 25 become 5 and 20, because the first row uses up 15
                            // and leaves 10.
                            if(amount > dueMax)
                            {
                                paymentRows.setCell(rowId, lineIdField, new Double(amount - dueMax), false, false);
                                paymentRows.setCell(rowId, lineAmountField, new Double(amount - dueMax), false, false);
                                break;
                            } else {
                                dueMax-=(amount - 5.00D);                                
                                paymentRows.setCell(rowId, lineIdField, new Double(5.00), false, false);
                                paymentRows.setCell(rowId, lineAmountField, new Double(5.00), false, false);
                            }
                
                }
        if (checkState() == 1) {
        }

        }

  // Inverts the quantity of the last row whose running amount and price,
  // doubled, stay below the amount due; returns twice its amount
  public double splitPaidRow(double amountDue)
  {
            Integer rowId = null;
      double allGood = 0.00D;
      double lastFound = 0.00D;
      double lastFound2 = 0.00D;
      
      
      if (items.size() > 1) {
	  int topItem = -1;
	  double topValue = 999999999;
          double lastValue = 999999999;
	  int lastItem = -1;
	  double prevAmt = 0.00D;
          double prevPrice = 0.00D;
	  for (int index = 0; index < items.size(); index++) {
              rowId = items.getRowId(index);
            int qty = items.getCell(rowId, quantityCol).getInt();
            // A row with a negative quantity means a split has already been made, so nothing is
            // split again and 0 is returned.
            if (qty < 0)
              return allGood;
              double theAmt = items.getCell(rowId, amountCol).getDouble();
              double theAmt2 = items.getCell(rowId, priceCol).getDouble();

            // Only rows whose amount rises above the previous row's amount are considered. The
            // test below checks the row seen before, so the last row of a rising run is never the
            // one chosen.
            if (theAmt > prevAmt) {
                // The earlier row qualifies when twice its amount plus price stays below the
                // amount due. Example: amount 30 and price 10 give 80, which fits a due of 100.
                if((prevAmt+prevPrice)*2 < amountDue) {
                  topItem = lastItem;
                topValue = prevAmt;
                }

              lastItem = index;
              prevAmt = theAmt;
                prevPrice = theAmt2;
            }
	  } 

	  if (topItem != -1)
              {
                  allGood = topValue * 2;
                  rowId = items.getRowId(topItem);
                  int qty = items.getCell(rowId, quantityCol).getInt();
                  // The quantity is negated rather than removed, and the caller receives twice the
                  // row's amount.
                  items.setCell(rowId, quantityCol, new Integer(qty * -1), false,
	         true);                
                  refreshTotals();

                if (checkState() == 1) {
	}
                  }

        return allGood;
      }
      
      return allGood;
              
  }
        
        
    // Replaces the first row with a non-zero quantity for which a fitting
    // count is found, then reloads the rows
    public void addFittingRow(double sub, double price)
      {
	  Integer firstNegative = null;
	  int lastNegativeRow = 0;
	  double lastPrice = 0.00D;
          double lastPrice2 = 0.00D;

	  if (items.size() > 0) {
	    for (int index = 0; index < items.size(); index++) {
                Integer data = items.getRowId(index);
	      int z = items.getCell(data, quantityCol).getInt();
	     
                if (z != 0) {
                  int x = pricing.fitCount(items.getCell(data, weightCol).getDouble(), sub);
                    
	          if (x != 0) {

		// The row is removed first; its quantity is kept in removedQuantity, and the rows are
		// reloaded after the count is set.
		items.removeRow(data);
                  
	    removedQuantity = z;

	            try {
	              suppressRecalc = true;
	              items.setRowValue(rowIndexCol, new Integer(x));
	              suppressRecalc = false;
	            } catch (Exception ex) {}

	            // This is repeated outside the try so the flag is cleared even when setRowValue
	            // throws.
	            suppressRecalc = false;

	    reloadRows();

              if ( checkState() == 1 ) {
		  }

            break;
          }
	      }
	    }
	    refreshTotals();
	    return;
	  }
      }
      
    public void addAutoRow()
    {
	Integer firstNegative = null;
	int lastNegativeRow = 0;
	
      	if (items.size() > 0) {
      	  for (int index = 0; index < items.size(); index++) {
      		Integer data = items.getRowId(index);
      		int z = items.getCell(data, quantityCol).getInt();
      		if (z != 0) {
                    int x = pricing.nextCount();
                      
	      		  if (x != 0) {
	      			items.removeRow(data);
                            
		  	    	removedQuantity = z;
		  	    	
	      			try {
	      			  suppressRecalc = true;
	      			  items.setRowValue(rowIndexCol,new Integer(x));
	      			  suppressRecalc = false;
                    
	      			} catch (Exception ex) {
	       			  System.out.println("2 - Exception in addRow(...): " + ex);
      				}
	      			// This is repeated outside the try so the flag is cleared even when
	      			// setRowValue throws.
	      			suppressRecalc = false;

    	    	    reloadRows();

                      if ( checkState() == 1 ) {
                        }
              	        break;
                    }
	        }
	      }
	      refreshTotals();
	      return;
      	}
      }
      
      public int getRowCount()
      {
          return items.size();
      }
      
      public Date getDate()
      {
          return dateField.getDate();
      }

  // Applies the global discount to every row and splits the discounted
  // amounts into tax-free and taxed totals
  public void recalcTotals()
  {
      double gDiscount = this.discountPercentField.getDouble();
      double tFreeTotal = 0.00;
      double tTaxedTotal = 0.00;
      double newPrice = 0.00;
      double origPrice2 = 0.00;
      double origTotal = 0.00;
      double afterDiscountPrice = 0.00;
	  double afterDiscountTotal = 0.00;

      for(int r=0; r< items.size(); r++)
      {
	          Integer row = items.getRowId(r);

	  newPrice = items.getCell(row, unitPriceCol).getDouble();
	  // The global discount is a fraction, so 0.2 turns a unit price of 10 into 8; with quantity 3
	  // the total is 24.
	  newPrice = newPrice * (1-gDiscount);
	    items.setCell(row, discountedPriceCol, new Double(newPrice),
	    false, false);
            
            origPrice2 = items.getCell(row, priceCol).getDouble();
	  origPrice2 = origPrice2 * (1-gDiscount);
	    items.setCell(row, discountedAmountCol, new Double(origPrice2),
	    false, false);
	    
          origTotal = newPrice * items.getCell(row, quantityCol).getInt();
        items.setCell(row, totalCol, new Double(origTotal), false, false);

	    origTotal = items.getCell(row, amountCol).getDouble();
	  origTotal = origTotal * (1-gDiscount);

	    // Rows whose taxFreeCol is near zero add to the first sum, which goes into clearButton;
	    // all other rows go to netTaxedField.
	    if (items.getCell(row, taxFreeCol).getDouble()<0.001) {
		      tFreeTotal += origTotal;
	    }
	    else {
		      tTaxedTotal += origTotal;
	    }
      }

      clearButton.setValue(new Double(tFreeTotal));
      netTaxedField.setValue(new Double(tTaxedTotal));	
      
  }


  public int getInvoiceType()
  {
      return saleTypeField.getInt();
  }
  
  @Override
  protected int getLineMode()
  {
      return 2;
  }




  private void openDrawer() {
	// When a cash drawer is configured, only it is opened; otherwise the printer opens the drawer.
	// Nothing happens when the chosen device is null.
	if (hasCashDrawer) {
	  if (cashDrawer != null) {
	    cashDrawer.openCashDrawer();
	  }
	} else {
	  if( printer != null )
	      printer.openDrawer();
        }
  }

  void initPrintHelper()
  {
      printHelper = new PromotionLookup(this.dbConnection, this.storeId, helpBroker, ahHolder, terminalNumber);
  }
  
    @Override
    protected long getSequenceValue()
    {
        int orderType = 1;
        // Only sale type 1 takes its order type from notesField; all other types use 1.
        if (saleTypeField.getInt()==1)orderType = notesField.getInt();
        return nextSequence(sequenceId, 2, saleTypeField.getInt(), orderType);
        
  }
    
    @Override
    protected void onSequenceSet(long val)
    {
        // This must pick the same order type as getSequenceValue, so both calls address the same
        // sequence.
        int orderType = 1;
        if (saleTypeField.getInt()==1)orderType = notesField.getInt();
        nextSequence(sequenceId, 2, saleTypeField.getInt(), orderType, val);   
    }
    
    public void setRowCount(int val)
    {
        dateField3.setInt2(val);
    }

    public void setNumber(long val)
    {
        amountField2.setLong2(val);
    }


    private void writeRollLog(String s) {
    	     String logFilePath = new String();
	     try {
                        // A uniquely named log is created in the Main directory. Its path is added
                        // to the message only if writing succeeded, but the error dialog is always
                        // shown.
                        File tempFile = File.createTempFile("roll_", ".log", new File("\\Main"));
			      FileOutputStream outFile = new FileOutputStream(tempFile);
			      PrintWriter printOut = new PrintWriter(outFile);
			      printOut.println(LABundle.getLAString(178));
			      printOut.println();
			      printOut.println("Local Time = " + new java.util.Date(System.currentTimeMillis()));
			      printOut.println();
			      if (s != null) {
				printOut.println(s);
				printOut.println();
			      }
			      printOut.flush();
			      outFile.close();
			      logFilePath = "\n" + LABundle.getLAString(179) +
			      "\n" + tempFile.getAbsolutePath();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JOptionPane.showMessageDialog(null, LABundle.getLAString(180) +
			                      "\n" + logFilePath, LABundle.getLAString(181),
			                      JOptionPane.ERROR_MESSAGE);
	}


    @Override
    public String getLabelText() {
            // The summary is created on first use.
            if (summary == null) initSummary(dbConnection);
            summary.setItemType(itemTypeField.getInt());

            return summary.getText();
    }

    // Loads the sale order whose number is entered as the invoice reference
    class LineItem implements ColumnChangeListener
    {

      // Synchronized to avoid a double execution of the load
      public synchronized void changed(ColumnChangeEvent event)
      {

	if(!listeningReference)return;

	if(isDefault)return;
	// isDefault is a re-entry guard: changes fired while a load is running return at once. Every
	// exit below resets it.
	isDefault = true;
	// Once a sale order has been loaded, later reference changes are ignored.
	if(isFiltered)
	{
	    isDefault = false;
	    return;
	}

	  if (readOnly) {
       	    isDefault = false;
       	    return;
      }

      if ( noteField.getString() == null )
      {
          isDefault = false;
          return;
      }
      
      if ( noteField.getString().length() < 1 )
      {
          isDefault = false;
          return;
      }



	    if (historyWriter == null)
	    {
		    openSaleOrders();
	    }

	    try {
	            // The reference must parse as a long number before any lookup is made.
	            new Long(noteField.getString()).longValue();
	    } catch (Exception length) {
		    new MessageDialog(LABundle.getLAString(156)).show();
		    isDefault = false;
		    return;
	    }

	    if (historyWriter.findLineByCode(noteField.getString(), 2 ) != 0) {
		    noteField.setVisible(false);
		    isFiltered = true;
		    isPreview = true;

		    itemTypeField.setInt2(historyWriter.getItemType());
		    saleOrderTypesIdField.setInt2(2);

		    ItemsVector base = historyWriter.getItems();

                ItemsVector newVector = pricing.applyPricing(base, defaultPriceLevel, defaultTaxZone);

            loadingFromPayment = true;
            
            loadItems(newVector);
            
            loadingFromPayment = false;
            refreshTotals();

			    if (customerEnabled) { 
				    customerRefField.setInt2(historyWriter.getOtherCount());
				    customerField.setInt2(historyWriter.getOtherCount());
			    }
				    shippingField.setInt2(historyWriter.getShippingId());
				    priceLevelField.setInt2(historyWriter.getPriceListId());
				    referenceField.setString2(historyWriter.getNotes());
                    		itemIdField.setVisible(false);
		            if(historyWriter.getGlobalDiscount() != 0.00D)
		            {
		    		// The order's global discount amount becomes a fraction of its subtotal.
		    		// Example: 20 off a subtotal of 200 gives 0.10.
		    		discountPercentField.setDouble2(historyWriter.getGlobalDiscount() / historyWriter.getSubtotal());
                    itemDiscountAmt =  historyWriter.getGlobalDiscount() / historyWriter.getSubtotal();

		            }

                    if ( summary == null )
                            initSummary(dbConnection);

                    double tempAmt2 = historyWriter.getPaymentTotal();
                    
                    // The carried-over payment is capped by what the summary still allows for this
                    // item type. It is added only when it reaches at least 0.01.
                    if(summary.availableFor(itemTypeField.getInt()) < tempAmt2)tempAmt2 = summary.availableFor(itemTypeField.getInt());
                    if ( tempAmt2 >= 0.01D) {

		    	    applyingPayments = true;
			    addLine(new Integer(11), tempAmt2, tempAmt2, 0, 1, LABundle.getLAString(157), noteField.getString(), 0.00D);

                        applyingPayments = false;
                    }

                    PayObjectList list = historyWriter.buildPayObjects();

		    for(int ix=0; ix<list.size(); ix++)
		    {
		        PayObject obj = (PayObject)list.elementAt(ix);

		        // Only type 2 payments with a zero amount are copied from the order.
		        if ( obj.getPayTypeID() == 2 && obj.getAmount()==0 )
		        {
		            applyingPayments = true;

		            payAmount = obj.getAmount();
		            payOrgAmount = obj.getOrgAmt();
		            payCurrencyId = obj.getCurrencyID();
		            paySubTypeId = obj.getPaySubTypeID();
		            payNumber = obj.getPayNumb();
		            authNumber = obj.getAuthNumb();
		            ccExpMonth = obj.getCCMonth();
		            ccExpYear = obj.getCCYear();

                            paymentRows.setCurrent(payTypeIdField, new Integer(obj.getPayTypeID()));

                            applyingPayments = false;
			}
		    }

                
                refreshTotals();

                    isDefault = false;
                    return;

	    }

		    new MessageDialog(LABundle.getLAString(158)).show();
		    // The reference is cleared while isDefault is still set, so if this change fires the
		    // listener, it cannot start another lookup.
		    noteField.setValue("");
		    isDefault = false;

      }

    }

}
