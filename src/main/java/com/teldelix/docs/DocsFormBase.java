package com.teldelix.docs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormOpenAction;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 *
 *
 *     base class for form blocks, which contains the following:<br>
 *
 *     <br>
 *     protected Configuration colorsConfig (shared by all forms in current instance);<br>
 *     protected Configuration stationConfig (shared by all forms in current instance);<br>
 *     protected HelpBroker helpBroker (shared by all forms in current instance);<br>
 *     protected int instanceNo (instance number).<br>
 *
 *
 **/

public abstract class DocsFormBase extends FormOpenAction
{
  /**
   * Static: the first constructor loads these and every later block reuses them.
   */
  protected static Configuration colorsConfig = null;                    // shared by all blocks
  /**
   * Built with the first block's db. Later blocks keep it even when given another connection.
   */
  protected static Configuration stationConfig = null;                   // shared by all blocks
  protected static HelpBroker helpBroker = null;                         // shared by all blocks
  protected LicensedAction appConfig = null;                          // product configuration
  protected int instanceNo = 0;                                          // instance number
  /**
   * Static but assigned in every constructor, so all blocks see the mode of the most recently
   * built one.
   */
  protected static int docsMode = 0;                                    // document mode
  /**
   * Read only when stationConfig is first loaded, so it keeps that value for every later block.
   */
  protected static boolean docsQueryScreen = false;                      // query screen is used?

  //
  //  Constructor
  //
  //  The following shared resources are created and loaded if they do not already exist:
  //
  //    - colorsConfig
  //    - stationConfig
  //

  public DocsFormBase(DatabaseConnection db, int mode, HelpBroker broker, LicensedAction config, int instance)
  {
    super(db);
    docsMode = mode;
    helpBroker = broker;
    instanceNo = instance;
    appConfig = config;

    if(colorsConfig == null)
    {
      colorsConfig = new com.teldelix.config.ColorsConfig();
      colorsConfig.load();
    }

    if(stationConfig == null)
    {
      stationConfig = new com.teldelix.config.StationConfig(db);
      stationConfig.load();

      docsQueryScreen = stationConfig.getBoolean("screen.docsquery");
    }
  }
}
