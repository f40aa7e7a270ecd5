/*
 * Holds the Japanese texts for the inbound slip screens and hands them to the LABundle base
 * through getContents. The texts cover the slip header, the sending and receiving stores, employee
 * fields, the item line columns and the messages shown when a slip fails a check. The table is
 * built once for each instance during construction, and getContents returns that same array on
 * every call. A few rows are still in English.
 */
package com.teldelix.trans.InSlips.m;

public class InSlipLabelsJa extends LABundle{

    /**
     * Each row has two elements and the text is the second one. Most texts come in pairs, a short
     * caption followed by a longer description, and the rows stay in the order written. The final
     * rows are the check messages, each followed by its short title.
     */
    private Object[][]

	    labels = {

	    
	    {"","Zero not used"},
	    {"","伝票"},
	    {"","番号"},
	    {"","入荷伝票番号"},
	    {"","日付:"},
	    {"","入荷伝票の日付"},
	    {"","店舗へ"},
	    {"","輸送を受け取る店舗"},
	    {"","端末:"},
	    {"","送り状を作成した端末"},
	    {"","種別:"},
	    {"","伝票タイプ"},
	    {"","出力伝票番号"},
	    {"","この輸送用出荷伝票番号"},
	    {"","輸送:"},
	    {"","輸送形態または手段"},
	    {"","店舗から:"},
	    {"","商品を受け取った店舗"},
	    {"","商品を送る店舗"},
	    {"","参照"},
	    {"","伝票の参照番号"},
	    {"","一致"},
	    {"","出荷伝票に一致"},
	    {"","エラーなし"},
	    {"","出荷伝票にエラーなし"},
	    {"","ID:"},
	    {"","従業員ID番号"},
	    {"","品数"},
	    {"","出荷伝票内の品数"},
	    {"","小計:"},
	    {"","受領書小計"},
	    {"","税:"},
	    {"","Slip Tax"},
	    {"","合計:"},
	    {"","受領書合計"},
	    {"","注釈："},
	    {"","輸送に関する注意"},
	    {"","番号#:"},
	    {"","従業員番号:"},
	    {"","名称:"},
	    {"","従業員名"},
	    {"","名前:"},
	    {"","従業員の名字"},
	    {"","出荷伝票ID"},
	    {"","書類番号"},
	    {"","ライン番号"},
	    {"","行番号"},
	    {"","番号"},
	    {"","スキャン数"},
	    {"","品番"},
	    {"","物品番号"},
	    {"","スタイル"},
	    {"","Zero not used"},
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
	    {"","品物サイズ"},
	    {"","第２サイズ"},
	    {"","品物の第２サイズ"},
	    {"","Boxes"},
	    {"","Number of Boxes"},
	    {"","Qty Singles"},
	    {"","Quantity of Single units"},
	    {"","数量"},
	    {"","数量"},
	    {"","定価"},
	    {"","品物のオリジナルの定価"},
	    {"","正価"},
	    {"","割引後の品物の正価"},
	    {"","特別価格"},
	    {"","拡張された品物の正価"},
	    {"","従業員"},
	    {"","製品"},
	    {"","フォーム"},
	    {"","集約"},
	    {"","パッケージ"},
	    {"","Option 1"},
	    {"","Option 2"},
	    {"","受諾"},
	    {"","入荷伝票には品物あるいは合計が含まれていません!"},
	    {"","未記入の入荷伝票"},
	    {"","店舗からの輸送を指示していません!"},
	    {"","店舗からなし"},
	    {"","自店舗への輸送はできません！"},
	    {"","同一店舗"},
	    {"","この店舗には出荷伝票番号は小さすぎます!"},
	    {"","出荷伝票番号が小さすぎます"},
	    {"","出荷伝票番号はその店舗では大きすぎます!"},
	    {"","出荷伝票番号が大きすぎます"},
	    {"","Num. Prepacks"},
	    {"","Number of Prepacks on out slip"},
	    {"","Slip Total"},
	    {"","You must enter the number of the out slip."},
            {"","There is already an inslip made for this outslip!"}

    };

    /**
     * The body is empty because the labels initializer already runs as part of construction, so
     * the table is filled before getContents can be reached.
     */
    public InSlipLabelsJa() {
    }

    @Override
    protected Object[][] getContents() {
        // Returns the field itself, not a copy, so a caller that edits a row changes what later
        // calls on this instance see.
        return labels;
    }

}
