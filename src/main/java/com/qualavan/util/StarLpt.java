/*
 * Sends fixed printer control byte sequences, one method per effect, through the output inherited
 * from PrintLpt. The three format methods write to the out stream directly, while the drawer and
 * cut methods go through the inherited write method. Every method catches any exception, prints
 * its stack trace and returns normally, so a caller cannot tell whether the bytes reached the
 * printer.
 */
package com.qualavan.util;

/**
 * Star Micronics line printer commands.
 */
public class StarLpt extends PrintLpt {

    public StarLpt() {
    }

    /**
     * Passes the connection settings unchanged to PrintLpt; the no-argument form relies on its
     * default constructor.
     */
    public StarLpt(boolean useSocket, int port, int lineCount) {
        super(useSocket, port, lineCount);
    }

    public void setCondensed() {

        byte[] mySequence = new byte[3];
        mySequence[0] = (byte) 0x1B;
        mySequence[1] = (byte) '!';
        mySequence[2] = (byte) 0x01;
        try {
            out.write(mySequence);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void setNormalWidth() {

        byte[] mySequence = new byte[3];
        mySequence[0] = (byte) 0x1B;
        mySequence[1] = (byte) '!';
        mySequence[2] = (byte) 0x00;
        try {
            out.write(mySequence);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void use8LinesPerInch() {

        byte[] mySequence = new byte[2];
        mySequence[0] = (byte) 0x1B;
        mySequence[1] = (byte) 'c';
        try {
            out.write(mySequence);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void openDrawer() {

        byte[] mySequence = new byte[1];
        mySequence[0] = (byte) 0x07;
        try {
            // Unlike the format methods, this goes through write(...) rather than writing to out
            // directly.
            write(mySequence);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void cutTicket() {

        byte[] mySequence = new byte[2];
        mySequence[0] = (byte) 0x1D;
        mySequence[1] = (byte) 'V';
        try {
            write(mySequence);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void cutPaper() {

        byte[] mySequence = new byte[3];
        mySequence[0] = (byte) 0x1B;
        mySequence[1] = (byte) 'd';
        mySequence[2] = (byte) 0x01;
        try {
            write(mySequence);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
