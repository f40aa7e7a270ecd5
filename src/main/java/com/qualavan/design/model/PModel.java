/*
 * Models a tree of rectangular layout elements, each with bounds relative to its parent, colors, a
 * font, a box and shadow border, and an ordered child list in which index 0 is frontmost. Drawing
 * runs background, component content, border and then children, with subclasses supplying content
 * through printComponent. Property setters report through a listener support that is created only
 * when the first listener is added. The same tree can also be written out as CSS and absolutely
 * positioned HTML DIVs. Adding or removing a child registers it with the Design found by walking
 * up the parent chain.
 */
package com.qualavan.design.model;

import com.qualavan.design.border.BoxBorder;
import com.qualavan.design.border.ShadowBorder;
import com.qualavan.report.crosstab.PCrossTab;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.SwingPropertyChangeSupport;

/**
 * defines container model
 */
public class PModel implements SwingConstants, Serializable, Cloneable {
	public static final long serialVersionUID = 1L;

	protected String name;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected Object constraints = null;

	protected Color foreground;
	protected Color background;
	protected boolean opaque;
	/**
	 * Outline last drawn in XOR mode by drawGhost; drawing it again erases it, so it must match
	 * what is on screen.
	 */
	protected transient Rectangle ghost;
	protected Font font;

	protected BoxBorder box;
	protected ShadowBorder shadow;

	protected PModel parent;
	/**
	 * Front-to-back order: add and moveToFront insert at index 0, printChildren draws from the
	 * end, so index 0 ends up on top.
	 */
	protected Vector childs = new Vector(4);

	protected boolean adjustToFont = true;
	protected String printCondition = null;

	protected transient boolean printIt = true;
	/**
	 * True only while paint runs on this node; it makes getPrintBounds return the plain bounds and
	 * allows text antialiasing.
	 */
	protected transient boolean painting = false;
	/**
	 * Dependent children are left out when getPrintBounds measures how far the children grow.
	 */
	protected transient boolean dependent = false;
	/**
	 * Children flagged this way are skipped by printChildren and must be drawn by whatever depends
	 * on them.
	 */
	protected transient boolean dependentPrint = false;

	protected transient boolean textAntialias = false;

	/**
	 * Created lazily by addPropertyChangeListener; transient, so a deserialized or cloned model
	 * starts with no listeners.
	 */
	private transient SwingPropertyChangeSupport changeSupport;
	/**
	 * Cache filled by the static getDesign lookup.
	 */
	protected transient Design design = null;

	public static final int DEFAULT_HEIGHT = 12;

	public static final int GAP = 3;
	public static final int GAP2 = 6;
	public static Font defaultFont = new Font("Dialog", Font.PLAIN, 10);
	private static Rectangle tmpRect = new Rectangle();

	/**
	 * No listener exists yet, so these setters fire nothing; setBackground with white also sets
	 * opaque to true.
	 */
	public PModel() {
		setForeground(Color.black);
		setBackground(Color.white);
		setFont(defaultFont);
		setOpaque(true);
		parent = null;
	}

	/**
	 * Drops every listener; clone calls this so a copy never notifies the original's listeners.
	 */
	public void reset() {
		changeSupport = null;
	}

	public void printBackground(Graphics g) {
		printBackground(g, false);
	}

	/**
	 * Fills only the area inside the border insets, in coordinates already translated to this
	 * node. The print bounds are used, so a node whose children grew when printed gets a taller
	 * fill. When forced and no background is set, white is used.
	 */
	public void printBackground(Graphics g, boolean forced) {
		if (isOpaque() || forced) {
			Insets insets = getInsets();
			Rectangle rect = getPrintBounds();
			if (forced && (getBackground() == null)) {
				g.setColor(Color.white);
			} else {
				g.setColor(getBackground());
			}
			g.fillRect(insets.left, insets.top, rect.width - insets.left - insets.right, rect.height - insets.top - insets.bottom);
		}
	}

	public void printComponent(Graphics g) {
	}

	/**
	 * Shadow is the outer border and box the inner one; a null component is passed, so the borders
	 * may not depend on it.
	 */
	public void printBorder(Graphics g) {
		Border border = new CompoundBorder(
			shadow,
			box);
		Rectangle rect = getPrintBounds();
		border.paintBorder(null, g, 0, 0, rect.width, rect.height);
	}

	/**
	 * A child is skipped if it is drawn by a dependent, or if a clip exists and does not meet its
	 * print bounds. Child bounds are in this node's coordinates, which match the clip because
	 * print has already translated g. A null clip draws every child.
	 */
	public void printChildren(Graphics g) {
		Rectangle rect = g.getClipBounds();
		for (int i = childs.size() - 1; i >= 0; i--) {
			PModel child = (PModel) childs.get(i);
			if (!child.dependentPrint && (rect == null || rect.intersects(child.getPrintBounds()))) {
				child.print(g);
			}
		}
	}

	/**
	 * Translating by x,y makes this node's drawing and its children's bounds relative to its own
	 * corner; the reverse translation restores g for the caller's next sibling. With printIt false
	 * the whole subtree is skipped.
	 */
	public void print(Graphics g) {
		if(printIt) {
			g.translate(x, y);

			printBackground(g);
			printComponent(g);
			printBorder(g);
			printChildren(g);

			g.translate(-x, -y);
		}
	}

	/**
	 * Unlike print, no translation is done, so the caller must have positioned g. The flag is set
	 * on this node only; children reached through printChildren keep their own value.
	 */
	public void paint(Graphics g) {
		painting = true;
		printBackground(g);
		printComponent(g);
		printBorder(g);
		printChildren(g);
		painting = false;
	}

	/**
	 * Lays text out inside the border insets using the design width and height, clips to that area
	 * and returns the string actually drawn. That string may be shortened by layoutCompoundLabel
	 * when it does not fit. For example, insets of 1 on every side in a 100x12 node give a text
	 * area of (1,1,98,10).
	 */
	public String printString(Graphics g, String text, int alignment, int valignment, Color color) {

		// Antialiasing is applied only while painting on screen; failures while setting hints are
		// ignored.
		if (textAntialias && painting) {
			try {
				Graphics2D g2 = (Graphics2D) g;
				g2.setRenderingHint(
					RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			} catch (Exception e) {
			}
		}

		g.setFont(getFont());
		FontMetrics metrics = g.getFontMetrics();

		String s;
		Icon icon = null;
		Rectangle viewR = new Rectangle();
		Insets insets = getInsets();
		viewR.x = insets.left;
		viewR.y = insets.top;
		viewR.width = width - (insets.left + insets.right);
		viewR.height = height - (insets.top + insets.bottom);
		Rectangle iconR = new Rectangle();
		Rectangle textR = new Rectangle();

		// The clip is saved so the text clip does not leak into later drawing on the same
		// Graphics.
		Shape clipSave = g.getClip();
		((Graphics2D)g).clip(viewR);

		s = SwingUtilities.layoutCompoundLabel(
					metrics, text, icon,
					alignment, valignment,
					CENTER, TRAILING,
					viewR, iconR, textR, 3);

		g.setColor(color);
		// drawString takes a baseline, hence the ascent added to the top of the laid-out text box.
		g.drawString(s, textR.x, textR.y + metrics.getAscent());

		g.setClip(clipSave);

		return s;
	}

	/**
	 * Rescales every descendant's bounds but not this node's own, truncating toward zero. For
	 * example, xr 1.5 and yr 2 turn a child at (10,5,30,12) into (15,10,45,24). Each setBounds
	 * fires its own "bounds" event.
	 */
	public void scale(double xr, double yr) {
		for (int i = childs.size() - 1; i >= 0; i--) {
			PModel child = (PModel) childs.get(i);

			Rectangle bounds = child.getBounds();
			bounds.x = (int) (bounds.x * xr);
			bounds.y = (int) (bounds.y * yr);
			bounds.width = (int) (bounds.width * xr);
			bounds.height = (int) (bounds.height * yr);
			child.setBounds(bounds);
			child.scale(xr, yr);
		}
	}

	/**
	 * A leaf XOR-draws an outline. The old one is drawn again to erase it, then the new one, and
	 * nothing happens when the rectangle is unchanged, so the outline is never toggled off by
	 * accident. A container keeps no outline of its own; it maps each child into the ghost by the
	 * size ratio and passes it down. Null clears every leaf outline in the subtree.
	 */
	public void drawGhost(Graphics graphics, Rectangle ghost) {
		if (childs.size() == 0) {
			if (graphics != null) {
				if (ghost == null || this.ghost == null || !ghost.equals(this.ghost)) {
					graphics.setXORMode(Color.white);
					if (this.ghost != null) {
						graphics.drawRect(this.ghost.x, this.ghost.y, this.ghost.width, this.ghost.height);
					}
					this.ghost = ghost;
					if (ghost != null) {
						graphics.drawRect(this.ghost.x, this.ghost.y, this.ghost.width, this.ghost.height);
					}
					graphics.setPaintMode();
				}
			}
		} else {
			double xr = 1.;
			double yr = 1.;

			if (ghost != null) {
				xr = (double) ghost.width / width;
				yr = (double) ghost.height / height;
			}

			for (int i = 0; i < childs.size(); i++) {
				PModel child = (PModel) childs.get(i);

				if (ghost == null) {
					child.drawGhost(graphics, null);
				} else {
					Rectangle bounds = child.getBounds();
					bounds.x = (int) (bounds.x * xr);
					bounds.y = (int) (bounds.y * yr);
					// Worked case: width 100 and a ghost 200 wide at x 50 give xr 2, so a child at
					// x 10, width 20 gets an outline at x 70, width 40.
					bounds.x += ghost.x;
					bounds.y += ghost.y;
					bounds.width = (int) (bounds.width * xr);
					bounds.height = (int) (bounds.height * yr);
					child.drawGhost(graphics, bounds);
				}
			}
		}
	}

	protected void onAdded() {
	}

	protected void onRemoved() {
	}

	public void add(PModel child) {
		add(child, true);
	}

	/**
	 * The same child twice is ignored. The parent is set before registration so the design lookup
	 * can see it. With update false only the event is suppressed; registration and onAdded still
	 * run. The event's old value is the previous parent.
	 */
	public void add(PModel child, boolean update) {
		if (childs.indexOf(child) == -1) {
			PModel old = child.parent;
			child.parent = this;
			childs.add(0, child);
			if (getDesign(this) != null) {
				getDesign(this).registerModel(child);
			}
			if (update)
				firePropertyChange("add", old, child);
			child.onAdded();
		}
	}

	public void remove(PModel model) {
		remove(model, true);
	}

	/**
	 * Does nothing when the model is not a direct child; otherwise it clears the parent link,
	 * unregisters, and fires and calls onRemoved just as add does.
	 */
	public void remove(PModel model, boolean update) {
		if (childs.remove(model)) {
			PModel old = model.parent;
			model.parent = null;
			if (getDesign(this) != null) {
				getDesign(this).unregisterModel(model);
			}
			if (update)
				firePropertyChange("remove", old, model);
			model.onRemoved();
		}
	}

	/**
	 * The end of the list is drawn first, so it is the back of the stack.
	 */
	public void moveToBack(PModel model) {
		if (childs.remove(model)) {
			childs.add(model);
			firePropertyChange("order", null, model);
		}
	}

	public void moveToFront(PModel model) {
		if (childs.remove(model)) {
			childs.add(0, model);
			firePropertyChange("order", null, model);
		}
	}

	/**
	 * The index counts positions after the model has been taken out; an index past the end makes
	 * Vector.add throw.
	 */
	public void setPosition(PModel model, int index) {
		if (childs.remove(model)) {
			childs.add(index, model);
			firePropertyChange("order", null, model);
		}
	}

	// container properties

	public void setX(int n) {
		// Single-coordinate setters go through setBounds, so a "bounds" event is fired and any
		// ghost outline is cleared.
		setBounds(new Rectangle(n, y, width, height));
	}

	public void setY(int n) {
		setBounds(new Rectangle(x, n, width, height));
	}

	public void setWidth(int n) {
		setBounds(new Rectangle(x, y, n, height));
	}

	public void setHeight(int n) {
		setBounds(new Rectangle(x, y, width, n));
	}

	/**
	 * Clearing the ghost stops a later drawGhost from XOR-drawing an outline that no longer
	 * matches the screen. The event gets a copy of the caller's rectangle. PropertyChangeSupport
	 * sends nothing when the old and new rectangles are equal.
	 */
	public void setBounds(Rectangle bounds) {

		ghost = null;

		Rectangle old = new Rectangle(x, y, width, height);
		x = bounds.x;
		y = bounds.y;
		width = bounds.width;
		height = bounds.height;

		firePropertyChange("bounds", old, new Rectangle(bounds));
	}

	/**
	 * Same update as setBounds, but without an event, for changes listeners must not see.
	 */
	public void _setBounds(Rectangle bounds) {

		ghost = null;

		Rectangle old = new Rectangle(x, y, width, height);
		x = bounds.x;
		y = bounds.y;
		width = bounds.width;
		height = bounds.height;
	}

	public void setBounds(int x, int y, int width, int height) {
		setBounds(new Rectangle(x, y, width, height));
	}

	public void setLocation(int x, int y) {
		setBounds(x, y, width, height);
	}

	public void setSize(int width, int height) {
		setBounds(x, y, width, height);
	}

	public void setForeground(Color color) {
		foreground = color;
		firePropertyChange("foreground", null, color);
	}

	/**
	 * A null background means transparent, so opacity follows whether a color is set.
	 */
	public void setBackground(Color color) {
		background = color;
		firePropertyChange("background", null, color);
		if (color != null) {
			setOpaque(true);
		} else {
			setOpaque(false);
		}
	}

	/**
	 * Pushes the same font to every descendant; each one fires its own event before this node
	 * does.
	 */
	public void setFont(Font font) {
		this.font = font;

		for (int i = childs.size() - 1; i >= 0; i--) {
			((PModel) childs.get(i)).setFont(font);
		}

		firePropertyChange("font", null, font);
	}

	/**
	 * Keeps style and size and swaps only the family; children get the name even when this node
	 * already uses it.
	 */
	public void setFont(String name) {
		if (!font.getName().equalsIgnoreCase(name)) {
			font = new Font(name, font.getStyle(), font.getSize());
		}

		for (int i = childs.size() - 1; i >= 0; i--) {
			((PModel) childs.get(i)).setFont(name);
		}

		firePropertyChange("style", null, font);
	}

	public void setFontSize(int n) {

		if (font.getSize() != n) {
			font = new Font(font.getName(), font.getStyle(), n);
		}

		for (int i = childs.size() - 1; i >= 0; i--) {
			((PModel) childs.get(i)).setFontSize(n);
		}

		firePropertyChange("font", null, font);
	}

	/**
	 * Switching bold off rebuilds the font so italic survives, so BOLD|ITALIC becomes ITALIC.
	 * Children get the flag whether or not this node changed.
	 */
	public void setBold(boolean value) {
		if (value) {
			if (!font.isBold()) {
				font = font.deriveFont(font.getStyle() | Font.BOLD);
			}
		} else {
			if (font.isBold()) {
				if (font.isItalic()) {
					font = new Font(font.getName(), Font.ITALIC, font.getSize());
				} else {
					font = new Font(font.getName(), Font.PLAIN, font.getSize());
				}
			}
		}

		for (int i = childs.size() - 1; i >= 0; i--) {
			((PModel) childs.get(i)).setBold(value);
		}

		firePropertyChange("style", null, font);
	}

	public void setItalic(boolean value) {
		if (value) {
			if (!font.isItalic()) {
				font = font.deriveFont(font.getStyle() | Font.ITALIC);
			}
		} else {
			if (font.isItalic()) {
				if (font.isBold()) {
					font = new Font(font.getName(), Font.BOLD, font.getSize());
				} else {
					font = new Font(font.getName(), Font.PLAIN, font.getSize());
				}
			}
		}
		for (int i = childs.size() - 1; i >= 0; i--) {
			((PModel) childs.get(i)).setItalic(value);
		}

		firePropertyChange("style", null, font);
	}

	/**
	 * Listeners get the new combined border, with shadow outer and box inner.
	 */
	public void setBox(BoxBorder box1) {
		box = box1;
		firePropertyChange(
			"border",
			null,
			new CompoundBorder(
				shadow,
				box));
	}

	public void setShadow(ShadowBorder shadow) {
		this.shadow = shadow;
		firePropertyChange(
			"border",
			null,
			new CompoundBorder(
				shadow,
				box));
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
		// The old value is always the opposite of the new one, so this event is never suppressed
		// as unchanged.
		firePropertyChange("opaque", new Boolean(!this.opaque), new Boolean(this.opaque));
	}

	public void setConstraints(Object constraints) {
		Object old = this.constraints;
		this.constraints = constraints;
		firePropertyChange("constraints", old, constraints);
	}

	public void setName(String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange("name", old, name);
	}

	/**
	 * The list is swapped in as is; parent links of its members are not touched, so clone sets
	 * them itself.
	 */
	public void setChilds(Vector childs1) {
		this.childs = childs1;
	}

	public void setParent(PModel parent1) {
		this.parent = parent1;
	}

	public void setDependent(boolean dependent) {
		this.dependent = dependent;
	}

	public void setDependentPrint(boolean dependentPrint) {
		this.dependentPrint = dependentPrint;
	}

	public void setAdjustToFont(boolean adjustToFont) {
		this.adjustToFont = adjustToFont;
	}

	public void setTextAntialias(boolean textAntialias) {
		this.textAntialias = textAntialias;
	}

	public void setPrintCondition(String printCondition) {
		this.printCondition = printCondition;
	}

	public void setPrintIt(boolean printIt) {
		this.printIt = printIt;
	}

	public String getName() {
		return name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Point getLocation() {
		return new Point(x, y);
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	public Rectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}

	public java.awt.Color getForeground() {
		return foreground;
	}

	public java.awt.Color getBackground() {
		return background;
	}

	public java.awt.Font getFont() {
		return font;
	}

	public BoxBorder getBox() {
		return box;
	}

	public ShadowBorder getShadow() {
		return shadow;
	}

	public Border getBorder() {
		return new CompoundBorder(
			shadow,
			box);
	}

	public boolean isOpaque() {
		return opaque;
	}

	public Vector getChilds() {
		return childs;
	}

	public PModel getParent() {
		return parent;
	}

	public Rectangle getGhost() {
		return ghost;
	}

	public boolean isAdjustToFont() {
		return adjustToFont;
	}

	public boolean isDependent() {
		return dependent;
	}

	public boolean isDependentPrint() {
		return dependentPrint;
	}

	public Object getConstraints() {
		return constraints;
	}

	public String getDisplayName() {
		return LABundle.getLAString(1);
	}

	public String getPrintCondition() {
		return printCondition;
	}

	public void setDesign(Design design) {
		this.design = design;
	}

	public Design getDesign() {
		return design;
	}

	public boolean isPrintIt() {
		return printIt;
	}

	/**
	 * Walks up from the model to the first node holding a design and stores the result on the
	 * model, null included. For example, a design on the root is found for a grandchild and then
	 * cached there.
	 */
	public static Design getDesign(PModel model) {
		Design design = null;
		for (PModel m = model; m != null; m = m.getParent()) {
			if (m.getDesign() != null) {
				design = m.getDesign();
				break;
			}
		}
		model.setDesign(design);
		return design;
	}

	/**
	 * Looks only at direct children, keeping their order.
	 */
	public Vector getChilds(Class clazz) {
		Vector result = new Vector();
		for (int i = 0, n = childs.size(); i < n; i++) {
			Object object = childs.get(i);
			if (clazz.isInstance(object)) {
				result.add(object);
			}
		}
		return result;
	}

	/**
	 * True when any descendant reports a variable size; a node with no children reports false.
	 */
	public boolean isVariableSize() {
		for (int i = 0, n = childs.size(); i < n; i++) {
			PModel child = (PModel) childs.get(i);
			if (child.isVariableSize()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the farthest right and bottom child edges, leaving out crosstabs. For example,
	 * children (10,5,30,12) and (50,0,20,40) give 70x40.
	 */
	public Dimension getMinimumSize() {
		Dimension minSize = new Dimension();
		for (int i = 0, n = childs.size(); i < n; i++) {
			PModel child = (PModel) childs.get(i);
			if (!(child instanceof PCrossTab)) {
				minSize.width = Math.max(minSize.width, child.x + child.width);
				minSize.height = Math.max(minSize.height, child.y + child.height);
			}
		}
		return minSize;
	}

	/**
	 * When not painting, this unions the design bounds and print bounds of printable, independent
	 * children. If they differ, only the height changes: the gaps above and below the design union
	 * are kept and the print union's height is put between them. For example, a union at y 0 with
	 * height 70 in a 100-high node leaves a bottom gap of 30, and a print union 110 high gives
	 * 0+110+30 = 140.
	 */
	public Rectangle getPrintBounds() {
		Rectangle bounds = getBounds();

		if (!painting) {

			Rectangle usual = new Rectangle();
			Rectangle print = new Rectangle();

			for (int i = 0; i < childs.size(); i++) {
				PModel child = (PModel) childs.get(i);
				if (!child.isDependent() && child.isPrintIt()) {
					usual.add(child.getBounds());
					print.add(child.getPrintBounds());
				}
			}

			if (!usual.equals(print)) {
				Insets insets = new Insets(0, 0, 0, 0);

				insets.left = usual.x;
				insets.top = usual.y;
				insets.right = bounds.width - (usual.x + usual.width);
				insets.bottom = bounds.height - (usual.y + usual.height);

				bounds.height = insets.top + print.height + insets.bottom;
			}
		}

		return bounds;

	}

	/**
	 * A null box or shadow adds no inset, since CompoundBorder skips a missing side.
	 */
	public Insets getInsets() {
		return new CompoundBorder(shadow, box).getBorderInsets(null);
	}

	/**
	 * Inner area in this node's own coordinates, while getInsideBounds gives the same area in the
	 * parent's coordinates.
	 */
	public Rectangle getPaintBounds() {
		Insets insets = getInsets();
		return new Rectangle(
			insets.left,
			insets.top,
			width - insets.left - insets.right,
			height - insets.top - insets.bottom);
	}

	public Rectangle getInsideBounds() {
		Insets insets = getInsets();
		return new Rectangle(
			x + insets.left,
			y + insets.top,
			width - insets.left - insets.right,
			height - insets.top - insets.bottom);
	}

	/**
	 * Copies the child tree deeply, giving each child clone the new parent. Fonts, colors,
	 * borders, constraints, the design cache and the root's parent link are shared with the
	 * original. Listeners are dropped by reset, and the copy is not registered with any design.
	 */
	public synchronized Object clone() {
		try {
			PModel clone = (PModel) super.clone();
			clone.reset();

			Vector childs1 = new Vector(childs.size());
			for (int i = 0; i < childs.size(); i++) {
				PModel child = (PModel) childs.get(i);
				PModel childClone = (PModel) child.clone();
				childClone.setParent(clone);
				childs1.add(childClone);
			}
			clone.setChilds(childs1);
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	public String toString() {
		return
			"x:"
				+ x
				+ " y:"
				+ y
				+ " width:"
				+ width
				+ " height:"
				+ height
				+ " box:"
				+ box
				+ " shadow:"
				+ shadow;
	}

	// properties

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Does nothing until a listener has been added.
		if (changeSupport != null) {
			changeSupport.firePropertyChange(propertyName, oldValue, newValue);
		}
	}
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (changeSupport == null) {
			changeSupport = new SwingPropertyChangeSupport(this);
		}
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (changeSupport != null) {
			changeSupport.removePropertyChangeListener(listener);
		}
	}

	protected void writeExtra(ObjectOutputStream oos) throws IOException {
	}

	protected void readExtra(ObjectInputStream ois) throws IOException, ClassNotFoundException {
	}

	// html encode & decode

	public String encodeColor(Color color) {
		// Gives an empty string for null and drops alpha; Color(255,128,0) becomes
		// "rgb(255,128,0)".
		if (color == null)
			return "";

		return
			"rgb("
				+ color.getRed()
				+ ","
				+ color.getGreen()
				+ ","
				+ color.getBlue()
				+ ")";
	}

	/**
	 * The family is always written as sans-serif; an italic bold 10-point font gives "font:italic
	 * bold 10px sans-serif".
	 */
	public String encodeFont(Font font) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("font:");

		if (font.isItalic())
			buffer.append("italic");
		if (font.isBold())
			buffer.append(" bold");

		buffer.append(" " + font.getSize() + "px");
		buffer.append(" sans-serif");

		return buffer.toString();
	}

	/**
	 * The CSS class selector comes from getName, which print(File,...) also uses as the DIV class.
	 */
	public void writeStyle(PrintWriter writer) {
		writer.println("." + getName());
		writer.println("{");
		writeProperties(writer);
		writer.println("}");
		writer.println();
	}

	/**
	 * Each border side's width comes from the box thickness and its color from that side. A
	 * background color is written only when the node is opaque.
	 */
	public void writeProperties(PrintWriter writer) {
		writer.println("\tposition:absolute;");

		if(box != null) {
			Insets insets = box.getThickness();
			writer.println("\tborder-top:" + insets.top + "px solid " + encodeColor(box.getBorderColor(TOP)) + ";");
			writer.println("\tborder-right:" + insets.right + "px solid " + encodeColor(box.getBorderColor(RIGHT)) + ";");
			writer.println("\tborder-bottom:" + insets.bottom + "px solid " + encodeColor(box.getBorderColor(BOTTOM)) + ";");
			writer.println("\tborder-left:" + insets.left + "px solid " + encodeColor(box.getBorderColor(LEFT)) + ";");
		}

		writer.println("\twidth:" + getWidth() + "px;");
		writer.println("\theight:" + getHeight() + "px;");

		if (this.opaque && background != null)
			writer.println("\tbackground-color:" + encodeColor(background) + ";");

		if (foreground != null)
			writer.println("\tcolor:" + encodeColor(foreground) + ";");

		if (font != null)
			writer.println("\t" + encodeFont(font) + ";");

	}

	protected boolean isPrintAsImage() {
		return false;
	}

	/**
	 * Offsets add up down the tree: a parent at (10,20) under offset (0,0) passes (10,20), so its
	 * child at (5,5) is placed at left 15, top 25. Children are written after this DIV closes,
	 * from the end of the list, so the frontmost child comes last in the output.
	 */
	public void print(File file, PrintWriter writer, int xoffset, int yoffset) {

		if (printIt) {
			writer.print("<DIV class=\"" + getName() + "\"");

			writer.print(" STYLE=\"");
			writer.print("left:" + (xoffset + getX()) + "px;");
			writer.print("top:" + (yoffset + getY()) + "px;");
			writer.print("\">");

			if (isPrintAsImage()) {
				printAsImage(file, writer, xoffset, yoffset);
			} else {
				printComponent(file, writer, xoffset, yoffset);
			}

			writer.println("<BR></DIV>");

			for (int i = childs.size() - 1; i >= 0; i--) {
				PModel child = (PModel) childs.get(i);
				child.print(file, writer, xoffset + getX(), yoffset + getY());
			}
		}
	}

	/**
	 * Renders the subtree into an RGB image sized to the print bounds minus the insets, with no
	 * translation. If saving fails, the stack trace is printed and no IMG tag is written.
	 */
	public void printAsImage(File file, PrintWriter writer, int xoffset, int yoffset) {
		Insets insets = getInsets();

		Rectangle rect = getPrintBounds();
		rect.width -= insets.left + insets.right;
		rect.height -= insets.top + insets.bottom;

		BufferedImage image = new BufferedImage (rect.width, rect.height, BufferedImage.TYPE_INT_RGB);

		Graphics2D g2 = image.createGraphics();

		printBackground(g2);
		printComponent(g2);
		printBorder(g2);
		printChildren(g2);

		Image img = null;
		String src;

		try {
			src = saveImage(file, image);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		writer.print("<IMG title=\"\"");
		writer.print("src=\"" + src + "\">");
	}

	/**
	 * Writes a JPEG at quality 0.5 into a sibling folder named after the output file minus its
	 * extension plus "_files", under a unique temp name. For example, report.html gives
	 * report_files/imageNNN.img. The returned path is relative to the output file's folder and
	 * uses the platform separator.
	 */
	private String saveImage(File file, BufferedImage image) throws IOException {
		String path = file.getAbsolutePath();
		int p = path.lastIndexOf(".");
		if(p != -1) {
			path = path.substring(0, p);
		}
		path += "_files";
		File dir = new File(path);
		dir.mkdirs();
		File temp = File.createTempFile("image", ".img", dir);
		FileOutputStream os = new FileOutputStream(temp);
		try {
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(os);
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
			param.setQuality(0.5f, false);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(image);
		} finally {
			os.close();
		}

		return dir.getName() + File.separator + temp.getName();
	}

	/**
	 * Hook for subclasses to write their HTML content inside the DIV.
	 */
	public void printComponent(File file, PrintWriter writer, int xoffset, int yoffset) {
	}

}
