/*
 * Takes a card payment held in a PayObject through card capture, checking, recording and charging.
 * processPayment and processPaymentOptions both lead into processPaymentFull, which gathers card
 * data through Swing dialogs, records the payment through a CreditCardTransactionForm opened on
 * first use, and charges it either through a modem-driven EchoProcessing or through the Echo
 * gateway client, chosen by the static useInternet setting. processPaymentDirect skips the capture
 * dialogs and the record and submits at once. cardVerifier, echo and cardThread exist only after
 * initProcessor has run, so both processing methods call it while initialized is false. Station
 * settings sit in static fields loaded by the first instance and shared by every later one.
 */
package com.teldelix.tools;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.openecho.Echo;
import com.teldelix.cats.CCProcessors.m.CCProcessorCatalog;
import com.teldelix.cats.CCTrans.m.CreditCardTransactionForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Instance fields hold this caller's processor objects, while the static fields hold station
 * settings shared by all instances.
 */
public class CreditCardProcessor {
	
	/**
	 * When true on the Internet path, payments are marked authorized without contacting the
	 * gateway.
	 */
	boolean offlineMode = false;
	/**
	 * When true, processPaymentFull marks the payment authorized at once, with no capture, record
	 * or charge.
	 */
	boolean testWebMode = false;
	/**
	 * Modem processor, built by initProcessor only when useInternet is false and dropped after
	 * each charge.
	 */
	EchoProcessing cardThread = null;
	CreditCardTransactionForm ccTrans = null;
	/**
	 * initProcessor creates this before anything that can fail, so it is non-null after any call
	 * to initProcessor.
	 */
	CardUtils cardVerifier = null;
	/**
	 * Non-null after the first construction, which stops later instances from reloading the static
	 * settings below.
	 */
	protected static Configuration stationConfig = null;
	protected static boolean creditCardNames = false;
	protected static boolean processCCs = false;
	protected static boolean useSecurityCode = false;
	protected static boolean useReader = false;
	protected static boolean pulseDial = false;
	protected static int ccProcessorType = 0;
	/**
	 * Name of the first of COM1 to COM4 flagged in the settings; stays null when none is flagged.
	 */
	protected static String comPort = null;
	protected static String modemSetup = null;
	protected static boolean useInternet = false;
	boolean initialized = false;
	Echo echo = null;
	protected DatabaseConnection database = null;
  protected int storeId = 0;
	protected HelpBroker helpBroker = null;
	protected LicensedAction ccConfig = null;
	/**
	 * Static, so each new instance overwrites the terminal id that all instances use.
	 */
	protected static int terminalId = 0;
	/**
	 * Gateway connection values that initCCProcessor reads from the processor catalog and
	 * initProcessor passes to Echo.setup.
	 */
	String processorHost = null;
	String processorUser = null;
	String processorMerchant = null;
	String processorKey = null;
	
	public CreditCardProcessor(DatabaseConnection localDatabase,int localStoreId,HelpBroker hb,
                             LicensedAction ca,int terminal) {
    
    database = localDatabase;
    storeId = localStoreId;
    terminalId = terminal;
    ccConfig = ca;
    helpBroker = hb;
    // Settings are read only on the first construction in the JVM; later instances reuse them even
    // when given a different database.
    if (stationConfig==null) {
      stationConfig = new StationConfig(database);
      stationConfig.load();
      // setup the ccards config properties
      processCCs = stationConfig.getBoolean("ccards.processccs");
      useSecurityCode = stationConfig.getBoolean("ccards.usesecuritycode");
      useReader = stationConfig.getBoolean("ccards.usereader");
      pulseDial = stationConfig.getBoolean("ccards.pulsedial");
      creditCardNames = stationConfig.getBoolean("ccards.creditcardnames");
      ccProcessorType = stationConfig.getInt("ccards.ccprocessor");
      modemSetup = stationConfig.getString("ccards.modemsetup");
      useInternet = stationConfig.getBoolean("ccards.internet");
      // Checked in order, so the lowest flagged port wins; with COM2 and COM4 both true, comPort
      // becomes COM2.
      if (stationConfig.getBoolean("ccards.COM1")==true)
        comPort = "COM1";
      else if (stationConfig.getBoolean("ccards.COM2")==true)
        comPort = "COM2";
      else if (stationConfig.getBoolean("ccards.COM3")==true)
        comPort = "COM3";
      else if (stationConfig.getBoolean("ccards.COM4")==true)
        comPort = "COM4";
    }
	}
	
	/**
	 * Retail entry point: goes on to record and charge, and shows the dialogs.
	 */
	public PayObject processPayment(PayObject payObj){
	  PayObject retVal = null;
	  boolean isRetail = true;
	  
	  retVal = processPaymentOptions(payObj,isRetail);
	  return retVal;
	}
	
	/**
	 * Always shows dialogs; isRetail decides whether the call stops after card capture.
	 */
	public PayObject processPaymentOptions(PayObject payObj,boolean isRetail){
	  PayObject retVal = null;
	  retVal = processPaymentFull(payObj,isRetail,true);
	  return retVal;
	}
	
	/**
	 * Returns payObj, or the object the gateway or transaction form returns in its place. Cancels
	 * and parse failures return with authorized false, and a non-retail call returns after capture
	 * with authorized left as it was.
	 */
	public PayObject processPaymentFull(PayObject payObj,boolean isRetail,boolean txtMsgs){
    // isRetail: go on past the card reading to validate and charge the card
    // txtMsgs: show the dialogs and error messages
	  boolean confirm = false;
    String msg = LABundle.getLAString(10);
  
  	// Returns before any dialog, record or charge.
  	if (testWebMode == true) {
      payObj.setAuthorized(true);
      
      LatteOut.println("testWeb payObj.setAuthorized(true)");
      return payObj;
    }
          		
		// Only retail calls need the processor here; a non-retail call returns before
		// cardVerifier, echo or cardThread are used.
		if (isRetail) {
  		if (!initialized) {
  			initProcessor();    
  		}
  	}
		
		// Reader flow: for retail calls the chosen index is 0 for swipe, 1 for manual entry and 2
		// for cancel; non-retail calls offer only swipe (0) and cancel (1); -1 means the window
		// was closed.
		if (useReader && txtMsgs) {
      // tracks1,2,3 = one Parameter
      String terminal = LABundle.getLAString(11);
	    String manual = LABundle.getLAString(12);
	    String cancel = LABundle.getLAString(13);
      Object options[] = { terminal, manual, cancel };
      Object options1[] = { terminal, cancel };
      Vector vParam = new Vector();    
   	  vParam.addElement(new Parameter("tracks",LABundle.getLAString(14),0,""));
      ParameterPanel2 panel = new ParameterPanel2(vParam);
      int result = JOptionPane.showOptionDialog(null, panel, msg,
              JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
              null, (isRetail==true)?options:options1, options[0]);
      if (result == 2 || result == -1 || (!isRetail && result == 1)) {// Cancel pressed
        payObj.setAuthorized(false);
        return payObj;
      }
      else {
          // Index 0 means the card was swiped, so the track text is parsed here; index 1 sets MoTo
          // and clears swiped so the manual detail form opens below.
          if (result != 1) {
            try {
              payObj.setMoTo(false);
              payObj.setSwiped(true);
              panel.commitValues();
              // tracks1,2,3 -- parse then save the tracks
              String tracks = ((Parameter) vParam.elementAt(0)).getString();
              // track 1: %B<card number>^<holder name>^<yymm>...?  track 2: ;...?
              int len0 = tracks.indexOf("?");
              int len1 = tracks.indexOf(";");
              int len2 = tracks.indexOf("^");
              int len3 = tracks.indexOf("^", len2+1); 
              // A marker that is missing (-1) or sits at position 0 rejects the input. Example:
              // "%B1234^AB^2512X?;1234=2512?" has its first ? at 15, ; at 16 and the two ^ at 6
              // and 9.
              if (len0 < 1 || len1 < 1 || len2 < 1 || len3 < 1) {
                msg = LABundle.getLAString(15);
                new MessageDialog(msg).show();
                payObj.setAuthorized(false);
                return payObj;
              }
                
              // In the example, track1 is "B1234^AB^2512X" (first character dropped, cut before
              // the first ?), track2 is "1234=2512" (after the ;, last character dropped) and the
              // card number is "1234" (from index 2 up to the first ^).
              String track1 = tracks.substring(1,len0);
              String track2 = tracks.substring(len1+1,tracks.length()-1);
              payObj.setPayNumb(tracks.substring(2,len2));
          		// The four characters after the second ^ are year then month: "2512" gives year
          		// "25" and month "12". Input that is too short throws here and is caught below.
          		String xxxx = tracks.substring(len3+1,len3+5); // yyxx YYXX
          		payObj.setCCExpire(xxxx);
          		payObj.setCCYear(xxxx.substring(0,2));
          		payObj.setCCMonth(xxxx.substring(2,4));
              // The holder name is the text between the two ^ marks, "AB" in the example.
              String name = tracks.substring(len2+1,len3);
              payObj.setCCHolderName(name);
              payObj.setCCTrack1(track1);
              payObj.setCCTrack2(track2);
            }
            catch (Exception e) {
              new MessageDialog(LABundle.getLAString(42)).show();
              new MessageDialog(e.toString()).show();
              payObj.setAuthorized(false);
              return payObj;
            }
          }
          else {
            payObj.setMoTo(true);
            payObj.setSwiped(false);
          }
    	}
    }
		
		// Index 1 (cancel) or -1 (closed) leaves the security code unset but does not stop the
		// payment.
		if (useSecurityCode && txtMsgs) {
		  Object options[] = { LABundle.getLAString(11), LABundle.getLAString(13) };
		  Vector vParam = new Vector();
		  vParam.addElement(new Parameter("tracks",LABundle.getLAString(21),0,""));
		  ParameterPanel2 panel = new ParameterPanel2(vParam);
		  int result = JOptionPane.showOptionDialog(null, panel, msg,
		          JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
		          null, options, options[0]);
		  if (result != 1 && result != -1) {
		    panel.commitValues();
		    payObj.setCCsecurit(((Parameter) vParam.elementAt(0)).getString());
		  }
		}
		
		// Non-retail calls end here without a record or charge, so the caller gets only the
		// captured card data.
		if (!isRetail) {
		  return payObj;
		}
		
		//check if we are going to be prompted for additional info...	
		boolean promptForRequest = ((!useReader || payObj.getMoTo()) && txtMsgs);
		
		// The detail form opens when no reader is used or the card was keyed; a swiped card skips
		// it.
		if (promptForRequest) {
		  confirm = false;
      String msg1 = LABundle.getLAString(16);
      // Loops until the card number passes the Luhn check. Each pass fills the form from payObj,
      // so earlier entries survive a retry, and a failed check changes the title to the retry
      // message.
      while (!confirm) {
    		Vector vParam1 = new Vector();
      	
        vParam1.addElement(new Parameter("Dates",LABundle.getLAString(17),0,payObj.getPayNumb()));
        vParam1.addElement(new Parameter("Year",LABundle.getLAString(18),0,payObj.getCCYear()));
        vParam1.addElement(new Parameter("Month",LABundle.getLAString(19),0,payObj.getCCMonth()));
        vParam1.addElement(new Parameter("moto",LABundle.getLAString(20),10,new Boolean(payObj.getMoTo())));
        vParam1.addElement(new Parameter("minStock",LABundle.getLAString(21),0,payObj.getCCsecurit()));
        vParam1.addElement(new Parameter("address",LABundle.getLAString(22),0,payObj.getCCAddress()));
        vParam1.addElement(new Parameter("zip",LABundle.getLAString(23),0,payObj.getCCZip()));
        vParam1.addElement(new Parameter("phone",LABundle.getLAString(24),0,payObj.getCCPhone()));
        ParameterPanel2 panel1 = new ParameterPanel2(vParam1);
        com.qualavan.component.MessageDialog messagePanel1 =
              new com.qualavan.component.MessageDialog(null,
                               panel1, msg1, JOptionPane.YES_NO_OPTION,
                               JOptionPane.PLAIN_MESSAGE);
        // Only 0 counts as OK; any other result is handled as cancel.
        int isOK = messagePanel1.getResult();
        if (isOK == 0) {// OK pressed  
          panel1.commitValues();
          payObj.setPayNumb(((Parameter) vParam1.elementAt(0)).getString());
          payObj.setCCYear(((Parameter) vParam1.elementAt(1)).getString());
          payObj.setCCMonth(((Parameter) vParam1.elementAt(2)).getString());
          payObj.setMoTo(((Parameter) vParam1.elementAt(3)).getBoolean(0));
          payObj.setCCsecurit(((Parameter) vParam1.elementAt(4)).getString());
          payObj.setCCAddress(((Parameter) vParam1.elementAt(5)).getString());
          payObj.setCCZip(((Parameter) vParam1.elementAt(6)).getString());
          payObj.setCCPhone(((Parameter) vParam1.elementAt(7)).getString());
  	      // Retries setup when an earlier attempt left initialized false; cardVerifier is created
  	      // at the start of initProcessor either way, so the check below has a verifier.
  	      if (!initialized) {
  	          initProcessor();
          }
      		confirm = cardVerifier.isValidLuhn(payObj.getPayNumb());
      		if (!confirm) msg1 = LABundle.getLAString(25);
        }
        else {// Cancel pressed
          payObj.setAuthorized(false);
        	return payObj;
        }
      } // while confirm == false
      cardVerifier.extractFirstInteger(payObj.getCCAddress());
      payObj.setCCZip(cardVerifier.padDigits(payObj.getCCZip()));
  	}
  	
  	// The form is opened once per instance. openCCTrans throws IllegalStateException on failure,
  	// and that exception leaves this method.
  	if (ccTrans == null) {
  	  openCCTrans();
  	}
  	
  	payObj.getAmount();
  	
  	// A return goes through ccTrans.processCharge, whose result replaces payObj; a sale clears the
  	// original amount, order number and reference instead. Either way the record is then added and
  	// its id stored on payObj.
  	if (payObj.getReturnFlag()) {
      payObj = ccTrans.processCharge(payObj);
  	}
  	else {
      payObj.setCCOrgAmount(0.00);
      payObj.setCCOrderNum("");
      payObj.setCCReference("");
    }
  	// always do this
  	payObj.setCCTransactionID(ccTrans.addTransaction(payObj));
  	
  	// initProcessor shows its own dialogs for Internet setup errors and returns with initialized
  	// still false, so this catch only sees exceptions from CardUtils creation or the modem branch.
  	if (!initialized) {
      try {
        initProcessor();
      }
      catch (Exception e1) {
      	if (txtMsgs) {
    	    msg = LABundle.getLAString(43);
    	    new MessageDialog(msg).show();
    			msg = e1.toString();
    			new MessageDialog(msg).show();
        }
    	}
    }
    
    
  	// Modem path: the thread gets the payment, is started, and the calling thread spins until
  	// getDone() is true; the method then returns the payObj that was loaded into the thread.
  	if (!useInternet) {
  		cardThread.loadPayment(payObj);
  		cardThread.start();
  		while (!cardThread.getDone()) {}
  		// Dropping the thread and clearing initialized makes the next payment build a fresh
  		// EchoProcessing through initProcessor.
  		cardThread = null;
  		initialized = false;
  	}
  	else if (useInternet) {
  		String errorMsg = null;
      // step stays 1 unless the security-code result rejects the card; 0 selects the fixed decline
      // message instead of the gateway's decline code.
      int step = 1;
		  String authString = null;
		  try {
        if (!offlineMode) {
        	// With a security code, an AS request runs first; only a security result of M or U
        	// goes on to a DS request, and any other result marks the payment unauthorized.
        	if (useSecurityCode) {
            payObj.setTransType("AS");
            payObj = echo.submit(payObj);
            if (payObj.getAuthorized() == true) {
              authString = echo.security_result();
              if (authString.equals("M") || authString.equals("U")) {
                step = 1;
                payObj.setTransType("DS");
                payObj = echo.submit(payObj);
              }
              else {
                step = 0;
                payObj.setAuthorized(false);
              }
            }
          }
          else {
          	// Without a security code the type is ES for a swiped sale, EV for a keyed sale and CR
          	// for a return.
          	if (payObj.getReturnFlag() == false) {
              if (payObj.getSwiped()) {
                payObj.setTransType("ES");
              }
              else
                payObj.setTransType("EV");
            }
            else
              payObj.setTransType("CR");
            payObj = echo.submit(payObj);
          }
        }
        else
          payObj.setAuthorized(true);
      }
      catch (Exception e1) {
        // The exception is shown only when messages are on; either way control goes on to the
        // authorization check with payObj as it stood.
        if (txtMsgs) {
      		msg = LABundle.getLAString(44);
      		new MessageDialog(msg).show();
      		msg =  e1.toString();
    			new MessageDialog(msg).show();
        }
      }
      // Authorized payments are marked deposited and their record is updated before returning.
      if (payObj.getAuthorized()) {
        payObj.setDeposited(true);
		    ccTrans.updateResult(payObj);
        return payObj;
      }
      else {
	    // Without messages, a decline returns payObj unauthorized and does not call updateResult.
	    if (txtMsgs) {
        if (step == 0) {
          errorMsg = LABundle.getLAString(57);
        }
        else
          errorMsg = echo.echoDeclineCode();
      	msg = LABundle.getLAString(26) + errorMsg;
      	String msg2 = LABundle.getLAString(27);
        String terminal = LABundle.getLAString(11);
	      String manual = LABundle.getLAString(12);
        String cancel = LABundle.getLAString(13);
        // Options are terminal (0) and manual (1); 0 or a closed window (-1) ends the payment
        // unauthorized.
        Object options[] = { terminal, manual };
        int result = JOptionPane.showOptionDialog(null, msg , msg2,
                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
                null, options, options[0]);
        if (result == 0 || result == -1) {
          payObj.setAuthorized(false);
          return payObj;
        }
        else if (result == 1) {
              // enter the authorization, reference and order numbers by hand
              String msg4 = LABundle.getLAString(28);
              String msg5 = LABundle.getLAString(29);
              String msg6 = LABundle.getLAString(30);
              String msg7 = LABundle.getLAString(31);
              Vector vParam3 = new Vector();
              vParam3.addElement(new Parameter("auth",msg4,0,""));
              vParam3.addElement(new Parameter("ref",msg5,0,""));
              vParam3.addElement(new Parameter("order",msg6,0,""));             
              ParameterPanel2 panel2 = new ParameterPanel2(vParam3);
              Object options2[] = { terminal, cancel };
              result = 
              JOptionPane.showOptionDialog(null, panel2, msg7,
                      JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
                      null, options2, options2[0]);
              // Here 0 is terminal and 1 is cancel; on 0 the three entered numbers are stored
              // before a DS submission.
              if (result == 1 || result == -1) {// Cancel pressed
                payObj.setAuthorized(false);
                return payObj;
              }
              else if (result == 0) {
                panel2.commitValues();
                payObj.setAuthNumb(((Parameter) vParam3.elementAt(0)).getString());
                payObj.setCCReference(((Parameter) vParam3.elementAt(1)).getString());
                payObj.setCCOrderNum(((Parameter) vParam3.elementAt(2)).getString());
          	    payObj.setTransType("DS");
                // deposited records whether this submission threw, while authorized is set true
                // afterwards in both cases and the record is updated.
                try {
          	      payObj = echo.submit(payObj);
                  payObj.setDeposited(true);
          	    }
                catch (Exception e2) {
            		if (txtMsgs) {
                  msg = LABundle.getLAString(46);
                  new MessageDialog(msg).show();
              		msg = e2.toString();
            			new MessageDialog(msg).show();
                }
                  payObj.setDeposited(false);
                }
          		  ccTrans.updateResult(payObj);
                payObj.setAuthorized(true);
                return payObj;
              }
            }
	     }
	    }
      return payObj;
  	}  
    return payObj;
  }
  
  /**
   * Charges payObj with no capture dialogs, Luhn check or transaction record, so the card fields
   * must already be filled; dialogs appear only for errors and declines when txtMsgs is set.
   */
  public PayObject processPaymentDirect(PayObject payObj,boolean isRetail,boolean txtMsgs){
    String msg = "";
    if (!initialized) {
      initProcessor();    
  	}
    
    // cardVerifier exists here even if the Internet setup failed, because initProcessor creates it
    // first.
    cardVerifier.extractFirstInteger(payObj.getCCAddress());
    payObj.setCCZip(cardVerifier.padDigits(payObj.getCCZip()));
  	
  	payObj.getAmount();
  	// Retries setup when the first call left initialized false; exceptions from this attempt are
  	// shown, not thrown.
  	if (!initialized) {
      try {
        initProcessor();
      }
      catch (Exception e1) {
      	if (txtMsgs) {
    	    msg = LABundle.getLAString(43);
    	    new MessageDialog(msg).show();
    			msg = e1.toString();
    			new MessageDialog(msg).show();
        }
    	}
    }
    
    
  	// Same modem handling as processPaymentFull: run, spin until done, then drop the thread so the
  	// next call rebuilds it.
  	if (!useInternet) {
  		cardThread.loadPayment(payObj);
  		cardThread.start();
  		while (!cardThread.getDone()) {}
  		cardThread = null;
  		initialized = false;
  	}
  	else if (useInternet) {
  		String errorMsg = null;
  		// Only DS or CR is sent here: there is no security-code step and no swiped or keyed
  		// distinction.
  		if (payObj.getReturnFlag() == false)  
        payObj.setTransType("DS");
      else
        payObj.setTransType("CR");
  		try {
        if (!offlineMode) {
          payObj = echo.submit(payObj);
        }
        else
          payObj.setAuthorized(true);
      }
      catch (Exception e1) {
        if (txtMsgs) {
      		msg = LABundle.getLAString(44);
      		new MessageDialog(msg).show();
      		msg =  e1.toString();
    			new MessageDialog(msg).show();
        }
      }
      // Unlike processPaymentFull, an authorized result returns without setting deposited or
      // updating a record.
      if (payObj.getAuthorized() == true) {
        return payObj;
      }
  	  else {
	    // Decline handling follows processPaymentFull, including manual authorization entry, but
	    // always shows the gateway's decline code and updates no record.
	    if (txtMsgs) {
        errorMsg = echo.echoDeclineCode();
       	msg = LABundle.getLAString(26) + errorMsg;
       	String msg2 = LABundle.getLAString(27);
        String terminal = LABundle.getLAString(11);
	      String manual = LABundle.getLAString(12);
        String cancel = LABundle.getLAString(13);
        Object options[] = { terminal, manual };
        int result = JOptionPane.showOptionDialog(null, msg , msg2,
                  JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
                  null, options, options[0]);
        if (result == 0 || result == -1) {
          payObj.setAuthorized(false);
          return payObj;
        }
        else if (result == 1) {
          // enter the authorization, reference and order numbers by hand
          String msg4 = LABundle.getLAString(28);
          String msg5 = LABundle.getLAString(29);
          String msg6 = LABundle.getLAString(30);
          String msg7 = LABundle.getLAString(31);
          Vector vParam3 = new Vector();
          vParam3.addElement(new Parameter("auth",msg4,0,""));
          vParam3.addElement(new Parameter("ref",msg5,0,""));
          vParam3.addElement(new Parameter("order",msg6,0,""));             
          ParameterPanel2 panel2 = new ParameterPanel2(vParam3);
          Object options2[] = { terminal, cancel };
          result = 
          JOptionPane.showOptionDialog(null, panel2, msg7,
                  JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
                  null, options2, options2[0]);
          if (result == 1 || result == -1) {// Cancel pressed
            payObj.setAuthorized(false);
            return payObj;
          }
          else if (result == 0) {
            panel2.commitValues();
            payObj.setAuthNumb(((Parameter) vParam3.elementAt(0)).getString());
            payObj.setCCReference(((Parameter) vParam3.elementAt(1)).getString());
            payObj.setCCOrderNum(((Parameter) vParam3.elementAt(2)).getString());
      	    payObj.setTransType("DS");
            // deposited records whether the manual DS submission threw; authorized is set true in
            // both cases.
            try {
      	      payObj = echo.submit(payObj);
              payObj.setDeposited(true);
      	    }
            catch (Exception e2) {
        		  if (txtMsgs) {
                msg = LABundle.getLAString(46);
                new MessageDialog(msg).show();
              	msg = e2.toString();
              	new MessageDialog(msg).show();
              }
              payObj.setDeposited(false);
            }
            payObj.setAuthorized(true);
            return payObj;
          }
        }
  	   }
  	  }
		}
    return payObj;
  }
  
  /**
   * The Internet branch loads the account values and creates the Echo client, and on any failure
   * shows two dialogs and returns with initialized still false. The modem branch sets up an
   * EchoProcessing on comPort outside any try, so its exceptions reach the caller.
   */
  void initProcessor() { 
    cardVerifier = new CardUtils();
    if (useInternet) {
      try {
        initCCProcessor();
        echo = new Echo();
        // The argument order passes processorKey before processorMerchant.
        echo.setup("S","","",processorHost,processorUser,processorKey,processorMerchant);
      }
      catch (Exception e2) {
        String msg = LABundle.getLAString(45);
        new MessageDialog(msg).show();
        msg = e2.toString();
        new MessageDialog(msg).show();
        return;
      }
    }
    else {
      cardThread = new EchoProcessing(comPort);
      cardThread.setAccountIndex(ccProcessorType);
      cardThread.setEnabled(pulseDial);
      cardThread.setModemSetup(modemSetup);
      cardThread.setup2(database,storeId,helpBroker,ccConfig,terminalId);
    }
    initialized = true;
	}
  
  /**
   * Uses a separate connection with auto-commit on, so each transaction record commits on its own.
   * A failure is logged and rethrown as IllegalStateException with ccTrans still null, so the next
   * use tries again.
   */
  void openCCTrans() {
	  try {
  	  DatabaseConnection sepConn =
          database.openSeparateConnection("CCMan");
	    sepConn.setAutoCommit(true);
	    ccTrans = new CreditCardTransactionForm(sepConn,storeId,helpBroker,ccConfig,terminalId,Color.yellow);
	  }
	  catch (Exception e) {
	    LatteOut.println("Exception opening ccTrans..");
	    throw new IllegalStateException("Exception opening ccTrans..", e);
	  }
    // Reached only after the form was built, because the catch always throws.
    ccTrans.refreshRoot();
  }
  
  /**
   * A failure to build the catalog becomes an IllegalStateException, which the catch in
   * initProcessor turns into dialogs.
   */
  void initCCProcessor() {
    // loads the processor account settings for the configured processor type
    CCProcessorCatalog ccProcessors = null;
    try {
      ccProcessors = new CCProcessorCatalog(database,storeId,
                                                helpBroker,ccConfig,terminalId,Color.yellow);
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
    ccProcessors.refreshRoot();
    // All four values come from the same ccProcessorType entry; the getter names are used as they
    // stand for host, user, merchant and key.
    processorHost = ccProcessors.getAccount(ccProcessorType);
    processorUser = ccProcessors.getPin(ccProcessorType);
    processorMerchant = ccProcessors.getYourPhone(ccProcessorType);
    processorKey = ccProcessors.getYourEmail(ccProcessorType);
  }
  

}
