// Stand-in implementation behind com.sun.image.codec.jpeg.JPEGCodec (Sun JPEG codec removed
// from the JDK): encodes JPEG through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

class ImageIOJPEGEncoder implements JPEGImageEncoder {

    /** Default quality of the old Sun encoder. */
    private static final float DEFAULT_QUALITY = 0.75f;

    private final OutputStream dest;
    private JPEGEncodeParam param;

    ImageIOJPEGEncoder(OutputStream dest) {
        this.dest = dest;
    }

    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage bi) {
        return new Param(DEFAULT_QUALITY);
    }

    public void setJPEGEncodeParam(JPEGEncodeParam jep) {
        this.param = jep;
    }

    public void encode(BufferedImage bi) throws IOException, ImageFormatException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
        if (!writers.hasNext()) {
            throw new ImageFormatException("no JPEG writer available");
        }
        BufferedImage image = bi;
        // The JPEG writer does not take an alpha channel; draw onto an RGB image first.
        if (bi.getColorModel().hasAlpha() || bi.getType() == BufferedImage.TYPE_CUSTOM) {
            image = new BufferedImage(bi.getWidth(), bi.getHeight(), BufferedImage.TYPE_INT_RGB);
            image.createGraphics().drawImage(bi, 0, 0, java.awt.Color.WHITE, null);
        }
        ImageWriter writer = writers.next();
        ImageWriteParam iwp = writer.getDefaultWriteParam();
        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        iwp.setCompressionQuality(param != null ? param.getQuality() : DEFAULT_QUALITY);
        ImageOutputStream ios = ImageIO.createImageOutputStream(dest);
        try {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(image, null, null), iwp);
            ios.flush();
        } finally {
            writer.dispose();
            ios.close();
        }
    }

    private static class Param implements JPEGEncodeParam {
        private float quality;

        Param(float quality) {
            this.quality = quality;
        }

        public void setQuality(float quality, boolean forceBaseline) {
            this.quality = Math.max(0f, Math.min(1f, quality));
        }

        public float getQuality() {
            return quality;
        }
    }
}
