/*
 * Callback contract for receiving a Query, a parameter Vector, a row Vector and a JDBC Connection.
 */
package com.qualavan.query;

import com.qualavan.db.Query;

import java.sql.Connection;
import java.util.Vector;

public interface QueryHandler {

  public void handleQuery(Query query);
  public void handleParameters(Vector parms);
  public void handleRows(Vector rows);
  public void handleConnection(Connection conn);

}
