package com.qualavan.forms.gui;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.forms.FormColumn;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTextField;

/**
 * To support the idea of using comboboxes as character based searching, this component
 * shows matches during editing from a field`s lookup table. The format object provides
 * the table name and the value and label columns used for the lookup.
 **/
public class LookupComboBox extends DbComboBox 
    implements ActionListener
{
    /**
     * The query object used to get the label for a single value.
     */
    private Query keyQuery;
    /**
     * Kept so the lookup value can be swapped for each call without rebuilding the query.
     */
    private Condition keyCondition;
    
    /**
     * The query object used to perform searching..
     */
    private Query searchQuery;
    /**
     * Kept so the LIKE pattern can be swapped for each search without rebuilding the query.
     */
    private Condition searchCondition;
    
    /**
     * the text actively perfomed on
     */
    private String lastSearchText = null;
    
    /**
     * create a new blank combo
     */
    public LookupComboBox()
    {
        super();
        
        setEditable( true );
        // Each action in the editor arrives in actionPerformed with the editor text as its
        // command.
        getEditor().addActionListener( this );
        
        // set the text component colors
        
        JTextField textComponent = (JTextField) getEditor().getEditorComponent();
        textComponent.setForeground( FormColumn.DEFAULT_FOREGROUND );
        textComponent.setBackground( FormColumn.DEFAULT_BACKGROUND );
        textComponent.setSelectedTextColor( FormColumn.HIGHLIGHT_BACKGROUND );
        textComponent.setSelectionColor( FormColumn.ERROR_BACKGROUND );
        
        initColors();
    }
    
    public Component getEditComponent()
    {
        return this;
    }
    
    
    public void actionPerformed( ActionEvent ev ) 
    {
        
        String cmd = ev.getActionCommand();
        if ( cmd != null )
        {
            Object selectedItem = this.getSelectedItem();
            // If the text already matches the selected label, there is nothing to search.
            if ( selectedItem != null && cmd.equals( selectedItem.toString() ) )
            {
                this.hidePopup();
            }
            else if ( lastSearchText != null && lastSearchText.equals( cmd ) )
            {
                
                // The same text entered twice picks from the current matches instead of querying
                // again. No match does nothing, one match is selected, and several open the popup
                // only while focused.
                switch ( this.getItemCount() )
                {
                case 0:
                    break;
                case 1:
                   this.setSelectedIndex( 0 );
                   break;
                default:
                   if ( hasFocus() )
                   {
                   		try
                        {
                            showPopup();
                        }
                   		catch ( Exception ex )
                        {
                   		}
                   }
                   break;
                }
            }
            else
            {
                // Recorded before searching so that repeating the same text takes the branch
                // above.
                lastSearchText = cmd;
                searchMatches( cmd );
            }
        }    
    }
    

    /**
     * Builds the key and search queries from the lookup table of the format
     * and loads all matches without selecting any of them.
     */
    protected void loadItems()
    {
        try
        {
	       // Nothing is built unless a format and an open connection are present.
	       if ( format != null && connection != null && connection.isOpen2() )
	       {
           		// get the characteristics of the source/target columns of this table
              	labels.clear();
                values.clear();
                
	        	// get the columns from the connection object to support the values
	        	Table table = connection.findTable(format.getTable());
	        	Column labelColumn = table.getColumn(format.getFromColumn());
	        	Column valueColumn = table.getColumn(format.getToColumn());
	        	// This exception is swallowed below. The queries built earlier stay in place, but
	        	// the items are already cleared.
	        	if(labelColumn == null || valueColumn == null) {
	        		throw new RuntimeException( "ERROR: lookupData invalid " + format );
	        	}
	        
	            // query that looks up the label of a single value
	        	keyQuery = new Query();
                keyQuery.setDatabase(connection);
	        	keyQuery.setDistinct( true );
                // Column order matters: the value is read from index 1 and the label from index 2.
                keyQuery.addColumn(valueColumn);
                keyQuery.addColumn(labelColumn);
	        	keyCondition = new Condition(valueColumn);
                keyCondition.setOperator("=");
	        	keyQuery.addCondition(keyCondition);
                
                // query that searches the labels by prefix
	        	searchQuery = new Query();
	        	searchQuery.setDatabase(connection);
	        	searchQuery.setDistinct( true );
                searchQuery.addColumn(valueColumn);
                searchQuery.addColumn(labelColumn);
	        	searchCondition = new Condition(labelColumn);
                searchCondition.setOperator("LIKE");
	        	searchQuery.addCondition(searchCondition);
	        	searchQuery.addOrder(labelColumn);
                // Adjusting mode loads every label with "%", selects nothing and shows no popup.
                populateMatches("", true);
	       }
        }
		catch ( Exception ex ) {
		}
    }
    
    /**
     * Looks up the label of the given value and makes it the only item.
     */
    public void addMissingValue( Object value )
    {
    	// This needs keyQuery from loadItems. A null value does nothing and leaves the items as
    	// they are.
    	if ( keyQuery != null && connection != null && connection.isOpen2() && value != null ) {
            labels.clear();
	        values.clear();
	        // always operate on labels so we can sort the table
	        Statement statement = null;
	        ResultSet rs = null;
	        try
	        {
                keyCondition.setExpression(value);
	        	statement = connection.createStatement();
	        	rs = statement.executeQuery( keyQuery.parseQuery() );
	        	// Only the first row is used. A row with a null value or label leaves the model
	        	// empty.
	        	if ( rs.next() ) {
	        		Object v = rs.getObject(1);
	        		Object l = rs.getObject(2);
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
	        catch ( Exception ex ) {
	        	// Keep the value itself when its label cannot be read, so it stays shown.
	        	if ( values.isEmpty() ) {
	        		values.add( value );
	        		labels.add( value );
	        	}
	        }
	        finally {
	        	try { if ( rs != null ) rs.close(); } catch ( Exception e ) { }
	        	try { if ( statement != null ) statement.close(); } catch ( Exception e ) { }
	        }
            
            // Labels feed the model, and values stay parallel to them by index.
            DefaultComboBoxModel model = new DefaultComboBoxModel( labels );
            this.setModel( model );
            // The list no longer holds the last search's matches, so the same text searches again.
            lastSearchText = null;
            
            switch ( model.getSize() )
            {
            case 0:
            	this.setSelectedIndex( -1 );
            	break;
            case 1:
            	this.setSelectedIndex( 0 );
            	break;
            }
        }
    }
    
    /**
     * Perform a query on the lookup table for labels starting with the text
     * and show the matches.
     */
    public void searchMatches( String text )
    {
        populateMatches( text, false );
    }
    
    /**
     * Loads the labels starting with the text. While adjusting, nothing
     * is selected and the popup is not shown.
     */
    public void populateMatches( String text, boolean adjusting )
    {
        if ( searchQuery != null && connection != null && connection.isOpen2() )
        {
            labels.clear();
	        values.clear();
            
            Statement statement = null;
            ResultSet rs = null;
            try
            {
            	// For example, "Mi" becomes "Mi%", which matches labels starting with Mi. Null or
            	// empty text becomes "%", which matches every label. A % or _ in the text still
            	// acts as a wildcard.
            	if ( text != null && text.length() > 0 ) {
                    searchCondition.setExpression(text + "%");
                } else {
            		searchCondition.setExpression("%");
                }
        		statement = connection.createStatement();
                
        		rs = statement.executeQuery( searchQuery.parseQuery() );
                
        		while ( rs.next() ) {
        			// Unlike addMissingValue, null values and labels are added here.
        			values.add( rs.getObject(1) );
        			labels.add( rs.getObject(2) );
        		}
        		rs.close();
        		rs = null;
        		statement.close();
        		statement = null;
        	}
        	catch ( Exception ex ) {
        	}
        	finally {
        		try { if ( rs != null ) rs.close(); } catch ( Exception e ) { }
        		try { if ( statement != null ) statement.close(); } catch ( Exception e ) { }
        	}
            
            DefaultComboBoxModel model = new DefaultComboBoxModel( labels );
            // DefaultComboBoxModel selects its first element when built from a non-empty list.
            // This clears that selection before the box shows the model, so that no action (which
            // ends a table cell's edit) is fired before a match is picked.
            model.setSelectedItem(null);
            this.setModel( model );
            int size = model.getSize();
            
            if ( !adjusting )
            {
				// A single match is selected, and several matches open the popup.
				switch ( size )
				{
				case 0:
					this.setSelectedIndex( -1 );
					break;
				case 1:
					this.setSelectedIndex( 0 );
					break;
				default:
					try
					{
						this.showPopup();
					}
					catch ( Exception ex )
					{
					}
					break;
				}
			}
            else {
                this.setSelectedIndex(-1);
            }
        }
    }
	
	public void refreshSelection()
	{
		super.refreshSelection();
		// Forget the last search so the next action queries again, even with the same text.
		lastSearchText = null;
	}
    
    public JTextField getEditorField()
    {
        return (JTextField) getEditor().getEditorComponent();
    }
}
