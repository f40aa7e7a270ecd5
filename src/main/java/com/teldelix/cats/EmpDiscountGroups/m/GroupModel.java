/*
 * Catalog panel over the EMPDISCGROUPS table that also serves GroupStore lookups by group name or
 * id. The columns array defines the id, DLM date, name, discount percentage and notes fields; the
 * constructor installs them as one form block keyed on EMPDISCGROUPS_ID and keeps handles to four
 * of them. Each data method takes the query from getDataSet, clears its conditions so no earlier
 * filter carries over, adds its own filter, runs selectWithRetry, and reads or writes the current
 * row through those handles. Failures are printed and turned into false, an empty Vector, -1 or
 * "<empty>" rather than thrown.
 */
package com.teldelix.cats.EmpDiscountGroups.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.groups.GroupStore;

import java.awt.Color;
import java.util.Collections;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Catalog of the employee discount groups, with methods to add, update,
 * delete and look up groups
 */

public class GroupModel extends CatalogPanel implements GroupStore
{
	/**
	 * Handles to the id, name and discount columns, set in the constructor and used by the lookup
	 * methods to read or write the current row.
	 */
	protected FormColumn idField,nameField3,discountField2;
	/**
	 * Labels come from LABundle by index: 1 and 2 for the name, 6 and 7 for the discount, 3 and 4
	 * for the notes. The id column defaults to 0.
	 */
	FormColumn[] columns = {
			new FormColumn("EMPDISCGROUPS","EMPDISCGROUPS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false, FieldType.INTEGER_RANGE,"","","helpID",2,1,2,1,0.5,0.0,10,2,margins,false,false,0,null),
			new FormColumn("EMPDISCGROUPS","DLM",false,0,0,true,null,null,null,false,false,true,false, FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
			new FormColumn("EMPDISCGROUPS","EMPDISCGROUP",false,0,0,true,blankName,null,null,true,false,true,false, FieldType.SHORT_TEXT,LABundle.getLAString(1),LABundle.getLAString(2),"helpID",0,1,2,1,0.5,0.0,10,2,margins,true,true,0,null),
			new FormColumn("EMPDISCGROUPS","GLOBDISCPERC",false,0,0,true,null,null,null,false,false,true,false, FieldType.DOUBLE_ALT,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",0,2,2,1,0.5,0.0,10,2,margins,true,true,0,null),
			new FormColumn("EMPDISCGROUPS", "NOTES",false,0,0,true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,LABundle.getLAString(3),LABundle.getLAString(4),"helpID",0,3,4,3,0.5, 1.0,10,1,margins,true,true,0,null)
		};

  
	/**
	   @comment    construtor
	*/
	public GroupModel ( DatabaseConnection mdatabase, int mstationNumber, HelpBroker mhelpBroker, LicensedAction msettings, int mwindowMode, Color absorbedColor) throws Exception
	  {
		// Index 5 of LABundle supplies the catalog title.
		super(mdatabase, LABundle.getLAString(5), mstationNumber, mhelpBroker, msettings, mwindowMode,absorbedColor);  //Descrizione da applicazione
	    this.setNodes( new FormBlock[] { new FormBlock(mdatabase, "EMPDISCGROUPS", false, null, null,"EMPDISCGROUPS_ID", null, null,0,0,0,0,0.0,0.0,10,2, margins, columns, null )});
		//return the field
		idField = getField("EMPDISCGROUPS_ID");
		nameField3 = getField("EMPDISCGROUP");
		discountField2 = getField("GLOBDISCPERC");
		// commentField is inherited, and it must be set here because addGroup, updateGroup and
		// findGroupRow read or write it.
		commentField = getField("NOTES");
	  }
	
	@Override
	public boolean canCommit()
	{
		return true;
	}
	
	/**
	 * update model
	 */
	public void load()
	{
		super.refreshRoot();
	}
	
	/**
	 * cancel all
	 */
	public void unload()
	{
		super.reloadAll();
	}
	
	/**
	 * Adds a group only when no row already has this name. For example, addGroup("Staff", 10.0,
	 * null) returns false without writing if "Staff" exists. Otherwise the query is committed, the
	 * name, discount and notes fields are filled, and tryUpdate stores them.
	 */
	public boolean addGroup(String name, Double discountPerc,String notes)
	{
		try {
			UpdatableQuery queryDept = getDataSet();
			queryDept.clearConditions();
			queryDept.addEqualityCondition("EMPDISCGROUPS", "EMPDISCGROUP","=", name);
			queryDept.selectWithRetry();
			if(queryDept.next()){
				// already exist
				return false;
			}
			queryDept.commit();
			nameField3.setValue(new Value(name));
			discountField2.setValue(new Value(discountPerc));
			commentField.setValue(new Value(notes));
			tryUpdate();
			return true;
		}catch(Exception e){
			LatteOut.println("ERROR: EmpDiscountGroups.addGroupModel(...)");
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns every group name, sorted. If an error stops the loop, the names read before it are
	 * still sorted and returned.
	 */
	public Vector getGroups()
	{
		
		Vector ret = new Vector();
		try {
			UpdatableQuery queryDept = getDataSet();
			queryDept.clearConditions();
			queryDept.selectWithRetry();
			// Each next() moves to another row, whose name is then read through nameField3.
			while(queryDept.next()){
				ret.add(nameField3.getValue().getObject());
			}
		}catch(Exception e){
			LatteOut.println("ERROR: EmpDiscountGroups.namesGroupModel(...)");
			e.printStackTrace();
		}
		Collections.sort(ret);
		return ret;
	}
	
	/**
	 * The argument is matched against the EMPDISCGROUP name column through toString(), and only
	 * the first matching row is deleted. A null argument throws inside the try and yields false.
	 */
	public boolean deleteGroup(Object id)
	{
		try {
			UpdatableQuery queryDept = getDataSet();
			queryDept.clearConditions();
			queryDept.addEqualityCondition("EMPDISCGROUPS", "EMPDISCGROUP","=", id.toString());
			queryDept.selectWithRetry();
			if(queryDept.next())
			{
				queryDept.deleteRow();
				return true;
			}
			return false;
		}catch(Exception e){
			LatteOut.println("ERROR: EmpDiscountGroups.removeGroupModel(...)");
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns [id, name, discount, notes] for the first row with this name, or an empty Vector
	 * when none matches or the query fails.
	 */
	public Vector findGroupRow(String name)
	{
		Vector ret = new Vector();
		try {
			UpdatableQuery queryDept = getDataSet();
			queryDept.clearConditions();
			queryDept.addEqualityCondition("EMPDISCGROUPS", "EMPDISCGROUP","=", name);
			queryDept.selectWithRetry();
			if(queryDept.next()){
				ret.add(idField.getValue().getObject());
				ret.add(nameField3.getValue().getObject());
				ret.add(discountField2.getValue().getObject());
				ret.add(commentField.getValue().getObject());
			}
		}catch(Exception e){
			LatteOut.println("ERROR: EmpDiscountGroups.itemGroupModel(...)");
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * The name serves only as the key, so just the discount and notes change. False means no row
	 * has that name or the update failed.
	 */
	public boolean updateGroup(String name, Double discountPerc, String notes)
	{
		try {
			UpdatableQuery queryDept = getDataSet();
			queryDept.clearConditions();
			queryDept.addEqualityCondition("EMPDISCGROUPS", "EMPDISCGROUP","=", name);
			queryDept.selectWithRetry();
			if(queryDept.next()){
				discountField2.setValue(new Value(discountPerc));
				commentField.setValue(new Value(notes));
				tryUpdate();
				return true;
			}
			return false;
		}catch(Exception e){
			LatteOut.println("ERROR: EmpDiscountGroups.modifyGroupModel(...)");
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the id for a group name, or Integer -1 when none matches, the name is null or the
	 * query fails.
	 */
	public Object getGroupId(Object name)
	{
		try {
			UpdatableQuery queryDept = getDataSet();
			queryDept.clearConditions();
			queryDept.addEqualityCondition("EMPDISCGROUPS", "EMPDISCGROUP","=", name.toString());
			queryDept.selectWithRetry();
			if(queryDept.next())
				return idField.getValue().getObject();
		}catch(Exception e){
			LatteOut.println("ERROR: EmpDiscountGroups.idGroupModel(...)");
			e.printStackTrace();
		}
		return new Integer(-1);
	}
	
	/**
	 * Looks up by EMPDISCGROUPS_ID against id.toString(), so 3 is compared as "3". "<empty>" is
	 * returned when no row matches or any error occurs.
	 */
	public Object getGroupName(Object id)
	{
		try {
			UpdatableQuery queryDept = getDataSet();
			queryDept.clearConditions();
			queryDept.addEqualityCondition("EMPDISCGROUPS", "EMPDISCGROUPS_ID","=", id.toString());
			queryDept.selectWithRetry();
			if(queryDept.next())
				return nameField3.getValue().getObject();
			else
				return "<empty>";
		}catch(Exception e){
			LatteOut.println("ERROR: EmpDiscountGroups.nameGroupModel(...)");
			e.printStackTrace();
		}
		return "<empty>";
	}
	
	
}
