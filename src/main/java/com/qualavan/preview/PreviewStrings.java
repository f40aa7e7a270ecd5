/*
 * Supplies the preview's display strings as a two-column table whose row position, marked by the
 * numbered comments, is the message number. Row 0 is a placeholder, so real entries start at 1;
 * the Japanese entries run from 1 to 21, and the English text from 22 to 26 is used for the JPEG
 * file filter, the search messages and the save and search actions.
 */
package com.qualavan.preview;

public class PreviewStrings extends LABundle {

    /**
     * Rows are addressed by position, so adding or removing a row shifts every later number.
     * Append new entries at the end rather than inserting them.
     */
    private Object[][] bundleContents = {
        /*0*/
        {"", "Zero not used"},
        /*1*/
        {"", "ページ幅"},
        /*2*/
        {"", "ページに合わせる"},
        /*3*/
        {"", "最初のページ"},
        /*4*/
        {"", "前のページ"},
        /*5*/
        {"", "ページへ移動..."},
        /*6*/
        {"", "次のページ"},
        /*7*/
        {"", "最終ページ"},
        /*8*/
        {"", "ページ"},
        /*9*/
        {"", "ページ"},
        /*10*/
        {"", "の"},
        /*11*/
        {"", "不正なページ番号"},
        /*12*/
        {"", "ページへ移動"},
        /*13*/
        {"", "ページ番号:"},
        /*14*/
        {"", " 閉じる "},
        /*15*/
        {"", "印刷"},
        /*16*/
        {"", "ページの設定"},
        /*17*/
        {"", "1ページを参照ください"},
        /*18*/
        {"", "多くのページを表示"},
        /*19*/
        {"", "ドラッグカーソル"},
        /*20*/
        {"", "拡大カーソル"},
        /*21*/
        {"", "閉じる"},
        /*22*/
        {"", "JPG files"},
        /*23*/
        {"", "Cannot find text:"},
        /*24*/
        {"", "Search results"},
        /*25*/
        {"", "Save as image..."},
        /*26*/
        {"", "Search..."},};

    /**
     * Returns the contents of this <code>PreviewStrings</code> bundle.
     * @return the contents
     */
    @Override
    protected Object[][] getContents() {
        // Hands back the same array held in the field rather than a copy, so changes made by a
        // caller show up in later lookups.
        return bundleContents;
    }
}
