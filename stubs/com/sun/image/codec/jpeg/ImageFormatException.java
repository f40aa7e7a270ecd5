// Stand-in for com.sun.image.codec.jpeg.ImageFormatException (Sun JPEG codec removed from the JDK).
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {

    public ImageFormatException(String s) {
        super(s);
    }
}
