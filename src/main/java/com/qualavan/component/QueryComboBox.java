package com.qualavan.component;

import com.qualavan.db.Column;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;

import javax.swing.DefaultComboBoxModel;

/**
 * A DbBoundComboBox that fetches a set of display and
 * foreign key values from an actual query.  When a value
 * is selected, only the foreign key value is selected.
 */
public class QueryComboBox extends DbBoundComboBox {
    private Query query;

    public QueryComboBox() {
    }

    public QueryComboBox(ColumnRelation relation, DatabaseConnection db) {
        setBoundColumn(relation);
        setDatabase(db);
        fetchSelected(null);
    }

    /**
     * Generates a query for the selected values we wish to load.
     */
    @Override
    public void loadColumns() {
        // Does nothing unless a column, a database and an open connection are all present.
        if (boundColumn!=null && database!=null && database.isOpen2()) {
            displayItems.clear();
            itemValues.clear();
            Table t = database.findTable(boundColumn.getTable());
            Column display = t.getColumn(boundColumn.getFromColumn());
            Column fk = t.getColumn(boundColumn.getToColumn());
            query = new Query();
            query.setDatabase(database);
            // Distinct keeps each key and label pair only once.
            query.setDistinct(true);
            // The key is added first and the label second; fetchSelected reads them back as
            // columns 1 and 2 in this order.
            query.addColumn(fk);
            query.addColumn(display);
            // Items appear sorted by their display label.
            query.addOrder(display);
        }
    }

    /**
     * Executes the query. Row parameter isn't used;
     * we are gathering every display value.
     */
    @Override
    public void fetchSelected(Object row) {
        if (boundColumn!=null && database!=null && database.isOpen2()) {
            displayItems.clear();
            itemValues.clear();
            java.sql.Statement stmt = null;
            java.sql.ResultSet r = null;
            try {
                stmt = database.createStatement();
                r = stmt.executeQuery(query.parseQuery());
                while (r.next()) {
                    Object v1 = r.getObject(1);
                    Object v2 = r.getObject(2);
                    // Rows with a null key or a null label are dropped, so both vectors keep the
                    // same length and matching indexes.
                    if (v1!=null && v2!=null) {
                        itemValues.add(v1);
                        displayItems.add(v2);
                    }
                }
                r.close();
                r = null;
                stmt.close();
                stmt = null;
            } catch (Exception e) {
            } finally {
                try { if (r!=null) r.close(); } catch (Exception e) {}
                try { if (stmt!=null) stmt.close(); } catch (Exception e) {}
            }
            // The model is rebuilt even when the query throws, leaving an empty or partial list.
            // Index -1 starts it with no selection.
            setModel(new DefaultComboBoxModel(displayItems));
            setSelectedIndex(-1);
        }
    }

    /**
     * Cleans up our query as well.
     */
    @Override
    public void clearDatabase() {
        // The query is closed before the superclass clears the database.
        if (query!=null) {
            query.close();
            query = null;
        }
        super.clearDatabase();
    }
}
