package com.teldelix.cats.EmpCommissionGroups.m;

public class LABundle_it extends LABundle
{
  /**
   * Rows are read by index, so their order and count must match LABundle; row 3 has no trailing
   * colon.
   */
  private Object[][] italianContents = {
    {"", "Zero not used"},
    {"", "Gruppo Commissioni Impiegato:"},
    {"", "Tipo di Gruppo Commessa Impiegati"},
    {"", "Note"}, 
    {"", "Note su Gruppo Commissione Impiegato"},
    {"","Gruppi Commissioni Impiegato"},
    {"","Comm. Globale %"},
    {"","Commissione Globale per questo gruppo"}
  };

//sub-classes of LABundle must override this method in order to override this object content at runtime
  protected Object[][] getContents() {return italianContents;}  
  
}
