/*
 * Supplies a further Japanese label table. It is used when the bundle lookup in LABundle, driven
 * by getControl(), resolves to this class. getLAString reads it by row index through getContents.
 */
package com.teldelix.docs.CostAdjusts.m;

public class LABundle_ja_alt extends LABundle {
    /**
     * Row positions must match the default table in LABundle. Index 1 gives "番号" where the default
     * gives "No.", and only column 1 is read.
     */
    private Object[][] japaneseAltContents = {
        {"", "Zero not used"},
        {"","番号"},
        {"","番号の調整"},
        {"","変更日"},
		{"","最後の修正日"},
		{"","店舗:"},
		{"","コスト調整を行う店舗"},
		{"","端末:"},
		{"","調整を行う端末"},
		{"","日付:"},
		{"","日付を調整"},
		{"","ID:"},
		{"","従業員ID番号"},
		{"","注釈："},
		{"","調整に関する注釈"},
		{"","品数"},
		{"","コスト監査における品物数"},
		{"","旧コスト："},
		{"","旧コストの合計"},
		{"","新コスト："},
		{"","新コストの総計"},
		{"","コスト変更："},
		{"","コストの変更額"},
		{"","番号#:"},
		{"","従業員番号:"},
		{"","品番"},
		{"","物品番号"},
		{"","調整ID"},
		{"","書類番号"},
		{"","ライン番号"},
		{"","行番号"},
		{"","番号"},
		{"","スキャン数"},
		{"","スタイル"},
		{"","Zero not used"},
		{"","購入に関する記述"},
		{"","カラー"},
		{"","品物のカラー"},
		{"","サイズ"},
		{"","品物のサイズ"},
		{"","第２サイズ"},
		{"","品物の第２サイズ"},
		{"","数量"},
		{"","数量"},
		{"","旧コスト"},
		{"","品物の旧コスト"},
		{"","旧特殊コスト"},
		{"","古い拡張された品物の正価"},
		{"","新コスト"},
		{"","品物の新コスト"},
		{"","新特別コスト"},
		{"","新規に拡張された品物の正価"},
		{"","コスト変更"},
		{"","品物のコスト変更"},
		{"","コスト調整"},
		{"","従業員"},
		{"","製品"},
		{"","フォーム"},
		{"","集約"},
		{"","パッケージ"},
		{"","スキャン数"},
		{"","品物のサイズ"},
		{"","品物の第２サイズ"},
		{"","ブランド"},
		{"","コード"},
		{"","品物コード"},
		{"","Descrip."},
		{"", "Non unique item description"},
		{"", "Manuf. #"},
		{"", "The manufacturers number"},
		{"", "Option 1"},
		{"", "Option 2"}
    };

    /**
     * Overrides the default so that both getLAString methods read this table. An empty text in a
     * row yields ERROR(1), or the caller's fallback text.
     */
    @Override
    protected Object[][] getContents() {
        return japaneseAltContents;
    }
}
