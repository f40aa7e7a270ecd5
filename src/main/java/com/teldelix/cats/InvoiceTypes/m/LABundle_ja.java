/*
 * Supplies Japanese strings, which ResourceBundle.getBundle selects for a Japanese locale through
 * the _ja suffix.
 */
package com.teldelix.cats.InvoiceTypes.m;

public class LABundle_ja extends LABundle
{

	/**
	 * Aligned row for row with LABundle, with 31 rows from placeholder index 0 to 30, because
	 * strings are fetched by position. getLAString reads only the second element of each row.
	 */
	private Object japaneseContents[][] =
		{
		{
			"", "Zero not used"
		}, {
			"", "送り状形式"
		}, {
			"", "ID:"
		}, {
			"", "送り状形式ID番号"
		}, {
			"", "変更日"
		}, {
			"", "最後の修正日"
		}, {
			"", "送り状形式:"
		}, {
			"", "送り状の形式"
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
			"", "Manual:"
		}, {
			"", "Allow manual selection of this type of invoice"
		}
		};

	/**
	 * Public and argument-free so ResourceBundle can create it by reflection.
	 */
	public LABundle_ja()
	{
	}

	/**
	 * Swaps this table in for every static lookup once the bundle resolves to this class.
	 */
	@Override
	protected Object[][] getContents()
	{
		return japaneseContents;
	}
}
