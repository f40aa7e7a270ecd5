/*
 * Property editor for a column reference in text form. It checks the table and column named in the
 * text against the query of the report reached through ReportHolder, and it offers a table and
 * column picker as its custom editor.
 */
package com.qualavan.report.editors;

import com.qualavan.db.ColumnName;
import com.qualavan.db.Table;
import com.qualavan.report.TableColumnSelector;
import com.qualavan.report.model.Report;
import com.qualavan.util.LatteOut;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

public class ColumnNameEditor
  extends PropertyEditorSupport
{
  public void setAsText(String text) throws IllegalArgumentException
  {
    // A null text fails this test and is rejected with IllegalArgumentException.
    if (text instanceof String)
    {
      try
      {
        String tName = ColumnName.getTableName(text);
        String cName = ColumnName.getColumnName(text);
        // With no report in the holder, any text is accepted without a check.
        if (null == ReportHolder.getReport())
        {
          setValue(text);
          return;
        }
        Report r = ReportHolder.getReport().getReport();
        if (r != null)
        {
          Table table = r.getQuery().getTable(tName);
          if ( (table != null) && (table.getColumn(cName) != null))
          {
            setValue(text);
            return;
          }
        }
      }
      catch (Exception e)
      {
      }
    }
    // Reached when the report is null, when the table or column is missing, or when a lookup
    // threw. Each case is reported as an IllegalArgumentException that carries the text.
    throw new IllegalArgumentException(text);
  }

  public boolean supportsCustomEditor()
  {
    if (ReportHolder.getReport() != null)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public Component getCustomEditor()
  {
    TableColumnSelector selectBox = new TableColumnSelector();
    // Relies on supportsCustomEditor having returned true; with an empty holder, this call throws.
    Report r = ReportHolder.getReport().getReport();
    if (r != null)
    {
      selectBox.setTables(r.getQuery().getTables());
    }
    Object val = getValue();
    LatteOut.println("value: " + val);
    if (val instanceof String)
    {
      String value = (String) val;
      selectBox.selectTableAndColumn(ColumnName.getTableName(value),
                                     ColumnName.getColumnName(value));
    }
    selectBox.setEditor(this);
    return selectBox;
  }
}
