/*
 * Builds the GL journal form for the docs framework. createForm asks appConfig whether this
 * instance may use "SeeGLJournal". If it may, createForm clears the write flags on the returned
 * permissions, builds a JournalDoc with the session, mode, help broker, config, instance number,
 * the "gltrans.GLJournal" color and those permissions, then refreshes it. Null comes back when
 * access is denied or any step throws.
 */
package com.teldelix.docs.GLJournal.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;

import javax.help.HelpBroker;

/**
 * <p>Title: GLJournalDocumentFactory</p>
 * <p>Description: Creates the GL journal form used by the framework.</p>
 */

public class GLJournalDocumentFactory extends DocsFormBase {

  protected static Configuration sharedLookup = null;
  public GLJournalDocumentFactory(DatabaseConnection connection,int docsMode,HelpBroker hb, LicensedAction appConfig,int instanceNo) {
    super(connection,docsMode,hb,appConfig,instanceNo);
  }

  @Override
  protected ColoredCommand createForm() {
    ColoredCommand retPanel = null;
    Permissions udp = appConfig.checkAccess(instanceNo,"SeeGLJournal");
    if (udp.getCanUse()) {
      try {
        udp.clearWriteFlags();
        retPanel = new com.teldelix.docs.GLJournal.m.JournalDoc(session, docsMode,
                                    helpBroker ,appConfig,instanceNo, colorsConfig.getColor("gltrans.GLJournal"),udp);
        // refreshRoot runs inside the try, so a failure while loading drops the whole form and
        // null is returned.
        retPanel.refreshRoot();
      }
      catch (Exception ex) {
        LatteOut.println("createTransaction exception");
        ex.printStackTrace();
        retPanel = null;
      }
    }
    return retPanel;
  }
}
