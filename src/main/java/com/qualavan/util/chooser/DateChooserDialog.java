/*
 * Shows a DateChooserPanel in a modal dialog: showDialog loads the date, builds a frame and a
 * modal JDialog around the panel, and blocks in setVisible until the dialog closes, after which
 * the getters read the panel's selection.
 */
package com.qualavan.util.chooser;

import com.qualavan.component.MessageDialog;
import com.qualavan.util.DynamicDate;
import com.qualavan.view.latteJFrame;

import java.awt.Point;
import java.io.Serializable;
import java.util.Date;

import javax.swing.JDialog;

public class DateChooserDialog extends MessageDialog
  implements Serializable
{
	static final long SERIAL_VERSION = 1L;
  private DateChooserPanel datePanel;

  public DateChooserDialog()
  {
    this(false);
  }
  
  public DateChooserDialog(boolean dynamic)
  {
    super();
    datePanel = new DateChooserPanel(dynamic);
    // The panel hides itself after a pick, and hiding fires ancestor events to this dialog.
    datePanel.addAncestorListener(this); 
  }

  public void showDialog(Date initialDate)
  {
    // setDate also makes the panel visible again, since it hid itself after the previous pick.
    datePanel.setDate(initialDate);
    String title = LABundle.getLAString(105);
    
    location = new Point(240,180);
    frame = new latteJFrame(title);
    frame.setLocation(location);
    dialog = new JDialog(frame,title,true);
    // The window close button does nothing, so the dialog is ended only through the ancestor
    // events the panel triggers.
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    dialog.getContentPane().add("Center", datePanel);
    
    dialog.setLocation(location);
    dialog.pack();
    frame.setVisible(true);
    // The dialog is modal, so this call returns only once the dialog is closed, and the getters
    // can then be read.
    dialog.setVisible(true);
    
  }


  public Date getSelectedDate()
  {
    return datePanel.getSelectedDate();
  }

  public DynamicDate getDynamicDate()
  {
    return datePanel.getDynamicDate();
  }
}
