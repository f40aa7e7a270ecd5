/*
 * Holds the Japanese labels of the minimum-parameters catalog, chosen by LABundle's static
 * ResourceBundle lookup for a locale whose language is ja. Its getContents override hands the rows
 * below to both getLAString methods.
 */
package com.teldelix.cats.MinParam.m;

/**
 * Subclass only to replace the table; all offset handling is inherited from LABundle.
 */
public class LABundle_ja extends LABundle
{
    /**
     * Japanese rows, written as Unicode escapes so the source stays ASCII, in the same offset
     * order as the English table. Rows 3 and 4, which differ in English, hold the same text here,
     * so both offsets show one label under this locale. Rows 52 to 55 are English strings; because
     * they are non-empty, getLAString returns them as they are, so getLAString("x", 52) gives
     * "Option 1:", not the caller's text. The blank lines near rows 50 and 51 are only layout and
     * shift no offset, since only array elements count.
     */
    private Object[][] japaneseContents =
    {
        {"","Zero not used"}                                              //  0
        ,{"","\u5e97\u8217"}                                              //  1
        ,{"","\u5e97\u8217\u756a\u53f7"}                                  //  2
        ,{"","\u54c1\u756a"}                                              //  3
        ,{"","\u54c1\u756a"}                                              //  4
        ,{"","\u5909\u66f4\u65e5"}                                        //  5
        ,{"","\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"}                      //  6
        ,{"","\u958b\u59cb\u65e5"}                                        //  7
        ,{"","\u8ca9\u58f2\u671f\u9593\u89e3\u6790\u306e\u958b\u59cb"}     //  8
        ,{"","\u7d42\u4e86\u65e5"}                                        //  9
        ,{"","\u89e3\u6790\u3055\u308c\u305f\u8ca9\u58f2\u671f\u9593\u7d42\u4e86"} // 10
        ,{"","\u30bb\u30fc\u30eb\u30b9"}                                  // 11
        ,{"","\u5206\u6790\u671f\u9593\u4e2d\u306e\u58f2\u4e0a\u3052"}     // 12
        ,{"","\u8981\u56e0"}                                              // 13
        ,{"","\u30bb\u30fc\u30eb\u30b9\u306e\u639b\u7387"}                 // 14
        ,{"","\u4e0b\u9650"}                                              // 15
        ,{"","\u7528\u610f\u3057\u3066\u304a\u304f\u6700\u5c0f\u54c1\u76ee"} // 16
        ,{"","\u4e0a\u9650"}                                              // 17
        ,{"","\u7528\u610f\u3057\u3066\u304a\u304f\u6700\u5927\u54c1\u76ee"} // 18
        ,{"","\u6700\u5c0f"}                                              // 19
        ,{"","\u5728\u5eab\u3059\u308b\u54c1\u7269\u306e\u6700\u5c0f\u500b\u6570"} // 20

        ,{"","\u30b9\u30bf\u30a4\u30eb:"}                                 // 21
        ,{"","\u30b9\u30bf\u30a4\u30eb\u540d"}                            // 22
        ,{"","\u30ab\u30e9\u30fc:"}                                       // 23
        ,{"","\u30ab\u30e9\u30fc\u306e\u540d\u79f0"}                       // 24
        ,{"","\u30b5\u30a4\u30ba:"}                                       // 25
        ,{"","\u30b5\u30a4\u30ba\u540d"}                                  // 26
        ,{"","\u7b2c\uff12\u30b5\u30a4\u30ba:"}                           // 27
        ,{"","\u7b2c\uff12\u30b5\u30a4\u30ba\u540d"}                      // 28
        ,{"","\u6700\u5c0f\u30d1\u30e9\u30e1\u30fc\u30bf"}                // 29

        ,{"","\u54c1\u7269\u306e\u8a73\u7d30"}                            // 30
        ,{"","\u88fd\u54c1:"}                                             // 31
        ,{"","\u88fd\u54c1\u540d"}                                        // 32
        ,{"","\u30d5\u30a9\u30fc\u30e0\uff1a"}                            // 33
        ,{"","\u54c1\u7269\u306e\u30d5\u30a9\u30fc\u30e0"}                 // 34
        ,{"","\u96c6\u7d04\uff1a"}                                        // 35
        ,{"","\u54c1\u7269\u306e\u96c6\u7d04"}                            // 36
        ,{"","\u30d1\u30c3\u30b1\u30fc\u30b8:"}                           // 37
        ,{"","\u54c1\u7269\u306e\u30d1\u30c3\u30b1\u30fc\u30b8"}          // 38
        ,{"","\u30de\u30c8\u30ea\u30af\u30b9\u30d3\u30e5\u30fc\u3092\u8868\u793a"} // 39

        ,{"","\u6700\u5c0f"}                                              // 40
        ,{"","\u30d5\u30a9\u30fc\u30e0"}                                  // 41
        ,{"","\u96c6\u7d04"}                                              // 42
        ,{"","\u30d1\u30c3\u30b1\u30fc\u30b8"}                            // 43
        ,{"","\u30c7\u30fc\u30bf"}                                        // 44
        ,{"","\u30ab\u30e9\u30fc"}                                        // 45
        ,{"","\u30b5\u30a4\u30ba"}                                        // 46
        ,{"","\u7b2c\uff12\u30b5\u30a4\u30ba"}                            // 47
        ,{"","\u88fd\u54c1"}                                              // 48
        ,{"","\u30b9\u30bf\u30a4\u30eb"}                                  // 49

        ,{"","StockGrid (tm)"}                                            // 50

        ,{"","\u3053\u308c\u3089\u306e\u767b\u8a18\u306f\u6700\u5c0f\u8a08\u7b97\u51e6\u7406\u306b\u3088\u3063\u3066\u751f\u6210\u3055\u308c\u307e\u3059" } // 51

        ,{"","Option 1:"}                                                 // 52
        ,{"","Option 1 of item"}                                          // 53
        ,{"","Option 2:"}                                                 // 54
        ,{"","Item's Option 2"}                                           // 55
    };

    /**
     * Overrides the English table, so lookups through the resolved bundle return these rows.
     * Offsets 56 and above still fall back or give ERROR(2) because this table also has 56 rows.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the field directly; every lookup reads this one array.
        return japaneseContents;
    }
}
