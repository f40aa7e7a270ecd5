/*
 * Holds the same eight Japanese entries as LABundle_ja. Its getContents override makes LABundle's
 * static lookups read this array whenever this class is the loaded bundle.
 */
package com.qualavan.autoemail;

/**
 * Japanese LATTE language resources.
 */
public class LABundleJapanese extends LABundle {
    private Object[][] contents = {
        {"", "Zero not used"},               //  0
        {"", "元："},                         //  1
        {"", "先:"},                         //  2
        {"", "件名："},                       //  3
        {"", "送る"},                        //  4
        {"", "XpertMail (tm)"},              //  5
        {"", "キャンセル"},                    //  6
        {"", "Attachments:"},                //  7      
    };

    protected Object[][] getContents() { return contents; }
}
