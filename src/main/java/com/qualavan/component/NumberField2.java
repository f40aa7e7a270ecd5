package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;

import javax.swing.JTextField;

/**
 * Field for percentages: shown in the shared percent format ("12.5%" for 0.125).
 */
public class NumberField2 extends ValueTextField {
    static final long serialVersionUID = 1;

    public NumberField2() {
        super();
        setInputVerifier(FormattedInputVerifier.percentVerifier);
        setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    protected String getStringValue() {
        return FormattedInputVerifier.percentFormat.format(value.getDouble());
    }

    /**
     * Tries the percent format, then a plain number taken as the fraction itself.
     */
    @Override
    protected void setValueFromText(String text) throws Exception {
        try {
            value.setObject(new Double(FormattedInputVerifier.percentFormat.parse(text).doubleValue()));
        } catch(java.text.ParseException pe) {
            value.setObject(new Double(FormattedInputVerifier.numberFormat.parse(text).doubleValue()));
        }
    }
}
