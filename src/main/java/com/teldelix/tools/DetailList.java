package com.teldelix.tools;

import java.util.Vector;

/**
 * The item lines of a stock document, keyed by item and store. A package read from the packages
 * catalog also carries its id and the number of packs taken.
 */
public class DetailList extends Vector {
    long packageId = 0L;
    int packCount = 0;
    double vatPercent = 0d;

    public DetailList() {
        super();
    }

    DetailLine find(int itemId, int storeId) {
        for (int i = 0; i < size(); i++) {
            DetailLine line = (DetailLine) elementAt(i);
            if (line.matches(itemId, storeId)) {
                return line;
            }
        }
        return null;
    }

    public void addLine(int itemId, int storeId, int quantity, boolean serialized) {
        add(new DetailLine(itemId, storeId, 0, quantity, serialized));
    }

    public void addStyleLine(int itemId, int storeId, int styleId, int quantity, boolean serialized) {
        add(new DetailLine(itemId, storeId, styleId, quantity, serialized));
    }

    public boolean contains(int itemId, int storeId) {
        return find(itemId, storeId) != null;
    }

    public int getQuantity(int itemId, int storeId) {
        DetailLine line = find(itemId, storeId);
        return (line != null) ? line.getQuantity() : 0;
    }

    public void setQuantity(int itemId, int storeId, int quantity) {
        DetailLine line = find(itemId, storeId);
        if (line != null) {
            line.setQuantity(quantity);
        }
    }

    /** Adds the quantity of a line to the line of the same item and store, or appends it. */
    public void mergeLine(DetailLine detail) {
        DetailLine line = find(detail.getItemId(), detail.getStoreId());
        if (line != null) {
            line.setQuantity(line.getQuantity() + detail.getQuantity());
        } else {
            add(detail);
        }
    }

    /** The lines of one style, in every store. */
    public DetailList getStyleDetails(int styleId) {
        DetailList result = new DetailList();
        for (int i = 0; i < size(); i++) {
            DetailLine line = (DetailLine) elementAt(i);
            if (line.getStyleId() == styleId) {
                result.add(line);
            }
        }
        return result;
    }

    /** Replaces the lines of one style with the given ones. */
    public void setStyleDetails(int styleId, DetailList details) {
        for (int i = size() - 1; i >= 0; i--) {
            if (((DetailLine) elementAt(i)).getStyleId() == styleId) {
                removeElementAt(i);
            }
        }
        addAll(details);
    }

    /** The quantities of one style added up over the stores, one line per item with store 0. */
    public DetailList getStyleTotals(int styleId) {
        DetailList totals = new DetailList();
        for (int i = 0; i < size(); i++) {
            DetailLine line = (DetailLine) elementAt(i);
            if (line.getStyleId() == styleId) {
                totals.mergeLine(new DetailLine(line.getItemId(), 0, styleId, line.getQuantity(),
                        line.isSerialized()));
            }
        }
        return totals;
    }

    /** The number of units in the list. */
    public int itemCount() {
        int count = 0;
        for (int i = 0; i < size(); i++) {
            count += ((DetailLine) elementAt(i)).getQuantity();
        }
        return count;
    }

    public void setCosts(double unitCost, double netCost) {
        for (int i = 0; i < size(); i++) {
            ((DetailLine) elementAt(i)).setUnitCost(unitCost);
            ((DetailLine) elementAt(i)).setNetCost(netCost);
        }
    }

    public void setPrices(double price, double netPrice) {
        for (int i = 0; i < size(); i++) {
            ((DetailLine) elementAt(i)).setPrice(price);
            ((DetailLine) elementAt(i)).setNetPrice(netPrice);
        }
    }

    public void multiplyBy(int factor) {
        for (int i = 0; i < size(); i++) {
            DetailLine line = (DetailLine) elementAt(i);
            line.setQuantity(line.getQuantity() * factor);
        }
    }

    /** The VAT percent of the items; a prepack's items share their style's rate. */
    public double getVatPercent() { return vatPercent; }
    public void setVatPercent(double vatPercent) { this.vatPercent = vatPercent; }

    /** The list price of the whole list: each line's price times its quantity. */
    public double getListPrice() {
        double total = 0d;
        for (int i = 0; i < size(); i++) {
            DetailLine line = (DetailLine) elementAt(i);
            total += line.getPrice() * line.getQuantity();
        }
        return total;
    }

    /** The cost of the whole list: each line's unit cost times its quantity. */
    public double getCost() {
        double total = 0d;
        for (int i = 0; i < size(); i++) {
            DetailLine line = (DetailLine) elementAt(i);
            total += line.getUnitCost() * line.getQuantity();
        }
        return total;
    }

    public long getPackageId() { return packageId; }
    public void setPackageId(long packageId) { this.packageId = packageId; }
    public int getPackCount() { return packCount; }
    public void setPackCount(int packCount) { this.packCount = packCount; }
}
