// Stand-in for the number/serial codec of the licence key library (num2str, str2num, str2date),
// which comes with the key driver and cannot be had. It encodes nothing: num2str fails, and
// str2num / str2date decode every serial text to 0, the value read on a machine without the key,
// so no licence, expiry or key check can pass through it.
package com.licensing;

public class NumberConverter {

    public NumberConverter() {
    }

    public String num2str(int digits, long value) {
        throw new UnsupportedOperationException("Licence key codec not available");
    }

    public long str2num(String s) {
        return 0;
    }

    public long str2date(String s) {
        return 0;
    }
}
