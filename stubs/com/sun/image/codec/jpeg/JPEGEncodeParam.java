// Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam (Sun JPEG codec removed from the JDK).
package com.sun.image.codec.jpeg;

public interface JPEGEncodeParam {

    void setQuality(float quality, boolean forceBaseline);

    float getQuality();
}
