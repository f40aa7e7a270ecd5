/*
 * Runs one SQL update and reports success as a boolean rather than throwing. By default it uses
 * the shared dbConn through a prepared statement and commits afterwards. With specialConnection it
 * opens a fresh connection from the shared connection's settings, runs the statement there and
 * closes it, leaving the shared connection untouched.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.util.LatteOut;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class SqlRunner extends Thread
{

/**
 * Uses the shared connection and commits on it.
 */
boolean executeSql(String sql)
{
    return executeSql(sql, false);
}

/**
 * Returns true only if every step in the chosen path finishes without an exception. dbConn must be
 * set before either path, since the fresh connection also takes its settings from it.
 */
boolean executeSql(String sql, boolean specialConnection)
{
    boolean success = true;
    Connection connNew = null;
    Statement stmtNew = null;
    PreparedStatement preStmt = null;
    try
    {
        if(!specialConnection)
        {
            preStmt = dbConn.prepareStatement(sql);
            preStmt.executeUpdate();
            preStmt.close();
            // Each resource is nulled right after it closes, so the catch block closes only those
            // still open when the failure happened.
            preStmt = null;
            dbConn.commit();
        } else
        {
            // A separate connection isolates this statement from the shared connection's pending
            // transaction; no explicit commit is issued on it.
            connNew = DatabaseUtils.connect(dbConn.getConnectionData());
            stmtNew = connNew.createStatement();
            stmtNew.executeUpdate(sql);
            stmtNew.close();
            stmtNew = null;
            connNew.close();
            connNew = null;
        }
    }
    catch(Exception ex)
    {
        // Any exception makes the method return false after the SQL is logged. The shared
        // connection's statement and the fresh connection's statement and connection are closed here.
        success = false;
        LatteOut.println("sql = " + sql);
        LatteOut.println("ex = " + ex);
        if(preStmt != null)
            try
            {
                preStmt.close();
            }
            catch(Exception x)
            {
                System.out.println("Exception x = " + x);
            }
        if(stmtNew != null)
            try
            {
                stmtNew.close();
            }
            catch(Exception x)
            {
                System.out.println("Exception x = " + x);
            }
        if(connNew != null)
        {
            try
            {
                connNew.close();
            }
            catch(Exception x)
            {
                System.out.println("Exception x = " + x);
            }
            connNew = null;
        }
    }
    return success;
}

protected DatabaseConnection dbConn;
}
