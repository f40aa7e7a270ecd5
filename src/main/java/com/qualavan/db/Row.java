/*
 * Serializes a query graph to an object stream and rebuilds it, writing fields in a fixed order
 * that the read methods must consume in the same order. writeQuery always stamps the current
 * VERSION. readQuery stores the version it finds in the instance, so later read methods can skip
 * fields that older formats lacked. Tables are read before columns, links, conditions, groups and
 * orders, because those columns name their table only by alias, resolved through findTable against
 * the stored table list. Nested queries, whether used as tables or as condition values, recurse
 * through writeQuery and readQuery.
 */
package com.qualavan.db;

import com.qualavan.util.DateRange;
import com.qualavan.util.SimpleDate;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes queries to and reads them from object streams; the stream format is versioned by VERSION.
 */
public class Row {
    /**
     * Format version written by writeQuery. Each version check in the read methods marks where a
     * field first appeared, e.g. join types from 2 and condition parentheses from 11.
     */
    public static final int VERSION = 11;
    /**
     * Version of the stream being read; set by readQuery and consulted by readTables, readTable,
     * readLink, readColumn and readCondition. Holds VERSION until a read stores another value.
     */
    protected int version = VERSION;
    /**
     * Join types stored on a Link; readLink falls back to JOIN_INNER for streams older than
     * version 2.
     */
    public final static int JOIN_INNER = 0;
    public final static int JOIN_LEFT = 1;
    public final static int JOIN_RIGHT = 2;

    /**
     * Tables of the query most recently read by readQuery on this instance; findTable searches it
     * to resolve a column's table alias.
     */
    protected Vector tables;

    public Row() {
    }

    /**
     * Writes the header fields, then the table, column, link, condition, group and order sections,
     * each section prefixed by its element count. Output always follows the current VERSION
     * layout.
     */
    public void writeQuery(Query iQuery, ObjectOutputStream iStream) throws IOException {
        iStream.writeInt(VERSION);

        iStream.writeObject(iQuery.getDescription());

        writeConnectionData(iQuery.getConnectionData(), iStream);
        iStream.writeBoolean(iQuery.isDistinct());
        iStream.writeBoolean(iQuery.isMultiDatabase());

        iStream.writeObject(iQuery.getQuote());
        iStream.writeObject(iQuery.getName());
        iStream.writeObject(iQuery.getAlias());

        writeTables(iQuery.getTables(), iStream);
        // Query columns carry their table reference, unlike the columns inside a table definition,
        // which are written without one.
        writeColumns(iQuery.getColumns(), true, iStream);
        writeLinks(iQuery.getLinks(), iStream);
        writeConditions(iQuery.getConditions(), iStream);
        writeGroups(iQuery.getGroups(), iStream);
        writeOrders(iQuery.getOrder(), iStream);
    }

    /**
     * Reads a stream produced by writeQuery and accepts older versions by skipping fields the
     * stored version lacks. For example, a version 4 stream has no multi-database flag, quote,
     * name or alias, so the flag stays false and the other three stay unset.
     */
    public Query readQuery(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        // Stored before anything else is read so that the helper methods below see this stream's
        // version.
        version = iStream.readInt();

        String description = (String) iStream.readObject();

        ConnectionData connection = readConnectionData(iStream);
        boolean distinct = iStream.readBoolean();
        boolean multiDatabase = false;
        if (version >= 10) {
            multiDatabase = iStream.readBoolean();
        }

        Query query = new Query();

        if (version >= 5) {
            query.setQuote((String) iStream.readObject());
            query.setName((String) iStream.readObject());
            query.setAlias((String) iStream.readObject());
        }

        query.setDescription(description);
        query.setConnectionData(connection);
        query.setDistinct(distinct);
        query.setMultiDatabase(multiDatabase);

        // Must run before the columns are read: from version 6 each column names its table by
        // alias, and findTable looks that alias up in this field.
        tables = readTables(iStream);
        query.addTables(tables);
        query.addColumns(readColumns(iStream, true));
        query.addLinks(readLinks(iStream));
        query.addConditions(readConditions(iStream));
        query.addGroups(readGroups(iStream));
        query.addOrders(readOrders(iStream));
        // The multi-database flag survives only when the query also reports itself as a
        // multi-query; otherwise it is cleared.
        query.setMultiDatabase(query.isMultiQuery() && query.isMultiDatabase());
        return query;
    }

    /**
     * The password is written only when saving it is enabled; otherwise a null takes its place.
     * The flag follows it, so readConnectionData reads six values either way.
     */
    public void writeConnectionData(ConnectionData iData, ObjectOutputStream iStream) throws IOException {
        iStream.writeObject(iData.getName());
        iStream.writeObject(iData.getDriver());
        iStream.writeObject(iData.getDatabase());
        iStream.writeObject(iData.getUser());
        iStream.writeObject(iData.isSavePassword() ? iData.getPassword() : null);
        iStream.writeBoolean(iData.isSavePassword());
    }

    public ConnectionData readConnectionData(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        String name = (String) iStream.readObject();
        String driver = (String) iStream.readObject();
        String database = (String) iStream.readObject();
        String user = (String) iStream.readObject();
        String password = (String) iStream.readObject();
        boolean savePassword = iStream.readBoolean();

        return new ConnectionData(name, driver, database, user, password, savePassword);
    }

    /**
     * Each entry is written as its bounds, then a marker: 1 for a Query written in full by
     * writeQuery, or 0 for a plain table written by writeTable. A null vector writes a count of
     * zero.
     */
    public void writeTables(Vector iTable, ObjectOutputStream iStream) throws IOException {
        int size = iTable == null ? 0 : iTable.size();
        iStream.writeInt(size);
        for (int i = 0; i < size; i++) {
            Table t = (Table) iTable.get(i);
            iStream.writeObject(t.getBounds());
            if (t instanceof Query) {
                iStream.writeInt(1);
                writeQuery((Query) t, iStream);
            } else {
                iStream.writeInt(0);
                writeTable(t, iStream);
            }

        }
    }

    /**
     * Reverses writeTables. Bounds exist only from version 9 and the type marker only from version
     * 4, so earlier streams hold plain tables only. A nested query is wrapped in a new Table
     * rather than added as it is.
     */
    public Vector readTables(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        Vector tables = new Vector();
        int size = iStream.readInt();
        for (int i = 0; i < size; i++) {
            Table t = null;
            Rectangle bounds = null;
            if (version >= 9) {
                bounds = (Rectangle) iStream.readObject();
            }
            if (version >= 4) {
                int type = iStream.readInt();
                if (type == 1) {
                    Query q = readQuery(iStream);
                    t = new Table(q);
                } else {
                    t = readTable(iStream);
                }

            } else {
                t = readTable(iStream);
            }
            // Streams before version 9 carry no bounds, so the table receives null.
            t.setBounds(bounds);
            tables.add(t);

        }
        return tables;
    }

    /**
     * The writeTable flag selects whether each column is preceded by its table reference.
     * readColumns must be called with the same flag, or every later read from the stream is
     * misaligned.
     */
    public void writeColumns(Vector iColumn, boolean writeTable, ObjectOutputStream iStream) throws IOException {
        int size = iColumn == null ? 0 : iColumn.size();
        iStream.writeInt(size);
        for (int i = 0; i < size; i++) {
            Column c = (Column) iColumn.get(i);
            writeColumn(c, writeTable, iStream);
        }
    }

    /**
     * The flag mirrors the writer's: true makes readColumn consume a table reference before each
     * column.
     */
    public Vector readColumns(ObjectInputStream iStream, boolean writeTable) throws IOException, ClassNotFoundException {
        Vector columns = new Vector();
        int size = iStream.readInt();
        for (int i = 0; i < size; i++) {
            columns.add(readColumn(iStream, writeTable));
        }
        return columns;
    }

    public void writeLinks(Vector iLink, ObjectOutputStream iStream) throws IOException {
        int size = iLink == null ? 0 : iLink.size();
        iStream.writeInt(size);
        for (int i = 0; i < size; i++) {
            Link l = (Link) iLink.get(i);
            writeLink(l, iStream);
        }
    }

    public Vector readLinks(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        Vector links = new Vector();
        int size = iStream.readInt();
        for (int i = 0; i < size; i++) {
            links.add(readLink(iStream));
        }
        return links;
    }

    public void writeConditions(Vector iCondition, ObjectOutputStream iStream) throws IOException {
        int size = iCondition == null ? 0 : iCondition.size();
        iStream.writeInt(size);
        for (int i = 0; i < size; i++) {
            Condition c = (Condition) iCondition.get(i);
            writeCondition(c, iStream);
        }
    }

    public Vector readConditions(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        Vector conditions = new Vector();
        int size = iStream.readInt();
        for (int i = 0; i < size; i++) {
            conditions.add(readCondition(iStream));
        }
        return conditions;
    }

    /**
     * Group and order columns always include their table reference, so readGroups and readOrders
     * read them with the flag set.
     */
    public void writeGroups(Vector iGroup, ObjectOutputStream iStream) throws IOException {
        int size = iGroup == null ? 0 : iGroup.size();
        iStream.writeInt(size);
        for (int i = 0; i < size; i++) {
            Column c = (Column) iGroup.get(i);
            writeColumn(c, true, iStream);
        }
    }

    public Vector readGroups(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        Vector groups = new Vector();
        int size = iStream.readInt();
        for (int i = 0; i < size; i++) {
            groups.add(readColumn(iStream, true));
        }
        return groups;
    }

    public void writeOrders(Vector iOrder, ObjectOutputStream iStream) throws IOException {
        int size = iOrder == null ? 0 : iOrder.size();
        iStream.writeInt(size);
        for (int i = 0; i < size; i++) {
            Column c = (Column) iOrder.get(i);
            writeColumn(c, true, iStream);
        }
    }

    public Vector readOrders(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        Vector orders = new Vector();
        int size = iStream.readInt();
        for (int i = 0; i < size; i++) {
            orders.add(readColumn(iStream, true));
        }
        return orders;
    }

    /**
     * A null table is written as two null strings, matching readTable, which stops after reading
     * the null name. Otherwise the method writes quote, name, alias, the columns without table
     * references, and a source marker: 1 followed by the source query, or 2 when there is none.
     */
    public void writeTable(Table iDbTable, ObjectOutputStream iStream) throws IOException {
        String s = null;
        if (iDbTable == null) {
            iStream.writeObject(s);
            iStream.writeObject(s);
            return;
        }
        iStream.writeObject(iDbTable.getQuote());
        iStream.writeObject(iDbTable.getName());
        iStream.writeObject(iDbTable.getAlias());

        writeColumns(iDbTable.getColumns(), false, iStream);

        if (iDbTable.source instanceof Query) {
            iStream.writeInt(1);
            writeQuery(iDbTable.source, iStream);
        } else {
            iStream.writeInt(2);
        }
    }

    /**
     * Returns null when the stored name is null, the form writeTable uses for a null table. A
     * marker other than 1, or a stream before version 8, leaves the source unset.
     */
    public Table readTable(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        Table dbTable = new Table();
        String s = null;
        s = (String) iStream.readObject();
        dbTable.setQuote(s);
        s = (String) iStream.readObject();
        dbTable.setName(s);
        if (dbTable.getName() == null) {
            return null;
        }
        s = (String) iStream.readObject();
        dbTable.setAlias(s);
        dbTable.setColumns(readColumns(iStream, false));

        if (version >= 8) {
            int type = iStream.readInt();
            if (type == 1) {
                dbTable.source = readQuery(iStream);
            }
        }

        return dbTable;
    }

    /**
     * Both ends are written with their table references, and the join type is the last field.
     */
    public void writeLink(Link iLink, ObjectOutputStream iStream) throws IOException {
        iStream.writeBoolean(iLink.isAlive());
        writeColumn(iLink.getStartColumn(), true, iStream);
        iStream.writeObject(iLink.getOperator());
        writeColumn(iLink.getEndColumn(), true, iStream);
        iStream.writeInt(iLink.getJoinType());
    }

    /**
     * Streams before version 2 store no join type, so the link becomes an inner join.
     */
    public Link readLink(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        boolean alive = iStream.readBoolean();
        Column startColumn = readColumn(iStream, true);
        String operator = (String) iStream.readObject();
        Column endColumn = readColumn(iStream, true);
        int joinType = JOIN_INNER;
        if (version >= 2) {
            joinType = iStream.readInt();
        }

        Link link = new Link(startColumn, endColumn, alive);
        link.setOperator(operator);
        link.setJoinType(joinType);
        return link;
    }

    /**
     * The optional table reference comes first. It is the alias of the column's table when the
     * column has one, else the column's stored table name, or null for a null column. A null
     * column then writes just two null strings, which readColumn recognises by the null name.
     */
    public void writeColumn(Column iDbColumn, boolean writeTable, ObjectOutputStream iStream) throws IOException {
        String s = null;
        if (iDbColumn == null) {
            if (writeTable) {
                iStream.writeObject(s);
            }
        } else {
            if (writeTable) {
                Table t = iDbColumn.getTable();
                if (t != null) {
                    iStream.writeObject(t.getAlias());
                } else {
                    iStream.writeObject(iDbColumn.getTableName());
                }
            }

        }
        if (iDbColumn == null) {
            iStream.writeObject(s);
            iStream.writeObject(s);
            return;
        }
        // A full column writes quote, name, alias, type, type name, size, total, the expression
        // when total is 6, order, row-id flag and clientProperties, in the order readColumn
        // expects.
        iStream.writeObject(iDbColumn.getQuote());
        iStream.writeObject(iDbColumn.getName());
        iStream.writeObject(iDbColumn.getAlias());
        iStream.writeInt(iDbColumn.getType());
        iStream.writeObject(iDbColumn.getTypeName());
        iStream.writeInt(iDbColumn.getSize());
        int total = iDbColumn.getTotal();
        iStream.writeInt(total);
        // total 6 means the column carries an expression
        if (total == 6) {
            iStream.writeObject(iDbColumn.getExpression());
        }
        iStream.writeInt(iDbColumn.getOrder());
        iStream.writeBoolean(iDbColumn.isRowId());
        iStream.writeObject(iDbColumn.clientProperties);
    }

    /**
     * From version 6 the table reference is an alias resolved by findTable against tables, so
     * readQuery must have assigned that field first; older streams embed a full table definition
     * instead. A null name marks a null column and returns before any further fields are read.
     */
    public Column readColumn(ObjectInputStream iStream, boolean readTable) throws IOException, ClassNotFoundException {
        String s = null;
        Table t = null;
        if (readTable) {
            if (version >= 6) {
                s = (String) iStream.readObject();
                t = findTable(s);
            } else {
                t = readTable(iStream);
            }
        }
        String quote = (String) iStream.readObject();
        s = (String) iStream.readObject();
        if (s == null) {
            return null;
        }
        String alias = null;
        // Aliases exist from version 7. An alias equal to the name is dropped: name and alias both
        // "price" give a column with no alias, while "Price" and "price" keep it, because equals
        // is case-sensitive.
        if (version >= 7) {
            alias = (String) iStream.readObject();
            if (alias != null) {
                if (alias.equals(s)) {
                    alias = null;
                }
            }
        }

        int type = iStream.readInt();
        String typeName = (String) iStream.readObject();
        int size = iStream.readInt();
        int total = iStream.readInt();

        String expression = null;
        // Mirrors the writer: the expression is present only when total is 6.
        if (total == 6) {
            expression = (String) iStream.readObject();
        }
        int order = iStream.readInt();
        boolean rowId = iStream.readBoolean();

        Column column = new Column(s, type);
        column.setQuote(quote);
        column.setTable(t);
        column.setTypeName(typeName);
        column.setSize(size);
        column.setTotal(total);
        column.setExpression(expression);
        column.setOrder(order);
        column.setRowId(rowId);
        column.setAlias(alias);
        // Client properties are the last field of a column and exist only from version 3, so they
        // are read after the column is built.
        if (version >= 3) {
            column.clientProperties = (Hashtable) iStream.readObject();
        }
        return column;
    }

    /**
     * Writes the parenthesis counts, the NOT and OR flags, the column with its table reference,
     * the operator, then a count and each expression value through writeValue.
     */
    public void writeCondition(Condition iDbCondition, ObjectOutputStream iStream) throws IOException {
        iStream.writeInt(iDbCondition.getOpenParenthesis());
        iStream.writeInt(iDbCondition.getCloseParenthesis());
        iStream.writeBoolean(iDbCondition.isNot());
        iStream.writeBoolean(iDbCondition.isOr());

        writeColumn(iDbCondition.getColumn(), true, iStream);
        iStream.writeObject(iDbCondition.getOperator());
        Vector expressions = iDbCondition.getExpressions();
        int size = expressions == null ? 0 : expressions.size();
        iStream.writeInt(size);
        for (int i = 0; i < size; i++) {
            writeValue(expressions.get(i), iStream);
        }
    }

    /**
     * Parenthesis counts exist from version 11 and default to zero before that.
     */
    public Condition readCondition(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        int open = 0;
        int close = 0;
        if (version >= 11) {
            open = iStream.readInt();
            close = iStream.readInt();
        }

        boolean isNot = iStream.readBoolean();
        boolean isOr = iStream.readBoolean();

        Column column = readColumn(iStream, true);
        String operator = (String) iStream.readObject();
        Vector expressions = new Vector();
        int size = iStream.readInt();
        for (int i = 0; i < size; i++) {
            Object data = iStream.readObject();
            if (data instanceof String) {
                // The marker string written by writeValue announces a nested query that follows it
                // in the stream.
                if (((String) data) != null && ((String) data).equals("QueryObject")) {
                    // A fresh Row reads the subquery, so the subquery's version and table list do
                    // not replace this instance's state.
                    data = new Row().readQuery(iStream);
                }
            }
            expressions.add(data);
        }

        Condition c = new Condition(column);
        c.setNot(isNot);
        c.setOr(isOr);
        c.setOperator(operator);
        c.setExpressions(expressions);
        c.setOpenParenthesis(open);
        c.setCloseParenthesis(close);
        return c;
    }

    /**
     * Dates are written as SimpleDate. A DateRange has its own start and end replaced by
     * SimpleDate copies before it is written, so the caller's range object is changed. A Query is
     * written as the marker string followed by the query, using a fresh Row.
     */
    public void writeValue(Object iValue, ObjectOutputStream iStream) throws IOException {
        try {
            if (iValue instanceof Date) {
                iStream.writeObject(new SimpleDate((Date) iValue));
            } else if (iValue instanceof DateRange) {
                DateRange dr = (DateRange) iValue;
                dr.setStartDate(new SimpleDate(dr.getStartDate()));
                dr.setEndDate(new SimpleDate(dr.getEndDate()));
                iStream.writeObject(iValue);
            } else if (iValue instanceof Query) {
                iStream.writeObject("QueryObject");
                Row r = new Row();
                r.writeQuery((Query) iValue, iStream);
            } else {
                iStream.writeObject(iValue);
            }
        } catch (IOException e) {
            // I/O failures pass through unchanged; any other exception is rethrown below as an
            // IOException with the original as its cause.
            throw e;
        } catch (Exception e) {
            IOException ioe = new IOException(e.toString());
            ioe.initCause(e);
            throw ioe;
        }
    }

    /**
     * Compares each table's alias with the given one, ignoring case, and returns the first match.
     * When nothing matches it returns null, and the column is built without a table.
     */
    protected Table findTable(String iAlias) {
        int size = tables.size();
        for (int i = 0; i < size; i++) {
            Table dbTable = (Table) tables.get(i);
            if (dbTable.getAlias().equalsIgnoreCase(iAlias)) {
                return dbTable;
            }
        }
        return null;
    }
}
