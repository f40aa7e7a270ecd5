/*
 * Spanish replacement for the LABundle string table, chosen when the bundle lookup resolves to
 * this class. Rows must stay at the parent's indexes because callers look strings up by number.
 */
package com.qualavan.security;

public class LABundle_es extends LABundle {
	/**
	 * It keeps all 41 rows in the parent's order; index 0 remains a placeholder that getLAString
	 * never returns.
	 */
	private Object[][] spanishContents = {
			{"","Zero not used"},
			{"","Aplicar"},
			{"","Grupos"},
			{"","Modulos"},
			{"","Permisos"},
			{"","Escoja un Grupo"},
			{"","Agregar"},
			{"","Remover"},
			{"","Asignar"},
			{"","Des-asignar"},
			{"","Actualizar Vista"},
			{"","Empleados"},
			{"","Escoja un o mas empleado(s) y un grupo al cual asignarlos."},
			{"","Empleado"},
			{"","Grupo"},
			{"","Agregar nuevo grupo"},
			{"","El"},
			{"","El grupo se esta usando por"},
			{"","Quitar Grupo"},
			{"","GateKeeperSuite (mr)"},
			{"","Agregar o Remover Grupos"},
			{"","Empleados Asignados"},
			{"","Asignar empleados a un grupo"},
			{"","Asignar Modulos"},
			{"","Asignar modulos a un grupo"},
			{"","Numero Empleado:"},
			{"","Clave:"},
			{"","Login"},
			{"","Manejador de Seguridad"},
			{"","DesIncriptando..."},
			{"","Puede usar"},
			{"","Puede editar"},
			{"","Puede agregar"},
			{"","Puede eliminar"},
			{"","Puede hacer cambios globales"},
			{"","Puede descontar"},
			{"","Puede ver costos"},
			{"","Puede correr reportes"},
			{"","Seleccionar Todo"},
			{"","Borrar Todo"},
			{"","Autorizacion"}
	};
	/**
	 * Overriding this is what makes getLAString read the Spanish rows instead of the English ones.
	 */
	protected Object[][] getContents() {
		return spanishContents;
	}
}
