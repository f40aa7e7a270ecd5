/*
 * Japanese rows for the ja_JP locale, which ResourceBundle tries before LABundle_ja; the text
 * matches that class row for row.
 */
package com.teldelix.cats.ClientActions.m;

public class LABundle_ja_JP extends LABundle
{

 private Object[][] contentsJaAlt = new Object[][] {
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
      return contentsJaAlt;
    }
}
