/*
 * Holds the same rows as LABundle_ja in a separate class. Like every table here it is read by
 * position, so it must keep the base table's thirteen rows in their order.
 */
package com.teldelix.cats.ClientCategs.m;

public class LABundle_ja2 extends LABundle {
    private Object[][] defaultContents ={
        {"","Zero not used"},
        {"","ID:"},
        {"","クライアントカテゴリID番号"},
        {"","変更日"},
        {"","最後の修正日"},
        {"","コード:"},
        {"","クライアントカテゴリコード"},
        {"","名称:"},
        {"","種別名"},
        {"","注釈："},
        {"","ラインに関する注釈"},
        {"","クライアントカテゴリカタログ"},
        {"","このクライアントカテゴリを参照するクライアントが少なくとも１つ存在します。"}
    };

    public LABundle_ja2() {
        super();
    }
    protected Object[][] getContents() {
        return defaultContents;
    }
}
