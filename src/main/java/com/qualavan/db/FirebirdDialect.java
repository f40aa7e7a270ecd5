/*
 * Maps type keys such as TEXT_80 or BLOB to Firebird column declarations and JDBC type codes, and
 * maps JDBC type codes back to Firebird type names. It also builds the generator statements that
 * Firebird uses for sequence values, each one a single statement or an ordered array.
 */
package com.qualavan.db;

import java.sql.Types;

public class FirebirdDialect extends SqlDialect {
	
	public FirebirdDialect() {
		setProperty("TEXT_80","VARCHAR(80)");
		setProperty("TEXT_512","VARCHAR(512)");
		setProperty("PASSWORD","CHAR(40)");
		setProperty("ENCRYPTED","VARCHAR(64)");
		setProperty("INTEGER","INTEGER");
		setProperty("DOUBLE","DOUBLE PRECISION");
		setProperty("DATE","DATE");
		// TIME and DATE_TIME are both declared as DATE, and getJdbcType reports all three date
		// keys as Types.TIMESTAMP.
		setProperty("TIME","DATE");
		setProperty("DATE_TIME","DATE");
		setProperty("BLOB","BLOB");
		setProperty("CLOB","VARCHAR(2000)");
	}
	
	@Override
	public boolean supportsSequences() {
		return false;
	}
	
	@Override
	public int getJdbcType(String key) {
		// Keys match exactly and case-sensitively, and any key not set in the constructor throws
		// IllegalArgumentException.
		if (key.equals("TEXT_80") || key.equals("TEXT_512") || key.equals("ENCRYPTED")) return Types.VARCHAR;
		else if (key.equals("PASSWORD")) return Types.CHAR;
		else if (key.equals("INTEGER")) return Types.INTEGER;
		else if (key.equals("DOUBLE")) return Types.DOUBLE;
		else if (key.equals("DATE")) return Types.TIMESTAMP;
		else if (key.equals("TIME")) return Types.TIMESTAMP;
		else if (key.equals("DATE_TIME")) return Types.TIMESTAMP;
		else if (key.equals("BLOB")) return Types.LONGVARBINARY;
		else if (key.equals("CLOB")) return Types.VARCHAR;
		else throw new IllegalArgumentException();
	}
	
	@Override
	public String getSqlType(int type) {
		String jdbcType = null;
		switch (type) {
			case Types.BIT:
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
				jdbcType = "INTEGER";
				break;
			// BIGINT gets the same INTEGER declaration as the smaller integer types.
			case Types.BIGINT:
				jdbcType = "INTEGER";
				break;
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
			case Types.NUMERIC:
			case Types.DECIMAL:
				jdbcType = "DOUBLE PRECISION";
				break;
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
				jdbcType = "VARCHAR";
				break;
			case Types.DATE:
				jdbcType = "DATE";
				break;
			case Types.TIME:
				jdbcType = "DATE";
				break;
			case Types.TIMESTAMP:
				jdbcType = "DATE";
				break;
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
				jdbcType = "BLOB";
				break;
			
			// These types, and any type not listed, return null. For example, Types.BLOB yields
			// null while Types.LONGVARBINARY yields "BLOB".
			case Types.NULL:
			case Types.OTHER:
			case Types.JAVA_OBJECT:
			case Types.DISTINCT:
			case Types.STRUCT:
			case Types.ARRAY:
			case Types.BLOB:
			case Types.CLOB:
			case Types.REF:
				jdbcType = null;
				break;
		}
		return jdbcType;
	}
	
	@Override
	public boolean usesTableSequences() {
		return true;
	}
	
	@Override
	public String[] createSequenceStatements(String sequence, int initialValue) {
		// The generator must exist before SET GENERATOR runs, so the order matters. For example,
		// ("S", 100) gives "CREATE GENERATOR S" and then "SET GENERATOR S TO 100".
		String[] sequenceSql = {
			"CREATE GENERATOR " + sequence,
			"SET GENERATOR " + sequence + " TO " + initialValue
		};
		return sequenceSql;
	}
	
	// SET SEQUENCE VALUES IN A SINGLE STATMENT FOR FIREBIRD
	@Override
	public String[] setSequenceStatements(String sequence, int value) {
		String[] sequenceSql = {
			"SET GENERATOR " + sequence + " TO " + value
		};
		return sequenceSql;
	}
	
	@Override
	public String[] nextSequenceStatements(String tableName) {
		// GEN_ID with step 1 increments the generator and returns its new value. RDB$DATABASE has
		// one row, so the query returns exactly one value.
		String[] sequenceSql = {
			"SELECT GEN_ID(" + tableName + ", 1) FROM RDB$DATABASE"
		};
		return sequenceSql;
	}
	
	@Override
	public String dropSequenceStatement(String sequence) {
		// Drops the generator by deleting its row from the RDB$GENERATORS system table, matched on
		// the name as a string literal.
		return "DELETE FROM RDB$GENERATORS WHERE RDB$GENERATOR_NAME = '" + sequence + "'";
	}
	
	@Override
	public String validationQuery() {
		return "SELECT 1 FROM RDB$DATABASE";
	}
}
