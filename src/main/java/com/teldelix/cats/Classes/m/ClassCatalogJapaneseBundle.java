/*
 * Holds a Japanese text table for the class catalog in the same 17-row layout as LABundle,
 * matching LABundle_ja row for row. The getBundle call in LABundle builds candidate class names
 * from LABundle plus a locale suffix. This class name does not follow that pattern, so that lookup
 * does not select it.
 */
package com.teldelix.cats.Classes.m;

public class ClassCatalogJapaneseBundle extends LABundle {

    /**
     * Row 0 is a placeholder that getLAString never returns. Rows 1 to 16 are addressed by index,
     * and the second element of each row is the text read.
     */
    private Object[][] catalogContents =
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
     * Overrides the default table, so getContents called on an instance of this class yields these
     * rows.
     */
    @Override
    protected Object[][] getContents() {
        return catalogContents;
    }
}
