/*
 * Gives the LABundle base class, through getContents, a table of two-element rows whose second
 * element is display text. The scheduler's labels are in Japanese, row zero holds a placeholder,
 * and the last three rows are in English.
 */
package com.qualavan.schedule;

public class ScheduleStrings extends LABundle {


	private Object[][] contents = {
    {"", "Zero not used"},
		{"", "XpertScheduler (tm)"},
		{"", "タスクの追加"},
		{"", "タスクの編集"},
		{"", "タスクの削除"},
		{"", "スケジュールされたタスク"},
		{"", "頻度を選択"},
		{"", "毎日"},
		{"", "毎週"},
		{"", "１回のみ"},
		{"", "毎時"},
		{"", "タスク"},
		{"", "頻度"},
		{"", "次回実行時間"},
		{"", "なし"},
		{"", "旧タスク（再計算）"},
		{"", "編集"},
		{"", "完了"},
		{"", "キャンセル"},
		{"", "タスクの選択"},
		{"", "頻度の選択"},
		{"", "頻度の編集"},
		{"", "開始時間"},
			{"", "開始日:"},
			{"", "日曜日"},
			{"", "月曜日"},
			{"", "火曜日"},
			{"", "水曜日"},
			{"", "木曜日"},
			{"", "金曜日"},
			{"", "土曜日"},
			{"", "その週の1日以上を選択："},
		{"", "毎時間:1日24回"},
			{"", "2時間毎：1日12回"},
			{"", "3時間毎：1日8回"},
			{"", "4時間毎:1日6回"},
			{"", "6時間毎:1日4回"},
			{"", "8時間毎:1日3回"},
			{"", "12時間毎:1日2回"},
		{"", "頻度："},
    {"", "Task order"},
    {"", "Chain task"},
    {"", "Old task (recalculate)"}
	};

	/**
	 * Returns the same array instance on every call, so any change a caller makes to it is seen by
	 * later calls.
	 */
	@Override
	protected Object[][] getContents() { return contents; }

}
