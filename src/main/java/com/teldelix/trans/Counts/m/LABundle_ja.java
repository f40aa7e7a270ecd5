/*
 * Japanese labels for the count screens, chosen by ResourceBundle as LABundle_ja for
 * Japanese-language locales such as ja_JP. Only getContents is overridden; the lookup logic stays
 * in LABundle.
 */
package com.teldelix.trans.Counts.m;

public class LABundle_ja extends LABundle {


    
    @Override
    protected Object[][] getContents() {
        // Returning this array in place of LABundle's table is what switches lookups to Japanese.
        return japaneseContents;
    }


	/**
	 * Rows follow LABundle's order, so id 5 yields "従業員". Rows 59 to 62 and 66 to 71 remain
	 * English and are returned as written.
	 */
	private Object[][] japaneseContents = {
		{"", "Zero not used"},
		{"", "番号"},
		{"", "個数を計算"},
		{"", "変更日"},
		{"", "最後の修正日"},
		{"", "従業員"},
		{"", "従業員番号"},
		{"", "店舗:"},
		{"", "計算した店舗"},
		{"", "端末:"},
		{"", "カウントした端末"},
		{"", "日付:"},
		{"", "計算日"},
		{"", "品数"},
		{"", "計算する品物数"},
		{"", "合計:"},
		{"", "個数合計"},
		{"", "注釈："},
		{"", "計算に関する注釈"},
		{"", "計算種別："},
		{"", "計算種別"},
		{"", "計算ID"},
		{"", "書類番号"},
		{"", "ライン番号"},
		{"", "行番号"},
		{"", "番号"},
		{"", "スキャン数"},
		{"", "品番"},
		{"", "品番"},
		{"", "スタイル"},
		{"", "Zero not used"},
		{"", "購入に関する記述"},
		{"", "カラー"},
		{"", "品物のカラー"},
		{"", "サイズ"},
		{"", "品物のサイズ"},
		{"", "第２サイズ"},
		{"", "品物の第２サイズ"},
		{"", "数量"},
		{"", "数量"},
		{"", "定価"},
		{"", "品物のオリジナルの定価"},
		{"", "%ディスク."},
		{"", "この物品の値引率"},
		{"", "値引き"},
		{"", "この品物の値引き量"},
		{"", "正価"},
		{"", "割引後の品物の正価"},
		{"", "特別価格"},
		{"", "拡張された品物の正価"},
		{"", "個数"},
		{"", "計算種別"},
		{"", "製品"},
		{"", "フォーム"},
		{"", "集約"},
		{"", "パッケージ"},
		{"", "受諾"},
		{"", "計算に品物や合計が含まれません！"},
		{"", "計算なし"},
		{"", "Boxes"},
		{"", "Number of Boxes"},
		{"", "Qty Singles"},
		{"", "Quantity of Single units"},
		{"", "ブランド"},
		{"", "コード"},
		{"", "品物コード"},
		{"", "Descrip."},
		{"", "Non unique item description"},
		{"", "Manuf. #"},
		{"", "The manufacturers number"},
		{"", "Option 1"},
		{"", "Option 2"}
    };
}
