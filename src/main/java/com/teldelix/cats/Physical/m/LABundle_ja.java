/*
 * Japanese table for LABundle, selected by ResourceBundle.getBundle for Japanese locales. Rows 31
 * to 34 and 36 to 40 stay in English and are returned as written, since only empty entries trigger
 * a fallback.
 */
package com.teldelix.cats.Physical.m;

public class LABundle_ja extends LABundle {

	/**
	 * Positions must match LABundle's rows 0 to 40, because getLAString indexes this array
	 * directly.
	 */
	private Object[][] japaneseContents = {
		{"", "Zero not used"}, //0
		{"", "Zero not used"}, //1
		{"", "店舗"}, //2
		{"", "店舗番号"}, //3
		{"", "初期"}, //4
		{"", "手持在庫の品物の初期数量"},//5
		{"", "現品"}, //6
		{"", "品物の現品数"}, //7
		{"", "相違"}, //8
		{"", "品物の初期と現品数の差"}, //9
		{"", "スタイル:"}, //10
		{"", "スタイル名"}, //11
		{"", "カラー:"}, //12
		{"", "カラーの名称"}, //13
		{"", "サイズ:"}, //14
		{"", "サイズ名"}, //15
		{"", "第２サイズ:"}, //16
		{"", "第２サイズ名"}, //17
		{"", "現品在庫"}, //18
		{"", "品物の詳細"}, //19
		{"", "製品:"}, //20
		{"", "製品名"}, //21
		{"", "フォーム："}, //22
		{"", "品物のフォーム"}, //23
		{"", "集約："}, //24
		{"", "品物の集約"}, //25
		{"", "パッケージ:"}, //26
		{"", "品物のパッケージ"}, //27
		{"", "現品開始の除外"}, //28
		{"", "個数を与える例外"}, //29
		{"", "ナルのゼロ化例外"}, //30
		{"", "Option 1:"}, //31
		{"", "Option 1 of item"}, //32
		{"", "Option 2:"}, //33
		{"", "Item's Option 2"}, //34
		{"", "合計"}, //35
		{"", "Total quantity of Item on hand"}, //36
		{"", "Prepack"}, //37
		{"", "Quantities of Item on hand in prepacks"}, //38
		{"", "Exception subtracting prepack pairs"}, //39
		{"", "Exception Starting "}, //40
	};

	public LABundle_ja() {
		super();
	}

	/**
	 * Replaces the base table for every lookup made through the static bundle once this class is
	 * loaded.
	 */
	@Override
	protected Object[][] getContents() {
		return japaneseContents;
	}

}
