package com.qualavan.design.model;

import com.qualavan.report.editors.FormulaNameEditor;
import com.qualavan.report.editors.ModelNameEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
* This bean info class to manage the PModel editable properties.
*/
public class PModelBeanInfo extends SimpleBeanInfo {

  /**
   * Option codes for updateProperty: each pair sets or clears one descriptor flag (hidden,
   * preferred, expert).
   */
  public static final int HIDDEN         = 0;
  public static final int NOT_HIDDEN     = 1;
  public static final int PREFERRED      = 2;
  public static final int NOT_PREFERRED  = 3;
  public static final int EXPERT         = 4;
  public static final int NOT_EXPERT     = 5;

 /**
  * A cached instance of PropertyDescriptors.
  */
  private static PropertyDescriptor[] cachedDescriptors = null;

 /**
  * Retrieves the PropertyDescriptors.
  */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // The cache is static, so every instance shares the first array built. Changes made through
    // updateProperty affect all later callers. A null result is not kept, so a failed build is
    // retried on the next call.
    if ( cachedDescriptors == null ) cachedDescriptors = buildPropertyDescriptors();
    return cachedDescriptors;
  }

 /**
  * Builds the PropertyDescriptors.
  */
  protected PropertyDescriptor[] buildPropertyDescriptors() {
    // Stays null if any descriptor fails introspection; the stack trace is printed and null is
    // returned.
    PropertyDescriptor[] result = null;
    try {
      result = new PropertyDescriptor[] {        
        createDescriptor("name", PModel.class, LABundle.getLAString( 69 ), LABundle.getLAString( 70 ) ),
        createDescriptor("background", PModel.class, LABundle.getLAString( 7 ), LABundle.getLAString( 8 ) ),
        createDescriptor("foreground", PModel.class, LABundle.getLAString( 9 ), LABundle.getLAString( 10 ) ),
        createDescriptor("font", PModel.class, LABundle.getLAString( 11 ), LABundle.getLAString( 12 ) ),
        createDescriptor("box", PModel.class, LABundle.getLAString( 1 ), LABundle.getLAString( 13 ) ),
        createDescriptor("shadow", PModel.class, LABundle.getLAString( 14 ), LABundle.getLAString( 15 ) ),
        createDescriptor("x", PModel.class, LABundle.getLAString( 16 ), LABundle.getLAString( 17 ) ),
        createDescriptor("y", PModel.class, LABundle.getLAString( 18 ), LABundle.getLAString( 17 ) ),
        createDescriptor("width", PModel.class, LABundle.getLAString( 19 ), LABundle.getLAString( 20 ) ),
        createDescriptor("height", PModel.class, LABundle.getLAString( 21 ), LABundle.getLAString( 22 ) ),
        createDescriptor("printCondition", PModel.class, LABundle.getLAString( 60 ), LABundle.getLAString( 61 ) )
                
      };
      
      // Indices 0 and 10 are "name" and "printCondition" in the array above; reordering the array
      // means updating these indices.
      result[ 0 ].setPropertyEditorClass( ModelNameEditor.class );
      result[ 10 ].setPropertyEditorClass( FormulaNameEditor.class );
      
    } catch (IntrospectionException e) { e.printStackTrace(); }

    return result;
  }

   /**
    * creates a property descriptor with display and short description text therein.
    */
   protected static PropertyDescriptor createDescriptor(String name, Class type, String displayName, String shortDescription) throws IntrospectionException
   {
       // Throws IntrospectionException unless the type has a matching getter (or "is" getter for a
       // boolean) and setter for the name.
       PropertyDescriptor descriptor = new PropertyDescriptor(name, type);
       // Null texts leave the defaults; the display name then defaults to the property name.
       if (displayName != null)
           descriptor.setDisplayName(displayName);
       if (shortDescription != null)
           descriptor.setShortDescription(shortDescription);
       return descriptor;
   }


   /**
    * Concatenates two arrays of PropertyDescriptors, the base ones first.
    *
    * @param base  The first PropertyDescriptors
    * @param ext   The PropertyDescriptors appended after base
    * @return      The merged PropertyDescriptors
    */
   public PropertyDescriptor[] mergePropertyDescriptors(PropertyDescriptor[] base, PropertyDescriptor[] ext) throws IntrospectionException 
   {
	    // Base entries keep their positions and ext follows. For example, 11 base and 3 ext give
	    // 14 entries, with ext at 11 to 13.
	    PropertyDescriptor[] arr = new PropertyDescriptor[base.length + ext.length];
	    System.arraycopy(base, 0, arr, 0, base.length);
	    System.arraycopy(ext, 0, arr, base.length, ext.length);
	    return arr;
   }

   /**
    * updates a feature of a specific property.
    * the supported features are:
    *
    * hidden, preferred and expert.
    *
    * @param arr           The PropertyDescriptors to search.
    * @param propertyName  The name of the property to update.
    * @param option        One of HIDDEN, NOT_HIDDEN, PREFERRED, NOT_PREFERRED, EXPERT, NOT_EXPERT
    * @return              The given PropertyDescriptors
    */
  public PropertyDescriptor[] updateProperty(PropertyDescriptor[] arr, String propertyName, int option) {

    PropertyDescriptor found = null;

    // Only the first descriptor with a matching name is changed; an unknown name leaves the array
    // untouched.
    for ( int i = 0; i < arr.length; i++ )
      if (arr[i].getName().equals( propertyName )) {
        found = arr[i];
        break;
      }

    if ( found != null ) {
      // An option outside the six constants changes nothing.
      switch ( option ) {

        case PModelBeanInfo.HIDDEN:
          found.setHidden( true );
          break;

        case PModelBeanInfo.NOT_HIDDEN:
          found.setHidden( false );
          break;

        case PModelBeanInfo.PREFERRED:
          found.setPreferred( true );
          break;

        case PModelBeanInfo.NOT_PREFERRED:
          found.setPreferred( false );
          break;

        case PModelBeanInfo.EXPERT:
          found.setExpert( true );
          break;

        case PModelBeanInfo.NOT_EXPERT:
          found.setExpert( false );
          break;
      }

    }

    // The same array is returned, modified in place, so calls can be chained.
    return arr;
  }

}
