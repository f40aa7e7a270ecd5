/*
 * Holds the labels, tooltips and messages of the client regions catalog as rows indexed by number,
 * and resolves a number to its text through one bundle loaded for the default locale. Each row is
 * a pair whose second element is the text. Localized subclasses supply their own rows by
 * overriding getContents, and every lookup goes through that override.
 */
package com.teldelix.cats.ClientRegions.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Bundle of Strings representing Labels and ToolTips.
 */
public class LABundle extends ContentsBundle {

    /**
     * The trailing dot makes packageName plus LABundle a fully qualified class name for
     * ResourceBundle to resolve.
     */
    public static String packageName  = "com.teldelix.cats.ClientRegions.m.";
    /**
     * packageName must stay declared above this field, because static fields initialize in textual
     * order. The cast needs the bundle found for the default locale to be an LABundle, such as
     * LABundle_de.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle.getDefaultLocale());


    /**
     * Row 0 is a placeholder, since both lookups reject key 0.
     */
    private  Object[][] contents = {
            {"", "Zero not used"}, // 0
            {"","Client Regions"}, //1
            {"","ID:"}, //2
            {"","ClientRegions ID Number"}, //3
            {"","Mod-Date"},//4
            {"","Date last modified"}, //5
            {"","Code:"}, //6
            {"","ClientRegions Code"}, //7
            {"","Name:"}, //8
            {"","Name of the Type"}, //9
            {"","Notes:"}, //10
            {"","Notes about the Line"}, //11
            {"", "Client Regions Catalog"}, //12
            {"", "There is at least one client that refers to this client regions."} //13

    };

    /**
     * @param defaultString Default String
     * @param key           index of the text to find
     * @return String
     */
    public static String getLAString(String defaultString, int key){
        // Falls back to defaultString for a key of 0 or below, a key past the end of the table, or
        // an empty text. For example, key 14 against the fourteen rows gives defaultString.
        if(key > 0){
            if(bundle.getContents().length > key){
                if( ((String)bundle.getContents()[key][1]). length()>0){
                    return ((String)bundle.getContents()[key][1]);
                }else{
                    return defaultString;
                }
            }else{
                return defaultString;
            }
        }else{
            return defaultString;
        }
    }

    /**
     * @param key index of the text to find
     * @return String
     */
    public static String getLAString(int key){
        // Makes the same checks as above, but each failure returns its own marker. ERROR(3) means
        // the key is 0 or below, ERROR(2) means it is past the end of the table, and ERROR(1)
        // means the text is empty.
        if(key > 0){
            if(bundle.getContents().length > key){
                if( ((String)bundle.getContents()[key][1]). length()>0){
                    return ((String)bundle.getContents()[key][1]);
                }else{
                    return "LAString:ERROR(1)";
                }
            }else{
                return "LAString:ERROR(2)";
            }
        }else{
            return "LAString:ERROR(3)";
        }
    }

    /**
     * @return the contents of this bundle
     */
    @Override
    protected Object[][] getContents() {
        // Each localized subclass overrides this method to return its own table.
        return contents;
    }

}

// end LABundle
