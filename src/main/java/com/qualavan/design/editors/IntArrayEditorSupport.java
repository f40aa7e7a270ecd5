package com.qualavan.design.editors;

import java.beans.PropertyEditorSupport;
import java.util.StringTokenizer;

/** This class is a base Property Editor for values made of a fixed number of integers. **/

abstract class IntArrayEditorSupport extends PropertyEditorSupport {

	/**
	 * Constructs a IntArrayEditorSupport that lets each property setting be edited.
	 * The typeName argument is the name of the property type that will be set by the property, and the
	 * valueCount argument is the number of settings within the property.
	 * @param typeName the name of the property type
	 * @param valueCount the number of settings in the property
	 **/
	 
    public IntArrayEditorSupport(String typeName, int valueCount) {
        this.typeName = typeName;
        this.valueCount = valueCount;
    }

    private String typeName;
    private int valueCount;

    public String getJavaInitializationString() {
        int[] valueList = toIntArray();
        // A null value from toIntArray still yields valueCount zeros, e.g. "new java.awt.Point(0,
        // 0)".
        StringBuffer buffer = new StringBuffer("new ");
        buffer.append(typeName);
        buffer.append("(");
        appendValues(buffer,valueList);
        buffer.append(")");
        return buffer.toString();
    }

    protected abstract int[] toIntArray();

    protected abstract void fromIntArray(int[] values);

    public String getAsText() {
        int[] valueList = toIntArray();
        // Unlike the initialization string, a missing value shows as empty text, not as zeros.
        if(valueList == null) return "";
        StringBuffer buffer = new StringBuffer("[");
        appendValues(buffer,valueList);
        buffer.append("]");
        return buffer.toString();
    }

    private void appendValues(StringBuffer buffer, int[] valueList) {
        for(int i = 0;i < valueCount; i++) {
            if(valueList == null) buffer.append("0");
            else buffer.append(valueList[i]);
            if(i < valueCount - 1) buffer.append(", ");
        }
    }

    public void setAsText(String text) throws IllegalArgumentException {
        // Brackets, spaces, commas and semicolons all separate values, so "[1, 2]" and "1;2" parse
        // alike.
        StringTokenizer tokenizer = new StringTokenizer(text,"[] ,;",false);
        int[] valueList = new int[valueCount];
        int index = 0;
        int value;
        while(tokenizer.hasMoreTokens()) {
            String valueString = tokenizer.nextToken();
            // More tokens than valueCount are rejected before any value is passed on.
            if(index >= valueCount) throw new IllegalArgumentException();
            try {
                value = Integer.valueOf(valueString).intValue();
                valueList[index++] = value;
            } catch(NumberFormatException exception) {
                throw new IllegalArgumentException();
            }
        }
        // missing trailing values repeat the last given one
        if(index != valueCount && index > 0) {
            // For example "[1, 2]" with four values gives 1, 2, 2, 2. Empty text skips this and
            // keeps all zeros.
            int lastValue = valueList[index - 1];
            for(int i = index; i < valueCount; i++) valueList[i] = lastValue;
        }
        // Subclasses may still reject the parsed values with IllegalArgumentException.
        fromIntArray(valueList);
    }
}
