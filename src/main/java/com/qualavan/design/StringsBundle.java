/*
 * Supplies a fixed table of display strings, in a mix of Japanese and English, to the LABundle
 * base class through getContents.
 */
package com.qualavan.design;

/**
 * Localized strings; entries are looked up by index.
 */
public class StringsBundle extends LABundle {

    /**
     * Returns the field's own array rather than a copy, so any change to it affects later lookups.
     */
    protected Object[][] getContents() {
        return contents17;
    }
    /**
     * Every row pairs an empty key with its text, so the keys cannot tell rows apart and a row's
     * position is its identity; inserting or removing a row shifts every later index. Counting
     * from the placeholder at position 0, Hide section sits at 51 and Show section at 52, the same
     * numbers the section toggle passes to getLAString. The last row, Orientation:, is at 61. The
     * comma after it is allowed in a Java array initializer and adds no element.
     */
    private Object[][] contents17 = {
        // 以下の配列中の最初の項目は0から始まることに注意
        { "", "Zero not used"
        }
        ,
        { "", "透過"
        }
        ,
        { "", "最近"
        }
        ,
        { "", "XpertDesigner"
        }
        ,
        { "", "XpertDesigner (tm)"
        }
        ,
        { "", "変更の保存先："
        }
        ,
        { "", "ファイルエラー"
        }
        ,
        { "", "デザイン"
        }
        ,
        { "", "プレビュー"
        }
        ,
        { "", "一般"
        }
        ,
        { "", "作業デザインを伴う作業フォルダ"
        }
        ,
        { "", "起動ロゴ画面を表示"
        }
        ,
        { "", "新しいデザインを開始"
        }
        ,
        { "", "ファイル"
        }
        ,
        { "",
          "ファイルメニュー内の最近使用したファイル数"
        }
        ,
        { "", "デフォルトのファイル拡張子"
        }
        ,
        { "",
          "変更保存時に元ファイルを直接上書き"
        }
        ,
        { "", "表示"
        }
        ,
        { "", "デザインテーマ"
        }
        ,
        { "", "ツールヒント"
        }
        ,
        { "", "垂直スクロールバー"
        }
        ,
        { "", "水平スクロールバー"
        }
        ,
        { "", "グリッド"
        }
        ,
        { "", "グリッドを表示"
        }
        ,
        { "", "グリッドX"
        }
        ,
        { "", "グリッドY"
        }
        ,
        { "", "フォルダ"
        }
        ,
        { "", "起動"
        }
        ,
        { "", "画像"
        }
        ,
        { "", "負数"
        }
        ,
        { "", "デフォルト書式を使用"
        }
        ,
        { "", "負記号を使用 -123.12"
        }
        ,
        { "", "括弧使用 (123.12)"
        }
        ,
        { "", "境界"
        }
        ,
        { "", "整列"
        }
        ,
        { "", "マージン"
        }
        ,
        { "", "書式"
        }
        ,
        { "", "編集"
        }
        ,
        { "", "構成"
        }
        ,
        { "", "へ変換"
        }
        ,
        { "", "グループ"
        }
        ,
        { "", "注文"
        }
        ,
        { "", "現在のレコード"
        }
        ,
        { "", "選択されたレコード"
        }
        ,
        { "", "総レコード数"
        }
        ,
        { "", "特性"
        }
        ,
        { "", "列数："
        }
        ,
        { "", "間隔："
        }
        ,
        { "", "未選択"
        }
        ,
        { "", "複数選択"
        }
        ,
        { "", "Click to change units"
        }
        ,
        { "", "Hide section"
        }
        ,
        { "", "Show section"
        }
        ,
        { "", "グリッド表示"
        }
        ,
        { "", "Show rulers"
        }
        ,
        { "", "Inches"
        }
        ,
        { "", "Centimeters"
        },
        { "", "Pixels"
        }, { "", "No selection"
         }
      ,
    { "", "Vertical"
        }
        ,
        { "", "Horizontal"
        }
        ,
        { "", "Orientation:"
        }
        ,
    };

}
