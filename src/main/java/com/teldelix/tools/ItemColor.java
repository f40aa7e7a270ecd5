/*
 * Plain holder for a color name, a color code and free-text notes, each starting as an empty
 * string; the three-argument constructor stores its arguments as given, null included.
 */
package com.teldelix.tools;

public class ItemColor {
  private String color = "";
  private String colorCode = "";
  private String notes = "";
  
  public ItemColor() {
    
  }
  
  public ItemColor(String newColor, String newColorCode, String newNotes) {
    color = newColor;
    colorCode = newColorCode;
    notes = newNotes;
  }
  
  /**
   * Starts with a newline and brackets the three fields, for log or debug output.
   */
  @Override
  public String toString() {
    return new String (
      " \n[ theColor = "+ color + 
      " colorCode = " + colorCode + 
      " notes = " + notes +
      " ] "
    );
  }
  
  public String getColor() {
    return color;
  }
    
  public void setColor(String newColor) {
    color = newColor;
  }
  
  public String getColorCode() {
    return colorCode;
  }
    
  public void setColorCode(String newColorCode) {
    colorCode = newColorCode;
  }
  
  public String getNotes() {
    return notes;
  }
    
  public void setNotes(String newNotes) {
    notes = newNotes;
  }
    
}
