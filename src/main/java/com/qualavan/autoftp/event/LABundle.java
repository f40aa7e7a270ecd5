/*
 * Looks up localized labels by numeric id. One instance, picked by ResourceBundle for the current
 * locale, is shared by both getLAString methods, which read each row's second column and fall back
 * when the id or the text cannot be used.
 */
package com.qualavan.autoftp.event;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Language Abstraction of text.
 */
public class LABundle extends ContentsBundle {

    public static String packageName = "com.qualavan.autoftp.event.";
    /**
     * Loaded once at class initialization; the cast works because the locale variants extend
     * LABundle.
     */
    private static LABundle instance = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getCurrentLocale());

    /**
     * Returns dest unless 0 < id < row count and that row's text is non-empty; with seven rows, id
     * 7 gives dest.
     */
    public static String getLAString(String dest, int id)
    {
        if (id > 0)
        {
            if (instance.getContents().length > id)
            {
                if (((String)instance.getContents()[id][1]).length() > 0)
                    return (String)instance.getContents()[id][1];
                else
                    return dest;
            }
            else
                return dest;
        }
        else
        {
            return dest;
        }
    }

    /**
     * Error marker 3 means id <= 0, 2 means an id past the last row, and 1 means empty text.
     */
    public static String getLAString(int id)
    {
        if (id > 0)
        {
          if (instance.getContents().length > id)
          {
              if (((String)instance.getContents()[id][1]).length() > 0)
                    return (String)instance.getContents()[id][1];
                else
                    return "LAString:ERROR(1)";
            }
          else
                return "LAString:ERROR(2)";
        }
        else
        {
            return "LAString:ERROR(3)";
        }
    }

    //Id, string
    private Object[][] contents = new Object[][]
    {
        {"","Zero not used"}
        ,{"","ERROR:> "}
        ,{"","MESSAGE:> "}
        ,{"","COMMAND:> "}
        ,{"","RESPONSE:> "}
        ,{"","DATA:> "}
        ,{"","Event type error"}
    };

    protected Object[][] getContents()
    {
        return contents;
    }
}
