/*
 * Firebird dialect that maps DATE, TIME and DATE_TIME column types to TIMESTAMP.
 */
package com.qualavan.db;

public class FirebirdSqlDialect extends FirebirdDialect {

	public FirebirdSqlDialect() {
		super();
		setProperty("DATE",      "TIMESTAMP");
		setProperty("TIME",      "TIMESTAMP");
		setProperty("DATE_TIME", "TIMESTAMP");		
	}
	
}
