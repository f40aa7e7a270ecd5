/*
 * Wraps one pooled connection to the database described by a ConnectionData and runs SQL, metadata
 * and DatabaseUtils calls on it. openConnection2 borrows a connection from the ConnectionPool
 * singleton, reads its metadata to set databaseType, and validates it with the dialect's query,
 * trying up to three times. freeConnection2 hands the connection back and clears the cached
 * metadata and dialect. databaseType, set only by getMetaData, picks the SqlDialect and decides
 * how DDL runs and how dates are written, so these depend on getMetaData having run on an open
 * connection; until then the type stays TYPE_DEFAULT.
 */
package com.qualavan.db;

import com.qualavan.util.LatteOut;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * JDBC database connection wrapper. Connections are taken from and
 * returned to the ConnectionPool and wrapped in a DelegatingConnection.
 */
public class DatabaseConnection{
    long createdAt;
    long lastUsedAt;
    long lastCheckedAt;
    long lastErrorAt;
    long timeoutMillis;
    long waitMillis;
    long totalTimeMillis = 0;
	
	/** Database types, derived from the DatabaseMetaData. */
	public static final int TYPE_DEFAULT  = 0;
	public static final int TYPE_ORACLE   = 1;
	public static final int TYPE_POSTGRESQL = 2;
	public static final int TYPE_FIREBIRD   = 3;
	public static final int TYPE_MYSQL   = 4;
	/**
	 * TYPE_GENERIC has the same value 0 as TYPE_DEFAULT, so both select the same case in
	 * getSqlDialect.
	 */
	public static final int TYPE_GENERIC  = 0;			

	// The database type constant.
	protected int databaseType = TYPE_DEFAULT;

	/**
	 * Set by openConnection2 or setConnection and cleared by freeConnection2; null means not
	 * connected.
	 */
	protected DelegatingConnection connection;
	protected ConnectionData connectionData;
    
	// Quote for identifiers...
	protected String  identifierQuote = " ";

	// Max statements supported by the driver.
	protected int     maxStatements   = -1;
    
	// Current JDBC driver's metadata of interest.
	protected DatabaseMetaData metaData;

	protected boolean released = false;

	/**
	 * Holds the dialect from the last getSqlDialect call, which builds a new one each time.
	 */
	protected SqlDialect sqlDialect = null;

	/**
	 * Static counter shared by all instances; the constructor takes the next id from it and
	 * freeConnection2 decrements it, so it counts constructions minus releases.
	 */
	private static int instanceCount = 0;
	private int instanceId = 0;
	private boolean debug = false;
	
	public int getInstanceId(){
		return instanceId;
	}
	
	/**
	 * Appends the connection's own toString after the auto-commit flag; isAutoCommit reports false
	 * if that lookup throws.
	 */
	public String toString(){		
		if(connection == null){
			return connectionData.getDatabase()+" instance: "+getInstanceId()+" not connected!";
			
		}else{
			return connectionData.getDatabase()+" instance: "+getInstanceId()+" autocommit: "+isAutoCommit()+connection+"\n";
		}
		
	}
	
	/**
	 * Database.
	 * @param inData    ConnectionData of the database.
	 */
	public DatabaseConnection(ConnectionData inData)
	{
		// Only stores the ConnectionData; no connection is opened until openConnection2.
		setConnectionData(inData);
		instanceId = instanceCount++;
		if(debug){
            LatteOut.println(" ");
            LatteOut.println(">>>>>Database(ConnectionData connectionData)");
			logStatus();
		}
	}
	
	public ConnectionData getConnectionData() {
		return connectionData;
	}

	public void setConnectionData(ConnectionData connectionData) {
		this.connectionData = connectionData;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection inConn) {
		// The wrapped connection is not in the pool's used list, but freeConnection2 still hands
		// it to the pool, which may keep it as a free connection.
		this.connection = new DelegatingConnection(inConn);
	}

	/**
	 * Gets a connection from the pool, trying up to three times until
	 * it validates, and tags it with the given owner.
	 */
	public final synchronized void openConnection2(String owner) throws Exception {
		// Three attempts in all: after a failure, tries becomes 1, then 2, and the loop repeats;
		// on the third failure, ++tries reaches 3 and the loop exits with badConnection still
		// true.
		int connectionTries = 3;  // max retries for asking the pool
		int tries = 0;
		boolean badConnection = true;

		do {
			connection = ConnectionPool.getInstance().getConnection2(connectionData);
			// Metadata is read before validating because isConnectionValid picks its query from
			// the dialect, and the dialect follows the databaseType that getMetaData sets.
			getMetaData();
			if(isConnectionValid()) {
				badConnection = false;
			} else {
				// An invalid connection goes back to the pool, which keeps or closes it; metaData
				// is cleared because getMetaData reads only while it is null, so the next attempt
				// re-reads it.
				ConnectionPool.getInstance().freeConnection(connectionData, connection);
				connection = null;
				metaData = null;
			}
		} while(badConnection && ++tries < connectionTries);

		if(badConnection) {
			throw new SQLException("Unable to get a database connection");
		}

		// The owner tag is applied only after a connection passed validation.
		connection.setOwner(owner);
		if(debug){
            LatteOut.println(" ");
            LatteOut.println(">>>>>openConnection()");
			logStatus();
		}
	}

	/**
	 * Opens a new, separate connection to the same database.
	 * @return DatabaseConnection (instance of connection)
	 */	
	public final synchronized DatabaseConnection openSeparateConnection(String owner) throws Exception {
		// The new instance borrows its own pool connection and must be released separately; this
		// instance's connection is untouched.
		DatabaseConnection dbcon = new DatabaseConnection(connectionData);
		dbcon.openConnection2(owner);
		return dbcon;
	}
    
	/**
	 * The owner argument is ignored; this is the same as freeConnection2.
	 */
	public final synchronized void releaseConnection(String owner){
		freeConnection2();
	}

    public final synchronized void freeConnection2() {
		if(debug){
            LatteOut.println(" ");
            LatteOut.println(">>>>>freeConnection() "+instanceId);
			logStatus();
		}

		// Called even when connection is null; the pool then keeps nothing and only removes null
		// from the used list.
		ConnectionPool.getInstance().freeConnection(connectionData, connection);

		released = false;
		// Clearing metaData and sqlDialect forces the next open to re-read the metadata;
		// databaseType keeps its last value until then.
		connection = null;
		metaData = null;
		sqlDialect = null;
   		instanceCount--;
    }
	
	/**
	 * Checks that the connection is open and answers the dialect's validation query.
	 */
	public final synchronized boolean isConnectionValid(){
		boolean connectionValid = false;
		try
		{
			// A missing or closed connection is reported invalid without running any query.
			if(connection == null || connection.isClosed()){
				return false;
			}

			Statement testStatement = connection.createStatement();
			// The test statement stays open: closing it ends the connection's first transaction, after
			// which the documents' lookup connections (set read-only) refuse the clients they add.
			ResultSet resultSet = testStatement.executeQuery(getSqlDialect().validationQuery());			
			connectionValid = true;
		} catch (Exception e) {
			// Any failure, including the validation query failing, counts as invalid.
			connectionValid = false;
			e.printStackTrace();
		}
		return connectionValid;
	}
	
	public final synchronized void reconnectIfInvalid(String owner) throws Exception{
		// Releases the old connection before borrowing a new one.
		if(!isConnectionValid()){
			if(connection != null){
				freeConnection2();
			}
			openConnection2(owner);
		}
	}
	
    /**
     * Finalize: commits and releases a connection still held.
     */
    protected void finalize() throws Throwable {
		// A connection still held when the object is finalized is committed and returned to the
		// pool rather than left in the used list.
		if(connection != null){
			commit();
	        releaseConnection("finalize");
		}
    }

    /**
     * Set Autocommit
     */
    public final void setAutoCommit(boolean autoCommit) throws SQLException {
        // Does nothing when no open connection is held.
        if (isOpen2()) {
            connection.setAutoCommit(autoCommit);
        }
    }
    
    /**
     * Query Autocommit
	 */
    public final boolean isAutoCommit()  {
		try{
			// Any exception, including a NullPointerException when no connection is held, yields
			// false.
			return connection.getAutoCommit();
		}catch(Exception e){
			return false;
		}
    }
    
    /**
     * Get Database Type
     */
	public final int getDatabaseType()
	{
		return databaseType;
	}

	/**
	* Get Identifier Quote.
	*/
	public final String getIdentifierQuote()
	{
		return identifierQuote;
	}

	/**
	* Get Max Statements.
	*/
	public final int getMaxStatements()
	{
		return maxStatements;
	}


	/**
	* Get Meta Data.
    * Sets persistent data from metaData info and returns that connections DatabaseMetaData object.
	*/
	public final synchronized DatabaseMetaData getMetaData() {	    
	    // Metadata is read once per connection: while metaData is non-null, later calls return the
	    // cached object, which is why openConnection2 and freeConnection2 reset it.
	    if ((metaData == null) && isOpen2()) {
	    	try {
				metaData        = connection.getMetaData();
				identifierQuote = metaData.getIdentifierQuoteString();
				maxStatements   = metaData.getMaxStatements();
				
				String product = metaData.getDatabaseProductName();
	        	
				// Product names are matched case-insensitively. For example, product "InterBase"
				// with a driver name starting "jaybird" gives TYPE_FIREBIRD, while the same
				// product with another driver gives TYPE_DEFAULT. A product name beginning
				// "Firebird" matches the startsWith test, and products not listed leave
				// databaseType unchanged.
				if (product.equalsIgnoreCase("INTERBASE")) {
	                databaseType = TYPE_DEFAULT ;
	                String driver = metaData.getDriverName().toLowerCase();
					if (driver.startsWith("firebird") || driver.startsWith("jaybird")) {
					    databaseType = TYPE_FIREBIRD;
	                }
	                
				} else if (product.equalsIgnoreCase("FIREBIRD") ||product.startsWith("Firebird")) {
	                databaseType = TYPE_FIREBIRD;
				} else if (product.equalsIgnoreCase("ORACLE")) {
					databaseType = TYPE_ORACLE;
				} else if (product.equalsIgnoreCase( "POSTGRESQL")) {
					databaseType = TYPE_POSTGRESQL;
				}else if (product.equalsIgnoreCase( "MYSQL")) {
					databaseType = TYPE_MYSQL;
				}
	    	} catch (SQLException sqle) {
	    	    sqle.printStackTrace();
	    	    // The method returns null here, but metaData may already hold the object fetched
	    	    // before the error, and the next call returns that.
	    	    return null;
	    	}
	    }
	    return metaData;
	}
	
	public SqlDialect getSqlDialect(){
		// Builds a new dialect on every call: TYPE_DEFAULT and any unknown value get
		// FirebirdDialect, and TYPE_FIREBIRD gets its subclass FirebirdSqlDialect.
		switch (databaseType) {
		case TYPE_DEFAULT:
			sqlDialect =  new FirebirdDialect();

			break;
		case TYPE_ORACLE:
			sqlDialect =  new OracleDialect();
			break;
		case TYPE_POSTGRESQL:
			sqlDialect =  new PostgreSqlDialect();
			break;
		case TYPE_FIREBIRD:
			sqlDialect =  new FirebirdSqlDialect();
			break;
		case TYPE_MYSQL:
			sqlDialect =  new MySqlDialect();
			break;
		default:
			sqlDialect =  new FirebirdDialect();
			break;
		}
		
		return sqlDialect;
	}
	
	
	public String getMappedName(String key){
		// Looks the key up in the dialect's properties and falls back to the key itself, so
		// unmapped names pass through unchanged; mapProperty does the same.
		return getSqlDialect().getProperty(key, key);
	}
	public String mapProperty(String key){
		return getSqlDialect().getProperty(key, key);
	}
	public boolean isDialectReady(){
		return getSqlDialect().supportsSequences();
	}

	/**
	 * Prints the type names supported by the driver.
	 */
	public void printTypeInfo() throws SQLException {
		// Depends on getMetaData, which returns null without an open connection.
		ResultSet r = getMetaData().getTypeInfo();

		while (r.next()) {
			System.out.print("TYPE_NAME: "+ r.getString("TYPE_NAME"));
			LatteOut.println(" DATA_TYPE: "+ r.getString("DATA_TYPE"));
		}
		r.close();
		r = null;
	}

	/**
	 * Is Open.
	 */
	public boolean isOpen2() {
		// False both when nothing is held and when the isClosed check itself throws.
		if (connection != null) {
			try {
				return !connection.isClosed();
			} catch (SQLException sqle) {
                LatteOut.println("isOpen() exception: "+sqle);
				return false;
			}
		}
		return false;
	}

	/**
	 * Commit.
	 */
	public void commit() throws SQLException {
        // Commit and rollback do nothing when no open connection is held.
        if (isOpen2()) {
		    connection.commit();
        }
	}

	/**
	 * Rollback.
	 */
	public void rollback() throws SQLException {
	    if (isOpen2()) {
		    connection.rollback();
        }
	}

	/**
	 * Execute Update.
	 */
	public int executeUpdate(String sql) throws SQLException {
		return(executeUpdateStatement(sql));
	}

	/**
	 * Executes an update on a new connection of its own, closed afterwards.
	 */
	public synchronized int executeExclusiveUpdate(String sql) throws SQLException {
        int result = -1;
        try {
		    Connection connection = null;
            try {
                // Opens a connection directly through DatabaseUtils, not from the pool, so the
                // update runs apart from this instance's connection; the statement and then the
                // connection are closed even if the update throws.
                connection = DatabaseUtils.connect(connectionData);
            } catch (Exception e) {
                LatteOut.println ("Database :  executeExclusive : DBManager.getConnection(connectionData = " + connectionData);
            
                LatteOut.println ("Exception 07 x = " + e);
                throw new SQLException(e.getMessage());
            }
            // result stays -1 when connect returned null.
            if (connection != null) {
                Statement s;
                try {
                    if (connection != null) {
                        s = connection.createStatement();
                        try {
                            result = s.executeUpdate(sql);
                        } finally {
                            s.close();
                        }
                    }
                } finally {
                    if (connection != null) {
                        connection.close();
                    }
                }
            }
		} catch (Exception ex){
			// Every failure is rethrown as an SQLException carrying just the message.
			throw new SQLException(ex.getMessage());
        }
        return result;
	}


	/**
	 * Executes DDL; PostgreSQL and Firebird use a separate connection.
	 */
	public synchronized void executeDdl(String sql) throws SQLException {
		
        LatteOut.println("databaseType = " + databaseType);

		// PostgreSQL and Firebird run DDL on a separate connection; every other type runs it on
		// the current one, including TYPE_DEFAULT before metadata is read.
		if ((databaseType == TYPE_POSTGRESQL) || (databaseType == TYPE_FIREBIRD)) {
            LatteOut.println("Execute DDL (Exclusive connection): " + sql);
			executeExclusiveUpdate(sql);
		} else {
            LatteOut.println("Execute DDL (Current connection): " + sql);
			executeUpdateStatement(sql);
		}    
    }

	public final synchronized Statement createStatement() throws SQLException {
		if (isOpen2()) {
			// Returns null instead of throwing when no open connection is held, so callers must
			// check.
			return connection.createStatement();
		}
		return null;
	}
	
	public final synchronized PreparedStatement prepareStatement(String sql) throws SQLException {
		if (isOpen2()) {
			return connection.prepareStatement(sql);
		}
		return null;
	}        
    
    /**
     * Brute force check for a record existence.
     */
    public boolean hasRecord(String tableName, String colName, Object desiredVal) {
        boolean foundVal = false;
        
        // findTable runs on the current connection; an unknown table gives false.
        Table table = findTable(tableName);
        if (table == null) {
            return false;
        }
        Column column = table.getColumn(colName);
		// Builds a DISTINCT select of the column with one equality condition on the given value;
		// Query.parseQuery produces the SQL text.
		Query query = new Query();
		query.setDatabase(this);
		query.setDistinct(true);
		query.addColumn(column);
		Condition c = new Condition(column);
		c.setOperator("=");
		c.setExpression(desiredVal);
		query.addCondition(c);

		Statement s = null;
		try {
			s = createStatement();
			String sql = query.parseQuery();
			ResultSet rs = s.executeQuery(sql);
			// One row is enough to prove existence, so the loop stops after the first.
			while (rs.next()) {
			    foundVal = true;
			    break;
			}
			rs.close();
			rs = null;
			s.close();
			// Setting s to null after closing keeps the finally block from closing it a second
			// time.
			s = null;
		} catch (Exception ex) {            
            // Any failure returns foundVal as it stands, which is false unless a row was read
            // before the error.
            return foundVal;
		} finally {
			closeStatement(s);
		}
        return foundVal;
    }
            
    /**
     * Brute force lookup of a value based on another -- relatively expensive!
     */
    public Object lookupValue(String tableName, String lookupColName, String targetColName, Object desiredVal) {
        Object targetVal = null;

        Table table = findTable(tableName);
        if (table == null) {
            return null;
        }
        Column lookupCol = table.getColumn(lookupColName);
        Column targetCol = table.getColumn(targetColName);

		Query query = new Query();
		query.setDatabase(this);
		query.setDistinct(true);
		query.addColumn(targetCol);
		Condition c = new Condition(lookupCol);
		c.setOperator("=");
		c.setExpression(desiredVal);
		query.addCondition(c);

		Statement s = null;
		try {
			s = createStatement();
			String sql = query.parseQuery();
			ResultSet rs = s.executeQuery(sql);
			while (rs.next()) {
			    // Returns the first column of the first row only; other matching rows are ignored.
			    targetVal = rs.getObject(1);
			    break;
			}
			rs.close();
			rs = null;
			s.close();
			s = null;
		} catch (Exception ex) {
			// null covers three cases: no such table, no matching row, or any error.
			return null;
		} finally {
			closeStatement(s);
		}

        return targetVal;
    }

	public static void closeStatement(Statement s) {
		if (s != null) {
			try {
				// Close failures are swallowed so this can run inside finally blocks.
				s.close();
			} catch (SQLException e) {
			}
		}
	}

	public void createView(Query query) {
		try {
		    String sql = query.getCreateViewString(false);
	        // Uses the connection directly rather than createStatement; any error, including
	        // having no connection, is ignored.
	        Statement s = connection.createStatement();
	        s.execute(sql);
	        s.close();
		} catch (Exception e) {
		    return;
		}
	}

	public void dropView(Query query) {
		try {
            String sql = query.getDropViewString();
			// createStatement returns null when not connected; the resulting exception is
			// swallowed like any other.
			Statement s = createStatement();
		    s.execute(sql);
		    s.close();
		} catch (Exception e) {
		    return;
		}
	}
	
	/**
	 * Support function which updates generic column types to DB specific types.
	 */
	public void resolveColumnTypes(Query query) {
	    Vector columns = query.getColumns();
	    Column col;
		int sz =columns.size();
	    for (int i = 0; i < sz; i++) {
	        col = (Column)columns.get(i);
            
	        // Get appropriate SQL type name...
            String sqlType = getSqlDialect().getSqlType(col.getType());
	    	// Types the dialect has no name for keep their existing type name.
	    	if (sqlType != null) col.setTypeName(sqlType);
        }
	}


	
	/**
	 * Find if column is primary key or not. 
	 */
	public boolean isPrimaryKey(Column column) {
	    ResultSet rs = null;
	    try {
            // Catalog and schema are null, so keys are looked up by table name alone.
            rs = getMetaData().getPrimaryKeys(null, null, column.getTableName());
            while (rs.next()) {
                String keyColumn = rs.getString("COLUMN_NAME");
                // Key names are trimmed and compared case-insensitively.
                if (keyColumn.trim().equalsIgnoreCase(column.getName())) {
                    rs.close();
                    rs = null;
                    return true;
                }
            }
            rs.close();
            rs = null;
            return false;
        } catch (SQLException sqle) {
            LatteOut.println("Can't find primary keys for table: "+column.getTableName());
        }
        return false;
    }


	public void createTable(Query query) {
		try {
		    // The create statement is built for this databaseType; failures are ignored.
		    String sql = query.getCreateTableString(databaseType, false);
		    LatteOut.println ("++createTableString: "+sql);
		    LatteOut.println ("++createTableDatabase: "+connectionData.getDatabase());
	        Statement s = connection.createStatement();
	        s.execute(sql);
	        s.close();
		} catch (Exception e) {
		    return;
		}
	}
    
	public void dropTable(Query query) throws Exception {
        // Unlike createTable, errors propagate to the caller.
        String sql = query.getDropTableString();
        Statement s = createStatement();
        s.execute(sql);
        s.close();
	}

	
	/**
	 * Drops all tables whose names start with MQ_ and returns how many were dropped.
	 */
	public int dropMqTables() throws SQLException{
		int i = 0;
	    // In the LIKE pattern "MQ_%" the underscore matches any one character, so a table like
	    // MQXDATA is also returned and is skipped below.
	    ResultSet tableset = getMetaData().getTables(null, null, "MQ_%", new String[] { "TABLE" });
        String tableName;
	    while (tableset.next()) {
            tableName = tableset.getString("TABLE_NAME");
            if (!tableName.startsWith("MQ_")) {
                continue;
            }
	        try {
                String sql = "DROP TABLE "+tableName;
				// A failed drop is printed and skipped, so the count covers only tables actually
				// dropped.
				executeUpdateStatement(sql);
				i++;
			} catch (SQLException sqle) {
			    sqle.printStackTrace();
			}
        }
        tableset.close();
        tableset = null;  
		return i;
	}


	// DatabaseUtilities Methods.
	
	public Vector getColumnData(Column col) {
		// These DatabaseUtils wrappers all pass the currently held connection, which is null after
		// a release.
		return DatabaseUtils.getDistinctValues(connection, col);		
	}

	public Vector getTableColumns(Table table) {
		return DatabaseUtils.getColumns(connection, table);		
	}

	public Vector getTableIndexes(Table table) {
		return DatabaseUtils.getPrimaryKeys(connection, table);
	}

	public Table findTable(String tableName) {
		return DatabaseUtils.findTable(connection, tableName);
	}

	public Vector getSelectedColumns(String tablename, String[] columnNames, boolean quoteTable) {
		return DatabaseUtils.getTables(connection, tablename, columnNames, quoteTable);
	}

	public ResultSet executeQuery3(Query query)
	throws SQLException {
		return DatabaseUtils.executeQuery2(connection, query);
	}
	
	public boolean tableExists(String tablename) {
		return DatabaseUtils.hasTable(connection, tablename);
	}

    /**
	 * Run a query from Database.
	 */
	public ResultSet runQuery(Statement st, String sql) throws SQLException {
		return st.executeQuery(sql);
	}
    
    /**
     * Execute update (DML statement).
     */
    public int executeUpdateStatement(String sql) throws SQLException {
        Statement s;
        // Runs on the held connection directly, with no open check.
        s = connection.createStatement();
        int i = s.executeUpdate(sql);
        s.close();
        return i;
    }

    /**
	 * Run a query from Database.
	 */
	public ResultSet runPreparedQuery(PreparedStatement st) throws SQLException {
		return st.executeQuery();
	}

    /**
     * Run a prepared update.
     */
    public int runPreparedUpdate(PreparedStatement ps) throws SQLException {
        return ps.executeUpdate();
    }
    

    public String toSqlLiteral(Date inDate){
    	String literal;
    	String ds = inDate.toString();
    	// java.sql.Date.toString gives yyyy-mm-dd, so Oracle receives it through to_date with a
    	// matching pattern and other types get a plain quoted literal; both carry leading and
    	// trailing spaces for splicing into SQL.
    	if(databaseType == TYPE_ORACLE){
    		literal = " to_date('"+ds+"','YYYY-MM-DD') ";    		
    	}else{
    		literal = " '"+ds+ "' ";
    	}
    	return literal;
    }
    
	/**
	 * Prints the same text as toString; it is called only when debug is set.
	 */
	private void logStatus(){
		if(connection == null){
			LatteOut.println(connectionData.getDatabase()+" instance: "+getInstanceId()+" not connected!");
			
		}else{
			LatteOut.println(connectionData.getDatabase()+" instance: "+getInstanceId()+" autocommit: "+isAutoCommit()+" onnection = "+connection);
		}
	
	}
	
}
