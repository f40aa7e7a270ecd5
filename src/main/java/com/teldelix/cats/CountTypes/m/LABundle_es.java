/*
 * Spanish string table for the CountTypes catalog. Its row indices match LABundle, and getContents
 * returns it instead of the base table.
 */
package com.teldelix.cats.CountTypes.m;

public class LABundle_es extends LABundle {

        private Object[][] contents =
        {
            {"", "Zero not used"},
            {"", "CountTypes"},          //1
            {"", "Tipo Conteo:"},        //2
            {"", "Tipo de Conteo"},  //3
            {"", "Catalogo de Tipos de Conteos"}      //4
        };

        @Override
        protected Object[][] getContents() { return  contents;}
}
