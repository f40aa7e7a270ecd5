/*
 * USB driver backed by the MacUSB native library, opening devices only by vendor and product ID.
 * Each public call first tries to ensure the library is loaded. Handles from the native side are
 * ints where 0 means failure or not open. addDeviceInfo forwards device entries to the USBDevice
 * registry.
 */
package com.qualavan.usb;

import com.qualavan.util.LatteOut;

import java.io.IOException;

public class JMacUSB implements USBDriver {

    /**
     * Shared by all instances; set only after a successful load, so a failed load is retried on
     * the next call.
     */
    static boolean libraryLoaded = false;
 private static boolean loadLibrary() {
        if (!libraryLoaded) {
            try {
                LatteOut.println("Going to load libMacUSB.jnilib");
                System.loadLibrary("MacUSB");
                LatteOut.println("LoadedlibMacUSB.jnilib");
                libraryLoaded = true;
                return true;
            } catch (UnsatisfiedLinkError e) {
                LatteOut.println("The system can't find libMacUSB.jnilib");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * A missing library or native entry point is logged and discovery simply yields nothing.
     */
    public void discover() {
        if (loadLibrary()){
            try {
                LatteOut.println("Going to discover USB devices");
                nativeDiscover();
                LatteOut.println("Finished discovering USB devices");
            } catch (java.lang.UnsatisfiedLinkError e) {
                LatteOut.println("The system can't find libMacUSB.jnilib");
            }
        }
    }

    /**
     * Opening by path always fails with this driver.
     */
    public int open(String device)
            throws IOException {
        throw new IOException("Unable to open USB device: " + device);
    }

    public int open(int vendorID, int productID)
            throws IOException {
        loadLibrary();
        int handle = nativeOpen(vendorID, productID);
        // A zero handle from native code means the open failed.
        if (handle == 0) {
            throw new IOException("Unable to open USB device vendorID: " +
                                  vendorID + " productID: " + productID);
        }
        return handle;
    }

    public void write(int handle, byte data[])
            throws IOException {
        loadLibrary();
        int writeErrorCode;
        if (handle == 0) {
            throw new IOException("USB device is not open");
        }
        if (data == null || data.length == 0) {
            return;
        }
        // Any non-zero native result is an error code, reported in the exception.
        writeErrorCode = nativeWrite(handle, data, data.length);
        if (writeErrorCode != 0) {
            throw new IOException("USB write error: " + writeErrorCode);
        } else {
            return;
        }
    }

    /**
     * Nothing is buffered on the Java side, so flushing does nothing.
     */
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

    // Called from native code; messages are discarded
    public static void logMessage(int severity, String s) {
    }

    /**
     * Forwards a discovered device to USBDevice, which stores it under a unique name.
     */
    public static void addDeviceInfo(String deviceName, int vendorID,
                                     int productID) {
        USBDevice.addDeviceInfo(deviceName, vendorID, productID);
    }

    private static native void nativeDiscover();

    private static native int nativeOpen(int vendorID, int productID);

    private static native int nativeWrite(int handle, byte data[], int length);

    private static native void nativeClose(int handle);
}
