/*
 * Italian labels for the numbered table in LABundle, loaded through ResourceBundle when the
 * default locale's language is Italian. Positions must match the base table row for row, since
 * getLAString looks labels up by number and never by text. Rows 77 to 79 remain in English and are
 * used as they are, because only an empty label triggers the fallback.
 */
package com.qualavan.forms;

public class LABundle_it extends LABundle {
    /**
     * A separate field is needed because the base class keeps its contents array private; that
     * array still exists in each instance but is not used.
     */
    private Object[][] contents20 =
            {
/*00*/{"", "Zero not used"},
/*01*/{"", "Apertura Catalogo"},
/*02*/{"", "Apertura Documento"},
/*03*/{"", "XpertReportRunner (tm)"},
/*04*/{"", "Gestore Report"},
/*05*/{"", "Record corrente"},
/*06*/{"", "Record Selezionata"},
/*07*/{"", "Totale record"},
/*08*/{"", "ERRORE: Aggiornamento Registro"},
/*09*/{"", "ANNOTARE QUESTO: "},
/*10*/{"", "Seleziona record "},
/*11*/{"", "Primo Record <CtrlHome>"},
/*12*/{"", "Record Precedente<CtrlPagUp>"},
/*13*/{"", "Prossimo Record <CtrlPagDwn>"},
/*14*/{"", "Ultimo Record<CtrlEnd>"},
/*15*/{"", "Svuota Modulo <AltDel>"},
/*16*/{"", "Cerca per Esempio <AltHome>"},
/*17*/{"", "Seleziona Record da Visualizzare <AltGrHome>"},
/*18*/{"", "Seleziona dalla lista"},
/*19*/{"", "Visualizza Tutti i Record <AltEnd>"},
/*20*/{"", "Ripristina Record <AltGrEnd>"},
/*21*/{"", "Salva Cambiamenti <CtlrInsert>"},
/*22*/{"", "Prepara nuovo Record"},
/*23*/{"", "Copia Record"},
/*24*/{"", "Cancella Record"},
/*25*/{"", "Stampa Report Catalogo"},
/*26*/{"", "Sostituzione Where..."},
/*27*/{"", "Campo Livello Aiuto"},
/*28*/{"", "Esci"},
/*29*/{"", "XpertQuery (tm)"},
/*30*/{"", "Salvare cambiamenti record?"},
/*31*/{"", "Record Modificato"},
/*32*/{"", "Record non salvato"},
/*33*/{"", "Nessuna corrispondenza"},
/*34*/{"", "Risultati Ricerca"},
/*35*/{"", " record sostituiti "},
/*36*/{"", "Risultati Sostituzione per Esempio"},
/*37*/{"", "Sostituzione per Esempio"},
/*38*/{"", "E' avvenuto un errore durante l'inserimento di un nuovo record"},
/*39*/{"", "Inserisci Errore"},
/*40*/{"", "Errore valore duplicato"},
/*41*/{"", "Errore Copia"},
/*42*/{"", "Aggiorna Registro"},
/*43*/{"", "Avvertimento"},
/*44*/{"", "record aggiornati"},
/*45*/{"", "Salva risultati"},
/*46*/{"", "Sei sicuro?"},
/*47*/{"", "Selezione Record"},
/*48*/{"", "Invia E-Mail"},
/*49*/{"", "Aiuto"},
/*50*/{"", "Cliente"},
/*51*/{"", "Griglia"},
/*52*/{"", "Articoli"},
/*53*/{"", "Quantità"},
/*54*/{"", "Sconto Articolo"},
/*55*/{"", "Cerca Articolo"},
/*56*/{"", "Sconto Glob."},
/*57*/{"", "Pagamento"},
/*58*/{"", "PDT"},
/*59*/{"", "Stampa"},
/*60*/{"", "Aiuto su questa transazione"},
/*61*/{"", "Esci da questa transazione"},
/*62*/{"", "Vai a Cliente o Fornitore"},
/*63*/{"", "Aggiungi quantità con la Griglia"},
/*64*/{"", "Aggiungi articoli alla transazione"},
/*65*/{"", "Cambia quantità line corrente"},
/*66*/{"", "Crea o Edita sconto su linea corrente"},
/*67*/{"", "Usa catalogo articoli per trovare un articolo"},
/*68*/{"", "Sconto Globale"},
/*69*/{"", "Aggiungi pagamenti"},
/*70*/{"", "Scarica da PDT"},
/*71*/{"", "Salva e Stampa Transazione"},
/*72*/{"", "Apertura Catalogo Documenti"},
/*73*/{"", "Cancella Processo"},
/*74*/{"", "Cerca"},
/*75*/{"", "Sconto Glob."},
/*76*/{"", "Apertura Transazione"},
/*77*/{"", "Save Changes <AltInsert>"},
/*78*/{"", "Prepare New Record <CtlrInsert>"},
/*79*/{"", "Reverse Order"},
};

    /**
     * This override is what lets the static lookups in LABundle return Italian labels once this
     * class has been loaded as the bundle.
     */
    @Override
    protected Object[][] getContents() {
        // The array is returned as is, so label number n reads row n of this table directly.
        return contents20;
    }
}
