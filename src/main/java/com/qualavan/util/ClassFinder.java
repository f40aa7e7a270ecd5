package com.qualavan.util;

import java.io.File;

/**
 * Finds a device driver class from the name given in the configuration. The name is either the
 * path of a compiled class file (such as "/Main/drivers/PrintLabels.class"), which is defined
 * from the file's bytes, or a fully qualified class name on the class path. Any failure is
 * logged and gives null.
 */
public class ClassFinder {

	public Class findClass(String name) {
		if(name == null)
			return null;
		Class found = null;
		try {
			// Settings may name the file Windows-style ("\\Main\\drivers\\..."). Windows also takes '/'
			// as separator, so the path with '/' names the same file on every system.
			String path = name.replace('\\', '/');
			if(path.endsWith(".class") && new File(path).isFile())
				found = new FileClassLoader().findClass(path);
			else
				found = Class.forName(name.trim());
		} catch(Exception ex) {
			LatteOut.println("Exception finding class = " + ex);
		} catch(LinkageError err) {
			LatteOut.println("Error loading class = " + err);
		}
		return found;
	}

	public Class find(String name) {
		return findClass(name);
	}
}
