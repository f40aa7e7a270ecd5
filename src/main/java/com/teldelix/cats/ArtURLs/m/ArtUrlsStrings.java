/*
 * Supplies the ArtURLs strings as an indexed table in which a row's position is the number callers
 * pass to getLAString. Each row pairs an empty first entry with its text, and row 0 is a
 * placeholder. The numbers used in ArtUrlsCatalog line up with these rows; for example, 27 is "Top
 * Art:" and 28 is its description.
 */
package com.teldelix.cats.ArtURLs.m;

public class ArtUrlsStrings extends LABundle {
    private Object[][] englishContents = {
        { "","Zero not used" },
        { "","Art URLss" },
        { "" ,"ブランド:"},
        { "" ,"ブランド名"},
        { "","コレクション"},
        { "","収集名"},
        { "" ,"ライン:"},
        { "" ,"商品ライン名"},
        { "","Class:"},
        { "","商品クラス名"},
        { "","Subclass:"},
        { "" ,"商品のサブクラス名"},
        { "","種別:"},
        { "","商品種別名"},
        { "","部門:"},
        { "","部署名"},
        { "","Art URLss Catalog"},
        { "","Art URLs"},
        { "" ,"カテゴリ"},
        { "","Use this Art if navigating by Category"},
        { "","Sale"},
        { "","Use this Art if navigating Sale items"},
        { "","Art URL:"},
        { "","URL of Art to use"},
        { "","Art:"},
        { "","The content at the URL"},
        { "","ラベルを作成"},
        { "","Top Art:"},
        { "","The content at the top URL"},
        { "","Side Art:"},
        { "","The content at the side URL"},
        { "","Top Art URL:"},
        { "","URL of Top Art to use"},
        { "" ,"ブランド"},
        { "","Use this Art if navigating by Brand"},
        { "","コレクション"},
        { "","Use this Art if navigating by Collection"},
        { "","Side Art URL:"},
        { "","URL of Side Art to use"},
    };
    /**
     * Overrides the parent's table, so lookups through this bundle see these 39 rows.
     */
    @Override
    protected Object[][] getContents() {
        return englishContents;
    }
}
