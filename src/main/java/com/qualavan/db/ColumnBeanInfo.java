/*
 * Describes Column to JavaBeans tools as six editable properties, each labelled with localized
 * text fetched from LABundle by index. The descriptor array is built once and cached in a static
 * field, so every later call returns the same array.
 */
package com.qualavan.db;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ColumnBeanInfo
    extends SimpleBeanInfo {

    /**
     * Shared by all instances; stays null until the first successful build.
     */
    private static PropertyDescriptor[] descriptors = null;

    public PropertyDescriptor[] getPropertyDescriptors() {
        if (descriptors == null) {
            descriptors = createPropertyDescriptors();
        }

        return descriptors;
    }

    protected PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] theDescriptors = null;

        try {
        	 // Each name needs a matching getter and setter pair on Column, or the constructor
        	 // throws IntrospectionException and the method returns null.
        	 theDescriptors = new PropertyDescriptor[] {
                    createPropertyDescriptor("tableName", Column.class, LABundle.getLAString(16), LABundle.getLAString(17)),
                    createPropertyDescriptor("name", Column.class, LABundle.getLAString(18), LABundle.getLAString(19)),
                    createPropertyDescriptor("alias", Column.class, LABundle.getLAString(20), LABundle.getLAString(21)),

                    createPropertyDescriptor("total", Column.class, LABundle.getLAString(22), LABundle.getLAString(23)),
                    createPropertyDescriptor("order", Column.class, LABundle.getLAString(24), LABundle.getLAString(25)),
                    createPropertyDescriptor("expression", Column.class, LABundle.getLAString(26), LABundle.getLAString(27)),
                };

            // Only the first descriptor, tableName, carries the icon path, under the key "icon".
            theDescriptors[0].setValue("icon", "/com/qualavan/query/images/column.gif");
        }
        catch (IntrospectionException e) {
        }

        return theDescriptors;

    }

    protected static PropertyDescriptor createPropertyDescriptor(
        String propertyName,
        Class propertyClass,
        String displayName,
        String description) throws IntrospectionException {

        PropertyDescriptor pd = new PropertyDescriptor(propertyName, propertyClass);
        // A null label or description keeps the default the descriptor derives from the property
        // name.
        if (displayName != null) {
            pd.setDisplayName(displayName);
        }

        if (description != null) {
            pd.setShortDescription(description);
        }

        return pd;
    }

}
