/*
 * Models an image element of a design that can be drawn onto a Graphics or exported as an HTML IMG
 * tag plus a separate image file. The image is held as an ImageIcon and, when it came from bytes
 * or a file, also as its raw bytes, which serialization and HTML export both prefer. Both output
 * paths share computeImageBounds, which pads the icon by 6 pixels, fits it into the insets-reduced
 * area according to the scale, proportional, reduce and enlarge flags, and then places it using
 * the alignment codes.
 */
package com.qualavan.design.model;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;

import javax.swing.ImageIcon;

public class PImage
	extends PModel
{
	static final long serialVersionUID = 1L;
	
	protected ImageIcon icon;
	private boolean scale;
	private boolean proportional;
	private boolean reduce;
	private boolean enlarge;
	private int horizontalAlignment;
	private int verticalAlignment;
	/**
	 * Raw encoded image data; null when the image was set from an ImageIcon, which makes
	 * writeExtra serialize the icon instead.
	 */
	private byte[] imageBytes;
	private transient boolean pathStale = false;
	/**
	 * Relative path of the image file last written by HTML export, reused by later exports until a
	 * setImage call clears it.
	 */
	private transient String imagePath = null;
		
	/////////////////////////////////////////////////////////////////////////////
	// Constructors
	/////////////////////////////////////////////////////////////////////////////
	public PImage()
	{
		super();
		
		// By default the image scales proportionally both down and up and is centered on both
		// axes.
		scale = true;
		proportional = true;
		reduce = true;
		enlarge = true;
		setAlignment(0, 0);
		imageBytes = null;
		imagePath = null;
	}	

	public PImage(byte[] bytes)
	{
		this();
		setImage(bytes);
	}
	
	public PImage(String fileName)
	{
		this();
		setImage(fileName);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Public methods
	/////////////////////////////////////////////////////////////////////////////
	public void setAlignment(int horizontal, int vertical)
	{
		horizontalAlignment = horizontal;
		verticalAlignment = vertical;
	}
	
	public void setHorizontalAlignment(int horizontal)
	{
		horizontalAlignment = horizontal;
	}
	
	public void setVerticalAlignment(int vertical)
	{
		verticalAlignment = vertical;
	}
	
	/**
	 * Scales original to the container's width keeping its aspect ratio, then, if that is too
	 * tall, shrinks it to the container's height. Example: 100x50 into 50x20 first gives 50x25,
	 * which is too tall, so width becomes 50*20/25 = 40 and the result is 40x20. Integer division
	 * truncates.
	 */
	protected Dimension fitDimension(Dimension original, Dimension container)
	{
		Dimension fit = new Dimension();
		fit.height = original.height * container.width / original.width;
		fit.width  = container.width;
		if( fit.height > container.height ) {
			fit.width = fit.width * container.height / fit.height;
			fit.height = container.height;
		}
		return fit;
	}
	
	/**
	 * Horizontal codes 0, 2 and 4 mean center, left and right; vertical codes 0, 1 and 3 mean
	 * center, top and bottom. Any other code, or an image at least as large as the container on
	 * that axis, leaves that offset at 0. Example: width 40 centered in 50 gives x = 5.
	 */
	protected Point computeAlignedOffset(Dimension adjusted, Dimension container)
	{
		Point offset = new Point(0,0);
		if( adjusted.width < container.width ) {
			switch( horizontalAlignment ) {
				case 0:
					offset.x = (container.width - adjusted.width)/2;
					break;
				case 2:
					offset.x = 0;
					break;
				case 4:
					offset.x = container.width - adjusted.width;
					break;
			}
		}
		if( adjusted.height < container.height ) {
			switch( verticalAlignment ) {
				case 0:
					offset.y = (container.height - adjusted.height)/2;
					break;
				case 1:
					offset.y = 0;
					break;
				case 3:
					offset.y = container.height - adjusted.height;
					break;
			}
		}
		return offset;
	}
	
	
	/**
	 * Returns the image rectangle in component coordinates, shifted by the left and top insets.
	 */
	private Rectangle computeImageBounds()
	{
		// Compute our overall size
		Insets insets = getInsets();
		Dimension container = new Dimension( 
			width - insets.left - insets.right, 
			height - insets.top - insets.bottom);
		// The icon is padded by 6 pixels in each dimension before fitting.
		Dimension adjusted = new Dimension( 
			icon.getIconWidth() + 6,
			icon.getIconHeight() + 6);
		Point offset = new Point(0,0);
		
		// Compute our image size
		if( scale &&	// Any scaling
			proportional &&	// Proportional scaling
			( 
				( reduce && ( adjusted.width > container.width || adjusted.height > container.height ) ) ||
				( enlarge && ( adjusted.width < container.width || adjusted.height < container.height ) ) 
			)
		) {
			// Fitting happens only with proportional scaling, and only when the padded image
			// overflows the container on either axis (reduce) or falls short of it on either axis
			// (enlarge). Example: a 94x44 icon pads to 100x50; in a 200x200 container with enlarge
			// it becomes 200x100, and centering then gives a y offset of 50.
			adjusted = fitDimension(adjusted, container);			
		}
		offset = computeAlignedOffset(adjusted, container);
		// Non-proportional scaling ignores the computed offset and stretches the image over the
		// whole inner area.
		if( scale && !proportional ) {
			// Image should be the size of the container
			return new Rectangle(insets.left,insets.top,container.width,container.height);
		}
		// Image with offset
		return new Rectangle(offset.x + insets.left, offset.y + insets.top,
							 adjusted.width, adjusted.height);
	}
	
	public void printComponent(Graphics g)
	{
		// Draws nothing without a loaded image; otherwise the image is stretched to the computed
		// bounds.
		if( icon == null || icon.getImage() == null ) return;
		Rectangle bounds = computeImageBounds();
		g.drawImage(icon.getImage(), bounds.x, bounds.y, bounds.width, bounds.height, null);				
	}
	
	public void printComponent(File file, PrintWriter out, int frameNumber, int framesTotal)
	{
		// Exports only images that have raw bytes, so an image set from an ImageIcon produces no
		// tag.
		if( imageBytes == null || icon == null || icon.getImage() == null || file == null ) return;	
		
		// Writes the bytes once into a directory beside the output file, named after it without
		// its extension plus _files, so page.html gives page_files with a new image*.img inside.
		// The stored path is relative to the output file's directory, so the tag resolves from the
		// exported page.
		if( pathStale || imagePath == null) {
			try {
				String dirPath = file.getAbsolutePath();
				int index = dirPath.lastIndexOf(".");
				if( index != -1 ) dirPath = dirPath.substring(0, index);
				dirPath = dirPath + "_files";
				File  dir = new File(dirPath);
				dir.mkdirs(); 
				File imageFile = File.createTempFile("image",".img", dir);
				FileOutputStream imageStream = new FileOutputStream(imageFile);
				imageStream.write(imageBytes);
				imageStream.close();
				imagePath = dir.getName() + File.separator + imageFile.getName();
			}
			catch (Exception e) {
				// On any write failure the tag is skipped for this call.
				e.printStackTrace();
				return;
			}
		}
		if( imagePath == null ) return;
		// The width and height attributes use the same bounds as on-screen drawing. println after
		// each alignment value puts a line break inside the tag, which HTML treats as whitespace.
		Rectangle bounds = computeImageBounds();
		out.print("<IMG title=\"\"");
		out.print(" width=" + bounds.width );
		out.print(" height=" + bounds.height );
		out.print(" align=");
		switch( horizontalAlignment ) {
			case 0:
				out.println("center");
				break;
			case 2:
				out.println("left");
				break;
			case 4:
				out.println("right");			
				break;
		}
		out.print(" valign=");
		switch( verticalAlignment ) {
			case 0:
				out.println("middle");
				break;
			case 1:
				out.println("top");
				break;
			case 3:
				out.println("bottom");
				break;
		}
		out.print("src=\"" + imagePath + "\">");
	}

	/////////////////////////////////////////////////////////////////////////////
	// Property Setter Methods
	/////////////////////////////////////////////////////////////////////////////
	public void setImage(ImageIcon image)
	{
		// Clearing the bytes makes later serialization write the icon object and stops HTML export
		// from writing a file; clearing imagePath drops any earlier exported path.
		imageBytes = null;
		imagePath = null;
		// A null argument is replaced by an empty ImageIcon, and that replacement is what the
		// property change reports.
		if( image != null ) this.icon = image;
		else image = this.icon = new ImageIcon();
		firePropertyChange("imageIcon", null, image);
	}
	
	/** Set an image directly from bits */
	public void setImage(byte[] bits)
	{
		// The bytes are kept as given for serialization and export; null yields an empty icon.
		imageBytes = bits;
		imagePath = null;
		if( bits == null ) this.icon = new ImageIcon();
		else this.icon = new ImageIcon(bits);
		firePropertyChange("imageIcon", null, icon);
	}

	/** Load an image directly from a file 
	 *  Currently can't handle URLs */
	public void setImage(String fileName)
	{
		// File.length() is 0 for a missing file, so a missing or empty file ends as null bytes and
		// an empty icon; a read error does the same.
		File f = new File( fileName );
		int length = (int)f.length();
		imageBytes = null;
		if( length > 0 ) {
			try {
				imageBytes = new byte[length];
				FileInputStream stream = new FileInputStream(f);
				stream.read(imageBytes);
				stream.close();
			}
			catch (Exception e) { imageBytes = null; }
		}
		// Going through the byte setter fires the property change and resets the export path.
		setImage(imageBytes);
	}
	
	public void setScale( boolean scale )
	{
		this.scale = scale;
	}
	
	public void setProportional( boolean proportional )
	{
		this.proportional = proportional;
	}
	
	public void setReduce( boolean reduce )
	{
		this.reduce = reduce;
	}
	
	public void setEnlarge( boolean enlarge )
	{
		this.enlarge = enlarge;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Property Getter Methods
	/////////////////////////////////////////////////////////////////////////////
	public boolean getScale()
	{
		return scale;
	}
	
	public boolean getProportional()
	{
		return proportional;
	}
	
	public boolean getReduce()
	{
		return reduce;
	}
	
	public boolean getEnlarge()
	{
		return enlarge;
	}

	public int getHorizontalAlignment()
	{
		return horizontalAlignment;
	}
	
	public int getVerticalAlignment()
	{
		return verticalAlignment;
	}
	
	public Image getImage()
	{
		return icon.getImage();
	}
	
	public ImageIcon getImageIcon()
	{
		return icon;
	}
	
	public String getDisplayName()
	{
		return LABundle.getLAString(2);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Serialization
	/////////////////////////////////////////////////////////////////////////////
	@Override
	protected void writeExtra(ObjectOutputStream out) throws IOException
	{
		// The write order here must match readExtra field for field.
		out.writeBoolean(scale);
		out.writeBoolean(proportional);
		out.writeBoolean(reduce);
		out.writeBoolean(enlarge);
		out.writeInt(horizontalAlignment);
		out.writeInt(verticalAlignment);
		// Bytes are written in preference to the icon because they keep the original encoded data;
		// readExtra tells the two apart by type.
		if( imageBytes != null ) out.writeObject(imageBytes);
		else out.writeObject(icon);
	}
	
	@Override
	protected void readExtra(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		scale = in.readBoolean();
		proportional = in.readBoolean();
		reduce = in.readBoolean();
		enlarge = in.readBoolean();
		horizontalAlignment = in.readInt();
		verticalAlignment = in.readInt();
		Object obj = in.readObject();
		if( obj instanceof ImageIcon ) {
			imageBytes = null;
			icon = (ImageIcon)obj;
		}
		else {
			imageBytes = (byte[])obj;
			// Rebuilds the icon from the bytes, clears imagePath so the next export writes a fresh
			// file, and fires the property change.
			setImage(imageBytes);
		}
	}
	
}
