package com.teldelix.cats.EmpCommissionGroups.m;

public class LABundle_es extends LABundle
{
  /**
   * Rows are read by index, so their order and count must match LABundle exactly.
   */
  private Object[][] spanishContents = {
    {"", "Zero not used"},
    {"", "Grupo Comision Empleado"},
    {"", "Tipo de Grupo Comision Empleados"},
    {"", "Notas:"},
    {"", "Notas acerca del Grupo de Comision Empleados"},
    {"","Grupos Comision Empleados"},
    {"","% Comm. Global"},
    {"","Comision global para este grupo"}
  };

//sub-classes of LABundle must override this method in order to override this object content at runtime
  protected Object[][] getContents() {return spanishContents;}  

}
