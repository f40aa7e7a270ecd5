/*
 * Gives the ja locale's table: index 1 a Japanese order title, index 2 the prepack title.
 */
package com.teldelix.trans.POrders.vc;

public class LABundle_ja extends LABundle
{
    private Object strings[][] =
    {
	    { "", "Zero not used" },
	    { "", "注文" },							// Orders
	    { "", " PURCHASE ORDERS -   P R E P A C K S" },
    };

	protected Object[][] getContents()
	{
		return strings;
	}
}
