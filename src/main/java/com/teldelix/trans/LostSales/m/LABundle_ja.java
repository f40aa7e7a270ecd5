package com.teldelix.trans.LostSales.m;

/**
 * Japanese text for the lost-sales screens, handed to LABundle through getContents. As in the
 * Italian bundle, the first column is the same in every row, so each entry is found by its
 * position alone.
 */
public class LABundle_ja extends LABundle {

  /**
   * There are 125 rows, numbered 0 to 124, matching the Italian bundle entry for entry. Rows 0 and
   * 77 hold placeholder text only to keep the later positions where callers expect them. Adding,
   * removing or reordering a row must be mirrored in the Italian bundle, or every following label
   * moves by one. Some neighbouring rows share identical text, such as 54 and 55, or 73 and 74.
   * Both are still needed, because each fills its own position. Rows 112 to 115 and 119 to 124
   * carry English wording at the same positions as the Italian entries.
   */
  private Object[][] japaneseContents = {
                {"", "Zero not used"},	/*index 0*/
                {"", "逸失売上"},	/*index 1*/
                {"", "番号"},	/*index 2*/
                {"", "逸失売上番号"},	/*index 3*/
                {"", "忠告された顧客"},	/*index 4*/
                {"", "可能なら顧客に忠告"},	/*index 5*/
                {"", "忠告を受けた"},	/*index 6*/
                {"", "忠告を受けた顧客"},	/*index 7*/
                {"", "店舗:"},	/*index 8*/
                {"", "逸失売上を行った店舗"},	/*index 9*/
                {"", "端末:"},	/*index 10*/
                {"", "逸失売上を行った端末"},	/*index 11*/
                {"", "日付:"},	/*index 12*/
                {"", "逸失売上日"},	/*index 13*/
                {"", "ID:"},	/*index 14*/
                {"", "従業員ID番号"},	/*index 15*/
                {"", "販売員"},	/*index 16*/
                {"", "販売した従業員"},	/*index 17*/
                {"", "品数"},	/*index 18*/
                {"", "逸失売上の品物数"},	/*index 19*/
                {"", "カタログなし"},	/*index 20*/
                {"", "品物がカタログにないかチェック"},	/*index 21*/
                {"", "小計:"},	/*index 22*/
                {"", "物品の小計"},	/*index 23*/
                {"", "部門:"},	/*index 24*/
                {"", "候補部門"},	/*index 25*/
                {"", "ブランド:"},	/*index 26*/
                {"", "要求したブランド"},	/*index 27*/
                {"", "スタイル:"},	/*index 28*/
                {"", "要求されたスタイル"},	/*index 29*/
                {"", "カラー:"},	/*index 30*/
                {"", "要求されたカラー"},	/*index 31*/
                {"", "サイズ:"},	/*index 32*/
                {"", "要求サイズ"},	/*index 33*/
                {"", "第２サイズ:"},	/*index 34*/
                {"", "要求第２サイズ"},	/*index 35*/
                {"", "注釈："},	/*index 36*/
                {"", "逸失売上に関する注釈"},	/*index 37*/
                {"", "会社:"},	/*index 38*/
                {"", "会社名"},	/*index 39*/
                {"", "税#"},	/*index 40*/
                {"", "クライアントの税番号"},	/*index 41*/
                {"", "名称:"},	/*index 42*/
                {"", "顧客名"},	/*index 43*/
                {"", "名前:"},	/*index 44*/
                {"", "顧客の名字"},	/*index 45*/
                {"", "住所1:"},	/*index 46*/
                {"", "住所の1行め"},	/*index 47*/
                {"", "住所2:"},	/*index 48*/
                {"", "住所（２行目）"},	/*index 49*/
                {"", "都市:"},	/*index 50*/
                {"", "クライアントの都市:"},	/*index 51*/
                {"", "州:"},	/*index 52*/
                {"", "クライアントの州:"},	/*index 53*/
                {"", "クライアント番号:"},	/*index 54*/
                {"", "クライアント番号:"},	/*index 55*/
                {"", "口座番号："},	/*index 56*/
                {"", "自分の口座番号："},	/*index 57*/
                {"", "課税控除"},	/*index 58*/
                {"", "免税の顧客ならマーク"},	/*index 59*/
                {"", "クライアント名"},	/*index 60*/
                {"", "番号:"},	/*index 61*/
                {"", "従業員番号:"},	/*index 62*/
                {"", "従業員名"},	/*index 63*/
                {"", "従業員の名字"},	/*index 64*/
                {"", "送り状ID"},	/*index 65*/
                {"", "書類番号"},	/*index 66*/
                {"", "変更日"},	/*index 67*/
                {"", "最後の修正日"},	/*index 68*/
                {"", "ライン番号"},	/*index 69*/
                {"", "行番号"},	/*index 70*/
                {"", "番号"},	/*index 71*/
                {"", "スキャン数"},	/*index 72*/
                {"", "品番"},	/*index 73*/
                {"", "品番"},	/*index 74*/
                {"", "スタイル"},	/*index 75*/
                {"", "購入に関する記述"},	/*index 76*/
                {"", "Zero not used"},	/*index 77*/
                {"", "カラー"},	/*index 78*/
                {"", "品物のカラー"},	/*index 79*/
                {"", "サイズ"},	/*index 80*/
                {"", "品物のサイズ"},	/*index 81*/
                {"", "第２サイズ"},	/*index 82*/
                {"", "品物の第２サイズ"},	/*index 83*/
                {"", "数量"},	/*index 84*/
                {"", "数量"},	/*index 85*/
                {"", "定価"},	/*index 86*/
                {"", "品物のオリジナルの定価"},	/*index 87*/
                {"", "%ディスク."},	/*index 88*/
                {"", "この物品の値引率"},	/*index 89*/
                {"", "値引き"},	/*index 90*/
                {"", "この品物の値引き量"},	/*index 91*/
                {"", "正価"},	/*index 92*/
                {"", "割引後の品物の正価"},	/*index 93*/
                {"", "特別価格"},	/*index 94*/
                {"", "拡張された品物の正価"},	/*index 95*/
                {"", "従業員"},	/*index 96*/
                {"", "クライアント"},	/*index 97*/
                {"", "製品"},	/*index 98*/
                {"", "フォーム"},	/*index 99*/
                {"", "集約"},	/*index 100*/
                {"", "パッケージ"},	/*index 101*/
                {"", "受諾"},	/*index 102*/
                {"", "逸失売上の種別を選択していません!"},	/*index 103*/
                {"", "逸失売上種別なし"},	/*index 104*/
                {"", "逸失売上に品物が含まれません！"},	/*index 105*/
                {"", "逸失売上なし"},	/*index 106*/
                {"", "許容値を超える値引き"},	/*index 107*/
                {"", "値引きの権限がありません"},	/*index 108*/
                {"", "キャンセル"},	/*index 109*/
                {"", "カタログにない情報を消去しますか？"},	/*index 110*/
                {"", "情報を消去"},	/*index 111*/
                {"", "Boxes"},	/*index 112*/
                {"", "Number of Boxes"},	/*index 113*/
                {"", "Qty Singles"},	/*index 114*/
                {"", "Quantity of Single units"},	/*index 115*/
                {"", "ブランド"},	/*index 116*/
                {"", "コード"},	/*index 117*/
                {"", "品物コード"},	/*index 118*/
                {"", "Descrip."},	/*index 119*/
                {"", "Non unique item description"},	/*index 120*/
                {"", "Manuf. #"},	/*index 121*/
                {"", "The manufacturers number"},	/*index 122*/
                {"", "Option 1"},	/*index 123*/
                {"", "Option 2"},	/*index 124*/
        };



  /**
   * Supplies the Japanese rows to LABundle in place of its own table.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the field itself rather than a copy, so changes made through the result persist in
    // this bundle.
    return (japaneseContents);
  }



}
