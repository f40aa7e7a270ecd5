/*
 * Supplies a table of display labels to the LABundle base class through getContents. Each row
 * pairs an empty key with its text in English or Japanese.
 */
package com.teldelix.servlets;

public class LabelBundle extends LABundle {
    /**
     * Row 0 holds a placeholder, so real labels start at position 1. Inserting a row shifts the
     * position of every later label, so new labels belong at the end.
     */
    private Object[][] labels = {

		{"", "Zero not used"},
		{"", "Image Error"},

		{"", "ブランド"},

		{"", "コレクション"},

		{"", "ライン"},

		{"", "クラス"},

		{"", "Sub-Classes"},

		{"", "種別"},

		{"", "部門"},

		{"", "スタイル"},

		{"", "品目"},

		{"", "Or"},

		{"", "And"},

		{"", "タスクの選択"},

		{"", "カタログ同期のダウンロード"},

		{"", "同期カタログ"},

		{"", "カタログ初期化のダウンロード"},

		{"", "カタログの初期化"},

		{"", "書類の同期"},

		{"", "書類同期のアップロード"},

		{"", "プログラムのダウンロード"},

		{"", "Calculate Recent Sales"},

		{"", "Purge Old Data"},

		{"", "Synchronize Reports"},

		{"", "Reload Configuration"},

		{"", "Do you want to change the configuration? "},

		{"", "Unable to connect to the database"},

		{"", "構成オプション"},

		{"", "Start"},

		{"", "Start Server"},

		{"", "Stop"},

		{"", "Stop Server"},

		{"", "クリア"},

		{"", "Clear Log"},

		{"", "ファイル"},

		{"", "ログイン"},

		{"", "別のユーザでログインしてください"},

		{"", "ShopSuite(tm)バージョン"},

		{"", "バージョン番号と日付を表示"},

		{"", "ShopSuiteについて"},

		{"", "プログラムに関する情報を表示"},

		{"", "構成"},

		{"", "ファイル構成"},

		{"", "構成オプションの変更"},

		{"", "店舗の設定"},

		{"", "店舗構成オプションの変更"},

		{"", "端末の構成"},

		{"", "端末構成オプションの変更"},

		{"", "在庫を構成"},

		{"", "在庫オプションの構成"},

		{"", "Web Store"},

		{"", "Change the Web Store Configuration Options"}

    };
    /**
     * Returns the array itself rather than a copy.
     */
    @Override
    protected Object[][] getContents() {
      return labels;
    }
}
