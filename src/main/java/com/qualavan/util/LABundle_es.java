/*
 * Supplies the Spanish texts, one two-element row per text, read back through getContents as a
 * single array. Every row shares the same first element, so a text is found only by its position
 * in the array. Positions match the other locale tables: for example, row 20 is "Hoy", beside
 * "Heute", "Oggi" and the Japanese equivalent. The trailing comments mark every fifth position to
 * help keep that alignment when rows are edited.
 */
package com.qualavan.util;

/**
 * Overrides only getContents; all texts live in the per-instance field below.
 */
public class LABundle_es extends LABundle {

  /**
   * Row 0 holds no real text, so the first real text sits at position 1 and the last at 97.
   * Leading blanks are kept as written, as in row 2 with its four leading spaces and rows 82 and
   * 84 with one. The '#' and '%' markers in rows 22 to 27, such as "# dias hace % dias", must
   * survive any rewording. Adding a row here without the same row in the other tables shifts every
   * later position out of line.
   */
  private Object[][] rows = new Object[][]{
      {"","Zero not used"},

      {"","Acepto"},
      {"",    " A V I S O"},
      {"","XpertImage (mr)"},
      {"","No se encontraron los manejadores de comunicacion"},
      {"","Error de Comunicacion"},//5

      {"","Borrar"},
      {"","Archivo..."},
      {"","Twain..."},
      {"","Imagenes JPEG, GIF y BMP"},
      {"","**"},//10

      {"","Error"},
      {"","Ok"},
      {"","Cancelar"},
      {"","Semana a la fecha"},
      {"","Mes a la fecha"},//15

      {"","Año a la fecha"},
      {"","Semana a la fecha año pasado"},
      {"","Mes a la fecha año pasado"},
      {"","Año a la fecha año pasado"},
      {"","Hoy"},//20

      {"","Ayer"},
      {"","Ultimos # dias"},
      {"","Ultimas # semanas"},
      {"","Ultimos # meses"},
      {"","# dias hace % dias"},//25

      {"","# semanas hace % semanas"},
      {"","# meses hace % meses"},
      {"","Fecha y Hora Sistema"},
      {"","Fecha y Hora"},
      {"","Zona Horario"},//30

      {"","Zona: "},
      {"","Hora: "},
      {"","Zona Horario: "},
      {"","Fecha"},
      {"","Año: "},//35

      {"","Mes: "},
      {"","Dia: "},
      {"","Hora: "},
      {"","AM o PM: "},
      {"","Hora del dia:"},//40

      {"","Minuto: "},
      {"","Variacion del GMT"},
      {"","Variante horario de Verano: "},
      {"","Patron Fecha"},
      {"","Patron:"},//45

      {"","Valores Parametro"},
      {"","Texto"},
      {"","Numero"},
      {"","Moneda"},
      {"","Porcentaje"},//50

      {"","Tiempo"},
      {"","Fecha Hora"},
      {"","Rango de Fechas"},
      {"","Booleano"},
      {"","Clave"},//55

      {"","Nombre del Parametro:"},
      {"","Texto para pedir valor:"},
      {"","Tipo de Valor:"},
      {"","Valor Indefinicion:"},
      {"","Editar..."},//60

      {"","Nuevo..."},
      {"","Renombrar..."},
      {"","Eliminar"},
      {"","Parametro Nuevo"},
      {"","Editar Parametro"},//65

      {"","Nombre:"},
      {"","Renombrar Parametro"},
      {"","Negativos"},
      {"","Usar formato por indefinicion"},
      {"","Usar signo negativo -123.12"},//70

      {"","Usar parentesis (123.12)"},
      {"","Imagenes"},
      {"","Avisar si el tamaño de la imagen excede el Maximo"},
      {"","Tamaño maximo (bytes)"},
      {"","Usar reduccion automatica"},//75

      {"","Tamaño reducido (pixeles)"},
      {"","Booleano (cajita marcar)"},
      {"","Booleano (boton radial)"},
      {"","Lista (Combo Box)"},
      {"","Consulta (Base Datos)"},//80

      {"","Comunicacion Modem"},
      {""," Llamando..."},
      {"","No existe tal puerto o no se econtraron los drivers!!!"},
      {""," Comunicandose"},
      {"","Ubicacion Archivo"},//85

      {"","Escanea la tarjeta de cliente distinguido"},
      {"","Terminar"},
      {"","Reducir automaticamente si bytes de la imagen excede maximo"},
      {"","Reducir a menos que los bytes maximo"},
      {"","Reducir a altura o ancho maximo en pixeles"},//90

      {"","Altura o ancho maximo pixeles"},
      {"","Peso original"},
      {"","Peso reducido:"},
      {"","Imagen reducido"},
      {"","Peso de imagen es:"},//95

      {"","Bytes:"},
      {"","Aviso peso Imagen"}

  };

  /**
   * Gives callers this instance's array itself, so writing into it alters later results from this
   * instance.
   */
  @Override
  protected Object[][] getContents() {
    return rows;
  }

}
