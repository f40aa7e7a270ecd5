/*
 * Spanish texts for the LA labels in LABundle's fifteen-row order, where index 12 is the type
 * label ColumnInfoPanel shows.
 */
package com.qualavan.db.view;

/**
 *  Bundle Spanish of LA
 */
public class LABundle_es extends LABundle {
  private Object[][] aInnerLA = {
      {"", "Zero not used"},
      {"", "Nuevo"},
      {"", "Eliminar"},
      {"", "Conectar"},
      {"", "Guardar Clave"},
      {"", "Conexion: "},
      {"", "Manejador: "},
      {"", "Base de Datos: "},
      {"", "Nombre del Usuario:"},
      {"", "Clave: "},
      {"", "Comentario:"},
      {"", "XpertConnectPanel (mr)"},
      {"", "Tipo"},
      {"", "Talla:"},
      {"", "Tipo en Java:"}
      };

  /**
   * Lookups on this bundle read this table instead of LABundle's.
   */
  protected Object[][] getContents() {
    return aInnerLA;
  }
}
