/*
 * A data-entry panel for the SALESSTOCK table that records how many units of an item were sold at
 * a store. The constructor registers a single form block keyed by SALESSTOCK_ID, built from the
 * three integer columns in fieldDefs, and then caches the field handles and the dataset. setStock
 * fills those cached fields and saves them through the dataset. clearSalesStock bypasses the form
 * and deletes rows with a direct SQL statement.
 */
package com.teldelix.cats.salesstock;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;

public class SalesStock extends CatalogPanel {
        // Data
        UpdatableQuery dataset=null;
        /**
         * Handles cached by the constructor so that setStock can assign values without looking
         * each column up by name.
         */
        FormColumn itemsIdField, storesIdField, soldQtyField;

        // List of all fields defined for the current panel
        FormColumn[] fieldDefs = {
                new FormColumn( "SALESSTOCK", "ITEMS_ID", true, 0, 0, true,
                null, null, null, false, false, true, false,
                FieldType.INTEGER_RANGE, "", "", "helpID", 0, 4, 2, 1, 0.5, 0, 10, 2,
                margins, false,false, 0, null ),
                new FormColumn( "SALESSTOCK","STORES_ID",  true, 0, 0, true,
                new Integer(1), null, null , false, false, true, false,
                FieldType.INTEGER_RANGE, "", "", "helpID", 2, 4, 2, 1, 0.5, 0.0, 10, 2,
                margins, false,false, 0, null ),
                new FormColumn( "SALESSTOCK","SOLDQTY",  false, 0, 0, false,
                new Integer(0), null, null , false, false, true, false,
                FieldType.INTEGER_RANGE, "", "", "helpID", 2, 5, 2, 1, 0.5, 0.0, 10, 2,
                margins, false,false, 0, null )
                };

        public SalesStock(DatabaseConnection _dbCon, int _tab, HelpBroker _helpB,
                                LicensedAction _act, int _formID, Color _mainBackg)  throws Exception {
                super(_dbCon, "", _tab, _helpB, _act, _formID, _mainBackg);
                // The block has to be installed before the getField calls below, because they look
                // up the columns that come from fieldDefs.
                setNodes( new FormBlock[] { new FormBlock(
                    _dbCon,"SALESSTOCK", false, null, null, "SALESSTOCK_ID", null, null,
                    0, 0, 0, 0, 0D, 0D, 10, 2, margins,
                    fieldDefs, null) } );
                // Keep references for easy access
                itemsIdField = getField("ITEMS_ID");
                storesIdField = getField("STORES_ID");
                soldQtyField = getField("SOLDQTY");
                dataset = getDataSet();
        }

        public void setStock(int itemId, int storeId, int soldQuant) {
                try {
                        // The dataset is saved twice with different flag sets, once before and
                        // once after the three values are assigned. The assignment therefore sits
                        // between the two calls and must not be moved outside them.
                        dataset.save2(true, false, false);
                        itemsIdField.setValue(new Integer(itemId));
                        storesIdField.setValue(new Integer(storeId));
                        soldQtyField.setValue(new Integer(soldQuant));
                        dataset.save2(false, false, true);
                }
                catch (Exception e) {
                   // Any failure, in either save or in a setValue call, is only printed and never
                   // rethrown, so the caller gets no sign that the row was not stored.
                   LatteOut.println("SalesStock Exception!!!");
                   LatteOut.println("e = " + e);
                }
        }
        
        public void clearSalesStock(){
        	// Rows whose items_id is 0 survive the delete. Under SQL comparison rules, rows with a
        	// null items_id also survive, because != against null is not true.
        	String sql = "delete from SalesStock where items_id != 0";
        	Statement s = null;
        	try {
				s = database.createStatement();
				s.executeUpdate(sql);
				s.close();
				// Clearing the reference after a successful close keeps the finally block from
				// closing the statement a second time.
				s = null;
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (s != null) {
					try {
						s.close();
					} catch (SQLException closeEx) {
						closeEx.printStackTrace();
					}
				}
		}        	
        }        
}
