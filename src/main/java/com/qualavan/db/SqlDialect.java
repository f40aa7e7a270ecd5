package com.qualavan.db;

import java.util.Properties;

/**
 * Mapping The data type according to JDBC datatypes and JDBC API requirements.
 * The properties map the generic type names (TEXT_80, INTEGER, BLOB, ...) to column types of the database.
 */
public abstract class SqlDialect extends Properties {

    public SqlDialect() {
        super();
        setProperty("TEXT_80", "VARCHAR(80)");
        setProperty("TEXT_512", "VARCHAR(512)");
        setProperty("PASSWORD", "CHAR(40)");
        setProperty("ENCRYPTED", "VARCHAR(64)");
        setProperty("INTEGER", "INTEGER");
        setProperty("DOUBLE", "DOUBLE");
        setProperty("DATE", "DATE");
        setProperty("TIME", "DATE");
        setProperty("DATE_TIME", "DATE");
        setProperty("BLOB", "BLOB");
        setProperty("CLOB", "CLOB");
    }

    public boolean supportsSequences() {
        return false;
    }

    public abstract int getJdbcType(String iType);

    public abstract String getSqlType(int iType);

    public boolean usesTableSequences() {
        return false;
    }

    public String[] createSequenceStatements(String sequenceName, int startValue) {
        return null;
    }

    public String[] setSequenceStatements(String sequenceName, int startValue) {
        return null;
    }

    public String[] nextSequenceStatements(String sequenceName) {
        return null;
    }

    public String dropSequenceStatement(String dbName) {
        return null;
    }

    public String validationQuery() {
        return null;
    }
}
