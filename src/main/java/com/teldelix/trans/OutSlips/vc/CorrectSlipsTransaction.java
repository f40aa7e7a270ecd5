/*
 * Lets a user pick an out or in slip by number and opens it for correction in an OutSlipForm.
 * isAttached first needs the station date check and the CorrectSlips use right, then collects the
 * slip type and number in a dialog, checks the number and looks up the slip's id in the slips
 * table. Every early exit shows a message or nothing and returns null, so no form opens. The
 * prepack flag, fixed at construction, picks which form constructor is used.
 */
package com.teldelix.trans.OutSlips.vc;

import com.qualavan.db.Parameter;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.OutSlips.m.OutSlipForm;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class CorrectSlipsTransaction extends BaseTransactionForm{

	/**
	 * Set only by the constructors; decides between the plain and the prepack OutSlipForm
	 * constructor.
	 */
	boolean prepack = false;
	
	public CorrectSlipsTransaction(DatabaseConnection database, int x, HelpBroker h, LicensedAction a, int limit) {
		// Callers that pass no flag get the plain, non-prepack form.
		this(database,x,h,a,limit,false);
	}

	public CorrectSlipsTransaction(DatabaseConnection database, int x, HelpBroker h, LicensedAction a, int limit, boolean prepack){
		super(database,x,h,a,limit);
		this.prepack = prepack;
	}

	/**
	 * Asks for a slip number and opens the matching slip for correction
	 */
	@Override
	protected ReportForm isAttached(){
		// Stays null on every path that rejects the request.
		ReportForm doDoc = null;

		if (checkStationDate(this.limit)) {
			Permissions rights = systemConfig.checkAccess(this.limit, "CorrectSlips");
			if (rights.getCanUse()){

				//Get Parameters for user
				Vector values = new Vector();
				// Parameters are read back by position below, so their order here must stay
				// OutSlip, InSlip, number.
				values.addElement(new Parameter("OutSlip",LABundle.getLAString(3),12,new Boolean(true)));
				values.addElement(new Parameter("InSlip",LABundle.getLAString(4),12,new Boolean(false)));
				values.addElement(new Parameter("ItemNum",LABundle.getLAString(5),2,new Integer(0)));

				ParameterPanel2 pd = new ParameterPanel2(values);
		
				// Display our dialog.
				int answer = JOptionPane.showConfirmDialog(
							null, pd,
							LABundle.getLAString(6),JOptionPane.YES_NO_OPTION,
							JOptionPane.PLAIN_MESSAGE);
				if (answer != JOptionPane.YES_OPTION) {
					return doDoc;
				}
				// Values are committed only when Yes closed the dialog.
				pd.commitValues();
				// Read only after commitValues, because the panel's edits reach the Parameter
				// objects only on Yes.
				Parameter po = (Parameter) values.elementAt (0);
				Boolean outSlip = new Boolean(po.getValue(0).toString());
				po = (Parameter) values.elementAt(1);
				Boolean inSlip = new Boolean(po.getValue(0).toString());
				po = (Parameter) values.elementAt(2);
				String slipNum = po.getValue(0).toString();
				// Length is counted before trimming, so "1234567" is rejected while "12345678"
				// passes.
				if (slipNum.length() < 8) {
					MessageDialog md = new MessageDialog(LABundle.getLAString(7));
					md.show();
					return doDoc;
				}
				long slipNumber;
				try {
					// Text of the right length that is not a number, such as "ABCDEFGH", ends here
					// with the same message.
					slipNumber = Long.parseLong(slipNum.trim());
				}catch(NumberFormatException e) {
					MessageDialog md = new MessageDialog(LABundle.getLAString(7));
					md.show();
					return doDoc;
				}
				String query = null;
				String slipId = null;
				int slipType = 0;
				String addition =  "select slips_id from slips where sliptype =  ";
				// OutSlip true searches type 1 by outslipnum; any other value searches type 2 by
				// inslipnum.
				if (outSlip.booleanValue()) {
					// The parsed long goes into the text, so "00001234" becomes outslipnum = 1234.
					query = addition + "1 and outslipnum = " + slipNumber;
					slipType = 1;
				}else {
					slipType = 2;
					query = addition + "2 and inslipnum = " + slipNumber;
				}
				Statement s = null;
				try{
					s = database.createStatement();
					ResultSet rs = s.executeQuery(query);
					// Only the first matching row is used; no row leaves slipId null.
					if (rs.next()){
						slipId = rs.getString(1);
					}
				}catch(Exception e){
					LatteOut.println("Exception x = "+e);
					MessageDialog md = new MessageDialog(e.toString());
					md.show();
					return doDoc;
				}finally{
					// The statement is closed whether the query worked or failed; a failing close
					// is only logged.
					if (s != null) {
						try { s.close(); } catch (Exception ce) { LatteOut.println("Exception x = "+ce); }
					}
				}
				if (slipId == null){
					MessageDialog md = new MessageDialog(LABundle.getLAString(7));
					md.show();
				}else {
					int slipIdNum = new Integer(slipId).intValue();

					try{
						// The prepack form also gets title text 10 and a true flag.
						if (!prepack)
							doDoc = new OutSlipForm (database,this.transactionType,this.helpBroker,this.systemConfig,this.limit,colorsConfig.getColor("documents.OutSlips"),slipType,slipIdNum);
						else
							doDoc = new OutSlipForm (database,this.transactionType,this.helpBroker,this.systemConfig,this.limit, colorsConfig.getColor("documents.OutSlips"), slipType, slipIdNum,LABundle.getLAString(10),true);
						// Passing the CorrectSlips use check is enough to get edit, add and delete
						// rights on this form.
						rights.setCanEdit(true);
						rights.setCanAdd(true);
						rights.setCanDelete(true);
						doDoc.setPermissions(rights);
						doDoc.refreshRoot();
						LatteOut.println("doDoc.open();");
					}catch(Exception e){
						LatteOut.println("createTransaction exception");
						e.printStackTrace();
					}
				}
			}
		}
		return doDoc;
	}

}
