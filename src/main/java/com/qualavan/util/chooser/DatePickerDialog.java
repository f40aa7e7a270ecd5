/*
 * Shows a DatePicker panel in a modal dialog so a date can be picked, and then reads the choice
 * back. chooseDate loads the panel and blocks until the dialog closes. getDate and getDynamicDate
 * read the panel's state after that.
 */
package com.qualavan.util.chooser;

import com.qualavan.component.MessageDialog;
import com.qualavan.util.DynamicDate;
import com.qualavan.view.latteJFrame;

import java.awt.Point;
import java.io.Serializable;
import java.util.Date;

import javax.swing.JDialog;

/**
 * Modal dialog showing a date picker.
 */
public class DatePickerDialog  extends MessageDialog implements Serializable {

private DatePicker calendarPanel  ;

public DatePickerDialog() {
	   this(false);
}

public DatePickerDialog(boolean showToday) {
	  calendarPanel = new DatePicker(showToday);
	  calendarPanel.addAncestorListener(this);
}

/**
 * Builds a new frame and dialog on every call. The close button does nothing, so the blocking
 * setVisible returns only once other code hides the dialog.
 */
public void chooseDate(Date date) {
    calendarPanel.setDate(date);
    String title = LABundle.getLAString(108);
    location = new Point(240,180);
    frame = new latteJFrame(title);
    frame.setLocation(location);
    dialog = new JDialog(frame, title, true);
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    dialog.getContentPane().add("Center", calendarPanel);
    dialog.setLocation(location);
    dialog.pack();
    frame.setVisible(true);
    dialog.setVisible(true);
 	
}

public Date getDate() {
    return calendarPanel.toDate(); 
}


public DynamicDate getDynamicDate() {
    return calendarPanel.getDynamicDate(); 
}

}
