/*
 * Japanese strings for the second sizes module, loaded by ResourceBundle.getBundle for a Japanese
 * locale and read by index through the static getLAString methods of LABundle.
 */
package com.teldelix.cats.SecSizes.m;

/**
 * Language bundle for Japanese language
 */
public class LABundle_ja extends LABundle {

    /**
     * Rows still in English are returned as they stand, since getLAString only falls back when the
     * second entry is an empty string.
     */
    private Object[][] contents = { { "", "Zero not used" },
            { "", "Zero not used" }, { "", "変更日" },
            { "", "最後の修正日" }, { "", "コード:" },
            { "", "第２サイズコード" }, { "", "第２サイズ:" },
            { "", "第２サイズ名" }, { "", "注釈：" },
            { "", "ラインに関する注釈" }, { "", "第２サイズカタログ" },
            { "", "パッケージカタログ" }, { "", "パッケージ:" },
            { "", "パッケージ名" }, { "", "パッケージのコード" },
            { "", "パッケージに関する注釈" },
            { "", "最低1つの品物と第２サイズマトリクスがこの第２サイズを参照しています。" },
            { "", "この第２サイズを参照する品目が少なくとも１つ存在します。" },
            {"", "There is at least one second size matrix that refers to this size."},
            { "", "Option 2 Catalog" }, { "", "Option 2:" },
            { "", "Name of the Option 2" }, { "", "Code of the Option 2" },
            { "", "Notes about the Option 2" } };

    /*
     * (non-Javadoc)
     * 
     * @see com.qualavan.util.ContentsBundle#getContents()
     */
    @Override
    protected Object[][] getContents() {
        // Returns this array so the inherited lookups read the Japanese rows.
        return contents;
    }

}
