package com.qualavan.util.chooser;

import com.qualavan.util.layout.VerticalLayout;

import java.text.Format;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A panel displaying an information text.
 *
 */
public class InfoPanel extends FormatChooser {

   public InfoPanel() {
		super();
		
		// The empty border leaves 50 pixels above the text and 20 to its left.
		setBorder(BorderFactory.createEmptyBorder(50,20,0,0));	
      this.setLayout(new VerticalLayout());
		// Three blank labels act as spacers, pushing the three text lines further down.
		this.add(new JLabel(" "));
		this.add(new JLabel(" "));
    this.add(new JLabel(" "));
    this.add(new JLabel(LABundle.getLAString(53)));
    this.add(new JLabel(LABundle.getLAString(54)));
    this.add(new JLabel(LABundle.getLAString(55)));
   }
   
   /**
    * Nothing to reset; this panel has no selection.
    */
   public void resetSelection(){
   }
   
   /**
   * Accepts any Format; this panel shows no format selection.
   *
   * @param f the Format to be selected.
   * @return always true.
   */
   public boolean setFormat(Format f) {
      return true;
   }
   
   /**
    * This panel has no selected Format.
    *
    * @return always null.
    */
   public Format getFormat() {
      return null;
   }
}
