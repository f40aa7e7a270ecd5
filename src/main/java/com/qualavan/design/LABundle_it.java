/*
 * Italian string table that ResourceBundle.getBundle picks for an Italian locale. Row positions
 * are the ids shared with LABundle and with callers such as DesignerConfig and
 * TransparentColorPanel, so inserting or deleting a row changes the meaning of every id after it.
 * Rows 59 to 61 keep their English text, which the lookups return unchanged.
 */
package com.qualavan.design;

/** Contents for Italian Users of Designer.
 */
public class LABundle_it extends LABundle {

  /** Override Resource Bundle.
   */
  protected Object[][] getContents() {
    // Overriding getContents is what makes the static lookups read Italian text: getLAString(22)
    // returns "Griglia" here. A request for id 62 or above still gets the out-of-range result,
    // because this array also ends at row 61.
    return italianContents;
  }

  /** Array of Text: id, Content
   */
  private Object[][] italianContents = {
    {"", "Zero not used"}, // 0 zero not used
    {"", "Trasparente"}, // 1
    {"", "Recente"}, // 2
    {"", "XpertDesigner"}, // 3
    {"", "XpertDesigner (tm)"}, // 4
    {"", "Salva Cambiamenti a "}, // 5
    {"", "Errore File"}, // 6
    {"", "Disegno"}, // 7
    {"", "Anteprima"}, // 8
    {"", "Generale"}, // 9
    {"", "Cartella di lavoro segue design attivo"}, // 10
    {"", "Mostra logo avvio"}, // 11
    {"", "Inizia con un nuovo disegno"}, // 12
    {"", "File"}, // 13
    {"", "Numero file recenti su menu File"}, // 14
    {"", "estensione file predefinita"}, // 15
    {"", "Sovrascrivi file originali direttamente, durante salvataggio modifiche"}, // 16
    {"", "Visualizza"}, // 17
    {"", "Tema Look&Feel"}, // 18
    {"", "Annotazioni"}, // 19
    {"", "Barra Scorrimento Verticale"}, // 20
    {"", "Barra Scorrimento Orizzontale"}, // 21
    {"", "Griglia"}, // 22
    {"", "Mostra Griglia"}, // 23
    {"", "Griglia X"}, // 24
    {"", "Griglia Y"}, // 25
    {"", "Cartelle"}, // 26
    {"", "Avvio"}, // 27
    {"", "Immagini"}, // 28
    {"", "Negativi"}, // 29
    {"", "Usa formato predefinito"}, // 30
    {"", "Usa segno meno -123.12"}, // 31
    {"", "Usa parentesi (123.12)"}, // 32
    {"", "Bordi"}, // 33
    {"", "Allinea"}, // 34
    {"", "Margini"}, // 35
    {"", "Formato"}, // 36
    {"", "Edita"}, // 37
    {"", "Configura"}, // 38
    {"", "Converti in"}, // 39
    {"", "Gruppo"}, // 40
    {"", "Ordine"}, // 41
    {"", "Record corrente"}, // 42
    {"", "Record Selezionata"}, // 43
    {"", "Totale record"}, // 44
    {"", "Proprietà"}, // 45
    {"", "Numero colonne:"}, // 46
    {"", "Spaziatura:"}, // 47
    {"", "Nessuna Selezione"}, // 48
    {"", "Selezione Multipla"}, // 49
    {"", "Cliccare per cambiare unità"}, // 50
    {"", "Nascondo sezione"}, // 51    
    {"", "Mostra sezione"}, // 52    
    {"", "Mostra griglia"}, // 53
    {"", "Mostra regoli"}, // 54
    {"", "Pollici"}, // 55
    {"", "Centimetri"}, // 56
    {"", "Pixel"}, // 57
    {"", "Nessuna selezione"}, // 58
    {"", "Vertical"}, //59
    {"", "Horizontal"}, //60
    {"", "Orientation:"}, //61
  };

}
