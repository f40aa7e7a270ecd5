/*
 * Gives the es locale's table: index 1 the order title, index 2 the prepack title.
 */
package com.teldelix.trans.POrders.vc;

public class LABundle_es extends LABundle
{
    private Object strings[][] =
    {
	    { "", "Zero not used" },
        { "", " PEDIDOS" },
        { "", " P E D I D O S   -   P R E P A C K S" },
    };

	protected Object[][] getContents()
	{
		return strings;
	}
}
