/*
 * Supplies the Japanese stock-catalog texts through a getContents override that LABundle's static
 * lookups read.
 */
package com.teldelix.cats.Stock.m;

public class LABundle_ja extends LABundle {
	/**
	 * Keeps LABundle's 49-entry index order. Entries 41, 42 and 44 to 48 are English text.
	 */
	private Object[][] japaneseContents = {{ "", "Zero not used" }, { "", "Zero not used" }, { "", "店舗" }, 
{ "", "店舗番号" }, { "", "変更日" }, { "", "最後の修正日" }, { "", "数量" }, 
{ "", "手持ちの品物数" }, { "", "最小" }, { "", "在庫する品物の最小個数" }, { "", "最大" }, 
{ "", "在庫する品物の最大数量" }, { "", "スタイル:" }, { "", "スタイル名" }, { "", "カラー:" }, 
{ "", "カラーの名称" }, { "", "サイズ:" }, { "", "サイズ名" }, { "", "第２サイズ:" }, 
{ "", "第２サイズ名" }, { "", "在庫カタログ" }, { "", "品物の詳細" }, { "", "製品:" }, 
{ "", "製品名" }, { "", "フォーム：" }, { "", "品物のフォーム" }, { "", "集約：" }, 
{ "", "品物の集約" }, { "", "パッケージ:" }, { "", "品物のパッケージ" }, 
{ "", "マトリクスビューを表示" }, { "", "カラー" }, { "", "サイズ" }, { "", "第２サイズ" }, 
{ "", "スタイル" }, { "", "XpertMatrix (tm)" }, 
{ "", "在庫レコードは自動的に品物に追加されるために追加できません" }, 
{ "", "在庫レコードは品物と共に自動的に削除されるので削除することはできません。" }, 
{ "", "エラー:" }, { "", "品物の在庫登録挿入中のエラー" }, { "", "例外：" },  { "", "Items ID" }, 
{ "", "ID or item number for item" }, { "", "在庫カードを表示" }, { "", "Option 1:" }, 
{ "", "Option 1 of item" }, { "", "Option 2:" }, { "", "Item's Option 2" }, 
{ "", "Some of the items are not in stock" } 	};
    /**
     * Without this override, LABundle's English table would be returned.
     */
    @Override
    protected Object[][] getContents() { return japaneseContents; }
}
