/*
 * Supplies Spanish strings for the sizes matrix screens. ResourceBundle loads it for a Spanish
 * active locale, and the inherited getLAString methods then read this table instead of the English
 * defaults.
 */
package com.teldelix.cats.SizesMatrix.m;

/**
 * This class provides translated strings for the Spanish language
 */
public class LABundle_es extends LABundle {
    /**
     * Positions must match the other language tables. For example, getLAString(15) returns the
     * code label "Clave:" and getLAString(16) its description. A blank text would make getLAString
     * return its fallback.
     */
    private Object[][] contentsEs = {
           {"","Zero not used"},
           {"","Zero not used"},
           {"","Matriz Tallas:"},                          // 2
           {"","Nombre de la Matriz de Tallas"},           // 3
           {"","Catalogo Matrices de Tallas"},             // 4
           {"","Mostrar ventana de tallas a matriz"},      // 5
           {"","Tallas"},                                  // 6
           {"","Matriz de Tallas"},                        // 7
           {"","Hay por lo menos un estilo que se refiere a esta matriz de tallas"},   // 8
           {"","Catalogo de Matrizes de Concentracion"},   // 9
           {"","Matriz de Concentraciones"},               // 10
           {"","Nombre de la Matriz de Conentraciones"},   // 11
           {"","Mostrar concentraciones en una matriz"},   // 12
           {"","Concentraciones"},                         // 13
           {"","Matriz Concentraciones"},                  // 14
           {"","Clave:"},                                    // 15
           {"","Clave o abreviatura de la Matriz de Tallas"} // 16
   };
   
   @Override
   protected Object[][] getContents(){
      return contentsEs;
   }
}
