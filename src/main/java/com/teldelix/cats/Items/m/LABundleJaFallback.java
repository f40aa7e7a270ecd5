/*
 * Supplies a fixed table of Japanese and English display strings for the item catalog by
 * overriding the table accessor of its LABundle parent. The table is built as an instance field
 * and handed back as is by getContents, so anything reading it through the parent sees these rows
 * in this order. Each row pairs a key with a text, and the text in row zero is "Zero not used".
 * The table matches LABundle_ja row for row, so an edit made here and not there makes the two
 * differ.
 */
package com.teldelix.cats.Items.m;

/**
 * Japanese strings for Items, same content as LABundle_ja.
 */

public class LABundleJaFallback extends com.teldelix.cats.Items.m.LABundle {
    /**
     * Each row is a two-element array, key first and text second. Position is part of the data:
     * inserting or removing a row shifts every later row by one. For example, a new row placed
     * after row 0 would push "品目カタログ" from row 1 to row 2. Texts split with + across two source
     * lines are constant expressions joined at compile time into one string, so the break changes
     * nothing that is stored.
     */
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "品目カタログ"},
            {"", "コード:"},
            {"", "品物コード"},
            {"", "EAN/UPC:"},
            {"", "Ean 13またはUPCコード"},
            {"", "スタイルの価格/コスト："},
            {"", "価格とコストがスタイルから取得されているかチェック"},
            {"", "在庫でない："},
            {"", "この品物が在庫内の現物でないかチェック"},
            {"", "受信日"},
            {"", "品物を最後の受信日"},
            {"", "販売日"},
            {"", "品物の最後の販売日"},
            {"", "定価"},
            {"", "品物の定価"},
            {"", "注文コスト："},
            {"", "品物の注文コスト"},
            {"", "マージン:"},
            {"", "定価とコスト間のマージン率"},
            {"", "% マージン:"},
            {"", "定価とコスト間のマージン率"},
            {"", "付加価値税込み価格"},
            {"", "物品の付加価値税込み定価"},
            {"", "在庫コスト:"},
            {"", "在庫品の価格"},
            {"", "付加価値税:"},
            {"", "物品の付加価値税"},
            {"", "付加価値税率:"},
            {"", "物品の付加価値税率"},
            {"", "物品番号:"},
            {"", "品物ID番号"},
            {"", "カラー:"},
            {"", "品物カラー"},
            {"", "サイズ:"},
            {"", "品物のサイズ"},
            {"", "第２サイズ:"},
            {"", "品物の第２サイズ"},
            {"", "写真:"},
            {"", "スタイルの写真"},
            {"", "スタイル:"},
            {"", "スタイル名"},
            {"", "仕入れに関する記述"},
            {"", "発注のスタイルコードまたは名称"},
            {"", "ブランド:"},
            {"", "ブランド名"},
            {"", "スタイルの定価"},
            {"", "注文コスト::"},
            {"", "単位あたりのスタイルの注文コスト"},
            {"", "スタイルの付加価値税込み定価"},
            {"", "この品物が在庫内の現品でないかチェック"},
            {"", "品物の価格とコスト:"},
            {"", "スタイル価格が品物に書かれたかチェック"},
            {"", "名称:"},
            {"", "スタイル名"},
            {"", "スタイル"},
            {"", "品目カラー"},
            {"", "品物サイズ"},
            {"", "品目の第２サイズ"},
            {"", "製品の価格/コスト："},
            {"", "価格とコストが製品から取得したかチェック"},
            {"", "製品"},
            {"", "製品の写真"},
            {"", "製品:"},
            {"", "製品名"},
            {"", "発注製品のコードまたは名称"},
            {"", "製品の定価"},
            {"", "製品の単位当たりの注文コスト"},
            {"", "製品名"},
            {"", "フォーム"},
            {"", "フォーム："},
            {"", "品物のフォーム"},
            {"", "集約"},
            {"", "集約："},
            {"", "品物の集約"},
            {"", "パッケージ"},
            {"", "パッケージ:"},
            {"", "品物のパッケージ"},
            {"", "ラベルを作成"},
            {"", "マトリクスビューを表示"},
            {"", "在庫カードを表示"},
            {"", "一時的に品物を削除できません"},
            {"", "ラベル数は？"},
            {"", "作成するラベル数量の選択"},
            {"", "ブランド"},
            {"", "Per Box:"},
            {"", "Number of items in a Box"},
            {"", "税:"},
            {"", "Tax for the Item"},
            {"", "Tax %:"},
            {"", "Percentage Tax for the Item"},
            {"", "First Received"},
            {"", "First date item was Received"},
            {"", "ベンダー:"},
            {"", "Name of the Vendor Company"},
            {"", "Margin amount between List Price and Inventory Cost"},
            {"", "Margin percent between List Price and Inventory " +
                    "Cost"},
            {"", "Last Cost:"},
            {"", "Last cost of the item"},
            {"", "Margin amount between List Price and Last Cost"},
            {"", "Margin percent between List Price and Last Cost"},
            {"", "Reference Cost:"},
            {"", "Reference Cost of the item"},
            {"", "Margin amount between List Price and Reference Cost"
            },
            {"", "Margin percent between List Price and Reference " +
                    "Cost"},
            {"", "Reference Cost per unit"},
            {"", "記述："},
            {"", "Non unique item description"},
            {"", "部門:"},
            {"", "Department the Style belongs to"},
            {"", "Manufacture #"},
            {"", "The manufacturers number"},
            {"", "Option 1"},
            {"", "Option 1:"},
            {"", "Option 1 of item"},
            {"", "Option 2"},
            {"", "Option 2:"},
            {"", "Option 2 of item"},
            {"", "Quick item number seach"},
            {"", "Which item? "},
            {"", "Ok"},
            {"", "キャンセル"},
            {"", "Item to Lookup"},
            {"", "一致するものが見つかりません"},
            {"", "検索結果"},
            {"", "This item is already in the items catalog."},
            {"", "Date Created"},
            {"", "Date item was created"},
            {"", "You did not select the style."},


    };

    /**
     * Overrides the accessor declared in LABundle, so a call through a LABundle reference on this
     * object yields this table. It checks no argument or state, and it returns a non-null value
     * because the field's initializer sets it and nothing in the class reassigns it.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the field itself, not a copy, so a caller that writes into the array or one of
        // its rows changes what later calls on the same instance return; separate instances each
        // build their own array.
        return contents;
    }
}
