/*
 * Supplies a fixed table of receipt screen labels, most of them in Japanese with some still in
 * English, to the LABundle base through the getContents override. Each row pairs an empty first
 * element with the display text. Many rows come in twos: a short caption, often ending in a colon,
 * followed by a longer description of the same field, such as the store caption and the store that
 * created the receipt.
 */
package com.teldelix.docs.Receipts.m;

/**
 * Adds no behaviour of its own beyond the table; everything else comes from LABundle, which calls
 * or exposes getContents.
 */
public class LABundle_ja extends LABundle
{
    /**
     * Built per instance as a non-final field, so each LABundle_ja object holds its own array. The
     * first row and a later row both carry the placeholder text Zero not used, and the trailing
     * English comments record what the Japanese labels mean. Several neighbouring rows repeat the
     * same text, such as the two quantity rows. Rows are kept in the order written, so inserting
     * or removing one moves every row after it.
     */
    private Object [][] labelPairs =
    {			
    		{"","Zero not used"},
			{"","領収書カタログ"},
            {"","番号"},
            {"","領収書番号"},//Receipt Number
            {"","P.O.#:"},
            {"","発注番号"},//PO Number
            {"","Sent GL"},
            {"","This document has been sent to General Ledger"},
			{"","店舗:"},
            {"","受領書を作成した店舗"},
            {"","端末:"},
            {"","領収書を作成した端末"},
            {"","日付:"},
            {"","領収日"},
            {"","ID:"},
            {"","従業員ID番号"},
            {"","ベンダー送り状#:"},
            {"","この領収書用のベンダー送り状番号"},
            {"","送り状日付:"},
            {"","ベンダーの送り状日付"},
            {"","支払い種別："},
            {"","ベンダー向支払い方法"},
            {"","クレジットの日付"},
            {"","ベンダー送り状に記載のクレジット日"},
            {"","注釈："},
            {"","領収書に関する注釈"},
            {"","品数"},
            {"","領収書の品目数"},
            {"","小計:"},
            {"","物品の小計"},
            {"","値引き率："},
            {"","全体値引き率"},
            {"","値引き"},
            {"","全体値引き"},
            {"","% Disc. 2:"},
            {"","Second Global discount percentage"},
            {"","Discount 2:"},
            {"","Second Global discount"},
            {"","% Disc. 3:"},
            {"","Third Global discount percentage"},
            {"","Discount 3:"},
            {"","Third Global discount"},
            {"","正価:"},
            {"","税追加前の正価合計"},
            {"","税:"},
            {"","Receipt Tax"},
            {"","価格:"},
            {"","Receipt Price with Tax"},
            {"","合計:"},
            {"","受領書合計"},
            {"","口座番号："},
            {"","自分の口座番号："},
            {"","Zero not used"},
            {"","名称:"},
            {"","顧客名"},
            {"","住所1:"},
            {"","住所の1行め"},
            {"","住所2:"},
            {"","住所（２行目）"},
            {"","住所3:"},
            {"","住所の3行め"},
            {"","電話:"},
            {"","顧客電話番号"},
            {"","クライアント名"},
            {"","番号#:"},
            {"","従業員番号:"},//Employee Number
            {"","従業員名"},
            {"","名前:"},//Employee name
            {"","従業員の名字"},
            {"","領収書ID"},
            {"","書類番号"}, //Document Number
            {"","ライン番号"},
            {"","行番号"},//Line Number
            {"","番号"},
            {"","スキャン数"}, //Scanned Item Flag
            {"","品番"},
            {"","品番"},//Item Code
            {"","スタイル"},
            {"","購入に関する記述"},
            {"","ブランド"},
            {"","コード"},
            {"","品物コード"},
            {"","Descrip."},
            {"","Non unique item description"},
            {"","Manuf. #"},
            {"","The manufacturers number"},
            {"","カラー"},
            {"","品物のカラー"},
            {"","サイズ"},
            {"","品物のサイズ"},
            {"","第２サイズ"},
            {"","品物の第２サイズ"},
            {"","数量"},
            {"","数量"},//Quantity
            {"","コスト"},
            {"","品物の領収書コスト"},//Invoice Value
            {"","価格"},
            {"","品物の受領書価格"},//Extended Value
            {"","値引き"},
            {"","この物品の値引率"},//Discount Percentage
            {"","正価"},
            {"","品物の割引後の正価"},
            {"","特殊コスト"},
            {"","拡張された品物の正価"},
            {"","物品の付加価値税"},
            {"","正価における付加価値税"},
            {"","従業員"},
            {"","ベンダー"},
            {"","製品"},
            {"","フォーム"},
            {"","集約"},
            {"","パッケージ"},
            {"","Option 1"},
            {"","Option 2"},
            {"","View Cost Kardex"},
            {"","Credit Receipt from Store "},
            {"","Reference number: "},
            {"","Credit Return Receipt from Store "},
            {"","Num. Prepacks"},
            {"","Number of Prepacks on receipt"},
            {""," R E C E I P T S"}
    };

    /**
     * Returns the field itself rather than a copy, so a caller that writes into the returned rows
     * changes the labels this instance will hand out afterwards.
     */
    @Override
    protected Object[][] getContents(){ return labelPairs; }
}
