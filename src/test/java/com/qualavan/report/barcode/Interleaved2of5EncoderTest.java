package com.qualavan.report.barcode;

import static org.junit.Assert.assertEquals;

import com.qualavan.report.model.PBarCode;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The mod 10 check digit of an Interleaved 2 of 5 bar code weights the rightmost data
 * digit 3, so "1234" (drawn as 01234) gets check digit 8.
 */
public class Interleaved2of5EncoderTest {

  @Test
  public void checkDigitWeightsRightmostDigitThree() throws Exception {
    PBarCode barCode = new PBarCode();
    barCode.setChecksum(true);
    barCode.setData("1234");
    BufferedImage image = new BufferedImage(400, 60, BufferedImage.TYPE_INT_RGB);
    String data = new Interleaved2of5Encoder().encode(barCode, image.getGraphics(),
        new Rectangle(0, 0, 400, 60));
    assertEquals("012348", data);
  }
}
