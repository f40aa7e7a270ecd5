/*
 * Holds Japanese texts for the store-region screens. ResourceBundle.getBundle picks this class for
 * a Japanese locale, and getContents returns this table, whose slots must match LABundle's.
 */
package com.teldelix.cats.StoreRegions.m;

/**
 * Localizable text for Japanese that uses the Japanese
 * character set
 */
public class LABundle_ja extends LABundle
{
	private Object[][] japaneseContents = 
	{
		{"","Zero not used"},
		{"","店舗地区"},
		{"","ID:"},
		{"","店舗地区ID番号"},
		{"","変更日"},
		{"","最後の修正日"},
		{"","コード:"},
		{"","店舗地区コード"},
		{"","名称:"},
		{"","種別名"},
		{"","注釈："},
		{"","ラインに関する注釈"},
		{"","店舗地区カタログ"},
		{"","この店鋪地区を参照する店鋪が少なくとも１つ存在します。"},
		{"","番号#:"},
		{"","従業員番号:"},
		{"","従業員名"},
		{"","名前:"},
		{"","従業員の名字"},
		{"","マネージャ"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return japaneseContents;
	}
}
