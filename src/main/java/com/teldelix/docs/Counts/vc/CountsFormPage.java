/*
 * Builds the Counts document form. It first runs an access check for "SeeCounts", then creates a
 * CountReport titled from this package's string bundle, attaches the query screen and refreshes
 * it. The prepack flag, chosen at construction, picks the title row and is also passed on to the
 * report.
 */
package com.teldelix.docs.Counts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.Counts.m.CountReport;
import com.teldelix.docs.DocsFormBase;

import javax.help.HelpBroker;

public class CountsFormPage extends DocsFormBase {
  /**
   * Set once by the constructor; the five-argument constructor leaves it false.
   */
  boolean prepack = false;

  public CountsFormPage(DatabaseConnection dbConnection, int instanceNo,
      HelpBroker helpBroker, LicensedAction appConfig, int docsMode){
      this(dbConnection, instanceNo, helpBroker, appConfig, docsMode, false);
  }
  public CountsFormPage(DatabaseConnection dbConnection, int instanceNo,
      HelpBroker helpBroker, LicensedAction appConfig, int docsMode, boolean prepack){
     super(dbConnection, instanceNo, helpBroker, appConfig, docsMode);
     this.prepack = prepack;
  }

  /**
   * Returns null in two cases: when the permission check denies use, or when building or
   * refreshing the report throws.
   */
  @Override
  protected ColoredCommand createForm(){
      ColoredCommand form = null;
      //permission:
      Permissions perm = appConfig.checkAccess(instanceNo,
                          "SeeCounts");
      Object parentObj = null;
      if (perm.getCanUse()) {
        String label = "";
        // Row 1 holds the plain title and row 2 the prepack title, both looked up through the
        // locale bundle of the Counts package.
        if (!prepack) {
          label = LABundle.getLAString(1);
        }else{
          label = LABundle.getLAString(2);
        }
        try {
          perm.clearWriteFlags();
          form = new CountReport(session, docsMode, helpBroker, appConfig,
                          instanceNo, colorsConfig.getColor("documents.Counts"),
                          perm, label, prepack);
          // The query screen is attached before the first refresh.
          form.setQueryScreen(docsQueryScreen);
          form.refreshRoot();
        }catch (Exception ex){
          LatteOut.println("createCatalog exception");
          ex.printStackTrace();
          form = null;
        }
      }
      return form;
  }
}
