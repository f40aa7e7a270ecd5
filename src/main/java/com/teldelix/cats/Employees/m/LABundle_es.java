package com.teldelix.cats.Employees.m;

/** 
 *LABundle_es is a Spanish specific bundle that contains the Employees catalog strings
 *
 * @see com.teldelix.cats.Employees.m.LABundle
 *
 */


public class LABundle_es extends LABundle {

   /**
    * Hides the inherited field rather than replacing it. Only getContents below connects this
    * array to getLAString, which reads the text in column 1 of the requested row and does not read
    * the first column.
    */
   private Object contents[][] = {
	{ "" , "Zero not used"},// 0
	{ "" , "Catalogo de Empleados"},// 1
	{ "" , "Foto"},// 2
	{ "" , "Foto del empleado"},// 3
	{ "" , "# Numero:"},// 4
	{ "" , "Numero Empleado:"},// 5
	{ "" , "Num. Iden. Fiscal:"},// 6
    { "" , "Num. Impuestos Empleado"},// 7
	{ "" , "Login:"},// 8
	{ "" , "Nombre Empleado Login"},// 9
	{ "" , "Clave:"},// 10
	{ "" , "Clave Empleado"},// 11
	{ "" , "Nombre:"},// 12
	{ "" , "Nombre Empleado"},// 13
	{ "" , "Apellido:"},// 14
	{ "" , "Apellido del Empleado"},// 15
	{ "" , "Direccion 1:"},// 16
	{ "" , "Primer renglos de la Direccion"},// 17
	{ "" , "Direccion 2:"},// 18
	{ "" , "Segunda l\u00ednea de la direcci\u00f3n"},// 19
	{ "" , "Direccion 3:"},// 20
	{ "" , "Tercer renglon de la direccion."},// 21
	{ "" , "Ciudad:"},// 22
	{ "" , "Ciudad del Empleado"},// 23
	{ "" , "Estado:"},// 24
	{ "" , "Estado del Empleado"},// 25
	{ "" , "Telefono 1:"},// 26
	{ "" , "Primer Telefono"},// 27
	{ "" , "Telefono 2"},// 28
	{ "" , "Segundo numero telefonico"},// 29
	{ "" , "E-Mail"},// 30
	{ "" , "Correo E-Mail del Empleado"},// 31
	{ "" , "Notas:"},// 32
	{ "" , "Notas acerca del Empleado"},// 33
    { "" , "Empleados Descubiertos"},// 34
    { "" , "Manejador de Seguridad"},// 35
    { "" , "Calculando..."},// 36
    { "" , "Cargando..."},// 37
    { "" , "Grupo Comision:"},// 38
    { "" , "Nombre del Grupo de Comision Empleados"},// 39
    { "" , "Grupo Descuento:"},// 40
    { "" , "Nombre del Grupo de Descuento Empleados"},// 41
    { "" , "Grupo de Descuento"},// 42
    { "" , "Grupo Comision"},// 43
    { "" , "Pais"},// 44
    { "" , "Pais de Empleado"},// 45
    { "" , "Codigo Postal"},// 46
    { "" , "Codigo Postal Empleado"},// 47
    { "" , "Fax:"},// 48
    { "" , "Numero Fax"},// 49
    { "" , "Fecha Nacimiento"},// 50
    { "" , "Fecha Nacimiento Empleado"},// 51
    { "" , "Activo:"},// 52
    { "" , "Marcar si el Empleado es Activo"},// 53
    { "" , "Num. Gafete"},// 54
    { "" , "Numero Gafete del Empleado"},// 55
    { "" , "Login Empleado:"},// 56
    { "" , "Gafete Empleado"},// 57
    { "" , "Reloj Checador"},// 58
    { "" , "No existe tal empleado"},// 59
    { "" , "Horas Programadas"},// 60
    { "" , "Horas programadas para el Empleado"},// 61
    { "" , "Tarifa por Hora"},// 62
    { "" , "Tarifa que se paga por hora trabajada"},// 63
    { "" , "Fecha Ingreso"},// 64
    { "" , "Fecha en la que este empleado empezo a laborar"}// 65
    };// End of Contents

    /**
     * Must stay overridden, because the private array is not visible to LABundle; this method is
     * the only route by which the Spanish rows reach the lookup.
     */
    @Override
    protected Object[][] getContents() {
      return contents;
    }
}// End of LABundle_es
