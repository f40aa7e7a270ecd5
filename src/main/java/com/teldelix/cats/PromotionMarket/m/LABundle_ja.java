/*
 * Japanese table in the default row order, with the same texts as LABundleJapanese; _ja is the
 * suffix the standard ResourceBundle lookup tries for a Japanese locale.
 */
package com.teldelix.cats.PromotionMarket.m;

public class LABundle_ja extends LABundle {

    private Object[][] japaneseContents = {
        {"", "Zero not used"},
        {"", "コード:"},
        {"", "Promotion Market Code"},
        {"", "名称:"},
        {"", "Promotion Market Name"},
        {"", "注釈："},
        {"", "Notes about the Promotion Market"},
        {"", "Promotion Market Catalog"},
        {"", "このベンダー地区を参照するベンダーが少なくとも１つ存在します。"},
    };

    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
