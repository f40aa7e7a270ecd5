/*
 * Carries eight pricing switches and rates supplied once at construction; there are no setters,
 * though the package-private fields can still be written by code in the same package.
 */
package com.teldelix.tools;

public class PriceOptions {
    boolean promoApplied;
    boolean couponApplied;
    boolean fixedPrice;
    double baseAmount;
    boolean clearance;
    double markdownRate;
    boolean sale;
    double discountRate;

    /**
     * Stores each argument unchanged with no range check, so rates and baseAmount are accepted as
     * given, including negative values.
     */
    public PriceOptions(boolean promoApplied, boolean couponApplied,
                        boolean fixedPrice, double baseAmount,
                        boolean clearance, double markdownRate,
                        boolean sale, double discountRate) {
        this.promoApplied = promoApplied;
        this.couponApplied = couponApplied;
        this.fixedPrice = fixedPrice;
        this.baseAmount = baseAmount;
        this.clearance = clearance;
        this.markdownRate = markdownRate;
        this.sale = sale;
        this.discountRate = discountRate;
    }


    public boolean getPromoApplied() {
        return promoApplied;
    }

    public boolean getCouponApplied() {
        return couponApplied;
    }

    public boolean getFixedPrice() {
        return fixedPrice;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public boolean getClearance() {
        return clearance;
    }

    public double getMarkdownRate() {
        return markdownRate;
    }

    public boolean getSale() {
        return sale;
    }

    public double getDiscountRate() {
        return discountRate;
    }


}
