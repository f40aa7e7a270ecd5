// Stand-in for the hardware licence key driver (the HASP-style dongle that LicensedAction,
// MainWindow, the web servlets and the label program read through GetID(), lk(n), ke(n, v) and
// lookup(n)). The device cannot be had; this stand-in models a machine with NO key attached:
// every read or write of the key fails, so every licence, expiry and key check behaves as it does
// on a machine without the key.
package com.licensing;

public class LayoutSettings {

    /** Scale and width values the callers park on the device object; plain fields. */
    public int scaleX = 0;
    public int scaleY = 0;
    public int w1 = 0;
    public int w2 = 0;

    public LayoutSettings() {
    }

    /** Id of the attached key; there is none. */
    public long GetID() {
        throw new IllegalStateException("No licence key attached");
    }

    /** Reads key memory cell n; there is no key. */
    public int lk(int n) {
        throw new IllegalStateException("No licence key attached");
    }

    /** Writes key memory cell n; there is no key. */
    public void ke(int n, int value) {
        throw new IllegalStateException("No licence key attached");
    }

    /** Looks up a key value; there is no key. */
    public int lookup(int n) {
        throw new IllegalStateException("No licence key attached");
    }

    /** Whether a key is present: never. */
    public boolean Ism() {
        return false;
    }

    /** Whether a network (multi-station) key is present: never. */
    public boolean isMultiStation() {
        return false;
    }
}
