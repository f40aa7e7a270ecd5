package com.qualavan.db;

import static org.junit.Assert.*;

import com.qualavan.util.Value;

import org.junit.Test;

/**
 * A ValueRow over a query's columns keeps the values set into it.
 */
public class ValueRowTest {

  @Test
  public void setValueAtOnNewRowIsReadBack() {
    Table items = new Table("ITEMS");
    UpdatableQuery q = new UpdatableQuery(null, null, false);
    q.addTable(items);
    for (String name : new String[] { "CODE", "DESCRIPTION" }) {
      Column c = new Column("ITEMS", name, java.sql.Types.VARCHAR);
      c.setTable(items);
      items.addColumn(c);
      q.addColumn(c);
    }
    ValueRow row = new ValueRow(q);
    row.setValueAt(new Value("Blue shirt"), 1);
    assertEquals("Blue shirt", row.getValueAt(1).getObject());
  }
}
