/*
 * Spanish table that replaces the base contents through getContents; row 2 holds the translated
 * catalog title.
 */
package com.teldelix.cats.SecSizesToMatrix.m;

public class LABundle_es extends LABundle {
	public LABundle_es() {
	}
	private Object[][] esContents = {
	{"","Zero not used"},// 0
	{"","Zero not used"},// 1
	{"","Catalogo de Matriz de Segundas Tallas"}// 2
};
@Override
protected Object[][] getContents() { return esContents; }
}
