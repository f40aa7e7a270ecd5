/*
 * Provides Japanese text for the purchase-order form labels by overriding getContents with its own
 * table. ResourceBundle.getBundle picks this class for a Japanese locale, and LABundle's static
 * getLAString methods read it by index.
 */
package com.teldelix.trans.POrders.form;

/**
 * @description
 * This is a bundle with a JA locale (with Japanese).
 *
 */

public class LABundle_ja extends LABundle {


  /**
   * Row positions must match LABundle's table: index 3 is "店舗:" here and "Store:" in English. Rows
   * still in English, such as the second and third discount rows, are returned unchanged. Only an
   * emptied row falls back to the caller's default. Row 0 and the second "Zero not used" row hold
   * positions.
   */
  private Object[][] japaneseContents = {
    { "","Zero not used" },
    { "","番号"},
    { "","発注番号"},
    { "","店舗:"},
    { "","Store Purchase Order is for"
    },
    { "", "端末:" },
    { "", "発注した端末" },
    { "", "日付:" },
    { "", "注文日" },
    { "", "ID:" },
    { "", "従業員ID番号" },
    { "", "配達日：" },
    { "", "注文が発送されるべき日" },
    { "", "キャンセル日：" },
    { "", "注文のキャンセル日" },
    { "", "支払い種別：" },
    { "", "ベンダー向支払い方法" },
    { "", "クレジットの日付" },
    { "", "ベンダー送り状に記載のクレジット日" },
    { "", "注釈：" },
    { "", "Notes about the Purchase Order" },
    { "", "品数" },
    { "", "発注の物品数" },
    { "", "小計:" },
    { "", "物品の小計" },
    { "", "値引き率：" },
    { "", "全体値引き率" },
    { "", "値引き" },
    { "", "全体値引き" },
    { "", "% Disc. 2:" },
    { "", "Second Global discount percentage" },
    { "", "Discount 2:" },
    { "", "Second Global discount" },
    { "", "% Disc. 3:" },
    { "", "Third Global discount percentage" },
    { "", "Discount 3:" },
    { "", "Third Global discount" },
    { "", "正価:" },
    { "", "税追加前の正価合計" },
    { "", "税:" },
    { "", "Purchase Order Tax" },
    { "", "合計:" },
    { "", "発注総計" },
    { "", "口座番号：" },
    { "", "自分の口座番号：" },
    { "", "Zero not used" },
    { "", "名称:" },
    { "", "顧客名" },
    { "", "住所1:" },
    { "", "住所の1行め" },
    { "", "住所2:" },
    { "", "住所（２行目）" },
    { "", "住所3:" },
    { "", "住所の3行め" },
    { "", "電話:" },
    { "", "顧客電話番号" },
    { "", "クライアント名" },
    { "", "番号#:" },
    { "", "従業員番号:" },
    { "", "品番" },
    { "", "商品番号" },
    { "", "注文ID" },
    { "", "書類番号" },
    { "", "ライン番号" },
    { "", "行番号" },
    { "", "発注を行った店舗" },
    { "", "番号" },
    { "", "スタイル" },
    { "", "購入に関する記述" },
    { "", "ブランド" },
    { "", "コード" },
    { "", "品物コード"},
    { "", "Descrip." },
    { "", "Non unique item description" },
    { "", "Manuf. #" },
    { "", "The manufacturers number" },
    { "", "カラー" },
    { "", "商品に関する記述" },
    { "", "サイズ"},
    { "", "品物のサイズ"},
    { "", "第２サイズ"},
    { "", "品物の第２サイズ"},
    { "", "Boxes" },
    { "", "Number of Boxes" },
    { "", "Qty Singles" },
    { "", "Quantity of Single units" },
    { "", "数量"},
    { "", "数量"},
    { "", "Recvd"},
    { "", "Quantity Received"},
    { "", "Pend"},
    { "", "Quantity Pending"},
    { "", "注文コスト"},
    { "", "品物の発注コスト"},
    { "", "値引き"},
    { "", "この物品の値引率"},
    { "", "正価"},
    { "", "品物の割引後の正価"},
    { "", "特殊コスト"},
    { "", "拡張された品物の正価"},
    { "", "物品の付加価値税"},
    { "", "正価における付加価値税"},
    { "", " MULTI STORE PURCHASE ORDERS" },
    { "", "従業員"},
    { "", "ベンダー"},
    { "", "製品"},
    { "", "フォーム"},
    { "", "集約"},
    { "", "パッケージ"},
    { "", "Option 1" },
    { "", "Option 2" },
    { "", "受諾"},
    { "", "The purchase order contains no items or total" },
    { "", " B L A N K   P U R C H A S E   O R D E R" },
    { "", "Origin Store:" },
    { "", "Store making Purchase Order" },
    { "", "Multi :" },
    { "", "Multi Purchase Order number" },
    { "", "注文"},
    { "", "You did not specify the store this is for" },
    { "", " N O   S T O R E   S P E C I F I E D " },
    { "", "Number of Items on purchase order"},
    { "", "Num. Prepacks"},
    { "", "Number of prepacks on purchase order"},
    { "", "The cancel date is not after the delivery date!"},
    { "", " C A N C E L   D A T E   N O T   A F T E R   D E L I V E R Y" }
  };

  /**
   * The public no-argument constructor lets ResourceBundle.getBundle create this class by
   * reflection.
   */
  public LABundle_ja() {
    super();
  }

  /**
   * Returning this array is the only thing that makes lookups Japanese. The inherited English
   * table is never read through this instance.
   */
  protected Object[][] getContents() {
    return japaneseContents;
  }

}
