package com.qualavan.usb;

import java.io.IOException;

/**
 * USBDriver is the interface that hides the native USB code inside
 * a Java API. It is implemented for each OS.
 */
public interface USBDriver {

	public abstract void discover();

	public abstract int open(String loc) throws IOException;

	public abstract int open(int vendor, int product) throws IOException;

	/**
	 * Devices are named by the int v, the same type both open methods return.
	 */
	public abstract void write(int v,byte[] s) throws IOException;

	public abstract void flush(int v) throws IOException;

        public abstract void close(int v) throws IOException;       

}
