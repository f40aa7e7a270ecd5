/*
 * Japanese LABundle texts, which getContents returns in place of the default array when this class
 * is the loaded bundle.
 */
package com.teldelix.cats.StyleColors.m;

public class LABundle_ja extends LABundle
{

  /**
   * Same 28 positions as LABundle. The English rows are returned unchanged, since getLAString only
   * replaces empty text.
   */
  private Object[][] jaContents =
  {
    {"", "Zero not used"},
    {"", "写真:"},
    {"", "スタイルの写真"},
    {"", "Caption:"},
    {"", "Style Color Image Caption"},
    {"", "仕入れに関する記述"},
    {"", "発注のスタイルコードまたは名称"},
    {"", "部門:"},
    {"", "Department the Style belongs to"},
    {"", "ブランド:"},
    {"", "ブランド名"},
    {"", "ベンダー:"},
    {"", "Name of the Vendor Company"},
    {"", "スタイル:"},
    {"", "スタイル名"},
    {"", "View:"},
    {"", "View Type of Image"},
    {"", "カラー:"},
    {"", "品物カラー"},
    {"", "見本"},
    {"", "カラーのサンプル画像"},
    {"", "Style Colors Catalog"},
    {"", "View Type"},
    {"", "カラー"},
    {"", "スタイル"},
    {"", "スタイル名"},
    {"", "カラーの名称"},
    {"", "The type of view"}
    };


    /**
     * getContents
     *
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents()
    {
        return jaContents;
    }
}
