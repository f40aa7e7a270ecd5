package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

/**
 * A JCheckBox that automatically synchronizes with the underlying 
 * database.
 */
public class CheckBoxField extends JCheckBox implements DbFormComponent {
  private final static String FALSE_TEXT = "false";
  private final static String TRUE_TEXT = "true";
  protected FormColumn column;
  /**
   * Selection state last loaded from the column. Focus loss saves only when the box differs from
   * it.
   */
  protected boolean lastValue = false;
  protected boolean updating = false;
  protected boolean traversable = true;
  boolean busy = false;

  /** 
   * Constructor creates a JCheckBox with the default input verifier.
   */
  public CheckBoxField() {
    super();
    setInputVerifier( FormattedInputVerifier.anyVerifier );    
  }

  /** 
   * Sets whether this check box may be automatically
   * traversed during Tab/Shift-Tab.
   * @param traversable true specifies this component should be traversed.
   */
  public void setFocusTraversable( boolean traversable ) {
    this.traversable = traversable;
  }

  /** 
   * Returns whether this check box will be automatically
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

    loadValue();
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
   * @return "true" or "false"
   */
  public String toText(Object value) {  
    com.qualavan.util.Value.worker.setObject(value);
    return com.qualavan.util.Value.worker.getBoolean() ? TRUE_TEXT : FALSE_TEXT;
  }

  /**
   * Never opaque, so the parent's background shows behind the box.
   */
  public boolean isOpaque() {
    return false;
  }
  
  /** 
   * Loads the value from the related column.
   */
  public void loadValue() {
    if ( !updating  && column != null)
      try {
        com.qualavan.util.Value value = column.getValue();
        super.setSelected(value.getBoolean());
        lastValue = value.getBoolean();
      }
      catch (Exception e) { }
  }

  /** 
   * Saves the value in the related column.
   */
  protected boolean saveValue() {
    if ( column != null) {
      // Selection is stored as a Boolean object, never as text.
      Boolean value = Boolean.FALSE;
      if ( super.isSelected() )
        value = Boolean.TRUE;
      try {
        updating = true;
        column.setValue(value, true, true);
      }
      catch (Exception e) {
        // updating is cleared on both paths so later column changes can reload the box.
        updating = false;
        return false;
      }
      updating = false;
    }
    return true;
  }

  /**
   * Saves the value before notifying listeners.  Listeners
   * are not notified if saving fails.
   */
  protected void fireActionPerformed( ActionEvent e ) {
    // The column is written before listeners run. If saving fails, listeners are skipped but the
    // selection is not reverted here.
    boolean success = saveValue();
    if ( success )
      super.fireActionPerformed( e );
  }

  /** 
   * Triggered when column changes.  Reloads value from column unless
   * component related to column is processing changes.
   */
  public void changed(ColumnChangeEvent event) { 
    // Type 3 reloads. Type 5 copies visibility to enabled and traversable. Type 6 copies
    // editability to visibility.
    switch (event.getChangeType()) {
      case 3:
        loadValue();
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
   * Process focus events, saving the value when it changed.
   */
  protected void processFocusEvent(FocusEvent e) {
    super.processFocusEvent( e );
    if (column != null) 
      switch (e.getID()) {
        //Lost focus.  Save changed value into the column.
        case FocusEvent.FOCUS_LOST:
          // Saves only when the box differs from the last loaded value.
          if ( super.isSelected() != lastValue ) {
            saveValue();
          }
          break;
      }
  }
    
  /** 
   * Releases this component.  Nothing to release here.
   */
  public void release() {
  }
}
