/*
 * Japanese transport captions for the ja_JP locale, the same as the ja table. Rows are read by
 * position, so they must keep the English table's order.
 */
package com.teldelix.cats.Transport.m;

public class LABundle_ja_JP extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "輸送ID番号"},
        {"", "変更日"},
        {"", "最後の修正日"},
        {"", "コード:"},
        {"", "輸送コード"},
        {"", "輸送:"},
        {"", "輸送名"},
        {"", "注釈："},
        {"", "輸送に関する注釈"},
			{"", "移送用輸送"},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
