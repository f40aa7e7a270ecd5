/*
 * Downloads the application jar over FTP into the comp subdirectory of baseDir, using the SyncComm
 * transfer hooks. loadFileNames supplies one entry, so transferFiles makes one pass, plus one
 * retry when verifyTransfer asks for it. runSyncLoop then quits the FTP session.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.TransferUtil;
import com.qualavan.util.GregorianDateMethods;
import com.teldelix.config.LicensedAction;

import java.io.File;

public class JarUploadTask extends SyncComm {

	public JarUploadTask(DatabaseConnection dbConn, Object parent, Object statusField, Object logArea,
                         Object startDate, Object defaultFTPDate, Object tbNames, Object catalogDropDown, Object auxComponent, boolean masterMode, int type, String baseDir, int attemptLimit,
                         int connectionTimeout, int siteIdLevel, LicensedAction licensedAction, boolean syncStores) {
		super(dbConn, parent, statusField, logArea, startDate, defaultFTPDate, tbNames, catalogDropDown, auxComponent, masterMode, type, baseDir, attemptLimit,
				connectionTimeout, siteIdLevel, licensedAction, syncStores);
		loadConfigs();
	}

	@Override
	void loadConfigs() {

	}

	@Override
	protected void prepareOutput() {
		// TransferUtil is built from baseDir before baseDir is extended, so it gets both the base
		// and the comp path. A second call would append comp again.
		transferUtil = new TransferUtil(baseDir, baseDir+"comp"+File.separator);
		baseDir += "comp"+File.separator;
	}

	@Override
	protected void transferFiles() {
		try {
			int puts = 0;
			for (int i=0; i<fileNames.length; i++) {

				if (cancelled) {
					return;
				}

				String currentFileName = fileNames[i]+GregorianDateMethods.getZeroFilledNumber(catalogIndex,3)+".xin";
				// Each pass fetches the fixed jar name, not fileNames[i], so fileNames only sets
				// how many passes run.
				if (ftpClient.downloadFile(baseDir, "TeldeLix.jar")) {
					showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174)+"TeldeLix.jar");
					if (verifyFiles) {
						transferUtil.transfer("TeldeLix.jar");
					}
				} else {
					reportError(LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175)+"TeldeLix.jar");

					int verify = verifyTransfer();
					if (verify==-1) {
						return;
					} else if (verify==1) {
						// retry the same entry once
						if (puts==0) {
							// On the first failure where verifyTransfer returns 1, i-- repeats the
							// same index once. A second such failure resets puts to 0 and the loop
							// moves on. Any result other than 1 or -1 also moves on.
							puts = 1;
							i--;
						} else if (puts==1) {
							puts = 0;
						}
					}
				}
			}
		} catch (Exception e) {
			reportError(LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175)+"TeldeLix.jar: "+e.getMessage());
		}
	}

	@Override
	void loadFileNames() {
		fileNames = new String[]{new String("TeldeLix.jar")};
	}

	@Override
	void runSyncLoop() {
		transferFiles();
		// quit runs even when transferFiles returned early because of a cancel or an abort.
		ftpClient.quit();
	}
}
