/*
 * Common contract that form field components implement, so that a FormPanel2 can read values, tool
 * tips and captions without knowing the concrete widget.
 */
package com.qualavan.dialog;

public interface Field2 {

    /**
     * Plain int codes from 0 to 22 plus 30, declared out of numeric order (TYPE_21 follows TYPE_12
     * and TYPE_13 sits near the end), so look them up by name.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_21 = 21;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_30 = 30;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_13 = 13;
    public static final int TYPE_20 = 20;
    public static final int TYPE_22 = 22;

    public Object getValue();

    /**
     * Implementations take the value differently: some replace the object held in their bound
     * Value, and DateField binds or wraps it instead.
     */
    public void setValue(Object value);

    public boolean isReadOnly();

    public void setToolTip(String text);

    public String getToolTip();

    public void setCaption(String text);

    public String getCaption();
}
