package com.qualavan.db.view;

import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *  The panel that shows the column information
 */
public class ColumnInfoPanel extends JPanel {

  protected JLabel typeNameLabel = new JLabel();
  protected JLabel javaTypeLabel = new JLabel();
  protected JLabel sizeLabel = new JLabel();
  protected JList valueList = new JList();

  /**
   * Created lazily and then reused for every dialog, so each call overwrites the labels and list
   * set by the previous one.
   */
  private static ColumnInfoPanel instance = null;

  public ColumnInfoPanel() {
    JScrollPane pane = new JScrollPane(valueList);
    setLayout(new BorderLayout());
    add(typeNameLabel, BorderLayout.NORTH);
    JPanel labelPanel = new JPanel(new BorderLayout());
    labelPanel.add(javaTypeLabel, BorderLayout.NORTH);
    labelPanel.add(sizeLabel, BorderLayout.SOUTH);
    add(labelPanel, BorderLayout.CENTER);
    add(pane, BorderLayout.SOUTH);
    pane.setPreferredSize(new Dimension(180, 100));
  }



  /**
   *  Shows column aspects(values, ...)
   *
   *@param  parentComponent  the parent component
   *@param  connection       the connection where to get the column
   *@param  column           the column
   */
  public static void showColumnInfo(Component parentComponent, DatabaseConnection connection, Column column) {
    Vector data = null;
    try {
      data = connection.getColumnData(column);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(parentComponent, ex.toString(), column.toString(), JOptionPane.ERROR_MESSAGE);
    }
    // Any exception from getColumnData is reported and leaves data null, and then no info dialog is shown.
    if (data != null) {
      if (instance == null) {
        instance = new ColumnInfoPanel();
      }
      // Indices 12, 14 and 13 select the Type, Java Type and Size labels in LABundle.
      instance.typeNameLabel.setText(LABundle.getLAString(12) + " " + column.getTypeName());
      instance.javaTypeLabel.setText(LABundle.getLAString(14) + " " + column.getType());
      instance.sizeLabel.setText(LABundle.getLAString(13) + " " + column.getSize());
      instance.valueList.setListData(data);
      // Modal: returns only after the dialog is closed.
      JOptionPane.showMessageDialog(parentComponent, instance, column.toString(), JOptionPane.PLAIN_MESSAGE);
    }
  }
}
