/*
 * Japanese label table for the Payments catalog, returned by getContents when ResourceBundle
 * selects this class; rows align by index with the default table.
 */
package com.teldelix.cats.Payments.m;

public class LABundle_ja extends LABundle {
	
	
	/**
	 * Rows 14 to 26 are still English; since only empty entries trigger a fallback, they are shown
	 * as they are, and every row must keep its index.
	 */
	private Object[][] japaneseContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "支払いID番号" }, // 2
	{ "", "変更日" }, // 3
	{ "", "最後の修正日" }, // 4
	{ "", "カテゴリ:" }, // 5
	{ "", "支払いカテゴリ" }, // 6
	{ "", "支払い種別:" }, // 7
	{ "", "支払い種別" }, // 8
	{ "", "注釈：" }, // 9
	{ "", "ラインに関する注釈" }, // 10
	{ "", "支払い" }, // 11
	{ "", "支払い種別カテゴリ" }, // 12
	{ "", "支払い種別" }, // 13
	{ "", "You cannot delete this payment type, it is used for cash." }, // 14
	{ "", "You cannot delete this payment type, it is used for credit cards." }, // 15
	{ "", "You cannot delete this payment type, it is used for store credit." }, // 16
	{ "", "You cannot delete this payment type, it is used for layaway balance." }, // 17
	{ "", "Account Number:" }, // 18
	{ "", "General Ledger Account Number" }, // 19
	{ "", "Account:" }, // 20
	{ "", "General Ledger Account Name" }, // 21
	{ "", "General Ledger Account" }, // 22
	{ "", "Webstore:" }, // 23
	{ "", "This payment type can be used on webstore" }, // 24
	{ "", "Manual:" }, // 25
	{ "", "Allow manual selection of this payment type" }, // 26
	};
	
	@Override
	protected Object[][] getContents() {
		return japaneseContents;
	}
}
