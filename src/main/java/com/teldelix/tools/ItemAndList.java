package com.teldelix.tools;

import java.util.Vector;

//--------------------------------------------------------------------
//--------------------------------------------------------------------

/** A helper data structure to hold an item together with its list
*/
public class ItemAndList
{
    /** OrderItem*/
    private OrderItem item = null;
    /** list belonging to the item*/
    private Vector list = null;

   //-----------------------------------------------------------------------------------

   /** Constructor*/
   public ItemAndList(OrderItem item, Vector prices) {
      this.item = item;
      // The prices vector is stored by reference, not copied, so changes made through the caller's
      // reference and through getList() affect the same list.
      list = prices;
   }

   //-----------------------------------------------------------------------------------

   /** Returns the OrderItem */
   public OrderItem getItem() {return item;}

   //-----------------------------------------------------------------------------------

   /** Returns the list*/
   public Vector getList() {return list;}

   //-----------------------------------------------------------------------------------

}
