/*
 * Supplies the Japanese labels that ResourceBundle selects for Japanese locales, ordered by the
 * same ids as the English table; ids 20 to 23, the deduct and web store labels and their
 * descriptions, keep the English wording.
 */
package com.teldelix.cats.CreditCards.m;

public class LABundle_ja
  extends LABundle
{
  private Object[][] japaneseContents =
{
    {"","Zero not used"},
    {"", "ID:"},
    {"", "クレジットカードID番号"},
    {"", "変更日"},
    {"", "最後の修正日"},
    {"", "コード:"},
    {"", "クレジットカード番号"},
    {"", "名称:"},
    {"", "種別名"},
    {"", "範囲開始"},
    {"", "数値範囲内の最初の値"},
    {"", "範囲終了"},
    {"", "数値範囲内の最後の値"},
    {"", "支払日"},
    {"", "クーポン券の支払日"},
    {"", "代理手数料%"},
    {"", "クーポン券代理手数料"},
    {"", "注釈："},
    {"", "ラインに関する注釈"},
    {"", "クレジットカード"},
    {"", "% Deduct"},
    {"", "Percentage to deduct from discounts for this card"},
    {"", "Web store"},
    {"", "Check if this card can be used on the web store"}
};
   @Override
   protected Object[][] getContents()
   {
     return japaneseContents;
   }

}
