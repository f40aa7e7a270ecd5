// Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder (Sun JPEG codec removed from the JDK).
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {

    JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage bi);

    void setJPEGEncodeParam(JPEGEncodeParam jep);

    void encode(BufferedImage bi) throws IOException, ImageFormatException;
}
