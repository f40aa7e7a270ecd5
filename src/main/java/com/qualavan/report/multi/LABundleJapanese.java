/*
 * Japanese string table for LABundle, kept in the same id order so that each index names the same
 * label as in the base table. Some entries remain in English and are returned as written.
 */
package com.qualavan.report.multi;

public class LABundleJapanese extends LABundle {
	/**
	 * Each row's index is its id for getLAString, so rows must stay in the base table's order.
	 */
	private Object[][] contents = {
		{"", "Zero not used"},             	// 0
		{"", "レポート"},
		{"", "Report description"},
		{"", "XpertReport (tm)"},
		{"", "Save Changes to"},
		{"", "XpertMultiReport"},          	// 5
		{"", "Xpert MultiReports"},
		{"", "印刷"},
		{"", "Printing Error"},
		{"", "印刷するページがありません"},
		{"", "ページは生成されていません"},     	// 10
		{"", "already exists"},
		{"", "Do you want to replace it?"},
		{"", "別名で保存"},
		{"", "ファイルエラー"},
		{"", "閉じる"},                   	 	// 15
		{"", "新規"},
		{"", "New MultiReport"},
		{"", "開く"},
		{"", "Open MultiReport"},
		{"", "元に戻す"},                  	// 20
		{"", ", "},
		{"", "QueryXpert (tm)"},
		{"", "保存"},
		{"", "Save MultiReport"},
		{"", "別名で保存..."},      	// 25
		{"", "Maximize"},
		{"", "情報..."},
		{"", "About XpertMultiReports"},
		{"", "XpertMultiReports Copyright 1998-2002"},
		{"", "印刷プレビュー"},		// 30
		{"", "XpertPreview (tm)"},
		{"", "初期化中"},
		{"", "Preparing Multi Report"},
		{"", "記述はありません"},
		{"", "編集"},			// 35
		{"", "Edit Report"},
		{"", "Open Report"},
		{"", "New Report"},
		{"", "Invalid Password"},
		{"", "Report Properties"},  // 40
		{"", "Print error"},
		{"", "Report Error"},
		{"", "Description..."},
		{"", "MultiReport Description"},
		{"", "記述"},	 // 45
		{"", "記述を変更"},
	};
	/**
	 * Returning this array makes getLAString read these strings instead of the inherited ones.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
