/*
 * Pulls dated table files from an FTP server day by day, hands each to TransferUtil and stores per
 * table the next day still to fetch. For port 5, runSyncLoop fetches the port's tables and price
 * tables with catalog index 0, then the client tables if syncClients is set, then purchase order
 * tables and the audit file in master mode. The transfer methods share stopped as a busy marker:
 * each one refuses to start while it is set, sets it on entry and clears it on every return.
 * cancelled is polled between tables.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.TransferUtil;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.config.TableSyncConfig;

import java.io.File;

public class RemoteSyncTask2 extends SyncComm {
	/**
	 * Starts false and is set only around the purchase order pass in runSyncLoop; while it is
	 * true, file names get _M_ after the table name.
	 */
	boolean masterMode = false;
	/**
	 * currentTable is the key for getFtpDate and setFtpDate, and it can differ from the file
	 * name's table part.
	 */
	String currentTable = null;
	File currentFile = null;
	String currentFileName = null;
	String currentTempPath = null;

	public RemoteSyncTask2(DatabaseConnection dbConn, Object parent, Object statusField, Object logArea,
                           Object startDate, Object defaultFTPDate, Object tbNames, Object catalogDropDown, Object auxComponent, boolean masterMode, int type, String baseDir, int attemptLimit,
                           int connectionTimeout, int siteIdLevel, LicensedAction licensedAction, boolean syncStores) {
		super(dbConn, parent, statusField, logArea, startDate, defaultFTPDate, tbNames, catalogDropDown, auxComponent, masterMode, type, baseDir, attemptLimit,
				connectionTimeout, siteIdLevel, licensedAction, syncStores);
		loadConfigs();
	}

	@Override
	void loadConfigs() {
		// portNumber must already hold its value when the constructor calls this. Any value other
		// than 5 or 11 leaves mainSyncConfig as it was before load() is called on it.
		if (portNumber==5) {
			mainSyncConfig = new RemoteSyncConfig();
		} else if (portNumber==11) {
			mainSyncConfig = new TableSyncConfig();
		}
		mainSyncConfig.load();
	}

	@Override
	protected void prepareOutput() {
		// TransferUtil receives the original directory and its comp subdirectory. Downloads then
		// land in comp, which mkdirs creates if it is missing.
		transferUtil = new TransferUtil(baseDir, baseDir+"comp"+File.separator);
		baseDir += "comp"+File.separator;
		(new File(baseDir)).mkdirs();
	}

	@Override
	protected void transferFiles() {
		// Another transfer is marked as running, so this call only shows a message and leaves
		// stopped untouched.
		if (stopped) {
			showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(724));
			return;
		}
		stopped = true;
		try {
			for (int i=0; i<fileNames.length; i++) {

				if (cancelled) {
					// Every early return clears stopped, or later transfer calls would refuse to
					// run.
					stopped = false;
					return;
				}
				currentFileName = null;
				// The file name keeps fileNames[i]; only the date key may get the IN suffix below.
				currentTable = fileNames[i];

				// the transfer date of these tables is kept under the name with an IN suffix
				if (currentTable.equals("PORDERS")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("PORDDET")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("PORDPPDET")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("SALEORDER")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("SORDET")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("SORPPDET")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("SORPPDET")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("SORPAY")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("PROPSLIPS")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("PROPSLIPDET")) {
					currentTable = currentTable + "IN";
				} else if (currentTable.equals("PROPSLIPPPDET")) {
					currentTable = currentTable + "IN";
				}

				// The stored date is the first day not yet finished for this table.
				currentDate = getFtpDate(currentTable);

				// The loop runs through startDate inclusive: a stored date two days before
				// startDate gives up to three days.
				while (currentDate.before(startDate) || currentDate.equals(startDate)) {
					currentFileName = fileNames[i];
					if (masterMode) {
						currentFileName += "_M_";
					}
					// The name is built from the table, _M_ in master mode,
					// getZeroFilledNumber(catalogIndex,3), getDateString(currentDate) and .xfn.
					// The temporary .xtm name differs only in its extension.
					currentFileName += (GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xfn");

					if (!ftpClient.downloadFile(baseDir, currentFileName)) {
						// no finished file for this day; fetch the temporary one and stop here
						currentFileName = fileNames[i];
						if (masterMode) {
							currentFileName += "_M_";
						}
						currentFileName += (GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm");
						if (ftpClient.downloadFile(baseDir, currentFileName)) {
							showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
							if (verifyFiles && !transferUtil.transfer(currentFileName)) {
								reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
								if (verifyTransfer() == -1) {
									stopped = false;
									return;
								}
							} else {
								// After a temporary file, currentDate moves on in memory only.
								// setFtpDate is not called, so the stored date still names this
								// day for the next run.
								currentDate = GregorianDateMethods.addOneDay(currentDate);
							}
						}
						// The break ends this table whether or not a temporary file was found.
						break;
					}

					showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
					// A finished file replaces the day's temporary file, so any leftover .xtm copy
					// in comp is deleted.
					currentTempPath = baseDir+fileNames[i]+(masterMode ? "_M_" : "")+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
					currentFile = new File(currentTempPath);
					currentFile.delete();
					if (verifyFiles) {
						if (transferUtil.transfer(currentFileName)) {
							currentTempPath = fileNames[i];
							if (masterMode) {
								currentTempPath += "_M_";
							}
							// The same temporary path is rebuilt and deleted again after a
							// successful transfer, before the day is recorded as done.
							currentTempPath = baseDir+currentTempPath+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
							currentFile = new File(currentTempPath);
							currentFile.delete();
							currentDate = GregorianDateMethods.addOneDay(currentDate);
							// Saving the next day after each success means a later failure or
							// cancel resumes at the first unfinished day.
							setFtpDate(currentTable, currentDate);
						} else {
							reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
							// A return of -1 aborts the whole method. Any other value ends only
							// this table and leaves its stored date on the failed day.
							if (verifyTransfer() == -1) {
								stopped = false;
								return;
							}
							break;
						}
					} else {
						// Without verification, the download alone counts as a finished day.
						currentDate = GregorianDateMethods.addOneDay(currentDate);
						setFtpDate(currentTable, currentDate);
					}
				}
			}

			// == compares array references, so the stock passes run only when runSyncLoop has set
			// fileNames to SyncTables.clientTables, and never in master mode.
			if (!masterMode && fileNames == SyncTables.clientTables) {
                if (syncStores) {

					if (cancelled) {
						stopped = false;
						return;
					}

					currentFileName = null;
					currentTable = "STOCK";
					// STOCK and PREPACKSTOCK follow the same day-by-day rules as the table loop:
					// finished .xfn first, then a temporary .xtm that stops the table without
					// saving its date. There is no _M_, and the number is catalogIndex.
					currentDate = getFtpDate(currentTable);

					while (currentDate.before(startDate) || currentDate.equals(startDate)) {
						currentFileName = "STOCK";
						currentFileName += (GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xfn");

						// When no finished file exists for the day, the temporary file is tried
						// and the loop stops either way.
						if (!ftpClient.downloadFile(baseDir, currentFileName)) {
							currentFileName = "STOCK";
							currentFileName += (GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm");
							if (ftpClient.downloadFile(baseDir, currentFileName)) {
								showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
								if (verifyFiles && !transferUtil.transfer(currentFileName)) {
									reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
									if (verifyTransfer() == -1) {
										stopped = false;
										return;
									}
								} else {
									currentDate = GregorianDateMethods.addOneDay(currentDate);
								}
							}
							break;
						}

						showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
						currentTempPath = baseDir+"STOCK"+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
						currentFile = new File(currentTempPath);
						currentFile.delete();
						if (verifyFiles) {
							if (transferUtil.transfer(currentFileName)) {
								currentTempPath = "STOCK";
								currentTempPath = baseDir+currentTempPath+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
								currentFile = new File(currentTempPath);
								currentFile.delete();
								currentDate = GregorianDateMethods.addOneDay(currentDate);
								setFtpDate(currentTable, currentDate);
							} else {
								reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
								if (verifyTransfer() == -1) {
									stopped = false;
									return;
								}
								break;
							}
						} else {
							currentDate = GregorianDateMethods.addOneDay(currentDate);
							setFtpDate(currentTable, currentDate);
						}
					}

					if (cancelled) {
						stopped = false;
						return;
					}

					currentFileName = null;
					// PREPACKSTOCK runs after STOCK even if the STOCK loop stopped early. Only a
					// -1 from verifyTransfer or a cancel skips it.
					currentTable = "PREPACKSTOCK";
					currentDate = getFtpDate(currentTable);

					while (currentDate.before(startDate) || currentDate.equals(startDate)) {
						currentFileName = "PREPACKSTOCK";
						currentFileName += (GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xfn");

						if (!ftpClient.downloadFile(baseDir, currentFileName)) {
							currentFileName = "PREPACKSTOCK";
							currentFileName += (GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm");
							if (ftpClient.downloadFile(baseDir, currentFileName)) {
								showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
								if (verifyFiles && !transferUtil.transfer(currentFileName)) {
									reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
									if (verifyTransfer() == -1) {
										stopped = false;
										return;
									}
								} else {
									currentDate = GregorianDateMethods.addOneDay(currentDate);
								}
							}
							break;
						}

						showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
						currentTempPath = baseDir+"PREPACKSTOCK"+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
						currentFile = new File(currentTempPath);
						currentFile.delete();
						if (verifyFiles) {
							if (transferUtil.transfer(currentFileName)) {
								currentTempPath = "PREPACKSTOCK";
								currentTempPath = baseDir+currentTempPath+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
								currentFile = new File(currentTempPath);
								currentFile.delete();
								currentDate = GregorianDateMethods.addOneDay(currentDate);
								setFtpDate(currentTable, currentDate);
							} else {
								reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
								if (verifyTransfer() == -1) {
									stopped = false;
									return;
								}
								break;
							}
						} else {
							currentDate = GregorianDateMethods.addOneDay(currentDate);
							setFtpDate(currentTable, currentDate);
						}
					}

                } else if (syncRegions) {

					if (cancelled) {
						stopped = false;
						return;
					}

					// For regions, the stock files always carry _M_ and are numbered with
					// storesFound instead of catalogIndex. The dates are still kept under the
					// plain STOCK and PREPACKSTOCK keys, shared with the store branch.
					currentFileName = null;
					currentTable = "STOCK";
					currentDate = getFtpDate(currentTable);

					while (currentDate.before(startDate) || currentDate.equals(startDate)) {
						currentFileName = "STOCK";
						currentFileName += "_M_";
						// Example name: STOCK_M_, then getZeroFilledNumber(storesFound,3), the
						// date string and .xfn.
						currentFileName += (GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xfn");

						if (!ftpClient.downloadFile(baseDir, currentFileName)) {
							currentFileName = "STOCK";
							currentFileName += "_M_";
							currentFileName += (GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xtm");
							if (ftpClient.downloadFile(baseDir, currentFileName)) {
								showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
								if (verifyFiles && !transferUtil.transfer(currentFileName)) {
									reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
									if (verifyTransfer() == -1) {
										stopped = false;
										return;
									}
								} else {
									currentDate = GregorianDateMethods.addOneDay(currentDate);
								}
							}
							break;
						}

						showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
						// Like the store branch, the leftover temporary file for the day is
						// deleted before verification.
						currentTempPath = baseDir+"STOCK_M_"+GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
						currentFile = new File(currentTempPath);
						currentFile.delete();
						if (verifyFiles) {
							if (transferUtil.transfer(currentFileName)) {
								currentTempPath = "STOCK";
								currentTempPath += "_M_";
								currentTempPath = baseDir+currentTempPath+GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
								currentFile = new File(currentTempPath);
								currentFile.delete();
								currentDate = GregorianDateMethods.addOneDay(currentDate);
								setFtpDate(currentTable, currentDate);
							} else {
								reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
								if (verifyTransfer() == -1) {
									stopped = false;
									return;
								}
								break;
							}
						} else {
							currentDate = GregorianDateMethods.addOneDay(currentDate);
							setFtpDate(currentTable, currentDate);
						}
					}

					if (cancelled) {
						stopped = false;
						return;
					}

					currentFileName = null;
					// PREPACKSTOCK repeats the regional STOCK rules with its own date key.
					currentTable = "PREPACKSTOCK";
					currentDate = getFtpDate(currentTable);

					while (currentDate.before(startDate) || currentDate.equals(startDate)) {
						currentFileName = "PREPACKSTOCK";
						currentFileName += "_M_";
						currentFileName += (GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xfn");

						if (!ftpClient.downloadFile(baseDir, currentFileName)) {
							currentFileName = "PREPACKSTOCK";
							currentFileName += "_M_";
							currentFileName += (GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xtm");
							if (ftpClient.downloadFile(baseDir, currentFileName)) {
								showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
								if (verifyFiles && !transferUtil.transfer(currentFileName)) {
									reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
									if (verifyTransfer() == -1) {
										stopped = false;
										return;
									}
								} else {
									currentDate = GregorianDateMethods.addOneDay(currentDate);
								}
							}
							break;
						}

						showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+currentFileName);
						currentTempPath = baseDir+"PREPACKSTOCK_M_"+GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
						currentFile = new File(currentTempPath);
						currentFile.delete();
						if (verifyFiles) {
							if (transferUtil.transfer(currentFileName)) {
								currentTempPath = "PREPACKSTOCK";
								currentTempPath += "_M_";
								currentTempPath = baseDir+currentTempPath+GregorianDateMethods.getZeroFilledNumber(storesFound,3)+GregorianDateMethods.getDateString(currentDate)+".xtm";
								currentFile = new File(currentTempPath);
								currentFile.delete();
								currentDate = GregorianDateMethods.addOneDay(currentDate);
								setFtpDate(currentTable, currentDate);
							} else {
								reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
								if (verifyTransfer() == -1) {
									stopped = false;
									return;
								}
								break;
							}
						} else {
							currentDate = GregorianDateMethods.addOneDay(currentDate);
							setFtpDate(currentTable, currentDate);
						}
					}
                }
			}
		} catch (Exception e) {
			// Any exception ends all remaining tables and is reported. Control then falls through
			// to clear stopped.
			reportError(LABundle.getLAString(4), LABundle.getLAString(173), String.valueOf(e));
		}
		stopped = false;
	}

	/**
	 * Downloads six undated files in fixed order: QTYPRICES, DATEPRICES, CLIENTDISCOUNTS,
	 * CLIENTDISCGROUPS, PACKAGES and PACKDET. Each name is the table plus
	 * getZeroFilledNumber(catalogIndex,3) and .xin. A missing or unverified file is reported and
	 * the next one is tried, unless verifyTransfer returns -1. No dates are stored, so every call
	 * fetches all six again.
	 */
	protected void loadPriceTables() {
		String arrayElement = null;
		if (stopped) {
			showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(724));
			return;
		}
		stopped = true;
		try {
			for (int i=0; i<6; i++) {
				if (cancelled) {
					stopped = false;
					return;
				}
				arrayElement = null;
				if (i==0) {
					arrayElement = "QTYPRICES";
				} else if (i==1) {
					arrayElement = "DATEPRICES";
				} else if (i==2) {
					arrayElement = "CLIENTDISCOUNTS";
				} else if (i==3) {
					arrayElement = "CLIENTDISCGROUPS";
				} else if (i==4) {
					arrayElement = "PACKAGES";
				} else if (i==5) {
					arrayElement = "PACKDET";
				}
				currentFileName = arrayElement+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+".xin";
				if (ftpClient.downloadFile(baseDir, currentFileName)) {
					// Messages name the table rather than the downloaded file.
					showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+arrayElement);
					if (verifyFiles && !transferUtil.transfer(currentFileName)) {
						reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
						if (verifyTransfer() == -1) {
							stopped = false;
							return;
						}
					}
				} else {
					reportError(LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175)+arrayElement);
					if (verifyTransfer() == -1) {
						stopped = false;
						return;
					}
				}
			}
		} catch (Exception e) {
			reportError(LABundle.getLAString(4), LABundle.getLAString(173), String.valueOf(e));
		}
		stopped = false;
	}

	/**
	 * Fetches the single audit file: SYNCAUDIT_M_, the catalog number, then .xin. It follows the
	 * same busy guard and abort rules as loadPriceTables.
	 */
	protected void syncAuditFile() {
		if (stopped) {
			showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(724));
			return;
		}
		stopped = true;
		try {
			// cancelled is checked after stopped has been set, so this return must clear stopped
			// too.
			if (cancelled) {
				stopped = false;
				return;
			}
			String arrayElement = "SYNCAUDIT_M_";
			currentFileName = arrayElement + (GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+".xin");

			if (ftpClient.downloadFile(baseDir, currentFileName)) {
				showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+arrayElement);
				if (verifyFiles && !transferUtil.transfer(currentFileName)) {
					reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335)+currentFileName);
					if (verifyTransfer() == -1) {
						stopped = false;
						return;
					}
				}
			} else {
				reportError(LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175)+arrayElement);
				if (verifyTransfer() == -1) {
					stopped = false;
					return;
				}
			}
		} catch (Exception e) {
			// The exception is printed here and also reported through reportError.
			LatteOut.println("e = "+e);
			reportError(LABundle.getLAString(4), LABundle.getLAString(173), String.valueOf(e));
		}
		stopped = false;
	}

	@Override
	void loadFileNames() {
		// Ports other than 5 and 11 leave fileNames unchanged.
		if (portNumber==5) {
			fileNames = SyncTables.tableNames;
		} else if (portNumber==11) {
			fileNames = SyncTables.itemTables;
		}
	}

	@Override
	void runSyncLoop() {
		// The first passes use catalog index 0. The saved value is restored only inside the port 5
		// branch, so for any other port catalogIndex stays 0 after this call.
		int tempCatalog = catalogIndex;
		catalogIndex = 0;
		transferFiles();

		if (portNumber == 5) {
			// Price tables use catalog index 0, like the tables fetched just before them.
			loadPriceTables();
			if (syncClients) {
				// With fileNames set to SyncTables.clientTables, transferFiles adds the STOCK and
				// PREPACKSTOCK passes after the client tables.
				fileNames = SyncTables.clientTables;
				transferFiles();
			}

			fileNames = SyncTables.purchaseOrderTables;
			catalogIndex = tempCatalog;
			// masterMode adds _M_ to the purchase order file names; it is reset after the audit
			// file.
			masterMode = true;
			transferFiles();
			// The audit file is named with the restored catalog index.
			syncAuditFile();
			masterMode = false;
		}

		// The FTP session is closed only when no transfer is marked as running. ftpClient is then
		// set to null, so it is not reused.
		if (!stopped && ftpClient != null) {
			ftpClient.quit();
			ftpClient = null;
		}
	}
}
