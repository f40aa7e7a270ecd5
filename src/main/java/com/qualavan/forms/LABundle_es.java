/*
 * Spanish labels for the numbered table in LABundle, chosen by ResourceBundle when the default
 * locale's language is Spanish. Each row must sit at the same position as its counterpart in the
 * base table, because labels are fetched by number. Row 79 is still in English and is returned as
 * it is, since only empty labels make getLAString fall back.
 */
package com.qualavan.forms;

public class LABundle_es extends LABundle {
    /**
     * Needs its own field because LABundle's contents array is private; the inherited array is
     * still created but getContents ignores it.
     */
    private Object[][] contents19 =
            {
/*00*/{"", "Zero not used"},
/*01*/{"", "Abriendo un Catalogo"},
/*02*/{"", "Abriendo un Documento"},
/*03*/{"", "XpertReportRunner (mr)"},
/*04*/{"", "Manejador de Reportes"},
/*05*/{"", "registro actual"},
/*06*/{"", "Registros Seleccionados"},
/*07*/{"", "Registros totales"},
/*08*/{"", "ERROR: Al actualizar Registro"},
/*09*/{"", "ANOTA ESTO"},
/*10*/{"", "Escoja registro"},
/*11*/{"", "Primer Registro <CtrlInicio>"},
/*12*/{"", "Registro Previo <CtrlRePag>"},
/*13*/{"", "Siguiente Registro <CtrlAvPag>"},
/*14*/{"", "Ultimo registro <CtrlFin>"},
/*15*/{"", "Borrar Forma <AltSupr>"},
/*16*/{"", "Busqueda por Ejemplo <AltInicio>"},
/*17*/{"", "Escoger Registro a Ver <AltGrInicio>"},
/*18*/{"", "Escoja de la lista"},
/*19*/{"", "Ver todos los registros <AltFin>"},
/*20*/{"", "Restaurar Registro <AltGrFin>"},
/*21*/{"", "Guardar Cambios <CtrlIns>"},
/*22*/{"", "Preparar Nuevo Registro"},
/*23*/{"", "Copiar Registro"},
/*24*/{"", "Eliminar Registro"},
/*25*/{"", "Imprimir Reporte de Catalogo"},
/*26*/{"", "Reemplazar donde..."},
/*27*/{"", "Ayuda a Nivel de Campo"},
/*28*/{"", "Salir"},
/*29*/{"", "XpertQuery (mr)"},
/*30*/{"", "Salvar cambios?"},
/*31*/{"", "Ha cambiado el Registro"},
/*32*/{"", "No se salvo el registro"},
/*33*/{"", "No se encontro similtud"},
/*34*/{"", "Resultados Busqueda"},
/*35*/{"", " registros cambiados "},
/*36*/{"", "Resultados de Reponer por Ejemplo"},
/*37*/{"", "Reponer por Ejemplo"},
/*38*/{"", "Ocurrio un error al tratar de insertar un nuevo registro"},
/*39*/{"", "Error Insercion"},
/*40*/{"", "Error de contenido repetido"},
/*41*/{"", "Error Copiado"},
/*42*/{"", "Actualizar Registro"},
/*43*/{"", "Aviso"},
/*44*/{"", "registros actualizados"},
/*45*/{"", "Salvar resultados"},
/*46*/{"", "¿Estas seguro?"},
/*47*/{"", "Seleccion Registro"},
/*48*/{"", "Enviar E-Mail"},
/*49*/{"", "Ayuda"},
/*50*/{"", "Cliente"},
/*51*/{"", "Matriz"},
/*52*/{"", "Articulos"},
/*53*/{"", "Cantidad"},
/*54*/{"", "Desc. Art."},
/*55*/{"", "Cons. Art."},
/*56*/{"", "Desc.Glb."},
/*57*/{"", "Pago"},
/*58*/{"", "PDT"},
/*59*/{"", "Imprimir"},
/*60*/{"", "Ayuda acerca de esta transaccion"},
/*61*/{"", "Salir de esta transaccion"},
/*62*/{"", "Brincar a Cliente o Proveedor"},
/*63*/{"", "Agregar cantidades forma Matricial"},
/*64*/{"", "Agregar articulos a la transaccion"},
/*65*/{"", "Cambiar la cantidad en la linea actual"},
/*66*/{"", "Hacer o editar descuento en renglon actual"},
/*67*/{"", "Usar el catalogo de articulos para encontrar articulo"},
/*68*/{"", "Descuento Global"},
/*69*/{"", "Agregar Pagos"},
/*70*/{"", "Bajar del PDT"},
/*71*/{"", "Salvar e Imprimir Transaccion"},
/*72*/{"", "Abriendo un Catalogo de Documentos"},
/*73*/{"", "Cancelar Proceso"},
/*74*/{"", "Consulta"},
/*75*/{"", "Desc.Glob."},
/*76*/{"", "Abriendo una Transaccion"},
/*77*/{"", "Guardar Cambios <AltIns>"},
/*78*/{"", "Preparar Nuevo Registro  <CtlrIns>"},
/*79*/{"", "Reverse Order"},
};
    /**
     * Overriding getContents redirects both static getLAString methods to this Spanish table
     * whenever this class is the loaded bundle.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the array itself, so label numbers 1 through 79 index straight into these rows.
        return contents19;
    }
}
