package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.TransferUtil;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;

import java.io.File;

/**
 * 
 * Synchronization job that downloads the dated files of each catalog by FTP,
 * optionally verifies them and records the next date to fetch.
 * 
 */

public class FullSyncJob extends SyncComm {

	/**
	 * The base constructor already calls loadConfigs. The second call after super reloads both
	 * configurations.
	 */
	public FullSyncJob(DatabaseConnection db, 
					   Object workDir, 
					   Object verify, 
					   Object retry,
					   Object dialName, 
					   Object timeoutSeconds, 
					   Object ftpHost, 
					   Object ftpUser, 
					   Object ftpPassword, 
					   boolean passiveMode, 
					   int ftpPort, 
					   String jobTitle,
					   int catalogIndex,
					   int jobType,
					   int catalogAccess,
					   LicensedAction appConfig,
					   boolean syncClients) {

		// Initialize job data.
		
		super(db, workDir, verify, retry, dialName, timeoutSeconds, ftpHost,
			  ftpUser, ftpPassword, passiveMode, ftpPort, jobTitle, catalogIndex,
			  jobType, catalogAccess, appConfig, syncClients);

		// Load configurations.
		
		loadConfigs();
	}
	
	/**
	 * Load the configurations for this sync task.
	 */
	
	@Override
	void loadConfigs() {

		// Read configuration.
		
		mainSyncConfig = new MainSyncConfig();
		mainSyncConfig.load();

		generalConfig = new GeneralConfig();
		generalConfig.load();	
	}
	
	/**
	 * Create the transfer utility and the work folders.
	 */
	
	@Override
	protected void prepareOutput() {
		
		// Built before baseDir is redirected, so it receives both the original folder and its comp
		// subfolder.
		transferUtil = new TransferUtil(baseDir, baseDir + "comp" + File.separator);
		
		File f = new File(baseDir);;
		f.mkdirs();
		
		// From here on downloads land in the comp subfolder, while workDir still names the
		// original folder. Calling this again would append comp a second time.
		baseDir = baseDir + "comp" + File.separator;
		
		f = new File(baseDir);
		f.mkdirs();
		
	}
	
	/**
	 * Download the files of the current catalog index.
	 * Only one thread copies at a time.
	 */
	
	@Override
	protected void transferFiles() {

		// Only do one thread at a time.
		
		if (copying) {
			// Returns without transferring while another job holds the copying flag.
			showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(724));
			return;
		}
		
		copying = true;
		
		try {
		
		// Loop through all file names.
		
		for (int i=0; i<fileNames.length; i++) {
		
			// User may cancel inside thread.
			
			if (cancelled) {
				// The flag must be cleared on every return, or later jobs would never copy.
				copying = false;
				return;
			}
			
			// Get date to start.
			
			currentDate = getStoreDate(fileNames[i]);
					
			// Loop through all dates to now.  Date comparison works because
			// they now have all time components set to zero except year, month, and date.
			while (currentDate.before(startDate) || currentDate.equals(startDate)) {
				
				// Build name with date.
				
				String marker = fileNames[i] + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xfn";
				
				// Tries the .xfn file for this table, three-digit index (7 becomes 007) and date.
				// On success the date advances one day and is saved as the next date to fetch. If
				// it is missing, the .xtm file is tried instead.
				if (!ftpClient.downloadFile(baseDir, marker)) {

					// Check if a marker file was uploaded to indicate error.
					
					marker = fileNames[i] + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xtm";
					
					if (ftpClient.downloadFile(baseDir, marker)) {
						
						showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + marker);

						// Verify integrity of downloaded file if required.
						
						if(verifyFiles) {
						
							if (!transferUtil.transfer(marker)) {
						
								reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335) + marker);
								break;
							}
							
						}

						// This advanced date is not saved with setStoreDate, so the next run
						// starts again from the stored date.
						currentDate = GregorianDateMethods.addOneDay(currentDate);
						
					}
					
					// Ends the date loop for this table whether or not the .xtm file was found.
					break;
				}
				
				// Or indicate that the file has been downloaded.
				
				showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + marker);
				
				// Delete the local error file.
				
				String errorFile = baseDir + fileNames[i] + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xtm";
				
				// Removes any .xtm file left in the download folder from an earlier attempt for
				// this date.
				File erf = new File(errorFile);
				erf.delete();
			
				// Verify integrity of downloaded file if required.
				
				if (verifyFiles) {
				
					if (transferUtil.transfer(marker)) {

						// Delete error file in the work folder if exists.
						
						errorFile = workDir + fileNames[i] + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xtm";
						
						// The work-folder .xtm file is removed only after the download passes
						// verification.
						erf = new File(errorFile);
						erf.delete();
						
					} else {
						
						reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335) + marker);

						// Leaves the stored date unchanged, so this date is fetched again on the
						// next run.
						break;
					}
					
				}
				
				// Go to next date.
				
				currentDate = GregorianDateMethods.addOneDay(currentDate);
				
				// Save date only if ok.
	
				setStoreDate(fileNames[i], currentDate);
			}
		}

		// Clients files.
		if(syncClients) {
			
			if (cancelled) {
				copying = false;
				return;
			}
			
			// This initial name is replaced inside the loop before it is used.
			String marker = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin";
			
			// Get date to start.
			
			currentDate = getStoreDate("CLIENTS");
					
			// Loop through all dates to now.  Date comparison works because
			// they now have all time components set to zero except year, month, and date.
			while (currentDate.before(startDate) || currentDate.equals(startDate)) {
				
				// Build name with date.
				
				marker = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xfn";
				
				if (!ftpClient.downloadFile(baseDir, marker)) {

					// Check if a marker file was uploaded to indicate error.
					
					marker = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xtm";
					
					if (ftpClient.downloadFile(baseDir, marker)) {
						
						showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + marker);

						// Verify integrity of downloaded file if required.
						
						if(verifyFiles) {
						
							if (!transferUtil.transfer(marker)) {
						
								reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335) + marker);
								break;
							}
							
						}

						currentDate = GregorianDateMethods.addOneDay(currentDate);
						
					}
					
					break;
				}
				
				// Or indicate that the file has been downloaded.
				
				showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + marker);
				
				// Delete the local error file.
				
				String errorFile = baseDir + "CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xtm";
				
				File erf = new File(errorFile);
				erf.delete();
			
				// Verify integrity of downloaded file if required.
				
				if (verifyFiles) {
				
					if (transferUtil.transfer(marker)) {

						// Delete error file in the work folder if exists.
						
						errorFile = workDir + "CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + GregorianDateMethods.getDateString(currentDate) + ".xtm";
						
						erf = new File(errorFile);
						erf.delete();
						
					} else {
						
						reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335) + marker);

						break;
					}
					
				}
			
				// Go to next date.
				
				currentDate = GregorianDateMethods.addOneDay(currentDate);
				
				// Save date only if ok.
	
				setStoreDate("CLIENTS", currentDate);
			}				
		}
		
		// Get another file that indicates that import was successful or not.
		
		String marker = "SYNCAUDIT" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin";
		
		// The audit file has no date in its name and is fetched once per catalog index. If it is
		// missing, an error is logged.
		if (ftpClient.downloadFile(baseDir, marker)) {
			
			showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + marker);

			if(verifyFiles) {
			
				if (!transferUtil.transfer(marker)) {
			
					reportError(LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335) + marker);
					
					// A result of -1 means reconnection failed, so copying for this index stops
					// here.
					if (verifyTransfer() == -1) {
						copying = false;
						return;
					}
					
				}
				
			}
		
		} else {
			
			reportError(LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175) + marker);
		}
			
		} catch (Exception se) {
			reportError(LABundle.getLAString(4), LABundle.getLAString(173), se.toString());
		}
		
		// Also reached after an exception caught above, so the flag is always cleared here.
		copying = false;
		
	}
	
	/**
	 * Load file names.
	 */
	
	@Override
	void loadFileNames() {
		// Shares the array from SyncTables itself.
		fileNames = SyncTables.documentTables;
	}
	
	/**
	 * Transfer the files of each catalog index up to the active job count,
	 * skipping the ones marked as not synchronized.
	 */
	
	@Override
	void runSyncLoop() {
	
		if (syncStoresCatalog == null)
			openSyncStores();
		  
		  // Reuses the catalogIndex field as the loop variable, so transfers and log entries use
		  // the index being processed. With activeJobs at 0, nothing is transferred.
		  for (catalogIndex = 1; catalogIndex <= activeJobs; catalogIndex++) {
	   		 				
		 	  try {
			  
			 // Skip if stored as no synchronization.
		 		
		 	  	if (!SyncComm.syncStoresCatalog.getNoSyncFlag(catalogIndex)) {
	 		 		
	 		 		transferFiles();
		 		}

	 		 } catch (Exception sx) {
	 			 reportError(LABundle.getLAString(4), LABundle.getLAString(173), sx.toString());
	 		 }			
	 	 }
		 
	 	 // Only close when no other thread is copying.
		 if (!copying) {
		 
		 	 // The shared catalog and the FTP session are closed only when no other job is
		 	 // copying.
		 	 if (syncStoresCatalog != null) {
		 	 	syncStoresCatalog.reloadAll();
		 	 	syncStoresCatalog = null;
		 	 }
		     
		     if (ftpClient != null) {
		     	ftpClient.quit();
				ftpClient = null;
		     }
	     }

	}
	
}
