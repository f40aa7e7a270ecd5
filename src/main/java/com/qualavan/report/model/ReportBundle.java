/*
 * Supplies a fixed table of display labels for the report model, one row per numbered label,
 * handed out whole through getContents.
 */
package com.qualavan.report.model;

/**
 * Adds no lookup logic of its own and only overrides getContents to hand back its label table.
 */
public class ReportBundle extends LABundle {
    /**
     * Each row is a two-element pair: the first element is an empty string and the second is the
     * label text, some given as plain English and others as Unicode escapes. The numbers in the
     * trailing comments equal each row's array index. Row 0 is a placeholder, so real labels run
     * from index 1 to index 83, giving 84 rows. Rows 40, 41, 46, 47, 77, 78 and 80 carry no
     * number, so their index has to be found by counting. Inserting a row anywhere but the end
     * moves every later row to a new index and makes the written numbers wrong.
     */
    private Object[][] labels = {
        {"", "Zero not used"},		//0
        {"", "\u5408\u8a08"},		//1 Total
        {"", "\u7279\u6b8a\u30d5\u30a3\u30fc\u30eb\u30c9"},		//2 Special fields
        {"", "\u5217\u306e\u753b\u50cf"},		//3 Column Image
        {"", "\u5217\u30d5\u30a3\u30fc\u30eb\u30c9"},		//4 Column field
        {"", "\u30ec\u30dd\u30fc\u30c8\u30d8\u30c3\u30c0"},		//5 Report Header
        {"", "\u5831\u544a\u66f8\u30d5\u30c3\u30bf"},		//6 Report Footer
        {"", "\u30da\u30fc\u30b8\u30d8\u30c3\u30c0"},		//7 Page Header
        {"", "\u30da\u30fc\u30b8\u30d5\u30c3\u30bf"},		//8 Page Footer
        {"", "\u30b0\u30eb\u30fc\u30d7\u306e\u7e70\u308a\u8fd4\u3057"},		//9 Repeat Group
        {"", "\u30da\u30fc\u30b8\u30b0\u30eb\u30fc\u30d7"},		//10 Page Group
        {"", "\u30d1\u30e9\u30e1\u30fc\u30bf"},		//11 Parameter
        {"", "\u521d\u671f\u5316\u4e2d"},		//12 Initializing...
        {"", "\u5831\u544a\u66f8\u30c7\u30fc\u30bf\u306e\u8a2d\u5b9a"},		//13 Design report data
        {"", "\u63a5\u7d9a\u4e2d"}, //14 Connect...
        {"", "\u30bb\u30af\u30b7\u30e7\u30f3\u306e\u6e96\u5099\u4e2d"}, //15 Preparing sections...
        {"", "\u4e00\u822c\u30c7\u30fc\u30bf\u306e\u30ed\u30fc\u30c9\u4e2d"}, //16 Loading general data...
        {"", "\u30b0\u30eb\u30fc\u30d7\u3092\u4e26\u3079\u66ff\u3048"}, //17 Sort groups
        {"", "\u30da\u30fc\u30b8\u306e\u8a08\u7b97"}, //18 Computing pages
        {"", "\u5b8c\u4e86!"}, //19 Done!
        {"", "\u30ec\u30dd\u30fc\u30c8\u306e\u6e96\u5099\u4e2d"}, //20 Preparing report
        {"", "\u8a08\u7b97\u5f0f"}, // 21 Formula
        {"", "\u30d0\u30fc\u30b3\u30fc\u30c9"}, // 22 Bar code
        {"", "\u30b0\u30e9\u30d5"}, // 23 Graph
        {"", "\u5217"}, // 24 Column
        {"", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u5217"}, // 25 Database column
        {"", "\u8a08\u7b97\u5f0f\u540d"}, // 26 Formula name
        {"", "\u30d1\u30e9\u30e1\u30fc\u30bf\u540d"}, // 27 Parameter name
        {"", "\u30bf\u30a4\u30d7"}, // 28 Type
        {"", "\u30d5\u30a3\u30fc\u30eb\u30c9\u30bf\u30a4\u30d7"}, // 29 Field Type
        {"", "\u66f8\u5f0f"}, // 30 Format
        {"", "\u30c7\u30fc\u30bf\u30d5\u30a9\u30fc\u30de\u30c3\u30c8"}, // 31 Data Format
        {"", "\u30bf\u30a4\u30d7\u7dcf\u8a08"}, // 32 Sub total
        {"", "\u30b0\u30e9\u30d5\u7a2e\u5225"}, //33 Graph type
        {"", "\u30b0\u30e9\u30d5\u7a2e\u5225\u3092\u9078\u629e"}, //34 Select graph type
        {"", "3D\u30b0\u30e9\u30d5"}, //35 3D graph
        {"", "3D\u3067\u30b0\u30e9\u30d5\u3092\u8868\u793a"}, //36 Show graph in 3D
        {"", "\u30b0\u30e9\u30d5\u8aac\u660e"}, //37 Graph legend
        {"", "\u30b0\u30e9\u30d5\u8aac\u660e\u3092\u8868\u793a"}, //38 Show graph legend
        {"", "\u30d1\u30b9\u30ef\u30fc\u30c9"},//39 Password
        {"", "Enter Edit Password"},
        {"", "Enter Print Password"},
        {"", "\u30b0\u30eb\u30fc\u30d7"},//42 Group
        {"", "Target"}, //43
        {"", "\u30da\u30fc\u30b8\u306f\u751f\u6210\u3055\u308c\u3066\u3044\u307e\u305b\u3093"}, //44
        {"", "Bar Code"}, //45
        {"", "Source"},
        {"", "Barcode Type"},
        {"", "Print Text"}, //48
        {"", "Print encoded text below code bars"}, //49
        {"", "Add Checksum"}, //50
        {"", "Add checksum character to code"}, //51
        {"", "Barcode length"}, //52
        {"", "Barcode character length"}, //53
        {"", "First"}, //54
        {"", "\u524d\u3078"}, //55
        {"", "\u6b21\u3078"}, //56
        {"", "Last"}, //57
        {"", "Column Field"}, //58
        {"", "Column Image"}, //59
        {"", "Special Field"}, //60
        {"", "Database Alias not found"}, //61
        {"", "First Page"}, //62
        {"", "Previous Page"}, //63
        {"", "Next Page"}, //64
        {"", "Last Page"}, //65
        {"", "HTML files"}, //66
        {"", "Merge report in one page"}, //67
        {"", "All"}, //68
        {"", "Current page"}, //69
        {"", "Pages:"}, //70
        {"", "Enter page numbers and/or page ranges separated by commas. For example 1,3,5-12"}, //71
        {"", "Page range"}, //72
        {"", "Invalid page range"}, //73 
        {"", "\u4fdd\u5b58\u30c7\u30fc\u30bf\u3092\u518d\u5229\u7528?"}, //74 Do you want to reuse saved data ?
        {"", "\u30ec\u30dd\u30fc\u30c8\u30c7\u30fc\u30bf"}, //75 Report Data
        {"", "To File..."}, //76
        {"", "To Driver..."},
        {"", "Values separator"},
        {"", "Print Text Error"}, //79
        {"", "Text files"},
        {"", "Tab"}, //81
        {"", "Comma"}, //82
        {"", "Custom:"} //83

    };

    /**
     * Returns the labels field itself, not a copy. A caller that writes into the returned array or
     * its rows changes what this instance returns on every later call. The field is a non-static
     * instance field, so each new bundle builds its own table.
     */
    @Override
    protected Object[][] getContents() {
        return labels;
    }
}
