/*
 * Describes which PSection properties a bean editor shows, each with a localized display name and
 * description. The name entry gets a model name editor and printCondition gets a formula editor.
 * Compared with the list in PModelBeanInfo, this one leaves out foreground, font, x and y.
 */
package com.qualavan.design.model;

import com.qualavan.report.editors.FormulaNameEditor;
import com.qualavan.report.editors.ModelNameEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
* This bean info class to manage the PSection editable properties.
*/
public class PSectionBeanInfo extends PImageBeanInfo {

 /**
  * A cached instance of PropertyDescriptors.
  */
  private static PropertyDescriptor[] cachedDescriptors2 = null;

 /**
  * Retrieves the PropertyDescriptors.
  */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Built once and kept in a static field of its own, so every PSectionBeanInfo instance returns
    // the same array.
    if ( cachedDescriptors2 == null ) cachedDescriptors2 = buildPropertyDescriptors();
    return cachedDescriptors2;
  }

 /**
  * Builds the PropertyDescriptors.
  */
  @Override
  protected PropertyDescriptor[] buildPropertyDescriptors() {
    PropertyDescriptor[] result = null;
    try {
      result = new PropertyDescriptor[] {
        createDescriptor("name", PSection.class, LABundle.getLAString( 69 ), LABundle.getLAString( 70 ) ),
        createDescriptor("background", PSection.class, LABundle.getLAString( 7 ), LABundle.getLAString( 8 ) ),
        createDescriptor("box", PSection.class, LABundle.getLAString( 1 ), LABundle.getLAString( 13 ) ),
        createDescriptor("shadow", PSection.class, LABundle.getLAString( 14 ), LABundle.getLAString( 15 ) ),
        createDescriptor("width", PSection.class, LABundle.getLAString( 19 ), LABundle.getLAString( 20 ) ),
        createDescriptor("height", PSection.class, LABundle.getLAString( 21 ), LABundle.getLAString( 22 ) ),
        createDescriptor("printCondition", PSection.class, LABundle.getLAString( 60 ), LABundle.getLAString( 61 ) )
      };

      // Indices 0 and 6 point at name and printCondition in the literal above, so reordering or
      // inserting entries means updating them.
      result[ 0 ].setPropertyEditorClass( ModelNameEditor.class );
      result[ 6 ].setPropertyEditorClass( FormulaNameEditor.class );

    } catch (IntrospectionException e) { }

    // Stays null if any descriptor fails introspection.
    return result;
  }

}
