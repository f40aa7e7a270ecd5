/*
 * Builds a maintenance panel over the GLDEPARTMENTS table and checks department numbers in two
 * places: a Swing input verifier when the user leaves the number field, and a query listener
 * before an update goes through. The required number length comes from a static configuration that
 * the first form constructed loads and that all later instances share. The department number
 * column doubles as the filter value for lookups, so findDeptId and the form share one field and
 * one data set. A single column listener rebuilds the index column whenever the number or the
 * abbreviation changes.
 */
package com.teldelix.cats.GLDepartments.m;

import com.qualavan.db.Condition;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.GLAcctBalances.m.AcctBalance;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class DepartmentMaintenanceForm extends CatalogPanel {
    /**
     * While true, IndexUpdateListener leaves the index column as it is.
     */
    boolean loading = false;

    /**
     * Static, so it is shared by every instance. deptNumLength is the exact length both validators
     * demand.
     */
    protected static Configuration config = null;
    protected static int deptNumLength = 0;

	AcctBalance acctBalances = null;
    UpdatableQuery glDepartmentsQuery = null; // DEPARTMENTS
    /**
     * Once set, lookups reuse the prepared select and change only the field value.
     */
    boolean conditionsApplied = false; // for glDepartmentsQuery above
    Integer rowCount = new Integer(0);

	/**
	 * The same FormColumn as deptNumberField, so setting a lookup value also changes the form's
	 * number field.
	 */
	FormColumn numberQueryField = null;

    FormColumn idField = null;
    FormColumn deptNumberField = null;
    FormColumn abbrevField = null;
    FormColumn indexField = null;

	boolean initialized = false;

	Condition condition = null;

    public DepartmentMaintenanceForm(
		DatabaseConnection db,
		int joinType,
		HelpBroker help,
		LicensedAction licensedAction,
		int windowsListSize,
		Color topBackColor)
		throws Exception {

        super(
			db,
			LABundle.getLAString(1),
			joinType, 
			help,
			licensedAction,
			windowsListSize,
			topBackColor);

        // Only the first form constructed loads the configuration; later instances reuse
        // deptNumLength.
        if (config == null) {
            config = new GLConfig(database);
            config.load();
            deptNumLength = config.getInt("glaccounts.deptslen");
        }

		// Seven columns. The number, abbreviation, name and notes columns take their label pairs
		// from LABundle entries 2 to 9, while the id, DLM and GLDEPTINDEX columns get empty
		// strings.
		FormColumn [] deptCols = {
					new FormColumn("GLDEPARTMENTS", "GLDEPARTMENTS_ID", true, 0, 0, true,
													new Integer(0),
													null, null, false, false,
													true, false,
													FieldType.INTEGER_RANGE,
													"", "", "helpID", 0,0,
													0,0, 0.5, 0.0,
													10, 2, margins, false, false, 0, null),
					new FormColumn("GLDEPARTMENTS", "DLM", false, 0, 0, true,
													null,
													null, null, false, false,
													true, false,
													FieldType.DATE_FIELD,
													"", "", "helpID", 0,0,
													0,0, 0.0, 0.0,
													10, 1, margins, false, false, 0, null),
					new FormColumn("GLDEPARTMENTS", "DEPTACCOUNTNUM", false, 1, 0, true, 
													blankName,
													null, null, true, false,
													true, false,
													FieldType.SHORT_TEXT,
													LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0,0,
													4,1, 0.5, 0.0,
													10, 2, margins, true, true, 1, null),
					
					new FormColumn("GLDEPARTMENTS", "ABREV", false, 0, 0, true,
													null,
													null, null, false, false,
													true, false,
													FieldType.SHORT_TEXT_2,
													LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 4,0,
													4, 1, 0.5, 0.0,
													10, 2, margins, true, true, 2, null),
					new FormColumn("GLDEPARTMENTS", "GLDEPTINDEX", false, 0, 0, true,
													null,
													null, null, false, false,
													true, false,
													FieldType.SHORT_TEXT,
													"", "", "helpID", 4,0,
													4, 1, 0.5, 0.0,
													10, 2, margins, false, false, 0, null),

					new FormColumn("GLDEPARTMENTS", "GLDEPTNAME", false, 0, 0, true, 
													blankName,
													null, null, true, false,
													true, false,
													FieldType.SHORT_TEXT,
													LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0,3,
													8, 1, 0.5, 0.0,
													10, 2, margins, true, true, 3, null),
					new FormColumn("GLDEPARTMENTS", "NOTES", false, 0, 0, true,
													null,
													null, null, false, false,
													true, false,
													FieldType.MEMO_TEXT,
													LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0,5,
													8, 4, 0.5, 1.0,
													10, 1, margins, true, true, 0, null)
				};

        FormBlock block = new FormBlock(db, "GLDEPARTMENTS", false, null, null, "GLDEPARTMENTS_ID", null, null, 0, 0,
												8,	// widthInSubColumns
												6,	// heightInLines
												0.0, 0.0,
												10, 2, margins, deptCols, null);

	
        setNodes(new FormBlock[] { block });

        // The data set and the fields below are fetched only after setNodes has installed the
        // block.
        glDepartmentsQuery = getDataSet();
		// Vetoes updates whose department number fails the digit or length checks.
		glDepartmentsQuery.addQueryChangeListener(new DepartmentValidator());

        idField = getField("GLDEPARTMENTS_ID");
        deptNumberField = getField("DEPTACCOUNTNUM");
        abbrevField = getField("ABREV");
        indexField = getField("GLDEPTINDEX");
        numberQueryField = deptNumberField;

        if (config == null) {
            config = new GLConfig(database);
            config.load();
            deptNumLength = config.getInt("glaccounts.deptlen");
        }

        // One listener on both columns, so editing either one rebuilds GLDEPTINDEX, e.g. number
        // "0412" and abbreviation "ADM" give "0412 ADM".
        IndexUpdateListener lsnr = new IndexUpdateListener();
        addFieldListener("GLDEPARTMENTS", "ABREV", lsnr);
        addFieldListener("GLDEPARTMENTS", "DEPTACCOUNTNUM", lsnr);
	}

	@Override
	public void onSetup(RecordForm form) {
        this.panel = form;
        initialized = true;

		RecordForm parentForm = form;
		JComponent comp = parentForm.findFieldComponent(deptNumberField);
		comp.setInputVerifier(new DepartmentNumberVerifier());
	}

	@Override
	public boolean canCommit() {
		return true;
	}

	/**
	 * Replaces any existing conditions with one that filters on the number field's current value.
	 * If prepareSelect throws, the error is only logged and conditionsApplied is still set, so the
	 * prepare is never retried.
	 */
	private void applyNumberCondition() {
		condition = new Condition(numberQueryField);
		condition.setExpression(numberQueryField);
		glDepartmentsQuery.clearConditions();
		glDepartmentsQuery.addCondition(condition);
		glDepartmentsQuery.setRefreshOnFilter(false);
		try {
			glDepartmentsQuery.prepareSelect();
		}
		catch (Exception pe) {
			LatteOut.println("Exception x = " + pe);
		}
		conditionsApplied = true;
	}

	/**
	 * Returns the id of the first row whose number matches, or 0 when no row matches or next()
	 * throws, so callers cannot tell a real id of 0 from "not found". For example, "0412" sets the
	 * field, the select runs, and the id of the first match is read.
	 */
	public int findDeptId(String deptNumber) {

		numberQueryField.setValue(deptNumber);
		if (!conditionsApplied)	applyNumberCondition();

		glDepartmentsQuery.selectWithRetryNoRefresh();

		try {
			if (glDepartmentsQuery.next()) {
				return idField.getInt();
			}
			else {
				return 0;
			}
		}
		catch (Exception e) {
			return 0;
		}
	}

	public void addDeptNumber(String deptNumber) {
		if (findDeptId(deptNumber) == 0) {
			try {
				glDepartmentsQuery.commit();
				numberQueryField.setValue(deptNumber);
				glDepartmentsQuery.deleteWithRetry();
			} catch (Exception ex) {
				LatteOut.println("Exception add accttype");
			} catch (Throwable t) {
				LatteOut.println("Thowable Exception add accttype");
			}
		}
	}

	public int findOrAddDept(String deptNumber, String deptAbbrev) {
		// A nonzero id is returned at once; the block below runs only when the number is not
		// found, and its closing findDeptId decides the result, or 0 on an exception.
		int deptId = findDeptId(deptNumber);
		if (deptId == 0){
            try {
                glDepartmentsQuery.commit();
                numberQueryField.setValue(deptNumber);
                abbrevField.setValue(deptAbbrev);
                glDepartmentsQuery.deleteWithRetry();
                deptId = findDeptId(deptNumber);
            } catch (Exception ex) {
                LatteOut.println("Exception add accttype");
                return 0;
            }
		}
		return deptId;
	}

    // Rebuilds the index column from the department number and abbreviation
    public class IndexUpdateListener implements ColumnChangeListener {
        /**
         * Joins number and abbreviation with one space and writes the result into the index
         * column.
         */
        public synchronized void changed(ColumnChangeEvent cce) {
            if (!loading) {
                indexField.setString2(deptNumberField.getString() + " " + abbrevField.getString());
            }
        }
    }	
	
	/**
	 * Accepts text only when it parses as an int and its length equals deptNumLength. With a
	 * length of 4, "123" is too short, "01234" is too long and "0123" passes.
	 */
	class DepartmentNumberVerifier extends InputVerifier {
        String text = new String("");

        DepartmentNumberVerifier () {
            super();
        }

        @Override
        public boolean verify (JComponent comp) {
            // The cast holds because the verifier is attached only to the number field's text
            // component.
            text = ((JTextComponent)comp).getText();
            int i = 0;
            try {
                // Parsing also fails beyond the int range, so "9999999999" is reported as
                // non-digit input rather than as too long.
                i = (new Integer(text)).intValue();
            } catch (Exception ex) {
                new MessageDialog(LABundle.getLAString(10)).show();
                // Empties the field before rejecting, so no non-numeric value is left in it.
                deptNumberField.setString2("");
                return false;
            }
            // The length is checked on the field's string after the text is copied in, not on the
            // raw text.
            deptNumberField.setString2(text);
            
			if (deptNumberField.getString().length()<deptNumLength) {
				new MessageDialog(LABundle.getLAString(11)).show();
				return false;
			} else
                if (deptNumberField.getString().length()>deptNumLength) {
					new MessageDialog(LABundle.getLAString(12)).show();
                    return false;
                }
            
            return true;
            
        }
    }
    
	/**
	 * Inserts are always allowed; updates repeat the verifier's digit and length checks on the
	 * field's stored value.
	 */
	private class DepartmentValidator extends QueryListenerAdapter {
       
        @Override
        protected boolean allowInsert() { return true; }

        @Override
        protected boolean allowUpdate() {
            
            int i = 0;
            try {
                i = (new Integer(deptNumberField.getString())).intValue();
            } catch (Exception ex) {
                new MessageDialog(LABundle.getLAString(10)).show();
                deptNumberField.setString2("");
                return false;
            }

			if (deptNumberField.getString().length()<deptNumLength) {
				new MessageDialog(LABundle.getLAString(11)).show();
				return false;
			}
			else
                if (deptNumberField.getString().length()>deptNumLength) {
					new MessageDialog(LABundle.getLAString(12)).show();
                    return false;
                }
            
            return true;
            
        }
    }


    
}
