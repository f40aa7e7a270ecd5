package com.qualavan.util;

/**
 * Loads a device driver class (pole display, cash drawer) by the name given in the station
 * configuration. The name is looked up the same way ClassFinder does it; a name that can't be
 * found or loaded gives null.
 */
public class DriverLoader {

	public Class loadDriverClass(String name) {
		return new ClassFinder().findClass(name);
	}
}
