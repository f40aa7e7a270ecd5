/*
 * Holds the Japanese texts for the preview dialog, chosen by name from the base bundle's locale
 * lookup. The inherited getLAString reads this table through getContents. Every text that needs
 * non-ASCII characters is written as Unicode escapes, which keeps the source file ASCII.
 */
package com.qualavan.preview;

/**
 *  Print Preview Japanese resource bundle
 *
 */
public class LABundle_ja extends LABundle
{

  /**
   * Holds 27 rows with index 0 as the placeholder. The row order must match the default table,
   * because callers pick texts by number, for example 1 and 2 for the zoom choices. Any non-empty
   * text is returned as written.
   */
  private Object[][] japaneseContents = { { "","Zero not used" }
                                        , { "","\u30da\u30fc\u30b8\u5e45" }

                                        , { "","\u30da\u30fc\u30b8\u306b\u5408\u308f\u305b\u308b" }

                                        , { "","\u6700\u521d\u306e\u30da\u30fc\u30b8" }
                                        , { "","\u524d\u306e\u30da\u30fc\u30b8" }
                                        , { "","\u30da\u30fc\u30b8\u3078\u79fb\u52d5..." }
                                        , { "","\u6b21\u306e\u30da\u30fc\u30b8" }
                                        , { "","\u6700\u7d42\u30da\u30fc\u30b8" }

                                        , { "","\u30da\u30fc\u30b8" }
                                        , { "","\u30da\u30fc\u30b8" }
                                        , { "","\u306e" }

                                        , { "","\u4e0d\u6b63\u306a\u30da\u30fc\u30b8\u756a\u53f7" }

                                        , { "","\u30da\u30fc\u30b8\u3078\u79fb\u52d5" }
                                        , { "","\u30da\u30fc\u30b8\u756a\u53f7:" }

                                        , { "","\u0020\u9589\u3058\u308b\u0020" }

                                        , { "","\u5370\u5237" }

                                        , { "","\u30da\u30fc\u30b8\u306e\u8a2d\u5b9a" }

                                        , { "","1\u30da\u30fc\u30b8\u3092\u53c2\u7167\u304f\u3060\u3055\u3044" }
                                        , { "","\u591a\u304f\u306e\u30da\u30fc\u30b8\u3092\u8868\u793a" }
                                        , { "","\u30c9\u30e9\u30c3\u30b0\u30ab\u30fc\u30bd\u30eb" }
                                        , { "","\u62e1\u5927\u30ab\u30fc\u30bd\u30eb" }

                                        , { "","\u9589\u3058\u308b" }

                                        , { "","JPG files" }

                                        , { "","Cannot find text:" }
                                        , { "","Search results"    }
                                        , { "","Save as image..."  }
                                        , { "","Search..."         }
                                        };



  /**
   * This override is the only path from the shared lookup methods to this table; without it they
   * would read the base English array.
   */
  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }
}
