/*
 * Provides the Japanese table that getLAString reads for a Japanese default locale, with rows 2,
 * 4, 6 and 7 left in English and positions matching LABundle.
 */
package com.teldelix.cats.PromotionDistribution.m;

public class LABundle_ja extends LABundle {
    private Object[][] japaneseContents = {
        {"", "Zero not used"},
        {"", "コード:"},
        {"", "Promotion Distribution Code"},
        {"", "名称:"},
        {"", "Name of the promotion distribution"},
        {"", "注釈："},
        {"", "Notes about the promotion distribution"},
        {"", "Promotion Distribution Catalog"},
        {"", "このベンダー地区を参照するベンダーが少なくとも１つ存在します。"},
    };

    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
