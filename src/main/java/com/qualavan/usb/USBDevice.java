/*
 * Keeps a static, name-sorted registry of USB devices and lets each instance hold one open handle
 * on a registered device. The driver is picked once from os.name; scans fill the registry through
 * the static addDeviceInfo methods, and an instance resolves a name to either a path open or an ID
 * open. Writes, flushes and closes go to the driver, except for the Screen USB pseudo-device,
 * which is handled locally.
 */
package com.qualavan.usb;

import com.qualavan.util.LatteOut;

import java.io.IOException;
import java.util.Iterator;
import java.util.TreeMap;

public class USBDevice {

    /**
     * Handle value reserved for the Screen USB pseudo-device, which never reaches the driver.
     */
    static final int SCREEN_HANDLE = 1; // Screen USB

    static USBDriver driver = null;

    private static TreeMap devices;
    /**
     * 0 means not open; close resets it so the instance can be opened again.
     */
    private int handle;

    static {
        // Other systems leave driver null.
        if (System.getProperty("os.name").equals("Mac OS X")) {
            driver = new JMacUSB();
        } else if (System.getProperty("os.name").startsWith("Linux")) {
          driver = new LinuxUSBDriver();
        } else if (System.getProperty("os.name").startsWith("Windows")) {
            driver = new JWindowsUSB();
        }
        devices = new TreeMap();
    }

    public USBDevice(String device)
            throws IOException {
        handle = 0;
        open(device);
    }

    public USBDevice(int vendorID, int productID)
            throws IOException {
        handle = 0;
        open(vendorID, productID);
    }

    private static void refreshDevices(boolean deviceScan) {
        // A forced scan clears the registry first; otherwise a scan happens only when the registry
        // is empty.
        if (deviceScan) {
            devices.clear();
        }
        if (devices.isEmpty()) {
            // vendor 0 / product 0 is the console pseudo-device
            addDeviceInfo("Screen USB", 0, 0);
            driver.discover();
        }
    }

    public static String[] getDeviceNames() {
        // Always rescans, and TreeMap keys come back in String order, so EPSON UB is listed before
        // Screen USB.
        refreshDevices(true);
        String deviceNames[] = new String[devices.size()];
        int i = 0;
        Iterator iterator = devices.keySet().iterator();
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            deviceNames[i] = name;
            i++;
        }
        return deviceNames;
    }

    public void open(String device)
            throws IOException {
        DeviceInfo deviceInfo = null;
        deviceInfo = (DeviceInfo) devices.get(device);
        if (deviceInfo == null) {
            // If the registry already holds entries no rescan happens, so a name unknown since the
            // last scan still fails.
            refreshDevices(false);
        }
        deviceInfo = (DeviceInfo) devices.get(device);
        if (deviceInfo == null) {
            throw new IOException("Unable to open USB device: " + device);
        }
        // The 1/1 marker means open by path: the stored link if there is one, else the registered
        // name; other IDs, including Screen USB's 0/0, go through open by ID.
        if (deviceInfo.vendorID == 1 && deviceInfo.productID == 1) {
            if (deviceInfo.symLink != null) {
                handle = driver.open(deviceInfo.symLink);
            } else {
                handle = driver.open(device);
            }
        } else {
            open(deviceInfo.vendorID, deviceInfo.productID);
        }
    }

    public void open(int vendorID, int productID)
            throws IOException {
        if (handle != 0) {
            throw new IOException("Device is allready open");
        }
        if (vendorID == 0 && productID == 0) {
            handle = SCREEN_HANDLE;
            LatteOut.println("Screen USB - open");
        } else {
            handle = driver.open(vendorID, productID);
        }
        // Checked after both branches, so a driver open that yields 0 leaves the handle unset and
        // throws.
        if (handle == 0) {
            throw new IOException("Unable to open USB device vendorID: " +
                                  vendorID + " productID: " + productID);
        }
    }

    public void close()
            throws IOException {
        if (handle == 0) {
            throw new IOException("USB device was not open");
        }
        if (handle == SCREEN_HANDLE) {
            LatteOut.println("Screen USB - close");
        }else{
            driver.close(handle);
        }
        handle = 0;
    }

    /**
     * Closes while swallowing any exception, including the one for an instance that was never
     * open.
     */
    public void closeIt() {
        try {
            close();
        } catch (Exception e) {
        }
    }

    public void write(byte data[])
            throws IOException {
        if (handle == 0) {
            throw new IOException("USB device is not open");
        }
        if (data == null || data.length == 0) {
            return;
        }
        if (handle == SCREEN_HANDLE) {
            System.out.print("Screen USB - write: " + new String(data));
        } else {
            driver.write(handle, data);
        }
    }

    public void flush()
            throws IOException {
        if (handle == SCREEN_HANDLE) {
            LatteOut.println("Screen USB - flush");
        } else {
            driver.flush(handle);
        }
    }

    public static void addDeviceInfo(String deviceName, int vendorID, int productID) {
        DeviceInfo deviceInfo = new DeviceInfo(deviceName, vendorID, productID);
        registerDevice(deviceName, deviceInfo);
    }

    public static void addDeviceInfo(String deviceName, String symLink) {
        DeviceInfo deviceInfo = new DeviceInfo(deviceName, symLink);
        registerDevice(deviceName, deviceInfo);
    }

    // stores the device under a unique name, suffixing " (n)" on clashes
    private static void registerDevice(String deviceName, DeviceInfo deviceInfo) {
        int i = 2;
        String baseName;
        // Replaces a null or empty name with USB Device # before numbering.
        for (baseName = deviceName; baseName == null || baseName.length() == 0; baseName = "USB Device #");
        String uniqueName = baseName;
        // Clashes are numbered from 2: a second EPSON UB is stored as EPSON UB (2), a third as
        // EPSON UB (3).
        while (devices.get(uniqueName) != null) {
            uniqueName = baseName + " (" + i + ")";
            i++;
        }
        devices.put(uniqueName, deviceInfo);
    }

}
