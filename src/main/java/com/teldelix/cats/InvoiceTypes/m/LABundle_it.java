/*
 * Supplies Italian strings, which ResourceBundle.getBundle selects for an Italian locale through
 * the _it suffix, falling back to LABundle when nothing closer matches.
 */
package com.teldelix.cats.InvoiceTypes.m;

public class LABundle_it extends LABundle
{

	/**
	 * Must keep LABundle's row order, because the catalog asks for 6 and 7 for the invoice-type
	 * field and 29 and 30 for the manual-use field.
	 */
	private Object italianContents[][] =
		{
			{
				"", "Zero not used"
			}, {
				"", "Tipi Fattura"
			}, {
				"", "ID:"
			}, {
				"", "Numero ID TipiFattura"
			}, {
				"", "Mod-Data"
			}, {
				"", "Data ultima modifica"
			}, {
				"", "Tipo Fattura:"
			}, {
				"", "Il tipo di fattura"
			}, {
				"", "Require Z-Out:"
			}, {
				"", "Require current ZOut date for this type of invoice"
			}, {
				"", "Require Fiscal Num.:"
			}, {
				"", "Require fiscal serial numbers for this type of invoice"
			}, {
				"", "Require customer's fiscal numbers for this type of invoice"
			}, {
				"", "Require Fiscal Num. Amount >"
			}, {
				"", "Require customer's fiscal numbers if the amount is larger than"
			}, {
				"", "Require Invoice Flag:"
			}, {
				"", "Require Invoice Flag for this type of invoice"
			}, {
				"", "Invoice Flag Amount >"
			}, {
				"", "Require Invoice Flag if the amount is larger than"
			}, {
				"", "Require Id on Invoice:"
			}, {
				"", "Require Id on Invoice for this type of invoice"
			}, {
				"", "Id on Invoice Amount >"
			}, {
				"", "Require Id on Invoice if the amount is larger than"
			}, {
				"", "Require Tax Num."
			}, {
				"", "Require customer's tax numbers for this type of invoice"
			}, {
				"", "Require Tax Num. Amount >"
			}, {
				"", "Require customer's tax number if the amount is larger than"
			}, {
				"", "Require Fiscal Serial:"
			}, {
				"", "Require Customer Tax Num."
			}, {
				"", "Manuale:"
			}, {
				"", "Allow manual selection of this type of invoice"
			}
		};

	/**
	 * A public no-argument constructor is required for ResourceBundle to create the class by
	 * reflection.
	 */
	public LABundle_it()
	{
	}

	/**
	 * Through this override getLAString reads this table. An empty second element would make it
	 * return an error marker or the caller's fallback.
	 */
	@Override
	protected Object[][] getContents()
	{
		return italianContents;
	}
}
