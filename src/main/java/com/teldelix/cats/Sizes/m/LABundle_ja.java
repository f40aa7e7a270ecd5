/*
 * Japanese table chosen for a Japanese-language locale; it has the same 16 rows in the same order
 * as the default table, and getLAString reads them by index.
 */
package com.teldelix.cats.Sizes.m;

public class LABundle_ja extends LABundle
{
	private Object[][] japaneseContents =
	{
		{"", "Zero not used"},
		{"", "コード:"},
		{"", "サイズコード"},
		{"", "サイズ:"},
		{"", "サイズ名"},
		{"", "注釈："},
		{"", "サイズに関する注意"},
		{"", "サイズカタログ"},
		{"", "集約カタログ"},
		{"", "集約："},
		{"", "集約名"},
		{"", "集約コード"},
		{"", "集約に関する注釈"},
		{"", "最低1つの品物とサイズマトリクスがこのサイズを参照しています"},
		{"", "このサイズを参照する品目が少なくとも１つ存在します。"},
		{"", "このサイズを参照する部門が少なくとも１つ存在します。"},
	};
	
	@Override
	protected Object[][] getContents()
	{
		return japaneseContents;
	}
}
