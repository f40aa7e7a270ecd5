/*
 * USB driver backed by the JWindowsUSB native library, opening devices by Win32 path rather than
 * by ID. The library is loaded at most once per JVM via a static flag, and handles are ints where
 * 0 means not open. The static addDeviceInfo methods normalize names and paths before registering
 * them with USBDevice.
 */
package com.qualavan.usb;

import com.qualavan.util.LatteOut;

import java.io.IOException;

public class JWindowsUSB implements USBDriver {

    static boolean libraryLoaded = false;

    private static boolean loadLibrary() {
        if (!libraryLoaded) {
            try {
                System.loadLibrary("JWindowsUSB");
                libraryLoaded = true;
                return true;
            } catch (UnsatisfiedLinkError e) {
                LatteOut.println("The system can't find JWindowsUSB.dll");
                return false;
            }
        } else {
            return true;
        }
    }

    public void discover() {
        if (loadLibrary()){
            try {
                nativeDiscover();
            } catch (java.lang.UnsatisfiedLinkError e) {
                LatteOut.println("2 The system can't find JWindowsUSB.dll");
            }
        }
    }

    public int open(String device)
            throws IOException {
        loadLibrary();
        int handle = nativeOpen(device);
        if (handle == 0) {
            throw new IOException("Unable to open USB device: " + device);
        }
        return handle;
    }

    /**
     * Opening by vendor and product ID always fails here.
     */
    public int open(int vendorID, int productID)
            throws IOException {
        throw new IOException("Unable to open USB device vendorID: " + vendorID +
                              " productID: " +
                              productID);
    }

    public void write(int handle, byte data[])
            throws IOException {
        loadLibrary();
        if (handle == 0) {
            throw new IOException("USB device is not open");
        }
        // Null or empty data is skipped without a native call.
        if (data == null || data.length == 0) {
            return;
        }
        nativeWrite(handle, data, data.length);
    }

    public void flush(int handle)
            throws IOException {
    }

    public void close(int handle)
            throws IOException {
        loadLibrary();
        if (handle == 0) {
            throw new IOException("USB device was not open");
        } else {
            nativeClose(handle);
            return;
        }
    }

    /**
     * Only severity 2 and above is printed, to standard output without a newline.
     */
    public static void logMessage(int severity, String s) {
        if (severity >= 2) {
            System.out.print(s);
        }
    }

    public static void addDeviceInfo(String deviceName, String symLink) {
        // turn an NT object path into a Win32 device path
        if (symLink.startsWith("\\??\\")) {
            // substring(4) drops the four-character prefix, so a path starting \??\ becomes the
            // same path starting \\.\ instead.
            symLink = "\\\\.\\" + symLink.substring(4);
        }
        // Some device names get a fixed sub-path appended to the link: any name containing EPSON
        // UB, and exactly Line Display PD3000 ignoring case.
        if (deviceName.indexOf("EPSON UB") != -1) {
            symLink = symLink + "\\TM";
        }
        if (deviceName.equalsIgnoreCase("Line Display PD3000")
            ) {
            symLink = symLink + "\\LCPD3";
        }
        USBDevice.addDeviceInfo(deviceName, symLink);
    }

   public static void addDeviceInfo(String deviceName, int vendorID,
                                     int productID) {
     LatteOut.println("deviceName: "+deviceName );
        // The name is rewritten because, with no link stored, USBDevice opens this entry by its
        // registered name.
        if (deviceName.startsWith("\\??\\")) {
            deviceName = "\\\\.\\" + deviceName.substring(4);
        }
        LatteOut.println("!deviceName: "+deviceName);
        // IDs 1 and 1 mark the entry as path-opened, whatever IDs were reported.
        USBDevice.addDeviceInfo(deviceName, 1,1);

    }

    private static native void nativeDiscover();

    private static native int nativeOpen(String device);

    private static native int nativeWrite(int handle, byte data[], int length);

    private static native void nativeClose(int handle);
}
