package com.teldelix.docs.Invoices.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.Invoices.m.InvoiceForm;

import javax.help.HelpBroker;

/**
 * <p>Title: Invoices Document Factory</p>
 * <p>Description:The Invoices Document Factory.</p>
 */

public class InvoiceDocumentFactory extends DocsFormBase {

  public InvoiceDocumentFactory(DatabaseConnection connection,int docsMode,HelpBroker hb,
                                LicensedAction appConfig,int instanceNo) {
    super(connection,docsMode,hb,appConfig,instanceNo);
  }

  @Override
  protected ColoredCommand createForm() {
    // Null is returned when "Invoices" access is denied or building or setting up the form throws.
    ColoredCommand retPanel = null;
    Permissions udp = appConfig.checkAccess(instanceNo,"Invoices");
    if (udp.getCanUse()) {
      try {
        udp.clearWriteFlags();
        retPanel = new InvoiceForm(session,docsMode,
                                      helpBroker  ,appConfig,instanceNo,
                                      colorsConfig.getColor("documents.Invoices"),udp);
        // Permissions and nodes are set before refreshRoot, so the refresh runs with both already
        // in place.
        retPanel.setPermissions(udp);
        retPanel.setQueryScreen(docsQueryScreen);
        retPanel.refreshRoot();
      }
      catch (Exception ex) {
        // A failure after construction returns null rather than the partly set up form.
        retPanel = null;
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
      }
    }
    return retPanel;
  }
}
