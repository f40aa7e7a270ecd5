/*
 * Runs as a SqlThread job that passes each name in a fixed table list to
 * GeneratorManager.resetGeneratorFromMax on this job's connection.
 */
package com.teldelix.procs;

import com.qualavan.db.GeneratorManager;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PurgeTables extends SqlThread {
    /**
     * Table names handed one by one to the generator reset; a table is only covered once its name
     * is listed here.
     */
    protected static String[] tableNames = 
           {"ADJUST", "ADJUSTTYPES", "ARAUDIT", "AREACODES", "ARPERIODS", "ARTRANS", 
           "ARTRANSTYPES", "ARTURLS", "BANKS", "BRANDS", "CCOUNT", "CCTRANS", "CHAINS", 
           "CITIES", "CITYSECTIONS", "CLASSES", "CLIENTACTIONS", "CLIENTCATEGS", 
           "CLIENTDISCGROUPS", "CLIENTDISCOUNTS", "CLIENTORIGINS", "CLIENTREGIONS", 
           "CLIENTS", "CLIENTSTATUS", "CLIENTTYPES", "COLLECTIONS", "COLORS", "COSTADJUSTS", 
           "COSTAUDIT", "COUNTIES", "COUNTRIES", "COUNTTYPES", "CREDCHAR", "CREDITCARDS", 
           "CURRENCY", "DATEPRICES", "DEPARTMENTS", "DISCREASONS", "DOCUMENTTYPES", "EMPLOYEES", 
           "GLACCOUNTS", "GLACCTBAL", "GLACCTTYPES", "GLDEPARTMENTS", "GLJNRLTYPES", 
           "GLJOURNAL", "GLTOPACCOUNTS", "GROUPS", "INVOICEFLAGS", "INVOICES", "INVOICETYPES", 
           "ITEMS", "LINES", "LOSTSALES", "MATERIALS", "MAXPARAM", "MINPARAM", "MPORDERS", 
           "PACKAGES", "PAYCATEGS", "PAYMENTS", "PORDERS", "PPBREAK", "PREPACKS", "PREPACKSTOCK", 
           "PRICELISTS", "PRICES", "PROMODISTRIBUTION", "PROMOMANAGER", "PROMOMARKET", 
           "PROMOTIONS", "PROPSLIPS", "QTYPRICES", "RECEIPTS", "SALEORDER", 
           "SALEORDERTYPES", "SEASONS", "SECSIZES", "SECSIZESMATRIX", "SECSIZESTOMATRIX", 
           "SERIALNUMBERS", "SIZERUN", "SIZES", "SIZESMATRIX", "SIZESTOMATRIX", "SLIPS", "SLIPTYPES", 
           "STATES", "STOCK", "STORECATEGS", "STOREREGIONS", "STORES", "STYLES", "SUBCLASSES", 
           "SYNCAUDIT", "SYNCLOG", "SYNCSTORES", "TAXES", "TAXTYPES", "TAXZONES", "TIMECLOCK", 
           "TRANSPORT", "TYPES", "VENDALLOWANCE", "VENDORS", "VENDREGIONS", "VENDTERMS", 
           "VENDTYPES", "XSECURITY", "ZIPCODES"};

 public PurgeTables(DatabaseConnection connection, int procType,
                     HelpBroker helpBroker, LicensedAction config, int userId) {
    super(connection,0, procType, helpBroker, config, userId,LABundle.getLAString(259));
  }

  /**
   * Resets the generator of every listed table; failures are ignored.
   */
  @Override
  void execute(){
    // Walks the list in order on a single connection; an exception for one table is swallowed, so
    // the remaining tables are still processed and no failure is reported to the user.
    for(int i=0;i<tableNames.length;i++){      
      try{
        GeneratorManager.getInstance().resetGeneratorFromMax(connection, tableNames[i]);
      }
      catch(Exception e){}
    }
  }
}
