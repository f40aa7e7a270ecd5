/*
 * Builds a database query over item, style and classification tables, lets the user enter
 * conditions in a QueryPanel2 shown in a dialog, and then prunes tables the conditions do not
 * need. The constructor fixes which tables enter the query and calls initQuery, which builds the
 * Query and the panel with only its Select tab enabled. buildQuery shows the dialog and returns
 * null if the result is non-zero. Otherwise it drops each table with no conditions unless
 * conditions elsewhere require it to stay, and wraps the remaining conditions in one extra pair of
 * parentheses. hasConditions reports whether that last step has run.
 */
package com.teldelix.tools;

import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.teldelix.config.LicensedAction;

import java.util.Vector;

import javax.help.HelpBroker;

public class StockQueryBuilder {
  
  /**
   * Created once by initQuery and reused by every buildQuery call.
   */
  private com.qualavan.query.QueryPanel2 reportQuery = null;
  private Query query = null;
  private boolean skipItemTables = false;
  private boolean skipSizes = false;
  /**
   * Panel header text; initQuery appends filterText after three spaces.
   */
  protected String title = LABundle.getLAString(53);
  private String filterText = "";
  int storeId = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int mode = 0;
  
  Table stockTable = new Table("STOCK");
  Table itemsTable = new Table("ITEMS");
  Table colorsTable = new Table("COLORS");
  Table sizesTable = new Table("SIZES");
  Table secSizesTable = new Table("SECSIZES");
  Table linesTable = new Table("LINES");
  Table classesTable = new Table("CLASSES");
  Table subclassesTable = new Table("SUBCLASSES");
  Table typesTable = new Table("TYPES");
  Table departmentsTable = new Table("DEPARTMENTS");
  Table brandsTable = new Table("BRANDS");
  Table vendorsTable = new Table("VENDORS");
  Table seasonsTable = new Table("SEASONS");
  Table materialsTable = new Table("MATERIALS");
  Table collectionsTable = new Table("COLLECTIONS");
  Table stylesTable = new Table("STYLES");
  /**
   * Set by buildQuery once an accepted query has at least one condition, and never cleared.
   */
  boolean conditionsApplied = false;
  

  
  com.qualavan.db.DatabaseConnection database;
  
  public StockQueryBuilder(com.qualavan.db.DatabaseConnection database, int storeId, HelpBroker helpBroker,
    LicensedAction config, int mode) 
  {
    this(database, storeId, helpBroker, config, mode, false);
  }
  
  public StockQueryBuilder(com.qualavan.db.DatabaseConnection database, int storeId, HelpBroker helpBroker,
    LicensedAction config, int mode, boolean skipItemTables)  
  {
    this(database, storeId, helpBroker, config, mode, skipItemTables, false, "");
  }
    
  public StockQueryBuilder(com.qualavan.db.DatabaseConnection database, int storeId, HelpBroker helpBroker,
    LicensedAction config, int mode, boolean skipItemTables, boolean skipSizes, String filterText) 
  {
    
    this.database = database;
    this.storeId = storeId;
    this.mode = mode;
    this.config = config;
    this.helpBroker = helpBroker;
    this.skipItemTables = skipItemTables;
    this.skipSizes = skipSizes;
    // Size tables are only added inside the item-table branch of initQuery, so skipping sizes
    // forces item tables back in: skipItemTables true with skipSizes true still adds ITEMS and
    // COLORS.
    if(this.skipSizes)
      this.skipItemTables = false;
      
    // A null or empty filter leaves the default empty string, so the header shows only the title
    // and spacing.
    if ( (filterText != null) && (filterText.length() > 0)) {
      this.filterText = filterText;
    }
    
    
    initQuery();
  }
  
  private void initQuery() {
    // Guard keeps a second call from rebuilding the query and the panel.
    if (reportQuery == null) {
      query = new Query();
      query.setDatabase(database);
      
      // ITEMS and COLORS depend on skipItemTables, and SIZES and SECSIZES on both flags; styles
      // and the classification tables are always added.
      if (!skipItemTables) query.addTable(itemsTable);
      query.addTable(stylesTable);
      if (!skipItemTables) {
        query.addTable(colorsTable);
        if (!skipSizes) {
          query.addTable(sizesTable);
          query.addTable(secSizesTable);
        }
      }
      query.addTable(departmentsTable);
      query.addTable(linesTable);
      query.addTable(classesTable);
      query.addTable(subclassesTable);
      query.addTable(typesTable);
      query.addTable(brandsTable);
      query.addTable(vendorsTable);
      query.addTable(seasonsTable);
      query.addTable(materialsTable);
      query.addTable(collectionsTable);
      
      reportQuery = new com.qualavan.query.QueryPanel2(title + "   " + filterText);
      reportQuery.loadQuery(query);
      reportQuery.setHeaderVisible(true);
    
      // Only the Select tab stays enabled, the one buildQuery opens.
      reportQuery.setConnectTabEnabled(false);
      reportQuery.setTableTabEnabled(false);
      reportQuery.setLinkTabEnabled(false);
      reportQuery.setColumnTabEnabled(false);
      reportQuery.setSelectTabEnabled(true);
      reportQuery.setSortTabEnabled(false);
      reportQuery.setQueryTabEnabled(false);
      reportQuery.setResultTabEnabled(false);

    }
  }
  
  public Query buildQuery() {
    reportQuery.selectTab(com.qualavan.query.QueryPanel2.TAB_SELECT);
    
    com.qualavan.component.MessageDialog dialog = new com.qualavan.component.MessageDialog(null, reportQuery, LABundle.getLAString(1), 2, 3);
    // A non-zero result drops the query and returns null; conditionsApplied keeps its earlier
    // value.
    if (dialog.getResult() != 0) {
      query = null;
    }
    else {
      // now clean up the conditions and tables
      boolean keepItems = false;
      boolean keepStyles = false;
      boolean keepClasses = false;
      
      if(query.getConditionsWith(linesTable).size() > 0) {
        keepClasses = true;
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(linesTable);
      
      if(query.getConditionsWith(classesTable).size() > 0) {
        keepClasses = true;
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(classesTable);

      if(query.getConditionsWith(subclassesTable).size() > 0) {
        keepClasses = true;
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(subclassesTable);

      if(query.getConditionsWith(typesTable).size() > 0) {
        keepClasses = true;
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(typesTable);
      
      // DEPARTMENTS stays, even without conditions of its own, when LINES, CLASSES, SUBCLASSES or
      // TYPES has one; keepClasses is read nowhere else.
      if(query.getConditionsWith(departmentsTable).size() > 0) {
        keepClasses = true;
        keepStyles = true;
        keepItems = true;
      }
      else {
        if(!keepClasses)
          query.removeTable(departmentsTable);
      }
      
      if(query.getConditionsWith(brandsTable).size() > 0) {
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(brandsTable);
      
      if(query.getConditionsWith(vendorsTable).size() > 0) {
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(vendorsTable);
      
      if(query.getConditionsWith(seasonsTable).size() > 0) {
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(seasonsTable);
      
      if(query.getConditionsWith(materialsTable).size() > 0) {
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(materialsTable);
      
      if(query.getConditionsWith(collectionsTable).size() > 0) {
        keepStyles = true;
        keepItems = true;
      }
      else
        query.removeTable(collectionsTable);
      
      // STYLES stays whenever any table checked above had a condition.
      if(query.getConditionsWith(stylesTable).size() > 0) {
        keepStyles = true;
        keepItems = true;
      }
      else {
        if(!keepStyles)
          query.removeTable(stylesTable);
      }
      //Only require these tables if we're not skipping the item tables
      if(!skipItemTables) {
        if(query.getConditionsWith(colorsTable).size() > 0) {
          keepItems = true;
        }
        else
          query.removeTable(colorsTable);
        
        if(query.getConditionsWith(sizesTable).size() > 0){
            keepItems = true;
        }else
          query.removeTable(sizesTable);
        
        if(query.getConditionsWith(secSizesTable).size()>0){
            keepItems = true;
        }else
            query.removeTable(secSizesTable);
        
        if(query.getConditionsWith(itemsTable).size() > 0) {
          keepItems = true;
        }
        else {
          // ITEMS stays whenever any table checked above had a condition.
          if(!keepItems)
            query.removeTable(itemsTable);
        }
      }
      
      Vector conditions = query.getConditions();      
      //We've done the table stuff, now do the parentheses
      if (!(conditions.isEmpty())) {
        conditionsApplied = true;
        Condition firstCond = (Condition)conditions.get(0);
        
        Condition lastCond = (Condition)conditions.get(conditions.size()-1);
        
        firstCond.setOpenParenthesis(firstCond.getOpenParenthesis()+1);
        lastCond.setCloseParenthesis(lastCond.getCloseParenthesis()+1);
      }
    }

    return(query);
  }
  
  /**
   * True once any accepted buildQuery had conditions, even if a later dialog was cancelled or came
   * back with none.
   */
  public boolean hasConditions() {
    return(conditionsApplied);
  }

}
