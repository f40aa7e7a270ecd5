package com.teldelix.servlets.checkout;

// this class contains the labels for content in English
public class CheckoutLabelsEnglish extends CheckoutLabelBundle
{
   private Object[][] defaultLabels =
   {
      /* 0*/ {"", "Zero not used"},                             // zero not used, start at 1
      /* 1*/ {"", "<b>You must login to checkout</b>"},
      /* 2*/ {"", "Shipping Address"},
      /* 3*/ {"", "Shipping Options"},
      /* 4*/ {"", "Billing Address"},
      /* 5*/ {"", "Payment Method"},
   };

   // return labels
   @Override
   protected Object[][] getContents()
   {
      return defaultLabels;
   }
}
