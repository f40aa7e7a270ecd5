package com.teldelix.docs.Slips.m;

/**
 * Extends LABundle, so the cast on the base class's bundle field accepts it and the static
 * getLAString methods serve it unchanged.
 */
public class LABundle_it extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents208[][] =
  {
    {"", "Zero not used"},
    {"", "No."},
    {"", "Numero Uscita"},
    {"", "Mod-Data"},
    {"", "Data ultima modifica"},
    {"", "Numero"},
    {"", "Il numero di questa uscita"},
    {"", "Entrate No."},
    {"", "Il numero entrata per questo trasferimento"},
    {"", "Trasporto:"},
    {"", "Modo o mezzi di trasporto"},
    {"", "Data:"},
    {"", "Data Uscita"},
    {"", "Da Punto Vendita:"},
    {"", "Punto Vendita attivo su uscite"},
    {"", "Stazione:"},
    {"", "Stazione attiva su Uscite"},
    {"", "Punto Vendita dal quale la merce \u00e8 ricevuta"},
    {"", "Al punto vendita:"},
    {"", "Punto Vendita trasferito a"},
    {"", "Stampa Speciale"},
    {"", "Controlla se vuoi stampare in formato speciale"},
    {"", "Riferimento"},
    {"", "Numero di Riferimento per documento scambio"},
    {"", "Associato"},
    {"", "Associato a Entrate"},
    {"", "Nessun Errore"},
    {"", "Nessun Errore Entrate"},
    {"", "ID:"},
    {"", "Numero ID Impiegato"},
    {"", "Num. Articoli"},
    {"", "Numero Articoli in uscita"},
    {"", "Sottotale:"},
    {"", "Subtotale Ricevuta"},
    {"", "IVA:"},
    {"", "IVA Documento Scambio"},
    {"", "Totale:"},
    {"", "Ricevuta Totale"},
    {"", "Note"},
    {"", "Note riguardo Trasferimento"},
    {"", "Numero #:"},
    {"", "Numero Impiegato:"},
    {"", "Nome:"},
    {"", "Nome Impiegato "},
    {"", "Cognome:"},
    {"", "Cognome Impiegato "},
    {"", "Uscita_ID"},
    {"", "Numero Documento"},
    {"", "Linea no."},
    {"", "Numero Linea"},
    {"", "Numero letto"},
    {"", "No. Articolo"},
    {"", "Numero Articolo"},
    {"", "Stile"},
    {"", "Zero not used"},
    {"", "Desc. Acquisto."},
    {"", "Colore"},
    {"", "Colore Articolo"},
    {"", "Misura"},
    {"", "Misura Articolo"},
    {"", "SecMisure"},
    {"", "Seconda Misura Articolo"},
    {"", "Qtà"},
    {"", "Quantità"},
    {"", "Listino prezzi"},
    {"", "Listino prezzi originale Articolo"},
    {"", "Prezzo Netto"},
    {"", "Prezzo netto dopo sconto per Articolo"},
    {"", "Est Prezzo"},
    {"", "Estensione prezzo netto per articolo(i)"},
    {"", "Associato a Uscite"},
    {"", " T R A S F E R I M E N T O "},
    {"", "Impiegato"},
    {"", "Prodotto"},
    {"", "Modulo"},
    {"", "Concen."},
    {"", "Confezione"},
    {"", "Uscita No."},
    {"", "Il numero uscita per questo trasferimento"},
    {"", "Tipo Documento Scambio"},
    {"", "Tipo di Documento Scambio"},
    {"", "Tassa:"},
    {"", "Tassa Documento Scambio"},
    {"", "Numero letto"},
    {"", "Marchio"},
    {"", "Codice"},
    {"", "Codice Articolo"},
    {"", "Descriz."},
    {"", "Descrizione articolo non univoca"},
    {"", "Manif. #"},
    {"", "Il numero manifatturiere"},
    {"", "Opzione 1"},
    {"", "Opzione 2"},
    {"", "Invio RC"},
    {"", "Questo documento è stato inviato al Registro Contabilità"},
    {"", "Number of Prepacks on out slip"},
    {"", "Slip Subtotal"},
    {"", "Slip Total"}
  };

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle_it()
  {
  	// The base constructor also builds the base contents array, but reads through getContents
  	// return contents208.
  	super();
  } // END CONSTRUCTOR

/*******************************************************************************
 * getContents
 ******************************************************************************/
  @Override
  protected Object[][] getContents()
  {
    // Example: getLAString(63) gives "Quantità" here where the base gives "Quantity".
    // getLAString(98) gives ERROR(2), because this array also ends at row 97.
    return (contents208);
  }

} // END PUBLIC CLASS DEF
