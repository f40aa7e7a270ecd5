/*
 * Orders focus between two database form components by their columns' display width, smaller
 * first, and uses the default Swing order for any other pair.
 */
package com.qualavan.forms;

import com.qualavan.forms.gui.DbFormComponent;

import java.awt.Component;

/**
  * TabOrderFocusManager customizes the focus manager to respect the tab orders of form components
  */
public class TabOrderFocusManager extends javax.swing.DefaultFocusManager{

  @Override
  public boolean compareTabOrder(Component c1, Component c2)
  {
    int order1, order2;
    if ((c1 instanceof DbFormComponent) && (c2 instanceof DbFormComponent))
    {
      order1 = ((DbFormComponent)c1).getColumn().getDisplayWidth();
      order2 = ((DbFormComponent)c2).getColumn().getDisplayWidth();
      // Example: widths 3 and 7 put c1 first, but widths 0 and 7, or 5 and 5, use the default
      // order.
      if ((order1 == order2) ||
        (order1 == 0) || (order2 == 0))
      {
        return super.compareTabOrder(c1,c2);
      }
      else
      {
        return (order1 < order2);
      }
    }
    else
    {
      return super.compareTabOrder(c1,c2);
    }
  }

}
