/*
 * Makes a PageFormat that Java serialization can save and restore. It writes the paper size,
 * imageable area and orientation as plain values, and rebuilds a Paper from them on read. It can
 * also copy another PageFormat and print its measurements in inches.
 */
package com.qualavan.design.model;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
* This class extends java.awt.print.PageFormat with serialization capabilities.
*/

public class PPageFormat extends PageFormat implements Serializable {
  static final long serialVersionUID = 1;

  public PPageFormat() {
  super();
  }

  /**
   * Copies the orientation and paper from pf; with a null pf the object keeps the default
   * PageFormat settings.
   */
  public PPageFormat( PageFormat pf ) {
  super();
  if ( pf != null ) {
    setOrientation( pf.getOrientation() );
    setPaper( pf.getPaper() );
  }
  }


  /**
   * PageFormat sizes are in units of 1/72 inch, so each is divided by 72 to print inches: a width
   * of 612 prints as 8.5. Any orientation other than portrait is reported as landscape.
   */
  public String toString() {
  return
    "width: " + getWidth()/72d +
    " height: " + getHeight()/72d +
    " imageable x: " + getImageableX()/72d +
    " imageable y: " + getImageableY()/72d +
    " imageable width: " + getImageableWidth()/72d +
    " imageable height: " + getImageableHeight()/72d +
    " orientation: " + (getOrientation() == PageFormat.PORTRAIT ? "portrait" : "landscape");
  }


  //////////////////////////////////////////////////////////////////
  // Private methods
  //////////////////////////////////////////////////////////////////

 /**
  * Writes the paper and orientation data to the stream.
  * As java.awt.print.Paper cannot be saved to an ObjectOutputStream.
  */
  private void writePaper( ObjectOutputStream out ) throws IOException {
  // The default fields go first so that readPaper reads them back in the same position, before the
  // six doubles and the int.
  out.defaultWriteObject();
  Paper paper = getPaper();
  out.writeDouble( paper.getWidth() );
  out.writeDouble( paper.getHeight() );
  out.writeDouble( paper.getImageableX() );
  out.writeDouble( paper.getImageableY() );
  out.writeDouble( paper.getImageableWidth() );
  out.writeDouble( paper.getImageableHeight() );
  out.writeInt( getOrientation() );
  }

 /**
  * Reads the paper and orientation data from the stream.
  */
  private void readPaper( ObjectInputStream in ) throws IOException,ClassNotFoundException  {
  in.defaultReadObject();
  Paper paper = new Paper();
  // Java evaluates arguments left to right, so the doubles come back in the order writePaper wrote
  // them: width and height, then the imageable x, y, width and height.
  paper.setSize( in.readDouble(), in.readDouble() );
  paper.setImageableArea( in.readDouble(), in.readDouble(),
                          in.readDouble(), in.readDouble() );
  setOrientation( in.readInt() );
  setPaper( paper );
  }

  /**
   * Serialization calls this private hook, which hands off to writePaper; readObject must mirror
   * it through readPaper.
   */
  private void writeObject( ObjectOutputStream out ) throws IOException {
  writePaper( out );
  }

  private void readObject( ObjectInputStream in ) throws IOException,ClassNotFoundException  {
  readPaper( in );
  }

}
