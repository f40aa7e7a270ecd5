/*
 * Reuses PrintLpt's output for a cash drawer: openDrawer writes whatever command bytes the caller
 * supplies, and only the no-argument constructor sends the single byte 0x11 on creation.
 */
package com.qualavan.util;

import java.io.IOException;

public class GenericSerialCashDrawer extends PrintLpt
{
	private final String blankPadding = "                    ";	
	
	public GenericSerialCashDrawer()
	{
		super();
		write(new byte[] {0x11});
		return;
	}
	public GenericSerialCashDrawer(boolean fLeTermiche, int cashRegRow, int cashRegCol)
	{
		super(fLeTermiche, cashRegRow, cashRegCol);
		return;
	}

    public void openDrawer(byte[] cmd) throws IOException 
    {
            write( cmd );
    }
}
