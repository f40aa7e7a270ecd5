/*
 * Shows the CLIENTCATEGS table as a catalog form and lets other code look up categories by name or
 * create them. The constructor wraps fieldDefs in one FormBlock and caches the name field, the ID
 * field and the data set. findIdByName and findOrAddCategory both work through those cached
 * objects, so they share the form's current record. The name filter is prepared on the first
 * lookup and reused after that. canCommit opens a ClientsCatalog and refuses the commit while any
 * client still refers to the category.
 */
package com.teldelix.cats.ClientCategs.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class ClientCategsCatalog extends CatalogPanel {
    String clientCategsTable = "CLIENTCATEGS";
    /**
     * Labels and tooltips are looked up in LABundle by index (1/2, 5/6, 7/8, 9/10), so these
     * indexes must stay in step with the rows of every LABundle table; DLM is given no label.
     */
    FormColumn [] fieldDefs = { 
    		new FormColumn("CLIENTCATEGS" , "CLIENTCATEGS_ID"  ,true,0,0,true,new Integer(0),null,null,                   // targetTable, name, primKey
    		false,false,true,false,FieldType.INTEGER_RANGE,
                LABundle.getLAString(1), LABundle.getLAString(2),"helpID",                        // labelText,toolTipText,contextSensitiveHelp
             	0,0,0,0,
             	0.0,0.0,                                          // weights
                10,2,margins,
                false,false,0,null),                                 
                
             new FormColumn ("CLIENTCATEGS"  ,"DLM"      ,false,0,0,true,null,null,null, 				// targetTable, name, primKey
            false,false,true,false,FieldType.DATE_FIELD,
            "", "","helpID",                        // labelText,toolTipText,contextSensitiveHelp
             	0,0,0,0,
             	0.0,0.0,                                          // weights
                10,1,margins,
                false,false,0,null),                                 

           new FormColumn ("CLIENTCATEGS" , "CODE"  ,false,0,0,true,null,null,null,                    // targetTable, name, primKey
    		false,false,true,false,FieldType.SHORT_TEXT,
                LABundle.getLAString(5), LABundle.getLAString(6),"helpID",                        // labelText,toolTipText,contextSensitiveHelp
             	0,0,4,1,
             	.5,0.0,                                          // weights
                10,2,margins,
                true,true,1,null),                                 

           new FormColumn ("CLIENTCATEGS" , "CLIENTCAT"  ,false,0,0,true,blankName,null,null,                    // targetTable, name, primKey
    		true,false,true,false,FieldType.SHORT_TEXT,
                LABundle.getLAString(7), LABundle.getLAString(8),"helpID",                        // labelText,toolTipText,contextSensitiveHelp
             	0,1,4,1,
             	.5,0.0,                                          // weights
                10,2,margins,
                true,true,2,null),                                 

           new FormColumn ("CLIENTCATEGS" ,"NOTES"      ,false,0,0,true,null,null,null,                    // targetTable, name, primKey
    		false,false,true,false,FieldType.MEMO_TEXT,
                LABundle.getLAString(9), LABundle.getLAString(10),"helpID",                        // labelText,toolTipText,contextSensitiveHelp
             	0,2,4,3,
             	.5,1.0,                                          // weights
                10,1,margins,
                true,true,3,null),                                 


    };
    /**
     * Both are cached in the constructor: findIdByName writes the search name into nameField2 and
     * reads the result from idField.
     */
    FormColumn nameField2,idField;
    UpdatableQuery dataSource;
    Condition condition = null;
    /**
     * This is set after the first prepareConditions run even if prepareSelect threw, so the select
     * is prepared at most once.
     */
    boolean initialized=false;
    public ClientCategsCatalog(DatabaseConnection db, int s,HelpBroker helpBroker,LicensedAction appConfig,int viewType, Color c) throws Exception {
        super(db, LABundle.getLAString(11),s,helpBroker,appConfig,viewType,c);
        FormBlock aElement = new FormBlock(db,"CLIENTCATEGS",false,null,null,"CLIENTCATEGS_ID",null,null,0,0,0,0,0.0,0.0,10,2,margins,fieldDefs,null);
        setNodes(new FormBlock[] {aElement});
        nameField2 = getField("CLIENTCAT");
        idField = getField("CLIENTCATEGS_ID");
        dataSource = getDataSet();
    }

    @Override
    public boolean canCommit() {
    	// A whole ClientsCatalog is built only to ask whether any client carries this category's
    	// ID, and it is closed before returning on both outcomes.
    	ClientsCatalog clients = null;
    	// If the clients form cannot be built, the commit is refused.
    	try {
    		clients = new ClientsCatalog(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
    	} catch (Exception ex) {if (clients != null) {clients.closeForm();};return false;}
    	if (clients.findByCategId(getField("CLIENTCATEGS_ID").getInt())) {
    			 // Key 12 is the message saying that a client still refers to this category.
    			 new MessageDialog(LABundle.getLAString(12)).show();
    			 clients.closeForm();
    			 return false;    		
    	}
    	clients.closeForm();
    	return true;
    }

    /**
     * Returns the ID of the category with this name and inserts a new row when none matches; 0
     * means the insert failed. For example, for a name with no match findIdByName returns 0, the
     * name is written into CLIENTCAT, save2 stores the row, and the new ID is read back from
     * idField.
     */
    public int findOrAddCategory(String clientCateg) {
    	int idVal;
    	idVal = findIdByName(clientCateg);
    	if (idVal == 0) {    		
    		try {
                nameField2.setValue(clientCateg);
    			dataSource.save2(false,true,true);
    			idVal = idField.getInt();
    		} catch (Exception ex) {
    			LatteOut.println("Exception add clientCategs");
                return 0;
    		}
    	}
    	return idVal;
    }
    private void prepareConditions() {
        // The condition's column and its expression are both nameField2, so findIdByName only
        // changes that field's value before each select and does not rebuild the condition.
        condition = new Condition(nameField2);
        condition.setExpression(nameField2);
        dataSource.clearConditions();
        dataSource.addCondition(condition);
        dataSource.setRefreshOnFilter(false);
        try {
            dataSource.prepareSelect();
        } catch (Exception x) {LatteOut.println("Exception x = "+x);}      
        initialized = true;
    }    
    public int findIdByName(String catgName) {
		// The name is set before the first prepareConditions call, so it is already in place when
		// the select is prepared and on every later call.
		nameField2.setValue(catgName);		
        if (!initialized) {
            prepareConditions();
        }
        // The prepared select runs without refreshing the form, and only the first row is read, so
        // with duplicate names the first row returned wins.
        dataSource.selectWithRetryNoRefresh();
		// Any error while reading is reported as 0, the same value as no match.
		try {
    		if (!dataSource.next()) {
    			return 0;
    		}
    		return idField.getInt();
    	} catch (Exception ex) {return 0;}
    }
}
