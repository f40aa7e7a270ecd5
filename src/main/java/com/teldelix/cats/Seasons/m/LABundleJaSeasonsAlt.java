/*
 * Carries the twenty rows of the seasons lookup list, with rows 14 to 17 and 19 left in English.
 * When this class is the loaded bundle, getLAString reads these rows by index.
 */
package com.teldelix.cats.Seasons.m;

/**
Japanese strings, the same rows as LABundle_ja.
*/
public class LABundleJaSeasonsAlt extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","季節"},
		{"","ID:"},
		{"","季節ID番号"},
		{"","変更日"},
		{"","最後の修正日"},
		{"","コード:"},
		{"","季節コード"},
		{"","名称:"},
		{"","種別名"},
		{"","注釈："},
		{"","ラインに関する注釈"},
		{"","季節カタログ"},
		{"","この季節を参照するスタイルが少なくとも１つ存在します。"},
		{"","Dated:"},
		{"","Check if the season lasts for certain dates"},
		{"","Start Date"},
		{"","Date season starts"},
		{"","終了日"},
		{"","Date season ends"}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundleJaSeasonsAlt.java
