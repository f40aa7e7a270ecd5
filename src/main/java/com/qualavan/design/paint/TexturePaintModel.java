package com.qualavan.design.paint;

import java.awt.Image;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * TexturePaintModel
 */
public class TexturePaintModel extends PaintModel {
	static final long serialVersionUID = 1L;
	/**
	 * BufferedImage is not Serializable, so writeObject and readObject carry the texture as width,
	 * height and a pixel array instead.
	 */
	transient BufferedImage texture;
	double anchorX, anchorY;
  double anchorWidth, anchorHeight;

  /**
   * 
   * Texture Paint
   * @param texture image of texture
   * @param anchor anchor rect
   */
  public TexturePaintModel(BufferedImage texture, Rectangle2D anchor) {
    if (texture == null) {
      throw new IllegalArgumentException("texture can't be null");
    }
    this.texture = texture;

    anchorX = anchor.getX();
    anchorY = anchor.getY();
    // The anchor size is stored as a ratio to the texture size. For example, a 40x20 anchor over a
    // 20x10 image gives 2 and 2, and getPaint multiplies these ratios by the texture size.
    anchorWidth = anchor.getWidth()/texture.getWidth();
    anchorHeight = anchor.getHeight()/texture.getHeight();
  }

  /**
   * @see PaintModel#getPaint()
   */
  public Paint getPaint() {
  	return new TexturePaint(
  			texture, 
  			new Rectangle2D.Double(anchorX, anchorY,
  					anchorWidth*texture.getWidth(), anchorHeight*texture.getHeight()));
  }
  
  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
    
    int width = texture.getWidth();
    int height = texture.getHeight();
    // Pixels are written as packed default-RGB ints in row-major order, with a scan width equal to
    // the image width.
    int pixels[] = new int[width*height];
    try {
      PixelGrabber pg = new PixelGrabber(texture, 0, 0, width, height, pixels, 0, width);
      pg.grabPixels();
      if ((pg.getStatus()&ImageObserver.ABORT) != 0) {
        throw new IOException("failed to load image contents");
      }
    } catch (InterruptedException e) {
      throw new IOException("image load interrupted");
    }
    
    // Width and height go before the pixel array, and readObject reads them back in this order.
    stream.writeInt(width);
    stream.writeInt(height);
    stream.writeObject(pixels);
  }

  private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException {
    stream.defaultReadObject();
    
    int width = stream.readInt();
    int height = stream.readInt();
    int pixels[] = (int[])stream.readObject();
    
    Toolkit tk = Toolkit.getDefaultToolkit();
    ColorModel cm = ColorModel.getRGBdefault();
    Image image = tk.createImage(new MemoryImageSource(width, height, cm, pixels, 0, width));
    // The texture is rebuilt as TYPE_INT_ARGB, so any alpha in the original texture is kept
    // after deserialization.
    texture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    texture.createGraphics().drawImage(image, 0, 0, null);
  }
}
