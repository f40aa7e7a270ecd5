/*
 * Japanese label table for the PayCategs catalog, returned by getContents; rows match the default
 * table by index, which is how getLAString finds them.
 */
package com.teldelix.cats.PayCategs.m;

public class LABundle_ja extends LABundle {
	
	
	private Object[][] japaneseContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "支払いカテゴリID番号" }, // 2
	{ "", "変更日" }, // 3
	{ "", "最後の修正日" }, // 4
	{ "", "支払い種別:" }, // 5
	{ "", "支払い種別" }, // 6
	{ "", "注釈：" }, // 7
	{ "", "ラインに関する注釈" }, // 8
	{ "", "支払いカテゴリ" }, // 9
	};
	
	@Override
	protected Object[][] getContents() {
		return japaneseContents;
	}
}
