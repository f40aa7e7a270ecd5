/*
 * Runs as its own thread and shows a small status window with a cancel button. It then switches to
 * a separate database connection and opens a style editor with all permissions, calling
 * setPhotoPaths and saveStyle(true) on each style the editor steps through. The volatile cancelled
 * and finished flags are shared between the Swing handlers and this thread. Closing the window or
 * pressing cancel before the job finishes sets cancelled, and the loop checks it before each
 * style. When the work ends the window is disposed and the separate connection is freed.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

public class FixPhotosThread extends Thread {
  int startIndex = 0;
  int totalCount = 0;
    
  int byteCount = 0;
  int itemCount = 0;
    
  int lowerBound = 0;
  int increment = 100;
    
  volatile boolean cancelled = false;
  
  protected DatabaseConnection database;
    
  int companyNumber = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
    
  int mode = 0;
    
  Value progressValue = null;
    
  int processType = 0;

  JLabel statusLabel = new JLabel();

  long lastUpdated = 0;
  long timer = 0;

  volatile boolean finished = false;
  
  public FixPhotosThread(DatabaseConnection db, int stationnumber, HelpBroker hb, LicensedAction config, int mode) {
    database = db;
    companyNumber = stationnumber;
    this.mode = mode;
    this.config = config;
  }
  
  /**
   * Builds the editor on database, which is the separate connection when run() managed to open
   * one, with a fresh Permissions object that grants everything. If construction fails, it logs
   * and returns before touching any style.
   */
  public void fixPhotos2() {
    LatteOut.println("fixPhotos()");
    
    int laline = 1;
    HelpBroker labroker = null;
    LicensedAction laconnection = null;
    int lapicStationNum = 0;
    
    statusLabel.setText("   " + LABundle.getLAString(466));
    
    StyleEditor styles = null;
    
    try {
      Permissions roleEditor = new Permissions();
      roleEditor.grantAll();
      
      styles = new StyleEditor(database, laline, labroker,
        laconnection, lapicStationNum, Color.yellow, roleEditor,true);
      
    } catch (Exception e) {
      LatteOut.println("Exception opening items.." + e);
      e.printStackTrace();
      return;
    }
    
    styles.refreshRoot();
    styles.clearConditionsNot();
    styles.save();
    
    // The body runs at least once for the current style and repeats while saveIfValid returns
    // true; itemCount counts the passes.
    do {
      itemCount++;
      
      try {
        // Because break sits in the try, a cancel stops the loop before the next style. Exceptions
        // and Throwables from one style are logged, and the loop moves on to the next.
        if  (cancelled) break;
        
        styles.setPhotoPaths();
        styles.saveStyle(true);
        
      } catch (Exception e) {
        LatteOut.println("Item loop with in styles exception = " + e);
        e.printStackTrace();
      } catch (Throwable t) {
        LatteOut.println("Item loop with in styles Throwable = " + t);
        t.printStackTrace();
      }
    } while (styles.saveIfValid());
    
    // Reached both when the loop runs out and when it is cancelled.
    styles.reloadAll();
    styles = null;
  }
  
  @Override
  public void run() {
    
    final latteJFrame frame = new latteJFrame(LABundle.getLAString(472));

    // Closing the window while the job runs interrupts the thread and sets the cancel flag; the
    // worker frees the connection when it ends.
    frame.addWindowListener (new WindowAdapter () {
      @Override
      public void windowClosing(WindowEvent we) {
        if (finished == false) {
          interrupt();
          cancelled = true;
        }
      }
    });


    JButton cancelButton = new JButton(LABundle.getLAString(6));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        if (finished == false) {
          interrupt();
          cancelled = true;
          frame.dispose();
        }
      }
    } );

    // The ja_JP default locale gets a different bold 14-point font; every other locale uses
    // Dialog.
    if ((Locale.getDefault().toString()).equals("ja_JP"))
      statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    else
      statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
    frame.getContentPane().add(cancelButton, BorderLayout.SOUTH);
    frame.setSize(600,100);
    frame.setLocation(new Point(110, 230));
    frame.setVisible(true);
    
    boolean separate = false;
    try {
      // From here on, database is the separate connection, which the worker frees when it ends; if
      // opening it fails, the connection given to the constructor is left open for its owner.
      database = database.openSeparateConnection("FixPhotos");
      separate = true;
    } catch (Exception e) {
      LatteOut.println("Price Thread exception = " + e);
      e.printStackTrace();
    }
    
    // The finally block runs even if fixPhotos2 throws. finished is set first, so a later close or
    // cancel no longer interrupts the thread, and the connection is freed only when it was opened
    // here.
    try {
      fixPhotos2();
    } finally {
      finished = true;
      frame.dispose();
      if (separate) database.freeConnection2();
    }
  }
  
}
