/*
 * Supplies the Japanese strings for LABundle. This class is picked by the bundle lookup for a
 * Japanese locale, and its getContents feeds the indexed lookups in LABundle.
 */
package com.qualavan.design.model;

/** The (japanese) language bundle for strings.
 *@see LABundle
 */
public class LABundle_ja extends LABundle
{
     /**
      * Several rows still hold English text; getLAString returns such text as is, because only an
      * empty string makes it fall back, to LAString:ERROR(1) or, in the prefix overload, to the
      * given prefix. Row positions must match the English table key for key.
      */
     private Object[][] japaneseContents = {
	    {"","Zero not used"},
	    {"","ボックス"},
	    {"","画像"},
	    {"","テキスト行"},
	    {"","記述はありません"},
	    {"","詳細"},
	    {"","テキストエリア"},
	    {"","背景"},
	    {"","背景色"},
	    {"","前景"},
	    {"","前景色"},
	    {"","フォント"},
	    {"","オブジェクトフォント"},
	    {"","内境界"},
	    {"","シャドウ"},
	    {"","外境界"},
	    {"","X"},
	    {"","オブジェクトの位置"},
	    {"","Y"},
	    {"","幅"},
	    {"","オブジェクトの幅"},
	    {"","高さ"},
	    {"","オブジェクトの高さ"},
	    {"","境界"},
	    {"","オブジェクト境界"},
	    {"","画像サイズ変更"},
	    {"","均等サイズ変更"},
	    {"","画像を縮小"},
	    {"","画像を拡大"},
	    {"","水平整列"},
	    {"","縦方向整列"},
	    {"","複数行"},
	    {"","水平に整列"},
	    {"","垂直に整列"},
	    {"","テキスト"},
	    {"","一般"},
	    {"","ファイル名"},
	    {"","タイプ"},
	    {"","Location"},
	    {"","サイズ"},
	    {"","要約"},
	    {"","タイトル"},
	    {"","記述"},
	    {"","Author"},
	    {"","会社"},
	    {"","カテゴリ"},
	    {"","Keywords"},
	    {"","Comments"},
	    {"","Statistics"},
	    {"","Created"},
	    {"","Modified"},
	    {"","Accessed"},
	    {"","Last saved by"},
	    {"","Revision number"},
	    {"","ページ"},
	    {"","グループ"},
	    {"","Records"},
	    {"","Security"},
	    {"","Edit password"},
	    {"","Print password"},
	    {"","Print when"},
	    {"","Print condition formula"},
	    {"","レポートヘッダ"},
	    {"","報告書フッタ"},
	    {"","ページヘッダ"},
	    {"","ページフッタ"},
	    {"","Group Header"},
	    {"","Group Footer"},
	    {"","field"},
	    {"","名称"},
	    {"","Field name"}
     };
    

    /** Returns the contents of the gui bundle.
     */
    @Override
    protected Object[][] getContents() {
	// Returning this field redirects every static getLAString call to the Japanese rows whenever
	// this class is the loaded bundle.
	return japaneseContents;
    }
}
