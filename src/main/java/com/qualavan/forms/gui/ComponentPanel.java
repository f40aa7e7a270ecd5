package com.qualavan.forms.gui;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Supports using a generic JComponent in a Grid.
 */
public class ComponentPanel extends JPanel implements DbFormComponent {
  protected FormColumn column;
  protected boolean traversable = true;
  /**
   * Child shown in the CENTER of the BorderLayout, or null for an empty panel.
   */
  JComponent component = null;
  boolean busy = false;

  /** 
   * Constructor.
   */
  public ComponentPanel() {
    super(new BorderLayout());
  }

  /** 
   * Sets the displayed component.
   * @param component displayed component
   */
  public void setComponent(JComponent component) {
    // Removes the old child first so the center never holds two components.
    if (this.component != null)
      remove(this.component);

    this.component = component;

    // Passing null leaves the panel empty.
    if (this.component != null)
      add(this.component, BorderLayout.CENTER);
  }

  /** 
   * Gets the displayed component.
   * @return displayed component
   */
  public JComponent getComponent() {
    return component;
  }

  /** 
   * Sets whether this component may be automatically
   * traversed during Tab/Shift-Tab.
   * @param traversable true specifies this component should be traversed.
   */
  public void setFocusTraversable( boolean traversable ) {
    this.traversable = traversable;
  }

  /** 
   * Returns whether this component will be automatically
   * traversed during Tab/Shift-Tab.
   * @return true if this component should be traversed.
   */
  public boolean isFocusTraversable() {
    return traversable;
  }

  /** 
   * Returns the edit component.
   * @return edit component
   */
  public Component getEditComponent() {
    // Returns the panel itself, not the wrapped component.
    return this;
  }

  /** 
   * Sets which column to associate this cell editor. If column is null, 
   * this cell editor is disconnected from the database.
   * @param col column this cell editor represents
   */
  public void setColumn(FormColumn col) {
    if (column != null)
      column.removeColumnChangeListener(this);

    column = col;

    if (column != null) {
      column.addColumnChangeListener(this);
      setEnabled( column.isVisible() );
    }

    // Unlike the other fields there is no value to load. refresh is the hook subclasses override
    // to show the column value.
    refresh();
  }

  /** 
   * Returns the column to which this cell editor is associated.
   * @return associated column
   */
  public FormColumn getColumn() {
    return column;
  }

  /** 
   * Returns a textual representation of the value.
   * @return Textual representation of the value
   */
  public String toText(Object value) {  
    com.qualavan.util.Value.worker.setObject(value);
    return com.qualavan.util.Value.worker.getString();
  }

  /** 
   * This hook method is called when the column value changes.
   */
  public void refresh() {  
    // Default method only repaints.
    repaint();
  }

  /** 
   * Hook for input checking.  Always accepts.
   */
  protected boolean isInputValid() {  
    // Subclasses override this to reject input. The base panel never does.
    return true; 
  }

  /** 
   * Triggered when column changes.  Reloads value from column unless
   * component related to column is processing changes.
   */
  public void changed(ColumnChangeEvent event) { 
    // Type 3 calls refresh. Type 5 copies visibility to enabled and traversable. Type 6 copies
    // editability to visibility.
    switch (event.getChangeType()) {
      case 3:
        refresh();
        break;
      case 5:
        setEnabled( ((FormColumn)event.getColumn()).isVisible() );
        setFocusTraversable( ((FormColumn)event.getColumn()).isVisible() );
        break;
      case 6:
        setVisible( ((FormColumn)event.getColumn()).isEditable() );
        break;
    }
  }

  /** 
   * Releases this component.  Nothing to release here.
   */
  public void release() {
  }
}
