/*
 * Japanese text used for the Japan locale. ResourceBundle.getBundle tries the language-and-country
 * class before LABundle_ja, so this class wins there. Its rows match LABundle_ja exactly, so a
 * change to the text must be made in both.
 */
package com.teldelix.cats.PrePackStock.m;

/** Language file
 */
public class LABundle_ja_JP extends LABundle{

	/**
	 * Rows are read by position through getLAString, so the order must stay aligned with LABundle.
	 * Untranslated rows keep the English text.
	 */
	private Object[][] japaneseContents = {
		{"", "Zero not used"}
		,{"", "Prepack Stock Catalog"}
		,{"", "Prepack ID"}
		,{"", "ID or item number for prepack"}
		,{"", "店舗"}
		,{"", "店舗番号"}
		,{"", "数量"}
		,{"", "Quantity of Prepack on hand"}
		,{"", "最小"}
		,{"", "Minimum Quantity of Prepack to stock"}
		,{"", "最大"}
		,{"", "Maximum Quantity of Prepack to stock"}
		,{"", "Zero not used"}
		,{"", "Prepack:"}
		,{"", "Name of the Prepack"}
		,{"", "コード:"}
		,{"", "Code or abreviation of the Sizerun"}
		,{"", "Barcode:"}
		,{"", "Barcode of the prepack"}
		,{"", "Prepack Details"}
		,{"", "マトリクスビューを表示"}
		,{"", "在庫カードを表示"}
		,{"", "Prepack Stock records cannot be added they are added automatically with prepacks."}
		,{"", "PrePackStock records cannot be deleted they are deleted automatically with prepacks."}
		,{"", "エラー:"}
		,{"", "Error inserting Prepack Stock register for item "}
		,{"", "例外："}
	};

	/** overrides ContentsBundle
	 */
	@Override
	protected Object[][] getContents(){ return japaneseContents; }
}
