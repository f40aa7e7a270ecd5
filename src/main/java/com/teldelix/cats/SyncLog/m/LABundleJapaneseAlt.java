/*
 * Japanese label rows for the SyncLog catalog, identical row for row to LABundle_ja. The inherited
 * getLAString lookups read this array by position only.
 */
package com.teldelix.cats.SyncLog.m;

public class LABundleJapaneseAlt extends LABundle {

    private Object[][] japaneseAltContents = { 

        { "", "Zero not used" },  

        { "", "Zero not used" },  

        { "", "店舗" },

        { "", "店舗番号" },
        
        { "", "同期ログ日" },

        { "", "同期したログに影響あり" },

        { "", "エントリ種別" },

        { "", "同期したログエントリの種別" },

        { "", "操作" },
        
        { "", "操作の明細" },
        
        { "", "状況" },

        { "", "ステータス詳細" },

        { "", "同期ログカタログ" }
    };

    /** Resource contents.
     */
    @Override
    protected Object[][] getContents() {

        return japaneseAltContents;
    }

}
