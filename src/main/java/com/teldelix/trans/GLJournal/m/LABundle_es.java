/*
 * Spanish general ledger journal texts. ResourceBundle.getBundle returns this class for Spanish
 * locales, and LABundle's lookups then read its rows through getContents.
 */
package com.teldelix.trans.GLJournal.m;

public class LABundle_es extends LABundle {
    /**
     * Rows 0 to 58 must line up with the default table, since callers ask by number. For example,
     * row 49 is the unequal-totals message and row 50 the matching dialog title. Every text is
     * non-empty, so each id from 1 to 58 yields text rather than an error marker.
     */
    private Object[][] spanishContents = {
		{"", "Zero not used"},
/*1*/	{"", " ENTRADAS DIARIOS CONTABLES"},
/*2*/	{"", "Num."},
/*3*/	{"", "Numero Diario"},
/*4*/	{"", "Empleado"},
/*5*/	{"", "Numero de Empleado"},
/*6*/	{"", "Tienda"},
/*7*/	{"", "Tienda que hace Diario"},
/*8*/	{"", "Estacion:"},
/*9*/	{"", "Estacion que hace Diario Contabilidad"},
/*10*/	{"", "Fecha:"},
/*11*/	{"", "Fecha Diario"},
/*12*/	{"", "Descripcion:"},
/*13*/	{"", "Descripcion Entrada Diario"},
/*14*/	{"", "Referencia"},
/*15*/	{"", "Referencia Diario" },
/*16*/	{"", "Cargo Total:"},
/*17*/	{"", "Suma total cargos"},
/*18*/	{"", "Abono Total:"},
/*19*/	{"", "Suma total abonos"},
/*20*/	{"", "Diferencia:"},
/*21*/	{"", "Diferencia entre Cargos y Abonos"},
/*22*/	{"", "Notas:"},
/*23*/	{"", "Notas acerca de la entrada en Diario"},
/*24*/	{"", "Tipo Diario:"},
/*25*/	{"", "Tipo Entrada Diario"},

/*26*/	{"", "GLJournal_ID"},
/*27*/	{"", "Numero Documento"},
/*28*/	{"", "Numero de linea"} ,
/*29*/	{"", "Numero Renglon"},
/*30*/	{"", "Numero Cuenta"},
/*31*/	{"", "Cuenta"},
/*32*/	{"", "Nombre Cuenta Contable"},
/*33*/	{"", "Descripcion"},
/*34*/	{"", "Descripcion del renglon entrada" },
/*35*/	{"", "Cargo"},
/*36*/	{"", "Monto Cargo"},       
/*37*/	{"", "Abono"},            
/*38*/	{"", "Monto Abono"},				
/*39*/	{"", "Tipo Diario"},		

// other stuff
/*40*/	{"", "No se encontro el Numero Cuenta Contable"},				
/*41*/	{"", "Acepto"},								
/*42*/	{"", "El diario no contiene ni articulos ni total"},			
/*43*/	{"", " C O N T E O   E N   B L A N C O"},		
/*44*/	{"", "Escoja el aticulo que desea "},  
/*45*/	{"", "No tienes permiso para usar el Catalogo de Cuentas Contables"},		
/*46*/	{"", "No puedes tener montos de cargo y abono en el mismo renglon"},		
/*47*/	{"", "No puedes tener montos negativos de cargos"},			
/*48*/	{"", "No puedes tener montos negativos de abonos"},			
/*49*/	{"", "No son iguales los montos de credit y abono!"},		
/*50*/	{"", " P O L I Z A   N O   B A L A N C E A D O"},		
/*51*/	{"", "La Poliza de Libro Mayor contiene menos de dos lineas!" },			
/*52*/	{"", " P O L I Z A   I N C O M P L E T A"},		
/*53*/	{"", "*Test*"},								
/*54*/	{"", "Exportado" },
/*55*/	{"", "Se ha exportado este documento"},
/*56*/  {"", "Compa\u00f1ia:"},
/*57*/	{"", "Empresa contable al que pertenece el Diario"},
/*58*/	{"", "No haz fijado el numero de cuenta contable para los errores de redondeo!"},
    };

    /**
     * Replaces the default rows entirely. Under a Spanish locale, a row added only to the default
     * table would give ERROR(2) or defaultValue.
     */
    protected Object[][] getContents() {
        return spanishContents;
    }
}
