/*
 * Background job that recalculates style costs or prices from a multiplier. After a confirmation,
 * one dialog collects the base value (order cost, price or reference cost), the multiplier, and
 * whether to write costs or prices. A stock query builder then supplies an optional filter. The
 * job builds a query that returns each matching style id with the base times the multiplier in a
 * NewCost column. It zeroes NULL costs and prices, then feeds the rows to a style editor that sets
 * the new cost or price of each style. The completion dialog is created only when no SQL error
 * occurred.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class StyleCostProcess extends SqlThread {
  
  /**
   * Filter returned by the query builder; it is added to the main query only when the builder
   * reports conditions.
   */
  private Query filterQuery;
  Table stylesTable = null;

  
  public StyleCostProcess(DatabaseConnection db, int key, 
    HelpBroker hb, LicensedAction config, int stationnumber) {
    super(db, 0, key, hb, config, stationnumber,LABundle.getLAString(170)); 
  }   


  @Override
  void execute() {
    Object queryString = null;
    Object statement = null;
    Object dboptions = null;
    int nextStatement = 0;
    int nextloc = 0;
    int statementCount = 0;
    double newCost = 0.0;
    int numberCaught = 0;
    int batchSize = 0;
    int totalBatched = 0;
    
    hideFrame();
    // Only the OK button goes on; Cancel or closing the dialog stops here.
    if (JOptionPane.showConfirmDialog(null, 
        LABundle.getLAString(171), LABundle.getLAString(172),
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
      return;
    }
    
    Vector costParams = new Vector();
    // The defaults pick price as the base and price as the target, with a multiplier of 1.0.
    costParams.addElement(new Parameter("Cost", LABundle.getLAString(158), 12, new Boolean(false)));
    costParams.addElement(new Parameter("Price", LABundle.getLAString(174), 12, new Boolean(true)));
    costParams.addElement(new Parameter("RefCost", LABundle.getLAString(294), 12, new Boolean(false)));
    
    Vector multParams = new Vector();
    multParams.addElement(new Parameter("Multiple", LABundle.getLAString(160), 2, new Float(1.0)));
    
    Vector optionParams = new Vector();
    optionParams.addElement(new Parameter("Cost", LABundle.getLAString(175), 12, new Boolean(false)));
    optionParams.addElement(new Parameter("Price", LABundle.getLAString(176), 12, new Boolean(true)));
    
    ParameterPanel2 panel1 = new ParameterPanel2(costParams);
    ParameterPanel2 panel2 = new ParameterPanel2(multParams);
    ParameterPanel2 panel3 = new ParameterPanel2(optionParams);
    
    JPanel finalpanel = new JPanel(); 
    finalpanel.add(panel1);  
    finalpanel.add(panel2);  
    finalpanel.add(panel3);
    
    // Its return value is not read, so the panels' values are committed and used however the
    // dialog closes.
    JOptionPane.showConfirmDialog(null,finalpanel,LABundle.getLAString(177),
      JOptionPane.OK_OPTION, JOptionPane.PLAIN_MESSAGE);

    panel1.commitValues();
    panel2.commitValues();
    panel3.commitValues();

    boolean costM = ((Parameter)costParams.elementAt(0)).getBoolean(0);
    boolean priceM = ((Parameter)costParams.elementAt(1)).getBoolean(0);
    boolean ref = ((Parameter)costParams.elementAt(2)).getBoolean(0);
    
    double multiple = ((Parameter)multParams.elementAt(0)).getDouble(0);
    
    boolean coster = ((Parameter)optionParams.elementAt(0)).getBoolean(0);
    boolean pricer = ((Parameter)optionParams.elementAt(1)).getBoolean(0);

    // Example: a multiplier of 1.5 with the cost base gives "(STYLES.STYLORDCOST * 1.5)". The
    // first set flag wins, in the order cost, price, reference cost; with none set, newEquation2
    // stays null.
    String newEquation = new Double(multiple).toString();
    String newEquation2 = null;
    
    if (costM)  newEquation2 = "(STYLES.STYLORDCOST * " + newEquation +")";
    else if (priceM)  newEquation2 =  "(STYLES.STYLPRICE * " + newEquation +")";
    else if (ref)  newEquation2 =  "(STYLES.STYLREFCOST * " + newEquation +")";

    com.teldelix.tools.StockQueryBuilder queryBuilder = 
        new com.teldelix.tools.StockQueryBuilder(connection, retryCount,
          helpBroker, config, stationNumber, true, false, LABundle.getLAString(406));

    
    filterQuery = queryBuilder.buildQuery();
    // A null query from the builder ends the job before any update runs, including the NULL
    // zeroing below.
    if (filterQuery == null) return;
    showMessage(LABundle.getLAString(163));
    
    QueryPanel2 newQueryPanel = new QueryPanel2();
      
    try { 
      newQueryPanel.connect(connection);
    } catch (Exception e) {
      LatteOut.println("Exception x = " + e);
    }

    Query query = newQueryPanel.getQuery();
    newQueryPanel.setLinkEnabled(true);
    
    if (queryBuilder.hasConditions() == true) {
      query.addQuery(filterQuery); 
    }    
    
    Table styleTable = new Table("STYLES");
    Column styleId = new Column("STYLES_ID");
    styleId.setTable(styleTable);  
    query.addColumn(styleId);
   
    // NewCost is a DOUBLE PRECISION column computed from newEquation2. It is added as a virtual
    // column and then selected, so each row is STYLES_ID followed by NewCost, which the loop reads
    // as columns 1 and 2.
    Column theColumn = new Column("NewCost");
    theColumn.setTotal(6);
    theColumn.setType(java.sql.Types.DOUBLE);
    theColumn.setTypeName("DOUBLE PRECISION");
    theColumn.setExpression(newEquation2);
        
    query.addVirtualColumn(theColumn);
    query.addColumn(theColumn);
    
    query.addOrder(styleId);
      
    showMessage(LABundle.getLAString(178));

    String aClause = LABundle.getLAString(179);

    // replace NULL costs and prices with 0.0
    String checkQuery = "UPDATE STYLES SET STYLORDCOST = 0.0 WHERE STYLORDCOST IS NULL";
    // Runs before the select, so a NULL order cost or price yields 0.0 times the multiplier rather
    // than a NULL NewCost.
    runUpdate(checkQuery, aClause);
    checkQuery = "UPDATE STYLES SET STYLPRICE = 0.0 WHERE STYLPRICE IS NULL";
    runUpdate(checkQuery, aClause);
    
    String sql2 = query.toString();
    
    statement = null;
    
    Permissions roleEditor = new Permissions();
    roleEditor.grantAll();
    StyleEditor styleForm = null;
    
    try {
      // If the editor cannot be opened, the job ends after the NULL updates above have already
      // run.
      styleForm = new StyleEditor(connection, retryCount,helpBroker,config,
        stationNumber, Color.yellow, roleEditor, false);
    } catch (Exception e) {
      LatteOut.println("Exception opening Styles..");
      return;
    }
    boolean failed = false;
    styleForm.setAttached(false);
    
    styleForm.refreshRoot();
    
    try {
      showMessage(LABundle.getLAString(180));

      statement = connection.createStatement();
      ResultSet rset = 
          ((Statement)statement).executeQuery(sql2);
      
      int counter = 0;
      int totalCount = 0;
      nextloc = 1;
        
      // coster is checked before pricer, so with both ticked only costs are written; with neither
      // ticked, rows are read but nothing is set.
      if (coster)      showMessage(LABundle.getLAString(181));
      else if (pricer)      showMessage(LABundle.getLAString(182));
        
      while (rset.next()) {
        Object newValue = rset.getObject(2);
        // Rows with a NULL NewCost are skipped. The style id and the value go through their string
        // forms into Integer and Double.
        if (newValue != null && coster) styleForm.setNewCost(new Integer(rset.getObject(1).toString()), new Double(newValue.toString()));
        else if (newValue != null && pricer) styleForm.setNewPrice(new Integer(rset.getObject(1).toString()), new Double(newValue.toString()));

        counter++;
        totalCount++;
        // Progress appears every 25 rows: 60 rows show 25 and 50 only.
        if (counter == 25) {
          if (coster)      showMessage(LABundle.getLAString(181) + " : " + totalCount);
          else if (pricer)      showMessage(LABundle.getLAString(182) + " : " + totalCount);
          counter = 0;
        }
      }
      ((Statement)statement).close();

    } catch (SQLException sqle) {
      LatteOut.println("sqle = " + sqle);
      sqle.printStackTrace();
      failed = true;
      JOptionPane.showMessageDialog(null, sqle.toString());
    } finally {
      DatabaseConnection.closeStatement((Statement)statement);
    }
    
    if (styleForm != null) { 
      styleForm.reloadAll();  
      styleForm = null;
    }
    
    if (failed) return;
    MessageDialog md = new MessageDialog(LABundle.getLAString(183), LABundle.getLAString(184), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
    return; 
  }
}
