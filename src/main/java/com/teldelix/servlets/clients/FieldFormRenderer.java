/*
 * Builds the HTML rows of a client account form, with one labelled input for each field that a
 * ClientForm switches on, prefilled from a ClientRecord. RegisterFormServlet calls render, which
 * passes an empty record with every input enabled. renderFields walks the fields in a fixed order
 * and groups them into login, main and tax blocks; each block gets an error fieldset when the form
 * flags it invalid. The output ends with a script listing the form's name-value pairs for
 * client-side validation. Display switches such as showLoginField, showPrices and cacheList come
 * from inherited servlet state.
 */
package com.teldelix.servlets.clients;

import com.qualavan.util.LatteMatrix;
import com.teldelix.servlets.XmartServlet;
import com.teldelix.tools.ClientRecord;

import java.util.Calendar;

public abstract class FieldFormRenderer extends XmartServlet {
	
	/**
	 * Renders a blank form. Both flags are true, so the login and other inputs are editable, and a
	 * new ClientRecord supplies the prefilled values.
	 */
	public String render( ClientForm form ) {
		return renderFields(true, true, form, new ClientRecord());
	}

	/**
	 * Escapes the five HTML-special characters so record values can sit inside a quoted value
	 * attribute or a textarea body; other characters pass unchanged. String.valueOf turns a null
	 * value into the text null, so a caller that wants an empty box must substitute it first, as
	 * the login row does. Example: a<"b> becomes a&lt;&quot;b&gt;.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * loginEnabled governs only the login input, and enabled governs every other input or
	 * textarea; the state drop-down takes neither. Each row pairs a label cell with an input named
	 * by a ClientForm parameter constant, so the posted names line up with what
	 * UpdateAccountServlet reads. The label gets a red asterisk when the form's matching Set flag
	 * is true.
	 */
	protected String renderFields(boolean loginEnabled, boolean enabled, ClientForm form, ClientRecord record) {
		String ret = "";
		String aster = "<sup><font color=#ff0000>*</font></sup>";
	
		ret +="\n<span class=mainZone>";
		// The legend explaining the asterisk uses label index 10 from LabelBundle.
		ret +="<sup><font color=#ff0000>*</font></sup>" + LabelBundle.label(10);
		ret +="</span><br><br>";
		
		// Opens the login block's fieldset and table only when the login is invalid. The close
		// after the password row uses the same test, so the tags always pair.
		if( form.isLoginInvalid() ){
			ret += "\n<fieldset>";
			ret += "<legend class=mainZone>";
			ret += form.getLoginError();
			ret += "</legend>";
			ret += "\n<table border=0 cellpadding=5 cellspacing=0 align=center>";
		}

		// The login row needs the form's isLoginSet switch plus either display flag. Its asterisk
		// depends on isLogin, the reverse of the pairing the other rows use.
		if( form.isLoginSet() && (showLoginField || showLoginAndEmail) ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getLogin() + (form.isLogin()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (loginEnabled ?" ":" disabled ");
			// A null memo is replaced by an empty string here, so the box shows nothing rather
			// than the text null.
			ret += "value=\"" + escapeHtml(record.getMemo() == null ? "" : record.getMemo() ) + "\" name=" + ClientForm.loginParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		// Email goes in the login block when either display flag is set; otherwise the block after
		// the last name shows it. The two tests are exact complements, so the email row appears at
		// most once.
		if( form.isEmail()  && (showEmailField || showLoginAndEmail) ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getEmail() + (form.isEmailSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled ?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getEmail()) + "\" name=" + ClientForm.emailParam + " size=35>";
			ret += "</td>";
			ret += "\n</tr>";
		}

		// The password input is a password-type box prefilled from the record's remark.
		if( form.isPassword() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getPassword() + (form.isPasswordSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getRemark()) + "\" name=" + ClientForm.passwordParam + " type=password>";
			ret += "</td>";
			ret += "\n</tr>";
		}

		if( form.isLoginInvalid() ){
			ret += "\n</table>";
			ret += "\n</fieldset>";
			ret += "\n<br>";
		}

		// Same pattern as the login block: the main block's fieldset opens here and closes after
		// the birthday row, both under isFormInvalid.
		if( form.isFormInvalid() ){
			ret += "\n<fieldset>";
			ret += "<legend class=mainZone>";
			ret += form.getFormError();
			ret += "</legend>";
			ret += "\n<table border=0 cellpadding=5 cellspacing=0 align=center>";
		}

		if( form.isCompany() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getCompany() + (form.isCompanySet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getCompany()) + "\" name=" + ClientForm.companyParam + " size=35>";
			ret += "</td>";
			ret += "\n</tr>";
		}

		if( form.isFirstName() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getFirstName() + (form.isFirstNameSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getFirstName()) + "\" name=" + ClientForm.firstNameParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}

		if( form.isLastName() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getLastName() + (form.isLastNameSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getLastName()) + "\" name=" + ClientForm.lastNameParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}

		// the email field goes here when it is not shown in the login block above
		if( form.isEmail()  && !showEmailField && !showLoginAndEmail ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getEmail() + (form.isEmailSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled ?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getEmail()) + "\" name=" + ClientForm.emailParam + " size=35>";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isAddress1() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getAddress1() + (form.isAddress1Set()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getAddress1()) + "\" name=" + ClientForm.address1Param + " size=35>";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isAddress2() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getAddress2() + (form.isAddress2Set()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getAddress2()) + "\" name=" + ClientForm.address2Param + " size=35>";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isAddress3() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getAddress3() + (form.isAddress3Set()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getAddress3()) + "\" name=" + ClientForm.address3Param + " size=35>";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isCity() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getCity() + (form.isCitySet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getCity()) + "\" name=" + ClientForm.cityParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		// sel stays 0 when the state row is absent or is a text box; only the drop-down branch
		// changes it.
		int sel = 0;
		
		if( form.isState() ){
			if( showPrices ){
				// state chosen from a drop-down list instead of a text field; the record's state is
				// selected, and the placeholder when the state is not in the list
				sel = Math.max(0, cacheList.indexOf(record.getState()));
				ret += "\n<tr>";
				ret += "\n<td align=right valign=top class=mainZone>";
				ret += form.getState() + (form.isStateSet()?aster:"");
				ret += "</td>";
				ret += "\n<td><select class=mainZone name=" + ClientForm.stateParam + ">";
				
				// Option values are list indexes, not state names, so the form posts a number, and
				// index 0 always shows dashes. Example: with a list of placeholder, A, B and a
				// record state of B, indexOf gives 2 and B is selected. With a state of Z, indexOf
				// gives -1, which is clamped to 0 and selects the dashes.
				for( int i=0; i<cacheList.size(); i++ ) {
					ret += "\n<option" + (sel==i?" selected ":" ") + "value=" + i + ">";
					ret += (i==0?"-------------":cacheList.elementAt(i)) + "</option>";	
				}
				ret += "\n</select>";
				ret += "\n</td>";
				ret += "\n</tr>";
			} else {
				ret += "\n<tr>";
				ret += "\n    <td align=right valign=top class=mainZone>";
				ret += form.getState() + (form.isStateSet()?aster:"");
				ret += "</td>";
				ret += "\n    <td>";
				ret += "<input class=mainZone";
				ret += (enabled?" ":" disabled ");
				ret += "value=\"" + escapeHtml(record.getState()) + "\" name=" + ClientForm.stateParam + ">";
				ret += "</td>";
				ret += "\n</tr>";
			}
		}
		
		if( form.isCountry() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getCountry() + (form.isCountrySet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getCountry()) + "\" name=" + ClientForm.countryParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isPostalCode() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getPostalCode() + (form.isPostalCodeSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getPostcode()) + "\" name=" + ClientForm.postalCodeParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isOther() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getOther() + (form.isOtherSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getOther()) + "\" name=" + ClientForm.otherParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isFax() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getFax() + (form.isFaxSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getFax()) + "\" name=" + ClientForm.faxParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isPhone1() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getPhone1() + (form.isPhone1Set()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getPhone1()) + "\" name=" + ClientForm.phone1Param + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isPhone2() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getPhone2() + (form.isPhone2Set()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getPhone2()) + "\" name=" + ClientForm.phone2Param + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}

		// The date selects start from the record's date-added value. When that is null they start
		// from the current moment, because Calendar.getInstance returns now.
		Calendar calendar = Calendar.getInstance();
		if (record.getDateAdded() != null) {
			calendar.setTime(record.getDateAdded());
		}
		
		if( form.isBirthday() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getBirthdate() + (form.isBirthdaySet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			// buildDateSelects writes the year, month and day controls under the three birth
			// parameter names that UpdateAccountServlet reads back.
			ret += buildDateSelects(calendar, false, ClientForm.birthYearParam, ClientForm.birthMonthParam, ClientForm.birthDayParam );
			ret += "\n    </td>";
			ret += "\n</tr>";

		}
		
		if( form.isFormInvalid() ){
			ret += "\n</table>";
			ret += "\n</fieldset>";
			ret += "\n<br>";
		}

		// Opens the third error block, for the tax number and notes. Unlike the other two blocks,
		// its close adds no trailing line break.
		if( form.isTaxInvalid() ){
			ret += "\n<fieldset>";
			ret += "<legend class=mainZone>";
			ret += form.getTaxError();
			ret += "</legend>";
			ret += "\n<table border=0 cellpadding=5 cellspacing=0 align=center>";
		}

		if( form.isTaxNumber() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getTaxNumber() + (form.isTaxNumberSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<input class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "value=\"" + escapeHtml(record.getTaxNumber()) + "\" name=" + ClientForm.taxNumberParam + ">";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isNotes() ){
			ret += "\n<tr>";
			ret += "\n    <td align=right valign=top class=mainZone>";
			ret += form.getNotes() + (form.isNotesSet()?aster:"");
			ret += "</td>";
			ret += "\n    <td>";
			ret += "<textarea class=mainZone";
			ret += (enabled?" ":" disabled ");
			ret += "name=" + ClientForm.notesParam + " rows=3 cols=45>";
			// The notes textarea shows the record's secondary id, escaped, as its body and is
			// posted under notesParam.
			ret += escapeHtml(record.getSecondaryId()) + "</textarea>";
			ret += "</td>";
			ret += "\n</tr>";
		}
		
		if( form.isTaxInvalid() ){
			ret += "\n</table>";
			ret += "\n</fieldset>";
		}

		// Each row of the toNameValues matrix becomes a two-element entry of fieldsRequire, column
		// 0 then column 1, in row order. The validateFields script on RegisterFormServlet's page
		// runs on submit, and that page's login and continue-shopping buttons set isCancel to true
		// before posting.
		LatteMatrix fd = form.toNameValues();
		
		ret += "\n<script>";

		ret += "\n  var isCancel = false;";
		ret += "\n  var fieldsRequire = new Array();";
		// Example: a two-row matrix produces fieldsRequire[0] and fieldsRequire[1], each holding
		// that row's two cells as quoted strings.
		for(int i=0; i<fd.getRowCount(); i++){
			ret += "\n  fieldsRequire[" + i + "] = new Array();";
			ret += "\n  fieldsRequire[" + i + "][0] = \"" + fd.getElement(i, 0) + "\";";
			ret += "\n  fieldsRequire[" + i + "][1] = \"" + fd.getElement(i, 1) + "\";";
		}
		
		ret += "\n</script>";

		return ret;
		
	}
}
