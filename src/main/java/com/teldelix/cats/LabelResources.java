package com.teldelix.cats;

/**
 *  Japanese strings for the label and stock report screens, looked up by index.
 */
public class LabelResources extends LABundle {

    /**
     * Our contents
     */
    private Object[][] contents = {

        {"", "Zero not used"},
        {"", "データベースに接続できません。構成を確認してください。"},

        {"", "ラベルを作成"},
        {"", "ラベル数は？"},
        {"", "作成するラベル数量の選択"},

        {"", "This Label"},
        {"", "Many Labels"},
        {"", "キャンセル"},
        {"", "Do you want a label for this record or many records? "},
        {"", "Select One or Many Labels"},

        {"", "XpertQuery (tm)"},
        {"", "在庫"},
        {"", "最小"},
        {"", "最大"},
        {"", "フォーム"},
        {"", "集約"},
            
        {"", "パッケージ"},
        {"", "店舗"},
        {"", "データ"},
        {"", "カラー"},
        {"", "第２サイズ"},
        {"", "サイズ"},
        {"", "製品"},
        {"", "スタイル"},
        {"", "部門"},
        {"", "ブランド"},

        {"", "Option 1"},
        {"", "Option 2"}
    };

    /**
     * Gets the contents attribute of the LabelResources object
     *
     *@return The contents value
     */
    @Override
    protected Object[][] getContents() {
        // Strings are read by position, so entry 0 is a placeholder and the first real string is
        // index 1. Inserting or reordering entries shifts every later index, such as 11 to 27 used
        // by the stock report.
        return contents;
    }
}
