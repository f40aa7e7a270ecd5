/*
 * Supplies a Japanese table of catalog labels and messages to LABundle by overriding getContents;
 * row 0 is a placeholder so the numbered rows line up with the indices callers pass.
 */
package com.teldelix.cats.ClientOrigins.m;

public class LABundle_jp extends LABundle {

    /**
     * Same rows as LABundle_ja. Indices must keep LABundle's numbering because callers pass fixed
     * positions.
     */
    private Object[][] japaneseContents = {


{"",	"Zero not used"},
        /*  1 */{"",	"ID:"},
        /*  2 */{"",	"クライアント出身地ID番号"},
        /*  3 */{"",        "変更日"},
        /*  4 */{"",        "最後の修正日"},
        /*  5 */{"",	"コード:"},
        /*  6 */{"",	"クライアント出身地コード"},
        /*  7 */{"",	"名称:"},
        /*  8 */{"",        "種別名"},
        /*  9 */{"",        "注釈："},
        /* 10 */{"",	"ラインに関する注釈"},
	/* 11 */{"",        "クライアント出身地カタログ"},
	/* 12 */{"",        "このクライアント出身地を参照するクライアントが少なくとも１つ存在します。"},


	};

    /**
     * Returns the field itself rather than a copy, so each call hands back the same array.
     */
    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
