/*
 * Japanese table for LABundle lookups; rows 1 and 2 are translated while row 3 stays Exit.
 */
package com.qualavan.threads;

public class LABundleJapanese extends LABundle {

    private Object[][] contents43 = {
            {"", "Zero not used"},//0
            {"", "中止処理"},
            {"", "完了"},
            {"", "Exit"} //3
    };

    protected Object[][] getContents() {
        return contents43;
    }

}
