/*
 * Resolves the in-slip screen texts for the current locale once, then serves them by row number.
 * When the class is first used, ResourceBundle.getBundle picks the best locale subclass shown here
 * (LABundle_de, _es, _it) or this base class and stores it in bundle. Both getLAString methods
 * then index that bundle's getContents table. They differ only in what they return when a row is
 * missing or empty. The base table doubles as the English text set.
 */
package com.teldelix.trans.InSlips.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{
    /**
     * Must stay declared above bundle, because static initializers run in text order. Declared
     * later, it would still be null when getBundle builds its base name.
     */
    public static String packageName="com.teldelix.trans.InSlips.m.";
     /**
      * The bundle is chosen once, at class initialisation, so a later change of locale is not seen
      * by getLAString. getBundle creates the chosen subclass itself, and the cast holds because
      * each locale class shown extends LABundle.
      */
     private static LABundle bundle= (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle", getCurrentLocale() );
     /**
      * Rows are addressed by index only, 0 to 101, and every locale table shown has the same 102
      * rows. Rows 0 and 52 are both placeholders, but only row 0 is refused by getLAString, so
      * getLAString(52) returns "Zero not used".
      */
     private Object [][] contents ={
        {"", "Zero not used"},
        {"", " I N   S L I P S"},
        {"", "No."},
        {"", "InSlip number"},
        {"", "Date:"},
        {"", "InSlip date"},
        {"", "To Store:"},
        {"", "Store receiving transfer"},
        {"", "Station:"},
        {"", "Station making invoice"},
        {"", "Type:"},
        {"", "Slip type"},
        {"", "Out Slip No."},
        {"", "The out slip number for this transfer"},
        {"", "Transport:"},
        {"", "Mode or means of transport"},
        {"", "From Store:"},
        {"", "Store from which merchandise is received"},
        {"", "Store to which merchandise is sent"},
        {"", "Reference"},
        {"", "Reference number for slip"},
        {"", "Matched"},
        {"", "Matched to Out Slip"},
        {"", "No Errors"},
        {"", "No Errors with Out Slip"},
        {"", "ID:"},
        {"", "Employees ID Number"},
        {"", "Num. Items"},
        {"", "Number of Items on outslip"},
        {"", "Subtotal:"},
        {"", "Receipt Subtotal"},
        {"", "Tax:"},
        {"", "Slip Tax"},
        {"", "Total:"},
        {"", "Receipt Total"},
        {"", "Notes:"},
        {"", "Notes regarding Transfer"},
        {"", "Number #:"},
        {"", "Employee Number:"},
        {"", "Name:"},
        {"", "Employee's name "},
        {"", "Last Name:"},
        {"", "Employee's's last name "},
        {"", "OutSlip_ID"},
        {"", "Document Number"},
        {"", "Line no."},
        {"", "Line number"},
        {"", "Number"},
        {"", "Number scanned"},
        {"", "Item No."},
        {"", "Item's Number"},
        {"", "Style"},
        {"", "Zero not used"},

        {"", "Purchase Desc."},
        {"", "Brand"},
        {"", "Code"},
        {"", "Item Code"},
        {"", "Descrip."},
        {"", "Non unique item description"},
        {"", "Manuf. #"},
        {"", "The manufacturers number"},
        {"", "Color"},
        {"", "Item's color"},
        {"", "Size"},
        {"", "Item's size"},
        {"", "SecSize"},
        {"", "Item's Second Size"},
        {"", "Boxes"},
        {"", "Number of Boxes"},
        {"", "Qty Singles"},
        {"", "Quantity of Single units"},
        {"", "Qty"},
        {"", "Quantity"},
        {"", "List Price"},
        {"", "Original list price for Item"},
        {"", "Net Price"},
        {"", "Net price after discount for Item"},
        {"", "Ext Price"},
        {"", "Extended net price for Item(s)"},
        {"", "Employee"},
        {"", "Product"},
        {"", "Form"},
        {"", "Concen."},
        {"", "Package"},
        {"", "Option 1"},
        {"", "Option 2"},
        {"", "Accept"},
        {"", "The inslip contains no items or total!"},
        {"", " B L A N K   I N S L I P"},
        {"", "You did not specify the transfer from store!"},
        {"", " N O   F R O M   S T O R E"},
        {"", "You cannot transfer to your own store!"},
        {"", " S A M E   S T O R E"},
        {"", "The Out Slip Number is too small for that store!"},
        {"", " O U T   S L I P   N U M B E R   I S  T O O   S M A L L"},
        {"", "The Out Slip Number is too large for that store!"},
        {"", " O U T   S L I P   N U M B E R   I S  T O O   L A R G E"},
        {"", "Num. Prepacks"},
        {"", "Number of Prepacks on out slip"},
        {"", "Slip Total"},
        {"", "You must enter the number of the out slip."},
        {"", "There is already an inslip made for this outslip!"}

    };
     /**
      * Returns the text at row number of the locale-selected bundle. It falls back to defa when
      * number is 0 or less, at or past the array length, or when the text is empty. Example: 2
      * gives "No." here and "Nr." with the German bundle.
      */
     public static String getLAString(String defa, int number){
        // The table read here belongs to the selected locale, not necessarily to this class.
        // getContents is called on it directly, so ResourceBundle's parent chain is never
        // consulted; a shorter locale table yields defa rather than the base row.
        if(number>0){
            if(bundle.getContents().length>number){
                // Every row must hold a non-null String, or the cast or length() throws instead of
                // falling back to defa.
                if(((String) bundle.getContents()[number][1]).length()>0)
                    return (String) bundle.getContents()[number][1];
                else return defa;
            }
            else return defa;
        }
        else return defa;
    }
     /**
      * Runs the same three checks as the two-argument form, but each failure returns a tagged
      * marker instead of a caller default. ERROR(3) means number is 0 or less, ERROR(2) means it
      * is at or past the table length (for example 102 with these 102-row tables), and ERROR(1)
      * means the text is empty.
      */
     public static String getLAString(int number){
        if(number>0){
            if(bundle.getContents().length>number){
                if(((String) bundle.getContents()[number][1]).length()>0)
                    return (String) bundle.getContents()[number][1];
                else return "LAString:ERROR(1)";
            }
            else return "LAString:ERROR(2)";
        }
        else return "LAString:ERROR(3)";
    }

    @Override
    protected Object[][] getContents(){
        return  contents;
    }

}
