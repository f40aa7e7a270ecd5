/*
 * A popup menu laid out with a GridBagLayout, where titles, items and separators are all added
 * with the same constraints, so each takes a full row and stretches to the menu's width. Its
 * static labels are read from LABundle indexes 1 to 7 when the class loads.
 */
package com.qualavan.gridPlus.utils;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class GridPopupMenu extends       JPopupMenu
{
   public static final String       checkAllLabel            = 
            LABundle.getLAString(1) ;
   public static final String       uncheckAllLabel          = 
            LABundle.getLAString(2) ; 
   public static final String       addSubTotalsLabel        = 
            LABundle.getLAString(3) ;
   public static final String       removeSubTotalsLabel     = 
            LABundle.getLAString(4) ;
   public static final String       moveToRowHeadersLabel    = 
            LABundle.getLAString(5) ;
   public static final String       moveToColumnHeadersLabel = 
            LABundle.getLAString(6) ;
   public static final String       setCurrencyLabel         = 
            LABundle.getLAString(7) ;

   /**
    * Shared by every add call. REMAINDER ends the row after each component, giving one entry per
    * row, and HORIZONTAL fill makes each entry as wide as the widest one.
    */
   protected GridBagConstraints     constraints ;
   
   public GridPopupMenu()
   {
      constraints = new GridBagConstraints() ;
      constraints.fill      = GridBagConstraints.HORIZONTAL ;
      constraints.gridwidth = GridBagConstraints.REMAINDER ;
      setLayout(new GridBagLayout()) ;
   }

   /**
    * Adds a centered, opaque, shadow-bordered label and then a separator, so the title stands
    * apart from the items added after it.
    */
   public    void addTitle(String p_title)
   {
      JLabel label = new JLabel(p_title, JLabel.CENTER) ;
      label.setForeground(GridStyles.darkBlueColor) ;
      label.setBackground(GridStyles.lightGrayColor) ;
      label.setBorder(GridStyles.shadowBorder) ;
      label.setOpaque(true) ;
      add(label, constraints) ;
      addSeparator() ;
   }
   
   public    void addItem(String p_label, boolean p_enabled,
                          ActionListener p_menuListener)
   {
      JMenuItem item = new JMenuItem(p_label) ;
      item.addActionListener(p_menuListener) ;
      item.setEnabled(p_enabled) ;
      add(item, constraints) ;
   }

   /**
    * Overrides JPopupMenu's version so the separator also gets the shared constraints and spans a
    * full row.
    */
   public    void addSeparator()
   {
      add(new  Separator(), constraints) ;
   }

   public    void show(Component p_c, int p_x, int p_y)
   {

      super.show(p_c, p_x, p_y) ;
      
      // hide and show again once the popup has been laid out
      super.setVisible(false) ;
      super.show(p_c, p_x, p_y) ;
   }
   
}
