/*
 * Serves the prepack catalog's display strings by row index. The static bundle is loaded once,
 * when the class initialises, through ResourceBundle.getBundle with getCurrentLocale. A locale
 * subclass such as LABundle_de can then supply its own table through getContents, and this class's
 * English table is the fallback. Both getLAString methods read column 1 of the chosen row and
 * return a default or an error marker when the index or the text can't be used.
 */
package com.teldelix.cats.PrePacks.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	/**
	 * Must stay above bundle: static fields initialise in textual order, so otherwise the lookup
	 * below would build its base name from null.
	 */
	public static String packageName = "com.teldelix.cats.PrePacks.m.";
	/**
	 * The lookup picks the class whose suffix matches the locale and falls back to LABundle
	 * itself; the cast holds because the locale classes here all extend it.
	 */
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", getCurrentLocale());
	
	//english
	private Object[][]  contentsEn =
	{
		{"","Zero not used"},											//0 
		{"","Prepack Catalog"},											//1
		{"","Prepack:"},												//2
		{"","Name of the Prepack"},										//3
		{"","Code:"},													//4
		{"","Code or abreviation of the Sizerun"},						//5
		{"","Barcode:"},												//6
		{"","Barcode of the prepack"},									//7
		{"","First Date In"},											//8
		{"","First date Prepack was put in stock"},						//9
		{"","Last Date In"},											//10
		{"","Last date Prepack was put in stock"},						//11
		{"","Date Out"},												//12
		{"","Last date Prepack was taken from stock"},					//13
		{"","Notes:"},													//14
		{"","Notes about the Prepack"},									//15
		{"","Photo:"},													//16
		{"","Picture of Style"},										//17
		{"","Style:"},													//18
		{"","Name of the Style"},										//19
		{"","Purchase Description"},									//20
		{"","Code or name of the Style on Purchase order"},				//21
		{"","Department:"},												//22
		{"","Department the Style belongs to"},							//23
		{"","Brand:"},													//24
		{"","Name of the Brand"},										//25
		{"","Vendor:"},													//26
		{"","Name of the Vendor Company"},								//27
		{"","List Price:"},												//28
		{"","List price for the Style"},								//29
		{"","Order Cost::"},											//30
		{"","Order cost per unit of the Style"},						//31
		{"","Reference Cost:"},											//32
		{"","Reference Cost per unit"},									//33
		{"","Price w/VAT:"},											//34
		{"","List Price with VAT of the Style"},						//35
		{"","Non Inventory:"},											//36
		{"","Check if this item is not a physical item in inventory"},	//37
		{"","Price and Cost to Item:"},									//38
		{"","Check if the style price is to be written to items"},		//39
		{"","Style Name"},												//40
		{"","Color:"},													//41
		{"","Prepack color"},											//42
		{"","Size run:"},												//43
		{"","Prepack Size run"},										//44
		{"","Style"},													//45
		{"","Color"},													//46
		{"","Sizerun"},													//47
		{"","Make a label"},											//48
		{"","Show quantities per size in this prepack"},				//49
		{"","View kardex"},												//50
		{"","Once a prepack has been created you cannot delete it."},	//51
		{"","You have to select the Style first"},						//52
		{"","You have to select the Color first"},						//53
		{"","You have to select the Sizerun first"},					//54
		{"","Some items do not exist in the items catalog"},			//55
		{"","You need to save the Prepack before viewing it"},			//56
		{"","Size"},													//57
		{"","Prepack"},													//58
		{"","No prepack with that barcode!"},							//59
		{"","For Prepack Box"},											//60
		{"","For items in Box"},										//61
		{"","Cancel"},													//62
		{"","How many labels? "},										//63
		{"","Select Quantity of Labels to Make"},						//64
		{"","Select Type of Labels to Make"},							//65
		{"","Id:"},														//66
		{"","Id number of the prepack"},								//67
		{"", "Show matrix view"},                                       //68
		{"", "There is zero quantity of items in the prepack"},         //69
	};

	/**
	 * With the English table of 70 rows (indices 0 to 69), getLAString("x", 3) returns "Name of
	 * the Prepack", while index 0, a negative index, index 70 or an empty entry returns "x".
	 */
	public static String getLAString(String defaultvalue, int number){
		if(number<=0){
			return defaultvalue;
		}
		if(bundle.getContents().length <=number){
			return defaultvalue;
		}
        // Column 0 of each row is never read; the cast expects column 1 to be a String.
        if(((String)bundle.getContents()[number][1]).length()>0){
			return (String) bundle.getContents()[number][1];
		}
		return defaultvalue;
	}
	
	
	/**
	 * Runs the same checks with no caller default, and the marker shows which one failed: (3) for
	 * a non-positive index, (2) for an index past the table and (1) for an empty entry.
	 */
	public static String getLAString(int number){
		if(number<=0){
			return "LAString:ERROR(3)";
		}
		if(bundle.getContents().length <=number){
			return "LAString:ERROR(2)";
		}
        if(((String)bundle.getContents()[number][1]).length()>0){
			return (String) bundle.getContents()[number][1];
		}
		return "LAString:ERROR(1)";
	}
	
	/**
	 * Subclasses override this, so the same indices read their own language's table.
	 */
	@Override
	protected Object[][] getContents(){
		return contentsEn;
	}
}
