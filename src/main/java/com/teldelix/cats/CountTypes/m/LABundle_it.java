/*
 * Italian string table for the CountTypes catalog. Its row indices match LABundle, and getContents
 * returns it instead of the base table.
 */
package com.teldelix.cats.CountTypes.m;

public class LABundle_it extends LABundle {

        private Object[][] contents =
        {
            {"", "Zero not used"},
            {"", "TipiConteggi"},          //1
            {"", "Tipo Conteggio:"},        //2
            {"", "Il tipo di conto"},  //3
            {"", "Catalogo TipiConteggi"}      //4
        };

        @Override
        protected Object[][] getContents() { return  contents;}
}
