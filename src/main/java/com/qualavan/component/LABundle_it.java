/*
 * Supplies the Italian rows for LABundle; ResourceBundle selects this class for Italian locales
 * through the _it suffix, and the getContents override makes the static lookups read
 * italianContents. Text is found by position, so each row must stay at its English index, 37 rows
 * in all. A row with empty text would make getLAString return the caller's default, or an ERROR(1)
 * marker with the one-argument form.
 */
package com.qualavan.component;

public class LABundle_it extends LABundle { 
	
	private Object[][] italianContents = new Object[][] {
		// LOCALIZE THIS
        // original/use, when only some components are localized
        { "", "Zero not used" },
        { "", "Annulla" },
        { "", "Regolo Intervallo Data" },
        { "", "Dimensione originale"},
        { "", "Dimensione ridotta"},
        { "", "Immagine ridotta"},
        { "", "La dimensione immagine è:"},
        { "", "Avviso dimensione immagine"},
        { "", "Errore immagine"},
        { "", "File JPEG, GIF, PNG & BMP"},
        { "", "file BMP non supportato"},
        { "", "Errore File immagine"},
        { "", "Errore File"},
        { "", "Twain" },
        { "", "Errore Twain"},
        { "", "Apri"},
        { "", "Salva"},
        { "", "Il seguente file è già presente: "},
        { "", "Vuoi sostituirlo?"},
        { "", "Proprietà"},
        { "", "Ampiezza:"},
        { "", " pixel"},
        { "", "Altezza"},
        { "", "Byte:"},
        { "", "Proprietà"},
        { "", "Rimuovi"},
        { "", "Assegna"},
        { "", "Disassociare"},
        { "", "Seleziona File"},
        { "", "File Suoni"},
        { "", "Trova"},
        { "", "Confronta parole intere"},
        { "", "Confronta "},
        { "", "Riprendi ricerca"},
        { "", "Trova successivo"},
        { "", "Chiudi"},
		{ "", "Trova" },
		// END OF MATERIAL TO LOCALIZE
		};

    protected Object[][] getContents() {
		return italianContents;
	}
}
