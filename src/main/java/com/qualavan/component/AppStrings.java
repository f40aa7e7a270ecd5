/*
 * Supplies a fixed table of user-interface strings, partly Japanese and partly English, to the
 * LABundle base class through getContents; the texts cover dates, image size and format errors,
 * file prompts, sound files and a find dialog.
 */
package com.qualavan.component;

public class AppStrings extends LABundle {
    /**
     * Rows 26 and 27, counting the placeholder first row as 0, hold the assign and unassign texts
     * that CatalogAssignFrame requests with getLAString(26) and getLAString(27); the leading space
     * in the pixels text lets it follow a number.
     */
    private Object[][] contents =
    {
        {"","Zero not used"},
        {"","キャンセル"},
        {"","日付範囲選択"},
        {"","Original size:"},
        {"","Reduced size:"},
        {"","Image Reduced"},
        {"","Image size is: "},
        {"","Image Size Warning"},
        {"","Image Error"},
        {"","JPEG, GIF, PNG & BMP Files"},
        {"","BMP file not supported"},
        {"","Image File Error"},
        {"","ファイルエラー"},
        {"","Twain"},
        {"","Twain error"},
        {"","開く"},
        {"","保存"},
        {"","The following file already exists: "},
        {"","Do you want to replace it?"},
        {"","特性"},
        {"","幅:"},
        {"","\u0020pixels"},
        {"","Height:"},
        {"","Bytes:"},
        {"","Properites"},
        {"","削除"},
        {"","割当て"},
        {"","未割当て"},
        {"","ファイルの選択"},
        {"","サウンドファイル"},
        {"","Find what:"},
        {"","Match whole words"},
        {"","Match case"},
        {"","Wrap searches"},
        {"","Find Next"},
        {"","閉じる"},
        {"","Find"}
    };

    protected Object[][] getContents() {return contents;}
}
