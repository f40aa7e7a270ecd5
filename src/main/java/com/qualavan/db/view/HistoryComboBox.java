package com.qualavan.db.view;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 *  A JComboBox that maintains a history of the user selections
 */
public class HistoryComboBox extends JComboBox {

  /**
   *  Adds a recent element
   *
   *@param  item  the item to add
   */
  public void addRecent(Object item) {
    // The cast relies on the model being a DefaultComboBoxModel, which JComboBox creates by
    // default and loadHistory installs.
    DefaultComboBoxModel model = (DefaultComboBoxModel) this.getModel();
    // getIndexOf compares with equals. An equal item already present is selected rather than added
    // twice; new items go to the top.
    int index = model.getIndexOf(item);
    if (index == -1) {
      model.insertElementAt(item, 0);
      this.setSelectedIndex(0);
    }
    else {
      this.setSelectedIndex(index);
    }
  }



  /**
   *  removes an entry
   *
   *@param  item  the entry
   */
  public void removeEntry(Object item) {
    DefaultComboBoxModel model = (DefaultComboBoxModel) this.getModel();
    model.removeElement(item);
  }


  /**
   * Load the recent connection entries from a file.
   * @param fileName The name and path of the file
   * @return True if the load was successful
   */
  public boolean loadHistory(String fileName) {
    try {
      // A classpath resource with this name takes precedence over the plain path and is read
      // through its URL.
      URL url = this.getClass().getResource(fileName);
      InputStream fileIn = (url != null) ? url.openStream() : new FileInputStream(fileName);
      try {
        ObjectInputStream objIn = new ObjectInputStream(fileIn);
        // Read in
        Object[] e = (Object[]) (objIn.readObject());
        DefaultComboBoxModel model = new DefaultComboBoxModel(e);
        this.setModel(model);
        // An empty history still installs the empty model but returns false.
        if (model.getSize() > 0) {
          this.setSelectedIndex(0);
          return true;
        }
      } finally {
        fileIn.close();
      }
    } catch (Exception f) {
      return false;
    }
    return false;
  }


  /**
   * Store the history to a file.
   * @param fileName The name and path of the file
   * @return True if the save was successful
   */
  public boolean saveHistory(String fileName) {
    try {
      // set up stream to be used for output
      DefaultComboBoxModel model = (DefaultComboBoxModel) this.getModel();
      int size = model.getSize();
      // Copied into one Object[] so loadHistory can read it back. Every element must be
      // Serializable, or writeObject throws and false is returned.
      Object[] containers = new Object[size];
      for (int i = 0; i < size; i++) {
        containers[i] = model.getElementAt(i);
      }
      URL url = this.getClass().getResource(fileName);
      if (url != null) {
        fileName = new File(url.toURI()).getPath();
      }
      FileOutputStream fileOut = new FileOutputStream(fileName);
      try {
        ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
        // Save the entries.
        objOut.writeObject(containers);
        objOut.flush();
      } finally {
        fileOut.close();
      }
    } catch (Exception f) {
      return false;
    }
    return true;
  }

}
