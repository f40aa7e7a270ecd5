/*
 * A text field for an amount that shows currency text in the default locale while unfocused and a
 * plain number while being edited. It listens to itself, so pressing Enter validates and moves
 * focus, and the focus loss that follows reformats the text.
 */
package com.qualavan.gridPlus.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.JTextField;

public class CurrencyField
   extends   JTextField
   implements
      ActionListener,
      FocusListener
{

   protected Format       format   = NumberFormat.getCurrencyInstance() ;

   public CurrencyField()
   {
      super("0.0", 10) ;
      addFocusListener(this) ;
      addActionListener(this) ;
      setHorizontalAlignment(JTextField.RIGHT) ;
   }

   public void validateText()
   {
      try
      {
         // Text that does not parse as a plain Double, such as "$12.50" or "abc", falls through to
         // the reset below.
         new Double(getText()) ;
      }
      catch (Exception e)
      {
         setText("0.0") ;
      }
   }

   public Double getValue()
   {
      try
      {
         // Currency parsing returns a Long for whole amounts and a Double otherwise. Text that is
         // not in currency form ends in the catch and gives 0.
         Object newValue = format.parseObject(getText()) ;
         if (newValue instanceof Double)
            return (Double) newValue ;
         else if (newValue instanceof Long)
            return new Double(((Long)newValue).doubleValue());
         else
            return new Double(0) ;
      }
      catch (Exception e)
      {
         return new Double(0) ;
      }
   }

   // ActionListener
   public void actionPerformed(ActionEvent ae)
   {
      validateText() ;
      transferFocus() ;
   }

   // FocusListener

   public void focusGained(FocusEvent e)
   {
      try
      {
         // Converts currency text back to a plain number: in a US locale, "$12.50" parses to
         // Double 12.5 and shows "12.5", and "$12.00" parses to Long 12 and shows "12".
         setText(format.parseObject(getText()).toString()) ;
      }
      catch (Exception ex)
      {
         setText(new Double(0).toString()) ;
      }
      // Selecting the whole text means the first keystroke replaces the old amount.
      setCaretPosition(0) ;
      setSelectionStart(0) ;
      setSelectionEnd(getText().length()) ;
   }

   public void focusLost(FocusEvent e)
   {
      validateText() ;
      Double value = new Double(getText()) ;
      setText(format.format(value)) ;
   }

}
