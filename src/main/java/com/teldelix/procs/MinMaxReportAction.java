package com.teldelix.procs;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SwingUtil;
import com.teldelix.cats.MinMax.m.StockMinMaxForm;
import com.teldelix.cats.MinParam.m.MinParamCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Action which lets the user build a query for the minimum stock
 * calculation and shows the results in a grid.
 */
public class MinMaxReportAction extends AbstractAction
{
  /**
   * Main query object.
   */
  private Query mainQuery;
  /**
   * Secondary query object.
   */
  private Query extraQuery;
  /**
   * Query builder Object which produces the query for the report.
   */
  private QueryPanel2 queryBuilder = null;
  /**
   * The filter query.
   */
  private Query filterQuery;
  /**
   * The date range.
   */
  private DateRange dateRange = null;
  /**
   * The filter Start Date for the dates.
   */
  private Date startDate = null;
  /**
   * The filter End Date for the dates.
   */
  private Date endDate = null;
  /**
   * The start date condition
   */
  private Condition startCondition = null;
  /**
   * The end date condition
   */
  private Condition endCondition = null;
  /**
   * The query built by the user.
   */
  private Query resultQuery = null;
  /**
   * The result set variable.
   */
  private ResultSet resultSet = null;
  /**
   * The running mode.
   */
  int mode = 0;
  /**
   * The JavaX Help Broker
   */
  HelpBroker helpBroker = null;
  /**
   * Security clearance settings for do/not allow (select correct window).
   */
  LicensedAction settings = null;
  /**
   * The static Station Number this station is running/calling report from.
   */
  int stationId = 0;
  /**
   * The table for items
   */
  Table itemsTable = null;
  /**
   * The table for stock
   */
  Table stockTable = null;
  /**
   * The MinMax form.
   */
  private StockMinMaxForm minMaxForm = null;
  /**
   * The MinMax form for parameters.
   */
  private MinParamCatalog minParamForm = null;
  /**
   * The component whose cursor shows the busy state.
   */
  private JComponent parentComponent = null;

  DatabaseConnection db;

  public MinMaxReportAction(DatabaseConnection db, int mode, HelpBroker helpBroker
    , LicensedAction settings, int stationId, JComponent parentComponent)
  {
    this.db = db;
    this.mode = mode;
    this.stationId = stationId;
    this.settings = settings;
    this.helpBroker = helpBroker;
    this.parentComponent = parentComponent;
  }

  private void unusedStep()
  {
  }

  public void actionPerformed(ActionEvent e)
  {
    // Check permissions if allowed or not.
    String calcOption = "CalcMinimums";
    if (!settings.checkAccess(stationId, calcOption).getCanUse())
    {
      return;
    }
    parentComponent.setCursor(Cursor.getPredefinedCursor(
      Cursor.WAIT_CURSOR));

    try
    {
      queryBuilder = new QueryPanel2();
      queryBuilder.connect(db);
    }
    catch (Exception ex)
    {
    }
    queryBuilder.setHeaderVisible(true);
    queryBuilder.setConnectTabEnabled(true);
    queryBuilder.setTableTabEnabled(true);
    queryBuilder.setLinkTabEnabled(true);
    queryBuilder.setColumnTabEnabled(true);
    queryBuilder.setSelectTabEnabled(true);
    queryBuilder.setSortTabEnabled(true);
    queryBuilder.setQueryTabEnabled(true);
    queryBuilder.setResultTabEnabled(true);
    // Let the user build the query.
    com.qualavan.component.MessageDialog dialog
      = new com.qualavan.component.MessageDialog(null, queryBuilder, LABundle.getLAString(323)
      , 2, 3);
    dialog.getResult();

    try
    {
      resultQuery = queryBuilder.getQuery();
      resultSet = DatabaseUtils.executeQuery2(db.getConnection(), resultQuery);
    }
    catch (SQLException x)
    {
      LatteOut.println("sqle = " + x);
      x.printStackTrace();
      resultSet = null;
      parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }

    Object msg[][] =
    {
      // The labels for the rows
      {"Label One", "Label Two", "Label Three", "Label Four"},

    };
    Object msg2[][] =
    {
      // The values for the columns
      {"Value 1","Value 2"},
    };
    Object msg3[][] =
    {
      {"Informacion"},
    };
    // Save Column Formats.
    Vector dataColumnFormats = new Vector();
    dataColumnFormats.addElement(NumberFormat.getNumberInstance());
    dataColumnFormats.addElement(NumberFormat.getCurrencyInstance());

    Vector dataVector = new Vector();
    try
    {
      while (( resultSet.next()) && (resultSet.getObject(1) != null))
      {
        Vector vector = new Vector();
        for (int j = 1; j < 7; j++)
        {
          // The first four columns as text, then an integer and a double.
          Object value = resultSet.getObject(j);
          LatteOut.println("resultSet.getObject(j) = " + value);
          if (j < 5)
          {
          vector.addElement(value == null ? "" : value.toString());
          }
          if (j == 5)
          {
            vector.addElement(
              new Integer(value == null ? "0" : value.toString()));
          }
          if (j == 6)
          {
            vector.addElement(
              new Double(value == null ? "0" : value.toString()));
          }
        }
        dataVector.addElement(vector);
      }
      LatteOut.println("dataVector = " + dataVector);
      // Create a new GridResultSet to hold the table results.
      GridResultSet gridResultSet = new GridResultSet();
      gridResultSet.setEditable(false);
      gridResultSet.setSourceVector(dataVector);
      gridResultSet.setValuesIndex(4);
      gridResultSet.setValuesIndex(5);
      gridResultSet.registerRowHeader(0,LABundle.getLAString(324));
      gridResultSet.registerRowHeader(1,LABundle.getLAString(325));
      gridResultSet.registerRowHeader(2,LABundle.getLAString(326));
      gridResultSet.registerColumnHeader(3, LABundle.getLAString(327));
      gridResultSet.build();
      GridModel gridModel = new GridModel(gridResultSet);
      gridModel.selectRow(0);
      // Create a GridFrame window Frame.
      final GridFrame gridFrame = new GridFrame(gridModel, true, 80, 120, 60);
      gridFrame.setCloseAction(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          gridFrame.dispose();
        }
      });
      SwingUtil.fitToScreen(gridFrame, 0.85);
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
      x.printStackTrace();
      parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    finally
    {
      try
      {
        if (resultSet != null)
        {
          java.sql.Statement statement = resultSet.getStatement();
          resultSet.close();
          if (statement != null)
          {
            statement.close();
          }
        }
      }
      catch (SQLException x)
      {
        x.printStackTrace();
      }
      resultSet = null;
    }
    parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
