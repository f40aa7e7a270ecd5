/*
 * Supplies the Japanese string table for the LABundle base class, which obtains it through
 * getContents. Each row pairs a key with its display text, and several rows still carry English
 * text.
 */
package com.qualavan.db;

/**
 * Japanese version of the strings.
 */
public class LABundle_ja extends LABundle
{
  /**
   * The first row is marked as not used, and callers such as TableBeanInfo ask LABundle for
   * strings by number, so keep the rows in their present order when adding text.
   */
  private Object[][] contents =
  {
    { "", "Zero not used" },
    { "", "現在の操作に失敗" },
    { "", "データベースの構成をチェックしてください" },
    { "", "再接続を試みますか？" },
    { "", "データベースへの接続切断" },
    { "", "データベースサーバーが正常に動作していません" },
    { "", "これをシステム管理者に報告してください" },
    { "", "このヘルプが表示されたなら、コンピュータを再起動してください" },
    { "", "必要な数値が不足しています" },
    { "", "は" },
    { "", "等しい" },
    { "", "初期化中" },
    { "", "結合中" },
    { "", "結合完了!" },
    { "", "実行中" },
    { "", "問い合わせ実行中" },
    { "", "表" },
    { "", "Table name" },
    { "", "列" },
    { "", "Column name" },
    { "", "Alias" },
    { "", "Column alias" },
    { "", "合計" },
    { "", "Column total" },
    { "", "注文" },
    { "", "Column order" },
    { "", "Expression" },
    { "", "Column expression" },
    { "", "名称" },
    { "", "Table alias" },
    { "", "# Please report this error to support@helpdesk.example" },
    { "", "An error log has been created at: " },
    { "", "The database server is not working" },
    { "", "System Shutdown" },
    { "", "has duplicated value. Should be unique or null" }
  };

  /**
   * Returns the array held in the field, not a copy, so changes a caller makes alter this bundle's
   * table.
   */
  protected Object[][] getContents()
  { return contents; }
}
