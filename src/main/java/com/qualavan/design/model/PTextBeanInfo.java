/*
 * Lists the PText bean properties as the parent's descriptors followed by horizontal alignment,
 * vertical alignment and text, each with localized labels. The merged array is cached in a static
 * field of its own.
 */
package com.qualavan.design.model;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
* This bean info class to manage the PText editable properties.
*/
public class PTextBeanInfo extends PModelBeanInfo {


 /**
  * A cached instance of PropertyDescriptors.
  */
  private static PropertyDescriptor[] cachedDescriptors3 = null;

 /**
  * Retrieves the PropertyDescriptors.
  */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if ( cachedDescriptors3 == null ) cachedDescriptors3 = buildPropertyDescriptors();
    return cachedDescriptors3;
  }

 /**
  * Builds the PropertyDescriptors.
  */
  @Override
  protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
    PropertyDescriptor[] result = null;
    try {

      // Appended after the parent's list, so they follow its entries; PTextAreaBeanInfo in turn
      // appends area after these.
      PropertyDescriptor[] myProps = {
            createDescriptor("horizontalAlignment", PText.class, LABundle.getLAString( 32 ), LABundle.getLAString( 29 ) ),
            createDescriptor("verticalAlignment", PText.class, LABundle.getLAString( 33 ),LABundle.getLAString( 30 ) ),
            createDescriptor("text", PText.class, LABundle.getLAString( 34 ), LABundle.getLAString( 34 ) )
      };

      // Calls the parent's builder rather than its cache, so it gets a fresh list that still
      // carries the name and printCondition editors.
      result = mergePropertyDescriptors( super.buildPropertyDescriptors() , myProps );

    } catch (IntrospectionException e) { }

    return result;
  }


}
