/*
 * Text field for numbers: the bound value is shown right-aligned through the shared currency
 * format, and typed text is stored through the first of three parsers that accepts it.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;

import java.text.ParseException;

import javax.swing.JTextField;

/**
 * Field for numbers
 */
public class NumberField extends ValueTextField {
    static final long serialVersionUID = 1;

    public NumberField() {
        super();
        setInputVerifier(FormattedInputVerifier.currencyOrNumberVerifier);
        setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    protected String getStringValue() {
        return FormattedInputVerifier.currencyFormat.format(value.getDouble());
    }

    @Override
    protected void setValueFromText(String text)
        throws Exception {
        // Tries currency, then plain number, then Double.valueOf; if all three fail, the
        // NumberFormatException from the last escapes to the caller.
        try {
            value.setObject(FormattedInputVerifier.currencyFormat.parse(text));
        } catch(ParseException pe1) {
            try {
                value.setObject(FormattedInputVerifier.numberFormat.parse(text));
            } catch(ParseException pe2) {
                value.setObject(Double.valueOf(text));
            }
        }
    }
}
