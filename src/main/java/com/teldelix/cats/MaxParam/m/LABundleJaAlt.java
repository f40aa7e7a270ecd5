/*
 * Supplies Japanese display texts for the maximum-parameter catalog as a fixed two-column table,
 * returned by its getContents override of LABundle. Its rows match those of LABundle_ja row for
 * row.
 */
package com.teldelix.cats.MaxParam.m;

public class LABundleJaAlt extends LABundle
{
  /**
   * Rows line up by position with the other language tables, so a row added or moved here has to
   * be added or moved in each of them too.
   */
  private Object[][] japaneseAltContents = {
		{"",   "Zero not used"},
		{"", "店舗"},
		{"", "店舗番号"},
		{"", "品番"},
		{"", "品番"},
		{"", "変更日"},
		{"", "最後の修正日"},
		{"", "開始日"},
		{"", "販売期間解析の開始"},
		{"", "終了日"},
		{"", "解析された販売期間終了"},
		{"", "セールス"},
		{"", "分析期間中の売上げ"},
		{"", "要因"},
		{"", "セールスの掛率"},
		{"", "下限"},
		{"", "用意しておく最小品目"},
		{"", "上限"},
		{"", "用意しておく最大品目"},
		{"", "最大"},
		{"", "在庫する品物の最大数量"},
		{"", "スタイル:"},
		{"", "スタイル名"},
		{"", "カラー:"},
		{"", "カラーの名称"},
		{"", "サイズ:"},
		{"", "サイズ名"},
		{"", "第２サイズ:"},
		{"", "第２サイズ名"},
		{"", "最大パラメータ"},
		{"", "品物の詳細"},
		{"", "製品:"},
		{"", "製品名"},
		{"", "フォーム："},
		{"", "品物のフォーム"},
		{"", "集約："},
		{"", "品物の集約"},
		{"", "パッケージ:"},
		{"", "品物のパッケージ"},
		{"", "マトリクスビューを表示"},
		{"", "最大"},
		{"", "フォーム"},
		{"", "集約"},
		{"", "パッケージ"},
		{"", "データ"},
		{"", "カラー"},
		{"", "サイズ"},
		{"", "第２サイズ"},
		{"", "製品"},
		{"", "スタイル"},
		{"", "XpertMatrix (tm)"},
		{"", "これらの登記は最大計算処理によって生成されます"},
		{"", "Option 1:"},
		{"", "Option 1 of item"},
		{"", "Option 2:"},
		{"", "Item's Option 2"},
      };
  @Override
  protected Object[][] getContents()
  {
    // Returns the field itself rather than a copy.
    return japaneseAltContents;
  }
}
