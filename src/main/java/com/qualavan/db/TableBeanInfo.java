/*
 * Describes Table's name and alias properties for a property sheet, building the descriptor array
 * once and caching it in a static field shared by all instances. Display names and short
 * descriptions come from LABundle by number.
 */
package com.qualavan.db;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This implementation of the BeanInfo class describes the properties
 * of the Table class when using a property sheet.
 */
public class TableBeanInfo extends SimpleBeanInfo
{
   private static PropertyDescriptor[] descriptors = null;

   public PropertyDescriptor[] getPropertyDescriptors()
   {
      if (descriptors == null)
         descriptors = createPropertyDescriptors();
      return descriptors;
   }

   protected PropertyDescriptor[] createPropertyDescriptors()
   {
      PropertyDescriptor[] descriptors = null;
      try
      {
         descriptors = new PropertyDescriptor[] {
/*  1 */         createPropertyDescriptor("name", Table.class,
                  LABundle.getLAString(28),  // Display Name
		            LABundle.getLAString(17)), // Short Description
/*  2 */         createPropertyDescriptor("alias", Table.class,
                  LABundle.getLAString(20),  // Display Name
		            LABundle.getLAString(29)), // Short Description
         };
         // Attaches an icon path as a named attribute of the first descriptor, which describes the
         // name property.
         descriptors[0].setValue("icon", "/com/qualavan/query/images/table.gif");
      }
      catch (IntrospectionException exception){}
      // After an IntrospectionException the result is null, so the cached field stays null and the
      // next getPropertyDescriptors call tries to build it again.
      return descriptors;
   }

   protected static PropertyDescriptor createPropertyDescriptor(String name, Class owner,
      String displayName, String shortDescription) throws IntrospectionException
   {
      PropertyDescriptor descriptor = new PropertyDescriptor(name, owner);
      // Null text leaves the display name or description that introspection set in place.
      if (displayName != null)
	      descriptor.setDisplayName(displayName);
      if (shortDescription != null)
         descriptor.setShortDescription(shortDescription);
      return descriptor;
   }
}
