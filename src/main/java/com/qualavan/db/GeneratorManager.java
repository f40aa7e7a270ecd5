package com.qualavan.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Locate generator of interest and return its next value.
 * If non-existent, create it from the max key value of the table.
 */
public class GeneratorManager {

    /**
     * Generator names are the table name plus this suffix, e.g. ORDERS gives ORDERS_GEN.
     */
    private static final String GENERATOR_SUFFIX = "_GEN";
    
    
    private GeneratorManager() {}

    private static GeneratorManager instance;
    
    public static GeneratorManager getInstance() {
        if (instance == null) {
            instance = new GeneratorManager();
        }
        return instance;
    }
    
    /**
     * Controller function. Get next value from the table's generator; if that fails,
     * create the generator from max(keyfield) and try again.
     */
    public synchronized int nextValue(DatabaseConnection dc, String tableName) throws SQLException {
		int val = -1;
		
		try {
		    // Any SQLException here, such as a missing generator, leads to creating it from the
		    // table's max key and fetching again; a second failure propagates.
		    val = fetchNextValue(dc, tableName);
		} catch (SQLException sqle) {
		    // Try to recover from said exception ...
		    val = createGeneratorFromMax(dc, tableName);
		    // The value from createGeneratorFromMax is replaced; the fetched value is returned.
		    val = fetchNextValue(dc, tableName);
		}
		return val;
    }

    
    /**
     * Get next value of the table's generator. 
     */
    private int fetchNextValue(DatabaseConnection dc, String tableName) throws SQLException {

		String generatorName = tableName+GENERATOR_SUFFIX;
		String[] sequenceSQL = dc.getSqlDialect().nextSequenceStatements(generatorName);

        Statement statement = dc.createStatement();
        try {

        // Run any preliminary statements before the final query ...
        int sz = sequenceSQL.length;
        // All statements but the last are setup; the last must be a query with the value in column
        // 1. The array must not be empty.
        if (sz > 1) {
	        for (int i = 0; i < sz-1; i++) {
				statement.execute(sequenceSQL[i]);
	        }
        }
        
        ResultSet rs = statement.executeQuery(sequenceSQL[sz-1]);
		
		// next() is not checked; with no row getInt throws.
		rs.next();
		int val = rs.getInt(1);
        rs.close();
        rs = null;
		statement.close();
		statement = null;
		return val;
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }
    

    /**
     * Create the generator starting at the table's maximum key value.
     */
    private int createGeneratorFromMax(DatabaseConnection dc, String tableName) throws SQLException {
    	return createGeneratorAt(dc, tableName, getMaxKeyValue(dc, tableName));
    }

    /**
     * Create (and load) generator at initVal.
     */
    public int createGeneratorAt(DatabaseConnection dc, String tableName,  int initVal) throws SQLException {
		String generatorName = tableName+GENERATOR_SUFFIX;
        Statement statement = dc.createStatement();
        try {
        String[] sequenceSQL = dc.getSqlDialect().createSequenceStatements(generatorName, initVal);
		for (int i = 0; i < sequenceSQL.length; i++) {
			statement.execute(sequenceSQL[i]);
		}
		} finally {
		statement.close();
		}
		statement = null;		
		return initVal;
    }
    
    
    /**
     * Look up existing generator for a table and load to max.
     */
    public int resetGeneratorFromMax(DatabaseConnection dc, String tableName) throws SQLException {
		return resetGeneratorAt(dc, tableName, getMaxKeyValue(dc,tableName));
    }

    /**
     * Load an existing generator at newValue.
     */
    public int resetGeneratorAt(DatabaseConnection dc, String tableName, int newValue) throws SQLException {
		String generatorName = tableName+GENERATOR_SUFFIX;
        Statement statement = dc.createStatement();
        try {
        String[] sequenceSQL = dc.getSqlDialect().setSequenceStatements(generatorName, newValue);
		for (int i = 0; i < sequenceSQL.length; i++) {
			statement.execute(sequenceSQL[i]);
		}
		} finally {
		statement.close();
		}
		statement = null;		
		return newValue;
    }
    

    /**
     * Get max key value from a table, or 0 if the table has no primary key
     * or no value can be read.
     */
    private int getMaxKeyValue(DatabaseConnection dc, String tableName) throws SQLException {
        int maxKeyValue = -1;
        ResultSet rs = dc.getMetaData().getPrimaryKeys(null, null, tableName);
        String keyColumn = null;
        try {
            if (!rs.next()) {
                // No primary key found.
                rs.close();
                rs = null;
                return 0;
            }
        } catch (SQLException sqle) {
            throw new SQLException ("Can't find primary key for table: "+tableName);
        }
        // Only the first primary-key column reported is used.
        keyColumn = rs.getString("COLUMN_NAME");
        rs.close();
        rs = null;

        // Table and column names go into the SQL unquoted.
        String sql = "SELECT MAX("+keyColumn+") FROM "+tableName;

		Statement statement = dc.createStatement();
		try {
		rs = statement.executeQuery(sql);
		} catch (SQLException sqle) {
		    statement.close();
		    throw sqle;
		}
        try {
        	rs.next();
        	// On an empty table MAX is SQL NULL and getInt returns 0.
        	maxKeyValue = rs.getInt(1);
        } catch (SQLException sqle) {
            maxKeyValue = 0;
        } finally {
            rs.close();
            rs = null;
    		statement.close();
    		statement = null;
        }
        return maxKeyValue;
    }
    
}
