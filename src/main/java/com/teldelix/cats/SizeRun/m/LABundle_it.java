/*
 * Supplies the Italian text table. ResourceBundle picks it for Italian locales by its _it suffix,
 * and LABundle.getLAString reads from it through the getContents override.
 */
package com.teldelix.cats.SizeRun.m;

public class LABundle_it extends LABundle {

   /**
    * Rows 2 to 20 all carry Italian text in LABundle's index order, so each numbered lookup lands
    * on the matching label.
    */
   private Object[][] italianContents = {
/* 0 */      {"", "Zero not used"},
/* 1 */      {"", "Zero not used"},
/* 2 */      {"", "Codice:"},
/* 3 */      {"", "Codice o abbreviazione della Lista Misure"},
/* 4 */      {"", "Elenco Misure:"},
/* 5 */      {"", "Nome Intervallo Misure"},
/* 6 */      {"", "Colore Elenco Misure"},
/* 7 */      {"", "Mostra misure nel Frame Griglia"},
/* 8 */      {"", "Misure"},
/* 9 */      {"", "Elenco Misure"},
/* 10 */     {"", "C'\u00E8 almeno uno stile che fa riferimento a questa griglia misure."},
/* 11 */     {"", "Griglia Misure"},
/*  12*/     {"", "Griglia Misure da usare per questo Stile"},
/* 13 */     {"", "Questo elenco misure \u00E8 usato da un imballo e non pu\u00F2 essere cancellato"},
/* 14 */     {"", "Devi selezionare prima la Griglia Misure"},
/* 15 */     {"", "Non puoi editare elenchi misure quando sono stati assegnati ad un imballo"},
/*  16*/     {"", "Per colore"},

/*  17*/     {"", "Misura"},
/* 18 */     {"", "Nota"},
/* 19 */     {"", "Questo elenco misure \u00E8 assegnato al imballo e non pu\u00F2 essere editato"},
/* 20 */     {"", "Mostra o edita quantit\u00E0 per misura"},

     };

   @Override
   protected Object[][] getContents() {
      return italianContents;
   }
}
