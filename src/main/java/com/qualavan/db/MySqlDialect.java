/*
 * Supplies MySQL-specific SQL for a dialect object that is itself a Properties map from generic
 * type names to column types. The constructor overwrites the inherited defaults. getJdbcType maps
 * a generic name to a java.sql.Types code, and getSqlType maps a Types code back to a bare column
 * type. Sequences are not native here: each one is a one-row table whose counter is advanced
 * through LAST_INSERT_ID. A sequence's statements only work once its create statements have run,
 * since the set, next and drop statements all address that table.
 */
package com.qualavan.db;

import java.sql.Types;

/**
 * Sequences are emulated with single-row tables and LAST_INSERT_ID().
 */
public class MySqlDialect extends SqlDialect {

    /**
     * Runs the base defaults first, then sets every key again; DOUBLE, TIME, DATE_TIME and CLOB
     * get MySQL types, while the other keys keep the values they already had.
     */
    public MySqlDialect() {
        super();
        setProperty("TEXT_80", "VARCHAR(80)");
        setProperty("TEXT_512", "VARCHAR(512)");
        setProperty("PASSWORD", "CHAR(40)");
        setProperty("ENCRYPTED", "VARCHAR(64)");
        setProperty("INTEGER", "INTEGER");
        setProperty("DOUBLE", "DOUBLE PRECISION");
        setProperty("DATE", "DATE");
        setProperty("TIME", "TIME");
        setProperty("DATE_TIME", "DATETIME");
        setProperty("BLOB", "BLOB");
        setProperty("CLOB", "TEXT");
    }

    @Override
    public boolean supportsSequences() {
        return false;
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
            return Types.INTEGER;
        }
        if (iType.equals("DOUBLE")) {
            return Types.DOUBLE;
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
            return Types.LONGVARBINARY;
        }
        if (iType.equals("CLOB")) {
            return Types.LONGVARCHAR;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public String getSqlType(int iType) {
        String SQLType = null;
        switch (iType) {
            case Types.CHAR:
            case Types.VARCHAR:
                SQLType = "VARCHAR";
                break;
            case Types.LONGVARCHAR:
                SQLType = "TEXT";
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
                SQLType = "BLOB";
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
                SQLType = "DATETIME";
                break;
        }
        return SQLType;
    }

    @Override
    public boolean usesTableSequences() {
        return true;
    }

    @Override
    public String[] createSequenceStatements(String sequenceName, int seed) {
        return new String[]{"CREATE TABLE " + sequenceName + " (id INTEGER NOT NULL)",
                    "INSERT INTO " + sequenceName + " VALUES (" + seed + ")"};
    }

    @Override
    public String[] setSequenceStatements(String sequenceName, int seed) {
        // LAST_INSERT_ID(seed) both stores the seed in the row and remembers it for the current
        // connection.
        return new String[]{"UPDATE " + sequenceName + " SET id = LAST_INSERT_ID(" + seed + ")"};
    }

    @Override
    public String[] nextSequenceStatements(String sequenceName) {
        // LAST_INSERT_ID(id + 1) stores the new value and remembers it per connection, so the
        // SELECT must run on the same connection right after the UPDATE; with id 5 the row becomes
        // 6 and the SELECT returns 6.
        return new String[]{"UPDATE " + sequenceName + " SET id = LAST_INSERT_ID(id + 1)",
                    "SELECT LAST_INSERT_ID()"};
    }

    @Override
    public String dropSequenceStatement(String sequenceName) {
        return "DROP TABLE " + sequenceName;
    }

    @Override
    public String validationQuery() {
        return "SELECT 1";
    }

}
