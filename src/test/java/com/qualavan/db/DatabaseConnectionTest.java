package com.qualavan.db;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Erasing the MQ_ work tables leaves a table whose name only starts with MQ.
 */
public class DatabaseConnectionTest {

  DatabaseConnection db;
  String table = "MQX" + Long.toString(System.nanoTime() % 100000000L);

  @Before
  public void open() throws Exception {
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    db.executeDdl("CREATE TABLE " + table + " (ID INTEGER)");
  }

  @After
  public void close() throws Exception {
    db.executeDdl("DROP TABLE " + table);
    db.freeConnection2();
  }

  @Test
  public void dropMqTablesKeepsOtherTables() throws Exception {
    db.dropMqTables();
    assertTrue(DatabaseUtils.hasTable(db.getConnection(), table));
  }
}
