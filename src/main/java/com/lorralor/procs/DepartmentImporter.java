package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.ItemClassification;

import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * 
 * Parse the department records
 * 
 */
public class DepartmentImporter extends AbstractProductParser {

	// initialize
	CsvFile reader = null;
	SimpleDateFormat dateFormatter = new SimpleDateFormat("M/d/yyyy");

	ItemClassification departmentRecord = null;

	// table row
	Vector rows = null;

	// temp
	private String subDeptName = "";
	private String departmentName = "";
	private String fullName = "";
	private String parentName = "";
	private String shortName = "";

	private String code = "";
	private String owner = "";
	private String label = "";
	private String note = "";
	private boolean isHidden = false;

	// flags
	boolean isDepartmentA = false;
	boolean isDepartmentB = false;

	// struct
	String currentField = null;
	int offset = 0;
	int lineNumber = 0;
	int maxFields = 10;

	/**
	 * Take an external data file for departments.
	 * */
	@Override
	public void start() {

		String itemsFile = null;
		Configuration settings = new AppSettings();
		settings.load();

		itemsFile = (String) settings.getEntry("files.departments");

		reader = new CsvFile(itemsFile, false);
	}

	/**
	 * Shut down the input
	 * */
	@Override
	public void finish() {
	}

	/**
	 * Check if there is a next record
	 * */
	@Override
	public boolean hasNext() {

		if (reader == null) {
			return false;
		}

		// Only lines whose trimmed first column is "A" or "B" are returned. All others are
		// consumed silently.
		while ((rows = reader.readRecord()) != null) {
			if (((String) rows.elementAt(0)).trim().equals("A")
					|| ((String) rows.elementAt(0)).trim().equals("B")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Read a single line; "A" lines are departments, "B" lines are
	 * categories whose full name is "parent - name".
	 * */
	@Override
	public ItemClassification readProduct() {

		// init
		subDeptName = "";
		departmentName = "";
		fullName = "";
		parentName = "";
		shortName = "";

		code = "";
		owner = "";
		label = "";
		note = "";

		isHidden = false;

		// line filter
		for (int f = 0; f < maxFields; f++) {

			// Every line needs at least 10 non-null columns, because each cell is trimmed.
			currentField = (String) rows.elementAt(f);

			// trim to remove front and back spaces
			currentField = currentField.trim();

			// parse the fields
			switch (f) {

				case 0: // Line Filter = ref 'A'
					// Lines reaching here through hasNext() always start with "A" or "B", so the
					// empty check and the final else do not apply to them.
					if (currentField.length() > 0) {
						if (((String) (rows.elementAt(0))).trim().equals( "A")) {
							isDepartmentA = true;
							isDepartmentB = false;
							// item is visible
							isHidden = false;
						} else if( ((String) (rows.elementAt(0))).trim().equals("B")) {
							isDepartmentA = false;
							isDepartmentB = true;
							// hide catalog item
							isHidden = true;
						} else {
							isDepartmentA = false;
							isDepartmentB = false;
						}
					}
					break;
	
				// A "B" line with a blank column 1 becomes visible again. A "B" line with text
				// there stays hidden, and that text becomes the department name.
				case 1: // Department Name
					// if B and second column has something in it
					if( isDepartmentB ) {
						if (currentField.length() > 0) {
						   departmentName = currentField;
						} else {
						   // keep item visible
						   isHidden = false;
						}
					}
					break;
				// On "A" lines, column 5 is the department and column 6 the sub-department. On "B"
				// lines, column 5 is the parent and column 6 the category name.
				case 5: // Department Name
					if (isDepartmentA) {
						departmentName = currentField;
					} else if (isDepartmentB) {
						parentName = currentField;
					}
					break;
				case 6: 
					if (isDepartmentA) {
						subDeptName = currentField;
					} else if (isDepartmentB) {
						// Name is full category name
						fullName = currentField;
					}
					break;
			}
		}
		// combine
		shortName = fullName;
		// Example: parent "Shoes" and column 6 "Boots" give full name "Shoes - Boots" and short
		// name "Boots". On "A" lines both parts are empty, which gives " - ".
		fullName = parentName + " - " + fullName;
		
		departmentRecord = new ItemClassification(subDeptName, departmentName,
				fullName, parentName, shortName,
				code, owner, label, note, isHidden);
		return departmentRecord;
	}

}
