/*
 * Table for the _ja locale suffix, used as a locale-specific subclass. Only getContents is
 * overridden, so LABundle's lookups return these rows. Rows 2 to 19 are non-ASCII text written as
 * Unicode escapes. Rows 1 and 20 to 24 keep the English base text.
 */
package com.teldelix.cats.Colors.m;

public class LABundle_ja extends LABundle
{

  /**
   * Has 25 rows by position, matching the base table. Keys past row 24 fall through to the
   * lookups' error or default handling.
   */
  private Object[][] jaContents =
      { //keycode, string
      {"", "Zero not used"},
      {"", "ID:"}, //1
      {"", "\u30ab\u30e9\u30fcID\u756a\u53f7"}, //2
      {"", "\u5909\u66f4\u65e5"}, //3
      {"", "\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"}, //4
      {"", "\u30b3\u30fc\u30c9:"}, //5
      {"", "\u30ab\u30e9\u30fc\u30b3\u30fc\u30c9"}, //6
      {"", "\u30ab\u30e9\u30fc:"}, //7
      {"", "\u30ab\u30e9\u30fc\u306e\u540d\u79f0"}, //8
      {"", "\u6ce8\u91c8\uff1a"}, //9
      {"", "\u30ab\u30e9\u30fc\u306b\u95a2\u3059\u308b\u6ce8\u91c8"}, //10
      {"", "\u898b\u672c"}, //11
      {"", "\u30ab\u30e9\u30fc\u306e\u30b5\u30f3\u30d7\u30eb\u753b\u50cf"}, //12
      {"", "\u30ab\u30e9\u30fc"}, //13
      {"", "\u30d5\u30a9\u30fc\u30e0\u30ab\u30bf\u30ed\u30b0"}, //14
      {"", "\u30d5\u30a9\u30fc\u30e0\uff1a"}, //15
      {"", "\u30d5\u30a9\u30fc\u30e0\u540d"}, //16
      {"", "\u30d5\u30a9\u30fc\u30e0\u306e\u30b3\u30fc\u30c9"}, //17
      {"", "\u30d5\u30a9\u30fc\u30e0\u306b\u95a2\u3059\u308b\u6ce8\u91c8"}, //18
      {"",
         "\u3053\u306e\u884c\u3092\u53c2\u7167\u3059\u308b\u6700\u4f4e\uff11\u3064\u306e\u90e8\u9580\u304c\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"}, //19
      {"", "Option 1 Catalog"}, //20
      {"", "Option 1:"}, //21
      {"", "Name of the Option 1"}, //22
      {"", "Code of the Option 1"}, //23
      {"", "Notes about the Option 1"} }; //24

  public LABundle_ja()
  { }

  /**
   * getContents
   *
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents()
  {
    // Returning this array is all that makes the static bundle use these rows instead of the base
    // contents.
    return jaContents;
  }
}
