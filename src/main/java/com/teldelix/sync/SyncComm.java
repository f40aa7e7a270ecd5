package com.teldelix.sync;

import com.qualavan.autoftp.FtpClient;
import com.qualavan.autoftp.event.EventHandler;
import com.qualavan.autoftp.event.ProtocolEvent;
import com.qualavan.component.MessageDialog2;
import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.TransferUtil;
import com.licensing.NumberConverter;
import com.dialer.Dialer;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.SyncLog.m.SyncLogCatalog;
import com.teldelix.cats.SyncStores.m.SyncStoresPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JLabel;

/**
 * 
 * Base thread for synchronization jobs. It connects by RAS dialer and FTP,
 * transfers the files of the job and logs the status of each step.
 * 
 */

public abstract class SyncComm extends Thread
{
	
	// GUI components
	
	JLabel statusLabel = new JLabel();
	
	// Database
	
	protected DatabaseConnection db;	// Used for other operations.
	/**
	 * Opened at the start of run and set back to null whenever run frees it.
	 */
	protected DatabaseConnection runDb;	// Used in this thread.
	
	// Communications modules.
	
	protected Dialer phoneDialer = null;
	protected FtpClient ftpClient = null;
	
	// Log 
	
	protected SyncLogCatalog syncLog = null;
	/**
	 * Always paired with syncLog. openSyncLog sets both, and closeSyncLog frees and clears both.
	 */
	protected DatabaseConnection logDb = null;

	// Stores catalog is static because it will be shared by all instances.
	
	protected static DatabaseConnection storesDb = null;	
	
	// Error flag to indicate whether to print fail status.
	
	protected boolean errorFlag = false;

	// Connection parameters.
	
	protected int portNumber = 0;
	protected int retryLimit = 3;
	
	protected TransferUtil transferUtil = null;

	// Work and archive file paths.
	
	protected String workDir = null;
	/**
	 * Static folders, read once by the first constructor. Each ends with a separator.
	 */
	protected static String outputDir = null;
	protected static String inputDir = null;
	
	// Job options
	
	protected static boolean syncClients = true;
	/**
	 * These static options are read from syncConfig only while it is null, so every later job
	 * reuses the first job's values.
	 */
	protected static boolean syncStores = true;
	protected static boolean syncRegions = false;
	protected static boolean showFtpStatus = false;
	protected static boolean logStatus = true;
	protected static boolean showWindow = true;
	
	// Dates for iterating through dates of files to transfer.
	
	Date startDate = null;
	Date currentDate = null;
	
	// Configuration files.
	
	protected static Configuration syncConfig = null;
	protected static Configuration mainSyncConfig;
	protected static Configuration generalConfig = null;

	// Catalogs shared by all thread instances.
	
	protected static SyncStoresPanel syncStoresCatalog = null;
	protected static StoreForm storesCatalog = null;

	/**
	 * Count returned by loadStoreRegionsId for the catalog index of the constructing job.
	 */
	protected static int storesFound = 0;

	// Highest store region id.
	
	protected static int maxRegionId = 0;
	
	// Mutex for auto-threads when multiple stores are enabled.
	
	static protected boolean copying = false;

	// User flow control flags for canceling process.
	
	static protected boolean stopped = false;
	
	// Filenames to upload or download to and from.
	
	protected String[] fileNames = null;

	// File extension for exchange.
	
	protected String inExtension = ".xin";	
	
	// ftp parameters.
	
	protected String baseDir = null;
	protected String dialName = null;
	protected String ftpHost = null;
	protected String ftpUser = null;
	protected String ftpPassword = null;
	protected String jobTitle;
	protected boolean passiveMode = false;
	/**
	 * Time in seconds. It is the RAS wait, and a third of it is the pause between retries. Half of
	 * it is the wait before FTP. For example, 30 gives a 30 s wait checked every 5 s, 10 s retry
	 * pauses and 15 s before FTP.
	 */
	protected int timeoutSeconds;
	protected int catalogIndex = 0;
	protected boolean verifyFiles = false;
	protected boolean retryOnFail = false;
	
	// Thread interruption flag.
	
	protected boolean cancelled = false;
	
	// Job type constants.
	
	protected static final int JOB_TYPE_0 = 0;
	protected static final int JOB_TYPE_1 = 1;
	protected static final int JOB_TYPE_2 = 2;
	protected static final int JOB_TYPE_3 = 3;
	protected static final int JOB_TYPE_4 = 4;
	protected static final int JOB_TYPE_5 = 5;
	protected static final int JOB_TYPE_6 = 6;
	protected static final int JOB_TYPE_7 = 7;
	protected static final int JOB_TYPE_8 = 8;
	protected static final int JOB_TYPE_9 = 9;
	protected static final int JOB_TYPE_10 = 10;
	protected static final int JOB_TYPE_11 = 11;
	
	/**
	 * Also decides whether the constructor computes activeJobs, for types 1, 6, 10 and 12.
	 */
	protected int jobType = JOB_TYPE_0;

	// Program access for updating catalogs.
	
	HelpBroker helpBroker = null;
	LicensedAction appConfig = null;
	int catalogAccess = 0;
	
	// Current active thread counter for all threads.
	
	protected static int activeJobs = 0;
	
	// Pending log count and job limit, read in the constructor.
	
	int pendingCount = 0;
	/**
	 * Upper bound on activeJobs. It is read from the license serial only when activeJobs is still
	 * zero.
	 */
	int jobLimit = 0;
	
	/**
	 * Constructor
	 */
	
	public SyncComm (DatabaseConnection db, 
					 Object baseDir, 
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

		this.db = db;		

		// Work path.
		
		this.baseDir = (String)baseDir;
		// Ensures a trailing separator so file names can be appended directly to the work path.
		if(!this.baseDir.endsWith(File.separator))
			this.baseDir += File.separator;
		
		File f = null;
		
		if(this.baseDir != null) {
			// Paths of one character or less, such as a bare separator, do not get a folder
			// created.
			if (this.baseDir.length() > 1) {
				f = new File(this.baseDir);
			}
		}
		
		if(f != null)
			f.mkdirs();
		
		workDir = this.baseDir; 
		
		verifyFiles = ((Boolean)verify).booleanValue();
		retryOnFail = ((Boolean)retry).booleanValue();

		// Get dialer config.
		
		this.dialName = (String)dialName;
		// parseInt throws NumberFormatException for a non-numeric timeout, which aborts
		// construction.
		this.timeoutSeconds = Integer.parseInt((String)timeoutSeconds);

		// Get FTP configurations.

		this.ftpHost = (String)ftpHost;	
		this.ftpUser = (String)ftpUser;		
		this.ftpPassword = (String)ftpPassword;
		this.passiveMode = passiveMode;
		
		// Get other parameters.
				
		portNumber = ftpPort;
		this.jobTitle = jobTitle;
		this.catalogIndex = catalogIndex;
		this.jobType = jobType;
		this.catalogAccess = catalogAccess;
		this.appConfig = appConfig;

		// Static field, so each new job overwrites the value seen by every running job.
		SyncComm.syncClients = syncClients;
		
		// Initialize date.
		
		startDate = new Date(System.currentTimeMillis());	
		// Time is cleared so comparisons with stored FTP dates, which are also time-free, work by
		// day only.
		startDate = GregorianDateMethods.clearTime(startDate);
		
		// Runs before the subclass constructor body, so an override may not rely on the subclass's
		// own instance fields.
		loadConfigs();
		
		// Read general configuration.
		
		if (syncConfig == null) {
	
			// Loaded only once per process, since syncConfig is static and never reset here.
			syncConfig = new SyncConfig();
			syncConfig.load();
			
			outputDir = (String)syncConfig.getEntry("directories.filesout");
			inputDir = (String)syncConfig.getEntry("directories.filesin");
			((Boolean)syncConfig.getEntry("clients.out")).booleanValue();

			SyncComm.syncStores = ((Boolean)syncConfig.getEntry("stock.stores")).booleanValue();
			SyncComm.syncRegions = ((Boolean)syncConfig.getEntry("stock.regions")).booleanValue();
			
			SyncComm.showFtpStatus = syncConfig.getBoolean("ftp.showstatus");
					
			logStatus = ((Boolean)syncConfig.getEntry("status.log")).booleanValue();
			showWindow = ((Boolean)syncConfig.getEntry("status.window")).booleanValue();
			
			if(!outputDir.endsWith(File.separator))
				outputDir += File.separator;
			
			if(!inputDir.endsWith(File.separator))
				inputDir += File.separator;
			
		}
		
		// Read the limit on the number of jobs for these job types.
		
		if (activeJobs == 0) {
			
			// The job count is computed only while activeJobs is zero, and only for these job
			// types.
			if ((jobType == JOB_TYPE_1) ||
				(jobType == JOB_TYPE_10) ||
				(jobType == 12) ||
				(jobType == JOB_TYPE_6)) {
				
				jobLimit = (int)new NumberConverter().	str2num(appConfig.readSerialShort());
			
				if (syncLog == null)
					openSyncLog();
				
				// Use the pending count if it is smaller than the job limit.
				
				pendingCount = syncLog.loadStoreCount(db);
				
				closeSyncLog();
			
				// activeJobs becomes the smaller of the two values. For example, a limit of 5 and
				// 3 pending gives 3, and runSyncLoop then visits catalog indexes 1 to 3.
				if (jobLimit < pendingCount)
					activeJobs = jobLimit;
				else
					activeJobs = pendingCount;
			}
		}
		
		// Open table catalogs if they are not opened.
		
		if (storesCatalog == null) {
			
			// The stores catalog is opened, used for loadStoreRegionsId and closed again at once.
			// storesCatalog is therefore null after each constructor, and this block runs for
			// every job.
			try { 
				
				storesDb = db.openSeparateConnection("SyThStores");
				
			} catch (Exception x) {
				System.out.println("Exception x = " + x);
			}
				
			try { 
				
				storesCatalog = new StoreForm(storesDb, this.jobType, helpBroker, this.appConfig, this.catalogAccess, Color.yellow);
				
			} catch (Exception x) {
				LatteOut.println("Exception = " + x);
			}

			storesCatalog.setEditable(false);
			storesCatalog.requery();
			
			storesFound = storesCatalog.loadStoreRegionsId(this.catalogIndex);
			
			storesCatalog.reloadAll();
			storesCatalog = null;
			
			storesDb.freeConnection2();
			storesDb = null;
		}
		
		// Retrieve the current maximum store region.
		
		String stm = "SELECT MAX(STOREREGIONS_ID) FROM STORES";
	
		// Any exception here is swallowed, leaving maxRegionId at its previous value.
		try {
			
			Statement st = db.createStatement();
			ResultSet rs = st.executeQuery(stm);

			if (rs == null)
				maxRegionId = 1;
			
			if (rs.next()) {
				
				String rsName = rs.getString(1);

				// MAX returns SQL NULL when STORES has no rows. In that case region id 1 is used.
				if (rsName == null) {
					
					st.close();
					
					maxRegionId = 1;
					
				} else {
					// The value is trimmed before parsing. A non-numeric value throws and is
					// ignored by the catch.
					maxRegionId = new Integer(rsName.trim()).intValue();
				}

			}
			
		} catch (Exception e) {}
		
	}
	
	/**
	 * Load the configurations required for the specific sync type.
	 */
	
	abstract void loadConfigs();
	
	/**
	 * Open the sync log catalog on its own connection.
	 */
	
	protected boolean openSyncLog() {
		
		try {
			// The log gets its own connection so its writes do not share db or runDb.
			logDb = db.openSeparateConnection("SyComLog");
			syncLog = new SyncLogCatalog(logDb, jobType, helpBroker, appConfig, catalogAccess, Color.white);
	    	
		} catch (Exception e) {
			// On failure syncLog stays null, so showMessage writes only to the label.
			syncLog = null; 
			LatteOut.println("--> SyncComm.openSyncLogCatalog() --> EXCEPTION");
			LatteOut.println("ex = " + e);
			return false;
		}
		
		syncLog.setEditable(false);
		syncLog.requery();

		return true;
	}
	
	/**
	 * Close this sync log table.
	 */
	
	protected void closeSyncLog() {
		
		if (syncLog != null) {
			syncLog.reloadAll();
			syncLog = null;
			logDb.freeConnection2();
			logDb = null;
			System.gc();
		}
	}
	
	/**
	 * Return true if ok to proceed.
	 */
	
	protected boolean startSync() {
				
		// Reset error flag.
		
		errorFlag = false;

		// Opens the log lazily, because the constructor may have closed it after counting pending
		// entries.
		if (syncLog == null) {
			if (!openSyncLog())
				return false;
		}

		// The log is opened first so this start message is recorded in it.
		showMessage(LABundle.getLAString(1), LABundle.getLAString(569), LABundle.getLAString(570) + jobTitle);
		
		return true;
	}

	protected void finishSync() {
	
		// retryOnFail means the job connects by RAS, so only then is there a line to hang up.
		if(retryOnFail)
			hangUp();
		
		if(errorFlag)
			showMessage(LABundle.getLAString(4), LABundle.getLAString(569), LABundle.getLAString(571) + jobTitle);
		else {
			showMessage(LABundle.getLAString(1), LABundle.getLAString(569), LABundle.getLAString(572) + jobTitle);
		}

		// Closed after the final message so that message still reaches the log.
		closeSyncLog();
		
	}
	
	/**
	 * Dial the RAS connection. Returns true when connected.
	 */
	
	protected boolean connectRas() {
		
		// Connection status is polled every 5 seconds. The last poll is shortened so the total
		// wait equals timeoutSeconds.
		int checkInterval = 5;
		int count = timeoutSeconds;
		
		long ras = 0L;

		phoneDialer = new Dialer(dialName);
		
		showMessage(LABundle.getLAString(1), LABundle.getLAString(554), LABundle.getLAString(555) + dialName);
		
		if (phoneDialer == null)
			return false;
		
		// A nonzero result from dial means it failed immediately. No polling is done in that case.
		ras = phoneDialer.dial();
		
		if (ras != 0) {
			
			if (phoneDialer == null)
				return false;
			
			String msg = phoneDialer.getMessage();
			
			try {
				
				// Keeps the logged dialer message to at most 79 characters.
				if (msg.length() > 79)
					msg = msg.substring(0, 79);
				
				reportError(LABundle.getLAString(4), LABundle.getLAString(554), msg);
			
			} catch (Exception x) {
				LatteOut.println("5 --> SyncComm.RASConnect() --> phoneDialer.dial() --> ERROR --> Exception!!!");
			}
			
			hangUp();
			
			return false;
		}
		
		// For example, a 12 s timeout sleeps 5, 5 and then 2 seconds, checking the status after
		// each sleep.
		while (count > 0) {
			
			if (checkInterval > count)
				checkInterval = count;
						
			count -= checkInterval;
			
			try {
				Thread.currentThread().sleep(checkInterval * 1000);	
			} catch (Exception x) {
				LatteOut.println("Sleep exception.");
			}

			if (phoneDialer == null)
				return false;
			
			ras = phoneDialer.getConnectionStatus();
			
			if (ras == 0L) {
				showMessage(LABundle.getLAString(1), LABundle.getLAString(573), LABundle.getLAString(574) + dialName);
				return true;
			}

			// This status ends the wait at once and logs the dialer's own message.
			if (ras == 9999999L) {
				
				if (phoneDialer == null)
					return false;
				
				String msg = phoneDialer.getMessage();		
				reportError(LABundle.getLAString(4), LABundle.getLAString(575), msg);
				hangUp();
				return false;
				
			}
		}

		// Reached only when the full timeout passes without a connected status.
		reportError(LABundle.getLAString(4), LABundle.getLAString(575), LABundle.getLAString(576));
		hangUp();
		return false;
	}
	
	/**
	 * Hang up RAS.
	 */
	
	protected void hangUp() {
		
		// Clearing phoneDialer makes later calls do nothing, so callers may hang up more than
		// once.
		if (phoneDialer != null) {
			phoneDialer.hangup();
			phoneDialer = null;
			showMessage(LABundle.getLAString(1), LABundle.getLAString(557), LABundle.getLAString(577) + dialName);
		}
	}
	
	/**
	 * Retry the RAS connection up to the retry limit.
	 */
	
	protected boolean retryConnect() {

		// Dials up to retryLimit times. With the default of 3 and a 30 s timeout, the worst case
		// is three 30 s waits plus three 10 s pauses.
		for (int i = 0; i < retryLimit; i++) {
		
			if (connectRas())
				return true;
			
			try {
				// Integer division means a timeout under 3 seconds gives no pause between
				// attempts.
				Thread.currentThread().sleep((timeoutSeconds / 3) * 1000);
			} catch (Exception e) {}
		}
	
		return false;
	}
	
	/**
	 * Set up the FTP configuration.
	 */
	
	protected boolean connectFtp() {

		EventHandler eventHandler = null;
		
		if (showFtpStatus) {

			eventHandler = new EventHandler() {
	            public void handleEvent( ProtocolEvent e ) {
	              LatteOut.println(e);
	            }
	          };
		}
		
		// A new client is created on each attempt. ftpClient keeps the last one even when every
		// attempt fails.
		for (int i = 0; i < retryLimit; i++) {
			
			ftpClient = new FtpClient(ftpHost, ftpUser, ftpPassword);
			ftpClient.setPassiveMode(passiveMode);
			if (showFtpStatus) {
				ftpClient.addHandler(eventHandler);
			}

			if (ftpClient.isConnected()) {
				showMessage(LABundle.getLAString(1), LABundle.getLAString(578), LABundle.getLAString(579) + ftpHost);
				return true;
			}
			
			try {
				Thread.currentThread().sleep((timeoutSeconds / 3) * 1000);
			} catch (Exception e) {}
		}

		reportError(LABundle.getLAString(4), LABundle.getLAString(578), LABundle.getLAString(580)  + ftpHost);
		return false;

	}
	
	/**
	 * Report an error to static display and count.
	 */
	
	protected void reportError(String statusType, String action, String errorMessage) {
	
		showMessage(statusType, action, errorMessage);
		errorFlag = true;
	}
	
	/**
	 * Set status display.
	 */
	
	protected void showMessage(String statusType, String action, String logMessage) {
		
		// Always updates the label. The log entry below also needs an open log and status.log
		// enabled.
		statusLabel.setText("   " + logMessage);
			
		if ((syncLog != null) && logStatus)
			syncLog.addEntry(catalogIndex, statusType, action, logMessage);	
	}
	
	/**
	 * Check the RAS and FTP connections and reconnect when one is lost.
	 * Returns 0 when both are fine, 1 after reconnecting and -1 on failure.
	 */
	
	protected int verifyTransfer() {

		// First check RAS if we are connecting by that method.
		
		if(retryOnFail) {

			// When the line has dropped, redialing alone is not enough, so a new FTP session is
			// opened as well.
			if (phoneDialer.getConnectionStatus() != 0L) {

				reportError(LABundle.getLAString(4), LABundle.getLAString(575), LABundle.getLAString(581) + dialName);
				
				if (!retryConnect()) {
					return -1;
				}
				
				if(!connectFtp())
					return -1;
				
				return 1;
			}
		}
		
		// Verify FTP.
		
		if (ftpClient.noop()) {
			return 0;
		}
		
		reportError(LABundle.getLAString(4), LABundle.getLAString(578), LABundle.getLAString(582) + ftpHost);
		
		if (!connectFtp()) 
			return -1;
		
		return 1;
	}
	
	protected abstract void prepareOutput();
	protected abstract void transferFiles();	
	
	/**
	 * If you call this directly then it will
	 * be a regular called function, i.e., single thread.
	 */
	
	@Override
	public void run() {

		// Reset the cancel flag.
		cancelled = false;
		
		// Check for dongle.
		
		if (!appConfig.isKeyAttached()) {
			// Ends before any connection or dialog exists, so there is nothing to release.
			return;
		}
		
		try {
			// On failure runDb stays null. Most later release steps check for that.
			runDb = db.openSeparateConnection("SyComRun");
		} catch (Exception x) {
	        LatteOut.println("21 Exception x = " + x);
		}
					
		// Create a simple message for progress.
		
		MessageDialog2 md = new MessageDialog2(statusLabel);
		
		// Redirect the close button to allow cancelling.
		md.setCloseAction(new AbstractAction() {
	        /**
	         * Serialization only
	         */
	        static final long serialVersionUID = 1L;

	        // Runs on the event thread. It sets cancelled and interrupts this thread, then closes
	        // the log itself, so the worker's cancel branches only free runDb.
	        public void actionPerformed(ActionEvent e) {
	        	cancelled = true;
	        	interrupt();
	    		reportError(LABundle.getLAString(4), LABundle.getLAString(172), LABundle.getLAString(583));
	        	finishSync();
	        	if (runDb != null) {
		           	runDb.freeConnection2();
		    		runDb = null;
	        	}
	        	System.gc();
	        }
	    });
		
		md.setTitle(jobTitle);
		md.setSize(600, 100);
		// The dialog is created in every case but shown only when status.window is enabled.
		if(showWindow) {
			md.setLocation(new Point(110, 230));
			md.setVisible(true);
		}
		
		// STEP 1. Load the file names.
				
		loadFileNames();
		
		// --------- User may have cancelled during load of files.
		
		if (cancelled) {
			// Each cancel check frees runDb and returns without calling finishSync, because the
			// close action has already done so.
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			return;
		}

		// Prepare the output if files are verified.
		
		if (verifyFiles)
			prepareOutput();
		
		// --------- User may have cancelled during preparation.
		
		if (cancelled) {
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			return;
		}

		// STEP 2. Initialize export.
		
		if(!startSync()) {
			
			md.dispose();
			runDb.freeConnection2();
			runDb = null;
			System.gc();
			return;
		}
		
		// --------- User may have cancelled during initialization.
		
		if (cancelled) {
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			return;
		}
		
		// STEP 3. Connect dialer.
		if(retryOnFail) {
			if(!retryConnect()) {
				
				finishSync();
				md.dispose();
				runDb.freeConnection2();
				runDb = null;
				System.gc();
				return;
			}
		}
		
		// --------- User may have cancelled during dialer connection.
		
		if (cancelled) {
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			return;
		}
		
		// STEP 4. Pause for duration of connection and open ftp.
		
		try {Thread.currentThread().sleep((timeoutSeconds / 2) * 1000); } catch (Exception e) {}
					
		// Reached after a pause of half the timeout, for example 15 s for a 30 s timeout, so the
		// dialed line can settle.
		if (!connectFtp()) {
			finishSync();
			md.dispose();
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			System.gc();
			return;
		}
				
		// --------- User may have cancelled during FTP connection.
		
		if (cancelled) {
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			return;
		}

		// STEP 5. Loop through all files.
		
		runSyncLoop();
		
		// --------- User may have cancelled during file transfers.
		
		if (cancelled) {
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			return;
		}

		// STEP 6. Close connection.
		
		finishSync();
		
		// --------- User may have cancelled during finish sync.
		
		if (cancelled) {
			if (runDb != null) {
		    	runDb.freeConnection2();
				runDb = null;
			}
			return;
		}

		md.dispose();
		
		if (runDb != null) {
	    	runDb.freeConnection2();
			runDb = null;
		}
		
		System.gc();
	}
	
	abstract void loadFileNames();
	abstract void runSyncLoop();
	
	/**
	 * Get the FTP date for the last upload for synchronization of main license data.
	 * and various other documents.
	 *
	 * @param tableName	Table name to retrieve.
	 * @return		ftp date form the stock table.
	 */

	Date getFtpDate(String tableName) {
		
		// Dates are stored under the key tableName plus ".ftpd" in mainSyncConfig.
		return (Date)mainSyncConfig.getEntry(tableName + ".ftpd");
	}
	
	/**
	 * Set the FTP date for the last upload for synchronization of main license data.
	 * 
	 * @param tableName		Table name to set.
	 * @param ftpDate		ftp date form the stock table.
	 */

	void setFtpDate(String tableName, Date ftpDate) {
		
		Date filledValue = null;
		
		// Store the date without its time part.
		
		if (ftpDate != null) {

			ftpDate = GregorianDateMethods.clearTime(ftpDate);
			
			// Saving and then reloading keeps the in-memory entries equal to what was written.
			mainSyncConfig.setEntry(tableName + ".ftpd", ftpDate);
			mainSyncConfig.save();	
			mainSyncConfig.load();
		}
	}
		
	/**
	 * Get the FTP date for the last upload for synchronization of store specific data.
	 *
	 * @param tableName Table name to retrieve.
	 * @return		ftp date form the stock table.
	 */

	Date getStoreDate(String tableName) {
		
		return getStoreDateByIndex(catalogIndex, tableName);
	}
	
	/**
	 * Get the FTP date of a table for the given catalog index.
	 */

	Date getStoreDateByIndex(int catalogIndex, String tableName) {
		
		// Requires syncStoresCatalog to have been opened by openSyncStores.
		return SyncComm.syncStoresCatalog.getTableFtpdDate(catalogIndex, tableName);
	}

	void setStoreDate(String tableName, Date ftpDate) {
		
		setStoreDateByIndex(catalogIndex, tableName, ftpDate);
	}
	
	/**
	 * A null date is ignored and leaves the stored date unchanged.
	 */
	void setStoreDateByIndex(int catalogIndex, String tableName, Date ftpDate) {
		
		Date filledValue = null;
		
		// Store the date without its time part.
		
		if (ftpDate != null) {
			
			ftpDate = GregorianDateMethods.clearTime(ftpDate);
			SyncComm.syncStoresCatalog.setTableFtpdDate(catalogIndex, tableName, ftpDate);
			
		}
	}
	
	/**
	 * Open the sync stores catalog statically.
	 */
	
	public void openSyncStores() {
		
		try {
			// Uses the shared db connection, unlike the log and stores catalogs.
			syncStoresCatalog = new SyncStoresPanel(db, jobType,helpBroker, appConfig, catalogAccess, Color.white);
		} catch (Exception x) {
			LatteOut.println("Exception opening SyncStores = " + x);
		}
			
		syncStoresCatalog.setEditable(false);
		syncStoresCatalog.requery();
	}
}
