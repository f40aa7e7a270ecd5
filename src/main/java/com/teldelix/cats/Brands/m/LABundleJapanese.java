/*
 * Japanese copy of the brand form's string table; getLAString reads these rows when this class is
 * the instance held by LABundle's static bundle. The rows follow LABundle's order, 30 rows from
 * index 0. So index 13 gives "ブランド", and index 14 gives the message canCommit shows when a style
 * still refers to the brand.
 */
package com.teldelix.cats.Brands.m;

/**
 * Its name has no locale suffix, so ResourceBundle.getBundle's locale search for LABundle does not
 * select it; LABundle_ja carries the same rows.
 */
public class LABundleJapanese extends LABundle {

           //==========================================================================
           // Variables         
           //==========================================================================
           
  	         private Object[][] jaAltContents = {
                //    COMMENT                       , KEY STRING 
                     { "", "Zero not used"                                   },
                     { "", "ID:"                                             },
                     { "", "ブランドID番号"                                   },
                     { "", "変更日"                                           },
                     { "", "最後の修正日"                                     },
                     { "", "コード:"                                          },
                     { "", "ブランドコード"                                   },
                     { "", "ブランド:"                                        },
                     { "", "ブランド名"                                       },
                     { "", "注釈："                                          },
                     { "", "ラインに関する注釈"                               },
                     { "", "ロゴ"                                            },
                     { "", "ブランドロゴまたは画像"                          },
                     { "", "ブランド"                                        },
                     { "", "このブランドを参照するスタイルが少なくとも１つ存在します。"},
                     { "", "先週の販売数"                                    },
                     { "", "先週の売り上げ単位数"                            },
                     { "", "先週の売上げ:"                                   },
                     { "", "先週の販売金額"                                  },
                     { "", "4週間の売上げ:"                                  },
                     { "", "過去4週間の売り上げ単位数"                       },
                     { "", "4週間での売り上げ:"                              },
                     { "", "過去4週の販売額"                                 },
                     { "", "マトリクスビューを表示"                          },
                     { "", "製品"                                            },
                     { "", "店舗"                                            },
                     { "", "スタイル"                                        },
                     { "", "コード"                                          },
                     { "", "ブランド"                                        },
                     { "", "XpertMatrix (tm)"                                }
                   };

           //==========================================================================
           // Implementation of getContents
           //==========================================================================
          
             protected Object[][] getContents(){  
               // Overriding getContents is the only change from LABundle. Adding, removing or
               // reordering rows shifts every index BrandForm asks for. A missing row gives
               // "LAString:ERROR(2)" and an emptied text gives ERROR(1).
               return jaAltContents;
           }
}
