/*
 * Japanese text table loaded when ResourceBundle resolves the base name with the ja2 suffix; its
 * rows hold the same entries as LABundle_ja and are read by position.
 */
package com.teldelix.cats.Currency.m;

public class LABundle_ja2 extends LABundle {

    private Object[][] contents = {

{"", "Zero not used"},

{"", "ID:"},
{"", "通貨ID番号"} ,

{"", "変更日"},
{"", "最後の修正日"} ,


{"", "通貨:"},
{"", "通貨名"} ,

{"", "率を考慮"},
{"", "単位基本通貨に必要な外国通貨額"} ,

{"", "レートを指定"},
{"", "単位基本通貨に必要な外国通貨金額"} ,

{"", "注釈："},
{"", "ラインに関する注釈"} ,

{"", "受信個数"},
{"", "支払われた通貨の金額"} ,

{"", "通貨カタログ"}

    };

	@Override
	protected Object[][] getContents() {
		return contents;
	}
}
