/*
 * Presents the CREDITCARDS table as an editable catalog panel and answers card lookups for other
 * code. One query, bound to the columns below, serves three uses: the form, the search by card
 * number in findCardId, and the full read in loadCardCatalog that fills a static CreditCardList
 * cache shared by all instances. The getters build that cache on first use. findOrAddCard inserts
 * a missing card through the same query and drops the cache. loadCardCatalog clears the search
 * filter, so the next search reinstalls it.
 */
package com.teldelix.cats.CreditCards.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.CreditCardList;
import com.teldelix.tools.CreditCard;

import java.awt.Color;

import javax.help.HelpBroker;

public class CreditCardCatalog
  extends CatalogPanel
{

  /**
   * Shared by all instances. It is built lazily on the first lookup and is dropped, to be rebuilt
   * on the next lookup, when findOrAddCard inserts a row.
   */
  static CreditCardList cardCatalog = null;

  /**
   * Each entry maps one CREDITCARDS column and takes its texts from LABundle ids in pairs; for
   * example, ids 7 and 8 resolve to "Name:" and "Name of the Type" in English, while DLM passes
   * empty strings.
   */
  FormColumn [] cardDefinitions =
  {
     new FormColumn( "CREDITCARDS", "CREDITCARDS_ID", true, 0, 0, true, new Integer( 0 ), null, null, false, false,
                     true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1), LABundle.getLAString(2), "helpID",
                     0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false, 0, null),

     new FormColumn( "CREDITCARDS", "DLM", false, 0, 0, true, null, null, null, false, false,
                     true, false, FieldType.DATE_FIELD, "", "", "helpID",
                     0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),

     new FormColumn( "CREDITCARDS", "CODE", false, 0, 0, true, null, null, null, false, false,
                     true, false, FieldType.SHORT_TEXT, LABundle.getLAString(5), LABundle.getLAString(6), "helpID",
                     0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),

     new FormColumn( "CREDITCARDS", "CREDITCARD", false, 0, 0, true, blankName, null, null, true, false,
                     true, false, FieldType.SHORT_TEXT, LABundle.getLAString(7), LABundle.getLAString(8), "helpID",
                     0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

     new FormColumn( "CREDITCARDS", "BEGINNUM", false, 0, 0, true, blankName, null, null, false, false,
                     true, false, FieldType.SHORT_TEXT, LABundle.getLAString(9), LABundle.getLAString(10), "helpID",
                     0, 2, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 3, null),

     new FormColumn( "CREDITCARDS", "ENDNUM", false, 0, 0, true, blankName, null, null, false, false,
                     true, false, FieldType.SHORT_TEXT, LABundle.getLAString(11), LABundle.getLAString(12), "helpID",
                     0, 3, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 4, null),

     new FormColumn( "CREDITCARDS", "PERCCOM", false, 0, 0, true, new Double( 0.0 ), null, null, false, false,
                     true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(15), LABundle.getLAString(16), "helpID",
                     0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 6, null),

     new FormColumn( "CREDITCARDS", "PAYDAYS", false, 0, 0, true, new Integer( 0 ), null, null, false, false,
                     true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(13), LABundle.getLAString(14), "helpID",
                     2, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 5, null),

     new FormColumn( "CREDITCARDS", "WEBSTORE", false, 0, 0, true, new Boolean( false ), null, null, false, false,
                     true, false, FieldType.INTEGER_BOX, LABundle.getLAString(22), LABundle.getLAString(23), "helpID",
                     0, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 6, null),

     new FormColumn( "CREDITCARDS", "PERCDEDUCT", false, 0, 0, true, new Double( 0.0 ), null, null, false, false,
                     true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(20), LABundle.getLAString(21), "helpID",
                     2, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 6, null),

     new FormColumn( "CREDITCARDS", "NOTES", false, 0, 0, true, null, null, null, false, false,
                     true, false, FieldType.MEMO_TEXT, LABundle.getLAString(17), LABundle.getLAString(18), "helpID",
                     0, 6, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 7, null)
  };


  /**
   * Filled by the constructor with getField; their values follow the query's current row and, for
   * cardColumn, the number being searched or inserted.
   */
  FormColumn  idColumn;
  FormColumn  cardColumn,     percCommissionColumn, percDeductColumn;
  FormColumn  codeColumn, beginNumColumn, endNumColumn;
  FormColumn  payDaysColumn, webStoreColumn;

  UpdatableQuery creditCardsQuery = null;

  /**
   * True once applyCardCondition has installed the card-number filter on creditCardsQuery;
   * loadCardCatalog sets it back to false when it clears that filter.
   */
  boolean conditionApplied = false;
  Integer zeroInteger = new Integer( 0 );
  com.qualavan.db.Condition cardCondition = null;

  public CreditCardCatalog( DatabaseConnection dbc,
                        int numCss,
                        HelpBroker hb,
                        LicensedAction settingsAction,
                        int formMode, Color subCatalogColor)
     throws Exception
  {
    super (dbc, LABundle.getLAString(19) , numCss, hb, settingsAction, formMode, subCatalogColor );
    setNodes( new FormBlock [] {
      new FormBlock(  dbc, "CREDITCARDS", false, null, null, "CREDITCARDS_ID", null, null, 0,0,0,0,0.0,0.0,10, 2, margins, cardDefinitions, null)
    });

    // These lookups run after setNodes so they read the query and columns of the CREDITCARDS block
    // just installed.
    creditCardsQuery= getDataSet();
    idColumn = getField( "CREDITCARDS_ID" );
    cardColumn = getField( "CREDITCARD" );
    percCommissionColumn = getField( "PERCCOM" );
    percDeductColumn     = getField( "PERCDEDUCT" );
    codeColumn = getField( "CODE" );
    beginNumColumn = getField( "BEGINNUM" );
    endNumColumn = getField( "ENDNUM" );
    payDaysColumn = getField( "PAYDAYS" );
    webStoreColumn = getField( "WEBSTORE" );

  }

  public int getCardId(){
         return idColumn.getInt();
  } // end getCardId


   public int getCardForNumber( String cardNumber)
   {
     LatteOut.println( "getCardForNumber");
       // Unlike findCardId, this searches the cached list rather than querying the database,
       // loading the cache first if it is empty.
       if (cardCatalog == null)
        loadCardCatalog();
        return cardCatalog.findCardId( cardNumber );
   }

   public double getCommission( int id){
    if (cardCatalog == null)
      loadCardCatalog();
    return cardCatalog.getCommissionPercent( id );
  }

  public double getDeductPercent( int id){
   if (cardCatalog == null)
     loadCardCatalog();
   return cardCatalog.getDeductPercent( id );
  }


  public String getCardCode( int id)
  {
    if (cardCatalog == null)
      loadCardCatalog();
      return cardCatalog.getCardName( id );
  }

   private void applyCardCondition()
   {
     // The condition is built on cardColumn, whose value findCardId sets before calling here, and
     // it replaces any condition already on the query.
     cardCondition = new Condition(cardColumn);
     cardCondition.setExpression( cardColumn);
     creditCardsQuery.clearConditions();
     creditCardsQuery.addCondition( cardCondition);
     creditCardsQuery.setRefreshOnFilter( false);
     try {
       creditCardsQuery.prepareSelect(); }
     catch (Exception x)
     {
       LatteOut.println( "Exception x = "+x);
     }
     // The flag is set even when prepareSelect throws, so later searches reuse the condition
     // without preparing again.
     conditionApplied = true;
   }

   public int findCardId( String cardNumber )
   {
     // Null or empty numbers return 0, the not-found value, without touching the query or
     // cardColumn.
     if ( cardNumber == null) return 0;
     if ( cardNumber.length() == 0) return 0;
     cardColumn.setValue( cardNumber);
     // The filter is installed only on the first search after construction or after
     // loadCardCatalog cleared it; later calls rerun the select with the new value.
     if (!conditionApplied) applyCardCondition();
      creditCardsQuery.selectWithRetryNoRefresh();
     try {
       if (creditCardsQuery.next())
        return idColumn.getInt();
       else
         {
           // Clearing the value on a miss means callers that go on to insert, like findOrAddCard,
           // must set it again.
           cardColumn.setValue(null);
          return 0;
         }

     }
     catch (Exception x)
     {
       cardColumn.setValue(null);
       return 0;
     }
   }

   public int findOrAddCard( String cardNumber )
   {
     if ( cardNumber == null) return 0;
     if ( cardNumber.length() == 0) return 0;
     // For a number not yet stored, findCardId returns 0 and nulls the column, so the number is
     // set again below and the save inserts it; the new id is then read back from idColumn.
     int newId = findCardId ( cardNumber);
     if (newId == 0 )
     {
       try
       {
         cardColumn.setValue( cardNumber);
         creditCardsQuery.save2( false, true,true);
         newId = idColumn.getInt();
         // The cached list no longer matches the table, so it is dropped and the next getter
         // reloads it from the database.
         cardCatalog = null;
       }
       catch (Exception x)
       {
         // If the save throws, newId stays 0 and the cache is kept.
         LatteOut.println( "Exception add credit card");
       }
     }
     return newId;
   }

  void loadCardCatalog()
  {
    // create the catalog
    cardCatalog = new CreditCardList();
    // get the cards from the database
    creditCardsQuery.clearConditions();
    // Clearing the filter for the full read means the next findCardId must reinstall it, hence the
    // flag reset.
    conditionApplied = false;
    try
    {
      creditCardsQuery.selectWithRetry();
      //  loop through adding to the list
      while (creditCardsQuery.next())
        cardCatalog.add (new CreditCard (idColumn.getInt(),  cardColumn.getString(),
                                         percCommissionColumn.getDouble(), percDeductColumn.getDouble(),
                                         codeColumn.getString(), beginNumColumn.getString(),
                                         endNumColumn.getString(), payDaysColumn.getInt(),
                                         webStoreColumn.getBoolean()));
    }
    catch (Exception x) {LatteOut.println( "Exception getting Credit Card Catalog Vector = "+x); }
  }

 }
