/*
 * Builds or loads a plain decimal number pattern from a thousands separator check box, a decimals
 * spinner and a parentheses-for-negatives box, and hands back the resulting Format. getFormat
 * builds once and then caches the result. setFormat accepts only plain decimal formats and updates
 * the controls from them.
 */
package com.qualavan.util.chooser;

import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class NumberEditor extends AbstractFormatOptionsPanel {

protected JCheckBox thousandsCheckBox = new JCheckBox(LABundle.getLAString(46));

public NumberEditor() {
        
  thousandsCheckBox.setSelected(true);
  thousandsCheckBox.addActionListener(this);
  add(thousandsCheckBox);
  add(new JLabel());
  add(extraCheck);
  add(new JLabel());
}

@Override
protected Format buildFormat() {
	
	// With thousands on, 2 decimals and parentheses on, this gives "#,##0.00;(#,##0.00)"; with
	// everything off it gives "0".
	String s = "0";
	if (thousandsCheckBox.isSelected())
		s = "#,##0";

	int i = decimalsSpinner.getValue();
	if (i > 0) {
		s += ".";
		for (int j = 0; j < i; j++) s += "0";
	}
	if (extraCheck.isSelected())  // parenthesis for negatives ?
		s += ";(" + s + ")";
	return createReplaceFormat(s);
}



@Override
public boolean setFormat(Format discardedFormat) {

  boolean  result = false;	
  if (discardedFormat != null && discardedFormat instanceof DecimalFormat) {
			
			DecimalFormat fmt = (DecimalFormat)discardedFormat;
			String s =  fmt.toPattern();
			// Requiring multiplier 1 and no currency sign or dollar rejects percent and currency
			// patterns. A rejected format returns false and leaves format unchanged.
			if (fmt.getMultiplier() == 1) {
				
				if ((s.indexOf('\u00A4') == -1) && 
				    (s.indexOf('$') == -1)) {
				  this.format = discardedFormat;
				  result = true;
				  this.syncFromFormat();
			  }
		  }
	}
	return result;
}	

/**
 * get the format from the user input - 
 * @return a decimal format if possible
 * 
 *
 */
@Override
public Format getFormat() {
    Format fmt;
    if (format == null)
        fmt = format = buildFormat();
    else
        fmt = format;    // reuse existing
     return fmt;
	 }
																								
}
