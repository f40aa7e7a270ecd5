/*
 * Combines a text field and an arrow button into a date entry control whose button opens one date
 * popup shared by every JDateField. Opening the popup loads it with this field's date and
 * registers this field's chooser listener. It then places the popup by trying positions around the
 * field until one fits inside the root pane. When the user confirms, the listener copies the
 * picked date into this field and notifies the field's own action listeners. Pressing Enter in the
 * text field sends that same notification.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.ArrowButton;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class JDateField extends JPanel implements ActionListener {
    protected JTextField dateField;
    protected JButton dropButton;
    /**
     * One listener object per field, so the same instance can be removed from and re-added to the
     * shared popup.
     */
    protected ActionListener chooserListener = new DateChooserListener();
    protected Date date = null;

    /**
     * Static, so every field reuses one popup; it is built by the first constructor call, and each
     * field that opens it resets its date and listener first.
     */
    private static DatePopupMenu dateChooser;

    public JDateField() {
        if (dateChooser == null) {
            dateChooser = new DatePopupMenu();
        }

        // Four columns is only a preferred-width hint; in the CENTER slot of BorderLayout the
        // field still stretches to the panel's width.
        dateField = new JTextField(4);
        dateField.addActionListener(this);

        dropButton = new ArrowButton(SwingConstants.SOUTH);
        dropButton.setMargin(new Insets(0, 0, 0, 0));
        dropButton.addActionListener(this);

        setLayout(new BorderLayout());
        add(dateField, BorderLayout.CENTER);
        add(dropButton, BorderLayout.EAST);
    }

    public void setEnabled(boolean flag) {
        dateField.setEnabled(flag);
        dropButton.setEnabled(flag);
    }

    /**
     * Keeps the value and shows its toString text; d must not be null because toString is called
     * on it.
     */
    public void setDate(Date d) {
        date = d;
        dateField.setText(d.toString());
    }

    public Date getDate() {
        return date;
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        if (src == dateField) {
            fireActionEvent();
        } else if (src == dropButton) {
            dateChooser.setDate(date);
            // Removing before adding keeps this field's listener registered on the shared popup at
            // most once, however often the button is pressed.
            dateChooser.removeOkListener(chooserListener);
            dateChooser.addOkListener(chooserListener);
            dateChooser.setLightWeightPopupEnabled(true);
            showPopup();
        }
    }

    /**
     * Works in this field's coordinates: the root pane's bounds are converted so they can be
     * compared with candidate rectangles measured from the field's top-left corner. The last
     * choice, centered on the field, is used without a fit check. Example: a 100x20 field and a
     * 200x150 popup try (0,20), (-100,20), (0,-150), (-100,-150) and finally (-50,-65).
     */
    protected void showPopup() {
        JRootPane root = SwingUtilities.getRootPane(this);
        Rectangle rootrect = SwingUtilities.convertRectangle(root, root.getBounds(), this);
        Rectangle rect = new Rectangle(dateChooser.getPreferredSize());

        rect.x = 0;
        rect.y = this.getHeight();

        if (rootrect.contains(rect)) {
            dateChooser.show(this, rect.x, rect.y);
        } else {
            // below the field, right-aligned
            rect.x = this.getWidth() - rect.width;
            rect.y = this.getHeight();

            if (rootrect.contains(rect)) {
                dateChooser.show(this, rect.x, rect.y);
            } else {
                // above the field, left-aligned
                rect.x = 0;
                rect.y = -rect.height;

                if (rootrect.contains(rect)) {
                    dateChooser.show(this, rect.x, rect.y);
                } else {
                    // above the field, right-aligned
                    rect.x = this.getWidth() - rect.width;
                    rect.y = -rect.height;

                    if (rootrect.contains(rect)) {
                        dateChooser.show(this, rect.x, rect.y);
                    } else {
                        // centered over the field
                        rect.x = (this.getWidth() / 2) - rect.width / 2;
                        rect.y = (this.getHeight() / 2) - rect.height / 2;
                        dateChooser.show(this, rect.x, rect.y);
                    }
                }
            }
        }
    }

    /**
     * The listener list stores class/listener pairs, so i steps by 2 and listeners[i + 1] is the
     * listener; one event with command "date" is built only when a matching listener exists, and
     * all listeners share it.
     */
    protected void fireActionEvent() {

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                if (e == null) {
                    e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "date");
                }

                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    class DateChooserListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Unregisters at once, so a later pick made for another field does not call back into
            // this one.
            dateChooser.removeOkListener(chooserListener);
            // A field whose popup was closed without a pick may still listen; only the opener takes the date.
            if (dateChooser.getInvoker() != JDateField.this) return;
            setDate(dateChooser.getDate());
            fireActionEvent();
        }
    }
}
