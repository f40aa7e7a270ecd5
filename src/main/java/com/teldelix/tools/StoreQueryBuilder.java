package com.teldelix.tools;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.query.QueryPanel2;
import com.teldelix.config.LicensedAction;

import java.util.Vector;

import javax.help.HelpBroker;

//---------------------------------------------------------------------------------------

/** Builds a store query from the conditions the user selects in a query dialog
 */
public class StoreQueryBuilder
{
    /** Query panel for selecting the conditions*/
    private QueryPanel2 queryDialog = null;

    private Query baseQuery;

    /** The base query */
    private Query query = null;

    /** Title for the dialog*/
    protected String title = LABundle.getLAString(54);

    /** Text shown after the title*/
    private String filter = "";

    int stationNumber = 0;

    HelpBroker helpBroker = null;

    LicensedAction config = null;

    int storeNumber = 0;

    /**
     * These Table objects are added to the query and later passed back to getConditionsWith and
     * removeTable, so the same instances must be used throughout.
     */
    Table storesTable      = new Table("STORES");
    Table chainsTable      = new Table("CHAINS");
    Table storeCategsTable = new Table("STORECATEGS");
    Table storeRegionsTable = new Table("STOREREGIONS");

    /**
     * Set to true only in buildQuery when conditions exist and never reset, so it stays true
     * across later calls.
     */
    boolean conditionsSet = false;
    DatabaseConnection connection;

   //--------------------------------------------------------------------------------

   /** Constructor*/
   public StoreQueryBuilder(DatabaseConnection conn, int station, HelpBroker helpBroker,
                                    LicensedAction config, int storeNumber, String storeFilter)
   {
      this.connection = conn;
      stationNumber       = station;
      this.storeNumber    = storeNumber;
      this.config         = config;
      this.helpBroker     = helpBroker;

      // text appended to the dialog title
      if(storeFilter != null && storeFilter.length()>0) filter = storeFilter;

      // Runs after the field initializers, so title is already set when the dialog header is
      // built.
      initQuery(); // build the query
   }

   //-----------------------------------------------------------------------------------

   /** Builds the query and its dialog*/
   private void initQuery()
   {
         // The query and dialog are built only once; a later call keeps the existing ones.
         if (queryDialog == null)
         {
            // the query is not fixed, we build it from scratch
            query = new Query();
            query.setDatabase(connection);
            query.addTable(storesTable);
            query.addTable(chainsTable);
            query.addTable(storeCategsTable);
            query.addTable(storeRegionsTable);
            // The header is the title, three spaces and then the filter; filter is empty when no
            // store filter was given.
            queryDialog = new QueryPanel2(title + "   " + filter);
            queryDialog.loadQuery(query);
            queryDialog.setHeaderVisible(true);
            // Only the Select tab stays enabled, so the user can edit conditions but not tables,
            // links, columns or sort order.
            queryDialog.setConnectTabEnabled(false);
            queryDialog.setTableTabEnabled(false);
            queryDialog.setLinkTabEnabled(false);
            queryDialog.setColumnTabEnabled(false);
            queryDialog.setSelectTabEnabled(true);
            queryDialog.setSortTabEnabled(false);
            queryDialog.setQueryTabEnabled(false);
            queryDialog.setResultTabEnabled(false);
         }
   }

   //---------------------------------------------------------------------------------

   /** Shows the dialog and returns the query with the selected conditions, or null if cancelled */
   public Query buildQuery()
   {
         queryDialog.selectTab(QueryPanel2.TAB_SELECT);

         MessageDialog dlg = new MessageDialog(null, queryDialog, LABundle.getLAString(2),
                            2, 3);
         // Any result other than 0 counts as cancel: the query field is cleared and null is
         // returned.
         if (dlg.getResult() != 0)
         {
            query = null;
            return query;
         }

         // Set when one of the other tables has at least one condition
         boolean goodChain     = false;

         // Remove the tables without conditions
         if (query.getConditionsWith(chainsTable).size() > 0) goodChain    = true;
         else                                                 query.removeTable(chainsTable);

         if (query.getConditionsWith(storeCategsTable).size() > 0) goodChain = true;
         else                                                 query.removeTable(storeCategsTable);

         if (query.getConditionsWith(storeRegionsTable).size() > 0) goodChain = true;
         else                                                 query.removeTable(storeRegionsTable);

         // Stores is checked last because it is dropped only when it has no conditions and none of
         // chains, categories or regions had any; it stays whenever another table is kept.
         if (query.getConditionsWith(storesTable).size() > 0) goodChain    = true;
         else if (!goodChain)                                      query.removeTable(storesTable);

         Vector conditions = query.getConditions();

         // With no conditions nothing is wrapped and conditionsSet keeps its previous value.
         if (! conditions.isEmpty())
         {
            conditionsSet = true;

            // One extra opening parenthesis goes on the first condition and one closing
            // parenthesis on the last, so the whole set forms a single group, e.g. A OR B becomes
            // (A OR B). With a single condition, both go on the same object.
            Condition left = (Condition)conditions.get(0);
            Condition right = (Condition)conditions.get(conditions.size()-1);
            left.setOpenParenthesis(left.getOpenParenthesis() + 1);
            right.setCloseParenthesis(right.getCloseParenthesis() + 1);
         }

         return query;
   }

   //---------------------------------------------------------------------------------

   /** Returns whether the built query has conditions*/
   public boolean hasConditions()
   {
      return conditionsSet;
   }

   //---------------------------------------------------------------------------------
}
