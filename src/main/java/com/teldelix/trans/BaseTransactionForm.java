/*
 * Abstract base for transaction report forms: each constructor stores the transaction type, limit,
 * help broker and licensed-action object, then calls initConfigs so the colour and station
 * configurations shared by every instance through static fields exist before subclasses use them.
 * checkStationDate uses the licensed-action security level and the station configuration to decide
 * whether an action may go ahead.
 */
package com.teldelix.trans;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ReportCommand;
import com.qualavan.util.MessageDialog;
import com.teldelix.config.ColorsConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.config.LicensedAction;

import java.sql.Date;

import javax.help.HelpBroker;

public abstract class BaseTransactionForm extends ReportCommand
{
  /**
   * Static, so the first form constructed creates these and every later form reuses the same
   * objects.
   */
  protected static Configuration colorsConfig = null;
  protected static Configuration stationConfig = null;
  protected int transactionType = 0;
  protected HelpBroker helpBroker = null;
  protected LicensedAction systemConfig = null;
  protected int limit = 0;

  /**
   * The three constructors differ only in which superclass constructor they call; all assign the
   * same fields in the same order before initConfigs.
   */
  public BaseTransactionForm(DatabaseConnection databaseconnection, int i, HelpBroker helpbroker, LicensedAction alicensedaction, int j, boolean flag,boolean isUser)
  {
    super(databaseconnection, flag,isUser);
    transactionType = i;
    limit = j;
    helpBroker = helpbroker;
    systemConfig = alicensedaction;
    initConfigs();
  }

  public BaseTransactionForm(DatabaseConnection databaseconnection, int i, HelpBroker helpbroker, LicensedAction alicensedaction, int j, boolean flag)
  {
    super(databaseconnection, flag);
    transactionType = i;
    limit = j;
    helpBroker = helpbroker;
    systemConfig = alicensedaction;
    initConfigs();
  }

  public BaseTransactionForm(DatabaseConnection aDatabaseConnection, int aTypeOfTransaction, HelpBroker aHelpBroker, LicensedAction licensedAction, int aLimit)
  {
    super(aDatabaseConnection);
    transactionType = aTypeOfTransaction;
    limit = aLimit;
    helpBroker = aHelpBroker;
    systemConfig = licensedAction;
    initConfigs();
  }
  /**
   * Creates each config only while its static field is null. Colours are loaded at once, but the
   * station config is not loaded here, since checkStationDate reloads it on every call.
   */
  void initConfigs()
  {
    if(colorsConfig == null)
    {
      colorsConfig = new ColorsConfig();
      colorsConfig.load();
    }
    if(stationConfig == null)
    {
      stationConfig = new StationConfig(database);
    }
  }
  // Requires a logged-in user, refuses to work when the system date is before the
  // station's last recorded date, and advances that date when the system date is later.
  protected boolean checkStationDate(int aActionId)
  {
	  if(systemConfig.getSecurityLevel()==0)
	  {
		  new MessageDialog(LABundle.getLAString(51)).show();
		    return false;
	  }
    // Reloading first means the comparison uses the last saved date, not a value cached since
    // construction.
    stationConfig.load();
    java.sql.Date stationDate = (Date)stationConfig.getEntry("station.lastDate");
    java.sql.Date systemDate = new java.sql.Date(System.currentTimeMillis());
    if(systemDate.before(stationDate))
    {
      new MessageDialog(LABundle.getLAString(52)).show();
      return false;
    }
    // For example, a date saved at 09:00 today is before a 10:00 system time, so it is rewritten
    // with the newer value.
    if(systemDate.after(stationDate))
    {
      stationConfig.setEntry("station.lastDate", systemDate);
      stationConfig.save();
    }
    return true;
  }

}
