/*
 * Shows a small wait-cursor window, then polls the buffered serial input every 250 ms until it
 * holds more than one character, and compares it with the account number to set the authorization
 * result. openPort has to run first; it opens the port with a fixed card-reading prompt.
 */
package com.qualavan.util;

import com.teldelix.drivers.AbstractAuthorizeCustomer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.util.Locale;

public class HidalgoAuthorizeCustomer extends AbstractAuthorizeCustomer {
  public HidalgoAuthorizeCustomer() {}

  public void openPort (int latteCommPortNumber, int speed) {
    super.openPort(latteCommPortNumber, speed, "Leer Tarjeta Cliente Distinguido");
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
    do {
      Thread.yield();
      // Requiring more than one character keeps a lone stray byte from ending the wait.
      if (GetBufferInputStream().length() > 1) {
        // Both sides are trimmed, so a trailing carriage return or space does not fail the match.
        if (((String)GetBufferInputStream()).trim().equals(super.accountNumber.trim()))
          setAuthorized(true);
        else
          setAuthorized(false);
        super.isDone= true;
        commJF.setVisible(false);
        break;
      }
      try {
        Thread.yield();
        Thread.sleep(250);
      } catch (InterruptedException ex) { }
    } while (true);
  }
}
