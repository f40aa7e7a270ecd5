package com.qualavan.design.model;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.SwingConstants;

import com.qualavan.drivers.ReportDriverApi;

/**
* This model represents a region where to print objects.
*/

public class PSection extends PImage {

  static final long serialVersionUID = 1;

  /**
   * Section type codes 0 to 6; getDescription picks the label from them.
   */
  public static final int REPORT_HEADER = 0;

  public static final int REPORT_FOOTER = 1;

  public static final int PAGE_HEADER = 2;

  public static final int PAGE_FOOTER = 3;

  public static final int GROUP_HEADER = 4;

  public static final int GROUP_FOOTER = 5;

  public static final int DETAILS = 6;


  private int type;
  private String description = null;

  public PSection() {
    // A default section is a DETAILS section 200 high.
    this(DETAILS, 200 );
  }

  public PSection(int t) {
    this(t, 200 );
  }

  public PSection(int t , int height) {
    this(t, height, "PSection");
  }

  public PSection(int t, int height , String d) {
    setType( t );
    setBackground(Color.white);
    setOpaque( true );
    // The 500 width is provisional; adjustWidth replaces it once a Design with a page format is
    // set.
    setSize( 500, height );
    setDescription( d );
  }

  public String getDisplayName() {
    return getDescription();
  }

  public void setDescription(String d) {
    description=d;
  }

  public String getDescription() {
    // For fixed types the stored description is ignored. Group headers and footers put it before
    // their label, and any other type returns it unchanged.
    switch ( type ) {

      case REPORT_HEADER :
      return LABundle.getLAString( 62 );

      case REPORT_FOOTER :
      return LABundle.getLAString( 63 );

      case PAGE_HEADER :
      return LABundle.getLAString( 64 );

      case PAGE_FOOTER :
      return LABundle.getLAString( 65 );

      case GROUP_HEADER :
      return description + " " + LABundle.getLAString( 66 );

      case GROUP_FOOTER :
      return description + " " + LABundle.getLAString( 67 );

      case DETAILS :
      return LABundle.getLAString( 5 );

    }

    return description ;
  }


  public void setType(int t) {
    type = t;
  }

  public int getType() {
    return type ;
  }

  public void setDesign(Design d) {
    super.setDesign( d );
    adjustWidth();
  }

 /**
  * Sets the width as the Design's printing width.
  */
  public void adjustWidth() {
    // The cast drops the fraction of the imageable width, for example 451.8 becomes 451.
    if( getDesign() != null && getDesign().getPageFormat() != null )
      setWidth((int)getDesign().getPageFormat().getImageableWidth());
  }


  //////////////////////////////////////////////////////////////////
  // Protected methods for serialization
  //////////////////////////////////////////////////////////////////
 /**
  * Writes the section data to the stream.
  */
  @Override
  protected void writeExtra(ObjectOutputStream out) throws IOException {
    // The order must match readExtra: type first, then description.
    out.writeInt( type );
    out.writeObject ( description );
  }

 /**
  * Reads the section data from the stream.
  */
  @Override
  protected void readExtra(ObjectInputStream in) throws IOException,ClassNotFoundException {
    setType( in.readInt() );
    setDescription( (String)in.readObject() );
  }

 /**
  * Gets all children that are PText models.
  * @return ArrayList with children
  */
  public ArrayList getTextChilds() {
      // This local list shadows the childs field, which is reached as this.childs.
      ArrayList childs = new ArrayList();
      for ( int i = 0; i < this.childs.size(); i++ ) {
        PModel model = (PModel)this.childs.get( i );
        if( model instanceof PText ) childs.add( model );
      }
      return childs;
  }

 /**
  * Prints the design text to the specified PrintStream, as plain text columns.
  * @param  out  Stream to print the text.
  * @param  delim String delimiter separating columns.
  */
  public void printText( PrintStream out , String delim ) {
  PText[][] allText = null;
  // Text column positions are matched against each child's x; without them nothing is printed.
  ArrayList cols = getDesign().getTextColumns();
  if ( cols != null ) {
    ArrayList  tchilds = getTextChilds();

    // Gets rows
    TreeSet rows = new TreeSet();
    for ( int i = 0 ; i < tchilds.size() ; i++ ) {
      PModel comp = (PModel)tchilds.get(i);
      rows.add( new Integer( comp.getY() ) );
    }

    ArrayList allRows = new ArrayList( rows );

    // intialize array of all components
    allText = new PText[ cols.size() ][ allRows.size() ];

    // organizes text in grid
    for ( int i = 0 ; i < tchilds.size() ; i++ ) {
      PText comp = (PText)tchilds.get(i);
      // The first index comes from x (column) and the second from y (line). Every text x must be
      // among the columns, or indexOf gives -1 and indexing fails. Two texts in the same cell leave
      // only the later one.
      int column = cols.indexOf( new Integer(comp.getX() ) );
      int row = allRows.indexOf( new Integer(comp.getY() ) );
      allText[column][row] = comp;
    }

    // prints rows
    boolean isCSV = ",".equals(delim);
    for ( int y = 0; y < allRows.size(); y++ ) {
    for ( int col = 0; col < cols.size(); col++ ) {
      

      // The delimiter goes before every column but the first, so empty cells keep their place. For
      // example, three columns with only the middle filled print ",text,".
      if ( col > 0 ) out.print(delim);

      if( allText[col][y] != null && allText[col][y].isPrintIt() ) {
        String text = allText[col][y].getPrintText();
        // Quoting applies only when the delimiter is exactly a comma and the text contains one.
        if(isCSV && text.indexOf(",") != -1 )	
        	text ="\"" +  text + "\"";
        out.print( text );
      }
    }	
    	out.println();
    }

  }

  }

 /**
  * Prints the design text line by line through the given driver, as tab separated columns
  * each prefixed with its alignment mark.
  * @param  pr   ReportDriverApi for printing content 
  */
  public void printText( ReportDriverApi pr ) {
  PText[][] allText = null;
  ArrayList cols = getDesign().getTextColumns();
  if ( cols != null ) {
    ArrayList  tchilds = getTextChilds();

    // Gets rows
    TreeSet rows = new TreeSet();
    for ( int i = 0 ; i < tchilds.size() ; i++ ) {
      PModel comp = (PModel)tchilds.get(i);
      rows.add( new Integer( comp.getY() ) );
    }

    ArrayList allRows = new ArrayList( rows );

    // intialize array of all components
    allText = new PText[ cols.size() ][ allRows.size() ];

    // organizes text in grid
    for ( int i = 0 ; i < tchilds.size() ; i++ ) {
      PText comp = (PText)tchilds.get(i);
      int column = cols.indexOf( new Integer(comp.getX() ) );
      int row = allRows.indexOf( new Integer(comp.getY() ) );
      allText[column][row] = comp;
    }

    // prints rows
    for ( int y = 0; y < allRows.size(); y++ ) {
    // One line per distinct y, with columns separated by tabs. Each printed cell starts with '<',
    // '>' or '-' for left, right or center, for example "<Name\t>12.50". Any other alignment gets
    // '<'.
    StringBuffer sb = new StringBuffer();
    for ( int col = 0; col < cols.size(); col++ ) {


      if ( col > 0 ) sb.append('\t');

      if( allText[col][y] != null && allText[col][y].isPrintIt() ) {
      switch (allText[col][y].getHorizontalAlignment()) {

        case SwingConstants.LEFT :
          sb.append('<');
          break;

        case SwingConstants.RIGHT :
          sb.append('>');
          break;

        case SwingConstants.CENTER :
          sb.append('-');
          break;

        default:
        sb.append('<');
        break;
      }

        sb.append( allText[col][y].getPrintText() );
      }
    }

    pr.printLine( sb.toString() );
    }

  }

  }


}
