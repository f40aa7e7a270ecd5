/*
 * Describes one registered USB device, identified either by vendor and product IDs or by a
 * symbolic-link path.
 */
package com.qualavan.usb;

public class DeviceInfo {
    public String name;
    public int vendorID;
    public int productID;
    public String symLink;

    public DeviceInfo(String name, int vendorID, int productID) {
        this.name = null;
        this.vendorID = 0;
        this.productID = 0;
        this.symLink = null;
        this.name = name;
        this.vendorID = vendorID;
        this.productID = productID;
    }

    /**
     * Path-based entries get IDs 1 and 1, which USBDevice.open reads as a marker to open by path
     * instead of by IDs.
     */
    public DeviceInfo(String name, String symlink) {
        this.name = null;
        this.vendorID = 0;
        this.productID = 0;
        this.symLink = null;
        this.name = name;
        symLink = symlink;
        vendorID = productID = 1;
    }

    /**
     * The symLink form is chosen whenever a link is set, so path entries never print their marker
     * IDs.
     */
    public String toString() {
        if (symLink != null) {
            return "DeviceInfo: name=" + name + " symLink=" + symLink;
        } else {
            return "DeviceInfo: name=" + name + " vendorID=" + vendorID + " productID=" + productID;
        }
    }

    public boolean equals(Object o) {
        if (o instanceof DeviceInfo) {
            DeviceInfo di = (DeviceInfo) o;
            // symLink is compared by value, and name is not compared.
            return vendorID == di.vendorID && productID == di.productID
                    && (symLink == null ? di.symLink == null : symLink.equals(di.symLink));
        } else {
            return false;
        }
    }
}
