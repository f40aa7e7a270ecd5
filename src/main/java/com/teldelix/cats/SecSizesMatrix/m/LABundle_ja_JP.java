/*
 * Provides the table for the Japanese locale in Japan; getBundle picks this class ahead of
 * LABundle_ja because its name is the more specific match. Rows follow the base table's 23-row
 * order.
 */
package com.teldelix.cats.SecSizesMatrix.m;

public class LABundle_ja_JP extends LABundle {


    /**
     * Each key reads the row at that position, so inserting or removing a row here would shift
     * every later key's text.
     */
    private Object[][] japaneseContents  = {
    {"","Zero not used"}, // 0
        {"","Zero not used"},
        {"", "第２サイズマトリクス："},
        {"", "第２サイズマトリクス名"},
        {"","第２サイズマトリクスカタログ"},
        {"", "第２サイズをマトリクスフレームに表示"},
        {"", "第２サイズ"},
        {"", "第２サイズマトリクス"},
        {"", "最低１つのスタイルがこの第２サイズマトリクスを参照しています"},
        {"", "Package Matrix Catalog"},
        {"", "Packages Matrix:"},
        {"", "Name of the Packages Matrix"},
        {"", "Show packages to matrix frame"},
        {"", "Packages"},
        {"", "Packages Matrix"},
        {"", "コード:"},
        {"", "Code or abreviation of the Second Size Matrix"},
        {"", "Option 2 Matrix Catalog"},
        {"", "Option 2 Matrix:"},
        {"", "Name of the Option 2 Matrix"},
        {"", "Show option 2 to matrix frame"},
        {"", "Option 2"},
        {"", "Option 2 Matrix"},
    };


    /**
     * Overriding only getContents lets the inherited lookup methods read this table.
     */
    @Override
    protected Object[][] getContents() {
       return japaneseContents;
    }

}
