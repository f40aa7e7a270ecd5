/*
 * Italian table of general ledger journal strings: 56 rows at the base positions, with row 0
 * unused. Row 26 carries its own identifier text, and row 55 keeps the base English text. Some
 * accented letters are typed directly while row 54 uses an escape, so this source must be compiled
 * with its matching encoding.
 */
package com.teldelix.docs.GLJournal.m;

/**
 * Its _it suffix lets ResourceBundle lookup choose it for an Italian locale; the static lookups
 * come from the base class.
 */
public class LABundle_it extends LABundle {
  private Object[][] italianContents = {
     {"",  "Zero not used" },
     {"",  " ENTRATE REGISTRO CONTABILITA'" },
     {"",  "No." },
     {"",  "numero RegistroRC" },
     {"",  "Impiegato" },
     {"",  "Numero Impiegato" },
     {"",  "Punto Vendita:" },
     {"",  "Punto Vendita attivo su RC" },
     {"",  "Stazione:" },
     {"",  "Stazione attiva su RC" },
     {"",  "Data:" },
     {"",  "data RegistroRC" },
     {"",  "Descrizione:" },
     {"",  "Descrizione Entrate Registro" },
     {"",  "Riferimento:" },
     {"",  "Riferimento Entrate Registro" },
     {"",  "Debito Totale:" },
     {"",  "Totale somma di debiti" },
     {"",  "Credito Totale:" },
     {"",  "Totale somma di crediti" },
     {"",  "Differenza:" },
     {"",  "Differenza tra Debiti e Crediti" },
     {"",  "Note" },
     {"",  "Note su Entrate Registro" },
     {"",  "Tipo Registro:" },
     {"",  "Tipo di Entrate Registro" },
     {"",  "RegistroRC_ID" },
     {"",  "Numero Documento" },
     {"",  "Linea no." },
     {"",  "Numero Linea" },
     {"",  "Numero Conto" },
     {"",  "Conto" },
     {"",  "Nome Conto Registro Contabilità" },
     {"",  "Descrizione" },
     {"",  "Descrizione linea iniziale" },
     {"",  "Debito" },
     {"",  "Quantità Debito" },
     {"",  "Credito" },
     {"",  "Totale Credito" },
     {"",  "Tipo Registro" },
     {"",  "Numero Conto Registro Contabilità non trovato " },
     {"",  "Non puoi avere sia debiti che crediti sulla stessa linea " },
     {"",  "Non puoi avere debiti negativi" },
     {"",  "Non puoi avere crediti negativi" },
     {"",  "Accetta" },
     {"",  "Le quantità debiti e crediti non sono uguali!" },
     {"",  " R E G I S T R O  N O N  I N  P A R E G G I O" },
     {"",  "Il Registro Contabilità contiene meno di due linee!" },
     {"",  " R E G I S T R O  I N C O M P L E T O" },
     {"",  "Scegli quale articolo vuoi " },
     {"",  "Non sei autorizzato a usare il Catalogo ContiRC " },
     {"",  "*Test*" },
     {"",  "Esportato" },
     {"",  "Questo documento è stato esportato" },
     {"",  "Societ\u00E0:" },
     {"",  "GL company the Journal is from" },
  };

  /**
   * Returns the Italian array in place of the base one. Rows must stay in base order, because
   * lookups address them only by index.
   */
  @Override
  protected Object[][] getContents(){
    return italianContents;
  }

}
