/*
 * Spanish table, chosen by ResourceBundle.getBundle when the default locale's language is Spanish;
 * lookups are inherited unchanged from LABundle.
 */
package com.qualavan.query.action;

public class LABundle_es extends LABundle {

  /**
   * Row positions must match the English table's 33 indices, since every caller asks for text by
   * number rather than by key.
   */
  private Object[][] spanishContents =
    {
    /* 00*/ {"", "Zero not used"},
    /* 01*/ {"", "Acerca de..."},
    /* 02*/ {"", "Acerca de XpertQuery"},
    /* 03*/ {"", "XpertReports (Derechos Reservados) 2002"},
    /* 04*/ {"", "Ejecutar"},
    /* 05*/ {"", "Ejecutar Query"},
    /* 06*/ {"", "Se ejecuto el query en"},
    /* 07*/ {"", "segundos"},
    /* 08*/ {"", "Exito en Ejecucion de Query"},
    /* 09*/ {"", "Error desconocido"},
    /* 10*/ {"", "No hay una conexion a la base de datos"},
    /* 11*/ {"", "Error en ejecucion de Consulta"},
    /* 12*/ {"", "Archivo"},
    /* 13*/ {"", "exists. Do you want to replace it?"},
    /* 14*/ {"", "Salvar Como"},
    /* 15*/ {"", "Error Archivo"},
    /* 16*/ {"", "Cerrar"},
    /* 17*/ {"", "Nuevo"},
    /* 18*/ {"", "Nuevo Query"},
    /* 19*/ {"", "Abrir"},
    /* 20*/ {"", "Volver a abrir"},
    /* 21*/ {"", ", "},
    /* 22*/ {"", "QueryXpert (mr)"},
    /* 23*/ {"", "Salvar"},
    /* 24*/ {"", "Salvar Como..."},
    /* 25*/ {"", "Maximizar"},
    /* 26*/ {"", "XpertQuery (mr)"},
    /* 27*/ {"", "Ejecutar SQL"},
    /* 28*/ {"", "Ejecutar SQL..."},
    /* 29*/ {"", "Se ejecuto el SQL en"},
    /* 30*/ {"", "Exito al ejecutar SQL"},
    /* 31*/ {"", "Actualizar conteo: "},
    /* 32*/ {"", "Resultado Ejecucion SQL"},
    };

  /**
   * Overriding this makes the inherited getLAString methods read Spanish rows from the singleton.
   */
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }
}
