package com.qualavan.design.model;

/**
 * This class contains japanese text props.
 * while GUI is designed.
 */
public class DesignResources
	extends LABundle
{
	// Text props.
	private Object[][] entries = {
		{""/* Zero not used */, "Zero not used"},
		{""/* Box */, "ボックス"},
		{""/* Image */, "画像"},
		{""/* Text line */, "テキスト行"},
		{""/* No description */, "記述はありません"},

		// Detail dialog
		{""/* Details */, "詳細"},
		{""/* Text area */, "テキストエリア"},
		{""/* Background */, "背景"},
		{""/* Background color */, "背景色"},
		{""/* Foreground */, "前景"},
		{""/* Foreground color */, "前景色"},
		{""/* Font */, "フォント"},
		{""/* Object font */, "オブジェクトフォント"},
		{""/* Inner border */, "内境界"},
		{""/* Shadow */, "シャドウ"},
		{""/* Outer border */, "外境界"},
		{""/* X */, "X"},
		{""/* Object location */, "オブジェクトの位置"},
		{""/* Y */, "Y"},
		{""/* Width */, "幅"},
		{""/* Object width */, "オブジェクトの幅"},
		{""/* Height */, "高さ"},
		{""/* Object height */, "オブジェクトの高さ"},
		{""/* Border */, "境界"},
		{""/* Object border */, "オブジェクト境界"},
		{""/* Resize image */, "画像サイズ変更"},
		{""/* Resize evenly */, "均等サイズ変更"},
		{""/* Shrink */, "画像を縮小"},
		{""/* Expand */, "画像を拡大"},
		{""/* Horizontal */, "水平整列"},
		{""/* Vertical */, "縦方向整列"},
		{""/* Many lines */, "複数行"},
		{""/* Horizontal align */, "水平に整列"},
		{""/* Vertical align */, "垂直に整列"},
		{""/* Text */, "テキスト"},

		{""/* Common */, "一般"},
		{""/* File name */, "ファイル名"},
		{""/* File type */, "タイプ"},
		{""/* File location */, "Location"},
		{""/* File size */, "サイズ"},
		{""/* Summary */, "要約"},
		{""/* Title */, "タイトル"},
		{""/* Description */, "記述"},
		{""/* Author */, "Author"},
		{""/* Company */, "会社"},
		{""/* Category */, "カテゴリ"},
		{""/* Keywords */, "Keywords"},
		{""/* Comments */, "Comments"},
		{""/* Statistics */, "Statistics"},
		{""/* Created */, "Created"},
		{""/* Modified */, "Modified"},
		{""/* Accessed */, "Accessed"},
		{""/* Last save by */, "Last saved by"},
		{""/* Revision number */, "Revision number"},
		{""/* Page number */, "ページ"},
		{""/* Group number */, "グループ"},
		{""/* Record number */, "Records"},
		{""/* Security */, "Security"},
		{""/* Edit password */, "Edit password"},
		{""/* Print password */, "Print password"},
		{""/* Print when */, "Print when"},
		{""/* Print condition formula */, "Print condition formula"},

		// Design frame and dialog
		{""/* Report header */, "レポートヘッダ"},
		{""/* Report footer */, "報告書フッタ"},
		{""/* Page header */, "ページヘッダ"},
		{""/* Page footer */, "ページフッタ"},
		{""/* Group header */, "Group Header"},
		{""/* Group footer */, "Group Footer"},
		{""/* Field */, "field"},
		{""/* Name */, "名称"},
		{""/* Field name */, "Field name"},
	};

	@Override
	protected Object[][] getContents()
	{
		return entries;
	}
}
