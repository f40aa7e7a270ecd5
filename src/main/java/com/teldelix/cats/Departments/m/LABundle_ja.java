/*
 * Holds the Japanese texts for the Departments catalog, indexed like LABundle, with the same row
 * contents as LABundleJapanese. The _ja suffix fits ResourceBundle's language naming, so
 * LABundle's getBundle call can choose this class for a Japanese currentLocale().
 */
package com.teldelix.cats.Departments.m;

/**
 * This class overrides the default language and provides
 * Japanese text descriptions of the LAString items in the
 * User Interface. Changes to the LABundle class must be
 * inserted here.
 */
public class LABundle_ja extends LABundle {
    /**
     * Rows 43, 44 and 47 stay in English and are returned as written, because getLAString replaces
     * only empty entries; rows 0 and 14 hold the placeholder. Row 10 ends in a full-width colon
     * where most labels use an ASCII one. The order must follow LABundle exactly.
     */
    private Object[][] japaneseContents = {
            {"", "Zero not used"},  // 0
            {"", "商品部門"},  // 1
            {"", "変更日"},  // 2
            {"", "最後の修正日"},  // 3
            {"", "グラフィック:"},  // 4
            {"", "部門用のアイコンまたは画像"},  // 5
            {"", "コード:"},  // 6
            {"", "部門コード"},  // 7
            {"", "名称:"},  // 8
            {"", "種別名"},  // 9
            {"", "注釈："},  // 10
            {"", "ラインに関する注釈"},  // 11
            {"", "商品ライン名"},  // 12
            {"", "商品ラインのコード"},  // 13
            {"", "Zero not used"},  // 14
            {"", "商品クラス名"},  // 15
            {"", "商品クラスコード"},  // 16
            {"", "商品のサブクラス名"},  // 17
            {"", "サブクラスコード"},  // 18
            {"", "商品種別名"},  // 19
            {"", "商品種別コード"},  // 20
            {"", "部門カタログ"},  // 21
            {"", "ライン"},  // 22
            {"", "クラス"},  // 23
            {"", "サブクラス"},  // 24
            {"", "タイプ"},  // 25
            {"", "この部門を参照するスタイルが少なくとも１つ存在します。"},  // 26
            {"", "マトリクスビューを表示"},  // 27
            {"", "製品"},  // 28
            {"", "スタイル"},  // 29
            {"", "店舗"},  // 30
            {"", "コード"},  // 31
            {"", "部門"},  // 32
            {"", "XpertMatrix (tm)"},  // 33
            {"", "先週の販売数"},  // 34
            {"", "先週の売り上げ単位数"},  // 35
            {"", "先週の売上げ:"},  // 36
            {"", "先週の販売金額"},  // 37
            {"", "4週間の売上げ:"},  // 38
            {"", "過去4週間の売り上げ単位数"},  // 39
            {"", "4週間での売り上げ:"},  // 40
            {"", "過去4週の販売額"},  // 41
            {"", "ライン:"},  // 42
            {"", "Class:"},  // 43
            {"", "Subclass:"},  // 44
            {"", "種別:"},  // 45
            {"", "部門:"},  // 46
            {"", "Name of the Department"}  // 47
    };

    /**
     * Returning this array replaces the defaults entirely, so all 48 rows have to be present.
     */
    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
