package com.qualavan.export;

public class LABundle_it extends LABundle {
  /**
   * Rows keep the same order as LABundle because the row index is the lookup key.
   */
  private Object[][] italianContents = {
      // LOCALIZE THIS
	  // ITALIAN TRANSLATION
      {"","Zero not used"},
      {"","XpertQuery (tm)" },
      {"","Errore File"}
      // END OF MATERIAL TO LOCALIZE
   };

  // Overridden
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }
}
