/*
 * Builds a vendor terms catalog panel from a VENDTERMS block and a GLACCOUNTS block, with every
 * label taken from LABundle by row number. The constructor installs the blocks, then caches the
 * data set and two id fields. findVendTerm writes a wanted id into the VENDTERMS_ID field, filters
 * the query on that field and reports whether a row came back. getGlAccountFor relies on that
 * lookup to read the ledger account id.
 */
package com.teldelix.cats.VendTerms.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * <p>VendTermsPanel.java</p>
 * <p>Description: implements the Vendor Terms Panel
 */

public class VendTermsPanel
    extends CatalogPanel {
  // public constants
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;

  // composite queries
  UpdatableQuery vendTermsQuery = null;

  /**
   * Table name given to the first FormBlock, and the block that owns VENDTERMS_ID.
   */
  String vendTermsTable = "VENDTERMS";
  /**
   * Text from row 1 of the resolved bundle, computed when the instance initializes.
   */
  String vendTermsTitle = LABundle.getLAString(1); // "Vendor Terms"

// VENDTERMS blocks

 FormColumn[] vendTermsFields =
   {
    // first block

    new FormColumn("VENDTERMS", "VENDTERMS_ID", true, 0, 0, true, new
                   Integer(0),
                   null, null, false, false, true, false, FieldType.INTEGER_RANGE
                   , LABundle.getLAString(2) // "ID:"
                   , LABundle.getLAString(3) // "VendTerms ID Number"
                   , "helpID", 2, 0, 2, 1, 0.5, 0.0
                   , 10, 2, margins, true,false,0,null),
    new FormColumn("VENDTERMS", "DLM", false, 0, 0, true, null, null, null,
                   false, false, true, false, FieldType.DATE_FIELD,
                   ""
                   , ""
                   , "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false,false,0,null),
    new FormColumn("VENDTERMS", "CODE", false, 0, 0, true, null, null, null,
                   false, false, true, false, FieldType.SHORT_TEXT,
                   LABundle.getLAString(6) // "Code:"
                   , LABundle.getLAString(7) // "VendTerms Code"
                   , "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true,true,0,null),

// second block, second row

    new FormColumn("VENDTERMS", "VENDTERM", false, 0, 0, true, blankName, null, null,
                   true, false, true, false, FieldType.SHORT_TEXT,
                   LABundle.getLAString(8) // "Name:"
                   , LABundle.getLAString(9) // "Name of the Type"
                   , "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true,true,0,null),

// third - sets up hidden glaccount id
    new FormColumn("VENDTERMS", "GLACCOUNTS_ID", false, 0, 0, false, new
                   Integer(0),
                   null, null, false, false, true, false, FieldType.INTEGER_RANGE
                   , "", "",
                   "helpID", 0, 0, 4, 1, 0.5, 0.0,
                   10, 2, margins, false,false,0,null),

// notes field
    new FormColumn("VENDTERMS", "NOTES", false, 0, 0, true, null, null, null,
                   false, false, true, false, FieldType.MEMO_TEXT,
                   LABundle.getLAString(10) // "Notes:"
                   ,
                   LABundle.getLAString(11) // "Notes about the Line"
                   , "helpID", 0, 4, 4, 3, 0.5, 1.0, 10, 1, margins, true,true,0,null)
   };

// GLACCOUNTS slave fields
FormColumn[] glAccountFields =
   {
    new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", false, 0, 0, true, new
                   Integer(0),
                   null, null, false, false, true, false, FieldType.INTEGER_FIELD
                   , LABundle.getLAString(13) // "Account Number:"
                   , LABundle.getLAString(14) // "General Ledger Account Number"
                   , "helpID", 0, 0, 4, 1, 0.5, 0.0
                   , 10, 2, margins, true,true,0,
                   new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),
    new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true, new String(" "),
                   null, null, false, false, true, false, FieldType.SHORT_TEXT
                   , LABundle.getLAString(15) // "Account:"
                   , LABundle.getLAString(16) // "General Ledger Account Name"
                   , "helpID", 4, 0, 4, 1, 0.5, 0.0
                   , 10, 2, margins, true,false,0,null)
   };
// storing fields
FormColumn glAccountIdField;   // id field on master
/**
 * Serves both as the filter value and as the source of findVendTerm's result.
 */
FormColumn vendTermsIdField;
/**
 * Set true once loadRecords has run, so findVendTerm prepares the query only on first use.
 */
boolean loaded = false;
/**
 * Condition on vendTermsIdField, rebuilt each time loadRecords runs.
 */
Condition idCondition = null;


 /**
  * Passes on any exception thrown by the superclass or the block setup.
  */
 public VendTermsPanel (DatabaseConnection arg_, int mode_, HelpBroker broker_,
                         LicensedAction m_licensedAction,
                         int licenseLevel_, Color panelBorderColor_)
       throws Exception {
   // The field arrays are instance initializers, which run after this super call returns, so they
   // are filled in by the time setNodes receives them below.
   super(arg_, LABundle.getLAString(12), mode_,broker_,m_licensedAction,licenseLevel_, panelBorderColor_); // VENDORTERMS CATALOG
   // The first block holds the VENDTERMS columns keyed on VENDTERMS_ID. The second is built over
   // GLACCOUNTS and names GLACCOUNTS_ID in its key positions.
   setNodes(new FormBlock[] {
            new FormBlock(arg_,vendTermsTable,false,null, null,
                          "VENDTERMS_ID",
                          null, null, 0, 0, 0, 0, 0.0,0.0,10,2,margins,vendTermsFields,null),
            new FormBlock(arg_,"GLACCOUNTS",true,LABundle.getLAString(17), // "General Ledger Account"
                          null,
                          "GLACCOUNTS_ID",
                          "GLACCOUNTS_ID",
                          "GLACCOUNTS_ID",
                          0,2,4,1,0.0,0.0,10,2,margins,glAccountFields,null)



   });
   // Fetched only after setNodes has installed the blocks; loadRecords and findVendTerm filter and
   // step through this query.
   vendTermsQuery =getDataSet();
   // initialize these
   glAccountIdField = this.getField("GLACCOUNTS_ID");
   // Both lookups can only succeed now that setNodes has registered the columns.
   vendTermsIdField = this.getField("VENDTERMS_ID");

 }

  /**
   * Replaces every condition on the query with one that matches VENDTERMS_ID against the field
   * itself. Each later select therefore filters on whatever value the field holds at that moment.
   */
  private void loadRecords() {
    // Stays false while the query is being rebuilt.
    loaded = false;
    idCondition = new Condition(vendTermsIdField); // load master id
    // Sets the field as the expression, so the filter follows the field's current value instead of
    // a fixed number.
    idCondition.setExpression(vendTermsIdField); // set expression

    // Clears earlier conditions so that only the id filter applies.
    vendTermsQuery.clearConditions();
    vendTermsQuery.addCondition(idCondition);
      // Turns off refresh on filter before the select is prepared.
      vendTermsQuery.setRefreshOnFilter(false);
      try {
        vendTermsQuery.prepareSelect();
      }
      catch (Exception x) {
        // A failed prepare is only printed, and the method still marks the query loaded.
        LatteOut.println("Exception x = "+x);
      }

    loaded = true;

  }

/**
 * Returns the id read back from vendTermsIdField when the select yields a row, and 0 when it
 * yields none or throws. For example, 7 returns 7 if a matching row exists and 0 otherwise, so an
 * id of 0 cannot be told apart from not found.
 */
public int findVendTerm(int vTId_) {
  // Sets the value before the select runs, because the condition reads this field.
  vendTermsIdField.setValue(new Integer(vTId_));
  if (!loaded)
    loadRecords();
  // Runs the prepared select, which uses the value set above.
  vendTermsQuery.selectWithRetryNoRefresh();
  try {
    if (vendTermsQuery.next()) {
      // Reads the field after the cursor moves onto the matched row.
      return vendTermsIdField.getInt();
    }
    else return 0;
  }
  catch (Exception sink_) {
    // Any failure while stepping the cursor counts as not found.
    return 0;
  }
}

/**
 * Reads the field's current value without running a search, so the result depends on the last
 * record the panel located.
 */
public int getGlAccountId(){
  return (glAccountIdField.getInt());
}

/**
 * Returns 0 when findVendTerm finds no row, and otherwise returns the value of glAccountIdField
 * after the lookup.
 */
public int getGlAccountFor( int termId_){
    int temp = 0;
    // The lookup must come first so that glAccountIdField reflects the matched term.
    if(findVendTerm(termId_) !=0){
      temp = glAccountIdField.getInt();
    }
    return temp;
}


}
