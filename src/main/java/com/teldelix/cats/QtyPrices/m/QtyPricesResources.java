/*
 * Holds a fixed table of display text for the QtyPrices screens and hands it to the LABundle
 * parent through the getContents override. The table is built as an instance field when the bundle
 * object is created, and nothing in this class changes it afterwards. Most rows come in pairs: a
 * short label, usually ending in a colon, followed by a longer description of the same field, as
 * "Quantity From:" is followed by "Beginning of Quantity Range". Some rows are written as Unicode
 * escapes and others as plain English text, and both kinds sit side by side in the same table.
 */
package com.teldelix.cats.QtyPrices.m;

/*************************************************************************************************/
/**
   Japanese resources used by the QtyPrices GUI screens.
*/

public class QtyPricesResources extends LABundle
{
    /**
     * Each row is a two-element array with an empty first element and the display text second. The
     * table has two runs, and each run opens with a row whose text is "Zero not used", so the real
     * entries of each run start at its second row. Keep the row order when adding or removing
     * text, because label and description pairs are placed next to each other. Entries written as
     * Unicode escapes are decoded by the Java compiler, so they can be edited either as escapes or
     * as the characters themselves.
     */
    private Object[][] contents =
    {
        {"", "Zero not used"},
        {"", "\u5909\u66f4\u65e5"},
        {"", "\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"},
        {"", "\u4f7f\u7528\u30ea\u30b9\u30c8\uff1a"},
        {"", "\u3053\u306e\u4fa1\u683c\u304c\u5b9a\u4fa1\u3068\u540c\u3058\u304b\u30c1\u30a7\u30c3\u30af"},
        {"", "\u4fa1\u683c:"},
        {"", "\u54c1\u7269\u306e\u4fa1\u683c"},
        {"", "\u4ed8\u52a0\u4fa1\u5024\u7a0e\u8fbc\u307f\u4fa1\u683c"},
        {"", "\u7269\u54c1\u306e\u4ed8\u52a0\u4fa1\u5024\u7a0e\u8fbc\u307f\u5b9a\u4fa1"},
        {"", "\u4fa1\u683c\u306e\u5272\u308a\u5f53\u3066\uff1a"},
        {"", "\u3053\u306e\u4fa1\u683c\u304c\u30ad\u30fc\u306b\u306a\u308b\u304b\u30c1\u30a7\u30c3\u30af"},
        {"", "\u5024\u5f15\u304d\u4fa1\u683c:"},
        {"", "\u3053\u306e\u4fa1\u683c\u304c\u30ea\u30b9\u30c8\u304b\u3089\u5272\u308a\u5f15\u304b\u308c\u3066\u3044\u308b\u304b\u30c1\u30a7\u30c3\u30af"},
        {"", "\u5024\u5f15\u7387:"},
        {"", "\u5b9a\u4fa1\u304b\u3089\u306e\u5024\u5f15\u7387"},
        {"", "\u30b3\u30b9\u30c8\u304b\u3089\uff1a"},
        {"", "\u4fa1\u683c\u304c\u30b3\u30b9\u30c8\u304b\u3089\u8a08\u7b97\u3055\u308c\u3066\u3044\u308b\u304b\u30c1\u30a7\u30c3\u30af"},
        {"", "\u30b3\u30b9\u30c8\u639b\u7387\uff1a"},
        {"", "\u4fa1\u683c\u306b\u5bfe\u3059\u308b\u30b3\u30b9\u30c8\u3078\u306e\u639b\u7387"},
        {"", "\u5024\u5f15\u304d"},
        {"", "\u7269\u54c1\u306e\u5024\u5f15\u7387"},
        {"", "\u5024\u5f15\u7387:"},
        {"", "\u5b9a\u4fa1\u304b\u3089\u306e\u5024\u5f15\u7387"},
        {"", "\u30de\u30fc\u30b8\u30f3:"},
        {"", "\u54c1\u7269\u306e\u30de\u30fc\u30b8\u30f3\u984d"},
        {"", "% \u30de\u30fc\u30b8\u30f3:"},
        {"", "\u54c1\u7269\u306e\u30de\u30fc\u30b8\u30f3\u7387"},
        {"", "\u4ed8\u52a0\u4fa1\u5024\u7a0e:"},
        {"", "\u7269\u54c1\u306e\u4ed8\u52a0\u4fa1\u5024\u7a0e"},
        {"", "\u4ed8\u52a0\u4fa1\u5024\u7a0e\u7387:"},
        {"", "\u3053\u306e\u4fa1\u683c\u8868\u306e\u4ed8\u52a0\u4fa1\u5024\u7a0e\u7387"},
        {"", "\u4e38\u3081\uff1a"},
        {"", "\u4e38\u3081\u308b\u91d1\u984d"},
        {"", "\u4e38\u3081\u8abf\u6574"},
        {"", "\u4e38\u3081\u4fa1\u683c\u306b\u8abf\u6574\u3059\u308b\u984d"},
        {"", "ID:"},
        {"", "QtyPrices ID Number"},
        {"", "\u6ce8\u6587\u30b3\u30b9\u30c8::"},
        {"", "\u5358\u4f4d\u3042\u305f\u308a\u306e\u54c1\u7269\u306e\u6ce8\u6587\u30b3\u30b9\u30c8"},
        {"", "\u30b9\u30bf\u30a4\u30eb:"},
        {"", "\u30b9\u30bf\u30a4\u30eb\u540d"},
        {"", "\u4ed5\u5165\u308c\u306b\u95a2\u3059\u308b\u8a18\u8ff0"},
        {"", "\u767a\u6ce8\u306e\u30b9\u30bf\u30a4\u30eb\u30b3\u30fc\u30c9\u307e\u305f\u306f\u540d\u79f0"},
        {"", "\u30ab\u30e9\u30fc:"},
        {"", "\u30ab\u30e9\u30fc\u306e\u540d\u79f0"},
        {"", "\u30b5\u30a4\u30ba:"},
        {"", "\u30b5\u30a4\u30ba\u540d"},
        {"", "\u5b9a\u4fa1"},
        {"", "\u54c1\u7269\u306e\u5b9a\u4fa1"},
        {"", "\u5b9a\u4fa1\u3068\u30b3\u30b9\u30c8\u9593\u306e\u30de\u30fc\u30b8\u30f3\u7387"},
        {"", "\u5b9a\u4fa1\u3068\u30b3\u30b9\u30c8\u9593\u306e\u30de\u30fc\u30b8\u30f3\u7387"},

        {"", "Zero not used"},
        {"", "\u4fa1\u683c"},
        {"", "\u54c1\u7269\u306e\u8a73\u7d30"},
        {"", "\u88fd\u54c1:"},
        {"", "\u88fd\u54c1\u540d"},
        {"", "\u767a\u6ce8\u88fd\u54c1\u306e\u30b3\u30fc\u30c9\u307e\u305f\u306f\u540d\u79f0"},
        {"", "\u30d5\u30a9\u30fc\u30e0\uff1a"},
        {"", "\u54c1\u7269\u306e\u30d5\u30a9\u30fc\u30e0"},
        {"", "\u96c6\u7d04\uff1a"},
        {"", "\u54c1\u7269\u306e\u96c6\u7d04"},
        {"", "\u4fa1\u683c\u30ec\u30b3\u30fc\u30c9\u306f\u81ea\u52d5\u7684\u306b\u54c1\u7269\u306b\u8ffd\u52a0\u3055\u308c\u308b\u306e\u3067\u3001\u8ffd\u52a0\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002"},
        {"", "\u4fa1\u683c\u30ec\u30b3\u30fc\u30c9\u306f\u54c1\u7269\u3068\u5171\u306b\u81ea\u52d5\u7684\u306b\u524a\u9664\u3055\u308c\u308b\u306e\u3067\u524a\u9664\u3067\u304d\u307e\u305b\u3093"},
        {"", "\u54c1\u756a"},
        {"", "This items item number"},
        {"", "\u4fa1\u683c\u8868"},
        {"", "The price list this price is from"},
        {"", "Sec.Size:"},
        {"", "\u7b2c\uff12\u30b5\u30a4\u30ba\u540d"},
        {"", "Presentation:"},
        {"", "Presentation of item"},
        {"", "\u30a8\u30e9\u30fc:"},
        {"", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3002\u69cb\u6210\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"", "Quantity Prices"},
        {"", "Quantity From:"},
        {"", "Beginning of Quantity Range"},
        {"", "To Quantity:"},
        {"", "End of Quantity Range"},
        {"", "Option 1:"},
        {"", "Option 1 of item"},
        {"", "Option 2:"},
        {"", "Item's Option 2"}
    };

    /**
     * Overrides the parent's hook so that LABundle reads its rows from this class's table; how
     * those rows are looked up is decided by the parent.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the field itself, not a copy, so any caller that writes into the returned array
        // changes the text that later reads of this bundle object see.
        return contents;
    }
}
