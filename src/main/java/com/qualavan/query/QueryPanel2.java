/*
 * Builds a tabbed query editor that steps through connection, tables, links, columns, conditions,
 * sort order, SQL preview and results, with a toolbar above the tabs. loadQuery is the central
 * path. It resets the panels and releases any connection this panel opened. When the query's
 * connection data is valid and the query is not multi-query, it connects. It then hands the same
 * Query to every editing panel. Shared state (current query, database connection, ownership of
 * that connection, modified flag and query file) is mirrored in the window title and in the save
 * action. Queries go to and from .qry files through QuerySerializer over Java object streams, and
 * preferences keep the window bounds and a startup folder.
 */
package com.qualavan.query;

import com.qualavan.report.StatusPanel;
import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.QuerySerializer;
import com.qualavan.db.view.ConnectionPanel;
import com.qualavan.design.action.ToolbarAction;
import com.qualavan.query.action.QueryAction;
import com.qualavan.query.action.QueryActionMap;
import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class QueryPanel2 extends JPanel {
  /**
   * These indices follow the order in which the constructor adds the tabs, and the setEnabledAt
   * and setTitleAt calls rely on that order.
   */
  public static final int TAB_CONNECT = 0;
  public static final int TAB_TABLE = 1;
  public static final int TAB_LINK = 2;
  public static final int TAB_COLUMN = 3;
  public static final int TAB_SELECT = 4;
  public static final int TAB_SORT = 5;
  public static final int TAB_QUERY = 6;
  public static final int TAB_RESULT = 7;
  /**
   * Static, so every instance shares one chooser, created lazily by getFileChooser with the
   * directory of whichever panel asks first.
   */
  protected static JFileChooser fileChooser;
  protected ConnectionPanel connectPanel;
  protected QueryEditorPanel tablePanel;
  protected QueryDiagramPanel linkPanel;
  protected QueryPanel columnPanel;
  protected ColumnOrderPanel sortPanel;
  protected ConditionPanel selectPanel;
  protected QueryPreviewPanel queryPanel;
  protected ResultPanel resultPanel;
  protected QueryDefaults preferences;
  protected JTabbedPane tabbedPane;
  protected QueryToolBar headerPanel;
  protected StatusPanel statusPanel;
  /**
   * When true, loadQuery does not connect, and connect skips loading the table list.
   */
  protected boolean multiQueryMode;
  protected String title;
  protected String subtitle;
  protected Query currentQuery;
  protected DatabaseConnection database;
  protected QueryActionMap actions;
  /**
   * Drives the enabled state of the save action and the " *" marker in the title.
   */
  protected boolean modified;
  protected File queryFile;
  protected File directory;
  /**
   * Set true only after a successful connect, and reset by clearPanels, loadQuery and a failed
   * connect.
   */
  protected boolean connected;
  /**
   * True only when connect opened the connection itself; only then is it released on reload or
   * when the connection data changes. A connection taken from the query's own database is never
   * released here.
   */
  protected boolean ownsConnection;

  /**
   * A null or empty subtitle leaves the field null, so updateTitle adds no suffix.
   */
  public QueryPanel2(String subtitle) {
    this();
    if(((subtitle == null) || (subtitle.length() <= 0))) return;
    this.subtitle = subtitle;
  }

  /**
   * newQuery must run last, because loadQuery writes into the tabbed pane, the toolbar's SQL
   * field, the save action and every panel. loadStartupFolder needs the preferences loaded by
   * initPreferences.
   */
  public QueryPanel2() {
    this.connectPanel = new ConnectionPanel();
    this.tablePanel = new QueryEditorPanel(this);
    this.linkPanel = new QueryDiagramPanel();
    this.columnPanel = new QueryPanel();
    this.sortPanel = new ColumnOrderPanel();
    this.selectPanel = new ConditionPanel();
    this.queryPanel = new QueryPreviewPanel();
    this.resultPanel = new ResultPanel();
    this.multiQueryMode = false;
    this.title = LABundle.getLAString(152);
    this.currentQuery = null;
    this.database = null;
    this.modified = false;
    this.queryFile = null;
    this.directory = null;
    this.connected = false;
    this.ownsConnection = false;
    initPreferences();
    this.actions = new QueryActionMap(this);
    this.connectPanel.setConnectListener(new ConnectListener());
    this.tabbedPane = new JTabbedPane(JTabbedPane.TOP);
    this.headerPanel = new QueryToolBar(this);
    this.statusPanel = new StatusPanel();
    // Tabs are added in the order of the TAB_ constants.
    this.tabbedPane.addTab(LABundle.getLAString(90), SwingUtil.loadIconFrom("images/connect.gif", getClass()), this.connectPanel, LABundle.getLAString(91));

    this.tabbedPane.addTab(LABundle.getLAString(54), SwingUtil.loadIconFrom("images/table.gif", getClass()), this.tablePanel, LABundle.getLAString(92));

    this.tabbedPane.addTab(LABundle.getLAString(93), SwingUtil.loadIconFrom("images/link.gif", getClass()), this.linkPanel, LABundle.getLAString(94));

    this.tabbedPane.addTab(LABundle.getLAString(95), SwingUtil.loadIconFrom("images/column.gif", getClass()), this.columnPanel, LABundle.getLAString(20));

    this.tabbedPane.addTab(LABundle.getLAString(96), SwingUtil.loadIconFrom("images/select.gif", getClass()), this.selectPanel, LABundle.getLAString(97));

    this.tabbedPane.addTab(LABundle.getLAString(98), SwingUtil.loadIconFrom("images/sort.gif", getClass()), this.sortPanel, LABundle.getLAString(99));

    this.tabbedPane.addTab(LABundle.getLAString(100), SwingUtil.loadIconFrom("images/query.gif", getClass()), this.queryPanel, LABundle.getLAString(101));

    this.tabbedPane.addTab(LABundle.getLAString(102), SwingUtil.loadIconFrom("images/result.gif", getClass()), this.resultPanel, LABundle.getLAString(103));

    setLayout(new BorderLayout());
    add(this.headerPanel, "North");
    add(this.tabbedPane, "Center");

    // Preferred size is 85% of screen width and 50% of screen height; a 1920x1080 screen gives
    // 1632x540.
    Dimension d = getToolkit().getScreenSize();
    d.width = (int)(d.width * 0.85D);
    d.height = (int)(d.height * 0.5D);
    setPreferredSize(d);

    newQuery();
    loadStartupFolder();
  }

  @Override
  public void addNotify()
  {
    super.addNotify();
    updateTitle();
  }

  protected void initPreferences() {
    this.preferences = new QueryDefaults();
    this.preferences.load();
  }

  /**
   * A missing entry leaves the directory null. Any exception is printed and swallowed, so a bad
   * setting does not stop construction.
   */
  public void loadStartupFolder() {
    try {
      String startupFolder = this.preferences.getString("folders.startup");
      if (startupFolder != null)
        setDirectory(new File(startupFolder)); 
    } catch (Exception ex) { ex.printStackTrace(); }
  }

  /**
   * Stores the window bounds and the parent folder of the current query file. With no file, the
   * startup folder entry is set to null. Failures are printed, not thrown.
   */
  public void savePreferences()
  {
    try
    {
      this.preferences.setEntry("main_frame_bounds", 
        SwingUtilities.getWindowAncestor(this).getBounds());
      this.preferences.setEntry("folders.startup", 
        (this.queryFile != null) ? this.queryFile.getParent() : null);
      this.preferences.save();
    } catch (Exception ex) { ex.printStackTrace(); }
  }

  /**
   * Returns null when the name maps to no action or to one that is not a QueryAction.
   */
  public QueryAction findAction(Object name)
  {
    ToolbarAction a = this.actions.getAction(name);
    if ((a instanceof QueryAction)) {
      return (QueryAction)a;
    }
    return null;
  }

  /**
   * The filter limits the chooser to .qry files.
   */
  public JFileChooser getFileChooser() {
    if (fileChooser == null) {
      fileChooser = new JFileChooser(getDirectory());
      fileChooser.setFileFilter(new ExtensionFileFilter("qry", 
        LABundle.getLAString(152)));
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }
    return fileChooser;
  }

  /**
   * Returns true when it is fine to drop the current query: it is unmodified, the user chose No,
   * or the user chose Yes and the save cleared the modified flag. Yes followed by a failed or
   * cancelled save still leaves the query modified, so it returns false, as do Cancel and closing
   * the dialog.
   */
  public boolean confirmDiscard() {
    if ((isModified())) {
      String name = "XpertQuery";
      if (this.queryFile != null) {
        name = this.queryFile.getAbsolutePath();
      }
      int confirm = JOptionPane.showConfirmDialog(this, LABundle.getLAString(141) + name + "?", 
        this.title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
      switch (confirm) {
      case JOptionPane.YES_OPTION:
        this.actions.getAction("fileSave").performAction();
        return !isModified();
      case JOptionPane.NO_OPTION:
        return true;
      case JOptionPane.CANCEL_OPTION:
      case JOptionPane.CLOSED_OPTION:
        return false;
      }

    }

    return true;
  }

  /**
   * Enables the save action only while unsaved changes exist.
   */
  public void setModified(boolean modified) {
    this.modified = modified;
    this.actions.getAction("fileSave").setEnabled(modified);
    updateTitle();
  }

  public boolean isModified() {
    return this.modified;
  }

  /**
   * Each file change also saves preferences, so the startup folder follows the last file used.
   */
  public void setQueryFile(File file) {
    this.queryFile = file;

    updateTitle();
    savePreferences();
  }

  public File getQueryFile() {
    return this.queryFile;
  }

  public void setDirectory(File directory) {
    this.directory = directory;
  }

  public File getDirectory() {
    return this.directory;
  }

  /**
   * Switches the title base, the Tables tab text, icon and tooltip, and the table panel's edit
   * mode. It needs the tabbed pane, which the constructor creates before calling newQuery.
   */
  public void setMultiQueryMode(boolean multiQueryMode) {
    this.multiQueryMode = multiQueryMode;

    if (multiQueryMode) {
      this.title = "XpertMultiQuery (tm)";
      this.tabbedPane.setTitleAt(TAB_TABLE, LABundle.getLAString(88));

      this.tabbedPane.setIconAt(TAB_TABLE, SwingUtil.loadIconFrom("images/queries.gif", getClass()));

      this.tabbedPane.setToolTipTextAt(TAB_TABLE, LABundle.getLAString(89));
    }
    else
    {
      this.title = "XpertQuery (tm)";
      this.tabbedPane.setTitleAt(TAB_TABLE, LABundle.getLAString(54));

      this.tabbedPane.setIconAt(TAB_TABLE, SwingUtil.loadIconFrom("images/table.gif", getClass()));

      this.tabbedPane.setToolTipTextAt(TAB_TABLE, LABundle.getLAString(24));
    }

    updateTitle();

    this.tablePanel.setEditMode(multiQueryMode);
  }

  /**
   * Goes through loadQuery, so any owned connection is released and the panel ends unmodified.
   */
  public void newQuery() {
    loadQuery(new Query());
  }

  protected void showError(Exception ex, String msg, Component c) {
    JOptionPane.showMessageDialog(c, ex.getMessage(), msg, JOptionPane.ERROR_MESSAGE);
  }

  public void loadQuery(Query query)
  {
    // The mode is set first so that connect, called below, sees the right multiQueryMode.
    setMultiQueryMode(query != null ? query.isMultiQuery() : false);

    clearPanels();
    if ((this.database != null) && (this.ownsConnection)) {
      this.database.releaseConnection("setQuery");
    }
    this.database = null;
    this.connected = false;
    this.ownsConnection = false;

    ConnectionData cd = query.getConnectionData();
    // A database carried by the query wins over its stored connection data and is not marked as
    // owned.
    if (query != null) {
      this.database = query.getDatabase();
      if (this.database != null) {
        this.ownsConnection = false;
        cd = this.database.getConnectionData();
      }
    }
    // The connect panel is only filled, and a connection only attempted, when the data is valid.
    if ((cd != null) && (cd.isValid())) {
      this.connectPanel.setConnectionData(cd);

      if ((query != null) && (!query.isMultiQuery())) {
        try {
          connect(this.database);
          this.connected = true;
        } catch (Exception ex) {
          this.connected = false;
          showError(ex, LABundle.getLAString(161), this);
        }
      }

    }

    this.currentQuery = query;

    // Runs whenever a connection object is set, whether it came from the query or from connect.
    if ((this.currentQuery != null) && (this.database != null))
    {
      this.currentQuery.setDataBaseType(this.database.getDatabaseType());

      this.currentQuery.validateTables(this.database);
    }

    this.headerPanel.getSqlField().setText(
      this.currentQuery.getDescription());

    this.tablePanel.setQuery(this.currentQuery);
    this.columnPanel.setQuery(this.currentQuery);
    this.linkPanel.setQuery(this.currentQuery);
    this.sortPanel.setQuery(this.currentQuery);
    this.selectPanel.setQuery(this.currentQuery);
    this.queryPanel.setQuery(this.currentQuery);

    // Loading always ends with the query unmodified and the save action disabled.
    setModified(false);
  }

  /**
   * All panels get one shared empty Query and the table model is cleared. connected is reset, but
   * the connection itself is not released here; loadQuery does that right after.
   */
  public void clearPanels() {
    Query emptyQuery = new Query();
    this.queryPanel.setQuery(emptyQuery);
    this.selectPanel.setQuery(emptyQuery);
    this.sortPanel.setQuery(emptyQuery);
    this.columnPanel.setQuery(emptyQuery);
    this.linkPanel.setQuery(emptyQuery);
    this.tablePanel.setQuery(emptyQuery);
    this.tablePanel.clearTableModel();

    this.connected = false;
  }

  /**
   * Turns automatic linking on or off in the diagram panel; hasLinks reports the same flag.
   */
  public void setLinkEnabled(boolean en) {
    this.linkPanel.setAutoLink(en);
  }

  public boolean hasLinks() {
    return this.linkPanel.getAutoLink();
  }

  public void setSelectedColumns(Vector columns) {
    this.selectPanel.setParameters(columns);
  }

  public Vector getSelectedColumns() {
    return this.selectPanel.getParameters();
  }

  public Query getQuery() {
    return this.currentQuery;
  }

  public DatabaseConnection getDatabase() {
    return this.database;
  }

  public ConnectionPanel getConnectPanel() {
    return this.connectPanel;
  }

  public QueryEditorPanel getTablePanel() {
    return this.tablePanel;
  }

  public QueryDiagramPanel getLinkPanel() {
    return this.linkPanel;
  }

  public QueryPanel getColumnPanel() {
    return this.columnPanel;
  }

  public ColumnOrderPanel getSortPanel() {
    return this.sortPanel;
  }

  public ConditionPanel getSelectPanel() {
    return this.selectPanel;
  }

  public QueryPreviewPanel getQueryPanel() {
    return this.queryPanel;
  }

  public ResultPanel getResultPanel() {
    return this.resultPanel;
  }

  /**
   * The index is expected to be one of the TAB_ constants.
   */
  public void selectTab(int index) {
    this.tabbedPane.setSelectedIndex(index);
  }

  public void setHeaderVisible(boolean tf) {
    this.headerPanel.setVisible(tf);
  }

  public void setConnectTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_CONNECT, tf);
  }

  public void setTableTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_TABLE, tf);
  }

  public void setLinkTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_LINK, tf);
  }

  public void setColumnTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_COLUMN, tf);
  }

  public void setSelectTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_SELECT, tf);
  }

  public void setSortTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_SORT, tf);
  }

  public void setQueryTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_QUERY, tf);
  }

  public void setResultTabEnabled(boolean tf) {
    this.tabbedPane.setEnabledAt(TAB_RESULT, tf);
  }

  /**
   * Enables or disables the tabs that edit the query: connection, tables, links, columns,
   * conditions and sort.
   */
  public void setEditable(boolean tf) {
    setConnectTabEnabled(tf);
    setTableTabEnabled(tf);
    setLinkTabEnabled(tf);
    setColumnTabEnabled(tf);
    setSelectTabEnabled(tf);
    setSortTabEnabled(tf);
  }

  /**
   * Copies the connect panel's data and the toolbar description into the current query. The
   * password is blanked on the clone unless the user chose to save it, so a saved query then
   * carries no password.
   */
  public void updateQueryFromPanels()
  {
    ConnectionData cd = (ConnectionData)this.connectPanel.getConnectionData().clone();

    if (!this.connectPanel.isSavePassword()) {
        cd.setPassword("");
	}
    this.currentQuery.setConnectionData(cd);
    this.currentQuery.setDescription(this.headerPanel.getSqlField().getText());
  }

  /**
   * A null argument builds a new connection from the connect panel. An already open connection is
   * reused without taking ownership. If opening fails, the flags are cleared and the exception
   * rethrown, leaving this.database as it was. In single-query mode the names of all objects of
   * type "TABLE" (pattern "%") are loaded into the table panel. The connection is then handed to
   * the table, column, condition and sort panels.
   */
  public void connect(DatabaseConnection db) throws Exception {
    if (db == null) {
      LatteOut.println("connectPanel.getConnectionData(): ");
      db = new DatabaseConnection(this.connectPanel.getConnectionData());
    }

    if (!db.isOpen2()) {
      try {
        db.openConnection2("QE connect");
        this.ownsConnection = true;
      } catch (Exception ex) {
        db = null;
        this.connected = false;
        this.ownsConnection = false;
        throw ex;
      }
    }

    this.database = db;

    if (!this.multiQueryMode) {
      String[] tables = { "TABLE" };
      Vector tableNames = this.database.getSelectedColumns("%", 
        tables, false);
      this.tablePanel.setTables(tableNames);
    }

    this.tablePanel.setDatabase(this.database);
    this.columnPanel.setSchemaReader(this.database);
    this.selectPanel.setSchema(this.database);
    this.sortPanel.setDatabase(this.database);
  }

  /**
   * The .qry check ignores case: "report" becomes "report.qry", while "A.QRY" is kept. Any
   * existing file is overwritten, the stream is closed even if writing fails, and the name
   * actually used is returned.
   */
  public String saveQuery(String file) throws IOException {

    if (!file.toLowerCase().endsWith(".qry")) {
      file = file + ".qry";
    }

    FileOutputStream stream = new FileOutputStream(file, false);
    try {

    ObjectOutputStream out = new ObjectOutputStream(stream);

    QuerySerializer qs = new QuerySerializer();
    qs.writeQuery(this.currentQuery, out);

    out.flush();
    } finally {
      stream.close();
    }

    return file;
  }

  /**
   * Reads with the same serializer used by saveQuery. I/O and deserialization errors propagate to
   * the caller, and the stream is always closed.
   */
  public Query readQuery(String file) throws Exception {
    Query query = null;
    FileInputStream stream = new FileInputStream(file);
    try {

    ObjectInputStream in = new ObjectInputStream(stream);

    QuerySerializer qs = new QuerySerializer();
    query = qs.readQuery(in);
    } finally {
      stream.close();
    }

    return query;
  }

  /**
   * With title T, file /q/a.qry, unsaved changes and subtitle S, the result is "T - [/q/a.qry *] -
   * S". The modified marker appears only when a file is set.
   */
  protected void updateTitle() {
    String qf = null;
    if (this.queryFile != null) {
      qf = this.queryFile.getAbsolutePath();
    }
    String modified = "";
    if (isModified()) {
      modified = " *";
    }
    String tit = this.title;
    if (qf != null)
      tit = tit + " - [" + qf + modified + "]";

    if (this.subtitle != null)
      tit = tit + " - " + this.subtitle;

    // An enclosing dialog is preferred over the frame, so a panel shown in a dialog titles the
    // dialog.
    Dialog dialog = getParentDialog();
    if (dialog != null) {
      dialog.setTitle(tit);
    } else {
      Frame frame = JOptionPane.getFrameForComponent(this);
      if (frame != null)
        frame.setTitle(tit);
    }
  }

  /**
   * Walks the ancestors from the nearest outward and returns the first JDialog, or null.
   */
  private JDialog getParentDialog() {
    Component c = getParent();
    for (; c != null; c = c.getParent()) {
      if ((c instanceof JDialog)) {
        return (JDialog)c;
      }
    }
    return null;
  }

  /**
   * Defaults to 600. Text that does not parse, for example "abc", returns 600 and rewrites the
   * field to "600".
   */
  public int getMaxRows() {
    int maxRows = 600;
    String rowLimit = this.headerPanel.getRowLimitField().getText();
    try {
      maxRows = Integer.parseInt(rowLimit);
    }
    catch (NumberFormatException nfe)
    {
      this.headerPanel.getRowLimitField().setText(String.valueOf(maxRows));
    }
    return maxRows;
  }

  public void setExecuteEnabled(boolean tf) {
    this.actions.getAction("executeSQL").setEnabled(tf);
  }

  /**
   * Starts at c's parent, so c itself is never matched. Returns the nearest QueryPanel2 ancestor,
   * or null when there is none.
   */
  protected static QueryPanel2 findQueryPanel(Component c) {
    QueryPanel2 result = null;
    Container parent = c.getParent();
    while ((parent != null) && (!(parent instanceof QueryPanel2))) {
      parent = parent.getParent();
    }

    if (parent != null) {
      result = (QueryPanel2)parent;
    }
    return result;
  }

  public static void main(String[] args)
  {
    // The default locale is set before any UI is built.
    Locale.setDefault(new Locale("es", "MX"));

    JFrame f = new latteJFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    QueryPanel2 queryPanel = new QueryPanel2();
    f.getContentPane().add(queryPanel);

    // A first argument starting with "m" in any case, such as "multi", opens the panel in
    // multi-query mode.
    if ((args != null) && (args.length > 0) && (args[0].toLowerCase().startsWith("m")))
    {
      queryPanel.setMultiQueryMode(true);
    }
    f.pack();

    f.setVisible(true);
  }

  /**
   * Listener installed on the connect panel, run when the user asks to connect.
   */
  class ConnectListener
    implements ActionListener
  {
    ConnectListener()
    {
    }

    public void actionPerformed(ActionEvent event)
    {
      try {
        // If the panel's connection data differs from the open connection's, the current
        // connection is dropped (released only if owned), so connect builds a new one from the
        // panel.
        if ((QueryPanel2.this.database != null) && 
          (!QueryPanel2.this.database.getConnectionData().equals(QueryPanel2.this.connectPanel.getConnectionData()))) {
          if (QueryPanel2.this.ownsConnection) {
            QueryPanel2.this.database.releaseConnection("ConnectListner");
          }
          QueryPanel2.this.database = null;
          QueryPanel2.this.connected = false;
          QueryPanel2.this.ownsConnection = false;
        }

        // When the data is unchanged, the existing connection object is passed in and reused.
        QueryPanel2.this.connect(QueryPanel2.this.database);
        // Runs only after connect succeeds, so the query and the history record working connection
        // data before the view moves to the Tables tab.
        QueryPanel2.this.updateQueryFromPanels();
        QueryPanel2.this.connectPanel.saveHistory();

        QueryPanel2.this.selectTab(TAB_TABLE);

        if ((QueryPanel2.this.currentQuery != null) && (QueryPanel2.this.database != null)) {
          QueryPanel2.this.currentQuery.setDataBaseType(QueryPanel2.this.database.getDatabaseType());
        }
      } catch (Exception ex) {
        // Any failure is shown in a dialog and not rethrown.
        QueryPanel2.this.showError(ex, LABundle.getLAString(161), QueryPanel2.this);
      }
    }
  }
}
