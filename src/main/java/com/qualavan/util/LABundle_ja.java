/*
 * Supplies the Japanese texts as rows of two elements, returned as a single array by getContents.
 * Each text is reached by its index, since every row starts with the same element. Indices line up
 * with the German, Spanish and Italian tables, for example 12 is "Ok" in all of them.
 */
package com.qualavan.util;

/**
 * Everything it offers comes from the table below through getContents.
 */
public class LABundle_ja extends LABundle {

  /**
   * Index 0 is a placeholder, and texts run from index 1 to 97. Both full-width and ASCII colons
   * appear, as in rows 43 and 42, and they are kept exactly as typed. Rows 22 to 27 carry '#' and
   * '%' inside the text, such as "#日 % 日前", and these must remain when a row is edited.
   */
  private Object[][] rows = new Object[][]{
      {"","Zero not used"},//0

      {"","OK"},
      {"","注意"},
      {"","XpertImage (tm)"},
      {"","通信ドライバーが見つかりません！"},
      {"","通信エラー"},//5

      {"","クリア"},
      {"","ファイル..."},
      {"","Twain..."},
      {"","JPEG,GIF,BMP画像"},
      {"","BMP形式はサポートされていません"},//10

      {"","エラー"},
      {"","Ok"},
      {"","キャンセル"},
      {"","その日までの週"},
      {"","日付の月"},//15

      {"","その日までの年数"},
      {"","昨年のその日までの週"},
      {"","昨年のその日までの月"},
      {"","昨年のその日までの年数"},
      {"","今日"},//20

      {"","昨日"},
      {"","最後の#日"},
      {"","過去#週"},
      {"","最後の#ヶ月"},
      {"","#日 % 日前"},//25

      {"","#週 %週前"},
      {"","#ヶ月 %ヶ月前"},
      {"","システム日付と時間"},
      {"","日時"},
      {"","タイムゾーン"},//30

      {"","区分:"},
      {"","時間: "},
      {"","税区分:"},
      {"","日付"},
      {"","年: "},//35

      {"","月: "},
      {"","日:"},
      {"","時:"},
      {"","AMまたはPM"},
      {"","1日あたりの時間"},//40

      {"","分:"},
      {"","GMTからの時間差:"},
      {"","サマータイム種別："},
      {"","日付パターン"},
      {"","パターン："},//45

      {"","パラメータ値"},
      {"","テキスト"},
      {"","番号"},
      {"","通貨"},
      {"","率"},//50

      {"","時間"},
      {"","日時"},
      {"","日付範囲"},
      {"","ブール値"},
      {"","パスワード"},//55

      {"","パラメータ名:"},
      {"","提示テキスト："},
      {"","数値種別："},
      {"","デフォルト値:"},
      {"","編集..."},//60

      {"","新規..."},
      {"","名称変更..."},
      {"","削除"},
      {"","新パラメータ"},
      {"","パラメータの編集"},//65

      {"","名称:"},
      {"","名称変更パラメータ"},
      {"","負数"},
      {"","デフォルト書式を使用"},
      {"","負記号を使用 -123.12"},//70

      {"","括弧使用 (123.12)"},
      {"","画像"},
      {"","Warn if image size excedes Maximum size"},
      {"","Maximum size (bytes)"},
      {"","Use automatic reduction"},//75

      {"","Reduced size (pixels)"},
      {"","Boolean (Check Box)"},
      {"","Boolean (Radio Button)"},
      {"","List (Combo Box)"},
      {"","Lookup (Database)"},//80

      {"","Modem Communication"},
      {""," Calling..."},
      {"","No such port or no drivers not found!!!"},
      {""," Communicating"},
      {"","File Path"},//85

      {"","Scan Elite Customer Card"},
      {"","完了"},
      {"","Automatically reduce if image size excedes Maximum size"},
      {"","Reduce to less than maximum size in bytes"},
      {"","Reduce to maximum pixel height or width"},//90

      {"","Maximum pixel height or width"},
      {"","Original size:"},
      {"","Reduced size:"},
      {"","Image Reduced"},
      {"","Image size is: "},//95

      {"","Bytes:"},
      {"","Image Size Warning"}

  };

  /**
   * Hands back the same array on every call, so changes a caller makes to it persist for this
   * instance.
   */
  @Override
  protected Object[][] getContents() {
    return rows;
  }

}
