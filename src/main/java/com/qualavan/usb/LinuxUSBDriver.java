/*
 * Implements the USB driver interface for Linux. loadNativeLibrary loads libLinuxUSB and records
 * success in a static flag. Opening by location always throws IOException. Opening by vendor and
 * product returns handle 0. The write, flush, close, discover and configureDevice methods have
 * empty bodies.
 */
package com.qualavan.usb;

import com.qualavan.util.LatteOut;

import java.io.IOException;

public class LinuxUSBDriver implements USBDriver {

    static boolean libraryLoaded = false;

    /**
     * Returns true at once if the flag is already set. On UnsatisfiedLinkError the flag stays
     * false, so a later call tries the load again.
     */
    private static boolean loadNativeLibrary() {
    if (! libraryLoaded) {
      try {
        System.loadLibrary ("LinuxUSB");
        libraryLoaded = true;
        }
      catch(UnsatisfiedLinkError usbl) {
        LatteOut.println("The system can't find libLinuxUSB.so");
        return false;
        }
      }
    return true;
    }

    public void discover() {
        }


    public int open(String loc) throws IOException {
	throw new IOException("Unable to open USB device: " + loc);
        }

    public int open(int vendor, int product) throws IOException {
        return 0;
        }
    
    public void write(int v,byte[] a) throws IOException {
        }

    public void flush(int v) throws IOException {
        }

    public void close(int v) throws IOException {
        }

    /**
     * Prints s only when v is 1 or more.
     */
    public static void logIfLevel(int v, String s) {
        if (v >= 1) LatteOut.println(s);
        }

    public static void configureDevice(String name, int configuration, int v) {
        }
}
