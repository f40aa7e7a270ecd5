/*
 * Japanese transport captions for Japanese locales. Rows are read by position, so they must follow
 * the English table's order and count.
 */
package com.teldelix.cats.Transport.m;

public class LABundle_ja extends LABundle { 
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
