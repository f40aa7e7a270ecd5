package com.teldelix.cats;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.BackgroundAction;
import com.teldelix.config.ColorsConfig;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Base of the catalog factories. Each one is the action of a catalog menu item (or a lookup
 * catalog of a FormBlock): BackgroundAction opens the form that createForm() builds in its own
 * window.
 *
 *     protected Configuration colorsConfig (shared by all catalogs in current instance);<br>
 *     protected DatabaseConnection database;<br>
 *     protected int stationNumber, windowMode;<br>
 *     protected HelpBroker helpBroker;<br>
 *     protected LicensedAction settings.<br>
 */
public abstract class ConfigurableForm extends BackgroundAction
{
  /**
   * Static: the first constructor loads it and every later catalog reuses it.
   */
  protected static Configuration colorsConfig = null;                    // shared by all catalogs
  protected int stationNumber = 0;
  protected HelpBroker helpBroker = null;
  protected LicensedAction settings = null;                              // security and licence
  protected int windowMode = 0;
  protected boolean initialQueryEnabled = true;                          // new forms start editable

  public ConfigurableForm(DatabaseConnection db, int station, HelpBroker broker, LicensedAction action, int mode)
  {
    super(db);
    stationNumber = station;
    helpBroker = broker;
    settings = action;
    windowMode = mode;

    if(colorsConfig == null)
    {
      colorsConfig = new ColorsConfig();
      colorsConfig.load();
    }
  }
}
