/*
 * Supplies the Spanish display texts for the chooser package as two-column rows that the LABundle
 * base class receives through getContents. The first column is the same in every row, so rows
 * differ only by position. The trailing comments number them from 1, with row 0 holding a
 * placeholder. Those numbers are the ones callers pass: getLAString(46) labels the NumberEditor
 * thousands check box with the thousands separator row, getLAString(21) to 24 give the rectangle
 * editor its x, y, ancho and altura labels, and getLAString(108) titles the date dialog.
 */
package com.qualavan.util.chooser;

/**
 * Only the table differs from LABundle; this class holds no lookup logic of its own. Because rows
 * are reached by numbered position, a new text must go at the same number in each language bundle.
 * Inserting or removing a row in the middle moves every later text to a new number, and callers
 * such as getLAString(108) then show a different label.
 */
public class LABundle_es extends LABundle 
{
  /**
   * Returns the field itself rather than a copy, so each call on one instance hands out the same
   * array, and any write into it shows up in later lookups.
   */
  @Override
  protected Object[][] getContents() { return contents45; }
  /**
   * Rows run 0 to 112 in groups. Rows 1 to 36 are color, box, shadow, border, position and
   * alignment labels, and 37 to 45 are format categories and the preview title. Rows 46 to 55 are
   * number format options and 56 to 69 are relative date range names. Rows 70 to 76 are full
   * weekday names starting with Sunday, 84 to 95 are the months January to December, and 97 to 103
   * are short weekday names in the same order. Rows 109 to 112 are the time label and the
   * not-a-number, infinity and parentheses options. Accented letters are written as escapes.
   */
  private Object[][] contents45 = { 
    {"", "Zero not used"},
    { "", "Transparente", },                                                // 1
    { "", "Mas colores...", },                                              // 2
    { "", "Efectos relleno...", },                                          // 3

    { "", "Color", },                                                       // 4
    { "", "Texto", },                                                       // 5
    { "", " Color ", },                                                     // 6
    { "", " Trasfondo:", },                                                 // 7
    { "", " Frente: ", },                                                   // 8
    { "", " Caja ", },                                                      // 9
    { "", " Sin Caja:", },                                                  // 10
    { "", " Caja Completa: ", },                                            // 11
    { "", " Sombra ", },                                                    // 12
    { "", " Sombra: ", },                                                   // 13
    { "", " Color de Sombra: ", },                                         // 14
    { "", " Borde ", },                                                     // 15
    { "", "Linea", },                                                       // 16
    { "", "Ancho:", },                                                       // 17
    { "", "Color:", },                                                      // 18
    { "", "Ancho:", },                                                       // 19
    { "", "Color: ", },                                                     // 20

    { "", " x: ", },                                                        // 21
    { "", " y: ", },                                                        // 22
    { "", " ancho:", },                                                     // 23
    { "", "altura:", },                                                     // 24

    { "", "Izquierda", },                                                  // 25
    { "", "Centrar", },                                                    // 26
    { "", "Derecha", },                                                    // 27
    { "", "Arriba", },                                                     // 28
    { "", "Abajo", },                                                      // 29
    { "", "Horizontal:", },                                               // 30
    { "", "Vertical:", },                                                 // 31
    { "", "Espacio:", },                                                    // 32
    { "", " izquierda: ", },                                                 // 33
    { "", " arriba: ", },                                                  // 34
    { "", " derecha: ", },                                                 // 35
    { "", " abajo: ", },                                                   // 36

    { "", "General", },                                                    // 37
    { "", "Numero", },                                                     // 38
    { "", "Moneda", },                                                     // 39
    { "", "Porcentaje", },                                                 // 40
    { "", "Fecha", },                                                      // 41
    { "", "Tiempo", } ,                                                     // 42
    { "", "Fecha/Hora", } ,                                                // 43
    { "", "Categoria", } ,                                                  // 44
    { "", " Prevista", } ,                                                  // 45

    // NumberEditor
    { "", "Usar separador de miles (,)", } ,                               // 46
    { "", "Si el valor es Cero imprima:", } ,                               // 47
    { "", " Posiciones Decimales ", } ,                                     // 48
    { "", " Numeros negativos: ", } ,                                       // 49
    { "", " Formatos: ", } ,                                               // 50
    { "", " S\u00edmbolo Moneda: ", } ,                                     // 51
    { "", "Mostrar signo '%'", } ,                                          // 52

    { "", "Objetos que usan el General", } ,                                // 53
    { "", "no usar formato especifico", } ,                                // 54
    { "", "formatiando", } ,                                               // 55
    { "", "Semana a la fecha", } ,                                          // 56
    { "", "Mes a la fecha", } ,                                            // 57
    { "", "A\u00f1o a la fecha", } ,                                       // 58
    { "", "Semana a la fecha a\u00f1o pasado", } ,                         // 59
    { "", "Mes a la fecha a\u00f1o pasado", } ,                            // 60
    { "", "A\u00f1o a la fecha a\u00f1o pasado", } ,                       // 61
    { "", "Hoy", } ,                                                       // 62
    { "", "Ayer", } ,                                                      // 63
    { "", "Ultimos 'N' dias", } ,                                          // 64
    { "", "Ultimas 'N' semanas", } ,                                       // 65
    { "", "Ultimos 'N' meses", } ,                                         // 66
    { "", "'N' dias hace 'X' dias", } ,                                    // 67
    { "", "'N' semanas hace  'X' semanas", } ,                            // 68
    { "", "'N' meses hace 'X' meses", } ,                                 // 69
    { "", "Domingo", } ,                                                   // 70
    { "", "Lunes", } ,                                                     // 71
    { "", "Martes", } ,                                                    // 72
    { "", "Miercoles", } ,                                                 // 73
    { "", "Jueves", } ,                                                    // 74
    { "", "Viernes", } ,                                                   // 75
    { "", "Sabado", } ,                                                    // 76
    { "", "Dinamico", } ,                                                  // 77
    { "", "Rango de Fechas", } ,                                           // 78
    { "", "Empiezas:", } ,                                                // 79
    { "", "Fin:", } ,                                                     // 80
    { "", "Rango Numerico", } ,                                           // 81
    { "", "Rango Dinamico", } ,                                           // 82
    { "", "Primer d\u00eda de la semana", } ,                             // 83
    { "", "Enero", } ,                                                     // 84
    { "", "Febrero", } ,                                                   // 85
    { "", "Marzo", } ,                                                     // 86
    { "", "Abril", } ,                                                     // 87
    { "", "Mayo", } ,                                                      // 88
    { "", "Junio", } ,                                                     // 89
    { "", "Julio", } ,                                                     // 90
    { "", "Agosto", } ,                                                    // 91
    { "", "Septiembre", } ,                                                // 92
    { "", "Octubre", } ,                                                   // 93
    { "", "Noviembre", } ,                                                 // 94
    { "", "Diciembre", } ,                                                 // 95
    { "", "Hoy es ", } ,                                                  // 96
    { "", "Dom", } ,                                                      // 97
    { "", "Lun", } ,                                                      // 98
    { "", "Mar", } ,                                                      // 99
    { "", "Mie", } ,                                                      // 100
    { "", "Jue", } ,                                                      // 101
    { "", "Vie", } ,                                                      // 102
    { "", "Sab", } ,                                                      // 103
    { "", "Opciones Dinamicas", } ,                                       // 104

    { "", "XperDate (mr)", } ,                                             // 105

    { "", "Descripcion Dinamica", } ,                                     // 106
    { "", "Descripcion Dinamica y Rango de Fechas", } ,                   // 107

    { "", "XpertDateTime (mr)", } ,                                        // 108
    { "", "Hora: ", } ,                                                   // 109
    { "", "Si el valor no es un numero: ", } ,                             // 110
    { "", "Si el valor es infinito", } ,                                  // 111
    { "", "Usar parentesis para negativos", } ,                           // 112
  };
}
