/*
 * Italian label table for LABundle, which ResourceBundle chooses when the default locale's
 * language is Italian. Rows keep the base class's index order, because getLAString reads them by
 * position.
 */
package com.teldelix.groups;

public class LABundle_it extends LABundle
{
	/**
	 * This field hides the base class's labels field, and the getContents override below returns
	 * this array, so lookups through the static bundle read it. All 42 rows are present, so keys 1
	 * to 41 return non-empty text and never reach the fallback.
	 */
	private Object[][] labels =
	{
    	{"","Zero not used"},//0
    	{"","Assegna"},//1
        {"","Disassociare"},//2
        {"","Aggiorna Vista"},//3
        {"","Aggiungi gruppo"},//4
        {"","Svuota campi"},//5
        {"","Modifica Gruppo"},//6
        {"","Rimuovi gruppo"},//7
        {"","Applica"},//8
        {"","" + " è in uso."},//9
        {"","Rimuovi Gruppo"},//10
        {"","Gruppi"},//11
        {"","Membri"},//12
        {"","Seleziona"},//13
        {"","Gruppo Sconti Cliente"},//14
        {"","Nome:"},//15
     	{"","Sconto globale:"},//16
     	{"","Note"},//17
     	{"","Elenco Sconti Clienti"},//18
     	{"","Gruppi:"},//19
     	{"","Seleziona uno o più cliente(i) e un gruppo a cui assegnarli."},//20
     	{"","Gruppi Sconti Cliente"},//21
     	{"","Clienti"},//22
     	{"","Clienti"},//23
     	{"","Seleziona uno o più dipartimento(i) e un gruppo a cui assegnarli."},//24
     	{"","Dipartimenti"},//25
     	{"","Percentuale"},//26
     	{"","Assegnazioni Sconti Clienti"},//27
     	{"","Selezioni Sconti Cliente"},//28
     	{"","Gruppo Sconto Impiegato"},//29
     	{"","Elenco Sconto Impiegato"},//30
     	{"","Seleziona uno o più impiegato(i) e un gruppo a cui assegnarli."},//31
     	{"","Gruppo Sconti Impiegato"},//32
     	{"","Impiegati"},//33
     	{"","Impiegato"},//34
     	{"","Sconti Assegnazioni Impiegato"},//35
     	{"","Selezione Sconti Impiegato"},//36
     	{"","Gruppo Commissioni Impiegato"},//37
     	{"","Elenco Commissione Impiegati"},//38
     	{"","Gruppi Commissioni Impiegato"},//39
     	{"","Assegni Commissioni Impiegato"},//40
     	{"","Selezione Commissioni Impiegato"},//41
		};

		protected Object[][] getContents()
		{
			return labels;
		}
}
