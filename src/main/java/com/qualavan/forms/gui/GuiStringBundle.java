/*
 * Supplies LABundle with a fixed table of display strings for the form components, each row
 * pairing a key with its text.
 */
package com.qualavan.forms.gui;

public class GuiStringBundle extends LABundle {

   /**
    * The first row's text says it is not used, so real entries start at the second row.
    */
   private Object[][] contents23 = {
      {"" , "Zero not used"}
      ,{"" , "Edit text for"}
      ,{"" , "Passwords must be 32 characters maximum"}
      ,{"" , "Invalid Password"}
      ,{"" , "\u7de8\u96c6..."}
      ,{"" , "\u30af\u30ea\u30a2"}
      ,{"" , "Edit HTML for"}
      ,{"" , "Hyperlink Error"}
      ,{"" , "Enter URL for"}
      ,{"" , "URL:"}
      ,{"" , "Choose directory"}      
   };

   /**
    * Returns the field itself, not a copy, so any change a caller makes to the array shows up in
    * every later call.
    */
   protected Object[][] getContents() { return contents23; }
}
