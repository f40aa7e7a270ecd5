/*
 * Supplies the Spanish text table. ResourceBundle picks it for Spanish locales by its _es suffix,
 * and LABundle.getLAString reads from it through the getContents override.
 */
package com.teldelix.cats.SizeRun.m;

public class LABundle_es extends LABundle {

   /**
    * Rows 2 to 20 all carry Spanish text. The rows must stay aligned with LABundle's indices,
    * because callers address each label only by number.
    */
   private Object[][] spanishContents = {
/* 0 */      {"", "Zero not used"},
/* 1 */      {"", "Zero not used"},
/* 2 */      {"", "Clave:"},
/* 3 */      {"", "Clave o abreviatura de Corrida de Tallas"},
/* 4 */      {"", "Corridas Tallas:"},
/* 5 */      {"", "Nombre de la Corrida Tallas"},
/* 6 */      {"", "Catalogo Corridas Tallas"},
/* 7 */      {"", "Mostrar ventana de tallas a matriz"},
/* 8 */      {"", "Tallas"},
/* 9 */      {"", "Corridas Tallas"},
/* 10 */     {"", "Hay por lo menos un estilo que se refiere a esta matriz de tallas"},
/* 11 */     {"", "Matriz Tallas"},
/*  12*/     {"", "Matriz de tallas para este Estilo"},
/* 13 */     {"", "Esta corrida de tallas esta asignado a un Prepack y no se puede eliminar"},
/* 14 */     {"", "Primero tienes que escoger la Matriz de Tallas"},
/* 15 */     {"", "No puedes editar las corridas de tallas una vez que se han assignado a un prepack"},
/*  16*/     {"", "Por color"},

/*  17*/     {"", "Talla"},
/* 18 */     {"", "Aviso"},
/* 19 */     {"", "Esta corrida de tallas esta asignado a un Prepack y no se puede editar"},
/* 20 */     {"", "Mostrar o editar cantidades por talla"},

     };

   @Override
   protected Object[][] getContents() {
      return spanishContents;
   }
}
