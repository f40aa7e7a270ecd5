/*
 * Supplies Italian display texts for the maximum-parameter catalog, kept in one fixed table that
 * its getContents override of LABundle returns.
 */
package com.teldelix.cats.MaxParam.m;

public class LABundle_it extends LABundle
{
  /**
   * Row n here has the same meaning as row n in the Spanish and Japanese tables. For example, the
   * second row reads Punto Vendita, against Tienda and 店舗 in those tables. All 56 rows therefore
   * have to stay in step across the languages.
   */
  private Object[][] italianContents = {
		{"",   "Zero not used"},
		{"", "Punto Vendita"},
		{"", "Numero Punto Vendita"},
		{"", "Num. Articolo"},
		{"", "Numero Articolo"},
		{"", "Mod-Data"},
		{"", "Data ultima modifica"},
		{"", "Data Inizio"},
		{"", "Inizio del Periodo Vendite Analizzate"},
		{"", "Fine Data"},
		{"", "Fine Periodo Vendite Analizzato"},
		{"", "Vendite"},
		{"", "Vendite nel Periodo Analizzato"},
		{"", "Fattore"},
		{"", "Fattore per Moltiplicare Vendite per"},
		{"", "Limite Inferiore"},
		{"", "Minimo Articolo da avere a disposizione"},
		{"", "Limite altezza"},
		{"", "Massimo Articoli da avere a disposizione"},
		{"", "Massimo"},
		{"", "Massima Quantità Articoli da immagazzinare"},
		{"", "Stile:"},
		{"", "Nome Stile"},
		{"", "Colore:"},
		{"", "Nome Colore"},
		{"", "Misura:"},
		{"", "Nome Misura"},
		{"", "Seconda Misura:"},
		{"", "Nome Seconde Misure"},
		{"", "Parametri Massimo"},
		{"", "Dettagli Articolo"},
		{"", "Prodotto:"},
		{"", "Nome Prodotto"},
		{"", "Modulo:"},
		{"", "Modulo articolo"},
		{"", "Concentrazione:"},
		{"", "Concentrazione dell'articolo"},
		{"", "Confezione:"},
		{"", "Confezione Articolo"},
		{"", "Mostra vista griglia"},
		{"", "Max"},
		{"", "Modulo"},
		{"", "Concen."},
		{"", "Confezione"},
		{"", "Data"},
		{"", "Colore"},
		{"", "Misura"},
		{"", "SecMisure"},
		{"", "Prodotto"},
		{"", "Stile"},
		{"", "XpertMatrix (tm)"},
		{"", "Questi registri sono generati dal processo di calcolo massimi"},
		{"", "Opzione 1:"},
		{"", "Opzione 1 articolo"},
		{"", "Opzione 2:"},
		{"", "Opzione Articolo 2"},
      };
  @Override
  protected Object[][] getContents()
  {
    // No copy is made: each call yields the same array, so edits through the returned reference
    // reach every later lookup.
    return italianContents;
  }
}
