/*
 * Spanish table of the designer's action strings, chosen by ResourceBundle.getBundle in LABundle
 * when the default locale is Spanish. Lookups go by row index only, so the rows must line up with
 * LABundle's: row 35 is "Cerrar", which CloseAction uses for its label and tooltip. Rows 28 and 29
 * keep a trailing and a leading space, as in the English table, and row 29 here is shorter than
 * its English counterpart.
 */
package com.qualavan.design.action;

public class LABundle_es extends LABundle {

  /**
   * Hides LABundle's contents field; the getContents override below makes lookups read this table.
   */
  private Object[][] contents = {
      { "", "Zero not used" },
      //Edit Toolbar
      {"", "Mover Atras"},{"", "Alinear Horizontalmente"},{"", "Alinear Izquierda"},{"", "Alinear a la Derecha"}, {"", "Alinear Arriba"},
      {"", "Alinear Vertical"},{"", "Latte design"},{"", "Archivos Imagen"},{"", "Alinear Abajo"}, {"", "Mover al frente"},
      {"", "Mover Atras"},{"", "Mover al Frente"},
      //Designer
      {"", "Prevista Impresion"},{"", "XpertPreview (mr)"},{"", "No hay paginas a imprimir"},
      {"", "No se generaron Paginas"},
      //Misc
      {"", "Espacio Horizontal"},{"", "Espacio Vertical"},
      //Text Bar
        {"", "Negrilla"},{"", "Italicas"},
      //I commands
      {"", "Insertar una Forma"},{"", "Insertar Texto"},{"", "Texto"},{"", "Insertar Foto"},
      //Edit Commands
      {"", "Copiar"},{"" , "Cortar"},{"", "Pegar"},
      //File Open & Save dialogs
      {"", "El archivo "}, {"", " ya existe."}, {"", "Salvar Como"}, {"", "Error Archivo"},
      {"", "Salvar"},{"", "Nuevo"}, {"", "Abrir"}, {"", "Cerrar"}, {"", "Salir"},{"", "Nombre"},
      //Text Area
      {"", "Insertar Area de Texto"}, {"", "Area de Texto"}, {"", "Salvar Como..."}, {"", "Preferencias"},{"", "Volver a abrir"},
      {"", ", "}, {"", "XpertDesigner (mr)"},
      {"", "Imprimir"},{"", "Configuracion Pagina..."},{"", "Configurar Pagina"},
      {"", "Eliminar"},
      {"", "Trasfondo"},{"", "Frente"},{"", "Talla"},{"", "Propiedades"},
      {"", "Desagrupar"},{"", "Grupo"},{"", "Descripcion"},{"", "Cambiar descripcion"},
      {"", "Linea Texto"},{"", "Convertir a Linea de Texto"},{"","Convertir a Area de Texto"},
    {"","Tema de Vista y Sabor"},{"","Editor Modelo"},{"","Columnas..."},
    {"","Cambiar Columnas"},{"","Columnas"},{"","Matriz"},{"","Mostrar matriz"},{"","Reglas"},{"","Mostrar reglas"},{"","Propiedades del Diseño"},{"","Error Diseñador"},
    {"","Guardar Datos con el Reporte"},{"","No hay datos disponibles para salvarlos con este reporte"},
    {"","Se salvara el reporte sin los datos"},{"","No estan disponibles los datos para imprimir"}   };

  /**
   * ResourceBundle creates the class through this public no-argument constructor.
   */
  public LABundle_es() {
  }

  /**
   * Returns this class's own table, so index lookups resolve to the Spanish values.
   */
  protected Object[][] getContents() {
    return contents;
  }

}
