/*
 * Extends a catalog panel with address-label printing and background address lookup for contact
 * records. The constructor loads a label driver by class name, and attachToForm adds a toolbar
 * button whose action prints either the current record or every record matching a query the user
 * builds. fillFields, fillEmptyFields and updateFields copy a ClientRecord into the form columns
 * under different overwrite rules, and buildRecord reads the columns back into a new ClientRecord.
 * Column change listeners start lookup threads that share the lookupRunning flag, so at most one
 * zip-code or id lookup writes into the columns at a time. buildCode and stripSeparators turn
 * free-typed codes into bare digit strings.
 */
package com.teldelix.cats;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.view.MetaButton;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintAddressLabels;
import com.teldelix.tools.Address;
import com.teldelix.tools.AddressLookup;
import com.teldelix.tools.ClientRecord;
import com.teldelix.tools.ZipCodeLookup;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class AddressLabelForm extends CatalogPanel {

	// Fields
	protected FormColumn notes;
	protected FormColumn titleColumn;
	protected FormColumn firstName;
	protected FormColumn lastName;
	protected FormColumn company;
	protected FormColumn address1;
	protected FormColumn address2;
	protected FormColumn address3;
	protected FormColumn city;
	protected FormColumn addressLookupField;
	protected FormColumn addressExtra;
	protected FormColumn state;
	protected FormColumn postcode;
	protected FormColumn phone;
	protected FormColumn fax;
	protected FormColumn country;
	protected FormColumn email;
	protected FormColumn mobile;
	protected FormColumn website;
	protected FormColumn department;
	protected FormColumn reference;
	protected FormColumn vatNumber;
	protected FormColumn accountNumber;
	protected FormColumn street;
	protected FormColumn region;
	protected FormColumn contactName;
	protected FormColumn altName;
	protected FormColumn extraLine;
	protected FormColumn dateField;
	protected FormColumn comments;
	/**
	 * Written through setValue followed by getValue().encode(), so its text is the encoded form.
	 * updateFields compares against that encoded text, not the raw remark.
	 */
	protected FormColumn encodedValue;
 
	// Shared
	private static QueryPanel2 conditionPanel = null;

	/**
	 * Stays null when the driver class is not found or cannot be created. attachToForm then
	 * disables the label action, and every print path calls this printer.
	 */
	AbstractPrintAddressLabels labelPrinter = null;
	protected LabelPrintAction labelAction = null;

	/**
	 * Created on the first zip-code lookup and reused after that. The same goes for
	 * idLookupService on the first id lookup.
	 */
	ZipCodeLookup lookupService = null;
	/**
	 * Shared by both lookup thread types. It is volatile because a lookup thread clears it without
	 * holding the lock that claimLookup uses to set it.
	 */
	volatile boolean lookupRunning = false;
	boolean lookupStarted = false;
	boolean idLookupStarted = false;
	AddressLookup idLookupService = null;

	/**
	 * The label driver is loaded by class name. Any failure, or a class that is not found, is only
	 * logged and leaves labelPrinter null, and attachToForm then disables the label button.
	 */
	public AddressLabelForm(DatabaseConnection dataSet, String tableId,int viewType,HelpBroker hb, LicensedAction exitAction,int instanceId,Color color) {
		// The superclass has to run first because addressDriver, the label port settings and
		// countries are read from it here.
		super(dataSet,tableId,viewType,hb,exitAction,instanceId,color);

		try {
			ClassFinder cfinder = new ClassFinder();
			Class c = cfinder.findClass(addressDriver);
			if (c != null) {
				labelPrinter = (AbstractPrintAddressLabels) c.newInstance();
				labelPrinter.setPort(labelPortIsCom,labelPort,labelBaudRate,labelUsbPort);
			}
		} catch (Exception ex) {
			LatteOut.println("Exception opening label driver = "+ex);
		}

		// Only when countries is false, the lookup result's text becomes defaultText. A null
		// result leaves defaultText as the superclass set it.
		if (!countries) {
			Object id = dataSet.lookupValue("COUNTRIES","COUNTRIES_ID","COUNTRY","1");
			if (id != null) {
				defaultText = id.toString();
			}
		}
	}
	
	// Attach
	public void attachToForm(RecordForm form) {
		// Saved so the rest of the panel can reach the hosting form. The label button is built
		// before this check, so it is always added and is only greyed out when no driver loaded.
		panel = form;
		labelAction = new LabelPrintAction();
		MetaButton labelButton = new MetaButton(null,new Color(250,155,70),"images/label.gif",labelAction,null,
				LABundle.getLAString(2),null,true);
		if (labelPrinter == null) {
			labelAction.setEnabled(false);
		}
		form.addToolBarButton(labelButton,form.findResourceClass("images/label.gif"));
		// The form's own email button goes after the label button, so the label button is placed
		// first on the toolbar.
		form.addToolBarButton(form.emailButton,form.findResourceClass("images/atsign.gif"));
	}

	// Handle cancel
	protected void onCancel() {
	}

	// Label print
	public void printLabels() {
		// Prints one label from the columns as they are now. The query loop in LabelPrintAction
		// calls this once per record it steps through.
		printCopies(1);
	}
	/**
	 * Needs labelPrinter to be non-null. The label button is only enabled in that case. Optional
	 * columns that are absent fall back to empty text, and a missing date field falls back to the
	 * epoch date.
	 */
	public void printCopies(int numCopies) {
		// The epoch date stands in when the form has no date column, which matches the "no date"
		// marker fillEmptyFields and updateFields test for.
		Date date2 = new Date(0);
		if (dateField != null) {
			date2 = dateField.getDate();
		}
		String title = "";
		if (titleColumn != null) {
			title = titleColumn.getString();
		}
		String postCode = "";
		if (postcode != null) {
			postCode = postcode.getString();
		}
		String region = "";
		if (this.region != null) {
			region = this.region.getString();
		}
		String contactName = "";
		if (this.contactName != null) {
			contactName = this.contactName.getString();
		}
		String extraLine = "";
		if (this.extraLine != null) {
			extraLine = this.extraLine.getString();
		}
		
		// Only the columns checked above may be absent. The rest are read directly, and the empty
		// string passed fourth fills a slot the printer takes that this form has no column for.
		labelPrinter.printLabel(title,firstName.getString(),lastName.getString(),"",company.getString(),
				address1.getString(),address2.getString(),address3.getString(),city.getString(),state.getString(),
				postCode,nameField.getString(),country.getString(),
				website.getString(),street.getString(),region,contactName,altName.getString(),extraLine,date2);
	}

	// Company name
	@Override
	public String getCompanyName() {
		// Returns the text of titleColumn, or an empty string when the form has no such column.
		String name = "";
		if (titleColumn != null) {
			name = titleColumn.getString();
		}
		return name;
	}

	// Person name
	@Override
	public String getPersonName() {
		// A null name part is replaced with blankName so the length checks below cannot fail.
		String fname = firstName.getString();
		if (fname == null) {
			fname = blankName;
		}
		String lname = lastName.getString();
		if (lname == null) {
			lname = blankName;
		}
		// The parts are joined with one space only when both are non-empty. For example "Ann" and
		// "Lee" give "Ann Lee", while "Ann" with an empty last name gives just "Ann". When the
		// first name is empty, the result starts from blankName.
		String name = blankName;
		if (fname.length() > 0) {
			name = fname;
		}
		if (lname.length() > 0) {
			if (name.length() > 0) {
				name += " ";
			}
			name += lname;
		}
		return name;
	}

	// Label query panel
	private void initLabelQuery() {
		// The panel is static, so it is built and its tabs are set up once and then shared by
		// every instance. Later calls reuse it, and loadQuery refreshes it for the current data
		// set.
		if (conditionPanel == null) {
			conditionPanel = new QueryPanel2();
			conditionPanel.setLinkEnabled(false);
			conditionPanel.setHeaderVisible(true);
			conditionPanel.setConnectTabEnabled(false);
			conditionPanel.setTableTabEnabled(false);
			conditionPanel.setLinkTabEnabled(false);
			conditionPanel.setColumnTabEnabled(false);
			conditionPanel.setSelectTabEnabled(true);
			conditionPanel.setSortTabEnabled(true);
			conditionPanel.setQueryTabEnabled(true);
			conditionPanel.setResultTabEnabled(true);
		}
	}

	// Label action
	class LabelPrintAction extends AbstractAction {
		public void actionPerformed(final ActionEvent e) {
			// Option indexes are 0 for the current record, 1 for a query and 2 for cancel. Closing
			// the dialog returns -1, which matches no branch, so nothing is printed.
			Object[] options = { LABundle.getLAString(5), LABundle.getLAString(6),LABundle.getLAString(7)};
			int type = JOptionPane.showOptionDialog(null,
				LABundle.getLAString(8), LABundle.getLAString(9),
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
			if (type == 2) {
				// Cancel
			} else if (type == 0) {
				// Current
				labelPrinter.open();
				printLabels();
				labelPrinter.close();
			} else if (type == 1) {
				// Query
				Vector savedConditions = new Vector();
				// The active conditions are copied before they are cleared, so the cancel branch
				// below can put them back.
				savedConditions.addAll(dataSet.getConditions());
				dataSet.clearConditions();
				initLabelQuery();
				// The query panel is loaded from a data set that has no conditions, so the user
				// starts from an empty selection.
				conditionPanel.loadQuery(dataSet);
				conditionPanel.selectTab(QueryPanel2.TAB_SELECT);
				long selectCount = 0;
				int myType = JOptionPane.showConfirmDialog(null,
					conditionPanel,LABundle.getLAString(10),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				// 0 is JOptionPane.OK_OPTION. Cancelling or closing the dialog restores the saved
				// conditions.
				if (myType == 0) {
					// Do query
					AddressLabelForm form = getSelf();
					// The conditions built in the dialog are moved onto the data set of getSelf(),
					// which a subclass may override to print from a different form.
					form.getDataSet().clearConditions();
					form.getDataSet().addConditions(dataSet.getConditions());
					// Printing starts only if the first save succeeds. After that, each time
					// saveIfValid returns true another label is printed, and the printer is closed
					// once after the loop ends. The conditions from the dialog are left in place
					// afterwards.
					if (form.save()) {
						labelPrinter.open();
						form.printLabels();
						while (form.saveIfValid()) {
							form.printLabels();
						}
						labelPrinter.close();
					}
				} else {
					dataSet.clearConditions();
					dataSet.addConditions(savedConditions);
				}
			}
		}
	}
	// Cancel action
	class CancelAction extends AbstractAction {
		public void actionPerformed(final ActionEvent e) {
			// Delegates to onCancel, which does nothing here and is meant to be overridden.
			onCancel();
		}
	}

	/**
	 * Subclasses can override this to hand a different form to the query print path in
	 * LabelPrintAction.
	 */
	protected AddressLabelForm getSelf() {
		return this;
	}

	// Prepare record
	public ClientRecord prepareRecord(ClientRecord record) {
		// Returns the record unchanged. It is a hook for subclasses.
		return record;
	}

	// Get record
	public ClientRecord toRecord() {
		// Always builds in final mode, so finishRecord receives isFinal = true.
		return buildRecord(true);
	}
	public ClientRecord buildRecord(boolean isFinal) {

		// Every column read here must be non-null, and unlike printCopies there is no fallback for
		// absent optional columns. The notes column supplies the integer in the last slot.
		ClientRecord record = new ClientRecord(
			firstName.getString(),lastName.getString(),titleColumn.getString(),
			company.getString(),
			address1.getString(),
			address2.getString(),
			address3.getString(),
			city.getString(),
			state.getString(),
			postcode.getString(),
			nameField.getString(),
			country.getString(),
			website.getString(),
			street.getString(),
			region.getString(),
			contactName.getString(),
			altName.getString(),
			extraLine.getString(),
			dateField.getDate(),
			notes.getInt());
		record.setMemo(comments.getString());
		record.setComment(encodedValue.getString());

		// The finished record goes through the finishRecord hook, which returns it unchanged here.
		// postProcessRecord is not called on this path.
		return finishRecord(record,isFinal);
	}
	protected ClientRecord postProcessRecord(ClientRecord r) {
		return r;
	}

	/** 
	 * Method finishRecord
	 * @param record
	 * @param isFinal
	 * @return ClientRecord
	 */
	protected ClientRecord finishRecord(ClientRecord record,boolean isFinal) {
		// Returns the record as given. Subclasses can change it, using isFinal to tell a final
		// build from a draft.
		return record;
	}

	// Set record
	public void fillFields(ClientRecord record) {
		firstName.setString2(record.getFirstName());
		lastName.setString2(record.getLastName());
		titleColumn.setString2(record.getCompany());
		company.setString2(record.getAddress1());
		address1.setString2(record.getAddress2());
		address2.setString2(record.getAddress3());
		address3.setString2(record.getCity());
		city.setString2(record.getState());
		state.setString2(record.getPostcode());
		postcode.setString2(record.getCountry());
		nameField.setString2(record.getEmail());
		phone.setString2(record.getEmail2());
		fax.setString2(record.getAreaCode1());
		country.setString2(record.getPhone1());
		email.setString2(record.getExtension1());
		mobile.setString2(record.getAreaCode2());
		website.setString2(record.getPhone2());
		department.setString2(record.getExtension2());
		reference.setString2(record.getAreaCode3());
		vatNumber.setString2(record.getPhone3());
		accountNumber.setString2(record.getExtension3());
		street.setString2(record.getFax());
		region.setString2(record.getNumber());
		contactName.setString2(record.getAccount());
		altName.setString2(record.getTaxNumber());
		String other = record.getOther();
		// Longer text is cut to its first 79 characters. For example a 100-character value keeps
		// characters 0 to 78.
		if (other != null && other.length() > 79) {
			other = other.substring(0, 79);
		}
		extraLine.setString2(other);
		commentField.setString2(record.getSecondaryId());

		// A null memo leaves the comments column as it was, an empty memo clears it to null, and
		// any other memo is copied in.
		if (record.getMemo() != null) {
			if (record.getMemo().length() > 0) {
				comments.setString2(record.getMemo());
			} else {
				comments.setString2(null);
			}
		}

		// The raw remark is stored first and then encoded in place, so the column ends up holding
		// the encoded text.
		encodedValue.setValue(record.getRemark());
		encodedValue.getValue().encode();

		// The date columns are only written when the record carries a date. A null date leaves the
		// current value alone.
		if (record.getDateAdded() != null) {
			dateField.setDate2(record.getDateAdded());
		}
		if (record.getDateModified() != null) {
			// The modified date is not stored in a column. It is handed to onDateSet, which
			// subclasses can override.
			onDateSet(record.getDateModified());
		}
		// Runs last, so an override sees every column already filled.
		onFieldsFilled(record);
	}
	protected void onFieldsFilled(ClientRecord record) {
	}
	public void onDateSet(Date date) {
	}
	
	/**
	 * Copies a record value only into a column that is currently empty, and only when the record
	 * value itself is non-null and non-empty. Non-empty columns are never overwritten. Returns
	 * true if at least one column was written.
	 */
	public boolean fillEmptyFields(ClientRecord record) {
		boolean is_modified = false;

		boolean isEmpty;

		// first name
		isEmpty = false;
		if (record.getFirstName() != null && record.getFirstName().length() > 0) {
			if (firstName == null) {
				isEmpty = true;
			} else {
				if (firstName.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				firstName.setString2(record.getFirstName());
				is_modified = true;
			}
		}
		// last name
		isEmpty = false;
		if (record.getLastName() != null && record.getLastName().length() > 0) {
			if (lastName == null) {
				isEmpty = true;
			} else {
				if (lastName.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				lastName.setString2(record.getLastName());
				is_modified = true;
			}
		}
		// title
		isEmpty = false;
		if (record.getCompany() != null && record.getCompany().length() > 0) {
			if (titleColumn == null) {
				isEmpty = true;
			} else {
				if (titleColumn.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				titleColumn.setString2(record.getCompany());
				is_modified = true;
			}
		}
		// company
		isEmpty = false;
		if (record.getAddress1() != null && record.getAddress1().length() > 0) {
			if (company == null) {
				isEmpty = true;
			} else {
				if (company.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				company.setString2(record.getAddress1());
				is_modified = true;
			}
		}
		// address1
		isEmpty = false;
		if (record.getAddress2() != null && record.getAddress2().length() > 0) {
			if (address1 == null) {
				isEmpty = true;
			} else {
				if (address1.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				address1.setString2(record.getAddress2());
				is_modified = true;
			}
		}
		// address2
		isEmpty = false;
		if (record.getAddress3() != null && record.getAddress3().length() > 0) {
			if (address2 == null) {
				isEmpty = true;
			} else {
				if (address2.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				address2.setString2(record.getAddress3());
				is_modified = true;
			}
		}
		// address3
		isEmpty = false;
		if (record.getCity() != null && record.getCity().length() > 0) {
			if (address3 == null) {
				isEmpty = true;
			} else {
				if (address3.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				address3.setString2(record.getCity());
				is_modified = true;
			}
		}
		// city
		isEmpty = false;
		if (record.getState() != null && record.getState().length() > 0) {
			if (city == null) {
				isEmpty = true;
			} else {
				if (city.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				city.setString2(record.getState());
				is_modified = true;
			}
		}
		// state
		isEmpty = false;
		if (record.getPostcode() != null && record.getPostcode().length() > 0) {
			if (state == null) {
				isEmpty = true;
			} else {
				if (state.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				state.setString2(record.getPostcode());
				is_modified = true;
			}
		}
		// postcode
		isEmpty = false;
		if (record.getCountry() != null && record.getCountry().length() > 0) {
			if (postcode == null) {
				isEmpty = true;
			} else {
				if (postcode.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				postcode.setString2(record.getCountry());
				is_modified = true;
			}
		}
		// nameField
		isEmpty = false;
		if (record.getEmail() != null && record.getEmail().length() > 0) {
			if (nameField == null) {
				isEmpty = true;
			} else {
				if (nameField.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				nameField.setString2(record.getEmail());
				is_modified = true;
			}
		}
		// country
		isEmpty = false;
		if (record.getPhone1() != null && record.getPhone1().length() > 0) {
			if (country == null) {
				isEmpty = true;
			} else {
				if (country.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				country.setString2(record.getPhone1());
				is_modified = true;
			}
		}
		// website
		isEmpty = false;
		if (record.getPhone2() != null && record.getPhone2().length() > 0) {
			if (website == null) {
				isEmpty = true;
			} else {
				if (website.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				website.setString2(record.getPhone2());
				is_modified = true;
			}
		}
		// street
		isEmpty = false;
		if (record.getFax() != null && record.getFax().length() > 0) {
			if (street == null) {
				isEmpty = true;
			} else {
				if (street.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				street.setString2(record.getFax());
				is_modified = true;
			}
		}
		// region
		isEmpty = false;
		if (record.getNumber() != null && record.getNumber().length() > 0) {
			if (region == null) {
				isEmpty = true;
			} else {
				if (region.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				region.setString2(record.getNumber());
				is_modified = true;
			}
		}
		// contactName
		isEmpty = false;
		if (record.getAccount() != null && record.getAccount().length() > 0) {
			if (contactName == null) {
				isEmpty = true;
			} else {
				if (contactName.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				contactName.setString2(record.getAccount());
				is_modified = true;
			}
		}
		// altName
		isEmpty = false;
		if (record.getTaxNumber() != null && record.getTaxNumber().length() > 0) {
			if (altName == null) {
				isEmpty = true;
			} else {
				if (altName.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				altName.setString2(record.getTaxNumber());
				is_modified = true;
			}
		}
		// extraLine
		isEmpty = false;
		if (record.getOther() != null && record.getOther().length() > 0) {
			if (extraLine == null) {
				isEmpty = true;
			} else {
				if (extraLine.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				extraLine.setString2(record.getOther());
				is_modified = true;
			}
		}

		// date added
		isEmpty = false;
		// The epoch Date(0) counts as "no date" on both sides. A record date of Date(0) is
		// skipped, and a column holding Date(0) is treated as empty.
		if (record.getDateAdded() != null && !record.getDateAdded().equals(new Date(0))) {
			if (dateField == null) {
				isEmpty = true;
			} else {
				if (dateField.getDate().equals(new Date(0))) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				dateField.setDate2(record.getDateAdded());
				is_modified = true;
			}
		}

		// comments
		isEmpty = false;
		if (record.getMemo() != null && record.getMemo().length() > 0) {
			if (comments == null) {
				isEmpty = true;
			} else {
				if (comments.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				comments.setString2(record.getMemo());
				is_modified = true;
			}
		}

		// Encoded
 		isEmpty = false;
		if (record.getRemark() != null && record.getRemark().length() > 0) {
			if (encodedValue == null) {
				isEmpty = true;
			} else {
				if (encodedValue.getString().length() == 0) {
					isEmpty = true;
				}
			}
			if (isEmpty == true) {
				// The remark is encoded after it is stored, the same way fillFields does it.
				encodedValue.setValue(record.getRemark());
				encodedValue.getValue().encode();
				is_modified = true;
			}
		}

		return is_modified;

	}


	/**
	 * Like fillEmptyFields, but a non-empty column is also overwritten when its text differs from
	 * the record value. Equal values are left alone, and empty or null record values never clear a
	 * column. Returns true if any column was written.
	 */
	public boolean updateFields(ClientRecord record) {
		boolean is_modified = false;
		boolean doUpdate;

		// first name
		doUpdate = false;
		if (record.getFirstName() != null && record.getFirstName().length() > 0) {
			if (firstName == null) {
				doUpdate = true;
			} else {
				if (firstName.getString().length() == 0) {
					doUpdate = true;
				} else if (!firstName.getString().equals(record.getFirstName())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				firstName.setString2(record.getFirstName());
				is_modified = true;
			}
		}
		// last name
		doUpdate = false;
		if (record.getLastName() != null && record.getLastName().length() > 0) {
			if (lastName == null) {
				doUpdate = true;
			} else {
				if (lastName.getString().length() == 0) {
					doUpdate = true;
				} else if (!lastName.getString().equals(record.getLastName())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				lastName.setString2(record.getLastName());
				is_modified = true;
			}
		}
		// title
		doUpdate = false;
		if (record.getCompany() != null && record.getCompany().length() > 0) {
			if (titleColumn == null) {
				doUpdate = true;
			} else {
				if (titleColumn.getString().length() == 0) {
					doUpdate = true;
				} else if (!titleColumn.getString().equals(record.getCompany())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				titleColumn.setString2(record.getCompany());
				is_modified = true;
			}
		}
		// company
		doUpdate = false;
		if (record.getAddress1() != null && record.getAddress1().length() > 0) {
			if (company == null) {
				doUpdate = true;
			} else {
				if (company.getString().length() == 0) {
					doUpdate = true;
				} else if (!company.getString().equals(record.getAddress1())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				company.setString2(record.getAddress1());
				is_modified = true;
			}
		}
		// address1
		doUpdate = false;
		if (record.getAddress2() != null && record.getAddress2().length() > 0) {
			if (address1 == null) {
				doUpdate = true;
			} else {
				if (address1.getString().length() == 0) {
					doUpdate = true;
				} else if (!address1.getString().equals(record.getAddress2())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				address1.setString2(record.getAddress2());
				is_modified = true;
			}
		}
		// address2
		doUpdate = false;
		if (record.getAddress3() != null && record.getAddress3().length() > 0) {
			if (address2 == null) {
				doUpdate = true;
			} else {
				if (address2.getString().length() == 0) {
					doUpdate = true;
				} else if (!address2.getString().equals(record.getAddress3())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				address2.setString2(record.getAddress3());
				is_modified = true;
			}
		}
		// address3
		doUpdate = false;
		if (record.getCity() != null && record.getCity().length() > 0) {
			if (address3 == null) {
				doUpdate = true;
			} else {
				if (address3.getString().length() == 0) {
					doUpdate = true;
				} else if (!address3.getString().equals(record.getCity())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				address3.setString2(record.getCity());
				is_modified = true;
			}
		}
		// city
		doUpdate = false;
		if (record.getState() != null && record.getState().length() > 0) {
			if (city == null) {
				doUpdate = true;
			} else {
				if (city.getString().length() == 0) {
					doUpdate = true;
				} else if (!city.getString().equals(record.getState())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				city.setString2(record.getState());
				is_modified = true;
			}
		}
		// state
		doUpdate = false;
		if (record.getPostcode() != null && record.getPostcode().length() > 0) {
			if (state == null) {
				doUpdate = true;
			} else {
				if (state.getString().length() == 0) {
					doUpdate = true;
				} else if (!state.getString().equals(record.getPostcode())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				state.setString2(record.getPostcode());
				is_modified = true;
			}
		}
		// postcode
		doUpdate = false;
		if (record.getCountry() != null && record.getCountry().length() > 0) {
			if (postcode == null) {
				doUpdate = true;
			} else {
				if (postcode.getString().length() == 0) {
					doUpdate = true;
				} else if (!postcode.getString().equals(record.getCountry())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				postcode.setString2(record.getCountry());
				is_modified = true;
			}
		}
		// nameField
		doUpdate = false;
		if (record.getEmail() != null && record.getEmail().length() > 0) {
			if (nameField == null) {
				doUpdate = true;
			} else {
				if (nameField.getString().length() == 0) {
					doUpdate = true;
				} else if (!nameField.getString().equals(record.getEmail())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				nameField.setString2(record.getEmail());
				is_modified = true;
			}
		}
		// country
		doUpdate = false;
		if (record.getPhone1() != null && record.getPhone1().length() > 0) {
			if (country == null) {
				doUpdate = true;
			} else {
				if (country.getString().length() == 0) {
					doUpdate = true;
				} else if (!country.getString().equals(record.getPhone1())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				country.setString2(record.getPhone1());
				is_modified = true;
			}
		}
		// website
		doUpdate = false;
		if (record.getPhone2() != null && record.getPhone2().length() > 0) {
			if (website == null) {
				doUpdate = true;
			} else {
				if (website.getString().length() == 0) {
					doUpdate = true;
				} else if (!website.getString().equals(record.getPhone2())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				website.setString2(record.getPhone2());
				is_modified = true;
			}
		}
		// street
		doUpdate = false;
		if (record.getFax() != null && record.getFax().length() > 0) {
			if (street == null) {
				doUpdate = true;
			} else {
				if (street.getString().length() == 0) {
					doUpdate = true;
				} else if (!street.getString().equals(record.getFax())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				street.setString2(record.getFax());
				is_modified = true;
			}
		}
		// region
		doUpdate = false;
		if (record.getNumber() != null && record.getNumber().length() > 0) {
			if (region == null) {
				doUpdate = true;
			} else {
				if (region.getString().length() == 0) {
					doUpdate = true;
				} else if (!region.getString().equals(record.getNumber())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				region.setString2(record.getNumber());
				is_modified = true;
			}
		}
		// contactName
		doUpdate = false;
		if (record.getAccount() != null && record.getAccount().length() > 0) {
			if (contactName == null) {
				doUpdate = true;
			} else {
				if (contactName.getString().length() == 0) {
					doUpdate = true;
				} else if (!contactName.getString().equals(record.getAccount())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				contactName.setString2(record.getAccount());
				is_modified = true;
			}
		}
		// altName
		doUpdate = false;
		if (record.getTaxNumber() != null && record.getTaxNumber().length() > 0) {
			if (altName == null) {
				doUpdate = true;
			} else {
				if (altName.getString().length() == 0) {
					doUpdate = true;
				} else if (!altName.getString().equals(record.getTaxNumber())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				altName.setString2(record.getTaxNumber());
				is_modified = true;
			}
		}
		// extraLine
		doUpdate = false;
		if (record.getOther() != null && record.getOther().length() > 0) {
			if (extraLine == null) {
				doUpdate = true;
			} else {
				if (extraLine.getString().length() == 0) {
					doUpdate = true;
				} else if (!extraLine.getString().equals(record.getOther())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				extraLine.setString2(record.getOther());
				is_modified = true;
			}
		}

		// date added
		doUpdate = false;
		// Date(0) is skipped as "no date" here too. A column date is replaced when it is Date(0)
		// or differs from the record's date added.
		if (record.getDateAdded() != null && !record.getDateAdded().equals(new Date(0))) {
			if (dateField == null) {
				doUpdate = true;
			} else {
				if (dateField.getDate().equals(new Date(0))) {
					doUpdate = true;
				} else if (!dateField.getDate().equals(record.getDateAdded())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				dateField.setDate2(record.getDateAdded());
				is_modified = true;
			}
		}

		// comments
		doUpdate = false;
		if (record.getMemo() != null && record.getMemo().length() > 0) {
			if (comments == null) {
				doUpdate = true;
			} else {
				if (comments.getString().length() == 0) {
					doUpdate = true;
				} else if (!comments.getString().equals(record.getMemo())) {
					doUpdate = true;
				}
			}
			if (doUpdate == true) {
				comments.setString2(record.getMemo());
				is_modified = true;
			}
		}

		// Encoded
 		doUpdate = false;
		if (record.getRemark() != null && record.getRemark().length() > 0) {
			if (encodedValue == null) {
				doUpdate = true;
			} else {
				if (encodedValue.getString().length() == 0) {
					doUpdate = true;
				} else {
					// Compare in encoded form, then put the old text back if unchanged
					String old = encodedValue.getString();
					// Encoding changes the column as a side effect. When the result equals the old
					// text, that text is written back, so an unchanged remark leaves the column as
					// it found it.
					encodedValue.setValue(record.getRemark());
					encodedValue.getValue().encode();
					if (!encodedValue.getString().equals(old)) {
						doUpdate = true;
					} else {
						encodedValue.setString2(old);
					}
				}
			}
			if (doUpdate == true) {
				// The remark is set and encoded again even on the path above that already did so,
				// leaving the column with the encoded remark.
				encodedValue.setValue(record.getRemark());
				encodedValue.getValue().encode();
				is_modified = true;
			}
		}

		return is_modified;
	}

	/**
	 * Sets the shared lookup flag directly without taking the lock. Setting it to true blocks new
	 * lookups, and setting it to false lets the next one run.
	 */
	public void setLookupRunning(boolean state) {
		lookupRunning = state;
	}

	/**
	 * Tests and sets lookupRunning in one step under the instance lock, so two lookup threads
	 * cannot both see false and both start. A request that finds a lookup already running is
	 * dropped, not queued.
	 */
	private synchronized boolean claimLookup() {
		if (lookupRunning) {
			return false;
		}
		lookupRunning = true;
		return true;
	}

	void initLookupService() {
		// Both services are built from the superclass's database, view type, help broker, config
		// and instance id, so the lookups work in the same context as the form.
		lookupService = new ZipCodeLookup(database,viewType,helpBroker,appConfig,instanceId);
	}
	void initIdLookupService() {
		idLookupService = new AddressLookup(database,viewType,helpBroker,appConfig,instanceId);
	}
	void applyResult(Address result) {
		// A null result leaves every column untouched. Beyond that, each column is written only
		// when the matching result value is non-null.
		if (result == null)
			return;
		// The next two columns are only filled when the citySection and county settings
		// respectively are on.
		if (	(result.getAddress2() != null) &&
				(citySection)) {
			address1.setString2(result.getAddress2());
		}
		if (result.getAddress3() != null &&
				(county)) {
			address2.setString2(result.getAddress3());
		}
		if (result.getCity() != null) {
			address3.setString2(result.getCity());
		}
		if (result.getState() != null) {
			city.setString2(result.getState());
		}
		// This value is only applied when countries is on and stateMenu is off.
		if (		(result.getCountry() != null) &&
					(countries) && 
					(!stateMenu)) {
			postcode.setString2(result.getCountry());
		}
		if (result.getPostcode() != null) {
			state.setString2(result.getPostcode());
		}
		// The county is copied into up to three columns, one for each of areaCode1, areaCode2 and
		// areaCode3 that is set.
		if (result.getCounty() != null) {
			if (areaCode1) {
				fax.setString2(result.getCounty());
			}
			if (areaCode2) {
				mobile.setString2(result.getCounty());
			}
			if (areaCode3) {
				reference.setString2(result.getCounty());
			}
		}
		// Every non-null result reaches this step, so the address type is always written, even
		// when no other value was applied.
		addressLookupField.setInt2(result.getAddressType());
	}

	/**
	 * Joins two digit codes after stripping separators. Example (3,"12-3",4,"45.67") gives "123"
	 * plus "4567" = "1234567". When the primary part is the wrong length but the secondary fits,
	 * the primary is padded with zeros: (3,"12",4,"4567") gives "0004567". A secondary as long as
	 * both parts together is used alone: (3,"",4,"123-4567") gives "1234567". A secondary of any
	 * other length adds nothing.
	 */
	protected String buildCode(int primaryLength,String primaryCode,int secondaryLength,String secondaryCode) {
		// Provides the zero padding, so primaryLength may not exceed this string's length.
		String zeros = "0000000000000000000000000000000000000";
		String code = "";
		String code2 = "";
		String cleaned1 = stripSeparators(primaryCode);
		// The primary part is kept only when its cleaned length matches exactly. Otherwise code
		// stays empty.
		if (cleaned1.length() == primaryLength) {
			code = cleaned1;
		}
		String cleaned2 = stripSeparators(secondaryCode);
		if (cleaned2.length() == secondaryLength) {
			code2 = cleaned2;
			if (code == "") {
				code = zeros.substring(0,primaryLength);
			}
		} else if (cleaned2.length() == (secondaryLength + primaryLength)) {
			code2 = cleaned2;
		}
		return code+code2;
	}
	
	String stripSeparators(String code) {
		String ret = "";
		// Empty input is returned as is, and null input would fail on this length call.
		if (code.length() < 1)
			return (code);
		// Each listed punctuation mark becomes a space, then the loop removes every space by
		// joining the pieces between them. For example "(01) 234-56" becomes "0123456".
		code = code.trim();
		code = code.replace('-',' ');
		code = code.replace('-',' ');
		code = code.replace('-',' ');
		code = code.replace('(',' ');
		code = code.replace(')',' ');
		code = code.replace('_',' ');
		code = code.replace('_',' ');
		code = code.replace('.',' ');
		code = code.replace('.',' ');
		code = code.replace(',',' ');
		code = code.replace('/',' ');
		// Each pass appends the text before the first space and drops that space, and whatever is
		// left after the last space is appended after the loop.
		int sp = code.indexOf(' ');
		while (sp != -1) {
			ret += code.substring(0,sp);
			code = code.substring(sp+1,code.length());
			sp = code.indexOf(' ');
		}
		ret += code;
		return ret;
	}

	// Zip code lookup listener
	public class SearchResultListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent columnChangeEvent) {
			// A lookup starts only for enabled events. The code is read from the state column at
			// the moment of the event and handed to the new thread.
			if (columnChangeEvent.isEnabled() == true) {
				LookupThread lookupThread = new LookupThread(state.getString());
				lookupThread.start();
			}
		}
	}
	// Lookup thread
	class LookupThread extends Thread {
		String code;

		LookupThread(String code) {
			this.code = code;
		}
		@Override
		public void run() {
			// The started flag is set even when claimLookup fails, and cleared at the end whether
			// or not this thread did any lookup.
			lookupStarted = true;
			if (claimLookup()) {
				if (lookupService == null) {
					initLookupService();
				}
				// The service is asked with the code captured at construction time, not the
				// column's current text.
				Address entry = lookupService.findByZipCode(code);
				if (entry != null) {
					applyResult(entry);
				}
				// This releases the claim so the next zip-code or id lookup can run. It is only
				// reached when this thread won claimLookup.
				lookupRunning = false;
			}
			lookupStarted = false;
		}
	}
	class IdLookupThread extends Thread {
		String code;
		int idValue;

		/**
		 * Only one of code and idValue is set, depending on which constructor is used. The other
		 * keeps its default (null or 0), so run must take the branch that matches the constructor.
		 */
		IdLookupThread(String code) {
			this.code = code;
		}

		IdLookupThread(int idValue) {
			this.idValue = idValue;
		}
		@Override
		public void run() {
			idLookupStarted = true;
			if (claimLookup()) {
				if (idLookupService == null) {
					initIdLookupService();
				}
				Address entry = null;
				// stateMenu picks the search by numeric id or by text code, and must agree with
				// the choice LookupResultListener made when it built this thread.
				if (stateMenu) {
					entry = idLookupService.findAddressById(idValue,countries);
				} else {
					entry = idLookupService.findAddress(code,countries);
				}
				if (entry != null) {
					applyResult(entry);
				}
				lookupRunning = false;
			}
			idLookupStarted = false;
		}
	}
	// Id lookup listener
	public class LookupResultListener implements ColumnChangeListener {
		/**
		 * The column this listener reads from when building a lookup. It is fixed when the
		 * listener is created.
		 */
		FormColumn formField = null;

		public LookupResultListener(FormColumn field) {
			formField = field;
		}

		public synchronized void changed(ColumnChangeEvent columnChangeEvent) {
			if (columnChangeEvent.isEnabled() == true) {
				IdLookupThread idLookupThread = null;
				// Reads the column as an int when stateMenu is on and as text otherwise, which
				// matches the branch IdLookupThread.run takes.
				if (stateMenu) {
					idLookupThread = new IdLookupThread(formField.getInt());
				} else {
					idLookupThread = new IdLookupThread(formField.getString());
				}
				idLookupThread.start();
			}
		}
	}

}
