/*
 * Supplies a fixed table of form, toolbar and transaction labels, mostly Japanese with some
 * English rows, to the LABundle base class. The table lives in one instance field and reaches the
 * base class only through getContents.
 */
package com.qualavan.forms;

/**
  * Japanese labels.
  */
public class ReportLabels extends LABundle
{
  /**
   * Every row pairs an empty string with its label text, so the first column cannot tell rows
   * apart and rows differ only by position; the first row's text marks position zero as unused, so
   * inserting or removing a row shifts every row after it.
   */
  private Object[][] contents22 = new Object[][] {
    {"","Zero not used"},{"","カタログのオープン中"},
    {"","書類をオープン中"},{"","XpertReportRunner (tm)"},
    {"","報告書マネージャ"},
    {"","現在のレコード"},{"","選択されたレコード"},
    {"","総レコード数"},{"","エラー:登録簿の更新中"},
    {"","以下に書く："},{"","レコードを選択"},
    {"","最初のレコード<CtrlHome>"},{"","前レコード<CtrlPagUp>"},
    {"","次レコード<CtrlPagDwn>"},{"","最終レコード<CtrlEnd>"},
    {"","フォームをクリア<AltDel>"},{"","例で探す<AltHome>"},
    {"","表示するレコードを選択<AltGrHome>"},{"","リストから選択"},
    {"","全レコードを見る<AltEnd>"},{"","レコード復帰<AltGrEnd>"},
    {"","変更を保存<CtlrInsert>"},{"","新レコードを用意"},
    {"","レコードをコピー"},{"","レコードの削除"},
    {"","カタログ報告書の印刷"},{"","置換箇所..."},
    {"","フィールドレベルヘルプ"},{"","Exit"},
    {"","XpertQuery (tm)"},
    {"","レコードの変更を保存しますか？"},{"","レコードが変更されました"},
    {"","保存されていないレコード"},{"","一致するものが見つかりません"},
    {"","検索結果"},{"","レコードが置き換えられました"},
    {"","例の結果で置換"},{"","例による置き換え"},
    {"","新しいレコード挿入時にエラーが起きました"},{"","挿入エラー"},
    {"","重複値エラー"},{"","コピーエラー"},
    {"","登録簿の更新"},{"","警告"},
    {"","レコードが更新されました"},{"","結果を保存"},
    {"","よろしいですか?"},{"","レコード選択"},
    {"","Eメール送信"},{"","ヘルプ"},
    {"","顧客"},{"","マトリクス"},
    {"","品目"},{"","数量"},
    {"","品物値引き"},{"","品物を探す"},
    {"","全体値引き"},{"","支払"},
    {"","PDT"},{"","印刷"},
    {"","この取り引きについてのヘルプ"},{"","現在の取引を終了"},
    {"","クライアントまたはベンダーへ移動"},{"","マトリクス経由で数量を追加"},
    {"","品物を取引に追加"},{"","現在のラインの数量を変更"},
    {"","現在のラインで割引率を作成または修正"},{"","品物検索に品物カタログを使用"},
    {"","全体値引き"},{"","支払いを追加"},
    {"","PDTからダウンロード"},{"","取引の保存と印刷"},
    {"","書類カタログのオープン中"},{"","中止処理"},
    {"","Lookup"},{"","Glob.Disc."},
    {"","Opening a Transaction"},{"","Save Changes <AltInsert>"},
    {"","Prepare New Record <CtlrInsert>"},{"","Reverse Order"}
  };

  @Override
  protected Object[][] getContents()
  {
    // Returns the field itself rather than a copy, so a caller that changes an entry changes the
    // labels this instance serves.
    return contents22;
  }
}
