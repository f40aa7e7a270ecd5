package com.qualavan.util;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.image.PixelGrabber;

/**
 * Holds an image as Y, Cb and Cr float planes, along with per-component sampling and table
 * settings for JPEG encoding.
 */
class JpegEncoder {

  public Image image;
  public int width,height;
  public int componentCount = 3;
  public int componentWidths[];
  public int componentHeights[];
  public int MaxHSampFactor;
  public int MaxVSampFactor;

  public int blockSize = 8;
  public int[] blocksX;
  public int[] blocksY;

  public Object[] components;
  /**
   * Per-component arrays use index 0 for Y, 1 for Cb and 2 for Cr. Table index 0 is used by
   * luminance; both chroma components share index 1.
   */
  public int[] componentIds = {1,2,3};
  public int[] horizontalSampling = {1,1,1};
  public int[] verticalSampling = {1,1,1};
  public int[] quantTableIndex = {0,1,1};
  public int[] dcTableIndex = {0,1,1};
  public int[] acTableIndex = {0,1,1};
  public boolean[] hasPaddingX = {false, false, false};
  public boolean[] hasPaddingY = {false, false, false};


  String header;
  public int bitBuffer = 0;
  /**
   * 63 is the last index of an 8x8 block of 64 coefficients.
   */
  public int blockEnd = 63;
  public int bitPosition = 0;
  public int pending = 0;


  //Grabs the image's pixels and converts them into Y, Cb and Cr components.
  public JpegEncoder(Image inputImage){

    componentWidths = new int[componentCount];
    componentHeights = new int[componentCount];
    blocksX = new int[componentCount];
    blocksY = new int[componentCount];
    components = new Object[componentCount];

    image = inputImage;
    // AWT reports -1 for a size that is not yet known, so the image must already be loaded.
    width = image.getWidth(null);
    height = image.getHeight(null);

    header = ("JPEG Encoder Copyright 1998, Alex Sample and Sample Works.  ");

    convertToYCbCr();
  }


//A 'header' may be added using this method.

public void appendHeader(String inputString){
    header = header.concat(inputString);
}


//Returns the header being used.
public String getHeader(){
    return header;
}


// ***************************************************************
//              RGB to YCBCR conversion
// ***************************************************************
private void convertToYCbCr() {

    float[][] YComp, CbComp, CrComp;
    float[][] CbDownSampled, CrDownSampled;

    int count=0;

    // Pixels are grabbed row-major in the default ARGB model, one row per width entries.
    int[] pixels = new int[width*height];
    PixelGrabber pg = new PixelGrabber(image.getSource(), 0, 0, width, height, pixels, 0, width);

    // retrieve maximum sampling factors
    MaxHSampFactor = 1;
    MaxVSampFactor = 1;

    // With every sampling factor at 1, both maxima stay 1 and no plane is reduced.
    for (int i = 0; i < componentCount; i++) {
        MaxHSampFactor = Math.max(MaxHSampFactor, horizontalSampling[i]);
        MaxVSampFactor = Math.max(MaxVSampFactor, verticalSampling[i]);
    }

    //  image dimensions are rounded up to a multiple of 8
    for (int i = 0; i < componentCount; i++) {
        // Example: width 100 rounds to ceil(12.5) * 8 = 104 columns, 13 blocks, and padding is
        // flagged; width 96 stays 96 with 12 blocks and no padding.
        componentWidths[i] = width%8!=0 ? (int)Math.ceil(width/8.0)*8 : width;
        componentWidths[i] = componentWidths[i] / MaxHSampFactor * horizontalSampling[i];
        if (componentWidths[i] != (width / MaxHSampFactor * horizontalSampling[i]))
            hasPaddingX[i] = true;
        blocksX[i] = (int)Math.ceil(componentWidths[i]/8.0);
        componentHeights[i] = height%8!=0 ? (int)Math.ceil(height/8.0)*8 : height;
        componentHeights[i] = componentHeights[i] / MaxVSampFactor * verticalSampling[i];
        if (componentHeights[i] != (height / MaxVSampFactor * verticalSampling[i]))
            hasPaddingY[i] = true;
        blocksY[i] = (int)Math.ceil(componentHeights[i]/8.0);
    }

    try {
        boolean gpResult = false;
        // A false result or an interrupt is reported as an IllegalStateException instead of
        // converting pixels that were never filled.
        gpResult = pg.grabPixels();
        if (!gpResult) {
            try{
                throw new AWTException("Grabber returned false: " + pg.status());
            }
            catch(Exception ae){ throw new IllegalStateException(ae); }
        };
    } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
    };

    //Setting up temporary holders for the color bands.
    YComp = new float[componentHeights[0]][componentWidths[0]];
    // Planes have the padded size, but the loop fills only width × height, so padding entries stay
    // 0.
    CbComp = new float[componentHeights[0]][componentWidths[0]];
    CrComp = new float[componentHeights[0]][componentWidths[0]];
    CbDownSampled = new float[componentHeights[1]][componentWidths[1]];
    CrDownSampled = new float[componentHeights[2]][componentWidths[2]];

    //Convert...
    //We do not have to convert any color band more than 1 time,
    //so we will start by Y, Cb, and then Cr.
    //This will assure that we do not skip any pixels.
    count =0;  //We use this one variable to keep track of which pixel we're reading.
    for (int yCount=0; yCount < height; yCount++) {
        for (int xCount=0; xCount < width; xCount++) {
        // The alpha byte is ignored.
        int r = ((pixels[count] >> 16) & 0xFF);
        int g = ((pixels[count] >> 8 ) & 0xFF);
        int b = ((pixels[count] ) & 0xFF);

//--------------------------------------------------------------------------------
//Y compenent
        YComp[yCount][xCount] =  (float) (0.299 * r + 0.587 * g + 0.114 * b);
//Cb component
        CbComp[yCount][xCount] =  128.0f + (float) (-0.16874 * r - 0.33126 * g + 0.5 * b);
//Cr component
        CrComp[yCount][xCount] =  128.0f + (float) (0.5 * r - 0.41869 * g - 0.08131 * b);
        count++;
        }
    }

    // The planes are stored at full resolution; downsample is not applied here.
    components[0] = YComp;
    components[1] = CbComp;
    components[2] = CrComp;
}


//---------------------------------------------------------------------------------------
//Downsample to reduce the chroma components.
//---------------------------------------------------------------------------------------

float[][] downsample(float[][] input, int compIndex){
        //each pixel at the smaller resolution is calculated by averaging the four corresponding pixels
        //at the larger resolution.

        int rowIndex = 0, colindex = 0;
        // Each output value is the mean of a 2x2 input block read in the order [r][c], [r][c+1],
        // [r+1][c], [r+1][c+1]. The input therefore needs twice the output rows and columns.
        int row, col, even;
        float[][] downsamp = new float[componentHeights[compIndex]][componentWidths[compIndex]];

        for(row = 0; row < componentHeights[compIndex]; ++row){
                even = 1;
                for(col = 0; col < componentWidths[compIndex]; ++col){
                        downsamp[row][col] = ((input[rowIndex][colindex++]
                                + input[rowIndex++][colindex--]
                                + input[rowIndex][colindex++]
                                + input[rowIndex--][colindex++] + even)
                                /4.0f);
                        // even alternates between 1 and 2 (1 ^ 3 = 2, 2 ^ 3 = 1), adding a bias of
                        // 0.25 or 0.5 to alternate columns.
                        even ^= 3;
                }
        // Two input rows are consumed per output row.
        rowIndex += 2;
        colindex = 0;
        }
        return downsamp;
}

//---------------------------------------------------------------------------------------


}
