/*
 * A two-column code and name table, sorted by name when it is built; getCodeByName finds a name in
 * column 1 and returns column 0 of that row.
 */
package com.qualavan.security;

import com.qualavan.util.LatteMatrix;

import java.util.Vector;

public class RowTable extends LatteMatrix
{	// column 0 holds the codes, column 1 the names
	public RowTable(Object[][] items) {super(items);sortByColumn(1);}

public Vector getNames()	{return getColumn(1);}
public Vector getCodes()	{return getColumn(0);}
public String getCodeByName(String name) {return (String)getElement(getColumn(1).indexOf(name),0);}
}
