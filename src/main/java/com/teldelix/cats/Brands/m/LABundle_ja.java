/*
 * Japanese string table for the brand form, chosen by ResourceBundle.getBundle through the _ja
 * suffix when the lookup targets Japanese. getLAString reads column 1 of the row at the requested
 * index. So index 13 gives "ブランド", and index 29 gives the title of the matrix dialog.
 */
package com.teldelix.cats.Brands.m;

/**
 * Only getContents differs from LABundle. The 30 rows match the base's order, so indexes 1 to 29
 * resolve and 30 gives "LAString:ERROR(2)"; row 0 is never returned.
 */
public class LABundle_ja extends LABundle {

           //==========================================================================
           // Variables         
           //==========================================================================
           
  	         private Object[][] jaContents = {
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
               // Row positions are the keys BrandForm uses, so inserting or dropping a row shifts
               // every later caption. An emptied text gives "LAString:ERROR(1)" from
               // getLAString(int).
               return jaContents;
           }
}
