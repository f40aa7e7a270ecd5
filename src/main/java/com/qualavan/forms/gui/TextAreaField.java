package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * A multi-line JTextArea bound to a form column.
 */
public class TextAreaField extends JTextArea implements DbFormComponent {
  protected FormColumn column;

  /**
   * Text last loaded from the column. Focus loss saves only when the current text differs from it.
   * saveValue does not change it.
   */
  protected String lastText = "";
  /**
   * True while saveValue writes to the column, so loadValue does nothing and a change event raised
   * by that write cannot overwrite the text being saved.
   */
  protected boolean updating = false;
  protected boolean traversable = true;
  /**
   * Set by a mouse press and cleared when the focus is lost for good: a field left out of focus
   * traversal still takes the focus (and the typing) by a click.
   */
  boolean clicked = false;
  boolean busy = false;

  /** 
   * Constructor creates a JTextArea with the default input verifier.
   */
  public TextAreaField() {
    super();

    setInputVerifier( FormattedInputVerifier.anyVerifier );   

    setForeground( FormColumn.DEFAULT_FOREGROUND );
    setBackground( FormColumn.DEFAULT_BACKGROUND );

    setCaretColor( FormColumn.ERROR_BACKGROUND );
    setSelectedTextColor( FormColumn.HIGHLIGHT_BACKGROUND );
    setSelectionColor( FormColumn.ERROR_BACKGROUND );

    setLineWrap( true );
    setWrapStyleWord( true );
    setAutoscrolls( true );
    setRows(5);

    //Map Tab to focus traversal instead of inserting a tab character.
    getInputMap().put( KeyStroke.getKeyStroke('\t',0),
                   "tab" );
    // Without this binding JTextArea would insert a tab character. Tab moves focus to the next
    // component instead.
    getActionMap().put("tab",new AbstractAction() {
                                 public void actionPerformed(ActionEvent ev) {
                                   FocusManager.getCurrentManager().focusNextComponent( TextAreaField.this ); } });
  }

  /** 
   * This TextAreaField component hides focus handling from the UI layer.
   * @return false
   */
  public boolean isManagingFocus() {
    return false;
  }

  /** 
   * Sets whether this TextAreaField component may be automatically
   * traversed during Tab/Shift-Tab.
   * @param traversable true specifies this component should be traversed.
   */
  public void setFocusTraversable( boolean traversable ) {
    this.traversable = traversable;
  }

  /** 
   * Returns whether this TextAreaField component will be automatically
   * traversed during Tab/Shift-Tab. On this JDK it also decides whether the field takes the focus
   * at all, so a clicked field answers true until it loses the focus.
   * @return true if this component should be traversed.
   */
  public boolean isFocusTraversable() {
    return traversable || clicked;
  }

  protected void processMouseEvent(MouseEvent e) {
    if ( e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() )
      clicked = true;
    super.processMouseEvent(e);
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
    // Detach from the old column first so it stops sending change events to this field.
    if (column != null)
      column.removeColumnChangeListener(this);

    column = col;

    if (column != null) {
      column.addColumnChangeListener(this);
      // Enabled state follows the column's visibility, not its editability.
      setEnabled( column.isVisible() );
    }

    // With a null column loadValue does nothing, so the previous text stays on screen.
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
   * @return Textual representation of the value
   */
  public String toText(Object value) {  
    com.qualavan.util.Value.worker.setObject(value);
    return com.qualavan.util.Value.worker.getString();
  }

  /** 
   * Loads the value from the related column.
   */
  public void loadValue() {  
    // Any exception while reading the column is swallowed. The text and lastText are then left
    // unchanged.
    if ( !updating  && column != null)
      try {
        String value = column.getValue().getString();
        super.setText(value);
        // Puts the caret at the start so a long value is shown from its first line.
        super.setCaretPosition( 0 );
        lastText = value;
      }
      catch (Exception e) { }
  }

  /** 
   * Saves the value in the related column.
   */
  protected boolean saveValue() {
    // An unbound field reports success without saving anything.
    if (column != null) {
      String value = super.getText();
      try {
        updating = true;
        column.setValue(value, true, true);
        column.setSearch(true);
      }
      catch (Exception e) {
        // updating is cleared on both paths so later column changes can reload the text again.
        updating = false;
        return false;
      }
      updating = false;
    }
    return true;
  }

  /** 
   * Triggered when column changes.  Reloads value from column unless
   * component related to column is processing changes.
   */
  public void changed(ColumnChangeEvent event) { 
    // Change type 3 reloads the text. Type 5 copies visibility to enabled and traversable. Type 6
    // copies editability to visibility. Other types are ignored.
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
   * Process focus events, adjusting colors and saving changed text.
   */
  protected void processFocusEvent(FocusEvent e) {
    // Colours change and saving happens only when the field is bound to a column.
    super.processFocusEvent( e );
    if (column != null) 
      switch (e.getID()) {
        //Gained focus.  Show selected colors.
        case FocusEvent.FOCUS_GAINED:
          setForeground( FormColumn.SELECTED_FOREGROUND );
          setBackground( FormColumn.SELECTED_BACKGROUND );
          break;
        //Lost focus.  Restore colors and save changed text into the column.
        case FocusEvent.FOCUS_LOST:
          setForeground( FormColumn.DEFAULT_FOREGROUND );
          setBackground( FormColumn.DEFAULT_BACKGROUND );
          // Unchanged text is not written back, so tabbing through a field does not touch the
          // column.
          if ( !super.getText().equals( lastText ) )
            saveValue();
          clicked = clicked && e.isTemporary();
          break;
      }
  }
    
  /** 
   * Process keystrokes.  Provides focus traversal for Tab and
   * Shift-Tab and reloads the value on ESC.
   */
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    // Only key presses are handled, and only when bound. Any exception is swallowed.
    if ( column != null && e.getID() == KeyEvent.KEY_PRESSED )
      try {
        switch (e.getKeyCode()) {
          //Tabbing. 
          case KeyEvent.VK_TAB:
            // Modifiers must match exactly: 0 is plain Tab and 1 is SHIFT_MASK. Combinations such
            // as Ctrl-Tab fall through and do nothing.
            switch (e.getModifiers()) {
              //TAB.  Forward Traversal.
              case 0:
                FocusManager.getCurrentManager().focusNextComponent(this);
                break;

              //Shift-TAB.  Reverse Traversal.
              case 1:
                FocusManager.getCurrentManager().focusPreviousComponent(this);
                break;
            }
          break;
  
          //ESCAPE.  Reload value from column.
          case KeyEvent.VK_ESCAPE:
            // Discards unsaved edits by reloading the column value. This is skipped while a save
            // is running.
            loadValue();
            break;
        }
      }
      catch (Exception ev) { }
  }  

  /** 
   * Releases this component: saves changed text into the column, as losing the focus does, since
   * an action such as the toolbar's Save or a lookup may run without taking the focus.
   */
  public void release() {
    if ( column != null && !super.getText().equals( lastText ) )
      saveValue();
  }
}
