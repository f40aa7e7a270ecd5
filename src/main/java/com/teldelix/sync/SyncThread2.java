/*
 * Runs a one-shot export job on its own thread. The constructor opens a private database
 * connection and creates the target folder. run shows a small status frame, loads the sync
 * configuration, then calls runSteps, which exports a long fixed list of catalog, document, audit
 * and ledger forms one after another into that folder. Each step builds a form on the shared
 * connection, exports it with exportBinary and reports progress through statusLabel, and syncType
 * alone decides which optional blocks join the list. The cancel button and the window close set
 * the volatile aborted flag on the event thread, and setStatus turns that flag into a
 * CancellationException on the sync thread, which run catches. However runSteps ends, run then
 * disposes the frame, commits, frees the connection and clears the field.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.Physical.m.PhysicalCount;
import com.teldelix.docs.Adjusts.m.AdjustDocument;
import com.teldelix.docs.Counts.m.CountReport;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.docs.Slips.m.SlipForm;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.docs.Invoices.m.InvoiceForm;
import com.teldelix.docs.LostSales.m.LostSalesDoc;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.docs.Receipts.m.ReceiptDoc;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.cats.Employees.m.EmployeeCatalog;
import com.teldelix.cats.Groups.m.GroupsCatalog;
import com.teldelix.cats.AdjustTypes.m.AdjustTypesForm;
import com.teldelix.cats.CountTypes.m.CountTypesCatalog;
import com.teldelix.cats.Brands.m.BrandForm;
import com.teldelix.cats.Chains.m.ChainCatalogForm;
import com.teldelix.cats.Classes.m.ClassCatalog;
import com.teldelix.cats.ClientActions.m.ClientActionsForm;
import com.teldelix.cats.ClientCategs.m.ClientCategsCatalog;
import com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog;
import com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel;
import com.teldelix.cats.ClientOrigins.m.ClientOriginsCatalog;
import com.teldelix.cats.ClientRegions.m.ClientRegionsCatalog;
import com.teldelix.cats.ClientStatus.m.ClientStatusCatalog;
import com.teldelix.cats.ClientTypes.m.ClientTypesEditor;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.cats.DocumentTypes.m.DocumentTypesForm;
import com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog;
import com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog;
import com.teldelix.cats.ARPeriods.m.ARPeriodsCatalog;
import com.teldelix.cats.ARTransTypes.m.ARTransTypesCatalog;
import com.teldelix.cats.SlipTypes.m.SlipTypesCatalog;
import com.teldelix.cats.SaleOrderTypes.m.SaleOrderTypesCatalog;
import com.teldelix.cats.CreditCharge.m.CreditChargeCatalog;
import com.teldelix.cats.DiscReasons.m.DiscReasonsForm;
import com.teldelix.cats.Materials.m.MaterialsCatalog;
import com.teldelix.cats.PayCategs.m.PayCategsCatalog;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.Banks.m.BanksForm;
import com.teldelix.cats.CreditCards.m.CreditCardCatalog;
import com.teldelix.cats.CCProcessors.m.CCProcessorCatalog;
import com.teldelix.cats.Currency.m.CurrencyCatalog;
import com.teldelix.cats.PriceLists.m.PriceListCatalog;
import com.teldelix.cats.Seasons.m.SeasonsCatalog;
import com.teldelix.cats.Collections.m.CollectionsForm;
import com.teldelix.cats.SecSizes.m.SecSizesCatalog;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm;
import com.teldelix.cats.SecSizesToMatrix.m.SecSizesToMatrixForm;
import com.teldelix.cats.StoreCategs.m.StoreCategsForm;
import com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog;
import com.teldelix.cats.PrePacks.m.PrePackCatalog;
import com.teldelix.cats.SizeRun.m.SizeRunEditor;
import com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm;
import com.teldelix.cats.StorePermits.m.StorePermitForm;
import com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.Subclasses.m.SubclassEditor;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.cats.TaxTypes.m.TaxTypesForm;
import com.teldelix.cats.TaxZones.m.TaxZoneForm;
import com.teldelix.cats.Types.m.TypesCatalog;
import com.teldelix.cats.VendAllowance.m.VendAllowanceForm;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.cats.XSecurity.m.XSecurityManager;
import com.teldelix.cats.configtable.ConfigTableForm;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.QtyPrices.m.QtyPricesForm;
import com.teldelix.cats.DatePrices.m.DatePricesForm;
import com.teldelix.cats.AreaCodes.m.AreaCodesCatalog;
import com.teldelix.cats.Cities.m.CityLookup;
import com.teldelix.cats.CitySections.m.CitySectionLookup;
import com.teldelix.cats.Counties.m.CountiesForm;
import com.teldelix.cats.Countries.m.CountriesForm;
import com.teldelix.cats.States.m.StatesCatalog;
import com.teldelix.cats.ZipCodes.m.ZipCodesCatalog;
import com.teldelix.cats.Audit.m.AuditForm;
import com.teldelix.cats.serialnumbers.SerialNumberForm;
import com.teldelix.cats.registry.RegistryForm;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * A thread that writes binary exports of catalogs, documents and audit tables into one folder,
 * showing progress in a small frame with a cancel button. The connection is committed and released
 * when run ends, so an instance serves one run only.
 */
public class SyncThread2 extends Thread
{
	/**
	 * runSteps tests the values 1, 4, 6, 8, 10 and 12. Any other value gets only the unconditional
	 * steps.
	 */
	int syncType = 0;
	/**
	 * Starts as null and is overwritten by the constructor with the caller's value, which is then
	 * handed unchanged to every form constructor in runSteps.
	 */
	HelpBroker helpBroker = null;	
	/**
	 * Set once in the constructor and passed as the config argument to each form; the
	 * ConfigTableForm step reads it as this.config, which is this same field.
	 */
	LicensedAction config = null;
	/**
	 * Passed as the retries argument to every form constructor; nothing in this class reads or
	 * changes it otherwise.
	 */
	int retries = 0;
	/**
	 * Built with the instance, so it exists before run places it in the frame's center. The sync
	 * thread sets its text through setStatus and through the direct setText calls in runSteps, and
	 * the cancel handlers also set it from the event thread.
	 */
	JLabel statusLabel = new JLabel();
	/**
	 * Set in the constructor from openSeparateConnection, or null when that call failed; run
	 * returns at once on null. Every form in a run shares this one connection, and run's finally
	 * block commits it, frees it and sets the field back to null.
	 */
	private DatabaseConnection connection;
	/**
	 * prepare and fail write it and reportResult reads it; the cancel handlers set it through fail
	 * while running on the event thread.
	 */
	private boolean hasError = false;
	private int counter = 0;
	/**
	 * Target directory for every export in the run; the constructor creates it with mkdirs before
	 * the thread starts.
	 */
	private String folder;
	/**
	 * Passed unchanged to every exportBinary call in a run.
	 */
	int docNumber = 0;
	/**
	 * Assigned in run just before runSteps, with a MainSyncConfig that is loaded at once; runSteps
	 * itself does not read it.
	 */
	Configuration syncConfig;
	/**
	 * Null until runSteps rebuilds it with all permissions granted.
	 */
	protected Permissions security = null; 		

	/**
	 * volatile, so a true written by a cancel handler on the event thread is seen by the sync
	 * thread at its next setStatus check and at the test in run.
	 */
	volatile boolean aborted = false;
	
	/**
	 * folder must be a String, or the cast throws ClassCastException. The directory tree is
	 * created here, on the caller's thread, so it exists before start(). mkdirs returns false when
	 * the folder already exists, and that result is ignored.
	 */
	public SyncThread2(DatabaseConnection connection, Object folder,int docNum, int tSyncType, HelpBroker helpBroker, LicensedAction config, int retries)
	{
		// The run frees its connection at the end, so it works on one of its own and the
		// caller's stays open. If opening fails, the exception is logged and nothing is synced.
		try {
			// openSeparateConnection is called on the caller's connection with the label
			// "SyncThread2". If the caller passes a null connection, the resulting
			// NullPointerException lands in this same catch and the field stays null.
			this.connection = connection.openSeparateConnection("SyncThread2");
		} catch (Exception e) {
			// Only logged. The thread can still be started, and run then returns before it shows
			// any frame.
			LatteOut.println("Exception = " + e);
			this.connection = null;
		}
		// Stored before mkdirs so that the File below and every later exportBinary call use the
		// same path string.
		this.folder = (String) folder;
		// docNum is the second argument of every exportBinary call in the run.
		this.docNumber = docNum;
			// Decides which optional blocks runSteps executes; the field comment lists the values
			// it tests.
			this.syncType = tSyncType;
			this.retries = retries;
			this.helpBroker = helpBroker;
			this.config = config;
			
			// A null folder makes new File throw NullPointerException here, on the caller's
			// thread, before the thread is ever started.
			File dirTest = new File(this.folder);
			dirTest.mkdirs();
			
	}

	/**
	 * Clears the error flag before any step runs and shows the starting status. It returns true in
	 * every case.
	 */
	private boolean prepare()
	{
		// Cleared here so that a fail left over from an earlier call does not turn this run's
		// final message into the failure text.
		hasError = false;
		// Keys 1 and 2 go in as header and footer, and only key 3 reaches the label. prepare runs
		// on the sync thread outside run's inner catch, so a cancel that is already set makes this
		// call throw CancellationException, which leaves run through its finally block only.
		setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(3));
		return true;
	}
	/**
	 * Shows the final message: key 5 if fail() was called since prepare(), key 6 otherwise. It
	 * must run after fail() for the failure text to be the one left on the label.
	 */
	private void reportResult()
	{
         	// Header key 4 goes with the failure text and header key 1 with the success text, but
         	// only the message key reaches the label. For example, after fail the label reads
         	// three spaces followed by the string for key 5.
         	if (hasError)
                setStatus(LABundle.getLAString(4), LABundle.getLAString(2), LABundle.getLAString(5));
            else
                setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(6));
	}

	/**
	 * Records a failure. The flag stays set until prepare() clears it, so a later reportResult()
	 * shows the failure message.
	 */
	private void fail(String header, String footer, String message)
	{
		// The text is set before the flag. If a cancel has already set aborted and this runs on
		// the sync thread, setStatus throws first and hasError is left unchanged.
		setStatus(header, footer, message);
		hasError = true;
	}

	/**
	 * Only message reaches the label; header and footer are accepted and ignored. The three
	 * leading spaces match the direct statusLabel.setText calls in runSteps, so both kinds of
	 * message line up.
	 */
	private void setStatus(String header, String footer, String message)
	{
		// On the sync thread, a cancelled run stops here at the end of the current step.
		if (aborted && Thread.currentThread() == this)
			throw new java.util.concurrent.CancellationException();
		// The label's text is replaced, not appended, so only the latest message stays visible.
		statusLabel.setText("   " + message);
	}
	
	/**
	 * Exports each form in a fixed order, all sharing one connection, syncType, config and
	 * retries. Which optional steps run depends only on syncType. Nothing is returned; progress
	 * shows only through statusLabel.
	 */
	private void runSteps()
	{
		java.util.Date today = new java.util.Date(System.currentTimeMillis());

		// The forms whose constructors take a Permissions argument all receive this one object, on
		// which grantAll is called. It is rebuilt on every call to runSteps.
		security = new com.qualavan.security.Permissions();
		security.grantAll();
		
		// Declared as ExportForm so that one variable can hold each form in turn; every class
		// assigned to it below must be an ExportForm. It is reset to null between steps.
		ExportForm catGeneric = null;
		latteJFrame temp = new latteJFrame();
		
		try
		{
			// This is the first step. Constructors throughout take connection, syncType,
			// helpBroker, config, retries and Color.yellow in that order, and some add a
			// Permissions object or further arguments after these.
			catGeneric = new ClientsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			// Only the exception's toString is logged and catGeneric stays null. The
			// setEditingState call below then throws NullPointerException, which leaves runSteps
			// and ends the run in run's catch; the same holds for every step whose constructor
			// fails.
			LatteOut.println("Exception = " + e);
		}

		// Every step follows this order: turn editing off, refresh, show the in-progress text,
		// write the export, show the done text, reload, then drop the reference. The in-progress
		// text is set before exportBinary because the export runs on this thread, and the label
		// keeps that text while it runs. Status keys come in pairs, here 11 while exporting and 12
		// when done.
		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(11));
		// Every export in a run goes to the same folder with the same docNumber; only the form
		// differs.
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		// This setStatus call is where a cancel is noticed. With aborted true it throws before the
		// done text for key 12 appears, so the form just exported is not reloaded and no later
		// step runs.
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(12));
		// reloadAll runs only when setStatus returned normally; a cancel skips it together with
		// every later step.
		catGeneric.reloadAll();

		// Dropping the reference before System.gc lets the form just exported be reclaimed before
		// the next one is built. System.gc is only a request to the JVM.
		catGeneric = null;
		System.gc();

		try
		{
			// This is the second unconditional step. It uses the same six-argument constructor as
			// ClientsCatalog, so it gets no Permissions object.
			catGeneric = new PhysicalCount(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
// A direct setText like this one never checks aborted, so a cancel that arrives during refreshRoot
// or the export is noticed only at the setStatus call two lines down. This step's pair is 13 and
// 14.
statusLabel.setText("   " + LABundle.getLAString(13));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(14));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// This is the first form to receive security, the all-granted Permissions object built
			// at the top of runSteps. That object has to exist before this line, or the form would
			// be handed null.
			catGeneric = new AdjustDocument(connection,syncType,helpBroker, config,retries,Color.yellow,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		// Keys 15 and 16 form this step's pair.
		statusLabel.setText("   " + LABundle.getLAString(15));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(16));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		// This test and the one after the block are exact complements, so each run exports either
		// CountReport or SaleOrderForm, never both. For example, syncType 4 takes this branch and
		// syncType 10 takes the next.
		if(this.syncType != 1 && syncType != 10)
		{
   		   try
   		   {
   			   // This form shares the same security object as AdjustDocument. Its texts use keys
   			   // 17 and 18, so a run that takes the SaleOrderForm branch never shows them.
   			   catGeneric = new CountReport(connection,syncType,helpBroker,config,retries,Color.yellow,security);
   		   }
   		   catch (java.lang.Exception e)
   		   {
   			   LatteOut.println("Exception = " + e);
   		   }

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(17));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(18));
		catGeneric.reloadAll();
	
		catGeneric = null;
		System.gc();
		}
		// Runs only for syncType 1 or 10, the two values the CountReport branch above excludes.
		if(this.syncType == 1 || syncType == 10)
		{
	   		   try
	   		   {
	   			   // SaleOrderForm takes an empty string and 0 after Color.yellow and before
	   			   // security; SlipForm below passes an empty string and 1 in the same positions.
	   			   catGeneric = new SaleOrderForm(connection,syncType,helpBroker,config,retries,Color.yellow,"",0,security);
	   // Logs the built form's toString before the export. Unlike most steps, the catch below also
	   // prints the full stack trace.
	   LatteOut.println("Cat = " + catGeneric);			 	   			  
	   		   }
	   		   catch (java.lang.Exception e)
	   		   {
	   			   LatteOut.println("Exception = " + e);
	   			   e.printStackTrace();
	   		   }
	
			catGeneric.setEditingState(false);
			catGeneric.refreshRoot();
			// This step uses keys 670 and 671, apart from the low, consecutive pairs used by the
			// neighbouring steps.
			statusLabel.setText("   " + LABundle.getLAString(670));
			catGeneric.exportBinary(this.folder, this.docNumber, true, false);
			this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(671));
			catGeneric.reloadAll();
		
			catGeneric = null;
			System.gc();
  		  
			}
		try
		{
			// Runs for every syncType, right after whichever of CountReport or SaleOrderForm was
			// chosen, and takes the same empty string and 0 as SaleOrderForm. Its log line and
			// stack trace follow the same pattern.
			catGeneric = new SaleOrderForm2(connection,syncType,helpBroker,config,retries,Color.yellow,"",0,security);
LatteOut.println("Cat = " + catGeneric);			 	   			  
 		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
			e.printStackTrace();
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		// Keys 19 and 20 pick up the sequence where CountReport stopped at 18.
		statusLabel.setText("   " + LABundle.getLAString(19));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(20));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SlipForm passes an empty string and 1, where the sale order forms pass an empty
			// string and 0, and it also receives the shared security object.
			catGeneric = new SlipForm(connection,syncType,helpBroker,config,retries,Color.yellow,"",1,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(21));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(22));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// InvoiceForm receives the shared security object; its pair is keys 23 and 24.
			catGeneric = new InvoiceForm(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(23));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(24));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		   try
		   {
   			   // LostSalesDoc receives security as well and uses keys 25 and 26.
   			   catGeneric = new LostSalesDoc(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		   }
		   catch (java.lang.Exception e)
		   {
			   LatteOut.println("Exception = " + e);
		   }
		
			catGeneric.setEditingState(false);
			catGeneric.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString(25));
			catGeneric.exportBinary(this.folder, this.docNumber, true, false);
			this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(26));
			catGeneric.reloadAll();
		
			catGeneric = null;
			System.gc();
		
		   try
		   {
   			// PurchaseOrderDoc also receives security; its pair is keys 27 and 28.
   			catGeneric = new PurchaseOrderDoc(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		   }
		   catch (java.lang.Exception e)
		   {
			   LatteOut.println("Exception = " + e);
		   }
		
			catGeneric.setEditingState(false);
			catGeneric.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString(27));
			catGeneric.exportBinary(this.folder, this.docNumber, true, false);
			this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(28));
			catGeneric.reloadAll();
		
			catGeneric = null;
			System.gc();
		
		   try
		   {
   			   // ProposedSlipEditor takes the same empty string and 1 as SlipForm. Its texts come
   			   // from keys 623 and 624, outside the low sequence.
   			   catGeneric = new ProposedSlipEditor(connection,syncType,helpBroker,config,retries,Color.yellow,"",1,security);
		   }
		   catch (java.lang.Exception e)
		   {
			   LatteOut.println("Exception = " + e);
		   }
		
			catGeneric.setEditingState(false);
			catGeneric.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString(623));
			catGeneric.exportBinary(this.folder, this.docNumber, true, false);
			this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(624));
			catGeneric.reloadAll();
		
			catGeneric = null;
			System.gc();

		try
		{
			// ReceiptDoc is the last document form given security before the optional block; its
			// pair is keys 29 and 30.
			catGeneric = new ReceiptDoc(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(29));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(30));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// TimeClockForm is the last unconditional step before the syncType block and takes no
			// Permissions; keys 31 and 32.
			catGeneric = new TimeClockForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(31));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(32));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();
		// Everything from EmployeeCatalog through SyncStoresPanel, including the package export,
		// runs only for syncType 4, 8, 1, 10, 12 or 6. For any other value the run goes straight
		// to AuditForm.
		if(this.syncType == 4 || this.syncType == 8 || syncType == 1 || syncType == 10 || syncType == 12 || syncType == 6)
		{
 		   try
 		   {
 			   // This is the first step of the optional block and uses keys 33 and 34. For the
 			   // default syncType 0, this step and every one through SyncStoresPanel is skipped,
 			   // and the run goes from TimeClockForm straight to AuditForm.
 			   catGeneric = new EmployeeCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
 		   }
 		   catch (java.lang.Exception e)
 		   {
 			   LatteOut.println("Exception = " + e);
 		   }

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(33));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(34));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// From GroupsCatalog through ClientTypesEditor the texts use consecutive pairs.
			// GroupsCatalog has 35 and 36, AdjustTypesForm 37 and 38, and so on up to 61 and 62
			// for ClientTypesEditor.
			catGeneric = new GroupsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(35));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(36));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// AdjustTypesForm takes only the six common arguments; keys 37 and 38.
			catGeneric = new AdjustTypesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(37));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(38));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CountTypesCatalog uses keys 39 and 40.
			catGeneric = new CountTypesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(39));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(40));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// BrandForm uses keys 41 and 42.
			catGeneric = new BrandForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(41));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(42));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ChainCatalogForm uses keys 43 and 44.
			catGeneric = new ChainCatalogForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(43));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(44));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClassCatalog uses keys 45 and 46.
			catGeneric = new ClassCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(45));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(46));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientActionsForm uses keys 47 and 48.
			catGeneric = new ClientActionsForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(47));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(48));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientCategsCatalog uses keys 49 and 50.
			catGeneric = new ClientCategsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(49));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(50));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientDiscountsCatalog uses keys 51 and 52.
			catGeneric = new ClientDiscountsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(51));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(52));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientDiscountGroupsModel is assigned to the same ExportForm variable as the forms
			// around it, so it must be an ExportForm too; keys 53 and 54.
			catGeneric = new ClientDiscountGroupsModel(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(53));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(54));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientOriginsCatalog uses keys 55 and 56.
			catGeneric = new ClientOriginsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(55));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(56));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientRegionsCatalog uses keys 57 and 58.
			catGeneric = new ClientRegionsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(57));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(58));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientStatusCatalog uses keys 59 and 60.
			catGeneric = new ClientStatusCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(59));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(60));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ClientTypesEditor closes the client group with keys 61 and 62.
			catGeneric = new ClientTypesEditor(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(61));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(62));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// From ColorCatalog on, the pairs continue at 63 and 64, then 65 and 66 for
			// DepartmentsForm, through 71 and 72 for InvoiceTypesCatalog.
			catGeneric = new ColorCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(63));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(64));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// DepartmentsForm uses keys 65 and 66.
			catGeneric = new DepartmentsForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(65));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(66));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// DocumentTypesForm uses keys 67 and 68.
			catGeneric = new DocumentTypesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(67));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(68));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// InvoiceFlagsCatalog uses keys 69 and 70.
			catGeneric = new InvoiceFlagsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(69));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(70));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// InvoiceTypesCatalog uses keys 71 and 72.
			catGeneric = new InvoiceTypesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(71));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(72));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ARPeriodsCatalog uses keys 689 and 690, and ARTransTypesCatalog after it uses 691
			// and 692. The run then goes back to 73 with SlipTypesCatalog.
			catGeneric = new ARPeriodsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(689));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(690));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ARTransTypesCatalog takes the six common arguments; keys 691 and 692.
			catGeneric = new ARTransTypesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(691));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(692));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SlipTypesCatalog resumes the low sequence at keys 73 and 74.
			catGeneric = new SlipTypesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(73));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(74));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SaleOrderTypesCatalog uses keys 75 and 76.
			catGeneric = new SaleOrderTypesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(75));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(76));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CreditChargeCatalog uses keys 77 and 78.
			catGeneric = new CreditChargeCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(77));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(78));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// DiscReasonsForm uses keys 79 and 80.
			catGeneric = new DiscReasonsForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(79));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(80));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// LineEditor is written with its full package name because it is not imported; its
			// pair is keys 81 and 82.
			catGeneric = new com.teldelix.cats.Lines.m.LineEditor(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(81));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(82));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// MaterialsCatalog uses keys 83 and 84.
			catGeneric = new MaterialsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(83));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(84));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PayCategsCatalog uses keys 85 and 86.
			catGeneric = new PayCategsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(85));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(86));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PaymentCatalog uses keys 87 and 88.
			catGeneric = new PaymentCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(87));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new BanksForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(87));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new CreditCardCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(87));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CCProcessorCatalog uses keys 644 and 645.
			catGeneric = new CCProcessorCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(644));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(645));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new CurrencyCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(87));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(88));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PriceListCatalog takes an extra boolean false after Color.yellow. StockItemForm,
			// PrePackStockForm and AcctBalance pass false in the same place. Its pair is keys 89
			// and 90.
			catGeneric = new PriceListCatalog(connection,syncType,helpBroker,config,retries,Color.yellow,false);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(89));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(90));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SeasonsCatalog uses keys 91 and 92; the low pairs run on from here up to 108 with
			// StoreCategsForm.
			catGeneric = new SeasonsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(91));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(92));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CollectionsForm uses keys 93 and 94.
			catGeneric = new CollectionsForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(93));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(94));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SecSizesCatalog uses keys 95 and 96.
			catGeneric = new SecSizesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(95));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(96));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SizesCatalog uses keys 97 and 98.
			catGeneric = new SizesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(97));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(98));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SizesMatrixCatalog uses keys 99 and 100.
			catGeneric = new SizesMatrixCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(99));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(100));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SizesToMatrixForm uses keys 101 and 102.
			catGeneric = new SizesToMatrixForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(101));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(102));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SecSizesMatrixForm uses keys 103 and 104.
			catGeneric = new SecSizesMatrixForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(103));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(104));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SecSizesToMatrixForm uses keys 105 and 106.
			catGeneric = new SecSizesToMatrixForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(105));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(106));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// StoreCategsForm uses keys 107 and 108.
			catGeneric = new StoreCategsForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(107));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(108));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ItemsToPrePackCatalog through SizesToSizeRunForm take their texts from keys 595 to
			// 602 in pairs: 595 and 596 here, then 597 and 598, 599 and 600, and 601 and 602.
			catGeneric = new ItemsToPrePackCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(595));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(596));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PrePackCatalog and SizeRunEditor receive the shared security object; the two steps
			// on either side of them do not.
			catGeneric = new PrePackCatalog(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(597));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(598));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new SizeRunEditor(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(599));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(600));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SizesToSizeRunForm takes only the six common arguments; keys 601 and 602.
			catGeneric = new SizesToSizeRunForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(601));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(602));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// StorePermitForm goes back to the low sequence at keys 109 and 110, which continues
			// through 138 for XSecurityManager, apart from ShippingCatalog.
			catGeneric = new StorePermitForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(109));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(110));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// StoreRegionsCatalog uses keys 111 and 112.
			catGeneric = new StoreRegionsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(111));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(112));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// StoreForm uses keys 113 and 114.
			catGeneric = new StoreForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(113));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(114));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// SubclassEditor uses keys 115 and 116.
			catGeneric = new SubclassEditor(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(115));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(116));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// TaxesCatalog uses keys 117 and 118.
			catGeneric = new TaxesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(117));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(118));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// TaxTypesForm uses keys 119 and 120.
			catGeneric = new TaxTypesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(119));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(120));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// TaxZoneForm uses keys 121 and 122.
			catGeneric = new TaxZoneForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(121));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(122));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// TransportCatalog is named by its full package because it is not imported; keys 123
			// and 124.
			catGeneric = new com.teldelix.cats.Transport.m.TransportCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(123));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(124));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ShippingCatalog is also fully qualified and uses keys 639 and 640.
			catGeneric = new com.teldelix.cats.Shipping.m.ShippingCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(639));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(640));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// TypesCatalog uses keys 125 and 126.
			catGeneric = new TypesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(125));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(126));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// VendAllowanceForm uses keys 127 and 128.
			catGeneric = new VendAllowanceForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(127));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(128));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// VendorForm uses keys 129 and 130.
			catGeneric = new VendorForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(129));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(130));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// RegionsCatalogForm, VendTermsPanel and VendTypesForm are each written with their
			// full package names; this one uses keys 131 and 132.
			catGeneric = new com.teldelix.cats.VendRegions.m.RegionsCatalogForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(131));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(132));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// VendTermsPanel uses keys 133 and 134.
			catGeneric = new com.teldelix.cats.VendTerms.m.VendTermsPanel(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(133));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(134));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// VendTypesForm uses keys 135 and 136.
			catGeneric = new com.teldelix.cats.VendTypes.m.VendTypesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(135));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(136));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// XSecurityManager takes the six common arguments and no Permissions object; keys 137
			// and 138.
			catGeneric = new XSecurityManager(connection,syncType,helpBroker, config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(137));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(138));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// this.config is the same field that every other step passes as config. Its pair is
			// keys 139 and 140.
			catGeneric = new ConfigTableForm(connection,syncType,helpBroker,this.config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(139));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(140));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ArtUrlsCatalog uses keys 141 and 142.
			catGeneric = new com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(141));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(142));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// StyleEditor and ItemForm after it receive the shared security object. Their pairs
			// are keys 143 and 144, then 145 and 146.
			catGeneric = new StyleEditor(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(143));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(144));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new ItemForm(connection,syncType,helpBroker,config,retries,Color.yellow,security);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(145));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(146));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PriceEditor uses keys 147 and 148.
			catGeneric = new com.teldelix.cats.Prices.m.PriceEditor(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(147));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(148));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PromotionForm uses keys 590 and 591.
			catGeneric = new com.teldelix.cats.Promotions.m.PromotionForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(590));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(591));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new QtyPricesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		// Besides the log line, this catch prints the stack trace, and catGeneric is still null
		// afterwards, so the run ends at the next line as in every other step.
		e.printStackTrace();}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(149));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(150));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// DatePricesForm uses keys 151 and 152, continuing after QtyPricesForm's 149 and 150.
			catGeneric = new DatePricesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(151));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(152));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// The address catalogs from AreaCodesCatalog to ZipCodesCatalog use consecutive pairs
			// from 153 and 154 up to 165 and 166.
			catGeneric = new AreaCodesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(153));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(154));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CityLookup uses keys 155 and 156.
			catGeneric = new CityLookup(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(155));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(156));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CitySectionLookup uses keys 157 and 158.
			catGeneric = new CitySectionLookup(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(157));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(158));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CountiesForm uses keys 159 and 160.
			catGeneric = new CountiesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(159));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(160));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// CountriesForm uses keys 161 and 162.
			catGeneric = new CountriesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(161));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(162));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// StatesCatalog uses keys 163 and 164.
			catGeneric = new StatesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(163));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(164));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// ZipCodesCatalog uses keys 165 and 166 and is the last ExportForm step before the
			// package export.
			catGeneric = new ZipCodesCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(165));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(166));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

			// a failure here is only logged; the remaining steps still run
			try
			{
				// The form is held in a local scoped to this try, so it needs no null assignment
				// before the System.gc call below. Whether construction or export fails,
				// catGeneric is left untouched.
				ReportForm packageForm = new com.teldelix.trans.Packages.m.PackageTransaction(connection,syncType,helpBroker,config,retries,Color.yellow,security);
				// The package form is a ReportForm, yet it goes through the same calls as the
				// ExportForm steps, and its status texts use keys 653 and 654.
				packageForm.setEditingState(false);
				packageForm.refreshRoot();
				statusLabel.setText("   " + LABundle.getLAString(653));
				packageForm.exportBinary(this.folder, this.docNumber, true, false);
				// This setStatus call is inside the try, so the CancellationException a cancel
				// raises here is caught below and only logged. aborted stays true, so the run
				// stops at the next setStatus call instead.
				this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(654));
				packageForm.reloadAll();
			}
			catch (java.lang.Exception e)
			{
				// The "6 DoPackages" prefix tells this log line apart from the plain "Exception =
				// " lines of the other steps.
				LatteOut.println("6 DoPackages Exception = " + e);
			}
			// Runs after the package step whether it succeeded or failed.
			System.gc();

			// This test is nested in the block opened above, so SyncStoresPanel is exported for 1,
			// 10, 12 and 6. Types 4 and 8 pass only the outer test and skip it.
			if(this.syncType == 1 || this.syncType == 10 || this.syncType == 12 || this.syncType == 6)
			{
				try
				{
				// SyncStoresPanel uses keys 167 and 168. For example, syncType 12 passes both
				// tests and exports it, while syncType 8 passes only the outer test and goes from
				// the package step straight to AuditForm.
				catGeneric = new com.teldelix.cats.SyncStores.m.SyncStoresPanel(connection,syncType,helpBroker,config,retries,Color.yellow);
				}
				catch (java.lang.Exception e)
				{
					LatteOut.println("Exception = " + e);
				}
	
				catGeneric.setEditingState(false);
				catGeneric.refreshRoot();
				statusLabel.setText("   " + LABundle.getLAString(167));
				catGeneric.exportBinary(this.folder, this.docNumber, true, false);
				this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(168));
				catGeneric.reloadAll();
	
				catGeneric = null;
				System.gc();
	
			}
		}
		// From AuditForm to the end, every step runs whatever the syncType.
		try
		{
			// AuditForm uses keys 7 and 8. Together with StockItemForm's 9 and 10, these are the
			// lowest export pairs, below the first step's 11 and 12.
			catGeneric = new AuditForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(7));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(8));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// AuditTableForm is fully qualified and uses keys 693 and 694.
			catGeneric = new com.teldelix.cats.ARAudit.m.AuditTableForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString(693));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(694));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PrePackAuditForm uses keys 663 and 664.
			catGeneric = new com.teldelix.cats.PrePackAudit.m.PrePackAuditForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(663));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(664));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// StockItemForm passes an extra false after Color.yellow, as PriceListCatalog did;
			// keys 9 and 10.
			catGeneric = new com.teldelix.cats.Stock.m.StockItemForm(connection,syncType,helpBroker,config,retries,Color.yellow,false);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(9));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(10));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();
		try
		{
			// PrePackStockForm also takes that extra false; keys 658 and 659.
			catGeneric = new com.teldelix.cats.PrePackStock.m.PrePackStockForm(connection,syncType,helpBroker,config,retries,Color.yellow,false);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(658));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(659));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// From CreditCardTransactionForm through PromotionMarketForm the texts use consecutive
			// pairs, 695 and 696 here up to 717 and 718, except where a pair repeats.
			catGeneric = new com.teldelix.cats.CCTrans.m.CreditCardTransactionForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(695));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(696));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// GLAccountsForm uses keys 697 and 698.
			catGeneric = new com.teldelix.cats.GLAccounts.m.GLAccountsForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(697));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(698));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// AcctBalance takes the extra false after Color.yellow; keys 699 and 700.
			catGeneric = new com.teldelix.cats.GLAcctBalances.m.AcctBalance(connection,syncType,helpBroker,config,retries,Color.yellow,false);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(699));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(700));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// GLAcctTypesForm uses keys 701 and 702.
			catGeneric = new com.teldelix.cats.GLAcctTypes.m.GLAcctTypesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(701));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(702));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// GLCompaniesForm uses keys 703 and 704.
			catGeneric = new com.teldelix.cats.GLCompanies.m.GLCompaniesForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(703));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(704));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// DepartmentMaintenanceForm uses keys 705 and 706.
			catGeneric = new com.teldelix.cats.GLDepartments.m.DepartmentMaintenanceForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(705));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(706));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new com.teldelix.cats.GLDepartments.m.DepartmentMaintenanceForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(705));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(706));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// GLTopAccountsForm uses keys 707 and 708.
			catGeneric = new com.teldelix.cats.GLTopAccounts.m.GLTopAccountsForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(707));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(708));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// MaxParamCatalog uses keys 709 and 710.
			catGeneric = new com.teldelix.cats.MaxParam.m.MaxParamCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(709));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(710));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// MinParamCatalog uses keys 711 and 712.
			catGeneric = new com.teldelix.cats.MinParam.m.MinParamCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(711));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(712));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PromotionDistributionForm uses keys 713 and 714.
			catGeneric = new com.teldelix.cats.PromotionDistribution.m.PromotionDistributionForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(713));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(714));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PromotionManagerForm uses keys 715 and 716.
			catGeneric = new com.teldelix.cats.PromotionManager.m.PromotionManagerForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(715));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(716));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			// PromotionMarketForm uses keys 717 and 718.
			catGeneric = new com.teldelix.cats.PromotionMarket.m.PromotionMarketForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(717));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(718));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

		try
		{
			catGeneric = new com.teldelix.cats.Promotions.m.PromotionForm(connection,syncType,helpBroker,config,retries,Color.yellow);
		}
		catch (java.lang.Exception e)
		{
			LatteOut.println("Exception = " + e);
		}

		catGeneric.setEditingState(false);
		catGeneric.refreshRoot();
statusLabel.setText("   " + LABundle.getLAString(590));
		catGeneric.exportBinary(this.folder, this.docNumber, true, false);
		this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(591));
		catGeneric.reloadAll();

		catGeneric = null;
		System.gc();

			try
			{
				// SerialNumberForm uses keys 719 and 720.
				catGeneric = new SerialNumberForm(connection,syncType,helpBroker,config,retries,Color.yellow);
			}
			catch (java.lang.Exception e)
			{
				LatteOut.println("Exception = " + e);
			}

			catGeneric.setEditingState(false);
			catGeneric.refreshRoot();
	statusLabel.setText("   " + LABundle.getLAString(719));
			catGeneric.exportBinary(this.folder, this.docNumber, true, false);
			this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(720));
			catGeneric.reloadAll();

			catGeneric = null;
			System.gc();


			try
			{
				catGeneric = new com.teldelix.cats.Shipping.m.ShippingCatalog(connection,syncType,helpBroker,config,retries,Color.yellow);
			}
			catch (java.lang.Exception e)
			{
				LatteOut.println("Exception = " + e);
			}

			catGeneric.setEditingState(false);
			catGeneric.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString(639));
			catGeneric.exportBinary(this.folder, this.docNumber, true, false);
			this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(640));
			catGeneric.reloadAll();

			catGeneric = null;
			System.gc();

			try
			{
				// RegistryForm is the last step, with keys 721 and 722. After its reloadAll,
				// runSteps returns and run shows the final result.
				catGeneric = new RegistryForm(connection,syncType,helpBroker,config,retries,Color.yellow);
			}
			catch (java.lang.Exception e)
			{
				LatteOut.println("Exception = " + e);
			}

			catGeneric.setEditingState(false);
			catGeneric.refreshRoot();
	statusLabel.setText("   " + LABundle.getLAString(721));
			catGeneric.exportBinary(this.folder, this.docNumber, true, false);
			this.setStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(722));
			catGeneric.reloadAll();

			catGeneric = null;
			System.gc();
	}

	/**
	 * Callers must use start() for the work to run on its own thread. setStatus compares
	 * Thread.currentThread() with this, so a direct call to run() would never raise the cancel
	 * exception.
	 */
	@Override
	public void run()
	{
		// Returns before building any frame or touching the finally block, because there is no
		// connection to commit or free.
		if (connection == null)
			return;
		// status is final so the cancel listener below can dispose it. The title comes from key
		// 723.
		final latteJFrame status = new latteJFrame(LABundle.getLAString(723));
		// The frame does not start the cancel; only this close handler and the button handler set
		// aborted.
		status.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Inside this anonymous listener, interrupt() binds to the enclosing SyncThread2,
				// so the sync thread is interrupted, not the event thread running this handler.
				interrupt();
				// Runs on the event thread, so setStatus inside fail cannot throw. The label first
				// gets key 171, and reportResult then replaces it with key 5 because hasError is
				// now true.
				fail(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
				reportResult();
				// The sync thread stops at its next step and commits and releases the connection.
				aborted = true;
				System.gc();

			}
		});

		// The button's text comes from key 172.
		JButton cancelButton = new JButton(LABundle.getLAString(172));
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// As in the window-close handler, interrupt() targets the enclosing SyncThread2.
				// This handler also disposes the status frame itself; the sync thread commits and
				// releases the connection when it stops.
				interrupt();
				// The same sequence as the close handler: key 171 is shown and then overwritten
				// with key 5 by reportResult.
				fail(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
				reportResult();
				// Only the button handler disposes the frame itself; after a window close,
				// disposal is left to run's finally block.
				status.dispose();
				aborted = true;
				System.gc();
			}
		});

		// Locale.toString gives language_country, so only a default of exactly Japanese with
		// country JP selects the Unicode font. A locale with a variant, or with no country, falls
		// back to Dialog. Both fonts are bold at 14 points.
		if (Locale.getDefault().toString().equals("ja_JP"))
			statusLabel.setFont(new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 14));
		else
			statusLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
		// The wait cursor shows over the label for as long as the frame is up.
		statusLabel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

		// With BorderLayout the label fills the center and the cancel button runs along the
		// bottom.
		status.getContentPane().setLayout(new java.awt.BorderLayout());
		status.getContentPane().add(statusLabel, java.awt.BorderLayout.CENTER);
		status.getContentPane().add(cancelButton, java.awt.BorderLayout.SOUTH);
		// The frame is 600 by 100 pixels at screen position 110, 230, whatever the screen size.
		status.setSize(600, 100);
		status.setLocation(new Point(110, 230));
		// The frame is shown before prepare() and the steps run, so the first status message is
		// already visible.
		status.setVisible(true);
		// This outer try has no catch, so an exception from prepare or from loading the
		// configuration skips the inner catch and leaves run, but only after the finally block has
		// released the connection.
		try
		{
		// When prepare() returns false, every step is skipped and the frame is disposed below. The
		// connection is still committed and released below.
		if (!prepare())
		{
			// prepare as shown always returns true, so this branch is not taken.
			aborted = true;
		}
		// aborted can also be true here if a cancel arrived after prepare's setStatus. In that
		// case no configuration is loaded and runSteps is skipped, but the finally block still
		// commits and frees the connection.
		if(! aborted)
				{

                // The sync configuration is loaded on this thread, once per run, before any export
                // starts.
                syncConfig = new MainSyncConfig();
                // A runtime exception from load is outside the inner catch and ends run through
                // the finally block.
                syncConfig.load();
				
				
				try
				{
				// A failed form constructor (through the NullPointerException that follows it) and
				// a cancel (through CancellationException) both surface here as RuntimeException
				// subclasses, so reportResult below is skipped in both cases.
				runSteps();
				// reportResult comes after runSteps so hasError covers the whole run. The frame is
				// disposed straight after.
				reportResult();
				}
				catch (RuntimeException e)
				{
					// A form that fails to build, or a cancel, ends the run here.
					LatteOut.println("Exception = " + e);
				}
				}
		}
		finally
		{
				// Reached on every path. The frame is disposed, a failed commit is only logged,
				// so freeConnection2 still runs and the field is cleared.
				status.dispose();
				// The commit runs after a cancel or a failure as well, so whatever the connection
				// holds from the completed steps is committed, not rolled back.
				try{connection.commit();}catch(Exception ex){LatteOut.println("ex = " + ex);}
				// freeConnection2 is outside the try, so an exception from it propagates out of
				// run, and the field is then not cleared.
				connection.freeConnection2();
				// Clears the field once the connection is freed; the instance cannot run again,
				// since a started Thread cannot be restarted.
				connection = null;
				// The last of the collection requests in this class; like the others, it is only a
				// hint to the JVM.
				System.gc();
		}
	}
}
