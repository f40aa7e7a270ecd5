/*
 * Posts inventory and sales documents to the general ledger in four passes run one after another:
 * receipts, adjustments, slips and invoices. execute reads grouping and date settings from
 * GLConfig, asks for a posting date, and checks that the GL accounts have activity and a budget
 * for that month. It then opens the catalogs each pass uses to look up account ids. Within a pass,
 * each document that passes the filter is marked exported and either flushed alone or merged into
 * a group keyed by date or month and store; a change of key writes the group as one JournalEntry
 * into GLJournal. The fields postDate, groupStoreId, flushPending and keyChanged carry that
 * grouping state and are reset before every pass, and freeResources is called before each return.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.config.BWConfig;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.help.HelpBroker;

public class GLPostProcess extends SqlThread {

	File exportFile = null;
	FileOutputStream exportStream;
    /**
     * Catalog forms are opened on demand by the open methods below, and each pass looks up GL
     * account ids through them. freeResources closes any that are still open and sets the field to
     * null.
     */
    com.teldelix.cats.Stores.m.StoreForm storesCatalog = null;
    com.teldelix.cats.CreditCharge.m.CreditChargeCatalog creditChargeCatalog = null;
    com.teldelix.cats.VendTerms.m.VendTermsPanel vendTermsCatalog = null;
    com.teldelix.cats.Payments.m.PaymentCatalog paymentsCatalog = null;
    com.teldelix.cats.Taxes.m.TaxesCatalog taxesCatalog = null;
    com.teldelix.cats.AdjustTypes.m.AdjustTypesForm adjustTypesCatalog = null;
    /**
     * Receives every posting: each flushed JournalEntry that has amounts is handed to
     * loadFromDocument. It is built for the month held in yearMonthDay.
     */
    com.teldelix.trans.GLJournal.m.GLJournal glJournal = null;
    /**
     * Entry being built for the current flush; a new JournalEntry replaces it on every flush.
     */
    com.teldelix.tools.JournalEntry journalEntry = null;
	GLConfig glConfig = null;
   BWConfig bwConfig = null;
	/**
	 * Sales, discount, COGS and inventory account ids are reloaded from storesCatalog at each
	 * flush for the flushed group's store. intransitAccount is read once from
	 * glslips.intransitacct and used for every slip entry.
	 */
	int salesAccount = 0;
	int discountAccount = 0;
	int cogsAccount = 0;
	int inventoryAccount = 0;
	int intransitAccount = 0;
	/**
	 * Year and month of the chosen posting date. It drives the activity and budget checks and the
	 * opening of the GL journal, so it must be set before openGLJournal runs.
	 */
	com.teldelix.tools.CalendarDate yearMonthDay = null;
	/**
	 * Journal type passed to every JournalEntry of the matching pass.
	 */
	int receiptsJournalType = 0;
	int adjustsJournalType = 0;
	int slipsJournalType = 0;
	int invoicesJournalType = 0;
	/**
	 * Journal date chosen at each flush: docPeriodDate takes the group's from-date; otherwise
	 * lastDayDate takes the date chosen in the prompt; otherwise today's date is used, whether or
	 * not useToday is set.
	 */
	boolean docPeriodDate = false;
	boolean lastDayDate = false;
	boolean useToday = false;
	/**
	 * Grouping mode of each pass, tested in the order document, day, month. postDocument flushes
	 * every document on its own, postDay groups documents with an equal from-date and store, and
	 * postMonth groups by the same calendar month, year and store.
	 */
	boolean adjustsPostDay = false;
	boolean adjustsPostDocument = false;
	boolean adjustsPostMonth = false;
	boolean invoicesPostDay = false;
	boolean invoicesPostDocument = false;
	boolean invoicesPostMonth = false;
	boolean receiptsPostDay = false;
	boolean receiptsPostDocument = false;
	boolean receiptsPostMonth = false;
	boolean receiptsVendorInvoiceNum = false;
	boolean receiptsVendorInvoiceDate = false;
	boolean receiptsVendorReferenceNum = false;
	boolean slipsPostDay = false;
	boolean slipsPostDocument = false;
	boolean slipsPostMonth = false;
	/**
	 * When set, receipts on cash terms and invoices with a card payment are left out of both
	 * export and posting.
	 */
	boolean useBw12 = false;

	boolean separateStores = true;
	boolean combineStores = false;

	/**
	 * Date key of the group being built. The local postDate in execute shadows this field, so the
	 * field is always reached as this.postDate there. Null means no group is open yet in the
	 * current pass.
	 */
	Date postDate = null;
	Date journalDate = null;
	/**
	 * Store key of the open group, compared with each new document's store value.
	 */
	int groupStoreId = 0;
	/**
	 * Set when the open group must be written as a journal entry before the current document is
	 * handled further; cleared after each flush.
	 */
	boolean flushPending = false;
	/**
	 * Set when a document does not fit the open group; after the flush, that document starts the
	 * next group.
	 */
	boolean keyChanged = false;
	String description = "";

	/**
	 * The connection, retryCount, helpBroker, config and stationNumber used by execute are not
	 * declared in this class and are inherited from SqlThread.
	 */
	public GLPostProcess(DatabaseConnection conn, int permSet, HelpBroker hb,
							LicensedAction pv, int stationNumber, int whichParam, String pw
							) {
		super(conn, 0, permSet, hb, pv, stationNumber, pw
			);

	}

// Posts the unposted receipts, adjustments, slips and invoices to the GL journal.
// Documents are grouped per document, per day or per month (and store)
// depending on the GL configuration; each group becomes one journal entry.
	@Override
	void execute() {
		int result = 0;
		// The run reads and marks documents regardless of the user's own rights. Every document
		// form gets a clone of this grant-all permission set, both in its constructor and again
		// through setPermissions.
		com.qualavan.security.Permissions perms = new com.qualavan.security.Permissions();
		perms.grantAll();
        com.teldelix.tools.PriceLine priceLine = null;
        com.teldelix.tools.PriceLine lastPrice = null;

		// All settings are read once here, and the later passes rely on these fields without
		// reloading them; slipsJournalType is the one value read again before the slips pass.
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
		receiptsVendorInvoiceNum = glConfig.getBoolean("glreceipts.vendorinvoicenum");
		receiptsVendorInvoiceDate = glConfig.getBoolean("glreceipts.vendorinvoicedate");
		receiptsVendorReferenceNum = glConfig.getBoolean("glreceipts.vendorreferencenum");
		slipsPostDay = glConfig.getBoolean("glslips.postday");
		slipsPostDocument = glConfig.getBoolean("glslips.postdocument");
		slipsPostMonth = glConfig.getBoolean("glslips.postmonth");
      separateStores = glConfig.getBoolean("glposting..separatestores");
      combineStores = glConfig.getBoolean("glposting..combinestores");
      // This local, seeded with the last saved posting date, is what the prompt shows and what the
      // later filters and lastDayDate journal dates use. It shadows the field, which holds the
      // group key instead.
      Date postDate = (Date)glConfig.getEntry("glpost.postdate");
      docPeriodDate = glConfig.getBoolean("glpost.docperioddate");
      lastDayDate = glConfig.getBoolean("glpost.lastdaydate");
      useToday = glConfig.getBoolean("glpost.usetoday");


      // BWConfig is opened only to read useBw12, and the reference is dropped right after.
      bwConfig = new BWConfig(connection);
      bwConfig.load();
      useBw12 = bwConfig.getBoolean("bwexport.usebw12");
      bwConfig = null;

		hideFrame();

		// A single prompt for the posting date, prefilled with the saved value.
		Vector prompts = new Vector();
		prompts.addElement(new Parameter("StartDateTime", LABundle.getLAString(349), 6, postDate));
		com.qualavan.util.ParameterPanel2 parameterPanel =
			new com.qualavan.util.ParameterPanel2(prompts, connection);
		com.qualavan.component.MessageDialog dialog = new com.qualavan.component.MessageDialog(null,
			parameterPanel, LABundle.getLAString(350), 2, 3);
		// Any result other than 0 stops the run before anything is opened or posted.
		result = dialog.getResult();
		if (result != 0){
			freeResources(null, null);
			return;
		}
		// commitValues runs before the value is read, so the date entered in the panel reaches the
		// Parameter.
		parameterPanel.commitValues();
		postDate = (Date)((Parameter)prompts.elementAt(0)).getValue();

		// The GL accounts form is used only for the two period checks below and is closed by
		// freeResources at the end of the run.
		com.teldelix.cats.GLAccounts.m.GLAccountsForm glAccounts = null;
		try {
				glAccounts = new com.teldelix.cats.GLAccounts.m.GLAccountsForm(connection, retryCount, helpBroker, config, stationNumber,
					Color.yellow);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening GLAccounts..ex = " + ex);
			freeResources(null, null);
			return;
		}
		yearMonthDay = new com.teldelix.tools.CalendarDate(postDate);
		// Posting is refused unless the chosen year and month have GL activity and a budget. Each
		// refusal shows a message and closes the accounts form.
		if (!glAccounts.hasActivity(yearMonthDay.getYear(), yearMonthDay.getMonth())) {
			MessageDialog md = new MessageDialog(LABundle.getLAString(361));
			md.show();
			freeResources(null, glAccounts);
			return;
		}
		if (!glAccounts.hasBudget(yearMonthDay.getYear(), yearMonthDay.getMonth())) {
			MessageDialog md = new MessageDialog(LABundle.getLAString(362));
			md.show();
			freeResources(null, glAccounts);
			return;
		}
		// The chosen date is saved only after both checks pass, so the next run's prompt starts
		// from it.
		glConfig.setEntry("glpost.postdate", postDate);
		glConfig.save();


		// The stores catalog supplies company and account ids to all four passes, and the GL
		// journal receives every entry, so both stay open until freeResources. Vendor terms are
		// needed only by the receipts pass.
		if (storesCatalog == null) {
			openStores();
		}
		// openGLJournal uses yearMonthDay, so it has to follow the date checks that set it.
		if (glJournal == null) {
			openGLJournal();
		}

		if (vendTermsCatalog == null) {
			openVendTerms();
		}


		showMessage(LABundle.getLAString(434));

		com.teldelix.tools.ExtendedPriceLine lastReceipt = null;

		com.teldelix.tools.ExtendedPriceLine extnReceipt = null;
		com.teldelix.docs.Receipts.m.ReceiptDoc receipt = null;

		// A failure to build the receipt form ends the run, after freeing the stores, journal and
		// vendor terms forms opened above.
		try {
			receipt = new com.teldelix.docs.Receipts.m.ReceiptDoc(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, (com.qualavan.security.Permissions)perms.clone());
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening apTrans..");
			freeResources(null, glAccounts);
			return;
		}
		receipt.setPermissions((com.qualavan.security.Permissions)perms.clone());
		receipt.setEditingState(false);
		receipt.open();
   	receipt.applyDateFilter(false, postDate);
      // The grouping state is shared by all four passes, so it is reset before each one; a
      // leftover this.postDate would make the first document join a group from the previous pass.
      this.postDate = null;
      groupStoreId = 0;
		flushPending = false;
	   keyChanged = false;
	   if (receipt.firstRowExists()) {
	    do {
			// Receipts with a zero total, and with useBw12 those on cash terms, are neither
			// exported nor posted. Every other receipt is marked exported and gets an export line
			// before grouping, so it is marked even if its group later posts no amounts.
			if (((!useBw12) || (!receipt.isCashTerms())) && (receipt.getReceiptTotal() != 0.0)) {
	      receipt.markExported(true);
	      receipt.writeExportLine();
	      extnReceipt = receipt.buildExtendedPriceLine();

	   	// Document mode: the receipt replaces lastReceipt and is flushed in this same iteration.
	   	if (receiptsPostDocument) {
	         lastReceipt = extnReceipt;
	   		flushPending = true;
	      }
	      else if (this.postDate == null) {
	         lastReceipt = extnReceipt;
	         this.postDate = lastReceipt.getFromDate();
	         this.groupStoreId = lastReceipt.getStoreId();
	      }
	      else if (receiptsPostDay) {
	   		if (this.postDate.equals(extnReceipt.getFromDate()) ) {
	   			if (groupStoreId == extnReceipt.getStoreId()) {
		         	lastReceipt.merge(extnReceipt);
		         }
		         else {
		         	flushPending = true;
	   				keyChanged = true;
		         }
	   		}
	   		else {
	         	flushPending = true;
		      	keyChanged = true;
	   		}
	   	}
	      else if (receiptsPostMonth) {
	   		if (sameMonth(this.postDate, extnReceipt.getFromDate()) ){
	   			if (groupStoreId == extnReceipt.getStoreId()) {
		         	lastReceipt.merge(extnReceipt);
		         }
		         else {
		         	flushPending = true;
	   				keyChanged = true;
		         }
	   		}
	   		else {
	         	flushPending = true;
		      	keyChanged = true;
	   		}
	   	}

			// Flush: builds one JournalEntry from the pending group. lastReceipt is null only when
			// no group is open, and then nothing is written.
			if ( (lastReceipt != null) &&  (flushPending) ) {
	    		// lastDayDate uses the local postDate chosen in the prompt, not the group key
	    		// this.postDate.
	    		if (docPeriodDate) {
	    			journalDate = lastReceipt.getFromDate();
	    		}
	    		else if (lastDayDate) {
	    			journalDate = postDate ;
	    		}
	    		else if (useToday) {
	    			journalDate = todaySqlDate();
	    		}
	    		else {
	    			journalDate = todaySqlDate();
	    		}
					// Entry header: the store, 0, the receipts journal type, the journal date, the
					// group's range and code, an empty text, and the store's GL company id.
					journalEntry = new com.teldelix.tools.JournalEntry(
						lastReceipt.getStoreId(), 0, receiptsJournalType, journalDate,
						lastReceipt.getRange(), lastReceipt.getCode(), "",
						storesCatalog.loadGlCompaniesId(lastReceipt.getStoreId())
					);
					// Debits the store's inventory account and credits the vendor terms account
					// for the group's tier with the same getReserve amount, so the entry balances.
					inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastReceipt.getStoreId());
					int postingAccount = vendTermsCatalog.getGlAccountFor(lastReceipt.getTier());
					journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						inventoryAccount,
						lastReceipt.getReserve(), 0, "Testing"
					));
					journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						postingAccount,
						0, lastReceipt.getReserve(), "Also Testing"
					));
					// Only entries with amounts reach the journal; the group is cleared either
					// way.
					if (journalEntry.hasAmounts()) {
						glJournal.loadFromDocument(
							journalEntry
						);
	   			}
		        	flushPending = false;
		        	lastReceipt = null;
     			}
		   // This runs after the flush because the flush sets lastReceipt to null. The receipt
		   // that broke the group becomes the new group and sets its key.
		   if (keyChanged) {
				lastReceipt = extnReceipt;
		      this.postDate = lastReceipt.getFromDate();
		      this.groupStoreId = lastReceipt.getStoreId();
				keyChanged = false;
			}
			}
	    } while (receipt.currentRowExists());
		// After the last row, the open group, if any, is still pending and is posted here with the
		// same date choice and lines as inside the loop. In document mode lastReceipt is already
		// null at this point.
		if (lastReceipt != null) {

    		if (docPeriodDate) {
    			journalDate = lastReceipt.getFromDate();
			}
    		else if (lastDayDate) {
    			journalDate = postDate ;
    		}
    		else if (useToday) {
    			journalDate = todaySqlDate();
    		}
    		else {
    			journalDate = todaySqlDate();
    		}
				journalEntry = new com.teldelix.tools.JournalEntry(
					lastReceipt.getStoreId(), 0, receiptsJournalType, journalDate,
					lastReceipt.getRange(), lastReceipt.getCode(), "",
					storesCatalog.loadGlCompaniesId(lastReceipt.getStoreId())
				);
				inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastReceipt.getStoreId());
				int postingAccount = vendTermsCatalog.getGlAccountFor(lastReceipt.getTier());
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					inventoryAccount,
					lastReceipt.getReserve(), 0, "Testing"
				));
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					postingAccount,
					0, lastReceipt.getReserve(), "Also Testing"
				));
				if (journalEntry.hasAmounts()) {
					glJournal.loadFromDocument(
						journalEntry
					);
   				}
        		flushPending = false;
      		lastReceipt = null;
	      }
	   }

		// The receipt form and vendor terms catalog are closed here because no later pass uses
		// them; freeResources then skips them because the fields are null.
		receipt.closeForm();
      extnReceipt = null;
		receipt = null;
		vendTermsCatalog.closeForm();
		vendTermsCatalog = null;


		showMessage(LABundle.getLAString(435));

		if (adjustTypesCatalog == null) {
			openAdjustTypes();
		}

		priceLine = null;
		// A failure here ends the run, and freeResources closes the stores, journal and adjust
		// types forms that are still open.
		com.teldelix.docs.Adjusts.m.AdjustDocument adjustTrans = null;
		try {
			adjustTrans = new com.teldelix.docs.Adjusts.m.AdjustDocument(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, (com.qualavan.security.Permissions)perms.clone());
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening apTrans..");
			freeResources(null, glAccounts);
			return;
		}
		adjustTrans.setPermissions((com.qualavan.security.Permissions)perms.clone());
		adjustTrans.setEditingState(false);
		adjustTrans.open();
   	adjustTrans.filterByDate(false, postDate);
        // Resets the shared grouping state, as before the receipts pass.
        this.postDate = null;
      groupStoreId = 0;
		flushPending = false;
	   keyChanged = false;
 		if (adjustTrans.hasFirstRecord()) {
 		 do {
		   // Adjustments with a zero total are skipped; every other one is marked exported and
		   // written before it is grouped.
		   if (adjustTrans.getTotal() != 0.0) {
	      adjustTrans.markExported(true);
	      adjustTrans.writeExportLine();
	      priceLine = adjustTrans.buildPriceLine();

	   	if (adjustsPostDocument) {
	         lastPrice = priceLine;
	   		flushPending = true;
	      }
	      else if (this.postDate == null) {
	         lastPrice = priceLine;
	         this.postDate = lastPrice.getFromDate();
	         // For adjustments the group's store key is getLevel, which is also the store passed
	         // to the JournalEntry and to the stores lookups.
	         this.groupStoreId = lastPrice.getLevel();
	      }
	      else if (adjustsPostDay) {
	   		if (this.postDate.equals(priceLine.getFromDate()) ) {
	   			if (groupStoreId == priceLine.getLevel()) {
		         	lastPrice.merge(priceLine);
		         }
		         else {
		         	flushPending = true;
	   				keyChanged = true;
		         }
	   		}
	   		else {
	         	flushPending = true;
		      	keyChanged = true;
	   		}
	   	}
	      else if (adjustsPostMonth) {
	   		if (sameMonth(this.postDate, priceLine.getFromDate()) ){
	   			if (groupStoreId == priceLine.getLevel()) {
		         	lastPrice.merge(priceLine);
		         }
		         else {
		         	flushPending = true;
	   				keyChanged = true;
		         }
	   		}
	   		else {
	         	flushPending = true;
		      	keyChanged = true;
	   		}
	   	}

			if ( (lastPrice != null) &&  (flushPending) ) {
	    		if (docPeriodDate) {
	    			journalDate = lastPrice.getFromDate();
	    		}
	    		else if (lastDayDate) {
	    			journalDate = postDate ;
	    		}
	    		else if (useToday) {
	    			journalDate = todaySqlDate();
	    		}
	    		else {
	    			journalDate = todaySqlDate();
	    		}
					journalEntry = new com.teldelix.tools.JournalEntry(
						lastPrice.getLevel(), 0, adjustsJournalType, journalDate,
						lastPrice.getRange(), lastPrice.getCode(), "",
						storesCatalog.loadGlCompaniesId(lastPrice.getLevel())
					);
					inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastPrice.getLevel());
					// The offset account comes from the adjust types catalog, keyed by the price
					// line's getStoreId value.
					int postingAccount = adjustTypesCatalog.findGlAccountId(lastPrice.getStoreId());
   				// The sign of getModelCost picks the direction so that both amounts stay positive.
   				// A cost of 25 debits inventory 25 and credits the posting account 25, while -25
   				// credits inventory 25 and debits the posting account 25. A cost of 0 takes the
   				// second branch with zero amounts.
   				if (lastPrice.getModelCost() > 0) {
						journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							inventoryAccount,
							lastPrice.getModelCost(), 0, "Testing 2"
						));
						journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							postingAccount,
							0, lastPrice.getModelCost(), "Also Testing 2"
						));
					}
					else {
						journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							inventoryAccount,
							0, lastPrice.getModelCost() * -1, "Testing 2"
						));
						journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							postingAccount,
							lastPrice.getModelCost() * -1, 0, "Also Testing 2"
						));
					}
				if (journalEntry.hasAmounts()) {
					glJournal.loadFromDocument(
						journalEntry
					);
   				}
        		flushPending = false;
      		lastPrice = null;
	      }
		   if (keyChanged) {
				lastPrice = priceLine;
		      this.postDate = lastPrice.getFromDate();
		      this.groupStoreId = lastPrice.getLevel();
				keyChanged = false;
			}
		   }
 		 } while (adjustTrans.hasCurrentRecord());
	// Posts the final pending adjustment group with the same rules as inside the loop.
	if (lastPrice != null) {

    		if (docPeriodDate) {
    			journalDate = lastPrice.getFromDate();
			}
    		else if (lastDayDate) {
    			journalDate = postDate ;
    		}
    		else if (useToday) {
    			journalDate = todaySqlDate();
    		}
    		else {
    			journalDate = todaySqlDate();
    		}
			journalEntry = new com.teldelix.tools.JournalEntry(
				lastPrice.getLevel(), 0, adjustsJournalType, journalDate,
				lastPrice.getRange(), lastPrice.getCode(), "",
				storesCatalog.loadGlCompaniesId(lastPrice.getLevel())
			);
			inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastPrice.getLevel());
			int postingAccount = adjustTypesCatalog.findGlAccountId(lastPrice.getStoreId());
   		if (lastPrice.getModelCost() > 0) {
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					inventoryAccount,
					lastPrice.getModelCost(), 0, "Testing 2"
				));
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					postingAccount,
					0, lastPrice.getModelCost(), "Also Testing 2"
				));
			}
			else {
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					inventoryAccount,
					0, lastPrice.getModelCost() * -1, "Testing 2"
				));
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					postingAccount,
					lastPrice.getModelCost() * -1, 0, "Also Testing 2"
				));
			}
			if (journalEntry.hasAmounts()) {
				glJournal.loadFromDocument(
						journalEntry
				);
   			}
        	flushPending = false;
      	lastPrice = null;
	   }
		}
		adjustTrans.closeForm();
		adjustTrans = null;
		// No later pass needs the adjustment types.
		adjustTypesCatalog.closeForm();
      adjustTypesCatalog = null;



		showMessage(LABundle.getLAString(436));
		slipsJournalType = glConfig.getInt("glslips.journaltype");

		priceLine = null;
		com.teldelix.docs.Slips.m.SlipForm slip = null;
	   String range = " ";
	   int max = 1;

		try {
				// A failure logs the exception and its stack trace, then ends the run through
				// freeResources.
				slip = new com.teldelix.docs.Slips.m.SlipForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, range, max, (com.qualavan.security.Permissions)perms.clone());
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening slips..");
			LatteOut.println("Exception ex = " + ex);
			ex.printStackTrace();
			freeResources(null, glAccounts);
			return;
		}
		slip.setPermissions((com.qualavan.security.Permissions)perms.clone());
		slip.setEditingState(false);
		slip.open();
      slip.setExportFilter(false, postDate);
        // Resets the shared grouping state for the slips pass.
        this.postDate = null;
      groupStoreId = 0;
		flushPending = false;
	   keyChanged = false;
 		if (slip.nextHeader()) {
 		 do {
		   // Slips with a zero total are skipped; the rest are marked exported and written before
		   // grouping.
		   if (slip.getSlipTotal() != 0.0) {
	      slip.markExported(true);
	      slip.writeExportLine();
	      priceLine = slip.buildPriceLine();

	   	if (slipsPostDocument) {
	         lastPrice = priceLine;
	   		flushPending = true;
	      }
	      else if (this.postDate == null) {
	         lastPrice = priceLine;
	         this.postDate = lastPrice.getFromDate();
	         // Slip groups are keyed by getLevel as the store, as adjustments are.
	         this.groupStoreId = lastPrice.getLevel();
	      }
	      else if (slipsPostDay) {
	   		if (this.postDate.equals(priceLine.getFromDate()) ) {
	   			if (groupStoreId == priceLine.getLevel()) {
		         	lastPrice.merge(priceLine);
		         }
		         else {
		         	flushPending = true;
	   				keyChanged = true;
		         }
	   		}
	   		else {
	         	flushPending = true;
		      	keyChanged = true;
	   		}
	   	}
	      else if (this.slipsPostMonth) {
	   		if (sameMonth(this.postDate, priceLine.getFromDate()) ){
	   			if (groupStoreId == priceLine.getLevel()) {
		         	lastPrice.merge(priceLine);
		         }
		         else {
		         	flushPending = true;
	   				keyChanged = true;
		         }
	   		}
	   		else {
	         	flushPending = true;
		      	keyChanged = true;
	   		}
	   	}

			if ( (lastPrice != null) &&  (flushPending) ) {
		// whseId is read from getStoreId and only picks the posting direction below, while the
		// entry's store and company come from getLevel.
		int whseId = lastPrice.getStoreId();

    		if (docPeriodDate) {
    			journalDate = lastPrice.getFromDate();
    		}
    		else if (lastDayDate) {
    			journalDate = postDate ;
    		}
    		else if (useToday) {
    			journalDate = todaySqlDate();
    		}
    		else {
    			journalDate = todaySqlDate();
    		}
				// Slip entries pair the store's inventory account with the single in-transit
				// account from glslips.intransitacct.
				journalEntry = new com.teldelix.tools.JournalEntry(
					lastPrice.getLevel(), 0, slipsJournalType, journalDate,
					lastPrice.getRange(), lastPrice.getCode(), "",
					storesCatalog.loadGlCompaniesId(lastPrice.getLevel())
				);
				inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastPrice.getLevel());

			// Types 1 and 3 credit inventory, types 2 and 4 debit it; other types post nothing.
			if (whseId == 1 || whseId == 3) {
					journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						inventoryAccount, 0, lastPrice.getModelCost(),
						"Testing 3"
					));
					journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						intransitAccount,
						lastPrice.getModelCost(), 0, "Also Testing 3"
					));
			}
			else if (whseId == 2 || whseId == 4) {
					journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						inventoryAccount,
						lastPrice.getModelCost(), 0, "Testing 3"
					));
					journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						intransitAccount, 0, lastPrice.getModelCost(),
						"Also Testing 3"
					));
			}

					// With a whseId outside 1 to 4 no lines are added, and hasAmounts decides
					// whether such an entry still goes to the journal.
					if (journalEntry.hasAmounts()) {
						glJournal.loadFromDocument(
							journalEntry
						);
   				}
        		flushPending = false;
      		lastPrice = null;
	      }
		   if (keyChanged) {
				lastPrice = priceLine;
		      this.postDate = lastPrice.getFromDate();
		      this.groupStoreId = lastPrice.getLevel();
				keyChanged = false;
			}
	   }
 		 } while (slip.hasCurrentHeader());
	// Posts the final slip group with the same type rule as inside the loop.
	if (lastPrice != null) {
		int whseId = lastPrice.getStoreId();

    		if (docPeriodDate) {
    			journalDate = lastPrice.getFromDate();
			}
    		else if (lastDayDate) {
    			journalDate = postDate ;
    		}
    		else if (useToday) {
    			journalDate = todaySqlDate();
    		}
    		else {
    			journalDate = todaySqlDate();
    		}
			journalEntry = new com.teldelix.tools.JournalEntry(
				lastPrice.getLevel(), 0, slipsJournalType, journalDate,
				lastPrice.getRange(), lastPrice.getCode(), "",
				storesCatalog.loadGlCompaniesId(lastPrice.getLevel())
			);
			inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastPrice.getLevel());

			if (whseId == 1 || whseId == 3) {
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					inventoryAccount, 0, lastPrice.getModelCost(),
					"Testing 3"
				));
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					intransitAccount,
					lastPrice.getModelCost(), 0, "Also Testing 3"
				));
			}
			else if (whseId == 2 || whseId == 4) {
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					inventoryAccount,
					lastPrice.getModelCost(), 0, "Testing 3"
				));
				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
					intransitAccount, 0, lastPrice.getModelCost(),
					"Also Testing 3"
				));
			}

			if (journalEntry.hasAmounts()) {
				glJournal.loadFromDocument(
					journalEntry
				);
   			}
        	flushPending = false;
      	lastPrice = null;
	   }
		}

		slip.closeForm();
		priceLine = null;
		slip = null;
		showMessage(LABundle.getLAString(437));

		// Invoice postings look up tax, credit charge and payment accounts, so these three
		// catalogs are opened only now.
		if (taxesCatalog == null) {
			openTaxes();
		}

		if (creditChargeCatalog == null) {
			openCreditCharge();
		}

		if (paymentsCatalog == null) {
			openPayments();
		}

		com.teldelix.docs.Invoices.m.InvoiceForm invoice = null;
		com.teldelix.tools.SalesDocument sdoc = null;
		com.teldelix.tools.SalesDocument lastInvoiceDoc = null;
		try {
			// A failure logs the exception and ends the run; freeResources closes the catalogs
			// opened so far.
			invoice = new com.teldelix.docs.Invoices.m.InvoiceForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, (com.qualavan.security.Permissions)perms.clone());
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening Invoices..ex = " + ex);
			ex.printStackTrace();
			freeResources(null, glAccounts);
			return;
		}
		invoice.setPermissions((com.qualavan.security.Permissions)perms.clone());
		invoice.setEditingState(false);
		invoice.open();
  	invoice.setDateFilter(false, postDate);
  		this.postDate = null;
      groupStoreId = 0;
		flushPending = false;
      keyChanged = false;
      // Any exception during the invoice pass is logged by the catch that closes this block, and
      // freeResources still runs afterwards.
      try {
	      if (invoice.hasNextInvoice()) {
	       do {
   			// Skip invoices without any amounts and, for BW12 exports, invoices paid by card.
   			if (((invoice.getTotal() != 0.0) || (invoice.getPaymentCount() > 0)
   					|| (invoice.getSubtotal() != 0.0) || (invoice.getPaymentTotal() != 0.0)
   					|| (invoice.getShippingTotal() != 0.0))
   					&& ((!useBw12) || (!invoice.hasCardPayment()))) {
   			invoice.markExported(true);
   			invoice.writeExportLine();
		      // Each exported invoice becomes a SalesDocument that carries the amounts, payments
		      // and taxes used at flush time; it is passed to merge when grouped.
		      sdoc = invoice.buildPrintBatch();
			   // Uses the same grouping rules as the earlier passes, keyed by the document's
			   // from-date and getStoreId.
			   if (invoicesPostDocument) {
			   	flushPending = true;
      	   lastInvoiceDoc = sdoc;
      	}
		   	else if (this.postDate == null) {
      	   lastInvoiceDoc = sdoc;
         	this.postDate = lastInvoiceDoc.getFromDate();
         	this.groupStoreId = lastInvoiceDoc.getStoreId();
			   }
		      else if (this.invoicesPostDay) {
            	if (this.postDate.equals(sdoc.getFromDate()) ) {
               	if (groupStoreId == sdoc.getStoreId()) {
      	         	lastInvoiceDoc.merge(sdoc);
         	      }
				      else {
   	               flushPending = true;
         					keyChanged = true;
			         }
	   		   }
					else {
      		         flushPending = true;
		      	   	keyChanged = true;
			      }
		      }
	         else if (invoicesPostMonth) {
   					if (sameMonth(this.postDate, sdoc.getFromDate()) ){
   						if (groupStoreId == sdoc.getStoreId()) {
	      	         	lastInvoiceDoc.merge(sdoc);
	                  }
			            else {
	            	   	flushPending = true;
   	      				keyChanged = true;
										      }
					   }
					else {
           	         flushPending = true;
		            	keyChanged = true;
			          }
	   		   }
			   // The flush builds one entry for the whole group and reloads the four store
			   // accounts for the group's store.
			   if ( (lastInvoiceDoc != null) &&  (flushPending) ) {
				   salesAccount = storesCatalog.loadSalesGlAccountsId(lastInvoiceDoc.getStoreId());
	   			discountAccount = storesCatalog.loadDiscGlAccountsId(lastInvoiceDoc.getStoreId());
	   		   inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastInvoiceDoc.getStoreId());
	   	      cogsAccount = storesCatalog.loadCogsGlAccountsId(lastInvoiceDoc.getStoreId());
						if (docPeriodDate) {
    						journalDate = lastInvoiceDoc.getFromDate();
						}
    					else if (lastDayDate) {
    						journalDate = postDate ;
    					}
    					else if (useToday) {
    						journalDate = todaySqlDate();
    					}
    					else {
    						journalDate = todaySqlDate();
    					}
						journalEntry = new com.teldelix.tools.JournalEntry(
							lastInvoiceDoc.getStoreId(), 0, invoicesJournalType,
							journalDate, lastInvoiceDoc.getRange(),
							lastInvoiceDoc.getCode(), "",
							storesCatalog.loadGlCompaniesId(lastInvoiceDoc.getStoreId())
						);
						double totalCost = lastInvoiceDoc.getModelCost();

   	   		Vector payObjVector = lastInvoiceDoc.getPayObjects();
      			for (int x = 0; x < payObjVector.size(); x++) {
// Debit the payment type's account for positive payments, credit it otherwise.
         			double payAmt = ((com.teldelix.tools.PayObject)payObjVector.elementAt(x)).getAmount();
         			int paymentTypeID = ((com.teldelix.tools.PayObject)payObjVector.elementAt(x)).getPayTypeID();
   	   				int acctNumber = paymentsCatalog.getGlAccountIdFor(paymentTypeID);
	      				if(payAmt > 0.0) {
					 		journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								acctNumber, payAmt, 0, "Pay Type"
							));
      					}
		      			else {
   					   	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								acctNumber, 0, (payAmt * -1), "Pay Type"
							));
					   }
      			}

      			// The sales value is credited to the store's sales account; a negative value is
      			// debited instead, with its sign removed.
      			double sales = lastInvoiceDoc.getModelValue();
   	      	if (sales != 0.0) {
      				if(sales > 0.0) {
			      	 		journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								salesAccount, 0, sales, "Sales"
							));
      				}
			      	else {
      			      journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								salesAccount, (sales * -1), 0, "Sales"
							));
				      }
      			}
      			// The credit charge account is chosen by the group's document status. A positive
      			// charge is credited, and a negative one is debited.
      			double creditCharge = lastInvoiceDoc.getCreditChargeAmount();
      			if (creditCharge != 0.0) {
      				int documentStatus = lastInvoiceDoc.getDocumentStatus();
      				int creditChargeGlAccountId = creditChargeCatalog.resolveGlAccountId(documentStatus);
					   if(creditCharge > 0.0) {
					      journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								 creditChargeGlAccountId, 0, creditCharge, "Credit Charge"
							));
      					}
		      			else {
      					   journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								 creditChargeGlAccountId, (creditCharge * -1), 0, "Credit Charge"
							));
				      	}
				}
      			// Inside the loop, a failure while reading the discount is only logged, and the
      			// entry is still posted without a discount line. The same step after the loop has
      			// no such catch, so there a failure ends the invoice pass.
      			double discount = 0;
      			try {
   					discount = lastInvoiceDoc.getAmount();
      				if(discount != 0.0) {
      					if (discount > 0.0) {
      					//				Debits the discountAccount.
      				   	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								discountAccount, discount, 0, "Global Discount"
							));
      					}
		      			else {
      					//				Credits the discountAccount.
      				   	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								discountAccount, 0, (discount * -1), "Global Discount"
							));
				         }
      			}
      		}
      		catch (Exception x) {
      			System.out.println("Exception x = " + x);
      			x.printStackTrace();
      		}
      		// Each tax entry is credited to the payable account of its tax id, or debited when the
      		// amount is negative.
      		com.teldelix.tools.TaxList taxListObj = lastInvoiceDoc.getTaxes();
      		for(int x = 0; x < taxListObj.size(); x++) {
      			double taxAmt = ((com.teldelix.tools.TaxEntry)taxListObj.elementAt(x)).getTaxAmount();
      			int taxId = ((com.teldelix.tools.TaxEntry)taxListObj.elementAt(x)).getTaxId();
      		   int payableAcctID = taxesCatalog.getGlAccountForTax(taxId);

      			if (taxAmt > 0.0) {
      				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								payableAcctID, 0, taxAmt, "Tax"
							));
      			}
		      		else {
      				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								payableAcctID, (taxAmt * -1), 0, "Tax"
							));
				      }
      		}
      			// Cost moves from inventory to COGS. Example: sales 100, tax 8, one payment of 108
      			// and cost 60 give debits of 108 to payment and 60 to COGS, and credits of 100 to
      			// sales, 8 to tax and 60 to inventory, 168 on each side.
      			if(totalCost != 0.0) {
      				if (totalCost > 0.0) {
      					//			total line item cost
      				   journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								inventoryAccount, 0, totalCost, "Inventory"
							));
				         journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								cogsAccount, totalCost, 0, "Cogs"
							));
      				}
			      	else {
      			   	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								inventoryAccount, (totalCost * -1), 0, "Inventory"
							));
				      	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
								cogsAccount, 0, (totalCost * -1), "Cogs"
							));
				      }
      			}
      			// Logs the finished entry before the hasAmounts check.
      			LatteOut.println(" ");
      			LatteOut.println(" ** glJourObj = " + journalEntry);
                LatteOut.println(" ");
				if (journalEntry.hasAmounts()) {
					glJournal.loadFromDocument(
						journalEntry
					);
	   		}
        		flushPending = false;
      		lastInvoiceDoc = null;
		}
		   // The invoice that broke the group opens the next one, once the flush has cleared
		   // lastInvoiceDoc.
		   if (keyChanged) {
            	lastInvoiceDoc = sdoc;
         	this.postDate = lastInvoiceDoc.getFromDate();
         	this.groupStoreId = lastInvoiceDoc.getStoreId();
				keyChanged = false;
			}
   			}
	       } while (invoice.hasInvoiceRows());
      LatteOut.println("END while(invoicesDocs.getNext() == true);");
		// Posts the final pending invoice group with the same lines as inside the loop.
		if (lastInvoiceDoc != null) {
			salesAccount = storesCatalog.loadSalesGlAccountsId(lastInvoiceDoc.getStoreId());
   		discountAccount = storesCatalog.loadDiscGlAccountsId(lastInvoiceDoc.getStoreId());
   	   inventoryAccount = storesCatalog.loadInventoryGlAccountsId(lastInvoiceDoc.getStoreId());
   	    cogsAccount = storesCatalog.loadCogsGlAccountsId(lastInvoiceDoc.getStoreId());
			if (docPeriodDate) {
    			journalDate = lastInvoiceDoc.getFromDate();
			}
    		else if (lastDayDate) {
    			journalDate = postDate ;
    		}
    		else if (useToday) {
    			journalDate = todaySqlDate();
    		}
    		else {
    			journalDate = todaySqlDate();
    		}
			journalEntry = new com.teldelix.tools.JournalEntry(
				lastInvoiceDoc.getStoreId(), 0, invoicesJournalType, journalDate,
				lastInvoiceDoc.getRange(), lastInvoiceDoc.getCode(), "",
				storesCatalog.loadGlCompaniesId(lastInvoiceDoc.getStoreId())
			);
			double totalCost = lastInvoiceDoc.getModelCost();

 	   		Vector payObjVector = lastInvoiceDoc.getPayObjects();
			for (int x = 0; x < payObjVector.size(); x++) {
         		double payAmt = ((com.teldelix.tools.PayObject)payObjVector.elementAt(x)).getAmount();
            	int paymentTypeID = ((com.teldelix.tools.PayObject)payObjVector.elementAt(x)).getPayTypeID();
 	   			int acctNumber = paymentsCatalog.getGlAccountIdFor(paymentTypeID);
	      		if(payAmt > 0.0) {
			 		journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						acctNumber, payAmt, 0, "Pay Type"
					));
      			}
		      	else {
      			  	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						acctNumber, 0, (payAmt * -1), "Pay Type"
					));
				}
      		}

      		double sales = lastInvoiceDoc.getModelValue();
   	      if (sales != 0.0) {
      			if(sales > 0.0) {
		      	 	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						salesAccount, 0, sales, "Sales"
					));
      			}
			    else {
      			   journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						salesAccount, (sales * -1), 0, "Sales"
					));
				}
      		}
      		double creditCharge = lastInvoiceDoc.getCreditChargeAmount();
      		if (creditCharge != 0.0) {
      			int documentStatus = lastInvoiceDoc.getDocumentStatus();
            int creditChargeGlAccountId = creditChargeCatalog.resolveGlAccountId(documentStatus);
				if(creditCharge > 0.0) {
				   journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						 creditChargeGlAccountId, 0, creditCharge, "Credit Charge"
					));
				}
			    else {
      				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						 creditChargeGlAccountId, (creditCharge * -1), 0, "Credit Charge"
					));
				}
			}
      		double discount = 0;
      			discount = lastInvoiceDoc.getAmount();
      			if(discount != 0.0) {
      				if (discount > 0.0) {
      				//				Debits the discountAccount.
      				   journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							discountAccount, discount, 0, "Global Discount"
						));
      				}
			      	else {
      				//				Credits the discountAccount.
      				   journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							discountAccount, 0, (discount * -1), "Global Discount"
						));
				      }
      			}
      		com.teldelix.tools.TaxList taxListObj = lastInvoiceDoc.getTaxes();
      		for(int x = 0; x < taxListObj.size(); x++) {
      			double taxAmt = ((com.teldelix.tools.TaxEntry)taxListObj.elementAt(x)).getTaxAmount();
      			int taxId = ((com.teldelix.tools.TaxEntry)taxListObj.elementAt(x)).getTaxId();
      		  	int payableAcctID = taxesCatalog.getGlAccountForTax(taxId);

      			if (taxAmt > 0.0) {
      				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							payableAcctID, 0, taxAmt, "Tax"
						));
      			}
		      	else {
      				journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
							payableAcctID, (taxAmt * -1), 0, "Tax"
						));
				    }
      		}
      		if(totalCost != 0.0) {
      			if (totalCost > 0.0) {
      				//			total line item cost
      			    journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						inventoryAccount, 0, totalCost, "Inventory"
					));
				    journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						cogsAccount, totalCost, 0, "Cogs"
					));
      			}
			   else {
      			  	journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						inventoryAccount, (totalCost * -1), 0, "Inventory"
					));
				   journalEntry.addItem(new com.teldelix.tools.GlAccountTotal(
						cogsAccount, 0, (totalCost * -1), "Cogs"
					));
				}
      		}
      			if (journalEntry.hasAmounts()) {
						glJournal.loadFromDocument(
							journalEntry
						);
	   		}
        		flushPending = false;
		   lastInvoiceDoc = null;
		}
	      }
      LatteOut.println("Finished with invoices.");
      } catch (Exception ex) {
   		LatteOut.println("Exception processing Invoices..ex = " + ex);
         ex.printStackTrace();
      }
		// The receipt, adjustment and slip forms are already closed. This call closes the invoice
		// form, the remaining catalogs, the journal and the GL accounts form.
		freeResources(invoice, glAccounts);
	}

	/**
	 * Closes the forms that are still open and releases the GL config, at the end of a run or
	 * when a step fails. Earlier passes close just their own document and catalog.
	 */
	private void freeResources(com.teldelix.docs.Invoices.m.InvoiceForm invoice,
			com.teldelix.cats.GLAccounts.m.GLAccountsForm glAccounts) {
        //	Free resources
		if (vendTermsCatalog != null) {
			vendTermsCatalog.closeForm();
			vendTermsCatalog = null;
		}
		if (adjustTypesCatalog != null) {
			adjustTypesCatalog.closeForm();
			adjustTypesCatalog = null;
		}
	 	if(creditChargeCatalog != null) {
			creditChargeCatalog.closeForm();
         creditChargeCatalog = null;
		}
	 	if(taxesCatalog != null) {
			taxesCatalog.closeForm();
         taxesCatalog = null;
		}
	 	if(paymentsCatalog != null) {
			paymentsCatalog.closeForm();
         paymentsCatalog = null;
		}
		// invoice and glAccounts are locals of execute, so they arrive as parameters and are
		// closed but not cleared. The fields are set to null so that a second call skips them.
		if (invoice != null) {
			invoice.closeForm();
		}
		if (storesCatalog != null) {
			storesCatalog.closeForm();
			storesCatalog = null;
		}
		if (glJournal != null) {
			glJournal.closeForm();
			glJournal = null;
		}
		if (glAccounts != null) {
			glAccounts.closeForm();
		}
		// Releases the GL configuration loaded at the start of execute.
		if (glConfig != null) {
			glConfig.release();
			glConfig = null;
		}

	}
  	/**
  	 * Returns true only when both dates fall in the same calendar month of the same year, using
  	 * the default time zone. January of two different years gives false, because the year test
  	 * follows the month test.
  	 */
  	boolean sameMonth(Date beginDate, Date thisDate) {
    	boolean result = true;
    	GregorianCalendar beginCal = new GregorianCalendar();
    	GregorianCalendar thisCal = new GregorianCalendar();
		beginCal.setTime(beginDate);
		thisCal.setTime(thisDate);
		if (beginCal.get(Calendar.MONTH) != thisCal.get(Calendar.MONTH)) {
			result = false;
		}
      else if(beginCal.get(Calendar.YEAR) != thisCal.get(Calendar.YEAR)) {
			result = false;
		}
		return result;
	}

	/**
	 * Opens the stores catalog read-only. A constructor exception is only logged, and
	 * setEditingState and open then run on whatever the field holds. The other open methods follow
	 * the same pattern.
	 */
	protected void openStores() {
		try {
			storesCatalog = new com.teldelix.cats.Stores.m.StoreForm(connection, retryCount, helpBroker, config, stationNumber,
				Color.yellow);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening Stores..") ;
		}
		storesCatalog.setEditingState(false);
		storesCatalog.open();
	}
	/**
	 * Vendor terms map a receipt's tier to its credit account; they are used only in the receipts
	 * pass.
	 */
	protected void openVendTerms() {
		try {
			vendTermsCatalog = new com.teldelix.cats.VendTerms.m.VendTermsPanel(connection, retryCount, helpBroker, config, stationNumber,
				Color.yellow);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening VendTerms..") ;
		}
		vendTermsCatalog.setEditingState(false);
		vendTermsCatalog.open();
	}
	/**
	 * Builds the GL journal for the month in yearMonthDay, so the posting date must be chosen
	 * before this runs. It is prepared with refreshRoot rather than open, unlike the catalogs.
	 */
	protected void openGLJournal() {
		try {
   		LatteOut.println("yearMonthDayObj = " + yearMonthDay);
			glJournal = new com.teldelix.trans.GLJournal.m.GLJournal(connection, retryCount, helpBroker, config, stationNumber,
				Color.yellow, yearMonthDay);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening DoGLJournal..") ;
			LatteOut.println("ex = " + ex) ;
		}
		System.out.println("doGLJournalTrans = " + glJournal);
		glJournal.setEditingState(false);
		glJournal.refreshRoot();
	}
	/**
	 * Adjust types give the offset account of each adjustment; the catalog is closed after the
	 * adjustments pass.
	 */
	protected void openAdjustTypes() {
		try {
			adjustTypesCatalog = new com.teldelix.cats.AdjustTypes.m.AdjustTypesForm(connection, retryCount, helpBroker, config, stationNumber,
				Color.yellow);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening AdjustTypes..") ;
		}
		adjustTypesCatalog.setEditingState(false);
		adjustTypesCatalog.open();
	}
	/**
	 * The credit charge catalog resolves an account id from an invoice group's document status.
	 */
	protected void openCreditCharge() {
		try {
			creditChargeCatalog = new com.teldelix.cats.CreditCharge.m.CreditChargeCatalog(connection, retryCount, helpBroker, config, stationNumber,
				Color.yellow);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening CreditCharge..") ;
		}
		creditChargeCatalog.setEditingState(false);
		creditChargeCatalog.open();
	}
	/**
	 * The payments catalog maps each payment type id to its GL account for invoice entries.
	 */
	protected void openPayments() {
		try {
			paymentsCatalog = new com.teldelix.cats.Payments.m.PaymentCatalog(connection, retryCount, helpBroker, config, stationNumber,
				Color.yellow);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening Payments..") ;
		}
		paymentsCatalog.setEditingState(false);
		paymentsCatalog.open();
	}
	/**
	 * The taxes catalog maps each tax id to its payable account for invoice entries.
	 */
	protected void openTaxes() {
		try {
			taxesCatalog = new com.teldelix.cats.Taxes.m.TaxesCatalog(connection, retryCount, helpBroker, config, stationNumber,
				Color.yellow);
		}
		catch (Exception ex) {
			LatteOut.println("Exception opening Taxs..") ;
		}
		taxesCatalog.setEditingState(false);
		taxesCatalog.open();
	}
}
