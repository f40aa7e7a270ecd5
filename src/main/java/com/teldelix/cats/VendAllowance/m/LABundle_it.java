/*
 * Supplies the Italian table for the numbered VendAllowance strings. When ResourceBundle.getBundle
 * resolves the static bundle in LABundle to this class, the getContents override makes both
 * getLAString overloads return rows from italianContents. Entries must keep the default table's
 * order, since a shift of one row would give every later caller the wrong label.
 */
package com.teldelix.cats.VendAllowance.m;

/**
 * Extends LABundle so that the cast on the getBundle result succeeds when an Italian locale
 * selects this class.
 */
public class LABundle_it extends LABundle {
  /**
   * Holds 100 rows, index 0 to 99, the same count as the default table, so the same numbers are in
   * range. Every entry is non-empty, so for 1 to 99 the text here is returned directly; for
   * example, getLAString(71) yields "ERRORE:" and getLAString(72) the database connection message.
   * Row 0 keeps the placeholder but is never returned, because zero fails the positive check.
   */
  private Object[][] italianContents = {
    {"", "Zero not used"},  // 0
    {"", "Mod-Data"},  //1
    {"", "Data ultima modifica"},  //2
    {"", "Usa Listino:"},  //3
    {"", "Controlla se questo prezzo è lo stesso del listino dei prezzi"},  // 4
    {"", "Prezzo:"},  //5
    {"", "Prezzo Articolo"},  //6
    {"", "Prezzo con IVA:"},  //7
    {"", "Prezzo con IVA per Articolo"},  //8
    {"", "Assegna Prezzo:"},  //9
    {"", "Controlla se questo prezzo deve essere bloccato"},  //10
    {"", "Prezzo Scontato:"},  //11
    {"", "Controlla se deve essere scontato dal listino"},  //12
    {"", "Sconto %:"},  //13
    {"", "Percentuale da scontare per listino"},  //14
    {"", "Da Costo:"},  //15
    {"", "Controlla se questo prezzo deve essere calcolato dal costo"},  //16
    {"", "Costo Multiplo:"},  //17
    {"", "Fattore per moltiplicare costo per prezzo"},  //18
    {"", "Sconto"},  //19
    {"", "Totale Sconto su Articolo"},  //20
    {"", "% Sconto:"},  //21
    {"", "Percentuale scontata da listino prezzi"},  //22
    {"", "Margine:"},  //23
    {"", "Margine su Articolo"},  //24
    {"", "% Margine:"},  //25
    {"", "Percent margine su Articolo"},  //26
    {"", "IVA:"},  //27
    {"", "IVA su Prezzo per Articolo"},  //28
    {"", "IVA %:"},  //29
    {"", "Percentuale tassa IVA per listino "},  //30
    {"", "Arrotonda a:"},  //31
    {"", "Quantità per arrotondare"},  //32
    {"", "Arrotonda Aggiustamento:"},  //33
    {"", "Quantità per arrotondare il prezzo"},  //34
    {"", "ID:"},  //35
    {"", "Numero ID IndFornitore"},  //36
    {"", "Costo Ordine::"},  //37
    {"", "Costo ordine per unità Articolo"},  //38
    {"", "Stile:"},  //39
    {"", "Nome Stile"},  //40
    {"", "Descrizione Acquisto"},  //41
    {"", "Codice o nome Stile su Ordine Fornitori"},  //42
    {"", "Colore:"},  //43
    {"", "Nome Colore"},  //44
    {"", "Misura:"},  //45
    {"", "Nome Misura"},  //46
    {"", "Listino prezzi:"},  //47
    {"", "Listino prezzi per Articolo"},  //48
    {"", "Margine tra Listino e Costo"},  //49
    {"", "Percent margine tra Listino e Costo"},  //50
    {"", "Zero not used"},  //51
    {"", "IndFornitore"},  //52
    {"", "Dettagli Articolo"},  //53
    {"", "Prodotto:"},  //54
    {"", "Nome Prodotto"},  //55
    {"", "Codice o nome Prodotto su Ordine Fornitori"},  //56
    {"", "Modulo:"},  //57
    {"", "Modulo articolo"},  //58
    {"", "Concentrazione:"},  //59
    {"", "Concentrazione dell'articolo"},  //60
    {"", "Record prezzi non possono essere aggiunti sono aggiunti automaticamente con articoli."},  //61
    {"", "Record prezzi non possono essere cancellati sono cancellati automaticamente con articoli."},  //62
    {"", "Numero Articolo"},  //63
    {"", "Questo numero articolo"},  //64
    {"", "Listino prezzi"},  //65
    {"", "Il listino da cui proviene questo prezzo"},  //66
    {"", "Sec.Misura:"},  //67
    {"", "Nome Seconde Misure"},  //68
    {"", "Presentazione:"},  //69
    {"", "Articolo di presentazione"},  //70
    {"", "ERRORE:"},  //71
    {"", "Impossibile connettersi al database. Controlla la configurazione."},  //72
    {"", "Quantità Prezzi"},  //73
    {"", "Quantità Da:"},  //74
    {"", "Inizio Intervallo Quantità"},  //75
    {"", "Alla Quantità:"},  //76
    {"", "Fine Intervallo Quantità"},  //77
    {"", "Indennità Fornitori"},  //78
    {"", "Data Inizio:"},  //79
    {"", "Inizio Intervallo Data"},  //80
    {"", "Fine Data:"},  //81
    {"", "Fine Intervallo Data"},  //82
    {"", "Fornitore:"},  //83
    {"", "Nome Fornitore"},  //84
    {"", "Fornitore"},  //85
    {"", "Codice:"},  //86
    {"", "Codice Promozione"},  //87
    {"", "Riferimento:"},  //88
    {"", "Riferimento"},  //89
    {"", "Note"},  //90
    {"", "Note su Indennità"},  //91
    {"", "Indennità:"},  //92
    {"", "Indennità per l'Articolo"},  //93
    {"", "EAN/UPC:"},  //94
    {"", "Codice Ean 13 o UPC"},  //95
    {"", "Opzione 1:"},  //96
    {"", "Opzione 1 articolo"},  //97
    {"", "Opzione 2:"},  //98
    {"", "Opzione Articolo 2"} //99
  };  

  /**
   * Overrides the default table for this instance; getLAString reaches these rows through this
   * method.
   */
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }

}
