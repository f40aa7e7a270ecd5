/*
 * Holds the same Japanese price list texts as LABundle_ja, row for row. Its name lacks a locale
 * suffix, so the ResourceBundle lookup in LABundle resolves Japanese locales to LABundle_ja, not
 * to this class.
 */
package com.teldelix.cats.PriceLists.m;

public class PriceListsBundleJapanese extends LABundle{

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

    /**
     * Returns this class's own table rather than the base one, so any lookup made through an
     * instance of this class reads these rows.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
