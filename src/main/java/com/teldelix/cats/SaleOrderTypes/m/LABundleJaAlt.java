package com.teldelix.cats.SaleOrderTypes.m;

/**
Japanese strings, the same rows as LABundle_ja.
*/
public class LABundleJaAlt extends LABundle{
	/**
	 * Must keep the 11 rows in the base order so the same indices pick the same strings.
	 */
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
//end of LABundleJaAlt.java
