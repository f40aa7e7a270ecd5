package com.qualavan.dialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;

/**
 * A form that shows the entries of a configuration model, grouped by
 * the part of their keys before the last dot.
 */
public abstract class FormPanel extends JPanel {
	/**
	 * Maps a group key (the key text before the last dot) to its FormPanel2.
	 */
	protected Hashtable controls;
	protected Configuration model;
	
	/**
	 * Creates a new instance of the form using a configuration model.
	 * @param model				The configuration model
	 */
	public FormPanel(Configuration model) {
		super();
		controls = new Hashtable();
		this.model = model;
		// buildControls must run first, because addAllFields reaches addGroup, which uses what the
		// subclass builds there.
		buildControls();
		addAllFields(model);
	}
	
	/**
	 * Saves the accumulated changes to a file.
	 * @param fileName			The name of the file to save to
	 * @throws IOException		If errors occur during the process
	 */
	public void commitName(String fileName) throws IOException {
		// Copies the controls into the model first, so edits that were never read reach the file.
		readModel(model);
		model.saveToFile(fileName);
	}
	
	public abstract void buildControls();
	
	public abstract int getItemCount();
	public abstract FormPanel2 getItem(int i);
	public abstract void addGroup(String path, String title, FormPanel2 view);
	
	/**
	 * Transfers all values in the form controls to the configuration model.
	 * @param model				The model to receive the values
	 * @return <tt>true</tt>	If any value was changed
	 */
	public boolean readModel(Configuration model) {
		boolean read = false;
		// Firing is turned off for the whole copy and turned back on at the end. The return value
		// is true if any entry was set.
		model.setFiring(false);
		Vector groupKeys = new Vector();
		for (int i=0; i < getItemCount(); i++) {
			String key = getItem(i).getTitle();
			groupKeys.add(key);
		}
		int groupSize = groupKeys.size();
		for (int i=0; i < groupSize; i++) {
			String groupKey = groupKeys.get(i).toString();
			if (controls.containsKey(groupKey)) {
				FormPanel2 panel = (FormPanel2)controls.get(groupKey);
				String[] keys = panel.getToolTips();
				Object[] values = panel.getValues();
				// Keys and values are parallel arrays, matched by index.
				for (int j=0; j < keys.length; j++) {
					// The model key is rebuilt as group + "." + field key, e.g. "printer" and
					// "port" give "printer.port".
					String fullKey = groupKey + "." + keys[j];
					Object value = values[j];
					// A number edited in an entry that holds an Integer stays an Integer.
					if (model.getEntry(fullKey) instanceof Integer && value instanceof Number)
						value = new Integer(((Number)value).intValue());
					if (model.getEntry(fullKey) == null ? value != null : !model.getEntry(fullKey).equals(value)) {
						model.setEntry(fullKey, value);
						read = true;
					}
				}
			}
		}
		model.setFiring(true);
		return read;
	}
	
	/**
	 * Transfers all values in the configuration model to the form controls.
	 * @param model				The model to be shown in the form
	 */
	public void writeModel(Configuration model) {
		// Loop through each key in the form
		Vector groupKeys = new Vector();
		for (int i=0; i < getItemCount(); i++) {
			String key = getItem(i).getTitle();
			groupKeys.add(key);
		}
		int groupSize = groupKeys.size();	
		for (int i=0; i < groupSize; i++) {
			String groupKey = groupKeys.elementAt(i).toString();
			if (controls.containsKey(groupKey)) {
				FormPanel2 panel = (FormPanel2)controls.get(groupKey);
				String[] keys = panel.getToolTips();
				Field2[] items = panel.getFields();
				for (int j=0; j < keys.length; j++) {
					Object value = null;
					try {
						value = model.getEntry(groupKey + "." + keys[j]);
					} catch (MissingResourceException e) {}
					items[j].setValue(value);
				}
			}
		}
	}
	
	private void addAllFields(Configuration model) {
		// For each available key, add the field to the form
		for (Enumeration e = model.keyEnumeration(); e.hasMoreElements(); ) {
			String path = (String)e.nextElement();
			Object value = null;
			try {
				value = model.getEntry(path);
			} catch (MissingResourceException e1) {
				e1.printStackTrace();
			}
			addFieldByPath(path, value);
		}
	}
	
	private void addFieldByPath(String path, Object value) {
		// Splits at the last dot, so "a.b.c" gives group "a.b" and field "c". A key with no dot
		// gets no field.
		int i = path.lastIndexOf('.');
		if (i != -1) {
			addField(path.substring(0, i), path.substring(i + 1), value);
		}
	}

	public void addField(String groupKey, String fieldKey, Object value) {
		String key = groupKey + "." + fieldKey;
		
		// Create or fetch the group panel
		FormPanel2 panel = null;
		if (controls.containsKey(groupKey)) {
			panel = (FormPanel2)controls.get(groupKey);
		} else {
			// The first field of a group creates its panel and registers it with the subclass
			// under a translated title.
			panel = new FormPanel2(groupKey);
			controls.put(groupKey, panel);
			addGroup(groupKey, translate(groupKey), panel);
		}
		
		// Create and add the field
		int editor = model.getEditor(key);
		// A key with no editor (-1) falls back to editor 0, a FieldBase.
		if (editor == -1)
			editor = 0;
		Field2 field = createField(editor);
		
		// Editor 13 is filled from the extra data. Each selection is written straight to the model
		// under the key kept as the action's Name.
		if (editor == 13) {
			((HeadedValue)field).addItems((Collection)model.getExtra(key));
			((HeadedValue)field).addActionListener(
				new AbstractAction(key) {
					public void actionPerformed(ActionEvent e) {
						String key = getValue("Name").toString();
						HeadedValue comboBox = (HeadedValue)e.getSource();
						Object selected = comboBox.getSelectedItem();
						model.setEntry(key, selected);
					}
				}
			);
		}
		// Editor 21 flips the boolean entry on each press instead of holding a value.
		if (editor == 21) {
			((ActionButtonField)field).addActionListener(
				new AbstractAction(key) {
					public void actionPerformed(ActionEvent e) {
						String key = getValue("Name").toString();
						model.setEntry(key, new Boolean(!model.getBoolean(key)));
					}
				}
			);
		}
		
		// Enable the lookup field to fetch values from database
		if (editor == 20) {
			// A per-field connection stored under key + ".db" takes precedence over the model's
			// connection. With neither, no database is set and nothing is fetched.
			LookupField lookup = (LookupField)field;
			lookup.setBoundColumn((ColumnRelation)model.getExtra(key));			
			
			// Try to get a specialized database settings
			DatabaseConnection specialConnection = (DatabaseConnection)model.getExtra(key + ".db");
			
			// Otherwise, try to get the default connection
			if (specialConnection == null)
				specialConnection = model.getConnection();
			if (specialConnection != null) {
				lookup.setDatabase(specialConnection);
				lookup.fetchSelected(null);
			}
		}
		
		// The value is set after a lookup is bound and fetched.
		field.setValue(value);
		
		String labelText = translate(key);
		field.setCaption(labelText);
		// The tooltip slot holds the short field key. readModel and writeModel depend on it.
		field.setToolTip(fieldKey);
		
		// An empty translation gives a single-space label; otherwise the caption gets a colon.
		labelText = labelText.length() > 0 ? labelText + ":" : " ";

		// Read-only fields get no label. Editor 12 goes in as a button, the rest as plain
		// components.
		if (field.isReadOnly())
			if (editor == 12)
				panel.addButton((AbstractButton)field);
			else
				panel.addField((Component)field);
		else {
			if (editor == 1) {
				// Editor 1 always shows a vertical scroll bar and never a horizontal one.
				JScrollPane scrollPane = 
					new JScrollPane(
						(Component)field,
						ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				panel.addLabeledField(labelText, scrollPane);
			}
			else
				panel.addLabeledField(labelText, (Component)field);
		}
			
		// The Swing tooltip is set only when the model has one for the key.
		String toolTip = model.getToolTip(key);
		if (toolTip != null)
			((JComponent)field).setToolTipText(toolTip);
	}
	
	// Creates the control for an editor code; unknown codes give null
	private Field2 createField(int editor) {	
		Field2 field = null;
		switch (editor) {
			case 0:
				field = new FieldBase();
				break;
			case 1:
				field = new ListField();
				break;
			case 2:
				field = new ComboField();
				break;
			case 3:
				field = new LabelField();
				break;
			case 4:
				field = new CheckBoxField();
				break;
			case 5:
				field = new DateField();
				break;
			case 6:
				field = new NamedValue();
				break;
			case 7:
				field = new SelectField();
				break;
			case 8:
				field = new CaptionedValue();
				break;
			case 9:
				field = new InputField();
				break;
			case 10:
				field = new EditBoxField();
				break;
			case 11:
				field = new LabelField2();
				break;
			case 12:
				field = new ToggleButtonField();
				break;
			case 13:
				field = new HeadedValue();
				break;
			case 14:
				field = new ChoiceField();
				break;
			case 15:
				field = new ObservedField();
				break;
			// Codes 16, 17 and 18 all create a TitledValue and differ only in the alignment
			// passed: 2, 0 and 1.
			case 16:
				field = new TitledValue();
				((TitledValue)field).setSelectionMode(2);
				break;
			case 17:
				field = new TitledValue();
				((TitledValue)field).setSelectionMode(0);
				break;
			case 18:
				field = new TitledValue();
				((TitledValue)field).setSelectionMode(1);
				break;
			case 19:
				field = new MemoField();
				break;
			case 20:
				field = new LookupField();
				break;
			case 21:
				field = new ActionButtonField();
				break;
			case 22:
				field = new OptionField();
				break;
			case 30:
				field = new CustomField();
				break;
		}
		return field;
	}

	protected String translate(String key) {
		// Falls back to the key itself when the model has no text for it.
		String group = model.getText(key);
		if (group == null)
			group = key;
		return group;
	}
}
