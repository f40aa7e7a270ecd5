/*
 * Japanese strings for LABundle, chosen by its ResourceBundle lookup when the current locale's
 * language is Japanese, for example ja_JP.
 */
package com.teldelix.servlets;

/**
 * Found by the name LABundle_ja built from packageName, so the class name and package must not
 * change.
 */
public class LABundle_ja extends LABundle {
    /**
     * The Japanese text sits directly in the source, so the file must be compiled with the
     * encoding it is saved in, or these rows turn into garbled text. The rows must stay in
     * base-table order. An emptied row returns the caller's fallback or ERROR(1) rather than the
     * base text.
     */
    private Object[][] japaneseContents =     {
        {"", "Zero not used"},               // 0
        {"", "Image Error"},               // 1
        {"", "ブランド"},               // 2
        {"", "コレクション"},               // 3
        {"", "ライン"},               // 4
        {"", "クラス"},               // 5
        {"", "Sub-Classes"},               // 6
        {"", "種別"},               // 7
        {"", "部門"},               // 8
        {"", "スタイル"},               // 9
        {"", "品目"},               // 10
        {"", "Or"},               // 11
        {"", "And"},               // 12
        {"", "タスクの選択"},               // 13
        {"", "カタログ同期のダウンロード"},               // 14
        {"", "同期カタログ"},               // 15
        {"", "カタログ初期化のダウンロード"},               // 16
        {"", "カタログの初期化"},               // 17
        {"", "書類の同期"},               // 18
        {"", "書類同期のアップロード"},               // 19
        {"", "プログラムのダウンロード"},               // 20
        {"", "Calculate Recent Sales"},               // 21
        {"", "Purge Old Data"},               // 22
        {"", "Synchronize Reports"},               // 23
        {"", "Reload Configuration"},               // 24
        {"", "Do you want to change the configuration? "},               // 25
        {"", "Unable to connect to the database"},               // 26
        {"", "構成オプション"},               // 27
        {"", "Start"},               // 28
        {"", "Start Server"},               // 29
        {"", "Stop"},               // 30
        {"", "Stop Server"},               // 31
        {"", "クリア"},               // 32
        {"", "Clear Log"},               // 33
        {"", "ファイル"},               // 34
        {"", "ログイン"},               // 35
        {"", "別のユーザでログインしてください"},               // 36
        {"", "StoreDesk(tm)バージョン"},               // 37
        {"", "バージョン番号と日付を表示"},               // 38
        {"", "StoreDeskについて"},               // 39
        {"", "プログラムに関する情報を表示"},               // 40
        {"", "構成"},               // 41
        {"", "ファイル構成"},               // 42
        {"", "構成オプションの変更"},               // 43
        {"", "店舗の設定"},               // 44
        {"", "店舗構成オプションの変更"},               // 45
        {"", "端末の構成"},               // 46
        {"", "端末構成オプションの変更"},               // 47
        {"", "在庫を構成"},               // 48
        {"", "在庫オプションの構成"},               // 49
        {"", "Web Store"},               // 50
        {"", "Change the Web Store Configuration Options"},               // 51
    };

    /**
     * Returning this table through the override makes getLAString, which calls it on
     * defaultBundle, read only these rows.
     */
    protected Object[][] getContents() {
    	return japaneseContents;
    }
}
