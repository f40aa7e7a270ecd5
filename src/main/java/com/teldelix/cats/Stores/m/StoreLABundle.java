/*
 * Provides the same table of display strings as LABundle_ja, with the same rows in the same order,
 * to the LABundle base class through an overridden getContents. It extends LABundle directly
 * rather than LABundle_ja, so it keeps its own copy of the rows. Each row pairs an empty-string
 * first element with a text, and only a row's position tells it apart from the others.
 */
package com.teldelix.cats.Stores.m;

/**
 * Adds nothing to LABundle except the table and the override that exposes it.
 */
public class StoreLABundle extends LABundle
{
    /**
     * All first elements are the empty string, so lookups by that element cannot pick one row out,
     * and a row's index is its only identity. The rows match LABundle_ja's table one for one, so
     * an edit made to only one of the two tables leaves them different. The split literal "ライ" +
     * "ンに関する注釈" is folded at compile time into a single constant.
     */
    private Object[][] contents = {
	
        {"", "Zero not used"},        
        {"", "店舗カタログ"},
        {"", "店舗ID"},                //store ID number
        {"", "内部店舗ID番号"},
        {"", "税#"},
        {"", "店舗の税番号："},
        {"", "会社:"},             //Company name
        {"", "会社名"},
        {"", "名称:"},
        {"", "店舗名"},
        {"", "店舗コード"},            //Store Code
        {"", "店舗コード"},
        
        {"", "その他"},             //other information
        {"", "他の店舗フィールド"},
        {"", "住所1:"},
        {"", "住所の1行め"},
        {"", "住所2:"},
        {"", "住所（２行目）"},
        {"", "都市:"},
        {"", "顧客の都市"},
        {"", "州:"},
        {"", "顧客の州"},
        {"", "郵便番号:"},
        {"", "顧客郵便番号"},
        {"", "FAX番号:"},
        {"", "FAX番号"},
        {"", "電話 1:"},
        {"", "第1電話番号"},
        {"", "電話 2:"},
        {"", "第2電話番号"},
        {"", "E-Mail"},
        {"", "店舗のE-Mail"},
        {"", "定価を使用"},
        {"", "この店舗が定価を使用するかチェック"},
        {"", "注釈："},
        {"", "ライ" + "ンに関する注釈"},
        
        {"", "チェーン:"},
        {"", "最寄のチェーン店舗"},           //Chain Stores
        {"", "店舗地区の名称"},
        {"", "カテゴリ"},              //Store Category
        {"", "店舗カテゴリ"},
        {"", "税区分:"},
        {"", "この店舗の税区分"},
        {"", "価格表"},
        {"", "この店舗用価格表"},
        
        {"", "チェーン"},        //chain 
        {"", "店舗の地区"},   //district of store
        {"", "店舗のカテゴリ"},          //Store Category
        {"", "税区分"},
        {"", "価格表"},           //price sheet
        {"", "先週の販売数"},         //last week quantity
        {"", "先週の売り上げ単位数"},      //units sold last week
        {"", "先週の売上げ:"},           //last week sales
        {"", "先週の販売金額"},            //dollars of goods sold last week
        {"", "4週間の売上げ:"},           //last 4 week sales
        {"", "過去4週間の売り上げ単位数"},     //units sold the last 4 weeks
        {"", "4週間での売り上げ:"},        //last 4 week end sales
        {"", "過去4週の販売額"},           //dollars of goods sold the last 4 weeks       
        
        {"", "If you need to delete a store please contact ShopWare (tm) support"},
    
        {"", "Area:"},
        {"", "Size of the store"},
        {"", "Rent:"},
        {"", "Monthly rent paid for store"},                
        {"", "ID:"},                      //ID Number
        {"", "Store's ID number:"},
        {"", "Stores's City"},
        {"", "Store's State"},
        {"", "Store's Postal Code"},
        {"", "Notes about the Store"},
        
        {"", "Sales Account Number:"},
        {"", "General Ledger Account Number for Sales"},
        {"", "Account:"},                 //Account Number
        {"", "General Ledger Account Name"},
        {"", "COGS Account Number:"},
        {"", "General Ledger Account Number for Cost of Goods Sold"},
        {"", "Inventory Account Number:"},
        {"", "General Ledger Account Number for Inventory"},
        {"", "Sales General Ledger Account"},
        {"", "Cost of Goods Sold General Ledger Account"},
        {"", "Inventory General Ledger Account"},
        {"", "Discount Account Number:"},
        {"", "General Ledger Account Number for Discounts"},
        {"", "Discounts General Ledger Account"},
        {"", "Store Permit:"},
        {"", "Permit for this store"},
        {"", "Permit"},
        
        {"", "Prepack Inventory:"},
        {"", "Check if this store will keep track of prepacks in inventory"},
        {"", "GL Company:"},
        {"", "General Ledger Company"},
        {"", "GL Company"},        
                
        {"", "番号#:"},         ///Employee Number
        {"", "従業員番号:"},       //employee number
        {"", "従業員名"},
        {"", "名前:"},
        {"", "従業員の名字"},
        {"", "マネージャ"},         ///Manager
    };
    
    
    /**
     * Supplies the base class with this instance's table, with no arguments and no side effects.
     */
    @Override
    protected Object[][] getContents()
    {
        // Hands out the live array, not a copy, so changes made through the returned reference
        // persist in this instance and show up in later calls.
        return contents;
    }
}
