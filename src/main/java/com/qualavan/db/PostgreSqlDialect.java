/*
 * Supplies PostgreSQL-specific SQL for a dialect object that is itself a Properties map from
 * generic type names to column types. The constructor replaces inherited defaults with PostgreSQL
 * column types such as BYTEA and TIMESTAMP. getJdbcType and getSqlType translate between generic
 * names, java.sql.Types codes and bare column types. Sequences are native here, so the sequence
 * methods return single statements built on CREATE SEQUENCE, setval and nextval.
 */
package com.qualavan.db;

import java.sql.Types;

/**
 * Mapping The data type according to JDBC datatypes and JDBC API requirements.
 */
public class PostgreSqlDialect extends SqlDialect {

    /**
     * DOUBLE, TIME, DATE_TIME, BLOB and CLOB differ from the base defaults; the other six keys are
     * set to the values they already had.
     */
    public PostgreSqlDialect() {
        super();
        setProperty("TEXT_80", "VARCHAR(80)");
        setProperty("TEXT_512", "VARCHAR(512)");
        setProperty("PASSWORD", "CHAR(40)");
        setProperty("ENCRYPTED", "VARCHAR(64)");
        setProperty("INTEGER", "INTEGER");
        setProperty("DOUBLE", "DOUBLE PRECISION");
        setProperty("DATE", "DATE");
        setProperty("TIME", "TIME");
        setProperty("DATE_TIME", "TIMESTAMP");
        setProperty("BLOB", "BYTEA");
        setProperty("CLOB", "VARCHAR(2000)");
    }

    @Override
    public boolean supportsSequences() {
        return true;
    }

    @Override
    public int getJdbcType(String iType) {
        if (iType.equals("TEXT_80")) {
            return Types.VARCHAR;
        }
        if (iType.equals("TEXT_512")) {
            return Types.VARCHAR;
        }
        if (iType.equals("PASSWORD")) {
            return Types.CHAR;
        }
        if (iType.equals("ENCRYPTED")) {
            return Types.VARCHAR;
        }
        if (iType.equals("INTEGER")) {
            return Types.DECIMAL;
        }
        if (iType.equals("DOUBLE")) {
            return Types.DECIMAL;
        }
        if (iType.equals("DATE")) {
            return Types.DATE;
        }
        if (iType.equals("TIME")) {
            return Types.TIME;
        }
        if (iType.equals("DATE_TIME")) {
            return Types.TIMESTAMP;
        }
        if (iType.equals("BLOB")) {
            return Types.BINARY;
        }
        if (iType.equals("CLOB")) {
            return Types.VARCHAR;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public String getSqlType(int iType) {
        String SQLType = null;
        switch (iType) {
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
                SQLType = "VARCHAR";
                break;
            case Types.BIT:
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
                SQLType = "INTEGER";
                break;
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                SQLType = "DOUBLE PRECISION";
                break;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                SQLType = "BYTEA";
                break;
            case Types.NULL:
            case Types.OTHER:
                break;
            case Types.DATE:
                SQLType = "DATE";
                break;
            case Types.TIME:
                SQLType = "TIME";
                break;
            case Types.TIMESTAMP:
                SQLType = "TIMESTAMP";
                break;
        }
        return SQLType;
    }

    @Override
    public boolean usesTableSequences() {
        return false;
    }

    @Override
    public String[] createSequenceStatements(String sequenceName, int startValue) {
        // Shifting by one makes the first nextval return startValue + 1; with 10 the statement
        // reads START 11 MINVALUE 11.
        startValue++;
        return new String[]{"CREATE SEQUENCE " + sequenceName + " START " + startValue + " MINVALUE " + startValue};
    }

    @Override
    public String[] setSequenceStatements(String sequenceName, int startValue) {
        // setval marks the value as already used, so the next nextval returns startValue + 1,
        // matching createSequenceStatements; PostgreSQL rejects a value below the MINVALUE set at
        // creation.
        return new String[]{"SELECT setval('" + sequenceName + "', " + startValue + ")"};
    }

    @Override
    public String[] nextSequenceStatements(String sequenceName) {
        return new String[]{"SELECT nextval('" + sequenceName + "')"};
    }

    @Override
    public String dropSequenceStatement(String sequenceName) {
        return "DROP SEQUENCE " + sequenceName;
    }

    @Override
    public String validationQuery() {
        return "SELECT 1";
    }

}
