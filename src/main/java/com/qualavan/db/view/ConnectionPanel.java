package com.qualavan.db.view;

import com.qualavan.component.BoundCheckBox;
import com.qualavan.component.ValuePasswordField;
import com.qualavan.component.ValueTextField;
import com.qualavan.db.ConnectionData;
import com.qualavan.db.ConnectionHistory;
import com.qualavan.util.LatteOut;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 *  A connection panel that shows the database connection data, uses {@link
 *  ConnectionHistory} to store the connections and a combo box to choose the
 *  connection whose data is edited
 */
public class ConnectionPanel extends JPanel {

  /**
   * Replaced by a fresh instance on every saveHistory call.
   */
  ConnectionHistory history = new ConnectionHistory();
  /**
   * The entry the fields edit. It is the same object held in the combo model, so applied edits
   * show in the history without re-adding.
   */
  ConnectionData connectionData = new ConnectionData();

  HistoryComboBox connectionCombo = new HistoryComboBox();

  ValueTextField driverField = new ValueTextField(0, true);
  ValueTextField databaseField = new ValueTextField(0, true);
  ValueTextField userField = new ValueTextField(0, true);
  ValuePasswordField passwordField = new ValuePasswordField(true);
  ValueTextField commentField = new ValueTextField(0, true);
  BoundCheckBox savePasswordBox = new BoundCheckBox();

  /**
   * Indices 1 to 3 are New, Delete and Connect in LABundle.
   */
  JButton newButton = new JButton(LABundle.getLAString(1));
  JButton deleteButton = new JButton(LABundle.getLAString(2));
  JButton connectButton = new JButton(LABundle.getLAString(3));

  SelectionListener selectionListener = new SelectionListener();
  ApplyListener applyListener = new ApplyListener();
  NewDeleteListener newDeleteListener = new NewDeleteListener();

  public ConnectionPanel() {
    super();

    savePasswordBox.setText(LABundle.getLAString(4));
    savePasswordBox.setSelected(true);
    // Stays hidden until setConnectListener supplies a listener.
    connectButton.setVisible(false);

    JPanel centerPanel = new JPanel(new GridPairLayout(4, 4));
    addRow(centerPanel, LABundle.getLAString(5), connectionCombo);
    addRow(centerPanel, LABundle.getLAString(6), driverField);
    addRow(centerPanel, LABundle.getLAString(7), databaseField);
    addRow(centerPanel, LABundle.getLAString(8), userField);
    addRow(centerPanel, LABundle.getLAString(9), passwordField);
    // The null text still adds an empty label, which keeps the label and component pairs of the
    // two-column layout aligned.
    addRow(centerPanel, null, savePasswordBox);
    addRow(centerPanel, LABundle.getLAString(10), commentField);

    JPanel eastPanel = new JPanel(new GridPairLayout(4, 4));
    addRow(eastPanel, null, newButton);
    addRow(eastPanel, null, deleteButton);
    addRow(eastPanel, null, connectButton);

    setLayout(new BorderLayout());
    setBorder(new EmptyBorder(8, 8, 8, 8));
    add(centerPanel, BorderLayout.CENTER);
    add(eastPanel, BorderLayout.EAST);

    // Runs before the item listener is attached, so the selections made while loading do not fire
    // SelectionListener. The selected item is then loaded into the fields explicitly below.
    populateCombo();
    // Editing makes typed text arrive as a String selection, which SelectionListener treats as a
    // rename.
    connectionCombo.setEditable(true);
    connectionCombo.addItemListener(selectionListener);
    // addRecent inserts at the top and selects, so this is the last connection enumerated from the
    // history.
    Object item = connectionCombo.getSelectedItem();
    if (item != null) {
      connectionData = (ConnectionData) item;
      fillFields(connectionData);
    }

    // Values are applied only on action events, such as Enter in a text field or a checkbox click.
    // Typing alone does not change connectionData.
    driverField.addActionListener(applyListener);
    databaseField.addActionListener(applyListener);
    userField.addActionListener(applyListener);
    passwordField.addActionListener(applyListener);
    savePasswordBox.addActionListener(applyListener);
    commentField.addActionListener(applyListener);

    newButton.addActionListener(newDeleteListener);
    deleteButton.addActionListener(newDeleteListener);
  }


  /**
   *  Adds a row made of a right aligned label and a component
   *
   *@param  container  the container to add the row to
   *@param  text       the label text
   *@param  comp       the component
   */
  protected void addRow(Container container, String text, Component comp) {
    JLabel label = new JLabel(text, JLabel.RIGHT);
    container.add(label);
    container.add(comp);
  }


  /**
   * Set the listener that will be notified when the connect button is pressed.
   * @param l The ActionListener
   */
  public void setConnectListener(ActionListener l) {
    // Each call adds another listener. A null listener is ignored and leaves the button as it was.
    if (l != null) {
      connectButton.addActionListener(l);
      connectButton.setVisible(true);
    }
  }


  /**
   * Fill the fields with the settings from a ConnectionData object.
   * @param data The connectionData object
   */
  private void fillFields(ConnectionData data) {
    // A null argument clears every field and unticks the save-password box.
    if (data != null) {
      setDriver(data.getDriver());
      setDatabase(data.getDatabase());
      setUser(data.getUser());
      setPassword(data.getPassword());
      setSavePassword(data.getSavePassword());
      setComment(data.getComment());
    }
    else {
      setDriver("");
      setDatabase("");
      setUser("");
      setPassword("");
      setSavePassword(false);
      setComment("");
    }
  }


  /**
   * Add the available connection names from the history
   * to the combobox.  The connection names are associated
   * with various connection data objects
   */
  public void populateCombo() {
    // If loading fails, the combo is left unchanged.
    if (history.load()) {
      Enumeration e = history.keyEnumeration();
      while (e.hasMoreElements()) {
        String key = (String) e.nextElement();
        // An entry equal to one already in the combo is selected instead of duplicated.
        connectionCombo.addRecent(history.getEntry(key));
      }
    }
  }


  /**
   *  stores the history of connections
   *
   *@return    true connection were saved
   */
  public boolean saveHistory() {
    // Rebuilt from the combo model so that deleted entries drop out. Plain strings typed into the
    // combo are skipped, and entries are keyed by getName().
    history = new ConnectionHistory();
    DefaultComboBoxModel model = (DefaultComboBoxModel) connectionCombo.getModel();
    int size = model.getSize();
    for (int i = 0; i < size; i++) {
      Object item = model.getElementAt(i);
      if (item instanceof ConnectionData) {
        ConnectionData data = (ConnectionData) item;
        history.setEntry(data.getName(), item);
      }
    }
    return history.save();
  }


  /**
   * Write the data from the fields to the connection data passed as argument.
   * @param data The ConnectionData object
   */
  private void writeToConnection(ConnectionData data) {
    data.setDriver(getDriver());
    data.setDatabase(getDatabase());
    data.setUser(getUser());
    data.setPassword(getPassword());
    data.setSavePassword(isSavePassword());
    data.setComment(getComment());
    LatteOut.println("updateConnectionData: " + data);
  }


  /**
   * Returns the driver
   * @return The driver
   */
  public String getDriver() {
    return driverField.getText();
  }


  /**
   * Returns the database
   * @return The database
   */
  public String getDatabase() {
    return databaseField.getText();
  }


  /**
   * Returns the user
   * @return The user
   */
  public String getUser() {
    return userField.getText();
  }


  /**
   * Returns the password
   * @return The password
   */
  public String getPassword() {
    // Copies the char array returned by the password field into a String.
    return new String(passwordField.getPassword());
  }


  /**
   * Returns the savePassword
   * @return The savePassword
   */
  public boolean isSavePassword() {
    return savePasswordBox.isSelected();
  }


  /**
   * Returns the comment
   * @return The comment
   */
  public String getComment() {
    return commentField.getText();
  }


  /**
   * Returns the connection data
   * @return The connectionData
   */
  public ConnectionData getConnectionData() {
    return this.connectionData;
  }


  /**
   * setDriver
   * @param s The new driver
   */
  public void setDriver(String s) {
    driverField.setText(s);
  }


  /**
   * setDatabase
   * @param s The new database
   */
  public void setDatabase(String s) {
    databaseField.setText(s);
  }


  /**
   * setUser
   * @param s The new user
   */
  public void setUser(String s) {
    userField.setText(s);
  }


  /**
   * setPassword
   * @param s The new password
   */
  public void setPassword(String s) {
    passwordField.setText(s);
  }


  /**
   * setSavePassword
   * @param b The new savePassword
   */
  public void setSavePassword(boolean b) {
    savePasswordBox.setSelected(b);
  }


  /**
   * setComment
   * @param s The new comment
   */
  public void setComment(String s) {
    commentField.setText(s);
  }


  /**
   * setConnectionData
   * @param data The new data
   */
  public void setConnectionData(ConnectionData data) {
    this.connectionData = data;
    // addRecent selects the entry. If that changes the selection, SelectionListener fills the
    // fields from it.
    connectionCombo.addRecent(data);
  }


  private class NewDeleteListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == newButton) {
        // The new entry goes to the top and is selected, so SelectionListener clears the fields
        // from its empty values.
        connectionData = new ConnectionData();
        connectionCombo.addRecent(connectionData);
      }
      else if (e.getSource() == deleteButton) {
        // connectionData still refers to the removed entry until another item fires a SELECTED
        // event.
        connectionCombo.removeEntry(connectionData);
      }
    }
  }

  private class SelectionListener implements ItemListener {

    public void itemStateChanged(ItemEvent e) {
      // Only SELECTED events act; the DESELECTED event for the previous item is ignored.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        Object item = e.getItem();
        if (item instanceof ConnectionData) {
          connectionData = (ConnectionData) item;
          fillFields(connectionData);
        }
        else if (item instanceof String) {
          // Typed text renames the current connection. Reselecting it fires SELECTED with the
          // ConnectionData, which refills the fields from the object.
          connectionData.setName((String) item);
          connectionCombo.setSelectedItem(connectionData);
        }
      }
    }
  }

  private class ApplyListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      // Writes every field at once, so Enter in one field also applies unapplied edits in the
      // others.
      writeToConnection(connectionData);
    }
  }

}
