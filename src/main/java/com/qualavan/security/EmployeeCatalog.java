/*
 * Wraps an external employee catalog and keeps a local matrix of employee rows. Column 0 holds the
 * id, and columns 1 and 2 hold the text shown in the list model as "col1 col2". reload fills the
 * matrix from the catalog's unassignedItems and rebuilds the list. removeRows takes list positions
 * and a group id, changes each employee's stored password pair through the catalog, and moves the
 * rows that succeeded out of both the matrix and the list, returning them. deleteRows reverses
 * this for rows handed back: it clears their passwords, strips their last column and re-adds them.
 */
package com.qualavan.security;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractListModel;

public class EmployeeCatalog implements CatalogSource
{
	private VectorListModel2 listModel;
	private com.teldelix.cats.Employees.m.EmployeeCatalog catalog;
	private LatteMatrix rows;

 public EmployeeCatalog(DatabaseConnection session,int company,HelpBroker helpSet,LicensedAction connectionSet,int securityLevel)
 {
	catalog = null;
	listModel = new VectorListModel2();
	rows = new LatteMatrix();
	try{
	 // If construction throws, the error is logged and catalog is left null.
	 catalog = new com.teldelix.cats.Employees.m.EmployeeCatalog(session,company,helpSet,connectionSet,securityLevel,Color.white);
	 catalog.setAttached(false);
	 catalog.refreshRoot();
	}catch(Exception e) {LatteOut.println("Exception creating EMPLOYEES catalog!!!" + e);e.printStackTrace();}
 }

 	public void deleteRows(LatteMatrix items)
	{
	 for(int j = 0;j < items.size(); j++)
		{
		 Vector row=items.getRow(j);
		 // Column 0 holds the employee id as text, and it is parsed into an Integer for
		 // clearPasswords.
		 catalog.clearPasswords(new Integer(row.get(0).toString()));
		 row.remove(row.size()-1);	// trim group display name
		 appendRow(row);
	 }
	 // The list is rebuilt once, after all rows are appended, and this rebuild also re-sorts the
	 // rows by column 1.
	 refreshModel();
 	}

	public LatteMatrix removeRows(int[] delete,int group)
	{
	 LatteMatrix remove = new LatteMatrix();
	 int removed = 0;
	 for(int j = 0;j < delete.length;j++)
		{
		 // Subtracting the count of rows already removed in this loop keeps indices aligned, so delete must be
		 // ascending. For example, {2,5} reads rows 2 and then 4.
		 int index = delete[j] - removed; Integer employee = new Integer(rows.getElement(index, 0).toString());
		 // Worked example before encoding: employee 7 in a row holding "A" and "B" gives the old
		 // value "7@A%B", and for group 3 the new value is "7@3%7".
		 Value oldPassword = new Value(employee + "@" + rows.getElement(index, 1) + "%" + rows.getElement(index, 2)); oldPassword.encode();
		 Value newPassword = new Value(employee + "@" + group + "%" + employee); newPassword.encode();
		 if(catalog.setPasswords(employee, oldPassword, newPassword))
		 {
			// The matrix row and the list entry at the same index are dropped together, which
			// keeps the two aligned. A failed update leaves both in place and does not increase
			// removed.
			remove.addRow(rows.getRow(index));
			rows.remove(index);
			removed++;
		  listModel.selectIndex(index);
		 }
		}
  return remove;
	}

	public LatteMatrix insertRow(Vector group)
	{
	 return catalog.assignEmployees(group);
	}

	public void appendRow(Vector row)
	{
	 rows.addRow(row);
	}

	public void refreshModel()
	{
	 // With no rows, the list model is cleared and left empty.
	 listModel.clearSelection();
	 if(rows.size() == 0) return;
	 String key,codes;
	 // Rows are sorted by column 1 before the list is built, so list position i matches matrix row
	 // i, which is the alignment removeRows depends on.
	 rows.sortByColumn(1);
	 for(int i = 0;i < rows.size(); i++)
	 {
		key = (String)rows.getElement(i,1);
		codes = (String)rows.getElement(i,2);
	  listModel.selectRow(key + " " + codes);
	 }
	}

public void reload()
{
	rows = catalog.unassignedItems();
	refreshModel();
}

public boolean isReady() {return true;}

public void close()
{
	if(catalog != null)
	{
	 catalog.reloadAll();
	 listModel.clearSelection();
	 rows = null;
	}
}

public AbstractListModel getListModel() {return listModel;}

public boolean hasRecords() {return !catalog.isAssignedEmpty();}

public int findIndex(int group,Vector record) {return catalog.isAssigned(group,record);}

public int findEmployee(String principal,String authenticator)
{
	if(catalog == null) isReady();
	return catalog.getIdByLoginPassword(principal,authenticator);
}

public String getNameAt(int index) 		{return catalog.getEmailById(index);}
public String getDepartmentAt(int index) 	{return catalog.getFormattedEmailById(index);}
public String getCodeAt(int index)		{return catalog.getNameById(index);}
public String getTitleAt(int index)		{return catalog.getLoginById(index);}
}
