/*
 * Holds the Italian labels of the minimum-parameters catalog. LABundle's static lookup resolves to
 * this class when the user locale's language is it, and both getLAString methods then read the
 * rows below through the getContents override.
 */
package com.teldelix.cats.MinParam.m;

/**
 * Only the table differs from LABundle; offset checks and fallbacks come from the inherited static
 * methods.
 */
public class LABundle_it extends LABundle
{
    /**
     * Italian rows in the same offset order as the English table, 56 in all. getLAString(1)
     * returns "Punto Vendita", and getLAString("Store", 0) returns "Store" because offset 0 is
     * never looked up. Row 44 holds "Data", the same text as the English row, and row 50 keeps
     * "StockGrid (tm)"; both are non-empty, so they are returned as they are rather than replaced
     * by the caller's text. Adding a row here without adding it to the other tables would make
     * that offset fall back under the other locales. Row 20 writes its accented letter as a
     * Unicode escape.
     */
    private Object[][] italianContents =
    {
        {"","Zero not used"}                                              //  0
        ,{"","Punto Vendita"}                                             //  1
        ,{"","Numero Punto Vendita"}                                      //  2
        ,{"","Num. Articolo"}                                             //  3
        ,{"","Numero Articolo"}                                           //  4
        ,{"","Mod-Data"}                                                  //  5
        ,{"","Data ultima modifica"}                                      //  6
        ,{"","Data Inizio"}                                               //  7
        ,{"","Inizio del Periodo Vendite Analizzate"}                     //  8
        ,{"","Fine Data"}                                                 //  9
        ,{"","Fine Periodo Vendite Analizzato"}                           // 10
        ,{"","Vendite"}                                                   // 11
        ,{"","Vendite nel Periodo Analizzato"}                            // 12
        ,{"","Fattore"}                                                   // 13
        ,{"","Fattore per Moltiplicare Vendite per"}                      // 14
        ,{"","Limite Inferiore"}                                          // 15
        ,{"","Minimo Articolo da avere a disposizione"}                   // 16
        ,{"","Limite altezza"}                                            // 17
        ,{"","Massimo Articoli da avere a disposizione"}                  // 18
        ,{"","Minimo"}                                                    // 19
        ,{"","Minima Quantit\u00e0 di Articoli da immagazzinare"}         // 20

        ,{"","Stile:"}                                                    // 21
        ,{"","Nome Stile"}                                                // 22
        ,{"","Colore:"}                                                   // 23
        ,{"","Nome Colore"}                                               // 24
        ,{"","Misura:"}                                                   // 25
        ,{"","Nome Misura"}                                               // 26
        ,{"","Seconda Misura:"}                                           // 27
        ,{"","Nome Seconde Misure"}                                       // 28
        ,{"","Parametri Minimo"}                                          // 29

        ,{"","Dettagli Articolo"}                                         // 30
        ,{"","Prodotto:"}                                                 // 31
        ,{"","Nome Prodotto"}                                             // 32
        ,{"","Modulo:"}                                                   // 33
        ,{"","Modulo articolo"}                                           // 34
        ,{"","Concentrazione:"}                                           // 35
        ,{"","Concentrazione dell'articolo"}                              // 36
        ,{"","Confezione:"}                                               // 37
        ,{"","Confezione Articolo"}                                       // 38
        ,{"","Mostra vista griglia"}                                      // 39

        ,{"","Min"}                                                       // 40
        ,{"","Modulo"}                                                    // 41
        ,{"","Concen."}                                                   // 42
        ,{"","Confezione"}                                                // 43
        ,{"","Data"}                                                      // 44
        ,{"","Colore"}                                                    // 45
        ,{"","Misura"}                                                    // 46
        ,{"","SecMisure"}                                                 // 47
        ,{"","Prodotto"}                                                  // 48
        ,{"","Stile"}                                                     // 49

        ,{"","StockGrid (tm)"}                                            // 50
        ,{"","Questi registri sono generati dal processo di calcolo minimi"} // 51
        ,{"","Opzione 1:"}                                                // 52
        ,{"","Opzione 1 articolo"}                                        // 53
        ,{"","Opzione 2:"}                                                // 54
        ,{"","Opzione Articolo 2"}                                        // 55
    };

    /**
     * Overriding getContents is what makes the shared lookup code see this table instead of the
     * English one.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the live array, so the same rows are seen by every later lookup.
        return italianContents;
    }
}
