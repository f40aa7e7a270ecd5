package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;

/**
 * A bound text field for integer values.
 */
public class IntegerField extends BoundTextField {

  /**
   * Creates the field with the numeric input verifier and
   * right-justified text.
   */
  public IntegerField() {  
    super();

    // The verifier is the long one, narrowed to the int range because parseText builds an
    // Integer. For example, 3000000000 is rejected rather than parsed to 0.
    final javax.swing.InputVerifier base = FormattedInputVerifier.longVerifier;
    setInputVerifier( new javax.swing.InputVerifier() {
      @Override
      public boolean verify(javax.swing.JComponent input) {
        return base.verify( input ) && fitsInt( getText() );
      }
      @Override
      public boolean shouldYieldFocus(javax.swing.JComponent input) {
        return fitsInt( getText() ) && base.shouldYieldFocus( input );
      }
    } );

    //Right justifies the text in the field
    setHorizontalAlignment( RIGHT );
  }

  /** 
   * Returns the value formatted as an integer string.
   * @return formatted text
   */
  public String formatValue(com.qualavan.util.Value value) {
    com.qualavan.util.Value.worker.setObject(value);
    // Integer.toString gives plain digits with no grouping: 1234 is shown as "1234", not "1,234".
    return Integer.toString(com.qualavan.util.Value.worker.getInt());
  }

  /**
   * Returns an Integer parsed from the text.
   * <br>If an invalid number is entered, a beep sounds and an
   * Integer with a value of zero is returned; a whole number beyond the int
   * range throws instead.
   * @param text text to parse
   * @return Object the Integer value of the text
   */
  @Override
  protected Object parseText(String text) throws Exception {
    try {
      // Surrounding spaces or empty text also fail to parse. They beep and yield 0, just as the
      // text "0" would.
      return Integer.valueOf( text );
    }
    catch (NumberFormatException e) {
      getToolkit().beep();
      // A whole number beyond the int range is refused, so Enter does not store 0 either.
      if ( !fitsInt( text ) ) throw e;
      return new Integer( 0 );
    }
  }    

  private static boolean fitsInt(String text) {
    try {
      // Any length of digits: an int needs at most 31 bits besides the sign.
      return new java.math.BigInteger( text.trim() ).bitLength() < 32;
    }
    catch (RuntimeException e) {
      return true;
    }
  }
}
