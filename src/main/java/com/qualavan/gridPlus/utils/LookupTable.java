/*
 * A LatteMatrix whose rows pair a key with a result. addRow stores the attributes followed by the
 * values as one Vector, read back by getElement(i, 0), with the result at (i, 1). lookupValue
 * returns and consumes the first matching row.
 */
package com.qualavan.gridPlus.utils;

import com.qualavan.util.LatteMatrix;

import java.util.Vector;

public class LookupTable extends LatteMatrix
{
   public void addRow(Vector p_attributes, Vector p_values, Object p_result)
   {
      Vector row = new Vector() ;
      Vector rowAttributes = new Vector() ;
      for(int i = 0 ; i < p_attributes.size() ; i++)
         rowAttributes.addElement(p_attributes.get(i)) ;
      for(int i = 0 ; i < p_values.size() ; i++)
         rowAttributes.addElement(p_values.get(i)) ;
      row.addElement(rowAttributes) ;
      row.addElement(p_result) ;
      addRow(row) ;
   }
   public Object lookupValue(Vector p_attributes, Vector p_values)
   {
      Vector values = new Vector() ;
      for(int i = 0 ; i < p_attributes.size() ; i++)
         values.addElement(p_attributes.get(i)) ;
      for(int i = 0 ; i < p_values.size() ; i++)
         values.addElement(p_values.get(i)) ;
      for(int i = 0 ; i < size() ; i++)
      {
         Vector rowValues = (Vector) getElement(i, 0) ;
         // containsAll ignores order and extra elements, so a key of [a,b,1] matches a lookup of
         // [b] and [1].
         if (rowValues.containsAll(values))
         {
            Object result = getElement(i, 1) ;
            // Removing the matched row means each stored result is returned at most once. The
            // method returns null when no row matches.
            removeRow(i) ;
            return result ;
         }
      }
      return null ;
   }
}
