package com.qualavan.drivers;

/**
*
* Base class for drivers that send commands to a cash drawer through a port.
*
*/
public abstract class AbstractCashDrawerDriver
{
	/**
	 * Receives the port settings; the other methods rely on the port they name.
	 */
	public abstract void setPort (boolean serialPort, int portNum, int speed, String deviceName);

   	/**
   	 * open and close report success as a boolean; openCashDrawer returns nothing.
   	 */
   	public abstract boolean open();
	public abstract boolean close();
	public abstract void openCashDrawer();
}
