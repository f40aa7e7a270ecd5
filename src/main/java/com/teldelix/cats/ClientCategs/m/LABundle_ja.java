/*
 * Japanese texts for LABundle, returned by the getContents override. The thirteen rows line up by
 * position with the base table, which is the only way getLAString finds them.
 */
package com.teldelix.cats.ClientCategs.m;

public class LABundle_ja extends LABundle {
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
    
    public LABundle_ja() {
        super();
    }
    protected Object[][] getContents() {
        return defaultContents;
    }    
}
