/*
 * Supplies LABundle with a purchase-order text table by overriding getContents. Its rows match
 * LABundle_ja's one for one, each pairing an empty string with a label or description.
 */
package com.teldelix.docs.POrders.m;

/**
 * Extends LABundle directly rather than LABundle_ja, so its table is a separate copy and edits to
 * one table never reach the other.
 */
public class POrdersBundle extends LABundle
{
	/**
	 * The empty body still runs LABundle's no-argument constructor implicitly, and only then is
	 * contents200 assigned.
	 */
	public POrdersBundle() {

	}

	/**
	 * Holds the same 113 rows in the same order as LABundle_ja; because every row shares one empty
	 * first element, a row added or removed here shifts the position of all later rows.
	 */
	private Object[][] contents200 = {
		{"", "Zero not used"},
		{"", " MULTISTORE PURCHASE ORDERS"},
		{"", "番号"},
		{"", "Multi Purchase Order number"},
		{"", "店舗:"},
		{"", "発注を行った店舗"},
		{"", "端末:"},
		{"", "発注した端末"},
		{"", "日付:"},
		{"", "Purchase Order date"},
		{"", "ID:"},
		{"", "従業員ID番号"},
		{"", "配達日："},
		{"", "注文が発送されるべき日"},
		{"", "キャンセル日："},
		{"", "注文のキャンセル日"},
		{"", "支払い種別："},
		{"", "ベンダー向支払い方法"},
		{"", "クレジットの日付"},
		{"", "ベンダー送り状に記載のクレジット日"},
		{"", "注釈："},
		{"", "Notes about the Purchase Order"},
		{"", "品数"},
		{"", "発注の物品数"},
		{"", "小計:"},
		{"", "物品の小計"},
		{"", "値引き率："},
		{"", "全体値引き率"},
		{"", "値引き"},
		{"", "全体値引き"},
		{"", "% Disc. 2:"},
		{"", "Second Global discount percentage"},
		{"", "Discount 2:"},
		{"", "Second Global discount"},
		{"", "% Disc. 3:"},
		{"", "Third Global discount percentage"},
		{"", "Discount 3:"},
		{"", "Third Global discount"},
		{"", "正価:"},
		{"", "税追加前の正価合計"},
		{"", "税:"},
		{"", "Purchase Order Tax"},
		{"", "合計:"},
		{"", "発注総計"},
		{"", "口座番号："},
		{"", "自分の口座番号："},
		{"", "Zero not used"},
		{"", "名称:"},
		{"", "顧客名"},
		{"", "住所1:"},
		{"", "住所の1行め"},
		{"", "住所2:"},
		{"", "住所（２行目）"},
		{"", "住所3:"},
		{"", "住所の3行め"},
		{"", "電話:"},
		{"", "顧客電話番号"},
		{"", "クライアント名"},
		{"", "番号#:"},
		{"", "従業員番号:"},
		{"", "品番"},
		{"", "商品番号"},
		{"", "注文ID"},
		{"", "書類番号"},
		{"", "ライン番号"},
		{"", "行番号"},
		{"", "番号"},
		{"", "スタイル"},
		{"", "購入に関する記述"},
		{"", "ブランド"},
		{"", "コード"},
		{"", "品物コード"},
		{"", "Descrip."},
		{"", "Non unique item description"},
		{"", "Manuf. #"},
		{"", "The manufacturers number"},
		{"", "カラー"},
		{"", "商品に関する記述"},
		{"", "サイズ"},
		{"", "品物のサイズ"},
		{"", "第２サイズ"},
		{"", "品物の第２サイズ"},
		{"", "数量"},
		{"", "数量"},
		{"", "Recvd"},
		{"", "Quantity Received"},
		{"", "Pend"},
		{"", "Quantity Pending"},
		{"", "Purchase Order Cost"},
		{"", "Purchase Order cost for Item"},
		{"", "値引き"},
		{"", "この物品の値引き率"},
		{"", "正価"},
		{"", "品物の割引後の正価"},
		{"", "特殊コスト"},
		{"", "拡張された品物の正価"},
		{"", "物品の付加価値税"},
		{"", "正価における付加価値税"},
		{"", "従業員"},
		{"", "ベンダー"},
		{"", "製品"},
		{"", "フォーム"},
		{"", "集約"},
		{"", "パッケージ"},
		{"", "Option 1"},
		{"", "Option 2"},
		{"", "注文"},
		{"", "発注番号"},
		{"", "Origin Store:"},
		{"", "Store making Purchase Order"},
		{"", "Multi :"},
		{"", "注文コスト"},
		{"", "品物の発注コスト"}
		};




	@Override
	protected Object[][] getContents() {
		// Hands back the same array object on every call, not a copy.
		return contents200;
	}


}
