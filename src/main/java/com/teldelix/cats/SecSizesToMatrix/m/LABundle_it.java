/*
 * Italian table that replaces the base contents through getContents; row 2 holds the translated
 * catalog title.
 */
package com.teldelix.cats.SecSizesToMatrix.m;

public class LABundle_it extends LABundle {
	public LABundle_it() {
	}
	private Object[][] itContents = {
	{"","Zero not used"},// 0
	{"","Zero not used"},// 1
	{"","Catalogo Griglia SecMisure"}// 2
};
@Override
protected Object[][] getContents() { return itContents; }
}
