/*
 * Supplies the Italian text for the invoice screens as a table of two-slot rows, which a subclass
 * of LABundle hands back through getContents. The table is held in one instance field that is
 * filled when the object is built, and the override returns it as is. How the rows are then
 * searched or cached is up to LABundle. Rows are identified by position, and each index lines up
 * with the same index in LABundle_es: row 118 reads " S O T T O P A G A M E N T O" here, where the
 * Spanish table has " P A G O   I N S U F I C I E N T E".
 */
package com.teldelix.docs.Invoices.m;

/**
 * The class contributes only contents198, which it hands out by overriding LABundle's protected
 * getContents. The first slot of every row is identical, so rows differ only by where they sit.
 * Adding or removing a row moves every later row to a new index, and the trailing index comments
 * stop matching. Rows mostly pair a label with a longer description, for example 9 "Data:" then 10
 * "Data Fattura", and 43 "Indirizzo 1:" then 44 "Prima linea Indirizzo". Rows 0 and 71 both carry
 * "Zero not used".
 */
public class LABundle_it extends LABundle
{
    /**
     * Fields for localization support
     */

	private Object[][] contents198 = 
    {
            {"", "Zero not used" } , //0
            {"", "No." } ,
            {"", "numero Fattura" } ,
            {"", "Mod-Data" } ,
            {"", "Data ultima modifica" } ,
            {"", "Punto Vendita:" } ,//5
            {"", "Punto Vendita attivo su fattura" } ,
            {"", "Stazione:" },
            {"", "Stazione attiva su fattura" },
            {"", "Data:" },
            {"", "Data Fattura" },//10
            {"", "ID:" },
            {"", "Numero ID Impiegato" },
            {"", "Addetto Vendite" },
            {"", "Impiegato che vende" },
            {"", "Num. Articoli" },//15
            {"", "Numero Articoli in fattura" },
            {"", "Totale Pagamento" },
            {"", "Quantit\u00e0 totale pagamenti elencata" },
            {"", "Quantit\u00e0 non pagata" },
            {"", "Quantit\u00e0 non pagata" },//20
            {"", "Sottotale:" },
            {"", "Sottotale Articoli" },
            {"", "Riferimento:" },
            {"", "Numero di Riferimento:" },
            {"", "Tipo Cr/Ch" },//25
            {"", "Tipo di Credito o Addebito" },
            {"", "Credito/Addebito:" },
            {"", "Altro credito o debito" },
            {"", "Sconto:" },
            {"", "Sconto globale" },//30
            {"", "Totale:" },
            {"", "Ricevuta Totale" },
            {"", "IVA:" },
            {"", "IVA Fattura" },
            {"", "Societ\u00e0:" },//35
            {"", "Nome Societ\u00e0" },
            {"", "Tassa #:" },
            {"", "numero tassazione Cliente:" },
            {"", "Nome:" },
            {"", "nome Cliente " },//40
            {"", "Cognome:" },
            {"", "cognome Cliente " },
            {"", "Indirizzo 1:" },
            {"", "Prima linea Indirizzo" },
            {"", "Indirizzo 2:" },//45
            {"", "Seconda linea Indirizzo" },
            {"", "Citt\u00e0:" },
            {"", "Citt\u00e0 del cliente:" },
            {"", "Stato:" },
            {"", "Stato del cliente:" },//50
            {"", "Num Cliente:" },
            {"", "Numero Cliente:" },
            {"", "Conto #:" },
            {"", "Nostro numero conto:" },
            {"", "Nome del Cliente " },//55
            {"", "Numero:" },
            {"", "Numero Impiegato:" },
            {"", "Nome Impiegato " },
            {"", "Cognome Impiegato " },
            {"", "Tipo Fattura:" },//60
            {"", "Tipo di Fattura" },
            {"", "Fattura_ID" },
            {"", "Numero Documento" },
            {"", "Linea no." } ,
            {"", "Numero Linea" },//65
            {"", "Numero" },
            {"", "Numero letto" },
            {"", "No. Articolo" },
            {"", "Numero Articolo" },
            {"", "Stile" },//70
            {"", "Zero not used" },
            {"", "Desc. Acquisto." },
            {"", "Colore" },
            {"", "Colore Articolo" },
            {"", "Misura" },//75
            {"", "Misura Articolo" },
            {"", "SecMisure" },
            {"", "Seconda Misura Articolo" },
            {"", "Qt\u00e0" },
            {"", "Quantit\u00e0" },//80
            {"", "Listino prezzi" },
            {"", "Listino prezzi originale Articolo" },
            {"", "% Sconto " },
            {"", "Sconto percent per questo Articolo" },
            {"", "Sconto" },//85
            {"", "Totale Sconto per questo Articolo" },
            {"", "Prezzo Netto" },
            {"", "Prezzo netto dopo sconto per Articolo" },
            {"", "Est Prezzo" },
            {"", "Estensione prezzo netto per articolo(i)" },//90
            {"", "Tipo Pagamento" },
            {"", "Tipo di pagamento" },
            {"", "Valuta" },
            {"", "Tipo di valuta" },
            {"", "Quantit\u00e0" },//95
            {"", "Quantit\u00e0 di Pagamento" },
            {"", "Nome" },
            {"", "Carta di Credito o Nome Assegno" },
            {"", "Carta di Credito o Numero Assegno" },
            {"", "Netto" },//100
            {"", "Valore netto del Pagamento" },
            {"", "Sotto Tipo" },
            {"", "Sotto Ammontare" },
            {"", " F A T T U R A Z I O N E" },
            {"", "Impiegato" },//105
            {"", "Tipo Fattura " },
            {"", "Clienti" },
            {"", "Prodotto" },
            {"", "Modulo" },
            {"", "Concen." },//110
            {"", "Confezione" },
            {"", "Scegli valuta " },
            {"", "Scegli carta di credito " },
            {"", "Scegli banca " },
            {"", "Pagamento superiore alla quantit\u00e0 dovuta!" },//115
            {"", " I N  P A G A M E N T O" },
            {"", "Pagamento inferiore alla quantit\u00e0 dovuta" },
            {"", " S O T T O P A G A M E N T O" },
            {"", "Cambia pagamenti" },
            {"", "Note" },//120
            {"", "Note Fattura:" },
            {"", "Assumi che Assegno Bancario viene da" },
            {"", "Tassa:" },
            {"", "Tassa Fattura" },
            {"", "Numero letto" } ,//125
            {"", "Marchio" } ,//126
            {"", "Spedisci a:" } ,//127
            {"", "Spedisci a nome Cliente " } ,//128
            {"", "Spedisci a" } ,//129
            {"", "Seleziona Carta di Credito" } ,//130
            {"", "Codice Postale:" } ,//131
            {"", "CAP Cliente" } , //132
            {"", "Telefono 1:" } ,//133
            {"", "Primo numero telefonico" } ,//134
            {"", "Campo Fattura:" } ,//135
             {"", "Campo Fattura per indicare certe condizioni di vendita" } ,//136
            {"", "Pagamento CA da Punto Vendita" } ,//137
            {"", "Numero di Riferimento: " } ,//138
            {"", "Fattura Credito da Punto Vendita " } ,//139
            {"", "Restituisci Fattura Credito da POS " } ,//140
            {"", "Dipartimento" } ,//141   
            {"", "Codice" } ,//142
            {"", "Codice Articolo" } ,//143
                        
            {"", "Descriz." } ,//144
            {"", "Descrizione articolo non univoca" } ,//145
            {"", "Manif. #" } ,//146
            {"", "Il numero manifatturiere" } ,//147
            {"", "Opzione 1" } ,//148
            {"", "Opzione 2" } ,//149
            {"", "Invio RC" } ,//150
            {"", "Questo documento \u00e8 stato inviato al Registro Contabilit\u00e0" } ,//151
            {"", "Fiscal Series" } ,//152
            {"", "Identification of this Fiscal Series" } ,//153
            {"", "Fiscal No." } ,//154
            {"", "Fiscal invoice number" } ,//155  
            {"", "Cient ID" } ,//156  
            {"", "Clients Identification Number" } ,//157             
            {"", "Insured for:" } ,//158  
            {"", "Insured for amount" } ,//159                
            {"", "Ship Type" } ,//160             
            {"", "Type of shipping" } ,//161              
            {"", "Spedizione:" } ,//162  
            {"", "Shipping charge" } ,//163  
            {"", "E-Mail Document" } ,//164 
            {"", "Invoice" } ,//165  
            {"", "Copy of Invoice" } ,//166  
            {"", "A copy of your Invoice is attached." } ,//167  
            {"", "Do you want to e-Mail a copy of the packing slip? " } ,//168  
            {"", "E-Mail Packing Slip" } ,//169 
            {"", "Packing-Slip" } ,//170  
            {"", "Copy of Packing Slip" } ,//171   
            {"", "A copy of your packing slip is attached." } ,//172              
    };

	@Override
	protected Object[][] getContents() 
	{
		// Returns the field itself, not a copy. Repeated calls on one instance therefore give the
		// same array object, and any change a caller makes to it is visible to later calls.
		// Because the field is an instance field and not static, each LABundle_it object holds its
		// own table.
		return this.contents198;
	}
}
