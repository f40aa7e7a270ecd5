/*
 * Supplies preset connection entries for a Configuration. setDefaults turns off filtering on load
 * and stores five ConnectionData values under string keys, each with a driver class, JDBC URL,
 * user and password.
 */
package com.qualavan.db;

import com.qualavan.dialog.Configuration;

public class ConnectionHistory extends Configuration {

  public void setDefaults() {
    setFilterOnLoad(false);

    // savePassword is true on every entry, so ConnectionData.writeObject keeps these passwords
    // when the entries are serialized. Each key differs from the display name that toString
    // returns.
    setEntry("teldeLix database", new ConnectionData("RetailSuite Firebird database", "org.firebirdsql.jdbc.FBDriver", "jdbc:firebirdsql://localhost/c:/main/main.fdb", "SYSDBA", "masterkey", true));
    setEntry("teldelix database", new ConnectionData("RetailSuite Interbase database", "org.firebirdsql.jdbc.FBDriver", "jdbc:firebirdsql://localhost/c:/main/main.gdb", "SYSDBA", "masterkey", true));
    setEntry("teldelix interbase database", new ConnectionData("RetailSuite Interbase Interclient", "interbase.interclient.Driver", "jdbc:interbase://localhost/c:/Main/Main.gdb", "SYSDBA", "masterkey", true));
    setEntry("teldelix oracel database", new ConnectionData("RetailSuite Oracle", "oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@dbserver.example:1521:orcl", "retail", "PASSWORD_PLACEHOLDER", true));
    setEntry("access   database", new ConnectionData("Access database", "sun.jdbc.odbc.JdbcOdbcDriver", "jdbc:odbc:AccessDataBaseName", "TheUser", "ThePassword", true));
  }
}
