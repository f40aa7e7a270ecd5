/*
 * Holds a java.sql.Date whose time of day is cleared by Value.clearTime on construction and in
 * setDate, along with a type. A type of -1 is static, and any non-negative value counts as
 * dynamic. toString prefixes a dynamic date's label with the LABundle text for its type, and
 * getDateLabel formats through FormattedInputVerifier.dateFormat after calling update.
 */
package com.qualavan.util;

import com.qualavan.component.validation.FormattedInputVerifier;

import java.sql.Date;

public class DynamicDate extends Date {
    private static final long serialVersionUID = 1L;
    public static final int STATIC    = -1;
    public static final int TODAY     = 0;
    public static final int YESTERDAY = 1;
    private int type=STATIC;

    public DynamicDate() {
        this(System.currentTimeMillis());
    }

    public DynamicDate(long time) {
        super(Value.clearTime(time));
    }

    public DynamicDate(Date date) {
        this(date.getTime());
    }

    public DynamicDate(Date date, int newType) {
        this(date);
        type = newType;
    }

    public void update() {
        if (super.toString().equals("")) {
            this.setTime(Value.clearTime(new java.util.Date().getTime()));
        }
    }

    public boolean isDynamic() {
        // Any type of 0 or more counts as dynamic, even types that have no description.
        return (type>-1);
    }

    public int getType() {
        return type;
    }

    public void setType(int newType) {
        type = newType;
    }

    public String toString() {
        if (isDynamic()) {
            return getDynamicDescription(type)+": "+getDateLabel();
        } else {
            return getDateLabel();
        }
    }

    public String getDateLabel() {
        update();
        return FormattedInputVerifier.dateFormat.format(this);
    }

    public static String getDynamicDescription(int theType) {
        // Only types 0 and 1 have a description (LABundle entries 20 and 21). Any other type
        // yields an empty string, so toString shows ": " followed by the date.
        switch (theType) {
            case 0: return LABundle.getLAString(20);
            case 1: return LABundle.getLAString(21);
        }
        return "";
    }

    public void setDate(java.util.Date date) {
        this.setTime(Value.clearTime(date.getTime()));
    }
}
