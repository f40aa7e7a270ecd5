package com.teldelix.cats.Lines.m;

import com.qualavan.db.Condition;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog editor over the LINES table. Besides the form, it looks up line IDs by name or by code,
 * and it refuses commits while a department still refers to the line.
 */
public class LineEditor extends CatalogPanel {
  FormColumn[] fieldDefs = {
      new FormColumn("LINES", "LINES_ID", true, 0,
             0, true, new Integer(0), null, null, false,
             false, true, false, FieldType.INTEGER_RANGE,
             LABundle.getLAString(1),
             LABundle.getLAString(2),
             "helpID", 0, 0, 0, 0, 0.5, 0, 10, 2, margins, false, false, 0, null
             ),
      new FormColumn("LINES", "DLM", false, 0,
             0, true, null, null, null, false,
             false, true, false, FieldType.DATE_FIELD,
             "", "",
             "helpID", 0, 0, 0, 0, 0, 0, 10, 1, margins, false, false, 0, null
             ),
      new FormColumn("LINES", "LINEPHOTO", false, 0,
             0, false, null, null, null, false,
             false, true, false, FieldType.BLOB_FIELD,
             LABundle.getLAString(5),
             LABundle.getLAString(6),
             "helpID", 0, 0, 4, 6, 0.5, 1.0, 10, 1, margins, true, true, 0, null
             ),
      new FormColumn("LINES", "CODE", false, 0,
             0, true, null, null, null, false,
             false, true, false, FieldType.SHORT_TEXT,
             LABundle.getLAString(7),
             LABundle.getLAString(8),
             "helpID", 4, 0, 4, 1, 0.5, 0, 10, 2, margins, true, true, 1, null
             ),
      new FormColumn("LINES", "LINE", false, 1,
             0, true, blankName, null, null, true,
             false, true, false, FieldType.SHORT_TEXT,
             LABundle.getLAString(9),
             LABundle.getLAString(10),
             "helpID", 4, 2, 4, 1, 0.5, 0, 10, 2, margins, true, true, 2, null
             ),
      new FormColumn("LINES", "NOTES", false, 0,
             0, true, null, null, null, false,
             false, true, false, FieldType.MEMO_TEXT,
             LABundle.getLAString(11),
             LABundle.getLAString(12),
             "helpID", 4, 4, 4, 4, 0.5, 1.0, 10, 1, margins, true, true, 0, null
             )
      };
  /**
   * This one UpdatableQuery backs both the form and the lookups, so every lookup replaces its conditions
   * and moves its current row.
   */
  UpdatableQuery linesQuery;
  FormColumn lineField = null, codeField = null, idField = null, photoField = null;
  Integer zeroId = new Integer(0);
  DepartmentsForm departmentForm = null;
  Condition condition = null;
  /**
   * These record which prepared select is active on linesQuery. Each prepare clears both flags first,
   * so at most one is ever true.
   */
  boolean linesLoaded = false, codesLoaded = false;

  public LineEditor(DatabaseConnection database, int viewType, HelpBroker helpBroker,
      LicensedAction appConfig, int instanceId, Color panelColor) throws Exception {
    super(database, LABundle.getLAString(13), viewType, helpBroker, appConfig, instanceId,
        panelColor);

    setNodes(new FormBlock[] {
             new FormBlock(database, "LINES", false, null, null, "LINES_ID",
                        null, null, 0, 0, 0, 0, 0, 0, 10, 2, margins, fieldDefs, null)
    });

    linesQuery = getDataSet();
    lineField = getField("LINE");
    idField = getField("LINES_ID");
    codeField = getField("CODE");
    commentField = getField("NOTES");
    photoField = getField("LINEPHOTO");
  }

  // Refuses the commit while a department still refers to this line.
  @Override
  public boolean canCommit() {
    // The department editor is built on the first commit check and then reused. If it cannot be
    // built, the commit is refused instead of going ahead unchecked.
    if (departmentForm == null) {
      try {
        departmentForm = new DepartmentsForm(database, viewType, helpBroker,
            appConfig, instanceId, Color.yellow);
      }
      catch (Exception x2) {
        return false;
      }
    }

    if (departmentForm.lineExists(idField.getInt())) {
      new MessageDialog(
          LABundle.getLAString(14)
          ).show();
      return false;
    }
    return true;
  }

  // Prepares the query for the LINES IDs with a given line.
  //
  private void runLineQuery() {
    // Both flags are cleared because the conditions set below replace whatever query was prepared
    // before, which makes the code lookup stale.
    linesLoaded = false;
    codesLoaded = false;
    condition = new Condition(lineField);
    condition.setExpression(lineField);
    linesQuery.clearConditions();
    linesQuery.addCondition(condition);
    linesQuery.setRefreshOnFilter(false);
    try {
      linesQuery.prepareSelect();
      linesLoaded = true;
    }
    catch (Exception x3) {
      LatteOut.println("Exception x = " + x3);
    }
    // A failed prepare is only logged. The flag stays clear, so the next name lookup prepares
    // again.
  }

  // Queries the IDs based on the given line value.
  //
  public int findLineId(String line) {
    if (line == null) {
      return 0;
    }
    if (line.length() == 0) {
      return 0;
    }
    // If the form already holds this name, the current row's ID is returned without running a
    // query.
    if ((lineField != null) && (lineField.getString() != null) &&
        lineField.getString().equals(line)) {
      return (idField.getInt());
    }

    // The condition takes its value from lineField, so the value has to be set before the select
    // runs.
    lineField.setValue(line);

    // The select is prepared again only while the flag is clear, as after a code lookup, an add or
    // a failed prepare. Repeated name lookups reuse it.
    if (!linesLoaded) {
      runLineQuery();
    }

    linesQuery.selectWithRetryNoRefresh();
    try {
      // Only the first matching row counts. A return of 0 means no match or a failed select, and
      // callers treat it as "not found".
      if (linesQuery.next()) {
        return (idField.getInt());
      }
      else {
        return (0);
      }
    }
    catch (Exception x2) {
      return 0;
    }
  }

  // Prepares the query for the LINES IDs with a given code
  //
  private void runCodeQuery() {
    linesLoaded = false;
    codesLoaded = false;
    condition = new Condition(codeField);
    condition.setExpression(codeField);
    linesQuery.clearConditions();
    linesQuery.addCondition(condition);
    linesQuery.setRefreshOnFilter(false);
    try {
      linesQuery.prepareSelect();
      codesLoaded = true;
    }
    catch (Exception x3) {
      LatteOut.println("Exception x = " + x3);
    }
  }

  // Queries the IDs based on the given code name.
  //
  public int findCodeId(String code) {
    if (code == null) {
      return 0;
    }
    if (code.length() == 0) {
      return 0;
    }
    // This is the same shortcut as in findLineId, comparing against the code shown in the form.
    if ((codeField.getString() != null) && codeField.getString().equals(code)) {
      return (idField.getInt());
    }

    codeField.setValue(code);
    // The select is prepared again only if the last one prepared was not the code query.
    if (!codesLoaded) {
      runCodeQuery();
    }
    linesQuery.selectWithRetryNoRefresh();
    try {
      if (linesQuery.next()) {
        return (idField.getInt());
      }
      else {
        return (0);
      }
    }
    catch (Exception x2) {
      return 0;
    }
  }

  // Causes "line" to be added as a new value, unless a line of the given
  // name already exists.  If the value is blank, nothing happens.
  //
  public void addLine(String line) {
    if (line.length() == 0) {
      return;
    }
    int id = findLineId(line);
    if (id == 0) {
      linesLoaded = false;
      codesLoaded = false;
      try {
        linesQuery.commit();
        lineField.setValue(line);
        linesQuery.deleteWithRetry();
      }
      catch (Exception x) {
        LatteOut.println("Exception add line");
      }
      catch (Throwable x1) {
        LatteOut.println("Thowable Exception add line");
      }
    }
  }

  // Returns the ID of the line with the given name, or else with the given
  // code, adding it when missing; 0 when both are blank or adding fails.
  //
  public int addLineWithCode(String line, String code) {
    // i stays 0 when both line and code are null or empty.
    int i = 0;
    if ( (line != null) && (line.length() > 0)) {
      i = findLineId(line);
      if (i == 0) {
        try {
          // The flags are cleared so that the next lookup of either kind prepares its select
          // again.
          linesLoaded = false;
          codesLoaded = false;
          lineField.setValue(line);
          codeField.setValue(code);
          linesQuery.save2(false, true, true);
        }
        catch (Exception x2) {
          LatteOut.println("Exception add line x = " + x2);
          return (0);
        }
        // The ID is taken from idField after save2 returns.
        i = idField.getInt();
      }
    }
    else if ( (code != null) && (code.length() > 0)) {
      if (findCodeId(code) == 0) {
        try {
          linesLoaded = false;
          codesLoaded = false;
          linesQuery.commit();
          lineField.setValue(code);
          codeField.setValue(code);
          linesQuery.deleteWithRetry();
        }
        catch (Exception x) {
          LatteOut.println("Exception add line");
          return (0);
        }
      }
      // When the code was found, findCodeId left the matching row current, so idField holds its
      // ID.
      i = idField.getInt();
    }
    return (i);
  }

  public String getPhotoUrl(String oldUrl, String line) {
    return (saveImage(photoField, oldUrl, line));
  }

}
