/*
 * Catalog of affiliates, built entirely by the ClientsCatalog constructor, which this class points
 * at the AFFILIATES table and its AFFILIATES_ID key column.
 */
package com.teldelix.cats.Clients.m;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class AffiliatesCatalog extends ClientsCatalog {

  public AffiliatesCatalog(DatabaseConnection database,
                           int stationNumber,
                           HelpBroker helpBroker,
                           LicensedAction appConfig,
                           int viewType, Color bkColor, String title)
                           throws Exception {
     // The caller's arguments pass through unchanged; only the table name, key column and the
     // final true flag are fixed here.
     super(database, stationNumber, helpBroker, appConfig, viewType, bkColor,
           title,
           "AFFILIATES", "AFFILIATES_ID", true);


  }

}
