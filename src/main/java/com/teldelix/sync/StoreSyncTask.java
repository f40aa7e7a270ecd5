/*
 * Asks the user for a store number and, unless it exceeds maxSyncRecords, starts an
 * InboundFileSync2 thread for that store. The thread gets the main ftp entries, the inbound
 * directory, the directories.comp and dialer entries, the clients.in flag and a retry count of 3.
 * The modal dialog blocks the caller until it is answered.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class StoreSyncTask extends SyncAction {

  public StoreSyncTask(DatabaseConnection dbConn,
      int resetThreads, HelpBroker helpBroker, LicensedAction config, int logOwner) {
    super(dbConn, resetThreads, helpBroker, config, logOwner);
  }


  @Override
  protected void execute() {    

    Vector params = new Vector();
    params.addElement(new Parameter("StoreNum", 
                     LABundle.getLAString(363),
                     2, null));

    ParameterPanel2 paramPanel = new ParameterPanel2(params);
    int answer = JOptionPane.showConfirmDialog(null, paramPanel, 
                                  LABundle.getLAString(364), 
                                  JOptionPane.YES_NO_OPTION,
                                  JOptionPane.PLAIN_MESSAGE);
    // Any answer but Yes, including closing the dialog, ends the task without starting anything.
    if (answer != JOptionPane.YES_OPTION) {
      return;
    }
    // The typed value reaches the Parameter only through commitValues, so this must run before the
    // value is read.
    paramPanel.commitValues();

    Parameter param = (Parameter)params.elementAt(0);
    // The value is committed only when Yes is pressed, and its text is parsed as an integer,
    // so non-numeric input throws NumberFormatException.
    int storeNum = new Integer(param.getValue(0).toString()).intValue(); 

    // Only the upper bound is checked: a number above maxSyncRecords shows a message and starts
    // nothing, while zero or a negative number goes on to the sync.
    if (storeNum > maxSyncRecords) {
       new MessageDialog(LABundle.getLAString(365)).show();
    } else {
 
       Configuration config = new SyncConfig();
       config.load();

       String filesIn = (String) config
        .getEntry("directories.filesin");

       boolean clientFiles = ((Boolean) config
        .getEntry("clients.in")).booleanValue();

       if (!filesIn.endsWith(File.separator)) {
           filesIn += File.separator;
       }

       // The entered number goes where AltFtpSyncTask passes the inherited storeNumber, so this
       // run targets the chosen store; the ftp entries are read here rather than the altFtp ones.
       InboundFileSync2 syncProcess = new InboundFileSync2(dbConn, filesIn
        , config.getEntry("directories.comp")
        , config.getEntry("dialer.useDialer")
        , config.getEntry("dialer.name")
        , config.getEntry("dialer.delay")
        , config.getEntry("ftp.ftp")
        , config.getEntry("ftp.user")
        , config.getEntry("ftp.password")
        , config.getBoolean("ftp.passive")
        , 3
        , LABundle.getLAString(366)
        , storeNum
        , type
        , siteId
        , licensedAction
        , clientFiles);

       syncProcess.start();
     }
  }
}
