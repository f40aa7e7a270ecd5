/*
 * Japanese label table loaded by getBundle in LABundle for a Japanese currentLocale; its rows are
 * the same as those of LABundleJapanese.
 */
package com.teldelix.cats.ARAudit.m;

public class LABundle_ja
	extends LABundle
{
	@Override
	protected Object[][] getContents()
	{
		return japaneseContents;
	}	
	
	/**
	 * Only entries 14, 16 and 17 are in Japanese; the rest keep the English text so that every
	 * index stays aligned with LABundle.
	 */
	private Object[][] japaneseContents = {
	{"","Zero not used"},
	{"", "Accounts Receivable Audit"},
	{"", "Client ID"},
	{"", "Client ID number"},
	{"", "AR Audit Date"},
	{"", "Date balance was affected"},
	{"", "Initial Balance"},
	{"", "Balance before applying transaction"},
	{"", "Transaction Amount"},
	{"", "Amount applied to balance"},
	{"", "Transaction Type"},
	{"", "The AR Transaction Type"},
	{"", "End Balance"},
	{"", "Balance after applying transaction"},
	{"", "書類番号："},
	{"", "The number of the document that changed balance"},
	{"", "在庫が影響した日"},
	{"", "タイプ"},
	{"", "Accounts Receivable Audit Table"},
	};	
}
