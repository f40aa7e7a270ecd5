package com.qualavan.util.chooser;

import com.qualavan.report.editors.FormatEditor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.Format;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Picks a format by category: a list of categories on the left (General, Number, Currency, Date,
 * Time, Date/Time), the chooser of the selected category on the right and a preview of the chosen
 * format below. When bound to a FormatEditor, every pick is passed on to it.
 */
public class FormatChooserPanel extends JPanel implements ActionListener, ListSelectionListener {

    protected FormatChooser[] choosers = {
        new InfoPanel(), new NumberEditor(), new CurrencyChooser(),
        new DateFormatPanel(), new TimeFormatPanel(), new DateFormatChooser()
    };
    protected String[] categories = {
        LABundle.getLAString(37), LABundle.getLAString(38), LABundle.getLAString(39),
        LABundle.getLAString(41), LABundle.getLAString(42), LABundle.getLAString(43)
    };
    protected JList categoryList = new JList(categories);
    protected CardLayout cards = new CardLayout();
    protected JPanel chooserPanel = new JPanel(cards);
    protected JLabel preview = new JLabel(" ");
    protected FormatEditor formatEditor = null;
    protected boolean changed = false;
    protected boolean loading = false;

    public FormatChooserPanel() {
        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel left = new JPanel(new BorderLayout());
        left.add(new JLabel(LABundle.getLAString(44)), BorderLayout.NORTH);
        categoryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        left.add(new JScrollPane(categoryList), BorderLayout.CENTER);

        for (int i = 0; i < choosers.length; i++) {
            chooserPanel.add(choosers[i], categories[i]);
            choosers[i].addActionListener(this);
        }

        JPanel previewPanel = new JPanel(new BorderLayout());
        previewPanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(45)));
        previewPanel.add(preview, BorderLayout.CENTER);

        add(left, BorderLayout.WEST);
        add(chooserPanel, BorderLayout.CENTER);
        add(previewPanel, BorderLayout.SOUTH);

        categoryList.setSelectedIndex(0);
        categoryList.addListSelectionListener(this);
    }

    /** The editor that receives every format picked here. */
    public void setFormatEditor(FormatEditor editor) {
        formatEditor = editor;
    }

    /**
     * Shows the category able to represent the format, with the format selected. A null format,
     * or one no category represents, shows General.
     */
    public void applyFormat(Format format) {
        loading = true;
        try {
            int index = 0;
            if (format != null) {
                for (int i = 1; i < choosers.length; i++) {
                    if (choosers[i].setFormat(format)) {
                        index = i;
                        break;
                    }
                }
            }
            categoryList.setSelectedIndex(index);
            cards.show(chooserPanel, categories[index]);
            updatePreview();
            changed = false;
        } finally {
            loading = false;
        }
    }

    /** The format of the selected category; null for General. */
    public Format getFormat() {
        int index = categoryList.getSelectedIndex();
        if (index < 0)
            return null;
        return choosers[index].getFormat();
    }

    /** True once the user has picked another category or format since applyFormat. */
    public boolean isChanged() {
        return changed;
    }

    protected void updatePreview() {
        Format format = getFormat();
        String text = " ";
        if (format instanceof DateFormat)
            text = format.format(new Date());
        else if (format != null)
            text = format.format(new Double(-3210.0123456789));
        preview.setText(text);
    }

    protected void formatPicked() {
        updatePreview();
        if (loading)
            return;
        changed = true;
        if (formatEditor != null)
            formatEditor.setValue(getFormat());
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting() || categoryList.getSelectedIndex() < 0)
            return;
        cards.show(chooserPanel, categories[categoryList.getSelectedIndex()]);
        formatPicked();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == choosers[Math.max(categoryList.getSelectedIndex(), 0)])
            formatPicked();
    }
}
