/*
 * Offers three fixed time patterns in a list: hours and minutes, then with seconds, then with
 * seconds and zone. The list shows the current time in each pattern. setFormat selects an entry by
 * equals against the shared instances, getFormat maps the selection back to an instance, and every
 * selection change goes to fireDefaultAction.
 */
package com.qualavan.util.chooser;

import java.awt.BorderLayout;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TimeFormatPanel extends FormatChooser implements ListSelectionListener {

    // Time formats offered in the list.
    public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * hh gives the hour from 01 to 12 and a gives the AM/PM marker; z in the third pattern appends
     * the time zone name.
     */
    public static SimpleDateFormat longTimeFormat = new SimpleDateFormat("hh:mm:ss a");
    public static SimpleDateFormat zonedTimeFormat = new SimpleDateFormat("hh:mm:ss a z");

    JList formatList;
    
    public TimeFormatPanel() {
        Date date = new Date();
        String[] list = {
            shortTimeFormat.format(date),
            longTimeFormat.format(date),
            zonedTimeFormat.format(date),
        };
        
        formatList = new JList(list);
        // Added before the initial selection, so that selection also reaches valueChanged.
        formatList.addListSelectionListener(this);

        setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
        setLayout(new BorderLayout());
        add(new JLabel(LABundle.getLAString(50)), BorderLayout.NORTH);
        add(new JScrollPane(formatList), BorderLayout.CENTER);

        formatList.setSelectedIndex(0);
    }

    @Override
    public void resetSelection() {
        formatList.setSelectedIndex(0);
    }
    
    /**
     *  sets which format should be selected.
     *
     *  if none of the three format match, nothing is selected and returns false.
     */
    @Override
    public boolean setFormat(Format f) {
        // SimpleDateFormat.equals compares pattern and settings rather than identity, so a
        // separately built format with the same pattern and locale settings also selects an entry.
        if (f.equals(TimeFormatPanel.shortTimeFormat))
            formatList.setSelectedIndex(0);
        else if (f.equals(TimeFormatPanel.longTimeFormat))
            formatList.setSelectedIndex(1);
        else if (f.equals(TimeFormatPanel.zonedTimeFormat))
            formatList.setSelectedIndex(2);
        else {
            // -1 clears the selection, so getFormat then returns null.
            formatList.setSelectedIndex(-1);
            return false;
        }

        return true;
    }
    
    /**
     *  returns the selected format, 0 - short, 1 - long, 2 - zoned
     */
    @Override
    public Format getFormat() {
        switch (formatList.getSelectedIndex()) {
            case 0:
                return shortTimeFormat;
            case 1:
                return longTimeFormat;
            case 2:
                return zonedTimeFormat;
            default:
                return null;
        }
    }
  
    public void valueChanged(ListSelectionEvent e) {
        fireDefaultAction();
    }

}
