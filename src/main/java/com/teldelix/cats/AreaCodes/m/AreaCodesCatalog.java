/*
 * Catalog panel over the AREACODES table that also turns area code text into row ids. The
 * constructor installs one form block keyed on AREACODES_ID, then keeps handles on the AREACODE
 * and AREACODES_ID fields and the block's data set. lookupId writes the code into codeField and
 * runs a select filtered on that field, setting up the filter only on the first call. getOrAddId
 * saves a new row when the lookup yields zero.
 */
package com.teldelix.cats.AreaCodes.m;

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

public class AreaCodesCatalog extends CatalogPanel {

  String areaCodesTable = "AREACODES";
  String areaCodesTitle = LABundle.getLAString(1);

  /**
   * Columns for the id, the DLM date and the editable AREACODE text, whose label and help text
   * come from LABundle rows 2 and 3.
   */
  FormColumn[] columns = {

      new FormColumn(areaCodesTable, "AREACODES_ID", true, 0, 0, true, new Integer(0), null, null,
      false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 2, 1, 2, 1, .5, 0, 10,
                     2, margins, false, false, 0, null),
      new FormColumn(areaCodesTable, "DLM", false, 0, 0, true, null, null, null,
                     false, false, true, false, FieldType.DATE_FIELD, "", "",
                     "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
      new FormColumn(areaCodesTable,
                     "AREACODE", false, 0, 0, true, blankName, null, null, true, false, true,
                     false, FieldType.SHORT_TEXT, LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
                     0, 1, 2, 1, .5, 0, 10, 2, margins, true, true, 0, null),

  };

  UpdatableQuery areaCodesQuery;
  FormColumn codeField;
  FormColumn idField;
  // the lookup condition
  Condition condition = null;
  /**
   * Guards runLookupQuery so the code condition is added and the select prepared only once per
   * catalog instance.
   */
  boolean conditionApplied = false;

  public AreaCodesCatalog(DatabaseConnection database, int stationNumber,
                       HelpBroker helpBroker,
                       LicensedAction settings, int clientType, Color color) throws Exception {

    super(database, LABundle.getLAString(4), stationNumber, helpBroker, settings,
          clientType, color);
    
    
    setNodes(
        new FormBlock[] {
        new FormBlock(database, areaCodesTable, false, null, null, "AREACODES_ID", null, null,
        0,
        0, 0, 0, 0, 0, 10, 2, margins, columns, null)
    });

    codeField = getField("AREACODE");
    idField = getField("AREACODES_ID");

    areaCodesQuery = getDataSet();    

  }

  private void runLookupQuery() {
    condition = new Condition(codeField);
    condition.setExpression(codeField);
    // Clearing first leaves the code condition as the only filter on the query.
    areaCodesQuery.clearConditions();
    areaCodesQuery.addCondition(condition);

    areaCodesQuery.setRefreshOnFilter(false);

    try {
      areaCodesQuery.prepareSelect();
    } catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }
    // Set after the try block whatever its outcome, so runLookupQuery runs at most once.
    conditionApplied = true;

  }

  /**
   * Zero is also returned when reading the row throws.
   */
  public int lookupId(String code) {
    // returns the id of the given area code, or zero if it is not found

    codeField.setValue(code);

    if (!conditionApplied) {
      runLookupQuery();
    }

    // execute
    areaCodesQuery.selectWithRetryNoRefresh();
    try {
      // Only the first row is read, so if a code occurs twice the first row returned supplies the
      // id.
      if (areaCodesQuery.next()) {
        return idField.getInt();
      } else {
        return 0;
      }
    } catch (Exception exc) {
      return 0;
    }

  }

  public int getOrAddId(String code) {
    // get id
    int id = lookupId(code);
    // lookupId also returns zero on errors, so a failed lookup leads to an insert attempt as well.
    if (id == 0) { // id not found
      // add
      try {
        // The code is set again before save2, and the new id is then read back from idField.
        codeField.setValue(code);
        areaCodesQuery.save2(false, true, true);
        id = idField.getInt();
      } catch (Exception x) {
        LatteOut.println("Exception add areaCode");
        return 0;
      }
    }
    return id;
  }

}
