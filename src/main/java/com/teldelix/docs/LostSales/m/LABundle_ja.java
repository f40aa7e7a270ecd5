package com.teldelix.docs.LostSales.m;

/*
 * Property Resource bundle for japanese strings
 */

public class LABundle_ja extends LABundle {

    /**
     * Each row pairs an empty key with its text, and every key here is the same empty string, so a
     * row can be told apart only by its position; the trailing comments number rows from 0 by that
     * position. Inserting, removing or reordering a row shifts the id of every row after it. The
     * rows line up id for id with LABundleFallback, so a change here belongs at the same position
     * there. Row 0 and row 75 hold "Zero not used" only to keep their slots filled: deleting row
     * 75 would move id 76 onto "品物の説明" slot 75 and so on down. The last seven rows carry no id
     * comment and continue the count: "品物コード" is 117 and "Option 2" is 123, giving 124 rows in
     * all. Several ids carry the same text, such as 54 and 55, 71 and 72, or 82 and 83. They stay
     * separate rows because merging them would renumber everything below. Rows 118 to 123 hold
     * English text in this Japanese bundle.
     */
    private Object[][] contents = {
        {"", "Zero not used"},        // id = 0

        // LostSaleType
        {"", "逸失売上"},        // id = 1

        // ID
        {"", "番号"},        // id = 2

        // ID Int
        {"", "逸失売上番号"},        // id = 3

        {"", "忠告された顧客"},        // id = 4

        {"", "可能なら顧客に忠告"},        // id = 5

        // Has warning
        {"", "忠告を受けた"},        // id = 6


        // Has warning -->  Yes!!
        {"", "忠告を受けた顧客"},        // id = 7


        // location
        {"", "店舗:"},        // id = 8


        // location --> Location where the sale was done.
        {"", "逸失売上を行った店舗"},        // id = 9


        // device
        {"", "端末:"},        // id = 10


        // device --> Device where the operation was done
        {"", "逸失売上を行った端末"},        // id = 11


        // date
        {"", "日付:"},        // id = 12


        // date  --> //the date du the sale
        {"", "逸失売上日"},        // id = 13


        // db_reference_id
        {"", "ID:"},        // id = 14



        {"", "従業員ID番号"},        // id = 15


        // db_reference_user
        {"", "販売員"},        // id = 16


        // db_reference_user --> the worker who did the sale
        {"", "販売した従業員"},        // id = 17


        // total_item
        {"", "品数"},        // id = 18


        // total_item --> total amount of this sale operation
        {"", "逸失売上の品物数"},        // id = 19


        {"", "カタログなし"},        // id = 20


        {"", "品物がカタログにないかチェック"},        // id = 21


        // sub_total
        {"", "小計:"},        // id = 22


        // sub_total --> subtotal of the items
        {"", "物品の小計"},        // id = 23



        // department_id
        {"", "部門:"},        // id = 24


        // department_id  --> the candidate department
        {"", "候補部門"},        // id = 25


        // brand_id
        {"", "ブランド:"},        // id = 26


        // brand_id --> the brand to work on
        {"", "要求したブランド"},        // id = 27


        // style_id
        {"", "スタイル:"},        // id = 28


        // style_id --> the style to work on
        {"", "要求されたスタイル"},        // id = 29


        // color_id
        {"", "カラー:"},        // id = 30


        // color_id --> the color to work on
        {"", "要求されたカラー"},        // id = 31


        // size_id
        {"", "サイズ:"},        // id = 32


        // size_id --> the size to work on
        {"", "要求サイズ"},        // id = 33


        // second_size_id
        {"", "第２サイズ:"},        // id = 34


        // second_size_id --> the second size to work on
        {"", "要求第２サイズ"},        // id = 35


        // comment
        {"", "注釈："},        // id = 36


        // comment --> Comment about the operation
        {"", "逸失売上に関する注釈"},        // id = 37


        // company_id
        {"", "会社:"},        // id = 38


        // company_id --> the company where the operation was made
        {"", "会社名"},        // id = 39


        // tax_id
        {"", "税#"},        // id = 40


        // tax_id --> Tax number to charge
        {"", "クライアントの税番号"},        // id = 41


        // tax_name
        {"", "名称:"},        // id = 42


        // tax_name --> Name to charge the the tax
        {"", "顧客名"},        // id = 43


        // name_to_charge
        {"", "名前:"},        // id = 44


        // name_to_charge --> Customer name to charge for delivery
        {"", "顧客の名字"},        // id = 45


        // address_1
        {"", "住所1:"},        // id = 46


        // address_1 --> Customer address to deliver part 1
        {"", "住所の1行め"},        // id = 47


        // address_2
        {"", "住所2:"},        // id = 48


        // address_2 --> Customer address to deliver part 2
        {"", "住所（２行目）"},        // id = 49


        // city
        {"", "都市:"},        // id = 50


        // city --> customer city
        {"", "クライアントの都市:"},        // id = 51


        // county
        {"", "州:"},        // id = 52

        
        // county --> county of the customer
        {"", "クライアントの州:"},        // id = 53


        // user_pos_accnt_no
        {"", "クライアント番号:"},        // id = 54


        // user_pos_accnt_no --> Customer account number
        {"", "クライアント番号:"},        // id = 55

        // register_customer_no
        {"", "口座番号："},        // id = 56


        // register_customer_no --> Customer account id to match inside the register
        {"", "自分の口座番号："},        // id = 57


        {"", "課税控除"},        // id = 58


        // Mark as no tax client
        {"", "免税の顧客ならマーク"},        // id = 59


        {"", "クライアント名"},        // id = 60


        {"", "番号:"},        // id = 61


        {"", "従業員番号:"},        // id = 62


        {"", "従業員名"},        // id = 63


        // register_employee_name
        {"", "従業員の名字"},        // id = 64


        // last_update
        {"", "変更日"},        // id = 65


        // last_update --> last updated date.
        {"", "最後の修正日"},        // id = 66


        // line_no
        {"", "ライン番号"},        // id = 67


        // line_no
        {"", "行番号"},        // id = 68


        // prb_no
        {"", "番号"},        // id = 69


        {"", "スキャン数"},        // id = 70


        // skin_no --> id code to match inside the register
        {"", "品番"},        // id = 71


        //skin_no --> "The item skin id.
        {"", "品番"},        // id = 72


        // attrib_style
        {"", "スタイル"},        // id = 73


        // attrib_style --> Style attribute description
        {"", "購入に関する記述"},        // id = 74


        {"", "Zero not used"},        // id = 75


        // attrib_color
        {"", "カラー"},        // id = 76


        // attrib_color --> Color attribute description
        {"", "品物のカラー"},        // id = 77


        // attrib_size
        {"", "サイズ"},        // id = 78


        // attrib_size --> Size attribute description
        {"", "品物のサイズ"},        // id = 79


        // attrib_size #2
        {"", "第２サイズ"},        // id = 80


        // attrib_size #2--> second Size attribute description
        {"", "品物の第２サイズ"},        // id = 81


        // quantity --> Total amound os items.
        {"", "数量"},        // id = 82


        // quantity --> Total amount of items.
        {"", "数量"},        // id = 83


        // price
        {"", "定価"},        // id = 84


        // price --> price of the item
        {"", "品物のオリジナルの定価"},        // id = 85


        // price_discount
        {"", "%ディスク."},        // id = 86


        // price_discount --> SKIN price discount if apply.
        {"", "この物品の値引率"},        // id = 87


        // discount_amount
        {"", "値引き"},        // id = 88


        // discount_amount --> SKIN price discount if apply in money.
        {"", "この品物の値引き量"},        // id = 89


        // final_price
        {"", "正価"},        // id = 90


        // final_price --> final price applied.
        {"", "割引後の品物の正価"},        // id = 91


        {"", "特別価格"},        // id = 92


        {"", "拡張された品物の正価"},        // id = 93


        {"", "従業員"},        // id = 94


        {"", "クライアント"},        // id = 95


        {"", "製品"},        // id = 96


        {"", "フォーム"},        // id = 97


        {"", "集約"},        // id = 98


        {"", "パッケージ"},        // id = 99


        {"", "受諾"},        // id = 100

        // NO TRANSACTION
        {"", "逸失売上の種別を選択していません!"},        // id = 101
        
        // TITLE NO
        {"", "逸失売上種別なし"}, //id = 102

        {"", "逸失売上に品物が含まれません！"},        // id = 103
        
        {"", "逸失売上なし"}, //id = 104
        
         // ERROR MESSAGE DISCOUNT
        {"", "許容値を超える値引き"},        // id = 105
        
        //TITLE DISCOUNT
         {"", "値引きの権限がありません"}, //id = 106



        {"", "キャンセル"},        // id = 107

         {"", "カタログにない情報を消去しますか？"},        // id = 108

         {"", "情報を消去"},        // id = 109
         
         // The size
         {"", "サイズ:"},        // id = 110

        // SKIn size
         {"", "要求サイズ"},        // id = 111
         
         // The second size
         {"", "第２サイズ:"},        // id = 112

        // SKIn size
         {"", "要求第２サイズ"},        // id = 113

         {"", "スキャン数"},        // id = 114
         
         {"", "ブランド"},        // id = 115
         
         {"", "コード"},        // id = 116
         
         {"", "品物コード"},
         
         // Descriptor
         {"", "Descrip."},
         
         {"", "Non unique item description"},
         
         {"", "Manuf. #"},
         
         {"", "The manufacturers number"},

         {"", "Option 1"},

         {"", "Option 2"},
    };

    /**
     * Hands back the row table that all lookups through this bundle read.
     */
    @Override
    protected Object[][] getContents() {
        // This returns the field itself, not a copy. A caller that writes into the returned array
        // changes the text every later reader of this instance sees. Each instance builds its own
        // array, so the change stays within that one instance.
        return this.contents;
    }
}
