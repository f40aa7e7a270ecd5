/*
 * Supplies the display texts for the document forms as a fixed table of 81 two-element rows, each
 * an empty key followed by a text, handed out whole by getContents. Forms ask LABundle.getLAString
 * for numbered entries, and the row positions here line up with the numbers ClientFormBase passes.
 * For example, 8 and 9 give the company label and its description.
 */
package com.teldelix.docs;

/**
 * Adds nothing beyond the table, so changing a wording means editing its row in place.
 */
public class LABundleDocs extends LABundle
{
  /**
   * Row order matters to callers that pass numbers. ClientFormBase asks for 77 and 78 for the
   * phone field and 79 and 80 for the account client lookup, and those positions hold the phone
   * and ship-to texts. A row inserted or removed above them moves these texts away from the
   * numbers the forms pass.
   */
  private Object[][] bundleContents =
  {
    { "", "Zero not used" },
    { "", "書類の再印刷" },
    { "", "ラベルを作成" },
    { "", "マトリクスビューを表示" },
    { "", "在庫カードを表示" },
    { "", "ブランド" },
    { "", "Main Station" },
    { "", "Main" },

    { "", "会社:" },
    { "", "会社名" },

    { "", "税#" },
    { "", "クライアントの税番号" },

    { "", "名称:" },
    { "", "顧客名" },

    { "", "名前:" },
    { "", "顧客の名字" },

    { "", "住所1:" },
    { "", "住所の1行め" },

    { "", "住所2:" },
    { "", "住所（２行目）" },

    { "", "電話:" },
    { "", "Phone number of customer" },

    { "", "都市:" },
    { "", "クライアントの都市:" },

    { "", "州:" },
    { "", "クライアントの州:" },

    { "", "郵便番号:" },
    { "", "顧客郵便番号" },

    { "", "クライアント番号:" },
    { "", "クライアント番号:" },

    { "", "口座番号：" },
    { "", "自分の口座番号：" },

    { "", "課税控除" },
    { "", "免税の顧客ならマーク" },

    { "", "クライアント名" },

    { "", "Change export mark" },
    { "", "Are you sure you want to erase the exported mark?" },
    { "", " E R A S E   E X P O R T   M A R K" },
    { "", "Are you sure you want to mark as exported?" },
    { "", " M A R K   A S   E X P O R T E D" },

    { "", "ライン番号" },
    { "", "行番号" },
    { "", "番号" },
    { "", "スキャン数" },
    { "", "Prepack number" },

    { "", "Barcode:" },
    { "", "Barcode of the prepack" },

    { "", "Prepack:" },
    { "", "Name of the Prepack" },

    { "", "数量" },
    { "", "数量" },
    { "", "定価" },
    { "", "品物のオリジナルの定価" },
    { "", "コスト" },
    { "", "Inventory Cost for Item" },
    { "", "%ディスク." },
    { "", "この物品の値引率" },
    { "", "正価" },
    { "", "割引後の品物の正価" },
    { "", "特別価格" },
    { "", "拡張された品物の正価" },
    { "", "Ext. Cost" },
    { "", "Extended cost for Item(s)" },

    { "", "Original list price for Prepack" },
    { "", "Cost for Prepack" },
    { "", "正価" },
    { "", "Net Cost for Prepack" },
    { "", "Discount percent for this Prepack" },
    { "", "Net price after discount for Prepack" },
    { "", "Extended net price for Prepack(s)" },
    { "", "Extended cost for Prepack(s)" },

    { "", "取引を行うにはログインする必要があります" },
    { "", "過ぎた日に対して取引は行えません" },
    { "", "キャンセル" },

    { "", "Show Today's documents" },
    { "", "No documents found for today" },
    { "", "No documents found" },
    { "", "電話 1:" },
    { "", "第1電話番号" },

    { "", "Ship to:" },
    { "", "Ship to Client's name " },
  };

  /**
   * Returns the table field itself rather than a copy, so a caller that writes into the array
   * changes the texts seen on every later call.
   */
  protected Object[][] getContents()
  {
    return bundleContents;
  }
}
