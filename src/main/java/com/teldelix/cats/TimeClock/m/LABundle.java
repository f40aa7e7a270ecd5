/*
 * Supplies the time clock labels and tooltips by number. A static bundle for the current locale is
 * loaded once, and both getLAString methods read the text column of its contents array by
 * position. Language subclasses swap in their own array through getContents, so the same calls
 * return translated text.
 */
package com.teldelix.cats.TimeClock.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{

    public static String packageName = "com.teldelix.cats.TimeClock.m."; 
    /**
     * Static fields initialize in textual order, so packageName is already set when this line
     * runs; the bundle found for the locale is cast to LABundle and may be one of its language
     * subclasses.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(LABundle.packageName+"LABundle",getBundleLocale());
    /**
     * Rows are found by position only, so each row's index must match the number callers pass; row
     * 0 is never returned.
     */
    private Object[][]contents = {
            {"","Zero not used"},//0
            {"","Time Clock"},//1
            {"","Employee:"},//2
            {"","Employee punching clock"},//3
            {"","Store:"},//4
            {"","Store where clock was punched"},//5
            {"","Date:"},//6
            {"","Date clock was punched"},//7
            {"","Time:"},//8
            {"","Time clock was punched"},//9
            {"","Time Stamp"},//10
            {"","Date and Time clock was punched"},//11
            {"","Time Clock Catalog"},//12
            {"","ID:"},//13
            {"","Employees ID Number"},//14
            {"","Number:"},//15
            {"","Employee Number:"},//16
            {"","Name:"},//17
            {"","Employee's name "},//18
            {"","Last Name:"},//19
            {"","Employee's's last name "},//20
            {"","Employee"},//21
            {"","Matched"},//22
            {"","Checkin matched to Checkout"},//23
            {"","Hours"},//24
            {"","Hours worked"}//25
          };


    /**
     * Returns defaultValue for an index of 0 or less, an index past the table (26 or more here) or
     * an empty text.
     */
    public static String getLAString(String defaultValue,int index){
        if(index > 0){
            if(bundle.getContents().length > index){
                if(((String)(bundle.getContents()[index][1])).length() > 0){
                    return (String)bundle.getContents()[index][1];
                }
                else{
                    return defaultValue;
                }
            }
            else{
                return defaultValue;
            }
        }
        else{
            return defaultValue;
        }
    }

    /**
     * Same checks, but each failure gives its own marker: ERROR(3) for an index of 0 or less,
     * ERROR(2) past the table, ERROR(1) for empty text.
     */
    public static String getLAString(int index){
        if(index > 0){
            if(bundle.getContents().length > index){
                if(((String)(bundle.getContents()[index][1])).length() > 0){
                    return (String)bundle.getContents()[index][1];
                }
                else{
                    return "LAString:ERROR(1)";
                }
            }
            else{
                return "LAString:ERROR(2)";
            }
        }
        else{
            return "LAString:ERROR(3)";
        }
    }

    /**
     * Subclasses override this to serve their own table.
     */
    @Override
    protected Object[][] getContents(){
      return contents;
    }

}
