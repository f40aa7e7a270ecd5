/*
 * Gives LABundle a Spanish table, used when getBundle resolves the bundle locale to Spanish. Only
 * getContents is overridden, so LABundle's lookup code reads the 35 rows here unchanged. Rows 0, 2
 * and 3 keep English text.
 */
package com.qualavan.db;

public class LABundle_es extends LABundle {

  /**
   * Rows must stay aligned by index with LABundle's defaultContents; an index past this table's
   * end makes getLAString(int) return an error marker instead of text.
   */
  private Object[][] spanishContents = {
      { "", "Zero not used"  }, // 0
      { "", "Fallo la operacion Actual"  }, // 1
      { "", "Please check database configuration and then"  }, // 2
      { "", "decide if you want to try to reconect?"  }, // 3
      { "", "Se Perdio Conexion a Base de Datos" }, // 4
      { "", "No esta funcionando bien el servidor de base de datos" }, // 5
      { "", "Reportar esto con tu administrador de Sistemas" }, // 6
      { "", "Por favor reinicie tu computador para ver si esto ayuda" }, // 7
      { "", "Falta un valor requerido"  }, // 8
      { "", "es"  }, // 9
      { "", "igual a"  }, // 10
      { "", "Inicializando"  }, // 11
      { "", "Juntando Datos"  }, // 12
      { "", "Terminado de juntar datos!"  }, // 13
      { "", "Ejecutando"  }, // 14
      { "", "Ejecutando el Query"  }, // 15
      { "", "Tabla"  }, // 16
      { "", "Nombre de la Tabla"  }, // 17
      { "", "Columna"  }, // 18
      { "", "Nombre Columna"  }, // 19
      { "", "Alias"  }, // 20
      { "", "Alias de la Columna"  }, // 21
      { "", "Total"  }, // 22
      { "", "Total Columna"  }, // 23
      { "", "Ordenar"  }, // 24
      { "", "Orden de Columna"  }, // 25
      { "", "Expresion"  }, // 26
      { "", "Expresion de Columna"  }, // 27
      { "", "Nombre"  }, // 28
      { "", "Alias Tabla" }, // 29
      { "", "# Por favor reporte este error a soporte@retailsuite.example" }, // 30
      { "", "Se ha escrito una bitacora de error en: " }, // 31
      { "", "No esta funcionando el servidor de base de datos" }, // 32
      { "", "Salida del Sistema" }, // 33
      { "", "tiene un valor duplicado. Debe ser unico o nulo" }, // 34

  };

  /**
   * Returns this table instead of the inherited defaultContents, which each instance still builds.
   */
  protected Object[][] getContents() {
    return spanishContents;
  }

}
