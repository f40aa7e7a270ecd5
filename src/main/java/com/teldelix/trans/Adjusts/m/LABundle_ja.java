/*
 * Label table picked for a Japanese bundle locale and read by row number through the base class's
 * getLAString methods. Its 80 rows line up index for index with the base table, which is the only
 * link between a caller's number and its label. Rows must therefore not be reordered or inserted
 * mid-table. Most labels are written as Unicode escapes so the source stays ASCII, and rows 57 to
 * 79 mix escaped text with plain ASCII labels. Some rows, such as 25 and 26, share the same text,
 * which lookups by number allow.
 */
package com.teldelix.trans.Adjusts.m;

/**
 *  Holds the Japanese language strings for the adjustment transaction.
 */

  public class LABundle_ja   extends LABundle {

    /**
     * Column 0 is an empty key that no lookup reads. Column 1 is cast to String and must be
     * non-empty, or getLAString falls back to its default or to ERROR(1). Example: getLAString(57)
     * here returns "Boxes", and getLAString(80) returns "LAString:ERROR(2)".
     */
    private Object[][] japaneseContents =
        {
        { "","Zero not used" },
       { "","\u756a\u53f7" },
       { "","\u756a\u53f7\u306e\u8abf\u6574" },
       { "","\u5909\u66f4\u65e5" },
       { "","\u6700\u5f8c\u306e\u4fee\u6b63\u65e5" },
       { "","\u5e97\u8217:" },
       { "","\u8abf\u6574\u3059\u308b\u5e97\u8217" },
       { "","\u7aef\u672b:" },
       { "","\u6e05\u7b97\u3092\u884c\u3046\u7aef\u672b" },
       { "","\u65e5\u4ed8:" },
       { "","\u65e5\u4ed8\u3092\u8abf\u6574" },
       { "","\u5f93\u696d\u54e1" },
       { "","\u5f93\u696d\u54e1\u756a\u53f7" },
       { "","\u54c1\u6570" },
       { "","\u6e05\u7b97\u306e\u54c1\u76ee\u6570" },
       { "","\u5408\u8a08:" },
       { "","\u53d7\u9818\u66f8\u5408\u8a08" },
       { "","\u6ce8\u91c8\uff1a" },
       { "","\u6e05\u7b97\u306b\u95a2\u3059\u308b\u6ce8\u91c8" },
       { "","\u8abf\u6574\u7a2e\u5225:" },
       { "","\u6e05\u7b97\u306e\u7a2e\u5225" },
       { "","\u30e9\u30a4\u30f3\u756a\u53f7" },
       { "","\u884c\u756a\u53f7" },
       { "","\u756a\u53f7" },
       { "","\u30b9\u30ad\u30e3\u30f3\u6570" },
       { "","\u54c1\u756a" },
       { "","\u54c1\u756a" },
       { "","\u30b9\u30bf\u30a4\u30eb" },
       { "","\u8cfc\u5165\u306b\u95a2\u3059\u308b\u8a18\u8ff0" },
       { "","Zero not used" },
       { "","\u30ab\u30e9\u30fc" },
       { "","\u54c1\u7269\u306e\u30ab\u30e9\u30fc" },
       { "","\u30b5\u30a4\u30ba" },
       { "","\u54c1\u7269\u306e\u30b5\u30a4\u30ba" },
       { "","\u7b2c\uff12\u30b5\u30a4\u30ba" },
       { "","\u54c1\u7269\u306e\u7b2c\uff12\u30b5\u30a4\u30ba" },
       { "","\u6570\u91cf" },
       { "","\u6570\u91cf" },
       { "","\u5b9a\u4fa1" },
       { "","\u54c1\u7269\u306e\u30aa\u30ea\u30b8\u30ca\u30eb\u306e\u5b9a\u4fa1" },
       { "","%\u30c7\u30a3\u30b9\u30af." },
       { "","\u3053\u306e\u7269\u54c1\u306e\u5024\u5f15\u7387" },
       { "","\u5024\u5f15\u304d" },
       { "","\u3053\u306e\u54c1\u7269\u306e\u5024\u5f15\u304d\u91cf" },
       { "","\u6b63\u4fa1" },
       { "","\u5272\u5f15\u5f8c\u306e\u54c1\u7269\u306e\u6b63\u4fa1" },
       { "","\u7279\u5225\u4fa1\u683c" },
       { "","\u62e1\u5f35\u3055\u308c\u305f\u54c1\u7269\u306e\u6b63\u4fa1" },
       { "","\u8abf\u6574" },
       { "","\u6e05\u7b97\u7a2e\u5225" },
       { "","\u88fd\u54c1" },
       { "","\u30d5\u30a9\u30fc\u30e0" },
       { "","\u96c6\u7d04" },
       { "","\u30d1\u30c3\u30b1\u30fc\u30b8" },
       { "","\u53d7\u8afe" },
       { "","\u6e05\u7b97\u306b\u54c1\u76ee\u3084\u5408\u8a08\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093!" },
       { "","\u8abf\u6574\u306a\u3057" },
       { "", "Boxes" },
       { "","Number of Boxes" },
       { "", "Qty Singles" },
       { "","Quantity of Single units" },
       { "", "\u30d6\u30e9\u30f3\u30c9" },
       { "", "\u30b3\u30fc\u30c9" },
       { "","\u54c1\u7269\u30b3\u30fc\u30c9" },
       { "", "Descrip." },
       { "","Non unique item description" },
       { "", "Manuf. #" },
       { "","The manufacturers number" },
       { "", "Option 1" },
       { "", "Option 2" },
       { "", "Barcode:" },
       { "","Barcode of the prepack" },
       { "", "Prepack:" },
       { "","Name of the Prepack" },
       { "", "\u30b3\u30b9\u30c8" },
       { "","Cost for Item" },
       { "", "Ext Cost" },
       { "","Extended cost for Item(s)" },
       { "","Adjustment Total" },
       { "", " P R E P A C K   B R E A K"}
        };

      /**
       * Overriding getContents makes this array, not defaultContents, the table every static
       * lookup reads while the Japanese locale is in effect.
       */
      protected Object[][] getContents() {
        return japaneseContents;
      }

  }
