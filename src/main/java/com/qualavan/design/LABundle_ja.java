/*
 * Japanese string table that ResourceBundle.getBundle selects for a Japanese locale. Its rows line
 * up by index with LABundle's ids 0 to 61. Rows 50 to 52 and 54 to 61 are in English and are shown
 * as written. No row may be empty, because getLAString(int) would then return ERROR(1).
 */
package com.qualavan.design;

/** Contents for Japanese Users of Designer.
 */
public class LABundle_ja extends LABundle {

  /** Override Resource Bundle.
   */
  protected Object[][] getContents() {
    // The static lookups read this array in place of the English one, so getLAString(13) returns
    // "ファイル". Text is returned exactly as stored, with no fallback to English for any single row.
    return japaneseContents;
  }

  /** Array of Text: id, Content
   */
  private Object[][] japaneseContents = {
    {"", "Zero not used"}, // 0 zero not used
    {"", "透過"}, // 1 transparent
    {"", "最近"}, // 2 recent
    {"", "XpertDesigner"}, // 3
    {"", "XpertDesigner (tm)"}, // 4
    {"", "変更の保存先："}, // 5
    {"", "ファイルエラー"}, // 6
    {"", "デザイン"}, // 7 design
    {"", "プレビュー"}, // 8 preview
    {"", "一般"}, // 9
    {"", "作業デザインを伴う作業フォルダ"}, // 10
    {"", "起動ロゴ画面を表示"}, // 11
    {"", "新しいデザインを開始"}, // 12
    {"", "ファイル"}, // 13 file
    {"", "ファイルメニュー内の最近使用したファイル数"}, // 14
    {"", "デフォルトのファイル拡張子"}, // 15
    {"", "変更保存時に元ファイルを直接上書き"}, // 16
    {"", "表示"}, // 17
    {"", "デザインテーマ"}, // 18
    {"", "ツールヒント"}, // 19
    {"", "垂直スクロールバー"}, // 20
    {"", "水平スクロールバー"}, // 21
    {"", "グリッド"}, // 22
    {"", "グリッドを表示"}, // 23
    {"", "グリッドX"}, // 24
    {"", "グリッドY"}, // 25
    {"", "フォルダ"}, // 26
    {"", "起動"}, // 27
    {"", "画像"}, // 28
    {"", "負数"}, // 29
    {"", "デフォルト書式を使用"}, // 30
    {"", "負記号を使用 -123.12"}, // 31
    {"", "括弧使用 (123.12)"}, // 32
    {"", "境界"}, // 33
    {"", "整列"}, // 34
    {"", "マージン"}, // 35
    {"", "書式"}, // 36
    {"", "編集"}, // 37
    {"", "構成"}, // 38
    {"", "へ変換"}, // 39
    {"", "グループ"}, // 40
    {"", "注文"}, // 41
    {"", "現在のレコード"}, // 42 current record
    {"", "選択されたレコード"}, // 43 selected records
    {"", "総レコード数"}, // 44 total records
    {"", "特性"}, // 45
    {"", "列数："}, // 46
    {"", "間隔："}, // 47
    {"", "未選択"}, // 48
    {"", "複数選択"}, // 49
    {"", "Click to change units"}, // 50
    {"", "Hide section"}, // 51    
    {"", "Show section"}, // 52    
    {"", "グリッド表示"}, // 53    
    {"", "Show rulers"}, // 54    
    {"", "Inches"}, // 55
    {"", "Centimeters"}, // 56
    {"", "Pixels"}, // 57
    {"", "No selection"}, // 58
    {"", "Vertical"}, //59
    {"", "Horizontal"}, //60
    {"", "Orientation:"}, //61
  };

}
