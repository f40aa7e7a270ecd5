/*
 * Japanese string table for the CountTypes catalog, the same row for row as LABundle_ja, supplied
 * through getContents.
 */
package com.teldelix.cats.CountTypes.m;

public class LABundleJa extends LABundle {

        private Object[][] contents =
        {
            {"", "Zero not used"},
            {"", "計算種別"},          //1
            {"", "計算種別："},        //2
            {"", "計算種別"},  //3
            {"", "計算種別カタログ"}  //4
        };

        @Override
        protected Object[][] getContents() { return contents; }
}
