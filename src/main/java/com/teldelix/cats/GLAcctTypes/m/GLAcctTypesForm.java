/*
 * Maintains general-ledger account types in the GLACCTTYPES table as a catalog panel with one form
 * block. The constructor installs the block from the column definitions, caches the fields it
 * later reads and writes, and attaches four listeners that keep debit/credit and forward/periodic
 * in opposite states. findId looks up a type by its text through a condition bound to the
 * GLACCTTYPE field; the condition is set up on the first call and reused after. addType and
 * addTypeWithCode call findId first and act only when no row matched.
 */
package com.teldelix.cats.GLAcctTypes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class GLAcctTypesForm extends CatalogPanel
{
  /**
   * The four listeners act only while this is false.
   */
  boolean ignoreEvents = false;
/**
 * Column definitions for the single block; labels and tooltips come from LABundle rows 1 to 6 and
 * 9 to 16, so the bundle row order must match these indexes. The column names here are the ones
 * the constructor passes to getField and addFieldListener.
 */
FormColumn[] fieldDefinitions = {
  new FormColumn("GLACCTTYPES", "GLACCTTYPES_ID",  true,  0,  0,  true,  new Integer(0),    null,     null, false, false, true,  false, FieldType.INTEGER_RANGE,   "", "", "helpID", 0, 0, 0, 0, .5, 0, 10, 2, margins, false, false, 0, null),
  new FormColumn("GLACCTTYPES", "DLM",            false, 0,  0,  true,  null,              null,     null, false, false, true,  false, FieldType.DATE_FIELD,      "", "", "helpID", 0, 0, 0, 0,  0, 0, 10, 1, margins, false, false, 0, null),
  new FormColumn("GLACCTTYPES", "ABREV",          false, 0,  0,  true,  null,              null,     null, false, false, true,  false, FieldType.SHORT_TEXT,  LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 2, 1, .5,  0, 10, 2, margins,  true,  true,  1, null),
  new FormColumn("GLACCTTYPES", "GLACCTTYPE",     false, 0,  0,  true,  blankName,         null,     null,  true, false, true,  false, FieldType.SHORT_TEXT,  LABundle.getLAString(3), LABundle.getLAString(4), "helpID", 0, 1, 4, 1, .5,  0, 10, 2, margins,  true,  true,  2, null),
  new FormColumn("GLACCTTYPES", "DEBIT",          false, 0,  0,  false, new Boolean(true), null,     null, false, false, true,  false, FieldType.INTEGER_BOX,   LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 0, 2, 2, 1, .5,  0, 10, 2, margins,  true,  true,  0, null),
  new FormColumn("GLACCTTYPES", "CREDIT",         false, 0,  0,  false, null,              null,     null, false, false, true,  false, FieldType.INTEGER_BOX,  LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0, 3, 2, 1, .5,  0, 10, 2, margins,  true,  true,  0, null),
  new FormColumn("GLACCTTYPES", "FORWARD",        false, 0,  0,  false, new Boolean(true), null,     null, false, false, true,  false, FieldType.INTEGER_BOX,  LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 2, 2, 2, 1, .5,  0, 10, 2, margins,  true,  true,  0, null),
  new FormColumn("GLACCTTYPES", "PERIODIC",       false, 0,  0,  false, null,              null,     null, false, false, true,  false, FieldType.INTEGER_BOX,  LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 2, 3, 2, 1, .5,  0, 10, 2, margins,  true,  true,  0, null),
  new FormColumn("GLACCTTYPES", "NOTES",          false, 0,  0,  true,  null,              null,     null, false, false, true,  false, FieldType.MEMO_TEXT,    LABundle.getLAString(5),  LABundle.getLAString(6), "helpID", 0, 4, 4, 4, .5, 1.0, 10, 1, margins,  true,  true,  0, null)
  };

/**
 * Set first by this field initializer, which runs before setNodes; the constructor assigns it
 * again after the block is installed, and the methods below use that later value.
 */
UpdatableQuery glAcctTypesQuery = getDataSet();
/**
 * Becomes true after the first findId, so the select condition is built only once per form.
 */
boolean conditionsSet = false;
FormColumn lineField = null;
FormColumn codeField = null;
FormColumn idField = null;
FormColumn debitField =  null;
FormColumn creditField = null;
FormColumn forwardField = null;
FormColumn periodicField = null;

DebitListener debitListener = null;
CreditListener creditListener = null;
ForwardListener forwardListener = null;
PeriodicListener periodicListener = null;




/**
 * This form never vetoes a commit.
 */
@Override
public boolean canCommit()
{
  return true;
}

 public GLAcctTypesForm(DatabaseConnection dbe, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int windowMode, Color colorScheme) throws Exception
 {

      // The window title is LABundle row 7, read before any instance field of this class is
      // initialized.
      super(dbe, LABundle.getLAString(7), stationNumber, helpBroker, settings, windowMode, colorScheme);


    // The block must be installed first, because the data set and every getField lookup below
    // depend on it.
    setNodes(new FormBlock[]{new FormBlock(dbe, "GLACCTTYPES", false, null, null, "GLACCTTYPES_ID", null, null,  0, 0, 0, 0, 0, 0, 10, 2, margins, fieldDefinitions, null)});
    glAcctTypesQuery = getDataSet();
    // Cached fields; findId and the listeners read and write through these.
    lineField = getField("GLACCTTYPE");
    idField = getField("GLACCTTYPES_ID");
    codeField = getField("ABREV");
    debitField = getField("DEBIT");
    creditField = getField("CREDIT");
    forwardField = getField("FORWARD");
    periodicField = getField("PERIODIC");

    // Each listener sets its partner column whenever its own column changes.
    debitListener = new DebitListener();
    addFieldListener("GLACCTTYPES", "DEBIT", debitListener);

    creditListener = new CreditListener();
    addFieldListener("GLACCTTYPES", "CREDIT", creditListener);

    forwardListener = new ForwardListener();
    addFieldListener("GLACCTTYPES", "FORWARD", forwardListener);

    periodicListener = new PeriodicListener();
    addFieldListener("GLACCTTYPES", "PERIODIC", periodicListener);



 }
/**
 * Built on the first findId and kept for the life of the form.
 */
Condition lineCondition = null;
/**
 * Filters the query on the GLACCTTYPE field itself, so a later change to that field's value
 * changes what the next select matches without rebuilding the condition. If prepareSelect throws,
 * the error is only printed and conditionsSet still becomes true, so preparation is not tried
 * again.
 */
private void applyConditions3()
{
  lineCondition = new Condition(lineField);
  lineCondition.setExpression(lineField);
  glAcctTypesQuery.clearConditions();
  glAcctTypesQuery.addCondition(lineCondition);
  glAcctTypesQuery.setRefreshOnFilter(false);
  try
  {
    glAcctTypesQuery.prepareSelect();
  } catch (Exception x)
  {
    LatteOut.println("Exception x = " + x);
  }
  conditionsSet = true;
}
Integer zero = new Integer(0);
/**
 * Returns the GLACCTTYPES_ID of the first row whose type text matches line, or 0 when no row
 * matches or the read throws; callers cannot tell these two cases apart. Example: with a row
 * holding "Assets" and ID 4, findId("Assets") returns 4 and findId("Other") returns 0.
 */
public int findId(String line)
{
  // The value is set before the condition may be built, so even the first select already filters
  // on line.
  lineField.setValue(line);
  if (!conditionsSet)
  {
    applyConditions3();
  }
  glAcctTypesQuery.selectWithRetryNoRefresh();
  try
    {
      if (glAcctTypesQuery.next())
      {
	return idField.getInt();
      }
      else
      {
	return 0;
      }
    }
    catch (Exception x)
    {
      return 0;
    }

}
/**
 * Acts only when findId returns 0; an existing type leaves the table untouched. Any Throwable in
 * the branch is printed and not rethrown.
 */
public void addType(String line)
{
  int id = findId(line);
  if (id == 0)
  {
    try
    {
      glAcctTypesQuery.commit();
      lineField.setValue(line);
      glAcctTypesQuery.deleteWithRetry();
    }
    catch (Exception x)
    {
      LatteOut.println("Exception add accttype");
    }
    catch (Throwable x)
    {
      LatteOut.println("Thowable Exception add accttype");
    }
  }
}
/**
 * Returns the ID found by findId when line already exists; otherwise the result is 0, both after
 * the steps in the branch complete and on an exception.
 */
public int addTypeWithCode(String line, String code)
{
  int id = findId(line);
  if (id == 0)
  {
    try
    {
      glAcctTypesQuery.commit();
      lineField.setValue(line);
      // The code goes into ABREV alongside the type text.
      codeField.setValue(code);
      glAcctTypesQuery.deleteWithRetry();
    }
    catch (Exception x)
    {
      LatteOut.println("Exception add accttype");
      return 0;
    }
  }
  return id;
}

// Debit/credit and forward/periodic are kept as opposite pairs: setting one clears the other.
public class DebitListener implements ColumnChangeListener
{
  /**
   * Sets credit to the opposite of debit: debit true gives credit false, debit false gives credit
   * true. The synchronized lock is this listener instance only, so it does not serialize with the
   * other three listeners; a read or write error is printed and the pair may be left unchanged.
   */
  public synchronized void changed(ColumnChangeEvent e)
  {
    if (!ignoreEvents)
    {
      try
      {
	if (debitField.getBoolean())
	{
	  creditField.setValue(new Boolean(false));
	}
	else
	{
	  creditField.setValue(new Boolean(true));
	}
      }
      catch (Exception ex)
      {
	LatteOut.println("Debit Listener ex = " + ex);
      }
    }
  }
}
/**
 * Mirror of DebitListener that sets debit to the opposite of credit, so credit true makes debit
 * false and credit false makes debit true.
 */
public class CreditListener implements ColumnChangeListener
{
  public synchronized void changed(ColumnChangeEvent e)
  {
    if (!ignoreEvents)
    {
      try
      {
	if (creditField.getBoolean())
	{
	  debitField.setValue(new Boolean(false));
	}
	else
	{
	  debitField.setValue(new Boolean(true));
	}
      }
      catch (Exception ex)
      {
	LatteOut.println("Credit Listener ex = " + ex);
      }
    }
  }
}
/**
 * Sets periodic to the opposite of forward: forward true gives periodic false, forward false gives
 * periodic true.
 */
public class ForwardListener implements ColumnChangeListener
{
  public synchronized void changed(ColumnChangeEvent e)
  {
    if (!ignoreEvents)
    {
      try
      {
	if (forwardField.getBoolean())
	{
	  periodicField.setValue(new Boolean(false));
	}
	else
	{
	  periodicField.setValue(new Boolean(true));
	}
      }
      catch (Exception ex)
      {
	LatteOut.println("Forward Listener ex = " + ex);
      }
    }
  }
}
/**
 * Mirror of ForwardListener: periodic true gives forward false, periodic false gives forward true.
 */
public class PeriodicListener implements ColumnChangeListener
{
  public synchronized void changed(ColumnChangeEvent e)
  {
    if (!ignoreEvents)
    {
      try
      {
	if (periodicField.getBoolean())
	{
	  forwardField.setValue(new Boolean(false));
	}
	else
	{
	  forwardField.setValue(new Boolean(true));
	}
      }
      catch (Exception ex)
      {
	LatteOut.println("Periodic Listener ex = " + ex);
      }
    }
  }
}
}
