/*
 * Japanese table for LABundle lookups; rows 1 and 2 are translated while row 3 stays Exit.
 */
package com.qualavan.threads;

public class LABundle_ja extends LABundle {

    private Object[][] contents42 = {
            {"", "Zero not used"},//0
            {"", "中止処理"},
            {"", "完了"},
            {"", "Exit"} //3
    };

    protected Object[][] getContents() {
        return contents42;
    }

}
