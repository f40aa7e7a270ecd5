/*
 * German string table for the CountTypes catalog. Its row indices match LABundle, and getContents
 * returns it instead of the base table.
 */
package com.teldelix.cats.CountTypes.m;

public class LABundle_de extends LABundle {

        private Object[][] contents =
        {
            {"", "Zero not used"},
            {"", "AnzahlTypen"},          //1
            {"", "Anzahl Typ:"},        //2
            {"", "Die Kosten art"},  //3
            {"", "AnzahlTypen Katalog"}      //4
        };

        @Override
        protected Object[][] getContents() { return contents; }
}
