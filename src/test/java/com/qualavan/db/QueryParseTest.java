package com.qualavan.db;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The FROM clause that Query builds for outer joins.
 */
public class QueryParseTest {

  static Column col(Table t, String name) {
    Column c = new Column(t.getName(), name, java.sql.Types.INTEGER);
    c.setTable(t);
    t.addColumn(c);
    return c;
  }

  @Test
  public void outerJoinFromLaterTableNamesJoinedTableOnce() {
    Table invoices = new Table("INVOICES");
    Table items = new Table("ITEMS");
    Table invdet = new Table("INVDET");
    Query q = new Query();
    q.addTable(invoices);
    q.addTable(items);
    q.addTable(invdet);
    Link l = new Link(col(invdet, "ITEMS_ID"), col(items, "ID"));
    l.setJoinType(Link.LEFT_JOIN);
    q.addLink(l);
    String from = q.parseTables(q.getTables());
    assertFalse(from, from.contains("ITEMS,"));
    assertTrue(from, from.contains("LEFT JOIN ITEMS"));
  }
}
