package com.teldelix.docs;

/**
* LABundle_es.java
*	The class to hold Spanish specific Strings.
*/
public class LABundle_es extends LABundle {

/**
* LABundle_es Constructor
*/
public LABundle_es() {
	super();
}

/**
 * Rows must keep the same order and count as the base table, because getLAString finds text only
 * by row index. Row 0 stays a placeholder. The keys are empty like the base, so only the second
 * column matters. The last row has no trailing comma, so a new row needs one added before it.
 */
private Object[][] spanishContents = {
	{"","Zero not used"},	//0
	{"","Reimprimir Documento"},
	{"","Hacer Etiquetas"},
	{"","Mostrar vista matricial"},
	{"","Ver Kardex"},
	{"","Marca"}, 
	{"","Estacion Central"}, // Main Station
	{"","Central"}, // Main
	{"","Compa\u00f1ia:"}, // Company
	{"","Nombre Compa\u00f1ia"}, // Name of the Company
	{"","Numero Fiscal"},
	{"","Numero Fiscal del Cliente"},
	{"","Nombre:"}, // Name
	{"","Nombre Cliente"},	//Customer's name
	{"","Apellido:"}, // Last Name
	{"","Apellido Cliente"},	// Customer's last name
	{"","Direccion 1:"}, // Address 1	
	{"","Primer renglos de la Direccion"},	//First line of Address
	{"","Direccion 2:"},
	{"","Segunda l\u00ednea de la direcci\u00f3n"},	// Second line of Address
	{"","Telefono"},
	{"","Numero telefono del cliente"},	// Phone number of customer
	{"","Ciudad:"}, // City
	{"","Ciudad del Cliente"},	// City of client
	{"","Estado:"}, // State
	{"","Estado del Cliente"},
	{"","Codigo Postal"}, // Postal Code:
	{"","Codigo Postal Cliente"}, // Customer's Postal Code
	{"","Num. Cliente"}, // Client Num: 
	{"","Numero del Cliente"}, // Client's number
	{"","#Cuenta:"}, // Account
	{"","Nuestro Numero Cuenta:"}, // Our account number
	{"","Exento Impuestos"}, // Tax Exempt
	{"","Marca si el cliente es exento de impuestos"},
	{"","Nombre del Cliente"}, // Client's name 
	{"","Cambiar marca exportar"}, // Change export mark
	{"","Estas seguro que quieres borrar la marca de exportado?"}, // Are you sure you want to erase the exported mark?
	{"", " B O R R A R   M A R C A   E X P O R T A D O"},
	{"","Estas seguro que quieres marcar como exportado"},
	{"", " M A R C A R   C O M O   E X P O R T A D O"},
	{"","Numero de linea"},	// Line no.
	{"","Numero Renglon"}, // Line number
	{"","Numero"}, // Number
	{"","Numero escaneado"}, // Number scanned
	{"","Numero Prepack"}, // Prepack number
	{"","Codigo de Barras:"},
	{"","Codigo de Barras del prepack"}, //Barcode of the prepack
	{"","Prepack:"},
	{"","Nombre del Prepack"}, // Name of the Prepack
	{"","Cant."}, // Qty
	{"","Cantidad"},	// Quantity
	{"","Precio Lista"}, // List Price
	{"","Precio Lista original del Articulo"}, // Original list price for Item
	{"","Costo"}, // Cost
	{"","Costo en Inventario del Articulo"}, // Inventory Cost for Item
	{"","% Desc."},
	{"","Porcentaje descuento para este Articulo"},// Discount percent for this Item
	{"","Precio Neto"}, // Net Price
	{"","Precio neto para un Articulo despues del descuento"}, // Net price after discount for Item
	{"","Precio Ext"}, // Ext Price
	{"","Precio Neto Extendido de los articulos"}, // Extended net price for Item(s)
	{"","Costo Ext."}, // Ext. Cost
	{"","Costo extendido de l(os) Articulo(s)"}, // Extended cost for Item(s)
	{"","Precio lista del Prepack"},
	{"","Costo del Prepack"},
	{"","Costo Neto"}, // Net Cost
	{"","Costo Neto para Prepack"}, // Net Cost for Prepack
	{"","Porcentaje descuento para este Prepack"}, // Discount percent for this Prepack
	{"","Precio neto despues de descuento para Prepack"}, // Net price after discount for Prepack
	{"","Costo Neto extendido de Prepack(s)"},
	{"","Costo extendido de Prepack(s)"},
	{"","Tienes que hacer login para hacer una transaccion"},
	{"","No puedes hacer transacciones para fechas previas"},
	{"","Cancelar"}, // Cancel
	{"","Mostrar los documentos de Hoy"}, 
	{"","No se encontraron documentos con fecha de hoy"}, 
	{"","No se encontraron documentos"}, 
	{"","Telefono 1:"}, 
	{"","Primer Telefono"}, // First phone number
	{"","Enviar a"}, // Ship to:
	{"","Nombre del Cliente para Envio"} // Ship to Client's name 
};

/**
* getContents() method to return 2D Object Array of key-value pairs
*/
@Override
protected Object[][] getContents() {
	// Used in place of the base table whenever ResourceBundle picks this class for the default
	// locale. No per-row fallback to the base table exists, so a missing or empty row gives the
	// error marker or backup, not English.
	return spanishContents;
} 

} // end LABundle_es
