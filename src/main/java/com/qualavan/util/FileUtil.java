package com.qualavan.util;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/** FileUtil is a utility class for working with Files and Streams.
  *
  */
public class FileUtil {
  
  /** Deletes a file, or files in a directory, based on modification date.
    * Provides optional recursive behaviour when calling a directory.
    * @param file File or directory to process
    * @param date Date.getTime() representing the date to match exactly
    * @param recurse Search directory tree for files if true, else only search current directory.
    */
  public static void deleteByDate(File file, long date, boolean recurse) {
    // just delete a single file if date occurs on date
    if (file.isFile()) {
      // This will check for date equality (roughly yyyy MM dd with no time)
      Calendar modDate = Calendar.getInstance();
      // lastModified is 0 when the time cannot be read.
      modDate.setTime(new Date(file.lastModified()));
      
      // normalize modified and compare dates to date passed
      modDate.clear(Calendar.MILLISECOND);
      modDate.clear(Calendar.SECOND);
      modDate.clear(Calendar.MINUTE);
      modDate.clear(Calendar.HOUR);
      // After these clears the time is local midnight, so date must be exactly midnight of the
      // same day in the default time zone.
      modDate.clear(Calendar.HOUR_OF_DAY);
      modDate.clear(Calendar.AM_PM);
      
      // This will check for date equality (yyyy MM dd)
      if (modDate.getTime().getTime() == date) {
        // The delete result is not checked, so the message prints either way.
        file.delete();
        LatteOut.println(file.toString() + " (deleted)");
      }
    } else if (file.isDirectory()) {
      // loop over each file, checking if to process or delete
      File[] files = file.listFiles();
      
      // listFiles returns null when the directory cannot be read; such a directory is skipped.
      for (int i = 0; files != null && i < files.length; i++ ) {
        // if flag is false, only process files
        if ((recurse == true) || files[i].isFile() ) {
          deleteByDate(files[i], date, recurse);
        }
      }
    }
  }
  
  /** Go through a directory, optionally recursing into subdirectories.
    * If a filename matches, delete it.
    * @param file File or directory to process
    * @param pattern File name to match and delete. "*" at the start or end of the
    * pattern matches any characters there.
    * @param recurse Search directory tree for files if true, else only search current directory.
    */
  public static void deleteByPattern(File file, String pattern, boolean recurse) {
    // just delete a single file if its name matches
    if (file.isFile()) {
      if (matchesWildcard(file.getName(), pattern)) {
        file.delete();
        LatteOut.println(file.toString() + " (deleted)");
      }
    } else if (file.isDirectory()) {
      // loop over each file, checking if to process or delete
      File[] files = file.listFiles();
    
      for (int i = 0; files != null && i < files.length; i++ ) {
        // if flag is false, only process files
        if ((recurse == true) || files[i].isFile() ) {
          deleteByPattern(files[i], pattern, recurse);
        }
      }
    }
  }
  
  public static boolean matchesWildcard (String filename, String pattern) {
    if (filename == null || pattern == null) {
      return false;
    }

    // handle easy condition of exact name match
    if (filename.equals(pattern)) {
      return true;
    }

    // We handle the "*" condition by looking for its position
    int asteriskIndex = pattern.indexOf('*');
    int lastIndex = pattern.lastIndexOf('*');

    // now get our literal characters up to the first "*"
    StringTokenizer tokens = new StringTokenizer(pattern, "*");
    // A pattern of only asterisks, or an empty one, has no token; only asterisks match all.
    if (!tokens.hasMoreTokens()) {
      return asteriskIndex != -1;
    }
    String literals = tokens.nextToken();

    // more than one "*"
    if (asteriskIndex < lastIndex) {
      // search anywhere
      return (filename.indexOf(literals) != -1);
      
    } else if ((asteriskIndex == lastIndex) && (asteriskIndex > 0)) {
      // search near beginning of file name, "*" follows literals
      return filename.startsWith(literals);
      
    } else if ((asteriskIndex == lastIndex) && (asteriskIndex == 0)) {
      // search near end of filename, "*" precedes literals
      return filename.endsWith(literals);
    }

    // filename cannot match if nothing caught earlier
    return false;
  }
}
