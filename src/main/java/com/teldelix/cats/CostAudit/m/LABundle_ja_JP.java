/*
 * Provides the label table for the ja_JP locale. ResourceBundle tries this class before
 * LABundle_ja for that locale.
 */
package com.teldelix.cats.CostAudit.m;

public class LABundle_ja_JP extends LABundle{

    /**
     * Holds the same rows as LABundle_ja, so an edit to one table does not reach the other. Rows
     * 23 and 25 to 30 stay in English.
     */
    private Object [][] japaneseContents = {
	{"","Zero not used"},//0
        {"","コスト決算"},

        {"","品物"}, //2
        {"","品番"}, //3

        {"","コスト決算日"}, //4
        {"","在庫が影響した日"}, //5

        {"","初期数量"}, //6
        {"","変更を適用する前の手許の数量"}, //7

        {"","原価"}, //8
        {"","品物の原価"}, //9

        {"","受領した数量"}, //10
        {"","在庫として受け取った数量"}, //11

        {"","受領コスト"}, //12
        {"","受領した品物のコスト"}, //13

        {"","新コスト"}, //14
        {"","品物の新コスト"}, //15

        {"","書類種別:"},//16
        {"","在庫を変更した書類種別"}, //17

        {"","書類副種別："}, //18
        {"","在庫を変更した書類の副種別"}, //19

        {"","書類番号："}, //20
        {"","在庫を変更した書類数"}, //21

        {"","コスト決算カタログ"}, //22

        {"","View Cost Kardex"}, //23

        {"","日付"}, //24
        {"","Document #"}, //25
        {"","Initial Qty"}, //26
        {"","Orig. Cost"}, //27
        {"","Qty Received"}, //28
        {"","Recv. Cost"}, //29
        {"","Item's Cost Audit Table"} //30


    };

    /**
     * Overrides the base table, so lookups through this bundle read this class's japaneseContents.
     */
    @Override
    protected Object[][] getContents() {
        return(japaneseContents);
    }

}
