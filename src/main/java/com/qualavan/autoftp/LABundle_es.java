/*
 * Spanish message table, picked by ResourceBundle for a Spanish locale through the _es suffix. Its
 * getContents override returns these rows to getLAString.
 */
package com.qualavan.autoftp;

public class LABundle_es extends LABundle {

  /**
   * Each row stays at the index FtpClient passes, so row 10 holds the timeout text and row 17 the
   * directory-not-found text.
   */
  private Object[][] contents3 = {
    {"", "Zero not used"},
    {"", "Conectando a "},
    {"", "No se conoce el servidor: "},
    {"", "No se pudo obtener conexion de E/S a: "},
    {"", "El manejador de seguridad no permite la conexion a: "},
    {"", "Se conecto al socket. Esperando mensaje bienvenida..."},
    {"", "Fallo al conectar al servidor: "},
    {"", "Fallo al desconectar del servidor"},
    {"", "Fallo la lectura de informacion entrante"},
    {"", "Fallo Escritura "},
    {"", "Tiempo Agotado "},
    {"", "Existe tal archivo o directorio"},
    {"", "No se encontro el directorio destino"},
    {"", "excepcion E/S."},
    {"", "No se puede crear directorio destino"},
    {"", "No se econtro el Archivo"},
    {"", "Excepcion E/S "},
    {"", "No se encontro Directorio: "},
  };

  public LABundle_es() {
  }
  @Override
  protected Object[][] getContents() {
    return contents3;
  }
}
