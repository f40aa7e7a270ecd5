package com.qualavan.util.chooser;

/**
 * The trailing numbers give each row's position, which is the number passed to
 * LABundle.getLAString in this package, e.g. 1 for the color window's title button and 50 for the
 * format list caption. Row 0 only holds the place, so real texts start at 1, and inserting or
 * removing a row renumbers every later text.
 */
public class ChooserResources extends LABundle {
	//-------------------------------------------------------------------------
	// full chooser dialog content
	//-------------------------------------------------------------------------
	private Object[][] contents = {
	 {"","Zero not used"},
	 {"","透過"},           // 1: transparent
	 {"","その他のカラー..."},        // 2: more colors
	 {"","記入効果..."}, // 3: fill effects
	 {"","カラー"},            // 4: color
	 {"","テキスト"},               // 5: text
	 {"","カラー"},       // 6: color
	 {"","背景:"},               // 7: background:
	 {"","前景："},           // 8: foreground:
	 {"","ボックス"},              // 9: box
	 {"","ボックスなし："},            // 10: no box:
	 {"","全ボックス："},            // 11: all box:
	 {""," シャドウ"},             // 12: shadow
	 {"","シャドウ:"},              // 13: shadow:
	 {"","シャドウカラー"},      // 14: shadow color
	 {"","境界"},          // 15: border
	 {"","ライン"},    // 16: line
	 {"","幅:"},                 // 17: width:
	 {"","カラー:"},             // 18: color:
	 {"","幅: "},     // 19: width:
	 {"","カラー: "},     // 20: color:
	 {"","\u0020x: "},    // 21: x:
	 {""," y: "},    // 22: y:
	 {""," 幅:"},       // 23: width:
	 {"","高さ:"},      // 24: height:
	 {"","左"},          // 25: left
	 {"","中央"},        // 26: center
	 {"","右"},         // 27: right
	 {"","上端"},           // 28: top
	 {"","最下"},         // 29: bottom
	 {"","水平:"},  // 30: horizontal:
	 {"","縦:"},        // 31: vertical:
	 {"","間隔："},     // 32: spacing:
	 {""," 左:"},        // 33: left:
	 {"","最上:"},        // 34: top:
	 {"","　右: "},      // 35: right:
	 {"","下端："},    // 36: bottom:
	 {"","一般"},         // 37: general
	 {"","番号"},         // 38: number
	 {"","通貨"},        // 39: currency
	 {"","率"},          // 40: percentage
	 {"","日付"},             // 41: date
	 {"","時間"},             // 42: time
	 {"","日時"},        // 43: date + time
	 {"","カテゴリ:"}, // 44: Category:
	 {"","プレビュー"},           // 45: Preview
	 {"","無数の区切り文字 (,)を使用"}, // 46: Use 1000 separator (,)
	 {"","値が０のとき印刷:"},  // 47: Value zero format:
	 {"","小数点位置："},           // 48: Digits after Decimal:
	 {""," 負数: "},               // 49: Negatives:
	 {"","形式："},            // 50: Formats:
	 {"","通貨記号:"}, // 51: Currency symbol:
	 {"","%記号を表示"},  // 52: percent sign
	 {"","一般を使用するオブジェクト"},    // 53: objects using general
	 {"","書式が使用していない："},                    // 54: format not used:
	 {"","フォーマット中"},             // 55: formatting
	 {"","その日までの週"},                 // 56: week to date
	 {"","日付の月"},                // 57: month to date
	 {"","その日までの年数"},                 // 58: year to date
	 {"","昨年のその日までの週"},  // 59  last year week to date
	 {"","昨年のその日までの月"},  // 60
	 {"","昨年のその日までの年数"},   // 61
	 {"","今日"},                // 62: today
	 {"","昨日"},            // 63: yesterday
	 {"","過去'N'日"},  // 64: N days last
	 {"","過去'N'週"},  // 65: N weeks last
	 {"","過去'N'ヶ月"},  // 66: N months last
	 {"","'N' 日 'X' 日前"},         // 67: N days 
	 {"","'N'週 'X'週前"},         // 68: N weeks 
	 {"","'N'ヶ月 'X'ヶ月前"},       // 69: N months 
	 {"","日曜日"},                // 70: Sunday
	 {"","月曜日"},                // 71: Monday
	 {"","火曜日"},               // 72: Tuesday
	 {"","水曜日"},             // 73: Wednesday
	 {"","木曜日"},              // 74: Thursday
	 {"","金曜日"},                 // 75: Friday
	 {"","土曜日"},               // 76: Saturday
	 {"","動的"},            // 77: dynamic
	 {"","日付範囲"},            // 78: date range
	 {"","開始:"},              // 79: start:
	 {"","終了:"},               // 80: end:
	 {"","数値範囲"},         // 81: number range
	 {"","動的範囲"},       // 82: dynamic range
	 {"","週の初日"},           // 83: beginning of week
	 {"","1月"},                // 84: January
	 {"","2月"},               // 85: February
	 {"","3月"},                 // 86: March
	 {"","4月"},                 // 87: April
	 {"","5月"},                   // 88: May
	 {"","6月"},               // 89: June
	 {"","7月"},               // 90: July
	 {"","8月"},             // 91: August
	 {"","9月"},          // 92: September
	 {"","10月"},            // 93: October
	 {"","11月"},         // 94: November
	 {"","12月"},         // 95: December
	 {"","今日は"},             // 96: Today is
	 {"","日曜日"},    // 97
	 {"","月曜日"},    // 98
	 {"","火曜日"},   // 99
	 {"","水曜日"}, // 100
	 {"","木"},  // 101
	 {"","金曜日"},     // 102
	 {"","土曜日"},   // 103
	 {"","動的オプション"},    // 104: Dynamic Options
	 {"","XpertDate (tm)"}, // 105
	 {"","Dynamic Description "},  // 106
	 {"","Dynamic Description and Date Range"},  // 107
	 {"","XpertDateTime (tm)"},    // 108
	 {"","時間: "},      // 109
	 {"","If value is not a number: "}, // 110
	 {"","If value is infinity: "}, // 111
	 {"","Use parenthesis for negatives"}	// 112
	};
	/**
	 * Returns the table itself, not a copy, so changes made through the returned array alter this
	 * bundle's texts.
	 */
	protected Object[][] getContents() { return contents; }
}
