package com.qualavan.component;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Modal pick list over one table: it lists textColumn and answers the idColumn of the row chosen.
 * The rows are read again on every select, so a list kept open sees later changes.
 */
public class LookupDialog extends JDialog {
    String tableName;
    String textColumn;
    String idColumn;
    DatabaseConnection database;
    JList list = new JList();
    Vector ids = new Vector();
    int selectedId = 0;
    String selectedText = "";
    boolean accepted = false;

    public LookupDialog(String title, Frame owner, String tableName, String textColumn, String idColumn,
                        DatabaseConnection database) {
        super(owner, title, true);
        this.tableName = tableName;
        this.textColumn = textColumn;
        this.idColumn = idColumn;
        this.database = database;

        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A double click picks the row like the OK button.
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && list.getSelectedIndex() >= 0) {
                    accepted = true;
                    setVisible(false);
                }
            }
        });
        JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                accepted = list.getSelectedIndex() >= 0;
                setVisible(false);
            }
        });
        JButton cancelButton = new JButton(LABundle.getLAString(1));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                accepted = false;
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(320, 360);
        setLocationRelativeTo(owner);
    }

    /**
     * Reads the rows ordered by text. A failed read leaves the list empty.
     */
    void loadRows() {
        Vector texts = new Vector();
        ids.clear();
        String q = database.getIdentifierQuote();
        String sql = "SELECT " + q + idColumn + q + ", " + q + textColumn + q + " FROM " + q + tableName + q
                + " ORDER BY " + q + textColumn + q;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = database.prepareStatement(sql);
            rs = database.runPreparedQuery(ps);
            while (rs.next()) {
                ids.add(new Integer(rs.getInt(1)));
                String text = rs.getString(2);
                texts.add(text == null ? "" : text);
            }
            rs.close();
            ps.close();
        } catch (Exception x) {
            LatteOut.println("LookupDialog " + tableName + " exception = " + x);
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception x) {
            }
            try {
                if (ps != null) ps.close();
            } catch (Exception x) {
            }
        }
        list.setListData(texts);
    }

    /**
     * Shows the list and waits. Returns the id of the chosen row, or 0 when the dialog is
     * cancelled; getSelectedText then gives "".
     */
    public int select() {
        loadRows();
        accepted = false;
        setVisible(true);
        int index = list.getSelectedIndex();
        if (accepted && index >= 0) {
            selectedId = ((Integer) ids.get(index)).intValue();
            selectedText = (String) list.getSelectedValue();
        } else {
            selectedId = 0;
            selectedText = "";
        }
        return selectedId;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void close() {
        dispose();
    }
}
