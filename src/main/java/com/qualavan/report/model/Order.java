/*
 * Plain Serializable holder for an order type (one of three int constants), an int order, an int n
 * and an arbitrary object. Setters accept any value without checks, and nothing here reads the
 * values beyond the getters and toString.
 */
package com.qualavan.report.model;

import java.io.Serializable;

public class Order implements Serializable {
    static final long serialVersionUID = 1L;

    /**
     * Every constructor ends up here, so n starts at -1 until setN is called.
     */
    public Order(int orderType, int order, Object orderand) {
        super();
        this.orderType = orderType;
        this.order = order;
        this.orderand = orderand;
        this.n = -1;
    }

    /**
     * Defaults to a column order with order 1 and no object.
     */
    public Order() {
        this(COLUMN_ORDER, 1, null);
    }

    /**
     * Column order type with the given order and no object.
     */
    public Order(int order) {
        this(COLUMN_ORDER, order, null);
    }

    /**
     * Example: new Order(3) prints orderType 0 order 3 N -1 orderand null.
     */
    public String toString() {
        return "orderType " + orderType + " order " + order + " N " + n + " orderand " + orderand;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;

    }

    public void setOrder(int order) {
        this.order = order;

    }

    public void setN(int n) {
        this.n = n;

    }

    public void setOrderand(Object orderand) {
        this.orderand = orderand;

    }

    public int getOrderType() {
        return orderType;

    }

    public int getOrder() {
        return order;

    }

    public int getN() {
        return n;

    }

    public Object getOrderand() {
        return orderand;

    }


    /**
     * Type codes run 0, 1 and 2, each derived from the one before; inserting a new code would
     * shift the later values, which matters for stored objects because the type is kept as a plain
     * int.
     */
    public static final int COLUMN_ORDER = 0;
    public static final int TOTAL_ORDER = COLUMN_ORDER + 1;
    public static final int FORMULA_ORDER = TOTAL_ORDER + 1;
    protected int orderType;
    protected int order;
    protected int n;
    protected Object orderand;

}
