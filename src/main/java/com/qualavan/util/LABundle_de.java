/*
 * Supplies the German texts as a table of two-element rows, handed out whole by getContents. Rows
 * are told apart by position, which the trailing index comments mark every fifth row. Every row's
 * first element is identical, so a row's key cannot tell it from any other. The Spanish, Italian
 * and Japanese tables list matching texts in the same order, so row 13 is the cancel label in each
 * ("Abbrechen" here).
 */
package com.qualavan.util;

/**
 * Only getContents is overridden, and the table below is the class's only state.
 */
public class LABundle_de extends LABundle {

  /**
   * Row 0 is a placeholder, so real texts start at position 1, and the 98 rows end at position 97.
   * Inserting or removing a row shifts every later position, so the same change belongs at the
   * same place in the other locale tables. Trailing spaces such as the one in "Zeit: ", and the
   * '#' and '%' markers in rows 22 to 27, are part of the text and must be kept.
   */
  private Object[][] rows = new Object[][]{
      {"","Zero not used"},//0

      {"","OK"},
      {"","N O T I Z"},
      {"","XpertImage (tm)"},
      {"","Communication drivers not found!!!"},
      {"","Mitteilungs Fehler"},//5

      {"","Klar"},
      {"","Datei..."},
      {"","Zwei..."},
      {"","JPEG, GIF & BMP Images"},
      {"","Tipo de BMP no soportado"},//10

      {"","Feler"},
      {"","Ok"},
      {"","Abbrechen"},
      {"","Woche zum datum"},
      {"","Monat zu dem datum"},//15

      {"","Jahr zu dem datum"},
      {"","Woche zum datum des letzten jahres"},
      {"","Monat zu dem datum letzten Jahres"},
      {"","Jahr zu dem datum letzten jahres"},
      {"","Heute"},//20

      {"","Gestern"},
      {"","Letzte # tage"},
      {"","Letzte # Wochen"},
      {"","Letzte # Monate"},
      {"","# tage % vor tagen"},//25

      {"","# wochen % vor wochen"},
      {"","# monate % vor monaten"},
      {"","System Datum und Zeit"},
      {"","Datum und Zeit"},
      {"","Zeit Zone"},//30

      {"","Bereich"},
      {"","Zeit: "},
      {"","Zeit Zone: "},
      {"","Datum"},
      {"","Jahr: "},//35

      {"","Monat: "},
      {"","Tag:"},
      {"","Zeit: "},
      {"","AM oder PM"},
      {"","Tageszeit: "},//40

      {"","Minute: "},
      {"","abweichend von GMT: "},
      {"","Tageslicht Ersparnis zeit abweichend"},
      {"","Datum Muster"},
      {"","Vorlage:"},//45

      {"","Parameter Werte"},
      {"","Text"},
      {"","Zahl"},
      {"","Zahlungsmittel"},
      {"","Prozent"},//50

      {"","Zeit"},
      {"","Datum Zeit"},
      {"","Datum Bereich"},
      {"","Boo'lsche"},
      {"","Passwort"},//55

      {"","Parameter Name:"},
      {"","Prompting Text:"},
      {"","Wert Art:"},
      {"","Standard Wert:"},
      {"","Bearbeiten..."},//60

      {"","Neu..."},
      {"","Umbenennen..."},
      {"","Löschen"},
      {"","Neuer Parameter"},
      {"","Parameter Beaqrbeiten"},//65

      {"","Name:"},
      {"","Umbenennen Parameter"},
      {"","Negaviv"},
      {"","Use default format"},
      {"","Benuzten minus zeichen -123.12"},//70

      {"","Klammern benutzen (123.12)"},
      {"","Images"},
      {"","Warn if image size excedes Maximum size"},
      {"","Maximum größe (bytes)"},
      {"","Benutzen automatische reduktion"},//75

      {"","Reduzierte größe (pixels)"},
      {"","Boo'lsche (Test Schachtel)"},
      {"","Boo'lsche (Radio Taste)"},
      {"","List (Combo Box)"},
      {"","Lookup (Database)"},//80

      {"","Modem Kommunikation"},
      {"","Aufforderung..."},
      {"","No such port or no drivers not found!!!"},
      {"","Kommunikation"},
      {"","Datei Pfad"},//85

      {"","Scannen Elite Kunden Karte"},
      {"","Finish"},
      {"","Automatically reduce if image size excedes Maximum size"},
      {"","Reduce to less than maximum size in bytes"},
      {"","Reduce to maximum pixel height or width"},//90

      {"","Maximum pixel height or width"},
      {"","Original size:"},
      {"","Reduzierte größe:"},
      {"","Image reduziert"},
      {"","Image Format ist: "},//95

      {"","Bytes"},
      {"","Image Format Warnung"}

  };

  /**
   * Returns the instance's own array, not a copy, so a caller that writes into it changes what
   * later calls on the same instance return.
   */
  @Override
  protected Object[][] getContents() {
    return rows;
  }

}
