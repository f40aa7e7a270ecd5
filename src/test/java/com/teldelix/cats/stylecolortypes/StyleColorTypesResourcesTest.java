package com.teldelix.cats.stylecolortypes;

import static org.junit.Assert.*;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Test;

/**
 * With a German, Spanish, Italian or Japanese default locale the style colour types catalog
 * shows the translated row 1 (its region title), not the English one.
 */
public class StyleColorTypesResourcesTest {

  Locale locale = Locale.getDefault();

  @After
  public void restore() {
    Locale.setDefault(locale);
  }

  /** Row 1 of the table that the catalog's lookup loads for the locale. */
  static String region(Locale l) {
    return (String) ((StyleColorTypesResources) ResourceBundle.getBundle(
        StyleColorTypesResources.bundlePrefix + "StyleColorTypesResources", l)).getContents()[1][1];
  }

  @Test
  public void translatedTablesAreFound() {
    Locale.setDefault(Locale.GERMANY);
    assertEquals("Kunden Regionen", StyleColorTypesResources.getString(1));
    assertEquals("Regiones de Clientes", region(new Locale("es", "MX")));
    assertEquals("Regioni Clienti", region(new Locale("it", "IT", "EURO")));
    assertEquals("\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u5730\u533a", region(Locale.JAPAN));
  }
}
