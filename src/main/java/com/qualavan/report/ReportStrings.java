/*
 * Supplies a table of localized text to the LABundle base class. The table is a fixed
 * two-dimensional array of rows, handed out unchanged through getContents, and mixes Japanese
 * entries with entries still written in English. The class adds no behaviour beyond exposing this
 * table.
 */
package com.qualavan.report;

/**
 * Localized strings for the Report library
 */
public class ReportStrings extends LABundle {

  /**
   * Each row pairs two values, the second being the display text. The first row's text marks
   * position zero as not in use. Rows are kept in a fixed order, and duplicate texts appear more
   * than once, so a row should be changed in place rather than removed or merged when editing the
   * text.
   */
  private Object[][] contents = {
    {"", "Zero not used"},{"", "概要"},{"", "平均"},{"", "最小値"},{"", "最大値"},{"", "計算"},
    {"","計算フィールドを挿入："}, {"","の"},
    {"","レポートが印刷されると、レコードは"},
    {"","並べ替えとグループ化されます:"},
    {"","XpertReports (tm)"},
    {"","XpertReports"}, {"","グループヘッダ"}, {"","グループフッタ"},{"","保存データを再利用?"},
    {"","レポートデータ"},{"","デザイン"},{"","プレビュー"},{"","印刷するページがありません"},
    {"","ページは生成されていません"},{"","ファイル"},{"","編集"},{"","挿入"},{"","ツール"},
    {"","報告書"},{"","構成"},{"","ヘルプ"},{"","開く"},{"","保存"},{"","印刷"},
    {"","問い合わせ"},{"","ファイルエラー"},{"","XpertQuery (tm)"},
    {"","矛盾した問い合わせ"},{"","報告書のプレビュー"},{"","ファイル形式エラー"},
    {"","記述："},{"","レポート記述を変更"},{"","XpertReportRunner (tm)"},{"","閉じる"},
    {"","ブラウズ..."},{"","フィールドの挿入"},{"","データベース"},
    {"","問い合わせ欄"},{"","パラメータ"},{"","レポートパラメータ"},
    {"","計算式"},{"","報告書計算式"},{"","計算式..."},{"","SQL表記"},
    {"","名前の入力:"},{"","計算するフィールド："},{"","の"},{"","XpertReportsRunner (tm)"},
    {"","報告書マネージャ"},{"","編集..."},{"","新規..."},{"","名称変更..."},{"","削除"},
    {"","追加"},{"","減算"},{"","複数"},{"","分割"},{"","括弧"},{"","名称:"},{"","名称:"},
    {"","計算式の名称変更"},{"","上に移動"},{"","下へ移動"},{"","グループを編集"},
    {"","新規グループ"},{"","グループを削除してもよろしいですか?"},{"","グループを削除"},
    {"","パラメータ"},{"","条件パラメータ"},{"","計算式"},{"","合計"},
    {"","報告総計"},{"","元の順序"},{"","昇順"},{"","降順"},{"","式による順序"},
    {"","上端/下端を表示"},{"","新規ページでグループを開始"},{"","グループを一緒に維持"},
    {"","各新規ページにグループヘッダを繰り返す"},{"","現在のレコード"},{"","選択されたレコード"},
    {"","総レコード数"},{"","バーコード列："},{"","値"},{"","合計"},{"","平均"},{"","最大"},
    {"","最小"},{"","計算"},{"","要約機能"},{"","並び替え順"},{"","フィールドの追加"},
    {"","フィールドを上に移動"},{"","フィールドを下へ移動"},{"","フィールドの削除"},
    {"","フィールドの選択"},{"","計算式を選択"},{"","計算式の編集"},{"","計算式なし"},
    {"","新規計算式"},{"","3D表示"},{"","説明を表示"},{"","値源泉"},
    {"","棒グラフ"},{"","パイグラフ"},{"","グラフタイプ"},{"","シリーズ源"},
    {"","カテゴリ源"},{"","XpertMultiReports (tm)"},{"","ReportDesign Data"},
    {"", "XpertPreview"}, {"", "Change ReportDesign Description"},
    {"", "Invalid Password"}, {"", "The entered password is invalid"},{"", "Wrong Password"},
    {"", "The file:"},{"", "could not be renamed."},{"", "Cause of error:"},
    {"", "Report File Error"},{"", "is not a valid report."},
    {"", "Change the extension to rpterr?"}, {"", "Equal"},{"", "Not Equal"},{"", "Less than"},
    {"", "Less or Equal than"},{"", "Greater than"},{"", "Greater or Equal than"},
    {"", "Logical AND"},{"", "Logical OR"},{"", "Logical NOT"},
    {"", "TRUE value"}, {"", "FALSE value"}, {"", "NULL value"}, {"", "Bar and Line Chart"},
    {"", "Model"}, {"", "Chart model configuration"}, {"", "表示"},
    {"", "Chart view configuration"}, {"", "File could not be renamed:"},
    {"", "Report Error"}, {"", "Preview Error"}, {"", "Refresh"},
    {"", "Delete saved data?"},{"", "Refresh Report Data"},{"", "Print HTML"},
    {"", "Export to HTML"},{"", "Print HTML Error"},{"", "HTML files"},
    {"", "Merge report in one page"},{"", "Find..."},{"", "Export to HTML..."},
    {"", "Save with data..."},{"", "ReportDesign Preview"},
    {"", "Cannot find text:"},{"", "Search results"},{"", "XpertReport (tm) files"},
    {"", "Save data with report"},{"", "There is no print data available to save with this report"},
    {"", "The report will be saved without the print data"},{"", "No print data available"},
    {"", "exists. Do you want to replace it?"},{"", "別名で保存"},{"", "Print Text Error"},
    {"", "Export to Text..."},{"", "Print to Driver..."},{"", "Incompatible Query"},
    {"", "XpertPreview (tm)"},{"", "There is no character printer driver"},
    {"", "Character Driver"},{"", "Print to Driver Error"},
    {"", "There is no character driver to print"},{"", "XpertReport files"},
    {"", "Print to Driver"},{"", "Export to Text"},{"", "Treat NULL values as Zero"},
    {"", "Navigate"}
  };

  /**
   * Returns the field itself rather than a copy, so a caller that changes a row changes it for
   * every later call on this instance. The array is an instance field, so each ReportStrings
   * object builds its own table.
   */
  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
