/*
 * Supplies a message table, mostly in Japanese, looked up by row index; each row's key is empty,
 * row zero is a placeholder, and only the second column carries text.
 */
package com.qualavan.ptComm;

public class PtBundle extends LABundle {
    private Object[][] messages = {
        {"", "Zero not used"},
        {"","ダウンロード待機中..."},
        {"","通信ドライバーが見つかりません！"},
        {"","通信エラー"},
        {"","ダウンロード中"},
        {"","完了"},
        {"","装置"},
        {"","通信ポート"},
        {"","通信オプション"},
        {"","Symbol 3100と接続"},
        {"","キャンセル"},
        {"","Symbol 360と通信"},
        {"","完了"},
        {"","処理中の品目"},
	{"","トリコーダと通信"},
	{"","Communication with Retail PT"},
	{"","Awaiting keyboard download"}
    };

    protected Object[][] getContents() {
        return messages;
    }

}
