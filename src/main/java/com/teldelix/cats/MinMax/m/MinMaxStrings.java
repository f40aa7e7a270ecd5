package com.teldelix.cats.MinMax.m;

/**
 * Strings for the min/max form, fetched by position through getLAString(n).
 */
public class MinMaxStrings extends LABundle{

  /** This method returns the localized strings.<br>
   *
   * @return Object[][] - Object array containing localized strings.
   */
  @Override
  protected Object[][] getContents(){
    // Order is the contract here. The form uses fixed indexes, such as 44 and 45 for its refusal
    // messages, so inserting or removing an entry shifts every later label. Entries 0 and 3 are
    // placeholders, and all keys are empty.
    return contents;
  }

  /** This should contain all the strings that the localized bundle will return.<br>
   *
   *
   * To localize the bundle, substitute the second index of each pair
   * with that locale's string. Each pair consists of a key that is mapped to
   * a value or data. This data should be localized.
   *
   */
  private Object[][] contents =
  {
    {"","Zero not used"},
    {"","店舗"},
    {"","店舗番号"},
    {"","Zero not used"},
    {"","変更日"},
    {"","最後の修正日"},
    {"","数量"},
    {"","手持ちの品物数"},
    {"","最小"},
    {"","在庫する品物の最小個数"},
    {"","最大"},
    {"","在庫する品物の最大数量"},
    {"","スタイル:"},
    {"","スタイル名"},
    {"","カラー:"},
    {"","カラーの名称"},
    {"","サイズ:"},
    {"","サイズ名"},
    {"","第２サイズ:"},
    {"","第２サイズ名"},
    {"","最小/最大カタログ"},
    {"","品物の詳細"},
    {"","製品:"},
    {"","製品名"},
    {"","フォーム："},
    {"","品物のフォーム"},
    {"","集約："},
    {"","品物の集約"},
    {"","パッケージ:"},
    {"","品物のパッケージ"},
    {"","マトリクスビューを表示"},
    {"","在庫"},
    {"","最小"},
    {"","最大"},
    {"","フォーム"},
    {"","集約"},
    {"","パッケージ"},
    {"","データ"},
    {"","カラー"},
    {"","サイズ"},
    {"","第２サイズ"},
    {"","製品"},
    {"","スタイル"},
    {"","StockGrid (tm)"},
    {"","最小最大レコードは品物に自動的に追加されるので追加できません。"},
    {"","最小最大レコードは品物と同時に自動的に削除されるので削除できません。"},
    {"","品番"},
    {"","Item's ID Number"},
    {"","Option 1:"},
    {"","Option 1 of item"},
    {"","Option 2:"},
    {"","Item's Option 2"}
  };

}
