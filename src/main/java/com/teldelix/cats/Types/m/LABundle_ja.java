/*
 * Japanese captions for merchandise types, used for Japanese locales. Rows are read by position,
 * so they must keep the English table's order and count.
 */
package com.teldelix.cats.Types.m;

public class LABundle_ja extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "商品種別"},
        {"", "ID:"},
        {"", "種別ID番号"},
        {"", "変更日"},
        {"", "最後の修正日"},
        {"", "グラフィック:"},
        {"", "種別用アイコンまたは写真"},
        {"", "コード:"},
        {"", "種別コード"},
        {"", "名称:"},
        {"", "種別名"},
        {"", "注釈："},
        {"", "ラインに関する注釈"},
        {"", "商品カタログ種別"},
			{"", "この種別を参照する部門が少なくとも１つ存在します。"},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
