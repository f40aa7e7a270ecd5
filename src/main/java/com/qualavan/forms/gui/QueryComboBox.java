package com.qualavan.forms.gui;

import com.qualavan.db.Column;
import com.qualavan.db.Query;
import com.qualavan.db.Table;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.DefaultComboBoxModel;

/**
 * This combo box allows customized loading of values via a query to a table.<br>
 * The query information is derived from the table, valueColumn and labelColumn
 * properties of the format object of this combo.
 **/
public class QueryComboBox extends DbComboBox
{
    
    /**
     * The query object used to load the value/label pairs from the database.
     */
    private Query query;
    
    /**
     * create a new blank combo
     */
    public QueryComboBox()
    {
        super();
        initColors();
    }
    
    /**
     * Builds the query that loads all value/label pairs ordered by label.
     */
    public void loadItems()
    {
        // This only builds the query. The rows are loaded by addMissingValue, which needs this to
        // have run first.
        if ( format != null && connection != null && connection.isOpen2() )
        {
            labels.clear();
	        values.clear();
            
	        // get the columns from the connection object to support the values
	        Table table = connection.findTable(format.getTable());
	        Column labelColumn = table.getColumn(format.getFromColumn());
	        Column valueColumn = table.getColumn(format.getToColumn());
	        
	        Query q = new Query();
            q.setDatabase(connection);
	        q.setDistinct( true );
            // Value first, label second: addMissingValue reads them by index 1 and 2.
            q.addColumn(valueColumn);
            q.addColumn(labelColumn);
            q.addOrder(labelColumn);
	        
            this.query = q;
        }
    }
    
    public Component getEditComponent()
    {
        return this;
    }
    
    public void addMissingValue( Object value )
    {
		// reload all pairs from the database; the value itself is not used
		if ( format != null && connection != null && connection.isOpen2() )
		{
			labels.clear();
			values.clear();
			Statement statement = null;
			try
			{
				ResultSet rs;
				statement = connection.createStatement();
				rs = statement.executeQuery(query.parseQuery());
				while ( rs.next() ) {
					Object v = rs.getObject(1);
					Object l = rs.getObject(2);
					// Rows with a null value or label are skipped so that labels and values stay
					// parallel.
					if ( v != null && l != null ) {
						values.add( v );
						labels.add( l );
					}
				}
				rs.close();
				rs = null;
				statement.close();
				statement = null;
			}
			catch ( Exception ex )
			{
				ex.printStackTrace();
				// If createStatement itself failed, statement is null here and the inner catch
				// absorbs it.
				try
				{
					statement.close();
					statement = null;
				}
				catch ( Exception exx )
				{
				}
			}
            
            // Rows read before an error are still shown.
            DefaultComboBoxModel model = new DefaultComboBoxModel( labels );
            
            this.setModel( model );
        }
    }
    
    
}
