/*
 * Offers the four locale date styles as a list of one date rendered in each style, and maps
 * between a list index and one of four shared DateFormat instances. setFormat selects the entry
 * whose format equals the one given, and getFormat returns the instance behind the current
 * selection. Every selection change, whether it comes from the user or from these methods, is
 * passed on through fireDefaultAction.
 */
package com.qualavan.util.chooser;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.text.Format;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DateFormatPanel extends FormatChooser implements ListSelectionListener {

    // DateFormat short, medium, long, full static instances
    public static DateFormat shortFormat   = DateFormat.getDateInstance(DateFormat.SHORT);
    /**
     * Static, so every panel, and any caller comparing against these fields, sees the same
     * instances that getFormat hands out.
     */
    public static DateFormat mediumFormat  = DateFormat.getDateInstance(DateFormat.MEDIUM);
    public static DateFormat longFormat    = DateFormat.getDateInstance(DateFormat.LONG);
    public static DateFormat fullFormat    = DateFormat.getDateInstance(DateFormat.FULL);

    JList formatList;
    
    public DateFormatPanel() {
        Date date = new Date();
        // The sample strings are built once from the construction moment, so the list keeps
        // showing that date.
        String[] list = {
            shortFormat.format(date),
            mediumFormat.format(date),
            longFormat.format(date),
            fullFormat.format(date)
        };
        
        formatList = new JList(list);
        // The listener is attached before the initial selection below, so that selection also
        // triggers valueChanged.
        formatList.addListSelectionListener(this);

        setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
        setLayout(new BorderLayout());
        add(new JLabel(LABundle.getLAString(50)), "North");
        add(new JScrollPane(formatList), "Center");

        formatList.setSelectedIndex(0);
    }

    @Override
    public void resetSelection() {
        formatList.setSelectedIndex(0);
    }
    
    /**
     *  sets which format should be selected.
     *
     *  if none of the four formats match, nothing is selected and returns false.
     */
    @Override
    public boolean setFormat(Format f) {
        // Matching uses equals rather than identity, so a separately created format with equal
        // settings also selects an entry; if two styles happen to be equal, the earlier branch
        // wins.
        if (f.equals(DateFormatPanel.shortFormat))
            formatList.setSelectedIndex(0);
        else if (f.equals(DateFormatPanel.mediumFormat))
            formatList.setSelectedIndex(1);
        else if (f.equals(DateFormatPanel.longFormat))
            formatList.setSelectedIndex(2);
        else if (f.equals(DateFormatPanel.fullFormat))
            formatList.setSelectedIndex(3);
        else {
            // Index -1 clears the selection, after which getFormat returns null.
            formatList.setSelectedIndex(-1);
            return false;
        }

        return true;
    }
    
    /**
     *  returns the selected format, 0 - short, 1 - medium, 2 - long, 3 - full.
     */
    @Override
    public Format getFormat() {
        switch (formatList.getSelectedIndex()) {
            case 0:
                return shortFormat;
            case 1:
                return mediumFormat;
            case 2:
                return longFormat;
            case 3:
                return fullFormat;
            // Reached when the selection was cleared, for example by a setFormat call that matched
            // nothing.
            default:
                return null;
        }
    }
    
    public void valueChanged(ListSelectionEvent e) {
        fireDefaultAction();
    }

}
