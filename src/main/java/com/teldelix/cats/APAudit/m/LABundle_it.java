/*
 * Italian table for LABundle: getContents returns these 18 rows in place of the parent's. Every
 * row except the placeholder at 0 is translated.
 */
package com.teldelix.cats.APAudit.m;

public class LABundle_it extends LABundle
{



    /**
     * An empty string in column 1 would make getLAString fall back to a default or an error
     * marker, so each used row must hold text.
     */
    private Object[][] contents = { {"", "Zero not used"},  // 0
         {"", "Registrazione Conti Passivi"},  //1
         {"","ID Fornitore"}, //2
         {"","Numero ID Fornitore"}, //3
         {"","Data registrazione CP"}, //4
         {"","Data bilancio aggiornato"}, //5
         {"","Bilancio Iniziale"}, //6
         {"","Bilancia prima applicazione transazione"}, //7
         {"","Totale Transazione"}, //8
         {"","Quantità applicata al bilancio"}, //9
         {"","Tipo Transazione"}, //10
         {"","Tipo Transazione CP"}, //11
         {"","Fine Bilancio"}, //12
         {"","Bilancio dopo applicazione transazione"}, //13
         {"","Num Documento :"}, //14
         {"","Il numero del documento che ha cambiato bilancio"}, //15
         {"","Tipo"}, //16
         {"","Tabella Registrazione Conti Passivi"}  //17
    };

/**
 * This returns this subclass's array, which shadows the parent's private field of the same name.
 */
@Override
protected Object[][] getContents() {
  return contents;
  }
}
