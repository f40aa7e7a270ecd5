/*
 * Holds the Japanese display texts for the VendAllowance module's field labels, tooltips and
 * messages as one fixed two-column table, and hands that table to its LABundle parent through
 * getContents. Each row pairs a lookup key in its first column with the text shown in its second.
 * The table is built once per instance by the field initialiser, before any call to getContents
 * can run. Nothing is computed or cached here, so any lookup by key happens outside this class.
 */
package com.teldelix.cats.VendAllowance.m;

/**
 * <p>Title: LABundleJaContents</p>
 *
 * <p>Description: This inline resource bundle contains all of the language
 * locale provider objects for this module, translated to Japanese.
 * </p>
 */

public class LABundleJaContents
    extends LABundle {
  /**
   * Many rows pair a short field label ending in a colon with a longer description of that same
   * field, as in the price, discount and margin entries. The Zero not used row opens the table and
   * appears again where the item-description group begins. Some rows, such as the quantity-range
   * and date-range texts, carry English text and are shown exactly as written.
   */
  private Object[][] contents = {
      {"", "Zero not used"},
      {"", "変更日"},
      {"", "最後の修正日"},
      {"", "使用リスト："},
      {"", "この価格が定価と同じかチェック"},
      {"", "価格:"},
      {"", "品物の価格"},
      {"", "付加価値税込み価格"},
      {"", "物品の付加価値税込み定価"},
      {"", "価格の割り当て："},
      {"", "この価格がキーになるかチェック"},
      {"", "値引き価格:"},
      {"", "この価格がリストから割り引かれているかチェック"},
      {"", "値引率:"},
      {"", "定価からの値引率"},
      {"", "コストから："},
      {"", "価格がコストから計算されているかチェック"},
      {"", "コスト掛率："},
      {"", "価格に対するコストへの掛率"},
      {"", "値引き"},
      {"", "物品の値引率"},
      {"", "値引率:"},
      {"", "定価からの値引率"},
      {"", "マージン:"},
      {"", "品物のマージン額"},
      {"", "% マージン:"},
      {"", "品物のマージン率"},
      {"", "付加価値税:"},
      {"", "物品の付加価値税"},
      {"", "付加価値税率:"},
      {"", "この価格表の付加価値税率"},
      {"", "丸め："},
      {"", "丸める金額"},
      {"", "丸め調整"},
      {"", "丸め価格に調整する額"},
      {"", "ID:"},
      {"", "VendAllowance ID Number"},
      {"", "注文コスト::"},
      {"", "単位あたりの品物の注文コスト"},
      {"", "スタイル:"},
      {"", "スタイル名"},
      {"", "仕入れに関する記述"},
      {"", "発注のスタイルコードまたは名称"},
      {"", "カラー:"},
      {"", "カラーの名称"},
      {"", "サイズ:"},
      {"", "サイズ名"},
      {"", "定価"},
      {"", "品物の定価"},
      {"", "定価とコスト間のマージン率"},
      {"", "定価とコスト間のマージン率"},
      {"", "Zero not used"},
      {"", "価格"},
      {"", "品物の詳細"},
      {"", "製品:"},
      {"", "製品名"},
      {"", "発注製品のコードまたは名称"},
      {"", "フォーム："},
      {"", "品物のフォーム"},
      {"", "集約："},
      {"", "品物の集約"},
      {"", "価格レコードは自動的に品物に追加されるので、追加することはできません。"},
      {"", "価格レコードは品物と共に自動的に削除されるので削除できません"},
      {"", "品番"},
      {"", "This items item number"},
      {"", "価格表"},
      {"", "The price list this price is from"},
      {"", "Sec.Size:"},
      {"", "第２サイズ名"},
      {"", "Presentation:"},
      {"", "Presentation of item"},
      {"", "エラー:"},
      {"", "データベースに接続できません。構成を確認してください。"},
      {"", "Quantity Prices"},
      {"", "Quantity From:"},
      {"", "Beginning of Quantity Range"},
      {"", "To Quantity:"},
      {"", "End of Quantity Range"},
      {"", "Vendor Allowance"},
      {"", "Begin Date:"},
      {"", "Beginning of Date Range"},
      {"", "End Date:"},
      {"", "End of Date Range"},
      {"", "ベンダー:"},
      {"", "ベンダー名"},
      {"", "ベンダー"},
      {"", "コード:"},
      {"", "Promotion Code"},
      {"", "参照:"},
      {"", "参照"},
      {"", "注釈："},
      {"", "Notes about the Allowance"},
      {"", "Allowance:"},
      {"", "Allowance for the Item"},
      {"", "EAN/UPC:"},
      {"", "Ean 13またはUPCコード"},
      {"", "Option 1:"},
      {"", "Option 1 of item"},
      {"", "Option 2:"},
      {"", "Item's Option 2"}
  };

  /**
   * This resource bundle contains a language locale independent object
   * identifier attached to its translated equivalent.
   *
   * @return Object[][] - The contents for this current language locale.
   */
  @Override
  protected Object[][] getContents() {
    // Returns the field itself, not a copy, so a caller that writes into the array changes what
    // every later lookup on this instance sees. The result is never null because the initialiser
    // always assigns the field.
    return contents;
  }
}
