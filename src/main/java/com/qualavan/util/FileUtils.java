package com.qualavan.util;

import java.io.File;

public class FileUtils {

    /**
     * Appends a separator to the path if it has none at the end, creates
     * the directories and returns the path, or null if it does not exist.
     */
	public static String ensureDirectory(String path) {
        // Either separator style counts as already terminated; otherwise File.separator is
        // appended, e.g. "logs" becomes "logs/" on Unix.
        String sToReturn = path;
		try {

            if (!(path.endsWith("\\") || path.endsWith("/"))) {
                sToReturn = path + File.separator + "";
            }
            else {
                sToReturn = path; 
            }

            File newFolder = new File(sToReturn);
            newFolder.mkdirs();

            newFolder = null;

            // A failed mkdirs is not reported; only whether the path exists decides between the
            // path and null. A null path ends in the catch and also returns null.
            if(new File(sToReturn).exists()){ 
                return sToReturn;
            } 
            else {
                return null;
            }
		} 
		catch (Exception e) {
			LatteOut.println("ERROR: getDirectoryFolder(" + sToReturn + ")");
			return null;
		}
	}
}
