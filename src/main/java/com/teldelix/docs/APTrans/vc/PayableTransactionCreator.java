/*
 * Builds the accounts payable transaction form. createForm first checks access, then gives the
 * form its own connection, cleared write flags and a localized title. It returns null whenever
 * access is refused or setup throws.
 */
package com.teldelix.docs.APTrans.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.APTrans.m.APTransactionForm;
import com.teldelix.docs.DocsFormBase;

import java.awt.Color;

import javax.help.HelpBroker;

public class PayableTransactionCreator extends DocsFormBase
{
  protected static Configuration sharedLayout = null;
  int flags=0;
  public PayableTransactionCreator(
      DatabaseConnection dbConn,
      int displayType,
      HelpBroker helpBroker,
      LicensedAction appConfig,
      int instanceNo)
  {
    super(dbConn, displayType, helpBroker, appConfig, instanceNo);
  }

  @Override
  protected ColoredCommand createForm()
  {
    String strI=null,strK=null;
    ColoredCommand V=null;
    Color fc = colorsConfig.getColor("aptrans.apTrans");
    int apTrans =1;
    // Row 1 of this package's LABundle, the payables title in whichever locale table was loaded.
    String strV=LABundle.getLAString(apTrans);

    // create transactions
    Permissions secO=appConfig.checkAccess(instanceNo,"APTrans");
    // When use is denied, the try is skipped, nothing is opened and null is returned.
    if(secO.getCanUse())
    try
    {
      // The form gets its own session, separate from session, with autocommit turned off.
      DatabaseConnection newConn=session.openSeparateConnection("APTrans");
      // Keeps the form's changes in one transaction on this connection, apart from the shared
      // session.
      newConn.setAutoCommit(false);
      secO.clearWriteFlags();
      V=new APTransactionForm(newConn, docsMode, helpBroker,appConfig,instanceNo,
      fc,secO,flags,strV);
      V.refreshRoot();
    } catch(Exception x) {
      // Any failure, including one in refreshRoot, is logged and yields a null form.
      LatteOut.println("createTransaction exception");
      x.printStackTrace();
      V = null;
    }
    return V;
  }
}
// EOF PayableTransactionCreator.java
