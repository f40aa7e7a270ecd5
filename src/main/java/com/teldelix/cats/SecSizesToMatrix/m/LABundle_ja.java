/*
 * Japanese table that replaces the base contents through getContents; row 2 holds the translated
 * catalog title.
 */
package com.teldelix.cats.SecSizesToMatrix.m;

public class LABundle_ja extends LABundle {
	public LABundle_ja() {
	}
	private Object[][] jaContents = {
	{"","Zero not used"},// 0
	{"","Zero not used"},// 1
	{"","第２サイズをマトリクスカタログに"}// 2
};
@Override
protected Object[][] getContents() { return jaContents; }
}
