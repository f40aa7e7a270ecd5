package com.teldelix.tools;

/**
 * One item line of a stock document as read back from its detail grid: the item, its store and
 * style, the quantity and the prices and costs that go with it.
 */
public class DetailLine {
    int itemId;
    int storeId;
    int styleId;
    int quantity;
    int taxId;
    int taxType;
    double discountPercent;
    double unitCost;
    double price;
    double netPrice;
    boolean serialized;
    int pack;
    double netCost;
    double lineNetPrice;
    double discountAmount;
    double extra;
    int returned;
    int ordered;
    int received;
    Integer rowKey;
    long reference;
    int flag;
    boolean lineType11;
    int extraQuantity;

    public DetailLine(int itemId, int storeId, int styleId, int quantity, boolean serialized) {
        this.itemId = itemId;
        this.storeId = storeId;
        this.styleId = styleId;
        this.quantity = quantity;
        this.serialized = serialized;
    }

    public DetailLine(int itemId, int storeId, int styleId, int quantity, int taxId, double discountPercent,
            double unitCost, double price, double netPrice, boolean serialized, int pack, double netCost,
            double lineNetPrice, double discountAmount, double extra, int returned, int ordered, int received,
            Integer rowKey, long reference, int flag, boolean lineType11, int extraQuantity) {
        this(itemId, storeId, styleId, quantity, serialized);
        this.taxId = taxId;
        this.discountPercent = discountPercent;
        this.unitCost = unitCost;
        this.price = price;
        this.netPrice = netPrice;
        this.pack = pack;
        this.netCost = netCost;
        this.lineNetPrice = lineNetPrice;
        this.discountAmount = discountAmount;
        this.extra = extra;
        this.returned = returned;
        this.ordered = ordered;
        this.received = received;
        this.rowKey = rowKey;
        this.reference = reference;
        this.flag = flag;
        this.lineType11 = lineType11;
        this.extraQuantity = extraQuantity;
    }

    public boolean matches(int itemId, int storeId) {
        return this.itemId == itemId && this.storeId == storeId;
    }

    public int getItemId() { return itemId; }
    public int getStoreId() { return storeId; }
    public int getStyleId() { return styleId; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getTaxId() { return taxId; }
    public int getTaxType() { return taxType; }
    public void setTaxType(int taxType) { this.taxType = taxType; }
    public double getDiscountPercent() { return discountPercent; }
    public double getDiscountAmount() { return discountAmount; }
    public double getUnitCost() { return unitCost; }
    public void setUnitCost(double unitCost) { this.unitCost = unitCost; }
    public double getNetCost() { return netCost; }
    public void setNetCost(double netCost) { this.netCost = netCost; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public double getNetPrice() { return netPrice; }
    public void setNetPrice(double netPrice) { this.netPrice = netPrice; }
    public boolean isSerialized() { return serialized; }
    public int getPack() { return pack; }
    public double getLineNetPrice() { return lineNetPrice; }
    public double getExtra() { return extra; }
    public int getReturned() { return returned; }
    public int getOrdered() { return ordered; }
    public int getReceived() { return received; }
    public Integer getRowKey() { return rowKey; }
    public long getReference() { return reference; }
    public int getFlag() { return flag; }
    public boolean isLineType11() { return lineType11; }
    public int getExtraQuantity() { return extraQuantity; }
}
