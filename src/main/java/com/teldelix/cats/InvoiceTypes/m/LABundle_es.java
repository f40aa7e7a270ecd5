/*
 * Supplies Spanish strings, which ResourceBundle.getBundle chooses for a Spanish locale through
 * the _es suffix.
 */
package com.teldelix.cats.InvoiceTypes.m;

public class LABundle_es extends LABundle
{

	/**
	 * Indexed the same way as LABundle's table: row 8 labels the REQUIREZOUT field, row 9 is its
	 * tooltip, and 30 is the last valid index. Row 0 is a placeholder that lookups never return.
	 */
	private Object spanishContents[][] =
		{
		{
			"", "Zero not used"
		}, {
			"", "Tipos de Facturas"
		}, {
			"", "ID:"
		}, {
			"", "Numero ID del Tipo de Facturas"
		}, {
			"", "Fecha Modificacion"
		}, {
			"", "Fecha Ultima Modificación"
		}, {
			"", "Tipo Factura:"
		}, {
			"", "El tipo de factura"
		}, {
			"", "Requerir Corte Z"
		}, {
			"", "Requerir fecha Corte Z actual para este tipo de factura"
		}, {
			"", "Requerir Num. Fiscal"
		}, {
			"", "Requerir folios fiscales para este tipo de factura"
		}, {
			"", "Exigir numero fiscal del cliente para este tipo de factura"
		}, {
			"", "Exigir Num. Fiscal Monto >"
		}, {
			"", "Exigir numero fiscal del cliente si el monto es mayor que"
		}, {
			"", "Exigir Bandera Factura"
		}, {
			"", "Exigir Bandera de Factura para este tipo de factura"
		}, {
			"", "Monto Bandera Factura>"
		}, {
			"", "Exigir Bandera de Factura si el monto es mayor a"
		}, {
			"", "Exigir Iden. en Factura"
		}, {
			"", "Exigir Identificacion para este tipo de factura"
		}, {
			"", "Monto Ident. en Factura>"
		}, {
			"", "Exigir Identificacion si el monto es mayor que"
		}, {
			"", "Exigir Num. Fiscal"
		}, {
			"", "Exigir numero fiscal del cliente para este tipo de factura"
		}, {
			"", "Exigir Num. Fiscal Monto >"
		}, {
			"", "Exigir numero fiscal del cliente si el monto es mayor que"
		}, {
			"", "Requerir Numero Serie Fiscal"
		}, {
			"", "Requerir el campo numero fiscal para cliente"
		}, {
			"", "Manual:"
		}, {
			"", "Permita la seleccion manual de este tipo de factura"
		}
		};

	/**
	 * ResourceBundle needs this public no-argument constructor to create the class.
	 */
	public LABundle_es()
	{
	}

	/**
	 * Returns the Spanish table, which the static lookups then index directly by position.
	 */
	@Override
	protected Object[][] getContents()
	{
		return spanishContents;
	}
}
