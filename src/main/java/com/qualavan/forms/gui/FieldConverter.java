package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

/**
 * Turns a stored column value into the text the editor of its FieldType would show: dates, times
 * and timestamps in the input formats, amounts in the currency format, percents in the percent
 * format and other numbers in the number format. Other values are shown as they are.
 */
public class FieldConverter
{
    protected FieldType type;

    public FieldConverter(FieldType type)
    {
        this.type = type;
    }

    public Object toDisplay(Object value)
    {
        if (value instanceof Value)
            value = ((Value) value).getObject();
        if (value == null)
            return "";
        String name = type.getTypeName();
        if (value instanceof java.util.Date) {
            if ("DATE".equals(name))
                return FormattedInputVerifier.dateFormat.format(value);
            if ("TIME".equals(name))
                return FormattedInputVerifier.timeFormat.format(value);
            return FormattedInputVerifier.dateTimeFormat.format(value);
        }
        if (value instanceof Number && "DOUBLE".equals(name)) {
            switch (type.code) {
            case 303:
                return FormattedInputVerifier.currencyFormat.format(((Number) value).doubleValue());
            case 304:
                return FormattedInputVerifier.percentFormat.format(((Number) value).doubleValue());
            default:
                return FormattedInputVerifier.numberFormat.format(((Number) value).doubleValue());
            }
        }
        if (value instanceof Number && type.code == 501)
            return Boolean.valueOf(((Number) value).intValue() != 0);
        return value;
    }
}
