/*
 * Japanese label table for LABundle, which ResourceBundle chooses when the default locale's
 * language is Japanese. Rows keep the base class's index order, because getLAString reads them by
 * position.
 */
package com.teldelix.groups;

public class LABundle_ja extends LABundle
{
	/**
	 * This field hides the base class's labels field, and the getContents override returns it.
	 * Many rows are still in English and are returned as written, because only empty text triggers
	 * the fallback in getLAString.
	 */
	private Object[][] labels =
    {
    	{"","Zero not used"},//0
    	{"","割当て"},//1
        {"","未割当て"},//2
        {"","表示を更新"},//3
        {"","Add group"},//4
        {"","Clear fields"},//5
        {"","Modify group"},//6
        {"","Remove group"},//7
        {"","適用"},//8
        {"","" + " is in use."},//9
        {"","グループを削除"},//10
        {"","グループ"},//11
        {"","Members"},//12
        {"","選択"},//13
        {"","Client Discount Group"},//14
        {"","名称:"},//15
     	{"","Global discount:"},//16
     	{"","注釈："},//17
     	{"","List of Clients Discount"},//18
     	{"","Groups:"},//19
     	{"","Select one or more client(s) and a group to assign them to."},//20
     	{"","Client Discount Groups"},//21
     	{"","クライアント"},//22
     	{"","クライアント"},//23
     	{"","Select one or more department(s) and a group to assign them to."},//24
     	{"","部門"},//25
     	{"","率"},//26
     	{"","Client Discount Assigns"},//27
     	{"","Client Discount Selects"},//28
     	{"","Employee Discount Group"},//29
     	{"","List of Employees Discount"},//30
     	{"","グループに割り当てたい1人以上の従業員を選んでください"},//31
     	{"","Employee Discount Groups"},//32
     	{"","従業員"},//33
     	{"","従業員"},//34
     	{"","Employee Discount Assigns"},//35
     	{"","Employee Discount Selects"},//36
     	{"","Employee Commission Group"},//37
     	{"","List of Employees Commission"},//38
     	{"","Employee Commission Groups"},//39
     	{"","Employee Commission Assigns"},//40
     	{"","Employee Commission Selects"},//41
		};

		protected Object[][] getContents()
		{
			return labels;
		}
}
