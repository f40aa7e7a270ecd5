/*
 * Provides the table that ResourceBundle.getBundle picks for a German locale through the _de
 * suffix, and getLAString then reads its rows by index.
 */
package com.teldelix.cats.InvoiceTypes.m;

public class LABundle_de extends LABundle
{

	/**
	 * Has thirty-one rows, indices 0 to 30, matching LABundle's. Adding or removing a row shifts
	 * every later label the catalog requests by number.
	 */
	private Object germanContents[][] = 
		{
			{
				"", "Zero not used"
			}, {
				"", "Rechnungs Arten"
			}, {
				"", "ID:"
			}, {
				"", "RechnungsArten ID Nummer"
			}, {
				"", "Mod-Datum"
			}, {
				"", "Datum zuletzt verändert"
			}, {
				"", "Rechnungs Art:"
			}, {
				"", "Die rechnungs art"
			}, {
				"", "Require Z-Out:"
			}, {
				"", "Require current ZOut date for this type of invoice"
			}, {
				"", "Verlangen Finanz Num.:"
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
				"", "Manuell:"
			}, {
				"", "Allow manual selection of this type of invoice"
			}
		};

	/**
	 * Public and argument-free so ResourceBundle can create it by reflection.
	 */
	public LABundle_de()
	{
	}

	/**
	 * The static getLAString calls reach this override, so this table replaces LABundle's for
	 * every lookup once this class is the loaded bundle.
	 */
	@Override
	protected Object[][] getContents()
	{
		return germanContents;
	}
}
