/*
 * Background thread that shows a status window with a cancel button, opens its own database
 * connection and runs updatePrices. updatePrices re-saves data changed since the date stored under
 * prices.updated, in three passes: styles with their items, items with their price rows, then
 * price rows alone. Each pass opens separate connections from dbConn and frees them at its end or
 * in its catch. Cancelling sets a volatile flag that each loop tests, and an uncancelled run
 * stores the current date. run then frees the connection or starts a CatsSync or CatsSyncThread,
 * according to updateType.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.SyncConfig;
import com.teldelix.sync.CatsSync;
import com.teldelix.sync.CatsSyncThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Date;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * Thread to update prices
 */
public class PriceThread extends Thread {
	/**
	 * updateType is compared with ==, not as a bit mask, so UPDATEINIT (0x03) is its own mode even
	 * though it equals JUSTUPDATE | UPDATESYNCH.
	 */
	public static int JUSTUPDATE = 0x01;
	public static int UPDATESYNCH = 0x02;
	public static int UPDATEINIT = 0x03;

	int pageCount = 0;
	int retries = 0;
	int byteCount = 0;
	int batchCount = 0;
	int loopCount = 0;
	int totalProcessed = 0;
	/**
	 * Progress is reported once every batchSize rows: 250 in the first two passes, raised to 500
	 * for the last pass.
	 */
	int batchSize = 250;
	/**
	 * Written by the Swing listeners on the event thread and read by this thread's loops, hence
	 * volatile.
	 */
	volatile boolean cancelled = false;
	protected DatabaseConnection dbSource;
	protected DatabaseConnection dbConn;
	
	protected DatabaseConnection 	
		stylesCursor,
		itemsCursor,
		itemsCursor2,
		pricesCursor,
		pricesCursor2
		;
	
	int storeNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int sendMode = 0;
	Value updateDate = null;
	int updateType = 0;
	protected static boolean logStatus = true;
	protected static boolean statusWindowOn = true;
	JLabel statusLabel = new JLabel();
	long startTime = 0;
	long lastUpdate = 0;

	boolean loadingItems = false;
	/**
	 * While true, the cancel button and window close are ignored. It is set only when updateType
	 * is not JUSTUPDATE and is cleared at the end of updatePrices.
	 */
	boolean updatingPrices = false;
	
	public PriceThread(
		DatabaseConnection db, 
		int storeNumber, 
		HelpBroker helpBroker, 
		LicensedAction config,
		int sendMode,
		int updateType) {
		
		this.dbSource = db;
		this.storeNumber = storeNumber;
		this.helpBroker = helpBroker;
		this.sendMode = sendMode;
		this.config = config;
		this.updateType = updateType;
	}

	/**
	 * update the prices of styles, items and locations changed since the last update
	 */
	public void updatePrices() {
		
		Configuration frame = new InvenConfig();
		frame.load();

		double vendorRound = 0;
		Object obj = frame.getEntry("listprice.Round");
		
		// listprice.Round must be stored as a numeric String; otherwise the cast or the Double
		// parse throws before any pass starts.
		String tmp1 = (String) obj;
		vendorRound = new Double(tmp1).doubleValue();
		
		Object tmp = frame.getEntry("prices.updated");

		Date modDate = (Date) tmp;

		// updateDate wraps the date from prices.updated and is the filter value for all three
		// passes. The raw modDate is passed to updatePriceDate in the second pass.
		updateDate = new Value();
		updateDate.setObject(modDate);
		updateDate.clearTime();
		

		///////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////
		// PROCESS STYLES ///////////////////////////////////////
		///////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////

		int options = 1; 
		// These locals shadow the fields of the same names, so every editor below is built with a
		// null help broker and a null config.
		HelpBroker helpBroker = null;
		LicensedAction config = null;
		int ticketMode = 0;
		
		if (updateType != JUSTUPDATE) {
			updatingPrices = true;
		}
			
		statusLabel.setText("   " + LABundle.getLAString(1));

		StyleEditor stylesModel = null;
		try {
		// The outer try covers the whole styles pass. If anything escapes it, its catch frees
		// whichever of the two cursors is still open.
		try {
			stylesCursor = dbConn.openSeparateConnection("PriceT-1");
			Permissions permissions = new Permissions();
			permissions.grantAll();
			stylesModel = 
				new StyleEditor(
					stylesCursor, 
					options, 
					helpBroker, 
					config, 
					ticketMode, 
					Color.yellow,
					permissions,
					false);

		} catch (Exception ex3) {
			LatteOut.println("Exception opening styles.." + ex3);
			ex3.printStackTrace();
		}
		// If the editor could not be built, stylesModel is null here. The resulting exception goes
		// to the outer catch, which skips the rest of this pass.
		stylesModel.refreshRoot();
		stylesModel.filterByDlm(updateDate);
		stylesModel.addStyleOrder();

		ItemForm itemsModel = null;
		try {
			itemsCursor = dbConn.openSeparateConnection("PriceT-2");
			Permissions permissions = new Permissions();
			permissions.grantAll();
			itemsModel = 
				new ItemForm(
					itemsCursor, 
					options, 
					helpBroker, 
					config, 
					ticketMode, 
					Color.yellow, 
					permissions, 
					false);
															

		} catch (Exception ex3) {
			LatteOut.println("Exception opening items.." + ex3);
			ex3.printStackTrace();
		}
		// Items are filtered on the style change date and sorted by style id, matching the style
		// order so both lists can be walked together.
		itemsModel.refreshRoot();

		//Process change records
		itemsModel.filterStyleDlm(updateDate);

		itemsModel.orderByStyleId();

		int totalChanges = 0;
		String itemsMsg = null;
		
		try {
			//Update existing prices

			statusLabel.setText("   " + LABundle.getLAString(389));
			// Both save calls must return true before the walk begins; otherwise the pass goes
			// straight to cleanup.
			if (stylesModel.save() && itemsModel.save()) {
				statusLabel.setText("   " + LABundle.getLAString(390));

				do {
					loopCount = 0;
					
					if (cancelled) {
						break;
					}

					batchCount++;

					// At the 250th style, totalProcessed grows by 250, a garbage collection runs
					// and the count is shown, then batchCount restarts at 0. The label therefore
					// shows 250, 500 and so on.
					if (batchCount == batchSize) {
						totalProcessed = totalProcessed + batchSize;
						statusLabel.setText(
							"   " + LABundle.getLAString(2));
						System.gc();
						statusLabel.setText(
							"   " + 
							LABundle.getLAString(1) 
							+ " : " 
							+ totalProcessed);
						batchCount = 0;
					}

					// Price-list mode is read once per style and decides whether that style's
					// items take their price from the style.
					boolean flatPricing = stylesModel.isPriceListMode();
					Value changeDate = new Value(stylesModel.getDlmDate());
					do { //Line item loop
						try {
							// The first item whose style id differs ends this style's items. The
							// break skips saveIfValid, so that item stays current for the next
							// style, which relies on both lists sharing one style-id order.
							if (stylesModel.getStyleId() != itemsModel.getStyleId()) {
								break;
							}

							if (cancelled) {
								break;
							}
							if (flatPricing) {
								itemsModel.setPriceFromStyle(true);
								itemsModel.saveIfChanged(true);
							}
						} catch (Exception eventError) {
							LatteOut.println("Item loop with in styles exception = " + eventError);
							eventError.printStackTrace();
						} catch (Throwable ex) {
							LatteOut.println("Item loop with in styles Throwable = " + ex);
							ex.printStackTrace();
						}
					} while (itemsModel.saveIfValid());
					// The style is saved only after all its matching items have been handled.
					stylesModel.saveIfChanged(true);
					
					yield();
				} while (stylesModel.saveIfValid());
			}

		} catch (Exception allItemException) {
			LatteOut.println("Exception x = " + allItemException);
			allItemException.printStackTrace();
		}
		catch (Throwable ev) {
			LatteOut.println("Item loop with in styles Throwable = " + ev);
		}

		///////////////////////////////////////
		//cleanup

		stylesModel.reloadAll();
		stylesModel = null;

		itemsModel.reloadAll();
		itemsModel = null;

		// Cursors are freed only after both editors have been reloaded, whether the walk finished,
		// was cancelled or hit a caught error.
		stylesCursor.freeConnection2();
		stylesCursor = null;

		itemsCursor.freeConnection2();
		itemsCursor = null;

		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();
		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();
		} catch (Exception ex) {
			// Reached when a step outside the inner try blocks throws, for example a call on a
			// null editor. The null checks free only the cursors still held.
			LatteOut.println("Exception = " + ex);
			ex.printStackTrace();
			if (stylesCursor != null) {
				stylesCursor.freeConnection2();
				stylesCursor = null;
			}
			if (itemsCursor != null) {
				itemsCursor.freeConnection2();
				itemsCursor = null;
			}
		}

		///////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////
		//PROCESS ITEMS AND LOCATIONS ///////////////////////////////////////
		///////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////


		try {
		// Second pass: items changed since updateDate are read in item id order with their price
		// rows ordered by item, so each item's prices follow it.
		ItemForm itemsModel = null;
		try {
			itemsCursor2 = dbConn.openSeparateConnection("PriceT-3");
			Permissions permissions = new Permissions();
			permissions.grantAll();
			itemsModel = 
				new ItemForm(
					itemsCursor2, 
					options, 
					helpBroker, 
					config, 
					ticketMode, 
					Color.yellow, 
					permissions,
					false);

		} catch (Exception ex3) {
			LatteOut.println("Exception opening items.." + ex3);
			ex3.printStackTrace();
		}
		itemsModel.refreshRoot();

		//Process change records
		itemsModel.filterItemDlm(updateDate);

		itemsModel.orderByItemId();

		PriceEditor priceModel = null;
		try {
			pricesCursor = dbConn.openSeparateConnection("PriceT-4");
			Permissions permissions = new Permissions();
			permissions.grantAll();
			priceModel = new PriceEditor(
				pricesCursor, 
				options, 
				helpBroker, 
				config, 
				ticketMode, 
				Color.yellow);
		} catch (Exception ex3) {
			LatteOut.println("Exception opening items.." + ex3);
			ex3.printStackTrace();
		}
		priceModel.refreshRoot();

		//Process change records

		priceModel.setItemDlmFilter(updateDate);
		priceModel.orderByItem();
		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();
		statusLabel.setText("   " + LABundle.getLAString(3));

		batchCount = 0;
		totalProcessed = 0;

		String itemsMsg = null;

		try {
			//Update prices based on item list

			if (itemsModel.save() && priceModel.save()) {
				// Unlike the styles pass, this loop tests for another item at the end with an
				// explicit break, after saving the current item.
				while (true) {

					if (cancelled) {
						break;
					}

					batchCount++;

					if (batchCount == batchSize) {
						totalProcessed = totalProcessed + batchSize;
						statusLabel.setText(
							"   " + LABundle.getLAString(2));
						System.gc();
						statusLabel.setText(
							"   " 
							+ LABundle.getLAString(3) 
							+ " : " 
							+ totalProcessed);
						batchCount = 0;
					}

					Date itemDlm = itemsModel.getDlm();

					do { //Line item loop
						try {
							// Price rows are consumed until one has a different item id. The break
							// skips saveIfValid, so that row is left current for the next item.
							if (itemsModel.getItemId() != priceModel.getItemId()) {
								break;
							}

							if (cancelled) {
								break;
							}

							// Each matching price row gets updatePriceDate with the stored
							// last-update date and the item's DLM, which is read once before the
							// loop.
							priceModel.updatePriceDate(modDate, itemDlm);

						} catch (Exception eventError) {
							LatteOut.println("Item loop with in styles exception = " + eventError);
							eventError.printStackTrace();
						} catch (Throwable ex) {
							LatteOut.println("Item loop with in styles Throwable = " + ex);
							ex.printStackTrace();
						}
					} while (priceModel.saveIfValid());

					itemsModel.saveIfChanged(true);
					yield();
					if (!itemsModel.saveIfValid()) {
						break;
					}

				}

				if (batchCount > 0) {}

			}

		} catch (Exception allItemException) {
			LatteOut.println("Exception x = " + allItemException);
			allItemException.printStackTrace();
		}
		catch (Throwable ev) {
			LatteOut.println("Item loop with in styles Throwable = " + ev);
			ev.printStackTrace();
		}

		itemsModel.reloadAll();
		itemsModel = null;

		priceModel.reloadAll();
		priceModel = null;

		itemsCursor2.freeConnection2();
		itemsCursor2 = null;

		pricesCursor.freeConnection2();
		pricesCursor = null;

		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();
		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();
		} catch (Exception ex) {
			// As in the first pass, only cursors still held are freed here.
			LatteOut.println("Exception = " + ex);
			ex.printStackTrace();
			if (itemsCursor2 != null) {
				itemsCursor2.freeConnection2();
				itemsCursor2 = null;
			}
			if (pricesCursor != null) {
				pricesCursor.freeConnection2();
				pricesCursor = null;
			}
		}

		///////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////
		// PROCESS Prices		 ///////////////////////////////////////
		///////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////

		batchSize = 500;

		// Third pass: progress is now reported every 500 price rows.
		PriceEditor priceModel2 = null;
		try {
		try {
			pricesCursor2 = dbConn.openSeparateConnection("PriceT-5");
			priceModel2 = new PriceEditor(
				pricesCursor2, 
				options, 
				helpBroker, 
				config, 
				ticketMode, 
				Color.yellow);
		} catch (Exception ex3) {
			LatteOut.println("Exception opening prices.." + ex3);
			ex3.printStackTrace();
		}
		// Listeners are set up before refreshRoot and the DLM filter; this is the only editor in
		// the method that calls setupListeners.
		priceModel2.setupListeners();
		priceModel2.refreshRoot();
		priceModel2.setPriceDlmFilter(updateDate);
		batchCount = 0;
		totalProcessed = 0;

		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();
		statusLabel.setText(
			"   " 
			+ LABundle.getLAString(4));
		// When seekFirst finds no changed price rows the loop is skipped, but prices.updated is
		// still stamped below unless the run was cancelled.
		if (priceModel2.seekFirst()) {
			try {
				while (true) {

					if (cancelled) {
						break;
					}

					batchCount++;

					if (batchCount == batchSize) {
						totalProcessed = totalProcessed + batchSize;
						statusLabel.setText(
							"   " + LABundle.getLAString(2));
						System.gc();
						statusLabel.setText(
							"   " 
							+ LABundle.getLAString(4) 
							+ " : " 
							+ totalProcessed);
						batchCount = 0;
					}

					priceModel2.saveIfChanged(true);
					yield();

					// The loop's only exits are cancellation and hasRecord returning false after a
					// save.
					if (!priceModel2.hasRecord()) {
						break;
					}
				}
			} catch (Exception allItemException) {
				LatteOut.println("Exception x = " + allItemException);
				allItemException.printStackTrace();
			}
			catch (Throwable ev) {
				LatteOut.println("Item loop with in styles Throwable = " + ev);
				ev.printStackTrace();
			}
		}

		// A cancelled run keeps the old date, so the next run again picks up everything changed
		// since then. Otherwise the current date and time are saved and the configuration is
		// reloaded.
		if (!cancelled) {
			frame.setEntry("prices.updated", new java.sql.Date(System.currentTimeMillis()));
			frame.save();
			frame.load();
		}

		priceModel2.reloadAll();
		priceModel2 = null;

		pricesCursor2.freeConnection2();
		pricesCursor2 = null;

		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();
		} catch (Exception ex) {
			LatteOut.println("Exception = " + ex);
			ex.printStackTrace();
			if (pricesCursor2 != null) {
				pricesCursor2.freeConnection2();
				pricesCursor2 = null;
			}
		}

		////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////
		// Clean up
		//

		statusLabel.setText("   " + LABundle.getLAString(2));
		System.gc();

		// Cleared last, so cancel requests are ignored until every pass has ended.
		updatingPrices = false;
	}//end updatePrices()

	//Run the price update thread.
	@Override
	public void run() {
		// The window holds statusLabel, which updatePrices rewrites as it runs, and a cancel
		// button. It is built even when status.window is off; only its visibility depends on that
		// setting.
		final latteJFrame statusWindow = 
			new latteJFrame(LABundle.getLAString(5));

		statusWindow.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Cancelling only sets a flag; run() frees dbConn when the passes end. The passes see
				// the flag at their next check.
				if (!updatingPrices) {
					interrupt();
					cancelled = true;
				}
			}
		});

		//Send data to clients or just to the file system based on the
		//configuration parameter.

		Configuration saveState = null;
		// SyncConfig supplies the output directory, the client-send flag, the min/max sync flags
		// and the log and window switches. Each Boolean entry must be present, because unboxing a
		// null entry throws.
		saveState = new SyncConfig();

		saveState.load();

		Object obj = null;
		String directory = null;
		obj = saveState.getEntry("directories.filesout");
		directory = (String) obj;

		boolean sendToClients = false;
		obj = saveState.getEntry("clients.out");
		sendToClients = (Boolean) obj;

		//Do Synchronization based on minimum quantity values
		boolean syncMin = false;
		obj = saveState.getEntry("minmax.min");
		syncMin = (Boolean) obj;

		boolean syncMax = false;
		obj = saveState.getEntry("minmax.max");
		syncMax = (Boolean) obj;

		//use the status window and log the status
		obj = saveState.getEntry("status.log");
		logStatus = ((Boolean) obj).booleanValue();

		obj = saveState.getEntry("status.window");
		statusWindowOn = ((Boolean) obj).booleanValue();
		// A trailing separator is added when missing; for example, "out" becomes "out/" where the
		// separator is a slash.
		if (!directory.endsWith(File.separator)) {
			directory = directory + File.separator;
		}

		javax.swing.JButton cancel = 
			new javax.swing.JButton(LABundle.getLAString(6));
			
		// The button follows the same rule as closing the window, but also disposes the window.
		cancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!updatingPrices) {
					interrupt();
					cancelled = true;
					statusWindow.dispose();
				}
			}
		});
		// Only the exact ja_JP default locale switches the label to the Arial Unicode MS font.
		if (Locale.getDefault().toString().equals("ja_JP")) {
			statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
		}
		else {		
			statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		}
		statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		statusWindow.getContentPane().setLayout(new java.awt.BorderLayout());
		statusWindow.getContentPane().add(statusLabel, BorderLayout.CENTER);
		statusWindow.getContentPane().add(cancel, BorderLayout.SOUTH);
		statusWindow.setSize(600, 100);
		statusWindow.setLocation(new Point(110, 230));
		LatteOut.println("statusWindow = " + statusWindowOn);
		if (statusWindowOn) {
			statusWindow.setVisible(true);
		}
		
		//open connection
		try {
			// If opening fails, dbConn stays null. The first open in updatePrices then throws, is
			// caught and logged, and the pass fails in the way described above.
			dbConn = dbSource.openSeparateConnection("PriceT-db");

		} catch (Exception ex1) {
			LatteOut.println("Price Thread exception = " + ex1);
			ex1.printStackTrace();
		}

		//Perform price updating
		updatePrices();

		statusWindow.dispose();

		if (updateType == JUSTUPDATE) {
			if (dbConn != null) {
				dbConn.freeConnection2();
			}
			dbConn = null;
			dbSource = null;
		} else if (updateType == UPDATESYNCH) {
			int store = 0;
			StoreConfig storeConfig = new StoreConfig();
			storeConfig.load();
			Object obj1 = storeConfig.getEntry("stores.store");
			String storenumber = null;
			// Store numbers 1, 10 and 12 use store 0. Any other store number reads stores.store
			// from StoreConfig, which must then hold an integer.
			if (storeNumber == 1 || storeNumber == 10 || storeNumber == 12) {
				store = 0;
			} else {
				store = (new Integer(obj1.toString())).intValue();
			}

			// The sync starts only when config.isExpired() returns true; otherwise run returns
			// here, before the final block that frees dbConn.
			if (!config.isExpired()) {
				return;
			}

			//Start the synchronization
			CatsSync sync = 
				new CatsSync(
					dbConn, 
					directory, 
					store, 
					storeNumber, 
					helpBroker, 
					config, 
					sendMode,
					sendToClients,
					syncMin,
					syncMax);
			// The started CatsSync receives this thread's dbConn, together with the directory,
			// both store values and the flags read from SyncConfig.
			sync.start();

		} else if (updateType == UPDATEINIT) {
			// Same store rule and expiry condition as UPDATESYNCH, but a CatsSyncThread is started
			// instead.
			int store = 0;
			StoreConfig storeConfig = new StoreConfig();
			storeConfig.load();
			Object obj1 = storeConfig.getEntry("stores.store");
			String storenumber = null;
			if (storeNumber == 1 || storeNumber == 10 || storeNumber == 12) {
				store = 0;
			} else {
				store = (new Integer(obj1.toString())).intValue();
			}

			if (!directory.endsWith(File.separator)) {
				directory = directory + File.separator;
			}

			if (!config.isExpired()) {
				return;
			}

			//Start the synchronization
		
			CatsSyncThread sync = 
				new CatsSyncThread(
					dbConn, 
					directory, 
					store, 
					storeNumber, 
					helpBroker, 
					config, 
					sendMode,
					sendToClients,
					syncMin,
					syncMax);
			
			sync.start();
			
		}

		// Reached by each mode that did not return early. dbConn is freed right after any sync
		// thread has been started.
		if (dbConn != null) {
			dbConn.freeConnection2();
			dbConn = null;
			dbSource = null;
		}

	}//end run()
	
}//end class
