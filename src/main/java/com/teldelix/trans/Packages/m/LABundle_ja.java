/*
 * Supplies the Japanese table for LABundle, which getBundle chooses through the "_ja" suffix;
 * getLAString reads its rows by position.
 */
package com.teldelix.trans.Packages.m;

/**
 * As in the other locale classes, only the table differs from LABundle.
 */
public class LABundle_ja extends LABundle {

  /**
   * Rows align by index with the default table, so index 3 gives "販売注文番号" where the default gives
   * "Sale Order number". These literals hold non-ASCII characters directly, so the compiler must
   * read the source in the encoding it was saved in, or they come out garbled.
   */
  private Object[][] japaneseContents =
    {
    {"", "Zero not used"},
    {"", "Packages"},
    {"", "番号"},
    {"", "販売注文番号"},
    {"", "日付:"},
    {"", "販売注文日"},
    {"", "ID:"},
    {"", "従業員ID番号"},
    {"", "種別:"},
    {"", "販売注文の種別"},
    {"", "価格表"},
    {"", "Price list being used"},
    {"", "写真:"},
    {"", "Photo of Style"},
    {"", "品数"},
    {"", "販売注文における物品数"},
    {"", "小計:"},
    {"", "物品の小計"},
    {"", "注釈："},
    {"", "Sale Order Notes:"},
    {"", "合計:"},
    {"", "Sale Order Total"},
    {"", "受領書合計"},
    {"", "税:"},
    {"", "Sale Order Tax"},
    {"", "番号#:"},
    {"", "従業員番号:"},
    {"", "名称:"},
    {"", "従業員名"},
    {"", "名前:"},
    {"", "従業員の名字"},
    {"", "ライン番号"},
    {"", "行番号"},
    {"", "番号"},
    {"", "スキャン数"},
    {"", "品番"},
    {"", "品番"},
    {"", "スタイル"},
    {"", "購入に関する記述"},
    {"", "Zero not used"},
    {"", "ブランド"},
    {"", "コード"},
    {"", "品物コード"},
    {"", "Descrip."},
    {"", "Non unique item description"},
    {"", "Manuf. #"},
    {"", "The manufacturers number"},
    {"", "部門"},
    {"", "カラー"},
    {"", "品物のカラー"},
    {"", "サイズ"},
    {"", "品物のサイズ"},
    {"", "第２サイズ"},
    {"", "品物の第２サイズ"},
    {"", "Boxes"},
    {"", "Number of Boxes"},
    {"", "Qty Singles"},
    {"", "Quantity of Single units"},
    {"", "数量"},
    {"", "数量"},
    {"", "Item Price"},
    {"", "Price for Item in items catalog"},
    {"", "%ディスク."},
    {"", "この物品の値引率"},
    {"", "定価"},
    {"", "品物のオリジナルの定価"},
    {"", "値引き"},
    {"", "この品物の値引き量"},
    {"", "正価"},
    {"", "割引後の品物の正価"},
    {"", "特別価格"},
    {"", "拡張された品物の正価"},
    {"", "従業員"},
    {"", "製品"},
    {"", "フォーム"},
    {"", "集約"},
    {"", "パッケージ"},
    {"", "Option 1"},
    {"", "Option 2"},    
    {"", "受諾"},
    {"", "販売注文種別を選択していません！"},
    {"", "販売注文種別なし"},
    {"", "販売注文には品物や合計が含まれません！"},
    {"", "未記入の送り状"},
    {"", "パッケージ:"},
    {"", "Name of the package"},
    {"", "The package contains no items or total!"},
    {"", " B L A N K   P A C K A G E"},
    {"", "AR Payment from POS "},
    {"", "Reference number: "},
    {"", "Credit Invoice from POS "},
    {"", "Return Credit Invoice from POS "},
    {"", "Packages Catalog"},
    {"", "クラス"}
    };

	/**
	 * Reached through the bundle LABundle picks once at load, so a later locale change does not
	 * bring this table into use.
	 */
	@Override
	protected Object[][] getContents() {
      return japaneseContents;
	}
}
