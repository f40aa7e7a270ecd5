package com.qualavan.schedule;

public class LABundle_it extends LABundle {
	
	//Interface de idiomas
    //Deve estar com o mesmo número da String para não dar erro de Indice;
    private Object[][] contents = { {"","Zero not used"},
                                 /*Text*/	{"", "XpertScheduler (tm)"},
        						 /*Text*/	{"", "Aggiungi un Task"},
                                 /*Text*/	{"", "Edita un Task"},
                                 /*Text*/	{"", "Rimuovi un Task"},
                                 /*Text*/	{"", "Task Programmati"},
                                 /*Text*/	{"", "Seleziona Frequenza"},
                                 /*Text*/	{"", "Giornaliero"},
                                 /*Text*/	{"", "Settimanale"},
                                 /*Text*/	{"", "Solo una volta"},
                                 /*Text*/	{"", "Orario"},
                                 /*Text*/	{"", "Task"},
                                 /*Text*/	{"", "Frequenza"},
                                 /*Text*/	{"", "Prossimo tempo esecuzione"},
                                 /*Text*/	{"", "Mai"},
                                 /*Text*/	{"", "Vecchio Task (ricalcola)"},
                                 /*Text*/	{"", "Edita"},
                                 /*Text*/	{"", "Fatto"},
                                 /*Text*/	{"", "Annulla"},
                                 /*Text*/	{"", "Selezione Task"},
                                 /*Text*/	{"", "Selezione frequenza"},
                                 /*Text*/	{"", "Edita Frequenza"},
                                 /*Text*/	{"", "Ora Iniziale:"},
                                 /*Text*/	{"", "Data iniziale:"},
                                 /*Text*/	{"", "Domenica"},
                                 /*Text*/	{"", "Luned\u00ec"},
                                 /*Text*/	{"", "Marted\u00ec"},
                                 /*Text*/	{"", "Mercoled\u00ec"},
                                 /*Text*/	{"", "Gioved\u00ec"},
                                 /*Text*/	{"", "Venerd\u00ec"},
                                 /*Text*/	{"", "Sabato"},
								 /*Text*/	{"", "Seleziona uno o pi\u00f9 giorni della settimana:"},
                                 /*Text*/	{"", "Ogni ora: 24 volte al giorno"},
                                 /*Text*/	{"", "Ogni 2 ore: 12 volte al giorno"},
                                 /*Text*/	{"", "Ogni 3 ore: 8 volte al giorno"},
							     /*Text*/	{"", "Ogni 4 ore: 6 volte al giorno"},
								 /*Text*/	{"", "Ogni 6 ore: 4 volte al giorno"},
                                 /*Text*/	{"", "Ogni 8 ore: 3 volte al giorno"},
                                 /*Text*/	{"", "Ogni 12 ore: 2 volte al giorno"},
                                 /*Text*/	{"", "Frequenza:"},
								 /*Text*/	{"", "Task order"},
								 /*Text*/	{"", "Chain task"},
								 /*Text*/	{"", "Old task (recalculate)"},
     };
     // FINALIZA O INTERFACE DE LINGUAS

    @Override
    protected Object[][] getContents() {
        return contents;
	}
}
