/*
 * Supplies Japanese text for LABundle: when the locale resolves to this class, getContents returns
 * these rows, and getLAString reads them by the same positions as the default table.
 */
package com.qualavan.report.crosstab;

public class LABundle_ja extends LABundle
{
	/**
	 * Java reads each backslash-u escape as the character it names, so this source stays ASCII
	 * while holding Japanese text. Several rows are still in English; they are not empty, so
	 * getLAString returns them as written rather than any caller default. Rows must keep the
	 * default table's order, since lookups use only the index.
	 */
	private Object[][] japaneseContents =
	{
		{"", "Zero not used"},
		{"", "Cross Tab"},
		{"", "\u5217"},
		{"", "\u884c"},
		{"", "\u8981\u7d04"},
		{"", "\u5e38\u6642"},
		{"", "\u306a\u3057"},
		{"", "\u5fc5\u8981\u6642"},
		{"", "\u5408\u8a08\u8868\u793a\u65b9\u91dd"},
		{"", "\u5408\u8a08\u3092\u8868\u793a"},
		{"", "\u7dcf\u30ec\u30a4\u30a2\u30a6\u30c8\u6570"},
		{"", "\u30b0\u30ea\u30c3\u30c9\u3092\u8868\u793a"},
		{"", "XpertMatrix (tm)"},
		{"", "\u5408\u8a08"},
		{"", "\u5e73\u5747"},
		{"", "\u6700\u5927"},
		{"", "\u6700\u5c0f"},
		{"", "\u8a08\u7b97"},
		{"", "\u8981\u7d04\u6a5f\u80fd"},
		{"", "\u5143\u306e\u9806\u5e8f"},
		{"", "\u6607\u9806"},
		{"", "\u964d\u9806"},
		{"", "\u4e26\u3073\u66ff\u3048\u9806"},
		{"", "\u5c0f\u8a08\u3092\u8868\u793a"},
		{"", "\u30d5\u30a3\u30fc\u30eb\u30c9\u306e\u8ffd\u52a0"},
		{"", "\u30d5\u30a3\u30fc\u30eb\u30c9\u3092\u4e0a\u306b\u79fb\u52d5"},
		{"", "\u30d5\u30a3\u30fc\u30eb\u30c9\u3092\u4e0b\u3078\u79fb\u52d5"},
		{"", "\u30d5\u30a3\u30fc\u30eb\u30c9\u306e\u524a\u9664"},
		{"", "\u30d5\u30a3\u30fc\u30eb\u30c9\u306e\u9078\u629e"},
		{"", "\u30b0\u30ea\u30c3\u30c9\u8868\u793a"},
		{"", "cross tab\u3067\u30b0\u30ea\u30c3\u30c9\u3092\u63cf\u753b"},
		{"", "\u7dcf\u8a08"},
		{"", "\u7dcf\u8a08\u306e\u5370\u5237"},
		{"", "\u5408\u8a08\u8868\u793a"},
		{"", "\u5408\u8a08\u8868\u793a\u65b9\u91dd"},
		{"", "\u30ab\u30e9\u30fc"},
		{"", "Tab color"},
		{"", "Tab"},
		{"", "Tab column"},
		{"", "\u4e26\u3079\u66ff\u3048"},
		{"", "Tab order"},
		{"", "Show Total"},
		{"", "Show Tab total"},
		{"", "\u5408\u8a08"},
		{"", "Tab total"},
		{"", "\u66f8\u5f0f"},
		{"", "Tab format"},
		{"", "The column could not be added to the query"},
		{"", "Automatic query update"},
		{"", "Show Legend"},
		{"", "Caption"},
		{"", "Tab caption"}
	};

	/**
	 * Overrides the default table, so all index lookups under this locale land here.
	 */
	protected Object[][] getContents()
	{
		return(japaneseContents);
	}
}
