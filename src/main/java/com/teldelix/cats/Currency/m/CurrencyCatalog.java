package com.teldelix.cats.Currency.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog form over the CURRENCY table with ID, last-modified date, name, take and give rates,
 * notes and amount received. It offers lookup by ID and readers for the current row.
 */
public class CurrencyCatalog extends CatalogPanel {

   /*
    *  Fields that are used to build the catalog window.
    */


   boolean editable = true;
   /**
    * These flags are passed by value while columns is built, so changing them later leaves the
    * built columns unchanged.
    */
   boolean visible = true;
   boolean readOnlyFlag = false;

   /**
    * Built during instance initialization, after the superclass constructor returns and before the
    * constructor body runs. The text numbers are LABundle rows 1 to 14, and DLM passes empty
    * texts.
    */
   FormColumn columns[] = {
       new FormColumn("CURRENCY",
               "CURRENCY_ID",
               true,
               0,
               0,
               true,
               new Integer(0),
               null,
               null,
               false,
               false,
               true,
               false,
               FieldType.INTEGER_RANGE,
               LABundle.getLAString(1),
               LABundle.getLAString(2),
               "helpID",
               2,
               1,
               2,
               1,
               0.5,
               0.0,
               10,
               2,
               margins,
               true,
               false,
               1,
               null),

       new FormColumn("CURRENCY",
               "DLM",
               false,
               0,
               0,
               true,
               null,
               null,
               null,
               false,
               false,
               true,
               false,
               FieldType.DATE_FIELD,
               "",
               "",
               "helpID",
               0,
               0,
               0,
               0,
               0.0,
               0.0,
               10,
               1,
               margins,
               false,
               false,
               0,
               null),

       new FormColumn("CURRENCY",
               "CURRENCY",
               false,
               0,
               0,
               true,
               blankName,
               null,
               null,
               true,
               false,
               true,
               false,
               FieldType.SHORT_TEXT,
               LABundle.getLAString(5),
               LABundle.getLAString(6),
               "helpID",
               0,
               1,
               2,
               1,
               0.5,
               0.0,
               10,
               2,
               margins,
               true,
               editable,
               1,
               null),

       new FormColumn("CURRENCY",
               "TAKERATE",
               false,
               0,
               0,
               true,
               null,
               null,
               null,
               false,
               false,
               true,
               false,
               FieldType.DOUBLE_FIELD,
               LABundle.getLAString(7),
               LABundle.getLAString(8),
               "helpID",
               0,
               2,
               4,
               1,
               0.5,
               0.0,
               10,
               2,
               margins,
               true,
               editable,
               2,
               null),

       new FormColumn("CURRENCY",
               "GIVERATE",
               false,
               0,
               0,
               true,
               null,
               null,
               null,
               false,
               false,
               true,
               false,
               FieldType.DOUBLE_FIELD,
               LABundle.getLAString(9),
               LABundle.getLAString(10),
               "helpID",
               0,
               3,
               4,
               1,
               0.5,
               0.0,
               10,
               2,
               margins,
               true,
               editable,
               3,
               null),

       new FormColumn("CURRENCY",
               "NOTES",
               false,
               0,
               0,
               true,
               null,
               null,
               null,
               false,
               false,
               true,
               false,
               FieldType.MEMO_TEXT,
               LABundle.getLAString(11),
               LABundle.getLAString(12),
               "helpID",
               0,
               4,
               4,
               3,
               0.5,
               1.0,
               10,
               1,
               margins,
               visible,
               editable,
               4,
               null),

       new FormColumn("CURRENCY",
               "AMOUNT",
               false,
               0,
               0,
               true,
               null,
               null,
               null,
               false,
               true,
               false,
               true,
               FieldType.DOUBLE_FORMAT,
               LABundle.getLAString(13),
               LABundle.getLAString(14),
               "helpID",
               0,
               4,
               4,
               1,
               0.5,
               1.0,
               10,
               1,
               margins,
               readOnlyFlag,
               true,
               5,
               null)
   };


   /*
    *  Query and column support fields
    */

   UpdatableQuery query = null;
   FormColumn idColumn = null;
   FormColumn takeRateColumn = null;
   FormColumn currencyColumn = null;
   FormColumn amountColumn = null;
   FormColumn giveRateColumn = null;

   /**
    * Set by prepareQuery, so the select is prepared only on the first search.
    */
   boolean queryReady = false;


   FormColumn spareColumnA = null;
   FormColumn spareColumnB = null;
   Integer zeroValue = new Integer(0);
   Condition idCondition = null;


   /**
    *  Constructs a CurrencyCatalog form on the CURRENCY table.
    *
    * @param  database             Database link.
    * @param  stationNumber        Machine number
    * @param  helpBroker           Help broker
    * @param  settings             Permissions access class
    * @param  windowMode           Window mode
    * @param  formBColor           Background color to use for this form.
    * @exception  java.lang.Exception  Exception thrown if anything goes wrong.
    */
   public CurrencyCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int windowMode, Color formBColor)
          throws Exception {

      // Row 15 of LABundle is the window title.
      super(database, LABundle.getLAString(15), stationNumber, helpBroker, settings, windowMode, formBColor);

      /*
       *  Set up the catalog form array of fields and their positions
       */


      FormBlock[] dataBlock = {new FormBlock(
         database,
         "CURRENCY",
         false,
         null,
         null,
         "CURRENCY_ID",
         null,
         null,
         0,
         0,
         0,
         0,
         0.0,
         0.0,
         10,
         2,
         margins,
         columns,
         null)
      };
      
      // The columns must be registered here before getField can find them below.
      setNodes(dataBlock);

      idColumn = getField("CURRENCY_ID");
      takeRateColumn = getField("TAKERATE");
      currencyColumn = getField("CURRENCY");
      amountColumn = getField("AMOUNT");
      giveRateColumn =getField("GIVERATE");
      commentField = getField("NOTES");

      // findCurrency uses this data set, and its ID condition replaces any other conditions on it.
      query = getDataSet();

   }


   /**
    *  Set up the prepared statement to search for an item. This is an
    *  internal support method, not made public.
    *
    * @see    #findCurrency
    */
   private void prepareQuery() {

      // The condition is bound to idColumn, so each search filters on the ID that findCurrency has
      // just stored there.
      idCondition = new Condition(idColumn);
      idCondition.setExpression(idColumn);
      // Clearing first leaves the ID as the only filter on this query.
      query.clearConditions();
      query.addCondition(idCondition);
      query.setRefreshOnFilter(false);

      // A failed prepare is only logged. queryReady is still set, so later searches do not prepare
      // again.
      try {
         query.prepareSelect();
      } catch (Exception x) {
         LatteOut.println("Exception x = "+x);
      }

      queryReady = true;
   }


   /**
    *  Search the catalog for a particular Currency ID. This method
    *  will prepare the query on first use and then search for the item.
    *
    * @param  id  Currency ID to search for
    * @return     zero (means not found or failed) or the given id
    */
   public int findCurrency(int id) {
      // The ID goes into the column before the select, because the prepared condition reads it
      // from there.
      idColumn.setValue(new Integer(id));
      if (!queryReady) {
         prepareQuery();
      }

      // Returns 0 both when no row matches and when reading the result throws. For example,
      // findCurrency(7) gives 7 if found and 0 otherwise, so an ID of 0 cannot be told apart from
      // a miss.
      query.selectWithRetryNoRefresh();
      try {
         if ( query.next() )
            return id;
         else
            return 0;
      } catch (Exception x) {
         return 0;
      }
   }


   /**
    * Reads the ID column, which findCurrency sets to the last searched ID.
    */
   public int getCurrencyId() {
       return idColumn.getInt();
   }

   /**
    *  Returns the current take rate associated with the item.
    *
    * @return    Take rate.
    */
   public double getTakeRate() {
      return takeRateColumn.getDouble();
   }

   /**
    *  Returns the current give rate associated with the item.
    *
    * @return    Give rate.
    */
   public double getGiveRate() {
       return giveRateColumn.getDouble();
   }


   /**
    *  Returns the amount recieved of this currency.
    *
    * @return    Amount received.
    */
   public double getAmount() {
      return amountColumn.getDouble();
   }


   /**
    *  Clears amount recieved of this currency.
    *
    */
   public void clearAmount() {
      amountColumn.setValue(new Double(0.0));

   }
   /**
    *  Returns the notes of the current currency.
    */
   public String getNote() {
      return commentField.getString();
   }

   /**
    *  Returns the name of the current currency.
    *
    * @return    Currency name.
    */
   public String getCurrencyName() {
      
      // Returns the column value's text through toString.
      return currencyColumn.getValue().toString();
      
   }



   /**
    *  Hides the take rate and currency columns and makes only the
    *  amount editable.
    */
   public void restrictFields() {
        // Besides hiding two columns, notes and give rate become read-only, leaving the amount as
        // the field to edit. The give rate stays visible.
        takeRateColumn.setVisible(false);
        currencyColumn.setVisible(false);
        amountColumn.setEditable(true);
        commentField.setEditable(false);
        giveRateColumn.setEditable(false);

   }

}  /*  CurrencyCatalog  */
