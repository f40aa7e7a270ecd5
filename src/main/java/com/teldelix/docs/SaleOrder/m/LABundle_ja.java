/*
 * Japanese text for the sale order screens, held as a two-column Object array that the getContents
 * override hands back to the LABundle base class. The table is read by position, so a row's
 * meaning depends on where it sits in the array. Most rows come in pairs: a short caption followed
 * by a longer description of the same field. For example, row 2 is a short number caption and row
 * 3 describes it as the sale order number. Other rows hold dialog messages, titles and button
 * text.
 */
package com.teldelix.docs.SaleOrder.m;

/**
 * Only getContents is overridden here, so all lookup behaviour comes from LABundle and this class
 * only decides which table that lookup reads.
 */
public class LABundle_ja extends LABundle {

    // sale order header items..

    private Object[][] labels = {
        {"", "Zero not used"},
        {"", "売上"}
        ,
        {"", "番号"}
        ,
        {"", "販売注文番号"}
        ,
        {"", "変更日"}
        ,
        {"", "最後の修正日"}
        ,
        {"", "満了日"}
        ,
        {"", "販売注文の満了日"}
        ,
        {"", "店舗:"}
        ,
        {"", "販売注文する店舗"}
        ,
        {"", "端末:"}
        ,
        {"", "販売注文を行った端末"}
        ,
        {"", "店舗コード"}
        ,
        {"", "店舗コード"}
        ,
        {"", "日付:"}
        ,
        {"", "販売注文日"}
        ,
        {"", "ID:"}
        ,
        {"", "従業員ID番号"}
        ,
        {"", "品数"}
        ,
        {"", "販売注文における物品数"}
        ,
        {"", "支払合計"}
        ,
        {"", "リストされた支払いの総額"}
        ,
        {"", "不払い額"}
        ,
        {"", "未払い金額"}
        ,
        {"", "小計:"}
        ,
        {"", "物品の小計"}
        ,
        {"", "値引き"}
        ,
        {"", "全体値引き"}
        ,
        {"", "合計:"}
        ,
        {"", "受領書合計"}
        ,
        {"", "付加価値税:"}
        ,
        {"", "販売注文付加価値税"}
        ,
        {"", "参照:"}
        ,
        {"", "参照番号"}
        ,
        {"", "２種別の通貨:"}
        ,
        {"", "２つの通貨の合計"}
        ,
        {"", "会社:"}
        ,
        {"", "会社名"}
        ,
        {"", "税#"}
        ,
        {"", "クライアントの税番号"}
        ,
        {"", "名称:"}
        ,
        {"", "顧客名"}
        ,
        {"", "名前:"}
        ,
        {"", "顧客の名字"}
        ,
        {"", "住所1:"}
        ,
        {"", "住所の1行め"}
        ,
        {"", "住所2:"}
        ,
        {"", "住所（２行目）"}
        ,
        {"", "都市:"}
        ,
        {"", "クライアントの都市:"}
        ,
        {"", "州:"}
        ,
        {"", "クライアントの州:"}
        ,
        {"", "クライアント番号:"}
        ,
        {"", "クライアント番号:"}
        ,
        {"", "口座番号："}
        ,
        {"", "自分の口座番号："}
        ,
        {"", "課税控除"}
        ,
        {"", "免税の顧客ならマーク"}
        ,
        {"", "クライアント名"},
        {"", "番号#:"}
        ,
        {"", "従業員番号:"}
        ,
        {"", "従業員名"}
        ,
        {"", "従業員の名字"}
        ,
        {"", "販売注文種別："}
        ,
        {"", "販売注文の種別"}
        ,
        {"", "ライン番号"}
        ,
        {"", "行番号"}
        ,
        {"", "番号"}
        ,
        {"", "スキャン数"}
        ,
        {"", "品番"}
        ,
        {"", "品番"}
        ,
        {"", "スタイル"}
        ,
        {"", "購入に関する記述"}
        ,
        {"", "Zero not used"}
        ,
        {"", "カラー"}
        ,
        {"", "品物のカラー"}
        ,
        {"", "サイズ"}
        ,
        {"", "品物のサイズ"}
        ,
        {"", "第２サイズ"}
        ,
        {"", "品物の第２サイズ"}
        ,
        {"", "数量"}
        ,
        {"", "数量"}
        ,
        {"", "定価"}
        ,
        {"", "品物のオリジナルの定価"}
        ,
        {"", "%ディスク."}
        ,
        {"", "この物品の値引き率"}
        ,
        {"", "値引き"}
        ,
        {"", "この品物の値引き量"}
        ,
        {"", "正価"}
        ,
        {"", "割引き後の品物の正価"}
        ,
        {"", "特別価格"}
        ,
        {"", "拡張された品物の正価"}
        ,
        {"", "申し込み種別"}
        ,
        {"", "申し込み支払い種別"}
        ,
        {"", "通貨"}
        ,
        {"", "通貨種別"}
        ,
        {"", "数量"}
        ,
        {"", "支払い金額"}
        ,
        {"", "日付"}
        ,
        {"", "支払日"}
        ,
        {"", "名称"}
        ,
        {"", "クレジットカードまたは小切手名"}
        ,
        {"", "クレジットカードまたは小切手番号"}
        ,
        {"", "正価"}
        ,
        {"", "支払いの正価"}
        ,
        {"", "副種別"}
        ,
        {"", "小計"}
        ,
        {"", "従業員"}
        ,
        {"", "販売注文種別"}
        ,
        {"", "クライアント"}
        ,
        {"", "製品"}
        ,
        {"", "フォーム"}
        ,
        {"", "集約"}
        ,
        {"", "パッケージ"}
        ,
        {"", "送り状"}
        ,
        {"", "支払いを追加"}
        ,
        {"", "在庫カードを表示"}
        ,
        {"", "取り置き残高"}
        ,
        {"", "新しい支払いは追加されていません。"}
        ,
        {"", "支払いなし"}
        ,
        {"", "顧客の残高が支払いに一致しません!"}
        ,
        {"", "顧客残高エラー"}
        ,
        {"", "支払いが必要額を超えています！"}
        ,
        {"", "過剰支払い"}
        ,
        {"", "この支払いを取り置きに適用しますか？"}
        ,
        {"", "支払いの適用"}
        ,
        {"", "通貨の選択"}
        ,
        {"", "クレジットカードの選択"}
        ,
        {"", "銀行を選択"}
        ,
        {"", "税:"},
        {"", "Sale Order Tax"},
        {""," S A L E S   O R D E R S"},
        {"","ブランド"},
        {"","種別:"},
        {"","価格表"},
        {"","Price list being used"},
        {"","注釈："},
        {"","Sale Order Notes:"},
        {"","郵便番号:"},
        {"","顧客郵便番号"},
        {"","電話 1:"},
        {"","第1電話番号"},
        {"","認証"},
        {"","Select Credit Card"},
        {"","Cr/Ch種別"},
        {"","クレジットまたは請求の種別"},
        {"","クレジット/請求:"},
        {"","他のクレジットまたは請求"},
        {"","値引き率："},
        {"","全体値引き率"},
        {"","Sale Order Total"},
        {"","Ship to:"},
        {"","Ship to Client's name "},

        {"","Ship To"},
        {"","Event Date"},
        {"","Date of registry event"},
        {"","Quantity on Registry"},
        {"","Bought"},
        {"","Quantity Bought"},
        {"","Pend"},
        {"","Quantity Pending"},
        {"","Buy"},
        {"","Quantity to buy as gift"},
        {"","No items selected to buy."},
        {""," N O   I T E M S"},
        {"","Opening a Transaction"},
        {"","コード"},
        {"","品物コード"},
        {"","Descrip."},
        {"","Non unique item description"},
        {"","Manuf. #"},
        {"","The manufacturers number"},
        {"","部門"},
        {"","Option 1"},
        {"","Option 2"},
        {"","販売員"},
        {"","販売した従業員" },
        {"","Canceled"},
        {"","Check if the sale order is canceled"},
        {"","NOTICE: The price is zero!"},
        {"", "You can only cancel layaways!"},
        {"", "   C A N N O T   C A N C E L"},
        {"", "The layaway has not expired yet!"},
        {"", "Are you sure you want to cancel this layaway?"},
        {"", "   C O N F I R M   C A N C E L"},
        {"", "Abandoned Layaway"},
        {"", "The layaway has already been canceled. Understand"},
        {"", "   A L R E A D Y   C A N C E L E D"},
        {"", "The layaway has already been paid in full. Understand"},
        {"", "   A L R E A D Y   P A I D"},
        {"", "Saleorder update payments error"},
        {"", "Insured for:"},
        {"", "Insured for amount"},
        {"","Ship Type"},
        {"","Type of shipping"},
        {"","Shipping:"},
        {"","Shipping charge"},
        {"","Assigned"},
        {"","Quantity Assigned"},
        {"","Sold"},
        {"","Quantity sold"},
        {"","Corporate SO#"},
        {"","Corporate Sale Order Number"},

    };

    /**
     * The row order is the contract with whatever reads this table, because a row is found by its
     * index. Inserting or removing a row shifts every later row by one. Today row 0 is the
     * placeholder reading Zero not used, row 1 is the sales caption and row 2 is the number
     * caption. Adding a row before them would move the number caption to 3, and a caller asking
     * for 2 would then get the wrong text. A second row reading Zero not used sits partway through
     * the table. It still takes up a position, and the indexes after it count it. Some captions
     * repeat on purpose as separate rows, such as the store code caption and its identical
     * description. Each copy holds its own index, so neither can be dropped without shifting the
     * rows that follow.
     */
    @Override
    protected Object[][] getContents( ){
        // The field itself is returned, not a copy. Any change a caller makes to the returned
        // array is seen by every later call on this instance, and by anything else that reads the
        // same table. A row changed in place keeps its position, so the indexes of the rows after
        // it stay the same.
        return labels;
    }

}
