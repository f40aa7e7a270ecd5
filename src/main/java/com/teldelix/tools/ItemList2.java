/*
 * Vector subclass with only a no-argument constructor calling Vector's default.
 */
package com.teldelix.tools;

import java.util.Vector;

public class ItemList2 extends Vector

{
	public ItemList2()
	{

		super();
	}
}
