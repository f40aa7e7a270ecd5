/*
 * Japanese rows for the fourteen client regions texts, which getContents hands to lookups made on
 * a bundle of this class.
 */
package com.teldelix.cats.ClientRegions.m;

public class LABundleJapanese extends LABundle{

    /**
     * This field is private, so it shadows the parent's table; only the override below makes
     * lookups see it.
     */
    private Object[][] contents = {
            {"", "Zero not used"}, // 0
            {"","クライアント地区"}, //1
            {"","ID:"}, //2
            {"","クライアント地区ID番号"}, //3
            {"","変更日"},//4
            {"","最後の修正日"}, //5
            {"","コード:"}, //6
            {"","クライアント地区コード"}, //7
            {"","名称:"}, //8
            {"","種別名"}, //9
            {"","注釈："}, //10
            {"","ラインに関する注釈"}, //11
            {"", "クライアント地区カタログ"}, //12
            {"", "このクライアント地区を参照するクライアントが少なくとも１つ存在します。"} //13
    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
