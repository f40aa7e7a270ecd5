package com.teldelix.trans.POrders.form;

import com.teldelix.trans.POrders.vc.LABundle;

/**
 * Form-package string table on top of LABundle. Row position is the string number, so rows must
 * never be inserted, removed or reordered without renumbering every caller's index.
 */
public class StorePurchaseOrderBundle extends LABundle
{

    /**
     * Each row is { key, text }. Only column 1 is read and column 0 is always empty. Row 0 is a
     * placeholder because getLAString rejects numbers below 1. Row 45 is a filler that keeps rows
     * 46 onward at their numbered positions. An empty text in column 1 makes getLAString(default,
     * n) return the default and getLAString(n) return an error marker. The rows run 0 to 125, so
     * 126 or more falls past the end and is treated as absent. The mix of Japanese and English
     * texts is served as stored; nothing here falls back per row to another language.
     */
    private Object strings[][] = {

	    { "", "Zero not used" },                                        //  0

	    { "", "番号"},                                                                              //  1  Doc number
	    { "", "発注番号"},                                                                              //  2  PO number
	    { "", "店舗:"},                                                                             //  3  Store:
	    { "", "Store Purchase Order is for" },                          //  4
	    { "", "端末:"},                                                                           //  5 Origin store/terminal
	    { "", "発注した端末"},                                                  //  6 Origin store/terminal
	    { "", "日付:"},                                                                             //  7 Date
	    { "", "注文日"},                                                                     //  8 Order date
	    { "", "ID:"},                                                                               //  9
	    { "", "従業員ID番号"},                             //  10  Inserter's operator ID
	    { "", "配達日："},                       //  11  Delivery date
	    { "", "注文が発送されるべき日"},                             //  12  Delivery date
	    { "", "キャンセル日："},                              //  13  Cancel date
	    { "", "注文のキャンセル日"},                                    //  14  Cancel date
	    { "", "支払い種別："},                                           //  15  Pay by terms
	    { "", "ベンダー向支払い方法"},                            //  16  Pay by terms
	    { "", "クレジットの日付"},                            //  17  Credit by date
	    { "", "ベンダー送り状に記載のクレジット日"},                      //  18
	    { "", "注釈："},                                           //  19 Notes
	    { "", "Notes about the Purchase Order" },                       //  20
	    { "", "品数"},                                           //  21  Total number of items
	    { "", "発注の物品数"},
	    { "", "小計:"},                  //  23  Sum of items
	    { "", "物品の小計"},
	    { "", "値引き率："},                         //  25  Global discount percentage
	    { "", "全体値引き率"},
	    { "", "値引き"},                                               //  27  Global discount
	    { "", "全体値引き"},
	    { "", "% Disc. 2:"},                                            //  29  Second Global discount percentage
	    { "", "Second Global discount percentage" },                    //  30
	    { "", "Discount 2:" },                                          //  31 Second Global discount
	    { "", "Second Global discount" },                               //  32
	    { "", "% Disc. 3:" },                                           //  33 Third Global discount percentage
	    { "", "Third Global discount percentage" },                     //  34
	    { "", "Discount 3:" },                                          //  35 Third Global discount
	    { "", "Third Global discount" },                                //  36
	    { "", "正価:"},                  //  37  Total before tax
	    { "", "税追加前の正価合計" },
	    { "", "税:"},                                            //  39  Total tax
	    { "", "Purchase Order Tax" },
	    { "", "合計:"},                                           //  41  Grand Total
	    { "", "発注総計" },

	    { "", "口座番号："},                                    //  43 Customer's account ID
	    { "", "自分の口座番号："},                                    //  44  Our Account ID
	    { "", "Zero not used" },                                        //  45

	    { "", "名称:"},                                        // 46 Customer's company name
	    { "", "顧客名"},
	    { "", "住所1:"},                                        //  48 Customer's address line 1
	    { "", "住所の1行め"},
	    { "", "住所2:"},                                        //  50 Customer's address line 2
	    { "", "住所（２行目）"},
	    { "", "住所3:"},                                        //  52 Customer's address line 3
	    { "", "住所の3行め"},
	    { "", "電話:" },                             //  54 Customer's phone number
	    { "", "顧客電話番号"},

	    { "", "クライアント名" },
	    { "", "番号#:" },                                      // 57 Account number
	    { "", "従業員番号:" },                         // 58  Sales rep
	    { "", "品番" },                 //  59
	    { "", "商品番号" },
	    { "", "注文ID" },                        //  61
	    { "", "書類番号" },
	    { "", "ライン番号" },
	    { "", "行番号" },
	    { "", "発注を行った店舗" },                   //  65

	    { "", "番号" },                     //  66
	    { "", "スタイル" },                   //  67
	    { "", "購入に関する記述" },               //  68
	    { "", "ブランド" },                       //  69
	    { "", "コード" },                 //  70
	    { "", "品物コード" },                    //  71
	    { "", "Descrip." },                 //  72  Item description
	    { "", "Non unique item description" },
	    { "", "Manuf. #" },              //  74  Manufacturers number
	    { "", "The manufacturers number" },
	    { "", "カラー" },                      //  76  Item colour
	    { "", "商品に関する記述" },
	    { "", "サイズ" },                       //  78  Item size
	    { "", "品物のサイズ" },
	    { "", "第２サイズ" },                       //  80  Item second size
	    { "", "品物の第２サイズ" },
	    { "", "Boxes" },                                       //  82  Number of boxes
	    { "", "Number of Boxes" },
	    { "", "Qty Singles" },                                  //  84  Quantity of single units in total
	    { "", "Quantity of Single units" },
	    { "", "数量" },                       //  86  Quantity
	    { "", "数量" },
	    { "", "Recvd" },                                //  88  Number of items received
	    { "", "Quantity Received" },
	    { "", "Pend" },                                 //  90  Number of items pending
	    { "", "Quantity Pending" },
	    { "", "注文コスト" },                    //  92  Unit cost
	    { "", "品物の発注コスト" },
	    { "", "値引き" },                          //  94   Discount rate of item
	    { "", "この物品の値引率" },
	    { "", "正価" },                    //  96  Price after discount
	    { "", "品物の割引後の正価" },
	    { "", "特殊コスト" },                         //  98  Extended cost
	    { "", "拡張された品物の正価" },
	    { "", "物品の付加価値税" },                           //  100   Value Add Tax rate of item
	    { "", "正価における付加価値税" },

	    { "", " MULTI STORE PURCHASE ORDERS" },                                                                        //  102  Title printed at top of purchase order

	    { "", "従業員" },                                                                                  //  103  Operator name
	    { "", "ベンダー" },                                                                        //  104  Vendor
	    { "", "製品" },                                                                    //  105  Merchandise
	    { "", "フォーム" },                               // 106
	    { "", "集約" },                                 // 107
	    { "", "パッケージ" },                                             // 108 Pack
	    { "", "Option 1" },                                // 109
	    { "", "Option 2" },                                // 110
	    { "", "受諾" },   // 111
	    { "", "The purchase order contains no items or total" },

	    { "", " B L A N K   P U R C H A S E   O R D E R" },       // 113  BLANK PURCHASE ORDER template message

	    { "", "Origin Store:" },   // 114 Originating store
	    { "", "Store making Purchase Order" },

	    { "", "Multi :" },          // 116 Multi purchase order number
	    { "", "Multi Purchase Order number" },

	    { "", "注文" },                                // 118

	    { "", "You did not specify the store this is for" },     // 119

	    { "", " N O   S T O R E   S P E C I F I E D " },         // 120

	    { "", "Number of Items on purchase order" },               // 121
	    { "", "Num. Prepacks" },                               // 122
	    { "", "Number of prepacks on purchase order" },     // 123

	    { "", "The cancel date is not after the delivery date!" },   // 124

	    { "", " C A N C E L   D A T E   N O T   A F T E R   D E L I V E R Y" } // 125
	};

        /**
         * Overrides the inherited table, so an instance of this class answers with these 126 rows
         * instead of LABundle's three defaults.
         */
        protected Object[][] getContents() {
	    return strings;
        }
}
