/*
 * Supplies the Japanese class catalog texts. For a Japanese locale, ResourceBundle.getBundle in
 * LABundle loads this class by its _ja suffix, and getLAString reads rows from the table
 * getContents returns. Rows must keep the order and count of LABundle's defaults, because callers
 * address them by index.
 */
package com.teldelix.cats.Classes.m;

public class LABundle_ja extends LABundle {

    /**
     * Row 0 is only a placeholder, since getLAString rejects indexes below 1. Row 1 becomes
     * classesTitle in ClassCatalog.
     */
    private Object[][] japaneseContents =
            {
                {
                    "",
                    "Zero not used"
                },
                {
                    "",
                    "商品クラス"
                },
                {
                    "",
                    "ID:"
                },
                {
                    "",
                    "クラスID番号"
                },
                {
                    "",
                    "変更日"
                },
                {
                    "",
                    "最後の修正日"
                },
                {
                    "",
                    "グラフィック:"
                },
                {
                    "",
                    "クラス用アイコンまたは画像"
                },
                {
                    "",
                    "コード:"
                },
                {
                    "",
                    "クラスコード"
                },
                {
                    "",
                    "名称:"
                },
                {
                    "",
                    "クラス名"
                },
                {
                    "",
                    "注釈："
                },
                {
                    "",
                    "ラインに関する注釈"
                },
                {
                    "",
                    "商品カタログのクラス"
                },
                {
                    "",
                    "このクラスを参照する部門が少なくとも１つ存在します。"
                },
                {
                    "",
                    "Class:"
                }
            };

    /**
     * Because this overrides getContents, the static lookups in LABundle read this table instead
     * of the English defaults.
     */
    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
