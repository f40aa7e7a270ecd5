/*
 * Table for the Japanese locale with country JP, which ResourceBundle tries before LABundle_ja;
 * its rows match LABundle_ja. It is read by position, so it must keep the base order of 28 rows.
 */
package com.teldelix.cats.PhysicalPrePacks.m;

public class LABundle_ja_JP extends LABundle {

	//idioma japones
	private Object[][] japaneseContents = {
		{"","Zero not used"},
		{"","Physical Prepacks Catalog"},
		{"","Prepack ID"},
		{"","ID or item number for prepack"},
		{"","店舗"},
		{"","店舗番号"},
		{"","初期"},
		{"","手持在庫の品物の初期数量"},
		{"","現品"},
		{"","品物の現品数"},
		{"","相違"},
		{"","品物の初期と現品数の差"},
		{"","Zero not used"},
		{"","Prepack:"},
		{"","Name of the Prepack"},
		{"","コード:"},
		{"","Code or abreviation of the Sizerun"},
		{"","Barcode:"},
		{"","Barcode of the prepack"},
		{"","Prepack Details"},
		{"","Prepack Stock records cannot be added they are added automatically with prepacks."},
		{"","Physical Prepacks records cannot be deleted they are deleted automatically with prepacks."},
		{"","現品開始の除外"},
		{"","個数を与える例外"},
		{"","ナルのゼロ化例外"},
		{"","エラー:"},
		{"","Error inserting Prepack Stock register for item "},
		{"","例外："}
	};
	/**
	 * Returns the differently named japaneseContents field; the override, not the field name, is
	 * what the base lookups use.
	 */
	protected Object[][] getContents() {
		return japaneseContents;
	}

}
