/*
 * Japanese label table for the client-types catalog. It keeps the 14 rows of the base table in the
 * same order and is served through the getContents override.
 */
package com.teldelix.cats.ClientTypes.m;

public class LABundle_ja extends LABundle {
 @Override
 protected Object[][] getContents() {
   return japaneseContents;
 }
 private Object[][] japaneseContents = {
   {"", "Zero not used"}, //0
   {"", "クライアント種別"},//1
   {"", "ID:"}, //2
   {"", "クライアント種別ID番号"},//3
   {"", "変更日"},//4
   {"", "最後の修正日"},//5
   {"", "コード:"},//6
   {"", "クライアント種別コード"},//7
   {"", "名称:"},//8
   {"", "種別名"},//9
   {"", "注釈："},//10
   {"", "ラインに関する注釈"},//11
   {"", "クライアント種別カタログ"},//12
   {"", "このクライアントタイプを参照するクライアントが少なくとも１つ存在します。"}//13
 };
}
