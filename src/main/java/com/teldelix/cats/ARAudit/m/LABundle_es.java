/*
 * Spanish label table loaded by getBundle in LABundle for a Spanish currentLocale; every entry
 * from 1 to 18 is translated.
 */
package com.teldelix.cats.ARAudit.m;

public class LABundle_es
	extends LABundle
{
	@Override
	protected Object[][] getContents()
	{
		return spanishContents;
	}
	
	/**
	 * Each row's position is the index passed to getLAString. Index 1 is the form title and 18 the
	 * report window title, so the order must match LABundle.
	 */
	private Object[][] spanishContents = {
		{"","Zero not used"},
		{"", "Auditoria Cuentas por Cobrar"},
		{"", "ID Cliente"},
		{"", "Numero ID Cliente"},
		{"", "Fecha Auditoria CxC"},
		{"", "Fecha en que se afecto el saldo"},
		{"", "Saldo Inicial"},
		{"", "Saldo antes de aplicar la transaccion"},
		{"", "Monto Transaccion"},
		{"", "Monto aplicado al saldo"},
		{"", "Tipo Transaccion"},
		{"", "Tipo de Transaccion CxC"},
		{"", "Saldo Final"},
		{"", "Saldo despues de aplicar la transaccion"},
		{"", "Num. Documento:"},
		{"", "El numero del documento que cambio el saldo"},
		{"", "Fecha en la que se afecto el inventario"},
		{"", "Tipo"},
		{"", "Tabla Auditoria Cuentas por Cobrar"},
	};
	
}
