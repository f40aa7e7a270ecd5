/*
 * Holds a Japanese table of invoice-types labels laid out row for row like LABundle's, because
 * getLAString looks strings up by index. Its name carries no locale suffix, so
 * ResourceBundle.getBundle with the LABundle base name never selects it by locale.
 */
package com.teldelix.cats.InvoiceTypes.m;

public class LABundleJapaneseAlt extends LABundle
{

	/**
	 * Row positions must stay aligned with the indices the catalog passes to getLAString, such as
	 * 1 for the title and 29 for the manual-use label.
	 */
	private Object alternateJapaneseContents[][] =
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

	public LABundleJapaneseAlt()
	{
	}

	/**
	 * With this override, the static lookups read this table whenever the loaded bundle is an
	 * instance of this class.
	 */
	@Override
	protected Object[][] getContents()
	{
		return alternateJapaneseContents;
	}
}
