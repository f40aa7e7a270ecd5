package com.teldelix.servlets;

import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;

/**
 * Contains gift items selected
 */
public class GiftSale {
    /**
     * Store code
     */
    private int storeId = 0;
    /**
     * Sale code
     */
    private int saleId = 0;
    /**
     * Client the gifts are shipped to
     */
    private int shipClientId = 0;
    /**
     * List of selected gift items
     */
    private ItemsVector gifts = new ItemsVector();

    /**
     * Default constructor
     */
    public GiftSale() {
    }

    /**
     * Adds item to list of items
     * @param itemId item code
     * @param storeId store code
     * @param strQty ordered quantity
     */
    public void addGift(String itemId, String storeId, String strQty) {
        gifts.add(new ItemLine(
            new Integer(itemId).intValue(),
            new Integer(storeId).intValue(),
            new Integer(strQty).intValue())
        );
    }

    /**
     * Removes an item from list
     * @param strIdx index in list
     */
    public void removeGift(String strIdx) {
        int idx = 0;
        try {
            idx = Integer.parseInt(strIdx);
        }
        catch(Exception x) {
            XmartServlet.saveLog(
                "EXCEPTION: Number format exception on SGiftSale.remove(...), " + x);
            return;
        }

        if(gifts != null && idx > -1 && idx < gifts.size()) {
            gifts.removeAt(idx);
        }
    }

    /**
     * Gets store code
     * @return store code
     */
    public int getStoreId() {
        return storeId;
    }

    /**
     * Gets sale code
     * @return sale code
     */
    public int getSaleId() {
        return saleId;
    }

    /**
     * Sets store code
     * @param storeId store code
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Sets sale code,
     * @param saleId sale code
     */
    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    /**
     * Sets the client the gifts are shipped to
     * @param shipClientId client code
     */
    public void setShipClientId(int shipClientId) {
        this.shipClientId = shipClientId;
    }

    /**
     * Gets list of items selected.
     */
    public ItemsVector getGifts() {
        return gifts;
    }

    /**
     * Returns true if object is empty.
     * @return true if empty
     */
    public boolean isEmpty() {
        return gifts.size() == 0;
    }

    /**
     * Clears object
     */
    public void clear() {
        if(gifts != null) {
            gifts.clear();
        }
    }
}
