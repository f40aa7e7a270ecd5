/*
 * Overrides LABundle's getContents to supply a fixed table of Japanese display labels.
 */
package com.qualavan.security;

public class SecurityBundle extends LABundle
{
	/**
	 * Every key is empty, so entries can be told apart only by their position in the array, and
	 * the first row is a placeholder.
	 */
	private Object[][] strings =
	{
	{"","Zero not used"},
	{"","適用"},
	{"","グループ"},
	{"","モジュール"},
	{"","権限"},
	{"","グループの選択"},
	{"","+追加"},
	{"","削除"},
	{"","割当て"},
	{"","未割当て"},
	{"","表示を更新"},
	{"","従業員"},
	{"","グループに割り当てたい1人以上の従業員を選んでください"},
	{"","従業員"}, 
	{"","グループ"},
	{"","新規グループを追加"},
	{"","その"},
	{"","で使われているグループ"},
	{"","グループを削除"}, 
	{"","XpertSecurityManager (tm)"},
	{"","グループの追加または削除"},
	{"","従業員の割り当て"},
	{"","従業員をグループに割り当て"},
	{"","モジュールの割り当て"},
	{"","モジュールをグループに追加"},
	{"","従業員番号:"},
	{"","パスワード:"},
	{"","ログイン"},
	{"","セキュリティマネージャ"},
	{"","暗号解読中..."},
	{"","使用可"},
	{"","編集可能"},
	{"","追加可能"},
	{"","削除可能"},
	{"","全体変更を可能にする"},
	{"","値引き可能"},
	{"","コストの閲覧可"},
	{"","レポート実行可能"},
	{"","すべてを選択"},
	{"","すべて選択解除"},
	{"","権限"},
	};

	@Override
 	protected Object[][] getContents() 
	{ 
	      return strings;
	}
}
