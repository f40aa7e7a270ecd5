/*
 * Holds the Japanese strings for the prepack catalog, loaded by the LABundle lookup when the
 * current locale's language is Japanese. It keeps the English table's 70 rows in the same order,
 * and many rows are still in English. Entries mix Japanese and ASCII punctuation, and getLAString
 * returns each one exactly as stored.
 */
package com.teldelix.cats.PrePacks.m;

/**
 * Extends LABundle, so the cast in its static lookup succeeds and both getLAString methods apply
 * as they are.
 */
public class LABundle_ja extends LABundle
{
	//Japanese
	private Object[][]  contentsJa =
	{
		{"","Zero not used"},											//0 
		{"","Prepack Catalog"},											//1
		{"","Prepack:"},												//2
		{"","Name of the Prepack"},										//3
		{"","コード:"},													//4
		{"","Code or abreviation of the Sizerun"},						//5
		{"","Barcode:"},												//6
		{"","Barcode of the prepack"},									//7
		{"","First Date In"},											//8
		{"","First date Prepack was put in stock"},						//9
		{"","Last Date In"},											//10
		{"","Last date Prepack was put in stock"},						//11
		{"","Date Out"},												//12
		{"","Last date Prepack was taken from stock"},					//13
		{"","注釈："},													//14
		{"","Notes about the Prepack"},									//15
		{"","写真:"},													//16
		{"","スタイルの写真"},											//17
		{"","スタイル:"},												//18
		{"","スタイル名"},												//19
		{"","仕入れに関する記述"},										//20
		{"","発注のスタイルコードまたは名称"},							//21
		{"","部門:"},													//22
		{"","Department the Style belongs to"},							//23
		{"","ブランド:"},												//24
		{"","ブランド名"},												//25
		{"","ベンダー:"},												//26
		{"","Name of the Vendor Company"},								//27
		{"","定価"},													//28
		{"","スタイルの定価"},											//29
		{"","注文コスト::"},											//30
		{"","単位あたりのスタイルの注文コスト"},						//31
		{"","Reference Cost:"},											//32
		{"","Reference Cost per unit"},									//33
		{"","付加価値税込み価格"},										//34
		{"","スタイルの付加価値税込み定価"},							//35
		{"","在庫でない："},											//36
		{"","この品物が在庫内の現品でないかチェック"},					//37
		{"","品物の価格とコスト:"},										//38
		{"","スタイル価格が品物に書かれたかチェック"},					//39
		{"","スタイル名"},												//40
		{"","カラー:"},													//41
		{"","Prepack color"},											//42
		{"","Size run:"},												//43
		{"","Prepack Size run"},										//44
		{"","スタイル"},												//45
		{"","カラー"},													//46
		{"","Sizerun"},													//47
		{"","ラベルを作成"},											//48
		{"","Show quantities per size in this prepack"},				//49
		{"","在庫カードを表示"},										//50
		{"","Once a prepack has been created you cannot delete it."},	//51
		{"","You have to select the Style first"},						//52
		{"","You have to select the Color first"},						//53
		{"","You have to select the Sizerun first"},					//54
		{"","Some items do not exist in the items catalog"},			//55
		{"","You need to save the Prepack before viewing it"},			//56
		{"","サイズ"},													//57
		{"","Prepack"},													//58
		{"","No prepack with that barcode!"},							//59
		{"","For Prepack Box"},											//60
		{"","For items in Box"},										//61
		{"","キャンセル"},												//62
		{"","ラベル数は？"},											//63
		{"","作成するラベル数量の選択"},								//64
		{"","Select Type of Labels to Make"},							//65
		{"","Id:"},														//66
		{"","Id number of the prepack"},								//67
		{"","マトリクスビューを表示"},									//68
		{"","There is zero quantity of items in the prepack"},          //69
	};
	
	/**
	 * Indices must match LABundle's; a missing row gives the caller's default or the (2) marker
	 * under Japanese.
	 */
	@Override
	protected Object[][] getContents(){
		// Returns the instance table that getLAString indexes into.
		return contentsJa;
	}
}
