/*
 * Supplies the Italian texts as two-element rows returned together by getContents. Each row's
 * first element is the same, and a text is identified purely by its index in the array. The index
 * comments every five rows mark positions shared with the other locale tables, so row 63 is the
 * delete label here ("Cancella") and in each sibling table. Every table, this one included, has
 * rows 0 to 97, and any edit to the row count must be applied to each table at the same index.
 */
package com.qualavan.util;

/**
 * Holds no state besides the table, and only getContents is overridden.
 */
public class LABundle_it extends LABundle {

  /**
   * Position 0 is filled with a placeholder so that real texts are numbered from 1. Leading and
   * trailing blanks are part of the texts: for example, " N O T A" in row 2 and " Chiamata..." in
   * row 82 begin with a space, while "Anno: " ends with one. The '#' and '%' characters in rows 22
   * to 27 appear inside texts such as "Ultimi # giorni" and must stay in place when a row is
   * reworded.
   */
  private Object[][] rows = new Object[][]{
      {"","Zero not used"},//0

      {"","OK"},
      {""," N O T A"},
      {"","XpertImage (tm)"},
      {"","Driver per la Comunicazione non trovati!!!"},
      {"","Errore Comunicazione"},//5

      {"","Svuota"},
      {"","File..."},
      {"","Twain..."},
      {"","Immagini JPEG, GIF & BMP"},
      {"","Tipo di BMP no supportato"},//10

      {"","Errore"},
      {"","Ok"},
      {"","Annulla"},
      {"","Settimane alla data"},
      {"","Mese fino alla data"},//15

      {"","Anno alla data"},
      {"","Settimane alla data scorso anno"},
      {"","Mese fino alla data scorso anno"},
      {"","Anno alla data scorso anno"},
      {"","Oggi"},//20

      {"","Ieri"},
      {"","Ultimi # giorni"},
      {"","Ultime # settimane"},
      {"","Ultimi # mesi"},
      {"","# giorni % giorni trascorsi"},//25

      {"","# settimane % settimane trascorse"},
      {"","# mesi % mesi trascorsi"},
      {"","Date e Ora Sistema"},
      {"","Data e Ora"},
      {"","Fuso Orario"},//30

      {"","Zone: "},
      {"","Tempo: "},
      {"","Fuso Orario: "},
      {"","Data"},
      {"","Anno: "},//35

      {"","Mese: "},
      {"","Giorno: "},
      {"","Ora: "},
      {"","AM o PM: "},
      {"","Ora del giorno: "},//40

      {"","Minuto: "},
      {"","Variante da GMT: "},
      {"","Variazione Orala Legale: "},
      {"","Data Schema"},
      {"","Schema: "},//45

      {"","Valori Parametro"},
      {"","Testo"},
      {"","Numero"},
      {"","Valuta"},
      {"","Percentuale"},//50

      {"","Tempo"},
      {"","Data Ora"},
      {"","Intervallo Data"},
      {"","Booleano"},
      {"","Password"},//55

      {"","Nome Parametro:"},
      {"","Testo Indicazione:"},
      {"","Tipo Valore:"},
      {"","Valore Predefinito:"},
      {"","Edita..."},//60

      {"","Nuovo..."},
      {"","Rinomina..."},
      {"","Cancella"},
      {"","Nuovo Parametro"},
      {"","Edita Parametro"},//65

      {"","Nome:"},
      {"","Rinomina Parametro"},
      {"","Negativi"},
      {"","Usa formato predefinito"},
      {"","Usa segno meno -123.12"},//70

      {"","Usa parentesi (123.12)"},
      {"","Immagini"},
      {"","Avverti se dimensione immagine supera dimensione massima"},
      {"","Massima misura (byte)"},
      {"","Usa riduzione automatica"},//75

      {"","Dimensione ridotta (pixel)"},
      {"","Booleano (Casella di Controllo)"},
      {"","Booleano (Pulsante di scelta)"},
      {"","Lista (Combo Box)"},
      {"","Cerca (Database)"},//80

      {"","Comunicazione Modem"},
      {""," Chiamata..."},
      {"","Nessuna porta o driver trovato!!!"},
      {""," Comunicazione"},
      {"","Percorso File"},//85

      {"","Escanea Tarjeta Cliente Distinguido"},
      {"","Interrompi"},
      {"","Automatically reduce if image size excedes Maximum size"},
      {"","Reduce to less than maximum size in bytes"},
      {"","Reduce to maximum pixel height or width"},//90

      {"","Maximum pixel height or width"},
      {"","Dimensione originale"},
      {"","Dimensione ridotta"},
      {"","Immagine ridotta"},
      {"","La dimensione immagine è:"},//95

      {"","Byte:"},
      {"","Avviso dimensione immagine"}

  };

  /**
   * Returns the field directly rather than copying it, so the same array is shared with every
   * caller of this instance.
   */
  @Override
  protected Object[][] getContents() {
    return rows;
  }

}
