package com.qualavan.util;

import java.text.MessageFormat;
import java.util.Date;

/**
 * Fills a date into a configured path. The path is a MessageFormat pattern whose argument 0 is
 * the date, so "/Main/backups/{0,date,yyyyMMdd}/" gives a folder per day; a path without
 * placeholders comes back as it is.
 */
public class PathFormatter {

    public static String format(String path, Date date) {
        if (path == null)
            return null;
        return MessageFormat.format(path, new Object[] {date});
    }
}
