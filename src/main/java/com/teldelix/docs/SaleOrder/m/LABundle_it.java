/*
 * Holds the Italian texts for the sale-order screens as a fixed table of 203 two-element rows,
 * indexed 0 to 202, which getContents returns as is. Every row starts with the same empty string,
 * so a row is identified only by its position, and the //n comment after each row gives that
 * position. Short labels are usually followed by a longer description, for example 24 "Sottotale:"
 * and 25 "Sottotale Articoli". Later rows add prompts, messages and letter-spaced titles, such as
 * message 122 followed by title 123. Nothing in this code changes the table once the instance is
 * built.
 */
package com.teldelix.docs.SaleOrder.m;

/**
 * Extends LABundle with the Italian table and the one override that returns it. Since rows are
 * matched by position alone, this table must stay aligned with the Spanish one, index for index.
 * Row 26 is "Sconto:" here and "Descuento:" there, and row 150 is "Totale Ordine Vendita" against
 * "Total Orden de Venta". Adding a row in one file but not the other would make every later index
 * in the two languages refer to different fields.
 */
public class LABundle_it extends LABundle
{
    
    private Object[][] italianContents = {
                
               {"", "Zero not used"}, //0
               {"", " V E N D I T E"}, //1                
               {"", "No."}, //2                
               {"", "Numero Ordine Vendita"}, //3
               {"", "Mod-Data"}, //4
               {"", "Data ultima modifica"}, //5
               {"", "Data Scadenza"}, //6
               {"", "Data scadenza Ordine Cliente"}, //7
               {"", "Punto Vendita:"}, //8
               {"", "Punto Vendita attivo su ordine cliente"}, //9                
               {"", "Stazione:"}, //10                
               {"", "Stazione attiva su ordine cliente"}, //11
               {"", "Codice Punto Vendita"}, //12
               {"", "Il codice punto vendita"}, //13
               {"", "Data:"}, //14
               {"", "Data Ordine Vendita"}, //15
               {"", "ID:"}, //16
               {"", "Numero ID Impiegato"}, //17                
               {"", "Num. Articoli"}, //18
               {"", "Numero Articoli in ordine clienti"}, //19
               {"", "Totale Pagamento"}, //20
               {"", "Quantit\u00e0 totale pagamenti elencata"}, //21
               {"", "Quantit\u00e0 non pagata"}, //22
               {"", "Quantit\u00e0 non pagata"}, //23                
               {"", "Sottotale:"}, //24
               {"", "Sottotale Articoli"}, //25
               {"", "Sconto:"}, //26
               {"", "Sconto globale"}, //27
               {"", "Totale:"}, //28
               {"", "Ricevuta Totale"}, //29
               {"", "IVA:"}, //30
               {"", "IVA Ordine Vendita"}, //31
               {"", "Riferimento:"}, //32
               {"", "Numero di Riferimento:"}, //33
               {"", "Doppia Valuta:"}, //34
               {"", "Totale in due valute"}, //35
               {"", "Societ\u00e0:"}, //36
               {"", "Nome Societ\u00e0"}, //37
               {"", "Tassa #:"}, //38
               {"", "numero tassazione Cliente:"}, //39
               {"", "Nome:"}, //40
               {"", "nome Cliente "}, //41
               {"", "Cognome:"}, //42
               {"", "cognome Cliente "}, //43     
               {"", "Indirizzo 1:"}, //44
               {"", "Prima linea Indirizzo"}, //45
               {"", "Indirizzo 2:"}, //46
               {"", "Seconda linea Indirizzo"}, //47
               {"", "Citt\u00e0:"}, //48
               {"", "Citt\u00e0 del cliente:"}, //49
               {"", "Stato:"}, //50
               {"", "Stato del cliente:"}, //51
               {"", "Num Cliente:"}, //52
               {"", "Numero Cliente:"}, //53
               {"", "Conto #:"}, //54
               {"", "Nostro numero conto:"}, //55
               {"", "Esenzione Tassa:"}, //56
               {"", "Segnala se cliente \u00e8 esente tasse"}, //57
               {"", "Nome del Cliente "}, //58
               {"", "Numero #:"}, //59                          
               {"", "Numero Impiegato:"}, //60
               {"", "Nome Impiegato "}, //61
               {"", "Cognome Impiegato "}, //62  
               {"", "Tipo Ordine Vendita:"}, //63                
               {"", "Tipo di Ordine Cliente"}, //64
               {"", "Linea no."}, //65
               {"", "Numero Linea"}, //66
               {"", "Numero"}, //67
               {"", "Numero letto"}, //68
               {"", "No. Articolo"}, //69
               {"", "Numero Articolo"}, //70
               {"", "Stile"}, //71
               {"", "Desc. Acquisto."}, //72
               {"", "Zero not used"}, //73
               {"", "Colore"}, //74
               {"", "Colore Articolo"}, //75
               {"", "Misura"}, //76
               {"", "Misura Articolo"}, //77
               {"", "SecMisure"}, //78
               {"", "Seconda Misura Articolo"}, //79
               {"", "Qt\u00e0"}, //80
               {"", "Quantit\u00e0"}, //81
               {"", "Listino prezzi"}, //82
               {"", "Listino prezzi originale Articolo"}, //83
               {"", "% Sconto "}, //84
               {"", "Sconto percent per questo Articolo"}, //85
               {"", "Sconto"}, //86
               {"", "Totale Sconto per questo Articolo"}, //87   
               {"", "Prezzo Netto"}, //88
               {"", "Prezzo netto dopo sconto per Articolo"}, //89
               {"", "Est Prezzo"}, //90
               {"", "Estensione prezzo netto per articolo(i)"}, //91
               {"", "Tipo Pagamento"}, //92
               {"", "Tipo di pagamento"}, //93 
               {"", "Valuta"}, //94
               {"", "Tipo di valuta"}, //95
               {"", "Quantit\u00e0"}, //96
               {"", "Quantit\u00e0 di Pagamento"}, //97
               {"", "Data"}, //98
               {"", "Data Pagamento"}, //99   
               {"", "Nome"}, //100
               {"", "Carta di Credito o Nome Assegno"}, //101
               {"", "Carta di Credito o Numero Assegno"}, //102
               {"", "Netto"}, //103
               {"", "Valore netto del Pagamento"}, //104
               {"", "Sotto Tipo"}, //105
               {"", "Sotto Ammontare"}, //106                     
               {"", "Impiegato"}, //107
               {"", "Tipo Ordine Vendita"}, //108
               {"", "Clienti"}, //109
               {"", "Prodotto"}, //110
               {"", "Modulo"}, //111
               {"", "Concen."}, //112                
               {"", "Confezione"}, //113  
               {"", " F A T T U R A Z I O N E"}, //114
               {"", "Aggiungi un pagamento"}, //115
               {"", "Visualizza kardex"}, //116
               {"", "Bilancio Rateazioni"}, //117
               {"", "Nessun nuovo pagamento \u00e8 stato aggiunto."}, //118
               {"", " N E S S U N  P A G A M E N T O"}, //119
               {"", "bilanci Cliente non corrisponde ai pagamenti!"}, //120
               {"", " ERRORE BILANCIO CLIENTE"}, //121
               {"", "Pagamento superiore alla quantit\u00e0 dovuta!"}, //122
               {"", " I N  P A G A M E N T O"}, //123
               {"", "Dedurre questo pagamento dalla rateazione?"}, //124
               {"", " E F F E T T U A  I L  P A G A M E N TO"}, //125
               {"", "Scegli valuta "}, //126
               {"", "Scegli carta di credito "}, //127
               {"", "Scegli banca "}, //128
               {"", "Tassa:"}, //129
               {"", "Tassa Ordine Vendita"}, //130
               {"", " O R D I N I  C L I E N T I"}, //131  
               {"", "Marchio"}, //132
               {"", "Tipo:"}, //133
               {"", "Listino prezzi:"}, //134
               {"", "Listino prezzi in uso"}, //135
               {"", "Note"}, //136
               {"", "Note Ordine Vendita:"}, //137   
               {"", "Codice Postale:"}, //138
               {"", "CAP Cliente"}, //139
               {"", "Telefono 1:"}, //140
               {"", "Primo numero telefonico"}, //141  
               {"", "Aut."}, //142
               {"", "Seleziona Carta di Credito"}, //143
               {"", "Tipo Cr/Ch"}, //144
               {"", "Tipo di Credito o Addebito"}, //145
               {"", "Credito/Addebito:"}, //146
               {"", "Altro credito o debito"}, //147
               {"", "% Sconto:"}, //148
               {"", "Percentuale sconto globale"}, //149
               {"", "Totale Ordine Vendita"}, //150
               {"", "Spedisci a:"}, //151
               {"", "Spedisci a nome Cliente "}, //152
               {"", "Spedisci a"}, //153
               {"", "Data Evento"}, //154
               {"", "Data evento Registro"}, //155
               {"", "Quantit\u00e0 su Registro"}, //156
               {"", "Comprato"}, //157
               {"", "Quantit\u00e0 Acquistata"}, //158
               {"", "In corso"}, //159
               {"", "Quantit\u00e0 in Sospeso"}, //160
               {"", "Acquista"}, //161
               {"", "Quantit\u00e0 da acquistare come regalo"}, //162
               {"", "Nessun articolo selezionato da acquistare."}, //163
               {"", " N E S S U N  A R T I C O L O"}, //164
               {"", "Apertura Transazione"}, //165   
               {"", "Codice"}, //166
               {"", "Codice Articolo"}, //167
               {"", "Descriz."}, //168
               {"", "Descrizione articolo non univoca"}, //169
               {"", "Manif. #"}, //170
               {"", "Il numero manifatturiere"}, //171   
               {"", "Dipartimento"}, //172
               {"", "Opzione 1"}, //173
               {"", "Opzione 2"}, //174
               {"", "Addetto Vendite"}, //175
               {"", "Impiegato che vende"}, //176
               {"", "Canceled"}, //177
               {"", "Check if the sale order is canceled"}, //178
               {"", "NOTA: Il prezzo \u00e8 zero!"}, //179
               {"", "You can only cancel layaways!"}, //180
               {"", "   C A N N O T   C A N C E L"}, //181
               {"", "The layaway has not expired yet!"}, //182   
               {"", "Are you sure you want to cancel this layaway?"}, //183
               {"", "   C O N F I R M   C A N C E L"}, //184
               {"", "Abandoned Layaway"}, //185
               {"", "The layaway has already been canceled. Understand"}, //186   
               {"", "   A L R E A D Y   C A N C E L E D"}, //187
               {"", "The layaway has already been paid in full. Understand"}, //188
               {"", "   A L R E A D Y   P A I D"}, //189
               {"", "Saleorder update payments error"}, //190
               {"", "Insured for:"}, //191   
               {"", "Insured for amount"}, //192    
               {"", "Ship Type"}, //193
               {"", "Type of shipping"}, //194
               {"", "Spedizione:"}, //195
               {"", "Shipping charge"}, //196
               {"", "Assigned"}, //197
               {"", "Quantity Assigned"}, //198   
               {"", "Sold"}, //199
               {"", "Quantity sold"}, //200           
               {"", "Corporate SO#"}, //201
               {"", "Corporate Sale Order Number"} //202
        
    };

    /**
     * Overrides getContents from LABundle so that any call on an LABundle_it instance yields the
     * Italian rows in italianContents. It needs no arguments and has no branches, so the result is
     * the same on every call. The table itself is created by the field initializer when the
     * instance is constructed, not on each call.
     */
    @Override
    protected Object[][] getContents() {
        
        // Returns the italianContents field directly, with no copy made, so each call on one
        // instance gives the very same array. If a caller overwrote element 1 of some row, for
        // example row 40 "Nome:", the new text would be returned by every later call on that
        // instance. A different instance has its own array, built fresh by the initializer, so the
        // change would not reach it.
        return italianContents;
        
    }
    
    
}
