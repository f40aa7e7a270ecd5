package com.qualavan.db;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.gui.DbFormComponent;
import com.qualavan.util.Value;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * This class represents a column in a Latte Application.
 */

public class Column
    implements Serializable, Cloneable {
    static final long serialVersionUID = 1L;
    /** Original sort. */
    public static final int ORIGINAL_SORT = 0;
    /** Ascending sort. */
    public static final int ASCENDING_SORT = 1;
    /** Descending sort. */
    public static final int DESCENDING_SORT = 2;

    /** No totals. */
    public static final int NONE_TOTAL = 0;
    /** Field is a total. */
    public static final int SUM_TOTAL = 1;
    /** Field is a group average. */
    public static final int AVG_TOTAL = 2;
    /** Field is a group maximum. */
    public static final int MAX_TOTAL = 3;
    /** Field is a group mininum. */
    public static final int MIN_TOTAL = 4;
    /** Field is a group count. */
    public static final int COUNT_TOTAL = 5;
    /** Expression. */
    public static final int EXPRESSION = 6;

    /**
     * Shared seed for the lazily created value and default value, so getValue and getDefaultValue
     * never return null.
     */
    protected static final Integer ZERO = new Integer(0);

    /** Column name. */
    protected String name;
    /** Column quote string. */
    protected String quote;
    protected String tableName;
    /** Column table. */
    protected Table table;
    /** Column type. */
    protected int type;
    /** Column type name. */
    protected String typeName;
    /** Column size. */
    protected int size;
    /** Total code. */
    protected int total;
    /** Sort order. */
    protected int order;
    /** Expression. */
    protected String expression; // expression.
    protected boolean rowId; // rowid flag.
    protected boolean slave; // slave flag.
    protected int ordinal;

    protected String dataType;

    protected String alias; // column alias.

    protected Value value; // real value
    protected Value defaultValue; // default value.
    protected Object maxValue;
    protected Object minValue;

    protected boolean readOnly; // read only flag.
    protected boolean searchable; // can be used in query flag.
    protected boolean sortable; // sortable flag.

    protected boolean persistent;
    protected boolean synched; // synced flag.
    protected boolean virtual;
    protected boolean clearFlag; // cleared or null flag.
    /**
     * Created on the first putClientProperty. It stays null until then, so reads cost nothing.
     */
    protected Hashtable clientProperties = null;

    // not persistable.
    protected transient boolean search;
    protected transient boolean uniqueOrNull;

    /**
     * Transient, so after deserialization this is null and listeners must be registered again. The
     * fire methods treat null as no listeners.
     */
    protected transient ArrayList changeListeners;
    /**
     * When false, fireColumnChange skips listeners that are DbFormComponent instances. Other
     * listeners still get events.
     */
    private transient boolean notifyGUI = true;

    public Column(String name) {
        this(null, name, 0);
    }

    public Column(String name, int type) {
        this(null, name, type);
    }

    /**
     * New columns sort ascending, carry no total, are searchable and persistent, and start clear.
     * The alias stays null, so getAlias falls back to the name.
     */
    public Column(String tableName, String name, int type) {
        this.tableName = tableName;
        this.quote = null;
        this.name = name;
        this.type = type;
        this.typeName = null;
        this.size = 0;
        this.order = ASCENDING_SORT;
        this.total = NONE_TOTAL;
        this.expression = null;
        this.dataType = null;
        searchable = true;
        this.persistent = true;
        this.readOnly = false;
        this.virtual = false;
        this.value = null;
        this.defaultValue = null;
        this.clearFlag = true;
        this.search = false;
        this.uniqueOrNull = false;
    }

    /**
     * Copies descriptive state but shares the Value objects rather than duplicating them. getValue
     * and getDefaultValue create them on the source if absent, so both columns then hold the same
     * Value and a setValue on either is seen by both. Alias, ordinal, min/max, rowId, slave,
     * sortable, synched, listeners and client properties are not carried over.
     */
    public Column(Column col) {
        table = col.getTable();
        tableName = col.getTableName();
        name = col.getName();

        quote = col.getQuote();
        type = col.getType();
        typeName = col.getTypeName();
        size = col.getSize();

        order = col.getOrder();
        total = col.getTotal();
        expression = col.getExpression();

        dataType = col.getDataType();
        searchable = col.isSearchable();
        persistent = col.isPersistent();
        readOnly = col.isReadOnly();
        virtual = col.isVirtual();

        value = col.getValue();
        defaultValue = col.getDefaultValue();
        clearFlag = col.isClear();

        search = col.isSearch();
        uniqueOrNull = col.isUniqueOrNull();
    }

    public Column copy() {
        return new Column(this);
    }

    /**
     * Shallow field copy: the clone shares value, default value, listener list and client
     * properties with this column. Column implements Cloneable, so the catch cannot fire.
     */
    public synchronized Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new InternalError();
        }
    }

    /**
     * Column names match case-insensitively, and the argument's name must be non-null. Tables
     * match by Table.equals when both sides have a Table. Otherwise they match by getTableName
     * (table alias, stored table name, or empty string), also case-insensitively.
     */
    public boolean equals(Object col) {
        if (!(col instanceof Column)) {
            return false;
        }

        boolean equal = ( ( (Column) col).getName().equalsIgnoreCase(this.
            getName()));

        boolean equalTable = false;
        if ( ( (Column) col).getTable() != null && this.getTable() != null) {
            equalTable = ( ( (Column) col).getTable().equals(this.getTable()));
        }
        else {
            if ( ( (Column) col).getTableName() != null &&
                this.getTableName() != null) {
                equalTable = ( ( (Column) col).getTableName().equalsIgnoreCase(
                    this.getTableName()));
            }
            else {
                equalTable = ( ( (Column) col).getTable() == this.getTable());
            }
        }

        return (equal && equalTable);
    }

    /**
     * Based on the name only, case-insensitively, so it agrees with equals.
     */
    public int hashCode() {
        return (name != null) ? ConnectionData.caseFreeHash(name) : 0;
    }

    /**
     * Returns true if the specified tableName.colName is equals to this tableName.colName.
     * The test is case-insensetive.
     */
    public boolean equals(String tableName, String colName) {
        // Null arguments yield false. The table name is checked against getTableName, so with a
        // Table attached it must match the table alias.
        return (tableName != null && tableName.equalsIgnoreCase(getTableName()) &&
                colName != null && colName.equalsIgnoreCase(getName()));
    }

    public void print() {
        com.qualavan.util.LatteOut.println("Column: " + getNameString(true) + " : " +
                         getTypeName() + " : " + getType());
    }

    public String getFullName() {
        return getNameString(true);
    }

    /**
     * Example: table alias "T" and name "ID" give "T.ID". Expressions never get a prefix, an
     * attached Table wins over tableName, and an empty tableName adds no prefix.
     */
    public String getNameString(boolean withTableName) {
        StringBuffer strRet = new StringBuffer();

        if (!withTableName || total == EXPRESSION) {
            strRet.append(getBareName());
            return strRet.toString();
        }

        if (getTable() != null) {
            strRet.append(getTable().getAlias());
            strRet.append(".");
        }
        else if (getTableName() != null && getTableName().length() > 0) {
            strRet.append(getTableName());
            strRet.append(".");
        }

        strRet.append(getBareName());

        return strRet.toString();
    }

    /**
     * Builds one select-list item. Plain columns and aggregates get " AS alias" only when an alias
     * is set. Expressions always get it, falling back to the column name. Example: SUM on "AMT" of
     * a table with alias text "C" and alias "ORDERS_AMT_SUM" gives "SUM(C.AMT) AS ORDERS_AMT_SUM".
     */
    public String getTotalString(boolean withTableName) {
        StringBuffer strRet = new StringBuffer();
        if (total == NONE_TOTAL) {
            if (withTableName && getTable() != null) {
                strRet.append(getTable().getAliasText());
                strRet.append(".").append(getBareName());
            }
            else {
                strRet.append(getBareName());
            }

            if (alias != null) {
                strRet.append(" AS ").append(getAliasLabel());
            }
        }
        else {
            if (total == EXPRESSION) {
                strRet.append(expression);
                strRet.append(" AS ").append(getAliasLabel());
            }
            else {
                switch (total) {
                    case SUM_TOTAL:
                        strRet.append("SUM");
                        break;
                    case AVG_TOTAL:
                        strRet.append("AVG");
                        break;
                    case MAX_TOTAL:
                        strRet.append("MAX");
                        break;
                    case MIN_TOTAL:
                        strRet.append("MIN");
                        break;
                    case COUNT_TOTAL:
                        strRet.append("COUNT");
                        break;
                }

                if (withTableName && this.getTable() != null) {
                    strRet.append("(");
                    strRet.append(this.getTable().getAliasText()).append(".");
                    strRet.append(this.getBareName());
                    strRet.append(")");
                }
                else {
                    strRet.append("(").append(this.getBareName()).append(
                        ")");
                }

                if (alias != null) {
                    strRet.append(" AS ").append(getAliasLabel());
                }
            }
        }

        return strRet.toString();
    }

    /**
     * col is the zero-based position in the select list. Expressions are ordered by 1-based
     * position, so col 2 gives "3". ORIGINAL_SORT adds no direction keyword.
     */
    public String getOrderString(int col) {
        StringBuffer strRet = new StringBuffer();

        if (getTotal() == EXPRESSION) {
            strRet.append(Integer.toString(col + 1));
        }
        else {
            strRet.append(getNameString(true));
        }

        if (getOrder() != ORIGINAL_SORT) {
            switch (getOrder()) {
                case ASCENDING_SORT:
                    strRet.append(" ").append("ASC");
                    break;
                case DESCENDING_SORT:
                    strRet.append(" ").append("DESC");
                    break;
            }
        }

        return strRet.toString();
    }

    private String quoteName(String str) {
        if (quote != null) {
            return quote + str + quote;
        }
        else {
            return str;
        }
    }

    protected String getBareName() {
        return getName();
    }

    protected String getAliasLabel() {
        return getAlias();
    }

    /**
     * Stricter than equals: the type must match and names compare case-sensitively. Tables are
     * ignored.
     */
    public boolean smartLinksWith(Column tgtCol) {
        boolean linksWith = true;

        if (this.getType() != tgtCol.getType() ||
            !this.getName().equals(tgtCol.getName())) {
            linksWith = false;
        }

        return linksWith;
    }

    /**
     * Returns the alias, or the name when no alias is set.
     */
    public String toString() {
        return getAlias();
    }

    /**
     * Returns the alias value.
     *
     * @return the alias
     */
    public String getAlias() {
        return (alias == null) ? name : alias;
    }

    /**
     * Returns the dataType value.
     *
     * @return the dataType
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * Lazily created as zero, so callers such as clear() can call getObject() without a null
     * check.
     */
    public Value getDefaultValue() {
        if (defaultValue == null) {
            defaultValue = new Value(ZERO);
        }
        return defaultValue;
    }

    /**
     * Returns the expression value.
     *
     * @return the expression
     */
    public String getExpression() {
        return expression;
    }

    /**
     * Returns the maxValue value.
     *
     * @return the maxValue
     */
    public Object getMaxValue() {
        return maxValue;
    }

    /**
     * Returns the minValue value.
     *
     * @return the minValue
     */
    public Object getMinValue() {
        return minValue;
    }

    /**
     * Returns the name value.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the ordinal value.
     *
     * @return the ordinal
     */
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Returns the quote value.
     *
     * @return the quote
     */
    public String getQuote() {
        return quote;
    }

    /**
     * Returns the size value.
     *
     * @return the size
     */
    public int getSize() {
        return size;
    }

    /**
     * Returns the order value.
     *
     * @return the order
     */
    public int getOrder() {
        return order;
    }

    /**
     * Returns the table value.
     *
     * @return the table
     */
    public Table getTable() {
        return table;
    }

    /**
     * Never null: the attached table's alias wins, then the stored table name, else "".
     */
    public String getTableName() {
        return (table != null) ? table.getAlias() :
            (tableName != null) ? tableName : "";
    }

    /**
     * Returns the total value.
     *
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    /**
     * Returns the type value.
     *
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the typeName value.
     *
     * @return the typeName
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * SQL type for the result of this column's total. AVG and EXPRESSION report DOUBLE PRECISION,
     * COUNT reports INTEGER, and SUM/MAX/MIN keep the column's own type name. A missing type name
     * also falls back to DOUBLE PRECISION.
     */
    public String getTotalTypeName() {
        String theType = typeName;
        switch (total) {
            case AVG_TOTAL:
            case EXPRESSION:
                theType = "DOUBLE PRECISION";
                break;
            case COUNT_TOTAL:
                theType = "INTEGER";
                break;
            case SUM_TOTAL:
            case MAX_TOTAL:
            case MIN_TOTAL:
        }

        if (theType == null) {
            theType = "DOUBLE PRECISION";
        }

        return theType;
    }

    /**
     * Returns the value value.
     *
     * @return the value
     */
    public Value getValue() {
        // Lazily created as zero. setValue depends on this to have a Value to update in place.
        if (value == null) {
            value = new Value(ZERO);
        }
        return value;
    }

    /**
     * Reads the field directly, so a never-set value counts as empty. So does a null object, or a
     * string form that is blank after trimming.
     */
    public boolean isEmpty() {
        boolean isEmpty = false;

        if ( (value == null) || (value != null && value.getObject() == null) ||
            (value != null && value.getString().trim().equals(""))) {
            isEmpty = true;
        }

        return isEmpty;
    }

    public boolean hasValidations() {
        return false;
    }

    /**
     * Returns the clearFlag value.
     *
     * @return the clearFlag
     */
    public boolean isClear() {
        return clearFlag;
    }

    /**
     * Returns the persistent value.
     *
     * @return the persistent
     */
    public boolean isPersistent() {
        return persistent;
    }

    /**
     * Returns the readOnly value.
     *
     * @return the readOnly
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Returns the synched value.
     *
     * @return the synched
     */
    public boolean isSynched() {
        return synched;
    }

    /**
     * Returns the rowId value.
     *
     * @return the rowId
     */
    public boolean isRowId() {
        return rowId;
    }

    /**
     * Returns the search value.
     *
     * @return the search
     */
    public boolean isSearch() {
        return search;
    }

    /**
     * Returns the searchable value.
     *
     * @return the searchable
     */
    public boolean isSearchable() {
        return searchable;
    }

    /**
     * Returns the slave value.
     *
     * @return the slave
     */
    public boolean isSlave() {
        return slave;
    }

    /**
     * Returns the sortable value.
     *
     * @return the sortable
     */
    public boolean isSortable() {
        return sortable;
    }

    /**
     * Returns the virtual value.
     *
     * @return the virtual
     */
    public boolean isVirtual() {
        return virtual;
    }

    /**
     * Sets the alias value.
     *
     * @param alias the alias to set
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Sets the dataType value.
     *
     * @param dataType the dataType to set
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * A Value argument is adopted as is. Any other non-null object is wrapped, or written into the
     * existing Value in place, which also changes any column sharing it. Null drops it, so the
     * next getDefaultValue returns zero again.
     */
    public void setDefaultValue(Object val) {
        if (val instanceof Value) {
            this.defaultValue = (Value)val;
        }
        else if (val != null) {
            if (defaultValue == null) {
                defaultValue = new Value(val);
            }
            else {
                defaultValue.setObject(val);
            }
        }
        else {
            defaultValue = null;
        }
    }

    /**
     * Sets the total value.
     *
     * @param total the total to set
     */
    public void setTotal(int total) {
        // Also rewrites the alias from the stored tableName, not from the Table alias. Example:
        // tableName "ORDERS", name "AMT" and SUM_TOTAL give "ORDERS_AMT_SUM". NONE_TOTAL clears
        // the alias, while EXPRESSION and unknown codes leave it as is, so set a custom alias
        // after calling this.
        this.total = total;

        String prefix = "";
        if (tableName != null) {
            prefix = tableName + "_";
        }

        switch (total) {
            case NONE_TOTAL:
                this.alias = null;
                break;

            case SUM_TOTAL:
                this.alias = prefix + name + "_SUM";
                break;

            case AVG_TOTAL:
                this.alias = prefix + name + "_AVG";
                break;

            case MAX_TOTAL:
                this.alias = prefix + name + "_MAX";
                break;

            case MIN_TOTAL:
                this.alias = prefix + name + "_MIN";
                break;

            case COUNT_TOTAL:
                this.alias = prefix + name + "_COUNT";
                break;
        }
    }

    /**
     * Sets the quote value.
     *
     * @param quote the quote to set
     */
    public void setQuote(String quote) {
        // An empty or single-space quote is stored as null, meaning names are used unquoted.
        this.quote = quote;
        if (this.quote != null && (this.quote.equals("") || this.quote.equals(" "))) {
            this.quote = null;
        }
    }

    /**
     * Sets the expressiom value.
     *
     * @param expression the expression to set
     */
    public void setExpression(String expression) {
        this.expression = expression;
    }

    /**
     * Sets the maxValue value.
     *
     * @param maxValue the maxValue to set
     */
    public void setMaxValue(Object maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Sets the minValue value.
     *
     * @param minValue the minValue to set
     */
    public void setMinValue(Object minValue) {
        this.minValue = minValue;
    }

    /**
     * Sets the name value.
     *
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the ordinal value.
     *
     * @param ordinal the ordinal to set
     */
    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * Sets the persistent value.
     *
     * @param persistent the persistent to set
     */
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    /**
     * Sets the synched value.
     *
     * @param synched the synched to set
     */
    public void setSynched(boolean synched) {
        this.synched = synched;
    }

    /**
     * Sets the rowId value.
     *
     * @param rowId the rowId to set
     */
    public void setRowId(boolean rowId) {
        this.rowId = rowId;
    }

    /**
     * Sets the search value.
     *
     * @param search the search to set
     */
    public void setSearch(boolean search) {
        // Ignored while the column is not searchable.
        if (this.searchable) {
            this.search = search;
        }
    }

    /**
     * Sets the searchable value.
     *
     * @param searchable the searchable to set
     */
    public void setSearchable(boolean searchable) {
        // Turning searchable off does not reset a search flag that is already set.
        this.searchable = searchable;
    }

    /**
     * Sets the size value.
     *
     * @param size the size to set
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Sets the slave value.
     *
     * @param slave the slave to set
     */
    public void setSlave(boolean slave) {
        this.slave = slave;
    }

    /**
     * Sets the sort order.
     *
     * @param newOrder the new order.
     */
    public void setOrder(int newOrder) {
        order = newOrder;
    }

    /**
     * Sets the table value.
     *
     * @param table the table to set
     */
    public void setTable(Table table) {
        this.table = table;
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
     * Sets the type value.
     *
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the typeName value.
     *
     * @param typeName the typeName to set
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Sets the virtual value.
     *
     * @param virtual the virtual to set
     */
    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public void clear() {
        clear(true);
    }

    public boolean isUniqueOrNull() {
        return uniqueOrNull;
    }

    public void setUniqueOrNull(boolean uniqueOrNull) {
        this.uniqueOrNull = uniqueOrNull;
    }

    /**
     * The clear flag must be set after setValue, because a real change through setValue turns it
     * off. The search flag is reset as well.
     */
    public void clear(boolean fire) {
        setValue(getDefaultValue().getObject(), fire);
        clearFlag = true;
        search = false;
    }

    public void setClearFlag(boolean newClearFlag) {
        clearFlag = newClearFlag;
    }

    public void setValue(Object newVal) {
        setValue(newVal, true, false, false);
    }

    public void setValue(Object newVal, boolean fireChange) {
        setValue(newVal, fireChange, false, false);
    }

    public void setValue(Object newValue, boolean fireChange, boolean force) {
        setValue(newValue, fireChange, force, false);
    }

    /**
     * A Column argument contributes its Value, and a Value argument contributes its object. The
     * existing Value is updated in place rather than replaced, so every holder of that Value sees
     * the change. Nothing happens, not even resetting the clear flag, when the new value equals
     * the current one.
     */
    public void setValue(Object newValue, boolean fcChg, boolean enabled, boolean blanking) {
        if (newValue instanceof Column) {
            newValue = ( (Column) newValue).getValue();
        }

        // getValue also guarantees that value is non-null for the update below.
        boolean valueChanged = (!getValue().equals(newValue));

        if (valueChanged) {
            if (newValue instanceof Value) {
                newValue = ( (Value) newValue).getObject();
            }

            value.setObject(newValue);

	         clearFlag = false;

            // Listeners hear about the change only when fcChg is true. The stored value and clear
            // flag are updated regardless.
            if (fcChg) {
                // 3: data changed
                this.fireColumnChange(3, enabled, blanking);
            }
        }
    }

    /**
     * Fires only on an actual change, so repeated calls with the same state are silent.
     */
    public void setReadOnly(boolean newReadOnly) {
        if (newReadOnly != readOnly) {
            this.readOnly = newReadOnly;
            // 4: read-only state changed
            this.fireColumnChange(4);
        }
    }

    /**
     * Created on first registration. The same listener can be added twice and then gets each event
     * twice.
     */
    public void addColumnChangeListener(ColumnChangeListener l) {
        if (changeListeners == null) {
            changeListeners = new ArrayList();
        }

        changeListeners.add(l);
    }

    public synchronized void removeColumnChangeListener(ColumnChangeListener l) {
        if (changeListeners != null) {
        	changeListeners.remove(l);
        }
    }

    /**
     * Nulls the list, so fireColumnChange does no work until a listener is added again.
     */
    public synchronized void clearColumnChangeListeners() {
        if (changeListeners != null) {
            changeListeners.clear();
            changeListeners = null;
        }
    }

    public void setNotifyGUI(boolean notifyGUI) {
        this.notifyGUI = notifyGUI;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        notifyGUI = true;
    }

    public void fireColumnChange(int flags) {
        fireColumnChange(flags, false, false);
    }

    public void fireColumnChange(int flags, boolean enabled) {
        fireColumnChange(flags, enabled, false);
    }

    /**
     * Listeners are copied to an array first, so one may add or remove listeners while being
     * notified. They run in reverse order of registration and all receive the same event object,
     * which is created only when at least one listener exists.
     */
    public void fireColumnChange(int flags, boolean enabled, boolean blanking) {
        if (changeListeners != null) {

            Object listeners[] = changeListeners.toArray();
            ColumnChangeEvent e = null;
            ColumnChangeListener cl;

            for (int i = listeners.length - 1; i >= 0; i--) {
            	if (e == null) {
                    e = new ColumnChangeEvent(this, flags, enabled, blanking);
                }

                cl = (ColumnChangeListener) listeners[i];
                if (notifyGUI ||
                    !(cl instanceof DbFormComponent)) {
                    cl.changed(e);
                }
            }
        }
    }

    /**
     * Hashtable with initial capacity 2, created on first use.
     */
    private Dictionary getClientPropertyMap() {
        if (clientProperties == null) {
            Dictionary tmp = new Hashtable(2);
            clientProperties = (Hashtable)tmp;
        }
        return clientProperties;
    }

    /**
     * Returns null without creating the map when no property was ever stored.
     */
    public final Object getClientProperty(Object key) {
        if (clientProperties == null) {
            return null;
        }
        else {
            return getClientPropertyMap().get(key);
        }
    }

    /**
     * Hashtable rejects null values, so a null value removes the key instead. A null key throws
     * NullPointerException.
     */
    public final void putClientProperty(Object key, Object value) {
        Object oldValue = getClientPropertyMap().get(key);

        if (value != null) {
            getClientPropertyMap().put(key, value);
        }
        else if (oldValue != null) {
            getClientPropertyMap().remove(key);
        }
    }

}
