/*
 * Japanese rows. Row 9 stays in English, and because it is not empty, getLAString returns it
 * rather than the caller's default text.
 */
package com.teldelix.cats.SaleOrderTypes.m;

public class LABundle_ja extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","販売注文種別"},
		{"","ID:"},
		{"","販売注文種別ID番号"},
		{"","変更日"},
		{"","最後の修正日"},
		{"","販売注文種別："},
		{"","販売注文の種別"},
		{"","販売注文種別カタログ"},
		{"","Sale Order Types ID Number"},
		{"","販売注文種別："}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundle_ja.java
