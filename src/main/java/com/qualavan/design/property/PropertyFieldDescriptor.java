package com.qualavan.design.property;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/** A PropertyDescriptor that also stores display hints such as
 * editability, column width, an icon and a custom cell editor flag.
 */
public class PropertyFieldDescriptor extends PropertyDescriptor {
  /** This parameter is used to determine which cells
   * in a row are editable.  Not all objects are editable. */
  public static final String EDITABLE = "editable";

  /** The width is used as a hint for the user among other things */
  public static final String COLUMN_WIDTH = "column_width";

  /** An icon to be displayed for this property. */
  public static final String ICON = "icon";

  /** Set to TRUE when the property uses a custom cell editor. */
  public static final String CELL_CUSTOM_EDITOR = "cellCustomEditor";

  /** Null values (as well as -1 for the width) are ignored.  The
   * display name will default to the name if it is null.
   */
  public PropertyFieldDescriptor(String propertyName, Class propertyType, String displayName, String description,
                             boolean editable, Class editorClass, int colWidth, boolean hasCellEditor, String icon)
    throws IntrospectionException
  {
    // The two-argument superclass constructor looks for accessors named after propertyName in the
    // class passed as propertyType. It throws IntrospectionException when they are missing.
    super(propertyName, propertyType);
    configure(displayName, description, editable, editorClass, colWidth, hasCellEditor, icon);
  }

  public PropertyFieldDescriptor(String propertyName, Class propertyType, String getter, String setter,
                             String displayName, String description,
                             boolean editable, Class editorClass, int width, String icon)
    throws IntrospectionException
  {
    // Accessor names are given explicitly. A null setter name makes the property read-only.
    super(propertyName, propertyType, getter, setter);
    // This form never sets the custom cell editor flag.
    configure(displayName, description, editable, editorClass, width, false, icon);
  }

  public PropertyFieldDescriptor(String propertyName, Class propertyType, String getter, String setter,
                             String displayName, String description,
                             boolean editable, Class editorClass, int width, boolean hasCellEditor, String icon)
    throws IntrospectionException
  {
    super(propertyName, propertyType, getter, setter);
    configure(displayName, description, editable, editorClass, width, hasCellEditor, icon);
  }

  protected void configure(String displayName, String description, boolean editable,
    Class editorClass, int colWidth, boolean hasCellEditor, String icon)
  {
    if (displayName != null) this.setDisplayName(displayName);

    if (description != null) this.setShortDescription(description);

    // EDITABLE is always stored, so BeanPropertyTableModel.isCellEditable always applies it to
    // these descriptors.
    setValue(PropertyFieldDescriptor.EDITABLE, editable ? Boolean.TRUE : Boolean.FALSE);

    if (editorClass != null) this.setPropertyEditorClass(editorClass);

    // Any width other than -1, 0 included, is stored. PropertyTable counts it in characters, so 10
    // becomes 10 times the width of 'm'.
    if (colWidth != -1) this.setValue(PropertyFieldDescriptor.COLUMN_WIDTH, new Integer(colWidth));

    // The flag is only ever set. Its absence means no custom cell editor.
    if (hasCellEditor)
      this.setValue(PropertyFieldDescriptor.CELL_CUSTOM_EDITOR, Boolean.TRUE);

    if (icon != null)
      this.setValue(PropertyFieldDescriptor.ICON, icon);
  }
}
