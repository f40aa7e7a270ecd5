/*
 * Exports clients, vendors, AR, AP, journal and receipt data into fixed-named files in each GL
 * company's export directory. execute first reads three receipt flags from the GL config, then
 * reads the five file names, the last export date and the BW12 switch from the BW config, and asks
 * the user for an export date. It then opens the eight forms with an all-granted permission set
 * and walks every GL company and, inside it, every store of that company. When at least one
 * company row exists, the chosen date is saved back as the new last export date. The early returns
 * and the normal end each call releaseBwConfig.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.component.MessageDialog;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.GLCompanies.m.GLCompaniesForm;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.config.BWConfig;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.APTrans.m.APTransactionForm;
import com.teldelix.docs.ARTrans.m.ARTransactionForm;
import com.teldelix.docs.GLJournal.m.JournalDoc;
import com.teldelix.docs.Receipts.m.ReceiptDoc;
import com.teldelix.tools.CalendarDate;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class BwExportThread extends SqlThread {
	File exportFile = null;
	FileOutputStream outputStream;
	/**
	 * Reset to null, zero and false before each receipts export.
	 */
	Date lastExportDate = null;
	int lineCount = 0;
	boolean clientsDone = false;
	boolean vendorsDone = false;
	GLConfig glConfig = null;
	BWConfig bwConfig = null;
	int countA = 0;
	int countB = 0;
	int countC = 0;
	int countD = 0;
	int countE = 0;
	CalendarDate exportTool = null;
	int countF = 0;
	int countG = 0;
	boolean flagC = false;
	boolean flagD = false;
	boolean flagE = false;
	boolean flagF = false;
	boolean flagG = false;
	boolean flagH = false;
	boolean useVendorInvoiceNum = false;
	boolean useVendorInvoiceDate = false;
	boolean useVendorRefNum = false;
	/**
	 * Set while checking a company's directory for files left by an earlier export; a confirmed
	 * delete clears it so the export can go ahead.
	 */
	boolean fileFound = false;
	File currentFile = null;
	/**
	 * Last saved export date from the BW config; it prefills the dialog and is the date given to
	 * the client and vendor queries.
	 */
	Date startDate = null;
	/**
	 * Date the user confirms in the dialog; it filters the AR, AP, journal and receipt exports and
	 * is saved as the next last export date.
	 */
	Date exportDate = null;
	/**
	 * When true, the AP export is skipped and receipt lines are written to the AP file name
	 * instead.
	 */
	boolean useBw12 = false;


	public BwExportThread(
		DatabaseConnection database,
		int procId,
		HelpBroker broker,
		LicensedAction config,
		int companyId,
		int batchSize, String title) {
		// The title is passed on to the base thread.
		super(database, 0, procId, broker, config, companyId, title);

	}

	/**
	 * Nulling the field after release makes a second call do nothing, so any exit path can call
	 * this without checking whether it already ran.
	 */
	private void releaseBwConfig() {
		if (bwConfig != null) {
			bwConfig.release();
			bwConfig = null;
		}
	}

	@Override
	void execute() {
		ClientsCatalog clients = null;
		VendorForm vendors = null;
		ARTransactionForm arTrans = null;
		APTransactionForm apTrans = null;
		JournalDoc journalEntries = null;
		GLCompaniesForm glCompanies = null;
		StoreForm stores = null;
		ReceiptDoc receipts = null;
		int storeId = 0;
		int companyId = 0;
		String exportDir = null;
		String vendFile = null;
		String clientFile = null;
		String arFile = null;
		String apFile = null;
		String journalFile = null;
		exportDate = null;

		// Every form gets this all-granted set; most get a clone of it, apTrans gets this instance
		// itself.
		Permissions perm = new Permissions();
		perm.grantAll();
		
			// The GL config is needed only for these three flags, so it is released before the BW
			// config is loaded.
			glConfig = new GLConfig(connection);
			glConfig.load();
			useVendorInvoiceNum =
				glConfig.getBoolean("glreceipts.vendorinvoicenum");
			useVendorInvoiceDate =
				glConfig.getBoolean("glreceipts.vendorinvoicedate");
			useVendorRefNum =
				glConfig.getBoolean("glreceipts.vendorreferencenum");
			glConfig.release();
			glConfig = null;

			// The BW config stays loaded to the end because the new export date is written back to
			// it after the loop.
			bwConfig = new BWConfig(connection);
			bwConfig.load();
			clientFile = bwConfig.getString("bwexport.clients");
			vendFile = bwConfig.getString("bwexport.vendors");
			arFile = bwConfig.getString("bwexport.ar");
			apFile = bwConfig.getString("bwexport.ap");
			journalFile = bwConfig.getString("bwexport.journal");
			startDate = (Date) bwConfig.getEntry("bwexport.dateexported");
			useBw12 = bwConfig.getBoolean("bwexport.usebw12");

		// The single parameter is prefilled with the last export date, so the user normally only
		// moves it forward.
		Vector parameters = new Vector();
		parameters.addElement(
			new Parameter(
				"StartDateTime",
				LABundle.getLAString(438),
				6,
				startDate));
		ParameterPanel2 pPanel = new ParameterPanel2(parameters, connection);
		MessageDialog dialog =
			new MessageDialog(
				null,
				pPanel,
				LABundle.getLAString(439),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		// Cancel returns before any form is opened, so only the BW config has to be released.
		if (dialog.getResult() != JOptionPane.OK_OPTION) {
			releaseBwConfig();
			return;
		}

		// Edits in the panel reach the Parameter only after commitValues, so the value must be
		// read after this call.
		pPanel.commitValues();
		exportDate = (Date) ((Parameter) parameters.elementAt(0)).getValue();

		// Each form is opened in turn; if a constructor throws, the thread logs, releases the BW
		// config and returns without exporting anything.
		try {
			glCompanies =
				new GLCompaniesForm(
					connection,
					retryCount,
					helpBroker,
					config,
					stationNumber,
					Color.yellow);
		} catch (Exception e) {
			LatteOut.println("Exception opening gLCompanies..");
			releaseBwConfig();
			return;
		}
		// Permissions are set before refreshRoot so the form loads its data under the all-granted
		// set.
		glCompanies.setPermissions((Permissions) perm.clone());
		glCompanies.refreshRoot();
		
			try {
				stores =
					new StoreForm(
						connection,
						retryCount,
						helpBroker,
						config,
						stationNumber,
						Color.yellow);
			} catch (Exception e) {
				LatteOut.println("Exception opening Stores..");
				releaseBwConfig();
				return;
			}
			stores.setPermissions((Permissions) perm.clone());
			stores.refreshRoot();

			try {
				clients =
					new ClientsCatalog(
						connection,
						retryCount,
						helpBroker,
						config,
						stationNumber,
						Color.yellow);
			} catch (Exception e) {
				LatteOut.println("Exception opening clients..");
				releaseBwConfig();
				return;
			}
			clients.setPermissions((Permissions) perm.clone());
			clients.refreshRoot();
			
			try {
				vendors =
					new VendorForm(
						connection,
						retryCount,
						helpBroker,
						config,
						stationNumber,
						Color.yellow);
			} catch (Exception e) {
				LatteOut.println("Exception opening vendors..");
				releaseBwConfig();
				return;
			}
			vendors.setPermissions((Permissions) perm.clone());
			vendors.refreshRoot();
			
			try {
				arTrans =
					new ARTransactionForm(
						connection,
						retryCount,
						helpBroker,
						config,
						stationNumber,
						Color.yellow, (Permissions) perm.clone(), 1, "test");
			} catch (Exception e) {
				LatteOut.println("Exception opening arTrans..");
				releaseBwConfig();
				return;
			}
			arTrans.setPermissions((Permissions) perm.clone());
			arTrans.refreshRoot();
			
			try {
				apTrans =
					new APTransactionForm(
						connection,
						retryCount,
						helpBroker,
						config,
						stationNumber,
						Color.yellow, perm, 1, "test");
			} catch (Exception e) {
				LatteOut.println("Exception opening apTrans..");
				releaseBwConfig();
				return;
			}
			apTrans.setPermissions(perm);
			apTrans.refreshRoot();

			try {
				journalEntries =
					new JournalDoc(
						connection,
						retryCount,
						helpBroker,
						config,
						stationNumber,
						Color.yellow, (Permissions) perm.clone());
			} catch (Exception e) {
				LatteOut.println("Exception opening apTrans..");
				releaseBwConfig();
				return;
			}
			journalEntries.setPermissions((Permissions) perm.clone());
			journalEntries.refreshRoot();


			try {
				receipts =
					new ReceiptDoc(
						connection,
						retryCount,
						helpBroker,
						config,
						stationNumber,
						Color.yellow,
						(Permissions) perm.clone());
			} catch (Exception e) {
				LatteOut.println("Exception opening apTrans..");
				releaseBwConfig();
				return;
			}
			receipts.setPermissions((Permissions) perm.clone());
			receipts.refreshRoot();


			// refreshHasRows says whether a first company exists; hasRows at the bottom decides
			// whether another company follows.
			if (glCompanies.refreshHasRows()) {
				do {
					exportDir = glCompanies.getExportDirectory();
					// A separator is added so plain concatenation works; for example "/data/exp"
					// plus "cli.txt" gives "/data/exp/cli.txt".
					if (!exportDir.endsWith(File.separator))
						exportDir = exportDir + File.separator;
					currentFile = new File(exportDir);
					// mkdirs creates any missing directories; its return value is not checked.
					currentFile.mkdirs();
					currentFile = null;
					fileFound = false;
					
					// The five files are tested in order and the chain stops at the first one that
					// exists, since a single match is enough to ask the user.
					currentFile = new File(exportDir + clientFile);
					if (currentFile.exists()) {
						fileFound = true;
					} else {
						currentFile = new File(exportDir + vendFile);
						if (currentFile.exists()) {
							fileFound = true;
						} else {
							currentFile = new File(exportDir + arFile);
							if (currentFile.exists()) {
								fileFound = true;
							} else {
								currentFile = new File(exportDir + apFile);
								if (currentFile.exists()) {
									fileFound = true;
								} else {
									currentFile =new File(exportDir + journalFile);
									if (currentFile.exists())
										fileFound = true;
								}
							}
						}
					}
					if (fileFound) {
						// On OK all five files are deleted wherever present and fileFound is
						// cleared; on Cancel fileFound stays true and this company is skipped
						// entirely.
						if (JOptionPane.showConfirmDialog(null, LABundle.getLAString(441), LABundle.getLAString(442) + exportDir, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
							currentFile = new File(exportDir + clientFile);
							if (currentFile.exists()) {
								currentFile.delete();
							}
							currentFile = new File(exportDir + vendFile);
							if (currentFile.exists()) {
								currentFile.delete();
							}
							currentFile = new File(exportDir + arFile);
							if (currentFile.exists()) {
								currentFile.delete();
							}
							currentFile = new File(exportDir + apFile);
							if (currentFile.exists()) {
								currentFile.delete();
							}
							currentFile = new File(exportDir + journalFile);
							if (currentFile.exists()) {
								currentFile.delete();
							}
							fileFound = false;
						} 
					}
					if (!fileFound) {
					
						// This local companyId, not the field, limits the store list below.
						companyId = glCompanies.getCompanyId();
						if (clients.openResults(
							exportDir + clientFile,
							true)) {
							// Clients and vendors are selected by startDate, the last saved export
							// date, not by the date entered in the dialog.
							clients.queryByDateWithBalance(startDate);
							if (clients.queryByDateWithBalanceCheck()) {
								do {
									clients.buildMailingLabel();
								} while (clients.hasRecord());
							}
							clients.finishExport();
						}
						if (vendors.openResults(
							exportDir + vendFile,
							true)) {
							vendors.filterActiveVendors(startDate);
							if (vendors.hasCurrentRow()) {
								do {
									vendors.buildMailingLabel();
								} while (vendors.hasRows());
							}
							vendors.finishExport();
						}
						// Only stores of the current company are visited; each one runs the AR,
						// AP, journal and receipt exports under the same file names.
						stores.setGlCompaniesId(companyId);
						if (stores.refreshStore()) {
							do {
								storeId = stores.getStoreId();
	
	
	
								if (arTrans.openResults(
									exportDir + arFile,
									true)) {
									arTrans.setExportFilter(
										false,
										storeId,
										exportDate);
									// A row is marked exported and written only when
									// buildExportRow returns true; other rows are passed over.
									if (arTrans.advanceRecord()) {
										do {
											if (arTrans
												.buildExportRow()) {
												arTrans.markExported(
													true);
												arTrans.writeExportLine();
											}
										} while (arTrans
											.hasCurrentRecord());
									}
									arTrans.finishExport();
								}
								// With BW12 on, AP transactions are not exported here.
								if (!useBw12) {
								if (apTrans.openResults(
									exportDir + apFile,
									true)) {
									apTrans.filterByDate(
										false,
										exportDate);
									if (apTrans.moveNext()) {
										do {
											if (apTrans
												.addRowToReport()) {
												apTrans.markExported(
													true);
												apTrans.writeExportLine();
											}
										} while (apTrans
											.hasNext());
									}
									apTrans.finishExport();
								}
								}
								if (journalEntries.openResults(
									exportDir + journalFile,
									true)) {
									journalEntries.applyExportFilter(
										false,
										storeId,
										exportDate);
									// As with AR, a journal row is marked and written only when
									// exportToGL returns true.
									if (journalEntries.hasFirstRow()) {
										do {
											if (journalEntries
												.exportToGL()) {
												journalEntries.markExported(
													true);
												journalEntries.writeExportLine();
											}
										} while (journalEntries
											.hasCurrentRow());
									}
									journalEntries.finishExport();
								}
								// Unlike the other exports, the receipt filter is applied before
								// the file is opened.
								receipts.applyDateStoreFilter(false, storeId, exportDate);
								if (receipts.openResults(
									exportDir + apFile,
									true)) {
									lastExportDate = null;
									lineCount = 0;
									clientsDone = false;
									vendorsDone = false;
									// Without BW12 this loop walks the receipts and writes
									// nothing; with BW12 only cash-terms receipts with a nonzero
									// total are marked, written and printed.
									if (receipts.firstRowExists()) {
										do {
											if (useBw12) {
												if (receipts.isCashTerms() && receipts.getReceiptTotal() != 0.0) {
													receipts.markExported(true);
													receipts.writeExportLine();
													receipts.addPrintLine(useVendorInvoiceNum, useVendorInvoiceDate, useVendorRefNum);
												}
											}
										} while (receipts.currentRowExists());
									}
									receipts.finishExport();
								}
	
	
							} while (
								stores.hasCurrentRecord());
						}
	
	
					}
				} while (glCompanies.hasRows());


				// Reached only when at least one company row existed; the date is saved even if
				// the user skipped some companies.
				bwConfig.setEntry("bwexport.dateexported", exportDate);
				bwConfig.save();
			}
			releaseBwConfig();

			// Each form opened above is reloaded and its reference dropped.
			if (glCompanies != null) {
				glCompanies.reloadAll();
				glCompanies = null;
			}
			if (stores != null) {
				stores.reloadAll();
				stores = null;
			}
			if (clients != null) {
				clients.reloadAll();
				clients = null;
			}
			if (vendors != null) {
				vendors.reloadAll();
				vendors = null;
			}
			if (arTrans != null) {
				arTrans.reloadAll();
				arTrans = null;
			}
			if (apTrans != null) {
				apTrans.reloadAll();
				apTrans = null;
			}
			if (journalEntries != null) {
				journalEntries.reloadAll();
				journalEntries = null;
			}
			if (receipts != null) {
				receipts.reloadAll();
				receipts = null;
			}
	}

	/**
	 * Returns true only when month and year both match; the 1st and the 31st of one month give
	 * true, the same month in two different years gives false.
	 */
	boolean sameMonth(Date rec, Date date) {
		GregorianCalendar rightNow = new GregorianCalendar();
		GregorianCalendar compareTo = new GregorianCalendar();
		rightNow.setTime(rec);
		compareTo.setTime(date);
		if (rightNow.get(Calendar.MONTH) != compareTo.get(Calendar.MONTH))
			return false;
			
		if (rightNow.get(Calendar.YEAR) != compareTo.get(Calendar.YEAR))
			return false;

		return true;
	}
}
