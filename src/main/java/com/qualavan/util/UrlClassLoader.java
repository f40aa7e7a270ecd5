package com.qualavan.util;

import java.net.URL;
import java.net.URLClassLoader;

public class UrlClassLoader extends URLClassLoader {

    public UrlClassLoader(URL[] urls) {
        super(urls);
    }
    
    /**
     * Finds the class on this loader's URLs, or returns null if it cannot be found.
     */
    public Class findClassOrNull(String className) {
        Class fileClass = null;
        
        try {
            // findClass searches only this loader's URLs, never the parent. Errors such as
            // NoClassDefFoundError are not Exceptions and propagate.
            fileClass = findClass(className);
        } catch (Exception exception) {
            LatteOut.println("Exception finding class = " + exception);
        }
        
        return fileClass;
    }
}
