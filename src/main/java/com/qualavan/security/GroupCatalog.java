/*
 * Wraps an external groups catalog and mirrors its group names in a sorted list model. Changes go
 * to the catalog first, and the list is touched only when the catalog reports success, so a failed
 * add or remove leaves the list unchanged.
 */
package com.qualavan.security;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractListModel;

public class GroupCatalog implements CatalogSource
{
 private VectorListModel2 listModel;
 private com.teldelix.cats.Groups.m.GroupsCatalog catalog;

 public GroupCatalog(DatabaseConnection session,int company,HelpBroker helpSet,LicensedAction connectionSet,int securityLevel)
 {
	catalog = null;
	listModel = new VectorListModel2();
	try{
	 catalog = new com.teldelix.cats.Groups.m.GroupsCatalog(session,company,helpSet,connectionSet,securityLevel,Color.white);
	 catalog.setAttached(false);
	}catch(Exception e) {LatteOut.println("Exception creating GROUPS catalog!!!"); e.printStackTrace();}
 }
 
public int getGroupId(String group_name) {return catalog.getGroupId(group_name);}

public Vector getGroupRows() {return catalog.getGroupIds();}

public String getGroupName(int group_id) {return catalog.getGroupName(group_id);}

public boolean addGroup(String key) 
{
    // On success the name is appended and the list is re-sorted through the model's deleteRow.
    boolean added = catalog.addGroup(key);
    if(added) listModel.deleteRow(key);
    return added;
}

public void removeGroup(String key) {if(catalog.removeGroup(key)) listModel.addRow(key);}

public int getCount() {return catalog.getCount();}

public void reload()
{  listModel.setRows(catalog.getGroupNames());
}

public boolean isReady()
{
    try{
	// A null catalog, left behind by a failed constructor, is reported as ready. An exception
	// while refreshing closes the catalog and returns false.
	if(catalog != null) catalog.refreshRoot();
    }catch(Exception e)
    {
	LatteOut.println("Exception opening GROUPS catalog!!!");
	close();
	return false;
    }
    return true;
}

public void close()
{
	if(catalog != null)
	{
	 catalog.reloadAll(); listModel.clearSelection(); }
	 
}

public AbstractListModel getListModel() {return listModel;}
}
