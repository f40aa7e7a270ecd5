/*
 * A Swing editor for an ordered list of text items, each made of a one-digit operation code
 * followed by a formula name. The add, up, down and remove buttons and the operation combo all
 * report to actionPerformed; list selection changes reach valueChanged, and model changes reach
 * the ListDataListener methods, which enable or disable the controls. setModel or setItems must
 * run before any event arrives, since the list and model do not exist until then. Every action
 * ends in fireDefaultAction, so listeners of the panel hear about each edit.
 */
package com.qualavan.report;

import com.qualavan.util.ActionPanel;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A panel to edit the list items
 */
public class ItemListEditor extends ActionPanel
  implements ActionListener, ListDataListener, ListSelectionListener {

  // operation definitions
  public final static int MOVE_UP = 1;
  /**
   * Only these two values move anything in moveSelected; its switch has no default, so any other
   * value does nothing.
   */
  public final static int MOVE_DOWN = 2;

  // the dialog to select the field names
  protected static FormulaListPanel nameDialog;
  /**
   * The selected index is the operation code written as the first character of the selected item,
   * so six entries give codes 0 to 5.
   */
  protected JComboBox operationCombo;
  /**
   * Zero insets keep the icon buttons compact; createButton applies the same instance to all four
   * buttons.
   */
  protected Insets buttonMargin = new Insets(0,0,0,0);
  // components inside the panel
  protected JLabel label;
  protected JScrollPane scrollPane;
  /**
   * Created in setModel and replaced on every call there; it is null before the first call.
   */
  protected JList list;
  protected JButton addButton,upButton,downButton,removeButton;
  /**
   * Stays null until setModel runs; setLimit skips trimming while it is null.
   */
  protected VectorListModel model = null;
  protected ReportDesigner report;
  /**
   * A value of -1 means no cap; any other value caps the item count through setLimit.
   */
  private int limit = -1;

  /**
   * A null title means no header label is created.
   */
  public ItemListEditor(ReportDesigner report) {
    this(report,null);
  }

  public ItemListEditor(ReportDesigner report, String title) {
    this.report = report;
    String[] operations = {LABundle.getLAString(90),
                           LABundle.getLAString(91),
                           LABundle.getLAString(92),
                           LABundle.getLAString(93),
                           LABundle.getLAString(94),
                           LABundle.getLAString(95)};
    operationCombo = new JComboBox(operations);
    operationCombo.setSelectedIndex(0);
    // JComboBox also fires action events for programmatic selection, so the setSelectedIndex in
    // valueChanged reaches actionPerformed too, which rewrites the selected item with the code it
    // already has.
    operationCombo.addActionListener(this);
    operationCombo.setToolTipText(LABundle.getLAString(96));
    // createButton registers this panel as listener, so all four buttons are handled in
    // actionPerformed.
    addButton = createButton(LABundle.getLAString(98),"images/add.gif");
    upButton = createButton(LABundle.getLAString(99),"images/up.gif");
    downButton = createButton(LABundle.getLAString(100),"images/down.gif");
    removeButton = createButton(LABundle.getLAString(101),"images/remove.gif");
    // create buttons panel
    JPanel buttonPanel = new JPanel(new GridLayout(1,4));
    buttonPanel.add(addButton);
    buttonPanel.add(upButton);
    buttonPanel.add(downButton);
    buttonPanel.add(removeButton);
    // create a header panel
    JPanel northPanel = new JPanel(new FlowLayout());
    // Without a title the header holds only the strut and the buttons.
    if (title != null) {
      label = new JLabel(title);
      label.setForeground(Color.black);
      northPanel.add(label);
    }
    northPanel.add(Box.createHorizontalStrut(20));
    northPanel.add(buttonPanel);
    // create a south panel
    JPanel southPanel = new JPanel(new FlowLayout());
    southPanel.add(operationCombo);
    southPanel.add(Box.createHorizontalStrut(20));
    // create the scroll pane
    scrollPane = new JScrollPane();
    // The empty border adds 10 pixels left and right outside the etched line.
    scrollPane.setBorder(new CompoundBorder(BorderFactory.
                                            createEmptyBorder(0,10,0,10),
                                            BorderFactory.createEtchedBorder()));
    scrollPane.setPreferredSize(new Dimension(200,100));
    // add the components
    setLayout(new BorderLayout());
    add(northPanel,BorderLayout.NORTH);
    add(scrollPane,BorderLayout.CENTER);
    add(southPanel,BorderLayout.SOUTH);
    // controls are initially disabled
    setButtonsEnabled(false);
  }

  /**
   * getClass() returns the runtime class, so a subclass resolves icon paths against its own class.
   */
  private JButton createButton(String tip, String icon) {
    Class c = getClass();
    JButton button = new JButton(SwingUtil.loadIconFrom(icon,c));
    button.setToolTipText(tip);
    button.setMargin(buttonMargin);
    button.addActionListener(this);
    return button;
  }

  /**
   * The add button is left out on purpose; its state depends only on the limit, through setLimit.
   */
  private void setButtonsEnabled(boolean enabled) {
    upButton.setEnabled(enabled);
    downButton.setEnabled(enabled);
    removeButton.setEnabled(enabled);
    operationCombo.setEnabled(enabled);
  }

  /**
   * Example: with limit 3 and five items, the last two are removed, size becomes 3, and add is
   * disabled; with two items, add stays enabled. If no model is set yet, a limit other than -1
   * leaves the add button as it was.
   */
  public void setLimit(int limit) {
    this.limit = limit;
    if (limit == -1)
      addButton.setEnabled(true);
    else if (model != null) {
      // remove exceeding items
      while (model.size() > limit)
        model.remove(model.size()-1);
      if (model.size() < limit)
        // enable add button
        addButton.setEnabled(true);
      else
        // disable
        addButton.setEnabled(false);
    }
  }

  // implements ListSelectionListener interface
  public void valueChanged(ListSelectionEvent event) {
    // Code 0 is the default shown when there is not exactly one text item selected, or when its
    // first character is not a digit.
    int operation = 0;
    Object current = null;
    boolean enabled = false;
    int spare = 0;
    // get selected items
    Object[] selectedValues = list.getSelectedValues();
    // Selecting several items disables up, down, remove and the combo, even though remove can
    // handle several items.
    if (selectedValues != null && selectedValues.length == 1) {
      Object selectedValue = list.getSelectedValue();
      // only text items carry an operation code
      if (selectedValue instanceof String) {
        String text = (String)selectedValue;
        // get the operation
        try {
          // Only the first character is parsed, so "2Total" gives 2; a non-digit start keeps 0 but
          // still enables the controls.
          operation = Integer.parseInt(text.substring(0,1));
        } catch (NumberFormatException e) { }
        // enable buttons
        enabled = true;
      }
    }
    // select the combo item
    operationCombo.setSelectedIndex(operation);
    setButtonsEnabled(enabled);
  }
  // implements the ListDataListener interface
  public void intervalAdded(ListDataEvent event) {
    // select the correspondent row
    list.setSelectedIndex(event.getIndex1());
  }

  /**
   * Disables the controls once the list is empty or the removed rows took the selection with them.
   */
  public void intervalRemoved(ListDataEvent event) {
    if (model.size() == 0 || list.getSelectedValue() == null)
      setButtonsEnabled(false);
  }

  /**
   * Replacing items with set, as in moves and operation edits, reaches here and changes nothing
   * about the control state.
   */
  public void contentsChanged(ListDataEvent event) {
  }

  // implements the ActionListener interface
  public void actionPerformed(ActionEvent event) {
    // what object generated this event?
    Object source = event.getSource();
    // The dialog is static, so every editor shares it; it is built on first use with this editor's
    // report and reloaded before each showing.
    if (source == addButton) {
      if (nameDialog == null)
        nameDialog = new FormulaListPanel(report);
      nameDialog.reloadFormulas();
      // Message type -1 is JOptionPane.PLAIN_MESSAGE, so no icon is shown.
      int option = JOptionPane.showConfirmDialog(this,nameDialog,LABundle.getLAString(103),
                                                 JOptionPane.OK_CANCEL_OPTION,
                                                 -1);
      if (option == JOptionPane.OK_OPTION && nameDialog.getSelectedFormula() != null) {
        // get selected item
        String name = nameDialog.getSelectedFormula().getName();
        if (name != null) {
          // New items start with code 0, so formula "Price" becomes "0Price"; the scroll, repaint
          // and limit check run only when add returns true.
          if (model.add("0"+name)) {
            // show the new item
            list.ensureIndexIsVisible(model.size()-1);
            // force to repaint
            list.invalidate();
            list.repaint();
            // check the limit of items as necessary
            setLimit(limit);
          }
        }
      }
    } else if (source == removeButton) {
      // Each selected value is removed in turn; setLimit then enables add again if the count
      // dropped below the limit.
      if (list.getSelectedIndex() != -1) {
        Object[] selectedValues = list.getSelectedValues();
        for (int i = 0; i < selectedValues.length; i++) {
          Object element = selectedValues[i];
          model.remove(element);
          // force the repaint
          list.repaint();
        }
        // check the limit of items as necessary
        setLimit(limit);
      }
    } else if (source == upButton) {
      moveSelected(MOVE_UP);
    } else if (source == downButton) {
      moveSelected(MOVE_DOWN);
    } else if (source == operationCombo) {
      // Replaces only the first character: "0Price" with combo index 3 becomes "3Price"; reload is
      // given the old text.
      Object selectedValue = list.getSelectedValue();
      int selectedIndex = list.getSelectedIndex();
      // only text items carry an operation code
      if (selectedValue != null && selectedValue instanceof String) {
        String text = (String)selectedValue;
        model.set(selectedIndex,
                  Integer.toString(operationCombo.getSelectedIndex())+text.substring(1));
        // force reload
        model.reload(text);
      }
    }
    // fire ActionListener objects
    fireDefaultAction();
  }

  // move the selected to up/down
  protected void moveSelected(int direction) {
    // get selected items
    Object[] selectedValues = list.getSelectedValues();
    // Swaps by using the element that set returns as the displaced one. Example: [A,B,C] with B at
    // 1 and MOVE_UP gives set(0,B) returning A, then set(1,A), leaving [B,A,C] with row 0
    // selected.
    if (selectedValues != null && selectedValues.length == 1) {
      Object selectedValue = list.getSelectedValue();
      int selectedIndex = list.getSelectedIndex();
      // check the direction
      switch (direction) {
        case MOVE_UP:
          // check boundaries
          if (selectedIndex > 0) {
            Object displaced = model.set(selectedIndex-1,selectedValue);
            model.set(selectedIndex,displaced);
            // change the selection
            list.setSelectedIndex(selectedIndex-1);
          }
          break;
        case MOVE_DOWN:
          // check boundaries
          if (selectedIndex < model.size()-1) {
            Object displaced = model.set(selectedIndex+1,selectedValue);
            model.set(selectedIndex,displaced);
            // change the selection
            list.setSelectedIndex(selectedIndex+1);
          }
          break;
      }
    }
  }

  /**
   * Detaching from the old model keeps its events from reaching this panel; a null argument gets a
   * fresh empty model. A new JList replaces the old one in the scroll pane.
   */
  public void setModel(VectorListModel model) {
    // create if null
    if (this.model != null)
      this.model.removeListDataListener(this);
    this.model = model;
    if (this.model == null)
      this.model = new VectorListModel();
    this.model.addListDataListener(this);
    // create the list
    list = new JList<>((ListModel) this.model);
    list.setCellRenderer(new ObjectCellRenderer());
    list.addListSelectionListener(this);
    scrollPane.setViewportView(list);
  }

  public VectorListModel getModel() {
    return model;
  }

  /**
   * Always builds a new model holding a copy of the given items; null gives an empty list.
   */
  public void setItems(List items) {
    VectorListModel model = new VectorListModel();
    if (items != null)
      model.addAll(items);
    setModel(model);
  }

  /**
   * Returns a separate snapshot, so later edits in the editor do not change it; a model must have
   * been set first.
   */
  public ArrayList getItems() {
    ArrayList list = new ArrayList(getModel().size());
    list.addAll(getModel());
    return list;
  }

}
