/*
 * Catalog panel for the SIZES table with id, DLM, code, name and notes columns, plus lookup
 * helpers. findSizeId and addSize share a name condition that openQuery builds once, guarded by
 * queryOpened. getSizeNames and getSizeNameById clear that condition and reset queryOpened so the
 * next find rebuilds it. canCommit looks for items and size matrices that refer to the current
 * size and refuses when one exists.
 */
package com.teldelix.cats.Sizes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

public class SizesCatalog extends CatalogPanel
{
 	/**
 	 * CODE, SSIZE and NOTES take their label and description from LABundle pairs 1–2, 3–4 and 5–6;
 	 * the pharmacy branch of the constructor replaces some of these.
 	 */
 	FormColumn[] sizeFields=
	{	new FormColumn("SIZES","SIZES_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),        
        new FormColumn("SIZES","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
        new FormColumn("SIZES","CODE",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(1),LABundle.getLAString(2),"helpID",0,0,2,1,0.5,0.0,10,2,margins,true,true,1,null),
        new FormColumn("SIZES","SSIZE",false,1,0,true,blankName,null,null,true,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(3),LABundle.getLAString(4),"helpID",0,1,4,1,0.5,0.0,10,2,margins,true,true,2,null),
        new FormColumn("SIZES","NOTES",false,0,0,true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,LABundle.getLAString(5),LABundle.getLAString(6),"helpID",0,3,4,3,0.5,1.0,10,1,margins,true,true,0,null)
    };
	UpdatableQuery sizeQuery = getDataSet();
    boolean queryOpened=false;
    FormColumn sizeNameField=null;
    FormColumn codeField=null;
    FormColumn idField=null;
    Integer defaultId=new Integer(0);
    Condition sizeCondition=null;
    int lastFoundId=0;

	public SizesCatalog(DatabaseConnection p1,int w,HelpBroker p2,LicensedAction p3,int windowMode,Color c) throws Exception
	{	super(p1,LABundle.getLAString(7),w,p2,p3,windowMode,c);
		// Pharmacy installs show the concentration texts, entries 8 to 12, in place of the size
		// texts.
		if (isPharmacy) 
		{	setTitle(LABundle.getLAString(8));
		}
		setNodes(new FormBlock[]
			{   new FormBlock(p1,"SIZES",false,null,null,"SIZES_ID",null,null,
    					  		0, 0, 0, 0 ,0.0, 0.0, 10,2,margins,sizeFields,null),
    		});
        
		sizeNameField=getField("SSIZE");        
        codeField=getField("CODE");        
        idField=getField("SIZES_ID");
        if (isPharmacy) 
		{	sizeNameField.setLabel(LABundle.getLAString(9));
        	sizeNameField.setDescription(LABundle.getLAString(10));
        	codeField.setDescription(LABundle.getLAString(11));
        	getField("NOTES").setDescription(LABundle.getLAString(12));
		}
		// Read again now that setNodes has installed the SIZES block; the field initializer ran
		// before it.
		sizeQuery = getDataSet();
	}
    /**
     * Binds the condition to the name field itself, so findSizeId can change the searched name
     * just by setting that field's value. queryOpened is set even when preparing fails.
     */
    private void openQuery()
    {	sizeCondition=new Condition(sizeNameField);
        sizeCondition.setExpression(sizeNameField);
        sizeQuery.clearConditions();
        sizeQuery.addCondition(sizeCondition);
        sizeQuery.setRefreshOnFilter(false);
        try 
        {	sizeQuery.prepareSelect();
        } 
        catch (Exception x)
        {	LatteOut.println("Exception x = " + x);
        }
        queryOpened=true;
    }
    /** Find a Size by name, retrying up to four times with an extra leading space.
     *  Return 0 if it can't be found.
    */
    public int findSizeId(String x)
    {	int i; 
    	// Null or empty names never reach the query and give 0.
    	if (x == null) return 0;
    	if (x.length() == 0) return 0;
    	sizeNameField.setValue(x);
    	if (!queryOpened) openQuery();
    	// Each miss prepends a space: searching "M" tries "M", " M", "  M" and "   M", then gives
    	// 0; an exception from next also gives 0.
    	for (i = 0; i < 4; i++)
    	{	 sizeQuery.selectWithRetryNoRefresh();
    		 try
    		 {	 if (sizeQuery.next())
    		 	{	return idField.getInt();
    		 	}
    		 } catch (Exception xx) {return 0;}
    		 x = " " + x;
    		 sizeNameField.setValue(x);
    	}
    	return 0;    	
    }
    /** Add the size named "x" with code "y", unless a size with that name exists.
     *  Returns the id of the new or existing size, or 0 on failure.
    */
    public int addSize(String x,String y)
    { // reject
    	// Rejected only when both name and code are null or empty; for example x="" with y="S"
    	// goes on to the lookup and the save.
    	if (x == null)
    	{	if (y == null) return 0;
    		if (y.length() == 0) return 0;
    	} 
    	else if (x.length() == 0) 
    	{	if (y == null) return 0;
    		if (y.length() == 0) return 0; 
    	}
    	// does a find now to prevent duplicate
    	lastFoundId = findSizeId(x);
    	if (lastFoundId == 0)
    	{	try 
    		{	sizeQuery.save2(true,false,false); 
    			// Name and code are set between the two save2 calls, and the new id is read from
    			// idField after the second; any exception gives 0.
    			sizeNameField.setValue(x); codeField.setValue(y);sizeQuery.save2(false,true,true);
    			return idField.getInt();
    		}catch (Exception z){ LatteOut.println("Exception add size"); return 0;}
    	}
    	else
    	{	return lastFoundId;
    	}
    }
    public Vector getSizeNames()
    {	Vector v = new Vector();
        try
        {	if (sizeNameField==null) sizeNameField = getField("SSIZE");
        	sizeQuery.clearConditions();
        	// Clearing conditions drops the name condition, so queryOpened is reset and the next
        	// findSizeId rebuilds it through openQuery.
        	queryOpened=false;
        	sizeQuery.selectWithRetry();
        	while (sizeQuery.next())
        	{
        		v.addElement(sizeNameField.getValue().getString());
        	}
        }
        catch (Exception x) 
        {	LatteOut.println("Get Sizes Exception!!!");
        }
        // On an exception the names gathered so far are returned, or an empty Vector.
        return v;
    }
    public String getSizeNameById(String id)
    {

    	try
    	{	if (sizeNameField==null) sizeNameField = getField("SSIZE");
    		sizeQuery.clearConditions();
    		queryOpened=false;
    		// Null comes back when no row has this SIZES_ID or when any step throws.
    		sizeQuery.addEqualityCondition("SIZES","SIZES_ID","=",id);
    		sizeQuery.selectWithRetry();
    		if(!sizeQuery.next()) return null;
    		return sizeNameField.getValue().getString();
    	}
    	catch (Exception x)
    	{
    		LatteOut.println("Get Sizes Name Exception!!!");
    		return null;
    	}
    	
    }

    @Override
    public boolean canCommit()
    {	// refuse when an item or a size matrix still refers to this size
    	// Both forms use this panel's connection and settings, and the item form gets a
    	// Permissions with everything granted.
    	com.teldelix.cats.Items.m.ItemForm formi=null;
    	com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm formm=null;
    	try
    	{   Permissions p = new Permissions();p.grantAll();
    		formi=new com.teldelix.cats.Items.m.ItemForm(database,viewType,helpBroker,appConfig,instanceId,Color.yellow,p,false); 
    		formm=new com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm(database,viewType,helpBroker,appConfig,instanceId,Color.yellow); 
    	}
    	catch (Exception x)
    	{	if (formi!=null) formi.closeForm();
    		if (formm!=null) formm.closeForm();
    		return false;
    	}
    	int sizeId=idField.getInt();
    	// Both checks run on the current row's id; when both match, only message 14 (items) is
    	// shown.
    	boolean z = formi.existsSize(sizeId);
    	boolean y = formm.containsSize(sizeId);
    	boolean retval = true;
    	if (z) 
    	{	new MessageDialog(LABundle.getLAString(14)).show();
    		retval =  false;
    	}
    	else if (y) 
    	{	new MessageDialog(LABundle.getLAString(15)).show();
    		retval =  false;
    	}
    	formi.closeForm();
    	formm.closeForm();
		return retval;
    }
}
