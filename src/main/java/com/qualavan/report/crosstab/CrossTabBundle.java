/*
 * Supplies a fixed table of two-element rows, each pairing a key with display text, to the
 * LABundle base class through getContents; the texts are mostly Japanese with some English
 * entries. PCrossTab takes its display name from LABundle.getLAString(1).
 */
package com.qualavan.report.crosstab;

public class CrossTabBundle extends LABundle {
    
	@Override
	protected Object[][] getContents() {
	    // Returns the array field itself rather than a copy, so a caller that edits it changes
	    // what the bundle serves.
	    return contents;
	}
	
	/**
	 * Rows stay in the order listed, and some texts appear more than once. The first row holds a
	 * placeholder text instead of a message.
	 */
	private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Cross Tab"},
        {"", "列"},
        {"", "行"},
        {"", "要約"},
        {"", "常時"},
        {"", "なし"},
        {"", "必要時"},
        {"", "合計表示方針"},
        {"", "合計を表示"},
        {"", "総レイアウト数"},
        {"", "グリッドを表示"},
        {"", "XpertMatrix (tm)"},
        {"", "合計"},
        {"", "平均"},
        {"", "最大"},
        {"", "最小"},
        {"", "計算"},
        {"", "要約機能"},
        {"", "元の順序"},
        {"", "昇順"},
        {"", "降順"},
        {"", "並び替え順"},
        {"", "小計を表示"},
        {"", "フィールドの追加"},
        {"", "フィールドを上に移動"},
        {"", "フィールドを下へ移動"},
        {"", "フィールドの削除"},
        {"", "フィールドの選択"},
        {"", "グリッド表示"},
        {"", "cross tabでグリッドを描画"},
        {"", "総計"},
        {"", "総計の印刷"},
        {"", "合計表示"},
        {"", "合計表示方針"},
        {"", "カラー"},
        {"", "Tab color"},
        {"", "Tab"},
        {"", "Tab column"},
        {"", "並べ替え"},
        {"", "Tab order"},
        {"", "Show Total"},
        {"", "Show Tab total"},
        {"", "合計"},
        {"", "Tab total"},
        {"", "書式"},
        {"", "Tab format"},
        {"", "The column could not be added to the query"},
        {"", "Automatic query update"},
        {"", "Show Legend"},
        {"", "Caption"},
        {"", "Tab caption"},
        
	};
}
