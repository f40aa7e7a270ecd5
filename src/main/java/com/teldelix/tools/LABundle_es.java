/*
 * Supplies the Spanish table for the shared bundle. ResourceBundle.getBundle can pick this class
 * when the locale from getBundleLocale has the es language, and the getContents override below
 * then routes every getLAString call to these rows instead of the English ones.
 */
package com.teldelix.tools;

public class LABundle_es extends LABundle
{
  /**
   * Lookup is purely by row position, so entries must stay in the same order as the base table;
   * inserting a row would shift every later index and change the text shown for them. The table
   * holds 58 rows, indices 0 to 57, with row 0 as a placeholder that getLAString never returns. An
   * empty text in any row makes the lookup fall back to the caller's default or to ERROR(1).
   */
  private Object[][] spanishContents=
  {
    // Zero
    {"","Zero not used"},
    // 1
    {"","Por favor escoja la Mercancia"},
    // 2
    {"","Por favor escoja la Tienda"},
    // 3
    {"","Escoja los Clientes Por Favor"},
    // 4
    {"","Opciones"},
    // 5
    {"","Opcion Uno, Opcion Dos, Opcion Tres"},
    // 6
    {"","Estilos"},
    // 7
    {"","Escoja un estilo"},
    // 8
    {"","Cuentas Contables"},
    // 9
    {"","Escoja una cuenta Contable"},
    // 10
    {"","INFORMACION TARJETA CREDITO"},
    // 11
    {"","Acepto"},
    // 12
    {"","Captura Manual"},
    // 13
    {"","Cancelar"},
    // 14
    {"","Desliza Tarjeta: "},
    // 15
    {"","Error lectura Tarjeta"},
    // 16
    {"","INFORMACION TARJETA DE CREDITO - ENTRADA MANUAL"},
    // 17
    {"","Numero Tarjeta Credito"},
    // 18
    {"","Anio Vencimiento"},
    // 19
    {"","Mes Vencimiento:"},
    // 20
    {"","No esta presente el Tarjetabiente"},
    // 21
    {"","Clave Seguridad"},
    // 22
    {"","Direccion Calle: "},
    // 23
    {"","Codigo Postal: "},
    // 24
    {"","Tel: "},
    // 25
    {"","ERROR: Vuelva a escribir Numero Tarjeta Credito"},
    // 26
    {"","Denegado. Clave: "},
    // 27
    {"","D E N E G A D O"},
    // 28
    {"","Clave Autorizacion"},
    // 29
    {"","Numero Referencia: "},
    // 30
    {"","Numero Pedido"},
    // 31
    {"","A U T O R I Z A C I O N   M A N U A L"},
    // 32
    {"","Direccion"},
    // 33
    {"","Escoja una direccion"},
    // 34
    {"","Municipio"},
    // 35
    {"","Escoja el Municipio"},
    // 36
    {"","Ciudad"},
    // 37
    {"","Escoja la Ciudad"},
    // 38
    {"","Seccion Ciudad"},
    // 39
    {"","Escoja la seccion de la Ciudad"},
    // 40
    {"","Estado"},
    // 41
    {"","Escoja un estado"},
    // 42
    {"","Error al configurar tarjeta credito "},
    // 43
    {"","Error al configurar Procesador de Tarjetas de Credito"},
    // 44
    {"","Error al solicitar autorizacion "},
    // 45
    {"","Error al abrir el m\u00f3dulo Echo "},
    // 46
    {"","Error: No se pudo depositar!"},
    // 47
    {"","Articulos"},
    // 48
    {"","Escoja un articulo"},
    // 49
    {"","Ofertas"},
    // 50
    {"","Escoja una promocion"},
    // 51
    {"","Prepacks"},
    // 52
    {"","Escoja un prepack"},
    // 53
    {"","Selector Mercancia"},
    // 54
    {"","Selector de Tiendas"},
    // 55
    {"","Archivo de codigos de barra a importar"},
    // 56
    {"","Archivo con codigos de barra"},
    // 57
    {"","Invalid Security Code: "},
  };

  /**
   * This override is the only link between the table and the lookups, which call
   * bundle.getContents() and never read the array fields.
   */
  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }
}
