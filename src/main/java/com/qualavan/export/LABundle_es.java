package com.qualavan.export;

public class LABundle_es extends LABundle {
  /**
   * Rows keep the same order as LABundle because the row index is the lookup key.
   */
  private Object[][] spanishContents = {
      // LOCALIZE THIS
	  // SPANISH TRANSLATION
     {"","Zero not used"},
     {"","XpertQuery (mr)"},
     {"","Error Archivo"}
      // END OF MATERIAL TO LOCALIZE
   };
  // Overridden method
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }
}
