/*
 * Japanese string table for the CountTypes catalog, which ResourceBundle.getBundle can pick for
 * the "ja" language suffix. Its row indices match LABundle.
 */
package com.teldelix.cats.CountTypes.m;

public class LABundle_ja extends LABundle {

        private Object[][] contents =
        {
            {"", "Zero not used"},
            {"", "計算種別"},          //1
            {"", "計算種別："},        //2
            {"", "計算種別"},  //3
            {"", "計算種別カタログ"}      //4
        };

        @Override
        protected Object[][] getContents() { return  contents;}
}
