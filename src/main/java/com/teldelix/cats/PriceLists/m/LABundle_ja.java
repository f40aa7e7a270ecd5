/*
 * Japanese texts for the price list catalog, selected by the ResourceBundle lookup in LABundle for
 * Japanese locales through the _ja suffix.
 */
package com.teldelix.cats.PriceLists.m;

public class LABundle_ja extends LABundle {

    /**
     * From row 12 on the texts are still in English. They are shown as written, because only an
     * empty text falls back to the default.
     */
    private Object[][] contents = {

        {"", "Zero not used"},

        {"", "価格表"},
        {"", "価格表名"},
        {"", "付加価値税込み定価を使用"},
        {"", "付加価値税込み価格を入力するか確認"},

        {"", "注釈："},
        {"", "ラインに関する注釈"},

        {"", "税区分:"},
        {"", "この価格表の属する税区分"},

        {"", "価格表"},
        {"", "税区分"},

        {"", "ID:"},
        {"", "Price List ID number"},
        
        {"", "Synchronize:"},
        {"", "Check if you wish to synchronize this price list."},

        {"", "FTP Date"},
        {"", "Last date price list was sent or taken from FTP"},

        {"", "Process Date"},
        {"", "Last date Price List was processed"},

        {"", "Price list records cannot be added."},
        {"", "Price list records cannot be deleted."},

    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
