/*
 * Supplies Italian texts for the receipt screens by replacing the table that LABundle's
 * position-based getters read. ResourceBundle.getBundle selects this class when currentLocale()
 * has Italian as its language. Its getContents override makes both getLAString methods index
 * italianContents, so each numeric position yields the Italian form of the base label.
 */
package com.teldelix.docs.Receipts.m;

/**
 * Adds no lookup logic of its own. The inherited static getters reach this instance only when it
 * is the bundle loaded during LABundle's initialization, and the base defaultContents field is
 * still present but no longer returned.
 */
public class LABundle_it extends LABundle
{
   private Object[][] italianContents =
   {
      //000
      { "", "Zero not used" },
      { "", "Catalogo Ricevute" },
      { "", "No." },
      //003
      { "", "Numero Ricevuta" },
      { "", "O.F.#:" },
      { "", "Numero Ordine Fornitori" },
      //006
      { "", "Invio RC" },
      { "", "Questo documento \u00e8 stato inviato al Registro Contabilit\u00e0" },
      { "", "Punto Vendita:" },
      //009
      { "", "Punto Vendita attivo su ricevuta" },
      { "", "Stazione:" },
      { "", "Stazione attiva su Ricevuta" },
      //012
      { "", "Data:" },
      { "", "Data Ricevuta" },
      { "", "ID:" },
      //015
      { "", "Numero ID Impiegato" },
      { "", "Fattura Fornitori #:" },
      { "", "Il numero fattura fornitore per questa ricevuta" },
      //018
      { "", "Data Fattura:" },
      { "", "Data fattura Fornitore" },
      { "", "Tipo Pagamento:" },
      //021
      { "", "Tipo di pagamento per fornitore" },
      { "", "Giorni Credito" },
      { "", "Giorni di credito su fattura Fornitore" },
      //024
      { "", "Note" },
      { "", "Note su Ricevuta" },
      { "", "Num. Articoli" },
      //027
      { "", "Numero Articoli in ricevuta" },
      { "", "Sottotale:" },
      { "", "Sottotale Articoli" },
      //030
      { "", "% Sconto:" },
      { "", "Percentuale sconto globale" },
      { "", "Sconto:" },
      //033
      { "", "Sconto globale" },
      { "", "% Sconto 2:" },
      { "", "Seconda percentuale sconto globale" },
      //036
      { "", "Sconto 2:" },
      { "", "Secondo Sconto globale" },
      { "", "% Sconto 3:" },
      //039
      { "", "Percentuale Terzo Sconto Globale" },
      { "", "Sconto 3:" },
      { "", "Terzo Sconto Globale" },
      //042
      { "", "Netto:" },
      { "", "Totale netto prima delle tasse" },
      { "", "Tassa:" },
      //045
      { "", "Ricevuta Tassa" },
      { "", "Prezzo:" },
      { "", "Ricevuta Prezzo  con Tasse" },
      //048
      { "", "Totale:" },
      { "", "Ricevuta Totale" },
      { "", "Conto #:" },
      //051
      { "", "Nostro numero conto:" },
      { "", "Zero not used" },
      { "", "Nome:" },
      //054
      { "", "nome Cliente " },
      { "", "Indirizzo 1:" },
      { "", "Prima linea Indirizzo" },
      //057
      { "", "Indirizzo 2:" },
      { "", "Seconda linea Indirizzo" },
      { "", "Indirizzo 3:" },
      //060
      { "", "Terza linea Indirizzo" },
      { "", "Telefono:" },
      { "", "telefono Cliente" },
      //063
      { "", "Nome del Cliente " },
      { "", "Numero #:" },
      { "", "Numero Impiegato:" },
      //066
      { "", "Nome Impiegato " },
      { "", "Cognome:" },
      { "", "Cognome Impiegato " },
      //069
      { "", "Ricevuta_ID" },
      { "", "Numero Documento" },
      { "", "Linea no." },
      //072
      { "", "Numero Linea" },
      { "", "Numero" },
      { "", "Numero letto" },
      //075
      { "", "No. Articolo" },
      { "", "Numero Articolo" },
      { "", "Stile" },
      //078
      { "", "Desc. Acquisto." },
      { "", "Marchio" },
      { "", "Codice" },
      //081
      { "", "Codice Articolo" },
      { "", "Descriz." },
      { "", "Descrizione articolo non univoca" },
      //084
      { "", "Manif. #" },
      { "", "Il numero manifatturiere" },
      { "", "Colore" },
      //087
      { "", "Colore Articolo" },
      { "", "Misura" },
      { "", "Misura Articolo" },
      //090
      { "", "Sec. Misura" },
      { "", "Seconda Misura Articolo" },
      { "", "Qt\u00e0" },
      //093
      { "", "Quantit\u00e0" },
      { "", "Costo" },
      { "", "Costo Ricevuta per Articolo" },
      //096
      { "", "Prezzo" },
      { "", "Prezzo Ricevuta per Articolo" },
      { "", "Sconto" },
      //099
      { "", "Sconto percent per questo Articolo" },
      { "", "Costo Netto" },
      { "", "Costo netto dopo sconto per Articolo" },
      //102
      { "", "Tot.Costo " },
      { "", "Estensione costo netto per articolo(i)" },
      { "", "IVA" },
      //105
      { "", "IVA su costo Netto" },
      { "", "Impiegato" },
      { "", "Fornitore" },
      //108
      { "", "Prodotto" },
      { "", "Modulo" },
      { "", "Concen." },
      //111
      { "", "Confezione" },
      { "", "Opzione 1" },
      { "", "Opzione 2" },
      //114
      { "", "Visualizza Kardex Costi" },
      { "", "Ricevuta Credito da Punto Vendita " },
      { "", "Numero di Riferimento: " },
      //117
      { "", "Ricevuta Credito da Punto Vendita " },
      { "", "Num. Prepacks" },
      { "", "Number of Prepacks on receipt" },
      //120
      { "", " R E C E I P T S" },
   };

   /**
    * Returns the contents of this <code>ResourceBundle</code>.
    *
    * @return        this bundle's resource content members.
    */
  @Override
  protected Object[][] getContents()
  {
    // Returning italianContents routes every getLAString call to Italian while this bundle is
    // loaded. The getters' range check also uses this array's length, so the row count here
    // decides which indices are accepted under this locale.
    return italianContents;
  }
}
