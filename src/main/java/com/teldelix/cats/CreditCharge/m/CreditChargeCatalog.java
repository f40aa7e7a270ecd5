/*
 * Defines a catalog panel over the CREDCHAR table, with linked TAXTYPES and GLACCOUNTS blocks, and
 * lookups that resolve a credit/charge ID and its general-ledger account through the panel's own
 * data set. The constructor builds the three blocks from the column arrays, installs them with
 * setNodes, and then keeps the CREDCHAR_ID and GLACCOUNTS_ID fields and the data set.
 * resolveCreditId writes the ID into the key field, prepares a keyed select only once through
 * runQuery, and fetches the row. resolveGlAccountId and getGlAccountId read the GL account field
 * after that fetch. All labels come from LABundle by index.
 */
package com.teldelix.cats.CreditCharge.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.TaxTypes.catalog.TaxTypesCatalogCreator;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.help.HelpBroker;

public class CreditChargeCatalog extends CatalogPanel {

  /**
   * Row numbers passed as the second-to-last FormColumn argument; the CREDCHAR_ID and CODE columns
   * both use ROW_ONE.
   */
  public static final int ROW_ONE = 1;
  public static final int ROW_TEN = 10;
  public static final int ROW_ELEVEN = 11;

  /************************************************************************/
  FormColumn[] creditChargeColumns = {
    new FormColumn("CREDCHAR", "CREDCHAR_ID", true, 0, 0, true, new Integer(0), null, null, false, false,
    true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 2, 0,
    2, 1, 0.5, 0.00, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margins, true,
    false, ROW_ONE, null),
       new FormColumn("CREDCHAR", "DLM", false, 0, 0, true, null, null, null, false, false,
    true, false, FieldType.DATE_FIELD, "",
    "", "helpID", 0, 0, 0, 0, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, margins,
    false, false, 0, null),
    new FormColumn("CREDCHAR", "CODE", false, 0, 0, true, null, null, null, false, false,
    true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1),
    LABundle.getLAString(10), "helpID", 0, 0, 2, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margins,
    true, true, ROW_ONE, null),
  new FormColumn("CREDCHAR", "CREDCHAR", false, 0, 0, true, blankName, null, null, true, false,
    true, false, FieldType.SHORT_TEXT, LABundle.getLAString(3),
    LABundle.getLAString(4), "helpID", 0, 1, 4, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margins, true,
    true, 2, null),
  new FormColumn("CREDCHAR", "NOTES", false, 0, 0, true, null, null, null, false, false,
    true, false, FieldType.MEMO_TEXT, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 0, 6,
    4, 4, 0.5, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, margins,
    true, true, 0, null),
  /*
   Link
   */
  new FormColumn("CREDCHAR", "GLACCOUNTS_ID", false, 0, 0, false, new Integer(0), null, null, false, false,
    true, false, FieldType.INTEGER_RANGE, "", "", "helpID",
    0, 0, 4, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margins, false,
    false, 0, null),
  new FormColumn("CREDCHAR", "TAXTYPES_ID", false, 0, 0, false, new Integer(1), null, null,
    false, false, true, false, FieldType.INTEGER_RANGE, null, null,
    "helpID", 0, 0, 0, 0, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margins,
    false, false, 0, null)};

  /*************************************************************************/


  FormColumn[] glAccountColumns = {
    new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false,
    true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(11),
    LABundle.getLAString(12), "helpID", 0, 0, 4, 1, 0.5, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, margins, true,
    true, 0, new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),
      new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true, new String(" "), null, null, false, false,
    true, false, FieldType.SHORT_TEXT, LABundle.getLAString(13),
    LABundle.getLAString(14), "helpID", 6, 0, 4, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
    margins, true, false, 0, null)};

  /*************************************************************************/


  FormColumn[] taxTypeColumns = {
    new FormColumn("TAXTYPES", "TAXTYPES_ID", true, 0, 0, true, new Integer(1), null, null, false, true,
    false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(15),
    LABundle.getLAString(16), "helpID", 4, 0, 4, 1, 0.5, 0.0,
    GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, margins, true,
    true, 12, new ColumnRelation("TAXTYPES", "TAXTYPE", "TAXTYPES_ID"))};


  /**
   * Key field of the CREDCHAR block, found by name in the constructor. runQuery builds its
   * condition from it, and resolveCreditId writes the requested ID into it.
   */
  FormColumn idField;

  /**
   * The field that getField returns for GLACCOUNTS_ID, a name that appears in both the CREDCHAR
   * and the GLACCOUNTS column arrays; resolveGlAccountId and getGlAccountId read their result from
   * it.
   */
  FormColumn glAccountIdField;

  /**
   * The panel's data set, shared by every lookup; the condition set by runQuery stays on it
   * between calls.
   */
  UpdatableQuery dataQuery = null;
  /**
   * Becomes true after runQuery, so later lookups skip rebuilding the condition and preparing the
   * select again. It is set even when prepareSelect threw.
   */
  boolean queried = false;
  /**
   * Kept as a field so the condition built in runQuery stays referenced after that method returns.
   */
  Condition idCondition = null;

  /************************************************************************/

  public CreditChargeCatalog(DatabaseConnection database,
                                   int stationNumber,
                                   HelpBroker helpBroker,
                                   LicensedAction settings,
                                   int windowMode,
                                   Color titleColor
                                  ) throws
      Exception {
    // The panel title is bundle entry 7.
    super(database, LABundle.getLAString(7), stationNumber, helpBroker,
          settings, windowMode,titleColor);

    // The first block is the main CREDCHAR block, keyed by the CREDCHAR_ID sequence. The TAXTYPES
    // and GLACCOUNTS blocks each filter on their own ID column, and their placement values put
    // them at grid rows 2 and 4 below it. Only the TAXTYPES block gets a handler, a
    // TaxTypesCatalogCreator built from the same connection, station, help and settings.
    FormBlock[] blockArray = {
      new FormBlock(database, "CREDCHAR", false, null,
                    null, //handler,
                    "CREDCHAR_ID", //sequenceName
                    null, //filterColumn
                    null, //filterCondition
                    0, 0, 0, 0, 0.0, 0.0, //placement & expansion
                    GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL,
                    margins,
                    creditChargeColumns, null),
      new FormBlock(database, "TAXTYPES", true, LABundle.getLAString(17),
                    new TaxTypesCatalogCreator(database,
                                               stationNumber,
                                               helpBroker,
                                               settings,
                                               windowMode),
                    "TAXTYPES_ID",
                    "TAXTYPES_ID",
                    "TAXTYPES_ID", //filterCondition
                    0, 2, 4, 2, 0.5, 0.0, //placement & expansion
                    GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL,
                    margins,
                    taxTypeColumns, null),
      new FormBlock(database, "GLACCOUNTS", true, LABundle.getLAString(18),
                    null, //handler,
                    "GLACCOUNTS_ID",
                    "GLACCOUNTS_ID",
                    "GLACCOUNTS_ID", //filterCondition
                    0, 4, 4, 1, 0.0, 0.0, //placement & expansion
                    GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL,
                    margins,
                    glAccountColumns, null)
    };

    // Set the blocks
    setNodes(blockArray);
    // These lookups come after setNodes, which installs the blocks whose columns carry these
    // names.
    idField = getField("CREDCHAR_ID");
    glAccountIdField = getField("GLACCOUNTS_ID");
    // Initialize a dataquery for resolving lookups
    dataQuery = getDataSet();
  }

  /**
   * Builds a condition that compares idField with its own value, makes it the only condition on
   * the data set, turns off refresh-on-filter and prepares the select without running it.
   * resolveCreditId relies on this: before each select it changes only the field's value.
   */
  private void runQuery() {
    // Cleared first, so queried reads false while the condition is being rebuilt.
    queried = false;
    // Create a condition on the key
    idCondition = new Condition(idField);
    idCondition.setExpression(idField);

    // Removes any earlier conditions, so the key condition is the only filter on the data set.
    dataQuery.clearConditions();

    dataQuery.addCondition(idCondition);
    // Don't refresh after setting conditions
    dataQuery.setRefreshOnFilter(false);

    // Prepare the query without running it
    try {
      dataQuery.prepareSelect();
    }
    catch (Exception x) {
      // A failed prepare is only logged; queried is still set to true below, so later lookups do
      // not try to prepare again.
      LatteOut.println("Exception x = " + x);
    }
    queried = true;
  }

  /**
   * Returns what idField holds after the fetch for creditChargeId succeeds, or 0 when next() finds
   * no row or throws. Example: a first call with 42 sets the key to 42, runs runQuery, then
   * selects; if next() returns false, resolvedId stays 0.
   */
  public int resolveCreditId(int creditChargeId) {
    int resolvedId = 0;

    // Set the value
    idField.setValue(new Integer(creditChargeId));
    // Only the first call prepares the query; later calls reuse it with the new key value set just
    // above.
    if (!queried) runQuery();

    // Exceptions from this select are not caught here; only next() and getInt are inside the try.
    dataQuery.selectWithRetryNoRefresh();
    try {
      if (dataQuery.next()) {
        resolvedId = idField.getInt();
      }
    }
    catch (Exception x) {
      // Any failure while reading the row counts as not found.
      resolvedId = 0;
    }
    return resolvedId;
  }

  /**
   * Reads the GL account field as it stands, without running a query; call resolveCreditId first
   * to load a given credit/charge.
   */
  public int getGlAccountId() {
    return glAccountIdField.getInt();
  }

  /**
   * A 0 from resolveCreditId is treated as not found and gives 0; otherwise the result is the GL
   * account field left by that fetch. Example: an ID with no CREDCHAR row returns 0 without
   * reading glAccountIdField.
   */
  public int resolveGlAccountId(int creditChargeId) {
    int resolvedId = 0;
    if (resolveCreditId(creditChargeId) != 0) {
      resolvedId = glAccountIdField.getInt();
    }
    return resolvedId;
  }
}
