/*
 * Serves the gift registry search. With no usable criteria in the request it renders the search
 * form; otherwise it builds a SELECT joining sale orders, their detail rows and the ship-to
 * client, runs it and renders the matches as a table. Each non-empty text field adds a LIKE
 * condition with a '?' placeholder and appends its value, with * turned into %, to a parallel list
 * that is bound in the same order. The event date condition is written into the SQL as text. When
 * the session collects messages, the query text is added to them.
 */
package com.teldelix.servlets.giftregistry;

import com.qualavan.util.Value;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SearchRegistry extends XmartServlet {

	public SearchRegistry() {
		modeCurrent = 1;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SalesSession session = getUserSession(request);
		String string = "";
		String ref = request.getParameter("ref");
		String eventYearEx = request.getParameter("yEx");
		String eventMonthEx = request.getParameter("mEx");
		String eventDayEx = request.getParameter("dEx");
		String clientName = request.getParameter("cName");
		String clientLastName = request.getParameter("cLast");
		String clientCity = request.getParameter("cCity");
		String clientState = request.getParameter("cState");
		// SQL conditions, later joined with AND after the fixed join conditions.
		Vector searchFactors = new Vector();
		// values bound to the '?' placeholders of searchFactors, in order
		Vector searchValues = new Vector();
		Calendar calendar = null;
		// The two-digit day/month/year pattern is used both in the date condition and when showing
		// result dates.
		java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("dd/MM/yy");
		Value dateValue = null;

		// ref == null, when no search has been done
		if (ref != null && !ref.equals("")) {
			// For example, Bill* becomes Bill%, matching every reference starting with Bill. A %
			// or _ typed by the user also acts as a LIKE wildcard.
			ref = ref.replace('*', '%');
			searchFactors.add("SALEORDER.REFERENCE LIKE ?");
			searchValues.add(ref);
		}
		// The date counts only when all three selects were posted and makeDate returns a calendar.
		// Its text goes into the SQL rather than being bound, so it adds no entry to searchValues.
		if (eventYearEx != null && eventMonthEx != null && eventDayEx != null) {
			calendar = makeDate(eventYearEx, eventMonthEx, eventDayEx);
			if (calendar != null) {
				dateValue = new Value(calendar.getTime());
				searchFactors.add("SALEORDER.EXPIREDATE LIKE '" + simpleDateFormat.format(dateValue.getDate()) + "'");
			}
		}
		if (clientName != null && !clientName.equals("")) {
			clientName = clientName.replace('*', '%');
			searchFactors.add("CLIENTS.CLTNAME LIKE ?");
			searchValues.add(clientName);
		}
		if (clientLastName != null && !clientLastName.equals("")) {
			clientLastName = clientLastName.replace('*', '%');
			searchFactors.add("CLIENTS.CLTLASTNAME LIKE ?");
			searchValues.add(clientLastName);
		}
		if (clientCity != null && !clientCity.equals("")) {
			clientCity = clientCity.replace('*', '%');
			searchFactors.add("CLIENTS.CITY LIKE ?");
			searchValues.add(clientCity);
		}
		if (clientState != null && !clientState.equals("")) {
			clientState = clientState.replace('*', '%');
			searchFactors.add("CLIENTS.SSTATE LIKE ?");
			searchValues.add(clientState);
		}

		// A request whose fields are all absent or empty, as on a first visit, gets the search
		// form.
		if (searchFactors.size() == 0) {
			// --------- no search criteria defined, display the criteria options ---------

			string += "\n<form action=\"" + encodeSpaces(giftSearchServletMapping) + "\" method=post>";
			string += "\n<p>";
			string += "\n<table align=center border=0 cellpadding=3 cellspacing=0>";
			string += "\n<tr>";
			string += "\n  <td class=stTablesHeader colspan=2>Search by Gift Registry</td>";
			string += "\n  <td valign=top rowspan=7 width=27% bgcolor=#eeeeee class=stFunctions><p>The character <b>*</b> can be used to make searches with a general pattern.<p>e.g. <i>Bill<b>*</b></i><p>Finds all registries that start with <i>Bill</i>.<p>e.g. <i><b>*</b>Bill<b>*</b></i><p>Finds all registries that contain the word <i>Bill</i>.</td>";
			string += "\n</tr>";
			string += "\n<tr class=stTablesBody>";
			string += "\n  <td align=right>Description of the event:</td>";
			string += "\n  <td><input type=text name=ref size=25></td>";
			string += "\n</tr>";
			string += "\n<tr class=stTablesBody>";
			string += "\n  <td align=right>Date of the event (normally they are weddings):</td>";
			string += "\n  <td>";
			// calendar is always null here, because a valid date would already have added a search
			// factor.
			string += buildDateSelects(calendar, true, "yEx", "mEx", "dEx");
			string += "\n  </td>";
			string += "\n</tr>";
			string += "\n<tr><td class=stTablesHeader colspan=2>Search by Client</td></tr>";
			string += "\n<tr class=stTablesBody>";
			string += "\n  <td align=right>Name of the client who has the gift registry:</td>";
			string += "\n  <td><input type=text name=cName size=25></td>";
			string += "\n</tr>";
			string += "\n<tr class=stTablesBody>";
			string += "\n  <td align=right>Last name of the client who has the gift registry:</td>";
			string += "\n  <td><input type=text name=cLast size=25></td>";
			string += "\n</tr>";
			string += "\n<tr class=stTablesBody>";
			string += "\n  <td align=right>City of the client who has the gift registry:</td>";
			string += "\n  <td><input type=text name=cCity size=25></td>";
			string += "\n</tr>";
			string += "\n<tr class=stTablesBody>";
			string += "\n  <td align=right>State of the client who has the gift registry:</td>";
			string += "\n  <td><input type=text name=cState size=25></td>";
			string += "\n  <td bgcolor=#eeeeee>" + submitButton("Search", "") + "&nbsp;&nbsp;" + resetButton("Clear") + "</td>";
			string += "\n</tr>";
			string += "\n</table>";
			string += "\n</p>";
			string += "\n</form>";

			// build page
			PageRenderer page = new PageRenderer(this);
			page.setTitle("Gift Registry Search");
			page.setSubHeader("Gift Registry Search");
			page.setMainContent(string);
			return page;
		}

		// --------- else, search criteria defined, display the search result ---------

		// build and log query
		String query = ""; {
		query += "SELECT DISTINCT";
		query += " SALEORDER.SALEORDER_ID,";
		query += " SALEORDER.REFERENCE,";
		query += " SALEORDER.EXPIREDATE,";
		query += " CLIENTS.CLIENTS_ID,";
		query += " CLIENTS.CLTNAME,";
		query += " CLIENTS.CLTLASTNAME,";
		query += " CLIENTS.CITY,";
		query += " CLIENTS.SSTATE ";
		query += "FROM";
		query += " SALEORDER,";
		query += " SORDET,";
		query += " CLIENTS ";
		query += "WHERE";
		query += " SALEORDER.SALEORDER_ID = SORDET.SALEORDER_ID AND";
		query += " SALEORDER.SHIPCLIENTS_ID = CLIENTS.CLIENTS_ID AND";
		// The fixed joins end with AND, and the empty check above guarantees at least one factor
		// follows. AND separates the factors with none after the last, so two factors give "...
		// AND f1 AND f2".
		for (int i=0; i<searchFactors.size(); i++) {
			query += " " + searchFactors.get(i);
			query += (i+1 < searchFactors.size()? " AND" : "");
		}
		} if (session.hasMessages()) {
			session.addMessage(highlightSql("Gift Registry Search Query:", query, false));
		}

		// search the repository
		Statement sqlStatement = null;
		ResultSet queryResult = null;
		Value alnumIdentifier = null;
		Value reference = null;
		Value expdate = null;
		Value clientId = null;
		Value firstName = null;
		Value lastName = null;
		Value city = null;
		Value state = null;
		PreparedStatement preparedStatement = null;
		try {
		// The plain Statement serves only to reach its connection; both statements are closed in
		// finally.
		sqlStatement = session.getConnection().createStatement();
		preparedStatement = sqlStatement.getConnection().prepareStatement(query);
		// JDBC parameter indexes start at 1. searchValues lines up with the '?' marks because each
		// placeholder and its value are added together.
		for (int i=0; i<searchValues.size(); i++) {
			preparedStatement.setString(i + 1, (String) searchValues.get(i));
		}
		// The query runs before any HTML is built, so a database error leaves the method with only
		// the finally block run.
		queryResult = preparedStatement.executeQuery();
		// create display table
		string += "\n<p>";
		string += "\n<table class=stTablesBorder align=center border=0 cellpadding=2 cellspacing=1 width=97%>";
		string += "\n<tr>";
		string += "\n  <td class=stTablesHeader>Event Description</td>";
		string += "\n  <td class=stTablesHeader>Event Date</td>";
		string += "\n  <td class=stTablesHeader>Client First Name</td>";
		string += "\n  <td class=stTablesHeader>Client Last Name</td>";
		string += "\n  <td class=stTablesHeader>Client City</td>";
		string += "\n  <td class=stTablesHeader>Client State</td>";
		string += "\n</tr>";
		// visit result set record
		while (queryResult.next()) {
			alnumIdentifier = new Value(queryResult.getObject(1));
			reference = new Value(queryResult.getObject(2));
			expdate = new Value(queryResult.getObject(3));
			clientId = new Value(queryResult.getObject(4));
			firstName = new Value(queryResult.getObject(5));
			lastName = new Value(queryResult.getObject(6));
			city = new Value(queryResult.getObject(7));
			state = new Value(queryResult.getObject(8));

			// Each row links to the gift sale mapping, with the sale order id as soid and the
			// client id as scid.
			String link = encodeSpaces(giftSaleServletMapping) + "?soid=" + alnumIdentifier + "&scid=" + clientId;
			string += "\n<tr>";
			// Database text goes through escapeHtml, so a name containing < or & shows literally.
			string += "\n  <td align=center class=stTablesBody><a href=\"" + link + "\">" + escapeHtml(reference) + "</a></td>";
			// Result dates use the same day/month/year pattern as the date condition.
			string += "\n  <td align=center class=stTablesBody>" + simpleDateFormat.format(expdate.getDate()) + "</td>";
			string += "\n  <td align=center class=stTablesBody>" + escapeHtml(firstName) + "</td>";
			string += "\n  <td align=center class=stTablesBody>" + escapeHtml(lastName) + "</td>";
			string += "\n  <td align=center class=stTablesBody>" + escapeHtml(city) + "</td>";
			string += "\n  <td align=center class=stTablesBody>" + escapeHtml(state) + "</td>";
			string += "\n</tr>";
		}
		string += "\n</table>";
		string += "\n</p>";

		// link for going back
		string += "\n<p><span class=stFunctions>&nbsp;&nbsp;Click <a href=\"javascript: history.back()\">here</a> to go back and change the search settings.</span></p>";

		// build page
		PageRenderer page = new PageRenderer(this);
		page.setTitle("Gift Registry Search Result");
		page.setSubHeader("Gift Registry Search Result");
		page.setMainContent(string);

		return page;
		} finally {
		// close resources
		if (queryResult != null) { queryResult.close(); queryResult = null; }
		// Each close is null-checked because the try may fail before that object is assigned; the
		// result set is closed before the statements.
		if (preparedStatement != null) preparedStatement.close();
		if (sqlStatement != null) { sqlStatement.close(); sqlStatement = null; }
		}
	}

	/**
	 * Replaces & < > " and ' with entities so values show literally in text and quoted attributes;
	 * for example, O'Neil becomes O&#39;Neil. String.valueOf turns null into the text null.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

}
