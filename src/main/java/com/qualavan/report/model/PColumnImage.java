/*
 * Models an image element bound to a database column by table and column name. setData accepts an
 * ImageIcon or a byte array and clears the image for anything else. With no image, the print
 * bounds shrink to zero size and the element reports a variable size, so layout can close the gap.
 * writeExtra and readExtra append the names and column index after the parent's data.
 */
package com.qualavan.report.model;

import com.qualavan.db.ColumnName;
import com.qualavan.design.model.PImage;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ImageIcon;

public class PColumnImage extends PImage implements TotalSpec {

	static final long serialVersionUID = 1L;

	private String tableName;
	private String columnName;
	/**
	 * Defaults to 0 until set or read from a stream.
	 */
	private int columnIndex;

	public PColumnImage() {
		this(null, null);
	}

	public PColumnImage(String table, String column) {
		super();
		setTableName(table);
		setColumnName(column);
		setAlignment(2, 1);
	}

	@Override
	public Rectangle getPrintBounds() {
		// With no icon or no loaded image, the element keeps its x and y position but takes no
		// space.
		if ((icon == null) || (icon.getImage() == null))
			return new Rectangle(x, y, 0, 0);
		else
			return super.getPrintBounds();
	}

	@Override
	public boolean isVariableSize() {
		return true;
	}

	public void setData(Object data) {
		if (data instanceof ImageIcon) {
			setImage((ImageIcon)data);
		} else if (data instanceof byte[]) {
			setImage((byte[])data);
		} else {
			// Null and any other type, such as a String, clear the image; the cast selects the
			// byte-array overload.
			setImage((byte[])null);
		}
	}

	public void setTableName(String value) {
		tableName = value;
	}

	public void setColumnName(String value) {
		columnName = value;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public int getType() {
		return 0;
	}

	public String getTableName() {
		return tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public int getTotalType() {
		return 0;
	}

	@Override
	public String getDisplayName() {
		return LABundle.getLAString(59);
	}

	public String getFullName() {
		// Null parts print as "null", giving "null.null" for an unbound image.
		return getTableName() + "." + getColumnName();
	}

	public void setFullName(String name) {
		setTableName(ColumnName.getTableName(name));
		setColumnName(ColumnName.getColumnName(name));
		// An empty property name reports a general change.
		firePropertyChange("", null, null);
	}

	//
	// Object serialization code
	//

	@Override
	protected void writeExtra(ObjectOutputStream stream) throws IOException {
		// Written in the same order readExtra reads them.
		super.writeExtra(stream);
		stream.writeObject(tableName);
		stream.writeObject(columnName);
		stream.writeInt(columnIndex);
	}

	@Override
	protected void readExtra(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		super.readExtra(stream);
		setTableName((String)stream.readObject());
		setColumnName((String)stream.readObject());
		setColumnIndex(stream.readInt());
	}
}
