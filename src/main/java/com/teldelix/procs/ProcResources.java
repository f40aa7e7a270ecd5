package com.teldelix.procs;

/**
 * The default resources of this package. 
 */

public class ProcResources extends com.qualavan.util.ContentsBundle
{
	/**
	 * Empty; getContents() returns this same array on every call.
	 */
	private Object[][] contents = {
	};

	// Return the resource list as an Object array..

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
