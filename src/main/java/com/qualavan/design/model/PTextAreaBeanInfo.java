package com.qualavan.design.model;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
* This bean info class to manage the PTextArea editable properties.
*/
public class PTextAreaBeanInfo extends PTextBeanInfo {


 /**
  * A cached instance of PropertyDescriptors.
  */
  private static PropertyDescriptor[] cachedDescriptors4 = null;

 /**
  * Retrieves the PropertyDescriptors.
  */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // A separate static cache from the PText and PModel bean infos.
    if ( cachedDescriptors4 == null ) cachedDescriptors4 = buildPropertyDescriptors();
    return cachedDescriptors4;
  }

 /**
  * Builds the PropertyDescriptors.
  */
  @Override
  protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
    PropertyDescriptor[] result = null;
    try {

      // Text 31 serves as both the display name and the description.
      PropertyDescriptor[] myProps = {
            createDescriptor("area", PTextArea.class, LABundle.getLAString( 31 ),LABundle.getLAString( 31 ) )
      };

      // Calls super.buildPropertyDescriptors rather than the cached getter, so a fresh array is
      // built and "area" is appended after all PText properties.
      result = mergePropertyDescriptors( super.buildPropertyDescriptors() , myProps );

    } catch (IntrospectionException e) { }

    return result;
  }


}
