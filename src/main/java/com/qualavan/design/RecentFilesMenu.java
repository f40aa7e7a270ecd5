/*
 * Keeps a JMenu of recently used file paths in step with a Configuration store that saves each
 * path as both key and value. The menu holds the current list. The constructor fills it from the
 * store, addRecent and removeRecent edit it and then rewrite the whole store through saveRecent,
 * and clicking an item moves it to the top without saving. Each item shows the file name, with the
 * full path as its tooltip and action command.
 */
package com.qualavan.design;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import com.qualavan.dialog.Configuration;

/** Creates and manages the recentMenu.
 */
public class RecentFilesMenu implements ActionListener {

  /** Maximum Menu Items.
   */
  private int maxItems=8;

  /** Menu to add items.
   */
  private JMenu menu;

  /** Recent Saved Configuration.
   */
  private Configuration store;

  /** File Action Listener.
   */
  private java.awt.event.ActionListener listener=null;

  /** Default Constructor.
   */
  public RecentFilesMenu(JMenu menu, Configuration store, java.awt.event.ActionListener listener) {
    this.menu = menu;
    this.store = store;
    this.listener = listener;
    // Needs menu and store assigned first; populate adds to whatever items the menu already holds.
    populate();
  }

  /** Creates a File Item.
   */
  private JMenuItem createItem(String filename) {
    JMenuItem item = new JMenuItem(new File(filename).getName());
    item.setToolTipText(filename);
    item.setActionCommand(filename);
    // This class's handler reorders the menu, and the outside listener gets the chosen path from
    // the action command.
    item.addActionListener(this);
    item.addActionListener(listener);
    return item;
  }

  /** Populate menu with Saved Store.
   */
  public void populate() {
    if (this.maxItems>0 && this.store.load() && this.store.size()>0) {
      Enumeration keys = null;
      keys = this.store.keyEnumeration();
      JMenuItem item = null;
      // Stops at maxItems, so a store with 10 keys and maxItems 8 adds only the first 8 keys the
      // enumeration yields.
      for (int i=0; i<this.maxItems && keys.hasMoreElements(); i++) {
        item = createItem((String) keys.nextElement());
        this.menu.add(item);
      }
    }
  }

  /** Save Current Recent Menu to Store.
   */
  public void saveRecent() {
    // Clearing first drops paths that are no longer in the menu.
    this.store.clear();
    JMenuItem item = null;
    for (int i=0; i<this.menu.getItemCount(); i++) {
      item = this.menu.getItem(i);
      this.store.setEntry(item.getActionCommand(), item.getActionCommand());
    }
    this.store.save();
  }

  public void addRecent(String filename) {
    JMenuItem item = null;
    boolean exists = false;
    for (int i=0; i<this.menu.getItemCount(); i++) {
      item = this.menu.getItem(i);
      // Matching ignores case, so "C:/a.dsn" and "c:/A.DSN" count as one file, and the existing
      // item is reused along with its listeners.
      if (item.getActionCommand().equalsIgnoreCase(filename)) {
        exists = true;
        this.menu.remove(i);
        break;
      }
    }
    if (exists==false) {
      item = createItem(filename);
    }
    this.menu.insert(item, 0);
    // At most one item was added, so removing the last one is enough to get back within the limit.
    if (this.menu.getItemCount()>this.maxItems) {
      item = this.menu.getItem(this.menu.getItemCount()-1);
      item.removeActionListener(this);
      item.removeActionListener(this.listener);
      this.menu.remove(item);
    }
    this.saveRecent();
  }

  public void removeRecent(String filename) {
    JMenuItem item = null;
    for (int i=0; i<this.menu.getItemCount(); i++) {
      item = this.menu.getItem(i);
      if (item.getActionCommand().equalsIgnoreCase(filename)) {
        item.removeActionListener(this);
        item.removeActionListener(this.listener);
        this.menu.remove(item);
      }
    }
    this.saveRecent();
  }

  // implements ActionListener
  public void actionPerformed(ActionEvent e) {
    this.menu.remove((JMenuItem) e.getSource());
    this.menu.insert((JMenuItem) e.getSource(), 0);
  }

  public void setListener(ActionListener listener) {
    this.listener = listener;
  }

  public void setMaxItems(int maxItems) {
    this.maxItems = maxItems;
    // Saving before removeAll keeps every current path. Lowering the limit from 8 to 4 rebuilds
    // the menu from the first 4 stored keys while the store still holds all 8.
    this.saveRecent();
    this.menu.removeAll();
    this.populate();
  }

}
