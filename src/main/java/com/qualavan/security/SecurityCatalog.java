package com.qualavan.security;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.XSecurity.m.XSecurityManager;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Wrapper around the security catalog that reads and writes
 * group permission rows in the database.
 */
public class SecurityCatalog implements CatalogSource 
{
	/**
	 * This catalog object is the interface used to communicate
	 * to the database
	 */
	private XSecurityManager catalog = null;
	
	/**
	 * Creates the catalog object used for all requests to the database.
	 */
	public SecurityCatalog(
		DatabaseConnection db, int modal, 
		HelpBroker dir_help, LicensedAction as, int security)
	{
		try { catalog = new XSecurityManager(db,
				modal,
				dir_help,as,security,Color.white);
		catalog.setActive(false); 
		}
		catch(Exception e)
		{LatteOut.println("Exception creating XSECURITY catalog!!! = "+e);}
	}
	/**
	 * Returns the permissions stored for the given id and key.
	 */
	public Permissions getPermissions(int mode, String permission_set){
		return catalog.getPermissions(mode+"",permission_set);
	}
	/**
	 * Method to load a group of records 
	 */
	public LatteMatrix getRows(int mode){
		return catalog.getEntries(mode);
	}
	/**
	 * Method to save the entire matrix to database
	 */
	public void applyChanges(LatteMatrix rows){
		for (int i = 0; i < rows.size(); i++){
			// column 4 holds the row state: 0 update, 1 add, 2 remove
			switch(new Integer(rows.getElement(i,4).toString()).intValue()){
			case 0:catalog.updateEntry(rows.getRow(i));break;
			case 1:
					Integer newid = catalog.addEntry(rows.getRow(i));
					if (newid.intValue()>-1){
						rows.setElement(i,0,newid);
						rows.setElement(i,4,new Integer(0));
					}break;
			case 2:
					if (catalog.removeEntry(rows.getRow(i)))
					{
						rows.removeRow(i);i--;
					}
					break;
			}
		}
	}
	public boolean authenticate(String str){
		return catalog.removeGroup(str);
	}
	public boolean isReady(){
		try{if (catalog == null){return false;}catalog.refreshRoot();return true;
		}catch(Exception e)
		{LatteOut.println("Exception opening XSECURITY catalog!!! "+e);
		close();return false;}
	}
	public void reload(){}
	public void close(){
		if (catalog != null)
			try{catalog.close();}catch(Exception e){LatteOut.println("Exception closing XSECURITY catalog!!! "+e);}
	}
}
