/*
 * Bundle whose getContents returns a zero-length array, so it holds no entries.
 */
package com.teldelix.procs;

import com.qualavan.util.ContentsBundle;

public class EmptyResourceBundle extends ContentsBundle {

	private Object[][] contents = new Object[0][];

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
