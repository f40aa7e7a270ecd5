package com.teldelix.cats.GLJournalTypes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog panel over GLJNRLTYPES, with one form block keyed on GLJNRLTYPES_ID and no master or
 * detail blocks.
 */
public class JournalTypeTable extends CatalogPanel
{
  /**
   * Columns in form order. Labels come from LABundle rows 1 to 6, so reordering that bundle
   * changes these captions. ABREV and GLJNRLTYPE take at most 4 characters, and GLJNRLTYPE needs
   * at least 2. GLJNRLTYPE is the only return field, and the id defaults to 0.
   */
  FormColumn[] columns =
      {
      new FormColumn("GLJNRLTYPES", //table
                     "GLJNRLTYPES_ID", //InternalName
                     true, // Unique
                     0, // DBPosition
                     0, // visualId
                     true, // inDB
                     new Integer(0), // default
                     null, // checkClassName
                     null, // findTypeName
                     false, //retField
                     false, //aBigNumberField
                     true, //isAKey
                     false, //encripReg
                     FieldType.INTEGER_RANGE, // fieldType
                     "", // _BriefText
                     "", // _ToolTip
                     "helpID",
                     0, //_shortLength
                     0, //_minLength
                     0, //_maxLength
                     0, //_horzColumn
                     0.5, //_Weight
                     0.0, //_Weigh2
                     10, //_horizGap
                     2, //_vertGap
                     margins, // a reference to the database connection manager
                     false,
                     false,
                     0,
                     null
                     ),
      new FormColumn("GLJNRLTYPES", //table
                     "DLM", // Internal name
                     false, // Unique
                     0, // DBPosition
                     0, // visualId
                     true, // in DB
                     null, // default
                     null, // check class name
                     null, // find type name
                     false, // ret field
                     false, // a big number field
                     true, // is a key
                     false, // encryp reg
                     FieldType.DATE_FIELD, // _fieldType
                     "", // _BriefText
                     "", // _ToolTip
                     "helpID",
                     0, //_shortLength
                     0, //_minLength
                     0, //_maxLength
                     0, //_horzColumn
                     0.0, //_Weight
                     0.0,
                     10, //_horizGap
                     1, //_vertGap
                     margins, // connection manager
                     false,// _hasDepende
                     false, // horizExpand
                     0, // browseClose
                     null),
      new FormColumn("GLJNRLTYPES", //table
                     "ABREV", // Internal name
                     false, // Unique
                     0, // DBPosition
                     0, // visualId
                     true, // in DB
                     null, // default
                     null, // check class name
                     null, // find type name
                     false, // ret field
                     false, // a big number field
                     true, // is a key
                     false, // encryp reg
                     FieldType.SHORT_TEXT, // _fieldType
                     LABundle.getLAString(
          1), // _BriefText;"Abreviation:";
                     LABundle.getLAString(
          2), // _ToolTip;"General Ledger Account Type Abreviation";
                     "helpID",
                     4, //_shortLength
                     0, //_minLength
                     4, //_maxLength
                     1, //_horzColumn
                     0.5, //_Weight
                     0.0,
                     10, //_horizGap
                     2, //_vertGap
                     margins, // connection manager
                     true,//_hasDepende
                     true, // horizExpand
                     1, // browseClose
                     null),
      new FormColumn("GLJNRLTYPES", //table
                     "GLJNRLTYPE", // Internal name
                     false, // Unique
                     0, // DBPosition
                     0, // visualId
                     true, // in DB
                     blankName, // default
                     null, // check class name
                     null, // find type name
                     true, // ret field
                     false, // a big number field
                     true, // is a key
                     false, // encryp reg
                     FieldType.SHORT_TEXT, // _fieldType
                     LABundle.getLAString(
          3), // _BriefText;"Journal Type:";
                     LABundle.getLAString(
          4), // _ToolTip;"General Ledger Journal Type";
                     "helpID",
                     4, //_shortLength
                     2, //_minLength
                     4, //_maxLength
                     1, //_horzColumn
                     0.5, //_Weight
                     0.0,
                     10, //_horizGap
                     2, //_vertGap
                     margins, // connection manager
                     true,//_hasDepende
                     true, // horizExpand
                     2, // browseClose
                     null),
      new FormColumn("GLJNRLTYPES", //table
                     "NOTES", // Internal name
                     false, // Unique
                     0, // DBPosition
                     0, // visualId
                     true, // in DB
                     null, // default
                     null, // check class name
                     null, // find type name
                     false, // ret field
                     false, // a big number field
                     true, // is a key
                     false, // encryp reg
                     FieldType.MEMO_TEXT, // _fieldType
                     LABundle.getLAString(5), // _BriefText;"Notes:";
                     LABundle.getLAString(
          6), // _ToolTip;"Notes about the Journal Type";
                     "helpID",
                     4, //_shortLength
                     4, //_minLength
                     4, //_maxLength
                     4, //_horzColumn
                     0.5, //_Weight
                     1.0,
                     10, //_horizGap
                     1, //_vertGap
                     margins, // connection manager
                     true,//_hasDepende
                     true, // horizExpand
                     0, // browseClose
                     null)
      };

  /**
   * This initializer runs after the superclass constructor but before setNodes, so the constructor
   * fetches the data set again once the block is installed.
   */
  UpdatableQuery glJnrlTypesQuery = getDataSet();
  /**
   * Set once applyFilter has prepared the select. Later lookups reuse the prepared select and change only
   * lineField's value.
   */
  boolean filtered = false;

  /**
   * These three fields are resolved by name in the constructor and are null until then.
   */
  FormColumn lineField = null;
  FormColumn codeField = null;
  FormColumn idField = null;
  Integer zeroInteger = new Integer(0);
  DepartmentsForm depositions = null;
  // Condition to find a specific line
  Condition condition = null;

  public JournalTypeTable(DatabaseConnection dbConn, int stationNumber,
                          HelpBroker hBroker, LicensedAction settings,
                          int dialogMode, Color color) throws Exception
  {
    super(dbConn, LABundle.getLAString(7), //GeneralLedger Journal Types
          stationNumber, hBroker, settings, dialogMode, color);

    // The block and its columns must exist before setNodes, and the fields looked up afterwards
    // depend on them.
    FormBlock[] catalogNodes = new FormBlock[1];
    catalogNodes[0] =
        new FormBlock(dbConn,
                      "GLJNRLTYPES",
                      false, // isNewDataSet,
                      null, //description,
                      null, // summaryText,
                      "GLJNRLTYPES_ID",
                      null, // details,
                      null, //master
                      0, // codeWidth,
                      0, //lineWidth,
                      0, //NumSummaryColumns,
                      0, // SummaryWrap ,
                      0.0, // summaryAlign
                      0.0, // detailsAlign
                      10, // horizontal gap,
                      2, // vertical gap,
                      margins,
                      columns, null);
    setNodes(catalogNodes);
    // Fetched again now that setNodes has installed the block.
    glJnrlTypesQuery = getDataSet();
    lineField = getField("GLJNRLTYPE");
    idField = getField("GLJNRLTYPES_ID");
    codeField = getField("ABREV");

   }

   @Override
   public boolean canCommit()
    {
        return false;
    }

  /**
   * Replaces any earlier conditions with one bound to lineField. The select is then run explicitly
   * in findIdByLine rather than on filter. If prepareSelect throws, the error is only printed and
   * filtered stays false, so preparation is retried on the next lookup.
   */
  private void applyFilter()
  {
    condition = new Condition(lineField);
    condition.setExpression(lineField);
    glJnrlTypesQuery.clearConditions();
    glJnrlTypesQuery.addCondition(condition);
    glJnrlTypesQuery.setRefreshOnFilter(false);
    try
    {
      glJnrlTypesQuery.prepareSelect();
      filtered = true;
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }
  }

  /**
   * Returns the id of the first row matching line. It returns 0 when no row matches or when next()
   * or getInt() throws, so a row whose id is 0 looks the same as not found.
   */
  public int findIdByLine(String line)
  {
    // The search value is set before the first applyFilter, so the condition built there sees it.
    lineField.setValue(line);
    if (!filtered)
    {
      applyFilter();
    }
    glJnrlTypesQuery.selectWithRetryNoRefresh();
    try
    {
      if (glJnrlTypesQuery.next())
      {
        return idField.getInt();
      }
      return 0;
    }
    catch (Exception ee)
    {
      return 0;
    }
  }

  /**
   * Acts only when findIdByLine reports 0. Any Exception or other Throwable from these steps is
   * printed and swallowed, so the caller gets no failure signal.
   */
  public void addLine(String line)
  {
    if (findIdByLine(line) == 0)
    {
      try
      {
        // Pending changes are committed before lineField is overwritten with the new value.
        glJnrlTypesQuery.commit();
        lineField.setValue(line);
        glJnrlTypesQuery.deleteWithRetry();
      }
      catch (Exception xi)
      {
        LatteOut.println("Exception add accttype");
      }
      catch (java.lang.Throwable ii)
      {
        LatteOut.println("Thowable Exception add accttype");
      }
    }
  }

  /**
   * Returns the existing id when line is found. When it is not found, the result is 0 whether or
   * not the steps succeed, because id is not read again. Only Exception is caught here.
   */
  public int addLineWithCode(String line, String code)
  {
    int id = findIdByLine(line);
    if (id == 0)
    {
      try
      {
        glJnrlTypesQuery.commit();
        lineField.setValue(line);
        codeField.setValue(code);
        glJnrlTypesQuery.deleteWithRetry();
      }
      catch (Exception xi)
      {
        LatteOut.println("Exception add accttype");
        return 0;
      }
    }
    return id;
  }
}
