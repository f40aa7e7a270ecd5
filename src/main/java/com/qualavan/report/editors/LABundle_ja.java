/*
 * A Japanese label table that ResourceBundle selects for a Japanese default locale. getContents
 * returns it in place of the base table, so LABundle.getLAString reads these strings by row index.
 * Its 52 rows match the base table position by position.
 */
package com.qualavan.report.editors;

public class LABundle_ja extends LABundle {

	/**
	 * Rows 27 to 30 and 34 to 50 hold English text. getLAString returns that text unchanged,
	 * because it only rejects empty entries.
	 */
	private Object[][] japaneseContents =
		{
					{"", "Zero not used"},
					{"", "なし"},
					{"", "ページ番号"},					

					{"", "総ページ数"},
					{"", "レコード番号"},
					{"", "総レコード数"},
					{"", "グループ番号"},
					{"", "グループ総数"},
					{"", "印刷日"},
					{"", "印刷時間"},
					{"", "節の並べ替え"},
					{"", "節の選択"},
					{"", "報告書の記述"},
					{"", "ファイル名"},
					{"", "ファイルパス"},
					{"", "未定義"},	
					{"", "値"},	
					{"", "要約"},
					{"", "平均"},	
					{"", "最小"},
					{"", "最大"},
					{"", "計算"},
					{"", "棒グラフ"},
					{"", "パイグラフ"},
					{"", "合計は常に"},
					{"", "総数はしない"},
					{"", "必要な総数"},
					{"", "ASCENDING"},
					{"", "DESCENDING"},
					{"", "DATABASE ALIAS"},
					{"", "BAR-LINE CHART"},
					{"", "プレビュー"},
					{"", "特性"},
					{"", "説明を表示"},
					{"", "Margin depth"},
					{"", "Show 3D"},
					{"", "3D depth"}, 
					{"", "3D rotate"}, 
					{"", "Show values"}, 
					{"", "Values depth"}, 
					{"", "Show rule"}, 
					{"", "Rule depth"}, 
					{"", "Rule division count"}, 
					{"", "Rule color"}, 
					{"", "Show rule lines"}, 
					{"", "Show floor labels"}, 
					{"", "Floor depth"}, 
					{"", "Line color"}, 
					{"", "2 OF 5 INTERLEAVED"},
					{"", "CODE 39"},
					{"", "DATA TIMESTAMP"},
					{"", "合計"}
			};

	/**
	 * Returns the Japanese rows in place of the base table.
	 */
	@Override
	protected Object[][] getContents() {
		return japaneseContents;
	}
}
