package com.teldelix.cats.VendRegions.m;

/**
 * Alternate Japanese Version - Localizable Resources Bundle.
 *
 */
public class LABundleJaAlt extends LABundle {
    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    private Object[][] contents =
        {
        { "", "Zero not used" },
        { "", "ベンダー地区" },
        { "", "ID:" },
        { "", "ベンダー地区ID番号" },
        { "", "変更日" },
        { "", "最後の修正日" },
        { "", "コード:" },
        { "", "ベンダー地区コード" },
        { "", "名称:" },
        { "", "種別名" },
        { "", "注釈：" },
        { "", "ラインに関する注釈" },
        { "", "ベンダー地区カタログ" },
        { "", "このベンダー地区を参照するベンダーが少なくとも１つ存在します。" },
    };

    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    @Override
    protected Object[][] getContents() {
        // This name has no locale suffix, so ResourceBundle.getBundle on the LABundle base name
        // never selects this class.
        return contents;
    }
}
