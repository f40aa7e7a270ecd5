/*
 * Supplies checkout page labels from a resource bundle chosen by locale, as numbered rows whose
 * second element is the label text. The static bundle is loaded once at class initialisation. Both
 * static lookups index its getContents() table and fall back when the index is not positive, past
 * the last row, or names empty text.
 */
package com.teldelix.servlets.checkout;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

// base class for processing checkout labels
public class CheckoutLabelBundle extends ContentsBundle
{
   public static String bundlePrefix = "com.teldelix.servlets.checkout.";
   // bundle named bundlePrefix + "CheckoutLabelBundle" for the current locale
   private static CheckoutLabelBundle labelBundle = (CheckoutLabelBundle)ResourceBundle.getBundle(CheckoutLabelBundle.bundlePrefix + "CheckoutLabelBundle", currentLocale());

   /////////////////////////////////////////////////////////////////////////////
   // default labels
   private Object[][] defaultLabels =
   {
      /* 0*/ {"", "Zero not used"},                             // zero not used, start at 1
      /* 1*/ {"", "<b>You must login to checkout</b>"},
      /* 2*/ {"", "Shipping Address"},
      /* 3*/ {"", "Shipping Options"},
      /* 4*/ {"", "Billing Address"},
      /* 5*/ {"", "Payment Method"},
   };

   /////////////////////////////////////////////////////////////////////////////
   // label at the given index, or the fallback text if there is none
   public static String lookupLabelOr(String fallback, int field)
   {
      // Row 0 is reserved, so a field of 0 or less gives the fallback. With the six-row default
      // table, field 5 gives "Payment Method" and field 6 gives the fallback.
      if( field > 0 )
      {
         if(labelBundle.getContents().length > field)
         {
            return (((String)labelBundle.getContents()[field][1]).length() > 0) ? (String)labelBundle.getContents()[field][1] : fallback;
         }
         else
            return fallback;
      }

      return fallback;
   }

   /**
    * Does the same checks as lookupLabelOr, but each failure returns its own marker: (1) empty
    * text, (2) an index past the table, (3) an index that is not positive.
    */
   public static String lookupLabel(int field)
   {
      if( field > 0 )
      {
         if(labelBundle.getContents().length > field)
         {
            return (((String)labelBundle.getContents()[field][1]).length() > 0) ? (String)labelBundle.getContents()[field][1] : "LAString:ERROR(1)";
         }
         else
            return "LAString:ERROR(2)";
      }

      return "LAString:ERROR(3)";
   }

   // return labels
   @Override
   protected Object[][] getContents()
   {
      return defaultLabels;
   }
}
