// Stand-in for the native dial-up (RAS) modem dialer used by the synchronization jobs. The native
// library and a modem cannot be had; this stand-in models a machine with no dialer: dial() fails
// at once with a non-zero code and the connection status is never 0 (connected).
package com.dialer;

public class Dialer {

    private final String entry;

    public Dialer(String entry) {
        this.entry = entry;
    }

    public long dial() {
        return 1L;
    }

    public long getConnectionStatus() {
        return 1L;
    }

    public String getMessage() {
        return "No dial-up support for " + entry;
    }

    public void hangup() {
    }
}
