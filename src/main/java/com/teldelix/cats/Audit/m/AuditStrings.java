/*
 * Holds an audit string table whose 30 rows match LABundle_ja entry for entry, returned through
 * getContents in place of the English rows of LABundle. Its class name does not follow the
 * LABundle_xx pattern, so the ResourceBundle lookup in LABundle does not select it.
 */
package com.teldelix.cats.Audit.m;

public class AuditStrings extends LABundle {
    private Object[][] japaneseAltContents = {
        { "","Zero not used" },
        { "","決算" },
        { "","店舗" },
        { "","店舗番号" },
        { "","品物" },
        { "","品番" },
        { "","決算日" },
        { "","在庫が影響した日" },
        { "","初期数量" },
        { "","変更を適用する前の手許の数量" },
        { "","書類種別:" },
        { "","在庫を変更した書類種別" },
        { "" ,"書類副種別：" },
        { "","在庫を変更した書類の副種別" },
        { "","数量変更" },
        { "","在庫品の数量変更" },
        { "","書類番号：" },
        { "","在庫を変更した書類数" },
        { "" ,"数量終了" },
        { "","変更後の在庫量" },
        { "" ,"店舗コード" },
        { "","書類" },
        { "" ,"書類種別" },
        { "","番号" },
        { "","初期数量" },
        { "","数量変更" },
        { "" ,"終了数量" },
        { "","品物の決算表" },
        { "" ,"Line Number" },
        { "","Line number on the document" },
    };
    @Override
    protected Object[][] getContents() {
        return japaneseAltContents;
    }
}
