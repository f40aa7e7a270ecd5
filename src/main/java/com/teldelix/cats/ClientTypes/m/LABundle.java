/*
 * Text table for this package's labels and messages. Strings are read by index from getContents(),
 * whose rows are {key, text} pairs. Index 0 is a placeholder, so both lookups reject ids of 0 or
 * below. One lookup falls back to a caller-given string and the other to error markers.
 */
package com.teldelix.cats.ClientTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
       public static String packageName = "com.teldelix.cats.ClientTypes.m.";

       /**
        * Loaded once for the locale from getDefaultLocale(). ResourceBundle.getBundle may return a
        * subclass such as LABundle_de, whose getContents supplies its own table.
        */
       private static LABundle bundle =
           (LABundle)ResourceBundle.getBundle(packageName + "LABundle",
                                              getDefaultLocale());

       /**
        * Returns s when id is 0 or below, when id is not below the table length, or when the text
        * is empty. Example: with 14 rows, getLAString("x", 14) returns "x".
        */
       public static String getLAString(String s, int id) {
         if(id > 0) {
           if(bundle.getContents().length > id) {
             if(((String) bundle.getContents()[id][1]).length() > 0) {
               return (String) bundle.getContents()[id][1];
             } else {
               return s;
             }
           } else {
             return s;
           }
         }
         return s;
       }

       /**
        * Marker 3 means id is 0 or below, marker 2 means id is beyond the table and marker 1 means
        * empty text. Example: getLAString(14) on the 14-row table returns "LAString:ERROR(2)".
        */
       public static String getLAString(int id) {
         String errorString;
         if(id > 0) {
           if(bundle.getContents().length > id) {
             if(((String) bundle.getContents()[id][1]).length() > 0) {
               return (String) bundle.getContents()[id][1];
             } else {
               errorString = "LAString:ERROR(1)";
             }
           } else {
             errorString = "LAString:ERROR(2)";
           }
         } else {
             errorString ="LAString:ERROR(3)";
         }
         return errorString;
       }

       @Override
       protected Object[][] getContents() {
         return defaultContents;
       }

       /**
        * Lookups go by index, so each locale table keeps these 14 rows in this order. The editor
        * uses indexes 1 to 3 and 6 to 13.
        */
       private Object[][] defaultContents = {
       {"", "Zero not used"}, //0
       {"", "Client Types"},//1
       {"", "ID:"}, //2
       {"", "ClientTypes ID Number"},//3
       {"", "Mod-Date"},//4
       {"", "Date last modified"},//5
       {"", "Code:"},//6
       {"", "ClientTypes Code"},//7
       {"", "Name:"},//8
       {"", "Name of the Type"},//9
       {"", "Notes:"},//10
       {"", "Notes about the Line"},//11
       {"", "Client Types Catalog"},//12
       {"",
        "There is at least one client that refers to this client types."}//13
       };

     }
