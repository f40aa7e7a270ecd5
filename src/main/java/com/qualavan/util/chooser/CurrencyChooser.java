package com.qualavan.util.chooser;

import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.JLabel;

/**
 * Presents a standard view with options to control the display of numbers
 * as currencies.
 */
public class CurrencyChooser extends AbstractFormatOptionsPanel {
	/**
	 * Fills two grid cells: the decimals spinner and the extra check box come from the superclass,
	 * and the blank label takes the cell left over.
	 */
	public CurrencyChooser() {
		super();

		// add the only user control
		add(extraCheck);

		// hack to fill empty grid cell
		add(new JLabel()); 
	}

	protected Format buildFormat() {
		final char currencySymbol = '¤'; 

		// With two decimals this becomes "¤#,##0.00"; with extraCheck selected it becomes
		// "¤#,##0.00;(¤#,##0.00)", which shows negatives in parentheses.
		String formatString = "" + currencySymbol + "#,##0";

		// add decimal places, if requested
		int decimals = decimalsSpinner.getValue();
		if( decimals > 0 ) {
			formatString += ".";
			for(int i=0; i<decimals; i++) formatString += '0';
		}

		if( extraCheck.isSelected() )
			formatString += ";("+ formatString +")";

		return createReplaceFormat( formatString );
	}

	public boolean setFormat( Format f ) {
		// reject anything that is not a plain currency DecimalFormat
		boolean result = false;
		if( f != null && f instanceof DecimalFormat ) {
			DecimalFormat df = (DecimalFormat) f;
			String dfPat = df.toPattern();
			// A multiplier other than 1 marks percent or per-mille patterns, which are refused.
			if( df.getMultiplier() == 1 && 
				(dfPat.indexOf('¤') != -1 || dfPat.indexOf('$') != -1) ) {
				format = f;
				result = true;
				syncFromFormat();
			}
		}
		return result;
	}

	public Format getFormat() {
		// Built lazily; setFormat replaces it.
		if( format == null ) format = buildFormat();
		return format;
	}
}
