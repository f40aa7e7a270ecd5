/*
 * Thread that prints the daily Z report for this station and then advances the station's Z
 * counters. run swaps in a separate "ZOut" connection and calls printDailyZ. printDailyZ reads
 * store details, printer port, driver choice and station counters from configuration, works out
 * the Z number and date, and asks for confirmation. It then prints either through an AbstractZOut
 * driver loaded by class name (printZOut, then addDailyInvoices, then addLayAways) or through a
 * stored report layout. Most values travel between these methods in instance fields, so each
 * method depends on the ones called before it having filled them.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.drivers.AbstractZOut;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class DailyZReport extends Thread {
	protected        DatabaseConnection connection;

	protected        Integer            storeNumberObj  = null;
	protected        int                storeNumber     = 0;

	protected        Integer            stationId       = null;
	String             stationIdText   = null;
	protected 			int							stationNumber	= 0;

	protected        Integer            zNumber         = null;
	protected 			int							zNumberValue	= 0;
	String             zNumberText     = null;

						/**
						 * Placeholders sent to the driver as they are whenever the store record
						 * cannot be loaded.
						 */
						String 						storeCode				= "-";
						String 						storeName				= "-";
						String 						storeAddress		= "-";	
						String 						storePhone			= "-";
						String 						storeFax				= "-";
						String 						storeCity				= "-";
						String 						storeState			= "-";
						String 						storeZip				= "-";
						String 						storeCountry		= "-";
						String 						storeEmail			= "-";
						String 						storeTaxId			= "-";
		
						GregorianCalendar	calendar;
						Date			zDate;

			
						/**
						 * The plain fields hold the current result row. firstInvoiceNo and
						 * lastInvoiceNo keep values across rows: the first non-null first number
						 * and the latest non-null last number. The *Sum fields build running
						 * totals over every row that has been processed.
						 */
						String 						firstInvoice;
						String 						lastInvoice;
						String 						firstInvoiceNo 	= "";
						String 						lastInvoiceNo		= "";
						Double 						exemptTotal;
						double 						exemptSum				= 0;
						Double 						taxedTotal;
						double 						taxedSum				= 0;
						Double 						taxTotal;
						double 						taxSum					= 0;
						
						String 						firstReference;
						String 						lastReference;
																		
						/**
						 * The spacers and these series and prefix fields are handed to the driver
						 * unchanged unless a query row overwrites them.
						 */
						String 						spacerA = " ";
						String 						spacerB = " ";
						String 						spacerC = " ";
						String 						fiscPrefix	= " ";
						String						firstFiscSeries	= " ";
						String 						lastFiscSeries	= " ";
						String 						spacerD = " ";
						String 						spacerE	= " ";
						String 						invoiceTypeCode;
						String 						firstReferenceText = ""; 
						String 						lastReferenceText  = ""; 
						String 						invoiceTypeName		= "";
						String						unusedText		= "";
											
	int invoiceCount = 0;

	String 	zReportName	  = null;	
	String 	zDriverName		= null;
	Boolean	useDriver = null;

	AbstractZOut zOut = null;
	String databaseName = null;
	
	boolean ticketZ = true;
	boolean allZ		= false;
	boolean saveGrandTotal = false;
	boolean showConfirm = true;
	
	/**
	 * Grand totals are loaded from station config only when saveGrandTotal is set. Ticket-mode
	 * daily sums are added to them, and printDailyZ saves them back.
	 */
	double exemptGrandTotal = 0;
	double taxedGrandTotal = 0;
	double taxGrandTotal = 0;
	
	/**
	 * These port settings are static, so all instances share them and each printDailyZ overwrites
	 * them. The USB branch sets only usbPortName and leaves lptNumber and useComPort as an earlier
	 * run left them.
	 */
	protected static boolean useComPort = false;
	protected static int     lptNumber  = 1;
	protected static int     baudRate = 9600;
	protected static String  usbPortName = null;

	int printerId = 0;
	HelpBroker helpBroker = null;
	LicensedAction accessControl = null;
	int zMode = 0;
	boolean voidMode = false;
	/**
	 * Sum of exempt, taxed and tax for the last row that was processed, passed to
	 * printDailyLayAways.
	 */
	double totalSales = 0;

	/**
	 * Same as the full constructor, with the confirmation dialog turned on.
	 */
	public DailyZReport(DatabaseConnection connection, int printerId, HelpBroker hb, LicensedAction ac, int zMode,
			boolean voidMode) {
		this(connection, printerId, hb, ac, zMode, voidMode, true);
	}

	/**
	 * Only stores its arguments. Configuration is read and the connection is replaced later, in
	 * printDailyZ and run.
	 */
	public DailyZReport(DatabaseConnection connection, int printerId, HelpBroker hb, LicensedAction ac, int zMode,
			boolean voidMode, boolean showConfirm) {
		this.connection = connection;
		this.printerId = printerId;
		this.zMode = zMode;
		this.accessControl = ac;
		this.helpBroker = hb;
		this.voidMode = voidMode;
		this.showConfirm = showConfirm;
	}

	public void printDailyZ() {
		Configuration gc = new GeneralConfig();
		gc.load();
		databaseName = gc.getString("database.database");

		Configuration sc = new StoreConfig();
		sc.load();
		// The store entry is parsed through toString(). A non-numeric value throws
		// NumberFormatException out of printDailyZ.
		Object storeNumberObj = sc.getEntry("stores.store");
		this.storeNumberObj = new Integer(storeNumberObj.toString());
		storeNumber = this.storeNumberObj.intValue();
										

		int formId = 0;
		HelpBroker hb = null;
		LicensedAction ac = null;
		int editableFlag = 0;
		StoreForm storesForm = null;
		// The form serves only as a loader for the store record. If it cannot be opened, the
		// failure is logged and the "-" defaults remain, with storeCode set to the numeric store
		// id.
		try {
			storesForm = new StoreForm(connection, formId, hb, ac,
				editableFlag, Color.yellow);
		}

		catch(Exception x) {
			System.out.println("Exception opening stores..");
		}

		storeCode = (new Integer(storeNumber)).toString();
		if (storesForm != null) {
			storesForm.setAttached(false);
			storesForm.refreshRoot();
			// The store fields are filled only when loadStoreById reports that it loaded exactly
			// the configured store id.
			if (storeNumber == storesForm.loadStoreById(storeNumber)) {
				storeCode   = storesForm.getStoreIdValue().toString();
				storeName   = storesForm.getLegalName();
				storeAddress= storesForm.getStore();
				storePhone 	= storesForm.getStoreCode();
				storeFax  	= storesForm.getTaxNum();
				storeCity 	= storesForm.getAddress1();
				storeState 	= storesForm.getAddress2();
		 		storeZip  	= storesForm.getCity();
		 		storeCountry= storesForm.getState();
		 		storeEmail  = storesForm.getPostCode();
		 		storeTaxId  = storesForm.getOtherStore();
			}
		}


		Configuration docs = new DocsConfig();
		docs.load();

		zReportName = docs.getEntry("zout.report").toString();
		zDriverName = docs.getEntry("zout.driver").toString();
		useDriver   = (Boolean)docs.getEntry("zout.useDriver");

		Boolean lpt1Boolean = (Boolean)docs.getEntry("docport.LPT1");
		Boolean lpt2Boolean = (Boolean)docs.getEntry("docport.LPT2");
		Boolean lpt3Boolean = (Boolean)docs.getEntry("docport.LPT3");
		Boolean lpt4Boolean = (Boolean)docs.getEntry("docport.LPT4");
		Boolean com1Boolean = (Boolean)docs.getEntry("docport.COM1");
		Boolean com2Boolean = (Boolean)docs.getEntry("docport.COM2");
		Boolean com3Boolean = (Boolean)docs.getEntry("docport.COM3");
		Boolean com4Boolean = (Boolean)docs.getEntry("docport.COM4");
		Boolean usbBoolean = (Boolean)docs.getEntry("docport.usb");

		// The first port flag that is set wins, checked in order LPT1-4, COM1-4, USB. For COMn,
		// lptNumber carries n and useComPort is true. With no flag set, the printer falls back to
		// LPT1.
		if (lpt1Boolean) {
			lptNumber = 1;
			useComPort = false;
		} else if (lpt2Boolean) {
			lptNumber = 2;
			useComPort = false;
		} else if (lpt3Boolean) {
			lptNumber = 3;
			useComPort = false;
		} else if (lpt4Boolean) {
			lptNumber = 4;
			useComPort = false;
		} else if (com1Boolean) {
			lptNumber = 1;
			useComPort = true;
		} else if (com2Boolean) {
			lptNumber = 2;
			useComPort = true;
		} else if (com3Boolean) {
			lptNumber = 3;
			useComPort = true;
		} else if (com4Boolean) {
			lptNumber = 4;
			useComPort = true;
		} else if (usbBoolean) {
			usbPortName = docs.getString("docport.usbport");
		} else {
			lptNumber = 1;
			useComPort = false;
		}

		// 9600 is both the first choice and the fallback. 19200 is used only when the 9600 flag is
		// off and the 19200 flag is on.
		Boolean baudBoolean = (Boolean)docs.getEntry("docport.BAUD_9600");
		Boolean baudBooleanx = (Boolean)docs.getEntry("docport.BAUD_19200");
		if (baudBoolean) {
			baudRate = 9600;
		} else if (baudBooleanx) {
			baudRate = 19200;
		} else {
			baudRate = 9600;
		}

		// The driver class is found by name and built with its no-argument constructor. If it is
		// missing or fails, zOut stays null and the method returns before anything is printed or
		// saved.
		if (useDriver) {
			ClassFinder zClass = new ClassFinder();
			Class z = zClass.findClass(zDriverName);
			try {
				if (z != null) {
					zOut = (AbstractZOut) z.newInstance();
					zOut.setPort(useComPort, lptNumber, baudRate, usbPortName);
				}
			}

			catch (Exception x) {
				System.out.println("Exception opening driver = " + x);
			}
			if (zOut == null) {
				return;
			}
				
		}

		Configuration config = new StationConfig(connection);
		config.load();
		Object stationIdObj = config.getEntry("station.number");
		stationId = new Integer(stationIdObj.toString());
		stationNumber = stationId.intValue();
		stationIdText = stationId.toString();

		Object zObj = config.getEntry("station.Znumber");
		zNumber = new Integer(zObj.toString());
		zNumberValue = zNumber.intValue();
		
 		ticketZ = config.getBoolean("station.ticketZ");
		allZ = config.getBoolean("station.allZ");

		saveGrandTotal = config.getBoolean("station.saveGrandTotal");

		if (saveGrandTotal) {
			exemptGrandTotal = config.getDouble("station.ZExemptGrandTotal");
			taxedGrandTotal = config.getDouble("station.ZTaxedGrandTotal");
			taxGrandTotal = config.getDouble("station.ZTaxGrandTotal");
		} 

		// Normal mode prints the next number, for example stored 41 prints and saves 42. Void mode
		// reprints 41 and later saves nothing.
		if (!voidMode) {
				zNumberValue++;
		}

		
		zNumber = new Integer(zNumberValue);
		zNumberText = zNumber.toString();

		// The stored day is stripped of time of day so the SQL date literals match invdate on the
		// day alone. Normal mode reports the stored day plus one. Void mode reports the stored day
		// itself.
		Object dailyZDate = config.getEntry("station.dailyZ");
		GregorianCalendar cal = new GregorianCalendar();		
		cal.setTime((Date)dailyZDate);
		calendar = cal;
		calendar.clear(Calendar.HOUR_OF_DAY);
		calendar.clear(Calendar.HOUR);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		if (!voidMode) {
			calendar.add(Calendar.DATE,1);
		}
		zDate = new Date(calendar.getTime().getTime());

		String msg = null;
		if (!voidMode) {
			// Text 7 introduces a new Z, text 8 a void reprint. Each is followed by the report
			// date.
			msg = LABundle.getLAString(7) + zDate;
		} else {
			msg = LABundle.getLAString(8) + zDate;
		}
		// This preset is neither CANCEL_OPTION nor CLOSED_OPTION, so skipping the dialog proceeds.
		// Cancel or closing the dialog stops.
		int answer = 1966232;
		if (showConfirm) {
			answer = JOptionPane.showConfirmDialog(null, msg, LABundle.getLAString(9), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		}
		if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
			return;
		}
		
		// If the report fails to load or print, the method returns before the advanced counters
		// below are saved.
		if (useDriver) {
			printZOut();
		} else {
			Report theReport = null;
			try {
				theReport = Report.load(zReportName);
			}
	
			catch(Exception e) {
				JOptionPane.showMessageDialog(null, e.toString());
				return;
			}
	
			if (theReport != null) {
					// The stored report's query is pointed at the database named in the general
					// configuration before it is paged and printed.
					theReport.getQuery().getConnectionData().setDatabase(databaseName);
		 			PrinterJob job = PrinterJob.getPrinterJob();
		 			java.awt.print.Pageable page = new ReportPageable(theReport);
					job.setPageable(page);
					try {
						job.print();
					}
	
					catch(PrinterException px) {
						JOptionPane.showMessageDialog(null, px.toString());
						return;
					}
			} else {
				return;
			}
		}
				

		// Only a successful non-void print reaches this point. save() followed by load() writes
		// the advanced number, date and grand totals, then reads the station config back.
		if (!voidMode) {
			config.setEntry("station.Znumber", zNumber);
			config.setEntry("station.dailyZ", zDate);
			if (saveGrandTotal) {
				config.setEntry("station.ZExemptGrandTotal", new Double(exemptGrandTotal));
				config.setEntry("station.ZTaxedGrandTotal", new Double(taxedGrandTotal));
				config.setEntry("station.ZTaxGrandTotal", new Double(taxGrandTotal));
			}
			config.save();
			config.load();
		}
		config = null; 
	}

	/**
	 * printDailyZOutBegin receives the grand totals as they were before this day's invoices.
	 * printDailyZOutEnd receives them after addDailyInvoices has added the day's sums in ticket
	 * mode. The fields used here must have been filled by printDailyZ first.
	 */
	void printZOut() {
		
		zOut.printDailyZOutBegin(
					zDate,
					stationIdText,
					storeCode,
					storeName,
					storeAddress,
					storePhone,
					storeFax,
					storeCity,
					storeState,
					storeZip,
					storeCountry,
					storeEmail,
					storeTaxId,
					zNumberText,
					exemptGrandTotal,
					taxedGrandTotal,	
					taxGrandTotal);
			
		addDailyInvoices(calendar);

		addLayAways(calendar);
		zOut.printDailyZOutEnd(
					exemptGrandTotal,
					taxedGrandTotal, 
					taxGrandTotal);	
	}

	/**
	 * Adds the report day's invoice totals for this station, leaving out invoice number 0. Ticket
	 * mode sums only invoicetypes_id 1 in one row and updates the grand totals. allZ mode prints
	 * one line per invoice type and fiscal prefix without touching the grand totals. With neither
	 * flag set, nothing is printed.
	 */
	void addDailyInvoices(GregorianCalendar calendar) {

		String date = connection.toSqlLiteral(new Date(calendar.getTime().getTime()));

		String invoiceSql;
		Statement stmt = null;
		if (ticketZ) { 
			invoiceSql = "select"
	      + " min(invoicenum),"
	      + " max(invoicenum),"
	      + " sum(netexempt),"
	      + " sum(nettaxed),"
				+ " sum(vat)"
				+ " from invoices"
				+ " where invdate = "
				+ date
				+ " and invoicetypes_id = 1"
				+ " and station = "
				+ stationIdText
				+ " and invoicenum != 0";
				
			try {
				stmt = connection.createStatement();
				ResultSet rset = stmt.executeQuery(invoiceSql);
				// An aggregate without GROUP BY always returns exactly one row. With no matching
				// invoices, min and max come back null and the sums null, which turn into 0 below.
				rset.next();
					firstInvoice = rset.getString(1);
					if ((firstInvoice != null) && (firstInvoiceNo.equals(""))) {
						firstInvoiceNo = new String(firstInvoice);
					}
					lastInvoice = rset.getString(2);
					if (lastInvoice != null) {
						lastInvoiceNo = new String(lastInvoice);
					}

					String exemptTotalStr = rset.getString(3);
					if(exemptTotalStr == null) {
						exemptTotal = new Double(0);
					} else {
						exemptTotal = new Double(exemptTotalStr);
					}
					String taxedTotalStr = rset.getString(4);
					if(taxedTotalStr == null) {
						taxedTotal = new Double(0);
					} else {
						taxedTotal = new Double(taxedTotalStr);
					}

					String taxTotalStr = rset.getString(5);
					if(taxTotalStr == null) {
						taxTotal = new Double(0);
					} else {
						taxTotal = new Double(taxTotalStr);
					}
			}
	
			catch (SQLException x) {
				x.printStackTrace();
			}
			finally {
				DatabaseConnection.closeStatement(stmt);
			}

			java.sql.Date zDate = new java.sql.Date(calendar.getTime().getTime());
			double exemptSum = exemptTotal.doubleValue();
			double taxedSum = taxedTotal.doubleValue();
			double taxSum = taxTotal.doubleValue();
			// For example, exempt 100, taxed 200 and tax 36 give totalSales 336, and each of the
			// three is also added to the running and grand totals.
			totalSales = exemptSum + taxedSum + taxSum;
			this.exemptSum += exemptSum;
			this.taxedSum += taxedSum;
			this.taxSum += taxSum;
			exemptGrandTotal += exemptSum;
			taxedGrandTotal += taxedSum;
			taxGrandTotal += taxSum;
			zOut.printDailyZLine(zDate,
					exemptSum,
					taxedSum,
					taxSum,
					firstInvoice,
					lastInvoice);
		} else if (allZ) {
			// Groups by invoice type name and fiscprefix, so the loop below prints one driver line
			// per group. Column 12 is not read in this branch.
			invoiceSql = "select"
	      + " min(invoicenum),"
	      + " max(invoicenum),"
	      + " sum(netexempt),"
	      + " sum(nettaxed),"
				+ " sum(vat), "
				+ " min(reference),"
				+ " max(reference), "  
				+ " min(fiscseries)," 
				+ " max(fiscseries),"  
				+ " count(invoicenum),"
				+ " invoicetypes.invoicetype," 
				+ " fiscprefix"
				+ " from invoices, invoicetypes"
				+ " where invdate = "
				+ date
				+ " and invoices.invoicetypes_id = invoicetypes.invoicetypes_id "
				+ "and station = "
				+ stationIdText
				+ " and invoicenum != 0 "
				+ "group by invoicetypes.invoicetype, fiscprefix";
				
			LatteOut.println("sql = " + invoiceSql);

			try {
				stmt = null;
				ResultSet rset = null;
				try {				
					stmt = connection.createStatement();
					rset = stmt.executeQuery(invoiceSql);
				}
				catch(Exception x) {
					System.out.println("Exception x = " + x);
				}
				while (rset.next()) {
					firstInvoice = rset.getString(1);
					if ((firstInvoice != null) && (firstInvoiceNo.equals(""))) {
						firstInvoiceNo = new String(firstInvoice);
					}
					lastInvoice = rset.getString(2);
					if (lastInvoice != null) {
						lastInvoiceNo = new String(lastInvoice);
					}

					String exemptTotalStr = rset.getString(3);
					if(exemptTotalStr == null) {
						exemptTotal = new Double(0);
					} else {
						exemptTotal = new Double(exemptTotalStr);
					}
					String taxedTotalStr = rset.getString(4);
					if(taxedTotalStr == null) {
						taxedTotal = new Double(0);
					} else {
						taxedTotal = new Double(taxedTotalStr);
					}

					String taxTotalStr = rset.getString(5);
					if(taxTotalStr == null) {
						taxTotal = new Double(0);
					} else {
						taxTotal = new Double(taxTotalStr);
					}

					firstReference = rset.getString(6);
					// Keeps the first non-null reference seen over all groups, while
					// lastReferenceText follows the latest non-null one.
					if ((firstReferenceText.equals("")) & (firstReference != null)) {
						firstReferenceText = new String(firstReference);
					}
					lastReference = rset.getString(7);
					if (lastReference != null) {
						lastReferenceText = new String(lastReference);
					}

					firstFiscSeries = rset.getString(8);
					lastFiscSeries = rset.getString(9);

					String invoiceCountStr = rset.getString(10);
					if (invoiceCountStr == null) {
						invoiceCount = 0;
					} else {
						invoiceCount = new Integer(invoiceCountStr).intValue();
					}

					invoiceTypeCode = rset.getString(11);
					
					if (invoiceTypeCode != null) {
						invoiceTypeName = new String(invoiceTypeCode);
					}

					java.sql.Date zDate = new java.sql.Date(calendar.getTime().getTime());
					double exemptSum = exemptTotal.doubleValue();
					double taxedSum = taxedTotal.doubleValue();
					double taxSum = taxTotal.doubleValue();
					// totalSales is overwritten for each group and ends as the last group's total.
					totalSales = exemptSum + taxedSum + taxSum;
					this.exemptSum += exemptSum;
					this.taxedSum += taxedSum;
					this.taxSum += taxSum;

					
					zOut.printDailyByInvoiceType(invoiceTypeName,
						zDate,
						exemptSum,
						taxedSum,
						taxSum,
						invoiceCount,
						firstInvoice,
						lastInvoice,
						firstReference,
						lastReference,
						spacerA,
						spacerB,
						spacerC,
						firstFiscSeries,
						lastFiscSeries,
						fiscPrefix);
				} //while (rset.next())

				stmt.close();
			}

			catch(Exception x) {
				System.out.println("Exception = " + x);
				x.printStackTrace();
				throw new RuntimeException(x);
			}
			finally {
				DatabaseConnection.closeStatement(stmt);
			}
		}
	}		
	
	/**
	 * In ticket mode this prints the running sums and invoice-number range gathered by
	 * addDailyInvoices. In allZ mode it queries again over the month up to zDate and prints one
	 * line per invoice type and prefix. In that mode it also replaces the shared calendar field.
	 */
	void addMonthTotals(java.sql.Date zDate) {
		if (ticketZ) {
			zOut.printMonthTotal(zDate, exemptSum, taxedSum, taxSum, firstInvoiceNo, lastInvoiceNo);

		} else if (allZ) {

		// get first point of month
		String lastDate = null;
		String firstDate = null;
		calendar = new GregorianCalendar();
		calendar.setTime(zDate);
		calendar.clear(Calendar.HOUR_OF_DAY);
		calendar.clear(Calendar.HOUR);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		java.sql.Date lastDateObj = new java.sql.Date(calendar.getTime().getTime());
		lastDate = connection.toSqlLiteral(lastDateObj); 
		// Moves the same calendar back to day 1 of the month, so a zDate on the 17th gives the
		// range from the 1st to the 17th.
		calendar.set(Calendar.DATE, 1);
		java.sql.Date firstDateObj = new java.sql.Date(calendar.getTime().getTime());
		firstDate = connection.toSqlLiteral(firstDateObj);
		
		
		String invoiceSql;
		Statement stmt = null;
		invoiceSql = "select"
	      + " min(invoicenum),"
	      + " max(invoicenum),"
	      + " sum(netexempt),"
	      + " sum(nettaxed),"
				+ " sum(vat), "
				+ " min(reference),"
				+ " max(reference), "  
				+ " min(fiscseries)," 
				+ " max(fiscseries),"  
				+ " count(invoicenum),"
				+ " invoicetypes.invoicetype," 
				+ " fiscprefix"
				+ " from invoices, invoicetypes"
				+ " where invdate >= "
				+ firstDate
				+ "and " + "invdate <="
				+ lastDate
				+ " and invoices.invoicetypes_id = invoicetypes.invoicetypes_id "
				+ "and station = "
				+ stationIdText
				+ " and invoicenum != 0 "
				+ "group by invoicetypes.invoicetype, fiscprefix";
				
		ResultSet rset = null;
		try {				
			stmt = connection.createStatement();
			rset = stmt.executeQuery(invoiceSql);
			while (rset.next()) {
				firstInvoice = rset.getString(1);
				lastInvoice = rset.getString(2);

				String exemptTotalStr = rset.getString(3);
				if(exemptTotalStr == null) {
					exemptTotal = new Double(0);
				} else {
					exemptTotal = new Double(exemptTotalStr);
				}
				String taxedTotalStr = rset.getString(4);
				if(taxedTotalStr == null) {
					taxedTotal = new Double(0);
				} else {
					taxedTotal = new Double(taxedTotalStr);
				}

				String taxTotalStr = rset.getString(5);
				if(taxTotalStr == null) {
					taxTotal = new Double(0);
				} else {
					taxTotal = new Double(taxTotalStr);
				}

				firstReference = rset.getString(6);
				lastReference = rset.getString(7);

				firstFiscSeries = rset.getString(8);
				lastFiscSeries = rset.getString(9);

				String invoiceCountStr = rset.getString(10);
				if (invoiceCountStr == null) {
					invoiceCount = 0;
				} else {
					invoiceCount = new Integer(invoiceCountStr).intValue();
				}

				invoiceTypeCode = rset.getString(11);
					
				fiscPrefix = rset.getString(12);
					

				java.sql.Date lastDate1 = new java.sql.Date(0L);
				double exemptSum = exemptTotal.doubleValue();
				double taxedSum = taxedTotal.doubleValue();
				double taxSum = taxTotal.doubleValue();
				totalSales = exemptSum + taxedSum + taxSum;

					
					zOut.printMonthlyByInvoiceType(invoiceTypeCode,
						firstDateObj,
						lastDateObj,
						exemptSum,
						taxedSum,
						taxSum,
						invoiceCount,
						firstInvoice,
						lastInvoice,
						firstReference,
						lastReference,
						spacerA,
						spacerB,
						spacerC,
						firstFiscSeries,
						lastFiscSeries,
						fiscPrefix);
	
			}

			stmt.close();
		}

		catch(SQLException x) {
			x.printStackTrace();
		}
	}
}

	/**
	 * Sums orgamount of payments with payments_id 9 on this station's invoices for the report day,
	 * using bound parameters. It prints a lay-away line only when the sum is non-null, that is,
	 * when at least one such payment exists. The line is printed next to totalSales from the last
	 * invoice row.
	 */
	void addLayAways(GregorianCalendar calendar) {
		String totalNum = null;
		String sql = "select sum(orgamount) from invpay, invoices"
		+ " where invpay.payments_id = 9 and invdate = ?"
		+ " and invoices.station = ?"
		+ " and invpay.invoices_id = invoices.invoices_id";
		PreparedStatement stmt = null;
		try {
			stmt = connection.prepareStatement(sql);
			stmt.setDate(1, new Date(calendar.getTime().getTime()));
			stmt.setInt(2, stationNumber);
			ResultSet rset = stmt.executeQuery();
			// A SUM without GROUP BY always returns one row, and that row holds null when nothing
			// matches.
			rset.next();
			totalNum = rset.getString(1);
		}

		catch(SQLException x) {
			x.printStackTrace();
		}
		finally {
			DatabaseConnection.closeStatement(stmt);
		}
				
		double total = 0;
		java.sql.Date outputDate = new java.sql.Date(calendar.getTime().getTime());
		if (totalNum != null) {
			total = (new Double(totalNum.toString())).doubleValue();
			zOut.printDailyLayAways(outputDate, totalSales, total);
		}
	}

	/**
	 * The report runs on its own connection named "ZOut". If opening it fails, no report is
	 * printed.
	 */
	@Override
	public void run() {
		try {
			// Replacing the field makes every query in printDailyZ and its helpers run on this
			// separate connection.
			connection = connection.openSeparateConnection("ZOut");
		} catch (Exception x) {
			System.out.println("Exception x = " + x);
			return;
		}
		// The finally frees the separate connection even when printDailyZ throws.
		try {
			printDailyZ();
		} finally {
			connection.freeConnection2();
		}
	}
}
