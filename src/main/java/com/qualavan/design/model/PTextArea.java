/*
 * Extends the text model with an area flag. When the flag is set, the text is drawn by a lazily
 * created JTextArea that wraps at word boundaries; when it is clear, the text prints as plain
 * PText. Each setter for text, colors, opacity and font updates that JTextArea only while the flag
 * is on, then passes the value to the parent, so the JTextArea mirrors the model's look. Printing
 * sizes the JTextArea to the model's bounds minus insets and paints it into a clipped, translated
 * graphics. The flag is saved after the parent's fields.
 */
package com.qualavan.design.model;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
* This model represents a text that, when set as area, is painted
* through a word wrapping JTextArea.
*/
public class PTextArea extends PText {

  static final long serialVersionUID = 1;
  /**
   * A single static border shared by every JTextArea, giving a 3-pixel margin on each side.
   */
  private static EmptyBorder border =  new EmptyBorder( 3 , 3 , 3 , 3 );

  /**
   * Transient, so after deserialization ensureTextArea rebuilds it from the model fields.
   */
  protected transient JTextArea textArea = null;
  protected boolean area=false;


  public PTextArea( String text , int align ) {
    super( text , align );
    adjustToFont = false;
    setText( text );
  }

  public PTextArea( String text ) {
    this( text,  SwingConstants.LEFT );
  }

  public PTextArea() {
    this( "" , SwingConstants.CENTER  );
  }

 /** 
  * @return bounds of model
  */
  public Rectangle getPrintBounds() {
    return getBounds();
  }


 /** 
  *  Overriden to report a variable size only when the text is an area.
  */
  public boolean isVariableSize() {
    // Returns the area flag, so only text shown as an area reports a variable size.
    return area;
  }

   public String getDisplayName() {
   	if ( isArea() ) return LABundle.getLAString( 6 );
   	else return LABundle.getLAString( 3 );
   }

  /**
   * Builds the JTextArea on first use, copying the current foreground, background, opacity, font
   * and text so it starts in step with the model. Later changes reach it through the overridden
   * setters.
   */
  private void ensureTextArea() {
    if ( textArea  == null ) {
      textArea =  new JTextArea();
      textArea.setBorder( border );
      textArea.setLineWrap( true );
      textArea.setWrapStyleWord( true );
      textArea.setForeground( foreground );
      textArea.setBackground( background );
      textArea.setOpaque( opaque );
      textArea.setFont( font );
      if ( text != null ) textArea.setText( text );
    }
  }

  public void setText( String text ) {
   if ( isArea() ) {
      ensureTextArea();
      // A null text becomes empty in the JTextArea, while the model itself stores the null.
      textArea.setText( text ==null? "" :  text );
    }
    super.setText ( text );
  }


  public void setOpaque( boolean o ) {
  	if ( isArea() ) {
    	ensureTextArea();
    	textArea.setOpaque( o );
  	}
  	super.setOpaque ( o );
  }

  public void setForeground( Color fg ) {
   if ( isArea() ) {
      ensureTextArea();
      textArea.setForeground( fg );
    }
    super.setForeground( fg );
  }

  public void setBackground( Color bg ) {
  	if ( isArea() ) {
    	ensureTextArea();
    	textArea.setBackground( bg );
    	// A non-null background makes the JTextArea opaque and a null one makes it transparent,
    	// overriding any earlier setOpaque on it.
    	if( bg != null  ) {
      	textArea.setOpaque( true );
    	}
    	else {
    	  textArea.setOpaque( false );
    	}
  	}
    super.setBackground( bg );
  }

  public void setFont(Font font) {
   if ( isArea() ) {
      ensureTextArea();
      textArea.setFont( font );
    }
    super.setFont ( font );
  }

  public void setFont( String family ) {
    // The parent runs first here, so the JTextArea receives the font the parent has already
    // changed by family name; the extra event carries a null old value.
    super.setFont( family );
   if ( isArea() ) {
      ensureTextArea();
      textArea.setFont( font );
      firePropertyChange("font", null , font ) ;
    }
  }

  public void setBold(boolean b) {
   super.setBold( b );
   if ( isArea() ) {
      ensureTextArea();
      textArea.setFont( font );
      firePropertyChange("style", null , font ) ;
    }
  }

  public void setItalic(boolean i) {
    super.setItalic( i );
   if ( isArea() ) {
      ensureTextArea();
      textArea.setFont( font );
      firePropertyChange("style", null , font ) ;
    }
  }

  public void setArea( boolean b ) {
    // Turning the area on does not create the JTextArea; the next setter or print call builds it.
    if ( area != b ) {
      area = b ;
      firePropertyChange("area" , null , new Boolean( area ) );
    }
  }

  public boolean isArea() {
    return area ;
  }


  public void printComponent( Graphics g ) {

    String s = getPrintText();
    if( painting ) s = getRawText();
    if ( s == null || s.equals("") ) return;

    if ( isArea() ) {

      ensureTextArea();
      textArea.setText( s==null? "" : s );

      Insets insets = getInsets();
      Rectangle bounds = getBounds();
      // When not painting, the bounds come from getPrintBounds and are copied, so the changes
      // below leave that rectangle untouched.
      if( ! painting ) bounds = new Rectangle(  getPrintBounds() );

      // Moves the box to the inset origin and shrinks it by the insets: bounds of 100x40 with
      // insets of 2 on every side become x=2, y=2, 96x36.
      bounds.x = insets.left;
      bounds.y = insets.top;
      bounds.width -= (insets.left + insets.right);
      bounds.height -= (insets.top + insets.bottom);
      textArea.setBounds( bounds );

      // The clip and translation are undone after painting, so the caller's graphics ends up as it
      // was.
      Rectangle oldClip = g.getClipBounds();
      g.clipRect( bounds.x, bounds.y, bounds.width, bounds.height);
      g.translate( bounds.x , bounds.y );
      textArea.paint( g );
      g.translate( -bounds.x , -bounds.y );
      g.setClip( oldClip );
    }
    else
      super.printComponent( g );

  }


  //////////////////////////////////////////////////////////////////
  // Protected methods for serialization
  //////////////////////////////////////////////////////////////////
 /**
  * Writes the area data to the stream.
  */
  @Override
  protected void writeExtra(ObjectOutputStream out) throws IOException {
    super.writeExtra( out );
    out.writeBoolean( area );
  }

 /**
  * Reads the area data from the stream.
  */
  @Override
  protected void readExtra(ObjectInputStream in) throws IOException,ClassNotFoundException {
    super.readExtra( in );
    // A stream without the flag makes readBoolean throw; the exception is ignored and area stays
    // false.
    area = false;
    try {
      area = in.readBoolean();
    } catch (Exception e) { }

  }


}
