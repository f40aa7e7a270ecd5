/*
 * Presents the EMPLOYEES table as a record form built on AddressLabelForm and answers lookups and
 * updates for other code through one shared UpdatableQuery, query8. Most methods clear or replace
 * query8's conditions, run a select, then read column values through FormColumn objects that
 * reflect whichever row next() last reached, so each call replaces the selection left by the one
 * before. Keys held in EMPPASSWORD1 and EMPPASSWORD2 are built from id, name or item strings,
 * passed through Value.encode and matched by equality, and assignEmployees and isAssigned look
 * rows up by rebuilding those keys. The AssignmentHandler methods write a group id into the
 * discount or commission column picked by discountMode, and selectEmployeeAndClock finds one
 * employee from a dialog and punches a TimeClockForm for that employee.
 */
package com.teldelix.cats.Employees.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.LatteMatrix;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.AddressLabelForm;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.groups.AssignmentHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EmployeeCatalog extends AddressLabelForm implements AssignmentHandler {
    // employee-specific fields
    private FormColumn loginField, employeeNumField, badgeNumField, passwordField, password1Field, password2Field;

    // selects whether assignments go to the discount group or the commission group
    protected boolean discountMode = true;
    /**
     * Columns that assign and unassign write and getAssignments reads; discountMode picks which
     * one each call uses.
     */
    protected FormColumn discountGroupField, commissionGroupField;

    // UpdatableQuery over EMPLOYEES
    private UpdatableQuery query8 = null;

    /**
     * Table name shared by every FormColumn in employeeFields; the raw queries below spell
     * "EMPLOYEES" out instead of reading this field.
     */
    String employeesTable = "EMPLOYEES";

    /**
     * Caption text taken from the same bundle entry the constructor passes to the superclass.
     */
    String caption = LABundle.getLAString(1);

    /**
     * Column definitions for the single FormBlock built in the constructor, one entry per
     * EMPLOYEES column. The last four entries (EMPDISCGROUPS_ID, EMPCOMMGROUPS_ID, EMPPASSWORD1,
     * EMPPASSWORD2) carry null or empty labels and all-zero grid numbers, as does EMPLOYEES_ID,
     * while the labelled entries carry grid positions and a rising sequence number from 1 to 23.
     */
    private FormColumn[] employeeFields = new FormColumn[]{
            new FormColumn(employeesTable, "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn(employeesTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
            new FormColumn(employeesTable, "PHOTO", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.BLOB_FIELD, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 4, 7, 0.5, 1.0, 10, 1, margins, true, true, 0, null),
            new FormColumn(employeesTable, "EMPNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 4, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),
            new FormColumn(employeesTable, "TAXIDNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

            new FormColumn(employeesTable, "LOGIN", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 4, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 3, null),
            new FormColumn(employeesTable, "EMPPASSWORD", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.PASSWORD, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 6, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 4, null),
            new FormColumn(employeesTable, "EMPACTIVE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(52), LABundle.getLAString(53), "helpID", 4, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 5, null),
            new FormColumn(employeesTable, "BADGENUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(54), LABundle.getLAString(55), "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 6, null),

            new FormColumn(employeesTable, "NAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 4, 3, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 7, null),
            new FormColumn(employeesTable, "LASTNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 4, 4, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 8, null),
            new FormColumn(employeesTable, "ADDRESS1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 4, 5, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 9, null),
            new FormColumn(employeesTable, "ADDRESS2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 4, 6, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 10, null),
            new FormColumn(employeesTable, "ADDRESS3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 4, 7, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 11, null),
            new FormColumn(employeesTable, "CITY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(22), LABundle.getLAString(23), "helpID", 4, 8, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 12, null),
            new FormColumn(employeesTable, "SSTATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(24), LABundle.getLAString(25), "helpID", 6, 8, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 13, null),
            new FormColumn(employeesTable, "COUNTRY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", 4, 9, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 14, null),
            new FormColumn(employeesTable, "POSTCODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(46), LABundle.getLAString(47), "helpID", 6, 9, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 15, null),
            new FormColumn(employeesTable, "PHONE1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(26), LABundle.getLAString(27), "helpID", 4, 10, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 16, null),
            new FormColumn(employeesTable, "PHONE2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 6, 10, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 17, null),
            new FormColumn(employeesTable, "FAX", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", 4, 11, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 18, null),
            new FormColumn(employeesTable, "BIRTHDATE", false, 0, 0, true, new java.sql.Date(0), null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(50), LABundle.getLAString(51), "helpID", 6, 11, 2, 1, 0.3, 0.0, 10, 2, margins, true, true, 19, null),
            new FormColumn(employeesTable, "EMAIL", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(30), LABundle.getLAString(31), "helpID", 4, 12, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 20, null),

            new FormColumn(employeesTable, "HOURSSCHED", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FIELD, LABundle.getLAString(60), LABundle.getLAString(61), "helpID", 4, 13, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 21, null),
            new FormColumn(employeesTable, "HOURSRATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(62), LABundle.getLAString(63), "helpID", 6, 13, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 22, null),
            new FormColumn(employeesTable, "HIREDATE", false, 0, 0, true, new java.sql.Date(0), null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(64), LABundle.getLAString(65), "helpID", 6, 14, 2, 1, 0.3, 0.0, 10, 2, margins, true, true, 23, null),

            new FormColumn(employeesTable, "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 0, 16, 8, 3, 0.5, 1.0, 10, 1, margins, true, true, 0, null),
            new FormColumn(employeesTable, "EMPDISCGROUPS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn(employeesTable, "EMPCOMMGROUPS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn(employeesTable, "EMPPASSWORD1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.PASSWORD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn(employeesTable, "EMPPASSWORD2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.PASSWORD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null)};

    /**
     * Conditions built by the filter methods from a field's current value; each filter call
     * replaces the previous object.
     */
    Condition idCondition = null;
    Condition passwordCondition = null;
    /**
     * Set to true by filterById.
     */
    boolean keyFilterApplied = false;

    /**
     * Condition on the id column, rebuilt by every filterById call.
     */
    Condition keyCondition = null;

    /**
     * State from the last selectEmployeeAndClock call: the condition on the chosen identifying
     * column and the values read from the dialog.
     */
    Condition assignCondition = null;
    Parameter chosenParameter = null;
    String chosenValue = null;
    Parameter passwordParameter = null;
    String passwordValue = null;

    /**
     * Created on the first successful clock punch and kept for later punches by this instance.
     */
    TimeClockForm clockCatalog = null;

    /**
     * Builds the form for EMPLOYEES and caches FormColumn references; any failure in the
     * superclass or in setNodes is thrown to the caller.
     */
    public EmployeeCatalog(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color backgroundColor) throws Exception {
        super(database, LABundle.getLAString(1), viewType, helpBroker, appConfig, instanceId, backgroundColor);

        // setNodes has to run before getDataSet and getField, because the query and the columns
        // they return come from this FormBlock, which is keyed on EMPLOYEES_ID.
        setNodes(new FormBlock[]{
                new FormBlock(database, "EMPLOYEES", false, null, null, "EMPLOYEES_ID", null, null, 0, 0, 8, 18, 0.0, 0.0, 10, 2, margins, employeeFields, null)
        });

        // Get the UpdatableQuery
        query8 = getDataSet();

        // Get FormColumns
        notes = getField("EMPLOYEES_ID");
        // notes, assigned just above, holds the EMPLOYEES_ID column and is the id read after each
        // next() throughout the class; the fields from here on serve the login, key and clock
        // lookups.
        loginField = getField("LOGIN");
        employeeNumField = getField("EMPNUM");
        badgeNumField = getField("BADGENUM");
        passwordField = getField("EMPPASSWORD");
        password1Field = getField("EMPPASSWORD1");
        password2Field = getField("EMPPASSWORD2");
        discountGroupField = getField("EMPDISCGROUPS_ID");
        commissionGroupField = getField("EMPCOMMGROUPS_ID");

        // get FormColumns for AddressLabelForm
        firstName = getField("NAME");
        // These fill the inherited AddressLabelForm slots, and the slot names do not track the
        // column names one to one: company takes ADDRESS1, state takes POSTCODE, postcode takes
        // COUNTRY, nameField takes EMAIL. region takes EMPNUM, and that column is what getLogin
        // returns and what the login filters match.
        lastName = getField("LASTNAME");
        company = getField("ADDRESS1");
        address1 = getField("ADDRESS2");
        address2 = getField("ADDRESS3");
        address3 = getField("CITY");
        city = getField("SSTATE");
        state = getField("POSTCODE");
        postcode = getField("COUNTRY");
        nameField = getField("EMAIL");

        country = getField("PHONE1");
        website = getField("PHONE2");

        street = getField("FAX");

        region = getField("EMPNUM");
        altName = getField("TAXIDNUM");
        extraLine = getField("OTHER");

        dateField = getField("BIRTHDATE");

        commentField = getField("NOTES");
    }

    /**
     * No extra work is done after a record update.
     */
    @Override
    public void afterUpdate() {
    }

    /**
     * Nothing is released when the form closes.
     */
    @Override
    protected void onClosed() {
    }

    /**
     * Attaches this catalog to the form passed in.
     */
    @Override
    public void onSetup(RecordForm ContactsForm) {
        attachToForm(ContactsForm);
    }

    /**
     * Returns one row [id, first name, last name] for each employee whose EMPPASSWORD2 is null or
     * blank and whose first and last names are both non-blank. On an exception the rows gathered
     * so far are returned and a message is printed.
     */
    public LatteMatrix unassignedItems() {
        LatteMatrix matrix = new LatteMatrix();
        try {
            // query8 is shared, so conditions left by another method are cleared to scan the whole
            // table.
            query8.clearConditions();
            query8.selectWithRetry();
            while (query8.next()) {
                // The column values follow the row that next() just reached, so each test reads
                // the current employee.
                if ((((String) password2Field.getValue().getObject()) == null) || ((String) password2Field.getValue().getObject()).trim().equals("")) {
                    Object o1 = firstName.getValue().getObject();
                    Object o2 = lastName.getValue().getObject();
                    if ((o1 != null) && (o2 != null) && (!o1.toString().trim().equals("")) && (!o2.toString().trim().equals(""))) {
                        Vector row = new Vector();
                        // The id is parsed from the column's text form into an Integer; a
                        // non-numeric value throws and ends the scan through the catch.
                        row.addElement(new Integer(notes.getValue().toString()));
                        row.addElement(o1);
                        row.addElement(o2);
                        matrix.addRow(row);
                    }
                }
            }
        } catch (Exception ex) {
            LatteOut.println("Get Not Assigned Exception!!!");
        }
        return matrix;
    }

    /**
     * For every employee holding an EMPPASSWORD2 key, tries each selected item id and adds a row
     * [id, first name, last name, item id] for the first item whose keys check out. Employees
     * whose keys do not check out, or whose key is shared by several rows, are listed in a red
     * text window after the scan.
     */
    public LatteMatrix assignEmployees(Vector selected) {
        LatteMatrix matrix = new LatteMatrix();
        // Becomes true when any name has been added to employeeNames, which decides whether the
        // window is shown.
        boolean uno = false;
        String employeeNames = "";
        ProgressDialog md = new ProgressDialog();
        try {
            // ids of all employees that carry a key
            Vector uniqueId = new Vector();
            // First pass: gather the ids of all employees whose EMPPASSWORD2 is not null; the
            // loops below iterate over these ids.
            query8.clearConditions();
            query8.selectWithRetry();
            while (query8.next()) {
                if (password2Field.getValue().getObject() != null)
                    uniqueId.addElement(new Integer(notes.getValue().toString()));
            }

            // The progress total is the number of key-holding employees, and setProgress reports
            // the outer index m.
            md.setTotal(uniqueId.size());
            for (int m = 0; m < uniqueId.size(); m++) {
                for (int i = 0; i < selected.size(); i++) {
                    // look up the employee whose key encodes this id and the selected item
                    Integer dbIndex = new Integer(selected.get(i).toString());
                    // For employee id 7 and item 3 the text before encoding is "7@3%7"; after
                    // encode it is compared with EMPPASSWORD2 by equality.
                    Value value = new Value(uniqueId.get(m) + "@" + dbIndex + "%" + uniqueId.get(m));
                    value.encode();
                    query8.clearConditions();
                    query8.addEqualityCondition("EMPLOYEES", "EMPPASSWORD2", "=", value.getString());
                    query8.selectWithRetry();
                    // More than one row with the same encoded key: every such employee is named as
                    // a conflict and this item is not matched.
                    if (query8.getRowCount() > 1) {
                        uno = true;
                        while (query8.next()) {
                            employeeNames = employeeNames + firstName.getValue().getObject() + " " + lastName.getValue().getObject() + "\n";
                        }
                    } else {
                        boolean matched = false;
                        Vector vector = new Vector();
                        // The select is run again under the same EMPPASSWORD2 condition so that
                        // next() starts from the first of the zero or one rows found.
                        query8.selectWithRetry();
                        if (query8.next()) {
                            vector.addElement(new Integer(notes.getValue().toString()));
                            vector.addElement(firstName.getValue().getObject());
                            vector.addElement(lastName.getValue().getObject());
                            vector.addElement(dbIndex);

                            String currentId = uniqueId.get(m).toString();
                            // The row found must be the employee from the outer loop; a key found
                            // on another employee's row is reported as a conflict.
                            if (currentId.equals(new Integer(notes.getValue().toString()).toString())) {
                                // Second check: "id@first%last" is encoded and looked up in
                                // EMPPASSWORD1, for example id 7 with names Ann and Lee gives
                                // "7@Ann%Lee" before encoding.
                                Value val = new Value(vector.get(0) + "@" + vector.get(1) + "%" + vector.get(2));
                                val.encode();
                                query8.clearConditions();
                                query8.addEqualityCondition("EMPLOYEES", "EMPPASSWORD1", "=", val.getString());
                                query8.selectWithRetry();
                                if (query8.next()) {
                                    // The EMPPASSWORD1 match counts only when it belongs to the
                                    // same employee id; otherwise that employee's names are
                                    // listed.
                                    if (currentId.equals(new Integer(notes.getValue().toString()).toString())) {
                                        matched = true;
                                    } else {
                                        employeeNames = employeeNames + vector.get(1) + " " + vector.get(2) + "\n";
                                        uno = true;
                                    }
                                } else {
                                    employeeNames = employeeNames + vector.get(1) + " " + vector.get(2) + "\n";
                                    uno = true;
                                }
                            } else {
                                employeeNames = employeeNames + vector.get(1) + " " + vector.get(2) + "\n";
                                uno = true;
                            }
                        }

                        if (matched) {
                            matrix.addRow(vector);
                            // Setting i to the list size ends the item loop, so each employee
                            // contributes at most one row.
                            i = selected.size();
                        }
                    }
                }
                // Progress is reported after all selected items have been tried for this employee.
                md.setProgress(m);
            }
        } catch (Exception ex) {
            LatteOut.println("Get Assigned Exception!!!");
            ex.printStackTrace();
        }
        // Any exception is caught above, so the progress dialog is always disposed before any
        // conflict window opens.
        md.dispose();
        md = null;

        // The window lists every conflicting name, one per line, in red and read-only, sized by
        // SwingUtil.showWindow with factor 0.85.
        if (uno) {
            JTextArea textArea = new JTextArea(employeeNames, 15, 40);
            textArea.setForeground(Color.red);
            textArea.setEditable(false);
            latteJFrame rs = new latteJFrame(LABundle.getLAString(34));
            Container container = rs.getContentPane();
            container.add(new JScrollPane(textArea), BorderLayout.CENTER);
            SwingUtil.showWindow(rs, 0.85);
            rs.toFront();
        }

        return matrix;
    }

    /**
     * Writes the two key columns for one employee and saves through tryUpdate. Returns true once
     * tryUpdate has been called, false when no row has this id or when anything throws.
     */
    public boolean setPasswords(Integer employeeId, Value password, Value securityKey) {
        try {
            query8.clearConditions();
            query8.addEqualityCondition("EMPLOYEES", "EMPLOYEES_ID", "=", employeeId.toString());
            query8.selectWithRetry();
            if (query8.next()) {
                password1Field.setValue(password.getObject());
                password2Field.setValue(securityKey.getObject());
                tryUpdate();
                return true;
            }
        } catch (Exception ex) {
            LatteOut.println("Exception to insert passwords on employees!!!");
            return false;
        }
        return false;
    }

    /**
     * Sets both key columns to null for one employee and saves; a missing id does nothing, and
     * failures are only printed.
     */
    public void clearPasswords(Integer employeeId) {
        try {
            query8.clearConditions();
            query8.addEqualityCondition("EMPLOYEES", "EMPLOYEES_ID", "=", employeeId.toString());
            query8.selectWithRetry();
            if (query8.next()) {
                password1Field.setValue(null);
                password2Field.setValue(null);
                tryUpdate();
            }
        } catch (Exception ex) {
            LatteOut.println("Exception to remove passwords on employees!!!");
        }
    }

    /**
     * Returns true when no employee has a non-blank EMPPASSWORD2. An exception returns false, the
     * same answer as when a key is found.
     */
    public boolean isAssignedEmpty() {
        try {
            query8.clearConditions();
            query8.selectWithRetry();
            while (query8.next()) {
                if ((password2Field.getValue().getObject() != null) && (password2Field.getValue().getObject().toString().trim().length() > 0))
                    return false;
            }
        } catch (Exception ex) {
            LatteOut.println("Exception Employees.isAssignedEmpty()");
            return false;
        }
        return true;
    }

    /**
     * Tries each item id with the key compareKey@item%compareKey, runs the same two-step check as
     * assignEmployees and returns the first item id that passes, as an int. When none passes, the
     * names collected are shown in a red window and -1 is returned; -1 is also returned after an
     * exception.
     */
    public int isAssigned(int compareKey, Vector items) {
        try {
            String employeeNames = null;
            for (int i = 0; i < items.size(); i++) {
                Integer dbIndex = new Integer(items.get(i).toString());
                Value value = new Value(compareKey + "@" + dbIndex + "%" + compareKey);
                value.encode();
                query8.clearConditions();
                query8.addEqualityCondition("EMPLOYEES", "EMPPASSWORD2", "=", value.getString());
                query8.selectWithRetry();

                // Several rows share the key: employeeNames is restarted and filled with every
                // such name.
                if (query8.getRowCount() > 1) {
                    employeeNames = "";
                    while (query8.next()) {
                        employeeNames = employeeNames + firstName.getValue().getObject() + " " + lastName.getValue().getObject() + "\n";
                    }
                } else {
                    Vector vector = new Vector();
                    // The select is run again on the same condition so that next() reads the
                    // single row, if any, from its start.
                    query8.selectWithRetry();
                    if (query8.next()) {
                        vector.addElement(new Integer(notes.getValue().toString()));
                        vector.addElement(firstName.getValue().getObject());
                        vector.addElement(lastName.getValue().getObject());

                        String currentId = compareKey + "";
                        // The row must belong to compareKey itself before its EMPPASSWORD1 key is
                        // checked.
                        if (currentId.equals(new Integer(notes.getValue().toString()).toString())) {
                            Value val = new Value(vector.get(0) + "@" + vector.get(1) + "%" + vector.get(2));
                            val.encode();
                            query8.clearConditions();
                            query8.addEqualityCondition("EMPLOYEES", "EMPPASSWORD1", "=", val.getString());
                            query8.selectWithRetry();
                            if (query8.next()) {
                                // The EMPPASSWORD1 row must carry the same id; only then is the
                                // item accepted.
                                if (currentId.equals(new Integer(notes.getValue().toString()).toString()))
                                    return dbIndex;
                            }
                            // A single-row failure replaces employeeNames with this one name
                            // rather than appending, so only the most recent failure is kept.
                            employeeNames = vector.get(1) + " " + vector.get(2) + "\n";
                        } else {
                            employeeNames = vector.get(1) + " " + vector.get(2) + "\n";
                        }
                    }
                }
            }

            // employeeNames stays null unless some item found a row, so no window opens when
            // nothing was found at all.
            if (employeeNames != null) {
                JTextArea textArea = new JTextArea(employeeNames, 15, 40);
                textArea.setForeground(Color.red);
                textArea.setEditable(false);
                latteJFrame rs = new latteJFrame(LABundle.getLAString(34));
                Container container = rs.getContentPane();
                container.add(new JScrollPane(textArea), BorderLayout.CENTER);
                SwingUtil.showWindow(rs, 0.85);
                rs.toFront();
            }
        } catch (Exception ex) {
            LatteOut.println("1 Employees.isAssigned(...) Exception!!!");
            LatteOut.println("e = " + ex);
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Restricts query8 to rows whose EMPNUM (region) and EMPPASSWORD match the values already set
     * on those fields; callers set the values first, because each condition takes its expression
     * from its field. A failure in prepareSelect is printed, and the caller then runs its select
     * without the prepared statement.
     */
    private void filterByLoginPassword() {
        idCondition = new Condition(region);
        idCondition.setExpression(region);
        passwordCondition = new Condition(passwordField);
        passwordCondition.setExpression(passwordField);
        query8.clearConditions();
        query8.addCondition(idCondition);
        query8.addCondition(passwordCondition);
        query8.setRefreshOnFilter(false);
        try {
            query8.prepareSelect();
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
    }

    /**
     * Same as filterByLoginPassword but matches only the EMPNUM (region) field's current value.
     */
    private void filterByLogin() {
        idCondition = new Condition(region);
        idCondition.setExpression(region);
        query8.clearConditions();
        query8.addCondition(idCondition);
        query8.setRefreshOnFilter(false);
        try {
            query8.prepareSelect();
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
    }

    /**
     * Puts the login text into region, which is the EMPNUM column, filters on it and returns the
     * id of the first matching row, or 0 when none matches or reading fails.
     */
    public int getIdByLogin(String login) {
        region.setValue(login);
        filterByLogin();
        query8.selectWithRetryNoRefresh();
        try {
            if (query8.next())
                return notes.getInt();
        } catch (Exception x) {
        }
        return 0;
    }

    /**
     * The password is encoded in place before filtering, so it is compared with the stored
     * EMPPASSWORD in encoded form. Returns the first matching id, or 0 when the pair matches no
     * row.
     */
    public int getIdByLoginPassword(String login, String password) {
        region.setValue(login);
        passwordField.setValue(password);
        passwordField.getValue().encode();
        filterByLoginPassword();

        query8.selectWithRetryNoRefresh();
        try {
            if (query8.next()) {
                return notes.getInt();
            }
        } catch (Exception x) {
        }
        return 0;
    }

    /**
     * Filters query8 on the id column's current value; callers store the id in notes with setInt2
     * first.
     */
    private void filterById() {
        keyCondition = new Condition(notes);
        keyCondition.setExpression(notes);
        query8.clearConditions();
        query8.addCondition(keyCondition);
        query8.setRefreshOnFilter(false);
        try {
            query8.prepareSelect();
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
        keyFilterApplied = true;
    }

    /**
     * Looks up one employee by id and returns the EMAIL column through getSuffix, or blankName
     * when the id is not found.
     */
    public String getEmailById(int id) {
        notes.setInt2(id);
        filterById();

        query8.selectWithRetryNoRefresh();
        try {
            if (query8.next()) {
                return getSuffix();
            }
        } catch (Exception x) {
        }
        return blankName;
    }

    /**
     * Emails shorter than three characters count as absent and give blankName.
     */
    @Override
    public String getSuffix() {
        String email = nameField.getString();
        if (email.length() < 3) {
            return blankName;
        }
        return email;
    }

    /**
     * Like getEmailById but returns the display form built by getTitle2.
     */
    public String getFormattedEmailById(int id) {
        notes.setInt2(id);
        filterById();

        query8.selectWithRetryNoRefresh();
        try {
            if (query8.next()) {
                return getTitle2();
            }
        } catch (Exception x) {
        }
        return blankName;
    }

    /**
     * With a person name, returns the name in double quotes followed by the email in angle
     * brackets; without one, returns the bare email, and an email under three characters gives
     * blankName.
     */
    @Override
    public String getTitle2() {
        String email = nameField.getString();
        if (email.length() < 3) {
            return blankName;
        }
        if (getPersonName().length() > 0) {
            return "\"" + getPersonName() + "\" <" + email + ">";
        } else {
            return email;
        }
    }

    /**
     * Returns getLogin for the employee with this id, or blankName when none is found.
     */
    public String getLoginById(int id) {
        notes.setInt2(id);
        filterById();

        query8.selectWithRetryNoRefresh();
        try {
            if (query8.next()) {
                return getLogin();
            }
        } catch (Exception x) {
        }
        return blankName;
    }

    /**
     * Reads region, which holds the EMPNUM column of the current row.
     */
    public String getLogin() {
        return region.getString();
    }

    /**
     * Returns getPersonName for the employee with this id, or blankName when none is found.
     */
    public String getNameById(int id) {
        notes.setInt2(id);
        filterById();

        query8.selectWithRetryNoRefresh();
        try {
            if (query8.next()) {
                return getPersonName();
            }
        } catch (Exception x) {
        }
        return blankName;
    }

    /**
     * Creates and opens a new instance of this catalog.
     */
    @Override
    protected AddressLabelForm getSelf() {
        // Returns null when construction fails; when open() throws, the built instance is still
        // returned, unopened.
        EmployeeCatalog self = null;
        try {
            self = new EmployeeCatalog(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
            self.open();
        } catch (Exception ex) {
            LatteOut.println("createCatalog exception");
            ex.printStackTrace();
        }
        return self;
    }

    /**
     * Opens through the superclass directly.
     */
    public void open3() {
        super.open();
    }

    /**
     * Closes through the superclass's closeForm.
     */
    public void close3() {
        super.closeForm();
    }

    /**
     * One row per employee: [id, "first last", group id], with the group column picked by
     * discountMode. The matrix is sorted through sortByColumnOrder(1, true) before return,
     * including when the scan stopped on an exception.
     */
    public LatteMatrix getAssignments() {
        LatteMatrix itemMatrix = new LatteMatrix();
        Vector vector;
        try {
            query8.clearConditions();
            query8.selectWithRetry();
            while (query8.next()) {
                vector = new Vector();
                vector.add(notes.getValue().getObject());
                vector.add(firstName.getValue().getString() + " " + lastName.getValue().getString());
                if (discountMode) {
                    vector.add(discountGroupField.getValue().getObject());
                } else {
                    vector.add(commissionGroupField.getValue().getObject());
                }
                itemMatrix.addRow(vector);
            }
        } catch (Exception ex) {
            LatteOut.println("ERROR: Employees.itemsAssignModel()");
            ex.printStackTrace();
        }
        itemMatrix.sortByColumnOrder(1, true);
        return itemMatrix;
    }

    /**
     * Stores groupId in the discount or commission column, per discountMode, for the employee
     * whose id is customerId. Returns false when that id has no row or the update throws.
     */
    public boolean assign(Integer groupId, Integer customerId) {
        try {
            query8.clearConditions();
            query8.addEqualityCondition("EMPLOYEES", "EMPLOYEES_ID", "=", customerId.toString());
            query8.selectWithRetry();
            if (query8.next()) {
                if (discountMode) {
                    discountGroupField.setValue(new Value(groupId));
                } else {
                    commissionGroupField.setValue(new Value(groupId));
                }
                tryUpdate();
                return true;
            }
        } catch (Exception ex) {
            LatteOut.println("ERROR: Employees.addAssignModel(...)");
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Clears the mode's group column by storing an empty Value; false when the id has no row or
     * the update fails.
     */
    public boolean unassign(Integer customerId) {
        try {
            query8.clearConditions();
            query8.addEqualityCondition("EMPLOYEES", "EMPLOYEES_ID", "=", customerId.toString());
            query8.selectWithRetry();
            if (query8.next()) {
                if (discountMode) {
                    discountGroupField.setValue(new Value());
                } else {
                    commissionGroupField.setValue(new Value());
                }
                tryUpdate();
                return true;
            }
        } catch (Exception ex) {
            LatteOut.println("ERROR: Employees.removeAssignModel(...)");
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Affects later calls to getAssignments, assign and unassign on this instance.
     */
    public void setDiscountMode(boolean discountMode) {
        this.discountMode = discountMode;
    }

    //----Clock In

    public void selectEmployeeAndClock() {
        // Reads an identifier, and a password when timeReqPass is set, from a dialog, finds the
        // matching employee and punches the clock for that id. The identifying column is the first
        // flag set among timeEmpNumber, timeEmpLogin and timeEmpBadge, and the same order picks
        // both the dialog label and the filter.
        String empLabel = "";

        if (timeEmpNumber) {
            empLabel = LABundle.getLAString(5);
        } else if (timeEmpLogin) {
            empLabel = LABundle.getLAString(56);
        } else if (timeEmpBadge) {
            empLabel = LABundle.getLAString(57);
        }

        Vector vector = new Vector();
        vector.addElement(new Parameter("Employee", empLabel, 0, null));
        if (timeReqPass)
            vector.addElement(new Parameter("Password", LABundle.getLAString(10), 11, null));

        ParameterPanel2 parameterPanel = new ParameterPanel2(vector);

        // The dialog is built around the parameter panel; commitValues afterwards copies what was
        // entered into the Parameter objects read below.
        new com.qualavan.component.MessageDialog(parameterPanel, LABundle.getLAString(58), 3, -1);

        parameterPanel.commitValues();
        chosenParameter = (Parameter) vector.elementAt(0);
        chosenValue = (String) chosenParameter.getValue(0);

        if (timeReqPass) {
            passwordParameter = (Parameter) vector.elementAt(1);
            passwordValue = (String) passwordParameter.getValue(0);
        }

        // ----Filtering the query--

        if (timeEmpNumber) {
            employeeNumField.setString2(chosenValue);
            assignCondition = new Condition(employeeNumField);
            assignCondition.setExpression(employeeNumField);
        } else if (timeEmpLogin) {
            loginField.setString2(chosenValue);
            assignCondition = new Condition(loginField);
            assignCondition.setExpression(loginField);
        } else if (timeEmpBadge) {
            badgeNumField.setString2(chosenValue);
            assignCondition = new Condition(badgeNumField);
            assignCondition.setExpression(badgeNumField);
        }

        // The password is encoded before the condition is built, as in getIdByLoginPassword, so it
        // matches the stored encoded value.
        if (timeReqPass) {
            passwordField.setString2(passwordValue);
            passwordField.getValue().encode();
            passwordCondition = new Condition(passwordField);
            passwordCondition.setExpression(passwordField);
        }

        query8.clearConditions();

        query8.addCondition(assignCondition);
        if (timeReqPass) query8.addCondition(passwordCondition);

        // Refresh on filter is turned off here, as in the other filters, before the select runs.
        query8.setRefreshOnFilter(false);

        try {
            query8.selectWithRetry();
        } catch (Exception ex) {
            LatteOut.println("1 Exception x = " + ex);
        }
        // 0 means no employee was found, since a select failure or an empty result leaves it
        // unchanged.
        int empId = 0;

        //Make sure at least one employee returned from the query
        try {
            if (query8.next())
                empId = notes.getInt();
        } catch (Exception ex) {
            LatteOut.println("2 Exception x = " + ex);
        }

        // punch the clock for the employee found, otherwise report that none was found
        if (empId != 0) {
            // The clock form is created once and reused for later punches by this catalog.
            if (clockCatalog == null) createClockCatalog();
            clockCatalog.punch(empId);
        } else {
            // No matching employee: a message is shown and nothing is punched.
            MessageDialog md = new MessageDialog(LABundle.getLAString(59));
            md.show();
        }
    }

    /**
     * Creates the clock form with this catalog's connection and settings and refreshes its root; a
     * failure is printed and clockCatalog stays null.
     */
    void createClockCatalog() {
        try {
            clockCatalog = new TimeClockForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
            clockCatalog.refreshRoot();
        } catch (Exception ex) {
            LatteOut.println("create clock Catalog exception");
        }
    }

}
