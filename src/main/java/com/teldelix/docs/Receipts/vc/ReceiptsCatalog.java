/*
 * Builds the Receipts document form, in a plain or a prepack variant, when the user's access
 * rights for Receipts allow use. The prepack flag, fixed at construction, picks both the title row
 * in LABundle (1 or 2) and the color key. The form is a ReceiptDoc that is given the shared query
 * screen and refreshed before createForm returns it.
 */
package com.teldelix.docs.Receipts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.Receipts.m.ReceiptDoc;

import java.awt.Color;

import javax.help.HelpBroker;

 public class ReceiptsCatalog extends DocsFormBase{
     /**
      * Set only by the constructors; the five-argument constructor leaves it false, which selects
      * the plain Receipts variant.
      */
     boolean prepack = false;

   public ReceiptsCatalog(DatabaseConnection connection, int docsMode, HelpBroker helpBroker, LicensedAction appConfig, int instanceNo){
     this(connection, docsMode, helpBroker, appConfig, instanceNo, false);
   }
   
   public ReceiptsCatalog(DatabaseConnection connection, int docsMode, HelpBroker helpBroker, LicensedAction appConfig, int instanceNo, boolean prepack){
       super(connection, docsMode, helpBroker, appConfig, instanceNo);
       this.prepack = prepack;
   }
   
   @Override
   protected ColoredCommand createForm() {
       ColoredCommand n = null;
       String title = null;
       Color color = null;

        Permissions docsRights = appConfig.checkAccess(instanceNo,"Receipts");  // Access rights for the Receipts form
        if (docsRights.getCanUse()) {
          //Depending on which mode we're running, set the appropriate title and
          //color for this form
          if(!prepack) {
            // Row 1 of the locale's Receipts table; an empty or missing row makes the title an
            // LAString error text rather than throwing.
            title = LABundle.getLAString(1);
            color = colorsConfig.getColor("documents.Receipts");
          }
          else {
            title = LABundle.getLAString(2);
            color = colorsConfig.getColor("documents.ReceiptsPP");
          }
          try {
            // Cleared before ReceiptDoc receives docsRights, so the form starts from rights with
            // no write flags set.
            docsRights.clearWriteFlags();
            n = new ReceiptDoc(session, docsMode, helpBroker, appConfig, instanceNo, color, docsRights, title, prepack);
            n.setQueryScreen(docsQueryScreen);
            n.refreshRoot();
          } catch (Exception e) {
            LatteOut.println("createCatalog exception");
            e.printStackTrace();
            n = null;
          }
        }
        // Null when the user lacks use rights or when building or setting up ReceiptDoc throws.
        return n;
   }

}
