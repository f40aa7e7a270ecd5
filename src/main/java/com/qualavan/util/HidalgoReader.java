/*
 * Drives a card-scanner window over a serial port. serialEvent appends each burst of incoming
 * bytes to bufferStr, GetBufferInputStream returns the last newline-separated line of it, and run
 * shows the window and spins until that line is longer than one character. Closing the window or
 * pressing the button both end with finish(0), while a read failure ends with finish(2). The
 * constructor must run before run, since it sets the title, button text and listeners.
 */
package com.qualavan.util;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.comm.SerialPortEvent;

public class HidalgoReader extends LatteSerialComm {
  public HidalgoReader(String latteCommPortName, int commSpeed) {
    super(latteCommPortName,commSpeed);
    commJF.setTitle(LABundle.getLAString("Escanea Tarjeta Cliente Distinguido", 86));
    commJF.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e) {
        // The call only logs each buffered line; its result is discarded.
        GetBufferInputStream();
        finish(0);
      }
    });
    commJB.setText(LABundle.getLAString("Finish", 87));
    commJB.addActionListener( new ActionListener () {
                                public void actionPerformed(ActionEvent action){
                                  GetBufferInputStream();
                                  commJF.dispose();
                                  finish(0);
                                } });
  }

  public void run(){
    System.out.println("run()");
    if (Locale.getDefault().toString().equals("ja_JP"))
      commJL.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    else
      commJL.setFont(new Font("Dialog", Font.BOLD, 14));
    commJL.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    commJF.getContentPane().setLayout(new BorderLayout());
    commJF.getContentPane().add(commJL, BorderLayout.CENTER);
    commJF.getContentPane().add(commJB, BorderLayout.SOUTH);
    commJF.setSize(280,100);
    commJF.setLocation(new Point(265,230));
    commJF.setVisible(true);
    // wait until a scanned line has arrived
    while (GetBufferInputStream().length() <= 1) { }
  }

  /**
   * Only DATA_AVAILABLE is handled; every other listed event type falls through to break.
   */
  public void serialEvent(SerialPortEvent event) {
    switch (event.getEventType()) {
    case SerialPortEvent.BI:
    case SerialPortEvent.OE:
    case SerialPortEvent.FE:
    case SerialPortEvent.PE:
    case SerialPortEvent.CD:
    case SerialPortEvent.CTS:
    case SerialPortEvent.DSR:
    case SerialPortEvent.RI:
    case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
      break;
    case SerialPortEvent.DATA_AVAILABLE:
      try {
        // Reads just the bytes available now, so one scan may arrive over several events and is
        // joined in bufferStr.
        byte[] readBuffer = new byte[inputStream.available()];
        inputStream.read(readBuffer);
        bufferStr = bufferStr.concat(new String(readBuffer));
        System.out.println("bufferStr = " + bufferStr);
        ChangeSendingDisplay();
      } catch (IOException e) {
        finish(2);
      }
      break;
    }
  }

  /**
   * Only prints the comma-separated tokens; nothing is stored or returned.
   */
  private void getItem(String inputItem){
    StringTokenizer strToken = new StringTokenizer(inputItem,",");
    while(strToken.hasMoreTokens()){
      System.out.println("strToken.nextToken() = " + strToken.nextToken());
    }
  }

	/**
	 * Returns the last token, so for a bufferStr of "12\n345\n" it yields "345". Empty lines are
	 * skipped by StringTokenizer, and an empty buffer yields an empty string.
	 */
	final String GetBufferInputStream() {
    String tempStr = "";
    StringTokenizer strToken = new StringTokenizer(bufferStr,"\n");
    while(strToken.hasMoreTokens()){
      try{
        tempStr = strToken.nextToken();
        System.out.println("tempStr = " + tempStr);
      }catch(Exception x){
        System.out.println("Exception reading scan line x = " + x);
      }
    }
    return tempStr;
	}
}
