/*
 * Encodes an AWT Image as an uncompressed 24-bit BMP file and decodes 24-bit or 8-bit palette BMP
 * files back into an Image. Saving runs in a fixed order: save opens the shared output stream
 * `out`, then grabPixels fills `pixels` and sets width, height, imageSize and fileSize. Only after
 * that are the file header, info header and bottom-up pixel rows written, since the headers read
 * those fields. Loading is independent of that state: it reads both headers into locals, checks
 * sizes against the file length, and builds the Image through a MemoryImageSource.
 */
package com.qualavan.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Extending Component gives load access to createImage, which turns a MemoryImageSource into an
 * Image.
 */
public class BmpCodec extends Component {
  private static final boolean DEBUG = false;
  private byte[] fileHeader;
  private static final int FILE_HEADER_SIZE = 14;
  private byte[] signature = new byte[] {'B', 'M'};
  private int fileSize = 0;
  private int reserved1 = 0;
  private int reserved2 = 0;
  /**
   * Pixel data starts right after the two headers, at 14 + 40 = 54 bytes, because no color table
   * is written.
   */
  private int pixelDataOffset = FILE_HEADER_SIZE + INFO_HEADER_SIZE;
  private byte[] infoHeader;
  private static final int INFO_HEADER_SIZE = 40;
  private int infoHeaderSize = INFO_HEADER_SIZE;
  private int width = 0;
  private int height = 0;
  private int planes = 1;
  private int bitCount = 24;
  private int compression = 0;
  /**
   * grabPixels replaces this when the pixel grab completes.
   */
  private int imageSize = 196608;
  private int xPixelsPerMeter = 0;
  private int yPixelsPerMeter = 0;
  private int colorsUsed = 0;
  private int colorsImportant = 0;
  private int[] pixels;
  private FileOutputStream out;

  {
    fileHeader = new byte[14];

    infoHeader = new byte[40];
  }

  public void save (String fname, Image img, int w, int h) {
    try {
      // Every write method uses this stream, so it must be open before writeImage runs; any
      // exception is caught and dropped, so save returns normally whether or not the file was
      // written.
      out = new FileOutputStream(fname);
      writeImage(img, w, h);
      out.close();
    } 
    catch (Exception e) {
    }
  }

  private void writeImage (Image img, int w, int h) {
    try {
      // Dump the pixels into a single dimension array
      grabPixels(img, w, h);

      // Headers come after grabPixels because they write the width, height and sizes it computes.
      writeFileHeader();

      writeInfoHeader();

      writePixelRows();
    } 
    catch (Exception e) {
    }
  }

  private boolean grabPixels (Image img, int w, int h) {
    // PixelGrabber fills this as default-RGB ints, row by row with a scan size of w, top row
    // first.
    pixels = new int[w * h];

    PixelGrabber grabber =
        new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
    try {
      grabber.grabPixels();
    } 
    catch (InterruptedException e) {
      // On interruption the size fields keep their previous values.
      return false;
    }

    // The per-row pad is (4 - (w*3) % 4) % 4, which is 0 when a row is already a multiple
    // of 4. w = 10, h = 2 gives 60 + 2*2 = 64.
    imageSize = w * h * 3 + (((4 - (w * 3) % 4) % 4) * h);
    // For w = 10, h = 2 this gives 64 + 54 = 118 bytes.
    fileSize = imageSize + FILE_HEADER_SIZE + INFO_HEADER_SIZE;
    width = w;
    height = h;

    return true;
  }

  /**
   * BMP rows are stored bottom row first, so the walk starts at the last row and steps back one
   * row each time a row ends. For width 3, height 2: index starts at 3 and rowStart at 2; after
   * pixels 3, 4 and 5, index becomes 2 - 3 = -1, then 0 after the increment, and pixels 0, 1 and 2
   * follow.
   */
  private void writePixelRows () {
    byte[] rgb = new byte[3];
    int pad = 0;
    int totalPad = 0;
    int count = width * height;
    int col = 1;
    int index = count - width;
    int rowStart = index - 1;

    // Write out each row of pixels

    try {
      // Each row must fill a multiple of 4 bytes; width 3 gives 9 bytes, so (4 - 1) % 4 = 3 zero
      // bytes follow each row.
      pad = (4 - ((width * 3) % 4)) % 4;

      // Each row is followed by zero pad bytes; rows are written bottom up
      
      for (int i = 0; i < count; i++) {
        int pixel = pixels[index];

        // The low byte of a default-RGB int is blue, so bytes go out as blue, green, red, the
        // 24-bit BMP order.
        rgb[0] = (byte)(pixel & 0xff);
        rgb[1] = (byte)((pixel >> 8) & 0xff);
        rgb[2] = (byte)((pixel >> 16) & 0xff);

        out.write(rgb);

        // Insert pad after the last column of a row
        if (col == width) {
          totalPad += pad;

          for (int j = 1; j <= pad; j++) {
            out.write(0);
          }

          col = 1;
          index = rowStart - width;
          rowStart = index;
        } 
        else {
          col++;
        }

        index++;
      }

      // Update counters to reflect total pad size
      fileSize += totalPad - pad;
      imageSize += totalPad - pad;
    } 
    catch (Exception e) {}
  }

  private void writeFileHeader () {
    try {
      out.write(signature);
      // Fields are little-endian: 118 is written as 76 00 00 00 in hex.
      out.write(intToBytes(fileSize));
      out.write(shortToBytes(reserved1));
      out.write(shortToBytes(reserved2));
      out.write(intToBytes(pixelDataOffset));
    } 
    catch (Exception e) {
    }
  }

  private void writeInfoHeader () {
    try {
      out.write(intToBytes(infoHeaderSize));
      out.write(intToBytes(width));
      out.write(intToBytes(height));
      out.write(shortToBytes(planes));
      out.write(shortToBytes(bitCount));
      out.write(intToBytes(compression));
      out.write(intToBytes(imageSize));
      out.write(intToBytes(xPixelsPerMeter));
      out.write(intToBytes(yPixelsPerMeter));
      out.write(intToBytes(colorsUsed));
      out.write(intToBytes(colorsImportant));
    } 
    catch (Exception e) {
    }
  }

  /**
   * Keeps the low 16 bits, least significant byte first.
   */
  private byte[] shortToBytes (int b) {
    byte[] retVal = new byte[2];
    retVal[0] = (byte)(b & 0xff);
    retVal[1] = (byte)((b >> 8) & 0xff);
    return retVal;
  }

  /**
   * Keeps all 32 bits, least significant byte first.
   */
  private byte[] intToBytes (int b) {
    byte[] retVal = new byte[4];
    retVal[0] = (byte)(b & 0x000000FF);
    retVal[1] = (byte)((b >> 8) & 0x000000FF);
    retVal[2] = (byte)((b >> 16) & 0x000000FF);
    retVal[3] = (byte)((b >> 24) & 0x000000FF);
    return retVal;
  }

  /**
   * Returns null when the file cannot be opened or read, when its sizes fail the checks, when its
   * bit count is neither 24 nor 8, or when any exception is thrown.
   */
  public Image load (String fname) {
    FileInputStream fin = null;
    try {
      fin = new FileInputStream(fname);

      // File header, fileHeaderSize characters
      int fileHeaderSize = FILE_HEADER_SIZE;
      byte[] fileHeader = new byte[fileHeaderSize];
      fin.read(fileHeader, 0, fileHeaderSize); // Read in the file header

      // Information header
      int infoHeaderSize = INFO_HEADER_SIZE;
      byte[] infoHeader = new byte[infoHeaderSize];
      fin.read(infoHeader, 0, infoHeaderSize); // Read in the information header

      // Each header field is assembled little-endian; masking with 0xff keeps a byte such as 0x80
      // from sign-extending into the higher bits.
      int fileSize = ((fileHeader[5] & 0xff) << 24) |
          ((fileHeader[4] & 0xff) << 16) |
          ((fileHeader[3] & 0xff) << 8) |
          (fileHeader[2] & 0xff);
      int biSize = ((infoHeader[3] & 0xff) << 24) |
          ((infoHeader[2] & 0xff) << 16) |
          ((infoHeader[1] & 0xff) << 8) |
          (infoHeader[0] & 0xff);
      int width = ((infoHeader[7] & 0xff) << 24) |
          ((infoHeader[6] & 0xff) << 16) |
          ((infoHeader[5] & 0xff) << 8) |
          (infoHeader[4] & 0xff);
      int height = ((infoHeader[11] & 0xff) << 24) |
          ((infoHeader[10] & 0xff) << 16) |
          ((infoHeader[9] & 0xff) << 8) |
          (infoHeader[8] & 0xff);
      int planes = ((infoHeader[13] & 0xff) << 8) |
          (infoHeader[12] & 0xff);
      int bitCount = ((infoHeader[15] & 0xff) << 8) |
          (infoHeader[14] & 0xff);
      int compression = (infoHeader[19] << 24) |
          (infoHeader[18] << 16) |
          (infoHeader[17] << 8) |
          (infoHeader[16]);
      int imageSize = ((infoHeader[23] & 0xff) << 24) |
          ((infoHeader[22] & 0xff) << 16) |
          ((infoHeader[21] & 0xff) << 8) |
          (infoHeader[20] & 0xff);
      int xPels = ((infoHeader[27] & 0xff) << 24) |
          ((infoHeader[26] & 0xff) << 16) |
          ((infoHeader[25] & 0xff) << 8) |
          (infoHeader[24] & 0xff);
      int yPels = ((infoHeader[31] & 0xff) << 24) |
          ((infoHeader[30] & 0xff) << 16) |
          ((infoHeader[29] & 0xff) << 8) |
          (infoHeader[28] & 0xff);
      int colorsUsed = ((infoHeader[35] & 0xff) << 24) |
          ((infoHeader[34] & 0xff) << 16) |
          ((infoHeader[33] & 0xff) << 8) |
          (infoHeader[32] & 0xff);
      int colorsImportant = ((infoHeader[39] & 0xff) << 24) |
          ((infoHeader[38] & 0xff) << 16) |
          ((infoHeader[37] & 0xff) << 8) |
          (infoHeader[36] & 0xff);

      // The pixel data cannot describe more pixels than the file holds bytes
      long dataLength = fin.getChannel().size() - fileHeaderSize - infoHeaderSize;
      // A zero or negative width or height returns null, as does a pixel count above the bytes
      // after the headers: a 100 by 100 image needs at least 10000 of them.
      if (width <= 0 || height <= 0 || (long)width * height > dataLength) {
        fin.close();
        return null;
      }

      Image img;
      // See if this is a 24-bit color image
      if (bitCount == 24) {
        if (imageSize == 0) {
          // Rows round up to 32 bits: width 10 needs 240 bits, (240 + 31) & ~31 = 256, which is 32
          // bytes per row.
          imageSize = (((width * bitCount + 31) & ~31) >> 3) * height;
        }
        // In bytes: 32 - 30 = 2 pad bytes for that width-10 row.
        int rowPad = (imageSize / height) - (width * 3);
        long rgbLength = ((long)width + rowPad) * 3 * height;
        if ((long)rowPad * height > dataLength || rgbLength > Integer.MAX_VALUE) {
          fin.close();
          return null;
        }
        int[] pixels = new int[height * width];

        // Read in the entire image
        byte[] rgb = new byte[(width + rowPad) * 3 * height];
        // Pixel rows are read from the pixel data offset in the file header when it lies past the
        // headers, and directly after the headers otherwise.
        int dataOffset = ((fileHeader[13] & 0xff) << 24) |
            ((fileHeader[12] & 0xff) << 16) |
            ((fileHeader[11] & 0xff) << 8) |
            (fileHeader[10] & 0xff);
        if (dataOffset > fileHeaderSize + infoHeaderSize) {
          // The channel shares its position with the stream, so the read below starts at the
          // offset.
          fin.getChannel().position(dataOffset);
        }
        fin.read(rgb, 0, ((width + rowPad) * 3) * height);

        // Bottom-up pixel order is reversed
        int k = 0;

        for (int j = 0; j < height; j++) {
          for (int i = 0; i < width; i++) {
            // Stored row j becomes image row height - j - 1, and each pixel is made opaque by
            // setting the alpha byte.
            pixels[width * (height - j - 1) + i] =
                0xff000000 | ((rgb[k + 2] & 0xff) << 16) |
                ((rgb[k + 1] & 0xff) << 8) |
                (rgb[k] & 0xff);

            k += 3;
          }

          // Skip the row pad
          k += rowPad;
        }

        // Create an image out of the pixels
        img =
            createImage(new MemoryImageSource(width, height,
            pixels, 0, width));
      } 
      // Check for 8-bit color image
      else if (bitCount == 8) {
        // Colors used defaults to 2^bitCount
        int c;
        int rowPad = 0;

        // Find out how many colors
        if (colorsUsed > 0) {
          c = colorsUsed;
        } 
        else {
          // With colorsUsed at zero, an 8-bit image has a 256-entry table.
          c = 1 << bitCount;
        }

        // Find out how much pixel data is here (protect against bad headers)
        if (imageSize == 0) {

          // Image size is rounded up to closest word
          imageSize = (((width * bitCount + 31) & ~31) >> 3) * height;
        }

        // Each table entry takes 4 bytes, so the table must fit in the bytes after the headers.
        if ((long)c * 4 > dataLength) {
          fin.close();
          return null;
        }

        // Color table
        int[] colorTable = new int[c];
        byte[] rgba = new byte[c * 4];
        // The table is read straight after the info header, and the indices straight after the
        // table; the file header offset is not consulted here.
        fin.read(rgba, 0, c * 4);

        // Load in the colors
        int k = 0;

        for (int i = 0; i < c; i++) {
          // Entries hold blue, green, red and a fourth byte that is skipped.
          colorTable[i] =
              0xff000000 | ((rgba[k + 2] & 0xff) << 16) |
              ((rgba[k + 1] & 0xff) << 8) |
              (rgba[k] & 0xff);

          k += 4;
        }

        // Calculate padding if necessary
        rowPad = (imageSize / height) - width;
        // Width 10 at 8 bits gives (80 + 31) & ~31 = 96 bits, or 12 bytes per row, so rowPad is 2.
        long indicesLength = ((long)width + rowPad) * height;
        if ((long)rowPad * height > dataLength || indicesLength > Integer.MAX_VALUE) {
          fin.close();
          return null;
        }
        int[] pixels = new int[width * height];
        byte[] indices = new byte[(width + rowPad) * height];
        fin.read(indices, 0, (width + rowPad) * height);

        // Bottom-up pixel order is reversed
        k = 0;

        for (int j = 0; j < height; j++) {
          for (int i = 0; i < width; i++) {
            // The mask maps each index into 0 to 255; an index past the table's end throws, and
            // the catch below then returns null.
            pixels[width * (height - j - 1) + i] = colorTable[indices[k] & 0xff];
            k++;
          }

          // Skip the row pad
          k += rowPad;
        }

        // Create an image out of the pixels
        img =
            createImage(new MemoryImageSource(width, height,
            pixels, 0, width));
      } else {
        // Any other bit count produces no image.
        img = null;
      }

      fin.close();

      return img;
    } 
    catch (Exception e) {
      // The stream is closed here as well, so a failed decode still releases the file.
      if (fin != null) {
        try {
          fin.close();
        } 
        catch (Exception ignored) {
        }
      }
      return null;
    }
  }
}
