/*
 * Builds the application's main menu panel and the frame that holds it. The constructor reads the
 * general, colors, document and station configurations, checks the runtime version, and sets the
 * locale and look and feel. It then opens the database and the character report driver, and
 * compares layoutSettings lookups against computed values to set the station mode flags.
 * refreshLayout then runs initHelp and buildMenus, which reads those flags only through the
 * is...Mode() methods. From them it fixes securityLevel, picks which menu groups to assemble and
 * sets the frame title. Every action gets the same database, securityLevel, helpBroker,
 * licenseAction and licenseLevel.
 */
package com.teldelix.Main.v;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;
import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SplashScreen;
import com.qualavan.util.SystemConfig;
import com.qualavan.util.theme.LatteTheme;
import com.qualavan.view.MenuItem2;
import com.qualavan.view.MenuPanel;
import com.licensing.LayoutSettings;
import com.teldelix.apps.vc.ConfigureColorsAction;
import com.teldelix.apps.vc.ExitAction;
import com.teldelix.cats.Clients.forms.AffiliatesCatalogPanel;
import com.teldelix.cats.Clients.forms.ClientsCatalogPanel;
import com.teldelix.config.ARConfigAction;
import com.teldelix.config.BWConfigAction;
import com.teldelix.config.ClientDiscountManagerAction;
import com.teldelix.config.ColorsConfig;
import com.teldelix.config.ConfigureMainSyncAction;
import com.teldelix.config.ConfigureRemoteSyncAction;
import com.teldelix.config.ConfigureSlaveAction;
import com.teldelix.config.GLConfigAction;
import com.teldelix.config.ConfigureSlaveSyncAction;
import com.teldelix.config.ConfigureSyncAction;
import com.teldelix.config.DefaultConfigAction;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.DocsConfigAction;
import com.teldelix.config.EnterHaspCodeAction;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.GeneralConfigAction;
import com.teldelix.config.InventoryConfigAction;
import com.teldelix.config.LaunchUtilityAction;
import com.teldelix.config.LegalInfoAction;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfigAction;
import com.teldelix.config.ScheduleAction;
import com.teldelix.config.ScheduleInfoAction;
import com.teldelix.config.ScheduleMainAction;
import com.teldelix.config.ScheduleRemoteAction;
import com.teldelix.config.ShowHaspCodeAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StationConfigAction;
import com.teldelix.config.StoreConfigureAction;
import com.teldelix.config.StyleConfigAction;
import com.teldelix.config.SystemInfoAction;
import com.teldelix.config.TextsConfigAction;
import com.teldelix.config.VersionAction;
import com.teldelix.config.WebStoreConfigAction;
import com.teldelix.procs.AddressesImportAction;
import com.teldelix.procs.AdvanceNumbersAction;
import com.teldelix.procs.ApplyPhysicalAction;
import com.teldelix.procs.ApplyPhysicalCountsAction;
import com.teldelix.procs.AutoDistributionAction;
import com.teldelix.procs.AutoDistributionAction2;
import com.teldelix.procs.AutoPorderAction;
import com.teldelix.procs.AutoPorderAction2;
import com.teldelix.sync.BackupJob;
import com.teldelix.procs.BreakSingleSizeAction;
import com.teldelix.procs.AutoSopOrderAction;
import com.teldelix.procs.CalcMaximumsAction;
import com.teldelix.procs.CalcMinimumsAction;
import com.teldelix.procs.CalcStatisticsAction;
import com.teldelix.procs.CalcTimeAction;
import com.teldelix.procs.CalculatePPQtyAction;
import com.teldelix.procs.CancelLayAwaysAction;
import com.teldelix.procs.ChangeCostsAction;
import com.teldelix.procs.ChangeStylePriceCostsAction;
import com.teldelix.procs.ImportClientsAction;
import com.teldelix.procs.DoBlindXoutAction;
import com.teldelix.procs.DbVersionChecker;
import com.teldelix.procs.ImportYahooInventoryAction;
import com.teldelix.procs.StylesWithSalesAction;
import com.teldelix.procs.DoXoutAction;
import com.teldelix.procs.DropPhysicalAction;
import com.teldelix.procs.DropPhysicalThread;
import com.teldelix.procs.EmailSoldOutReportAction;
import com.teldelix.procs.EmployeesCatalogAction;
import com.teldelix.procs.EraseCountsAction;
import com.teldelix.procs.EraseMqTablesAction;
import com.teldelix.procs.ExecuteSqlAction;
import com.teldelix.procs.ExportBwAction;
import com.teldelix.procs.ExportDataAction;
import com.teldelix.procs.ExportYahooAction;
import com.teldelix.procs.FixPhotosAction;
import com.teldelix.sync.FtpSyncStarter;
import com.teldelix.procs.ImageProcessAction;
import com.teldelix.procs.ImportAmazonAction;
import com.teldelix.procs.ImportYahooAction;
import com.teldelix.procs.LaunchJobAction;
import com.teldelix.procs.AddStoreAction;
import com.teldelix.procs.MatchSlipsAction;
import com.teldelix.procs.MatchSynchAuditAction;
import com.teldelix.procs.MonthlyZOutAction;
import com.teldelix.procs.CreateGLMonthAction;
import com.teldelix.procs.PhysicalInventoryAction;
import com.teldelix.procs.PriceThread;
import com.teldelix.procs.PrintReportAction;
import com.teldelix.procs.ProcessLauncherAction;
import com.teldelix.procs.AssignCorporateSOAction;
import com.teldelix.procs.DailyZOutAction;
import com.teldelix.procs.PurgeItemsAction;
import com.teldelix.procs.ReportDesignAction;
import com.teldelix.procs.ReportExportAction;
import com.teldelix.procs.ReportViewAction;
import com.teldelix.procs.RunProcessAction;
import com.teldelix.procs.ShowCubeAction;
import com.teldelix.procs.AutoSopOrderAction2;
import com.teldelix.procs.AssignSOsAction;
import com.teldelix.procs.StoreAuditSyncAction;
import com.teldelix.procs.XpertAuditAction;
import com.teldelix.procs.SyncProcessAction;
import com.teldelix.procs.UpdateAccountingAction;
import com.teldelix.procs.UpdateArAction;
import com.teldelix.procs.UpdatePricesAction;
import com.teldelix.sync.AltFtpSyncTask;
import com.teldelix.procs.BasicThreadAction;
import com.teldelix.sync.DatabaseExtractTask;
import com.teldelix.sync.DatabaseRestoreTask;
import com.teldelix.sync.DocsInPromptThread;
import com.teldelix.sync.EraseInSync;
import com.teldelix.sync.ExportLauncher;
import com.teldelix.sync.ExportRunner;
import com.teldelix.sync.FileCopyOutThread;
import com.teldelix.sync.FileImportTask;
import com.teldelix.sync.FilesInSync;
import com.teldelix.sync.FilesInSyncTask;
import com.teldelix.sync.FilesOutSync;
import com.teldelix.sync.ImportSync;
import com.teldelix.sync.InDirSync;
import com.teldelix.sync.InboundFileSync;
import com.teldelix.sync.InboundSync;
import com.teldelix.sync.LocalFilesOutThread;
import com.teldelix.sync.OutboundClientsSync;
import com.teldelix.sync.OutboundFileSync;
import com.teldelix.sync.OutboundSync;
import com.teldelix.sync.PurgeOldDataThread;
import com.teldelix.sync.RebuildDatabaseSyncThread;
import com.teldelix.sync.RemoteInSync;
import com.teldelix.sync.ReportSyncTask;
import com.teldelix.sync.StoreSyncTask;
import com.teldelix.sync.OutDirSync;
import com.teldelix.sync.SyncInJob;
import com.teldelix.sync.SyncModeTask;
import com.teldelix.sync.SyncOutJob;
import com.teldelix.sync.FilesOutSyncTask;
import com.teldelix.tools.PriceAdjuster;
import com.teldelix.trans.GLJournal.postdate.GLJournalTransaction;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Main menu panel. At construction it loads the general, colors, document and station
 * configurations, checks the Java runtime and sets the look and feel. It then opens the database,
 * sets up the character report driver and resolves the station mode from layoutSettings key
 * lookups. Finally it builds the menu bar for that mode.
 */
public class MainWindow
extends MenuPanel
{
    /**
     * Passed to VersionAction and to DbVersionChecker.checkVersion, and returned by getVersion().
     */
    static int version2 = 1145;
    //Build date
    static String buildDate = "May 12, 2009";
    
    /**
     * Starts true and is never assigned elsewhere in this class. It is ANDed into one branch of
     * isSimpleMode, isOwnerMode and isManagerMode. While it keeps its initial value, those
     * branches reduce to the other operand. For example, ownerFlag & enabledBase is just
     * ownerFlag.
     */
    boolean enabledBase = true;
    /**
     * legacyRuntime and jdk14Runtime together choose which Java version check the constructor
     * runs.
     */
    boolean legacyRuntime = false;
    //set to true if using JRE 1.4
    boolean jdk14Runtime = false;
    /**
     * Feature switch read only by buildMenus. It is passed as the Brands item's final argument and
     * also gates the style-color entries. No code in this class assigns it, so its initial value
     * decides the menus.
     */
    boolean brandsEnabled = true;
    /**
     * Read once, in the constructor. When true it overrides whatever type.pharmacy holds in the
     * general config and writes true back, so later starts see pharmacy on even without this flag.
     */
    boolean pharmacyMode = false;
    /**
     * Gates the sync process entry in the Procedures utilities group. Nothing in this class
     * assigns it, so the entry stays hidden while the initializer is false.
     */
    boolean syncEnabled = false;
    /**
     * Gates the image process entry in the Procedures utilities group. Like syncEnabled, it is
     * fixed by its initializer because this class never assigns it.
     */
    boolean imagesEnabled = false;
    /**
     * Gates the accounts receivable groups in Catalogs, Transactions, Setup and Procedures. The
     * receivable documents group is always built, but it is added to the Documents menu only under
     * this flag.
     */
    boolean arEnabled = true;
    boolean adEnabled = false;
    /**
     * Gates the cube entry in the Procedures statistics group. The statistics group itself is
     * always added to the Procedures menu.
     */
    boolean showCubeEnabled = false;
    /**
     * Replaced in the constructor by prepack.useprepack. When true, buildMenus adds the singleFlag
     * variants of receipts, orders, slips, adjustments and counts, plus the prepack catalogs and
     * the prepack procedures.
     */
    boolean prepackEnabled = false;
    /**
     * Gates the payables catalog, transaction and document groups, and the matching adds to each
     * menu. The payables procedures group is gated separately on bwEnabled.
     */
    boolean apEnabled = true;
    /**
     * Gates two things: the BW configuration entry inside the Setup general ledger group, and the
     * whole payables procedures group in the Procedures menu.
     */
    boolean bwEnabled = true;
    /**
     * Gates the general ledger groups in Catalogs and Transactions, the Setup GL group, and the
     * addition of the GL documents group.
     */
    boolean glEnabled = true;
    
    /**
     * Stays -1 until buildMenus assigns it. Objects created in the constructor before
     * refreshLayout receive -1.
     */
    int securityLevel = -1;
    /**
     * Passed as the extra argument that selects the prepack variant of receipts, orders, slips,
     * adjustments and counts.
     */
    protected static boolean singleFlag = true;
    
    /**
     * Station mode flags, all false until a key match in the constructor sets one. buildMenus
     * never reads them directly. It goes through the is...Mode() methods, whose branches may
     * combine two flags. It may also clear ownerFlag or managerFlag when both modes hold.
     */
    boolean ownerFlag = false;
    boolean supervisorFlag = false;
    boolean managerFlag = false;
    
    /**
     * Set by the supervisor key match without a license check. buildMenus may trade it against
     * supervisorFlag when both secondary and supervisor modes hold.
     */
    boolean managerSecondary = false;
    
    /**
     * Set by the cashier key match. It is cleared again when the owner key also matches, which
     * moves the station to remote mode. It can also count toward cashier mode only together with
     * managerFlag, depending on the isCashierMode branch.
     */
    boolean cashierFlag = false;
    
    /**
     * Set by the read-only key match after a license check. It wins over the supervisor match
     * because the supervisor test is in the else branch.
     */
    boolean readOnlyFlag = false;
    
    /**
     * Set by the POS key match after a license check. Besides selecting POS mode, it is one
     * operand of the web and kiosk expressions in one branch of isWebMode and isKioskMode.
     */
    boolean posFlag = false;
    
    /**
     * Set by the web key match after a license check. It is the only mode that gets the Remote
     * Sync menu.
     */
    boolean webFlag = false;
    
    /**
     * Set by the kiosk key match, which is tested only when the web key does not match. It is also
     * read directly by one branch of isWebstoreEnabled.
     */
    boolean kioskFlag = false;
    
    /**
     * Set only on the owner-key path when cashierFlag was already set. It never passes through
     * licenseAction.isExpired().
     */
    boolean remoteFlag = false;
    
    /**
     * After construction it holds the inverse of pos.simplesale, so its initializer is always
     * replaced. It is passed to InvoiceTransaction when the invoice entry is built.
     */
    protected boolean simpleSale = true;
    /**
     * Read from station.dailyCharacter in StationConfig and passed, with dailyReportName, to the
     * day-end PrintReportAction.
     */
    protected boolean dailyCharacter = false;
    protected String dailyReportName = null;
    
    /**
     * Every computed key base, offset and lookup argument, and every branch test in the mode
     * methods, comes from this object's adjust method called with fixed arguments.
     */
    PriceAdjuster adjuster = new PriceAdjuster();
    
    /**
     * Null until initHelp loads a help set. Objects created in the constructor before
     * refreshLayout, such as licenseAction and the license-code actions, receive null.
     */
    HelpBroker helpBroker = null;
    
    /**
     * Created once in the constructor and shared by every menu action. It is also used directly as
     * the action of the Setup license entry.
     */
    LicensedAction licenseAction = null;
    
    /**
     * Starts at 0. refreshCounter replaces it from licenseAction.refreshLevel() before
     * refreshLayout when the window is visible, and again whenever RefreshAction runs.
     */
    int licenseLevel = 0;
    
    /**
     * Holds initLocale's return value, which the constructor multiplies by getFontScale() into
     * layoutSettings.scaleX.
     */
    int localeCode = 0;
    
    /**
     * Created in the constructor before initLocale. It is the source of every key lookup, receives
     * scaleX and scaleY, and is handed to licenseAction as its key device.
     */
    LayoutSettings layoutSettings;
    /**
     * Computed before initLocale, which multiplies it by getLocaleFlags() into scaleY.
     */
    int baseScale;
    
    /**
     * Loaded at the start of the constructor and kept for initHelp, which reads its base path for
     * the help set URL.
     */
    Configuration generalConfig;
    /**
     * Loaded in the constructor, which reads its docport and charreports entries to configure the
     * character report driver.
     */
    Configuration docsConfig;
    /**
     * Loaded only after the database connection check, because StationConfig is built on the open
     * DatabaseConnection.
     */
    Configuration stationConfig;
    
    /**
     * Decides the vendor terms argument, the vendor allowance entry, the catalog item renames and
     * which frame title string is used. When both are set it takes precedence over genericType for
     * the renames.
     */
    boolean pharmacy = false;
    /**
     * Read from type.generic. It only affects the renames at the end of buildMenus, and only when
     * pharmacy is false, except for the styles rename that either flag triggers.
     */
    boolean genericType = false;
    
    /**
     * Starts true. The constructor clears it in two places, both guarded by isSimpleMode() ==
     * false. It is read by isWindowVisible and by one branch of the simple, read-only, POS, remote
     * and webstore tests.
     */
    boolean frameVisible = true;
    
    /**
     * Kept after the database is opened, because the report actions take ConnectionData rather
     * than the DatabaseConnection.
     */
    ConnectionData connectionData;
    
    /**
     * Read once in the constructor and used as both the label and the tooltip of the legal info
     * entry. A config change takes effect only on the next construction.
     */
    String legalMenuName = null;
    
    /**
     * One factor of the isWebstoreEnabled product. It is computed once in the constructor and not
     * changed afterwards.
     */
    int accessCode = 0;
    /**
     * Field initializer only. The constructor always overwrites this value, and a key lookup may
     * overwrite it again.
     */
    int targetCode = 23;
    /**
     * Multiplier in the isWebstoreEnabled product. Its initializer is replaced in the constructor
     * before any webstore test can run.
     */
    int factorL = 24;
    
    /**
     * Assigned inside buildMenus as the transaction items are created, so after a rebuild they
     * hold instances from the latest menus.
     */
    AbstractAction invoiceAction = null;
    AbstractAction returnsAction = null;
    AbstractAction saleOrderAction = null;
    AbstractAction outSlipAction = null;
    AbstractAction inSlipAction = null;
    AbstractAction poAction = null;
    
    /**
     * Stays null when the configured driver class cannot be found or created. Every
     * ReportViewAction, ReportExportAction, ReportDesignAction and PrintReportAction then receives
     * null.
     */
    AbstractCharacterReportDriver charDriver = null;
    
    /**
     * Static printer settings shared by all instances. The constructor overwrites them from
     * DocsConfig on every construction.
     */
    protected static boolean useComPort = false;
    /**
     * With useComPort, this selects LPT1 to LPT4 or COM1 to COM4. Both port kinds reuse the values
     * 1 to 4.
     */
    protected static int portNumber = 1;
    /**
     * Either 9600 or 19200, chosen from the docport baud flags in the constructor.
     */
    protected static int baudRate = 9600;
    /**
     * Read from charreports.width before setPort. Because that read precedes the driver call, the
     * width is stored even when charDriver is null.
     */
    protected static int charWidth = 40;
    
    /**
     * Static, so it keeps a value from an earlier construction when docport.usb is false on a
     * later one.
     */
    protected static String usbPortName = null;
    
    /**
     * Left null when manual mode picks UK or no locale flag matches. Otherwise it holds the locale
     * set as the JVM default. The constructor only logs it.
     */
    Locale locale = null;
    
    /**
     * Static locale choices. The constructor replaces them from the locale.* entries before
     * initLocale reads them.
     */
    protected static boolean manualLocale = false;
    /**
     * Checked first in initLocale, so it beats every other locale flag. It is the one branch that
     * does not assign the locale field.
     */
    protected static boolean ukLocale = false;
    /**
     * Its initializer true is replaced by locale.usen on every construction. It only matters when
     * locale.manual is also true.
     */
    protected static boolean usEnLocale = true;
    
    /**
     * Produces en_CA in initLocale. It is reached only when the UK and US flags are false.
     */
    protected static boolean caLocale = false;
    /**
     * Produces es_MX, whose string starts with es, so initHelp loads the Spanish help set.
     */
    protected static boolean mxLocale = false;
    
    /**
     * Produces Italian with the EURO variant. Its string starts with it, so initHelp falls back to
     * the English help set.
     */
    protected static boolean itLocale = false;
    
    /**
     * Produces ja_JP. It is checked after the Italian flag and before the Swiss and German flags.
     */
    protected static boolean jpLocale = false;
    
    /**
     * Produces de_CH. It is checked after Japanese and before the plain German flag.
     */
    protected static boolean chLocale = false;
    
    /**
     * Produces German with the EURO variant. It is the last manual choice, used only when every
     * earlier flag is false.
     */
    protected static boolean deLocale = false;
    
    /**
     * Stays false unless the first runtime branch reads gui.usenative. When false, the Metal look
     * and feel is installed with a LatteTheme.
     */
    boolean nativeLaf = false;
    
    /**
     * Reassigned each time a new splash is created in the constructor. The final close at the end
     * of the constructor acts on whichever instance the field holds then.
     */
    SplashScreen splash;
    
    /**
     * Opened in the constructor and shared with StationConfig, LicensedAction, DbVersionChecker
     * and almost every menu action.
     */
    private DatabaseConnection database;
    
    /**
     * Order matters. The general config must be loaded before the runtime, locale and
     * look-and-feel steps. The database must be open before StationConfig and LicensedAction. The
     * mode flags must be final before refreshLayout builds the menus.
     */
    public MainWindow(JFrame frame)
    {
        // Hands the frame to MenuPanel. refreshLayout later finds the frame again through
        // windowForComponent rather than keeping this parameter.
        super(frame);
        
        
        LatteOut.println(" ");
        // The version logged here is the same value later passed to VersionAction and
        // DbVersionChecker.checkVersion.
        LatteOut.println("TeldeLix - version = " + version2);
        LatteOut.println("TeldeLix - date = " + buildDate);
        LatteOut.println(" ");
        
        // Every runtime check below slices this string. A version shorter than three characters
        // makes substring throw. The surrounding try swallows that, so the remaining tests in that
        // block are skipped.
        String version = System.getProperty("java.version");
        LatteOut.println("Java Version = " + version);
        LatteOut.println(" ");
        
        
        // The key locals start at 0. They stay 0 when their lookup is skipped in simple mode or
        // throws, and 0 is then compared against a computed base plus offset.
        int webKey = 0;
        // A local GeneralConfig loaded here drives the runtime checks, locale, look and feel,
        // screen layout and database connection data.
        generalConfig = new GeneralConfig();
        
        int kioskKey = 0;
        // Every generalConfig read below depends on this load.
        generalConfig.load();
        
        // Neither legacyRuntime nor jdk14Runtime is assigned in this class, so with their false
        // initializers this first branch is the one that runs.
        if(legacyRuntime == false)
        {
            try
            {
                // Loaded before the comparison inside the try. A failure getting the string also
                // lands in the empty catch and skips both checks.
                String message1 = LABundle.getLAString(1);
                // Compares the first three characters of java.version. For example, "1.6.0_13"
                // gives "1.6". Any 1.x prefix other than 1.5 or 1.6 shows the dialog and then exits
                // whatever the answer. 1.6 gets a warning but continues. Runtimes from 9 on, whose
                // version no longer starts with "1.", start as 1.5 does.
                if( version.startsWith("1.") && ! version.substring(0,3).equals("1.5") && ! version.substring(0,3).equals("1.6") )
                {
                    JOptionPane.showConfirmDialog(null, message1, LABundle.getLAString(2) + version,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }
                
                // Runs only for versions that did not exit above. For example, "1.6.0_13" reaches
                // this test and gets the warning. A version of one or two characters throws here
                // instead, and the catch discards it.
                if( version.substring(0,3).equals("1.6") )
                {
                    JOptionPane.showConfirmDialog(null, LABundle.getLAString(3),
                    LABundle.getLAString(4) + version,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                }
            }
            catch (Exception ex)
            {}
            
            // nativeLaf is only read on this branch. The legacy branches read the entry but
            // discard it, so nativeLaf stays false and Metal is used there.
            nativeLaf = generalConfig.getBoolean("gui.usenative");
        }
        else if(legacyRuntime == true && jdk14Runtime == false)
        {
            try
            {
                // Only used when legacyRuntime is true and jdk14Runtime false. The 1.3 prefix test
                // below decides whether start-up continues.
                String message2 = LABundle.getLAString(5);
                // Legacy mode requires a 1.3 runtime. Anything else exits after the dialog.
                if( ! version.substring(0,3).equals("1.3") )
                {
                    JOptionPane.showConfirmDialog(null, message2, LABundle.getLAString(2) + version,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }
            }
            catch (Exception ex)
            {}
            
            generalConfig.getBoolean("gui.usenative");
        }
        else if(legacyRuntime == true && jdk14Runtime == true)
        {
            try
            {
                // Used only when both legacy flags are true. A runtime whose first three
                // characters are not "1.4" exits after the dialog.
                String message3 = LABundle.getLAString(702);
                // 1.4 mode requires a 1.4 runtime. Anything else exits after the dialog.
                if( ! version.substring(0,3).equals("1.4") )
                {
                    JOptionPane.showConfirmDialog(null, message3, LABundle.getLAString(2) + version,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }
            }
            catch (Exception ex)
            {}
            
            generalConfig.getBoolean("gui.usenative");
        }
        
          
        // Sets a JVM-wide system property that stays set for the rest of the process.
        System.setProperty("configClass", "com.teldelix.config.GeneralConfig");
        
        
        // Filled by its lookup below and compared against readOnlyBase plus readOnlyOffset.
        int readOnlyKey = 0;
        // Stored in a field because buildMenus builds the legal entry later, after refreshLayout.
        legalMenuName = generalConfig.getString("legalmenu.name");
        
        // gui.fontsize must hold an integer string. A non-numeric value throws
        // NumberFormatException, and nothing here catches it.
        int fontSize = new Integer (generalConfig.getString("gui.fontsize"));
        
        // These static locale flags are rewritten on every construction, so a later MainWindow in
        // the same JVM replaces the values an earlier one read.
        manualLocale = generalConfig.getBoolean("locale.manual");
        ukLocale = generalConfig.getBoolean("locale.uk");
        usEnLocale = generalConfig.getBoolean("locale.usen");
        caLocale = generalConfig.getBoolean("locale.caen");
        mxLocale = generalConfig.getBoolean("locale.mxes");
        itLocale = generalConfig.getBoolean("locale.itit");
        jpLocale = generalConfig.getBoolean("locale.jpja");
        chLocale = generalConfig.getBoolean("locale.chde");
        deLocale = generalConfig.getBoolean("locale.dede");
        
        // Read before the menus exist, so changing prepack.useprepack takes effect only when a
        // MainWindow is built again.
        prepackEnabled = generalConfig.getBoolean("prepack.useprepack");
        

        // Must be computed before initLocale, which multiplies it into layoutSettings.scaleY.
        baseScale = adjuster.adjust(true,11,true,4,false,2,false,12);
        
        int supervisorKey = 0;
        // Must exist before initLocale, which writes scaleY on it.
        layoutSettings = new LayoutSettings();
        
        // initLocale always returns the constant 443, whatever locale it selects. The value is
        // later multiplied by getFontScale() into scaleX.
        localeCode = initLocale();
        
        // The logged value reflects initLocale. It prints null for the UK choice and for manual
        // mode with no flag set.
        LatteOut.println("Locale = " + locale);
        LatteOut.println(" ");
        
//Look and feel

        boolean boldFlg = ((Boolean) generalConfig.getEntry( "gui.boldFlg" )).booleanValue();
                
        // The prefix of os.name picks the native look and feel. For example, "Windows 7" selects
        // the Windows look and feel and "Mac OS X" selects Aqua.
        String systemStr  = System.getProperty( "os.name" );
        
        // Set before any menu component is created, so the menus built later in refreshLayout use
        // this look and feel. On failure the exception is logged and the default stays.
        try
        {   
            // Native look and feel is only applied on Windows and Mac. Other systems keep the
            // default when nativeLaf is set.
            if (nativeLaf)
            {
                if ( systemStr.startsWith( "Windows" ) )
                {
                    UIManager.setLookAndFeel( "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );
                }
                else if ( systemStr.startsWith( "Mac" ) )
                {
                    if(! legacyRuntime)
                    {
                        UIManager.setLookAndFeel("apple.laf.AquaLookAndFeel");
                    }
                    else
                    {
                        // Reached only on a Mac with nativeLaf true and legacyRuntime true. This
                        // class never assigns both of those at once, since nativeLaf is read only
                        // on the non-legacy branch.
                        UIManager.setLookAndFeel("com.apple.mrj.swing.MacLookAndFeel");
                    }
                }
            }
            else 
            {
                // The theme must be installed before MetalLookAndFeel is set, or Metal starts with
                // its previous theme.
                MetalTheme metalTheme = new LatteTheme(fontSize, boldFlg);
                MetalLookAndFeel.setCurrentTheme( metalTheme );
                
                UIManager.setLookAndFeel( "javax.swing.plaf.metal.MetalLookAndFeel" );
            }
            
        }
        catch (Exception ex)
        {
            // The message mentions Metal, but any look-and-feel failure in this try reaches it,
            // including a native one.
            LatteOut.println("Failed loading Metal");
            LatteOut.println(ex);
        }
        
        // pharmacyMode forces type.pharmacy on and saves it. The reload makes later reads see the
        // saved state.
        if(pharmacyMode == true)
        {
            pharmacy = true;
            generalConfig.setEntry("type.pharmacy",new Boolean(true));
            generalConfig.save();
            generalConfig.load();
        }
        else
        {
            // Without pharmacyMode, the stored type.pharmacy value is used as is.
            pharmacy = generalConfig.getBoolean("type.pharmacy");
        }
        
        // Both type flags can be true at once. buildMenus then applies the pharmacy renames and
        // skips the generic ones.
        genericType = generalConfig.getBoolean("type.generic");
           
        // Only changes the frame height computed below. The menus and the logo are added either
        // way.
        boolean onlyMenu = generalConfig.getBoolean("gui.showonlymenu");
        
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        
        int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        
        // Used by the second and third splash screens. The first splash uses startup.gif.
        String startupImageName = new String ("x1.gif");
        
        int cashierKey = 0;
        
        // The frame sits 5% in from the top-left and is 90% wide. For example, on a 1280x1024
        // screen it is placed at (64, 51) and is 1152 wide. Its height is 81 in menu-only mode and
        // 921 otherwise.
        frame.setLocation(new Point((int)(screenWidth * 0.05),(int)(screenHeight * 0.05)));
        
        int frameWidth = (int)(screenWidth * 0.9);
        int frameHeight = 0;
        
        if(onlyMenu == true)
        {
            // Menu-only height is 8% of the screen. For example, 1024 * 0.08 = 81.92, which is
            // truncated to 81.
            frameHeight = (int)(screenHeight * 0.08);
        }
        else
        {
            frameHeight = (int)(screenHeight * 0.9);
        }
        
        // The size is set here, but the frame is shown only at the end of the constructor and only
        // when isWindowVisible() holds.
        frame.setSize(frameWidth,frameHeight);
        
        int ownerKey = 0;
        int posKey = 0;
        int managerKey = 0;
        int secondaryKey = 0;
        
        // Resources are resolved relative to the runtime class's package. startup.gif, x1.gif and
        // TeldeLixLogo.gif must sit beside that class.
        Class thisClass = this.getClass();
        
        
//Create a splash screen
        
        ImageIcon startup1 = new ImageIcon(thisClass.getResource("startup.gif"));
        // The first splash is shown before the database connection attempt, which can take a
        // while.
        splash = new SplashScreen(startup1);
        splash.setVisible(true);
        
        
        // Built from the database.* entries of the general configuration.
        connectionData = new ConnectionData (generalConfig.getString("database.name")
                                            ,generalConfig.getString("database.driver")
                                            ,generalConfig.getString("database.database")
                                            ,generalConfig.getString("database.username")
                                            ,generalConfig.getString("database.password")
                                            ,true );
         

        
        // Created from connectionData. It is opened inside the try below so that a failure can
        // still reach the wizard prompt.
        database = new DatabaseConnection(connectionData);
        
        // Key bases and offsets are computed in between the lookups. Only their sums matter in the
        // comparisons further down.
        int cashierBase = adjuster.adjust(true,158,true,56,true,65,false,65);
        try
        {
            // Failures are only logged here. The null-connection test below decides whether
            // startup continues.
            database.openConnection2("MainView");
        }
        catch (Exception ex)
        {
            LatteOut.println("ex = " + ex);
            ex.printStackTrace();
        }
	
	// Without a connection the application always exits. Answering YES first runs the
	// configuration wizard on a freshly loaded GeneralConfig. An OK result installs that config in
	// SystemConfig and initializes the input formats, but the exit still follows.
	if(database.getConnection() == null)
	{
	    // With no connection, a YES/NO dialog offers the configuration wizard. Both answers end in
	    // System.exit below.
	    int n = JOptionPane.showConfirmDialog(null, LABundle.getLAString(6),
                                                        LABundle.getLAString(7),
	                                                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
	    if(n == JOptionPane.YES_OPTION)
	    {
                // Run Configuration Wizard for manual configuration of connection info
		try
		{
		    // A separate GeneralConfig(true) instance is loaded and edited, so the generalConfig
		    // field keeps the values this start already read.
		    Configuration myGeneralConfig = new GeneralConfig(true);
		    myGeneralConfig.load();
		    WizardDialog myWiz = new WizardDialog(null, LABundle.getLAString(8), myGeneralConfig);
		    // Only OK_OPTION installs the edited config. Cancelling the wizard, or an exception
		    // inside it, goes straight to the exit.
		    int result = myWiz.showDialog();
		    if(result == JOptionPane.OK_OPTION)
                    {
                        SystemConfig.getInstance().copyFrom(myGeneralConfig);
			// initalize formatted input verifiers
			FormattedInputVerifier.initFormats();
		    }
		}
		catch(Exception e)
		{
		}
	    }
	    System.exit(0);
	}
	
        
        // Added to a further adjust result to form the expected manager key value.
        int managerBase = adjuster.adjust(true,332,true,56,true,59,true,59);
        // Must follow initLocale, whose return value it multiplies.
        layoutSettings.scaleX = (localeCode * getFontScale());
        
        // Summed with supervisorOffset for the supervisor comparison after the read-only test.
        int supervisorBase = adjuster.adjust(true,144,true,56,true,73,false,59);
        
//Get colors configuration
        
        Configuration myColorsConfig = new ColorsConfig();
        myColorsConfig.load();
        
   
//Set the background color for main screen
        
        this.setBackground(myColorsConfig.getColor("mainscreen.background"));
        
//Get Document Configuration
        
        docsConfig  = new DocsConfig();
        // Kept as a field. Here it supplies the port, baud, USB and character report settings.
        docsConfig.load();
        
        // Each docport entry is cast to Boolean. A value of another type throws ClassCastException
        // before any port is chosen.
        Boolean LPT1 = (Boolean)docsConfig.getEntry("docport.LPT1");
        Boolean LPT2 = (Boolean)docsConfig.getEntry("docport.LPT2");
        Boolean LPT3 = (Boolean)docsConfig.getEntry("docport.LPT3");
        Boolean LPT4 = (Boolean)docsConfig.getEntry("docport.LPT4");
        
        Boolean COM1 = (Boolean)docsConfig.getEntry("docport.COM1");
        Boolean COM2 = (Boolean)docsConfig.getEntry("docport.COM2");
        Boolean COM3 = (Boolean)docsConfig.getEntry("docport.COM3");
        Boolean COM4 = (Boolean)docsConfig.getEntry("docport.COM4");
        
        Boolean USB = (Boolean)docsConfig.getEntry("docport.usb");
        
        // The first true entry wins: LPT1 to LPT4, then COM1 to COM4. If none is set, LPT1 is
        // used. For example, LPT3 and COM1 both set gives LPT port 3. Each docport entry must be
        // present as a Boolean, because unboxing a missing one throws.
        if(LPT1 == true)
        {
            portNumber = 1;
            useComPort = false;
        }
        else if(LPT2 == true)
        {
            portNumber = 2;
            useComPort = false;
        }
        else if(LPT3 == true)
        {
            portNumber = 3;
            useComPort = false;
        }
        else if(LPT4 == true)
        {
            portNumber = 4;
            useComPort = false;
        }
        else if(COM1 == true)
        {
            // COM ports reuse portNumber 1 to 4. useComPort alone tells COM1 apart from LPT1.
            portNumber = 1;
            useComPort = true;
        }
        else if(COM2 == true)
        {
            portNumber = 2;
            useComPort = true;
        }
        else if(COM3 == true)
        {
            portNumber = 3;
            useComPort = true;
        }
        else if(COM4 == true)
        {
            portNumber = 4;
            useComPort = true;
        }
        else
        {
            // Reached when every LPT and COM entry is false, giving the same settings as LPT1.
            portNumber = 1;
            useComPort = false;
        }
        
        // Same Boolean cast rule as the docport entries. A missing entry makes the unboxing
        // comparison throw.
        Boolean BAUD_9600 = (Boolean)docsConfig.getEntry("docport.BAUD_9600");
        Boolean BAUD_19200 = (Boolean)docsConfig.getEntry("docport.BAUD_19200");
        
        // 9600 wins if both baud flags are set. If neither is set, 9600 is used.
        if(BAUD_9600 == true)
        {
            baudRate = 9600;
        }
        else if(BAUD_19200 == true)
        {
            baudRate = 19200;
        }
        else
        {
            baudRate = 9600;
        }
        
        // usbPortName only changes when docport.usb is true. Otherwise it keeps its previous
        // static value, which starts as null.
        if(USB == true)
        {
            // The USB port name is passed to setPort along with the LPT or COM choice, which is
            // still set even when USB is on.
            usbPortName = docsConfig.getString("docport.usbport");
        }
        
        // charreports.driver must be present, since toString() is called on it. If the class
        // cannot be found or instantiated, charDriver stays null, the setPort call fails inside
        // the outer try, and the report actions below receive null.
        Object charRepDriverName = docsConfig.getEntry("charreports.driver");
        String driverName = charRepDriverName.toString();
        Class driverClass = null;
        
        // Resolves the driver class by name from charreports.driver.
        ClassFinder myFinder = new ClassFinder();
        
        try
        {
            try
            {
                // A lookup failure is logged here and leaves driverClass null. The outer block
                // then still reads the width before reaching setPort.
                driverClass  = myFinder.findClass(driverName);
            }
            catch (Exception ex)
            {
                LatteOut.println("Exception x = " + ex);
            }
            
            if(driverClass != null)
            {
                // Needs a public no-argument constructor. The cast throws ClassCastException if
                // the class is not an AbstractCharacterReportDriver, and the outer catch then logs
                // it with charDriver still null.
                charDriver = (AbstractCharacterReportDriver) driverClass.newInstance();
            }
            
            charWidth = docsConfig.getInt("charreports.width");
            
            // Passes the port choice made above to the driver. If the driver failed to load, this
            // throws inside the outer try and is only logged.
            charDriver.setPort (useComPort,  portNumber, baudRate,  charWidth, usbPortName);
        }
        catch (Exception ex)
        {
            LatteOut.println("Exception opening driver = " + ex);
        }
        
        
        // Needs the open database, so it must come after the connection check.
        stationConfig = new StationConfig(database);
        // The station entries read below come from this database-backed configuration, not from
        // the general config file.
        stationConfig.load();
        
        // The stored value is inverted: pos.simplesale true leaves simpleSale false, and the
        // result is passed to InvoiceTransaction.
        simpleSale = stationConfig.getBoolean("pos.simplesale");
        if(simpleSale == true)
        {
            simpleSale = false;
        }
        else
        {
            simpleSale = true;
        }
        
        // Both daily-report values go to PrintReportAction in buildMenus, which builds the day-end
        // entry.
        dailyCharacter = stationConfig.getBoolean("station.dailyCharacter");
        dailyReportName = stationConfig.getString("station.dailyReport");
        
        
        // Combined with a further adjust result when the owner key is compared.
        int ownerBase = adjuster.adjust(true,1173,true,17,true,6,false,513);
        
        // Combined with a further adjust result when the secondary key is compared.
        int secondaryBase = adjuster.adjust(true,4096,true,13,true,2,true,3072);
        
        // This test runs while frameVisible is still true, so it sees isSimpleMode() as the
        // current flags give it. Clearing frameVisible inside the block can change every
        // isSimpleMode() result that follows.
        if ( isSimpleMode() == false && layoutSettings.isMultiStation() == false )
        {
            ImageIcon startup2 = new ImageIcon(thisClass.getResource(startupImageName));
            splash = new SplashScreen(startup2);
            splash.setVisible(true);
            // With frameVisible false, isWindowVisible() is false in both of its branches. That
            // skips refreshCounter, hides the frame and skips the database version check further
            // down.
            frameVisible = false;
        }
        
        // Base of the POS comparison, which is tested after the owner and secondary block.
        int posBase = adjuster.adjust(true,689,true,11,true,11,false,333);
        
        // Base of the read-only comparison. readOnlyOffset is added to it there.
        int readOnlyBase = adjuster.adjust(true,615,true,17,true,6,false,513);
        
        // Built while securityLevel is still -1 and helpBroker is still null: buildMenus assigns
        // the level and initHelp the broker, and both run later in refreshLayout. The
        // licenseAction argument is also still null here, because this call is what first assigns
        // the field.
        licenseAction = new LicensedAction(database,securityLevel,helpBroker,licenseAction,licenseLevel);
        
        // Each station mode is unlocked by a key value that matches its computed code
        if(isSimpleMode() == false)
        {
            try
            {
                // The lookup argument and the expected value come from different adjust calls. If
                // the lookup throws, the exception is swallowed and managerKey stays 0.
                managerKey = layoutSettings.lookup(adjuster.adjust(true,31,true,7,true,2,false,3));
            }
            catch (Exception e)
            {
            }
        }
        
        // accessCode and targetCode feed isWebstoreEnabled(), which checks accessCode * factorL ==
        // targetCode. targetCode can be overwritten again by a layoutSettings lookup further down.
        accessCode =  adjuster.adjust(true,43,true,13,true,3,false,7);
        targetCode = adjuster.adjust(true,11,true,13,true,7,true,11);
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Passes the literal 53 to lookup instead of an adjust result.
                cashierKey = layoutSettings.lookup(53);
            }
            catch (Exception e)
            {
            }
        }
        
        
        // Unlike the other modes, a manager key match sets its flag without consulting
        // licenseAction.isExpired().
        if(isSimpleMode() == false && managerKey == managerBase + adjuster.adjust(true, 333, true, 77, true, 11, false, 637))
        {
            // Set with no license check. buildMenus may still clear it later if owner mode also
            // holds and the user answers YES.
            managerFlag = true;
        }
              
        // factorL is the multiplier in the isWebstoreEnabled() product. Its field initializer is
        // always replaced here.
        factorL = adjuster.adjust(true,42,true,13,true,9,true,9);
        
        if(isSimpleMode() == false)
        {
            // Hands layoutSettings to the license object before the first isExpired() call below.
            licenseAction.setKeyDevice(layoutSettings);
        }
        
        // Used only in the supervisor comparison, summed with supervisorBase.
        int supervisorOffset = adjuster.adjust(true,1777,true,3,true,3,false,1759);
        
        if(isSimpleMode() == false)
        {
            try
            {
                // The supervisorKey result is compared only when the read-only key does not match.
                supervisorKey = layoutSettings.lookup( adjuster.adjust(true,23,true,7,true,2,false,7));
            }
            catch (Exception e)
            {
            }
        }
        
        // Every licensed mode below follows one pattern. On a key match the flag is set only when
        // licenseAction.isExpired() returns true. Otherwise the code-display action runs, then the
        // code-entry action, each with a synthetic event, and the flag stays false for this start.
        if(isSimpleMode() == false && cashierKey == cashierBase + adjuster.adjust(true,7,true,3,true,668,false,9))
        {
          // Cashier mode is granted only when isExpired() returns true. Otherwise the license-code
          // dialogs run and the flag stays false.
          if(licenseAction.isExpired())
          {
            cashierFlag = true;
          }
          else
          {
            // Both actions run with the securityLevel of -1 that is in force at this point,
            // because menus have not been built yet.
            new ShowHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
            new EnterHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
          }
        }
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Compared against posBase plus another adjust result after the owner and
                // secondary block.
                posKey = layoutSettings.lookup( adjuster.adjust(true,8,true,7,true,13,false,3));
            }
            catch (Exception e)
            {
            }
        }
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Looked up before the read-only, web, secondary, target and kiosk lookups. The
                // comparison itself waits until all of them have run.
                ownerKey = layoutSettings.lookup(adjuster.adjust(true,2,true,4,true,5,false,13));
            }
            catch (Exception e)
            {
            }
        }
        
        int readOnlyOffset = adjuster.adjust(true,789,true,7,true,7,false,1313);
        
        // Shared base for the web and kiosk comparisons. Each adds its own adjust offset.
        int webBase = adjuster.adjust(true,1330,true,13,true,7,true,777);
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Compared against readOnlyBase plus readOnlyOffset in the block after the POS
                // test.
                readOnlyKey = layoutSettings.lookup(adjuster.adjust(true,3,true,4,true,3,false,16));
            }
            catch (Exception e)
            {
            }
        }
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Compared in the web and kiosk block. A match here means the kiosk key is never
                // tested.
                webKey = layoutSettings.lookup(adjuster.adjust(true,20,true,17,false,17,false,17));
            }
            catch (Exception e)
            {
            }
        }
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Tested only when the owner key does not match.
                secondaryKey = layoutSettings.lookup(adjuster.adjust(true,21,true,7,true,1,false,33));
            }
            catch (Exception e)
            {
            }
        }
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Overwrites the targetCode computed above, but only when not in simple mode and
                // only if the lookup does not throw. On failure the earlier computed value stays.
                targetCode = layoutSettings.lookup(adjuster.adjust(true,30,true,17,true,2,false,11));
            }
            catch (Exception e)
            {
            }
        }
        
        if(isSimpleMode() == false)
        {
            try
            {
                // Compared only when the web key does not match.
                kioskKey = layoutSettings.lookup(adjuster.adjust(true,47,true,17,true,1,false,13));
            }
            catch (Exception e)
            {
            }
        }
        
        // The owner match takes precedence over the secondary match because of the else-if. The
        // secondary key is not tested when the owner key matches.
        if(isSimpleMode() == false)
        {
            
            // Evaluated after all lookups, so the cashier flag set earlier can divert an owner
            // match into remote mode.
            if(ownerKey == ownerBase + adjuster.adjust(true,777,true,11,true,7,false,667))
            {
                // If the cashier key already matched, an owner match converts the station to
                // remote mode: it clears cashierFlag and sets remoteFlag. No license check happens
                // on this path.
                if(cashierFlag)
                {
                    cashierFlag = false;
                    remoteFlag = true;
                    // The log label differs from the field name, but the value printed is
                    // remoteFlag.
                    LatteOut.println("singleWebFlg = " + remoteFlag);
                }
                else if(licenseAction.isExpired())
                {
                    ownerFlag = true;
                }
                else
                {
                    new ShowHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                    new EnterHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                }
            }
            else if(secondaryKey == secondaryBase + adjuster.adjust(true,7788,true,313,true,1,false,3636))
            {
                // A secondary match sets supervisorFlag, not managerSecondary, when the license
                // check passes.
                if(licenseAction.isExpired())
                {
                    supervisorFlag = true;
                }
                else
                {
                    new ShowHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                    new EnterHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                }
            }
        }
        
        // POS is tested on its own, not in an else chain, so it can be set alongside the owner or
        // secondary flags.
        if(isSimpleMode() == false && posKey == posBase + adjuster.adjust(true,287,true,13,true,8,false,777))
        {
            if(licenseAction.isExpired())
            {
                posFlag = true;
            }
            else
            {
                new ShowHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                new EnterHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
            }
        }
        
        // The read-only match takes precedence over the supervisor match. A supervisor match sets
        // managerSecondary directly, without any license check.
        if(isSimpleMode() == false)
        {
            // readOnlyBase and readOnlyOffset were computed earlier from separate adjust calls,
            // and only their sum is compared.
            if(readOnlyKey == readOnlyBase + readOnlyOffset)
            {
                if(licenseAction.isExpired())
                {
                    readOnlyFlag = true;
                }
                else
                {
                    new ShowHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                    new EnterHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                }
            }
            else if(supervisorKey == supervisorBase + supervisorOffset)
            {
                managerSecondary = true;
            }
        }
        
        // The web match takes precedence over the kiosk match. Note that the kiosk key is compared
        // against webBase plus its own offset.
        if(isSimpleMode() == false)
        {
         
            // Web is tested independently of POS. In one branch isWebMode ignores webFlag and
            // derives web mode from ownerFlag and posFlag instead.
            if(webKey == webBase + adjuster.adjust(true,1499,true,17,true,3,false,1777) )
            {
                if(licenseAction.isExpired())
                {
                    webFlag = true;
                }
                else
                {
                    new ShowHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                    new EnterHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                }
            }
            else if(kioskKey == webBase + adjuster.adjust(true,513,true,113,true,27,false,19))
            {
                if(licenseAction.isExpired())
                {
                    kioskFlag = true;
                }
                else
                {
                    new ShowHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                    new EnterHaspCodeAction(this,securityLevel,helpBroker,licenseAction,licenseLevel).actionPerformed(new ActionEvent(this,KeyEvent.VK_UNDEFINED, "test"));
                }
            }
        }
        
        // No mode flag resolved and not in simple mode: the splash is re-created and left on
        // screen, and frameVisible is cleared. isWindowVisible() is then false, so the main frame
        // is never shown in this start.
        if ( isManagerMode() == false
        && isOwnerMode() == false
        && isSecondaryMode() == false
        && isSupervisorMode() == false
        && isCashierMode() == false
        && isReadOnlyMode() == false
        && isSimpleMode() == false
        && isPosMode() == false
        && isWebMode() == false
        && isKioskMode() == false
        && isRemoteMode() == false )
        {
            // A new splash is created from startupImageName and assigned to the field, replacing
            // the earlier instance reference.
            ImageIcon startup3 = new ImageIcon(thisClass.getResource(startupImageName));
            splash = new SplashScreen(startup3);
            // close is called on the new splash before setVisible(true), so this third splash is
            // the one left showing.
            splash.close();
            splash.setVisible(true);
            frameVisible = false;
        }
        
        // Updates licenseLevel before refreshLayout builds the menus, so every menu action is
        // constructed with the refreshed level.
        if ( isWindowVisible())
        {
            // refreshCounter swallows any exception, so a failed refresh leaves licenseLevel at
            // its earlier value for the menus.
            refreshCounter();
        }
        
        // Must run after all mode flags are final. buildMenus reads them, may ask the user to pick
        // between owner and manager, and fixes securityLevel for every action it creates.
        refreshLayout();
        
        ImageIcon img = null;
        
//Create an image for the background
        
        String screenImageName = generalConfig.getEntry("gui.screenimage").toString();
        if (screenImageName.length() > 0 )
        {
            img = new ImageIcon(screenImageName);
        }
        
        if ( img == null )
        {
            img = new ImageIcon(thisClass.getResource("TeldeLixLogo.gif"));
        }

//Add image to logo
        
        this.add( new JLabel(img) ,new GridBagConstraints(0,1,2,2,0.5,.5,
                        GridBagConstraints.CENTER,GridBagConstraints.BOTH,
                        new Insets(10, 10, 10, 10), 0, 0));
        
        // Closes the splash and shows the frame, then checks the database version. This runs after
        // refreshLayout, so the checker gets the final securityLevel.
        if ( isWindowVisible() )
        {
            splash.close();
            // isWindowVisible() has just returned true, which needs frameVisible true in both
            // branches, so this call always shows the frame.
            frame.setVisible(frameVisible);
            
            // Built with the final securityLevel, helpBroker and licenseLevel, unlike the license
            // objects created earlier in the constructor.
            DbVersionChecker verch = new DbVersionChecker(database,securityLevel,helpBroker,licenseAction,licenseLevel);
            verch.checkVersion(version2);
            
        }
        
        // Registered whether or not the frame was shown, so a hidden frame that is later closed
        // still ends the process.
        frame.addWindowListener(new WindowAdapter()
        {
//Handles App Window Close
            
            @Override
            public void windowClosing(WindowEvent e)
            {
                
                // Closing the main window ends the whole JVM with status 0.
                System.exit( 0 );       
            }
        });
        
        
        if (isWindowVisible() == false )
        {
            doNothing();
        }
        
    }
    
    /**
     * Rebuilds help and menus from the current mode flags. buildMenus calls frame.setTitle, so the
     * panel must already be inside a JFrame, because windowForComponent returns null otherwise.
     */
    public void refreshLayout()
    {
        // The cast needs the panel's top-level window to be a JFrame. Any other window type throws
        // ClassCastException, and a missing window leaves frame null for initHelp and buildMenus.
        JFrame frame = (JFrame) SwingUtilities.windowForComponent( this );
        
        this.clearMnemonics();
        // Runs before buildMenus, which passes helpBroker to every action it creates. A failed
        // help load leaves those actions with the earlier broker, null on the first build.
        this.initHelp( frame );
        // buildMenus fixes securityLevel and the title. A second refreshLayout rebuilds the menus
        // from the flags as they stand then, including any owner or manager choice already made.
        this.buildMenus( frame );
        
        // The constructor adds the logo with GridBagConstraints after this call, so this layout
        // must be in place first.
        this.setLayout(new GridBagLayout());
    }
    
    /**
     * Writes scaleY, which needs baseScale, and applies the manual locale if one is set. The first
     * true flag wins, in the order UK, US, CA, MX, IT, JP, DE. The UK branch sets only the JVM
     * default and leaves the locale field null. If manual mode is on but no flag is true, nothing
     * changes and locale stays null.
     */
    protected int initLocale()
    {
        layoutSettings.scaleY = (baseScale * this.getLocaleFlags());
        
        if(manualLocale == true)
        {
            if(ukLocale == true)
            {
                Locale.setDefault(Locale.UK);
            }
            else if(usEnLocale == true)
            {
                // Builds en_US. Its string does not start with es, so initHelp later loads the
                // English help set.
                locale = new Locale("en", "US");
                Locale.setDefault(locale);
            }
            else if(caLocale == true)
            {
                locale = new Locale("en", "CA");
                Locale.setDefault(locale);
            }
            else if(mxLocale == true)
            {
                // Builds es_MX. Its string starts with es, so initHelp loads the help set from the
                // Ayuda folder.
                locale = new Locale("es", "MX");
                Locale.setDefault(locale);
            }
            else if(itLocale == true)
            {
                // The third argument is a variant, so the locale string becomes it_IT_EURO.
                locale = new Locale("it", "IT", "EURO");
                Locale.setDefault(locale);
            }
            else if(jpLocale == true)
            {
                locale = new Locale("ja", "JP");
                Locale.setDefault(locale);
            }
            else if(chLocale == true)
            {
                locale = new Locale("de", "CH");
                Locale.setDefault(locale);
            }
            else if(deLocale == true)
            {
                locale = new Locale("de", "DE", "EURO");
                Locale.setDefault(locale);
            }
        }
        else
        {
            // Without a manual locale, the field mirrors the JVM default, which initHelp also
            // reads.
            locale=Locale.getDefault();
        }
     return 443;   
    }
    
    /**
     * Loads a JavaHelp help set from the general config base path. On success it creates a broker,
     * stores it in helpBroker and the panel, builds the focus-help listener and binds the frame's
     * help key. Any failure before the broker step logs a message and returns, so no part of that
     * setup happens.
     */
    protected void initHelp(final JFrame frame)
    {
        
        try
        {
        // Built from generalConfig.getBasePath(), so the help location follows the configured base
        // path rather than the working directory.
        String hsName=null;
        // Picks the Spanish help set when the default locale string starts with "es", and the
        // English set otherwise. It must run after initLocale has set the default. A locale string
        // shorter than two characters throws, and the catch then skips help.
        if (Locale.getDefault().toString().substring(0,2).equals("es"))
            hsName = new String ( generalConfig.getBasePath() + "Ayuda/TeldeLix.hs" );
        else  
          // default to the English Set      
            hsName = new String ( generalConfig.getBasePath() + "Help/TeldeLixManual.hs" );
            // The base path is concatenated into a URL, so it must carry a URL scheme. A malformed
            // URL or a missing help set is logged, and the method returns without creating a
            // broker.
            URL url = new URL(hsName);
            
            // Loading the help set inside the try means a missing or unreadable file returns
            // early, before helpBroker is replaced.
            helpSet = new HelpSet(null, url);
        }
        catch ( Exception e )
        {
            // The log message is written in Spanish whatever locale is active.
            LatteOut.println("La ayuda no se encontr\u00f3");
            return;
        }
        
        // Only reached once the help set has loaded. On failure helpBroker keeps whatever value it
        // had before.
        helpBroker = helpSet.createHelpBroker();
        setHelpBroker(helpBroker);
        // CSH.DisplayHelpFromFocus shows help for the component that has focus, using the broker
        // created above.
        helpKeyListener = new CSH.DisplayHelpFromFocus( helpBroker );
        
        // Called last, because enableHelpKey needs the broker and help set assigned above.
        this.enableHelpKey(frame );
        
    }
    
    /**
     * Makes the help key on the frame open the help set at the "introduction_html" entry. It needs
     * a broker and help set from a successful initHelp.
     */
    public void enableHelpKey( JFrame frame )
    {
        // Called only after initHelp has assigned helpBroker. A direct call before that would
        // dereference a null broker.
        helpBroker.enableHelpKey( frame,
         "introduction_html", helpSet);
    }
    
    /**
     * Re-reads the license level. Menus already built keep the level they were created with.
     */
    class RefreshAction extends AbstractAction
    {
        
        public void actionPerformed( ActionEvent e )
        {
            
            // Re-reading the level does not touch existing menu actions, which keep the level they
            // were built with.
            refreshCounter();
            
        }
    }
    
    /**
     * Shows the help window through the broker set up in initHelp.
     */
    class HelpAction extends AbstractAction
    {
        
        public void actionPerformed( ActionEvent e )
        {
            
            // initHelp leaves the broker null when no help set has ever loaded, so the action then
            // does nothing.
            if ( helpBroker != null )
            {
                helpBroker.setDisplayed( true );
            }
            
        }
    }
    
    /**
     * Builds every menu for the current mode. The level assigned below must be fixed before any
     * action is constructed, because each action receives the current value of securityLevel.
     */
    protected void buildMenus(JFrame frame)
    {
        // Locals, so each buildMenus call starts with none. Each one is created only under the
        // mode tests that the title block at the end repeats.
        ScheduleMainAction scheduleMain = null;
        ScheduleAction scheduleAction = null;
        ScheduleInfoAction scheduleInfo = null;
        ScheduleRemoteAction scheduleRemote = null;
        
        
        // When both owner and manager modes hold, the user chooses one. YES keeps owner, any other
        // answer keeps manager, so afterwards at most one of the two flags is set.
        if(isOwnerMode() == true && isManagerMode() == true)
        {
            // The answer decides both flags. Any answer other than YES, including closing the
            // dialog, keeps manager.
            int y = JOptionPane.showConfirmDialog(null, LABundle.getLAString(9),
                                                        LABundle.getLAString(10),
                                                        JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
            if(y == JOptionPane.YES_OPTION)
            {
                ownerFlag = true;
                managerFlag = false;
            }
            else
            {
                ownerFlag = false;
                managerFlag = true;
            }
        }
        
        // Same choice for secondary against supervisor, using the same prompt strings. YES keeps
        // supervisorFlag and anything else keeps managerSecondary.
        if(isSecondaryMode() == true && isSupervisorMode() == true)
        {
            // Uses the same strings 9 and 10 as the owner and manager prompt, so the user sees the
            // same question for the secondary and supervisor choice.
            int y = JOptionPane.showConfirmDialog(null, LABundle.getLAString(9),
                                                        LABundle.getLAString(10),
                                                        JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
	    if(y == JOptionPane.YES_OPTION)
            {
		supervisorFlag = true;
		managerSecondary = false;
	    }
            else
            {
		supervisorFlag = false;
		managerSecondary = true;
	    }
        }
        
        // Security level passed to every menu action, by station mode
	if(isSimpleMode() == false )
        {
	    // Security level passed to the actions, in order of precedence. Simple is 8, owner or
	    // secondary is 1, manager or supervisor is 0, cashier or read-only is 4, POS is 6, web or
	    // kiosk is 10 and remote is 12. If no mode applies, the value is left unchanged, which is
	    // -1 on the first build.
	    if(isOwnerMode() == false && isSecondaryMode() == false)
	    {
	        if(isManagerMode() == false && isSupervisorMode() == false)
	        {
	            if(isCashierMode() == false && isReadOnlyMode() == false)
	            {
	                // For example, a station with only posFlag set fails the owner, manager and
	                // cashier tests, then gets 6 here.
	                if(isPosMode() == true)
	                {
	                    securityLevel = 6;
	                }
	                else if(isWebMode() == false && isKioskMode() == false)
	                {
	                    if(isRemoteMode() == true)
	                    {
	                        securityLevel = 12;
	                    }
	                }
	                else
	                {
	                    // Web or kiosk gives 10. Remote is tested only when neither of them holds,
	                    // in the branch above.
	                    securityLevel = 10;
	                }
	            }
	            else
	            {
	                securityLevel = 4;
	            }
	        }
	        else
	        {
	            securityLevel = 0;
	        }
	    }
	    else
	    {
		securityLevel = 1;
	    }
	}
	else
	{
	    securityLevel = 8;
	}
        
//File menu
        
        Vector fileHeader = new Vector();
        // Each menu is a Vector of groups, and each group is a Vector of MenuItem2 entries.
        // mainMenu, near the end, is a Vector of these menus handed to buildMenusFromVectors.
        fileHeader.add(new MenuItem2(LABundle.getLAString(11), null, null, null, null, null,"filemenu_html",false));
        
        Vector fileRefresh = new Vector();
        // The refresh entry uses RefreshAction, which only re-reads licenseLevel through
        // refreshCounter.
        fileRefresh.add(new MenuItem2(LABundle.getLAString(12), null, null, new RefreshAction(),
                            null, LABundle.getLAString(13), "3",false));
        
        Vector fileLicense = new Vector();
        fileLicense.add(new MenuItem2(LABundle.getLAString(14), null, null, null, null, null,null,false));
        
        // The license-code entries appear in every mode except manager, supervisor and simple.
        // Those three still get the system info and utility entries below.
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isPosMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            fileLicense.add(new MenuItem2(LABundle.getLAString(15), null, null, new ShowHaspCodeAction(this,securityLevel, helpBroker, licenseAction, licenseLevel),null,LABundle.getLAString(16),null,false));
            fileLicense.add(new MenuItem2(LABundle.getLAString(17), null, null, new EnterHaspCodeAction(this,securityLevel, helpBroker, licenseAction, licenseLevel),null,LABundle.getLAString(18),null,false));
        }
        
        // System info and utility launching are added for every mode, after any license-code
        // entries.
        fileLicense.add(new MenuItem2(LABundle.getLAString(19), null, null,
                                    new SystemInfoAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                    LABundle.getLAString(20), "3",false));
        fileLicense.add(new MenuItem2(LABundle.getLAString(21), null, null,
                                    new LaunchUtilityAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                    LABundle.getLAString(22), null,false));
        
// Legal Menu entry conditional on security clearance        
        
        Vector fileLegal = new Vector();
        // The same mode test also decides, at the point where the File menu is assembled, whether
        // this group is added.
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            fileLegal.add(new MenuItem2(legalMenuName, null, null,
                    new LegalInfoAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null, legalMenuName, null,false));        
        }
        
        Vector fileVersion = new Vector();
        // Receives version2 and buildDate, the same values logged at the top of the constructor.
        fileVersion.add(new MenuItem2(LABundle.getLAString(23), null, null,
                            new VersionAction(this,securityLevel, helpBroker, licenseAction, licenseLevel,version2,buildDate), null,
                            LABundle.getLAString(24), null,false));

        Vector fileDefaults = new Vector();
        fileDefaults.add(new MenuItem2(LABundle.getLAString(25), null, null,
                            new DefaultConfigAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(26), null,false));
        
//Exit Menu
        
        Vector fileExit = new Vector();
        // ExitAction is built without the shared database, level, broker and license arguments
        // that the other actions take.
        fileExit.add( new MenuItem2(LABundle.getLAString(27), null, null,
                            new ExitAction(), null, LABundle.getLAString(28), null,false));

        // File menu order: header, refresh, legal group when allowed, license, version, defaults,
        // then exit.
        Vector menuFile = new Vector();
        menuFile.add(fileHeader);
        menuFile.add(fileRefresh);
        // Same mode test as the one guarding the legal entry. When it fails, fileLegal stays empty
        // and is not added.
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            menuFile.add(fileLegal);
        }
        menuFile.add(fileLicense);
        menuFile.add(fileVersion);
        menuFile.add(fileDefaults);
        menuFile.add(fileExit);
        
//Catalogs menu
        
        Vector catalogsHeader = new Vector();
        // Catalog groups are built in full first. menuCatalogs below decides which of them appear
        // and in what order.
        catalogsHeader.add(new MenuItem2(LABundle.getLAString(29), null, null, null, null, null,
                                            "catalogmenu_html",false));
        
        Vector catalogClients = new Vector();
        // A header item with no action comes before the clients catalog entry that uses the same
        // label string.
        catalogClients.add(new MenuItem2(LABundle.getLAString(30), null, null, null, null, null,null,false));
        catalogClients.add(new MenuItem2(LABundle.getLAString(30), null, null,
                            new ClientsCatalogPanel(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(31), null,true));
        catalogClients.add(new MenuItem2( LABundle.getLAString(32), null, null,
                            new com.teldelix.cats.ClientCategs.catalog.ClientCategsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(33), null,false));
        catalogClients.add(new MenuItem2(LABundle.getLAString(34), null, null,
                            new com.teldelix.cats.ClientTypes.form.ClientTypesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(35), "clienttypes",false));
        catalogClients.add(new MenuItem2( LABundle.getLAString(36), null, null,
                            new com.teldelix.cats.ClientRegions.a.ClientRegionsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(37), null,false));
        catalogClients.add(new MenuItem2( LABundle.getLAString(38), null, null,
                            new com.teldelix.cats.ClientActions.catalog.ClientActionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(39), null,false));
        catalogClients.add(new MenuItem2( LABundle.getLAString(40), null, null,
                            new com.teldelix.cats.ClientOrigins.a.ClientOriginsPanel(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(41), null,false));
        catalogClients.add(new MenuItem2( LABundle.getLAString(42), null, null,
                            new com.teldelix.cats.ClientStatus.form.ClientStatusFormFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(43), null,true));
        // The discount manager is shown in every mode except manager, supervisor and POS.
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode()
            || isWebMode() || isKioskMode() || isRemoteMode())
        {
            catalogClients.add(new MenuItem2( LABundle.getLAString(44), null, null,
                                new ClientDiscountManagerAction(this,database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                LABundle.getLAString(45), null,false));
        }
        catalogClients.add(new MenuItem2( LABundle.getLAString(46), null, null,
                            new com.teldelix.cats.ClientDiscountGroups.a.ClientDiscountGroupsCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(47), null,false));
        catalogClients.add(new MenuItem2( LABundle.getLAString(48), null, null,
                            new com.teldelix.cats.ClientDiscounts.catalog.ClientDiscountsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(49), null,true));
        // Client import is offered only for owner, cashier, simple, web and remote.
        if (isOwnerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isRemoteMode())
        {
            catalogClients.add(new MenuItem2(LABundle.getLAString(50), null, null,
                                new ImportClientsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                LABundle.getLAString(51), "prices",false));
        }
        
        Vector catalogInventory = new Vector();
        catalogInventory.add(new MenuItem2(LABundle.getLAString(52), null, null, null, null, null,
                                            "inventory_html",false));
        catalogInventory.add(new MenuItem2(LABundle.getLAString(53), null, null,
                            new com.teldelix.cats.Stock.catalog.StockCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(54), null,false));
        catalogInventory.add(new MenuItem2(LABundle.getLAString(55), null, null,
                            new com.teldelix.cats.Audit.factory.AuditCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(56), null,false));
        catalogInventory.add(new MenuItem2( LABundle.getLAString(57), null, null,
                            new com.teldelix.cats.CostAudit.catalog.CostAuditCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(58), null,false));
	// Physical catalogs need one of these modes. The prepack physical catalog also needs
	// prepackEnabled, tested inside.
	if (isManagerMode() || isSupervisorMode() || isCashierMode()
                    || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
		catalogInventory.add(new MenuItem2(LABundle.getLAString(59), null, null,
			                        new com.teldelix.cats.Physical.factory.PhysicalCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
			                        LABundle.getLAString(60), null,true));

		if (prepackEnabled)
		{
			catalogInventory.add(new MenuItem2( LABundle.getLAString(61), null, null,
					new com.teldelix.cats.PhysicalPrePacks.factory.PhysicalPrePacksFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
					LABundle.getLAString(62), null,true));
		}
        }
        catalogInventory.add(new MenuItem2(LABundle.getLAString(63), null, null,
                                new com.teldelix.cats.MinMax.catalog.MinMaxCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                LABundle.getLAString(64), null,false));
        // Minimum and maximum parameter catalogs are shown for every mode except manager,
        // supervisor and POS.
        if (isOwnerMode() || isSecondaryMode() || isCashierMode()
                || isReadOnlyMode() || isSimpleMode()
                || isWebMode() || isKioskMode()
                || isRemoteMode())
        {
            catalogInventory.add(new MenuItem2( LABundle.getLAString(65), null, null,
                                new com.teldelix.cats.MinParam.catalog.MinParamCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                LABundle.getLAString(66), null,false));
            catalogInventory.add(new MenuItem2( LABundle.getLAString(67), null, null,
                                new com.teldelix.cats.MaxParam.a.MaxParamCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                LABundle.getLAString(68), null,false));
        }
        
//Prices
        
        Vector catalogPrices = new Vector();
        catalogPrices.add(new MenuItem2(LABundle.getLAString(69), null, null, null, null, null,
                                            "inventory_html",false));
	// Only the price list catalog is hidden in read-only mode. The other price catalogs in this
	// group stay.
	if (!isReadOnlyMode())
	{
		catalogPrices.add(new MenuItem2(LABundle.getLAString(70), null, null,
		                    new com.teldelix.cats.PriceLists.catalog.PriceListCatalogView(database,securityLevel, helpBroker, licenseAction, licenseLevel),
		                    null, LABundle.getLAString(71), null,false));
	}
        // Reuses string 69, the group label, as the name of the main prices entry.
        catalogPrices.add(new MenuItem2(LABundle.getLAString(69), null, null,
                            new com.teldelix.cats.Prices.catalog.CatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(72), "prices",false));
        catalogPrices.add(new MenuItem2(LABundle.getLAString(73), null, null,
                            new com.teldelix.cats.QtyPrices.catalog.QtyPricesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
                            null, LABundle.getLAString(74), "prices",false));
        catalogPrices.add(new MenuItem2(LABundle.getLAString(75), null, null,
                            new com.teldelix.cats.DatePrices.a.DatePricesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
                            null, LABundle.getLAString(76), "prices",false));
        
//Items

	Vector catalogItems = new Vector();
	catalogItems.add(new MenuItem2( LABundle.getLAString(77), null, null, null, null, null,null,false));
	catalogItems.add(new MenuItem2(LABundle.getLAString(77), null, null,
            new com.teldelix.cats.Items.factory.ItemsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(78), null,true));
        // Kept in a local so the pharmacy and generic renaming at the end can retitle this item
        // after it is in its group.
        MenuItem2 colorsItem;
        catalogItems.add(colorsItem = new MenuItem2( LABundle.getLAString(79), null, null,
                            new com.teldelix.cats.Colors.catalog.ColorCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(80), null,false));
        MenuItem2 sizesItem;
        catalogItems.add(sizesItem = new MenuItem2(LABundle.getLAString(81), null, null,
                            new com.teldelix.cats.Sizes.catalog.SizesCatalogBuilder(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(82), null,false));
        MenuItem2 secSizesItem;
        catalogItems.add(secSizesItem = new MenuItem2(LABundle.getLAString(83), null, null,
                        new com.teldelix.cats.SecSizes.factory.SecSizesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(84), null,true));
        MenuItem2 sizesMatrixItem;
        catalogItems.add(sizesMatrixItem = new MenuItem2( LABundle.getLAString(85), null, null,
                        new com.teldelix.cats.SizesMatrix.factory.CatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(86), null,false));
        MenuItem2 secSizesMatrixItem;
	catalogItems.add(secSizesMatrixItem = new MenuItem2( LABundle.getLAString(87), null, null,
                        new com.teldelix.cats.SecSizesMatrix.factory.SecSizesMatrixCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(88), null,false));

//Styles

        Vector catalogStyles = new Vector();
        MenuItem2 stylesHeaderItem;
        // The styles header is kept in a local for the same retitling, which both pharmacy and
        // generic mode apply.
        catalogStyles.add(stylesHeaderItem = new MenuItem2(LABundle.getLAString(89), null, null, null, null, null,null,false));
        MenuItem2 stylesItem;
        catalogStyles.add(stylesItem = new MenuItem2(LABundle.getLAString(89), null, null,
                            new com.teldelix.cats.Styles.a.StylesCatalogLoader(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(90), null,true));
        catalogStyles.add(new MenuItem2(LABundle.getLAString(91), null, null,
                            new com.teldelix.cats.Seasons.a.SeasonsCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(92), null,false));
        catalogStyles.add(new MenuItem2( LABundle.getLAString(93), null, null,
                            new com.teldelix.cats.Materials.catalog.MaterialsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(94), null,false));
        catalogStyles.add(new MenuItem2( LABundle.getLAString(95), null, null,
                            new com.teldelix.cats.Collections.catalog.CollectionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(96), null,false));
        // brandsEnabled is both this item's final argument and the test for the style-color block
        // that follows.
        catalogStyles.add(new MenuItem2(LABundle.getLAString(97), null, null,
                            new com.teldelix.cats.Brands.create.BrandCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(98), null,brandsEnabled));
	if (brandsEnabled)
	{
        	MenuItem2 styleColorsItem;
        	catalogStyles.add(styleColorsItem = new MenuItem2( LABundle.getLAString(99), null, null,
        	                        new com.teldelix.cats.StyleColors.catalog.StyleColorsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
        	                        LABundle.getLAString(100), null,false));
        	// stylesItem is reassigned when brands are enabled. The pharmacy or generic rename
        	// near the end then retitles this style-color item instead of the main styles item
        	// added above.
        	catalogStyles.add(stylesItem = new MenuItem2( LABundle.getLAString(101), null, null,
                            new com.teldelix.cats.StyleColors.StyleColorCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
                            null, LABundle.getLAString(102), null,false));
        }
        
//PrePacks
        
        Vector catalogPrePacks = new Vector();
        // Always built, but added to the Catalogs menu only when prepackEnabled is true.
        catalogPrePacks.add(new MenuItem2(LABundle.getLAString(103), null, null, null, null, null,null,false));
        catalogPrePacks.add(new MenuItem2(LABundle.getLAString(103), null, null,
                        new com.teldelix.cats.PrePacks.factory.PrePackCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                        LABundle.getLAString(104), null,true));
        catalogPrePacks.add(new MenuItem2(LABundle.getLAString(105), null, null,
                        new com.teldelix.cats.SizeRun.catalog.SizeRunCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                        LABundle.getLAString(106), null,false));
        catalogPrePacks.add(new MenuItem2(LABundle.getLAString(107), null, null,
                            new com.teldelix.cats.PrePackStock.catalog.PrePackStockCatalogMaker(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(108), null,false));
        catalogPrePacks.add(new MenuItem2(LABundle.getLAString(109), null, null,
                            new com.teldelix.cats.PrePackAudit.catalog.PrePackAuditCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(110), null,false));
        
//Departments
        
        Vector catalogDepartments = new Vector();
	catalogDepartments.add(new MenuItem2( LABundle.getLAString(111), null, null, null, null, null,null,false));
	// The departments catalog entry gets true as its final argument. The lines, classes,
	// subclasses and types entries after it get false.
	catalogDepartments.add(new MenuItem2( LABundle.getLAString(111), null, null,
            new com.teldelix.cats.Departments.catalog.DepartmentCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(112), null,true));
	catalogDepartments.add(new MenuItem2(LABundle.getLAString(113), null, null,
            new com.teldelix.cats.Lines.factory.LinesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(114), null,false));
	catalogDepartments.add(new MenuItem2(LABundle.getLAString(115), null, null,
            new com.teldelix.cats.Classes.a.CatalogLauncher(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(116), null,false));
	catalogDepartments.add(new MenuItem2( LABundle.getLAString(117), null, null,
            new com.teldelix.cats.Subclasses.factory.SubclassCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(118), null,false));
        // Reuses string 34, the client types label, for the product types catalog.
        catalogDepartments.add(new MenuItem2(LABundle.getLAString(34), null, null,
            new com.teldelix.cats.Types.factory.TypesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(119), null,false));
        
//Vendors
        
        Vector catalogVendors = new Vector();
        catalogVendors.add(new MenuItem2( LABundle.getLAString(120), null, null, null, null, null,null,false));
        catalogVendors.add(new MenuItem2( LABundle.getLAString(120), null, null,
            new com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(121), null,true));
        catalogVendors.add(new MenuItem2( LABundle.getLAString(122), null, null,
                            new com.teldelix.cats.VendRegions.factory.RegionsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
                            null, LABundle.getLAString(123), null,false));
        catalogVendors.add(new MenuItem2( LABundle.getLAString(124), null, null,
                            new com.teldelix.cats.VendTypes.catalog.VendTypesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(125), null,false));
        // pharmacy is passed as this entry's final argument, and the allowance entry below is
        // added only in pharmacy mode.
        catalogVendors.add(new MenuItem2( LABundle.getLAString(126), null, null,
                            new com.teldelix.cats.VendTerms.factory.TermsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(127), null,pharmacy));
        if(pharmacy)
        {
            catalogVendors.add(new MenuItem2(LABundle.getLAString(128), null, null,
                            new com.teldelix.cats.VendAllowance.catalog.CatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
                            null, LABundle.getLAString(129), null,false));
        }
        
//Stores
        
        Vector catalogStores = new Vector();
        // The stores header and the extra store catalogs are hidden for cashier, read-only, simple
        // and remote. The store catalog itself is added in every mode.
        if(isCashierMode() == false && isReadOnlyMode() == false && isSimpleMode() == false
           && isRemoteMode() == false)
        {
            catalogStores.add(new MenuItem2( LABundle.getLAString(130), null, null, null, null, null,null,false));
        }
        catalogStores.add(new MenuItem2(LABundle.getLAString(130), null, null,
            new com.teldelix.cats.Stores.provider.StoreCatalogProvider(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(131), null,true));
        if(isCashierMode() == false && isReadOnlyMode() == false && isSimpleMode() == false
           && isRemoteMode() == false)
        {
            catalogStores.add(new MenuItem2( LABundle.getLAString(132), null, null,
                new com.teldelix.cats.StoreRegions.catalog.StoreRegionsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(133), null,false));
            catalogStores.add(new MenuItem2( LABundle.getLAString(134), null, null,
                new com.teldelix.cats.StoreCategs.action.StoreCategsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(135), null,false));
            catalogStores.add(new MenuItem2( LABundle.getLAString(136), null, null,
                new com.teldelix.cats.Chains.catalog.ChainCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(137), null,false));
            catalogStores.add(new MenuItem2( LABundle.getLAString(138), null, null,
                new com.teldelix.cats.StorePermits.action.StorePermitsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(139), null,false));
        }
        
//Promotions
        
        Vector catalogPromotions = new Vector();
        catalogPromotions.add(new MenuItem2( LABundle.getLAString(140), null, null, null, null, null,null,false));
        catalogPromotions.add(new MenuItem2(LABundle.getLAString(140), null, null,
            new com.teldelix.cats.Promotions.catalog.PromotionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(141), null,true));
        catalogPromotions.add(new MenuItem2( LABundle.getLAString(142), null, null,
            new com.teldelix.cats.PromotionDistribution.catalog.PromotionDistributionCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(143), null,false));
        catalogPromotions.add(new MenuItem2( LABundle.getLAString(144), null, null,
            new com.teldelix.cats.PromotionManager.catalog.PromotionManagerCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(145), null,false));
        catalogPromotions.add(new MenuItem2( LABundle.getLAString(146), null, null,
            new com.teldelix.cats.PromotionMarket.catalog.PromotionMarketCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(147), null,false));

        Vector catalogPackages = new Vector();
        // A one-item group with no header item. The package form factory comes from the trans
        // package, not the catalogs.
        catalogPackages.add(new MenuItem2(LABundle.getLAString(148), null, null,
            new com.teldelix.trans.Packages.vc.PackagesFormFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(148), null,true));
        
//Payments
        
        Vector catalogPayments = new Vector();
        catalogPayments.add(new MenuItem2(LABundle.getLAString(149), null, null, null, null, null,null,false));
        catalogPayments.add(new MenuItem2(LABundle.getLAString(150), null, null,
                            new com.teldelix.cats.Payments.a.PaymentsCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                            LABundle.getLAString(151), "paytype_html",false));
        catalogPayments.add(new MenuItem2( LABundle.getLAString(152), null, null,
            new com.teldelix.cats.PayCategs.a.PayCategsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(153), null,false));
        catalogPayments.add(new MenuItem2(LABundle.getLAString(154), null, null,
            new com.teldelix.cats.Currency.factory.CurrencyFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(155), null,false));
        catalogPayments.add(new MenuItem2( LABundle.getLAString(156), null, null,
            new com.teldelix.cats.Banks.catalog.BanksCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(157), null,false));
        catalogPayments.add(new MenuItem2( LABundle.getLAString(158), null, null,
            new com.teldelix.cats.CreditCharge.catalog.CreditChargeCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(159), null,false));
        catalogPayments.add(new MenuItem2( LABundle.getLAString(160), null, null,
            new com.teldelix.cats.DiscReasons.catalog.DiscReasonsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(161), null,false));
        catalogPayments.add(new MenuItem2( LABundle.getLAString(162), null, null,
            new com.teldelix.cats.InvoiceFlags.catalog.InvoiceFlagsCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(163), null,false));
        // The transport catalog is skipped for cashier, read-only, simple and remote. The shipping
        // catalog below is added in every mode.
        if(isCashierMode() == false && isReadOnlyMode() == false && isSimpleMode() == false
           && isRemoteMode() == false)
        {
            catalogPayments.add(new MenuItem2(LABundle.getLAString(164), null, null,
                    new com.teldelix.cats.Transport.factory.TransportCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(165), null,false));
        }
        catalogPayments.add(new MenuItem2(LABundle.getLAString(166), null, null,
                new com.teldelix.cats.Shipping.a.ShippingCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(167), null,false));
        
//Credit cards
        
        Vector catalogCreditCards = new Vector();
        catalogCreditCards.add(new MenuItem2(LABundle.getLAString(168), null, null, null, null, null,null,false));
        catalogCreditCards.add(new MenuItem2(LABundle.getLAString(168), null, null,
            new com.teldelix.cats.CreditCards.a.CreditCardsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(169), null,false));
        catalogCreditCards.add(new MenuItem2( LABundle.getLAString(170), null, null,
            new com.teldelix.cats.CCTrans.factory.CreditCardCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(171), null,false));
        catalogCreditCards.add(new MenuItem2( LABundle.getLAString(172), null, null,
            new com.teldelix.cats.CCProcessors.a.CatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(173), null,false));
        
//Document types
        
        Vector catalogDocTypes = new Vector();
        catalogDocTypes.add(new MenuItem2(LABundle.getLAString(174), null, null, null, null, null,null,false));
        catalogDocTypes.add(new MenuItem2(LABundle.getLAString(175), null, null,
            new com.teldelix.cats.DocumentTypes.catalog.DocumentTypesCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(176), null,false));
        catalogDocTypes.add(new MenuItem2(LABundle.getLAString(177), null, null,
            new com.teldelix.cats.InvoiceTypes.create.InvoiceTypesFormFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(178), null,false));
        catalogDocTypes.add(new MenuItem2( LABundle.getLAString(179), null, null,
            new com.teldelix.cats.AdjustTypes.a.AdjustTypesCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(180), null,false));
        catalogDocTypes.add(new MenuItem2(LABundle.getLAString(181), null, null,
            new com.teldelix.cats.CountTypes.factory.CountTypesFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(182), null,false));
        // Slip types are hidden under the same four modes that hide the transport catalog.
        if(isCashierMode() == false && isReadOnlyMode() == false && isSimpleMode() == false
           && isRemoteMode() == false)
        {
            catalogDocTypes.add(new MenuItem2( LABundle.getLAString(183), null, null,
                new com.teldelix.cats.SlipTypes.factory.SlipTypesCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(184), null,false));
        }
        catalogDocTypes.add(new MenuItem2(LABundle.getLAString(185), null, null,
            new com.teldelix.cats.SaleOrderTypes.a.SaleOrderTypesCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(186), null,false));

//Taxes
        
        Vector catalogTaxes = new Vector();
        catalogTaxes.add(new MenuItem2( LABundle.getLAString(187), null, null, null, null, null,"taxes_html",false));
        catalogTaxes.add(new MenuItem2(LABundle.getLAString(187), null, null,
            new com.teldelix.cats.Taxes.catalog.TaxesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(188), "taxes_html",true));
        catalogTaxes.add(new MenuItem2(LABundle.getLAString(189), null, null,
            new com.teldelix.cats.TaxTypes.catalog.TaxTypesCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(190), "taxes_html",false));
        catalogTaxes.add(new MenuItem2(LABundle.getLAString(191), null, null,
            new com.teldelix.cats.TaxZones.catalog.TaxZoneCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(192), "taxes_html",false));

//Employees
        
        Vector catalogEmployees = new Vector();
        catalogEmployees.add(new MenuItem2(LABundle.getLAString(193), null, null, null, null, null,"taxes_html",false));
        catalogEmployees.add(new MenuItem2(LABundle.getLAString(193), null, null,
            new com.teldelix.cats.Employees.a.CatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(194), null,true));
        catalogEmployees.add(new MenuItem2(LABundle.getLAString(195), null, null,
            new com.teldelix.cats.TimeClock.factory.TimeClockFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(196), null,true));
        // Time calculation is shown in every mode except manager, supervisor, read-only and POS.
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode() || isRemoteMode())
        {
            catalogEmployees.add(new MenuItem2(LABundle.getLAString(197), null, null,
                                new CalcTimeAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                LABundle.getLAString(198), "prices",false));
	}

//Geography
        
        Vector catalogGeography = new Vector();
        catalogGeography.add(new MenuItem2(LABundle.getLAString(207), null, null, null, null, null,null,false));
        catalogGeography.add(new MenuItem2( LABundle.getLAString(208), null, null,
            new com.teldelix.cats.Countries.catalog.CountriesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(209), null,false));
        catalogGeography.add(new MenuItem2( LABundle.getLAString(210), null, null,
            new com.teldelix.cats.States.factory.StatesCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(211), null,false));
        catalogGeography.add(new MenuItem2( LABundle.getLAString(212), null, null,
            new com.teldelix.cats.Counties.catalog.CountiesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(213), null,false));
        catalogGeography.add(new MenuItem2( LABundle.getLAString(214), null, null,
            new com.teldelix.cats.Cities.catalog.CitiesCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(215), null,false));
        catalogGeography.add(new MenuItem2( LABundle.getLAString(216), null, null,
            new com.teldelix.cats.CitySections.catalog.CitySectionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(217), null,false));
        catalogGeography.add(new MenuItem2( LABundle.getLAString(218), null, null,
            new com.teldelix.cats.ZipCodes.factory.ZipCodesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(219), null,false));
        catalogGeography.add(new MenuItem2( LABundle.getLAString(220), null, null,
            new com.teldelix.cats.AreaCodes.factory.AreaCodesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(221), null,true));
        // Address import is limited to owner, cashier, web and remote.
        if (isOwnerMode() || isCashierMode() || isWebMode() || isRemoteMode())
        {
            catalogGeography.add(new MenuItem2( LABundle.getLAString(222), null, null,
                                new AddressesImportAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                                LABundle.getLAString(223), null,false));
	}

        Vector catalogAffiliates = new Vector();
 	// A single-entry group. menuCatalogs adds it only for owner, cashier, simple, web and remote.
 	catalogAffiliates.add(new MenuItem2( LABundle.getLAString(224), null, null,
            new AffiliatesCatalogPanel(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(225), null,false));

//General ledger
        
        Vector catalogGL = new Vector();
	// Left empty when glEnabled is false. The add to menuCatalogs tests glEnabled again, so an
	// empty group is never added.
	if(glEnabled == true)
	{
        	catalogGL.add(new MenuItem2( LABundle.getLAString(226), null, null, null, null, null,null,false));
        	catalogGL.add(new MenuItem2( LABundle.getLAString(227), null, null,
            		new com.teldelix.cats.GLAcctBalances.catalog.BalancesCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(228), null,true));
        	catalogGL.add(new MenuItem2( LABundle.getLAString(229), null, null,
            		new com.teldelix.cats.GLAccounts.vc.GLPostingCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(230), null,true));
        	catalogGL.add(new MenuItem2( LABundle.getLAString(233), null, null,
            		new com.teldelix.cats.GLTopAccounts.a.GLTopAccountsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(234), null,false));
        	catalogGL.add(new MenuItem2( LABundle.getLAString(235), null, null,
            		new com.teldelix.cats.GLDepartments.catalog.GLDepartmentsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(236), null,true));
        	catalogGL.add(new MenuItem2( LABundle.getLAString(237), null, null,
            		new com.teldelix.cats.GLJournalTypes.a.GLJournalTypesCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(238), null,false));
        	catalogGL.add(new MenuItem2( LABundle.getLAString(239), null, null,
            		new com.teldelix.cats.GLCompanies.catalog.GLCompaniesCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(240), null,false));
	}

//Accounts receivable
        
        Vector catalogAR = new Vector();
	if(arEnabled == true)
        {
        	catalogAR.add(new MenuItem2( LABundle.getLAString(241), null, null, null, null, null,null,false));
        	catalogAR.add(new MenuItem2( LABundle.getLAString(242), null, null,
            		new com.teldelix.cats.ARAudit.catalog.AuditCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(243), null,true));
        	catalogAR.add(new MenuItem2( LABundle.getLAString(244), null, null,
            		new com.teldelix.cats.ARTransTypes.catalog.ARTransTypesCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(245), null,true));
        	catalogAR.add(new MenuItem2( LABundle.getLAString(246), null, null,
            		new com.teldelix.cats.ARPeriods.catalog.ARPeriodsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(247), null,true));
	}

//Accounts payable
        
	Vector catalogAP = new Vector();
        if (apEnabled)
	{
        	catalogAP.add(new MenuItem2( LABundle.getLAString(248), null, null, null, null, null,null,false));
        	catalogAP.add(new MenuItem2( LABundle.getLAString(249), null, null,
            		new com.teldelix.cats.APAudit.catalog.APAuditCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(250), null,true));
        	catalogAP.add(new MenuItem2( LABundle.getLAString(251), null, null,
            		new com.teldelix.cats.APTransTypes.catalog.TransTypesCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(252), null,true));
        	catalogAP.add(new MenuItem2( LABundle.getLAString(253), null, null,
            		new com.teldelix.cats.APPeriods.catalog.PeriodsCatalogCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            		LABundle.getLAString(254), null,true));
	}

        // Catalogs order: header, clients, inventory, prices, promotions, packages, items, styles,
        // then the optional groups.
        Vector menuCatalogs = new Vector();
        menuCatalogs.add(catalogsHeader);
        menuCatalogs.add(catalogClients);
        menuCatalogs.add(catalogInventory);
        menuCatalogs.add(catalogPrices);
        menuCatalogs.add(catalogPromotions);
        menuCatalogs.add(catalogPackages);
        menuCatalogs.add(catalogItems);
        menuCatalogs.add(catalogStyles);
        if (prepackEnabled)
        {
            menuCatalogs.add(catalogPrePacks);
        }
        // Read-only stations lose the departments group and, in the next block, the stores through
        // employees groups.
        if (!isReadOnlyMode())
        {
            menuCatalogs.add(catalogDepartments);
        }
        menuCatalogs.add(catalogVendors);
        if (!isReadOnlyMode())
        {
            menuCatalogs.add(catalogStores);
            menuCatalogs.add(catalogPayments);
            menuCatalogs.add(catalogCreditCards);
            menuCatalogs.add(catalogDocTypes);
            menuCatalogs.add(catalogTaxes);
            menuCatalogs.add(catalogEmployees);
        }
        if (isOwnerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isRemoteMode())
        {
            menuCatalogs.add(catalogAffiliates);
        }
        menuCatalogs.add(catalogGeography);
        // GL, AR and AP groups need both one of these modes and their feature flag.
        if (isOwnerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isRemoteMode())
        {
            if (glEnabled)
            {
                menuCatalogs.add(catalogGL);
            }
            if (arEnabled)
            {
                menuCatalogs.add(catalogAR);
            }
            if (apEnabled)
            {
                menuCatalogs.add(catalogAP);
            }
        }

//Transactions menu

        Vector transHeader = new Vector();
        transHeader.add(new MenuItem2(LABundle.getLAString(255), null, null, null, null, null,null,false));
        
        Vector transInvoices = new Vector();
        // invoiceAction and the other action fields keep the last instance assigned.
        // saleOrderAction ends as the corporate order action, and poAction ends as the prepack
        // order action when prepacks are on.
        transInvoices.add(new MenuItem2(LABundle.getLAString(256), null, null,
            invoiceAction = new com.teldelix.trans.Invoices.vc.InvoiceTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel,simpleSale), null,
            LABundle.getLAString(257), null,false));
        
        Vector transLostSales = new Vector();
        transLostSales.add(new MenuItem2(LABundle.getLAString(258), null, null,
            new com.teldelix.trans.LostSales.transactions.LostSalesTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(259), null,false));

        Vector transSaleOrders = new Vector();
        transSaleOrders.add(new MenuItem2(LABundle.getLAString(260), null, null, null, null, null,null,false));
        // Each of the three sale order entries assigns saleOrderAction in turn, and the corporate
        // entry assigns it once more below.
        transSaleOrders.add(new MenuItem2(LABundle.getLAString(261), null, null,
            saleOrderAction = new com.teldelix.trans.SaleOrder.vc.LayAwayTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(262), null,false));
        transSaleOrders.add(new MenuItem2(LABundle.getLAString(263), null, null,
            saleOrderAction = new com.teldelix.trans.SaleOrder.vc.SpecialOrderTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(264), null,false));
        transSaleOrders.add(new MenuItem2(LABundle.getLAString(265), null, null,
            saleOrderAction = new com.teldelix.trans.SaleOrder.vc.GiftRegistryTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(266), null,false));

        Vector transCorporateOrders = new Vector();
        transCorporateOrders.add(new MenuItem2(LABundle.getLAString(267), null, null,
            saleOrderAction = new com.teldelix.trans.SaleOrder.vc.CorporateSaleOrderTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(268), null,false));

	Vector transReturns = new Vector();
        transReturns.add(new MenuItem2( LABundle.getLAString(269), null, null,
            returnsAction = new com.teldelix.trans.Invoices.vc.ReturnsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(270), null,false));
        
        Vector transPurchases = new Vector();
        transPurchases.add(new MenuItem2(LABundle.getLAString(120), null, null, null, null, null,null,false));
        // Receipt entries are shown only in these modes. The purchase order entry below is added
        // in every mode.
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
		transPurchases.add(new MenuItem2(LABundle.getLAString(271), null, null,
                    new com.teldelix.trans.Receipts.vc.ReceiptTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(272), null,false));
		if (prepackEnabled)
		{
		        // Passes singleFlag, whose initializer true is not changed in this class, to pick
		        // the prepack receipt variant.
		        transPurchases.add(new MenuItem2(LABundle.getLAString(273), null, null,
                            new com.teldelix.trans.Receipts.vc.ReceiptTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null, LABundle.getLAString(274), null,true));
		}
		transPurchases.add(new MenuItem2(LABundle.getLAString(275), null, null,
                    new com.teldelix.trans.Receipts.vc.ReturnReceiptTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,LABundle.getLAString(276), null,false));
		if (prepackEnabled)
		{
		        transPurchases.add(new MenuItem2(LABundle.getLAString(277), null, null,
                            new com.teldelix.trans.Receipts.vc.ReturnReceiptTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel ,singleFlag), null,LABundle.getLAString(278), null,true));
		}
	}
        // poAction ends as this instance unless prepacks are on, when the singleFlag variant below
        // replaces it.
        transPurchases.add(new MenuItem2(LABundle.getLAString(279), null, null,
            poAction = new com.teldelix.trans.POrders.vc.StorePurchaseOrderFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(280), null,false));
	if (prepackEnabled)
	{
		transPurchases.add(new MenuItem2(LABundle.getLAString(281), null, null,
                    poAction = new com.teldelix.trans.POrders.vc.StorePurchaseOrderFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null,
                    LABundle.getLAString(282), null,false));
	}
	// Multi-store purchase orders are offered only for owner, secondary, web, kiosk and remote.
	if (isOwnerMode() || isSecondaryMode() || isWebMode() || isKioskMode() || isRemoteMode())
	{
		transPurchases.add(new MenuItem2(LABundle.getLAString(283), null, null,
                    new com.teldelix.trans.POrders.vc.MultiPurchaseOrderFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(284), null,false));
	}
        
        Vector transSlips = new Vector();
        transSlips.add(new MenuItem2(LABundle.getLAString(285), null, null, null, null, null,null,false));
        // outSlipAction ends as this instance unless prepacks are on, when the variant below
        // replaces it.
        transSlips.add(new MenuItem2( LABundle.getLAString(286), null, null,
            outSlipAction = new com.teldelix.trans.OutSlips.vc.MakeOutSlipsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(287), null,false));
        if (prepackEnabled)
        {
            transSlips.add(new MenuItem2( LABundle.getLAString(288), null, null,
                outSlipAction = new com.teldelix.trans.OutSlips.vc.MakeOutSlipsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null,
                LABundle.getLAString(289), null,true));
        }
        // inSlipAction is reassigned up to three more times below, ending as the last
        // correct-slips action created.
        transSlips.add(new MenuItem2( LABundle.getLAString(290), null, null,
            inSlipAction = new com.teldelix.trans.InSlips.vc.InSlipsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(291), null,false));
        if (prepackEnabled)
        {
            transSlips.add(new MenuItem2( LABundle.getLAString(292), null, null,
                inSlipAction = new com.teldelix.trans.InSlips.vc.InSlipsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null,
                LABundle.getLAString(293), null,true));
        }
        transSlips.add(new MenuItem2( LABundle.getLAString(294), null, null,
            inSlipAction = new com.teldelix.trans.OutSlips.vc.CorrectSlipsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(295), null,false));
        if (prepackEnabled)
        {
            transSlips.add(new MenuItem2( LABundle.getLAString(296), null, null,
                inSlipAction = new com.teldelix.trans.OutSlips.vc.CorrectSlipsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null,
                LABundle.getLAString(297), null,false));
        }

        Vector transAdjusts = new Vector();
        // Without prepacks the submenu has a single item. With prepacks it gets a header item plus
        // the normal, single-size and prepack-break entries.
        if (!prepackEnabled)
        {
            transAdjusts.add(new MenuItem2(LABundle.getLAString(298), null, null,
                new com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(299), "7",false));
        }
        else
        {
            // Header item with no action, used only when the adjustments group has more than one
            // entry.
            transAdjusts.add(new MenuItem2(LABundle.getLAString(298), null, null, null, null, null,null,false));
            transAdjusts.add(new MenuItem2(LABundle.getLAString(298), null, null,
                new com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(299), "7",false));
            transAdjusts.add(new MenuItem2(LABundle.getLAString(300), null, null,
                new com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null,
                LABundle.getLAString(301), "7",false));
            transAdjusts.add(new MenuItem2(LABundle.getLAString(302), null, null,
                new com.teldelix.trans.Adjusts.vc.SeePrepackBreakTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(303), "7",false));
        }

        Vector transCounts = new Vector();
        if (!prepackEnabled)
        {
            transCounts.add(new MenuItem2(LABundle.getLAString(304), null, null,
                new com.teldelix.trans.Counts.vc.CountsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(305), "7",false));
        }
        else
        {
            transCounts.add(new MenuItem2(LABundle.getLAString(304), null, null, null, null, null,null,false));
            transCounts.add(new MenuItem2(LABundle.getLAString(304), null, null,
                new com.teldelix.trans.Counts.vc.CountsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(305), "7",false));
            // This counts variant passes the literal true, where the prepack variants elsewhere
            // pass singleFlag.
            transCounts.add(new MenuItem2(LABundle.getLAString(306), null, null,
                new com.teldelix.trans.Counts.vc.CountsTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel,true), null,
                LABundle.getLAString(307), "7",false));
        }

        Vector transCostAdjusts = new Vector();
        transCostAdjusts.add(new MenuItem2(LABundle.getLAString(308), null, null,
            new com.teldelix.trans.CostAdjusts.transaction.CostAdjustTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(309), null,false));

	Vector transGL = new Vector();
	// The GL transactions group stays empty when glEnabled is false, and the menu add tests
	// glEnabled again.
	if(glEnabled == true)
	{
        	transGL.add(new MenuItem2(LABundle.getLAString(226), null, null, null, null, null,null,false));
        	// Journal
        	transGL.add(new MenuItem2(LABundle.getLAString(310), null, null,
                    new GLJournalTransaction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(311), null,true));
	}

	Vector transAR = new Vector();
	if(arEnabled == true)
        {
        	transAR.add(new MenuItem2( LABundle.getLAString(241), null, null, null, null, null,null,false));
        	// The trailing 1 to 4 is the only argument that differs among the four AR transaction
        	// entries.
        	transAR.add(new MenuItem2(LABundle.getLAString(312), null, null,
                    new com.teldelix.trans.ARTrans.vc.ARTransCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel, 1), null,
                    LABundle.getLAString(313), null,false));
        	transAR.add(new MenuItem2(LABundle.getLAString(314), null, null,
                    new com.teldelix.trans.ARTrans.vc.ARTransCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel, 2), null,
                    LABundle.getLAString(315), null,true));
        	transAR.add(new MenuItem2(LABundle.getLAString(316), null, null,
                    new com.teldelix.trans.ARTrans.vc.ARTransCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel, 3), null,
                    LABundle.getLAString(317), null,false));
        	transAR.add(new MenuItem2(LABundle.getLAString(318), null, null,
                    new com.teldelix.trans.ARTrans.vc.ARTransCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel, 4), null,
                    LABundle.getLAString(319), null,false));
	}

        Vector transAP = new Vector();
	if(apEnabled)
	{
        	transAP.add(new MenuItem2( LABundle.getLAString(248), null, null, null, null, null,null,false));
        	// Same pattern as AR: the trailing 1 to 4 is the only argument that differs among the
        	// payable entries.
        	transAP.add(new MenuItem2(LABundle.getLAString(320), null, null,
                    new com.teldelix.trans.APTrans.vc.APTransAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, 1), null,
                    LABundle.getLAString(321), null,false));
        	transAP.add(new MenuItem2(LABundle.getLAString(322), null, null,
                    new com.teldelix.trans.APTrans.vc.APTransAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, 2), null,
                    LABundle.getLAString(323), null,true));
        	transAP.add(new MenuItem2(LABundle.getLAString(324), null, null,
                    new com.teldelix.trans.APTrans.vc.APTransAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, 3), null,
                    LABundle.getLAString(325), null,false));
        	transAP.add(new MenuItem2(LABundle.getLAString(326), null, null,
                    new com.teldelix.trans.APTrans.vc.APTransAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, 4), null,
                    LABundle.getLAString(327), null,false));
	}

        // Transactions order: header, sales groups when allowed, corporate orders, purchases,
        // slips, adjustments and counts, cost adjustments, then GL, AR and AP.
        Vector menuTransactions = new Vector();
        menuTransactions.add(transHeader);
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            menuTransactions.add(transInvoices);
            menuTransactions.add(transLostSales);
            menuTransactions.add(transSaleOrders);
            menuTransactions.add(transReturns);
        }
        // Corporate orders appear for owner, secondary, web and kiosk, the same modes whose menus
        // put Catalogs first.
        if (isOwnerMode() || isSecondaryMode() || isWebMode() || isKioskMode())
        {
            menuTransactions.add(transCorporateOrders);
        }
        menuTransactions.add(transPurchases);
        // Slip transactions are limited to manager and supervisor. Document slips use a different
        // test in menuDocs.
        if (isManagerMode() || isSupervisorMode())
        {
            menuTransactions.add(transSlips);
        }
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            menuTransactions.add(transAdjusts);
            menuTransactions.add(transCounts);
        }
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            menuTransactions.add(transCostAdjusts);
        }
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            if (glEnabled)
            {
                menuTransactions.add(transGL);
            }
            if (arEnabled)
            {
                menuTransactions.add(transAR);
            }
            if (apEnabled)
            {
                menuTransactions.add(transAP);
            }
        }

//Documents menu

        Vector docsHeader = new Vector();
        // Documents groups are built whole and then filtered by mode when menuDocs is assembled.
        docsHeader.add(new MenuItem2(LABundle.getLAString(174), null, null, null, null, null,"documents_html",false));

        Vector docsInvoices = new Vector();
        docsInvoices.add(new MenuItem2(LABundle.getLAString(328), null, null,
            new com.teldelix.docs.Invoices.factory.InvoiceDocumentFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(329), null,false));

        Vector docsLostSales = new Vector();
        docsLostSales.add(new MenuItem2(LABundle.getLAString(258), null, null,
            new com.teldelix.docs.LostSales.a.LostSalesCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(330), null,false));

        Vector docsSaleOrders = new Vector();
        docsSaleOrders.add(new MenuItem2( LABundle.getLAString(260), null, null, null, null, null,null,false));
        // Corporate sale order documents are shown only for owner, secondary, POS, web and kiosk.
        if (isOwnerMode() || isSecondaryMode() || isPosMode() || isWebMode() || isKioskMode())
        {
        	docsSaleOrders.add(new MenuItem2( LABundle.getLAString(267), null, null,
                    new com.teldelix.docs.SaleOrder.vc.CorporateSaleOrderDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(331), null,false));
	}
	if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isRemoteMode() || isSimpleMode())
        {
        	docsSaleOrders.add(new MenuItem2( LABundle.getLAString(332), null, null,
                    new com.teldelix.docs.SaleOrder.vc.LayAwayDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(333), null,false));
	}
        // Special order documents are added in every mode. Layaway and gift registry documents
        // need one of the store modes.
        docsSaleOrders.add(new MenuItem2( LABundle.getLAString(263), null, null,
            new com.teldelix.docs.SaleOrder.vc.SpecialOrderDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(334), null,false));
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isRemoteMode() || isSimpleMode())
        {
        	docsSaleOrders.add(new MenuItem2(LABundle.getLAString(265), null, null,
                    new com.teldelix.docs.SaleOrder.vc.GiftRegistryDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(335), null,false));
	}

        Vector docsPurchases = new Vector();
        docsPurchases.add(new MenuItem2( LABundle.getLAString(120), null, null, null, null, null,null,false));
        // Receipt documents are added in every mode, unlike receipt transactions, which need one
        // of the store modes.
        docsPurchases.add(new MenuItem2( LABundle.getLAString(271), null, null,
            new com.teldelix.docs.Receipts.vc.ReceiptsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(336), null,false));
	if (prepackEnabled)
	{
	        docsPurchases.add(new MenuItem2( LABundle.getLAString(273), null, null,
                    new com.teldelix.docs.Receipts.vc.ReceiptsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null, LABundle.getLAString(337), null,true));
	}
        docsPurchases.add(new MenuItem2(LABundle.getLAString(279), null, null,
            new com.teldelix.docs.POrders.catalog.POrdersCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(338), null,false));
	if (prepackEnabled)
	{
	        docsPurchases.add(new MenuItem2( LABundle.getLAString(281), null, null,
                    new com.teldelix.docs.POrders.catalog.POrdersCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel ,singleFlag), null,LABundle.getLAString(339), null,true));
	}
	if (isOwnerMode() || isSecondaryMode() || isWebMode() || isKioskMode() || isRemoteMode())
	{
		docsPurchases.add(new MenuItem2(LABundle.getLAString(340), null, null,
                    new com.teldelix.docs.POrders.catalog.MultiPOrdersCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(341), null,false));
	}

        Vector docsSlips = new Vector();
        docsSlips.add(new MenuItem2(LABundle.getLAString(285), null, null, null, null, null,null,false));
        docsSlips.add(new MenuItem2( LABundle.getLAString(286), null, null,
            new com.teldelix.docs.Slips.vc.OutSlipsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(342), null,false));
        if (prepackEnabled)
        {
            docsSlips.add(new MenuItem2(LABundle.getLAString(288), null, null,
                new com.teldelix.docs.Slips.vc.OutSlipsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null, LABundle.getLAString(343), null,true));
        }
        // !prepackEnabled is passed as the final argument, so the flag is true only when no
        // prepack in-slip entry follows.
        docsSlips.add(new MenuItem2(LABundle.getLAString(290), null, null,
            new com.teldelix.docs.Slips.vc.InSlipsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(344), null,!prepackEnabled));
        if (prepackEnabled)
        {
            docsSlips.add(new MenuItem2(LABundle.getLAString(292), null, null,
                new com.teldelix.docs.Slips.vc.InSlipsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null, LABundle.getLAString(345), null,true));
        }
        docsSlips.add(new MenuItem2( LABundle.getLAString(346), null, null,
            new com.teldelix.docs.Slips.vc.OutSlipsCorrectionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(347), null,false));
        if (prepackEnabled)
        {
            docsSlips.add(new MenuItem2( LABundle.getLAString(348), null, null,
                new com.teldelix.docs.Slips.vc.OutSlipsCorrectionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null, LABundle.getLAString(349), null,true));
        }
        docsSlips.add(new MenuItem2( LABundle.getLAString(350), null, null,
            new com.teldelix.docs.Slips.vc.InSlipsCorrectionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(351), null,!prepackEnabled));
        if (prepackEnabled)
        {
            docsSlips.add(new MenuItem2( LABundle.getLAString(352), null, null,
                new com.teldelix.docs.Slips.vc.InSlipsCorrectionsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null, LABundle.getLAString(353), null,true));
        }
        docsSlips.add(new MenuItem2( LABundle.getLAString(354), null, null,
            new com.teldelix.docs.Slips.vc.PropSlipsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null, LABundle.getLAString(355), null,false));
        if (prepackEnabled)
        {
            docsSlips.add(new MenuItem2( LABundle.getLAString(356), null, null,
                new com.teldelix.docs.Slips.vc.PropSlipsCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null, LABundle.getLAString(357), null,false));
        }

        Vector docsAdjusts = new Vector();
        if (!prepackEnabled)
        {
        	docsAdjusts.add(new MenuItem2(LABundle.getLAString(298), null, null,
                    new com.teldelix.docs.Adjusts.vc.AdjustDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(358), null,false));
        }
        else
        {
        	docsAdjusts.add(new MenuItem2(LABundle.getLAString(298), null, null, null, null, null,null,false));
        	docsAdjusts.add(new MenuItem2(LABundle.getLAString(298), null, null,
                    new com.teldelix.docs.Adjusts.vc.AdjustDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(358), null,false));
        	docsAdjusts.add(new MenuItem2( LABundle.getLAString(359), null, null,
                    new com.teldelix.docs.Adjusts.vc.AdjustDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel, singleFlag), null,
                    LABundle.getLAString(360), null,true));
        	// This prepack-break document gets the literal true as its last argument.
        	docsAdjusts.add(new MenuItem2(LABundle.getLAString(302), null, null,
                    new com.teldelix.docs.Adjusts.vc.PrepackBreakDocument(database,securityLevel, helpBroker, licenseAction, licenseLevel,true), null,
                    LABundle.getLAString(361), null,false));
        }

        Vector docsCostAdjusts = new Vector();
        docsCostAdjusts.add(new MenuItem2( LABundle.getLAString(308), null, null,
            new com.teldelix.docs.CostAdjusts.catalog.CostAdjustCatalog(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(362), null,false));

        Vector docsCounts = new Vector();
        if (!prepackEnabled)
        {
       		docsCounts.add(new MenuItem2( LABundle.getLAString(304), null, null,
                new com.teldelix.docs.Counts.vc.CountsFormPage(database,securityLevel, helpBroker, licenseAction, licenseLevel),
                null, LABundle.getLAString(363), null,false));
        }
        else
        {
        	docsCounts.add(new MenuItem2( LABundle.getLAString(304), null, null, null, null, null,null,false));
        	docsCounts.add(new MenuItem2(LABundle.getLAString(304), null, null,
                new com.teldelix.docs.Counts.vc.CountsFormPage(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(363), null,false));
        	docsCounts.add(new MenuItem2( LABundle.getLAString(306), null, null,
                new com.teldelix.docs.Counts.vc.CountsFormPage(database,securityLevel, helpBroker, licenseAction, licenseLevel,singleFlag), null,
                LABundle.getLAString(364), null,false));
        }

	// Built unconditionally, but added only under the mode test and glEnabled when menuDocs is
	// assembled.
	Vector docsGL = new Vector();
        // Journal
        docsGL.add(new MenuItem2(LABundle.getLAString(365), null, null,
            new com.teldelix.docs.GLJournal.vc.GLJournalDocumentFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(366), null,false));

	Vector docsAR = new Vector();
        docsAR.add(new MenuItem2( LABundle.getLAString(367), null, null,
            new com.teldelix.docs.ARTrans.vc.ARTransCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(368), null,false));

	Vector docsAP = new Vector();
        docsAP.add(new MenuItem2(LABundle.getLAString(369), null, null,
            new com.teldelix.docs.APTrans.vc.PayableTransactionCreator(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(370), null,false));

        // Documents order: header, invoices, lost sales, sale orders, purchases, then the
        // mode-dependent groups.
        Vector menuDocs = new Vector();
        menuDocs.add(docsHeader);
        menuDocs.add(docsInvoices);
        menuDocs.add(docsLostSales);
        menuDocs.add(docsSaleOrders);
        menuDocs.add(docsPurchases);
        // && binds tighter than ||. Transfer slips are therefore shown unless the station is in
        // simple mode and is also in cashier or read-only mode.
        if (!isCashierMode() && !isReadOnlyMode() || !isSimpleMode())
        {
            menuDocs.add(docsSlips);
        }
        menuDocs.add(docsAdjusts);
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            menuDocs.add(docsCostAdjusts);
        }
        // Count documents follow the same mode test as the count transactions.
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            menuDocs.add(docsCounts);
        }
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            if (glEnabled)
            {
                menuDocs.add(docsGL);
            }
            if (arEnabled)
            {
                menuDocs.add(docsAR);
            }
            if (apEnabled)
            {
                menuDocs.add(docsAP);
            }
        }

//Setup menu

        Vector setupHeader = new Vector();
        // Setup groups are built first, and menuSetup below filters them by mode and feature
        // flags.
        setupHeader.add(new MenuItem2(LABundle.getLAString(371), null, null, null, null, null,"configuration_html",false));

        Vector setupGeneral = new Vector();
        // The general configuration action receives this panel as its first argument, as do the
        // other config actions in Setup.
        setupGeneral.add(new MenuItem2(LABundle.getLAString(372), null, null,
            new GeneralConfigAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(373), "configuration_html",false));

        Vector setupSchedule = new Vector();
 	// scheduleMain is only created for owner, web or remote mode. The title block at the end calls
 	// scheduleMain.initSchedule() under matching mode tests, so these conditions must stay in step
 	// with that block, or the call hits a null reference.
 	if ( isOwnerMode() || isWebMode() || isRemoteMode())
        {
            setupSchedule.add(new MenuItem2(LABundle.getLAString(374), null, null,
            		scheduleMain = new ScheduleMainAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
	                LABundle.getLAString(375), "xpertscheduler_html",false));
        }
	// scheduleRemote and scheduleAction are created here under the same isWebstoreEnabled() test
	// that later picks initSchedule() or buildSchedule(). Changing one test without the other
	// leaves the later call on a null reference.
	if ( isManagerMode())
        {
            if (isWebstoreEnabled())
            {
            setupSchedule.add(new MenuItem2(LABundle.getLAString(374), null, null,
            		scheduleRemote = new ScheduleRemoteAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
	                LABundle.getLAString(375), null,false));
            }
            else
            {
            setupSchedule.add(new MenuItem2(LABundle.getLAString(374), null, null,
            		scheduleAction = new ScheduleAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
	                LABundle.getLAString(375), null,false));
            }
        }
	// scheduleInfo exists only in POS mode, which is the only title branch that calls
	// scheduleInfo.initSchedule().
	if ( isPosMode())
        {
            setupSchedule.add(new MenuItem2(LABundle.getLAString(374), null, null,
            		scheduleInfo = new ScheduleInfoAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
	                LABundle.getLAString(375), null,false));
        }

        Vector setupStore = new Vector();
        // Store configuration is added for every mode.
        setupStore.add(new MenuItem2(LABundle.getLAString(376), null, null,
            new StoreConfigureAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(377), null,false));

        Vector setupStyle = new Vector();
        setupStyle.add(new MenuItem2(LABundle.getLAString(378), null, null,
            new StyleConfigAction(database, this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(379), "xpertscheduler_html",false));

        Vector setupStation = new Vector();
        // Receives both this panel and the database, matching the database-backed StationConfig
        // read in the constructor.
        setupStation.add(new MenuItem2(LABundle.getLAString(380), null, null,
            new StationConfigAction(this,database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(381), "configurarestacion_html",false));

        Vector setupInventory = new Vector();
        setupInventory.add(new MenuItem2(LABundle.getLAString(382), null, null,
            new InventoryConfigAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(383), null,false));

        Vector setupTexts = new Vector();
        setupTexts.add(new MenuItem2(LABundle.getLAString(384), null, null,
            new TextsConfigAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(385), null,false));
        
        Vector setupDocs = new Vector();
        setupDocs.add(new MenuItem2(LABundle.getLAString(386), null, null,
            new DocsConfigAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(386), "configdocument_html",false));

        Vector setupColors = new Vector();
        setupColors.add(new MenuItem2(LABundle.getLAString(387), null, null,
                new ConfigureColorsAction(this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(388), null,false));

        Vector setupLicense = new Vector();
        // Reuses the shared licenseAction as the entry's action instead of creating a new one.
        setupLicense.add(new MenuItem2(LABundle.getLAString(389), null, null,
            licenseAction, null, LABundle.getLAString(390), null,false));

        Vector setupMainSync = new Vector();
        // AddStoreAction is added to menuSetup only for owner, web and remote.
        setupMainSync.add(new MenuItem2(LABundle.getLAString(391), null, null,
            new AddStoreAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(391), "prices",false));

        Vector setupGL = new Vector();
        setupGL.add(new MenuItem2(LABundle.getLAString(392), null, null, null, null, null,null,false));
        setupGL.add(new MenuItem2(LABundle.getLAString(393), null, null,
            new GLConfigAction(database,this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(394), "configurarestacion_html",false));
        // bwEnabled decides whether the BW entry joins the GL setup group, which itself needs
        // glEnabled.
        if(bwEnabled)
        {
            setupGL.add(new MenuItem2(LABundle.getLAString(395), null, null,
                new BWConfigAction(database,this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(396), "configurarestacion_html",false));
        }

        Vector setupAR = new Vector();
        setupAR.add(new MenuItem2(LABundle.getLAString(397), null, null,
            new ARConfigAction(database,this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(398), "configurarestacion_html",false));

        Vector setupWebStore = new Vector();
        // The web store group has a header with no action, then the store configuration entry.
        setupWebStore.add(new MenuItem2(LABundle.getLAString(399), null, null, null, null, null,"configuration_html",false));
        setupWebStore.add(new MenuItem2(LABundle.getLAString(399), null, null,
            new WebStoreConfigAction(database,this,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(400), "configurarestacion_html",false));
        // Art URL catalogs are shown in every mode except manager, supervisor, read-only and POS.
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            setupWebStore.add(new MenuItem2(LABundle.getLAString(401), null, null,
                    new com.teldelix.cats.ArtURLs.factory.ArtURLsCatalogFactory(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(402), null,false));
        }

        // Setup order: header, general, inventory, store, then the mode-dependent groups, followed
        // by docs and colors.
        Vector menuSetup = new Vector();
        menuSetup.add(setupHeader);
        menuSetup.add(setupGeneral);
        menuSetup.add(setupInventory);
        menuSetup.add(setupStore);
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            menuSetup.add(setupStyle);
        }
        menuSetup.add(setupStation);
        menuSetup.add(setupTexts);
        // Exactly the modes for which a schedule entry was created above, so this group is never
        // added empty.
        if (isOwnerMode() || isManagerMode() || isPosMode() || isWebMode() || isRemoteMode())
        {
            menuSetup.add(setupSchedule);
        }
        // The license setup entry uses the same mode set as style configuration.
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            menuSetup.add(setupLicense);
        }
        menuSetup.add(setupDocs);
        menuSetup.add(setupColors);
        if (isOwnerMode() || isWebMode() || isRemoteMode())
        {
            menuSetup.add(setupMainSync);
        }
        if (glEnabled)
        {
            menuSetup.add(setupGL);
        }
        if (arEnabled)
        {
            menuSetup.add(setupAR);
        }
        // Depends on the isWebstoreEnabled branch, which may compare the computed codes.
        if (isWebstoreEnabled())
        {
            menuSetup.add(setupWebStore);
        }

//Procedures menu

        Vector procsHeader = new Vector();
        // Procedures groups are built first, and menuProcs below applies the mode and feature
        // tests.
        procsHeader.add(new MenuItem2(LABundle.getLAString(403), null, null, null, null, null,null,false));

        Vector procsEmployees = new Vector();
        // Employees procedures are added in every mode.
        procsEmployees.add(new MenuItem2(LABundle.getLAString(404), null, null, new EmployeesCatalogAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(405), "3",false));

        Vector procsCosts = new Vector();
        // The blind and normal X-out entries share a header and are added only for the store
        // modes.
        procsCosts.add(new MenuItem2(LABundle.getLAString(406), null, null, null, null, null,null,false));
        procsCosts.add(new MenuItem2(LABundle.getLAString(407), null, null,
                new DoBlindXoutAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(408), "prices",false));
        procsCosts.add(new MenuItem2(LABundle.getLAString(409), null, null,
                new DoXoutAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(410), "prices",false));

        Vector procsJob = new Vector();
        procsJob.add(new MenuItem2(LABundle.getLAString(411), null, null,
            new DailyZOutAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(412), "prices",false));

        Vector procsJobAll = new Vector();
        // Same DailyZOutAction with an extra true argument, used for the second daily entry.
        procsJobAll.add(new MenuItem2(LABundle.getLAString(413), null, null,
            new DailyZOutAction(database,securityLevel, helpBroker, licenseAction, licenseLevel,true), null,
            LABundle.getLAString(414), "prices",false));

        Vector procsMonthly = new Vector();
        // Monthly Z-out joins the other closing procedures under the same store-mode test.
        procsMonthly.add(new MenuItem2(LABundle.getLAString(415), null, null,
            new MonthlyZOutAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(416), "prices",false));

        Vector procsDayEnd = new Vector();
        // Uses charDriver, which may be null if the driver failed to load. It also uses the daily
        // report settings read from StationConfig in the constructor.
        procsDayEnd.add(new MenuItem2 (LABundle.getLAString(417), null, null,
                new PrintReportAction (connectionData, charDriver, dailyReportName, securityLevel, helpBroker, licenseAction, licenseLevel,"DayEndReport", dailyCharacter),
                null, LABundle.getLAString(418), null, true));

        Vector procsTransfers = new Vector();
	// Slip matching and transfer reports are added only for owner, secondary, web and kiosk.
	if(isOwnerMode() || isSecondaryMode() || isWebMode() || isKioskMode())
	{
                procsTransfers.add(new MenuItem2(LABundle.getLAString(285), null, null, null, null, null,null,true));
                procsTransfers.add(new MenuItem2(LABundle.getLAString(419), null, null,
                    new MatchSlipsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(420), "prices",false));
                procsTransfers.add(new MenuItem2( LABundle.getLAString(421), null, null,
                    new ReportViewAction (connectionData, charDriver, "transfers", securityLevel, helpBroker, licenseAction, licenseLevel,"TransferReports"), null,
                    LABundle.getLAString(422), null,false));
	}
        // This header is added in every mode. For a plain manager or supervisor, the first
        // distribution entry follows it.
        procsTransfers.add(new MenuItem2( LABundle.getLAString(423), null, null, null, null, null,null,false));
        if (isManagerMode() || isSupervisorMode())
        {
            procsTransfers.add(new MenuItem2( LABundle.getLAString(423), null, null,
                new AutoDistributionAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(424), "prices",false));
        }
        // The second distribution procedure is added in every mode that receives the transfers
        // group.
        procsTransfers.add(new MenuItem2( LABundle.getLAString(425), null, null,
            new AutoDistributionAction2(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(425), "prices",false));
        procsTransfers.add(new MenuItem2( LABundle.getLAString(426), null, null,
            new ReportViewAction (connectionData, charDriver, "cats/MinMax", securityLevel, helpBroker, licenseAction, licenseLevel,"MinimumsReports"), null,
            LABundle.getLAString(427), null,false));

        Vector procsAutoOrders = new Vector();
        // The header is always present. Which auto-order entries follow depends on the mode.
        procsAutoOrders.add(new MenuItem2( LABundle.getLAString(428), null, null, null, null, null,null,false));
	if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
	{
            procsAutoOrders.add(new MenuItem2( LABundle.getLAString(428), null, null,
                new AutoPorderAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(428), "prices",false));
	}
	// The AutoPorderAction2 variant is used for owner, secondary, web and kiosk, where
	// AutoPorderAction serves the store modes.
	if (isOwnerMode() || isSecondaryMode() || isWebMode() || isKioskMode())
	{
            procsAutoOrders.add(new MenuItem2(LABundle.getLAString(429), null, null,
                new AutoPorderAction2(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(429), "prices",false));
	}
        procsAutoOrders.add(new MenuItem2( LABundle.getLAString(430), null, null,
            new ReportViewAction (connectionData, charDriver, "cats/MinMax", securityLevel, helpBroker, licenseAction, licenseLevel,"MinimumsReports"), null,
            LABundle.getLAString(431), null,false));

        Vector procsPhysicalProcess = new Vector();
        // Sales-order assignment procedures are added to menuProcs only for owner, secondary, web
        // and kiosk.
        procsPhysicalProcess.add(new MenuItem2(LABundle.getLAString(432), null, null, null, null, null,null,false));
        procsPhysicalProcess.add(new MenuItem2(LABundle.getLAString(433), null, null,
            new AssignSOsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(433), "prices",false));
        procsPhysicalProcess.add(new MenuItem2(LABundle.getLAString(434), null, null,
            new AssignCorporateSOAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(435), "prices",true));
        procsPhysicalProcess.add(new MenuItem2(LABundle.getLAString(436), null, null,
            new AutoSopOrderAction2(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(437), "prices",false));
        procsPhysicalProcess.add(new MenuItem2(LABundle.getLAString(438), null, null,
            new AutoSopOrderAction(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(439), "prices",false));

        Vector procsLayAways = new Vector();
        // Layaway cancellation is added to menuProcs under the same store-mode test as the closing
        // procedures.
        procsLayAways.add(new MenuItem2(LABundle.getLAString(440), null, null,
            new CancelLayAwaysAction(database,securityLevel, helpBroker, licenseAction, licenseLevel),
            null, LABundle.getLAString(441), "prices",false));

        Vector procsPhysical = new Vector();
        procsPhysical.add(new MenuItem2(LABundle.getLAString(442), null, null, null, null, null,null,true));
        procsPhysical.add(new MenuItem2(LABundle.getLAString(443), null, null,
            new PhysicalInventoryAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(444), "prices",false));
        procsPhysical.add(new MenuItem2(LABundle.getLAString(445), null, null,
            new ApplyPhysicalCountsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(446), "prices",false));
        procsPhysical.add(new MenuItem2( LABundle.getLAString(447), null, null,
            new ApplyPhysicalAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(448), "prices",true));
        procsPhysical.add(new MenuItem2(LABundle.getLAString(449), null, null,
            new ReportViewAction (connectionData, charDriver, "cats/physical", securityLevel, helpBroker, licenseAction, licenseLevel,"PhysicalReports"), null,
            LABundle.getLAString(450), null,true));
        // DropPhysicalAction receives this panel, the database and DropPhysicalThread.class, plus
        // a label from string 452.
        procsPhysical.add(new MenuItem2(LABundle.getLAString(451), null, null,
            new DropPhysicalAction (this, database, DropPhysicalThread.class, LABundle.getLAString(452), securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(451), "prices",true));
        procsPhysical.add(new MenuItem2(LABundle.getLAString(453), null, null,
            new EraseCountsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(454), "prices",false));

        Vector procsMinMax = new Vector();
        // Min and max calculations share a header and are added for every mode except manager,
        // supervisor and POS.
        procsMinMax.add(new MenuItem2(LABundle.getLAString(455), null, null, null, null, null,null,true));
        procsMinMax.add(new MenuItem2(LABundle.getLAString(456), null, null,
            new CalcMinimumsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(457), "prices",false));
        procsMinMax.add(new MenuItem2(LABundle.getLAString(458), null, null,
            new CalcMaximumsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(459), "prices",true));
        procsMinMax.add(new MenuItem2( LABundle.getLAString(460), null, null,
            new ReportViewAction (connectionData, charDriver, "cats/MinMax", securityLevel, helpBroker, licenseAction, licenseLevel,"MinimumsReports"), null,
            LABundle.getLAString(461), null,false));

        Vector procsPrePacks = new Vector();
	// Stays empty without prepacks. The add also needs prepackEnabled and one of the store modes.
	if (prepackEnabled)
	{
		procsPrePacks.add(new MenuItem2(LABundle.getLAString(103), null, null, null, null, null,null,true));
		procsPrePacks.add(new MenuItem2(LABundle.getLAString(462), null, null,
                    new BreakSingleSizeAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(463), "prices",false));
	}

        Vector procsPPQty = new Vector();
        // Despite the group name, this entry runs ExportDataAction, the same class used in the web
        // store group.
        procsPPQty.add(new MenuItem2(LABundle.getLAString(464), null, null,
            new ExportDataAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(465), "prices",false));

        Vector procsPrices = new Vector();
	// Price and cost change procedures are built only in these modes and left empty otherwise.
	if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
	{
                procsPrices.add(new MenuItem2( LABundle.getLAString(466), null, null, null, null, null,null,false));
        	procsPrices.add(new MenuItem2( LABundle.getLAString(467), null, null,
                    new UpdatePricesAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, PriceThread.JUSTUPDATE), null,
                    LABundle.getLAString(468), "prices",false));
		procsPrices.add(new MenuItem2(LABundle.getLAString(469), null, null,
                    new ChangeStylePriceCostsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(470), "prices",false));
		procsPrices.add(new MenuItem2(LABundle.getLAString(471), null, null,
                    new ChangeCostsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(472), "prices",false));
	}

        Vector procsStatistics = new Vector();
        procsStatistics.add(new MenuItem2( LABundle.getLAString(473), null, null, null, null, null,null,true));
        procsStatistics.add(new MenuItem2(LABundle.getLAString(474), null, null,
            new CalcStatisticsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(475), "prices",false));
	if (showCubeEnabled)
	{
       		procsStatistics.add(new MenuItem2(LABundle.getLAString(476), null, null,
                	new ShowCubeAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                	LABundle.getLAString(477), "prices",false));
	}

        Vector procsUtilities = new Vector();
        procsUtilities.add(new MenuItem2( LABundle.getLAString(478), null, null, null, null, null,null,true));
        // SQL execution is offered for owner, manager, cashier, simple, web and remote.
        if (isOwnerMode() || isManagerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isRemoteMode())
	{
		procsUtilities.add(new MenuItem2( LABundle.getLAString(479), null, null,
                    new ExecuteSqlAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(480), "prices",false));
	}
	// The thread, process, job and queue-table entries after this one are added in every mode.
	procsUtilities.add(new MenuItem2( LABundle.getLAString(481), null, null,
            new BasicThreadAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(482), "prices",false));
	procsUtilities.add(new MenuItem2( LABundle.getLAString(703), null, null,
            new RunProcessAction (database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(704), "prices",false));
	procsUtilities.add(new MenuItem2(LABundle.getLAString(483), null, null,
            new ProcessLauncherAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(484), "prices",false));
	procsUtilities.add(new MenuItem2(LABundle.getLAString(485), null, null,
            new LaunchJobAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(486), "prices",false));
	procsUtilities.add(new MenuItem2(LABundle.getLAString(487), null, null,
            new EraseMqTablesAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(488), "prices",false));
	// Database extraction is limited to owner, web and remote.
	if (isOwnerMode() || isWebMode() || isRemoteMode())
	{
		procsUtilities.add(new MenuItem2(LABundle.getLAString(489), null, null,
                    new DatabaseExtractTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(490), "syncinit_html",false));
	}
	// Rebuild and number advancing both appear only in manager mode.
	if (isManagerMode())
	{
		procsUtilities.add(new MenuItem2( LABundle.getLAString(491), null, null,
                    new RebuildDatabaseSyncThread(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(491), null,false));
	}
	if (syncEnabled)
	{
                procsUtilities.add(new MenuItem2(LABundle.getLAString(492), null, null,
                    new SyncProcessAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(492), "prices",false));
	}
	if (imagesEnabled)
	{
                procsUtilities.add(new MenuItem2(LABundle.getLAString(493), null, null,
                    new ImageProcessAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(493), "prices",false));
	}
	if (isManagerMode())
	{
            procsUtilities.add(new MenuItem2( LABundle.getLAString(494), null, null,
                    new AdvanceNumbersAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(495), null,false));
	}
	// The audit action is added only in owner mode.
	if ( isOwnerMode() )
	{
            procsUtilities.add(new MenuItem2(LABundle.getLAString(496), null, null,
                    new XpertAuditAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(497), "prices",false));
	}
        // FTP sync and photo fixing share the test owner, web, remote or cashier.
        if (isOwnerMode() || isWebMode() || isRemoteMode() || isCashierMode())
        {
             procsUtilities.add(new MenuItem2(LABundle.getLAString(498), null, null,
                    new FtpSyncStarter(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(498), "syncinit_html",false));
        }
        if (isOwnerMode() || isWebMode() || isRemoteMode() || isCashierMode())
        {
             procsUtilities.add(new MenuItem2(LABundle.getLAString(499), null, null,
                    new FixPhotosAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(499), "syncinit_html",false));
        }
        // Quantity calculation and item purging share this mode test.
        if (isOwnerMode() || isManagerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isRemoteMode())
	{
            procsUtilities.add(new MenuItem2(LABundle.getLAString(500), null, null,
                    new CalculatePPQtyAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(501), "syncinit_html",false));
	}
        if (isOwnerMode() || isManagerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isRemoteMode())
	{
            procsUtilities.add(new MenuItem2( LABundle.getLAString(700), null, null,
                    new PurgeItemsAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(701), "prices",false));
	}

        Vector procsAR = new Vector();
        procsAR.add(new MenuItem2( LABundle.getLAString(503), null, null, null, null, null,null,true));

	// These locals only name the positional booleans passed to UpdateArAction. The three calls
	// pass (true, false, false), (false, true, false) and (true, true, false).
	boolean fromJournal = true;
	boolean afterDate =  true;
	boolean journalOnly = false;
	boolean useTransDate = false;
	boolean allEntries = false;

    // The three AR update entries need one of these modes and arEnabled, the same test as the add
    // to menuProcs.
    if((isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode()
        || isWebMode() || isKioskMode() || isRemoteMode()) && arEnabled)
    {
        procsAR.add(new MenuItem2(LABundle.getLAString(504), null, null,
            new UpdateArAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, fromJournal, useTransDate, allEntries), null,
            LABundle.getLAString(505), "prices",false));
        procsAR.add(new MenuItem2(LABundle.getLAString(506), null, null,
            new UpdateArAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, journalOnly, afterDate, allEntries), null,
            LABundle.getLAString(507), "prices",false));
        procsAR.add(new MenuItem2( LABundle.getLAString(508), null, null,
            new UpdateArAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, fromJournal, afterDate, allEntries), null,
            LABundle.getLAString(509), "prices",false));
    }

        Vector procsAP = new Vector();
        procsAP.add(new MenuItem2( LABundle.getLAString(510), null, null, null, null, null,null,true));
        // CreateGLMonthAction is placed in the payables procedures group, which is gated on
        // bwEnabled.
        procsAP.add(new MenuItem2(LABundle.getLAString(511), null, null,
            new CreateGLMonthAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,LABundle.getLAString(512), "prices",true));
        procsAP.add(new MenuItem2(LABundle.getLAString(513), null, null,
            new UpdateAccountingAction(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,LABundle.getLAString(514), "prices",true));
        procsAP.add(new MenuItem2(LABundle.getLAString(515), null, null,
            new ExportBwAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(516), "prices",false));

        Vector procsWebStore = new Vector();
        // The web store export and Yahoo entries are shown for every mode except manager and
        // supervisor.
        procsWebStore.add(new MenuItem2(LABundle.getLAString(517), null, null, null, null, null,null,true));
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode()
            || isSimpleMode() || isPosMode()
            || isWebMode() || isKioskMode() || isRemoteMode())
        {
            procsWebStore.add(new MenuItem2( LABundle.getLAString(518), null, null,
                new ExportDataAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(519), "prices",false));
        }
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode()
            || isSimpleMode() || isPosMode()
            || isWebMode() || isKioskMode() || isRemoteMode())
        {
            procsWebStore.add(new MenuItem2(LABundle.getLAString(522), null, null,
                new ExportYahooAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(523), "prices",false));
        }
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode()
            || isSimpleMode() || isPosMode()
            || isWebMode() || isKioskMode() || isRemoteMode())
        {
            procsWebStore.add(new MenuItem2(LABundle.getLAString(524), null, null,
                new ImportYahooInventoryAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(525), "prices",false));
        }
        // Yahoo and Amazon imports use the mode set manager, cashier, read-only, simple and
        // remote.
        if (isManagerMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            procsWebStore.add(new MenuItem2(LABundle.getLAString(526), null, null,
                new ImportYahooAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(527), "prices",false));
        }
        if (isManagerMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            procsWebStore.add(new MenuItem2(LABundle.getLAString(528), null, null,
                new ImportAmazonAction(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(529), "prices",false));
        }

        Vector procsImport = new Vector();
        procsImport.add(new MenuItem2( LABundle.getLAString(530), null, null, null, null, null,null,true));
        // Backup and restore are added together, or neither is.
        if (isManagerMode() || isCashierMode() || isSimpleMode() || isOwnerMode() || isWebMode() || isRemoteMode())
	{
		procsImport.add(new MenuItem2( LABundle.getLAString(531), null, null,
                    new BackupJob(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(532), null,false));
	        procsImport.add(new MenuItem2(LABundle.getLAString(533), null, null,
                    new DatabaseRestoreTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(534), null,false));
	}

        // Procedures order: header, employees, closing procedures, transfers, auto orders, then
        // the remaining mode-dependent groups.
        Vector menuProcs = new Vector();
        menuProcs.add(procsHeader);
        menuProcs.add(procsEmployees);
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            menuProcs.add(procsCosts);
            menuProcs.add(procsJob);
            menuProcs.add(procsJobAll);
            menuProcs.add(procsMonthly);
            menuProcs.add(procsDayEnd);
        }
        // Transfers are excluded for cashier, read-only, simple, POS and remote.
        if (!isCashierMode() && !isReadOnlyMode() && !isSimpleMode() && !isPosMode() && !isRemoteMode())
        {
            menuProcs.add(procsTransfers);
        }
        // Auto orders appear everywhere except POS.
        if (!isPosMode())
        {
            menuProcs.add(procsAutoOrders);
        }
        if (isOwnerMode() || isSecondaryMode() || isWebMode() || isKioskMode())
        {
            menuProcs.add(procsPhysicalProcess);
        }
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            menuProcs.add(procsLayAways);
        }
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isSimpleMode() || isRemoteMode())
        {
            menuProcs.add(procsPhysical);
        }
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            menuProcs.add(procsMinMax);
        }
        menuProcs.add(procsPPQty);
        if (isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
        {
            menuProcs.add(procsPrices);
        }
        // Prepack procedures need prepackEnabled and one of these store modes.
        if (prepackEnabled && (isManagerMode() || isSupervisorMode() || isCashierMode() || isSimpleMode() || isRemoteMode()))
        {
            menuProcs.add(procsPrePacks);
        }
        menuProcs.add(procsStatistics);
        menuProcs.add(procsUtilities);
        if (isOwnerMode() || isManagerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isRemoteMode())
        {
            menuProcs.add(procsImport);
        }
        if ((isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode()) && arEnabled)
        {
            menuProcs.add(procsAR);
        }
        // The payables procedures are gated on bwEnabled rather than apEnabled.
        if ((isOwnerMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode()) && bwEnabled)
        {
            menuProcs.add(procsAP);
        }
        // Web store procedures also require that the station is not in POS mode.
        if (isWebstoreEnabled() && !isPosMode())
        {
            menuProcs.add(procsWebStore);
        }

//Sync menu

        Vector syncHeader = new Vector();
        // Sync groups are built whole. The Sync menu is added to mainMenu only for owner, manager,
        // POS, web or remote.
        syncHeader.add(new MenuItem2(LABundle.getLAString(535), null, null, null, null, null,null,false));

        Vector syncCatalogs = new Vector();
        syncCatalogs.add(new MenuItem2(LABundle.getLAString(29), null, null, null, null, null,null,false));
        // Outbound catalog sync entries are offered for owner, web and remote.
        if (isOwnerMode() || isWebMode() || isRemoteMode())
        {
            syncCatalogs.add(new MenuItem2( LABundle.getLAString(536), null, null,
                new UpdatePricesAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, PriceThread.UPDATESYNCH), null,
                LABundle.getLAString(537), "sincronizaci\u00f3ndatos_html",false));
            syncCatalogs.add(new MenuItem2( LABundle.getLAString(538), null, null,
                new LocalFilesOutThread(database,securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(539), null,true));
            syncCatalogs.add(new MenuItem2(LABundle.getLAString(540), null, null,
                new UpdatePricesAction(database,securityLevel, helpBroker, licenseAction, licenseLevel, PriceThread.UPDATEINIT), null,
                LABundle.getLAString(541), "syncinit_html",false));
            syncCatalogs.add(new MenuItem2(LABundle.getLAString(542), null, null,
                new SyncOutJob(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(543), null,false));
        }
        // Inbound catalog sync entries use the single-argument-set constructors for manager and
        // POS.
        if (isManagerMode() || isPosMode())
        {
            syncCatalogs.add(new MenuItem2(LABundle.getLAString(544), null, null,
                new RemoteInSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(545), null,false));
            syncCatalogs.add(new MenuItem2(LABundle.getLAString(536), null, null,
                new FileImportTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(546), null,true));
            syncCatalogs.add(new MenuItem2( LABundle.getLAString(547), null, null,
                new InDirSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(548), null,false));
            syncCatalogs.add(new MenuItem2( LABundle.getLAString(540), null, null,
                new SyncModeTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(540), null,true));
            syncCatalogs.add(new MenuItem2(LABundle.getLAString(549), null, null,
                new EraseInSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(550), null,false));
        }

        Vector syncDocs = new Vector();
        syncDocs.add(new MenuItem2(LABundle.getLAString(174), null, null, null, null, null,null,false));
        // Document sync entries for owner, POS, web and remote.
        if (isOwnerMode() || isPosMode() || isWebMode() || isRemoteMode())
        {
            syncDocs.add(new MenuItem2(LABundle.getLAString(551), null, null,
                new ReportSyncTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(552), null,false));
            syncDocs.add(new MenuItem2( LABundle.getLAString(553), null, null,
                new InboundSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(554), null,true));
            syncDocs.add(new MenuItem2(LABundle.getLAString(555), null, null,
                new StoreSyncTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(556), null,false));
            syncDocs.add(new MenuItem2(LABundle.getLAString(557), null, null,
                new DocsInPromptThread(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(558), null,false));
        }
        // Manager stations get outbound document and client sync. The two webstore entries are
        // added only when isWebstoreEnabled() holds.
        if (isManagerMode())
        {
            syncDocs.add(new MenuItem2( LABundle.getLAString(559), null, null,
                new ExportRunner(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(560), null,false));
            syncDocs.add(new MenuItem2(LABundle.getLAString(561), null, null,
                new OutboundFileSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(562), null,true));
            syncDocs.add(new MenuItem2( LABundle.getLAString(563), null, null,
                new FilesOutSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(564), null,false));
            // isWebstoreEnabled() is passed as the item's final argument, matching whether the two
            // webstore entries follow.
            syncDocs.add(new MenuItem2( LABundle.getLAString(565), null, null,
                new OutboundClientsSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(566), null,isWebstoreEnabled()));
            if (isWebstoreEnabled())
            {
                syncDocs.add(new MenuItem2(LABundle.getLAString(567), null, null,
                    new AltFtpSyncTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(568), null,false));
                syncDocs.add(new MenuItem2(LABundle.getLAString(569), null, null,
                    new SyncInJob(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(570), null,false));
            }
        }

        Vector syncImport = new Vector();
        // Import sync for owner and web. Manager and POS get the inbound file sync instead.
        if (isOwnerMode() || isWebMode())
        {
            syncImport.add(new MenuItem2(LABundle.getLAString(571), null, null,
                new ImportSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(572), null,false));
        }
        if (isManagerMode() || isPosMode())
        {
            syncImport.add(new MenuItem2(LABundle.getLAString(573), null, null,
                new InboundFileSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(574), null,false));
        }

        Vector syncOutbound = new Vector();
        // Outbound sync is added for every mode that gets the Sync menu.
        syncOutbound.add(new MenuItem2(LABundle.getLAString(575), null, null,
            new OutboundSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(576), null,false));

        Vector syncPurge = new Vector();
        syncPurge.add(new MenuItem2(LABundle.getLAString(577), null, null,
            new PurgeOldDataThread(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(578), null,true));

        Vector syncLogs = new Vector();
        syncLogs.add(new MenuItem2(LABundle.getLAString(579), null, null,
            new ReportViewAction (connectionData, charDriver, "sync", securityLevel, helpBroker, licenseAction, licenseLevel,"SyncLogs"), null,
            LABundle.getLAString(580), null,true));

        Vector syncAudit = new Vector();
        syncAudit.add(new MenuItem2(LABundle.getLAString(581), null, null, null, null, null,null,true));
        syncAudit.add(new MenuItem2( LABundle.getLAString(582), null, null,
            new StoreAuditSyncAction (database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(583), null,false));
        syncAudit.add(new MenuItem2(LABundle.getLAString(584), null, null,
            new MatchSynchAuditAction (database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(585), null,true));
        syncAudit.add(new MenuItem2( LABundle.getLAString(586), null, null,
            new com.teldelix.cats.SyncAudit.catalog.SyncAuditCatalogFactory(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(587), null,false));

        Vector syncConfig = new Vector();
        syncConfig.add(new MenuItem2(LABundle.getLAString(371), null, null, null, null, null,null,false));

        // Logs the webstore test result each time the menus are built.
        LatteOut.println("getWebstoreFlg() = " + isWebstoreEnabled());

        syncConfig.add(new MenuItem2( LABundle.getLAString(588), null, null,
            new ConfigureSyncAction(this, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(589), null,false));
        // Main sync configuration for owner, web and remote.
        if (isOwnerMode() || isWebMode() || isRemoteMode())
        {
            syncConfig.add(new MenuItem2(LABundle.getLAString(590), null, null,
                new ConfigureMainSyncAction(this, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(591), null,true));
            syncConfig.add(new MenuItem2( LABundle.getLAString(592), null, null,
                new OutDirSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(593), null,true));
            syncConfig.add(new MenuItem2( LABundle.getLAString(594), null, null,
                new com.teldelix.cats.SyncStores.catalog.SyncStoresCatalogFactory(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(595), null,false));
            syncConfig.add(new MenuItem2(LABundle.getLAString(596), null, null,
                new FileCopyOutThread(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(597), null,false));
        }
        // Manager sync configuration. The remote configuration and outbound file entries depend on
        // isWebstoreEnabled().
        if (isManagerMode())
        {
            syncConfig.add(new MenuItem2( LABundle.getLAString(598), null, null,
                new RemoteSyncConfigAction(this, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(599), null,true));
            if (isWebstoreEnabled())
            {
                syncConfig.add(new MenuItem2(LABundle.getLAString(600), null, null,
                    new ConfigureRemoteSyncAction(this, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(601), null,true));
            }
            syncConfig.add(new MenuItem2( LABundle.getLAString(592), null, null,
                new FilesInSyncTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(593), null,false));
            syncConfig.add(new MenuItem2( LABundle.getLAString(602), null, null,
                new ExportLauncher(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(603), null,isWebstoreEnabled()));
            if (isWebstoreEnabled())
            {
                syncConfig.add(new MenuItem2( LABundle.getLAString(604), null, null,
                    new FilesOutSyncTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                    LABundle.getLAString(605), null,false));
            }
        }
        // POS stations get main sync configuration with a different label string from the owner
        // entry.
        if (isPosMode())
        {
            syncConfig.add(new MenuItem2(LABundle.getLAString(606), null, null,
                new ConfigureMainSyncAction(this, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(607), null,true));
            syncConfig.add(new MenuItem2( LABundle.getLAString(594), null, null,
                new com.teldelix.cats.SyncStores.catalog.SyncStoresCatalogFactory(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(595), null,true));
            syncConfig.add(new MenuItem2(LABundle.getLAString(596), null, null,
                new FileCopyOutThread(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(597), null,false));
            syncConfig.add(new MenuItem2( LABundle.getLAString(592), null, null,
                new FilesInSyncTask(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
                LABundle.getLAString(593), null,false));
        }

        // Sync order: header, catalogs, documents, import unless remote, then outbound, purge,
        // logs, audit and configuration.
        Vector menuSync = new Vector();
        menuSync.add(syncHeader);
        menuSync.add(syncCatalogs);
        menuSync.add(syncDocs);
        if (!isRemoteMode())
        {
            menuSync.add(syncImport);
        }
        menuSync.add(syncOutbound);
        menuSync.add(syncPurge);
        menuSync.add(syncLogs);
        menuSync.add(syncAudit);
        menuSync.add(syncConfig);

//Remote sync menu

        Vector remoteSyncHeader = new Vector();
        // Remote Sync menu, added only in web mode.
        remoteSyncHeader.add(new MenuItem2(LABundle.getLAString(608), null, null, null, null, null,null,false));

        Vector remoteSyncCatalogs = new Vector();
        remoteSyncCatalogs.add(new MenuItem2(LABundle.getLAString(609), null, null, null, null, null,null,false));
        // These remote-sync actions use the constructor variants that take an extra false
        // argument. The Sync menu uses the variants without it.
        remoteSyncCatalogs.add(new MenuItem2(LABundle.getLAString(544), null, null,
            new RemoteInSync(database, securityLevel, helpBroker, licenseAction, licenseLevel, false), null,
            LABundle.getLAString(545), null,false));
        remoteSyncCatalogs.add(new MenuItem2(LABundle.getLAString(536), null, null,
            new FileImportTask(database, securityLevel, helpBroker, licenseAction, licenseLevel, false), null,
            LABundle.getLAString(546), null,true));
        remoteSyncCatalogs.add(new MenuItem2( LABundle.getLAString(547), null, null,
            new InDirSync(database, securityLevel, helpBroker, licenseAction, licenseLevel, false), null,
            LABundle.getLAString(548), null,false));
        remoteSyncCatalogs.add(new MenuItem2( LABundle.getLAString(540), null, null,
            new SyncModeTask(database, securityLevel, helpBroker, licenseAction, licenseLevel, false), null,
            LABundle.getLAString(540), null,false));

        Vector remoteSyncConfig = new Vector();
        remoteSyncConfig.add(new MenuItem2(LABundle.getLAString(371), null, null, null, null, null,null,false));
        remoteSyncConfig.add(new MenuItem2( LABundle.getLAString(610), null, null,
            new ConfigureSlaveAction(this, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(611), null,true));
        remoteSyncConfig.add(new MenuItem2( LABundle.getLAString(612), null, null,
            new ConfigureSlaveSyncAction(this, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(613), null,false));
        remoteSyncConfig.add(new MenuItem2( LABundle.getLAString(592), null, null,
            new FilesInSync(database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(614), null,false));

        // Holds only the header, catalogs and configuration groups.
        Vector menuRemoteSync = new Vector();
        menuRemoteSync.add(remoteSyncHeader);
        menuRemoteSync.add(remoteSyncCatalogs);
        menuRemoteSync.add(remoteSyncConfig);

//Reports menu

        Vector reportsHeader = new Vector();
        // Reports groups are added in every mode. Only the counts report inside the documents
        // group depends on the mode.
        reportsHeader.add(new MenuItem2(LABundle.getLAString(615), null, null, null, null, null,"reportrunner_html",false));

        Vector reportsCatalogs = new Vector();
        reportsCatalogs.add(new MenuItem2( LABundle.getLAString(616), null, null, null, null, null,null,false));
        reportsCatalogs.add(new MenuItem2( LABundle.getLAString(617), null, null,
            new ReportViewAction (connectionData, charDriver, "cats/styles", securityLevel, helpBroker, licenseAction, licenseLevel,"StylesReports"), null,
            LABundle.getLAString(618), null,false));
        reportsCatalogs.add(new MenuItem2( LABundle.getLAString(619), null, null,
            new ReportViewAction(connectionData, charDriver, "cats/items", securityLevel, helpBroker, licenseAction, licenseLevel,"ItemsReports"), null,
            LABundle.getLAString(620), null,false));
        reportsCatalogs.add(new MenuItem2( LABundle.getLAString(621), null, null,
            new ReportViewAction(connectionData, charDriver, "cats/stock", securityLevel, helpBroker, licenseAction, licenseLevel,"StockReports"), null,
            LABundle.getLAString(622), null,false));
        reportsCatalogs.add(new MenuItem2(LABundle.getLAString(623), null, null,
            new ReportViewAction(connectionData, charDriver, "cats/audit", securityLevel, helpBroker, licenseAction, licenseLevel,"AuditReports"), null,
            LABundle.getLAString(624), null,false));

        Vector reportsDocs = new Vector();
        reportsDocs.add(new MenuItem2(LABundle.getLAString(625), null, null, null, null, null,null,true));
        reportsDocs.add(new MenuItem2( LABundle.getLAString(626), null, null,
            new ReportViewAction(connectionData, charDriver, "docs/invoices", securityLevel, helpBroker, licenseAction, licenseLevel,"InvoiceReports"), null,
            LABundle.getLAString(627), null,false));
        reportsDocs.add(new MenuItem2(LABundle.getLAString(628), null, null,
            new ReportViewAction(connectionData, charDriver, "docs/lostsales", securityLevel, helpBroker, licenseAction, licenseLevel,"LostSaleDoc"), null,
            LABundle.getLAString(629), null,false));
        reportsDocs.add(new MenuItem2( LABundle.getLAString(630), null, null,
            new ReportViewAction(connectionData, charDriver, "docs/receipts", securityLevel, helpBroker, licenseAction, licenseLevel,"ReceiptReports"), null,
            LABundle.getLAString(631), null,false));
        reportsDocs.add(new MenuItem2( LABundle.getLAString(632), null, null,
            new ReportViewAction(connectionData, charDriver, "docs/Adjusts", securityLevel, helpBroker, licenseAction, licenseLevel,"AdjustsReports"), null,
            LABundle.getLAString(633), null,false));
        // The counts report uses the same mode test as the count transactions and documents.
        if (isManagerMode() || isSupervisorMode() || isCashierMode() || isReadOnlyMode() || isSimpleMode() || isRemoteMode())
        {
            reportsDocs.add(new MenuItem2(LABundle.getLAString(634), null, null,
                new ReportViewAction(connectionData, charDriver, "docs/Counts", securityLevel, helpBroker, licenseAction, licenseLevel,"CountsReports"), null,
                LABundle.getLAString(635), null,false));
        }

        Vector reportsEmployees = new Vector();
        reportsEmployees.add(new MenuItem2(LABundle.getLAString(193), null, null, null, null, null, null,false));
        reportsEmployees.add(new MenuItem2( LABundle.getLAString(638), null, null,
            new ReportViewAction (connectionData, charDriver, "employees/auditor", securityLevel, helpBroker, licenseAction, licenseLevel,"AuditorReports"), null,
            LABundle.getLAString(639), null,false));
        reportsEmployees.add(new MenuItem2( LABundle.getLAString(640), null, null,
            new ReportViewAction (connectionData, charDriver, "employees/cashier", securityLevel, helpBroker, licenseAction, licenseLevel,"CashierReports"), null,
            LABundle.getLAString(641), null,false));
        reportsEmployees.add(new MenuItem2(LABundle.getLAString(642), null, null,
            new ReportViewAction (connectionData, charDriver, "employees/manager", securityLevel, helpBroker, licenseAction, licenseLevel,"ManagerReports"), null,
            LABundle.getLAString(643), null,false));
        reportsEmployees.add(new MenuItem2( LABundle.getLAString(644), null, null,
            new ReportViewAction (connectionData, charDriver, "employees/personnel", securityLevel, helpBroker, licenseAction, licenseLevel,"PersonnelReports"), null,
            LABundle.getLAString(645), null,false));
        reportsEmployees.add(new MenuItem2(LABundle.getLAString(646), null, null,
            new ReportViewAction (connectionData, charDriver, "employees/storemanager", securityLevel, helpBroker, licenseAction, licenseLevel,"StoreManagerReports"), null,
            LABundle.getLAString(647), null,false));
        reportsEmployees.add(new MenuItem2( LABundle.getLAString(648), null, null,
            new ReportViewAction (connectionData, charDriver, "employees/supervisor", securityLevel, helpBroker, licenseAction, licenseLevel,"SupervisorReports"), null,
            LABundle.getLAString(649), null,false));
        reportsEmployees.add(new MenuItem2(LABundle.getLAString(650), null, null,
            new ReportViewAction (connectionData, charDriver, "employees/systems", securityLevel, helpBroker, licenseAction, licenseLevel,"SystemsReports"), null,
            LABundle.getLAString(651), null,false));

        Vector reportsExport = new Vector();
        reportsExport.add(new MenuItem2( LABundle.getLAString(652), null, null, null, null, null, null,false));
        reportsExport.add(new MenuItem2(LABundle.getLAString(653), null, null,
            new StylesWithSalesAction (database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(654), "reporter_html",false));
        reportsExport.add(new MenuItem2( LABundle.getLAString(655), null, null,
            new EmailSoldOutReportAction (database, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(656), "reporter_html",false));

        Vector reportsNavigate = new Vector();
        // ReportExportAction gets an empty report path, unlike the ReportViewAction entries, which
        // each name a folder.
        reportsNavigate.add(new MenuItem2( LABundle.getLAString(657), null, null,
            new ReportExportAction (connectionData, charDriver, "", securityLevel, helpBroker, licenseAction, licenseLevel,"NavigateReports"), null,
            LABundle.getLAString(658), "reporter_html",false));

        Vector reportsDesign = new Vector();
        // ReportDesignAction takes the DatabaseConnection rather than connectionData, along with
        // charDriver.
        reportsDesign.add(new MenuItem2(LABundle.getLAString(659), null, null,
            new ReportDesignAction(database, charDriver, securityLevel, helpBroker, licenseAction, licenseLevel), null,
            LABundle.getLAString(660), "reporter_html",false));

        Vector menuReports = new Vector();
        menuReports.add(reportsHeader);
        menuReports.add(reportsCatalogs);
        menuReports.add(reportsDocs);
        menuReports.add(reportsEmployees);
        menuReports.add(reportsExport);
        menuReports.add(reportsNavigate);
        menuReports.add(reportsDesign);

//Help menu

        Vector helpHeader = new Vector();
        helpHeader.add(new MenuItem2(LABundle.getLAString(661), null, null, null, null, null,"reportrunner_html",false));

        Vector helpContents = new Vector();
        // HelpAction only displays help when initHelp has set a broker.
        helpContents.add(new MenuItem2( LABundle.getLAString(662), null, null,
            new HelpAction(), null, LABundle.getLAString(663), null ,false));

        Vector menuHelp = new Vector();
        menuHelp.add(helpHeader);
        menuHelp.add(helpContents);
        
        // Retitles menu items kept in local variables while the submenus were built. The items are
        // already inside their vectors, so renaming them here changes what buildMenusFromVectors receives.
        if(pharmacy || genericType)
	{
        	// Both styles entries are renamed. When brands are on, stylesItem is the style-color
        	// entry instead of the main styles entry.
        	stylesHeaderItem.setName(LABundle.getLAString(664));
        	stylesItem.setName(LABundle.getLAString(664));
        	stylesItem.setToolTip(LABundle.getLAString(665));
        }
                
        // Pharmacy renames colors, sizes and secondary sizes, plus the two matrix items in the
        // listed modes.
        if(pharmacy)
	{
            colorsItem.setName(LABundle.getLAString(666));
            colorsItem.setToolTip(LABundle.getLAString(667));
            sizesItem.setName(LABundle.getLAString(668));
            sizesItem.setToolTip(LABundle.getLAString(669));
            secSizesItem.setName(LABundle.getLAString(670));
            secSizesItem.setToolTip(LABundle.getLAString(671));
            // The matrix items are renamed only in these modes, even though they are always added
            // to catalogItems.
            if ( isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
            {
                sizesMatrixItem.setName(LABundle.getLAString(672));
                sizesMatrixItem.setToolTip(LABundle.getLAString(673));
                secSizesMatrixItem.setName(LABundle.getLAString(674));
                secSizesMatrixItem.setToolTip(LABundle.getLAString(675));
            }
	}
        else if(genericType)
	{
            colorsItem.setName(LABundle.getLAString(676));
            colorsItem.setToolTip(LABundle.getLAString(677));
            secSizesItem.setName(LABundle.getLAString(678));
            secSizesItem.setToolTip(LABundle.getLAString(679));
            // Generic mode renames only the secondary sizes matrix, and only in these modes.
            if ( isOwnerMode() || isSecondaryMode() || isCashierMode() || isSimpleMode() || isWebMode() || isKioskMode() || isRemoteMode())
            {
                secSizesMatrixItem.setName(LABundle.getLAString(680));
                secSizesMatrixItem.setToolTip(LABundle.getLAString(681));
            }
        }
        
        // Menu order by mode. Owner, secondary, web or kiosk get Catalogs then Transactions.
        // Manager, supervisor, cashier, read-only, simple or remote get Transactions then
        // Catalogs. A POS-only station gets Catalogs alone. Any other station gets neither of the
        // two.
        Vector mainMenu = new Vector();
        mainMenu.add(menuFile);
        // For example, a cashier station passes this test, fails the next one because cashier mode
        // holds, and gets Transactions then Catalogs.
        if (!isOwnerMode() && !isSecondaryMode() && !isWebMode() && !isKioskMode())
        {
            if (!isManagerMode() && !isSupervisorMode() && !isCashierMode() && !isReadOnlyMode() && !isSimpleMode() && !isRemoteMode())
            {
                if (isPosMode())
                {
                    mainMenu.add(menuCatalogs);
                }
            }
            else
            {
                mainMenu.add(menuTransactions);
                mainMenu.add(menuCatalogs);
            }
        }
        else
        {
            mainMenu.add(menuCatalogs);
            mainMenu.add(menuTransactions);
        }
        // Documents, Setup and Procedures follow in every mode, after whatever the branch above
        // added.
        mainMenu.add(menuDocs);
        mainMenu.add(menuSetup);
        mainMenu.add(menuProcs);
        // The Sync menu appears only for owner, manager, POS, web or remote, and Remote Sync only
        // for web.
        if (isOwnerMode() || isManagerMode() || isPosMode() || isWebMode() || isRemoteMode())
        {
            mainMenu.add(menuSync);
        }
        if (isWebMode())
        {
            mainMenu.add(menuRemoteSync);
        }
        mainMenu.add(menuReports);
        mainMenu.add(menuHelp);
        // Hands the assembled menu vectors to buildMenusFromVectors in the order they were added.
        buildMenusFromVectors(mainMenu);
        
        String frameTitle1 = null;

	// The title prefix comes from string 686, or 687 in pharmacy mode. A mode-specific suffix is
	// added below.
	if(pharmacy == false)
	{
		frameTitle1 = LABundle.getLAString(686);
	}
	else
	{
		frameTitle1 = LABundle.getLAString(687);
	}
	// Title and schedule start-up follow mode precedence: owner, secondary, manager, supervisor,
	// cashier, read-only, simple, POS, web, kiosk, remote. Only the first matching mode applies.
	// The schedule objects called here were created earlier in this method under the same mode
	// tests.
	if (isOwnerMode())
	{
            frame.setTitle(frameTitle1+LABundle.getLAString(688));
            // scheduleMain exists here because owner mode also created it in the Setup schedule
            // block.
            scheduleMain.initSchedule();
	}
	else if (isSecondaryMode())
	{
            frame.setTitle(frameTitle1+LABundle.getLAString(689));
	}
        else if(isManagerMode() == true)
        {
            // Uses the same isWebstoreEnabled() test as the schedule block, so the action called
            // was created under the same outcome.
            if(isWebstoreEnabled())
            {
                frame.setTitle(frameTitle1+LABundle.getLAString(690));
                scheduleRemote.initSchedule();
            }
            else
            {
                frame.setTitle(frameTitle1+LABundle.getLAString(691));
                scheduleAction.buildSchedule();
            }
        }
        else if(isSupervisorMode() == true)
        {
            frame.setTitle(frameTitle1+LABundle.getLAString(692));
        }
        else if(isCashierMode() == true)
        {
            frame.setTitle(frameTitle1+LABundle.getLAString(693));
        }
        else if(isReadOnlyMode() == true)
        {
            frame.setTitle(frameTitle1+LABundle.getLAString(694));
        }
        else if(isSimpleMode() == true)
        {
            frame.setTitle(frameTitle1+LABundle.getLAString(695));
        }
        else if( isPosMode())
        {
            frame.setTitle(frameTitle1+LABundle.getLAString(696));
            // scheduleInfo was created in the Setup block under the same POS test.
            scheduleInfo.initSchedule();
        }
	else if (isWebMode())
	{
		frame.setTitle(frameTitle1+LABundle.getLAString(697));
                // Web mode reuses scheduleMain, created under the owner, web or remote test.
                scheduleMain.initSchedule();
	}
	else if (isKioskMode())
	{
		frame.setTitle(frameTitle1+LABundle.getLAString(698));
	}
	else if (isRemoteMode())
	{
		frame.setTitle(frameTitle1+LABundle.getLAString(699));
                // Remote is the last branch. A station that matches no mode gets no title set
                // here.
                scheduleMain.initSchedule();
	}
    }
                
    protected String getLanguageKey()
    {
    	// A fixed key name, independent of the loaded configuration.
    	return "language";
    }
    
    protected String getCountryKey()
    {
    	// A fixed key name, independent of the loaded configuration.
    	return "country";
    }
    
    /**
     * Multiplied by baseScale into layoutSettings.scaleY in initLocale.
     */
    private int getLocaleFlags()
    {
    	// Evaluated inside initLocale, after adjuster and baseScale are ready.
    	return adjuster.adjust(true,777,true,11,true,1,false,1017);
    }
    
    private LayoutSettings getStore()
    {
    	// Returns the same LayoutSettings instance used for the key lookups and the scale values.
    	return layoutSettings;
    }

    private void doNothing()
    {
    }

    /**
     * Multiplied by the initLocale result into layoutSettings.scaleX.
     */
    private int getFontScale()
    {
        // Evaluated in the constructor right after initLocale returns.
        return adjuster.adjust(true,13,true,13,true,1,false,19);
    }

    /**
     * Any exception is swallowed, so licenseLevel keeps its previous value.
     */
    private void refreshCounter()
    {

        try
        {
            // licenseAction is created in the constructor before any call to this method.
            licenseLevel = licenseAction.refreshLevel();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Simple mode is the default: enabledBase starts true and nothing in this class reassigns it.
     * In the branch that ANDs in frameVisible, clearing frameVisible turns simple mode off. Every
     * later isSimpleMode() check, including all the key lookups in the constructor, therefore
     * depends on when frameVisible was cleared. The branch taken depends on what
     * PriceAdjuster.adjust returns for these constant arguments.
     */
    boolean isSimpleMode()
    {
        // All-false arguments are passed to adjust. The result is compared with 34 to choose the
        // branch.
        if(adjuster.adjust(false,17,false,11,false,7,false,13) > 34)
        {
            return enabledBase & frameVisible;
        }
        else
        {
            return enabledBase;
        }

    }
    
    /**
     * Both branches include frameVisible, so once frameVisible is false this returns false
     * whatever the adjust result is.
     */
    boolean isWindowVisible()
    {
        // In the second branch the frame is shown only when supervisorFlag is also set.
        if(adjuster.adjust(false,23,false,3,false,2,false,8) < 17)
        {
            return frameVisible;
        }
        else
        {
            return frameVisible & supervisorFlag;
        }

    }

    /**
     * Each mode test picks between two flag expressions according to what PriceAdjuster.adjust
     * returns for fixed arguments. The flags set in the constructor are the inputs in every case.
     */
    boolean isOwnerMode()
    {
        // While enabledBase keeps its initial true, both branches return ownerFlag.
        if(adjuster.adjust(false,4,false,59,false,92,false,71) < 369)
        {
            return ownerFlag;
        }
        else
        {
            return ownerFlag & enabledBase;
        }

    }
    
    /**
     * In one branch secondary mode also requires ownerFlag. The owner and secondary matches in the
     * constructor are mutually exclusive, so in that branch this mode cannot be active.
     */
    boolean isSecondaryMode()
    {
        // The first branch reads supervisorFlag alone, so a secondary key match makes secondary
        // mode hold.
        if(adjuster.adjust(false,19,false,8,false,67,false,3) < 21)
        {
            return supervisorFlag;
        }
        else
        {
            return supervisorFlag & ownerFlag;
        }

    }

    boolean isManagerMode()
    {
        // While enabledBase keeps its initial true, both branches return managerFlag.
        if(adjuster.adjust(false,76,false,23,false,66,false,432) > 76)
        {
            return managerFlag & enabledBase;
        }
        else
        {
            return managerFlag;
        }

    }
    
    /**
     * Compares two adjust results with each other. When they differ, supervisor mode requires both
     * managerSecondary and managerFlag.
     */
    boolean isSupervisorMode()
    {
        // Two adjust results with fixed arguments are compared with each other rather than with a
        // constant.
        if(adjuster.adjust(false,53,false,78,false,3,false,13) !=
        adjuster.adjust(false,8,false,11,false,34,false,75))
        {
            return managerSecondary & managerFlag;
        }
        else
        {
            return managerSecondary;
        }

    }
    
    /**
     * In one branch cashier mode also requires managerFlag. In that branch a cashier-only station
     * does not count as cashier.
     */
    boolean isCashierMode()
    {
        // The threshold is 7. The result picks whether cashierFlag alone or cashierFlag with
        // managerFlag decides.
        if(adjuster.adjust(false,5,false,7,false,3,false,1) <  7)
        {
            return cashierFlag;
        }
        else
        {
            return cashierFlag & managerFlag;
        }

    }
    
    /**
     * In one branch read-only mode also requires frameVisible.
     */
    boolean isReadOnlyMode()
    {
        // In the frameVisible branch, clearing frameVisible also turns read-only mode off.
        if(adjuster.adjust(false,666,false,34,false,11,false,77) > 27)
        {
            return readOnlyFlag & frameVisible;
        }
        else
        {
            return readOnlyFlag;
        }

    }
    
    /**
     * In one branch POS mode also requires frameVisible.
     */
    boolean isPosMode()
    {
        // Shares its adjust call and threshold with isRemoteMode, so both use frameVisible, or
        // neither does.
        if(adjuster.adjust(false,111,false,4,false,31,false,7) > 51)
        {
            return posFlag & frameVisible;
        }
        else
        {
            return posFlag;
        }

    }

    /**
     * In one branch web mode ignores webFlag and is derived from ownerFlag and posFlag instead.
     */
    boolean isWebMode()
    {
        // The web key match sets webFlag, but in the second branch that flag is not read.
        if(adjuster.adjust(false,3,false,57,false,87,false,51) < 71)
        {
            return webFlag;
        }
        else
        {
            return ownerFlag & posFlag;
        }

    }

    /**
     * In one branch kiosk mode ignores kioskFlag and is derived from supervisorFlag and posFlag
     * instead.
     */
    boolean isKioskMode()
    {
        // Same threshold of 71 as isWebMode, with different adjust arguments.
        if(adjuster.adjust(false,7,false,77,false,77,false,17) < 71)
        {
            return kioskFlag;
        }
        else
        {
            return supervisorFlag & posFlag;
        }

    }

    /**
     * Uses the same adjust call and threshold as isPosMode, so both switch branches together.
     */
    boolean isRemoteMode()
    {
        // Remote mode can only start on the owner-after-cashier path, and here frameVisible may
        // also be required.
        if(adjuster.adjust(false,111,false,4,false,31,false,7) > 51)
        {
            return remoteFlag & frameVisible;
        }
        else
        {
            return remoteFlag;
        }

    }

    /**
     * When the second branch applies, webstore features depend on accessCode * factorL ==
     * targetCode. For example, 3 * 4 == 12 is true. The int product wraps on overflow, so a large
     * factor can wrap into a match. The first branch uses the same adjust call as isPosMode and
     * isRemoteMode, but with threshold 54 instead of 51.
     */
    boolean isWebstoreEnabled()
    {
        if(adjuster.adjust(false,111,false,4,false,31,false,7) > 54)
        {
            // kioskFlag is set only by the kiosk key match, which is tested only when the web key
            // does not match.
            return frameVisible & kioskFlag;
        }
        else
        {
            return accessCode * factorL == targetCode;
        }

    }
    
    /**
     * Static, so callers can read the build number without a MainWindow instance.
     */
    public static int getVersion()
    {
        return version2;
    }

    /**
     * Static companion to getVersion, returning the build date string also passed to
     * VersionAction.
     */
    public static String getBuildDate()
    {
        return buildDate;
    }

}
