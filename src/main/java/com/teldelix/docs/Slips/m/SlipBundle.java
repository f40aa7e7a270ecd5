/*
 * Provides the slip screens' label and description texts, mostly Japanese, as key-and-text pairs
 * through LABundle's getContents hook. One array is created per instance when the field
 * initializer runs, and getContents returns that same array each time.
 */
package com.teldelix.docs.Slips.m;

public class SlipBundle extends LABundle {
  /**
   * Holds ninety-eight rows, each pairing a key with its text in a fixed order. The first and
   * fifty-fifth rows both hold "Zero not used", and the last rows keep English text such as "Slip
   * Type" and "Slip Total".
   */
  private Object[][] translations =
  {
     {"", "Zero not used"},
     {"", "番号"},
     {"", "出力伝票番号"},
     {"", "変更日"},
     {"", "最後の修正日"},
     {"", "番号"},
     {"", "この出荷伝票の番号"},
     {"", "入荷伝票番号"},
     {"", "この転送に使用する入荷伝票番号"},
     {"", "輸送:"},
     {"", "輸送形態または手段"},
     {"", "日付:"},
     {"", "出荷伝票の日付"},
     {"", "店舗から:"},
     {"", "出力伝票を作成した店舗"},
     {"", "端末:"},
     {"", "出力伝票作成の端末"},
     {"", "商品を受け取った店舗"},
     {"", "店舗へ"},
     {"", "輸送先店舗："},
     {"", "特殊印刷"},
     {"", "特殊書式で印刷するかチェック"},
     {"", "参照"},
     {"", "伝票の参照番号"},
     {"", "一致"},
     {"", "入荷伝票に一致させる"},
     {"", "エラーなし"},
     {"", "入荷伝票にエラーなし"},
     {"", "ID:"},
     {"", "従業員ID番号"},
     {"", "品数"},
     {"", "出荷伝票内の品数"},
     {"", "小計:"},
     {"", "受領書小計"},
     {"", "付加価値税:"},
     {"", "伝票　付加価値税"},
     {"", "合計:"},
     {"", "受領書合計"},
     {"", "注釈："},
     {"", "輸送に関する注意"},
     {"", "番号#:"},
     {"", "従業員番号:"},
     {"", "名称:"},
     {"", "従業員名"},
     {"", "名前:"},
     {"", "従業員の名字"},
     {"", "出荷伝票ID"},
     {"", "書類番号"},
     {"", "ライン番号"},
     {"", "行番号"},
     {"", "スキャン数"},
     {"", "品番"},
     {"", "品番"},
     {"", "スタイル"},
     {"", "Zero not used"},
     {"", "購入に関する記述"},
     {"", "カラー"},
     {"", "品物のカラー"},
     {"", "サイズ"},
     {"", "品物サイズ"},
     {"", "第２サイズ"},
     {"", "品物の第２サイズ"},
     {"", "数量"},
     {"", "数量"},
     {"", "定価"},
     {"", "品物のオリジナルの定価"},
     {"", "正価"},
     {"", "割引後の品物の正価"},
     {"", "特別価格"},
     {"", "拡張された品物の正価"},
     {"", "出荷伝票に一致"},
     {"", "移送出荷"},
     {"", "従業員"},
     {"", "製品"},
     {"", "フォーム"},
     {"", "集約"},
     {"", "パッケージ"},
     {"", "出力伝票番号"},
     {"", "この輸送用出荷伝票番号"},
     {"", "Slip Type"},
     {"", "Type of Slip"},
     {"", "税:"},
     {"", "Slip Tax"},
     {"", "スキャン数"},
     {"", "ブランド"},
     {"", "コード"},
     {"", "品物コード"},
     {"", "Descrip."},
     {"", "Non unique item description"},
     {"", "Manuf. #"},
     {"", "The manufacturers number"},
     {"", "Option 1"},
     {"", "Option 2"},
     {"", "Sent GL"},
     {"", "This document has been sent to General Ledger"},
     {"", "Number of Prepacks on out slip"},
     {"", "Slip Subtotal"},
     {"", "Slip Total"},
  };

  /**
   * Hands out the live array with no copy, so any change a caller makes to it stays visible to
   * this bundle and to every later caller.
   */
  @Override
  protected Object[][] getContents() {
    return translations;
  }

  /**
   * During the super() call, translations has not yet been assigned, because Java sets instance
   * fields only after the superclass constructor has finished.
   */
  public SlipBundle() {
    super();
  }
}
