/*
 * Maps the portable column-type keys to Oracle SQL types and JDBC codes, and builds Oracle
 * sequence statements. The constructor gives each key one native type through setProperty.
 * getJdbcType maps a key to a java.sql.Types code, and getSqlType maps a JDBC code back to a
 * native type name without a length. The sequence methods only build SQL strings for the caller to
 * run, and validationQuery reads Oracle's one-row DUAL table.
 */
package com.qualavan.db;

import com.qualavan.util.LatteOut;

public class OracleDialect extends SqlDialect {

	/**
	 * TIME and DATE_TIME both become DATE, since Oracle's DATE holds a date and a time of day
	 * together. NUMBER(11) holds 11 digits, one more than the 10 digits of the largest int.
	 */
	public OracleDialect() {
		setProperty(ColumnTypeNames.TEXT_80_KEY, "VARCHAR(80)");
		setProperty(ColumnTypeNames.TEXT_512_KEY, "VARCHAR(512)");
		setProperty(ColumnTypeNames.PASSWORD_KEY, "CHAR(40)");
		setProperty(ColumnTypeNames.ENCRYPTED_KEY, "VARCHAR(64)");
		setProperty(ColumnTypeNames.INTEGER_KEY, "NUMBER(11)");
		setProperty(ColumnTypeNames.DOUBLE_KEY, "NUMBER");
		setProperty(ColumnTypeNames.DATE_KEY, "DATE");
		setProperty(ColumnTypeNames.TIME_KEY, "DATE");
		setProperty(ColumnTypeNames.DATE_TIME_KEY, "DATE");
		setProperty(ColumnTypeNames.BLOB_KEY, "LONG RAW");
		setProperty(ColumnTypeNames.CLOB_KEY, "VARCHAR(2000)");
	}

	public boolean supportsSequences() {
		return true;
	}

	/**
	 * Any key not listed throws IllegalArgumentException, so the Integer.MIN_VALUE start value is
	 * never returned. A null key throws NullPointerException at the first equals. INTEGER and
	 * DOUBLE both give DECIMAL because both are stored as NUMBER.
	 */
	public int getJdbcType(String columnType) {
		int nReturn = Integer.MIN_VALUE;

		if (columnType.equals(ColumnTypeNames.TEXT_80_KEY)) {
			nReturn = java.sql.Types.VARCHAR;
		} else if (columnType.equals(ColumnTypeNames.TEXT_512_KEY)) {
			nReturn = java.sql.Types.VARCHAR;
		} else if (columnType.equals(ColumnTypeNames.PASSWORD_KEY)) {
			nReturn = java.sql.Types.CHAR;
		} else if (columnType.equals(ColumnTypeNames.ENCRYPTED_KEY)) {
			nReturn = java.sql.Types.VARCHAR;
		} else if (columnType.equals(ColumnTypeNames.INTEGER_KEY)) {
			nReturn = java.sql.Types.DECIMAL;
		} else if (columnType.equals(ColumnTypeNames.DOUBLE_KEY)) {
			nReturn = java.sql.Types.DECIMAL;
		} else if (columnType.equals(ColumnTypeNames.DATE_KEY)) {
			nReturn = java.sql.Types.TIMESTAMP;
		} else if (columnType.equals(ColumnTypeNames.TIME_KEY)) {
			nReturn = java.sql.Types.TIMESTAMP;
		} else if (columnType.equals(ColumnTypeNames.DATE_TIME_KEY)) {
			nReturn = java.sql.Types.TIMESTAMP;
		} else if (columnType.equals(ColumnTypeNames.BLOB_KEY)) {
			nReturn = java.sql.Types.LONGVARBINARY;
		} else if (columnType.equals(ColumnTypeNames.CLOB_KEY)) {
			nReturn = java.sql.Types.VARCHAR;
		} else {
			throw new IllegalArgumentException();
		}
		return nReturn;
	}

	/**
	 * Groups codes by kind: character codes give VARCHAR, integral codes INTEGER, exact and
	 * floating codes NUMBER, date and time codes DATE, binary codes LONG RAW. The listed object
	 * and LOB codes give null, and so does any unlisted code through the empty default.
	 */
	public String getSqlType(int jdbcType) {

		String columnType = null;

		switch (jdbcType) {

		case java.sql.Types.CHAR:
		case java.sql.Types.VARCHAR:
		case java.sql.Types.LONGVARCHAR:
			columnType = "VARCHAR"; //$NON-NLS-1$
			break;

		case java.sql.Types.BIT:
		case java.sql.Types.TINYINT:
		case java.sql.Types.BIGINT:
		case java.sql.Types.SMALLINT:
		case java.sql.Types.INTEGER:
			columnType = "INTEGER"; //$NON-NLS-1$
			break;

		case java.sql.Types.NUMERIC:
		case java.sql.Types.DECIMAL:
		case java.sql.Types.FLOAT:
		case java.sql.Types.REAL:
		case java.sql.Types.DOUBLE:
			columnType = "NUMBER"; //$NON-NLS-1$
			break;

		case java.sql.Types.DATE:
			columnType = "DATE";
			break;

		case java.sql.Types.TIME:
			columnType = "DATE";
			break;

		case java.sql.Types.TIMESTAMP:
			columnType = "DATE";
			break;

		case java.sql.Types.BINARY:
		case java.sql.Types.VARBINARY:
		case java.sql.Types.LONGVARBINARY:
			columnType = "LONG RAW";
			break;

		case java.sql.Types.NULL:
		case java.sql.Types.OTHER:
		case java.sql.Types.JAVA_OBJECT:
		case java.sql.Types.DISTINCT:
		case java.sql.Types.STRUCT:
		case java.sql.Types.ARRAY:
		case java.sql.Types.BLOB:
		case java.sql.Types.CLOB:
		case java.sql.Types.REF:
			columnType = null;
			break;

		default:
		}

		return columnType;
	}

	public boolean usesTableSequences() {
		return true;
	}

	/**
	 * The printed text leaves out the MINVALUE clause of the returned statement. Start 100 gives
	 * CREATE SEQUENCE s START WITH 100 MINVALUE 100.
	 */
	public String[] createSequenceStatements(String sequenceName,
			int sequenceStart) {
		String[] ss = null;
		LatteOut.println("CREATE SEQUENCE " + sequenceName + " START WITH "
				+ sequenceStart);
		ss = new String[] { "CREATE SEQUENCE " + sequenceName + " START WITH "
				+ sequenceStart + " MINVALUE " + sequenceStart };
		return ss;
	}

	/**
	 * Resets by dropping and then recreating, so the two statements must run in this order. For
	 * value 50, the first NEXTVAL after the reset is 50. The recreated sequence has no MINVALUE
	 * clause, unlike the one from createSequenceStatements.
	 */
	public String[] setSequenceStatements(String sequenceName, int value) {
		String[] ss = null;
		ss = new String[] { "DROP SEQUENCE " + sequenceName,
				"CREATE SEQUENCE " + sequenceName + " START WITH " + value };
		return ss;
	}

	public String[] nextSequenceStatements(String sequenceName) {
		String[] ss = null;
		// Each run of this single statement advances the sequence and returns the new value.
		ss = new String[] { "SELECT " + sequenceName + ".NEXTVAL FROM DUAL" };
		return ss;
	}

	public String dropSequenceStatement(String sequenceName) {
		return "DROP SEQUENCE " + sequenceName;
	}

	/**
	 * DUAL has exactly one row, so the query returns one row on any working connection.
	 */
	public String validationQuery() {
		return "SELECT 1 FROM DUAL";
	}
}
