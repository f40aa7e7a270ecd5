package com.qualavan.design.editors;

import java.awt.Font;
import java.beans.PropertyEditorSupport;
import java.util.StringTokenizer;

/**
 * Property editor for java.awt.Font values. The text form is "family, style, size",
 * where style is plain, bold, italic or bolditalic, for example "Dialog, bold, 10".
 */
public class FontEditor extends PropertyEditorSupport {

	@Override
	public String getAsText() {
		Font f = (Font)getValue();
		if (f == null)
			return "";
		String style = "plain";
		if (f.isBold() && f.isItalic())
			style = "bolditalic";
		else if (f.isBold())
			style = "bold";
		else if (f.isItalic())
			style = "italic";
		return f.getFamily() + ", " + style + ", " + f.getSize();
	}

	@Override
	public void setAsText(String text) throws IllegalArgumentException {
		StringTokenizer st = new StringTokenizer(text, ",");
		if (st.countTokens() != 3)
			throw new IllegalArgumentException(text);
		String family = st.nextToken().trim();
		String styleText = st.nextToken().trim().toLowerCase();
		int size;
		try {
			size = Integer.parseInt(st.nextToken().trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(text);
		}
		int style = Font.PLAIN;
		if (styleText.indexOf("bold") >= 0)
			style |= Font.BOLD;
		if (styleText.indexOf("italic") >= 0)
			style |= Font.ITALIC;
		if (size <= 0)
			throw new IllegalArgumentException(text);
		setValue(new Font(family, style, size));
	}

	/** The name of a Font style: plain, bold, italic or bolditalic. */
	public static String getStyleName(int style) {
		if ((style & Font.BOLD) != 0 && (style & Font.ITALIC) != 0)
			return "bolditalic";
		if ((style & Font.BOLD) != 0)
			return "bold";
		if ((style & Font.ITALIC) != 0)
			return "italic";
		return "plain";
	}

	@Override
	public String getJavaInitializationString() {
		Font f = (Font)getValue();
		if (f == null)
			return "null";
		return "new java.awt.Font(\"" + f.getName() + "\", " + f.getStyle() + ", " + f.getSize() + ")";
	}
}
