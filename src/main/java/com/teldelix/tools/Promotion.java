/*
 * Records the settings of one promotion: date window, discount figures, usage limits and many
 * on/off flags, all set in one positional constructor and exposed through getters only. It holds
 * no logic. Whether a promotion is active, valid or expired is whatever the caller passed in, and
 * no method compares dates, usage counts or amounts.
 */
package com.teldelix.tools;

import java.sql.Date;

public class Promotion {
    /**
     * The fields have no initializers and no setters, and the single constructor assigns all 36 of
     * them; same-package code can still write them directly.
     */
    int promotionsId;
    boolean active;
    boolean combinable;
    boolean perItem;
    Date startDate;
    Date endDate;
    boolean exclusive;
    int typeId;
    boolean taxable;
    double discountRate;
    boolean required;
    String description;
    boolean recurring;
    int maxUses;
    boolean freeShipping;
    int priority;
    boolean applyOnce;
    int minQty;
    boolean stackable;
    int usageCount;
    boolean hidden;
    double threshold;
    boolean forNewCustomers;
    boolean visible;
    int storeId;
    boolean enabledOnline;
    int sortOrder;
    boolean allowsRefund;
    int groupId;
    boolean expired;
    int limitPerClient;
    boolean percentOff;
    int discountType;
    boolean valid;
    double minAmount;
    int quantityLimit;

    /**
     * Every argument is positional and many neighbouring ones are booleans, so swapping two of
     * them compiles without complaint; check the order against the field list when calling.
     */
    public Promotion(int promotionsId, boolean active, boolean combinable, boolean perItem,
                                 java.sql.Date startDate, java.sql.Date endDate, boolean exclusive, int typeId, boolean taxable,
                                 double discountRate, boolean required, String description, boolean recurring, int maxUses,
                                 boolean freeShipping, int priority, boolean applyOnce, int minQty, boolean stackable,
                                 int usageCount, boolean hidden, double threshold, boolean forNewCustomers, boolean visible,
                                 int storeId, boolean enabledOnline, int sortOrder, boolean allowsRefund, int groupId,
                                 boolean expired, int limitPerClient, boolean percentOff, int discountType, boolean valid,
                                 double minAmount, int quantityLimit) {
        this.promotionsId = promotionsId;
        this.active = active;
        this.combinable = combinable;
        this.perItem = perItem;
        this.startDate = startDate;
        this.endDate = endDate;
        this.exclusive = exclusive;
        this.typeId = typeId;
        this.taxable = taxable;
        this.discountRate = discountRate;
        this.required = required;
        this.description = description;
        this.recurring = recurring;
        this.maxUses = maxUses;
        this.freeShipping = freeShipping;
        this.priority = priority;
        this.applyOnce = applyOnce;
        this.minQty = minQty;
        this.stackable = stackable;
        this.usageCount = usageCount;
        this.hidden = hidden;
        this.threshold = threshold;
        this.forNewCustomers = forNewCustomers;
        this.visible = visible;
        this.storeId = storeId;
        this.enabledOnline = enabledOnline;
        this.sortOrder = sortOrder;
        this.allowsRefund = allowsRefund;
        this.groupId = groupId;
        this.expired = expired;
        this.limitPerClient = limitPerClient;
        this.percentOff = percentOff;
        this.discountType = discountType;
        this.valid = valid;
        this.minAmount = minAmount;
        this.quantityLimit = quantityLimit;
    }

    /**
     * Prints only promotionsId, so two promotions with different settings but the same id dump
     * identically.
     */
    public String toString() {
        String thisDump = "\n[promotionsId = " + promotionsId + "]";
        return new String(thisDump);
    }
    public boolean isTaxable() {
        return taxable;
    }
    public boolean isRecurring() {
        return recurring;
    }
    public boolean isFreeShipping() {
        return freeShipping;
    }
    public boolean isPerItem() {
        return perItem;
    }
    public boolean isApplyOnce() {
        return applyOnce;
    }
    public boolean isExclusive() {
        return exclusive;
    }
    public boolean isStackable() {
        return stackable;
    }
    public boolean isCombinable() {
        return combinable;
    }
    public boolean isForNewCustomers() {
        return forNewCustomers;
    }
    /**
     * active, valid and expired are three separate stored flags; isActive does not look at the
     * dates or at expired.
     */
    public boolean isActive() {
        return active;
    }
    public boolean isRequired() {
        return required;
    }
    /**
     * maxUses is not compared with usageCount anywhere here; enforcing the limit is up to the
     * caller.
     */
    public int getMaxUses() {
        return maxUses;
    }
    public int getPriority() {
        return priority;
    }
    public int getMinQty() {
        return minQty;
    }
    public int getUsageCount() {
        return usageCount;
    }
    public int getPromotionsId() {
        return promotionsId;
    }
    public int getTypeId() {
        return typeId;
    }
    public int getQuantityLimit() {
        return quantityLimit;
    }
    /**
     * Returned exactly as stored; the percentOff flag and discountType do not change how this
     * value is read inside the class.
     */
    public double getDiscountRate() {
        return discountRate;
    }
    /**
     * startDate and endDate are returned by reference, so changing the returned Date changes this
     * promotion.
     */
    public Date getStartDate() {
        return startDate;
    }
    public Date getEndDate() {
        return endDate;
    }
    public String getDescription() {
        return description;
    }
    public boolean isVisible() {
        return visible;
    }
    public boolean isEnabledOnline() {
        return enabledOnline;
    }
    public boolean isAllowsRefund() {
        return allowsRefund;
    }
    public boolean isValid() {
        return valid;
    }
    public boolean isHidden() {
        return hidden;
    }
    public boolean isPercentOff() {
        return percentOff;
    }
    /**
     * expired is not computed from endDate; a promotion past its end date still reports whatever
     * was passed in.
     */
    public boolean isExpired() {
        return expired;
    }
    public int getStoreId() {
        return storeId;
    }
    public int getSortOrder() {
        return sortOrder;
    }
    public int getGroupId() {
        return groupId;
    }
    /**
     * limitPerClient is separate from maxUses and quantityLimit; no method relates the three.
     */
    public int getLimitPerClient() {
        return limitPerClient;
    }
    public int getDiscountType() {
        return discountType;
    }
    /**
     * minAmount, threshold and minQty are independent values with no ordering or defaulting
     * applied.
     */
    public double getMinAmount() {
        return minAmount;
    }
    public double getThreshold() {
        return threshold;
    }
}
