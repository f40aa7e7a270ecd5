/*
 * Swing action that, each time it fires, starts a new thread which opens a placeholder window half
 * the screen wide and an eighth high and asks the subclass's createForm for a command. A non-null
 * command has its data set made scrollable and gets a navigation toolbar on the same window, which
 * is then moved to the top-left corner and packed. A null command closes the window, and any
 * exception closes it and shows the exception text in a dialog.
 */
package com.qualavan.forms;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.view.latteJFrame;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public abstract class FormOpenAction extends AbstractAction {

  /**
   * Connection given to the constructor and available to subclasses when they build their form.
   */
  protected DatabaseConnection session;

  public FormOpenAction(DatabaseConnection session){
    this.session = session;
  }

  public void actionPerformed(ActionEvent ev) {

    new Thread(new Runnable() {
      latteJFrame win = null;
      public void run() {
        win = new latteJFrame();
        win.setTitle(LABundle.getLAString(2));
        win.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        int screenX = Toolkit.getDefaultToolkit().getScreenSize().width;
        int screenY = Toolkit.getDefaultToolkit().getScreenSize().height;
        // On a 1920x1080 screen this puts the window at (480, 540) with size 960x135.
        win.setLocation(new Point(screenX/4, screenY/2));
        win.setSize(screenX/2, screenY/8);
        win.setVisible(true);

        try{
          ColoredCommand command = createForm();
          if(command != null){
            command.getDataSet().setScrollable(true);
            NavigationToolbar toolbar = new NavigationToolbar(command, win);
            win.setLocation(new Point(0, 0));
            win.pack();
            win.setVisible(true);
          } else {
            win.dispose();
            win = null;
          }
        }
        catch(Exception na){
          // failures while opening the form close the placeholder window and are reported
          if(win != null) win.dispose();
          JOptionPane.showMessageDialog(null, na.toString());
        }
      }
    }).start();

  }

  /**
   * Creates the form to be opened.
   * @return ColoredCommand, or null if no form should be shown
   */
  protected abstract ColoredCommand createForm();

}
