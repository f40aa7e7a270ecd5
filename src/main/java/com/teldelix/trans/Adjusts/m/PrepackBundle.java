package com.teldelix.trans.Adjusts.m;

/**
 * Japanese labels for the adjustment and prepack break forms
 * 
 */
public class PrepackBundle extends LABundle
{
    /**
     * Rows are looked up by position, so new labels go at the end; inserting or removing a row
     * shifts every later index. Rows 0 and 29 hold "Zero not used" only to keep later positions.
     * Rows with identical text (1 and 23, 25 and 26, 36 and 37) are separate indices, so both rows
     * of each pair must stay. The first column of every row is left empty. Counting from zero,
     * rows 57 to 60 are the prepack box and single-unit labels, and rows 70 to 73 are the prepack
     * barcode and name. Row 79, the last one, is the prepack break title that
     * PrepackBreakTransaction asks for with index 79.
     */
    private Object[][] labels = new Object[][]{
            {"","Zero not used"},                          // Zero not used
            {"","\u756a\u53f7"},                   // Number
            {"","\u756a\u53f7\u306e\u8abf\u6574"},                // Adjustment number
            {"","\u5909\u66f4\u65e5"},                          // Date
            {"","\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"},               // DOCUMENTS_Last_Modified
            {"","\u5e97\u8217:"},                         // Station
            {"","\u8abf\u6574\u3059\u308b\u5e97\u8217"},               // Station where the transaction was processed
            {"","\u7aef\u672b:"},                      // TERMINAL
            {"","\u6e05\u7b97\u3092\u884c\u3046\u7aef\u672b"},            // Terminal where the transaction was processed
            {"","\u65e5\u4ed8:"},                 // DATE
            {"","\u65e5\u4ed8\u3092\u8abf\u6574"},                   // Date adjusted
            {"","\u5f93\u696d\u54e1"},                   // Associate
            {"","\u5f93\u696d\u54e1\u756a\u53f7"},                   // The associate number
            {"","\u54c1\u6570"},                       // Count
            {"","\u6e05\u7b97\u306e\u54c1\u76ee\u6570"},                // The number of items as per transaction
            {"","\u5408\u8a08:"},                    // TOTAL
            {"","\u53d7\u9818\u66f8\u5408\u8a08"},                // The invoice total
            {"","\u6ce8\u91c8\uff1a"},                     // NOTES
            {"","\u6e05\u7b97\u306b\u95a2\u3059\u308b\u6ce8\u91c8"},            // Notes about a transaction
            {"","\u8abf\u6574\u7a2e\u5225:"},             // TRANSTYPE
	        {"","\u6e05\u7b97\u306e\u7a2e\u5225"},        // Type of the transaction
            {"","\u30e9\u30a4\u30f3\u756a\u53f7"},           // ITEM_Line_Number
            {"","\u884c\u756a\u53f7"},               // Line Number (1, 2, 3...)
            {"","\u756a\u53f7"},                 // Number
            {"","\u30b9\u30ad\u30e3\u30f3\u6570"},               // Scan
            {"","\u54c1\u756a"},             // Item number
            {"","\u54c1\u756a"},                // BANDC
            {"","\u30b9\u30bf\u30a4\u30eb"},                 // Style
            {"","\u8cfc\u5165\u306b\u95a2\u3059\u308b\u8a18\u8ff0"},                 // ITEM_Description
            {"","Zero not used"},                 // Column
            {"","\u30ab\u30e9\u30fc"},              // Color
            {"","\u54c1\u7269\u306e\u30ab\u30e9\u30fc"},              // The color of the item
            {"","\u30b5\u30a4\u30ba"},               // Size
            {"","\u54c1\u7269\u306e\u30b5\u30a4\u30ba"},               // The size of the item
            {"","\u7b2c\uff12\u30b5\u30a4\u30ba"},               // Size 2
            {"","\u54c1\u7269\u306e\u7b2c\uff12\u30b5\u30a4\u30ba"},               // The second size of the item
            {"","\u6570\u91cf"},                // Quantity
            {"","\u6570\u91cf"},               // The quantity of items
            {"","\u5b9a\u4fa1"},             // Price
	        {"","\u54c1\u7269\u306e\u30aa\u30ea\u30b8\u30ca\u30eb\u306e\u5b9a\u4fa1"},          // The original price of the item
            {"","%\u30c7\u30a3\u30b9\u30af."},                    // Disc.
            {"","\u3053\u306e\u7269\u54c1\u306e\u5024\u5f15\u7387"},               // Discount for this item
            {"","\u5024\u5f15\u304d"},           // Discount
            {"","\u3053\u306e\u54c1\u7269\u306e\u5024\u5f15\u304d\u91cf"},           // Item discount amount
            {"","\u6b63\u4fa1"},             // Net price
            {"","\u5272\u5f15\u5f8c\u306e\u54c1\u7269\u306e\u6b63\u4fa1"},        // Item price after discounts
            {"","\u7279\u5225\u4fa1\u683c"},         // Final price
            {"","\u62e1\u5f35\u3055\u308c\u305f\u54c1\u7269\u306e\u6b63\u4fa1"},           // Extended item price
            {"","\u8abf\u6574"},       // ADJ: Branch text
	        {"","\u6e05\u7b97\u7a2e\u5225"},      // DOC: Transaction Type
            {"","\u88fd\u54c1"},          // DOC: Off. form
            {"","\u30d5\u30a9\u30fc\u30e0"},       // DOC: Transaction header Template
	        {"","\u96c6\u7d04"},          // DOC: Consolidate
	        {"","\u30d1\u30c3\u30b1\u30fc\u30b8"},          // DOC: Prepack
	        {"","\u53d7\u8afe"},         // DOC: Invoice
	        {"","\u6e05\u7b97\u306b\u54c1\u76ee\u3084\u5408\u8a08\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093!"},   // DOC: NO_ITEMS_ON_DOC
            {"","\u8abf\u6574\u306a\u3057"},  					// DOC: NOADJUST
            {"","Boxes"},  					// Prepack Number of Boxes
            {"","Number of Boxes"},  					// Prepack Number of Boxes
            {"","Qty Singles"},  					// Prepack Qty Singles
            {"","Quantity of Single units"},  					// Prepack Quantity of Single units
            {"","\u30d6\u30e9\u30f3\u30c9"},  					// ITEM: Brand
            {"","\u30b3\u30fc\u30c9"},  					// ITEM: Code
            {"","\u54c1\u7269\u30b3\u30fc\u30c9"},  					// ITEM: Item is identified by its code
            {"","Descrip."},  					// ITEM: Description
            {"","Non unique item description"},  					// ITEM:  Item is identified in the campaign sheets
            {"","Manuf. #"},  					// ITEM: Manufacture number
            {"","The manufacturers number"},  					// ITEM:  Identifies the item for the manufacturer
            {"","Option 1"},  					// ITEM: Option1
            {"","Option 2"},  					// ITEM: Option 2
            {"","Barcode:"},  					// ITEM: Barcode
            {"","Barcode of the prepack"},  					// ITEM: Barcode
            {"","Prepack:"},  					// ITEM: Prepack
            {"","Name of the Prepack"},  					// ITEM: Prepack
            {"","\u30b3\u30b9\u30c8"},  					// ITEM: Cost
            {"","Cost for Item"},  					// ITEM: Cost
            {"","Ext Cost"},  					// ITEM: Extended Cost
            {"","Extended cost for Item(s)"},  					// ITEM: Extended Cost
            {"","Adjustment Total"},                        // Total Adjustment amount when breaking prepacks
            {""," P R E P A C K   B R E A K"}// Prepack break title
    };
    /**
     * Returns the table itself, not a copy, so any change made through the returned array is seen
     * by every later lookup.
     */
    protected Object[][] getContents()
    {
        return labels;
    }
}
