/*
 * Holds a text value with vertical and horizontal alignment, draws it inside the model's area, and
 * reports each change as a property change event. A separate transient print text, when set,
 * replaces the stored text for printing and file output. While the painting flag is on, the raw
 * text is drawn instead. Text and alignments are saved through writeExtra and readExtra, and
 * writeProperties emits CSS-like alignment rules.
 */
package com.qualavan.design.model;

import java.awt.Graphics;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;

import javax.swing.SwingConstants;

/**
* This model represents a text value.
*/
public class PText extends PModel {

  static final long serialVersionUID = 1;

  protected String text = "";
  protected int verticalAlignment = SwingConstants.CENTER;
  protected int horizontalAlignment = SwingConstants.CENTER;
  /**
   * Transient, so it is not serialized; after reading, getPrintText falls back to text until
   * setPrintText is called again.
   */
  protected transient String printText ;


  public PText( String text , int align ) {
    super();
    setText( text );
    setHorizontalAlignment( align );
    setOpaque( false );
  }

  /**
   * A text given alone is left aligned, while the no-argument constructor centers its empty text.
   */
  public PText( String text ) {
    this( text , SwingConstants.LEFT );
  }


  public PText() {
    this("" , SwingConstants.CENTER );
  }

  public String getDisplayName() {
    return LABundle.getLAString( 3 );
  }

  public void setText( String text ) {
    String old = this.text;
    this.text = text;
    firePropertyChange( "text" , old , text );
  }

  public String getText() {
    return text;
  }

  public int getVerticalAlignment() {
    return verticalAlignment;
  }

  public void setVerticalAlignment(int v) {
    // Returning early on an unchanged value fires no event; when one is fired, null is passed as
    // the old value.
    if ( v == verticalAlignment ) return;
    verticalAlignment = v;
    firePropertyChange( "verticalAlignment" , null , new Integer( verticalAlignment ) );
  }

  public int getHorizontalAlignment() {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(int h) {
    if ( h == horizontalAlignment ) return;
    horizontalAlignment = h;
    firePropertyChange( "horizontalAlignment" , null , new Integer( horizontalAlignment ) );
  }

  protected String getRawText() {
    return text;
  }

  public void setPrintText( String p ) {
    printText = p;
  }

  public String getPrintText() {
  // Only a null print text falls back to the stored text, so an empty print text still wins and
  // nothing is printed.
  return printText != null ?  printText : text;
  }


  public void printComponent( Graphics g ) {
    String s = getPrintText();
    if( painting ) s = getRawText();

    // Nothing is drawn for a null or empty string.
    if ( s != null  && ! s.equals("") )
      printString( g, s, verticalAlignment, horizontalAlignment , getForeground() );

  }

  public void printComponent( File f , PrintWriter out , int w , int h ) {
    out.print( getPrintText() );
  }


 /**
  *  Overriden to copy the text value.
  */
  public synchronized Object clone() {
    PText copy = (PText)super.clone();
    // Gives the copy its own String instance for the text.
    if ( text  != null )  copy.text  = new String( text );
    return copy;
  }

 /**
  * Writes the text data to the stream.
  */
  @Override
  protected void writeExtra(ObjectOutputStream out) throws IOException {
    // readExtra reads these back in the same order: vertical alignment, horizontal alignment, then
    // text.
    out.writeInt(verticalAlignment);
    out.writeInt(horizontalAlignment);
    out.writeObject(text);
  }

 /**
  * Reads the text data from the stream.
  */
  @Override
  protected void readExtra(ObjectInputStream in) throws IOException,ClassNotFoundException  {
   verticalAlignment = in.readInt();
   horizontalAlignment = in.readInt();
   // Goes through setText so listeners and overriding subclasses see the restored text.
   setText ((String)in.readObject());
  }
  
  public void writeProperties( PrintWriter out ) {
	  super.writeProperties( out );
	  out.print( "\ttext-align:" );
	  // Only LEFT, RIGHT and CENTER produce a value. Horizontal CENTER is written as center, while
	  // vertical CENTER below is written as middle.
	  switch ( horizontalAlignment) {
	    case SwingConstants.LEFT :
	      out.println("left;");
	      break;

	    case SwingConstants.RIGHT :
	      out.println("right;");
	      break;

	    case SwingConstants.CENTER :
	      out.println("center;");
	      break;
	  }

	  out.print( "\tvertical-align:" );
	  switch ( verticalAlignment ) {
	    case SwingConstants.TOP :
	      out.println("top;");
	      break;

	    case SwingConstants.BOTTOM :
	      out.println("bottom;");
	      break;

	    case SwingConstants.CENTER :
	      out.println("middle;");
	      break;
	  }
  }

}
