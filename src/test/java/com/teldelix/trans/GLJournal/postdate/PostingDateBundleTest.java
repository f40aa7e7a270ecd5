package com.teldelix.trans.GLJournal.postdate;

import static org.junit.Assert.*;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * The GL journal's posting date dialog takes its title from the table of the locale, so a
 * German, Spanish or Italian locale shows the translated title.
 */
public class PostingDateBundleTest {

  /** Row 2, the dialog title, of the table that the bundle's lookup loads for the locale. */
  static String title(Locale l) {
    return (String) ((PostingDateBundle) ResourceBundle.getBundle(
        PostingDateBundle.packageName + "PostingDateBundle", l)).getContents()[2][1];
  }

  @Test
  public void translatedTitlesAreFound() {
    assertEquals("Aufgebend Datum f\u00fcr Journal Eintr\u00e4ge", title(Locale.GERMANY));
    assertEquals("Fecha Movimientos para entradas de Diarios", title(new Locale("es", "MX")));
    assertEquals("Invio Data per Entrate Registro", title(Locale.ITALY));
  }
}
