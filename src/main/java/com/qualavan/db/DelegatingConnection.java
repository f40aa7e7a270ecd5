/*
 * Wraps a JDBC connection and passes each call straight to the connection given at construction,
 * returning its result and letting its exceptions propagate. Besides that delegate, each instance
 * holds an id taken from a shared static counter and an optional owner label. Only toString and
 * getOwner expose these. The constructor also writes static isolation-level fields. Nothing checks
 * the delegate, so a null one surfaces as a NullPointerException on the first forwarded call.
 */
package com.qualavan.db;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Forwards every call unchanged to the wrapped connection. Adds only an id and an owner label,
 * both used by toString.
 */
public class DelegatingConnection implements Connection
{
   /**
    * Shared by all instances; ids start at 0 and grow by one per construction.
    */
   static private int instanceCounter = 0;
   /**
    * Fixed once in the constructor and read only by toString.
    */
   private int connectionId;
   /**
    * Starts null and changes only through setOwner.
    */
   private String owner;
   /**
    * Target of every forwarded call. It is set once in the constructor and never reassigned.
    */
   private Connection delegate;
   /**
    * These static fields hide the Connection constants of the same names when accessed through
    * this class. They read 0 until the first instance is built.
    */
   public static int TRANSACTION_NONE;
   public static int TRANSACTION_READ_COMMITTED;
   public static int TRANSACTION_READ_UNCOMMITTED;
   public static int TRANSACTION_REPEATABLE_READ;
   public static int TRANSACTION_SERIALIZABLE;

   /**
    * Stores the delegate unchecked, then takes the next id. For example, the third construction in
    * a JVM gets id 2.
    */
   public DelegatingConnection(Connection delegate)
   {
      this.delegate = delegate;
      // Post-increment: the id is the counter's value before it grows.
      connectionId = instanceCounter++;

      // Same values as java.sql.Connection's isolation constants. Every constructor call writes
      // them again.
      TRANSACTION_NONE             = 0;
      TRANSACTION_READ_COMMITTED   = 2;
      TRANSACTION_READ_UNCOMMITTED = 1;
      TRANSACTION_REPEATABLE_READ  = 4;
      TRANSACTION_SERIALIZABLE     = 8;
   }

   public void clearWarnings()
      throws SQLException
   {
    delegate.clearWarnings();
   }

   public void close()
      throws SQLException
   {
    // Closing the wrapper closes the wrapped connection.
    delegate.close();
   }

   public void commit()
      throws SQLException
   {
    delegate.commit();
   }

   /**
    * Statements come straight from the delegate and are not wrapped, so this class sees nothing
    * done through them.
    */
   public Statement createStatement()
      throws SQLException
   {
      return delegate.createStatement();
   }

   /**
    * Per the Connection interface, p0 is the result set type and p1 the concurrency.
    */
   public Statement createStatement(int p0, int p1)
      throws SQLException
   {
      return delegate.createStatement(p0, p1);
   }

   /**
    * Same as the two-argument form, with p2 as the holdability.
    */
   public Statement createStatement(int p0, int p1, int p2)
      throws SQLException
   {
      return delegate.createStatement(p0, p1, p2);
   }

   public boolean getAutoCommit()
      throws SQLException
   {
      return delegate.getAutoCommit();
   }

   public String getCatalog()
      throws SQLException
   {
      return delegate.getCatalog();
   }

   public int getHoldability()
      throws SQLException
   {
      return delegate.getHoldability();
   }

   public DatabaseMetaData getMetaData()
      throws SQLException
   {
      return delegate.getMetaData();
   }

   /**
    * Returns the delegate's level. Once an instance exists, it can be compared against either this
    * class's static fields or Connection's constants.
    */
   public int getTransactionIsolation()
      throws SQLException
   {
      return delegate.getTransactionIsolation();
   }

   public java.util.Map getTypeMap()
      throws SQLException
   {
      return delegate.getTypeMap();
   }

   public SQLWarning getWarnings()
      throws SQLException
   {
      return delegate.getWarnings();
   }

   public boolean isClosed()
      throws SQLException
   {
      return delegate.isClosed();
   }

   public boolean isReadOnly()
      throws SQLException
   {
      return delegate.isReadOnly();
   }

   public String nativeSQL(String p0)
      throws SQLException
   {
      return delegate.nativeSQL(p0);
   }

   /**
    * Like createStatement, the callable statement is the delegate's own object.
    */
   public CallableStatement prepareCall(String p0)
      throws SQLException
   {
      return delegate.prepareCall(p0);
   }

   /**
    * p1 is the result set type and p2 the concurrency.
    */
   public CallableStatement prepareCall(String p0, int p1, int p2)
      throws SQLException
   {
      return delegate.prepareCall(p0, p1, p2);
   }

   /**
    * p3 adds holdability to the three-argument form.
    */
   public CallableStatement prepareCall(String p0, int p1, int p2, int p3)
      throws SQLException
   {
      return delegate.prepareCall(p0, p1, p2, p3);
   }

   public PreparedStatement prepareStatement(String p0)
      throws SQLException
   {
      return delegate.prepareStatement(p0);
   }

   public PreparedStatement prepareStatement(String p0, int p1)
      throws SQLException
   {
      return delegate.prepareStatement(p0, p1);
   }

   /**
    * p1 lists the column indexes whose generated keys should be returned.
    */
   public PreparedStatement prepareStatement(String p0, int[] p1)
      throws SQLException
   {
      return delegate.prepareStatement(p0, p1);
   }

   /**
    * p1 lists the column names whose generated keys should be returned.
    */
   public PreparedStatement prepareStatement(String p0, String[] p1)
      throws SQLException
   {
      return delegate.prepareStatement(p0, p1);
   }

   /**
    * p1 is the result set type and p2 the concurrency.
    */
   public PreparedStatement prepareStatement(String p0, int p1, int p2)
      throws SQLException
   {
      return delegate.prepareStatement(p0, p1, p2);
   }

   /**
    * p3 adds holdability to the three-argument form.
    */
   public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3)
      throws SQLException
   {
      return delegate.prepareStatement(p0, p1, p2, p3);
   }

   /**
    * The savepoint is handed over as is, so it should come from this wrapper's setSavepoint, which
    * yields the delegate's own object.
    */
   public void releaseSavepoint(java.sql.Savepoint p0)
      throws SQLException
   {
    delegate.releaseSavepoint(p0);
   }

   public void rollback()
      throws SQLException
   {
    delegate.rollback();
   }

   public void rollback(java.sql.Savepoint p0)
      throws SQLException
   {
    delegate.rollback(p0);
   }

   /**
    * Transaction state lives wholly in the delegate; this wrapper keeps no copy to fall out of
    * step.
    */
   public void setAutoCommit(boolean p0)
      throws SQLException
   {
    delegate.setAutoCommit(p0);
   }

   public void setCatalog(String p0)
      throws SQLException
   {
    delegate.setCatalog(p0);
   }

   /**
    * The value goes to the delegate unchanged; any range check is the delegate's.
    */
   public void setHoldability(int p0)
      throws SQLException
   {
    delegate.setHoldability(p0);
   }

   public void setReadOnly(boolean p0)
      throws SQLException
   {
    delegate.setReadOnly(p0);
   }

   public java.sql.Savepoint setSavepoint()
      throws SQLException
   {
      return delegate.setSavepoint();
   }

   public java.sql.Savepoint setSavepoint(String p0)
      throws SQLException
   {
      return delegate.setSavepoint(p0);
   }

   public void setTransactionIsolation(int p0)
      throws SQLException
   {
    delegate.setTransactionIsolation(p0);
   }

   public void setTypeMap(java.util.Map p0)
      throws SQLException
   {
    delegate.setTypeMap(p0);
   }


   /**
    * Example: id 3 with owner "batch" gives a newline followed by "{Connection = 3 Owner =
    * batch}".
    */
   public String toString()
   {
      // Starts with a newline. Prints "null" when no owner is set, unlike getOwner.
      return "\n{Connection = " + connectionId + " Owner = " + owner + "}";
   }

   /****************************************************************************
     * Returns the owner, or an empty string if none is set
     *
     * @return   String
     */
   public String getOwner()
   {
      // A missing owner is reported as "" rather than null.
      return (owner == null? "" : owner);
   }

   /**
    * No check is made; the value is shown as given by getOwner and toString.
    */
   public void setOwner(String owner)
   {
      // Null is accepted and clears the owner.
      this.owner = owner;
   }

   // JDBC 4 and 4.1 methods, forwarded unchanged like the rest.

   public java.sql.Clob createClob() throws SQLException { return delegate.createClob(); }

   public java.sql.Blob createBlob() throws SQLException { return delegate.createBlob(); }

   public java.sql.NClob createNClob() throws SQLException { return delegate.createNClob(); }

   public java.sql.SQLXML createSQLXML() throws SQLException { return delegate.createSQLXML(); }

   public boolean isValid(int timeout) throws SQLException { return delegate.isValid(timeout); }

   /**
    * Declares only SQLClientInfoException, as the interface does, so the delegate's failures
    * arrive as that type.
    */
   public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException
   {
    delegate.setClientInfo(name, value);
   }

   public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException
   {
    delegate.setClientInfo(properties);
   }

   public String getClientInfo(String name) throws SQLException { return delegate.getClientInfo(name); }

   public java.util.Properties getClientInfo() throws SQLException { return delegate.getClientInfo(); }

   public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException
   {
    return delegate.createArrayOf(typeName, elements);
   }

   public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException
   {
    return delegate.createStruct(typeName, attributes);
   }

   public void setSchema(String schema) throws SQLException { delegate.setSchema(schema); }

   public String getSchema() throws SQLException { return delegate.getSchema(); }

   /**
    * The delegate decides how the executor is used; this wrapper's id and owner are left as they
    * were.
    */
   public void abort(java.util.concurrent.Executor executor) throws SQLException { delegate.abort(executor); }

   public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException
   {
    delegate.setNetworkTimeout(executor, milliseconds);
   }

   public int getNetworkTimeout() throws SQLException { return delegate.getNetworkTimeout(); }

   /**
    * Answers from the wrapper first. Asking for Connection or DelegatingConnection returns this
    * object itself. Any other type, such as a driver-specific interface, is looked up through the
    * delegate.
    */
   public <T> T unwrap(Class<T> iface) throws SQLException
   {
    return iface.isInstance(this) ? iface.cast(this) : delegate.unwrap(iface);
   }

   /**
    * Mirrors unwrap: true without asking the delegate when this wrapper already is of that type.
    */
   public boolean isWrapperFor(Class<?> iface) throws SQLException
   {
    return iface.isInstance(this) || delegate.isWrapperFor(iface);
   }
}
