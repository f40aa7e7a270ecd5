/*
 * Supplies the Japanese rows for LABundle, which ResourceBundle selects for Japanese locales
 * through the _ja suffix; getContents returns japaneseContents so getLAString indexes into it.
 * Many rows are still English and are returned unchanged, because only empty text falls back to a
 * default. Row order must match the base table, since callers such as SoundFileField ask for rows
 * 28 and 29 by number.
 */
package com.qualavan.component;

public class LABundle_ja  extends LABundle { 
	
	private Object[][] japaneseContents = new Object[][] {
		// LOCALIZE THIS
        // original/use, when only some components are localized
        { "", "Zero not used" },
        { "", "キャンセル" },
        { "", "日付範囲選択" },
        { "", "Original size:"},
        { "", "Reduced size:"},
        { "", "Image Reduced"},
        { "", "Image size is: "},
        { "", "Image Size Warning"},
        { "", "Image Error"},
        { "", "JPEG, GIF, PNG & BMP Files"},
        { "", "BMP file not supported"},
        { "", "Image File Error"},
        { "", "ファイルエラー"},
        { "", "Twain" },
        { "", "Twain error"},
        { "", "開く"},
        { "", "保存"},
        { "", "The following file already exists: "},
        { "", "Do you want to replace it?"},
        { "", "特性"},
        { "", "幅:"},
        { "", " pixels"},
        { "", "Height:"},
        { "", "Bytes:"},
        { "", "Properites"},
        { "", "削除"},
        { "", "割当て"},
        { "", "未割当て"},
        { "", "ファイルの選択"},
        { "", "サウンドファイル"},
        { "", "Find what:"},
        { "", "Match whole words"},
        { "", "Match case"},
        { "", "Wrap searches"},
        { "", "Find Next"},
        { "", "閉じる"},
		{ "", "Find" },
		// END OF MATERIAL TO LOCALIZE
        };

    protected Object[][] getContents() {
		return japaneseContents;
	}
}
