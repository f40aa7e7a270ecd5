package com.teldelix.sync;

/**
 * Message table for the synchronization process. Its whole content is the two-column array below,
 * which getContents hands to LABundle. The shown code has no lookup by text, so the order of the
 * rows is the only thing that sets each message apart from the others.
 */
public class SyncMessages extends LABundle {

  /**
   * Every row holds exactly two elements, and the first element is the same in every row, so that
   * column cannot tell two rows apart. Only a row's position does. Inserting, removing or
   * reordering a row moves every row after it by one place. Whatever refers to a message by its
   * place would then get its neighbour's text. For example, removing the row at position 5 makes
   * the text now at position 6 appear at position 5. New messages therefore go at the end of the
   * array, after the last row.
   */
  private Object[][] messages6 = {
    { "", "Zero not used"},
    { "", "Ok"},
    { "", "処理" },                                     // Process
    { "", "同期処理を開始" },                            // Start synchronizing
    { "", "エラー" },                                     // Error
    { "", "同期処理中にエラー発生" },                     // An error occurred during the synchronization process
    { "", "同期処理完了" },                               // Synchronization process completed

    { "", "Outputting Audit Catalog"},
    { "", "Output Audit Catalog" },
    { "", "在庫カタログの出力中" },                       // Outputting the inventory catalog
    { "", "在庫カタログの出力" },
    { "", "クライアントカタログの出力中" },               // Outputting the client catalog
    { "", "クライアントカタログの出力" },
    { "", "Outputting Physical Catalog"},
    { "", "Output Physical Catalog" },

    { "", "Outputting Adjust Documents"},
    { "", "Output Adjust Documents" },
    { "", "Outputting Count Documents"},
    { "", "Output Count Documents" },
    { "", "Outputting Sale Order Documents"},
    { "", "Output Sale Order Documents" },
    { "", "Outputting Slip Documents"},
    { "", "Output Slip Documents" },
    { "", "Outputting Invoice Documents"},
    { "", "Output Invoice Documents" },
    { "", "Outputting Lost Sales Documents"},
    { "", "Output Lost Sales Documents" },
    { "", "Outputting Purchase Order Documents"},
    { "", "Output Purchase Order Documents" },
    { "", "Outputting Receipt Documents"},
    { "", "Output Receipt Documents" },
    { "", "Outputting Time Clock entries"},
    { "", "Output Time Clock entries" },

    { "", "従業員カタログの出力中" },                   // Outputting the employee catalog
    { "", "従業員カタログの出力" },                     // Output the employee catalog
    { "", "グループカタログの出力中" },                   // Outputting the groups catalog
    { "", "グループカタログの出力" },                     // Output the groups catalog

    { "", "Outputting Adjust Types Catalog"},
    { "", "Output Adjust Types Catalog" },
    { "", "Outputting Count Types Catalog"},
    { "", "Output Count Types Catalog" },

    { "", "ブランドカタログの出力中" },                   // Outputting the brands catalog
    { "", "ブランドカタログの出力" },                      // Output the brands catalog
    { "", "チェーンカタログの出力中" },                     // Outputting the chains catalog
    { "", "チェーンカタログの出力" },                       // Output the chains catalog
    { "", "クラスカタログの出力中" },                    // Outputting the classes catalog
    { "", "クラスカタログの出力" },                    // Output the classes catalog
    { "", "クライアント操作カタログの出力中" },             // Outputting the client actions catalog
    { "", "クライアント操作カタログの出力" },               // Output the client actions catalog
    { "", "Outputting Client Categories Catalog"},
    { "", "Output Client Categories Catalog" },
    { "", "Outputting Client Discounts Catalog"},
    { "", "Output Client Discounts Catalog" },
    { "", "Outputting Client Discount Groups Catalog"},
    { "", "Output Client Discount Groups Catalog" },
    { "", "クライアント出身地カタログの出力中" },       // Outputting the client origin catalog
    { "", "クライアント出身地カタログの出力" },         // Output the client origin catalog
    { "", "クライアント地区カタログの出力中" },         // Outputting the client districts catalog
    { "", "クライアント地区カタログの出力" },           // Output the client districts catalog
    { "", "クライアント状況カタログの出力中" },         // Outputting the client status catalog
    { "", "クライアント状況カタログの出力" },           // Output the client status catalog
    { "", "クライアント種別カタログの出力中" },         // Outputting the client types catalog
    { "", "クライアント種別カタログの出力" },           // Output the client types catalog

    { "", "カラーカタログの出力中" },                     // Outputting the colors catalog
    { "", "カラーカタログの出力" },                       // Output the colors catalog
    { "", "部門カタログの出力中" },                     // Outputting the departments catalog
    { "", "部門カタログの出力" },                       // Output the departments catalog
    { "", "書類種別カタログの出力中" },             // Outputting the document types catalog
    { "", "書類種別カタログの出力" },               // Output the document types catalog
    { "", "Outputting Invoice Flags Catalog"},
    { "", "Output Invoice Flags Catalog" },
    { "", "Outputting Invoice Types Catalog"},
    { "", "Output Invoice Types Catalog" },
    { "", "Outputting Slip Types Catalog"},
    { "", "Output Slip Types Catalog" },
    { "", "販売注文種別カタログの出力中" },             // Outputting the client orders catalog
    { "", "販売注文種別カタログの出力" },               // Output the client orders catalog
    { "", "クレジット請求カタログの出力中" },      // Outputting the credit charges catalog
    { "", "クレジット請求カタログの出力" },        // Output the credit charges catalog
    { "", "Outputting Discount Reasons Catalog"},
    { "", "Output Discount Reasons Catalog" },
    { "", "ラインカタログの出力中" },    // Outputting the lines catalog
    { "", "ラインカタログの出力" },      // Output the lines catalog
    { "", "素材カタログの出力中" },             // Outputting the materials catalog
    { "", "素材カタログの出力" },               // Output the materials catalog
    { "", "支払いカテゴリカタログの出力中" },           // Outputting the payment categories catalog
    { "", "支払いカテゴリカタログの出力" },             // Output the payment categories catalog
    { "", "支払いカタログの出力中" },           // Outputting the payments catalog
    { "", "支払いカタログの出力" },             // Output the payments catalog
    { "", "価格表カタログの出力中" },           // Outputting the price lists catalog
    { "", "価格表カタログの出力" },             // Output the price lists catalog
    { "", "季節カタログの出力中" },                     // Outputting the seasons catalog
    { "", "季節カタログの出力" },                       // Output the seasons catalog
    { "", "収集カタログの出力中" },                   // Outputting the collections catalog
    { "", "コレクションカタログの出力" },           // Output the collections catalog
    { "", "第２サイズカタログの出力中" },                     // Outputting the second sizes catalog
    { "", "第２サイズカタログの出力" },                   // Output the second sizes catalog
    { "", "サイズカタログの出力中" },                       // Outputting the sizes catalog
    { "", "サイズカタログの出力" },                         // Output the sizes catalog
    { "", "Outputting Sizes Matrix Catalog"},
    { "", "Output Sizes Matrix Catalog" },
    { "", "Outputting Sizes To Matrix Catalog"},
    { "", "Output Sizes To Matrix Catalog" },
    { "", "Outputting Second Sizes Matrix Catalog"},
    { "", "Output Second Sizes Matrix Catalog" },
    { "", "Outputting Second Sizes To Matrix Catalog"},
    { "", "Output Second Sizes To Matrix Catalog" },
    { "", "店舗カテゴリカタログの出力中" },                     // Outputting the store categories catalog
    { "", "店舗カテゴリカタログの出力" },               // Output the store categories catalog
    { "", "Outputting Store Permits Catalog"},
    { "", "Output Store Permits Catalog" },
    { "", "Outputting Store Regions Catalog"},
    { "", "Output Store Regions Catalog" },
    { "", "店舗カタログの出力中" },                     // Outputting the stores catalog
    { "", "店舗カタログの出力" },                       // Output the stores catalog
    { "", "サブクラスカタログの出力中" },                     // Outputting the subclasses catalog
    { "", "サブクラスカタログの出力" },                      // Output the subclasses catalog
    { "", "税カタログの出力中" },                       // Outputting the taxes catalog
    { "", "税カタログの出力" },                         //  Output the taxes catalog
    { "", "税種別カタログの出力中" },                       // Outputting the taxes type catalog
    { "", "税種別カタログの出力" },                              // Output the taxes type catalog
    { "", "税区分カタログの出力中" },                   // Outputting the tax zones catalog
    { "", "税区分カタログの出力" },
    { "", "輸送カタログの出力中" },                   // Outputting the tranports catalog
    { "", "輸送カタログの出力" },
    { "", "種別カタログの出力中" },                 // Outputting the type catalog
    { "", "種別カタログの出力" },

    { "", "Outputting Vendor Allowance Catalog"},
    { "", "Output Vendor Allowance Catalog" },

    { "", "ベンダーカタログの出力中" },              //Outputting the vendors catalog
    { "", "ベンダーカタログの出力" },                //Output the vendors catalog
    { "", "ベンダー地区カタログの出力中" },         // Outputting the vendor districts catalog
    { "", "ベンダー地区カタログの出力" },          // Output the vendor districts catalog
    { "", "ベンダー用語カタログの出力中" },         // Outputting the vendor terms catalog
    { "", "ベンダー用語カタログの出力" },           // Output the vendor terms catalog
    { "", "ベンダー種別カタログの出力中" },         // Outputting the vendor types catalog
    { "", "ベンダー種別カタログの出力" },           // Output the vendor types catalog

    { "", "XSecurityカタログの出力中" },                     // Outputting the XSecurity catalog
    { "", "XSecurityカタログの出力" },                       // Output the XSecurity catalog
    { "", "Outputting Config Table Catalog"},
    { "", "Output Config Table Catalog" },
    { "", "Outputting Art URLs Catalog"},
    { "", "Output Art URLs Catalog" },
    { "", "スタイルカタログの出力中" },                     // Outputting the style catalog
    { "", "スタイルカタログの出力" },                       // Output the style catalog
    { "", "品物カタログの出力中" },                           // Outputting the items catalog
    { "", "物品カタログの出力" },                             // Output the items catalog
    { "", "価格カタログの出力中" },                   // Outputting the prices catalog
    { "", "価格カタログの出力" },                     // Output the prices catalog
    { "", "Outputting Quantity Prices Catalog"},
    { "", "Output Quantity Prices Catalog" },
    { "", "Outputting Dated Prices Catalog"},
    { "", "Output Dated Prices Catalog" },
    { "", "Outputting Area Codes Catalog"},
    { "", "Output Area Codes Catalog" },
    { "", "Outputting Cities Catalog"},
    { "", "Output Cities Catalog" },
    { "", "Outputting City Sections Catalog"},
    { "", "Output City Sections Catalog" },
    { "", "Outputting Counties Catalog"},
    { "", "Output Counties Catalog" },
    { "", "Outputting Countries Catalog"},
    { "", "Output Countries Catalog" },
    { "", "Outputting States Catalog"},
    { "", "Output States Catalog" },
    { "", "Outputting Zip Codes Catalog"},
    { "", "Output Zip Codes Catalog" },
    { "", "Outputting Sync Stores Catalog"},
    { "", "Output Sync Stores Catalog" },
    
    { "", "Make backup"},
    { "", "Interruption"},
    { "", "User interrupted the process" },         // User interrupted the process
    { "", "キャンセル" },                           // Cancel
    { "", "ダウンロード" },                         // Download
    { "", "ダウンロード成功: " },                    // Download successful
    { "", "ダウンロード失敗: " },                    // Download failed

    { "", "Download Catalogs Initialization"},
    { "", "Download Slave Catalogs Initialization"},
    { "", "カタログの初期化" },
    { "", "従業員カタログの入力中" },                   // Inputting the employee catalog
    { "", "従業員カタログの入力" },                     // Input the employee catalog
    { "", "グループカタログの入力中" },                   // Inputting the groups catalog
    { "", "グループカタログの入力" },                     // Input the groups catalog
    { "", "XSecurityカタログの入力中" },                     // Inputting the XSecurity catalog
    { "", "XSecurityカタログの入力" },                       // Input the XSecurity catalog
    { "", "Inputting Config Table Catalog"},
    { "", "Input Config Table Catalog" },
    { "", "Inputting Art URLs Catalog"},
    { "", "Input Art URLs Catalog" },
    { "", "ラインカタログの入力中" },
    { "", "ラインカタログの入力" },
    { "", "クラスカタログの入力中" },
    { "", "クラスカタログの入力" },
    { "", "サブクラスカタログの入力中" },
    { "", "サブクラスカタログの入力" },
    { "", "種別カタログの入力中" },
    { "", "種別カタログの入力" },
    { "", "部門カタログの入力中" },
    { "", "部門カタログの入力" },
    { "", "ブランドカタログの入力中" },
    { "", "ブランドカタログの入力" },
    { "", "ベンダー地区カタログの入力中" },         // Inputting the vendor districts catalog
    { "", "ベンダー地区カタログの入力" },          // Input the vendor districts catalog
    { "", "ベンダー用語カタログの入力中" },         // Inputting the vendor terms catalog
    { "", "ベンダー用語カタログの入力" },           // Input the vendor terms catalog
    { "", "ベンダー種別カタログの入力中" },         // Inputting the vendor types catalog
    { "", "ベンダー種別カタログの入力" },           // Input the vendor types catalog
    { "", "Inputting Vendor Allowance Catalog"},
    { "", "Input Vendor Allowance Catalog" },
    { "", "ベンダーカタログの入力中" },              // Inputting the vendors catalog
    { "", "ベンダーカタログの入力" },                // Input the vendors catalog
    { "", "素材カタログの入力中" },
    { "", "素材カタログの入力" },
    { "", "税種別カタログの入力中" },
    { "", "税種別カタログの入力" },
    { "", "税区分カタログの入力中" },
    { "", "税区分カタログの入力" },
    { "", "税カタログの入力中" },
    { "", "税カタログの入力" },
    { "", "季節カタログの入力中" },
    { "", "季節カタログの入力" },
    { "", "コレクションカタログの入力中" },
    { "", "収集カタログの入力" },
    { "", "カラーカタログの入力中" },
    { "", "カラーカタログの入力" },
    { "", "サイズカタログの入力中" },
    { "", "サイズカタログの入力" },
    { "", "Inputting Sizes Matrix Catalog"},
    { "", "Input Sizes Matrix Catalog" },
    { "", "Inputting Sizes To Matrix Catalog"},
    { "", "Input Sizes To Matrix Catalog" },
    { "", "第２サイズカタログの入力中" },                     // Inputting the second sizes catalog
    { "", "第２サイズカタログの入力" },                       // Input the second sizes catalog
    { "", "Inputting Second Sizes Matrix Catalog"},
    { "", "Input Second Sizes Matrix Catalog" },
    { "", "価格表カタログの入力中" },                     // Inputting the price lists catalog
    { "", "価格表カタログの入力" },                         // Input the price lists catalog
    { "", "チェーンカタログの入力中" },                     // Inputting the chains catalog
    { "", "チェーンカタログの入力" },                       // Input the chains catalog
    { "", "店舗カテゴリカタログへ入力中" },                     // Inputting the store categories catalog
    { "", "店舗カテゴリカタログの入力" },                       // Input the store categories catalog
    { "", "Inputting Store Permits Catalog"},
    { "", "Input Store Permits Catalog" },
    { "", "Inputting Store Regions Catalog"},
    { "", "Input Store Regions Catalog" },
    { "", "店舗カタログの入力中" },                     // Inputting the stores catalog
    { "", "店舗カタログの入力" },                       // Input the stores catalog
    { "", "クライアント操作カタログの入力中" },             // Inputting the client actions catalog
    { "", "クライアント操作カタログの入力" },               // Input the client actions catalog
    { "", "Inputting Client Categories Catalog"},
    { "", "Input Client Categories Catalog" },
    { "", "Inputting Client Discounts Catalog"},
    { "", "Input Client Discounts Catalog" },
    { "", "Inputting Client Discount Groups Catalog"},
    { "", "Input Client Discount Groups Catalog" },
    { "", "クライアント出身地カタログの入力中" },       // Inputting the client origin catalog
    { "", "クライアント出身地カタログの入力" },         // Input the client origin catalog
    { "", "クライアント地区カタログの入力中" },         // Inputting the client districts catalog
    { "", "クライアント地区カタログの入力" },           // Input the client districts catalog
    { "", "クライアント状況カタログの入力中" },         // Inputting the client status catalog
    { "", "クライアント状況カタログの入力" },           // Input the client status catalog
    { "", "クライアント種別カタログの入力中" },         // Inputting the client types catalog
    { "", "クライアント種別カタログの入力" },           // Input the client types catalog
    { "", "Inputting Adjust Types Catalog"},
    { "", "Input Adjust Types Catalog" },
    { "", "Inputting  Count Types Catalog"},
    { "", "Input Count Types Catalog" },
    { "", "書類種別カタログの入力中" },             // Inputting the document types catalog
    { "", "書類種別カタログの入力" },               // Input the document types catalog
    { "", "Inputting Invoice Flags Catalog"},
    { "", "Input Invoice Flags Catalog" },
    { "", "Inputting Invoice Types Catalog"},
    { "", "Input Invoice Types Catalog" },
    { "", "Inputting Slip Types Catalog"},
    { "", "Input Slip Types Catalog" },
    { "", "販売注文種別カタログの入力中" },             // Inputting the client orders info catalog
    { "", "販売注文種別カタログの入力" },               // Input the client ordersinfo catalog
    { "", "クレジット請求カタログの入力" },      // Input the credit charges catalog
    { "", "クレジット請求カタログを入力" },        // Input the credit charges catalog
    { "", "Inputting Discount Reasons Catalog"},
    { "", "Input Discount Reasons Catalog" },
    { "", "支払いカテゴリカタログの入力中" },           // Inputting the payment categories catalog
    { "", "支払いカテゴリカタログの入力" },             // Input the payment categories catalog
    { "", "支払いカタログの入力中" },           // Inputting the payments catalog
    { "", "支払いカタログの入力" },             // Input the payments catalog
    { "", "銀行カタログの入力中" },            // Inputting the banks catalog
    { "", "銀行カタログの入力" },              // Input the banks catalog
    { "", "クレジットカードカタログの入力" },      // Input the credit cards catalog
    { "", "クレジットカードカタログの入力" },        // Input the credit cards catalog
    { "", "通貨カタログの入力中" },           // Inputting the currencies catalog
    { "", "通貨カタログの入力" },             // Input the currencies catalog
    { "", "輸送カタログの入力中" },                   // Inputting the tranports catalog
    { "", "輸送カタログの入力" },
    { "", "スタイルカタログの入力" },                       // Input the style catalog
    { "", "スタイルカタログの入力" },                         // Input the style catalog
    { "", "品物カタログの入力中" },                           // Inputting the items catalog
    { "", "物品カタログの入力" },                             // Input the items catalog
    { "", "価格カタログの入力中" },                   // Inputting the prices catalog
    { "", "在庫価格カタログの入力" },                     // Input the prices catalog
    { "", "Inputting Quantity Prices Catalog"},
    { "", "Input Quantity Prices Catalog" },
    { "", "Inputting Dated Prices Catalog"},
    { "", "Input Dated Prices Catalog" },
    { "", "Inputting Area Codes Catalog"},
    { "", "Input Area Codes Catalog" },
    { "", "Inputting Cities Catalog"},
    { "", "Input Cities Catalog" },
    { "", "Inputting City Sections Catalog"},
    { "", "Input City Sections Catalog" },
    { "", "Inputting Counties Catalog"},
    { "", "Input Counties Catalog" },
    { "", "Inputting Countries Catalog"},
    { "", "Input Countries Catalog" },
    { "", "Inputting States Catalog"},
    { "", "Input States Catalog" },
    { "", "Inputting Zip Codes Catalog"},
    { "", "Input Zip Codes Catalog" },
    { "", "クライアントカタログの入力中" },           // Inputting the clients catalog
    { "", "クライアントカタログの入力" },             // Input the clients catalog
    { "", "在庫カタログの入力中" },                     // Inputting the inventory catalog
    { "", "在庫カタログの入力" },                       // Input the inventory catalog
    { "", "注文の入力中" },                        // Inputting orders
    { "", "発注の入力" },                          // Inputting orders

    { "", "カタログ初期化の実行" },

    { "", "Output Client Discounts Catalog"},
    { "", "Outputting Second Sizes Catalog"},
    { "", "Output Second Sizes Catalog" },
    { "", "Output Second Sizes Matrix Catalog"},
    { "", "Outputting Sizes To Matrix Catalog"},
    { "", "Output Sizes To Matrix Catalog" },
    { "", "発注の出力中" },                          // Outputting orders
    { "", "発注の出力" },                            // Output orders
    { "", "カタログ同期のダウンロード" },          // Download catalogs synchronization
    { "", "Download Slave Catalog Synchronization"},
    { "", "Unzip"},
    { "", "Failure unzipping: "},
    { "", "アップロード" },                            // Upload
    { "", "アップロード成功: " },                       // Upload successful
    { "", "アップロード失敗: " },                        // Upload failed
    { "", "カタログの同期処理" },          // Synchronize catalogs processing
    { "", "Inputting Count Types Catalog"},
    { "", "クレジットカードカタログの入力中" },
    { "", "クレジットカードカタログの入力" },
    { "", "Inputting Second Sizes Catalog"},
    { "", "Input Second Sizes Catalog" },
    { "", "Inputting Store Categories Catalog"},
    { "", "Input Store Categories Catalog" },
    { "", "Inputting Vendor Types Catalog"},
    { "", "Input Vendor Types Catalog" },
    { "", "Inputting Sync Audit"},
    { "", "Input Sync Audit" },
    { "", "同期カタログ" },
    { "", "Outputting Credit Charges Catalog"},                        // Outputting the credit charges catalog
    { "", "Output Credit Charges Catalog"},                        // Output the credit charges catalog
    { "", "Outputting Currency Catalog"},                        // Outputting the currency catalog
    { "", "Outputting Art URLs Catalog"},
    { "", "Output Art URLs Catalog" },
    { "", "Outputting Sync Audit"},
    { "", "Output Sync Audit" },
    { "", "Synch"},
    { "", "More than 45 days to Synch: "},
    { "", "カタログ同期のアップロード" },          // Upload Catalogs synchronization
    { "", "カタログ初期化のアップロード" },          // Upload Catalogs Initialization
    { "", "どの店鋪向けですか?" },
    { "", "パラメータ値" },     // Parameter values
    { "", "Store number is higher than permited by the license." },
    { "", "Download Regenerated Documents"},
    { "", "Store number is higher than number of stores."},

    { "", "Process documents in" },     // Process documents in
    { "", "領収書の入力中" },       // Inputting receipt documents
    { "", "領収書を入力" },         // Inputting receipt documents
    { "", "調整の入力中" },                         // Inputting adjust documents
    { "", "調整を入力" },                           // Inputting adjust documents
    { "", "伝票の入力中" },                         // Inputting slip documents
    { "", "伝票の入力" },                           // Inputting slip documents
    { "", "送り状の入力中" },                       // Inputting invoice documents
    { "", "送り状の入力" },                         // Inputting invoice documents
    { "", "逸失売上の入力中" },                         // Inputting lost sales documents
    { "", "逸失売上の入力" },                           // Inputting lost sales documents
    { "", "Inputting Time Clock"},                    // Inputting time clock documents
    { "", "Input Time Clock"},                      // Inputting time clock documents
    { "", "領収書の出力中" },                       // Outputting receipt documents
    { "", "領収書の出力" },                         // Outputting receipt documents
    { "", "調整の出力中" },                         // Outputting adjust documents
    { "", "調整を出力" },                           // Outputting adjust documents
    { "", "伝票の出力中" },                         // Outputting slip documents
    { "", "伝票の出力" },                            // Outputting slip documents
    { "", "送り状の出力中" },                       // Outputting invoice documents
    { "", "送り状を出力" },                         // Outputting invoice documents
    { "", "逸失売上の出力中" },                         // Outputting lost sales documents
    { "", "逸失売上の出力" },                           // Outputting lost sales documents
    { "", "Outputting Time Clock"},
    { "", "Output Time Clock"},
    { "", "どの日付範囲？" },
    { "", "再生成の日付" },
    { "", "Documents Download"},
    { "", "書類の同期処理" },
    { "", "書類の同期" },
    { "", "調整を出力中" },
    { "", "調整の出力" },
    { "", "Documents Upload"},
    { "", "Upload Regenerated Documents"},
    { "", "Download TeldeLix program" },
    { "", "Upload TeldeLix program" },
    { "", "Delete old synchronization data" },
    { "", "Uploading reports directory" },
    { "", "Uploaded Reports Directory" },
    { "", "Starting purge of old data" },
    { "", "Purging In Files" },
    { "", "Purging Out Files" },
    { "", "Purging FTP Files" },
    { "", "Purging Synchronization log" },
    { "", "Finished purge of old data" },
    { "", "Erasing previous serial numbers" },
    { "", "Erasing the contents of the audit catalog" },
    { "", "Inputting Audit Catalog" },
    { "", "Input Audit Catalog" },
    { "", "Erasing the contents of the clients catalog" },
    { "", "Inputing Clients Catalog" },
    { "", "Erasing the contents of the stock catalog" },
    { "", "Erasing the contents of adjust documents" },
    { "", "Erasing the contents of adjust documents details" },
    { "", "Inputting Adjust Documents" },
    { "", "Input Adjust Documents" },
    { "", "Updating adjust documents links" },
    { "", "Erasing the contents of invoice documents" },
    { "", "Erasing the contents of invoice documents details" },
    { "", "Erasing the contents of invoice documents payment details" },
    { "", "Inputting Invoice Documents" },
    { "", "Input Invoice Documents" },
    { "", "Updating invoice documents links" },
    { "", "Erasing the contents of receipt documents" },
    { "", "Erasing the contents of receipt documents details" },
    { "", "Inputting Receipt Documents" },
    { "", "Input Receipt Documents" },
    { "", "Updating receipt documents links" },
    { "", "Erasing the contents of slip documents" },
    { "", "Erasing the contents of slip documents details" },
    { "", "Inputting Slip Documents" },
    { "", "Input Slip Documents" },
    { "", "Updating slip documents links" },
    { "", "Erasing the contents of lost sales documents" },
    { "", "Erasing the contents of lost sales documents details" },
    { "", "Inputting Lost Sales Documents" },
    { "", "Input Lost Sales Documents" },
    { "", "Updating lost sales links" },
    { "", "Erasing the contents of purchase order documents" },
    { "", "Erasing the contents of purchase order documents details" },
    { "", "Inputting Purchase Order Documents" },
    { "", "Input Purchase Order Documents" },
    { "", "Updating purchase order documents links" },
    { "", "Erasing the contents of time clock" },
    { "", "Inputting Time Clock entries" },
    { "", "Input Time Clock entries" },
    { "", "Updating time clock entries links" },
    { "", "Are you sure you want to ERASE the whole database? " },
    { "", "Confirm ERASE Database" },
    { "", "Have you made a copy of the database? " },
    { "", "Confirm Database Has Been Copied" },
    { "", "What is the permision phrase? " },
    { "", "Permision Phrase" },
    { "", "I know what I am doing" },
    { "", "Erasing the contents of the physical catalog" },
    { "", "Inputing Physicals Catalog" },
    { "", "Input Physical Catalog" },
    { "", "Erasing the contents of count documents" },
    { "", "Erasing the contents of count documents details" },
    { "", "Inputting Count Documents" },
    { "", "Input Count Documents" },
    { "", "Erasing the contents of sale orders documents" },
    { "", "Erasing the contents of sale order documents details" },
    { "", "Erasing the contents of sale order documents payment details" },
    { "", "Inputting Sale Order Documents" },
    { "", "Input Sale Order Documents" },
    { "", "Erasing the contents of the Employees catalog" },
    { "", "Erasing the contents of the Groups catalog" },
    { "", "Erasing the contents of the XSecurity catalog" },
    { "", "Erasing the contents of the Config Table catalog" },
    { "", "Erasing the contents of the Art URLs catalog" },
    { "", "Erasing the contents of the Lines catalog" },
    { "", "Erasing the contents of the Classes catalog" },
    { "", "Erasing the contents of the Subclasses catalog" },
    { "", "Erasing the contents of the Types catalog" },
    { "", "Erasing the contents of the Departments catalog" },
    { "", "Erasing the contents of the Brands catalog" },
    { "", "Erasing the contents of the Vendor Regions catalog" },
    { "", "Erasing the contents of the Vendor Terms catalog" },
    { "", "Inputting Vendor Terms Catalog" },
    { "", "Erasing the contents of the Vendor Types catalog" },
    { "", "Erasing the contents of the Vendor Allowance catalog" },
    { "", "Erasing the contents of the Vendors catalog" },
    { "", "Erasing the contents of the Materials catalog" },
    { "", "Erasing the contents of the Tax Types catalog" },
    { "", "Inputting Tax Types Catalog" },
    { "", "Erasing the contents of the Tax Zones catalog" },
    { "", "Inputting Tax Zones Catalog" },
    { "", "Erasing the contents of the Taxes catalog" },
    { "", "Erasing the contents of the Seasons catalog" },
    { "", "Erasing the contents of the Collections catalog" },
    { "", "Erasing the contents of the Colors catalog" },
    { "", "Erasing the contents of the Sizes catalog" },
    { "", "Erasing the contents of the Sizes Matrix catalog" },
    { "", "Erasing the contents of the Sizes To Matrix catalog" },
    { "", "Erasing the contents of the Second Sizes catalog" },
    { "", "Erasing the contents of the Second Sizes Matrix catalog" },
    { "", "Erasing the contents of the Second Sizes To Matrix catalog" },
    { "", "Inputting Second Sizes To Matrix Catalog" },
    { "", "Erasing the contents of the Price Lists catalog" },
    { "", "Erasing the contents of the Chains catalog" },
    { "", "Erasing the contents of the Store Categories catalog" },
    { "", "Erasing the contents of the Store Permits catalog" },
    { "", "Erasing the contents of the Store Regions catalog" },
    { "", "Erasing the contents of the Stores catalog" },
    { "", "Erasing the contents of the Client Actions catalog" },
    { "", "Erasing the contents of the Client Categories catalog" },
    { "", "Erasing the contents of the Client Discounts catalog" },
    { "", "Erasing the contents of the Client Discount Groups catalog" },
    { "", "Erasing the contents of the Client Regions catalog" },
    { "", "Inputting Client Regions Catalog" },
    { "", "Input Client Regions Catalog" },
    { "", "Erasing the contents of the Client Status catalog" },
    { "", "Erasing the contents of the Client Types catalog" },
    { "", "Inputting Client Types Catalog" },
    { "", "Input Client Types Catalog" },
    { "", "Erasing the contents of the Adjust Types catalog" },
    { "", "Erasing the contents of the Count Types catalog" },
    { "", "Erasing the contents of the DocumentTypes. catalog" },
    { "", "Inputting Document Types Catalog" },
    { "", "Input Document Types Catalog" },
    { "", "Erasing the contents of the Invoice Flags catalog" },
    { "", "Erasing the contents of the Invoice Types catalog" },
    { "", "Erasing the contents of the SlipTypes catalog" },
    { "", "Erasing the contents of the Sale Order Types catalog" },
    { "", "Erasing the contents of the Credit Charge catalog" },
    { "", "Erasing the contents of the Discount Reasons catalog" },
    { "", "Erasing the contents of the Pay Categories catalog" },
    { "", "Inputting Pay Categories Catalog" },
    { "", "Input Pay Categories Catalog" },
    { "", "Erasing the contents of the Payments catalog" },
    { "", "Erasing the contents of the Banks catalog" },
    { "", "Erasing the contents of the Credit Cards catalog" },
    { "", "Erasing the contents of the Currency catalog" },
    { "", "Erasing the contents of the Transport catalog" },
    { "", "Erasing the contents of the Styles catalog" },
    { "", "Erasing the contents of the Items catalog" },
    { "", "Erasing the contents of the Prices catalog" },
    { "", "Inputting Sync Stores Catalog" },
    { "", "Input Sync Stores Catalog" },

    { "", "カタログ入荷日の設定"},
    { "", "どの日に設定しますか？" },
    { "", "内部同期日を設定"},
    { "", "Set Catalogs out Date"},
    { "", "外部同期日の設定"},
    { "", "書類の内部同期日を設定"},
    { "", "ダイヤル" },
    { "", "ISPへダイヤル中: " },            // Dialing to the ISP
    { "", "Timed out!" },            // Timed out
    { "", "ハングアップ" },
    { "", "Disconnected from ISP: " },        // Disconnected from the ISP
    { "", "Starting Synchronization process: " },
    { "", "Error in Synchronization Process: " },
    { "", "Successfully finished Synchronization Process: " },
    { "", "Failure downloading document: " },
    { "", "Successfully uploaded document: " },
    { "", "Failure uploading document: " },
    { "", "Successfully downloaded the catalog: " },
    { "", "Failure downloading the catalog: " },
    { "", "Successfully uploaded the catalog: " },
    { "", "Failure uploading the catalog: " },
    { "", "処理" },                       // Process
    { "", "開始" },                        // Start
    { "", "処理中のエラー" },              // Error in process
    { "", "正常終了: " },                  // Normal ending
    { "", "接続" },                        // Connect
    { "", "ISPへ接続完了: " },
    { "", "接続解除" },
    { "", "時間切れ" },      // Time out
    { "", "ISPへの接続切断: " },          // Connection to the ISP down
    { "", "FTP"},
    { "", "FTPへ接続:"},
    { "", "FTPへの接続失敗: "},
    { "", "接続の失敗: "},                // Error in connection
    { "", "FTPの接続解除"},
    { "", "ユーザによる処理中止" },
    { "", "Synchronize reports" },
    { "", "Changing to the reports directory" },
    { "", "Create Reports Directory" },
    { "", "Changed to Reports Directory" },
    { "", "Downloading reports directory" },
    { "", "Downloaded Reports Directory" },
    { "", "Outputting Promotions Catalog" },
    { "", "Output Promotions Catalog" },
    { "", "Inputting Promotions Catalog" },
    { "", "Input Promotions Catalog" },
    { "", "Erasing the contents of the Promotions catalog" },
    { "", "Outputting Items To Prepack Catalog" },
    { "", "Output Items To Prepack Catalog" },
    { "", "Outputting Prepacks Catalog" },
    { "", "Output Prepacks Catalog" },
    { "", "Outputting Sizerun Catalog" },
    { "", "Output Sizerun Catalog" },
    { "", "Outputting Sizes To Sizerun Catalog" },
    { "", "Output Sizes To Sizerun Catalog" },
    { "", "Inputting Items To Prepack Catalog" },
    { "", "Input Items To Prepack Catalog" },
    { "", "Inputting Prepacks Catalog" },
    { "", "Input Prepacks Catalog" },
    { "", "Inputting Sizerun Catalog" },
    { "", "Input Sizerun Catalog" },
    { "", "Inputting Sizes To Sizerun Catalog" },
    { "", "Input Sizes To Sizerun Catalog" },
    { "", "Outputting Sizeruns Catalog" },
    { "", "Output Sizeruns Catalog" },
    { "", "Outputting Sizes To Sizeruns Catalog" },
    { "", "Output Sizes To Sizeruns Catalog" },
    { "", "Erasing the contents of the Items To Prepack catalog" },
    { "", "Erasing the contents of the Prepacks catalog" },
    { "", "Erasing the contents of the Sizeruns catalog" },
    { "", "Inputting Sizeruns Catalog" },
    { "", "Input Sizeruns Catalog" },
    { "", "Erasing the contents of the Sizes To Sizeruns catalog" },
    { "", "Inputting Sizes To Sizeruns Catalog" },
    { "", "Input Sizes To Sizeruns Catalog" },
    { "", "Outputting Proposed Slip Documents" },
    { "", "Output Proposed Slip Documents" },
    { "", "Inputting Proposed Slips" },
    { "", "Input Proposed Slips" },
    { "", "Outputting Proposed Slips" },
    { "", "Output Proposed Slips" },
    { "", "Inputting Proposed Slip Documents" },
    { "", "Input Proposed Slip Documents" },
    { "", "Erasing the contents of proposed slip documents" },
    { "", "Erasing the contents of proposed slip documents details" },
    { "", "Input Second Sizes To Matrix Catalog" },
    { "", "Output Sizes Matrix To Catalog" },
    { "", "Inputting Prepack Breaks" },
    { "", "Input Prepack Break" },
    { "", "Outputting Prepack Break" },
    { "", "Output Prepack Break" },
    { "", "Outputting Shipping Catalog" },
    { "", "Output Shipping Catalog" },
    { "", "Inputting Shipping Catalog" },
    { "", "Input Shipping Catalog" },
    { "", "Erasing the contents of the Shipping catalog" },
    { "", "Outputting Credit Card Processors Catalog" },
    { "", "Output Credit Card Processors Catalog" },
    { "", "Inputting Credit Card Processors Catalog" },
    { "", "Input Credit Card Processors Catalog" },
    { "", "Erasing the contents of the Credit Card Processors catalog" },
    { "", "Deleting Client Discount Catalog Entries" },
    { "", "Deleting Client Discount Groups Catalog Entries" },
    { "", "Deleting Quantity Prices Catalog Entries" },
    { "", "Deleting Dated Prices Catalog Entries" },
    { "", "Outputting Packages Catalog" },
    { "", "Output Packages Catalog" },
    { "", "Inputting Packages Catalog" },
    { "", "Input Packages Catalog" },
    { "", "Erasing the contents of the Packages catalog" },
    { "", "Outputting PrePackStock Catalog" },
    { "", "Output PrePackStock Catalog" },
    { "", "Inputting PrePackStock Catalog" },
    { "", "Input PrePackStock Catalog" },
    { "", "Output PrePack Stock Catalog" },
    { "", "Outputting Prepack Audit Catalog" },
    { "", "Output Prepack Audit Catalog" },
    { "", "Inputting Prepack Audit Catalog" },
    { "", "Input Prepack Audit Catalog" },
    { "", "Erasing the contents of slip documents prepack details" },
    { "", "Erasing the contents of the Prepack Audit catalog" },
    { "", "Deleting Packages Catalog Entries" },
    { "", "Outputting Corporate Sale Order Documents" },
    { "", "Output Corporate Sale Order Documents" },
    { "", "Inputting Sale Orders" },
    { "", "Input Sale Orders" },
    { "", "Outputting Sale Orders" },
    { "", "Output Sale Orders" },
    { "", "Erasing the contents of the prepack audit catalog" },
    { "", "Erasing the contents of the prepack stock catalog" },
    { "", "Inputting Prepack Stock Catalog" },
    { "", "Input Prepack Stock Catalog" },
    { "", "Erasing the contents of proposed slips" },
    { "", "Erasing the contents of proposed slips details" },
    { "", "Erasing the contents of proposed slips prepack details" },
    { "", "Updating proposed slip links" },
    { "", "Erasing the contents of corporate sale orders documents" },
    { "", "Erasing the contents of corporate sale order documents details" },
    { "", "Erasing the contents of corporate sale order documents payment details" },
    { "", "Inputting Corporate Sale Order Documents" },
    { "", "Input Corporate Sale Order Documents" },
    { "", "Outputting AR Periods Catalog" },
    { "", "Output AR Periods Catalog" },
    { "", "Outputting AR Transaction Types Catalog" },
    { "", "Output AR Transaction Types Catalog" },
    { "", "Outputting AR Audit Catalog" },
    { "", "Output AR Audit Catalog" },
    { "", "Outputting Credit Card Transactions Catalog" },
    { "", "Output Credit Card Transactions Catalog" },
    { "", "Outputting General Ledger Accounts Catalog" },
    { "", "Output General Ledger Accounts Catalog" },
    { "", "Outputting General Ledger Account Balances Catalog" },
    { "", "Output General Ledger Account Balances Catalog" },
    { "", "Outputting General Ledger Account Types Catalog" },
    { "", "Output General Ledger Account Types Catalog" },
    { "", "Outputting General Ledger Companies Catalog" },
    { "", "Output General Ledger Companies Catalog" },
    { "", "Outputting General Ledger Departments Catalog" },
    { "", "Output General Ledger Departments Catalog" },
    { "", "Outputting General Ledgers Top Accounts Catalog" },
    { "", "Output General Ledgers Top Accounts Catalog" },
    { "", "Outputting Maximum Parameters Catalog" },
    { "", "Output Maximum Parameters Catalog" },
    { "", "Outputting Minimum Parameters Catalog" },
    { "", "Output Minimum Parameters Catalog" },
    { "", "Outputting Promotion Distribution Catalog" },
    { "", "Output Promotion Distribution Catalog" },
    { "", "Outputting Promotion Manager Catalog" },
    { "", "Output Promotion Manager Catalog" },
    { "", "Outputting Promotion Market Catalog" },
    { "", "Output Promotion Market Catalog" },
    { "", "Outputting Serial Numbers Catalog" },
    { "", "Output Serial Numbers Catalog" },
    { "", "Outputting TeldeLix Registry Catalog" },
    { "", "Output TeldeLix Registry Catalog" },
    { "", "Backup database" },
    { "", "Already running skip: " },
    { "", "Synch Busy" },
    { "", "Exit Synch Busy" },
    { "", "Erasing the contents of the AR Periods catalog" },
    { "", "Inputting AR Periods Catalog" },
    { "", "Input AR Periods Catalog" },
    { "", "Erasing the contents of the AR Transaction Types catalog" },
    { "", "Inputting AR Transaction Types Catalog" },
    { "", "Input AR Transaction Types Catalog" },
    { "", "Erasing the contents of the Timeclock catalog" },
    { "", "Inputting Timeclock Catalog" },
    { "", "Input Timeclock Catalog" },
    { "", "Erasing the contents of the araudit catalog" },
    { "", "Inputting AR Audit Catalog" },
    { "", "Input AR Audit Catalog" },
    { "", "Erasing the contents of the Credit Card Transactions catalog" },
    { "", "Inputing Credit Card Transactions Catalog" },
    { "", "Input Credit Card Transactions Catalog" },
    { "", "Erasing the contents of the General Ledger Accounts catalog" },
    { "", "Inputing General Ledger Accounts Catalog" },
    { "", "Input General Ledger Accounts Catalog" },
    { "", "Erasing the contents of the General Ledger Account Balances catalog" },
    { "", "Inputing General Ledger Account Balances Catalog" },
    { "", "Input General Ledger Account Balances Catalog" },
    { "", "Erasing the contents of the General Ledger Account Types catalog" },
    { "", "Inputing General Ledger Account Types Catalog" },
    { "", "Input General Ledger Account Types Catalog" },
    { "", "Erasing the contents of the General Ledger Companies catalog" },
    { "", "Inputing General Ledger Companies Catalog" },
    { "", "Input General Ledger Companies Catalog" },
    { "", "Erasing the contents of the General Ledger Departments catalog" },
    { "", "Inputing General Ledger Departments Catalog" },
    { "", "Input General Ledger Departments Catalog" },
    { "", "Erasing the contents of the Maximum Parameters catalog" },
    { "", "Inputing Maximum Parameters Catalog" },
    { "", "Input Maximum Parameters Catalog" },
    { "", "Erasing the contents of the Minimum Parameters catalog" },
    { "", "Inputing Minimum Parameters Catalog" },
    { "", "Input Minimum Parameters Catalog" },
    { "", "Erasing the contents of the Promotion Distribution catalog" },
    { "", "Inputing Promotion Distribution Catalog" },
    { "", "Input Promotion Distribution Catalog" },
    { "", "Erasing the contents of the Promotion Manager catalog" },
    { "", "Inputing Promotion Manager Catalog" },
    { "", "Input Promotion Manager Catalog" },
    { "", "Erasing the contents of the Promotion Market catalog" },
    { "", "Inputing Promotion Market Catalog" },
    { "", "Input Promotion Market Catalog" },
    { "", "Inputing Promotions Catalog" },
    { "", "Erasing the contents of the Serial Numbers catalog" },
    { "", "Inputing Serial Numbers Catalog" },
    { "", "Input Serial Numbers Catalog" },
    { "", "Inputing Shipping Catalog" },
    { "", "Erasing the contents of the XMRegistry catalog" },
    { "", "Inputing XMRegistry Catalog" },
    { "", "Input XMRegistry Catalog" },
    { "", "Erasing the contents of the Clients catalog" },
    { "", "Restore Database" },
    { "", "Download Web Store Document Synchronization" },
  };

  /**
   * Supplies the table that LABundle works from. The array is returned as is, with no filtering or
   * copying.
   */
  @Override
  protected Object[][] getContents() {
    // The caller receives this instance's own array, not a copy. Any change a caller makes to a
    // row is seen by later calls on the same instance. Building a new SyncMessages gives a fresh
    // table.
    return messages6;
  }
}
