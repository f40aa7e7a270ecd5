/*
 * Japanese rows for LABundle in the base index order; several indexes share text, such as 1 and 4,
 * or 2, 5 and 12.
 */
package com.teldelix.matrixCatalogs;

public class LABundle_ja extends LABundle {
    private Object[][] contents =
    {
		{ "" , "Zero not used" },  // 0
		{ "", "サイズ" },
		{ "", "第２サイズ" },
		{ "", "カラー" },
		{ "", "サイズ" },
		{ "", "第２サイズ" },      // 5

		{ "", "カラー" },
		{ "", "カラーを追加!" },
		{ "", "フォーム" },
		{ "", "集約" },
		{ "", "パッケージ" },           // 10

		{ "", "店舗" },
		{ "", "第２サイズ" },
		{ "", "製品" },
		{ "", "スタイル" },
		{ "", "XpertMatrix (tm)" },  // 15

		{ "", "部門" },
		{ "", "ブランド" },
		{ "", "Option 1" },
		{ "", "Option 2" },
		{ "", "数量" },

		{ "", "This prepack has no stock." }  // 21
	};

    //This method should always be overridden.
    @Override
    protected Object[][] getContents() {
        // Lookups reach these rows only through this override.
        return contents;
    }
}
