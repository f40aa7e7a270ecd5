package com.qualavan.query;

/**
 * Japanese locale resources for LABundle.
 *
 */
public class LABundle_ja extends LABundle {
  /**
   * Callers ask for entries by their row number. getLAString(44) and 45 give And and Or, 58 to 75
   * give the condition token texts, 126 gives the Expression column title, 145 to 147 give
   * average, minimum and maximum, 150 and 151 give the sort directions, and 171 and 172 give the
   * exists pair. Row 0 is a placeholder, so the first real entry is number 1. Adding, removing or
   * reordering a row shifts every later number, and each caller then shows the text of a
   * neighbouring row. New entries therefore go at the end. Rows that repeat an earlier text, such
   * as Table at 47 and 54 or Ends with at 72 and 75, keep their place, and so do rows that hold
   * English text. Number 9 has two users: TotalTypeEditor shows it for no total and SortTypeEditor
   * for the original order, so both editors display the same word.
   */
  private Object[][] contents29 = {
	{"", "Zero not used"},                  //zero not used
	{"", "最大行:"},                        //MaxLabel
	{"", "記述："},                         //Description
	{"", "選択を追加"},                     //AddSelectionButton
	{"", "選択を削除"},                     //RemoveSelectionButton
	{"", "下に移動"},                       //MoveDownButton
	{"", "上に移動"},                       //MoveUpButton
	{"", "エイリアス："},                   //AliasLabel
	{"", "新しいエイリアスの入力"},         //PromptAlias
	{"", "なし"},                           //None
	{"", "合計"},                           //Sum
	{"", "平均"},                           //Avg
	{"", "最大"},                           //Max
	{"", "最小"},                           //Min
	{"", "計算"},                           //Count
	{"", "合計"},                           //Total
	{"", "別の値を選択"},                   //Choose a different value
	{"", "ブラウズ..."},                    //Browse...
	{"", "表記..."},                        //SQL Formula...
	{"", "表フィールド"},                   //TableFields
	{"", "問い合わせフィールド"},           //QueryFields
	{"", "SQL表記"},                        //SQL Formulas
	{"", "名前の入力:"},                    //Prompt for name
	{"", "データベース表"},                 //Database Tables
	{"", "問い合わせ表"},                   //Query Tables
	{"", "新しい問い合わせ..."},            //Create a new Query...
	{"", "問い合わせのロード..."},          //Load a Query from disk...
	{"", "問い合わせの編集..."},            //Edit the selected Query...
	{"", "源泉問い合わせ"},                 //Source query
	{"", "選択された問い合わせ"},           //Selected query
	{"", "名称 "},                          //Name
	{"", "名前を入力"},                     //Enter name
	{"", "ファイル形式エラー"},             //File Format Error
	{"", "新規問い合わせ"},                    //NewQueryTitle
	{"", "問い合わせの編集"},               //EditQueryTitle
	{"", "名称:"},                          //QueryName
	{"", "名称変更問い合わせ"},             //Rename a Query
	{"", "エイリアス："},                   //Aliases:
	{"", "オプション..."},                  //&Options...
	{"", "削除"},                           //&Remove
	{"", "スマートリンク"},                 //Smart Links
	{"", "リンクオプション"},               //Link JOIN Options...
	{"", "パラメータ..."},                  //&Parameters...
	{"", "DB値..."},                        //&Expression...
	{"", "と"},                             //And
	{"", "または"},                         //Or
	{"", "削除"},                           //Delete
	{"", "表"},                             //Table
	{"", "列"},                             //Column
	{"", "表記"},                           //Expression
	{"", "パラメータ"},                     //Parameter
	{"", "専門を選択"},                     //Choose an Expert
	{"", "場所"},                           //Location
	{"", "終了"},                           //Finish
	{"", "表"},                             //Table
	{"", "問い合わせフィールド:"},          //Query Fields:
	{"", "オペレータ"},                     //Operator
	{"", "SQL表現:"},                       //SQL Expression
	{"", "真"},                             //true
	{"", "偽"},                             //false
	{"", "は"},                             //is
	{"", "ではない"},                       //is not
	{"", "等しい"},                         //=
	{"", "より小さい"},                     //<
	{"", "少ないか等しい"},                 //<=
	{"", "より大きい："},                   //>
	{"", "大きいか等しい"},                 //>=
	{"", "1/"},                             //1/
	{"", "間"},                             //between
	{"", "含む"},                           //contains
	{"", "含まない"},                       //does not contain
	{"", "開始："},                         //Begins with
	{"", "で終了"},                         //Ends with
	{"", "似た"},                           //Like
	{"", "開始："},                         //Starts with
	{"", "で終了"},                         //Ends with
	{"", "元表："},                         //from table
	{"", "表へ："},                         //to table
	{"", "等しい[=]"},                      //Equi-Join
	{"", "左外部[=(+), =*]"},               //Left Outer Join
	{"", "右外部[(+)=, *=]"},               //Right Outer Join
	{"", "最外部[(+)=(+), *=*]"},           //Full(left, right) Outer Join
	{"", "より大きい"},                     //Greater than Join
	{"", "少ない[<]"},                      //Less than Join
	{"", "大きいか等しい[>=]"},             //Greater than or Equal Join
	{"", "少ないか等しい[<=]"},             //Less than or Equal Join
	{"", "等しくない[!=]"},                 //Not Equal Join
	{"", "SQL結合種別："},                  //Link Join Type:
	{"", "問い合わせ"},                     //Query
	{"", "ユーザ定義の問い合わせ"},         //User-Defined Query
	{"", "データベース"},                   //Database
	{"", "データベース接続"},               //Database Connection
	{"", "問い合わせ表"},                   //Query Tables
	{"", "リンク"},                         //Links
	{"", "表リンク"},                       //Table Link
	{"", "フィールド"},                     //Columns
	{"", "選択"},                           //Select
	{"", "状態を選択"},                     //Choose Expression
	{"", "並べ替え"},                       //Order by
	{"", "並べ替え順"},                     //Sort Order
	{"", "SQL"},                            //SQL
	{"", "生成されたSQL"},                  //Generated SQL
	{"", "結果"},                           //Results
	{"", "結果表"},                         //Result Table
	{"", "データベース接続エラー"},         //Database Connection Error
	{"", "問い合わせの実行："},             //Executing Query:
	{"", "秒"},                             //seconds.
	{"", "問い合わせ実行成功"},             //Query executed successfully.
	{"", "問い合わせ実行エラー"},           //Query execution error:
	{"", "未知のエラー"},                   //Unknown Error:
	{"", "データベースと接続されていないために問い合わせを実行できません"}, //Query not executed. Database not connected.
	{"", "XpertQuery 2.0 Copyright 1998-2001"},
	{"",  "XpertQueryについて"},            //About XpertQuery
	{"", "新規..."},                        //New...
	{"", "名称変更..."},                    //Rename Query...
	{"", "編集..."},                        //Edit Query...
	{"", "記述"},                           //Description
	{"", "問い合わせ記述の入力"},           //Enter Description for this Query
	{"", "元の順序"},                       //Original Order
	{"", "昇順"},                           //Ascending
	{"", "降順"},                           //Descending
	{"", "注文"},                           //Ordering
	{"", "グループフィールド"},             //Group By
	{"", "Table name"},                     //TableName
	{"", "Column name"},                    //ColumnName
	{"", "Column total"},                   //ColumnTotal
	{"", "Expression"},                     //ColumnExpression
	{"", "Column expression"},              //ColumnExpression
	{"", "Alias"},                          //ColumnAlias
	{"", "Column alias"},                   //ColumnAlias
	{"", "Distinct"},                       //Distinct
	{"", "Browse"},                         //Browse
	{"", "Browse column..."},               //Browse column...
	{"", "計算式"},                         //Formula
	{"", "SQL Formula..."},                 // SQL Formula...
	{"", "名称"},                           //Name
	{"", "Table alias"},				//Table alias
	{"", "Create a new Query"},
	{"", "Load Queries from a directory"},
	{"", "Edit the selected Query"},
	{"", "Equal Inner [=, JOIN]"},
	{"", "変更の保存先："},
	{"", "Sorting"},
	{"", "Column order"},
	{"", "要約"},
	{"", "平均"},
	{"", "最小"},
	{"", "最大"},
	{"", "フォルダ"},
	{"", "起動"},
	{"", "ASCENDING"},
	{"", "DESCENDING"},
	{"", "XpertQuery (tm)"},
	{"", "Single database only"},
	{"", "Force subqueries to use one database"},
	{"", "There is no Database connection"},
	{"", "Please connect first"},
	{"", "Reload"},
	{"", "Reload table columns"},
	{"", "Unbalanced Parenthesis"},
	{"", "The conditions are valid"},
	{"", "Connect Error"},
	{"", "ブール値"}, // Boolean
	{"", "Verb"}, //Verb
	{"", "Condition"}, // Condition
	{"", "Value"}, // Value
	{"", "DB Column..."}, // DB Column...
	{"", "Query..."}, //Query...
	{"", "問い合わせ"}, //Subquery
	{"", "existe"}, //existe
	{"", "no existe"}, //no existe
	{"", "exists"}, //exists
	{"", "does not exist"}, //does not exist
  };

  /**
   * Get the resource.
   */
  protected Object[][] getContents() {
	// Returns the field itself, not a copy. A change made through the returned array is seen by
	// every later lookup, and the row numbers above hold only while this array keeps its order.
	return contents29;
  }

}
