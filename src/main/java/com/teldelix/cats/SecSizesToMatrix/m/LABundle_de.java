/*
 * German table that replaces the base contents through getContents; row 2 holds the catalog title.
 */
package com.teldelix.cats.SecSizesToMatrix.m;

public class LABundle_de extends LABundle {
	public LABundle_de() {
	}
	private Object[][] deContents = {
	{"","Zero not used"},// 0
	{"","Zero not used"},// 1
	{"","SecSizes To Matrix Catalog"}// 2
};
@Override
protected Object[][] getContents() { return deContents; }
}
