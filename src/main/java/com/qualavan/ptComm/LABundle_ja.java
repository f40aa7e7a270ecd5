package com.qualavan.ptComm;

/**
 * Manage resources for the com/qualavan/ptComm package.
 */
public class LABundle_ja extends LABundle {

    /** The Japanese locale resources. */
    private  Object[][] japaneseContents = {
	{"",	"Zero not used"},
	// LOCALIZE THIS STRING
	{"",	"ダウンロード待機中..."},
	// LOCALIZE THIS STRING
	{"",	"通信ドライバーが見つかりません！"},
	// LOCALIZE THIS STRING
	{"",	"通信エラー"},
	// LOCALIZE THIS STRING
	{"",	"ダウンロード中"},
	// LOCALIZE THIS STRING
	{"",	"完了"},
	// LOCALIZE THIS STRING
	{"",	"装置"},
	// LOCALIZE THIS STRING
	{"",	"通信ポート"},
	// LOCALIZE THIS STRING
	{"",	"通信オプション"},
        // LOCALIZE THIS STRING
	{"",	"Symbol 3100と接続"},
	// LOCALIZE THIS STRING
	{"",	"キャンセル"},
	// LOCALIZE THIS STRING
	{"",	"Symbol 360と通信"},
	// LOCALIZE THIS STRING
	{"",	"完了"},
	// LOCALIZE THIS STRING
	{"",	"処理中の品目"},
	// LOCALIZE THIS STRING
	{"",	"トリコーダと通信"},
	// LOCALIZE THIS STRING
	{"",	"Communication with Retail PT"},
	// LOCALIZE THIS STRING
	{"",	"Awaiting keyboard download"},
    };

    /** Return the locale-specific resources contents. */
    @Override
    protected Object[][] getContents() {
	// Rows must keep LABundle's order, because keys are positions. SerialTransfer.run gives the
	// status label a Unicode font for the ja_JP locale.
	return japaneseContents;
    }
}
