/*
 * Defines the string keys for the portable column types. Dialects such as OracleDialect map each
 * key to a native SQL type and to a java.sql.Types code.
 */
package com.qualavan.db;

public class ColumnTypeNames {
	public static final String TEXT_80_KEY = "TEXT_80";

	public static final String TEXT_512_KEY = "TEXT_512";

	/**
	 * PASSWORD and ENCRYPTED are keys of their own, so a dialect can size them apart from plain
	 * text.
	 */
	public static final String PASSWORD_KEY = "PASSWORD";

	public static final String ENCRYPTED_KEY = "ENCRYPTED";

	public static final String INTEGER_KEY = "INTEGER";

	public static final String DOUBLE_KEY = "DOUBLE";

	public static final String DATE_KEY = "DATE";

	public static final String TIME_KEY = "TIME";

	public static final String DATE_TIME_KEY = "DATE_TIME";

	public static final String BLOB_KEY = "BLOB";

	public static final String CLOB_KEY = "CLOB";
}
