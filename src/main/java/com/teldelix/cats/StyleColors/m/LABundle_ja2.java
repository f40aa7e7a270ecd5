/*
 * Japanese LABundle texts, row for row the same as LABundle_ja, served by getContents when this
 * class is the loaded bundle.
 */
package com.teldelix.cats.StyleColors.m;

public class LABundle_ja2 extends LABundle
{

  /**
   * Must keep LABundle's 28 positions, because callers ask for fixed indexes such as 13 and 21.
   */
  private Object[][] jaAltContents =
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
        return jaAltContents;
    }
}
