package com.qualavan.design.editors;

/**
 * Chosen by the ResourceBundle lookup for Japanese locales.
 */
public class LABundle_ja extends LABundle {

	private Object[][] japaneseContents = {
		{"",  "Zero not used"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "テキスト"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ボックス"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ボックスなし："},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "全ボックス："},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "境界"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ライン"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "幅:"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "カラー:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " シャドウ"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "シャドウ:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "シャドウカラー"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "中央"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "上端"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "左"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "最下"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "右"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "先頭部"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "終了部"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "標準"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ボールド"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "イタリック"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "ボールド\u3000イタリック"},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "フォント"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "スタイル"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "サイズ"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "プレビュー"}				//$NON-NLS-1$ //$NON-NLS-2$
	};

	protected Object[][] getContents() {
		return japaneseContents;
	}
}
