/*
 * Japanese rows for the ClientActions catalog; getContents hands them to getLAString, which reads
 * them by the same indices as the base table.
 */
package com.teldelix.cats.ClientActions.m;

public class LABundle_ja extends LABundle
{

 private Object[][] contentsJa = new Object[][] {
    {"","Zero not used"},
    {"","ID:"},
    {"","クライアント操作ID番号"},
    {"","変更日"},
    {"","最後の修正日"},
    {"","コード:"},
    {"","クライアント操作コード"},
    {"","名称:"},
    {"","種別名"},
    {"","注釈："},
    {"","ラインに関する注釈"},
    {"","クライアント操作カタログ"},
    {"","少なくても1つのクライアントがこのクライアント動作を参照しています。"},
  };


    @Override
    protected Object[][] getContents() {
      return contentsJa;
    }
}
