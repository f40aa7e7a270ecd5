/*
 * Supplies the localized labels that the property editors in this package fetch by number through
 * LABundle.getLAString. Each row's position in the table is the number the editors pass, as the
 * trailing comments record. For example, ReportFieldTypeEditor asks for 2 and gets the page-number
 * label, and SortTypeEditor asks for 27 and gets the ascending label. The class holds no other
 * state, and getContents hands the table to the LABundle superclass.
 */
package com.qualavan.report.editors;

/**
 * このクラスは、多言語化に対応しています。<br/>
 */
public class ReportEditorBundle extends LABundle {


    /**
     * Row 0 is a placeholder, so real labels start at position 1. Editors look labels up by
     * position, so inserting or removing a row shifts every later number and changes the text each
     * editor shows. Labels 50 and 51 sit at the end of the table, after labels numbered up to 49.
     */
    private Object[][] contents =
    {
        {"", "Zero not used"},
        { "", "なし" },// 1 ReportFieldTypeEditor.PROP_NONE
        { "", "ページ番号" },// 2 ReportFieldTypeEditor.PROP_PAGE_NUMBER
        { "", "総ページ数" },// 3 ReportFieldTypeEditor.PROP_TOTAL_PAGES
        { "", "レコード番号" },// 4 ReportFieldTypeEditor.PROP_RECORD_NUMBER
        { "", "総レコード数" },// 5 ReportFieldTypeEditor.PROP_TOTAL_RECORDS
        { "", "グループ番号" },// 6 ReportFieldTypeEditor.PROP_GROUP_NUMBER
        { "", "グループ総数" },// 7 ReportFieldTypeEditor.PROP_TOTAL_GROUPS
        { "", "印刷日" },// 8 ReportFieldTypeEditor.PROP_PRINT_DATE
        { "", "印刷時間" },// 9 ReportFieldTypeEditor.PROP_PRINT_TIME
        { "", "節の並べ替え" },// 10 ReportFieldTypeEditor.PROP_SORT_CLAUSE
        { "", "節の選択" },// 11 ReportFieldTypeEditor.PROP_SELECT_CLAUSE
        { "", "報告書の記述" },// 12 ReportFieldTypeEditor.PROP_REPORT_DESCRIPTION
        { "", "ファイル名" },// 13 ReportFieldTypeEditor.PROP_FILE_NAME
        { "", "ファイルパス" },// 14 ReportFieldTypeEditor.PROP_FILE_PATH
        { "", "未定義" },// 15 TotalTypeEditor.PROP_NONE

        { "", "値" },// 16 TotalTypeEditor.PROP_VALUE

        { "", "要約" },// 17
        { "", "平均" },// 18 TotalTypeEditor.PROP_AVG
        { "", "最小" },// 19 TotalTypeEditor.PROP_MIN
        { "", "最大" },// 20 TotalTypeEditor.PROP_MAX
        { "", "計算" },// 21 TotalTypeEditor.PROP_COUNT
        { "", "棒グラフ" },// 22
        { "", "パイグラフ" },// 23
        { "", "合計は常に" },// 24 TotalDisplayPolicyEditor.PROP_TOTALS_ALWAYS
        { "", "総数はしない" },// 25 TotalDisplayPolicyEditor.PROP_TOTALS_NEVER
        { "", "必要な総数" },// 26 TotalDisplayPolicyEditor.PROP_TOTALS_AS_NEEDED


        { "", "ASCENDING" },// 27 SortTypeEditor.PROP_ASCENDING_SORT
        { "", "DESCENDING" },// 28 SortTypeEditor.PROP_DESCENDING_SORT

        { "", "DATABASE ALIAS" },// 29 ReportFieldTypeEditor.PROP_DATABASE_ALIAS
        { "", "BAR-LINE CHART" },// 30


        { "", "プレビュー" },// 31
        { "", "特性" },// 32

		{ "", "説明を表示"},// 33
		{ "", "Margin depth"  },// 34
		{ "", "Show 3D"  },// 35
		{ "", "3D depth"  },// 36
		{ "", "3D rotate"  },// 37
		{ "", "Show values"  },// 38
		{ "", "Values depth"  },// 39
		{ "", "Show rule"  },// 40
		{ "", "Rule depth"  },// 41
		{ "", "Rule division count"  },// 42
		{ "", "Rule color"  },// 43
		{ "", "Show rule lines"  },// 44
		{ "", "Show floor labels"  },// 45
		{ "", "Floor depth"  },// 46
		{ "", "Line color"  },// 47

        { "", "2 OF 5 INTERLEAVED"  },// 48
        { "", "CODE 39"  },// 49

//  ReportFieldTypeEditor
        { "", "DATA TIMESTAMP" },// 50 ReportFieldTypeEditor.PROP_DATA_TIMESTAMP

//  TotalTypeEditor
        { "", "合計" },// 51 TotalTypeEditor.PROP_SUM

    };
    @Override
    protected Object[][] getContents() {
        // Returns the same array on every call rather than a copy, so a caller that edits a row
        // changes that label for every later lookup.
        return contents;
    }
}
