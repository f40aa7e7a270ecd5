package com.qualavan.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;

public class SplashScreen extends JWindow {
  /** Create a splash screen with no times out.
    * Closed on command.
    */
  public SplashScreen (ImageIcon image) {
    // The window is 5 pixels larger than the icon in each dimension. The bordered label fills all
    // of it.
    int width = image.getIconWidth() + 5;
    int height = image.getIconHeight() + 5;
    
    // Get the size of the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    
    // Determine frame location
    int x = (screenSize.width - width) / 2;
    // Dividing by 5 rather than 2 puts the window in the upper part of the screen. A 305-high
    // window on a 1080-high screen sits at y = 155.
    int y = (screenSize.height - height) / 5;
    
    // Set layout and put image in label with border
    getContentPane().setLayout(new BorderLayout());
    JLabel imageLabel = new JLabel(image);
    imageLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
    getContentPane().add(BorderLayout.CENTER, imageLabel);
    
    setBounds(x, y, width, height);
  }
  
  /** Wait by polling while the splash screen is visible.
    */
  public void waitWhileVisible () {
    // This spins without sleeping until another thread hides the window. It keeps a CPU busy
    // meanwhile and must not run on the thread that calls close().
    while (isVisible()) {
      // poll for close
    }
  }
  
  /** Close the splash screen. This frees resources associated with it.
    * Once the non-daemon thread count is zero, the JVM will terminate.
    * Non-daemon thread includes the AWT EventQueue, which remains active
    * even if no visible components remain.
    */
  public void close () {
    setVisible(false);
    dispose();
  }
}
