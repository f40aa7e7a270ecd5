/*
 * Supplies the chart interface text as rows of key and message, returned unchanged by getContents.
 * The rows mix English and Japanese text, and the first row is a placeholder whose text says
 * position zero is unused.
 */
package com.qualavan.charts;

/** 
 * ResourceBundle of chart messages for en and ja.
 */
public class ChartBundle extends LABundle {
	private Object[][] contents = {{"", "Zero not used"},
{"", "特性"},
{"", "Pie chart"},
{"", "Bar chart"},
{"", "Bar and Line chart"},
{"", "保存"},
{"", "グラフ種別"},
{"", "ファイル"},
{"", "表示"},
{"", "Quality of the image"},
{"", "Chart image format (*.jpg)"},
{"", "Save chart"},
{"", "説明を表示"},
{"", "Margin depth"},
{"", "Show 3D"},
{"", "3D depth"},
{"", "3D rotate"},
{"", "Show values"},
{"", "Values depth"},
{"", "Show rule"},
{"", "Rule depth"},
{"", "Rule division count"},
{"", "Rule color"},
{"", "Show rule lines"},
{"", "Show floor labels"},
{"", "Floor depth"},
{"", "Line color"},
{"", "Other (negative)"},
{"", "Other (positive)"}
	};

	protected Object[][] getContents(){
		return contents;
	}
}
