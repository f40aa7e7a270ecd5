/*
 * Japanese rows for LABundle, chosen by ResourceBundle for a Japanese locale and read by index
 * through getContents, in the English table's order.
 */
package com.teldelix.cats.StoreCategs.m;

public class LABundle_ja extends LABundle {

	private Object[][] japaneseContents = {

		{"", "Zero not used"},
		{"", "店舗カテゴリ" },
		{"", "ID:" },
		{"", "店舗カテゴリID番号" },
		{"", "変更日" },
		{"", "最後の修正日" },
		{"", "コード:" },
		{"", "店舗カタログコード" },
		{"", "名称:" },
		{"", "種別名" },
		{"", "注釈：" },
		{"", "ラインに関する注釈" },
		{"", "店舗カテゴリカタログ" },
		{"", "この店鋪カテゴリを参照する店鋪が少なくとも１つ存在します。" }
	};

	@Override
	protected Object[][] getContents() {
		return japaneseContents;
	}
}
