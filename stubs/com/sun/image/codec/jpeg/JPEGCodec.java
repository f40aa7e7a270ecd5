// Stand-in for com.sun.image.codec.jpeg.JPEGCodec, the Sun JPEG codec removed from the JDK.
// A small working replacement that writes through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    private JPEGCodec() {
    }

    public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
        return new ImageIOJPEGEncoder(dest);
    }
}
