package com.teldelix.docs.LostSales.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.LostSales.m.LostSalesDoc;

import javax.help.HelpBroker;

/**
 * Catalog form for lost sales documents; the form it builds gets its access from the "Invoices"
 * area.
 */
public class LostSalesCatalog extends DocsFormBase
{
/**
 * LostSalesCatalog construct<br>
 * Construct a new lost sales catalog
 */
  public LostSalesCatalog(DatabaseConnection database, int instanceNo
  , HelpBroker helpBroker, LicensedAction appConfig, int docsMode)
  {
    super(database, instanceNo, helpBroker, appConfig, docsMode);
  }
/**
 * createForm<br>
 * Returns a new lost sales form, or null when the user has no access
 * to invoices or the form could not be created
 */
  @Override
  protected ColoredCommand createForm()
  {
    ColoredCommand form = null;
    // Without use rights for "Invoices" no form is built and null is returned.
    Permissions access = appConfig.checkAccess(instanceNo, "Invoices");
    if(access.getCanUse())
    {
      try
      {
        // Write flags are cleared on this Permissions object before the form receives it.
        access.clearWriteFlags();
        form = new LostSalesDoc(session
        , docsMode, helpBroker, appConfig, instanceNo
        , colorsConfig.getColor("documents.Invoices")
        , access);
        form.setQueryScreen(docsQueryScreen);
        form.refreshRoot();
      }
      catch(Exception ex)
      {
        LatteOut.println("Create LostSale Catalog Exception");
        ex.printStackTrace();
        form = null;
      }
    }
    return(form);
  }
}
