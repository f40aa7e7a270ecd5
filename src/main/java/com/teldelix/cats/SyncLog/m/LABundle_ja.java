/*
 * Japanese label rows for the SyncLog catalog, picked by ResourceBundle for Japanese locales by
 * the _ja suffix. The inherited getLAString methods read them by position, matching LABundle's
 * order.
 */
package com.teldelix.cats.SyncLog.m;

public class LABundle_ja extends LABundle {

    private Object[][] japaneseContents = { 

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

        return japaneseContents;
    }

}
