/*
 * Japanese table of the designer's action strings, chosen by ResourceBundle.getBundle in LABundle
 * when the default locale is Japanese. Rows are read by index alone and must match LABundle's
 * order: row 35 is "閉じる" for CloseAction. Row 36 and rows 67 to 74 hold English text, which
 * getLAString returns unchanged because they are not empty.
 */
package com.qualavan.design.action;

public class LABundle_ja extends LABundle {

  /**
   * Hides LABundle's contents field; getContents below is overridden so this table is the one
   * read.
   */
  private Object[][] contents = {
      { "", "Zero not used" },
    //Edit Toolbar
    {"", "後ろへ移動"},{"", "水平に整列"},{"", "左に整列"},{"", "右に整列"}, {"", "上に整列"},
    {"", "垂直に整列"},{"", "Latteデザイン"},{"", "画像ファイル"},{"", "下に整列"}, {"", "先へ移動"},
    {"", "後ろへ移動"},{"", "手前に移動"},
    //Designer
    {"", "印刷プレビュー"},{"", "XpertPreview (tm)"},{"", "印刷するページがありません"},
    {"", "ページは生成されていません"},
    //Misc
    {"", "水平間隔"},{"", "垂直間隔"},
    //Text Bar
      {"", "ボールド"},{"", "イタリック"},
    //I commands
    {"", "形状の挿入"},{"", "テキストを挿入"},{"", "テキスト"},{"", "画像を挿入"},
    //Edit Commands
    {"", "コピー"},{"" , "カット"},{"", "ペースト"},
    //File Open & Save dialogs
    {"", "ファイル "}, {"", "が存在します。置き換えますか？"}, {"", "別名で保存"}, {"", "ファイルエラー"},
    {"", "保存"},{"", "新規"}, {"", "開く"}, {"", "閉じる"}, {"", "Exit"},{"", "名称"},
    //Text Area
    {"", "テキストエリアの挿入"}, {"", "テキストエリア"}, {"", "別名で保存..."}, {"", "環境設定"},{"", "元に戻す"},
    {"", ", "}, {"", "XpertDesigner (tm)"},
    {"", "印刷"},{"", "ページの設定..."},{"", "ページの設定"},
    {"", "削除"},
    {"", "背景"},{"", "前景"},{"", "サイズ"},{"", "特性"},
    {"", "グループ解除"},{"", "グループ"},{"", "記述"},{"", "記述を変更"},
    {"", "テキスト行"},{"", "テキスト行に変換"},{"","テキストエリアに変換"},
  {"","デザインテーマ"},{"","モデルエディタ"},{"","列..."},
  {"","列の変更"},{"","列"},{"","グリッド"},{"","グリッド表示"},{"","Rulers"},{"","Show rulers"},{"","Design Properties"},{"","Designer Error"},
  {"","Save data with report"},{"","There is no print data available to save with this report"},
  {"","The report will be saved without the print data"},{"","No print data available"}   };

  /**
   * Needed by ResourceBundle, which creates bundle classes through a public no-argument
   * constructor.
   */
  public LABundle_ja() {
  }

  protected Object[][] getContents() {
    return contents;
  }

}
