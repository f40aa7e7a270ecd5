/*
 * FormColumn carries both the database definition of one column and the settings for showing it as
 * a field in a GUI form. A FieldType drives the data type name, the fallback default value and,
 * through getComponent, the editor that is linked back to this column. Values live in the
 * inherited Value object: the typed getters read it, and each typed setter writes to it and then
 * fires column change code 3. Cloning gives the copy its own Value holding the same object, while
 * copy2 turns integer fields into read-only short text columns.
 */
package com.qualavan.forms;

import com.qualavan.db.Column;
import com.qualavan.db.ColumnRelation;
import com.qualavan.forms.gui.DbFormComponent;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.Value;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * This class represents a column in a database table and also serves as a model of how
 * the column is represented in a gui form as a field.
 */

public class FormColumn extends Column {

	public static final int NO_TYPE = -1;
    public static final int TYPE_INT = 0;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_LONG = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_DOUBLE = 3;
    public static final int TYPE_STRING = 10;
    public static final int TYPE_DATE = 11;
    public static final int TYPE_TIME = 12;
    public static final int TYPE_TIMESTAMP = 13;
    public static final int TYPE_BOOLEAN = 14;
    public static final int TYPE_BYTES = 15;
    public static final int TYPE_OBJECT = 16;
    public static final int TYPE_IMAGE = 17;
    public static final int TYPE_NULL = 18;
    /**
     * A single shared Value holding null, kept in an Object-typed constant like the other value
     * constants.
     */
    public static final Object NULL_VALUE = new Value(null);
    public static final Object ZERO_INTEGER = new Integer(0);
	public static final Object ONE_INTEGER = new Integer(1);

    /**
     * These three are computed once, when the class is initialized, so they keep the date and time
     * of class loading rather than the time they are read.
     */
    public static final Object TODAY_DATE = new java.sql.Date(Value.clearTime(System.currentTimeMillis()));
    public static final Object NOW_TIME = new java.sql.Time(Value.clearDate(System.currentTimeMillis()));
    public static final Object NOW_TIMESTAMP = new java.sql.Timestamp(System.currentTimeMillis());
    
    /**
     * These colours are static but not final, so assigning one changes it for every form that
     * reads it afterwards.
     */
    public static Color DEFAULT_BACKGROUND = Color.white;
    public static Color DEFAULT_FOREGROUND = Color.black;
    public static Color SELECTED_BACKGROUND = Color.yellow.brighter();
	public static Color SELECTED_FOREGROUND = Color.black;
	public static Color ERROR_BACKGROUND = Color.red.brighter();
	public static Color HIGHLIGHT_BACKGROUND = Color.white;
	
	/** This is the model - how this column is represented in the form */
	private FieldType formType;
	/** This is the ui component for this field in the form */
    private DbFormComponent component;
	/** This is the label for the form field */
    private String label;
	/** This is the description for the form field */
    private String description;
	/**
	 * Holds a GridBagConstraints when the grid constructor is used, otherwise whatever object the
	 * caller passed, which may be null.
	 */
	private Object layoutConstraints;
	/** True if the contents of this column are editable */
    private boolean editable;
	/** True if the form field will be visible */
    private boolean visible;
	private ColumnRelation database;
	private String hint;
	
		  /**
		   * These three are kept only in this class and read through their getters; they are not
		   * passed to the superclass.
		   */
		  private boolean nullable;
		  private int maxLength;
		  private int scale;
 	private int displayWidth;
	
 	/** Cached row index of this column, cleared on clone */
 	private Integer cachedRowIndex = null;
 	
 	public FormColumn(String columnName, String tableName, boolean rowId, int maxLength, int scale, 
			boolean searchable, Object defaultValue, Object maxValue, Object minValue, boolean nullable, 
			boolean readOnly, boolean synched, boolean isVirtual, FieldType formType,
			String label, String description, String hint, 
			int gridX, int gridY, int gridWidth, int gridHeight, 
			double weightX, double weightY, int anchor, int fill, 
			Insets insets, boolean editable, boolean visible, int displayWidth, ColumnRelation database) {
		// Delegates with null constraints and then replaces them with a GridBagConstraints built
		// from the grid arguments, with internal padding ipadx and ipady both 0.
		this(columnName, tableName, rowId, maxLength, scale, searchable, defaultValue, maxValue, minValue, nullable, readOnly, synched,
				isVirtual, formType, label, description, hint, null, editable, visible, displayWidth, database);
		layoutConstraints = new GridBagConstraints(gridX, gridY, gridWidth, gridHeight, weightX, weightY, anchor, fill, insets, 0, 0);
	}

	public FormColumn(String columnName, String tableName, boolean rowId, int maxLength, int scale, 
			boolean searchable, Object defaultValue, Object maxValue, Object minValue, boolean nullable, 
			boolean readOnly, boolean synched, boolean isVirtual, FieldType formType,
			String label, String description, String hint, Object layoutConstraints, boolean editable, boolean visible, 
			int displayWidth, ColumnRelation database) {
		// The superclass gets a size of 0, and the data type is taken from the form type's type
		// name rather than from a parameter.
		super(columnName, tableName, 0);
		setDataType(formType.getTypeName());
		setRowId(rowId);
		// A null default is replaced by the form type's own default, so a column built with a null
		// default still starts with the FieldType's value.
		if(defaultValue == null) defaultValue = formType.getDefaultValue();
		setDefaultValue(defaultValue);
		setMinValue(minValue);
		setMaxValue(maxValue);
		setReadOnly(readOnly);
		setSynched(synched);
		setVirtual(isVirtual);
		setSearchable(searchable);
		this.formType = formType;
		this.label = label;
		this.description = description;
		this.hint = hint;
		this.layoutConstraints = layoutConstraints;
		this.editable = editable;
		this.visible = visible;
		this.displayWidth = displayWidth;
		this.database = database;

		this.nullable = nullable;
		// The inherited uniqueOrNull flag is set only for SHORT_TEXT_2 fields and is false for
		// every other form type.
		uniqueOrNull = (formType == FieldType.SHORT_TEXT_2);
		this.maxLength = maxLength;
		this.scale = scale;
	}

	/** Copies the column definition from another column. */
	public void copyFrom(Column column) {
			// Only the Column-level properties below are copied; the label, layout, component,
			// flags and value of this object stay as they were.
			setTable(column.getTable());
			setTableName(column.getTableName());
			setName(column.getName());
			setQuote(column.getQuote());
			setType(column.getType());
			setTypeName(column.getTypeName());
			setSize(column.getSize());
			setOrder(column.getOrder());
			setTotal(column.getTotal());
			setPersistent(column.isPersistent());
	}

	@Override
	public synchronized Object clone() {
		// super.clone is shallow, so the copy shares the component, form type and relation with
		// this column; the cached row index is reset and a fresh Value is made so that setting the
		// copy's value leaves this one's Value untouched, though both still point at the same held
		// object.
		FormColumn column = (FormColumn)super.clone();
		column.cachedRowIndex = null;
		column.value = new Value();
		column.value.setObject(getValue().getObject());
		return column;
	}
	
    /** Creates the editor component for this field on first use */
	public Component getComponent() {
		// The editor is created on first call and linked back to this column; later calls return
		// the same instance, which clone also shares.
		if(component == null) {
			component = formType.createEditor();
			component.setColumn(this);
		}
		return (Component)component;
	}
	
	protected void setCachedRowIndex(Integer cachedRowIndex) {this.cachedRowIndex = cachedRowIndex;}
	public Integer getCachedRowIndex() {return cachedRowIndex;}
	
	public FieldType getFormType() {return formType;}
	public String getLabel() {return label;}
	public String getDescription() {return description;}
	public Object getLayoutConstraints() {return layoutConstraints;}
	public boolean isEditable() {return editable;}
	public boolean isVisible() {return visible;}
	public int getDisplayWidth() {return displayWidth;}
	public ColumnRelation getDatabase() {return database;}

	public boolean isNullable() {return nullable;}
		public int getMaxLength() {return maxLength;}
		public int getScale() {return scale;}	

	/**
	 * Does nothing until getComponent has created the editor.
	 */
	public void requestComponentFocus() {if(component != null) ((Component)component).requestFocus();}
	public void setLabel(String label) {this.label = label;}
	public void setDescription(String description) {this.description = description;}
	public void setEditable(boolean editable) {
		// Listeners are notified only on a real change, so setting the same flag twice fires once.
		if(editable != this.editable) {
			this.editable = editable;
			fireColumnChange(6);
		}
	}
	public void setVisible(boolean visible) {
		if(visible != this.visible) {
			this.visible = visible;
			fireColumnChange(5);
		}
	}
	public void setDisplayWidth(int displayWidth) {this.displayWidth = displayWidth;}
	
	@Override
	public Value getValue() {return super.getValue();}
	@Override
	public void setValue(Object value) {
	    // Unwraps a Column and then a Value in that order, so passing another FormColumn whose
	    // Value holds Integer 5 stores the plain Integer 5.
	    if(value instanceof Column)
	    	value = ((Column)value).getValue();
	    if(value instanceof Value)
	    	value = ((Value)value).getObject();
	    super.setValue(value);
	}

	/** Get various values and types directly from the value object. */
	public final int getInt() {return (value != null) ? value.getInt() : 0;}
	public final long getLong() {
	    return(value != null ? value.getLong() : 0L);
	}
	public final double getFloat() {
	    return(value != null ? value.getFloat() : 0.f);
	}
	public final double getDouble() {
	    return(value != null ? value.getDouble() : 0.);
	}
	public final boolean getBoolean() {
	    return(value != null ? value.getBoolean() : false);
	}
	public final String getString() {
	    return(value != null ? value.getString() : null);
	}
	public final Date getDate(){
	    return(value != null ? value.getDate() : null);
	}
	public final Time getTime(){
	    return(value != null ? value.getTime() : null);
	}
	public final Timestamp getTimestamp(){
		return (value != null ? value.getTimestamp() : null);
	}
	public final byte[] getByteArray(){
		return (value != null ? value.getByteArray(): null);
	}
	public final Object getObject2(){
	    return(value != null ? value.getObject() : null);
	}

	
	/** Set various types in the value object and notify listeners of the value change. */
   public final void setInt2(int value) {getValue().setInt(value); fireColumnChange(3);}
   public final void setLong2(long value) {getValue().setLong(value); fireColumnChange(3);}
 	public final void setBoolean2(boolean value) {getValue().setBoolean(value); fireColumnChange(3);}
   public final void setFloat2(float value) {getValue().setFloat(value); fireColumnChange(3);}
   public final void setDouble2(double value) {getValue().setDouble(value); fireColumnChange(3);}
   public final void setString2(String value) {getValue().setString(value); fireColumnChange(3);}
   public final void setDate2(Date value) {getValue().setDate(value); fireColumnChange(3);}
   public final void setTime2(Time value) {getValue().setTime(value); fireColumnChange(3);}
   public final void setTimestamp2(Timestamp value) {getValue().setTimestamp(value); fireColumnChange(3);}
   public final void setByteArray2(byte[] value){getValue().setByteArray(value); fireColumnChange(3);}
   /**
    * Unlike setByteArray2, this passes the String itself to Value.setByteArray and leaves the
    * conversion to Value.
    */
   public final void setByteArrayFromString(String value){getValue().setByteArray(value); fireColumnChange(3);}
   public final void setObject2(Object value){getValue().setObject(value); fireColumnChange(3);}

   	/** Returns a copy of this column. Integer fields and integer lookups are copied as read-only
	 *  short text fields of the related table without a relation; all other fields are cloned. */
	public FormColumn copy2() {
		FormColumn newColumn = null;

		FieldType formType = getFormType();
		// For integer types the new column takes getDatabase().getTable() as its column name and
		// getFromColumn() as its table name, is read-only with no row id and no relation, and
		// shares this column's layout constraints object; getDatabase must not be null here.
		if(formType == FieldType.INTEGER_FIELD || formType == FieldType.INTEGER_LOOKUP)
			newColumn = new FormColumn(getDatabase().getTable(), getDatabase().getFromColumn(),
					false, maxLength, scale, isSearchable(), 
					 getDefaultValue(), getMaxValue(), getMinValue(), isNullable(), true,
					 isSynched(), isVirtual(), FieldType.SHORT_TEXT,
					 label, description, hint, layoutConstraints, editable, visible, 
					 displayWidth, null);
		else newColumn = (FormColumn)clone();
		return newColumn;
	}

	/**
	 * Changing the type leaves an already created editor and the data type name as they are.
	 */
	public void setFormType(FieldType formType) {this.formType = formType;}
	public void verifyImage2(int width, boolean exact, int height, boolean up, boolean IconImage) {
	    // Arguments are forwarded to Value.verifyImage in the same order, with height after the
	    // exact flag.
	    super.getValue().verifyImage(width, exact, height, up, IconImage);
	}
}
