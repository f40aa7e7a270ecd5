/*
 * Defines a catalog panel over the COLORS table with ID, modification date, code, name, notes and
 * sample columns. Rows can be looked up by name or by code; these lookups share one query whose
 * single condition is rebuilt only when the kind of lookup changes. The panel can find a row or
 * insert it, list every name, refuse a commit while items still refer to the current row, and
 * rewrite a numeric code as three base-36 characters. Labels come from LABundle by row number. The
 * constructor sets other titles and labels when isPharmacy or isGeneric is set.
 */
package com.teldelix.cats.Colors.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

public class ColorCatalog extends CatalogPanel
{
  /**
   * Column layout of the COLORS block; the numbers passed to LABundle.getLAString select label and
   * description rows. COLORS_ID is an integer field with a default of 0, and 0 is also what the
   * lookups return for "not found".
   */
  FormColumn[] fieldDefinitions =
      {
      new FormColumn("COLORS", "COLORS_ID", true, 0, 0, true, new Integer(0), null, null,
                     false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1), LABundle.getLAString(2),
                     "helpID", 0, 0, 0, 0, .5, 0, 10, 2, margins,
                     false, false, 0, null),
      new FormColumn("COLORS", "DLM", false, 0, 0, true, null, null, null,
                     false, false, true, false, FieldType.DATE_FIELD, "", "",
                     "helpID", 0, 0, 0, 0, 0, 0, 10, 1, margins,
                     false, false, 0, null),
      new FormColumn("COLORS", "CODE", false, 0, 0, true, null, null, null,
                     false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(5), LABundle.getLAString(6),
                     "helpID", 4, 0, 4, 1, .5, 0, 10, 2, margins,
                     true, true, 1, null),
      new FormColumn("COLORS", "COLOR", false, 1, 0, true, blankName, null, null,
                     true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(7), LABundle.getLAString(8),
                     "helpID", 4, 1, 4, 1, .5, 0, 10, 2, margins,
                     true, true, 2, null),
      new FormColumn("COLORS", "NOTES", false, 0, 0, true, null, null, null,
                     false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(9), LABundle.getLAString(10),
                     "helpID", 4, 2, 4, 3, .5, 1, 10, 1, margins,
                     true, true, 0, null),
      new FormColumn("COLORS", "SAMPLE", false, 0, 0, true, null, null, null,
                     false, false, true, false, FieldType.BLOB_FIELD, LABundle.getLAString(11), LABundle.getLAString(12),
                     "helpID", 0, 0, 4, 5, .5, 1, 10, 1, margins,
                     true, true, 0, null)
  };
  /**
   * The block's data set, captured once in the constructor; every lookup, insert and listing below
   * goes through it.
   */
  UpdatableQuery colorsQuery;
  FormColumn colorField = null;
  FormColumn codeField = null;
  FormColumn idField = null;
  FormColumn notesField = null;
  Integer zeroId = new Integer(0);
  /**
   * Each condition is paired with a flag. The flag is true only while that condition is the one on
   * colorsQuery, so a repeated lookup of the same kind reuses the prepared select.
   */
  Condition colorCondition = null;
  boolean colorConditionSet = false;
  Condition codeCondition = null;
  boolean codeConditionSet = false;
  int lastResult = 0;
  /**
   * Created on the first canCommit call and kept for later ones; it stays null if creation fails.
   */
  ItemForm usageChecker = null;

  public ColorCatalog(DatabaseConnection dbase, int instanceNumber, HelpBroker lHelpBroker,
                      LicensedAction lAppConfig, int lWindowMode, Color bgc) throws Exception
  {
    super(dbase, LABundle.getLAString(13), instanceNumber, lHelpBroker,
          lAppConfig, lWindowMode, bgc);
    if (isPharmacy)
    {
      setTitle(LABundle.getLAString(14));
    }
    else
    if (isGeneric)
    {
      setTitle(LABundle.getLAString(20));
    }
    // The fields fetched below by name only exist once this block is installed, so setNodes must
    // run before the getField calls.
    setNodes(new FormBlock[]
             {
             new FormBlock(dbase, "COLORS", false, null, null,
                           "COLORS_ID", null,
                           null, 0, 0, 0, 0,
                           0, 0, 10, 2, margins,
                           fieldDefinitions, null)
    });
    colorField = getField("COLOR");
    codeField = getField("CODE");
    idField = getField("COLORS_ID");
    notesField = getField("NOTES");
    if (isPharmacy)
    {
      // Pharmacy mode reuses the same columns with rows 15 to 18; generic mode below uses rows 21
      // to 24. Otherwise the defaults from fieldDefinitions stay.
      colorField.setLabel(LABundle.getLAString(15));
      colorField.setDescription(LABundle.getLAString(16));
      codeField.setDescription(LABundle.getLAString(17));
      getField("NOTES").setDescription(LABundle.getLAString(18));
    }
    else
    if (isGeneric)
    {
      colorField.setLabel(LABundle.getLAString(21));
      colorField.setDescription(LABundle.getLAString(22));
      codeField.setDescription(LABundle.getLAString(23));
      getField("NOTES").setDescription(LABundle.getLAString(24));
    }

    colorsQuery = getDataSet();
  }

  private void applyColorCondition()
  {
    // Clearing both flags first keeps them exclusive: after this runs, a later code lookup sees
    // codeConditionSet false and rebuilds its own condition.
    resetFlags();
    colorCondition = new Condition(colorField);
    colorCondition.setExpression(colorField);
    colorsQuery.clearConditions();
    colorsQuery.addCondition(colorCondition);
    colorsQuery.setRefreshOnFilter(false);
    try
    {
      // A failed prepare is only logged. The flag is still set afterwards, so the prepare is not
      // retried until another method clears the flags.
      colorsQuery.prepareSelect();
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }
    colorConditionSet = true;
  }

  private void applyCodeCondition()
  {
    resetFlags();
    codeCondition = new Condition(codeField);
    codeCondition.setExpression(codeField);
    colorsQuery.clearConditions();
    colorsQuery.addCondition(codeCondition);
    colorsQuery.setRefreshOnFilter(false);
    try
    {
      colorsQuery.prepareSelect();
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }
    codeConditionSet = true;
  }

  /**
   * The name is written into colorField before the query runs, so the condition picks up the new
   * value. The result is the COLORS_ID of the first matching row, or 0 when nothing matches or
   * reading fails.
   */
  public int findByColor(String color)
  {
    colorField.setValue(color);
    if (!colorConditionSet)
      applyColorCondition();
    colorsQuery.selectWithRetryNoRefresh();
    try
    {
      if (!colorsQuery.next())
      {
        return 0;
      }
      else
      {
        return idField.getInt();
      }
    }
    catch (Exception x)
    {
      return 0;
    }
  }

  /**
   * Precondition: code must be non-null. If code equals what codeField already holds, the current
   * idField is returned with no query. For example, findByCode("A1") right after a successful
   * findByCode("A1") does not reselect.
   */
  public int findByCode(String code)
  {
    if (code.equals(codeField.getString()))
    {
      return idField.getInt();
    }
    else
    {
      codeField.setValue(code);
      if (!codeConditionSet)
        applyCodeCondition();
      colorsQuery.selectWithRetryNoRefresh();
      try
      {
        if (!colorsQuery.next())
        {
          // A miss also zeroes idField. That way the shortcut at the top cannot later return an ID
          // from an earlier row.
          idField.setInt2(0);
          return 0;
        }
        else
        {
          return idField.getInt();
        }
      }
      catch (Exception x)
      {
        idField.setInt2(0);
        return 0;
      }
    }
  }

  /**
   * Returns the ID of the row matching color, or code if color is empty, and inserts a row when
   * neither lookup finds one. When color is given and not found, code is not searched; for
   * example, ("Red", "R") adds a new row whenever no row is named "Red". Both strings empty gives
   * 0 with no lookup. The result is also kept in lastResult.
   */
  public int findOrAddColor(String color, String code)
  {
    lastResult = 0;
    if (color.length() == 0 && code.length() == 0)
      return lastResult;
    if (color.length() > 0)
    {
      lastResult = findByColor(color);
    }
    else
    if (code.length() > 0)
    {
      lastResult = findByCode(code);
    }
    if (lastResult == 0)
    {
      try
      {
        // The two save2 calls bracket writing the new name and code into the fields. The new ID is
        // then read back from idField, and any exception makes the result 0.
        colorsQuery.save2(true, false, false);
        colorField.setValue(color);
        codeField.setValue(code);
        colorsQuery.save2(false, true, true);
        lastResult = idField.getInt();
      }
      catch (Exception x)
      {
        LatteOut.println("Exception add color");
        return 0;
      }
    }
    return lastResult;
  }

  /**
   * Reads every row and returns the names in query order. If reading fails partway, the names
   * collected so far are returned.
   */
  public Vector getColorNames()
  {
    Vector names = new Vector();
    try
    {
      colorField = getField("COLOR");
      colorsQuery.clearConditions();
      // Dropping the conditions and clearing both flags means the next findByColor or findByCode
      // rebuilds its condition instead of reusing a removed one.
      resetFlags();
      colorsQuery.selectWithRetry();
      while (colorsQuery.next())
      {
        names.addElement(colorField.getValue().getString());
      }
    }
    catch (Exception x)
    {
      LatteOut.println("Get Colors Exception!!!");
    }
    return names;
  }

  @Override
  public boolean canCommit()
  {
    // The checker form is built once with all permissions granted. If building it throws, this
    // call refuses the commit, and the next call tries again because the field is still null.
    if (usageChecker == null)
    {
      try
      {
        Permissions permissionHolder = new Permissions();
        permissionHolder.grantAll();
        usageChecker = new ItemForm(database, viewType, helpBroker, appConfig, instanceId,
                                    Color.yellow, permissionHolder, false);
      }
      catch (Exception ex)
      {
        return false;
      }
    }
    // A commit is refused with message row 19 while any item still uses the current COLORS_ID.
    if (usageChecker.existsColor(idField.getInt()))
    {
      new MessageDialog(LABundle.getLAString(19)).show();
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Keeps the old code in NOTES and replaces CODE with its three-character base-36 form. For
   * example, code "100" leaves notes "100" and code "02S". The code is parsed as a double and
   * truncated, so a non-numeric code throws NumberFormatException out of this method.
   */
  public void recodeColor()
  {
    notesField.setString2(codeField.getString());
    codeField.setString2(encodeCode( (int) new Double(codeField.getString()).doubleValue()));
    refreshRoot();
  }

  // Encodes a number as three base-36 digits
  String encodeCode(int i)
  {
    // 1296 is 36 squared, so x, y and the remainder are the high, middle and low base-36 digits.
    // Inputs from 0 to 46655 give exactly three characters; for 100: x=0, y=2, remainder 28,
    // giving "02S".
    int x = i / 1296;
    int y = (i - (x * 1296)) / 36;
    return encodeDigit(x) + encodeDigit(y) + encodeDigit(i - (x * 1296) - (y * 36));
  }

  /**
   * Maps 0 to 9 to their decimal digit and 10 to 35 to 'A' to 'Z', because 10+55 is 65 ('A') and
   * 35+55 is 90 ('Z').
   */
  String encodeDigit(int i)
  {
    Object o = null;
    String tmp = null;
    if (i < 10)
      tmp = new Integer(i).toString().trim();
    else
    {
      byte[] x = new byte[1];
      x[0] = (byte) (i + 55);
      tmp = new String(x).trim();
    }
    return tmp;
  }

  void resetFlags()
  {
    colorConditionSet = false;
    codeConditionSet = false;
  }

}
