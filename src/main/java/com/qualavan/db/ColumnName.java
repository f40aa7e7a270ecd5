package com.qualavan.db;

import java.io.Serializable;

/**
 * This class represents a column name in a Latte Application.
 */

public class ColumnName
    implements Serializable, Cloneable {
    static final long serialVersionUID = 1L;
    private String tableName;
    private String columnName;

    /**
     * The name must contain a '.' and is split at the first one: "ORDERS.AMT" gives table "ORDERS"
     * and column "AMT".
     */
    public ColumnName(String name) {
        setFullName(name);
    }

    /**
     * Sets the table name.
     *
     * @param tableName the table name to set.
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Sets the column name.
     *
     * @param column the column name to set.
     */
    public void setColumnName(String column) {
        this.columnName = column;
    }

    /**
     * Returns the tableName value.
     *
     * @return the tableName
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Returns the columnName value.
     *
     * @return the columnName
     */
    public String getColumnName() {
        return columnName;
    }

    public void setFullName(String name) {
        setTableName(getTableName(name));
        setColumnName(getColumnName(name));
    }

    /**
     * Reassembles the two parts with a dot. A null table name prints as "null".
     */
    public String getFullName() {
        return getTableName() + "." + getColumnName();
    }

    /**
     * Returns the tableName portion of the given fullName.
     */
    public static String getTableName(String fullName) {
        // Without a '.', indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        return fullName.substring(0, fullName.indexOf('.'));
    }

    /**
     * Returns the columnName portion of the given fullName.
     */
    public static String getColumnName(String fullName) {
        // Returns the text after the first '.': "A.B.C" gives "B.C", and a name without a '.' is
        // returned whole.
        return fullName.substring(fullName.indexOf('.') + 1);
    }

    public String toString() {
        return getFullName();
    }
}
