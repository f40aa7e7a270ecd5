/*
 * Desktop control window that opens the store database, reads the mode from LicensedAction and
 * lets an operator start and stop the server, clear the log, refresh that mode and open
 * configuration dialogs. startServer does all setup once and keeps the connection, configuration
 * and window in static fields inherited from YahooServlet. If no database connection results, it
 * offers the setup wizard and then exits whether or not the wizard ran. StartAction and StopAction
 * call the Startup and Shutdown entry points and swap which of the two buttons is enabled.
 */
package com.teldelix.servlets;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;
import com.qualavan.util.LatteOut;
import com.qualavan.view.MenuItem2;
import com.qualavan.view.MetaButton;
import com.qualavan.view.latteJFrame;
import com.licensing.LayoutSettings;
import com.sun.web.shell.Shutdown;
import com.sun.web.shell.Startup;
import com.teldelix.config.DefaultConfigAction;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.GeneralConfigAction;
import com.teldelix.config.InventoryConfigAction;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfigAction;
import com.teldelix.config.StoreConfigureAction;
import com.teldelix.config.VersionAction;
import com.teldelix.config.WebStoreConfigAction;
import com.teldelix.tools.PriceAdjuster;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class YahooLiveServer extends YahooServlet {

  private Locale locale2 = null;
  private int serverPort;

  protected LayoutSettings stockSync;
  private int counter = 0;

  protected PriceAdjuster statsTool = null;

  /**
   * Static so that the static nested action classes can reach the window and each other.
   */
  static LocalizedView mainWindow = null;
  static StartAction runAction = null;
  static StopAction stopAction = null;

  private int computeLimit() {
    return statsTool.adjust( true, 777, true, 11, true, 1, false, 1017 );
  }

  protected static void startServer() {
    // logArea is null only before the first run, so a second call returns without building another
    // window.
    if( logArea == null ) {
      generalConfig = new GeneralConfig();
      generalConfig.load();
      connection = new ConnectionData(generalConfig.getString("database.name"), generalConfig.getString("database.driver"), generalConfig.getString("database.database"), generalConfig.getString("database.username"), generalConfig.getString("database.password"),true);
      database = new DatabaseConnection( connection );

      try {
        // A failure is only logged here; the getConnection null check below decides whether setup
        // continues.
        database.openConnection2( "YLServ" );
      }
      catch( Exception ex ) {
        com.qualavan.util.LatteOut.println( "Yahoo Live Server 1 ex = " + ex );
        ex.printStackTrace();
      }

      if( database.getConnection() == null ) {
        // Dialog and button texts come from LABundle by index.
        int response = javax.swing.JOptionPane.showConfirmDialog( null, LABundle.getLAString( 25 ), LABundle.getLAString( 26 ), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE );

        if( response == JOptionPane.YES_OPTION ) {
            try {

                // The wizard edits a fresh GeneralConfig and its result is not checked; the
                // process exits right after either way.
                Configuration config = new GeneralConfig( true );
                config.load();
                WizardDialog wizard = new WizardDialog( null, LABundle.getLAString( 27 ), config );
                int value = wizard.showDialog();

                if( value == JOptionPane.OK_OPTION ) {
                }
            }
            catch( Exception e ) {
                com.qualavan.util.LatteOut.println( "Yahoo Live Server 2 e = " + e );
            }
        }
        // Reached on every path through the failed-connection branch, so nothing below runs
        // without a connection.
        System.exit( 0 );
      }

      stockCache = new LicensedAction( database, storeId, helpBroker, stockCache, mode );

      try {
        // A failure keeps the previous mode (0 at start). This has to run before the actions below
        // are built, because each receives mode as an int value when constructed.
        mode = stockCache.refreshLevel();
      }
      catch( Exception ex ) {
        com.qualavan.util.LatteOut.println( "Yahoo Live Server 3 x = " + ex );
      }


	  frame = new latteJFrame( "TeldeLix Yahoo Live Server" );
	  frame.setSize( 25, 25 );
	  frame.setLocation( 15, 15 );

      mainWindow = new LocalizedView( frame );
	  frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

	  logArea = new JTextArea( 30, 50 );
	  logScroll = new JScrollPane( logArea );

	  mainWindow.add( logScroll );

      runAction = new StartAction();
      stopAction = new StopAction();

      // Only Run is enabled at first; StartAction and StopAction then keep exactly one of the two
      // enabled.
      stopAction.setEnabled( false );

      MetaButton[] buttonsA = {

        new MetaButton( LABundle.getLAString( 28 ), Color.green, "images/run.gif", runAction, null, LABundle.getLAString( 29 ), null, false ),
        new MetaButton( LABundle.getLAString( 30 ), Color.yellow, "images/stop.gif", stopAction, null, LABundle.getLAString( 31 ), null, false ),
        new MetaButton( LABundle.getLAString( 32 ), Color.white, "images/clear.gif", new ClearAction(), null, LABundle.getLAString( 33 ), null, false ),
      };

      mainWindow.addItems( buttonsA, "images/run.gif", "North", Color.blue );

            // Set up the File menu
      Vector file = new Vector();
      file.add( new MenuItem2( LABundle.getLAString( 34 ), null, null, null, null, null, "filemenu_html", false ));

      Vector run = new Vector();
      run.add( new MenuItem2( LABundle.getLAString( 35 ), null, null, new RefreshAction(), null, LABundle.getLAString( 36 ), "3", false ));

      Vector settings = new Vector();
      settings.add( new MenuItem2( LABundle.getLAString( 37 ), null, null, new VersionAction( mainWindow, storeId, helpBroker, stockCache, mode, com.teldelix.Main.v.MainWindow.getVersion(), com.teldelix.Main.v.MainWindow.getBuildDate() ), null, LABundle.getLAString( 38 ), null, false ));

      Vector exit = new Vector();
      exit.add( new MenuItem2( LABundle.getLAString( 39 ), null, null, new DefaultConfigAction( mainWindow, storeId, helpBroker, stockCache, mode ), null, LABundle.getLAString( 40 ), null, false ));


      // Each of m1 and m2 holds vectors of a single MenuItem2, and m3 holds m1 and m2; this
      // nesting is what buildMenusFromVectors receives.
      Vector m1 = new Vector();
      m1.add( file );
      m1.add( run );
      m1.add( settings );
      m1.add( exit );


	  //Config menu

      Vector confcontents = new Vector();
      confcontents.add( new MenuItem2( LABundle.getLAString( 41 ), null, null, null, null, null, "configuration_html", false ));


      Vector conf = new Vector();
      conf.add( new MenuItem2( LABundle.getLAString( 42 ), null, null, new GeneralConfigAction( mainWindow, storeId, helpBroker, stockCache, mode ), null, LABundle.getLAString( 43 ), "configuration_html", false ));


      Vector storecf = new Vector();
      storecf.add( new MenuItem2( LABundle.getLAString( 44 ), null, null, new StoreConfigureAction( mainWindow, storeId, helpBroker, stockCache, mode), null, LABundle.getLAString( 45 ), null, false ));

      Vector stationcf = new Vector();
      stationcf.add( new MenuItem2( LABundle.getLAString( 46 ), null, null, new StationConfigAction( mainWindow, database, storeId, helpBroker, stockCache, mode), null, LABundle.getLAString( 47 ), "configurarestacion_html", false ));

      Vector inventorycf = new Vector();
      inventorycf.add( new MenuItem2( LABundle.getLAString( 48 ), null, null, new InventoryConfigAction( mainWindow, storeId, helpBroker, stockCache, mode), null, LABundle.getLAString( 49 ), null, false ));

      Vector webcf = new Vector();
      webcf.add( new MenuItem2( LABundle.getLAString( 50 ), null, null, new WebStoreConfigAction( database, mainWindow, storeId, helpBroker, stockCache, mode), null, LABundle.getLAString( 51 ), "configurarestacion_html", false ));


      Vector m2 = new Vector();

      m2.add( confcontents );
      m2.add( conf );
      m2.add( inventorycf );
      m2.add( storecf );
      m2.add( stationcf );
      m2.add( webcf );

      Vector m3 = new Vector();

      m3.add( m1 );
      m3.add( m2 );

      mainWindow.buildMenusFromVectors( m3 );

      frame.pack();
      frame.setVisible( true );

      // Closing the window stops the server through Shutdown.main before the process exits.
      frame.addWindowListener( new WindowAdapter() {
        private String[] args = new String[0];

        public void windowClosing( WindowEvent e) {
          Shutdown.main( args );
          System.gc();
          System.exit( 0 );
        }
      });

    }
  }

  private int getStockLimit() {
    return statsTool.adjust( true, 13, true, 13, true, 1, false, 19 );
  }

  private int getSecurePort() {
    return 443;
  }

  public static void main( String[] args ) {

    startServer();
  }

  /**
   * Updates the static mode only. Actions built in startServer keep the int they were given at
   * construction. Any exception is dropped and mode stays as it was.
   */
  private static void refreshConfig() {
      try {
        mode = stockCache.refreshLevel();
      }
      catch( Exception e ) {
      }
  }

  static class RefreshAction extends AbstractAction {

    public RefreshAction() {
    }

    public void actionPerformed( ActionEvent event ) {
        refreshConfig();
    }

  }

  static class ClearAction extends AbstractAction {

    public ClearAction() {
    }

    public void actionPerformed( ActionEvent event ) {
      // Clears the shared log area, which startServer has already created by the time this button
      // exists.
      YahooServlet.logArea.setText("");
    }
  }

  static class StopAction extends AbstractAction {

    private String[] args = new String[0];

    public StopAction()
    {

    }

    /**
     * No check that the server is running; the enabled flags set here and in StartAction keep the
     * two buttons alternating.
     */
    public void actionPerformed( ActionEvent event ) {
      Shutdown.main( args );
      stopAction.setEnabled( false );
      runAction.setEnabled( true );
    }
  }

  static class StartAction extends AbstractAction {

    private String[] args = new String[0];

    public StartAction()
    {
    }

    public void actionPerformed( ActionEvent event)
    {
      // Starts the server with empty arguments, then disables Run and enables Stop.
      Startup.main( args );
      runAction.setEnabled( false );
      stopAction.setEnabled( true );
    }

  }

}
