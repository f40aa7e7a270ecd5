/*
 * Supplies Italian strings for the sizes matrix screens through the inherited getLAString lookups
 * when the active locale is Italian.
 */
package com.teldelix.cats.SizesMatrix.m;

/**
 * This class provides translated strings for the Italian language
 */
public class LABundle_it extends LABundle {
    /**
     * Rows carry no index markers, so count them. The row at index 8 (the ninth line) is the
     * warning about styles referring to the matrix, and it answers getLAString(8).
     */
    private Object[][] contentsIt = {
           {"","Zero not used"},
           {"","Zero not used"},
           {"","Griglia Misure:"},
           {"","Nome Griglia Misure"},
           {"","Catalogo Griglia Misure"},
           {"","Mostra misure nel Frame Griglia"},
           {"","Misure"},
           {"","Griglia Misure"},
           {"","C'è almeno uno stile che fa riferimento a questa griglia misure."},
           {"","Catalogo Griglia Concentrazioni"},
           {"","Griglia Concentrazioni:"},
           {"","Nome Griglia Concentrazione"},
           {"","Mostra concentrazioni in frame griglia"},
           {"","Concentrazioni"},
           {"","Griglia Concentrazioni"},
           {"","Codice:"},
           {"","Codice o abbreviazione della Griglia Misure"}
   };
   
   @Override
   protected Object[][] getContents(){
      return contentsIt;
   }
}
