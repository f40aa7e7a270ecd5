/*
 * Wraps a DateChooserPanel in a popup menu and routes its events. A date choice from the panel
 * hides the popup, while month and year box events keep it showing. The Ok and Cancel listener
 * methods hand callers' listeners straight to the panel's date-listener methods.
 */
package com.qualavan.util.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPopupMenu;

/*
 * Popup menu holding a date chooser panel.
 */
public class DatePopupMenu extends JPopupMenu implements ActionListener {

protected Date selectedDate  = null;
protected DateChooserPanel picker  = new DateChooserPanel();
protected ActionListener listener = null;

public DatePopupMenu () {
	add(picker);
	picker.addDateListener(this);
  picker.monthBox.addActionListener(this);
  picker.yearBox.addActionListener(this);
}

public void setDate(Date currentDate) {
    selectedDate = currentDate;
    if (currentDate != null)
    	picker.setDate(currentDate);
}

public Date getDate() {
    return picker.getSelectedDate();
}

/**
 * Any source other than the panel itself, which means the month or year box, makes the menu show
 * again.
 */
public void actionPerformed(ActionEvent e) {
  if (e.getSource() ==  picker)
		setVisible(false);
	else
    setVisible(true);
}

public void addOkListener(ActionListener listener) {
  picker.addDateListener(listener);
}

public void removeOkListener(ActionListener listener) {
  picker.removeDateListener(listener);
}

public void addCancelListener(ActionListener listener) {
  picker.removeDateListener(listener);
}

}
