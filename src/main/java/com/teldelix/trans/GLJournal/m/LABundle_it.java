/*
 * Italian general ledger journal texts. ResourceBundle.getBundle returns this class for Italian
 * locales, and LABundle's lookups then read its rows through getContents.
 */
package com.teldelix.trans.GLJournal.m;

public class LABundle_it extends LABundle {
    /**
     * Rows 0 to 58 keep the default table's order, because callers pass the row number. For
     * example, row 51 is the fewer-than-two-lines message and row 52 its dialog title. No text is
     * empty, so each id from 1 to 58 returns text, not an error marker.
     */
    private Object[][] italianContents = {
		{"", "Zero not used"},
/*1*/	{"", " ENTRATE REGISTRO CONTABILITA'"},
/*2*/	{"", "No."},
/*3*/	{"", "numero RegistroRC"},
/*4*/	{"", "Impiegato"},
/*5*/	{"", "Numero Impiegato"},
/*6*/	{"", "Punto Vendita:"},
/*7*/	{"", "Punto Vendita attivo su RC"},
/*8*/	{"", "Stazione:"},
/*9*/	{"", "Stazione attiva su RC"},
/*10*/	{"", "Data:"},
/*11*/	{"", "data RegistroRC"},
/*12*/	{"", "Descrizione:"},
/*13*/	{"", "Descrizione Entrate Registro"},
/*14*/	{"", "Riferimento:"},
/*15*/	{"", "Riferimento Entrate Registro" },
/*16*/	{"", "Debito Totale:"},
/*17*/	{"", "Totale somma di debiti"},
/*18*/	{"", "Credito Totale:"},
/*19*/	{"", "Totale somma di crediti"},
/*20*/	{"", "Differenza:"},
/*21*/	{"", "Differenza tra Debiti e Crediti"},
/*22*/	{"", "Note"},
/*23*/	{"", "Note su Entrate Registro"},
/*24*/	{"", "Tipo Registro:"},
/*25*/	{"", "Tipo di Entrate Registro"},

/*26*/	{"", "RegistroRC_ID"},
/*27*/	{"", "Numero Documento"},
/*28*/	{"", "Linea no."}         ,
/*29*/	{"", "Numero Linea"},
/*30*/	{"", "Numero Conto"},
/*31*/	{"", "Conto"},
/*32*/	{"", "Nome Conto Registro Contabilità"},
/*33*/	{"", "Descrizione"},
/*34*/	{"", "Descrizione linea iniziale" },
/*35*/	{"", "Debito"},
/*36*/	{"", "Quantità Debito"},       
/*37*/	{"", "Credito"},            
/*38*/	{"", "Totale Credito"},				
/*39*/	{"", "Tipo Registro"},		

// other stuff
/*40*/	{"", "Numero Conto Registro Contabilità non trovato "},				
/*41*/	{"", "Accetta"},								
/*42*/	{"", "Il RC non contiene articoli o totali!"},			
/*43*/	{"", " C O N T E G G I O  V U O T O"},		
/*44*/	{"", "Scegli quale articolo vuoi "},  
/*45*/	{"", "Non sei autorizzato a usare il Catalogo ContiRC "},		
/*46*/	{"", "Non puoi avere sia debiti che crediti sulla stessa linea "},		
/*47*/	{"", "Non puoi avere debiti negativi"},			
/*48*/	{"", "Non puoi avere crediti negativi"},			
/*49*/	{"", "Le quantità debiti e crediti non sono uguali!"},		
/*50*/	{"", " R E G I S T R O  N O N  I N  P A R E G G I O"},		
/*51*/	{"", "Il Registro Contabilità contiene meno di due linee!" },			
/*52*/	{"", " R E G I S T R O  I N C O M P L E T O"},		
/*53*/	{"", "*Test*"},								
/*54*/	{"", "Esportato" },
/*55*/	{"", "Questo documento è stato esportato"},
/*56*/  {"", "Società:"},
/*57*/	{"", "GL company the Journal is from"},
/*58*/	{"", "You have not set the GL Account number for rounding errors!"},
    };

    /**
     * Replaces the default rows entirely. Under an Italian locale, a row added only to the default
     * table would give ERROR(2) or defaultValue.
     */
    protected Object[][] getContents() {
        return italianContents;
    }
}
