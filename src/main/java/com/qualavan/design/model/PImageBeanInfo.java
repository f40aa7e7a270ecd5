/*
 * Describes the six editable PImage properties for JavaBeans introspection, adding them to the
 * descriptors built by PModelBeanInfo. The merged array is built lazily and cached in a static
 * field shared by every instance.
 */
package com.qualavan.design.model;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PImageBeanInfo
	extends PModelBeanInfo
{
	static private PropertyDescriptor[] propertyDescriptors = null;
	
	public PImageBeanInfo()
	{
		super();
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// If building fails, the cache stays null, so the next call tries again.
		if( propertyDescriptors == null ) propertyDescriptors = buildPropertyDescriptors();
		return propertyDescriptors;
	}
	
	@Override
	synchronized protected PropertyDescriptor[] buildPropertyDescriptors()
	{
		// An IntrospectionException is swallowed, leaving desc null; each property's label and its
		// description come from the same localized string.
		PropertyDescriptor[] desc = null;
		try {
			desc = mergePropertyDescriptors(super.buildPropertyDescriptors(), new PropertyDescriptor[] { 
				// Property descriptors
				createDescriptor("scale", PImage.class, 
					LABundle.getLAString(25), 
					LABundle.getLAString(25)),
				createDescriptor("proportional", PImage.class,
					LABundle.getLAString(26), 
					LABundle.getLAString(26)),					
				createDescriptor("reduce", PImage.class, 
					LABundle.getLAString(27), 
					LABundle.getLAString(27)),
				createDescriptor("enlarge", PImage.class, 
					LABundle.getLAString(28), 
					LABundle.getLAString(28)),
				createDescriptor("horizontalAlignment", PImage.class, 
					LABundle.getLAString(29), 
					LABundle.getLAString(29)),
				createDescriptor("verticalAlignment", PImage.class, 
					LABundle.getLAString(30), 
					LABundle.getLAString(30)),
			} );
		} catch( IntrospectionException e ) {}
		return desc;
	}

}
