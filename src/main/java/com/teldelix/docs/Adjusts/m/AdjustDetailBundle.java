/*
 * Supplies the ordered list of display texts, mostly Japanese with some English rows, that
 * getContents hands to the LABundle it extends; each row pairs an empty key with its text.
 */
package com.teldelix.docs.Adjusts.m;

public class AdjustDetailBundle extends LABundle {
    /**
     * Every key is empty, so rows are told apart only by position, and adding or removing a row
     * renumbers every row after it. Counting from the placeholder at 0, row 71 is the last one,
     * the spaced prepack-break heading; 71 is also the number PrepackBreakCatalog passes to
     * LABundle.getLAString for its default title.
     */
    private Object[][] strings = {

// Index 0 is never looked up

        {"", "Zero not used"},

// BELOW: localized strings.

        {"", "変更日"},

        {"", "最後の修正日"},

        {"", "番号"},

        {"", "番号の調整"},

        {"", "店舗:"},

        {"", "調整する店舗"},

        {"", "日付:"},

        {"", "日付を調整"},

        {"", "ID:"},

        {"", "従業員ID番号"},

        {"", "品数"},

        {"", "送り状内の物品数"},

        {"", "合計:"},

        {"", "調整合計"},

        {"", "注釈："},

        {"", "清算に関する注釈"},

        {"", "番号#:"},

        {"", "従業員番号:"},

        {"", "清算の種別:"},

        {"", "清算の種別"},

        {"", "ライン番号"},

        {"", "行番号"},

        {"", "番号"},

        {"", "スキャン数"},

        {"", "品番"},

        {"", "品番"},

        {"", "スタイル"},

        {"", "品物のスタイル"},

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

        {"", "正価"},

        {"", "割引後の品物の正価"},

        {"", "特別価格"},

        {"", "拡張された品物の正価"},

        {"", "調整"},

        {"", "従業員"},

        {"", "清算種別"},

        {"", "製品"},

        {"", "フォーム"},

        {"", "集約"},

        {"", "パッケージ"},

        {"", "ブランド"},

        {"", "端末:"},

        {"", "清算を行う端末"},

        {"", "コード"},

        {"", "品物コード"},

        {"", "Descrip."},

        {"", "Non unique item description"},

        {"", "Manuf. #"},

        {"", "The manufacturers number"},

        {"", "Option 1"},

        {"", "Option 2"},

        {"", "Sent GL"},

        {"", "This document has been sent to General Ledger"},

        {"", "受領書合計"},

        {"", "コスト"},

        {"", "Cost for Item"},

        {"", "Ext Cost"},

        {"", "Extended cost for Item(s)"},

        {"", "清算の品目数"},

        {"", "Adjustment Total"},

        {"", "購入に関する記述"},

        {"", " P R E P A C K   B R E A K"},

    };

    /**
     * getContents - This is where the actual strings are referenced
     *
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents() {
        // Returns the field itself rather than a copy, so changing the returned array changes this
        // bundle's table.
        return strings;
    }
}
