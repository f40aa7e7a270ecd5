/*
 * Runs stock adjustments from stored physical-count differences for the store named in the
 * StoreConfig entry stores.store, after the user confirms a starting item number and a print flag.
 * Two passes follow: prepacks from PHYSICALPP, only when the store form loads that store and
 * reports usePrepacks, and then items from PHYSICAL whose ids are above the entered number. Each
 * pass builds its query with QueryPanel2, adding the StockQueryBuilder filter when that dialog has
 * conditions. It reads rows through the separate db connection and feeds them into an AdjustForm
 * in batches of 25, posting each batch with doAdjust. freeConnections releases both connections on
 * the cancel exit, on failures while opening forms, and at the end.
 */
package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.teldelix.config.StoreConfig;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class ApplyPhysicalProcess extends SqlThread
{
  /**
   * Second separate connection, used only to create the statements for the two selects, so rows
   * are read apart from connection, which the store and adjustment forms are built on.
   */
  com.qualavan.db.DatabaseConnection db = null;
  private com.teldelix.cats.Stores.m.StoreForm storesForm = null;
  private Integer storeId = null;
  private int currentStore = 0;
  /**
   * Becomes true only when loadStoreById returns the configured id and usePrepacks returns true;
   * it gates the whole prepack pass.
   */
  private boolean storeHasPhys = false;

  private Query itemFilter;
  private com.qualavan.query.QueryPanel2 queryBuilder = null;
  private Query query;
  private Table physTable;
  private Table prepacksTable;
  private Table itemsTable;
  private Condition storeCondition;
  private Condition itemCondition;
  private Condition diffCondition;

  int appId = 0;
  HelpBroker helpBroker4 = null;
  com.teldelix.config.LicensedAction config5 = null;
  int rowMode = 0;

  public ApplyPhysicalProcess(com.qualavan.db.DatabaseConnection db,
      int pid, HelpBroker helpBroker, com.teldelix.config.LicensedAction config,
      int rowMode)
  {
    super(db, 0, pid, helpBroker, config, rowMode,LABundle.getLAString(374));
    appId = pid;
    this.rowMode = rowMode;
    config5 = config;
    helpBroker4 = helpBroker;
  }

  @Override
  void execute()
  {
    //We'll be using our own copy of the DB driver
    try
    {
      // Replaces the inherited connection with its own separate one with autocommit off; a failure
      // here is only printed and the run goes on.
      connection = connection.openSeparateConnection("ApplyPhys");
      connection.setAutoCommit(false);
    }
    catch (Exception x)
    {
      System.out.println("Exception x = " + x);
    }
    try
    {
      db = connection.openSeparateConnection("ApplyPhys");
    }
    catch (Exception x)
    {
      System.out.println("Exception x = " + x);
    }

    // The presets are read back by position, ItemNum at index 0 and PrintFlag at index 1, so their
    // order must match the elementAt calls below.
    Vector presets = new Vector();
    presets.addElement(new Parameter("ItemNum", LABundle.getLAString(26), 2,
                                     new Integer(0)));
    presets.addElement(new Parameter("PrintFlag", LABundle.getLAString(27), 10,
                                     new Boolean(false)));
    com.qualavan.util.ParameterPanel2 prompts2 = new com.qualavan.util.ParameterPanel2(presets);

    // Unless Yes is pressed the run ends here; otherwise the values are committed.
    // ItemNum is the lower bound for the item pass, and PrintFlag goes to every doAdjust.
    if (JOptionPane.showConfirmDialog(null,
                                  prompts2,
                                  LABundle.getLAString(28),
                                  JOptionPane.YES_NO_OPTION,
                                  JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION)
    {
      freeConnections();
      return;
    }
    prompts2.commitValues();
    Parameter p = (Parameter)presets.elementAt(0);
    // The entered value is parsed from its string form, so text that is not a whole number makes
    // the Integer constructor throw NumberFormatException.
    Integer lastItem = new Integer(p.getValue(0).toString());
    int itemNum = lastItem.intValue();
    p = (Parameter)presets.elementAt(1);
    // Boolean parsing of a string yields true only for "true" in any case; any other text gives
    // false.
    boolean printFlag = new Boolean(p.getValue(0).toString()).booleanValue();
    Configuration cfg = new StoreConfig();
    cfg.load();
    // The configured store value is used twice: parsed as the store id, and as literal text in the
    // STORES_ID conditions of both queries.
    Object ps = cfg.getEntry("stores.store");
    Object os = null;
    storeId = new Integer(ps.toString());
    currentStore = storeId.intValue();
    try
    {
      storesForm = new com.teldelix.cats.Stores.m.StoreForm(connection,
          appId, helpBroker4, config5, rowMode, Color.yellow);
    }
    catch (Exception ex)
    {
      LatteOut.println("Exception opening stores..");
      freeConnections();
      return;
    }
    storesForm.setAttached(false);
    storesForm.refreshRoot();
    // loadStoreById returns the id it actually loaded; if the configured store is 3 but it returns
    // anything else, storeHasPhys stays false and only the item pass runs.
    int loadedStore = storesForm.loadStoreById(currentStore);
    if (currentStore == loadedStore)
    {
      storeHasPhys = storesForm.usePrepacks();
    }

    // When buildQuery returns null, the run stops at the itemFilter check once the permissions and
    // the optional prepack form are set up.
    com.teldelix.tools.StockQueryBuilder inventoryTrackerDialog =
        new com.teldelix.tools.StockQueryBuilder(connection, appId,
                         helpBroker4, config5,
                         rowMode, true, false, LABundle.getLAString(395));

    itemFilter = inventoryTrackerDialog.buildQuery();

    com.qualavan.security.Permissions securityPermissions = new com.qualavan.security.Permissions();
    // A single fully granted Permissions object is kept, and each AdjustForm receives its own
    // clone of it.
    securityPermissions.grantAll();

    com.teldelix.trans.Adjusts.m.AdjustForm f = null;
    if (storeHasPhys)
    {
      try
      {
        f = new com.teldelix.trans.Adjusts.m.AdjustForm(connection, appId,
            helpBroker4, config5, rowMode,
            Color.yellow,
            (com.qualavan.security.Permissions)securityPermissions.clone(), true);
      }
      catch (Exception ex)
      {
        LatteOut.println("Exception opening DoAdjust..");
        freeConnections();
        return;
      }
      f.setAttached(false);
      f.refreshRoot();
    }

    if (itemFilter == null)
    {
      freeConnections();
      return;
    }

    queryBuilder = new com.qualavan.query.QueryPanel2();
    try
    {
      queryBuilder.connect(connection);
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }
    query = queryBuilder.getQuery();

    queryBuilder.setLinkEnabled(true);

    // Without conditions the filter is not added, and rows are limited only by store and non-zero
    // difference.
    if (inventoryTrackerDialog.hasConditions())
    {
      query.addQuery(itemFilter);
    }

    // PREPACKS gets its column list from the connection before it is added; PHYSICALPP is added
    // without one and supplies only the two selected columns.
    prepacksTable = new Table("PREPACKS");
    prepacksTable.setColumns(connection.getTableColumns(prepacksTable));
    query.addTable(prepacksTable);

    physTable = new Table("PHYSICALPP");
    query.addTable(physTable);

    Column joinColumn = new Column("PREPACKS_ID");
    joinColumn.setTable(prepacksTable);

    Column keyColumn = new Column("PREPACKS_ID");
    keyColumn.setTable(physTable);
    // Selection order is key and then DIFQTY, matching rs.getObject(1) and rs.getObject(2) in the
    // loop.
    query.addColumn(keyColumn);

    Column diffColumn = new Column("DIFQTY");
    diffColumn.setTable(physTable);
    query.addColumn(diffColumn);

    Column storeColumn = new Column("STORES_ID");
    storeColumn.setTable(physTable);
    storeCondition = new Condition(storeColumn);
    storeCondition.setOperator("=");
    storeCondition.setExpression(ps.toString());
    query.addCondition(storeCondition);

    diffCondition = new Condition(diffColumn);

    // Only rows where the difference is not zero.
    diffCondition.setOperator("!=");
    diffCondition.setExpression("0");
    query.addCondition(diffCondition);

    // Joins PREPACKS.PREPACKS_ID to PHYSICALPP.PREPACKS_ID, and results are ordered by that key so
    // batches follow id order.
    Link link = new Link(joinColumn, keyColumn);
    link.setJoinType(0);
    query.addLink(link);

    query.addOrder(keyColumn);

    if (storeHasPhys)
    {
      try
      {
        Statement statement = db.createStatement();
        ResultSet rs = statement.executeQuery(query.toString());
        int counter = 0;
        Object test = null;
        while (rs.next())
        {

          // The counter is 0 before the first row and again after each posted batch, so open,
          // tryUpdate and appendText run at the start of every batch.
          if (counter == 0)
          {
            f.open();
            f.tryUpdate();
            f.appendText(LABundle.getLAString(375));

          }
          f.addPrepack(new Long(rs.getObject(1).toString()),
                      new Integer(rs.getObject(2).toString()).intValue());

          counter++;

          // For example, 60 rows post batches of 25 and 25 here, and the remaining 10 are posted
          // by the check after the loop.
          if (counter == 25)
          {
            counter = 0;
            f.refreshGrid();
            f.doAdjust(printFlag, false);
            System.gc();
          }
        }

        // Posts the partial last batch; with no rows at all the form is never opened and doAdjust
        // is never called.
        if (counter != 0)
        {
          f.refreshGrid();
          f.doAdjust(printFlag, false);
          System.gc();
        }

        test = null;
        statement.close();
      }
      catch (SQLException ex)
      {
        LatteOut.println("sqle = " + ex);
        ex.printStackTrace();
      }

      f.reloadAll();
      f = null;
    }

    try
    {
      // The item pass form is always created, whether or not the prepack pass ran, and without the
      // extra boolean argument.
      f = new com.teldelix.trans.Adjusts.m.AdjustForm(connection, appId,
          helpBroker4, config5, rowMode, Color.yellow,
          (com.qualavan.security.Permissions)securityPermissions.clone());
    }
    catch (Exception ex)
    {
      LatteOut.println("Exception opening DoAdjust..");
      freeConnections();
      return;
    }
    f.setAttached(false);
    f.refreshRoot();

    if (itemFilter == null)
    {
      return;
    }

    // A fresh QueryPanel2 and query are built, so no tables or conditions from the prepack pass
    // carry over.
    queryBuilder = new com.qualavan.query.QueryPanel2();
    try
    {
      queryBuilder.connect(connection);
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }
    query = queryBuilder.getQuery();

    queryBuilder.setLinkEnabled(true);

    if (inventoryTrackerDialog.hasConditions())
    {
      query.addQuery(itemFilter);
    }
    itemsTable = new Table("ITEMS");
    itemsTable.setColumns(connection.getTableColumns(itemsTable));
    query.addTable(itemsTable);

    physTable = new Table("PHYSICAL");
    query.addTable(physTable);

    joinColumn = new Column("ITEMS_ID");
    joinColumn.setTable(itemsTable);

    keyColumn = new Column("ITEMS_ID");
    keyColumn.setTable(physTable);
    query.addColumn(keyColumn);

    diffColumn = new Column("DIFQTY");
    diffColumn.setTable(physTable);
    query.addColumn(diffColumn);

    storeColumn = new Column("STORES_ID");
    storeColumn.setTable(physTable);
    storeCondition = new Condition(storeColumn);
    storeCondition.setOperator("=");
    storeCondition.setExpression(ps.toString());
    query.addCondition(storeCondition);

    // Keeps ITEMS_ID above the entered number: the default 0 takes every id above 0, while 500
    // skips ids up to and including 500.
    itemCondition = new Condition(keyColumn);
    itemCondition.setOperator(">");
    itemCondition.setExpression(lastItem.toString());
    query.addCondition(itemCondition);

    diffCondition = new Condition(diffColumn);

    // Only rows where the difference is not zero.
    diffCondition.setOperator("!=");
    diffCondition.setExpression("0");
    query.addCondition(diffCondition);

    link = new Link(joinColumn, keyColumn);
    link.setJoinType(0);
    query.addLink(link);

    query.addOrder(keyColumn);

    try
    {
      Statement statement = db.createStatement();
      ResultSet rs = statement.executeQuery(query.toString());
      int counter = 0;
      Object test = null;
      while (rs.next())
      {
        if (counter == 0)
        {
          f.open();
          f.tryUpdate();
          f.appendText(LABundle.getLAString(29));

        }
        // Item ids are parsed as Integer, while prepack ids above are parsed as Long.
        f.addItem(new Integer(rs.getObject(1).toString()),
                      new Integer(rs.getObject(2).toString()).intValue());
        counter++;
        // Same batching of 25 as the prepack pass, without the System.gc calls.
        if (counter == 25)
        {
          counter = 0;
          f.refreshGrid();
          f.doAdjust(printFlag, false);
        }
      }

      if (counter != 0)
      {
        f.refreshGrid();
        f.doAdjust(printFlag, false);
      }

      test = null;
      statement.close();
    }
    catch (SQLException ex)
    {
      LatteOut.println("sqle = " + ex);
      ex.printStackTrace();
    }

    // The connections are released after reloadAll and before the completion dialog is shown.
    f.reloadAll();

    os = null;
    freeConnections();

    new com.qualavan.component.MessageDialog(LABundle.getLAString(30), LABundle.getLAString(31),
                      2, -1);
  }

  /**
   * Releases db and then connection, nulling each one so that a repeated call skips what is
   * already freed.
   */
  private void freeConnections()
  {
    if (db != null)
    {
      db.freeConnection2();
      db = null;
    }
    if (connection != null)
    {
      connection.freeConnection2();
      connection = null;
    }
  }

}
