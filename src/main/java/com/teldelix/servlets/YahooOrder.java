/*
 * Receives an order sent as the request body, writes it line by line to a new file in the
 * configured import folder and hands that file to a YahooOrderImporter. doPost sets the key device
 * on the shared LicensedAction before the same handling.
 */
package com.teldelix.servlets;

import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.teldelix.procs.YahooOrderImporter;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class YahooOrder extends YahooServlet {

  public void doGet( HttpServletRequest req, HttpServletResponse res ) throws IOException, ServletException
  {
    // initialize the servlet if it hasn't been already
    if( webConfig == null ) initServlet();

    final JTextArea textArea = new JTextArea( 15, 15 );
    JFrame frame = null;
    if( !GraphicsEnvironment.isHeadless() ) {
      frame = new JFrame( "Yahoo Order" );
      frame.getContentPane().add( new JScrollPane( textArea ));
      frame.pack();
      frame.setVisible( true );
    }

    res.setContentType("text/html");

    int orderNumber;
    java.util.Date currentDate = new java.util.Date( System.currentTimeMillis());
    String fileName;
    do {
      // Masking keeps the low 16 bits, so the number runs from 0 to 65535. createNewFile returns
      // false when that name already exists, and the loop then draws again until a new file is
      // created.
      orderNumber = new Random().nextInt() & 0x0000FFFF;
      fileName = importFolder + File.separator + "Order_" + com.qualavan.util.GregorianDateMethods.getDateString( currentDate ) + "-" + Integer.toString( orderNumber ) + ".XML";
    } while( !new File( fileName ).createNewFile() );
    FileOutputStream f = new FileOutputStream( fileName, true );
    PrintWriter printer = new PrintWriter( f );

    try {
      BufferedReader reader = req.getReader();

      String inputLine = "";

      while(( inputLine = reader.readLine()) != null ) {
        textArea.append( inputLine + "\n" );
        printer.println( inputLine );
      }
    }
    catch( Exception e ) {
      com.qualavan.util.LatteOut.println( "Yahoo Order Exception e = " + e );
      e.printStackTrace();
      // On a read failure the partial file is closed and deleted so the importer never receives
      // it, and the error is rethrown as a ServletException.
      printer.close();
      new File( fileName ).delete();
      throw new ServletException( e );
    }
    finally {
      if( frame != null ) frame.dispose();
    }

    printer.flush(); // to ensure all output is written to file

    // always good to close the filestream
    f.close();

    // Built only once the order file is complete, so a failed read leaves no catalogs open.
    YahooOrderImporter processor = new YahooOrderImporter( database, storeId, helpBroker, stockCache, mode );
    processor.loadConfig();
    processor.createCatalogs();
    // The importer gets the path of the complete, closed file before start is called.
    processor.setImportFile( fileName );

	processor.start();
  }

  public void doPost( HttpServletRequest req, HttpServletResponse res ) throws IOException, ServletException {

    // initialize the servlet if it hasn't been already
  	if( webConfig == null ) initServlet();

	// Runs before doGet, which repeats the initialization check itself.
	stockCache.setKeyDevice( syncState );

	doGet( req, res );
  }

}
