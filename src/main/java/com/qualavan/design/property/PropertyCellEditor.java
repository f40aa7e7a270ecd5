package com.qualavan.design.property;

import com.qualavan.util.chooser.JPaintField;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
  Edits and renders the value of a property in the property sheet,
  using the property editor's tags, its text form or its custom editor.
  */
class PropertyCellEditor
  implements javax.swing.table.TableCellEditor, java.awt.event.ActionListener,                                              
                               javax.swing.table.TableCellRenderer {
	
	protected PropertyDescriptor propertyDescriptor;
	protected PropertyEditor propertyEditor;
	protected JTextField textField;
	protected JComboBox comboBox;
	
	protected JPanel editorPanel;
	protected JButton customButton;
	protected java.awt.Component customEditor;
    protected boolean useCustomEditor = false;
	protected java.awt.Component parentComponent;   // used as parent for custom editor dialog window
	
	private int clickCountToStart = 1;
	
	/** Only one ChangeEvent is needed per CellEditor since the 
	    event's only state is the source property.  The source 
	    of events generated here is always the cell editor. */
	protected javax.swing.event.EventListenerList listeners = new javax.swing.event.EventListenerList();
	protected transient javax.swing.event.ChangeEvent changeEvent = null;
	
	/**
	 * Both arguments are required; null throws IllegalArgumentException. The editor's tags give a
	 * combo box, otherwise non-null text gives a text field. Custom editor support adds a " ... "
	 * button, or, when the descriptor's "cellCustomEditor" value is set, replaces both with the
	 * custom editor itself.
	 */
	public PropertyCellEditor(PropertyDescriptor property, PropertyEditor editor,
	                          java.awt.Component parent) {
	    if (property == null || editor == null)
	    	throw new IllegalArgumentException();
	    	
        // initialize instance variables, establish listeners
        propertyDescriptor = property;
		propertyEditor = editor; 
		parentComponent = parent;
		
		if(editor.getTags() != null) {
			// use combo box
			String []tags = editor.getTags();
			comboBox = new JComboBox();
			
			// combo box setup
			comboBox.setModel(new DefaultComboBoxModel(tags));
			// Up to 12 tags show every row; longer lists show 8 and scroll. For example, 12 tags
			// show 12 rows and 13 tags show 8.
			comboBox.setMaximumRowCount(tags.length<=12 ? tags.length:8); 
			// use the light weight navigation feature
			comboBox.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
			// component setup
			comboBox.addActionListener(this);
		} else if (editor.getAsText() != null ) {
			// use text editor
			textField = new JTextField();
			textField.setBorder(null);
			textField.setBorder(new javax.swing.border.EmptyBorder(0, 2, 0, 0));
		}
		
		if (editor.supportsCustomEditor()) {
            // use custom editor
            if (property.getValue("cellCustomEditor") != null) {
            	useCustomEditor = true;
			}

            // The custom editor fills the whole cell, so the combo box and text field are dropped.
            // stopCellEditing then writes nothing and only notifies listeners.
            if (useCustomEditor) {
                // turn off combo box and text field
                comboBox = null;
                textField = null;

                customEditor = editor.getCustomEditor();
                if(customEditor instanceof JPaintField)
                	((JPaintField)customEditor).addActionListener(this);
            } else {
				// Kept out of focus traversal so keyboard focus stays on the value field.
				customButton = new JButton(" ... ") {
		                public boolean isFocusTraversable() {
		                    return false;
		                }
						};
				customButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
				customButton.setFocusPainted(false);
				customButton.addActionListener(new EditorButtonListener());
				editorPanel = new JPanel(new java.awt.BorderLayout());
				editorPanel.add(customButton, "East");
				if(comboBox != null) {
					editorPanel.add(comboBox, "Center");
				} else if (textField != null) {
					editorPanel.add(textField, "Center");
				} else {
					// Neither tags nor text are available, so provide a preview panel.
					editorPanel.add(new EditorPreviewPanel(editor), "Center");
				}
			}
		}
    }
    
	/**
	 * Fired by a combo box selection or a JPaintField action; it commits the current value.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		stopCellEditing();
	}
	
	public PropertyEditor getPropertyEditor() {
		return propertyEditor;
	}
	
	// implement CellEditor interface
	public Object getCellEditorValue() {
		return propertyEditor.getValue();
	}

	public void setClickCountToStart(int count) {
		clickCountToStart = count;
	}
	
	/**
	 * Mouse events start editing only after clickCountToStart clicks; any other event always
	 * starts it.
	 */
	public boolean isCellEditable(java.util.EventObject anEvent) {
		if (anEvent instanceof java.awt.event.MouseEvent) {
			if (((java.awt.event.MouseEvent)anEvent).getClickCount() >= clickCountToStart) {
				return true;
			}
			return false;
		}
		return true;
	}

	public boolean shouldSelectCell(java.util.EventObject anEvent) {
		if(textField != null)
			textField.selectAll();
		return true;
	}
	
	/**
	 * A value rejected by setAsText is ignored and editing still stops, so the editor keeps its
	 * previous value. This method always returns true.
	 */
	public boolean stopCellEditing() {	
		try {
            if(textField != null) {
                propertyEditor.setAsText(textField.getText());
            } else if(comboBox != null) {
                propertyEditor.setAsText((String)comboBox.getSelectedItem());
            }
        }
		catch (Exception e) {
		}
			
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		fireEditingCanceled();
	}

	public void addCellEditorListener(javax.swing.event.CellEditorListener l) {
		listeners.add(javax.swing.event.CellEditorListener.class, l);
	}

	public void removeCellEditorListener(javax.swing.event.CellEditorListener l) {
		listeners.remove(javax.swing.event.CellEditorListener.class, l);
	}

	
	// Implement TableCellEditor interface
	public java.awt.Component getTableCellEditorComponent(JTable table,
			Object value,
			boolean isSelected,
			int row, int column) {
			
		// Component priority: the text field or combo box, then the button panel over them, then
		// the custom editor over all when useCustomEditor is set.
		java.awt.Component component = null;
		String text = null;
		try {
			text = propertyEditor.getAsText();
		} catch(Exception e) {
			// catch this thrown exception
		}
		
		if(textField != null) {
			// Editor text that is null or "null" in any case shows as an empty field.
			if(text == null || text.equalsIgnoreCase("null"))
				text = "";
			textField.setFont(table.getFont());
			textField.setText(text);
			textField.selectAll();
			component = textField;
		} 
		if(comboBox != null) {
			comboBox.setFont(table.getFont());
			if(text != null) {
				comboBox.setSelectedItem(text);
			} else {
				// With no text the selection is cleared rather than left stale.
				comboBox.setSelectedIndex(-1);
			}
			component = comboBox;
		} 
		if(editorPanel != null) {
			component = editorPanel;
		}
		if(useCustomEditor && customEditor != null) {
    		component = customEditor;
		}
	
		return component;
	}
    
    public java.awt.Component getTableCellRendererComponent(JTable table,
                                        Object value,
                                        boolean isSelected,
                                        boolean hasFocus,
                                        int row, int column) {
    	// The cell renders with the editing components, so it looks the same whether or not it is
    	// being edited.
    	return getTableCellEditorComponent(table, value, isSelected, row, column);
    }
	
	protected void fireEditingStopped() {
		// Guaranteed to return a non-null array
		Object[] listeners = this.listeners.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			// The listener list holds class and listener pairs, hence the step of 2 from length-2.
			// One ChangeEvent is created lazily and reused.
			if (listeners[i]==javax.swing.event.CellEditorListener.class) {
				if (changeEvent == null)
					changeEvent = new javax.swing.event.ChangeEvent(this);
				((javax.swing.event.CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
			}
		}
	}
	
	protected void fireEditingCanceled() {
		// Guaranteed to return a non-null array
		Object[] listeners = this.listeners.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==javax.swing.event.CellEditorListener.class) {
				if (changeEvent == null)
					changeEvent = new javax.swing.event.ChangeEvent(this);
				((javax.swing.event.CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
			}
		}
	}
    
    /**
     * Shows the custom editor in a dialog. The custom editor is fetched once and then reused; if
     * there is none, nothing happens. Editing is cancelled before the modal dialog opens.
     */
    private final class EditorButtonListener implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            if (customEditor == null) {
                customEditor = propertyEditor.getCustomEditor();
            }
		
            if (customEditor == null)
                return;

            fireEditingCanceled();

            // pass parent so modal property works		
            JOptionPane.showMessageDialog(parentComponent, customEditor, LABundle.getLAString(1), JOptionPane.PLAIN_MESSAGE, null);
        }
    }
    
} // end of PropertyCellEditor class
