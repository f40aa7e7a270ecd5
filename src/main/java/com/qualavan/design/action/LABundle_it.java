/*
 * Italian table of the designer's action strings, chosen by ResourceBundle.getBundle in LABundle
 * when the default locale is Italian. Each row is found only by its position, so inserting or
 * removing a row would shift every later label: row 35 must stay "Chiudi" for CloseAction. Rows 11
 * and 12 repeat the texts of rows 1 and 10.
 */
package com.qualavan.design.action;

public class LABundle_it extends LABundle {

  /**
   * Hides LABundle's contents field; the override of getContents below is what makes lookups see
   * these values.
   */
  private Object[][] contents = {
      { "", "Zero not used" },
    //Edit Toolbar
      {"", "Sposta Indietro"},{"", "Allinea Orizzontale"},{"", "Allinea a Sinistra"},{"", "Allinea a Destra"}, {"", "Allinea in Cima"},
      {"", "Allinea Verticale"},{"", "disegno Latte"},{"", "File Immagine"},{"", "Allinea in Fondo"}, {"", "Sposta Avanti"},
      {"", "Sposta Indietro"},{"", "Sposta Avanti"},
    //Designer
      {"", "Anteprima Stampa"},{"", "XpertPreview (tm)"},{"", "Non ci sono pagine da stampare"},
      {"", "Nessuna Pagina Generata"},
    //Misc
      {"", "Spazio Orizzontale"},{"", "Spazio Verticale"},
    //Text Bar
      {"", "Grassetto"},{"", "Corsivo"},
    //I commands
      {"", "Inserisci Forma"},{"", "Inserisci Testo"},{"", "Testo"},{"", "Inserisci Immagine"},
    //Edit Commands
      {"", "Copia"},{"" , "Taglia"},{"", "Incolla"},
    //File Open & Save dialogs
      {"", "File "},{"", " esiste. Vuoi sostituirlo?"},{"", "Salva Come"},{"", "Errore File"},
      {"", "Salva"},{"", "Nuovo"},{"", "Apri"},{"", "Chiudi"},{"", "Esci"},{"", "Nome"},
    //Text Area
      {"", "Inserisci Area Testo"},{"", "Area Testo"},{"", "Salva Come..."},{"", "Preferenze"},{"", "Ripristina"},
      {"", ", "}, {"", "XpertDesigner (tm)"},
      {"", "Stampa"},{"", "Setup Pagina..."},{"", "Setup Pagina"},
      {"", "Cancella"},
      {"", "Sfondo"},{"", "Primo Piano"},{"", "Misura"},{"", "Proprietà"},
      {"", "Dividi"},{"", "Gruppo"},{"", "Descrizione"},{"", "Cambia descrizione"},
      {"", "Linea Testo"},{"", "Converti in Linea Testo"},{"","Converti in Area Testo"},
    {"","Tema Look And Feel"},{"","Editor Modello"},{"","Colonne..."},
    {"","Cambia Colonne"},{"","Colonne"},{"","Griglia"},{"","Mostra griglia"},{"","Righelli"},{"","Mostra regoli"},{"","Proprietà Disegno"},{"","Errore Designer"},
    {"","Salva dati con report"},{"","Non c'è nessun dati di stampa disponibili da salvare per questo report"},
    {"","Il report sarà salvato senza data stampa"},{"","Nessuna data stampa disponibile"} };

  /**
   * Public no-argument constructor used when ResourceBundle loads this class by name.
   */
  public LABundle_it() {
  }

  /**
   * Returns the table itself, so lookups read these rows directly.
   */
  protected Object[][] getContents() {
    return contents;
  }

}
