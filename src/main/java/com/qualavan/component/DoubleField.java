package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;

import javax.swing.JTextField;

/**
 * Field for plain decimal numbers, shown in the shared number format.
 */
public class DoubleField extends ValueTextField {
    static final long serialVersionUID = 1;

    public DoubleField() {
        super();
        setInputVerifier(FormattedInputVerifier.numberVerifier);
        setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    protected String getStringValue() {
        return FormattedInputVerifier.numberFormat.format(value.getDouble());
    }

    /**
     * Tries the number format, then Double.valueOf; a NumberFormatException from the last escapes
     * to the caller.
     */
    @Override
    protected void setValueFromText(String text) throws Exception {
        try {
            value.setObject(new Double(FormattedInputVerifier.numberFormat.parse(text).doubleValue()));
        } catch(java.text.ParseException pe) {
            value.setObject(Double.valueOf(text));
        }
    }
}
