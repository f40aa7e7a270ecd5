/*
 * Japanese table for the index-based lookups in LABundle. ResourceBundle.getBundle chooses this
 * class when the requested locale's language is Japanese, and its getContents override then
 * answers every getLAString call.
 */
package com.qualavan.report.action;

/**
 * Extends LABundle, so the cast on the result of getBundle succeeds; the implicit public
 * no-argument constructor lets getBundle create it.
 */
public class LABundle_ja extends LABundle {
	/**
	 * Keeps the English table's 61-row order. Rows 44 to 59 keep English wording, which
	 * getLAString returns as written, since only an empty entry counts as missing.
	 */
	private Object[][] japaneseStrings =
	{
		{"","Zero not used"},
		{"","フィールドの挿入"},                                    //1
		{"","問い合わせ"},
		{"","問い合わせの変更"},
		{"","複数問い合わせを使用しますか"},
		{"","この報告書用?"},
		{"","問い合わせ/複数問い合わせ種別の選択"},
		{"","XpertMultiQuery (tm)"},
		{"","XpertQuery (tm)"},
		{"","XpertReport"},
		{"","ページ番号"},                                          //10
		{"","総ページ数"},
		{"","レコード番号"},
		{"","総レコード数"},
		{"","グループ番号"},
		{"","総グループ数"},
		{"","節を並べかえる"},
		{"","節を選択"},
		{"","印刷日"},
		{"","印刷時間"},
		{"","記述"},                                                //20
		{"","ファイル名"},
		{"","ファイルパス"},
		{"","グループエディタ"},
		{"","要約"},
		{"","要約の挿入"},
		{"","列の挿入"},
		{"","パラメータの挿入"},
		{"","要約の挿入/編集"},
		{"","要約の編集"},
		{"","XpertMatrix (tm)"},                                    //30
		{"","XpertMatrix (tm)の変更"},
		{"","XpertMatrix (tm)エディタ"},
		{"","CrossTabの編集"},
		{"","CrossTabの挿入/編集"},
		{"","計算式を挿入"},
		{"","複数問い合わせへの変換"},
		{"","情報..."},
		{"","XpertReportsについて"},
		{"","XpertReports Copyright 1998-2001"},
		{"","バーコードの挿入/編集"},                               //40
		{"","バーコードエディタ"},
		{"","グラフの挿入/編集"},
		{"","グラフエディタ"},
		{"","Multi Report..."},
		{"","Xpert MultiReports"},
		{"","Database alias"},
		{"","Can't accept repeated summary values"},
		{"","Please modify the summary values"},
		{"","XpertMatrix(tm) Error"},
		{"","Print HTML"},                                          //50
		{"","Export to HTML"},
		{"","HTML files"},
		{"","Merge report in one page"},
		{"","Data timestamp"},
		{"","Print Text"},
		{"","Export to Text"},
		{"","Print to Text Driver"},
		{"","Export to Text File"},
		{"","Update"},
		{"","閉じる"}                                              //60
	};

	/**
	 * Returning this array instead of englishStrings is what switches the shared static lookups to
	 * Japanese text.
	 */
	@Override
	protected Object[][] getContents() {
		return japaneseStrings;
	}
}
