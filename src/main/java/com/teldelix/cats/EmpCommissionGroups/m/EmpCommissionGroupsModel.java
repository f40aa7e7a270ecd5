/*
 * Stores employee commission groups in the EMPCOMMGROUPS table and serves them through the
 * GroupStore methods. The constructor installs one form block over five column definitions and
 * keeps handles to the id, name, percent and notes columns. Each data method takes the query from
 * getDataSet(), clears its conditions, adds at most one equality filter and runs selectWithRetry.
 * It then reads or writes values through the column handles after next(). Each data method catches
 * and logs its own exceptions, then returns false, an empty or partial list, -1 or "<empty>".
 */
package com.teldelix.cats.EmpCommissionGroups.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.groups.GroupStore;

import java.awt.Color;
import java.util.Collections;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Combines the CatalogPanel base with the GroupStore methods below, so one object backs both the
 * form and the group lookups.
 */
public class EmpCommissionGroupsModel extends CatalogPanel implements GroupStore {

    /**
     * Handle on the EMPCOMMGROUPS_ID key column, resolved in the constructor; findGroupRow and
     * getGroupId read it.
     */
    protected FormColumn idColumn;
    /**
     * Handle on the EMPCOMMGROUP name column; all lookups by name filter on this column, and
     * addGroup writes it.
     */
    protected FormColumn nameColumn;
    /**
     * Handle on GLOBCOMMPERC, a double-typed field that addGroup and updateGroup fill from their
     * Double argument.
     */
    protected FormColumn globalCommPercentColumn;
    /**
     * Five column definitions for the single block. They are built as an instance initializer, so
     * they exist after the superclass constructor returns and before setNodes receives them;
     * margins and blankName are declared outside this class. Only the name column is required, and
     * only the id column is flagged as key or unique. Labels come from LABundle rows 1, 6 and 3,
     * help text from rows 2, 7 and 4; for example, getLAString(6) gives the English text Global
     * Comm.. %.
     */
    FormColumn columns[] =
            {
                new FormColumn(
                        "EMPCOMMGROUPS",                  //tableName
                        "EMPCOMMGROUPS_ID",                    //columnName
                        true,                    //true if key or unique else false
                        0,                       //longTableName
                        0,                       //longColumnName
                        true,                  //canInsert
                        new Integer(0),           //blankValue
                        null,                    //conditions
                        null,                    //insertExprs
                        false,                   //required
                        false,                   //noCopyValue
                        true,                   // update
                        false,                   //noSelect
                        FieldType.INTEGER_RANGE,  //type
                        "",                      //label
                        "",                      //helpText
                        "helpID",                //helpID
                        2,                       //labelDown
                        1,                       //labelOver
                        2,                       //fieldDown
                        1,                       //fieldOver
                        0.5,                       //CENTER_X
                        0.0,                       //CENTER_Y
                        10,                       //TOP_GAP
                        2,                       //FORMAT
                        margins,
                        false,                   //hideWhenLookup
                        false,                   //hideWhenExport
                        0,                       //summary
                        null                     //defaultValue
                ),
                new FormColumn(
                        "EMPCOMMGROUPS",                  //tableName
                        "DLM",                    //columnName
                        false,                    //true if key or unique else false
                        0,                       //longTableName
                        0,                       //longColumnName
                        true,                   //canInsert
                        null,           //blankValue
                        null,                    //conditions
                        null,                    //insertExprs
                        false,                   //required
                        false,                   //noCopyValue
                        true,                    //update
                        false,                   //noSelect
                        FieldType.DATE_FIELD,   //type of field, String, date, etc.
                        "",                       //label
                        "",                       //helpText
                        "helpID",                       //helpID
                        0,                       //labelDown
                        0,                       //labelOver
                        0,                       //fieldDown
                        0,                       //fieldOver
                        0.0,                       //CENTER_X
                        0.0,                       //CENTER_Y
                        10,                      //TOP_GAP
                        1,                        //FORMAT
                        margins,
                        false,                    //hideWhenLookup
                        false,                    //hideWhenExport
                        0,                       //summary
                        null                     //defaultValue
                ),
                new FormColumn(
                        "EMPCOMMGROUPS",                  //tableName
                        "EMPCOMMGROUP",                //columnName
                        false,                    //true if key or unique else false
                        0,                       //longTableName
                        0,                       //longColumnName
                        true,                   //canInsert
                        blankName,                      //blankValue
                        null,                    //conditions
                        null,                    //insertExprs
                        true,                    //required
                        false,                   //noCopyValue
                        true,                    //update
                        false,                   //noSelect
                        FieldType.SHORT_TEXT,   //type of field, String, date, etc.
                        LABundle.getLAString(1),                       //label
                        LABundle.getLAString(2),   //helpText
                        "helpID",                //helpID
                        0,                       //labelDown
                        1,                       //labelOver
                        2,                       //fieldDown
                        1,                       //fieldOver
                        0.5,                       //CENTER_X
                        0.0,                       //CENTER_Y
                        10,                      //TOP_GAP
                        2,                        //FORMAT
                        margins,
                        true,                   //hideWhenLookup
                        true,                    //hideWhenExport
                        0,                       //summary
                        null                     //defaultValue
                ),
                new FormColumn(
                        "EMPCOMMGROUPS",                  //tableName
                        "GLOBCOMMPERC",                //columnName
                        false,                    //true if key or unique else false
                        0,                       //longTableName
                        0,                       //longColumnName
                        true,                   //canInsert
                        null,                      //blankValue
                        null,                    //conditions
                        null,                    //insertExprs
                        false,                    //required
                        false,                   //noCopyValue
                        true,                    //update
                        false,                   //noSelect
                        FieldType.DOUBLE_ALT,   //type of field, String, date, etc.
                        LABundle.getLAString(6),                       //label
                        LABundle.getLAString(7),   //helpText
                        "helpID",                //helpID
                        0,                       //labelDown
                        2,                       //labelOver
                        2,                       //fieldDown
                        1,                       //fieldOver
                        0.5,                       //CENTER_X
                        0.0,                       //CENTER_Y
                        10,                      //TOP_GAP
                        2,                        //FORMAT
                        margins,
                        true,                   //hideWhenLookup
                        true,                    //hideWhenExport
                        0,                       //summary
                        null                     //defaultValue
                ),
                new FormColumn(
                        "EMPCOMMGROUPS",                  //tableName
                        "NOTES",                 //columnName
                        false,                    //true if key or unique else false
                        0,                       //longTableName
                        0,                       //longColumnName
                        true,                   //canInsert
                        null,                      //blankValue
                        null,                    //conditions
                        null,                    //insertExprs
                        false,                   //required
                        false,                   //noCopyValue
                        true,                    //update
                        false,                   //noSelect
                        FieldType.MEMO_TEXT,    //type of field, String, date, etc.
                        LABundle.getLAString(3),                       //label
                        LABundle.getLAString(4),   //helpText
                        "helpID",                //helpID
                        0,                       //labelDown
                        3,                       //labelOver
                        4,                       //fieldDown
                        3,                       //fieldOver
                        0.5,                       //CENTER_X
                        1.0,                       //CENTER_Y
                        10,                      //TOP_GAP
                        1,                        //FORMAT
                        margins,
                        true,                   //hideWhenLookup
                        true,                    //hideWhenExport
                        0,                       //summary
                        null                     //defaultValue
                )};

  /**
   * Passes the row 5 title from LABundle to the superclass, installs the block and resolves the
   * column handles. Any exception propagates to the caller, which in the catalog form turns into a
   * null form.
   */
  public EmpCommissionGroupsModel(
          DatabaseConnection database,
          int stationNumber,
          HelpBroker helpBroker,
          LicensedAction settings,
          int windowMode,
          Color color) throws Exception {
    super(database, LABundle.getLAString(5), stationNumber, helpBroker, settings, windowMode, color);
    setNodes(new FormBlock[]
            {
              new FormBlock(
                      database,                 //database
                      "EMPCOMMGROUPS",          //tableName
                      false,                    //isEditable
                      null,                //onPreCommit
                      null,                //onPostCommit
                      "EMPCOMMGROUPS_ID",             //childrenLinks
                      null,                     //nodeLabel
                      null,                     //nodeShortLabel
                      0,                        //longTableName
                      0,                        //conditionType
                      0,                        //connector
                      0,                        //displaylistIndex
                       0.0,                //CENTER_X
                       0.0,                //CENTER_Y
                      10,                //TOP_GAP
                      2,                //FORMAT
                      margins,
                      columns,
                      null)});

    // Each name here must match a columnName in columns exactly. The DLM column gets no handle and
    // is never read or written by the methods below.
    idColumn = getField("EMPCOMMGROUPS_ID");
    nameColumn = getField("EMPCOMMGROUP");
    
    globalCommPercentColumn = getField("GLOBCOMMPERC");
    
    // commentField is declared outside this class; the group methods use it as the notes column,
    // so it must be assigned here before any of them run.
    commentField = getField("NOTES");

  }
  /**
   * Returns true in every state, so this override adds no validation before a commit.
   */
  @Override
  public boolean canCommit() {
    return true;
  }

  /**
   * load and unload delegate straight to the superclass refreshRoot and reloadAll; load repeats
   * the refreshRoot the catalog already calls after construction.
   */
  public void load() {
    super.refreshRoot();
  }
  public void unload() {
    super.reloadAll();
  }

  /**
   * Adds a group only when no row already has that exact name. A match returns false at once;
   * otherwise the query is committed, and the name, percent and notes are set through the column
   * handles before tryUpdate. Returns true once tryUpdate returns without throwing.
   */
  public boolean addGroup(String itemGroup, Double globalCommPercent, String description) {
    try {
      UpdatableQuery dataSet = getDataSet();

      // Clears any earlier conditions so that only the name filter applies to this select.
      dataSet.clearConditions();
      dataSet.addEqualityCondition("EMPCOMMGROUPS", "EMPCOMMGROUP", "=", itemGroup);
      dataSet.selectWithRetry();

      // A hit means the name already exists, so nothing is written; for example, adding Sales when
      // a Sales row exists returns false.
      if (dataSet.next()) {
        return false;
      }

      // The commit comes before the three setValue calls, so the new values are assigned after it
      // and are handled by tryUpdate, not by this commit.
      dataSet.commit();
      // A null percent or description is wrapped in a Value as given; no default is substituted
      // here.
      nameColumn.setValue(new Value(itemGroup));
      globalCommPercentColumn.setValue(new Value(globalCommPercent));
      commentField.setValue(new Value(description));
      tryUpdate();

      return true;
    }
    catch (Exception ex) {
      LatteOut.println("ERROR: EmpCommissionGroups.addGroupModel(...)");
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Deletes the first row whose EMPCOMMGROUP equals groupId.toString(), so the argument is
   * compared as a name string. Returns false when nothing matches; a null groupId throws inside
   * the try and also yields false.
   */
  public boolean deleteGroup(Object groupId) {
    try {
      UpdatableQuery dataSet = getDataSet();

      dataSet.clearConditions();
      dataSet.addEqualityCondition("EMPCOMMGROUPS", "EMPCOMMGROUP", "=", groupId.toString());
      dataSet.selectWithRetry();
      if (!dataSet.next()) {
        return false;
      }

      dataSet.deleteRow();

      return true;
    }
    catch (Exception ex) {
      LatteOut.println("ERROR: EmpCommissionGroups.removeGroupModel(...)");
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Changes only the percent and notes of an existing group found by name; the name column is not
   * written. Returns false when no row matches or on any exception.
   */
  public boolean updateGroup(String group, Double globalCommPercent, String description) {
    try {
      UpdatableQuery dataSet = getDataSet();

      dataSet.clearConditions();
      dataSet.addEqualityCondition("EMPCOMMGROUPS", "EMPCOMMGROUP", "=", group);
      dataSet.selectWithRetry();
      if (!dataSet.next()) {
        return false;
      }
      // Only the first matching row is changed, since next() is called once.
      globalCommPercentColumn.setValue(new Value(globalCommPercent));
      commentField.setValue(new Value(description));
      tryUpdate();

      return true;
    }
    catch (Exception ex) {
      LatteOut.println("ERROR: EmpCommissionGroups.modifyGroupModel(...)");
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Collects the name of every row with no filter and returns them sorted in natural order. On an
   * exception, the names read so far are still sorted and returned. The sort sits outside the try,
   * so an exception it throws reaches the caller.
   */
  public Vector getGroups() {
    Vector groups = new Vector();

    try {
      UpdatableQuery dataSet = getDataSet();

      dataSet.clearConditions();
      dataSet.selectWithRetry();
      // One name is added per row, duplicates included, read from the name column after each
      // next().
      while (dataSet.next()) {
        groups.add(nameColumn.getValue().getObject());
      }
    }
    catch (Exception ex) {
      LatteOut.println("ERROR: EmpCommissionGroups.namesGroupModel(...)");
      ex.printStackTrace();
    }

    Collections.sort(groups);
    return groups;
  }

  /**
   * Returns the first matching row as a four-element Vector in the order id, name, percent, notes.
   * It returns an empty Vector when no name matches or an exception occurs, so callers must check
   * the size before indexing.
   */
  public Vector findGroupRow(String group) {
    Vector strings = new Vector();
    try {
      UpdatableQuery dataSet = getDataSet();

      dataSet.clearConditions();
      dataSet.addEqualityCondition("EMPCOMMGROUPS", "EMPCOMMGROUP", "=", group);
      dataSet.selectWithRetry();
      // Only the first match is read; further rows with the same name are ignored.
      if (dataSet.next()) {
        strings.add(idColumn.getValue().getObject());
        strings.add(nameColumn.getValue().getObject());
        strings.add(globalCommPercentColumn.getValue().getObject());
        strings.add(commentField.getValue().getObject());
      }
    }
    catch (Exception ex) {
      LatteOut.println("ERROR: EmpCommissionGroups.itemGroupModel(...)");
      ex.printStackTrace();
    }

    return strings;
  }

  /**
   * Looks up the id by group name through group.toString(); the Integer -1 at the end answers both
   * no match and any exception, including a null group.
   */
  public Object getGroupId(Object group) {
    try {
      UpdatableQuery dataSet = getDataSet();

      dataSet.clearConditions();
      dataSet.addEqualityCondition("EMPCOMMGROUPS", "EMPCOMMGROUP", "=", group.toString());
      dataSet.selectWithRetry();
      if (dataSet.next()) {
        return idColumn.getValue().getObject();
      }
    }
    catch (Exception ex) {
      LatteOut.println("ERROR: EmpCommissionGroups.idGroupModel(...)");
      ex.printStackTrace();
    }

    return new Integer(-1);
  }

  /**
   * Reverse lookup that filters on EMPCOMMGROUPS_ID. The string <empty> comes back both when no
   * row has that id and on any exception, so the return value alone cannot separate these cases
   * from a group named <empty>.
   */
  public Object getGroupName(Object groupId) {
    try {
      UpdatableQuery dataSet = getDataSet();

      dataSet.clearConditions();
      // The id is compared as text; for example, Integer 7 becomes "7".
      dataSet.addEqualityCondition("EMPCOMMGROUPS", "EMPCOMMGROUPS_ID", "=", groupId.toString());
      dataSet.selectWithRetry();
      if (dataSet.next()) {
        return nameColumn.getValue().getObject();
      }
      else {
        return "<empty>";
      }
    }
    catch (Exception ex) {
      LatteOut.println("ERROR: EmpCommissionGroups.nameGroupModel(...)");
      ex.printStackTrace();
      return "<empty>";
    }
  }


}
