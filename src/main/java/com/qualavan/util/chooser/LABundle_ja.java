/*
 * Provides the Japanese table for the chooser package, with the same numbered rows 0 to 112 as the
 * other LABundle subclasses, returned through getContents as two-column rows whose first column
 * never changes. Most display texts are written as Unicode escapes, which keeps the source file
 * ASCII whatever encoding the compiler assumes. Only position ties a row to a caller, so
 * getLAString(109) or getLAString(46) reaches the row carrying that trailing comment.
 */
package com.qualavan.util.chooser;

/**
 * Inherits all lookup behaviour from LABundle and contributes only its table. A row added out of
 * step with the Spanish and Italian bundles would shift every following number here, so additions
 * belong at the end or at the same position in each bundle.
 */
public class LABundle_ja extends LABundle 
{
  /**
   * The array returned is the field itself, shared by every call on this instance, so callers have
   * to treat it as read-only or later lookups see their changes.
   */
  @Override
  protected Object[][] getContents() { return contents47; }
  /**
   * Several rows are plain text rather than escapes. Rows 21 and 22 are the same coordinate labels
   * as in the other bundles, 105 and 108 match the Italian rows character for character, and 106,
   * 107 and 110 to 112 hold English text. Rows 97 to 103 use exactly the escapes of rows 70 to 76,
   * so short and full weekday names print alike, and row 6 repeats row 4. Months 84 to 95 are the
   * digits 1 to 12, each followed by one shared escape.
   */
  private Object[][] contents47 = { 
    {"", "Zero not used"},
    { "", "\u900f\u904e", },                                                           // 1
    { "", "\u305d\u306e\u4ed6\u306e\u30ab\u30e9\u30fc...", },                           // 2
    { "", "\u8a18\u5165\u52b9\u679c...", },                                             // 3

    { "", "\u30ab\u30e9\u30fc", },                                                     // 4
    { "", "\u30c6\u30ad\u30b9\u30c8", },                                               // 5
    { "", "\u30ab\u30e9\u30fc", },                                                     // 6
    { "", "\u80cc\u666f:", },                                                          // 7
    { "", "\u524d\u666f\uff1a", },                                                     // 8
    { "", "\u30dc\u30c3\u30af\u30b9", },                                               // 9
    { "", "\u30dc\u30c3\u30af\u30b9\u306a\u3057\uff1a", },                             // 10
    { "", "\u5168\u30dc\u30c3\u30af\u30b9\uff1a", },                                   // 11
    { "", " \u30b7\u30e3\u30c9\u30a6", },                                              // 12
    { "", "\u30b7\u30e3\u30c9\u30a6:", },                                              // 13
    { "", "\u30b7\u30e3\u30c9\u30a6\u30ab\u30e9\u30fc", },                             // 14
    { "", "\u5883\u754c", },                                                           // 15
    { "", "\u30e9\u30a4\u30f3", },                                                     // 16
    { "", "\u5e45:", },                                                                // 17
    { "", "\u30ab\u30e9\u30fc:", },                                                    // 18
    { "", "\u5e45: ", },                                                               // 19
    { "", "\u30ab\u30e9\u30fc: ", },                                                   // 20

    { "", " x: ", },                                                                  // 21
    { "", " y: ", },                                                                  // 22
    { "", " \u5e45:", },                                                               // 23
    { "", "\u9ad8\u3055:", },                                                          // 24

    { "", "\u5de6", },                                                                 // 25
    { "", "\u4e2d\u592e", },                                                           // 26
    { "", "\u53f3", },                                                                 // 27
    { "", "\u4e0a\u7aef", },                                                           // 28
    { "", "\u6700\u4e0b", },                                                           // 29
    { "", "\u6c34\u5e73:", },                                                          // 30
    { "", "\u7e26:", },                                                                // 31
    { "", "\u9593\u9694\uff1a", },                                                     // 32
    { "", " \u5de6:", },                                                               // 33
    { "", "\u6700\u4e0a:", },                                                          // 34
    { "", "\u3000\u53f3: ", },                                                         // 35
    { "", "\u4e0b\u7aef\uff1a", },                                                     // 36

    { "", "\u4e00\u822c", },                                                           // 37
    { "", "\u756a\u53f7", },                                                           // 38
    { "", "\u901a\u8ca8", },                                                           // 39
    { "", "\u7387", },                                                                 // 40
    { "", "\u65e5\u4ed8", },                                                           // 41
    { "", "\u6642\u9593", },                                                           // 42
    { "", "\u65e5\u6642", },                                                           // 43
    { "", "\u30ab\u30c6\u30b4\u30ea:", },                                              // 44
    { "", "\u30d7\u30ec\u30d3\u30e5\u30fc", },                                         // 45

    // NumberEditor
    { "", "\u7121\u6570\u306e\u533a\u5207\u308a\u6587\u5b57 (,)\u3092\u4f7f\u7528", }, // 46
    { "", "\u5024\u304c\uff10\u306e\u3068\u304d\u5370\u5237:", },                      // 47
    { "", "\u5c0f\u6570\u70b9\u4f4d\u7f6e\uff1a", },                                   // 48
    { "", " \u8ca0\u6570: ", },                                                        // 49
    { "", "\u5f62\u5f0f\uff1a", },                                                     // 50
    { "", "\u901a\u8ca8\u8a18\u53f7:", },                                              // 51
    { "", "%\u8a18\u53f7\u3092\u8868\u793a", },                                        // 52

    { "", "\u4e00\u822c\u3092\u4f7f\u7528\u3059\u308b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8", }, // 53
    { "", "\u66f8\u5f0f\u304c\u4f7f\u7528\u3057\u3066\u3044\u306a\u3044\uff1a", },     // 54
    { "", "\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u4e2d", },                             // 55
    { "", "\u305d\u306e\u65e5\u307e\u3067\u306e\u9031", },                             // 56
    { "", "\u65e5\u4ed8\u306e\u6708", },                                               // 57
    { "", "\u305d\u306e\u65e5\u307e\u3067\u306e\u5e74\u6570", },                       // 58
    { "", "\u6628\u5e74\u306e\u305d\u306e\u65e5\u307e\u3067\u306e\u9031", },           // 59
    { "", "\u6628\u5e74\u306e\u305d\u306e\u65e5\u307e\u3067\u306e\u6708", },           // 60
    { "", "\u6628\u5e74\u306e\u305d\u306e\u65e5\u307e\u3067\u306e\u5e74\u6570", },     // 61
    { "", "\u4eca\u65e5", },                                                           // 62
    { "", "\u6628\u65e5", },                                                           // 63
    { "", "\u904e\u53bb'N'\u65e5", },                                                  // 64
    { "", "\u904e\u53bb'N'\u9031", },                                                  // 65
    { "", "\u904e\u53bb'N'\u30f6\u6708", },                                            // 66
    { "", "'N' \u65e5 'X' \u65e5\u524d", },                                            // 67
    { "", "'N'\u9031 'X'\u9031\u524d", },                                              // 68
    { "", "'N'\u30f6\u6708 'X'\u30f6\u6708\u524d", },                                  // 69
    { "", "\u65e5\u66dc\u65e5", },                                                     // 70
    { "", "\u6708\u66dc\u65e5", },                                                     // 71
    { "", "\u706b\u66dc\u65e5", },                                                     // 72
    { "", "\u6c34\u66dc\u65e5", },                                                     // 73
    { "", "\u6728\u66dc\u65e5", },                                                     // 74
    { "", "\u91d1\u66dc\u65e5", },                                                     // 75
    { "", "\u571f\u66dc\u65e5", },                                                     // 76
    { "", "\u52d5\u7684", },                                                           // 77
    { "", "\u65e5\u4ed8\u7bc4\u56f2", },                                               // 78
    { "", "\u958b\u59cb:", },                                                          // 79
    { "", "\u7d42\u4e86:", },                                                          // 80
    { "", "\u6570\u5024\u7bc4\u56f2", },                                               // 81
    { "", "\u52d5\u7684\u7bc4\u56f2", },                                               // 82
    { "", "\u9031\u306e\u521d\u65e5", },                                               // 83
    { "", "1\u6708", },                                                                // 84
    { "", "2\u6708", },                                                                // 85
    { "", "3\u6708", },                                                                // 86
    { "", "4\u6708", },                                                                // 87
    { "", "5\u6708", },                                                                // 88
    { "", "6\u6708", },                                                                // 89
    { "", "7\u6708", },                                                                // 90
    { "", "8\u6708", },                                                                // 91
    { "", "9\u6708", },                                                                // 92
    { "", "10\u6708", },                                                               // 93
    { "", "11\u6708", },                                                               // 94
    { "", "12\u6708", },                                                               // 95
    { "", "\u4eca\u65e5\u306f", },                                                     // 96
    { "", "\u65e5\u66dc\u65e5", },                                                     // 97
    { "", "\u6708\u66dc\u65e5", },                                                     // 98
    { "", "\u706b\u66dc\u65e5", },                                                     // 99
    { "", "\u6c34\u66dc\u65e5", },                                                     // 100
    { "", "\u6728\u66dc\u65e5", },                                                     // 101
    { "", "\u91d1\u66dc\u65e5", },                                                     // 102
    { "", "\u571f\u66dc\u65e5", },                                                     // 103
    { "", "\u52d5\u7684\u30aa\u30d7\u30b7\u30e7\u30f3", },                             // 104

    { "", "XpertDate (tm)", },                                             // 105

   { "", "Dynamic Description ", },                                      // 106
   { "", "Dynamic Description and Date Range", },                        // 107

    { "", "XpertDateTime (tm)",},                                           // 108
    { "", "\u6642\u9593: ", },                                                         // 109
   {"", "If value is not a number: ", },                                 // 110
   {"", "If value is infinity: ", },                                      // 111
   {"", "Use parenthesis for negatives",},                               // 112
  };
}
