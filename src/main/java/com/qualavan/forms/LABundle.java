/*
 * Resource bundle of numbered user-interface labels that are read by position. The static field
 * loads the bundle for the default locale once, when the class is initialised. That lookup can
 * pick a language subclass such as LABundle_de, whose getContents then supplies the table. Both
 * getLAString methods index that table by label number and fall back when the number is out of
 * range or the label is empty.
 */
package com.qualavan.forms;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Prefix for the base name passed to ResourceBundle.getBundle, which needs the fully qualified
     * name.
     */
    public static String packageName = "com.qualavan.forms.";
    /**
     * The cast holds because each locale variant extends LABundle.
     */
    private static LABundle bundle =
        (LABundle) ResourceBundle.getBundle(packageName + "LABundle");
    /**
     * Rows are numbered by their marker comments. Only the second field of each row, the label, is
     * read. Row 0 is a placeholder that getLAString never returns.
     */
    private Object[][] contents =
          {
/*00*/{"", "Zero not used"},
/*01*/{"", "Opening a Catalog"},
/*02*/{"", "Opening a Document"},
/*03*/{"", "XpertReportRunner (tm)"},
/*04*/{"", "Report Manager"},
/*05*/{"", "Current record"},
/*06*/{"", "Selected records"},
/*07*/{"", "Total records"},
/*08*/{"", "ERROR: Updating Register"},
/*09*/{"", "WRITE THIS DOWN: "},
/*10*/{"", "Select record "},
/*11*/{"", "First Record <CtrlHome>"},
/*12*/{"", "Previous Record <CtrlPagUp>"},
/*13*/{"", "Next Record <CtrlPagDwn>"},
/*14*/{"", "Last Record <CtrlEnd>"},
/*15*/{"", "Clear Form <AltDel>"},
/*16*/{"", "Lookup by Example <AltHome>"},
/*17*/{"", "Select Records to View <AltGrHome>"},
/*18*/{"", "Select from list"},
/*19*/{"", "See All Records <AltEnd>"},
/*20*/{"", "Restore Record <AltGrEnd>"},
/*21*/{"", "Save Changes <CtlrInsert>"},
/*22*/{"", "Prepare New Record"},
/*23*/{"", "Copy Record"},
/*24*/{"", "Delete Record"},
/*25*/{"", "Print Catalog Report"},
/*26*/{"", "Replace Where..."},
/*27*/{"", "Field Level Help"},
/*28*/{"", "Exit"},
/*29*/{"", "XpertQuery (tm)"},
/*30*/{"", "Save record changes?"},
/*31*/{"", "Record has Changed"},
/*32*/{"", "Record not saved"},
/*33*/{"", "Cannot find match"},
/*34*/{"", "Search Results"},
/*35*/{"", " records replaced "},
/*36*/{"", "Replace by Example results"},
/*37*/{"", "Replace by Example"},
/*38*/{"", "An error occurred while trying to insert a new record"},
/*39*/{"", "Insert Error"},
/*40*/{"", "Duplicate value error"},
/*41*/{"", "Copy Error"},
/*42*/{"", "Update Register"},
/*43*/{"", "Warning"},
/*44*/{"", "records were updated"},
/*45*/{"", "Save results"},
/*46*/{"", "Are you sure?"},
/*47*/{"", "Record Select"},
/*48*/{"", "Send E-Mail"},
/*49*/{"", "Help"},
/*50*/{"", "Customer"},
/*51*/{"", "Matrix"},
/*52*/{"", "Items"},
/*53*/{"", "Quantity"},
/*54*/{"", "Item Disc."},
/*55*/{"", "Lookup Item"},
/*56*/{"", "Global Disc."},
/*57*/{"", "Payment"},
/*58*/{"", "PDT"},
/*59*/{"", "Print"},
/*60*/{"", "Help on this transaction"},
/*61*/{"", "Exit from this transaction"},
/*62*/{"", "Jump to Client or Vendor"},
/*63*/{"", "Add quantities via Matrix"},
/*64*/{"", "Add items to transaction"},
/*65*/{"", "Change quantity of current line"},
/*66*/{"", "Make or Edit discount on current line"},
/*67*/{"", "Use the items catalog to find item"},
/*68*/{"", "Global Discount"},
/*69*/{"", "Add payments"},
/*70*/{"", "Download from PDT"},
/*71*/{"", "Save and Print Transaction"},
/*72*/{"", "Opening a Documents Catalog"},
/*73*/{"", "Cancel Process"},
/*74*/{"", "Lookup"},
/*75*/{"", "Glob.Disc."},
/*76*/{"", "Opening a Transaction"},
/*77*/{"", "Save Changes <AltInsert>"},
/*78*/{"", "Prepare New Record <CtlrInsert>"},
/*79*/{"", "Reverse Order"},
};
    /**
     * Returns row nLabel's label when 0 < nLabel < table length and the label is non-empty,
     * otherwise defaultLabel. With the 80 rows here, 79 returns the last label, while 0 and 80
     * return the default.
     */
    public static String getLAString(String defaultLabel, int nLabel) {
        if (nLabel > 0) {
            if (bundle.getContents().length > nLabel) {
                if (((String) bundle.getContents()[nLabel][1]).length() > 0) {
                    return (String) bundle.getContents()[nLabel][1];
                } else {
                    return defaultLabel;
                }
            } else {
                return defaultLabel;
            }
        } else
            return defaultLabel;
    }
    /**
     * Applies the same checks as the other overload, but each failure returns a distinct marker:
     * (1) for an empty label, (2) for a number past the table end, and (3) for zero or a negative
     * number.
     */
    public static String getLAString(int nLabel) {
        if (nLabel > 0) {
            if (bundle.getContents().length > nLabel) {
                if (((String) bundle.getContents()[nLabel][1]).length() > 0) {
                    return (String) bundle.getContents()[nLabel][1];
                } else {
                    return "LAString:ERROR(1)";
                }
            } else {
                return "LAString:ERROR(2)";
            }
        } else
            return "LAString:ERROR(3)";
    }
    /**
     * Each locale subclass overrides this, so the static methods read whichever table was loaded.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
