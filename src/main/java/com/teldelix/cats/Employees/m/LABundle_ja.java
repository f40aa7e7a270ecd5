/*
 * Carries the Japanese texts of the Employees catalog, selected by ResourceBundle for a Japanese
 * default locale and read through LABundle's static lookup by row index. Several later rows, such
 * as the group, badge and date fields, hold English text and are shown as written, because there
 * is no per-row fallback to the base table.
 */
package com.teldelix.cats.Employees.m;

/** 
 *LABundle_ja is a Japanese specific bundle that contains the Employees catalog strings
 *
 * @see com.teldelix.cats.Employees.m.LABundle
 *
 */

 
public class LABundle_ja extends LABundle {

    /**
     * Row order must match LABundle exactly. The lookup checks only that the id is above 0, below
     * the row count, and maps to non-empty text.
     */
    private Object contents[][] = {
	{ "" , "Zero not used"},// 0
	{ "" , "従業員カタログ"},// 1
	{ "" , "写真"},// 2
	{ "" , "従業員の写真"},// 3
	{ "" , "番号#:"},// 4
	{ "" , "従業員番号:"},// 5
	{ "" , "税ID #:"},// 6
    { "" , "従業員税ID番号:"},// 7
	{ "" , "ログイン:"},// 8
	{ "" , "従業員ログイン名:"},// 9
	{ "" , "パスワード:"},// 10
	{ "" , "従業員パスワード"},// 11
	{ "" , "名称:"},// 12
	{ "" , "従業員名"},// 13
	{ "" , "名前:"},// 14
	{ "" , "従業員の名字"},// 15
	{ "" , "住所1:"},// 16
	{ "" , "住所の1行め"},// 17
	{ "" , "住所2:"},// 18
	{ "" , "住所（２行目）"},// 19
	{ "" , "住所3:"},// 20
	{ "" , "住所の3行め"},// 21
	{ "" , "都市:"},// 22
	{ "" , "従業員の都市"},// 23
	{ "" , "州:"},// 24
	{ "" , "従業員の州"},// 25
	{ "" , "電話 1:"},// 26
	{ "" , "第1電話番号"},// 27
	{ "" , "電話 2:"},// 28
	{ "" , "第2電話番号"},// 29
	{ "" , "E-Mail"},// 30
	{ "" , "従業員のE-Mail"},// 31
	{ "" , "注釈："},// 32
	{ "" , "従業員に関する注釈"},// 33
    { "" , "問題のある従業員"},// 34
    { "" , "セキュリティマネージャ"},// 35
    { "" , "計算中..."},// 36
    { "" , "ロード中..."},// 37
    { "" , "Commission Group:"},// 38
    { "" , "Name of Employee Commission Group"},// 39
    { "" , "Discount Group:"},// 40
    { "" , "Name of Employee Discount Group"},// 41
    { "" , "Discount Group"},// 42
    { "" , "Commission Group"},// 43
    { "" , "国:"},// 44
    { "" , "Employee's country "},// 45
    { "" , "郵便番号:"},// 46
    { "" , "Employee's Postal Code"},// 47
    { "" , "Fax:"},// 48
    { "" , "FAX番号"},// 49
    { "" , "Birth Date"},// 50
    { "" , "Employee´s birth Date"},// 51
    { "" , "Active:"},// 52
    { "" , "Check if Employee is Active:"},// 53
    { "" , "Badge #:"},// 54
    { "" , "Employee Badge Number:"},// 55
    { "" , "Employee Login:"},// 56
    { "" , "Employee Badge:"},// 57
    { "" , "Time Clock"},// 58
    { "" , "There is no such employee"},// 59
    { "" , "Hours Scheduled"},// 60
    { "" , "Hours scheduled for Employee"},// 61
    { "" , "Hourly Rate"},// 62
    { "" , "Rate paid per hour worked"},// 63
    { "" , "Hire Date"},// 64
    { "" , "Date employee was hired"}// 65
    };// End of Contents

    /**
     * Returns the Japanese array so that the shared static bundle resolves ids against it instead
     * of the inherited table.
     */
    @Override
    protected Object[][] getContents() {
      return contents;
    }
}// End of LABundle_ja
