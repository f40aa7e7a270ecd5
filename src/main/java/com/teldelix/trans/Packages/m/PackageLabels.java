/*
 * Holds the Packages label table as rows of an empty column 0 and a text in column 1, mostly
 * Japanese with some English; a row's position is its index, as the numeric comments mark.
 * getContents hands this table to callers, which read it by position.
 */
package com.teldelix.trans.Packages.m;

public class PackageLabels extends LABundle {



    private Object[][] labels =
            {
/*  0 */     {"", "Zero not used"},
/*  1 */     {"", "Packages"},
/*  2 */     {"", "番号"},
/*  3 */     {"", "販売注文番号"},
/*  4 */     {"", "日付:"},
/*  5 */     {"", "販売注文日"},
/*  6 */     {"", "ID:"},
/*  7 */     {"", "従業員ID番号"},
/*  8 */     {"", "種別:"},
/*  9 */     {"", "販売注文の種別"},
/* 10 */     {"", "価格表"},
/* 11 */     {"", "Price list being used"},
/* 12 */     {"", "写真:"},
/* 13 */     {"", "Photo of Style"},
/* 14 */     {"", "品数"},
/* 15 */     {"", "販売注文における物品数"},
/* 16 */     {"", "小計:"},
/* 17 */     {"", "物品の小計"},
/* 18 */     {"", "注釈："},
/* 19 */     {"", "Sale Order Notes:"},
/* 20 */     {"", "合計:"},
/* 21 */     {"", "Sale Order Total"},
/* 22 */     {"", "受領書合計"},
/* 23 */     {"", "税:"},
/* 24 */     {"", "Sale Order Tax"},
/* 25 */     {"", "番号#:"},
/* 26 */     {"", "従業員番号:"},
/* 27 */     {"", "名称:"},
/* 28 */     {"", "従業員名"},
/* 29 */     {"", "名前:"},
/* 30 */     {"", "従業員の名字"},
/* 31 */     {"", "ライン番号"},
/* 32 */     {"", "行番号"},
/* 33 */     {"", "番号"},
/* 34 */     {"", "スキャン数"},
/* 35 */     {"", "品番"},
/* 36 */     {"", "品番"},
/* 37 */     {"", "スタイル"},
/* 38 */     {"", "購入に関する記述"},
/* 39 */     {"", "Zero not used"},
/* 40 */     {"", "ブランド"},
/* 41 */     {"", "コード"},
/* 42 */     {"", "品物コード"},
/* 43 */     {"", "Descrip."},
/* 44 */     {"", "Non unique item description"},
/* 45 */     {"", "Manuf. #"},
/* 46 */     {"", "The manufacturers number"},
/* 47 */     {"", "部門"},
/* 48 */     {"", "カラー"},
/* 49 */     {"", "品物のカラー"},
/* 50 */     {"", "サイズ"},
/* 51 */     {"", "品物のサイズ"},
/* 52 */     {"", "第２サイズ"},
/* 53 */     {"", "品物の第２サイズ"},
/* 54 */     {"", "Boxes"},
/* 55 */     {"", "Number of Boxes"},
/* 56 */     {"", "Qty Singles"},
/* 57 */     {"", "Quantity of Single units"},
/* 58 */     {"", "数量"},
/* 59 */     {"", "数量"},
/* 60 */     {"", "Item Price"},
/* 61 */     {"", "Price for Item in items catalog"},
/* 62 */     {"", "%ディスク."},
/* 63 */     {"", "この物品の値引率"},
/* 64 */     {"", "定価"},
/* 65 */     {"", "品物のオリジナルの定価"},
/* 66 */     {"", "値引き"},
/* 67 */     {"", "この品物の値引き量"},
/* 68 */     {"", "正価"},
/* 69 */     {"", "割引後の品物の正価"},
/* 70 */     {"", "特別価格"},
/* 71 */     {"", "拡張された品物の正価"},
/* 72 */     {"", "従業員"},
/* 73 */     {"", "製品"},
/* 74 */     {"", "フォーム"},
/* 75 */     {"", "集約"},
/* 76 */     {"", "パッケージ"},
/* 77 */     {"", "Option 1"},
/* 78 */     {"", "Option 2"},
/* 79 */     {"", "受諾"},
/* 80 */     {"", "販売注文種別を選択していません！"},
/* 81 */     {"", "販売注文種別なし"},
/* 82 */     {"", "販売注文には品物や合計が含まれません！"},
/* 83 */     {"", "未記入の送り状"},
/* 84 */     {"", "パッケージ:"},
/* 85 */     {"", "Name of the package"},
/* 86 */     {"", "The package contains no items or total!"},
/* 87 */     {"", " B L A N K   P A C K A G E"},
/* 88 */     {"", "AR Payment from POS "},
/* 89 */     {"", "Reference number: "},
/* 90 */     {"", "Credit Invoice from POS "},
/* 91 */     {"", "Return Credit Invoice from POS "},
/* 92 */     {"", "Packages Catalog"},
/* 93 */     {"", "クラス"},
            };

    /**
     * Returns the field itself, not a copy, so any write into the array changes what later lookups
     * read.
     */
    protected Object[][] getContents() {
        return labels;
    }

}
