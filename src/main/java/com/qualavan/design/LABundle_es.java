/*
 * Spanish string table that ResourceBundle.getBundle loads when the locale's language is Spanish.
 * Because the id is a plain array index, entries must keep the same order as LABundle's table,
 * with one row for each id from 0 to 61. Deleting a row in the middle would move every later id
 * onto the wrong text. No row may hold an empty string, because getLAString(int) then returns
 * ERROR(1) instead of text.
 */
package com.qualavan.design;

/** Contents for Spanish Users of Designer.
 */
public class LABundle_es extends LABundle {

  /** Override Resource Bundle.
   */
  protected Object[][] getContents() {
    // Only this array is consulted for a Spanish locale, so getLAString(17) gives "Ver" and
    // getLAString(3) gives "XpertDesigner (mr)". The English table is never used as a fallback for
    // a single row.
    return spanishContents;
  }

  /** Array of Text: id, Content
   */
  private Object[][] spanishContents = {
    {"", "Zero not used"}, // 0 zero not used
    {"", "Transparente"}, // 1
    {"", "Reciente"}, // 2
    {"", "XpertDesigner (mr)"}, // 3
    {"", "XpertDesigner (mr)"}, // 4
    {"", "Salvar Cambios a "}, // 5
    {"", "Error Archivo"}, // 6
    {"", "Dise¤o"}, // 7
    {"", "Prevista"}, // 8
    {"", "General"}, // 9
    {"", "El folder de trabajo sigue el dise¤o activo"}, // 10
    {"", "Mostrar Logo de arranque"}, // 11
    {"", "Empezar con un nuevo dise¤o"}, // 12
    {"", "Archivo"}, // 13
    {"", "Numero de archivos recientes en el menu de archivos"}, // 14
    {"", "Extension del archivo por indefinicion"}, // 15
    {"", "Sobre escribir archivos originales, al salvar cambios"}, // 16
    {"", "Ver"}, // 17
    {"", "Tema de Vista y Sabor"}, // 18
    {"", "Notas ayuda"}, // 19
    {"", "Barra Deslizamiento Vertical"}, // 20
    {"", "Barra deslizamiento Horizontal"}, // 21
    {"", "Matriz"}, // 22
    {"", "Mostrar Matriz"}, // 23
    {"", "Matriz X"}, // 24
    {"", "Matriz Y"}, // 25
    {"", "Carpetas"}, // 26
    {"", "Arranque"}, // 27
    {"", "Imagenes"}, // 28
    {"", "Negativos"}, // 29
    {"", "Usar formato por indefinicion"}, // 30
    {"", "Usar signo negativo -123.12"}, // 31
    {"", "Usar parentesis (123.12)"}, // 32
    {"", "Orillas"}, // 33
    {"", "Alinear"}, // 34
    {"", "Margenes"}, // 35
    {"", "Formato"}, // 36
    {"", "Editar"}, // 37
    {"", "Configurar"}, // 38
    {"", "Convertir a"}, // 39
    {"", "Grupo"}, // 40
    {"", "Ordenar"}, // 41
    {"", "registro actual"}, // 42
    {"", "Registros Seleccionados"}, // 43
    {"", "Registros totales"}, // 44
    {"", "Propiedades"}, // 45
    {"", "Numero de columnas:"}, // 46
    {"", "Espaciado:"}, // 47
    {"", "Sin Seleccion"}, // 48
    {"", "Seleccion multiple"}, // 49
    {"", "Dar click para cambiar unidades"}, // 50
    {"", "Esconder Seleccion"}, // 51    
    {"", "Mostrar seccion"}, // 52    
    {"", "Mostrar matriz"}, // 53
    {"", "Mostrar reglas"}, // 54
    {"", "Pulgadas"}, // 55
    {"", "Centimetros"}, // 56
    {"", "Pixeles"}, // 57
    {"", "Ninguna seleccion"}, // 58
    {"", "Vertical"}, //59
    {"", "Horizontal"}, //60
    {"", "Orientación:"}, //61
  };

}
