/*
 * Carries the Japanese label table that getContents returns to LABundle: 84 rows, each with an
 * empty first element and the label as its second. The early part of the table is translated,
 * while many rows from position 40 on keep English text, such as Source at 46 and Barcode Type at
 * 47, which PBarCodeBeanInfo requests for its property sheet. Position numbers must match the
 * other language tables row for row, since callers pass the same fixed numbers to
 * LABundle.getLAString.
 */
package com.qualavan.report.model;

/**
 * Japanese subclass of LABundle that only overrides where the rows come from.
 */
public class LABundle_ja extends LABundle {
    /**
     * Positions 0 to 83; 0 is a placeholder and position 45 is the bar code name used by PBarCode.
     * Inserting or dropping a row shifts all later positions.
     */
    private Object[][] contentsJa = {
            {"", "Zero not used"},
            {"", "合計"},
            {"", "特殊フィールド"},
            {"", "列の画像"},
            {"", "列フィールド"},
            {"", "レポートヘッダ"},
            {"", "報告書フッタ"},
            {"", "ページヘッダ"},
            {"", "ページフッタ"},
            {"", "グループの繰り返し"},
            {"", "ページグループ"},
            {"", "パラメータ"},
            {"", "初期化中"},
            {"", "報告書データの設定"},
            {"", "接続中"},
            {"", "セクションの準備中"},
            {"", "一般データのロード中"},
            {"", "グループを並べ替え"},
            {"", "ページの計算"},
            {"", "完了!"},
            {"", "レポートの準備中"},
            {"", "計算式"},
            {"", "バーコード"},
            {"", "グラフ"},
            {"", "列"},
            {"", "データベース列"},
            {"", "計算式名"},
            {"", "パラメータ名"},
            {"", "タイプ"},
            {"", "フィールドタイプ"},
            {"", "書式"},
            {"", "データフォーマット"},
            {"", "タイプ総計"},
            {"", "グラフ種別"},
            {"", "グラフ種別を選択"},
            {"", "3Dグラフ"},
            {"", "3Dでグラフを表示"},
            {"", "グラフ説明"},
            {"", "グラフ説明を表示"},
            {"", "パスワード"},
            {"", "Enter Edit Password"},
            {"", "Enter Print Password"},
            {"", "グループ"},
            {"", "Target"},
            {"", "ページは生成されていません"},
            {"", "Bar Code"},
            {"", "Source"},
            {"", "Barcode Type"},
            {"", "Print Text"},
            {"", "Print encoded text below code bars"},
            {"", "Add Checksum"},
            {"", "Add checksum character to code"},
            {"", "Barcode length"},
            {"", "Barcode character length"},
            {"", "First"},
            {"", "前へ"},
            {"", "次へ"},
            {"", "Last"},
            {"", "Column Field"},
            {"", "Column Image"},
            {"", "Special Field"},
            {"", "Database Alias not found"},
            {"", "First Page"},
            {"", "Previous Page"},
            {"", "Next Page"},
            {"", "Last Page"},
            {"", "HTML files"},
            {"", "Merge report in one page"},
            {"", "All"},
            {"", "Current page"},
            {"", "Pages:"},
            {"", "Enter page numbers and/or page ranges separated by commas. For example 1,3,5-12"},
            {"", "Page range"},
            {"", "Invalid page range"},
            {"", "保存データを再利用?"},
            {"", "レポートデータ"},
            {"", "To File..."},
            {"", "To Driver..."},
            {"", "Values separator"},
            {"", "Print Text Error"},
            {"", "Text files"},
            {"", "Tab"},
            {"", "Comma"},
            {"", "Custom:"},
    };


    /**
     * Overrides the base class hook that supplies the rows.
     */
    protected Object[][] getContents(){
        // The field is returned directly, not copied.
        return contentsJa;

    };
}
