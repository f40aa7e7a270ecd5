package com.qualavan.db;

import com.qualavan.util.DateRange;
import com.qualavan.util.Value;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * General database methods.
 */
public class DatabaseUtils {
	/**
	 * Driver classes already loaded, keyed by driver name, so Class.forName runs only on the first
	 * connect with a given name.
	 */
	private static Hashtable drivers = new Hashtable();
	/**
	 * Incremented after each successful connect; nothing in this class decrements it.
	 */
	private static int connectionCount = 0;
	
	/**
	 * Upper bound on rows read by getDistinctValues.
	 */
	public static int maxRows = 30000;

    /**
     * Connect to a database.
     * @param driver The JDBC driver name.
     * @param database The url specifying the database name.
     * @param user The user id.
     * @param password The user password.
     * @return The database connection.
     */
	public static Connection connect(
		String driver, String database, String user, String password)
			throws ClassNotFoundException, SQLException {

		// Loading the class lets an old-style JDBC driver register itself with DriverManager
		// before getConnection is called.
		if ( drivers.get(driver) == null ) {
			Class c = Class.forName(driver);
			drivers.put(driver,c);
		}
		
		Properties props = new Properties();
		props.put("user", user);
		props.put("password", password);
		// Cursors stay open across the commits of an auto-commit connection (Jaybird).
		props.put("defaultResultSetHoldable", "true");
		// Only an exact default locale of "ja_JP" adds charSet; a plain "ja" locale does not.
		if ( Locale.getDefault().toString().equals("ja_JP") ) {
			props.put("charSet", "UTF8");
		}
		
		Connection connection = null;
		connection = DriverManager.getConnection(database, props);
		// Only counted when getConnection returns without throwing.
		connectionCount++;
		
		return connection;
	}

    /**
     * Connect to a database, based on a ConnectionData object.
     * @param cd The ConnectionData object.
     * @return The database connection.
     */
	public static Connection connect(ConnectionData cd)
			throws ClassNotFoundException, SQLException {

		return connect( cd.getDriver(),
		                cd.getDatabase(),
		                cd.getUser(),
		                cd.getPassword());
	}
	
	/**
	 * Connect to a database with no user and password
	 * @param driver The JDBC driver.
	 * @param database The JDBC database.
	 * @return The JDBC database connection.
	 */
	public static Connection connect(String driver, String database)
			throws ClassNotFoundException, SQLException {

		// Empty strings, not null: Properties is a Hashtable, so putting a null user or password
		// would throw NullPointerException.
		return connect(driver, database, "", "");
	}

    /**
     * Execute a Query object, and return a ResultSet.
     * @param connection The database connection.
     * @param query The Query object.
     * @return The ResultSet of the query.
     */
	public static ResultSet executeQuery2(Connection connection, Query query)
			throws SQLException {

		// The statement stays open so the ResultSet stays usable; closing it through
		// results.getStatement() is left to the caller.
		PreparedStatement statement = connection.prepareStatement(query.parseQuery(null,null,false));
		return statement.executeQuery();
	}
	
	/**
	 * Bind all the parameter values in the query to the PreparedStatement.
	 * @param statement The PreparedStatement to bind the parameter values to.
	 * @param query The Query contains the order of the parameter values.
	 * @throws SQLException
	 */
	public static void bindParameters(PreparedStatement statement, Query query)
			throws SQLException {
		
		// GET META DATA FOR ADDITIONAL TYPE INFORMATION
		DatabaseMetaData metaData = null;
		if (statement.getConnection() != null) {
			metaData = statement.getConnection().getMetaData();
		}
		
		// ADD THE PARAMETERS IN THE ORDER OF THE QUERY CONDITIONS
		int paramCount = 1;
		
		Vector conditions = query.getConditions();
		int conditionSize = conditions.size();
		for ( int condition=0; condition < conditionSize; condition++ ) {
			Condition c = (Condition)conditions.get(condition);
			Column column = c.getColumn();
			
			int dataType = Types.NULL;
			if (column != null) {
				dataType = column.getType();
			}
			
			Vector expressions = c.getExpressions();
			int expSize = expressions.size();
			for ( int e=0; e < expSize; e++ ) {
				Object ce = c.getExpression(e);

				// A Value is unwrapped first, so a Value holding a Column or Parameter is
				// unwrapped further by the checks below.
				if (ce instanceof Value) {
					ce = ((Value)ce).getObject();
				}
				if (ce instanceof Column) {
					ce = ((Column)ce).getValue().getObject();
				}
				if (ce instanceof Parameter) {
					ce = ((Parameter)ce).getValue();
					// A DateRange fills two placeholders: the start date is bound here and the end
					// date falls through as the expression.
					if (ce instanceof DateRange) {
						DateRange range = (DateRange)ce;
						statement.setObject(paramCount++, range.getStartDate());
						ce = range.getEndDate();
					}
				}

				// Subquery conditions are bound inline at this point, in the same index sequence
				// as the outer query.
				if (ce instanceof Query) {
					Query subquery = (Query)ce;
					Vector subconditions = subquery.getConditions();
					int subConditionSize = subconditions.size();
					for ( int sc = 0; sc < subConditionSize; sc++ ) {
						Condition subc = (Condition)subconditions.get(sc);
						Column subColumn = subc.getColumn();

						int subDataType = Types.NULL;
						if (subColumn != null) {
							subDataType = subColumn.getType();
						}
						
						Vector subExpressions = subc.getExpressions();
						int subExpSize = subExpressions.size();
						for ( int s=0; s < subExpSize; s++ ) {
							Object se = subc.getExpression(s);
							
							if (se instanceof Value) {
								se = ((Value)se).getObject();
							}
							if (se instanceof Column) {
								// Unlike the outer loop, a Column here becomes its qualified name
								// string, which is then bound as a value.
								se = ((Column)se).getNameString(true);
							}
							if (se instanceof Parameter) {
								se = ((Parameter)se).getValue();
								if (se instanceof DateRange) {
									DateRange range = (DateRange)se;
									statement.setObject(paramCount++, range.getStartDate());
									se = range.getEndDate();
								}
							}

							// QUERY EXPRESSIONS ARE NOT IMPLEMENTED YET
							if (se instanceof Query) {
							} else if (se instanceof ColumnName) {
							} else if (se != null) {
								// The shared Value.worker must be set before getByteArray or
								// getTimestamp read the converted value.
								Value.worker.setObject(se);
								if (subColumn == null) {

								// BLOB
								} else if (subColumn.getType() == Types.LONGVARBINARY
								        || subColumn.getType() == Types.VARBINARY) {
									byte[] bytes = Value.worker.getByteArray();
									if (bytes != null) {
										statement.setObject(paramCount++, bytes);
									} else {
										statement.setNull(paramCount++, subColumn.getType());
									}
									
								// TIMESTAMPS ARE CONVERTED FOR INTERBASE AND ORACLE
								} else if (subColumn.getType() == Types.TIMESTAMP) {
									// Only INTERBASE and ORACLE get the converted Timestamp; other
									// databases, or a missing connection, get the original object.
									if ( metaData != null && 
									     metaData.getDatabaseProductName().equalsIgnoreCase("INTERBASE")
									   ) {
										statement.setObject(paramCount++,Value.worker.getTimestamp());
									} else if ( metaData != null && 
												metaData.getDatabaseProductName().equalsIgnoreCase("ORACLE")
									   ) {
										statement.setObject(paramCount++,Value.worker.getTimestamp());
									} else {
										statement.setObject(paramCount++, se);
									}

								} else {
									statement.setObject(paramCount++, se);
								}
							// SKIP THE PARAMETER IF THE FIRST EXPRESSION OF AN "=" CONDITION IS NULL
							} else if ( subc.getOperator().equals("=")
									&& subc.getExpression(0) == null) {
								// The index advances without a bind, keeping later parameters
								// aligned with their placeholders.
								paramCount++;
							} else {
								statement.setNull(paramCount++, subDataType);
							}
						}
					}
				
				// QUERY EXPRESSIONS ARE NOT IMPLEMENTED YET
				} else if (ce instanceof ColumnName) {
				} else if (ce != null) {
					// The shared Value.worker must be set before getByteArray or getTimestamp read
					// the converted value.
					Value.worker.setObject(ce);
					if (column == null) {
					
					// BLOB
					} else if (column.getType() == Types.LONGVARBINARY
					        || column.getType() == Types.VARBINARY) {
						byte[] bytes = Value.worker.getByteArray();
						// A value that does not convert to bytes is bound as SQL NULL of the
						// column's type.
						if (bytes != null) {
							statement.setObject(paramCount++, bytes);
						} else {
							statement.setNull(paramCount++, column.getType());
						}
					// TIMESTAMPS ARE CONVERTED FOR INTERBASE AND ORACLE
					} else if (column.getType() == Types.TIMESTAMP) {
						if ( metaData != null && 
						     metaData.getDatabaseProductName().equalsIgnoreCase("INTERBASE")
						   ) {
							statement.setObject(paramCount++,Value.worker.getTimestamp());
						} else if ( metaData != null && 
									metaData.getDatabaseProductName().equalsIgnoreCase("ORACLE")
							   ) {
							statement.setObject(paramCount++,Value.worker.getTimestamp());
						} else {
							statement.setObject(paramCount++, ce);
						}
						
					} else {
						statement.setObject(paramCount++, ce);
					}
				// SKIP THE PARAMETER IF THE FIRST EXPRESSION OF AN "=" CONDITION IS NULL
				} else if ( c.getOperator().equals("=")
						 && c.getExpression(0) == null) {
					paramCount++;
				} else {
					// With no column this binds NULL typed as Types.NULL.
					statement.setNull(paramCount++, dataType);
				}
			}
		}
	}
	
    /**
     * Execute the SQL statement.
     * @param connection The database connection.
     * @param object The SQL statement.
     * @return the update count.
     */
    public static int executeUpdate2(Connection connection, Object object) throws SQLException {
    	
		Statement statement = connection.createStatement();
		try {
			return statement.executeUpdate(object.toString());
		} finally {
			statement.close();
		}
	}
	
	/**
	 * Check if a TABLE or VIEW with that name exists in the database.
	 * @param connection The database connection.
	 * @param name The table name.
	 * @return True if table exists.
	 */
	public static boolean hasTable(Connection connection, String name) {
		String[] types = {"TABLE", "VIEW"};
		Vector tables = getTables(connection, name, types, false);
		if (tables != null && tables.size() > 0) {
			return true;
		}
		return false;
	}

    /**
     * Find a TABLE or VIEW with that name in the database.
     * @param connection The database connection.
     * @param name The table name.
     * @return The database table found, or null.
     */
	public static Table findTable(Connection connection, String name) {
		String[] types = {"TABLE", "VIEW"};
		// The name may hold wildcards, so only the first table the driver returns is used.
		Vector tableList = getTables(connection, name, types, true);
		if (tableList.size() > 0) {
			return (Table) tableList.elementAt(0);
		}
		return null;
	}
	
    /**
     * Get a list of TABLES or VIEW from the database that match the
     * table name (with or without wildcard characters.)
     * @param connection The database connection.
     * @param name The full name, with wildcard chars.
     * @param types The table types, TABLE or VIEW.
     * @param withColumns If true, define the Columns in the table, if false, exclude them.
     * @return The list of database table found in the database.
     */
    public static Vector getTables( Connection connection,
                                    String name,
                                    String[] types,
                                    boolean withColumns) {
        Vector tables = new Vector();

        try {
        	DatabaseMetaData metaData = connection.getMetaData();
        	
        	// POSTGRESQL: LOOK UP THE NAME IN LOWER CASE
        	if ( metaData.getDatabaseProductName().equalsIgnoreCase("POSTGRESQL") ) {
        		// PostgreSQL folds unquoted identifiers to lower case, so metadata lookups with
        		// the mixed-case name would find nothing.
        		name = name.toLowerCase();
        	}
        	
            // Null catalog and schema match tables in every catalog and schema.
            ResultSet results = metaData.getTables( null,
                                                    null,
                                                    name,
                                                    types);
        	
            try {
            String quote = metaData.getIdentifierQuoteString();
            while (results.next()) {
            	String tableName = results.getString("TABLE_NAME");
            	if (tableName != null && !tableName.equals("")) {
    	        	Table table = new Table(tableName.trim());
    	            table.setQuote(quote);
    	            // The name is trimmed but the alias is not; e.g. " Order Items " gives alias
    	            // "_Order_Items_".
    	            table.setAlias(tableName.replace(' ', '_'));
                	if (withColumns) {
    	            	table.setColumns(getColumns(connection,table));
    	            	// Must follow setColumns: getPrimaryKeys only flags columns already set on
    	            	// the table.
    	            	table.setPrimaryKeys(getPrimaryKeys(connection,table));
                	}
    	            tables.addElement(table);
            	}
            }
            } finally {
            results.close();
            }
            results = null;
        } catch (SQLException e) {
        	// On error the tables read so far are still returned.
        	e.printStackTrace();
        }
        
        return tables;
    } //getTables
    
    /**
     * Get a list of column definitions from the table in the database.
     * @param connection The database connection.
     * @param table The database table.
     * @return The list of columns in the database table.
     */
    public static Vector getColumns(Connection connection, Table table) {
        Vector columns = new Vector();
        try {
            DatabaseMetaData metaData = connection.getMetaData();
            String name = table.getName();
        	if ( metaData.getDatabaseProductName().equalsIgnoreCase("POSTGRESQL") ) {
        		name = name.toLowerCase();
        	}
            ResultSet results = metaData.getColumns( null,
                                                     null,
                                                     name,
                                                     "%");
            String quote = metaData.getIdentifierQuoteString();
            while (results.next()) {
                
            	int dataType = results.getInt("DATA_TYPE");
				
				if (dataType == Types.LONGVARCHAR && dataType == Types.LONGVARBINARY) {
					continue;
				}

                Column column = new Column(results.getString("COLUMN_NAME").trim());
                column.setQuote(quote);
                column.setTable(table);
                column.setTableName(table.getName());
                column.setType(dataType);
                column.setTypeName(results.getString("TYPE_NAME").trim());
                
                // THE COLUMN SIZE MAY NOT BE AVAILABLE
            	try {
            		// Drivers that do not supply COLUMN_SIZE get a size of 0.
            		column.setSize(results.getInt("COLUMN_SIZE"));
            	} catch (SQLException e) {
            		column.setSize(0);
            	}
                
                // Binary, object and large-object columns are marked unsearchable; other types
                // keep the Column default.
                switch (dataType) {
                	case Types.LONGVARBINARY:
                	case Types.VARBINARY:
                	case Types.OTHER:
                	case Types.JAVA_OBJECT:
                	case Types.ARRAY:
                	case Types.BLOB:
                	case Types.CLOB:
                		column.setSearchable(false);
                		break;

                }
                columns.addElement(column);
            }
            results.close();
            results = null;
        } catch (SQLException e) {
        	e.printStackTrace();
        }
        return columns;
    } //getColumns
    
    /**
     * Get the list of values from the corresponding column in the database.
     * @param connection The database connection.
     * @param column The database column.
     * @return The list of distinct values in the column.
     */
    public static Vector getDistinctValues(Connection connection, Column column) {
        Vector values = new Vector();
    	try {
    		Table table = column.getTable();
    		String name = column.getBareName();
    		// The bare column name is qualified with the table alias, which the FROM clause
    		// declares after the table name.
    		String sql = "SELECT DISTINCT " + table.getAliasText() + "." + name
    				   + " FROM " + table.getNameText() + " " + table.getAliasText();

    		Statement statement = connection.createStatement();
    		try {
			ResultSet results = statement.executeQuery(sql);
			// Despite its name, this holds the JDBC type of the single selected column, checked
			// once for all rows.
			int size = results.getMetaData().getColumnType(1);
			int index = 0;
			while (results.next()) {
			    Object value = null;
				// The counter is incremented before the check, so with maxRows 30000 at most 29999
				// values are kept.
				if ( ++index >= maxRows ) {
				    break;
				}
				switch (size) {
					case Types.BIT:
					    value = new Boolean(results.getBoolean(1));
					    break;
					case Types.CHAR:
				    case Types.VARCHAR:
				    case Types.LONGVARCHAR:
	    			    value = results.getString(1);
	    			    break;
				    case Types.TINYINT:
				    case Types.SMALLINT:
				    case Types.INTEGER:
				        value = new Integer(results.getInt(1));
				    	break;
				    case Types.BIGINT:
				        value = new Long(results.getLong(1));
				    	break;
				    case Types.FLOAT:
				    case Types.REAL:
				    case Types.DOUBLE:
				    case Types.DECIMAL:
				    case Types.NUMERIC:
				        value = new Double(results.getDouble(1));
				    	break;
				    case Types.DATE:
				    case Types.TIME:
				    case Types.TIMESTAMP:
				        // Date, time and timestamp values are all read as java.sql.Date.
				        value = results.getDate(1);
				    	break;
				}
				// Types not in the switch yield null and are skipped; SQL NULL in a string column
				// is skipped too, but in a numeric column getInt or getDouble returns 0, which is
				// kept.
				if (value != null) {
				    values.addElement(value);
				}
			}
			results.close();
			results = null;
    		} finally {
			statement.close();
    		}
			statement = null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return values;
	} //getDistinctValues
    
    /**
     * Get a list of PRIMARY KEYS columns in the table in the database.
	 * Set ROWID flag in these columns.
     * @param connection The database connection.
     * @param table The database table.
     * @return The list of primary key columns.
     */
	public static Vector getPrimaryKeys(Connection connection, Table table) {
    	Vector keys = new Vector();
        try {
            DatabaseMetaData metaData = connection.getMetaData();
            String name = table.getName();
        	if ( metaData.getDatabaseProductName().equalsIgnoreCase("POSTGRESQL") ) {
        		name = name.toLowerCase();
        	}
            ResultSet results = metaData.getPrimaryKeys( null,
                                                     	 null,
                                                     	 name);
            while (results.next()) {
                // Keys with no matching column on the table are ignored.
                Column column = table.getColumn(results.getString("COLUMN_NAME").trim());
                if (column != null) {
                	column.setRowId(true);
                	keys.addElement(column);
                }
            }
            results.close();
            results = null;
        } catch (SQLException e) {
        	e.printStackTrace();
        }
    	return keys;
	} //getPrimaryKeys
	
} //DatabaseUtils
