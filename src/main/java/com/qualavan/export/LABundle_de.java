package com.qualavan.export;

public class LABundle_de extends LABundle {
  /**
   * Rows keep the same order as LABundle because the row index is the lookup key.
   */
  private Object[][] germanContents = {
      // LOCALIZE THIS
	  // GERMAN TRANSLATION
      {"","Zero not used"},
      {"","XpertQuery (tm)" },
      {"","Datei Fehler"}
      // END OF MATERIAL TO LOCALIZE
   };

  // Overridden
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
