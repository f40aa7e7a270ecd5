/*
 * Spanish label table for LABundle, which ResourceBundle chooses when the default locale's
 * language is Spanish. Rows must stay in the base class's index order, because getLAString reads
 * them by position.
 */
package com.teldelix.groups;

public class LABundle_es extends LABundle
{
	/**
	 * This field hides the base class's labels field, and the getContents override returns it, so
	 * the static bundle reads this array. Row 9 keeps the leading space that the concatenation
	 * with "" leaves in " esta en uso.". Rows still in English are returned unchanged, because
	 * only empty text falls back.
	 */
	private Object[][] labels =
    {
    	{"","Zero not used"},//0
    	{"","Asignar"},//1
        {"","Des-asignar"},//2
        {"","Actualizar Vista"},//3
        {"","Agregar grupo"},//4
        {"","Borrar Campos"},//5
        {"","Modificar grupo"},//6
        {"","Remover grupo"},//7
        {"","Aplicar"},//8
        {"","" + " esta en uso."},//9
        {"","Quitar Grupo"},//10
        {"","Grupos"},//11
        {"","Miembros"},//12
        {"","Escoja"},//13
        {"","Grupo Descuentos Cliente"},//14
        {"","Nombre:"},//15
     	{"","Descuento Global"},//16
     	{"","Notas:"},//17
     	{"","Lista de Descuentos Clientes"},//18
     	{"","Grupos:"},//19
     	{"","Escoja uno o mas clientes y un grupo al cual asignarlos"},//20
     	{"","Grupos Descuento Clientes"},//21
     	{"","Clientes"},//22
     	{"","Cliente"},//23
     	{"","Escoja uno o mas departamentos y un grupo al cual asignarlos"},//24
     	{"","Departamentos"},//25
     	{"","Porcentaje"},//26
     	{"","Client Discount Assigns"},//27
     	{"","Client Discount Selects"},//28
     	{"","Grupo Descuentos Empleados"},//29
     	{"","List of Employees Discount"},//30
     	{"","Escoja un o mas empleado(s) y un grupo al cual asignarlos."},//31
     	{"","Grupos Descuento Empleados"},//32
     	{"","Empleados"},//33
     	{"","Empleado"},//34
     	{"","Employee Discount Assigns"},//35
     	{"","Employee Discount Selects"},//36
     	{"","Grupo Comisiones Empleados"},//37
     	{"","Listado Comisiones Empleados"},//38
     	{"","Grupos Comision Empleados"},//39
     	{"","Employee Commission Assigns"},//40
     	{"","Employee Commission Selects"},//41
		};

		protected Object[][] getContents()
		{
			return labels;
		}                                                                      
}
