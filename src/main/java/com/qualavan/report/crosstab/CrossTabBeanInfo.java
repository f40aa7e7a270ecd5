/*
 * Supplies the bean property descriptors for PCrossTab by adding showGrid, showGrandTotals and
 * totalDisplayPolicy to the descriptors the superclass builds. The merged array is built once and
 * then cached in a static field that every instance shares.
 */
package com.qualavan.report.crosstab;

import com.qualavan.design.model.PModelBeanInfo;
import com.qualavan.report.editors.TotalDisplayPolicyEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class CrossTabBeanInfo
  extends PModelBeanInfo
{
  /**
   * Stays null until a build succeeds; a build that hits an IntrospectionException returns null,
   * so the next call builds again.
   */
  private static PropertyDescriptor propertyDescriptors[] = null;

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    if (propertyDescriptors == null)
    {
      propertyDescriptors = buildPropertyDescriptors();
    }
    return propertyDescriptors;
  }

  @Override
  protected synchronized PropertyDescriptor[] buildPropertyDescriptors()
  {
    PropertyDescriptor propertyDescriptors[] = null;
    try
    {
      PropertyDescriptor pd[] =
        new PropertyDescriptor[]
        {
          createDescriptor("showGrid", PCrossTab.class,
                           LABundle.getLAString(29),
                           LABundle.getLAString(30)),
          createDescriptor("showGrandTotals", PCrossTab.class,
                           LABundle.getLAString(31),
                           LABundle.getLAString(32)),
          createDescriptor("totalDisplayPolicy",
                           PCrossTab.class,
                           LABundle.getLAString(33),
                           LABundle.getLAString(34))
        };
      // Index 2 is totalDisplayPolicy, so it gets the policy editor; if the array is reordered,
      // this index must move with it.
      pd[2].setPropertyEditorClass(TotalDisplayPolicyEditor.class);
      propertyDescriptors = mergePropertyDescriptors(super.buildPropertyDescriptors(),
                                                     pd);
    }
    catch (IntrospectionException e)
    {
    }
    return propertyDescriptors;
  }
}
