/*
 * Japanese rows for the art URLs texts, which getContents returns in place of the base table with
 * the same 39 indexes.
 */
package com.teldelix.cats.ArtURLs.m;

public class LABundle_ja extends LABundle
{
  /**
   * Japanese text is written as Java Unicode escapes so the source stays ASCII. Rows such as 1, 8,
   * 10, 16, 17 and 19 through 25 keep English text and show the same as in the base table.
   */
  private Object[][] japaneseContents= {
      {"","Zero not used"},
      {"","Art URLss"},
      {"","\u30d6\u30e9\u30f3\u30c9:"},
      {"","\u30d6\u30e9\u30f3\u30c9\u540d"},
      {"","\u30b3\u30ec\u30af\u30b7\u30e7\u30f3"},
      {"","\u53ce\u96c6\u540d"},
      {"","\u30e9\u30a4\u30f3:"},
      {"","\u5546\u54c1\u30e9\u30a4\u30f3\u540d"},
      {"","Class:"},
      {"","\u5546\u54c1\u30af\u30e9\u30b9\u540d"},
      {"","Subclass:"},
      {"","\u5546\u54c1\u306e\u30b5\u30d6\u30af\u30e9\u30b9\u540d"},
      {"","\u7a2e\u5225:"},
      {"","\u5546\u54c1\u7a2e\u5225\u540d"},
      {"","\u90e8\u9580:"},
      {"","\u90e8\u7f72\u540d"},
      {"","Art URLss Catalog"},
      {"","Art URLs"},      
      {"","\u30ab\u30c6\u30b4\u30ea"},
      {"","Use this Art if navigating by Category"},
      {"","Sale"},
      {"","Use this Art if navigating Sale items"},
      {"","Art URL:"},
      {"","URL of Art to use"},
      {"","Art:"},
      {"","The content at the URL"},
      {"","\u30e9\u30d9\u30eb\u3092\u4f5c\u6210"},
      {"","Top Art:"},
      {"","The content at the top URL"},
      {"","Side Art:"},
      {"","The content at the side URL"},
      {"","Top Art URL:"},
      {"","URL of Top Art to use"},
      {"","\u30d6\u30e9\u30f3\u30c9"},
      {"","Use this Art if navigating by Brand"},
      {"","\u30b3\u30ec\u30af\u30b7\u30e7\u30f3"},
      {"","Use this Art if navigating by Collection"},
      {"","Side Art URL:"},
      {"","URL of Side Art to use"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return japaneseContents;
  }
}
