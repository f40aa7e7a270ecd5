package com.teldelix.tools;

/**
 * The terms an item is priced under: the price list, the client discount group and the tax type.
 * Built by the items catalog for a document.
 */
public class PriceContext {
    private int priceList = 0;
    private int discountGroup = 0;
    private int taxType = 0;

    public PriceContext(int priceList, int discountGroup, int taxType) {
        this.priceList = priceList;
        this.discountGroup = discountGroup;
        this.taxType = taxType;
    }

    public int getPriceList() {
        return priceList;
    }

    public int getDiscountGroup() {
        return discountGroup;
    }

    public int getTaxType() {
        return taxType;
    }
}
