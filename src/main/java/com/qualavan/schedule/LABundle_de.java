package com.qualavan.schedule;

public class LABundle_de extends LABundle {
	
	//Interface de idiomas
    //Deve estar com o mesmo número da String para não dar erro de Indice;
    private Object[][] contents = { {"","Zero not used"},
                                 /*Text*/	{"", "XpertScheduler (tm)"},
        						 /*Text*/	{"", "Aufgabe hinzuf\u00fcgen"},
                                 /*Text*/	{"", "eine Aufgabe Bearbeiten"},
                                 /*Text*/	{"", "Remove a Task"},
                                 /*Text*/	{"", "Verzeichnet Aufgaben"},
                                 /*Text*/	{"", "W\u00e4hen Frequenz"},
                                 /*Text*/	{"", "T\u00e4glich"},
                                 /*Text*/	{"", "W\u00f6chentlich"},
                                 /*Text*/	{"", "nur einmal"},
                                 /*Text*/	{"", "St\u00fcndlich"},
                                 /*Text*/	{"", "Aufgabe"},
                                 /*Text*/	{"", "Frequenz"},
                                 /*Text*/	{"", "N\u00e4chste Durchf\u00fchrungs zeit"},
                                 /*Text*/	{"", "Nie"},
                                 /*Text*/	{"", "Alte Aufgabe (neuberechnen)"},
                                 /*Text*/	{"", "Bearbeiten"},
                                 /*Text*/	{"", "Erledigt"},
                                 /*Text*/	{"", "L\u00f6schen"},
                                 /*Text*/	{"", "Aufgaben Auswahl"},
                                 /*Text*/	{"", "Frequenz Auswahl"},
                                 /*Text*/	{"", "Frequenz Bearbeiten"},
                                 /*Text*/	{"", "Start zeit:"},
                                 /*Text*/	{"", "Start datum:"},
                                 /*Text*/	{"", "Sonntag"},
                                 /*Text*/	{"", "Montag"},
                                 /*Text*/	{"", "Dienstag"},
                                 /*Text*/	{"", "Mittwoch"},
                                 /*Text*/	{"", "Donnerstag"},
                                 /*Text*/	{"", "Freitag"},
                                 /*Text*/	{"", "Samstag"},
                                 /*Text*/	{"", "W\u00e4hlen ein oder mehrere Tag der woche:"},
                                 /*Text*/	{"", "jede stunden: 24 mal am tag"},
                                 /*Text*/	{"", "Alle 2 stunden: 12 mal am tag"},
                                 /*Text*/	{"", "Alle 3 stunden: 8 mal am tag"},
                                 /*Text*/	{"", "Alle 4 stunden: 6 mal am tag"},
                                 /*Text*/	{"", "Alle 6 stunden: 4 mal am tag"},
                                 /*Text*/	{"", "Alle 8 stunden: 3 mal am tag"},
                                 /*Text*/	{"", "Alle 12 stunden: 2 mal am tag"},
                                 /*Text*/	{"", "Frequenz:"},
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
