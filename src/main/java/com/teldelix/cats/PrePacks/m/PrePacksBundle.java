/*
 * Supplies the display strings for the prepack forms as a two-column table, handed out through the
 * getContents override of the LABundle hook. The key column of every row is empty, so rows are
 * told apart only by their place in the table. The texts are a mix of Japanese and English.
 */
package com.teldelix.cats.PrePacks.m;

public class PrePacksBundle extends LABundle {

    
    /**
     * Row 0 holds a placeholder, so the first real text sits at row 1. Inserting, removing or
     * reordering a row shifts every row after it, so any code that asks for a text by its row
     * number gets a different text.
     */
    private Object[][] contents = {

        {"", "Zero not used"},

        {"", "Prepack Catalog"},
        {"", "Prepack:"},
        {"", "Name of the Prepack"},

        {"", "コード:"},
        {"", "Code or abreviation of the Sizerun"},

        {"", "Barcode:"},
        {"", "Barcode of the prepack"},

        {"", "First Date In"},
        {"", "First date Prepack was put in stock"},

        {"", "Last Date In"},
        {"", "Last date Prepack was put in stock"},

        {"", "Date Out"},
        {"", "Last date Prepack was taken from stock"},

        {"", "注釈："},
        {"", "Notes about the Prepack"},

        {"", "写真:"},
        {"", "スタイルの写真"},

        {"", "スタイル:"},
        {"", "スタイル名"},

        {"", "仕入れに関する記述"},
        {"", "発注のスタイルコードまたは名称"},

        {"", "部門:"},
        {"", "Department the Style belongs to"},

        {"", "ブランド:"},
        {"", "ブランド名"},

        {"", "ベンダー:"},
        {"", "Name of the Vendor Company"},

        {"", "定価"},
        {"", "スタイルの定価"},

        {"", "注文コスト::"},
        {"", "単位あたりのスタイルの注文コスト"},

        {"", "Reference Cost:"},
        {"", "Reference Cost per unit"},

        {"", "付加価値税込み価格"},
        {"", "スタイルの付加価値税込み定価"},

        {"", "在庫でない："},
        {"", "この品物が在庫内の現品でないかチェック"},

        {"", "品物の価格とコスト:"},
        {"", "スタイル価格が品物に書かれたかチェック"},

        {"", "スタイル名"},
        {"", "カラー:"},
        {"", "Prepack color"},

        {"", "Size run:"},
        {"", "Prepack Size run"},

        {"", "スタイル"},
        {"", "カラー"},
        {"", "Sizerun"},

        {"", "ラベルを作成"},
        {"", "Show quantities per size in this prepack"},

        {"", "在庫カードを表示"},
        {"", "Once a prepack has been created you cannot delete it."},

        {"", "You have to select the Style first"},
        {"", "You have to select the Color first"},
        {"", "You have to select the Sizerun first"},
        {"", "Some items do not exist in the items catalog"},
        {"", "You need to save the Prepack before viewing it"},
        
        {"", "サイズ"},
        {"", "Prepack"},
        {"", "No prepack with that barcode!"},
        
        {"", "For Prepack Box"},
        {"", "For items in Box"},
        {"", "キャンセル"},
        {"", "ラベル数は？"},
        {"", "作成するラベル数量の選択"},
        {"", "Select Type of Labels to Make"},
        {"", "Id:"},
        {"", "Id number of the prepack"},
        {"", "マトリクスビューを表示"},

        {"", "There is zero quantity of items in the prepack"}
    };

    /**
     * Hands back this class's own table object directly rather than a copy, so anything written
     * into the returned array is seen by later lookups.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
