/*
 * Writes a design to an object stream as a fixed sequence and reads it back in the same order:
 * version number, description, design properties, page format, column settings, then the model
 * tree starting from the details section. Reading depends on two fields set by readDesign. The
 * version field decides which later-added fields are read, so older streams still load, and each
 * rebuilt model registers with the design field. Each write helper has a read twin that must
 * consume exactly what it produced, value for value, or every later read is misaligned.
 */
package com.qualavan.design.model;

import com.qualavan.design.border.BoxBorder;
import com.qualavan.design.border.ShadowBorder;
import com.qualavan.report.crosstab.PCrossTab;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * Writes a Design's properties, page format, columns and
 * model tree to an object stream and reads it back.
 */
public class DesignSerializer
	implements SwingConstants
{
	// serialize data version
	public static final int CURRENT_VERSION = 10;

	/**
	 * Holds the stream version from readDesign; readColumns and readModel compare against it, so
	 * they give correct results only after readDesign has read it.
	 */
	protected int version;
	/**
	 * Target for registerModel in readModel; readDesign sets it before reading any model.
	 */
	protected Design design;

	public DesignSerializer()
	{
	}

	public void writeDesign(Design design, ObjectOutputStream oos)
		throws IOException
	{
		// Written as CURRENT_VERSION, 10, so a stream written here passes every version check on
		// reading.
		oos.writeInt(CURRENT_VERSION);

		// write design props.
		oos.writeObject(design.getDescription());
		design.getDesignProperties().writeTo(oos);

		// page format
		writePageFormat(design.getPageFormat(), oos);

		// column info.
		writeColumns(design, oos);

		// write details panel
		writeModel(design.getDetails(), oos);
	}

	public Design readDesign(ObjectInputStream ois)
		throws Exception
	{
		version = ois.readInt();

		// create design
		Design design = new Design();

		// set reference before the models register themselves
		this.design = design;

		// set design props.
		design.setDescription((String)ois.readObject());
		// Streams before version 5 carry no design properties, so the new Design keeps its own.
		if( version>=5 )
			design.getDesignProperties().readFrom(ois);

		// page format
		design.setPageFormat(readPageFormat(ois));

		// column info.
		readColumns(design, ois);

		// link design frame to the details panel
		design.setDetails((PSection)readModel(ois));

		return design;
	}

	public void writePageFormat(PageFormat pf, ObjectOutputStream oos)
		throws IOException
	{
		Paper paper = pf.getPaper();

		oos.writeDouble(paper.getWidth());
		oos.writeDouble(paper.getHeight());
		oos.writeDouble(paper.getImageableX());
		oos.writeDouble(paper.getImageableY());
		oos.writeDouble(paper.getImageableWidth());
		oos.writeDouble(paper.getImageableHeight());
		oos.writeInt(pf.getOrientation());
	}

	public PageFormat readPageFormat(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		Paper paper = new Paper();
		// Java evaluates arguments left to right, so the doubles come back in write order: width,
		// height, then imageable x and y.
		paper.setSize(ois.readDouble(),ois.readDouble());
		paper.setImageableArea(ois.readDouble(),ois.readDouble(),
			ois.readDouble(),ois.readDouble());

		PageFormat pf = new PageFormat();
		pf.setOrientation(ois.readInt());
		pf.setPaper(paper);

		return pf;
	}

	public void writeColumns(Design design, ObjectOutputStream oos)
		throws IOException
	{
		oos.writeInt(design.getColumnCount());
		oos.writeInt(design.getColumnWidth());
		oos.writeInt(design.getColumnSpacing());
		oos.writeInt(design.getColumnOrientation());
	}

	public void readColumns(Design design, ObjectInputStream ois)
		throws IOException
	{
		// Versions 4 to 9 hold three column ints, and version 10 and later hold four; below 4 the
		// stream has none and the design keeps its defaults.
		if(version>=4)
		{
			design.setColumnCount(ois.readInt());
			design.setColumnWidth(ois.readInt());
			design.setColumnSpacing(ois.readInt());
		}

		// added ver.10
		if(version>=10)
		{
			design.setColumnOrientation(ois.readInt());
		}
	}

	/**
	 * Writes a <code>PModel</code> with its non-dependent children.
	 */
	public void writeModel(PModel model, ObjectOutputStream oos)
		throws IOException
	{
		oos.writeObject(model.getClass().getName());
		oos.writeObject(model.getName());

		writeRectangle(model.getBounds(), oos);
		oos.writeObject(model.getBackground());
		oos.writeObject(model.getForeground());
		oos.writeBoolean(model.isOpaque());
		writeFont(model.getFont(), oos);
		writeBoxBorder(model.getBox(), oos);
		writeShadowBorder(model.getShadow(), oos);

		// write childs data
		Vector childs = model.getChilds();
		// A null child list counts as empty, so a leaf writes count 0.
		int size = childs != null ? childs.size() : 0;
		int count = 0;

		// count non-dependent children.
		for( int n=0;n<size;n++)
			if(!((PModel)childs.get(n)).isDependent())
				count++;

		// The count covers only non-dependent children, the same test used in the loop below, so
		// readModel reads back exactly as many subtrees as are written.
		oos.writeInt(count);

		// walk backward to write child model correctly
		for( int n=size-1;n>=0;n--)
		{
			PModel child = (PModel)childs.get(n);

			if(!child.isDependent())
				writeModel(child,oos);
		}

		// Extra data follows all children, so readModel reads it after its child loop.
		model.writeExtra(oos);

		// added ver.6
		oos.writeObject(model.getPrintCondition());
	}

	public PModel readModel(ObjectInputStream ois)
		throws Exception
	{
		String className = (String)ois.readObject();
		// The class is loaded without running its static initializers and checked against PModel
		// before newInstance, which needs an accessible no-argument constructor.
		Class<?> modelClass = Class.forName(className, false,
			DesignSerializer.class.getClassLoader());
		if(!PModel.class.isAssignableFrom(modelClass))
			throw new InvalidClassException(className, "not a model class");
		PModel model = modelClass.asSubclass(PModel.class).newInstance();

		if(version>=8)
			model.setName((String)ois.readObject());

		model.setBounds(readRectangle(ois));
		model.setBackground((Color)ois.readObject());
		model.setForeground((Color)ois.readObject());
		model.setOpaque(ois.readBoolean());
		model.setFont(readFont(ois));
		model.setBox(readBoxBorder(ois));
		model.setShadow(readShadowBorder(ois));

		// read child's
		int count = ois.readInt();

		// Children arrive in the reverse of their getChilds order, since writeModel walks
		// backward, and are passed to add in stream order.
		for( int n=0;n<count;n++)
		{
			model.add(readModel(ois));
		}

		// Cross tab models load their trailing data through loadData with this serializer passed
		// in; all other models use readExtra.
		if(model instanceof PCrossTab)
			((PCrossTab)model).loadData(ois, this);
		else
			model.readExtra(ois);

		// added ver.6
		if(version>=6)
			model.setPrintCondition((String)ois.readObject());

		// link model and design
		design.registerModel(model);

		// Each child has already registered through its own readModel call, so registration runs
		// child first, parent last.
		return model;
	}

	public void writeRectangle(Rectangle r, ObjectOutputStream oos)
		throws IOException
	{
		oos.writeInt(r.x);
		oos.writeInt(r.y);
		oos.writeInt(r.width);
		oos.writeInt(r.height);
	}

	public Rectangle readRectangle(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		Rectangle r = new Rectangle();

		r.x = ois.readInt();
		r.y = ois.readInt();
		r.width = ois.readInt();
		r.height = ois.readInt();

		return r;
	}

	public void writeFont(Font font, ObjectOutputStream oos)
		throws IOException
	{
		oos.writeObject(font.getName());
		oos.writeInt(font.getStyle());
		oos.writeInt(font.getSize());
	}

	public Font readFont(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		String name = (String)ois.readObject();
		int style = ois.readInt();
		int size = ois.readInt();

		// Only name, style and size are stored, so any other font attributes are lost on reload.
		return new Font(name, style, size);
	}

	public void writeBoxBorder(BoxBorder box, ObjectOutputStream oos)
		throws IOException
	{
		if(box!=null)
		{
			oos.writeBoolean(true);
			writeInsets(box.getThickness(), oos);

			// Colors go out in top, left, bottom, right order, the order readBoxBorder passes them
			// to the BoxBorder constructor.
			oos.writeObject(box.getBorderColor(TOP));
			oos.writeObject(box.getBorderColor(LEFT));
			oos.writeObject(box.getBorderColor(BOTTOM));
			oos.writeObject(box.getBorderColor(RIGHT));
		}
		else
			oos.writeBoolean(false);
	}

	public BoxBorder readBoxBorder(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		BoxBorder box = null;

		// A leading false marks a missing border, returned as null with nothing more read.
		if(ois.readBoolean())
		{
			Insets thick = readInsets(ois);

			Color top = (Color)ois.readObject();
			Color left = (Color)ois.readObject();
			Color bottom = (Color)ois.readObject();
			Color right = (Color)ois.readObject();

			// create box
			box = new BoxBorder(top, left, bottom, right, thick);
		}

		return box;
	}

	public void writeShadowBorder(ShadowBorder shadow, ObjectOutputStream oos)
		throws IOException
	{
		if(shadow!=null)
		{
			oos.writeBoolean(true);
			writeInsets(shadow.getThickness(), oos);
			oos.writeObject(shadow.getBorderColor());
		}
		else
			oos.writeBoolean(false);
	}

	public ShadowBorder readShadowBorder(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		ShadowBorder shadow = null;

		if(ois.readBoolean())
		{
			Insets thick = readInsets(ois);
			Color c = (Color)ois.readObject();

			shadow = new ShadowBorder(c, thick);
		}

		return shadow;
	}

	public void writeInsets(Insets i, ObjectOutputStream oos)
		throws IOException
	{
		oos.writeInt(i.top);
		oos.writeInt(i.left);
		oos.writeInt(i.bottom);
		oos.writeInt(i.right);
	}

	public Insets readInsets(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		// Fields are read top, left, bottom, right, the order writeInsets writes them.
		Insets i = new Insets(0,0,0,0);

		i.top = ois.readInt();
		i.left = ois.readInt();
		i.bottom = ois.readInt();
		i.right = ois.readInt();

		return i;
	}

	public void writeObject(Object obj, ObjectOutputStream oos)
		throws IOException
	{
		// An object that is not Serializable is written as null rather than failing the write.
		try
		{
			// write null when the object cannot be written
			oos.writeObject(obj == null || obj instanceof Serializable ? obj : null);
		}
		catch(Exception e)
		{
			// the stream has already recorded the failed write
			if(e instanceof IOException)
				throw (IOException)e;
			// Other exceptions are rethrown as IOException carrying only their toString text.
			throw new IOException(e.toString());
		}
	}
}
