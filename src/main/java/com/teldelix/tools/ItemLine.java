package com.teldelix.tools;

/**
 * One item line of a document, a stock group or a promotion check: item, store, group (styles
 * id), quantity, a second "info" quantity (minimum level, required quantity or found units,
 * depending on the list), prices, costs and the promotion bookkeeping that ItemsVector and the
 * sale forms use.
 */
public class ItemLine {
    protected int itemsId = 0;
    protected int storeNum = 0;
    protected int stylesId = 0;
    protected int qty = 0;
    protected int infoQty = 0;
    protected int colorsId = 0;
    protected int caseNumber = 0;
    protected int brandsId = 0;
    protected int departmentsId = 0;
    protected int taxesId = 0;
    protected double itemListPrice = 0.0;
    protected double itemNetPrice = 0.0;
    protected double itemCost = 0.0;
    protected double itemNetCost = 0.0;
    protected double itemNetCostRatio = 0.0;
    protected double volume = 0.0;
    protected double vatP = 0.0;
    protected boolean taxable = false;
    protected long lineSequence = 0;
    protected int lineStatus = 0;
    protected int promotionId = 0;
    protected int tentativeForPromotionQty = 0;
    protected int usedForPromotionQty = 0;
    protected boolean pricedByPromotion = false;

    public ItemLine() {
    }

    /** Item, store and quantity (web gift list). */
    public ItemLine(int pItemsId, int pStore, int pQty) {
        this(pItemsId, pStore, 0, pQty, 0, 0.0, 0.0, 0.0, 0.0, false);
    }

    /** Item, store, quantity and unit fee (web cart): the fee is both list and net price. */
    public ItemLine(int pItemsId, int pStore, int pQty, double pFee) {
        this(pItemsId, pStore, 0, pQty, 0, pFee, pFee, 0.0, 0.0, false);
    }

    /** Store before quantity. */
    public ItemLine(int pItemsId, int pStore, int pQty, boolean pTaxable) {
        this(pItemsId, pStore, 0, pQty, 0, 0.0, 0.0, 0.0, 0.0, pTaxable);
    }

    /** Quantity before store, plus the case number. */
    public ItemLine(int pItemsId, int pQty, int pStore, int pCaseno, boolean pTaxable) {
        this(pItemsId, pStore, 0, pQty, 0, 0.0, 0.0, 0.0, 0.0, pTaxable);
        caseNumber = pCaseno;
    }

    /** Item, store, group, quantity, info quantity (minimum / limit) and color. */
    public ItemLine(int pItemsId, int pStore, int pStylesId, int pQty, int pInfoQty,
                    int pColorsId) {
        this(pItemsId, pStore, pStylesId, pQty, pInfoQty, 0.0, 0.0, 0.0, 0.0, false);
        colorsId = pColorsId;
    }

    /** Item, quantity and case number with list price, net price, cost and net cost. */
    public ItemLine(int pItemsId, int pQty, int pCaseno, double pListPrice, double pNetPrice,
                    double pCost, double pNetCost) {
        this(pItemsId, 0, 0, pQty, 0, pListPrice, pNetPrice, pCost, pNetCost, false);
        caseNumber = pCaseno;
    }

    /** As the seven-argument form, plus the VAT percent. */
    public ItemLine(int pItemsId, int pQty, int pCaseno, double pListPrice, double pNetPrice,
                    double pCost, double pNetCost, double pVatP) {
        this(pItemsId, pQty, pCaseno, pListPrice, pNetPrice, pCost, pNetCost);
        vatP = pVatP;
    }

    public ItemLine(int pItemsId, int pStore, int pStylesId, int pQty, int pInfoQty,
                    double pListPrice, double pNetPrice, double pCost, double pNetCost,
                    boolean pTaxable) {
        itemsId = pItemsId;
        storeNum = pStore;
        stylesId = pStylesId;
        qty = pQty;
        infoQty = pInfoQty;
        itemListPrice = pListPrice;
        itemNetPrice = pNetPrice;
        itemCost = pCost;
        itemNetCost = pNetCost;
        taxable = pTaxable;
    }

    /**
     * Document grid line. pNetPrice replaces the price given in the net price position, and
     * pGrossCost is the cost ratio the totals use.
     */
    public ItemLine(int pItemsId, int pStore, int pStylesId, int pQty, int pInfoQty,
                    double pListPrice, double pPrice, double pCost, double pNetCost,
                    boolean pTaxable, int pTaxesId, double pNetPrice, double pGrossCost,
                    double pVolume, double pVatP) {
        this(pItemsId, pStore, pStylesId, pQty, pInfoQty, pListPrice, pPrice, pCost, pNetCost,
             pTaxable);
        taxesId = pTaxesId;
        itemNetPrice = pNetPrice;
        itemNetCostRatio = pGrossCost;
        volume = pVolume;
        vatP = pVatP;
    }

    /** A new line with every field of this one. */
    public ItemLine copy() {
        ItemLine l = new ItemLine();
        l.copyFrom(this);
        return l;
    }

    private void copyFrom(ItemLine o) {
        itemsId = o.itemsId;
        storeNum = o.storeNum;
        stylesId = o.stylesId;
        qty = o.qty;
        infoQty = o.infoQty;
        colorsId = o.colorsId;
        caseNumber = o.caseNumber;
        brandsId = o.brandsId;
        departmentsId = o.departmentsId;
        taxesId = o.taxesId;
        itemListPrice = o.itemListPrice;
        itemNetPrice = o.itemNetPrice;
        itemCost = o.itemCost;
        itemNetCost = o.itemNetCost;
        itemNetCostRatio = o.itemNetCostRatio;
        volume = o.volume;
        vatP = o.vatP;
        taxable = o.taxable;
        lineSequence = o.lineSequence;
        lineStatus = o.lineStatus;
        promotionId = o.promotionId;
        tentativeForPromotionQty = o.tentativeForPromotionQty;
        usedForPromotionQty = o.usedForPromotionQty;
        pricedByPromotion = o.pricedByPromotion;
    }

    /** A copy with quantity and info quantity negated. */
    public ItemLine negate() {
        ItemLine l = copy();
        l.qty = -qty;
        l.infoQty = -infoQty;
        return l;
    }

    // ---- matching ----

    public boolean matchesItemAndStoreIds(int pItemsId, int pStore) {
        return itemsId == pItemsId && storeNum == pStore;
    }

    public boolean hasSameItemAndStore(ItemLine o) {
        return matchesItemAndStoreIds(o.itemsId, o.storeNum);
    }

    public boolean hasSameItem(ItemLine o) {
        return itemsId == o.itemsId;
    }

    // ---- quantities ----

    public void addQty(int n) {
        qty += n;
    }

    public void subtractQty(int n) {
        qty -= n;
    }

    public void multiplyQty(int n) {
        qty *= n;
    }

    /** Adds the other line's quantity and info quantity. */
    public void addQtyOf(ItemLine o) {
        qty += o.qty;
        infoQty += o.infoQty;
    }

    public void subtractQtyOf(ItemLine o) {
        qty -= o.qty;
        infoQty -= o.infoQty;
    }

    /**
     * Folds another line of the same item and store in: quantities add up, and prices and costs
     * the other line carries (non-zero) replace this line's.
     */
    public void mergeLine(ItemLine o) {
        addQtyOf(o);
        if (o.itemListPrice != 0) itemListPrice = o.itemListPrice;
        if (o.itemNetPrice != 0) itemNetPrice = o.itemNetPrice;
        if (o.itemCost != 0) itemCost = o.itemCost;
        if (o.itemNetCost != 0) itemNetCost = o.itemNetCost;
        if (o.vatP != 0) vatP = o.vatP;
    }

    /**
     * Units this short line (quantity below its info quantity, the minimum) can take from the
     * stock line pStock (quantity above its own minimum) of the same item: the smaller of the
     * shortfall and the surplus, 0 when either is missing.
     */
    public int computeAllocation(ItemLine pStock) {
        if (pStock == null || pStock.itemsId != itemsId)
            return 0;
        int shortfall = infoQty - qty;
        int surplus = pStock.qty - pStock.infoQty;
        if (shortfall <= 0 || surplus <= 0)
            return 0;
        return Math.min(shortfall, surplus);
    }

    /** Same rule as computeAllocation, for an order line against a stock line. */
    public int computeSlot(ItemLine pStock) {
        return computeAllocation(pStock);
    }

    // ---- promotion ----

    public int getRemainingQty() {
        return qty - usedForPromotionQty - tentativeForPromotionQty;
    }

    public boolean hasTentativePromotionQty() {
        return tentativeForPromotionQty > 0;
    }

    public void addTentativeForPromotionQty(int n) {
        tentativeForPromotionQty += n;
    }

    public int getTentativeForPromotionQty() {
        return tentativeForPromotionQty;
    }

    public void clearTentativePromotionQty() {
        tentativeForPromotionQty = 0;
    }

    public void addUsedForPromotionQty(int n) {
        usedForPromotionQty += n;
    }

    public int getUsedForPromotionQty() {
        return usedForPromotionQty;
    }

    public boolean isPromotionFullyUsed() {
        return qty > 0 && usedForPromotionQty >= qty;
    }

    public boolean isPricedByPromotion() {
        return pricedByPromotion;
    }

    public void setPricedByPromotion(boolean b) {
        pricedByPromotion = b;
    }

    public int getPromotionId() {
        return promotionId;
    }

    /** Net price becomes the list price times pRate. */
    public void applyDiscountRate(double pRate) {
        itemNetPrice = itemListPrice * pRate;
    }

    /** Net price becomes the list price less pAmount, never below 0. */
    public void applyDiscountAmount(double pAmount) {
        itemNetPrice = itemListPrice - pAmount;
        if (itemNetPrice < 0)
            itemNetPrice = 0;
    }

    public boolean isDiscounted() {
        return itemNetPrice < itemListPrice;
    }

    /**
     * Units of pRequired's item found on this line, at most its quantity. pCounter counts only the
     * units not yet used or reserved for a promotion; pDeduct reserves the units found.
     */
    public int countPromotionUnits(ItemLine pRequired, boolean pCounter, boolean pDeduct) {
        if (pRequired == null || pRequired.itemsId != itemsId)
            return 0;
        int avail = pCounter ? getRemainingQty() : qty;
        int found = Math.min(avail, pRequired.qty);
        if (found < 0)
            found = 0;
        if (pDeduct && found > 0)
            addTentativeForPromotionQty(found);
        return found;
    }

    public void setLineStatus(int s) {
        lineStatus = s;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    // ---- accessors ----

    public int getId() { return itemsId; }
    public int getItemsId() { return itemsId; }
    public int getItemId() { return itemsId; }
    public int getStoreNum() { return storeNum; }
    public int getStoreNumber() { return storeNum; }
    public int getStoreId() { return storeNum; }
    public int getCategoryId() { return storeNum; }
    public void setStoreNum(int s) { storeNum = s; }
    public int getStylesId() { return stylesId; }
    public int getColorsId() { return colorsId; }
    public int getQty() { return qty; }
    public int getQuantity() { return qty; }
    public void setQty(int q) { qty = q; }
    public int getInfoQty() { return infoQty; }
    public void setInfoQty(int q) { infoQty = q; }
    public int getCaseNumber() { return caseNumber; }
    public int getBrandsId() { return brandsId; }
    public int getDepartmentsId() { return departmentsId; }
    public int getTaxesId() { return taxesId; }
    public double getListPrice() { return itemListPrice; }
    public void setListPrice(double d) { itemListPrice = d; }
    public double getNetPrice() { return itemNetPrice; }
    public void setNetPrice(double d) { itemNetPrice = d; }
    public double getCost() { return itemCost; }
    public void setCost(double d) { itemCost = d; }
    public double getNetCost() { return itemNetCost; }
    public void setNetCost(double d) { itemNetCost = d; }
    public double getItemNetCostRatio() { return itemNetCostRatio; }
    public double getVolume() { return volume; }
    public double getVatP() { return vatP; }
    public void setTaxable(boolean b) { taxable = b; }
    public boolean isTaxable() { return taxable; }
    /** The web cart's "cached" flag is the taxable flag given at construction. */
    public boolean isCached() { return taxable; }
    public void setLineSequence(long s) { lineSequence = s; }
    /** Key that ItemsVector.findItemById compares: the line sequence. */
    public Integer getRowKey() { return new Integer((int) lineSequence); }

    public double getListPriceTotal() { return itemListPrice * qty; }
    public double getNetPriceTotal() { return itemNetPrice * qty; }
    public double getSubtotal() { return itemNetPrice * qty; }
    public double getCostTotal() { return itemCost * qty; }
    public double getNetCostTotal() { return itemNetCost * qty; }
    public double getNetCostRatioTotal() { return itemNetCostRatio * qty; }

    /** Discount as a fraction of the list price, 0 without a list price. */
    public double getDiscount() {
        if (itemListPrice == 0)
            return 0;
        return (itemListPrice - itemNetPrice) / itemListPrice;
    }

    @Override
    public String toString() {
        return "\n[itemsId = " + itemsId + " storeNum = " + storeNum + " qty = " + qty
                + " infoQty = " + infoQty + " itemListPrice = " + itemListPrice
                + " itemNetPrice = " + itemNetPrice + " itemCost = " + itemCost
                + " itemNetCost = " + itemNetCost + " stylesId = " + stylesId + "]";
    }
}
