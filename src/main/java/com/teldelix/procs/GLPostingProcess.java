/*
 * Asks the user for a general ledger posting date, which defaults to the stored glpost.postdate.
 * The date is saved back only if GLAccountsForm reports both GL activity and a budget for that
 * month. Before the dialog, execute copies journal types, the in-transit account and the
 * per-document, per-day and per-month posting flags from the GL configuration into fields, plus
 * the BW export flag from the BW configuration. Each failed check shows a message and returns,
 * leaving the stored date unchanged. sameMonthAndYear compares two dates by calendar month and
 * year.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.AdjustTypes.m.AdjustTypesForm;
import com.teldelix.cats.CreditCharge.m.CreditChargeCatalog;
import com.teldelix.cats.GLAccounts.m.GLAccountsForm;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.cats.VendTerms.m.VendTermsPanel;
import com.teldelix.config.BWConfig;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.CalendarDate;
import com.teldelix.tools.JournalEntry;
import com.teldelix.trans.GLJournal.m.GLJournal;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * This class selects the general ledger posting date and checks that the
 * period has activity and budget before saving it.
 */
public class GLPostingProcess extends SqlThread {

	File outputFile = null;
	FileOutputStream outputStream;
	StoreForm storesModel = null;
	CreditChargeCatalog creditChargeModel = null;
	VendTermsPanel vendTermsModel = null;
	PaymentCatalog paymentsModel = null;
	TaxesCatalog taxesModel = null;
	AdjustTypesForm adjustTypesModel = null;
	GLJournal glJournalModel = null;
	JournalEntry periodHelper = null;
	GLConfig glConfig = null;
	BWConfig bwConfig = null;
	int batchIndex = 0;
	int pendingCount = 0;
	int errorCount = 0;
	int rowCount = 0;
	int intransitAccount = 0;
	CalendarDate dateRangeHelper = null;
	
	int
	receiptsJournalType = 0,
	adjustsJournalType = 0,
	slipsJournalType = 0,
	invoicesJournalType = 0;

	boolean 
	adjustsPostDay = false,
	adjustsPostDocument = false,
	adjustsPostMonth = false,
	invoicesPostDay = false,
	invoicesPostDocument = false,
	invoicesPostMonth = false,
	receiptsPostDay = false,
	receiptsPostDocument = false,
	receiptsPostMonth = false,
	slipsPostDay = false,
	slipsPostDocument = false,
	slipsPostMonth = false,
	useBw12 = false,
	separateStores = true,
	combineStores = false;
	
	Date postDate = null;
	int exportCount = 0;
	boolean exportRunning = false;
	boolean skipPosting = false;
	//--------------------------------------------------------------------------
	//Public Methods
	//--------------------------------------------------------------------------
	public GLPostingProcess(
		DatabaseConnection                   db,
		int                                  processInfo,
		HelpBroker                           helpBroker,
		LicensedAction userSession,	
		int                                  stationNumber,
		int                                  companyId,
		String																storeList) {
		
		// companyId is accepted but not passed on; the superclass receives 0 as its second
		// argument.
		super(db, 0, processInfo, helpBroker, userSession, stationNumber, storeList);
	}//end constructor
	
	@Override
	void execute() {
		QueryPanel2 queryPanel = null;
		QueryPanel2 queryPanel2 = null;
		
		// These settings are copied into fields before any dialog, so they are loaded even when
		// the user later cancels.
		glConfig = new GLConfig(connection);
		glConfig.load();
		
		receiptsJournalType = glConfig.getInt("glreceipts.journaltype");
		adjustsJournalType = glConfig.getInt("gladjusts.journaltype");
		slipsJournalType = glConfig.getInt("glslips.journaltype");
		invoicesJournalType = glConfig.getInt("glinvoices.journaltype");
		intransitAccount = glConfig.getInt("glslips.intransitacct");
		
		adjustsPostDay = glConfig.getBoolean("gladjusts.postday");
		adjustsPostDocument = glConfig.getBoolean("gladjusts.postdocument");
		adjustsPostMonth = glConfig.getBoolean("gladjusts.postmonth");
		invoicesPostDay = glConfig.getBoolean("glinvoices.postday");
		invoicesPostDocument = glConfig.getBoolean("glinvoices.postdocument");
		invoicesPostMonth = glConfig.getBoolean("glinvoices.postmonth");
		receiptsPostDay = glConfig.getBoolean("glreceipts.postday");
		receiptsPostDocument = glConfig.getBoolean("glreceipts.postdocument");
		receiptsPostMonth = glConfig.getBoolean("glreceipts.postmonth");
		slipsPostDay = glConfig.getBoolean("glslips.postday");
		slipsPostDocument = glConfig.getBoolean("glslips.postdocument");
		slipsPostMonth = glConfig.getBoolean("glslips.postmonth");
		separateStores = glConfig.getBoolean("glposting..separatestores");
		combineStores = glConfig.getBoolean("glposting..combinestores");		
		
		bwConfig = new BWConfig(connection);
		bwConfig.load();
		
		useBw12 = bwConfig.getBoolean("bwexport.usebw12");
		
		// A fresh GLConfig is loaded here, and this instance is the one whose postdate is read and
		// later saved.
		glConfig = new GLConfig(connection);
	  glConfig.load();
	  
	  //PARAMETER DIALOG
	  Date defaultDate = (Date)glConfig.getEntry("glpost.postdate");
	  
	  //render the UI
	  Vector parameters = new Vector();
	  // The parameter starts at the saved posting date, so the dialog opens on the date this
	  // process last stored.
	  Parameter startDate = 
	  	new Parameter("StartDateTime", 
	  			LABundle.getLAString(349),
	  			6, 
	  			defaultDate);	
	  	
		parameters.addElement(startDate);
	
		ParameterPanel2 paramsPanel = new ParameterPanel2(parameters, connection);
		com.qualavan.component.MessageDialog dialog  = 
			new com.qualavan.component.MessageDialog(
				null, 
				paramsPanel, 
				LABundle.getLAString(350), 
				JOptionPane.OK_CANCEL_OPTION, 
				JOptionPane.QUESTION_MESSAGE);
				
		// Any result other than OK, including closing the dialog, ends execute with nothing saved.
		if (dialog.getResult() != JOptionPane.OK_OPTION) { //stop and exit
			return;
		}//end if
		//Commit parameters from the UI
		paramsPanel.commitValues();
		
		//TEST THE DATE
		Date postDate = (Date)((Parameter)parameters.elementAt(0)).getValue();
		
		// The accounts form is built on the thread's connection. If construction throws, the error
		// text is shown and execute ends before any check runs.
		GLAccountsForm accountForm = null;

		try {
			 accountForm = 
				new GLAccountsForm(
					connection, 
					retryCount, 
					helpBroker, 
					config, 
					stationNumber, 
					Color.yellow);
		}
		catch (Exception ex) {
			new MessageDialog(ex.toString()).show();
			return;
		}

		//test that this date contains G L activity
		CalendarDate calendar = new CalendarDate(postDate);
		// Only the year and month of the chosen date are passed on, so any day in March of a year
		// checks that March; the day itself is ignored.
		accountForm.setBalancePeriod(
			calendar.getYear(), 
			calendar.getMonth());
		
		// Activity is tested before budget, so a month with neither shows only the activity
		// message.
		if (!accountForm.hasActivity(
				calendar.getYear(), 
				calendar.getMonth())) {
			
			new MessageDialog(LABundle.getLAString(361)).show();
			return;
		}
		
		//Test that the period has budget 
		if (!accountForm.hasBudget(
				calendar.getYear(), 
				calendar.getMonth())) {
			new MessageDialog(LABundle.getLAString(362)).show();
			return;		
		}
		
		// Only a date that passed both checks reaches this save. Afterwards reloadAll is called on
		// the form and the reference is dropped.
		glConfig.setEntry("glpost.postdate", postDate);
		glConfig.save();
		accountForm.reloadAll();
		accountForm = null;
	}//end execute

	
	
	/**
	 * Returns true only when both dates fall in the same calendar month of the same year in the
	 * default time zone. For example, 3 and 28 March of one year match, while March of two
	 * different years fails the year test.
	 */
	boolean sameMonthAndYear(Date date1, Date date2) {
		
		GregorianCalendar calendar1 = new GregorianCalendar();
		GregorianCalendar calendar2 = new GregorianCalendar();
		
		calendar1.setTime(date1);
		calendar2.setTime(date2);
		
		// Month is compared first; the year test still separates the same month in consecutive
		// years.
		if (calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH)) {
			return false;
		}//end if
		
		if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
			return false;
		}//end if
		
		return true;
	}//end sameMonthAndYear
}
