package com.teldelix.servlets;

import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;

/**
 * Shopping cart class, support for adding items to cart.
 *
 */
public class ShoppingCart {
    /**
     * Reference to application
     */
    private SalesSession app = null;

    /**
     * List of selected items
     */
    protected ItemsVector items = new ItemsVector();

    /**
     * Creates a cart for the given session
     */
    public ShoppingCart(SalesSession app) {
        this.app = app;
    }

    public void refreshCart() {
        if(items != null) {
            items = app.appendItem(items);
        }
    }

    /**
     * Adds item to shopping cart
     * @param itemId item code
     * @param storeId store code
     * @param strQty ordered quantity
     * @param strFee item price
     */
    public void addItem( String itemId, String storeId, String strQty, String strFee ) {
        try {
            items.add( new ItemLine( new Integer(itemId).intValue(),
                new Integer(storeId).intValue(), new Integer(strQty).intValue(),
                new Double(strFee).doubleValue() ) );
            app.setItem( items );
            this.refreshCart();
        }
        catch( Exception x ) {
            System.out.println( "x = " + x );
            System.out.println( "itemId = " + itemId );
            System.out.println( "storeId = " + storeId );
            System.out.println( "quantity = " + strQty );
        }
    }

    public void removeItem( String strIdx ) {
        if(items != null) {
            items.remove( new Integer(strIdx).intValue() );
            app.setItem( items );
            this.refreshCart();
        }
    }


    /**
     * Returns number of items in the shopping cart
     * @return number of items
     */
    public int getItemCount() {
        return items.totalQuantity();
    }

    /**
     * Returns the total of fees for items in cart
     */
    public float getTotal() {
        return (float) items.sumFees();
    }

    /**
     * Gets vector of item lines.
     * @return items vector
     */
    public ItemsVector getItems() {
        return items;
    }

    /**
     * Returns true if this object is empty
     * @return true if object is empty
     */
    public boolean isEmpty() {
        return items.totalQuantity() == 0;
    }

    /**
     * Clears object
     */
    public void clear() {
        if(items != null) {
            items.clear();
            items = null;

            this.refreshCart();
        }
    }
}
