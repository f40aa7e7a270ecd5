package com.teldelix.cats.EmpCommissionGroups.m;

public class LABundle_de extends LABundle
{
  /**
   * Rows are read by index, so their order and count must match LABundle; rows 6 and 7 hold the
   * same text as LABundle.
   */
  private Object[][] germanContents = {
    {"", "Zero not used"},
    {"", "Mitarbeiter Kommissions Gruppe:"},
    {"", "Arte der Angestellten Kommissions Gruppe"},
    {"", "Notizen:"}, 
    {"", "Notizen über die Mitarbeiter Komissions Gruppe"},
    {"","Mitarbeiter Kommissions Gruppen"},
    {"","Global Comm.. %"},
    {"","Global comision for this group"}
  };

//sub-classes of LABundle must override this method in order to override this object content at runtime
  protected Object[][] getContents() {return germanContents;}  
  
}
