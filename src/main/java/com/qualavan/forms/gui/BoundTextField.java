package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.Value;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.FocusManager;
import javax.swing.JTextField;

/**
 * This is a superclass to support a simple text based field backed by a FormColumn.
 * The java bean properties are not used to automatically set/get values -
 * we explicitly load and save data.
 */
public class BoundTextField extends JTextField implements DbFormComponent
{
    /**
     * Returned by toText for a null value.
     */
    protected final static String EMPTY = new String();
    
    /**
     * the column that is attached to this editor
     */
    protected FormColumn column;
    
    /**
     * the value that the user last committed
     */
    protected String committedText = "";
    
    /**
     * set while committing so that change notifications
     * do not reload the text from the column
     */
    protected boolean settingText = false;
    
    /**
     * whether this field takes part in focus traversal
     */
    protected boolean focusTraversable = true;
    
    /**
     * Set by a mouse press and cleared when the focus is lost for good: a field left out of focus
     * traversal still takes the focus (and the typing) by a click.
     */
    boolean clicked = false;
    
    /**
     * Set on FOCUS_GAINED and cleared on FOCUS_LOST. release() does nothing while it is false, so a
     * commit is never repeated after focus is already lost.
     */
    boolean focused = false;
    
    public BoundTextField()
    {
        super();
        
        // This is the default verifier. Subclasses such as NumberField replace it after calling
        // super().
        setInputVerifier( FormattedInputVerifier.anyVerifier );
        
        // we do a lot of background changes of these values so make them flexible
        setForeground( FormColumn.DEFAULT_FOREGROUND );
        setBackground( FormColumn.DEFAULT_BACKGROUND );
        setCaretColor( FormColumn.ERROR_BACKGROUND );
        setSelectedTextColor( FormColumn.HIGHLIGHT_BACKGROUND );
        setSelectionColor( FormColumn.ERROR_BACKGROUND );
    }
    
    /**
     * Change the status of isFocusTraversable to support
     * dynamic changes in the focus after key events and changes
     */
    public void setFocusTraversable( boolean ok )
    {
        focusTraversable = ok;
    }
    
    /**
     * Returns true if this Component is focus traversable. On this JDK it also decides whether the
     * field takes the focus at all, so a clicked field answers true until it loses the focus.
     */
    public boolean isFocusTraversable()
    {
        return focusTraversable || clicked;
    }
    
    protected void processMouseEvent(MouseEvent e)
    {
        if ( e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() ) {
            clicked = true;
        }
        super.processMouseEvent(e);
    }
    
    public Component getEditComponent()
    {
        return this;
    }
    
    /**
     * Attach a column to this editor.
     */
    public void setColumn( FormColumn column )
    {
    	// Detach from the previous column first so it stops sending change events to this field.
    	if ( this.column != null ) {
            this.column.removeColumnChangeListener(this);
        }
    	
        this.column = column;
        
        if ( this.column != null ) {
            // we need notification of changed values so we
            // can reload the value from the column in the changed method
            this.column.addColumnChangeListener(this);
            // Enabled follows the column's isVisible. changed() keeps this in sync for change type
            // 5.
            setEnabled( this.column.isVisible() );
        }
        
        // This also runs when the column is null. loadValue then does nothing, so the text is left
        // as it was.
        this.loadValue();
        
    }
    
    public FormColumn getColumn()
    {
        return column;
    }
    
    /** 
     * Overload this to convert from your value type to text when
     * loading the data or changing values.
     */
    public String toText( Object value )
    {
        return value == null ? EMPTY : value.toString();
    }
    
    /**  
     * Overload this to convert from text to your value type when saving
     * values or updating searchable presentation.
     */
    protected Object parseText( String text )
        throws Exception
    {
        return text;
    }
    
    /**
     * Perform the transfer of the value from the column to the display.
     * This generally gets called by a change notification of the column.
     */
    public void loadValue()
    {
        // commitText sets settingText, so the change event caused by its own setValue does not
        // reload over the text being committed.
        if ( !settingText && column != null )
        {
            try
            {
                Value v = column.getValue();
                // A null value shows empty text and resets committedText to "". Leaving the field
                // empty then causes no commit on focus lost.
                if ( !v.isNull() ) {
                    String text = toText( v.getObject() );
                    super.setText( text );
                    committedText = text;
                } else {
                    super.setText( "" );
                    committedText = "";
                }
            }
            catch ( Exception ex )
            {
                // signal the failure audibly
                getToolkit().beep();
            }
        }
    }
    
    /**
     * Save the user value back into the column. This gets called when enter or tab
     * is pressed, an action is fired or the component loses focus with changed text.
     * If the value cannot be converted, beep at the user.
     */
    protected boolean commitText()
    {
        boolean success = false;
       
    	if ( column != null )
    	{
            String s = super.getText();
            
            try
            {
                // If parsing throws, the column is not touched. The field beeps and keeps the
                // typed text.
                Object value = parseText(s);
                
                // honor the column as if the component is typing it....
                settingText = true;
                // settingText must already be true here, because this call notifies listeners,
                // including this field.
                column.setValue( value, true, true );
                column.setSearch( true );
                
                // if there was no conversion exception we consider the value stored and
                // adjust the GUI accordingly
                String text = toText( value );
                // The display is rebuilt through toText, so the text is normalized to the format
                // of the parsed value.
                super.setText( text );
                committedText = text;
                
                success = true;
            }
            catch ( Exception ex )
            {
                getToolkit().beep();
                success = false;
            }
            // This runs on both the success and the failure path, so the guard is never left set.
            settingText = false;
        }
        return success;
    }

    /**
     * Commit text before the action is fired; the action is only fired
     * if there is no column or the commit succeeded.
     */
    protected void fireActionPerformed() 
    {
        // The null check comes first because commitText returns false without a column, which
        // would otherwise suppress the action.
        if ( column == null || commitText() )
        {
            super.fireActionPerformed();
        }
    }

    // ---------------------------------------------------------------
    // DbFormComponent support
    // ---------------------------------------------------------------
    
    /**
     * Process column changes 
     */
    public void changed(ColumnChangeEvent e)
    {
        // Change types are numeric codes. 3 reloads the value, 5 sets enabled and traversal from
        // isVisible, 6 sets visibility from isEditable. All other codes are ignored.
        switch (e.getChangeType())
        {
        case 3:
            loadValue();
            break;

        case 5:
            setEnabled( ((FormColumn)e.getColumn()).isVisible() );
            setFocusTraversable( ((FormColumn)e.getColumn()).isVisible() );
            break;
        
        case 6:
            setVisible( ((FormColumn)e.getColumn()).isEditable() );
            break;
        }
    }
    
    /**
     * Bracket key events so we can perform a rough canceled command. 
     * We always commit the text when a tab or enter is pressed, and
     * reload the column value when escape is pressed.
     */
    protected void processKeyEvent(KeyEvent ev)
    {
        // The keymap runs before the commit handling below. Only KEY_PRESSED is handled further.
        super.processKeyEvent(ev);
        if ( ev.getID() != KeyEvent.KEY_PRESSED ) {
            return;
        }
        
        try
        {
            switch ( ev.getKeyCode() )
            {
            case KeyEvent.VK_TAB:
            	// The action is fired through super, so fireActionPerformed here does not commit a
            	// second time. It fires even when the commit failed.
            	commitText();
                super.fireActionPerformed();
                break;
            case KeyEvent.VK_ENTER:
            	commitText();
                // The field's accept action, run inside super.processKeyEvent, may already have
                // committed through fireActionPerformed.
                FocusManager.getCurrentManager().focusNextComponent( this );
                break;
            case KeyEvent.VK_ESCAPE:
            	// Escape discards the edit by reloading the column value. Selecting all lets the
            	// next keystroke replace it.
            	loadValue();
                selectAll();
                break;
            }
        }
        catch ( Exception ex )
        {
        }
    }
    
    /**
     * Switch the colors on focus changes and commit changed text on focus lost.
     */
    protected void processFocusEvent(FocusEvent e)
    {
        // Tab never reaches processKeyEvent (the focus manager takes it), so changed text is
        // committed here before the focus listeners run, letting them read the typed value.
        if ( e.getID() == FocusEvent.FOCUS_LOST && !super.getText().equals( committedText ) ) {
        	commitText();
        }
        super.processFocusEvent(e);
        switch ( e.getID() )
        {
        case FocusEvent.FOCUS_GAINED:
            // set the colors from the UI table.
            setForeground( FormColumn.SELECTED_FOREGROUND );
            setBackground( FormColumn.SELECTED_BACKGROUND );
            selectAll();
            focused = true;
            break;
        
        case FocusEvent.FOCUS_LOST:
            setForeground( FormColumn.DEFAULT_FOREGROUND );
            setBackground( FormColumn.DEFAULT_BACKGROUND );
            focused = false;
            clicked = clicked && e.isTemporary();
            break;
        }
    }

	/**
	 * release the focus. this is important because onfocuslost may not have been called when an action in data entry occurs.
	 */
	public void release() {
		// This repeats the FOCUS_LOST handling for the case where an action runs before focus is
		// lost.
		if(focused) {
			setForeground( FormColumn.DEFAULT_FOREGROUND );
            setBackground( FormColumn.DEFAULT_BACKGROUND );
            String text = super.getText();
            if ( !text.equals( committedText ) ) {
            	commitText();
            }
		}
	}

}
